/*
 * Reads and clears the system clipboard through the App context, and turns an invite link, or the
 * clipboard's text when no link is given, into an uppercase invite code. parseInviteCode falls
 * back to readClipboardText for its input.
 */
package com.dorridor.npc.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.dorridor.npc.App
import java.util.Locale

/**
 * Utility object for clipboard operations.
 * Provides methods to read from and clear the system clipboard.
 */
object ClipboardHelper {
    /**
     * Ends with the primary clip replaced by an empty plain-text clip. Any exception from the
     * clipboard service is printed and swallowed.
     */
    fun clearClipboard() {
        val clipboard = App.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            val clip = clipboard.primaryClip
            if (clip != null) {
                clipboard.setPrimaryClip(clip)
            }
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Prefers a non-empty inviteCode query parameter, then a last path segment of exactly six
     * characters, uppercased in the root locale. For example, a path ending in ab12cd yields
     * AB12CD, while a seven-character segment yields an empty string.
     */
    fun parseInviteCode(valueInput: String? = ""): String {
        val input = valueInput?.takeIf { it.isNotEmpty() } ?: readClipboardText()
        if (input.isEmpty()) return ""
        try {
            val uri: Uri = Uri.parse(input)
            uri.getQueryParameter("inviteCode")?.takeIf { it.isNotEmpty() }?.let { return it.uppercase(Locale.ROOT) }
            val path: List<String> = uri.pathSegments
            if (path.isNotEmpty()) {
                val last = path.last()
                if (last.length == 6) return last.uppercase(Locale.ROOT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
    /**
     * Only the first item's text is used. No clip, no items or null text all give an empty string.
     */
    fun readClipboardText(): String {
        val clipboard = App.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboard.hasPrimaryClip() && (clipboard.primaryClip?.itemCount ?: 0) > 0) {
            val data = clipboard.primaryClip?.getItemAt(0)?.text
            val content = data?.toString() ?: ""
            if (!TextUtils.isEmpty(content)) {
                return content
            }
        }
        return ""
    }
}
