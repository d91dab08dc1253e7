package com.dorridor.npc.ui.search

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.ALIAS
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.ALIAS_PINYIN
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.EMAIL
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.GROUP_MEMBER
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.GROUP_MEMBER_ALIAS
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.GROUP_MEMBER_CONTACT_ALIAS
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.GROUP_NAME
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.NICK_NAME
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.NICK_NAME_PINYIN
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum.PHONE
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.SpanBuilder
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.SystemInfo
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.GlobalSearchTypeEnum.GLOBAL_SEARCH_ALL
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum.PIECE_TYPE_NOTE
import com.dorridor.npc.enums.PieceTypeEnum.PIECE_TYPE_REMINDER
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.formatSearchResultContent
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.viewHead
import com.dorridor.npc.extension.viewName
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.image.CombineImageLayout
import org.json.JSONObject
import pinyin.MessagePinyinMatcher
import app.binding.GlobalSearchBinding2 as Binding

class GlobalSearchActivity : BaseActivityBinding<Binding>() {
    private var sessions2: List<DBSession> ?= null
    private var groupUsers: List<DBGroupUser> ?= null
    private var allGroupUsers: List<DBGroupUser> ?= null
    private var isFiltering = false
    private var isFromChat = false
    private var keywordList: List<String> ?= null
    private var hasSearched = false
    private lateinit var contactAdapter: BaseModuleAdapter<DBContact>
    private lateinit var groupAdapter: BaseModuleAdapter<DBContact>
    private lateinit var messageAdapter: BaseModuleAdapter<DBMessage>
    private lateinit var noteAdapter: BaseModuleAdapter<Message>
    private lateinit var reminderAdapter: BaseModuleAdapter<Message>
    private val logTag: String
    private val timeoutMillis: Long
    private val pageSize: Int
    private val pageSize2: Int
    private val maxResults: Int
    private val extraKey: String

    private val loadingDialog by lazy {
        LoadingDialog(this@GlobalSearchActivity)
    }

    private fun setAdapter() {

        //联系人列表
        contactAdapter = object : BaseModuleAdapter<DBContact>(R.layout.item_global_search_friend) {
            override fun mConvert(holder: BaseViewHolder, data: DBContact, position: Int) {
                // Swiping is enabled only when isViewFromSearchingGroups is true. Contact rows
                // hide the delete action below, and group rows hide the share action instead.
                holder.getView<SwipeMenuView>(R.id.swipe_menu_view).setSwipeEnable(isViewFromSearchingGroups)
                holder.getView<LinearLayout>(R.id.ll_item_swip_del).visibility = View.GONE
                holder.getView<CombineImageLayout>(R.id.cil_head_img).run {
                    // A value of 0 in isUnRegistered marks the contact as registered.
                    setRegistered(data.isUnRegistered == 0)
                    resetHeadImages()
                    showHead(data)
                }
                val singleChatOpen: Boolean = data.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode && data.deleteFlag
                // The two separators are set together so exactly one shows per row. view_line_last
                // shows only on the last row while the "more" button is hidden, and
                // view_line_bottom shows on every other row. isShown is read at bind time, so a
                // change to the "more" button only takes effect when rows rebind.
                holder.setGone(R.id.view_line_bottom, position == contactAdapter.data.lastIndex && !binding!!.moreContacts.isShown)
                holder.setGone(R.id.view_line_last, position<contactAdapter.data.lastIndex || binding!!.moreContacts.isShown)
                holder.getView<TextView>(R.id.tv_ex_tag).visibility = setGone(singleChatOpen)
                holder.setGone(R.id.iv_advisor, !data.isEnableAdvisor)
                // Vague matches are shown as plain text. Exact matches highlight the
                // searchContentList terms in the shown name.
                when (val searchType = data.searchResult?.searchType) {
                    ALIAS, ALIAS_PINYIN -> //别名 | 别名拼音 => "{highlight Alias}"
                        holder.setText(R.id.tv_name, if (data.searchResult?.isVagueSearch == true) data.getShowGroupName(true, context) else highlightContent(data.getShowGroupName(true, context), data.searchContentList, true))
                            .setGone(R.id.tv_remark, true)
                    NICK_NAME, NICK_NAME_PINYIN, GROUP_NAME ->  //昵称 | 昵称拼音 | 群名
                        if (data.alias.isNullOrEmpty()) {
                            holder.setText(R.id.tv_name, if (data.searchResult?.isVagueSearch == true) data.getShowGroupName(true, context) else highlightContent(data.getShowGroupName(true, context), data.searchContentList, true)).setGone(R.id.tv_remark, true)
                        } else {
                            holder.setText(R.id.tv_name, data.getShowGroupName(context = context))
                                .setGone(R.id.tv_remark, false)
                            holder.getView<TextView>(R.id.tv_remark).apply {
                                // text is assigned before append because the row view is reused.
                                // Appending alone would add to the previous row's remark.
                                text = searchType.typeStr
                                append(if (data.searchResult?.isVagueSearch == true) data.name else highlightContent(data.name, data.searchContentList, true))
                            }
                        }
                    PHONE, EMAIL -> //手机号 | 邮箱 => 备注显示搜索类型和高亮的手机号或邮箱
                        holder.setText(R.id.tv_name, data.getShowGroupName(context = context))
                            .setGone(R.id.tv_remark, false)
                            .getView<TextView>(R.id.tv_remark).apply {
                                text = searchType.typeStr
                                // The remark shows the matched phone or email, highlighted by
                                // highlightAddress.
                                append(if (searchType == PHONE) highlightAddress(data.phone) else highlightAddress(data.email))
                            }
                    else -> {
                    }
                }
            }
        }.apply {
            // Only content and share clicks are registered here. The delete action is hidden for
            // contacts.
            addChildClickViewIds(R.id.ll_content, R.id.ll_item_swip_share)
            setOnItemChildClickListener { adapter, view, position ->
                onContactItemClick(adapter, view, position)
            }
        }

        binding!!.rvGlobalSearchContacts.run {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@GlobalSearchActivity)
            adapter = contactAdapter
        }

        //群列表
        groupAdapter = object : BaseModuleAdapter<DBContact>(R.layout.item_global_search_friend) {
            override fun mConvert(holder: BaseViewHolder, data: DBContact, position: Int) {
                holder.getView<SwipeMenuView>(R.id.swipe_menu_view).setSwipeEnable(isViewFromSearchingGroups)
                holder.getView<LinearLayout>(R.id.ll_item_swip_share).visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_enterprise_tag).run {
                    // The enterprise tag is set in both branches so a reused row does not keep a
                    // stale tag.
                    if (data.groupType == GroupTypeEnum.ENTERPRISE.typeCode) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                holder.getView<CombineImageLayout>(R.id.cil_head_img).run {
                    resetHeadImages()
                    showHead(data)
                }
                //分隔线显示，同联系人
                holder.setGone(R.id.view_line_bottom, position == groupAdapter.data.lastIndex && !binding!!.moreGroups.isShown)
                holder.setGone(R.id.view_line_last, position < groupAdapter.data.lastIndex  || binding!!.moreGroups.isShown)
                when (val searchType = data.searchResult?.searchType) {
                    ALIAS, ALIAS_PINYIN -> {
                        //群别名 | 群别名拼音 => display "{highlight groupAlias}"
                        holder.setText(R.id.tv_name, if (data.searchResult?.isVagueSearch == true) data.getShowGroupName(context = context) else highlightContent(data.getShowGroupName(context = context), data.searchContentList, true)).setGone(R.id.tv_remark, true)
                    }
                    // A member-level match keeps the group name in tv_name and puts the matched
                    // member text in tv_remark.
                    GROUP_MEMBER_CONTACT_ALIAS, GROUP_MEMBER_ALIAS, GROUP_MEMBER -> {
                        holder.setText(R.id.tv_name, if (data.searchResult?.isVagueSearch == true) data.getShowGroupName(context = context) else highlightContent(data.getShowGroupName(context = context), data.searchContentList, false))
                            .getView<TextView>(R.id.tv_remark).apply {
                                text = searchType.typeStr
                                val remarkText = data.searchResult?.getGroupUserContent(searchContent)
                                // The label is written before this check, but the remark is hidden
                                // when getGroupUserContent returns null or empty, so a bare label
                                // never shows.
                                holder.setGone(R.id.tv_remark, remarkText.isNullOrEmpty())
                                append(remarkText)
                            }
                    }
                    else -> {
                        if (data.alias.isNullOrEmpty()) {
                            holder.setText(R.id.tv_name, if (data.searchResult?.isVagueSearch == true) data.getShowGroupName(context = context) else highlightContent(data.getShowGroupName(context = context), data.searchContentList, true)).setGone(R.id.tv_remark, true)
                        } else {
                            holder.setText(R.id.tv_name, data.getShowGroupName(context = context))
                                .setGone(R.id.tv_remark, false)
                                .getView<TextView>(R.id.tv_remark).apply {
                                    // searchType can be null in this branch. The text is still
                                    // cleared so the append below does not add to a reused row's
                                    // remark.
                                    if (searchType != null) { text = searchType.typeStr } else {text = ""}
                                    append(if (data.searchResult?.isVagueSearch == true) data.name else highlightContent(data.name, data.searchContentList, true))}
                        }
                    }
                }
            }
        }.apply {
            addChildClickViewIds(R.id.ll_content, R.id.ll_item_swip_del)
            setOnItemChildClickListener { adapter, view, position ->
                onGroupItemClick(adapter, view, position)
            }
        }

        binding!!.rvGlobalSearchGroups.run {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@GlobalSearchActivity)
            adapter = groupAdapter
        }

        //消息列表
        messageAdapter = object : BaseModuleAdapter<DBMessage>(R.layout.item_global_search_message) {

            override fun mConvert(holder: BaseViewHolder, data: DBMessage, position: Int) {
                //在通告中搜索
                val isNoteType = noteCount == SystemTypeEnum.BROADCAST_MESSAGES.typeCode
                //消息记录
                val isGroupChat =
                    messageCount == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
                val id = if (isNoteType) {
                    pinyinId
                } else data.sessionId
                // checkValid = false returns invalid contacts too. The session is looked up only
                // when the contact is missing or invalid.
                val contact = DBManager.getDBContactById(id, checkValid = false)
                val session = if (contact?.isValid == true) {
                    null
                } else {
                    DBManager.getDBSession(id, false)
                }
                // The contact's group name is preferred, and the session's name is the fallback.
                val group = orStr(contact.getShowGroupName(context = context), session.getShowName(context = this@GlobalSearchActivity))
                var viewName = data.viewName

                // In group search or broadcast mode the row title is the conversation. Otherwise
                // it is the sender's viewName.
                val searchTitle =
                    if (isGroupSearchActive || isNoteType) group else viewName
                //群组中
                if (isGroupChat) {
                    holder.setText(
                        R.id.tv_name,
                        highlightContent(searchTitle, data.searchContentList, false)
                    )
                } else {
                    holder.setText(
                        R.id.tv_name,
                        searchTitle
                    )
                }
                //群组中或未指定会话类型时，补全拼音匹配结果
                if ((messageCount == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode || (messageCount ?: -1) <= 0)) {

                    // Matching is skipped once searchContentList is set. It has to stay before the
                    // sender-name highlight below, which reads that list.
                    if (data.searchContentList == null) {
                        val startTime = System.currentTimeMillis()
                        MessagePinyinMatcher.matchMessageChinesePinyin(searchContent, data)
                        Logger.log("matchMessageChinesePinyin", "${(System.currentTimeMillis() - startTime)}ms")
                    }
                }
                // The head view is optional in this layout, so it is looked up with getViewOrNull
                // and skipped when absent.
                val imageHead = holder.getViewOrNull<CombineImageLayout>(R.id.iv_search_header)
                imageHead?.run {
                    visibility = View.VISIBLE
                    resetHeadImages()
                    when {
                        // Group chats show the sender's head. One-to-one, bot and secret chats
                        // show the user's own head for outgoing messages and the peer's head
                        // otherwise.
                        messageCount == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                            this.setUrls(
                                UrlBean(
                                    url = data.viewHead,
                                    name = viewName,
                                    radius = context.resources.getDimensionPixelOffset(R.dimen.PX_80),
                                    maxWidth = context.resources.getDimensionPixelOffset(R.dimen.PX_80)
                                )
                            )
                        }
                        messageCount == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode || messageCount == TaskTypeEnum.TASK_BOT.taskTypeCode ||
                                messageCount == TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode -> {
                            if (data.sendByMe) {
                                showHead(
                                    data.sessionType,
                                    AccountManager.session.getHeadPhotoOrThumbnail()
                                )
                            } else {
                                // The contact is preferred over the session. If neither exists,
                                // the head stays in its reset state.
                                if (contact != null) {
                                    showHead(contact)
                                } else {
                                    if (session != null) {
                                        showHead(
                                            session
                                        )
                                    }
                                }
                            }
                        }
                        else -> {
                            if (isNoteType && contact != null) {
                                showHead(contact)
                            } else if (isNoteType && session != null) {
                                showHead(
                                    session
                                )
                            } else {
                                if (contact != null) {
                                    showHead(contact)
                                } else {
                                    if (session != null) {
                                        showHead(
                                            session
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                //时间显示规则
                holder.setText(
                    R.id.tv_date,
                    TimeFormatUtil.formatDateTime(this@GlobalSearchActivity, data.createTime, true)
                )

                holder.getView<TextView>(R.id.tv_msg_content).run {
                    // The text to excerpt depends on the message type. Each branch falls back to
                    // an empty string or orStr so that a missing payload does not stop the row
                    // from binding.
                    val searchText = if (data.type == MessageTypeEnum.ATTACHMENT.typeCode) {//附件
                        data.file?.name ?: ""
                    } else if (data.type == MessageTypeEnum.VOTE.typeCode) {//投票
                        data.voteVrf?.quotedMsgContent ?: ""
                    } else if(data.type == MessageTypeEnum.EMAIL.typeCode) {//email
                        "${data.thirdPartyEmail?.title ?: ""} ${data.thirdPartyEmail?.content ?: ""}"
                    } else if (data.type == MessageTypeEnum.ARENA.typeCode) {//arena
                        orStr(data.arena?.title) { data.arena?.summary }
                    } else if (data.type == MessageTypeEnum.ZOOM_MEETING.typeCode) {//zoom通知
                        data.meetingAlert?.meetingName
                    } else if (data.type == MessageTypeEnum.ZOOM_SUMMERY.typeCode || data.type == MessageTypeEnum.ZOOM_SUMMARY_APPROVE.typeCode) {//摘要消息
                        orStr(data.meetingSummary?.meetingTopic, data.meetingSummary?.summary)
                    } else {//普通消息及其他类型
                        orStr(data.content, data.extend?.subContent, MessageTextUtils.getMessageShowText(data.type, context = this@GlobalSearchActivity, locationInfo = data.locationInfo, stickerName = data.sticker?.name))
                    }
                    var result : String
                    if (data.type == MessageTypeEnum.SYSTEM.typeCode) { //系统封装消息
                        // A stored systemInfo object is used first. Otherwise it is parsed from
                        // systemInfoJSON, and JSONObject throws on malformed JSON.
                        val systemInfo: SystemInfo? = data.systemInfo ?: data.systemInfoJSON?.run {
                            SystemInfo(JSONObject(this))
                        }
                        // Format is "<piece type label>: <title>". A missing appType maps to 0,
                        // and an unknown type falls back to the app name.
                        val title = "${getString(PieceTypeEnum.getPieceType(systemInfo?.appType ?: 0)?.typeStrRes ?: R.string.app_name)}: ${formatSearchResultContent(systemInfo?.title ?: "", searchContent)}"
                        text = highlightText(title, false)
                    }else if (data.type == MessageTypeEnum.TANKA_TEAM.typeCode) { //tankaTeam
                        // A deleted team message shows the deleted label. Otherwise it shows the
                        // first child's title, or an empty string when there are no children.
                        val title = if (data.tankaTeamSystemInfo?.deleted == true) {
                            getString(R.string.chat_msg_deleted)
                        } else {
                            formatSearchResultContent(data.tankaTeamSystemInfo?.children?.firstOrNull()?.title ?: "", searchContent) ?: ""
                        }
                        text = highlightText(title, false)
                    }else if(isGroupSearchActive){
                        // The sender is matched against the current contact results. On a nickname
                        // match with a different shown name, the real name is appended. Example:
                        // viewName "Admin" with name "Sam" becomes "Admin(Sam)".
                        val contact = getContactResults().find { it.contactId == data.senderId }
                        contact?.searchResult?.let {
                            if (it.searchType == NICK_NAME && viewName != contact.name) {
                                viewName = viewName + "(${contact.name})"
                            }
                        }
                        val nameMb = "$viewName: "
                        val time = System.nanoTime()
                        // The prefix is passed so the excerpt is sized for the PX_586 width with
                        // the sender name in front of it.
                        result = formatSearchResultContent(
                            searchContent,
                            searchText,
                            this@GlobalSearchActivity.resources.getDimensionPixelOffset(R.dimen.PX_586),
                            prefix = nameMb)
                        Logger.log("formatSearchResultContent", "${System.nanoTime() - time}")
                        // The row is built as the highlighted sender prefix, then an attachment
                        // icon for attachments, then the highlighted excerpt.
                        highlightContent(nameMb, data.searchContentList, false).run {
                            val builder = SpannableStringBuilder()
                            builder.append(this)

                            if (data.type == MessageTypeEnum.ATTACHMENT.typeCode) {
                                ContextCompat.getDrawable(this@GlobalSearchActivity, MessageTypeEnum.ATTACHMENT.viewIcon)?.let {
                                    val spanTextBuilder = SpanBuilder.SpannableTextBuilderFactory.create("")
                                    // A drawable span draws at the drawable's bounds, so they are
                                    // set to a PX_32 square before appending.
                                    it.setBounds(0, 0, context.resources.getDimension(R.dimen.PX_32).toInt(), context.resources.getDimension(R.dimen.PX_32).toInt())
                                    spanTextBuilder.append(" ").appendDrawable(it)
                                    builder.append(spanTextBuilder.build())
                                }
                            }
                            builder.append(highlightText(result, false))
                            text = builder
                        }
                    }else {
                        val time = System.nanoTime()
                        result = formatSearchResultContent(
                            searchContent,
                            searchText,
                            this@GlobalSearchActivity.resources.getDimensionPixelOffset(R.dimen.PX_586),
                            prefix = "")
                        Logger.log("formatSearchResultContent", "${System.nanoTime() - time}")
                        // Outside group search the excerpt has no sender prefix.
                        text = highlightText("${result}", false)
                    }
                    // In the all-types view the last row drops its line unless "more" is shown. In
                    // a single-type view every row keeps its line.
                    if (getSearchType() == GLOBAL_SEARCH_ALL) {
                        holder.setGone(R.id.view_line_bottom_msg, !binding!!.moreMessages.isShown && position == messageAdapter.data.lastIndex)
                    } else {
                        holder.setGone(R.id.view_line_bottom_msg, false)
                    }
                    val lineView = holder.getView<View>(R.id.view_line_bottom_msg)
                    (lineView.layoutParams as LinearLayout.LayoutParams).run {
                        // The start margin is reapplied on every bind so the line always starts at
                        // PX_132.
                        marginStart = this@GlobalSearchActivity.resources.getDimensionPixelOffset(R.dimen.PX_132)
                        lineView.layoutParams = this
                    }
                }
            }

        }
        binding!!.rvGlobalSearchMessages.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@GlobalSearchActivity)
            adapter = messageAdapter
        }

        noteAdapter = PieceSearchAdapter(PIECE_TYPE_NOTE)
        // Only the note and reminder lists animate their items.
        noteAdapter.animationEnable = true
        binding!!.rvGlobalSearchMemos.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@GlobalSearchActivity)
            adapter = noteAdapter
        }

        reminderAdapter = PieceSearchAdapter(PIECE_TYPE_REMINDER)
        reminderAdapter.animationEnable = true
        binding!!.rvGlobalSearchCalendars.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@GlobalSearchActivity)
            adapter = reminderAdapter
        }
        // This list gets only a layout manager here. Its adapter is not set in this method.
        binding!!.rvGlobalSearch.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@GlobalSearchActivity)
        }
    }

}
