/*
 * Describes one AI setting entry. Every field is nullable and defaults to null, including the
 * numeric counts and the Long update and create times.
 */
package com.dorridor.npc.entity.note.resp

data class SparkAiSettingBean(
    var id: String? = null,
    var name: String? = null,
    var icon: String? = null,
    var description: String? = null,
    var tapCount: Int? = null,
    var type: Int? = null,
    var scenario: Int? = null,
    var updateTime: Long? = null,
    var createTime: Long? = null
)
