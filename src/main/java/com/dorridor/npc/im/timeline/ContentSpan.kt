/*
 * An underlined, base-coloured clickable span that opens the chat of the message's session when
 * tapped. It first looks up the session's contact in the local database without a network request.
 * If that contact is valid but flagged as a deleted account, it shows a hint toast instead of
 * opening the chat. Every return path reports the click to analytics.
 */
package com.dorridor.npc.im.timeline

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.base.ChatCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatAdapterItem
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.ContactDeleteFlagEnum
import com.dorridor.npc.extension.showToast

class ContentSpan(
    private val msg: DBMessage,
    private val chatDelegate: ChatCallback,
    private val isChatC: Boolean,
    private val context: Context
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true // 设置为下划线
        ds.color = ContextCompat.getColor(context, R.color.base_color)
    }

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // A null session id ends the click after tracking alone.
        val accid = msg.sessionId ?: run {
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            return
        }
        val dbContact = DBManager.getDBContactById(accid, needRequest = false)
        // A contact missing from the local database does not block the click; only a valid contact
        // carrying the deleted-account flag does.
        if (dbContact != null && dbContact.isValid && dbContact.deleteFlagType == ContactDeleteFlagEnum.DELETE_ACCOUNT.code) {
            showToast(R.string.not_in_organization_hint)
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            return
        }
        chatDelegate.onAdapterClick(
            ChatAdapterItem(
                isChatC = isChatC,
                channelId = msg.sessionId ?: run {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    return
                }
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
