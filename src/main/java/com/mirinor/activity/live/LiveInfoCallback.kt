/*
 * Receives live-room info for the start-live activity. Success passes the data to setLiveInfo with
 * false, while failure and other return codes do nothing. onAfter dismisses any progress dialog
 * and re-enables the start and cancel buttons.
 */
package com.mirinor.activity.live

import app.base.net.callback.ApiCallback
import com.mirinor.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import retrofit2.Call

class LiveInfoCallback(
    private val activity: StartLiveActivity
) : ApiCallback<BaseEntity<LiveEntity>?>() {

    override fun onAfter() {
        val dialog = activity.progressDialog
        if (dialog != null) {
            dialog.dismiss()
        }
        // Both the portrait and landscape prepare layouts are re-enabled, so whichever one is on
        // screen becomes usable again.
        activity.binding.prepareLayoutLand.btnStart.isEnabled = true
        activity.binding.prepareLayout.btnStart.isEnabled = true
        activity.binding.prepareLayoutLand.btnCancel.isEnabled = true
        activity.binding.prepareLayout.btnCancel.isEnabled = true
    }

    override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {}

    override fun onSuc(response: BaseEntity<LiveEntity>?) {
        activity.setLiveInfo(response?.getData(), false)
    }

    override fun onFail(call: Call<BaseEntity<LiveEntity>?>?, throwable: Throwable?, code: Int) {}

}
