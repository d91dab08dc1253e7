/*
 * Holds one chat message with its sender, receiver, read and audio-play state, and optional quote,
 * link preview, app and file data.
 */
package com.dorridor.npc.entity

import com.dorridor.npc.db.Message.UrlPreview
import com.dorridor.npc.db.entity.DBMsgUiStatusInfo

/**
 * Equality, hashCode and copy cover every constructor field, the mutable ones included. Only
 * replyInfo, app and file have defaults, so every other field must be passed.
 */
data class InnerMessage(
    var content: String?,// 内容
    var createBy: String?, // 创建
    var createTime: Long,// 创建时间
    var deviceType: Int, // 设备类型
    var fullName: String?,// 发送方名称
    var headImgUrl: String?,// 用户头像
    var id: String?,// 消息ID
    var localId: String?,// 本地ID
    var msgType: Int, // 消息类型
    var notifyType: Int,// 是否@
    var playStatus: Int,// 音频是否已播放
    var readStatus: Int, // 消息接收方是否已读
    var readUpdateTime: Long,// 已读（未读）更新时间
    var receiverId: String?, // 接收方ID
    var replyInfo: ReplyInfo? = null,// 引用的消息
    var status: Int,// 发送状态
    var taskType: Int,// 任务类型
    var timezone: String?,// 时区
    var uiStatusInfo: DBMsgUiStatusInfo?, // 聊天界面状态
    var updateBy: String, // 更新者
    var updateTime: Long,// 更新时间
    var urlPreview: UrlPreview?,// url预览图
    val app: VerifiedApp? = null,
    val file: VerifiedFileInfo? = null
)
