/*
 * Describes a downloadable file by id, filename and URL; expires_in defaults to 0.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroDownloadFileResp(
    var file_id: String? = null,
    var filename: String? = null,
    var download_url: String? = null,
    var expires_in: Long = 0L,
)
