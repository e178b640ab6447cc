/*
 * Builds in-memory Predicate filters from DynamicQuery lists by reflecting on a class's fields.
 * generateFilters walks the queries and calls apply for each one. apply checks that the field
 * exists and that the operator suits its type, then getPredicate builds a lambda that reads the
 * field from each item and compares it with the query's string value, parsed according to the
 * field's type. The per-query predicates are joined with AND, and an "in" query expands into one
 * "eq" predicate per value, joined with OR.
 */
package com.evmebex.service;

import com.evmebex.exception.InvalidQueryException;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import org.springframework.util.ReflectionUtils;

/**
 * Fields are looked up on the Class passed to generateFilters but read from each T item, so the
 * items must be instances of that class for field.get to succeed.
 */
public class FilterCreator<T> {
    /**
     * Resolves keyName to a field, including inherited fields found by ReflectionUtils.findField.
     * Range operators are rejected on String fields before the predicate is built: key name of
     * type String with "gt" throws InvalidQueryException, while "eq" passes through.
     */
    private Predicate<T> apply(Class clazz, String keyName, String operator, String value) throws InvalidQueryException {
        Field field = ReflectionUtils.findField(clazz, keyName);
        if (field == null) {
            throw new InvalidQueryException("'" + keyName + "' is not supported query");
        }
        Class fieldType = field.getType();
        if (operator.equals("gt") || operator.equals("gte") || operator.equals("lt") || operator.equals("lte")) {
            if (fieldType.equals(String.class)) {
                throw new InvalidQueryException(keyName + " is not support '" + operator + "'");
            }
        }
        return getPredicate(operator, value, field, fieldType);
    }

    /**
     * True when clazz or one of its superclasses declares fieldName.
     */
    private boolean isExistField(Class clazz, String fieldName) {
        return ReflectionUtils.findField(clazz, fieldName) != null;

    }

    /**
     * Each operator becomes a reflective comparison on the field type; null values and unsupported
     * types evaluate to false, and unknown operators accept everything.
     */
    private Predicate<T> getPredicate(String operator, String value, Field field, Class fieldType) throws NumberFormatException {
        Predicate<T> finalPredicate = null;
        switch (operator) {
            case "gt":
                // The string value is parsed on every test rather than once. A malformed number
                // therefore surfaces as a NumberFormatException when the predicate runs, not when
                // it is built, and that exception is not caught here.
                finalPredicate = val -> {
                    try {
                        // Without this check the Number or Date cast below would give null and the
                        // next method call would throw NullPointerException.
                        if (field.get(val) == null) {
                            return false;
                        }
                        // Wrapper and primitive field types are both accepted; field.get boxes
                        // primitives, so the Number cast works either way.
                        if (fieldType.equals(Double.class) || fieldType.equals(double.class)) {
                            return (((Number) field.get(val)).doubleValue() > Double.parseDouble(value));
                        } else if (fieldType.equals(Integer.class) || fieldType.equals(int.class)) {
                            // An int field holding 5 with value "3" gives 5 > 3, which is true.
                            // With value "3.5", Integer.parseInt throws NumberFormatException.
                            return (((Number) field.get(val)).intValue() > Integer.parseInt(value));
                        } else if (fieldType.equals(Float.class) || fieldType.equals(float.class)) {
                            return (((Number) field.get(val)).floatValue() > Float.parseFloat(value));
                        } else if (fieldType.equals(Long.class) || fieldType.equals(long.class)) {
                            return (((Number) field.get(val)).longValue() > Long.parseLong(value));
                        } else if (fieldType.equals(Date.class)) {
                            // The value is parsed as yyyy-MM-dd, which is midnight in the default
                            // time zone. A stored Date later on that same day already compares
                            // greater, so "gt" matches it.
                            Date src = (Date) field.get(val);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date dst = sdf.parse(value);
                            return (src.compareTo(dst) > 0);
                        }
                    } catch (IllegalAccessException | ParseException e) {
                        // Reflection and date-parse failures are printed and count as no match.
                        e.printStackTrace();
                        return false;
                    }
                    // Field types other than the numeric ones and Date fall through to here. A
                    // boolean field with "gt", for example, never matches.
                    return false;
                };

                break;
            case "gte":
                finalPredicate = val -> {
                    try {
                        if (field.get(val) == null) {
                            return false;
                        }
                        if (fieldType.equals(Double.class) || fieldType.equals(double.class)) {
                            return (((Number) field.get(val)).doubleValue() >= Double.parseDouble(value));
                        } else if (fieldType.equals(Integer.class) || fieldType.equals(int.class)) {
                            return (((Number) field.get(val)).intValue() >= Integer.parseInt(value));
                        } else if (fieldType.equals(Float.class) || fieldType.equals(float.class)) {
                            return (((Number) field.get(val)).floatValue() >= Float.parseFloat(value));
                        } else if (fieldType.equals(Long.class) || fieldType.equals(long.class)) {
                            return (((Number) field.get(val)).longValue() >= Long.parseLong(value));
                        } else if (fieldType.equals(Date.class)) {
                            Date src = (Date) field.get(val);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date dst = sdf.parse(value);
                            return (src.compareTo(dst) >= 0);
                        }
                    } catch (IllegalAccessException | ParseException e) {
                        e.printStackTrace();
                        return false;
                    }
                    return false;
                };

                break;
            case "eq":
                finalPredicate = val -> {
                    try {
                        if (field.get(val) == null) {
                            return false;
                        }
                        // String equality is exact and case-sensitive.
                        if (fieldType.equals(String.class)) {
                            String valueStr = (String) field.get(val);
                            return valueStr.equals(value);
                        } else if (fieldType.equals(Double.class) || fieldType.equals(double.class)) {
                            // Double equality is exact, so a stored value matches only if it
                            // equals the parsed value bit for bit.
                            return (((Number) field.get(val)).doubleValue() == Double.parseDouble(value));
                        } else if (fieldType.equals(Integer.class) || fieldType.equals(int.class)) {
                            return (((Number) field.get(val)).intValue() == Integer.parseInt(value));
                        } else if (fieldType.equals(Float.class) || fieldType.equals(float.class)) {
                            return (((Number) field.get(val)).floatValue() == Float.parseFloat(value));
                        } else if (fieldType.equals(Long.class) || fieldType.equals(long.class)) {
                            return (((Number) field.get(val)).longValue() == Long.parseLong(value));
                        } else if (fieldType.equals(Date.class)) {
                            Date src = (Date) field.get(val);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date dst = sdf.parse(value);
                            // "eq" on a Date is true only when the stored timestamp is exactly
                            // midnight of the parsed day, because compareTo compares milliseconds.
                            return (src.compareTo(dst) == 0);
                        }
                    } catch (IllegalAccessException | ParseException e) {
                        e.printStackTrace();
                        return false;
                    }
                    return false;
                };

                break;
            case "lte":
                finalPredicate = val -> {
                    try {
                        if (field.get(val) == null) {
                            return false;
                        }
                        if (fieldType.equals(Double.class) || fieldType.equals(double.class)) {
                            return (((Number) field.get(val)).doubleValue() <= Double.parseDouble(value));
                        } else if (fieldType.equals(Integer.class) || fieldType.equals(int.class)) {
                            return (((Number) field.get(val)).intValue() <= Integer.parseInt(value));
                        } else if (fieldType.equals(Float.class) || fieldType.equals(float.class)) {
                            return (((Number) field.get(val)).floatValue() <= Float.parseFloat(value));
                        } else if (fieldType.equals(Long.class) || fieldType.equals(long.class)) {
                            return (((Number) field.get(val)).longValue() <= Long.parseLong(value));
                        } else if (fieldType.equals(Date.class)) {
                            Date src = (Date) field.get(val);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date dst = sdf.parse(value);
                            return (src.compareTo(dst) <= 0);
                        }
                    } catch (IllegalAccessException | ParseException e) {
                        e.printStackTrace();
                        return false;
                    }
                    return false;
                };

                break;
            case "lt":
                finalPredicate = val -> {
                    try {
                        if (field.get(val) == null) {
                            return false;
                        }
                        if (fieldType.equals(Double.class) || fieldType.equals(double.class)) {
                            return (((Number) field.get(val)).doubleValue() < Double.parseDouble(value));
                        } else if (fieldType.equals(Integer.class) || fieldType.equals(int.class)) {
                            return (((Number) field.get(val)).intValue() < Integer.parseInt(value));
                        } else if (fieldType.equals(Float.class) || fieldType.equals(float.class)) {
                            return (((Number) field.get(val)).floatValue() < Float.parseFloat(value));
                        } else if (fieldType.equals(Long.class) || fieldType.equals(long.class)) {
                            return (((Number) field.get(val)).longValue() < Long.parseLong(value));
                        } else if (fieldType.equals(Date.class)) {
                            // Shares the parse-and-compare steps with compareDate; the sign of the
                            // result decides the match.
                            return (compareDate(field, val, value) < 0);
                        }
                    } catch (IllegalAccessException | ParseException e) {
                        e.printStackTrace();
                        return false;
                    }
                    return false;
                };
                break;
            default:
                // Any other operator, such as "ne", yields a predicate that accepts every item, so
                // that query filters nothing.
                finalPredicate = t -> true;
        }
        return finalPredicate;
    }

    private int compareDate(Field field, T val, String value) throws IllegalAccessException, ParseException {
        // The predicates return false for a null date field before calling this.
        Date src = (Date) field.get(val);
        // A fresh formatter on each call leaves no shared formatter state between predicate
        // evaluations.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dst = sdf.parse(value);
        return src.compareTo(dst);
    }

    /**
     * Joins one predicate per query with AND, starting from an always-true identity, so an empty
     * query list accepts every item. A bad key or a range operator on a String field throws before
     * any predicate is returned.
     */
    public Predicate<T> generateFilters(Class clazz, List<DynamicQuery> queries) throws InvalidQueryException {
        ArrayList<Predicate<T>> predicates = new ArrayList<>();
        for (DynamicQuery query : queries) {
            String key = query.getKey();
            String operator = query.getOperator();
            List<String> values = query.getValue();
            // status in [a, b] becomes status eq a OR status eq b, with each value passed through
            // apply and its type checks.
            if ("in".equals(operator)) {
                ArrayList<Predicate> sameKeysPredicate = new ArrayList<>();
                for (String value : values) {
                    Predicate valPredicate = apply(clazz, key, "eq", value);
                    if (valPredicate != null) {
                        sameKeysPredicate.add(valPredicate);
                    }
                }

                // The reduction starts from an always-false identity, so an "in" query with an
                // empty value list matches no item.
                Predicate orPredicate = sameKeysPredicate.stream().reduce((t) -> false, Predicate::or);
                predicates.add(orPredicate);

            } else {
                // Every other operator uses only the first value; an empty value list throws
                // IndexOutOfBoundsException here.
                predicates.add(apply(clazz, key, operator, values.get(0)));

            }
        }
        return predicates.stream().reduce((t) -> true, Predicate::and);
    }

}
