/*
 * Receives scroll events: the idle state, and each scroll with its direction.
 */
package com.mirinor.wedgit.listVideo.visibility.calculator;

// 可见率计算者抽象接口
public interface ListItemsVisibilityCalculator {

    /**
     * 计算可见
     */
    void onScrollStateIdle();

    void onScrolled(int scrollDirection);
}
