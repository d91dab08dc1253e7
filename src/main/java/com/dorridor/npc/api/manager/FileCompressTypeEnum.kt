/*
 * Keys for an upload's file map: original, compressed, or thumbnail variant.
 */
package com.dorridor.npc.api.manager

enum class FileCompressTypeEnum(val typeStr: String, desc: String) {
    ORIGIN("file", "原文件"),
    COMPRESS("compress", "压缩过的文件"),
    THUM("thum", "缩略图")
}
