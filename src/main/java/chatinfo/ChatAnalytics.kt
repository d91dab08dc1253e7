package chatinfo

/** What was added to a chat's memory (by its source code), as analytics names it. */
enum class ChatAnalytics(val source: Int, val type: String) {
    FILE(1, "file"),
    IMAGE(2, "image"),
    LINK(3, "link"),
    NOTE(4, "note");

    companion object {
        fun resolve(source: Int): ChatAnalytics? = entries.firstOrNull { it.source == source }
    }
}
