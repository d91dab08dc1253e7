/*
 * Shows a bottom sheet listing single-chat contacts, grouped by the first letter of their pinyin
 * sort key, with a search box that switches the list to flat, highlighted search results.
 * Construction inflates the layout, then builds the adapter, then wires listeners, because the
 * last two need the views that init() creates. show() loads and renders contacts, opens the sheet
 * and syncs the fixed header. Scrolling, typing and side-bar touches all feed back into
 * showContacts and updateHoverHeader. Shared state (selectedContacts, search text, adapter models)
 * is cleared on dismiss, and tapping a contact opens its single chat.
 */
package com.dorridor.npc.ui.contacts

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.OnSuccessListener
import com.drake.brv.BindingAdapter
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.CommonHeader
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.isMoman
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.ContactSortUtil
import com.dorridor.npc.util.search.SearchContactTask
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.WaveSideBar
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.dialog.SelectGroupDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.dorridor.npc.weight.view.CommonEmptyView
import kotlin.text.Regex

class ContactsDialog(
    private val activity: BaseActivity,
    private val openMinDialog: Boolean = false
) : BaseBottomSheetDialog() {
    /**
     * Kotlin runs initializers in declaration order, so fields declared below this block
     * (selectedContacts, callback, onCanceledToUser) are assigned only after it finishes. The
     * listeners set here must not fire during construction.
     */
    init {
        init() // 初始化
        setAdapter()
        setListener()
    }

    /**
     *  根据搜索状态和选择状态刷新联系人列表
     */
    private fun refreshContacts() {
        // Clears the selection, then takes one of two paths. Non-blank text runs a search. Blank
        // text stops any running search and shows the sorted selection grouped by letter.
        selectedContacts.clear()
        contacts?.let { selectedContacts.addAll(it) }

        val searchStr = searchEditText.text
            .toString()
            .trim()

        if (!searchStr.isBlank()) {
            searchContacts(searchStr)
        } else {
            searchManager.stopSearch()
            showContacts(ContactSortUtil.sortContacts(selectedContacts))
        }
    }


    /**
     * Read fresh from the edit text on every access, so binders and highlighting always use the
     * current, trimmed query; typing " an " searches for "an".
     */
    private val mCorrentSearchStr: String
        get() = searchEditText.text
            .toString()
            .trim()

    private var callback: OnSuccessListener<Any>? = null

    // 这个方法可以处理字符串中包含多个需要高亮的关键字的情况。
    private fun highlightKeywords(
        content: String?,
        searchContentList: List<String>?
    ): SpannableString? {
        // With a non-empty keyword list, every listed keyword is highlighted case-sensitively in
        // the base colour. Otherwise it falls back to highlighting the single current query.
        return if (!searchContentList.isNullOrEmpty()) {
            KeywordHighlighter.highlightAll(
                ContextCompat.getColor(activity, R.color.base_color),
                content,
                searchContentList,
                isBold = false
            )
        } else highlightSearch(content)
    }

    // 这个方法只处理一个关键字的高亮显示，通常用于搜索框的高亮显示。
    private fun highlightSearch(content: String?): SpannableString? {
        // Null content yields null instead of a span, so callers that assign it to a TextView show
        // empty text.
        if (content == null) return null
        return KeywordHighlighter.highlight(
            ContextCompat.getColor(activity, R.color.base_color),
            content,
            mCorrentSearchStr,
            isBold = false
        )
    }

    private fun searchContacts(searchStr: String) {
        val list = ArrayList<DBContact>()

        // SELECT_TEAM_OWNER searches only within the selected contacts; every other mode searches
        // the full loaded list, and a list not yet loaded is treated as empty.
        if (selectType == SelectTypeEnum.SELECT_TEAM_OWNER) {
            list.addAll(selectedContacts)
        } else {
            list.addAll(contacts ?: arrayListOf())
        }

        // The result callback ignores null results, so the previously shown list stays in place
        // when the search yields null.
        searchManager.startSearchContact(
            list,
            searchContent = searchStr,
            removeSelf = true
        ) { results ->
            results?.let { showContacts(it) }
        }
    }

    /**
     * Created on first use; search, blank text and dismiss all go through this one instance.
     */
    private val searchManager: SearchContactTask by lazy { SearchContactTask() }

    /**
     * Shared by refresh, search, show and dismiss; cleared in refreshContacts and in both dismiss
     * listeners.
     */
    private val selectedContacts = ArrayList<DBContact>()

    // 通讯录联系人列表
    private var contacts: List<DBContact>? = null
    /**
     * Drives the title, the search source and the visibility of select-all labels; null falls into
     * each when's default branch.
     */
    private var selectType: SelectTypeEnum? = null
    private val dialogTag = "AllContactDialog"

    /**
     * Re-queries the database on every show, so contacts changed between openings are picked up;
     * the positional flags are passed as they stand.
     */
    private fun loadContacts() {
        contacts = DBContactsManage.getContacts(
            TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, false, null,
            false, false, true, false, false, true,
            false, 0, null, true, false, true
        )

        // The side bar is made visible before refreshing; showContacts hides it again if a search
        // query is present.
        waveSideBar.visibility = View.VISIBLE
        refreshContacts()
    }

    /**
     * Order matters here. initView fills the adapter before the sheet opens, and updateHoverHeader
     * runs after that so it sees the new first visible item. The list or the empty view is then
     * chosen from the selection.
     */
    fun show(onDismiss: () -> Unit = {}) {
        this.onCanceledToUser = onDismiss
        toolBar.setShowBack(false)
        initView()
        mBottomSheetDialog.show()
        // Back stays hidden while the sheet animates in and is shown 300 ms later.
        toolBar.postDelayed({ toolBar.setShowBack(true) }, 300)
        updateHoverHeader(selectParticipantsList)

        // Exactly one of the list and the empty view is visible; the GIF plays only for the empty
        // state.
        selectParticipantsList.visibility = selectedContacts.isNotEmpty().setGone()
        emptyView.visibility = selectedContacts.isEmpty().setGone()
        if (selectedContacts.isEmpty()) {
            emptyView.showGif(R.drawable.gif_disband_organization, -1)
        }
    }

    /**
     * A no-op by default, replaced on each show and invoked last by both dismiss listeners.
     */
    private var onCanceledToUser: () -> Unit = {}


    /**
     * Index 0 always holds a CommonHeader, so the first real item sits at index 1. With an empty
     * query the models become header plus GroupIndex entries; with a query they become header plus
     * raw contacts. For example, query "" gives [header, A, L, W], while "li" gives [header,
     * contact, contact].
     */
    private fun showContacts(result: List<DBContact>?) {
        val searchStr = searchEditText.text.toString().trim()

        // The side bar is visible only when the query is empty, because letters index the grouped
        // view alone.
        waveSideBar.visibility = (!searchStr.isNotEmpty()).setGone()

        val models = arrayListOf<Any>()
        models.add(CommonHeader())
        if (!searchStr.isNotEmpty()) models.addAll(buildGroupIndexList(result)) else models.addAll(
            result ?: arrayListOf<DBContact>()
        )

        selectAdapter.models = models
        // Scrolls to the top after every rebuild so the new header and first group are in view.
        selectParticipantsList.scrollToPosition(0)
    }

    /**
     * Only consecutive contacts with equal titles merge, so the input must already be sorted by
     * pinyin. For example, sort keys "li", "liu", "wang" give groups L (two contacts) and W (one).
     */
    private fun buildGroupIndexList(result: List<DBContact>?): MutableList<GroupIndex> {
        val groupIndexList: MutableList<GroupIndex> = arrayListOf()

        // 非字母开头的分组统一显示为 "#"
        fun MutableList<GroupIndex>.addContactToGroup(title: String, contact: DBContact) {
            val groupIndex = GroupIndex()
            // matches() needs the whole title to be a single ASCII letter, so a digit, a symbol or
            // an empty title is shown under "#".
            groupIndex.title = if (!Regex("[a-zA-Z]").matches(title)) "#" else title
            groupIndex.indexList.add(contact)
            add(groupIndex)
        }

        if (!result.isNullOrEmpty()) {
            result.forEach { contact ->
                val title = contact.pinyinSort?.firstOrNull()?.toString()?.uppercase()
                val currentTitle = (title ?: "").let { if (!Regex("[a-zA-Z]").matches(it)) "#" else it }

                // 判断是否属于同一分组（字母序）
                if (groupIndexList.isNotEmpty() && currentTitle == groupIndexList.last().title) {
                    groupIndexList.last().indexList.add(contact)
                } else {
                    groupIndexList.addContactToGroup(currentTitle, contact)
                }
            }
        }

        // The right button is enabled only for TO_SELECT_FROM_USER_FILE_SEARCH. The side bar then
        // gets one letter per group, in list order, with its popup bound to waveSideBarAlert.
        toolBar.setRightTextEnabled(selectType == SelectTypeEnum.TO_SELECT_FROM_USER_FILE_SEARCH)
        waveSideBar.setTextView(waveSideBarAlert)
        waveSideBar.setIndexItems(*groupIndexList.map { it.title }.toList().toTypedArray())
        return groupIndexList
    }

    /**
     * Created on first access and forwards a picked group to callback when one is set; the dismiss
     * listeners' reset() call also creates it.
     */
    val selectGroupDialog: SelectGroupDialog by lazy {
        SelectGroupDialog(activity).apply {
            setGroupListener(object : OnSuccessListener<GroupResp> {
                override fun onSuccessListener(t: GroupResp) {
                    callback?.onSuccessListener(t)
                }
            })
        }
    }


    /**
     * Assigned in init(); touching any of them before init() runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentView: View
    private lateinit var toolBar: CommonDialogBar
    private lateinit var selectParticipantsList: RecyclerView
    private lateinit var searchEditText: ClearEditText
    private lateinit var waveSideBar: WaveSideBar
    private lateinit var waveSideBarAlert: TextView
    private lateinit var emptyView: CommonEmptyView

    /**
     * Inflates with a null parent, because the view is handed to BottomSheetDialog2 rather than
     * attached here. openMinDialog is passed straight through to that dialog.
     */
    private fun init() {
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(R.layout.dialog_all_contacts, null)
        contentView = dialogView
        selectParticipantsList = dialogView.findViewById(R.id.rv_select_participants)
        searchEditText = dialogView.findViewById(R.id.et_search)
        waveSideBar = dialogView.findViewById(R.id.wave_side_bar)
        waveSideBarAlert = dialogView.findViewById(R.id.wavesidebar_dialog)
        toolBar = dialogView.findViewById(R.id.tool_bar)
        emptyView = dialogView.findViewById(R.id.empty_view)
        toolBar.apply {
            setTitleText(R.string.chat_create_new_chat)
            setTitleCountText("")
            setShowRight(true)
        }

        emptyView.reset()
        emptyView.setTitle(activity.getString(R.string.miro_chat_all_contacts))

        mBottomSheetDialog = BottomSheetDialog2(
            activity, dialogView, null, openMinDialog
        ).apply {
            setBackgroundColorRes(R.color.white)
        }
        mBottomSheetDialog.getBehavior().isDraggable = true

        // Every scroll recomputes the fixed header so it tracks which group is pinned.
        selectParticipantsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateHoverHeader(selectParticipantsList)
            }
        })
    }

    /**
     * Looks up the fixed header on every call. Its region index is always hidden, and its
     * select-all label is shown unless the mode is SELECT_SUPERIOR.
     */
    private fun updateHoverHeader(recyclerView: RecyclerView) {
        val topHeaderLayout = contentView.findViewById<View>(R.id.layout_fixed_select_all)
        topHeaderLayout.setBackgroundColor(Color.TRANSPARENT)
        val toolbarRegion = topHeaderLayout.findViewById<TextView>(R.id.tv_region_index)
        toolbarRegion.visibility = View.GONE
        val toolbarSelectAll = topHeaderLayout.findViewById<TextView>(R.id.tv_select_all)

        when (selectType) {
            SelectTypeEnum.SELECT_SUPERIOR -> {}
            else -> {
                toolbarSelectAll.visibility = View.VISIBLE
            }
        }

        // The cast assumes the list uses HoverLinearLayoutManager; any other manager throws
        // ClassCastException here.
        val layoutManager = recyclerView.layoutManager as HoverLinearLayoutManager

        // When D() is true, the header is shown and field f is read by reflection as a ViewGroup.
        // That view's select-all label is hidden, and the fixed label mirrors its text and
        // forwards clicks to it. The text is re-read after each click to pick up the change.
        // Reflection failures only print a stack trace, leaving the header visible without
        // mirroring.
        // A header is pinned only once the list has left its top; at the top the first group shows its own.
        if (recyclerView.canScrollVertically(-1)) {
            topHeaderLayout.visibility = View.VISIBLE
            try {
                val field = HoverLinearLayoutManager::class.java.getDeclaredField("f")
                field.isAccessible = true
                val selectView = field[layoutManager] as ViewGroup?
                if (selectView != null) {
                    val layoutSelect = selectView.findViewById<TextView>(R.id.tv_select_all)
                    layoutSelect.visibility = View.GONE
                    toolbarSelectAll.text = layoutSelect.text.toString()
                    toolbarSelectAll.setOnClickListener {
                        layoutSelect.performClick()
                        toolbarSelectAll.text = layoutSelect.text.toString()
                    }
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        } else {
            // Otherwise the fixed header is visible only when the first visible item is a hover
            // item at position 0.
            if (!selectAdapter.isHover(layoutManager.findFirstVisibleItemPosition())) {
                topHeaderLayout.visibility = View.GONE
            } else {
                if (layoutManager.findFirstVisibleItemPosition() == 0)
                    topHeaderLayout.visibility = View.VISIBLE
                else
                    topHeaderLayout.visibility = View.GONE
            }
        }
    }


    /**
     * loadContacts already rebuilt the list, which ran buildGroupIndexList. The right button is
     * disabled after that, so this setting overrides the one made during the load. The title then
     * follows selectType.
     */
    private fun initView() {
        loadContacts()
        toolBar.setRightTextEnabled(false)
        when (selectType) {
            SelectTypeEnum.TO_SELECT_FROM_USER_FILE_SEARCH -> {
                toolBar.setTitleText(R.string.common_btn_select)
            }

            SelectTypeEnum.SELECT_TAG_FROM_A_GROUP -> {
                toolBar.setTitleText(R.string.contacts_tag_create_chat)
            }

            SelectTypeEnum.SELECT_TEAM_OWNER -> {
                toolBar.setTitleText(activity.getString(R.string.org_add_team_group_select_admins))
            }

            else -> {
                toolBar.setTitleText(R.string.chat_create_new_chat)
            }
        }

        selectParticipantsList.adapter = selectParticipantsList.adapter
    }

    private lateinit var selectAdapter: BindingAdapter

    @SuppressLint("ClickableViewAccessibility")
    private fun setAdapter() {
        // Registers two row types and binds by model class; rows and group headers share the same
        // RecyclerView.
        selectAdapter = selectParticipantsList.linear().setup {
            addType<DBContact>(R.layout.item_miro_contact)
            addType<GroupIndex>(R.layout.item_group_index)
            addType<CommonHeader>(R.layout.header_all_contacts)
            onBind {
                when (val model = _data) {
                    is GroupIndex -> {
                        val toolbarRegion = findView<TextView>(R.id.tv_region_index)
                        toolbarRegion.text = model.title
                        // 设置隐藏与否
                        val toolbarName = findView<TextView>(R.id.tv_select_all)
                        // In a group header, select-all shows only at position 0 or 1 and never
                        // for SELECT_SUPERIOR. With the CommonHeader at 0, position 1 is the first
                        // group.
                        toolbarName.visibility =
                            (if (selectType == SelectTypeEnum.SELECT_SUPERIOR || layoutPosition != 0 && layoutPosition != 1) false else true).setGone()

                        val parent = itemView.parent as RecyclerView?
                        if (parent?.layoutManager is HoverLinearLayoutManager) {
                            if ((parent.layoutManager as HoverLinearLayoutManager).isStickyHeader(itemView)) {
                                toolbarName.visibility = false.setGone() // 如果是 HoverView，则隐藏它
                            }
                        }
                    }
                    is DBContact -> {
                        val headerPortrait = findView<CombineImageLayout>(R.id.iv_head_photo)
                        headerPortrait.showHead(model)

                        val tvNick = findView<TextView>(R.id.tv_name)
                        val tvFriend = findView<TextView>(R.id.tv_remark)
                        val ivSelect = findView<ImageView>(R.id.iv_select)
                        ivSelect.setImageResource(model.selectStatusEnum.iconId)
                        val labMoman = findView<TextView>(R.id.tv_user_label)
                        labMoman.visibility = model.isMoman().setGone()

                        // Display name used when there is no query, and by the alias and
                        // phone/email branches below.
                        val name = model.alias.orStr(model.name)
                        val searchStr = mCorrentSearchStr

                        // With a query, the layout depends on which field matched, held in
                        // searchResult.searchType.
                        if (searchStr.length > 0) {
                            val searchType = model.searchResult?.searchType
                            when (searchType) {
                                ContactSearchResultTypeEnum.ALIAS, ContactSearchResultTypeEnum.ALIAS_PINYIN -> {
                                    // 备注显示为搜索结果
                                    tvNick.text = if (model.searchResult?.isVagueSearch == true) name
                                    else highlightKeywords(name, model.searchContentList)
                                    tvFriend.visibility = View.GONE
                                }
                                ContactSearchResultTypeEnum.NICK_NAME, ContactSearchResultTypeEnum.NICK_NAME_PINYIN -> {
                                    // 昵称搜索匹配时，检查是否具有备注
                                    val alias = model.alias
                                    // A contact with an alias shows the alias as the main line and
                                    // appends the highlighted nickname after the match-type label.
                                    // For example, alias "Boss" with name "Wang Wei" matched by
                                    // "wang" gives "Boss" above label + "Wang Wei".
                                    if (alias != null && alias.isNotEmpty()) {
                                        tvNick.text = model.alias
                                        tvFriend.visibility = (View.VISIBLE)
                                        tvFriend.text = searchType?.typeStr?.let { activity.getString(it) }
                                        tvFriend.append(
                                            if (model.searchResult?.isVagueSearch == true) model.name
                                            else highlightKeywords(model.name, model.searchContentList)
                                        )
                                    } else {
                                        tvNick.text = if (model.searchResult?.isVagueSearch == true) model.name
                                        else highlightKeywords(model.name, model.searchContentList)
                                        tvFriend.visibility = (View.GONE)
                                    }
                                }
                                // Phone and email highlight the raw query rather than
                                // searchContentList, because these fields are matched directly by
                                // the typed text.
                                ContactSearchResultTypeEnum.PHONE, ContactSearchResultTypeEnum.EMAIL -> {
                                    tvNick.text = name
                                    tvFriend.visibility = (View.VISIBLE)
                                    tvFriend.text = searchType?.typeStr?.let { activity.getString(it) }
                                    val searchContent =
                                        if (searchType == ContactSearchResultTypeEnum.PHONE) {
                                            model.phone
                                        } else {
                                            model.email
                                        }
                                    tvFriend.append(highlightSearch(searchContent))
                                }
                                else -> {
                                    // Unknown or null match types follow the nickname layout, but
                                    // the label line needs a non-null searchType to supply
                                    // typeStr.
                                    val alias = model.alias
                                    if (alias != null && alias.isNotEmpty() && searchType != null) {
                                        tvNick.text = model.alias
                                        tvFriend.visibility = (View.VISIBLE)
                                        tvFriend.text = activity.getString(searchType.typeStr)
                                        tvFriend.append(
                                            if (model.searchResult?.isVagueSearch == true) model.name
                                            else highlightKeywords(model.name, model.searchContentList)
                                        )
                                    } else {
                                        tvNick.text = if (model.searchResult?.isVagueSearch == true) model.name
                                        else highlightKeywords(model.name, model.searchContentList)
                                        tvFriend.visibility = (View.GONE)
                                    }
                                }
                            }
                        } else {
                            // Without a query, the subtitle shows the contact's title and is
                            // hidden when that is null or blank.
                            val title = model.title
                            tvFriend.visibility = (if (title == null || title.isBlank()) false else true).setGone()
                            tvFriend.text = title
                            tvNick.text = name
                        }
                        val labAdvisor = findView<View>(R.id.iv_advisor)
                        labAdvisor.visibility = (model.isEnableAdvisor).setGone()
                    }
                }
            }
            // Assumes ll_new_chat exists only in contact rows, since _data is cast to DBContact. A
            // null contactId returns from the click without opening a chat.
            onFastClick(R.id.ll_new_chat) {
                val contactBean = _data as DBContact
                activity.chatToInfo(
                    ChatInfoData(
                        contactBean.contactId ?: return@onFastClick,
                        TaskTypeEnum.TASK_CHAT_SINGLE,
                        name = contactBean.name
                    )
                )
            }
        }
    }

    private fun setListener() {

        selectParticipantsList.addTouchIntercept()

        // 点击左上角返回按钮
        toolBar.setOnClickBack { mBottomSheetDialog.dismiss() }
        // DONE hides the keyboard. The listener consumes the event only for an Enter key event, so
        // a plain IME action returns false and the editor's default handling still runs.
        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏键盘
                    SoftKeyBoardListener.hideSoftKeyboard(activity, searchEditText)
                }
                return (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
            }
        })
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every edit, including programmatic setText. A blank query stops the search
            // and restores the grouped list; otherwise a new search starts. Unlike
            // refreshContacts, it leaves selectedContacts untouched.
            override fun afterTextChanged(s: Editable?) {
                val searchStr = s?.toString()?.trim() ?: ""
                if (searchStr.isBlank()) {
                    searchManager.stopSearch()
                    showContacts(ContactSortUtil.sortContacts(selectedContacts))
                } else {
                    searchContacts(searchStr)
                }
            }
        })

        val llSearchContainer = contentView.findViewById<View>(R.id.ll_search_input_container)
        // Toggles selected and activated on the container so its drawable state follows focus,
        // then forwards the event so the edit text's own focus handling still runs.
        searchEditText.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            llSearchContainer.isSelected = hasFocus
            llSearchContainer.isActivated = hasFocus

            searchEditText.onFocusChange(v, hasFocus)
        }

        waveSideBar.apply {
            setOnTouchingLetterChangedListener { s ->
                updateHoverHeader(selectParticipantsList)
                // "↑" jumps to the top. Any other letter scans the models for the first GroupIndex
                // with that title and pins it at offset 0, then stops. An unmatched letter scrolls
                // nothing.
                if (s == "↑") {
                    selectParticipantsList.scrollToPosition(0)
                } else {
                    selectAdapter.mutable.forEachIndexed { index, data ->
                        // 检索按钮和条目进行比较
                        if (data is GroupIndex && s == data.title) {
                            val layoutManager =
                                selectParticipantsList.layoutManager as LinearLayoutManager
                            layoutManager.scrollToPositionWithOffset(index, 0)

                            return@setOnTouchingLetterChangedListener
                        }
                    }
                }
            }
        }


        // 对话框关闭时重置状态
        mBottomSheetDialog.setOnDismissListener { dialogInterface ->
            selectGroupDialog.reset()
            // Resets all shared state so the next show starts clean. Clearing the text fires the
            // text watcher, which runs showContacts again with the now-empty selection after
            // models were set to null.
            selectedContacts.clear()
            selectAdapter.models = null
            waveSideBar.visibility = View.GONE
            searchEditText.setText(null)
            emptyView.reset()

            searchManager.stopSearch()
            RxKeyboardTool.hideSoftInput(searchEditText)
            // Called last, after all state is reset, so the caller sees a fully reset dialog.
            onCanceledToUser()
        }

        // Same reset as the bottom-sheet dismiss, applied when the full-screen dialog closes.
        mFullScreenDialog.setOnDismissListener { dialogInterface ->
            selectGroupDialog.reset()
            selectedContacts.clear()
            selectAdapter.models = null
            waveSideBar.visibility = View.GONE
            searchEditText.setText(null)
            emptyView.reset()

            searchManager.stopSearch()
            RxKeyboardTool.hideSoftInput(searchEditText)
            onCanceledToUser()
        }
    }
}
