/*
 * Takes a nickname typed into the picker's text field and hands it, wrapped in a new
 * ContactsDetailEntity with only the nickname set, to the callback stored by
 * navToActivityFromForum. The callback is static, so whoever called that method last receives
 * every pick.
 */
package com.mirinor.activity.My;

import android.app.Activity;
import android.content.Intent;

import com.mirinor.newforum.activity.PickerActivity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import common.base.core.callback.data.DataCallback;

/**
 * Chooses the person to @ in a post, by nickname.
 */
public class SelectContactsActivity extends PickerActivity {

    private static DataCallback<ContactsDetailEntity> callback;

    public static void navToActivityFromForum(Activity activity, DataCallback<ContactsDetailEntity> callback) {
        SelectContactsActivity.callback = callback;
        activity.startActivity(new Intent(activity, SelectContactsActivity.class));
    }

    @Override
    protected void init() {
        editText.setHint("昵称");
    }

    @Override
    protected void onPicked(String text) {
        // An empty entry sends nothing back.
        if (!text.isEmpty()) {
            ContactsDetailEntity contact = new ContactsDetailEntity();
            contact.setNickname(text);
            callback.getData(contact);
        }
    }
}
