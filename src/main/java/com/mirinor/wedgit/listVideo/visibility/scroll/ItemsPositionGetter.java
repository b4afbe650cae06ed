package com.mirinor.wedgit.listVideo.visibility.scroll;

import android.view.View;

/*
    Item 视图获取器
 */

public interface ItemsPositionGetter {

    View getChildAt(int position);

    int indexOfChild(View view);

    /**
     * Child lookups share names and signatures with ViewGroup's methods.
     */
    int getChildCount();

    // 第一个可见 Item 索引
    int getFirstVisiblePosition();

    // 最后一个可见 Item 索引
    int getLastVisiblePosition();
}
