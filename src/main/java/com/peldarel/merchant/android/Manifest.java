/*
 * Holds permission name strings as constants in a nested class for lookup by field.
 */
package com.peldarel.merchant.android;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.priritec.peldarel.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.priritec.peldarel.permission.MAPS_RECEIVE";
    }
}
