/*
 * Carries three required non-null string fields as a serializable value.
 */
package com.dorridor.npc.api.bean.resp

import java.io.Serializable

data class FriendsExtend (
        var fullName:String,
        var headImgUrl:String,
        var userId:String
):Serializable
