/*
 * Raises the soft keyboard for the dialog's bottom editor 100 ms after the success callback,
 * posted on that editor's view.
 */
package com.dorridor.npc.im.broadcast.dialog

import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.common.view.interfaces.BaseSuccessListener

/**
 * 成功回调后延迟弹出软键盘
 * */

class SoftInputShowListener(private val dialog: BroadcastMessageDialog) : BaseSuccessListener {
    override fun onSuccessListener() {
        dialog.mEtBottomInsert.postDelayed({
            RxKeyboardTool.showSoftInput(dialog.activity, dialog.mEtBottomInsert)
        }, 100)
    }

}
