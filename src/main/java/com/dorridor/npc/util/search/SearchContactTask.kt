/*
 * Searches a user's contacts, and optionally their chat sessions, for a keyword and returns
 * matching DBContact objects, scoring each hit in place on the contact or session.
 * searchAllContacts first runs an exact pass (searchContacts plus searchSessions) and, only when
 * that finds nothing and vague search is on, a pinyin retry of the exact pass and a
 * character-count vague pass (vagueSearchContacts, vagueSearchSessions), whose hits are then
 * filtered by edit distance in filterVagueContacts. Ordering comes from chains of stable sorts in
 * sortExactContacts, sortVagueContacts and sortSessions, where the comparator applied last is the
 * primary key. The volatile stopped flag is shared by every loop: stopSearch sets it and the
 * running loops return early, while searchAllContacts and searchGroupUsers clear it when they
 * start. startSearchContact cancels any earlier job, runs searchAllContacts on the IO dispatcher
 * and hands the list to the callback on the main dispatcher.
 */
package com.dorridor.npc.util.search

import com.dorridor.npc.api.bean.model.contact.ContactSearchResult
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultSortEnum
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.searchV3
import com.dorridor.npc.extension.toDBContact
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.ui.search.SearchDistanceUtil
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.PinyinUtil
import matcher.ContactMatchFilter
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 搜索通讯录逻辑
 */
class SearchContactTask {

    /**
     * Used as the tag for most Logger calls in this class; a few calls log under
     * "SearchResultsUtil" instead.
     */
    private final val logTag: String = "SearchContactTask";

    /**
     * Volatile because stopSearch writes it from the caller's thread while the search loops read
     * it on an IO thread. Without it a running loop might never see the stop request.
     */
    @Volatile
    private var stopped = false // 中断的标志
    /**
     * The job launched by startSearchContact. stopSearch cancels it and sets it back to null, so
     * at most one job is tracked at a time.
     */
    private var searchJob: Job? = null

    /**
     * 判断搜索内容的字符是否按顺序出现在指定内容中
     * 判断顺序性的条件：必须按照搜索内容的顺序出现，可以相邻或不相邻
     * @param keyWord 搜索内容
     * @param content 被搜索的内容
     */
    private fun containsCharsInOrder(keyWord: String?, content: String?): Boolean {

        // Answers whether every character of keyWord appears in content in the same order,
        // ignoring case, with gaps allowed. It does this by searching each character from just
        // past the previous hit. Example: "zs" in "Zhang San" finds z at 0 and then s at 6, so it
        // returns true. "sz" finds s at 6, finds no z after it, and returns false. A null or empty
        // value on either side returns false.
        if (keyWord.isNullOrEmpty() || content.isNullOrEmpty()) return false

        var startIndex = 0  // 记录当前搜索的起始位置
        for (char in keyWord) {
            // A stop request makes the method report "not in order". Callers then only skip their
            // matchLevel bonus; no exception is thrown.
            if (stopped) return false

            val charStr = char.toString()
            // Spaces and separators in keyWord are ordinary characters here, so each of them must
            // also occur in content at a later position.
            val index = content.indexOf(charStr, startIndex, ignoreCase = true)
            if (index == -1) {
                // 如果当前字符不在 content 中，返回 false
                return false
            }
            // Moving past the hit stops one position from serving two keyword characters. "aa"
            // needs two separate a's, so "ab" fails.
            startIndex = index + charStr.length  // 移动到找到字符的下一位
        }
        return true  // 所有字符都按照 keyWord 的字符顺序出现在 content 中，返回 true
    }

    /**
     * 搜索全部的通讯录（会话内容里的群联系人）
     * 执行顺序 精确搜索 → 拼音搜索 → 模糊搜索
     * @param sourceContacts 通讯录数据
     * @param searchContent 搜索内容
     * @param isSearchSession 是否搜索会话好友数据
     * isSearchVague 是否开启模糊搜索
     */
    @Synchronized
    fun searchAllContacts(
        sourceContacts: List<DBContact>?,
        sourceSessions: List<DBSession>? = null,
        searchContent: String?,
        isSearchSession: Boolean = false,
        isSearchVague: Boolean = false,
        vagueMaxCount: Int = 5,
        isRecursion: Boolean = false
    ): List<DBContact> {
        // searchAllContacts is @Synchronized, so a search started right after stopSearch waits
        // until the older call returns and only then resets the flag. The older call therefore
        // keeps seeing stopped = true while it runs. The nested pinyin call made below also passes
        // through this line.
        clearStopFlag()

        val searchContactResults: MutableList<DBContact> = mutableListOf()

        // An empty keyword or an empty contact list gives an empty, non-null list. Sessions are
        // never searched on their own when sourceContacts is empty.
        if (searchContent.isNullOrEmpty() || sourceContacts.isNullOrEmpty()) {
            return searchContactResults
        }

        // Keywords that SearchUtil marks as special return no results at all, before any scanning
        // or timing starts.
        if (SearchUtil.instance.isSpecialKeyword(searchContent)) {
            return searchContactResults
        }

        // 计算函数运行时间
        val startTime = System.currentTimeMillis()

        // 精准搜索
        val searchExactResults = searchContacts(sourceContacts, searchContent)
        // searchContacts runs with its defaults. Matched contacts get their searchResult
        // rewritten, and no vague fallback runs inside it, so with these arguments it returns a
        // list and not null.
        if (!searchExactResults.isNullOrEmpty()) {
            searchContactResults.addAll(searchExactResults)
        }
        // 搜索会话（会话内容里的群联系人）
        if (isSearchSession && !sourceSessions.isNullOrEmpty()) {
            // Sessions whose sessionId equals any source contact's contactId are left out. This
            // keeps a person who is already among the contacts from being listed a second time
            // through a session.
            val searchExactSessionResults = searchSessions(
                sourceSessions,
                searchContent,
                sourceContacts.mapNotNull { it.contactId }.toList()
            )
            // Session hits come back as DBContact objects, so they can share one result list and
            // one sort with the contact hits.
            if (searchExactSessionResults.isNotEmpty()) {
                searchContactResults.addAll(searchExactSessionResults)
            }
        }

        // 排序
        if (searchContactResults.isNotEmpty()) {
            // Any exact hit from contacts or sessions ends the search here. The pinyin and vague
            // steps below run only when both found nothing. ContactsModule decides the order of
            // this list.
            val searchResults = ContactsModule.getInstance().sortBySearchRelevance(searchContactResults)

            // Runtime is measured from just before the exact pass, so it also includes the session
            // search and the sort.
            val runTime = System.currentTimeMillis() - startTime
            val sourceContactsSize = sourceContacts.size
            val sourceSessionsSize = sourceSessions?.size
            val resultSize = searchContactResults.size
            Logger.debug(logTag, "getSearchAllContacts 精确搜索runTime:${runTime}ms searchContent:$searchContent isRecursion:$isRecursion sourceContacts:$sourceContactsSize sourceSessions:$sourceSessionsSize searchContactResults:$resultSize ")

            // Returns the sorted list from sortBySearchRelevance, not the unsorted
            // searchContactResults.
            return	searchResults
        }

        // 拼音搜索（仅在模糊搜索时执行）
        if (isSearchVague && !isRecursion) {
            // The pinyin retry runs only when the keyword still has content after SearchUtil
            // strips separators, and SearchUtil judges that content short enough.
            val separatorsList = SearchUtil.instance.stripSeparators(searchContent)
            if (separatorsList != null && separatorsList.isNotEmpty()) {
                if (SearchUtil.instance.isShortKeyword(separatorsList)) {
                    // Retries the whole exact pass with the keyword converted by PinyinUtil, so a
                    // Chinese keyword can match pinyin fields. Because isRecursion is true, the
                    // nested call returns either at the sorted early return or with an empty list.
                    val searchContactPinyinResults = searchAllContacts(
                        sourceContacts = sourceContacts,
                        sourceSessions = sourceSessions,
                        searchContent = PinyinUtil.toPinyin(searchContent, true),
                        isSearchSession = isSearchSession,
                        isSearchVague = isSearchVague,
                        vagueMaxCount = vagueMaxCount,
                        isRecursion = true // 避免递归 只处理一次
                    )

                    if (searchContactPinyinResults.isNotEmpty()) {
                        searchContactPinyinResults.forEach {
                            // Marks each pinyin hit so later code can tell it apart from a direct
                            // text match. Contacts without a searchResult are skipped by the safe
                            // call.
                            it.searchResult?.isChinesePinyinSearch = true
                        }
                        // Pinyin hits go in before the vague hits, and this combined list is not
                        // re-sorted afterwards, so the final order is pinyin hits first, then
                        // vague hits.
                        searchContactResults.addAll(searchContactPinyinResults)
                    }
                }
            }
        }

        // 模糊搜索
        if (isSearchVague && !isRecursion) {
            // 模糊搜索源联系人
            var searchVagueResults: MutableList<DBContact>? = vagueSearchContacts(searchContent, sourceContacts, vagueMaxCount)
            // 模糊搜索会话（排除系统会话和已在通讯录中的联系人）
            if (isSearchSession) {
                // searchVagueResults already holds up to vagueMaxCount contacts from
                // vagueSearchContacts, or null when the cleaned keyword is shorter than 2
                // characters. Here the session list is narrowed by dropping system sessions and
                // sessions already represented by a source contact. A null sourceSessions passes
                // null on, which makes vagueSearchSessions return null.
                val searchVagueSessions: MutableList<DBSession>? = if (sourceSessions != null) {
                    val filterSearchVagueSessionResults = arrayListOf<DBSession>()

                    sourceSessions.forEach { session ->
                        if (TaskTypeEnum.isSystem(session.sessionType)) {
                            // Skips sessions whose type TaskTypeEnum reports as system, so they
                            // never become vague contacts.
                            return@forEach
                        }
                        // The non-empty test on contactId means a contact with an empty or null id
                        // never causes a session to be excluded. The any scan makes this filter
                        // cost sessions × contacts comparisons.
                        if (sourceContacts.isNotEmpty() && sourceContacts.any { it.contactId?.isNotEmpty() == true && it.contactId == session.sessionId }) {
                            return@forEach
                        }
                        // Only sessions that passed both checks are searched below.
                        filterSearchVagueSessionResults.add(session)
                    }

                    filterSearchVagueSessionResults
                }  else {
                    null
                }
                // Passing DBContact::class.java makes vagueSearchSessions turn each matching
                // session into a DBContact. The result holds at most 5 entries, ordered by
                // sortVagueContacts.
                val searchVagueSessionResults: List<Any>? = vagueSearchSessions(searchContent, searchVagueSessions, DBContact::class.java)
                if (!searchVagueSessionResults.isNullOrEmpty()) {
                    // The list is created only when the contact pass returned null, for example
                    // when every contact missed.
                    if (searchVagueResults == null) searchVagueResults = arrayListOf()
                    // Every element is a DBContact because the DBContact class was requested, so
                    // the unchecked cast matches the runtime contents.
                    searchVagueResults.addAll(searchVagueSessionResults as MutableList<DBContact>)
                }
            }
            // 模糊搜索联系人
            val searchContactVagueResults = filterVagueContacts(searchVagueResults?.take(vagueMaxCount)?.toList(), searchContent)
            // The combined list is cut to vagueMaxCount before filtering, so contact hits fill the
            // slots first. Example with the default 5: 3 contact hits plus 4 session hits give 7,
            // and only the 3 contacts and the first 2 session contacts reach filterVagueContacts.
            // That method then drops entries over the edit-distance limit and re-sorts them.
            if (!searchContactVagueResults.isNullOrEmpty())
                searchContactResults.addAll(searchContactVagueResults)

            // Logged only on the vague path. The exact-hit path logs its own line before returning
            // early.
            val runTime = System.currentTimeMillis() - startTime
            val sourceContactsSize = sourceContacts.size
            val sourceSessionsSize = sourceSessions?.size
            val resultSize = searchContactResults.size
            Logger.debug(logTag, "getSearchAllContacts 模糊搜索runTime:${runTime}ms searchContent:$searchContent isRecursion:$isRecursion sourceContacts:$sourceContactsSize sourceSessions:$sourceSessionsSize searchContactResults:$resultSize ")
        }

        // On the non-early path this holds pinyin hits followed by vague hits, or stays empty when
        // vague search is off or nothing matched.
        return searchContactResults
    }

    /**
     * 精确搜索通讯录联系人
     */
    fun searchContacts(sourceContacts: List<DBContact>?, searchContent: String?, isAddSearchContent: Boolean = true, isVagueSearch: Boolean = false,
                               maxLevenshteinDistance: Int = SearchUtil.instance.searchLimit
    ): List<DBContact>? {
        // An empty keyword or contact list gives a new empty list rather than null.
        if (searchContent.isNullOrEmpty() || sourceContacts.isNullOrEmpty()) {
            return arrayListOf()
        }

        // The organisation's hide-email-and-phone setting is read once per call and passed to
        // every searchV3 call. Hidden fields therefore affect matching consistently across the
        // whole list.
        val hideEmailPhoneFlag = DBOrganizationManager.isHideEmailPhoneFlag()
        val searchContactResults: MutableList<DBContact> = mutableListOf()

        // Contacts are scanned in input order. A stop request returns the hits found so far and
        // skips the vague fallback.
        sourceContacts.forEach { contact ->
            if (stopped) {
                Logger.info(logTag, "stopSearch getSearchContacts")
                return searchContactResults
            }

            if (isAddSearchContent) {
                // With isAddSearchContent the contact's earlier highlight list is cleared before
                // matching. Otherwise a contact that no longer matches could still carry
                // highlights from a previous keyword.
                contact.searchContentList?.clear()
            }

            // searchV3 computes the match for this contact. The result is written to the contact
            // only in the isAddSearchContent branch below.
            var searchResult = contact.searchV3(searchContent, isHideEmailPhoneFlag = hideEmailPhoneFlag)

            var result = searchResult.isMatch
            if (result) {
                if (isAddSearchContent) {
                    // A second stop check just before applyMatch, the step that rewrites the
                    // result.
                    if (stopped) {
                        Logger.info(logTag, "stopSearch getSearchContacts")
                        return searchContactResults
                    }
                    // 修复searchResult
                    ContactMatchFilter.applyMatch(searchContent, contact, searchResult)
                    // ContactMatchFilter adjusts searchResult before it is stored, so it must run
                    // before this assignment for the adjusted values to reach the sort
                    // comparators.
                    contact.searchResult = searchResult
                }
                // The contact is added even when isAddSearchContent is false. In that case its
                // stored searchResult is left unchanged and may describe an earlier search.
                searchContactResults.add(contact)
                Logger.debug("SearchResultsUtil", "getContactsData isMatch alias:${contact.alias} name:${contact.name} matchLevel:${contact.searchResult?.matchLevel} matchSearchIndex:${contact.searchResult?.matchSearchIndex}")
            } else {

                // Only keywords containing a space get this second chance.
                // SearchUtil.searchContact receives the result list and the isAddSearchContent
                // flag, so any hit it records ends up in searchContactResults.
                if (searchContent.contains(" ")) {
                    // 执行以空格分割的合并搜索
                    SearchUtil.instance.searchContact(searchContent, contact, searchContactResults, isAddSearchContent)
                }
            }
        }


        // The vague fallback runs only when isVagueSearch is set and nothing matched.
        // vagueSearchContacts keeps its default cap of 5, and filterVagueContacts applies
        // maxLevenshteinDistance, so this path can return null.
        if (searchContactResults.isEmpty() && isVagueSearch) {
            val filterSearchContacts = vagueSearchContacts(searchContent, sourceContacts)
            return filterVagueContacts(filterSearchContacts, searchContent, maxLevenshteinDistance)
        }
        // Exact hits come back in input order. Sorting is left to the caller.
        return searchContactResults
    }

    /**
     * 搜索群用户
     * @param searchGroupUserList 群用户数据
     * @param searchContent 搜索内容
     */
    fun searchGroupUsers(
        searchGroupUserList: List<DBGroupUser>?, searchContent: String?
    ): List<DBGroupUser> {
        // Clears the flag for this search; searchAllContacts clears it again when it starts.
        clearStopFlag()

        val searchGroupUserResults: MutableList<DBGroupUser> = mutableListOf()

        // No group users or an empty keyword gives an empty list without touching the database.
        if (searchGroupUserList.isNullOrEmpty() || searchContent.isNullOrEmpty()) {
            return searchGroupUserResults
        }

        //  当前支持模糊搜索
        val searchContactResults = searchAllContacts(
            DBManager.getDBContactListByIdList(
                searchGroupUserList.mapNotNull { it.userId }.toList()),
            searchContent = searchContent,
            isSearchVague = true
        )

        // The contacts searched are loaded from DBManager by the group users' userIds, with vague
        // search on and sessions off. The result keeps the contact search order. Each contact is
        // mapped back to the first group user with the same userId, and contacts with no such user
        // are dropped.
        searchContactResults.forEach { contact ->
            if (stopped) {
                // return@forEach skips only the current contact, so after a stop the loop still
                // walks the rest of the list without adding anything.
                return@forEach
            }
            // find scans the whole group list for each contact, so the cost is results × group
            // users.
            searchGroupUserList.find { (it.userId == contact.contactId) }?.apply {
                this.searchResult = contact.searchResult
                this.searchContentList = contact.searchContentList
                // The group user carries the contact's searchResult and searchContentList, which
                // is what callers of this method read for ranking and highlighting.
                searchGroupUserResults.add(this)
            }
        }

        // Group users whose contact did not match, or whose id is null, never appear here.
        return searchGroupUserResults
    }

    /**
     * 搜索会话
     * @param filterContactIds 是否过滤掉某些contact（例如已经加入联系人的联系人）
     */
    fun searchSessions(
        sourceSessions: List<DBSession>?,
        searchContent: String?,
        filterContactIds: List<String>
    ): List<DBContact> {
        // An empty keyword or session list gives a new empty list.
        if (searchContent.isNullOrEmpty() || sourceSessions.isNullOrEmpty()) {
            return arrayListOf()
        }

        val searchSessionResults: MutableList<DBContact> = mutableListOf()


        // With no ids to exclude, every session is searched.
        var filterSearchSessions: List<DBSession> = sourceSessions
        if (filterContactIds.isNotEmpty()) {
            // A fresh list replaces the reference, so the caller's sourceSessions is never
            // modified. Example: ids ["a","b"] and sessions a, c give just c.
            filterSearchSessions = arrayListOf<DBSession>()

            sourceSessions.forEach { session ->
                if (filterContactIds.isNullOrEmpty()) {
                    return@forEach
                }

                // Linear scan of the ids per session; a match leaves that session out through the
                // return@forEach below.
                for (contactId in filterContactIds) {
                    if (contactId == session.sessionId) {
                        return@forEach
                    }
                }

                (filterSearchSessions as ArrayList<DBSession>).add(session)
            }
        }
        // Each remaining session goes to SearchUtil.addMatchedContacts together with the shared
        // result list, which that call may fill. After a stop the rest of the sessions are
        // skipped.
        filterSearchSessions.forEach {
            if (stopped) {
                return@forEach
            }
            SearchUtil.instance.addMatchedContacts(it, searchContent, searchSessionResults)
        }

        // Holds only what addMatchedContacts recorded, in session order.
        return searchSessionResults
    }

    /**
     * 通过多个比较器依次对联系人进行排序
     */
    fun sortExactContacts(searchResults: List<DBContact>): List<DBContact> {
        // Kotlin's sortedWith is stable, so in this chain the last comparator is the primary key
        // and each earlier one only breaks ties. Effective order: SearchType, then VagueSearch,
        // SearchGroup, SearchIndex, MatchLevel, RecentUseTie, and UpdateTime last. Each step
        // copies the list, so there are 7 sorts per call.
        return searchResults.sortedWith(ContactsModule.UpdateTimeComparator())
            .sortedWith(ContactsModule.RecentUseTieComparator())
            .sortedWith(ContactsModule.MatchLevelComparator())
            .sortedWith(ContactsModule.SearchIndexComparator())
            .sortedWith(ContactsModule.SearchGroupComparator())
            .sortedWith(ContactsModule.VagueSearchComparator())
            .sortedWith(ContactsModule.SearchTypeComparator())
            .toList()
    }

    /**
     * 排序模糊搜索的联系人
     */
    fun sortVagueContacts(searchResults: List<DBContact>): List<DBContact> {
        // Same stable-chain rule: VagueSearch is the primary key, then SearchIndexDesc,
        // SearchGroupDesc, and RecentUseDesc as the final tie-breaker.
        return searchResults.sortedWith(ContactsModule.RecentUseDescComparator())
            .sortedWith(ContactsModule.SearchGroupDescComparator())
            .sortedWith(ContactsModule.SearchIndexDescComparator())
            .sortedWith(ContactsModule.VagueSearchComparator())
            .toList()
    }

    /**
     * 排序模糊搜索的会话
     */
    fun sortSessions(searchResults: List<DBSession>): List<DBSession> {
        // Stable chain again: SessionSortComparator4 is the primary key, then 3 and 2, and 1
        // breaks the last ties. Sessions are ordered exact-before-vague, then by match position,
        // then by search group, then newest message first.
        return searchResults.sortedWith(SessionSortComparator1())
            .sortedWith(SessionSortComparator2())
            .sortedWith(SessionSortComparator3())
            .sortedWith(SessionSortComparator4())
            .toList()
    }


    /**
     * 计算两个字符串之间的编辑距离
     * 编辑距离（Edit Distance），也称为Levenshtein距离，主要用于衡量两个字符串之间的相似度。
     * 简单说，编辑距离指的是将一个字符串转换为另一个字符串所需要的最少编辑操作次数。
     * 操作包括插入字符、删除字符、替换字符。
     *
     * @param content1 第一个字符串
     * @param content2 第二个字符串
     * @return 编辑距离
     */
    fun levenshteinDistance(content1: String?, content2: String?): Int {
        // Returns 0 when either side is null or empty, the same value as identical strings.
        // filterVagueContacts therefore treats a missing name as a perfect match.
        if (content1.isNullOrEmpty() || content2.isNullOrEmpty()) return 0

        // Lowercasing with Locale.ROOT keeps the result independent of the device language.
        // Removing spaces makes "Zhang San" and "zhangsan" distance 0.
        val str1 = content1.lowercase(Locale.ROOT).replace(" ", "")
        val str2 = content2.lowercase(Locale.ROOT).replace(" ", "")

        val len1 = str1.length
        val len2 = str2.length

        // 创建一个二维数组，用于保存中间结果
        val dp = Array(len1 + 1) { IntArray(len2 + 1) }

        // 基准情况：空字符串和另一个字符串的编辑距离即为字符串的长度
        for (i in 0..len1) {
            // First column: turning the first i characters of str1 into an empty string takes i
            // deletions.
            dp[i][0] = i
        }
        for (j in 0..len2) {
            // First row: building the first j characters of str2 from nothing takes j insertions.
            dp[0][j] = j
        }

        // 填充DP表
        for (i in 1..len1) {
            // The table has (len1+1)×(len2+1) cells, so memory and time grow with the product of
            // both lengths.
            for (j in 1..len2) {
                // Equal characters carry the diagonal value unchanged. Otherwise the cell takes 1
                // plus the cheapest of delete (above), insert (left) and substitute (diagonal).
                // Example: "zhangsan" to "zhangshan" ends at 1, for one inserted h.
                dp[i][j] = if (str1[i - 1] == str2[j - 1]) {
                    // 如果字符相同，无操作
                    dp[i - 1][j - 1]
                } else {
                    // 取插入、删除、替换的最小值
                    min(dp[i - 1][j], min(dp[i][j - 1], dp[i - 1][j - 1])) + 1
                }
            }
        }

        // The bottom-right cell is the distance between the two whole normalised strings.
        return dp[len1][len2]
    }


    /**
     * 过滤符合模糊搜索的联系人
     * @param sourceContacts: 源联系人列表
     * @param searchContent: 搜索的内容
     * @param maxLevenshteinDistance: 允许的最大 Levenshtein 距离 (允许模糊的程度)
     */
    fun filterVagueContacts(
        sourceContacts: List<DBContact>?,
        searchContent: String,
        maxLevenshteinDistance: Int = SearchUtil.instance.searchLimit,
    ): List<DBContact>? {
        // Returns null, not an empty list, for no contacts or an empty keyword.
        if (sourceContacts.isNullOrEmpty() || searchContent.isNullOrEmpty()) return null

        var tempSearchContent: String = searchContent

        // Each separator is removed by its string form as literal text, not as a pattern. The
        // stripped text is used only for the highlight list and the per-character check below; the
        // distances use the unstripped searchContent.
        for (regex in SearchUtil.instance.separators) {
            if (stopped) {
                return null
            }
            // 将特殊符号替换为""
            tempSearchContent = tempSearchContent.replace(regex.toString(), "")
        }

        // Contacts are modified in place. A stop returns null even though contacts already visited
        // keep their new values.
        sourceContacts.forEach { contact ->
            if (stopped) {
                return null
            }
            // 计算编辑距离，并模糊搜索联系人
            var searchLevenshteinDistance = 0
            // The distance is measured against the field named by the searchType that
            // vagueSearchContacts or vagueSearchSessions stored earlier; pinyin matches carry a
            // pinyin type and are measured against the pinyin readings.
            when(contact.searchResult?.searchType) {
                ContactSearchResultTypeEnum.NICK_NAME -> {
                    // The type stored by the vague pass decides which field is measured. Here it
                    // is the full name against the keyword, spaces ignored.
                    searchLevenshteinDistance = levenshteinDistance(contact.name, searchContent)
                }
                ContactSearchResultTypeEnum.NICK_NAME_PINYIN -> {
                    // namePinyin may hold several readings separated by "|". The smallest distance
                    // over the trimmed readings wins, and index 0 seeds the value. Example:
                    // readings "zhang san|zhang shan" against "zhangshan" give 1 and 0, so 0 is
                    // kept.
                    val list = contact.namePinyin?.split("|")
                    // 获取文本与关键词的距离
                    list?.forEachIndexed { index, content ->
                        val tempSearchLevenshteinDistance = levenshteinDistance(content.trim(), searchContent)
                        if (index == 0 || tempSearchLevenshteinDistance < searchLevenshteinDistance) {
                            searchLevenshteinDistance = tempSearchLevenshteinDistance
                        }
                    }
                }
                ContactSearchResultTypeEnum.ALIAS -> {
                    searchLevenshteinDistance = levenshteinDistance(contact.alias, searchContent)
                }
                ContactSearchResultTypeEnum.ALIAS_PINYIN -> {
                    // Same reading-by-reading minimum, applied to the alias pinyin field.
                    val list = contact.pinyin?.split("|")
                    // 获取文本与关键词的距离
                    list?.forEachIndexed { index, content ->
                        val tempSearchLevenshteinDistance = levenshteinDistance(content.trim(), searchContent)
                        if (index == 0 || tempSearchLevenshteinDistance < searchLevenshteinDistance) {
                            searchLevenshteinDistance = tempSearchLevenshteinDistance
                        }
                    }
                }
                else -> {
                    // Any other type, including DEFAULT or a missing searchResult, gets the fixed
                    // distance 99, which is then stored and compared like any other value.
                    searchLevenshteinDistance = 99
                }
            }
            // 如果匹配成功，则保存在联系人内
            // 关键字的距离需要比最小限制还小
            if (searchLevenshteinDistance <= SearchUtil.instance.minKeywordLength) {
                contact.searchResult?.isVagueSearch = false
                contact.searchContentList = mutableListOf(tempSearchContent)
            } else if (searchLevenshteinDistance < SearchUtil.instance.searchLimit) {
                val searchContentChars = tempSearchContent.toCharArray()
                var searchContactCharResult = 0
                searchContentChars.forEachIndexed { _, content ->
                    when (contact.searchResult?.searchType) {
                        ContactSearchResultTypeEnum.NICK_NAME -> {
                            // Each keyword character is tested separately, so repeats count each
                            // time: keyword "aa" against a name containing one a counts 2.
                            if (SearchUtil.instance.containsIgnoreCase(contact.name, content.toString())) {
                                searchContactCharResult++
                            }
                        }
                        ContactSearchResultTypeEnum.ALIAS -> {
                            if (SearchUtil.instance.containsIgnoreCase(contact.alias, content.toString())) {
                                searchContactCharResult++
                            }
                        }
                        else -> {}
                    }
                }
                // Promotion needs every keyword character to be present, in any order. Example:
                // "zs" against "Zhang San" counts z and s, 2 of 2, so the contact becomes
                // non-vague.
                if (searchContactCharResult > 0 && searchContactCharResult == searchContentChars.size) {
                    contact.searchResult?.isVagueSearch = false
                    contact.searchContentList = mutableListOf(tempSearchContent)
                }
            }

            // Stores the distance that the filter below reads. Contacts without a searchResult
            // store nothing.
            contact.searchResult?.levenshteinDistance = searchLevenshteinDistance
            Logger.debug(logTag, "getContactVagueData name:${contact.name} alias:${contact.alias} mSearchContent:$searchContent searchType:${contact.searchResult?.searchType} sortLevelDistance:${contact.sortLevelDistance} distance:${searchLevenshteinDistance}")
        }
        // 过滤小于限制模糊相似度的联系人
        val filterSearchVagueContacts =  mutableListOf<DBContact>()
        sourceContacts.forEach {
            // Keeps contacts whose stored distance is strictly below the limit. A missing
            // searchResult reads as 0, so such contacts are always kept.
            if ((it.searchResult?.levenshteinDistance ?: 0) < maxLevenshteinDistance) {
                filterSearchVagueContacts.add(it)
            }
        }
        // 排序
        return sortExactContacts(filterSearchVagueContacts)
    }

    /**
     * 模糊搜索
     * @param contactList 联系人
     * @param maxCount 限制搜索结果的最大个数
     */
    fun vagueSearchContacts(extSearchContent: String?, contactList: List<DBContact>?, maxCount: Int = 5): MutableList<DBContact>? {

        // A null list gives null. An empty list goes on and ends with an empty result.
        if (contactList == null) {
            return null
        }

        if (extSearchContent.isNullOrEmpty()) {
            return null
        }

        // Spaces are removed first, then every separator, so counts and thresholds below refer to
        // the cleaned keyword length.
        var searchContent: String = extSearchContent.replace(" ", "")

        for (regex in SearchUtil.instance.separators) {
            // 将特殊符号替换为""
            searchContent = searchContent.replace(regex.toString(), "")
        }

        // Fewer than 2 cleaned characters gives null. Example: "a " becomes "a" and is rejected,
        // while "a b" becomes "ab" and goes on.
        if (searchContent.length < 2) {
            return null
        }

        val searchResults: MutableList<DBContact> = mutableListOf()

        // A stop returns the hits so far directly, unsorted and not cut to maxCount.
        contactList.forEach {
            if (stopped) {
                return searchResults
            }
            // If either field contains Chinese, only the pinyin counts decide the match below, and
            // the counts on the raw alias and name are ignored.
            val isAliasZHCN = MessageTextUtils.containsChinese(it.alias)
            val isNameZHCN = MessageTextUtils.containsChinese(it.name)
            // Uses only the first "|"-separated reading, with spaces removed. It is null when
            // pinyin is null, and then the pinyin search for that field is skipped.
            val aliasPinyinList = it.pinyin?.split("|")
            val  aliasPinyin = if (!(aliasPinyinList.isNullOrEmpty())) {
                aliasPinyinList[0].replace(" ", "")
            } else {
                it.pinyin?.replace(" ", "")
            }
            val namePinyinList = it.namePinyin?.split("|")
            val  namePinyin =  if (!(namePinyinList.isNullOrEmpty())) {
                namePinyinList[0].replace(" ", "")
            } else {
                it.namePinyin?.replace(" ", "")
            }
            // Each map links a distinct keyword character to the positions (at most 2) where it
            // was found in one field. Recording positions lets a repeated character in the keyword
            // look for a later occurrence.
            val aliasCache: MutableMap<String, MutableList<Int>> = mutableMapOf<String, MutableList<Int>>()
            val nameCache: MutableMap<String, MutableList<Int>> = mutableMapOf<String, MutableList<Int>>()
            val  aliasPinyinCache = mutableMapOf<String, MutableList<Int>>()
            val namePinyinCache = mutableMapOf<String, MutableList<Int>>()
            val startIndex = 0
            // Walks the cleaned keyword one character at a time. Example: "anna" against alias
            // "Hanna" records a at 1, n at 2, the second n at 3 and the second a at 4, which makes
            // 4 matches for 4 characters.
            for (j in 0 until searchContent.length) {
                val chr = searchContent[j]
                val content = chr.toString()
                // 有顺序性匹配
                if (!it.alias.isNullOrEmpty()) {
                    val aliasCacheMatchContentlist = aliasCache.getOrPut(content) { mutableListOf() }
                    // The cap of 2 means a character used three times in the keyword counts at
                    // most twice per field. "aaa" against "banana" records 1 and 3, then stops,
                    // for 2 of 3.
                    if (aliasCacheMatchContentlist.size < 2) {
                        var lastCharIndex = if (aliasCacheMatchContentlist.isEmpty()) startIndex else aliasCacheMatchContentlist.last() + 1
                        // When the next start position is past the last index, the
                        // search wraps to 0. It then finds an already recorded index, which the
                        // contains check drops, so no extra count is added.
                        if (lastCharIndex >= it.alias!!.length) {
                            lastCharIndex = 0
                        }
                        // Searches from just after the last recorded position for this character,
                        // ignoring case.
                        val charIndex = it.alias!!.indexOf(content, lastCharIndex, ignoreCase = true) // 从上次找到的位置开始找起
                        if (charIndex != -1) {
                            // A position already recorded is not added again, so the wrapped
                            // search cannot inflate the count.
                            if (!aliasCacheMatchContentlist.contains(charIndex))
                                aliasCacheMatchContentlist.add(charIndex)
                        }
                    }
                }
                // 有顺序性匹配
                if (!it.name.isNullOrEmpty()) {
                    val nameCacheMatchContentlist = nameCache.getOrPut(content) { mutableListOf() }
                    if (nameCacheMatchContentlist.size < 2) {
                        var lastCharIndex = if (nameCacheMatchContentlist.isEmpty()) startIndex else nameCacheMatchContentlist.last() + 1
                        if (lastCharIndex >= it.name!!.length) {
                            lastCharIndex = 0
                        }
                        val charIndex  = it.name!!.indexOf(content, lastCharIndex, ignoreCase = true) // 从上次找到的位置开始找起
                        if (charIndex != -1) {
                            if (!nameCacheMatchContentlist.contains(charIndex))
                                nameCacheMatchContentlist.add(charIndex)
                        }
                    }
                }
                // 有顺序性匹配
                if (isAliasZHCN && !TaskTypeEnum.isSystem(it.taskType) && !it.alias.isNullOrEmpty() && !aliasPinyin.isNullOrEmpty()) {
                    if (!it.alias.equals(aliasPinyin, ignoreCase = true)) {
                        val aliasPinyinCacheMatchContentlist = aliasPinyinCache.getOrPut(content) { mutableListOf() }
                        if (aliasPinyinCacheMatchContentlist.size < 2) {
                            var lastCharIndex = if (aliasPinyinCacheMatchContentlist.isEmpty()) startIndex else aliasPinyinCacheMatchContentlist.last() + 1
                            if (lastCharIndex >= aliasPinyin.length) {
                                lastCharIndex = 0
                            }
                            val charIndex = aliasPinyin!!.indexOf(content, lastCharIndex, ignoreCase = true) // 从上次找到的位置开始找起
                            if (charIndex != -1) {
                                if (!aliasPinyinCacheMatchContentlist.contains(charIndex))
                                    aliasPinyinCacheMatchContentlist.add(charIndex)
                            }
                        }
                    }
                }
                // 有顺序性匹配
                if (isNameZHCN && !TaskTypeEnum.isSystem(it.taskType) && !it.name.isNullOrEmpty() && !namePinyin.isNullOrEmpty()) {
                    // Same conditions as for the alias pinyin, applied to the name and its first
                    // pinyin reading.
                    if (!it.name.equals(namePinyin, ignoreCase = true)) {
                        val namePinyinCacheMatchContentlist = namePinyinCache.getOrPut(content) { mutableListOf() }
                        if (namePinyinCacheMatchContentlist.size < 2) {
                            var lastCharIndex = if (namePinyinCacheMatchContentlist.isEmpty()) startIndex else namePinyinCacheMatchContentlist.last() + 1
                            if (lastCharIndex >= namePinyin.length) {
                                lastCharIndex = 0
                            }
                            val charIndex = namePinyin!!.indexOf(content, lastCharIndex, ignoreCase = true) // 从上次找到的位置开始找起
                            if (charIndex != -1) {
                                if (!namePinyinCacheMatchContentlist.contains(charIndex))
                                    namePinyinCacheMatchContentlist.add(charIndex)
                            }
                        }
                    }
                }
            }

            // A field's match count is the total of recorded positions over all keyword
            // characters.
            var aliasMatchCount = 0
            aliasCache.forEach() { map ->
                aliasMatchCount += map.value.size
            }

            var nameMatchCount = 0
            nameCache.forEach() { map ->
                nameMatchCount += map.value.size
            }

            // Equal counts zero the name count, so ties go to the alias. When both are zero,
            // nothing matches.
            if (aliasMatchCount == nameMatchCount) {
                nameMatchCount = 0
            }

            var matchSearchType = ContactSearchResultTypeEnum.DEFAULT
            // Non-Chinese contacts use the direct counts: the field with the larger count, or the
            // only non-zero one, becomes the search type.
            if (!isAliasZHCN && !isNameZHCN) {
                if (aliasMatchCount > 0 || nameMatchCount > 0) {
                    if (nameMatchCount == 0) {
                        matchSearchType = ContactSearchResultTypeEnum.ALIAS
                    } else if (aliasMatchCount == 0) {
                        matchSearchType = ContactSearchResultTypeEnum.NICK_NAME
                    } else {
                        matchSearchType = if (aliasMatchCount > nameMatchCount) ContactSearchResultTypeEnum.ALIAS else ContactSearchResultTypeEnum.NICK_NAME
                    }
                }

                if (matchSearchType != ContactSearchResultTypeEnum.DEFAULT) {
                    val matchCount = if (matchSearchType == ContactSearchResultTypeEnum.ALIAS) aliasMatchCount else nameMatchCount
                    // Keywords under 5 characters need every character matched; longer ones need
                    // at least 80%. Example: length 5 needs 4 and length 7 needs 6, since 5.6
                    // rounds up in the comparison.
                    if ((searchContent.length < 5 && matchCount == searchContent.length) ||
                        (searchContent.length >= 5 && matchCount >= searchContent.length * 0.8f)
                    ) {
                        if (matchSearchType == ContactSearchResultTypeEnum.ALIAS) {
                            val contentForLower = it.alias?.replace(" ", "")
                            // Ranking distance from SearchDistanceUtil between the original
                            // keyword and the alias with spaces removed. It decides the cut-off
                            // below.
                            it.sortLevelDistance = SearchDistanceUtil.getDistance(extSearchContent, contentForLower)
                            // A new result replaces whatever an earlier search stored.
                            // matchSearchContent keeps the original, uncleaned keyword.
                            val searchResult = ContactSearchResult().apply {
                                this.isMatch = true
                                this.matchCount = matchCount
                                this.searchType = ContactSearchResultTypeEnum.ALIAS
                                this.isVagueSearch = true
                                matchSearchContent = extSearchContent
                                searchResultSort = ContactSearchResultSortEnum.VAGUE_MATCH
                            }

                            val content = it.alias ?: ""
                            // The in-order bonus tests the original keyword, so its spaces and
                            // separators must also appear in order in the alias.
                            if (containsCharsInOrder(extSearchContent, content)) {
                                // 该种情况有顺序性匹配
                                searchResult.matchLevel++
                            }
                            // The last position of the whole cleaned keyword in the space-free
                            // alias. When the keyword does not occur there as a block, 100f is
                            // used, which sorts such hits after located ones.
                            var matchSearchIndex = contentForLower?.lastIndexOf(searchContent, ignoreCase = true)
                            if (matchSearchIndex != null && matchSearchIndex != -1) {
                                searchResult.matchSearchIndex = matchSearchIndex.toFloat()
                            } else {
                                searchResult.matchSearchIndex = 100f
                            }
                            it.searchResult = searchResult
                        } else {
                            val contentForLower = it.name?.replace(" ", "")
                            it.sortLevelDistance = SearchDistanceUtil.getDistance(extSearchContent, contentForLower)
                            val searchResult = ContactSearchResult().apply {
                                this.isMatch = true
                                this.matchCount = matchCount
                                this.searchType = ContactSearchResultTypeEnum.NICK_NAME
                                this.isVagueSearch = true
                                matchSearchContent = extSearchContent
                                searchResultSort = ContactSearchResultSortEnum.VAGUE_MATCH
                            }

                            val content = it.name ?: ""
                            if (containsCharsInOrder(extSearchContent, content)) {
                                // 该种情况有顺序性匹配
                                searchResult.matchLevel++
                            }
                            var matchSearchIndex = contentForLower?.lastIndexOf(searchContent, ignoreCase = true)
                            if (matchSearchIndex != null && matchSearchIndex != -1) {
                                searchResult.matchSearchIndex = matchSearchIndex.toFloat()
                            } else {
                                searchResult.matchSearchIndex = 100f
                            }
                            it.searchResult = searchResult
                        }
                        // Only hits with a ranking distance of at most 15 are kept. Contacts that
                        // fail still carry the new searchResult and sortLevelDistance.
                        if (it.sortLevelDistance <= 15) {
                            searchResults.add(it)
                        }
                    }
                }
            } else {
                // Chinese contacts are judged only by how well the keyword matches the pinyin
                // readings.
                var aliasPinyinMatchCount = 0
                aliasPinyinCache.forEach() { map ->
                    aliasPinyinMatchCount += map.value.size
                }

                var namePinyinMatchCount = 0
                namePinyinCache.forEach() { map ->
                    namePinyinMatchCount += map.value.size
                }
                // The same tie rule applies: equal pinyin counts favour the alias pinyin.
                if (aliasPinyinMatchCount == namePinyinMatchCount) {
                    namePinyinMatchCount = 0
                }

                if (aliasPinyinMatchCount > 0 || namePinyinMatchCount > 0) {
                    if (namePinyinMatchCount == 0) {
                        matchSearchType = ContactSearchResultTypeEnum.ALIAS_PINYIN
                    } else if (aliasPinyinMatchCount == 0) {
                        matchSearchType = ContactSearchResultTypeEnum.NICK_NAME_PINYIN
                    } else {
                        matchSearchType = if (aliasPinyinMatchCount > namePinyinMatchCount) ContactSearchResultTypeEnum.ALIAS_PINYIN else ContactSearchResultTypeEnum.NICK_NAME_PINYIN
                    }
                }

                if (matchSearchType != ContactSearchResultTypeEnum.DEFAULT) {
                    val matchCount = if (matchSearchType == ContactSearchResultTypeEnum.ALIAS_PINYIN) aliasPinyinMatchCount else namePinyinMatchCount
                    if ((searchContent.length < 5 && matchCount == searchContent.length) ||
                        (searchContent.length >= 5 && matchCount >= searchContent.length * 0.8f)
                    ) {
                        if (matchSearchType == ContactSearchResultTypeEnum.ALIAS_PINYIN) {
                            // The ranking distance here is measured against the first alias
                            // reading, not the Chinese alias text.
                            it.sortLevelDistance = SearchDistanceUtil.getDistance(extSearchContent, aliasPinyin)
                            val searchResult = ContactSearchResult().apply {
                                this.isMatch = true
                                this.matchCount = matchCount
                                this.searchType = ContactSearchResultTypeEnum.ALIAS_PINYIN
                                this.isVagueSearch = true
                                matchSearchContent = extSearchContent
                                searchResultSort = ContactSearchResultSortEnum.VAGUE_MATCH
                            }

                            // An empty reading makes the in-order check fail, so no bonus is
                            // given.
                            val content = aliasPinyin ?: ""
                            if (containsCharsInOrder(extSearchContent, content)) {
                                // 该种情况有顺序性匹配
                                searchResult.matchLevel++
                            }
                            // The match position is measured within the pinyin reading. 100f marks
                            // the keyword as not occurring there as a block.
                            var matchSearchIndex = aliasPinyin?.lastIndexOf(searchContent, ignoreCase = true)
                            if (matchSearchIndex != null && matchSearchIndex != -1) {
                                searchResult.matchSearchIndex = matchSearchIndex.toFloat()
                            } else {
                                searchResult.matchSearchIndex = 100f
                            }
                            it.searchResult = searchResult
                        } else {
                            // Same scoring against the first name reading when the name pinyin
                            // wins.
                            it.sortLevelDistance = SearchDistanceUtil.getDistance(extSearchContent, namePinyin)
                            val searchResult = ContactSearchResult().apply {
                                this.isMatch = true
                                this.matchCount = matchCount
                                this.searchType = ContactSearchResultTypeEnum.NICK_NAME_PINYIN
                                this.isVagueSearch = true
                                matchSearchContent = extSearchContent
                                searchResultSort = ContactSearchResultSortEnum.VAGUE_MATCH
                            }

                            val content = namePinyin ?: ""
                            // 该种情况有顺序性匹配
                            if (containsCharsInOrder(extSearchContent, content)) {
                                searchResult.matchLevel++
                            }
                            var matchSearchIndex = namePinyin?.lastIndexOf(searchContent, ignoreCase = true)
                            if (matchSearchIndex != null && matchSearchIndex != -1) {
                                searchResult.matchSearchIndex = matchSearchIndex.toFloat()
                            } else {
                                searchResult.matchSearchIndex = 100f
                            }
                            it.searchResult = searchResult
                        }
                        // Pinyin hits face the same ranking-distance cut-off of 15.
                        if (it.sortLevelDistance <= 15) {
                            searchResults.add(it)
                        }
                    }
                }
            }
        }

        var popularityEvaluateContacts: List<DBContact> = searchResults

        try {
            // Orders vague hits with sortVagueContacts. If a comparator throws, the trace is
            // printed and the unsorted hits are used instead.
            popularityEvaluateContacts = sortVagueContacts(popularityEvaluateContacts)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Cuts the list to maxCount. Zero gives an empty list, and a negative value makes take
        // throw IllegalArgumentException.
        return popularityEvaluateContacts.take(maxCount).toMutableList()
    }

    fun vagueSearchSessions(
        extSearchContent: String?,
        contactList: List<DBSession>?,
        clazz: Any,
        filterContactList: List<DBSession>? = null // 过滤掉某些contact（例如已经加入联系人的群联系人）
    ): List<Any>? {

        // Same input rules as vagueSearchContacts: a null list or empty keyword gives null.
        if (contactList == null) {
            return null
        }

        if (extSearchContent.isNullOrEmpty()) {
            return null
        }

        // Spaces and separators are removed in the same way, so thresholds refer to the cleaned
        // length.
        var searchContent: String = extSearchContent.replace(" ", "")

        for (regex in SearchUtil.instance.separators) {
            // 将特殊符号替换为""
            searchContent = searchContent.replace(regex.toString(), "")
        }

        // A cleaned keyword under 2 characters gives null.
        if (searchContent.length < 2) {
            return null
        }

        // Holds DBSession or DBContact objects depending on clazz, so the element type is Any.
        val searchResults: MutableList<Any> = mutableListOf()

        // A stop returns the hits so far, unsorted and not cut to 5.
        contactList.forEach {
            if (stopped) {
                return searchResults
            }
            // Sessions use titleAlias and titleName in place of alias and name, and the same
            // Chinese check chooses between direct and pinyin counts.
            val isAliasZHCN = MessageTextUtils.containsChinese(it.titleAlias)
            val isNameZHCN = MessageTextUtils.containsChinese(it.titleName)
            val aliasPinyinList = it.aliasPinyin?.split("|")
            val  aliasPinyin = if (!(aliasPinyinList.isNullOrEmpty())) {
                aliasPinyinList[0].replace(" ", "")
            } else {
                it.aliasPinyin?.replace(" ", "")
            }
            val namePinyinList = it.namePinyin?.split("|")
            val  namePinyin =  if (!(namePinyinList.isNullOrEmpty())) {
                namePinyinList[0].replace(" ", "")
            } else {
                it.namePinyin?.replace(" ", "")
            }
            val aliasCache: MutableMap<String, MutableList<Int>> = mutableMapOf()
            val nameCache: MutableMap<String, MutableList<Int>> = mutableMapOf()
            val  aliasPinyinCache = mutableMapOf<String, MutableList<Int>>()
            val namePinyinCache = mutableMapOf<String, MutableList<Int>>()
            val startIndex = 0
            for (j in 0 until searchContent.length) {
                val chr = searchContent[j]
                val content = chr.toString()
                // 有顺序性匹配
                if (!it.titleAlias.isNullOrEmpty()) {
                    val aliasCacheMatchContentlist = aliasCache.getOrPut(content) { mutableListOf() }
                    if (aliasCacheMatchContentlist.size < 2) {
                        var lastCharIndex = if (aliasCacheMatchContentlist.isEmpty()) startIndex else aliasCacheMatchContentlist.last() + 1
                        if (lastCharIndex >= it.titleAlias!!.length) {
                            lastCharIndex = 0
                        }
                        val charIndex  = it.titleAlias!!.indexOf(content, lastCharIndex, ignoreCase = true) // 从上次找到的位置开始找起
                        if (charIndex != -1){
                            if (!aliasCacheMatchContentlist.contains(charIndex))
                                aliasCacheMatchContentlist.add(charIndex)
                        }

                    }
                }
                // 有顺序性匹配
                if (!it.titleName.isNullOrEmpty()) {
                    // Reads the list or a fresh one and writes it back at the end, which has the
                    // same effect as the getOrPut used for the other caches.
                    val nameCacheMatchContentlist = nameCache[content] ?: mutableListOf()
                    if (nameCacheMatchContentlist.size < 2) {
                        var lastCharIndex = if (nameCacheMatchContentlist.isEmpty()) startIndex else nameCacheMatchContentlist.last() + 1
                        if (lastCharIndex >= it.titleName!!.length) {
                            lastCharIndex = 0
                        }
                        val charIndex  = it.titleName!!.indexOf(content, lastCharIndex, ignoreCase = true) // 从上次找到的位置开始找起
                        if (charIndex != -1) {
                            if (!nameCacheMatchContentlist.contains(charIndex))
                                nameCacheMatchContentlist.add(charIndex)
                        }
                    }
                    // Storing the list even when nothing was found keeps the position-tracking
                    // steps the same as for the alias cache.
                    nameCache[content] = nameCacheMatchContentlist
                }
                // 有顺序性匹配
                if (isAliasZHCN && !TaskTypeEnum.isSystem(it.sessionType) && !it.titleAlias.isNullOrEmpty() && !aliasPinyin.isNullOrEmpty()) {
                    if (!it.titleAlias.equals(aliasPinyin, ignoreCase = true)) {
                        val aliasPinyinCacheMatchContentlist = aliasPinyinCache.getOrPut(content) { mutableListOf() }
                        if (aliasPinyinCacheMatchContentlist.size < 2) {
                            var lastCharIndex = if (aliasPinyinCacheMatchContentlist.isEmpty()) startIndex else aliasPinyinCacheMatchContentlist.last() + 1
                            if (lastCharIndex >= aliasPinyin.length) {
                                lastCharIndex = 0
                            }
                            val charIndex = aliasPinyin!!.indexOf(content, lastCharIndex, ignoreCase = true) // 从上次找到的位置开始找起
                            if (charIndex != -1) {
                                if (!aliasPinyinCacheMatchContentlist.contains(charIndex))
                                    aliasPinyinCacheMatchContentlist.add(charIndex)
                            }
                        }
                    }
                }
                // 有顺序性匹配
                if (isNameZHCN && !TaskTypeEnum.isSystem(it.sessionType) && !it.titleName.isNullOrEmpty() && !namePinyin.isNullOrEmpty()) {
                    if (!it.titleName.equals(namePinyin, ignoreCase = true)) {
                        val namePinyinCacheMatchContentlist = namePinyinCache.getOrPut(content) { mutableListOf() }
                        if (namePinyinCacheMatchContentlist.size < 2) {
                            var lastCharIndex = if (namePinyinCacheMatchContentlist.isEmpty()) startIndex else namePinyinCacheMatchContentlist.last() + 1
                            if (lastCharIndex >= namePinyin.length) {
                                lastCharIndex = 0
                            }
                            val charIndex = namePinyin!!.indexOf(content, lastCharIndex, ignoreCase = true) // 从上次找到的位置开始找起
                            if (charIndex != -1) {
                                if (!namePinyinCacheMatchContentlist.contains(charIndex))
                                    namePinyinCacheMatchContentlist.add(charIndex)
                            }
                        }
                    }
                }
            }

            var aliasMatchCount = 0
            aliasCache.forEach() { map ->
                aliasMatchCount += map.value.size
            }

            var nameMatchCount = 0
            nameCache.forEach() { map ->
                nameMatchCount += map.value.size
            }

            if (aliasMatchCount == nameMatchCount) {
                nameMatchCount = 0
            }

            var matchSearchType = ContactSearchResultTypeEnum.DEFAULT
            if (!isAliasZHCN && !isNameZHCN) {
                if (aliasMatchCount > 0 || nameMatchCount > 0) {
                    if (nameMatchCount == 0) {
                        matchSearchType = ContactSearchResultTypeEnum.ALIAS
                    } else if (aliasMatchCount == 0) {
                        matchSearchType = ContactSearchResultTypeEnum.NICK_NAME
                    } else {
                        matchSearchType = if (aliasMatchCount > nameMatchCount) ContactSearchResultTypeEnum.ALIAS else ContactSearchResultTypeEnum.NICK_NAME
                    }
                }

                if (matchSearchType != ContactSearchResultTypeEnum.DEFAULT) {
                    val matchCount = if (matchSearchType == ContactSearchResultTypeEnum.ALIAS) aliasMatchCount else nameMatchCount
                    if ((searchContent.length < 5 && matchCount == searchContent.length) ||
                        (searchContent.length >= 5 && matchCount >= searchContent.length * 0.8f)
                    ) {
                        // clazz chooses the output. DBSession keeps and scores the session itself,
                        // DBContact converts it first, and any other value adds nothing.
                        if (clazz == DBSession::class.java) {
                            if (matchSearchType == ContactSearchResultTypeEnum.ALIAS) {
                                val contentForLower = it.titleAlias?.replace(" ", "")
                                // Ranking distance between the original keyword and the space-free
                                // title alias, used for the cut-off of 15.
                                it.sortLevelDistance = SearchDistanceUtil.getDistance(extSearchContent, contentForLower)
                                val searchResult = ContactSearchResult().apply {
                                    this.isMatch = true
                                    this.matchCount = matchCount
                                    this.searchType = ContactSearchResultTypeEnum.ALIAS
                                    this.isVagueSearch = true
                                }

                                // 该种情况有顺序性匹配
                                if (containsCharsInOrder(extSearchContent, it.titleAlias)) {
                                    searchResult.matchLevel++
                                }
                                var matchSearchIndex = contentForLower?.lastIndexOf(searchContent, ignoreCase = true)
                                if (matchSearchIndex != null && matchSearchIndex != -1) {
                                    searchResult.matchSearchIndex = matchSearchIndex.toFloat()
                                } else {
                                    searchResult.matchSearchIndex = 100f
                                }
                                // The score is stored on the session's contactSearchResult, which
                                // SessionSortComparator2 to 4 read.
                                it.contactSearchResult = searchResult
                            } else {
                                val contentForLower = it.titleName?.replace(" ", "")
                                it.sortLevelDistance = SearchDistanceUtil.getDistance(extSearchContent, contentForLower)
                                val searchResult = ContactSearchResult().apply {
                                    this.isMatch = true
                                    this.matchCount = matchCount
                                    this.searchType = ContactSearchResultTypeEnum.NICK_NAME
                                    this.isVagueSearch = true
                                }

                                // 该种情况有顺序性匹配
                                if (containsCharsInOrder(extSearchContent, it.titleName)) {
                                    searchResult.matchLevel++
                                }
                                var matchSearchIndex = contentForLower?.lastIndexOf(searchContent, ignoreCase = true)
                                if (matchSearchIndex != null && matchSearchIndex != -1) {
                                    searchResult.matchSearchIndex = matchSearchIndex.toFloat()
                                } else {
                                    searchResult.matchSearchIndex = 100f
                                }
                                // Same storage for a name-based match.
                                it.contactSearchResult = searchResult
                            }
                            Logger.info("SearchResultsUtil", "searchContent:${searchContent} ${it.titleAlias}(${it.titleName}) sortLevelDistance:${it.sortLevelDistance} " +
                                "aliasMatchCount:${aliasMatchCount} nameMatchCount:${nameMatchCount}")
                            // Kept only with a ranking distance of at most 15.
                            if (it.sortLevelDistance <= 15) {
                                // A non-empty filterContactList excludes sessions with the same
                                // sessionId. Null or empty applies no filter.
                                if (filterContactList == null || filterContactList.isNullOrEmpty() || filterContactList.none { session -> session.sessionId == it.sessionId }) {
                                    searchResults.add(it)
                                }
                            } 
                        } else if (clazz == DBContact::class.java) {
                            // 将会话转换为联系人
                            val contact = it.toDBContact()

                            // 获取有删除标记的联系人
                            val isDeletedTargetDBContactId: DBContact? = DBManager.getDBContactById(contact?.contactId)
                            // 如果群联系人退群，或者联系人本地被删除了，补充删除标记
                            if (
                                (isDeletedTargetDBContactId != null && isDeletedTargetDBContactId?.deleteFlag!!) ||
                                (it?.sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode && it?.quitGroup == true)
                            ) {
                                // Before scoring, the converted contact is flagged deleted when
                                // its stored contact record is marked deleted, or when a single
                                // chat has quitGroup set.
                                contact?.deleteFlag = true
                            }
                            // A session whose conversion gives null adds nothing.
                            if (contact != null) {
                                if (matchSearchType == ContactSearchResultTypeEnum.ALIAS) {
                                    val contentForLower = contact.alias?.replace(" ", "")
                                    // Ranking distance against the converted contact's alias, not
                                    // the session title.
                                    contact.sortLevelDistance = SearchDistanceUtil.getDistance(extSearchContent, contentForLower)
                                    val searchResult = ContactSearchResult().apply {
                                        this.isMatch = true
                                        this.matchCount = matchCount
                                        this.searchType = ContactSearchResultTypeEnum.ALIAS
                                        this.isVagueSearch = true
                                    }

                                    // 该种情况有顺序性匹配
                                    if (containsCharsInOrder(extSearchContent, contact.alias)) {
                                        searchResult.matchLevel++
                                    }
                                    var matchSearchIndex = contentForLower?.lastIndexOf(searchContent, ignoreCase = true)
                                    if (matchSearchIndex != null && matchSearchIndex != -1) {
                                        searchResult.matchSearchIndex = matchSearchIndex.toFloat()
                                    } else {
                                        searchResult.matchSearchIndex = 100f
                                    }
                                    // The score is stored on the new contact object, not on the
                                    // session.
                                    contact.searchResult = searchResult
                                } else {
                                    val contentForLower = contact.name?.replace(" ", "")
                                    contact.sortLevelDistance = SearchDistanceUtil.getDistance(extSearchContent, contentForLower)
                                    val searchResult = ContactSearchResult().apply {
                                        this.isMatch = true
                                        this.matchCount = matchCount
                                        this.searchType = ContactSearchResultTypeEnum.NICK_NAME
                                        this.isVagueSearch = true
                                    }

                                    // 该种情况有顺序性匹配
                                    if (containsCharsInOrder(extSearchContent, contact.name)) {
                                        searchResult.matchLevel++
                                    }
                                    var matchSearchIndex = contentForLower?.lastIndexOf(searchContent, ignoreCase = true)
                                    if (matchSearchIndex != null && matchSearchIndex != -1) {
                                        searchResult.matchSearchIndex = matchSearchIndex.toFloat()
                                    } else {
                                        searchResult.matchSearchIndex = 100f
                                    }
                                    contact.searchResult = searchResult
                                }

                                Logger.info(
                                    "SearchResultsUtil",
                                    "searchContent:${searchContent} ${it.titleAlias}(${it.titleName}) sortLevelDistance:${contact.sortLevelDistance} aliasMatchCount:${aliasMatchCount} nameMatchCount:${nameMatchCount}"
                                )
                                // Here the exclusion list is compared with contact.contactId
                                // rather than with the session id.
                                if (contact.sortLevelDistance <= 15) {
                                    if (
                                        filterContactList == null || filterContactList.isNullOrEmpty() || filterContactList.none { session -> session.sessionId == contact.contactId }
                                    ) {
                                        searchResults.add(contact) 
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Pinyin counting for sessions, with the same tie rule.
                var aliasPinyinMatchCount = 0
                aliasPinyinCache.forEach() { map ->
                    aliasPinyinMatchCount += map.value.size
                }

                var namePinyinMatchCount = 0
                namePinyinCache.forEach() { map ->
                    namePinyinMatchCount += map.value.size
                }
                if (aliasPinyinMatchCount == namePinyinMatchCount) {
                    namePinyinMatchCount = 0
                }

                if (aliasPinyinMatchCount > 0 || namePinyinMatchCount > 0) {
                    if (namePinyinMatchCount == 0) {
                        matchSearchType = ContactSearchResultTypeEnum.ALIAS_PINYIN
                    } else if (aliasPinyinMatchCount == 0) {
                        matchSearchType = ContactSearchResultTypeEnum.NICK_NAME_PINYIN
                    } else {
                        matchSearchType = if (aliasPinyinMatchCount > namePinyinMatchCount) ContactSearchResultTypeEnum.ALIAS_PINYIN else ContactSearchResultTypeEnum.NICK_NAME_PINYIN
                    }
                }

                if (matchSearchType != ContactSearchResultTypeEnum.DEFAULT) {
                    val matchCount = if (matchSearchType == ContactSearchResultTypeEnum.ALIAS_PINYIN) aliasPinyinMatchCount else namePinyinMatchCount
                    if ((searchContent.length < 5 && matchCount == searchContent.length) ||
                        (searchContent.length >= 5 && matchCount >= searchContent.length * 0.8f)
                    ) {
                        if (clazz == DBSession::class.java) {
                            if (matchSearchType == ContactSearchResultTypeEnum.ALIAS_PINYIN) {
                                val contentForLower = aliasPinyin
                                // Ranking distance against the first alias reading of the session.
                                it.sortLevelDistance = SearchDistanceUtil.getDistance(extSearchContent, aliasPinyin)
                                val searchResult = ContactSearchResult().apply {
                                    this.isMatch = true
                                    this.matchCount = matchCount
                                    this.searchType = ContactSearchResultTypeEnum.ALIAS
                                    this.isVagueSearch = true
                                }

                                // 该种情况有顺序性匹配
                                if (containsCharsInOrder(extSearchContent, aliasPinyin)) {
                                    searchResult.matchLevel++
                                }
                                var matchSearchIndex = contentForLower?.lastIndexOf(searchContent, ignoreCase = true)
                                if (matchSearchIndex != null && matchSearchIndex != -1) {
                                    searchResult.matchSearchIndex = matchSearchIndex.toFloat()
                                } else {
                                    searchResult.matchSearchIndex = 100f
                                }
                                // The score goes on the session, as in the direct branch.
                                it.contactSearchResult = searchResult
                            } else {
                                // Ranking distance against the first name reading.
                                it.sortLevelDistance = SearchDistanceUtil.getDistance(extSearchContent, namePinyin)
                                val searchResult = ContactSearchResult().apply {
                                    this.isMatch = true
                                    this.matchCount = matchCount
                                    this.searchType = ContactSearchResultTypeEnum.NICK_NAME
                                    this.isVagueSearch = true
                                }

                                // 该种情况有顺序性匹配
                                if (containsCharsInOrder(extSearchContent, namePinyin)) {
                                    searchResult.matchLevel++
                                }
                                var matchSearchIndex = namePinyin?.lastIndexOf(searchContent, ignoreCase = true)
                                if (matchSearchIndex != null && matchSearchIndex != -1) {
                                    searchResult.matchSearchIndex = matchSearchIndex.toFloat()
                                } else {
                                    searchResult.matchSearchIndex = 100f
                                }
                                it.contactSearchResult = searchResult
                            }
                            Logger.info(
                                "SearchResultsUtil",
                                "searchContent:${searchContent} ${it.titleAlias}(${it.titleName}) sortLevelDistance:${it.sortLevelDistance} " +
                                    "aliasMatchCount:${aliasMatchCount} nameMatchCount:${nameMatchCount}"
                            )
                            // The same cut-off of 15 and session-id exclusion apply to pinyin
                            // hits.
                            if (it.sortLevelDistance <= 15) {
                                if (filterContactList == null || filterContactList.isNullOrEmpty() || filterContactList.none { session -> session.sessionId == it.sessionId }) {
                                    searchResults.add(it)
                                }
                            }
                        } else if (clazz == DBContact::class.java) {
                            // The same conversion and deletion rules as in the direct branch.
                            val contact = it.toDBContact()

                            // 获取有删除标记的联系人
                            val isDeletedTargetDBContactId: DBContact? = DBManager.getDBContactById(contact?.contactId)
                            // 如果群联系人退群，或者联系人本地被删除了，补充删除标记
                            if (
                                (isDeletedTargetDBContactId != null && isDeletedTargetDBContactId?.deleteFlag!!) ||
                                (it?.sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode && it?.quitGroup == true)
                            ) {
                                contact?.deleteFlag = true
                            }
                            if (contact != null) {
                                if (matchSearchType == ContactSearchResultTypeEnum.ALIAS_PINYIN) {
                                    val contentForLower = aliasPinyin
                                    // Ranking distance against the session's first alias reading,
                                    // used for the converted contact.
                                    contact.sortLevelDistance = SearchDistanceUtil.getDistance(extSearchContent, aliasPinyin)
                                    val searchResult = ContactSearchResult().apply {
                                        this.isMatch = true
                                        this.matchCount = matchCount
                                        // Contacts made from sessions carry ALIAS_PINYIN
                                        // here, so filterVagueContacts measures them against
                                        // the alias pinyin.
                                        this.searchType = ContactSearchResultTypeEnum.ALIAS_PINYIN
                                        this.isVagueSearch = true
                                    }

                                    // 该种情况有顺序性匹配
                                    if (containsCharsInOrder(extSearchContent, aliasPinyin)) {
                                        searchResult.matchLevel++
                                    }
                                    var matchSearchIndex = contentForLower?.lastIndexOf(searchContent, ignoreCase = true)
                                    if (matchSearchIndex != null && matchSearchIndex != -1) {
                                        searchResult.matchSearchIndex = matchSearchIndex.toFloat()
                                    } else {
                                        searchResult.matchSearchIndex = 100f
                                    }
                                    contact.searchResult = searchResult
                                } else {
                                    val contentForLower = namePinyin
                                    // Typed as NICK_NAME_PINYIN, so filterVagueContacts measures
                                    // these contacts against their name readings.
                                    contact.sortLevelDistance = SearchDistanceUtil.getDistance(extSearchContent, namePinyin)
                                    val searchResult = ContactSearchResult().apply {
                                        this.isMatch = true
                                        this.matchCount = matchCount
                                        this.searchType = ContactSearchResultTypeEnum.NICK_NAME_PINYIN
                                        this.isVagueSearch = true
                                    }

                                    // 该种情况有顺序性匹配
                                    if (containsCharsInOrder(extSearchContent, namePinyin)) {
                                        searchResult.matchLevel++
                                    }
                                    var matchSearchIndex = contentForLower?.lastIndexOf(searchContent, ignoreCase = true)
                                    if (matchSearchIndex != null && matchSearchIndex != -1) {
                                        searchResult.matchSearchIndex = matchSearchIndex.toFloat()
                                    } else {
                                        searchResult.matchSearchIndex = 100f
                                    }
                                    contact.searchResult = searchResult
                                }
                                Logger.info("SearchResultsUtil", "searchContent:${searchContent} ${contact.alias}(${contact.name}) ${contact.pinyin}(${contact.namePinyin}) sortLevelDistance:${contact.sortLevelDistance} aliasPinMatchCount:${aliasPinyinMatchCount} namePinMatchCount:${namePinyinMatchCount}")
                                // Contacts pass under the same cut-off and contactId exclusion as
                                // direct hits.
                                if (contact.sortLevelDistance <= 15) {
                                    if (filterContactList == null || filterContactList.isNullOrEmpty() || filterContactList.none { session -> session.sessionId == contact.contactId }) {
                                        searchResults.add(contact)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        try {
            // Sessions are ordered by sortSessions and cut to 5, no matter how many were requested
            // elsewhere.
            if (clazz == DBSession::class.java) {
                if (searchResults.size >= 5) {
                    return sortSessions(searchResults.map { it as DBSession }.toList()).take(5).toList()
                }
                return sortSessions(searchResults.map { it as DBSession }.toList())
            }
            // Contacts are ordered by sortVagueContacts and cut to 5. searchAllContacts relies on
            // this cap.
            if (clazz == DBContact::class.java) {
                if (searchResults.size >= 5) {
                    return sortVagueContacts(searchResults.map { it as DBContact }.toList()).take(5).toList()
                }
                return sortVagueContacts(searchResults.map { it as DBContact }.toList())
            }
            if (searchResults.size >= 5) {
                return searchResults.take(5).toList()
            }
        } catch (e: Exception) {
            // If sorting throws, the first 5 unsorted hits are returned instead.
            e.printStackTrace()
            return if (searchResults.size >= 5) searchResults.take(5).toList() else searchResults
        }

        // Reached with the full list when sorting was not attempted.
        return	searchResults
    }
    /**
     * 清除中断标志
     */
    fun clearStopFlag() {
        // Re-enables the search loops after stopSearch. Calling it while another search is running
        // also lets that search continue.
        stopped = false
    }

    fun startSearchContact(
        sourceContacts: List<DBContact>?,
        sourceSessions: List<DBSession>? = null,
        searchContent: String?,
        isSearchSession: Boolean = false,
        isSearchVague: Boolean = false,
        vagueMaxCount: Int = 5,
        isRecursion: Boolean = false,
        removeSelf: Boolean = false,
        black: (List<DBContact>) -> Unit
    ) {
        // Stops the previous search first: the flag makes its blocking loops return early, and
        // cancelling the job stops its callback.
        stopSearch()
        // removeSelf leaves the current user out of the searched contacts.
        val sourceContacts = if (removeSelf) sourceContacts?.filterNot { com.dorridor.npc.util.AccountManager.instance.isCurrentUser(it.contactId) } else sourceContacts
        // Each call creates a new scope on the main dispatcher. Only searchJob refers to it, so
        // stopSearch is the only way to cancel it.
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            flow {
                // flowOn runs this blocking search on the IO dispatcher. Coroutine cancellation
                // cannot interrupt it partway through; only the stopped flag makes it return
                // early.
                emit(searchAllContacts(sourceContacts, sourceSessions, searchContent, isSearchSession, isSearchVague, vagueMaxCount, isRecursion))
            }
                .flowOn(Dispatchers.IO) // 在IO调度器上执行遍历操作
                .collect {
                    // Runs on the main dispatcher, once per search, since the flow emits a single
                    // list.
                    black.invoke(it)
            }
        }
    }

    /**
     * 中断数据拉取
     */
    fun stopSearch() {
        // The flag is set before cancelling, so a search already running on IO sees the stop at
        // its next check.
        stopped = true
        // Cancelling stops delivery to the callback, but the blocking work ends only through the
        // flag.
        searchJob?.cancel() // 取消任务
        // Clearing the reference means a second stopSearch does nothing beyond setting the flag.
        searchJob = null // 清空任务
    }
}

/** Sessions of a vague search: most recent message first. */
class SessionSortComparator1 : Comparator<DBSession> {
    /**
     * Arguments are swapped for descending order. compareValues ranks null lowest, so a session
     * with no time would sort last here.
     */
    override fun compare(s1: DBSession, s2: DBSession): Int = compareValues(s2.msgSortTime, s1.msgSortTime)
}

/** Sessions of a vague search: by the search group of their match. */
class SessionSortComparator2 : Comparator<DBSession> {
    /**
     * A missing result counts as group 0, and lower values come first.
     */
    override fun compare(s1: DBSession, s2: DBSession): Int =
        compareValues(s1.contactSearchResult?.searchGroupSort ?: 0, s2.contactSearchResult?.searchGroupSort ?: 0)
}

/** Sessions of a vague search: earlier match position first. */
class SessionSortComparator3 : Comparator<DBSession> {
    /**
     * A missing result counts as position 100f, the same value used when the keyword was not found
     * as a block, so both sort after located matches.
     */
    override fun compare(s1: DBSession, s2: DBSession): Int =
        compareValues(s1.contactSearchResult?.matchSearchIndex ?: 100f, s2.contactSearchResult?.matchSearchIndex ?: 100f)
}

/** Sessions of a vague search: exact matches before vague ones. */
class SessionSortComparator4 : Comparator<DBSession> {
    /**
     * Non-vague and unscored sessions map to 0 and vague ones to 1, so the vague sessions sort
     * after the rest.
     */
    override fun compare(s1: DBSession, s2: DBSession): Int =
        compareValues(if (s1.contactSearchResult?.isVagueSearch == true) 1 else 0, if (s2.contactSearchResult?.isVagueSearch == true) 1 else 0)
}
