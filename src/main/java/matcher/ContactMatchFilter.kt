package matcher

import com.dorridor.npc.api.bean.model.contact.ContactSearchResult
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.util.search.SearchUtil

/**
 * After a search matched a contact, group, session or message, stores the keywords it matched
 * (searchContentList), which the lists highlight.
 */
object ContactMatchFilter {

    /** The matched text of [result]; the whole input, trimmed, when the result names none. */
    private fun matched(searchContent: String, result: ContactSearchResult): String =
        result.matchSearchContent.ifEmpty { searchContent.trim() }

    /** [isWhole]: the whole input matched, so it is kept as one keyword. */
    fun fillSearchContentList(searchContent: String, session: DBSession, result: ContactSearchResult, isWhole: Boolean = false) {
        session.searchContentList = keywords(searchContent, result, isWhole).toMutableList()
    }

    fun fillSearchContentList(searchContent: String, contact: DBContact, result: ContactSearchResult, isWhole: Boolean = false) {
        contact.searchContentList = keywords(searchContent, result, isWhole).toMutableList()
    }

    private fun keywords(searchContent: String, result: ContactSearchResult, isWhole: Boolean): List<String> =
        if (isWhole || result.matchSearchContent.isNotEmpty()) listOf(matched(searchContent, result))
        else SearchUtil.splitKeywords(searchContent.trim(), false)

    /** Completes [result] with the matched text and stores it on the contact (or group). */
    fun applyMatch(searchContent: String, contact: DBContact, result: ContactSearchResult) {
        if (result.matchSearchContent.isEmpty()) result.matchSearchContent = searchContent.trim()
        contact.searchContentList = mutableListOf(result.matchSearchContent)
    }

    /** The keywords of [searchContent] found in the message sender's name (none: an empty list). */
    fun match(searchContent: String, message: DBMessage) {
        val name = message.getViewName().orEmpty()
        message.searchContentList = SearchUtil.splitKeywords(searchContent, false)
            .filter { it.isNotBlank() && name.contains(it, ignoreCase = true) }
    }
}
