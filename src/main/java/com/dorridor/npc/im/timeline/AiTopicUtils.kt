/*
 * Chooses which row layout each timeline item uses and fills those rows with topic headers, task
 * titles and chat messages. addTimelineType registers three model types on a BRV BindingAdapter.
 * Header and title rows get one fixed layout each, while message rows pick a layout per item from
 * the notify type, message type and sender of the attached DBMessage. onBindAdapter then branches
 * on the model class and looks up view ids from those layouts, so the adapter must have been set
 * up with addTimelineType first. Message rows read their neighbouring models from the same adapter
 * before handing off to ImMessageUtil.showMessage.
 */
package com.dorridor.npc.im.timeline

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.extension.getViewNameBySessionOrContact
import com.dorridor.npc.extension.isEnterprise
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.view.setGone
import com.dorridor.npc.extension.setVisible
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.image.CombineImageLayout

import app.base.ChatCallback

import navbar.NavBarHelper

object AiTopicUtils {
    fun addTimelineType(bindingAdapter: BindingAdapter) {
        bindingAdapter.addType<TopicHeaderModel>(
            R.layout.item_ai_assist_topic_header
        )

        bindingAdapter.addType<TopicTitleModel>(
            R.layout.item_ai_assist_topic_tasktitle
        )

        // BRV runs this lambda with the TimelineMessageModel as receiver, so isFooter and info are
        // that item's fields and the returned layout id picks the view type.
        bindingAdapter.addType<TimelineMessageModel> { _ ->
            if(isFooter){
                R.layout.item_ai_topic_footer
            } else {
                val msg = info
                if (msg != null) {

                    // Notify types are checked before message types, so a recalled PICTURE message
                    // still gets the recall layout.
                    if (msg.notifyType == NotifyTypeEnum.MSG_RECALL.typeCode) {
                        R.layout.item_main_chat_recall

                    } else if ((msg.notifyType == NotifyTypeEnum.GROUP_THREAD_JOIN.typeCode)
                        || (msg.notifyType == NotifyTypeEnum.GROUP_THREAD_BACK.typeCode)
                    ) {
                        R.layout.item_main_thread_door
                    }
                    // 智能通话
                    else if (msg.notifyType == NotifyTypeEnum.CALL_CHAT_HISTORY.typeCode) {
                        R.layout.item_main_hint
                    }
                    else {
                        // 回复消息展示
                        if (msg.type == MessageTypeEnum.TXT.typeCode && msg.replyMsg != null) {
                            if (msg.isTranslated && msg.verifyStatus == 0) {
                            if (msg.sendByMe) {
                                R.layout.item_chat_out_reply_new
                            } else {
                                R.layout.item_chat_receive_reply_new
                            }
                            } else if (msg.sendByMe) {
                                R.layout.item_chat_out_txt
                            } else {
                                R.layout.item_chat_receive_txt
                            }
                        }
                        // 无效消息
                        else if (!MessageTypeEnum.getMessageTypeEnum(msg.type).isValid()) {
                            if (msg.sendByMe) {
                                R.layout.item_chat_out_txt
                            } else {
                                R.layout.item_chat_receive_txt
                            }
                        }
                        // 文本消息
                        else if (msg.type == MessageTypeEnum.TXT.typeCode) {
                            if (msg.sendByMe) {
                                R.layout.item_chat_out_txt
                            } else {
                                R.layout.item_chat_receive_txt
                            }
                        }
                        // 图片消息
                        else if (msg.type == MessageTypeEnum.PICTURE.typeCode || msg.type == MessageTypeEnum.VIDEO.typeCode) {
                            if (msg.sendByMe) {
                                R.layout.item_chat_out_picture
                            } else {
                                R.layout.item_chat_receive_picture
                            }
                        }
                        // 语音消息
                        else if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
                            if (msg.sendByMe) {
                                R.layout.item_chat_out_audio
                            } else {
                                R.layout.item_chat_receive_audio
                            }
                        }
                        // 交流记录
                        else if (msg.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                            if (msg.sendByMe) {
                                R.layout.item_chat_out_transcript
                            } else {
                                R.layout.item_chat_receive_transcript
                            }
                        }
                        else if (msg.type == MessageTypeEnum.NOTE.typeCode
                            || msg.type == MessageTypeEnum.CONTACT.typeCode
                            || msg.type == MessageTypeEnum.REMINDER.typeCode
                            || msg.type == MessageTypeEnum.DIGEST.typeCode
                            || msg.type == MessageTypeEnum.EMAIL.typeCode
                        ) {
                            if (msg.sendByMe) {
                                R.layout.item_chat_out_app
                            } else {
                                R.layout.item_chat_receive_app
                            }
                        }
                        else if (msg.type == MessageTypeEnum.THREAD.typeCode) {
                            // Thread quotes, FAQ, notify and team-group rows use one layout
                            // whatever sendByMe is.
                            R.layout.item_thread_quote
                        }
                        //FAQ
                        else if (msg.type == MessageTypeEnum.BOT_FAQ.typeCode) {
                            R.layout.item_chat_receive_txt
                        }
                        //名片
                        else if (msg.type == MessageTypeEnum.BUSINESS_CARD.typeCode) {
                            if (msg.sendByMe) R.layout.item_chat_out_contact_card
                            else R.layout.item_chat_receive_contact_card
                        }
                        else if (msg.type == MessageTypeEnum.ATTACHMENT.typeCode) {
                            if (msg.sendByMe) R.layout.item_chat_out_word
                            else R.layout.item_chat_receive_word
                        }
                        else if (msg.type == MessageTypeEnum.NOTIFY.typeCode) {
                            R.layout.item_main_hint
                        }
                        else if (msg.type == MessageTypeEnum.VERIFICATION_TXT.typeCode) {
                            if(msg.sendByMe) R.layout.item_chat_out_app
                            else R.layout.item_chat_receive_app
                        }
                        else if (msg.type == MessageTypeEnum.POLL.typeCode) {
                            if(msg.sendByMe) R.layout.item_chat_out_poll
                            else R.layout.item_chat_receive_poll
                        }
                        else if(msg.type == MessageTypeEnum.LOCATION.typeCode){
                            if(msg.sendByMe) R.layout.item_chat_out_location
                            else R.layout.item_chat_receive_location
                        }
                        else if (msg.type == MessageTypeEnum.TANKA_TEAM_GROUP.typeCode) {
                            R.layout.item_chat_receive_tanka_team_test_group
                        }
                        // 未知类型消息
                        else {
                            if (msg.sendByMe) {
                                R.layout.item_chat_out_txt
                            } else {
                                R.layout.item_chat_receive_txt
                            }
                        }
                    }
                } else R.layout.item_chat_out_txt
            }
        }
    }

    /**
     * Binds one row after its layout has been chosen by addTimelineType. Each of the three model
     * branches finds only the view ids of its own layouts.
     */
    fun onBindAdapter(holder : BindingAdapter.BindingViewHolder, context : Context, chatDelegate: ChatCallback) {
        val model: Any? = holder.getModel()
        // Select mode is read once per bind, and only title rows use it.
        val selectMode: Boolean = chatDelegate.isInSelectMode()
        if (model is TopicHeaderModel) {
            val titleTv: TextView = holder.findView(R.id.tv_title)
            val iv_love: ImageView = holder.findView(R.id.iv_love)
            val timeTv: TextView = holder.findView(R.id.tv_time)
            val summaryTv: TextView = holder.findView(R.id.tv_summary)
            model.let {
                titleTv.text = it.title
                iv_love.setGone(it.isLove ?: false)
                summaryTv.text = it.summary
                // Missing dates are passed as 0, so a header with neither date still formats a
                // range instead of failing on null.
                timeTv.text = TimeFormatUtil.formatDateRangeAbbreviated(it.fromDate ?: 0, it.toDate ?: 0, context)
            }
        } else if (model is TopicTitleModel) {
            val timelineTitleModel = model
            // Title rows with a null relatedId are left unbound, so their views keep whatever a
            // recycled holder last showed.
            if (timelineTitleModel.relatedId != null) {
                val ll_bg: LinearLayout = holder.findView(R.id.ll_bg)
                ll_bg.setBackgroundResource(R.drawable.sp_bg_both_d)
                val v_task_title_top_space: View = holder.findView(R.id.v_task_title_top_space)
                v_task_title_top_space.setGone(true)
                val v_task_title_left_timeline: View = holder.findView(R.id.v_task_title_left_timeline)
                v_task_title_left_timeline.setGone(true)
                val fl_task_title_select: FrameLayout = holder.findView(R.id.fl_task_title_select)
                val iv_task_title_select: ImageView = holder.findView(R.id.iv_task_title_select)
                fl_task_title_select.setGone(selectMode)
                val selectedItem = SelectStatusEnum.UNSELECTED
                iv_task_title_select.setImageResource(selectedItem.iconId)
                iv_task_title_select.setVisible(!(selectedItem == SelectStatusEnum.SELECTED_NO))
                val tv_task_title: TextView = holder.findView(R.id.tv_task_title)
                val ivHeadPhoto: CombineImageLayout = holder.findView(R.id.iv_head_photo)
                val ivExpand: ImageView = holder.findView(R.id.iv_task_title_zhedie)
                // A locked session shows the lock icon in place of the expand arrow, whatever the
                // value of itemExpand.
                if (ChatLockUtil.isLocked(timelineTitleModel.relatedId)) {
                    ivExpand.setImageResource(R.mipmap.ico_chatd_suo)
                } else {
                    ivExpand.setImageResource(if (timelineTitleModel.itemExpand) R.drawable.icon_flow_up else R.drawable.icon_flow_down)
                }
                val taskType = timelineTitleModel.taskType
                // Without a taskType, the title text and avatar are not set. The code converts
                // taskType with toInt before comparing it with TaskTypeEnum codes.
                if (taskType != null) {
                    val type = taskType.toInt()
                    val name = getViewNameBySessionOrContact(timelineTitleModel.relatedId)
                    tv_task_title.text = name
                    if (type == TaskTypeEnum.TASK_NPC.taskTypeCode) {
                        ivHeadPhoto.showHead(type, timelineTitleModel.headImgThumbnailUrl)
                    }
                    //单聊主动联系头像也用单聊
                    else if (type == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode || type == TaskTypeEnum.TASK_BOT.taskTypeCode) {
                        // Chat-single and bot tasks take the avatar thumbnail only from a stored
                        // contact that isValid. Otherwise the UrlBean carries just the name.
                        var dbContact: DBContact? = DBManager.getDBContactById(timelineTitleModel.relatedId, false, false)
                        var imgurl = if (dbContact != null && dbContact.isValid) {
                            dbContact.avatarThumbnail
                        } else {
                            null
                        }
                        val url = UrlBean(imgurl, name)
                        ivHeadPhoto.showHead(type, url)
                    }
                    //群聊用3 4宫格 刷聊用头像图片
                    else if (type == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                        val dbContact: DBContact? = DBManager.getDBContactById(timelineTitleModel.relatedId, false, false)
                        // Group avatars prefer the stored contact's groupImgList when the contact
                        // is valid, and fall back to the list carried on the model.
                        val urlList = if (dbContact != null && dbContact.isValid) {
                            dbContact.groupImgList
                        } else {
                            timelineTitleModel.groupImgList
                        }
                        ivHeadPhoto.showHead(type, urlList, dbContact.isEnterprise())
                    }
                }
                val iv_task_title_bottom_right_left: ImageView = holder.findView(R.id.iv_task_title_bottom_right_left)
                val iv_task_title_bottom_right_jiao: ImageView = holder.findView(R.id.iv_task_title_bottom_right_jiao)
                val v_divide: View = holder.findView(R.id.view_divide)
                // The two bottom corner images and the divider are toggled by opposite flags, so
                // an expanded title and a collapsed one show different bottom edges.
                iv_task_title_bottom_right_jiao.setGone(!timelineTitleModel.itemExpand)
                iv_task_title_bottom_right_left.setGone(!timelineTitleModel.itemExpand)
                v_divide.setGone(timelineTitleModel.itemExpand)
                // This is true only for the adapter's final model. For a modelCount of 6, that is
                // the row at position 5.
                val isLastUnreadFirst = holder.modelPosition==holder.adapter.modelCount-1
                val ll_task_title: LinearLayout = holder.findView(R.id.ll_task_title)
                val v_task_title_last_space: View = holder.findView(R.id.v_task_title_last_space)
                val firstTaskPaddingTop: Int = context.resources.getDimensionPixelOffset(R.dimen.PX_100)
                firstTaskPaddingTop.let {
                    ll_task_title.layoutParams.height = firstTaskPaddingTop
                }
                // Only the last row gets a bottom spacer, sized as the navigation bar height plus
                // the PX_20 dimension, so the row is not covered by the navigation bar. Every
                // other row's spacer is set to 0, which also resets recycled holders.
                v_task_title_last_space.layoutParams.height = if (isLastUnreadFirst) NavBarHelper.getNavBarHeight(context) + context.resources.getDimensionPixelOffset(R.dimen.PX_20) else 0
                val rv : RecyclerView = holder.findView(R.id.rv_timeline_medias)
                // The media list is hidden for every bound title row.
                rv.visibility = View.GONE
            }
        } else if (model is TimelineMessageModel) {
            val msgDetailModel : TimelineMessageModel = model
            // Message rows without a sessionId are not bound at all.
            if (msgDetailModel.sessionId != null ) {
                // Footer rows skip this step. For other rows the timeline views are looked up as
                // nullable, because not every message layout chosen above need contain them.
                if (!msgDetailModel.isFooter) {
                    val rlChatTimeline: ViewGroup? = holder.findView(R.id.rl_timeline)
                    rlChatTimeline?.setGone(true)
                    // When the timeline container has exactly one child, that child is made
                    // INVISIBLE as well as the container being hidden.
                    if (rlChatTimeline != null && rlChatTimeline.childCount == 1) rlChatTimeline.getChildAt(0).visibility = View.INVISIBLE
                }
                val messageDB: DBMessage? = msgDetailModel.info
                if (messageDB != null) {
                    val flChatRightTimeline: View? = holder.findView(R.id.fl_chat_right_timeline)
                    flChatRightTimeline?.setGone(true)
                    val position: Int = holder.modelPosition
                    // The previous model is read from the adapter, so position 0 has no previous
                    // row.
                    val preModel = if (position > 0) holder.adapter.getModel<Any?>(position - 1) else null
                    val preMessageDB = if (preModel is TimelineMessageModel) preModel.info else null
                    // The next neighbour is passed for every row except the last. For modelCount
                    // 5, position 2 gets rows 1 and 3, position 0 gets row 1 as next, while
                    // position 4 gets a null next. The previous neighbour is null whenever that row
                    // is not a TimelineMessageModel, such as a header or title.
                    if (position < holder.adapter.modelCount - 1) {
                        val nextModel = holder.adapter.getModel<Any?>(position + 1)
                        val nextMessageDB: DBMessage? = if (nextModel is TimelineMessageModel) nextModel.info else null
                        ImMessageUtil.showMessage(
                            messageDB,
                            preMessageDB,
                            nextMessageDB,
                            holder,
                            context,
                        )
                    } else {
                        ImMessageUtil.showMessage(
                            messageDB,
                            preMessageDB,
                            null,
                            holder,
                            context,
                        )
                    }
                }
            }
        }
    }


}
