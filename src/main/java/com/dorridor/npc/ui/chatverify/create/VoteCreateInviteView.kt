/*
 * Shows the participant picker for creating a vote: an invite row or a select-all execute row,
 * with a horizontal strip of the chosen contacts beneath it. setInviteData supplies the group
 * members, the invite type, the preselected contacts and a change callback. Row clicks open a
 * SelectParticipantsDialog whose mode follows inviteType. Its result replaces selectedContacts and
 * goes through refreshState, which redraws the rows, fills InviteUserAdapter, writes the chosen
 * ids onto inviteType.selectUserIds and posts the callback. In execute mode the dialog opens only
 * while the select-all toggle is on.
 */
package com.dorridor.npc.ui.chatverify.create

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseModuleAdapter
import app.binding.VoteCreateInviteBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.GroupUser
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog

class VoteCreateInviteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBinding<VoteCreateInviteBinding> {

    /**
     * Set by initBinding during init; every method dereferences it with !!, so it has to stay
     * non-null while the view is in use.
     */
    override var binding: VoteCreateInviteBinding? = null
    /**
     * Members offered to every dialog; each setInviteData call replaces the whole list, and a null
     * or empty argument leaves it empty.
     */
    private var groupUsers: MutableList<GroupUser> = mutableListOf()

    /**
     * Select-all toggle for execute mode: while false, launchExecuteSelector does nothing and the
     * execute button shows no count.
     */
    private var allSelected: Boolean = false
    /**
     * Decides which row is visible, which dialog opens and which title is drawn; refreshState also
     * stores the chosen ids on this value.
     */
    private var inviteType: InviteType = InviteType.INVITE_VOTE
    /**
     * Holds the current selection; refreshState copies it into the adapter and derives the
     * published ids from it.
     */
    private var selectedContacts: MutableList<DBContact> = mutableListOf()

    /**
     * Created in initRecyclerView during init, so refreshState and toggleSelectAll can use it from
     * then on.
     */
    private lateinit var mAdapter: BaseModuleAdapter<DBContact>

    /**
     * initBinding has to run first because the two calls after it read binding!!.
     */
    init {
        initBinding()
        bindClickListeners()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mAdapter = InviteUserAdapter(R.layout.item_vote_create_invite_user)
        binding!!.rvInviteUser.apply {
            layoutManager =
                LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
            // Declares that item changes never resize the RecyclerView itself, so adapter updates
            // skip a layout pass of its parent.
            setHasFixedSize(true)
            adapter = mAdapter
        }
    }

    private fun bindClickListeners() {
        binding!!.apply {
            // Clicks that ClickGuard.isFastClick flags are dropped; otherwise inviteType picks
            // which selector opens.
            llInvite.setOnClickListener { v: View? ->
                if (ClickGuard.isFastClick()) return@setOnClickListener
                when (inviteType) {
                    InviteType.INVITE_VOTE -> launchVoteSelector()
                    InviteType.INVITE_VERIFY -> launchVerifySelector()
                    InviteType.INVITE_EXECUTE -> launchExecuteSelector()
                }
            }
            // The frame and the check icon both flip the toggle, while the row body at
            // llSelExecute opens the execute selector.
            flSelExecute.setOnClickListener { v: View? ->
                if (ClickGuard.isFastClick()) return@setOnClickListener
                toggleSelectAll()
            }
            ivSelExecute.setOnClickListener { v: View? ->
                if (ClickGuard.isFastClick()) return@setOnClickListener
                toggleSelectAll()
            }
            llSelExecute.setOnClickListener { v: View? ->
                if (ClickGuard.isFastClick()) return@setOnClickListener
                launchExecuteSelector()
            }
        }
    }

    fun launchExecuteSelector() {
        // Execute participants can be picked only after select-all has been switched on.
        if (!allSelected) return
        EventTracker.trackEvent(ActionEvent.EventCode.CODE_VOTE_CREATE_OPER_DIALOG)

        val activity = context as BaseActivity
        // The current ids, with nulls dropped, go in as the preselection.
        SelectParticipantsDialog(activity).showWithModifyDefault(
            selectType = SelectTypeEnum.SELECT_SINGLE_VOTE_EXECUTE,
            users = groupUsers,
            selectionUserIds = selectedContacts.map { it.contactId }.toMutableList().filterNotNull(),
            isCreate = false,
            hasScrollView = true,
        ) { selectUserList ->
            selectedContacts.clear()
            // The result replaces the selection outright, so an empty result leaves no contacts
            // chosen.
            if (selectUserList.isNotEmpty()) selectedContacts.addAll(selectUserList)
            // Passing true makes refreshState post freshSelectUsers, so the owner learns of the
            // new selection.
            refreshState(true)
        }
    }

    fun launchVoteSelector() {
        EventTracker.trackEvent(ActionEvent.EventCode.CODE_VOTE_CREATE_OPER_DIALOG)

        val activity = context as BaseActivity
        // Vote mode uses showVoteSelectDefault, which takes no select type or isCreate flag.
        SelectParticipantsDialog(activity).showVoteSelectDefault(
            users = groupUsers,
            selectionUserIds = selectedContacts.map { it.contactId }.toMutableList().filterNotNull(),
            hasScrollView = true,
        ) { selectUserList ->
            selectedContacts.clear()
            if (selectUserList.isNotEmpty()) selectedContacts.addAll(selectUserList)
            refreshState(true)
        }
    }

    fun launchVerifySelector() {
        EventTracker.trackEvent(ActionEvent.EventCode.CODE_VOTE_CREATE_OPER_DIALOG)

        val activity = context as BaseActivity
        // Same flow as the execute selector but with SELECT_SINGLE_VERIFY and without the
        // allSelected gate.
        SelectParticipantsDialog(activity).showWithModifyDefault(
            selectType = SelectTypeEnum.SELECT_SINGLE_VERIFY,
            users = groupUsers,
            selectionUserIds = selectedContacts.map { it.contactId }.toMutableList().filterNotNull(),
            isCreate = false,
            hasScrollView = true,
        ) { selectUserList ->
            selectedContacts.clear()
            if (selectUserList.isNotEmpty()) selectedContacts.addAll(selectUserList)
            refreshState(true)
        }
    }

    override fun hideBinding() {
        // The qualified super call runs the default hideBinding from IBinding.
        super<IBinding>.hideBinding()
    }

    override fun initBinding() {
        // Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
        binding = VoteCreateInviteBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * 切换全选
     */
    fun toggleSelectAll() {
        // Turning the toggle on only restyles the row; turning it off also throws away the
        // selection.
        allSelected = !allSelected
        binding!!.apply {
            llSelExecute.setBackgroundResource(if (allSelected) R.drawable.pressed_white_a else R.color.transparent)
            ivSelExecute.isSelected = allSelected
            ivExecuteRight.visibility = allSelected.setGone()
            if (!allSelected) {
                // Only when the strip holds items: the selection and adapter data are cleared, the
                // strip is hidden and refreshState(true) reports the empty id list. If the strip
                // is already empty, no callback fires.
                if (mAdapter.data.isNotEmpty()) {
                    selectedContacts.clear()
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                    rvInviteUser.visibility = false.setGone()
                    refreshState(true)
                }
            }
        }
    }

    /**
     * 刷新状态
     * @param isResultFun Boolean 是否需要回调刷新
     */
    fun refreshState(isResultFun: Boolean) {
        // Shows one of the two rows depending on the type, then refreshes that row's label.
        when (inviteType) {
            InviteType.INVITE_VOTE, InviteType.INVITE_VERIFY -> {
                binding!!.apply {
                    llInvite.visibility = true.setGone()
                    llSelExecute.visibility = false.setGone()
                }
                updateTitleText()
            }

            InviteType.INVITE_EXECUTE -> {
                binding!!.apply {
                    llInvite.visibility = false.setGone()
                    llSelExecute.visibility = true.setGone()
                }
                updateExecuteButtonText()
            }
        }
        // Pushes the current selection into the adapter so the strip matches selectedContacts.
        mAdapter.setList(selectedContacts)
        binding!!.apply {
            // The strip's visibility follows whether any contact is selected.
            rvInviteUser.visibility = selectedContacts.isNotEmpty().setGone()
            ivSelExecute.isSelected = allSelected
        }
        // Publishes the ids on inviteType; contacts whose contactId is null are skipped, so ids 5,
        // null, 7 give [5, 7].
        inviteType.selectUserIds = if (selectedContacts.isEmpty()) {
            emptyList()
        } else {
            selectedContacts.mapNotNull { it.contactId }.toList()
        }
        // The callback is posted to the view's message queue, so it runs after this call returns;
        // setInviteData passes false, so loading initial data does not fire it.
        if (isResultFun) {
            binding!!.rvInviteUser.post { freshSelectUsers.invoke() }
        }

    }

    fun updateExecuteButtonText() {
        binding!!.apply {
            // With the toggle on and 3 contacts chosen the text becomes the execute label plus "
            // (3)"; with the toggle off no count is shown even if contacts remain.
            tvExecute.text = if (allSelected) {
                if (selectedContacts.isEmpty()) {
                    context.getString(R.string.vote_create_invite_execute)
                } else {
                    context.getString(R.string.vote_create_invite_execute) + " (" + selectedContacts.size + ")"
                }
            } else {
                context.getString(R.string.vote_create_invite_execute)
            }
        }
    }

    fun updateTitleText() {
        binding!!.apply {
            // Only vote mode builds a coloured spannable; verify mode falls through to plain text.
            tvInvite.text = if (inviteType == InviteType.INVITE_VOTE) {
                val selectedCount =
                    if (selectedContacts.isNotEmpty()) " (" + selectedContacts.size + ")" else ""
                // With 2 contacts the text is the selected label plus " (2)", and the colour span
                // covers exactly " (2)".
                if (selectedContacts.isNotEmpty()) {
                    // "已选择 (num)"：数量部分着色
                    SpannableStringBuilder(context.getString(R.string.vote_create_invite_vote_selected)).apply {
                        append(selectedCount)
                        // The span start is looked up in the built text; the count was just
                        // appended, so it is found.
                        val start = selectedCount.let { indexOf(it) }
                        val end = start + selectedCount.length
                        if (start != -1) {
                            setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.token_Text_Deep_60
                                    )
                                ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            context.getString(R.string.vote_create_invite_vote_selected)
                        }
                    }
                } else {
                    // 标题中的“可选”部分着色
                    val title = context.getString(inviteType.inviteTitleResId)
                    // With nothing selected selectedCount is empty and append adds nothing; the
                    // colour goes on the common_optional text if the title contains it, otherwise
                    // the title stays uncoloured.
                    SpannableStringBuilder(title).apply {
                        val suffix = context.getString(R.string.common_optional)
                        append(selectedCount)
                        val start = indexOf(suffix)
                        val end = start + suffix.length
                        if (start != -1) {
                            setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.token_Text_Deep_60
                                    )
                                ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            context.getString(inviteType.inviteTitleResId)
                        }
                    }
                }
            } else {
                // Verify mode shows the plain title, with " (n)" added when n contacts are chosen.
                if (selectedContacts.isEmpty()) {
                    context.getString(inviteType.inviteTitleResId)
                } else {
                    context.getString(inviteType.inviteTitleResId) + " (" + selectedContacts.size + ")"
                }
            }
        }
    }

    /**
     * Change listener run through post by refreshState(true); a no-op until setInviteData supplies
     * one.
     */
    private var freshSelectUsers: () -> Unit = {}
    /**
     * May be called more than once: groupUsers, inviteType and the callback are replaced, while
     * incoming contacts are merged into the existing selection.
     */
    fun setInviteData(
        inviteTypeEnum: InviteType,
        groupUserList: List<GroupUser>?,
        selectedUseList: List<DBContact>?,
        freshSelectUsers: () -> Unit
    ) {
        this.freshSelectUsers = freshSelectUsers
        this.groupUsers.clear()
        if (!groupUserList.isNullOrEmpty()) {
            this.groupUsers.addAll(groupUserList)
        }
        this.inviteType = inviteTypeEnum
        binding!!.apply {
            // The divider's visibility follows whether the type is anything but INVITE_EXECUTE.
            viewDivide.visibility = (this@VoteCreateInviteView.inviteType != InviteType.INVITE_EXECUTE).setGone()
            if (!selectedUseList.isNullOrEmpty()) {
                // If nothing was selected yet, the incoming list is added as is; otherwise each
                // incoming contact is added only when no selected contact has the same contactId,
                // so [A, B] merged with [B, C] gives [A, B, C].
                if (selectedContacts.isEmpty()) {
                    selectedContacts.addAll(selectedUseList)
                } else {
                    for (user in selectedUseList) {
                        var isExist = false
                        if (selectedContacts.isNotEmpty()) {
                            for (nUser in selectedContacts) {
                                if (user.contactId == nUser.contactId) {
                                    isExist = true
                                    break
                                }
                            }
                        }
                        if (!isExist) {
                            selectedContacts.add(user)
                        }
                    }
                }
                // Updates views, adapter and published ids without running the change callback.
                refreshState(false)
            } else {
                // Without incoming contacts only the strip is hidden; selectedContacts, the
                // adapter and selectUserIds stay as they were.
                rvInviteUser.visibility = false.setGone()
            }
            // Sets the rows and labels here as well, since refreshState runs only when contacts
            // were passed in.
            when (this@VoteCreateInviteView.inviteType) {
                InviteType.INVITE_VOTE, InviteType.INVITE_VERIFY -> {
                    llInvite.visibility = true.setGone()
                    llSelExecute.visibility = false.setGone()
                    updateTitleText()
                }

                InviteType.INVITE_EXECUTE -> {
                    llInvite.visibility = false.setGone()
                    llSelExecute.visibility = true.setGone()
                    // Execute mode with contacts already chosen starts with select-all on, drawn
                    // as toggleSelectAll draws it; with none the toggle keeps its previous value.
                    if (selectedContacts.isNotEmpty()) {
                        allSelected = true
                        llSelExecute.setBackgroundResource(if (allSelected) R.drawable.pressed_white_a else R.color.transparent)
                        ivSelExecute.isSelected = allSelected
                        ivExecuteRight.visibility = allSelected.setGone()
                    }
                    updateExecuteButtonText()
                }
            }
        }
    }
}
