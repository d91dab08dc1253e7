package com.dorridor.npc.api.manager

import android.util.ArrayMap
import lifecycle.LifecycleProvider
import com.dorridor.npc.api.bean.model.memory.OutputTemplate
import com.dorridor.npc.api.bean.model.msg.MsgMemoryRooms
import com.dorridor.npc.api.bean.model.spark.SparkHomeBean
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.model.spark.SparkTagDetail
import com.dorridor.npc.api.bean.req.AppShareOthers
import com.dorridor.npc.api.bean.resp.AdInfoResp
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.note.resp.NoteGroupListResp
import com.dorridor.npc.enums.MemoTypeEnum
import com.dorridor.npc.util.ChatLockUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import ui.NpcApiService

/**
 * Each method starts one request, runs it off the main thread and delivers the result to the given
 * observer on the main thread. Methods taking a LifecycleProvider also tie the request to that
 * lifecycle.
 */
class ApiManager {
    private var TAG = "ApiManager:"

    /**
     * This must be assigned before any request method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    fun <T> getSecretCardAttr(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Work runs on the io scheduler and the observer is called back on the Android main
        // thread. The stream is bound to lifecycleProvider, and subscribeWith returns the same
        // observer, so that observer is the handle to dispose.
        return mApiService.N1(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Not bound to any lifecycle; the caller owns disposal.
     */
    fun getSecretRoom(
        roomId: String?,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // The map allows null values, so a null roomId is put in as-is rather than being skipped.
        val params = mutableMapOf<String, Any?>()
        params["roomId"] = roomId
        return mApiService.X3(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * The caller's typeMap is passed through unchanged.
     */
    fun getSharesByWho(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<AppShareOthers>>
    ): Disposable {
        return mApiService.A0(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSimpleDateInfo(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // This writes into the caller's map, so themeVersion stays set to 2 in that map after the
        // call and replaces any value the caller put there.
        map["themeVersion"] = 2
        return mApiService.o2(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkDetail(
        id: String, diffRev: Int,
        diffEndRev: Int,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>,
        orgId: String?
    ): Disposable {
        val params = mutableMapOf<String, Any>()
        params["id"] = id
        params["version"] = MemoTypeEnum.MEMO_V2.typeCode
        // diffRev and diffEndRev are left out entirely when zero or negative, rather than being
        // sent as 0.
        if (diffRev > 0) {
            params["diffRev"] = diffRev
        }
        if (diffEndRev > 0) {
            params["diffEndRev"] = diffEndRev
        }
        // torgId and tuserId are sent only together, and only for a non-empty orgId. A null user
        // id from the lookup is sent as an empty string, because this map takes no null values.
        if (!orgId.isNullOrEmpty()) {
            params["torgId"] = orgId
            val userId = DBOrganizationManager.getUserIdByOrgId(orgId)
            params["tuserId"] = userId ?: ""
        }
        return mApiService.I6(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkDetailHistory(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.B4(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getSparkDetailNoLifeCircle(
        id: String,
        diffRev: Int,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        orgId: String?
    ): Disposable {
        // This builds the same request as getSparkDetail, but without diffEndRev and without a
        // lifecycle binding. The returned Disposable must be disposed by the caller.
        val params = mutableMapOf<String, Any>()
        params["id"] = id
        params["version"] = MemoTypeEnum.MEMO_V2.typeCode
        if (diffRev > 0) {
            params["diffRev"] = diffRev
        }
        if (!orgId.isNullOrEmpty()) {
            params["torgId"] = orgId
            val userId = DBOrganizationManager.getUserIdByOrgId(orgId)
            params["tuserId"] = userId ?: ""
        }
        return mApiService.I6(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkHistoryA(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkHomeBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.Td(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkHistoryRestore(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.fd(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getSparkLimitSize(disposableObserver: DisposableObserver<BaseDataBean<SparkTabBean>>) {
        // The Disposable is not returned. The stream can still be cancelled by disposing the
        // observer that was passed in, since subscribeWith hands back that same instance.
        val disposable: Disposable = mApiService.P1()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getDorlaDorBooks(disposableObserver: DisposableObserver<BaseDataBean<NoteGroupListResp>>) {
        val params = mutableMapOf<String, Any>()
        // The theme version here comes from ChatLockUtil, while getSimpleDateInfo always sends 2.
        params["themeVersion"] = ChatLockUtil.getThemeVersion()
        val disposable: Disposable = mApiService.C5(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkProgressState(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkHomeBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.E9(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkSharedWithMe(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<SparkTabBean>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.Cc(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSparkTagDetail(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<SparkTagDetail>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.qa(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * Not bound to any lifecycle; the caller owns disposal.
     */
    fun getSplashAdInfo(
        type: Int,
        disposableObserver: DisposableObserver<BaseListBean<AdInfoResp>>
    ): Disposable {
        return mApiService.la(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getSticker(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        return mApiService.y5(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getSuggest(
        msgId: String,
        disposableObserver: DisposableObserver<BaseDataBean<List<String>>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.Db(msgId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getSyncToCalendarSparkPages(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<List<SparkTabBean>>>
    ): Disposable {
        return mApiService.b4(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getTAG(): String {
        return TAG
    }

    fun getTempMemoryRooms(disposableObserver: DisposableObserver<BaseListBean<MsgMemoryRooms>>): Disposable {
        return mApiService.A5()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getTemplates(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<List<OutputTemplate?>?>>
    ): Disposable {
        return mApiService.e0(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getThetaUrl(
        orgId: String?,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The orgId key is always present, even when orgId is null. The map built here is
        // read-only.
        return mApiService.j9(mapOf("orgId" to orgId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getThinkingChainConvertResult(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.Ub(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }
}
