/*
 * Selected user with nullable profile fields and a required vote sequence.
 */
package com.dorridor.npc.api.bean.resp

data class SelectedUserInfo (
    var fullName: String?,
    var headImgThumbnailUrl: String?,
    var userId: String?,
    var voteSeq:Long
)
