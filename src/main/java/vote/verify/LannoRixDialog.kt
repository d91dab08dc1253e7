/*
 * Shows a bottom sheet that lists a vote's options, each followed by the users who chose it, and
 * then the contacts still waiting to vote. Users with the right permissions can also change who is
 * invited to vote. Callers fill the shared `list` through `showVerifyDialog` or `updateList`, and
 * the adapter renders it by checking each item's type. The invite flow runs `openInviteSelector`,
 * then `onUsersSelected`, then `sendInviteRequest`. On success the request rebuilds `vote` and the
 * list. On failure it may go through `confirmAddUsersNotInGroup` and retry with fewer ids.
 */
package vote.verify

import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.WSRespTypeEnum
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.entity.DBVoteOption
import com.dorridor.npc.db.entity.DBVoteUser
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.select.SelectStatusStrokeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getShowHead
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.isRecalled
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.ui.wiki.WikiFileHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.PopupDialog
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import io.realm.Sort
import loading.showLoadingDialogDefaults
import recurrence.RelativeTimeText
import vote.VoteAuthUtil
import vote.VoteOptionFormatter
import org.json.JSONObject

class LannoRixDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var toolBar: CommonDialogBar
    private lateinit var rvList: RecyclerView
    private lateinit var inviteVoteUserTv: TextView
    /**
     * Renders `list` directly, so any change to `list` must be followed by a notify call.
     */
    private lateinit var adapter: BaseQuickAdapter<Any, BaseViewHolder>
    private var isPreview: Boolean = false
    private var vote: DBVote? = null
    /**
     * Holds options and their voters first, then pending contacts. `convert` relies on that order
     * to draw separators and the "waiting" header.
     */
    private val list: MutableList<Any> = arrayListOf()
    private val optionList: MutableList<DBVoteOption> = arrayListOf()
    /**
     * Stored by `showVerifyDialog`. It stays a no-op until that call.
     */
    private var requestVoteBlock: ((Boolean, Int, List<Int>, List<Int>) -> Unit) =
        { _, _, _, _ -> }

    private val inviteDialog: SelectParticipantsDialog by lazy { SelectParticipantsDialog(activity) }

    /**
     * The order matters. `init()` assigns the `lateinit` views and `mBottomSheetDialog`, which
     * `setListener` and `setupAdapter` read. Touching them earlier throws
     * `UninitializedPropertyAccessException`.
     */
    init {
        init()
        setListener()
        setupAdapter()
    }


    /**
     * Reads `userNotInGroup` from the error payload and skips entries with a blank `userId`. If at
     * least one id remains, it asks the user, over the selector, whether to continue without those
     * users. When no id remains, nothing is shown and no retry happens.
     */
    private fun confirmAddUsersNotInGroup(
        obj: JSONObject,
        ids: List<String>,
        dialog: SelectParticipantsDialog,
        block: (List<String>) -> Unit
    ) {
        val notGroupInvolvedNames: MutableList<String> = arrayListOf()
        val notGroupIds: MutableList<String> = arrayListOf()
        val array = obj.optJSONArray("userNotInGroup")
        array?.let {
            for (i in 0 until array.length()) {
                val id = array.optJSONObject(i).optString("userId")
                val name = array.optJSONObject(i).optString("fullName")
                if (id.isBlank()) continue
                notGroupIds.add(id)
                notGroupInvolvedNames.add(name)
            }
        }
        if (notGroupIds.size > 0) {
            // Names are comma-joined and capped at 50 characters, so a long list is cut short.
            val names = TextUtils.join(",", notGroupInvolvedNames).substringMaxLength(50)
            // A singular message is used when exactly one user is outside the group, and a plural
            // one otherwise.
            val resId =
                if (notGroupInvolvedNames.size == 1) R.string.select_to_vote_error else R.string.select_to_vote_error_
            val text = activity.getString(resId, names)
            PopupDialog(activity, dialog.view).showConfirm(
                content = text,
                okText = activity.getString(R.string.common_btn_continue),
                showCancel = true,
                onOK = { submitNewUserIds(notGroupIds, dialog, ids, block) },
                onCancel = { onCancel() }
            )
        }
    }

    /**
     * If the current user is among the rejected ids, the selector just closes. Otherwise the
     * rejected ids are removed from the original add list before retrying. Example: ids `[a,b,c]`
     * with rejected `[b]` retries with `[a,c]`. Rejected `[a,b,c]` leaves nothing, so the selector
     * closes instead.
     */
    private fun submitNewUserIds(
        notGroupIds: MutableList<String>,
        dialog: SelectParticipantsDialog,
        ids: List<String>,
        block: (List<String>) -> Unit
    ) {
        val meIndex = notGroupIds.indexOf(AccountManager.instance.getUserId())
        if (meIndex >= 0) {
            dialog.dismissDialog()
        } else {
            val filter =
                ids.filter {
                    notGroupIds.all { notGroupV -> notGroupV != it }
                }
            if (filter.isEmpty()) {
                dialog.dismissDialog()
            } else {
                block(filter)
            }
        }
    }

    private fun onCancel() {

    }

    private fun onRightTextClick(v: View?) {
        mBottomSheetDialog.dismiss()
    }

    /**
     * There are three row kinds, each chosen by the item's runtime type. `DBVoteOption` is an
     * option row with a count bar. `DBVoteUser` is a voter row with vote time. Anything else is
     * cast to `DBContact` and shown as a pending voter.
     */
    private fun setupAdapter() {
        this.adapter = object :
            BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_vote_verify_user, list) {
            override fun convert(helper: BaseViewHolder, item: Any) {
                // Subtracting header rows maps the holder back to an index in `data`, so the
                // neighbour lookups below use the same indexing.
                val pos = helper.adapterPosition - headerLayoutCount
                val isOption = adapter.getItem(pos) is DBVoteOption
                val isUser = adapter.getItem(pos) is DBVoteUser
                val groupVote: View = helper.getView(R.id.group_vote)
                val groupGoVote: View = helper.getView(R.id.group_go_vote)
                val tvVoteName: TextView = helper.getView(R.id.tv_vote_name)
                val tvVoteCount: TextView = helper.getView(R.id.tv_vote_count)
                val ivGold: ImageView = helper.getView(R.id.iv_gold)
                val groupUser: View = helper.getView(R.id.group_user)
                val ivHead: CombineImageLayout = helper.getView(R.id.iv_head)
                val tvName: TextView = helper.getView(R.id.tv_name)
                val tvTime: TextView = helper.getView(R.id.tv_time)
                val dontDeleteTag: View = helper.getView(R.id.tv_ex_tag)
                val lineVote: View = helper.getView(R.id.line_vote)
                val lineUser: View = helper.getView(R.id.line_user)
                val linePart: View = helper.getView(R.id.line_part)
                val sbVote: ProgressBar = helper.getView(R.id.sb_vote_option)
                val groupVoteOption: View = helper.getView(R.id.group_vote_option)

                // Every group is hidden first because recycled holders keep the visibility from
                // their previous binding.
                groupVote.visibility = View.GONE
                groupUser.visibility = View.GONE
                groupVoteOption.visibility = View.GONE

                if (isOption || isUser) {
                    if (isOption) {
                        val optItem = item as DBVoteOption
                        // Exactly one vote uses the singular string. Any other count, zero
                        // included, uses the formatted plural.
                        tvVoteCount.text = if (optItem.votesCount == 1) {
                            context.getString(R.string.poll_one_vote)
                        } else {
                            context.getString(
                                R.string.poll_votes_,
                                optItem.votesCount.toString()
                            )
                        }
                        groupVote.visibility = View.VISIBLE
                        tvVoteName.text = VoteOptionFormatter.format(activity, optItem)
                        ivGold.visibility =
                            (optItem.optionId == vote?.winOptionId).setGone()
                        // The bar is scaled to the highest option count, so the leading option
                        // fills it. Example: counts 3 and 1 give max 3, so the second bar shows
                        // 1/3. A null `optionInfo` makes the max 0.
                        val maxVoteCount = vote?.optionInfo?.maxOf { it.votesCount } ?: 0
                        sbVote.max = maxVoteCount
                        sbVote.progress = optItem.votesCount
                    } else {
                        val voteUser = item as DBVoteUser
                        groupUser.visibility = View.VISIBLE
                        ivHead.setUrls(
                            UrlBean(
                                voteUser.headImgUrl,
                                voteUser.fullName
                            )
                        )
                        tvName.text = voteUser.fullName
                        tvTime.text = RelativeTimeText.formatTimeSpan(
                            activity,
                            voteUser.voteTime,
                            null
                        )
                        tvTime.visibility = View.VISIBLE
                        val dbContact = DBManager.getDBContactById(voteUser.userId)
                        // The tag shows only for a valid single-chat contact record with
                        // `deleteFlag` set. The contact is looked up by the voter's id.
                        dontDeleteTag.visibility =
                            (dbContact?.isValid == true && dbContact.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode && dbContact.deleteFlag).setGone()
                    }
                    lineVote.visibility = View.GONE
                    lineUser.visibility = View.GONE
                    linePart.visibility = View.GONE

                    // The last row gets no separator. Otherwise the type of the next item decides.
                    // If an option or contact follows, a section line is drawn. An option followed
                    // by its first voter gets `lineVote`. A voter followed by another voter gets
                    // `lineUser`.
                    if (pos != adapter.data.size - 1) {
                        if (adapter.getItem(pos + 1) is DBVoteOption || adapter.getItem(pos + 1) is DBContact) {
                            linePart.visibility = View.VISIBLE
                        } else if (isOption) {
                            lineVote.visibility = View.VISIBLE
                        } else {
                            lineUser.visibility = View.VISIBLE
                        }
                    }
                } else {
                    linePart.visibility = View.GONE
                    // Only the first pending contact, the one whose previous item is not a
                    // `DBContact`, shows the "wait for vote" header above it. Later contacts show
                    // only a user line.
                    val showInviteLine = pos != 0 && adapter.getItem(pos - 1) is DBContact
                    if (showInviteLine) {
                        lineVote.visibility = View.GONE
                        lineUser.visibility = View.VISIBLE
                        groupVote.visibility = View.GONE
                    } else {
                        lineVote.visibility = View.VISIBLE
                        lineUser.visibility = View.VISIBLE
                        groupVote.visibility = View.VISIBLE
                        // The count text is cleared because a recycled option row would otherwise
                        // keep its old count.
                        tvVoteCount.text = ""
                        tvVoteName.text = activity.getString(R.string.wait_for_vote)
                        ivGold.visibility = View.GONE
                    }
                    groupUser.visibility = View.VISIBLE
                    val contact = item as DBContact
                    ivHead.setUrls(
                        UrlBean(
                            contact.getShowHead(),
                            contact.getShowName()
                        )
                    )
                    tvName.text = contact.getShowName()
                    tvTime.visibility = View.GONE
                    val contactDb = DBManager.getDBContactById(contact.contactId)
                    val xx =
                        contactDb?.isValid == true && contactDb.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode && contactDb.deleteFlag
                    dontDeleteTag.visibility = xx.setGone()
                }
            }
        }

        // Taps on the user area open a chat with that voter or pending contact, passing the
        // current vote along.
        this.adapter.addChildClickViewIds(R.id.group_user)
        this.adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.group_user) {
                // `position` comes from the listener and is used as-is. Unlike `convert`, no
                // header count is subtracted here.
                val itVx = this.adapter.getItem(position)
                if (itVx is DBVoteUser) {
                    ChatVerifyUtils.openContactChat(
                        adapter.context,
                        itVx.userId,
                        itVx.fullName,
                        vote
                    )
                } else if (itVx is DBContact) {
                    ChatVerifyUtils.openContactChat(
                        adapter.context,
                        itVx.contactId,
                        itVx.getShowName(),
                        vote
                    )
                }
            }
        }
        adapter.setList(list)
        rvList.adapter = adapter
        rvList.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Does nothing when there is no vote or the vote is recalled. Otherwise it collects the
     * group's member ids from Realm and pre-selects the current voters, excluding the current
     * user. It then opens the selector with one callback for marking rows and one for handling the
     * final selection.
     */
    private fun openInviteSelector() {
        val detail = vote ?: return
        if (detail.isRecalled(true)) {
            return
        }
        // Members of the vote's group, each id once
        val combineVoterIds = getRealmInstance()?.use { real ->
            real
                .query(DBGroupUser::class.java)
                .equalTo("groupId", vote?.roomId ?: "")
                ?.sort("role", Sort.DESCENDING)
                ?.findAll()
                ?.map { it.userId }
        }?.toMutableList()?.distinct()?.toMutableList() ?: arrayListOf()
        // The current user is left out of the diff, so they are never sent as added or removed.
        val oldUnCombineVoterIds =
            vote?.voters?.filter { !AccountManager.instance.isCurrentUser(it) }?.toMutableList()
                ?: arrayListOf()


        val dbContactList: MutableList<DBContact>? =
            DBManager.getDBContactListByIdList(combineVoterIds, true)
        // If the current user is not a member of the vote's group, the selector receives an empty
        // contact list.
        if (combineVoterIds.none { AccountManager.instance.isCurrentUser(it) }) {
            dbContactList?.clear()
        }
        inviteDialog.showVoteSelect(
            dbContactList,
            oldUnCombineVoterIds,
            { markSelectedContacts(oldUnCombineVoterIds, it) },
            true,
            { onUsersSelected(oldUnCombineVoterIds, it) }
        )
    }

    /**
     * Contacts already voting are preselected. With edit rights they are `SELECTED`; without,
     * `SELECTED_FIXED`. Everyone else starts `UNSELECTED`.
     */
    private fun markSelectedContacts(
        oldUnCombineVoterIds: List<String>,
        it: List<DBContact>
    ) {
        it.forEach { one ->
            if (oldUnCombineVoterIds.contains(one.contactId)) {
                if (VoteAuthUtil.canEditAuth(vote?.auths)) {
                    one.selectStatusEnum = SelectStatusStrokeEnum.SELECTED
                } else {
                    one.selectStatusEnum = SelectStatusStrokeEnum.SELECTED_FIXED
                }
            } else {
                one.selectStatusEnum = SelectStatusStrokeEnum.UNSELECTED
            }
        }
    }

    /**
     * Diffs the final selection against the previous voters. Example: old `[a,b]` and selected
     * `[b,c]` give add `[c]` and remove `[a]`. Blank ids are dropped from both lists.
     */
    private fun onUsersSelected(
        oldUnCombineVoterIds: List<String>,
        it: List<DBContact>
    ) {
        val newUnCombineVoterIds =
            it.filter { one -> one.contactId !in oldUnCombineVoterIds }.mapNotNull { contact ->
                contact.contactId
            }.filter { !it.isNullOrBlank() }
        val removeUnCombineVoterIds =
            oldUnCombineVoterIds.filter { one ->
                it.all { other -> other.contactId != one }
            }.filter { !it.isBlank() }
        sendInviteRequest(newUnCombineVoterIds, removeUnCombineVoterIds, inviteDialog)
    }

    /**
     * Returns early if the network check fails. The request carries the vote's `dataId`, or an
     * empty string if there is no vote, plus both id lists. A loading dialog stays up until
     * `onSuccess` or `onFailed` closes it.
     */
    private fun sendInviteRequest(
        newUnCombineIds: List<String>,
        removeIds: List<String>,
        dialog: SelectParticipantsDialog
    ) {
        if (!isCheckNetworkToast()) return
        val params = mutableMapOf<String, Any>()
        params["dataId"] = vote?.dataId.orEmpty()
        params["addUserIds"] = newUnCombineIds
        params["removeUserIds"] = removeIds
        showLoadingDialogDefaults(activity)
        ApiManager.INSTANCE.inviteVote(params, object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                showToastSuccess()
                activity.dismissLoadingDialog()
                dialog.dismissDialog()
                // The vote is rebuilt from the response and written back to the shared cache
                // before the list is rebuilt from it.
                vote = DBVote(t.data)
                ChatVerifyUtils.updateVoteCache(vote)
                val newList: MutableList<Any> = arrayListOf()
                val waitForVoteList =
                    DBManager.getDBContactListByIdList(vote?.votersToVote, true)
                if (!waitForVoteList.isNullOrEmpty()) {
                    newList.addAll(waitForVoteList)
                }
                val tempList: MutableList<Any> = arrayListOf()
                // `!!` throws if `vote` is null here. Option and voter rows are added only when at
                // least one vote was cast, each option followed by its voters.
                if (vote?.totalCount!! > 0) {
                    vote?.optionInfo?.forEach {
                        tempList.add(it)
                        it.voteUsers.forEach { user ->
                            tempList.add(user)
                        }
                    }
                }


                // Options and voters go in first, then pending contacts, which matches what
                // `convert` expects.
                updateList(tempList, newList, isPreview, vote)
                EventTracker.track(ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH, vote)
                EventTracker.track(ActionEvent.EventCode.CODE_VOTE_FRESH, vote)
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                if (e is ApiException) {
                    // This code means some added users are not in the group. The retry keeps the
                    // same removals and uses the reduced add list.
                    if (e.code == 20100) {
                        // Some selected users are not in the group: ask before continuing without them
                        e.data?.let { data ->
                            confirmAddUsersNotInGroup(data, newUnCombineIds, dialog) {
                                sendInviteRequest(
                                    it,
                                    removeIds,
                                    dialog
                                )
                            }
                        }
                    } else if (e.code == WSRespTypeEnum.VOTE_ALREADY_VERIFIED.typeCode || e.code == WSRespTypeEnum.VOTE_END.typeCode) {
                        // This branch is checked before the range test below, so these codes only
                        // refresh the vote and close the selector, with no toast.
                        fetchVoteDetail()
                        dialog.dismissDialog()
                    } else if (e.code in 20001..29999) {
                        e.showToastFailed()
                        fetchVoteDetail()
                        dialog.dismissDialog()
                    } else {
                        e.showToastFailed()
                    }
                } else {
                    e.showToastFailed()
                }
            }
        }.apply { mIsShowToastMsg = false }, activity)

    }

    /**
     * Reloads the vote and updates the field, the cache and the tracked events. Failures are
     * ignored. The rows on screen are not rebuilt by this method.
     */
    private fun fetchVoteDetail() {
        val params = mutableMapOf<String, Any>()
        params["dataId"] = vote?.dataId.orEmpty()
        ApiManager.INSTANCE.chatLannoRixDetail(params, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                vote = DBVote(t.data)
                ChatVerifyUtils.updateVoteCache(vote)
                EventTracker.track(ActionEvent.EventCode.CODE_VOTE_FRESH, vote)
                EventTracker.track(ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH, vote)
            }
        }, activity)
    }


    /**
     * On every dismissal, the wiki file root directory is deleted and tracker registrations held
     * for this dialog are released.
     */
    private fun onDialogDismiss(dialog: DialogInterface) {
        RxFileTool.deleteDir(WikiFileHelper.getRootDir())
        EventTracker.release(this)
    }

    private fun init() {
        // Inflated with no parent. `BottomSheetDialog2` hosts the view, and tapping outside the
        // sheet cancels it.
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_vote_verify_users, null)
        toolBar = contentView.findViewById(R.id.tool_bar)
        rvList = contentView.findViewById(R.id.rv_list)
        inviteVoteUserTv = contentView.findViewById(R.id.tv_invite_vote)
        mBottomSheetDialog =
            BottomSheetDialog2(activity, contentView, isCanceledOnTouchOutside = true)
        toolBar.setOnClickRightTxt(this::onRightTextClick)
    }

    private fun setListener() {
        toolBar.setOnClickBack { onBackClick(it) }
        inviteVoteUserTv.setOnClickListener { onInviteClick() }
        mBottomSheetDialog.setOnDismissListener { onDialogDismiss(it) }
    }

    private fun onInviteClick() {
        openInviteSelector()
    }

    private fun onBackClick(v: View?) {
        mBottomSheetDialog.dismiss()
    }

    /**
     * Replaces the contents of the list the adapter renders, in place, then notifies it. The
     * invite button's visibility follows whether the vote's `auths` is empty.
     */
    fun updateList(
        list: MutableList<Any>,
        waitForVoteList: MutableList<Any>,
        preview: Boolean,
        vote: DBVote?
    ) {
        this.list.clear()
        this.list.addAll(list)
        this.list.addAll(waitForVoteList)
        adapter.notifyDataSetChanged()
        this.isPreview = preview
        this.vote = vote
        inviteVoteUserTv.visibility = VoteAuthUtil.isAuthEmpty(vote?.auths).setGone()
    }

    /**
     * If the sheet is already showing, this returns at once, so the new list and callback are
     * ignored until the sheet closes.
     */
    fun showVerifyDialog(
        list: MutableList<Any>,
        waitForVoteList: MutableList<Any>,
        preview: Boolean,
        vote: DBVote?,
        requestVoteBlock: (Boolean, Int, List<Int>, List<Int>) -> Unit
    ) {
        if (mBottomSheetDialog.isShowing) return
        updateList(list, waitForVoteList, preview, vote)
        this.requestVoteBlock = requestVoteBlock
        mBottomSheetDialog.showDialog()
    }
}
