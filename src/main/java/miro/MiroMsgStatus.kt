package miro

/** States of the AI chat's current answer (the chat page's status). */
enum class MiroMsgStatus(val typeName: String) {
    GENERATING("generating"),
    SUCCESS("success"),
    CANCELLED("cancelled"),
    ERROR("error");
}
