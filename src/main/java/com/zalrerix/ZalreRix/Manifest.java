/*
 * Holds the app's push-message permission name as a string constant, grouped in a nested class.
 */
package com.zalrerix.ZalreRix;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zalrerix.ZalreRix.permission.JPUSH_MESSAGE";
    }
}
