/*
 * Names the module a stored file belongs to by a lowercase module string, read via module or
 * moduleOf. Most strings follow the constant name, except MEMORY_CHAT, whose string is
 * memory_result_ref.
 */
package com.dorridor.npc.enums

/**
 *
 * @decription 存储文件的归属模块（module）
 */
enum class SaveFileModuleEnum(val module: String, desc: String) {
    MIRO("miro", ""),
    MESSAGE("message", ""),
    USER("user", ""),
    STICKER("sticker", ""),
    FEEDBACK("feedback", ""),
    NOTE("note", ""),
    REMINDER("reminder", ""),
    CALENDAR("calendar", ""),
    CONTACT("contact", ""),
    WIKI("wiki", ""),
    SPLASH("splash", ""),   // 开屏广告
    MEMORY("memory", ""),
    MEMORY_CHAT("memory_result_ref", ""),   //回忆录  回忆结果
    VOTE("vote", "");

    @JvmName("moduleOf")
    fun getModule(): String {
        return module
    }

    ;
}
