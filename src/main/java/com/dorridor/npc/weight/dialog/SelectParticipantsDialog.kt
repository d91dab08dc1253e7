/*
 * Sheet for choosing people (participants, members, admins, assignees, voters): the given users (contacts,
 * group members or group users, each taken as its contact; when adding participants, the contacts not among them), those already chosen marked, one or many to mark
 * (a select type whose name says SINGLE, or isSingleSelect, allows one), and Done hands the chosen contacts to
 * the caller's block. Its callers name the same call in many ways (openSelector, showWithModify, showVoteSelect
 * ...), each with its own parameter names; each of those maps onto open().
 */
package com.dorridor.npc.weight.dialog

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.enums.GroupParticipantsTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import participants.TemporaryParticipantsDialog

class SelectParticipantsDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private val root = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
    }
    private val toolBar = CommonDialogBar(activity)
    private val recycler = RecyclerView(activity)
    private val users = mutableListOf<DBContact>()
    private val chosenIds = linkedSetOf<String>()
    private var single = false
    private var onDone: ((List<DBContact>) -> Unit)? = null

    /** How the chosen people join the group: as regular or as temporary participants (see openSelector's isShowTemp). */
    var participantsType: GroupParticipantsTypeEnum = GroupParticipantsTypeEnum.REGULAR
        private set
    private val joinTypeTv = TextView(activity)

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val dp = activity.resources.displayMetrics.density
            val tv = TextView(activity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL
                setPadding((16 * dp).toInt(), (14 * dp).toInt(), (16 * dp).toInt(), (14 * dp).toInt())
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val contact = users[position]
            val chosen = contact.contactId in chosenIds
            (holder.itemView as TextView).apply {
                text = (if (chosen) "\u2713  " else "     ") + (contact.alias?.takeIf { it.isNotEmpty() } ?: contact.name ?: "")
                setTextColor(ContextCompat.getColor(activity, if (chosen) R.color.base_color else R.color.token_Text_Primary))
                setOnClickListener { toggle(contact) }
            }
        }

        override fun getItemCount(): Int = users.size
    }

    init {
        toolBar.initDialogStyle()
        toolBar.setOnClickBack { mBottomSheetDialog.dismiss() }
        toolBar.setOnClickRightTxt { confirm() }
        root.addView(toolBar)
        val dp = activity.resources.displayMetrics.density
        joinTypeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        joinTypeTv.setTextColor(ContextCompat.getColor(activity, R.color.base_color))
        joinTypeTv.setPadding((16 * dp).toInt(), (10 * dp).toInt(), (16 * dp).toInt(), (10 * dp).toInt())
        joinTypeTv.setOnClickListener {
            TemporaryParticipantsDialog(activity).show(participantsType) { type ->
                participantsType = type
                joinTypeTv.text = GroupParticipantsTypeEnum.getNameResId(activity, type)
            }
        }
        root.addView(joinTypeTv)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        root.addView(recycler, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        mBottomSheetDialog = BottomSheetDialog2(activity, root, isFullHeight = true)
    }

    /** A contact, a group member or any user bean with a user id, as its contact. */
    private fun contactOf(user: Any?): DBContact? {
        if (user is DBContact) return user
        val id: String? = when (user) {
            is DBGroupUser -> user.userId
            null -> null
            else -> runCatching { user.javaClass.getMethod("getUserId").invoke(user) as? String }.getOrNull()
        } ?: return null
        // one who is not a contact goes by the name the bean gives
        return DBManager.getDBContactById(id, isRefresh = false) ?: DBContact().apply {
            contactId = id
            name = (user as? DBGroupUser)?.memberFullName ?: (user as? com.dorridor.npc.db.User)?.let { it.fullName ?: it.name }
        }
    }

    private fun toggle(contact: DBContact) {
        val id = contact.contactId ?: return
        if (!chosenIds.remove(id)) {
            if (single) chosenIds.clear()
            chosenIds.add(id)
        }
        adapter.notifyDataSetChanged()
        toolBar.setRightTextEnabled(chosenIds.isNotEmpty())
    }

    private fun confirm() {
        val chosen = users.filter { it.contactId in chosenIds }
        mBottomSheetDialog.dismiss()
        onDone?.invoke(chosen)
    }

    private fun open(
        type: SelectTypeEnum?, list: List<*>?, selectedIds: Collection<String>?, isSingle: Boolean = false,
        showSelf: Boolean = true, excludeIds: Collection<String>? = null, showJoinType: Boolean = false,
        block: ((List<DBContact>) -> Unit)?
    ) {
        participantsType = GroupParticipantsTypeEnum.REGULAR
        joinTypeTv.text = GroupParticipantsTypeEnum.getNameResId(activity, participantsType)
        joinTypeTv.visibility = if (showJoinType) View.VISIBLE else View.GONE
        single = isSingle || type?.name?.contains("SINGLE") == true
        onDone = block
        val me = AccountManager.getInstance().userId
        users.clear()
        list?.mapNotNullTo(users) { contactOf(it) }
        if (type == SelectTypeEnum.SELECT_ADD_PARTICIPANTS) {
            // adding to a group: the people among the contacts who are not in it yet (the members passed in)
            val members = users.mapTo(mutableSetOf()) { it.contactId }
            users.clear()
            com.dorridor.npc.db.util.DBContactsManage.getContacts(isFilterGroup = true).orEmpty().filterTo(users) { it.contactId !in members }
        }
        users.removeAll { (!showSelf && it.contactId == me) || (excludeIds != null && it.contactId in excludeIds) }
        chosenIds.clear()
        selectedIds?.let { chosenIds.addAll(it) }
        toolBar.setTitleText(R.string.common_btn_select)
        toolBar.setRightText(R.string.common_btn_done)
        toolBar.setRightTextEnabled(chosenIds.isNotEmpty())
        adapter.notifyDataSetChanged()
        mBottomSheetDialog.show()
    }

    fun openSelector(
        users: List<*>?, selectType: SelectTypeEnum?, isSingleSelect: Boolean = false, isShowTemp: Boolean = false,
        onSelected: (List<DBContact>) -> Unit
    ) = open(selectType, users, null, isSingleSelect, showJoinType = isShowTemp, block = onSelected)

    fun showDialog(users: List<*>?, selectType: SelectTypeEnum?, onSelected: (List<DBContact>) -> Unit) =
        if (selectType == SelectTypeEnum.SELECT_BROADCAST) {
            // a broadcast's recipients (from the contacts) go on to its composer
            open(selectType, users ?: com.dorridor.npc.db.util.DBContactsManage.getContacts(), null, showSelf = false) {
                com.dorridor.npc.im.broadcast.dialog.BroadcastMessageDialog(activity).show(it)
                onSelected(it)
            }
        } else openSelector(users, selectType, onSelected = onSelected)

    /** The chosen members were removed: the sheet has done its job. */
    fun onMembersRemoved() {
        chosenIds.clear()
        dismissDialog()
    }

    fun openSelectorDefault(
        users: List<*>?, mSelectTypeEnum: SelectTypeEnum?, sortType: Any? = null, isSingleSelect: Boolean = false,
        onSelectContactListener: ((List<DBContact>) -> Unit)? = null, onConfirm: ((List<DBContact>) -> Unit)? = null,
        confirmBlock: ((List<DBContact>) -> Unit)? = null
    ) = open(mSelectTypeEnum, users, null, isSingleSelect, block = onSelectContactListener ?: onConfirm ?: confirmBlock)

    fun showWithModify(
        selectType: SelectTypeEnum?, users: List<*>?, selectedIds: List<String>?,
        personIdsIncludeCurrentUser: Boolean = true, onIgnoredUsersReceived: ((List<String>) -> Unit)? = null,
        modifyParticipants: Boolean = true, onDone: (List<DBContact>) -> Unit
    ) = open(selectType, users, selectedIds, showSelf = personIdsIncludeCurrentUser, block = onDone)

    fun showSelect(
        selectType: SelectTypeEnum?, users: List<*>?, selectedIds: List<String>?,
        personIdsIncludeCurrentUser: Boolean = true, onIgnoredUsersReceived: ((List<String>) -> Unit)? = null,
        modifyParticipants: Boolean = true, onDone: (List<DBContact>) -> Unit
    ) = showWithModify(selectType, users, selectedIds, personIdsIncludeCurrentUser, onIgnoredUsersReceived, modifyParticipants, onDone)

    fun showWithModifyDefault(
        selectType: SelectTypeEnum?, users: List<*>?, selectionUserIds: List<String>?, isCreate: Boolean = false,
        hasScrollView: Boolean = false, onDone: (List<DBContact>) -> Unit
    ) = open(selectType, users, selectionUserIds, block = onDone)

    /** Voters: many may be chosen; onMarked hears the contacts marked before the sheet opens. */
    fun showVoteSelect(
        users: List<*>?, selectedIds: List<String>?, onMarked: ((List<DBContact>) -> Unit)? = null,
        showSelf: Boolean = true, onDone: (List<DBContact>) -> Unit
    ) {
        open(null, users, selectedIds, showSelf = showSelf, block = onDone)
        onMarked?.invoke(this.users.filter { it.contactId in chosenIds })
    }

    fun showVoteSelectDefault(
        users: List<*>?, selectionUserIds: List<String>?, hasScrollView: Boolean = false,
        onDone: (List<DBContact>) -> Unit
    ) = open(null, users, selectionUserIds, block = onDone)

    fun showWithSelfOptionDefault(
        intentType: SelectTypeEnum?, groupUsers: List<*>?, assignIds: List<String>?,
        forceShowCheckBox: Boolean = false, isSingleSelect: Boolean = false, isShowSelf: Boolean = true,
        isFlag: Boolean = false, isShowGroup: Boolean = true,
        callback: ((List<DBContact>) -> Unit)? = null, onReassignConfirm: ((List<DBContact>) -> Unit)? = null
    ) = open(intentType, groupUsers ?: com.dorridor.npc.db.util.DBContactsManage.getContacts(), assignIds, isSingleSelect, isShowSelf,
        block = callback ?: onReassignConfirm)

    /** The members of a group, without those excluded (for instance already in the call). */
    fun showGroupMembersDefault(
        users: List<*>?, excludeIds: List<String>? = null, uncheckCreater: Boolean = false,
        selectStyle: SelectTypeEnum? = null, orgName: String? = null, selectUnit: (List<DBContact>) -> Unit
    ) = open(selectStyle, users, null, showSelf = !uncheckCreater, excludeIds = excludeIds, block = selectUnit)

    fun showParticipants(
        users: List<*>?, isEdit: Boolean = false, selectType: SelectTypeEnum? = null, onDone: (List<DBContact>) -> Unit
    ) = open(selectType, users, null, block = onDone)

    fun showAddMembers(users: List<*>?, showSelf: Boolean = true, onDone: (List<DBContact>) -> Unit) =
        open(null, users ?: com.dorridor.npc.db.util.DBContactsManage.getContacts(), null, showSelf = showSelf, block = onDone)

    /** The members of a contact tag, to remove some. */
    fun showRemoveMembers(users: List<*>?, tagId: String?, onDone: (List<DBContact>) -> Unit) =
        open(null, users ?: com.dorridor.npc.db.util.DBContactsManage.getContacts(tagId = tagId), null, block = onDone)

    /** One contact, picked from all contacts without the user; block gets it. */
    fun showSingleSelectDefault(block: (DBContact) -> Unit) =
        open(null, com.dorridor.npc.db.util.DBContactsManage.getContacts(), null, isSingle = true, showSelf = false,
            block = { it.firstOrNull()?.let(block) })

    fun isShowing(): Boolean = mBottomSheetDialog.isShowing

    /** Redraws the open sheet's rows after the members' state changed. */
    fun updateSearchStatus() {
        if (mBottomSheetDialog.isShowing) adapter.notifyDataSetChanged()
    }

    /** New members while the sheet is open (for instance someone joined the call). */
    fun refreshMembers(list: List<*>?) {
        if (!mBottomSheetDialog.isShowing) return
        users.clear()
        list?.mapNotNullTo(users) { contactOf(it) }
        adapter.notifyDataSetChanged()
    }

    fun getContentView(): View = root

    /** The sheet's content, for a popup shown over it. */
    val view: View get() = root

    @JvmName("sheetView")
    fun getView(): View = root

    fun getAnchorView(): View = root

    fun dismissDialog() = mBottomSheetDialog.dismiss()

    fun closeSelector() = dismissDialog()

    fun dismissSelector() = dismissDialog()

    fun dismissParticipants() = dismissDialog()
}
