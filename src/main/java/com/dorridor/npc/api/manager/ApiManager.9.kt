package com.dorridor.npc.api.manager

import android.util.ArrayMap
import bp.LifecycleProvider
import com.dorridor.npc.api.bean.model.ai.AiMeSettingsResponse
import com.dorridor.npc.api.bean.model.contact.AboutYouGetResponse
import com.dorridor.npc.api.bean.model.flags.ReassignResponse
import com.dorridor.npc.api.bean.req.ContactARequest
import com.dorridor.npc.api.bean.req.ContactConfigRequest
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.bean.req.ForwardReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.AboutsResp
import com.dorridor.npc.api.bean.resp.AiAssistantInterestsResp
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.Message
import com.dorridor.npc.entity.ChatShortCutRes
import com.dorridor.npc.entity.VersionBean
import com.dorridor.npc.entity.VersionReq
import com.dorridor.npc.entity.assistant.Responsibility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import ui.NpcApiService

// Wrappers that run NpcApiService calls on the IO scheduler and deliver results on the main thread.
class ApiManager {

    /**
     * Every wrapper below reads this field, so it must be assigned before the first call. Reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    /**
     * 重新分配跟进事项
     */
    fun <T> followUpsReassign(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<ReassignResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // subscribeOn only sets where the network call runs. observeOn moves the callbacks to the
        // main thread, so the observer may touch views. bindToLifecycle comes after observeOn, so
        // the stream is cut when the provider's lifecycle ends and no callback reaches a finished
        // screen. subscribeWith returns the same observer it is given, so the returned Disposable
        // is that observer. The same holds for every bound wrapper below.
        return mApiService.reassignFollowup(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<ReassignResponse>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 设置跟进提醒时间
     */
    fun <T> followUpsReminderTime(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.setFollowUpReminder(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> forgetPasswordV3(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<BaseDataBean<LoginOrRegistResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.forgotPassword(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<LoginOrRegistResp>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 消息转发
     */
    fun <T> forward(
        forwardReq: ForwardReq,
        disposableObserver: DisposableObserver<BaseListBean<Message>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.forwardMessages(forwardReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseListBean<Message>>())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> fragment(
        dtoReq: DtoReq,
        disposableObserver: DisposableObserver<BaseDataBean<TaskResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getTaskFragment(dtoReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<TaskResp>>())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> furtherLearning(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.operateColumnMemory(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * The LinkedHashMap keeps its keys in insertion order, so the groups come out in the order
     * they were filled during parsing.
     */
    fun <T> geKeepListByPageCalendar(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getCalendarInfos(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 主题记忆生成结果
     */
    fun <T> generateMemoryTopic(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.generateTopicResult(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 获取个人资料
     */
    fun <T> getAboutYou(
        userId: String,
        disposableObserver: DisposableObserver<BaseDataBean<AboutYouGetResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getAboutYou(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<AboutYouGetResponse>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * This takes no arguments, so every call fetches the same organisation data.
     */
    fun <T> getAbouts(
        disposableObserver: DisposableObserver<BaseDataBean<AboutsResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getOrgAbouts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<AboutsResp>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * This call is not bound to any lifecycle. The callback still fires after the caller goes away
     * unless the returned Disposable is disposed.
     */
    fun getAcceptStatus(
        ids: List<String>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // The request body has one key, "reminderIds", that holds the whole list. An empty list is
        // still sent as it is.
        map["reminderIds"] = ids

        return mApiService.getReminderAcceptStatus(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAiAssistantInterestsInfo(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<AiAssistantInterestsResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getAiAssistantInterests(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<AiAssistantInterestsResp>>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * This takes no arguments, so the settings are fetched without any filter.
     */
    fun <T> getAiMeSetting(
        disposableObserver: DisposableObserver<BaseDataBean<AiMeSettingsResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getAiMeSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<AiMeSettingsResponse>>())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getAiTopicDetail(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getChatHistoryTopicDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * Like the other wrappers without a provider, the caller owns disposal of the returned
     * Disposable.
     */
    fun getAllContactConfig(
        req: ContactConfigRequest,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.syncTalkTasks(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * This call is unbound, so the caller must dispose the result when the screen closes.
     */
    fun getAllFriendTags(
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.listDepartments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getAllFriends(
        req: ContactARequest,
        disposableObserver: DisposableObserver<JSONListRespBean>
    ): Disposable {
        return mApiService.getOrgMembers(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getAllMemoTags(
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // No filters are set, so an empty map is sent as the body.
        val map = LinkedHashMap<String, Any>()

        return mApiService.getNoteLabels(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * subscribeWith hands back its argument. ApiCallback therefore has to be both an Observer and
     * a Disposable for this return type to hold. This call is also unbound to any lifecycle.
     */
    fun getAppRecents(
        disposableObserver: ApiCallback<BaseDataBean<ChatShortCutRes>>
    ): Disposable {
        return mApiService.getRecentApps()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAppText(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.createAppText(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * headerMap may be null and is passed to checkVersion unchanged. This call is unbound, so the
     * caller disposes the result.
     */
    fun getAppVersion(
        headerMap: Map<String, Any>?,
        versionReq: VersionReq,
        disposableObserver: DisposableObserver<BaseDataBean<VersionBean>>
    ): Disposable {
        return mApiService.checkVersion(headerMap, versionReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * This call is unbound to any lifecycle. Dispose the returned Disposable if the prompt screen
     * can close before the reply arrives.
     */
    fun getAskMePrompt(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.getPromptQuestionsV2(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantAchievementIgnore(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<Responsibility>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.clearAchievementSuggestion(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantAchievementUpdate(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<Responsibility>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getRoleAchievement(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }
}
