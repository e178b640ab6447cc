/*
 * Exposes a GET health check that answers 200 with the supported version prefixes as JSON.
 */
package com.evmebex.controller;

import com.evmebex.Constants;

import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HealthCheckController {

    @RequestMapping(value = "/healthcheck/_check", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity healthCheck() {
        // The body is a JSON array such as ["/v1.0","/v1.1"], in whatever order getAllVersions
        // returns.
        return ResponseEntity.ok(Constants.SupportedVersions.getAllVersions());
    }
}
