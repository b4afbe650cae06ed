/*
 * Stand-in for AndroidX's ItemTouchHelper, which no registry here serves: it hands on to the
 * support library's (its Callback is reached through this name).
 */
package androidx.recyclerview.widget;

public class ItemTouchHelper extends android.support.v7.widget.helper.ItemTouchHelper {

    public ItemTouchHelper(Callback callback) {
        super(callback);
    }
}
