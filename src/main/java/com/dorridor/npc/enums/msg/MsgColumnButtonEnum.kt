/*
 * Lists the prompt buttons shown under messages, each with its label text.
 */
package com.dorridor.npc.enums.msg

/**
 * 消息提示按钮
 *
 * @param typeName typeName
 * @param desc     desc
 */
enum class MsgColumnButtonEnum(val typeName: String, val desc: String) {
    SET_A_GOAL("Set a Goal", "Set a Goal"),
    ADD_MORE_INFO("Add a Task", "Add a Task"),
    ADJUST_NOW("Adjust now", "Adjust now"),
    INVITE_MEMBER("Invite member", "Invite member"),
    LINK_CHAT_APP("Link chat app", "Link chat app"),
    CONNECT_EMAIL("Connect email", "Connect email"),

    CONNECT_COMMUNICATION_APP("Connect communication app", "Connect communication app"),
    SMART_REPLY("Smart reply", "Smart reply"),
    ASK_QUESTION("Ask question", "Ask question"),
    /**
     * EMAIL_QUESTION and APP_QUESTION reuse the desc "Ask question", so typeName is the only field
     * that tells the three question buttons apart.
     */
    EMAIL_QUESTION("email question", "Ask question"),
    APP_QUESTION("app question", "Ask question"),

    APP_LINK_SLACK("Slack", "Slack"),
    APP_LINK_WHATSAPP("Whatsapp", "Whatsapp"),
    APP_LINK_TELEGRAM("Telegram", "Telegram"),
    APP_LINK_OUTLOOK("Outlook", "Outlook"),
    APP_LINK_GMAIL("Gmail", "Gmail");

    /**
     * As with other enums, the typeName property already makes a JVM getTypeName, so this function
     * needs its own JVM name to avoid a signature clash.
     */
    @JvmName("typeNameOf")
    fun getTypeName(): String = typeName


}
