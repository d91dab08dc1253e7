package com.dorridor.npc.ui.sparks.constant

/**
 * 自定义笔记本的类型 (customNoteBookType): a notebook made from a template gets its own empty state.
 */
enum class SparkGroupCustomTypeEnum(val typeCode: Int, val desc: String) {
    NONE(0, "自定义"),
    TRAVEL_PLANS(1, "Travel Plans"),
    PROJECT_NOTES(2, "Project Notes"),
}
