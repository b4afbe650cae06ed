/*
 * Handles the server reply to ending a live broadcast. When silent is true, both success and other
 * return codes are ignored. Otherwise, success stops streaming and music, gathers the end-of-live
 * figures into a Bundle, opens LiveFinishActivity and finishes the start-live activity. A
 * non-success return code only stops streaming and finishes. Request failures do nothing.
 */
package com.mirinor.activity.live

import android.content.Intent
import android.os.Bundle
import app.base.net.callback.ApiCallback
import app.common.media.live.MusicPlayer
import app.common.media.live.StreamingManager
import com.mirinor.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import retrofit2.Call

/**
 * 结束直播回调
 */
class LiveEndCallback(
    private val silent: Boolean,
    private val activity: StartLiveActivity
) : ApiCallback<BaseEntity<LiveEntity>?>() {
    override fun onSuc(response: BaseEntity<LiveEntity>?) {
        if (silent) {
            // 静默关闭则不处理
            return
        }
        try {
            activity.isLiveFinished = true
            StreamingManager.stopStreaming()
            if (MusicPlayer.isPlaying()) {
                MusicPlayer.stop()
            }
            val bundle = Bundle()
            bundle.putString("avatar", activity.liveBean?.data?.user?.avatar)
            bundle.putString("duration", activity.duration)
            bundle.putString("hot", activity.binding.livingLayout.headLayout.tvHot.text.toString())
            // Strips the 观看 label so only the count is passed, e.g. "120观看" becomes "120".
            bundle.putString(
                "look",
                activity.binding.livingLayout.tvLookNum.text.toString().replace("观看", "")
            )
            bundle.putString("gift", response?.data?.gift_num ?: "0")
            // Because this is a string template, a null response or live_num becomes the text
            // "null". Unlike gift, there is no fallback to "0".
            bundle.putString("num", "${response?.data?.live_num}")
            val intent = Intent(activity, LiveFinishActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAfter() {}
    override fun onFail(call: Call<BaseEntity<LiveEntity>?>?, throwable: Throwable?, code: Int) {}
    override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {
        if (!silent) {
            StreamingManager.stopStreaming()
            activity.finish()
        }
    }
}
