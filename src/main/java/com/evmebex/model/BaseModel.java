/*
 * Copies only the named fields from this model into a fresh instance from instantiateNewModel, so
 * callers get a model holding just the requested attributes. Any name that is not a field throws
 * InvalidIncludePropertiesException.
 */
package com.evmebex.model;

import com.evmebex.exception.InvalidIncludePropertiesException;

import java.lang.reflect.Field;
import java.util.Set;

import org.springframework.util.ReflectionUtils;

public abstract class BaseModel<T> implements Filterable<T> {

    public abstract T instantiateNewModel();

    @Override
    public T extractAttributes(Set<String> attrNames) throws IllegalAccessException, InvalidIncludePropertiesException {
        T extracted = instantiateNewModel();
        for (String name : attrNames) {
            // The field is looked up on the new instance's class, and its value is then read from
            // this object and written into the copy.
            Field field = ReflectionUtils.findField(extracted.getClass(), name);
            if (field == null) {
                throw new InvalidIncludePropertiesException("'" + name + "' is not included property in item");
            }
            ReflectionUtils.setField(field, extracted, field.get(this));
        }
        return extracted;
    }
}
