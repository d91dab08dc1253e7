package com.dorridor.npc.enums

import com.dorridor.npc.R
import com.luck.picture.lib.language.LanguageConfig
import java.util.Locale

/**
 * App languages: id is the saved language id, shortCode the locale's language, translationCode the
 * code sent for translation, pictureLanguage the picture
 * selector's language and languageNameResId the language's shown name.
 */
enum class LanguageEnum(val id: String, val locale: Locale, val shortCode: String, val translationCode: String, val pictureLanguage: Int, val languageNameResId: Int) {
    EN_US("en_US", Locale.US, "en", "en", LanguageConfig.ENGLISH, R.string.bot_language_en),
    EN_GB("en_GB", Locale.UK, "en", "en-GB", LanguageConfig.ENGLISH, R.string.bot_language_en),
    ZH_CN("zh_CN", Locale.SIMPLIFIED_CHINESE, "zh", "zh-CN", LanguageConfig.CHINESE, R.string.bot_language_cn),
    ZH_TW("zh_TW", Locale.TRADITIONAL_CHINESE, "zh", "zh-TW", LanguageConfig.TRADITIONAL_CHINESE, R.string.bot_language_cn),
    JA_JP("ja_JP", Locale.JAPAN, "ja", "ja", LanguageConfig.JAPAN, R.string.bot_language_ja);

    companion object {
        val data: List<LanguageEnum> = entries.toList()
    }
}
