package com.dorridor.npc.util

/** The audio message player: one class, AppSettingsHolder, under the name some callers use. */
typealias AudioPlayManager = AppSettingsHolder
