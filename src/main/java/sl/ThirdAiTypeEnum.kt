package sl

import auth.MemoryAuthType

/** The third-party AI assistants that can be connected, with their names. */
enum class ThirdAiTypeEnum(val nameResId: Int) {
    DEEPSEEK(MemoryAuthType.DEEPSEEK.nameResId),
    CHATGPT(MemoryAuthType.CHATGPT.nameResId)
}
