package com.dorridor.npc.api.manager

import bp.b_2
import com.dorridor.npc.api.bean.model.common.CommonModels
import com.dorridor.npc.api.bean.model.emails.EmailAccountsResp
import com.dorridor.npc.api.bean.model.emails.EmailContactsResp
import com.dorridor.npc.api.bean.model.emails.EmailDomainAndAdress
import com.dorridor.npc.api.bean.model.emails.EmailModel
import com.dorridor.npc.api.bean.req.CommonConfigReq
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.DigestDetailResp
import com.dorridor.npc.api.bean.resp.EFunctionCountsResp
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.api.bean.resp.SuccessBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.base.MemoryPageBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.assistant.AiColumnInfo
import com.dorridor.npc.entity.column.ColumnMemoryData
import com.dorridor.npc.entity.dropbox.DropBoxStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

/**
 * Each method subscribes one NpcApiService call with the same pipeline: the request runs on the io
 * scheduler, results reach the observer on the Android main thread, and the observer is returned
 * as the Disposable.
 */
class ApiManager {
    /**
     * Must be assigned before any request method runs; reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    fun getCallStatus(
        sessionId: String,
        disposableObserver: ApiCallback<BaseDataBean<SuccessBean>>
    ): Disposable {
        // subscribeWith returns the observer passed in. Disposing it cancels the request and stops
        // further callbacks.
        return mApiService.getRoomStatus(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    fun getCardContactInfo(
        msgId: String,
        disposableObserver: DisposableObserver<BaseDataBean<User?>>
    ): Disposable {
        return mApiService.getUserCard(msgId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    // Binds to the lifecycle only when a provider is given
    fun <T> getColumn(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: b_2<T>?
    ): Disposable {
        // Without a provider nothing ends the request with the lifecycle, so the caller has to
        // dispose the returned value itself.
        return if (lifecycleProvider == null) {
            // saveColumn is the call here despite the method name, so this performs a save rather
            // than a plain read.
            mApiService.saveColumn(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else mApiService.saveColumn(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getColumnInfo(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<AiColumnInfo>?>,
        lifecycleProvider: b_2<T>?
    ): Disposable {
        return if (lifecycleProvider == null) {
            mApiService.getColumnDetail(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else mApiService.getColumnDetail(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The provider is non-null here, so every column links request is bound through
     * bindToLifecycle, unlike getColumn and getColumnInfo.
     */
    fun <T> getColumnLinks(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getColumnLinks(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getColumnMemoryList(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<MemoryPageBean<ColumnMemoryData?>?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getColumnMemory(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getColumnNotion(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getNotionMetaPages(req).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * This call has no lifecycle binding. The caller owns the returned Disposable and must dispose
     * it to stop delivery.
     */
    fun getCommonConfig(
        req: CommonConfigReq,
        disposableObserver: DisposableObserver<JSONListRespBean?>
    ): Disposable {
        return mApiService.getCommonConfigs(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun getConfigDebug(disposableObserver: DisposableObserver<BaseDataBean<CommonModels.ConfigDebugResponse>>): Disposable {
        return mApiService.debugConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getConfigGuide(
        disposableObserver: ApiCallback<BaseDataBean<CommonModels.ConfigGuideResponse>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.enterpriseGuideInfo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The map may be null and is passed to getAppSetting unchanged.
     */
    fun getConfigInfo(
        map: Map<String, Any>?,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>
    ): Disposable {
        return mApiService.getAppSetting(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * The delete and save methods below take the same PageReq and observer type. Only the service
     * call differs.
     */
    fun <T> getContactsPieceAttrDelete(
        pageReq: PageReq,
        disposableObserver: DisposableObserver<BaseDataBean<FriendsResp?>?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.deleteFriendAttr(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getContactsPieceAttrSave(
        pageReq: PageReq,
        disposableObserver: DisposableObserver<BaseDataBean<FriendsResp?>?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.saveFriendAttr(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getCounts(
        disposableObserver: DisposableObserver<BaseDataBean<EFunctionCountsResp?>?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.appCounts
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * This call has no lifecycle binding, so the caller disposes the result when the screen no
     * longer needs it.
     */
    fun getDevices(disposableObserver: DisposableObserver<BaseListBean<UserReq.DeviceInfo?>?>): Disposable {
        return mApiService.listDevices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getDigestInfo(
        id: String,
        disposableObserver: DisposableObserver<BaseDataBean<DigestDetailResp?>?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getDigestDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getDropBoxStatus(disposableObserver: ApiCallback<BaseDataBean<DropBoxStatus>>): Disposable {
        return mApiService.dropBoxState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getEmailAccounts(
        map: Map<String, Any>?,
        disposableObserver: DisposableObserver<BaseDataBean<EmailAccountsResp?>?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.getMailAccounts(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getEmailAuthStatus(
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.thirdPartyOauthState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * This call has no lifecycle binding. The map is forwarded as-is, so the caller supplies every
     * parameter.
     */
    fun getEmailByAccountType(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<EmailDomainAndAdress?>?>
    ): Disposable {
        return mApiService.getMailSenderAddresses(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> getEmailContacts(
        mailType: Int,
        mailAddress: String,
        pageCursor: String?,
        pageSize: Int,
        disposableObserver: DisposableObserver<BaseDataBean<EmailContactsResp?>?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // LinkedHashMap keeps insertion order, so parameters go in as mailAddress, mailType,
        // pageCursor, pageSize. With a null cursor and pageSize 20 the map holds three entries.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["mailAddress"] = mailAddress
        map["mailType"] = mailType
        // A null cursor leaves the key out of the map rather than putting a null value in it.
        if (pageCursor != null) {
            map["pageCursor"] = pageCursor
        }
        map["pageSize"] = pageSize
        return mApiService.getMailContacts(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getEmailDetail(
        id: String,
        isMsg: Boolean,
        disposableObserver: DisposableObserver<BaseDataBean<EmailModel?>?>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // isMsg only chooses the endpoint. Both branches feed the same EmailModel observer with
        // identical threading and lifecycle binding.
        return if (isMsg) {
            mApiService.getEmailMessageChat(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else mApiService.getMailMessage(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }
}
