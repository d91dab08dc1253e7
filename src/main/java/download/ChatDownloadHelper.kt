package download

import chat.media.MsgMediaHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.db.entity.DBMessage
import com.liulishuo.okdownload.core.cause.EndCause
import java.io.File

/**
 * Downloads of the files of quoted messages (MsgMediaHelper does the work) and how their rows show
 * progress, a failure or a retryable (expired link) failure.
 */
object ChatDownloadHelper {

    fun download(msg: DBMessage, result: (Boolean, EndCause, String, File?) -> Unit) =
        MsgMediaHelper.downloadMsgOnClick(msg, false, result)

    /** A server error while the network is up: the link may have expired and is fetched again. */
    fun isFileExpired(cause: EndCause, exception: Exception?): Boolean = MsgMediaHelper.isRetryableError(cause, exception)

    fun <T : BaseViewHolder> showExpired(adapter: BaseQuickAdapter<DBMessage, T>, message: DBMessage, position: Int) {
        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
    }

    fun <T : BaseViewHolder> showFailed(adapter: BaseQuickAdapter<DBMessage, T>, message: DBMessage, position: Int) =
        MsgMediaHelper.showMediaFailedState(adapter, message, position)

    /** Redraws the row, which reads its progress from the download manager. */
    fun <T : BaseViewHolder> updateProgress(adapter: BaseQuickAdapter<DBMessage, T>, key: String, position: Int, progress: Float) {
        if (position < 0 || position >= adapter.data.size || adapter.data[position].localId != key) return
        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
    }
}
