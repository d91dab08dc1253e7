/*
 * Callback of a save request: success starts downloadMemoFileStatic for the memo into the uri,
 * while failure closes the loading dialog, shows a failure toast and deletes the file.
 */
package com.dorridor.npc.util.file

import android.net.Uri
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToast
import java.io.File

class SaveUriCallback(private val activity: BaseActivity, private val memoId: String, private val uri: Uri?, private val file: File) : ApiCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        // The uri may be null at construction, but it must be non-null here because of !!.
        SparkFileHelper.downloadMemoFile(activity, memoId, uri!!, file)
    }

    override fun onFailed(error: Throwable) {
        activity.dismissLoadingDialog()
        showToast(R.string.common_tip_load_failed)
        file.delete()
    }
}
