/*
 * Handles the result of saving notes. On success it clears each saved id's memo cache, reloads the
 * list, and closes the loading dialog 300 ms later if the fragment still exists. On failure it
 * closes the dialog at once and shows an error toast.
 */
package app.memo

import com.dorridor.npc.api.bean.resp.SaveNoteResp
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.util.file.SparkFileHelper

class SaveNoteCallback(private val ids: List<String>, private val fragment: SparkMyListFragment) : ApiCallback<BaseDataBean<SaveNoteResp>>() {


    override fun onSuccess(t: BaseDataBean<SaveNoteResp>) {
        // Cache entries are cleared before the reload so that loadData cannot read stale memo
        // content.
        ids.forEach {
            SparkFileHelper.removeMemoCache(it)
        }

        fragment.loadData(true)

        //延迟300ms关闭弹窗
        fragment.binding?.refreshLayout?.postDelayed(
            { dismissLoadingIfAlive(fragment) },
            300
        )
    }

    override fun onFailed(e: Throwable) {
        fragment.dismissLoadingDialog()
        e.showToastFailed()
    }

    companion object {
        private fun dismissLoadingIfAlive(fragment: SparkMyListFragment) {
            // The delayed runnable can fire after the fragment is gone. Returning here skips both
            // the tracking event and the dialog call.
            if (fragment.isDestroyed) {
                return
            }
            EventTracker.track(ActionEvent.EventCode.CODE_SPARK_CLOSE_SELECT_MULTIPLE)
            fragment.dismissLoadingDialog()
        }
    }

}
