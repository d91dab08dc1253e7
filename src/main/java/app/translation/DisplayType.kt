package app.translation

import android.content.Context
import com.dorridor.npc.R

/** How a translated message shows: the translation alone, or the original with it (stored by typeCode). */
enum class DisplayType(val typeCode: Int, val typeNameResId: Int) {
    DISPLAY_SHOW_TRANSLATION_ONLY(1, R.string.toolbar_translation_only),
    DISPLAY_SHOW_ORIGINAL_TRANSLATION(2, R.string.toolbar_original_translation);

    companion object {
        /** The label of the type with [typeCode]; translation-only when none matches. */
        fun getNameByType(context: Context, typeCode: Int): String =
            context.getString((entries.firstOrNull { it.typeCode == typeCode } ?: DISPLAY_SHOW_TRANSLATION_ONLY).typeNameResId)

        /** The typeCode of the type labelled [name]; translation-only when none matches. */
        fun getTypeByName(context: Context, name: String?): Int =
            (entries.firstOrNull { context.getString(it.typeNameResId) == name } ?: DISPLAY_SHOW_TRANSLATION_ONLY).typeCode
    }
}
