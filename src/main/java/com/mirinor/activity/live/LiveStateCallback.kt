/*
 * Relays each streaming state change to the activity's handler as message 100, unless the live
 * session is already stopped.
 */
package com.mirinor.activity.live

import app.common.media.live.LiveStateListener

class LiveStateCallback(
    private val activity: StartLiveActivity
) : LiveStateListener {
    override fun onStateChanged() {
        if (!activity.isLiveStopped) {
            activity.handler.sendEmptyMessage(100)
        }
    }
}
