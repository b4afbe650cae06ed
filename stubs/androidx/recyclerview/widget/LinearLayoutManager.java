/*
 * Stand-in for AndroidX's LinearLayoutManager, which no registry here serves: it hands on to the
 * support library's.
 */
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Lacks AndroidX's (Context, AttributeSet, int, int) constructor.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
