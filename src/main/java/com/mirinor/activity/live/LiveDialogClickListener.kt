/*
 * Confirm handler for a two-button dialog. It always dismisses the dialog, then for "music" stops
 * the player and asks the streaming manager to stop mixed-in music, and for "living" finishes the
 * activity. Any other action only dismisses.
 */
package com.mirinor.activity.live

import android.view.View
import android.widget.Toast
import app.common.media.live.MusicPlayer
import app.common.media.live.StreamingManager
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog

class LiveDialogClickListener(
    private val dialog: Custom2btnDialog,
    private val action: String,
    private val activity: StartLiveActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        when (action) {
            "music" -> {
                MusicPlayer.stop()
                // Music state is cleared and the music views are hidden only when the stop
                // succeeds. On failure the path, name and views stay as they were, and a toast is
                // shown.
                if (StreamingManager.stopMusic()) {
                    activity.isMusicPlaying = false
                    activity.isMusicClosed = true
                    activity.binding.musicLayout.visibility = View.GONE
                    activity.binding.musicIcon.visibility = View.GONE
                    activity.musicPath = null
                    activity.musicName = null
                } else {
                    Toast.makeText(activity.mContext, "关闭音乐失败", Toast.LENGTH_SHORT).show()
                }
            }
            "living" -> {
                activity.finish()
            }
        }
    }
}
