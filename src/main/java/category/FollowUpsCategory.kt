package category

/** Whose follow-up it is, by its category code. */
enum class FollowUpsCategory(val typeCode: Int) {
    ASSIGNED_TO_ME(1),
    ASSIGNED_BY_ME(2)
}
