package com.dorridor.npc.im

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import chat.media.TranslationMsgUtils
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.msg.ChatPageLongPressMenu
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.base.BaseActivity
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.enums.LongPressSubMenuTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getAiAssistantAskName
import com.dorridor.npc.extension.getRecallReq
import com.dorridor.npc.extension.getViewLineHeight
import com.dorridor.npc.extension.subListLength
import com.dorridor.npc.im.dialog.MessageInfoDialog
import com.dorridor.npc.weight.dialog.HandleEnterDialog

class LongPressMenuPop {
    private val activity: BaseActivity
    private var mEditMainBean: DBMessage? = null
    private var mIsFreshFlag = false
    private var mIsFreshTheme = false
    private var mTopicResultMessage: TopicResultMessage? = null

    private var mOpenSubMenuType = LongPressSubMenuTypeEnum.ALL

    private val TAG = LongPressMenuPop::class.java.simpleName.toString()

    private val HIGHLINGHT_POP_HIGHT = Utils.DP2PX(104)
    private val HIGHLINGHT_POP_HIGHT_MAX = Utils.DP2PX(144)
    private lateinit var mRvLongPressMenu: RecyclerView
    private lateinit var mPageAdapter: BaseModuleAdapter<ChatPageLongPressMenu>

    private fun freshPopHeight(height: Int, position: Int, subMenu: LongPressSubMenuTypeEnum) {
        val layoutParams = mRvLongPressMenu.layoutParams
        // Unchanged height: only third-party channels still need a refresh
        if (layoutParams.height == height) {
            if (!ChannelTypeEnum.isThirdChannel(mEditMainBean?.channelType)) {
                return
            }
        }

        layoutParams.height = height
        mRvLongPressMenu.layoutParams = layoutParams
        // When position is 0 and the theme submenu is open, nothing is rebound or scrolled after
        // the resize.
        if (position != 0 || mOpenSubMenuType != LongPressSubMenuTypeEnum.THEME) {
            // Posted so the rebind and scroll run after the new height has been laid out.
            mRvLongPressMenu.post {
                when (subMenu) {
                    LongPressSubMenuTypeEnum.THEME -> {
                        // In the theme branch the item is rebound only when mIsFreshFlag is set;
                        // the flag branch checks mIsFreshTheme instead.
                        if (mIsFreshFlag) mPageAdapter.notifyItemChanged(position)
                        mRvLongPressMenu.smoothScrollToPosition(position)
                    }
                    LongPressSubMenuTypeEnum.FLAG -> {
                        if (mIsFreshTheme) mPageAdapter.notifyItemChanged(position)
                        mRvLongPressMenu.smoothScrollToPosition(position)
                    }
                    else -> mPageAdapter.notifyItemChanged(position)
                }
            }
        }
    }


    private fun getHighlinghttPopHeight(size: Int): Int {
        // Up to 10 items use the shorter height; 11 or more use the taller one.
        return if (size <= 10) {
            HIGHLINGHT_POP_HIGHT
        } else {
            HIGHLINGHT_POP_HIGHT_MAX
        }
    }


    /**
     * Dialogs are built only on first use.
     */
    private val mHandleEnterDialog by lazy {
        HandleEnterDialog(activity)
    }
    private val mMessageInfoDialog by lazy {
        MessageInfoDialog(activity)
    }

    /**
     * The default msg is read at each call, so it follows the current mEditMainBean. PIN,
     * HIGHLIGHT and TRANSLATION labels flip with the current state.
     */
    private fun getMenuText(
        efe: ExtendFunctionEnum, msg: DBMessage? = mEditMainBean
    ): String {
        return if (efe == ExtendFunctionEnum.ASK_AI) {
            getAiAssistantAskName(activity)
        } else {
            val id = when (efe) {
                ExtendFunctionEnum.PIN -> {
                    if (msg?.pinned == true) {
                        R.string.menu_chat_unpin
                    } else {
                        R.string.menu_chat_pin
                    }
                }

                ExtendFunctionEnum.HIGHLIGHT -> {
                    // The highlight label comes from mTopicResultMessage, not from msg.
                    if (mTopicResultMessage?.isHighlight == true) {
                        R.string.menu_chat_unhighlight
                    } else {
                        R.string.menu_chat_highlight
                    }
                }

                ExtendFunctionEnum.TRANSLATION -> {
                    // 检查翻译显示状态
                    val translation = DBManager.getTranslation(msg?.msgId)
                    val translationText = TranslationMsgUtils.getShowTranslation(msg, translation)
                    // A translation being shown offers "hide"; an empty one offers "translate".
                    if (!TextUtils.isEmpty(translationText)) {
                        R.string.menu_chat_translation_hide
                    } else {
                        R.string.menu_chat_translation
                    }
                }

                else -> {
                    efe.txtId
                }
            }
            activity.getString(id)
        }

    }

    //计算菜单高度
    private fun getPopHeight(
        extendFList: MutableList<ExtendFunctionEnum>,
        isHighlighted: Boolean = false,
        isChatD: Boolean = false,
        msg: DBMessage? = mEditMainBean,
    ): Int {
        val size = extendFList.size
        val leavel = size % 5
        // Rows hold five items, so this rounds up: 12 items give 2 full rows plus 1 for the
        // remainder, 3 rows in all.
        var estimatedHeight = size / 5 + if (leavel > 0) 1 else 0
        var popHeight = activity.resources.getDimensionPixelOffset(R.dimen.PX_26)
        for (i in 0 until estimatedHeight) {
            // Every row after the first adds a PX_1 divider on top of the fixed PX_114 row height.
            val lineHeight = activity.resources.getDimensionPixelOffset(R.dimen.PX_114) +
                    (if (i > 0) activity.resources.getDimensionPixelOffset(R.dimen.PX_1) else 0)
            val from = i * 5
            var maxHeight = 0
            extendFList.subListLength(from, 5)?.forEach {
                val menuText = getMenuText(it, msg)
                val textViewHeight = getViewLineHeight(
                    menuText,
                    activity.resources.getDimensionPixelOffset(R.dimen.PX_120),
                    activity.resources.getDimension(R.dimen.PX_24)
                )
                Logger.log(
                    TAG,
                    "计算长按菜单文本显示高度: " + textViewHeight + "   text：" + menuText + "    from:" + from
                )
                if (textViewHeight > maxHeight) {
                    maxHeight = textViewHeight
                }
            }
            // A row is as tall as its tallest label, so one label wrapping to extra lines makes
            // the whole row taller.
            popHeight += lineHeight + maxHeight
        }
        return popHeight
    }


    /**
     * Width is capped at five columns: 3 items give 3 × PX_120 + PX_88, and 8 items give 5 ×
     * PX_120 + PX_88.
     */
    private fun getPopWidth(size: Int): Int {
        // The float sum is truncated toward zero by toInt.
        return ((if (size > 5) 5 else size) * activity.resources.getDimension(R.dimen.PX_120) + activity.resources.getDimension(
            R.dimen.PX_88
        )).toInt()
    }

    private fun getRecallReq(): RecallReq {
        return getRecallReq(mEditMainBean)
    }
}
