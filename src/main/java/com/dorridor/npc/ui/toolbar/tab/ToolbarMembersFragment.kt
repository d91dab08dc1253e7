/*
 * Shows the members of one group session as a sortable, swipeable list and lets the current user
 * pin, remove, invite or upgrade members from it. afterCreate loads the group, posts the Realm
 * listener setup, and builds the adapter plus its header, so the posted setup runs only after the
 * adapter and header views exist. Every database or listener change funnels into
 * refreshAllGroupUserData, which reloads groupUsers off the main thread and then re-sorts, rebinds
 * and updates the header buttons on the main thread. Server actions go through ApiManager; on
 * success they patch the local database and groupUsers, or ask SyncDataManager to resync. The
 * Realm results are held in fields only so onDestroy can detach their listeners.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.GroupMemberSetReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.GroupUser
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.GroupParticipantsTypeEnum
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.enums.msg.GroupHistoryRangeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getViewNameByGroupUserOrContact
import com.dorridor.npc.extension.isAllowedSeeChatHistory
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isMoman
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.toGroupUser
import com.dorridor.npc.im.constants.GroupInviteEnum
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.ReasonInputDialog
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper
import com.dorridor.npc.weight.pop.PopupDialog
import app.adapter.BaseModuleAdapter
import ui.fragment.BaseToolbarFragment
import app.dialog2.CommonDialog
import app.binding.ToolbarMembersFragmentBinding
import loading.showLoadingDialogDefaults
import recurrence.RelativeTimeText
import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToolbarMembersFragment() :
    BaseToolbarFragment<ToolbarMembersFragmentBinding>() {

    private val TAG2 = "ToolbarMembersFragment"

    /**
     * Each dialog is built on first access through its getter and then reused, so later reads of
     * the same getter reach the instance the user interacted with.
     */
    private val addMemberDialogHolder = lazy { createAddMemberDialog() }
    private val  removeMemberDialogHolder = lazy { createRemoveMemberDialog() }
    private val  contactDialogHolder = lazy { createContactDialog() }
    private val  inviteDialogHolder = lazy { createInviteDialog() }

    private lateinit var adapter: BaseModuleAdapter<DBGroupUser>
    /**
     * Registered during field initialisation because registerForActivityResult must be called
     * before the fragment reaches STARTED; results from the member search screen arrive in
     * onActivityResult.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onActivityResult(it)
    }

    /**
     * Role code of the current user in this group, read once in initAdapter; permission checks
     * compare it with GroupRoleTypeEnum codes using >=, so a higher code means more rights.
     */
    private var currentRole: Int = 0
    /**
     * Adapter position of the last child click, written by the click listener.
     */
    private var selectedPosition: Int = 0

    /**
     * Held only so onDestroy can remove the change listeners and release the live results.
     */
    private var groupUserResults: RealmResults<DBGroupUser>? = null
    private var contactResults: RealmResults<DBContact>? = null

    /**
     * In-memory member list that getSortedGroupUsers sorts for the adapter;
     * refreshAllGroupUserData replaces it and removeMembers edits it in place.
     */
    private var groupUsers: MutableList<DBGroupUser>? = null
    /**
     * Loaded once in initData and never reloaded here, so its deleteFlag and groupType reflect the
     * state at creation.
     */
    private var group: DBGroup? = null

    /**
     * Views from the list header, assigned in createHeaderView; refreshButtonsDefault reads them,
     * so it must not run before initAdapter.
     */
    private lateinit var addLayout: LinearLayout
    private lateinit var addLine: View
    private lateinit var delLayout: LinearLayout
    private lateinit var delLine: View

    /**
     * The order matters: initData sets group before createHeaderView reads it, and the posted
     * Realm setup runs on a later main-thread message, after initAdapter has assigned adapter and
     * the header fields.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
        postInitRealmListeners()
        initAdapter()
    }
    override fun initBinding() {
        binding = ToolbarMembersFragmentBinding.inflate(layoutInflater)
    }
    /**
     * Detaches both Realm listeners so no callback reaches this fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        groupUserResults?.removeAllChangeListeners()
        groupUserResults = null
        contactResults?.removeAllChangeListeners()
        contactResults = null
    }

    companion object {
        /**
         * Packs the four session values into the arguments Bundle under fixed string keys; the
         * fragment must be created through this method for those arguments to exist.
         */
        fun newInstance(
            sessionId: String?,
            sessionType: Int,
            subType: Int,
            channelType: Int)
            : ToolbarMembersFragment {
            val fragment = ToolbarMembersFragment()
            val bundle = Bundle()
            bundle.putString("extra_session_id", sessionId)
            bundle.putInt("extra_session_type", sessionType)
            bundle.putInt("extra_sub_type", subType)
            bundle.putInt("extra_channel_type", channelType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Hides the soft keyboard each time the fragment resumes, including after returning from the
     * search screen.
     */
    override fun onResume() {
        super.onResume()
        SoftKeyBoardListener.hideSoftKeyboard(requireActivity())
    }


    /**
     * Tapping the search bar opens the member search screen through activityLauncher, with
     * ClickGuard dropping rapid repeat taps.
     */
    private fun initView() {
        binding!!.tvSearch.clearFocus()
        binding!!.tvSearch.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            ToolbarSearchMemberActivity.startAction(requireContext(), sessionId, it, activityLauncher)
        }
    }


    /**
     * For a group flagged as deleted, the search bar and history hint are hidden from the start.
     */
    private fun initData() {
        group = DBManager.getDBGroupById(sessionId)
        if (group?.deleteFlag == true) {
            binding!!.flSearch.visibility = setGone(false)
            binding!!.tvHistoryNewMembers.visibility = setGone(false)
        }
    }

    /**
     * Posting to the root view defers the listener setup until the current main-thread work,
     * including afterCreate, has finished.
     */
    fun postInitRealmListeners() {
        binding!!.rootCopy.post {
            initRealmListeners()//延迟到布局完成后再初始化数据库监听
        }
    }

    private fun initRealmListeners() {

        // The posted runnable can run after the fragment is gone, so it stops before touching the
        // database.
        if (isDestroy()) {
            return
        }
        // Every change to this session's member rows calls onGroupUserResultsChanged with the full
        // result set.
        groupUserResults = DBManager.getDBGroupUserRealmResults(sessionId)
        groupUserResults?.addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<DBGroupUser>> { results,
                                                                                                            changeSet ->
            onGroupUserResultsChanged(results, changeSet)
        })
        // Contact changes matter because rows show contact names, avatars and remarks; any contact
        // change triggers a rebind of the current members.
        contactResults = DBContactsManage.getContactsRealmResults(
            sortType = com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum.NAME,
            isFilterGroup = false)
        contactResults?.addChangeListener(RealmChangeListener<RealmResults<DBContact>> { t ->
            onContactResultsChanged(t)
        })

        // Performs the first load immediately, since Realm change listeners fire only after later
        // changes.
        refreshAllGroupUserData()
    }

    /**
     * Reloads exactly the rows present in the live results by passing their dbGroupUserId values;
     * the change set itself is ignored.
     */
    private fun onGroupUserResultsChanged(
        results: RealmResults<DBGroupUser>?,
        changeSet: OrderedCollectionChangeSet
    ) {
        if (isDestroy()) {
            return
        }
        Logger.d(TAG2, "DBGroupUserList addChangeListener")
        refreshAllGroupUserData(results?.mapNotNull {
            it.dbGroupUserId
        })
    }

    /**
     * Keeps the same set of members but reloads them so contact-derived fields such as names and
     * avatars are redrawn.
     */
    private fun onContactResultsChanged(t: RealmResults<DBContact>?) {
        refreshAllGroupUserData(groupUsers?.mapNotNull {
            it.dbGroupUserId
        })
    }

    /**
     * Builds the row adapter, its header and click handling, and attaches it to the RecyclerView.
     */
    private fun initAdapter() {

        // The role is looked up with a key formed by joining sessionId and the current user's id.
        currentRole = DBGroupsManage.getDBGroupMemberByRole(
            sessionId + AccountManager.getInstance().getUserId())

        Logger.d(TAG2, "mCurrentRole:$currentRole")

        adapter = object : BaseModuleAdapter<DBGroupUser>(
            R.layout.item_toolbar_participants) {

            val px14 = resources.getDimensionPixelOffset(R.dimen.PX_14)
            val px134 = resources.getDimensionPixelOffset(R.dimen.PX_134)
            val px130 = resources.getDimensionPixelOffset(R.dimen.PX_130)

            override fun mConvert(helper: BaseViewHolder, item: DBGroupUser, position: Int) {

                val itemLayout = helper.getView<LinearLayout>(R.id.ll_item)
                val ivHeadPhoto = helper.getView<CombineImageLayout>(R.id.iv_head_photo)
                val contact = DBManager.getDBContactById(item.userId, isCopy = true)
                // Any participantsType other than REGULAR counts as temporary.
                val isTemp = item.participantsType != GroupParticipantsTypeEnum.REGULAR.getParticipantsType()
                val ivStickyTop = helper.getView<ImageView>(R.id.iv_swipe_top)
                itemLayout.setBackgroundResource(
                    if (item.stickyFlag == 1) {
                        R.color.workbench_group_user_stick_top
                    } else {
                        R.drawable.pressed_white_a
                    }
                )
                ivStickyTop.setImageResource(
                    if (item.stickyFlag == 1) {
                        R.drawable.ic_group_user_un_stick_top
                    } else {
                        R.drawable.ic_group_user_stick_top
                    }
                )
                //企业群和自己不可移除；管理员可移除普通成员，群主可移除所有成员
                val gone = (group?.groupType == GroupTypeEnum.ENTERPRISE.getTypeCode()
                        || AccountManager.getInstance().isCurrentUser(item.userId))
                        || !(currentRole >= GroupRoleTypeEnum.GROUP_ADMIN.getTypeCode()
                        && (currentRole >= GroupRoleTypeEnum.GROUP_OWNER.getTypeCode()
                        || item.role < GroupRoleTypeEnum.GROUP_ADMIN.getTypeCode()))
                // Trace: an admin viewing a plain member in a non-enterprise group gets !(true &&
                // (false || true)) = false, so the remove action shows; an admin viewing another
                // admin gets !(true && (false || false)) = true, so it is hidden, while the owner
                // passes the second test and sees it.
                helper.setGone(R.id.ll_item_swipe_remove_member, gone)
                // The upgrade action is hidden for regular members, so only temporary participants
                // offer it.
                helper.setGone(R.id.ll_item_swipe_temp_participant, item.participantsType == GroupParticipantsTypeEnum.REGULAR.getParticipantsType())
                helper.setGone(R.id.tv_temp_participant_tag, !isTemp)
                // The avatar prefers the live contact's thumbnail, then its avatar through orStr,
                // and falls back to the URL stored on the member row when no valid contact exists.
                val headImgUrl = if (contact != null && contact.isValid) {
                    contact.avatarThumbnail.orStr(contact.avatar)
                } else {
                    item.headImgUrl
                }

                val viewNameByGroupUserOrContact = getViewNameByGroupUserOrContact(item.groupId, item.userId)

                // The member alias is tried between the view name and the full name only while the
                // alias module switch is on; an empty string is used when every source is null.
                val fullName = if (ModuleSwitchEnum.isShow(ModuleSwitchEnum.SET_MY_GROUP_MEMBER_ALIAS)) {
                    (viewNameByGroupUserOrContact.orStr(item.memberAlias, item.memberFullName)
                        ?: "")
                } else {
                    (viewNameByGroupUserOrContact.orStr(item.memberFullName)
                        ?: "")
                }

                ivHeadPhoto.setUrls(UrlBean(headImgUrl, fullName))
                val tvLabelOwner = helper.getView<TextView>(R.id.tv_label_owner)
                // Only admin and owner codes get a label; every other role hides it.
                when (item.role) {
                    GroupRoleTypeEnum.GROUP_ADMIN.getTypeCode() -> {
                        tvLabelOwner.visibility = View.VISIBLE
                        tvLabelOwner.text = context.getString(R.string.group_label_admin)
                    }
                    GroupRoleTypeEnum.GROUP_OWNER.getTypeCode() -> {
                        tvLabelOwner.visibility = View.VISIBLE
                        tvLabelOwner.text = context.getString(R.string.group_label_owner)
                    }
                    else -> {
                        tvLabelOwner.visibility = View.GONE
                    }
                }
                val tvName = helper.getView<TextView>(R.id.tv_name)
                val tvRemark = helper.getView<TextView>(R.id.tv_remark)
                // The remark is hidden first and shown again only when contact or member text
                // exists; for temporary members the next block overwrites it with the expiry time
                // and always shows it.
                tvRemark.visibility = setGone(false)
                val remarkText = contact?.about.orStr(item.about)
                tvRemark.visibility = setGone(!remarkText.isNullOrEmpty())
                tvRemark.text = remarkText

                tvName.text = fullName
                if (isTemp) {
                    tvRemark.text = getString(R.string.workbench_temp_participant_removed_time,
                        RelativeTimeText.formatTimestamp(requireContext(), item.expireTime))
                    tvRemark.visibility = setGone(true)
                }
                // The advisor icon stays hidden unless the member's contact has advisor enabled.
                helper.setGone(R.id.iv_advisor, !DBContactsManage.getDBContactByAdvisorEnable(item.userId))
            }
        }
        // The header carries the add and remove buttons, and addChildClickViewIds makes those four
        // row views report to the child click listener below.
        adapter.addHeaderView(createHeaderView())
        adapter.addChildClickViewIds(R.id.ll_item, R.id.ll_item_swipe_top, R.id.ll_item_swipe_remove_member,  R.id.ll_item_swipe_temp_participant)

        adapter.setOnItemChildClickListener { _, view, itemPosition ->

            selectedPosition = itemPosition
            val item = adapter.getItem(itemPosition)
            when (view.id) {
                // The event is posted first and the chat opens 300 ms later, after which
                // openChatWithUser finishes the host activity.
                R.id.ll_item -> {
                    EventTracker.post(ActionEvent.EventCode.CODE_TOOLBAR_HISTORY_RANGE_FRESH)
                    view.postDelayed({
                        openChatWithUser(item)
                    }, 300L)
                }
                // Each swipe action closes the open swipe menu and runs its work 350 ms later on
                // the root view.
                R.id.ll_item_swipe_top -> {
                    if (isCheckNetworkToast()) {
                        SwipeMenuView.getViewCache()?.smoothClose()
                        binding!!.rootCopy.postDelayed({
                            toggleSticky(item)
                        }, 350L)
                    }

                }
                // Removal needs a network check and a confirmation popup before removeMembers is
                // called with this member's id.
                R.id.ll_item_swipe_remove_member -> {
                    if (isCheckNetworkToast()) {
                        PopupDialog(requireActivity(), binding!!.rootCopy).show(message = getString(R.string.group_remove_participant_confirm),
                            positiveStr = getString(R.string.common_btn_confirm),
                            negativeStr = getString(R.string.common_btn_cancel),
                            cancelable = true,
                            isNormalSize = true,
                            onCancelButtonCallback = {},
                            onConfirmButtonCallback = {
                                SwipeMenuView.getViewCache()?.smoothClose()
                                binding!!.rootCopy.postDelayed({
                                    removeMembers(listOf(item.userId ?: ""))
                                }, 350L)
                            }
                        )
                    }
                }
                // The dialog text differs when the temporary participant is the current user; both
                // versions include the expiry time.
                R.id.ll_item_swipe_temp_participant -> {
                    val message = if (AccountManager.getInstance().isCurrentUser(item.userId)) {
                        getString(R.string.group_invite_temp_participant_as_regular_dialog_msg_you,
                            RelativeTimeText.formatTimestamp(requireContext(), item.expireTime))
                    } else {
                        getString(R.string.group_invite_temp_participant_as_regular_dialog_msg,
                            RelativeTimeText.formatTimestamp(requireContext(), item.expireTime))
                    }
                    val dbGroupUser = adapter.getItem(itemPosition)
                    // The middle option is shown only when the row is someone else and the current
                    // user is at least admin.
                    val isShowCheckBox = !AccountManager.getInstance().isCurrentUser(dbGroupUser.userId) && currentRole >= GroupRoleTypeEnum.GROUP_ADMIN.getTypeCode()
                    // Declared before assignment so the button callbacks can dismiss the dialog
                    // that contains them.
                    var dialog: CommonDialog? = null
                    dialog = CommonDialog.Builder(requireActivity() as BaseActivity)
                        .setCancelable(true)
                        .createView(R.layout.ms_dialog_alert_new_vertical)
                        .apply(
                            titleStr = getString(R.string.group_invite_temp_participant_as_regular_dialog_title),
                            contentStr = message,
                            okBtnStr = getString(R.string.group_invite_temp_participant_as_regular_dialog_positive_button),
                            cancelBtnStr = getString(R.string.broadcast_got_it),
                            isShowMiddle = isShowCheckBox,
                            okUnit = { _ ->
                                dialog?.dismiss()
                                SwipeMenuView.getViewCache()?.smoothClose()
                                binding!!.rootCopy.postDelayed({
                                    upgradeTempParticipant(dbGroupUser)
                                }, 350L)
                            },
                            cancelUnit = { _ ->
                                dialog?.dismiss()
                            })
                        .setResStyle(R.style.AlertDialogStyle)
                        .build()

                    dialog?.show()
                }
            }
        }


        val mRecyclerView = binding!!.commonShowData.recyclerView
        mRecyclerView.addTouchIntercept()

        mRecyclerView.setPaddingBottom(mRecyclerView.resources.getDimensionPixelOffset(R.dimen.PX_40))

        mRecyclerView.layoutManager = LinearLayoutManagerWrapper(requireActivity(), LinearLayoutManager.VERTICAL, false)
        mRecyclerView.adapter = adapter
    }

    /**
     * The row object may have been deleted during the 350 ms delay; Realm's isValid is false then,
     * so the upgrade is skipped.
     */
    private fun upgradeTempParticipant(item: DBGroupUser) {
        if (!isDestroy() && item.isValid) {
            upgradeTempMembers(listOf(item.userId ?: ""))
        }
    }

    /**
     * The same instance serves the add flow, so onInviteContactsSelected and inviteMembers read
     * and close the dialog the user picked from.
     */
    val selectParticipantsDialog: SelectParticipantsDialog
        get() {
            return addMemberDialogHolder.value
        }

    val inviteDialog: ReasonInputDialog
        get() {
            return  inviteDialogHolder.value
        }

    private val removeMemberDialog: SelectParticipantsDialog
        get() {
            return removeMemberDialogHolder.value
        }

    private fun createAddMemberDialog(): SelectParticipantsDialog {
        return SelectParticipantsDialog(activity as BaseActivity)
    }

    private fun createInviteDialog(): ReasonInputDialog {
        return ReasonInputDialog(activity as BaseActivity)
    }

    private fun createRemoveMemberDialog(): SelectParticipantsDialog {
        return SelectParticipantsDialog(activity as BaseActivity)
    }

    private fun createContactDialog(): SelectParticipantsDialog {
        return SelectParticipantsDialog(activity as BaseActivity)
    }

    /**
     * When the search screen returns RESULT_OK with RESULT_CLOSE true, the host activity is
     * finished as well; a missing intent counts as false.
     */
    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val isGetResult = data?.getBooleanExtra("RESULT_CLOSE", false) ?: false
            if (isGetResult) {
                activity?.finish()
            }
        }
    }

    /**
     * Pins or unpins a member on the server, then mirrors the flag locally and re-sorts so pinned
     * rows move to the top.
     */
    private fun toggleSticky(groupMember: DBGroupUser) {
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialogDefaults()
        // Only 0 maps to 1; 1 or any other value maps to 0.
        val stickyFlag = if (groupMember.stickyFlag == 0) 1 else 0
        ApiManager.INSTANCE.groupMemberSet(
            GroupMemberSetReq(groupMember.userId, groupMember.groupId, stickyFlag),
            object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(e)
                }

                // The flag is written to the database and also set on the in-memory object, so
                // getSortedGroupUsers sees it before any reload.
                override fun onSuccess(t: BaseBean) {
                    DBManager.changeGroupStickyFlag(groupMember.dbGroupUserId, stickyFlag)
                    groupMember.stickyFlag = stickyFlag
                    adapter.setList(getSortedGroupUsers())
                    dismissLoadingDialog()
                }
            }, this
        )
    }

    /**
     * Opens a one-to-one chat with the member, using the member's full name as title, and closes
     * the host activity; nothing happens once the fragment is destroyed.
     */
    private fun openChatWithUser(item: DBGroupUser) {
        if (isDestroy()) {
            return
        }
        adapter.context.chatToInfo(ChatInfoData(item.userId.orEmpty(),
            TaskTypeEnum.TASK_CHAT_SINGLE,
            name = item.memberFullName))
        activity?.finish()
    }

    /**
     * Removes the given users from the group on the server; isContactDialog is true only when the
     * call came from the remove selector, which is then closed on success.
     */
    private fun removeMembers(ids: List<String>?, isContactDialog: Boolean = false) {
        if (!isCheckNetworkToast()) {
            return
        }
        if (ids.isNullOrEmpty()) {
            return
        }
        showLoadingDialogDefaults()
        val req = GroupReq(sessionId ?: return).also {
            it.memberIdList = ids.toMutableSet()
        }
        ApiManager.INSTANCE.removeUserFromGroup("", req, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            // Collects the local rows whose userId matches any removed id; the list, database and
            // empty view are touched only if at least one row matched.
            override fun onSuccess(t: BaseBean) {

                val removeUser = mutableListOf<DBGroupUser>()
                groupUsers?.forEach { groupUser ->
                    if (ids.isEmpty()) return@forEach
                    if (ids.any { oldId -> oldId == groupUser.userId }) {
                        removeUser.add(groupUser)
                    }
                }
                if (removeUser.isNotEmpty()) {
                    groupUsers?.removeAll(removeUser)
                    adapter.setList(getSortedGroupUsers())
                    DBManager.removeDBGroupUserList(sessionId, ids)
                    freshEmptyView()
                }
                if (isContactDialog) {
                    removeMemberDialog.closeSelector()
                }
                dismissLoadingDialog()
            }
        }, this)
    }

    /**
     * Converts temporary participants to regular ones on the server, then updates the database and
     * requests a full member resync.
     */
    private fun upgradeTempMembers(ids: List<String>?) {
        if (!isCheckNetworkToast()) {
            return
        }
        if (ids.isNullOrEmpty()) {
            return
        }
        showLoadingDialogDefaults()
        val req = GroupReq(sessionId ?: return).also {
            it.memberIdList = ids.toMutableSet()
        }
        ApiManager.INSTANCE.upgradeMemberParticipantsInGroup(req, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            // The list is rebound from the unchanged groupUsers before the database update, so the
            // new participant type shows after a later reload or sync.
            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                adapter.setList(getSortedGroupUsers())
                DBManager.updateGroupTempMemberToRegular(sessionId, ids)
                freshEmptyView()
                syncGroupMembers()
            }
        }, this)
    }

    /**
     * Reloads members for this session, optionally limited to the given row ids, and redraws the
     * list, header buttons and empty state.
     */
    fun refreshAllGroupUserData(dbGroupUserIds: List<String>? = null) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The database read runs on IO via flowOn while the collector runs on Main, so
            // groupUsers is written off the main thread and read by the UI steps afterwards; a
            // deleted group yields an empty list.
            flow {
                if (group?.deleteFlag == true) {
                    groupUsers = mutableListOf()
                } else {
                    groupUsers = DBManager.getDBGroupUserList(sessionId, dbGroupUserIds)?.toMutableList()
                }
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                refreshButtonsDefault()
                adapter.setList(getSortedGroupUsers())
                freshEmptyView()
            }
        }

    }

    /**
     * Recomputes the history hint and the add/remove header buttons from the group's contact row
     * and the loaded members.
     */
    fun refreshButtonsDefault() {
        val contact = DBManager.getDBContactById(sessionId)
        // When history is visible, its hint text comes from the contact's allowedType, with 0 used
        // when there is no contact.
        val isAllowedSeeChatHistory = contact.isAllowedSeeChatHistory()
        binding!!.tvHistoryNewMembers.visibility = setGone(isAllowedSeeChatHistory)
        if (isAllowedSeeChatHistory) {
            binding!!.tvHistoryNewMembers.setText(GroupHistoryRangeEnum.getEnumByType(contact?.allowedType ?: 0).hintStrRes)
        }

        // Deleted and enterprise groups lose both header buttons.
        val gone  = (contact?.deleteFlag == true) || (contact?.groupType == GroupTypeEnum.ENTERPRISE.getTypeCode())


        // Removal is offered only when the current user appears in groupUsers with a role above
        // GROUP_USER; a null list counts as false.
        val isCanDel = groupUsers?.any {
            AccountManager.getInstance().isCurrentUser(it.userId)
                    && it.role > GroupRoleTypeEnum.GROUP_USER.getTypeCode()
        } == true
        addLayout.visibility = setGone(!gone)
        delLayout.visibility = setGone(!gone && isCanDel)

        // The three branches cover neither button visible, both visible, and exactly one visible;
        // in the last case addLine and delLine get different values.
        val addLineEmGone = addLayout.visibility == View.VISIBLE
        val delLineEmGone = delLayout.visibility == View.VISIBLE
        if (!addLineEmGone && !delLineEmGone) {
            addLine.visibility = setGone(false)
            delLine.visibility = setGone(false)
        } else if (addLineEmGone && delLineEmGone) {
            addLine.visibility = setGone(true)
            delLine.visibility = setGone(true)
        } else {
            addLine.visibility = setGone(false)
            delLine.visibility = setGone(true)
        }
    }

    fun syncGroupMembers() {
        if (!isCheckNetworkToast(false)) {
            return
        }
        SyncDataManager.INSTANCE.syncAllGroupMember(true, "WorkbenchTabParticipants")
    }

    /**
     * Inflates the header, stores its buttons and divider lines in fields, and wires the add and
     * remove selectors.
     */
    fun createHeaderView(): View {
        val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_toolbar_member_head, null)
        addLayout = headerView.findViewById(R.id.ll_add)
        delLayout = headerView.findViewById(R.id.ll_del)
        addLine = headerView.findViewById(R.id.view_line_add)
        delLine = headerView.findViewById(R.id.view_line_del)
        // Both buttons start hidden until refreshButtonsDefault decides which apply.
        addLayout.visibility = setGone(false)
        delLayout.visibility = setGone(false)
        addLayout.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            showAddMemberDialog()
        }
        delLayout.setOnClickListener {

            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            showRemoveMemberDialog()
        }

        // The whole header is hidden for a deleted group.
        headerView.visibility = setGone(!(group?.deleteFlag == true))
        return headerView
    }

    /**
     * Passes the currently shown members to the selector in add mode without the temporary option;
     * the selection goes to onInviteContactsSelected along with this same member list.
     */
    fun showAddMemberDialog() {
        val groupUsers = mutableListOf<GroupUser>()

        adapter.data.forEach {
            groupUsers.add(it.toGroupUser())
        }
        selectParticipantsDialog.openSelector(groupUsers,
            SelectTypeEnum.SELECT_ADD_PARTICIPANTS,
            isSingleSelect = false,
            isShowTemp = false,
            onSelected = { contacts ->
                onInviteContactsSelected(groupUsers, contacts)
            })
    }

    /**
     * An owner may pick any member to remove; anyone with a lower role is offered only members
     * below admin.
     */
    fun showRemoveMemberDialog() {
        val groupUsers = mutableListOf<GroupUser>()
        val dbGroupUserList = if (currentRole < GroupRoleTypeEnum.GROUP_OWNER.getTypeCode()) {
            adapter.data.filter { dbGroupUser -> dbGroupUser.role < GroupRoleTypeEnum.GROUP_ADMIN.getTypeCode() }
        } else {
            adapter.data
        }
        dbGroupUserList.forEach {
            groupUsers.add(it.toGroupUser())
        }
        removeMemberDialog.openSelector(groupUsers, SelectTypeEnum.SELECT_MINUS_PARTICIPANTS,
            isSingleSelect = false,
            onSelected = { contacts ->
                onRemoveMembersSelected(contacts)
            })
    }

    /**
     * Maps selected contacts to their ids, using an empty string for a null id, and marks the call
     * as coming from the selector.
     */
    private fun onRemoveMembersSelected(contacts: List<DBContact>) {
        removeMembers(contacts.map {
            it.contactId.orEmpty()
        }, true)
    }


    /**
     * Chooses between inviting directly and asking for a reason first, based on the group's invite
     * restrictions.
     */
    private fun onInviteContactsSelected(
        groupUsers: List<GroupUser>,
        it:  List<DBContact>) {
        // The participant type the user picked in the selector is passed on to the invite request.
        val groupParticipantsTypeEnum = selectParticipantsDialog.participantsType
        // The group is looked up by the current chat's relatedId rather than sessionId.
        val group = DBManager.getDBGroupById(App.getCurrentChatInfo()?.relatedId)
        // This local role shadows the field and comes from the member list passed to the selector.
        val currentRole = groupUsers.firstOrNull { user ->
            user.userId == AccountManager.getInstance().getUserId()
        }?.role
        val inviteFlag = group?.inviteFlag ?: 0
        // Only role code 0 with a nonzero inviteFlag is checked; a single selected contact
        // matching an enabled invite type sends the whole selection to the reason dialog.
        if (currentRole == 0 && inviteFlag > 0) {
            it.forEach { contact ->
                if (contact.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.getTaskTypeCode() && GroupInviteEnum.isInviteUser(inviteFlag)
                    || contact.isMoman() && GroupInviteEnum.isInviteMoman(inviteFlag)) {
                    // inviteFlag > 0 can only hold when the group was found, since a missing group
                    // gives 0, so this return is not reached in practice.
                    inviteDialog.showForInvite(group ?: return, it, groupParticipantsTypeEnum)
                    selectParticipantsDialog.closeSelector()
                    return
                }
            }
        }

        inviteMembers(it, groupParticipantsTypeEnum)
    }

    /**
     * Sends an invite for the contacts with the chosen participant type and expiry; the list
     * updates through the later member sync, not here.
     */
    fun inviteMembers(contacts: List<DBContact>, selectParticipantsType: GroupParticipantsTypeEnum) {
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialogDefaults()
        // expireValue is sent only when positive; 0 or a negative value becomes null.
        val req = GroupReq(sessionId ?: return,
            participantsType = selectParticipantsType.getParticipantsType(),
            expireType = selectParticipantsType.expireType,
            expireValue = selectParticipantsType.expireValue.takeIf { it > 0 }).also { req ->
            req.memberIdList = contacts.map {
                it.contactId.orEmpty()
            }.toMutableSet()
        }

        ApiManager.INSTANCE.inviteAddGroup("", req, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
                // The error body is parsed from the cause's message; if its code is ARG_ERROR the
                // selector closes, and a null or non-JSON message ends in the catch without
                // closing it.
                try {
                    if (sGson.fromJson(e.cause?.message, BaseBean::class.java).code == WSRespTypeEnum.ARG_ERROR.getTypeCode()) {
                        selectParticipantsDialog.closeSelector()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // A non-empty server message is shown as a toast before the resync starts and the
            // selector closes.
            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                if (!t.msg.isNullOrEmpty()) {
                    showToast(t.msg)
                }
                syncGroupMembers()
                selectParticipantsDialog.closeSelector()
            }
        }, this)
    }

    /**
     * Shows or hides the empty state based on what the adapter currently holds, so callers must
     * rebind the list first.
     */
    private fun freshEmptyView(isFailed: Boolean = false, errorMsg: String? = null) {

        val isEmpty = adapter.data.isEmpty()

        binding!!.commonShowData.emptyView.visibility = setGone(isEmpty)
        // With any rows present, the loading view is hidden and nothing else changes.
        if (!isEmpty) {
            binding!!.commonShowData.loadingView.visibility = setGone(false)
            return
        }
        binding!!.commonShowData.loadingView.visibility = setGone(false)
        binding!!.commonShowData.emptyView.setPaddingTop(resources.getDimensionPixelOffset(R.dimen.PX_140))

        // With isFailed set, a missing network shows the network error; otherwise errorMsg is
        // shown.
        if (isFailed) {
            if (!isCheckNetworkToast(false)) {
                binding!!.commonShowData.emptyView.showNetworkError()
            } else {
                binding!!.commonShowData.emptyView.showErrorMessage(errorMsg)
            }
        } else {
            binding!!.commonShowData.emptyView.setIsShowRefreshBtn(false)
            binding!!.commonShowData.emptyView.setTitle(
                if (group?.deleteFlag == true) {
                    R.string.toast_no_in_this_group
                } else {
                    R.string.contacts_no_contacts_or_groups
                }
            )
            binding!!.commonShowData.emptyView.setIcon(R.drawable.ic_participant_empty)
        }

        // Repeats the deleted-group hiding from initData, so it still applies after the list has
        // been reloaded.
        if (group?.deleteFlag == true) {
            binding!!.flSearch.visibility = setGone(false)
            binding!!.tvHistoryNewMembers.visibility = setGone(false)
        }
    }

    /**
     * Kotlin sorts are stable, so the last pass is the primary key: pinned first, then higher
     * role, then earlier createTime. Example: A pinned user t=5, B owner t=1, C user t=2, D user
     * t=1 gives A, B, D, C. A null list yields an empty list.
     */
    private fun  getSortedGroupUsers(): List<DBGroupUser> = groupUsers?.sortedBy {
        //按加入群组时间升序
        it.createTime
    }?.sortedByDescending {
        //角色高的排前面：群主，管理员，一般成员
        it.role
    }?.sortedByDescending {
        //置顶的在最上面
        it.stickyFlag
    }?.toMutableList() ?: ArrayList()

    /**
     * Runs on the main thread; only the history range event is handled, and it re-evaluates the
     * history hint and header buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        if (actionEvent.eventType == ActionEvent.EventCode.CODE_TOOLBAR_HISTORY_RANGE_FRESH) {
            refreshButtonsDefault()
        }
    }
}
