package emptystate

import com.dorridor.npc.R

/** Empty states of the file lists (media, documents, links): icon, title and the all-files hint. */
enum class EmptyStateType(val emptyIconResId: Int, val emptyTitleResId: Int, val fileAEmptyContentResId: Int) {
    MEDIA(R.drawable.icon_toolbar_empty_file_media, R.string.file_empty_media_title, R.string.file_empty_media_content),
    DOCS(R.drawable.icon_toolbar_empty_file_docs, R.string.file_empty_docs_title, R.string.file_empty_docs_content),
    LINKS(R.drawable.icon_toolbar_empty_file_link, R.string.file_empty_links_title, R.string.file_empty_links_content);
}
