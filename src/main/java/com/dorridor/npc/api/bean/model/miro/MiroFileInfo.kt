package com.dorridor.npc.api.bean.model.miro

/**
 * 文件信息（包含 TOC、图片描述和索引状态）
 */
data class MiroFileInfo(
    var file_id: String? = null,
    var filename: String? = null,
    var file_type: String? = null,
    var file_size: Long = 0,
    // 状态
    var status: String? = null,
    // 目录结构
    var toc: String? = null,
    // 图片描述
    var image_description: String? = null,
    // 是否可被索引
    var is_indexable: Boolean? = null,
    // 本地存储路径
    var localPath: String? = null
)
