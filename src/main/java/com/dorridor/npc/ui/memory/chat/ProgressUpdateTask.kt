/*
 * Stores an upload's written byte count on the pending item whose upload key matches, then asks
 * the dialog to redraw progress.
 */
package com.dorridor.npc.ui.memory.chat

class ProgressUpdateTask(
    private val outer: CoMemoryDialog,
    private val localId: String,
    private val writtenBytesCount: Long
) {
    fun run() {
        // If no pending item has this upload key, it returns without refreshing.
        val item = CoMemoryDialog.getUploadFiles(outer)
            .firstOrNull { it.uploadKey == localId } ?: return
        // Progress stays below the full size until the upload is confirmed
        item.uploadSize =
            if (writtenBytesCount >= item.size) item.size - 1 else writtenBytesCount
        CoMemoryDialog.onRefreshProgress(outer)
    }
}
