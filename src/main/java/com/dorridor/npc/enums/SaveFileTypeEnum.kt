/*
 * Names stored file types by string. HEADIMAGE uses headImage and OUTPUT_FILE uses investor, so
 * the value cannot be derived from the constant name.
 */
package com.dorridor.npc.enums

/**
 *
 * @decription 存储文件type
 */
enum class SaveFileTypeEnum(val type: String, desc: String) {
    IMAGE("image", ""),
    VIDEO("video", ""),
    AUDIO("audio", ""),
    OTHER("other", ""),
    HEADIMAGE("headImage", ""),
    ATTACHMENT("attachment", ""),//附件归属
    OUTPUT_FILE("investor","");

    @JvmName("typeOf")
    fun getType(): String {
        return type
    }
}
