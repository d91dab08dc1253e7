package thinkchain

/** Kinds of step in an AI answer's chain of thought ("type" of a step). */
enum class ThinkChainType(val type: String) {
    MESSAGE("message"),
    FILE_PARSING_STARTED("file_parsing_started"),
    TOOL_CALL("tool_call");
}
