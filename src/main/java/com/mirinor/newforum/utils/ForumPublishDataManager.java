/*
 * Holds one process-wide PublishInitConfig, reached through an eagerly created singleton that any
 * code can read or replace. Nothing here loads or clears the config, so it stays null until
 * someone assigns it.
 */
package com.mirinor.newforum.utils;

import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;

/**
 * The publishing settings of the forum that the open publish page posts in.
 */
public class ForumPublishDataManager {

    private static final ForumPublishDataManager INSTANCE = new ForumPublishDataManager();

    public PublishInitConfig publishInitConfig;

    public static ForumPublishDataManager getInstance() {
        return INSTANCE;
    }
}
