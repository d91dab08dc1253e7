package com.dorridor.npc

/** Build constants (this build is a release build). */
object BuildConfig {
    const val APPLICATION_ID = "com.dorridor.npc"
    const val isDebug = false
}
