/*
 * Holds one member's avatar thumbnail URL, which defaults to null.
 */
package com.dorridor.npc.api.bean.model

data class JoinTeamUser(
    var headImgThumbnailUrl: String? = null, //缩略图
)
