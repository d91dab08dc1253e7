package com.dorridor.npc.api.bean.req

import com.dorridor.npc.api.bean.model.spark.PadVo
import com.dorridor.npc.enums.MemoTypeEnum
import java.io.Serializable

/**
 * 笔记详情
 * */
data class NoteDetailResp(
    var id: String? = null,
    var deleteFlag: Int? = null,
    var title: String? = null,
    var version: Int = MemoTypeEnum.MEMO_V2.typeCode,
    var noteBookId: String? = null,
    var noteBookName: String? = null,
    var updateTime: Long? = null,
    var createBy: String? = null,
    var creatorName: String? = null,
    var body: String? = null,
    var language: String? = null,
    var sharedByMessage: SharedByMsg? = null,
    var padVo: PadVo? = null,

    ): Serializable {
}
