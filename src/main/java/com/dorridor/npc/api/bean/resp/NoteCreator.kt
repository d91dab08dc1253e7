/*
 * Holds a creator's profile fields, each defaulting to null, so any subset can be passed by name.
 */
package com.dorridor.npc.api.bean.resp

data class NoteCreator(
    var userId: String? = null,
    var headImgUrl: String? = null,
    var fullName: String? = null,
    var pinyin: String? = null,
    var userName: String? = null,
    var about: String? = null,
    var cellphone: String? = null,
    var email: String? = null,
)
