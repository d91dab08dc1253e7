/*
 * Mutable note request fields: strings default to empty, while theme and both sort neighbours
 * default to null.
 */
package com.dorridor.npc.entity.note.req

class NoteBean(
    var name: String ="",
    var id: String = "",
    var themeVersion: Int = 0,
    var theme: ThemeColor? = null,
    var preSort: String? = null,
    var nextSort: String? = null
)
