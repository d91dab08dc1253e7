/*
 * Defines the platform notification types, currently a single team entry with code 2, each
 * carrying a string resource for its display name, a pinyin spelling and a JSON list pairing each
 * character with its pinyin. The companion lists all entries, looks one up by numeric code, or
 * checks whether a code is known. A null code yields null or false.
 */
package com.dorridor.npc.enums.msg

import com.dorridor.npc.R

/**
 * Func：平台通知类型
 */
enum class PlatformTypeEnum(
        /**　
     * 类型編號
     */
    val typeCode: Int,
        /**
     * 类型名称
     */
    val typeStr: Int,
        /**
     * 拼音
     */
    val pinyin: String,
        /**
     * 字名拼音列表
     */
    val namePinyinWordJson: String) {

    /**
     * 团队
     */
    TANKA_TEAM(2,
            R.string.tanka_team,
            "XINGHETUANDUI",
            "[{\"name\":\"星\",\"pinyin\":\"XING\"},{\"name\":\"河\",\"pinyin\":\"HE\"},{\"name\":\"团\",\"pinyin\":\"TUAN\"},{\"name\":\"队\",\"pinyin\":\"DUI\"}]");


    companion object {


        fun getSupportedPlatformTypeList(): List<PlatformTypeEnum> {
            return PlatformTypeEnum.values().toList()
        }

        /**
         * Scans values() in order and returns the first entry whose typeCode equals the code, or
         * null when none matches.
         */
        fun getPlatformTypeEnumByTypeCode(typeCode: Int?): PlatformTypeEnum? {
            typeCode?.let {
                for (pte in values()) {
                    if (pte.typeCode == it) {
                        return pte
                    }
                }
            }
            return null
        }

        fun isExist(typeCode: Int?): Boolean {
            typeCode?.let {
                PlatformTypeEnum.values().forEach({ ste ->
                    if (ste.typeCode == it) {
                        return true
                    }
                })
            }
            return false
        }
    }
}
