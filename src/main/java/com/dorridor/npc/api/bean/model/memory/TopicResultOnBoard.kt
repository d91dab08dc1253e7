/*
 * Holds an attachment's link, file type and file name, each possibly null.
 */
package com.dorridor.npc.api.bean.model.memory

import androidx.annotation.Keep

@Keep
data class TopicResultOnBoard(
    val attachmentLink: String?,
    val attachmentFileType: String?,
    val attachmentFileName: String?
)
