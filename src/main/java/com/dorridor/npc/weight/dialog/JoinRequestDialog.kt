/*
 * Shows a bottom sheet listing pending requests to join a group and lets the user approve each
 * one. `show` stores the group, fetches its requests through `ApiManager` and opens the sheet; the
 * adapter then binds each `RequestsGroup` row, building a sentence from invitor and invitee names
 * in which each resolved invitee name is a clickable span that opens a user card. Tapping the OK
 * button sends an approval request, and `InviteCallback` then sets that row's status to 1 and
 * redraws it, so the confirmed label replaces the button. The views and adapter are built once in
 * `init`, so every lateinit field is assigned before `show` can be called.
 */
package com.dorridor.npc.weight.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import chat.media.NotifyMsgUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.entity.DBMsgTipPartner
import com.dorridor.npc.db.entity.DBMsgTips
import com.dorridor.npc.entity.RequestsGroup
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.GroupParticipantsTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.textView.LinkMovementHelper
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import loading.showLoadingDialogDefaults

class JoinRequestDialog(val activity: BaseActivity) {

    lateinit var mBottomSheetDialog: BottomSheetDialog2
    lateinit var mToolBar: CommonDialogBar
    lateinit var rv_join_request: RecyclerView
    lateinit var mJoinRequestAdapter: BaseModuleAdapter<RequestsGroup>
    /**
     * Set by show and read by loadRequests as the group id sent to the server; while null, the
     * request carries a null groupId.
     */
    var groupInfo: GroupResp? = null

    /**
     * Lazy, so the card dialog is only created the first time a name span is tapped.
     */
    private val inviteDialog: FriendCardDialog by lazy {
        FriendCardDialog(activity)
    }

    init {
        initView()
    }

    /**
     * initAdapter runs last because it needs rv_join_request, which is looked up from the inflated
     * layout above.
     */
    private fun initView() {
        val column = LayoutInflater.from(activity).inflate(R.layout.layout_join_request, null)
        rv_join_request = column.findViewById(R.id.rv_join_request)
        mToolBar = column.findViewById(R.id.tool_bar)
        mToolBar.initDialogStyle()
        mToolBar.setTitleText(R.string.group_join_request_title)
        mBottomSheetDialog = BottomSheetDialog2(activity, column, isCancelable = true)

        mToolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        initAdapter()
    }

    /**
     * Holds the row index captured when OK was tapped, so only that row is updated once the
     * approval call returns.
     */
    class InviteCallback(private val dialog: JoinRequestDialog, private val position: Int) :
        ApiCallback<BaseBean>() {

        override fun onSuccess(response: BaseBean) {
            dialog.activity.dismissLoadingDialog()
            val adapter = dialog.mJoinRequestAdapter
            val data = adapter.data[position]
            // Status 1 is the value mConvert treats as confirmed: it hides tv_ok and shows
            // tv_confirmed.
            data.status = 1
            adapter.notifyItemChanged(position)
        }

        override fun onFailed(errorResponse: Throwable) {
            dialog.activity.dismissLoadingDialog()
            // The row keeps status 0 on failure, so the OK button stays visible and the user can
            // tap it again.
            showToast(R.string.common_net_work_error_check)
        }
    }

    /**
     * Returns true and leaves tv_name untouched when the row has no groupId; otherwise it sets the
     * text and returns false.
     */
    private fun bindTips(
        adapter: BaseModuleAdapter<RequestsGroup>,
        data: RequestsGroup,
        holder: BaseViewHolder
    ): Boolean {

        // Collects the invitor and the invitees into a DBMsgTips so NotifyMsgUtils can resolve
        // their display names for this group.
        val groupTips = DBMsgTips()
        groupTips.operatorName = data.invitorName
        groupTips.operatorId = data.invitorId

        // A null inviteeInfos leaves partners empty, which later selects the multi-participant
        // string.
        data.inviteeInfos?.forEach { friends ->
            val groupTip = DBMsgTipPartner()
            groupTip.fullName = friends.fullName
            groupTip.userId = friends.userId
            groupTips.partners.add(groupTip)
        }

        val invitor =
            NotifyMsgUtils.getOperatorDisplayName(
                activity,
                data.groupId ?: return true,
                TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                groupTips
            )

        val invitee =
            NotifyMsgUtils.getPartnerNames(
                activity,
                data.groupId ?: return true,
                TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                groupTips
            )

        var tip = ""
        // `&&` binds tighter than `||`, so this branch runs for REGULAR rows, or for rows whose
        // expireType is at least WEEK_1's and whose expireValue is zero or less.
        if (data.participantsType == GroupParticipantsTypeEnum.REGULAR.participantsType ||
            data.expireType >= GroupParticipantsTypeEnum.WEEK_1.expireType &&
            data.expireValue <= 0
        ) {
            val partners = groupTips.partners
            // True only for exactly one partner whose id equals the invitor's, e.g. invitor A with
            // partners [A], meaning the user asked to join on their own.
            val invitorIsSendee = partners != null && partners.size == 1 &&
                partners.firstOrNull()?.userId == groupTips.operatorId
            tip = if (invitorIsSendee) {
                //主动申请入群 被授权成群
                activity.getString(R.string.group_owner_join_request_content, invitor)
            } else {
                //邀请入群
                activity.getString(
                    R.string.group_invitation_request_content,
                    invitor,
                    invitee
                )
            }
        } else {
            // Builds a "(label) " suffix with a trailing space: types at or above WEEK_1's pass
            // type and value, while lower codes 0 to 3 map to fixed enum constants and any other
            // value maps to REGULAR.
            val extra = if (data.expireType >= GroupParticipantsTypeEnum.WEEK_1.expireType) {
                "(${
                    GroupParticipantsTypeEnum.getNameResId(
                        activity,
                        data.expireType, data.expireValue
                    )
                }) "
            } else {
                "(${
                    GroupParticipantsTypeEnum.getNameResId(
                        activity,
                        when (data.expireType) {
                            0 -> GroupParticipantsTypeEnum.HOURS_3
                            1 -> GroupParticipantsTypeEnum.HOURS_12
                            2 -> GroupParticipantsTypeEnum.DAYS_3
                            3 -> GroupParticipantsTypeEnum.WEEK_1
                            else -> GroupParticipantsTypeEnum.REGULAR
                        }
                    )
                }) "
            }
            // Exactly one partner picks the singular string; zero or several pick the plural one.
            tip = if (groupTips.partners.size == 1) {
                activity.getString(
                    R.string.chat_notify_group_invite_temp_participant,
                    invitor, invitee, extra
                )
            } else {
                activity.getString(
                    R.string.chat_notify_group_invite_multi_temp_participants,
                    invitor, invitee, extra
                )
            }
        }

        val builder = SpanBuilder.builder(tip).build()

        // Every partner whose display name resolves and is found in the sentence gets a clickable
        // span; partners with no name or no match are skipped.
        for (partner in groupTips.partners) {
            val nameStr =
                NotifyMsgUtils.getDisplayName(
                    activity,
                    data.groupId ?: return true,
                    TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                    partner.userId,
                    partner.fullName
                )
                    ?: continue
            // The search ignores case and stops at the first match, so if the invitor's name
            // equals an invitee's name, the span lands on the earlier occurrence.
            val indexOf = builder.indexOf(nameStr, 0, true)
            if (indexOf < 0) continue
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A partner without a userId makes the span a no-op when tapped.
                    val userId = partner.userId ?: return
                    inviteDialog.showUserCard(userId)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Overridden without calling super, so the link only takes the base color and
                    // gets none of the default link styling.
                    ds.color = ContextCompat.getColor(adapter.context, R.color.base_color)
                }
            }
            // The span covers the name exactly, e.g. a name of length 4 found at index 10 spans 10
            // to 14.
            builder.setSpan(clickableSpan, indexOf, indexOf + nameStr.length, 33)
            // Without this movement method the TextView would not pass taps to the ClickableSpan.
            holder.getView<TextView>(R.id.tv_name).movementMethod = LinkMovementHelper.getInstance()
        }
        holder.getView<TextView>(R.id.tv_name).text = builder

        return false
    }

    private fun initAdapter() {
        mJoinRequestAdapter = object : BaseModuleAdapter<RequestsGroup>(R.layout.item_join_request_group) {
            override fun mConvert(holder: BaseViewHolder, item: RequestsGroup, position: Int) {
                // Any status other than 0 or 1 leaves both views as the recycled holder had them.
                when (item.status) {
                    0 -> {
                        holder.getView<TextView>(R.id.tv_ok)?.visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tv_confirmed)?.visibility = View.GONE
                    }
                    1 -> {
                        holder.getView<TextView>(R.id.tv_ok)?.visibility = View.GONE
                        holder.getView<TextView>(R.id.tv_confirmed)?.visibility = View.VISIBLE
                    }
                }

                holder.getView<TextView>(R.id.tv_remark).text = item.reason
                holder.getView<CombineImageLayout>(R.id.iv_head).setUrls(
                    UrlBean(
                        item.headImgUrl,
                        item.invitorName
                    )
                )

                // Only the last row swaps the regular divider for view_last_line.
                if (holder.position == mJoinRequestAdapter.data.size - 1) {
                    holder.getView<View>(R.id.fl_bottom_line).visibility = View.GONE
                    holder.getView<View>(R.id.view_last_line).visibility = View.VISIBLE
                } else {
                    holder.getView<View>(R.id.fl_bottom_line).visibility = View.VISIBLE
                    holder.getView<View>(R.id.view_last_line).visibility = View.GONE
                }
                bindTips(this, item, holder)
            }
        }
        // Registering tv_ok is what lets the child click listener below receive its taps.
        mJoinRequestAdapter.addChildClickViewIds(R.id.tv_ok)
        rv_join_request.setHasFixedSize(true)
        rv_join_request.layoutManager = LinearLayoutManager(activity)
        rv_join_request.adapter = mJoinRequestAdapter
        mJoinRequestAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_ok) {
                // The loading dialog is shown only when the network check passes.
                if (isCheckNetworkToast()) {
                    activity.showLoadingDialogDefaults()
                }
                val req =
                    GroupReq().apply {
                        requestIds = ArrayList()
                    }
                // A missing requestId or groupId closes the loading dialog and returns before any
                // request is sent.
                req.requestIds?.add(mJoinRequestAdapter.data[position]?.requestId ?: run {
                    activity.dismissLoadingDialog()
                    return@setOnItemChildClickListener
                })
                req.groupId = mJoinRequestAdapter.data[position]?.groupId ?: run {
                    activity.dismissLoadingDialog()
                    return@setOnItemChildClickListener
                }
                // The callback receives this dialog and the tapped index so it can update that row
                // on success.
                ApiManager.INSTANCE.inviteRequestApproval(req, InviteCallback(this, position), activity)
            }
        }
    }

    private fun loadRequests() {
        // Without a network connection, the call returns early and the list keeps its previous
        // content.
        if (!isCheckNetworkToast(true)) {
            return
        }

        val param = ArrayMap<String, Any?>()
        param["groupId"] = groupInfo?.id
        ApiManager.INSTANCE.inviteRequestsGroup(param, object : ApiCallback<BaseListBean<RequestsGroup>>() {
            override fun onFailed(errorResponse: Throwable) {
                showToastFailed(errorResponse)
            }

            override fun onSuccess(response: BaseListBean<RequestsGroup>) {
                // setList replaces the whole list with the server's data.
                mJoinRequestAdapter.setList(response.data)
            }
        }, activity)
    }

    /**
     * groupInfo is set before loadRequests because the request reads its id; the sheet opens at
     * once and the rows are filled in when the response arrives.
     */
    fun show(groupInfo: GroupResp) {
        this.groupInfo = groupInfo
        loadRequests()
        mBottomSheetDialog.show()
    }
}
