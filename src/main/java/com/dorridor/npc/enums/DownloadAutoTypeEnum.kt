/*
 * Maps the auto-download setting between a numeric code, kept as a string, and its localized
 * label, in both directions. getDesc turns a code into display text and getTypeCode turns that
 * text back into a code; both fall back to ALLOW_SMALL_FILES when nothing matches.
 */
package com.dorridor.npc.enums

import android.content.Context
import android.text.TextUtils
import com.dorridor.npc.R

enum class DownloadAutoTypeEnum {
    ALLOW_SMALL_FILES(0, R.string.setting_data_storage_download_auto_small_files),
    ALWAYS_ALLOW(1, R.string.setting_data_storage_download_auto_always),
    NEVER(2, R.string.setting_data_storage_download_auto_never);

    val typeCode: Int
    val descResId: Int

    constructor(typeCode: Int, descResId: Int){
        this.typeCode = typeCode
        this.descResId = descResId
    }

    companion object{
        /**
         * A null or empty code gives the ALLOW_SMALL_FILES label, and "1" gives the ALWAYS_ALLOW
         * label; a non-numeric code makes toInt throw NumberFormatException.
         */
        fun getDesc(typeCode: String?, context: Context):String {
            if (TextUtils.isEmpty(typeCode)) return context.getString(ALLOW_SMALL_FILES.descResId)
            values().forEach {
                if (typeCode?.toInt() == it.typeCode) {
                    return context.getString(it.descResId)
                }
            }
            return context.getString(ALLOW_SMALL_FILES.descResId)
        }
        fun getTypeCode(desc: String?, context: Context):Int{
            if (desc == null) {
                ALLOW_SMALL_FILES.typeCode
            }
            values().forEach {
                // Compares against labels in the context's current locale, so a label saved under
                // another language matches nothing and returns 0.
                if (context.getString(it.descResId) == desc) {
                    return it.typeCode
                }
            }
            return ALLOW_SMALL_FILES.typeCode
        }
    }
}
