package com.dorridor.npc.api.manager

import bp.b_2
import com.dorridor.npc.api.bean.model.memory.SendMsgResp
import com.dorridor.npc.api.bean.model.pay.StripeCheckoutResp
import com.dorridor.npc.api.bean.req.GeneralFeedbackReq
import com.dorridor.npc.api.bean.req.TaskReq
import com.dorridor.npc.api.bean.resp.PostSwitchResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.voip.module.SwitchReq

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

/**
 * 接口管理类
 */
class ApiManager {
    /**
     * Every method reads this without a check. It must be assigned before the first call, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    /**
     * 停止智能回复
     */
    fun stopSmartReply(
        isEmail: Boolean,
        isDeepSmartReply: Boolean,
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseBean?>
    ): Disposable {
        // isEmail is checked before isDeepSmartReply, so when both are true the mail endpoint is
        // called. When neither is true, the stream endpoint is called.
        return if (isEmail) {
            // Each endpoint runs on the io scheduler, and the observer's callbacks run on the
            // Android main thread. The returned Disposable is what the caller keeps to cancel the
            // request.
            mApiService.disruptSmartMail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else if (isDeepSmartReply) {
            mApiService.disruptSmartReply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            mApiService.disruptSmartStream(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * stripe 购买 boost
     */
    fun <T> stripeBoostCheckout(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseDataBean<StripeCheckoutResp?>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // The lifecycle transformer is composed after observeOn, so its result reaches the
        // observer on the main thread. subscribeWith returns the observer passed in, and !!
        // asserts that it is non-null.
        return mApiService.checkoutBoost(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<StripeCheckoutResp?>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * stripe 订阅
     */
    fun <T> stripeSubscribe(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseDataBean<StripeCheckoutResp?>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.subscribeVip(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<StripeCheckoutResp?>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 提交通用反馈
     */
    fun submitGeneralFeedback(
        req: GeneralFeedbackReq,
        disposableObserver: DisposableObserver<BaseBean?>
    ): Disposable {
        return mApiService.submitGeneralFeedback(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 提交文件输出结果
     */
    fun <T> submitOutputFile(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SendMsgResp?>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.submitFileResult(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<SendMsgResp?>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 切换通话
     */
    fun switchCall(
        callRecordId: String,
        callType: Int,
        disposableObserver: DisposableObserver<BaseBean?>
    ): Disposable {
        // callRecordId and callType are wrapped into a SwitchReq unchanged, with no check on the
        // callType value.
        return mApiService.switchCall(SwitchReq(callRecordId, callType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 切换实时位置在哪台设备上展示
     */
    fun <T> switchDeviceLiveLocation(
        disposableObserver: DisposableObserver<BaseBean?>,
        lifecycleProvider: b_2<T>?
    ): Disposable {
        // A fresh, empty map is built on every call, so this request never carries any parameters.
        val map: MutableMap<String, @JvmSuppressWildcards Any> = LinkedHashMap()
        // A null lifecycleProvider skips the lifecycle transformer. The request then runs until it
        // finishes or the returned Disposable is disposed.
        return if (lifecycleProvider == null) {
            mApiService.switchLiveLocationDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            // This is the same request as the branch above, with only the lifecycle binding added.
            mApiService.switchLiveLocationDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseBean?>())
                .subscribeWith(disposableObserver)!!
        }
    }

    /**
     * 切换【输出】频道
     */
    fun <T> switchOutputRoom(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.switchTopicRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean?>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 切换 task 频道
     */
    fun <T> switchTask(
        taskReq: TaskReq,
        disposableObserver: DisposableObserver<BaseDataBean<PostSwitchResp?>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.switchTask(taskReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<PostSwitchResp?>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 同步事件信息
     */
    fun syncEvent(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>
    ): Disposable {
        return mApiService.syncMsgEvents(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步消息的标记信息
     */
    fun syncFlagStatus(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>
    ): Disposable {
        return mApiService.syncAppMsgFlags(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步群组的成员列表
     */
    fun syncGroupMember(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>
    ): Disposable {
        return mApiService.syncGroupMembers(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步历史消息
     */
    fun syncHistoryMsg(
        channelTypeEnum: ChannelTypeEnum?,
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>
    ): Disposable {
        // A null channelTypeEnum counts as not a third channel here. Both branches then check
        // isThirdAi. A third-channel AI type or a non-third AI type goes to syncAppMessages, a
        // third-channel non-AI type to syncThirdPartyMessages, and anything else to
        // syncChatMessages.
        val observable: Observable<JSONListRespBean> = if (channelTypeEnum?.isThirdChannel == true) {
            if (ChannelTypeEnum.Companion.isThirdAi(channelTypeEnum.type)) {
                mApiService.syncAppMessages(channelTypeEnum.appName, map)
            } else {
                mApiService.syncThirdPartyMessages(channelTypeEnum.appName, map)
            }
        } else {
            // channelTypeEnum may still be null here, so isThirdAi receives a null type. The !! on
            // the next line throws a NullPointerException if isThirdAi returns true for a null
            // type.
            if (ChannelTypeEnum.Companion.isThirdAi(channelTypeEnum?.type)) {
                mApiService.syncAppMessages(channelTypeEnum!!.appName, map)
            } else {
                mApiService.syncChatMessages(map)
            }
        }
        // The thread switches and the subscription are applied once, to whichever endpoint was
        // chosen above, so every branch delivers to the observer on the main thread.
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步 lite 会话
     */
    fun syncLiteSessions(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>
    ): Disposable {
        return mApiService.getRecentTaskPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步消息的评论
     */
    fun syncMsgComment(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>
    ): Disposable {
        return mApiService.syncCommentMessages(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步消息的已读未读状态
     */
    fun syncMsgReadStatus(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>
    ): Disposable {
        return mApiService.syncMsgReceipts(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步 poll 消息
     */
    fun syncPollMsg(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>
    ): Disposable {
        return mApiService.syncVoteUserTopics(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步加密聊天室
     */
    fun syncSecretRoom(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>
    ): Disposable {
        return mApiService.syncSecretChatRooms(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步会话信息
     */
    fun syncSessions(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>
    ): Disposable {
        return mApiService.getRecentChatPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步智能邮件或智能回复
     */
    fun syncSmartReply(
        isEmail: Boolean,
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>
    ): Disposable {
        // isEmail selects the smart mail endpoint. When it is false, the public draft endpoint is
        // called. Both return the same response type, so one chain serves either.
        val observable = if (isEmail) {
            mApiService.syncSmartMail(map)
        } else {
            mApiService.syncSmartPublicDraft(map)
        }
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步 sparks
     */
    fun syncSparks(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>
    ): Disposable {
        return mApiService.downloadNote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步时间
     */
    fun syncTime(disposableObserver: DisposableObserver<BaseDataBean<Long?>>): Disposable {
        // This request takes no parameters. The observer receives the time wrapped in a
        // BaseDataBean whose value may be null.
        return mApiService.getSystemTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步 unread notify message
     */
    fun syncUnreadNotifyMsg(
        map: Map<String, @JvmSuppressWildcards Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>
    ): Disposable {
        return mApiService.syncUnreadMsgs(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }
}
