/*
 * Applies one visibility value to a batch of views, with a source-only marker annotation on the
 * parameter.
 */
package app.common;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * View 状态管理工具类
 */
public class ViewUtils {

    /**
     * View 可见性标记注解
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewVisibilityMarker {
    }

    /**
     * 设置一组视图的可见性
     *
     * @param views      视图数组
     * @param visibility 可见性状态
     */
    public static void setVisibility(View[] views, @ViewVisibilityMarker int visibility) {
        // A null array is ignored and an empty one does nothing, but each element must be
        // non-null.
        if (views != null) {
            for (View view : views) {
                view.setVisibility(visibility);
            }
        }
    }
}
