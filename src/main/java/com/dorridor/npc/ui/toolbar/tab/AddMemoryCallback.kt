/*
 * Handles the reply to one add-memory request and moves along an upload queue held in the
 * fragment's uploadFiles list. On success it refreshes the data, marks the current file done, and
 * starts the next unfinished file for the current upload type. A failure or the limit flag stops
 * the queue. The loading dialog is dismissed only when showLoading was set.
 */
package com.dorridor.npc.ui.toolbar.tab

import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import memory.AddMemorySource

class AddMemoryCallback(
    private val showLoading: Boolean,
    private val fragment: CoMemoryFragment
) : ApiCallback<BaseDataBean<CoMemoryAddMemory>>() {

    override fun onFailed(error: Throwable) {
        fragment.onUploadFailed()
        if (showLoading) fragment.dismissLoadingDialog()
    }

    override fun onSuccess(data: BaseDataBean<CoMemoryAddMemory>) {
        if (showLoading) fragment.dismissLoadingDialog()
        fragment.onRefreshData()
        // A null payload or a null flag counts as not limited.
        val isMaxLimit = data.data?.isMaxLimit == true
        if (isMaxLimit) {
            fragment.onUploadError(0)
            fragment.onLimitReached()
        } else if (fragment.uploadFiles.isNotEmpty()) {
            val currentId = fragment.getCurrentUploadId()
            val uploadFile = fragment.uploadFiles.firstOrNull { it.uploadKey == currentId }
            if (null != uploadFile) {
                // Setting uploadSize to the full size completes this file's progress, since
                // updateUploadProgress stops one byte short.
                uploadFile.uploadSize = uploadFile.size
                uploadFile.isSuccess = true
            }
            // Files are handled in list order: the first file that has not succeeded is sent next.
            val nextUploadFile = fragment.uploadFiles.firstOrNull { !it.isSuccess }
            if (null != nextUploadFile) {
                fragment.onUploadProgressTick()
                // Only FILE and IMAGE continue the queue, and any other type ends it.
                when (fragment.getUploadType()) {
                    AddMemorySource.FILE -> fragment.onDocumentSelected(nextUploadFile)
                    AddMemorySource.IMAGE -> fragment.onImageSelected(nextUploadFile)
                    else -> fragment.onFinishUploads()
                }
            } else {
                fragment.onFinishUploads()
            }
        } else {
            fragment.onFinishUploads()
        }
    }

}
