/*
 * A tap on a received message's text. Nothing in the project names an action for it, so the tap
 * is only logged; mentions and marks in the text have their own listeners.
 */
package com.dorridor.npc.im.timeline

import app.base.OnSuccessListener
import app.log.Logger

class MessageTextClickListener : OnSuccessListener<String> {
    override fun onSuccessListener(t: String) {
        Logger.d("MessageTextClickListener", "message text tapped (${t.length} chars)")
    }
}
