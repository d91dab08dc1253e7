/*
 * Defines who may invite others into a group, each value with a numeric typeCode, an English desc
 * and a string resource for its label. The companion resolves a value from a typeCode or from a
 * displayed label and answers whether a code permits inviting momans or users. Lookups fall back
 * to NONE for input they do not match.
 */
package com.dorridor.npc.im.constants

import android.content.Context
import androidx.annotation.StringRes
import com.dorridor.npc.R
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum

/**
 * des：群邀请枚举
 *
 */
enum class GroupInviteEnum(val typeCode: Int, val desc: String, @StringRes val nameResId: Int) {

    /** 不允许邀请加入 */
    NONE(0, "None", R.string.chat_socrates_invitation_none),

    /** 允许好友和moman邀请加入 */
    FRIENDS_AND_MOMANS(1, "Friends and Momans", R.string.chat_socrates_invitation_friends_momans),

    /** 允许好友邀请加入 */
    FRIENDS_ONLY(2, "Friends only", R.string.chat_socrates_invitation_friends),

    /** 允许moman邀请加入 */
    MOMANS_ONLY(3, "Momans Only", R.string.chat_socrates_invitation_momans);

    companion object {
        /**
         * 根据 typeCode 得到 GroupInviteEnum
         */
        fun getGroupInviteEnum(typeCode: Int): GroupInviteEnum {
            // When the MOMAN module is switched off, moman options collapse: code 1 or 2 yields
            // FRIENDS_ONLY and code 3 yields NONE.
            if (!ModuleSwitchEnum.isShow(ModuleSwitchEnum.MOMAN)) {
                return when (typeCode) {
                    FRIENDS_ONLY.typeCode, FRIENDS_AND_MOMANS.typeCode -> FRIENDS_ONLY
                    else -> NONE
                }
            }

            return when (typeCode) {
                NONE.typeCode -> NONE
                FRIENDS_ONLY.typeCode -> FRIENDS_ONLY
                MOMANS_ONLY.typeCode -> MOMANS_ONLY
                FRIENDS_AND_MOMANS.typeCode -> FRIENDS_AND_MOMANS
                else -> NONE
            }
        }

        /**
         * 根据名称得到 GroupInviteEnum
         */
        fun getGroupInviteEnum(context: Context, name: String): GroupInviteEnum {
            // Names are compared with labels in the context's current locale, so a label stored
            // under another language resolves to NONE.
            return when (name) {
                context.getString(NONE.nameResId) -> NONE
                context.getString(FRIENDS_ONLY.nameResId) -> FRIENDS_ONLY
                context.getString(MOMANS_ONLY.nameResId) -> MOMANS_ONLY
                context.getString(FRIENDS_AND_MOMANS.nameResId) -> FRIENDS_AND_MOMANS
                else -> NONE
            }
        }


        /**
         * 是否可以邀请 moman
         */
        fun isInviteMoman(typeCode: Int?): Boolean {
            // Codes 1 and 3 return true; null or any other code returns false.
            if (typeCode == MOMANS_ONLY.typeCode || typeCode == FRIENDS_AND_MOMANS.typeCode) {
                return true
            }
            return false
        }

        /**
         * 是否可以邀请 user
         */
        fun isInviteUser(typeCode: Int?): Boolean {
            // Codes 1 and 2 return true; null or any other code returns false.
            if (typeCode == FRIENDS_ONLY.typeCode || typeCode == FRIENDS_AND_MOMANS.typeCode) {
                return true
            }
            return false
        }
    }
}
