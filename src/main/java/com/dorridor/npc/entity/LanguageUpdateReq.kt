package com.dorridor.npc.entity

/** The app and translation language the user chose. */
data class LanguageUpdateReq(
    var language: String? = null,
    var translationLanguage: String? = null
)
