/*
 * Shows the current organization's invite code and lets the user copy it, share it as a chat text
 * message, reset it, or pick a new expiry date. On start both containers are hidden until
 * getInviteCode answers. Success fills in the code and expiry and enables the buttons. Failure
 * shows a tap-to-retry layout and disables copy and share. The fetched EnterpriseInviteCode sits
 * in one field: reset replaces it and renewal edits its expiry in place. Copy, share and the date
 * picker all read that field, which is null before the first success.
 */
package com.dorridor.npc.ui.welcomeorg

import analytics.AgentTracker
import android.app.Activity
import android.content.Intent
import android.view.View
import app.binding.ActivityInviteCodeLayoutBinding
import app.dialog.DatePickerDialog
import com.luck.picture.lib.tools.DoubleUtils
import com.dorridor.npc.util.StringUtils
import com.tamsiree.rxkit.RxClipboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.enterprise.EnterpriseInviteCode
import com.dorridor.npc.entity.enterprise.EnterpriseReNewInviteCode
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.msg.MsgColumnButtonEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.util.ShareMsgUtils
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.pop.PopupDialog
import loading.showLoadingDialog

class InviteByCodeActivity : BaseActivityBinding<ActivityInviteCodeLayoutBinding>() {

    /**
     * Last code from a fetch or reset. It is null until the first successful response, and
     * onExpireSelected drops a selection while it is null.
     */
    private var inviteCode: EnterpriseInviteCode? = null

    /** 统一入口 */
    object Launcher {
        /**
         * Opens the screen, then records an invite event tagged "code" with AgentTracker.
         */
        fun start(activity: Activity, title: String? = null) {
            activity.startActivity(Intent(activity, InviteByCodeActivity::class.java))
            AgentTracker.Events.trackInvite("code")
        }
    }

    override fun initBinding() {
        binding = ActivityInviteCodeLayoutBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {

        initView()

        // Both containers stay hidden while the request in initData is pending, so neither shows
        // until a callback chooses the data or no-data layout.
        binding?.rootLayout?.visibility= View.GONE
        binding?.buttonLayout?.visibility=View.GONE

        initData()

        initListener()

        // Formats the date label's string resource with an empty argument, before any expiry has
        // been loaded.
        binding!!.inviteSelectDate.tvContentDate?.text=getString(R.string.join_org_invitation_invite_code_date,"")
    }
    private fun initView() {

    }

    /**
     * Also rerun by onRefreshClick from the no-data layout. Each run re-reads the current org for
     * title and icon, and the loading dialog stays up until either callback dismisses it.
     */
    private fun initData() {
        val map = mutableMapOf<String, Any?>()
        // The request sends, under the orgId key, the value LoginUserHelper returns from
        // getOrganizationName.
        map["orgId"] = LoginUserHelper.getInstance().getOrganizationName()
        binding?.titleText?.text= getString(R.string.join_org_invitation_invite_code_of_org, DBOrganizationManager.getCurrentOrg()?.orgName)
        binding?.titleImage?.setUrls(
            UrlBean(
                DBOrganizationManager.getCurrentOrg()?.orgIcon,
                DBOrganizationManager.getCurrentOrg()?.orgName,
                isGroup = true
            )
        )

        showLoadingDialog()
        ApiManager.INSTANCE.getInviteCode(map, object : ApiCallback<BaseDataBean<EnterpriseInviteCode>>() {
            override fun onSuccess(t: BaseDataBean<EnterpriseInviteCode>) {
                inviteCode = t.data
                dismissLoadingDialog()
                binding?.contentText?.text = StringUtils.addHyphensToString(inviteCode?.inviteCode)
                // A missing expiry is passed on as 0.
                applyExpireTime(inviteCode?.expireTime ?: 0L)
                binding?.rootLayout?.visibility=View.VISIBLE
                binding?.buttonLayout?.visibility=View.VISIBLE
                binding?.hasDataLayout?.visibility = View.VISIBLE
                binding?.noDataLayout?.visibility = View.GONE
                binding?.copyButton?.isEnabled=true
                binding?.copyButton?.setTextColor(getColor(R.color.base_color))
                binding?.shareButton?.isEnabled=true
            }

            // The containers are still revealed, but with the retry layout in place of the code.
            // Copy and share are disabled and greyed.
            override fun onFailed(e: Throwable) {
                binding?.rootLayout?.visibility=View.VISIBLE
                binding?.buttonLayout?.visibility=View.VISIBLE
                binding?.hasDataLayout?.visibility = View.GONE
                binding?.noDataLayout?.visibility = View.VISIBLE
                binding?.copyButton?.isEnabled=false
                binding?.copyButton?.setTextColor(getColor(R.color.common_btn_brand_disabled))
                binding?.shareButton?.isEnabled=false
                dismissLoadingDialog()
                showToastFailed(e)
            }
        })
    }

    private fun initListener() {
        binding?.noDataLayout?.setOnClickListener {
            onRefreshClick(it)
        }

        // A long press copies only the hyphenated code, while the copy button copies the full
        // formatted message. Returning true consumes the press.
        binding?.contentText?.setOnLongClickListener {
            onCopyCodeLongClick(it)
        }

        binding?.toolBar?.setOnClickBack {
            onBackClick(it)
        }
        binding?.copyButton?.setOnClickListener {
            onCopyTextClick(it)
        }

        binding?.shareButton?.setOnClickListener {
            onShareClick(it)
        }

        binding?.inviteSelectDate?.ivRefresh?.setOnClickListener {
            onResetClick(it)
        }
        //到期时间
        binding!!.inviteSelectDate.llSelectDate.setOnClickListener {
            onExpireClick(it)
        }
    }

    fun onCopyCodeLongClick(v:View):Boolean {

        RxClipboardTool.copyText(this, StringUtils.addHyphensToString(inviteCode?.inviteCode))
        showToast(getString(R.string.join_org_invitation_invite_copied))
        return true
    }

    override fun onResume() {
        super.onResume()
        // Hides the keyboard 500 ms after every resume, posted on the root layout. hideKeyboard
        // force-unwraps rootLayout, so the binding must exist by then.
        binding?.rootLayout?.postDelayed({
             hideKeyboard()
        }, 500)
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onRefreshClick(view: View) {
        initData()
    }

    /**
     * 到期时间
     */
    fun onExpireClick(view: View) {
        //防快速点击
        if (ClickGuard.isFastClick()) {
            return
        }
        // The picker gets the current expiry (0 when none is loaded) and the current time. The
        // chosen millis go to onExpireSelected.
        val currentTime = System.currentTimeMillis()
        DatePickerDialog(this).show(inviteCode?.expireTime ?: 0L, currentTime) { millis ->
            onExpireSelected(millis)
        }
    }

    fun onExpireSelected(expireTime: Long) {
        // This local shadows the field and holds only the code string. With no loaded code the
        // chosen date is discarded.
        val inviteCode = inviteCode?.inviteCode ?: return
        renewInviteCode(inviteCode, expireTime)
    }


    /**
     * The network check shows its own toast and stops here when it fails.
     */
    fun renewInviteCode(inviteCodeKey:String, expireTime: Long){

        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialog()
        ApiManager.INSTANCE.reNewInviteCode(inviteCodeKey,expireTime,object : ApiCallback<BaseDataBean<EnterpriseReNewInviteCode>>() {
            override fun onSuccess(t: BaseDataBean<EnterpriseReNewInviteCode>) {
                dismissLoadingDialog()
                // On success the new expiry is written into the held object and the display, with
                // no refetch. Later copy and share messages use the new date. The response body
                // itself is not read.
                inviteCode?.expireTime = expireTime
                applyExpireTime(expireTime)
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }
        },this)
    }

    /**
     * Builds the message from the hyphenated code, the code's name and the numeric expiry date,
     * copies it, then reports the INVITE_MEMBER onboarding action.
     */
    fun onCopyTextClick(view: View) {
        val inviteCodeContent = getString(
            R.string.join_org_invitation_invite_code_copy_text,
            StringUtils.addHyphensToString(inviteCode?.inviteCode),
            inviteCode?.name,
            TimeFormatUtil.formatDateTimeNumeric(inviteCode?.expireTime)
        )
        RxClipboardTool.copyText(this, inviteCodeContent)
        showToastSuccess(getString(R.string.toast_copied))

        // 上传活动
        ApiRequestUtil.sendAiOnBoardingReport(this, MsgColumnButtonEnum.INVITE_MEMBER.typeName)
    }

    fun onShareClick(view: View) {

        // Share uses DoubleUtils for its fast-click check, whereas the date and reset handlers use
        // ClickGuard.
        if (DoubleUtils.isFastDoubleClick()) return

        //分享限制网络
        if (!isCheckNetworkToast(true)) {
            return
        }

        // The onboarding report goes out before the message is built, once the network check has
        // passed.
        ApiRequestUtil.sendAiOnBoardingReport(this, MsgColumnButtonEnum.INVITE_MEMBER.typeName)

        val inviteCodeContent = getString(
            R.string.join_org_invitation_invite_code_copy_text,
            StringUtils.addHyphensToString(inviteCode?.inviteCode),
            inviteCode?.name,
            TimeFormatUtil.formatDateTimeNumeric(inviteCode?.expireTime)
        )

        //分享组装消息发送
        val msgList: MutableList<DBMessage> = mutableListOf()
        // The same text as the copy button, wrapped in one TXT DBMessage, the only item in the
        // list handed to ShareMsgUtils.
        val sendMessage = DBMessage().apply {
            type = MessageTypeEnum.TXT.typeCode
            content = inviteCodeContent
        }
        msgList.add(sendMessage)
        ShareMsgUtils.shareMsgList(this, msgList)

    }

    fun onResetClick(view: View) {
        //防快速点击
        if (ClickGuard.isFastClick()) {
            return
        }
        // Confirmation dialog anchored to the root layout. The first button runs the reset request
        // and the second calls the empty doNothing.
        PopupDialog(this, binding?.rootLayout!!).show(
            content = getString(R.string.invite_member_by_link_reset),
            button1Text = getString(R.string.photo_edit_reset),
            button2Text = getString(R.string.common_btn_cancel),
            isTitleColorRed = false,
            callback1 = { resetInviteCodeRequest() },
            callback2 = { doNothing() }
        )
    }

    /**
     * Uses the same orgId value as initData.
     */
    fun resetInviteCodeRequest() {
        val map = mutableMapOf<String, Any?>()
        map["orgId"] = LoginUserHelper.getInstance().getOrganizationName()
        showLoadingDialog()
        ApiManager.INSTANCE.resetInviteCode(map, object : ApiCallback<BaseDataBean<EnterpriseInviteCode>>() {
            override fun onSuccess(t: BaseDataBean<EnterpriseInviteCode>) {
                // Success replaces the whole held object, so name and expiry also come from the
                // new response. On failure the old code stays on screen and in the field.
                inviteCode = t.data
                showToast(getString(R.string.join_org_invitation_invite_code_reset_success))
                dismissLoadingDialog()
                binding?.contentText?.text = StringUtils.addHyphensToString(t.data?.inviteCode)
                applyExpireTime(inviteCode?.expireTime ?: 0L)
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }
        })
    }

    fun doNothing() {

    }
    private fun hideKeyboard() {
        val rootView = binding?.rootLayout!!
        SoftKeyBoardListener.hideSoftKeyboard(this, rootView)
    }

    // 按年、月、日显示到期时间
    fun applyExpireTime(expireTime:Long){
        // Index 0, 1 and 2 of splitDateParts are shown as year, month and day.
        val yearMonthDayArr = TimeFormatUtil.splitDateParts(expireTime)
        // The row's visibility comes from setGone applied to whether the expiry is above zero.
        binding!!.inviteSelectDate.llSelectDate.visibility = (expireTime > 0L).setGone()
        binding!!.inviteSelectDate.tvYear.text = yearMonthDayArr[0]
        binding!!.inviteSelectDate.tvMonth.text = yearMonthDayArr[1]
        binding!!.inviteSelectDate.tvDay.text = yearMonthDayArr[2]
    }


}
