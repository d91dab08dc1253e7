/*
 * Lists the filter categories for verification messages, each pairing a numeric code with a label
 * string resource and a Chinese description.
 */
package com.dorridor.npc.im.verification.constants

import androidx.annotation.StringRes

import com.dorridor.npc.R

enum class VerificationFilterEnum(val typeCode :Int ,@StringRes val strRes:Int,val desc: String){
    DATE(0,R.string.workbench_filter_top_label_date,"时间区间"),

    STATE(1,R.string.vote_votes_state,"状态"),


    SHARED_IN(2,R.string.workbench_filter_top_label_Share_In,"来源房间"),


    /**
     * Its description says choosing this filter opens a person-picker dialog.
     */
    INITIATED_BY(3,R.string.verification_initiated_by,"由谁发起，弹起选人弹窗"),

    VERIFIED_BY(4,R.string.verification_verified_by,"被谁认证"),
}
