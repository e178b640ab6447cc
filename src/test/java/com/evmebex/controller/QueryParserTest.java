/*
 * Fixes the syntax that QueryParser.parse accepts: space-separated key=value fragments. A value
 * may start with an operator and a colon, and it may hold comma-separated items.
 */
package com.evmebex.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmebex.exception.InvalidQueryException;
import com.evmebex.service.DynamicQuery;

import java.util.List;

import org.junit.jupiter.api.Test;

class QueryParserTest {
    @Test
    void parsesOperatorValuesAndBareValues() throws Exception {
        List<DynamicQuery> queries = QueryParser.parse("price=gt:10,20 name=b");
        assertEquals(2, queries.size());
        assertEquals("price", queries.get(0).getKey());
        assertEquals("gt", queries.get(0).getOperator());
        assertEquals(List.of("10", "20"), queries.get(0).getValue());
        assertEquals("name", queries.get(1).getKey());
        // A fragment without an operator gets eq by default.
        assertEquals("eq", queries.get(1).getOperator());
        assertEquals(List.of("b"), queries.get(1).getValue());
        // A null query gives an empty list rather than an exception.
        assertTrue(QueryParser.parse(null).isEmpty());
    }

    @Test
    void rejectsFragmentsWithoutValue() {
        // A missing = and an operator with nothing after its colon both throw
        // InvalidQueryException.
        assertThrows(InvalidQueryException.class, () -> QueryParser.parse("price"));
        assertThrows(InvalidQueryException.class, () -> QueryParser.parse("price=gt:"));
    }
}
