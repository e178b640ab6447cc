/*
 * Serialises the envelopes from both response creator versions with a plain ObjectMapper. It
 * compares the exact JSON text, so field names and their order both matter.
 */
package com.evmebex.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evmebex.controller.v1_0.response.ResponseCreatorV1_0;
import com.evmebex.controller.v1_1.response.ResponseCreatorV1_1;
import com.evmebex.service.PageCreator;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.data.domain.Page;

class ResponseCreatorTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void pageTurnsIntoJsonInBothVersions() throws Exception {
        // Page 2 with size 2 over three items leaves only "c", with total_count 3 and total_pages
        // 2.
        Page<String> page = PageCreator.generatePage(List.of("a", "b", "c"), 2, 2);
        String value = "\"value\":{\"page\":2,\"size\":2,\"items\":[\"c\"],\"total_count\":3,\"total_pages\":2}}";
        // v1.0 names the fields message and result and sends the code as the string "2000". v1.1
        // uses response_message and the number 2000. The value object is the same in both.
        assertEquals("{\"message\":\"OK\",\"result\":\"2000\"," + value,
                mapper.writeValueAsString(ResponseCreatorV1_0.generateResponse(page, 2, 2)));
        assertEquals("{\"response_message\":\"OK\",\"response_code\":2000," + value,
                mapper.writeValueAsString(ResponseCreatorV1_1.generateResponse(page, 2, 2)));
    }

    @Test
    void missingListGivesEmptyItems() throws Exception {
        // A null list becomes an empty items array, and no paging fields appear.
        assertEquals("{\"response_message\":\"OK\",\"response_code\":2000,\"value\":{\"items\":[]}}",
                mapper.writeValueAsString(ResponseCreatorV1_1.generateResponse((List<String>) null)));
    }
}
