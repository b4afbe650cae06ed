/*
 * Lists the four touch modes that IMGView switches between.
 */
package com.mirinor.activity.photo.editpic.core;

/**
 * What a touch on the photo editor does: nothing, draw, blur out, or choose the part to keep.
 */
public enum IMGMode {
    NONE, DOODLE, MOSAIC, CLIP
}
