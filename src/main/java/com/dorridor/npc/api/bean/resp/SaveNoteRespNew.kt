/*
 * Saved note with its content, creator, timestamps, source message and related applications.
 */
package com.dorridor.npc.api.bean.resp

/**
 * Only attachmentList has a default, an empty list; other fields are required and non-null.
 */
data class SaveNoteRespNew(
    val applicationType: Int,
    val attachmentList: List<String> = ArrayList(),
    val content: String,
    val createTime: Long,
    val creator: Creator,
    val deleteFlag: Int,
    val id: String,
    val localId: String,
    val creatorName: String,
    val relatedApplications: HashMap<String, String>,
    val sourceMsg: SourceMsg,
    val timezone: String,
    val title: String,
    val updateTime: Long,
)
