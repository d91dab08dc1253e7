/*
 * Each entry holds only the string resource for its menu label.
 */
package com.dorridor.npc.enums

import androidx.annotation.StringRes
import com.dorridor.npc.R

enum class NoteCMoreEnum(@StringRes val stringRes: Int) { //该页面的更多菜单
    NOTE_C_GO_ALL(R.string.note_show_all),
    NOTE_C_DELETE(R.string.common_btn_delete),
}
