/*
 * Turns DynamicQuery lists into MongoDB Criteria. generateSubCriteria maps each query to one
 * condition, and the two combiners join those conditions with AND or OR under a single Criteria.
 */
package com.evmebex.repository;

import com.evmebex.service.DynamicQuery;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;

public class CriteriaUtil {

    protected static Criteria generateAndCriteria(List<DynamicQuery> dynamicQueries) {
        Criteria finalCriteria = new Criteria();
        finalCriteria = finalCriteria.andOperator(generateSubCriteria(dynamicQueries));
        return finalCriteria;
    }

    protected static Criteria generateOrCriteria(List<DynamicQuery> dynamicQueries) {
        Criteria finalCriteria = new Criteria();
        finalCriteria = finalCriteria.orOperator(generateSubCriteria(dynamicQueries));
        return finalCriteria;
    }

    protected static Criteria[] generateSubCriteria(List<DynamicQuery> dynamicQueries) {
        ArrayList<Criteria> criterias = new ArrayList<>();
        for (DynamicQuery dynamicQuery : dynamicQueries) {
            String key = dynamicQuery.getKey();
            String op = dynamicQuery.getOperator();
            List<String> values = dynamicQuery.getValue();
            // Only "eq" and "in" are translated; a query with any other operator adds no
            // condition. "eq" uses just the first value, so key status with values [a, b] matches
            // status a only.
            if ("eq".equals(op)) {
                criterias.add(Criteria.where(key).is(values.get(0)));

            } else if ("in".equals(op)) {
                criterias.add(Criteria.where(key).in(values));
            }
        }
        return criterias.toArray(new Criteria[0]);
    }
}
