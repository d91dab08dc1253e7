/*
 * Maps the verification list's sort choices to codes and label resources, and parses a sort value
 * given as text back into a member.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

enum class VerifySortTypeEnum(val typeCode: Int, val nameResId: Int, val remark: String) {
    ALL(0, R.string.common_btn_all, "全部"),
    VERIFY_BY_ME(1, R.string.discover_verify_by_me, "由我认证"),
    VERIFY_TO_ME(2, R.string.discover_verify_to_me, "回复给我"),
    VERIFY_FOWARD_TO_ME(3, R.string.discover_verify_shared_with_me, "转发给我");

    companion object {
        /**
         * Anything other than 1 to 3 falls back to ALL: null, "abc" (toInt throws, so 0 is used)
         * or "7". "2" gives VERIFY_TO_ME.
         */
        fun getVerifySortTypeEnum(sortType: String?): VerifySortTypeEnum {
            if (sortType == null) {
                return ALL
            }
            val typeCode = try {
                sortType.toInt()
            } catch (e: Exception) {
                ALL.typeCode
            }
            return when (typeCode) {
                VERIFY_BY_ME.typeCode -> VERIFY_BY_ME
                VERIFY_TO_ME.typeCode -> VERIFY_TO_ME
                VERIFY_FOWARD_TO_ME.typeCode -> VERIFY_FOWARD_TO_ME
                else -> ALL
            }
        }
    }
}
