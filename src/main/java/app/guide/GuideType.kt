package app.guide

/** The global guide dialogs, in the order they are offered one after another. */
enum class GuideType {
    ONBOARDING_BOTTOM,
    ONBOARDING_PAY,
    THIRD_PARTY_DISCONNECT,
    NOTIFICATION_PERMISSION
}
