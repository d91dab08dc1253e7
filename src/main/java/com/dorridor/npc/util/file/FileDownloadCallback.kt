/*
 * Download listener: a downloaded file that exists and is non-empty is handed to
 * copyFileToUriStatic for the target uri, while any outcome other than cancellation closes the
 * loading dialog, shows a load-failure toast and deletes the constructor's file.
 */
package com.dorridor.npc.util.file

import android.net.Uri
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.showToast
import com.liulishuo.okdownload.core.cause.EndCause
import tanka.DownloadListener2
import java.io.File

class FileDownloadCallback(private val activity: BaseActivity, private val uri: Uri?, private val file: File) : DownloadListener2() {
    override fun onComplete(key: String, isSuccess: Boolean, cause: EndCause, exception: Exception?, file: File?) {
        // A finishing activity gets no dialog or toast calls.
        if (activity.isFinishing) return
        if (isSuccess && file != null && file.exists() && file.length() > 0) {
            SparkFileHelper.copyFileToUri(activity, file, uri)
        } else if (cause != EndCause.CANCELED) {
            activity.dismissLoadingDialog()
            showToast(R.string.common_tip_load_failed)
            // Here this.file is the constructor's file, not the listener's file parameter, which
            // shadows it.
            this.file.delete()
        }
    }
}
