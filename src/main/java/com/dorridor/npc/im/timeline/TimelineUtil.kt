/*
 * Picks item layouts for a timeline list and fills them, using the BRV BindingAdapter library.
 * addTimelineType registers three model kinds: date groups, task titles and messages. It routes
 * each message to a layout by its notify type, then its message type, then whether it was sent by
 * me. onBindAdapter then binds each holder by model class. Date groups get a formatted time and a
 * today-or-earlier icon. Titles get a card shape, a selection state, an avatar and a strip of
 * media thumbnails. Messages first find their owning title, then pass themselves and their
 * neighbours to ImMessageUtil.showMessage. Every branch reads chatDelegate's select mode at bind
 * time, so a mode change only shows after a rebind.
 */
package com.dorridor.npc.im.timeline

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ChatCallback
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.extension.isEnterprise
import com.dorridor.npc.extension.isSupportMultiSelect
import com.dorridor.npc.extension.getViewNameBySessionOrContact
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setVisible
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.view.LoadingView
import navbar.NavBarHelper

object TimelineUtil {
    fun addTimelineType(bindingAdapter: BindingAdapter) {
        bindingAdapter.addType<GroupModel>(R.layout.item_timeline_date)
        bindingAdapter.addType<TimelineTitleModel>(R.layout.item_timeline_tasktitle)
        // The lambda runs with the message model as receiver and returns a layout id; the first
        // matching branch wins, so the order of the checks below decides which layout a message
        // gets.
        bindingAdapter.addType<TimelineMessageModel> {
            val model = this
            when {
                model.isFooter -> R.layout.item_timeline_footer
                model.info != null -> {
                    model.info?.run {
                        when {
                            // Recall is checked first and returns from the whole lambda, so a
                            // recalled message gets the recall layout whatever its type.
                            notifyType == NotifyTypeEnum.MSG_RECALL.typeCode -> return@addType R.layout.item_main_chat_recall

                            notifyType == NotifyTypeEnum.GROUP_THREAD_JOIN.typeCode || notifyType == NotifyTypeEnum.GROUP_THREAD_BACK.typeCode -> {
                                R.layout.item_main_thread_door
                            }

                            notifyType == NotifyTypeEnum.CALL_CHAT_HISTORY.typeCode -> R.layout.item_main_hint

                            // Checked before the plain TXT branch. A received TXT with replyMsg
                            // set, isTranslated true and verifyStatus 0 gets
                            // item_chat_receive_reply_new. The same message with verifyStatus 1
                            // skips this branch and gets item_chat_receive_txt.
                            type == MessageTypeEnum.TXT.typeCode && replyMsg != null && isTranslated && verifyStatus == 0 -> if (sendByMe) R.layout.item_chat_out_reply_new else R.layout.item_chat_receive_reply_new
                            // Any type code the enum does not report as valid falls back to the
                            // text layouts before the specific type checks run.
                            !MessageTypeEnum.getMessageTypeEnum(type).isValid() -> if (sendByMe) R.layout.item_chat_out_txt else R.layout.item_chat_receive_txt
                            type == MessageTypeEnum.TXT.typeCode -> if (sendByMe) R.layout.item_chat_out_txt else R.layout.item_chat_receive_txt
                            type == MessageTypeEnum.PICTURE.typeCode || type == MessageTypeEnum.VIDEO.typeCode -> if (sendByMe) R.layout.item_chat_out_picture else R.layout.item_chat_receive_picture
                            type == MessageTypeEnum.AUDIO.typeCode -> if (sendByMe) R.layout.item_chat_out_audio else R.layout.item_chat_receive_audio
                            type == MessageTypeEnum.CHAT_HISTORY.typeCode -> if (sendByMe) R.layout.item_chat_out_transcript else R.layout.item_chat_receive_transcript
                            type == MessageTypeEnum.NOTE.typeCode || type == MessageTypeEnum.CONTACT.typeCode || type == MessageTypeEnum.REMINDER.typeCode || type == MessageTypeEnum.DIGEST.typeCode || type == MessageTypeEnum.EMAIL.typeCode -> if (sendByMe) R.layout.item_chat_out_app else R.layout.item_chat_receive_app

                            // Thread, bot FAQ, notify and team group messages use one layout
                            // whatever the sender.
                            type == MessageTypeEnum.THREAD.typeCode -> R.layout.item_thread_quote
                            type == MessageTypeEnum.BOT_FAQ.typeCode -> R.layout.item_chat_receive_txt
                            type == MessageTypeEnum.BUSINESS_CARD.typeCode -> if (sendByMe) R.layout.item_chat_out_contact_card else R.layout.item_chat_receive_contact_card
                            type == MessageTypeEnum.ATTACHMENT.typeCode -> if (sendByMe) R.layout.item_chat_out_word else R.layout.item_chat_receive_word

                            type == MessageTypeEnum.NOTIFY.typeCode -> R.layout.item_main_hint

                            type == MessageTypeEnum.VERIFICATION_TXT.typeCode -> if (sendByMe) R.layout.item_chat_out_app else R.layout.item_chat_receive_app

                            type == MessageTypeEnum.POLL.typeCode -> if (sendByMe) R.layout.item_chat_out_poll else R.layout.item_chat_receive_poll

                            type == MessageTypeEnum.LOCATION.typeCode -> if (sendByMe) R.layout.item_chat_out_location else R.layout.item_chat_receive_location
                            type == MessageTypeEnum.LIVE_LOCATION.typeCode -> if (sendByMe) R.layout.item_chat_out_live_location else R.layout.item_chat_receive_live_location
                            type == MessageTypeEnum.TANKA_TEAM_GROUP.typeCode -> R.layout.item_chat_receive_tanka_team_test_group
                            // Any remaining valid type falls back to text, chosen by direction.
                            sendByMe -> R.layout.item_chat_out_txt
                            else -> R.layout.item_chat_receive_txt
                        }
                    } ?: R.layout.item_chat_out_txt
                }

                else -> R.layout.item_chat_out_txt
            }
        }
    }

    /**
     * Dispatches on the holder's model class; each branch only touches views of the layout that
     * addTimelineType chose for that class.
     */
    fun onBindAdapter(holder: BindingAdapter.BindingViewHolder, context: Context, chatDelegate: ChatCallback) {
        val model = holder.getModel<Any>()
        val selectMode = chatDelegate.isInSelectMode()
        if (model is GroupModel) {
            val tvTime = holder.findView<TextView>(R.id.tv_task_block_date_top)
            tvTime.text = TimeFormatUtil.formatChatTime(context, model.date)
            val ivDate = holder.findView<ImageView>(R.id.iv_timeline_date_left)
            ivDate.setVisible(!selectMode)
            if (!selectMode) {
                // A null date becomes 0, which DateUtils.isToday reports as not today, so the
                // earlier-day icon is used.
                val date = model.date ?: 0L
                ivDate.setImageResource(
                    if (DateUtils.isToday(date)) R.drawable.icon_timeline_date_left2 else R.drawable.icon_timeline_date_left1
                )
            }
            if (chatDelegate.isYourChats()) {
                ivDate.visibility = false.setGone()
            }
        } else if (model is TimelineTitleModel) {
            // A title without relatedId returns before binding, so its views keep whatever the
            // recycled holder last showed.
            val relatedId = model.relatedId ?: return
            val myLl = holder.findView<LinearLayout>(R.id.ll_bg)
            val adapter = holder.adapter
            // If a non-title, non-date model follows, the card continues below and only the top is
            // rounded. The last model, or one followed by a title or date, is rounded at both
            // ends.
            if (holder.modelPosition != adapter.modelCount - 1 && adapter.getModel<Any>(holder.modelPosition + 1) !is TimelineTitleModel
                && adapter.getModel<Any>(holder.modelPosition + 1) !is GroupModel
            ) {
                myLl.setBackgroundResource(R.drawable.sp_bg_top_d)
            } else {
                myLl.setBackgroundResource(R.drawable.sp_bg_both_d)
            }
            val vTopSpace = holder.findView<View>(R.id.v_task_title_top_space)
            // Item before this one, looked up among headers, footers or models
            val prevPosition = holder.modelPosition - 1
            val prevModel = when {
                adapter.isHeader(prevPosition) -> adapter.headers[prevPosition]
                adapter.isFooter(prevPosition) -> adapter.footers[prevPosition - adapter.headerCount - adapter.modelCount]
                else -> adapter.models?.getOrNull(prevPosition - adapter.headerCount)
            }
            // The top spacer is dropped only when a date group sits directly above the title.
            vTopSpace.visibility = (prevModel !is GroupModel).setGone()

            val vLeft = holder.findView<View>(R.id.v_task_title_left_timeline)
            vLeft.visibility = (!selectMode).setGone()
            val flSelect =
                holder.findView<FrameLayout>(R.id.fl_task_title_select)
            val ivSelect = holder.findView<ImageView>(R.id.iv_task_title_select)
            flSelect.visibility = selectMode.setGone()

            // Only messages that support multi-select count toward the title's checkbox; the cast
            // expects msgList to hold only TimelineMessageModel items.
            val validList = model.msgList.filter {
                (it as TimelineMessageModel).info?.isSupportMultiSelect() ?: false
            }
            val allMatch = validList.all {
                chatDelegate.isMessageSelected((it as TimelineMessageModel).info ?: return@all false)
            }
            val partMatch = validList.any {
                chatDelegate.isMessageSelected((it as TimelineMessageModel).info ?: return@any false)
            }
            val select = when {
                validList.isEmpty() -> SelectStatusEnum.SELECTED_NO
                allMatch && !model.isShowMore -> SelectStatusEnum.SELECTED
                partMatch -> SelectStatusEnum.SELECTED_PART
                else -> SelectStatusEnum.UNSELECTED
            }
            ivSelect.setImageResource(select.iconId)
            ivSelect.setVisible(select != SelectStatusEnum.SELECTED_NO)


            val tvTitle = holder.findView<TextView>(R.id.tv_task_title)

            val iconView = holder.findView<CombineImageLayout>(R.id.iv_head_photo)
            val zhedieIcon = holder.findView<ImageView>(R.id.iv_task_title_zhedie)
            // A locked chat shows a lock in place of the expand or collapse arrow.
            if (ChatLockUtil.isLocked(relatedId)) {
                zhedieIcon.setImageResource(R.mipmap.ico_chatd_suo)
            } else {
                zhedieIcon.setImageResource(if (model.itemExpand) R.drawable.icon_flow_up else R.drawable.icon_flow_down)
            }
            // Without title tips, the title text and avatar are not rebound here.
            model.title?.tips?.let { tips ->
                val name = getViewNameBySessionOrContact(model.relatedId).orStr(tips.title)
                tvTitle.text = "${TimeFormatUtil.formatDate(model.createTime)} $name"
                // Task types other than the three handled here leave the avatar as the recycled
                // holder had it.
                when (tips.taskType) {
                    TaskTypeEnum.TASK_NPC.taskTypeCode -> {
                        iconView.showHead(tips.taskType, tips.cover)
                    }

                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, TaskTypeEnum.TASK_BOT.taskTypeCode -> {
                        // queryRemote = false reads only the local database; a missing contact
                        // gives a null avatar, and the name is still passed to showHead.
                        val dbContact = DBManager.getDBContactById(model.relatedId, queryRemote = false)
                        iconView.showHead(
                            tips.taskType, UrlBean(dbContact?.avatarThumbnail, name)
                        )
                    }

                    TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                        // Group images prefer the local contact's list and fall back to the list
                        // carried in tips.
                        val dbContact = DBManager.getDBContactById(model.relatedId, queryRemote = false)
                        iconView.showHead(
                            tips.taskType,
                            dbContact?.groupImgList ?: tips.groupImgList,
                            dbContact.isEnterprise()
                        )
                    }
                }
            }

            val itemExpand = model.itemExpand
            val vRightJiao = holder.findView<ImageView>(R.id.iv_task_title_bottom_right_jiao)

            // The bottom-right corner piece shows only while the title is collapsed.
            vRightJiao.visibility = (!itemExpand).setGone()
            val isLastItem = holder.modelPosition == holder.adapter.modelCount - 1

            val models = model.mediaList
            val titleLl = holder.findView<LinearLayout>(R.id.ll_task_title)
            // The title row is taller when there are media thumbnails to show below it.
            val h = when {
                !models.isNullOrEmpty() -> R.dimen.PX_204
                else -> R.dimen.PX_100
            }
            titleLl.layoutParams.height = context.resources.getDimensionPixelOffset(h)

            val vLastSpace =
                holder.findView<View>(R.id.v_task_title_last_space)
            // Only the last model gets bottom padding of the navigation bar height plus PX_20, so
            // its content sits above the system bar.
            vLastSpace.layoutParams.height =
                if (isLastItem) NavBarHelper.navBarHeight(context) + context.resources.getDimensionPixelOffset(
                    R.dimen.PX_20
                ) else 0


            // A nested horizontal list shows the title's media; it is hidden when mediaList is
            // empty.
            holder.findView<RecyclerView>(R.id.rv_timeline_medias).run {
                val itemModels = model.mediaList
                this.visibility = (!itemModels.isNullOrEmpty()).setGone()
                linear(RecyclerView.HORIZONTAL).setup {
                    addType<TimelineMessageModel>(R.layout.item_timeline_media)
                    onBind {
                        val timelineMessageModel = getModel<Any>() as TimelineMessageModel
                        val img = findView<ImageView>(R.id.iv_timeline_media)
                        // The thumbnail path is preferred, with the full source as the orStr
                        // fallback; both placeholder and error use the default image.
                        val path = timelineMessageModel.info?.file?.thumbnail.orStr(timelineMessageModel.info?.file?.source)
                        ImageLoader.loadImage(
                            context,
                            path,
                            img,
                            placeholder = R.drawable.img_defult_img,
                            error = R.drawable.img_defult_img
                        )

                        val isVideo =
                            timelineMessageModel.info?.type == MessageTypeEnum.VIDEO.typeCode
                        // The video overlay shows only for VIDEO messages; pictures share the same
                        // item layout.
                        findView<View>(R.id.fl_timeline_media_video).visibility = isVideo.setGone()
                    }
                    // Tapping any thumbnail expands or collapses the outer title group, not the
                    // single media item.
                    onFastClick(R.id.fl_timeline_media) {
                        holder.expandOrCollapse()
                    }
                }.models = if (models.size > 6) models.subList(0, 6) else models
            }
        } else if (model is TimelineMessageModel) {
            val adapter = holder.adapter

            // Title item that owns this message
            val parentPosition = holder.findParentPosition()
            // The owning title is looked up as a header, footer or model; a message whose parent
            // is not a TimelineTitleModel is not bound.
            val taskModel = when {
                adapter.isHeader(parentPosition) -> adapter.headers[parentPosition]
                adapter.isFooter(parentPosition) -> adapter.footers[parentPosition - adapter.headerCount - adapter.modelCount]
                else -> adapter.models?.getOrNull(parentPosition - adapter.headerCount)
            } as? TimelineTitleModel ?: return
            taskModel.relatedId ?: return
            val myModel = model
            if (myModel.isFooter) {
                val itemMoreView = holder.findView<View>(R.id.rl_show_more)
                val itemMoreText = holder.findView<TextView>(R.id.tv_task_show_more)
                val itemMoreLoading = holder.findView<LoadingView>(R.id.task_show_more_loading)
                val vLastShowMore = holder.findView<View>(R.id.v_last_showMore)
                val vLeftTimeLine = holder.findView<View>(R.id.v_footer_left_timeline)
                val rlBottom =
                    holder.findView<RelativeLayout>(R.id.rl_task_block_bottom_zhedie)

                // Footer flags are ignored at position 0. For a footer at position 5 whose title
                // has isShowMore true and isLoading false, the show-more text is visible. If
                // isLoading is true, the container stays visible, the text hides and the spinner
                // shows.
                val canShowMore = holder.modelPosition > 0 && taskModel.isShowMore
                val isLoading = holder.modelPosition != 0 && taskModel.isLoading
                itemMoreView?.visibility = (canShowMore || isLoading).setGone()
                itemMoreText?.visibility = (canShowMore && !isLoading).setGone()
                itemMoreLoading?.visibility = isLoading.setGone()
                // The fold area is taller when the show-more row is present.
                rlBottom.layoutParams.height =
                    context.resources.getDimensionPixelOffset(if (canShowMore) R.dimen.PX_92 else R.dimen.PX_13)

                val isLastItem = holder.modelPosition == holder.adapter.modelCount - 1
                // Only the footer that is the adapter's last model is padded by the navigation bar
                // height.
                vLastShowMore.layoutParams.height =
                    if (isLastItem) NavBarHelper.navBarHeight(context) else 0
                vLeftTimeLine?.visibility = (!selectMode).setGone()
            } else {
                val itemTimeline = holder.findView<View>(R.id.rl_timeline)
                itemTimeline?.visibility = (!selectMode).setGone()
                val itemTimelineChatRight =
                    holder.findView<View>(R.id.fl_chat_right_timeline)
                itemTimelineChatRight?.visibility = true.setGone()
            }
            // Messages without info, such as a footer model, stop here and are not passed to
            // showMessage.
            val msg = myModel.info ?: return
            // The previous neighbour counts only when it is a message model; a title or date group
            // above gives a null preMsg.
            val pre = if (holder.modelPosition > 0) adapter.getModel(holder.modelPosition - 1) as? TimelineMessageModel else null
            val preMsg: DBMessage? = pre?.info
            // The next neighbour is looked up only when this is neither the first nor the last
            // model; otherwise, or when the next item is not a message, nextMsg is null.
            val last =
                if (holder.modelPosition < adapter.modelCount - 1 && holder.modelPosition > 0) adapter.getModel<Any>(holder.modelPosition + 1) else null
            val nextMsg = if (last is TimelineMessageModel) last.info else null
            // The message body itself is bound by ImMessageUtil, with both neighbours passed
            // along.
            ImMessageUtil.showMessage(msg, preMsg, nextMsg, holder, context)
        }
    }
}
