/*
 * Group member kinds by integer code, with a check for MOMAN or SOCRATES codes.
 */
package com.dorridor.npc.ui.contacts.constant

enum class GroupUserTypeEnum(val typeCode:Int,remark: String) {
    NORMAL(0, "普通用户"),               //普通用户
    TEST(1, "测试用户"),
    MOMAN(2, "机器人"),
    TANKA_PM(3, "TankaPm机器人"),
    SOCRATES(4, "苏格拉底");


    companion object {
        /**
         * Codes 2 and 4 give true; null or others false.
         */
        fun isMoman(typeCode: Int?): Boolean {
            return if (typeCode==MOMAN.typeCode) true else if(typeCode==SOCRATES.typeCode) true else false
        }
    }
}
