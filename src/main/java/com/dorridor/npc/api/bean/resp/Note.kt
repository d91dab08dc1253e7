/*
 * Carries one note record from a response as a data class, with value-based equality and copy.
 */
package com.dorridor.npc.api.bean.resp

/**
 * Every parameter is nullable and has no default, so callers must pass all thirteen.
 */
data class Note(var id: String?,
                var updateTime: Long?,
                var content: String?,
                var rootId: String?,
                var hideFlag: Boolean?,
                var deleteFlag: Boolean?,
                var title:String?,
                var taskType: Int?,
                var createTime: Long?,
                var msgType: Int?,
                var isNew: Boolean?,
                var timezone: String?,
                var createBy: Boolean?)
