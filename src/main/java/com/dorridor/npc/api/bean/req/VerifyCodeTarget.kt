/*
 * Groups a UserTarget with an integer code, type, token and password, all null by default;
 * implementing Serializable allows Java serialization of instances.
 */
package com.dorridor.npc.api.bean.req

import java.io.Serializable

data class VerifyCodeTarget(
    var target: UserTarget?=null,
    var code:Int?=null,//验证码
    var type:Int?=null,
    var token:String?=null,
    var password:String?=null,
):Serializable
