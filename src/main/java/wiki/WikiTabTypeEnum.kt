package wiki

import com.dorridor.npc.R

/** Tabs of the wiki home: all items, documents, media (type is the list's filter). */
enum class WikiTabTypeEnum(val type: Int, val nameResId: Int) {
    ALL(0, R.string.wiki_tab_all),
    Docs(1, R.string.wiki_tab_docs),
    Media(2, R.string.wiki_tab_media);
}
