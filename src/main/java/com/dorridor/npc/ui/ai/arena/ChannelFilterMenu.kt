// Filter of the arena channel list: which kinds of chat (group chats, direct chats) its arenas
// come from. No choice, or every choice, means no filter.
package com.dorridor.npc.ui.ai.arena

import androidx.appcompat.app.AlertDialog
import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.enums.TaskTypeEnum

class ChannelFilterMenu(private val activity: BaseActivity) {

    private val types = listOf(TaskTypeEnum.TASK_CHAT_GROUP, TaskTypeEnum.TASK_CHAT_SINGLE)

    /** Opens the menu under [anchor] with [selected] checked; [block] gets the chosen task types (null for all). */
    fun show(anchor: View, selected: List<Int>?, block: (List<Int>?) -> Unit) {
        val checked = BooleanArray(types.size) { selected?.contains(types[it].taskTypeCode) == true }
        val labels = arrayOf(activity.getString(R.string.group_chat), activity.getString(R.string.arena_filter_direct_chats))
        AlertDialog.Builder(activity)
            .setMultiChoiceItems(labels, checked) { _, i, isChecked -> checked[i] = isChecked }
            .setNeutralButton(R.string.common_btn_all) { _, _ -> block(null) }
            .setPositiveButton(R.string.common_btn_done) { _, _ ->
                val chosen = types.filterIndexed { i, _ -> checked[i] }.map { it.taskTypeCode }
                block(chosen.takeIf { it.isNotEmpty() && it.size < types.size })
            }
            .show()
    }
}
