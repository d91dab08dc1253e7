/*
 * Describes the verification list tabs, each carrying a pager position, a type code, a label,
 * empty-state text and an icon. Its companion maps a type code to these values, with fallbacks for
 * unknown codes.
 */
package com.dorridor.npc.im.verification.constants

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.dorridor.npc.R

enum class VerificationTabTypeEnum(val position :Int, val typeCode :Int, @StringRes val typeNameRes:Int, @StringRes val emptyResId:Int, @DrawableRes val emptyIconResId:Int, val desc :String){
    ON_GOING(0,4, R.string.vote_votes_ongoing_tab,R.string.vote_votes_ongoing_empty,R.drawable.ic_vote_empty,"ON_GOING"),
    VERIFIED(1,5, R.string.vote_votes_verified_tab,R.string.vote_votes_verified_empty,R.drawable.ic_vote_empty,"VERIFIED"),
    EXPIRED(2,6, R.string.vote_state_expired,R.string.votes_expired_list_empty,R.drawable.ic_vote_empty,"EXPIRED");
    companion object {
        /**
         * Unknown codes fall back to the same empty icon every entry uses, so this never returns
         * null.
         */
        fun getEmptyIconResId(typeCode : Int): Int {
            val type:VerificationTabTypeEnum? = values().find { it -> it.typeCode == typeCode }
            type?.emptyIconResId?.let{return it}
            return R.drawable.ic_vote_empty
        }
        /**
         * Unlike the icon lookup, an unknown code yields null here instead of a default string.
         */
        fun getEmptyResId(context : Context, typeCode : Int): String? {
            val type:VerificationTabTypeEnum? = values().find { it -> it.typeCode == typeCode }
            val value = type?.emptyResId?.let { context.getString(it) }
            if(value != null){return value}
            return null
        }
        fun getEnum(typeCode: Int): VerificationTabTypeEnum? {
            VerificationTabTypeEnum.values().forEach {
                if (it.typeCode == typeCode) {
                    return it
                }
            }
            return null
        }
        /**
         * Maps a type code to its tab index; for example, 5 gives 1. Unknown codes fall back to 0,
         * the ON_GOING tab.
         */
        fun getPosition(typeCode: Int): Int {
            return values().find { it.typeCode == typeCode }?.position
                ?: 0
        }
    }
}
