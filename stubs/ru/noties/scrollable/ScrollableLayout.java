/*
 * Stand-in for ru.noties' ScrollableLayout (not served), handing on to a plain ScrollView: its one
 * child holds a header and, last, the content, which is made as tall as this layout. A drag in the
 * content scrolls the header away first; dragging back down shows the header again once the
 * content, as the delegate tells, can't scroll up any more.
 */
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * The library's ScrollableLayout extends FrameLayout, while this one extends ScrollView, so it
 * takes a single child only.
 */
public class ScrollableLayout extends ScrollView {

    private CanScrollVerticallyDelegate delegate;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup child = (ViewGroup) getChildAt(0);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (child != null && child.getChildCount() > 0 && height > 0) {
            child.getChildAt(child.getChildCount() - 1).getLayoutParams().height = height;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int max = getChildAt(0).getHeight() - getHeight();
        boolean header = dy > 0 ? getScrollY() < max
                : getScrollY() > 0 && (delegate == null || !delegate.canScrollVertically(-1));
        if (header) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
        }
    }
}
