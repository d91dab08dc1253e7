package template

/** The output templates with their own handling, by template code. */
enum class TemplateType(val code: Int) {
    Poster(1)
}
