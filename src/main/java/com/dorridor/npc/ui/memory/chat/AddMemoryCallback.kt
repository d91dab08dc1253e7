/*
 * Handles the add-memory reply for one upload step. On success it reloads the list and marks the
 * current file done. It then starts the next unfinished file, so uploads run one after another
 * until none remain or the memory limit is reached.
 */
package com.dorridor.npc.ui.memory.chat

import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import memory.AddMemorySource

/**
 * 添加记忆接口返回之后.
 * 若还有未上传的文件, 则刷新进度并继续上传, 否则结束上传
 */
class AddMemoryCallback(
    private val showLoading: Boolean,
    private val outer: CoMemoryDialog
) : ApiCallback<BaseDataBean<CoMemoryAddMemory>>() {

    override fun onFailed(e: Throwable) {
        CoMemoryDialog.showFailToast(outer)
        // The loading dialog is dismissed only if this callback was built with showLoading true.
        if (showLoading) CoMemoryDialog.getActivity(outer).dismissLoadingDialog()
    }

    override fun onSuccess(t: BaseDataBean<CoMemoryAddMemory>) {
        if (showLoading) CoMemoryDialog.getActivity(outer).dismissLoadingDialog()
        CoMemoryDialog.reloadMemoryList(outer)

        val data = t.data
        // The null-safe check means a reply with null data counts as an ordinary success.
        if (data?.isMaxLimit == true) {
            CoMemoryDialog.abortUploadStatic(outer, 0)
            CoMemoryDialog.onMemoryLimitStatic(outer)
            return
        }

        // 当前文件上传成功了，在列表中标记该文件
        val files = CoMemoryDialog.getUploadFiles(outer)
        if (files.isNotEmpty()) {
            // The item for the current local id is set to its full size here, which lifts the size
            // minus one cap used while progress was reported.
            files.firstOrNull { it.uploadKey == CoMemoryDialog.getUploadLocalId(outer) }?.apply {
                uploadSize = size
                isSuccess = true
            }
            // 找列表中还没上传的文件
            val next = files.firstOrNull { !it.isSuccess }
            if (next != null) {
                CoMemoryDialog.onRefreshProgress(outer)
                // Any source type other than FILE or IMAGE ends the upload instead of continuing.
                when (CoMemoryDialog.getPendingSourceType(outer)) {
                    AddMemorySource.FILE -> CoMemoryDialog.uploadFile(outer, next)
                    AddMemorySource.IMAGE -> CoMemoryDialog.uploadImage(outer, next)
                    else -> CoMemoryDialog.onCleanupStatic(outer)
                }
                return
            }
        }

        // 没有待上传的文件，结束上传
        CoMemoryDialog.onCleanupStatic(outer)
    }

}
