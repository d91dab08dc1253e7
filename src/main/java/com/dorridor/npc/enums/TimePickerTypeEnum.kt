/*
 * Codes for the time picker's modes. desc is only a constructor parameter, so no property keeps
 * it.
 */
package com.dorridor.npc.enums

/**
 * UI界面中的时间选择状态
 */
enum class TimePickerTypeEnum(val typeCode: Int, desc: String) {
    SELECT_TIME_NEXT(0, "下一步操作"),
    SELECT_TIME_CONFIRM(1, "返回上一步操作"),
    SELECT_TIME_SEARCH(2, "Piece Library Search页面"),
    SELECT_END_REPEAT(3, "Calendar详情中EndRepeat"),
    SELECT_TIME_SAVE(4, "ChatC创建Calendar应用"),
    SELECT_TIME_SEARCH_FILE(5, "WorkBench-File搜索")
    ;
}
