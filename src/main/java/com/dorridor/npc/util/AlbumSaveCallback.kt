package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseListBean
import app.base.OnSuccessListener
import com.dorridor.npc.api.bean.resp.TaskResp

/** The answer to saving a piece to the album: the saved ids go to pieceSaveAsCallBack, and the block gets whether it worked. */
class AlbumSaveCallback(private val block: (Boolean, MutableList<TaskResp>?) -> Unit, private val pieceSaveAsCallBack: OnSuccessListener<List<String>>?) : ApiCallback<BaseListBean<String>>() {

    override fun onFailed(e: Throwable) {
        block(false, null)
    }

    override fun onSuccess(t: BaseListBean<String>) {
        pieceSaveAsCallBack?.onSuccessListener(t.data.toMutableList())
        block(true, null)
    }
}
