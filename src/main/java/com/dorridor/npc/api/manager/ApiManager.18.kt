package com.dorridor.npc.api.manager

import android.util.ArrayMap
import lifecycle.LifecycleProvider
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.model.wiki.WikiItem
import com.dorridor.npc.api.bean.model.wiki.WikiLastResp
import com.dorridor.npc.api.bean.model.wiki.WikiList
import com.dorridor.npc.api.bean.req.UnHandleItemReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.req.WorkBenchReq
import com.dorridor.npc.api.bean.resp.UnHandleTaskResp
import com.dorridor.npc.api.bean.resp.WebDigestDetail
import com.dorridor.npc.api.bean.resp.WebDigestLabelResp
import com.dorridor.npc.api.bean.resp.WegDigestResp
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BaseListPageBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.PreviewUrlBean
import com.dorridor.npc.entity.dashboard.CurrentChatFlags
import com.dorridor.npc.entity.dashboard.DocumentFiles
import com.dorridor.npc.entity.dashboard.WorkBenchDigestResp
import com.dorridor.npc.entity.dashboard.WorkBenchFileLoadMoreResp
import com.dorridor.npc.entity.dashboard.WorkBenchFileResp
import com.dorridor.npc.voip.module.CallUserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import ui.NpcApiService

/**
 * Thin wrappers over NpcApiService. Every call runs the request on the io scheduler and delivers
 * results to the observer on the Android main thread, so observers may update views directly. The
 * returned Disposable is the same observer that was passed in, because subscribeWith hands back
 * its argument. Disposing either one cancels the same request.
 */
class ApiManager {
    /**
     * Must be assigned before the first call to any method here. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    /**
     * get UnHandleTask by type
     */
    fun <T> getUnhandleTask(typeMap: ArrayMap<String, Any>,
                            disposableObserver: DisposableObserver<BaseListPageBean<UnHandleTaskResp?>?>,
                            lifecycleProvider: LifecycleProvider<T>): Disposable {
        // subscribeOn moves the upstream request to io wherever it appears in the chain. observeOn
        // only moves the callbacks below it, so it has to stay ahead of subscribeWith. The
        // lifecycle binding sits after observeOn, so it acts on the stream as delivered on the
        // main thread. T only types the provider and is not used otherwise.
        return mApiService.getLatestNotifications(typeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseListPageBean<UnHandleTaskResp?>?>())
                .subscribeWith(disposableObserver)
    }
    /**
     * Takes an UnHandleItemReq rather than a type map. The reply is still a BaseListPageBean, so
     * it can share an observer type with getUnhandleTask.
     */
    fun <T> getUnhandleTaskNpcSort(req: UnHandleItemReq,
                            disposableObserver: DisposableObserver<BaseListPageBean<UnHandleTaskResp?>?>,
                            lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.listUnHandledNotifications(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseListPageBean<UnHandleTaskResp?>?>())
                .subscribeWith(disposableObserver)
    }
    /**
     * Unlike getUnhandleTaskNpcSort, the reply here is a plain BaseListBean without the page
     * wrapper. The two observers are not interchangeable.
     */
    fun <T> getUnhandleTaskSort(req: UnHandleItemReq,
                            disposableObserver: DisposableObserver<BaseListBean<UnHandleTaskResp?>?>,
                            lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.sortUnHandledNotices(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseListBean<UnHandleTaskResp?>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取url预览信息
     */
    fun <T> getUrlPreview(map: Map<String, Any>,
                          disposableObserver: DisposableObserver<BaseDataBean<PreviewUrlBean>?>,
                          lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.parseUrlPreview(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<PreviewUrlBean>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取user信息
     */
    fun <T> getUser(userId: String,
                    disposableObserver: DisposableObserver<BaseDataBean<User?>?>,
                    lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<User?>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * Uses the same observer type as getUser, so one observer can handle both lookups.
     */
    fun <T> getUserExists(userReq: UserReq,
                    disposableObserver: DisposableObserver<BaseDataBean<User?>?>,
                    lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.checkUserExists(userReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<User?>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(userId: String,
                    disposableObserver: DisposableObserver<BaseDataBean<User?>?>): Disposable {
        // Not bound to any lifecycle. The caller has to keep and dispose the returned Disposable,
        // or the observer still runs on the main thread after its screen is gone.
        return mApiService.getContactUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * Both ids are nullable and are forwarded without any check.
     */
    fun <T> getVerificationDetail(sparkId: String?, verificationId: String?,
                                  disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>?>,
                                  lifecycleProvider: LifecycleProvider<T>): Disposable {
        // Insertion order is kept, so the keys reach the service as sparkId, then verificationId.
        // A null id is stored as a null value rather than left out of the map.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["sparkId"] = sparkId
        map["verificationId"] = verificationId
        return mApiService.getNoteVerificationDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<SparkTabBean>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取wait join 的用户状态信息
     */
    fun getWaitJoin(map: Map<String, Any>,
                    disposableObserver: ApiCallback<BaseDataBean<CallUserInfo?>>): Disposable {
        // Also unbound. The ApiCallback stays subscribed until the request ends or the returned
        // Disposable is disposed.
        return mApiService.getWaitingJoinUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWebDigestDetail(id: String, disposableObserver: DisposableObserver<BaseDataBean<WebDigestDetail?>?>,
                               lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWebDigestContent(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WebDigestDetail?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWebDigestLabels(disposableObserver: DisposableObserver<BaseDataBean<WebDigestLabelResp?>?>,
                               lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWebDigestLabels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WebDigestLabelResp?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWebDigestList(map: Map<String, Any>,
                             disposableObserver: DisposableObserver<BaseDataBean<WegDigestResp?>?>,
                             lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWebDigestPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WegDigestResp?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWiki(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<WikiItem?>?>,
        lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWikiItem(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WikiItem?>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * types may be null here, unlike getWikiList where it is required. A null list is passed to
     * the service unchanged.
     */
    fun <T> getWikiLabels(map: Map<String, Any>, types: List<Int?>?,
                          disposableObserver: DisposableObserver<JSONObjectRespBean?>,
                          lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWikiLabels(map, types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取最新的wiki数据
     */
    fun <T> getWikiLast(disposableObserver: DisposableObserver<BaseDataBean<WikiLastResp?>?>,
                        lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getLatestWiki()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WikiLastResp?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWikiList(map: Map<String, Any>, types: List<Int?>,
                        disposableObserver: DisposableObserver<BaseDataBean<WikiList?>?>,
                        lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWikis(map, types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WikiList?>?>())
                .subscribeWith(disposableObserver)
    }

    /**
     * 获取wiki未读数
     */
    fun <T> getWikiUnreadCount(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONListRespBean?>,
                               lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWikiReadTaskCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<JSONListRespBean?>())
                .subscribeWith(disposableObserver)
    }

    fun getWorkBenchCurrentChatFlagList(mWorkBenchReq: WorkBenchReq,
                                        disposableObserver: ApiCallback<BaseDataBean<CurrentChatFlags?>?>): Disposable {
        // The only workbench call without a lifecycle provider, so the caller owns disposal.
        return mApiService.getCurrentChatFlags(mWorkBenchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchDigestList(
        mWorkBenchReq: WorkBenchReq,
        disposableObserver: ApiCallback<BaseDataBean<WorkBenchDigestResp?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getWorkBenchDigest(mWorkBenchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WorkBenchDigestResp?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchFileCurrentChatList(
        mWorkBenchReq: WorkBenchReq,
        disposableObserver: ApiCallback<BaseDataBean<DocumentFiles?>?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getCurrentChatFiles(mWorkBenchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<DocumentFiles?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchFileList(mWorkBenchReq: WorkBenchReq,
                                 disposableObserver: ApiCallback<BaseDataBean<WorkBenchFileLoadMoreResp?>?>,
                                 lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.getWorkBenchFiles(mWorkBenchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WorkBenchFileLoadMoreResp?>?>())
                .subscribeWith(disposableObserver)
    }

    fun <T> getWorkBenchFileListSort(mWorkBenchReq: WorkBenchReq,
                                     disposableObserver: ApiCallback<BaseDataBean<WorkBenchFileResp?>?>,
                                     lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.classifyWorkBenchFiles(mWorkBenchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseDataBean<WorkBenchFileResp?>?>())
                .subscribeWith(disposableObserver)
    }

}
