/*
 * Mutable data record that nests a task list and a progress object beside ids, counts and Int
 * timestamps; no field is nullable or defaulted, so every caller must supply all of them.
 */
package com.dorridor.npc.entity.assistant

data class AiColumnInfo(
    var columnTasks: List<AiColumnTaskInfo>,

    var createBy: String,
    var createTime: Int,
    var goal: String,
    var id: String,

    var learnProgressVo: LearnProgressVo,
    var modelType: Int,
    var orgId: String,
    var unreadCount: Int,

    var updateBy: String,
    var updateTime: Int,

    var showGenerate: Int
)
