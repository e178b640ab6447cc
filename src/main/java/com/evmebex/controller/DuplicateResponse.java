package com.evmebex.controller;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_DEFAULT leaves out a null value, so "is_duplicated" appears only once it has been set.
 */
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class DuplicateResponse {
    @JsonProperty("is_duplicated")
    String duplicated;

    public void setDuplicated(String duplicated) {
        this.duplicated = duplicated;
    }
}
