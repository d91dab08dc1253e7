/*
 * Identifies recommendation types by numeric codes 1 to 3, each with an English description. Java
 * callers read them through descOf and typeCodeOf.
 */
package com.dorridor.npc.enums

/**
 * 类型 1 user 2 new chat 3 friend list
 */
enum class RecommendTypeEnum(val typeCode: Int, val desc: String) {
    RECOMMEND_TYPE_USER(1, "user"),
    RECOMMEND_TYPE_NEW_CHAT(2, "new chat"),
    RECOMMEND_TYPE_FRIEND_LIST(3, "friend list");

    @JvmName("descOf")
    fun getDesc(): String {
        return desc
    }

    @JvmName("typeCodeOf")
    fun getTypeCode(): Int {
        return typeCode
    }


}
