package com.dorridor.npc.im.broadcast.dialog

import com.dorridor.npc.R

/**
 * What a placeholder inserted into a broadcast message stands for: each recipient's full, first or last name.
 * typeStr names it in the editor and the picker; bottomHint, where given, explains it under the picker.
 */
enum class InsertTypeEnum(val typeCode: Int, val typeStr: Int, val bottomHint: Int?) {
    FULL_NAME(0, R.string.broadcast_full_name, null),
    FIRST_NAME(1, R.string.contacts_first_name, R.string.broadcast_first_name_bottom_hint),
    LAST_NAME(2, R.string.contacts_last_name, R.string.broadcast_last_name_bottom_hint);
}
