/*
 * Request wrapper that copies the body into memory once so it can be read any number of times,
 * each getInputStream call returning a fresh stream from byte 0. It also parses the query string
 * into Tomcat's Parameters store, and the three parameter getters answer only from that store. The
 * constructor must cache the body before parsing, since parsing reads the body back through the
 * cached stream.
 */
package com.evmebex.filter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Enumeration;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.tomcat.util.buf.MessageBytes;
import org.apache.tomcat.util.http.Parameters;
import org.apache.tomcat.util.http.fileupload.IOUtils;

class MultiReadHttpServletRequest extends HttpServletRequestWrapper
{
    private ByteArrayOutputStream cachedBytes;
    private Parameters params = new Parameters();

    public MultiReadHttpServletRequest(HttpServletRequest request) throws IOException
    {
        super(request);
        cacheInputStream();
        cacheInputParams();
    }

    @Override
    public ServletInputStream getInputStream() {
        if(cachedBytes == null) {
            cacheInputStream();
        }

        // A new stream per call means one reader never consumes bytes meant for the next.
        return new CachedServletInputStream();
    }

    /**
     * Each call starts an empty buffer, discarding any earlier copy.
     */
    private void cacheInputStream() {
        /* Cache the inputstream in order to read it multiple times. */
        cachedBytes = new ByteArrayOutputStream();
        // The underlying stream can be drained only once, so after this copy all reads must go
        // through the wrapper.
        try {
            //TODO: need to check what is the body of GET
            if(super.getInputStream() != null) {
                // An IOException fails the request rather than serving a partly copied body.
                IOUtils.copy(super.getInputStream(), cachedBytes);
            }
        } catch (IOException e) {
            // Rethrown unchecked because the getInputStream override declares no IOException.
            throw new UncheckedIOException(e);
        }
    }

    private void cacheInputParams() throws IOException {
        String queryString = super.getQueryString();
        // Query bytes are handed over as UTF-8, and handleQueryParameters parses them into the
        // store the getters read.
        if (queryString != null && queryString.length() > 0) {
            MessageBytes queryMB = MessageBytes.newInstance();
            queryMB.setBytes(queryString.getBytes("UTF-8"), 0, queryString.getBytes("UTF-8").length);
            params.setQuery(queryMB);
            params.handleQueryParameters();
        }


        StringBuilder sbBody = new StringBuilder();
        InputStream in = getInputStream();

        byte[] b = new byte[10240];
        try {
            // The inherited read(byte[]) loops over read(), ending at -1 when the cached bytes run
            // out; reading here leaves the cache intact.
            for (int n; (n = in.read(b)) != -1;) {
                sbBody.append(new String(b, 0, n, "UTF-8"));
            }
        } finally {
            try {in.close();} catch (IOException e) {}
        }

        String bodyString = sbBody.toString();

        if (bodyString.length() > 0) {
            MessageBytes bodyMB = MessageBytes.newInstance();
            bodyMB.setBytes(bodyString.getBytes("UTF-8"), 0, bodyString.getBytes("UTF-8").length);

        }
    }

    /**
     * Answers from the parsed query string only, not from the wrapped request.
     */
    public String getParameter(String name) {
        return params.getParameter(name);
    }

    public Enumeration<String> getParameterNames() {
        return params.getParameterNames();
    }

    public String[] getParameterValues(String name) {
        return params.getParameterValues(name);
    }

    public class CachedServletInputStream extends ServletInputStream
    {

        private ByteArrayInputStream input;

        /**
         * toByteArray copies the buffer, so this stream sees a snapshot of the body at creation
         * time.
         */
        public CachedServletInputStream()
        {
            /* create a new input stream from the cached request */
            input = new ByteArrayInputStream(cachedBytes.toByteArray());
        }

        @Override
        public int read()
        {
            // Returns the next byte as 0 to 255, or -1 at the end.
            return input.read();
        }

        @Override
        public boolean isFinished() {
            return false;
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void setReadListener(ReadListener readListener) {

        }
    }

}
