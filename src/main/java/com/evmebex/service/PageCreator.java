package com.evmebex.service;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;

public class PageCreator {
    /**
     * Page is 1-based; for example page 2, size 10 skips 10 and returns items 11 to 20.
     */
    public static <T> PageImpl<T> generatePage(List<T> items, int page, int size) {
        // Checked only when assertions are enabled; a page of 0 otherwise gives a negative skip
        // and fails.
        assert (page != 0 && size != 0);
        List<T> pagedItems = items.stream().skip((page - 1) * size).limit(size).collect(Collectors.toList());
        return new PageImpl(pagedItems, PageRequest.of(page - 1, size), items.size());
    }
}
