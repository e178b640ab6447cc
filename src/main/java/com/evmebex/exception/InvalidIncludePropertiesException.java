/*
 * RestException for bad include properties; carries a message, no code.
 */
package com.evmebex.exception;

public class InvalidIncludePropertiesException extends RestException {

    public InvalidIncludePropertiesException(String msg) {
        super(msg);
    }
}
