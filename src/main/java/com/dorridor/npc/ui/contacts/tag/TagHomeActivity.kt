/*
 * Shows one contact tag's page. The top is a two-column grid of the tag's sub-tags, each with a
 * member count, and below it is a list of the tag's contacts, grouped either by name initial or by
 * each contact's columnName. Realm change listeners start reloads, and contact reloads run at most
 * once every 2 s while resumed, otherwise waiting for onResume. The heavy queries run in flows on
 * Dispatchers.IO and are collected on the main thread, which then replaces the adapter data. Each
 * open instance is registered with ContactsModule under its tag id, so tapping a tag that is
 * already open returns to that page instead of stacking a copy.
 */
package com.dorridor.npc.ui.contacts.tag

import app.adapter.BaseModuleAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.BindingAdapter
import com.luck.picture.lib.tools.DoubleUtils
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.TagsDetailHeader
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.entity.interfaces.IContact
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.isAdmin
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.CommonFooter
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.isMoman
import com.dorridor.npc.extension.isMySelf
import com.dorridor.npc.extension.isRoot
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.organization.dialog.OfficialGroupDialog
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.ui.contacts.detail.UsersDetailActivity
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.ui.search.GlobalSearchActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ContactSortUtil
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.SortOptionPopup
import app.binding.TagHomeBinding
import io.realm.RealmResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import listener.OnForwardSuccessListener
import navbar.NavBarHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/**
 * Setup order matters: afterCreate builds both adapters before initData, because initData's
 * callbacks use the lateinit tagAdapter and contactsAdapter.
 */
class TagHomeActivity : BaseActivityBinding<TagHomeBinding>() {
    /**
     * The key for every query on this page. Launcher.start never launches the page with a null or
     * empty id.
     */
    private var tagId: String? = null
    /**
     * Overwritten in onCreate from EXTRAS_TAG_TYPE, where a missing extra gives 0.
     */
    private var tagType: Int = 3

    /**
     * True only between onResume and onPause. onContactsChanged reads it to decide whether to
     * reload now or defer.
     */
    private var isResumed = false
    /**
     * Kept in a field so the query and its change listener stay referenced for the activity's
     * life. The listener is removed in onDestroy.
     */
    private var contactResults: RealmResults<DBContact>? = null
    /**
     * Besides driving tag recounts, buildResultList reads it to decide whether the sub-tag grid
     * header is added at all.
     */
    private var tagResults: RealmResults<DBContactTag>? = null
    /**
     * A snapshot of the sub-tags taken once in initTagResults. It only seeds tagAdapter while the
     * adapter is still empty.
     */
    private var tagList: List<DBContactTag>? = null

    private lateinit var tagAdapter: BaseModuleAdapter<DBContactTag>
    private lateinit var contactsAdapter: BindingAdapter

    /**
     * Time of the last contact reload started by a change or by onResume, used for the 2 s
     * throttle.
     */
    private var lastRefreshTime = 0L
    /**
     * Set when a contact change arrives too soon or while paused. onResume consumes it.
     */
    private var pendingRefresh = false

    /**
     * Replaced in initData by the persisted setting and later by the sort popup. It picks both the
     * grouping and the remark text.
     */
    private var sortType = ContactSortTypeEnum.PRIORITY_LAST_SEEN

    /**
     * Created on first use. binding must already be inflated by then, which holds once onCreate
     * has run.
     */
    private val popup: SortOptionPopup by lazy {
        SortOptionPopup(this, binding!!.contentRoot)
    }

    /**
     * Built on first forward. The success listener is registered with an empty body.
     */
    private val selectChatsDialog by lazy {
        SelectChatsDialog(this).also {
            it.setOnForwardSuccessListener(object : OnForwardSuccessListener {
                override fun onForwardSuccess(sessionIds: List<String>, id: String) {

                }
            })
        }
    }

    /**
     * One dialog instance reused for every tap on allGroupsLayout, returned by
     * getCommonGroupsDialog.
     */
    private val actionSheet by lazy { OfficialGroupDialog(this) }

    /**
     * Paired by index with deptIcons. Both lists must keep the same length, because the same
     * position % tagColors.size picks an entry from each.
     */
    private val tagColors = listOf(
        R.drawable.bg_contact_tag_1,
        R.drawable.bg_contact_tag_2,
        R.drawable.bg_contact_tag_3,
        R.drawable.bg_contact_tag_4,
        R.drawable.bg_contact_tag_5,
        R.drawable.bg_contact_tag_6
    )
    private val deptIcons = listOf(
        R.drawable.ic_department_1,
        R.drawable.ic_department_2,
        R.drawable.ic_department_3,
        R.drawable.ic_department_4,
        R.drawable.ic_department_5,
        R.drawable.ic_department_6
    )

    companion object Launcher {

        // Returns without launching when tagId is null or empty, so no page opens without a tag.
        fun start(context: Context, tagId: String?, tagType: Int) {
            if (tagId.isNullOrEmpty()) {
                return
            }
            val intent = Intent(context, TagHomeActivity::class.java).apply {
                // These extra keys must match the ones onCreate reads.
                putExtra("EXTRAS_TAG_ID", tagId)
                putExtra("EXTRAS_TAG_TYPE", tagType)
            }
            context.startActivity(intent)
        }
    }

    override fun initBinding() {
        binding = TagHomeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, together with the intent extras, so these values are already
        // in place while the base class creates the activity.
        mIsRegisterEventBus = true
        tagId = intent.getStringExtra("EXTRAS_TAG_ID")
        tagType = intent.getIntExtra("EXTRAS_TAG_TYPE", 0)
        super.onCreate(savedInstanceState)
        // Registers this page under its tag id. openTag and the crumb navigation look it up, and
        // finish() removes it.
        ContactsModule.getInstance().putActivity(tagId, this)
    }

    /**
     * Order matters: the adapters must exist before initData, because its refreshTagAdapter and
     * loadContactData calls use them.
     */
    override fun afterCreate() {
        System.currentTimeMillis()
        initView()
        setListener()
        initAdapter()
        initData()
        refreshHeader()
        System.currentTimeMillis()
    }

    private fun initView() {

    }

    /**
     * Removing the Realm listeners stops change callbacks from reaching a destroyed activity.
     * Clearing the fields drops the result sets.
     */
    override fun onDestroy() {
        super.onDestroy()
        contactResults?.removeAllChangeListeners()
        tagResults?.removeAllChangeListeners()
        contactResults = null
        tagResults = null
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Runs a reload that was deferred while paused. Stamping lastRefreshTime makes a change that
     * arrives right after resuming wait out the 2 s window.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        if (pendingRefresh) {
            pendingRefresh = false
            lastRefreshTime = System.currentTimeMillis()
            loadContactData()
        }
    }

    /**
     * Unregisters when finishing rather than in onDestroy, so ContactsModule stops routing to this
     * page as soon as it closes.
     */
    override fun finish() {
        super.finish()
        ContactsModule.getInstance().removeActivity(tagId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            // For eventType 10404 only the sub-tag counts are recomputed. The empty callback means
            // the contact list is not reloaded.
            ActionEvent.EventCode.CODE_CONTACT_TAG_REFRESH -> {
                refreshTagAdapter {

                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapter() {
        // Binds one sub-tag cell. tempAllContactList is filled by calculateTagContactCount and is
        // null until that has run for the list shown.
        tagAdapter = object : BaseModuleAdapter<DBContactTag>(R.layout.item_tag_home) {
            override fun mConvert(holder: BaseViewHolder, item: DBContactTag, position: Int) {
                val container = holder.getView<ViewGroup>(R.id.item_view)
                // Cycles through the six styles. For example, position 7 gives 7 % 6 = 1, so the
                // second background and the second icon are used.
                val index = position % tagColors.size

                container.setBackgroundResource(tagColors[index])

                container.foreground = AppCompatResources.getDrawable(this@TagHomeActivity, R.drawable.bg_memory_overlay)

                holder.setImageResource(R.id.iv_dept, deptIcons[index])

                holder.setText(R.id.tv_name, item.name)
                // The count stays blank until the recount has produced a list. An empty list shows
                // "0".
                holder.setText(
                    R.id.tv_count, if (item.tempAllContactList != null) {
                        "${item.tempAllContactList?.size}"
                    } else {
                        ""
                    }
                )
                holder.getView<TextView>(R.id.tv_count).append(" ")

                // If the current user is among the tag's counted contacts, the included label
                // shows and the icon hides, otherwise the reverse. Both branches set both views
                // because holders are recycled.
                var isContains = false
                for (contact in item.tempAllContactList ?: mutableListOf()) {
                    if (contact.contactId == AccountManager.getInstance().getUserId()) {
                        holder.setGone(R.id.tv_you_included, false)
                        holder.setGone(R.id.iv_dept, true)
                        isContains = true
                        break
                    }
                }
                if (!isContains) {
                    holder.setGone(R.id.tv_you_included, true)
                    holder.setGone(R.id.iv_dept, false)
                }
            }
        }.apply {
            // Only the item_view child is clickable, and a tap opens the sub-tag through openTag,
            // which reuses an open page when there is one.
            addChildClickViewIds(R.id.item_view)
            setOnItemChildClickListener { adapter, view, position ->
                val item = tagAdapter.data[position]
                when (view.id) {
                    R.id.item_view -> {
                        openTag(item)
                    }
                }
            }
        }

        binding!!.contactsList.addTouchIntercept()
        // The contact list is a single BindingAdapter whose models list holds every row type. It
        // is stored so handleContactResults and the side bar can read and replace its models.
        contactsAdapter = binding!!.contactsList.linear().setup {
            setupContactList(this@TagHomeActivity, this, it)
        }
    }

    private fun setupContactList(
        activity: TagHomeActivity,
        adapter: BindingAdapter,
        rv: RecyclerView
    ) {
        // buildResultList fills the models in this order: an optional TagsDetailHeader, then
        // GroupIndex entries, then one CommonFooter. Each type maps to its own layout.
        adapter.addType<TagsDetailHeader>(R.layout.layout_tag_home_tags)
        adapter.addType<DBContact>(R.layout.item_contacts_a_contact)
        adapter.addType<CommonFooter>(R.layout.layout_tag_home_footer)
        adapter.addType<GroupIndex>(R.layout.item_group_index)

        adapter.onBind {
            bindItem(activity, this)
        }

        // A tap on a row body opens the contact. A tap on the swipe share button forwards the
        // contact as a card.
        adapter.onFastClick(R.id.view_main) {
            onContactClick(activity, this, it)
        }
        adapter.onFastClick(R.id.ll_item_swip_share) {
            onShareClick(activity, this, it)
        }
    }

    private fun bindItem(
        activity: TagHomeActivity,
        holder: BindingAdapter.BindingViewHolder
    ) {
        // Branches on the type of the object that holder.getModel<Any>() returns. Each branch configures only
        // the views of that row layout.
        when (val item = holder.getModel<Any>()) {
            is TagsDetailHeader -> {
                // The header row hosts the shared tagAdapter in a 2-column grid. With no item
                // animator, list replacements from calculateTagContactCount redraw without
                // animation.
                val rvTags = holder.findView<RecyclerView>(R.id.rv_tags)
                rvTags.setHasFixedSize(true)
                rvTags.layoutManager = GridLayoutManager(activity, 2)
                rvTags.itemAnimator = null
                rvTags.adapter = activity.tagAdapter
            }

            is CommonFooter -> {
                // Counts only the DBContact entries among the adapter's current models, ignoring
                // headers, groups and the footer. A null models list counts as 0.
                val globalUserCount = activity.contactsAdapter.models
                    ?.filterIsInstance<DBContact>()
                    ?.size ?: 0
                holder.findView<View>(R.id.ll_footer_root).setBackgroundResource(R.color.white)

                // The bottom padding is the navigation bar height when GlobalStatusHelper reports
                // it as shown, otherwise the PX_40 dimension.
                val paddingBottom = if (GlobalStatusHelper.INSTANCE.isShowNavBar) NavBarHelper.getNavBarHeight(activity) else activity.resources.getDimensionPixelOffset(R.dimen.PX_40)
                holder.findView<View>(R.id.ll_footer_root).setPaddingBottom(paddingBottom)
                holder.findView<TextView>(R.id.tv_total_count).apply {
                    visibility = setGone(globalUserCount > 0)

                    text = activity.getString(
                        R.string.contacts_a_footer_tip,
                        globalUserCount.toString()
                    )
                }

                // The empty block depends on two things together: no contacts in the models and no
                // sub-tags in tagAdapter.
                holder.findView<LinearLayout>(R.id.ll_contact_empty).visibility = setGone((globalUserCount == 0 && activity.tagAdapter.itemCount == 0))
                holder.findView<TextView>(R.id.tv_contact_empty).text = activity.getString(R.string.contacts_no_contacts_here)
                ImageLoader.loadImage(activity, R.drawable.contacts_tag_home_empty, holder.findView<ImageView>(R.id.iv_contact_empty), 1)


            }

            is GroupIndex -> {
                val tvLetter = holder.findView<TextView>(R.id.tv_region_index)
                tvLetter.text = item.title
                val params = tvLetter.layoutParams as FrameLayout.LayoutParams
                tvLetter.typeface = Typeface.DEFAULT
                // 设置首字母背景
                tvLetter.setBackgroundResource(R.color.white)
                // 设置字体颜色
                tvLetter.setTextColor(ContextCompat.getColor(activity, R.color.contact_group_txt))

                // An empty title hides the letter and shrinks the row to 1 px, so groups with a
                // blank columnName keep only a hairline. Any other title gets the PX_58 height.
                tvLetter.visibility = if (item.title.length > 0) View.VISIBLE else View.INVISIBLE
                params.height = if (!TextUtils.isEmpty(item.title)) {
                    activity.resources.getDimensionPixelOffset(R.dimen.PX_58)
                } else {
                    1
                }
                params.gravity = Gravity.BOTTOM
                tvLetter.layoutParams = params
            }

            is IContact -> {
                // Assumes every IContact model is a DBContact. Any other IContact would throw a
                // ClassCastException here.
                item as DBContact
                val isMoman = item.isMoman()
                // The share button's visibility depends on whether the contact is a single chat or
                // isMoman(). The delete button is always given setGone(false).
                holder.findView<LinearLayout>(R.id.ll_item_swip_share).visibility = setGone(item.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode || isMoman)
                holder.findView<LinearLayout>(R.id.ll_item_swip_del).visibility = setGone(false)
                val tvUserName =
                    holder.findView<TextView>(R.id.tv_name)
                val tvRemark = holder.findView<TextView>(R.id.tv_remark)
                val ivHead =
                    holder.findView<CombineImageLayout>(R.id.iv_head)
                ivHead.setGroup(false)
                val contactsModule = ContactsModule.getInstance()
                ivHead.setUrls(contactsModule.getAvatarUrlBean(item))
                tvUserName.text = item.getShowGroupName(context = holder.context)

                // In last-seen sort the second line shows last-seen text, in the other sorts the
                // remark text. A blank result hides the line.
                var remarkName = if (activity.sortType == ContactSortTypeEnum.PRIORITY_LAST_SEEN) {
                    contactsModule.getOnlineStatusText(activity, item)
                } else {
                    contactsModule.getDisplayTitle(activity, item)
                }
                tvRemark.text = remarkName
                tvRemark.visibility = setGone(!remarkName.isNullOrBlank())
                holder.findView<View>(R.id.iv_advisor).visibility = setGone(item.isEnableAdvisor)
            }
        }
    }

    private fun onContactClick(
        activity: TagHomeActivity,
        holder: BindingAdapter.BindingViewHolder,
        position: Int
    ) {
        // A second double-click guard on top of onFastClick, so rapid taps open at most one
        // screen.
        if (DoubleUtils.isFastDoubleClick()) return
        when (val item = holder.getModel<Any>()) {
            is DBContact -> {
                activity.openContact(item)
            }
        }
    }

    private fun onShareClick(
        activity: TagHomeActivity,
        holder: BindingAdapter.BindingViewHolder,
        position: Int
    ) {
        when (val item = holder.getModel<Any>()) {
            is DBContact -> {
                activity.forwardContactCard(item)
            }
        }
    }

    /**
     * Returns to an existing page for the tag instead of starting a duplicate. Otherwise it
     * launches a new page with the sub-tag's own type.
     */
    private fun openTag(tag: DBContactTag) {
        if (ContactsModule.getInstance().containsActivity(tag.tagId)) {
            ContactsModule.getInstance().finishActivitiesByTag(tag.tagId)
            return
        }
        start(this, tag.tagId, tag.type)
    }

    private fun openContact(model: DBContact) {
        // Routes by taskType. Organization and platform chats need a non-null contactId. Bots and
        // the user's own single chat open chat info on TIMELINE_CHAT_INFO_C. Other single users
        // open their detail page, and unknown types show an update toast.
        when (model.taskType) {
            TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode, TaskTypeEnum.TASK_PLATFORM.taskTypeCode -> {
                model.contactId?.let {
                    chatToInfo(
                        relatedId = it,
                        taskType = model.taskType,
                        title = model.getShowGroupName(context = this)
                    )
                }
            }

            TaskTypeEnum.TASK_BOT.taskTypeCode -> {
                chatToInfo(
                    relatedId = model.contactId.orEmpty(),
                    taskType = TaskTypeEnum.TASK_BOT.taskTypeCode,
                    title = model.alias.orStr(model.name),
                    timelineStatusEnum = TimelineStatusEnum.TIMELINE_CHAT_INFO_C
                )
            }

            TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode -> {
                if (model.isMySelf()) {
                    chatToInfo(
                        relatedId = model.contactId.orEmpty(),
                        taskType = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                        title = model.alias.orStr(model.name),
                        timelineStatusEnum = TimelineStatusEnum.TIMELINE_CHAT_INFO_C
                    )
                } else {
                    UsersDetailActivity.Launcher.launch(this, model.contactId.orEmpty())
                }
            }

            TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                // If getShowGroupName yields null, the `?: return` leaves openContact without
                // opening anything.
                chatToInfo(
                    relatedId = model.contactId.orEmpty(),
                    taskType = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                    timelineStatusEnum = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    title = model.getShowGroupName(context = this) ?: return
                )
            }

            else -> showToast(R.string.toast_please_update_version)
        }
    }

    /**
     * Closes any open swipe menu first, so the row does not stay swiped behind the dialog. The
     * card name is the alias, falling back to the name and then to an empty string.
     */
    fun forwardContactCard(contact: DBContact) {
        SwipeMenuView.getViewCache()?.close()

        val checkData = ForwardBean()
        checkData.fullName = contact.alias.orStr(contact.name) ?: ""
        checkData.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_CARD
        checkData.userId = contact.contactId
        checkData.deviceId = DeviceIdProvider.getDeviceId(this)
        mSelectChatsDialog.showForward(checkData)
    }

    /**
     * Does nothing if no system contact exists for broadcast messages. The chat is opened with
     * this page's tagId and without closing this page.
     */
    private fun openBroadcastChat() {
        val systemType = SystemTypeEnum.BROADCAST_MESSAGES
        val broadcastContact = DBManager.getDBContactBySystem(systemType) ?: return
        val contactId = broadcastContact.contactId ?: ""
        chatToInfo(
            ChatInfoData(
                contactId,
                TaskTypeEnum.TASK_CHAT_ORGANIZATION,
                name = getString(systemType.typeStr),
                groupName = getString(systemType.typeStr),
                systemType = systemType.typeCode,
                tagId = tagId
            )
        )
    }

    /**
     * Registers the Realm listeners, then restores the saved sort type. The default is the
     * last-seen code, kept as a string. The side bar is shown only for name sort, and the tag grid
     * is refreshed before the first contact load.
     */
    private fun initData() {
        initContactResults()
        initTagResults()

        val sortTypeValue = DBManager.getSetting("setting_contact_a_sort_type", ContactSortTypeEnum.PRIORITY_LAST_SEEN.typeCode.toString())
        if (!TextUtils.isEmpty(sortTypeValue)) {
            sortType = ContactSortTypeEnum.Companion.getContactSortTypeEnum(sortTypeValue)
            binding!!.friendSideBar.visibility = setGone(sortType == ContactSortTypeEnum.NAME)
        }
        refreshTagAdapter {
            loadContactData()
        }
    }

    /**
     * An alias for the lazy selectChatsDialog, so the dialog is still built only on first use.
     */
    private val mSelectChatsDialog: SelectChatsDialog
        get() = selectChatsDialog

    private fun setListener() {
        with(binding!!) {
            titleBar.setOnClickBack {
                this@TagHomeActivity.finish()
            }
            broadcastMessageLayout.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                this@TagHomeActivity.openBroadcastChat()
            }

            // If the tag's official group is active (status 1), this opens that group's chat.
            // Otherwise the official-group dialog opens, and when it completes the label is set
            // and allGroupsLayout's visibility follows whether the current user belongs to the
            // tag.
            allGroupsLayout.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                val currentTag = DBManager.getContactTag(tagId) ?: return@setOnClickListener
                if (currentTag.officialGroupStatus == 1) {
                    val contact = DBManager.getDBContactById(currentTag.officialGroupId) ?: return@setOnClickListener
                    chatToInfo(
                        relatedId = contact.contactId ?: return@setOnClickListener,
                        taskType = contact.taskType,
                        title = contact.getShowGroupName(context = this@TagHomeActivity)
                    )
                } else {
                    val actionDialog = getCommonGroupsDialog()
                    actionDialog.showWithCallback(currentTag) {
                        with(binding!!) {
                            officialGroupText.text = getString(R.string.contacts_official_group)
                            val tag = DBManager.getContactTag(tagId)
                            if (tag != null) {
                                allGroupsLayout.visibility = setGone(DBContactsManage.isExistTagByMyUser(tagId ?: ""))
                            }
                        }
                    }
                }
                val members = DBContactsManage.getContacts(isFilterMySelf = false, tagId = tagId)
                Logger.info("currentTagMembers:", members?.size?.toString())
            }

            sortIcon.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                // Places the popup just below the sort row in screen coordinates. For example, a
                // row at y = 200 with height 48 and a 24 px status bar gives 272.
                val y = sortLayout.y.toInt() + sortLayout.height + GlobalStatusHelper.INSTANCE.getStatusBarH(this@TagHomeActivity)
                showSortPopup(y, it)
            }

            officialGroupText.setOnClickListener {
                // A tap on officialGroupText behaves as a tap on allGroupsLayout.
                allGroupsLayout.performClick()
            }

            searchInclude.root.setOnClickListener {
                if (ClickGuard.isFastClick()) return@setOnClickListener
                GlobalSearchActivity.SearchIntentHelper.start(
                    context = this@TagHomeActivity,
                    searchTypeEnum = GlobalSearchTypeEnum.GLOBAL_SEARCH_CONTACTS,
                    isFromContacts = true,
                    tagId = tagId
                )
            }

            // "↑" jumps to the top. Any other letter scrolls to the first GroupIndex with that
            // exact title. headerCount is added because the models index does not include the
            // adapter's headers.
            binding!!.friendSideBar.setOnTouchingLetterChangedListener {
                if (it == "↑") {
                    binding!!.contactsList.scrollToPosition(0)
                    return@setOnTouchingLetterChangedListener
                }
                val models = contactsAdapter.models ?: return@setOnTouchingLetterChangedListener
                models.forEachIndexed { index, any ->
                    if (any is GroupIndex) {
                        val str = any.title
                        if (it == str) {
                            val layoutManager = binding!!.contactsList.layoutManager as LinearLayoutManager
                            layoutManager.scrollToPositionWithOffset(index + contactsAdapter.headerCount, 0)
                            return@setOnTouchingLetterChangedListener
                        }
                    }
                }
            }
        }
    }

    private fun showSortPopup(y: Int, anchorView: View) {
        if (isFinishing) {
            return
        }
        // The callback gets the chosen label and compares it with the resource strings. An
        // unmatched label leaves sortType unchanged, but the side bar still follows whether the
        // label equals the name option.
        popup.showPopup(top = y, selectedItem = getString(sortType.nameResId), parent = anchorView) {
            when {
                it == getString(R.string.contacts_by_last_seen) -> {
                    sortType = ContactSortTypeEnum.PRIORITY_LAST_SEEN
                }

                it == getString(R.string.contacts_name) -> {
                    sortType = ContactSortTypeEnum.NAME
                }

                it == getString(R.string.contacts_recently_used) -> {
                    sortType = ContactSortTypeEnum.RECENTLY_USED
                }
            }
            binding!!.friendSideBar.visibility = setGone(it == getString(R.string.contacts_name))
            // Passes false to skip the tag recount, since sorting does not change tag membership.
            // The choice is persisted right after starting the reload.
            loadContactData(false)
            DBManager.addOrUpdateSetting("setting_contact_a_sort_type", sortType.typeCode.toString())
            // Scrolls to the top after 500 ms, giving the reload time to replace the list. The
            // scroll is skipped if the page is finishing by then.
            binding!!.contentRoot.postDelayed({
                if (isFinishing) {
                    return@postDelayed
                }
                binding!!.contactsList.scrollToPosition(0)
            }, 500L)
        }
    }

    private fun getCommonGroupsDialog(): OfficialGroupDialog {
        return actionSheet
    }

    /**
     * This query only serves as a change trigger. The rows shown come from
     * ContactsModule.getSortedContacts in loadContactData.
     */
    private fun initContactResults() {
        contactResults = DBContactsManage.getContactsRealmResults(
            tagId = tagId,
            sortType = ContactSortTypeEnum.RECENTLY_USED,
            isFilterMySelf = false,
            isFilterMoman = false,
            isShowSubTag = true
        )?.also {
            it.addChangeListener { _ ->
                onContactsChanged()
            }
        }
    }

    // Reload at most once every 2 s while resumed; otherwise defer the reload to onResume
    private fun onContactsChanged() {
        // Example: a change 1500 ms after the last reload only sets pendingRefresh. There is no
        // timer, so the deferred reload waits for the next change that passes this check or for
        // the next onResume.
        val outerTimeDiff = System.currentTimeMillis() - lastRefreshTime
        if (outerTimeDiff >= 2000 && isResumed) {
            pendingRefresh = false
            lastRefreshTime = System.currentTimeMillis()
            loadContactData()
        } else {
            pendingRefresh = true
        }
    }

    /**
     * A change in the tag results recounts the grid without reloading contacts. tagList is read
     * once here and is not refreshed by later changes.
     */
    private fun initTagResults() {
        tagResults = DBContactsManage.getContactTagRealmResult(tagId)?.also { results ->
            results.addChangeListener { _ ->
                onTagsChanged()
            }
        }
        tagList = DBContactsManage.getContactTags(tagId)
    }

    private fun onTagsChanged() {
        refreshTagAdapter { }
    }

    // -----------------------------------------------------------------------
    // 数据加载
    // -----------------------------------------------------------------------

    fun loadContactData(isLoadTags: Boolean = true) {
        // Skipped while finishing. When isLoadTags is true, the grid is recounted before the
        // contact query starts.
        if (isFinishing) {
            return
        }
        Logger.debug("TagHomeActivity", "loadContactData")
        if (isLoadTags) {
            refreshTagAdapter {  }
        }

        // The query runs on the IO dispatcher, and collection happens on the main thread, where
        // views may be touched. lifecycleScope cancels the work when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                val contactsTempA =
                    ContactsModule.getInstance().loadContactList(this@TagHomeActivity, tagId, sortType, true, false, true, true)
                // toList() emits a plain List built from the sorted result, which is what
                // handleContactResults takes.
                emit(contactsTempA.toList())
            }.flowOn(Dispatchers.IO)
                .collect {
                    handleContactResults(it)
                }
        }
    }

    private fun handleContactResults(list: List<DBContact>) {
        if (isFinishing) {
            return
        }
        // With no contacts, the broadcast row is disabled and the admins text and all-groups row
        // are dimmed to 40% opacity.
        val emptyDisplay = list.isEmpty()
        with(binding!!) {
            broadcastMessageLayout.isEnabled = !emptyDisplay
            broadcastMessageText.alpha = if (emptyDisplay) 0.4f else 1f
            allGroupsLayout.alpha = if (emptyDisplay) 0.4f else 1f
        }
        // Name sort first orders the contacts with ContactSortUtil and then groups them by
        // initial. Every other sort keeps the query order and groups by columnName.
        val dataList = when {
            sortType == ContactSortTypeEnum.NAME -> {
                val groupList = ContactSortUtil.sortByName(list)
                buildNameItems(groupList)
            }

            else -> {
                buildPriorityItems(list)
            }
        }
        binding!!.friendSideBar.visibility = setGone(sortType == ContactSortTypeEnum.NAME)
        // Assigning models replaces the whole list. The footer's count is computed from these
        // models when it binds.
        contactsAdapter.models = dataList
    }


    // -----------------------------------------------------------------------
    // 标签 Adapter 刷新
    // -----------------------------------------------------------------------

    fun refreshTagAdapter(callBack: () -> Unit) {
        // Seeds the grid with the tagList snapshot only while it is empty, so cells can show
        // before counts exist. The callback runs at once, before the asynchronous recount
        // finishes.
        if (isFinishing) {
            return
        }
        if (tagAdapter.itemCount == 0) {
            tagAdapter.setList(tagList)
        }
        calculateTagContactCount()
        callBack.invoke()
    }

    /**
     * For each sub-tag, collects the single-chat contacts that belong to it directly or through
     * any descendant tag, deduplicated by contactId. It then replaces the grid list with these
     * tags.
     */
    fun calculateTagContactCount() {
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                val tStartTime = System.currentTimeMillis()

                // All active single-chat contacts, with bots and closed accounts filtered out.
                // Each contact's departmentIds holds the tag ids it belongs to.
                val allContacts = DBContactsManage.getContacts(
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    false,
                    sortType = ContactSortTypeEnum.RECENTLY_USED,
                    isFilterMoman = true
                )

                val contactTags = DBContactsManage.getContactTags(tagId)
                // 1. 预初始化所有标签的临时列表
                contactTags.forEach { tag ->
                    tag.tempAllContactList = mutableListOf()
                    // Each tag's descendant ids are cached here, so the inner loop does not query
                    // the database once per contact.
                    tag.subTagList = DBContactsManage.getContactTagAllSub(tag.tagId)
                }

                // Example: sub-tags A, whose descendants include B, and C. A contact with
                // departmentIds [B] is not a direct match, so it is added to A through the
                // descendant check. A contact with [A, B] is added to A once, because the
                // contactId check stops the second add.
                allContacts?.forEach { contact ->
                    // 声明：departmentIds 是 List<String>?
                    val departmentIds = contact.departmentIds ?: return@forEach

                    // 3. 遍历 String 类型的 departmentIds
                    departmentIds.forEach { destTagId ->

                        // 3.1 直接包含判定
                        val directMatchTag = contactTags.find { it.tagId == destTagId }
                        if (directMatchTag != null) {
                            // tempAllContactList was just set to a non-null list, so `== false`
                            // here means the contact is not yet present.
                            if (directMatchTag.tempAllContactList?.any { it.contactId == contact.contactId } == false) {
                                directMatchTag.tempAllContactList?.add(contact)
                            }
                            // Because of this return, a direct match never also credits ancestor
                            // tags for the same id.
                            return@forEach // 找到即跳出当前 destTagId 的循环
                        }

                        // 3.2 子标签识别逻辑
                        contactTags.forEach { parentTag ->

                            // 使用缓存的 subTagList 进行判定
                            val isDescendant = parentTag.subTagList?.any { it == destTagId } ?: false

                            // The same id may appear in several tags' descendant lists, and the
                            // contact is then counted in each of them.
                            if (isDescendant) {
                                // 如果是后代标签，且该联系人还没被加入到这个父标签列表中
                                if (parentTag.tempAllContactList?.any { it.contactId == contact.contactId } == false) {
                                    parentTag.tempAllContactList?.add(contact)
                                }
                            }
                        }
                    }
                }

                Logger.debug(
                    "TagHomeActivity",
                    "getTagContactCount runTime:${System.currentTimeMillis() - tStartTime}ms"
                )

                // The emitted tags carry the filled tempAllContactList and subTagList that
                // mConvert reads.
                emit(contactTags)
            }.flowOn(Dispatchers.IO).collect {
                // Replacing the list makes every cell rebind with the new counts.
                tagAdapter.setList(it)
            }
        }
    }

    /**
     * Merges only consecutive contacts that share a columnName. For example, [Today, Today, Week,
     * Today] gives three groups. Contacts after the first in a group get isShowTopLine = true.
     */
    private fun buildPriorityItems(list: List<DBContact>?): List<Any> {
        val groupIndexList = mutableListOf<GroupIndex>()
        list?.forEachIndexed { index, contact ->
            val last = contact.columnName.orEmpty()
            if (groupIndexList.isNotEmpty() && last == groupIndexList.last().title) {
                contact.isShowTopLine = true
                groupIndexList.last().indexList.add(contact)
            } else {
                addContactToGroup(groupIndexList, contact)
            }
        }
        return buildResultList(groupIndexList)
    }

    /**
     * The key is the first character of pinyinSort, upper-cased, or "#" when that is not a single
     * ASCII letter or pinyinSort is null. For example, "zhang" and "zhao" both key to "Z" and share one group.
     */
    private fun buildNameItems(list: List<DBContact>?): List<Any> {
        val groupIndexList = mutableListOf<GroupIndex>()
        list?.forEachIndexed { index, contact ->
            val last = contact.pinyinSort?.firstOrNull()?.toString()?.uppercase().orEmpty()
                .let { if (it.matches(Regex("[a-zA-Z]"))) it else "#" }
            if (groupIndexList.isNotEmpty() && last == groupIndexList.last().title) {
                contact.isShowTopLine = true
                groupIndexList.last().indexList.add(contact)
            } else {
                addLetterGroup(groupIndexList, last, contact)
            }
        }
        // Rebuilds the side bar from the group titles in list order, so it lists only the letters
        // that have contacts.
        binding!!.friendSideBar.setTextView(binding!!.sideBarDialogText)
        binding!!.friendSideBar.setIndexItems(*groupIndexList.map { it.title }.toTypedArray())
        return buildResultList(groupIndexList)
    }

    /**
     * The header is added only when the tag results are non-empty. The footer is always added, so
     * the list is never empty and can show the empty state.
     */
    private fun buildResultList(groupIndexList: MutableList<GroupIndex>): MutableList<Any> {
        val resultList = mutableListOf<Any>()
        if (tagResults?.isNotEmpty() == true) {
            resultList.add(TagsDetailHeader())
        }
        if (groupIndexList.isNotEmpty()) {
            resultList.addAll(groupIndexList)
        }
        val footer = CommonFooter()
        resultList.add(footer)
        return resultList
    }

    private fun addContactToGroup(
        groupIndexList: MutableList<GroupIndex>,
        contact: DBContact,
    ) {
        val groupIndex = GroupIndex()
        groupIndex.title = contact.columnName.orEmpty()
        contact.isShowTopLine = false
        groupIndex.indexList.add(contact)
        groupIndexList.add(groupIndex)
    }

    private fun addLetterGroup(
        groupIndexList: MutableList<GroupIndex>,
        last: String,
        contact: DBContact,
    ) {
        val groupIndex = GroupIndex()
        // Only a single ASCII letter becomes a title. Any other key, including an empty one,
        // becomes "#".
        groupIndex.title = if (last.matches(Regex("[a-zA-Z]"))) last else "#"
        contact.isShowTopLine = false
        groupIndex.indexList.add(contact)
        groupIndexList.add(groupIndex)
    }

    /**
     * tagCrumbsView gets setGone(false) at the start and setGone(true) at the end. In between, the
     * title, the crumbs and the official-group entry are set.
     */
    fun refreshHeader() {
        with(binding!!) {
            tagCrumbsView.visibility = setGone(false)
            when {
                // For the id "tag_4", the title comes from R.string.org_tag_unclassified and the
                // crumbs show only the root.
                tagId == "tag_4" -> {
                    titleBar.setTitleText(R.string.org_tag_unclassified)
                    tagCrumbsView.post {
                        tagCrumbsView.showRoot()
                    }
                }

                else -> {
                    DBManager.getContactTag(tagId)?.let { dbContactTag ->
                        val isBot = dbContactTag.officialGroupStatus == 1
                        val isAdmin = DBOrganizationManager.getCurrentOrg().isAdmin()
                        var showEdit = false
                        if (isBot) {
                            showEdit = DBContactsManage.isExistTagByMyUser(tagId.orEmpty())
                        } else {
                            if (isAdmin) {
                                showEdit = true
                            }
                        }
                        allGroupsLayout.visibility = setGone(showEdit)
                        val members = DBContactsManage.getContacts(isFilterMySelf = false, tagId = tagId)
                        Logger.info("currentTagMembers:", members?.size?.toString())
                        // A tag with no members overrides the visibility chosen above with
                        // setGone(false).
                        if ((members?.size ?: 0) <= 0) allGroupsLayout.visibility = setGone(false)

                        if (showEdit) {
                            officialGroupText.setText(
                                if (isBot) R.string.contacts_official_group else R.string.enable_official_group
                            )
                        }

                        titleBar.setTitleText(dbContactTag.name)
                        // Posted to the view's message queue, so the crumbs update after this
                        // method returns.
                        tagCrumbsView.post {
                            tagCrumbsView.setCurrentTag(dbContactTag)
                        }
                    }
                }
            }
            // Tapping the root crumb closes every registered tag page and then this one. Any other
            // crumb opens or returns to that tag's page.
            binding!!.tagCrumbsView.setOnNavClickListener {
                Logger.info("TagHomeActivity", "tag:${it.name}")
                when {
                    it.isRoot -> {
                        ContactsModule.getInstance().finishAllActivities()
                        finish()
                    }

                    else -> openTag(it)
                }
            }
            tagCrumbsView.visibility = setGone(true)
        }
    }
}
