package com.dorridor.npc.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * With the app lock on, turning the screen off locks the chats (ChatLockUtil) until the security
 * key is entered again.
 */
object ScreenListener {

    private var appContext: Context? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_SCREEN_OFF) ChatLockUtil.setLocked(true)
        }
    }

    fun register(context: Context) {
        if (appContext != null) return
        appContext = context.applicationContext
        appContext?.registerReceiver(receiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
    }

    fun unregister() {
        try {
            appContext?.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
        appContext = null
    }

    /** The lock was turned on: start watching the screen. */
    fun openAppLockView(context: Context) = register(context)

    /** The lock was turned off. */
    fun closeLock() {
        unregister()
        ChatLockUtil.setLocked(false)
    }
}
