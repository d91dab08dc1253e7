package com.dorridor.npc.util

/** Notifications: one object, PushNotifier, under the name some callers use. */
typealias NotifyUtil = PushNotifier
