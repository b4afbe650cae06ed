/*
 * Lists the two mosaic looks that IMGView can paint with.
 */
package com.mirinor.activity.photo.editpic.core;

/**
 * The mosaic's look: square blocks, or a blur.
 */
public enum MskStyleMode {
    COMMONMSK, BLUR
}
