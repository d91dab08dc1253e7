/*
 * Carries notebooks, ids of deleted notebooks and an optional themeVersion; both lists start empty
 * and mutable.
 */
package com.dorridor.npc.api.bean.model.spark

data class ManageSparkGroup(
    val deletedNotebookIds: MutableList<String> = mutableListOf(),
    val notebooks: MutableList<NoteBook> = mutableListOf(),
    var themeVersion: Int? = null
)
