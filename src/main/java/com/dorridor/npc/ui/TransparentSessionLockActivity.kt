package com.dorridor.npc.ui

import android.content.Context
import android.content.Intent
import com.dorridor.npc.App
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.ui.activity.InputSecurityKeyActivity

/**
 * A transparent step in front of a locked chat: asks for the security key (or biometrics) and
 * opens the chat only when it is given, then closes.
 */
class TransparentSessionLockActivity : BaseActivity() {

    object Launcher {
        /** The chat to open once unlocked; held here while the key screen is up. */
        var chatInfoData: ChatInfoData? = null

        fun start(context: Context, chatInfoData: ChatInfoData) {
            this.chatInfoData = chatInfoData
            context.startActivity(Intent(context, TransparentSessionLockActivity::class.java).apply {
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    override fun afterCreate() {
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val chat = Launcher.chatInfoData
        Launcher.chatInfoData = null
        if (chat == null) {
            finish()
            return
        }
        InputSecurityKeyActivity.SecurityKeyLauncher.launch(this, isOpenLock = true) { success, _ ->
            if (success) {
                App.getCurrentContext().chatToInfo(chat, isCheckLock = false)
            }
        }
        finish()
    }
}
