/*
 * Helpers of the rich (web) note editor RichEditor: load a note's html, tell whether a note is empty or holds
 * media, and handle a tap on rich content reported by the editor's script. That report is a JSON object with
 * the content's type (image, file, audio, email) and its url: audio is played here (a second tap stops it),
 * anything else opens its url in the app that shows it.
 */
package com.dorridor.npc.view.editor

import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.text.Html
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.base.BaseActivity
import org.json.JSONObject

class EditorWebUtil {

    companion object {
        private val MEDIA_TAG = Regex("<(img|audio|video|iframe)\\b|data-file", RegexOption.IGNORE_CASE)
        private var player: MediaPlayer? = null
        private var playingUrl: String? = null

        /** Loads html into the editor; isPreview: read-only, taps open the content. */
        @JvmStatic
        @JvmOverloads
        fun initEditorHtml(editor: RichEditor, html: String?, version: Int? = null, sparkTab: SparkTabBean? = null, isPreview: Boolean = false) {
            editor.setHtml(html ?: "")
            if (isPreview) editor.setIsPreviewEnabled(true)
        }

        @JvmStatic
        fun isExistMedia(html: String?): Boolean = html != null && MEDIA_TAG.containsMatchIn(html)

        /** No text (once tags, spaces and &nbsp; are gone) and no media. */
        @JvmStatic
        fun isEmptyContent(html: String?): Boolean {
            if (html.isNullOrBlank()) return true
            if (isExistMedia(html)) return false
            @Suppress("DEPRECATION")
            return Html.fromHtml(html).toString().replace('\u00a0', ' ').isBlank()
        }

        /** The file name of a stored file: the last part of its url, without the query. */
        @JvmStatic
        fun getUrlById(url: String): String = url.substringBefore('?').substringAfterLast('/')

        private fun typeOf(content: String): String =
            runCatching { JSONObject(content).optString("type") }.getOrDefault("")

        private fun urlOf(content: String): String? =
            runCatching { JSONObject(content).optString("url").takeIf { it.isNotEmpty() } }.getOrNull()

        /** While editing, a tap on anything but audio edits it instead of opening it. */
        @JvmStatic
        fun isDisabledPreview(content: String?): Boolean = content != null && typeOf(content) != "audio"

        @JvmStatic
        fun onHandleRichText(activity: BaseActivity, content: String, editor: android.webkit.WebView) {
            val url = urlOf(content) ?: return
            if (typeOf(content) == "audio") {
                toggleAudio(url)
                return
            }
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // nothing on this device opens it
            }
        }

        @JvmStatic
        fun toggleAudio(url: String) {
            val same = url == playingUrl
            clear()
            if (same) return
            player = MediaPlayer().apply {
                try {
                    setDataSource(url)
                    setOnPreparedListener { it.start() }
                    setOnCompletionListener { clear() }
                    prepareAsync()
                    playingUrl = url
                } catch (e: Exception) {
                    release()
                }
            }.takeIf { playingUrl == url }
        }

        /** The audio that plays is gone from the note (deleted or undone): it stops. */
        @JvmStatic
        fun checkAudioIsNone(html: String?, editor: android.webkit.WebView) {
            val url = playingUrl ?: return
            if (html == null || !html.contains(url)) clear()
        }

        @JvmStatic
        fun checkAudioIsUndo(html: String?, editor: android.webkit.WebView) = checkAudioIsNone(html, editor)

        @JvmStatic
        fun onAudioPause(editor: android.webkit.WebView) {
            player?.takeIf { it.isPlaying }?.pause()
        }

        @JvmStatic
        fun clear() {
            player?.release()
            player = null
            playingUrl = null
        }
    }
}
