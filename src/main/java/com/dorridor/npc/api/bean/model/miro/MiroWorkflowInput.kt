/*
 * One workflow input: role, content, a raw json string, attached files and an isAddToUi flag that
 * defaults to false.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroWorkflowInput(
    var id: String? = null,
    var role: String? = null,
    var content: String? = null,
    var json: String? = null,
    var isAddToUi: Boolean = false,
    var file_infos: List<MiroFileInfo>? = null,
)
