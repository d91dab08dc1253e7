package com.dorridor.npc.ui.followups

import com.dorridor.npc.api.bean.model.flags.FollowUpsCompleteResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToastFailed

/** The follow-ups list's answers to the complete, undo and reminder requests. */

/** Completed on the server: the follow-up takes its new link and moves among the completed ones. */
class CompleteFollowUpCallback(
    private val item: FollowUpsModel,
    private val fragment: FollowUpsFragment,
) : ApiCallback<BaseDataBean<FollowUpsCompleteResp>>() {

    override fun onSuccess(bean: BaseDataBean<FollowUpsCompleteResp>) {
        fragment.dismissLoadingDialog()
        bean.data?.newLinks?.firstOrNull()?.let {
            item.link = it.newLink
            item.newLink = it.newLink
        }
        fragment.onCompleteItem(item)
    }

    override fun onFailed(e: Throwable) {
        fragment.dismissLoadingDialog()
        showToastFailed(e)
    }
}

/** Completion undone: the follow-up is open again. */
fun onEditItem(fragment: FollowUpsFragment, model: FollowUpsModel) {
    fragment.markItemIncomplete(model)
}

/** The follow-up left this list (its reminder was cleared). */
fun onRemoveById(fragment: FollowUpsFragment, id: String?) {
    fragment.removeItemById(id)
}
