/*
 * Extends the library photo editor so that an open preview closes when the message it shows is
 * recalled. The activity subscribes to EventTracker for its whole lifetime and handles ActionEvent
 * on the main thread. start packs the caller's arguments into intent extras and launches the
 * editor for a result.
 */
package com.dorridor.npc.ui.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.photoedit.PhotoEditActivity
import com.dorridor.npc.R
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.weight.pop.PopupDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppPhotoEditActivity : PhotoEditActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registering before super.onCreate makes the subscriber active before the base class
        // begins its setup.
        EventTracker.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventTracker.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            // 当前查看的消息被撤回：提示后关闭页面
            ActionEvent.EventCode.CODE_FRESH_MSG_IS_RECALL -> {
                // A null info ends handling silently; otherwise the payload is expected to be a
                // DBMessage.
                val msg = event.info as DBMessage? ?: return
                // mCurrentMsgId comes from the base editor, so recalls of other messages are
                // ignored.
                if (msg.msgId != mCurrentMsgId) return
                // The dialog cannot be dismissed and has no cancel button, so confirming and
                // finishing is its only exit.
                PopupDialog(this, window.decorView).show(
                    message = getString(R.string.chatc_ask_for_verification_message_hasbeen_recalled),
                    confirmText = getString(R.string.common_btn_ok),
                    cancelText = null,
                    cancelable = false,
                    onConfirm = { finish() }
                )
            }
        }
    }

    companion object {
        fun start(
            activity: Activity,
            images: List<LocalMedia>,
            currentId: Long,
            isFullImage: Boolean,
            isHideFullImage: Boolean,
            isDefaultOpenEdit: Boolean,
            sendName: String?,
            isDone: Boolean,
            msgId: String?,
            requestCode: Int
        ) {
            val intent = Intent(activity, AppPhotoEditActivity::class.java)
            // The list passed in must really be an ArrayList, or this cast throws.
            intent.putParcelableArrayListExtra("extras_images", images as ArrayList<LocalMedia>)
            intent.putExtra("EXTRAS_CURRENT_ID", currentId)
            intent.putExtra("extras_is_full_images", isFullImage)
            intent.putExtra("EXTRAS_IS_HIDE_FULL_IMAGE", isHideFullImage)
            intent.putExtra("extras_is_default_open_edit", isDefaultOpenEdit)
            intent.putExtra("EXTRAS_SEND_NAME", sendName)
            intent.putExtra("EXTRAS_IS_DONE", isDone)
            intent.putExtra("EXTRAS_MSG_ID", msgId)
            // The outcome comes back to the caller's onActivityResult tagged with requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
