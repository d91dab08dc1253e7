package com.dorridor.npc.api.manager

import bp.b_2
import com.google.gson.JsonObject
import com.dorridor.npc.api.bean.model.ai.AiAssistantEditRequest
import com.dorridor.npc.api.bean.model.memory.MemoryBusinessTopicPreviewResponse
import com.dorridor.npc.api.bean.model.memory.MemoryPeopleResp
import com.dorridor.npc.api.bean.model.memory.MemoryTopicPreviewResponse
import com.dorridor.npc.api.bean.model.miro.AiRoomResp
import com.dorridor.npc.api.bean.model.msg.TitaSso
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.TranslateAudioMsgResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.output.DBMemoryProject
import com.dorridor.npc.entity.AudioTranslationReq
import com.dorridor.npc.entity.LanguageUpdateReq
import com.dorridor.npc.entity.mindthread.ConnectedApps
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

/**
 * API管理器
 * 负责网络请求的统一管理和分发
 */
class ApiManager {

    /** 网络请求服务 */
    private lateinit var mApiService: NpcApiService

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to the unlocked first check
         * on other threads, so no thread reads a stale null and builds a second ApiManager.
         */
        @Volatile
        private var instance: ApiManager? = null

        /** 获取单例实例 */
        val INSTANCE: ApiManager
            get() {
                // The first check skips the lock once an instance exists, so ordinary reads take
                // no monitor.
                if (instance == null) {
                    synchronized(this) {
                        // Two threads can both pass the first check. Only the first to take the
                        // lock creates the instance, and the second sees it here and reuses it.
                        if (instance == null) {
                            instance = ApiManager()
                        }
                    }
                }
                return instance!!
            }

        /** 重置单例实例 */
        fun resetInstance() {
            // The next INSTANCE read builds a new ApiManager. Callers that still hold the old
            // reference, and Disposables it returned, are not touched by this.
            instance = null
        }
    }

    /**
     * 执行登出操作
     * @param disposableObserver 观察者对象
     */
    fun <T> logout(
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // Every call below follows the same chain. subscribeOn runs the request on the io
        // scheduler instead of the caller's thread. observeOn delivers onNext, onError and
        // onComplete on the Android main thread, so the observer may update views. subscribeWith
        // returns the observer it was given, and that is the Disposable handed back to cancel the
        // call.
        return mApiService.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取ai房间最近列表
     * @param disposableObserver 观察者对象
     */
    fun <T> micoAiRecentList(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<AiRoomResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // The map is handed to the service unchanged. Its keys and values are not checked here.
        return mApiService.getRecentChats(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 执行Miro登出操作
     * @param disposableObserver 观察者对象
     */
    fun <T> miroLogout(
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.miroLogout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)
    }

    /**
     * 执行投票验证详情操作
     * @param map 投票参数
     * @param disposableObserver 观察者对象
     */
    fun chatLannoRixDetail(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // There is no lifecycle binding here, so the request runs until it finishes or the caller
        // disposes the returned Disposable.
        return mApiService.getVoteDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 编辑AI助手信息
     * @param req 编辑请求数据
     * @param disposableObserver 观察者对象
     */
    fun editAiAssistantInfo(
        req: AiAssistantEditRequest,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.editAssistant(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 转发消息，lifecycleProvider为空时不绑定生命周期
     * @param map 转发参数
     * @param disposableObserver 观察者对象
     */
    fun <T> forward(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<JsonObject>>,
        lifecycleProvider: b_2<T>?
    ): Disposable {

        // With a null provider, the same request is built without lifecycle binding. Both branches
        // return the passed observer as the Disposable.
        if (lifecycleProvider == null) {
            return mApiService.forwardChatMsg(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver);


        } else {

            // compose comes after observeOn, the same position the other bound calls use.
            return mApiService.forwardChatMsg(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver);
        }
    }

    /**
     * 获取私人助理信息
     *
     * @param userId 用户ID
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun getAssistantGetInfo(
        userId: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.getCurrentUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取日历详情
     *
     * @param map 请求参数
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun <T> getCalendarDetail(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<CalendarInfo>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // This is bound to lifecycleProvider like logout. The observer receives the calendar
        // wrapped in BaseDataBean.
        return mApiService.getCalendarDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 获取邮箱授权状态 */
    fun getEmailAuthStatus(disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.getThirdPartyOauthState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 获取回忆人员信息 */
    fun getMemoryPeopleList(disposableObserver: DisposableObserver<BaseDataBean<MemoryPeopleResp>>): Disposable {
        return mApiService.getPeopleWork()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取回忆工具类型信息
     */
    fun getMemoryToolsList(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryTopicPreviewResponse>>
    ): Disposable {
        return mApiService.getToolOverview(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取回忆项目概览信息
     */
    fun getMemoryProjectOverView(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryBusinessTopicPreviewResponse>>
    ): Disposable {
        return mApiService.getProjectOverview(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 分页获取回忆项目信息
     */
    fun getMemoryProjectPage(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseListPageBean<DBMemoryProject>>
    ): Disposable {
        return mApiService.getProjectMemoryPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Mindthread授权状态查询
     */
    fun getMindThreadAuthStatus(
        disposableObserver: DisposableObserver<BaseDataBean<ConnectedApps>>
    ): Disposable {
        return mApiService.getConnectedApps()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取引导欢迎信息
     */
    fun getOnboardGuideWelcomeInfo(disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.getWelcomeGuideInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Miro ai回复反馈
     */
    fun miroAiChatFeedback(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.reportRemoteChatFeedback(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 停止miro 回复
     */
    fun miroAiStreamStop(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.stopMiroChat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 搜索日历
     */
    fun <T> searchCalendar(
        keyword: String?,
        important: Int,
        disposableObserver: DisposableObserver<BaseListBean<CalendarInfo>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // keyword is nullable and is passed to the service as is, null included. important is
        // forwarded without range checks.
        return mApiService.searchCalendar(keyword, important)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * translate audio
     * @param audioTranslationReq 音频翻译请求
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun translateAudio(
        audioTranslationReq: AudioTranslationReq,
        disposableObserver: DisposableObserver<BaseDataBean<TranslateAudioMsgResp>>
    ): Disposable {
        // This transcribe request and translateAudioResult below take the same AudioTranslationReq
        // type. This one yields a single TranslateAudioMsgResp, and the other yields a list.
        return mApiService.transcribeAudioMessage(audioTranslationReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取音频翻译结果
     * @param audioTranslationReq 音频翻译请求
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun translateAudioResult(
        audioTranslationReq: AudioTranslationReq,
        disposableObserver: DisposableObserver<BaseListBean<TranslateAudioMsgResp>>
    ): Disposable {
        return mApiService.translateAudioMsg(audioTranslationReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 更新机器人语言
     * @param languageReq 语言更新请求
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun <T> updateBotLanguage(
        languageReq: LanguageUpdateReq,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.updateLanguage(languageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 更新Wiki未读状态
     * @param map 请求参数
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun updateWikiUnreadStatus(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.deleteWikiReadTask(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取栏目信息
     * @param req 请求参数
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun getColumn(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.saveColumn(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * deepseek房间删除
     * @param disposableObserver 观察者
     * @return 订阅关系
     */
    fun deepSeekDeleteRoom(
        appName: String,
        roomId: String,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // The request body holds only roomId. appName goes to the service as a separate argument,
        // not as a map entry.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["roomId"] = roomId
        // A new map is built on each call, so no state is shared between concurrent deletes.
        return mApiService.deleteRoom(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Get Tita Msg Sso.
     * @return 订阅关系
     */
    fun getTitaSso(
        titaMsgId: String,
        disposableObserver: DisposableObserver<BaseDataBean<TitaSso>>
    ): Disposable {
        // titaMsgId is sent as the only entry of a fresh map. An empty string is sent as is,
        // without checks.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["titaMsgId"] = titaMsgId
        return mApiService.getTitaSso(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }
}
