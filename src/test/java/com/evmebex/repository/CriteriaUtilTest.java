/*
 * Checks the MongoDB criteria JSON built from parsed queries. The and form joins the eq and in
 * fragments under $and, and the or form joins them under $or. Values stay strings, and the gt
 * fragment c=gt:4 does not appear in the output.
 */
package com.evmebex.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evmebex.controller.QueryParser;

import org.junit.jupiter.api.Test;

class CriteriaUtilTest {
    @Test
    void andAndOrCriteriaJoinEveryEqAndInQuery() throws Exception {
        assertEquals("{\"$and\": [{\"a\": \"1\"}, {\"b\": {\"$in\": [\"2\", \"3\"]}}]}",
                CriteriaUtil.generateAndCriteria(QueryParser.parse("a=1 b=in:2,3 c=gt:4")).getCriteriaObject().toJson());
        assertEquals("{\"$or\": [{\"a\": \"1\"}, {\"b\": \"2\"}]}",
                CriteriaUtil.generateOrCriteria(QueryParser.parse("a=1 b=2")).getCriteriaObject().toJson());
    }
}
