/*
 * Pairs a participant id with a reply message's id and link.
 */
package com.dorridor.npc.api.bean.model.flags

data class FollowUpsNewLink(
    var id: String? = null,         //参与人在群中的userId
    var newMsgId: String? = null,   //回复类型的新消息ID
    var newLink: String? = null     //回复类型的新消息跳转链接
    )
