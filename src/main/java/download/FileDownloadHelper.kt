package download

import chat.media.MsgMediaHelper
import com.dorridor.npc.db.entity.DBMessage
import com.liulishuo.okdownload.core.cause.EndCause
import java.io.File

/** Downloads a file message's file (MsgMediaHelper does the work); the callback gets the local id. */
object FileDownloadHelper {

    fun download(msg: DBMessage, result: (Boolean, EndCause, String, File?) -> Unit) =
        MsgMediaHelper.downloadMsgOnClick(msg, true, result)

    fun downloadFile(msg: DBMessage, result: (Boolean, EndCause, String, File?) -> Unit) = download(msg, result)
}
