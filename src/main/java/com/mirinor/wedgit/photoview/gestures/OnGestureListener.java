/*
 * Receives drag deltas, a fling's start point and velocities, and a scale factor with its focus
 * point.
 */
package com.mirinor.wedgit.photoview.gestures;

/**
 * view的触摸事件回调
 */
public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
