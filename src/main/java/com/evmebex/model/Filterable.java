/*
 * Contract for building a copy limited to named attributes.
 */
package com.evmebex.model;

import java.util.Set;

public interface Filterable<T> {
    T extractAttributes(Set<String> attrNames) throws IllegalAccessException;
}
