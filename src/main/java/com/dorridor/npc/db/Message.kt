package com.dorridor.npc.db

import java.io.Serializable

/**
 * A message, memo or reminder as the server's HTTP API returns it (search results, shares, task
 * and group details); the nested beans are its file, link preview, article, signature and
 * relation parts.
 */
data class Message(
    var id: String? = null,
    var msgId: String? = null,
    var localId: String? = null,
    var sessionId: String? = null,
    var sessionType: Int = 0,
    var roomId: String? = null,
    var type: Int = 0,
    var channelType: Int = 0,
    var title: String? = null,
    var name: String? = null,
    var content: String? = null,
    var subContent: String? = null,
    var source: Int? = null,
    var thumbnail: String? = null,
    var url: String? = null,
    var createBy: String? = null,
    var senderId: String? = null,
    var senderName: String? = null,
    var sendByMe: Boolean = false,
    var status: Int = 0,
    var deleted: Boolean = false,
    var duration: Long = 0,
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var expireTime: Long = 0,
    var file: FileBean? = null,
    var extend: Message? = null,
    var urlPreview: UrlPreview? = null,
    var article: Article? = null,
    var replyMsgJson: String? = null,
    var verifiedMsgListJson: String? = null
) : Serializable {

    // Fields of a reminder or memo hit of the global search.
    var body: String? = null
    var images: List<String>? = null
    var labels: List<com.dorridor.npc.db.entity.memo.DBMemoTag>? = null
    var repeatType: Int? = null
    var repeatInterval: Int? = null
    var repeatEndTime: Long? = null
    var inAdvance: Long? = null
    var isFullDay: Int = 0
    var location: String? = null
    var note: String? = null
    var byDay: List<Int>? = null
    var byDayIndex: List<Int>? = null
    var byMonthDay: List<Int>? = null
    @set:JvmName("assignBySetPos")
    var bySetPos: List<Int>? = null
    var byMonth: List<Int>? = null
    var subSource: Int? = null
    var subSourceId: String? = null
    /** The occurrence of a repeating reminder. */
    var schedule: com.dorridor.npc.api.bean.req.AlertBean? = null

    fun setBySetPos(pos: List<Int>?) {
        bySetPos = pos
    }

    /** The memo as a spark tab entry: id, title, content as summary and createTime. */
    fun toSparkTabBean(): com.dorridor.npc.api.bean.model.spark.SparkTabBean {
        val bean = com.dorridor.npc.api.bean.model.spark.SparkTabBean()
        bean.id = id
        bean.title = title
        bean.summary = content
        bean.createTime = createTime
        return bean
    }

    /** A file of a message. */
    data class FileBean(
        var id: String? = null,
        var fileId: String? = null,
        var name: String? = null,
        var fileName: String? = null,
        var fileSize: Long = 0,
        var suffix: String? = null,
        var source: String? = null,
        var thumbnail: String? = null,
        var thumbnailUrl: String? = null,
        var previewUrl: String? = null,
        var path: String? = null,
        var type: String? = null,
        var size: Long = 0,
        var width: Int = 0,
        var height: Int = 0,
        var duration: Long = 0,
        var expireTime: Long = 0
    ) : Serializable

    /** The preview of a link in a message. */
    data class UrlPreview(
        var previewUrl: String? = null,
        var title: String? = null,
        var description: String? = null,
        var imageUrl: String? = null,
        var icon: String? = null,
        var siteName: String? = null
    ) : Serializable

    /** An article shared in a message. */
    data class Article(
        var id: String? = null,
        var title: String? = null,
        var content: String? = null,
        var summary: String? = null,
        var thumbnail: String? = null,
        var url: String? = null
    ) : Serializable

    /** A highlighted span of a message's text (an @mention …): whom it names, where, and its HighLightTypeEnum.typeStr. */
    data class SignBean(
        var id: String = "",
        var start: Int = 0,
        var end: Int = 0,
        var name: String? = null,
        var type: String? = null
    ) : Serializable

    /** What a message relates to (a room, memo or contact). */
    data class RelationData(
        var id: String? = null,
        var type: Int = 0,
        var name: String? = null,
        var relatedId: String? = null,
        var link: String? = null
    ) : Serializable
}
