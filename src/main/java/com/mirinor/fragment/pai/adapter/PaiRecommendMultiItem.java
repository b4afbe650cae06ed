/*
 * Feed item that holds one post entity so a multi-type adapter can show it; the two constants name
 * the image and video content types.
 */
package com.mirinor.fragment.pai.adapter;

import com.mirinor.base.BaseRecyclerViewAdapterHelper.entity.MultiItemEntity;
import com.mirinor.entity.pai.PaiRecommendEntity;

public class PaiRecommendMultiItem extends MultiItemEntity {
    /**
     * Type codes for image posts (0) and video posts (1).
     */
    public static final int CONTENT_IMAGE = 0;
    public static final int CONTENT_VIDEO = 1;

    private PaiRecommendEntity.DataEntity.ListEntity content;

    public PaiRecommendEntity.DataEntity.ListEntity getContent() {
        return content;
    }

    public void setContent(PaiRecommendEntity.DataEntity.ListEntity content) {
        this.content = content;
    }

}
