/*
 * Runs the in-app flow for joining an organization by invite: it checks an invite code with the
 * server, shows the confirm, limit, failure and request-submitted dialogs, and sends the join
 * request. A typical path is joinByInviteCode, then InviteCodeCheckCallback.onSuccess, then
 * handleCheckSuccess 400 ms later, then showJoinConfirm, then joinWithType, then joinOrgFlow or
 * requestJoinOrg, and finally JoinOrgCardCallback. When the user already has a current
 * organization, joinOrgFlow first fetches the team's invite settings and picks one of three
 * routes: the approval page, the rename dialog, or a direct join. Used codes are kept as one
 * comma-joined setting, and pendingInviteCode and joinInProgress are shared object state.
 */
package terms

import android.view.View
import analytics.AgentTracker
import app.base.LoadingDialogHost
import app.dialog2.CommonDialog
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.JoinCommunityTeamModel
import com.dorridor.npc.api.bean.model.JoinTeamUser
import com.dorridor.npc.api.bean.model.TeamInviteInfo
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.enums.JoinOrgTypeEnum
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.extension.getFailedCode
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.onboard.CommonGuideDialog
import com.dorridor.npc.organization.InviteInfoRepository
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.organization.dialog.JoinedOrgPopup
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.ui.welcomeorg.join.JoinSuccessDialog
import com.dorridor.npc.ui.welcomeorg.join.TeamDetailActivity
import com.dorridor.npc.ui.welcomeorg.join.TeamInviteDialog
import com.dorridor.npc.ui.welcomeorg.join.TeamJoinReasonDialog
import com.dorridor.npc.util.ClipboardHelper
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.weight.dialog.JoinTeamNameDialog
import com.dorridor.npc.weight.pop.PopupDialog
import org.json.JSONObject
import pay.PayHttpUtil
import pay.PayStatusManager

/**
 * 邀请加入公共逻辑库
 */
object InviteJoinManager {

    /**
     * 弹出加入确认框，确认后按加入类型加入
     * @param enterPriseBean 返回参数
     * @param activity
     * @param view
     * @param joinType
     * @param inviteCode
     */
    fun showJoinConfirm(enterPriseBean: EnterPriseBean, activity: BaseActivity?, view: View, joinType: JoinOrgTypeEnum, inviteCode: String?= null) {
        // With no activity nothing is shown and no join starts.
        if (activity == null) return
        // The join only starts from the dialog's confirm lambda, so dismissing the dialog leaves
        // the user outside the organization.
        TeamInviteDialog(activity).show(enterPriseBean){
            joinWithType(joinType,activity,enterPriseBean,inviteCode)
        }
    }

    /**
     * 超出团队和组织数量限制
     */
    fun showTeamLimitDialog(activity: BaseActivity?){
        // Same null guard as the other dialog helpers: without an activity nothing is shown.
        if (activity==null) return
        val content = activity.getString(R.string.payment_team_reach_limit)
        val guide = CommonGuideDialog(activity)
        guide.initData(null, content, icon = R.drawable.ic_join_reject, iconW = R.dimen.PX_200, iconH = R.dimen.PX_200)
        guide.setCancelBtn(activity.getString(R.string.common_btn_cancel))
        // Only the OK button has an action, which opens the team plan dialog through
        // PayStatusManager; the cancel button just closes the guide.
        guide.setOkBtn(activity.getString(R.string.payment_upgrade_plan)){
            openUpgradePlan(activity)
        }
        guide.show()
    }

    private fun openUpgradePlan(activity: BaseActivity) {
        PayStatusManager.instance.showTeamPlanDialog(activity)
    }


    /**
     * Shown by JoinOrgCardCallback when PayHttpUtil.isOrgLimit matches the failure code; its only
     * button has an empty action and just acknowledges the message.
     */
    fun showMemberLimitDialog(activity: BaseActivity?){
        if (activity==null) return
        val content = activity.getString(R.string.payment_team_member_reached)
        val guide = CommonGuideDialog(activity)
        guide.initData(null, content, icon = R.drawable.ic_join_reject, iconW = R.dimen.PX_200, iconH = R.dimen.PX_200)
        guide.setOkBtn(activity.getString(R.string.broadcast_got_it)){}
        guide.show()
    }

    /**
     * 提示邀请码失效了，需要用户联系管理员更新
     * @param activity
     */
    fun showInviteFailedDialog(activity: BaseActivity?) {
        if (activity == null) return
        // The reference is declared before the dialog is built so that the OK lambda can dismiss
        // its own dialog; it is assigned before show(), so it is set by the time the button can be
        // pressed.
        var dialogRef: CommonDialog? = null
        val dialog = CommonDialog.Builder(activity).setCancelable(true)
            .createView(R.layout.ms_dialog_alert_new_vertical)
            .apply(
                titleStr = activity.getString(R.string.invite_failed_to_join_title),
                contentStr = activity.getString(R.string.invite_failed_to_join_content),
                okBtnStr = activity.getString(R.string.broadcast_got_it),
                isShowGotIt = false,
                okUnit={
                    dialogRef?.dismiss()
                }
            ).setResStyle(R.style.AlertDialogStyle).build()
        dialogRef = dialog
        dialog.show()
    }

    /**
     * 记录已使用的邀请码，以逗号分隔保存在本地设置中
     * **/
    fun saveUsedInviteCode(inviteCode: String?) {
        // Null or empty codes are never recorded, which matches isInviteCodeUsed returning false
        // for them.
        if (inviteCode.isNullOrEmpty()) return
        val currentList = DBManager.getSetting("invite_code_used")

        // Each code is appended with a trailing comma and no duplicate check, e.g. a stored "ABC,"
        // plus "XYZ" becomes "ABC,XYZ,"; saving "ABC" again appends it a second time.
        val newList = currentList + inviteCode + ","  // 追加新代码，用逗号分隔
        DBManager.addOrUpdateSetting("invite_code_used", newList)
    }

    /**
     * 通过输入的邀请码,进行校验
     * @param activity
     * @param inviteCode 邀请码
     * @param isShowJoinFailedDialog 邀请码失效时是否弹出提示dialog
     * @param isShowToast 是否需要弹出失败 toast
     * @param isShowLoading 是否需要显示loading
     * **/
    fun joinByInviteCode (
        activity: BaseActivity?,
        inviteCode: String,
        view: View,
        isShowJoinFailedDialog: Boolean =true,
        isShowToast: Boolean = true,
        isShowLoading: Boolean = true,
        onSuccess:(BaseDataBean<EnterPriseBean>)->Unit,
        onFailed: (Throwable?) -> Unit,
        onGoIt: () -> Unit = {},

    ) {
        // Without network no request is made and no loading is shown; onFailed gets null instead
        // of a Throwable.
        if (!isCheckNetworkToast()){
            onFailed.invoke(null)
            return
        }
        val map = mutableMapOf<String, Any>()
        map["inviteCode"] = inviteCode
        // The check is always tagged as an invite-code join, whatever flow called it.
        map["joinType"] = JoinOrgTypeEnum.JOIN_TYPE_INVITE_CODE.typeCode
        // Loading needs both the flag and an activity; the callback dismisses it under the same
        // isShowLoading flag.
        if (isShowLoading && activity != null)
            LoadingDialogHost.showLoadingDialogDefaults(activity)
        val inviteCodeCheckCallback = InviteCodeCheckCallback(
            isShowLoading,
            activity,
            inviteCode,
            onSuccess,
            view,
            onGoIt,
            isShowJoinFailedDialog,
            isShowToast,
            onFailed
        )
        // Turned off before the request is sent; the failure toasts in onFailed below follow
        // isShowToast instead.
        inviteCodeCheckCallback.mIsShowToastMsg = false
        ApiManager.INSTANCE.checkInviteCode(map, inviteCodeCheckCallback)
    }

    /**
     * Holds every option of one joinByInviteCode call, so the async result can drive the same UI
     * choices the caller asked for.
     */
    class InviteCodeCheckCallback(
        private val isShowLoading: Boolean,
        private val activity: BaseActivity?,
        private val inviteCode: String,
        private val onSuccess: (BaseDataBean<EnterPriseBean>) -> Unit,
        private val view: View,
        private val onGoIt: () -> Unit,
        private val isShowJoinFailedDialog: Boolean,
        private val isShowToast: Boolean,
        private val onFailed: (Throwable?) -> Unit
    ) : ApiCallback<BaseDataBean<EnterPriseBean>>() {
        /**
         * Failure order: dismiss loading, then show the invite-failed dialog or a toast, then
         * always call onFailed last.
         */
        override fun onFailed(e: Throwable) {
            if (isShowLoading) {
                activity?.dismissLoadingDialog()
            }
            if (isShowJoinFailedDialog) {
                // 邀请码失效时弹出提示框
                try {
                    // The server error body is expected as JSON in the cause's message; a missing
                    // cause or unparsable text throws, and the catch below falls back to a plain
                    // toast.
                    val cause = e.cause
                    val baseBean: BaseBean = sGson.fromJson(cause?.message, BaseBean::class.java)
                    // Only the INVITE_CODE_FAILED code shows the dialog; with isShowToast false,
                    // any other code ends silently apart from onFailed.
                    if (baseBean.code == WSRespTypeEnum.INVITE_CODE_FAILED.typeCode) {
                        showInviteFailedDialog(activity)
                    } else {
                        if (isShowToast)
                            showToastFailed(e)
                    }
                } catch (e: Exception) {
                    if (isShowToast)
                        showToastFailed(e)
                }
            } else {
                if (isShowToast)
                    showToastFailed(e)
            }
            onFailed.invoke(e)
        }

        /**
         * Success order: dismiss loading, record the code, hand the result to the caller, and only
         * then schedule the join UI.
         */
        override fun onSuccess(t: BaseDataBean<EnterPriseBean>) {
            if (isShowLoading)
                activity?.dismissLoadingDialog()
            saveUsedInviteCode(inviteCode)
            onSuccess.invoke(t)
            // 延迟400毫秒后再处理校验结果
            view.postDelayed( {
                handleCheckSuccess(activity, inviteCode, t, view, onGoIt)
            }, 400L)
        }

        companion object {
            private fun handleCheckSuccess(
                activity: BaseActivity?,
                inviteCode: String,
                t: BaseDataBean<EnterPriseBean>,
                view: View,
                onGoIt: () -> Unit
            )
            {
                // The activity is re-checked after the delay; if it is gone, the code stays
                // recorded but no popup appears.
                if (activity == null || activity.isFinishing){
                    return
                }
                saveUsedInviteCode(inviteCode)
                // If local org info already exists for the returned orgId, the user is treated as
                // a member and sees JoinedOrgPopup instead of a join prompt.
                if (null != DBOrganizationManager.getOrgInfo(t.data?.orgId, false)) {
                    JoinedOrgPopup(activity, view).show(
                        isHideShade = activity is ChatBrowserImagesActivity || activity is ChatDetailActivity,
                        t.data
                    ) {
                        onGoIt.invoke()
                    }
                } else {
                    // The confirm dialog needs both a non-empty code and returned data; otherwise
                    // nothing further is shown.
                    if (inviteCode.isNotEmpty()) {
                        t.data?.let {
                            showJoinConfirm(
                                it,
                                activity,
                                view,
                                JoinOrgTypeEnum.JOIN_TYPE_INVITE_CODE,
                                inviteCode
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * 加入组织流程
     * @param activity
     * @param joinType 加入类型 :,如果是涉及到邀请码、邀请卡
     * @param inviteId 邀请码或者邀请卡需要填入邀请ID
     * @param enterPriseBean 邀请页面数据
     */
    fun joinOrgFlow(
        activity: BaseActivity?,
        joinType: Int,
        inviteId: String? = null,
        inviteCode: String? = null,
        orgId: String? = null,
        view: View? =null,
        enterPriseBean: EnterPriseBean?=null,
        onSuccess:() ->Unit = {},
    ) {
        // Returns before the loading dialog is shown, so no dismiss is needed on this path.
        if (activity == null) return
        // Every route below must end this loading: handleInviteInfo dismisses it on the approval,
        // rename and null-result routes, and JoinOrgCardCallback dismisses it on direct joins.
        LoadingDialogHost.showLoadingDialogDefaults(activity)
        val holder = OrganizationManager.getInstance()
        val  orgIds = holder.currentOrgId()
        // A user with no current organization skips the invite-settings lookup and joins at once.
        if (orgIds.isNullOrEmpty()) {
            requestJoinOrg(activity, joinType, inviteId, inviteCode, orgId, onSuccess = onSuccess)
            return
        }
        // Asynchronous; the rest of the flow continues in handleInviteInfo when the repository
        // calls back.
        InviteInfoRepository.getInviteInfo(inviteId,inviteCode) { result ->
            handleInviteInfo(inviteId, inviteCode, joinType, activity, enterPriseBean,onSuccess,result)
        }
    }

    private fun handleInviteInfo(
        inviteId: String?,
        inviteCode: String?,
        joinType: Int,
        activity: BaseActivity,
        enterPriseBean: EnterPriseBean?,
        onSuccess: () ->Unit,
        result: TeamInviteInfo?
    ) {
        // A null result only clears the loading dialog and ends the flow with no message.
        if (result != null) {
            // Values passed by the caller overwrite those in the fetched result; nulls leave the
            // fetched values as they are.
            inviteId?.let {
                result.inviteId = it
            }
            inviteCode?.let {
                result.inviteCode = it
            }
            // 当前的 OrgJoinType
            result.joinType = joinType
            val needApproval: Int? = result.requireApprovalWhenNewMembersJoinTheTeam
            val editName: Int = result.membersCanEditTheirNames ?: 0
            // Approval takes precedence over renaming: a team flagged for both opens the approval
            // page, and the rename dialog is never shown.
            if (null != needApproval && needApproval == 1) {
                // "需要审核"
                activity.dismissLoadingDialog()
                // The page model is built from enterPriseBean, not from the fetched result, so a
                // null bean gives null text fields and a member count of 0.
                val model = JoinCommunityTeamModel()
                model.orgId = enterPriseBean?.orgId
                model.description = activity.getString(
                    R.string.join_org_title,
                    enterPriseBean?.name
                )
                model.iconDominantColor = enterPriseBean?.iconDominantColor
                model.iconThumbnaiUrl = enterPriseBean?.iconUrl
                model.title = enterPriseBean?.name
                model.members =  enterPriseBean?.memberCount?:0
                model.displayUsers = mutableListOf()
                // One JoinTeamUser per member, carrying only the head image URL for display.
                enterPriseBean?.members?.forEach {
                        enterpriseMember ->
                    val user = JoinTeamUser()
                    user.headImgThumbnailUrl = enterpriseMember.headImgUrl
                    model.displayUsers?.add(user)
                }
                TeamDetailActivity.start(activity, model)
            } else if (editName == 1) {
                // "成员可重命名"
                activity.dismissLoadingDialog()
                // When the rename dialog finishes, onApprovalPassed tracks the join and shows the
                // success dialog; on this route the shown code makes no requestJoinOrg call.
                JoinTeamNameDialog(activity).showInvite(result) {
                    onApprovalPassed(joinType, activity, result, onSuccess)
                }
            } else {
                // 直接加入
                requestJoinOrg(activity, joinType, inviteId, inviteCode, result.orgId, onSuccess = onSuccess)
            }
        } else {
            activity.dismissLoadingDialog()
        }
    }

    private fun onApprovalPassed(
        joinType: Int,
        activity: BaseActivity,
        result: TeamInviteInfo,
        onSuccess: () -> Unit
    ) {
        // The int join type is mapped back to its enum for tracking.
        AgentTracker.Events.trackJoinOrgDefaults(JoinOrgTypeEnum.getJoinOrgTypeEnum(joinType))
        JoinSuccessDialog(activity).show(result.orgId, result.orgName,onSuccess)
    }

    private fun joinWithType(
        joinType: JoinOrgTypeEnum,
        activity: BaseActivity,
        enterPriseBean: EnterPriseBean,
        inviteCode: String?
    ) {
        // Community joins skip joinOrgFlow and its loading dialog and send no invite id or code;
        // every other type goes through joinOrgFlow with the bean and code.
        if (joinType == JoinOrgTypeEnum.JOIN_TYPE_ORG_COMMUNITY) {
            requestJoinOrg(
                activity,
                joinType.typeCode,
                null,
                null,
                enterPriseBean.orgId
            )
        } else {
            joinOrgFlow(
                activity,
                joinType.typeCode,
                inviteCode = inviteCode,
                orgId = enterPriseBean.orgId,
                enterPriseBean=enterPriseBean
            )
        }
    }

    fun isInviteCodeUsed(inviteCode: String?): Boolean {
        if(inviteCode.isNullOrEmpty()){
            return false
        }
        val currentList = DBManager.getSetting("invite_code_used")

        // A missing or empty setting means no code has been used yet.
        if (currentList.isNullOrEmpty()) return false

        // Splitting "ABC,XYZ," gives "ABC", "XYZ" and a trailing empty entry; the empty entry can
        // never match, because empty input already returned false.
        val codes = currentList.split(",").map { it.trim() }
        return codes.contains(inviteCode)
    }

    /**
     * 显示申请已提交对话框
     */
    fun showRequestSubmittedPopup(activity: BaseActivity?, view: View, onGoIt: () -> Unit = {}) {
        // The popup is anchored to the given view; onGoIt runs only when the user presses the
        // acknowledge button.
        if (activity == null) return
        PopupDialog(activity, view).show(
            title = activity.getString(R.string.onboarding_request_submitted_title),
            iconRes = R.drawable.ic_check_circle,
            content = activity.getString(R.string.onboarding_request_submitted_message),
            important = activity.getString(R.string.broadcast_got_it),
            content2 = null,
            goneContent2 = true,
            importantAction = { onGoIt.invoke() }
        )
    }

    /**
     * 弹出申请加入对话框，提交后提示申请已提交
     * @param activity 当前界面
     * @param orgId 组织ID
     */
    fun checkOrgAndShow(activity: BaseActivity?, orgId: String?, view: View?= null) {
        // Both an activity and an orgId are required before the join-reason dialog can be shown.
        if (activity == null || orgId == null) {
            return
        }
        // The dialog's callback passes on its string and shows the submitted popup.
        TeamJoinReasonDialog(activity).show( // 弹出加入原因对话框
            orgId
        ) { s -> showJoinSuccessPopup(activity, view, s) }
    }

    private fun showJoinSuccessPopup(activity: BaseActivity, view: View?, s: String?) {
        // 清除剪贴板内容
        ClipboardHelper.clearClipboard()
        EventTracker.report(ActionEvent.EventCode.CODE_JOIN_APPLY_INFO)
        // Without an anchor view, the popup is anchored to the window's decor view.
        val v = view ?: activity.window.decorView
        InviteJoinManager.showRequestSubmittedPopup(activity, v)
    }

    fun requestJoinOrg(activity: BaseActivity, joinType: Int, inviteId: String? = null, inviteCode: String? = null, orgId: String? = null, groupId: String?= null, groupQrCode:String?=null, onSuccess: ()-> Unit = {}) {
        val map = mutableMapOf<String, Any>()
        map["joinType"] = joinType
        inviteId?.let{
            map["inviteId"] = it
        }
        inviteCode?.let{
            // Optional keys are added only when present, and orgId is sent only for community
            // joins; e.g. an invite-code join with orgId "42" sends only joinType and inviteCode.
            map["inviteCode"] = inviteCode
        }
        if (!groupId.isNullOrEmpty()){
            map["groupId"] = groupId
        }
        if (JoinOrgTypeEnum.JOIN_TYPE_ORG_COMMUNITY.typeCode == joinType) {
            if (orgId != null && orgId.isNotEmpty()) {
                map["orgId"] = orgId
            }
        }
        if (!groupQrCode.isNullOrEmpty()){
            map["groupQrCode"] = groupQrCode
        }
        // orgId is still given to the callback so it can open the apply dialog, even when it was
        // left out of the request.
        val callback = JoinOrgCardCallback(activity, joinType, groupQrCode, onSuccess, orgId)
        ApiManager.INSTANCE.joinOrgCard(map, callback, activity)
    }

    /**
     * Shared across calls; in the code shown, it is only reset to null, on a join failure.
     */
    var pendingInviteCode: String? = null

    /**
     * Shared across calls; in the code shown, it is only reset to false, on a join failure.
     */
    var joinInProgress: Boolean = false

    class JoinOrgCardCallback(
        private val activity: BaseActivity,
        private val joinType: Int,
        private val groupQrCode: String?,
        private val onSuccess: ()-> Unit,
        private val orgId: String?
    ) :
        ApiCallback<BaseDataBean<EnterPriseBean>>() {
        /**
         * On failure, loading and the shared pending state are cleared first, whatever the error.
         */
        override fun onFailed(e: Throwable) {
            activity.dismissLoadingDialog()
            pendingInviteCode = null
            joinInProgress = false
            // Branch order matters: need-approval with a usable orgId, then invalid invite code,
            // then member limit, then a generic toast; a need-approval code without an orgId falls
            // through to the later checks.
            val code: Int = getFailedCode(e)
            if (code == WSRespTypeEnum.ERROR_JOIN_TEAM_NEED_HAND.typeCode && null != orgId && orgId.isNotEmpty()
            ) {
                // 需要提交加入申请
                checkOrgAndShow(activity, orgId)
            } else if (code == WSRespTypeEnum.INVITE_CODE_FAILED.typeCode) {
                showToast(activity.getString(R.string.invite_failed_to_join_content))
            } else if (PayHttpUtil.isOrgLimit(code)) {
                // 超出人数限制
                showMemberLimitDialog(activity)
            } else {
                showToastFailed(e)
            }
            // Every failure is tracked with the error, after the branch-specific UI.
            AgentTracker.Events.trackJoinOrgDefaults(
                JoinOrgTypeEnum.getJoinOrgTypeEnum(joinType),
                e
            )
        }

        override fun onSuccess(t: BaseDataBean<EnterPriseBean>) {
            activity.dismissLoadingDialog()
            // Only members[0] is read; if members or its org id is null, the loading dialog closes
            // but nothing else happens and onSuccess is not called.
            val members = t.data?.members
            if (members != null) {
                val enterpriseMember = members[0]
                enterpriseMember?.let {
                    val content: JSONObject = SparkFileHelper.toJsonObject(it)
                    val id = it.orgInfo?.id
                    if (id != null) {
                        // The member entry is stored as JSON under its org id before any UI, so
                        // later lookups such as the already-joined check can find it.
                        DBOrganizationManager.updateOrgInfo(
                            id,
                            content
                        )
                        AgentTracker.Events.trackJoinOrgDefaults(
                            JoinOrgTypeEnum.getJoinOrgTypeEnum(joinType)
                        )

                        // 如果不是加入群聊，则弹出加入群成功的对话框
                        if (groupQrCode.isNullOrEmpty() && t.data != null) {
                            JoinSuccessDialog(activity)
                                .show(t.data?.orgId, it.orgInfo?.name, onSuccess)
                            return
                        }
                        OrganizationManager.getInstance().switchOrg(it.orgInfo?.id)
                        EventTracker.report(ActionEvent.EventCode.CODE_FINISH_WELCOME_ALL)
                        onSuccess.invoke()
                    }
                }
            }
        }
    }

}
