/*
 * Shows the current organization's invite link and lets the user copy it, share it as a chat text
 * message, reset it, or change its expiry date. On creation the content and button areas are
 * hidden, and loadQrCode(false) requests an invite-type code. Its callback either fills in the
 * link text and expiry date and reveals the content, or shows a tap-to-retry empty state with copy
 * and share disabled. The fetched invite info is cached in enterpriseInviteCode, which the copy,
 * share and date-picker handlers read later. A date chosen in the picker goes through
 * renewInviteCode, which on success writes the new expiry back into that cached object and redraws
 * the date row.
 */
package com.dorridor.npc.ui.welcomeorg

import android.app.Activity
import android.content.Intent
import android.view.View
import app.binding.InviteByLinkBinding
import app.dialog.DatePickerDialog
import analytics.AgentTracker
import loading.showLoading
import com.luck.picture.lib.tools.DoubleUtils
import com.tamsiree.rxkit.RxClipboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CreateQrCodeReq
import com.dorridor.npc.api.bean.resp.QrCodeResp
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
import com.dorridor.npc.enums.QrCodeTypeEnum
import com.dorridor.npc.enums.msg.MsgColumnButtonEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.util.ShareMsgUtils
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.pop.PopupDialog

class InviteByLinkActivity : BaseActivityBinding<InviteByLinkBinding>() {

    /**
     * Null until a createQrCode call succeeds, and set back to null if a successful response
     * carries no invite info. While it is null, the date picker callback does nothing because
     * there is no inviteCode, and copy or share pass a null expiry to formatExpireTime.
     */
    private var enterpriseInviteCode: EnterpriseInviteCode? = null

    /**
     * Splits the timestamp into year, month and day text. setGone shows the date row only when
     * expireTime > 0. For 0 the row is hidden, but the three text fields are still filled from
     * dates[0..2], so splitDateParts has to return at least three parts even for 0.
     */
    private fun bindExpireTime(expireTime: Long) {
        val dates = TimeFormatUtil.splitDateParts(expireTime)
        with(binding!!) {
            layoutInviteSelectDate.llSelectDate.visibility = setGone(expireTime > 0)
            layoutInviteSelectDate.tvYear.text = dates[0]
            layoutInviteSelectDate.tvMonth.text = dates[1]
            layoutInviteSelectDate.tvDay.text = dates[2]
        }
    }

    override fun initBinding() {
        binding = InviteByLinkBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        // Both areas stay hidden until the first load's callback reveals them, whether it succeeds
        // or fails.
        binding?.llRoot?.visibility = View.GONE
        binding?.llBtn?.visibility = View.GONE
        loadQrCode(false)
        initListener()
        // Fills the date label template with an empty argument.
        binding!!.layoutInviteSelectDate.tvContentDate.text =
            getString(R.string.join_org_invitation_invite_code_date, "")
    }

    /**
     * 延时 500 毫秒后隐藏软键盘
     */
    override fun onResume() {
        super.onResume()
        binding?.llRoot?.postDelayed({
            hideKeyboard()
        }, 500)
    }

    /**
     * Passes reset straight into the request. The reset confirmation dialog passes true, while the
     * first load and the empty-state retry pass false. The title and icon are refreshed from the
     * current organization on every call, before the request is sent.
     */
    fun loadQrCode(reset: Boolean) {
        binding?.tvTitle?.text = getString(
            R.string.invite_member_by_link_org_name,
            DBOrganizationManager.getCurrentOrg()?.orgName
        )
        binding?.ivTitleImg?.setUrls(
            UrlBean(
                DBOrganizationManager.getCurrentOrg()?.orgIcon,
                DBOrganizationManager.getCurrentOrg()?.orgName,
                isForOrg = true
            )
        )
        showLoading()
        ApiManager.INSTANCE.createQrCode(CreateQrCodeReq(codeType = QrCodeTypeEnum.QR_CODE_TYPE_INVITE.typeCode, reset = reset),
            object : ApiCallback<BaseDataBean<QrCodeResp>>() {
                // Switches to the empty state, whose llNoData tap handler retries with reset =
                // false. The copy button is disabled and greyed out, and the share button is
                // disabled.
                override fun onFailed(e: Throwable) {
                    binding?.llRoot?.visibility = View.VISIBLE
                    binding?.llBtn?.visibility = View.VISIBLE
                    binding?.llHasData?.visibility = View.GONE
                    binding?.llNoData?.visibility = View.VISIBLE
                    binding?.tvCopy?.isEnabled = false
                    binding?.tvCopy?.setTextColor(
                        getColor(
                            R.color.common_btn_brand_disabled
                        )
                    )
                    binding?.tvShare?.isEnabled = false
                    dismissLoadingDialog()
                    e.showToastFailed()
                }

                override fun onSuccess(data: BaseDataBean<QrCodeResp>) {
                    binding?.llHasData?.visibility = View.VISIBLE
                    binding?.llNoData?.visibility = View.GONE
                    binding?.tvCopy?.isEnabled = true
                    binding?.tvCopy?.setTextColor(getColor(R.color.base_color))
                    binding?.tvShare?.isEnabled = true
                    dismissLoadingDialog()
                    // Cached before bindExpireTime so the later copy, share and picker handlers
                    // use this response. A missing expiry maps to 0, which hides the date row.
                    enterpriseInviteCode = data.data?.inviteInfo
                    bindExpireTime(enterpriseInviteCode?.expireTime ?: 0)
                    binding?.tvContent?.text = data.data?.qrCodeData
                    binding?.llRoot?.visibility = View.VISIBLE
                    binding?.llBtn?.visibility = View.VISIBLE
                }
            },
            this
        )
    }

    private fun initListener() {
        binding?.llNoData?.setOnClickListener {
            loadQrCode(false)
        }
        // A long press copies only the trimmed link text, without the organization name or expiry
        // that the copy button adds, then reports the onboarding event and shows a toast.
        binding?.tvContent?.setOnLongClickListener {
            RxClipboardTool.copyText(this@InviteByLinkActivity, binding?.tvContent?.text?.trim())
            ApiRequestUtil.sendAiOnBoardingReport(
                this@InviteByLinkActivity,
                MsgColumnButtonEnum.INVITE_MEMBER.typeName
            )
            showToast(getString(R.string.invite_member_by_link_content_copy_alert))
            true
        }

        binding?.toolBar?.setOnClickBack {
            finish()
        }
        binding?.tvCopy?.setOnClickListener {
            ApiRequestUtil.sendAiOnBoardingReport(
                this@InviteByLinkActivity,
                MsgColumnButtonEnum.INVITE_MEMBER.typeName
            )
            // Combines the trimmed link, the organization name and the formatted expiry into one
            // template. The share handler builds the identical string.
            val copyText = getString(
                R.string.invite_member_by_link_content_copy,
                binding?.tvContent?.text?.trim(),
                DBOrganizationManager.getCurrentOrg()?.orgName,
                TimeFormatUtil.formatExpireTime(this@InviteByLinkActivity, enterpriseInviteCode?.expireTime)
            )
            RxClipboardTool.copyText(this@InviteByLinkActivity, copyText)
            val copySuccessText = getString(R.string.toast_copied)
            copySuccessText.showToastSuccess()
        }
        binding?.tvShare?.setOnClickListener {
            // Share is ignored on a fast double tap or when the network check fails;
            // isCheckNetworkToast(true) decides whether to toast in that case.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            if (!isCheckNetworkToast(true)) {
                return@setOnClickListener
            }

            ApiRequestUtil.sendAiOnBoardingReport(
                this@InviteByLinkActivity,
                MsgColumnButtonEnum.INVITE_MEMBER.typeName
            )
            val copyText = getString(
                R.string.invite_member_by_link_content_copy,
                binding?.tvContent?.text?.trim(),
                DBOrganizationManager.getCurrentOrg()?.orgName,
                TimeFormatUtil.formatExpireTime(this@InviteByLinkActivity, enterpriseInviteCode?.expireTime)
            )
            // Shares a list holding a single TXT message whose content is the same text the copy
            // button puts on the clipboard.
            ShareMsgUtils.shareMsgList(
                this@InviteByLinkActivity,
                arrayListOf<DBMessage>().apply {
                    this.add(
                        DBMessage().apply {
                            type = MessageTypeEnum.TXT.typeCode
                            content = copyText
                        }
                    )
                }
            )
        }
        binding?.layoutInviteSelectDate?.ivRefresh?.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            // Resetting requires confirmation. Only confirming reloads with reset = true; the
            // cancel callback does nothing.
            PopupDialog(this@InviteByLinkActivity, binding?.llRoot!!).show(
                msg = getString(R.string.invite_member_by_link_reset),
                confirmText = getString(R.string.photo_edit_reset),
                cancelText = getString(R.string.common_btn_cancel),
                isCache = false,
                callbackSync = {
                    loadQrCode(true)
                },
                callbackCancel = {
                }
            )
        }

        binding!!.layoutInviteSelectDate.llSelectDate.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            val currentTime = System.currentTimeMillis()
            // Opens the picker at the cached expiry, or 0 when nothing is cached, with the current
            // time as the second argument. The picked value is forwarded to renewInviteCode only
            // if an invite code is cached.
            DatePickerDialog(this@InviteByLinkActivity).show(
                enterpriseInviteCode?.expireTime ?: 0,
                currentTime
            ) {
                enterpriseInviteCode?.inviteCode?.let { inviteCode ->
                    renewInviteCode(inviteCode, it)
                }
            }
        }
    }

    private fun renewInviteCode(inviteCode: String, expireTime: Long) {
        // Stops before showing the loading indicator when the network check fails, so no request
        // is made.
        if (!isCheckNetworkToast()) return
        showLoading()
        ApiManager.INSTANCE.reNewInviteCode(
            inviteCode,
            expireTime,
            object : ApiCallback<BaseDataBean<EnterpriseReNewInviteCode>>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    e.showToastFailed()
                }

                override fun onSuccess(t: BaseDataBean<EnterpriseReNewInviteCode>) {
                    dismissLoadingDialog()
                    // The response body is not read. The requested expireTime is written into the
                    // cached invite info so that later copy and share text uses the new date, and
                    // the date row is redrawn from it.
                    enterpriseInviteCode?.expireTime = expireTime
                    bindExpireTime(expireTime)
                }
            },
            this
        )
    }

    private fun hideKeyboard() {
        // Runs from the delayed post in onResume, hiding the keyboard relative to the root view.
        SoftKeyBoardListener.hideSoftKeyboard(this@InviteByLinkActivity, binding?.llRoot!!)
    }

    object Launcher {
        /**
         * Starts the activity and then records an invite event tagged "code"; the title argument
         * is not passed along to the Intent.
         */
        fun launch(activity: Activity, title: String? = null) {
            activity.startActivity(Intent(activity, InviteByLinkActivity::class.java))
            AgentTracker.Events.trackInvite("code")
        }
    }
}
