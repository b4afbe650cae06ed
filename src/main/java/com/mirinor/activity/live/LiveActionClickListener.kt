/*
 * On click, calls H() then f() on the activity's picker view, skipping both when it is null.
 */
package com.mirinor.activity.live

import android.view.View

class LiveActionClickListener(
    private val activity: StartLiveActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.pickerView?.run {
            H()
            f()
        }
    }
}
