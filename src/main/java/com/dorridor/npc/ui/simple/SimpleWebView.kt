package com.dorridor.npc.ui.simple

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 演示页面使用的 WebView
 */
class SimpleWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs)
