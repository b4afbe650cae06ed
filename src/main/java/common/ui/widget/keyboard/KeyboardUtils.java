/*
 * Tracks the soft keyboard by watching the window's layout. After each layout pass it measures how
 * much of the root view's height lies below the visible frame. releaseSoftInput hides the keyboard
 * through the focused view's window token.
 */
package common.ui.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard: tells a screen its height as it opens and closes, and puts it away.
 */
public class KeyboardUtils {

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /** Calls the listener with the keyboard's height (0: closed) each time it changes. */
    public static void registerSoftInputListener(Activity activity, OnSoftInputChangedListener listener) {
        View decor = activity.getWindow().getDecorView();
        // The lambda can't assign a local, so a one-slot array holds the last height. Starting at
        // 0 means no call comes until the keyboard first opens.
        int[] last = {0};
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            // E.g. a 2000 px root with the visible frame ending at 1200 gives 800. max keeps a
            // result that would be negative at 0.
            int height = Math.max(0, decor.getRootView().getHeight() - visible.bottom);
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        });
    }

    public static void releaseSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no token to hide by, so nothing happens.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
