/*
 * Enumerates error kinds, each pairing a numeric code with a default message that RestException
 * copies when built from an entry.
 */
package com.evmebex.exception;

public enum ExceptionCode {
    INVALID_PARAMETER(2001, "Invalid Parameter"),
    NOT_SUPPORTED_QUERY(2002, "Not supported query"),
    NOT_INCLUDED_PROPERTY(2003, "Not included property"),
    INVALID_QUERY_FORMAT(2004, "Invalid query format"),
    NOT_FOUND_RESOURCE(2005, "Not found resource"),

    DUPLICATED_DATA(2006, "Duplicated data"),
    /**
     * These reuse HTTP status numbers, unlike the 2001 to 2006 application codes above.
     */
    PAGE_NOT_FOUND(404, "Not Found Url"),
    METHOD_NOT_ALLOWED(405, "HTTP Method Not Allowed"),
    INTERNAL_SERVER_ERROR(500, "Internal Server Error"),
    ;

    Integer code;
    String message;

    ExceptionCode(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
