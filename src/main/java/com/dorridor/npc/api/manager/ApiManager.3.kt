package com.dorridor.npc.api.manager

import bp.b_2
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.bean.model.miro.TranscribeResp
import com.dorridor.npc.api.bean.model.msg.MomanFlowCompensationResp
import com.dorridor.npc.api.bean.req.BindReq
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.dropbox.DropBoxBean
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ui.NpcApiService

// Rx-based wrappers that forward calls to the NpcApiService (arena rooms, authentication,
// auto-completion, broadcasts, binding and transcription), each subscribed on the io scheduler
// and observed on the main thread, bound to a lifecycle where one is given.
class ApiManager private constructor() {
    /**
     * Every method below dereferences this, so it must be assigned before the first call, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    fun <T> autoCompletion(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the observer may update views directly. The type parameter T only matches the provider's
        // bindToLifecycle transformer. The same chain repeats in every method below.
        return mApiService!!.autoCompleteSmartReply(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> autoCompletionAdoption(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.reportSmartReplyAdoption(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> arenaRoomOper(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.operateArenaRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> arenaRoomPage(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BasePageBean<ArenaRoom>>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.getArenaRoomPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> arenaRoomMsgList(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.getArenaRoomMessages(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> arenaRoomMsgSync(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.syncArenaRoomMessages(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * This call has no lifecycle binding, so the request outlives the screen that started it and
     * only stops when the caller disposes the returned Disposable.
     */
    fun assistantStopFlowText(
        msgIds: List<String>,
        channelType: Int?,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable {
        // LinkedHashMap keeps keys in insertion order, so msgIds always comes before channelType.
        val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        map["msgIds"] = msgIds
        // The map holds only non-null values, so a null channelType is left out instead of being
        // sent as null.
        if (null != channelType) {
            map["channelType"] = channelType
        }

        return mApiService!!.disruptStreamSegment(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> broadcastMsg(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.distributeBroadcast(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authUnBind(
        appName: String,
        id: String?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        // With a null id the map stays empty, but the unbind request for appName is still sent.
        if (null != id) {
            map["id"] = id
        }

        // appName goes to the service as its own argument, not inside the map.
        return mApiService!!.unbindOAuth(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authTimeRange(
        appName: String,
        month: Int,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        // The month is passed as given, with no range check here.
        val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        map["month"] = month
        map["appName"] = appName

        return mApiService!!.setMailTimeRange(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> bindThirdChat(
        appName: String,
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        // Only req reaches the service.
        return mApiService!!.requestTelegramPhoneCode(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> bind(
        bindReq: BindReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.bindUserAccount(bindReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> authEvernoteSetting(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.requestEvernoteToken(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * subscribeWith needs an Observer, so ApiCallback<BaseBean> must be one. It receives the same
     * main-thread callbacks as the DisposableObserver parameters elsewhere.
     */
    fun <T> bindDropBox(
        mDropBoxBean: DropBoxBean,
        disposableObserver: com.dorridor.npc.core.ApiCallback<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.requestDropBoxToken(mDropBoxBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> bindSystemCalendar(
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.bindSystemCalendar()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authAppSetting(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.updateUserAppSetting(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authAppClearData(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.clearMemorySubModule(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authSaveCode(
        appName: String,
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.submitOAuthCode(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> authLoginByQrCode(
        qrCodeReq: QrCodeResp,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        return mApiService!!.confirmQrCodeLogin(qrCodeReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * There is no lifecycle binding here, so the caller owns the returned Disposable. The three
     * parts are passed through in the order the service method expects.
     */
    fun asrTranscribe(
        filePart: MultipartBody.Part,
        language: RequestBody,
        enableItn: RequestBody,
        disposableObserver: DisposableObserver<BaseDataBean<TranscribeResp>>,
    ): Disposable {
        // Only the already built parts are sent, and nothing here checks the file or the language
        // value.
        return mApiService!!.transcribeAudio(filePart, language, enableItn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> assistantFlowRetry(
        msgId: String,
        aiReplyMsgId: String,
        channelType: Int?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>,
    ): Disposable {
        val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        map["msgId"] = msgId
        map["aiReplyMsgId"] = aiReplyMsgId
        // As in assistantStopFlowText, channelType is sent only when it is set.
        if (null != channelType) {
            map["channelType"] = channelType
        }
        // The version is always sent as 6, whatever the caller passes, and it is added last after
        // the optional channelType.
        map["version"] = 6

        return mApiService!!.retryStreamChat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * There is no lifecycle binding here either, so the caller must dispose the result to cancel
     * it.
     */
    fun assistantFlowCompensation(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MomanFlowCompensationResp>>,
    ): Disposable {
        return mApiService!!.getStreamCompensation(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }
}
