/*
 * Shows an organization's contact home screen: a two-column grid of top-level tags (teams) with
 * member counts, placed as a header above a list of single-chat contacts that ends in a
 * total-count footer. Contacts and tags come from DBContactsManage queries run inside flows on
 * lifecycleScope, and the results go into allContactAdapter and tagAdapter. Realm change listeners
 * on contacts and tags trigger reloads. Contact reloads are throttled through lastRefreshTime,
 * isResumed and needRefresh, and a deferred reload runs only in onResume. Select mode (inEditMode)
 * keeps selectedUserIds and selectedTagIds in step and feeds two batch actions: the change-teams
 * dialog (OrganizationSelectDialog, then TagIdsListener, then changeTeamMembers) and the
 * remove-from-archive API call. afterCreate has to build the contact adapter before the header,
 * because the header holding the tag grid is attached to that adapter.
 */
package com.dorridor.npc.ui.organization

import androidx.fragment.app.Fragment
import app.base.ForwardCallback
import app.base.OnSuccessListener
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.util.ContactSortUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.luck.picture.lib.tools.DoubleUtils
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.OrganizationRoleTypeEnum
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.team.TeamOfficialGroupReq
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.extension.animVisibilityBottom
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isExistAdminRole
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.toPendingInvitationData
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.organization.dialog.AddTeamDialog
import com.dorridor.npc.organization.dialog.OfficialGroupDialog
import com.dorridor.npc.organization.dialog.TeamAddMemberDialog
import com.dorridor.npc.ui.organization.dialog.OrganizationSelectDialog
import com.dorridor.npc.ui.organization.dialog.TagReorderDialog
import com.dorridor.npc.ui.search.GlobalSearchActivity
import com.dorridor.npc.view.ClickImageView
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.CommonOptionPopup
import com.dorridor.npc.weight.pop.FilterOptionPopup
import app.binding.OrganizationHomeBinding
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.launch
import loading.showLoadingDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * 组织联系人首页。
 */
class OrganizationHomeFragment : BaseFragmentBinding<OrganizationHomeBinding>() {
    
    // 标签列表数据加载器，使用Flow在协程中异步加载标签数据
    class TagLoaders {
        /**
         * Builds each top-level tag's member list in tempAllContactList. A contact goes under a
         * tag whose id is one of its departmentIds. Otherwise it goes under every top-level tag
         * whose getContactTagAllSub result contains that id. Example: tag A has sub ids [x, y] and
         * a contact has departmentIds [A, x]. The id A matches directly and adds the contact to A;
         * the id x matches only through A's sub ids, where the duplicate check stops a second add.
         * The flow built around this has no flowOn, so all queries run in the collector's context.
         */
        class TagContactCountLoader {
            suspend fun load(collector: FlowCollector<List<DBContactTag?>?>) {
                val tag = "MyOrganizationHomeFragment"
                val startTime = System.currentTimeMillis()
                
                // 获取所有联系人和所有标签
                val contacts = DBContactsManage.getContacts(
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    false, null, false, false, false, true, false, false, false, 0,
                    ContactSortTypeEnum.RECENTLY_USED, true, true, true
                )
                // tags stays null when there is no root tag. All the loops below then do nothing
                // and null is emitted.
                var tags: List<DBContactTag?>? = null
                val rootTag = DBContactsManage.getContactTagRoot()
                if (rootTag != null) {
                    tags = DBContactsManage.getContactTags(rootTag.tagId)
                }
                
                // 初始化标签的临时联系人列表和子标签列表
                if (tags != null) {
                    // Each run gives every tag a new empty list, so counts never add up across
                    // repeated calls; onResume can call this on every resume.
                    for (dbTag in tags) {
                        dbTag!!.tempAllContactList = mutableListOf()
                        dbTag.subTagList = DBContactsManage.getContactTagAllSub(dbTag.tagId)
                    }
                }
                
                // 为每个标签分配所属的联系人（如果联系人有多个标签，会出现在多个标签下）
                val noTagContacts: ArrayList<DBContact> = ArrayList()
                if (contacts != null) {
                    for (contact in contacts) {
                        // 如果联系人没有标签，则添加到无标签列表
                        val departmentIds: List<String?>? = contact.departmentIds
                        if (departmentIds == null || departmentIds.isEmpty()) {
                            noTagContacts.add(contact)
                        }
                        if (contact.departmentIds != null) {
                            for (tagId in contact.departmentIds!!) {
                                // 尝试查找直接匹配的标签
                                var targetTag: DBContactTag? = tags?.firstOrNull { it!!.tagId == tagId }
                                if (targetTag != null) {
                                    // 检查联系人是否已存在于标签临时列表中，避免重复添加
                                    if (targetTag!!.tempAllContactList == null ||
                                        targetTag!!.tempAllContactList!!.isEmpty() ||
                                        targetTag!!.tempAllContactList!!.none { tempContact -> tempContact.contactId == contact.contactId }
                                    ) {
                                        targetTag!!.tempAllContactList?.add(contact)
                                    }
                                } else {
                                    // 如果没有直接匹配，将联系人添加到子标签包含该ID的所有标签中
                                    for (tag in tags.orEmpty()) {
                                        if (tag!!.subTagList == null || !tag!!.subTagList!!.contains(tagId)) {
                                            continue
                                        }
                                        // 检查联系人是否已存在于该标签的临时列表中，避免重复添加
                                        if (tag!!.tempAllContactList != null &&
                                            !tag!!.tempAllContactList!!.isEmpty() &&
                                            tag!!.tempAllContactList!!.any { tempContact -> tempContact.contactId == contact.contactId }
                                        ) {
                                            continue
                                        }
                                        tag!!.tempAllContactList?.add(contact)
                                    }
                                }
                            }
                        }
                    }
                }
                // The elapsed time is measured from before the contact query, so it covers all the
                // queries and the assignment loops.
                val endTime = System.currentTimeMillis()
                Logger.d(tag, "getTagContactCount runTime:" + (endTime - startTime) + "ms")
                collector.emit(tags)
            }
        }
        
        /**
         * Collector that pushes the emitted tags, without null entries, straight into the
         * fragment's tagAdapter.
         */
        class TagListCollector(private val fragment: OrganizationHomeFragment) : FlowCollector<List<DBContactTag?>?> {
            override suspend fun emit(value: List<DBContactTag?>?) {
                updateTagList(value)
            }

            private suspend fun updateTagList(tags: List<DBContactTag?>?) {
                fragment.tagAdapter.setList(tags?.filterNotNull())
            }
        }
    }

    /**
     * Loader/collector pair for the full contact list. The loader emits an empty mutable list when
     * the query returns null, so the collector never receives null.
     */
    class AllContactLoaders{
        class AllContactDataLoader {
            suspend fun load(collector: FlowCollector<MutableList<DBContact>>) {
                val contacts = DBContactsManage.getContacts(
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    false, null, false, false, false, false,
                    false, false, false, 0, ContactSortTypeEnum.RECENTLY_USED, true, true, true, null
                )

                collector.emit(contacts?.toMutableList() ?: mutableListOf())
            }
        }

        class AllContactCollector(val fragment: OrganizationHomeFragment) : FlowCollector<MutableList<DBContact>> {
            override suspend fun emit(value: MutableList<DBContact>) {
                updateAllContacts(value)
            }

            private suspend fun updateAllContacts(contacts: MutableList<DBContact>) {
                // The cast result is discarded, but the cast still throws ClassCastException if
                // the host activity is not a BaseActivity.
                fragment.requireActivity() as BaseActivity

                // The unsorted list is stored first. Only the adapter receives the copy sorted by
                // ContactSortUtil, so allContacts and the adapter order can differ.
                fragment.allContacts = contacts

                fragment.allContactAdapter.setList(ContactSortUtil.sortContacts(fragment.allContacts))
                // The footer is rebuilt after setList because updateFooterCount reads
                // allContactAdapter.data.size.
                fragment.updateFooterCount()
            }
        }
    }

    // 转发成功回调，不做处理
    internal class EmptyForwardListener : ForwardCallback {
        override fun onForwardSuccess(sessionIds: List<String>?, id: String?) {
        }
    }

    
    // 获取标签ID的监听器类
    internal class TagIdsListener(val fragment: OrganizationHomeFragment) : OnSuccessListener<List<DBContactTag>> {
        override fun onSuccessListener(t: List<DBContactTag>) {
            // A tag with a null tagId becomes "" in the id list that is sent.
            val tagIds = t.map { it!!.tagId ?: "" }.toMutableList()
            fragment.changeTeamMembers(tagIds, fragment.selectedUserIds)
        }
    }
    
    companion object {
        class ChangeTeamsLoaders {

            /**
             * Looks up the tags the selected contacts currently belong to, so the change-teams
             * dialog can open with them preselected.
             */
            class ChangeTeamsLoader(val fragment: OrganizationHomeFragment) {
                suspend fun load(collector: FlowCollector<List<DBContactTag?>?>) {
                    val contactTags = ContactsModule.getInstance().getTagsOfContacts(fragment.selectedUserIds)
                    collector.emit(contactTags)
                }
            }

            class ChangeTeamsCollector(val fragment: OrganizationHomeFragment) : FlowCollector<List<DBContactTag?>?>{
                override suspend fun emit(value: List<DBContactTag?>?) {
                    showChangeTeamsDialog(value)
                }

                private fun showChangeTeamsDialog(contactTags: List<DBContactTag?>?) {
                    // Skips the dialog when the fragment is detached or its activity is finishing.
                    if (fragment.activity != null && fragment.activity?.isFinishing != true) {
                        val memberMenuDialog = fragment.memberMenuDialog
                        memberMenuDialog.showDialog(
                            false,
                            contactTags?.filterNotNull(),
                            false,
                            false,
                            if (contactTags == null || contactTags.isEmpty()) {
                                fragment.getString(R.string.team_confirmed_new_teams)
                            } else {
                                null
                            }
                        )
                    }
                }
            }
        }
    }

    class RemoveArchiveLoaders{
        /**
         * Deletes the given contact ids from the local database on Dispatchers.IO, then reports
         * back on the collector's context.
         */
        class RemoveArchiveFlow(val selectUserList: List<String>, val fragment: OrganizationHomeFragment) {
            suspend fun removeArchive() {
                flow{
                    DBManager.deleteDBContact(selectUserList)
                    emit(true)
                }.flowOn(Dispatchers.IO).collect(RemoveArchiveResultCollector(fragment))

            }

            class RemoveArchiveResultCollector(val fragment: OrganizationHomeFragment) : FlowCollector<Boolean>{
                override suspend fun emit(value: Boolean) {
                    showArchiveResult(value)
                }

                /**
                 * The emitted Boolean is not read. Any emission dismisses the loading dialog,
                 * shows the archived toast and leaves select mode, unless the activity is gone or
                 * finishing.
                 */
                private fun showArchiveResult(value: Boolean) {
                    if (fragment.activity != null && fragment.activity?.isFinishing != true) {
                        fragment.dismissLoadingDialog()
                        showToastSuccess(fragment.getString(R.string.archived))
                        fragment.exitSelectMode()
                    }
                }
            }
        }
    }

    /**
     * The lazy dialogs and popups below are created on first use and stay bound to the activity
     * present at that moment. The ones using `activity as BaseActivity` throw if first touched
     * while detached.
     */
    private val teamSortDialog by lazy { TagReorderDialog(activity as BaseActivity) }

    /**
     * Selections confirmed in this dialog reach changeTeamMembers through TagIdsListener.
     */
    private val memberMenuDialog by lazy {
        OrganizationSelectDialog(requireActivity() as BaseActivity).apply {
            setOnSelectUserListener(TagIdsListener(this@OrganizationHomeFragment))
        }
    }

    /**
     * Anchored to binding!!.root, so the first access needs the view binding to exist.
     */
    private val orgPopupMenu by lazy { CommonOptionPopup(requireActivity(), binding!!.root) }

    private val teamOrgDialog by lazy { OfficialGroupDialog(requireActivity() as BaseActivity) }

    private val tagPopupMenu by lazy { FilterOptionPopup(requireActivity(), binding!!.root) }

    /**
     * Forward dialog whose success callback does nothing.
     */
    private val chatDialog by lazy {
        SelectChatsDialog(activity as BaseActivity).apply {
            setOnForwardSuccessListener(object : ForwardCallback {
                override fun onForwardSuccess(sessionIds: List<String>?, id: String?) {
                }
            })
        }
    }

    private val newMemberDialog by lazy { TeamAddMemberDialog(activity as BaseActivity) }

    private val newTeamDialog by lazy { AddTeamDialog(activity as BaseActivity) }

    /**
     * Set in initContactAdapter, which afterCreate calls before initHeaderView; the header needs
     * this adapter to attach to.
     */
    private lateinit var allContactAdapter: BaseModuleAdapter<DBContact>

    /**
     * Live contact results held only to keep the change listener registered; the listener is
     * removed and the field nulled in onDestroyView.
     */
    private var contactsResults: RealmResults<DBContact>? = null

    /**
     * Live tag results under the root tag; stays null when there is no root tag.
     */
    private var tagResults: RealmResults<DBContactTag>? = null

    /**
     * Set in initTagAdapter, which initHeaderView reaches only when every header view lookup
     * succeeds.
     */
    private lateinit var tagAdapter: BaseModuleAdapter<DBContactTag>

    /**
     * Inflated header holding the tag grid, the sort controls and the search bar; it scrolls with
     * the contact list.
     */
    private var headerView: View? = null

    private var tagRecyclerView: RecyclerView? = null

    private var footerView: View? = null

    /**
     * This and the other lateinit views below are found in headerView by initHeaderView, so any
     * use before afterCreate throws.
     */
    private lateinit var sortOrgIcon: ClickImageView

    private lateinit var viewSpace: View

    private lateinit var rlTeam: LinearLayout

    private lateinit var flSortOrg: FrameLayout

    private lateinit var includeSearch: LinearLayout

    private lateinit var llTeam: LinearLayout

    private lateinit var llTagsEmpty: LinearLayout

    private lateinit var tvDepart: TextView

    private lateinit var tvAllMembers: TextView

    /**
     * Tags shown as checked in select mode. toggleTagSelection and toggleContactSelection keep
     * them consistent with selectedUserIds through ContactsModule.
     */
    private val selectedTagIds: MutableList<String> = mutableListOf()

    /**
     * Read by both adapters while binding, so every change is followed by notifyDataSetChanged on
     * both.
     */
    private var inEditMode = false

    /**
     * toggleTagSelection replaces this list with a deduplicated copy, so other code must not keep
     * a reference to it across a tag toggle.
     */
    private var selectedUserIds: MutableList<String> = mutableListOf()

    /**
     * Set when a contact change arrives too soon after a refresh or while paused; only onResume
     * reads it and runs the deferred refresh.
     */
    private var needRefresh = false

    /**
     * Time in ms of the last refresh start or single-member delete; onContactsChanged ignores
     * changes within 1000 ms of it.
     */
    private var lastRefreshTime = 0L

    private var isResumed = false

    /**
     * Places the add popup just under the title bar: bottom of the title bar plus the status bar
     * height, minus PX_20. Example: top 0, height 132, status bar 72 and PX_20 = 20 give y = 184.
     */
    private fun onAddClick(view: View) {
        val y = binding!!.titleBar.top + binding!!.titleBar.height +
            GlobalStatusHelper.INSTANCE.getStatusBarH(requireActivity()) -
            requireActivity().resources.getDimensionPixelSize(R.dimen.PX_20)
        val items = ArrayList<String>().apply {
            add(requireActivity().getString(R.string.org_new_member))
            add(requireActivity().getString(R.string.org_new_team))
        }
        showAddPopup(y, items, view)
    }

    /**
     * Sends the frame's click to the sort icon, so both pass through onSortClick's double-click
     * guard.
     */
    private fun onSortOrgClick(view: View) {
        sortOrgIcon.performClick()
    }

    /**
     * Switches the title area to select mode and shows the bottom action bar. The change-teams
     * action is visible only when tags exist. Both actions start disabled until updateSelectionUi
     * sees a selection. Both adapters are rebound so that rows show their checkboxes.
     */
    private fun enterSelectMode() {
        inEditMode = true
        binding?.selectTitle?.setText(R.string.common_btn_select)
        binding?.titleContainer?.visibility = false.setGone()
        binding?.selectTitle?.visibility = true.setGone()
        binding?.includeOrg?.tvChangeTeams?.visibility = tagAdapter.data.isNotEmpty().setGone()
        binding?.includeOrg?.tvChangeTeams?.isEnabled = false
        binding?.includeOrg?.tvRemoveArchive?.isEnabled = false
        binding?.orgSelectIcon?.visibility = false.setGone()
        binding?.toolbarLeftIcon?.visibility = false.setGone()
        binding?.orgManageIcon?.visibility = false.setGone()
        flSortOrg.visibility = false.setGone()
        binding?.cancelText?.visibility = true.setGone()
        binding!!.includeOrg.rootLayout.animVisibilityBottom(true)
        tagAdapter.notifyDataSetChanged()
        allContactAdapter.notifyDataSetChanged()
    }

    /**
     * Clears both selections before rebinding, so every checkbox comes back unchecked. Every
     * successful batch action and the select-mode back press go through here.
     */
    private fun exitSelectMode() {
        inEditMode = false
        selectedUserIds.clear()
        selectedTagIds.clear()
        binding?.titleContainer?.visibility = true.setGone()
        binding?.selectTitle?.visibility = false.setGone()
        binding?.cancelText?.visibility = false.setGone()
        binding!!.includeOrg.rootLayout.animVisibilityBottom(false)
        binding?.toolbarLeftIcon?.visibility = true.setGone()
        binding?.orgSelectIcon?.visibility = true.setGone()
        binding?.orgManageIcon?.visibility = true.setGone()
        flSortOrg.visibility = true.setGone()
        tagAdapter.notifyDataSetChanged()
        allContactAdapter.notifyDataSetChanged()
    }

    /**
     * Selecting a tag adds every member that isExistAdminRole(myRole) accepts, the same rule
     * toggleContactSelection applies. Deselecting removes those members, even if another checked
     * tag also holds them. Example: tag T holds a (manageable) and b (not). Checking T adds T and
     * a but never b.
     */
    private fun toggleTagSelection(tag: DBContactTag, position: Int) {
        val isSelected = tag.tagId in selectedTagIds
        if (isSelected) {
            tag.tagId?.let { selectedTagIds.remove(it) }
        } else {
            selectedTagIds.add(tag.tagId ?: "")
        }
        // Null contact ids become "". The set drops repeats within this tag.
        val tagContacts = tag.tempAllContactList?.filter { it.isExistAdminRole(myRole) }?.map { it.contactId ?: "" }?.toSet()
        if (!tagContacts.isNullOrEmpty()) {
            val updated = ArrayList<String>(selectedUserIds)
            if (!isSelected) updated.addAll(tagContacts) else updated.removeAll(tagContacts)
            // Deduplicates after merging, so a contact reached through two checked tags appears
            // once in selectedUserIds.
            selectedUserIds = updated.toSet().toMutableList()
        }
        allContactAdapter.notifyDataSetChanged()
        // ContactsModule adjusts the tag checks from the new user selection. The following line
        // then forces the clicked tag's own entry to match the click, whatever that call left.
        if (!isSelected) {
            ContactsModule.instance.selectFullyCheckedTags(tagAdapter, selectedTagIds, selectedUserIds)
            if (tag.tagId !in selectedTagIds) selectedTagIds.add(tag.tagId ?: "")
        } else {
            ContactsModule.instance.deselectPartialTags(tagAdapter, selectedTagIds, selectedUserIds)
            if (tag.tagId in selectedTagIds) selectedTagIds.remove(tag.tagId ?: "")
        }
        // Only the clicked cell is rebound here.
        tagAdapter.notifyItemChanged(position)
        updateSelectionUi()
    }

    /**
     * Places the team popup below the team row: viewSpace.y plus twice rlTeam's height, plus the
     * status bar height, plus PX_24.
     */
    private fun showTeamMenu(view: View) {
        val y = viewSpace.y.toInt() + rlTeam.height * 2 +
            GlobalStatusHelper.INSTANCE.getStatusBarH(requireActivity()) +
            requireActivity().resources.getDimensionPixelSize(R.dimen.PX_24)
        val items = ArrayList<String>().apply {
            val rootTag = DBContactsManage.getContactTagRoot()
            // A root officialGroupStatus of 0 offers enabling and 1 offers disabling; any other
            // value, or no root, adds neither.
            when (rootTag?.officialGroupStatus) {
                0 -> add(requireActivity().getString(R.string.enable_official_group))
                1 -> add(requireActivity().getString(R.string.disenable_official_group))
            }
            // Reordering is offered only when the grid has tags, so the item list can be empty.
            if (tagAdapter.itemCount > 0) add(getString(R.string.team_reorder_teams))
        }
        showTeamPopup(y, items, view)
    }

    /**
     * Resets the title and appends " (n)" for n selected contacts; both batch actions are enabled
     * only while n > 0.
     */
    private fun updateSelectionUi() {
        binding?.selectTitle?.setText(R.string.common_btn_select)
        if (selectedUserIds.isNotEmpty()) {
            binding?.selectTitle?.append(" (${selectedUserIds.size})")
        }
        binding?.includeOrg?.tvChangeTeams?.isEnabled = selectedUserIds.isNotEmpty()
        binding?.includeOrg?.tvRemoveArchive?.isEnabled = selectedUserIds.isNotEmpty()
    }

    /**
     * In select mode the back control only leaves select mode and keeps the screen open.
     */
    private fun onNavigateBack(view: View) {
        if (inEditMode) exitSelectMode() else activity?.finish()
    }

    private fun onSelectClick(view: View) = enterSelectMode()

    private fun onChangeTeamsClick(view: View) = openChangeTeams()

    private fun onRemoveArchiveClick(view: View) = showRemoveArchiveDialog()

    private fun onSearchClick(view: View) {
        // ClickGuard drops rapid repeat taps before the contacts search screen is opened with an
        // empty keyword.
        if (ClickGuard.shouldBlock()) return
        GlobalSearchActivity.SearchIntentHelper.start(
            requireActivity(),
            GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS,
            "", null, null,
            false, true, true,
            null, null, null,
            false, false, false,
            null, null, null, 0
        )
    }

    /**
     * Chooses the plural title for more than one selected contact, e.g. 2 selected gives
     * team_confirm_remove_archive_members. Confirming goes to onRemoveArchiveConfirmed.
     */
    private fun showRemoveArchiveDialog() {
        val title = getString(
            if (selectedUserIds.size > 1) R.string.team_confirm_remove_archive_members
            else R.string.team_confirm_remove_archive_member
        )
        BaseBottomMenuDialog.Builder(requireActivity())
            .setTitle(title)
            .setMenu1(getString(R.string.team_remove_archive))
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit { onRemoveArchiveConfirmed() }
            .create()
            .show()
    }

    private fun onRemoveArchiveConfirmed() {
        if (ClickGuard.shouldBlock()) return
        // Passes the live selectedUserIds list itself, not a copy.
        deleteArchiveMembers(selectedUserIds)
    }

    /**
     * Sends the chosen team ids and contact ids to the server. On success it starts a contact
     * sync, closes the loading and member dialogs and leaves select mode. On failure it keeps
     * select mode and the selection, and shows the error.
     */
    private fun changeTeamMembers(teamIds: List<String>, selectUserList: List<String>) {
        // The true argument makes the network check show a toast when it fails, and nothing is
        // sent.
        if (!isCheckNetworkToast(true)) return
        showLoadingDialog()
        ApiManager.INSTANCE.teamsChangeMembers(teamIds, selectUserList, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                SyncDataManager.INSTANCE.syncContact(true)
                dismissLoadingDialog()
                showToastSuccess(getString(R.string.team_changed))
                memberMenuDialog.cancelDialog()
                exitSelectMode()
            }
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }
        }, this)
    }

    /**
     * Deletes on the server first and removes the contacts locally only after success. The local
     * delete must run before exitSelectMode, because userIds is the same list that exitSelectMode
     * clears.
     */
    private fun deleteArchiveMembers(userIds: List<String>) {
        if (!isCheckNetworkToast(true)) return
        showLoadingDialog()
        ApiManager.INSTANCE.deleteArchiveBatchMembers(userIds, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                // Runs the success path in lifecycleScope on Main, so it is dropped if the
                // fragment's lifecycle ends first.
                lifecycleScope.launch(Dispatchers.Main) {
                    DBManager.deleteDBContact(userIds)
                    dismissLoadingDialog()
                    exitSelectMode()
                }
            }
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }
        }, this)
    }

    /**
     * The tag query runs on Dispatchers.IO. The dialog is opened on Main after it, preselecting
     * the tags ContactsModule reports for selectedUserIds.
     */
    private fun openChangeTeams() {
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                val root = DBContactsManage.getContactTagRoot()
                emit(if (root != null) DBContactsManage.getContactTags(root.tagId) else emptyList())
            }.flowOn(Dispatchers.IO).collect { tags ->
                memberMenuDialog.showDialog(selectedDbContactTags = ContactsModule.instance.getTagsOfContacts(selectedUserIds))
            }
        }
    }

    private fun initContactAdapter() {
        allContactAdapter = object : BaseModuleAdapter<DBContact>(R.layout.item_contacts_a_contact) {
            // One touch origin is shared by every row of this adapter; a gesture's DOWN always
            // sets it before that gesture's MOVEs read it.
            private var downX = 0f
            private var downY = 0f

            override fun mConvert(holder: BaseViewHolder, data: DBContact, position: Int) {
                val swipeView = holder.getView<SwipeMenuView>(R.id.swipe_menu_view)
                val mainView = holder.getView<View>(R.id.view_main)
                val shareLayout: LinearLayout = holder.getView(R.id.ll_item_swip_share)
                shareLayout.visibility = false.setGone()
                val roleInTeam = data.roleInTeam
                // Remove rights: a creator may remove admins and plain members but not a creator.
                // An admin may remove only plain members. Any other role, or an unknown member
                // role, gets no remove button.
                var removeVisible = false
                val myRole = this@OrganizationHomeFragment.myRole
                if (myRole == OrganizationRoleTypeEnum.CREATOR.role) {
                    if (roleInTeam == OrganizationRoleTypeEnum.ADMIN.role || roleInTeam == OrganizationRoleTypeEnum.NONE.role) removeVisible = true
                    if (roleInTeam == OrganizationRoleTypeEnum.CREATOR.role) removeVisible = false
                } else if (myRole == OrganizationRoleTypeEnum.ADMIN.role) {
                    if (roleInTeam == OrganizationRoleTypeEnum.CREATOR.role || roleInTeam == OrganizationRoleTypeEnum.ADMIN.role) removeVisible = false
                    if (roleInTeam == OrganizationRoleTypeEnum.NONE.role) removeVisible = true
                }
                val removeLayout: LinearLayout = holder.getView(R.id.ll_item_remove)
                removeLayout.visibility = removeVisible.setGone()
                // 右滑时隐藏移除按钮，左滑或抬起时按权限恢复
                mainView.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> { downX = event.x; downY = event.y }
                        MotionEvent.ACTION_MOVE -> {
                            val deltaX = event.x - downX
                            val deltaY = event.y - downY
                            if (abs(deltaX) > abs(deltaY)) {
                                if (deltaX > 0) {
                                    holder.getView<LinearLayout>(R.id.ll_item_remove).visibility = false.setGone()
                                    Logger.log("QZN", "右滑")
                                } else {
                                    holder.getView<LinearLayout>(R.id.ll_item_remove).visibility = removeVisible.setGone()
                                    Logger.log("QZN", "左滑")
                                }
                            }
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> holder.getView<LinearLayout>(R.id.ll_item_remove).visibility = removeVisible.setGone()
                    }
                    // Returning false leaves the event to the row's own handling, so swiping and
                    // the row click still work.
                    false
                }
                // The remove button opens the single-member confirmation for this row's contact.
                holder.getView<LinearLayout>(R.id.ll_item_remove).setOnClickListener { v -> showRemoveMenu(data, v) }
                holder.getView<LinearLayout>(R.id.ll_item_swip_del).visibility = false.setGone()
                holder.getView<LinearLayout>(R.id.ll_item_swip_favorite).visibility = false.setGone()
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvMoman = holder.getView<TextView>(R.id.tv_moman_tag)
                tvName.text = data.getShowGroupName(false, requireActivity() as BaseActivity)
                val ivSel = holder.getView<ImageView>(R.id.iv_sel)
                // Checkboxes appear only in select mode, and their checked state comes from
                // selectedUserIds.
                if (inEditMode) {
                    ivSel.visibility = true.setGone()
                    ivSel.isSelected = selectedUserIds.any { it == data.contactId }
                } else {
                    ivSel.visibility = false.setGone()
                }
                // Contacts the current role cannot manage are dimmed to 0.3;
                // toggleContactSelection also ignores them.
                ivSel.alpha = if (data.isExistAdminRole(myRole)) 1f else 0.3f
                // The badge shows fixed English labels for creator and admin and is hidden for
                // plain members.
                when (data.roleInTeam) {
                    OrganizationRoleTypeEnum.NONE.role -> tvMoman.visibility = View.GONE
                    OrganizationRoleTypeEnum.CREATOR.role -> { tvMoman.visibility = View.VISIBLE; tvMoman.text = "Owner" }
                    OrganizationRoleTypeEnum.ADMIN.role -> { tvMoman.visibility = View.VISIBLE; tvMoman.text = "Admin" }
                }
                holder.getView<CombineImageLayout>(R.id.iv_head).showHead(data)
                val remark = ContactsModule.instance.getDisplayTitle(requireContext(), data)
                holder.setText(R.id.tv_remark, remark)
                // The remark line is hidden when ContactsModule returns an empty title, and the
                // advisor icon only shows when isEnableAdvisor is true.
                holder.setGone(R.id.tv_remark, TextUtils.isEmpty(remark))
                holder.setGone(R.id.iv_advisor, !data.isEnableAdvisor)
            }
        }.apply {
            // Clicks on both child views are registered, but only view_main acts. The position
            // given is the data index, which is why toggleContactSelection adds headerLayoutCount
            // to find the row view.
            addChildClickViewIds(R.id.view_main, R.id.ll_item_swip_share)
            setOnItemChildClickListener { _, view, position ->
                val contact: DBContact? = allContactAdapter.data[position]
                if (contact != null && view.id == R.id.view_main) onContactMenuClick(contact, position)
            }
        }
        binding!!.contactsList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = allContactAdapter
        }
        // At first this is the empty initial list; real data arrives from loadAllContactData.
        allContactAdapter.setList(allContacts)
    }

    /**
     * Single-member confirmation; confirming goes to confirmRemoveMember.
     */
    private fun showRemoveMenu(contact: DBContact, view: View) {
        BaseBottomMenuDialog.Builder(requireActivity() as BaseActivity)
            .setTitle(getString(R.string.team_confirm_remove_archive_member))
            .setMenu1(getString(R.string.common_btn_remove))
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit { confirmRemoveMember(contact) }
            .create()
            .show()
    }

    private fun confirmRemoveMember(contact: DBContact) {
        if (ClickGuard.shouldBlock()) return
        // A contact without an id is sent with an empty dataId.
        deleteMember(contact.contactId ?: "")
    }

    /**
     * Removes one member on the server. On success it closes the open swipe menu and deletes the
     * contact locally. After 350 ms it reloads the list, hides the loading dialog and shows a
     * toast.
     */
    private fun deleteMember(dataId: String) {
        if (!isCheckNetworkToast()) return
        val body = ArrayMap<String, Any>().apply { put("dataId", dataId) }
        showLoadingDialog()
        ApiManager.INSTANCE.deleteMembers(body, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                SwipeMenuView.getViewCache().smoothClose()
                // Stamped before the local delete, so the contact change that delete may cause
                // falls inside the 1000 ms window. onContactsChanged then only sets needRefresh,
                // and the delayed reload below shows the change.
                lastRefreshTime = System.currentTimeMillis()
                DBManager.deleteDBContact(mutableListOf(dataId))
                binding!!.root.postDelayed({
                    loadAllContactData()
                    dismissLoadingDialog()
                    showToastSuccess(getString(R.string.shared_removed))
                }, 350L)
            }
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }
        }, requireActivity() as BaseActivity)
    }

    /**
     * Ignores contacts the current role cannot manage. It flips the row's checkbox in place
     * instead of rebinding the row, then lets ContactsModule bring the tag checks in line with the
     * new user selection.
     */
    private fun toggleContactSelection(contact: DBContact, position: Int) {
        if (!contact.isExistAdminRole(myRole)) return
        val isSelected = contact.contactId in selectedUserIds
        if (isSelected) {
            selectedUserIds.remove(contact.contactId)
            allContactAdapter.getViewByPosition(position + allContactAdapter.headerLayoutCount, R.id.iv_sel)?.isSelected = false
            ContactsModule.instance.deselectPartialTags(tagAdapter, selectedTagIds, selectedUserIds)
        } else {
            selectedUserIds.add(contact.contactId ?: "")
            allContactAdapter.getViewByPosition(position + allContactAdapter.headerLayoutCount, R.id.iv_sel)?.isSelected = true
            ContactsModule.instance.selectFullyCheckedTags(tagAdapter, selectedTagIds, selectedUserIds)
        }
        updateSelectionUi()
    }

    /**
     * isResumed is set before the check, so later contact changes can refresh at once. A pending
     * deferred change gets a full refresh; otherwise, only if the grid already has tags, their
     * member counts are recomputed.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        if (needRefresh) {
            needRefresh = false
            refreshData()
        } else if (!tagAdapter.data.isNullOrEmpty()) {
            calculateTagContactCount()
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Each missing view makes the method return at once, skipping the tag adapter setup and the
     * header attach. Inflating with a null parent leaves layout params to the adapter.
     */
    private fun initHeaderView() {
        headerView = LayoutInflater.from(requireActivity() as BaseActivity).inflate(R.layout.layout_org_contacts_headerview, null)
        tagRecyclerView = headerView?.findViewById(R.id.rv_tags)
        headerView?.apply {
            sortOrgIcon = findViewById(R.id.iv_sort_org) ?: return
            viewSpace = findViewById(R.id.view_space) ?: return
            rlTeam = findViewById(R.id.rl_team) ?: return
            flSortOrg = findViewById(R.id.fl_sort_org) ?: return
            includeSearch = findViewById(R.id.ll_common_search) ?: return
            tvDepart = findViewById(R.id.tv_depart) ?: return
            tvAllMembers = findViewById(R.id.tv_all_members) ?: return
            llTeam = findViewById(R.id.ll_team) ?: return
            llTagsEmpty = findViewById(R.id.ll_tags_empty) ?: return
        } ?: return
        initTagAdapter()
        // The header goes into the contact adapter, so headerLayoutCount becomes 1 and list row
        // views sit one position after their data index.
        headerView?.let { allContactAdapter.addHeaderView(it) }
    }

    /**
     * Grid cells: positions 0 and 1, the first row of two columns, get the smaller PX_10 top
     * margin and later rows PX_16. Backgrounds and icons cycle through six entries by position %
     * 6; e.g. position 7 uses index 1.
     */
    private fun initTagAdapter() {
        tagAdapter = object : BaseModuleAdapter<DBContactTag>(R.layout.item_tag_home) {
            private val marginWSmall = resources.getDimensionPixelOffset(R.dimen.PX_10)
            private val marginWLarge = resources.getDimensionPixelOffset(R.dimen.PX_16)

            override fun mConvert(holder: BaseViewHolder, data: DBContactTag, position: Int) {
                val itemBackground = holder.getView<ViewGroup>(R.id.item_view)
                val params = itemBackground.layoutParams as RecyclerView.LayoutParams
                params.topMargin = if (position <= 1) marginWSmall else marginWLarge
                itemBackground.layoutParams = params
                itemBackground.setBackgroundResource(ContactsModule.tagIcons[position % 6])
                itemBackground.foreground = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_memory_overlay)
                holder.setImageResource(R.id.iv_dept, ContactsModule.departmentIcons[position % 6])
                holder.setText(R.id.tv_name, data.name)
                // The count is blank until calculateTagContactCount has filled tempAllContactList;
                // a space is then appended either way.
                holder.setText(R.id.tv_count, if (data.tempAllContactList != null) data.tempAllContactList?.size.toString() else "")
                holder.getView<TextView>(R.id.tv_count).append(" ")
                val selView = holder.getView<ImageView>(R.id.iv_sel_tag)
                selView.visibility = inEditMode.setGone()
                // The tag checkbox shows only in select mode and is checked when the tag's id is
                // in selectedTagIds.
                selView.isSelected = selectedTagIds.isNotEmpty() && selectedTagIds.any { it == data.tagId }
            }
        }.apply {
            addChildClickViewIds(R.id.item_view)
            // In select mode a tap toggles the tag. Otherwise it opens the tag's home screen with
            // its computed member count, 0 when not yet counted.
            setOnItemChildClickListener { _, view, position ->
                val tag = tagAdapter.getItem(position)
                if (view.id == R.id.item_view) {
                    if (inEditMode) toggleTagSelection(tag, position)
                    else OrganizationTagHomeActivity.start(requireActivity(), tag.tagId, tag.customerType, tag.tempAllContactList?.size ?: 0)
                }
            }
        }
        val gridLayoutManager = GridLayoutManager(requireActivity(), 2)
        tagRecyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = gridLayoutManager
            // With no item animator, the full list swaps from setList and single-cell updates
            // redraw at once.
            itemAnimator = null
            adapter = tagAdapter
        }
    }

    /**
     * Refreshes the header from tagList. The grid is filled from tagList only while empty;
     * afterwards calculateTagContactCount replaces it with freshly queried tags that carry counts.
     */
    private fun loadData(callBack: () -> Unit = {}) {
        if (view == null || activity == null) return
        if (tagAdapter.itemCount == 0) tagAdapter.setList(tagList)
        // Labels the header as teams when tags exist and as all staff when none, and shows "all
        // members" only with tags.
        tvDepart.text = getString(if (!tagList.isNullOrEmpty()) R.string.teams else R.string.contacts_all_staff)
        tvAllMembers.visibility = (!tagList.isNullOrEmpty()).setGone()
        flSortOrg.visibility = true.setGone()
        // The try covers only starting the coroutine; failures inside the counting flow are not
        // caught here.
        try {
            calculateTagContactCount()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs right after the count coroutine is launched, before it has finished.
        callBack()
    }

    private fun initView() {
        // Shows the current organization's name, or an empty string when there is none.
        binding?.let { b -> b.subTitle?.apply { text = DBOrganizationManager.getCurrentOrg()?.orgName ?: "" } }
    }

    private fun setListener() {
        // toolbarLeftIcon always closes the screen, while leftLayout first leaves select mode. The
        // sort icon and its frame both lead to onSortClick.
        binding?.orgManageIcon?.setOnClickListener(::onAddClick)
        sortOrgIcon.setOnClickListener(::onSortClick)
        flSortOrg.setOnClickListener(::onSortOrgClick)
        binding?.toolbarLeftIcon?.setOnClickListener(::onBackClick)
        binding?.leftLayout?.setOnClickListener(::onNavigateBack)
        binding?.orgSelectIcon?.setOnClickListener(::onSelectClick)
        binding?.includeOrg?.tvChangeTeams?.setOnClickListener(::onChangeTeamsClick)
        binding?.includeOrg?.tvRemoveArchive?.setOnClickListener(::onRemoveArchiveClick)
        includeSearch.setOnClickListener(::onSearchClick)
    }

    /**
     * Fast double taps are dropped. Posting defers showTeamMenu until the current event and queued
     * work are done, so it reads viewSpace.y and rlTeam.height after any pending layout.
     */
    private fun onSortClick(view: View) {
        if (DoubleUtils.isFastDoubleClick()) return
        viewSpace.post { showTeamMenu(view) }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    override fun initBinding() {
        setBinding(OrganizationHomeBinding.inflate(layoutInflater))
    }

    /**
     * Set before super.onCreate, so it is already true when the base class's onCreate runs;
     * actionEvent depends on EventBus delivery.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mIsRegisterEventBus = true
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Last full contact list loaded; it is replaced as a whole and never mutated in place.
     */
    private var allContacts: List<DBContact> = ArrayList()

    /**
     * The current user's role in the current organization, 0 when there is none. It is read once
     * in afterCreate and compared against the OrganizationRoleTypeEnum roles.
     */
    private var myRole = 0

    private fun initData() {
        // Shows the tags from tagList first, then refreshData loads the contacts and runs loadData
        // once more.
        loadData { refreshData() }
    }

    private fun refreshData() {
        if (view == null || activity == null) return
        // Every refresh opens a 1000 ms window in which Realm contact changes are deferred instead
        // of refreshed.
        lastRefreshTime = System.currentTimeMillis()
        loadAllContactData()
        loadData()
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        // The role is read before the adapters are created, because binding and selection both
        // compare against it.
        myRole = OrganizationManager.getInstance().getCurrentOrganization()?.myRole ?: 0
        System.currentTimeMillis()
        // Order matters: the contact adapter first, then the header attached to it. The Realm
        // setup fills tagList before initData shows it, and setListener needs the header views.
        initContactAdapter()
        initHeaderView()
        initContactsRealm()
        initTagRealm()
        initView()
        setListener()
        initData()
        System.currentTimeMillis()
    }

    private fun showTeamPopup(y: Int, items: MutableList<String>, view: View) {
        // No popup while the activity is finishing.
        if ((requireActivity() as BaseActivity).isFinishing) return
        tagPopupMenu.show(y, items, false, null, false, false, view) { onTeamMenuItemClick(it) }
    }

    private fun onTeamMenuItemClick(it: String) {
        // Menu items are matched by their localized text, so each branch needs the same string
        // resource the menu builders used.
        if (it == getString(R.string.org_team_rename)) {
            showToast(getString(R.string.org_team_rename))
        } else if (it == getString(R.string.org_team_add_sub_team)) {
            showToast(getString(R.string.org_team_add_sub_team))
        } else if (it == getString(R.string.enable_official_group)) {
            teamOrgDialog.showWithCallback(DBContactsManage.getContactTagRoot())
        } else if (it == getString(R.string.disenable_official_group)) {
            // The root is read when the item is picked. Confirming sends status 0, the disabled
            // state, since this item is only offered when the status is 1.
            val rootTag = DBContactsManage.getContactTagRoot()
            BaseBottomMenuDialog.Builder(requireActivity())
                .setTitle(getString(R.string.org_add_team_members))
                .setMenu1(getString(R.string.common_btn_disable))
                .setMenu1TextColor(R.color.next_count_bg_color)
                .setMenu1Unit { enableOfficialGroupAction(rootTag) }
                .create()
                .show()
        } else if (it == getString(R.string.team_reorder_teams)) {
            // Reordering works on the children of the root tag.
            teamSortDialog.show(DBContactsManage.getContactTagRoot()?.tagId)
        }
        binding!!.root.postDelayed({ (requireActivity() as BaseActivity).isFinishing }, 500L)
    }

    private fun enableOfficialGroupAction(element: DBContactTag?) {
        // Request for the root tag's id with officialGroupStatus 0; a null element sends a null
        // teamId.
        val body = TeamOfficialGroupReq().apply {
            teamId = element?.tagId
            officialGroupStatus = 0
        }
        setOfficialGroup(body)
    }

    /**
     * On success the root tag's stored status is set to 0 as well, so the next team menu offers
     * enabling again.
     */
    private fun setOfficialGroup(body: TeamOfficialGroupReq) {
        if (!isCheckNetworkToast(true)) return
        showLoadingDialog()
        ApiManager.INSTANCE.setOfficialGroup(body, object : ApiCallback<BaseDataBean<JsonObject>>() {
            override fun onSuccess(t: BaseDataBean<JsonObject>) {
                val root = DBContactsManage.getContactTagRoot()
                root?.officialGroupStatus = 0
                DBManager.addOrUpdateContactTag(root ?: return)
                dismissLoadingDialog()
                showToastSuccess((requireActivity() as BaseActivity).getString(R.string.common_tip_success))
            }
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }
        }, this)
    }

    private fun showAddPopup(y: Int, items: MutableList<String>, view: View) {
        // No popup while the activity is finishing.
        if ((requireActivity() as BaseActivity).isFinishing) return
        orgPopupMenu.show(y, items, false, null, false, false, view) { onAddMenuItemClick(it) }
    }

    private fun onAddMenuItemClick(it: String) {
        // New member opens a new TeamAddMemberDialog on each pick; new team uses the lazy dialog
        // with the root tag.
        if (it == getString(R.string.org_new_member)) TeamAddMemberDialog(activity as BaseActivity).showDialog()
        else if (it == getString(R.string.org_new_team)) newTeamDialog.showWithCallbacks(DBContactsManage.getContactTagRoot())
        binding?.root?.postDelayed({ (requireActivity() as BaseActivity).isFinishing }, 500L)
    }

    /**
     * Tags under the root tag: null when there is no root, and after a change it is the live
     * RealmResults itself.
     */
    private var tagList: List<DBContactTag>? = null

    private fun initTagRealm() {
        // Without a root tag there is no tag listener and tagList stays null, so loadData shows
        // the all-staff label.
        DBContactsManage.getContactTagRoot()?.let { root ->
            tagList = DBContactsManage.getContactTags(root.tagId)
            tagResults = DBContactsManage.getContactTagRealmResult(root.tagId)
            tagResults?.addChangeListener(RealmChangeListener { tags -> onTagsChanged(tags) })
        }
    }

    /**
     * Any change to the root's child tags updates tagList and reloads the header; it is not
     * throttled like contacts.
     */
    private fun onTagsChanged(tags: RealmResults<DBContactTag>) {
        tagList = tags
        loadData()
    }

    private fun initContactsRealm() {
        // Uses the same query arguments as loadAllContactData, so the listener watches exactly the
        // rows the list shows.
        contactsResults = DBContactsManage.getContactsRealmResults(null, false, TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, null, false, false, false, true, false, true)
        contactsResults?.addChangeListener(RealmChangeListener { contacts -> onContactsChanged(contacts) })
    }

    private fun onContactsChanged(changeSet: RealmResults<DBContact>) {
        Logger.log("MyOrganizationHomeFragment", "initDBContactRealm addChangeListener")
        // 距上次刷新不足 1 秒或页面不可见时，延后到 onResume 再刷新
        if (System.currentTimeMillis() - lastRefreshTime < 1000L || !isResumed) {
            needRefresh = true
        } else {
            needRefresh = false
            refreshData()
        }
    }

    /**
     * Inflates a new footer on every call and replaces the old one. The count is the adapter's
     * data size, which excludes the header; e.g. 5 contacts format the string with "5".
     */
    fun updateFooterCount() {
        val inflate = LayoutInflater.from(requireActivity() as BaseActivity).inflate(R.layout.footer_contacts_common_bottom_count, null)
        footerView = inflate
        val tvTotalContacts = inflate?.findViewById<TextView?>(R.id.tv_total_contacts)
        if (allContactAdapter.data.size > 1) {
            tvTotalContacts?.text = (requireActivity() as BaseActivity).resources.getString(R.string.org_or_team_members_count, allContactAdapter.data.size.toString())
        } else {
            tvTotalContacts?.text = (requireActivity() as BaseActivity).resources.getString(R.string.org_or_team_members_count, allContactAdapter.data.size.toString())
        }
        allContactAdapter.removeAllFooterView()
        allContactAdapter.addFooterView(footerView ?: return)
    }

    private fun loadAllContactData() {
        // The flow has no flowOn, so the Realm query runs on Main. toList copies the results into
        // a plain list, and they are shown unsorted.
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                val results = DBContactsManage.getContactsRealmResults(null, false, TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, null, false, false, false, true, false, true)
                emit(results?.toList() ?: emptyList())
            }.collect { contacts ->
                allContacts = contacts
                allContactAdapter.setList(allContacts)
                updateFooterCount()
            }
        }
    }

    private fun calculateTagContactCount() {
        // No flowOn here either, so the counting queries run on Main. A null emission, when there
        // is no root tag, leaves the grid unchanged.
        lifecycleScope.launch(Dispatchers.Main) {
            flow<List<DBContactTag?>?> {
                TagLoaders.TagContactCountLoader().load(this)
            }.collect { tags ->
                if (tags != null) tagAdapter.setList(tags.filterNotNull())
            }
        }
    }

    /**
     * In select mode a tap toggles the contact. Otherwise it opens the member dialog with this
     * contact's invitation data. That dialog's callback clears any pending deferred refresh and
     * refreshes at once.
     */
    fun onContactMenuClick(model: DBContact, position: Int) {
        if (inEditMode) toggleContactSelection(model, position)
        else TeamAddMemberDialog(activity as BaseActivity).showDialog(model.toPendingInvitationData(), model) {
            needRefresh = false
            refreshData()
        }
    }

    /**
     * Delivered on the main thread; a tag-refresh event reloads the header through loadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        if (event.eventType == ActionEvent.EventCode.CODE_CONTACT_TAG_REFRESH) loadData()
    }

    /**
     * Listeners are removed with the view, so Realm callbacks cannot touch views or adapters that
     * no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        contactsResults?.removeAllChangeListeners()
        tagResults?.removeAllChangeListeners()
        contactsResults = null
        tagResults = null
    }

    /**
     * Returns false after leaving select mode and true when not in select mode; it never finishes
     * the activity itself.
     */
    fun handleBackPressed(): Boolean {
        if (inEditMode) {
            exitSelectMode()
            return false
        }
        return true
    }
}
