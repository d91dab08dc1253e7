/*
 * Defines the two waiting filters for verification messages, each tied to a list of message
 * info-type codes. It maps a displayed label back to its entry by comparing localized strings.
 */
package com.dorridor.npc.im.verification.constants

import android.content.Context

import androidx.annotation.StringRes

import com.dorridor.npc.R

enum class VerificationFilterWaitingEnum(val typeCode :Int ,@StringRes val typeNameResId:Int,val infoTypes :List<Int>,val desc: String) {
    WAITING_FOR_YOU(1, R.string.verification_waiting_by_you,listOf(6), "只筛选未被认证的消息"),
    WAITING_FOR_OTHERS(2, R.string.verification_waiting_by_others,listOf(5,7), "只筛选认证汽泡，且认证人不是你");

    companion object {
        /**
         * Returns null for null or empty text, or when no entry's localized label equals it
         * exactly; otherwise the first match in declaration order.
         */
        fun getFilterType(context: Context, content: String?): VerificationFilterWaitingEnum? {
            if (content.isNullOrEmpty()) {
                return null
            }
            VerificationFilterWaitingEnum.values().forEach {
                if (context.getString(it.typeNameResId) == content){return it}
            }
            return null
        }
    }
}
