package com.mirinor.base.BaseRecyclerViewAdapterHelper.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Supplies the animators to run on a given item view.
 */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
