package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.im.ai_flow.entity.AiReplyEvent

/**
 * The steps of an AI answer as it streams (searching, reading, thinking …): one line per step,
 * indented by its level.
 */
class AssistantResponseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun showAiReplyView(events: List<Any>) {
        removeAllViews()
        val indent = (12 * resources.displayMetrics.density).toInt()
        events.filterIsInstance<AiReplyEvent>().sortedBy { it.sequence }.forEach { event ->
            val text = listOfNotNull(event.title, event.stageDesc).filter { it.isNotBlank() }.joinToString(" · ")
            if (text.isEmpty()) return@forEach
            addView(TextView(context).apply {
                this.text = text
                setTextColor(ContextCompat.getColor(context, R.color.token_Text_Secondary))
                setPadding(indent * (event.level - 1).coerceAtLeast(0), 0, 0, 0)
            })
        }
        visibility = if (childCount > 0) VISIBLE else GONE
    }
}
