package com.dorridor.npc.api.manager

import bp.b_2
import com.dorridor.npc.api.bean.model.memory.SendMsgResp
import com.dorridor.npc.api.bean.model.spark.SparkSaveReq
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.req.VerifyCodeReq
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.Message
import com.dorridor.npc.util.AccountManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

// Sends requests to the NpcApiService and subscribes the results on the io scheduler,
// delivered on the main thread, optionally bound to a lifecycle.
class ApiManager{
    /**
     * Must be assigned before any method here runs, otherwise the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    /**
     * 保存秘密参数
     */
    fun saveSecretCardAttr(
        map: MutableMap<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean?>
    ): Disposable {
        val observable = mApiService.saveCardAttr(map)
        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread)
        // delivers observer callbacks on the main thread. There is no lifecycle binding here, so
        // the caller owns the returned Disposable until the stream ends.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Description:保存笔记
     */
    fun <T> saveSparks(
        saveReq: SparkSaveReq,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // An alert endTime of 0 is sent as null, so zero means "no end time". This mutates the
        // caller's saveReq, and a null alert is left untouched.
        if (saveReq.alert?.endTime == 0L) {
            saveReq.alert?.endTime = null
        }
        val observable = mApiService.saveNote(saveReq)
        // compose comes after observeOn, so the lifecycle binding wraps the stream that already
        // delivers on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Description:保存笔记
     */
    fun saveSparksTryAgain(
        saveReq: SparkSaveReq, disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>
    ): Disposable {
        // Same zero-to-null rule as saveSparks. Running it again on a retried request changes
        // nothing, because the value is already null.
        if (saveReq.alert?.endTime == 0L) {
            saveReq.alert?.endTime = null
        }
        val observable = mApiService.saveNote(saveReq)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Description:保存表情
     */
    fun <T> saveSticker(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: b_2<T>?
    ): Disposable {
        // With a null provider the subscription is unbound and runs until it completes or the
        // returned Disposable is disposed.
        return if (null == lifecycleProvider) {
            val observable = mApiService.saveSticker(map)
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            val observable = mApiService.saveSticker(map)
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * Description:保存tankas 设为小程序
     */
    fun <T> saveTankas(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<TaskResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        val observable = mApiService.saveApp(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Description:设置三方白名单列表
     */
    fun <T> saveThirdDirList(
        appName: String,
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>?
    ): Disposable {
        val observable = mApiService.setWhitelist(appName, map)
        // The request is built once and shared by both branches. A null provider leaves the
        // subscription unbound, as in saveSticker.
        return if (null == lifecycleProvider) {
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
    }


    /**
     * 保存内存
     *
     * @param msgIds 所选的消息
     */
    fun <T> saveToMemory(
        msgIds: List<String>?, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: b_2<T>
    ): Disposable {
        // The map is typed to allow null values, so a null msgIds is still sent under the "msgIds"
        // key rather than dropped.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["msgIds"] = msgIds
        val observable = mApiService.saveChatMemory(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    /**
     * 保存内存
     *
     */
    fun <T> saveToMemos(
        id: String, disposableObserver: DisposableObserver<JSONObjectRespBean?>, lifecycleProvider: b_2<T>
    ): Disposable {
        // The request body is a fixed one-entry map holding only the "id" key.
        val observable = mApiService.summarizeArenaRoomToMemo(mapOf(Pair("id", id)))
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /*
     * search calendar from api by keyword
     *
     * */
    fun <T> searchCalendar(
        pageReq: PageReq, disposableObserver: DisposableObserver<BaseListPageBean<Message>>, lifecycleProvider: b_2<T>
    ): Disposable {
        // Paging here is by page number, with arguments passed as keyword, pageSize, pageNum.
        val observable= mApiService.listCalendarByPage(pageReq.keyword,pageReq.pageSize,pageReq.pageNum)
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /*
     * search reminder from api by keyword
     *
     * */
    fun <T> searchReminderByMessage(
        pageReq: PageReq, disposableObserver: DisposableObserver<BaseListBean<Message>>, lifecycleProvider: b_2<T>
    ): Disposable {
        // Unlike searchCalendar, this pages by nextPageStartTime rather than pageNum, with the
        // same keyword and pageSize.
        val observable= mApiService.searchCalendar(pageReq.keyword,pageReq.pageSize,pageReq.nextPageStartTime)
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    /**
     * 搜索 spark 联想词
     */
    fun <T> searchSpark(
        map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseListBean<Message>>,lifecycleProvider: b_2<T>
    ): Disposable {
        val observable = mApiService.listNotes(map)
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 选择投票选项
     */
    fun <T> selectPollOption(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        val observable = mApiService.selectVoteTopic(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取onboarding流程Ai调研结果
     */
    fun <T> sendAiOnBoardingReport(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        val observable = mApiService.getOnBoardingReport(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * 发送验证码
     */
    fun <T> sendCode(
        phoneNumber: String?,
        email: String?,
        verifyCodeTypeEnum: CaptchaAuthTypeEnum,
        disposableObserver: DisposableObserver<LoginResp?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        val smsVerifyCodeReq = VerifyCodeReq(phoneNumber, verifyCodeTypeEnum.typeCode,email)
        // With an access token the code request goes through sendSmsVerifyCode2, otherwise through
        // sendSmsVerifyCode. Both take the same VerifyCodeReq, so only the endpoint differs.
        val observable = if (AccountManager.instance.hasAccessToken()) {
            mApiService.sendSmsVerifyCode2(smsVerifyCodeReq)
        } else {
            mApiService.sendSmsVerifyCode(smsVerifyCodeReq)
        }
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * 发送email 验证码
     */
    fun <T> sendEmailCode(
        phoneNumber: String?,
        email: String?,
        verifyCodeTypeEnum: CaptchaAuthTypeEnum,
        disposableObserver: DisposableObserver<LoginResp?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        val verifyCodeReq = VerifyCodeReq(phoneNumber, verifyCodeTypeEnum.typeCode,email)
        // Same split as sendCode: verifyEmailCode when an access token exists, sendEmailVerifyCode
        // when it does not. Both get the same request built from phoneNumber, type code and email.
        val observable: Observable<LoginResp> = if (AccountManager.instance.hasAccessToken()) {
            mApiService.verifyEmailCode(verifyCodeReq)
        } else {
            mApiService.sendEmailVerifyCode(verifyCodeReq)
        }
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * API 发送位置信息
     *
     * @param map 位置经纬度信息
     * @return disposable
     */
    fun <T> sendLocation(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        val observable = mApiService.sendMyLocation(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * 发送消息
     */
    fun sendMessage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
    ): Disposable {
        // No lifecycle provider is taken, so delivery continues regardless of any screen state
        // until the caller disposes the result.
        val observable = mApiService.distributeMessage(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 发送附件
     */
    fun <T> sendMsgAndAttachment(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        val observable = mApiService.sendBatchMessages(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * 发送消息 with 记忆+主题式聊天
     */
    fun <T> sendMsgByMemoryTopicChat(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SendMsgResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        val observable = mApiService.sendWorkspaceMessage(map)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
            lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

}
