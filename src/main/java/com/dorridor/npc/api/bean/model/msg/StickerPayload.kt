/*
 * Describes one sticker by id, type, name, pixel dimensions, byte size and download links, with
 * numbers defaulting to zero and strings to null.
 */
package com.dorridor.npc.api.bean.model.msg

data class StickerPayload(
    var stickerId: String? = null, //贴纸id
    var size: Long = 0, //原始文件大小
    var width: Int = 0,
    var height: Int = 0,
    var type: String? = null, //贴纸类型
    var name: String? = null, //原始文件名
    var source: String? = null, //原始文件大图下载地址
    var thumbnail: String? = null,//原始文件缩略图下载地址
)
