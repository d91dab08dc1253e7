package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.FileInfo

/**
 * 媒体文件容器
 *
 * @param content 媒体文件内容列表
 * @param hasMore 是否有更多内容
 */
data class MediaFiles(
    val content: MutableList<FileInfo>,
    val hasMore: Int
)
