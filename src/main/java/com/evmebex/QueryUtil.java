/*
 * Builds a URL query string from key/value pairs, URL-encoding only the values.
 */
package com.evmebex;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QueryUtil {
    public static String generateQuery(String[]... queries) {
        assert queries != null;
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        for (int i = 0 ; i < queries.length ; i++) {
            String[] kv = queries[i];
            // Both asserts run only when the JVM enables assertions.
            assert kv.length == 2;

            String key = kv[0];
            String value = "";
            try {
                // Values are form-encoded as UTF-8 while keys go in raw; e.g. {"q","a
                // b"},{"n","1"} gives "?q=a+b&n=1", and no pairs gives just "?".
                value = URLEncoder.encode(kv[1], "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sb.append(key).append("=").append(value);
            if (i != queries.length - 1) {
                sb.append("&");
            }
        }
        return sb.toString();
    }
}
