// What an AI editor can attach to a message: the kinds (with the codes the send request uses)
// and one attached item.
package com.dorridor.npc.ui.output.chat.editor.base

object ChatAttachments {

    enum class Type(val type: Int) {
        PICTURE(1),
        VIDEO(2),
        FILE(3),
        MEMO(4),
        LOCATION(5),
        CHAT(6),
        POSTER(7),
    }

    /**
     * One attachment: [data] is a FileInfo (picture, video, file), a SparkTabBean (memo), a map of
     * lat, lng, name and address (location), a DBSession (chat) or a TopicResult (poster).
     * [uploadStatus] is 0 while the file uploads, 1 once uploaded, 2 when the upload failed.
     */
    open class ChatAttachment(
        var type: Int = Type.FILE.type,
        var data: Any? = null,
        var uploadStatus: Int = 1,
        var fileId: String? = null,
        var localPath: String? = null,
    )
}
