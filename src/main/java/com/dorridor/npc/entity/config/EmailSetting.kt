/*
 * Email settings; version defaults to "0", the other fields to null.
 */
package com.dorridor.npc.entity.config

data class EmailSetting(
    var emailEditorUrl: String? = null,
    var version: String = "0",
    var downloadUrl: String? = null
)
