package com.dorridor.npc.api.manager

import android.util.ArrayMap
import lifecycle.LifecycleProvider
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.msg.TitaSso
import com.dorridor.npc.api.bean.model.thirdparty.ThirdPartyRoomMemberResponse
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.CalendarResp
import com.dorridor.npc.api.bean.resp.PostSwitchResp
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseDataListBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.base.JSONItemsRespBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.base.MemoryChatPageBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.TipsCountData
import com.dorridor.npc.entity.thirdparty.ThirdDisconnect
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

/**
 * Each request subscribes on the io scheduler and delivers results on the Android main thread, and
 * the returned Disposable lets the caller cancel it.
 */
class ApiManager {

    /**
     * This must be assigned before any request method runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService


    //获取第三方确权链接
    fun <T> getThirdChatAuthCode(
        appName: String,
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Only the ChatGPT branch passes appName on. The WhatsApp branch and the fallback send
        // only req, so any other appName reaches the fallback unchanged.
        if(appName == ChannelTypeEnum.CHATGPT.appName) {//chatgpt
            return mApiService.b6(appName, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else if (appName == ChannelTypeEnum.WHATSAPP.appName) {//whatsApp
            return mApiService.y6(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            return mApiService.Md(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }

    }

    fun <T> getThirdDirList(
        appName: String,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // Without a lifecycleProvider the request is not tied to any lifecycle. It runs until it
        // completes, fails, or the caller disposes the returned Disposable.
        if (lifecycleProvider != null) {
            return mApiService.r4(appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            return mApiService.r4(appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    //解除绑定三们账号列表
    fun <T> getThirdDisconnectList(
        disposableObserver: DisposableObserver<BaseDataListBean<ThirdDisconnect>>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        if (lifecycleProvider != null) {
            return mApiService.J5()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            return mApiService.J5()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    //获取第三方群成员
    fun <T> getThirdPartRoomMembers(
        appName: String,
        roomId: String,
        disposableObserver: DisposableObserver<BaseDataBean<ThirdPartyRoomMemberResponse>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.V3(appName, LinkedHashMap<String, Any>().apply {
            put("roomId", roomId)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    //获取第三方确权状态
    fun <T> getThirdPartyAuthStatus(
        appName: String,
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        if (lifecycleProvider != null) {
            return mApiService.G5(appName, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            return mApiService.G5(appName, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    /**
     * Unlike most methods here, this one takes no lifecycleProvider, so the caller must dispose
     * the result.
     */
    fun getThirdPartyMyProfile(
        channelType: Int,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {
        // Both the appName path value and this map come from the same channelType.
        val map = LinkedHashMap<String, Any>()
        map["channelType"] = channelType

        // An unknown channelType falls back to an empty appName instead of failing. channelType is
        // also sent in the map.
        return mApiService.zb(ChannelTypeEnum.getChannelType(channelType)?.appName ?: "", map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //第三方未浏览信息
    fun <T> getThirdPartyUnreadInfo(
        roomId: String,
        appName: String,
        disposableObserver: DisposableObserver<BaseDataBean<PostSwitchResp>>,
        lifecycleProvider: LifecycleProvider<T>,
    ): Disposable {

        // roomId is the only entry, and appName travels separately as the first argument.
        val map = LinkedHashMap<String, Any>()
        map["roomId"] = roomId
        return mApiService.W8(appName, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun getTipsCount(
        disposableObserver: DisposableObserver<BaseDataBean<TipsCountData>>
    ): Disposable {
        // This request has no lifecycle binding, so the caller must dispose the result if it may
        // outlive the screen.
        return mApiService.Yc()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    //tita sso 登录
    fun <T> getTitaSso(
        titaMsgId: String,
        disposableObserver: DisposableObserver<BaseDataBean<TitaSso>>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {

        // The map is built before the null check so both branches send the same single titaMsgId
        // entry.
        val map = LinkedHashMap<String, Any>()
        map["titaMsgId"] = titaMsgId
        if (lifecycleProvider != null) {
            return mApiService.da(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            return mApiService.da(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    //日历列表
    fun <T> getTodoCalendarList(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<LinkedHashMap<String, MutableList<CalendarInfo>>>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable =
        mApiService.s3(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)

    //日历列表今日数据
    fun <T> getTodoDateToday(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<CalendarResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable =
        mApiService.e8(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)

    /**
     * With a non-blank jumpId this returns null, and disposableObserver is fed through a two-step
     * chain. Otherwise it returns the Disposable of the single request.
     */
    fun <T> getTopicResultMessagePage(
        map: Map<String, Any>,
        disposableObserver: ApiCallback<BasePageBean<TopicResultMessage>>,
        lifecycleProvider: LifecycleProvider<T>,
        jumpId: String?
    ): Disposable? {
        if (!jumpId.isNullOrBlank()) {
            // Loads the message page once the position of the jump target is known
            var pageList: (bean: BasePageBean.DataBean) -> Unit = {}
            // The lambda swaps itself for a no-op before subscribing. Extra onNext calls from the
            // position request then cannot start a second page request, so the page request runs
            // at most once.
            pageList = {
                pageList = {}
                mApiService.oc(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribeWith(disposableObserver)
            }
            // The value type is Any? because map["roomId"] is null when the caller left roomId
            // out, and that null is passed on as is.
            val params = mutableMapOf<String, Any?>()
            params["roomId"] = map["roomId"]
            params["msgId"] = jumpId
            // The Disposable from this position request is discarded. On this path both requests
            // end only by completing, failing or through lifecycle binding.
            getTopicResultMessagePositionPages(
                params,
                object : DisposableObserver<MemoryChatPageBean<TopicResultMessage>>() {
                    override fun onNext(t: MemoryChatPageBean<TopicResultMessage>) {
                        // The position data only gates the page request, which reuses the caller's
                        // map unchanged. When data is null no page request is made and
                        // disposableObserver gets no callback.
                        t.data?.let { pageList(it) }
                    }

                    override fun onError(e: Throwable) {
                        // A position failure is forwarded so the caller's observer still sees an
                        // error even though its own request never started.
                        disposableObserver.onError(e)
                    }

                    // Completion of the position request is not forwarded. disposableObserver
                    // completes only through its own page request.
                    override fun onComplete() {
                    }
                },
                lifecycleProvider
            )
            // Callers must accept null here and cannot cancel this chain through a return value.
            return null
        } else {
            // A null or blank jumpId skips the position lookup and requests the page straight from
            // map.
            return mApiService.oc(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
    }

    fun <T> getTopicResultMessagePageReversely(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BasePageBean<TopicResultMessage>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.M4(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The map allows null values because getTopicResultMessagePage passes roomId through without
     * checking it.
     */
    fun <T> getTopicResultMessagePositionPages(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<MemoryChatPageBean<TopicResultMessage>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.a(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getTopicResultNewerMessagePage(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<TopicResultMessage>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.b1(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getTopicResultRoomList(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.ee(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getTopicResultSourceDetail(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONListRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.ed(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> getTrashHistory(
        groupId: String,
        disposableObserver: DisposableObserver<JSONItemsRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        // This map holds a single entry, groupId, which is passed as given without any check for
        // blank.
        val map = LinkedHashMap<String, Any>()
        map["groupId"] = groupId

        return mApiService.z3(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

}
