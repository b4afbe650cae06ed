package com.mirinor.entity.login.v5_0;

/**
 * Reply type of a UserAccountApi call that no screen in the build makes yet.
 */
public class UmengTokenDecodeEntity {
}
