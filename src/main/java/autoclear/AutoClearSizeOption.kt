package autoclear

import android.content.Context
import com.dorridor.npc.R

/** How large the media cache may grow before the oldest files are removed (setting SETTING_STORAGE_AUTO_CLEAR_SIZE). */
enum class AutoClearSizeOption(val typeCode: Int, val typeNameResId: Int, val size: Long) {
    NO_LIMIT(0, R.string.me_setting_storage_auto_clear_no_limit, 0L),
    GB_5(5, R.string.me_setting_storage_auto_clear_gb, 5L shl 30),
    GB_20(20, R.string.me_setting_storage_auto_clear_gb, 20L shl 30),
    GB_50(50, R.string.me_setting_storage_auto_clear_gb, 50L shl 30);

    companion object {
        /** The shown name of an option ("5 GB"; size options are formatted with their code). */
        fun nameOf(context: Context, typeCode: Int): String {
            val option = entries.firstOrNull { it.typeCode == typeCode } ?: NO_LIMIT
            return if (option == NO_LIMIT) context.getString(option.typeNameResId) else context.getString(option.typeNameResId, option.typeCode.toString())
        }

        fun codeOf(context: Context, name: String?): Int = entries.firstOrNull { nameOf(context, it.typeCode) == name }?.typeCode ?: NO_LIMIT.typeCode

        fun getAutoClearSizeNameString(context: Context, typeCode: Int): String = nameOf(context, typeCode)

        fun getAutoClearSizeNameStringToCode(context: Context, name: String?): Int = codeOf(context, name)
    }
}
