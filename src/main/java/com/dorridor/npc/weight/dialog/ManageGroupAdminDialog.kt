/*
 * Shows a bottom sheet listing a group's current admins and lets the viewer promote ordinary
 * members or demote admins. showDialog fills the member list from the local database and starts an
 * asynchronous group-info fetch. The add and remove areas pass a role-filtered member list to one
 * shared SelectParticipantsDialog, whose confirm callback calls addAdmins or removeAdmins. On
 * server success those write the new role to the database, reread the members and pass them to
 * updateMembers, which rebuilds the cached lists, toggles the management areas and refreshes the
 * adapter.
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
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.GroupUser
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.toGroupUser
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import loading.showLoadingDialog

//管理群的管理员界面
class ManageGroupAdminDialog(val activity:BaseActivity):BaseBottomSheetDialog() {

    //返回键
    private lateinit var ll_back: LinearLayout

    //添加管理员区域
    private lateinit var ll_group_manager_add: LinearLayout

    //移除管理员区域
    private lateinit var ll_group_manager_remove: LinearLayout

    /**
     * Displays only the admins, because updateMembers feeds the adapter mRemoveList rather than
     * the full member list.
     */
    private lateinit var mRvGroupMemberList: RecyclerView

    private lateinit var view_space_line_top: View

    private lateinit var view_space_line_bottom: View

    private lateinit var tv_manage_group_title: TextView

    /**
     * Created on first use and reused for both adding and removing; the callback given to each
     * open call decides whether confirming adds or removes admins.
     */
    private val mSelectDialog:SelectParticipantsDialog by lazy {
        SelectParticipantsDialog(activity)
    }

    /**
     * Opened with a member's user id when that member's row is tapped.
     */
    private val mFriendCardDialog: FriendCardDialog by lazy {
        FriendCardDialog(activity)
    }

    //群组信息
    private var mGroupInfo: GroupResp? = null

    //群成员
    private lateinit var mAdapterCommon: MemberAdapter
    /**
     * Every group member as read from the database; cleared and refilled by each updateMembers
     * call and filtered by role in the click handlers.
     */
    private var mAllList: MutableList<GroupUser>? = mutableListOf()
    /**
     * The signed-in user's own entry, or null when that user is not among the loaded members; it
     * decides whether the management areas are shown.
     */
    private var mCurrentMember: GroupUser? = null

    //待添加的管理员
    private var mAddMembers: MutableList<GroupUser>? = mutableListOf()

    //移除的管理员列表
    private var mRemoveList: MutableList<GroupUser> = mutableListOf()

    /**
     * init() has to run before setListener, which attaches handlers to views that are only
     * assigned in init(); touching an unassigned lateinit view throws.
     */
    init {
        init()
        setListener()
    }

    /**
     * mGroupInfo is set only when the callback fires; until then addAdmins and removeAdmins find
     * no id and send no request.
     */
    private fun loadGroupInfo(groupId: String) {
        ApiRequestUtil.getGroupInfo(
            groupId,
            block = { g -> mGroupInfo = g },)
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.manage_group_admin, null)
        ll_back = view.findViewById(R.id.ll_back)
        view_space_line_top = view.findViewById(R.id.view_space_line_top)
        view_space_line_bottom = view.findViewById(R.id.view_space_line_bottom)
        ll_group_manager_add = view.findViewById(R.id.ll_group_manager_add)
        ll_group_manager_remove = view.findViewById(R.id.ll_group_manager_remove)
        tv_manage_group_title = view.findViewById(R.id.tv_manage_group_title)
        mRvGroupMemberList = view.findViewById(R.id.rv_manage_admin)
        // setAdapter reads mRvGroupMemberList, so it must follow the findViewById calls above.
        setAdapter()
        // This sheet is the one that showDialog shows and the back area dismisses.
        mBottomSheetDialog = BottomSheetDialog2(
            activity,
            view,
        )
        tv_manage_group_title.text = activity.getString(R.string.group_add_admin)
    }

    private fun setAdapter() {
        mAdapterCommon = MemberAdapter(R.layout.item_select_user)
        mAdapterCommon.addChildClickViewIds(R.id.ll_item)
        // Tapping a row's ll_item opens that member's friend card; a row whose member has no user
        // id does nothing.
        mAdapterCommon.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_item -> {
                    val userId = mAdapterCommon.getItem(position).userInfo?.userId
                    if (userId != null) {
                        mFriendCardDialog.showFriendCard(userId)
                    }
                }
            }
        }
        mRvGroupMemberList.layoutManager = LinearLayoutManager(mRvGroupMemberList.context)
        mRvGroupMemberList.setHasFixedSize(true)
        mRvGroupMemberList.adapter = mAdapterCommon
    }

    private fun setListener() {
        ll_group_manager_add.setOnClickListener {
            // Candidates are rebuilt from the latest mAllList on every click, so only members
            // whose role is 0 are offered for promotion.
            mAddMembers?.clear()
            mAllList?.forEachIndexed { index, member ->
                if (member.role == GROUP_USER_INDEX) {
                    mAddMembers?.add(member)
                }
            }

            mAddMembers?.let { members ->
                mSelectDialog.openSelectorDefault(
                    members,
                    mSelectTypeEnum= SelectTypeEnum.SELECT_ADD_ADMIN_PARTICIPANTS,
                    confirmBlock = { list ->
                        addAdmins(list)
                    },
                )
            }
        }
        //移除跟编辑是同一个对话框
        ll_group_manager_remove.setOnClickListener {
            // With an empty member list mRemoveList keeps its previous contents, which
            // updateMembers has already left empty in that case.
            if ((mAllList?.size ?: 0) > 0) {
                mRemoveList.clear()
                mAllList?.forEach { u -> if (u.role == GROUP_ADMIN_ROLE)
                    mRemoveList.add(u) }
            }
            // The current admins are offered; confirming calls removeAdmins with the chosen
            // contacts.
            mSelectDialog.openSelectorDefault(
                mRemoveList,
                mSelectTypeEnum= SelectTypeEnum.SELECT_MINUS_ADMIN_PARTICIPANTS,
                confirmBlock = { list ->
                    removeAdmins(list)
                },)
        }
        ll_back.setOnClickListener {
            mBottomSheetDialog.dismiss()
        }
    }

    fun removeAdmins(list: List<DBContact>) {
        showLoadingDialog()
        //把这些人修改成为普通用户
        val apiManager = ApiManager.INSTANCE
        // Without loaded group info the loading dialog closes again and nothing is sent.
        val groupId = mGroupInfo?.id ?: run {
            dismissLoadingDialog()
            return
        }
        val groupReq = GroupReq(groupId)
        groupReq.memberIdList =
            list.map { user -> user.contactId ?: "" }.toSet()
        apiManager.removeAdminUserFromGroup(groupReq, object : ApiCallback<BaseBean>() {
            // On failure only the loading dialog closes, with a toast when the error has a
            // message; the selector stays open and no roles change locally.
            override fun onFailed(e: Throwable) {
                this@ManageGroupAdminDialog.dismissLoadingDialog()
                if (!TextUtils.isEmpty(e.message)) {
                    showToast(e.message.toString())
                }
            }

            override fun onSuccess(t: BaseBean) {
                this@ManageGroupAdminDialog.dismissLoadingDialog()
                // The database is changed only after the server accepts the request; the members
                // are then reread so the list and area visibility show the new roles.
                list.forEach { u ->
                    DBManager.updateDBGroupUserByRole(
                        mGroupInfo?.id, u.contactId,
                        GroupRoleTypeEnum.GROUP_USER.typeCode
                    )
                }

                updateMembers(
                    DBManager.getDBGroupUserList(
                        mGroupInfo?.id
                    )
                )

                showToast(activity.getString(R.string.common_tip_success))

                // Closes the selector only on success, so after a failure the user can retry the
                // same selection.
                mSelectDialog.dismissDialog()
            }
        }, activity)
    }


    /**
     * Shows nothing when the group or its id is null. Members load from the database right away,
     * while group info arrives later through loadGroupInfo.
     */
    fun showDialog(group: GroupResp?) {
        val groupId = group?.id ?: return
        updateMembers(
            DBManager.getDBGroupUserList(
                groupId
            )
        )
        val id = group.id ?: return
        loadGroupInfo(id)
        mBottomSheetDialog.show()
    }

    /**
     * A null list leaves every list and view as it was; an empty list clears all rows.
     */
    fun updateMembers(list: List<DBGroupUser>?) {
        if (list == null) {
            return
        }
        mAllList?.clear()
        mAllList?.addAll(list.map { dbUser -> dbUser.toGroupUser() })
        // mRemoveList is rebuilt as the members whose role is 1; it becomes the remove candidates
        // and the rows the adapter shows.
        mRemoveList.clear()
        if ((mAllList?.size ?: 0) > 0) {
            mAllList?.forEach { u -> if (u.role == GROUP_ADMIN_ROLE)
                mRemoveList.add(u) }
        }

        // The first member whose user id matches the signed-in user; null if none does.
        mCurrentMember = mAllList?.firstOrNull { u ->
            LoginUserHelper.getInstance().isCurrentUser(u.userInfo?.userId)
        }

        //自己是管理员或普通成员时隐藏管理功能
        if (mCurrentMember != null && mCurrentMember!!.role == GROUP_ADMIN_ROLE) {
            hideManageViews()
        } else if (mCurrentMember != null && mCurrentMember!!.role == GROUP_USER_INDEX) {
            hideManageViews()
        } else {
            // Reached when the signed-in user is not in the list or has a role other than 0 or 1.
            ll_group_manager_add.visibility = View.VISIBLE
            view_space_line_top.visibility = View.VISIBLE
            ll_group_manager_remove.visibility = View.VISIBLE
            view_space_line_bottom.visibility = View.VISIBLE
        }

        mAdapterCommon.setList(mRemoveList)
    }

    /**
     * Hides both action areas together with their separator lines.
     */
    fun hideManageViews() {
        ll_group_manager_add.visibility = View.GONE
        view_space_line_top.visibility = View.GONE
        ll_group_manager_remove.visibility = View.GONE
        view_space_line_bottom.visibility = View.GONE
    }


    /**
     * Mirrors removeAdmins, but writes the GROUP_ADMIN type code and shows no success toast.
     */
    fun addAdmins(list: List<DBContact>) {
        showLoadingDialog()
        //把这些人修改成为管理员
        val apiManager = ApiManager.INSTANCE
        val groupId = mGroupInfo?.id ?: run {
            dismissLoadingDialog()
            return
        }
        val groupReq = GroupReq(groupId)
        groupReq.memberIdList =
            list.map { user -> user.contactId ?: "" }.toSet()
        apiManager.addGroupAdmin(groupReq, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                this@ManageGroupAdminDialog.dismissLoadingDialog()
                if (!TextUtils.isEmpty(e.message)) {
                    showToast(e.message.toString())
                }
            }

            override fun onSuccess(t: BaseBean) {
                this@ManageGroupAdminDialog.dismissLoadingDialog()
                list.forEach { u ->
                    DBManager.updateDBGroupUserByRole(
                        mGroupInfo?.id, u.contactId,
                        GroupRoleTypeEnum.GROUP_ADMIN.typeCode,
                    )
                }
                updateMembers(DBManager.getDBGroupUserList(mGroupInfo?.id))
                // The selector closes only after success; the admin list was already refreshed
                // through updateMembers.
                mSelectDialog?.dismissDialog()
            }
        },activity)
    }

    /**
     * Binds each GroupUser to an item_select_user row showing name, avatar and optional remark.
     */
    private inner class MemberAdapter(layoutId:Int) : BaseModuleAdapter<GroupUser>(layoutId) {
        private val px100 = activity.resources.getDimensionPixelOffset(R.dimen.PX_100)

        override fun mConvert(helper: BaseViewHolder, item: GroupUser, position: Int) {
            val mRemark: TextView = helper.getView(R.id.tv_remark)
            val mOwner: TextView = helper.getView(R.id.tv_label_owner)
            val icCheck: ImageView = helper.getView(R.id.iv_select)
            // The name text comes from orStr over the member alias, the user's alias and full
            // name; the avatar receives the head image url with the full name.
            helper.setText(
                R.id.tv_name,
                orStr(
                    item.memberAlias,
                    item.userInfo?.alias,
                    item.userInfo?.fullName,
                ),
            ).getView<CombineImageLayout>(R.id.iv_head_photo).setUrls(
                UrlBean(item.headImgUrl,item.userInfo?.fullName),
            )

            // The owner label and selection icon are hidden on every bind, which also resets them
            // on recycled rows.
            mOwner.visibility = View.GONE
            icCheck.visibility = View.GONE

            // The remark row appears only when the remark is non-empty, and is hidden again
            // otherwise so recycled rows don't keep an old remark.
            if (TextUtils.isEmpty(item.remark)) {
                mRemark.visibility = View.GONE
            } else {
                mRemark.visibility = View.VISIBLE
                mRemark.text = item.remark
            }
        }

    }

    /**
     * Role values compared with GroupUser.role in the click handlers and in updateMembers: 0 marks
     * members offered for promotion, 1 marks admins.
     */
    companion object {
        private const val GROUP_USER_INDEX = 0 //添加时显示的标识
        private const val GROUP_ADMIN_ROLE = 1
    }
}
