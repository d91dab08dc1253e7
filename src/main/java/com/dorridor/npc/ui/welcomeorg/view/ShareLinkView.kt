/*
 * Shows an organization invite as either a copyable text link or a QR code, and lets the user
 * copy, share, download, reset and re-date it. loadQrCode asks the server for an invite QR code.
 * Its callback stores the invite info, fills in the expiry date views and sets the link, and the
 * link then drives the text view and both QR renderings. Two sets of views are filled side by
 * side: the on-screen ones and the "Save" copies, which share and download pass on as llRootSave.
 * Every path casts context to BaseActivity, so the view only works inside one; most loads are
 * preceded by showing a loading dialog that the API callbacks dismiss.
 */
package com.dorridor.npc.ui.welcomeorg.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.ViewInviteByLinkLayoutNewBinding
import app.dialog.DatePickerDialog
import com.tamsiree.rxkit.RxClipboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CreateQrCodeReq
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.enterprise.EnterpriseInviteCode
import com.dorridor.npc.entity.enterprise.EnterpriseReNewInviteCode
import com.dorridor.npc.enums.QrCodeTypeEnum
import com.dorridor.npc.enums.msg.MsgColumnButtonEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.substringNameMaxLen
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.welcomeorg.join.SharePanelHelper
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.ClipboardHelper
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.QrCodeUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.pop.PopupDialog
import loading.showLoadingDialogDefaults
import terms.InviteJoinManager

/**
 * 基于入会链接进行分享，二维码
 */
class ShareLinkView : FrameLayout, IBinding<ViewInviteByLinkLayoutNewBinding?> {
    /**
     * Filled by initBinding; most later code dereferences it with !!, so nothing may touch the
     * views before a constructor has run initBinding.
     */
    override var binding: ViewInviteByLinkLayoutNewBinding? = null

    /**
     * Invite info from the last successful createQrCode response; its expireTime is changed in
     * place by renewInviteCode and read by the copy and share texts.
     */
    private var inviteCode: EnterpriseInviteCode? = null
    /**
     * Trimmed qrCodeData from the server; null until the first successful load, and then the copy
     * actions pass null on.
     */
    private var inviteLink: String? = null

    //二维码mode 还是普通分享模式（文字分享）
    private var isQRCodeMode = false

    /**
     * All three constructors run the same two steps, binding first, because initViews reads
     * binding with !!.
     */
    constructor(context: Context) : super(context) {
        initBinding()
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initBinding()
        initViews()
    }

    /**
     * Inflates with attachToRoot true, so the layout becomes this FrameLayout's child.
     */
    override fun initBinding() {
        binding = ViewInviteByLinkLayoutNewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initViews() {
        // The root and button row stay hidden until loadQrCode's callback reveals them, whether it
        // succeeds or fails.
        binding?.llRoot?.visibility = GONE
        binding?.layoutInviteSelectDate?.llBtn?.visibility = GONE
        bindClickListeners()
        binding!!.layoutInviteSelectDate.tvContentDate.text = context.getString(R.string.join_org_invitation_invite_code_date, "")
        binding!!.layoutInviteSelectDate.tvScanQrCodeHint.setText(R.string.invite_qrcode_join_team)
        // Makes the QR frame a square of half the screen width, e.g. a 1080 px wide screen gives a
        // 540 x 540 frame.
        val screenWidth: Int = DisplayUtils.getScreenWidth(context)
        val layoutParams = binding?.flQrCode?.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = screenWidth / 2
        layoutParams.height = screenWidth / 2
        binding?.flQrCode?.layoutParams = layoutParams
    }

    /**
     * Single entry point for a new link; it keeps the text view, and in QR mode the drawn codes,
     * in step with inviteLink.
     */
    private fun setMInviteLink(value: String?) {
        inviteLink = value
        binding!!.tvContent.text = value
        //二维码模式刷新二维码界面
        if (isQRCodeMode) {
            renderQrCode()
        }
    }

    /**
     * Toggles between text and QR presentation; setGone takes the inverted flag for the text
     * content and copy button, and the plain flag for the QR views, download button and scan hint.
     */
    private fun setQRCodeMode(qrCodeMode: Boolean) {
        this.isQRCodeMode = qrCodeMode
        binding?.tvSwitch?.setText(if (qrCodeMode) R.string.link_title_link else R.string.invite_member_by_qrcode_title)
        binding!!.tvContent.visibility = setGone(!qrCodeMode)
        binding!!.rlQrCode.visibility = setGone(qrCodeMode)
        binding!!.viewQrCodeTop.visibility = setGone(qrCodeMode)
        binding!!.viewQrCodeBottom.visibility = setGone(qrCodeMode)
        binding!!.layoutInviteSelectDate.ivDownload.visibility = setGone(qrCodeMode)
        binding!!.layoutInviteSelectDate.ivCopy.visibility = setGone(!qrCodeMode)
        binding!!.layoutInviteSelectDate.tvScanQrCodeHint.visibility = setGone(qrCodeMode)
        val layoutParams = binding!!.llContent.layoutParams as ViewGroup.LayoutParams
        // In QR mode the content fills its parent; in text mode it only wraps the link text.
        layoutParams.height = if (qrCodeMode) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT


        binding!!.llContent.layoutParams = layoutParams
        // Redraws on entry to QR mode so the code reflects the current inviteLink.
        if (qrCodeMode) {
            renderQrCode()
        }
    }

    /**
     * Clears both frames first so repeated calls do not stack QR views; if inviteLink is null, the
     * elvis return exits after clearing and leaves both frames empty.
     */
    private fun renderQrCode() {
        binding?.flQrCode?.removeAllViews()
        binding?.flQrCodeSave?.removeAllViews()
        QrCodeUtils.showQrCode(
            context, binding?.flQrCode!!, inviteLink ?: return,
            resources.getDimension(R.dimen.PX_600).toInt(),
            ContextCompat.getColor(context, R.color.base_color),
            ContextCompat.getColor(context, R.color.transparent),
            false
        )
        // Draws the same code again, at the same size and colors, into the save frame, so shared
        // or saved images match the screen.
        QrCodeUtils.showQrCode(
            context, binding?.flQrCodeSave!!, inviteLink ?: return,
            resources.getDimension(R.dimen.PX_600).toInt(),
            ContextCompat.getColor(context, R.color.base_color),
            ContextCompat.getColor(context, R.color.transparent),
            false
        )
    }


    /**
     *
     * @param resetFlag 是否重置二维码
     */
    private fun loadQrCode(resetFlag: Boolean) {
        // The header shows the current user's name in bold, then the "invite join" text, plus the
        // organization's name and icon, written to both view sets before the request so they show
        // even if it fails.
        val organization = OrganizationManager.instance().currentOrg()
        //获取icon名称
        val orgIcon = organization?.orgIcon
        val orgName = organization?.orgName

        val userName =
            SpanBuilder.builder("")
                .append(
                    LoginUserHelper.instance().getFullName().substringNameMaxLen()
                )
                .bold()
                .append(" " + context.getString(R.string.invite_member_by_qrcode_invite_join))
                .build()

        binding?.tvTitle?.text = userName
        binding?.tvOrgName?.text = orgName
        binding?.ivTitleImg?.setUrls(UrlBean(orgIcon, orgName, 0, 0, 0, true))

        binding?.tvTitleSave?.text = userName
        binding?.tvOrgNameSave?.text = orgName
        binding?.ivTitleImgSave?.setUrls(UrlBean(orgIcon, orgName, 0, 0, 0, true))

        // Only the QR code type and resetFlag are sent; resetFlag true asks the server for a fresh
        // code, and false fetches the existing one.
        ApiManager.INSTANCE.createQrCode(
            CreateQrCodeReq(
                null,
                null,
                null,
                null,
                QrCodeTypeEnum.QR_CODE_TYPE_INVITE.getTypeCode(),
                resetFlag,
                null
            ),
            object : ApiCallback<BaseDataBean<QrCodeResp>>() {
                // On failure, shows the no-data state, which is clickable to retry, and disables
                // forwarding so nothing is shared without a link.
                override fun onFailed(error: Throwable) {
                    binding?.llRoot?.visibility = VISIBLE
                    binding?.layoutInviteSelectDate?.llBtn?.visibility = VISIBLE
                    binding?.llHasData?.visibility = GONE
                    binding?.llNoData?.visibility = VISIBLE
                    binding?.layoutInviteSelectDate?.ivForward?.isEnabled = false

                    (context as BaseActivity).dismissLoadingDialog()
                    showToastFailed(error)
                }

                // On success, the expiry views are refreshed before setMInviteLink. A missing
                // expireTime becomes 0, which hides the date selector.
                override fun onSuccess(response: BaseDataBean<QrCodeResp>) {
                    binding?.llHasData?.visibility = VISIBLE
                    binding?.llNoData?.visibility = GONE
                    binding?.layoutInviteSelectDate?.ivForward?.isEnabled = true

                    (context as BaseActivity).dismissLoadingDialog()
                    inviteCode = response.data?.inviteInfo
                    refreshExpireTime(inviteCode?.expireTime ?: 0)

                    val newLink = response.data?.qrCodeData?.trim()
                    setMInviteLink(newLink)
                    binding?.llRoot?.visibility = VISIBLE
                    binding?.layoutInviteSelectDate?.llBtn?.visibility = VISIBLE
                }
            },
            context as BaseActivity
        )
    }

    private fun bindClickListeners() {
        // Retry from the no-data state reuses the existing code rather than resetting it.
        binding?.llNoData?.setOnClickListener { v: View? ->
            (context as BaseActivity).showLoadingDialogDefaults()
            loadQrCode(false)
        }
        // Long press copies the bare link and records the invite code parsed from it by
        // SchemaRouter; returning true consumes the event so no normal click follows.
        binding?.tvContent?.setOnLongClickListener { v: View? ->
            // 通过路由解析出邀请码
            val inviteCode: String = SchemaRouter.extractInviteCode(inviteLink)
            InviteJoinManager.saveUsedInviteCode(inviteCode)

            RxClipboardTool.copyText(context as BaseActivity, inviteLink)
            ApiRequestUtil.sendAiOnBoardingReport(context as BaseActivity, MsgColumnButtonEnum.INVITE_MEMBER.typeName)
            showToast(context.getString(R.string.invite_member_by_link_content_copy_alert))
            true
        }
        binding!!.tvSwitch.setOnClickListener { v -> setQRCodeMode(!isQRCodeMode) }
        // Copies a full message built from the link, the organization name from the database and
        // the formatted expiry; the used invite code is parsed with ClipboardHelper, not
        // SchemaRouter as on long press.
        binding?.layoutInviteSelectDate?.ivCopy?.setOnClickListener { v: View? ->

            ApiRequestUtil.sendAiOnBoardingReport(
                context as BaseActivity,
                MsgColumnButtonEnum.INVITE_MEMBER.typeName
            )
            val currentOrg = DBOrganizationManager.getCurrentOrg()

            RxClipboardTool.copyText(
                context as BaseActivity, context.getString(
                    R.string.invite_member_by_link_content_copy,
                    inviteLink,
                    currentOrg?.orgName,
                    TimeFormatUtil.formatExpiryText(inviteCode?.expireTime)
                )
            )
            showToastSuccess(
                context.getString(R.string.toast_copied)
            )
            // 解析出邀请码
            val inviteCode: String = ClipboardHelper.parseInviteCode(inviteLink)
            InviteJoinManager.saveUsedInviteCode(inviteCode)

        }
        //分享
        binding?.layoutInviteSelectDate?.ivForward?.setOnClickListener { v->
            if (ClickGuard.isBlocked()) return@setOnClickListener
            // In QR mode the rendered save layout is shared as an image; otherwise the same text
            // message the copy button builds is shared.
            if (isQRCodeMode) {
                SharePanelHelper.showQrShareDialog(context as BaseActivity, binding!!.llRootSave, "invitation_to_team")

            } else {
                val currentOrg = DBOrganizationManager.getCurrentOrg()
                SharePanelHelper.showLinkShareDialog(
                    context as BaseActivity,
                    context.getString(
                        R.string.invite_member_by_link_content_copy,
                        inviteLink,
                        currentOrg?.orgName,
                        TimeFormatUtil.formatExpiryText(inviteCode?.expireTime)
                    )
                )

            }
        }

        //重置
        binding?.layoutInviteSelectDate?.ivRefresh?.setOnClickListener(View.OnClickListener {
            if (ClickGuard.isBlocked()) return@OnClickListener
            // Reset goes through a confirm dialog; only the confirm lambda reloads with resetFlag
            // true, and cancel does nothing.
            val qqDialog = PopupDialog(
                (context as BaseActivity),
                binding?.llRoot!!
            )

            qqDialog.showConfirmDialog(
                null,
                0,
                null,
                context.getString(R.string.invite_member_by_link_reset),
                context.getString(R.string.photo_edit_reset),
                context.getString(R.string.common_btn_cancel),
                false,
                false, true,
                false,
                false,
                false,
                null,
                null,
                null,
                {
                    (context as BaseActivity).showLoadingDialogDefaults()
                    loadQrCode(true)
                },
                {
                },
                null
            )
        })

        //下载
        binding!!.layoutInviteSelectDate.ivDownload.setOnClickListener { v ->
            if (ClickGuard.isBlocked()) return@setOnClickListener

            // Saving needs storage permission, obtained by runWithStoragePermission; the
            // onboarding report is sent only when the save succeeds.
            SharePanelHelper.runWithStoragePermission(
                context as BaseActivity, binding!!.llRootSave,
                "invitation_to_team"
            ) { isSaveSuccess ->
                showToast(if (isSaveSuccess) R.string.toast_save_success else R.string.toast_save_failed)
                if (isSaveSuccess) {
                    ApiRequestUtil.sendAiOnBoardingReport(context, MsgColumnButtonEnum.INVITE_MEMBER.typeName)
                }
            }
        }
        // Opens the date picker with the current expiry, or 0 if none, and the current time; the
        // picked time renews only when both the invite info and its code are non-null.
        binding!!.layoutInviteSelectDate.llSelectDate.setOnClickListener { v2: View? ->
            if (ClickGuard.isBlocked()) return@setOnClickListener

            val currentTimeMillis = System.currentTimeMillis()
            DatePickerDialog(context as BaseActivity)
                .show(inviteCode?.expireTime ?: 0, currentTimeMillis
                ) { time ->
                    inviteCode?.let {
                        it.inviteCode?.let {
                            renewInviteCode(
                                it, time
                            )
                        }
                    }
                }
        }
    }

    /**
     * The date views are filled even when time is 0, but the selector row is shown only for a
     * positive time. Parts are indexed as year, month and day, so the saved image's text reads
     * "month / day / year", e.g. parts Y, M, D give "M / D / Y".
     */
    private fun refreshExpireTime(time: Long) {
        val dateStringParts = TimeFormatUtil.formatDateStringParts(time)
        binding!!.layoutInviteSelectDate.llSelectDate.visibility = setGone(time > 0)
        binding!!.layoutInviteSelectDate.tvYear.text = dateStringParts[0]
        binding!!.layoutInviteSelectDate.tvMonth.text = dateStringParts[1]
        binding!!.layoutInviteSelectDate.tvDay.text = dateStringParts[2]

        binding!!.tvContentDateSave.setText(context.getString(R.string.join_org_invitation_invite_code_date,dateStringParts[1]+" / "+dateStringParts[2] +" / "+dateStringParts[0]))
    }

    /**
     * 更新邀请码有效期
     * @param inviteCode 邀请码
     * @param expireTime 新的过期时间
     */
    private fun renewInviteCode(inviteCode: String, expireTime: Long) {
        // The network check runs before the loading dialog is shown, so an offline attempt leaves
        // no dialog to dismiss.
        if (!isCheckNetworkToast()) {
            return
        }
        (context as BaseActivity).showLoadingDialogDefaults()
        ApiManager.INSTANCE.reNewInviteCode(inviteCode,
            expireTime,
            object : ApiCallback<BaseDataBean<EnterpriseReNewInviteCode>>() {
                override fun onFailed(e: Throwable) {
                    (context as BaseActivity).dismissLoadingDialog()
                    showToastFailed(e)
                }

                // On success only the local expiry is updated and redrawn; the link and QR code
                // stay as they were, since this request does not return a new one.
                override fun onSuccess(value: BaseDataBean<EnterpriseReNewInviteCode>) {
                    (context as BaseActivity).dismissLoadingDialog()
                    val info = this@ShareLinkView.inviteCode
                    if (info != null) {
                        info.expireTime = expireTime
                    }
                    refreshExpireTime(expireTime)
                }
            }, context as BaseActivity)
    }

    /**
     * Public reload that shows the loading dialog and fetches the existing code without resetting
     * it.
     */
    fun refreshQrCode(){
        (context as BaseActivity).showLoadingDialogDefaults()
        loadQrCode(false)
    }

    /**
     * 延迟加载二维码并隐藏键盘
     */
    fun hideKeyboardDelayed() {
        // Waits 500 ms on llRoot's handler before loading and hiding the keyboard.
        binding?.llRoot?.postDelayed({
            hideKeyboard()
        }, 500)
    }

    /**
     * Stops if the hosting activity is destroyed, since the load and keyboard calls need it. This
     * path calls loadQrCode without showing the loading dialog first, though the callbacks still
     * dismiss it.
     */
    private fun hideKeyboard() {
        if (context is BaseActivity) {
            if ((context as BaseActivity).isDestroy()) return
        }
        loadQrCode(false)
        SoftKeyBoardListener.hideSoftKeyboard(context as BaseActivity, binding?.llRoot!!)

    }


}
