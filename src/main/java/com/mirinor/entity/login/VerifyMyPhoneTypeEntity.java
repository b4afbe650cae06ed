/*
 * Declares only an empty nested data type with no fields or methods.
 */
package com.mirinor.entity.login;

/**
 * Reply type of UserAccountApi.verifyMyPhoneType, which no screen in the build calls yet.
 */
public class VerifyMyPhoneTypeEntity {

    public static class VerifyMyPhoneTypeData {
    }
}
