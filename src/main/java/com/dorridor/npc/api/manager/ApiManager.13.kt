package com.dorridor.npc.api.manager

import lifecycle.LifecycleProvider
import com.dorridor.npc.api.bean.model.JoinCommunityTeamModel
import com.dorridor.npc.api.bean.model.JoinRequestTeamModel
import com.dorridor.npc.api.bean.model.memory.MediaFile
import com.dorridor.npc.api.bean.model.memory.MemoryBusinessTopicPreviewResponse
import com.dorridor.npc.api.bean.model.memory.MemoryModuleCardResponse
import com.dorridor.npc.api.bean.model.memory.MemoryPageResponse
import com.dorridor.npc.api.bean.model.memory.MemoryPeopleResp
import com.dorridor.npc.api.bean.model.memory.MemoryResponse
import com.dorridor.npc.api.bean.model.memory.MemoryTopicPreviewResponse
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.req.MemoTagReqList
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.output.DBMemoryProject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone
import ui.NpcApiService

/**
 * Thin wrapper over NpcApiService. Every method builds the same chain: the request runs on the io
 * scheduler, results arrive on the Android main thread, the stream is bound to the caller's
 * lifecycle, and the caller's observer is subscribed and handed back. New methods should keep this
 * same order.
 */
class ApiManager {

    /**
     * Declared lateinit, so calling any method before this is assigned throws
     * UninitializedPropertyAccessException instead of sending a request.
     */
    private lateinit var mApiService: NpcApiService

    /**
     * 获取邀约列表
     */
    fun <T> getJoinApplyPage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BasePageBean<JoinRequestTeamModel>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // subscribeOn chooses where the service call itself runs, which keeps the network work off
        // the main thread wherever this line sits in the chain. observeOn must come before
        // subscribeWith so that onNext, onError and onComplete reach the observer on the main
        // thread, where UI can be touched. The lifecycle bind is composed after observeOn, so it
        // acts on exactly what the observer is about to receive.
        val disposable = mApiService.getJoinRequestPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BasePageBean<JoinRequestTeamModel>>())
            .subscribeWith(disposableObserver)
        // subscribeWith returns the same disposableObserver instance that was passed in, so this
        // Disposable and the caller's observer are one object. The caller can dispose it to cancel
        // the request early, independently of the lifecycle bind.
        return disposable
    }


    /**
     * 获取邀约列表
     */
    fun <T> getJoinCommunityOrgPage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BasePageBean<JoinCommunityTeamModel>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Same chain as getJoinApplyPage. Only the service call and the page item type differ.
        val disposable = mApiService.getJoinCommunityOrgPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BasePageBean<JoinCommunityTeamModel>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取标签+基础过滤
     */
    fun <T> getMemoALabelsFilter(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoTagReqList>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getNoteFilterLabels(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoTagReqList>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取语言与翻译
     */
    fun <T> getMemoLanguage(
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // This method takes no map, so callers cannot add filters or paging to this request.
        val disposable = mApiService.getMemoryElementConf( )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取人的日历
     */
    fun <T> getMemoMetaCalendar(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getDailyMemoryView(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取文件列表-元文件 data
     */
    fun <T> getMemoMetaPage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.listMemoryElementPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONListRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取文件的摘要-元文件 preview
     */
    fun <T> getMemoMetaPreview(
        disposableObserver: DisposableObserver<BaseDataBean<MemoryResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // A fresh map is built on every call, so repeated calls never share or accumulate entries.
        val params = mutableMapOf<String, Any>()
        // hideFollowUp is always sent as true. The method takes no map, so callers can neither
        // turn it off nor add other keys.
        params["hideFollowUp"] = true
        val disposable = mApiService.previewMemoryElement(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryResponse>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 元文件日历列表
     */
    fun <T> getMemoMetaSource(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getMemorySourceDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取基础时间
     */
    fun <T> getMemoMetaStartTime(
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getCalendarStartTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取进度
     */
    fun <T> getMemoryDocConvertResult(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getDocConvertResult2(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取文件信息
     */
    fun <T> getMemoryFileInfo(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BasePageBean<MediaFile>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getProjectFilePage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BasePageBean<MediaFile>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取工作空间文件列表
     */
    fun <T> getMemoryFiles(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getMemoryPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONListRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get project memory info
     */
    fun <T> getMemoryInfo(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryPageResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getProjectMemoryInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryPageResponse>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get project output list
     */
    fun <T> getMemoryOutputPage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BasePageBean<TopicResultMessage>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getProjectOutputPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BasePageBean<TopicResultMessage>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get people list
     */
    fun <T> getMemoryPeopleList(
        disposableObserver: DisposableObserver<BaseDataBean<MemoryPeopleResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getPeopleWork()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryPeopleResp>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get project overview
     */
    fun <T> getMemoryProjectOverView(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryBusinessTopicPreviewResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getProjectOverview(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryBusinessTopicPreviewResponse>>())
            .subscribeWith(disposableObserver)
        return disposable
    }


    /**
     * get project list
     */
    fun <T> getMemoryProjectPage(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseListPageBean<DBMemoryProject>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable= mApiService.getProjectMemoryPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseListPageBean<DBMemoryProject>>())
            .subscribeWith(disposableObserver)
        return disposable
    }


    /**
     * 获取可分享的页面信息
     */
    fun <T> getMemorySummary(
        disposableObserver: DisposableObserver<BaseDataBean<MemoryModuleCardResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Built per call, so the device's default time zone is read each time the summary is
        // requested rather than once.
        val params = mutableMapOf<String, Any>()
        // Sends the zone ID, for example "Europe/Berlin", rather than a numeric offset. An ID
        // carries the zone's daylight-saving rules, while a fixed offset would not.
        params["timezone"] = TimeZone.getDefault().id
        // Kept as a second, separate map because getModuleDataSummary takes two maps in this
        // order. Moving newSharedWithYou into params would not match that call.
        val tempParams = mutableMapOf<String, Any>()
        tempParams["newSharedWithYou"] = true
        // Both maps are created inside this method, so nothing a caller holds can change what this
        // request sends.
        val disposable= mApiService.getModuleDataSummary(params,tempParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryModuleCardResponse>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get tools list
     */
    fun <T> getMemoryToolsList(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryTopicPreviewResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getToolOverview(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryTopicPreviewResponse>>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * get topic detail
     */
    fun <T> getMemoryTopicDetail(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getMemoryTopicDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
                .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 主题生成结果详情
     */
    fun <T> getMemoryTopicGenerateResultDetail(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getTopicResultDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
        return disposable
    }

    /**
     * 获取主题列表
     */
    fun <T> getMemoryTopicList(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<MemoryTopicPreviewResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val disposable = mApiService.getProjectSidebarOverview(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<MemoryTopicPreviewResponse>>())
            .subscribeWith(disposableObserver)
        return disposable
    }



}
