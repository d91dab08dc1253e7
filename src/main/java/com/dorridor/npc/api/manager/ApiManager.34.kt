package com.dorridor.npc.api.manager

import bp.LifecycleProvider
import com.dorridor.npc.api.bean.model.spark.MemoSaveReq
import com.dorridor.npc.api.bean.model.vote.VoteCreateReq
import com.dorridor.npc.api.bean.model.vote.VotePageCount
import com.dorridor.npc.api.bean.model.vote.VoteQueryReq
import com.dorridor.npc.api.bean.model.vote.VoteTabCountResp
import com.dorridor.npc.api.bean.model.vote.VoteUnReadCountResp
import com.dorridor.npc.api.bean.model.vote.VoteVerResp
import com.dorridor.npc.api.bean.model.zoom.ZoomSummaryModel
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.bean.resp.DeleteNoteResp
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.dashboard.CurrentChatFlags
import com.dorridor.npc.entity.note.req.NoteEmptyTrashBean
import com.dorridor.npc.websocket.WebSocketUtil
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import ui.NpcApiService

// API calls that subscribe on the IO scheduler, observe on the main
// thread and bind to a lifecycle provider where one is given.
class ApiManager {
    /**
     * Every method reads this, so it must be set before the first call. Reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    fun <T> upgradeMemberParticipantsInGroup(
        groupReq: GroupReq,
        disposableObserver: DisposableObserver<BaseBean?>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        // The request runs on the IO scheduler and the observer's callbacks run on the Android
        // main thread. The composed lifecycle transformer ends delivery according to the provider,
        // so callbacks must not assume the screen outlives the call.
        return mApiService.upgradeGroupMember(groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Not bound to a lifecycle, so the caller owns the returned Disposable and must dispose it if
     * the result is no longer wanted.
     */
    fun uploadMemos(
        saveReq: MemoSaveReq,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
    ): Disposable {
        return mApiService.uploadNote(saveReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> verificationReminderUser(
            msgId: String, toVerifyUserId: String?,
            disposableObserver: DisposableObserver<BaseBean?>,
            lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // A non-empty toVerifyUserId picks the remind call below; null or empty picks the cancel
        // call. In that case the map holds only msgId.
        if (!toVerifyUserId.isNullOrEmpty()) {
            map["toVerifyUserId"] = toVerifyUserId
        }
        map["msgId"] = msgId //要审核的消息ID
        // The branch uses the same test as the map filling above. Keep them in step, or a remind
        // could go out without a target user.
        return if (!toVerifyUserId.isNullOrEmpty()) {
            mApiService.remindUnverifiedMsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribeWith(disposableObserver)
                } else {
                    mApiService.cancelVerifyRemind(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
                }
    }

    fun <T> verifyMsgList(
        pageReq: WorkBenchReq,
        disposableObserver: DisposableObserver<JSONListRespBean?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVerifyMessageList(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> verifyPwd(
            userReq: UserReq, disposableObserver: DisposableObserver<LoginResp?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.loginWithPassword(userReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> voteAddComment(
        dataId: String, content: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // LinkedHashMap keeps keys in insertion order, so dataId is always serialised before info.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["dataId"] = dataId
        // The comment body goes nested under "info" rather than at the top level beside dataId.
        val item: MutableMap<String, Any?> = LinkedHashMap()
        // A fresh local id is made on every call, so two submits of the same text are two separate
        // comments.
        item["localId"] = WebSocketUtil.generateLocalId()
        item["content"] = content
        map["info"] = item
        return mApiService.commentVoteVrf(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    fun <T> voteCreate(
            req: VoteCreateReq,disposableObserver: DisposableObserver<JSONObjectRespBean?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.createVote(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> voteInviteExecute(
        dataId: String, userId: String?, removeExecutor: String?,
        disposableObserver: DisposableObserver<BaseBean?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["dataId"] = dataId
        // Exactly one of the two keys is sent. Null or empty userId sends removeExecutor, and its
        // value may itself be null. Otherwise only executor is sent, and removeExecutor is dropped
        // even if it was given.
        if (userId.isNullOrEmpty()) {
            map["removeExecutor"] = removeExecutor
        } else {
            map["executor"] = userId
        }
        return mApiService.executeVoteInvite(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    fun <T> voteMarkExecuted(
        dataId: String, disposableObserver: DisposableObserver<BaseBean?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["dataId"] = dataId
        return mApiService.finishVoteExecution(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * Not bound to a lifecycle. The caller must dispose the returned Disposable.
     */
    fun votePullVoteList(
        content: String,
        disposableObserver: DisposableObserver<JSONListRespBean?>,
    ): Disposable {
        return mApiService.getVoteInfo(content).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> voteQuery(
        req: VoteQueryReq, disposableObserver: DisposableObserver<JSONListRespBean?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.queryVotePage(req).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * Nothing is returned and there is no lifecycle binding. To stop the request, dispose the
     * observer passed in, because subscribeWith subscribes that same object.
     */
    fun voteSyncData(content: String, disposableObserver: DisposableObserver<JSONListRespBean?>) {
            val disposable: Disposable = mApiService.syncVoteData(content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(disposableObserver)
    }

    fun <T> voteTabCount(
        req: VoteQueryReq, disposableObserver: DisposableObserver<BaseDataBean<VotePageCount?>?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVotePageCount(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> voteTabUnReadCount(
        disposableObserver: DisposableObserver<BaseDataBean<VoteTabCountResp?>?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVoteTitleCounts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> voteUnreadCount(
        disposableObserver: DisposableObserver<BaseDataBean<VoteUnReadCountResp?>?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getUnreadVoteCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> lannoRix(
        req: VoteCreateReq,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.verifyVote(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The map goes through unchanged, so the caller builds the whole request body.
     */
    fun <T> voteVrf(
            map: MutableMap<String, Any>,
            disposableObserver: DisposableObserver<BaseDataBean<VoteVerResp>>,
            lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService.submitVerifiedVote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> webDigestBind(
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .bindWebDigestOauth()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> webDigestUnbind(
        disposableObserver: DisposableObserver<BaseBean?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.unbindWebDigestOAuth()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The paging keys come entirely from the caller's map. Nothing is added here.
     */
    fun <T : Any> zoomMeetingSummaryPage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BasePageBean<ZoomSummaryModel?>?>,
            lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getZoomSummaryPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Like voteSyncData, this is not bound to a lifecycle and returns nothing. Disposing the given
     * observer is the only way to cancel.
     */
    fun emptyNote(
        noteEmptyTrashBean: NoteEmptyTrashBean,
        disposableObserver: DisposableObserver<BaseDataBean<DeleteNoteResp?>?>,
    ) {
        val disposable: Disposable = mApiService.deleteTrashNotes(noteEmptyTrashBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * subscribeWith returns the same callback object it is given, so the returned Disposable is
     * the ApiCallback itself.
     */
    fun <T> getWorkBenchCurrentChatFlagList(
        mWorkBenchReq: WorkBenchReq,
        disposableObserver: ApiCallback<BaseDataBean<CurrentChatFlags?>?>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService.getCurrentChatFlags(mWorkBenchReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }
}
