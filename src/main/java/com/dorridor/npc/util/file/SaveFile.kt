/*
 * Copies a local file into a content Uri chosen by the caller, then updates the UI. The byte copy
 * runs on the IO dispatcher. When the resolver returns no output stream, nothing is written, but
 * the Main block still runs. That block dismisses the loading dialog, shows a toast with
 * SparkFileHelper.documentsDir, and then calls SparkFileHelper.cancelAllTasks.
 */
package com.dorridor.npc.util.file

import android.net.Uri
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.showToast
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveFile (
    private val activity: BaseActivity,
    private val uri: Uri,
    private val file: File
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            activity.contentResolver
                    .openOutputStream(uri)
                    ?.use { out ->
                        FileInputStream(file).use { it.copyTo(out) }
                    }
        }

        withContext(Dispatchers.Main) {
            activity.dismissLoadingDialog()
            val documentsDir = SparkFileHelper.documentsDir
            showToast(
                    activity.getString(R.string.common_saved, documentsDir?.absolutePath),
                    null)

            SparkFileHelper.cancelAllTasks()
        }
    }
}
