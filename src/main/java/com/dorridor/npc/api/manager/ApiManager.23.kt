package com.dorridor.npc.api.manager

import lifecycle.LifecycleProvider
import com.dorridor.npc.api.bean.model.miro.MiroProject
import com.dorridor.npc.api.bean.model.miro.MiroProjectBatchRoom
import com.dorridor.npc.api.bean.model.miro.MiroSearchResultResp
import com.dorridor.npc.api.bean.model.miro.TipOptionResp
import com.dorridor.npc.api.bean.model.miro.TipPrompt
import com.dorridor.npc.api.bean.model.pay.PayPlansResp
import com.dorridor.npc.api.bean.model.pay.PayVipInfo
import com.dorridor.npc.api.bean.resp.MiroLoginResp
import com.dorridor.npc.api.bean.resp.MiroSendCodeData
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.ui.miro.think.entity.TopicCategory
import com.dorridor.npc.ui.miro.think.entity.TopicsListData
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

// Miro API wrappers that subscribe service calls on the IO scheduler and observe them on the main thread.
@Suppress("SpellCheckingInspection", "ObjectLiteralToLambda", "RedundantVisibilityModifier")
class ApiManager {
    /**
     * Must be assigned before any method here runs. Kotlin throws
     * UninitializedPropertyAccessException on any read of an unassigned lateinit property, and
     * every wrapper reads it.
     */
    private lateinit var mApiService: NpcApiService

    /**
     * Unlike most wrappers, this one has no lifecycle binding. The caller must dispose the
     * returned Disposable, or the callback can still fire after its screen is gone. subscribeWith
     * returns the observer it was given, so disposing that object cancels the call.
     */
    fun miroPayVipInfo(disposableObserver: ApiCallback<BaseDataBean<PayVipInfo>>):Disposable = mApiService.getVipInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(disposableObserver)

    /**
     * T is used only to type the provider, so any LifecycleProvider fits. The lifecycle
     * transformer comes after observeOn, so it sees emissions already on the main thread. Moving
     * compose above observeOn would change which thread it works on.
     */
    fun <T> miroPlans(disposableObserver: DisposableObserver<BaseDataBean<PayPlansResp>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.getVipPlans()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * The map goes to the service as given. Nothing here checks keys or handles an empty map.
     */
    fun <T> miroProfileUpdate(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.updateCommunityProfile(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroProjectBatchRooms(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<MiroProjectBatchRoom>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.batchCreateMiroRooms(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroProjectCreate(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<MiroProject>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.createMiroProject(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * projectId is passed through unchecked. An empty id reaches the service unchanged.
     */
    fun <T> miroProjectDelete(projectId:String, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.deleteMiroProject(projectId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * ApiCallback stands where the other wrappers take a DisposableObserver. It must therefore be
     * a DisposableObserver subtype for subscribeWith to accept it.
     */
    fun <T> miroProjectList(disposableObserver: ApiCallback<BaseDataBean<List<MiroProject>>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.getMiroProjects()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroProjectReorder(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.reorderMiroProjects(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroProjectUpdate(projectId:String, map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.updateRemoteProject(projectId,map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Calls resetUserPassword. miroV2ResetPassword calls resetPassword instead, so the two are
     * separate service calls and not interchangeable.
     */
    fun <T> miroReSetPwd(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.resetUserPassword(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroRegister(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<MiroLoginResp>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.registerRemoteUser(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Deletion result comes back as a bare BaseBean with no payload.
     */
    fun <T> miroRoomDelete(chatId:String, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.deleteRemoteChat(chatId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroRoomReName(chatId:String, map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.renameRemoteChat(chatId,map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroSearchChat(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<MiroSearchResultResp>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.searchMiro(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroSendCode(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<MiroSendCodeData>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.sendMiroCode(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroSetHighlight(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.highlightChat(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroTip(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.postChatTip(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroTipEvent(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.sendChatTipEvent(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    fun <T> miroTipOptions(disposableObserver: ApiCallback<BaseDataBean<TipOptionResp>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.getRemoteTipOptions()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Has no lifecycle binding, like miroPayVipInfo. The caller owns disposal of the returned
     * Disposable.
     */
    fun miroTipPrompt(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<TipPrompt>>):Disposable = mApiService.getTipPrompt(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(disposableObserver)

    fun <T> miroTopicCategory(disposableObserver: DisposableObserver<BaseDataBean<TopicCategory>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.getTopicCategories()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * The request goes through getUseCaseList, whatever the method name says.
     */
    fun <T> miroTopicList(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<TopicsListData>>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.getUseCaseList(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Fetches through getRemoteChatShare. The raw JSONObjectRespBean reply is left for the
     * observer to parse.
     */
    fun <T> miroTopicMsgList(chatId:String, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.getRemoteChatShare(chatId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

    /**
     * Sends through resetPassword, not the resetUserPassword call used by miroReSetPwd.
     */
    fun <T> miroV2ResetPassword(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider:LifecycleProvider<T>):Disposable = mApiService.resetPassword(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribeWith(disposableObserver)

}
