// Adds a new web link to a column's memory: the user types the link, and it is learned from.
package com.dorridor.npc.ui.memory.add

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.AiAssistantAddMemoryRequest
import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.util.DBColumnManager
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import memory.MemorySourceType

class SourceDialog(private val activity: BaseActivity) {

    private var dialog: AlertDialog? = null

    /** Asks for a link and adds it to column [columnId]; [block] runs once it is added. */
    fun show(columnId: String?, block: () -> Unit) {
        val input = EditText(activity).apply { hint = "https://" }
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.ai_assistant_add_link_title)
            .setView(input)
            .setNegativeButton(R.string.common_btn_cancel, null)
            .setPositiveButton(R.string.common_btn_confirm, null)
            .show()
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            val link = input.text.toString().trim()
            if (link.isEmpty()) return@setOnClickListener
            val request = AiAssistantAddMemoryRequest(
                columnId = columnId,
                taskType = DBColumnManager.getDBColumnBySourceTaskType(columnId),
                source = MemorySourceType.LINKS.typeCode,
                links = listOf(link),
            )
            activity.showLoadingDialog()
            ApiManager.INSTANCE.addMemory(request, object : ApiCallback<BaseDataBean<CoMemoryAddMemory>>() {
                override fun onSuccess(t: BaseDataBean<CoMemoryAddMemory>) {
                    activity.dismissLoadingDialog()
                    R.string.common_btn_added.showToastSuccess()
                    block()
                }

                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    e.showToastFailed()
                }
            }, activity)
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
