package com.dorridor.npc.im

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import analytics.AgentTracker
import chatinfo.ChatTypeHelper
import com.drake.brv.BindingAdapter
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.audio.AudioEngineHolder
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.LogUtils
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.enums.LongPressSubMenuTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isLargeFile
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.sticker.StickerChannelTypeEnum
import com.dorridor.npc.im.sticker.StickerUtils
import com.dorridor.npc.im.util.ChatRoomViewUtil
import com.dorridor.npc.im.util.ImHttpUtil
import com.dorridor.npc.im.util.ShareMsgUtils
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.PreferenceKeys
import com.dorridor.npc.voip.module.AudioManagerUtil
import com.dorridor.npc.weight.pop.CommonPopupWindow

/**
 *
 * 长按消息菜单弹窗
 */
class LongPressMenuPop(
    private val activity: BaseActivity,
    private val mHasBottomInput: Boolean,
    private val mRootView: View?,// 根布局
    private var mIsShowDim: Boolean,// 是否显示暗色背景（默认false 为：不显示）
    private var mIsShowMemoryChat: Boolean = false, // 是否是记忆页面的聊天记录
    private var mViewPointBox: Rect?, private var mMarginLayoutParams: ViewGroup.MarginLayoutParams?,
) {

    /**
     * Lets a reused popup switch between memory-chat records and normal chat. Several branches
     * then pass an empty DBMessage.
     */
    fun setShowMemoryChat(showMemoryChat: Boolean) {
        mIsShowMemoryChat = showMemoryChat
    }

    // 点击事件
    private var mMenuClickListener: LongPressMenuClickListener? = null
    /**
     * The message the menu acts on. Branches read it again at click time, so it must be set before
     * the menu is shown.
     */
    private var mEditMainBean: DBMessage? = null
    /**
     * When non-null, DELETE skips the local confirm dialog and goes through the listener.
     */
    private var mTopicResultMessage: TopicResultMessage? = null
    /**
     * Must be initialized before any click; every dismiss in the handler uses it.
     */
    private lateinit var mCommonPopupWindow: CommonPopupWindow
    private var mMenuAdapter: BindingAdapter? = null
    private var mFlagStyleAdapter: BindingAdapter? = null
    /**
     * Set once the flag sub-menu has been opened from FOLLOW_UPS.
     */
    private var mIsFreshFlag: Boolean = false

    // 更多功能类型
    private var mOpenSubMenuType: LongPressSubMenuTypeEnum = LongPressSubMenuTypeEnum.NONE

    /**
     * 32dp converted to pixels once, at construction; this is the height added for the flag row.
     */
    private val FLAG_POP_HEIGHT = com.tamsiree.rxkit.b_2.dp2px(32f)

    /**
     * Dispatches a tapped menu item. Each branch closes the popup (dismiss or hide), opens a
     * confirm dialog, or opens the flag sub-menu. A null mEditMainBean gets past the validity
     * guard, but most branches then stop at their `?: return`.
     */
    private fun handleMenuItemClick(pop: LongPressMenuPop, holder: BindingAdapter.BindingViewHolder, position: Int) {
        val menuItem = holder.getModel<ExtendFunctionEnum>()
        // Only an object that reports isValid == false stops here; null compares as not false, so
        // a missing message is left to each branch.
        if (pop.mEditMainBean?.isValid == false) {
            LogUtils.d("LongPressMenuPop", "消息对象已经失效")
            return
        }
        when (menuItem) {
            ExtendFunctionEnum.FOLLOW_UPS -> {
                AgentTracker.Events.trackPressFlag(App.chatInfoData?.relatedId, pop.mEditMainBean?.msgId)
                // Needs an explicitly valid message, so a null bean records the tracking event but
                // never opens the flag row.
                if (pop.mEditMainBean?.isValid == true) {

                    pop.addFlagMenu()
                    pop.mFlagStyleAdapter?.notifyDataSetChanged()

                    // Grows the popup by one 32dp flag row before the sub-menu type is recorded;
                    // the type is also passed in directly.
                    pop.freshPopHeight(FLAG_POP_HEIGHT, 1, LongPressSubMenuTypeEnum.FLAG)
                    pop.mOpenSubMenuType = LongPressSubMenuTypeEnum.FLAG
                    pop.mIsFreshFlag = true
                }

            }

            ExtendFunctionEnum.HIGHLIGHT, ExtendFunctionEnum.LIKE, ExtendFunctionEnum.DISLIKE, ExtendFunctionEnum.BRANCH -> {
                // In memory-chat mode the listener gets a new empty DBMessage instead of
                // mEditMainBean, so handlers must not read message fields for these items.
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
                hide(menuItem)
            }

            ExtendFunctionEnum.DELETE_ALL -> {
                // With no network a toast is shown and the popup stays open.
                if (!isCheckNetworkToast(true)) {
                    return
                }
                val chatSessionId = App.chatInfoData?.relatedId
                // The delete-all confirmation appears only when this localId is part of a media
                // union in the current session's loaded list; otherwise the tap does nothing.
                if (ChatMsgModule.INSTANCE.isMediaUnionByExistListMsg(
                        chatSessionId, mEditMainBean?.localId
                    )
                ) {
                    pop.mHandleEnterDialog.showConfirmDialog(pop.activity.getString(R.string.chat_medias_del_all_confirm),
                        pop.activity.getString(R.string.menu_chat_delete_all),
                        positiveClick = { dialog ->
                            onDeleteAllConfirmed(pop, dialog)
                        })
                }
            }

            ExtendFunctionEnum.GO_TO_SOURCE -> {
                // Dismissed first so the popup closes even if sessionId, the bean or msgId is
                // missing and a later `?: return` fires.
                mCommonPopupWindow.dismiss()
                val sessionId = pop.mEditMainBean?.sessionId ?: return
                val taskTypeEnum =
                    TaskTypeEnum.getTaskTypeEnum((pop.mEditMainBean ?: return).sessionType)
                ChatInfoData(
                    sessionId, taskTypeEnum, TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    messageId = pop.mEditMainBean?.msgId ?: return,
                    msgCreateTime = pop.mEditMainBean?.createTime
                ).apply {
                    holder.context.chatToInfo(this)
                }
            }

            ExtendFunctionEnum.DELETE -> {
                val chatSessionId = App.chatInfoData?.relatedId
                // Media-union messages skip the confirm dialog and go straight to the listener,
                // and the popup is not dismissed here. This check must stay before the
                // topic-result check.
                if (ChatMsgModule.INSTANCE.isMediaUnionByExistListMsg(
                        chatSessionId, mEditMainBean?.localId
                    )
                ) {
                    mMenuClickListener?.onClick(menuItem, mEditMainBean ?: return)
                    return
                }

                // Topic-result entries have no real DBMessage, so an empty one is sent.
                if (pop.mTopicResultMessage != null) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }

                ChatRoomViewUtil.openDeleteMsgConfigDialog(pop.activity) {
                    onDeleteConfirmed(pop)
                }
            }

            ExtendFunctionEnum.PIN -> {
                // A null pinned flag counts as unpinned, so the dialog offers Pin. Text, button
                // label and colour all flip with isCancel.
                val isCancel = mEditMainBean?.pinned ?: false
                pop.mHandleEnterDialog.showConfirmDialog(
                    pop.activity.getString(if (isCancel) R.string.chat_unpin_msg_tip else R.string.chat_pin_this_message_confirm), pop.activity.getString(
                        if (isCancel) R.string.menu_chat_unpin else R.string.menu_chat_pin
                    ), if (isCancel) R.color.next_count_bg_color else R.color.base_color
                ) {
                    onPinConfirmed(pop, it)
                }
            }

            ExtendFunctionEnum.ASK_AI -> {
                // If no listener is set the popup stays open; if the bean is null, return runs
                // before dismiss, so the popup also stays open.
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.COPY -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }

                AgentTracker.Events.trackMsgFunc(
                    App.chatInfoData?.relatedId,
                    ChatTypeHelper.getChatType(App.chatInfoData?.taskTypeEnum?.taskTypeCode).typeStr,
                    "Copy Text")
                val selectTxt = MessageTextUtils.getPlainMessageText(holder.context, mEditMainBean)
                // A null plain text is copied as an empty string, which can still report success.
                val isCopySuccess: Boolean = MessageTextUtils.copyToClipboard(selectTxt ?: "", activity)
                if (isCopySuccess) {
                    showToastSuccess(pop.activity.getString(R.string.toast_copied))
                } else {
                    showToast(R.string.toast_copy_failed)
                }
                hide(ExtendFunctionEnum.COPY)
            }

            ExtendFunctionEnum.COPY_TO_CHAT -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.SELECT -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.FORWARD -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.FORWARD_ALL -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.REMIND_TO_SAVE -> {
                // Large files are refused with a toast and no confirm dialog.
                if (isLargeFile(mEditMainBean?.file?.size)) {
                    showToast(R.string.toast_select_large_file_remind_to_save)
                    hide(ExtendFunctionEnum.REMIND_TO_SAVE)
                    return
                }
                pop.mHandleEnterDialog.showConfirmDialog(pop.activity.getString(R.string.remind_to_save_hint), pop.activity.getString(R.string.remind_to_save), R.color.base_color, positiveClick = {
                    onRemindToSaveConfirmed(pop, it)
                })

            }

            // Only memory-chat records act on this item here; otherwise the popup is left as is.
            ExtendFunctionEnum.COPY_LINK -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
            }

            ExtendFunctionEnum.ADD -> {
                val params = mutableMapOf<String, Any?>()
                params["stickerId"] = pop.mEditMainBean?.sticker?.realStickerId
                params["stickerChannel"] = StickerChannelTypeEnum.STICKER_CHANNEL_FAVORITE.type
                StickerUtils.saveSticker(pop.activity, params)

                hide(ExtendFunctionEnum.COPY)
            }

            // Memory-chat mode sends an empty DBMessage even when mEditMainBean is null, so the
            // return below never fires in that mode.
            ExtendFunctionEnum.CONVERT_TO_TEXT -> {
                mMenuClickListener?.let {
                    it.onClick(
                        menuItem,
                        if (mIsShowMemoryChat) {
                            DBMessage()
                        } else {
                            mEditMainBean ?: return
                        }
                    )

                    // 通用消失
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.SHARE -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
                ShareMsgUtils.shareTxt(holder.context,
                    MessageTextUtils.getPlainMessageText(
                        holder.context,
                        mEditMainBean
                    ))
                hide(ExtendFunctionEnum.SHARE)
            }

            ExtendFunctionEnum.DOWNLOAD -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
            }

            ExtendFunctionEnum.OUTPUT_DOWNLOAD -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
            }

            ExtendFunctionEnum.VISIBLE_TO_CHAT -> {
                // The popup and soft keyboard are closed before the listener runs, even if the
                // bean turns out to be null.
                mCommonPopupWindow.dismiss()

                RxKeyboardTool.hideSoftInput(pop.activity)

                mMenuClickListener?.onClick(menuItem, mEditMainBean ?: return)
            }

            ExtendFunctionEnum.SAVE_TO_MEMORY -> {
                if (isLargeFile(mEditMainBean?.file?.size)) {
                    showToast(R.string.toast_select_large_file_docs_and_images)
                    hide(ExtendFunctionEnum.SAVE_TO_MEMORY)
                    return
                }
                // Saves exactly one message; a null msgId returns before any request and before
                // hide.
                ImHttpUtil.saveToMemory(
                    activity,
                    sessionId = mEditMainBean?.sessionId,
                    msgIds = arrayOf(mEditMainBean?.msgId ?: return)
                )
                hide(ExtendFunctionEnum.SAVE_TO_MEMORY)

            }

            ExtendFunctionEnum.VIEW_INFO -> {
                mMessageInfoDialog.show(mEditMainBean?.msgId)
                hide(ExtendFunctionEnum.VIEW_INFO)
            }

            ExtendFunctionEnum.SMART_REPLY -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.SPEAKER_MODE -> {
                // The stored setting holds the label the menu currently shows, which is the mode a
                // tap will switch to. The default is the speaker label, so with no stored value
                // speaker mode starts off. Labels are compared as localized strings: after a
                // language change the stored text may match neither branch, and then nothing
                // toggles but the listener still runs.
                val speakerLabel =
                    DBManager.getSetting(
                        PreferenceKeys.audioEarLabel,
                        holder.context.getString(R.string.menu_chat_audio_speaker)
                    )
                // Showing "ear" means speaker mode is on: turn it off, then show "speaker" again.
                if (speakerLabel == holder.context.getString(R.string.menu_chat_audio_ear)) {
                    showToast(
                        R.string.toast_speaker_mode_off,
                        R.drawable.ico_tips_switched
                    )
                    AudioManagerUtil.freshAudio(false)
                    AudioEngineHolder.getInstance().setSpeakerMode(false)
                    DBManager.addOrUpdateSetting(
                        PreferenceKeys.audioEarLabel,
                        holder.context.getString(R.string.menu_chat_audio_speaker)
                    )
                    (mMenuAdapter?.models?.get(holder.modelPosition) as ExtendFunctionEnum).txtId =
                        R.string.menu_chat_audio_speaker
                    (mMenuAdapter?.models?.get(holder.modelPosition) as ExtendFunctionEnum).iconId =
                        R.drawable.icon_im_long_press_menu_speaker
                    mMenuAdapter?.notifyDataSetChanged()
                } else if (speakerLabel == holder.context.getString(R.string.menu_chat_audio_speaker)) {
                    showToast(
                        R.string.toast_speaker_mode_on,
                        R.drawable.ico_tips_speaker
                    )
                    AudioManagerUtil.freshAudio(true)
                    AudioEngineHolder.getInstance().setSpeakerMode(true)
                    DBManager.addOrUpdateSetting(
                        PreferenceKeys.audioEarLabel,
                        holder.context.getString(R.string.menu_chat_audio_ear)
                    )
                    (mMenuAdapter?.models?.get(holder.modelPosition) as ExtendFunctionEnum).txtId =
                        R.string.menu_chat_audio_ear
                    (mMenuAdapter?.models?.get(holder.modelPosition) as ExtendFunctionEnum).iconId =
                        R.drawable.icon_im_long_press_menu_switched_s
                    mMenuAdapter?.notifyDataSetChanged()
                }

                // Runs after either toggle branch, so the listener also sees unmatched labels.
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }


            ExtendFunctionEnum.TRANSLATION -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.TRANSLATION_FOR_OTHERS -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.MEMORY_CHAT_HIGHLIGHT_POST -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
            }

            ExtendFunctionEnum.ADD_TO_CO_MEMORY -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.VOTE -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.STOP_POLL -> {
                // Sent even if msgId is null; the result is handled inside ImHttpUtil.
                ImHttpUtil.stopPoll(mEditMainBean?.msgId, pop.activity)
                hide(ExtendFunctionEnum.STOP_POLL)
            }

            ExtendFunctionEnum.REPLY -> {
                if (mIsShowMemoryChat) {
                    mCommonPopupWindow.dismiss()
                    mMenuClickListener?.onClick(menuItem, DBMessage())
                    return
                }
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.THREAD -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.EDIT -> {
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }

            ExtendFunctionEnum.RECALL -> {
                pop.mHandleEnterDialog.showConfirmDialog(
                    pop.activity.getString(R.string.chat_recall_this_message_confirm),
                    pop.activity.getString(R.string.men_chat_revoke)
                ) {
                    onRecallConfirmed(pop, it)
                }
            }


            else -> {
                // Items without their own branch go to the listener with the real message and
                // close the popup only when both are present.
                mMenuClickListener?.let {
                    it.onClick(menuItem, mEditMainBean ?: return)
                    mCommonPopupWindow.dismiss()
                }
            }
        }
    }
}
