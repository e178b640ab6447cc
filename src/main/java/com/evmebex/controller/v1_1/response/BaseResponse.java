/*
 * Generic JSON envelope for v1.1 responses: same shape as v1.0 but with fields named
 * response_message and response_code, the code held as a number.
 */
package com.evmebex.controller.v1_1.response;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_DEFAULT leaves out values equal to a fresh instance's, so a null message or value and a
 * response_code of 0 are omitted.
 */
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class BaseResponse<T> {
    @JsonProperty("response_message")
    String responseMessage;

    @JsonProperty("response_code")
    long responseCode;

    @JsonProperty("value")
    T value;

    public BaseResponse(T t) {
        this.value = t;
    }

    public BaseResponse() {
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseCode(long responseCode) {
        this.responseCode = responseCode;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public long getResponseCode() {
        return responseCode;
    }

    public T getValue() {
        return value;
    }

    /**
     * Numeric result codes matching the v1.0 string codes, e.g. OK is 2000 here and "2000" there;
     * the holder class itself is never serialized.
     */
    @JsonIgnoreType
    public static class RESULT {
        public static final long OK = 2000;
        public static final long INVALID_PARAM = 2001;
        public static final long NOT_SUPPORT_QUERY = 2002;
        public static final long NOT_INCLUDED_PROPERTY = 2003;
        public static final long INVALID_QUERY = 2004;
        public static final long NOT_FOUND_RESOURCE = 2005;
    }
}
