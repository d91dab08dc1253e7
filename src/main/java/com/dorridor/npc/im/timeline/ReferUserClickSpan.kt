/*
 * A clickable text span for a referenced user: it draws in the base colour and, when tapped, asks
 * the chat callback to open that user's chat. Every exit path reports the click to the Sensors
 * analytics helper.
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
import com.dorridor.npc.entity.websocket.ContentBean

class ReferUserClickSpan(
    private val chatDelegate: ChatCallback,
    private val isChatC: Boolean,
    private val referUser: ContentBean.ReferUser,
    private val context: Context
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(context, R.color.base_color)
    }

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // The id is taken first, with userId as the fallback. When both are null, nothing is
        // opened, but the click is still tracked before returning.
        val userId = referUser.id ?: referUser.userId ?: run {
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            return
        }
        chatDelegate.onAdapterClick(
            ChatAdapterItem(
                isChatC = isChatC,
                channelId = userId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
