package com.dorridor.npc.api.bean.model.memory

/**
 * @description :事件Model
 */
data class MemoMetaCalendarModel(
    val link: String? = null, //链接
    val calendarReference: MemoMetaCalendarReferenceModel? = null //日程引用
)
