package com.dorridor.npc.util

/** Where media saved from chats goes: the public Pictures folder. */
object AppDirs {
    val mediaSaveDir: String get() = AppConfig.picturesDirPath
}
