/*
 * Reports a label selecting or unselecting, with its position, text, id and count.
 */
package com.mirinor.wedgit.labelLayout;

public interface OnLabelSelectStateChangedListener {

    void onSelected(int position, String label,int id,int count);

    void onUnSelected(int position, String label,int id,int count);

}
