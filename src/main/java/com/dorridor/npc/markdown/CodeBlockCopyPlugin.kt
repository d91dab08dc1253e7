package com.dorridor.npc.markdown

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.spans.CodeBlockSpan

/**
 * Makes each code block of rendered markdown copyable: a tap on the block puts its text on the
 * clipboard.
 */
class CodeBlockCopyPlugin(private val context: Context) : AbstractMarkwonPlugin() {

    override fun afterSetText(textView: TextView) {
        attachCopyButtons(context, textView)
    }

    /** Copies the code block it covers when tapped. */
    private class CopySpan(private val context: Context, private val code: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
            cm.setPrimaryClip(ClipData.newPlainText("code", code))
            Toast.makeText(context, android.R.string.copy, Toast.LENGTH_SHORT).show()
        }

        override fun updateDrawState(ds: TextPaint) {
            // keeps the code block's own look: no link colour, no underline
        }
    }

    companion object {
        /** Gives every code block in [textView]'s text a copy-on-tap span (once per block). */
        @JvmStatic
        fun attachCopyButtons(context: Context, textView: TextView) {
            val text = textView.text as? Spannable ?: return
            val blocks = text.getSpans(0, text.length, CodeBlockSpan::class.java)
            if (blocks.isEmpty()) return
            for (block in blocks) {
                val start = text.getSpanStart(block)
                val end = text.getSpanEnd(block)
                if (start < 0 || end <= start) continue
                if (text.getSpans(start, end, CopySpan::class.java).isNotEmpty()) continue
                val code = text.subSequence(start, end).toString().trim('\n')
                text.setSpan(CopySpan(context, code), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (textView.movementMethod !is LinkMovementMethod) textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
