package com.mirinor.wedgit.listVideo.visibility.scroll;

import com.mirinor.wedgit.listVideo.visibility.items.ListItem;

/**
 * Supplies ListItem handlers by position, separately from the views showing them.
 */
public interface ItemsProvider {

    // 获取指定索引处的 item
    ListItem getListItem(int position);

    // 获取 listView 长度
    int listItemSize();

}
