package com.dorridor.npc.api.manager

import android.util.ArrayMap

import bp.b_2

import com.google.gson.JsonArray
import com.dorridor.npc.api.bean.model.flags.FollowUpsAddResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsCompleteResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsFlagStyleCountResp
import com.dorridor.npc.api.bean.req.FeedBackReq
import com.dorridor.npc.api.bean.req.FeedbackUploadResp
import com.dorridor.npc.api.bean.req.TaskExitReq
import com.dorridor.npc.api.bean.resp.DeleteNoteResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.note.req.NoteEmptyTrashBean
import com.dorridor.npc.entity.pieces.PieceMoreInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

import ui.NpcApiService

/**
 * Wraps each NpcApiService call in one Rx chain. The request is subscribed on the IO scheduler,
 * and results are delivered on the Android main thread. subscribeWith returns the observer it was
 * given, so the caller can dispose that observer to stop delivery.
 */
class ApiManager private constructor() {
    /**
     * Every request method reads this first. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    // Holds the single shared instance.
    private object OutHolder {
        /**
         * The constructor is private, so this is the only instance. A Kotlin object is initialised
         * on first access under JVM class-init locking, so the instance is built once even with
         * concurrent callers.
         */
        private val INSTANCE = ApiManager()
        fun getInstance(): ApiManager {
            return INSTANCE
        }
    }


    fun <T> emptyNote(
        noteEmptyTrashBean: NoteEmptyTrashBean,
        disposableObserver: DisposableObserver<BaseDataBean<DeleteNoteResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {

        // subscribeOn sets where the request starts. observeOn comes after it so that the
        // observer's callbacks run on the main thread, where UI can be touched.
        return mApiService.emptyNote(noteEmptyTrashBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)

    }

    fun enterOutputRoom(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // There is no lifecycle binding here. The call keeps running and delivering until it
        // finishes or the caller disposes the returned Disposable.
        return mApiService.enterOutputRoom(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }


    fun evaluate(rate: Int, disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // The body holds one entry, for example {"rate": 4} when rate is 4. No range check is made
        // on rate before sending.
        val map = mapOf("rate" to rate)
        return mApiService.evaluate(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> exitSecretRoom(
        roomId: String?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // The map is typed Any?, so a null roomId is stored under "roomId" as null rather than
        // rejected before the request.
        val data = mutableMapOf<String, Any?>()
        data["roomId"] = roomId
        // bindToLifecycle is composed after observeOn and just before subscribing, so its
        // transformer wraps the whole chain, including main-thread delivery. Every bound method
        // below uses the same order.
        return mApiService.exitSecretRoom(
            data
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun exitTask(
        id: String?,
        channelType: Int,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // A null id is passed into TaskExitReq unchanged, together with channelType.
        return mApiService.exitTask(TaskExitReq(id, channelType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }


    fun feedBack(
        feedBackReq: FeedBackReq,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        return mApiService.feedBack(feedBackReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun feedbackUploadImage(
        filePart: MultipartBody.Part,
        disposableObserver: DisposableObserver<BaseDataBean<FeedbackUploadResp>>
    ): Disposable {
        // Sends a single multipart part. Building the part, its file name and its media type is
        // left to the caller.
        return mApiService.feedbackUploadImage(filePart)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> findAlbumPageNumber(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<Int>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        // typeMap is forwarded unchanged, and this method adds no keys of its own.
        return mApiService.findAlbumPageNumber(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * The response maps each key to a raw Gson JsonArray, so parsing the elements happens in the
     * observer.
     */
    fun findCalling(disposableObserver: DisposableObserver<BaseDataBean<MutableMap<String, JsonArray>>>): Disposable {
        return mApiService.findCalling().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun <T> findPiecesApps(
        typeMap: ArrayMap<String, Any>,
        disposableObserver: DisposableObserver<BaseListBean<PieceMoreInfo>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.findPiecesApps(typeMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)

    }

    fun <T> fixMemoInsert(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>?
    ): Disposable {
        // The observable is built once and subscribed in exactly one of the two branches below.
        val observable: Observable<BaseBean> = mApiService.fixMemoInsert(
            map
        )
        // A null lifecycleProvider means the call is not bound, so it lives until it completes or
        // the returned Disposable is disposed. Apart from the compose step, the two branches are
        // identical.
        return if (lifecycleProvider != null) {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    fun <T> fixMemoReplace(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>?
    ): Disposable {
        val observable: Observable<BaseBean> = mApiService.fixMemoReplace(
            map
        )
        return if (lifecycleProvider != null) {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    fun <T> followCancelComplete(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<FollowUpsCompleteResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.followCancelComplete(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followChatDelete(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.followChatDelete(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followComplete(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<FollowUpsCompleteResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.followComplete(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    fun <T> followCompleteMsg(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<FollowUpsCompleteResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.followCompleteMsg(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUps(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.followUps(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUpsAccept(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.followUpsAccept(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUpsAdd(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<FollowUpsAddResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.followUpsAdd(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUpsBadResponse(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.followUpsBadResponse(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUpsColorCount(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<FollowUpsFlagStyleCountResp>>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.followUpsColorCount(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUpsCreate(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.followUpsCreate(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    fun <T> followUpsKnock(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: b_2<T>
    ): Disposable {
        return mApiService.followUpsKnock(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

}
