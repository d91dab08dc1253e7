package com.dorridor.npc.enums

import java.util.Locale

/**
 * App languages: id is the saved language id, shortCode the locale's language, translationCode the
 * code sent for translation and pictureLanguage the language of the picture assets.
 */
enum class LanguageEnum(val id: String, val locale: Locale, val shortCode: String, val translationCode: String, val pictureLanguage: String) {
    EN_US("en_US", Locale.US, "en", "en", "en"),
    EN_GB("en_GB", Locale.UK, "en", "en-GB", "en"),
    ZH_CN("zh_CN", Locale.SIMPLIFIED_CHINESE, "zh", "zh-CN", "zh"),
    ZH_TW("zh_TW", Locale.TRADITIONAL_CHINESE, "zh", "zh-TW", "zh"),
    JA_JP("ja_JP", Locale.JAPAN, "ja", "ja", "en");

    companion object {
        val data: List<LanguageEnum> = entries.toList()
    }
}
