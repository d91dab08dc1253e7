/*
 * Shows a contacts home screen with a two-column grid of contact tags (departments), a favorites
 * list and a recently used list, all built from one live Realm query of single-chat contacts.
 * afterCreate wires clicks and builds the tag adapter, then posts onLayoutReady, which opens the
 * contact and tag Realm results with change listeners and runs the first refresh. refreshData
 * stamps lastRefreshTime and redraws the tag panel, favorites and recents, while contact changes
 * are throttled through lastRefreshTime, resumed and pendingRefresh. Tag member counts are
 * computed on an IO flow and handed to the tag adapter on the main thread. onDestroyView detaches
 * the listeners and drops the list adapters so the next view rebuilds them.
 */
package com.dorridor.npc.ui.contacts

import app.adapter.BaseModuleAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.GroupSetReq
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.DeviceIdProvider
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.isAdmin
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.BaseFlagEnum
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.GroupSetTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isMoman
import com.dorridor.npc.extension.isMySelf
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setFriend
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.organization.dialog.AddTeamDialog
import com.dorridor.npc.ui.activity.ContactsActivity
import com.dorridor.npc.ui.contacts.advisors.AdvisorsActivity
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.ui.contacts.detail.UsersDetailActivity
import com.dorridor.npc.ui.contacts.group.GroupsActivity
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.ui.contacts.tag.TagHomeActivity
import com.dorridor.npc.ui.welcomeorg.InviteMembersToOrganizationActivityNew
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.NoScrollLinearLayoutManager
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import app.base.ForwardCallback
import loading.showLoadingDialogDefaults
import app.binding.FragmentContactsHomeBinding
import io.realm.RealmResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactsHomeFragment : BaseFragmentBinding<FragmentContactsHomeBinding>() {

    /**
     * Tag card backgrounds, picked by adapter position modulo this list's size; the same index is
     * used on departmentIcons, so that list must have at least as many entries.
     */
    private val tagColors = listOf(
        R.drawable.bg_contact_tag_1,
        R.drawable.bg_contact_tag_2,
        R.drawable.bg_contact_tag_3,
        R.drawable.bg_contact_tag_4,
        R.drawable.bg_contact_tag_5,
        R.drawable.bg_contact_tag_6,
    )
    private val departmentIcons = listOf(
        R.drawable.ic_department_1,
        R.drawable.ic_department_2,
        R.drawable.ic_department_3,
        R.drawable.ic_department_4,
        R.drawable.ic_department_5,
        R.drawable.ic_department_6,
    )

    /**
     * Set in onResume and cleared in onPause; while false, contact changes only mark
     * pendingRefresh instead of redrawing.
     */
    private var resumed = false
    /**
     * Becomes true once the favorites "more" link is tapped, after which refreshFavorites shows
     * every favorite instead of the first 10; nothing in this class sets it back to false.
     */
    private var expanded = false

    /**
     * Live single-chat contacts, the source for the title, favorites, recents and the advisor row;
     * null until onLayoutReady runs and again after onDestroyView.
     */
    private var contacts: RealmResults<DBContact>? = null
    /**
     * Kept so its change listener can be removed in onDestroyView.
     */
    private var contactTagResults: RealmResults<DBContactTag>? = null
    /**
     * Top-level tags under the tag root: a plain list at first, then the live results once they
     * change; it seeds the tag grid and decides whether the panel counts as empty.
     */
    private var tags: MutableList<DBContactTag>? = null
    /**
     * Assigned in initTagList during afterCreate; updateTagPanel reads it, so no refresh may run
     * before that.
     */
    private lateinit var mTagAdapter: BaseModuleAdapter<DBContactTag>
    /**
     * Stays null until there is at least one favorite to show, and is reset to null in
     * onDestroyView.
     */
    private var favoriteAdapter: BaseModuleAdapter<DBContact>? = null
    private var recentAdapter: BaseModuleAdapter<DBContact>? = null
    /**
     * Time in ms of the last refreshData; it starts at 0, so the first contact change is never
     * throttled.
     */
    private var lastRefreshTime = 0L
    /**
     * Marks a refresh that was put off, either by the 2000 ms window or because the fragment was
     * not resumed.
     */
    private var pendingRefresh = false
    /**
     * Built on first share; it casts the host activity to BaseActivity, so the host must be one.
     */
    private val selectChatsDialog by lazy {
        createSelectChatsDialog()
    }
    private val organizationDialog: AddTeamDialog by lazy { createOrganizationDialog() }

    private fun createOrganizationDialog(): AddTeamDialog {
        val ctx = activity as BaseActivity
        return AddTeamDialog(ctx)
    }


    /**
     * Orders favorites newest first by swapping the arguments: favoriteTime 300 sorts before 100.
     */
    class FavoriteTimeComparator : Comparator<DBContact> {
        override fun compare(o1: DBContact, o2: DBContact): Int {
            return compareValues(o2.favoriteTime, o1.favoriteTime)
        }
    }

    /**
     * Orders contacts by recentUseTime, most recent first, in the same way as
     * FavoriteTimeComparator.
     */
    class RecentUseComparator : Comparator<DBContact> {
        override fun compare(o1: DBContact, o2: DBContact): Int {
            return compareValues(o2.recentUseTime, o1.recentUseTime)
        }
    }

    private fun createSelectChatsDialog(): SelectChatsDialog {
        val ctx = activity as BaseActivity
        val dialog = SelectChatsDialog(ctx)
        dialog.setOnForwardSuccessListener(ForwardSuccessCallback())
        return dialog
    }

    /**
     * Picks the destination from taskType: organization and platform entries and groups open chat
     * info, bots open chat info with TIMELINE_CHAT_INFO_C, a single chat opens chat info only for
     * the user's own entry and the user detail page for anyone else, and any other type just shows
     * a toast asking for an update.
     */
    private fun onContactClicked(model: DBContact) {
        when (model.taskType) {
            TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode,
            TaskTypeEnum.TASK_PLATFORM.taskTypeCode -> {
                // An organization or platform entry with a null contactId reaches the return, so
                // the tap does nothing.
                model.contactId?.let { contactId ->
                    context.chatToInfo(
                        relatedId = contactId,
                        taskType = model.taskType,
                        title = model.getShowGroupName(context = context)
                    )
                } ?: return
            }

            TaskTypeEnum.TASK_BOT.taskTypeCode -> {
                context.chatToInfo(
                    relatedId = model.contactId ?: "", taskType = TaskTypeEnum.TASK_BOT.taskTypeCode,
                    timelineStatusEnum = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    title = orStr(model.alias, model.name)
                )
            }

            TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode -> {
                if (model.isMySelf()) {
                    context.chatToInfo(
                        relatedId = model.contactId ?: "", taskType = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                        timelineStatusEnum = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        title = orStr(model.alias, model.name)
                    )
                } else {
                    UsersDetailActivity.Launcher.launch(requireActivity(), model.contactId ?: "")
                }
            }

            TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                context.chatToInfo(
                    relatedId = model.contactId ?: "", taskType = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                    timelineStatusEnum = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    title = model.getShowGroupName(context = context) ?: return
                )
            }

            else -> {
                showToast(R.string.toast_please_update_version)
            }
        }
    }

    private fun shareContact(contact: DBContact) {
        // Stops here once the fragment is destroyed, so the lazy dialog is not created for a dead
        // host.
        if (isDestroyed) return
        SwipeMenuView.getViewCache().close()
        // Builds a contact-card forward for this contact, tagged with the current device id, which
        // the chat picker dialog then sends.
        val forwardBean = ForwardBean().apply {
            this.fullName = orStr(contact.alias, contact.name) ?: ""
            this.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_CARD
            this.userId = contact.contactId
            this.deviceId = DeviceIdProvider.getDeviceId(requireContext())
        }
        selectChatsDialog.showForwardDialog(forwardBean, btnText = getString(R.string.common_btn_next))
    }

    /**
     * 设置了好友之后处理
     */
    private fun onFavoriteSetResult(contact: DBContact, isSuccess: Boolean) {
        // A failed request only hides the loading dialog and leaves the row in place.
        if (!isSuccess) {
            dismissLoadingDialog()
            return
        }
        // A successful call removes the row locally; the section is hidden once its last row is
        // gone.
        favoriteAdapter?.remove(contact)
        if (favoriteAdapter?.itemCount == 0) {
            // The setGone extension is called with true wherever a view is to be shown (see
            // refreshFavorites), so false here hides it; BaseViewHolder.setGone used in the
            // adapters works the other way round.
            binding?.includeFavorite?.content?.visibility = setGone(false)
        }
        dismissLoadingDialog()
    }

    fun onInviteClick(view: View) {
        val ctx = this.activity ?: return
        InviteMembersToOrganizationActivityNew.Launcher.start(ctx)
    }

    fun onGroupsClick(view: View) {
        val ctx = this.activity ?: return
        GroupsActivity.Launcher.start(ctx)
    }

    fun onContactsClick(view: View) {
        val ctx = activity as BaseActivity
        ContactsActivity.Launcher.start(ctx)
    }

    fun onAdvisorsClick(view: View) {
        val ctx = activity ?: return
        AdvisorsActivity.Launcher.start(ctx)
    }

    fun onNotNowClick(v: View) {
        // Wired to the favorites "more" link in setListener; repeated fast taps are ignored, and
        // the first one hides the link and redraws the full list.
        if (ClickGuard.isFastClick()) return
        binding?.includeFavorite?.tvFavoriteMore?.visibility = View.GONE
        expanded = true
        refreshFavorites()
    }

    fun onEmptyTeamNotNowClick(v: View) {
        // Stores "1" under the key that updateTagPanel checks, so the empty-team prompt stays
        // hidden from then on.
        DBManager.addOrUpdateSetting("org_empty_team_not_now_set", "1")
        binding?.includeTags?.rlTeam?.visibility = setGone(false)
    }

    fun onAddTagClick(v: View) {
        // Passes the tag root, which can be null when no root exists.
        organizationDialog.showWithCallbacks(DBContactsManage.getContactTagRoot())
    }

    private fun onFavoriteItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's own data, so it must match the list currently bound;
        // view_main opens the contact and the swipe favorite button calls setFavorite.
        val dataList = favoriteAdapter?.data ?: return
        val item = dataList[position]
        when (view.id) {
            R.id.view_main -> {
                onContactClicked(item)
            }

            R.id.ll_item_swip_favorite -> {
                setFavorite(item)
            }
        }
    }

    private fun onTagItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mTagAdapter.data[position]
        if (view.id == R.id.item_view) {
            TagHomeActivity.Launcher.start(requireActivity(), item.tagId, item.customerType)
        }
    }

    private fun onRecentItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // view_main opens the contact and the swipe share button forwards it as a contact card.
        val dataList = recentAdapter?.data ?: return
        val item = dataList[position]
        when (view.id) {
            R.id.view_main -> {
                onContactClicked(item)
            }

            R.id.ll_item_swip_share -> {
                shareContact(item)
            }
        }
    }

    /**
     * 判断是否显示emptyTag
     */
    private fun updateTagPanel(callBack: () -> Unit = {}) {
        // Returns when there is no view or activity, because it writes to the binding.
        if (view == null || activity == null) return
        if (mTagAdapter.itemCount == 0) {
            // The grid is seeded from tags only while it is empty; later contents come from
            // calculateTagContactCount.
            mTagAdapter.setList(tags)
        }
        val isEmptyTag = tags.isNullOrEmpty()
        // Panel cases: with tags the panel shows and the prompt stays hidden; with no tags, an
        // admin who has not dismissed the prompt sees panel and prompt; with no tags in any other
        // case the whole panel is hidden.
        val emptyTag = isEmptyTag &&
                DBOrganizationManager.getCurrentOrg().isAdmin() &&
                DBManager.getSetting("org_empty_team_not_now_set", "0") != "1"
        var show = !(isEmptyTag && !emptyTag)
        binding?.includeTags?.rlTeam?.visibility = setGone(show)
        binding?.includeTags?.tvNotNow?.visibility = setGone(show && emptyTag)
        binding?.includeTags?.llTagsEmpty?.visibility = setGone(show && emptyTag)
        // launch returns at once, so this try only covers starting the coroutine and not the
        // counting itself.
        try {
            calculateTagContactCount()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs right after the count job starts, before the counts reach the grid.
        callBack()
    }

    /**
     * On IO, reloads single-chat contacts and the top-level tags under the root, then puts each
     * contact into every tag whose id equals one of its department ids. When no top-level tag has
     * that id, the contact goes into each top-level tag whose sub-tag list holds it. Example:
     * departmentIds [t1, s3], where s3 is under t2, puts the contact in t1 and t2. The list is
     * emitted and set on the grid on the main thread.
     */
    private fun calculateTagContactCount() {
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                val startTimer = System.currentTimeMillis()
                val contacts = DBContactsManage.getContacts(
                    taskType = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    isFilterMySelf = false,
                    sortType = ContactSortTypeEnum.RECENTLY_USED,
                )
                // A local list, separate from the field, so the counting never changes the list
                // the panel is using.
                var tags: MutableList<DBContactTag>? = null
                DBContactsManage.getContactTagRoot()?.let { root ->
                    tags = DBContactsManage.getContactTags(root.tagId)
                }
                tags?.forEach {
                    // Member lists start empty on each pass, so counts never carry over.
                    it.tempAllContactList = arrayListOf()
                    it.subTagList = DBContactsManage.getContactTagAllSub(it.tagId)
                }
                val noDepartmentContacts = arrayListOf<DBContact>()
                contacts?.forEach { contact ->
                    if (contact.departmentIds.isNullOrEmpty()) {
                        noDepartmentContacts.add(contact)
                    }
                    contact.departmentIds?.forEach { id ->
                        tags?.find { it.tagId == id }?.apply {
                            // Checking contactId means a contact with two department ids under the
                            // same tag is counted once.
                            if (this.tempAllContactList?.find { it.contactId == contact.contactId } == null) {
                                this.tempAllContactList?.add(contact)
                            }
                        } ?: tags?.forEach {
                            // the department may be a sub tag of a top-level tag
                            if (it.subTagList?.find { subTagId -> subTagId == id } != null &&
                                it.tempAllContactList?.find { tagContact -> tagContact.contactId == contact.contactId } == null
                            ) {
                                it.tempAllContactList?.add(contact)
                            }
                        }
                    }
                }

                // The extra unclassified tag is added only when there are real tags and at least
                // one contact has no department.
                if (!tags.isNullOrEmpty() && noDepartmentContacts.isNotEmpty()) {
                    tags?.add(DBContactTag().apply {
                        name = activity?.getString(R.string.org_tag_unclassified)
                        // A fixed id, so tapping this card opens TagHomeActivity with that id.
                        tagId = "tag_4"
                        tempAllContactList = noDepartmentContacts
                    })
                }

                Logger.d(
                    "MyContactsHomeFragment",
                    "getTagContactCount runTime:${System.currentTimeMillis() - startTimer}ms",
                )
                emit(tags)
            }.flowOn(Dispatchers.IO)
                .collect {
                    // Replaces the whole grid list with the newly counted tags.
                    mTagAdapter.setList(it)
                }
        }
    }

    fun updateTitle() {
        // Counts contacts other than organization and platform entries, e.g. 12 results with 2
        // organization entries give "(10)" after the tab_contacts text.
        val contactCount = contacts?.count {
            it.taskType != TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode &&
                    it.taskType != TaskTypeEnum.TASK_PLATFORM.taskTypeCode
        }
        var title = getString(R.string.tab_contacts) + "(" + contactCount + ")"
        (activity as ContactHomeActivity).setTitle(title)
        val organization = OrganizationManager.OrgSessionHolder.current().getOrganization()
        val teamCount = organization?.teamCount
        Logger.i("MyContactsHomeFragment", "freshTitleView:$contactCount teamCount:$teamCount")
    }

    private fun loadRecentContacts() {
        // Filtered to single chats with system types removed and the user's own entry kept,
        // ordered by recent use.
        contacts = DBContactsManage.getContactsRealmResults(
            taskType = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
            sortType = ContactSortTypeEnum.RECENTLY_USED,
            isFilterMySelf = false,
            isFilterSystemType = true,
        )
        // Realm calls this on every change to the result set; onRecentContactsChanged applies the
        // throttle.
        contacts?.addChangeListener { results ->
            onRecentContactsChanged(results)
        }
        updateTitle()
    }

    private fun onRecentContactsChanged(results: RealmResults<DBContact>) {
        // Change callbacks from Realm are throttled. A change within 2000 ms of the last
        // refreshData sets pendingRefresh and is run when that window ends; one that arrives while
        // the fragment is not resumed only sets pendingRefresh, and onResume later runs the
        // deferred refresh. For example, with a refresh at
        // t=10 000 ms, a change at 11 500 is deferred and a change at 12 100 refreshes at once.
        if (System.currentTimeMillis() - lastRefreshTime < 2000L || !resumed) {
            pendingRefresh = true
            if (resumed) {
                // The delay is what is left of the 2000 ms window, e.g. 2000 − 1500 = 500 ms.
                view?.postDelayed({
                    // Several changes in one window each post a task; the first to run clears
                    // pendingRefresh, so the rest do nothing, and so do tasks that run after
                    // onPause.
                    if (pendingRefresh && resumed) {
                        pendingRefresh = false
                        updateTitle()
                        refreshData()
                    }
                }, 2000L - (System.currentTimeMillis() - lastRefreshTime))
            }
            return
        }
        pendingRefresh = false
        updateTitle()
        refreshData()
    }

    private fun observeContactTags() {
        // With no tag root, neither tags nor the listener is set, and the panel treats the tags as
        // empty.
        DBContactsManage.getContactTagRoot()?.let { root ->
            tags = DBContactsManage.getContactTags(root.tagId)
            contactTagResults = DBContactsManage.getContactTagRealmResult(root.tagId)
            contactTagResults?.addChangeListener { results ->
                onContactTagsChanged(results)
            }
        }
    }

    private fun onContactTagsChanged(results: RealmResults<DBContactTag>) {
        // Swaps in the live results; the grid keeps its rows, and updateTagPanel recounts them.
        tags = results
        updateTagPanel()
    }

    private fun onLayoutReady() {
        // onLayoutReady runs from a posted task, so the view may already be gone when it starts.
        if (activity == null || view == null) return
        loadRecentContacts()
        observeContactTags()
        initData()
    }

    private fun initData() {
        // Updates contact use times before the first panel and list refresh, which runs from the
        // updateTagPanel callback.
        ContactsModule.getInstance().refreshContactUsedTime()
        updateTagPanel {
            refreshData()
        }
    }

    override fun initBinding() {
        val inflate = FragmentContactsHomeBinding.inflate(layoutInflater)
        binding = inflate
    }

    private fun setListener() {
        binding?.includeFriendGroup?.allGroupsLayout?.setOnClickListener {
            onGroupsClick(it)
        }
        binding?.includeFriendGroup?.allFriendsLayout?.setOnClickListener {
            onContactsClick(it)
        }
        binding?.includeFriendGroup?.allAdvisorLayout?.setOnClickListener {
            onAdvisorsClick(it)
        }
        binding?.includeFavorite?.tvFavoriteMore?.setOnClickListener {
            onNotNowClick(it)
        }
        binding?.includeTags?.tvNotNow?.setOnClickListener {
            onEmptyTeamNotNowClick(it)
        }
        binding?.includeTags?.tvCreateTeam?.setOnClickListener {
            onAddTagClick(it)
        }
        binding?.includeTags?.tvInviteMembers?.setOnClickListener {
            onInviteClick(it)
        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        // initTagList must run before anything that calls updateTagPanel; Realm setup is posted so
        // it happens after the container's first layout pass.
        val startTime = System.currentTimeMillis()
        setListener()
        initTagList()
        binding!!.mainContainer.post {
            onLayoutReady()
        }
        val endTime = System.currentTimeMillis()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so it is in place when the base class sets up; actionEvent
        // only gets events if this fragment is registered with EventBus.
        mIsRegisterEventBus = true
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing listeners stops Realm callbacks from touching a destroyed view; nulling the
        // adapters makes initFavoriteList and initRecentList bind new ones to the next view's
        // binding.
        contacts?.removeAllChangeListeners()
        contactTagResults?.removeAllChangeListeners()
        contacts = null
        contactTagResults = null
        favoriteAdapter = null
        recentAdapter = null
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Runs a refresh that was deferred while paused; unlike the throttled path, the title is
        // not updated here.
        if (pendingRefresh) {
            pendingRefresh = false
            refreshData()
        }
    }

    fun setFavorite(model: DBContact) {
        // Does nothing and shows the network toast when offline.
        if (!isCheckNetworkToast(true)) return
        SwipeMenuView.getViewCache().close()
        showLoadingDialogDefaults()
        // Sends a FAVORITE-type request for this contact; on success onFavoriteSetResult drops the
        // row from the favorites list.
        val req = GroupSetReq(model.contactId, GroupSetTypeEnum.FAVORITE.typeCode, 0)
        (activity as BaseActivity).setFriend(req) { isSuccess ->
            onFavoriteSetResult(model, isSuccess)
        }
    }

    fun initFavoriteList() {
        // The adapter is created once per view, and only after there is at least one favorite to show.
        if (favoriteAdapter != null) return
        favoriteAdapter = object : BaseModuleAdapter<DBContact>(R.layout.item_contacts_a_contact) {
            override fun mConvert(holder: BaseViewHolder, item: DBContact, position: Int) {
                // Favorite rows show only the favorite swipe action; share and delete are hidden.
                holder.getView<LinearLayout>(R.id.ll_item_swip_share).visibility = setGone(false)
                holder.getView<LinearLayout>(R.id.ll_item_swip_del).visibility = setGone(false)
                holder.getView<LinearLayout>(R.id.ll_item_swip_favorite).visibility = setGone(true)

                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvMomanTag = holder.getView<TextView>(R.id.tv_moman_tag)
                tvName.text = orStr(item.alias, item.name)
                tvMomanTag.visibility = setGone(item.isMoman())

                holder.getView<CombineImageLayout>(R.id.iv_head).showHead(item)

                val remark =
                    ContactsModule.getInstance().getDisplayTitle(requireContext(), item)
                holder.setText(R.id.tv_remark, remark)
                holder.setGone(R.id.tv_remark, TextUtils.isEmpty(remark))
                // Hides the divider on the last bound row, e.g. the tenth when the list is
                // collapsed to 10.
                holder.setGone(R.id.view_line, position == favoriteAdapter?.data?.lastIndex)
                holder.setGone(R.id.iv_advisor, !item.isEnableAdvisor)
            }
        }.also {
            it.addChildClickViewIds(R.id.view_main, R.id.ll_item_swip_favorite)
            it.setOnItemChildClickListener { adapter, view, position ->
                onFavoriteItemChildClick(
                    adapter,
                    view,
                    position,
                )
            }
        }
        binding!!.includeFavorite.rvFavorite.apply {
            val manager = NoScrollLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            layoutManager = manager
            adapter = favoriteAdapter
        }
    }

    fun initTagList() {
        // Two-column grid cards: the color and icon index is position modulo the color list size
        // (position 7 gives index 1), the count shows the number of members in tempAllContactList,
        // and "you included" replaces the department icon when the current user is a member.
        mTagAdapter = object : BaseModuleAdapter<DBContactTag>(R.layout.item_tag_home) {
            private val topSmall = resources.getDimensionPixelOffset(R.dimen.PX_10)
            private val topLarge = resources.getDimensionPixelOffset(R.dimen.PX_16)

            override fun mConvert(holder: BaseViewHolder, item: DBContactTag, position: Int) {
                val root = holder.getView<ViewGroup>(R.id.item_view)
                val lp = root.layoutParams as RecyclerView.LayoutParams
                // Positions 0 and 1 form the first grid row and get the smaller top margin.
                lp.topMargin = if (position <= 1) topSmall else topLarge
                root.layoutParams = lp

                val colorIndex = position % tagColors.size
                root.setBackgroundResource(tagColors[colorIndex])
                root.foreground = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_memory_overlay)
                holder.setImageResource(R.id.iv_dept, departmentIcons[colorIndex])
                holder.setText(R.id.tv_name, item.name)
                // The count is blank when tempAllContactList is null, i.e. before counting has
                // filled it.
                holder.setText(R.id.tv_count, item.tempAllContactList?.let { "${it.size}" } ?: "")
                holder.getView<TextView>(R.id.tv_count).append(" ")
                val visible = item.tempAllContactList?.any { it.contactId == AccountManager.getInstance().getUserId() } ?: false
                if (visible) {
                    holder.setGone(R.id.tv_you_included, false)
                    holder.setGone(R.id.iv_dept, true)
                } else {
                    holder.setGone(R.id.tv_you_included, true)
                    holder.setGone(R.id.iv_dept, false)
                }

            }
        }.also {
            it.addChildClickViewIds(R.id.item_view)
            it.setOnItemChildClickListener { adapter, view, position ->
                onTagItemChildClick(
                    adapter,
                    view,
                    position,
                )
            }
        }
        binding!!.includeTags.rvTags.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireActivity(), 2)
            // No change animations run when setList replaces the list after each counting pass.
            itemAnimator = null
            adapter = this@ContactsHomeFragment.mTagAdapter
        }
    }

    fun initRecentList() {
        // The adapter is created once per view, and only when there are recent contacts to show.
        if (recentAdapter != null) return
        recentAdapter = object : BaseModuleAdapter<DBContact>(R.layout.item_contacts_a_contact) {

            override fun mConvert(holder: BaseViewHolder, item: DBContact, position: Int) {
                // Bot FAQ entries have no share action; all other recent rows do.
                val hideShare = item.taskType == TaskTypeEnum.TASK_BOT.taskTypeCode &&
                        item.subTaskType == MomanTypeEnum.BOT_FAQ.typeCode
                holder.getView<LinearLayout>(R.id.ll_item_swip_share).visibility = setGone(!hideShare)
                holder.getView<LinearLayout>(R.id.ll_item_swip_del).visibility = setGone(false)
                holder.getView<LinearLayout>(R.id.ll_item_swip_favorite).visibility = setGone(false)

                var tvName = holder.getView<TextView>(R.id.tv_name)
                val tvMomanTag = holder.getView<TextView>(R.id.tv_moman_tag)

                tvName.text = item.getShowGroupName(context = context)
                tvMomanTag.visibility = setGone(item.isMoman())
                holder.getView<CombineImageLayout>(R.id.iv_head).showHead(item)

                val remark =
                    ContactsModule.getInstance().getDisplayTitle(requireContext(), item)
                holder.setText(R.id.tv_remark, remark)
                holder.setGone(R.id.tv_remark, TextUtils.isEmpty(remark))
                holder.setGone(R.id.iv_advisor, !item.isEnableAdvisor)
            }
        }.also {
            it.addChildClickViewIds(R.id.view_main, R.id.ll_item_swip_share)
            it.setOnItemChildClickListener { adapter, view, position ->
                onRecentItemChildClick(
                    adapter,
                    view,
                    position,
                )
            }
        }
        binding!!.includeRecentlyUsed.rvUsed.apply {
            val manager = NoScrollLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            layoutManager = manager
            adapter = recentAdapter
        }
    }

    fun refreshData() {
        if (view == null || activity == null) return
        // Stamped before redrawing, so contact changes during the next 2000 ms are deferred.
        lastRefreshTime = System.currentTimeMillis()
        updateTagPanel()
        refreshFavorites()
        refreshRecentSection()
    }

    fun refreshFavorites() {
        // Keeps contacts flagged favorite, newest favorite first. When collapsed, 13 favorites
        // show 10 rows and the "more" link; once expanded, all 13 show and the link is hidden.
        val favorites = contacts
            ?.filter { it.favoriteFlag == BaseFlagEnum.YES.typeCode }
            ?.sortedWith(FavoriteTimeComparator())
            ?.toMutableList()
        binding?.includeFavorite?.content?.visibility = setGone(!favorites.isNullOrEmpty())
        if (favorites.isNullOrEmpty()) return
        initFavoriteList()
        if (expanded) {
            favoriteAdapter?.setList(favorites)
            binding?.includeFavorite?.tvFavoriteMore?.visibility = setGone(false)
        } else {
            val overLimit = favorites.size > 10
            favoriteAdapter?.setList(favorites.take(10))
            binding?.includeFavorite?.tvFavoriteMore?.visibility = setGone(overLimit)
        }
    }

    /**
     * 更新最近使用
     */
    fun refreshRecentSection() {
        // Re-sorts by recentUseTime and keeps the 10 most recent; when none are left the section
        // is hidden, but the adapter keeps its old rows.
        val recents = contacts
            ?.sortedWith(RecentUseComparator())
            ?.take(10)
        binding?.includeRecentlyUsed?.usedLayout?.visibility = setGone(!recents.isNullOrEmpty())
        if (!recents.isNullOrEmpty()) {
            recents.forEach { contact ->
                Logger.i("MyContactsHomeFragment", "loadUsedData ${contact.name}")
                contact.departmentIds?.forEach { id ->
                    Logger.i("MyContactsHomeFragment", "id:$id tag:${DBManager.getContactTag(id)?.name}")
                }
            }
            initRecentList()
            recentAdapter?.setList(recents)
        }
        // If any contact has advisors enabled, the advisor row, labelled with the organization's
        // roleName, takes the place of the groups row.
        if (contacts?.any { it.isEnableAdvisor } == true) {
            binding?.includeFriendGroup?.allAdvisorLayout?.visibility = View.VISIBLE
            binding?.includeFriendGroup?.allGroupsLayout?.visibility = View.GONE
            binding?.includeFriendGroup?.allAdvisorText?.text =
                OrganizationManager.OrgSessionHolder.current().getOrganization()?.roleName ?: ""
        } else {
            binding?.includeFriendGroup?.allAdvisorLayout?.visibility = View.GONE
            binding?.includeFriendGroup?.allGroupsLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * A tag refresh event redraws the tag panel and recounts members; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_CONTACT_TAG_REFRESH -> {
                updateTagPanel()
            }
        }
    }

    class ForwardSuccessCallback : ForwardCallback {
        override fun onForwardSuccess(sessionList: List<String>?, deviceId: String?) {

        }
    }

    companion object {

    }
}
