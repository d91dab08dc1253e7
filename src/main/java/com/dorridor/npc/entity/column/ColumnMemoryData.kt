/*
 * Mutable holder for one memory entry's fields, with no behaviour; most strings start empty rather
 * than null, numbers at zero and flags false, while the nested file record starts null.
 */
package com.dorridor.npc.entity.column

class ColumnMemoryData {
    var id: String? = ""
    var title: String? = ""
    var type: String? = ""
    var addById: String? = ""
    var domain: String? = ""
    var link: String? = ""
    var addType: Int = 0
    var updateTime: Long = 0
    var addByName: String? = ""
    var mailAddress: String? = ""
    var iconUrl: String? = ""
    var sourceId: String? = ""
    var source: Int = 0
    var starFlag: Int = 0
    var isShowInsight: Boolean = false
    var insight: String? = ""
    var columnId: String? = ""
    var memoId: String? = ""
    var file: ColumnMemoryFile? = null

    var hasUpdate = false//是否有更新

    var clientIsUploading = false //是否客户端正在处理上传中

    var sourceShowType: Int = 0

    var learningStatus = 0

    /**
     * Data class, so equality and copy cover its fields, unlike the outer plain class.
     */
    data class ColumnMemoryFile(
        var type: String? = null,
        var name: String? = null,
        var size: Long? = null,
        var url: String? = null,
        var thumbnailUrl: String? = null
    )
}
