/*
 * After a successful forward, logs an event and sets sharedFlag to 1 on each selected spark found
 * in the adapter data, then redraws the whole list.
 */
package app.memo

import app.base.ForwardCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent

class SparkForwardCallback(private val fragment: SparkMyListFragment) : ForwardCallback {
    override fun onForwardSuccess(sessionIds: List<String>?, id: String?) {
        // 转发成功后，更新已选项的SharedFlag
        EventTracker.track(ActionEvent.EventCode.CODE_SPARK_CLOSE_SELECT_MULTIPLE)
        // Selected ids with no matching item in the adapter data are skipped.
        fragment.selectedIds.forEach { selectedId ->
            val adapter = fragment.sparkAdapter
            val sparkBean =
                adapter.data.find { selectedId == it.id }
            sparkBean?.sharedFlag = 1
        }
        fragment.sparkAdapter.notifyDataSetChanged()
    }
}
