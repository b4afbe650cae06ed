/*
 * Stand-in for AndroidX's ViewBinding interface (the view-binding runtime), which no registry here
 * serves: a binding hands out the root of the layout it inflated.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
