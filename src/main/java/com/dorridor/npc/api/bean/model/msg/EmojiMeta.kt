/*
 * Mutable emoji metadata: strings default to null; width, height, size and duration default to
 * zero.
 */
package com.dorridor.npc.api.bean.model.msg

data class EmojiMeta(
    var id: String? = null,
    var name: String? = null,
    var type: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var size: Long = 0,
    var duration: Long = 0
)
