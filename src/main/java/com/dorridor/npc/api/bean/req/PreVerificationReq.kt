/*
 * Constructors must supply type and verifyCode, while phoneNumber and email default to null.
 */
package com.dorridor.npc.api.bean.req

data class PreVerificationReq(var phoneNumber: String? = null, var type: Int, var verifyCode: String, var email: String? = null)
