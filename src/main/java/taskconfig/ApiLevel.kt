package taskconfig

/** Priority of a queued API task: the lowest levelCode runs first. */
enum class ApiLevel(val levelCode: Int, val desc: String) {
    URGENT(0, "urgent"),
    HIGH(1, "high"),
    MEDIUM(2, "medium"),
    LOW(3, "low");

    companion object {
        /** The level steps lower (positive) or higher (negative), within the range. */
        fun offset(level: ApiLevel, steps: Int): ApiLevel =
            entries[(level.ordinal + steps).coerceIn(0, entries.size - 1)]
    }
}
