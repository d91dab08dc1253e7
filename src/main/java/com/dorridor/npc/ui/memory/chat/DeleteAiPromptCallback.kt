/*
 * Completes an AI prompt delete request. On success it removes the local database record, hides
 * the loading dialog and closes the bottom sheet; on failure it only hides the loading dialog.
 */
package com.dorridor.npc.ui.memory.chat

import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.util.DBChatAiPromptManage
import com.dorridor.npc.entity.assistant.AiColumnInfo

/**
 * 删除Ai角色 回调
 */
class DeleteAiPromptCallback(
    private val outer: CreateAiPromptDialog
) : ApiCallback<BaseDataBean<AiColumnInfo>>() {

    override fun onSuccess(t: BaseDataBean<AiColumnInfo>) {
        val prompt = CreateAiPromptDialog.getPrompt(outer)
        // getPrompt may return null, and then a null id is passed to the delete call.
        DBChatAiPromptManage.deleteDBChatAiPrompt(prompt?.id)
        CreateAiPromptDialog.getActivity(outer).dismissLoadingDialog()
        outer.mBottomSheetDialog.dismiss()
    }

    override fun onFailed(e: Throwable) {
        CreateAiPromptDialog.getActivity(outer).dismissLoadingDialog()
    }

}
