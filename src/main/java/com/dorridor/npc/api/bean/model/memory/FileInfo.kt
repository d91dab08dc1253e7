/*
 * Immutable file description; only fileType and size are required, while width, height and
 * duration default to zero yet accept null.
 */
package com.dorridor.npc.api.bean.model.memory

data class FileInfo(
    val fileId: String? = null,
    val fileType: String,
    val url: String? = null,
    val thumbUrl: String? = null,
    val size: Long,
    val name: String? = null,
    val width: Int? = 0,
    val height: Int? = 0,
    val duration: Long? = 0,
    val audioContent: String? = null,
    val contentType: String? = null,
) {
    /** The chat, turn and trace an uploaded file belongs to, when it comes from a chat upload. */
    var chatId: String? = null
    var turnId: String? = null
    var traceId: Long = 0

    /** A file uploaded in a chat turn: its type is its name's extension. */
    constructor(chatId: String, turnId: String, fileUrl: String, fileSize: Long, fileName: String, traceId: Long) :
        this(fileType = fileName.substringAfterLast('.', ""), url = fileUrl, size = fileSize, name = fileName) {
        this.chatId = chatId
        this.turnId = turnId
        this.traceId = traceId
    }
}
