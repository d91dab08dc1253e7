package com.dorridor.npc.util

/** Keeps a chat from being opened twice by a double tap: one opening per 800 ms. */
class ChatOpenChecker private constructor() {

    private var lastOpen = 0L

    @Synchronized
    fun canOpen(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastOpen < 800L) return false
        lastOpen = now
        return true
    }

    companion object {
        @get:JvmName("instanceValue")
        private val instance by lazy { ChatOpenChecker() }
        fun getInstance(): ChatOpenChecker = instance
    }
}
