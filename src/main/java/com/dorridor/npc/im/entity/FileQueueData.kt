package com.dorridor.npc.im.entity

import com.dorridor.npc.enums.MessageTypeEnum
import com.luck.picture.lib.entity.LocalMedia

/** One picked file queued for sending (ImFileCopyAllFirstQueueUtil): its message localId and the copy to send. */
class FileQueueData(val localId: String, val localMedia: LocalMedia) {
    lateinit var msgTypeEnum: MessageTypeEnum
    var suffix: String? = null
    var fileName: String? = null
    var fileSize: Long = 0
    var path: String? = null
}
