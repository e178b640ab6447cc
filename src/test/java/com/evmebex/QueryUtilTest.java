/*
 * Checks that generateQuery puts a leading ? before the pairs, joins them with & and form-encodes
 * values, so a space becomes +.
 */
package com.evmebex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class QueryUtilTest {
    @Test
    void joinsPairsAndEncodesValues() {
        assertEquals("?a=x+y&b=1", QueryUtil.generateQuery(new String[]{"a", "x y"}, new String[]{"b", "1"}));
    }
}
