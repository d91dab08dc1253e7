package com.dorridor.npc.api.manager

import bp.b_2
import com.dorridor.npc.api.bean.model.ai.AiAssistantAvatar
import com.dorridor.npc.api.bean.model.contact.AttrPiecePhoneReq
import com.dorridor.npc.api.bean.model.contact.ContactPiecePhone
import com.dorridor.npc.api.bean.resp.BaseStatusResp
import com.dorridor.npc.api.bean.resp.BiometricRecognitionResponse
import com.dorridor.npc.api.bean.resp.CalendarDetail
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.assistant.Portrait
import com.dorridor.npc.entity.assistant.Responsibility
import com.dorridor.npc.entity.assistant.RoleMission
import com.dorridor.npc.entity.assistant.RolePurpose
import com.dorridor.npc.entity.assistant.RoleSuggestion
import com.dorridor.npc.enums.BiometricRecognitionTypeEnum
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

// Wraps the NpcApiService calls that fetch and change assistant, calendar, broadcast and contact data,
// running each request on the IO scheduler and delivering results on the main thread.
object ApiManager {

    /**
     * Must be assigned before any method here is called. Every request goes through it, and
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var mApiService: NpcApiService

    /**
     * Takes no lifecycle provider, so the returned Disposable is the only way to cancel this
     * request.
     */
    fun getCalendarDays(dateTime: Long, disposableObserver: DisposableObserver<BaseListBean<Any>>): Disposable {
        // LinkedHashMap keeps insertion order, so the entries go out as dateTime then
        // themeVersion.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["dateTime"] = dateTime
        // themeVersion is always 2 here; callers cannot choose it.
        params["themeVersion"] = 2
        return mApiService.getReminderDates(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取日历详情.
     *
     * @param id              this event's ID.
     */
    fun <T> getCalendarDetail(id: String, disposableObserver: DisposableObserver<BaseDataBean<CalendarDetail>>, lifecycleProvider: b_2<T>): Disposable {
        // Results reach the observer on the main thread, and the stream is bound to the given
        // lifecycle provider.
        return mApiService.getCalendarDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Not tied to any lifecycle; the caller must dispose the returned Disposable to stop delivery.
     */
    fun getCalendarUploadStatus(disposableObserver: DisposableObserver<BaseDataBean<BaseStatusResp>>): Disposable {
        return mApiService.getCalendarUploadStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * Bound to the lifecycle provider like the other calls that compose it.
     */
    fun <T> getAttrPiecePhone(friendIds: List<String>, disposableObserver: DisposableObserver<BaseListBean<ContactPiecePhone>>, lifecycleProvider: b_2<T>): Disposable {
        // The friend ids are wrapped unchanged in a request body. An empty list is still sent.
        val req: AttrPiecePhoneReq = AttrPiecePhoneReq(friendIds)
        return mApiService.getContactPiecePhones(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Not tied to any lifecycle, so the caller owns disposal of the result.
     */
    fun getBiometricRecognitionToken(biometricRecognitionType: BiometricRecognitionTypeEnum, disposableObserver: DisposableObserver<BaseDataBean<BiometricRecognitionResponse>>): Disposable {
        val params: MutableMap<String, Any> = HashMap()
        // Sends the enum's type code, not its name, so the code values must match what the service
        // expects.
        params["biometricRecognitionType"] = biometricRecognitionType.getTypeCode()
        return mApiService.getBiometricToken(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * authSuccessUrl may be null and is passed through as is.
     */
    fun <T> getAuthMetaDataUrl(appName: String, authSuccessUrl: String?, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getOAuthMetadata(appName, authSuccessUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantGetInfo(userId: String, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getCurrentUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantUserImages(disposableObserver: DisposableObserver<BaseListBean<AiAssistantAvatar>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getAiAssistantAvatars()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Runs on IO and delivers on the main thread. The caller supplies the request map.
     */
    fun <T> getAssistantRolePurpose(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<RolePurpose?>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getRolePurpose(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantRoleMission(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<RoleMission?>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getRoleMission(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantQuestion(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.sendPromptQuestions(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantReplyQuestion(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getPromptQuestionReply(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Uses the same observer type as getAssistantResponseUpdate, so both deliver a possibly null
     * Responsibility.
     */
    fun <T> getAssistantResponseIgnore(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<Responsibility?>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.clearResponsibilitySuggestion(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantResponseUpdate(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<Responsibility?>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getResponsibility(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantPortraitUpdate(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<Portrait?>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getAssistantPortrait(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * The result carries only the base response, with no payload.
     */
    fun <T> getAssistantPortraitDelete(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.deletePortrait(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * List items may be null, so the observer must handle null entries.
     */
    fun <T> getAssistantAiImprovementSuggestions(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseListBean<RoleSuggestion?>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getRoleSuggestions(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getAssistantAiImprovementSuggestionsFollowUp(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<RoleSuggestion?>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.followUpImprovementSuggestion(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //    获取随机名字
    fun <T> getAssistantRandomName(disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: b_2<T>): Disposable {
        // Takes no parameters; each call asks the service for a new name.
        return mApiService.getRandomName()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getBlockUser(disposableObserver: DisposableObserver<BaseListBean<User>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getBlockedUserList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getBroadcastMsgHistory(map: Map<String, Any>,
                                    disposableObserver: DisposableObserver<JSONListRespBean>, lifecycleProvider: b_2<T>): Disposable {

        // The map is passed as given, so paging or filter keys come from the caller.
        return mApiService.getBroadcastHistory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getBroadcastMsgInfo(broadcastId: String?,
                                 disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: b_2<T>): Disposable {

        // broadcastId may be null and is forwarded without a check.
        return mApiService.getBroadcastInfo(broadcastId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 获取发送给用户的广播回复
     */
    fun <T> getBroadcastMsgReplies(broadcastId: String?,
                                    dateTime: Long,
                                    disposableObserver: DisposableObserver<JSONListRespBean>, lifecycleProvider: b_2<T>): Disposable {

        // A dateTime of 0 is passed as null rather than 0, so callers use 0 to mean no time limit.
        // Any other value, including negatives, is sent unchanged.
        return mApiService.getBroadcastReplies(broadcastId, dateTime.takeIf { it != 0L })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

}
