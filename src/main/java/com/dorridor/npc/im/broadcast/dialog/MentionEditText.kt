/*
 * The broadcast composer's editor (mEtBottomInsert): name placeholders (InsertTypeEnum) and mentions stand in its
 * text as labelled spans that keep their place as the text around them changes; a tap on one reports it (to pick
 * another type for it), and a backspace at its end deletes the whole of it.
 */
package com.dorridor.npc.im.broadcast.dialog

import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.entity.EditRangeBean
import com.dorridor.npc.enums.MentionTypeEnum

class MentionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** One mention in the text: its id, the user it names (empty for a placeholder) and what it stands for. */
    class MentionSpan(
        val id: String,
        val uid: String,
        val mentionType: MentionTypeEnum,
        val insertTypeEnum: InsertTypeEnum?,
        color: Int
    ) : ForegroundColorSpan(color)

    /** Tapped mention (the cursor put inside it). */
    var onMentionClick: ((MentionSpan) -> Unit)? = null

    private fun mentionColor() = ContextCompat.getColor(context, R.color.base_color)

    /** Puts [prefix] + [name] at the cursor (over the selection) as a mention with [id], then a space. */
    fun insertMention(
        uid: String,
        prefix: String,
        name: String,
        mentionType: MentionTypeEnum,
        id: String,
        insertTypeEnum: InsertTypeEnum? = null
    ) {
        val editable = text ?: return
        val label = prefix + name
        val start = minOf(selectionStart, selectionEnd).coerceIn(0, editable.length)
        val end = maxOf(selectionStart, selectionEnd).coerceIn(start, editable.length)
        editable.replace(start, end, "$label ")
        editable.setSpan(MentionSpan(id, uid, mentionType, insertTypeEnum, mentionColor()), start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSelection(start + label.length + 1)
    }

    /** Gives the mention [id] a new label and type, in its place. */
    fun insertMentionWithId(id: String, name: String, mentionType: MentionTypeEnum, insertTypeEnum: InsertTypeEnum? = null) {
        val editable = text ?: return
        val old = mentionSpans().firstOrNull { it.id == id } ?: return
        val start = editable.getSpanStart(old)
        val end = editable.getSpanEnd(old)
        editable.removeSpan(old)
        editable.replace(start, end, name)
        editable.setSpan(MentionSpan(id, old.uid, mentionType, insertTypeEnum, mentionColor()), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSelection((start + name.length).coerceAtMost(editable.length))
    }

    /** The mentions in the text, in their order. */
    fun mentionSpans(): List<MentionSpan> {
        val editable = text ?: return emptyList()
        return editable.getSpans(0, editable.length, MentionSpan::class.java).sortedBy { editable.getSpanStart(it) }
    }

    /** The mentions as ranges of the text (uid: the mention's id). */
    fun getMentionList(): List<EditRangeBean> {
        val editable = text ?: return emptyList()
        return mentionSpans().map {
            val start = editable.getSpanStart(it)
            val end = editable.getSpanEnd(it)
            EditRangeBean(uid = it.id, content = editable.substring(start, end), start = start, end = end, mentionType = it.mentionType)
        }.sortedWith(FromSortComparator())
    }

    /** The type of the placeholder [id]. */
    fun getInsertType(id: String): InsertTypeEnum? = mentionSpans().firstOrNull { it.id == id }?.insertTypeEnum

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // called while the superclass is constructed too, before the fields are set
        @Suppress("SENSELESS_COMPARISON")
        if (onMentionClick == null || selStart != selEnd) return
        val editable = text ?: return
        mentionSpans().firstOrNull { selStart > editable.getSpanStart(it) && selStart < editable.getSpanEnd(it) }?.let { onMentionClick?.invoke(it) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val editable = text
        if (keyCode == KeyEvent.KEYCODE_DEL && editable != null && selectionStart == selectionEnd) {
            val span = mentionSpans().firstOrNull { editable.getSpanEnd(it) == selectionStart }
            if (span != null) {
                val start = editable.getSpanStart(span)
                editable.removeSpan(span)
                editable.delete(start, selectionStart)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
