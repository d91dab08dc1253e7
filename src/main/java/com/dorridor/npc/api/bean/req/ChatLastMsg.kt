/*
 * Holds a chat's last-message summary in fields that are all nullable and default to null, so any
 * subset can be set; titleImgList uses Realm's list type.
 */
package com.dorridor.npc.api.bean.req

import io.realm.RealmList

data class ChatLastMsg (

        var id : String? = null,
        var localId : String? = null,
        var relatedId : String? = null,
        var roomId : String? = null,
        var createBy : String? = null,
        var titleName : String? = null,
        var startTime : Long? = null,
        var createTime : Long? = null,
        var flagTime : Long? = null,
        var taskType : Int? = null,
        var titleImgList : RealmList<String>? = null

)
