/*
 * Carries one group chat as a Java-serializable response: identity and audit fields, display data,
 * per-group flags, members and optional nested message, task and friend data. Every constructor
 * parameter has a default, so an instance can start empty and be filled field by field; taskType
 * starts at the group-chat task code, and each instance gets its own new empty member list. Java
 * serialization of a filled instance also needs the nested Message, GroupUser and TaskResp values
 * to be serializable. friendInfo is the one read-only property and reuses this same type.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.db.GroupUser
import com.dorridor.npc.db.Message
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import java.io.Serializable

/**
 * 目前的群聊
 */
class GroupResp(
    /**
     * 群ID
     */
    var id: String = "",

    var orgId: String? = null,

    var errorMsg: String? = null,

    var officialGroupId: String? = null,

    var createTime: Long? = null,

    var createBy: String? = null,

    var updateTime: Long? = null,

    var updateBy: String? = null,


    var tempName: String? = null,

    /**
     * 父级名字
     */
    var parentName: String? = null,

    /**
     * 父级类型
     */
    var parentType: Int? = null,

    /**
     * 父级id
     */
    var parentId: String? = null,

    /**
     * 二维码图片
     */
    var qrImage: String? = null,

    var qrLink: String? = null,

    /**
     * 群名称
     */
    var name: String = "",

    /**
     * 公告
     */
    var notice: String? = null,

    /**
     * 拼音
     */
    var pinyin: String? = null,

    /**
     * 昵称
     */
    var groupAlias: String? = null,

    /**
     * 状态
     */
    var status: Int = 0,

    /**
     * 类型
     */
    var type: Int = 0,

    var info: Message? = null,

    /**
     * 头像
     */
    var headImgUrl: String = "",

    /**
     * 会话类型
     */
    var taskType: Int = TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode,

    /**
     * 目前群聊的头像列表
     */
    var groupImgList: List<String>? = null,

    var count: Int? = null,

    /**
     * 全员禁言标识
     */
    var muteFlag: Int? = null,

    /**
     * 是否置顶群聊
     */
    var stickyFlag: Int? = null,

    /**
     * 是否展示群成员
     */
    var memberFlag: Int? = null,

    /**
     * 退群状态
     */
    var deleteFlag: Int? = null,

    var translateFlag: Int? = null,

    var audioTranscribeFlag: Int? = null,

    /**
     * 邀请成员标识
     */
    var inviteFlag: Int = 0,

    /**
     * 邀请类型
     */
    var inviteType: Int = 0,

    /**
     * 群成员列表
     */
    var groupMemberList: MutableList<GroupUser> = mutableListOf(),

    /** 讨论组ID */
    var discussionId: String? = null,

    /** 讨论组名 */
    var discussionName: String? = null,

    /**
     * 客户类型
     */
    var friendType: Int = 0,

    /**
     * 群类型，企业群为 GroupTypeEnum.ENTERPRISE
     */
    var groupType: Int = 0,

    val friendInfo: GroupResp? = null,

    var taskResp: TaskResp? = null
) : Serializable {

    /**
     * Decided by groupType alone, not the separate type field; a groupType left at its default 0
     * matches only if the enterprise code is 0.
     */
    fun isEnterprise() = groupType == GroupTypeEnum.ENTERPRISE.typeCode
}
