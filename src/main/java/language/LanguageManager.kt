package language

import java.util.Locale

/** The app's language as the device's locale gives it. */
object LanguageManager {
    fun isChinese(): Boolean = Locale.getDefault().language.equals("zh", ignoreCase = true)
}
