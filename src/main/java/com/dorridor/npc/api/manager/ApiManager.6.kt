package com.dorridor.npc.api.manager

import android.util.ArrayMap
import bp.LifecycleProvider
import com.dorridor.npc.api.bean.model.memory.WebsiteInfo
import com.dorridor.npc.api.bean.model.spark.ReminderIdReq
import com.dorridor.npc.api.bean.req.AppHtmlReq
import com.dorridor.npc.api.bean.req.DeviceReq
import com.dorridor.npc.api.bean.req.DtoReq
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.bean.resp.SaveNoteResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.assistant.AiColumnInfo
import com.dorridor.npc.entity.note.req.NoteEmptyTrashBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

/**
 * Each method wraps one NpcApiService call. The request runs on the IO scheduler so the network
 * work stays off the main thread, and results are delivered on the main thread so the observer can
 * update views. When a LifecycleProvider is applied, the subscription ends with that lifecycle.
 * The returned Disposable stops delivery to the observer.
 */
class ApiManager {

    /**
     * Every method reads this property, so it must be assigned before the first call. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService


    fun deepSeekSyncRooms(
        appName: String,
        dateTime: Long,
        disposableObserver: DisposableObserver<JSONObjectRespBean>
    ): Disposable {

        // This call is not bound to any lifecycle either, so the caller must dispose the result.
        // The request body carries only the dateTime key.
        return mApiService.syncAppRooms(
            appName,
            mutableMapOf<String, Any?>().apply {
                this["dateTime"] = dateTime
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }


    // Third-party AI channels delete by message ids under the channel's app name;
    // all other channels send the recall request as is.
    fun del(
        delReq: RecallReq,
        channelType: Int?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<*>?
    ): Disposable {

        // channelType may be null; which endpoint is used depends only on what isThirdAi returns
        // for that value.
        if (ChannelTypeEnum.isThirdAi(channelType)) {
            val delete =
                mApiService.deleteAppMsgs(
                    ChannelTypeEnum.getChannelAppName(channelType),
                    mutableMapOf<String, Any?>().apply {
                        // On this path only the message id list is sent; no other field of delReq
                        // is part of the request.
                        put("ids", delReq.msgIdList)
                    })
            // With no provider the subscription is not tied to any lifecycle. The caller must
            // dispose the returned Disposable to stop callbacks once the screen is gone.
            return if (lifecycleProvider != null) {
                delete
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribeWith(disposableObserver)
            } else {

                delete
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(disposableObserver)
            }
        }

        // Reached only when the channel is not a third-party AI channel.
        val del =
            mApiService.deleteMsgs(delReq)
        return if (lifecycleProvider != null) {
            del.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {

            del.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }


    fun <T> delFolders(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.delFolders(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> delOrgSplash(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.delOrgSplash(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    // The A endpoint is used only when isA is set and the task is not a secret chat.
    fun <T> delete(
        dtoReq: DtoReq,
        isA: Boolean,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        // The parentheses make the if-else a single expression, so the scheduling and lifecycle
        // chain applies to whichever endpoint was chosen. Without them the chain would attach only
        // to the else branch.
        return (if (isA && !TaskTypeEnum.isSecretChat(dtoReq.type))
            mApiService.deleteA(dtoReq)
        else
            mApiService.delete(dtoReq))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> deleteMembers(
        typeMap: ArrayMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteMembers(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> deleteArchiveBatchMembers(
        selectUserList: List<String>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteArchiveBatchMembers(
            mutableMapOf<String, Any?>().apply {
                // The selected ids go to the server as a list under userIds; an empty list is sent
                // as is.
                this["userIds"] = selectUserList
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> deleteKeepReminder(
        id: String,
        disposableObserver: DisposableObserver<BaseDataBean<String>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteKeepReminder(ReminderIdReq(id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> deleteMemoMeta(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteMemoMeta(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> deleteMemoryProject(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteMemoryProject(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> deleteNote(
        note: AppHtmlReq,
        disposableObserver: DisposableObserver<BaseDataBean<SaveNoteResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteNote(note)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    // Not bound to the lifecycle, so the request completes even if the screen goes away.
    fun <T> deleteNoteTrashForever(
        noteEmptyTrashBean: NoteEmptyTrashBean,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteNoteTrashForever(noteEmptyTrashBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }


    fun <T> deleteOutputWorkSpace(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteOutputWorkSpace(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> deleteOutputWorkSpaceAssets(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteOutputWorkSpaceAssets(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> deleteProjectWebsiteInfo(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<WebsiteInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteProjectWebsiteInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> deleteFriend(
        userId: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Only userId is set on the request; every other DtoReq field keeps its default.
        return mApiService.deleteFriend(DtoReq(userId = userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> deleteQuickPrompt(
        dataId: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteQuickPrompt(
            mutableMapOf<String, Any?>().apply {
                this["dataId"] = dataId
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 安全密钥删除
     * @param map MutableMap<String, Any?>
     * @param disposableObserver DisposableObserver<BaseBean>
     * @param lifecycleProvider LifecycleProvider<T>
     * @return Disposable
     */

    fun <T> deleteSecurityKey(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteSecurityKey(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    /**
     * There is no lifecycle binding here, so the caller owns the returned Disposable and must
     * dispose it.
     */
    fun deleteSharedWithMeInChatC(
        map: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {

        return mApiService.deleteSharedWithMeInChat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }


    fun <T> deleteDevice(
        deviceReq: DeviceReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteDevice(deviceReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> deleteColumnAiTask(
        req: MutableMap<String, Any?>,
        disposableObserver: DisposableObserver<BaseDataBean<AiColumnInfo>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {

        return mApiService.deleteColumnAiTask(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }
}
