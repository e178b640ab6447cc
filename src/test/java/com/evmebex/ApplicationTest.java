/*
 * Starts the whole application on a random port and calls the health check endpoint over real
 * HTTP. It checks both the endpoint's answer and the request log printed to standard output. The
 * second test captures console output across two identical calls and requires two log lines with
 * different global ids and no write failure message.
 */
package com.evmebex;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class ApplicationTest {
    @Autowired
    TestRestTemplate rest;

    @Test
    void healthCheckListsSupportedVersions() {
        ResponseEntity<String[]> response = rest.getForEntity("/healthcheck/_check", String[].class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(response.getBody()).containsExactlyInAnyOrder("/v1.0", "/v1.1");
    }

    @Test
    void everyRequestIsLoggedWithItsOwnGlobalId(CapturedOutput output) {
        rest.getForEntity("/healthcheck/_check", String.class);
        rest.getForEntity("/healthcheck/_check", String.class);
        // The pattern fixes the log field order (requestUri, method, globalId, requestUrl) and
        // captures the id. The requestUrl must be absolute, with any host and port.
        Matcher requestLog = Pattern.compile("request log : \\{\"requestUri\":\"/healthcheck/_check\",\"method\":\"GET\","
                + "\"globalId\":\"([^\"]+)\",\"requestUrl\":\"http://[^\"]+/healthcheck/_check\"}").matcher(output.getOut());
        assertThat(requestLog.find()).isTrue();
        String firstId = requestLog.group(1);
        // find resumes after the first match, so this reads the line logged for the second call.
        assertThat(requestLog.find()).isTrue();
        assertThat(requestLog.group(1)).isNotEqualTo(firstId);
        assertThat(output.getOut()).doesNotContain("Request Log Write Fail");
    }
}
