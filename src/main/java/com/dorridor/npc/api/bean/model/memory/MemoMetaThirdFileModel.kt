/*
 * Third-party file metadata; every field defaults to null, and only link is read-only.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoMetaThirdFileModel(
    var id: String? = null,
    var name: String? = null,
    var url: String? = null,
    var doc: String? = null,
    val link: String? = null,
)
