/*
 * Holds a list of results for JSON output. The five-argument constructor fills it with paging data
 * (page, size, total count and total pages). The no-argument constructor plus setItems gives a
 * bare list.
 */
package com.evmebex.controller;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * NON_DEFAULT leaves out the paging fields of a plain list, so it gives only "items".
 */
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class ItemsResponse<T> {
    @JsonProperty("page")
    int page;

    @JsonProperty("size")
    int size;

    @JsonProperty("items")
    List<T> items;

    /**
     * Fields are written in declaration order under snake_case names, and the tests compare that
     * exact text.
     */
    @JsonProperty("total_count")
    int totalCount;

    @JsonProperty("total_pages")
    int totalPages;

    public ItemsResponse(int page, int size, List<T> items, int totalCount, int totalPages) {
        this.page = page;
        this.size = size;
        this.items = items;
        this.totalCount = totalCount;
        this.totalPages = totalPages;
    }

    public ItemsResponse() {
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
