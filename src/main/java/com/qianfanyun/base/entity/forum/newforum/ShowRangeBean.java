/*
 * Plain bean; its type is compared as a string with a post's show_range code.
 */
package com.qianfanyun.base.entity.forum.newforum;

/**
 * Who can see a post: the range's code, its name, and what it costs (range "3", anonymous).
 */
public class ShowRangeBean {

    public String type;
    public String name;
    public String need_cash;
}
