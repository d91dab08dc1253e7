/*
 * Shows a bottom sheet that lists pending requests to join one group and lets the user approve
 * each one. show24 loads the list through inviteRequestsGroup into the shared requests list and
 * the adapter. Each row is bound by mConvert, which calls bindRequestItem to build a sentence
 * naming the inviter and the invitees, with invitee names that open a user card when tapped.
 * Tapping a row's approve button sends inviteRequestApproval, and ApproveRequestCallback then sets
 * that entry's status to 1 and redraws the list so the row shows its confirmed label.
 */
package com.dorridor.npc.weight.dialog

import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import loading.showLoadingDialogDefaults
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
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.textView.LinkMovementHelper
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * The activity supplies the context for inflating views, reading strings and colours, and showing
 * the loading dialog around each network call.
 */
class GroupRequestDialog(private var activity: BaseActivity) :
    BaseBottomSheetDialog() {
    private lateinit var toolBar: CommonDialogBar
    private lateinit var noResultView: TextView
    private lateinit var recentShowView: TextView
    private lateinit var requestList: RecyclerView

    /**
     * Null only until initAdapter assigns it during construction; the click handler and the
     * callbacks reach the rows through it.
     */
    private var requestAdapter: BaseModuleAdapter<RequestsGroup>? = null


    /**
     * Holds the last loaded requests; loadRequests replaces its contents and
     * ApproveRequestCallback indexes it by adapter position, so both rely on it keeping the same
     * order as the adapter rows.
     */
    private var requests: MutableList<RequestsGroup> = mutableListOf()
    /**
     * Built on the first tap of an invitee name, so a sheet whose names are never tapped never
     * creates the card dialog.
     */
    private val friendCardDialog by lazy {
        FriendCardDialog(activity)
    }

    /**
     * init must run first, because setListener uses toolBar and mBottomSheetDialog, which are only
     * assigned there.
     */
    init {
        init()
        setListener()
    }

    private fun init() {
        val rootView = LayoutInflater.from(activity)
            .inflate(R.layout.join_group_request_layout, null)
        toolBar = rootView.findViewById(R.id.tool_bar)
        noResultView = rootView.findViewById(R.id.tv_no_result)
        requestList = rootView.findViewById(R.id.rv_group_request)
        recentShowView = rootView.findViewById(R.id.tv_recent_show)
        initAdapter()

        // The inflated root becomes the content of the sheet held in the base class field, which
        // show24 and the back button later show and dismiss.
        mBottomSheetDialog = BottomSheetDialog2(activity, rootView, null, true)

    }

    private fun initAdapter() {
        requestAdapter = object :
            BaseModuleAdapter<RequestsGroup>(R.layout.item_join_request_group) {

            override fun mConvert(holder: BaseViewHolder, data: RequestsGroup, position: Int) {

                // Status 0 shows the approve button and status 1 shows the confirmed label; any
                // other value changes neither view.
                when (data.status) {
                    0 -> {
                        holder.getView<TextView>(R.id.tv_ok)?.visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tv_confirmed)?.visibility = View.GONE
                    }

                    1 -> {
                        holder.getView<TextView>(R.id.tv_ok)?.visibility = View.GONE
                        holder.getView<TextView>(R.id.tv_confirmed)?.visibility = View.VISIBLE
                    }
                }

                holder.getView<TextView>(R.id.tv_remark).text = data.reason
                holder.getView<CombineImageLayout>(R.id.iv_head)
                    .setUrls(
                        UrlBean(
                            data.headImgUrl,
                            data.invitorName
                        )
                    )
                // Only the last row swaps its bottom divider for the last-line view; if the
                // adapter data is unavailable, the right side falls back to 0, so the first row is
                // treated as the last.
                if (holder.position == requestAdapter?.data?.size?.minus(1) ?: 0) {
                    holder.getView<View>(R.id.fl_bottom_line).visibility = View.GONE
                    holder.getView<View>(R.id.view_last_line).visibility = View.VISIBLE
                } else {
                    holder.getView<View>(R.id.fl_bottom_line).visibility = View.VISIBLE
                    holder.getView<View>(R.id.view_last_line).visibility = View.GONE
                }

                // Passes this adapter so the name spans can take their colour from its context.
                bindRequestItem(this, data, holder)

            }
        }.apply {
            // Registering tv_ok is what routes taps on it to the child click listener below.
            addChildClickViewIds(R.id.tv_ok)
        }
        requestList.run {
            this.setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(activity)
            this.adapter = requestAdapter
        }
        // Reads requestId and groupId from the tapped row; if either is null, the loading dialog
        // is dismissed and no request is sent.
        requestAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_ok) {
                // The loading dialog is shown only when isCheckNetworkToast returns true.
                if (isCheckNetworkToast()) {
                    activity.showLoadingDialogDefaults()
                }
                val req = GroupReq()
                // A one-element list, so each tap approves exactly one request.
                req.requestIds = ArrayList()
                req.requestIds?.add(
                    requestAdapter?.data?.get(position)?.requestId
                        ?: run {
                            activity.dismissLoadingDialog()
                            return@setOnItemChildClickListener
                        }
                )
                req.groupId = requestAdapter?.data?.get(position)?.groupId
                    ?: run {
                        activity.dismissLoadingDialog()
                        return@setOnItemChildClickListener
                    }

                // The position is captured so that the success callback updates the same entry.
                ApiManager.INSTANCE.inviteRequestApproval(req, ApproveRequestCallback(position), activity)

            }
        }

    }

    private fun initView() {

    }

    private fun setListener() {
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        mBottomSheetDialog?.setOnDismissListener {
        }
    }


    /**
     * Writes the invitation sentence into tv_name. It returns true without touching tv_name when
     * groupId is null, and false once the text is set.
     */
    fun bindRequestItem(
        adapter: BaseModuleAdapter<RequestsGroup>,
        data: RequestsGroup,
        holder: BaseViewHolder
    ): Boolean {

        // Copies the inviter and the invitees into a DBMsgTips so the NotifyMsgUtils name helpers
        // can resolve display names within this group.
        val dbMsgTips = DBMsgTips()
        dbMsgTips.operatorName = data.invitorName
        dbMsgTips.operatorId = data.invitorId
        data.inviteeInfos?.forEach {
            val dbMsgTipPartner = DBMsgTipPartner()
            dbMsgTipPartner.fullName = it.fullName
            dbMsgTipPartner.userId = it.userId
            dbMsgTips.partners.add(dbMsgTipPartner)
        }


        // A null operator name becomes an empty string, so the format string still receives an
        // argument.
        val tipsText: String = NotifyMsgUtils.getOperatorDisplayName(
            activity,
            data.groupId ?: return true,
            TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
            dbMsgTips
        ) ?: ""
        val displayName = NotifyMsgUtils.getPartnerNames(
            activity,
            data.groupId ?: return true,
            TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
            dbMsgTips
        )

        // The expiry text is added only for non-regular participants whose expireType is below
        // WEEK_1's or whose expireValue is positive; every other request uses the plain invitation
        // strings further down.
        val text: String = if (data.participantsType
            != GroupParticipantsTypeEnum.REGULAR.participantsType
            && (data.expireType <
                    GroupParticipantsTypeEnum.WEEK_1.expireType || data.expireValue > 0)
        ) {
            //添加过期文字信息
            val expiryText: String = if (data.expireType
                >= GroupParticipantsTypeEnum.WEEK_1.expireType
            ) {
                "(" + GroupParticipantsTypeEnum.getNameResId(
                    activity,
                    data.expireType, data.expireValue
                ) + ")" + " "
            } else {
                "(" + GroupParticipantsTypeEnum.getNameResId(
                    activity, when (data.expireType) {
                        0 -> GroupParticipantsTypeEnum.HOURS_3
                        1 -> GroupParticipantsTypeEnum.HOURS_12
                        2 -> GroupParticipantsTypeEnum.DAYS_3
                        3 -> GroupParticipantsTypeEnum.WEEK_1
                        else -> GroupParticipantsTypeEnum.REGULAR
                    }
                ) + ")" + " "
            }
            // Exactly one invitee selects the singular wording; any other count selects the plural
            // wording.
            if (dbMsgTips.partners.size == 1) {
                activity.getString(
                    R.string.chat_notify_group_invite_temp_participant,
                    tipsText,
                    displayName,
                    expiryText
                )
            } else {
                activity.getString(
                    R.string.chat_notify_group_invite_multi_temp_participants,
                    tipsText,
                    displayName,
                    expiryText
                )
            }
        } else {
            // When the single invitee is the inviter, only the inviter's name goes into the
            // string; otherwise both the inviter's and the invitees' names are formatted in.
            if (dbMsgTips.partners?.size == 1
                && dbMsgTips.partners?.firstOrNull()?.userId == dbMsgTips.operatorId
            ) {
                activity.getString(R.string.group_owner_join_request_content, tipsText)
            } else {
                activity.getString(R.string.group_invitation_request_content, tipsText, displayName)
            }
        }

        // Each invitee whose display name resolves gets a clickable span; names that resolve to
        // null, or are not found in the sentence, stay plain. The return true inside forEach exits
        // bindRequestItem itself, because forEach is inline.
        val spannableBuild = SpanBuilder.create(text).build()
        dbMsgTips.partners.forEach { partner ->
            val name = NotifyMsgUtils.getDisplayName(
                activity,
                data.groupId ?: return true,
                TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                partner.userId,
                partner.fullName

            ) ?: return@forEach
            // The case-insensitive search finds only the first match, so if a name appears twice
            // (for example, also as the inviter), only the first occurrence is linked.
            val start: Int = spannableBuild.indexOf(name, 0, true)
            if (start < 0) return@forEach
            val spannableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // An invitee without a userId opens no card.
                    friendCardDialog.showUserCard(partner.userId ?: return)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Not calling super drops the default link colour and underline, so only
                    // base_color is applied.
                    ds.color =
                        ContextCompat.getColor(adapter.context, R.color.base_color)
                }
            }
            spannableBuild.setSpan(
                spannableSpan,
                start, start + name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // ClickableSpan needs a movement method on its TextView to receive taps; here it is
            // set only once at least one span has been added.
            holder.getView<TextView>(R.id.tv_name).movementMethod =
                LinkMovementHelper.getInstance()
        }

        // Assigned after all spans are applied, so the TextView receives the finished text.
        holder.getView<TextView>(R.id.tv_name).text = spannableBuild
        return false
    }

    /**
     * Loading is asynchronous, so the sheet appears while the loading dialog runs and fills in
     * when the callback returns.
     */
    fun show24(groupInfo: GroupResp) {
        initView()
        loadRequests(groupInfo)
        mBottomSheetDialog.show()
    }

    fun loadRequests(groupInfo: GroupResp) {
        val param = ArrayMap<String, Any?>().apply {
            put("groupId", groupInfo.id)
        }
        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.inviteRequestsGroup(
            param,
            object : ApiCallback<BaseListBean<RequestsGroup>>() {
                override fun onSuccess(t: BaseListBean<RequestsGroup>) {
                    // Replaces rather than appends, so reopening the sheet does not duplicate
                    // requests; null data counts as empty.
                    requests.clear()
                    t.data?.forEach {
                        requests.add(it)
                    }
                    val totalSize = requests.size
                    // With no requests, the adapter is left unchanged and only the no-result text
                    // is visible.
                    if (totalSize > 0) {
                        requestAdapter?.setList(requests)
                        requestList.isVisible = true
                        recentShowView.isVisible = true
                        noResultView.isVisible = false
                    } else {
                        requestList.isVisible = false
                        recentShowView.isVisible = false
                        noResultView.isVisible = true
                    }
                    activity.dismissLoadingDialog()

                }

                // On failure, the previous list and view visibility stay as they were.
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    showToast(R.string.common_net_work_error_check)
                }

            },
            activity
        )
    }

    /**
     * Runs after the approval call; position is the adapter row that was tapped.
     */
    inner class ApproveRequestCallback(private val position: Int) : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) {
            activity.dismissLoadingDialog()
            // Status 1 makes mConvert show the confirmed label instead of the button on the redraw
            // below.
            requests[position].status = 1
            requestAdapter?.notifyDataSetChanged()
        }

        override fun onFailed(e: Throwable) {
            activity.dismissLoadingDialog()
            showToast(R.string.common_net_work_error_check)
        }

    }

}
