/*
 * Shows contacts in a RecyclerView, optionally limited to one tag, grouped either by each
 * contact's columnName or by A–Z pinyin initial, with a footer that shows the count or an empty
 * state. A live Realm query acts only as a change trigger: its listener calls loadContactData.
 * That call is throttled by lastLoadTime, and a skipped change is flagged in needReload and
 * applied in onResume. loadContactData loads the list on the IO dispatcher, groups it according to
 * sortType on the main thread, and replaces the adapter models. In select mode, a tap either opens
 * a contact-card forward preview for sessionId or returns the contact id to the host activity;
 * otherwise it routes to a chat-info or user-detail screen by task type. newInstance packs the
 * arguments, and afterCreate reads them back before setListener, initAdapter and initData run in
 * that order.
 */
package com.dorridor.npc.ui.contacts.tab

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.luck.picture.lib.tools.DoubleUtils
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import com.dorridor.npc.api.bean.model.msg.MsgAppReplyInfo
import com.dorridor.npc.api.bean.req.ForwardReq
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.interfaces.IContact
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.CommonFooter
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.generateLocalFilePath
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isMoman
import com.dorridor.npc.extension.isMySelf
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.ui.contacts.detail.UsersDetailActivity
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.ContactSortUtil
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.search.SearchContactTask
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.ForwardPreviewDialog
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.SortOptionPopup
import listener.OnForwardSuccessListener
import loading.showLoadingDialog
import app.binding.ContactsFriendsBinding
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.language.LanguageUtils
import navbar.NavBarHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通讯录 - 好友列表
 */
class ContactsFragment : BaseFragmentBinding<ContactsFriendsBinding>() {
    /**
     * Assigned in initAdapter. loadContactData, onSearchTextChanged and onLetterTouched all use
     * it, so none of them may run before initAdapter; afterCreate guarantees that order.
     */
    private lateinit var contactsAdapter: BindingAdapter
    /**
     * Holds the ungrouped list from the last completed load. Search runs over a copy of it, and
     * clearing the search regroups it, so search only sees contacts present at the last load.
     */
    private var contactList: MutableList<DBContact> = mutableListOf()

    /**
     * Drives both the Realm query ordering in queryContacts and the grouping branch in
     * loadContactData. initData may replace it from the saved setting, and onSortTypeSelected
     * changes and persists it.
     */
    private var sortType = ContactSortTypeEnum.PRIORITY_LAST_SEEN
    private var tagId: String? = null
    /**
     * afterCreate overwrites this with the argument, defaulting to 0, so 3 only survives when the
     * fragment has no arguments. When it is 4, queries use the fixed id "tag_4" instead of tagId.
     */
    private var tagType = 3
    /**
     * Set by onSearchTextChanged. It is the keyword highlightText marks. Contact rows use search
     * rendering only in select mode while this is non-empty.
     */
    private var searchStr: String? = null
    private var sessionId: String? = null
    private var sessionType: Int? = null
    /**
     * When true: taps forward or return the contact, the double-click guard is skipped, initData
     * forces NAME sorting, and the footer leaves the empty-state views alone.
     */
    private var isSelectMode = false
    private var isHideOperator = false
    private var replyMsgId: String? = null

    /**
     * Created on the first showSortPopup. It anchors to rlRoot, so binding must be non-null at
     * that moment.
     */
    private val popWindow by lazy {
        SortOptionPopup(activity as BaseActivity, binding!!.root)
    }
    private val mForwardPreviewDialog by lazy {
        ForwardPreviewDialog(activity as BaseActivity)
    }

    var appReplyInfo: MsgAppReplyInfo? = null

    /**
     * After a forward started from a row's swipe share action succeeds, the list is reloaded so
     * the contacts reflect any change the forward caused.
     */
    private val mSelectChatsDialog by lazy {
        SelectChatsDialog(activity as BaseActivity).apply {
            setOnForwardSuccessListener(object : OnForwardSuccessListener {
                override fun onForwardSuccess(sessionIds: List<String>, id: String) {
                    loadContactData()
                }
            })
        }
    }

    private val mSearchUtil by lazy {
        SearchContactTask()
    }

    /**
     * Kept as a field so the change listener stays attached to a referenced result set.
     * observeContacts detaches the old one before replacing it, and onDestroyView clears it.
     */
    private var tagResults: RealmResults<DBContact>? = null

    /**
     * Time the last load started; onContactsChanged compares against it to throttle reloads to at
     * most one per 3000 ms.
     */
    private var lastLoadTime = 0L
    /**
     * Set when a change notification was skipped. onResume or the sync callback clears it.
     */
    private var needReload = false
    /**
     * Mirrors onResume/onPause, so change notifications that arrive while the fragment is paused
     * are deferred.
     */
    private var isResumed = false

    override var mIsRegisterEventBus: Boolean = true

    override fun afterCreate(savedInstanceState: Bundle?) {
        // Arguments are read before any setup, so the adapter and the first load see the final
        // mode flags. sessionType becomes 0 when newInstance got null, because getInt falls back
        // to its default for an absent key.
        arguments?.let {
            tagType = it.getInt("EXTRAS_TAG_TYPE", 0)
            tagId = it.getString("EXTRAS_TAG_ID")
            isSelectMode = it.getBoolean("EXTRAS_IS_SELECT")
            sessionId = it.getString("EXTRAS_SESSION_ID")
            sessionType = it.getInt("EXTRAS_SESSION_TYPE", 0)
            replyMsgId = it.getString("EXTRAS_REPLY_MSG_ID")
            isHideOperator = it.getBoolean("EXTRAS_IS_HIDE_OPERATOR")
            // API 33 and later use the typed getSerializable overload. Older releases use the
            // untyped one with a safe cast, which yields null for an absent or differently typed
            // value.
            appReplyInfo = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("EXTRAS_APP_REPLY_INFO", MsgAppReplyInfo::class.java)
            } else {
                it.getSerializable("EXTRAS_APP_REPLY_INFO") as? MsgAppReplyInfo
            }
        }
        // The adapter must exist before initData starts observeContacts, because the load it
        // triggers ends by writing contactsAdapter.models.
        setListener()
        initAdapter()
        initData()
    }

    override fun initBinding() {
        binding = ContactsFriendsBinding.inflate(layoutInflater)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapter() {
        binding!!.contactsList.addTouchIntercept()
        val rv = binding!!.contactsList

        // The models later assigned are the lists built by the grouping methods: GroupIndex
        // headers, each holding its DBContact rows in indexList, followed by one trailing
        // CommonFooter.
        contactsAdapter = rv.linear().setup {
            // DBContact → 联系人列表项
            addType<DBContact>(R.layout.item_contacts_a_contact)
            // CommonFooter → 底部页脚
            addType<CommonFooter>(R.layout.footer_contact_a)
            // GroupIndex → 首字母分组标题
            addType<GroupIndex>(R.layout.item_group_index)

            onBind {
                when (val item = getModel<Any>()) {
                    is CommonFooter -> {
                        // Counts the DBContact objects that sit directly in the adapter's models;
                        // a null models list counts as 0. The same size decides whether the total
                        // label or the empty-state block is shown.
                        val size = contactsAdapter.models?.filterIsInstance<DBContact>()?.size ?: 0
                        findView<View>(R.id.ll_footer_root).setBackgroundResource(R.color.white)
                        // Uses the navigation bar height as bottom padding when the bar is shown,
                        // so the footer clears it; otherwise uses the fixed PX_40 dimension.
                        val paddingBottom = if (GlobalStatusHelper.INSTANCE.isShowNavBar) {
                            NavBarHelper.getNavigationBarHeight(activity)
                        } else {
                            resources.getDimensionPixelOffset(R.dimen.PX_40)
                        }
                        findView<View>(R.id.ll_footer_root).setPaddingBottom(paddingBottom)
                        findView<TextView>(R.id.tv_total_count).apply {
                            visibility = setGone(size > 0)
                            text = getString(R.string.contacts_a_footer_tip, size.toString())
                        }
                        // The empty-state block is only updated outside select mode; in select
                        // mode its views keep their layout defaults.
                        if (!isSelectMode) {
                            findView<LinearLayout>(R.id.ll_contact_empty).visibility =
                                setGone(size == 0)
                            var tabName: String? = null
                            val contactTag = DBManager.getContactTag(tagId)
                            if (contactTag != null) {
                                tabName = contactTag.name
                            }
                            val emptyRes = R.drawable.ic_tag_empty_contacts
                            val emptyText = getString(R.string.contacts_no_contacts_here)
                            findView<TextView>(R.id.tv_contact_empty).text = emptyText
                            findView<ImageView>(R.id.iv_contact_empty).setImageResource(emptyRes)
                        }
                    }

                    is GroupIndex -> {
                        val tvRegionIndex = findView<TextView>(R.id.tv_region_index)
                        tvRegionIndex.text = item.title
                        // The cast assumes tv_region_index sits directly inside a FrameLayout in
                        // item_group_index; any other parent type throws ClassCastException.
                        val lp = tvRegionIndex.layoutParams as FrameLayout.LayoutParams
                        tvRegionIndex.typeface = Typeface.DEFAULT
                        tvRegionIndex.setBackgroundResource(R.color.white)
                        val colorResId = R.color.contact_group_txt
                        tvRegionIndex.setTextColor(ContextCompat.getColor(requireActivity(), colorResId))
                        // groupByPriority can produce an empty title when columnName is null or
                        // empty. Such a header stays INVISIBLE and 1 px tall, so it shows no label
                        // but still occupies a row. For example, a contact with columnName null
                        // gets a hidden 1 px header above it.
                        tvRegionIndex.visibility =
                            if (item.title.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                        lp.height = if (!TextUtils.isEmpty(item.title)) {
                            resources.getDimensionPixelOffset(R.dimen.PX_58)
                        } else {
                            1
                        }
                        lp.gravity = Gravity.BOTTOM
                        tvRegionIndex.layoutParams = lp
                    }

                    is IContact -> {
                        // The match is on IContact, but the cast needs DBContact, which is the
                        // only contact type registered with addType.
                        val data = item as DBContact
                        val isMoman = data.isMoman()
                        // Share-action visibility depends on the contact being a single-chat
                        // contact or moman. The delete action's visibility is computed from false
                        // on every bind.
                        findView<LinearLayout>(R.id.ll_item_swip_share).visibility =
                            setGone(data.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode || isMoman)
                        findView<LinearLayout>(R.id.ll_item_swip_del).visibility =
                            setGone(false)
                        val tvName = findView<TextView>(R.id.tv_name)
                        val tvRemark = findView<TextView>(R.id.tv_remark)
                        findView<TextView>(R.id.tv_moman_tag).visibility = setGone(isMoman)
                        findView<View>(R.id.iv_advisor).visibility = setGone(data.isEnableAdvisor)
                        val headImg = findView<CombineImageLayout>(R.id.iv_head)
                        // Treats isUnRegistered == 0 as registered; setGroup(false) because every
                        // row here is an individual contact.
                        headImg.setRegistered(data.isUnRegistered == 0)
                        headImg.setGroup(false)
                        headImg.setUrls(ContactsModule.getInstance().getAvatarUrlBean(item))
                        // Outside select mode this branch always runs, so search highlighting
                        // never applies there even if searchStr is set. The remark shows online
                        // status under PRIORITY_LAST_SEEN and the sort-time text under other sort
                        // types, and is hidden when blank.
                        if (!isSelectMode || searchStr.isNullOrEmpty()) {
                            tvName.text = data.getShowGroupName(context = context)
                            val remarkText = if (sortType == ContactSortTypeEnum.PRIORITY_LAST_SEEN) {
                                ContactsModule.getInstance().getOnlineStatusText(
                                    requireContext(),
                                    data
                                )
                            } else {
                                ContactsModule.getInstance().buildTimeLabel(
                                    requireContext(),
                                    data, sortType
                                )
                            }
                            tvRemark.text = remarkText
                            tvRemark.visibility = setGone(!remarkText.isNullOrBlank())
                        } else {
                            setSearchHighlight(data, tvName, tvRemark)
                        }
                    }
                }
            }

            onFastClick(R.id.view_main) {
                // Outside select mode a quick second tap is dropped via DoubleUtils; in select
                // mode every tap reaches the branch below.
                if (!isSelectMode && DoubleUtils.isFastDoubleClick()) {
                    return@onFastClick
                }
                when (val item = getModel<Any>()) {
                    is DBContact -> {
                        // With a sessionId, the contact card is previewed for forwarding into that
                        // session. Without one, the contact id is returned as EXTRAS_SESSION_ID
                        // with RESULT_OK and the host activity is finished.
                        if (isSelectMode) {
                            if (!sessionId.isNullOrEmpty()) {
                                showForwardPreview(item)
                            } else {
                                val intent = Intent().apply {
                                    putExtra("EXTRAS_SESSION_ID", item.contactId)
                                }
                                activity?.setResult(Activity.RESULT_OK, intent)
                                activity?.finish()
                            }
                        } else {
                            openContactDetail(item)
                        }
                    }
                }
            }

            // The swipe share action opens the chat picker for this contact's card; it applies to
            // DBContact rows only.
            onFastClick(R.id.ll_item_swip_share) {
                when (val item = getModel<Any>()) {
                    is DBContact -> {
                        forwardContactCard(item)
                    }
                }
            }
        }
    }

    private fun initData() {
        // Starts a contact refresh whose callback reloads the list only when it reports
        // needUpdate. Meanwhile observeContacts below loads from the local data right away.
        ContactsModule.getInstance().checkUpdateOnlineTime(true, getSortCallback())
        // A normal list restores the saved sort code, defaulting to PRIORITY_LAST_SEEN's code, and
        // shows the letter bar only for NAME. Select mode and hidden-operator mode always sort by
        // NAME with the bar visible.
        if (!isSelectMode && !isHideOperator) {
            val sortTypeCode = DBManager.getSetting(
                "setting_contact_a_sort_type",
                ContactSortTypeEnum.PRIORITY_LAST_SEEN.typeCode.toString()
            )
            if (!TextUtils.isEmpty(sortTypeCode)) {
                sortType = ContactSortTypeEnum.getContactSortTypeEnum(sortTypeCode)
                binding!!.sideBar.visibility = setGone(sortType == ContactSortTypeEnum.NAME)
            }
        } else {
            sortType = ContactSortTypeEnum.NAME
            binding!!.sideBar.visibility = View.VISIBLE
        }
        // Must run after sortType is settled, because both queryContacts and loadContactData read
        // it.
        observeContacts()
    }

    /**
     * 监听联系人变化
     */
    private fun observeContacts() {
        // Example: tagType 4 queries with "tag_4" whatever tagId holds; any other tagType uses the
        // tagId argument, which may be null.
        val tagId = if (4 == tagType) "tag_4" else tagId

        // Detaching from the previous result set first stops an old query, for example one with
        // the previous sort order, from still triggering reloads.
        tagResults?.removeAllChangeListeners()
        tagResults = queryContacts(tagId)
        tagResults?.addChangeListener(RealmChangeListener<RealmResults<DBContact>> { results ->
            onContactsChanged(results)
        })

        // Loads immediately rather than waiting for the first change notification.
        loadContactData()
    }

    /**
     * 联系人变化回调，3 秒内或页面不可见时延后到 onResume 再刷新
     */
    private fun onContactsChanged(results: RealmResults<*>?) {
        // Example: a change arriving 1200 ms after the last load start, or while paused, only sets
        // needReload, which is applied at the next onResume. A change 5000 ms after the last load
        // while resumed reloads at once. Nothing else schedules a deferred reload.
        if (System.currentTimeMillis() - lastLoadTime >= 3000 && isResumed == true) {
            loadContactData()
        } else {
            needReload = true
        }
    }

    /**
     * 加载联系人数据 - 调用 ContactsModule 获取列表 + 排序
     */
    private fun loadContactData() {
        // The load uses requireContext and later binding, so it returns early once the view or
        // activity is gone or the activity is finishing.
        if (view == null || activity == null || requireActivity().isFinishing) return
        // Stamped when the load starts, not when it finishes, so the 3-second window counts from
        // the request.
        lastLoadTime = System.currentTimeMillis()

        Logger.d("ContactsFriendsFragment", "loadContactData")

        lifecycleScope.launch(Dispatchers.Main) {
            // The block runs on the IO dispatcher because of flowOn below. Its two calls differ
            // only in the last argument, which equals isSelectMode.
            val dataFlow = flow {
                val tagId = if (4 == tagType) "tag_4" else tagId
                val dataList = if (isSelectMode) {
                    ContactsModule.getInstance().loadContactList(
                        requireContext(),
                        tagId,
                        sortType,
                        true,
                        false,
                        true,
                        true
                    ).toMutableList()
                } else {
                    ContactsModule.getInstance().loadContactList(
                        requireContext(),
                        tagId,
                        sortType,
                        true,
                        false,
                        true,
                        false
                    ).toMutableList()
                }
                this.emit(dataList)
            }

            dataFlow.flowOn(Dispatchers.IO)
                .collect { dataList ->
                    val currentActivity = activity
                    // Drops the result if the activity finished while the IO work ran, since
                    // grouping touches binding.
                    if (currentActivity == null || currentActivity.isFinishing) {
                        return@collect
                    }
                    contactList = dataList
                    // PRIORITY_LAST_SEEN, RECENTLY_ADDED and RECENTLY_USED all group by columnName
                    // in loaded order. NAME sorts by pinyin first, then groups by initial. Any
                    // other value sets the raw contacts with no headers and no footer.
                    val sortedList = when (sortType) {
                        ContactSortTypeEnum.PRIORITY_LAST_SEEN -> {
                            groupByPriority(contactList)
                        }

                        ContactSortTypeEnum.NAME -> {
                            groupByPinyinInitial(ContactSortUtil.sortByPinyin(contactList))
                        }

                        ContactSortTypeEnum.RECENTLY_ADDED -> {
                            groupByPriority(contactList)
                        }

                        ContactSortTypeEnum.RECENTLY_USED -> {
                            groupByPriority(contactList)
                        }

                        else -> contactList
                    }
                    // Replaces the whole model list, which also re-binds the footer and its count.
                    contactsAdapter.models = sortedList
                }
        }
    }

    /**
     * 联系人同步回调，需要更新时重新加载
     */
    private val sortCallbackLazy = lazy {
        { needUpdate: Boolean ->
            if (needUpdate) {
                // A reload started here also covers any change deferred for onResume, so the
                // pending flag is cleared before loading.
                needReload = false
                loadContactData()
            }
        }
    }

    /**
     * Returns the single lazily created lambda, so every caller gets the same function instance.
     */
    private fun getSortCallback(): (Boolean) -> Unit = sortCallbackLazy.value

    /**
     * Chooses the highlight by which field matched. An alias match highlights the shown name and
     * hides the remark. A nickname match highlights the name when there is no alias; otherwise it
     * shows the alias plainly and puts the match-type label plus the highlighted nickname in the
     * remark. Phone and email matches show the label plus the highlighted value. Any other match
     * type leaves both views untouched.
     */
    fun setSearchHighlight(data: DBContact, tvName: TextView, tvRemark: TextView) {
        when (data.searchResult?.searchType) {
            ContactSearchResultTypeEnum.ALIAS,
            ContactSearchResultTypeEnum.ALIAS_PINYIN -> {
                tvName.text = highlightSearchText(
                    data.getShowGroupName(true, context),
                    data.searchContentList
                )
                tvRemark.visibility = View.GONE
            }

            ContactSearchResultTypeEnum.NICK_NAME,
            ContactSearchResultTypeEnum.NICK_NAME_PINYIN -> {
                if (data.alias.isNullOrEmpty()) {
                    tvName.text = highlightSearchText(
                        data.getShowGroupName(true, context),
                        data.searchContentList
                    )
                    tvRemark.visibility = View.GONE
                } else {
                    tvName.text = data.getShowGroupName(context = context)
                    tvRemark.visibility = View.VISIBLE
                    tvRemark.text = data.searchResult?.searchType?.typeStr?.let { getString(it) }
                    tvRemark.append(highlightSearchText(data.name, data.searchContentList))
                }
            }

            ContactSearchResultTypeEnum.PHONE,
            ContactSearchResultTypeEnum.EMAIL -> {
                tvName.text = data.getShowGroupName(context = context)
                tvRemark.visibility = View.VISIBLE
                tvRemark.text = data.searchResult?.searchType?.typeStr?.let { getString(it) }
                // Picks the field to highlight from the match type: phone for PHONE, otherwise
                // email.
                val searchContent = if (data.searchResult?.searchType == ContactSearchResultTypeEnum.PHONE)
                    data.phone else data.email
                tvRemark.append(highlightText(searchContent))
            }

            else -> {}
        }
    }

    /**
     * Null or empty content yields an empty span. Otherwise occurrences of searchStr are coloured
     * with base_color.
     */
    private fun highlightText(content: String?): SpannableString {
        if (TextUtils.isEmpty(content)) return SpannableString("")
        val color = ContextCompat.getColor(requireActivity(), R.color.base_color)
        return KeywordHighlighter.highlight(color, content, searchStr, false)
    }

    /**
     * Prefers the segments the search recorded as matched, which can differ from the typed text,
     * for example for pinyin matches; without them it falls back to highlighting searchStr.
     */
    private fun highlightSearchText(content: String?, searchList: List<String>?): SpannableString {
        if (searchList.isNullOrEmpty()) {
            return highlightText(content)
        }
        return KeywordHighlighter.highlightKeywords(
            ContextCompat.getColor(requireActivity(), R.color.base_color),
            content,
            searchList,
            false
        )
    }

    /**
     * 按 columnName 分组
     */
    private fun groupByPriority(contactList: List<DBContact>?): List<Any> {
        // Groups only adjacent contacts, so the input must already be ordered by columnName.
        // Example: columns [A, A, B, A] give groups A(2), B(1), A(1). The first contact of each
        // group gets no top line and later ones do.
        val laseSeenList = ArrayList<GroupIndex>()
        if (contactList != null) {
            for (tmpTeam in contactList) {
                val columnName = tmpTeam.columnName ?: ""
                if (laseSeenList.isNotEmpty() && columnName == laseSeenList.last().title) {
                    tmpTeam.isShowTopLine = true
                    laseSeenList.last().indexList.add(tmpTeam)
                } else {
                    addToColumnGroup(laseSeenList, tmpTeam)
                }
            }
        }
        val result = ArrayList<Any>()
        // A CommonFooter is always appended, so an empty or null list yields only the footer,
        // whose count of 0 drives the empty state.
        if (laseSeenList.isNotEmpty()) result.addAll(laseSeenList)
        result.add(CommonFooter())
        return result
    }

    /**
     * 按拼音首字母A-Z分组
     */
    private fun groupByPinyinInitial(list: List<DBContact>?): List<Any> {
        val regionList = ArrayList<GroupIndex>()
        if (list != null) {
            for (tmpTeam in list) {
                // Uses the uppercased first character of pinyinSort; a null or empty pinyinSort,
                // or a first character that is not a letter, gives "#".
                val pinyinFirst = tmpTeam.pinyinSort?.firstOrNull()?.toString()?.uppercase()
                    ?.takeIf { it.matches("[a-zA-Z]".toRegex()) } ?: "#"
                if (regionList.isNotEmpty() && pinyinFirst == regionList.last().title) {
                    tmpTeam.isShowTopLine = true
                    regionList.last().indexList.add(tmpTeam)
                } else {
                    addToPinyinGroup(regionList, pinyinFirst, tmpTeam)
                }
            }
        }
        // Resets the letter bar from the group titles on every grouping, so the bar lists only
        // initials present in the current list, in group order. This runs even when the bar is
        // hidden.
        binding!!.sideBar.run {
            setTextView(binding!!.dialogText)
            setIndexItems(*regionList.map { it.title }.toTypedArray())
        }
        val result = ArrayList<Any>()
        if (regionList.isNotEmpty()) result.addAll(regionList)
        result.add(CommonFooter())
        return result
    }

    private fun addToPinyinGroup(list: ArrayList<GroupIndex>, title: String, item: DBContact) {
        // Example: "B" stays "B", while "" or "3" becomes "#".
        val titleStr = if (title.matches("[a-zA-Z]".toRegex())) title else "#"
        val group = GroupIndex().apply { this.title = titleStr }
        // The group's first contact is marked with no top line, matching the header above it.
        item.isShowTopLine = false
        group.indexList.add(item)
        list.add(group)
    }

    private fun addToColumnGroup(list: ArrayList<GroupIndex>, item: DBContact) {
        // A null columnName becomes "", which onBind renders as a hidden 1 px header.
        val group = GroupIndex().apply { this.title = item.columnName ?: "" }
        item.isShowTopLine = false
        group.indexList.add(item)
        list.add(group)
    }

    /**
     * Called by the host with the popup position. It does nothing when the view or activity is
     * gone. The current sort's label is passed as the selected entry, and the chosen label text
     * comes back to onSortTypeSelected.
     */
    fun showSortPopup(top: Int, parentView: View) {
        if (view == null || activity == null) {
            return
        }
        popWindow.showPopup(
            top,
            false,
            getString(sortType.nameResId),
            false,
            false,
            parentView,
            null,
            null,
            null,
            0
        ) { content -> onSortTypeSelected(content) }
    }

    private fun onSortTypeSelected(content: String) {
        // Matches the chosen option by its localized label, so the popup's texts must equal these
        // string resources. An unmatched text keeps sortType but still re-observes, saves and
        // scrolls. RECENTLY_ADDED cannot be picked here.
        when (content) {
            getString(R.string.contacts_by_last_seen) -> {
                binding!!.sideBar.visibility = setGone(false)
                sortType = ContactSortTypeEnum.PRIORITY_LAST_SEEN
            }
            getString(R.string.contacts_name) -> {
                binding!!.sideBar.visibility = setGone(true)
                sortType = ContactSortTypeEnum.NAME
            }
            getString(R.string.contacts_recently_used) -> {
                binding!!.sideBar.visibility = setGone(false)
                sortType = ContactSortTypeEnum.RECENTLY_USED
            }
        }
        // Re-observing is needed because queryContacts orders by sortType. The code is then saved
        // under the same key initData reads.
        observeContacts()
        DBManager.addOrUpdateSetting(
            "setting_contact_a_sort_type",
            sortType.typeCode.toString()
        )
        // The reload is asynchronous, so the new models are not set yet here; the scroll is posted
        // 500 ms later on rlRoot instead of running now.
        binding!!.root.postDelayed(
            {
                scrollToTop()
            },
            500
        )
    }

    private fun scrollToTop() {
        // Runs delayed, so it rechecks that the activity is still alive before touching binding.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        binding!!.contactsList.scrollToPosition(0)
    }

    /**
     * An empty query restores contactList grouped by pinyin whatever sortType is. A non-empty
     * query searches a copy of contactList and shows the result through onSearchResults.
     */
    fun onSearchTextChanged(searchStr: String?) {
        this.searchStr = searchStr
        if (searchStr.isNullOrEmpty()) {
            // 恢复列表
            contactsAdapter.models = groupByPinyinInitial(ContactSortUtil.sortByPinyin(contactList))
        } else {
            val searchList = ArrayList<DBContact>()
            searchList.addAll(contactList)
            mSearchUtil.startSearchContact(
                searchList,
                null,
                searchStr,
                false,
                true,
                0,
                false
            ) { result ->
                onSearchResults(result)
            }
        }
    }

    private fun onSearchResults(result: List<DBContact>?) {
        // A null result leaves the list as it is. Otherwise matches are always shown in pinyin
        // order, grouped by initial, scrolled to the top.
        result ?: return
        val sortedList = ContactSortUtil.sortByPinyin(result)
        val displayList = groupByPinyinInitial(sortedList)
        contactsAdapter.models = displayList
        binding!!.contactsList.scrollToPosition(0)
    }

    /**
     * 字母索引条触摸回调
     */
    private fun setListener() {
        binding!!.sideBar.setOnTouchingLetterChangedListener { letter ->
            onLetterTouched(letter)
        }
    }

    private fun onLetterTouched(letter: String) {
        // The "↑" entry jumps to the top; other letters scroll to the first header with that title
        // and do nothing when none exists.
        if (letter == "↑") {
            binding!!.contactsList.scrollToPosition(0)
            return
        }
        contactsAdapter.models?.forEachIndexed { index, item ->
            if (item is GroupIndex && letter == item.title) {
                val layoutManager = binding!!.contactsList.layoutManager as LinearLayoutManager
                // The model index excludes adapter headers, so headerCount is added to reach the
                // real adapter position.
                layoutManager.scrollToPositionWithOffset(index + contactsAdapter.headerCount, 0)
                return
            }
        }
    }

    /**
     * 转发名片前的预览弹窗
     */
    private fun showForwardPreview(contact: DBContact) {
        // Stops before showing the preview when the network check fails.
        if (!isCheckNetworkToast()) {
            return
        }
        mForwardPreviewDialog.showForward(
            ForwardBean(
                forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_CARD,
                user = contact
            ),
            null,
            false,
            false
        ) { resultMap ->
            val inputContent = resultMap["inputContent"] as? String
            resultMap["msgFilterText"]
            resultMap["concatFlag"]
            // For secret chat sessions the card goes out through WebSocketUtil as a secret text
            // message carrying the contact id and typed text. Then the dialog closes and the
            // activity finishes, without a loading dialog or API call.
            if (TaskTypeEnum.isSecretChat(sessionType)) {
                WebSocketUtil.sendSecretTextMessage(
                    contact.contactId,
                    sessionId,
                    sessionType,
                    replyMsgId,
                    inputContent
                )
                mForwardPreviewDialog.dismissDialog()
                activity?.finish()
                return@showForward
            }

            showLoadingDialog()
            val contactId = contact.contactId ?: return@showForward

            // The receiver list holds only the current session; the lambda returns if sessionId or
            // sessionType is null.
            val forwardList = mutableListOf(
                ForwardReq.Receiver(
                    sessionId ?: return@showForward,
                    sessionType ?: return@showForward
                )
            )

            // When the request completes, the loading dialog is dismissed and the activity
            // finishes whether or not it succeeded. The preview dialog is dismissed only on
            // success.
            ApiRequestUtil.forwardContactCard(
                contactId,
                forwardList,
                requireActivity() as BaseActivity,
                inputContent,
                null,
                replyMsgId,
                true,
                appReplyInfo
            ) { success ->
                dismissLoadingDialog()
                activity?.finish()
                if (success) {
                    mForwardPreviewDialog.dismissDialog()
                }
            }
        }
    }

    /*转发到聊天*/
    private fun forwardContactCard(contact: DBContact) {
        // Closes any open swipe menu so the row is not left open behind the chat picker.
        SwipeMenuView.getViewCache()?.closeMenu()
        val forwardBean = ForwardBean().apply {
            // The card's display name prefers the alias and falls back to the name, with "" as the
            // last resort.
            fullName = contact.alias.orStr(contact.name) ?: ""
            forwardContentTypeEnum =
                ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_CARD
            userId = contact.contactId
            deviceId = DeviceIdProvider.getDeviceId(requireActivity())
        }
        mSelectChatsDialog.showForwardBean(forwardBean)
    }

    private fun openContactDetail(model: DBContact) {
        val params = HashMap<String, String>()
        params["ctId"] = model.contactId ?: ""
        // Routes by task type. Organization and platform contacts open chat info titled with the
        // display name. A FAQ bot opens chat info, other bots open user detail. Your own
        // single-chat entry opens chat info, other single chats open user detail. Groups open chat
        // info. Unknown types show an update prompt.
        when {
            model.taskType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode || model.taskType == TaskTypeEnum.TASK_PLATFORM.taskTypeCode -> {
                val contactId = model.contactId
                if (contactId != null) {
                    activity.chatToInfo(
                        contactId,
                        model.taskType,
                        title = model.getShowGroupName(context = context)
                    )
                }
            }

            model.taskType == TaskTypeEnum.TASK_BOT.taskTypeCode -> {
                if (model.subTaskType == MomanTypeEnum.BOT_FAQ.typeCode) {
                    activity.chatToInfo(
                        model.contactId ?: "",
                        TaskTypeEnum.TASK_BOT.taskTypeCode,
                        TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        model.alias.orStr(model.name)
                    )
                } else {
                    UsersDetailActivity.Launcher.start(
                        requireActivity(),
                        model.contactId ?: "",
                    )
                }
            }

            model.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode -> {
                //单聊
                if (model.isMySelf()) {
                    activity.chatToInfo(
                        model.contactId ?: "",
                        TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                        TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        title = model.alias.orStr(model.name)
                    )
                } else {
                    UsersDetailActivity.Launcher.start(
                        requireActivity(),
                        model.contactId ?: "",
                    )
                }
            }

            model.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                // If the group's display name is null, the whole method returns and nothing opens.
                activity.chatToInfo(
                    model.contactId ?: "",
                    TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,
                    TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    title = model.getShowGroupName(context = context)
                        ?: return
                )
            }

            else -> {
                showToast(R.string.toast_please_update_version)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 4 with RESULT_OK and returned data. The picked Uri is copied
        // into a generated local path, size-checked, moved to a path built from its suffix and
        // file name, then tracked.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 4) {
            App.setLoggingOut(false)

            val myAccountId = WebSocketUtil.getMyAccountId()
            val messageTypeEnum = MessageTypeEnum.ATTACHMENT
            val context = requireActivity()

            // -- 获取选中的文件 --//
            val uri = data.data
            if (uri != null) {
                // srcFilePath
                val generateLocalFilePath = generateLocalFilePath(
                    messageTypeEnum.typeCode,
                    myAccountId
                )
                // Copying the Uri into local storage gives a real file path to size and move. A
                // null result ends the handling silently.
                val srcFilePath: String? = ImageSaver.copyUriToPath(
                    context,
                    uri,
                    generateLocalFilePath
                )
                if (srcFilePath == null) {
                    return
                }

                // srcFile,filePath,newFilePath,FileSize
                val srcFile = File(srcFilePath)
                val suffix: String = getSuffix(srcFilePath)
                val actualFileName: String = srcFile.name
                // The final path is rebuilt from the suffix and the copied file's own name, so it
                // can equal srcFilePath, in which case no second copy is needed.
                val newFilePath = generateLocalFilePath(
                    messageTypeEnum.typeCode,
                    myAccountId,
                    suffix,
                    actualFileName
                )
                val toFile =
                    File(newFilePath)
                val fileSize = srcFile.length()

                // 文件最大1G
                if (fileSize > 1073741824L) {
                    // 源文件与目标文件同目录时删除该目录
                    if (srcFile.parent == toFile.parent) {
                        RxFileTool.deleteDir(srcFile.parent)
                    }

                    showToast(context.getString(R.string.chat_tips_send_max_file))
                    return
                }

                // Zero or negative size shows an empty-file toast; the file name is left out under
                // right-to-left layouts. The temporary directory is removed when source and target
                // share it.
                if (fileSize <= 0) {
                    var fileName = toFile.name
                    if (LanguageUtils.isRtl()) {
                        fileName = ""
                    }
                    showToast(context.getString(R.string.toast_empty_file, fileName))
                    if (srcFile.parent == toFile.parent) {
                        RxFileTool.deleteDir(srcFile.parent)
                    }
                    return
                }

                // Copies only when the paths differ; a failed copy ends without tracking. The
                // source is deleted only when it sits in the same directory as the copy.
                if (srcFilePath != newFilePath) {
                    if (!RxFileTool.copy(srcFilePath, newFilePath)) {
                        return
                    }
                    if (srcFile.parent == toFile.parent) {
                        RxFileTool.deleteFile(srcFile)
                    }
                }

                EventTracker.track(ActionEvent.EventCode.CODE_CHAT_SELECT_FILE_SHARE, newFilePath)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any running search so its callback cannot regroup into a destroyed view, then
        // detaches the Realm listener so no further reloads fire.
        mSearchUtil.stopSearch()
        tagResults?.removeAllChangeListeners()
        tagResults = null
    }

    override fun onPause() {
        super.onPause()
        // From here on, change notifications only set needReload.
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Applies a change that was deferred while paused or inside the 3-second window.
        if (needReload) {
            needReload = false
            loadContactData()
        }
    }

    companion object {
        /**
         * sessionType, replyMsgId and appReplyInfo are stored only when non-null, so afterCreate
         * falls back to its defaults for them. tagId and sessionId are stored even when null.
         */
        fun newInstance(
            tagId: String? = null,
            tagType: Int = 0,
            isSelectMode: Boolean = false,
            sessionId: String? = null,
            sessionType: Int? = null,
            replyMsgId: String? = null,
            isEnterpriseTag: Boolean = false,
            isHideOperator: Boolean = false,
            appReplyInfo: MsgAppReplyInfo? = null
        ): ContactsFragment {
            val bundle = Bundle()
            val fragment = ContactsFragment()
            bundle.putString("EXTRAS_TAG_ID", tagId)
            bundle.putInt("EXTRAS_TAG_TYPE", tagType)
            bundle.putBoolean("EXTRAS_IS_SELECT", isSelectMode)
            sessionType?.let { bundle.putInt("EXTRAS_SESSION_TYPE", it) }
            bundle.putString("EXTRAS_SESSION_ID", sessionId)
            if (replyMsgId != null) {
                bundle.putString("EXTRAS_REPLY_MSG_ID", replyMsgId)
            }
            bundle.putBoolean("EXTRAS_IS_ENTERPRISE_TAG", isEnterpriseTag)
            bundle.putBoolean("EXTRAS_IS_HIDE_OPERATOR", isHideOperator)
            appReplyInfo?.let {
                bundle.putSerializable("EXTRAS_APP_REPLY_INFO", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns live results for the tag, ordered by the current sortType. They serve only as a
     * change trigger for observeContacts; the displayed rows come from loadContactData.
     */
    fun queryContacts(tagId: String?): RealmResults<DBContact>? {
        return DBContactsManage.getContactsRealmResults(
            tagId,
            false,
            0,
            sortType,
            true,
            false,
            false,
            true,
            false,
            false
        )
    }
}
