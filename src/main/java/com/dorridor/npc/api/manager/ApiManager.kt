package com.dorridor.npc.api.manager

import com.dorridor.npc.api.bean.model.ai.AiAssistantAddMemoryRequest
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.UserAccountDeleteReq
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.util.AccountManager
import app.config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.internal.Ref
import lifecycle.LifecycleProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ui.NpcApiService

/**
 * Each call wraps an NpcApiService request so that it runs on the IO scheduler, delivers results
 * on the main thread, and returns the Disposable to the caller.
 */
class ApiManager() {

    private lateinit var mApiService: NpcApiService
    private var mClient: OkHttpClient? = null
    private var TAG = "ApiManager:"

    init {
        // build must run here because mApiService is lateinit and every request method reads it.
        build(AppConfig.getHost2())
    }

    private fun createRequestBody(value: String): RequestBody =
        value.toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * 准备文件部分。
     */
    private fun prepareFilePart(partName: String, file: File): MultipartBody.Part {
        // The file is sent with a wildcard media type, and its own name is used as the form-data
        // filename.
        val requestFile: RequestBody = file.asRequestBody("*/*".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    private fun topicResultPageLoaded(dataBean: BasePageBean.DataBean?) {
        // Nothing to do once a page has been loaded
    }

    /**
     * Requests the next reversed page. The new callback gets the same ref and listener, so each
     * loaded page can trigger the page after it.
     */
    private fun <T> topicResultPageReversed(mManager: ApiManager,
                                            lifecycleProvider: LifecycleProvider<T>,
                                            map: Map<String, Any?>,
                                            resultMessageCallbackRef: Ref.ObjectRef<TopicResultMessageCallback>,
                                            listener: ApiCallback<*>,
                                            dataBean: BasePageBean.DataBean?) {
        // load the reversed page that follows the returned cursor
        val nextParams = LinkedHashMap<String, Any?>()
        // Only roomId is carried over from the original parameters. Any other keys in map are not
        // sent with the follow-up request.
        nextParams["roomId"] = map["roomId"]
        // When dataBean is null, the cursor is null, and the request goes out with pageCursor set
        // to null.
        nextParams["pageCursor"] = dataBean?.pageCursor
        mManager.getTopicResultMessagePageReversely(nextParams, TopicResultMessageCallback(dataBean, resultMessageCallbackRef, listener), lifecycleProvider)
    }

    private fun <T> unarchiveMemoryOutput(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // With no provider the subscription is not tied to any lifecycle, so the caller has to
        // dispose the returned Disposable itself.
        return if (lifecycleProvider != null) {
            mApiService.unarchiveProjectOutput(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            mApiService.unarchiveProjectOutput(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * 接受追踪消息
     */
    fun <T> acceptFollowUps(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The provider's transformer is applied after observeOn, so it wraps the whole chain that
        // reaches the observer.
        return mApiService.acceptFollowUpMsg(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 接受线程
     */
    fun <T> acceptMemoryTopic(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.acceptMemoryTopic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 接受co-work空间
     */
    fun <T> acceptWorkspace(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.acceptWorkspace(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 删除用户
     */
    fun <T> accountDeleteV2(
        req: UserAccountDeleteReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteUserAccount(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 添加议题到你的兴趣
     */
    fun <T> addAiTopicToInterest(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.addTopicToInterest(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> addBatchMembers(
        tagId: String,
        selectUserList: List<String>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The caller's tagId is sent as teamId. Only addUserIds is set, so this request adds
        // members and removes none.
        val map = LinkedHashMap<String, Any?>()
        map["teamId"] = tagId
        map["addUserIds"] = selectUserList
        return mApiService.manageTeam(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> addCardToContacts(
        userId: String,
        msgId: String? = null,
        attrIds: List<String>? = null,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The keys are always present, even when msgId or attrIds are left at their null defaults.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["userId"] = userId
        map["msgId"] = msgId
        map["attrIds"] = attrIds
        return mApiService.saveContactCard(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * There is no lifecycle binding here. The caller must dispose the result, or the observer may
     * be called after its screen has gone.
     */
    fun addEmojiComment(
        msgId: String, emoji: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>
    ): Disposable {
        val map = LinkedHashMap<String, Any?>()
        // The operator's id and name are read from AccountManager when the call is made, not when
        // the request is built elsewhere.
        map["operatorId"] = AccountManager.instance.userId
        map["operatorName"] = AccountManager.instance.getFullName()
        map["msgId"] = msgId
        map["emoji"] = emoji
        return mApiService.addMsgComment(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> addForAssistant(req: AiAssistantAddMemoryRequest,
        disposableObserver: DisposableObserver<JSONObjectRespBean?>, lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.addColumnMemoryShortcut(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> addGroupAdmin(groupReq: GroupReq,
                          disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.addGroupManagers(groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads at once.
         */
        @Volatile
        private var instance: ApiManager? = null
    }
}
