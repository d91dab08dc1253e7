/*
 * Carries an optional phone number, email and integer type, each defaulting to null.
 */
package com.dorridor.npc.api.bean.req

data class VerifyCodeReq(
    var phoneNumber: String?=null,//电话号码
    var type: Int?=null,
    var email: String?=null,
)
