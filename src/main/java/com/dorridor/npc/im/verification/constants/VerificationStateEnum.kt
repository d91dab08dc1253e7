/*
 * Lists verification state filter options, each pairing a numeric code with a label resource; All
 * uses -1 as its code.
 */
package com.dorridor.npc.im.verification.constants

import androidx.annotation.StringRes

import com.dorridor.npc.R

enum class VerificationStateEnum(val typeCode :Int,@StringRes val strRes:Int){
    All(-1,R.string.common_btn_all),
    Executing(1,R.string.vote_votes_state_executing),
    OPERATED_BY_YOU(3,R.string.vote_verify_operated_by_you),MISSED_BY_YOU(4,R.string.vote_verify_missed_by_you)
}
