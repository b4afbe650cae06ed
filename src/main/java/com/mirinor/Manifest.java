/*
 * Exposes two permission name strings as public constants, grouped in a nested class.
 */
package com.mirinor;

final public class Manifest {
    final public static class permission {
        public static final String JPUSH_MESSAGE = "com.mirinor.permission.JPUSH_MESSAGE";
        public static final String mirinor = "getui.permission.GetuiService.com.mirinor";
    }
}
