/*
 * Shows custom-layout toasts and picks the message for file errors on chat messages. showToast
 * reuses one Toast held in the toast field and builds a fresh view on each call from a text-only
 * or an icon layout. It styles that view for normal or warning use, then starts a delayed timer
 * under toastTimerTag whose dispose step calls cancelToast. handleFileError checks expiry first,
 * then a recorded download failure, and chooses the message by the message's type code. Several
 * aliases forward to it, and showDownloadFailed picks the same per-type text without any checks.
 */
package com.dorridor.npc.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.isFileExpired
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout

object ToastUtils {
    /**
     * The cancel at the start of showToast and the timer it starts both use this key, so they
     * refer to the same timer entry.
     */
    const val toastTimerTag = "toast_timer"
    /**
     * Reused across calls; once cancelToast sets it to null, the next showToast creates a new
     * Toast on the application context.
     */
    var toast: Toast? = null

    fun cancelToast() {
        toast?.cancel()
        toast = null
    }

    fun showToast(
        message: String?, @DrawableRes icon: Int? = null, isWarning: Boolean = false
    ) {
        // Nothing is shown only when both the text and the icon are missing. An icon with no text
        // still uses the icon layout, with an empty text view.
        if (message.isNullOrEmpty() && icon == null) {
            return
        }
        TimerManager.cancel(toastTimerTag)
        if (toast == null) {
            toast = Toast(App.appContext)
        }
        val inflater = App.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(
            if (icon == null) R.layout.layout_text_toast else R.layout.layout_icon_toast,
            null
        )
        // With isWarning set, the warning drawable replaces the given icon; without an icon, no
        // image is set.
        if (icon != null) {
            val ivToast = view.findViewById<ImageView>(R.id.iv_toast)
            ivToast.setImageResource(
                if (isWarning) {
                    R.drawable.ic_common_warning
                } else {
                    icon
                }
            )
        }
        val flContent = view.findViewById<ShadowCardFrameLayout>(R.id.fl_content)
        val tvToast = view.findViewById<TextView>(R.id.tv_toast)
        val params = flContent.layoutParams
        params.width = DisplayUtils.getScreenWidth(App.appContext)
        // The warning flag drives three things together: the icon above, this background colour
        // and the red text colour below.
        flContent.setCardBackgroundColor(
            ContextCompat.getColor(
                App.appContext,
                if (isWarning) {
                    R.color.miro_toast_bg_waiting
                } else {
                    R.color.miro_toast_bg
                }
            )
        )
        tvToast.text = message
        tvToast.setTextColor(
            ContextCompat.getColor(
                App.appContext,
                if (isWarning) {
                    R.color.token_Red
                } else {
                    R.color.token_Black1
                }
            )
        )
        toast?.apply {
            setView(view)
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
        // Drop the toast once the timer is cancelled.
        TimerManager.startDelayed(
            disposableKey = toastTimerTag,
            delayMilliseconds = 4000L,
            block = {},
            onDisposeBlock = {
                cancelToast()
            }
        )
    }

    /**
     * Returns true when an error message was shown, so callers can stop; false means the file is
     * neither expired nor marked as failed. Expiry is checked first, so an expired file that also
     * failed to download shows only the expiry text. Attachments and unknown types share the
     * generic file message.
     */
    fun handleFileError(msg: DBMessage): Boolean {
        if (msg.isFileExpired()) {
            showToast(R.string.toast_file_expired)
            return true
        }

        if (DBManager.isExistMsgDownFailed(msg)) {
            when (msg.type) {
                MessageTypeEnum.ATTACHMENT.typeCode -> {
                    showToast(R.string.error_tip_file_down_failed)
                }

                MessageTypeEnum.AUDIO.typeCode -> {
                    showToast(R.string.error_tip_audio_down_failed)
                }

                MessageTypeEnum.PICTURE.typeCode -> {
                    showToast(R.string.error_tip_photo_down_failed)
                }

                MessageTypeEnum.VIDEO.typeCode -> {
                    showToast(R.string.error_tip_video_down_failed)
                }

                else -> {
                    showToast(R.string.error_tip_file_down_failed)
                }
            }
            return true
        }

        return false
    }

    // The names other callers use for the file checks above.
    fun checkExpired(msg: DBMessage): Boolean = handleFileError(msg)
    fun checkFileExpired(msg: DBMessage): Boolean = handleFileError(msg)
    fun handleInvalidFile(msg: DBMessage): Boolean = handleFileError(msg)
    fun messageError(msg: DBMessage): Boolean = handleFileError(msg)

    /** The download failure text of the message's kind of file. */
    fun showDownloadFailed(msg: DBMessage) {
        // Unlike handleFileError, this shows a message without checking anything. Attachments fall
        // to the else branch and get the generic file text.
        showToast(
            when (msg.type) {
                MessageTypeEnum.AUDIO.typeCode -> R.string.error_tip_audio_down_failed
                MessageTypeEnum.PICTURE.typeCode -> R.string.error_tip_photo_down_failed
                MessageTypeEnum.VIDEO.typeCode -> R.string.error_tip_video_down_failed
                else -> R.string.error_tip_file_down_failed
            }
        )
    }

    fun showDownloadFailToast(msg: DBMessage) = showDownloadFailed(msg)
}
