package auth

import com.dorridor.npc.R

/**
 * Apps and sources that can be connected as memory (mail, chat apps, calendars, drives, notes,
 * AI): authType is the server's code of the source (not confirmed against the server; these are
 * this build's), appName its channel name in the auth calls, nameResId, titleResId, hintResId and iconResId its label, title, connect hint and icon,
 * isServerType whether the server keeps the connection, showSort its place in lists.
 * The declaration order is the one MemoryConnectActivity's `when (ordinal)` branches name (3, 4 mail; 6, 7, 12 chat apps;
 * 1, 9, 10, 11, 25 calendars; 15, 16 AI; 17 Tita; 18-21 the Drive family; 22 Dropbox): keep it.
 */
enum class MemoryAuthType(
    val authType: Int,
    val appName: String,
    val nameResId: Int,
    val iconResId: Int,
    val isServerType: Boolean = true,
    val showSort: Int = authType,
    val titleResId: Int = nameResId,
    val hintResId: Int = nameResId
) {
    CONTACTS_SYSTEM(13, "system_contacts", R.string.memory_auth_contacts_system, R.drawable.icon_apps_add_contacts, false),
    CALENDAR_SYSTEM(11, "system_calendar", R.string.memory_auth_calendar_system, R.drawable.icon_apps_device_calendar, false),
    SYSTEM_CALENDAR(12, "device_calendar", R.string.memory_auth_calendar_system, R.drawable.icon_apps_device_calendar, false),
    GMAIL(1, "gmail", R.string.memory_auth_gmail, R.drawable.icon_apps_gmail),
    OUTLOOK(2, "outlook", R.string.memory_auth_outlook, R.drawable.icon_apps_outlook),
    MESSENGER(6, "messenger", R.string.memory_auth_messenger, R.drawable.icon_apps_messenger),
    SLACK(5, "slack", R.string.memory_auth_slack, R.drawable.icon_apps_slack),
    WHATSAPP(3, "whatsapp", R.string.memory_auth_whatsapp, R.drawable.icon_apps_whatsapp),
    CONTACTS(14, "contacts", R.string.memory_auth_contacts_system, R.drawable.icon_apps_add_contacts, false),
    CALENDLY(10, "calendly", R.string.memory_auth_calendly, R.drawable.icon_apps_calendly),
    OUTLOOK_CALENDAR(8, "outlook_calendar", R.string.memory_auth_outlook_calendar, R.drawable.icon_apps_outlook_calendar),
    GOOGLE_CALENDAR(7, "google_calendar", R.string.memory_auth_google_calendar, R.drawable.icon_apps_google_calendar),
    TELEGRAM(4, "telegram", R.string.memory_auth_telegram, R.drawable.icon_apps_telegram),
    NOTION(20, "notion", R.string.memory_auth_notion, R.drawable.icon_apps_notion),
    EVERNOTE(21, "evernote", R.string.memory_auth_evernote, R.drawable.icon_apps_evernote),
    DEEPSEEK(26, "deepseek", R.string.memory_auth_deepseek, R.drawable.icon_apps_deepseek),
    CHATGPT(27, "chatgpt", R.string.memory_auth_chatgpt, R.drawable.icon_apps_chatgpt),
    TITA(23, "tita", R.string.memory_auth_tita, R.drawable.icon_apps_tita),
    GOOGLE_DRIVE(15, "google_drive", R.string.memory_auth_google_drive, R.drawable.icon_apps_google_drive),
    GOOGLE_DOCS(16, "google_docs", R.string.memory_auth_google_docs, R.drawable.icon_apps_google_docs),
    GOOGLE_SHEETS(17, "google_sheets", R.string.memory_auth_google_sheets, R.drawable.icon_apps_google_sheets),
    GOOGLE_SLIDES(18, "google_slides", R.string.memory_auth_google_slides, R.drawable.icon_apps_google_slides),
    DROPBOX(19, "dropbox", R.string.memory_auth_dropbox, R.drawable.icon_apps_dropbox),
    CONFLUENCE(22, "confluence", R.string.memory_auth_confluence, R.drawable.icon_apps_confluence),
    WEB_DIGEST(24, "web_digest", R.string.memory_auth_web_digest, R.drawable.icon_apps_web_digest, false),
    ZOOM_CALENDAR(9, "zoom", R.string.memory_auth_zoom_calendar, R.drawable.icon_apps_zoom),
    MEMORING(25, "memoring", R.string.memory_auth_memoring, R.drawable.icon_apps_memoring);

    /** The Google Drive family, connected under the Drive app. */
    val isGoogleDrive: Boolean
        get() = this == GOOGLE_DRIVE || this == GOOGLE_DOCS || this == GOOGLE_SHEETS || this == GOOGLE_SLIDES

    /** Sources with an issue chat behind the screen's question button. */
    val isShowIssue: Boolean
        get() = this == DEEPSEEK || this == CHATGPT

    /** The connection issue tips shown for the source. */
    val issueTipsResId: Int
        get() = R.string.memory_email_connection_tips

    companion object {
        fun fromAuthType(authType: Int?): MemoryAuthType? = entries.firstOrNull { it.authType == authType }

        fun fromType(type: Int?): MemoryAuthType? = fromAuthType(type)

        /** The source of a connected account, by its account type (a code or an app name). */
        fun fromAccountType(accountType: Any?): MemoryAuthType? =
            entries.firstOrNull { it.authType.toString() == accountType.toString() || it.appName.equals(accountType?.toString(), true) }
    }
}
