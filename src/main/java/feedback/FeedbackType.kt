package feedback

/** The user's feedback on an AI reply, by its code (0: none given). */
enum class FeedbackType(val typeCode: Int) {
    NONE(0),
    LIKE(1),
    DISLIKE(2)
}
