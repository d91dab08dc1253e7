package autoclear

import android.content.Context
import com.dorridor.npc.R

/** How old cached media may get before it is removed (setting SETTING_STORAGE_AUTO_CLEAR_TIME). Codes are this build's. */
enum class AutoClearTimeOption(val typeCode: Int, val typeNameResId: Int, val time: Long) {
    NEVER(0, R.string.me_setting_storage_auto_clear_never, 0L),
    WEEK(1, R.string.me_setting_storage_auto_clear_week, 7 * 24 * 3600 * 1000L),
    MONTH(2, R.string.me_setting_storage_auto_clear_month, 30 * 24 * 3600 * 1000L);

    companion object {
        /** The shown name of an option (timed options read "1 week", "1 month"). */
        fun nameOf(context: Context, typeCode: Int): String {
            val option = entries.firstOrNull { it.typeCode == typeCode } ?: NEVER
            return if (option == NEVER) context.getString(option.typeNameResId) else context.getString(option.typeNameResId, "1")
        }

        fun codeOf(context: Context, name: String?): Int = entries.firstOrNull { nameOf(context, it.typeCode) == name }?.typeCode ?: NEVER.typeCode

        fun getAutoClearTimeNameString(context: Context, typeCode: Int): String = nameOf(context, typeCode)

        fun getAutoClearTimeNameStringToCode(context: Context, name: String?): Int = codeOf(context, name)
    }
}
