/*
 * Three filters for the chat dashboard file list, each with a label resource and a selection flag.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 * All fields are var, so setting isSelected changes that single shared entry for every reader.
 */
enum class ChatDashboardFileFilterEnum(var typeCode:Int, var strResId:Int, var desc:String, var isSelected:Boolean) {
    DATE(0,R.string.workbench_filter_top_label_date, "时间",false),
    FROM(1,R.string.workbench_file_from_label, "发送者",false),
    SHAREDIN(2,R.string.workbench_filter_top_label_Share_In, "所在会话",false),
}
