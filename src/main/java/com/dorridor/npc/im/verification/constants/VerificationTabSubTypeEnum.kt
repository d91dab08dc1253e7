/*
 * Describes the sub-tabs of the ongoing verification list, each with a code, a label and an
 * empty-state message. It resolves an entry, or its empty-state text, from a code.
 */
package com.dorridor.npc.im.verification.constants

import android.content.Context

import androidx.annotation.StringRes

import com.dorridor.npc.R

enum class VerificationTabSubTypeEnum(val typeCode :Int, @StringRes val typeNameRes:Int, @StringRes val emptyResId:Int, val desc :String){
    BY_YOU(1, R.string.votes_ongoing_by_you,R.string.votes_ongoing_byyou_empty, "By You里展示需要我投票或者认证的Vote"),
    BY_OTHERS(2, R.string.votes_ongoing_by_others,R.string.votes_ongoing_byothers_empty, " By Others里展示我已经投完票但是还没认证的Vote"),
    INITIATED_BY_YOU(3, R.string.votes_ongoing_initiate_you,R.string.votes_ongoing_initiatedbyyou_empty, "里展示由我发起的Vote");
    companion object {
        /**
         * Finds the first entry with this code and loads its empty-state string; an unknown code
         * yields null rather than a default.
         */
        fun getEmptyResId(context : Context, typeCode : Int): String? {
            val type :VerificationTabSubTypeEnum? = VerificationTabSubTypeEnum.values().find { it->it.typeCode == typeCode }
            val value = type?.emptyResId?.let { context.getString(it) }
            if(value != null){return value}
            return null
        }
        /**
         * Searches by code in declaration order and returns null when no entry matches.
         */
        fun getEnum(typeCode: Int): VerificationTabSubTypeEnum? {
            VerificationTabSubTypeEnum.values().forEach {
                if (it.typeCode == typeCode) {
                    return it
                }
            }
            return null
        }
    }
}
