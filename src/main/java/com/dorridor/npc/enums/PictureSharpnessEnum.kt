/*
 * Pairs each image clarity level with a suffix string, read through the suffix property or
 * suffixOf from Java; COMPRESS carries "_hd".
 */
package com.dorridor.npc.enums

// 图片清晰度枚举
enum class PictureSharpnessEnum(val suffix: String, desc: String) {
    /*
     * 1 压缩图
     * 2 缩略图
     * 后台添加 hd 清晰图
     */
    COMPRESS("_hd", "高清图片"),
    THUMB("_thumb", "缩略图"),
    ORIGINAL("", "原图");

    @JvmName("suffixOf")
    fun getSuffix(): String {
        return suffix
    }
}
