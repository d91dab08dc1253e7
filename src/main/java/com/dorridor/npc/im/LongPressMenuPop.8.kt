package com.dorridor.npc.im

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.enums.LongPressSubMenuTypeEnum
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.getRealPoint
import com.dorridor.npc.extension.isShowBubbleTheme
import com.dorridor.npc.ui.miro.chat.MiroChatFragment
import com.dorridor.npc.util.UserHelper
import com.dorridor.npc.voip.module.AudioManagerUtil
import com.dorridor.npc.weight.pop.CommonPopupWindow
import navbar.NavBarHelper
import screen.ScreenUtil

class LongPressMenuPop(private val activity: BaseActivity) {

    private lateinit var mCommonPopupWindow: CommonPopupWindow
    private val TAG = this.javaClass.simpleName

    private lateinit var mRvLongPressMenu: RecyclerView


    private var mOpenSubMenuType: LongPressSubMenuTypeEnum = LongPressSubMenuTypeEnum.MAIN

    private var mEditMainBean: DBMessage? = null
    private var mItemAudioTextView: View? = null




    private var mTopicResultMessage: TopicResultMessage? = null
    private var mIsLike: Boolean = false
    private var mIsDislike: Boolean = false

    private var mIsShowMemoryChat = false

    private var mView: View? = null
    private var mShowY: Int = 0

    private var mMaxShowY: Int = 0
    private var mHideFlagBack: Boolean = false



    fun showImC(
        msg: DBMessage,
        itemTypeEnum: MainContentTypeEnum,
        view: View,
        isChatD: Boolean,
        isAssistant: Boolean,
        parentView: View?,
        itemAudioTextView: View?,
        isPreview: Boolean,
        isShowMediaUnion: Boolean,
        isToolbarAssistant: Boolean,
        channelType: Int,
        isThreadRoom: Boolean
    ) {
        val context = view.context
        mView = view
        mItemAudioTextView = itemAudioTextView
        val menuList = getShowExtendList(
            msg,
            isChatD,
            itemTypeEnum,
            isPreview,
            isShowMediaUnion,
            isAssistant = isAssistant,
            isToolbarAssistant = isToolbarAssistant,
            channelType = channelType,
            isThreadRoom = isThreadRoom
        )
        // With no entries no popup is shown, but mView and mItemAudioTextView have already been
        // replaced by this call's values.
        if(menuList.isEmpty()) return

        if (msg.type == MessageTypeEnum.AUDIO.typeCode && !TaskTypeEnum.isSecretChat(msg.sessionType) && channelType == 0) {
            val key = UserHelper.instance.audioEarLabel
            val string = context.getString(
                R.string.menu_chat_audio_ear
            )
            val audioLabel = DBManager.getSetting(key, string)
            // The setting defaults to the earpiece label, so an unset value takes this branch. A
            // stored value matching neither label leaves the menu text and audio routing
            // unchanged.
            if (audioLabel == context.getString(com.dorridor.npc.R.string.menu_chat_audio_ear)) {
                val speaker =
                    menuList.find { it == ExtendFunctionEnum.SPEAKER_MODE }
                // The label and icon are written onto the SPEAKER_MODE entry itself, so they are
                // set again on every show rather than relying on earlier values.
                speaker?.txtId = com.dorridor.npc.R.string.menu_chat_audio_ear
                speaker?.iconId = com.dorridor.npc.R.drawable.icon_im_long_press_menu_switched_s
                AudioManagerUtil.freshAudio(true)
                DBManager.addOrUpdateSetting(
                    UserHelper.instance.audioEarLabel,
                    context.getString(com.dorridor.npc.R.string.menu_chat_audio_ear)
                )
            } else if (audioLabel == context.getString(com.dorridor.npc.R.string.menu_chat_audio_speaker)) {
                val speaker =
                    menuList.find { it == ExtendFunctionEnum.SPEAKER_MODE }
                speaker?.txtId = R.string.menu_chat_audio_speaker
                speaker?.iconId = com.dorridor.npc.R.drawable.icon_im_long_press_menu_speaker
                AudioManagerUtil.freshAudio(false)
                DBManager.addOrUpdateSetting(
                    UserHelper.instance.audioEarLabel,
                    context.getString(R.string.menu_chat_audio_speaker)
                )
            }

            if (msg.sendByMe) {
                // A visible transcript view means the entry should offer to hide the text;
                // otherwise it offers conversion.
                if (null != mItemAudioTextView && mItemAudioTextView?.visibility == View.VISIBLE) {
                    menuList.forEach {
                        if (it.typecode == ExtendFunctionEnum.CONVERT_TO_TEXT.typecode)
                            it.txtId = R.string.setting_audio_translation_hide
                    }
                } else {
                    menuList.forEach {
                        if (it.typecode == ExtendFunctionEnum.CONVERT_TO_TEXT.typecode)
                            it.txtId = R.string.menu_chat_convert_to_text
                    }
                }
            } else {
                if (null != mItemAudioTextView && mItemAudioTextView?.visibility == View.VISIBLE) {
                    menuList.forEach {
                        if (it.typecode == ExtendFunctionEnum.CONVERT_TO_TEXT.typecode)
                            it.txtId = R.string.setting_audio_translation_hide
                    }
                } else {
                    menuList.forEach {
                        if (it.typecode == ExtendFunctionEnum.CONVERT_TO_TEXT.typecode)
                            it.txtId = R.string.menu_chat_convert_to_text
                    }
                }
            }
        }


        // The audio-only entries are dropped after relabelling, so the relabelling never needs to
        // check the message type again.
        if (msg.type != MessageTypeEnum.AUDIO.typeCode) {
            menuList.remove(ExtendFunctionEnum.CONVERT_TO_TEXT)
        }
        if (msg.type != MessageTypeEnum.AUDIO.typeCode || TaskTypeEnum.isSecretChat(msg.sessionType)) {
            menuList.remove(ExtendFunctionEnum.SPEAKER_MODE)
        }

        mEditMainBean = msg
        val typeNum = menuList.size
        initMenuData(menuList, msg.isShowBubbleTheme())
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        var popWidth = getPopWidth(typeNum)
        // Highlight on a message with a themeId needs PX_10 of extra width on top of the per-entry
        // width.
        if (menuList.any { item -> item == ExtendFunctionEnum.HIGHLIGHT && (mEditMainBean?.themeId ?: 0) > 0 }) {
            popWidth += activity.resources.getDimensionPixelOffset(R.dimen.PX_10)
        }
        val popHeight = getPopHeight(
            menuList, showMessageQuote = msg.themeId > 0, showParentMessage = isChatD
        )
        mRvLongPressMenu.layoutParams.height = popHeight
        mRvLongPressMenu.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        mCommonPopupWindow.width = popWidth

        // The popup opens PX_12 below the pressed view. maxShowY is the lowest top edge that keeps
        // it above the navigation bar, e.g. 2400 - 120 - 300 - 12 = 1968. A view ending at 2100
        // would give showY 2112, clamped to 1968.
        val showY = location[1] + view.height + activity.resources.getDimensionPixelOffset(R.dimen.PX_12)
        val maxShowY = activity.getRealPoint().y - NavBarHelper.getNavigationBarHeight(activity) - popHeight - activity.resources.getDimensionPixelOffset(R.dimen.PX_12)
        Logger.log(TAG, "location[1]:" + location[1] + " showY:" + showY + " maxShowY:" + maxShowY)

        // The computed positions are stored on the instance so they can be read after this call
        // returns.
        mShowY = showY
        mMaxShowY = maxShowY

        // The popup instance is reused, so it is reset to the first entry.
        mRvLongPressMenu.scrollToPosition(0)


        // Own messages and AI follow-up or smart-reply items anchor the popup's right edge at
        // PX_738. Others start at PX_12 from the left.
        val showGravityRight = msg.sendByMe || msg.type == MessageTypeEnum.AI_FOLLOW_UP.typeCode || msg.type == MessageTypeEnum.AI_SMART_REPLY_SUGGESTION.typeCode
        mCommonPopupWindow.showAtLocation(
            view, Gravity.NO_GRAVITY, if (showGravityRight) {
                activity.resources.getDimensionPixelOffset(R.dimen.PX_738) - popWidth
            } else {
                activity.resources.getDimensionPixelOffset(R.dimen.PX_12)
            }, showY.coerceAtMost(maxShowY)
        )


    }


    fun showMiroChat(
        view: View,
        msg: TopicResultMessage,
        isReceiveMsg: Boolean,
        isLike: Boolean,
        isDislike: Boolean,
        isTopicDetail: Boolean
    ) {
        mTopicResultMessage = msg
        mIsLike = isLike
        mIsDislike = isDislike

        mView = view

        // This flag is only ever set to true here; nothing in this method clears it.
        mIsShowMemoryChat = true

        val menuList = arrayListOf<ExtendFunctionEnum>()
        menuList.add(ExtendFunctionEnum.COPY)

        // Highlight needs a server message id and a message that did not fail, and is never
        // offered inside topic detail.
        if (!isTopicDetail && (!(msg.msgId.isNullOrEmpty()) && !msg.isFailed)) {
            menuList.add(ExtendFunctionEnum.HIGHLIGHT)
        }

        menuList.add(ExtendFunctionEnum.SHARE)

        if (isReceiveMsg) {
            if (!isTopicDetail) {
                menuList.add(ExtendFunctionEnum.BRANCH)
            }
            menuList.add(ExtendFunctionEnum.LIKE)
            menuList.add(ExtendFunctionEnum.DISLIKE)
        }
        menuList.add(ExtendFunctionEnum.DELETE)

        val typeNum = menuList.size

        initMenuData(menuList, false)

        val location = IntArray(2)
        // This uses window coordinates, unlike showImC, which uses screen coordinates.
        view.getLocationInWindow(location)
        // AI messages span the screen width minus PX_24 on each side. Other messages size the
        // popup by entry count.
        val popWidth = if (msg.type == MiroChatFragment.MessageType.AI_MESSAGE.type) {
            (ScreenUtil.getScreenWidth(view.context) - view.context.resources.getDimensionPixelOffset(
                R.dimen.PX_24
            ) * 2)
        } else {
            getPopWidth(typeNum)
        }

        val popHeight = getPopHeight(menuList)
        mRvLongPressMenu.layoutParams.height = popHeight
        mRvLongPressMenu.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        mCommonPopupWindow.width = popWidth
        val showY = location[1] + view.height + activity.resources.getDimensionPixelOffset(R.dimen.PX_20)
        val maxShowY = activity.getRealPoint().y - NavBarHelper.getNavigationBarHeight(activity) - popHeight - activity.resources.getDimensionPixelOffset(R.dimen.PX_20)
        Logger.log(TAG, "location[1]:" + location[1] + " showY:" + showY + " maxShowY:" + maxShowY)

        mShowY = showY
        mMaxShowY = maxShowY

        mRvLongPressMenu.scrollToPosition(0)


        mCommonPopupWindow.showAtLocation(
            view, Gravity.NO_GRAVITY, if (msg.type == MiroChatFragment.MessageType.User_Message.type) {
                (activity.resources.getDimensionPixelOffset(R.dimen.PX_680) - popWidth)
            } else {
                activity.resources.getDimensionPixelOffset(R.dimen.PX_24)
            }, showY.coerceAtMost(maxShowY)
        )
    }

    fun showWithExtendFList(
        msg: DBMessage,
        view: View,
        extendFList: MutableList<ExtendFunctionEnum>,
        isOpenFlagMenu: Boolean = false
    ) {
        if (extendFList.isEmpty()) {
            return
        }
        mEditMainBean = msg
        mHideFlagBack = isOpenFlagMenu

        val typeNum = extendFList.size

        initMenuData(extendFList)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // With the flag menu open, the width fits every flag style rather than the number of
        // entries passed in.
        val popWidth = getPopWidth(if (isOpenFlagMenu) FlagStyleTypeEnum.values().size else typeNum)


        mCommonPopupWindow.width = popWidth

        var showY = location[1] + view.height + activity.resources.getDimensionPixelOffset(R.dimen.PX_20)
        // The bottom limit subtracts the status bar height here, not the navigation bar height as
        // the other show methods do.
        val maxShowY = activity.getRealPoint().y - GlobalStatusHelper.INSTANCE.getStatusBarH(activity) - getPopHeight(
            extendFList, showMessageQuote = msg.themeId > 0
        ) - activity.resources.getDimensionPixelOffset(R.dimen.PX_20)

        if (showY > maxShowY) {
            showY = maxShowY
        }

        // The flag entries are added before the popup is shown, and the list is scrolled to
        // position 1 so the flag page is visible first.
        if (isOpenFlagMenu) {
            addFlagMenu()
            mRvLongPressMenu.scrollToPosition(1)
            mOpenSubMenuType = LongPressSubMenuTypeEnum.FLAG
        }

        // The popup is centred horizontally, e.g. (1080 - 600) / 2 = 240.
        mCommonPopupWindow.showAtLocation(
            view, Gravity.NO_GRAVITY, (activity.getRealPoint().x - popWidth) / 2, showY
        )
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the callbacks it
     * needs.
     */
    interface LongPressMenuClickListener {
        fun onClick(
            extendFunctionEnum: ExtendFunctionEnum,
            msg: DBMessage,
            isCloseResult: Boolean = false,
            flagStyleType: Int = 0
        ) {}
        fun onDismissCallBack() {}



    }


}
