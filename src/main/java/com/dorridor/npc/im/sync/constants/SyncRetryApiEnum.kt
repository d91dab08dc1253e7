/*
 * Names each retryable sync job by a numeric code, and the codes are not contiguous.
 * startWaitRetryTime is a mutable field on a singleton constant, so a value one caller writes is
 * seen by all.
 */
package com.dorridor.npc.im.sync.constants

enum class SyncRetryApiEnum constructor(typeCode: Int, memo: String, var startWaitRetryTime: Long = 0) {

    SYNC_GROUP_MEMBER(1, "同步群成员"),
    SYNC_CONTACT(2, "同步通讯录"),
    SYNC_GROUP(3, "同步群组"),
    SYNC_CHAT_SESSION(7, "同步ChatA的数据"),

    SYNC_DOWNLOAD_MEMO_STATUS(9, "同步下载MEMO列表"),
    UPLOAD_MEMO_STATUS(10, "同步上传本地MEMO列表"),
    SYNC_MEMO_TAG_STATUS(11, "同步MEMO TAG列表"),

    SYNC_CONTACT_CONFIG(12, "同步联系人设置");

    val typeCode: Int
    val memo: String

    init {
        this.typeCode = typeCode
        this.memo = memo
    }
}
