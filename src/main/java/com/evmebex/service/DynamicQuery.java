package com.evmebex.service;

import java.util.List;

/**
 * One parsed query fragment, e.g. "price=gt:10,20" gives key "price", operator "gt" and value [10, 20].
 */
public class DynamicQuery {
    String key;

    /**
     * An operator name such as "gt" or "in". A fragment with no operator is parsed as "eq".
     */
    String operator;

    /**
     * A single value still comes as a one-entry list, e.g. "name=b" gives [b].
     */
    List<String> value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
