/*
 * Handles the response to reloading a spark. On success it closes every detail activity and, 50 ms
 * later, opens a new one for the returned id and local id. On failure it clears the toolbar title
 * and shows the load error only when no tab has been loaded yet.
 */
package com.dorridor.npc.ui.sparks.detail

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback

class SparkDetailReloadCallback(
    private val activity: SparkDetailActivity2
) : ApiCallback<BaseDataBean<SparkTabBean>>() {


    override fun onSuccess(bean: BaseDataBean<SparkTabBean>) {
        activity.dismissLoadingDialog()
        val data = bean.data
        if (data != null) {
            val id = data.id
            val localId = data.localId
            // A response without data does nothing further, so the current screen stays open.
            SparkDetailActivity2.clearAllActivities()
            activity.finish()
            // Posting through a view of the finishing activity delays the restart by 50 ms, until
            // after finish() and the clear-all call.
            activity.binding!!.llContent.postDelayed({
                openSparkDetail(activity, id, localId)
            }, 50)
        }

    }

    override fun onFailed(e: Throwable) {
        activity.dismissLoadingDialog()
        activity.binding!!.includeToolbar.tvDetailTitle.text = ""
        // When a tab is already shown, the failure is absorbed so the existing content stays
        // visible.
        if (activity.getSparkTab() == null) {
            activity.onLoadError(e)
        }

    }

    companion object {
        fun openSparkDetail(
            activity: SparkDetailActivity2,
            id: String?, localId: String?,
        ) {
            SparkDetailActivity2.actionStart(
                activity, id, localId, isReload = true, showKeyboard = false
            )
        }
    }

}
