package generation

/** The state of an AI generation (an output's topic result, a chat answer), by its status code. */
enum class GenerationStatus(val code: Int) {
    Generating(0),
    Finish(1),
    Failed(2),
    Failed_IrrelevantInput(3),
    Failed_UnsupportedVersion(4)
}
