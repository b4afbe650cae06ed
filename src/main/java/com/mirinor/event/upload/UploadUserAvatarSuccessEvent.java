/*
 * Empty class with no fields, so an instance signals only through its type.
 */
package com.mirinor.event.upload;

public class UploadUserAvatarSuccessEvent {
}
