package com.dorridor.npc.api.manager

import bp.LifecycleProvider
import com.dorridor.npc.api.bean.model.ai.AiAssistantInitRequest
import com.dorridor.npc.api.bean.model.contact.AboutYouGetResponse
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.AppHtmlSaveResp
import com.dorridor.npc.api.bean.req.FriendPieceDetailResp
import com.dorridor.npc.api.bean.req.FriendPieceSaveReq
import com.dorridor.npc.api.bean.req.MemoTagReqList
import com.dorridor.npc.api.bean.req.UserInfoPrivacyReq
import com.dorridor.npc.api.bean.resp.CalendarSaveReq
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.assistant.AiColumnTaskInfo
import com.dorridor.npc.entity.note.req.NoteBean
import com.dorridor.npc.entity.note.resp.NoteSaveGroupResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

// Save-style request methods: each runs on the IO scheduler, observes on the
// main thread, and subscribes the given observer.
class ApiManager {

    /**
     * Every method here dereferences this field, so it must be assigned before the first call;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    /**
     * Binds to the lifecycle only when a provider is given.
     */
    fun <T : Any> saveAiStickers(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable = if (lifecycleProvider == null) {
        // With a null provider nothing ties this request to a lifecycle; it keeps running until
        // the returned Disposable is disposed, so the caller owns that Disposable.
        mApiService.saveAiSticker(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    } else {
        // Same request as the branch above, but the provider's bindToLifecycle() transformer is
        // composed after observeOn and before subscribeWith, so the observer only receives what
        // that transformer lets through.
        mApiService.saveAiSticker(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 保存笔记
     */
    fun <T : Any> saveMemo(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable = if (lifecycleProvider == null) {
        mApiService.saveNoteMessage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    } else {
        mApiService.saveNoteMessage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Takes no lifecycle provider, so the caller must keep and dispose the returned Disposable to
     * stop delivery to the observer.
     */
    fun saveMemoTags(
        memoTagReq: MemoTagReqList,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        return mApiService.updateNoteTags(memoTagReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unlike saveAiStickers and saveMemo, the provider is non-null here and in the methods below,
     * so each call is always lifecycle-bound.
     */
    fun <T : Any> saveCopySparks(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.copyNote(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T : Any> savePrivacyUserInfo(
        userInfo: UserInfoPrivacyReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveUserPrivacy(userInfo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * 保存文件夹排序
     */
    fun <T : Any> saveFolderOrder(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveFolderOrder(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T : Any> saveAiMeSetting(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveAiSettings(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Shares its response type with saveFriendDPiece, but sends a loose map through
     * saveFriendMessage instead of a typed FriendPieceSaveReq.
     */
    fun <T : Any> saveFriendAttr(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseDataBean<FriendPieceDetailResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveFriendMessage(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T : Any> saveFriendDPiece(
        req: FriendPieceSaveReq,
        disposableObserver: DisposableObserver<BaseDataBean<FriendPieceDetailResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveFriendPiece(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T : Any> saveSecretCard(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveContactCardSecret(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * 保存文件夹信息
     */
    fun <T : Any> saveFolderInfo(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveFolderRelatedInfo(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Despite the save name, this sends the map through getAboutYou and hands the observer an
     * AboutYouGetResponse wrapped in BaseDataBean.
     */
    fun <T : Any> saveAboutYou(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseDataBean<AboutYouGetResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.getAboutYou(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * The map goes through getQuickPrompt, and the raw JSONObjectRespBean is passed on unchanged.
     */
    fun <T : Any> saveQuickPrompt(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.getQuickPrompt(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)


    /**
     * Backed by uploadTopicResultMd; the observer only gets a BaseBean, with no data payload.
     */
    fun <T : Any> saveMemoryTopic(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.uploadTopicResultMd(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)


    /**
     * Backed by saveUserGoal, not by the service's saveGoal; keep the two goal methods mapped as
     * they are.
     */
    fun <T : Any> saveGoal(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveUserGoal(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)


    /**
     * Sends the map through saveGoal, which is a different service call from the saveUserGoal used
     * by saveGoal above, and expects a JSONObjectRespBean rather than a BaseBean.
     */
    fun <T : Any> savePeopleGoal(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveGoal(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)


    /**
     * Like saveMemoTags, this has no lifecycle binding; only disposing the returned Disposable
     * ends it early.
     */
    fun savePolicyAgree(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable = mApiService.agreePolicy(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(disposableObserver)

    /**
     * Despite the think-chain name, this calls retryWorkspaceMessage with the given map.
     */
    fun <T : Any> retryThinkChain(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.retryWorkspaceMessage(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)


    fun <T : Any> saveAiAssistantInfo(
        req: AiAssistantInitRequest,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.initAssistant(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T : Any> saveCalendarV2(
        req: CalendarSaveReq,
        disposableObserver: DisposableObserver<BaseDataBean<AppHtmlSaveResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveCalendarItem(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)


    /**
     * The request and the response payload share the AiColumnTaskInfo type; the response arrives
     * wrapped in BaseDataBean.
     */
    fun <T : Any> saveColumnAiTask(
        req: AiColumnTaskInfo,
        disposableObserver: DisposableObserver<BaseDataBean<AiColumnTaskInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveColumnTask(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * The command string is passed to saveNoteBook as its own argument ahead of the note, and is
     * not placed inside the NoteBean.
     */
    fun <T : Any> saveNoteGroup(
        command: String,
        note: NoteBean,
        disposableObserver: DisposableObserver<BaseDataBean<NoteSaveGroupResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable = mApiService.saveNoteBook(command, note)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)
}
