/*
 * Builds the start-live screen's binding. It inflates the layout, runs initExtraViews, sets the
 * root as content view and returns the binding. The lifecycle-owner step runs only if the activity
 * itself is a ViewDataBinding.
 */
package com.mirinor.activity.live

import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.mirinor.base.BaseActivity
import com.mirinor.databinding.ActivityStartliveBinding

class StartLiveBindingLambda(
    private val activity: BaseActivity
) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        return ActivityStartliveBinding.inflate(activity.layoutInflater)
            .also {
                activity.initExtraViews()
                activity.setContentView(it.root)
                val owner: Any = activity
                if (owner is ViewDataBinding) {
                    owner.lifecycleOwner = activity
                }
            }
    }
}
