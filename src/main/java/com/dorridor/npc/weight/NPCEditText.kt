/*
 * The chat input: reports focus changes and changes of its line count to a CommandChangeListener, and keeps the
 * @mention ranges of its text (setMentionList): a backspace at the end of a mention deletes the whole mention.
 */
package com.dorridor.npc.weight

import android.text.Editable
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import com.dorridor.npc.entity.EditRangeBean

class NPCEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface CommandChangeListener {
        fun onFocusChange(hasFocus: Boolean) {}
        fun onEditLineCountChanged(oldLine: Int, newLine: Int) {}
        fun onTextChanged(s: Editable) {}
    }

    private var commandChangeListener: CommandChangeListener? = null
    private val mentions = mutableListOf<EditRangeBean>()
    private var lastLineCount = 0

    fun setOnCommandChangeListener(listener: CommandChangeListener?) {
        commandChangeListener = listener
    }

    fun setMentionList(list: List<EditRangeBean>?) {
        mentions.clear()
        list?.let { mentions.addAll(it) }
    }

    fun getMentionList(): List<EditRangeBean> = mentions

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        commandChangeListener?.onFocusChange(focused)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // called while the superclass is constructed too, before the fields are set
        @Suppress("SENSELESS_COMPARISON")
        if (mentions == null) return
        // a mention at or after the edit no longer stands where it was recorded
        mentions.removeAll { it.end > start }
        commandChangeListener?.onTextChanged(editableText)
        post {
            val lines = lineCount
            if (lines != lastLineCount) {
                val old = lastLineCount
                lastLineCount = lines
                commandChangeListener?.onEditLineCountChanged(old, lines)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && selectionStart == selectionEnd) {
            val cursor = selectionStart
            val mention = mentions.firstOrNull { it.end == cursor && it.start in 0 until cursor }
            if (mention != null) {
                text?.delete(mention.start, mention.end)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
