/*
 * Groups a link, file type and file name for one output result, each of which may be null.
 */
package com.dorridor.npc.api.bean.model.memory

data class OutputDemoResultSummary(
    val outputDemoResultLink: String?,
    val outputDemoResultFileType: String?,
    val outputDemoResultFileName: String?,
)
