package com.dorridor.npc.api.bean.model.vote

/**
 * 投票文件
 */
data class VoteFile(
    // 资源地址
    var source: String? = null,
    // 资源缩略图
    var thumbnail: String? = null,
    // 资源类型
    var type: String? = null,
    // 文件名
    var name: String? = null,
    // 宽
    var width: Int? = null,
    // 高
    var height: Int? = null,
    // 大小
    var size: Long? = null
)
