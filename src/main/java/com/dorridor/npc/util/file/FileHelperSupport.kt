/*
 * Handles the response of a memo request: success closes the activity's loading dialog, shows the
 * memo-copied toast and logs an error-code event, while failure only closes the dialog.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.showToastSuccess

class FileHelperSupport(private val activity: BaseActivity) : ApiCallback<BaseDataBean<SparkTabBean>>() {
    override fun onSuccess(body: BaseDataBean<SparkTabBean>) {
        activity.dismissLoadingDialog()
        showToastSuccess(R.string.memo_copied)
        EventTracker.ErrorCodeLogger.log(ActionEvent.EventCode.CODE_SPARKA_FRESH)
    }

    override fun onFailed(e: Throwable) {
        activity.dismissLoadingDialog()
    }
}
