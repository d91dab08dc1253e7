package com.dorridor.npc.api.manager

import bp.LifecycleProvider
import com.dorridor.npc.api.bean.model.memory.GrowthSuggestionData
import com.dorridor.npc.api.bean.model.memory.OutputRecommendWrapper
import com.dorridor.npc.api.bean.model.memory.OutputRoom
import com.dorridor.npc.api.bean.model.memory.QuickPromptsResponse
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.memory.WebsiteInfo
import com.dorridor.npc.api.bean.model.pay.PayCreditsLog
import com.dorridor.npc.api.bean.model.spark.SparkQuickCreate
import com.dorridor.npc.api.bean.req.DashBoardReq
import com.dorridor.npc.api.bean.resp.PollSummary
import com.dorridor.npc.api.bean.resp.PromptsResp
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONItemsRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.MemoryRole
import com.dorridor.npc.entity.MentionInfo
import com.dorridor.npc.entity.PolicyCheckBean
import com.dorridor.npc.entity.payment.PaymentSubscribeInfo
import app.archive.PendingInvitationData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import ui.NpcApiService

/**
 * 业务接口统一入口。
 *
 * - 每个方法返回 [Disposable]；带 [LifecycleProvider] 的方法会绑定其生命周期。
 * - 所有 API 调用统一在 [Schedulers.io] 执行，结果切回 [AndroidSchedulers.mainThread] 回调。
 */
class ApiManager {
    /**
     * Must be assigned before any method here runs. Every call reads it, and reading an unassigned
     * lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    fun <T> getOutputAssertPage(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BasePageBean<TopicResultMessage?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Order matters. subscribeOn(io) puts the request on Schedulers.io() wherever it sits in
        // the chain. observeOn(mainThread) then moves onNext, onError and onComplete to the main
        // thread. The lifecycle binding comes after observeOn, so it acts on the same main-thread
        // events the observer receives. Putting another operator after compose would leave that
        // operator outside the binding.
        return mApiService.getWorkspaceAssetsPage(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }


    /**
     * 获取结果消息授权状态
     */
    fun <T> getOutputAuthStatus(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Same chain as above. A failed request reaches the observer's onError on the main thread
        // and is not rethrown here.
        return mApiService.getFileMemoryEncoded(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 获取结果授权
     */
    fun <T> getOutputAuthUrl(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<TopicResultMessage?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getTopicResultMessageOutput(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun getOutputUnreadCount(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>
    ): Disposable {
        // No LifecycleProvider is used. The subscription stays live until the caller disposes the
        // returned Disposable or the request ends. A caller that drops it can still get callbacks
        // after its screen is gone.
        return mApiService.getWorkspaceOverview(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)!!
    }

    fun <T> getOutputWorkspacePage(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BasePageBean<OutputRoom?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getWorkspacePage(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }




    fun <T> getPageMetions(
        pageReq: DashBoardReq,
        disposableObserver: DisposableObserver<BaseListBean<MentionInfo?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.listMentions(pageReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }


    fun <T> getPayCreditsLog(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseListPageBean<PayCreditsLog?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getUserCreditsLog(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)!!
    }

    fun getPayOrgPlan(disposableObserver: DisposableObserver<JSONObjectRespBean?>): Disposable {
        // The explicit type argument only fixes inference. subscribeWith returns the observer it
        // was given, so the !! cannot throw while disposableObserver is non-null.
        return mApiService.getOrgPlan().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<JSONObjectRespBean?>?>(disposableObserver)!!
    }

    fun getPayPlan(disposableObserver: DisposableObserver<JSONObjectRespBean?>): Disposable {
        return mApiService.getPlanCredits().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<JSONObjectRespBean?>?>(disposableObserver)!!
    }

    /**
     * Not bound to any lifecycle. The caller owns the returned Disposable.
     */
    fun getPaySubscribeInfo(disposableObserver: DisposableObserver<BaseDataBean<PaymentSubscribeInfo?>?>): Disposable {
        return mApiService.getSubscriptionDetail().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<BaseDataBean<PaymentSubscribeInfo?>?>?>(
                disposableObserver
            )!!
    }


    fun <T> getPendingInvitations(
        mapReq: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BasePageBean<PendingInvitationData?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The same io then main then lifecycle order, written one operator per line.
        return mApiService.getInactiveInvitationPage(mapReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BasePageBean<PendingInvitationData?>?>?>(
                disposableObserver
            )!!
    }


    fun <T> getPeopleGrowthReport(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.listGrowthReports(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getPeopleGrowthSuggestions(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BasePageBean<GrowthSuggestionData?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.listGrowthSuggestions(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * Not bound to any lifecycle. The caller must dispose it.
     */
    fun getPolicyCheck(disposableObserver: DisposableObserver<BaseDataBean<PolicyCheckBean?>?>): Disposable {
        return mApiService.getPolicyCheck().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<BaseDataBean<PolicyCheckBean?>?>?>(
                disposableObserver
            )!!
    }

    fun <T> getPollDetails(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<PollSummary?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getVoteTopicDetail(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getProjectWebsiteInfo(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<WebsiteInfo?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getProjectWebsite(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getProjectWebsiteRole(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryRole?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getMemoryRoles(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getPrompts(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<PromptsResp>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getAvailablePrompts(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * 候选 Prompt 列表
     */
    fun <T> getPromptsCandidate(
        disposableObserver: DisposableObserver<BaseDataBean<PromptsResp>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getCandidatePrompts().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }


    /**
     * Builds the request map itself, so callers pass only the group id.
     */
    fun <T> getPublishedHistory(
        groupId: String,
        disposableObserver: DisposableObserver<JSONItemsRespBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // LinkedHashMap keeps insertion order. With the single "groupId" key, the map sent always
        // holds exactly that one entry.
        val map: MutableMap<String?, Any?> = LinkedHashMap()
        // The key name must match what getGroupNoticeHistory expects. An empty groupId is still
        // sent as-is.
        map["groupId"] = groupId
        return mApiService.getGroupNoticeHistory(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    fun <T> getQuickCreateIds(
        disposableObserver: DisposableObserver<BaseDataBean<SparkQuickCreate?>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getQuickCreateIds().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)!!
    }

    /**
     * Not bound to any lifecycle. The returned Disposable must be disposed by the caller.
     */
    fun getQuickPrompt(
        columnId: String,
        disposableObserver: DisposableObserver<BaseDataBean<QuickPromptsResponse>?>
    ): Disposable {


        // columnId is passed straight to getQuickPrompts, not wrapped in a map like most calls
        // here.
        return mApiService.getQuickPrompts(columnId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)!!
    }

    /**
     * Not bound to any lifecycle. The caller disposes the returned Disposable.
     */
    fun getRecommendQues(
        map: Map<String?, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<OutputRecommendWrapper?>>
    ): Disposable {
        return mApiService.getRecommendedQuestions(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)!!
    }

    /**
     * Takes no parameters and no lifecycle. The observer receives the raw JSONObjectRespBean on
     * the main thread.
     */
    fun getSearchRecommendQues(disposableObserver: DisposableObserver<JSONObjectRespBean?>): Disposable {
        return mApiService.getSearchRecommendQuestions().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)!!
    }


}
