package com.dorridor.npc.api.manager

import bp.LifecycleProvider
import com.dorridor.npc.api.bean.model.memory.MemoryBusinessTopicPreviewResponse
import com.dorridor.npc.api.bean.model.spark.ShareAppPreView
import com.dorridor.npc.api.bean.req.CreateQrCodeReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.ThreadReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.bean.resp.ThreadResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.enums.QrCodeTypeEnum
import com.dorridor.npc.util.AccountManager
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

/**
 * Every call follows the same pattern: the request runs on the io scheduler and results reach the
 * observer on the Android main thread. Where a LifecycleProvider is given, the subscription is
 * also bound to that provider's lifecycle.
 */
class ApiManager {

    /**
     * Must be assigned before any method here runs; reading a lateinit property that has not been
     * set throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    /**
     * 通过分享创建应用
     */
    fun createAppByShare(map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // No lifecycle binding here, so the caller must dispose the returned Disposable to stop
        // the request once its screen is gone.
        return mApiService.shareAppInApp(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 预览分享的应用
     */
    fun <T> createAppBySharePreview(
        map: MutableMap<String, Any>, 
        disposableObserver: DisposableObserver<BaseDataBean<ShareAppPreView>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.previewShareApp(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    
    /**
     * 创建群组
     */
    fun <T> createGroup(groupReq: GroupReq, disposableObserver: DisposableObserver<BaseDataBean<GroupResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.createGroup(groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    
    /**
     * 创建记忆项目
     */
    fun <T> createMemoryProject(map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<MemoryBusinessTopicPreviewResponse>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.createBusinessTopicProject(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    
    /**
     * 创建组织
     */
    fun <T> createOrg(map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<EnterPriseBean>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.saveEnterprise(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    
    /**
     * 发布碎片
     */
    fun createPiece(reqMap: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // Like createAppByShare, this has no lifecycle binding; disposal is up to the caller.
        return mApiService.savePiece(reqMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    
    /**
     * 创建投票
     */
    fun <T> createPoll(map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.createVoteTopic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    
    /**
     * 创建二维码
     */
    fun <T> createQrCode(createQrCode: CreateQrCodeReq, disposableObserver: DisposableObserver<BaseDataBean<QrCodeResp>>, lifecycleProvider: LifecycleProvider<T>) {
        // There is no else branch: a qrCodeType matching none of the three codes sends no request,
        // and the observer never receives any callback. The function returns Unit, but the caller
        // can still cancel through the observer it passed in, because subscribeWith hands back
        // that same object.
        when {
            // 个人二维码不使用传入的请求，而是发送一个新的请求
            createQrCode.qrCodeType == QrCodeTypeEnum.QR_CODE_TYPE_PERSONAL.typeCode -> {
                // Only ignoreCodeCreate is set here. Every other field keeps the default from the
                // CreateQrCodeReq constructor, whatever the caller filled in.
                mApiService.createUserQrCode(CreateQrCodeReq(ignoreCodeCreate = true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribeWith(disposableObserver)
            }
            createQrCode.qrCodeType == QrCodeTypeEnum.QR_CODE_TYPE_GROUP.typeCode -> {
                // An empty or null groupId falls back to the request's id. This writes into the
                // caller's CreateQrCodeReq object, so the caller sees the changed groupId after
                // this returns.
                if (createQrCode.groupId.isNullOrEmpty()) {
                    createQrCode.groupId = createQrCode.id
                }
                mApiService.createGroupQrCode(createQrCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribeWith(disposableObserver)
            }
            createQrCode.qrCodeType == QrCodeTypeEnum.QR_CODE_TYPE_INVITE.typeCode -> {
                mApiService.createInviteQrCode(createQrCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribeWith(disposableObserver)
            }
        }
    }

    
    /**
     * 创建秘密房间
     */
    fun <T> createSecretRoom(userId: String, publicSecret: String, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        // The caller's avatar thumbnail and full name are read from AccountManager when this runs,
        // not when the request is sent. A later account change does not alter a request already
        // built.
        val reqMap = mutableMapOf<String, Any>()
        reqMap["userId"] = userId
        reqMap["publicSecret"] = publicSecret
        reqMap["headImgUrl"] = AccountManager.getInstance().headImgThumbnailUrl
        reqMap["fullName"] = AccountManager.getInstance().fullName
        return mApiService.createSecretChatRoom(reqMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }
    
    /**
     * 创建贴纸
     */
    fun <T> createSticker(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val observable = mApiService.createAiSticker(map)
        
        // With a null provider the request is not tied to any lifecycle and keeps running until it
        // finishes or the returned Disposable is disposed. The caller owns that disposal.
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }
    
    /**
     * 贴纸操作
     */
    fun <T> createStickerOpr(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val observable = mApiService.operateAiSticker(map)
        
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }
    
    /**
     * 贴纸状态
     */
    fun <T> createStickerStatus(
        map: MutableMap<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        val observable = mApiService.getAiStickerStatus(map)
        
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

    
    /**
     * 创建线程
     */
    fun <T> createThread(threadReq: ThreadReq, disposableObserver: DisposableObserver<BaseDataBean<ThreadResp>>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.createThread(threadReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    
    /**
     * 创建维基
     */
    fun <T> createWikis(map: MutableMap<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>): Disposable {
        return mApiService.saveWikis(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    
    /**
     * DeepSeek 绑定
     */
    fun <T> deepSeekBind(appName: String, map: MutableMap<String, Any>?, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>?): Disposable {
        // The map is passed through unchanged and may be null; appName selects the third-party
        // target on the service call.
        val observable = mApiService.bindThirdPartyOauth(appName, map)
        
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }
    
    /**
     * DeepSeek 创建房间
     */
    fun <T> deepSeekCreateRoom(appName: String, name: String, torgId: String?, tuserId: String?, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: LifecycleProvider<T>?): Disposable {
        val reqMap = mutableMapOf<String, Any>()
        // tuserId and torgId are left out of the map when null rather than sent empty. A
        // MutableMap<String, Any> cannot hold null values anyway. The request always carries name,
        // and carries zero, one or both of the two ids.
        tuserId?.let {
            reqMap["tuserId"] = it
        }
        torgId?.let {
            reqMap["torgId"] = it
        }
        reqMap["name"] = name
        
        val observable = mApiService.createAssistantRoom(appName, reqMap)
        
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }
    
    /**
     * DeepSeek 删除房间
     */
    fun <T> deepSeekDeleteRoom(appName: String, roomId: String, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>?): Disposable {
        val reqMap = mutableMapOf<String, Any>()
        reqMap["roomId"] = roomId
        
        // roomId is the only key sent; the room is chosen by roomId within the service named by
        // appName.
        val observable = mApiService.deleteRoom(appName, reqMap)
        
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }
    
    /**
     * DeepSeek 修改房间
     */
    fun <T> deepSeekModifyRoom(appName: String, roomId: String, name: String, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: LifecycleProvider<T>?): Disposable {
        val reqMap = mutableMapOf<String, Any>()
        reqMap["roomId"] = roomId
        // name is sent alongside roomId; both keys are always present in the request.
        reqMap["name"] = name
        
        val observable = mApiService.modifyAppRoom(appName, reqMap)
        
        return if (lifecycleProvider != null) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        }
    }

}
