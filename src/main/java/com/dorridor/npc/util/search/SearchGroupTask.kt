/*
 * Searches groups for a query in two stages and hands the combined list back through a callback:
 * first it matches group and session names directly, then it finds groups whose members match the
 * query's keywords. startSearchGroup cancels any running search and waits for it to end. It then
 * runs searchAllGroups on the IO dispatcher and invokes the callback on the main thread. Name
 * matches come first, sorted by member count, followed by member-based results from
 * searchGroupsVague, which uses searchByKeys to chain searchContacts, searchGroupsByContact and
 * searchContactsByGroups keyword by keyword. The volatile isStopped flag is set by cancelSearch,
 * cleared by prepare and polled between steps, so a superseded search returns early with partial
 * results or null. Match results are written onto the passed-in DBContact and DBGroupUser objects,
 * so the same entities carry state from one keyword layer to the next.
 */
package com.dorridor.npc.util.search

import com.dorridor.npc.api.bean.model.contact.ContactSearchResult
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultSortEnum
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.searchV3
import com.dorridor.npc.ui.contacts.module.ContactsModule
import matcher.ContactMatchFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds one search at a time: each instance keeps a single job and stop flag, so callers sharing
 * an instance cancel each other's searches.
 */
class SearchGroupTask {
    private val tag = "SearchGroupTask"

    /**
     * Helper used for vague contact search and for probing space-joined keys; its own stop flag is
     * set in cancelSearch and cleared in prepare together with isStopped.
     */
    private val searcher: SearchContactTask = SearchContactTask()

    /**停止搜索标识(true标识已停止搜索)*/
    @Volatile
    private var isStopped: Boolean = false

    /**
     * Job of the latest search; it is replaced on each startSearchGroup call and cleared by
     * cancelSearch.
     */
    private var searchJob: Job? = null

    /**
     * Result limit passed to searcher.searchContacts when searchGroupsVague tests whether two
     * adjacent space-separated tokens together match any contact.
     */
    private val vagueMatchLimit = 5

    /**
     * Starts a new group search and replaces any running one; black receives the result list on
     * the main thread. A null or empty searchContent yields an empty list rather than null.
     */
    fun startSearchGroup(
        sourceContacts: List<DBContact>?,
        sourceGroups: List<DBContact>?,
        sourceSessions: List<DBSession>?,
        sourceGroupUsers: List<DBGroupUser>?,
        searchContent: String?,
        isSearchSession: Boolean,
        isSearchVague: Boolean,
        black: (List<DBContact>?) -> Unit
    ) {
        // The previous job is cancelled and isStopped set, so its loops return early. prepare()
        // clears the flag again when the new search starts, after the previous job has finished.
        val previousJob = searchJob
        cancelSearch()
        // A fresh CoroutineScope gives the job no parent, so within this class only cancelSearch,
        // which the next call also triggers, cancels it.
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            // NonCancellable keeps the wait for the previous job going even if this job is
            // cancelled meanwhile, so the old search has ended before prepare() runs again.
            withContext(NonCancellable) { previousJob?.join() }
            flow {
                val startTime = System.currentTimeMillis()
                // 在IO线程执行搜索
                val groups = searchAllGroups(
                    sourceContacts,
                    sourceGroups,
                    sourceSessions,
                    sourceGroupUsers,
                    searchContent,
                    isSearchSession,
                    isSearchVague
                )
                val runTime = System.currentTimeMillis() - startTime
                Logger.info(tag, "search searchGroup isActive:${isActive} runTime:${runTime}ms")
                // isActive here belongs to the launching coroutine; once cancelSearch or a newer
                // call has cancelled it, null is emitted instead of possibly partial groups.
                emit(if (isActive) groups else null)
            }.flowOn(Dispatchers.IO).collect {
                black.invoke(it)
            }
        }
    }

    /**搜索全部群（群名精确搜索 + 成员模糊搜索）*/
    private fun searchAllGroups(
        sourceContacts: List<DBContact>?,
        sourceGroups: List<DBContact>?,
        sourceSessions: List<DBSession>?,
        sourceGroupUsers: List<DBGroupUser>?,
        searchContent: String?,
        isSearchSession: Boolean,
        isSearchVague: Boolean
    ): List<DBContact>? {
        //准备搜索
        prepare()
        // Returns null only when stopped before any exact name result was added; after that point
        // a stop returns the groups collected so far. For example, a stop during searchGroupsVague
        // gives the sorted name matches alone.
        if (!searchContent.isNullOrEmpty()) {
            Logger.info(tag, "searchGroup start searchContent:${searchContent}")
            val startTime = System.currentTimeMillis()
            val groups = mutableListOf<DBContact>()
            val nameList = mutableListOf<DBContact>()
            //精确搜索群名称
            if (!SearchUtil.instance.containsSeparator(searchContent, false)) {
                if (isStopped) {
                    Logger.warn(tag, "searchGroup stop")
                    return null
                }
                val searchNames = searchGroupsByName(
                    sourceGroups,
                    sourceSessions,
                    searchContent,
                    isSearchSession
                )
                if (searchNames.isNotEmpty()) {
                    nameList.addAll(searchNames)
                }

            }
            val runTime = System.currentTimeMillis() - startTime
            Logger.info(
                tag,
                "getSearchAllGroups 精确搜索群名 runTim:${runTime}ms result:${nameList.size} sourceGroups:${sourceGroups?.size} sourceSessions:${sourceSessions?.size} searchContent:${searchContent}"
            )
            if (isStopped) {
                Logger.warn(tag, "searchGroup stop")
                return null
            }
            if (nameList.isNotEmpty()) {
                // Name and session matches are ordered by sortByMemberCount before the
                // member-based results are appended, so exact hits always precede vague ones in
                // the returned list.
                groups.addAll(ContactsModule.getInstance().sortByMemberCount(nameList, false))
            }
            if (isStopped) {
                Logger.warn(tag, "searchGroup stop")
                return groups
            }
            //模糊搜索
            if (isSearchVague) {
                EventTracker.ErrorCodeLogger.report(ActionEvent.EventCode.CODE_SEARCH_GROUP_RESULT_PRECISE, groups)
                // Every entry of nameList that has a contactId, session matches included, is
                // excluded from the member search so the same group is not listed twice.
                val excludeGroupIds = mutableListOf<String>()
                nameList.forEach { group ->
                    group.contactId?.let { excludeGroupIds.add(it) }
                }
                val vagueGroups = searchGroupsVague(
                    sourceContacts,
                    sourceGroups,
                    sourceGroupUsers,
                    searchContent,
                    excludeGroupIds.toList()
                )
                if (isStopped) {
                    Logger.warn(tag, "searchGroup stop")
                    return groups
                }
                if (vagueGroups.isNotEmpty()) {
                    groups.addAll(vagueGroups)
                }
                val vagueRunTime = System.currentTimeMillis() - startTime
                Logger.info(
                    tag,
                    "getSearchAllGroups 模糊搜索群名 runTim:${vagueRunTime}ms result:${vagueGroups.size} sourceGroups:${sourceGroups?.size} sourceSessions:${sourceSessions?.size} searchContent:${searchContent}"
                )
            }
            if (isStopped) {
                Logger.warn(tag, "searchGroup stop")
                return groups
            }
            val count = groups.size
            val totalRunTime = System.currentTimeMillis() - startTime
            Logger.info(
                tag,
                "searchGroup searchContent:${searchContent} count:${count} runTime:${totalRunTime}ms"
            )
            return groups
        }
        // Null or empty query returns an empty list, which the callback receives as such while the
        // job is still active.
        return mutableListOf()
    }

    /**
     * 搜索群名称
     */
    private fun searchGroupsByName(
        sourceGroups: List<DBContact>?,
        sourceSessions: List<DBSession>?,
        searchContent: String?,
        isSearchSession: Boolean
    ): List<DBContact> {
        // Matches each group by its own name through searchV3, then adds session matches. Results
        // keep the order of sourceGroups, followed by the sortBySearchRelevance order for
        // sessions; a stop returns the matches found so far.
        if (!searchContent.isNullOrEmpty()) {
            val contacts = mutableListOf<DBContact>()
            // Read once per call and passed to every searchV3 call in the loop.
            val isVagueEmailHide = DBOrganizationManager.isHideEmailPhoneFlag()
            sourceGroups?.forEach { group ->
                if (isStopped) {
                    Logger.warn(tag, "searchGroup stop")
                    return contacts
                }
                //清空之前搜索结果
                group.searchResult = null
                group.searchContentList?.clear()
                // Remark matching is enabled only while the group-remark module switch is shown.
                val searchResult = group.searchV3(
                    searchContent,
                    isSearchAlias = ModuleSwitchEnum.isShow(ModuleSwitchEnum.SET_GROUP_REMARK),
                    isHideEmailPhoneFlag = isVagueEmailHide
                )
                if (searchResult.isMatch) {
                    if (isStopped) {
                        Logger.warn(tag, "searchGroup stop")
                        return contacts
                    }
                    // The DBContact from sourceGroups itself is added, so the searchResult set
                    // here stays on the caller's object.
                    ContactMatchFilter.applyMatch(searchContent, group, searchResult)
                    group.searchResult = searchResult
                    contacts.add(group)
                } else if (searchContent.contains(" ")) {
                    // 群名未匹配且搜索内容含空格时，按联系人方式再搜索
                    SearchUtil.instance.searchContact(searchContent, group, contacts, true)
                }
            }
            if (isStopped) {
                Logger.warn(tag, "searchGroup stop")
                return contacts
            }
            // Session search skips every session whose id equals the id of any source group,
            // matched or not, so only sessions outside the group list are matched here.
            if (isSearchSession && !sourceSessions.isNullOrEmpty()) {
                val groupIds = mutableListOf<String>()
                sourceGroups?.forEach { group ->
                    group.contactId?.let { groupIds.add(it) }
                }
                val sessionGroups = searchSessionGroups(
                    sourceSessions,
                    searchContent,
                    groupIds.toList()
                )
                if (isStopped) {
                    Logger.warn(tag, "searchGroup stop")
                    return contacts
                }
                if (sessionGroups.isNotEmpty()) {
                    contacts.addAll(sessionGroups)
                }
            }
            return contacts
        }
        return mutableListOf()
    }

    /**
     * 根据联系人搜索所在的群
     */
    private fun searchGroupsByContact(
        searchContent: String,
        contactResults: List<DBContact>,
        filterGroupIds: List<String>?,
        allGroupUserList: List<DBGroupUser>?,
        allGroupList: List<DBContact>?,
        matchMemberCount: Int,
        isLastGroupsResult: Boolean
    ): List<DBContact> {
        // Turns the contacts matched for one keyword into groups. Group-user rows of those
        // contacts take the contact's names and search result, and a group is kept when its
        // matched members cover at least matchMemberCount distinct matchSearchContent values.
        // Groups in filterGroupIds are left out. Only when isLastGroupsResult is set does a kept
        // group get a GROUP_MEMBER search result built from its best member per keyword.
        Logger.info(tag, "getSearchGroupByContactToGroups start targetContact:${contactResults.size} matchMemberCount:${matchMemberCount}")
        val groupResults = mutableListOf<DBContact>()
        if (contactResults.isEmpty()) {
            Logger.info(tag, "getSearchGroupByContactToGroups end targetContact:${contactResults.size} groupResults:${groupResults.size} matchMemberCount:${matchMemberCount}")
            return groupResults
        }
        val startTime = System.currentTimeMillis()
        //获取目标用户id
        val contactIds = mutableListOf<String>()
        contactResults.forEach { contact ->
            contactIds.add(contact.contactId ?: "")
        }
        // Duplicates are removed; a contact without contactId contributes an empty string id.
        val searchGroupUserIds = contactIds.toSet().toList()
        //获取群用户
        val groupUserList = mutableListOf<DBGroupUser>()
        allGroupUserList?.let {
            val groupUsers = mutableListOf<DBGroupUser>()
            // All group users are scanned once, keeping rows whose userId is one of the matched
            // contacts.
            it.forEach { groupUser ->
                if (searchGroupUserIds.contains(groupUser.userId)) {
                    groupUsers.add(groupUser)
                }
            }
            groupUsers.forEach { groupUser ->
                if (isStopped) {
                    Logger.warn(tag, "searchGroup stop")
                    return groupResults
                }
                // The DBGroupUser objects from allGroupUserList are overwritten in place, so a
                // later keyword layer replaces the searchResult written by an earlier one.
                contactResults.find { contact -> contact.contactId == groupUser.userId }?.let { contact ->
                    if (contact.alias?.isNotEmpty() == true) {
                        groupUser.memberAlias = contact.alias
                        groupUser.memberAliasPy = contact.pinyin
                        groupUser.memberAliasPyFirst = contact.pinyinFirst
                        groupUser.memberAliasPinyinWordJson = contact.pinyinWordJson
                    } else {
                        groupUser.memberAlias = null
                    }
                    groupUser.memberFullName = contact.name
                    groupUser.fullNamePy = contact.namePinyin
                    groupUser.fullNamePyFirst = contact.namePinyinFirst
                    groupUser.memberFullNamePinyinWordJson = contact.namePinyinWordJson
                    groupUser.searchContentList = contact.searchContentList
                    groupUser.searchResult = contact.searchResult

                    groupUserList.add(groupUser)
                }
            }
        }
        if (groupUserList.isEmpty()) {
            return mutableListOf()
        }
        //获取群id
        val groupIds = mutableListOf<String>()
        groupUserList.forEach { groupUser ->
            groupIds.add(groupUser.groupId ?: "")
        }
        val searchGroupIds = groupIds.toSet().toList()

        // filterGroupIds removes groups already found by name; group ids absent from allGroupList
        // drop out later because the find on groups returns null.
        val groups = if (!filterGroupIds.isNullOrEmpty()) {
            allGroupList?.filter { !filterGroupIds.contains(it.contactId) && searchGroupIds.contains(it.contactId) }
        } else {
            allGroupList?.filter { searchGroupIds.contains(it.contactId) }
        }
        val keywords = SearchUtil.instance.splitKeywords(searchContent, false)
        searchGroupIds.forEach { groupId ->
            if (isStopped) {
                Logger.warn(tag, "searchGroup stop")
                return groupResults
            }
            val groupUsers = groupUserList.filter { it.groupId == groupId }
            //匹配关键字数
            val searchCount = groupUsers.map { it.searchResult?.matchSearchContent }.toSet().size
            // matchMemberCount is index + 1 from searchByKeys, so layer 0 needs one distinct hit
            // and layer 2 needs three.
            if (searchCount >= matchMemberCount) {
                groups?.find { it.contactId == groupId }?.let { group ->
                    if (isLastGroupsResult) {//最后一层群搜索结果
                        // Sum of the chosen members' sort type codes, stored as searchGroupSort; a
                        // keyword with no matching member adds nothing. For example, two keywords
                        // whose chosen members have typeCode 1 give 2.
                        var totalSearchGroupSort = 0
                        val searchContentList = mutableListOf<String>()
                        // For each keyword the best member is chosen. sortedBy is stable, so the
                        // last call is the primary key: order is by searchResultSort, then
                        // matchSearchIndex (100 when absent), then memberFullName.
                        keywords.forEach { key ->
                            if (isStopped) {
                                Logger.warn(tag, "searchGroup stop")
                                return groupResults
                            }
                            //匹配关键词多个群成员取最优
                            groupUsers.filter { groupUser -> groupUser.searchResult?.matchSearchContent == key }
                                .sortedBy { it.memberFullName }
                                .sortedBy { it.searchResult?.matchSearchIndex ?: 100f }
                                .sortedBy { it.searchResult?.searchResultSort }
                                .firstOrNull()?.let { groupUser ->
                                    totalSearchGroupSort += groupUser.searchResult?.searchResultSort?.typeCode ?: 0
                                    if (!groupUser.searchContentList.isNullOrEmpty()) {
                                        searchContentList.addAll(groupUser.searchContentList ?: mutableListOf())
                                    }
                                }
                        }
                        val searchResult = ContactSearchResult().apply {
                            isVagueSearch = true
                            searchType = ContactSearchResultTypeEnum.GROUP_MEMBER
                            // All members found in this layer for the group are attached, not only
                            // the best one per keyword.
                            this.groupUserList = groupUsers
                            searchGroupSort = totalSearchGroupSort
                        }
                        group.searchResult = searchResult
                        group.searchContentList = searchContentList
                    }
                    // Groups are added in the order their ids first appear among the matched group
                    // users.
                    groupResults.add(group)
                }
            }
        }
        val runTime = System.currentTimeMillis() - startTime
        Logger.info(tag, "getSearchGroupByContactToGroups end targetContact:${contactResults.size} groupResults:${groupResults.size} matchMemberCount:${matchMemberCount} runTime:${runTime}ms")
        return groupResults
    }

    private fun searchContacts(
        searchKey: String?,
        orgSearchKey: String? = null,
        targetContacts: List<DBContact>?,
        isClearSearchResult: Boolean = false,
        isSearchNewData: MutableList<Int>? = null,
        isVagueContact: Boolean = true,
        isMatchAllSearchContent: Boolean = false
    ): List<DBContact> {
        // Searches targetContacts for one key and returns the matches. Earlier exact results that
        // match content at least as long are kept, new exact matches are appended last, and vague
        // search runs only when no new exact match was found. isClearSearchResult wipes results
        // from a previous layer; otherwise a previous non-vague match competes with the new one,
        // and a previous vague match is carried into the output.
        val contactList = mutableListOf<DBContact>()
        if (!searchKey.isNullOrEmpty() && !targetContacts.isNullOrEmpty()) {
            val startTime = System.currentTimeMillis()
            val isVagueEmailHide = DBOrganizationManager.isHideEmailPhoneFlag()
            val exactList = mutableListOf<DBContact>()
            targetContacts.forEach { contact ->
                if (isStopped) {
                    Logger.warn(tag, "searchGroup stop")
                    return contactList
                }
                // oldSearchResult is kept only for an earlier non-vague match, so a vague result
                // from a previous layer never competes with a new exact match.
                var oldSearchResult: ContactSearchResult? = null
                val oldSearchContentList: MutableList<String>?
                if (isClearSearchResult) {
                    //清空之前搜索结果
                    contact.searchResult = null
                    contact.searchContentList?.clear()
                    oldSearchContentList = null
                } else {
                    //获取旧的searchResult
                    if (contact.searchResult?.isMatch == true && contact.searchResult?.isVagueSearch != true) {
                        oldSearchResult = contact.searchResult
                        oldSearchContentList = contact.searchContentList
                    } else {
                        oldSearchContentList = null
                    }
                }
                //精确搜索
                val exactSearchResult = contact.searchV3(
                    searchKey,
                    isHideEmailPhoneFlag = isVagueEmailHide
                )
                if (exactSearchResult.isMatch) {
                    ContactMatchFilter.applyMatch(searchKey, contact, exactSearchResult)
                    // Overrides the sort category searchV3 set, so every direct hit is labelled
                    // EXACT_MATCH.
                    exactSearchResult.searchResultSort = ContactSearchResultSortEnum.EXACT_MATCH
                    val oldSearchContentLength = oldSearchResult?.matchSearchContent?.length ?: 0
                    if (oldSearchResult != null) {
                        if (isMatchAllSearchContent) {
                            if (!oldSearchContentList.isNullOrEmpty()) {
                                //优先选择最大匹配数量
                                val finalResult = if (oldSearchResult.matchSearchContent?.length ?: 0 < exactSearchResult.matchSearchContent?.length ?: 0)
                                    exactSearchResult
                                else oldSearchResult
                                contact.searchResult = finalResult
                                contact.searchContentList?.addAll(0, oldSearchContentList)
                                contactList.add(contact)
                            }
                        } else {
                            // Compares by length of the matched content. With old "abc" and new
                            // "ab", the old result wins and the contact goes to contactList
                            // instead of exactList; an equal length also keeps the old result.
                            if (oldSearchContentLength >= exactSearchResult.matchSearchContent?.length ?: 0) {
                                contact.searchResult = oldSearchResult
                                contact.searchContentList = oldSearchContentList
                                contactList.add(contact)
                                return@forEach
                            }
                        }
                    }
                    contact.searchResult = exactSearchResult
                    exactList.add(contact)
                    isSearchNewData?.add(1)
                } else {
                    // Fallback match through SearchUtil.searchContact, which is handed exactList;
                    // the outcome is read back from contact.searchResult.
                    SearchUtil.instance.searchContact(searchKey, contact, exactList)
                    if (contact.searchResult?.isMatch == true) {
                        // Same keep-the-longer-old-result rule as for searchV3 hits. A fallback
                        // hit is then relabelled EXACT_MATCH and its matchSearchContent set from
                        // the search key, which is the value searchGroupsByContact compares
                        // against each keyword.
                        val oldSearchContentLength = oldSearchResult?.matchSearchContent?.length ?: 0
                        if (oldSearchResult != null) {
                            if (oldSearchContentLength >= contact.searchResult?.matchSearchContent?.length ?: 0) {
                                contact.searchResult = oldSearchResult
                                contact.searchContentList = oldSearchContentList
                                contactList.add(contact)
                                return@forEach
                            }
                        }
                        //处理拼音搜索只拼音命中了，所以这里进行对searchResultSort进行兼容处理赋值
                        contact.searchResult?.searchResultSort = ContactSearchResultSortEnum.EXACT_MATCH
                        //使用orgSearchKey赋值matchSearchContent（组织搜索场景赋值orgSearchKey）
                        contact.searchResult?.matchSearchContent = orStr(orgSearchKey, searchKey) ?: ""
                        isSearchNewData?.add(1)
                    }
                }
                // Without clearing, a contact still holding a vague match from an earlier layer,
                // not replaced above, is passed through, so members found vaguely for a previous
                // keyword stay in this layer's results.
                if (!isClearSearchResult && contact.searchResult?.isMatch == true && contact.searchResult?.isVagueSearch == true) {
                    contactList.add(contact)
                }
            }
            Logger.info(
                tag,
                "getSearchGroupByContacts 目标联系人:${targetContacts.size} 精确搜索查找出联系人:${contactList.size} runTime:${System.currentTimeMillis() - startTime}ms"
            )
            // Vague search is a fallback: any hit in exactList suppresses it for this key.
            if (exactList.isNotEmpty()) {
                contactList.addAll(exactList)
            } else {
                if (isStopped) {
                    Logger.warn(tag, "searchGroup stop")
                    return contactList
                }
                //模糊匹配
                if (isVagueContact) {
                    // A failure in vague search is logged and swallowed, leaving the exact and
                    // carried-over results as the return value.
                    try {
                        val vagueStartTime = System.currentTimeMillis()
                        // Contacts already in contactList are excluded, so vague search only looks
                        // at contacts not yet returned.
                        val originalList = if (contactList.isEmpty()) {
                            targetContacts
                        } else {
                            targetContacts.filter { contact ->
                                contactList.none { it.contactId == contact.contactId }
                            }
                        }
                        val vagueResults = searcher.vagueSearchContacts(searchKey, originalList)
                        if (!vagueResults.isNullOrEmpty()) {
                            val vagueSearchList = searcher.filterVagueContacts(vagueResults, searchKey)
                            if (!vagueSearchList.isNullOrEmpty()) {
                                contactList.addAll(vagueSearchList)
                                isSearchNewData?.add(1)
                            }
                        }
                        val vagueRunTime = System.currentTimeMillis() - vagueStartTime
                        Logger.info(
                            tag,
                            "getSearchGroupByContacts 目标联系人:${originalList.size} 模糊搜索查找出联系人:${vagueResults?.size} runTime:${vagueRunTime}ms"
                        )
                    } catch (e: Exception) {
                        Logger.warn(tag, "模糊搜索查找出联系人:${e.message}")
                    }
                }
            }
        }
        return contactList
    }

    /**
     * 根据群ID 搜索群用户
     */
    private fun searchContactsByGroups(
        groupResults: List<DBContact>,
        allGroupUserList: List<DBGroupUser>?,
        allContacts: List<DBContact>?
    ): List<DBContact>? {
        // Maps groups back to their member contacts, so the next keyword is searched only among
        // people in the groups that have matched so far. Returns null when there are no groups or
        // no member ids; searchContacts then gets a null target list and returns nothing.
        if (groupResults.isEmpty()) {
            return null
        }
        val startTime = System.currentTimeMillis()
        //群id
        val groupIds = mutableListOf<String>()
        groupResults.forEach { groupUser ->
            groupIds.add(groupUser.contactId ?: "")
        }
        val searchGroupIds = groupIds.toSet().toList()
        //群成员id
        val searchContacts = if (allGroupUserList != null) {
            val groupUserList = allGroupUserList.filter {
                searchGroupIds.contains(it.groupId)
            }
            val contactIds = mutableListOf<String>()
            groupUserList?.forEach { groupUser ->
                contactIds.add(groupUser.userId ?: "")
            }
            contactIds.toSet().toList()
        } else null
        if (searchContacts.isNullOrEmpty()) {
            return null
        }
        // Member ids with no entry in allContacts are dropped, so those members are not searched
        // in the next layer.
        val contacts = allContacts?.filter {
            searchContacts.contains(it.contactId)
        }
        val runTime = System.currentTimeMillis() - startTime
        Logger.info(
            tag,
            "getSearchGroupByGroupsToContacts groupIds:${searchGroupIds.size} runTime:${runTime}ms"
        )
        return contacts
    }

    private fun searchGroupsVague(
        sourceContacts: List<DBContact>?,
        sourceGroups: List<DBContact>?,
        sourceGroupUsers: List<DBGroupUser>?,
        searchContent: String?,
        filterGroupIds: List<String>?
    ): List<DBContact> {
        // Builds the keyword list for the member search and runs searchByKeys; without a query or
        // without source contacts it returns an empty list.
        if (!searchContent.isNullOrEmpty() && sourceContacts != null && sourceContacts.isNotEmpty()) {
            val startTime = System.currentTimeMillis()
            Logger.info(
                tag,
                "getSearchGroupVague start filterGroupIds:${filterGroupIds?.size} sourceGroupUsers:${sourceGroupUsers?.size} sourceGroups:${sourceGroups?.size} sourceContacts:${sourceContacts.size}"
            )
            val groupResults = mutableListOf<DBContact>()
            var matchList: List<DBContact>
            val keywords = SearchUtil.instance.splitKeywords(searchContent, false)
            // Starts as the number of split keywords; the single-keyword branch below replaces it
            // with the number of merged space keys.
            var matchMemberCount = keywords.size
            val spaceSearchKeys = searchContent.split(" ").toList()
            // split(" ") always yields at least one element, so this branch runs whenever
            // splitKeywords gave zero or one keyword.
            if (keywords.size <= 1 && spaceSearchKeys.isNotEmpty()) {
                //有空格的联系人合并搜索
                Logger.info(tag, "getSearchGroupVague groupResults:${groupResults.size} ")
                val searchKeys = mutableListOf<String>()
                var index = 0
                // Pairs each token with the next one when the pair finds at least one contact, so
                // a name typed with a space stays one key. For example, "ab cd ef" tries "ab cd";
                // if that matches, the keys become ["ab cd", "ef"], otherwise "ab" is kept alone
                // and "cd ef" is tried next.
                while (index < spaceSearchKeys.size) {
                    if (isStopped) {
                        Logger.warn(tag, "searchGroup stop")
                        return groupResults
                    }
                    val trimmedKey = spaceSearchKeys[index].trim()
                    if (trimmedKey.isNotEmpty()) {
                        // The last token has no partner and is added as is.
                        if (index == spaceSearchKeys.lastIndex) {
                            searchKeys.add(trimmedKey)
                            index += 1
                        } else {
                            val newKey = "$trimmedKey ${spaceSearchKeys[index + 1]}"
                            val searchContacts = searcher.searchContacts(sourceContacts, newKey, false, true, vagueMatchLimit)
                            if (!searchContacts.isNullOrEmpty()) {
                                searchKeys.add(newKey)
                                index += 2
                            } else {
                                searchKeys.add(trimmedKey)
                                index++
                            }
                        }
                    } else {
                        // Empty tokens from repeated spaces are skipped.
                        index++
                    }
                }
                if (isStopped) {
                    Logger.warn(tag, "searchGroup stop")
                    return groupResults
                }
                val newSearchContent = searchKeys.joinToString(separator = ",")
                Logger.info(
                    tag,
                    "getSearchGroupVague space searchKeys:${spaceSearchKeys} newSearchKeys:${searchKeys} newSearchContent:${newSearchContent}"
                )
                matchMemberCount = searchKeys.size
                matchList = searchByKeys(
                    newSearchContent,
                    searchKeys,
                    filterGroupIds,
                    sourceGroupUsers,
                    sourceGroups,
                    sourceContacts
                )
                if (isStopped) {
                    Logger.warn(tag, "searchGroup stop")
                    return groupResults
                }
                if (matchList.isNotEmpty()) {
                    groupResults.addAll(matchList)
                }
            } else {
                // With several keywords, a keyword containing a space that matches no contact is
                // replaced by its space-separated parts, appended after the rest. For example,
                // ["ab cd", "ef"] with no contact for "ab cd" becomes ["ef", "ab", "cd"];
                // matchMemberCount keeps the original count of 2.
                val needRemoveSearchKeys = mutableListOf<String>()
                val needAddSearchKeys = mutableListOf<String>()
                //查找带空格的分组
                keywords.forEach { searchKey ->
                    if (searchKey.contains(" ")) {
                        val searchResult = searcher.searchContacts(sourceContacts, searchKey, false)
                        if (searchResult.isNullOrEmpty()) {
                            needRemoveSearchKeys.add(searchKey)
                            needAddSearchKeys.addAll(searchKey.trim().split(" "))
                        }
                    }
                }
                keywords.removeAll(needRemoveSearchKeys)
                keywords.addAll(needAddSearchKeys)
                val joinedKeywords = keywords.joinToString(",")
                matchList = searchByKeys(
                    joinedKeywords,
                    keywords,
                    filterGroupIds,
                    sourceGroupUsers,
                    sourceGroups,
                    sourceContacts
                )
                if (matchList.isNotEmpty()) {
                    groupResults.addAll(matchList)
                }
            }
            val runTime = System.currentTimeMillis() - startTime
            Logger.info(
                tag,
                "getSearchGroupVague end groupResults:${groupResults.size} runTime:${runTime}ms"
            )
            // sortByMemberCount gets true only when more than one key was required; in the
            // multi-keyword branch that count is taken before any space keyword was split.
            return ContactsModule.getInstance().sortByMemberCount(groupResults, matchMemberCount > 1)
        }
        return mutableListOf()
    }

    private fun searchByKeys(
        searchContent: String,
        searchKeyArray: List<String>,
        filterGroupIds: List<String>?,
        sourceGroupUsers: List<DBGroupUser>?,
        sourceGroups: List<DBContact>?,
        sourceContacts: List<DBContact>?,
        isVagueContact: Boolean = true,
        isMatchAllSearchContent: Boolean = false
    ): List<DBContact> {
        // Narrows the search keyword by keyword. Layer i searches the current target contacts for
        // key i and keeps groups with at least i + 1 distinct matched keys; except after the last
        // key, those groups' members become the targets for the next key. The result is the last
        // layer's groups, or the latest layer reached when stopped. For example, keys ["ab", "cd"]
        // search all contacts for "ab", then only those groups' members for "cd".
        var matchList: List<DBContact> = mutableListOf()
        var targetContactList: List<DBContact>? = sourceContacts
        searchKeyArray.forEachIndexed { index, searchKey ->
            if (isStopped) {
                Logger.warn(tag, "searchGroup stop")
                return matchList
            }
            // Results are cleared only on the first key, so later layers can compare against, or
            // carry over, the matches stored on the contacts by earlier layers.
            val contactResults: List<DBContact> = searchContacts(
                searchKey,
                targetContacts = targetContactList,
                isClearSearchResult = index == 0,
                isSearchNewData = mutableListOf(),
                isVagueContact = isVagueContact,
                isMatchAllSearchContent = isMatchAllSearchContent
            )
            if (isStopped) {
                Logger.warn(tag, "searchGroup stop")
                return matchList
            }
            // Only the last key builds the GROUP_MEMBER search result on each group; earlier
            // layers just decide which groups survive.
            matchList = searchGroupsByContact(
                searchContent,
                contactResults,
                filterGroupIds,
                sourceGroupUsers,
                sourceGroups,
                index + 1,
                index == searchKeyArray.lastIndex
            )
            if (isStopped) {
                Logger.warn(tag, "searchGroup stop")
                return matchList
            }
            Logger.info(
                tag,
                "getSearchGroupVague searchKey:${searchKey} contactResults:${contactResults.size} groupResults:${matchList.size}"
            )
            //只要提取前（个数-1）次联系人
            if (index < searchKeyArray.lastIndex) {
                targetContactList = searchContactsByGroups(matchList, sourceGroupUsers, sourceContacts)
                if (isStopped) {
                    Logger.warn(tag, "searchGroup stop")
                    return matchList
                }
            }
        }
        return matchList
    }

    /**
     * 搜索会话群
     */
    private fun searchSessionGroups(
        sourceSessions: List<DBSession>?,
        searchContent: String?,
        filterContactIds: List<String>
    ): List<DBContact> {
        // Matches sessions not already among the given group ids and returns them sorted by
        // sortBySearchRelevance; a stop returns the unsorted matches found so far.
        if (!searchContent.isNullOrEmpty() && !sourceSessions.isNullOrEmpty()) {
            val sessionGroups = mutableListOf<DBContact>()
            //过滤已添加群ID
            val sessions = if (filterContactIds.isNotEmpty()) {
                sourceSessions.filter {
                    !filterContactIds.contains(it.sessionId)
                }
            } else sourceSessions
            sessions.forEach { session ->
                if (isStopped) {
                    Logger.warn(tag, "searchGroup stop")
                    return sessionGroups
                }
                SearchUtil.instance.addMatchedContacts(session, searchContent, sessionGroups)
            }
            return ContactsModule.getInstance().sortBySearchRelevance(sessionGroups)
        }
        return mutableListOf()
    }

    /**
     * Called at the start of searchAllGroups on the IO thread, after any previous job has
     * finished; it resets both this class's flag and the helper's, so the polling in both sees a
     * live search.
     */
    private fun prepare() {
        //重置停止搜索标识
        isStopped = false
        searcher?.clearStopFlag()
    }

    /**
     * 停止搜索
     */
    fun cancelSearch() {
        // The stop flags are set before the job is cancelled: searchAllGroups and its helpers are
        // not suspending, so they end early by polling isStopped rather than through coroutine
        // cancellation. isStopped is volatile, so the IO thread sees this write.
        searcher?.stopSearch()
        isStopped = true
        searchJob?.cancel()
        searchJob = null
    }

}
