/*
 * Test model whose fields span String, int, Date, primitive float and boxed Double, so the filter
 * and attribute tests can cover each kind.
 */
package com.evmebex.model;

import java.util.Date;

public class Item extends BaseModel<Item> {
    public String name;
    public int price;
    public Date created;
    public float rating;
    public Double weight;

    public Item() {
    }

    public Item(String name, int price, String created, float rating) {
        this.name = name;
        this.price = price;
        // Parses yyyy-mm-dd text into a java.sql.Date, which is a subclass of java.util.Date, so
        // it fits the created field.
        this.created = java.sql.Date.valueOf(created);
        this.rating = rating;
    }

    /**
     * Gives BaseModel a fresh, empty instance of the concrete type.
     */
    @Override
    public Item instantiateNewModel() {
        return new Item();
    }
}
