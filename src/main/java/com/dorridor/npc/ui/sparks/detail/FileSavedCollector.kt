/*
 * Collects success/file pairs from a flow and forwards each successfully saved file to the detail
 * activity as an attachment message; failed results are dropped without any feedback.
 */
package com.dorridor.npc.ui.sparks.detail

import com.dorridor.npc.enums.MessageTypeEnum
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class FileSavedCollector<T>(
    private val activity: SparkDetailActivity2
): FlowCollector<Pair<Boolean, File>> {

    private fun handleFileResult(result: Pair<Boolean, File>) {
        val (success, destFile) = result

        if (success) {
            activity.forwardMediaFile(destFile, MessageTypeEnum.ATTACHMENT)
        }
    }
    override suspend fun emit(value: Pair<Boolean, File>) {
        handleFileResult(value)
    }

}
