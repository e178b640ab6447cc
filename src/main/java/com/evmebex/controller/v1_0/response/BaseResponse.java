/*
 * Generic JSON envelope for v1.0 responses, carrying a text message, a result code as a string and
 * the payload under "value".
 */
package com.evmebex.controller.v1_0.response;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_DEFAULT drops fields that still hold a fresh instance's values, so unset fields (null here)
 * are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class BaseResponse<T> {
    @JsonProperty("message")
    String message;

    @JsonProperty("result")
    String result;

    @JsonProperty("value")
    T value;

    public BaseResponse(T t) {
        this.value = t;
    }

    public BaseResponse() {
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public T getValue() {
        return value;
    }

    @JsonIgnoreType
    public static class RESULT {
        public static final String OK = "2000";
        public static final String INVALID_PARAM = "2001";
        public static final String NOT_SUPPORT_QUERY = "2002";
        public static final String NOT_INCLUDED_PROPERTY = "2003";
        public static final String INVALID_QUERY = "2004";
        public static final String NOT_FOUND_RESOURCE = "2005";
    }
}
