/*
 * Backs a contact-picker dialog. It loads candidate contacts either from the database or from
 * externally supplied data, gives each one a selection state that depends on the select type, and
 * sorts and groups them into section indexes. It also runs searches and keeps a list of selected
 * contacts for the adapters. Callers configure it through the setters, starting with
 * setSelectType, because most methods read the lateinit mSelectTypeEnum. postApply then runs
 * refreshContacts, applySelectStatus, filterSelectable and refreshSearch in that order on the main
 * looper and reports through the callbacks. The lists contacts, searchResults, filteredContacts,
 * groupIndexes and selectedContacts are shared state that is mutated in place.
 */
package com.dorridor.npc.weight.dialog.selectparts

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.GroupUser
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.select.SelectStatusStrokeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isExistAdminRole
import com.dorridor.npc.extension.isRoot
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ContactSortUtil
import com.dorridor.npc.util.search.SearchContactTask
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Implements SelectPartsContract. handleEvent receives every non-empty search filter together with
 * its hits.
 */
class SelectPartsPresenter(
        val context: Context,
        private val handleEvent: SelectEventHandler
) : SelectPartsContract {

    /**
     * Working candidate list. refreshContacts refills it and filterSelectable trims it. Tag
     * filtering, search, syncSelectStatus and refreshSelectedList all read from it.
     */
    private val contacts: MutableList<DBContact> = mutableListOf()
    /**
     * Holds the hits of the last non-empty search. Every call to emitSearchResult clears it.
     */
    private val searchResults: MutableList<DBContact> = mutableListOf()
    /**
     * Tag-filtered list, filled only when the search text is empty and a tagId is set.
     */
    private val filteredContacts: MutableList<DBContact> = mutableListOf()
    /**
     * Section list that groupContacts rebuilds. bindModels passes this same instance to the
     * adapter.
     */
    private val groupIndexes: MutableList<GroupIndex> = mutableListOf()
    /**
     * Can hold contacts that are not in contacts, such as ones loaded from initSelectIds, because
     * refreshSelectedList only replaces entries whose contactId appears in contacts.
     */
    private val selectedContacts: MutableList<DBContact> = mutableListOf()

    /**
     * Cancelled before each new search and in destroy, so only the latest launch goes on to
     * collect.
     */
    private var searchJob: Job? = null

    private var tagId: String? = null
    private var sortType: ContactSortTypeEnum = ContactSortTypeEnum.NAME
    /**
     * Must be set through setSelectType before applySelectStatus, refreshContacts,
     * refreshSelectedList, filterSelectable or filterByTag runs. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSelectTypeEnum: SelectTypeEnum

    // 外部数据相关
    private var useExternalData: Boolean = false
    /**
     * Raw external items. The type of the first item decides how setExternalData converts all of
     * them.
     */
    private val externalData: MutableList<Any> = mutableListOf()
    /**
     * Used as the whole candidate list when useExternalData is true. applySelectStatus also treats
     * it as the old list of members that are already present.
     */
    private val externalContacts: MutableList<DBContact> = mutableListOf() // 外部传入的联系人数据

    private var contactId: String? = null
    private var remark: String? = null
    private var includeSelf: Boolean = true // 是否包含自己
    private var deleteOldList: Boolean = false // 是否删除旧列表
    /**
     * Contact ids that postApply loads from DBManager and merges into selectedContacts, but only
     * when no tag is set.
     */
    private var initSelectIds: List<String>? = null

    /**
     * When true, refreshContacts keeps only the current user and contacts passing
     * isExistAdminRole. destroy clears this flag, but reset does not.
     */
    private var filterRoleTeam = false

    // 回调函数
    private var selectedCallback: ((List<DBContact>) -> Unit)? = null
    /**
     * Receives the list to display. postApply, emitSearchResult and the empty-search path all
     * invoke it.
     */
    private var resultCallback: ((List<DBContact>) -> Unit)? = null

    /**
     * Created on first use. destroy calls stopSearch, so it also creates the helper if no search
     * ever ran.
     */
    val searchHelper: SearchContactTask by lazy {
        SearchContactTask()
    }


    override fun asContract(): SelectPartsContract {
        return this
    }

    /**
     * count starts at selectedData.size and only grows for items not already in selectedData.
     * Items whose state is not UNSELECTED or SELECTED (the fixed states) are skipped, and
     * non-DBContact items are ignored. Example: selectedData has 3 entries, limit is 5, and input
     * holds three new unselected contacts. The first two raise count to 4 and 5 and become
     * SELECTED; the third makes it 6, so the method returns false. Deselecting never counts.
     */
    fun selectWithLimit(input: List<Any>, selectedData: List<DBContact>, isSelectAll: Boolean, limit: Int = Int.MAX_VALUE): Boolean {
        var count = selectedData.size
        for (item in input) {
            if (item is DBContact) {
                if (item.selectStatusEnum != SelectStatusStrokeEnum.UNSELECTED && item.selectStatusEnum != SelectStatusStrokeEnum.SELECTED) continue
                if (isSelectAll) {
                    if (!selectedData.contains(item)) {
                        count++
                        if (count > limit) {
                            // Items marked before the overflow stay SELECTED, so the list is
                            // refreshed before returning.
                            refreshSelectedList()
                            return false
                        }
                    }
                    item.selectStatusEnum = SelectStatusStrokeEnum.SELECTED
                } else {
                    item.selectStatusEnum = SelectStatusStrokeEnum.UNSELECTED
                }
            }
        }
        refreshSelectedList()
        return true
    }

    /**
     * 构建初始联系人列表
     */
    fun buildInitialContacts(): List<DBContact> {
        // A single chat yields one contact built from userInfo. A group chat yields one contact
        // per member that has a userId. Any other task type, or null chat data, yields an empty
        // list.
        val result = mutableListOf<DBContact>()
        val chatInfoData = App.getChatInfoData()
        when (chatInfoData?.taskTypeEnum) {
            TaskTypeEnum.TASK_CHAT_SINGLE -> {
                val contact = DBContact().apply {
                    // This return leaves buildInitialContacts from inside apply, so a missing
                    // userInfo gives an empty result.
                    val u = chatInfoData.userInfo ?: return result
                    pinyin = "\u2191"
                    selectStatusEnum = SelectStatusStrokeEnum.UNSELECTED
                    name = u.alias ?: u.name ?: ""
                    avatarThumbnail = u.avatarThumbnail
                    this.contactId = u.contactId
                    about = u.about
                }
                result.add(contact)
            }

            TaskTypeEnum.TASK_CHAT_GROUP -> {
                chatInfoData.groupInfo?.groupMemberList?.forEach {
                    val contact = DBContact().apply {
                        this.groupId = it.groupId
                        // return@forEach drops members without a userId and discards the
                        // half-built DBContact.
                        this.contactId = it.userInfo?.userId ?: return@forEach
                        // Uses a non-empty alias if there is one, otherwise fullName, otherwise
                        // the empty string.
                        name = if (it.userInfo?.alias.isNullOrEmpty()) {
                            it.userInfo?.fullName ?: ""
                        } else {
                            it.userInfo?.alias ?: ""
                        }
                        avatar = it.userInfo?.headImgUrl ?: ""
                        avatarThumbnail = it.userInfo?.headImgThumbnailUrl.orStr(avatar)
                        pinyinSort = "\u2193"
                        // The current user becomes SELECTED_FIXED. selectWithLimit therefore never
                        // toggles them, and refreshSelectedList adds them for most select types.
                        selectStatusEnum = if (AccountManager.getInstance().isCurrentUser(this.contactId)) {
                            SelectStatusStrokeEnum.SELECTED_FIXED
                        } else {
                            SelectStatusStrokeEnum.UNSELECTED
                        }
                    }
                    result.add(contact)
                }
            }

            else -> {
            }
        }
        return result
    }

    /**
     * 构建高亮文本
     */
    fun buildHighlight(context: Context, text: String?, nameHighKeys: List<String>?, searchContent: String?): SpannableString? {
        // Checks run in this order: null text gives null; a non-empty key list highlights every
        // key; otherwise a non-null searchContent, even an empty one, is highlighted; otherwise
        // the result is null. Both highlight paths use R.color.base_color.
        return when {
            text == null -> null
            !nameHighKeys.isNullOrEmpty() -> {
                KeywordHighlighter.highlightAll(
                        ContextCompat.getColor(context, R.color.base_color),
                        text,
                        nameHighKeys,
                        false
                )
            }

            searchContent != null -> {
                KeywordHighlighter.highlight(
                        ContextCompat.getColor(context, R.color.base_color),
                        text,
                        searchContent,
                        false
                )
            }

            else -> null
        }
    }

    /**
     * 按列分组联系人
     */
    private fun groupByColumn(contacts: List<DBContact>?): List<GroupIndex> {
        // Used for every sort except NAME. A new section starts whenever columnName differs from
        // the last section's title, so equal labels must be adjacent. A label that reappears later
        // produces a second section with the same title. A null columnName counts as "".
        val list = mutableListOf<GroupIndex>()
        contacts?.forEach { contact ->
            val columnName = contact.columnName ?: ""
            if (list.isEmpty() || columnName != list.last().title) {
                addColumnIndex(list, contact)
            } else {
                list.last().indexList.add(contact)
            }
        }
        return list
    }


    private fun groupByName(contacts: List<DBContact>): List<GroupIndex> {
        val list = mutableListOf<GroupIndex>()
        contacts.forEach { contact ->
            val firstLetter = contact.showSortName?.firstOrNull()?.toString()?.uppercase(Locale.ROOT) ?: ""
            val title = if (firstLetter.matches(Regex("[a-zA-Z]")) || firstLetter == "\u2193") firstLetter else "#"
            if (list.isEmpty() || title != list.last().title) {
                addLetterIndex(list, title, contact)
            } else {
                list.last().indexList.add(contact)
            }
        }
        return list
    }

    /**
     * 格式化选中数量
     */
    fun formatCount(count: Int): String {
        // 0 gives an empty string; 5 gives " (5)".
        return if (count == 0) "" else " ($count)"
    }

    fun getSortType() = sortType

    /**
     * 获取标签ID
     */
    fun getTagId() = tagId

    /**
     * 获取选择标题
     */
    fun getSelectTitle(context: Context, selectType: SelectTypeEnum): String {
        val titleResId = selectType.titleNameId
        return context.getString(titleResId)
    }

    fun getSelectType() = mSelectTypeEnum

    /**
     * Returns the backing list itself, so callers see later changes made by refreshSelectedList
     * and postApply.
     */
    fun getSelectedList(): List<DBContact> = selectedContacts

    /**
     * 应用选中状态
     */
    override fun applySelectStatus() {
        // For these select types the states already on the contacts are kept as they are, for
        // example those set by buildInitialContacts or supplied with external data.
        if ((mSelectTypeEnum == SelectTypeEnum.SELECT_MINUS_PARTICIPANTS
                        || mSelectTypeEnum == SelectTypeEnum.SELECT_GROUP_OWNER
                        || mSelectTypeEnum == SelectTypeEnum.SELECT_ADD_ADMIN_PARTICIPANTS
                        || mSelectTypeEnum == SelectTypeEnum.SELECT_MINUS_ADMIN_PARTICIPANTS
                        || mSelectTypeEnum == SelectTypeEnum.SELECT_GROUP_MEMBER_TODO_SHARE
                        || mSelectTypeEnum == SelectTypeEnum.SELECT_VERIFY_VOTE
                        || mSelectTypeEnum == SelectTypeEnum.SELECT_SINGLE_VERIFY
                        || mSelectTypeEnum == SelectTypeEnum.SELECT_SINGLE_VOTE_EXECUTE
                        || mSelectTypeEnum == SelectTypeEnum.SELECT_FOLLOW_UPS_REASSIGN
                        || mSelectTypeEnum == SelectTypeEnum.SELECT_ASSIGNEE
                        || mSelectTypeEnum == SelectTypeEnum.SELECT_COMMON_WEB)) {
            return
        }
        // Each contact first gets the type's initial state, and the checks below then override it.
        contacts.forEach { item ->
            // 设置初始选中状态
            item.selectStatusEnum = mSelectTypeEnum.initSelectStatusStrokeEnum
            // For thread selection the current user is pinned as fixed and skips the old-list
            // checks.
            if (mSelectTypeEnum == SelectTypeEnum.SELECT_THREAD
                    && AccountManager.getInstance().isCurrentUser(item.contactId)) {
                // 对话保留当前自己已经选择的
                item.selectStatusEnum = SelectStatusStrokeEnum.SELECTED_FIXED
                return@forEach
            }
            // 检查是否已在旧列表中
            if (externalContacts.any { it.contactId == item.contactId }) {
                when {
                    deleteOldList -> {
                        item.selectStatusEnum = SelectStatusStrokeEnum.SELECTED
                    }

                    mSelectTypeEnum == SelectTypeEnum.SELECT_TAG_CREATE_MEMBER || mSelectTypeEnum == SelectTypeEnum.SELECT_TAG_MOVE_TO_GROUP_MEMBER -> {
                        item.selectStatusEnum = SelectStatusStrokeEnum.SELECTED
                    }

                    mSelectTypeEnum == SelectTypeEnum.SELECT_GROUP_MEMBER && !AccountManager.getInstance().isCurrentUser(item.contactId) -> {
                        // 保持初始选中状态
                    }

                    else -> {
                        // 默认固定选中
                        item.selectStatusEnum = SelectStatusStrokeEnum.SELECTED_FIXED
                    }
                }
            } else {
                // 不在旧列表中，不选中
                item.selectStatusEnum = SelectStatusStrokeEnum.UNSELECTED
            }
        }
    }

    /**
     * 发送选择结果
     */
    override fun postApply() {
        // Posting defers the work until the current main-thread message finishes. The order
        // matters: contacts are loaded before states are applied, self is removed before sorting,
        // and everything is sorted before the callbacks see it.
        Handler(Looper.getMainLooper()).post {
            refreshContacts()
            applySelectStatus()
            filterSelectable()
            refreshSearch(null)
            // With a tag, both callbacks receive the tag-filtered list. selectedCallback runs
            // before refreshSelectedList has rebuilt the selection.
            if (tagId?.isNotEmpty() == true) {
                val filterByTag = filterByTag(tagId)
                selectedCallback?.invoke(filterByTag)
                refreshSelectedList()
                resultCallback?.invoke(filterByTag)
            } else {
                selectedCallback?.invoke(contacts)
                refreshSelectedList()
                // distinctBy keeps the first occurrence. Entries already added by
                // refreshSelectedList therefore win over the copies loaded by id, and
                // selectedCallback is then invoked a second time with the merged list.
                if (!initSelectIds.isNullOrEmpty()) {
                    selectedContacts.addAll(DBManager.getDBContactListByIdList(initSelectIds?.toMutableList() ?: ArrayList(), true) ?: ArrayList())
                    selectedContacts.distinctBy {
                        it.contactId
                    }.let {
                        selectedContacts.clear()
                        selectedContacts.addAll(it)
                    }
                    selectedCallback?.invoke(selectedContacts)
                }
                resultCallback?.invoke(contacts)
            }
        }
    }

    /**
     * 刷新联系人列表
     */
    override fun refreshContacts() {
        // With external data, the database query and the role, broadcast and tag filters are all
        // skipped.
        if (useExternalData) {
            contacts.clear()
            contacts.addAll(externalContacts)
            return
        }

        // 从数据库查询联系人
        var list: List<DBContact> = ContactsModule.getInstance().queryContacts(
                context,
                isFilterMySelf = false,
                sortType = sortType
        ) ?: ArrayList()
        if (filterRoleTeam) {
            // Falls back to role 0 when there is no current organization.
            val role = OrganizationManager.getInstance().getCurrentOrganization()?.myRole ?: 0
            list = list.filter {
                (AccountManager.getInstance().isCurrentUser(it.contactId) || it.isExistAdminRole(role))
            }
        } else if (mSelectTypeEnum == SelectTypeEnum.SELECT_BROADCAST) {
            list = list.filter { !AccountManager.getInstance().isCurrentUser(it.contactId) }
        }
        val tagTree = getTagTree(tagId)
        contacts.clear()
        // A missing tag or the root tag means no department filtering at all.
        if (!tagId.isNullOrEmpty() && !DBManager.getContactTag(tagId).isRoot) {
            val allInfo = mutableListOf<DBContact>()
            for (item in list) {
                // 部门与标签树有交集的联系人
                val existAlike = item.departmentIds?.isNotEmpty() ?: false && item.departmentIds?.any {
                    tagTree?.any { tag ->
                        tag.tagId == it
                    } ?: false
                } ?: false
                if (existAlike) {
                    allInfo.add(item)
                }
            }
            // Deduplicates by contactId, keeping the first occurrence.
            allInfo.distinctBy { it.contactId }.let {
                contacts.addAll(it)
            }
        } else {
            contacts.addAll(list)
        }
    }

    /**
     * 组织联系人数据
     */
    override fun groupContacts(contacts: List<DBContact>): List<GroupIndex> {
        // The same groupIndexes instance is cleared, refilled and returned.
        groupIndexes.clear()

        // NAME gives letter sections; the other sort types group by the columnName labels that
        // sortContacts sets.
        val result = if (sortType == ContactSortTypeEnum.NAME) {
            groupByName(contacts)
        } else {
            groupByColumn(contacts)
        }

        groupIndexes.addAll(result)
        return groupIndexes
    }


    /**
     * 重新排序联系人列表
     */
    override fun refreshSearch(searchContent: String?) {
        // Sorts in place. searchResults is sorted only when there is no search text, so search
        // hits keep the order SearchContactTask returned.
        sortContacts(contacts)
        if (searchContent.isNullOrEmpty()) {
            sortContacts(searchResults)
        }
        sortContacts(filteredContacts)
    }

    /**
     * 发送搜索结果的辅助方法
     */
    private fun emitSearchResult(result: Pair<String, List<DBContact>>) {
        // This contacts shadows the field; the field is reached as this.contacts.
        val (filter, contacts) = result
        searchResults.clear()
        filteredContacts.clear()
        // An empty filter shows the tag-filtered list when a tag is set, or else the full field
        // list. search("") reaches this branch directly.
        if (filter.isEmpty()) {
            // 无搜索内容，显示基础列表
            if (tagId != null && tagId!!.isNotEmpty()) {
                // 有标签过滤

                val allInfo = mutableListOf<DBContact>()
                for (item in filterByTag(tagId)) {
                    allInfo.add(item)
                }
                allInfo.distinctBy { it.contactId }.let {
                    filteredContacts.addAll(it)
                }
                // 排序
                refreshSearch(null)
                resultCallback?.invoke(filteredContacts)
            } else {
                // 无标签过滤，显示所有联系人
                // 排序
                refreshSearch(null)
                resultCallback?.invoke(this.contacts)
            }
        } else {
            // 有搜索内容，显示搜索结果
            searchResults.addAll(contacts)
            refreshSearch(filter)
            handleEvent.handleEvent(filter, contacts)
            resultCallback?.invoke(searchResults)
        }
    }

    /**
     * Only selections whose contactId appears in contacts are replaced, so selections outside the
     * current list survive. SELECTED is always added. SELECTED_FIXED is added except for
     * SELECT_ADD_PARTICIPANTS and SELECT_TRANSFER_MEMORY. Example: a fixed self entry is listed
     * for SELECT_THREAD but not for SELECT_ADD_PARTICIPANTS.
     */
    fun refreshSelectedList() {
        // 先移除当前列表中已有的联系人，再按选中状态重新加入
        selectedContacts.removeIf { selected ->
            contacts.any { it.contactId == selected.contactId }
        }
        val filter = mutableListOf<DBContact>()
        contacts.forEach {
            if (it.selectStatusEnum == SelectStatusStrokeEnum.SELECTED) {
                filter.add(it)
            } else if (it.selectStatusEnum == SelectStatusStrokeEnum.SELECTED_FIXED) {
                when (mSelectTypeEnum) {
                    SelectTypeEnum.SELECT_ADD_PARTICIPANTS -> {

                    }

                    SelectTypeEnum.SELECT_TRANSFER_MEMORY -> {

                    }

                    else -> filter.add(it)
                }

            }
        }
        selectedContacts.addAll(filter)
    }

    /**
     * 绑定模型适配器
     */
    fun bindModels(adapter: ModelAdapter) {
        // Call groupContacts first, otherwise the adapter gets whatever sections were last built.
        adapter.setModels(groupIndexes)
    }

    /**
     * 绑定列表适配器
     */
    fun bindList(adapter: SelectedContactAdapter) {
        adapter.setList(selectedContacts)
    }

    /**
     * 重置数据
     */
    fun reset() {
        // Leaves filteredContacts, mSelectTypeEnum, initSelectIds, filterRoleTeam and
        // selectedCallback unchanged.
        contacts.clear()
        searchResults.clear()
        groupIndexes.clear()
        selectedContacts.clear()

        // 重置外部数据相关
        useExternalData = false
        externalData.clear()
        externalContacts.clear()

        // 重置其他状态
        tagId = null
        sortType = ContactSortTypeEnum.NAME
        contactId = null

        includeSelf = true
        remark = null
        deleteOldList = false
        resultCallback = null
    }

    /**
     * 处理群组成员数据
     */
    private fun handleGroupUserData(input: List<Any>, output: MutableList<DBContact>) {
        // input is externalData itself, so removeIf below removes temporary participants from
        // externalData as well.
        output.clear()

        // 直接在原列表上处理群组成员数据
        @Suppress("UNCHECKED_CAST")
        val groupUsers = input as MutableList<GroupUser>

        // 设置管理员或群主：过滤临时群组成员
        if (mSelectTypeEnum == SelectTypeEnum.SELECT_ADD_ADMIN_PARTICIPANTS || mSelectTypeEnum == SelectTypeEnum.SELECT_GROUP_OWNER) {
            groupUsers.removeIf {
                DBManager.isTempParticipantDBGroupUser(it.groupId, it.memberId)
            }
        }

        // 转换为DBContact
        groupUsers.forEach { groupUser ->
            // 过滤无效数据
            val userInfo = groupUser.userInfo ?: return@forEach
            if (userInfo.userId == null) return@forEach

            // 查询本地数据库获取完整信息
            val dbContact = DBManager.getDBContactById(groupUser.userInfo?.userId, true)
            // 是否有有效的本地数据
            val hasValidLocal = dbContact != null && dbContact.isValid

            val contact = (dbContact ?: DBContact()).apply {
                this.contactId = groupUser.userInfo?.userId
                this.groupId = groupUser.groupId
                this.role = groupUser.role
                this.about = groupUser.about
                this.contactId = groupUser.userInfo?.userId
                this.name = groupUser.userInfo?.fullName
                memberAlias = groupUser.memberAlias
                avatarThumbnail = groupUser.userInfo?.headImgThumbnailUrl
                avatar = groupUser.userInfo?.headImgUrl
                if (TextUtils.isEmpty(this.alias)) this.alias = groupUser.userInfo?.alias
                if (!hasValidLocal) {
                    // 无本地数据或无效数据，从GroupUser补充
                    taskType = groupUser.taskType
                    subTaskType = groupUser.subTaskType
                }
            }

            output.add(contact)
        }
    }

    /**
     * 排序联系人列表
     */
    fun sortContacts(input: MutableList<DBContact>) {
        // Each branch builds a new sorted list; input is then cleared and refilled with it.
        if (input.isEmpty()) return

        val sortedList = when (sortType) {
            ContactSortTypeEnum.PRIORITY_LAST_SEEN -> {
                // Sorts by lastOnlineTime, newest first. apply writes columnName into the same
                // contact objects, and groupByColumn later uses it as the section title.
                input.sortedWith { o1, o2 ->
                    compareValues(o2.lastOnlineTime, o1.lastOnlineTime)
                }.map {
                    it.apply {
                        columnName = ContactsModule.getInstance().buildTimeLabel(context, it, ContactSortTypeEnum.PRIORITY_LAST_SEEN)
                    }
                }

            }

            ContactSortTypeEnum.NAME -> {
                // Contacts without pinyinSort get "#1", which groupByName files under "#".
                // ContactSortUtil.sort decides the final order.
                input.forEach {
                    if (!it.pinyinSort.isNullOrEmpty()) {
                        it.showSortName = it.pinyinSort
                    } else {
                        it.showSortName = "#1"
                    }
                }
                input.sortedWith { o1, o2 ->
                    compareValues(o1.showSortName, o2.showSortName)
                }.let {
                    ContactSortUtil.sort(it.toMutableList())
                }
            }

            ContactSortTypeEnum.RECENTLY_ADDED -> {
                input.sortedWith { o1, o2 ->
                    compareValues(o2.joinTime, o1.joinTime)
                }.map {
                    it.apply {
                        columnName = ContactsModule.getInstance().buildTimeLabel(context, it, ContactSortTypeEnum.RECENTLY_ADDED)
                    }
                }
            }

            ContactSortTypeEnum.RECENTLY_USED -> {
                input.sortedWith { o1, o2 ->
                    compareValues(o2.recentUseTime, o1.recentUseTime)
                }.map {
                    it.apply {
                        columnName = ContactsModule.getInstance().buildTimeLabel(context, it, ContactSortTypeEnum.RECENTLY_USED)
                    }
                }
            }

            ContactSortTypeEnum.GROUP_MEMBER -> {
                // sortedByDescending is stable, so a higher role comes first and ties stay in
                // ascending createTime. Example: (role 2, time 5), (1, 1), (2, 3) becomes (2, 3),
                // (2, 5), (1, 1). No columnName is set here.
                input.sortedBy { it.createTime }
                        .sortedByDescending { it.role }
            }

            else -> null
        }
        input.clear()
        sortedList?.let {
            input.addAll(it)
        }
    }

    /**
     * 同步原始列表的选中状态
     */
    fun syncSelectStatus() {
        // Copies each contact's state from the selectedContacts entry with the same contactId. A
        // contact with no match becomes UNSELECTED.
        contacts.forEach {
            // 如果在外层列表中不存在，则取消选中状态
            it.selectStatusEnum = selectedContacts.find { selected -> selected.contactId == it.contactId }?.selectStatusEnum
                    ?: SelectStatusStrokeEnum.UNSELECTED
        }
    }

    fun destroy() {
        // Stops the helper and the coroutine before clearing state, so a late result cannot refill
        // the cleared lists through these paths.
        searchHelper.stopSearch()
        searchJob?.cancel()
        searchJob = null
        filterRoleTeam = false
        reset()
    }

    override fun search(searchContent: String) {
        // Empty text cancels any running search and emits the full list synchronously.
        if (searchContent.isEmpty()) {
            searchJob?.cancel()
            searchHelper.stopSearch()
            emitSearchResult(Pair(searchContent, contacts))
            return
        }
        searchHelper.stopSearch()
        searchJob?.cancel()
        // The coroutine runs on Main, and flowOn moves the candidate gathering to IO. collect runs
        // back on Main and starts SearchContactTask, whose callback flows through emitResult.
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            flow<List<DBContact>> {
                val contacts = mutableListOf<DBContact>()
                // The tag ids are the selected tag at index 0 plus all of its sub-tags from
                // DBContactsManage. A contact matches when any of its departments is among them.
                if (!tagId.isNullOrEmpty()) {
                    // 获取TagId下所有子节点的Tags
                    val tagIds = DBContactsManage.getContactTagAllSub(tagId).toMutableList()
                    tagIds.add(0, tagId!!)
                    for (item in this@SelectPartsPresenter.contacts) {
                        // 部门属于这些标签的联系人
                        if (item.departmentIds?.any { tagIds.contains(it) } == true) {
                            contacts.add(item)
                        }
                    }
                } else {
                    contacts.addAll(this@SelectPartsPresenter.contacts)
                }
                // A single emission, so collect starts exactly one search per launch.
                emit(contacts)
            }.flowOn(Dispatchers.IO)
                    .collect {
                        // 发起搜索
                        searchHelper.startSearchContact(it,
                                searchContent = searchContent) { result -> emitResult(searchContent, result) }
                    }
        }
    }

    override fun setResultCallback(block: (List<DBContact>) -> Unit) {
        resultCallback = block
    }

    override fun setSelectedCallback(block: (List<DBContact>) -> Unit) {
        selectedCallback = block
    }


    fun setContactId(contactId: String?) {
        this.contactId = contactId
    }

    /**
     * 设置外部数据
     */
    fun setExternalData(useExternalData: Boolean, externalData: List<Any>?) {
        this.useExternalData = useExternalData
        externalData?.let { data ->
            this.externalData.clear()
            this.externalData.addAll(data)

            // 处理外部数据，转换为DBContact
            if (this.externalData.isNotEmpty() && this.externalData[0] is GroupUser) {
                handleGroupUserData(this.externalData, externalContacts)
            } else {
                externalContacts.clear()
                this.externalData.forEach {
                    externalContacts.add(it as DBContact)
                }
            }
        }
    }


    fun setIncludeSelf(includeSelf: Boolean) {
        this.includeSelf = includeSelf
    }


    fun setInitSelectIds(ids: List<String>?) {
        this.initSelectIds = ids
    }

    fun setDeleteOldList(deleteOldList: Boolean) {
        this.deleteOldList = deleteOldList
    }

    fun setFilterRoleTeam(filterRoleTeam: Boolean) {
        this.filterRoleTeam = filterRoleTeam
    }

    fun setSortType(sortType: ContactSortTypeEnum) {
        this.sortType = sortType
    }

    override fun setTagId(tagId: String?) {
        this.tagId = tagId
    }

    fun setSelectType(selectType: SelectTypeEnum) {
        this.mSelectTypeEnum = selectType
        sortType = selectType.sortTypeEnum
        reset()
    }

    /**
     * Self is removed when includeSelf is false. For these three select types it is removed
     * regardless of includeSelf.
     */
    override fun filterSelectable() {
        if (includeSelf && !(mSelectTypeEnum == SelectTypeEnum.COPY_OR_MOVE_PIECE_TO_SELECT_PARTICIPANTS
                || mSelectTypeEnum == SelectTypeEnum.SELECT_GROUP_OWNER
                || mSelectTypeEnum == SelectTypeEnum.SELECT_MINUS_PARTICIPANTS
                )) {
            return
        }
        // 移除当前用户
        contacts.removeAll {
            AccountManager.getInstance().isCurrentUser(it.contactId)
        }
    }

    /**
     * Opens a section titled with the contact's columnName, or "" if it has none, holding that
     * contact as its first entry.
     */
    private fun addColumnIndex(list: MutableList<GroupIndex>, item: DBContact) {
        val groupIndex = GroupIndex().apply {
            title = item.columnName ?: ""
            indexList.add(item)
        }
        list.add(groupIndex)
    }

    private fun addLetterIndex(list: MutableList<GroupIndex>, title: String, item: DBContact) {
        val groupIndex = GroupIndex().apply {
            this.title = title
            indexList.add(item)
        }
        list.add(groupIndex)
    }

    /**
     * 按标签过滤联系人
     */
    fun filterByTag(selectTagId: String?): List<DBContact> {
        // A null, empty or root tag returns all contacts. Otherwise it keeps contacts whose
        // departments intersect the tag subtree. For broadcasts the current user is dropped by
        // comparing with getUserId.
        val filter: MutableList<DBContact> = mutableListOf()
        val allInfo = mutableListOf<DBContact>()
        val tags = getTagTree(selectTagId)
        val tag = DBManager.getContactTag(selectTagId)
        if (selectTagId.isNullOrEmpty() || tag.isRoot) {
            allInfo.addAll(contacts)
        } else {
            for (item in contacts) {
                // 部门与标签树有交集的联系人
                val existAlike = item.departmentIds?.isNotEmpty() ?: false && item.departmentIds?.any {
                    tags?.any { tag ->
                        tag.tagId == it
                    } ?: false
                } ?: false
                if (existAlike) {
                    allInfo.add(item)
                }
            }
        }
        filter.addAll(allInfo)
        if (mSelectTypeEnum == SelectTypeEnum.SELECT_BROADCAST) {
            return filter.filter { it.contactId != AccountManager.getInstance().getUserId() }
        }
        return filter
    }

    /**
     * A null search result is ignored, so no callback fires.
     */
    private fun emitResult(s: String, list: List<DBContact>?) {
        if (list != null) {
            emitSearchResult(Pair(s, list))
        }
    }

    /**
     * Loads every DBContactTag and starts from the tag with the given id, or from the root when no
     * id is given. It then collects descendants level by level through parentId. Example: with
     * root R, A under R and B under A, a null id gives [R, A, B]. If no start tag is found, it
     * returns null.
     */
    private fun getTagTree(selectTagId: String? = null): List<DBContactTag>? {
        var results: List<DBContactTag> = ArrayList()
        getRealmInstance()?.use {
            results = it.query(DBContactTag::class.java).findAll()
        }
        val first = results.firstOrNull {
            if (selectTagId.isNullOrEmpty()) {
                it.isRoot
            } else {
                it.tagId == selectTagId
            }
        }
        if (first != null) {
            val tags: MutableList<DBContactTag> = mutableListOf()
            tags.add(first)
            var subs: MutableList<DBContactTag> = mutableListOf()

            subs.add(first)
            while (true) {
                val sub: MutableList<DBContactTag> = mutableListOf()
                for (item in subs) {
                    for (ele in results) {
                        if (ele.parentId == item.tagId) {
                            sub.add(ele)
                        }
                    }
                }
                if (sub.isEmpty()) {
                    break
                } else {
                    tags.addAll(sub)
                    subs = sub
                }
            }
            return tags
        }
        return null
    }
}
