package com.dorridor.npc.im

import android.app.Dialog
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.manager.TranslationTaskManager
import com.dorridor.npc.base.BaseActivity
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBAiAssistantManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChatBubbleThemeEnum
import com.dorridor.npc.extension.setAiAssistantHeadImageByDefault
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.util.ImHttpUtil
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import recyclerutil.RecyclerViewSetup

class LongPressMenuPop @JvmOverloads constructor(
    private val activity: BaseActivity,
) {
    private var mThemeAdapter: BindingAdapter? = null

    private var mEditMainBean: DBMessage? = null
    private var mIsLike = false
    private var mIsDislike = false
    private var mTopicResultMessage: TopicResultMessage? = null


    private fun pinMessage(popupWindow: LongPressMenuPop, it: Dialog) {
        popupWindow.pin()
        popupWindow.mHandleEnterDialog.cancel()
    }

    private fun deleteAllMessages(popupWindow: LongPressMenuPop, it: Dialog) {
        val messageList = ChatMsgModule.INSTANCE.getMediaUnionMsgList(App.getChatInfoData()?.relatedId, popupWindow.mEditMainBean?.localId) ?: mutableListOf()
        val recallReq = RecallReq().apply {
            fullName = AccountManager.getInstance().fullName
            taskType = popupWindow.mEditMainBean?.sessionType
            if (popupWindow.mEditMainBean?.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                groupId = popupWindow.mEditMainBean?.sessionId
            }
        }
        // Only messages whose status is SUCCESS go into the server request; messages that never
        // finished sending have nothing to delete on the server.
        recallReq.msgIdList.addAll(messageList.filter { message ->
            message.status == MessageSendStatusEnum.SUCCESS.statusCode
        }.map {
            it.msgId.orEmpty()
        })
        // If none of the merged messages were sent successfully, no local rows are removed here
        // either, but the dialog is still cancelled.
        if (recallReq.msgIdList.isNotEmpty()) {
            ApiRequestUtil.delMsg(recallReq, popupWindow.mEditMainBean?.channelType, popupWindow.activity) { bl ->
                if (bl) {
                    // The menu is hidden only when the server confirms, while the local removal
                    // below runs at once without waiting for that callback.
                    popupWindow.hide(ExtendFunctionEnum.DELETE_ALL)
                }
            }
            ChatMsgModule.INSTANCE.removeMediaUnion(App.getChatInfoData()?.relatedId, popupWindow.mEditMainBean?.localId)
            // Local rows are removed by localId, so unsent messages in the merged group are
            // removed too.
            DBManager.deleteMessageByLocalId(
                popupWindow.mEditMainBean?.sessionId,
                *messageList.map {
                    it.localId.orEmpty()
                }.toTypedArray()
            )
        }
        popupWindow.mHandleEnterDialog.cancel()
    }

    private fun remindToSave(popupWindow: LongPressMenuPop, it: Dialog) {
        ImHttpUtil.remindMemory(
            popupWindow.activity, popupWindow.mEditMainBean?.msgId,
            popupWindow.mEditMainBean?.sessionId
        )
        popupWindow.mHandleEnterDialog.cancel()
        popupWindow.hide(ExtendFunctionEnum.REMIND_TO_SAVE)
    }

    private fun recallMessage(popupWindow: LongPressMenuPop, it: Dialog) {
        popupWindow.recall(popupWindow.recallReq)
        popupWindow.mHandleEnterDialog.cancel()
    }

    private fun deleteMessage(popupWindow: LongPressMenuPop) {
        val recallReq = popupWindow.recallReq
        // In the assistant session, the request's id list is replaced with the id returned for
        // that session, but only when one is found. This changes the shared recallReq itself.
        if (!popupWindow.mEditMainBean?.sessionId.isNullOrEmpty() &&
            popupWindow.mEditMainBean?.sessionId == DBContactsManage.getDBAssistantId()) {
            val msgId = DBAiAssistantManager.getNeedDelSessionMsgId(
                popupWindow.mEditMainBean?.msgId,
                popupWindow.mEditMainBean?.createTime
            )
            if (!msgId.isNullOrEmpty()) {
                recallReq.msgIdList.clear()
                recallReq.msgIdList.add(msgId)
            }
        }
        // A message with a msgId is deleted on the server as well as locally. One without a msgId
        // exists only locally and is removed by localId.
        if (!popupWindow.mEditMainBean?.msgId.isNullOrEmpty()) {
            ChatMsgModule.INSTANCE.removeVoteInfoRequest(popupWindow.mEditMainBean?.msgId)
            // The server result is ignored, so local deletion goes ahead even if the request
            // fails.
            ApiRequestUtil.delMsg(recallReq, popupWindow.mEditMainBean?.channelType, popupWindow.activity) {
                // 静默删除
            }
            popupWindow.mHandleEnterDialog.cancel()
            // The pending translation task and its stored translation are cleared before the
            // message rows, keyed by the original msgId rather than the replaced assistant id.
            TranslationTaskManager.INSTANCE.clearTask(popupWindow.mEditMainBean?.msgId)
            DBManager.deleteTranslationByMsgId(popupWindow.mEditMainBean?.msgId)
            DBManager.deleteMessageByMsgId(
                popupWindow.mEditMainBean?.sessionId,
                *recallReq.msgIdList.toTypedArray()
            )
            popupWindow.hide(ExtendFunctionEnum.DELETE)
        } else {
            DBManager.deleteMessageByLocalId(
                popupWindow.mEditMainBean?.sessionId,
                popupWindow.mEditMainBean?.localId
            )
            popupWindow.mHandleEnterDialog.cancel()
            popupWindow.hide(ExtendFunctionEnum.DELETE)
        }
    }

    private fun bindMenuItem(onBind: BindingAdapter.BindingViewHolder) {
        val efe = onBind.m<ExtendFunctionEnum>()
        val ivIcon = onBind.findView<ImageFilterView>(R.id.iv_icon)
        val tvText = onBind.findView<TextView>(R.id.tv_text)

        // 重置样式
        ivIcon.roundPercent = 0f
        tvText.setTextColor(ContextCompat.getColor(onBind.l(), R.color.Brand_Deep))
        // 图标处理
        when(efe) {
            ExtendFunctionEnum.LIKE -> {
                ivIcon.setImageResource(
                    if (mIsLike) {
                        R.drawable.icon_im_long_press_menu_like1
                    } else {
                        efe.iconId
                    }
                )
            }

            ExtendFunctionEnum.DISLIKE -> {
                ivIcon.setImageResource(
                    if (mIsDislike) {
                        R.drawable.icon_im_long_press_menu_dislike1
                    } else {
                        efe.iconId
                    }
                )
            }

            ExtendFunctionEnum.HIGHLIGHT -> {
                ivIcon.setImageResource(
                    if (mTopicResultMessage?.isHighlight == true)
                        R.drawable.icon_im_long_press_menu_highlight_cancel
                    else
                        R.drawable.icon_im_long_press_menu_highlight
                )
                tvText.setText(
                    if (mTopicResultMessage?.isHighlight == true)
                        R.string.menu_chat_unhighlight
                    else
                        R.string.menu_chat_highlight
                )
            }

            ExtendFunctionEnum.PIN -> {
                // A pinned message shows the clear-pin icon, so the same item works as a toggle.
                if (mEditMainBean?.pinned == true) {
                    ivIcon.setImageResource(R.drawable.icon_im_long_press_menu_pin_clear)
                } else {
                    ivIcon.setImageResource(efe.iconId)
                }
            }

            ExtendFunctionEnum.DELETE -> {
                tvText.setTextColor(ContextCompat.getColor(onBind.l(), R.color.Brand_Red))
                ivIcon.setImageResource(efe.iconId)
            }

            ExtendFunctionEnum.ASK_AI -> {
                onBind.l().setAiAssistantHeadImageByDefault(
                    ivIcon,
                    drawable = R.drawable.icon_common_head_default
                )
                ivIcon.roundPercent = 1f
            }

            else -> ivIcon.setImageResource(efe.iconId)
        }
        // 字体处理
        if (efe == ExtendFunctionEnum.HIGHLIGHT && (mEditMainBean?.themeId ?: 0) > 0) {
            tvText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                onBind.l().resources.getDimension(R.dimen.SP_23)
            )
        } else {
            tvText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                onBind.l().resources.getDimension(R.dimen.SP_24)
            )
        }
        // 菜单名处理
        tvText.text = getMenuText(efe)
    }

    private fun menuDivider(divider: DefaultDecoration) {
        divider.l(ContextCompat.getColor(activity, R.color.Brand_Deep_3))
        divider.k(ContextCompat.getColor(activity, R.color.white_sixty))
        divider.n(activity.resources.getDimensionPixelOffset(R.dimen.PX_1))
    }

    private fun createThemeAdapter(rvTheme: RecyclerView) {
        // Two-column grid of bubble themes with a one-pixel divider.
        mThemeAdapter = RecyclerViewSetup.setup(
            RecyclerViewSetup.divider(
                RecyclerViewSetup.grid(rvTheme, 2)
            ) {
                l(ContextCompat.getColor(activity, R.color.long_press_menu_divider_color))
                n(activity.resources.getDimensionPixelOffset(R.dimen.PX_1))
            }
        ) {
            addType<ChatBubbleThemeEnum>(R.layout.item_long_press_theme)
            onBind {
                val chatBubbleType = m<ChatBubbleThemeEnum>()
                
                val llLongPressMenu = findView<View>(R.id.ll_long_press_menu)
                val ivOutJiaobiao = findView<ImageView>(R.id.iv_out_jiaobiao)
                val rlRightContent = findView<RelativeLayout>(R.id.rl_right_content)
                val tvContent = findView<TextView>(R.id.tv_content)
                val tvThemeName = findView<TextView>(R.id.tv_theme_name)
                val ivStyleTop = findView<ImageView>(R.id.iv_style_top)

                ivStyleTop.visibility = true.setGone()
                ivStyleTop.setImageResource(chatBubbleType.topIcon)

                // Only BOLD tints the arrow. Other themes set null so a tint from a reused view
                // does not carry over.
                ivOutJiaobiao.imageTintList =
                    if (chatBubbleType == ChatBubbleThemeEnum.BOLD) {
                        ContextCompat.getColorStateList(activity, R.color.im_c_bubble_style_bold_bg)
                    } else null
                ivOutJiaobiao.setImageResource(chatBubbleType.arrowsOutResId)
                rlRightContent.setBackgroundResource(chatBubbleType.bgOutFirstResId)
                tvThemeName.setText(chatBubbleType.nameResId)
                if (chatBubbleType.isBold) {
                    tvContent.setTypeface(null, Typeface.BOLD)
                } else {
                    tvContent.setTypeface(null, Typeface.NORMAL)
                }
                tvContent.setTextColor(ContextCompat.getColor(activity, chatBubbleType.getTextColor()))
                
                // Long presses on the bubble are forwarded to the item root so the root's handlers
                // also run. Returning false leaves the event unconsumed.
                rlRightContent.setOnLongClickListener {
                    llLongPressMenu.performLongClick()
                    return@setOnLongClickListener false
                }
                // Taps on the bubble are forwarded to the root so that the onFastClick below
                // handles them.
                rlRightContent.setOnClickListener {
                    llLongPressMenu.performClick()
                }
            }
            onFastClick(R.id.ll_long_press_menu) {
                val chatBubbleType = m<ChatBubbleThemeEnum>()
                // Only an invalidated message stops the request. A null message still falls
                // through to requestSetBubbleTheme.
                if (mEditMainBean?.isValid == false) {
                    Logger.d("LongPressMenuPop", "消息对象已经失效")
                    return@onFastClick
                }
                requestSetBubbleTheme(chatBubbleType.typeCode)
            }
        }
    }
}
