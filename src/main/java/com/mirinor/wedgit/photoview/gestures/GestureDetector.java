/*
 * Implementations consume MotionEvents, expose scaling and dragging state, and report gestures to
 * a set OnGestureListener.
 */
package com.mirinor.wedgit.photoview.gestures;

import android.view.MotionEvent;

/**
 * 视图上的触摸事件处理封装接口，处理拖动，缩放
 */
public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);
}
