/*
 * Shows the verification section of one vote inside a detail screen and lets a user with vote
 * rights invite, change or remove the verifier. setVote drives everything: it stores the vote and
 * the hide flag, then either fills the list with finished verifications or shows the pending
 * candidate and the select row. Tapping the select row builds a participant dialog from the group
 * members stored in Realm. Its result goes to inviteVerify, whose failure path can call
 * checkUsersNotInGroup, and that can call inviteVerify again with a shorter list. List rows open
 * the sender's profile or a transcript of quoted messages.
 */
package com.dorridor.npc.ui.chatverify.detail

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getShowHead
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isExpired
import com.dorridor.npc.extension.isRecalled
import com.dorridor.npc.extension.isVerified
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.ui.chatverify.view.VerifyTextSpan
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.DrawableUtils
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.dialog.chats.TranscriptDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.PopupDialog
import app.adapter.BaseModuleAdapter
import loading.showLoadingDialogDefaults
import app.binding.LayoutVoteDetailVerificationBinding
import recurrence.RelativeTimeText
import vote.VerifyCode
import vote.VoteAuthUtil
import io.realm.Sort
import org.json.JSONObject

class VoteDetailVerificationView : FrameLayout, IBinding<LayoutVoteDetailVerificationBinding> {

    override var binding: LayoutVoteDetailVerificationBinding? = null
    /**
     * Stays null until setVote runs, and showSelectParticipantsDialog does nothing while it is
     * null.
     */
    private var vote: DBVote? = null

    /**
     * Set by setVote. While true, taps on the select row and on list rows are ignored.
     */
    private var hideWaitVerify: Boolean = false

    /**
     * Assigned in setupAdapter, which init calls, so it exists before setVote or refreshAdapter
     * can run.
     */
    private lateinit var mAdapter: BaseModuleAdapter<DBVote>

    /**
     * Created on first use. The cast fails with ClassCastException if the view's context is not a
     * BaseActivity.
     */
    private val selectParticipantsDialog: SelectParticipantsDialog by lazy {
        SelectParticipantsDialog(context as BaseActivity)
    }

    private val msgListDialog: TranscriptDialog by lazy {
        TranscriptDialog(context as BaseActivity)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Binding must be inflated first, because both setup methods dereference binding with !!.
     */
    init {
        initBinding()
        setupClickListeners()
        setupAdapter()
    }

    /**
     * Safe cast, so the loading-dialog calls become no-ops when the context is not a BaseActivity.
     */
    private fun getActivity() = getContext() as? BaseActivity

    private fun setupClickListeners() {
        binding!!.llSelVerification.setOnClickListener {
            if (ClickGuard.isFastClick() || hideWaitVerify) return@setOnClickListener
            showSelectParticipantsDialog()
        }
    }

    /**
     * Forces a full rebind of every row and asks the view to measure again, so the list's new size
     * is laid out.
     */
    fun refreshAdapter() {
        mAdapter.notifyDataSetChanged()
        requestLayout()
    }

    fun showSelectParticipantsDialog() {
        // A recalled vote gets no dialog. The argument passed to isRecalled is used as given.
        vote?.let { vote ->
            if (vote.isRecalled(true)) return

            // Fetch group users once
            val usersInGroup = getRealmInstance()?.use { realm ->
                realm.query(DBGroupUser::class.java)
                    .equalTo("groupId", this@VoteDetailVerificationView.vote?.roomId ?: return)
                    ?.sort("role", Sort.DESCENDING)
                    ?.findAll()
                    ?.map { it.userId }
            }?.filterNotNull() ?: ArrayList()

            // Fetch selectable contacts; nothing is selectable unless the current user is in the group
            val selectableContactList = DBManager.getDBContactListByIdList(usersInGroup, true)
            // If the current user is not among the group members, the list is emptied, so nothing
            // can be picked.
            if (usersInGroup.none { AccountManager.instance.isCurrentUser(it) }) selectableContactList?.clear()

            // Fetch previously selected contacts
            val selectedContactIds = DBManager.getDBContactById(vote.latestVerifyCandidate)
                ?.let { mutableListOf(it.contactId ?: "") } ?: ArrayList()

            // Show the dialog with the fetched data
            selectParticipantsDialog.showWithModify(
                SelectTypeEnum.SELECT_SINGLE_VERIFY,
                selectableContactList,
                selectedContactIds,
                personIdsIncludeCurrentUser = true,
                onIgnoredUsersReceived = { ignoredUserIds ->

                },
                modifyParticipants = true,
                onDone = { selectedContacts ->
                    inviteVerify(selectedContacts.mapNotNull { it.contactId }.filter { it.isNotBlank() }, selectParticipantsDialog)
                }
            )
        }
    }

    /**
     * Sends the invite request for the current vote. toList holds the chosen user ids, and the
     * dialog is closed or kept open depending on the result.
     */
    private fun inviteVerify(toList: List<String>, dialog: SelectParticipantsDialog) {
        if (!isCheckNetworkToast()) return
        val param = mutableMapOf<String, Any>(
            "dataId" to vote?.dataId.orEmpty(),
        )
        // An empty selection with an existing candidate sends removeUserId instead of userIds. For
        // example, toList = [] and candidate "u1" gives {dataId, removeUserId: "u1"}. With no
        // candidate either, only dataId is sent.
        if (!toList.isNullOrEmpty()) {
            param["userIds"] = toList
        } else {
            vote?.let { if ((it.latestVerifyCandidate?.length ?: 0) > 0) param["removeUserId"] = it.latestVerifyCandidate.orEmpty() }
        }

        // The loading dialog opened here is dismissed first thing in both callbacks.
        getActivity()?.showLoadingDialogDefaults()
        val apiCallback = object :
            ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                getActivity()?.dismissLoadingDialog()
                // The dialog closes and refresh events are logged, so other parts of the screen
                // can reload the vote.
                dialog.dismissDialog()
                EventTracker.logEvent(ActionEvent.EventCode.CODE_VOTE_SCROLL_END)
                EventTracker.logEventWithData(ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH, vote?.dataId)
            }

            override fun onFailed(e: Throwable) {
                getActivity()?.dismissLoadingDialog()
                // Code 20100 means some chosen users are not in the group. If the error has no
                // data, the method returns with the selection dialog still open and shows no
                // toast.
                if (e is ApiException && e.code == 20100) {
                    val data = e.data ?: return
                    checkUsersNotInGroup(data, toList, dialog) { users -> inviteVerify(users, dialog) }
                    return
                }
                // A vote that has ended or is already verified closes the dialog without a toast
                // and only asks for a refresh.
                if (e is ApiException && (e.code == WSRespTypeEnum.VOTE_END.typeCode || e.code == WSRespTypeEnum.VOTE_ALREADY_VERIFIED.typeCode)) {
                    dialog.dismissDialog()
                    EventTracker.logEvent(ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH)
                    return
                }
                // This range also contains 20100. The earlier check handles that code first, so it
                // never reaches this toast branch.
                if (e is ApiException && e.code in (20001..<30000)) {
                    dialog.dismissDialog()
                    e.showToastFailed()
                    EventTracker.logEvent(ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH)
                    return
                }
                // Any other failure shows a toast and leaves the selection dialog open so the user
                // can retry.
                e.showToastFailed()
            }
        }
        // The flag is cleared on this callback, so only the branches above decide which failures
        // call showToastFailed.
        apiCallback.mIsShowToastMsg = false
        ApiManager.INSTANCE.inviteVerify(param, apiCallback, context as BaseActivity)
    }

    /**
     * Reads the users the server reported as outside the group and asks the user whether to
     * continue without them. On confirmation it passes the remaining ids to onUsersFiltered.
     */
    private fun checkUsersNotInGroup(
        data: JSONObject,
        toList: List<String>,
        dialog: SelectParticipantsDialog,
        onUsersFiltered: (List<String>) -> Unit
    ) {
        val arrayNames = arrayListOf<String>()
        val arrayIds = arrayListOf<String>()
        val jsonArray = data.optJSONArray("userNotInGroup")
        jsonArray?.let {
            for (i in 0 until it.length()) {
                val userId = it.optJSONObject(i).optString("userId")
                val fullName = it.optJSONObject(i).optString("fullName")
                // Entries with a blank userId are skipped, so arrayIds and arrayNames stay
                // index-aligned.
                if (userId.isNotBlank()) {
                    arrayIds.add(userId)
                    arrayNames.add(fullName)
                }
            }
        }

        if (arrayIds.size > 0) {
            // Names are joined with commas and then cut by substringMaxLength(50) before going
            // into the message.
            val names = TextUtils.join(",", arrayNames).substringMaxLength(50)
            // One name uses the singular string. Two or more use the plural one.
            val hint =
                if (arrayNames.size == 1) R.string.select_to_vote_error
                else R.string.select_to_vote_error_
            // The popup is attached to the selection dialog's view, so it appears over that
            // dialog.
            PopupDialog(context as BaseActivity, dialog.getView()).show(
                content = context.getString(hint, names),
                btnRightText = context.getString(R.string.common_btn_continue),
                isRedBtnRight = true,
                btnRightCallBack = {
                    if (arrayIds.indexOf(AccountManager.instance.userId) >= 0) {
                        // The current user is not in the group
                        dialog.dismissDialog()
                    } else {
                        // Removes the reported ids from the original selection. For example,
                        // toList [a, b, c] with arrayIds [b] gives [a, c], which is sent again
                        // through inviteVerify. If every id was removed, the dialog closes
                        // instead.
                        val usersToInvite = toList.filter { id -> arrayIds.find { it == id } == null }
                        if (usersToInvite.isEmpty()) {
                            dialog.dismissDialog()
                        } else {
                            onUsersFiltered(usersToInvite)
                        }
                    }
                },
                btnLeftCallBack = {
                    // No actions
                }
            )
        }
    }

    /**
     * Each row is one verification: sender head and name, relative time, a tagged verdict with the
     * message text, and an icon when quoted messages exist.
     */
    private fun setupAdapter() {
        mAdapter = object :
            BaseModuleAdapter<DBVote>(R.layout.item_vote_detail_verification) {
            override fun mConvert(holder: BaseViewHolder, item: DBVote, position: Int) {
                val verifyMessage = item.verifyMessage
                // A known contact supplies the display name and head. Otherwise the message's own
                // senderName and headImgUrl are used, with an empty string when the name is
                // missing.
                val contact = DBManager.getDBContactById(verifyMessage?.senderId)
                if (contact != null) {
                    holder.getView<CombineImageLayout>(R.id.iv_verified_head).showHead(contact)
                    holder.setText(R.id.tv_verified_name, contact.getShowName())
                } else {
                    holder.setText(R.id.tv_verified_name, verifyMessage?.senderName ?: "")
                    holder.getView<CombineImageLayout>(R.id.iv_verified_head).setUrls(
                        UrlBean(verifyMessage?.headImgUrl, verifyMessage?.senderName ?: "")
                    )
                }

                holder.setText(
                    R.id.tv_verification_time,
                    RelativeTimeText.formatTimeSpan(context, verifyMessage?.createTime, null)
                )
                // Only AGREE and DISAGREE get a label. UNDECIDED and any other code show just the
                // message content.
                val verifyStatus = when (item.verifyCode) {
                    VerifyCode.AGREE.code -> context.getString(R.string.terms_updated_confirm_btn_agree)
                    VerifyCode.DISAGREE.code -> context.getString(R.string.terms_updated_btn_disagree)
                    VerifyCode.UNDECIDED.code -> ""
                    else -> ""
                }
                // The label is followed by one space, then the content. A 5-character label with
                // content "ok" gives an 8-character string.
                val verifyStr = buildString {
                    if (verifyStatus.isNotEmpty()) append("$verifyStatus ")
                    append(verifyMessage?.content ?: "")
                }

                val verifySpannableText = SpannableString(verifyStr).apply {
                    if (verifyStatus.isNotEmpty()) {
                        // The span covers only the label: in the example above, indices 0 to 5.
                        // The space and the content stay plain. Any code other than AGREE takes
                        // the disagree colors.
                        setSpan(
                            VerifyTextSpan(
                                context = context,
                                titleSizeRes = R.dimen.FontSize_Detail,
                                titleColorRes = if (item.verifyCode == VerifyCode.AGREE.code) R.color.vote_agree_text else R.color.vote_disagree_text,
                                tagBgColorRes = if (item.verifyCode == VerifyCode.AGREE.code) R.color.vote_agree_background else R.color.vote_disagree_background,
                                radiusGroupRadiusRes = R.dimen.PX_1
                            ),
                            0, verifyStatus.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                val content = SpanBuilder.create("")
                content.append(verifySpannableText)
                // The trailing icon marks rows whose quoted messages can be opened with the
                // ll_verified_status click.
                if (item.quotedMessages.isNotEmpty()) {
                    val drawable = ContextCompat.getDrawable(
                        context, R.drawable.ic_vote_verification_right
                    )
                    drawable?.let {
                        content.append(" ").append(
                            DrawableUtils.resizeDrawable(
                                drawable,
                                context.resources.getDimensionPixelOffset(R.dimen.PX_24),
                                2
                            )
                        )
                    }
                }
                holder.setText(R.id.tv_verify_content, content.build())

                // The pressed background is set only on rows that have quoted messages, matching
                // the click handler below, which ignores rows without them.
                holder.setBackgroundResource(
                    R.id.ll_verified_status,
                    if (item.quotedMessages.isNullOrEmpty()) R.color.transparent
                    else R.drawable.pressed_white_a
                )

                // The divider is hidden on the last row only.
                holder.setGone(R.id.view_line, position == mAdapter.data.lastIndex)
            }
        }.apply {
            addChildClickViewIds(R.id.ll_verified, R.id.ll_verified_status)
            setOnItemChildClickListener { adapter, view, position ->
                if (ClickGuard.isFastClick() || hideWaitVerify) return@setOnItemChildClickListener
                // The tapped row is read from the adapter. Rows built in setVote are detached
                // DBVote objects that carry only a verifyCode and a verifyMessage.
                val vote = adapter.getItem(position) as DBVote
                when (view.id) {
                    R.id.ll_verified -> {
                        vote.verifyMessage?.let {
                            // The profile is opened with the row's sender but with this view's
                            // vote, not the row item.
                            ChatVerifyUtils.openVerifyProfile(
                                this@apply.context, it.senderId, it.senderName, this@VoteDetailVerificationView.vote
                            )
                        }
                    }
                    R.id.ll_verified_status -> {
                        if (vote.quotedMessages.isNullOrEmpty()) return@setOnItemChildClickListener
                        // Quoted messages are converted with toMessage and shown together with the
                        // row's room info.
                        msgListDialog.show(
                            vote.roomId, vote.quotedMessagesRoomInfo, vote.quotedMessages.map { it.toMessage() }.toList()
                        )
                    }
                }
            }
        }

        // A vertical, non-reversed list.
        binding!!.rvVerify.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                this.context,
                androidx.recyclerview.widget.RecyclerView.VERTICAL, false
            )

        binding!!.rvVerify.adapter = mAdapter
    }

    override fun initBinding() {
        // The inflated layout is attached directly to this FrameLayout.
        binding = LayoutVoteDetailVerificationBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    /**
     * Call this again whenever the vote changes. It sets visibility, the title, the enabled state
     * and the list contents from dbVote and isHideWaitVerify.
     */
    fun setVote(dbVote: DBVote, isHideWaitVerify: Boolean) {
        vote = dbVote
        val isVerified = dbVote.isVerified()
        hideWaitVerify = isHideWaitVerify
        visibility = true.setGone()
        binding!!.llWaitVerify.visibility = (!isVerified).setGone()
        binding!!.tvVerification.setText(
            if (isVerified) {
                R.string.vote_verification
            } else {
                // Title choice: verified shows vote_verification, pending with a candidate shows
                // vote_waiting_verification, and pending without a candidate shows
                // vote_invite_to_verify.
                if ((vote?.latestVerifyCandidate?.length ?: 0) > 0) {
                    R.string.vote_waiting_verification
                } else {
                    R.string.vote_invite_to_verify
                }
            }
        )
        // A verified vote cannot be re-assigned, so the select row is disabled and its arrow
        // hidden.
        if (isVerified) {
            binding!!.ivVerificationRight.visibility = false.setGone()
            binding!!.llSelVerification.isEnabled = false
            val verifies = mutableListOf<DBVote>()
            // The first row is a new DBVote holding the vote's own verifyCode and verifyMessage,
            // followed by followingVoteVerifications. One message plus two following entries gives
            // three rows. With no message, only the following entries are shown.
            vote?.verifyMessage?.let { message ->
                verifies.add(DBVote().also {
                    it.verifyCode = vote?.verifyCode ?: 0
                    it.verifyMessage = message
                })
            }
            vote?.followingVoteVerifications?.let {
                if (it.isNotEmpty()) {
                    verifies.addAll(vote?.followingVoteVerifications!!)
                }
            }

            mAdapter.setList(verifies)
        } else {
            // Selection is enabled only when the vote's auths grant the right and the vote has not
            // expired.
            val hasVoteAuth = VoteAuthUtil.hasAuth(vote?.auths) && !vote.isExpired()
            binding!!.llSelVerification.isEnabled = hasVoteAuth
            binding!!.ivVerificationRight.visibility = (hasVoteAuth && !isHideWaitVerify).setGone()

            val verifyingUser = DBManager.getDBContactById(vote?.latestVerifyCandidate)
            // When no contact matches the candidate, the wait row is hidden and the method returns
            // early, so the hide-mode block at the end is not applied on this path.
            if (verifyingUser == null) {
                binding!!.llWaitVerify.visibility = false.setGone()
                binding!!.llSelVerification.visibility = (hasVoteAuth && !isHideWaitVerify).setGone()
                return
            }
            // With a known candidate, both rows are shown whatever the auth result. The select
            // row's enabled state still follows hasVoteAuth.
            binding!!.llSelVerification.visibility = true.setGone()
            binding!!.llWaitVerify.visibility = true.setGone()

            binding!!.ivWaitHead.setUrls(
                UrlBean(
                    verifyingUser.getShowHead(),
                    verifyingUser.getShowName()
                )
            )
            binding!!.tvWaitName.text = verifyingUser.getShowName()
            // Tapping the pending candidate opens that contact's profile in the context of this
            // vote.
            binding!!.llWaitVerify.setOnClickListener {
                ChatVerifyUtils.openVerifyProfile(
                    context, verifyingUser.contactId, verifyingUser.getShowName(), vote
                )
            }
        }
        // In hide mode, both rows lose their background and are disabled. This overrides the
        // enabled state set above.
        if(isHideWaitVerify) {
            binding!!.llSelVerification.setBackgroundResource(R.color.transparent)
            binding!!.llWaitVerify.setBackgroundResource(R.color.transparent)
            binding!!.llSelVerification.isEnabled = false
            binding!!.llWaitVerify.isEnabled = false
        }
    }
}
