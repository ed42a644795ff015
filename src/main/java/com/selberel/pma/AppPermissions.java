/*
 * Holds the name of the app's own push-message permission as a constant.
 */
package com.selberel.pma;

public final class AppPermissions {

    public static final class JpushPermission {

        public static final String messageAction = "com.selberel.pma.permission.JPUSH_MESSAGE";

    }

}
