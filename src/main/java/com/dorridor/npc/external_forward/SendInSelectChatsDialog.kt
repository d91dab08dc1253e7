/*
 * Shows a bottom sheet where shared content can be forwarded to a recent chat, a searched contact
 * or group, the AI assistant session, or a memo. Construction inflates the views, builds the list
 * adapter with its header, wires the listeners and loads data; showDialog then picks the current
 * team, reloads and opens the sheet. Typing in the search box starts a contact search and a group
 * search at once, and their results are merged and shown only after both have reported. Each send
 * builds a ForwardRequest and posts it on EventTracker. The dialog is registered there only while
 * shown, and the AppSharePreviewEvent reply closes the loading dialog and opens the memo screens.
 */
package com.dorridor.npc.external_forward

import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import com.dorridor.npc.api.bean.model.spark.AppSharePreviewEvent
import com.dorridor.npc.api.bean.req.ForwardReq
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.organization.DBOrganization
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.MemoTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.contactId
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.runDelay
import com.dorridor.npc.extension.setAiAssistantHeadImageByDefault
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.toDBContact
import com.dorridor.npc.im.dialog.UnlockAppDialog
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.organization.SelectATeamView
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.search.SearchContactTask
import com.dorridor.npc.util.search.SearchGroupTask
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.dorridor.npc.websocket.ChatAction
import com.dorridor.npc.ui.contacts.module.ContactsModule
import app.sparkhome.SparkHomeDialog
import app.sparkhome.NoteDetailDialog
import app.adapter.BaseModuleAdapter
import loading.showLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds a bottom sheet tied to the given activity; forwarding only works when that activity is a
 * SendInSelectChatsActivity, because getContent() supplies the payload.
 */
class SendInSelectChatsDialog(val activity: BaseActivity) : BaseBottomSheetDialog() {

    /**
     * Assistant chat session found by showShareAssistant; sendToAssistant does nothing while it is
     * null.
     */
    private var session: DBSession? = null

    /**
     * Replaced by CODE_SEARCH_GROUP_RESULT_PRECISE events; filterSelectGroup drops any group whose
     * contactId equals a groupId in this list.
     */
    var selectedContacts = mutableListOf<DBContact>()

    private var groupUsers: List<DBGroupUser>? = null

    private var mOnDismiss: () -> Unit = {}
    private val unlockDialog by lazy { UnlockAppDialog(activity) }
    private val memoHelper by lazy { NoteDetailDialog(activity, true) }
    private val mSearchLoadContacts: SearchContactTask by lazy { SearchContactTask() }
    private val mSearchGroupTask by lazy { SearchGroupTask() }
    /**
     * Team scope for every database query and request here; it is set only by selectTeam, which
     * ignores null or empty ids.
     */
    private var orgId: String? = null
    lateinit var toolBar: CommonDialogBar
    lateinit var etSearchContent: ClearEditText
    lateinit var rvRecentChats: RecyclerView

    private lateinit var flLoading: View
    private var teamView: SelectATeamView? = null
    private lateinit var headerView: View
    private lateinit var llAddToExistMemo: LinearLayout
    private lateinit var llNewMemo: LinearLayout
    private lateinit var llShareToAiAss: LinearLayout
    private lateinit var ivAiAssistant: ImageView
    private lateinit var tvAiAssistant: TextView
    private lateinit var tvRecentChats: TextView
    private lateinit var contactsAdapter: BaseModuleAdapter<DBContact>
    private lateinit var flContent: FrameLayout
    private lateinit var llRecentContent: LinearLayout
    private lateinit var tvTeamName: TextView
    private lateinit var ivTitleRight: ImageView

    /**
     * Recent sessions of the current team; they are the list shown when the query is blank, and
     * they are passed to both searches.
     */
    private var mainContacts: List<DBSession>? = null

    /**
     * Search sources filled on the IO thread by initData; the searches read whatever they hold
     * when they start.
     */
    private var mSearchContactList: List<DBContact>? = null
    private var mTeamGroupList: List<DBContact>? = null

    private var mSearchGroupList: List<DBContact>? = null

    /**
     * These two flags mark whether the contact search and the group search have reported;
     * addDBContact publishes only when both are true.
     */
    private var contactResult = false
    private var groupResult = false
    /**
     * Gathers results from both searches until both flags are set; clearSearch empties it.
     */
    private val mContactResultList: MutableList<DBContact> = mutableListOf()
    private var organization: DBOrganization? = null

    /**
     * The order matters: setAdapter inflates the header views that setListener and
     * showShareAssistant use, and initData fills the adapter.
     */
    init {
        init()
        setAdapter()
        setListener()
        initData()
    }

    /**
     * Inflates the sheet layout, caches its views and wraps them in a white BottomSheetDialog2
     * used as mBottomSheetDialog.
     */
    private fun init() {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_send_in_select_chats, null)
        toolBar = view.findViewById(R.id.tool_bar)
        etSearchContent = view.findViewById(R.id.et_search_content)
        rvRecentChats = view.findViewById(R.id.rv_recent_chats)
        flLoading = view.findViewById(R.id.fl_search_loading)
        flContent = view.findViewById(R.id.fl_content)
        llRecentContent = view.findViewById(R.id.ll_recent_chats)
        tvTeamName = view.findViewById(R.id.tv_selected_team_name)
        ivTitleRight = view.findViewById(R.id.iv_title_right)
        val bottomSheetDialog = BottomSheetDialog2(activity, view)
        bottomSheetDialog.setBackgroundColorRes(R.color.white)
        mBottomSheetDialog = bottomSheetDialog
        // On every dismiss, pending searches are stopped, the event subscription made in
        // showDialog is dropped, and the caller's callback runs.
        mBottomSheetDialog.setOnDismissListener {
            clearSearch()
            EventTracker.unregister(this)
            mOnDismiss.invoke()
        }
    }

    /**
     * Refreshes the assistant row, reloads the search sources in the background and fills the list
     * with recent chats for the current orgId.
     */
    private fun initData() {
        showShareAssistant()
        // The flow runs its database reads on Dispatchers.IO; the empty collect only drives it,
        // and the emitted value is ignored.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            flow {
                mSearchContactList =
                    DBContactsManage.getSearchContacts(true, null, true, orgId, false)
                val list = DBGroupsManage.getAllGroupByCopy(orgId = orgId)
                mSearchGroupList = list
                mTeamGroupList = DBContactsManage.getSearchContacts(
                    true,
                    null,
                    true,
                    orgId,
                    false
                )
                groupUsers = DBManager.getDBGroupUserAllList(true, orgId)
                emit(true)
            }.flowOn(Dispatchers.IO).collect { }
        }
        // Recent chats are read on the calling thread; sessions whose toDBContact() result is null
        // are left out of the list.
        mainContacts = DBManager.getRecentChats(true, true, false, false, false, orgId)
        var mData = mainContacts?.mapNotNull {
            it.toDBContact()
        }?.toMutableList()

        contactsAdapter.setList(mData)
        // The "recent chats" label follows whether the list has any rows.
        tvRecentChats.visibility = setGone(contactsAdapter.data.isNotEmpty())
    }

    /**
     * Colours every match of the trimmed query in content with base_color; a null content gives
     * null.
     */
    private fun highlightKeyword(content: String?): SpannableString? {
        if (content == null) return null
        val searchContent = etSearchContent.text.toString().trim()
        return KeywordHighlighter.highlight(
            ContextCompat.getColor(activity, R.color.base_color),
            content,
            searchContent,
            false
        )
    }

    /**
     * Uses the match terms the search attached to the item when there are any, else falls back to
     * the whole query; for example, an empty list with query "an" highlights "an".
     */
    private fun highlightKeywords(content: String?, searchContentList: List<String>?): SpannableString? {
        if (!searchContentList.isNullOrEmpty()) {
            return KeywordHighlighter.highlightKeywords(
                ContextCompat.getColor(activity, R.color.base_color),
                content,
                searchContentList,
                false
            )
        }
        return highlightKeyword(content)
    }

    /**
     * Builds the row renderer, attaches the header (memo and assistant entries plus the recent
     * label) and installs the adapter on the RecyclerView.
     */
    private fun setAdapter() {
        contactsAdapter = object :
            BaseModuleAdapter<DBContact>(R.layout.item_select_chats) {
            override fun mConvert(holder: BaseViewHolder, item: DBContact, position: Int) {
                // A secret chat row carries a session id, so it is mapped through its secret room
                // to the real contact before the name is looked up.
                val isSecretChat = TaskTypeEnum.isSecretChat(item.taskType)
                holder.setImageResource(
                    R.id.iv_select,
                    when {
                        contactsAdapter.data.contains(item) -> SelectStatusEnum.SELECTED.iconId
                        else -> SelectStatusEnum.UNSELECTED.iconId
                    }
                )
                val ivImage = holder.getView<CombineImageLayout>(R.id.iv_header)
                ivImage.showHead(item)
                val contactId = if (isSecretChat) {
                    DBSecretChatManager.getDBSecretRoomBySessionId(item.contactId).contactId
                } else {
                    item.contactId
                }
                val contact = DBManager.getDBContactById(contactId)
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvRemark = holder.getView<TextView>(R.id.tv_remark)
                // The group display name of the contact wins; the item's own display name is used
                // when that is empty.
                val showName = contact.getShowGroupName(false, context).orStr(item.getShowName())
                val searchContent = etSearchContent.text.toString().trim()
                // The selection icon is hidden on every row; tapping a row sends straight away
                // instead of toggling a selection.
                holder.setGone(R.id.iv_select, true)
                // With a query, what the row shows depends on which field matched; without one, it
                // shows only the name.
                if (searchContent.isNotEmpty()) {
                    val searchType = item.searchResult?.searchType
                    when (searchType) {
                        // An alias match highlights the alias name and hides the second line.
                        ContactSearchResultTypeEnum.ALIAS,
                        ContactSearchResultTypeEnum.ALIAS_PINYIN -> {
                            tvName.text = highlightKeywords(showName, item.searchContentList)
                            tvRemark.visibility = View.GONE
                        }
                        // When a name matched but the item has an alias, the alias stays as the
                        // title and the second line shows the match label followed by the
                        // highlighted real name (or temporary group name, then item name).
                        ContactSearchResultTypeEnum.NICK_NAME,
                        ContactSearchResultTypeEnum.NICK_NAME_PINYIN,
                        ContactSearchResultTypeEnum.GROUP_NAME -> {
                            if (!item.alias.isNullOrEmpty()) {
                                tvName.text = item.alias
                                tvRemark.visibility = View.VISIBLE
                                tvRemark.text = searchType?.typeStr?.let { context.getString(it) }
                                tvRemark.append(
                                    highlightKeywords(
                                        contact?.name.orStr(contact?.groupTempName, item.name),
                                        item.searchContentList
                                    )
                                )
                            } else {
                                tvName.text = highlightKeywords(
                                    contact?.name.orStr(contact?.groupTempName, item.name),
                                    item.searchContentList
                                )
                                tvRemark.visibility = View.GONE
                            }
                        }
                        // Email and phone matches keep the plain name and show the label plus the
                        // highlighted address or number underneath.
                        ContactSearchResultTypeEnum.EMAIL -> {
                            tvName.text = showName
                            tvRemark.visibility = View.VISIBLE
                            tvRemark.text = searchType?.typeStr?.let { context.getString(it) }
                            tvRemark.append(highlightKeyword(item.email.orEmpty()))
                        }
                        ContactSearchResultTypeEnum.PHONE -> {
                            tvName.text = showName
                            tvRemark.visibility = View.VISIBLE
                            tvRemark.text = searchType?.typeStr?.let { context.getString(it) }
                            tvRemark.append(highlightKeyword(item.phone.orEmpty()))
                        }
                        // A match on a group member shows the group name, highlighted only for
                        // exact matches, and the member text from getGroupUserContent; the second
                        // line is hidden when that text is null or empty.
                        ContactSearchResultTypeEnum.GROUP_MEMBER,
                        ContactSearchResultTypeEnum.GROUP_MEMBER_ALIAS,
                        ContactSearchResultTypeEnum.GROUP_MEMBER_CONTACT_ALIAS -> {
                            val content = if (item.searchResult?.isVagueSearch == true) {
                                item.getShowGroupName(false, context)
                            } else {
                                highlightKeywords(
                                    item.getShowGroupName(false, context),
                                    item.searchContentList
                                )
                            }
                            holder.setText(R.id.tv_name, content)
                            val tvMold = holder.getView<TextView>(R.id.tv_remark)
                            tvMold.text = searchType?.typeStr?.let { context.getString(it) }
                            val result = item.searchResult?.getGroupUserContent(searchContent)
                            holder.setGone(
                                R.id.tv_remark,
                                result.isNullOrEmpty()
                            )
                            tvMold.append(
                                result
                            )
                        }
                        else -> {
                            holder.setText(R.id.tv_name, showName)
                                .setGone(R.id.tv_remark, true)
                        }
                    }
                } else {
                    tvName.text = showName
                    tvRemark.visibility = setGone(false)
                }
                // Secret chats get the secret colour and a 32px square tinted lock icon, so the
                // name becomes " icon name"; the icon and its spaces are skipped if the drawable
                // cannot load.
                if (isSecretChat) {
                    tvName.setTextColor(
                        (ContextCompat.getColor(
                            context,
                            R.color.chat_secret_color
                        ))
                    )
                    val drawable =
                        ContextCompat.getDrawable(context, R.drawable.icon_home_secret_room)
                    drawable?.setTint(
                        ContextCompat.getColor(
                            context,
                            R.color.chat_secret_color
                        )
                    )
                    drawable?.setBounds(
                        0,
                        0,
                        context.resources.getDimensionPixelOffset(R.dimen.PX_32),
                        context.resources.getDimensionPixelOffset(R.dimen.PX_32)
                    )
                    val result = SpanBuilder.create("")
                    if (drawable != null) {
                        result.append(" ")
                            .append(drawable)
                            .append(" ")
                    }
                    result.append(tvName.text)
                    tvName.text = result.build()
                } else {
                    tvName.setTextColor(
                        (ContextCompat.getColor(
                            context,
                            R.color.common_font_33
                        ))
                    )
                }
            }
        }
        contactsAdapter.animationEnable = false
        headerView =
            LayoutInflater.from(activity)
                .inflate(R.layout.header_send_in_select_chats, null)
        llNewMemo = headerView.findViewById(R.id.ll_new_memo)
        llAddToExistMemo = headerView.findViewById(R.id.ll_add_to_exist_memo)
        llShareToAiAss = headerView.findViewById(R.id.ll_share_to_ai_assistant)
        ivAiAssistant = headerView.findViewById(R.id.iv_ai_assistant)
        tvAiAssistant = headerView.findViewById(R.id.tv_ai_assistant)
        tvRecentChats = headerView.findViewById(R.id.tv_recent_chats)
        contactsAdapter.addHeaderView(headerView)
        rvRecentChats.addTouchIntercept()
        rvRecentChats.layoutManager = LinearLayoutManager(rvRecentChats.context)
        rvRecentChats.adapter = contactsAdapter
    }

    /**
     * Asks for a memo preview: it checks the network (showing a toast when offline), tags the
     * request with the piece type and whether an existing memo is wanted, and posts it; the reply
     * arrives in actionEvent(AppSharePreviewEvent).
     */
    private fun sendPiece(appType: PieceTypeEnum, isSelectExistMemo: Boolean = false) {
        if (isCheckNetworkToast(true)) {
            if (activity is SendInSelectChatsActivity) {
                val request = ForwardRequest(
                    activity.getContent().orEmpty(),
                    orgId = orgId,
                    myUserId = organization?.myUserId
                )
                request.memoType = appType.typeCode
                request.selectExistMemo = isSelectExistMemo
                // The loading dialog stays up until the AppSharePreviewEvent handler dismisses it.
                activity.showLoadingDialog()
                EventTracker.post(request)
            }
        }
    }

    /**
     * A blank query restores the header and the recent chats and hides the loading view; any other
     * query hides the header, empties the list, shows loading and starts both searches.
     */
    private fun searchAll(searchContent: String?) {
        if (searchContent.isNullOrBlank()) {
            clearSearch()
            headerView.visibility = setGone(true)
            contactsAdapter.setList(mainContacts?.mapNotNull {
                it.toDBContact()
            })
            flLoading.visibility = setGone(false)
            return
        }
        headerView.visibility = setGone(false)
        contactsAdapter.setList(null)
        flLoading.visibility = setGone(true)
        // Old results and flags are reset, and any running searches are stopped, before the new
        // ones start; otherwise late results from an older query could mix in.
        clearSearch()
        searchContact(searchContent)
        searchGroup(searchContent)
    }

    /**
     * Searches contacts together with the single-chat recent sessions; every non-null batch marks
     * the contact side done and is merged.
     */
    private fun searchContact(searchStr: String) {
        Logger.log("SelectChatsDialog", "searchData searchContact $searchStr")
        mSearchLoadContacts.startSearchContact(
            mSearchContactList,
            mainContacts?.filter { it.sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode }
                ?.toMutableList(),
            searchStr,
            true,
            true
        ) {
            // A null result leaves contactResult false, so nothing is published until a non-null
            // batch arrives.
            if (it == null) return@startSearchContact
            contactResult = true
            addDBContact(it)
        }
    }

    /**
     * Searches groups using the team groups, all groups, group recent sessions and group members;
     * non-null results go through filterSelectGroup.
     */
    private fun searchGroup(searchStr: String) {
        Logger.log("SelectChatsDialog", "searchData searchGroup $searchStr")
        mSearchGroupTask.startSearchGroup(
            mTeamGroupList,
            mSearchGroupList,
            mainContacts?.filter { it.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode }
                ?.toMutableList(),
            groupUsers,
            searchStr, true, true
        ) {
            if (it == null) return@startSearchGroup
            filterSelectGroup(it)
        }
    }

    /**
     * Leaves out groups already listed in selectedContacts, then marks the group side done and
     * merges, even if nothing is left.
     */
    private fun filterSelectGroup(searchGroups: List<DBContact>?) {
        if (searchGroups == null) return
        val filterSearchGroups = searchGroups.filter { searchContact ->
            selectedContacts.none { selectContact ->
                selectContact.groupId == searchContact.contactId
            }
        }.toMutableList()
        groupResult = true
        addDBContact(filterSearchGroups)
    }

    /**
     * Resets the merge state and stops both search tasks; it runs before each search and on
     * dismiss.
     */
    private fun clearSearch() {
        mContactResultList.clear()
        contactResult = false
        groupResult = false
        mSearchLoadContacts.stopSearch()
        mSearchGroupTask.cancelSearch()
    }

    /**
     * Results pile up until both sides have reported, and only then is the adapter updated.
     */
    private fun addDBContact(searchGroups: List<DBContact>) {
        mContactResultList.addAll(searchGroups)
        // Example: one exact match A and one vague match B give just [A]; if both are vague, both
        // stay. Items with no searchResult are never removed.
        if (contactResult && groupResult) {
            // Exact matches win: drop vague matches once any exact one exists
            if (mContactResultList.any {
                    it.searchResult?.isVagueSearch?.not() ?: false
                }) {
                mContactResultList.removeIf {
                    it.searchResult?.isVagueSearch == true
                }
            }
            // The merged results are ordered by recent use time and the loading view is hidden.
            contactsAdapter.setList(ContactsModule.instance.sortByRecentUseTime(mContactResultList))
            flLoading.visibility = setGone(false)
        }
    }

    /**
     * Subscribes to events, switches to the current team, reloads the data and clears the query;
     * the text watcher turns that cleared query into a blank search, which shows the recent list
     * before the sheet opens.
     */
    fun showDialog(dismiss: () -> Unit) {
        EventTracker.register(this)
        selectTeam(OrganizationManager.instance.getCurrentOrgId())
        initData()
        etSearchContent.setText("")
        this.mOnDismiss = dismiss
        mBottomSheetDialog.showSheet()
    }

    /**
     * Switches the scope to a team and loads its name; if that team's sessions are not synced yet,
     * it syncs them and reloads 300 ms after the sync callback.
     */
    private fun selectTeam(orgId: String?) {
        if (!orgId.isNullOrEmpty()) {
            this.orgId = orgId
            organization = DBOrganizationManager.getOrgInfo(orgId)
            tvTeamName.text = organization?.orgName
            ivTitleRight.setImageResource(R.drawable.icon_flow_down)
            if (!OrganizationManager.instance.isSessionSynced(orgId)) {
                SyncDataManager.INSTANCE.syncChatSessionByOrgId(orgId) {
                    runDelay(300L, activity.lifecycleScope) {
                        initData()
                    }
                }
            }
        }
    }

    /**
     * Adds a full-size team picker over the content area; showTeamView calls it once and then
     * reuses the view.
     */
    private fun createTeamView(): SelectATeamView {
        val teamView = SelectATeamView(activity)
        teamView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        flContent.addView(teamView)
        return teamView
    }

    private fun setListener() {
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        // A tap on the toolbar opens or closes the team picker, hiding or restoring the recent
        // list and flipping the arrow.
        toolBar.setOnClickListener {
            if (teamView?.visibility == View.VISIBLE) {
                teamView?.hideTeams()
                llRecentContent.visibility = setGone(true)
                ivTitleRight.setImageResource(R.drawable.icon_flow_down)
            } else {
                showTeamView()
                llRecentContent.visibility = setGone(false)
                ivTitleRight.setImageResource(R.drawable.icon_flow_up)
            }
        }
        // Both memo entries send a note piece; only the second asks to add to an existing memo.
        llNewMemo.setOnClickListener {
            RxKeyboardTool.hideSoftInput(activity)
            sendPiece(PieceTypeEnum.PIECE_TYPE_NOTE)
        }
        llAddToExistMemo.setOnClickListener {
            sendPiece(PieceTypeEnum.PIECE_TYPE_NOTE, true)
        }
        llShareToAiAss.setOnClickListener {
            RxKeyboardTool.hideSoftInput(activity)
            sendToAssistant()
        }
        (etSearchContent.parent as? View)?.run {
            FocusStyleHelper.bindSelectionFocus(etSearchContent, this)
        }
        etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Every edit, including setText calls made by code, runs searchAll on the trimmed
            // text.
            override fun afterTextChanged(s: Editable) {
                searchAll(s.toString().trim())
            }
        })

        rvRecentChats.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            // Any change in scroll state hides the soft keyboard.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                SoftKeyBoardListener.hideSoftKeyboard(activity)
            }
        })
        // Each tap hides the keyboard and blocks deleted groups with a toast; other rows need
        // confirmation in the unlock dialog before sendToChat runs.
        contactsAdapter.setOnItemClickListener { _, _, position ->
            RxKeyboardTool.hideSoftInput(activity)
            val dbContact = contactsAdapter.data[position]
            if (dbContact.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode && dbContact.deleteFlag) {
                showToast(R.string.chat_notify_group_send_remove)
                return@setOnItemClickListener
            }
            val name = dbContact.getShowGroupName(false, activity).orStr(dbContact.getShowName())
            unlockDialog.show(
                activity.getString(R.string.chat_send_in_send_to_, name),
                R.string.common_btn_confirm
            ) {
                sendToChat(dbContact)
            }
        }
    }

    /**
     * Sends to the assistant session only when online and when showShareAssistant found a session;
     * the request goes out after confirmation.
     */
    private fun sendToAssistant() {
        if (!isCheckNetworkToast(true) || session == null) {
            return
        }
        unlockDialog.show(
            activity.getString(
                R.string.chat_send_in_send_to_,
                session?.getShowName(false, false, activity)
            ),
            R.string.common_btn_confirm
        ) {
            val request = ForwardRequest(
                (activity as SendInSelectChatsActivity).getContent().orEmpty(),
                orgId = orgId,
                myUserId = organization?.myUserId
            )
            // The receiver is the assistant id, typed as a bot, with the talk action.
            val receive = ForwardReq.Receiver(
                DBContactsManage.getDBAssistantId(),
                TaskTypeEnum.TASK_BOT.taskTypeCode,
                ChatAction.TALK.action
            )
            request.receivers.add(receive)
            activity.showLoadingDialog()
            EventTracker.post(request)
        }
    }

    /**
     * Forwards to one chosen row; it does nothing when the row is null or the host is not a
     * SendInSelectChatsActivity.
     */
    private fun sendToChat(data: DBContact?) {
        if (data == null || activity !is SendInSelectChatsActivity) {
            return
        }
        if (isCheckNetworkToast()) {
            val request = ForwardRequest(
                activity.getContent().orEmpty(),
                orgId = orgId,
                myUserId = organization?.myUserId
            )
            // NPC rows use the NPC action and group rows use broadcast; all other rows use talk.
            val action = when {
                data.taskType == TaskTypeEnum.TASK_NPC.taskTypeCode -> {
                    ChatAction.NPC.action
                }
                data.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                    ChatAction.BROADCAST.action
                }
                else -> ChatAction.TALK.action
            }
            // For third-party AI channels, the receiver id is left null and the type is set to
            // single chat; the channel type is always passed along.
            val receive = ForwardReq.Receiver(
                (if (ChannelTypeEnum.isThirdAi(data.channelType)) null else data.contactId),
                (if (ChannelTypeEnum.isThirdAi(data.channelType)) TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode else data.taskType),
                action,
                data.channelType
            )
            request.receivers.add(receive)
            activity.showLoadingDialog()
            EventTracker.post(request)
        }
    }

    /**
     * Looks up the assistant session for the current team; when it is missing, the assistant row
     * is hidden and session becomes null.
     */
    private fun showShareAssistant() {
        val iSession = DBManager.getDBSession(DBContactsManage.getDBAssistantId(), false, orgId)
        session = iSession
        if (iSession == null) {
            llShareToAiAss.visibility = setGone(false)
            return
        }
        iSession.run {
            setAiAssistantHeadImageByDefault(activity, ivAiAssistant, orgId)
            tvAiAssistant.text = this.getShowName(false, false, activity)
            llShareToAiAss.visibility = setGone(true)
        }
    }

    /**
     * Opens the team picker; choosing a team switches the scope, clears the query and reloads the
     * list.
     */
    private fun showTeamView() {
        teamView = teamView ?: createTeamView()
        teamView?.showTeams(orgId) {
            llRecentContent.visibility = setGone(true)
            selectTeam(it)
            etSearchContent.setText(null)
            initData()
        }
    }

    fun dismissDialog() {
        mBottomSheetDialog.dismiss()
    }

    fun isShowing(): Boolean {
        return mBottomSheetDialog.isShowing
    }

    /**
     * Handles the reply to sendPiece: it always closes the loading dialog, shows a toast for an
     * error message, and for note pieces opens either the existing memo picker or the new memo
     * editor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: AppSharePreviewEvent) {
        activity.dismissLoadingDialog()
        if (!event.errorMsg.isNullOrEmpty()) {
            showToast(event.errorMsg)
            return
        }

        if (event.appType == PieceTypeEnum.PIECE_TYPE_NOTE.typeCode) {
            if (event.isSelectExistMemo) {
                // The existing memo picker gets the content, the file size (0 when it is missing)
                // and the team.
                SparkHomeDialog.newInstance("select_memo", event.content.orEmpty(), event.fileSize ?: 0L, event.orgId)
                    .show(activity.supportFragmentManager, "VoteDetailDialog")
            } else {
                memoHelper.show(
                    event.fileList,
                    event.title,
                    event.content,
                    version = MemoTypeEnum.MEMO_V1.typeCode,
                    orgId = event.orgId
                ) {
                    EventTracker.postEventType(ActionEvent.EventCode.CODE_SPARK_ADD_OR_DELETE)
                    mBottomSheetDialog.dismiss()
                }
            }
        }
    }

    /**
     * A precise group search result replaces selectedContacts; the groups are added to a non-empty
     * list or become the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        if (event.eventType == ActionEvent.EventCode.CODE_SEARCH_GROUP_RESULT_PRECISE && event.info is MutableList<*>) {
            this.selectedContacts = event.info as MutableList<DBContact>
            if (contactsAdapter.itemCount > 0) {
                contactsAdapter.data.addAll(this@SendInSelectChatsDialog.selectedContacts)
                contactsAdapter.notifyDataSetChanged()
                return
            }
            contactsAdapter.setList(this.selectedContacts)
        }
    }
}
