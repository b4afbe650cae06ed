/*
 * Callbacks a label view receives when it becomes selected or unselected.
 */
package com.mirinor.wedgit.labelLayout;

public interface ILabelSelected {

    void onSelected();

    void onUnSelected();

}
