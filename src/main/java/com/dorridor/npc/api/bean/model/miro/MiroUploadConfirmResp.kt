/*
 * Describes an uploaded file by id, name, size, content type and status; uploaded_at is a string,
 * while file_size defaults to 0.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroUploadConfirmResp(
    var file_id: String? = null,
    var filename: String? = null,
    var file_size: Long = 0,
    var content_type: String? = null,
    var uploaded_at: String? = null,
    var status: String? = null
)
