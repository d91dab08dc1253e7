package com.dorridor.npc.api.manager

import android.util.ArrayMap
import bp.b_2
import com.google.gson.JsonObject
import com.dorridor.npc.api.bean.model.memory.CoMemoryUpdateStatus
import com.dorridor.npc.api.bean.model.msg.MomanFlowCompensationResp
import com.dorridor.npc.api.bean.req.BindReq
import com.dorridor.npc.api.bean.req.FriendPieceCopyReq
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.bean.resp.TankaIdBean
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import app.log.Logger
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.VideoAudioGroupInfo
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.voip.module.CallReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import ui.NpcApiService

class ApiManager private constructor() {
    private lateinit var mApiService: NpcApiService
    private lateinit var mClient: OkHttpClient


    var TAG = "ApiManager:"

    /**
     * Must run before any other method here, because the two lateinit fields throw
     * UninitializedPropertyAccessException until it has. Calling it again replaces the client and
     * service, so calls started earlier stay on the old client.
     */
    fun build(baseUrl: String) {
        //请求的client
        val builder = OkHttpClientManager.Builder()
        // These steps configure one shared client. OkHttp runs interceptors in the order they are
        // added, so reordering these calls can change what each one sees.
        builder.addCertInterceptor()
        builder.certificatePinner()
        builder.addDecompressionInterceptor()
        builder.addLoggingInterceptor()
        builder.addCommonInterceptor()
        builder.addCookieJar()
        mClient = builder.build()

        Logger.log(TAG, "ApiManager初始化 domain: $baseUrl")
        // Every call below goes through this service, so all of them share the client's
        // dispatcher, cookie jar and interceptors.
        mApiService =
            RetrofitManager.builder(baseUrl, mClient).create(
                NpcApiService::class.java
            )

    }


    fun <T> callGetGroupInfo(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<VideoAudioGroupInfo>>,
        lifecycleProvider: b_2<T>
    ): Disposable {

        // The request runs on the io scheduler and the observer is called on the main thread. The
        // binding is applied last, so it also ends delivery to the observer.
        return mApiService.getVideoAudioCall(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun cancelAllCallingApi() {
        // This cancels every queued and running call on the shared client, for every screen, not
        // only the caller's. Canceled OkHttp calls fail with an IOException, so attached observers
        // can get onError.
        mClient.dispatcher().cancelAll()
    }

    fun cancelEmojiComment(
        msgId: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // The operator fields are read from AccountManager when this is called, so they follow
        // whichever account is active at that moment.
        val map = LinkedHashMap<String, Any>()
        map["operatorId"] = AccountManager.getInstance().getUserId()
        map["operatorName"] = AccountManager.getInstance().getFullName()
        map["msgId"] = msgId
        // With no lifecycle binding, the caller owns the returned Disposable and must dispose it,
        // or results still reach the observer after the screen is gone.
        return mApiService.cancelMsgComment(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)

    }

    fun <T> cancelInvitedUsers(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.revokeGroup(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun <T> cancelPendingInvitation(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.cancelInvitation(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun cancelSwitchVideo(
        sessionId: String,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // Only the session id varies here; the operation type is always 2 for this call.
        val req = CallReq(operationType = 2, sessionId = sessionId)
        return mApiService.switchVideoHandler(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> changeBind(
        bindReq: BindReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.changeAccountBind(bindReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun <T> changeTankaIdConfirm(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<LoginResp>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // This confirms the id change through the login endpoint, so the observer gets a LoginResp
        // rather than a plain BaseBean.
        return mApiService.loginByTanakaId(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun <T> chatThemeChange(
        msgId: String,
        themeId: Int,
        disposableObserver: DisposableObserver<BaseDataBean<CoMemoryUpdateStatus>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        val map = LinkedHashMap<String, Any>()
        map["msgId"] = msgId
        map["themeId"] = themeId
        return mApiService.changeMessageTheme(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun <T> chatVerifyApply(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.createChatThread(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun <T> chatVerifyDel(
        dataId: String?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        val map = LinkedHashMap<String, Any>()
        // A null dataId is sent as an empty string, so the request is still made.
        map["dataId"] = dataId ?: ""
        return mApiService.deleteVote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun <T> chatVerifyDetail(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<JsonObject>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getVerifyInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun <T> chatLannoRixDetail(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getVoteDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    // 校验邀请码
    fun checkInviteCode(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<EnterPriseBean>>
    ): Disposable {

        // This method is not bound to a lifecycle, so the caller must dispose the result.
        return mApiService.checkInviteCode(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> checkSecretCard(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<User>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getUserSecretCard(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun <T> checkSecurity(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.verifySecurityKey(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun <T> checkTankaIdIscanUpdate(
        disposableObserver: DisposableObserver<BaseListBean<TankaIdBean>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getTankaIdConditions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun <T> checkTankaIdVerify(
        pageReq: PageReq,
        disposableObserver: DisposableObserver<LoginResp>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.checkTankaIdAvailable(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun <T> cloneDigest(
        msgId: String?,
        roomId: String?,
        roomType: Int,
        id: String?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // The value type is nullable, so null ids are kept as entries, not dropped. Whether they
        // are sent as nulls is up to the body converter.
        val map = LinkedHashMap<String, Any?>()
        map["digestId"] = id
        map["msgId"] = msgId
        val roomMap = LinkedHashMap<String, Any?>()
        roomMap["relatedId"] = roomId
        roomMap["taskType"] = roomType
        // This nests the room info under one key. For example, roomId "r1" and roomType 3 give
        // roomIdInfo = {relatedId="r1", taskType=3} beside digestId and msgId.
        map["roomIdInfo"] = roomMap
        return mApiService.cloneAppDigest(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }

    fun compensationSmartReply(
        isEmail: Boolean, map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MomanFlowCompensationResp>>
    ): Disposable {
        // isEmail only picks the endpoint. Both branches take the same map and report to the same
        // observer type, and neither is bound to a lifecycle.
        if (isEmail) {
            return mApiService.getMailCompensation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
        return mApiService.getMomanFlowCompensation(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun completeSecretRoomKey(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // This method is not bound to a lifecycle, so the caller must dispose the result.
        return mApiService.completeSecretKey(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> copyFriendPiece(
        req: FriendPieceCopyReq,
        disposableObserver: DisposableObserver<BaseDataBean<String>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.copyFriendPiece(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<T>())
            .subscribeWith(disposableObserver)
    }


}
