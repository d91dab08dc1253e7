package com.dorridor.npc.api.manager

import bp.LifecycleProvider
import com.dorridor.npc.api.bean.model.miro.AiRoomResp
import com.dorridor.npc.api.bean.model.miro.MiroConfigResp
import com.dorridor.npc.api.bean.model.miro.MiroDownloadFileResp
import com.dorridor.npc.api.bean.model.miro.MiroShareResp
import com.dorridor.npc.api.bean.model.miro.MiroUploadConfirmResp
import com.dorridor.npc.api.bean.model.pay.PayChatUsageResp
import com.dorridor.npc.api.bean.model.pay.PayOrderHistoryResp
import com.dorridor.npc.api.bean.model.pay.PayPrePurchaseResp
import com.dorridor.npc.api.bean.model.pay.PayVipInfo
import com.dorridor.npc.api.bean.resp.MiroGithubAuthorizeResp
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

// Miro API wrappers: each one takes a request map or ids, runs the matching NpcApiService
// call on the io scheduler, and delivers the result on the main thread.
class ApiManager {

    /**
     * Must be assigned before any method below runs. Reading it while unassigned throws
     * UninitializedPropertyAccessException on the caller's thread, before any scheduler is
     * involved.
     */
    private lateinit var mApiService: NpcApiService

    //Memo
    fun messageToMemo(map: Map<String, Any?>, disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        // The order matters. subscribeOn moves the request to the io scheduler wherever it sits in
        // the chain. observeOn must come before subscribeWith, or the observer callbacks would run
        // on an io thread instead of the main thread. This call has no lifecycle binding, so the
        // caller must dispose the result.
        return mApiService.sendMemoMessage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * The map's values are declared non-null here, so callers cannot put null entries in it. No
     * lifecycle binding is applied.
     */
    fun micoAiRecentList(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<AiRoomResp>>): Disposable {
        return mApiService.getRecentChats(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    // ===== Miro AI =====================================================

    /** 复制聊天 */
    fun <T> miroAiChatCopy(
        chatId: String,
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The lifecycle binding is composed after observeOn, so the events it passes through or
        // cuts off are already on the main thread. The returned Disposable and the binding can
        // each end the stream.
        return mApiService.copyRemoteChat(chatId, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    /** 消息反馈 */
    fun <T> miroAiChatFeedback(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.reportRemoteChatFeedback(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 消息历史列表（主题聊天详情入口时走 topicMsg） */
    fun <T> miroAiChatMsgList(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>,
        isTopicDetail: Boolean
    ): Disposable {
        return if (isTopicDetail) {
            // Only the chatId is forwarded on the topic path, and every other key in the map is
            // ignored. A missing or non-String chatId becomes an empty string rather than failing
            // here.
            miroTopicMsgList(map["chatId"] as? String ?: "", disposableObserver, lifecycleProvider)
        } else {
            // The map is passed unchanged. Unlike most maps in this class, its values are declared
            // non-null.
            mApiService.listRemoteMessages(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
    }

    /** 停止流式输出 */
    fun <T> miroAiStreamStop(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The type argument is written out here to match the BaseBean observer; the other calls
        // let it be inferred.
        return mApiService.stopMiroChat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)
    }

    /** 选择性复制聊天 */
    fun <T> miroChatCopyPartial(
        chatId: String, map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.copyRemoteChatPartial(chatId, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 对话分享 */
    fun <T> miroChatShare(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroShareResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.shareRemoteChat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 数据初始配置 */
    fun miroConfig(disposableObserver: DisposableObserver<BaseDataBean<MiroConfigResp>>): Disposable {
        // Takes no parameters and has no lifecycle binding. The caller must dispose the returned
        // Disposable to drop a late result.
        return mApiService.getMiroConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 删除账号 */
    fun <T> miroDeleteAccount(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteAccount(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 删除消息 */
    fun <T> miroDeleteMsg(
        chatId: String, turnId: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Both ids are passed as separate arguments rather than in a map, so an empty string is
        // sent as it is.
        return mApiService.deleteRemoteTurn(chatId, turnId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 获取下载链接 */
    fun miroFileDownloadUrl(
        fileId: String,
        disposableObserver: ApiCallback<BaseDataBean<MiroDownloadFileResp>>
    ): Disposable {
        // The callback is passed to subscribeWith and returned as the Disposable, so ApiCallback
        // has to be a DisposableObserver of this bean type. This call has no lifecycle binding.
        return mApiService.getFileDownload(fileId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 确认上传 */
    fun <T> miroFileUploadConfirm(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroUploadConfirmResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.confirmRemoteUpload(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 获取当前用户信息 */
    fun miroGetCurrentUser(disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        // No lifecycle binding is applied. A result arriving after the caller is gone is still
        // delivered unless the Disposable was disposed.
        return mApiService.getRemoteUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** Github获取授权 */
    fun <T> miroGithubGetAuth(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroGithubAuthorizeResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.authorizeGithubLogin(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** Github执行登录 */
    fun <T> miroGithubLogin(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroLoginResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.requestSocialLoginToken(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** HeavyRun执行详情 */
    fun <T> miroHeavyRunDetail(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getHeavyRunInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 处理登出 */
    fun miroLogout(disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // Not lifecycle-bound either. The caller owns the returned Disposable and must dispose it
        // to drop a late result.
        return mApiService.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 通知绑定 */
    fun miroNotificationBind(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // No lifecycle binding is applied. The request completes even if the calling screen ends
        // first, unless the Disposable is disposed.
        return mApiService.bindNotificationDevice(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 验证码发送 */
    fun <T> miroPasswordlessSendCode(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.sendPasswordlessCode(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** AIChat记录 */
    fun <T> miroPayChatUsage(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<PayChatUsageResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVipCreditTransactions(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 订单历史 */
    fun <T> miroPayOrderHistory(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<PayOrderHistoryResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVipInvoices(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 预购买 */
    fun <T> miroPayPrePurchase(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<PayPrePurchaseResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.prePurchaseGoogle(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 购买结果验证 */
    fun miroPayVerifyPurchase(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<PayVipInfo>>
    ): Disposable {
        // Not bound to a lifecycle, so the result is still delivered after the calling screen
        // ends. Only disposing the returned Disposable stops it.
        return mApiService.verifyGooglePurchase(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }
}
