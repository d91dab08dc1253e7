/*
 * Resolves the app's language id from the saved preference, then from the system language, and
 * finally from EN_US. It turns that id into a locale, a display name, a picture-selector constant,
 * a short code or a translation code by looking it up in LanguageEnum.data. getLanguageId is the
 * hub: nearly every other method calls it and re-reads the preference, so a newly saved language
 * takes effect on the next call. applyLanguage turns the resolved id into a Locale, makes it the
 * JVM default and returns a context configured with it. If any step throws, it returns the
 * original context.
 */
package app.language

import android.content.Context
import android.content.res.Resources
import android.os.LocaleList
import android.text.TextUtils
import com.dorridor.npc.App
import com.dorridor.npc.R
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.enums.LanguageEnum
import java.util.Locale

class LanguageUtils {
    companion object {
        /**
         * Returns the first available platform locale whose country and language both equal the
         * input's. If the input has no country, nothing matches, or anything throws, the input
         * itself is returned, so en_US maps to the platform's en_US instance while a bare "en"
         * comes back unchanged.
         */
        fun matchLocale(locale: Locale): Locale {
            try {
                val language = locale.language
                val country = locale.country

                for (availableLocale in Locale.getAvailableLocales()) {
                    if (!TextUtils.isEmpty(availableLocale.country) && !TextUtils.isEmpty(country) && country == availableLocale.country && language == availableLocale.language) {
                        return availableLocale
                    }
                }
            } catch (ignore: Throwable) {
            }
            return locale
        }

        /** Whether the app's current language is written right to left. */
        fun isRtl(): Boolean =
            TextUtils.getLayoutDirectionFromLocale(App.getAppContext().resources.configuration.locales[0]) == android.view.View.LAYOUT_DIRECTION_RTL

        // 获取系统的locale
        fun getSystemLocale(): Locale {
            val locales = Resources.getSystem().configuration.locales
            // Resources.getSystem() reads the device configuration, not the app's, so a locale
            // applied through createLocaleContext does not change this result.
            return if (locales.isEmpty) Locale.getDefault() else locales[0]
        }

        fun getLocaleById(languageId: String): Locale {
            val le = LanguageEnum.data.firstOrNull { it.id == languageId }
            // An id missing from LanguageEnum.data falls back to EN_US's locale instead of
            // failing.
            val localeByLanguageId = le?.locale ?: LanguageEnum.EN_US.locale
            return matchLocale(localeByLanguageId)
        }

        fun getLanguageId(context: Context): String {
            val languageId = getSavedLanguage(context)
            Logger.log("LanguageUtils", "本地保存的语言:$languageId")
            // The empty string is the default getSavedLanguage passes, so it stands for "nothing
            // saved yet".
            if (TextUtils.isEmpty(languageId)) {
                val locale = getSystemLocale()
                val language = locale.language
                Logger.log("LanguageUtils", "getLanguageLocale $locale $language")
                // No saved language: pick the first supported one matching the system language
                return LanguageEnum.data.firstOrNull {
                    // Only the language part is compared, never the country, so the first entry in
                    // LanguageEnum.data order with that shortCode wins. With no match the EN_US id
                    // is returned.
                    locale.language == it.shortCode
                }?.id ?: LanguageEnum.EN_US.id
            } else {
                // A saved id is returned as stored without checking that LanguageEnum.data
                // contains it. The lookups below each give their own fallback for an unknown id.
                return languageId
            }
        }

        fun getSavedLanguage(context: Context): String {
            return SharedPreferUtil.getString(context, "app_language", "")
        }

        fun getLanguageName(context: Context): String {
            val id = getLanguageId(context)
            // An unknown id falls back to the bot_language_en string.
            return LanguageEnum.data.firstOrNull { id == it.id }
                ?.let {
                    context.getString(it.languageNameResId)
                } ?: context.getString(R.string.bot_language_en)
        }


        fun getPictureResId(context: Context): Int {
            val languageId = getLanguageId(context)
            // An unknown id falls back to EN_US's picture constant.
            return LanguageEnum.data.firstOrNull { languageId == it.id }
                ?.pictureLanguage ?: LanguageEnum.EN_US.pictureLanguage
        }

        fun getShortCode(context: Context): String {
            val languageId = getLanguageId(context)
            // Unlike getPictureResId, a miss here falls back to the system language code rather
            // than to EN_US.
            return LanguageEnum.data.firstOrNull { languageId == it.id }
                ?.shortCode ?: getSystemLocale().language
        }

        fun getTranslationCode(context: Context): String {
            val languageId = getLanguageId(context)
            // Same fallback rule as getShortCode: the system language code is used when the id is
            // unknown.
            return LanguageEnum.data.firstOrNull { languageId == it.id }
                ?.translationCode ?: getSystemLocale().language
        }

        // The app's language as the server is told it (the chosen one, else the system's).
        fun getAppLanguage(context: Context): String = getLanguageId(context)

        // The picture selector's language constant for the app's language.
        fun getLanguage(context: Context): Int = getPictureResId(context)

        // The translation target used until the user picks one.
        fun getDefaultLanguageCode(context: Context): String = getTranslationCode(context)

        /** Whether the app runs in its default language, EN_US. */
        fun isDefaultLanguage(): Boolean = getLanguageId(App.getContext()) == LanguageEnum.EN_US.id

        /**
         * Only the ZH_CN id counts, so any other Chinese entry in LanguageEnum returns false.
         */
        fun isChinese(): Boolean {
            return getLanguageId(App.getContext()) == LanguageEnum.ZH_CN.id
        }

        /** Whether names are shown and entered family name first (Chinese). */
        fun isLastNameFirst(): Boolean = isChinese()

        // System sessions take their names and pinyin from their enums in the Chinese UI.
        fun isLocalNameEnabled(): Boolean = isChinese()

        /**
         * Changes the passed context's own resources in place through updateConfiguration and also
         * returns a new context built from the same configuration. Both therefore carry the locale
         * and its layout direction.
         */
        fun createLocaleContext(context: Context, locale: Locale): Context {
            val resources = context.resources
            val configuration = resources.configuration
            configuration.setLayoutDirection(locale)
            configuration.setLocales(LocaleList(locale))
            resources.updateConfiguration(configuration, resources.displayMetrics)

            return context.createConfigurationContext(configuration)
        }


        /**
         * 更新content对象为新的语言配置，并返回新对象
         *
         * @param context      原context
         * @param languageFlag 多语言标记
         * @return 新的Context对象
         */
        fun applyLanguage(context: Context, languageFlag: String?): Context {
            return try {
                Logger.log("XMZ", "updateLanguageContext country:" + Locale.getDefault().country)
                val locale = getLocaleById(getLanguageId(context))
                // From here on Locale.getDefault() anywhere in the process, including the log in
                // finally, reports the chosen locale.
                Locale.setDefault(locale)
                createLocaleContext(context, locale)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
                // The untouched context is returned on failure, although Locale.setDefault may
                // already have run.
                context
            } finally {
                Logger.log(
                    "XMZ",
                    "updateLanguageContext finally country:" + Locale.getDefault().country
                )
            }
        }
    }
}
