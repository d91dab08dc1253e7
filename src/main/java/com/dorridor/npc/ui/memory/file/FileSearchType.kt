// The kinds of files the files screens list: documents, pictures and videos, or links.
package com.dorridor.npc.ui.memory.file

import android.content.Context
import com.dorridor.npc.R

enum class FileSearchType(val strRes: Int) {
    TYPE_DOCS(R.string.workbench_tab_files_a_doc),
    TYPE_MEDIA(R.string.workbench_tab_files_a_media),
    TYPE_LINKS(R.string.workbench_tab_files_a_links);

    companion object {
        /** The type whose label reads [name]; documents when none does. */
        @JvmStatic
        fun getByName(name: String?, context: Context): FileSearchType =
            values().firstOrNull { context.getString(it.strRes) == name } ?: TYPE_DOCS

        @JvmStatic
        fun fromText(text: String?, context: Context) = getByName(text, context)
    }
}
