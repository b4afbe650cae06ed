/*
 * Stand-in for AndroidX's data-binding runtime base class, which no registry here serves: a view
 * binding that holds the lifecycle owner its expressions would follow.
 */
package androidx.databinding;

import android.arch.lifecycle.LifecycleOwner;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {

    private LifecycleOwner lifecycleOwner;

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Only stores the owner; AndroidX's version also uses it to start observing LiveData.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
