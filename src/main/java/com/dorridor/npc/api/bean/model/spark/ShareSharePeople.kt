/*
 * Pairs an optional noteId with userIds, which defaults to an empty list.
 */
package com.dorridor.npc.api.bean.model.spark

data class ShareSharePeople(
    var noteId: String? = null,
    var userIds: List<String> = mutableListOf()
)
