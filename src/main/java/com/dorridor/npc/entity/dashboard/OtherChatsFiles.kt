package com.dorridor.npc.entity.dashboard

/**
 * 其他对话文件数据结构
 * 包含：文档文件、媒体文件、链接文件
 */
data class OtherChatsFiles(
    val documentFiles: DocumentFiles,
    val mediaFiles: MediaFiles,
    val linkFiles: LinkFiles
)
