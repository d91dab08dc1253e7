package com.dorridor.npc.api.manager

import bp.LifecycleProvider
import com.dorridor.npc.api.bean.model.memory.MemoryJumpInfoResp
import com.dorridor.npc.api.bean.model.memory.WorkspaceStagesWrapper
import com.dorridor.npc.api.bean.req.GroupMemberSetReq
import com.dorridor.npc.api.bean.req.HandlerReq
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.bean.resp.GlobalSearchResp
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.dashboard.CurrentChatFlags
import com.dorridor.npc.entity.dashboard.CurrentChatMentions
import com.dorridor.npc.entity.dashboard.CurrentChatNotes
import com.dorridor.npc.entity.dashboard.WorkBenchBadge
import com.dorridor.npc.entity.dashboard.WorkBenchDataTopApp
import com.dorridor.npc.entity.dashboard.WorkBenchFlagResp
import com.dorridor.npc.entity.dashboard.WorkBenchMentionResp
import com.dorridor.npc.entity.dashboard.WorkBenchNoteResp
import com.dorridor.npc.entity.dashboard.WorkBenchTodoResp
import com.dorridor.npc.voip.module.CallReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

/**
 * Wraps each service request in the same pipeline: the request runs on the IO scheduler and
 * results arrive on the Android main thread. subscribeWith returns the observer passed in, so the
 * caller can cancel through the returned Disposable.
 */
class ApiManager {
    /**
     * Must be assigned before any method is called. Reading a lateinit property before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    /**
     * Not bound to a lifecycle, so the caller must dispose the returned Disposable when the result
     * is no longer wanted. A DisposableObserver can be subscribed only once, so pass a fresh
     * callback on each call.
     */
    fun getWorkBenchManagementList(disposableObserver: ApiCallback<BaseListBean<WorkBenchDataTopApp>>): Disposable {
        // subscribeOn moves the request off the main thread. observeOn delivers onNext and onError
        // on the main thread, so callbacks may update views.
        return mApiService.workbenchManagement
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * T is the provider's event type. It is generic only so that any LifecycleProvider can be
     * passed in. The composed transformer sits after observeOn and ties this stream to the
     * provider's lifecycle.
     */
    fun <T> getWorkBenchMentionList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<WorkBenchMentionResp>>,lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkBenchMentions(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchTodoList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<WorkBenchTodoResp>>,lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkBenchTodos(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchNoteList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<WorkBenchNoteResp>>,lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkBenchNotes(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchFlagList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<WorkBenchFlagResp>>,lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.flagWorkBenchMessage(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchMentionCurrentChatList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<CurrentChatMentions>>,lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getCurrentChatMentions(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Same pipeline as the other bound requests. The provider is applied through the parameter
     * named ifecycleProvider.
     */
    fun <T> getWorkBenchNoteCurrentChatList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<CurrentChatNotes>>,ifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkBenchCurrentChatNotes(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unbound, like getWorkBenchManagementList: disposal is up to the caller.
     */
    fun getWorkBenchOtherChatFlagList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<CurrentChatFlags>>): Disposable {
        return mApiService.getOthersWorkBenchFlags(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unbound, like getWorkBenchManagementList: disposal is up to the caller.
     */
    fun getWorkBenchRelatedChatFlagList(mWorkBenchReq: WorkBenchReq, disposableObserver: ApiCallback<BaseDataBean<CurrentChatFlags>>): Disposable {
        return mApiService.getWorkbenchRelatedChats(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Takes a plain DisposableObserver rather than an ApiCallback, so any observer of this
     * response type fits.
     */
    fun <T> getWorkJumpDetail(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryJumpInfoResp>>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
       return mApiService.getProjectJumpDetail(map)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .compose(lifecycleProvider.bindToLifecycle())
           .subscribeWith(disposableObserver)
    }

    fun <T> getWorkbenchBadge(
        req: WorkBenchReq,
        disposableObserver: ApiCallback<BaseDataBean<WorkBenchBadge>>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService.getWorkBenchBadge(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getWorkbenchVerify(
        map: Map<String, Any>,
        disposableObserver: ApiCallback<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService.getVoteVrfRoomPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getWorkspaceDetail(map: Map<String, Any>, disposableObserver: DisposableObserver<BasePageBean<WorkspaceStagesWrapper>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkspaceDetailPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unbound, like getWorkBenchManagementList: disposal is up to the caller.
     */
    fun getYesterdayMemoMeta(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONListRespBean>): Disposable {
        return mApiService.getYesterdayMemoMeta(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getZoomB(pageReq: PageReq, disposableObserver: DisposableObserver<BaseListPageBean<TaskResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getZoomB(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> globalSearch(mapReq: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<GlobalSearchResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.searchGlobalTasks(mapReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> groupMemberSet(req: GroupMemberSetReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.groupMemberSet(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unbound, like getWorkBenchManagementList: disposal is up to the caller.
     */
    fun handleSecretRoomKey(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.handleSecretRoomKey(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> handler(handlerReq: HandlerReq,disposableObserver: DisposableObserver<BaseBean>,lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.handleFriendRequest(handlerReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unbound, like getWorkBenchManagementList. The Disposable must be kept if the request may
     * need cancelling.
     */
    fun handlerCall(sessionId: String,isAccept: Boolean,disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // sessionId is sent as voipCallId. isAccept maps to videoOp, so true sends 1 and false
        // sends 0, and no other value is produced.
        val req = CallReq(
            voipCallId = sessionId,
            videoOp = if (isAccept) 1 else 0
        )
        return mApiService.switchVideoHandler(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }
}
