package app.names

/** Where isValidQualifiedName is in a name: at its start, inside a segment, or just after a dot. */
enum class NameState { BEGINNING, MIDDLE, AFTER_DOT }
