package memory

import android.content.Context
import com.dorridor.npc.R

/** What the user can add to a room's memory (the add menu: label and icon). */
enum class AddMemorySource(val typeResId: Int, val iconResId: Int) {
    FILE(R.string.memory_add_source_file, R.drawable.ic_memory_add_file),
    IMAGE(R.string.memory_add_source_image, R.drawable.ic_memory_add_image),
    LINK(R.string.memory_add_source_link, R.drawable.ic_memory_add_links),
    MEMO(R.string.memory_add_source_memo, R.drawable.ic_memory_add_memo),
    WIKI(R.string.memory_add_source_wiki, R.drawable.ic_memory_add_wiki),
    NOTION(R.string.memory_add_source_notion, R.drawable.ic_memory_add_notion);

    companion object {
        /** The entry whose label is the menu item's text. */
        fun fromAttributeValue(context: Context, attributeValue: String?): AddMemorySource? =
            entries.firstOrNull { context.getString(it.typeResId) == attributeValue }

        fun fromValue(context: Context, attributeValue: String?): AddMemorySource? = fromAttributeValue(context, attributeValue)
    }
}
