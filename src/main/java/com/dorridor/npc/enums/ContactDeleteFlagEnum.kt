package com.dorridor.npc.enums

/**
 * 标识该联系人是否有删除
 */
enum class ContactDeleteFlagEnum(val code: Int,desc:String) {
    /**
     * Code 0 means normal, and 1 marks a contact whose account was closed.
     */
    NONE(0,"正常"), // 正常状态
    DELETE_ACCOUNT(1,"对方注销帐号"), // 该联系人已经注销了Moman 帐号
    ;
}
