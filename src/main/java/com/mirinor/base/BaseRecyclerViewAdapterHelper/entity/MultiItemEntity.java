package com.mirinor.base.BaseRecyclerViewAdapterHelper.entity;

/**
 * The base of the items of a list whose rows come in several types.
 */
public class MultiItemEntity {
}
