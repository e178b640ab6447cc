/*
 * Reports the API version path prefixes the service supports, with CURRENT_VER pointing at the
 * newest one.
 */
package com.evmebex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Constants {
    public static final String CURRENT_VER = SupportedVersions.V1_1;

    public static class SupportedVersions {
        public static final String V1_0 = "/v1.0";
        public static final String V1_1 = "/v1.1";

        private static Set<String> versions = new HashSet<>();

        /**
         * Duplicates collapse, so repeated calls don't grow the set; callers get a copy whose
         * order follows HashSet iteration.
         */
        public static synchronized List<String> getAllVersions() {
            //should be updated when new versions come.
            versions.add(V1_0);
            versions.add(V1_1);

            return new ArrayList<>(versions);
        }
    }
}
