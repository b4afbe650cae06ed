/*
 * Streaming session callback that restarts streaming through StreamingManager when a restart is
 * handled, and ignores audio-recording failures.
 */
package com.mirinor.activity.live

import app.base.core.media.streaming.StreamingSessionCallback
import app.common.media.live.StreamingManager

class StreamingRestartListener : StreamingSessionCallback {
    override fun onRestartStreamingHandled(code: Int) {
        StreamingManager.restartStreaming()
    }

    override fun onRecordAudioFailedHandled(code: Int) {}
}
