/*
 * Pairs a local file path with its replaceable upload-URL request.
 */
package com.dorridor.npc.api.manager

data class LargeFileData(
    val filePath: String,
    var req: UploadManager.GetUploadUrlReq
)
