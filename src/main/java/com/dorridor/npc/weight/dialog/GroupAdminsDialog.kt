/*
 * Shows a bottom sheet that lists a group's admins from the local database and lets the group
 * owner add or remove admins through the API. show() stores the group, starts an IO-thread load of
 * admin rows, fills in contact alias and name, sets view visibility and opens the sheet. When the
 * load finishes on the main thread, the adapter list is replaced and visibility is worked out
 * again. Adding and removing both open a lazily created participant selector and send the chosen
 * member ids to the server. On success they rewrite the roles in the database and reload the list.
 */
package com.dorridor.npc.weight.dialog

import app.adapter.BaseModuleAdapter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.GroupParticipantsTypeEnum
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.toGroupUser
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.dorridor.npc.weight.view.CommonEmptyView
import loading.showLoadingDialogDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Views are inflated and the adapter is attached during construction. One instance can be shown
 * again for another group, because show() replaces groupInfo each time.
 */
class GroupAdminsDialog(private val activity: BaseActivity) {

    private lateinit var adminsHeadLayout: LinearLayout
    private lateinit var groupManagerAddLayout: LinearLayout
    private lateinit var groupManagerRemoveLayout: LinearLayout
    private lateinit var topSpaceLine: View
    private lateinit var bottomSpaceLine: View
    private lateinit var adminRecycler: RecyclerView
    private lateinit var toolBar: CommonDialogBar
    private lateinit var emptyView: CommonEmptyView

    private lateinit var bottomSheetDialog: BottomSheetDialog2
    /**
     * Each job is kept so that a new load or save cancels the one before it. Each runs in a fresh
     * Main-dispatcher scope that is not tied to the activity lifecycle.
     */
    private var loadAdminsJob: Job? = null
    private var saveRoleJob: Job? = null

    /**
     * The selector and profile dialogs are built on first use, so neither exists until a row or
     * menu is clicked.
     */
    private val selectDialogLazy = lazy { createSelectDialog() }

    private val profileDialogLazy = lazy { createProfileDialog() }


    private lateinit var adminAdapter: GroupUserAdapter

    /**
     * Set only by show(). While it is null, the DB queries get a null id and the add and remove
     * requests return before calling the API.
     */
    private var groupInfo: GroupResp? = null

    /**
     * initView must run first, because initRecyclerView uses adminRecycler, which initView
     * assigns.
     */
    init {
        initView()
        initRecyclerView()
    }

    private fun createProfileDialog(): FriendCardDialog {
        return FriendCardDialog(activity)
    }

    private fun createSelectDialog(): SelectParticipantsDialog {
        return SelectParticipantsDialog(activity)
    }

    /**
     * Inflated with a null parent because the view is handed to BottomSheetDialog2, not attached
     * to a layout. The toolbar's back action dismisses the sheet.
     */
    fun initView() {
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.layout_group_admin, null)
        groupManagerAddLayout = contentView.findViewById(R.id.ll_group_manager_add)
        groupManagerRemoveLayout = contentView.findViewById(R.id.ll_group_manager_remove)
        topSpaceLine = contentView.findViewById(R.id.view_space_line_top)
        bottomSpaceLine = contentView.findViewById(R.id.view_space_line_bottom)
        adminsHeadLayout = contentView.findViewById(R.id.ll_admins_head)
        adminRecycler = contentView.findViewById(R.id.rv_manage_admin)
        emptyView = contentView.findViewById(R.id.empty_view)
        toolBar = contentView.findViewById(R.id.tool_bar)
        toolBar.initStyle()
        toolBar.setTitleText(R.string.org_add_team_group_admins)

        // Created once here and reused by every later show().
        bottomSheetDialog = BottomSheetDialog2(activity, contentView)
        toolBar.setOnClickBack {
            onBackClick(it)
        }

        bindClickListeners()
    }

    private fun initRecyclerView() {
        val itemLayout = R.layout.item_select_user
        adminAdapter = GroupUserAdapter(itemLayout).apply {
            addChildClickViewIds(R.id.ll_item)
        }
        // Tells the RecyclerView that changes to the adapter's contents do not change the view's
        // own size.
        adminRecycler.setHasFixedSize(true)
        adminRecycler.layoutManager = LinearLayoutManager(activity)
        adminRecycler.adapter = adminAdapter
        // Only ll_item was registered as a clickable child, so this check matches it. A row whose
        // userId is null opens no profile.
        adminAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_item) {
                val dbGroupUser = adapter.data[position] as DBGroupUser
                val profileDialog = getProfileDialog()
                dbGroupUser.userId?.apply {
                    profileDialog.showByUserId(this)
                }

            }
        }
    }

    /**
     * 添加群管理员
     */
    @SensorsDataInstrumented
    private fun onAddAdminClick(view: View) {
        // Candidates are rows with the plain user role, narrowed further to the regular
        // participants type. If the query returns null, no selector opens.
        val groupNoAdmins = DBManager.getDBGroupUser(groupInfo?.id, GroupRoleTypeEnum.GROUP_USER)
        if (groupNoAdmins != null) {
            val selectDialog = getSelectDialog()
            val participants = groupNoAdmins.filter {
                it.participantsType== GroupParticipantsTypeEnum.REGULAR.participantsType
            }.map { it.toGroupUser() }.toList()//可选择的群成员
            selectDialog.openSelectorDefault(
                participants,
                SelectTypeEnum.SELECT_ADD_ADMIN_PARTICIPANTS,
                sortType = ContactSortTypeEnum.GROUP_MEMBER,
                isSingleSelect = false,
                onConfirm = { addGroupAdmins(it) }
            )
        }
        // The click is tracked whether or not the selector opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    /**
     *移除管理员
     */
    @SensorsDataInstrumented
    private fun onRemoveAdminClick(view: View) {
        // Queries rows with the admin role, so only current admins are offered. Unlike the add
        // path, no participants-type filter applies.
        val groupNoAdmins = DBManager.getDBGroupUser(groupInfo?.id, GroupRoleTypeEnum.GROUP_ADMIN)
        if (groupNoAdmins != null) {
            val selectDialog = getSelectDialog()
            val participants = groupNoAdmins.map { it.toGroupUser() }.toList()//可选择的群成员
            // Confirming here does not remove anyone yet. It first asks again through
            // showRemoveAdminDialog.
            selectDialog.openSelectorDefault(
                participants,
                SelectTypeEnum.SELECT_MINUS_ADMIN_PARTICIPANTS,
                sortType = ContactSortTypeEnum.GROUP_MEMBER,
                isSingleSelect = false,
                onConfirm = { showRemoveAdminDialog(it) }
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        bottomSheetDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun bindClickListeners() {
        groupManagerAddLayout.setOnClickListener(this::onAddAdminClick)
        groupManagerRemoveLayout.setOnClickListener(this::onRemoveAdminClick)
    }


    /**
     * groupInfo must be set before showGroupAdmins reads it. This first visibility pass sees the
     * adapter's previous list, because the load is asynchronous; it runs again when the load
     * completes.
     */
    fun show(groupInfo: GroupResp) {
        this.groupInfo = groupInfo
        showGroupAdmins()
        updateViewVisibility()
        bottomSheetDialog.show()
    }

    fun showGroupAdmins() {
        // Cancelling the earlier load keeps a slow, older result from overwriting the list after a
        // newer request.
        loadAdminsJob?.cancel()
        loadAdminsJob = CoroutineScope(Dispatchers.Main).launch {
            flow {
                val dbGroupUserList =
                    DBManager.getDBGroupUser(groupInfo?.id, GroupRoleTypeEnum.GROUP_ADMIN)
                // Only rows with a valid local contact get its alias and name. Other rows keep the
                // names already stored on them.
                dbGroupUserList?.forEach {
                    val contact = DBManager.getDBContactById(it.userId, isCopy = false)
                    if (contact?.isValid() == true) {
                        it.memberAlias = contact.alias
                        it.memberFullName = contact.name
                    }
                }
                emit(dbGroupUserList)
            }.flowOn(Dispatchers.IO).collect {
                // Measures only the adapter update and the visibility pass, for the log line
                // below.
                val mills = System.currentTimeMillis()
                adminAdapter.setList(it)
                updateViewVisibility()
                Logger.log("QWE", "showGroupAdmins runTime:${System.currentTimeMillis() - mills}")

            }
        }
    }

    fun addGroupAdmins(contactList: List<DBContact>) {
        // With no network, a toast is shown and nothing is sent.
        if (!isCheckNetworkToast()) return
        activity.showLoadingDialogDefaults()
        // Returns when there is no group or group id.
        val groupReq = GroupReq(groupInfo?.id?:return)
        // Ids are gathered into a set, so a duplicate contact is sent once. A null contactId
        // becomes an empty string.
        groupReq.memberIdList = contactList.map { it.contactId.orEmpty() }.toSet()
        val apiCallback = object : ApiCallback<BaseBean>() {
            // The loading dialog stays open here. saveDBGroupUserByRole closes it after the
            // database write.
            override fun onSuccess(t: BaseBean) {
                showToast(R.string.common_tip_success)
                saveDBGroupUserByRole(
                    contactList,
                    GroupRoleTypeEnum.GROUP_ADMIN.typeCode
                )
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                showToastFailed(e)
            }
        }
        ApiManager.INSTANCE.addGroupAdmin(groupReq, apiCallback, activity)
    }

    /**
     * Shared by both paths: the add path passes the admin role code and the remove path passes the
     * user role code. If a second save starts before the first finishes, the first is cancelled
     * and its collect block never runs.
     */
    fun saveDBGroupUserByRole(dbContacts: List<DBContact>, role: Int) {
        saveRoleJob?.cancel()
        saveRoleJob = CoroutineScope(Dispatchers.Main).launch {
            flow {
                DBManager.updateDBGroupUsersByRole(groupInfo?.id, dbContacts, role)
                // The emitted value is unused. It only signals that the write has finished.
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                // On Main, it closes the loading dialog, reloads the list (which also redoes
                // visibility) and closes the selector.
                activity.dismissLoadingDialog()
                showGroupAdmins()
                getSelectDialog().dismissDialog()
            }
        }

    }

    fun showRemoveAdminDialog(contactList: List<DBContact>) {
        // Joins each contact's orStr(alias, name) with commas. For example, three contacts A, B
        // and C give "A,B,C" with no trailing comma, because the separator is skipped at
        // lastIndex.
        val sb = StringBuilder()
        contactList.forEachIndexed { index, contact ->
            sb.append(orStr(contact.alias, contact.name))
            if (index != contactList.lastIndex) sb.append(",")
        }
        // A bottom menu with one red confirm item. Only that item sends the removal request;
        // dismissing the menu sends nothing.
        BaseBottomMenuDialog.Builder(activity)
            .setTitle(activity.getString(R.string.group_remoe_admin_tip, sb))
            .setMenu1(activity.getString(R.string.common_btn_confirm))
            .setMenu1TextColor(R.color.common_btn_red)
            .setMenu1Unit {
                removeAdminsConfirmed(contactList)
            }
            .create().show()
    }

    private fun removeAdminsConfirmed(dbContacts: List<DBContact>) {
        // Same guards as the add path: a network check first, then a return if there is no group
        // id.
        if (!isCheckNetworkToast()) return
        activity.showLoadingDialogDefaults()
        val groupReq = GroupReq(groupInfo?.id?:return)
        groupReq.memberIdList = dbContacts.map { it.contactId.orEmpty() }.toSet()
        val apiCallback = RemoveAdminCallback(dbContacts)
        ApiManager.INSTANCE.removeAdminUserFromGroup(groupReq, apiCallback, activity)

    }

    /**
     * An inner class, so it can reach activity and saveDBGroupUserByRole. On success it writes the
     * plain user role for the removed members.
     */
    inner class RemoveAdminCallback(val dbContacts: List<DBContact>) : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) {
            showToast(R.string.common_tip_success)
            saveDBGroupUserByRole(dbContacts, GroupRoleTypeEnum.GROUP_USER.typeCode)
        }

        override fun onFailed(e: Throwable) {
            activity.dismissLoadingDialog()
            showToastFailed(e)
        }
    }

    fun updateViewVisibility() {
        // The current user's row key is the group id followed by the user id; for example, "g1"
        // and "u9" give "g1u9".
        val dbGroupUserById =
            DBManager.getDBGroupUserById("${groupInfo?.id}${AccountManager.instance.getUserId()}", isCopy = false)
        val isGroupOwner =
            dbGroupUserById?.role == GroupRoleTypeEnum.GROUP_OWNER.typeCode
        // Every role code at or above the admin code counts. A missing row counts as 0.
        val isAmin =
            (dbGroupUserById?.role ?: 0) >= GroupRoleTypeEnum.GROUP_ADMIN.typeCode
        // The header always shows for the owner. For an admin it shows only when the list has
        // entries; for example, an admin viewing an empty list sees no header.
        if (isGroupOwner || (isAmin && adminAdapter.itemCount > 0)) {
            adminsHeadLayout.visibility = View.VISIBLE
        } else {
            adminsHeadLayout.visibility = View.GONE
        }
        // setGone turns each condition into a visibility. Add controls and divider lines depend
        // only on ownership, while remove also needs at least one admin in the list.
        groupManagerAddLayout.visibility = setGone(isGroupOwner)
        groupManagerRemoveLayout.visibility =
            setGone(isGroupOwner && adminAdapter.itemCount > 0)
        topSpaceLine.visibility = setGone(isGroupOwner)
        bottomSpaceLine.visibility = setGone(isGroupOwner)
        // The empty state's icon, text and title are set up again every time the list is empty.
        if (adminAdapter.data.size > 0) {
            emptyView.visibility = View.GONE
            adminRecycler.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.VISIBLE
            adminRecycler.visibility = View.GONE
            emptyView.setIcon(R.drawable.admin_empty)
            emptyView.setContent(activity.getString(R.string.dialog_no_admins))
            emptyView.setTitleVisibility(false)

        }
    }

    fun getProfileDialog(): FriendCardDialog {
        return profileDialogLazy.value
    }

    fun getSelectDialog(): SelectParticipantsDialog {
        return selectDialogLazy.value
    }

    /**
     * Binds admin rows for display only; the selection icon and owner label are always hidden.
     */
    class GroupUserAdapter(layoutResId: Int) :
        BaseModuleAdapter<DBGroupUser>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: DBGroupUser, position: Int) {
            val mills = System.currentTimeMillis()
            // The same display string feeds both the name text and the head image.
            val remarkOrUserName = orStr(data.memberAlias, data.memberFullName)
            val tvName = holder.getView<TextView>(R.id.tv_name)
            tvName.text = remarkOrUserName
            val tvRemark = holder.getView<TextView>(R.id.tv_remark)
            val tvLabelOwner = holder.getView<TextView>(R.id.tv_label_owner)
            val ivSelect = holder.getView<ImageView>(R.id.iv_select)
            val headLayout = holder.getView<CombineImageLayout>(R.id.iv_head_photo)
            headLayout.setUrls(
                UrlBean(
                    data.headImgUrl,
                    remarkOrUserName
                )
            )
            // Every branch sets visibility explicitly, so a recycled row never keeps a hidden or
            // shown state left over from another item.
            tvLabelOwner?.visibility = View.GONE
            ivSelect?.visibility = View.GONE
            // The remark line appears only when about is non-empty.
            if (TextUtils.isEmpty(data.about)) {
                tvRemark?.visibility = View.GONE
            } else {
                tvRemark?.visibility = View.VISIBLE
                tvRemark.text = data.about
            }
            Logger.log("QWE", "mConvert $remarkOrUserName runTime:${System.currentTimeMillis() - mills}")
        }

    }
}
