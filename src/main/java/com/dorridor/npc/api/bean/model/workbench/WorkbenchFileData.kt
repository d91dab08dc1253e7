/*
 * Pairs a type name with its files, both empty by default.
 */
package com.dorridor.npc.api.bean.model.workbench

import com.dorridor.npc.entity.FileInfo

data class WorkbenchFileData(
    var typeName: String = "", var fileList: MutableList<FileInfo> = mutableListOf()
)
