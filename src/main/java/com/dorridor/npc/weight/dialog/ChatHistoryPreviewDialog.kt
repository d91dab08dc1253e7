/*
 * Sheet previewing a piece of chat history: the chat's title and its messages, one line each (sender, time,
 * text). It previews the latest messages of a chat (sendCurrent), chosen messages of a chat (send), a topic's
 * session (showHistoryPreview) or one third-party message (showPreview).
 */
package com.dorridor.npc.weight.dialog

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.ui.ai.detail.SessionDetailInfo
import com.dorridor.npc.ui.ai.detail.TextSanitizer
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import io.realm.Sort

class ChatHistoryPreviewDialog(private val activity: BaseActivity, private val isThirdParty: Boolean = false) :
    BaseBottomSheetDialog() {

    private val toolBar = CommonDialogBar(activity)
    private val lines = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private var onClosed: (() -> Unit)? = null

    init {
        val column = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
        }
        toolBar.initDialogStyle()
        toolBar.setOnClickBack { mBottomSheetDialog.dismiss() }
        column.addView(toolBar)
        column.addView(ScrollView(activity).apply { addView(lines) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        mBottomSheetDialog = BottomSheetDialog2(activity, column, heightRatio = 0.8f)
        mBottomSheetDialog.setOnDismissListener { onClosed?.invoke() }
    }

    private fun open(title: String?, entries: List<Triple<String?, Long, String?>>) {
        toolBar.setTitleText(title ?: "")
        lines.removeAllViews()
        val dp = activity.resources.displayMetrics.density
        for ((sender, time, text) in entries) {
            lines.addView(TextView(activity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(ContextCompat.getColor(activity, R.color.token_Text_Secondary))
                this.text = listOfNotNull(sender, if (time > 0) TimeFormatUtil.formatChatTime(activity, time, true) else null)
                    .joinToString("  ")
                setPadding((16 * dp).toInt(), (10 * dp).toInt(), (16 * dp).toInt(), 0)
            })
            lines.addView(TextView(activity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(ContextCompat.getColor(activity, R.color.token_Text_Primary))
                this.text = text ?: ""
                setPadding((16 * dp).toInt(), (2 * dp).toInt(), (16 * dp).toInt(), (6 * dp).toInt())
            })
        }
        mBottomSheetDialog.show()
    }

    private fun entriesOf(messages: List<DBMessage>?) =
        messages.orEmpty().map { Triple(it.senderName, it.createTime, it.content) }

    /** The latest messages of a chat, oldest first. */
    fun sendCurrent(sessionId: String?, title: String, taskTypeEnum: TaskTypeEnum?, isViewMergedMessage: Boolean = false) {
        val messages = getRealmInstance()?.use { realm ->
            realm.copyFromRealm(
                realm.query(DBMessage::class.java).equalTo("sessionId", sessionId)
                    .sort("createTime", Sort.DESCENDING).findAll()
            ).take(50).reversed()
        }
        open(title, entriesOf(messages))
    }

    /** Chosen messages of a chat. */
    fun send(
        sessionId: String?, title: String, taskTypeEnum: TaskTypeEnum?, selectMsgList: List<DBMessage> = emptyList(),
        isViewMergedMessage: Boolean = false
    ) = open(title, entriesOf(selectMsgList.sortedBy { it.createTime }))

    fun showHistoryPreview(info: SessionDetailInfo) = open(info.name, entriesOf(info.messages))

    /** One message of a third-party chat (WhatsApp, Slack, Telegram ...). */
    fun showPreview(message: TextSanitizer, onClose: () -> Unit = {}) {
        onClosed = onClose
        open(message.roomName, listOf(Triple(message.senderName, message.messageTime ?: 0L, message.content)))
    }
}
