package com.dorridor.npc.api.manager

import com.google.gson.JsonObject
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.CheckPassWordReq
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.PreVerificationReq
import com.dorridor.npc.api.bean.req.PreVerificationResp
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.bean.req.RegisterTokenReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.bean.resp.PromptsAiCompletionResp
import com.dorridor.npc.api.bean.resp.PromptsManagementResp
import com.dorridor.npc.api.bean.resp.SchemaRedirectResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.entity.MemoryAdd
import com.dorridor.npc.entity.askai.AskAiTextCountBean
import com.dorridor.npc.entity.enterprise.EnterpriseReNewInviteCode
import com.dorridor.npc.jni.NativeHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import lifecycle.LifecycleProvider
import push.PushType
import ui.NpcApiService

/**
 * Every request method dereferences mApiService, which is lateinit, so calling any of them before
 * it has been assigned throws UninitializedPropertyAccessException.
 */
class ApiManager {

    private var TAG = "ApiManager:"

    private lateinit var mApiService: NpcApiService

    /**
     * @param promptsResp 提交提示词修改
     */
    fun <T> promptAlter(promptsResp: PromptsManagementResp, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // The request runs on the io scheduler and the observer is called on the Android main
        // thread. The compose step binds the stream to lifecycleProvider. subscribeWith hands back
        // the same observer, which is why it can be returned as the Disposable.
        return mApiService.saveLocalPrompt(promptsResp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }


    /**
     * @param promptsResp 提交ai完成信息
     */
    fun <T> promptAiCompletion(promptsResp: PromptsAiCompletionResp, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.submitAiCompletion(promptsResp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }


    /**
     * @param promptsResp 计算可发送文本
     */
    fun <T> promptAiContentSize(promptsResp: PromptsAiCompletionResp, disposableObserver: DisposableObserver<BaseDataBean<AskAiTextCountBean>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getAskAiMessageLimit(promptsResp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }


    /**
     * @param verifyCode         手机或邮件验证码
     * @param verifyCodeTypeEnum CaptchaAuthTypeEnum {@see CaptchaAuthTypeEnum}
     */
    fun <T> preVerification(phone: String?, verifyCode: String, verifyCodeTypeEnum: CaptchaAuthTypeEnum, email: String?, disposableObserver: DisposableObserver<BaseDataBean<PreVerificationResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // Only the enum's typeCode goes into the request. phone and email are both nullable and
        // are passed through unchanged.
        val preVerificationReq = PreVerificationReq(phone, verifyCodeTypeEnum.typeCode, verifyCode, email)
        return mApiService.preVerifyMobile(preVerificationReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param userReq 校验密码
     */
    fun <T> preVerificationV3(userReq: CheckPassWordReq, disposableObserver: DisposableObserver<BaseDataBean<PreVerificationResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.preVerifyPassword(userReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }


    /**
     * @param map 更新WIKI行者
     */
    fun <T> postWiki(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.updateWiki(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param map 更新项目记忆
     */
    fun <T> postProjectMemoryUpdate(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<MemoryAdd>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.updateProjectWebsite(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param map 推送点赞信息至ai
     */
    fun pullVoteAiMsg(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // Unlike the lifecycle-bound calls, nothing here ties the stream to a screen. The request
        // runs until it finishes unless the caller disposes the returned Disposable.
        return mApiService.pullVoteAiMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param msgId 消息id
     */
    fun <T> querySaveStatus(msgId: String?, disposableObserver: DisposableObserver<JSONListRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.querySaveStatus(msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * 退出群组
     */
    fun <T> quitGroup(groupReq: GroupReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.quitGroup(groupReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @return
     * 订阅 (RxJava形式).
     */
    fun rate(disposableObserver: DisposableObserver<BaseDataBean<JsonObject>>): Disposable {
        return mApiService.getAppMarketRate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }


    /**
     * @param inviteCode 邀请码
     * @return 重发邀请码
     */
    fun <T> reNewInviteCode(inviteCode: String, expireTime: Long, disposableObserver: ApiCallback<BaseDataBean<EnterpriseReNewInviteCode>>,
                            lifecycleProvider: LifecycleProvider<T>): Disposable {
        // LinkedHashMap keeps insertion order, so the keys iterate as inviteCode, then expireTime.
        // expireTime is sent as the raw Long the caller supplied.
        val reNewInviteCode = LinkedHashMap<String, Any>()
        reNewInviteCode["inviteCode"] = inviteCode
        reNewInviteCode["expireTime"] = expireTime
        // disposableObserver is an ApiCallback. It has to be both an Observer and a Disposable for
        // subscribeWith to accept it and for its result to be returned here.
        return mApiService.renewInviteCode(reNewInviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * @param pageReq 安全码
     * @return 保存安全码
     */
    fun <T> reSetSecurityKey(pageReq: UserReq, disposableObserver: DisposableObserver<LoginResp>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.resetSecurityKey(pageReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }


    /**
     * @param dtoReq 消息id
     * desc 设置房间内的所有消息为已经阅读
     */
    fun <T> read(dtoReq: DtoReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.markRoomRead(dtoReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }


    /**
     * @param id 笔记id
     * desc 设置笔记为已读
     */
    fun readNote(id: String?, disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // The map allows null values, so a null id is still put under "id" rather than being left
        // out of the map.
        val readRoomReq = LinkedHashMap<String, Any?>()
        readRoomReq["id"] = id
        return mApiService.markNoteRead(readRoomReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * 回撤消息
     */
    fun <T> recall(recallReq: RecallReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.recallMessage(recallReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * 最近任务
     */
    fun recent(dtoReq: DtoReq, disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.getRecentTask(dtoReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }


    /**
     * 校验Schema uri
     */
    fun <T> redirectSchemaUri(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<SchemaRedirectResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.validateSchema(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun refreshApiService() {
        // 读取域名
        var domain: String = NativeHelper.INSTANCE.getHost()

        // 检查域名是否以 http 或 https 开头，如果不是，则添加 https://
        if (!(domain.startsWith("http://") || domain.startsWith("https://"))) {
            domain = "https://$domain"
        }

        // This logs the final domain after the scheme has been added.
        Logger.debug(TAG, "ApiManager重置初始化 domain: $domain")

        // 重新初始化 ApiManager
        build(domain)
    }

    /**
     * 刷新token
     */
    fun refreshToken(refreshReq: UserReq, disposableObserver: DisposableObserver<LoginResp>): Disposable {
        // This calls refreshToken2 and yields a LoginResp. refreshTokenV3 below calls refreshToken
        // and yields BaseDataBean<LoginOrRegistResp>, so the method names and the service names
        // are crossed.
        return mApiService.refreshToken2(refreshReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * 刷新token
     */
    fun refreshTokenV3(refreshReq: UserReq, disposableObserver: DisposableObserver<BaseDataBean<LoginOrRegistResp>>): Disposable {
        return mApiService.refreshToken(refreshReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    fun register(deviceToken: String, registerPushTypeEnum: PushType, disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // The push type is split into two fields: type takes primaryChannel and channel takes
        // subChannelCode.
        val registerTokenReq = RegisterTokenReq(deviceToken, type = registerPushTypeEnum.primaryChannel, channel = registerPushTypeEnum.subChannelCode)
        return mApiService.registerPushToken(registerTokenReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    fun <T> rejectJoinOrgCard(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.rejectOrgMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }
}
