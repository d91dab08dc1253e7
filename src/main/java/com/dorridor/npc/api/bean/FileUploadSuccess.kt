package com.dorridor.npc.api.bean

/** Reply of a file upload: where the file is stored. */
data class FileUploadSuccess(
    var remoteUrl: String? = null,
    var fileId: String? = null,
    var name: String? = null
)
