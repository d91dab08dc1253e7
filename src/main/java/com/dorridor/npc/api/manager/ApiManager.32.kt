package com.dorridor.npc.api.manager

import lifecycle.LifecycleProvider
import com.google.gson.JsonObject
import com.dorridor.npc.api.bean.model.emails.AddressesBlockSets
import com.dorridor.npc.api.bean.model.thirdparty.ThirdAiModel
import com.dorridor.npc.api.bean.req.AcceptReq
import com.dorridor.npc.api.bean.req.AcceptResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.TextToSparkForwardBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

/**
 * Instances can only be created inside this class. Every request method dereferences mApiService,
 * so it must be assigned before any of them is called.
 */
class ApiManager private constructor() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    fun <T> tankaTeamJoin(
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The request runs on the IO scheduler and the observer is called back on the main thread.
        // bindToLifecycle ends the stream when the provider's lifecycle does. subscribeWith
        // returns the observer itself as the Disposable.
        return mApiService.joinInternalTest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 修改团队成员
     */
    fun <T> teamsChangeMembers(
        teams: MutableList<String>,
        selectUserList: MutableList<String>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // LinkedHashMap keeps insertion order, so the body lists teamIds before userIds.
        val req = LinkedHashMap<String, List<String>>()
        req["teamIds"] = teams
        req["userIds"] = selectUserList
        return mApiService.batchUpdateTeamMembers(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 处理文本到spark
     */
    fun <T> textToSpark(
        pageReq: TextToSparkForwardBean,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.forwardNoteChatMsg(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * text-To-Spark
     */
    fun <T> textToSparkBroadCast(
        pageReq: TextToSparkForwardBean,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.forwardNoteChatMsg2(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 应用指令获取
     */
    fun <T> thirdAiModels(
        appName: String,
        disposableObserver: DisposableObserver<BaseDataBean<List<ThirdAiModel>>>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val single = mApiService.getThirdAiModels(appName)
        // With a provider, the request is tied to its lifecycle. Without one, it runs until it
        // finishes or the caller disposes the returned Disposable.
        return if (lifecycleProvider != null) {
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            // Nothing here ends the request with a screen, so the caller owns disposal.
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * 创建
     */
    fun <T> thirdAiProRoom(
        appName: String,
        name: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // The request body holds only the room name. The app is chosen by appName.
        val map = LinkedHashMap<String, Any>()
        map["name"] = name
        val single = mApiService.createAppRoom(appName, map)
        return if (lifecycleProvider != null) {
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     *保存model
     */
    fun <T> thirdAiSaveModel(
        appName: String,
        code: Int,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val map = LinkedHashMap<String, Any>()
        // The code is sent as an Int under "code".
        map["code"] = code
        val single = mApiService.saveAssistantModels(appName, map)
        return if (lifecycleProvider != null) {
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * No lifecycle binding. The caller must keep and dispose the returned Disposable if the result
     * may arrive after its screen is gone.
     */
    fun thirdPartyAiBlockSet(
        appName: String, map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        val api = mApiService.setRoomAiBlock(appName, map)
        return api.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyAiBlocks(
        appName: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        // This is sent as an empty map, so the request carries no extra parameters.
        val map = LinkedHashMap<String, Any>()
        val api = mApiService.getThirdPartyRoomAiBlocks(appName, map)
        return api.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> thirdPartyBlock(
        appName: String, map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {
        return mApiService.blockThirdPartyRoom(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * No lifecycle binding, so the caller disposes the result.
     */
    fun thirdPartyBlockRooms(
        appName: String,
        disposableObserver: DisposableObserver<JSONListRespBean>,
    ): Disposable {
        return mApiService.getThirdPartyRoomBlocks(appName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyEmailBlockSet(
        addresseBlockSet: AddressesBlockSets,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        return mApiService.blockMailSender(addresseBlockSet)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyEmojiComment(
        appName: String, msgId: String, emoji: String?,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable {
        // The map value type allows null, so a null emoji is stored under "emoji" rather than
        // omitted from the map.
        val map = LinkedHashMap<String, Any?>()
        map["emoji"] = emoji
        map["msgId"] = msgId
        return mApiService.sendThirdPartyAnnotation(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyMarkAsRead(
        roomId: String, appName: String,
        disposableObserver: DisposableObserver<BaseBean>,
    ): Disposable {
        // Only the room id goes in the body. The app is chosen by appName.
        val map = LinkedHashMap<String, Any>()
        map["roomId"] = roomId
        return mApiService.markThirdpartyRoomRead(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyRoomInfo(
        appName: String, sessionId: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        val map = LinkedHashMap<String, Any>()
        // The session id is sent under the key "roomId".
        map["roomId"] = sessionId
        return mApiService.getThirdpartyRoom(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * The caller builds the whole query map, so paging and filter keys are not checked here.
     */
    fun thirdPartyRooms(
        appName: String, map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        return mApiService.listThirdPartyRooms(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyTankaBlockSet(
        appName: String, map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        return mApiService.blockTankaInRoom(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun thirdPartyTankaBlocks(
        appName: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
    ): Disposable {
        val map = LinkedHashMap<String, Any>()
        // This is an empty parameter map, as in thirdPartyAiBlocks.
        return mApiService.getTankaBlocks(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * The map passes through unchanged, so the caller is responsible for its keys.
     */
    fun <T> timelinePageDetail(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getHisPageDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> timelinePageTitle(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.getHistoryPageTitles(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    //保存团队
    fun <T> toSaveTeam(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<JsonObject>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The observer receives the response data as a raw JsonObject inside BaseDataBean.
        return mApiService.saveDepartment(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    //加入团队
    fun <T> toSetAccepted(
        acceptReq: AcceptReq,
        disposableObserver: DisposableObserver<BaseDataBean<AcceptResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.acceptApp(acceptReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

}
