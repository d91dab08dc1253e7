/*
 * Adapts the callback-based video compressor to a suspending caller by resuming one continuation:
 * with the output path on success, or with null on cancellation or failure.
 */
package com.dorridor.npc.api.manager

import com.dorridor.npc.video_compress.VideoCompressListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CompressResultListener(private val continuation: Continuation<String?>) : VideoCompressListener {

    override fun onCancelled(index: Int) {
        continuation.resume(null)
    }

    override fun onFailure(index: Int, failureMessage: String) {
        continuation.resume(null)
    }

    /**
     * Progress and start events do not resume the continuation.
     */
    override fun onProgress(index: Int, percent: Float) {
    }

    override fun onStart(index: Int) {
    }

    override fun onSuccess(index: Int, size: Long, path: String?) {
        continuation.resume(path)
    }
}
