package thirdauth

import auth.MemoryAuthType

/** The third-party apps offered for connection during onboarding, with their logo and name. */
enum class ThirdAuth(val authTypeEnum: MemoryAuthType?) {
    GMAIL(MemoryAuthType.GMAIL),
    OUTLOOK(MemoryAuthType.OUTLOOK),
    NOTION(MemoryAuthType.NOTION),
    GOOGLE_DRIVE(MemoryAuthType.GOOGLE_DRIVE),
    SLACK(MemoryAuthType.SLACK),
    WHATSAPP(MemoryAuthType.WHATSAPP),
    DROPBOX(MemoryAuthType.DROPBOX),
    GOOGLE_DOCS(MemoryAuthType.GOOGLE_DOCS),
    TELEGRAM(MemoryAuthType.TELEGRAM),
    GOOGLE_SHEETS(MemoryAuthType.GOOGLE_SHEETS),
    GOOGLE_SLIDES(MemoryAuthType.GOOGLE_SLIDES),
    GOOGLE_CALENDAR(MemoryAuthType.GOOGLE_CALENDAR),
    OUTLOOK_CALENDAR(MemoryAuthType.OUTLOOK_CALENDAR),
    DEVICE_CALENDAR(MemoryAuthType.CALENDAR_SYSTEM),
    CHATGPT(MemoryAuthType.CHATGPT),
    DEEPSEEK(MemoryAuthType.DEEPSEEK);

    val imgResId: Int get() = authTypeEnum?.iconResId ?: 0
    val nameResId: Int get() = authTypeEnum?.nameResId ?: 0
}
