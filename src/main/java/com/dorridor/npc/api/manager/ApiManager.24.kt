package com.dorridor.npc.api.manager

import android.util.ArrayMap
import lifecycle.LifecycleProvider
import com.dorridor.npc.api.bean.model.memory.CoMemoryUpdateStatus
import com.dorridor.npc.api.bean.model.notice.NoticeAddResp
import com.dorridor.npc.api.bean.model.notice.NoticeDeleteReq
import com.dorridor.npc.api.bean.model.notice.NoticeInfo
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.resp.AboutsResp
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroResetTokenResp
import com.dorridor.npc.api.bean.resp.NextResp
import com.dorridor.npc.api.bean.resp.ParseQrCodeResp
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.FlagDeleteOption
import com.dorridor.npc.entity.MemoryAdd
import com.dorridor.npc.entity.note.req.NoteAddToShareBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

// Forwards requests to the remote API service on a background scheduler and delivers
// results to an observer on the main thread.
class ApiManager {

     /**
      * Every method reads this field, so it must be assigned before the first request. Reading a
      * lateinit property earlier throws UninitializedPropertyAccessException.
      */
     private lateinit var mApiService: NpcApiService







    /**
     * 对miro 模块的进行用户认证
     */
    fun <T> miroVerifyLogin(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroLoginResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // subscribeOn runs the request on the IO scheduler, and observeOn moves delivery to the
        // main thread, so the observer may touch views. The provider's bindToLifecycle transformer
        // comes after observeOn, so that provider decides when delivery stops. subscribeWith
        // returns the same observer, and that observer is the Disposable handed back.
        return mApiService.verifyMiroLogin(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * miro 验证code 重置token
     */
    fun <T> miroVerifyResetCode(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MiroResetTokenResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Same scheduling and lifecycle chain as miroVerifyLogin.
        return mApiService.verifyRemoteResetCode(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 移动分类
     */
    fun <T> moveToFolder(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getFolderMoveRelatedInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    /**
     * 被跟进的消息的删除选项
     */
    fun <T> msgFlagDeleteOptions(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<FlagDeleteOption>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getFollowupDeleteOptions(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 已送达已阅读消息回执
     */
    fun msgReceiveReceipt(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // This call has no lifecycle binding. The observer still receives the result after its
        // screen has ended unless the caller disposes the returned Disposable. The same holds for
        // every method here without a LifecycleProvider parameter.
        return mApiService.getMsgReceipt(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }



    /**
     * 设置分类静音
     */
    fun <T> muteFolder(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.updateFolderMute(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 设置私密房间静音
     */
    fun muteSecretRoom(
        roomId: String?, muteFlag:Boolean,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // Values are nullable because roomId may be null. A null roomId is put into the map as is,
        // not left out.
        val map = LinkedHashMap<String,Any?>()
        map["roomId"] = roomId
        // The flag is sent as an integer rather than a boolean: 1 when muted, 0 when not.
        map["muteFlag"] = if(muteFlag) 1 else 0
        return mApiService.muteSecretRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /*
  * 下一个任务
  * */
    fun <T> nextTask(
        disposableObserver: DisposableObserver<BaseDataBean<NextResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // No arguments from the caller go into this request.
        return mApiService.getNextNotification()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> noteAddToShare(
        pageReq: NoteAddToShareBean,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.changeNoteShare(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The ArrayMap is handed to the service unchanged.
     */
    fun <T> noteTranslate(
        types: ArrayMap<String,Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.translateNoteHtml(types)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 新增群通知
     */
    fun <T> noticeAdd(
        req: NoticeInfo,
        disposableObserver: DisposableObserver<BaseDataBean<NoticeAddResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.addNotice(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 删除群通知
     */
    fun <T> noticeDelete(
        req: NoticeDeleteReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteGroupNotice(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 已读所有通知
     */
    fun <T> noticeReadAll(
        groupId:String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The map holds only the group id. groupId is non-null, so the value type stays
        // non-nullable.
        val map = LinkedHashMap<String,Any>()
        map["groupId"] = groupId
        return mApiService.markGroupNoticeRead(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    /**
     * 修改群通知
     */
    fun <T> noticeUpdate(
        req: NoticeInfo,
        disposableObserver: DisposableObserver<BaseDataBean<NoticeAddResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.updateGroupNotice(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Note笔记关联内容
     */
    fun notifyNote(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<String>>
    ): Disposable {
        return mApiService.notifyNote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 完成引导
     */
    fun onboardFinished(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.finishOnboardingTask(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 解析二维码
     */
    fun <T> parseQrCode(
        qrCodeReq: QrCodeResp,
        disposableObserver: DisposableObserver<BaseDataBean<ParseQrCodeResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.parseQrCode(qrCodeReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    /**
     * 是否购买成功
     */
    fun paymentBuyed(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // Like the other unbound calls, this result reaches the observer even if the calling
        // screen is gone. Keep the returned Disposable if delivery has to be stopped.
        return mApiService.verifyGoogleSubscription(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     *预创建订单 支付
     */
    fun paymentPreOrder(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.createPreOrder(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 更新消息置顶
     */
    fun pin(
        mapReq: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<CoMemoryUpdateStatus>>
    ): Disposable {
        return mApiService.updatePinnedMessage(mapReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 提交关于信息
     */
    fun <T> postAbouts(
        aboutsReq: AboutsResp,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.saveAbouts(aboutsReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> postAiTopicToRichText(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getChatHistoryRichText(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 第三方返回APP
     * postLaterThirdApp
     */
    fun <T> postLaterThirdApp(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.markTopicResultLinkDone(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 上传项目记忆文件或链接
     */
    fun <T> postProjectMemoryFileOrLink(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryAdd>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.addProjectMemory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


}
