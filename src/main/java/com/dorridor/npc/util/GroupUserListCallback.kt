/*
 * Turns a group member list response into DBGroupUser rows tied to dataId, saves them on an IO
 * thread and delivers the saved list to block on the main thread. A failed request delivers null.
 * A response without data or content delivers nothing.
 */
package com.dorridor.npc.util

import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBGroupUser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupUserListCallback(
    private val dataId: String,
    private val torgId: String?,
    private val block: (groupUserList: List<DBGroupUser>?) -> Unit
) : ApiCallback<JSONListRespBean>() {

    override fun onFailed(error: Throwable) {
        block(null)
    }

    override fun onSuccess(bean: JSONListRespBean) {
        bean.data?.content?.let { data ->
            Observable.create<List<DBGroupUser>> { emitter ->
                val groupUserList = mutableListOf<DBGroupUser>()
                data.forEach { jsonObj ->
                    val mDBGroupUser = DBGroupUser(jsonObj, dataId)
                    groupUserList.add(mDBGroupUser)
                }
                // The emitted list is the one DBManager hands back from its save callback, not
                // necessarily the local groupUserList.
                DBManager.addOrUpdateDBGroupUserList(dataId, groupUserList, torgId) { list ->
                    emitter.onNext(list)
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    block(result)
                }
        }
    }
}
