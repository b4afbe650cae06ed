/*
 * Holds a forum's publish settings as public fields. PublishForumPageData looks up range names in
 * show_range. publish_pay gives the cost tip through getForumPayName.
 */
package com.qianfanyun.base.entity.forum.newforum;

import java.util.List;

/**
 * A forum's publishing settings: its name, post types, who-can-see ranges and what posting costs.
 */
public class PublishInitConfig {

    public String forum_name;
    public ThemeTypeEntity forum_type;
    public List<ShowRangeBean> show_range;
    public PublishPay publish_pay;

    public static class PublishPay {

        public String forum_pay_name;

        /** The tip on what posting in this forum costs; empty when it is free. */
        public String getForumPayName() {
            return forum_pay_name;
        }
    }
}
