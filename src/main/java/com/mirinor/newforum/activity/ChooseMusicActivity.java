/*
 * Lets the user type the post's music address, then reports a song whose file URL is the trimmed
 * text. The static callback is set by navToActivity before the screen starts and is read when the
 * user confirms.
 */
package com.mirinor.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.dbhelper.model.SongEntity;

import common.base.core.callback.data.DataCallback;

/**
 * Chooses the post's music. This build has no music source: the music file's address is typed.
 */
public class ChooseMusicActivity extends PickerActivity {

    /**
     * Static and shared: a later navToActivity call replaces the earlier callback.
     */
    private static DataCallback<SongEntity> callback;

    public static class Instance {
        public static void navToActivity(Context context, boolean hasMusic, PublishForumPageData.MusicEntity music, Position position, DataCallback<SongEntity> callback) {
            ChooseMusicActivity.callback = callback;
            // Without music the field starts empty and music is not read, so it may be null then.
            context.startActivity(new Intent(context, ChooseMusicActivity.class).putExtra("url", hasMusic ? music.url : ""));
        }
    }

    @Override
    protected void init() {
        editText.setHint("音乐地址");
        editText.setText(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onPicked(String text) {
        SongEntity song = new SongEntity();
        song.setFileUrl(text);
        // Even an empty confirmed text yields a song with an empty URL.
        callback.getData(song);
    }
}
