/*
 * Breadcrumbs of the contact tag pages: the root ("all staff") then each parent of the current tag down to it,
 * separated by ">"; a tap on a crumb other than the last hands its tag (the root: a tag without id) to the
 * listener.
 */
package com.dorridor.npc.weight.dialog.selectparts

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.util.DBContactsManage

class BreadcrumbNavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private var listener: ((DBContactTag) -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
    }

    fun setOnNavClickListener(listener: (DBContactTag) -> Unit) {
        this.listener = listener
    }

    private fun rootTag(): DBContactTag = DBContactTag().apply { name = context.getString(R.string.contacts_all_staff) }

    fun showRoot() = show(listOf(rootTag()))

    /** The root, the tag's parents from the top down, then the tag. */
    fun setCurrentTag(tag: DBContactTag) {
        val path = ArrayList<DBContactTag>()
        var current: DBContactTag? = tag
        val seen = HashSet<String?>()
        while (current != null && seen.add(current.tagId)) {
            path.add(0, current)
            current = current.parentId?.takeIf { it.isNotEmpty() }?.let { DBContactsManage.getContactTagById(it) }
        }
        path.add(0, rootTag())
        show(path)
    }

    /** Shows the path of the tag as stored now (e.g. after a rename); the root alone when it is gone. */
    fun refreshTag(tagId: String?) {
        val tag = tagId?.let { DBContactsManage.getContactTagById(it) }
        if (tag != null) setCurrentTag(tag) else showRoot()
    }

    private fun show(path: List<DBContactTag>) {
        row.removeAllViews()
        val dp = resources.displayMetrics.density
        path.forEachIndexed { index, tag ->
            val last = index == path.lastIndex
            if (index > 0) row.addView(crumb(">", R.color.token_Text_Secondary))
            row.addView(crumb(tag.name ?: "", if (last) R.color.token_Text_Primary else R.color.base_color).apply {
                setPadding((4 * dp).toInt(), (8 * dp).toInt(), (4 * dp).toInt(), (8 * dp).toInt())
                if (!last) setOnClickListener { listener?.invoke(tag) }
            })
        }
        post { fullScroll(FOCUS_RIGHT) }
    }

    private fun crumb(text: String, colorRes: Int) = TextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(ContextCompat.getColor(context, colorRes))
        maxLines = 1
    }
}
