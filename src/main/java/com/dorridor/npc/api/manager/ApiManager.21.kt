package com.dorridor.npc.api.manager

import bp.LifecycleProvider
import com.dorridor.npc.api.bean.model.memory.CalendarProUploadResponse
import com.dorridor.npc.api.bean.model.memory.CalendarUploadRequest
import com.dorridor.npc.api.bean.model.memory.CalendarUploadResponse
import com.dorridor.npc.api.bean.req.MarkUnreadReq
import com.dorridor.npc.api.bean.req.MentionDoneReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

/**
 * Wraps NpcApiService calls: each method runs its request on the io scheduler and hands the
 * Disposable to the caller. Results reach the observer on the main thread, except for
 * loadHistoryMsg with async set.
 */
class ApiManager {
    /**
     * Every method reads this field, so it must be assigned before the first call, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    fun loadHistoryMsg(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        async: Boolean,
        channelTypeEnum: ChannelTypeEnum?
    ): Disposable {
        // async: result is delivered on the io thread instead of the main thread
        if (async) {
            // Routing: a third-party channel whose type isThirdAi goes to downloadAppMessages,
            // other third-party channels go to downloadThirdPartyMessages, and a null or non-third
            // channel goes to getChatMsgHistory. The same choice is repeated in the sync branch,
            // so a change must be made in both.
            val observable = if (channelTypeEnum != null && channelTypeEnum.isThirdChannel) {
                if (ChannelTypeEnum.isThirdAi(channelTypeEnum.type)) {
                    mApiService.downloadAppMessages(channelTypeEnum.appName, map)
                } else {
                    mApiService.downloadThirdPartyMessages(channelTypeEnum.appName, map)
                }
            } else {
                mApiService.getChatMsgHistory(map)
            }
            // With async set, onNext/onError run on an io thread, so the observer must not touch
            // views directly.
            return observable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(disposableObserver)
        } else {
            val observable = if (channelTypeEnum != null && channelTypeEnum.isThirdChannel) {
                if (ChannelTypeEnum.isThirdAi(channelTypeEnum.type)) {
                    mApiService.downloadAppMessages(channelTypeEnum.appName, map)
                } else {
                    mApiService.downloadThirdPartyMessages(channelTypeEnum.appName, map)
                }
            } else {
                mApiService.getChatMsgHistory(map)
            }
            // Sync path: callbacks arrive on the Android main thread.
            return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)

        }
    }

    fun listFolder(
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.getChatFolders()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }


    /**
     * 标记邮件
     */
    fun markEmail(
        id: String,
        markStatus: Int,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable {
        // The body always has exactly the keys "id" and "markStatus". markStatus is sent as given,
        // with no range check here.
        val map = mutableMapOf<String, Any>()
        map["id"] = id
        map["markStatus"] = markStatus
        return mApiService.markMail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 退出房间
     */
    fun leaveOutputRoom(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable {
        return mApiService.leaveTopicRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 关联 About You 目标
     */
    fun <T> linkGoalAboutYou(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The stream is bound to lifecycleProvider, so it ends with that lifecycle without the
        // caller disposing it. Methods without this compose leave disposal to whoever holds the
        // returned Disposable.
        return mApiService.saveAboutYouGoal(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    /*
    *
    * 工作人脉已读
    *
    * */
    fun <T> markPeopleRead(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.updateWorkReadStatus(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /*
    *
    * 退出企业的请求接口
    *
    * */
    fun <T> leaveOrg(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.leaveEnterpriseMember(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 所有者退出企业
     */
    fun <T> leaveOrgOwner(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Owners leave through transferOwnerAndLeave, not leaveEnterpriseMember as in leaveOrg.
        // The caller picks the method and fills the map for that endpoint.
        return mApiService.transferOwnerAndLeave(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 聊天群组用户获取
     */
    fun membersGroup(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
    ): Disposable {
        return mApiService.getGroupMembers(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 登录或注册
     */
    fun <T> loginRegist(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<BaseDataBean<LoginOrRegistResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.registerUser(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    /**
     * 标记消息已读
     */
    fun <T> markRead(
        markReadReq: MarkUnreadReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.markTaskRead(markReadReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 标记所有消息已读
     */
    fun <T> markAllAsRead(
        appName: String,
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // appName is sent as its own argument, apart from the map body.
        return mApiService.markRoomsRead(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 标记消息未读
     */
    fun <T> markUnread(
        markUnreadReq: MarkUnreadReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.markMessageUnread(markUnreadReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /*
    *
    * 话题聊天 标记房间已读
    *
    * */
    fun markRoomReadByTopicChat(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable {
        return mApiService.markRoomResultRead(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 标记备忘元数据
     */
    fun <T> markMemoMeta(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.markMemoryCell(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 标记备忘 完成或者取消完成
     */
    fun <T> markMemoMetaDone(
        dataId: List<String>,
        markDone: Boolean,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The list is sent under "dataIds" as given. An empty or duplicated list is not filtered
        // here.
        val map = mutableMapOf<String, Any>()
        map["dataIds"] = dataId
        // Both branches send the same body, and markDone only picks the endpoint: true goes to
        // markMemoryElementDone, false to markMemoryElementUndone.
        return if (markDone) {
            mApiService.markMemoryElementDone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            mApiService.markMemoryElementUndone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * 标记媒体已读
     */
    fun mediaRead(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.markReceiverMediaRead(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun memoryCalendarPreUpload(
        calUidList: List<String>,
        disposableObserver: DisposableObserver<BaseDataBean<CalendarProUploadResponse>>
    ): Disposable {
        // The body holds only "calUidList". An empty list is still sent as a request.
        val map = mutableMapOf<String, Any>()
        map["calUidList"] = calUidList
        return mApiService.preUploadCalendarItems(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun memoryCalendarUpload(
        req: CalendarUploadRequest,
        disposableObserver: DisposableObserver<BaseDataBean<CalendarUploadResponse>>
    ): Disposable {
        // The request object goes to the service unchanged. Nothing here ties this call to the
        // result of memoryCalendarPreUpload.
        return mApiService.uploadCalendarItems(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 关闭mentions申请
     */
    fun <T> mentionsDone(
        pageReq: MentionDoneReq,
        disposableObserver: DisposableObserver<BaseDataBean<MentionDoneReq>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.markMentionDone(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 关闭mentions申请
     */
    fun mentionsDoneNoObserver(
        pageReq: MentionDoneReq,
        disposableObserver: DisposableObserver<BaseDataBean<MentionDoneReq>>,
    ): Disposable {
        // Same endpoint and types as mentionsDone, but without lifecycle binding. The caller must
        // dispose the returned Disposable to stop delivery.
        return mApiService.markMentionDone(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }


    /**
     * 退出登录
     */
    fun logout(
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // Not lifecycle-bound, so a completed logout is still delivered to the observer after its
        // screen is gone unless the Disposable is disposed.
        return mApiService.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)

    }

}
