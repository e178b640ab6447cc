/*
 * Marker RestException for missing resources; code and message stay null.
 */
package com.evmebex.exception;

public class NotFoundResourceException extends RestException {
}
