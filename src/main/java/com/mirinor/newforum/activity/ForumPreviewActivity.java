/*
 * Shows a text-only preview of the post passed in. The page data goes through the intent as a
 * fastjson string and is parsed back into a copy. The screen lists the forum name, the title, then
 * each item's content on its own line.
 */
package com.mirinor.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

/**
 * Shows the post as it will read: its forum, title and items.
 */
public class ForumPreviewActivity extends AppCompatActivity {

    public static void navToActivity(Context context, PublishForumPageData pageData) {
        // Serialised to JSON because the intent carries it as a string.
        context.startActivity(new Intent(context, ForumPreviewActivity.class).putExtra("pageData", JSON.toJSONString(pageData)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublishForumPageData pageData = JSON.parseObject(getIntent().getStringExtra("pageData"), PublishForumPageData.class);
        // A null title gives an empty line; a null forum name prints as the text null.
        StringBuilder text = new StringBuilder(pageData.forum_name + "\n" + (pageData.title == null ? "" : pageData.title));
        for (ForumItemEntity item : pageData.items_data) {
            // Items with no content, such as attachments, add nothing.
            if (item.content != null) {
                text.append("\n").append(item.content);
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
