/*
 * Keeps styled message text in memory, keyed by session id plus local id, and builds styling spans
 * from a JSON list of font styles. showContent reads the queue through getSpannable; putSpannable
 * appends entries, and setHighlight applies spans in place to a builder it is given. A cached
 * builder wins over the plain content string, so whatever is stored for a key is what the TextView
 * shows.
 */
package com.dorridor.npc.im.module

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import com.google.gson.reflect.TypeToken
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMessageEx
import com.dorridor.npc.enums.msg.ChatBubbleThemeEnum
import com.dorridor.npc.extension.sGson

import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatMsgSpannableCache {
    /**
     * Unbounded, and nothing in this class removes entries, so it grows with every putSpannable
     * call.
     */
    private val mCacheQueue = LinkedBlockingQueue<ChatMsgSpannable>()

    /**
     * Linear scan that returns the first match. Because duplicates are never replaced, an older
     * entry for the same key shadows later ones. A stored null builder reads the same as a miss.
     */
    private fun getSpannable(sessionId: String, localId: String): SpannableStringBuilder? {
        for (chatMsgSpannable in mCacheQueue) {
            if (chatMsgSpannable.sessionId == sessionId && chatMsgSpannable.localId == localId) {
                return chatMsgSpannable.contentSpannable
            }
        }
        return null
    }

    private fun putSpannable(
        sessionId: String, localId: String, contentSpannable: SpannableStringBuilder?
    ) {
        mCacheQueue.add(
            ChatMsgSpannable(
                sessionId = sessionId, localId = localId, contentSpannable = contentSpannable
            )
        )
    }

    /**
     * Only mutates the given builder. Nothing is applied when highlight is null or empty, when
     * spannable is null, or when isTranslate is true.
     */
    private fun setHighlight(
        context: Context,
        msg: DBMessage,
        highlight: String?,
        content: String,
        spannable: SpannableStringBuilder?,
        isTranslate: Boolean
    ) {
        if (!highlight.isNullOrEmpty()
            && spannable != null
        ) {
            // Malformed JSON makes Gson throw here rather than skipping the styling.
            val textHighlight =
                sGson.fromJson<List<DBMessageEx.MsgFontStyle>>(
                    highlight, object : TypeToken<List<DBMessageEx.MsgFontStyle>>() {}.type
                )
            textHighlight.forEach {
                val start = it.start
                val end = it.end
                if (start != null
                    && end != null
                ) {
                    val s = start
                    // Style end offsets are inclusive, so one is added for setSpan's exclusive
                    // end. For example, start 2 and end 4 on "hello world" give s=2, e=5, which
                    // covers "llo".
                    val e = end + 1
                    // Bounds are checked against content, not against the builder's own length. An
                    // out-of-range entry is skipped silently rather than clamped.
                    if (s >= 0 && e >= 0
                        && s <= content.lastIndex && e <= content.length
                        && s <= e
                    ) {
                        if(!isTranslate){
                            if (!it.fontColor.isNullOrEmpty()) {
                                spannable.setSpan(
                                    ForegroundColorSpan(
                                        ChatBubbleThemeEnum.getStyleFontColor(
                                            context, msg, it.fontColor!!
                                        )
                                    ),
                                    s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            if (!it.backgroundColor.isNullOrEmpty()) {
                                // Color.parseColor throws IllegalArgumentException on an
                                // unrecognised colour string.
                                spannable.setSpan(
                                    BackgroundColorSpan(
                                        Color.parseColor(it.backgroundColor)
                                    ),
                                    s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            if (it.fontBold == Typeface.BOLD) {
                                spannable.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            // Non-positive or missing sizes are ignored. The single-argument
                            // AbsoluteSizeSpan takes pixels.
                            if ((it.fontSize ?: 0) > 0) {
                                it.fontSize?.let {
                                    spannable.setSpan(
                                        AbsoluteSizeSpan(it),
                                        s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun loadSpannable(textView: TextView, sessionId: String, localId: String) {
        CoroutineScope(Dispatchers.IO).launch {

        }
    }

    /**
     * A cache hit shows the styled builder and leaves the tag alone.
     */
    fun showContent(textView: TextView, sessionId: String, localId: String, content: String?) {
        val spannable = getSpannable(sessionId, localId)
        if (spannable != null) {
            textView.text = spannable
            return
        }

        // On a miss, the view is tagged with localId and given plain text. A null content shows as
        // empty text.
        textView.tag = localId
        textView.text = content
    }
}
