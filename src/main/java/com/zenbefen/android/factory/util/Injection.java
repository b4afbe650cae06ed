/*
 * Fills a screen's annotated fields with views by reflection. For each annotated field it looks up
 * an id resource that has the field's name in the app's package. It then stores the view with that
 * id, found under the given root, into the field.
 */
package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the {@link InjectByName} fields of a screen with the views whose id names match the
 * field names.
 */
public class Injection {

	public static void init(Activity activity) {
		// The decor view is the window's top view, so any view in the activity's layout can be
		// found from it.
		init(activity, activity.getWindow().getDecorView());
	}

	public static void init(Object target, View root) {
		// Walks from the object's own class up through its superclasses, stopping before Object,
		// so annotated fields inherited from a base screen are filled as well.
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!field.isAnnotationPresent(InjectByName.class)) {
					continue;
				}
				int id = root.getResources().getIdentifier(field.getName(), "id", root.getContext().getPackageName());
				try {
					// Needed because annotated fields are usually private.
					field.setAccessible(true);
					field.set(target, root.findViewById(id));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
