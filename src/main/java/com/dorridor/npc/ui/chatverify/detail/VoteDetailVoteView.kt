/*
 * Shows a vote inside a chat, with its options, who picked each one and who has yet to vote, and
 * sends the current user's picks and participant changes to the server. setVote is the single
 * entry that fills every list and button from a DBVote. The option adapter's click handler and the
 * invite dialogs call submitVote or inviteUsers. Both end by reloading the vote, either through
 * fetchDetail or from the response, which runs setVote again and posts the refresh events. The
 * held vote and isHideOperator are shared by all adapters and handlers, and isHideOperator blocks
 * every click path when set.
 */
package com.dorridor.npc.ui.chatverify.detail

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.vote.VoteVerResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.customview.RoundedImageView
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.entity.DBVoteOption
import com.dorridor.npc.db.entity.DBVoteUser
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.enums.select.SelectStatusStrokeEnum
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isHideLannoRix
import com.dorridor.npc.extension.isRecalled
import com.dorridor.npc.extension.isVerified
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.extension.showName
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.VibratorUtils
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.VoteDetailBinding
import io.realm.Sort
import loading.showLoading
import org.json.JSONObject
import vote.VoteAuthUtil
import vote.verify.LannoRixDialog

/**
 * 投票：投票项列表、已选/未选参与者列表、参与者列表的点击跳转。
 */
class VoteDetailVoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBinding<VoteDetailBinding> {

    /**
     * Filled by initBinding in init; every later step dereferences it with !!, so nothing may
     * touch the view before init has run.
     */
    override var binding: VoteDetailBinding? = null

    private var vote: DBVote? = null
    private var isHideOperator = false
    /**
     * Holds the DBContact rows for vote.votersToVote. setVote rebuilds it, and it is passed both
     * to the waiting-user list and to the verify dialog.
     */
    private val contactsToVote: MutableList<Any> = mutableListOf()
    /**
     * A flat list with each option followed by its voters, e.g. A(u1,u2), B(u3) gives
     * [A,u1,u2,B,u3]. It stays empty when totalCount is 0.
     */
    private val optionsAndUsers: MutableList<Any> = mutableListOf()

    private lateinit var adapter: VoteOptionAdapter
    private lateinit var waitAdapter: InviteUserAdapter

    /**
     * Both dialogs cast context to BaseActivity when first used and are then reused. setVote
     * touches lannoRixUsersDialog through updateList, so that dialog is built on the first
     * setVote.
     */
    private val selectParticipantsDialog: SelectParticipantsDialog by lazy { createSelectParticipantsDialog() }
    private val lannoRixUsersDialog: LannoRixDialog by lazy { createLannoRixUsersDialog() }

    /**
     * The order is required: initBinding must come first because the other three read binding, and
     * both lateinit adapters must exist before any setVote call.
     */
    init {
        initBinding()
        bindClickListeners()
        initOptionList()
        initInviteList()
    }

    /**
     * The JVM names keep these functions from clashing with the setBinding/getBinding accessors
     * that the overridden binding property already generates.
     */
    @JvmName("setBindingValue")
    fun setBinding(binding: VoteDetailBinding?) {
        this.binding = binding
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    override fun initBinding() {
        setBinding(VoteDetailBinding.inflate(LayoutInflater.from(context), this, true))
    }

    @JvmName("getBindingValue")
    fun getBinding(): VoteDetailBinding? = binding

    /**
     * Returns null for any non-BaseActivity context, so the loading calls below are simply
     * skipped. Other paths cast context directly instead.
     */
    private fun getActivity(): BaseActivity? {
        if (context is BaseActivity) {
            return context as BaseActivity
        }
        return null
    }

    private fun bindClickListeners() {
        binding!!.llInvite.setOnClickListener { onVerifyClick(it) }
    }

    /**
     * Ignored while isHideOperator is set or on a fast repeat click. A vote with totalCount above
     * 0 opens the verify dialog with options, voters and pending contacts. Otherwise the
     * participant picker opens.
     */
    private fun onVerifyClick(v: View) {
        if (!ClickGuard.isFastClick() && !isHideOperator) {
            if ((vote?.totalCount ?: 0) > 0) {
                lannoRixUsersDialog.showVerifyDialog(
                    optionsAndUsers, contactsToVote, isHideOperator, vote
                ) { isSelected, optionId, selected, unselected ->
                    onVerifyDialogConfirm(isSelected, optionId, selected, unselected)
                }
            } else {
                showParticipantSelector()
            }
        }
    }

    /**
     * The dialog's lists are copied into mutable lists before being handed to submitVote.
     */
    private fun onVerifyDialogConfirm(
        isSelected: Boolean,
        optionId: Int,
        selected: List<Int>,
        unselected: List<Int>
    ) {
        submitVote(
            isSelected,
            optionId,
            selected.toMutableList(),
            unselected.toMutableList()
        )
    }

    /**
     * Opens the profile of the tapped waiting contact, under the same fast-click and
     * isHideOperator guards as the other clicks.
     */
    private fun onInviteContactClick(inviteAdapter: InviteUserAdapter, v: View, position: Int) {
        if (!ClickGuard.isFastClick() && !isHideOperator) {
            val contact = waitAdapter.getItem(position)
            ChatVerifyUtils.openUserProfile(
                inviteAdapter.context, contact.contactId, contact.showName, vote
            )
        }
    }

    private fun createSelectParticipantsDialog(): SelectParticipantsDialog {
        return SelectParticipantsDialog(context as BaseActivity)
    }

    private fun createLannoRixUsersDialog(): LannoRixDialog {
        return LannoRixDialog(context as BaseActivity)
    }

    /**
     * Collects the candidate participants for the picker from the room's group members, which are
     * sorted by role in descending order.
     */
    private fun showParticipantSelector() {
        val currentVote = vote ?: return
        val roomId = currentVote.roomId.orEmpty()
        // The ids are mapped out inside use, so the results are read before the Realm instance
        // closes. distinct then drops repeated members while keeping the role order.
        val roomUsers = getRealmInstance()?.use { realm ->
            realm.query(DBGroupUser::class.java)
                .equalTo("groupId", roomId)
                .sort("role", Sort.DESCENDING)
                .findAll()
                .map { it.userId }
        }
            ?.toMutableList()
            ?.distinct()
            ?.toMutableList() ?: mutableListOf()
        // The vote's current voters, minus the current user, become the preselected ids and the
        // baseline that onParticipantsSelected diffs against.
        val selectedIds = currentVote.voters.orEmpty()
            .filter { !AccountManager.getInstance().isCurrentUser(it) }
            .toMutableList()
        val users = DBManager.getDBContactListByIdList(roomUsers, true)
        // If the current user is not among the room members, the candidate list is emptied before
        // the dialog shows it.
        if (roomUsers.none { AccountManager.getInstance().isCurrentUser(it) }) {
            users?.clear()
        }
        selectParticipantsDialog.showVoteSelect(users, selectedIds, {
            applyParticipantSelection(selectedIds, it)
        }, true) { result ->
            onParticipantsSelected(selectedIds, result)
        }
    }

    /**
     * Marks each candidate for the picker. Those already chosen become SELECTED_FIXED when the
     * vote's auths forbid editing participants, or SELECTED otherwise. Everyone else becomes
     * UNSELECTED.
     */
    private fun applyParticipantSelection(selectedIds: List<String>, users: List<DBContact>) {
        users.forEach { user ->
            if (selectedIds.contains(user.contactId)) {
                if (currentVoteFixed()) {
                    user.selectStatusEnum = SelectStatusStrokeEnum.SELECTED_FIXED
                } else {
                    user.selectStatusEnum = SelectStatusStrokeEnum.SELECTED
                }
            } else {
                user.selectStatusEnum = SelectStatusStrokeEnum.UNSELECTED
            }
        }
    }

    private fun currentVoteFixed(): Boolean {
        return !VoteAuthUtil.canEditParticipants(vote?.auths)
    }

    /**
     * Diffs the picker result against the baseline, dropping blank ids. For example, baseline
     * [a,b] and result [b,c] give add [c] and remove [a].
     */
    private fun onParticipantsSelected(selectedIds: List<String>, result: List<DBContact>) {
        val addIds = result.filter { user -> selectedIds.none { it == user.contactId } }
            .mapNotNull { it.contactId }
            .filter { it.isNotBlank() }
        val removeIds = selectedIds.filter { id -> result.none { it.contactId == id } }
            .filter { it.isNotBlank() }
        inviteUsers(addIds, removeIds, selectParticipantsDialog)
    }


    /** 设置投票数据与是否隐藏操作 */
    fun setVote(vote: DBVote, isHideOperator: Boolean = false) {
        // totalJoin sums votesCount over all options, e.g. 2 + 3 = 5. A verified vote with no
        // votes at all hides the whole view and leaves the previous state untouched.
        val totalJoin = vote.optionInfo.sumOf { option -> option.votesCount }
        if (totalJoin == 0 && vote.isVerified) {
            visibility = false.setGone()
            return
        }
        this.isHideOperator = isHideOperator
        if (isHideOperator) {
            // With operators hidden, waiting users fill a 5-column grid. Otherwise they form a
            // horizontal strip. InviteUserAdapter sizes its items to match each case.
            binding!!.rvWaitUser.layoutManager = GridLayoutManager(context, 5)
        } else {
            binding!!.rvWaitUser.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        visibility = true.setGone()
        this.vote = vote

        // With totalCount 8 and totalJoin 5, the label reads the vote_vote text followed by "
        // (5/8)". A vote with no totalCount shows the invite text instead.
        binding!!.tvInvite.text = if (vote.totalCount > 0) context.getString(R.string.vote_vote) + " (" + totalJoin + "/" + vote.totalCount + ")" else context.getString(
            R.string.vote_invite_to_vote
        )

        // 构建投票列表
        adapter.setList(vote.optionInfo)
        binding!!.rvVote.visibility = (vote.totalCount > 0).setGone()

        // 添加投票对象
        contactsToVote.clear()
        // Contacts are resolved from the local database by id, and ids with no result add nothing.
        DBManager.getDBContactListByIdList(vote.votersToVote, true)?.let { contactsToVote.addAll(it) }
        optionsAndUsers.clear()
        if (vote.totalCount > 0) {
            vote.optionInfo.forEach { option ->
                optionsAndUsers.add(option)
                option.voteUsers.forEach { voteUser ->
                    optionsAndUsers.add(voteUser)
                }
            }
        }
        lannoRixUsersDialog.updateList(optionsAndUsers, contactsToVote, isHideOperator, vote)
        // The waiting list is cleared and hidden when nobody is waiting or when isHideLannoRix is
        // set.
        if (contactsToVote.isEmpty() || vote.isHideLannoRix) {
            waitAdapter.setList(null)
            binding!!.rvWaitUser.visibility = false.setGone()
        } else {
            binding!!.rvWaitUser.visibility = true.setGone()
            waitAdapter.setList(contactsToVote.map { it as DBContact })
        }

        // The invite row is enabled only when isHideLannoRix is off and auths allow inviting.
        // isHideOperator then overrides this to disabled with a transparent background.
        var flag = false
        if (!vote.isHideLannoRix) {
            flag = VoteAuthUtil.canInvite(vote.auths)
        }
        binding!!.llInvite.isEnabled = flag
        binding!!.ivInviteRight.visibility = flag.setGone()
        if (isHideOperator) {
            binding!!.llInvite.setBackgroundResource(R.color.transparent)
            binding!!.llInvite.isEnabled = false
            binding!!.ivInviteRight.visibility = false.setGone()
        }
    }

    /** 初始化待投票用户列表 */
    fun initInviteList() {
        waitAdapter = InviteUserAdapter(R.layout.item_vote_invite_user).apply {
            setOnItemClickListener { adapter, view, position ->
                onInviteContactClick(this, view, position)
            }
        }.also { binding!!.rvWaitUser.setHasFixedSize(true) }
        binding!!.rvWaitUser.adapter = waitAdapter
    }


    /**
     * Rebinds every option row and requests a new layout without reloading any data.
     */
    fun refreshOptions() {
        adapter.notifyDataSetChanged()
        requestLayout()
    }

    /**
     * 邀请/移除投票参与者
     *
     * @param addUserIds 新增参与者ID列表
     * @param removeUserIds 移除参与者ID列表
     * @param closeDialog 选人弹窗
     */
    fun inviteUsers(
        addUserIds: List<String>,
        removeUserIds: List<String>,
        closeDialog: SelectParticipantsDialog
    ) {
        // Returns before the loading dialog is shown when there is no network.
        if (!isCheckNetworkToast()) {
            return
        }
        val params = mutableMapOf<String, Any>(
            "dataId" to vote?.dataId.orEmpty(),
            "addUserIds" to addUserIds,
            "removeUserIds" to removeUserIds
        )
        getActivity()?.showLoading()
        // On success, the shown vote is replaced by a DBVote built from the response data. The
        // picker is closed and the shared vote is updated before both refresh events are posted.
        ApiManager.INSTANCE.inviteVote(params, object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                showToastSuccess()
                getActivity()?.dismissLoadingDialog()
                closeDialog.dismissDialog()
                setVote(DBVote(t.data))
                ChatVerifyUtils.updateVote(vote)
                EventTracker.post(ActionEvent.EventCode.CODE_VOTE_FRESH, vote)
                EventTracker.post(ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH, vote)
            }

            override fun onFailed(e: Throwable) {
                getActivity()?.dismissLoadingDialog()

                // 20100: 部分成员不在群内，提示并过滤后重试
                if (e is ApiException && e.code == 20100) {
                    val data = e.data ?: return
                    showNotInGroupDialog(data, addUserIds, closeDialog) { inviteIds ->
                        // 继续邀请，带上过滤后的参与者
                        inviteUsers(inviteIds, removeUserIds, closeDialog)
                    }
                    return
                }

                // 20200/20300: 刷新并关闭
                if (e is ApiException && (e.code == WSRespTypeEnum.VOTE_END.typeCode || e.code == WSRespTypeEnum.VOTE_ALREADY_VERIFIED.typeCode)) {
                    fetchDetail()
                    closeDialog.dismissDialog()
                    return
                }

                // 20001-29999: 提示错误，刷新详情并关闭
                if (e is ApiException && e.code in 20001..29999) {
                    showToastFailed(e)
                    fetchDetail()
                    closeDialog.dismissDialog()
                    return
                }

                // Any other failure only shows a toast and leaves the picker open.
                showToastFailed(e)
            }
        }.apply {
            // The callback is configured with setMIsShowToastMsg(false) before it is passed in.
            // The toasts in this flow come from the branches above.
            setMIsShowToastMsg(false)
        }, context as BaseActivity)
    }

    /** 提交投票（选中/取消） */
    fun submitVote(
        isSelected: Boolean,
        optionId: Int,
        addOptionIds: List<Int>,
        removeOptionIds: List<Int>
    ) {
        // Nothing is sent for a vote that isRecalled(true) reports.
        if (vote.isRecalled(true)) {
            return
        }
        val params = mutableMapOf<String, Any>(
            "dataId" to vote?.dataId.orEmpty(),
            "selectOptionIds" to addOptionIds,
            "unselectOptionIds" to removeOptionIds
        )
        // On success, the vote is reloaded from the server. The event posted is
        // CODE_VOTE_BY_YOU_DELETE when the option was selected, and CODE_VOTE_BY_OTHER_DELETE
        // otherwise.
        ApiManager.INSTANCE.voteVrf(params, object : ApiCallback<BaseDataBean<VoteVerResp>>() {
            override fun onSuccess(t: BaseDataBean<VoteVerResp>) {
                fetchDetail()
                if (isSelected) {
                    EventTracker.post(ActionEvent.EventCode.CODE_VOTE_BY_YOU_DELETE,
                        vote?.dataId)
                } else {
                    EventTracker.post(ActionEvent.EventCode.CODE_VOTE_BY_OTHER_DELETE,
                        vote?.dataId)
                }
            }

            override fun onFailed(e: Throwable) {
                showToastFailed(e)
                // 20001-29999: 刷新详情，其它场景仅回滚本地状态
                if (e is ApiException && e.code in 20001..29999) {
                    fetchDetail()
                    return
                }
                // For failures outside that range, only the clicked option's selfSelected is
                // flipped back and its row redrawn. An optionId not in the list changes nothing.
                val idx = adapter.data.indexOfFirst { it.optionId == optionId }
                if (idx >= 0) {
                    adapter.data[idx].selfSelected = !adapter.data[idx].selfSelected
                    adapter.notifyItemChanged(idx)
                }
            }
        }, context as BaseActivity)
    }

    /** 获取投票详情并刷新 UI */
    fun fetchDetail() {
        val params = mutableMapOf<String, Any>("dataId" to vote?.dataId.orEmpty())
        // Reloads the vote by dataId and keeps the current isHideOperator through setVote. A
        // failure leaves the view as it is.
        ApiManager.INSTANCE.chatLannoRixDetail(params, object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                setVote(DBVote(t.data), isHideOperator)
                ChatVerifyUtils.updateVote(vote)
                EventTracker.post(ActionEvent.EventCode.CODE_VOTE_FRESH,
                    vote)
                EventTracker.post(ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH,
                    vote)
            }

            override fun onFailed(e: Throwable) {}
        }, context as BaseActivity)
    }

    /**
     * 处理邀请失败中“不在群内”的成员，提示并过滤
     *
     * @param data 接口返回的 data 字段
     * @param inviteIds 本次邀请的参与者ID列表
     * @param closeDialog 选人弹窗
     * @param onFilteredInvite 过滤后继续邀请的回调
     */
    private fun showNotInGroupDialog(
        data: JSONObject,
        inviteIds: List<String>,
        closeDialog: SelectParticipantsDialog,
        onFilteredInvite: (List<String>) -> Unit
    ) {
        // Reads userId and fullName from each userNotInGroup entry and skips blank ids. Names are
        // collected in the same order as the ids.
        val names = arrayListOf<String>()
        val notInGroupIds = arrayListOf<String>()
        val notInGroupList = data.optJSONArray("userNotInGroup")
        if (notInGroupList != null) {
            for (i in 0 until notInGroupList.length()) {
                val userId = notInGroupList.optJSONObject(i).optString("userId")
                val name = notInGroupList.optJSONObject(i).optString("fullName")
                if (userId.isBlank()) {
                    continue
                }
                notInGroupIds.add(userId)
                names.add(name)
            }
        }
        // When no usable id is found, no dialog is shown and the picker stays open.
        if (notInGroupIds.size > 0) {
            // Names are comma-joined and passed through substringMaxLength(50). One name selects
            // the singular string, and more than one selects the other string.
            val nameStr = TextUtils.join(",", names).substringMaxLength(50)
            val tips = context.getString(
                if (names.size == 1) R.string.select_to_vote_error else R.string.select_to_vote_error_,
                nameStr
            )
            // The popup is attached to the picker's content view, so it appears over that dialog.
            val dialog = PopupDialog(context as BaseActivity, closeDialog.getContentView())
            dialog.show(
                content = tips,
                confirmText = context.getString(R.string.common_btn_continue),
                showCancel = true,
                onConfirm = {
                    confirmInvite(notInGroupIds, closeDialog, inviteIds, onFilteredInvite)
                },
                onCancel = { ignoreCancel() }
            )
        }
    }

    /** 确认继续邀请（过滤后） */
    private fun confirmInvite(
        notInGroupIds: List<String>,
        closeDialog: SelectParticipantsDialog,
        inviteIds: List<String>,
        onFilteredInvite: (List<String>) -> Unit
    ) {
        // 如果当前用户不在群内，直接关闭弹窗不再继续
        if (notInGroupIds.indexOf(AccountManager.getInstance().userId) >= 0) {
            // If the current user is among those outside the group, retrying cannot help, so the
            // picker just closes.
            closeDialog.dismissDialog()
            return
        }
        // Keeps the invite order and drops the rejected ids. For example, [a,b,c] minus [b]
        // retries with [a,c] and the same removals. If nothing remains, the picker closes.
        val filteredIds = mutableListOf<String>()
        inviteIds.forEach { item ->
            if (notInGroupIds.none { it == item }) {
                filteredIds.add(item)
            }
        }
        if (filteredIds.isEmpty()) {
            closeDialog.dismissDialog()
            return
        }
        onFilteredInvite.invoke(filteredIds)
    }

    private fun ignoreCancel() {
        // 取消时不继续邀请
    }


    /** 初始化投票项列表 */
    private fun initOptionList() {
        // Both the selection icon and the whole option row count as a click on that option.
        adapter = VoteOptionAdapter(R.layout.item_vote_detail_option).apply {
            addChildClickViewIds(R.id.iv_sel_vote, R.id.ll_option)
            setOnItemChildClickListener { adapter, view, position ->
                onOptionItemClick(this, adapter, view, position)
            }
        }
        binding!!.rvVote.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding!!.rvVote.adapter = adapter
    }

    /**
     * 投票项点击事件
     *
     * @param optionAdapter 投票项适配器
     * @param adapter 触发点击的适配器
     * @param view 被点击的视图
     * @param position 点击位置
     */
    private fun onOptionItemClick(
        optionAdapter: VoteOptionAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Ignored on a fast repeat click, while operators are hidden, or when auths do not allow
        // voting.
        if (!ClickGuard.isFastClick() && !isHideOperator) {
            if (!isAuthorized(vote)) {
                return
            }
            val item = adapter.getItem(position) as DBVoteOption
            when (view.id) {
                R.id.iv_sel_vote, R.id.ll_option -> {
                    if (!isCheckNetworkToast()) {
                        return
                    }
                    if (vote.isHideLannoRix) {
                        return
                    }
                    VibratorUtils.vibrate(optionAdapter.context, 20)
                    // Selection is single-choice. Tapping B while A is selected clears A and sends
                    // submitVote(true, B, [B], [A]). Tapping the only selected option A sends
                    // submitVote(false, A, [], [A]), so A goes out as an unselect.
                    val addIds = mutableListOf(item.optionId)
                    val removeIds = mutableListOf<Int>()
                    // 单选逻辑：先取消其它已选
                    optionAdapter.data.forEachIndexed { index, any ->
                        if (any is DBVoteOption && any != item && any.selfSelected) {
                            any.selfSelected = false
                            // The adapter position is the data index plus the header count, so the
                            // offset is needed to redraw the right row.
                            optionAdapter.notifyItemChanged(
                                index + optionAdapter.headerLayoutCount
                            )
                            removeIds.add(any.optionId)
                        }
                    }
                    item.selfSelected = !item.selfSelected
                    adapter.notifyItemChanged(position)
                    if (item.selfSelected) {
                        submitVote(true, item.optionId, addIds, removeIds)
                    } else {
                        submitVote(false, item.optionId, removeIds, addIds)
                    }
                }
            }
        }
    }

    /** 判断当前用户是否可投票 */
    private fun isAuthorized(vote: DBVote?): Boolean {
        val auths = vote?.auths
        return VoteAuthUtil.canVote(auths)
    }

    /** 投票项适配器 */
    inner class VoteOptionAdapter(layoutResId: Int) :
        BaseModuleAdapter<DBVoteOption>(layoutResId) {
        /**
         * The row title is the option name plus its voter count, e.g. "Lunch (3)". The selection
         * icon is hidden when isHideLannoRix is set or the user may not vote.
         */
        override fun mConvert(helper: BaseViewHolder, item: DBVoteOption, positon: Int) {
            val tvOptionName = helper.getView<TextView>(R.id.tv_option_name)
            tvOptionName.text = item.optionName
            tvOptionName.append(" (" + item.voteUsers.size + ")")
            helper.setGone(
                R.id.iv_sel_vote,
                vote.isHideLannoRix || !VoteAuthUtil.canVote(vote?.auths)
            )
            helper.getView<ImageView>(R.id.iv_sel_vote).isSelected = item.selfSelected

            // 已选用户列表
            val rvVoteUser = helper.getView<RecyclerView>(R.id.rv_vote_user)
            // Each bind builds a new voter adapter and a 5-column grid for that option's voters.
            // The grid is hidden when the option has no voters.
            val voteUserAdapter =
                VoteUserAdapter(R.layout.item_vote_invite_user).apply {
                    setOnItemClickListener { adapter1, view, position ->
                        onUserClick(this, adapter1, view, position)
                    }
                }
            rvVoteUser.visibility = item.voteUsers.isNotEmpty().setGone()
            // 使用 GridLayoutManager
            val layoutManager = GridLayoutManager(context, 5)
            rvVoteUser.layoutManager = layoutManager
            rvVoteUser.setHasFixedSize(true)
            rvVoteUser.adapter = voteUserAdapter
            voteUserAdapter.setList(item.voteUsers)
        }

        inner class VoteUserAdapter(layoutResId: Int) :
            BaseModuleAdapter<DBVoteUser>(layoutResId) {
            override fun mConvert(helper: BaseViewHolder, item: DBVoteUser, positon: Int) {
                // A locally known contact supplies the avatar and display name. Otherwise the vote
                // user's own headImgUrl and fullName are used.
                val dbContact = DBManager.getDBContactById(item.userId)
                if (dbContact != null) {
                    helper.getView<CombineImageLayout>(R.id.iv_head).showHead(dbContact)
                    helper.setText(R.id.tv_name, dbContact.showName)
                } else {
                    helper.getView<CombineImageLayout>(R.id.iv_head)
                        .setUrls(UrlBean(item.headImgUrl, item.fullName))
                    helper.setText(R.id.tv_name, item.fullName)
                }
            }
        }

        /** 已选用户点击 */
        private fun onUserClick(
            userAdapter: VoteUserAdapter,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Opens the tapped voter's profile under the usual fast-click and isHideOperator
            // guards.
            if (!ClickGuard.isFastClick() && !isHideOperator) {
                val item = adapter.getItem(position) as DBVoteUser
                ChatVerifyUtils.openUserProfile(
                    userAdapter.context, item.userId, item.fullName, vote
                )
            }
        }
    }

    /** 待投票用户适配器 */
    inner class InviteUserAdapter(layoutResId: Int) :
        BaseModuleAdapter<DBContact>(layoutResId) {
        override fun mConvert(helper: BaseViewHolder, item: DBContact, positon: Int) {
            val layout = helper.getView<LinearLayout>(R.id.ll_item_view)
            val lp = layout.layoutParams as RecyclerView.LayoutParams
            // Items fill their grid cell when operators are hidden, and wrap their content in the
            // horizontal strip.
            lp.width = if (isHideOperator) RecyclerView.LayoutParams.MATCH_PARENT else RecyclerView.LayoutParams.WRAP_CONTENT
            layout.layoutParams = lp
            helper.getView<CombineImageLayout>(R.id.iv_head).showHead(item)
            helper.setText(R.id.tv_name, item.showName)
            helper.getView<RoundedImageView>(R.id.view_share_head).visibility = true.setGone()
            helper.setGone(R.id.tv_name, true)
        }
    }
}
