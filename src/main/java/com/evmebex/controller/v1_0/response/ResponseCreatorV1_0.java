/*
 * Wraps item lists or pages in a v1.0 envelope marked with message "OK" and result "2000".
 */
package com.evmebex.controller.v1_0.response;

import com.evmebex.controller.ItemsResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.Page;

public class ResponseCreatorV1_0 {

    public static <T>  BaseResponse<ItemsResponse<T>> generateResponse(List<T> items) {
        // A null list becomes empty so ItemsResponse never holds null items.
        if (items == null) {
            items = new ArrayList<>();
        }

        ItemsResponse<T> itemsResponse = new ItemsResponse<>();
        itemsResponse.setItems(items);

        BaseResponse<ItemsResponse<T>> response = new BaseResponse<>(itemsResponse);
        response.setMessage("OK");
        response.setResult(BaseResponse.RESULT.OK);
        return response;
    }

    public static <T> BaseResponse<ItemsResponse<T>> generateResponse(Page<T> pagedItems, int page, int size) {
        // Page and size echo the caller's arguments; content and totals come from the Page, the
        // long element count cast to int, e.g. 45 elements at page size 20 report 45 and 3 pages.
        ItemsResponse<T> itemsResponse = new ItemsResponse<>(page, size, pagedItems.getContent(), (int)pagedItems.getTotalElements(), pagedItems.getTotalPages());
        BaseResponse<ItemsResponse<T>> response = new BaseResponse<>(itemsResponse);
        response.setMessage("OK");
        response.setResult(BaseResponse.RESULT.OK);
        return response;
    }
}
