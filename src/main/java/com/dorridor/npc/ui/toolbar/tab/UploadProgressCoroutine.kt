package com.dorridor.npc.ui.toolbar.tab

/**
 * A localId that matches no file is ignored. For example, with size 1000 and 1000 bytes written,
 * uploadSize becomes 999.
 */
internal fun CoMemoryFragment.updateUploadProgress(localId: String, writtenBytesCount: Long) {
    val item = uploadFiles.firstOrNull { it.uploadKey == localId }
    if (null != item) {
        // Keep the last byte pending until the server confirms the upload
        item.uploadSize = if (writtenBytesCount >= item.size) item.size - 1 else writtenBytesCount
        onUploadProgressTick()
    }
}
