/*
 * Names the fields a contact search can match on. Each field has a type code, a sort code that
 * related fields share, and a string resource id for its label. Type codes do not follow
 * declaration order: EMAIL is 12 but comes before 9–11. The companion turns a match on a contact's
 * own field into the matching group-member kind.
 */
package com.dorridor.npc.api.bean.model.contact

import com.dorridor.npc.R

/**
 * 联系人搜索结果类型
 */
enum class ContactSearchResultTypeEnum(
    val typeCode: Int, val sortCode: Int, val typeStr: Int, desc: String
) {

    /**
     * 默认
     */
    DEFAULT(0, 0, R.string.search_result_alias_, "默认"),

    /**
     * 备注
     */
    ALIAS(1, 1, R.string.search_result_alias_, "备注"),

    /**
     * 昵称
     */
    NICK_NAME(2, 1, R.string.search_result_nick_name_, "昵称"),

    /**
     * 备注拼音
     */
    ALIAS_PINYIN(3, 1, R.string.search_result_alias_, "备注拼音"),

    /**
     * 昵称拼音
     */
    NICK_NAME_PINYIN(4, 1, R.string.search_result_nick_name_, "昵称拼音"),

    /**
     * 群成员备注
     */
    MEMBER_ALIAS(5, 5, R.string.search_result_alias_, "群成员备注"),

    /**
     * 群成员备注拼音
     */
    MEMBER_ALIAS_PINYIN(6, 5, R.string.search_result_alias_, "群成员备注拼音"),

    /**
     * 群名
     */
    GROUP_NAME(7, 5, R.string.search_result_group_name_, "群名"),

    /**
     * 手机号
     */
    PHONE(8, 7, R.string.search_result_phone_, "手机号"),

    /**
     * 邮箱
     */
    EMAIL(12, 8, R.string.search_result_email_, "邮箱"),

    /**
     * 群成员在我通讯录中备注
     */
    GROUP_MEMBER_CONTACT_ALIAS(9, 9, R.string.search_result_group_members_, "群成员在我通讯录中备注"),

    /**
     * 群备注
     */
    GROUP_MEMBER_ALIAS(10, 9, R.string.search_result_group_members_, "群备注"),

    /**
     * 群成员
     */
    GROUP_MEMBER(11, 9, R.string.search_result_group_members_, "群成员");

    companion object {
        /**
         * 联系人类型转群成员类型
         */
        fun getContactToGroupMember(searchResultType: ContactSearchResultTypeEnum)
                : ContactSearchResultTypeEnum {
            // ALIAS and ALIAS_PINYIN map to GROUP_MEMBER_CONTACT_ALIAS, and NICK_NAME and
            // NICK_NAME_PINYIN map to GROUP_MEMBER. For example, NICK_NAME_PINYIN with sort code 1
            // becomes GROUP_MEMBER with sort code 9. Any other value, such as PHONE, comes back
            // unchanged.
            return when (searchResultType) {
                ALIAS, ALIAS_PINYIN -> GROUP_MEMBER_CONTACT_ALIAS
                NICK_NAME, NICK_NAME_PINYIN -> GROUP_MEMBER
                else -> searchResultType
            }
        }
    }

}
