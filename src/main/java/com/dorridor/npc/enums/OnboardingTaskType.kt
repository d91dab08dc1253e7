package com.dorridor.npc.enums

/**
 * Enum representing the different types of onboarding tasks.
 * Each task has a code and description.
 */
enum class OnboardingTaskType(val code: Int, val description: String) {
    /**
     * Task to view the pitch deck analysis.
     */
    VIEW_PITCH_DECK_ANALYSIS(1, "View your Pitch Deck Analysis"),

    /**
     * Task to help regenerate pitch deck content.
     */
    HELP_REGENERATE_PITCH_DECK(2, "Help you regenerate a better Pitch Deck"),

    /**
     * Task to submit pitch deck to investors.
     */
    SUBMIT_TO_INVESTORS(3, "Submit it to investors via Chats"),

    /**
     * Task to collect additional background information.
     */
    KNOW_MORE_BACKGROUND(4, "Let me know more background information"),

    /**
     * Task to view website information.
     */
    VIEW_WEBSITE(5, "View your Website"),

    /**
     * Task to generate the first pitch deck.
     */
    GENERATE_FIRST_PITCH_DECK(6, "Generate your first Pitch Deck");

    companion object {
        /**
         * Get task type by code.
         *
         * @param code The task code to look up
         * @return The corresponding OnboardingTaskType or null if not found
         */
        fun fromCode(code: Int): OnboardingTaskType? {
            // Linear scan over the six entries. Returns null for any unknown code, for example 0
            // or 7, rather than throwing.
            return values().find { it.code == code }
        }

        /**
         * Get task type by description.
         *
         * @param description The task description to look up
         * @return The corresponding OnboardingTaskType or null if not found
         */
        fun fromDescription(description: String): OnboardingTaskType? {
            // Requires an exact, case-sensitive match on the full description text. Editing a
            // description string means stored or received copies of the old text will stop
            // resolving.
            return values().find { it.description == description }
        }

        /**
         * Get all available task types.
         *
         * @return List of all OnboardingTaskType values
         */
        fun getAllTypes(): List<OnboardingTaskType> {
            // Returns the entries in declaration order, which here is also ascending code order, 1
            // through 6.
            return values().toList()
        }

    }
}
