/*
 * Turns a space-separated filter string into DynamicQuery objects, each with a key, an operator
 * and a list of values, and throws InvalidQueryException on a malformed fragment.
 */
package com.evmebex.controller;

import com.evmebex.exception.InvalidQueryException;
import com.evmebex.service.DynamicQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.springframework.lang.Nullable;

public class QueryParser {
    /**
     * Null or empty input gives an empty list; fragments are "key=value" or "key=op:v1,v2",
     * separated by one or more spaces.
     */
    public static List<DynamicQuery> parse(@Nullable String q) throws InvalidQueryException {
        if(q == null || "".equals(q)) {
            return new ArrayList<>();
        }
        ArrayList<DynamicQuery> dynamicQueries = new ArrayList<>();
        // Leading spaces give an empty first fragment, which fails the part-count check below.
        String[] frags = q.split(" +");
        for(String f: frags) {
            DynamicQuery dynamicQuery = new DynamicQuery();
            // String.split drops trailing empty parts, so "key=" yields one part and is rejected;
            // text after a second '=' is ignored, e.g. "a=b=c" keeps value "b".
            String[] kvs = f.split("=");

            if(kvs.length < 2) {
                throw new InvalidQueryException("invalid query format");
            }

            String key = kvs[0];
            String value= kvs[1];
            dynamicQuery.setKey(key);


            if (value.contains(":")) {
                // E.g. "age=in:1,2" gives operator "in" and values [1, 2]; "age=in:" splits to one
                // part and is rejected.
                String[] opAndValue = value.split(":");
                if(opAndValue.length < 2) {
                    throw new InvalidQueryException("invalid query format");
                }
                String operator = opAndValue[0];
                String[] subValues = opAndValue[1].split(",");

                dynamicQuery.setOperator(operator);
                dynamicQuery.setValue(new ArrayList<>(Arrays.asList(subValues)));
            } else {
                // A plain value means equality: "name=x" gives operator eq with values [x].
                dynamicQuery.setOperator("eq");
                dynamicQuery.setValue(new ArrayList<>(Collections.singletonList(value)));
            }
            dynamicQueries.add(dynamicQuery);
        }
        return dynamicQueries;
    }
}
