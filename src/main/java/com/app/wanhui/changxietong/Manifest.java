/*
 * Holds one permission name string as a constant in a nested class.
 */
package com.app.wanhui.changxietong;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.app.wanhui.changxietong.permission.JPUSH_MESSAGE";
    }
}
