/*
 * Exposes isLimited through a static Companion instance, so callers write
 * FaceAuthLimitUtil.Companion.isLimited(type).
 */
package com.qianfanyun.base.util;

/**
 * Whether a user who has not passed face verification is kept from an action. This build has no
 * face verification, so no action is limited.
 */
public class FaceAuthLimitUtil {

    public static final Companion Companion = new Companion();

    public static class Companion {

        /** @param type the action (0: posting) */
        public boolean isLimited(int type) {
            // Every type gives false.
            return false;
        }
    }
}
