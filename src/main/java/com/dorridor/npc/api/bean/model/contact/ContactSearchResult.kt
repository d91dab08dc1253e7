/*
 * Builds a contact search result and renders a group's matched members as highlighted text.
 * getGroupUserContent splits the search string into keywords. For each keyword it takes the
 * best-ranked member whose matchSearchContent contains that keyword, then fills the list with the
 * remaining members, ranked the same way, up to five in total. Each chosen member goes through
 * addGroupUserByContent. That method reads the member's own searchResult to choose whether to show
 * the name, alias, phone or email, and colours the matched text with base_color.
 */
package com.dorridor.npc.api.bean.model.contact

import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.search.SearchUtil

/**
 * The matchSearchIndex, matchLevel and levenshteinDistance defaults are high, so an ascending sort
 * puts an unset score after any smaller set score.
 */
data class ContactSearchResult(
    var isMatch: Boolean = false, // users本人是否匹配成功
    var searchType: ContactSearchResultTypeEnum = ContactSearchResultTypeEnum.NICK_NAME,//本人匹配成功的类型
    var groupUser: DBGroupUser? = null,
    var groupUserList: List<DBGroupUser>? = null, // 包含的成员，有可能只是单个成员
    var isVagueSearch: Boolean = false,
    var matchSearchContent: String = "", // 匹配的搜索内容
    var matchSearchIndex: Float = 100f,
    var matchCount: Int = 0, // 匹配数量
    var matchLevel: Int = 99, // 第一匹配成员的等级
    var levenshteinDistance: Int = 99,// 第一匹配成员的编辑距离
    var searchResultSort: ContactSearchResultSortEnum? = null,
    var searchGroupSort: Int = 0,
    var isChinesePinyinSearch: Boolean = false// 是否汉字搜索

) {

    /** The same flag as isMatch, under the name the search extensions set. */
    var match: Boolean
        @JvmName("getMatchFlag") get() = isMatch
        /**
         * The renaming is required because isMatch already compiles to setMatch(Boolean); without
         * it both setters would share that JVM signature.
         */
        @JvmName("setMatchFlag") set(value) { isMatch = value }

    private fun addGroupUserByContent(
        groupUserSpan: SpannableStringBuilder,
        groupUser: DBGroupUser
    ) {
        // The branch follows the member's own searchType; a null searchResult or any other type
        // appends nothing, not even a separator.
        when (groupUser.searchResult?.searchType) {
            ContactSearchResultTypeEnum.NICK_NAME, ContactSearchResultTypeEnum.NICK_NAME_PINYIN ->//name
            {
                // The separator goes in only once something is written, so the first entry has no
                // leading comma.
                if (groupUserSpan.isNotEmpty()) {
                    groupUserSpan.append(", ")
                }
                // Vague matches show the full name as plain text, with no highlighting.
                if (groupUser.searchResult?.isVagueSearch == true) {
                    groupUserSpan.append(groupUser.memberFullName)
                    return
                }
                // For example, alias "Bo" with full name "Robert" gives "Bo(Robert)"; an empty
                // alias, or one equal to the name, gives just "Robert".
                val string = if (groupUser.memberAlias.isNullOrEmpty()
                    || groupUser.memberAlias == groupUser.memberFullName
                ) {
                    groupUser.memberFullName
                } else {
                    "${groupUser.memberAlias}(${groupUser.memberFullName})"
                }

                // Several keywords in searchContentList take priority over the single
                // matchSearchContent; with neither, the text is appended uncoloured.
                val newSpan = if (groupUser.searchContentList?.isNotEmpty() == true) {
                    KeywordHighlighter.highlightAll(
                        ContextCompat.getColor(
                            App.getContext(),
                            R.color.base_color
                        ),
                        string, groupUser.searchContentList!!, false
                    )
                } else if (groupUser.searchResult?.matchSearchContent?.isNotEmpty() == true) {
                    KeywordHighlighter.highlight(
                        ContextCompat.getColor(
                            App.getContext(),
                            R.color.base_color
                        ),
                        string, groupUser.searchResult?.matchSearchContent, false
                    )
                } else {
                    string
                }
                groupUserSpan.append(newSpan)
            }

            // Mirrors the name branch but shows only memberAlias.
            ContactSearchResultTypeEnum.ALIAS, ContactSearchResultTypeEnum.ALIAS_PINYIN ->//alias
            {
                if (groupUserSpan.isNotEmpty()) {
                    groupUserSpan.append(", ")
                }
                if (groupUser.searchResult?.isVagueSearch == true) {
                    groupUserSpan.append(groupUser.memberAlias)
                    return
                }
                val spannedString = if (groupUser.searchContentList?.isNotEmpty() == true) {
                    KeywordHighlighter.highlightAll(
                        ContextCompat.getColor(App.getContext(), R.color.base_color),
                        groupUser.memberAlias, groupUser.searchContentList!!, false
                    )
                } else if (groupUser.searchResult?.matchSearchContent?.isNotEmpty() == true) {
                    KeywordHighlighter.highlight(
                        ContextCompat.getColor(App.getContext(), R.color.base_color),
                        groupUser.memberAlias,
                        groupUser.searchResult?.matchSearchContent,
                        false
                    )
                } else {
                    groupUser.memberAlias
                }
                groupUserSpan.append(spannedString)
                return
            }

            ContactSearchResultTypeEnum.PHONE, ContactSearchResultTypeEnum.EMAIL -> {
                if (groupUserSpan.isNotEmpty()) {
                    groupUserSpan.append(", ")
                }
                // The phone or email is read from the locally stored contact only, since
                // queryRemote is false.
                val dbContact =
                    DBManager.getDBContactById(groupUser.userId, queryRemote = false)
                if (dbContact == null || !dbContact.isValid()) {
                    return
                }
                val show =
                    if (groupUser.searchResult?.searchType == ContactSearchResultTypeEnum.PHONE) {
                        dbContact.phone
                    } else {
                        dbContact.email
                    }

                // Here searchContentList must be non-null, or the !! throws.
                groupUserSpan.append(
                    KeywordHighlighter.highlightAll(
                        ContextCompat.getColor(App.getContext(), R.color.base_color),
                        "${dbContact.alias.orStr(dbContact.name)}($show)",
                        groupUser.searchContentList!!,
                        false
                    )
                )
            }
            else -> {
            }
        }

    }

    /**
     * Builds the highlighted text of at most five group members:
     * the best match for each keyword first, then the remaining members.
     */
    fun getGroupUserContent(searchContent: String?): SpannableStringBuilder {
        val groupUserSpan = SpannableStringBuilder()
        // An empty member list or an empty search string gives an empty builder.
        if (groupUserList.isNullOrEmpty() || searchContent.isNullOrEmpty()) {
            return groupUserSpan
        }
        // The copy lets chosen members be removed without changing groupUserList.
        val tmpGroupUserList = mutableListOf<DBGroupUser>()
        tmpGroupUserList.addAll(groupUserList!!)
        val splitKeywords = SearchUtil.splitKeywords(searchContent)
        var addedCount = 0
        splitKeywords.forEach { keyword ->
            if (addedCount >= 5) {
                return groupUserSpan
            }
            // Kotlin's sortedBy is stable, so the last key sorts first: searchResultSort, then
            // matchSearchIndex, then levenshteinDistance from smallest to largest, then
            // memberFullName. A null searchResultSort sorts ahead of any set value.
            val user = tmpGroupUserList.filter {
                // The match ignores case; members without a searchResult or matchSearchContent
                // never qualify.
                it.searchResult?.matchSearchContent?.contains(keyword, true) ?: false
            }.sortedBy { user ->
                user.memberFullName
            }.sortedBy { user ->
                user.searchResult?.levenshteinDistance
            }.sortedBy { user ->
                user.searchResult?.matchSearchIndex ?: 100f
            }.sortedBy { user ->
                user.searchResult?.searchResultSort
            }.firstOrNull()
                ?: return@forEach
            // A keyword that no remaining member contains adds nothing, and the next keyword is
            // tried.
            addGroupUserByContent(groupUserSpan, user)
            addedCount++
            tmpGroupUserList.remove(user)
        }
        // Remaining members are ordered by searchResultSort, then matchSearchIndex, then
        // memberFullName; unlike the keyword pass, edit distance is not used. For example, with
        // three keywords that each pick a different member, two of the rest are shown.
        tmpGroupUserList.sortedBy { user ->
            user.memberFullName
        }.sortedBy { user ->
            user.searchResult?.matchSearchIndex ?: 100f
        }.sortedBy { user ->
            user.searchResult?.searchResultSort
        }.forEach { user ->
            if (addedCount >= 5) {
                // Stops once five entries have been appended, counting those from the keyword
                // pass.
                return groupUserSpan
            }
            addGroupUserByContent(groupUserSpan, user)
            addedCount++
        }
        return groupUserSpan

    }

}
