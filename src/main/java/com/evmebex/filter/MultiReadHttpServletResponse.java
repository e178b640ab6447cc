package com.evmebex.filter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Wraps the response that LoggingFilter hands down the chain.
 */
class MultiReadHttpServletResponse extends HttpServletResponseWrapper {

    /**
     * Every call goes straight to the wrapped response.
     */
    public MultiReadHttpServletResponse(HttpServletResponse response) {
        super(response);
    }
}
