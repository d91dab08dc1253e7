// The options of the AI assistant editor's attachment panel: label and icon of each.
package com.dorridor.npc.ui.output.chat.editor

import com.dorridor.npc.R

enum class AttachmentOption(val nameResId: Int, val iconResId: Int) {
    MEMORY(R.string.tag_memory, R.drawable.icon_bottom_more_ai_memory),
    QUICK_PROMPT(R.string.memory_co_new_prompt, R.drawable.icon_bottom_more_ai_prompt),
    WORK_GENERATOR(R.string.spark_detail_ai_edit_add_prompt, R.drawable.icon_bottom_more_ai_repeat),
    UPLOAD_FILES(R.string.common_select_up_files, R.drawable.icon_bottom_more_file),
    CAMERA(R.string.common_btn_camera, R.drawable.icon_bottom_more_camera),
    ALBUM(R.string.common_album, R.drawable.icon_bottom_more_album),
    FILES(R.string.miro_attach_files, R.drawable.icon_bottom_more_file),
    MEMO(R.string.memory_add_source_memo, R.drawable.icon_bottom_more_spark),
    CHOOSE_MEMOS(R.string.memory_add_source_memo, R.drawable.icon_bottom_more_spark),
    VIEW_LOCATION(R.string.view_location, R.drawable.icon_bottom_more_location),
}
