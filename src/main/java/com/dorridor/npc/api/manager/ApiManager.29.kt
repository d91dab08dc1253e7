package com.dorridor.npc.api.manager

import android.annotation.SuppressLint
import bp.b_2
import com.google.gson.JsonObject
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.FriendPieceSaveReq
import com.dorridor.npc.api.bean.req.GroupSetReq
import com.dorridor.npc.api.bean.req.SessionSetReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.VerifyCodeReq
import com.dorridor.npc.api.bean.req.WorkBenchSetManagementTagReq
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.SmartReplyGuideReq
import com.dorridor.npc.entity.team.TeamOfficialGroupReq
import com.dorridor.npc.entity.websocket.MsgReq
import com.dorridor.npc.util.AccountManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

// Each function wraps one call on the API service, runs it on the io scheduler, and
// delivers the result on the main thread, optionally tied to a lifecycle.
public class ApiManager {

    private var TAG: String = "ApiManager:"
    /**
     * lateinit: every request function throws UninitializedPropertyAccessException if called
     * before this is assigned.
     */
    private lateinit var mApiService: NpcApiService

    fun setTAG(TAG: String) {
        this.TAG = TAG
    }
    
    /**
     * This call is not tied to any lifecycle. The caller must dispose the returned observer, or
     * the request keeps running and still calls back on the main thread.
     */
    fun sendRequest(url: String?, paramsMap: Map<String, Any>, method: String?, disposableObserver: DisposableObserver<JsonObject>): Disposable {
        // The match ignores case, so "post" also takes this branch. A null method, or any other
        // verb such as "PUT" or "DELETE", falls through to E2.
        return if (method.equals("POST", true)) {
            mApiService.w2(url,paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            mApiService.E2(url,paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }

    }

    @SuppressLint("CheckResult")
    fun <T> sendVoiceCode(
        phoneNumber: String,
        verifyCodeTypeEnum: CaptchaAuthTypeEnum,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        val dto = VerifyCodeReq(phoneNumber, verifyCodeTypeEnum.typeCode)
        // The same VerifyCodeReq goes to one of two endpoints. j4 is used when an access token is
        // present, and R6 is used otherwise. The token is checked once, when this function is
        // called.
        val hasAccessToken = AccountManager.getInstance().hasAccessToken()
        return if (hasAccessToken)
            // Work is subscribed on the io scheduler and delivered on the main thread. The
            // lifecycle transformer is applied after observeOn, so it wraps the main-thread
            // delivery.
            mApiService.j4(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)!!
        else {
            mApiService.R6(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)!!
        }
    }

    @SuppressLint("CheckResult")
    fun <T> setConfigGuide(
        map: Map<String, Any>,
        disposableObserver: ApiCallback<BaseBean?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // subscribeWith returns the observer it was given, so ApiCallback must be both an Observer
        // and a Disposable to compile here. The !! never throws on that path.
        return mApiService.K8(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setFriend(
        friendSetReq: GroupSetReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // setFriend and setFriendBlock take the same GroupSetReq type. Only the service method
        // differs, so the request must already hold the fields the chosen call expects.
        return mApiService.c4(friendSetReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setFriendBlock(
        friendSetReq: GroupSetReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.z(friendSetReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setFriendPieceAttr(
        req: FriendPieceSaveReq,
        disposableObserver: DisposableObserver<BaseDataBean<String>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.P7(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setGroup(
        groupSetReq: GroupSetReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.eb(groupSetReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setMemberInfo(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>?
    ): Disposable {
        // With no lifecycle provider, the request runs until it completes or the caller disposes
        // the returned observer.
        return if (lifecycleProvider == null) {
            mApiService.yb(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            // Same endpoint and threading as the null branch. The only difference is the lifecycle
            // binding.
            mApiService.yb(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)!!
        }
    }

    @SuppressLint("CheckResult")
    fun <T> setOfficialGroup(
        teamOfficialGroupReq: TeamOfficialGroupReq,
        disposableObserver: DisposableObserver<BaseDataBean<JsonObject>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.P(teamOfficialGroupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setOrgMemberInfo(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.a9(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setOrgSettings(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.c1(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun setReminder(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // Not bound to a lifecycle, unlike most calls here. The caller owns the returned
        // Disposable.
        return mApiService.n9(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> setSecurityKey(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<LoginResp>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // setSecurityKey and setSecurityKeyUpdate send the same UserReq type and both expect a
        // LoginResp. Only the service method differs.
        return mApiService.T0(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun <T> setSecurityKeyUpdate(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<LoginResp>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.y9(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    @SuppressLint("CheckResult")
    fun setSession(
        sessionSetReq: SessionSetReq,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // No lifecycle binding. The result is delivered on the main thread even if the screen that
        // started it is gone, unless the caller disposes it.
        return mApiService.Uc(sessionSetReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }


    @SuppressLint("CheckResult")
    fun <T> setSmartReplyHasGuide(
        req: SmartReplyGuideReq,
        disposableObserver: ApiCallback<BaseDataBean<org.json.JSONObject>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.vd(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> setWorkBenchManagementList(
        mWorkBenchSetManagementTagReq: WorkBenchSetManagementTagReq,
        disposableObserver: ApiCallback<BaseBean?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // Unlike its neighbours, this function carries no CheckResult suppression. The result is
        // returned to the caller either way.
        return mApiService.u(mWorkBenchSetManagementTagReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun share(
        msgReq: MsgReq,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // No lifecycle binding. Disposing the returned observer is the only way to stop delivery.
        return mApiService.e9(msgReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

};
