package com.dorridor.npc.ui.emailchannel.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The WebView that shows an e-mail and edits a reply (JavaScript on, focusable for the keyboard). */
@SuppressLint("SetJavaScriptEnabled")
class EmailWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        isFocusable = true
        isFocusableInTouchMode = true
    }
}
