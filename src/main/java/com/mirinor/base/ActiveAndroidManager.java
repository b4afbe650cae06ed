/*
 * Registers the app's ActiveAndroid model classes and initializes the ActiveAndroid ORM with them;
 * initialize must run with a Context before any of these entities is loaded or saved through
 * ActiveAndroid.
 */
package com.mirinor.base;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.mirinor.entity.UserDataEntity;
import com.mirinor.entity.ViewHistoryItemEntity;
import com.mirinor.entity.forum.Forum_PublishEntity;
import com.mirinor.entity.forum.SearchHistoryItemEntity;
import com.mirinor.entity.login.UserLoginEntity;
import com.mirinor.entity.my.MyDraftEntity;
import com.mirinor.entity.pai.Pai_PublishEntity;
import com.mirinor.entity.pai.PublishVideoEntity;
import com.mirinor.entity.pai.TempVideoEntity;

public class ActiveAndroidManager {

	/**
	 * Each entity that ActiveAndroid should map to a table must appear in this array, nested
	 * entity classes included; a class left out is not passed to the configuration.
	 */
	private static final Class[] modelClasses = {
			UserDataEntity.class,
			UserLoginEntity.class,
			Forum_PublishEntity.class,
			Forum_PublishEntity.ForumImagePathEntity.class,
			Pai_PublishEntity.ImagePathEntity.class,
			Pai_PublishEntity.class,
			ViewHistoryItemEntity.class,
			SearchHistoryItemEntity.class,
			MyDraftEntity.class,
			MyDraftEntity.ImageEntity.class,
			MyDraftEntity.DraftTopic.class,
			TempVideoEntity.class,
			PublishVideoEntity.class,
	};
	
	public static void initialize(Context context) {
		Configuration.Builder builder = new Configuration.Builder(context);
		builder.addModelClasses(modelClasses);
		ActiveAndroid.initialize(builder.create());
	}

}
