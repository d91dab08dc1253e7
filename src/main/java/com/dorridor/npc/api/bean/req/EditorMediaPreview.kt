/*
 * Mutable entry; id, msgType and url all default to null.
 */
package com.dorridor.npc.api.bean.req

data class EditorMediaPreview (
    var id: String? = null,
    var msgType: Int? = null,
    var url: String? = null,
)
