package com.dorridor.npc.ui.sparks.constant

import android.graphics.Color

/**
 * 笔记进度状态 (progressState)：0 草稿，1 进行中，2 已完成；lineColor marks it in the calendar list
 */
enum class SparkProgressStateEnum(val typeCode: Int, val lineColor: Int, val desc: String) {
    DRAFT(0, Color.parseColor("#FFB020"), "Drafts"),
    IN_PROGRESS(1, Color.parseColor("#3B82F6"), "In Progress"),
    COMPLETED(2, Color.parseColor("#22C55E"), "Completed"),
    ;

    companion object {
        fun getLineColor(progressState: Int): Int {
            return (values().firstOrNull { it.typeCode == progressState } ?: DRAFT).lineColor
        }
    }
}
