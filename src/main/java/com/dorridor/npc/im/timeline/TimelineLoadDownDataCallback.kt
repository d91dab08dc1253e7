/*
 * Appends the next page of titles below the current timeline. Stale replies are dropped by
 * comparing against mLoadDownDataUUID, and mDownLoading is cleared on failure and on any current
 * reply. New titles are grouped by formatted date. They are then either folded into the list's
 * last GroupModel or linked to it through preSessionId.
 */
package com.dorridor.npc.im.timeline

import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.util.TimeFormatUtil
import kotlinx.coroutines.runBlocking
import com.drake.brv.utils.addModels
import com.drake.brv.utils.models

class TimelineLoadDownDataCallback(
    private val currentUUID: String,
    private val activity: TimelineActivity
) : ApiCallback<JSONListRespBean>(){
    override fun onFailed(e: Throwable) {
        activity.mDownLoading = false
    }

    override fun onSuccess(t: JSONListRespBean) {
        if(currentUUID != activity.mLoadDownDataUUID) return
        activity.mDownLoading = false
        t.data?.let { data->
            runBlocking {
                val models = arrayListOf<GroupModel>()
                data.content.map { bean->TimelineTitleModel(bean) }.forEach { model ->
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
                // A short page marks the end: with a page size of 20, a reply of 12 items sets
                // mDownLoadMoreEnd to true.
                activity.mDownLoadMoreEnd = data.content.size < activity.mPageSize
                val oldData = activity.binding!!.timelineList.models
                // Groups and titles sit in the list as separate rows, so the last GroupModel is
                // searched for rather than taken as the last row.
                val lastGroup = oldData?.lastOrNull { it is GroupModel } as? GroupModel
                val firstGroup = models.firstOrNull()
                // merge the first new group into the last shown group when both share a date
                if(TimeFormatUtil.formatDateTimeFull(lastGroup?.date) ==  TimeFormatUtil.formatDateTimeFull(firstGroup?.date)) {
                    lastGroup?.titleList?.addAll(firstGroup?.titleList?: listOf())
                    // The merged titles join the old group's titleList and are also appended as
                    // rows. The first new group is then removed, so it is not added a second time.
                    activity.binding!!.timelineList.addModels(firstGroup?.titleList, false)
                    models.remove(firstGroup)
                }else{
                    // When the dates differ, the first new group's preSessionId points back at the
                    // last title already shown.
                    models.firstOrNull()?.preSessionId = lastGroup?.titleList?.lastOrNull()?.relatedId
                }
                activity.binding!!.timelineList.addModels(models, false)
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
