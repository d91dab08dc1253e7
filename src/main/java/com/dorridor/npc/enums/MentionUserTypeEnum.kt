/*
 * Classifies mentioned users by an integer type code, and a companion helper groups the NPC and
 * SOCRATES types together.
 */
package com.dorridor.npc.enums

enum class MentionUserTypeEnum(val typeCode: Int, var explain: String) {

    NORMAL_USER(0, "普通用户"),

    TEST_USER(1, "测试用户"),

    NPC(2, "NPC"),

    TANKA_PM(3, "TankaPm机器人"),

    SOCRATES(4, "苏格拉底");

    companion object {

        fun getUserType(uid: String?): MentionUserTypeEnum {
            return NORMAL_USER
        }

        /**
         * Returns true only for code 2 (NPC) or 4 (SOCRATES), so 0, 1, 3 or null all give false.
         */
        fun isMoman(typeCode: Int?) = typeCode == MentionUserTypeEnum.NPC.typeCode || typeCode == MentionUserTypeEnum.SOCRATES.typeCode

    }
}
