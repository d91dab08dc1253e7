package com.dorridor.npc.api.manager

import bp.LifecycleProvider
import com.dorridor.npc.api.bean.model.emails.EmailReplyReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.ReportReq
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.enterprise.EnterpriseInviteCode
import com.dorridor.npc.entity.note.req.NoteEmptyTrashBean
import com.dorridor.npc.entity.note.req.NoteSharePeople
import com.dorridor.npc.voip.module.CallResp
import com.dorridor.npc.voip.module.ReportCallReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ui.NpcApiService

// 接口请求管理
class ApiManager {

    /**
     * Every request method reads this field, so it must be assigned before the first call, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    /**
     * The part carries the file's own name, and asRequestBody() is given no media type, so the
     * part has no content type of its own. The file is read only when the body is written, so it
     * must still exist when the request is sent, not just when this is called.
     */
    private fun prepareFilePart(partName: String, file: File): MultipartBody.Part {
        return MultipartBody.Part.createFormData(partName, file.name, file.asRequestBody())
    }

    /**
     * 历史聊天提醒
     */
    fun <T> remindMemory(
        msgIds: List<String>?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The map type allows null values, so a null msgIds is put in as a null entry rather than
        // being left out.
        val map = mutableMapOf<String, Any?>().apply {
            put("msgIds", msgIds)
        }
        // The request runs on the IO scheduler so no network work happens on the Android main
        // thread. Results come back on the main thread so the observer may touch views. The
        // observer passed in is also the Disposable returned.
        return mApiService.remindChatMemory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 单聊天转发
     */
    fun <T> reminderShare(
        req: ForwardBean,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.shareReminder(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 从群聊中移除管理员用户
     */
    fun <T> removeAdminUserFromGroup(
        groupReq: GroupReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.removeGroupManagers(groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 移除已选成员
     */
    fun <T> removeBatchMembers(
        tagId: String,
        selectUserList: MutableList<String>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The tagId argument is sent under the key "teamId", and the selected user IDs go under
        // "removeUserIds".
        val map = mutableMapOf<String, Any>().apply {
            put("teamId", tagId)
            put("removeUserIds", selectUserList)
        }
        return mApiService.manageTeam(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 移除消息的跟进
     */
    fun <T> removeFlagMsg(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.deleteFollowUp(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 从文件夹中移除
     */
    fun <T> removeFromFolder(
        sessionId: String?,
        folderId: String?,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The sessionId argument is sent as "relatedId". Either value may be null and is put in
        // unchanged.
        val map = mutableMapOf<String, Any?>().apply {
            put("relatedId", sessionId)
            put("folderId", folderId)
        }
        return mApiService.removeFolder(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 删除长记忆产出物
     */
    fun <T> removeMemoryFile(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.removeProjectFile(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 移除笔记共享的人
     */
    fun <T> removeNoteSharesWho(
        noteSharePeople: NoteSharePeople,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // No bindToLifecycle step is applied here. Delivery lasts until the request ends or the
        // returned Disposable is disposed.
        return mApiService.removeNoteSharer(noteSharePeople)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 移除笔记所有共享的人
     */
    fun <T> removeNoteSharesWhoAll(
        noteSharePeople: NoteSharePeople,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // No bindToLifecycle step is applied here. Delivery lasts until the request ends or the
        // returned Disposable is disposed.
        return mApiService.removeNoteSharePeople(noteSharePeople)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 从群聊中移除用户
     */
    fun <T> removeUserFromGroup(
        command: String,
        groupReq: GroupReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The command string is passed straight to the service together with the group request, so
        // its value chooses the operation performed.
        return mApiService.removeGroup(command, groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 群聊重命名
     */
    fun <T> renameGroup(
        command: String,
        groupReq: GroupReq,
        disposableObserver: DisposableObserver<BaseDataBean<GroupResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The command string is passed straight to the service. The observer receives a GroupResp
        // inside BaseDataBean rather than a plain BaseBean.
        return mApiService.renameGroup(command, groupReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 长记忆修改产出物
     */
    fun <T> renameMemoryOutput(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.renameProjectOutput(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 长记忆项目重命名
     */
    fun <T> renameMemoryProject(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        return mApiService.renameMemoryProject(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 调整团队排序
     */
    fun <T> reorderTeams(
        parentId: String,
        operateTeamId: String,
        teamIds: List<String>,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // The teamIds list is sent in the order given. That order is the new ordering requested
        // for the teams under parentId.
        val map = mutableMapOf<String, Any>().apply {
            put("parentId", parentId)
            put("operateTeamId", operateTeamId)
            put("teamIds", teamIds)
        }
        return mApiService.sortEnterpriseDepartments(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 回复邮件
     */
    fun <T> replyEmail(
        uploadFiles: List<File>?,
        reply: EmailReplyReq,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        val fileParts = mutableListOf<MultipartBody.Part>()
        val map = mutableMapOf<String, Any>()

        // A null list sends no file parts and still posts the reply. Every file goes under the
        // same part name "file", in list order, so the receiver gets them as one repeated field.
        uploadFiles?.forEachIndexed { index, file ->
            fileParts.add(prepareFilePart("file", file))
        }

        // The reply object travels as the single "param" entry beside the file parts, not as
        // separate fields.
        map.put("param", reply)

        return mApiService.replyMail(fileParts, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 举报
     */
    fun report(
        reportReq: ReportReq,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // No lifecycle provider is taken here. The returned Disposable is the only handle the
        // caller has to stop the result from being delivered.
        return mApiService.reportGroup(reportReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 上报通话状态
     */
    fun reportCall(
        callRecordId: String?,
        sessionId: String?,
        relatedId: String?,
        taskType: Int?,
        status: Int,
        disposableObserver: DisposableObserver<BaseDataBean<CallResp>>
    ): Disposable {
        // Only status is required. The other IDs and taskType may be null and are passed into the
        // request as they are.
        return mApiService.reportCallStatus(
            ReportCallReq(
                callRecordId = callRecordId,
                sessionId = sessionId,
                relatedId = relatedId,
                taskType = taskType,
                status = status
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 上报设备
     */

    fun reportDevice(
        mapReq: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // The map is passed through unchanged, so the caller decides its keys and values.
        return mApiService.reportDevice(mapReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    fun requestWebDigest(
        map: Map<String, Any?>,
        disposableObserver: DisposableObserver<BaseBean>
    ): Disposable {
        // The map may hold null values, which are passed through unchanged.
        return mApiService.linkMind(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 重置邀请码
     */

    fun resetInviteCode(
        map: Map<String, Any>,
        disposableObserver: DisposableObserver<BaseDataBean<EnterpriseInviteCode>>
    ): Disposable {
        return mApiService.resetInviteCode(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

    /**
     * 重置密码
     */
    fun <T> resetPasswordV3(
        pageReq: UserReq,
        disposableObserver: DisposableObserver<BaseDataBean<LoginOrRegistResp>>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable{
        return mApiService.resetPassword(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    /**
     * 恢复笔记回收站
     */
    fun <T> restoreNoteTrash(
        noteEmptyTrashBean: NoteEmptyTrashBean,
        disposableObserver: DisposableObserver<BaseBean>,
        lifecycleProvider: LifecycleProvider<T>
    ):Disposable {
        // No bindToLifecycle step is applied here. Delivery lasts until the request ends or the
        // returned Disposable is disposed.
        return mApiService.restoreNoteTrash(noteEmptyTrashBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposableObserver)
    }

}
