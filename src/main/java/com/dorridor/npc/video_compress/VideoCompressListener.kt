package com.dorridor.npc.video_compress

/** Answers of VideoCompressor for each video of a run, by its index. */
interface VideoCompressListener {
    fun onStart(index: Int)

    fun onSuccess(index: Int, size: Long, path: String?)

    fun onFailure(index: Int, failureMessage: String)

    fun onProgress(index: Int, percent: Float)

    fun onCancelled(index: Int)
}
