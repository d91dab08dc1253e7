package com.dorridor.npc.ui.simple

import android.app.Dialog
import android.content.Context
import com.dorridor.npc.R

/**
 * 编辑弹窗演示：弹出富文本编辑器
 */
class EditorDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_simple_editor)
    }

    fun showDialog() {
        if (!isShowing) show()
    }
}
