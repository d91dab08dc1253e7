package com.dorridor.npc.extension

import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import vote.VerifyCode
import vote.VoteStatusEnum
import voting.VoteExecuteStatus

// A vote's states, read from its status fields. Each is written once as a property; the function
// forms the screens also call hand on to it.

/** The vote has been verified (its status). */
val DBVote?.isVerified: Boolean
    get() = this != null && status == VoteStatusEnum.VERIFIED.typeCode

/** The vote's time ran out (its expire flag or its status). */
val DBVote?.isExpired: Boolean
    get() = this != null && (expireStatus == 1 || status == VoteStatusEnum.EXPIRED.typeCode)

/** The executor marked the vote's decision as carried out. */
val DBVote?.isExecuted: Boolean
    get() = this != null && executeStatus == VoteExecuteStatus.EXECUTED.typeCode

/** One of the verifiers disagreed (the verify message or a following one). */
val DBVote?.isExistNoAgree: Boolean
    get() = this != null && (verifyMessage?.verifyCode == VerifyCode.DISAGREE.code
            || verifyMstList?.any { it.verifyCode == VerifyCode.DISAGREE.code } == true)

/** The vote names no user to carry out its decision. */
val DBVote?.isNonUserExecution: Boolean
    get() = this != null && executor?.userId.isNullOrEmpty()

/** Voting is closed (verified or expired, or no vote): the voting and inviting parts are hidden. */
val DBVote?.isHideLannoRix: Boolean
    get() = this == null || status != VoteStatusEnum.VOTING.typeCode || isExpired

/** The message that carries the vote was recalled. */
val DBVote?.isRecalled: Boolean
    get() = this != null && ChatVerifyUtils.isRecalled(dataId)

/** Whether the vote's message was recalled; with [showToast] the user is told so. */
@JvmName("isRecalledToast")
fun DBVote?.isRecalled(showToast: Boolean = false): Boolean {
    val recalled = isRecalled
    if (recalled && showToast) com.dorridor.npc.extension.showToast(R.string.vote_notice_recalled)
    return recalled
}

@JvmName("isRecalledOf")
fun isRecalled(vote: DBVote?, showToast: Boolean = false): Boolean = vote.isRecalled(showToast)

@JvmName("isVerifiedFun")
fun DBVote?.isVerified(): Boolean = isVerified

@JvmName("isExpiredFun")
fun DBVote?.isExpired(): Boolean = isExpired

@JvmName("isExpiredOf")
fun isExpired(vote: DBVote?): Boolean = vote.isExpired

@JvmName("isExecutedFun")
fun DBVote?.isExecuted(): Boolean = isExecuted

@JvmName("isExistNoAgreeFun")
fun DBVote?.isExistNoAgree(): Boolean = isExistNoAgree

@JvmName("isHideLannoRixFun")
fun DBVote?.isHideLannoRix(): Boolean = isHideLannoRix

@JvmName("isHideLannoRixOf")
fun isHideLannoRix(vote: DBVote?): Boolean = vote.isHideLannoRix

fun isVotePull(message: DBMessage?): Boolean = message.isVotePull
