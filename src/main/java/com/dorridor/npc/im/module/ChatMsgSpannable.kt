/*
 * Data holder pairing a session id and local id with styled message text.
 */
package com.dorridor.npc.im.module

import android.text.SpannableStringBuilder

data class ChatMsgSpannable(
    var sessionId: String? = null,
    var localId: String? = null,
    var contentSpannable: SpannableStringBuilder? = null
)
