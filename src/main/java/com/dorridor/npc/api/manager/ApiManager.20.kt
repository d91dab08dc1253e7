package com.dorridor.npc.api.manager

import android.annotation.SuppressLint
import android.util.ArrayMap
import bp.b_2
import com.dorridor.npc.api.bean.model.spark.ReminderImportantReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.bean.req.UserInfoReq
import com.dorridor.npc.api.bean.resp.CalendarImportantReq
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.entity.GroupInviteRequestCount
import com.dorridor.npc.entity.InviteFriendBean
import com.dorridor.npc.entity.InviteFriendBeanRes
import com.dorridor.npc.entity.RequestsGroup
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.entity.enterprise.EnterpriseInviteMember
import com.dorridor.npc.voip.module.CallReq
import com.dorridor.npc.voip.module.CallResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import ui.NpcApiService

class ApiManager {
    /**
     * Every method below reads this, so it must be assigned before the first request. Otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiService: NpcApiService

    @SuppressLint("CheckResult")
    fun <T> htmlExportPDF(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: b_2<T>): Disposable {
        // The request runs on the IO scheduler, and the observer is called on the Android main
        // thread, so it can touch views. The lifecycle binding is applied after the thread switch.
        return mApiService.exportTopicResultToPdf(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> htmlExportFile(type: Int,map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: b_2<T>): Disposable {
        // Maps the type code to an export format: 0 is PDF, 1 is DOCX and 2 is PPTX. Any other
        // value falls back to PDF rather than failing, so an unknown code still yields a PDF.
        return when(type) {
            0 -> mApiService.convertHtmlToPdf(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
            1 -> mApiService.convertHtmlToDocx(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
            2 -> mApiService.convertHtmlToPptx(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
            else -> mApiService.convertHtmlToPdf(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
        }
    }


    /**
     * The observer receives the raw JSONObject payload. Any parsing happens in the observer.
     */
    @SuppressLint("CheckResult")
    fun <T> importantKeepCalendar(keepReq: CalendarImportantReq, disposableObserver: DisposableObserver<BaseDataBean<JSONObject>>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.markCalendarImportant(keepReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * The important value is sent exactly as given, with no range check on it here.
     */
    @SuppressLint("CheckResult")
    fun <T> importantKeepReminder(id: String, important: Int, disposableObserver: DisposableObserver<BaseDataBean<JSONObject>>, lifecycleProvider: b_2<T>): Disposable {
        // Builds a single-entry map keyed by the reminder id with the importance flag as its
        // value. For example, id "r1" with important 1 sends {"r1": 1}. Each call marks exactly
        // one reminder.
        return (hashMapOf<String, Int>().apply { this[id] = important }).let {
            ReminderImportantReq(it).run {
                mApiService.saveImportantReminder(this).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
            }
        }
    }
    

    /**
     * Unlike most calls here, this one takes no lifecycle provider. The subscription stays active
     * until the caller disposes the returned Disposable or the request finishes.
     */
    @SuppressLint("CheckResult")
    fun improveUserInfo(userInfo: UserInfoReq, disposableObserver: DisposableObserver<JSONObjectRespBean>): Disposable {
        return mApiService.improveUserInfo(userInfo).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> internalShareOutput(map: Map<String, Any>,
                                disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: b_2<T>): Disposable{
        return mApiService.getChatOutput(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * The command string is passed straight to the service together with the group request, with
     * no validation here.
     */
    @SuppressLint("CheckResult")
    fun <T> inviteAddGroup(command: String, groupReq: GroupReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: b_2<T>):Disposable {
        return mApiService.inviteToGroup(command, groupReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * Call requests are not tied to a lifecycle. The caller owns the returned Disposable and must
     * dispose it to stop delivery to the observer.
     */
    @SuppressLint("CheckResult")
    fun inviteCall(callReq: CallReq, disposableObserver: DisposableObserver<BaseDataBean<List<String>>>): Disposable {
        return mApiService.inviteToCall(callReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> inviteEmail(inviteFriendBean: InviteFriendBean, disposableObserver: DisposableObserver<BaseDataBean<InviteFriendBeanRes>>, lifecycleProvider: b_2<T>): Disposable{
        return mApiService.requestFriendInvite(inviteFriendBean).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> inviteJoinOrgByPhone(map: EnterpriseInviteMember,
                                 disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: b_2<T>): Disposable{
        return mApiService.inviteOrgMember(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> inviteRequestApproval( groupReq: GroupReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.requestGroupApproval(groupReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    /**
     * The type map is forwarded unchanged. Its keys select which requests are counted, so this
     * call and inviteRequestsGroup should be given matching filters.
     */
    @SuppressLint("CheckResult")
    fun <T> inviteRequestsCount(typeMap: ArrayMap<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<GroupInviteRequestCount>>, lifecycleProvider: b_2<T>): Disposable{
        return mApiService.getGroupRequestCount(typeMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> inviteRequestsGroup(typeMap: ArrayMap<String, Any>,disposableObserver: DisposableObserver<BaseListBean<RequestsGroup>>, lifecycleProvider: b_2<T>): Disposable{
        return mApiService.getGroupRequests(typeMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }


    /**
     * Same IO-to-main threading and lifecycle binding as the other requests. The map is passed
     * through unchanged, so the caller supplies all request keys.
     */
    fun <T> inviteVerify(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.verifyVoteInvite(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }


    /**
     * The map is forwarded as-is. Missing or extra keys reach the service unchecked.
     */
    fun <T> inviteVote(map: Map<String, Any>, disposableObserver: DisposableObserver<JSONObjectRespBean>, lifecycleProvider: b_2<T>): Disposable{
        return mApiService.inviteVote(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }
    
    /**
     * Not bound to a lifecycle, like launchCall and inviteCall. The observer still receives the
     * result after the screen that started it is gone, unless the caller disposes it.
     */
    @SuppressLint("CheckResult")
    fun joinCall(callReq: CallReq, disposableObserver: DisposableObserver<BaseDataBean<CallResp>>): Disposable {
        return mApiService.joinAgoraCall(callReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> joinGroup(groupReq: GroupReq, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: b_2<T>): Disposable {
        return mApiService.joinChatGroup(groupReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> joinOrgCard(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseDataBean<EnterPriseBean>>, lifecycleProvider: b_2<T>): Disposable{
        return mApiService.joinEnterprise(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> joinTeamApplyHandle(map: Map<String, Any>, disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: b_2<T>): Disposable{
        return mApiService.handleJoinApply(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }

    @SuppressLint("CheckResult")
    fun <T> joinTeamReason(map: Map<String, Any>,
                           disposableObserver: DisposableObserver<BaseBean>, lifecycleProvider: b_2<T>): Disposable{
        return mApiService.applyJoinOrganization(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribeWith(disposableObserver)
    }


    /**
     * Not bound to a lifecycle. The caller must keep and dispose the returned Disposable if the
     * result is no longer wanted.
     */
    @SuppressLint("CheckResult")
    fun launchCall(callReq: CallReq, disposableObserver: DisposableObserver<BaseDataBean<CallResp>>): Disposable {
        return mApiService.launchAgoraCall(callReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver)
    }
    
}
