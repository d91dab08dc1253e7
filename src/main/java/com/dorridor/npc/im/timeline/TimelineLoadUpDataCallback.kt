/*
 * Prepends the previous page of titles above the current timeline while keeping the visible rows
 * in place. Replies are ignored unless their UUID still matches mLoadUpDataUUID, and mUpLoading is
 * cleared on failure and on any current reply. Grouped titles are flattened and inserted at index
 * 0 of the adapter's mutable list. The list is then scrolled back to the item that was first
 * before the insert, at its old pixel offset.
 */
package com.dorridor.npc.im.timeline

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.flatModels
import com.dorridor.npc.util.TimeFormatUtil
import kotlinx.coroutines.runBlocking
import com.drake.brv.utils.models

class TimelineLoadUpDataCallback(
    private val currentUUID: String,
    private val activity: TimelineActivity
) : ApiCallback<JSONListRespBean>(){
    override fun onFailed(e: Throwable) {
        activity.mUpLoading = false
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(t: JSONListRespBean) {
        if(currentUUID != activity.mLoadUpDataUUID) return
        activity.mUpLoading = false
        t.data?.let { data->
            runBlocking {
                val models = arrayListOf<GroupModel>()
                data.content.map { bean-> TimelineTitleModel(bean) }.forEach { model ->
                    if(models.isEmpty())
                        addGroupModel(model, models)
                    else{
                        val lastDate = models.last().date
                        if(TimeFormatUtil.formatDateTimeFull(model.createTime) != TimeFormatUtil.formatDateTimeFull(lastDate))
                            addGroupModel(model, models)
                        else{
                            models.last().titleList += model
                        }
                    }
                }
                // With a page size of 20, a reply of 7 items sets mUpLoadMoreEnd to true.
                activity.mUpLoadMoreEnd = data.content.size < activity.mPageSize
                // An empty page leaves the rows and scroll position untouched, though
                // mUpLoadMoreEnd has already been updated.
                if(models.isEmpty()) return@runBlocking
                val oldData = activity.binding!!.timelineList.models
                val firstGroup = (oldData?.firstOrNull{it is GroupModel}) as? GroupModel
                val firstTime = TimeFormatUtil.formatDateTimeFull(firstGroup?.date)
                // The last new group is the one placed directly above the existing first group.
                val lastGroup = models.last()
                val lastTime = TimeFormatUtil.formatDateTimeFull(lastGroup.date)
                val oldFirstPos = activity.mFirstPos
                val oldFirstViewModel = activity.mAdapter.models?.get(activity.mFirstPos)
                // remember the offset of the first visible item so the list does not jump after prepending
                val top = activity.binding!!.timelineList.layoutManager?.findViewByPosition(oldFirstPos)?.top ?: 0
                // The old first group is relinked only when the two boundary groups differ in
                // formatted date. In that case its preSessionId becomes the relatedId of the last
                // new title.
                if(firstTime == lastTime){
                    oldFirstViewModel == firstGroup
                }else{
                    if(firstGroup != null) {
                        firstGroup.preSessionId = lastGroup.titleList.lastOrNull()?.relatedId
                    }
                }
                val flattenModels = models.toList().flatModels()
                // Example: if the first visible row is 3 and 5 flattened rows are inserted, that
                // item's new index is 8.
                val newFirstPos = oldFirstPos + flattenModels.size
                activity.mAdapter.mutable.addAll(0, flattenModels)
                // The rows were inserted straight into mutable, so a full refresh follows, which
                // is why the lint check is suppressed above.
                activity.mAdapter.notifyDataSetChanged()
                (activity.binding!!.timelineList.layoutManager as? LinearLayoutManager)?.run {
                    // This is skipped unless the layout manager is a LinearLayoutManager, and top
                    // falls back to 0 if the old first view was not laid out.
                    scrollToPositionWithOffset(newFirstPos, top)
                }
            }
        }
    }

    private fun addGroupModel(model: TimelineTitleModel, list: MutableList<GroupModel>){
        val groupModel = GroupModel()
        groupModel.date = model.createTime
        groupModel.preSessionId = if(list.isEmpty()) null
            else list.last().titleList.lastOrNull()?.relatedId
        groupModel.nextSessionId = model.relatedId
        groupModel.titleList += model
        list += groupModel
    }
}
