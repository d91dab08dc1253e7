/*
 * Detects web links and e-mail addresses with regular expressions and makes link text in a
 * TextView clickable through Linkify. Each check builds its own pattern on every call, so the
 * checks share no state.
 */
package com.dorridor.npc.util

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.EditText
import android.widget.TextView
import com.dorridor.npc.App
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Utility object for link detection and processing.
 * Provides methods to linkify views and to detect URLs and e-mail addresses.
 */
object LinkUtils {

    private val phoneNumberUtil = lazy { PhoneNumberUtil.createInstance(App.getContext()) }

    /**
     * Linkify receives the whole match unchanged as the link target, and s is ignored.
     */
    private fun getMatchedUrl(matcher: Matcher, s: String): String = matcher.group(0)

    /*
        接收 view，如果view 是 TextView 或 EditText 则生成其link
     */
    fun linkifyView(view: Any) {
        // 如果view能正确的转换为TextView或EditText则生成其link
        if (view is TextView || view is EditText) {
            val pattern = "(?:https?://|www\\.)[a-zA-Z0-9./?=&_%:,\\-~#]+".toRegex().toPattern()
            val scheme = "http://"
            val transformFilter = Linkify.TransformFilter { matcher, s -> getMatchedUrl(matcher, s) }

            when (view) {
                is TextView -> {
                    Linkify.addLinks(view, pattern, scheme, arrayOf("https://"), null, transformFilter)
                    (view as? TextView)?.movementMethod = LinkMovementMethod.getInstance()
                }
                is EditText -> {
                    Linkify.addLinks(view, pattern, scheme, arrayOf("https://"), null, transformFilter)
                    (view as? EditText)?.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    /**
     * 从文本中提取URL
     * @param text 要提取URL的文本
     * @return 提取到的URL，如果没有找到则返回null
     */
    fun extractUrl(text: String?): String? {
        if (text.isNullOrEmpty()) return null

        val urlRegex = "(https?://[^\\s]+)|(www\\.[^\\s]+)".toRegex(RegexOption.IGNORE_CASE)
        val matchResult = urlRegex.find(text)

        return matchResult?.value
    }

    fun isUrl(url: String): Boolean = url.isNotEmpty() && "([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}[.]).+".toRegex().matches(url)

    fun isEmail(email: String?): Boolean {
        if (email.isNullOrEmpty()) {
            return false
        }
        val regex = "^[^@]+@[^@]+\\.[a-zA-Z0-9]+$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    fun isWebUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val pattern = "^([hH][tT]{2}[pP]:\\/\\/|[hH][tT]{2}[pP][sS]:\\/\\/|[wW]{3}[.])[-A-Za-z0-9+&@#/%?=~_|!:,.;*()]+[-A-Za-z0-9+&@#/%=~_|;]\$".toRegex(RegexOption.IGNORE_CASE)
        return url.matches(pattern)
    }
}
