package im

/** States of an AI answer as its row shows them. */
enum class MessageStatus(val typeName: String) {
    GENERATING("generating"),
    SUCCESS("success"),
    CANCELLED("cancelled"),
    ERROR("error");
}
