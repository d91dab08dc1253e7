/*
 * Replaces the timeline list with one page of titles folded into GroupModel date groups. Replies
 * whose UUID no longer matches mLoadUUID are ignored. Failures hide the loading view and pass the
 * error message to freshEmptyView. For LOAD_TARGET_BOTTOM it stores the last title id as
 * mTargetTitleId and then calls loadDownData.
 */
package com.dorridor.npc.im.timeline

import android.view.View
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.LoadDataTypeEnum
import com.dorridor.npc.util.TimeFormatUtil
import com.drake.brv.utils.models

class TimelineLoadDataCallback(
    private val currentUUID: String,
    private val activity: TimelineActivity,
    private val loadDataTypeEnum: LoadDataTypeEnum
) : ApiCallback<JSONListRespBean>(){
    override fun onFailed(e: Throwable) {
        activity.binding!!.timelineLoading.root.visibility = View.GONE
        activity.freshEmptyView(true, e.message)
    }

    override fun onSuccess(t: JSONListRespBean) {
        // A newer load has replaced this request, so its result must not overwrite the list.
        if(currentUUID != activity.mLoadUUID) return
        activity.dismissLoadingDialog()
        t.data?.let {
            val models = arrayListOf<GroupModel>()
            // group consecutive titles that fall on the same formatted date
            it.content.map { bean->TimelineTitleModel(bean) }.forEach { model ->
                if(models.isEmpty())
                    addGroupModel(model, models)
                else{
                    val lastDate = models.last().date
                    // Example: titles t1 and t2 share a formatted value and t3 differs, which
                    // gives groups [t1, t2] and [t3]; the second group's preSessionId is t2's
                    // relatedId.
                    if(TimeFormatUtil.formatDateTimeFull(model.createTime) != TimeFormatUtil.formatDateTimeFull(lastDate))
                        addGroupModel(model, models)
                    else{
                        models.last().titleList += model
                    }
                }
            }
            if(loadDataTypeEnum == LoadDataTypeEnum.LOAD_TARGET_BOTTOM && models.isNotEmpty()) {
                activity.mTargetTitleId = models.last().titleList.last().titleId
            }
            activity.binding!!.timelineList.models = models
            activity.binding!!.timelineList.scrollToPosition(models.lastIndex)
            if(loadDataTypeEnum == LoadDataTypeEnum.LOAD_TARGET_BOTTOM)
                // This is called only after the models are set, so the new list is in place when
                // loadDownData starts.
                activity.loadDownData()
        }
        activity.freshEmptyView()
    }

    private fun addGroupModel(model: TimelineTitleModel, list: MutableList<GroupModel>){
        val groupModel = GroupModel()
        groupModel.date = model.createTime
        // The first group has no predecessor. Later groups point back at the previous group's last
        // title, and nextSessionId is the relatedId of this group's first title.
        groupModel.preSessionId = if(list.isEmpty()) null
        else list.last().titleList.lastOrNull()?.relatedId
        groupModel.nextSessionId = model.relatedId
        groupModel.titleList += model
        list += groupModel
    }
}
