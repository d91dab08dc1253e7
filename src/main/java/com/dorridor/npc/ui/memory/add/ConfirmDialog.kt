// Adds pages of a connected third-party app (Notion) to a column's memory: the app's pages are
// listed, the user ticks some (at most the remaining room), and they are learned from.
package com.dorridor.npc.ui.memory.add

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.AiAssistantAddMemoryRequest
import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.util.DBColumnManager
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import memory.MemorySourceType

class ConfirmDialog(private val activity: BaseActivity) {

    private var dialog: AlertDialog? = null

    /** Lists the app's pages under [titleRes] and adds up to [maxCount] ticked ones to [columnId]. */
    fun show(@StringRes titleRes: Int, columnId: String?, maxCount: Int) {
        activity.showLoadingDialog()
        val params = mutableMapOf<String, Any>()
        columnId?.let { params["columnId"] = it }
        ApiManager.INSTANCE.getColumnNotion(params, object : ApiCallback<JSONListRespBean>() {
            override fun onSuccess(t: JSONListRespBean) {
                activity.dismissLoadingDialog()
                val pages = t.data?.content.orEmpty()
                val ids = pages.map { it.optString("id") }
                val titles = pages.map { it.optString("title").ifEmpty { it.optString("name") } }.toTypedArray()
                val checked = BooleanArray(pages.size)
                dialog = AlertDialog.Builder(activity)
                    .setTitle(titleRes)
                    .setMultiChoiceItems(titles, checked) { _, which, isChecked -> checked[which] = isChecked }
                    .setNegativeButton(R.string.common_btn_cancel, null)
                    .setPositiveButton(R.string.common_btn_confirm) { _, _ ->
                        val chosen = ids.filterIndexed { i, _ -> checked[i] }.take(maxCount)
                        if (chosen.isNotEmpty()) addPages(columnId, chosen)
                    }
                    .show()
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                e.showToastFailed()
            }
        }, activity)
    }

    private fun addPages(columnId: String?, pageIds: List<String>) {
        val request = AiAssistantAddMemoryRequest(
            columnId = columnId,
            taskType = DBColumnManager.getDBColumnBySourceTaskType(columnId),
            source = MemorySourceType.NOTION.typeCode,
            sourceIds = pageIds,
        )
        activity.showLoadingDialog()
        ApiManager.INSTANCE.addMemory(request, object : ApiCallback<BaseDataBean<CoMemoryAddMemory>>() {
            override fun onSuccess(t: BaseDataBean<CoMemoryAddMemory>) {
                activity.dismissLoadingDialog()
                R.string.common_btn_added.showToastSuccess()
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                e.showToastFailed()
            }
        }, activity)
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
