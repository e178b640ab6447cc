/*
 * RestException for malformed queries, thrown by QueryParser; code stays null.
 */
package com.evmebex.exception;

public class InvalidQueryException extends RestException {

    public InvalidQueryException(String msg) {
        super(msg);
    }
}
