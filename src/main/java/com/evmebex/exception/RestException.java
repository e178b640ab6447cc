/*
 * Unchecked exception carrying an optional numeric code and message, built from raw values or from
 * an ExceptionCode entry.
 */
package com.evmebex.exception;

public class RestException extends RuntimeException {

    Integer code;

    String message;
    RestException() {}


    public RestException(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public RestException(String message) {
        this.message = message;
    }

    public RestException(ExceptionCode ec) {
        code = ec.code;
        message = ec.message;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Returns the own field, so constructors that set no message yield null.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
