package com.dorridor.npc.websocket

/**
 * The action of an IM frame (IMessageProto.SocketOutProto.action): the kind of room a message goes to.
 */
enum class ChatAction(val action: String) {
    TALK("talk"),
    BROADCAST("broadcast"),
    NPC("npc"),
    LOGIN("login"),
    PING("ping"),
    TYPING("typing"),
    CMD("cmd");
}
