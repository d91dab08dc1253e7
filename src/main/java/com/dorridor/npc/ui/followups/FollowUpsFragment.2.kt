package com.dorridor.npc.ui.followups

import app.adapter.BaseModuleAdapter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.isExpired
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showName
import com.dorridor.npc.ui.chatverify.view.VoteView
import com.dorridor.npc.util.DateUtils2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.FollowUpsFragmentBinding
import followup.FollowUpActionEnum
import followup.FollowUpFilterEnum
import io.reactivex.disposables.Disposable
import kotlin.Lazy
import recurrence.RelativeTimeText
import vote.VoteStatusEnum

/**
 * Follow-up list: builds the adapter, binds each item's views and handles the item actions.
 */
class FollowUpsFragment :
    BaseFragmentBinding<FollowUpsFragmentBinding>() {
    private var lastLoadId: String? = null
    private var loadedCount = 0
    private var isFilterOn = false
    private val assignDialog: Lazy<KnockTargetDialog>

    private var taskType: Int? = null
    private var flagStyleType: Int = FlagStyleTypeEnum.UN_FLAG.typeCode
    private lateinit var mAdapter: BaseModuleAdapter<FollowUpsModel>
    private var disposable: Disposable? = null

    private var firstLoad = true
    private var filterType: FollowUpFilterEnum = FollowUpFilterEnum.ASSIGNED_TO_ME
    private var lastLoadTime = 0L
    private var selectedId: String? = null
    private var pendingId: String? = null
    private var pendingPosition: Int? = null
    private var isLoading = false


    private fun onFollowUpSelected(model: FollowUpsModel, selected: String) {
        val hidePaste = FollowUpActionEnum.KNOCK
        // The chosen action arrives as its display label, so it is matched against the localized
        // string of each action.
        when (selected) {
            getString(hidePaste.nameResId) -> {
                // With more than one follower, a picker decides who is knocked. With one follower,
                // the reminder dialog path is taken.
                if (model.followerCount() > 1) {
                    presenter.showFollowersPicker(
                        followers = model.followers,
                        forKnock = true,
                        title = getString(hidePaste.nameResId)
                    ) { followerId ->
                        onKnockFollowerSelected(model, followerId)
                    }
                } else {
                    val reminderIsOpen =
                        DBManager.getSetting("followups_knock_is_open")
                    // A null or empty setting means the knock reminder has not been shown yet.
                    if (reminderIsOpen.isNullOrEmpty()) {
                        PopupDialog(requireActivity(), binding!!.clRoot).show(
                            title = getString(R.string.followup_knock_reminder_title),
                            content = getString(R.string.followup_knock_reminder_content),
                            positiveBtnText = getString(R.string.followup_knock),
                            negativeBtnText = getString(R.string.common_btn_cancel),
                            isCancelable = true,
                            positiveBtnTextColorResId = R.color.token_Alert_Danger,
                            onPositiveClick = {
                                sendKnock(model)
                            },
                            onNegativeClick = {}
                        )
                        // The flag is written as soon as the dialog is shown, before the user
                        // answers. So the reminder appears at most once, even if it is cancelled.
                        DBManager.addOrUpdateSetting("followups_knock_is_open", "1")
                    } else {
                        sendKnock(model)
                    }
                }
            }

            getString(FollowUpActionEnum.CHAT_TO.nameResId) -> {
                if (model.followerCount() > 1) {
                    presenter.showFollowersPicker(
                        followers = model.followers,
                        forKnock = false,
                        title = getString(FollowUpActionEnum.CHAT_TO.nameResId)
                    ) { followerId ->
                        openChat(followerId)
                    }
                } else {
                    // Nothing happens if the item has no follower contact id or the contact is not
                    // in the local database.
                    model.followerContactId?.let { followerId ->
                        DBManager.getDBContactById(followerId)?.let { contact ->
                            chatToInfo(
                                act = activity,
                                id = contact.contactId.orEmpty(),
                                taskType = contact.taskType,
                                shortId = contact.showName
                            )
                        }
                    }
                }
            }

            getString(FollowUpActionEnum.REASSIGN.nameResId) -> {
                showReassignDialog(model)
            }
        }
    }


    private fun onKnockFollowerSelected(model: FollowUpsModel, followerId: String) {
        sendKnock(model)
    }


    private fun initAdapter() {
        mAdapter = object : BaseModuleAdapter<FollowUpsModel>(R.layout.item_follow_ups) {
            override fun mConvert(holders: BaseViewHolder, item: FollowUpsModel, position: Int) {
                // When true, the selection icon is shown and the per-item menu actions are hidden.
                val unFlag = (followUpsExt?.isDotShown() == true)
                // 获取提醒时间
                val remindTime = if (item.isCompleted) {
                    0L
                } else {
                    item.reminderTime
                }
                val updateTime = item.updateTime
                // Rows are compared with the previous item in the adapter data. Position 0 gets
                // null here, which never matters because the first row always shows a header.
                val lastUpdateTime = if (position > 0) {
                    mAdapter.data[position - 1].updateTime
                } else {
                    null
                }
                val lastCompleted = if (position > 0) {
                    mAdapter.data[position - 1].isCompleted
                } else {
                    null
                }
                // A date header is shown on the first row, wherever the completed state changes
                // from the previous row, and between uncompleted rows whose update times fall on
                // different days. All completed rows share one header, and uncompleted rows with
                // no update time (zero or less) never start a new one. For example, an uncompleted
                // row updated Monday following one updated Tuesday gets a header, while two
                // completed rows in a row do not.
                val showGroupDate =
                    !(position != 0 && lastCompleted == item.isCompleted && (item.isCompleted || updateTime <= 0 || DateUtils2.isSameDay(
                        lastUpdateTime,
                        updateTime
                    )))
                val tvGroupDate = holders.getView<TextView>(R.id.tv_group_date)
                val llGroupDate = holders.getView<View>(R.id.ll_group_date)
                val vPassDays = holders.getView<View>(R.id.v_passed_days)
                val tvPassDays = holders.getView<TextView>(R.id.tv_passed_days)
                // The passed-days note appears only on header rows of uncompleted items whose
                // update time is set and is more than one day old, as judged by DateUtils2.
                val isDaysAgo =
                    (showGroupDate && !item.isCompleted && updateTime > 0 && DateUtils2.isBeforeDaysAgo(
                        updateTime, 1
                    ))
                // The row at index loadedCount always gets the same header layout whatever
                // showGroupDate says. The date text is made INVISIBLE so it still keeps its space,
                // and the passed-days views are removed.
                if (loadedCount == position) {
                    llGroupDate.visibility = setGone(true)
                    tvGroupDate.visibility = View.INVISIBLE
                    vPassDays.visibility = View.GONE
                    tvPassDays.visibility = View.GONE
                } else {
                    llGroupDate.visibility = setGone(showGroupDate)
                    tvGroupDate.visibility = setGone(showGroupDate)
                    vPassDays.visibility = setGone(isDaysAgo)
                    tvPassDays.visibility = setGone(isDaysAgo)
                    if (showGroupDate) {
                        tvGroupDate.text =
                            if (item.isCompleted) getString(R.string.followup_completed) else DateUtils2.formatSmartDateTime(
                                context, updateTime, showTime = false
                            )
                    }
                    if (isDaysAgo) {
                        tvPassDays.text = context.getString(
                            R.string.followup_several_days_passed,
                            DateUtils2.getDaysAgo(updateTime).toString()
                        )
                    }
                }

                val params =
                    holders.getView<LinearLayout>(R.id.ll_root).layoutParams as RecyclerView.LayoutParams
                // Every branch assigns the margin, so a recycled row never keeps a margin from its
                // previous item. The first row gets 0, a row under a date header gets PX_64, and
                // any other row gets PX_24.
                if (position == 0) {
                    params.topMargin = 0
                } else if (showGroupDate) {
                    params.topMargin = resources.getDimensionPixelSize(R.dimen.PX_64)
                } else {
                    params.topMargin = resources.getDimensionPixelSize(R.dimen.PX_24)
                }
                holders.getView<CardView>(R.id.cv_item).alpha =
                    if (item.isCompleted) 0.6f else 1f
                val voteView = holders.getView<VoteView>(R.id.vote_view)
                val llVoteStatus = holders.getView<View>(R.id.ll_vote_status)

                // Vote views are reset on every bind because holders are recycled. Only the VOTE
                // branch below shows them again.
                voteView.visibility = View.GONE
                llVoteStatus.visibility = View.GONE
                val itemView = holders.getView<LinearLayout>(R.id.item_view)
                holders.getView<ImageView>(R.id.iv_sel).isSelected =
                    selectedIds.contains(item.id)
                holders.setImageResource(
                    R.id.iv_menu_reminder_time,
                    if (remindTime > 0) {
                        R.drawable.ic_follow_ups_time_un
                    } else {
                        R.drawable.ic_follow_ups_time_white
                    }
                )
                val ivHead = holders.getView<CombineImageLayout>(R.id.iv_head)
                val ivThird = holders.getView<ImageView>(R.id.iv_third)
                val tvChat = holders.getView<TextView>(R.id.tv_chat)

                holders.setText(
                    R.id.tv_time, RelativeTimeText.formatRelative(context, remindTime, "")
                )

                var hideRoomInfo = false

                // Email flags always show room info. Other items hide it when they have no room or
                // while isCountShown is true.
                if (!item.isEmailFlag) {
                    hideRoomInfo = if (item.room != null) {
                        (followUpsExt?.isCountShown() == true)
                    } else {
                        true
                    }
                }

                // Media, map and vote containers start hidden. The message-type branches below
                // show only the one that applies.
                holders.setGone(R.id.cv_media, true)
                holders.setGone(R.id.cv_map_view, true)
                holders.setGone(R.id.vote_view, true)
                holders.setGone(R.id.cl_room_info, hideRoomInfo)


                // The unread dot is hidden once readStatus is nonzero, and also while isCountShown
                // is true.
                holders.setGone(
                    R.id.iv_unread,
                    item.readStatus != 0 || (followUpsExt?.isCountShown() == true)
                )
                holders.setImageResource(
                    R.id.iv_flag,
                    FlagStyleTypeEnum.getIconResId(
                        flagStyleType = item.flagStyleType,
                        isAiSource = item.isAiSource
                    )
                )
                val msg = item.msg
                val contentText: CharSequence = item.summary ?: ""
                val titleText: CharSequence = item.title ?: ""
                if (msg != null) {
                    when (msg.type) {
                        MessageTypeEnum.VIDEO.typeCode, MessageTypeEnum.PICTURE.typeCode -> {
                            FollowUpsMsgViewHolder.bindMedia(
                                context = requireContext(),
                                holder = holders,
                                item = item,
                                msgData = msg
                            )
                        }

                        MessageTypeEnum.LOCATION.typeCode -> {
                            // The bound map view is stored under the item id, and a rebind
                            // replaces the earlier entry.
                            mapViews[item.id.orEmpty()] =
                                FollowUpsMsgViewHolder.bindMapView(
                                    context = requireContext(),
                                    holder = holders,
                                    item = item,
                                    msg = msg
                                )
                        }

                        MessageTypeEnum.STICKY.typeCode -> {
                            holders.setGone(R.id.cv_media, false)
                            ImageLoader.loadImage(
                                context = context,
                                url = msg.sticker?.getStickerUrl(true),
                                imageView = holders.getView(R.id.iv_img)
                            )
                        }

                        MessageTypeEnum.VOTE.typeCode -> {
                            voteView.visibility = View.VISIBLE
                            llVoteStatus.visibility = View.VISIBLE
                            val vote = msg.voteVrf
                            holders.getView<ImageView>(R.id.iv_vote)
                                .setImageResource(VoteStatusEnum.getIconResId(vote))
                            val tvVoteStatus = holders.getView<TextView>(R.id.tv_vote_status)
                            // The text is set before the expired suffix is appended, so rebinding
                            // a holder does not add the suffix twice.
                            tvVoteStatus.text = context.getString(R.string.vote_vote)
                            if (vote.isExpired) {
                                tvVoteStatus.append(" " + context.getString(R.string.vote_state_expired))
                            }

                            val textColorRes = if (item.isCompleted) {
                                R.color.token_Text_Deep_30
                            } else {
                                R.color.token_Text_Primary
                            }

                            voteView.bind(
                                msgId = msg.msgId,
                                vote = vote,
                                isFollowUps = true,
                                callback = VoteCallback(this@FollowUpsFragment, item, holders),
                                textColorRes = textColorRes
                            )
                        }
                    }
                }
                // 多选
                holders.setGone(R.id.iv_sel, !unFlag)
                holders.setGone(R.id.ll_time, remindTime == 0L)
                // The assignee row appears only under the ASSIGNED_TO_OTHERS filter and only when
                // the item has followers.
                holders.setGone(
                    R.id.ll_assigned_to,
                    item.followers.isNullOrEmpty() || filterType != FollowUpFilterEnum.ASSIGNED_TO_OTHERS
                )
                holders.setGone(R.id.fl_flag, item.isCompleted)
                holders.setGone(R.id.iv_menu_delete, unFlag)
                // Reassign is offered only for uncompleted, AI-sourced items that have followers,
                // and never while unFlag is set.
                holders.setGone(
                    R.id.iv_menu_reassign,
                    (unFlag || item.followers.isNullOrEmpty() || !item.isAiSource || item.isCompleted)
                )
                holders.setGone(
                    R.id.iv_menu_reminder_time,
                    (unFlag || filterType == FollowUpFilterEnum.ASSIGNED_TO_OTHERS || item.isCompleted)
                )
                // Complete and cancel-complete exclude each other: exactly one shows when unFlag
                // is false, and neither shows when it is true.
                holders.setGone(R.id.iv_menu_complete, (unFlag || item.isCompleted))
                holders.setGone(R.id.iv_menu_cancel_complete, (unFlag || !item.isCompleted))
                holders.setGone(R.id.fl_cancel_complete, (unFlag || !item.isCompleted))
                holders.setGone(R.id.tv_details, !item.isAiSource)
                holders.setGone(R.id.iv_details, !item.isAiSource)
                holders.setGone(R.id.ll_toolbar_details, followUpsExt?.isCountShown() != true || !item.isAiSource)

                holders.setGone(R.id.tv_content, contentText.isEmpty())
                holders.setGone(R.id.tv_title, titleText.isEmpty())
                holders.setText(R.id.tv_content, contentText)

                holders.getView<TextView>(R.id.tv_title).apply {
                    // User-created items get up to 100 lines. Other items get 4 lines when there
                    // is no content text and 2 when there is.
                    maxLines = if (item.isUserCreate) 100 else if (contentText.isEmpty()) 4 else 2
                    text = FollowUpsMsgViewHolder.getTitleText(requireContext(), item)
                }
                holders.setTextColorRes(
                    R.id.tv_title,
                    FollowUpsMsgViewHolder.getTitleColorRes(item)
                )
                holders.setTextColorRes(
                    R.id.tv_content,
                    if (item.isCompleted) {
                        R.color.token_Text_Deep_30
                    } else {
                        R.color.token_Text_Deep_50
                    }
                )
                holders.setTextColorRes(
                    R.id.tv_assigned_to_label,
                    if (item.isCompleted) {
                        R.color.token_Text_Deep_30
                    } else {
                        R.color.token_Text_Deep
                    }
                )
                holders.setText(
                    R.id.tv_assigned_to_label,
                    getString(R.string.followup_assigned_to_name, "")
                )
                val tvAssignedTo = holders.getView<TextView>(R.id.tv_assigned_to)
                holders.setTextColorRes(
                    R.id.tv_assigned_to,
                    if (item.isCompleted) {
                        R.color.token_Text_Deep_30
                    } else {
                        R.color.token_Text_Brand
                    }
                )
                holders.setBackgroundResource(
                    R.id.tv_assigned_to,
                    if (item.isCompleted) {
                        R.color.token_Text_Deep_3
                    } else {
                        R.color.token_Surface_Active_Primary
                    }
                )
                if (item.followers.isNullOrEmpty()) {
                    // The text is cleared explicitly so a recycled holder does not keep the names
                    // of its previous item.
                    tvAssignedTo.text = ""
                } else {
                    val sb = StringBuilder()
                    // Follower names are joined with commas. For example, followers named A, B and
                    // C give "A, B, C".
                    item.followers?.forEach { follower ->
                        if (sb.isNotEmpty()) {
                            sb.append(", ")
                        }
                        sb.append(follower.name)
                    }
                    tvAssignedTo.text = sb.toString()
                }

                if (!hideRoomInfo) {
                    FollowUpsMsgViewHolder.bindRoomInfo(
                        context = requireContext(),
                        ivHead = ivHead,
                        ivThird = ivThird,
                        tvChat = tvChat,
                        item = item
                    )
                }
                // Selection is cleared on every bind. It is applied again only when this item is
                // the selected one and the filter is off.
                itemView.isSelected = false
                val isReopen =
                    (!selectedId.isNullOrEmpty() && selectedId == item.id)
                if (!isFilterOn && isReopen) {
                    onBindView(itemView)
                }
            }
        }.apply {
            // These child views route taps to onItemChildClick. Only item_view also reacts to long
            // clicks.
            addChildClickViewIds(
                R.id.item_view,
                R.id.tv_assigned_to,
                R.id.iv_menu_reminder_time,
                R.id.iv_menu_reassign,
                R.id.fl_flag,
                R.id.iv_flag,
                R.id.ll_time,
                R.id.iv_menu_complete,
                R.id.cl_room_info,
                R.id.fl_cancel_complete,
                R.id.iv_menu_cancel_complete,
                R.id.iv_menu_delete,
                R.id.tv_details,
                R.id.iv_details,
                R.id.ll_toolbar_details
            )
            addChildLongClickViewIds(R.id.item_view)
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
        }

        binding!!.apply {
            commonShowData.recyclerView.apply {
                setAdapter(mAdapter)
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }
    }

    private fun initView() {
        setupViews()
        // The skeleton stands in for the list until data or an error replaces it.
        binding!!.commonShowData.loadingView.showSkeleton(R.layout.item_searching_follow_ups)
        binding!!.commonShowData.errorView.setRefreshBtnOnClick {
            onNetworkClick(it)
        }
    }
}
