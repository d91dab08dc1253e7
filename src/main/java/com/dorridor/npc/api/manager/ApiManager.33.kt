package com.dorridor.npc.api.manager

import bp.b_2
import com.dorridor.npc.api.bean.model.spark.ApplicationUnlockReq
import com.dorridor.npc.api.bean.req.BindReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.TranslateAudioMsgResp
import com.dorridor.npc.api.bean.resp.TranslateMsgResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.AudioTranslationReq
import com.dorridor.npc.entity.LanguageUpdateReq
import com.dorridor.npc.entity.TranslateSaveReq
import com.dorridor.npc.entity.note.req.NoteBean
import com.dorridor.npc.entity.note.resp.NoteSaveGroupResp
import com.dorridor.npc.entity.team.TeamAddMembersReq
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

/**
 * Every call subscribes on Schedulers.io() and observes on the Android main thread, so the network
 * work runs off the main thread and the observer's callbacks can touch views directly.
 */
class ApiManager {
    /**
     * This must be assigned before any method here is called. Reading a lateinit property before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    fun <T> transfer(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // subscribeWith hands back the same observer it is given, and that observer is the
        // Disposable the caller receives. compose comes after observeOn, so the transformer from
        // bindToLifecycle() acts on the chain after the main-thread switch.
        return mApiService.transferArchived(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 转让群owner
     */
    fun <T> transferGroupOwner(
        groupReq: GroupReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.transferGroupOwner(groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 转让组织
     */
    fun <T> transferOrgOwnner(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.transferOrgOwner(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> transformMailId(
        mailId: String,
        disposableObserver: DisposableObserver<BaseDataBean<String>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.transformMailId(mailId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> translateAudio(
        audioTranslationReq: AudioTranslationReq,
        disposableObserver: DisposableObserver<BaseDataBean<TranslateAudioMsgResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.transcribeAudioMessage(audioTranslationReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> translateAudioResult(
        audioTranslationReq: AudioTranslationReq,
        disposableObserver: DisposableObserver<BaseListBean<TranslateAudioMsgResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.translateAudioMsg(audioTranslationReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Unlike most calls here, nothing ties this request to a lifecycle. It keeps running until it
     * ends or the caller disposes the returned Disposable.
     */
    fun translateMsg(
        msgId: String,
        targetLanguage: String,
        isManual: Int,
        disposableObserver: DisposableObserver<BaseDataBean<TranslateMsgResp>>
    ): Disposable {
        return mApiService.translateMessage(msgId, targetLanguage, isManual)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> translateSave(
        lang: String,
        display: Int,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // lang and display are packed into one TranslateSaveReq body, so the caller never builds
        // the request object itself.
        val translateSaveReq = TranslateSaveReq(lang, display)
        return mApiService.saveAiTranslate(translateSaveReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> unBindDropBox(
        disposableObserver: ApiCallback<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // subscribeWith can only accept an Observer, and its result is returned as a Disposable,
        // so ApiCallback<BaseBean> must be both.
        return mApiService.unbindDropBox()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> unbind(
        bindReq: BindReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.unbindAccount(bindReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> unbindSystemCalendar(
        req: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.unbindSystemCalendar(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> unbindThirdParty(
        appName: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {

        return mApiService.unbindThirdPartyOAuth(appName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> unlock(
        unlockReq: ApplicationUnlockReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.unlockApplication(unlockReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> updateBotLanguage(
        languageReq: LanguageUpdateReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.updateLanguage(languageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * No lifecycle provider is taken here, so the caller alone must dispose the returned
     * Disposable to end the request early.
     */
    fun updateColumn(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.updateColumn(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * T is not used by any parameter, so callers have to give it explicitly. As with updateColumn,
     * no lifecycle transformer is applied.
     */
    fun <T> updateDeepSmartReply(
        map: Map<String, @JvmSuppressWildcards Any?>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.updateThinkChain(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> updateMemoLanguage(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
       return mApiService.saveMemoryElementConf(map)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .compose(lifecycleProvider.bindToLifecycle())
           .subscribeWith(disposableObserver)
    }

    fun <T> updateMemoMeta(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
      return mApiService.updateMemoryElement(map)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(lifecycleProvider.bindToLifecycle())
          .subscribeWith(disposableObserver)
    }

    fun <T> updateNoteGroup(
        command: String,note: NoteBean,
        disposableObserver: DisposableObserver<BaseDataBean<NoteSaveGroupResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.updateNoteBook(command,note)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> updateOutputAuthStatus(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.uploadEncodedMemoryFile(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> updateSticker(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>?
    ): Disposable {
        // The request Observable is built once before the branch, so both paths below subscribe to
        // the same call.
        val observable: Observable<BaseBean> = mApiService.modifySticker(map)
        // Bind to the lifecycle only when a provider is given
        if (lifecycleProvider != null) {
            return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
        // This path uses the same schedulers as the bound path, so callback threading does not
        // depend on whether a provider was passed.
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> updateTeamMember(
        teamAddMembersReq: TeamAddMembersReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.updateEmployee(teamAddMembersReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> updateWikiUnreadStatus(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.deleteWikiReadTask(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }
}
