package replytype

import com.dorridor.npc.R

/**
 * The app an account, mail or message source comes from ("thirdAppType", "mailType"); the codes
 * are those of MemoryAuthType (not confirmed against the server).
 */
enum class AccountSourceType(val typeCode: Int, val iconResId: Int, val nameResId: Int) {
    GMAIL(1, R.drawable.icon_apps_gmail, R.string.account_source_gmail),
    OUTLOOK(2, R.drawable.icon_apps_outlook, R.string.account_source_outlook),
    WHATSAPP(3, R.drawable.icon_apps_whatsapp, R.string.account_source_whatsapp),
    TELEGRAM(4, R.drawable.icon_apps_telegram, R.string.account_source_telegram),
    SLACK(5, R.drawable.icon_apps_slack, R.string.account_source_slack),
    SYSTEM_CALENDAR(12, R.drawable.icon_apps_device_calendar, R.string.account_source_system_calendar),
    GOOGLE_DRIVE(15, R.drawable.icon_apps_google_drive, R.string.account_source_google_drive),
    GOOGLE_DOCS(16, R.drawable.icon_apps_google_docs, R.string.account_source_google_docs),
    GOOGLE_SHEETS(17, R.drawable.icon_apps_google_sheets, R.string.account_source_google_sheets),
    GOOGLE_SLIDES(18, R.drawable.icon_apps_google_slides, R.string.account_source_google_slides),
    DROPBOX(19, R.drawable.icon_apps_dropbox, R.string.account_source_dropbox),
    NOTION(20, R.drawable.icon_apps_notion, R.string.account_source_notion),
    MEMORING(25, R.drawable.icon_apps_memoring, R.string.account_source_memoring);

    companion object {
        fun fromThirdAppType(typeCode: Int?): AccountSourceType? = entries.firstOrNull { it.typeCode == typeCode }

        fun getIconRes(typeCode: Int?): Int = fromThirdAppType(typeCode)?.iconResId ?: R.drawable.icon_chat_email

        fun isEmailType(typeCode: Int?): Boolean = typeCode == GMAIL.typeCode || typeCode == OUTLOOK.typeCode

        /** Sources whose accounts are phone numbers. */
        fun isPhoneNumberType(typeCode: Int?): Boolean = typeCode == WHATSAPP.typeCode || typeCode == TELEGRAM.typeCode
    }
}
