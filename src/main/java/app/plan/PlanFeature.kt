/*
 * Immutable value pairing an integer icon with its description text.
 */
package app.plan

data class PlanFeature(
    val icon: Int,
    val description: String
)
