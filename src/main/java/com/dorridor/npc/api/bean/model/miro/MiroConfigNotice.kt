/*
 * Describes a notice by id, title and description; enabled defaults to false.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroConfigNotice(
    var enabled: Boolean = false,
    var notice_id: String? = null,
    var title: String? = null,
    var description: String? = null,
)
