package app.memo

import app.base.ForwardCallback
import com.dorridor.npc.core.EventTracker

class SparkForwardCallback(private val fragment: SparkMyListFragment) : ForwardCallback {
    override fun onForwardSuccess(sessionIds: List<String>?, id: String?) {
        // 转发成功后，更新已选项的SharedFlag
        EventTracker.track(90016)
        // Selected ids missing from the adapter's current data are skipped. A single full refresh
        // follows once all flags are set.
        fragment.selectedIds.forEach { selectedId ->
            val adapter = fragment.sparkAdapter
            val sparkBean =
                adapter.data.find { selectedId == it.id }
            sparkBean?.sharedFlag = 1
        }
        fragment.sparkAdapter.notifyDataSetChanged()
    }
}
