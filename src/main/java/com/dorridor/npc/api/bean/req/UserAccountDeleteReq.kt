/*
 * Groups password, operation, feedback and target; all default to null.
 */
package com.dorridor.npc.api.bean.req

data class UserAccountDeleteReq(
    var password: String? = null,
    var operation: Int? = null,
    var feedback: FeedBackReq? = null,
    var target: PasswordTarget? = null
)
