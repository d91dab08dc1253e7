package com.dorridor.npc.entity.dashboard

import com.dorridor.npc.entity.FileInfo

/**
 * 其他对话更多文件信息
 *
 * @param content 文件内容列表
 * @param hasMore 是否有更多文件
 */
data class OtherChatsMoreFiles(
    val content: MutableList<FileInfo>,
    val hasMore: Int
)
