package com.dorridor.npc.weight.textView

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.text.style.ClickableSpan

/** A phone number found in a message's text: a tap opens the dialer with it. */
class PhoneClickSpan(private val phoneNumber: String, private val textView: TextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        try {
            textView.context.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
