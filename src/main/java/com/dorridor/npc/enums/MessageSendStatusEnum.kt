/*
 * Maps message send states to the integer codes stored in DBMessage.status and offers checks for
 * in-flight states. The send, upload and compress phases each get their own code, and the
 * companion functions read only status and type.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.db.entity.DBMessage

enum class MessageSendStatusEnum(val statusCode: Int, val description: String) {

    /**
     * Codes run from 0 to 7; only SUCCESS (2), FAIL (3) and INIT (0) fall outside the
     * sendingStatus set.
     */
    INIT(0, "未发送"), SENDING(1, "发送中"), SUCCESS(2, "已发送"), FAIL(3, "发送失败"), WAIT_FOR_RESEND(4, "等待重发"),

    WAIT_FOR_UPLOAD(5, "等待上传"), UPLOADING(6, "上传中"), COMPRESSING(7, "压缩中");

    companion object {
        /**
         * 是否在发送中
         */
        fun isSending(status: Int) = status in sendingStatus

        /**
         * 发送中的状态码统计
         */
        val sendingStatus: Array<Int> get() = arrayOf(COMPRESSING.statusCode, UPLOADING.statusCode, WAIT_FOR_UPLOAD.statusCode, WAIT_FOR_RESEND.statusCode, SENDING.statusCode)

        /**
         * A null message gives false; otherwise it needs a media type from MessageTypeEnum plus
         * status 5 or 6, so a text message at status 6 gives false.
         */
        fun isMediaUploading(msg: DBMessage?): Boolean {
            if (msg == null) return false
            return MessageTypeEnum.isMediaMsg(msg.type) && (msg.status == UPLOADING.statusCode || msg.status == WAIT_FOR_UPLOAD.statusCode)
        }

        /**
         * Accepts status 1, 4, 5 or 6, so unlike isSending it returns false for COMPRESSING (7).
         */
        fun isUploading(msg: DBMessage?): Boolean {
            if (msg == null) return false
            return msg.status == UPLOADING.statusCode || msg.status == WAIT_FOR_UPLOAD.statusCode || msg.status == WAIT_FOR_RESEND.statusCode || msg.status == SENDING.statusCode
        }

    }

}
