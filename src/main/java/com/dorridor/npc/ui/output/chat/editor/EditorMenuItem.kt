// The entries of the AI editor's attach menu: label and icon of each.
package com.dorridor.npc.ui.output.chat.editor

import com.dorridor.npc.R

enum class EditorMenuItem(val nameResId: Int, val iconResId: Int) {
    DEEP_RESEARCH(R.string.memory_co_new_prompt, R.drawable.icon_bottom_more_ai_prompt),
    CHOOSE_SOURCE(R.string.manage_memory_source, R.drawable.icon_bottom_more_ai_memory),
    UPLOAD_FILES(R.string.common_select_up_files, R.drawable.icon_bottom_more_file),
    CHAT(R.string.ai_boost_chats, R.drawable.icon_bottom_more_ai_chat),
    MEMO(R.string.memory_add_source_memo, R.drawable.icon_bottom_more_spark),
    CAMERA(R.string.common_btn_camera, R.drawable.icon_bottom_more_camera),
    ALBUM(R.string.common_album, R.drawable.icon_bottom_more_album),
    FILES(R.string.miro_attach_files, R.drawable.icon_bottom_more_file),
    VIEW_LOCATION(R.string.view_location, R.drawable.icon_bottom_more_location),
}
