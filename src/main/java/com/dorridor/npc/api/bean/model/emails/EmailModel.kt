/*
 * Holds one email's fields, such as ids, times, sender and recipient users, body, attachments and
 * flags, in a mutable value object filled in after construction.
 */
package com.dorridor.npc.api.bean.model.emails

/**
 * Every property has a default, so on the JVM a no-argument constructor exists; equals, hashCode
 * and copy compare or copy all properties, including the lists, by their contents.
 */
data class EmailModel(
    var clientReplyContent: String? = null,

    var id: String? = null,
    var threadId: String? = null,

    var isReply: Boolean = false,
    var mailType: Int = 0,

    var receivedTime: Long = 0,
    var sentTime: Long = 0,

    var sender: String? = null,
    var senderAvatar: String? = null,
    var senderName: String? = null,
    var mailAddress: String? = null,

    var me: EmailUser? = null,
    var meList: List<EmailUser>? = null,
    var from: EmailUser? = null,// 邮件来自
    var to: List<EmailUser>? = null,
    var cc: List<EmailUser>? = null,

    var body: String? = null,
    var bodyPreview: String? = null,
    var attachments: List<EmailFile>? = null,

    var subject: String? = null,

    var mIsDeleted: Boolean = false,

    var flagStatus: Int = 0,
    var isLoadDetail: Boolean = false,// 是否已经加载过详情
    var isDemo: Boolean = false,

    var clientMailAddress: String? = null, // 客户邮箱
    var link: String? = null,

    var clientTabEmailAccount: EmailAccount? = null
)
