/*
 * Carries one friend's profile fields as a serializable value.
 */
package com.dorridor.npc.api.bean.resp

import java.io.Serializable

/**
 * No defaults and non-null strings, so every field must be supplied.
 */
data class FriendUser (
        var about:String,
        var cellphone:String,
        var email:String,
        var fullName:String,
        var headImgUrl:String,
        var pinyin:String,
        var userId:String,
        var userName:String
):Serializable
