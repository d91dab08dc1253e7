/*
 * Holds a notice upload's integer type, optional app id and media file.
 */
package com.dorridor.npc.api.bean.model.notice

import com.dorridor.npc.entity.UploadMediaFile

data class NoticeUploadInfo(
    var type: Int,
    val appId: String? = null,

    var mediaFile: UploadMediaFile? = null

)
