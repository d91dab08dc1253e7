/*
 * Mutable list-item record of one file's metadata, local path and download progress, with
 * itemPosition from the ItemPosition interface.
 */
package com.dorridor.npc.ui.miro.think.entity

import com.drake.brv.item.ItemPosition

data class FileInfo(
    var fileId: String? = null,
    var fileType: String? = null,
    var fileName: String? = null,
    var fileSize: Long = 0,
    var status: String? = null,
    var localPath: String? = null,
    var clientDownloadProgress: Float = 0f
) : ItemPosition {
    override var itemPosition: Int = 0

    /**
     * Takes fileId's first 8 chars, so "abcdef123456" and "a.pdf" give "abcdef12_a.pdf"; a null
     * fileId prints "null".
     */
    val saveFileName: String get() = "${fileId?.take(8)}_${fileName ?: ""}"
}
