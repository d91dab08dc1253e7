/*
 * Request for a version check; osVersion and language default to the device release and
 * LanguageUtils' app language, evaluated again for each new instance.
 */
package com.dorridor.npc.entity

import android.os.Build
import com.dorridor.npc.App
import app.language.LanguageUtils

class VersionReq(
    var deviceType: Int? = null,
    var version: String? = null,
    var buildCode: Int? = null,
    var channel: String = "Miro",
    var appId: String? = null,
    var osVersion: String? = Build.VERSION.RELEASE,
    var language: String? = LanguageUtils.getAppLanguage(App.instance)
)
