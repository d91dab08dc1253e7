package com.dorridor.npc.ui.miro.project

import androidx.appcompat.app.AlertDialog
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.MiroProject
import com.dorridor.npc.api.bean.model.miro.MiroProjectBatchRoom
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess

/**
 * Picks the project that AI chats move into: the projects are listed with the current one checked;
 * picking another moves the chats there on the server, then back gets the chat ids and the project id.
 */
class ProjectSelectDialog(private val activity: BaseActivity) {

    fun show(chatIds: List<String>, projects: List<MiroProject>, currentProjectId: String?, back: (List<String>, String?) -> Unit) {
        val names = projects.map { it.name.orEmpty() }.toTypedArray()
        val checked = projects.indexOfFirst { it.projectId == currentProjectId }
        AlertDialog.Builder(activity)
            .setTitle(R.string.move_to)
            .setSingleChoiceItems(names, checked) { dialog, which ->
                dialog.dismiss()
                val projectId = projects[which].projectId
                if (projectId != currentProjectId) move(chatIds, projectId, back)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun move(chatIds: List<String>, projectId: String?, back: (List<String>, String?) -> Unit) {
        val params = LinkedHashMap<String, Any>()
        params["action"] = "move"
        params["chatIds"] = chatIds
        params["projectId"] = projectId.orEmpty()
        activity.showLoadingDialog()
        ApiManager.INSTANCE.miroProjectBatchRooms(params, object : ApiCallback<BaseDataBean<MiroProjectBatchRoom>>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseDataBean<MiroProjectBatchRoom>) {
                activity.dismissLoadingDialog()
                showToastSuccess()
                back(chatIds, projectId)
            }
        }, activity)
    }
}
