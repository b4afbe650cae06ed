package com.mirinor.wedgit.listVideo.visibility.items;

import android.view.View;

/*
    ListView可见 Item 动作事件的处理抽象接口
 */
public interface ListItem {

    // 可见 Item 的处理者
    void setActive(View newListView, int positionInList);

    // 不可见 Item 的处理者
    void deactivate(View currentView, int positionInList);
}
