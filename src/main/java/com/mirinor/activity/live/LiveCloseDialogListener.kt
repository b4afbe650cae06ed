/*
 * Confirm handler for a two-button dialog. It always dismisses the dialog first, then acts on the
 * action string: "closelive" and "living" mark the close as confirmed and call closeLive with
 * false and true respectively, and "location" opens the system settings screen. Any other action
 * only dismisses.
 */
package com.mirinor.activity.live

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog

class LiveCloseDialogListener(
    private val dialog: Custom2btnDialog,
    private val action: String,
    private val activity: StartLiveActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        when (action) {
            "closelive" -> {
                activity.isCloseConfirmed = true
                activity.closeLive(false)
            }
            "living" -> {
                activity.isCloseConfirmed = true
                activity.closeLive(true)
            }
            "location" -> {
                activity.startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }
    }
}
