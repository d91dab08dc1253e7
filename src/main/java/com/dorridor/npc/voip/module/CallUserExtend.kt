/*
 * Carries optional account, organisation and message identifiers as one serializable value object.
 */
package com.dorridor.npc.voip.module

import java.io.Serializable

/**
 * Every field is nullable and defaults to null.
 */
data class CallUserExtend(
    var accountId: String? = null,
    var orgId: String? = null,
    var orgName: String? = null,
    var orgUserId: String? = null,
    var orgUserName: String? = null,
    var orgUserAvatar: String? = null,
    var msgId: String? = null
) : Serializable
