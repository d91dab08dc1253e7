// The progress card of an AI reply: how much of the memory it needs has been collected, and each
// item with its key data and status. Hidden when the reply has no progress card.
package com.dorridor.npc.ui.output.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dorridor.npc.api.bean.model.memory.ProgressStatistics

class MemoryCollectItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val percent = TextView(context)
    private val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val items = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        addView(percent)
        addView(progress, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(items)
        visibility = GONE
    }

    fun setData(data: ProgressStatistics?) {
        visibility = if (data == null) GONE else VISIBLE
        data ?: return
        percent.text = "${data.completionPercentage}%"
        progress.progress = data.completionPercentage
        items.removeAllViews()
        data.completionSummary.orEmpty().forEach { item ->
            items.addView(TextView(context).apply {
                text = listOfNotNull(item.title, item.keyData, item.status).joinToString(" · ")
            })
        }
    }
}
