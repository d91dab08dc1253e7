package com.dorridor.npc.external_forward

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.ui.activity.LaunchActivity
import com.dorridor.npc.util.AccountManager

/**
 * Target of the system share sheet (ACTION_SEND / ACTION_SEND_MULTIPLE): keeps the shared text and
 * streams as the pending content, then opens the chat picker (or the start screen when nobody is
 * signed in). While content is pending, the app lock screen opens only for the picker.
 */
class SendInActivity : BaseActivity() {

    companion object {
        private var pendingContent: String? = null
        private var pendingTitle: String? = null
        private var pendingUris: List<Uri> = emptyList()

        @JvmStatic
        fun getPendingContent(): String? = pendingContent

        fun getPendingTitle(): String? = pendingTitle

        fun getPendingUris(): List<Uri> = pendingUris

        fun clearPending() {
            pendingContent = null
            pendingTitle = null
            pendingUris = emptyList()
        }
    }

    override fun afterCreate() {
        val uris = readStreams(intent)
        val text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()
        pendingTitle = intent.getStringExtra(Intent.EXTRA_SUBJECT)
        pendingUris = uris
        // A share of files alone still counts as pending content: their names stand for the text.
        pendingContent = if (!text.isNullOrEmpty()) text else uris.joinToString("\n") { it.lastPathSegment.orEmpty() }
        if (AccountManager.getInstance().isLogin()) {
            startActivity(Intent(this, SendInSelectChatsActivity::class.java))
        } else {
            clearPending()
            startActivity(Intent(this, LaunchActivity::class.java))
        }
        finish()
    }

    @Suppress("DEPRECATION")
    private fun readStreams(intent: Intent): List<Uri> = when (intent.action) {
        Intent.ACTION_SEND -> listOfNotNull(
            if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            else intent.getParcelableExtra(Intent.EXTRA_STREAM)
        )
        Intent.ACTION_SEND_MULTIPLE -> (
            if (Build.VERSION.SDK_INT >= 33) intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
            else intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
        ).orEmpty()
        else -> emptyList()
    }
}
