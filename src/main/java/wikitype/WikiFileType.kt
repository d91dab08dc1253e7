package wikitype

/** The kind of a wiki file, by its fileType code. */
enum class WikiFileType(val type: Int) {
    Doc(1),
    Pdf(2),
    Image(3),
    Video(4)
}
