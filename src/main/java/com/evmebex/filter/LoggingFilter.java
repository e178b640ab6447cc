/*
 * Servlet filter that wraps each request and response, tags the request with a random globalId
 * attribute, logs a JSON request line, passes the pair down the chain while timing it, then logs
 * the elapsed time and URI. The request wrapper buffers the body when it is built, so later
 * readers can still read it. One instance serves all requests, so its fields are shared across
 * threads.
 */
package com.evmebex.filter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.UUID;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

@Component
public class LoggingFilter extends GenericFilterBean {
    private Logger httpLogger = LogManager.getLogger(LoggingFilter.class);
    private Logger stbLogger = LogManager.getLogger("stbLogger");
    /**
     * Shared by every request; here it only creates JSON nodes.
     */
    private ObjectMapper objectMapper = new ObjectMapper();
    private StringBuilder logMessage = new StringBuilder();

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

        // Buffering happens in this constructor, before any downstream code reads the body; a read
        // failure here leaves doFilter before anything is logged.
        HttpServletRequest httpSvtReq = new MultiReadHttpServletRequest((HttpServletRequest) request);
        MultiReadHttpServletResponse httpSvtResp = new MultiReadHttpServletResponse((HttpServletResponse) response);

        // Must precede writeRequestLog, which calls toString on this attribute; without it that
        // log line fails and only the error is logged.
        httpSvtReq.setAttribute("globalId", UUID.randomUUID().toString());
        writeRequestLog(httpSvtReq);

        // Timing covers only the downstream chain, not the request logging above.
        long startTime = System.currentTimeMillis();
        // 다음 필터로 요청을 넘기기
        chain.doFilter(httpSvtReq, httpSvtResp);

        // If the chain throws, these lines are skipped and no response log is written.
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;

        writeResponseLog(httpSvtReq, httpSvtResp, executeTime);
    }

    /**
     * 리퀘스트에 대한 전반적인 로그 기록
     *
     * @param httpSvtReq
     */
    private void writeRequestLog(HttpServletRequest httpSvtReq) {
        ObjectNode logData = objectMapper.createObjectNode();

        // Any failure is caught and logged so logging never breaks the request.
        try {
            logData.put("requestUri", httpSvtReq.getRequestURI());
            logData.put("method", httpSvtReq.getMethod());
            logData.put("globalId", httpSvtReq.getAttribute("globalId").toString());
            logData.put("requestUrl", httpSvtReq.getRequestURL().toString());
            httpLogger.info("request log : " + logData.toString());
        } catch (Exception e) {
            httpLogger.error("request log : Request Log Write Fail", e);
        }
    }

    /**
     * 서버 안정화를 위한 커스텀 로그 기록
     * @param httpSvtReq
     * @param httpSvtResp
     * @param executeTime
     * @param object
     */
    private void writeServerStabilizationLog(HttpServletRequest httpSvtReq, MultiReadHttpServletResponse httpSvtResp, long executeTime, ObjectNode object) {
        try {
            logMessage.append("index:recsys_api");
            logMessage.append(",game_id:");
            logMessage.append(",member_no:").append(-1);
            logMessage.append(",method:").append(httpSvtReq.getMethod());
            logMessage.append(",uri:").append(httpSvtReq.getRequestURI());
            logMessage.append(",return_code:").append(httpSvtResp.getStatus());
            logMessage.append(",elapsed_time:").append(executeTime);
            logMessage.append(",timestamp:").append(System.currentTimeMillis());
            logMessage.append(",request_body:").append(object.toString());
            stbLogger.info(logMessage.toString());
        } catch (Exception e) {
            httpLogger.error("Log message : Request Log Write Fail", e);
        }
    }

    /**
     * 응답에 대한 전반적인 로그 기록
     *
     * @param httpSvtReq
     * @param httpSvtResp
     * @param executeTime
     */
    private void writeResponseLog(HttpServletRequest httpSvtReq, MultiReadHttpServletResponse httpSvtResp, long executeTime) {
        ObjectNode respLog = objectMapper.createObjectNode();

        try {
            // E.g. 37 ms elapsed gives "executeTime":"37ms".
            respLog.put("executeTime", executeTime + "ms");
            respLog.put("requestUri", httpSvtReq.getRequestURI());
            String responseLog = respLog.toString();
            // Caps the line at 2000 characters; with only two fields, only a very long URI reaches
            // it.
            if (responseLog.length() > 2000) {
                responseLog = responseLog.substring(0, 2000);
            }
            httpLogger.info("response log : " + responseLog);
        } catch (Exception e) {
            httpLogger.error("Response Log Write Fail", e);
        }
    }

}
