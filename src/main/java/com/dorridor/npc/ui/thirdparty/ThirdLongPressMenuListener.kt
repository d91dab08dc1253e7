/*
 * Handles the long-press menu's callbacks for the chat channel fragment. A menu click first hides
 * the menu and only then runs the chosen extended function on the message. Dismissal restores
 * dragging, resizes the dialog-style host activity, and clears the fragment's menu-shown flag
 * after a short delay.
 */
package com.dorridor.npc.ui.thirdparty

import app.binding.ThirdChatChannelBinding
import screen.ScreenUtil
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.im.LongPressMenuPop
import com.dorridor.npc.im.chat.ChatDetailActivityForDialog

/**
 * 长按后弹窗 回调处理
 */
class ThirdLongPressMenuListener(private val fragment: ThirdChatChannelFragment) :
    LongPressMenuPop.LongPressMenuClickListener {

    override fun onClick(
        extendFunctionEnum: ExtendFunctionEnum,
        msg: DBMessage,
        isCloseResult: Boolean,
        flagStyleType: Int
    ) {
        // The function runs in the hide callback, so the action only happens after the menu is
        // gone.
        fragment.hideLongPressMenu { notifyExtendFunctionSuccess(fragment, extendFunctionEnum, msg, flagStyleType) }
    }

    override fun onDismissCallBack() {
        // Dragging comes back only when the fragment is not in select mode.
        fragment.setEnabledDragging(!fragment.isInSelectMode, true)
        if (fragment.requireActivity() is ChatDetailActivityForDialog) {
            // The height is set to the screen height minus the PX_85 dimension; for example, if
            // that dimension resolves to 100 px on a 2400 px screen, the value passed is 2300.
            val offsetY = fragment.resources.getDimensionPixelSize(R.dimen.PX_85)
            val chatDetailActivityForDialog = fragment.requireActivity() as ChatDetailActivityForDialog
            val screenHeight = ScreenUtil.getScreenHeight(chatDetailActivityForDialog)
            chatDetailActivityForDialog.setHeightByPercentage(screenHeight - offsetY)
        }
        val mBinding = fragment.binding!! as ThirdChatChannelBinding
        // The flag is cleared only after 300 ms, and not at all if the fragment is destroyed in
        // the meantime.
        mBinding.swipeRoot.postDelayed({ resetLongPressMenuFlag(fragment) }, 300)
    }

    companion object {
        /**
         * 点击扩展功能的回调处理
         */
        private fun notifyExtendFunctionSuccess(
            fragment: ThirdChatChannelFragment,
            extendFunction: ExtendFunctionEnum,
            message: DBMessage,
            flagStyleType: Int
        ) {
            fragment.onExtendFunctionSuccess(extendFunction, message, flagStyleType)
        }

        /**
         * 重置弹窗标记
         */
        private fun resetLongPressMenuFlag(fragment: ThirdChatChannelFragment) {
            if (fragment.isDestroy()) {
                return
            }
            fragment.mIsShowPressMenuPop = false
        }
    }
}
