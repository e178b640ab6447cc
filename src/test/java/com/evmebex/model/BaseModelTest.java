/*
 * Uses the test Item to check that extractAttributes copies only the named fields into a new
 * instance. A name that matches no field throws InvalidIncludePropertiesException.
 */
package com.evmebex.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.evmebex.exception.InvalidIncludePropertiesException;

import java.util.Set;

import org.junit.jupiter.api.Test;

class BaseModelTest {
    private final Item item = new Item("pen", 5, "2020-01-01", 4.5f);

    @Test
    void extractsOnlyChosenAttributes() throws Exception {
        Item extracted = item.extractAttributes(Set.of("name"));
        assertEquals("pen", extracted.name);
        // Fields that were not asked for keep Java defaults: 0 for the int and null for the Date.
        assertEquals(0, extracted.price);
        assertNull(extracted.created);
    }

    @Test
    void rejectsUnknownAttribute() {
        assertThrows(InvalidIncludePropertiesException.class, () -> item.extractAttributes(Set.of("color")));
    }
}
