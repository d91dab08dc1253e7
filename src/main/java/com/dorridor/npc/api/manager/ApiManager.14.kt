package com.dorridor.npc.api.manager

import android.util.ArrayMap
import bp.LifecycleProvider
import com.google.gson.JsonObject
import com.dorridor.npc.api.bean.model.contact.OnlineTimeLastSeen
import com.dorridor.npc.api.bean.model.notice.NoticeUnReadResp
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.NewNoteShareOthers
import com.dorridor.npc.api.bean.req.OnlineTimeLastSeenReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.entity.mindthread.ConnectedApps
import com.dorridor.npc.entity.mindthread.UpdatesApps
import com.dorridor.npc.entity.onboard.OnboardTaskInfo
import com.dorridor.npc.entity.referral.ReferralDataResp
import com.dorridor.npc.enums.NoticeTypeEnum
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

// Wrappers that forward requests to the API service on background threads
// and deliver results on the main thread.
class ApiManager {

    /**
     * Every method reads this field, so it must be assigned before the first call. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    fun getOnBoardFinishV2(
        map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // The request runs on the io scheduler, and the observer is called on the main thread, so
        // callbacks can touch views. subscribeWith returns the observer it was given, so the
        // returned Disposable is that same observer, and disposing it stops delivery. An RxJava
        // DisposableObserver may be subscribed only once, so each call needs a new observer.
        // Wrappers without a LifecycleProvider are tied to no lifecycle. They run until the
        // request ends or the returned Disposable is disposed.
        return mApiService.finishOnboardingGuideV2(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun getOnboardChatHistory(disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.getOnboardingChatHistory().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> getOnboardGuideTask(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<OnboardTaskInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The provider's bindToLifecycle transformer is applied after the switch to the main
        // thread. Every lifecycle-bound wrapper below keeps this same order: subscribeOn, then
        // observeOn, then compose.
        return mApiService.getOnboardingTask(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getOnboardGuideWelcomeFinish(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.finishOnboardingGuide(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> getOnboardGuideWelcomeInfo(
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getWelcomeGuideInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getOnboardingConfig(disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.getOnboardingConfig().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun getOnlineLastSeen(
        req: OnlineTimeLastSeenReq,
        disposableObserver: DisposableObserver<BaseListBean<OnlineTimeLastSeen>>
    ): Disposable {
        return mApiService.listOnlineTimeLastSeen(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> getOrgCards(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<EnterPriseBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getInviteCards(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getOrgList(disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.getOrgs().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> getOrgSettings(
        orgId: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getOrgSettings(orgId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * This is the only wrapper that takes an ApiCallback. subscribeWith accepts it and its result
     * is returned as a Disposable only because ApiCallback is both an Observer of this bean and a
     * Disposable.
     */
    fun getOfficialInfo(disposableObserver: ApiCallback<BaseDataBean<GroupResp>>): Disposable {
        return mApiService.getOfficialGroupInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun <T> getMyGroupList(
        searchString: String,
        disposableObserver: DisposableObserver<BaseListBean<GroupResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getMyGroups(searchString).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getNoticeUnread(
        groupId: String,
        disposableObserver: DisposableObserver<BaseDataBean<NoticeUnReadResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The request map is built here with exactly one key, "groupId", holding the id as passed.
        val map = mutableMapOf<String, Any>()
        map["groupId"] = groupId
        return mApiService.getNoticeUnreadSummary(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMyReferralData(
        disposableObserver: DisposableObserver<BaseDataBean<ReferralDataResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getMyReferral().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getNoteInfo(
        id: String,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getDorlaDorInfo(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getNoteGrammarPreview(
        id: String,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getNoteCorrectionPreview(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getNoteSharesByWho(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<NewNoteShareOthers>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.queryNoteShareOthers(typeMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getNotice(
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val map: MutableMap<String, Any> = mutableMapOf()
        // This asks for the type of every NoticeTypeEnum entry, in declaration order. An entry
        // added to the enum is requested automatically, with no change here.
        map["types"] = NoticeTypeEnum.entries.map {
            it.type
        }
        return mApiService.getPopupNotifications(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMsgInfoV2(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<JsonObject>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getChatMessages(typeMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMindThreadMcp(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.generateMcpApiKey(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMindThreadUpdates(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<UpdatesApps>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getMindUpdates(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMindThreadAuthStatus(
        disposableObserver: DisposableObserver<BaseDataBean<ConnectedApps>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getConnectedApps().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMemoryTopicTimeline(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getTopicTimeline(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getMemoryTopicRoomInfo(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getWorkspaceRoomInfo(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }
}
