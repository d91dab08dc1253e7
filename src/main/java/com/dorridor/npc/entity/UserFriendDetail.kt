/*
 * Holds one friend's details as a mutable, serializable bean: identity and text fields, Int flags
 * that default to 0, and lists of related records, tags, attributes, attachments and messages.
 */
package com.dorridor.npc.entity

import com.dorridor.npc.api.bean.resp.FriendsMsg
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.db.User
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.entity.pieces.Piece
import java.io.Serializable

/**
 * Every property has a default, so a no-argument construction works. Most lists start empty, but
 * friendList, msgList and pieces are nullable and must be null-checked. Java serialization also
 * writes nested elements, so their types must be serializable.
 */
class UserFriendDetail(
    var id: String? = null,
    var alias: String? = null,
    var fullName: String? = null,
    var content: String? = null,
    var muteFlag: Int = 0, // 免打扰
    var createTime: Long = 0,
    var blackFlag: Int = 0, // 黑名单
    var friendCrmList: MutableList<FriendCrm> = mutableListOf(),
    var deleteFlag: Int? = null,
    var rank: Int? = 0,
    var sameGroupCount: Int = 0,
    var friendList: MutableList<User>? = mutableListOf(),
    var friendRequestType: Int = 0,
    /**
     * 好友信息
     */
    var friendInfo: User? = null,
    /**
     * 好友属性
     */
    var friendAttr: FriendAttr? = null,
    /**
     * tag
     */
    var tagList: MutableList<DBContactTag> = mutableListOf(),
    /**
     * 信息列表
     */
    var attrList: MutableList<FriendsResp> = mutableListOf(),
    /**
     * 附件列表
     */
    var attachmentList: MutableList<String> = mutableListOf(),
    /**
     * 信息列表
     */
    var msgList: MutableList<FriendsMsg>? = mutableListOf(),

    /**
     * 画像信息
     */
    var pieces: List<Piece>? = null

) : BaseBean(), Serializable
