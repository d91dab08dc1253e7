package com.dorridor.npc.util

/** Keyed timers: one class, TimerManager, under the name some callers use. */
typealias SharedPrefs = TimerManager
