package com.dorridor.npc.im.dialog

import android.app.Activity
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MessageStateEnum
import com.dorridor.npc.util.TimeFormatUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Message info (long-press menu INFO): the message, when it was sent, and whether and when it was
 * read (the receipts synced into the stored message).
 */
class MessageInfoDialog(activity: Activity) : BottomSheetDialog(activity) {

    private val contentTv = TextView(activity)
    private val sentTv = TextView(activity)
    private val readTv = TextView(activity)

    init {
        val dp = activity.resources.displayMetrics.density
        val pad = (16 * dp).toInt()
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            setPadding(pad, pad, pad, pad)
        }
        val titleTv = TextView(activity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(ContextCompat.getColor(activity, R.color.token_Text_Primary))
            setText(R.string.message_info_title)
        }
        for (tv in listOf(titleTv, contentTv, sentTv, readTv)) {
            if (tv != titleTv) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tv.setTextColor(ContextCompat.getColor(activity, R.color.token_Text_Secondary))
            }
            tv.setPadding(0, (6 * dp).toInt(), 0, (6 * dp).toInt())
            root.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        setContentView(root)
    }

    /** The message as stored now (its receipts may have changed since the list was drawn). */
    fun show(msgId: String?) {
        show(DBManager.getMessageByMsgId(msgId) ?: return)
    }

    fun show(msg: DBMessage) {
        val stored = DBManager.getMessageByMsgId(msg.msgId) ?: msg
        contentTv.text = stored.content
        sentTv.text = context.getString(R.string.message_info_sent_at, TimeFormatUtil.formatDateTimeFull(stored.createTime))
        readTv.text = if (stored.readStatus == MessageStateEnum.READ_SUCCESS.stateCode) {
            context.getString(R.string.message_info_read_at, TimeFormatUtil.formatDateTimeFull(stored.readUpdateTime))
        } else {
            context.getString(R.string.message_info_not_read)
        }
        show()
    }
}
