package com.dorridor.npc.api.manager

import android.util.ArrayMap
import bp.b_2
import com.dorridor.npc.api.bean.model.GroupOrgResp
import com.dorridor.npc.api.bean.model.TeamInviteInfo
import com.dorridor.npc.api.bean.model.emails.EmailMessagesResp
import com.dorridor.npc.api.bean.req.AddUserReq
import com.dorridor.npc.api.bean.req.AppHtmlReq
import com.dorridor.npc.api.bean.req.AppHtmlSaveResp
import com.dorridor.npc.api.bean.req.ContactARequest
import com.dorridor.npc.api.bean.req.FriendCrmCResp
import com.dorridor.npc.api.bean.req.FriendCrmDeleteReq
import com.dorridor.npc.api.bean.req.FriendPieceDetailResp
import com.dorridor.npc.api.bean.req.FriendPiecesResp
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.GroupMembersResp
import com.dorridor.npc.entity.FriendsCommonGroup
import com.dorridor.npc.entity.VideoAudioGroupInfo
import com.dorridor.npc.entity.enterprise.EnterpriseInviteCode
import com.dorridor.npc.entity.user.HeaderGif
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import ui.NpcApiService

/**
 * Each method returns what subscribeWith gives back, which is the same DisposableObserver the
 * caller passed in, so disposing either one cancels that request.
 */
class ApiManager {
    /**
     * Must be assigned before any request method runs. Every method reads it, and reading a
     * lateinit var before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    fun <T> getEmailMessages(mailAddress: String?, pageCursor: String?, pageSize: Int, disposableObserver: DisposableObserver<BaseDataBean<EmailMessagesResp>>, lifecycleProvider: b_2<T>): Disposable {
        val map = mutableMapOf<String, Any>()
        // A null mailAddress or pageCursor leaves its key out of the map instead of sending a null
        // value. For example, both null with pageSize 20 sends only the single entry pageSize=20.
        mailAddress?.apply {
            map["mailAddress"] = this
        }
        pageCursor?.apply {
            map["pageCursor"] = this
        }
        // pageSize is always sent and is not checked here, so zero or negative values go to the
        // server as given.
        map["pageSize"] = pageSize
        // The request is subscribed on the io scheduler and results are delivered on the main
        // thread, so the observer can update views directly but must not block.
        return mApiService!!.getMailMessagesWeb(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    //首次获取邮件列表
    fun <T> getEmailMessagesWithFirst(mailAddress: String?, pageCursor: String?, pageSize: Int, disposableObserver: DisposableObserver<BaseDataBean<EmailMessagesResp>>, lifecycleProvider: b_2<T>): Disposable {
        // This builds the same map as getEmailMessages, and only the service call differs. A
        // change to the parameters here must be made in both methods.
        val map = mutableMapOf<String, Any>()
        mailAddress?.apply {
            map["mailAddress"] = this
        }
        pageCursor?.apply {
            map["pageCursor"] = this
        }
        map["pageSize"] = pageSize
        return mApiService!!.getEmailMessagesWithFirst(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * There is no lifecycle binding here. The returned Disposable is the only way to stop
     * delivery, so the caller must dispose it, or the observer is still called when the response
     * arrives.
     */
    fun getEmojiCommentList(msgId: String, disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        val map = mutableMapOf<String, Any>()
        map["msgId"] = msgId
        return mApiService!!.listMsgComments(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * The map is passed to the service unchanged, so the caller supplies every key.
     */
    fun <T> getFollowers(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService!!.getReassignFollowers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getForumUrl(disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: b_2<T>): Disposable {
        // A new empty map is sent on every call, so this request carries no client parameters.
        return mApiService.linkFlarum(mutableMapOf())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendCommonGroup(friendCommonReq: AddUserReq, disposableObserver: DisposableObserver<BaseListBean<FriendsCommonGroup>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.findCommonGroupsWithFriend(friendCommonReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendCrm(id: String, disposableObserver: DisposableObserver<BaseDataBean<FriendCrmCResp>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getFriendCrm(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendDPieceDetail(id: String, disposableObserver: DisposableObserver<BaseDataBean<FriendPieceDetailResp>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getFriendPieceDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendPiecesInfo(typeMap: ArrayMap<String, Any>, disposableObserver: DisposableObserver<BaseListBean<FriendPiecesResp>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getFriendPieces(typeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendsDDelete(req: FriendCrmDeleteReq, disposableObserver: DisposableObserver<BaseDataBean<JSONObject>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.deleteFriendCrm(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendsDPieceDelete(pageReq: PageReq, disposableObserver: DisposableObserver<BaseDataBean<FriendsResp>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.deleteFriendPiece(pageReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getFriendsDSave(req: AppHtmlReq, disposableObserver: DisposableObserver<BaseDataBean<AppHtmlSaveResp>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.saveFriendCrm(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * Like getEmojiCommentList, this is not bound to a lifecycle, so the caller owns disposal of
     * the returned Disposable.
     */
    fun getGroup(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService!!.getGroupInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }


    /**
     * The ArrayMap is passed through as is and is not bound to a lifecycle. The caller must
     * dispose the result.
     */
    fun getGroupCallInfo(typeMap: ArrayMap<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<VideoAudioGroupInfo>>): Disposable {
        return mApiService.getVideoAudioCall(typeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    fun <T> getGroupLeave(groupId: String, disposableObserver: DisposableObserver<BaseDataBean<GroupMembersResp>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getGroupLeaveMembers(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * This has no lifecycle binding. The caller must dispose the returned Disposable.
     */
    fun getGroupList(pageReq: ContactARequest, disposableObserver: DisposableObserver<JSONListRespBean>): Disposable {
        return mApiService!!.getContactGroups(pageReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    fun <T> getGroupOrgInfo(groupId: String, disposableObserver: DisposableObserver<BaseDataBean<GroupOrgResp>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getGroupOrgInfo(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getGroupOrgInfoByInviteCode(inviteCode: String, disposableObserver: DisposableObserver<BaseDataBean<GroupOrgResp>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getGroupByCode(inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getHeaderGif(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<HeaderGif>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getAvatarGifs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    fun <T> getIndex(parentId: String, disposableObserver: DisposableObserver<BaseDataBean<TaskResp>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.getIndex(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribeWith(disposableObserver)
    }

    /**
     * This has no lifecycle binding, and the map goes to the service unchanged. The caller
     * disposes the result.
     */
    fun getInviteCode(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<EnterpriseInviteCode>>): Disposable {
        return mApiService!!.getEnterpriseInviteCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }

    /**
     * This has no lifecycle binding, and the map goes to the service unchanged. The caller
     * disposes the result.
     */
    fun getInviteInfo(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<TeamInviteInfo>>): Disposable {
        return mApiService!!.getTeamInviteInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
    }
}
