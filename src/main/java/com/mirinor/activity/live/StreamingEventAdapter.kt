/*
 * Streaming session callback whose restart and audio-failure handlers both do nothing.
 */
package com.mirinor.activity.live

import app.base.core.media.streaming.StreamingSessionCallback

class StreamingEventAdapter : StreamingSessionCallback {
    override fun onRestartStreamingHandled(code: Int) {}
    override fun onRecordAudioFailedHandled(code: Int) {}
}
