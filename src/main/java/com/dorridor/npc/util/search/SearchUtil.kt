/*
 * Search helpers for contacts and sessions. They normalize and split typed keywords on Chinese and
 * English separators, test text case-insensitively (as a substring, from a word start, or word by
 * word), and score contacts per keyword. addMatchedContacts first tries a whole-name match on a
 * session, and falls back to searchContact when the text holds a space. searchContact tries match
 * types in a fixed priority and adjusts the winning result's matchSearchIndex. It also appends the
 * contact to the caller's list. The object holds no mutable state of its own; observeTextChanges
 * runs a callback once typing in an EditText pauses.
 */
package com.dorridor.npc.util.search

import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.dorridor.npc.api.bean.model.contact.ContactSearchResult
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import app.log.Logger
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.searchV3
import com.dorridor.npc.extension.searchV3ByName
import com.dorridor.npc.extension.toDBContact
import com.dorridor.npc.util.MessageTextUtils
import matcher.ContactMatchFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object SearchUtil {

    val searchLimit = 15

    val minKeywordLength = 1

    // 定义多个分隔符的集合（逗号、分号、顿号）
    val separators = arrayListOf(
        ",",      // 英文逗号
        "，",     // 中文逗号
        "、",     // 顿号（中文列表分隔符）
        ";",      // 英文分号
        "；"      // 中文分号
    )

    fun addMatchedContacts(
        session: DBSession,
        searchContent: String,
        searchResults: MutableList<DBContact>
    ) {
        // Whole-text match on the session first; only when it fails and the text contains a space
        // is the per-word search below tried.
        val result = session.searchV3ByName(searchContent)
        if (result.isMatch) {
            ContactMatchFilter.fillSearchContentList(searchContent, session, result, true)
            val sessions = session.toDBContact()
            if (sessions != null) {
                sessions.searchContentList = session.searchContentList
                sessions.searchResult = result
                // The contact is flagged deleted for a single-chat session whose quitGroup is set,
                // or when DBContactsManage reports a delete flag for its contactId.
                if ((session.sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode && session.quitGroup) || DBContactsManage.getDBContactByDeleteFlag(sessions.contactId)) {
                    sessions.deleteFlag = true
                }
                searchResults.add(sessions)
                Logger.log(
                    "SearchResultsUtil",
                    "getSearchSessions 关键词中间有空格 alias:" + session.titleName + " "
                )
            }
        } else if (searchContent.contains(" ")) {
            // Unlike the branch above, a null conversion here throws instead of being skipped.
            val contact = session.toDBContact()!!
            // searchContact adds this same contact object to searchResults when any word matches,
            // so the deleteFlag set below still reaches the list entry.
            SearchUtil.searchContact(
                searchContent,
                contact,
                searchResults
            )
            val searchResult = contact.searchResult
            if (searchResult != null && searchResult.isMatch && ((session.sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode && session.quitGroup) || DBContactsManage.getDBContactByDeleteFlag(
                    session.sessionId
                ))
            ) {
                contact.deleteFlag = true
            }
        }
    }


    /**
     * 是否是链接
     */
    fun isUrl(text: String): Boolean {
        val URL_PATTERN =
            ("([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}[.])"
                    + "[-A-Za-z0-9+&@#/%?=~_|!:,.;*()\\u4e00-\\u9fff]+[-A-Za-z0-9+&@#/%=~_|\\u4e00-\\u9fff]").toRegex()
        return text.contains(URL_PATTERN)
    }

    /**
     * Trims the outer spaces, then rewrites each of the five separators as an ASCII comma; inner
     * spaces stay. Example: " 张三，李四；王五 " becomes "张三,李四,王五".
     */
    fun normalizeSeparators(searchContent: String): String {
        if (searchContent.isEmpty()) return searchContent

        // 1. 去除输入首尾的空格
        var trimmedInput = searchContent.trim()

        // 2. 遍历所有分隔符，将它们全部替换为英文逗号
        separators.forEach { separator ->
            trimmedInput = trimmedInput.replace(separator, ",") // 替换所有该分隔符
        }

        return trimmedInput
    }

    /**
     * 按分隔符（含空格）切割输入字符串为关键词列表
     * @param searchContent 原始输入内容
     * @param isContainSpace 没有逗号类分隔符时是否按空格切割
     * @return 过滤后的关键词列表（无空字符串）
     */
    fun splitKeywords(searchContent: String, isContainSpace: Boolean = true): MutableList<String> {
        // 1. 处理空输入（直接返回空列表）
        if (searchContent.isEmpty()) return mutableListOf()

        val normalizeStr = normalizeSeparators(searchContent)

        val result = mutableListOf<String>()

        // 有逗号时按逗号切割，否则按需按空格切割
        val delimiter = when {
            // Any separator wins over spaces: "a b,c" splits only on the comma into "a b" and "c".
            // With no comma, "a b" gives "a","b" when isContainSpace is set, and stays one key
            // otherwise.
            normalizeStr.contains(",") -> ","
            isContainSpace -> " "
            else -> ","
        }

        normalizeStr.trim().split(delimiter).forEach {
            if (it.isNotEmpty()) {
                val key = it.trim()
                // Pieces are trimmed and de-duplicated in first-seen order, so "a, a ,b" yields
                // "a","b".
                if (key.isNotEmpty() && !result.contains(key)) {
                    result.add(key)
                }
            }
        }

        // 已过滤空字符串并去重
        return result
    }

    /**
     * Deletes the separators outright instead of turning them into commas; spaces are kept, and
     * null or empty input gives null.
     */
    fun stripSeparators(searchContent: String?): String? {
        if (searchContent.isNullOrEmpty()) return null
        var result = searchContent.trim()
        separators.forEach { separator ->
            result = result.replace(separator, "")
        }
        return result
    }


    fun splitWords(searchContent: String?): List<String> {
        if (searchContent.isNullOrEmpty()) return mutableListOf()
        // Splits on single spaces without filtering, so "a  b" yields "a", "" and "b", unlike
        // splitKeywords.
        return searchContent.trim().split(" ").toList()
    }


    /**
     * RxTextView also emits the text present at subscription, so block runs once timeDelay ms
     * after the call even without typing. The text itself is not passed on; block must read
     * etContent.
     */
    fun observeTextChanges(etContent: EditText, timeDelay: Long, block: () -> Unit) {
        RxTextView.textChanges(etContent)
            // 防抖：timeDelay 毫秒内无新事件才触发
            .debounce(timeDelay, TimeUnit.MILLISECONDS)
            // 切换到主线程（UI 操作不能在子线程）
            .observeOn(AndroidSchedulers.mainThread())
            // 订阅并处理事件
            .subscribe { searchContent ->
                block.invoke()
            }
    }

    fun isShortKeyword(searchContent: String?): Boolean {
        // True only for one to four characters that MessageTextUtils counts as all Chinese.
        return !searchContent.isNullOrEmpty() && MessageTextUtils.isAllChinese(searchContent) && searchContent.length < 5
    }


    fun containsSeparator(searchContent: String, isCheckSpace: Boolean = false): Boolean {
        // A space counts as a separator only when isCheckSpace is set; otherwise only the five
        // entries of separators do.
        if (isCheckSpace && searchContent.contains(" ")) return true
        for (separator in separators) {
            if (searchContent.contains(separator)) {
                return true
            }
        }
        return false
    }


    /**
     * 检查 content 是否包含 keyword（忽略大小写）
     */
    fun containsIgnoreCase(content: String?, keyword: String?): Boolean {
        if (content.isNullOrEmpty() || keyword.isNullOrEmpty()) return false
        // 将 keyword 中的特殊字符转义，避免正则解析错误
        val escapedSearch = Regex.escape(keyword)
        // 构建忽略大小写的正则（(?i) 是内联忽略大小写标志）
        val regex = "(?i)$escapedSearch".toRegex()
        // 查找匹配项
        val matches = regex.findAll(content).toList()
        val count = matches.size

        return count > 0
    }

    /**
     * 模糊匹配：content 按 | 分组、按空格分词，逐词消耗 searchKey，消耗完即匹配
     */
    fun fuzzyMatch(content: String?, searchKey: String?): Boolean {
        if (content.isNullOrEmpty() || searchKey.isNullOrEmpty()) return false

        // 先整体按单词边界匹配
        if (containsWordIgnoreCase(content, searchKey)) {
            return true
        }

        // 统一转大写进行比较（忽略大小写）
        val currentLocale = Locale.getDefault()
        // tempKey is not reset between the |-separated items, so words consumed in one item stay
        // consumed for the next.
        var tempKey = searchKey.uppercase(currentLocale)  // 可变字符串用于逐步消耗匹配

        // 按 | 分割目标字符串为待匹配项列表
        val matchItems = content.split("\\|".toRegex()).toList()
        if (matchItems.isEmpty()) return false

        // 遍历所有分割后的子项
        for (item in matchItems) {

            val itemWords = item.split(" ".toRegex()).toTypedArray()
            if (itemWords.isEmpty()) return false

            for (word in itemWords) {
                // Each word of the content that starts a word in the remaining key is removed from
                // it. Example: content "Li Xiao Ming", key "xiaoming": "Li" is skipped, "Xiao"
                // leaves "MING", "Ming" leaves "", so the result is true.
                if (containsWordIgnoreCase(tempKey, word)) {
                    // 从 tempKey 中移除第一个匹配项
                    tempKey = tempKey.replaceFirst(word, "", ignoreCase = true)
                } else {
                    // tempKey is the uppercased key, so this equals the original only when
                    // searchKey was already uppercase (or has no letters).
                    if (tempKey == searchKey) continue
                    // A remaining key that starts a content word consumes everything: content
                    // "Xiao Mingyu", key "xiaomin" leaves "MIN" after "Xiao", and "Mingyu" starts
                    // with it, so the result is true.
                    if (containsWordIgnoreCase(word, tempKey)) {
                        tempKey = ""
                    }
                }
            }

            // 当前子项的所有单词处理完毕，检查 tempKey 是否为空
            if (tempKey.isEmpty()) {
                return true
            }
        }


        return false
    }


    /**
     * 检查 content 中是否有从单词边界开始的 keyword（忽略大小写）
     * @param content 待搜索的字符串
     * @param keyword 要搜索的关键词
     * @return 是否找到
     */
    fun containsWordIgnoreCase(content: String?, keyword: String?): Boolean {
        if (content.isNullOrEmpty() || keyword.isNullOrEmpty()) return false

        // 转义 keyword 中的特殊字符，避免正则语法错误
        val escapedKeyword = Pattern.quote(keyword)

        // 正则规则：\b 表示单词边界，keyword 须从单词开头匹配
        // 例如：keyword = "cat" 会匹配 "I have a Cat" 或 "cat is"，但不匹配 "bobcat"
        val pattern = Pattern.compile(
            "(?i)\\b" + escapedKeyword,  // (?i) 忽略大小写，\b 单词边界
        )
        val matcher = pattern.matcher(content)
        // A hit anywhere counts; the keyword need not match a whole word, only begin at a word
        // boundary.
        return matcher.find()  // 存在匹配项则返回 true
    }

    /**
     * Both directions must hold: every word of str1 appears as a whole word in str2, and every
     * word of str2 appears in str1, in any order and case. "Tom Lee" vs "lee tom" is true, while
     * "Tom Lee" vs "Tom" is false because "Lee" is missing from str2.
     */
    fun matchesAllWords(str1: String, str2: String): Boolean {
        // 处理str1为空的情况
        if (str1.isEmpty()) return false
        // 处理str2为空的情况（str1非空时，空str2无法包含任何单词）
        if (str2.isEmpty()) return false

        // 提取所有单词（支持任意数量空格分隔）
        val words = str1.split("\\s+".toRegex())

        // 构建正向预查的正则表达式
        val lookaheads = words.map { word ->
            // 单词边界确保精确匹配完整单词
            "(?=.*\\b${Regex.escape(word)}\\b)"
        }

        // 组合所有预查并添加忽略大小写标志
        val patternStr = lookaheads.joinToString("", "(?i)", ".*")

        val pattern1 = Regex(patternStr)

        // 提取所有单词（支持任意数量空格分隔）
        val words2 = str2.split("\\s+".toRegex())

        // 构建正向预查的正则表达式
        val lookaheads2 = words2.map { word ->
            // 单词边界确保精确匹配完整单词
            "(?=.*\\b${Regex.escape(word)}\\b)"
        }

        // 组合所有预查并添加忽略大小写标志
        val patternStr2 = lookaheads2.joinToString("", "(?i)", ".*")

        val pattern2 = Regex(patternStr2)

        // 完整匹配
        return pattern1.matches(str2) && pattern2.matches(str1)
    }

    fun searchContact(
        searchContent: String,
        contact: DBContact,
        searchResults: MutableList<DBContact>,
        isAddSearchContent: Boolean = true

    ) {

        // Keys come from single spaces, so doubled spaces give empty keys; each key is trimmed
        // before searchV3 is called.
        val keys = searchContent.split(" ")
        if (keys.isNotEmpty()) {
            val hideEmailPhoneFlag = DBOrganizationManager.isHideEmailPhoneFlag()
            val finalSearchContentList = arrayListOf<String>()
            var finalContactSearchResult: ContactSearchResult? = null

            // The order sets the priority: the first type under which any key matches supplies the
            // result, and every later type is skipped.
            val list = listOf(
                ContactSearchResultTypeEnum.ALIAS,
                ContactSearchResultTypeEnum.ALIAS_PINYIN,
                ContactSearchResultTypeEnum.NICK_NAME,
                ContactSearchResultTypeEnum.NICK_NAME_PINYIN,
                ContactSearchResultTypeEnum.PHONE,
                ContactSearchResultTypeEnum.EMAIL,
            )

            for (csrte in list) {
                val keyMatchLevel = finalContactSearchResult == null
                if (keyMatchLevel) {
                    var matchKeyCount = 0
                    for (key in keys) {
                        val result =
                            contact.searchV3(
                                key.trim(),
                                matchSearchType = csrte,
                                isHideEmailPhoneFlag = hideEmailPhoneFlag
                            )
                        if (result.isMatch) {
                            matchKeyCount += 1
                            if (isAddSearchContent) {
                                ContactMatchFilter.fillSearchContentList(key, contact, result)
                                if (contact.searchContentList != null && contact.searchContentList?.isNotEmpty() == true) {
                                    finalSearchContentList.addAll(contact.searchContentList!!)
                                }
                            }
                            // The first matching key's result object is reused; matchLevel is
                            // reset to 0 and then raised once per matching key. Two keys matching
                            // under ALIAS give matchLevel 2, the same as matchKeyCount.
                            if (finalContactSearchResult == null) {
                                result.matchLevel = 0
                                finalContactSearchResult = result
                            }
                            finalContactSearchResult.matchLevel =
                                finalContactSearchResult.matchLevel + 1
                        }
                    }
                    if (finalContactSearchResult != null) {
                        // Only indexes below 100 are adjusted. A two-way word match on alias or
                        // name adds 40; anything else adds 50 minus the number of matching keys.
                        // Example: index 10, alias "Zhang San", search "zhang": "San" is absent
                        // from the search, so 10 + 50 − 1 = 59.
                        if (finalContactSearchResult.matchSearchIndex < 100f) {
                            val matchAllWords = when (finalContactSearchResult.searchType) {
                                ContactSearchResultTypeEnum.ALIAS -> {
                                    matchesAllWords(contact.alias ?: "", searchContent)
                                }

                                ContactSearchResultTypeEnum.GROUP_NAME,
                                ContactSearchResultTypeEnum.NICK_NAME -> {
                                    matchesAllWords(contact.name ?: "", searchContent)
                                }

                                else -> {
                                    // Phone, email and pinyin results never count as a two-way
                                    // word match, so they always take the +50 − matchKeyCount
                                    // branch.
                                    false
                                }
                            }
                            if (matchAllWords) {
                                finalContactSearchResult.matchSearchIndex += 40
                            } else {
                                finalContactSearchResult.matchSearchIndex += 50
                                finalContactSearchResult.matchSearchIndex -= matchKeyCount
                            }
                        }
                        // Without isAddSearchContent the contact is still added, but its
                        // searchResult and searchContentList are left untouched.
                        if (isAddSearchContent) {
                            contact.searchResult = finalContactSearchResult
                            contact.searchContentList = finalSearchContentList
                        }
                        // At most one add per call, because every later type is skipped once a
                        // result exists.
                        searchResults.add(contact)
                    }
                }
            }
        }
    }

    /** The same object under the name some callers use (SearchUtil.instance). */
    val instance: SearchUtil get() = this

    /** A link or a list of several keywords is searched as it is, not by name or pinyin. */
    fun isSpecialKeyword(searchContent: String?): Boolean =
        !searchContent.isNullOrEmpty() && (isUrl(searchContent) || containsSeparator(searchContent))

    /**
     * Plain case-insensitive substring test: unlike containsWordIgnoreCase, "cat" matches
     * "bobcat".
     */
    fun matchText(content: String?, searchKey: String?): Boolean = containsIgnoreCase(content, searchKey)

    /** A pinyin (syllables apart) matches when its letters contain the key, spaces left out. */
    fun matchPinyin(pinyin: String?, searchKey: String?): Boolean =
        containsIgnoreCase(pinyin?.replace(" ", ""), searchKey?.replace(" ", ""))

    /** The syllables of a pinyin text. */
    fun splitPinyin(pinyin: String?): List<String> = pinyin.orEmpty().split(" ").filter { it.isNotEmpty() }
}
