/*
 * Shows a vote's execution section: who the executor is, whether and when the vote was executed,
 * and controls to pick an executor or mark the vote executed. bindVote stores the vote and a
 * read-only flag and sets visibility and enabled states; the click handlers read those same
 * fields, so they act only after a bind. Picking an executor loads group members from Realm, opens
 * a single-select dialog and sends the choice to voteInviteExecute, retrying without members
 * reported as outside the group. Marking executed asks for confirmation, calls voteMarkExecuted,
 * then updates the vote in place and binds it again.
 */
package com.dorridor.npc.ui.chatverify.detail

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.WSRespTypeEnum
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.entity.DBVoteUser
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isExecuted
import com.dorridor.npc.extension.isExistNoAgree
import com.dorridor.npc.extension.isExpired
import com.dorridor.npc.extension.isNonUserExecution
import com.dorridor.npc.extension.isVerified
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.VoteExecutionBinding
import io.realm.Sort
import loading.showLoadingDialogDefaults
import org.json.JSONObject
import recurrence.RelativeTimeText
import vote.VoteAuthUtil
import voting.VoteExecuteStatus

/**
 * Every constructor inflates the binding and then wires the clicks, so the view is usable right
 * after construction from code or XML.
 */
class VoteDetailExecutionView : FrameLayout, IBinding<VoteExecutionBinding> {

    constructor(context: Context) : super(context) {
        // initBinding must run first, because bindClickListeners dereferences binding with !! and
        // would throw on null.
        initBinding()
        bindClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
        bindClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initBinding()
        bindClickListeners()
    }

    /**
     * Null only until initBinding runs; after that it holds the inflated layout, which is already
     * attached to this view.
     */
    override var binding: VoteExecutionBinding? = null

    /**
     * The vote from the latest bindVote call, which executeVote also changes in place; while it is
     * null the handlers return early or pass nulls.
     */
    private var vote: DBVote? = null

    /**
     * Read-only mode, set only when bindVote does not hide the view early, so a hidden bind keeps
     * the previous value.
     */
    private var hideWaitExecute: Boolean = false

    /**
     * Built on first use by casting context to BaseActivity, so that cast fails for any other
     * context; one instance is shared with inviteExecutor, so retries dismiss the same dialog.
     */
    private val selectParticipantsDialog by lazy {
        SelectParticipantsDialog(context as BaseActivity)
    }

    /**
     * A safe cast, unlike the casts elsewhere, so the loading-dialog calls are skipped when the
     * context is not a BaseActivity.
     */
    private val activity: BaseActivity?
        get() = context as? BaseActivity

    @SensorsDataInstrumented
    private fun onExecutorClick(view: View) {
        if (ClickGuard.isFastClick()) return
        ChatVerifyUtils.openExecutorProfile(
            context,
            vote?.executor?.userId,
            vote?.executor?.fullName,
            vote
        )
    }

    @SensorsDataInstrumented
    private fun onSelectParticipantsClick(view: View) {
        if (ClickGuard.isFastClick()) return
        // Selection is refused in read-only mode and once the vote has expired, even if the layout
        // is still enabled.
        if (hideWaitExecute || vote.isExpired) return
        showSelectParticipantsDialog()
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(view: View) {
        if (ClickGuard.isFastClick()) return
        // No expiry or authorization check here; those only control whether markCompletedText is
        // visible in bindVote.
        if (hideWaitExecute) return
        showConfirmDialog()
    }

    /**
     * Only the red confirm entry calls executeVote; closing the menu does nothing.
     */
    fun showConfirmDialog() {
        BaseBottomMenuDialog.Builder(context)
            .setTitle(context.getString(R.string.vote_details_execution_confirm))
            .setMenu1(context.getString(R.string.common_btn_confirm))
            .setMenu1TextColor(R.color.token_Alert_Danger)
            .setMenu1Unit {
                executeVote()
            }
            .create()
            .show()
    }

    private fun executeVote() {
        if (!isCheckNetworkToast()) return
        activity?.showLoadingDialogDefaults()
        val dataId = vote?.dataId ?: return
        ApiManager.INSTANCE.voteMarkExecuted(dataId, object : ApiCallback<BaseBean>() {
            override fun onSuccess(data: BaseBean) {
                activity?.dismissLoadingDialog()
                showToast(R.string.vote_votes_state_executed)
                // Mirrors the server change locally: execute time is now, status is EXECUTED, and
                // the executor is the current account, whose head image uses orStr with
                // headPhotoUrl as the fallback.
                vote?.run {
                    executeTime = System.currentTimeMillis()
                    executeStatus = VoteExecuteStatus.EXECUTED.typeCode
                    executor = DBVoteUser().apply {
                        userId = AccountManager.getInstance().userId
                        fullName = AccountManager.getInstance().fullName
                        headImgUrl = AccountManager.getInstance().headImgThumbnailUrl.orStr(
                            AccountManager.getInstance().headPhotoUrl
                        )
                    }
                }
                // Binding again with isExecuted now true hides the mark button, shows the status
                // and time, and disables selection.
                bindVote(vote ?: return, hideWaitExecute)
                ChatVerifyUtils.updateVoteCache(vote)
                EventTracker.logCodeWithId(ActionEvent.EventCode.CODE_VOTE_FRESH, vote)
            }

            override fun onFailed(problem: Throwable) {
                activity?.dismissLoadingDialog()
                showToastFailed(problem)
            }
        }, context as BaseActivity)
    }

    private fun showSelectParticipantsDialog() {
        if (vote == null) return
        // use closes the Realm after the query; members are sorted by role descending; a null
        // roomId returns from the whole function through the inline lambdas, so no dialog opens.
        val members = getRealmInstance()?.use { realm ->
            realm.query(DBGroupUser::class.java)
                .equalTo("groupId", vote?.roomId ?: return)
                ?.sort("role", Sort.DESCENDING)
                ?.findAll()
                ?.map { it.userId }
        }

        // distinct drops duplicate user ids; a failed query yields an empty list and therefore no
        // candidates.
        val participants = members?.toList()?.distinct()?.toList() ?: arrayListOf()
        val contactsFromIdList = DBManager.getDBContactListByIdList(participants, true)
        // Offer no candidates unless the current user is one of the group members
        if (!participants.any { AccountManager.getInstance().isCurrentUser(it) }) {
            contactsFromIdList?.clear()
        }

        // The current executor is preselected; an empty or missing executor id means nothing is
        // preselected.
        val selectedIds = if (vote?.executor?.userId.isNullOrEmpty()) null
        else listOf(vote?.executor?.userId ?: "")

        // On confirm, the chosen contacts' ids go to inviteExecutor together with the same dialog
        // instance.
        selectParticipantsDialog.showWithModify(SelectTypeEnum.SELECT_SINGLE_VOTE_EXECUTE, contactsFromIdList, selectedIds, true,
            { }, true, {
                inviteExecutor(it.mapNotNull { contact -> contact.contactId }, selectParticipantsDialog)
            })
    }

    /**
     * Reads the userNotInGroup array from an error payload and, after the user confirms, calls
     * block with the selected ids that are still valid.
     */
    private fun showNotInGroupWarning(
        data: JSONObject,
        userIdList: List<String>?,
        selectParticipantsDialog: SelectParticipantsDialog,
        block: (List<String>) -> Unit
    ) {
        val userIdListNotInGroup = arrayListOf<String>()
        val nameList = arrayListOf<String>()
        val array = data.optJSONArray("userNotInGroup")
        array?.let {
            for (i in 0 until array.length()) {
                val userId = array.optJSONObject(i).optString("userId")
                val fullName = array.optJSONObject(i).optString("fullName")
                // Entries with a blank userId are skipped, so the id list and the name list stay
                // the same length and in step.
                if (!userId.isBlank()) {
                    userIdListNotInGroup.add(userId)
                    nameList.add(fullName)
                }
            }
        }

        // With no usable entries nothing is shown, and block is never called.
        if (userIdListNotInGroup.size > 0) {

            // Names are joined with commas and cut by substringMaxLength at 50, for example
            // "Ann,Bob" for two names.
            val showNames = TextUtils.join(",", nameList).substringMaxLength(50)

            // A single name picks select_to_vote_error; two or more pick the plural string.
            val message = context.getString(
                if (nameList.size == 1) R.string.select_to_vote_error
                else R.string.select_to_vote_error_, showNames
            )

            // Example: selected [u1, u2] with u2 outside the group retries with [u1]; selected
            // [u1] with u1 outside gives an empty list, so the dialog just closes.
            PopupDialog(context as BaseActivity, selectParticipantsDialog.view).showDialog(
                message = message,
                buttonOk = context.getString(R.string.common_btn_continue),
                checkNetwork = true,
                callBackOk = {
                    if (userIdListNotInGroup.indexOf(AccountManager.getInstance().userId) >= 0) {
                        selectParticipantsDialog.dismissDialog()
                        return@showDialog
                    }
                    val removeAll = userIdList?.filter { item ->
                        userIdListNotInGroup.none { value ->
                            item == value
                        }
                    }
                    if (removeAll.isNullOrEmpty()) {
                        selectParticipantsDialog.dismissDialog()
                    } else {
                        block(removeAll)
                    }
                },
                callBackCancel = {}
            )
        }
    }

    /**
     * Only the first selected id is sent as the new executor, alongside the current executor's id.
     */
    private fun inviteExecutor(userIdList: List<String>?, dialog: SelectParticipantsDialog) {
        if (!isCheckNetworkToast()) return
        if (vote?.dataId.isNullOrEmpty()) return
        activity?.showLoadingDialogDefaults()
        vote?.dataId?.let {
            ApiManager.INSTANCE.voteInviteExecute(
                it,
                userIdList?.firstOrNull(),
                vote?.executor?.userId,
                object : ApiCallback<BaseBean>() {
                    override fun onSuccess(data: BaseBean) {
                        // This view's vote is not changed here; the cache update and the detail
                        // refresh event follow the dialog dismissal.
                        dialog.dismissDialog()
                        ChatVerifyUtils.updateVoteCache(vote)
                        EventTracker.logCode(ActionEvent.EventCode.CODE_VOTE_SCROLL_END)
                        EventTracker.logCodeWithId(ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH, vote?.dataId)
                        activity?.dismissLoadingDialog()
                    }

                    override fun onFailed(problem: Throwable) {
                        activity?.dismissLoadingDialog()
                        // The callback's own toast is turned off below, so each branch decides
                        // whether to show one; errors that are not API errors always toast.
                        if (problem !is ApiException) return showToastFailed(problem)
                        if (problem.code == 20100) {
                            // For code 20100 the error data is read as a not-in-group list; if
                            // data is null the method returns with no toast and the dialog stays
                            // open.
                            return showNotInGroupWarning(
                                problem.data ?: return,
                                userIdList,
                                dialog
                            ) {
                                inviteExecutor(it, dialog)
                            }
                        }
                        // An ended or already verified vote closes the dialog without a toast and
                        // asks for a detail refresh.
                        if (problem.code == WSRespTypeEnum.VOTE_END.typeCode || problem.code == WSRespTypeEnum.VOTE_ALREADY_VERIFIED.typeCode) {
                            dialog.dismissDialog()
                            EventTracker.logCodeWithId(ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH, vote?.dataId)
                            return
                        }
                        // Other codes from 20001 to 29999 close the dialog, toast, and refresh;
                        // codes outside that range only toast, leaving the dialog open for another
                        // attempt.
                        if (problem.code in 20001..29999) {
                            dialog.dismissDialog()
                            showToastFailed(problem)
                            EventTracker.logCodeWithId(ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH, vote?.dataId)
                        } else {
                            showToastFailed(problem)
                        }
                    }

                }.apply { setMIsShowToastMsg(false) },
                context as BaseActivity,
            )
        }

    }

    private fun bindClickListeners() {
        binding!!.run {
            selectExecutionLayout.setOnClickListener {
                onSelectParticipantsClick(it)
            }

            markCompletedText.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }

    override fun hideBinding() {
        super<IBinding>.hideBinding()
    }

    override fun initBinding() {
        // attachToRoot is true, so the inflated layout is added as a child of this FrameLayout.
        binding =
            VoteExecutionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The vote is stored even when the view ends up hidden, so later clicks and executeVote still
     * see it.
     */
    fun bindVote(vote: DBVote, isHideWaitExecute: Boolean) {
        this.vote = vote
        // && binds tighter than ||: the view hides for non-user execution, or when in read-only
        // mode and the vote is not executed yet.
        if (vote.isNonUserExecution || isHideWaitExecute && !vote.isExecuted) {
            visibility = false.setGone()
            return
        }

        hideWaitExecute = isHideWaitExecute
        visibility = true.setGone()

        val isConfirm = vote.isVerified
        val isExecuted = vote.isExecuted
        binding!!.run {
            // The mark button appears only for a verified vote with no disagreement, not yet
            // executed, and with authorization in auths.
            markCompletedText.visibility =
                (isConfirm && !vote.isExistNoAgree && !isExecuted
                    && VoteAuthUtil.isAuthorized(vote.auths)).setGone()
            cardStatus.visibility = isExecuted.setGone()
            executionTime.visibility = isExecuted.setGone()

            if (isExecuted) {
                // After execution the executor can no longer be changed, and the formatted execute
                // time replaces the selection icon.
                selectExecutionLayout.isEnabled = false
                verificationIcon.visibility = false.setGone()
                executionTime.text = RelativeTimeText.formatEventRange(
                    context,
                    vote.executeTime,
                    null
                )
            } else {
                // 执行人没有点击效果
                val isClick = VoteAuthUtil.isAuthorizedToExecute(vote.auths) &&
                        !vote.isExpired && !vote.isExistNoAgree
                // The icon follows the same flag as the enabled state, so the icon shows exactly
                // when selection can be tapped.
                selectExecutionLayout.isEnabled = isClick
                verificationIcon.visibility = isClick.setGone()
            }

            //用户信息
            val contact = DBManager.getDBContactById(vote.executor?.userId)
            // A known local contact is preferred; otherwise the executor snapshot stored on the
            // vote supplies the image and name.
            if (contact != null) {
                headImages.showHead(contact)
                executionName.text = contact.getShowName()
            } else {
                headImages.setUrls(UrlBean(vote.executor?.headImgUrl, vote.executor?.fullName))
                executionName.text = vote.executor?.fullName
            }

            // Read-only mode removes the pressed backgrounds and disables both layouts, and the
            // executor profile click is wired only in the else branch.
            if (hideWaitExecute) {
                executionUserLayout.setBackgroundResource(R.color.transparent)
                selectExecutionLayout.setBackgroundResource(R.color.transparent)
                selectExecutionLayout.isEnabled = false
                executionUserLayout.isEnabled = false
            } else {
                executionUserLayout.setOnClickListener {
                    onExecutorClick(it)
                }
            }
        }

    }
}
