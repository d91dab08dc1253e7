package com.dorridor.npc.api.manager

import android.util.ArrayMap
import bp.LifecycleProvider
import com.dorridor.npc.api.bean.model.ai.AiAssistantEditRequest
import com.dorridor.npc.api.bean.model.emails.EmailBlocksResp
import com.dorridor.npc.api.bean.model.emails.EmailFlagSyncResp
import com.dorridor.npc.api.bean.model.emails.EmailMoreHistoryResp
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.AiAssistantInterestsResp
import com.dorridor.npc.api.bean.resp.CalendarDeleteReq
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.team.TeamAddMembersReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

/**
 * Each method issues one NpcApiService call and subscribes the caller's observer. Calls given a
 * LifecycleProvider are composed with its bindToLifecycle(). Those without one (edit,
 * emailFlagSync, deleteWebDigest, and dismissThirdDisconnect with null) leave stopping to whoever
 * holds the returned Disposable.
 */
class ApiManager {
    /**
     * Every method dereferences this property, so it must be assigned before the first call.
     * Reading an unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    fun <T> dismissMemoryTopic(
        map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        // The request is subscribed on the io scheduler and its results reach the observer on the
        // Android main thread, which is the same order every method here uses. subscribeWith
        // returns the observer it was given, so the returned Disposable is disposableObserver
        // itself.
        return mApiService
            .dismissMemoryTopic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> dismissAiTopic(
        map: MutableMap<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .dismissChatHistoryTopic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<JSONObjectRespBean>>(disposableObserver)
    }

    /**
     * There is no lifecycle binding here, so the caller must dispose the returned Disposable to
     * stop callbacks.
     */
    fun edit(
        map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService
            .editMessage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> editAiAssistantInfo(
        req: AiAssistantEditRequest,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .editAssistant(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<JSONObjectRespBean>>(disposableObserver)
    }

    fun <T> editAiAssistantInterestInfo(
        req: AiAssistantInterestsResp,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .editAssistantInterests(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> editInvitation(
        req: TeamAddMembersReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .updateInvitation(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * 邮箱 屏蔽邮箱
     */
    fun <T> emailBlockList(
        pageCursor: String?,
        pageSize: Int,
        disposableObserver: DisposableObserver<BaseDataBean<EmailBlocksResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val query = mutableMapOf<String, Any>()
        // A null cursor leaves the key out rather than sending it. For example, (null, 20) sends
        // {pageSize=20} and ("c1", 20) sends {pageCursor=c1, pageSize=20}.
        if (pageCursor != null) {
            query.put("pageCursor", pageCursor)
        }
        query.put("pageSize", pageSize)

        val blockList = mApiService.getEmailBlocklist(query)
        return blockList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseDataBean<EmailBlocksResp>>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseDataBean<EmailBlocksResp>>>(
                disposableObserver
            )
    }

    /**
     * 邮箱 恢复邮箱
     */
    fun <T> emailBlackRemove(
        id: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The body is the single entry {id=<id>}.
        val map = mutableMapOf<String, Any>()
        map.put("id", id)
        return mApiService
            .removeMailBlocklist(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * 邮箱 屏蔽邮箱
     */
    fun <T> emailBlockAdd(
        name: String?,
        address: String,
        id: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val map = mutableMapOf<String, Any>()
        // A null name becomes "" so the key is always present and the map keeps the non-null
        // values its type requires.
        map.put("name", name ?: "")
        map.put("address", address)
        map.put("id", id)
        return mApiService
            .addMailBlocklist(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * 查询历史邮件状态
     */
    fun <T> emailMarkMoreHistoryByGet(
        disposableObserver: DisposableObserver<BaseDataBean<EmailMoreHistoryResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .getEmailMoreHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseDataBean<EmailMoreHistoryResp>>(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 更多历史邮件标记
     */
    fun <T> emailMarkMoreHistoryByPost(
        oauthHistoryId: String,
        historyMonth: Int,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // For example, ("h1", 6) sends {oauthHistoryId=h1, historyMonth=6}. historyMonth is stored
        // as an Int, not a string.
        val map = mutableMapOf<String, Any>()
        map.put("oauthHistoryId", oauthHistoryId)
        map.put("historyMonth", historyMonth)
        return mApiService
            .getMailMoreHistory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * 一键已读邮箱邮件
     */
    fun <T> emailMarkAllRead(
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .markAllEmailsRead()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
            .subscribeWith(disposableObserver)
    }

    /**
     * 同步Thread flags
     */
    fun emailFlagSync(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<EmailFlagSyncResp>>
    ): Disposable {
        // There is no lifecycle binding here, and the map may carry null values. The caller owns
        // disposal of the returned Disposable.
        return mApiService
            .syncEmailFlags(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<BaseDataBean<EmailFlagSyncResp>>>(
                disposableObserver
            )
    }

    fun <T> dismissThirdDisconnect(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val observable = mApiService
            .dismissThirdpartyDisconnectHint(map)
        // The provider is optional only here. With null the stream is not composed with any
        // lifecycle transformer and runs until it ends or the returned Disposable is disposed.
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
        }
    }

    fun <T> disbandOrg(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .disbandOrg(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * There is no lifecycle binding here, so the caller must dispose the returned Disposable to
     * stop callbacks.
     */
    fun deleteWebDigest(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.deleteMindLink(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> deleteWiki(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteWiki(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> deleteTopicResultRoom(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .deleteTopicRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> dismissNotice(id: String, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // The body is the single entry {id=<id>}.
        val map = mutableMapOf<String, Any>()
        map.put("id", id)
        return mApiService
            .dismissPopupNotifications(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    fun <T> disbandGroup(
        groupId: String?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The map takes nullable values so a null groupId is still put under its key instead of
        // being dropped.
        val map = mutableMapOf<String, Any?>()
        map.put("groupId", groupId)
        return mApiService
            .dismissGroup(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * 删除团队
     */
    fun <T> deleteTeam(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .deleteDepartment(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseBean>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseBean>>(disposableObserver)
    }

    /**
     * This takes the same request type as deleteTodos but goes to batchDeleteCalendar, so the two
     * are not interchangeable.
     */
    fun <T> deleteTodo(
        keepReq: CalendarDeleteReq,
        disposableObserver: DisposableObserver<BaseDataBean<TaskResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService
            .batchDeleteCalendar(keepReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseDataBean<TaskResp>>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseDataBean<TaskResp>>>(disposableObserver)
    }

    /**
     * This takes the same request type as deleteTodo but goes to deleteCalendarReminders.
     */
    fun <T> deleteTodos(
        keepReq: CalendarDeleteReq,
        disposableObserver: DisposableObserver<BaseDataBean<TaskResp>>, lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService
            .deleteCalendarReminders(keepReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<BaseDataBean<TaskResp>>(lifecycleProvider.bindToLifecycle())
            .subscribeWith<DisposableObserver<BaseDataBean<TaskResp>>>(disposableObserver)
    }

}
