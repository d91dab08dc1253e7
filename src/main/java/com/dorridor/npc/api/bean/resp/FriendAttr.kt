/*
 * Carries one friend attribute record as a serializable value.
 */
package com.dorridor.npc.api.bean.resp

import java.io.Serializable

/**
 * Every parameter defaults, so FriendAttr() builds a record with no arguments.
 */
data class FriendAttr(
         var id:String? = null,
         var createTime:Long = 0,
         var createBy:String? = null,
         var fullName:String? = null,
         var name:String? = null,
         var isSystem:Int? = null
):Serializable
