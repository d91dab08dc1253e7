/*
 * Holds extra message status codes; only the resource-download failure (1) exists.
 */
package com.dorridor.npc.enums

enum class MessageExtStatusEnum(val code: Int, val description: String) {

    DOWNLOAD_FAILED(1, "消息资源下载失败")

}
