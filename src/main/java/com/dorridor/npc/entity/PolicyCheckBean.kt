package com.dorridor.npc.entity

/** Whether the user must accept new terms or privacy policy. */
data class PolicyCheckBean(
    var needAgree: Boolean = false,
    var termsVersion: String? = null,
    var privacyVersion: String? = null,
    var url: String? = null,
    var policyFlag: Int = 0,
    var termsFlag: Int = 0
)
