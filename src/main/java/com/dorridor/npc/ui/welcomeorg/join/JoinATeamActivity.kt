/*
 * Lets the user join a team by typing or pasting an invite code or link, by scanning a QR code, or
 * by opening the joined-communities screen. A join tap normalizes the input and sends it to
 * checkInviteCode. If the user already belongs to that org, checkInviteCode shows JoinedOrgPopup;
 * otherwise it opens TeamInfoDialog, and confirming there hands off to
 * InviteJoinManager.joinOrgFlow and then finishes the screen. On every resume the screen reloads
 * the community bottom sheet and, after a short delay, checks the clipboard for a code not seen
 * before. checkedCodes, pendingRefresh and checkedOrgId are shared between the network callbacks,
 * the EventBus handler and the clipboard check.
 */
package com.dorridor.npc.ui.welcomeorg.join

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.luck.picture.lib.PictureSelectUtils
import com.tamsiree.rxkit.RxActivityTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.JoinCommunityTeamModel
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.enums.JoinOrgTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.organization.dialog.JoinedOrgPopup
import com.dorridor.npc.scan.MyScanActivity
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.util.ClipboardHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.SolidColorDialog
import app.binding.JoinTeamBinding
import app.dialog3.TeamInfoDialog
import org.greenrobot.eventbus.Subscribe
import terms.InviteJoinManager
import loading.showLoading
import app.log.Logger
import org.greenrobot.eventbus.ThreadMode

/**
 * 加入团队
 */
class JoinATeamActivity : BaseActivityBinding<JoinTeamBinding>() {
    private val logTag = "MyJoinATeamActivity"

    override var mIsRegisterEventBus: Boolean = true
    /**
     * Set when the community load was skipped while offline or failed, and cleared on success;
     * actionEvent retries the load on a network-connected event only while this is true.
     */
    private var pendingRefresh = false
    private var lastCode: String? = null
    /**
     * Org id returned by the last successful code check; actionEvent compares it with the id in an
     * apply-reason event to decide whether to clear the input.
     */
    private var checkedOrgId: String? = null

    //已经检查过的智能加组织请求code 避免重复
    private val checkedCodes = ArrayList<String>()
    //加组织弹窗
    private var joinDialog: TeamInfoDialog? = null
    private val weightDialog by lazy { SolidColorDialog(this) }
    private val sheetDialog by lazy { FriendCardDialog(this) }

    override fun initBinding() {
        binding =  JoinTeamBinding.inflate(layoutInflater)
    }
    /**
     * Seeds checkedCodes from the list passed to start(), so clipboard codes already handled
     * before this screen opened are not offered again.
     */
    override fun afterCreate() {
        intent.getStringArrayListExtra(EXTRAS_CHECK_CODE_LIST)
            ?.takeIf { it.isNotEmpty() }
            ?.let { checkedCodes.addAll(it) }

        initView()
        initKeyboardListener()
        initListener()
    }
    private fun initKeyboardListener() {
        window.setOnKeyboardListener { _, _ -> }
    }

    private fun initListener() {
        binding!!.scanIcon.setOnClickListener {
            scanQrCode()
        }
        binding!!.toolBar.setOnClickBack {
            finish()
        }
        binding!!.joinCommunityLayout.setOnClickListener {
            JoinCommunityTeamActivity.start(this)
        }

        //监听输入框变化
        binding!!.codeInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log(logTag, "onTextChanged s = $s")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log(logTag, "beforeTextChanged s = $s")

            }

            override fun afterTextChanged(s: Editable?) {
                val code = s.toString().trim()
                Logger.log(logTag, "afterTextChanged code = $code")
                lastCode?.takeIf { it.isNotEmpty() }?.let {
                    if (code != it) {
                    }
                }
                // Runs on every edit, so typing also clears any invalid-code error left by a
                // failed check.
                updateJoinButtonState()
            }

        })
        // The underline's selected state follows input focus.
        binding!!.codeInput.setOnFocusChangeListener { _, hasFocus ->
            binding!!.lineView.isSelected = hasFocus
        }
        binding!!.joinText.setOnClickListener {
            // The error UI is reset before the fast-click guard, so even a rejected double tap
            // restores the normal hint.
            binding!!.inputAlertText.visibility = View.VISIBLE
            binding!!.invalidHintLayout.visibility = View.GONE
            if (ClickGuard.isFastClick()) return@setOnClickListener
            val raw = binding!!.codeInput.text.toString().trim()
            // A URL ending in /invite/ and an alphanumeric token is pulled out of the surrounding
            // text; if none is found, the raw trimmed input is used as is.
            val link = extractInviteLink(raw)
            val trimmed = if (link.isNotEmpty()) link else raw
            // Input starting with http is parsed by ClipboardHelper.parseInviteCode. Anything else
            // is taken as a bare code and uppercased, so typing "ab12cd" sends "AB12CD", matching
            // the caps keyboard set in initView.
            val code = if (trimmed.startsWith("http", ignoreCase = true)) {
                ClipboardHelper.parseInviteCode(trimmed)
            } else {
                trimmed.uppercase()
            }
            checkInviteCode(code)
        }
    }

    fun extractInviteLink(text: String): String {
        // The host must contain at least one dot, and the path may be empty or have any segments
        // before the literal /invite/. The match stops at the first non-alphanumeric character
        // after the token, and only the first match in the text is returned.
        val regex = Regex("(https?://[\\w.-]+(?:\\.[\\w.-]+)+(?:/[\\w\\-._~%!$&'()*+,;=:@/]*)?/invite/[A-Za-z0-9]+)", RegexOption.IGNORE_CASE)
        return regex.find(text)?.value ?: ""
    }

    //检查code有没有组织正在使用
    fun checkInviteCode(code: String) {
        // If the network check fails, the method returns before the loading dialog is shown or any
        // request is sent.
        if (!isCheckNetworkToast()) return
        showLoading()
        val map = mutableMapOf<String, Any>(
            "inviteCode" to code,
            "joinType" to JoinOrgTypeEnum.JOIN_TYPE_INVITE_CODE.typeCode,
        )
        // mIsShowToastMsg is switched off on this callback; onFailed shows the failure inline with
        // a red underline and the invalid hint.
        ApiManager.INSTANCE.checkInviteCode(map, object : ApiCallback<BaseDataBean<EnterPriseBean>>() {
            override fun onSuccess(it: BaseDataBean<EnterPriseBean>) {
                // 收起loading dialog
                dismissLoadingDialog()
                binding!!.codeInput.clearFocus()
                // The code is saved as used as soon as the server accepts it, so a later clipboard
                // check skips it through isInviteCodeUsed.
                InviteJoinManager.saveUsedInviteCode(code)
                SoftKeyBoardListener.hideSoftKeyboard(this@JoinATeamActivity, binding!!.codeInput)
                checkedOrgId = it.data?.orgId
                //检查组织是否已经加入
                val memosList = DBOrganizationManager.getOrgInfo(it.data?.orgId)
                // A non-null entry in the local organization DB means the user is already a
                // member, so the already-joined popup is shown instead of the join dialog.
                if (memosList != null) {
                    JoinedOrgPopup(this@JoinATeamActivity, binding!!.rootContentLayout).show(false, it.data) { }
                } else {
                    showJoinDialog(code, it.data)
                }
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                binding!!.lineView.setBackgroundResource(R.color.token_Alert_Danger)
                // This error state stays until updateJoinButtonState runs on the next edit.
                binding!!.invalidHintLayout.visibility = setGone(true)
                binding!!.inputAlertText.visibility = View.GONE
            }
        }.apply { mIsShowToastMsg = false })
    }

    /**
     * 检查加入所有的社区 获取社区数量
     */
    fun loadJoinCommunityOrg() {
        if (!isCheckNetworkToast(false)) {
            pendingRefresh = true
            return
        }
        // pageSize 1 is enough, because only whether any joined community exists decides if the
        // bottom sheet is shown.
        ApiManager.INSTANCE.getJoinCommunityOrgPage(mutableMapOf<String, Any>("pageSize" to 1),
            object : ApiCallback<BasePageBean<JoinCommunityTeamModel>>() {
                override fun onSuccess(result: BasePageBean<JoinCommunityTeamModel>) {
                    pendingRefresh = false
                    // A null page body leaves the sheet as it was.
                    val organizationModels = result.data ?: return
                    if (organizationModels.content.isNotEmpty()) {
                        binding!!.bottomSheet.visibility = View.VISIBLE
                        binding!!.bottomSheet.reload()
                    } else {
                        binding!!.bottomSheet.visibility = View.GONE
                    }
                }

                override fun onFailed(e: Throwable) {
                    pendingRefresh = true
                }
            }, this)
    }

    /**
     * 扫描二维码
     */
    fun scanQrCode() {
        // Scanning is blocked while a VoIP call is active.
        if (VoipModule.INSTANCE.isCalling(true)) return
        //检查权限是否开启
        PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)
            .takeIf { it }
            ?.let {
                RxActivityTool.skipActivity(this, MyScanActivity::class.java)
            } ?: run {
            // After the request, the permission is read again with checkSelfPermission instead of
            // trusting the emitted flag; if it is still denied, a prompt pointing to permission
            // settings is shown instead of the scanner.
            mRxPermissions.request(Manifest.permission.CAMERA)
                .doOnNext { granted ->
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) PictureSelectUtils.startPermissionAllowed(this,
                        getString(R.string.permission_allowed_title,getString(R.string.permission_name_camera)),getString(R.string.permission_camera))
                    else RxActivityTool.skipActivity(this, MyScanActivity::class.java)
                }.subscribe()
        }
    }

    //显示加入组织弹窗
    fun showJoinDialog(inviteCode: String, enterPriseBean: EnterPriseBean?) {
        // A missing org bean means there is nothing to show, so no dialog opens.
        enterPriseBean ?: return
        // The code is recorded so the clipboard check will not start a join for it again.
        if (!checkedCodes.contains(inviteCode)) checkedCodes.add(inviteCode)
        // One dialog instance is reused while it is open; confirm and cancel both null it, so the
        // next check builds a fresh one.
        if (joinDialog == null) {
            joinDialog = TeamInfoDialog(this)
        }
        joinDialog?.setup(
            titleStr = getString(R.string.join_org_title, enterPriseBean.name),
            iconUrl = enterPriseBean.iconUrl,
            contentStr = if ((enterPriseBean.memberCount ?: 0) > 1) getString(R.string.join_org_mebers_count, enterPriseBean.memberCount.toString()) else getString(R.string.join_org_mebers_count_, enterPriseBean.memberCount.toString()),
            okBtnStr = getString(R.string.common_btn_confirm),
            cancelBtnStr = getString(R.string.common_btn_cancel),
            okBtnTextColor = R.color.colorPrimary,
            enterPriseBean = enterPriseBean,
            isShowTeamInfo = true,
            joinType = JoinOrgTypeEnum.JOIN_TYPE_INVITE_CODE.typeCode,
            okUnit = {
                //关闭弹窗
                joinDialog?.dismiss()
                joinDialog = null
                InviteJoinManager.joinOrgFlow(this@JoinATeamActivity,
                    joinType = JoinOrgTypeEnum.JOIN_TYPE_INVITE_CODE.typeCode,
                    inviteCode = inviteCode,
                    orgId = enterPriseBean.orgId,
                    enterPriseBean = enterPriseBean){
                    // Runs as the completion callback of joinOrgFlow, so this screen closes only
                    // after that flow reports back.
                    finish()//销毁当前页面
                }
            },
            cancelUnit = {
                joinDialog?.dismiss()
                joinDialog = null
            },
            onDismiss = { }
        )
        SoftKeyBoardListener.hideSoftKeyboard(this, binding!!.codeInput)
        binding!!.codeInput.clearFocus()
    }

    //接受消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_FINISH_WELCOME_ALL -> finish()
            // The reload runs only when an earlier load was deferred or failed; the flag is
            // cleared first, and loadJoinCommunityOrg sets it again if it cannot proceed.
            ActionEvent.EventCode.CODE_NET_CONNECT_OK -> if (pendingRefresh) {
                pendingRefresh = false
                loadJoinCommunityOrg()
            }
            // The input is cleared only when the event's org id equals the id from this screen's
            // last successful check, so submissions for other orgs leave it untouched.
            ActionEvent.EventCode.CODE_JOIN_APPLY_REASON_SUBMITTED -> if (event.info is String) {
                checkedOrgId?.takeIf { it.isNotEmpty() }?.let {
                    if (checkedOrgId == event.info) {
                        binding!!.codeInput.setText("")
                        binding!!.codeInput.clearFocus()
                        SoftKeyBoardListener.hideSoftKeyboard(this, binding!!.codeInput)
                    }
                }
            }
        }
    }

    fun updateJoinButtonState() {
        // Uses the untrimmed length, so six characters including spaces are enough to enable the
        // button. For example, "ABC12" keeps it disabled and "ABC123" enables it.
        binding!!.joinText.isEnabled = (binding!!.codeInput?.text?.length ?: 0) >= 6
        // Undoes the error state from a failed check: the invalid hint is hidden, the normal alert
        // text returns and the underline gets its default drawable.
        if (binding!!.invalidHintLayout.isShown) {
            binding!!.invalidHintLayout.visibility = setGone(false)
            binding!!.inputAlertText.visibility = View.VISIBLE
            binding!!.lineView.setBackgroundResource(R.drawable.token_line_divide)
        }
    }

    /**
     * 延迟读取剪贴板中的 code，未检查过时走“解析加入”流程
     */
    fun scheduleClipboardCheck() {
        // Runs 100 ms later and does nothing if the activity is finishing by then.
        binding!!.rootContentLayout.postDelayed({
            if (isFinishing) return@postDelayed
            val text = ClipboardHelper.readClipboardText()
            if (text.isNullOrEmpty()) return@postDelayed
            // The raw clipboard text is compared as is, without trimming or uppercasing, against
            // codes already seen and codes already marked used.
            if (checkedCodes.isNotEmpty() && checkedCodes.contains(text)) return@postDelayed
            if (InviteJoinManager.isInviteCodeUsed(text)) return@postDelayed
            InviteJoinManager.joinByInviteCode(
                activity = this,
                inviteCode = text,
                view = window.decorView,
                onSuccess = { },
                onFailed = { }
            )
        }, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Each resume, including a return from another app, reloads the community sheet and checks the
     * clipboard again.
     */
    override fun onResume() {
        super.onResume()
        loadJoinCommunityOrg()
        scheduleClipboardCheck()
        binding?.bottomSheet?.animateIn()
    }

    private fun initView() {
        binding!!.joinText.isEnabled = false
        // The text keyboard is set to offer capital letters, in line with the uppercasing done on
        // join.
        binding!!.codeInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
    }

    companion object {
        /**
         * 从剪贴板识别到的 inviteCode 列表，用于避免重复提示
         */
        private const val EXTRAS_CHECK_CODE_LIST = "EXTRAS_CHECK_CODE_LIST"
        /**
         * The extra is added only for a non-empty list, and it is copied into an ArrayList because
         * putStringArrayListExtra takes that type.
         */
        fun start(context: Context, checkCodeClipboardList: List<String>? = null) {
            val intent = Intent(context, JoinATeamActivity::class.java)
            checkCodeClipboardList?.takeIf { it.isNotEmpty() }?.let {
                intent.putStringArrayListExtra(EXTRAS_CHECK_CODE_LIST, ArrayList(it))
            }
            context.startActivity(intent)
        }
    }

}
