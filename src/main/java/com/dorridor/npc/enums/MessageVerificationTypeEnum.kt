/*
 * Ties each message verification type code to a drawable icon resource.
 */
package com.dorridor.npc.enums

import androidx.annotation.DrawableRes

import com.dorridor.npc.R

enum class MessageVerificationTypeEnum(val typeCode: Int, desc: String?, @DrawableRes val typeIconId: Int) {
    VERIFIED_BY_ME(1, "我发起认证的", R.drawable.verified_messages1),
    REPLIED_TO_ME(2, "我的消息被认证的", R.drawable.verified_messages2),
    SHARED_WITH_ME(3, "分享给我的", R.drawable.verified_messages3),
    /**
     * Shares its icon with VERIFIED_BY_ME, so the two types can't be told apart by icon.
     */
    VERIFY_BY_MYSELF(4, "仅对自己认证的", R.drawable.verified_messages1);

    companion object {
        /**
         * Scans entries in declaration order and returns the first icon whose code matches; for
         * example, 3 gives verified_messages3 and 9 gives null.
         */
        fun getMessageVerificationTypeIconId(typeCode: Int): Int? {
            values().forEach { mvte ->
                if (mvte.typeCode == typeCode) {
                    return mvte.typeIconId
                }
            }
            return null
        }
    }
}
