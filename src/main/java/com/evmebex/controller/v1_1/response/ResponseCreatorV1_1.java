/*
 * Wraps item lists or pages in a v1.1 envelope with message "OK" and numeric code 2000, mirroring
 * the v1.0 creator.
 */
package com.evmebex.controller.v1_1.response;

import com.evmebex.controller.ItemsResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.Page;

public class ResponseCreatorV1_1 {

    public static <T>  BaseResponse<ItemsResponse<T>> generateResponse(List<T> items) {
        // Null is swapped for an empty list so ItemsResponse never holds null items.
        if (items == null) {
            items = new ArrayList<>();
        }

        ItemsResponse<T> itemsResponse = new ItemsResponse<>();
        itemsResponse.setItems(items);

        BaseResponse<ItemsResponse<T>> response = new BaseResponse<>(itemsResponse);
        response.setResponseMessage("OK");
        response.setResponseCode(BaseResponse.RESULT.OK);
        return response;
    }

    public static <T> BaseResponse<ItemsResponse<T>> generateResponse(Page<T> pagedItems, int page, int size) {
        // The caller's page and size are echoed back; content and totals come from the Page, with
        // the long element count cast to int.
        ItemsResponse<T> itemsResponse = new ItemsResponse<>(page, size, pagedItems.getContent(), (int)pagedItems.getTotalElements(), pagedItems.getTotalPages());
        BaseResponse<ItemsResponse<T>> response = new BaseResponse<>(itemsResponse);
        response.setResponseMessage("OK");
        response.setResponseCode(BaseResponse.RESULT.OK);
        return response;
    }
}
