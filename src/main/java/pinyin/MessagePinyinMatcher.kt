package pinyin

import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.util.PinyinUtil

/**
 * Matches a search typed in pinyin against a message sender's Chinese name: the part of the name
 * whose full pinyin, or whose initials, spell the search becomes the message's searchContentList
 * (an empty list when nothing matches).
 */
object MessagePinyinMatcher {

    fun matchMessageChinesePinyin(searchContent: String, message: DBMessage) {
        val query = searchContent.replace(" ", "").lowercase()
        val name = message.getViewName().orEmpty()
        message.searchContentList = if (query.isEmpty()) emptyList() else listOfNotNull(match(name, query))
    }

    /** The shortest part of [name] whose pinyin or initials start with [query]. */
    private fun match(name: String, query: String): String? {
        for (start in name.indices) {
            val full = StringBuilder()
            val initials = StringBuilder()
            for (end in start until name.length) {
                val py = PinyinUtil.getPinyin(name[end].toString(), false).lowercase()
                if (py.isEmpty()) break
                full.append(py)
                initials.append(py[0])
                val f = full.toString()
                val i = initials.toString()
                if (f.startsWith(query) || i == query) return name.substring(start, end + 1)
                if (!query.startsWith(f) && !query.startsWith(i)) break
            }
        }
        return null
    }
}
