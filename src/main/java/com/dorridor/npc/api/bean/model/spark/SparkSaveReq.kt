/*
 * Holds the fields of one save request for a spark entry: content, notebook and alert references,
 * timestamps, version and state codes, tags and labels, plus flags for tag handling. It has no
 * logic, and every property has a default, so an instance can be built with no arguments and
 * filled in afterwards.
 */
package com.dorridor.npc.api.bean.model.spark

import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.enums.MemoTypeEnum
import com.dorridor.npc.enums.SparkStatusEnum

/**
 * Defaults: version starts at the MEMO_V2 type code, and progressState and sourceType both start
 * at the DRAFTS type code. List fields start as new empty lists instead of null. As a data class
 * with var properties, equals, hashCode and copy use every constructor field, so changing a field
 * changes its hash.
 */
data class SparkSaveReq(
    var id: String? = null,
    var title: String? = null,
    var noteBookId: String? = null,
    var body: String? = null,
    var text: String? = null,
    var ids: List<String>? = null,
    var manual: Boolean = false,
    var localId: String? = null,
    var alert: AlertBean? = null,
    var previewUrl: String? = null,
    var updateTime: Long? = null,
    var createTime: Long? = null,
    var businessVersion: Long? = null,
    var version: Int = MemoTypeEnum.MEMO_V2.typeCode,
    var modifyTime: Long? = null,
    var progressState: Int = SparkStatusEnum.DRAFTS.typeCode,
    var sourceType: Int = SparkStatusEnum.DRAFTS.typeCode,
    var tags: List<SparkTag> = mutableListOf(),

    var labelIds: MutableList<String> = mutableListOf(),
    var labels: List<DBMemoTag> = mutableListOf(),

    var removeTags: Boolean = false,
    var generateTags: Boolean = false,
    var torgId: String? = null,
    var tuserId: String? = null,
    var metaChange: Boolean? = null,
    var padVo: Map<String, Any>? = null,
    var userChange: Map<String, Any>? = null,
)
