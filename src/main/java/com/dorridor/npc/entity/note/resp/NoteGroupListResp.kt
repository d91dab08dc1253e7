/*
 * Response grouping the notebook list with shared, added-from-internet and trash sections. Every
 * field is nullable and defaults to null, so callers must null-check each part.
 */
package com.dorridor.npc.entity.note.resp

import com.dorridor.npc.api.bean.model.spark.AddedFromInternet
import com.dorridor.npc.api.bean.model.spark.NoteBook
import com.dorridor.npc.api.bean.model.spark.Shared
import com.dorridor.npc.api.bean.model.spark.Trash

data class NoteGroupListResp(
    var noteBooks: MutableList<NoteBook>? = null,
    var shared: Shared? = null,
    var addedFromInternet: AddedFromInternet? = null,
    var trash: Trash? = null,
)
