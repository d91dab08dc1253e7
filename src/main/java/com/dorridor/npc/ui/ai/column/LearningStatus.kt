// How far the assistant has learned a memory item (a file, link or note added to a column).
package com.dorridor.npc.ui.ai.column

import android.content.Context
import com.dorridor.npc.R

enum class LearningStatus(val status: Int) {
    LEARNED(0),
    LEARNING(1),
    FAILED(2),
    LINK_FAILED(3);

    companion object {
        @JvmStatic
        fun isLearning(status: Int?) = status == LEARNING.status

        @JvmStatic
        fun isFailed(status: Int?) = status == FAILED.status || status == LINK_FAILED.status

        @JvmStatic
        fun getStatusText(context: Context, status: Int?): String = context.getString(
            if (isFailed(status)) R.string.memory_co_Learn_failed else R.string.memory_co_learning
        )
    }
}
