/*
 * Names the ways a user can join an organization, pairing each code with a label and an agent
 * string such as create, card or code.
 */
package com.dorridor.npc.enums

/** description: 加入组织类型 */
enum class JoinOrgTypeEnum(val typeCode: Int, val desc: String, val agent: String) {
    JOIN_TYPE_CREATE(0, "创建", "create"),
    JOIN_TYPE_PHONE(1, "手机号邀请加入", "card"),
    JOIN_TYPE_INVITE_CODE(2, "邀请码加入", "code"),
    JOIN_TYPE_ORG_COMMUNITY(3, "推荐的组织加入", "apply"),
    JOIN_TYPE_ORG_AND_GROUP(4, "加入组织并且加入群", "org_group");
    companion object {
        /** description: 根据类型code获取处理类型 */
        fun getJoinOrgTypeEnum(typeCode: Int) : JoinOrgTypeEnum {
         // Returns the first constant whose code matches; an unknown code, such as 9, falls back
         // to JOIN_TYPE_INVITE_CODE instead of null.
         return   JoinOrgTypeEnum.values().firstOrNull { it.typeCode == typeCode }
                ?: JOIN_TYPE_INVITE_CODE
        }
    }
}
