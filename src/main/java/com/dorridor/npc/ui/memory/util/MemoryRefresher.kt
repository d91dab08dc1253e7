// Keeps memory in step after a change: reloads a column's quick prompts, and hands an archived
// member's memory on to the members the user picks.
package com.dorridor.npc.ui.memory.util

import androidx.appcompat.app.AlertDialog
import app.log.Logger
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.QuickPromptsResponse
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.trello.rxlifecycle2.android.ActivityEvent
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.util.DBChatAiPromptManage
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess

object MemoryRefresher {
    private const val TAG = "MemoryRefresher"

    /** Reloads the quick prompts of [columnId] from the server into the local store. */
    @JvmStatic
    fun refresh(columnId: String?) {
        if (columnId.isNullOrEmpty()) return
        ApiManager.INSTANCE.getQuickPrompt(columnId, object : ApiCallback<BaseDataBean<QuickPromptsResponse>?>() {
            override fun onSuccess(t: BaseDataBean<QuickPromptsResponse>?) {
                DBChatAiPromptManage.saveDBChatAiPrompts(columnId, t?.data?.content)
            }

            override fun onFailed(e: Throwable) {
                Logger.log(TAG, "refresh $columnId failed ${e.message}")
            }
        })
    }

    /**
     * Lets the user pick members to take over the memory of archived member [archiveId]; those in
     * [extendUserIds] already have it. [back] gets whether a transfer was made, and the ids it went to.
     */
    @JvmStatic
    fun transferMemory(activity: BaseActivity, archiveId: String?, extendUserIds: List<String>?, back: (Boolean, List<String>?) -> Unit) {
        if (archiveId.isNullOrEmpty()) return
        val candidates = DBContactsManage.getContacts(isCopyFrom = true, isIncludeAssistant = false).orEmpty()
            .filter { it.contactId != null && it.contactId != archiveId && it.contactId !in extendUserIds.orEmpty() }
        val checked = BooleanArray(candidates.size)
        AlertDialog.Builder(activity)
            .setTitle(R.string.archived_members_and_memory_transfer)
            .setMultiChoiceItems(candidates.map { DBContactsManage.getDBContactByShowName(it.contactId) ?: it.name.orEmpty() }.toTypedArray(), checked) { _, i, isChecked ->
                checked[i] = isChecked
            }
            .setNegativeButton(R.string.common_btn_cancel) { _, _ -> back(false, null) }
            .setPositiveButton(R.string.common_btn_confirm) { _, _ ->
                val userIds = candidates.filterIndexed { i, _ -> checked[i] }.mapNotNull { it.contactId }
                if (userIds.isEmpty()) back(false, null) else transfer(activity, archiveId, userIds, back)
            }
            .show()
    }

    private fun transfer(activity: BaseActivity, archiveId: String, userIds: List<String>, back: (Boolean, List<String>?) -> Unit) {
        val map = mapOf<String, Any?>("id" to archiveId, "userIds" to userIds)
        ApiManager.INSTANCE.transfer<ActivityEvent>(map, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                showToastSuccess()
                back(true, userIds)
            }

            override fun onFailed(e: Throwable) {
                showToastFailed(e)
                back(false, null)
            }
        }, activity)
    }

    @JvmStatic
    fun selectTargets(activity: BaseActivity, archiveId: String?, extendUserIds: List<String>?, back: (Boolean, List<String>?) -> Unit) =
        transferMemory(activity, archiveId, extendUserIds, back)

    @JvmStatic
    fun selectMembers(activity: BaseActivity, archiveId: String?, extendUserIds: List<String>?, back: (Boolean, List<String>?) -> Unit) =
        transferMemory(activity, archiveId, extendUserIds, back)

    @JvmStatic
    fun refreshExtendUsers(activity: BaseActivity, archiveId: String?, extendUserIds: List<String>?, back: (Boolean, List<String>?) -> Unit) =
        transferMemory(activity, archiveId, extendUserIds, back)
}
