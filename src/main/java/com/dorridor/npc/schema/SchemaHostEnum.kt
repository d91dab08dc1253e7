package com.dorridor.npc.schema

/**
 * Hosts of the app's own links (scheme [SchemeValidator.SCHEME]), e.g. npc://chat?id=…&type=….
 */
enum class SchemaHostEnum(val host: String) {
    /** The chat list itself. */
    CHAT_LIST("chatlist"),

    /** A chat: query id (session id) and type (task type code). */
    CHAT("chat"),

    /** Join a team: query code (the invite code). */
    JOIN("join"),

    /** A web page: query url. */
    LINK("link");

    companion object {
        fun getByHost(host: String?): SchemaHostEnum? = values().firstOrNull { it.host.equals(host, true) }
    }
}
