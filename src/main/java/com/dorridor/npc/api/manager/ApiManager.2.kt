package com.dorridor.npc.api.manager

import app.archive.ArchivedMemberData
import bp.b_2
import com.dorridor.npc.api.bean.model.ai.AiAssistantAddMemoryRequest
import com.dorridor.npc.api.bean.model.ai.AiColumnListResponse
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.bean.model.ai.ArenaRoomsResp
import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.api.bean.req.AppPreview
import com.dorridor.npc.api.bean.req.AppPreviewReq
import com.dorridor.npc.api.bean.req.ApplyPay
import com.dorridor.npc.api.bean.req.SaveTankasReq
import com.dorridor.npc.api.bean.resp.AiDisLikeResponse
import com.dorridor.npc.api.bean.resp.AiRegenerateRequest
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.MemoryRole
import com.dorridor.npc.entity.pieces.PieceDeleteReq
import com.dorridor.npc.entity.team.TeamAddMembersReq
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

/**
 * Wraps NpcApiService calls as RxJava chains. Each method subscribes on the io scheduler, delivers
 * results on the Android main thread, and returns the observer that was passed in (subscribeWith
 * returns its argument) as the Disposable.
 */
class ApiManager {
    /**
     * This must be assigned before any method runs. Reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    fun <T> applicationPreview(
        req: AppPreviewReq,
        disposableObserver: DisposableObserver<BaseDataBean<AppPreview>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getAppPreview(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> addMemory(
        req: AiAssistantAddMemoryRequest,
        disposableObserver: DisposableObserver<BaseDataBean<CoMemoryAddMemory>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // The endpoint depends on whether the request has a roomId. An empty string counts as no
        // room, the same as null, so such requests go to addColumnMemory.
        if (!req.roomId.isNullOrEmpty()) {
            return mApiService.addMemoryForChat(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
        return mApiService.addColumnMemory(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * 添加项目网站链接
     */
    fun <T> addProjectWebsiteLink(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryRole>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getWebsiteLink(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 添加团队成员
     */
    fun <T> addTeamMember(
        teamAddMembersReq: TeamAddMembersReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.addEmployee(teamAddMembersReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> addToMyDigest(
        msgId: String?,
        roomId: String?,
        roomType: Int,
        link: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // Builds the body {link, msgId, roomIdInfo: {relatedId, taskType}}. A null msgId or roomId
        // is still put in the map as a null value, not left out.
        val req: MutableMap<String, Any?> = mutableMapOf()
        req["link"] = link
        req["msgId"] = msgId

        val roomMap: MutableMap<String, Any?> = mutableMapOf()
        roomMap["relatedId"] = roomId
        roomMap["taskType"] = roomType

        // The room fields sit in a nested object, not at the top level of the body.
        req["roomIdInfo"] =  roomMap
        return mApiService.cloneDigestLink(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * This takes no lifecycle provider, so nothing here ends the request early. Only disposing the
     * returned Disposable cancels it.
     */
    fun aiReplyCompensation(
        map: Map<String, Any?>,
        isOutput: Boolean,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        var obj: Observable<JSONObjectRespBean>
        // Output messages use the topic-message compensation endpoint. Everything else uses the
        // thinking-chain one.
        if (isOutput) {
            obj = mApiService.getTopicMessageCompensation(map)
        } else {
            obj = mApiService.getThinkingChainCompensation(map)
        }
        return obj.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 点赞  点踩
     */
    fun <T> aiFocusDisLike(
        msgId: String?,
        opsStatus: Int,
        disposableObserver: DisposableObserver<BaseDataBean<AiDisLikeResponse>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // The map holds non-null values only. A null msgId is sent as an empty string, so the key
        // is always there.
        val req = mutableMapOf<String, Any>()
        req["msgId"] = msgId ?: ""
        req["feedbackAssistantReplyStatus"] = opsStatus
        return mApiService.sendMessageFeedback(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * No lifecycle binding, so the caller cancels this through the returned Disposable.
     */
    fun aiFocusRegenerate(
        req: AiRegenerateRequest,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.regenerateChatFeedback(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> aiColumnList(
        disposableObserver: DisposableObserver<BaseDataBean<AiColumnListResponse>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.listColumns()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> addMemoryFile(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.addProjectFile(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)

    }

    /**
     * No lifecycle binding, so the caller cancels this through the returned Disposable.
     */
    fun applySecretRoomKey(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.applySecretChatKey(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * No lifecycle binding, so the caller cancels this through the returned Disposable.
     */
    fun applyEnterprisePay(
        applyPay: ApplyPay,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.applyOrgPlan(applyPay)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)

    }

    /**
     * 保存到 album
     */
    fun <T> albumSave(
        saveReq: SaveTankasReq,
        disposableObserver: DisposableObserver<BaseListBean<String>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.saveAppPieces(saveReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 删除  album
     */
    fun <T> albumDelete(
        pieceDeleteReq: PieceDeleteReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.deletePiece(pieceDeleteReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 归档 和 归档后  取消归档
     */
    fun <T> archiveMemoryOutput(
        isArchive: Boolean,
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // The scheduler and lifecycle chain below belongs to the else branch only. When isArchive
        // is false, this returns whatever unarchiveMemoryOutput returns, with the same map,
        // observer and provider.
        return if (!isArchive) {
            unarchiveMemoryOutput(map, disposableObserver, lifecycleProvider)
        } else mApiService.archiveProjectOutput(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> archivedInfo(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<ArchivedMemberData>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getArchivedMemberInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> archivedList(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseListBean<ArchivedMemberData>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.listArchivedMembers(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> arenaChannelRoomPage(
        map: Map<String, Any?>,
        filterTypes: List<Int>?,
        isChannel: Boolean,
        disposableObserver : DisposableObserver<BasePageBean<ArenaRoom>>,
        lifecycleProvider : b_2<T>
    ): Disposable {
        // Non-channel pages go through arenaRoomPage with the map only, so filterTypes is dropped
        // on that path.
        if (!isChannel) {
            return arenaRoomPage(map, disposableObserver, lifecycleProvider)
        }
        // A null filterTypes is sent as an empty list, so the service always gets a non-null list.
        return mApiService.getArenaCrossRoomPage(map, filterTypes ?: ArrayList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 创建 竞技场
     */
    fun <T> arenaRoomCreate(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<ArenaRoom>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.saveArenaRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取竞技场详情
     */
    fun <T> arenaDetail(
        id: String,
        disposableObserver: DisposableObserver<BaseDataBean<ArenaRoom>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getArenaRoom(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> arenaRoomListIds(
        ids: String,
        disposableObserver: DisposableObserver<BaseDataBean<ArenaRoomsResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getArenaRoomsByIds(ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

}
