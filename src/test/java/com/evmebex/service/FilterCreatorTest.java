/*
 * Builds a predicate with FilterCreator.generateFilters from a parsed query and returns the names
 * of the sample items that pass it. The tests cover range, equality and in operators over int,
 * Date, float, String and boxed Double fields. They also check that unknown keys and range
 * operators on a String throw InvalidQueryException.
 */
package com.evmebex.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.evmebex.controller.QueryParser;
import com.evmebex.exception.InvalidQueryException;
import com.evmebex.model.Item;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class FilterCreatorTest {
    /**
     * Prices 5, 15 and 25 and dates on the 1st, 10th and 20th let each bound cut off one item.
     * JUnit makes a new test instance for each test, so field changes stay inside that test.
     */
    private final List<Item> items = List.of(new Item("a", 5, "2020-01-01", 4.5f),
            new Item("b", 15, "2020-01-10", 2), new Item("c", 25, "2020-01-20", 5));

    private List<String> names(String query) throws InvalidQueryException {
        return items.stream()
                .filter(new FilterCreator<Item>().generateFilters(Item.class, QueryParser.parse(query)))
                .map(item -> item.name)
                .collect(Collectors.toList());
    }

    @Test
    void filtersByRangeEqualityAndIn() throws Exception {
        // gt and lt are strict: price over 5 drops a, and created before 2020-01-20 drops c.
        assertThat(names("price=gt:5 created=lt:2020-01-20")).containsExactly("b");
        assertThat(names("name=c")).containsExactly("c");
        assertThat(names("price=in:5,25")).containsExactly("a", "c");
        // An empty query adds no condition, so every item passes.
        assertThat(names("")).containsExactly("a", "b", "c");
    }

    @Test
    void matchesFloatFieldsByEqualityAndIn() throws Exception {
        assertThat(names("rating=4.5")).containsExactly("a");
        // in:2,5 matches the float ratings 2.0 and 5.0.
        assertThat(names("rating=in:2,5")).containsExactly("b", "c");
    }

    @Test
    void readsBoxedFieldsAndSkipsNullFields() throws Exception {
        items.get(0).created = null;
        items.get(1).weight = 2.5;
        items.get(2).name = null;
        assertThat(names("weight=gte:2.5")).containsExactly("b");
        // An item whose created is null fails the date test. Item c, whose name is null, still
        // passes and maps to null.
        assertThat(names("created=gt:2019-12-31")).containsExactly("b", null);
        assertThat(names("created=lt:2020-01-20")).containsExactly("b");
        // A null name does not match eq.
        assertThat(names("name=b")).containsExactly("b");
    }

    @Test
    void rejectsUnknownKeyAndRangeOnString() {
        assertThrows(InvalidQueryException.class, () -> names("color=red"));
        assertThrows(InvalidQueryException.class, () -> names("name=gt:a"));
    }
}
