/*
 * Saves an attachment picked through an intent into local storage and reports the outcome to the
 * flow's collector. The image saver first writes the uri's content to a generated path. A second
 * path is then built with the saved file's name and suffix, and the file is copied there. Files
 * over 1 GiB or with zero length are rejected with a toast and nothing is emitted; otherwise the
 * collector receives the copy result together with the destination file.
 */
package com.dorridor.npc.ui.sparks.detail

import android.content.Intent
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.R
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.generateLocalFilePath
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.showToast
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import app.language.LanguageUtils

suspend fun FlowCollector<Pair<Boolean, File>>.saveAttachment(
    activity: SparkDetailActivity2,
    data: Intent,
    messageTypeEnum: MessageTypeEnum,
    localId: String,
) {
    val imageUri = data.data
    if (imageUri != null) {
        // A null from the image saver ends the function silently, so the collector receives
        // nothing.
        val path =
            ImageSaver.saveImage(activity, imageUri, generateLocalFilePath(msgType = messageTypeEnum.typeCode, localId = localId, sessionId = System.currentTimeMillis().toString()))
                ?: return
        val orgFile = File(path)
        val suffer = getSuffix(path)
        val destPath = generateLocalFilePath(
            msgType = messageTypeEnum.typeCode,localId = localId,
            suffix = suffer,
            sessionId = System.currentTimeMillis().toString(),
            fileName = orgFile.name
        )
        val destFile = File(destPath)
        val length = orgFile.length()
        // 1024 * 1024 * 1024 is 1073741824 bytes, matching the "1G" shown in the toast; a file of
        // exactly that size is still accepted.
        if (length > 1024 * 1024 * 1024) {
            // The staged file's whole directory is removed only when it is the same directory the
            // destination would use.
            if (orgFile.parent == destFile.parent) {
                RxFileTool.deleteDir(orgFile.parent)
            }
            activity.runOnUiThread { showMaxFileError(activity) }
            return
        }

        // File.length() also returns 0 for a file that does not exist, so a missing file ends up
        // here as well.
        if (length <= 0) {
            showToast(
                activity.getString(
                    R.string.toast_empty_file, if (LanguageUtils.isDefaultLanguage()) "" else destFile.name
                )
            )
            if (orgFile.parent == destFile.parent) {
                RxFileTool.deleteDir(orgFile.parent)
            }
            return
        }

        // If both generated paths are equal, the file is already in place and is reported as
        // successful without copying.
        if (path == destPath) {
            emit(Pair(true, destFile))
            return
        }

        val success = RxFileTool.copy(path, destPath)

        // The result is emitted even when the copy fails, so the collector sees false and skips
        // forwarding.
        emit(Pair(success, destFile))

        // The staged original is removed only after a successful copy and only when it shares the
        // destination's directory.
        if (success && orgFile.parent == destFile.parent) {
            RxFileTool.deleteFile(orgFile)
        }
    }
}

fun showMaxFileError(activity: SparkDetailActivity2) {
    activity.dismissLoadingDialog()
    showToast(activity.getString(R.string.insert_memo_max_file, "1G"))
}
