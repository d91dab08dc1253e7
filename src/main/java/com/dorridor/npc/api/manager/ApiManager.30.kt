package com.dorridor.npc.api.manager

import lifecycle.LifecycleProvider
import com.dorridor.npc.api.bean.model.memory.QuickPromptSortRequest
import com.dorridor.npc.api.bean.req.KeepReq
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.Message
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.getMapReq
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.util.LoginUserHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

object ApiManager {

    /**
     * Must be assigned before any method here runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService


    /** 分享应用内容；多个 replyId 时合并转发 */
    fun <T> shareApplication(
        command: String,
        mForwardBean: ForwardBean,
        disposableObserver: DisposableObserver<BaseListBean<Message>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Calendar and reminder content both map to the reminder piece type. Any other content
        // type leaves applicationType as the caller set it.
        if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_NOTE) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_NOTE.typeCode
        } else if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_DIGEST) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_DIGEST.typeCode
        } else if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CALENDAR) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_REMINDER.typeCode
        } else if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_REMINDER) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_REMINDER.typeCode
        } else if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CONTACT_PIECE) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_CONTACT.typeCode
        } else if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_EMAIL) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_EMAIL.typeCode
        } else if (mForwardBean.forwardContentTypeEnum == ForwardContentTypeEnum.FORWARD_ARENA) {
            mForwardBean.applicationType = PieceTypeEnum.PIECE_TYPE_ARENA.typeCode
        }
        // The sender name and photo always come from the logged-in user and overwrite any values
        // on the bean.
        mForwardBean.fullName = LoginUserHelper.getInstance().fullName
        mForwardBean.headImgUrl = LoginUserHelper.getInstance().headPhotoUrl
        // Cleared first so a reused bean does not resend messages selected by an earlier call.
        mForwardBean.selectMsgList.clear()
        val replyId = mForwardBean.replyId
        if (replyId != null) {
            // replyId is a comma-separated id list. More than one id makes this a combined
            // forward. An empty string splits to one element and takes the single-reply path.
            val replyArr = replyId.split(",")
            if (replyArr.size > 1) {
                mForwardBean.multipleReply = true
                mForwardBean.forwardTypeEnum = ForwardTypeEnum.COMBINE
                // Ids are passed as split, with no trimming, so "a, b" looks up " b". A null or
                // empty result leaves selectMsgList empty, but the forward stays combined.
                val messages = DBManager.getDbMessagesByIdList(replyArr.toMutableList())
                if (messages != null && messages.isNotEmpty()) {
                    mForwardBean.selectMsgList.addAll(messages.toMutableList())
                }
            } else {
                mForwardBean.replyId = replyId
            }
        }
        // The flag is read, not recomputed. This method only ever sets it to true, so a bean that
        // arrives with it already true also takes the combined route.
        if (mForwardBean.multipleReply) {
            val map = mForwardBean.getMapReq(messageType = MessageTypeEnum.NOTE.typeCode)
            // If no request map can be built, this falls through to shareMessage with the bean
            // itself.
            if (map != null) {
                // Network work runs on the IO scheduler and results arrive on the main thread. The
                // stream is also bound to lifecycleProvider.
                return mApiService.shareApp(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle<BaseListBean<Message>>())
                    .subscribeWith(disposableObserver)
            }
        }
        return mApiService.shareMessage(command, mForwardBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<BaseListBean<Message>>())
            .subscribeWith(disposableObserver)
    }

    /** 分享about you */
    fun <T> sharePeopleAbout(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<JSONObjectRespBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.submitAboutYou(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle<JSONObjectRespBean>())
            .subscribeWith(disposableObserver)
    }

    /** 延期 Keep */
    fun <T> snoozeKeep(
        keepReq: KeepReq,
        disposableObserver: DisposableObserver<BaseDataBean<TaskResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The result type is inferred from disposableObserver, so bindToLifecycle needs no
        // explicit type argument.
        return mApiService.snoozeCalendarTask(keepReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** org 排序*/
    fun <T> sortOrgIds(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.sortOrgs(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 快捷提示排序*/
    fun <T> sortQuickPrompt(
        req: QuickPromptSortRequest,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.sortQuickPrompts(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** Spark 合并*/
    fun <T> sparkMerge(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.mergeNote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** Spark Pin*/
    fun <T> sparkPin(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.pinNote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** Spark init*/
    fun sparkTagsInit(disposableObserver: DisposableObserver<BaseBean>): Disposable {
        // This stream has no lifecycle binding, so the caller must dispose the returned Disposable
        // itself.
        return mApiService.noteStart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }


    /** 专栏（Column）下 设置目标*/
    fun <T> startColumnSmartGoal(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.startSmartGoal(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 深度智能回复*/
    fun <T> startDeepSmartReply(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // lifecycleProvider is not applied here, so only the returned Disposable can stop this
        // request.
        return mApiService.startThinkingChain(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /** 智能回复（邮件、第三方或普通）*/
    fun <T> startSmartReply(
        isEmail: Boolean,
        isThirdParty: Boolean,
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // With no lifecycle provider, the same three endpoints are used unbound. isEmail wins when
        // both flags are true.
        if (lifecycleProvider == null) {
            return if (isEmail) {
                mApiService.startSmartMail(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(disposableObserver)
            } else if (isThirdParty) {
                mApiService.startSmartThirdParty(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(disposableObserver)
            } else {
                mApiService.startSmartReply(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(disposableObserver)
            }
        }
        // Same endpoint choice as above, but each stream is bound to lifecycleProvider.
        return if (isEmail) {
            mApiService.startSmartMail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
                .subscribeWith(disposableObserver)
        } else if (isThirdParty) {
            mApiService.startSmartThirdParty(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
                .subscribeWith(disposableObserver)
        } else {
            mApiService.startSmartReply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle<BaseBean>())
                .subscribeWith(disposableObserver)
        }

    }

    /** 智能投票*/
    fun <T> startSmartVote(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.suggestSmartVote(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }


    /** 停止话题聊天生成*/
    fun <T> stopGenerateByTopicChat(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.stopWorkspaceMessage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /** 停止实时位置*/
    fun <T> stopLiveLocation(
        msgId: String,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>?
    ): Disposable {
        // The request body carries only msgId.
        val map = mutableMapOf<String, Any>()
        map["msgId"] = msgId
        // A null provider is allowed, for callers without a lifecycle. The stream is then left
        // unbound.
        return if (lifecycleProvider == null) {
            mApiService.stopLiveLocation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        } else {
            mApiService.stopLiveLocation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
        }
    }

    /** 停止投票*/
    fun <T> stopPoll(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.stopVoteTopic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

}
