/*
 * Shows one organization team: its sub-teams as a two-column grid inside a header row, then the
 * team's member rows and a footer with a count or an empty state, and lets the user manage the
 * team through popup menus and dialogs. Two Realm result sets drive reloads. Contact changes
 * reload members at most once a second while the page is resumed and otherwise wait for onResume,
 * while tag changes rebuild the sub-team grid and reload everything. Database reads run on
 * Dispatchers.IO inside flows, and the results are applied to the adapters on the main thread.
 * Select mode tracks the chosen contact ids and the sub-teams whose manageable members are all
 * chosen, and it enables the batch actions. Server calls through ApiManager show a loading dialog
 * and refresh local data when they succeed.
 */
package com.dorridor.npc.ui.organization

import app.adapter.BaseModuleAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.JsonObject
import com.luck.picture.lib.tools.DoubleUtils
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.TagsDetailHeader
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.entity.interfaces.IContact
import com.dorridor.npc.db.organization.OrganizationRoleTypeEnum
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.CommonFooter
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.entity.team.TeamOfficialGroupReq
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.animVisibilityBottom
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isExistAdminRole
import com.dorridor.npc.extension.isRoot
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.teamLevel
import com.dorridor.npc.extension.toPendingInvitationData
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.organization.dialog.AddTeamDialog
import com.dorridor.npc.organization.dialog.EditTeamDialog
import com.dorridor.npc.organization.dialog.TeamAddMemberDialog
import com.dorridor.npc.organization.dialog.OfficialGroupDialog
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.ui.organization.dialog.OrganizationSelectDialog
import com.dorridor.npc.ui.organization.dialog.TagReorderDialog
import com.dorridor.npc.ui.search.GlobalSearchActivity
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.CommonOptionPopup
import com.dorridor.npc.weight.pop.FilterOptionPopup
import com.dorridor.npc.weight.pop.SortOptionPopup
import app.binding.OrganizationTagHomeBinding
import org.greenrobot.eventbus.Subscribe
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import loading.showLoadingDialog
import org.greenrobot.eventbus.ThreadMode
import screen.ScreenUtil

/**
 * Each instance registers itself in ContactsModule under its tagId in onCreate and unregisters in
 * finish, so that opening a team that is already on the stack returns to that page instead of
 * stacking a second copy.
 */
class OrganizationTagHomeActivity :
    BaseActivityBinding<OrganizationTagHomeBinding>() {

    /**
     * Replaced in onCreate by the intent extra, which defaults to 0, so the initializer here is
     * never what the page runs with.
     */
    private var tagType = 3
    /**
     * Starts as the member count passed by the caller; the delete menu item overwrites it with the
     * current number of member rows before deciding whether deletion is allowed.
     */
    private var memberCount = 0
    /**
     * Key for every query, API call and ContactsModule registration on this page; start refuses to
     * open the page when it is null or empty.
     */
    private var tagId: String? = null
    /**
     * Loaded from the stored setting in initData. PRIORITY_LAST_SEEN makes each row's remark the
     * online status, and the letter side bar's visibility is tied to NAME.
     */
    private var sortType = ContactSortTypeEnum.NONE_SORT
    /**
     * The user's role in the organization, or 0 when no org info is loaded. It is passed to
     * isExistAdminRole to decide which contacts can be removed or selected.
     */
    private var myRole = 0
    /**
     * True between onResume and onPause; the contact change listener reloads immediately only
     * while this is set.
     */
    private var resumed = false
    /**
     * Held as fields so their change listeners stay registered until onDestroy removes them.
     */
    private var contactResults: RealmResults<DBContact>? = null
    private var tagResults: RealmResults<DBContactTag>? = null
    /**
     * Snapshot of the sub-teams from getContactTags that is fed to tagAdapter;
     * calculateTagContactCount fills in each item's tempAllContactList afterwards.
     */
    private var tagList: List<DBContactTag>? = null
    private lateinit var tagAdapter: BaseModuleAdapter<DBContactTag>
    private lateinit var contactsAdapter: BindingAdapter
    /**
     * Timestamp of the last contact reload, used for the one-second throttle. deleteMember also
     * sets it, so the Realm change caused by its own local delete falls inside the throttle
     * window.
     */
    private var lastRefreshTime = 0L
    /**
     * Set when a contact change arrives without an immediate reload; the delayed post or onResume
     * consumes it and clears it.
     */
    private var pendingRefresh = false
    /**
     * This team's DB record, loaded in setupBreadcrumb, which runs after initData, so it is null
     * during the first load. Menus, official-group toggles and dialogs all read it.
     */
    private var currentTag: DBContactTag? = null

    private var selectMode = false
    /**
     * Ids of sub-teams counted as fully selected; kept in step with selectedContactIds by the
     * toggle methods and the ContactsModule helpers.
     */
    private val selectedTagIds: MutableList<String> = ArrayList()
    /**
     * A var because toggleTagSelection replaces it with a new deduplicated list, so read it
     * through getSelectedContactIds each time rather than keeping an earlier reference.
     */
    private var selectedContactIds: MutableList<String> = ArrayList()

    val reorderDialog: TagReorderDialog by lazy { TagReorderDialog(this) }
    val mSelectParticipantsDialog: SelectParticipantsDialog by lazy { SelectParticipantsDialog(this) }
    val changeTeamsDialog: OrganizationSelectDialog by lazy {
        OrganizationSelectDialog(this).apply {
            setOnSelectUserListener(TagIdsSuccessListener(this@OrganizationTagHomeActivity))
        }
    }
    val editTeamDialog: EditTeamDialog by lazy { EditTeamDialog(this) }
    private val inviteMemberDialog: TeamAddMemberDialog by lazy { TeamAddMemberDialog(this) }
    val addTeamDialog: AddTeamDialog by lazy { AddTeamDialog(this) }
    /**
     * These popups anchor to llContainer through binding!!, so they must not be touched before
     * initBinding has set the binding.
     */
    val addMenuPopup: SortOptionPopup by lazy { SortOptionPopup(this, binding?.llContainer!!) }
    private val officialGroupDialog: OfficialGroupDialog by lazy { OfficialGroupDialog(this) }
    val tagMenuPopup: FilterOptionPopup by lazy { FilterOptionPopup(this, binding?.llContainer!!) }
    private val commonOptionPopup: CommonOptionPopup by lazy { CommonOptionPopup(this, binding?.llContainer!!) }
    private val mSelectChatsDialog: SelectChatsDialog by lazy {
        SelectChatsDialog(this).apply {
            setOnForwardListener { }
        }
    }

    /**
     * The event-bus flag and the extras are set before super.onCreate so that anything the base
     * class runs during it already sees them; registration in ContactsModule follows afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mIsRegisterEventBus = true
        tagId = intent.getStringExtra("EXTRAS_TAG_ID")
        tagType = intent.getIntExtra("EXTRAS_TAG_TYPE", 0)
        memberCount = intent.getIntExtra("extras_current_tag_users", 0)
        super.onCreate(savedInstanceState)
        ContactsModule.instance.putActivity(tagId, this)
    }

    override fun initBinding() {
        binding = OrganizationTagHomeBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: myRole is needed by row binding, and initAdapter must run before initData
     * because refreshTagAdapter calls setList on the lateinit tagAdapter. setupBreadcrumb runs
     * last and is what sets currentTag.
     */
    override fun afterCreate() {
        System.currentTimeMillis()
        myRole = OrganizationManager.getInstance().getOrgInfo()?.myRole ?: 0
        initView()
        setListener()
        initAdapter()
        initData()
        setupBreadcrumb()
        System.currentTimeMillis()
    }

    private fun initView() {
    }

    private fun setListener() {
        binding?.ivToolbarLeft?.setOnClickListener {
            finish()
        }
        // In select mode the left area leaves select mode instead of closing the page.
        binding?.rlLeft?.setOnClickListener {
            if (selectMode) exitSelectMode() else finish()
        }
        binding?.ivOrgSel?.setOnClickListener {
            enterSelectMode()
        }
        binding?.includeOrga?.tvChangeTeams?.setOnClickListener {
            openChangeTeams()
        }
        binding?.includeOrga?.tvRemoveArchive?.setOnClickListener {
            confirmRemoveArchive()
        }
        // Builds the team menu from current state. Rename, add members and delete are always
        // offered. Add sub-team appears only below level 5. The official-group toggle appears only
        // when the team has members and its status is 0 or 1. Reorder appears when the grid has
        // items, and remove appears when any member is counted. For example, a level-5 team with
        // no sub-teams and no members gets rename, add members and delete.
        binding?.ivSort?.setOnClickListener { view ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            // Places the popup just under the breadcrumb bar, with the status bar height added
            // because y is relative to the content area.
            val offsetY = binding?.rlCrumbs!!.y.toInt() + binding?.rlCrumbs!!.height +
                    GlobalStatusHelper.INSTANCE.getStatusBarH(this)
            val itemBean = ArrayList<String>()
            itemBean.add(getString(R.string.org_team_rename))
            // Sub teams can only be nested up to level 5
            if ((currentTag?.teamLevel ?: 0) < 5) {
                itemBean.add(getString(R.string.org_team_add_sub_team))
            }
            // Includes members of nested sub-teams, so a team whose people all sit in sub-teams
            // still offers the official-group item.
            val currentTagMembers = DBContactsManage.getContacts(isShowSubTag = true, tagId = tagId)
            Logger.info("currentTagMembers:", currentTagMembers?.size?.toString())
            if ((currentTagMembers?.size ?: 0) > 0) {
                when (currentTag?.officialGroupStatus) {
                    0 -> itemBean.add(getString(R.string.enable_official_group))
                    1 -> itemBean.add(getString(R.string.disenable_official_group))
                }
            }
            if (tagAdapter.itemCount > 0) itemBean.add(getString(R.string.team_reorder_teams))
            itemBean.add(getString(R.string.team_add_members))
            // Adds the member rows to each sub-team's cached member count. With 2 rows and
            // sub-teams caching 3 and 0, the total is 5. People listed at both levels are counted
            // twice, but the total is only compared with zero.
            var removeMembersSize = contactsAdapter.models?.filterIsInstance<DBContact>()?.size ?: 0
            tagAdapter.data.forEach {
                removeMembersSize += it.tempAllContactList?.size ?: 0
            }
            if (removeMembersSize > 0) {
                itemBean.add(getString(R.string.team_remove_members))
            }
            itemBean.add(getString(R.string.common_btn_delete))
            showTagMenu(offsetY, itemBean, view)
        }
        // Aligns the add menu with the bottom of the title bar, shifted up by PX_20 and down by
        // the status bar height.
        binding?.ivOrgManage?.setOnClickListener { view ->
            val top = binding?.clTitle!!.top + binding?.clTitle!!.height +
                    GlobalStatusHelper.INSTANCE.getStatusBarH(this) -
                    resources.getDimensionPixelSize(R.dimen.PX_20)
            val menuList = ArrayList<String>()
            menuList.add(getString(R.string.org_new_member))
            menuList.add(getString(R.string.org_new_team))
            showAddMenu(top, menuList, view)
        }
        // The cancel text reopens the team menu by clicking the sort button.
        binding?.tvCancel?.setOnClickListener {
            binding?.ivSort?.performClick()
        }
        // Opens the contacts-only global search, limited to this team through tagId.
        binding?.includeSearch?.searchContainer?.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            GlobalSearchActivity.SearchIntentHelper.start(
                this, GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS,
                isFromContacts = true, isSingleType = true, tagId = tagId
            )
        }
        // The special top entry scrolls to the first row. Any other letter jumps to the first
        // GroupIndex model whose title matches it and stops there; a letter with no match does
        // nothing.
        binding?.waveSideBarFriend?.setOnTouchingLetterChangedListener { selectStr ->
            if (selectStr == "\u2191") {
                binding?.rvContacts?.scrollToPosition(0)
            } else {
                // Jump to the group index matching the touched letter
                contactsAdapter.models?.forEachIndexed { index, data ->
                    if (data is GroupIndex && selectStr == data.title) {
                        (binding?.rvContacts?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            index + contactsAdapter.headerCount, 0
                        )
                        return@setOnTouchingLetterChangedListener
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapter() {
        tagAdapter = object : BaseModuleAdapter<DBContactTag>(R.layout.item_tag_home) {
            override fun mConvert(holder: BaseViewHolder, data: DBContactTag, position: Int) {
                val llItem = holder.getView<ViewGroup>(R.id.item_view)
                // Cycles six colour slots by position; for example, position 7 uses slot 1, the
                // same as position 1. Both icon arrays must hold at least six entries.
                val color = position % 6
                llItem.setBackgroundResource(ContactsModule.tagIcons[color])
                holder.setImageResource(R.id.iv_dept, ContactsModule.departmentIcons[color])
                holder.setText(R.id.tv_name, data.name)
                // Empty until calculateTagContactCount has filled tempAllContactList. The figure
                // includes members of that sub-team's own sub-teams.
                holder.setText(R.id.tv_count, if (data.tempAllContactList != null) "${data.tempAllContactList?.size}" else "")
                holder.getView<TextView>(R.id.tv_count).append(" ")
                val ivSel = holder.getView<ImageView>(R.id.iv_sel_tag)
                ivSel.visibility = setGone(selectMode)
                // The tick state comes from selectedTagIds, so any change to that list needs a
                // notify to show up.
                ivSel.isSelected = selectedTagIds.any { it == data.tagId }
            }
        }.apply {
            addChildClickViewIds(R.id.item_view)
            // A tap on a sub-team card toggles its selection in select mode and otherwise opens
            // that sub-team's page.
            setOnItemChildClickListener { _, view, position ->
                val contactTag = tagAdapter.data[position]
                if (view.id == R.id.item_view) {
                    if (selectMode) {
                        toggleTagSelection(contactTag, position)
                    } else {
                        openTagAction(contactTag)
                    }
                }
            }
        }

        binding?.rvContacts?.addTouchIntercept()
        // The list mixes four model types: the sub-team grid header, contact rows, group index
        // rows and the footer, as built by buildListItems.
        contactsAdapter = binding!!.rvContacts.linear().setup {
            addType<TagsDetailHeader>(R.layout.layout_tag_home_tags)
            addType<DBContact>(R.layout.item_contacts_a_contact)
            addType<CommonFooter>(R.layout.layout_tag_home_footer)
            addType<GroupIndex>(R.layout.item_group_index)
            onBind {
                val model = getModel<Any?>()
                // The nested grid is reattached to the shared tagAdapter on every bind of the
                // header, so the grid always shows tagAdapter's current list.
                if (model is TagsDetailHeader) {
                    val rvTags = findView<RecyclerView>(R.id.rv_tags)
                    rvTags.setHasFixedSize(true)
                    rvTags.layoutManager = GridLayoutManager(this@OrganizationTagHomeActivity, 2)
                    rvTags.itemAnimator = null
                    rvTags.adapter = tagAdapter
                } else if (model is CommonFooter) {
                    val realContactSize = contactsAdapter.models?.filterIsInstance<DBContact>()?.size ?: 0
                    findView<View>(R.id.ll_footer_root).setBackgroundResource(R.color.white)
                    val paddingBottom = if (GlobalStatusHelper.INSTANCE.isShowNavBar) {
                        ScreenUtil.getNavBarHeight(this@OrganizationTagHomeActivity)
                    } else {
                        resources.getDimensionPixelOffset(R.dimen.PX_40)
                    }
                    findView<View>(R.id.ll_footer_root).setPaddingBottom(paddingBottom)
                    val tvTotalCount = findView<TextView>(R.id.tv_total_count)
                    tvTotalCount.visibility = setGone(realContactSize > 0)
                    tvTotalCount.text = getString(R.string.org_or_team_members_count, realContactSize.toString())
                    val llContactEmpty = findView<LinearLayout>(R.id.ll_contact_empty)
                    llContactEmpty.visibility = setGone(realContactSize == 0 && tagAdapter.itemCount == 0)
                    findView<TextView>(R.id.tv_contact_empty).text = getString(R.string.org_add_team_no_members)
                    ImageLoader.loadImage(
                        this@OrganizationTagHomeActivity, R.drawable.contacts_tag_home_empty,
                        findView<ImageView>(R.id.iv_contact_empty), 1
                    )
                } else if (model is IContact) {
                    val contact = model as DBContact
                    findView<LinearLayout>(R.id.ll_item_swip_share).visibility = setGone(false)
                    // Whether the remove swipe action is offered depends on isExistAdminRole for
                    // this contact under myRole. Confirming it removes the member through
                    // deleteMember, with an empty id when contactId is null.
                    findView<LinearLayout>(R.id.ll_item_remove).visibility = setGone(contact.isExistAdminRole(myRole))
                    findView<LinearLayout>(R.id.ll_item_remove).setOnClickListener {
                        BaseBottomMenuDialog.Builder(this@OrganizationTagHomeActivity)
                            .setTitle(getString(R.string.team_confirm_remove_archive_member))
                            .setMenu1(getString(R.string.common_btn_remove)).setMenu1TextColor(R.color.base_red)
                            .setMenu1Unit {
                                if (ClickGuard.isFastClick()) return@setMenu1Unit
                                deleteMember(contact.contactId ?: "")
                            }.create().show()
                    }
                    findView<LinearLayout>(R.id.ll_item_swip_del).visibility = setGone(false)
                    val tvName = findView<TextView>(R.id.tv_name)
                    val tvRemark = findView<TextView>(R.id.tv_remark)
                    findView<View>(R.id.iv_advisor).visibility = setGone(contact.isEnableAdvisor)
                    val ivHead = findView<CombineImageLayout>(R.id.iv_head)
                    ivHead.setAuth(false)
                    ivHead.setUrls(ContactsModule.instance.getAvatarUrlBean(model))
                    tvName.text = contact.getShowGroupName()
                    // Under last-seen sorting the remark is the online status, otherwise the
                    // contact's display title; a null or blank remark hides the view.
                    val remark = if (sortType == ContactSortTypeEnum.PRIORITY_LAST_SEEN) {
                        ContactsModule.instance.getOnlineStatusText(this@OrganizationTagHomeActivity, contact)
                    } else {
                        ContactsModule.instance.getDisplayTitle(this@OrganizationTagHomeActivity, contact)
                    }
                    tvRemark.text = remark
                    tvRemark.visibility = setGone(remark != null && !remark.isBlank())

                    val ivSel = findView<ImageView>(R.id.iv_sel)
                    if (selectMode) {
                        ivSel.visibility = setGone(true)
                        ivSel.isSelected = selectedContactIds.any { it == contact.contactId }
                    } else {
                        ivSel.visibility = setGone(false)
                    }
                    // Contacts that myRole cannot manage are dimmed to 0.3, and
                    // toggleContactSelection ignores taps on them.
                    ivSel.alpha = if (!contact.isExistAdminRole(myRole)) 0.3f else 1f
                    val tvMomanTag = findView<TextView>(R.id.tv_moman_tag)

                    // Role NONE hides the badge; the creator and admin roles show fixed English
                    // labels.
                    when (contact.roleInTeam) {
                        OrganizationRoleTypeEnum.NONE.role -> tvMomanTag.visibility = View.GONE
                        OrganizationRoleTypeEnum.CREATOR.role -> {
                            tvMomanTag.visibility = View.VISIBLE
                            tvMomanTag.text = "Owner"
                        }
                        OrganizationRoleTypeEnum.ADMIN.role -> {
                            tvMomanTag.visibility = View.VISIBLE
                            tvMomanTag.text = "Admin"
                        }
                    }
                }
            }
            onFastClick(R.id.view_main) {
                // Outside select mode, repeated taps are dropped by ClickGuard. In select mode the
                // guard's result is ignored so that quick toggling works.
                if (ClickGuard.isFastClick() && !selectMode) return@onFastClick
                val model = getModel<Any?>()
                if (model is DBContact) {
                    // Passes the row's tick view so that the selection can be updated in place
                    // without rebinding the row.
                    onContactClick(model, modelPosition, findView<ImageView>(R.id.iv_sel))
                }
            }
            // The share swipe action forwards this contact as a contact card to a chat chosen in
            // SelectChatsDialog.
            onFastClick(R.id.ll_item_swip_share) {
                val model = getModel<Any?>()
                if (model is DBContact) {
                    forwardContactCard(model)
                }
            }
        }
    }

    /**
     * Realm listeners are attached first. The stored sort type defaults to PRIORITY_LAST_SEEN's
     * code when the setting is missing, and the letter side bar follows whether that type is NAME.
     */
    private fun initData() {
        initContactsRealm()
        initTagRealm()
        val sSortType = DBManager.getSetting(
            "setting_contact_a_sort_type",
            ContactSortTypeEnum.PRIORITY_LAST_SEEN.typeCode.toString()
        )
        if (!TextUtils.isEmpty(sSortType)) {
            sortType = ContactSortTypeEnum.getContactSortTypeEnum(sSortType)
            binding?.waveSideBarFriend?.visibility = setGone(sortType == ContactSortTypeEnum.NAME)
        }
        // refreshTagAdapter runs the callback right after setList, so the member load starts
        // before the sub-team counts have finished computing.
        refreshTagAdapter {
            loadContactData()
        }
    }

    /**
     * The breadcrumb is hidden while it is set up. setCurrentTag is posted so that it runs after
     * the view has been laid out. Tapping the root crumb closes every team page tracked by
     * ContactsModule and then this one; any other crumb goes through openTagAction.
     */
    private fun setupBreadcrumb() {
        binding?.rvTagCrumbs?.visibility = setGone(false)
        val contactTag = DBManager.getContactTag(tagId)
        currentTag = contactTag
        if (contactTag != null) {
            binding?.rvTagCrumbs?.post {
                binding?.rvTagCrumbs?.setCurrentTag(contactTag)
            }
        }
        binding?.rvTagCrumbs?.setOnNavClickListener { tag ->
            Logger.info("MyTagHomeActivity", "tag:" + tag.name)
            if (tag.isRoot()) {
                ContactsModule.instance.finishAllActivities()
                finish()
            } else {
                openTagAction(tag)
            }
        }
        binding?.rvTagCrumbs?.visibility = setGone(true)
    }

    /**
     * The query leaves out the user and is sorted by recent use; it serves only as a change
     * trigger, because reloads re-query through getContacts.
     */
    private fun initContactsRealm() {
        contactResults = DBContactsManage.getContactsRealmResults(
            tagId = tagId,
            taskType = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
            sortType = ContactSortTypeEnum.RECENTLY_USED,
            isFilterGroup = false,
            isFilterMySelf = true
        )
        // Reload only if a second has passed and the page is resumed, e.g. a change 1200 ms after
        // the last reload reloads now, one after 400 ms sets pendingRefresh and, while resumed,
        // schedules a reload a second later; otherwise it waits for the next onResume.
        // Tags are skipped because the tag listener handles them.
        contactResults?.addChangeListener(RealmChangeListener { _ ->
            Logger.info("MyTagHomeActivity", "initDBContactRealm addChangeListener ${currentTag?.name}")
            // Refresh at most once per second while visible, otherwise defer to onResume
            if (System.currentTimeMillis() - lastRefreshTime >= 1000 && resumed) {
                pendingRefresh = false
                lastRefreshTime = System.currentTimeMillis()
                loadContactData(isLoadTags = false)
                return@RealmChangeListener
            }
            // Only the first deferred change while resumed posts a delayed reload; later ones just
            // keep pendingRefresh set. The post checks the flags again because onResume or an
            // immediate reload may already have cleared the flag.
            if (resumed && !pendingRefresh) {
                binding?.llContainer?.postDelayed({
                    if (pendingRefresh && resumed && !isFinishing) {
                        pendingRefresh = false
                        lastRefreshTime = System.currentTimeMillis()
                        loadContactData(isLoadTags = false)
                    }
                }, 1000L)
            }
            // Also set when the page is not resumed, so the next onResume performs the reload.
            pendingRefresh = true
        })
    }

    /**
     * The initial tagList is read synchronously so that initData's refreshTagAdapter has data.
     * Each later tag change re-reads the snapshot, resets the grid and reloads the members.
     */
    private fun initTagRealm() {
        tagResults = DBContactsManage.getContactTagRealmResult(tagId)
        tagResults?.addChangeListener(RealmChangeListener { _ ->
            tagList = DBContactsManage.getContactTags(tagId)
            refreshTagAdapter()
            loadContactData()
        })
        tagList = DBContactsManage.getContactTags(tagId)
    }

    /**
     * If the target team's page is already open, ContactsModule finishes activities by that tag
     * and no new page is started. Otherwise the new page receives the cached member count, or 0
     * when counts have not been computed.
     */
    private fun openTagAction(tag: DBContactTag) {
        if (ContactsModule.instance.containsActivity(tag.tagId)) {
            ContactsModule.instance.finishActivitiesByTag(tag.tagId)
            return
        }
        start(this, tag.tagId, tag.type, tag.tempAllContactList?.size ?: 0)
    }

    /**
     * Both batch buttons start disabled and are enabled by updateSelectButtons once something is
     * chosen. The change-teams button's visibility depends on whether the root team has sub-teams,
     * and is left unchanged when there is no root tag. Both adapters are notified so that rows and
     * cards show their ticks.
     */
    fun enterSelectMode() {
        selectMode = true
        binding?.includeOrga?.tvChangeTeams?.isEnabled = false
        val rootTag = DBContactsManage.getContactTagRoot()
        if (rootTag != null) {
            val contactTags = DBContactsManage.getContactTags(rootTag.tagId, false)
            binding?.includeOrga?.tvChangeTeams?.visibility = setGone(contactTags.isNotEmpty())
        }
        binding?.includeOrga?.tvRemoveArchive?.isEnabled = false
        binding?.ivOrgSel?.visibility = setGone(false)
        binding?.ivToolbarLeft?.visibility = setGone(false)
        binding?.ivOrgManage?.visibility = setGone(false)
        binding?.tvSelectCancel?.visibility = setGone(true)
        binding?.tvCancel?.visibility = setGone(false)
        binding?.includeOrga?.rootLayout?.animVisibilityBottom(true)
        binding?.tvTitle?.setText(R.string.common_btn_select)
        tagAdapter.notifyDataSetChanged()
        contactsAdapter.notifyDataSetChanged()
    }

    /**
     * Clears both selection lists before notifying, so every tick is redrawn unselected and the
     * title returns to the default.
     */
    fun exitSelectMode() {
        selectMode = false
        selectedContactIds.clear()
        selectedTagIds.clear()
        binding?.tvSelectCancel?.visibility = setGone(false)
        binding?.includeOrga?.rootLayout?.animVisibilityBottom(false)
        binding?.ivToolbarLeft?.visibility = setGone(true)
        binding?.ivOrgSel?.visibility = setGone(true)
        binding?.ivOrgManage?.visibility = setGone(true)
        binding?.tvCancel?.visibility = setGone(true)
        binding?.tvTitle?.setText(R.string.teams_and_members)
        tagAdapter.notifyDataSetChanged()
        contactsAdapter.notifyDataSetChanged()
    }

    /**
     * The chosen item is matched by its display text against the same string resources used to
     * build the list, so every label in a menu must be distinct. The delete item recounts the
     * member rows, which include sub-team members because loads use isShowSubTag, and refuses with
     * a toast while any remain.
     */
    fun showTagMenu(top: Int, itemList: List<String>, parentView: View) {
        if (isFinishing) return
        tagMenuPopup.show(top, itemList, parent = parentView) { itemStr ->
            when (itemStr) {
                getString(R.string.org_team_rename) -> {
                    editTeamDialog.showDialog(currentTag, true, createdResult = {
                        binding?.rvTagCrumbs?.refreshTag(tagId)
                    })
                }
                getString(R.string.org_team_add_sub_team) -> {
                    editTeamDialog.showDialog(currentTag, createdResult = {
                        SoftKeyBoardListener.hideSoftKeyboard(this, binding?.ivOrgManage!!)
                    })
                }
                getString(R.string.enable_official_group) -> {
                    // After the dialog's callback, only the in-memory status is set to 1, so that
                    // the next menu offers the disable option.
                    officialGroupDialog.showWithCallback(currentTag) { _ ->
                        currentTag?.officialGroupStatus = 1
                    }
                }
                getString(R.string.disenable_official_group) -> {
                    BaseBottomMenuDialog.Builder(this)
                        .setTitle(getString(R.string.org_add_team_members))
                        .setMenu1(getString(R.string.common_btn_disable))
                        .setMenu1TextColor(R.color.base_red)
                        .setMenu1Unit {
                            // Disabling sends status 0 for this team; setOfficialGroup then stores
                            // 0 locally when the call succeeds.
                            val officialGroupReq = TeamOfficialGroupReq()
                            officialGroupReq.teamId = currentTag?.tagId
                            officialGroupReq.officialGroupStatus = 0
                            setOfficialGroup(officialGroupReq)
                        }.create().show()
                }
                getString(R.string.team_reorder_teams) -> {
                    reorderDialog.show(tagId)
                }
                getString(R.string.team_add_members) -> {
                    // The current member rows go to the picker, which decides what to do with
                    // people already in the team. Picked users with a null contactId are sent as
                    // empty strings.
                    val list = contactsAdapter.models?.filterIsInstance<DBContact>()?.map { it }?.toMutableList()
                    mSelectParticipantsDialog.showAddMembers(list, true) { selectUserList ->
                        BaseBottomMenuDialog.Builder(this)
                            .setTitle(getString(R.string.team_confirm_add_member, currentTag?.name))
                            .setMenu1(getString(R.string.common_btn_add)).setMenu1Unit {
                                if (ClickGuard.isFastClick()) return@setMenu1Unit
                                addBatchMembers(selectUserList.map { it.contactId ?: "" }.toMutableList())
                            }.create().show()
                    }
                }
                getString(R.string.team_remove_members) -> {
                    // The picker is opened with the team's tagId. After confirmation,
                    // removeMembers sends the ids of the chosen users.
                    mSelectParticipantsDialog.showRemoveMembers(null, tagId) { selectUserList ->
                        BaseBottomMenuDialog.Builder(this)
                            .setTitle(getString(R.string.team_confirm_remove_member, currentTag?.name))
                            .setMenu1(getString(R.string.common_btn_remove)).setMenu1TextColor(R.color.base_red)
                            .setMenu1Unit {
                                if (ClickGuard.isFastClick()) return@setMenu1Unit
                                removeMembers(selectUserList.map { it.contactId ?: "" }.toMutableList())
                            }.create().show()
                    }
                }
                getString(R.string.common_btn_delete) -> {
                    memberCount = contactsAdapter.models?.filterIsInstance<DBContact>()?.size ?: 0
                    if (memberCount > 0) {
                        showToast(getString(R.string.org_add_team_delete_members))
                        return@show
                    }
                    val title = getString(R.string.org_add_team_delete)
                    BaseBottomMenuDialog.Builder(this)
                        .setTitle(title)
                        .setMenu1(getString(R.string.common_btn_delete))
                        .setMenu1TextColor(R.color.base_red)
                        .setMenu1Unit { deleteTeam() }.create().show()
                }
            }
            binding?.llContainer!!.postDelayed({ isFinishing }, 500L)
        }
    }

    /**
     * New member opens a fresh TeamAddMemberDialog for this team. New team passes the
     * organization's root tag to AddTeamDialog, not the current team.
     */
    fun showAddMenu(top: Int, itemList: List<String>, parentView: View) {
        if (isFinishing) return
        addMenuPopup.showPopup(top, parent = parentView, showPopList = itemList) { itemStr ->
            if (itemStr == getString(R.string.org_new_member)) {
                TeamAddMemberDialog(this).showDialog(currentTag = currentTag)
            } else if (itemStr == getString(R.string.org_new_team)) {
                val contactTagRoot = DBContactsManage.getContactTagRoot()
                addTeamDialog.showWithCallbacks(contactTagRoot)
            }
            binding?.llContainer!!.postDelayed({ isFinishing }, 500L)
        }
    }

    /**
     * On the IO dispatcher it fills each sub-team's tempAllContactList with members of that
     * sub-team and its nested sub-teams. Because these are the same objects held by tagAdapter,
     * the collect on the main thread only needs to notify. A null tagList still emits and still
     * notifies.
     */
    private fun calculateTagContactCount() {
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                tagList?.forEach { tag ->
                    tag.tempAllContactList = DBContactsManage.getContacts(isShowSubTag = true, tagId = tag.tagId)?.toMutableList()
                }
                emit(tagList)
            }.flowOn(Dispatchers.IO).collect {
                tagAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The default also resets the sub-team grid; the contact change listener passes false because
     * the tag listener covers tags. Each call starts its own coroutine, so when loads overlap the
     * last one to finish decides the models.
     */
    fun loadContactData(isLoadTags: Boolean = true) {
        if (isFinishing) return
        Logger.debug("MyTagHomeActivity", "loadContactData")
        if (isLoadTags) {
            refreshTagAdapter()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                emit(DBContactsManage.getContacts(isShowSubTag = true, tagId = tagId))
            }.flowOn(Dispatchers.IO).collect { contacts ->
                contactsAdapter.models = buildListItems(contacts)
            }
        }
    }

    /**
     * Order is optional header, contacts, footer. For example, a team with sub-teams and 3 members
     * gives 5 items, and a null list still gives the footer so that the empty state can render.
     * The header depends on tagResults being non-empty, not on tagList.
     */
    fun buildListItems(contactList: List<DBContact>?): List<Any> {
        val items = ArrayList<Any>()
        if (!tagResults.isNullOrEmpty()) items.add(TagsDetailHeader())
        contactList?.forEach {
            it.isShowTopLine = true
            items.add(it)
        }
        items.add(CommonFooter())
        return items
    }

    /**
     * Returns without running the callback once the page is finishing. Otherwise the list is
     * replaced, the counts are computed asynchronously and the callback runs at once.
     */
    private fun refreshTagAdapter(callBack: () -> Unit = {}) {
        if (isFinishing) return
        tagAdapter.setList(tagList)
        calculateTagContactCount()
        callBack.invoke()
    }

    /**
     * The team picker opens with the teams of the currently selected contacts preselected.
     */
    fun openChangeTeams() {
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                emit(DBContactsManage.getContactTagRoot())
            }.flowOn(Dispatchers.IO).collect { rootTag ->
                changeTeamsDialog.showDialog(selectedDbContactTags = ContactsModule.instance.getTagsOfContacts(selectedContactIds))
            }
        }
    }

    /**
     * In select mode a tap toggles the contact. Otherwise the contact is opened in
     * TeamAddMemberDialog with invitation data built from it.
     */
    fun onContactClick(model: DBContact, position: Int, selIv: ImageView?) {
        if (selectMode) {
            toggleContactSelection(model, position, selIv)
            return
        }
        TeamAddMemberDialog(this).showDialog(model.toPendingInvitationData(), model)
    }

    /**
     * Closes any open swipe menu first. The card's name is the alias, falling back to the
     * contact's name and then to an empty string.
     */
    private fun forwardContactCard(contact: DBContact) {
        SwipeMenuView.getViewCache()?.smoothClose()
        val chatBean = ForwardBean()
        chatBean.fullName = contact.alias.orStr(contact.name) ?: ""
        chatBean.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_CARD
        chatBean.userId = contact.contactId
        chatBean.deviceId = DeviceIdProvider.getDeviceId(this)
        mSelectChatsDialog.showForward(chatBean)
    }

    /**
     * Uses the sub-team's cached members that myRole can manage. If there are none, or counts are
     * not yet computed, nothing changes. Selecting adds them all and deselecting removes them all,
     * even people who were also chosen one by one. For example, with [a] selected and manageable
     * members {a, b}, selecting gives [a, b] and deselecting then gives []. The ContactsModule
     * helpers update the other sub-teams, and then this one is forced in or out.
     */
    fun toggleTagSelection(contactTag: DBContactTag, position: Int) {
        val selected = selectedTagIds.contains(contactTag.tagId)
        val memberIds = contactTag.tempAllContactList
            ?.filter { it.isExistAdminRole(myRole) }
            ?.map { it.contactId ?: "" }
            ?.toSet()
        if (memberIds.isNullOrEmpty()) return
        val newSelectedContacts = ArrayList<String>()
        newSelectedContacts.addAll(selectedContactIds)
        if (!selected) {
            newSelectedContacts.addAll(memberIds)
        } else {
            newSelectedContacts.removeAll(memberIds)
        }
        // toSet drops duplicates while keeping the first-seen order, and the result is a new list
        // object.
        selectedContactIds = newSelectedContacts.toSet().toMutableList()
        contactsAdapter.notifyDataSetChanged()
        if (!selected) {
            ContactsModule.instance.selectFullyCheckedTags(tagAdapter, selectedTagIds, selectedContactIds)
            if (!selectedTagIds.contains(contactTag.tagId)) selectedTagIds.add(contactTag.tagId ?: "")
        } else {
            ContactsModule.instance.deselectPartialTags(tagAdapter, selectedTagIds, selectedContactIds)
            if (selectedTagIds.contains(contactTag.tagId)) selectedTagIds.remove(contactTag.tagId ?: "")
        }
        tagAdapter.notifyItemChanged(position)
        updateSelectButtons()
    }

    /**
     * Taps on contacts that myRole cannot manage are ignored. A null contactId is stored as an
     * empty string. With no tick view, the row at position is rebound instead.
     */
    fun toggleContactSelection(model: DBContact, position: Int, ivSel: ImageView?) {
        if (!model.isExistAdminRole(myRole)) return
        val selected: Boolean
        if (selectedContactIds.contains(model.contactId)) {
            selectedContactIds.remove(model.contactId)
            selected = false
        } else {
            selectedContactIds.add(model.contactId ?: "")
            selected = true
        }
        if (ivSel != null) {
            ivSel.isSelected = selected
        } else {
            contactsAdapter.notifyItemChanged(position)
        }
        if (selected) {
            ContactsModule.instance.selectFullyCheckedTags(tagAdapter, selectedTagIds, selectedContactIds)
        } else {
            ContactsModule.instance.deselectPartialTags(tagAdapter, selectedTagIds, selectedContactIds)
        }
        updateSelectButtons()
    }

    /**
     * The title shows the count, for example "(3)" after the select label. Both batch buttons are
     * enabled exactly when at least one contact is selected.
     */
    fun updateSelectButtons() {
        binding?.tvTitle?.setText(R.string.common_btn_select)
        if (selectedContactIds.isNotEmpty()) {
            binding?.tvTitle?.append(" (" + selectedContactIds.size + ")")
        }
        binding?.includeOrga?.tvChangeTeams?.isEnabled = selectedContactIds.isNotEmpty()
        binding?.includeOrga?.tvRemoveArchive?.isEnabled = selectedContactIds.isNotEmpty()
    }

    /**
     * The plural title is used for more than one selected contact. The live selection list is
     * passed when the user confirms.
     */
    fun confirmRemoveArchive() {
        val title = getString(
            if (selectedContactIds.size > 1) R.string.team_confirm_remove_archive_members
            else R.string.team_confirm_remove_archive_member
        )
        BaseBottomMenuDialog.Builder(this).setTitle(title).setMenu1(getString(R.string.team_remove_archive))
            .setMenu1TextColor(R.color.base_red).setMenu1Unit {
                if (ClickGuard.isFastClick()) return@setMenu1Unit
                deleteArchiveBatchMembers(selectedContactIds)
            }.create().show()
    }

    /**
     * Does nothing without a network connection or without a tagId. On success the dialog is
     * dismissed and members and sub-teams are reloaded on the main thread.
     */
    fun addBatchMembers(userIds: List<String>) {
        if (!isCheckNetworkToast()) {
            return
        }
        if (tagId.isNullOrEmpty()) {
            return
        }
        showLoadingDialog()
        ApiManager.INSTANCE.addBatchMembers(tagId!!, userIds, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseBean) {
                lifecycleScope.launch(Dispatchers.Main) {
                    dismissLoadingDialog()
                    loadContactData()
                }
            }
        }, this)
    }

    fun getSelectedContactIds(): MutableList<String> = selectedContactIds

    fun getTagAdapter(): BaseModuleAdapter<DBContactTag> = tagAdapter

    fun getContactsAdapter(): BindingAdapter = contactsAdapter

    fun getTagId(): String? = tagId

    fun getSortType(): ContactSortTypeEnum = sortType

    /**
     * Public so that code outside this class can submit the chosen team ids. On success it starts
     * a contact sync, and 300 ms later, unless the page is finishing, it closes the picker and
     * leaves select mode.
     */
    fun changeTeamMembers(teamIds: List<String>, selectUserList: List<String>) {
        if (!isCheckNetworkToast(true)) {
            return
        }
        showLoadingDialog()
        ApiManager.INSTANCE.teamsChangeMembers(teamIds, selectUserList, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseBean) {
                SyncDataManager.INSTANCE.syncContact(true)
                binding?.llContainer!!.postDelayed({
                    if (isFinishing) return@postDelayed
                    dismissLoadingDialog()
                    showToastSuccess(getString(R.string.team_changed))
                    changeTeamsDialog.cancelDialog()
                    exitSelectMode()
                }, 300L)
            }
        }, this)
    }

    /**
     * On success the contact is deleted from the local database immediately and lastRefreshTime is
     * stamped, so the resulting Realm change is throttled. 350 ms later the members are reloaded
     * without the sub-teams and a toast confirms.
     */
    fun deleteMember(userId: String) {
        if (!isCheckNetworkToast()) {
            return
        }
        val requestMap = ArrayMap<String, Any>()
        requestMap["dataId"] = userId
        showLoadingDialog()
        ApiManager.INSTANCE.deleteMembers(requestMap, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseBean) {
                SwipeMenuView.getViewCache().smoothClose()
                lastRefreshTime = System.currentTimeMillis()
                val userIdList = ArrayList<String>()
                userIdList.add(userId)
                DBManager.deleteDBContact(userIdList)
                binding?.llContainer!!.postDelayed({
                    loadContactData(false)
                    dismissLoadingDialog()
                    showToastSuccess(getString(R.string.shared_removed))
                }, 350L)
            }
        }, this)
    }

    /**
     * Sends tagId, or an empty string when it is null. On success the local tag is deleted and the
     * page closes; on failure the page closes as well, after the error toast.
     */
    fun deleteTeam() {
        if (!isCheckNetworkToast()) {
            return
        }
        val requestMap = ArrayMap<String, Any>()
        requestMap["dataId"] = tagId ?: ""
        showLoadingDialog()
        ApiManager.INSTANCE.deleteTeam(requestMap, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
                finish()
            }

            override fun onSuccess(t: BaseBean) {
                DBManager.deleteContactTag(tagId)
                dismissLoadingDialog()
                showToastSuccess(getString(R.string.toast_deleted))
                finish()
            }
        }, this)
    }

    /**
     * On success it reloads members and sub-teams; select mode and the current selection stay as
     * they are.
     */
    fun deleteArchiveBatchMembers(userIds: List<String>) {
        if (!isCheckNetworkToast(true)) {
            return
        }
        showLoadingDialog()
        ApiManager.INSTANCE.deleteArchiveBatchMembers(userIds, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseBean) {
                lifecycleScope.launch(Dispatchers.Main) {
                    loadContactData()
                    dismissLoadingDialog()
                }
            }
        }, this)
    }

    /**
     * Requires a non-null tagId, which the !! asserts. On success it reloads members and sub-teams
     * on the main thread.
     */
    fun removeMembers(userIds: List<String>) {
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialog()
        ApiManager.INSTANCE.removeBatchMembers(tagId!!, userIds, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseBean) {
                lifecycleScope.launch(Dispatchers.Main) {
                    loadContactData()
                    dismissLoadingDialog()
                }
            }
        }, this)
    }

    /**
     * On success it stores status 0 on currentTag and writes the tag through
     * addOrUpdateContactTag, which matches the only request built on this page.
     */
    fun setOfficialGroup(officialGroupReq: TeamOfficialGroupReq) {
        if (!isCheckNetworkToast(true)) {
            return
        }
        showLoadingDialog()
        ApiManager.INSTANCE.setOfficialGroup(officialGroupReq, object : ApiCallback<BaseDataBean<JsonObject>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseDataBean<JsonObject>) {
                currentTag?.officialGroupStatus = 0
                val tag = currentTag ?: return
                DBManager.addOrUpdateContactTag(tag)
                dismissLoadingDialog()
                showToastSuccess(getString(R.string.common_tip_success))
            }
        }, this)
    }

    /**
     * Delivered on the main thread because mIsRegisterEventBus is set in onCreate. It reapplies
     * the existing tagList snapshot without querying again and recomputes the counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        if (event.eventType == ActionEvent.EventCode.CODE_CONTACT_TAG_REFRESH) {
            refreshTagAdapter()
        }
    }

    /**
     * A reload deferred while paused runs here as a full load including sub-teams. Otherwise only
     * the sub-team counts are recomputed, and only when the grid has items.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        if (pendingRefresh) {
            pendingRefresh = false
            lastRefreshTime = System.currentTimeMillis()
            loadContactData()
            return
        }
        if (tagAdapter.data.isNotEmpty()) {
            calculateTagContactCount()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * In select mode the back action only leaves select mode.
     */
    override fun onBackPressed() {
        if (selectMode) {
            exitSelectMode()
            return
        }
        super.onBackPressed()
    }

    /**
     * Unregistering after super.finish keeps ContactsModule's record in step with pages that are
     * actually closing.
     */
    override fun finish() {
        super.finish()
        ContactsModule.instance.removeActivity(tagId)
    }

    /**
     * Removing the listeners stops Realm from calling into this destroyed page; the results are
     * then dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        contactResults?.removeAllChangeListeners()
        tagResults?.removeAllChangeListeners()
        contactResults = null
        tagResults = null
    }

    companion object {
        /**
         * A null or empty tagId starts nothing. The extra keys must match those read in onCreate.
         */
        fun start(context: Context, tagId: String?, tagType: Int, currentTagUsers: Int) {
            if (tagId.isNullOrEmpty()) return
            val intent = Intent(context, OrganizationTagHomeActivity::class.java)
            intent.putExtra("EXTRAS_TAG_ID", tagId)
            intent.putExtra("EXTRAS_TAG_TYPE", tagType)
            intent.putExtra("extras_current_tag_users", currentTagUsers)
            context.startActivity(intent)
        }
    }
}
