/*
 * Runs the in-chat search screen. Text typed into the search box is debounced, then matched
 * against local message records, or fetched from the server for broadcast sessions, and each hit
 * is shown as a row with highlighted terms, an avatar and a time. afterCreate builds the result
 * adapter with its AI-assistant header, then the shortcut grid, the view listeners and the
 * debounced input observer, in that order, because the listeners read both adapters. searchContent
 * is the shared state: the debounce callback writes it, and row binding, highlighting, member
 * filtering, the empty-state text and the reported search event all read it. A new local search
 * cancels the previous coroutine job, and every edit disposes any pending broadcast request, so at
 * most one result set is being delivered. Tapping a hit posts a jump event carrying the message id
 * and time, then closes the activity.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.entity.ActionEvent
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.SystemInfo
import com.dorridor.npc.db.entity.broadcast.BroadcastMessage
import com.dorridor.npc.db.util.DBColumnManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBSearchManager
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.SearchStatusEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.formatSearchResultContent
import com.dorridor.npc.extension.getAiAssistantName
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.getViewHead
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isThirdAi
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.searchViewName
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.broadcast.BroadcastMessageDetailsActivity
import com.dorridor.npc.ui.ai.column.AiColumnHelper
import com.dorridor.npc.ui.ai.detail.AiMessageUiHelper
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.ui.toolbar.MenuEnum
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.search.SearchUtil
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.image.CombineImageLayout
import app.adapter.BaseModuleAdapter
import app.binding.ToolbarSearchBinding
import matcher.ContactMatchFilter
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import ui.fragment.BaseToolbarFragment
import analytics.AgentTracker

class ToolbarSearchFragment : BaseToolbarFragment<ToolbarSearchBinding>() {

    private val logTag = "ToolbarSearchFragment"

    /**
     * Result list adapter, assigned in initAdapter. It must exist before initView attaches the
     * TextWatcher and before any search callback fills or clears it.
     */
    lateinit var mAdapter: BaseModuleAdapter<DBMessage>
    /**
     * Shortcut grid adapter, assigned in initAppGrid. The TextWatcher reads its itemCount to
     * decide whether the grid may reappear, so initAppGrid has to run before the text can change.
     */
    lateinit var mAppAdapter: BaseModuleAdapter<MenuEnum>

    /**
     * Handle for the in-flight broadcast history request. It is disposed and set to null on every
     * text edit and in onDestroy, so a reply to an older query cannot overwrite the list.
     */
    private var disposable: Disposable? = null

    /**
     * Guards the delayed keyboard popup in onResume. onPause sets it false, so pausing inside the
     * 300 ms window stops the keyboard from opening.
     */
    private var isPageResumed = false

    /**
     * AI-assistant header row added to mAdapter. Only a finished local search shows it again, and
     * only when there are results in a human chat. clearSearchResults hides it.
     */
    private var headerView: View? = null

    /**
     * Trimmed query, written only by the debounce callback. An empty value means no search is
     * active, and callbacks that arrive while it is empty clear the list instead of filling it.
     */
    private var searchContent = ""

    /**
     * Coroutine of the current local search. It is cancelled before each new search and in
     * onDestroy.
     */
    private var searchJob: Job? = null

    //是否正在搜索
    private var isSearching = false

    // 群成员
    private var groupUsers: List<DBGroupUser>? = null

    /**
     * Order matters here: both adapters must exist before initView's TextWatcher and
     * setupSearchInput's observer can fire, because both read mAdapter, and the watcher also reads
     * mAppAdapter.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        Logger.log(logTag, "afterCreate")
        mIsRegisterEventBus = true
        initAdapter()
        initAppGrid()
        initView()
        setupSearchInput()
        initData()
    }

    /**
     * For third-party AI sessions the session id, type and subtype are all passed as null, so
     * startSearch skips the broadcast and group-member branches and searches without a session
     * filter. A group chat passes its relatedId and the TASK_CHAT_GROUP code, which triggers
     * member filtering first.
     */
    private fun setupSearchInput() {
        // 输入停止500ms后开始搜索
        SearchUtil.observeTextChanges(binding!!.etSearchContent, 500L) {
            // Trimming means "  hi " searches for "hi", and input made only of spaces counts as
            // empty, which clears the results instead of searching.
            searchContent = binding!!.etSearchContent?.text.toString().trim()
            if (searchContent.isNotEmpty()) {
                // The list is shown before results arrive. The search callbacks hide it again when
                // nothing matches.
                binding!!.layoutCommonShowData.rvData.visibility = View.VISIBLE
                val relatedId =
                    if (App.getData()?.isThirdAi != true) App.getData()?.relatedId else null
                val taskTypeCode =
                    if (App.getData()?.isThirdAi != true) App.getData()?.taskTypeEnum?.taskTypeCode else null
                val subTaskType =
                    if (App.getData()?.isThirdAi != true) App.getData()?.subTaskTypeEnum else null
                startSearch(relatedId, taskTypeCode, subTaskType)
            } else {
                clearSearchResults()
            }
        }
    }

    private fun initData() {
        Logger.log(logTag, "initData")
    }

    private fun initView() {
        // Bottom padding equal to the navigation bar height keeps the last result rows from
        // sitting under the system bar.
        binding!!.root.setPaddingBottom(com.dorridor.npc.im.GlobalStatusHelper.INSTANCE.getNavBarH(requireContext()))

        // Pull-to-refresh is off because the list is filled only by searches.
        binding!!.layoutCommonShowData.refreshLayout.setEnableRefresh(false)
        binding!!.layoutCommonShowData.rvData.addTouchIntercept()
        binding!!.ivBack.setOnClickListener { activity?.finish() }

        binding!!.layoutCommonShowData.emptyView?.setPaddingTop(resources.getDimensionPixelOffset(R.dimen.PX_100))
        // Tapping the empty state dismisses the keyboard so the user can see the whole message.
        binding!!.layoutCommonShowData.emptyView.setOnClickListener {
            SoftKeyBoardListener.hideSoftKeyboard(requireActivity())
        }

        FocusStyleHelper.bindFocusStyle(binding!!.etSearchContent, binding!!.llSearchInputContainer)
        // This watcher fires on every edit right away, unlike the debounced observer. It gives
        // instant feedback (a spinner, or a cleared list) while the real search is still waiting
        // out its 500 ms.
        binding!!.etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Drops any broadcast reply still pending, because it belongs to the text before
                // this edit.
                if (disposable != null) {
                    disposable?.dispose()
                    disposable = null
                }
                // The shortcut grid is visible only while the box is blank and the grid has
                // entries. For example, typing "a" hides it, and deleting back to "" shows it
                // again if initAppGrid added any menus.
                binding!!.llApplications.visibility = setGone(s.isNullOrBlank() && mAppAdapter.itemCount > 0)
                if (!s.isNullOrBlank()) {
                    // The spinner appears only when the list is empty. If earlier results are on
                    // screen they stay visible until the new search replaces them.
                    updateSearchStatus(SearchStatusEnum.SEARCH_LOADING, mAdapter.data.isEmpty())
                } else {
                    // Blank input empties and hides the list. Calling updateSearchStatus with
                    // isEmpty false then hides all three state views, so nothing but the grid
                    // remains.
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                    binding!!.layoutCommonShowData.rvData.visibility = View.GONE
                    updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, false)
                }
            }
        })
        binding!!.layoutCommonShowData.emptyView.setPaddingTop(resources.getDimensionPixelOffset(R.dimen.PX_100))
    }

    /**
     * Empties the list and hides both the list and the AI header, but leaves the empty and loading
     * views as they are. Callers that need the empty message must also call updateSearchStatus, as
     * the broadcast failure path does.
     */
    private fun clearSearchResults() {
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        binding!!.layoutCommonShowData.rvData.visibility = View.GONE
        headerView?.visibility = setGone(false)
    }

    // 专门用于处理搜索状态和UI更新
    private fun updateSearchStatus(searchStatus: SearchStatusEnum, isEmpty: Boolean) {
        if (searchStatus == SearchStatusEnum.SEARCH_EMPTY && isEmpty) {
            // The text is refreshed only when there is a query. With an empty query the content
            // part of emptyView is hidden instead.
            binding!!.layoutCommonShowData.emptyView.setContentVisibility(searchContent.isNotEmpty())
            if (searchContent.isNotEmpty()) {
                binding!!.layoutCommonShowData.emptyView.setContent(getString(R.string.search_results_empty, searchContent))
                binding!!.layoutCommonShowData.emptyViewAi.showKeyword(searchContent, true, 1)
            }
        }
        // Human chats get emptyViewAi and every other chat gets emptyView, as decided by
        // isHumanChat.
        binding!!.layoutCommonShowData.emptyView.visibility = setGone(
            searchStatus == SearchStatusEnum.SEARCH_EMPTY && isEmpty && !isHumanChat()
        )
        binding!!.layoutCommonShowData.emptyViewAi.visibility =
            setGone(searchStatus == SearchStatusEnum.SEARCH_EMPTY && isEmpty && isHumanChat())
        binding!!.layoutCommonShowData.loadingView.visibility =
            setGone(searchStatus == SearchStatusEnum.SEARCH_LOADING && isEmpty)
    }

    private fun initAdapter() {
        val adapter = object : BaseModuleAdapter<DBMessage>(R.layout.item_global_search_message) {

            // Binds one hit row: name, avatar, time, message summary with the query highlighted,
            // and a summary hidden for locked sessions. The session kind is read from
            // App.getData() on every bind rather than cached.
            override fun mConvert(holder: BaseViewHolder, dBMessage: DBMessage, position: Int) {
                val taskTypeCode = App.getData()?.taskTypeEnum?.taskTypeCode
                val subTaskTypeEnum = App.getData()?.subTaskTypeEnum
                // 是否广播消息
                val broadcast = subTaskTypeEnum == SystemTypeEnum.BROADCAST_MESSAGES.typeCode
                val isGroup = taskTypeCode == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode

                // Broadcast hits are resolved against the open broadcast session instead of the
                // message's own sessionId.
                val sessionId = if (broadcast) App.getData()?.relatedId else dBMessage.sessionId
                // The contact record is tried first. The session is loaded only when no contact
                // exists, and whichever one is found supplies the broadcast name and the fallback
                // avatar.
                val contact = DBManager.getDBContactById(sessionId, isCopy = false)
                val session = if (contact == null) DBManager.getDBSession(sessionId, false) else null

                // Group rows whose searchContentList is still null are passed to
                // ContactMatchFilter.match here. searchMessages already does this for only the
                // first 10 entries of a group search, so later rows are handled when they are
                // bound.
                if (App.getData()?.taskTypeEnum?.taskTypeCode == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode && dBMessage.searchContentList == null) {
                    ContactMatchFilter.match(searchContent.trim(), dBMessage)
                }
                // The contact or session name is kept only for broadcast rows. Every other row
                // uses the message's own view name.
                var name = orStr(
                    contact.getShowGroupName(context = context),
                    session.getShowName(context = context)
                )
                val viewName = dBMessage.getViewName()
                if (!broadcast) {
                    name = viewName.orEmpty()
                }

                // In group chats, a sender who matched the query by nickname is shown as
                // "name(fullName)" unless the two are equal. For example, "Kai" with full name
                // "Kai Lin" becomes "Kai(Kai Lin)", highlighted with the message's matched terms.
                // filterGroupUsers keeps one entry per userId, so lastOrNull finds at most one.
                if (isGroup) {
                    val member = groupUsers?.lastOrNull { it.userId == dBMessage.senderId }
                    val isNickName =
                        member?.searchResult?.searchType == ContactSearchResultTypeEnum.NICK_NAME
                    val newName = if (isNickName) {
                        val fullName = member?.memberFullName
                        if (name == fullName) name else "$name($fullName)"
                    } else name
                    holder.setText(
                        R.id.tv_name,
                        toHighlightedText(newName, dBMessage.searchContentList)
                    )
                } else {
                    holder.setText(R.id.tv_name, name)
                }
                // Avatar rules by case. For third-party AI, a message sent by me uses my own photo
                // and any other uses the channel's AI avatar. Groups use the sender's head and
                // name at PX_100 size. Single, bot and secret chats use my photo for sent
                // messages, otherwise the contact or session. All other types use the contact, or
                // the session when no contact exists.
                holder.getViewOrNull<CombineImageLayout>(R.id.iv_search_header)?.let { ivHeader ->
                    ivHeader.visibility = View.VISIBLE
                    if (dBMessage.isThirdAi()) {
                        if (dBMessage.sendByMe) {
                            ivHeader.showHead(
                                dBMessage.sessionType,
                                AccountManager.getInstance().getHeadPhotoOrThumbnail()
                            )
                        } else {
                            ivHeader.setUrls(
                                UrlBean(
                                    DBThirdPartChatManager.getThirdAiAvatarUrl(dBMessage.channelType)
                                )
                            )
                        }
                    } else {
                        when (taskTypeCode) {
                            TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                                ivHeader.setUrls(
                                    UrlBean(
                                        dBMessage.getViewHead(),
                                        dBMessage.getViewName(),
                                        width = context.resources.getDimensionPixelOffset(R.dimen.PX_100),
                                        height = context.resources.getDimensionPixelOffset(R.dimen.PX_100)
                                    )
                                )
                            }

                            TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                            TaskTypeEnum.TASK_BOT.taskTypeCode,
                            TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode -> {
                                if (dBMessage.sendByMe) {
                                    ivHeader.showHead(
                                        dBMessage.sessionType,
                                        AccountManager.getInstance().getHeadPhotoOrThumbnail()
                                    )
                                } else if (contact == null) {
                                    session?.let { ivHeader.showHead(session) }
                                } else {
                                    ivHeader.showHead(contact)
                                }
                            }

                            else -> {
                                if (subTaskTypeEnum == SystemTypeEnum.BROADCAST_MESSAGES.typeCode) {
                                    if (contact == null) {
                                        session?.let { ivHeader.showHead(session) }
                                    } else {
                                        ivHeader.showHead(contact)
                                    }
                                } else {
                                    if (contact == null) {
                                        session?.let { ivHeader.showHead(session) }
                                    } else {
                                        ivHeader.showHead(contact)
                                    }
                                }
                            }
                        }
                    }
                }
                holder.setText(
                    R.id.tv_date,
                    TimeFormatUtil.formatChatTime(context, dBMessage.createTime, true)
                )
                //高亮内容
                val tvMsgContent = holder.getView<TextView>(R.id.tv_msg_content)
                // System messages put the piece-type label in front of the formatted description,
                // falling back to app_name when the appType is unknown. systemInfo is parsed from
                // systemInfoJSON when it is not already cached, and a missing appType counts as 0.
                val content =
                    if (dBMessage.type == MessageTypeEnum.SYSTEM.typeCode) {
                        val systemInfo = dBMessage.systemInfo
                            ?: dBMessage.systemInfoJSON?.let { SystemInfo(JSONObject(it)) }
                        val pieceType =
                            PieceTypeEnum.getPieceType(systemInfo?.appType ?: 0)
                        getString(pieceType?.typeStrRes ?: R.string.app_name) + ": " +
                                (systemInfo?.description ?: "").formatSearchResultContent(searchContent)
                    } else if (dBMessage.type == MessageTypeEnum.TANKA_TEAM.typeCode) {// 搜索tankaTeam
                        // Deleted team entries show the deleted placeholder. Otherwise the first
                        // child's title is formatted around the query, and "" is used when there
                        // are no children.
                        val tankaTeamSystemInfo = dBMessage.tankaTeamSystemInfo
                        if (tankaTeamSystemInfo != null && tankaTeamSystemInfo.deleted) {//被删掉的处理
                            getString(R.string.chat_msg_deleted)
                        } else {
                            (dBMessage.tankaTeamSystemInfo?.children?.firstOrNull()?.title
                                ?: "").formatSearchResultContent(searchContent) ?: ""
                        }
                    } else {
                        Logger.log("测试Text宽度", tvMsgContent.measuredWidth.toString())
                        // Other types build plain text from type-specific fields. For example, an
                        // email titled "Q3" with content "plan" becomes "Q3 plan". The result is
                        // passed to formatSearchResultContent together with the PX_468 width.
                        val text = when (dBMessage.type) {
                            MessageTypeEnum.ATTACHMENT.typeCode -> {
                                "${dBMessage.file?.name ?: ""}"
                            }

                            MessageTypeEnum.VOTE.typeCode -> {
                                "${dBMessage.voteVrf?.quotedMsgContent ?: ""}"
                            }

                            MessageTypeEnum.EMAIL.typeCode -> {
                                "${dBMessage.thirdPartyEmail?.title ?: ""} ${dBMessage.thirdPartyEmail?.content ?: ""}"
                            }

                            MessageTypeEnum.ARENA.typeCode -> {
                                "${dBMessage.arena?.title ?: ""} ${dBMessage.arena?.summary ?: ""}"
                            }

                            MessageTypeEnum.ZOOM_MEETING.typeCode -> {
                                "${dBMessage.meetingAlert?.meetingName ?: ""}"
                            }

                            MessageTypeEnum.ZOOM_SUMMERY.typeCode, MessageTypeEnum.ZOOM_SUMMARY_APPROVE.typeCode -> {
                                "${dBMessage.meetingSummary?.meetingTopic ?: ""} ${dBMessage.meetingSummary?.summary ?: ""}"
                            }

                            else -> {
                                // Generic messages fall back through content, then extend
                                // subContent, then a type-based text built from the location or
                                // sticker name.
                                orStr(
                                    dBMessage.content,
                                    dBMessage.extend?.subContent,
                                    MessageTextUtils.getMessageTextByType(
                                        dBMessage.type,
                                        context = context,
                                        locationInfo = dBMessage.locationInfo,
                                        stickerName = dBMessage.sticker?.name
                                    )
                                )
                            }
                        }
                        "" + tvMsgContent.formatSearchResultContent(
                            searchContent,
                            text,
                            resources.getDimensionPixelOffset(R.dimen.PX_468),
                            prefix = ""
                        )
                    }

                // Attachment rows get a PX_32-square file icon span in front of the highlighted
                // text. If the drawable cannot be loaded, the row shows only the text.
                val ssb = SpannableStringBuilder()
                //处理附件前面的图标
                if (dBMessage.type == MessageTypeEnum.ATTACHMENT.typeCode) {
                    val drawable = ContextCompat.getDrawable(
                        this@ToolbarSearchFragment.requireActivity(),
                        MessageTypeEnum.ATTACHMENT.viewIcon
                    )
                    if (drawable != null) {
                        val spanBuilder = SpanBuilder.builder("")
                        drawable.setBounds(
                            0,
                            0,
                            context.resources.getDimension(R.dimen.PX_32).toInt(),
                            context.resources.getDimension(R.dimen.PX_32).toInt()
                        )
                        spanBuilder.append(" ").image(drawable)
                        ssb.append(spanBuilder.build())
                    }
                }
                // Highlighting is applied to the final summary, so the attachment icon span is
                // never highlighted.
                ssb.append(toSpannableText(content))
                tvMsgContent.text = ssb
                // The summary is hidden when the linked session is locked. System messages check
                // every id in their relatedIds, other messages check their own sessionId, and a
                // null sessionId keeps the summary visible.
                if (dBMessage.type == MessageTypeEnum.SYSTEM.typeCode) {
                    val systemInfo = (dBMessage.systemInfo
                        ?: dBMessage.systemInfoJSON?.let { SystemInfo(JSONObject(it)) })
                    val idCodes = systemInfo?.relatedIds ?: arrayListOf()
                    if (ChatLockUtil.hasLockedSession(idCodes)) {//会话id是否有锁
                        holder.setGone(R.id.tv_msg_content, true)
                    } else {
                        holder.setGone(R.id.tv_msg_content, false)
                    }
                } else {
                    //会话id是否有锁
                    val sessionId = dBMessage.sessionId
                    if (sessionId != null && ChatLockUtil.isSessionLocked(sessionId)) {
                        holder.setGone(R.id.tv_msg_content, true)
                    } else {
                        holder.setGone(R.id.tv_msg_content, false)
                    }
                }
                // The divider is always shown and indented PX_132 from the start.
                holder.setGone(R.id.view_line_bottom_msg, false)

                val viewLineBottomMsg = holder.getView<View>(R.id.view_line_bottom_msg)
                val params = viewLineBottomMsg.layoutParams as LinearLayout.LayoutParams
                params.marginStart = resources.getDimensionPixelOffset(R.dimen.PX_132)
                viewLineBottomMsg.layoutParams = params
            }

        }
        // The AI assistant's name is inserted into both header texts. If there is no assistant
        // record, name is null when the strings are formatted.
        val dBAiAssistant = DBContactsManage.getDBAiAssistant()
        val name = dBAiAssistant?.getAiAssistantName(this.requireContext())
        headerView = LayoutInflater.from(this.requireContext())
            .inflate(R.layout.layout_ai_search_head, null)
        headerView?.setBackgroundResource(R.color.colorPrimary)

        headerView!!.findViewById<TextView>(R.id.tv_ai_empty_hint).text =
            getString(R.string.ai_search_message, name)
        headerView!!.findViewById<TextView>(R.id.tv_ai_search).text =
            getString(R.string.ai_search_ask, name)

        val ivAiSearch = headerView!!.findViewById<View>(R.id.iv_ai)
        AiMessageUiHelper.loadAssistantAvatar(ivAiSearch as CombineImageLayout)

        // Tapping the header group hands off to onSearchHeaderClick, which may leave this screen.
        headerView!!.findViewById<View>(R.id.group_ai_search).setOnClickListener { v ->
            onSearchHeaderClick(adapter, v)
        }
        // The header is attached before mAdapter is assigned, so it exists before the first search
        // result is set.
        adapter.addHeaderView(headerView!!)
        mAdapter = adapter

        binding!!.layoutCommonShowData.rvData.apply {
            setHasFixedSize(true)
            setNestedScrollingEnabled(false)
            layoutManager = LinearLayoutManager(this@ToolbarSearchFragment.requireActivity())
            this.adapter = mAdapter
        }
        // Broadcast sessions open the broadcast details page. Third-party AI sessions whose local
        // third session is gone, and messages that are missing or deleted locally, show a toast
        // and stay here. Every other tap posts the jump event and finishes the activity.
        mAdapter.setOnItemClickListener { _, _, position ->
            SoftKeyBoardListener.hideSoftKeyboard(requireActivity())
            val item = mAdapter.data[position]
            // 校验是不是广播
            if (App.getData()?.isBroadcastMessage == true) {
                BroadcastMessageDetailsActivity.APIs.actionStart(requireActivity(), item.msgId)
                return@setOnItemClickListener
            }
            // 删除第三方会话判断
            if (ChannelTypeEnum.isThirdAi(App.getData()?.channelType) && DBThirdPartChatManager.getThirdSessionBtId(
                    item.receiverId
                ) == null
            ) {
                showToast(R.string.toast_jump_failure_by_deleted)
                return@setOnItemClickListener
            }
            // 校验消息是否已删除
            val dbMessage = DBManager.getMessageByMsgId(item.msgId)
            if (null == dbMessage || dbMessage.deleted) {
                showToast(R.string.toast_jump_failure_by_deleted)
                return@setOnItemClickListener
            }
            // Only msgId and createTime are copied into the event payload, so receivers of
            // CODE_CHAT_SKIP_TARGET_MSG get nothing else from the hit.
            val message = DBMessage()
            message.msgId = item.msgId
            message.createTime = item.createTime
            EventTracker.postEventWithData(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, message)
            activity?.finish()
        }
    }

    /**
     * Empty content returns an empty span without calling the highlighter. Otherwise every
     * occurrence of the current query is colored base_color.
     */
    private fun toSpannableText(content: String): SpannableString {
        if (TextUtils.isEmpty(content)) {
            return SpannableString("")
        }
        return KeywordHighlighter.highlight(
            ContextCompat.getColor(requireActivity(), R.color.base_color),
            content,
            searchContent,
            false
        )
    }

    /**
     * Uses the list of matched terms when one exists, as it does for group sender names, and
     * otherwise falls back to the raw query.
     */
    private fun toHighlightedText(content: String, searchContentList: List<String>?): SpannableString {
        if (!searchContentList.isNullOrEmpty()) {
            return KeywordHighlighter.highlightAll(
                ContextCompat.getColor(requireActivity(), R.color.base_color),
                content,
                searchContentList,
                false
            )
        }
        return toSpannableText(content)
    }

    /**
     * For the TANKA channel only single and group chats count as human. Every other channel counts
     * as human unless it is DEEPSEEK or CHATGPT. For example, a TANKA bot chat gives false. When
     * App.getData() is null, the else branch gives true.
     */
    fun isHumanChat(): Boolean {
        return if (App.getData()?.channelType == ChannelTypeEnum.TANKA.type) {
            val subTaskType = App.getData()?.taskTypeEnum?.taskTypeCode
            subTaskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode || subTaskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
        } else {
            !(App.getData()?.channelType == ChannelTypeEnum.DEEPSEEK.type || App.getData()?.channelType == ChannelTypeEnum.CHATGPT.type)
        }
    }

    /**
     * Server-side search for broadcast sessions. It returns at once when isCheckNetworkToast(true)
     * is false, and in that case isSearching, the list and the state views are left untouched. It
     * asks for up to 10000 rows matching the keyword, and sends dataId only when a session id is
     * known.
     */
    fun loadBroadcastHistory(sessionId: String?) {
        if (!isCheckNetworkToast(true)) return
        val map: MutableMap<String, Any> = LinkedHashMap()

        if (sessionId != null) {
            map["dataId"] = sessionId
        }
        map["sort"] = 1
        map["dateTime"] = 0
        map["pageSize"] = 10000
        map["keyword"] = searchContent

        disposable = ApiManager.INSTANCE.getBroadcastMsgHistory(
            map,
            object : ApiCallback<JSONListRespBean>() {
                // On failure the list is cleared and the empty state is shown for the current
                // query.
                override fun onFailed(e: Throwable) {
                    isSearching = false
                    clearSearchResults()
                    updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, true)
                }

                override fun onSuccess(bean: JSONListRespBean) {
                    // Each item is parsed as a BroadcastMessage, and its msgInfo gets the
                    // broadcast id as both msgId and localId. Items without msgInfo are skipped,
                    // and a null content list gives null, which shows the empty state.
                    val list = bean.data?.content
                    val searchResults =
                        if (list == null) null else ArrayList<DBMessage>().apply {
                            list.forEach { item ->
                                val broadcastMessage = BroadcastMessage(item as JSONObject)
                                broadcastMessage.msgInfo?.apply {
                                    msgId = broadcastMessage.id
                                    localId = broadcastMessage.id
                                }?.let { add(it) }
                            }
                        }.toList()

                    isSearching = false
                    updateSearchStatus(SearchStatusEnum.SEARCH_EMPTY, searchResults.isNullOrEmpty())

                    if (!searchResults.isNullOrEmpty()) {
                        mAdapter.setList(searchResults)
                    } else {
                        mAdapter.data.clear()
                        mAdapter.notifyDataSetChanged()
                    }
                    // The list is visible only when there are results. Unlike the local search,
                    // this path does not change the header's visibility.
                    binding!!.layoutCommonShowData.rvData.visibility = setGone(!searchResults.isNullOrEmpty())
                }
            }, this
        )

    }

    override fun initBinding() {
        val binding = ToolbarSearchBinding.inflate(layoutInflater)
        this.binding = binding
    }

    /**
     * Fills a 4-column shortcut grid. Each square is (screen width − 2 × padding_Normal2 − 3 ×
     * espc) / 4 so that four squares and three gaps fill the row. For example, width 1080, padding
     * 32 and espc 24 give (1080 − 64 − 72) / 4 = 236.
     */
    fun initAppGrid() {
        val adapter = object : BaseModuleAdapter<MenuEnum>(R.layout.item_toolbar_search_app) {

            private val espc = resources.getDimensionPixelOffset(R.dimen.PX_24)
            private val size =
                (DisplayUtils.getScreenWidth(requireContext()) - resources.getDimensionPixelOffset(R.dimen.padding_Normal2) * 2 - espc * 3) / 4

            override fun mConvert(holder: BaseViewHolder, item: MenuEnum, position: Int) {
                val itemView = holder.getView<LinearLayout>(R.id.item_view)
                val params = itemView.layoutParams as RecyclerView.LayoutParams
                // Every fourth item (positions 3, 7, …) gets no end margin, and every other item
                // gets espc, so each row has exactly the three gaps the size formula subtracted.
                params.marginEnd = if ((position + 1) > 1 && (position + 1) % 4 == 0) {
                    0
                } else {
                    espc
                }
                params.height = size
                params.width = size
                itemView.layoutParams = params

                holder.setText(R.id.tv_app_name, item.nameResId)
                holder.setImageResource(R.id.iv_app, item.iconResId)
            }
        }
        adapter.addChildClickViewIds(R.id.item_view)
        // Fast repeated taps are ignored. A tap opens ToolbarTabActivity for that menu with this
        // fragment's session id, type, subtype and channel.
        adapter.setOnItemChildClickListener { _, _, position ->
            if (ClickGuard.isFastClick()) return@setOnItemChildClickListener
            val menu = mAppAdapter.getItem(position)
            ToolbarTabActivity.start(
                context = adapter.context,
                sessionId = sessionId,
                sessionType = this@ToolbarSearchFragment.sessionType,
                subType = this@ToolbarSearchFragment.subType,
                channelType = this@ToolbarSearchFragment.channelType,
                menuEnum = menu
            )
        }
        mAppAdapter = adapter
        binding!!.rcApplications.layoutManager = GridLayoutManager(requireContext(), 4)
        binding!!.rcApplications.adapter = mAppAdapter
        // The menu set depends on the session. Third-party AI gets votes and files. System
        // sessions and secret chats get nothing. Groups get six entries and other chats get four.
        // Votes are then removed when voting is disabled.
        val list = mutableListOf<MenuEnum>()
        if (ChannelTypeEnum.isThirdAi(this@ToolbarSearchFragment.channelType)) {
            list.apply {
                add(MenuEnum.VOTES)
                add(MenuEnum.FILES)
                if (!ChannelTypeEnum.isThirdAi(this@ToolbarSearchFragment.channelType)) {
                    add(MenuEnum.MEMO)
                }
            }
        } else if (TaskTypeEnum.isSystem(this@ToolbarSearchFragment.sessionType) || (this@ToolbarSearchFragment.sessionType == TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode)) {
            // do nothing
        } else {
            if (this@ToolbarSearchFragment.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                list.apply {
                    add(MenuEnum.FOLLOW_UPS)
                    add(MenuEnum.VOTES)
                    add(MenuEnum.FILES)
                    add(MenuEnum.MEMO)
                    add(MenuEnum.POLL)
                    add(MenuEnum.MENTION)
                }
            } else {
                list.apply {
                    add(MenuEnum.FOLLOW_UPS)
                    add(MenuEnum.VOTES)
                    add(MenuEnum.FILES)
                    add(MenuEnum.MEMO)
                }
            }
        }
        if (!ChatVerifyUtils.isVoteEnabled()) {
            if (list.contains(MenuEnum.VOTES)) {
                list.remove(MenuEnum.VOTES)
            }
        }
        mAppAdapter.setList(list)
        // An empty menu list hides the whole grid section.
        binding!!.llApplications.visibility = setGone(list.isNotEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are set before super.onCreate so they are already in place when the base
        // class's onCreate runs. Keyboard handling on resume is done by this fragment itself.
        mIsRegisterEventBus = true
        hideKeyboardOnResume = false
        super.onCreate(savedInstanceState)
    }

    /**
     * Stops the pending broadcast request and the local search so their callbacks do not run after
     * the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this@ToolbarSearchFragment.disposable != null) {
            this@ToolbarSearchFragment.disposable?.dispose()
            this@ToolbarSearchFragment.disposable = null
        }
        searchJob?.cancel()
        searchJob = null
    }

    override fun onPause() {
        super.onPause()
        isPageResumed = false
        binding!!.etSearchContent?.let { activity?.let { b -> SoftKeyBoardListener.hideSoftKeyboard(b, it) } }
    }

    /**
     * Focus is requested at once, but the keyboard opens only after 300 ms and only if the page is
     * still resumed and not destroyed.
     */
    override fun onResume() {
        Logger.log(logTag, "onResume")
        super.onResume()
        isPageResumed = true
        binding!!.etSearchContent.requestFocus()
        binding!!.etSearchContent.postDelayed({
            if (isPageResumed && !isDestroy()) {
                SoftKeyBoardListener.showSoftKeyBoard(binding!!.etSearchContent)
            }
        }, 300L)
    }

    /**
     * Wraps the blocking database query in a one-shot flow that runs on the IO dispatcher.
     * startSearch collects it on Main.
     */
    private fun searchMessageFlow(
        sessionId: String? = null,
        sendIds: List<String>? = null,
        limitCount: Long? = null
    ): Flow<List<DBMessage>?> = flow {
        emit(searchMessages(sessionId, sendIds, limitCount))
    }.flowOn(Dispatchers.IO)

    /**
     *  搜索消息
     */
    private fun searchMessages(
        sessionId: String?,
        sendIds: List<String>?,
        limitCount: Long?
    ): List<DBMessage>? {
        // A blank query returns null without touching the database. In the organization flags room
        // the search ignores session, sender and limit filters. Otherwise it filters by sessionId,
        // sender ids, limit and the current channel type. In group chats the first 10 entries are
        // pre-matched, and mConvert handles the rest.
        return if (searchContent.isNotBlank()) {
            val isOrganization = App.getData()?.taskTypeEnum == TaskTypeEnum.TASK_CHAT_ORGANIZATION
            val isFlags = if (isOrganization) {
                App.getData()?.subTaskTypeEnum == SystemTypeEnum.FLAGS.typeCode
            } else {
                false
            }

            val searchEntries = if (isFlags) {
                DBSearchManager.searchDBMessage(searchContent, isFlagsSearch = true)
            } else {
                DBSearchManager.searchDBMessage(
                    searchContent,
                    sessionId,
                    sendIds,
                    limitCount,
                    channelType = App.getData()?.channelType
                )
            }
            Logger.log(
                "getSearchMessage",
                "isFlagsRoom:$isFlags sessionId:$sessionId sendIds:$sendIds channelType:${App.getData()?.channelType} mSearchContent:${searchContent}"
            )
            if (App.getData()?.taskTypeEnum?.taskTypeCode == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode && searchEntries != null) {
                searchEntries.take(10).forEach {
                    Logger.log(
                        "getSearchMessage",
                        "name:${it.getViewName()} content:${it.content}"
                    )
                    ContactMatchFilter.match(searchContent.trim(), it)
                }
            }
            searchEntries
        } else {
            null
        }
    }

    /**
     * 搜索框头
     */
    private fun onSearchHeaderClick(adapter: BaseQuickAdapter<*, *>, it: View) {
        // Fast repeated taps are ignored. The keyboard is hidden and the search event is reported
        // 800 ms later. If the session already has a column, the open-column event is posted and
        // the activity finishes. Otherwise the AI column is opened first, and the same steps run
        // in its callback unless the activity was destroyed by then.
        if (ClickGuard.isFastClick()) return
        RxKeyboardTool.hideSoftInput(requireActivity())

        this@ToolbarSearchFragment.getView()?.postDelayed({
            reportSearchEvent()
        }, 800L)

        AgentTracker.trackUseAi("enter", "toolbar")
        val dbColumn = DBColumnManager.getDBColumnBySessionId(App.getData()?.relatedId)
        val columnId = dbColumn?.id
        // adapter.context is cast directly to BaseActivity, so this relies on the list living
        // inside one.
        val activity = adapter.context as BaseActivity
        if (!columnId.isNullOrEmpty()) {
            EventTracker.postEvent(ActionEvent.EventCode.CODE_CHAT_OPEN_COLUMN)
            activity.finish()
        } else {
            AiColumnHelper.openAiColumn(
                App.getData()?.relatedId,
                App.getData()?.taskTypeEnum?.taskTypeCode ?: 0,
                activity
            ) {
                if (activity.isDestroyed) return@openAiColumn
                EventTracker.postEvent(ActionEvent.EventCode.CODE_CHAT_OPEN_COLUMN)
                activity.finish()
            }
        }
    }

    /**
     * Nothing is sent when there is no relatedId. Otherwise it sends the query captured at send
     * time, the session id, and the task type (0 when unknown), with searchSource 1 and version 1
     * in the tail.
     */
    private fun reportSearchEvent() {
        val searchContent = this@ToolbarSearchFragment.searchContent
        val sessionId = App.getData()?.relatedId ?: return
        val targetType = App.getData()?.taskTypeEnum?.taskTypeCode ?: 0
        val tail = LinkedHashMap<String, Any>().apply {
            put("searchSource", 1)
            put("version", 1)
        }
        WebSocketUtil.sendSearchEvent(
            searchContent,
            sessionId,
            targetType,
            false,
            null,
            null,
            tail = tail
        )
    }

    /**
     * Broadcast sessions inside an organization are searched on the server and return early.
     * Groups compute the matching members first, and their ids are passed as sendIds. Any running
     * search is cancelled before a new coroutine is launched.
     */
    fun startSearch(sessionId: String?, sessionType: Int?, subTaskType: Int?) {
        AgentTracker.trackSearch("toolbar", searchContent)
        // 查找广播消息
        if (sessionType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode && subTaskType == SystemTypeEnum.BROADCAST_MESSAGES.typeCode) {
            loadBroadcastHistory(sessionId)
            return
        }

        // 查当前会话的成员
        if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            groupUsers = filterGroupUsers(sessionId)
        }

        isSearching = true

        searchJob?.let { job ->
            job.cancel()
            searchJob = null
        }
        // The scope is created fresh for each search, so only cancelling searchJob (here or in
        // onDestroy) stops it.
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            searchMessageFlow(
                sessionId = sessionId,
                sendIds = groupUsers?.map { it.userId ?: "" }?.toList()
            ).collect { searchResults ->
                if (searchContent.isNotEmpty()) {
                    isSearching = false
                    updateSearchStatus(
                        SearchStatusEnum.SEARCH_EMPTY, searchResults.isNullOrEmpty()
                    )

                    if (!searchResults.isNullOrEmpty()) {
                        mAdapter.setList(searchResults)
                    } else {
                        mAdapter.data.clear()
                        mAdapter.notifyDataSetChanged()
                    }
                    binding!!.layoutCommonShowData.rvData.visibility = setGone(!searchResults.isNullOrEmpty())
                    // The AI header shows only when there are results in a human chat.
                    headerView?.visibility = setGone(mAdapter.data.isNotEmpty() && isHumanChat())
                } else {
                    clearSearchResults()
                }
            }

        }
    }

    /**
     * Loads every known group user when sessionId is null, and otherwise only that session's
     * members. For each userId it keeps the first entry whose view name matches the query and
     * stores the match on that user. For example, two "u1" entries where only the second matches
     * still give one kept "u1".
     */
    fun filterGroupUsers(sessionId: String?): List<DBGroupUser> {
        val groupUsers = if (sessionId == null) {
            DBSearchManager.getAllDBGroupUser()
        } else DBManager.getDBGroupUserList(sessionId)

        val userList = ArrayList<DBGroupUser>()
        groupUsers?.forEach { user ->
            // 已添加的成员不再重复添加
            if (userList.any { it.userId == user.userId }) return@forEach
            val search = user.searchViewName(searchContent)
            if (search.isMatch) {
                user.searchResult = search
                userList.add(user)
            }
        }

        return userList
    }

    companion object {
        /**
         * Packs the session id, type, subtype and channel type into the arguments bundle under the
         * extra_* keys.
         */
        fun newInstance(
            sessionId: String?,
            sessionType: Int,
            subType: Int,
            channelType: Int
        ): ToolbarSearchFragment {
            val fragment = ToolbarSearchFragment()
            val bundle = Bundle()
            bundle.putString("extra_session_id", sessionId)
            bundle.putInt("extra_session_type", sessionType)
            bundle.putInt("extra_sub_type", subType)
            bundle.putInt("extra_channel_type", channelType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
