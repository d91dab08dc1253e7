package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 * 设置 最近在线状态，设置头像隐私规则 1 所有人【默认】 2 我的联系人 3 无人
 */
enum class PrivacyTypeSelectedEnum (var typeCode: Int, var strResId: Int, var isSelected: Boolean) {
    /**
     * 1 所有人【默认】
     */
    PRIVACY_EVERYBODY(1, R.string.me_setting_privacy_everybody, false),

    /**
     * 2 我的联系人
     */
    PRIVACY_MY_CONTACT(2, R.string.me_setting_privacy_my_contact, false),


    /**
     * 3 无人
     */
    PRIVACY_NOBODY(3, R.string.me_setting_privacy_nobody, false),
}
