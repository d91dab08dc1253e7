package com.dorridor.npc.entity

/** Reply of an e-mail invitation: who was invited and who already has an account. */
data class InviteFriendBeanRes(
    var successList: MutableList<String>? = null,
    var existList: MutableList<String>? = null,
    var failList: MutableList<String>? = null
)
