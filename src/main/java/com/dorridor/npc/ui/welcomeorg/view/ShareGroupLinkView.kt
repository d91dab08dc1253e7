/*
 * Shows a group invite inside a chat as either a copyable text link or a QR code, with controls to
 * copy, forward, save, reset the invite or pick its expiry date. The host calls setGroupInfo,
 * which stores the group and calls loadQrCode. That method fills the title, group and org labels
 * on both the on-screen card and the llRootSave card, then requests the invite from the API. On
 * success, updateExpireTime and applyInviteLink store the response and the link, and in QR mode
 * both QR images are redrawn. The click handlers read the shared inviteLink, qrCodeResp, groupId
 * and qrCodeMode fields, and they cast context to BaseActivity, so the host context must be one.
 */
package com.dorridor.npc.ui.welcomeorg.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.tamsiree.rxkit.RxClipboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CreateQrCodeReq
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.enums.QrCodeTypeEnum
import com.dorridor.npc.enums.msg.MsgColumnButtonEnum
import com.dorridor.npc.extension.getShowGroupName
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
import app.dialog.DatePickerDialog
import loading.showLoadingDialogDefaults
import terms.InviteJoinManager
import app.binding.ShareGroupLinkBinding

/**
 * 群聊里分享群聊链接
 */
class ShareGroupLinkView : FrameLayout, IBinding<ShareGroupLinkBinding> {

    /**
     * Inflated once per instance by initBinding, which every constructor calls before initViews,
     * so the later binding!! dereferences rely on that order.
     */
    override var binding: ShareGroupLinkBinding? = null
    /**
     * Last successful API response; its expireTime feeds the copied and forwarded text and the
     * date picker's starting value.
     */
    private var qrCodeResp: QrCodeResp? = null
    /**
     * True while the QR code is shown instead of the text link; it decides what forward shares and
     * whether a new link redraws the QR images.
     */
    private var qrCodeMode = false
    /**
     * When true, loadQrCode skips the request and shows the empty state with the "invitation
     * opened" notice.
     */
    private var invitation = false
    /**
     * Empty until setGroupInfo stores a non-empty id, which the request and the group lookups then
     * use.
     */
    private var groupId: String = ""
    /**
     * Trimmed qrCodeData from the latest success, or empty when the response had none.
     */
    private var inviteLink: String = ""

    constructor(context: Context) : super(context) {
        initBinding()
        initViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) :
            super(context, attrs) {
        initBinding()
        initViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) :
            super(context, attrs, defStyleAttr) {
        initBinding()
        initViews()
    }

    /**
     * Attaches the inflated layout to this FrameLayout, so the view needs no extra addView.
     */
    override fun initBinding() {
        binding = ShareGroupLinkBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun hideBinding() {
        super<IBinding>.hideBinding()
    }

    /**
     * Switches every mode-dependent control together: the text link and copy button show in link
     * mode, while the QR frame, download button and scan hint show in QR mode. The switch label
     * names the other mode.
     */
    private fun applyQrCodeMode(qrCode: Boolean) {
        qrCodeMode = qrCode
        binding?.tvSwitch?.setText(if (qrCode) R.string.link_title_link else R.string.invite_member_by_qrcode_title)
        binding!!.tvContent.visibility = (!qrCode).setGone()
        binding!!.rlQrCode.visibility = qrCode.setGone()
        binding!!.layoutInviteSelectDate.ivDownload.visibility = qrCode.setGone()
        binding!!.layoutInviteSelectDate.ivCopy.visibility = (!qrCode).setGone()
        binding!!.layoutInviteSelectDate.tvScanQrCodeHint.visibility = qrCode.setGone()
        if (qrCode) {
            refreshQrImages()
        }
    }

    /**
     * TimeFormatUtil.splitDateParts gives parts used as year, month and day, so parts Y, M, D
     * display as "M / D / Y". A time of 0 or less hides the date-selection row, but the texts are
     * still set.
     */
    private fun updateExpireTime(time: Long) {
        val date = TimeFormatUtil.splitDateParts(time)
        binding!!.layoutInviteSelectDate.llSelectDate.visibility = (time > 0).setGone()
        binding!!.layoutInviteSelectDate.tvYear.text = date[0]
        binding!!.layoutInviteSelectDate.tvMonth.text = date[1]
        binding!!.layoutInviteSelectDate.tvDay.text = date[2]
        binding!!.tvContentDateSave.text = context.getString(
            R.string.join_org_invitation_invite_code_date,
            "${date[1]} / ${date[2]} / ${date[0]}"
        )
    }

    /**
     * Keeps the on-screen text and the field in step, and regenerates both QR images when QR mode
     * is active so they never show a stale link.
     */
    private fun applyInviteLink(inviteLink: String) {
        this.inviteLink = inviteLink
        binding!!.tvContent.text = inviteLink
        if (qrCodeMode) {
            refreshQrImages()
        }
    }

    /**
     * The view starts in QR mode with its root and button bar hidden; loadQrCode makes them
     * visible once a request finishes or the invitation path is taken.
     */
    private fun initViews() {
        applyQrCodeMode(qrCode = true)
        binding?.llRoot?.visibility = View.GONE
        binding?.layoutInviteSelectDate?.llBtn?.visibility = View.GONE
        bindClickListeners()

        binding!!.layoutInviteSelectDate.tvContentDate?.text =
            context.getString(R.string.join_org_invitation_invite_code_date, "")
        binding!!.layoutInviteSelectDate.tvScanQrCodeHint.setText(R.string.invite_qrcode_join_group)
    }

    private fun bindClickListeners() {
        binding?.llNoData?.setOnClickListener {
            (context as BaseActivity).showLoadingDialogDefaults()
            loadQrCode(false)
        }
        binding?.tvContent?.setOnLongClickListener {
            // Long-pressing the link stores it in schema-link form as a used invite code, then
            // copies the raw link and sends the onboarding report.
            val schemaLink = SchemaRouter.toSchemaLink(inviteLink)
            InviteJoinManager.saveUsedInviteCode(schemaLink)
            RxClipboardTool.copyText(context as BaseActivity, inviteLink)
            //发送报告
            ApiRequestUtil.sendAiOnBoardingReport(
                context as BaseActivity,
                MsgColumnButtonEnum.INVITE_MEMBER.typeName
            )
            showToast(context.getString(R.string.invite_member_by_link_content_copy_alert))
            true
        }
        binding!!.tvSwitch.setOnClickListener {
            applyQrCodeMode(!qrCodeMode)
        }
        binding?.layoutInviteSelectDate?.ivCopy?.setOnClickListener {
            //发送报告
            ApiRequestUtil.sendAiOnBoardingReport(
                context as BaseActivity,
                MsgColumnButtonEnum.INVITE_MEMBER.typeName
            )
            // Builds the share message from the link, group display name, org name and formatted
            // expiry. The copy and forward handlers build it the same way.
            val progressBtn = context.getString(
                R.string.chat_group_invite_link,
                inviteLink,
                DBManager.getDBGroupById(groupId)?.getShowGroupName(),
                DBOrganizationManager.getCurrentOrg()?.orgName,
                TimeFormatUtil.formatExpireDateTime(qrCodeResp?.expireTime)
            )
            RxClipboardTool.copyText(context as BaseActivity, progressBtn)
            showToastSuccess(context.getString(R.string.toast_copied))
            // save the invite code parsed from the copied link
            val entryCode = ClipboardHelper.parseInviteCode(inviteLink)
            InviteJoinManager.saveUsedInviteCode(entryCode)
        }
        binding?.layoutInviteSelectDate?.ivForward?.setOnClickListener {
            // ClickGuard drops rapid repeat taps. QR mode shares the rendered llRootSave card as
            // an image, and link mode shares the text message.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (qrCodeMode) {
                SharePanelHelper.showQrShareDialog(
                    context as BaseActivity,
                    binding!!.llRootSave
                )
            } else {
                val progressBtn = context.getString(
                    R.string.chat_group_invite_link,
                    inviteLink,
                    DBManager.getDBGroupById(groupId)?.getShowGroupName(),
                    DBOrganizationManager.getCurrentOrg()?.orgName,
                    TimeFormatUtil.formatExpireDateTime(qrCodeResp?.expireTime)
                )
                SharePanelHelper.showLinkShareDialog(context as BaseActivity, progressBtn)
            }
        }
        binding?.layoutInviteSelectDate?.ivRefresh?.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // After confirmation, requests with cover = true, which becomes refreshFlag in
            // CreateQrCodeReq.
            PopupDialog(context as BaseActivity, binding?.llRoot!!).showPopup(
                content = context.getString(R.string.invite_member_by_link_reset),
                okText = context.getString(R.string.photo_edit_reset),
                cancelText = context.getString(R.string.common_btn_cancel),
                disMiss = true,
                okAction = {
                    (context as BaseActivity).showLoadingDialogDefaults()
                    loadQrCode(true)
                },
                cancelAction = {
                })
        }
        binding!!.layoutInviteSelectDate.ivDownload.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // Saves the llRootSave card once storage permission is handled; the callback's boolean
            // picks the success or failure toast.
            SharePanelHelper.runWithStoragePermission(
                context as BaseActivity,
                binding!!.llRootSave
            ) {
                showToast(if (it) R.string.toast_save_success else R.string.toast_save_failed)
            }
        }
        binding!!.layoutInviteSelectDate.llSelectDate.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            val now = System.currentTimeMillis()
            // Opens at the current expiry, or 0 with no response yet, alongside the current time.
            // The picked value is sent as expireTime with cover left false.
            DatePickerDialog(context as BaseActivity).show(qrCodeResp?.expireTime ?: 0L, now) {
                loadQrCode(expireTime = it)
            }
        }
    }

    /**
     * Both frames are cleared first so repeated calls replace the QR views instead of stacking
     * them. One copy is drawn on screen and one inside llRootSave for saving and sharing, both at
     * the PX_600 size.
     */
    fun refreshQrImages() {
        binding?.flQrCode?.removeAllViews()
        binding?.flQrCodeSave?.removeAllViews()
        //QR code
        QrCodeUtils.showQrCode(
            context,
            binding?.flQrCode!!,
            inviteLink, resources.getDimension(R.dimen.PX_600).toInt(),
            ContextCompat.getColor(context, R.color.base_color),
            ContextCompat.getColor(context, R.color.transparent),
            false
        )
        //QR code for saving
        QrCodeUtils.showQrCode(
            context,
            binding?.flQrCodeSave!!,
            inviteLink, resources.getDimension(R.dimen.PX_600).toInt(),
            ContextCompat.getColor(context, R.color.base_color),
            ContextCompat.getColor(context, R.color.transparent),
            false
        )
    }

    /**
     * A null or empty id returns before the loading dialog opens, so nothing changes.
     */
    fun setGroupInfo(groupId: String?, invitation: Boolean) {
        if (groupId.isNullOrEmpty()) return
        this.invitation = invitation
        this.groupId = groupId
        (context as BaseActivity).showLoadingDialogDefaults()
        loadQrCode(false)
    }

    /**
     * cover = true asks the server to refresh the code, and expireTime is null unless a date was
     * picked.
     */
    fun loadQrCode(
        cover: Boolean = false,
        expireTime: Long? = null
    ) {
        val org = OrganizationManager.instance.currentOrganization
        val group = DBManager.getDBGroupById(groupId)

        // The user's name, shortened by substringNameMaxLen and bolded, followed by the invite
        // phrase.
        val titleText = SpanBuilder.instance.append("")
            .append(LoginUserHelper.getInstance().fullName.substringNameMaxLen())
            .setBold()
            .append(" " + context.getString(R.string.invite_member_by_qrcode_invite_join))
            .build()
        // 设置文本
        binding?.tvTitle?.text = titleText
        binding?.tvGroupName?.text = group?.getShowGroupName()
        binding?.tvOrgName?.text = org?.orgName
        binding?.ivTitleImg?.setUrls(group?.groupImgList)
        // In invitation mode, only the visible card is filled before this return; the save card's
        // labels stay unset.
        if (invitation) {
            (context as BaseActivity).dismissLoadingDialog()
            binding?.llRoot?.visibility = View.VISIBLE
            showEmptyState()
            return
        }
        // Mirrors the labels onto the hidden save card so the shared or saved image matches the
        // screen.
        binding?.tvTitleSave?.text = titleText
        binding?.tvGroupNameSave?.text = group?.getShowGroupName()
        binding?.tvOrgNameSave?.text = org?.orgName
        binding?.ivTitleImgSave?.setUrls(group?.groupImgList)

        val request = CreateQrCodeReq(
            qrCodeType = QrCodeTypeEnum.QR_CODE_TYPE_GROUP.typeCode,
            groupId = groupId,
            refreshFlag = cover,
            expireTime = expireTime
        )
        ApiManager.INSTANCE.createQrCode(request, object : ApiCallback<BaseDataBean<QrCodeResp>>() {
            // On failure, shows the root and buttons but swaps the data area for llNoData, whose
            // click retries with cover = false. Forward is disabled so no stale link is shared.
            override fun onFailed(error: Throwable) {
                val context = context as BaseActivity
                context.dismissLoadingDialog()
                showToastFailed(error)
                binding?.llRoot?.visibility = View.VISIBLE
                binding?.layoutInviteSelectDate?.llBtn?.visibility = View.VISIBLE
                binding?.llHasData?.visibility = View.GONE
                binding?.llNoData?.visibility = View.VISIBLE
                binding?.layoutInviteSelectDate?.ivForward?.isEnabled = false
            }

            // Marks data present and enables forward again, clearing any earlier failure state.
            override fun onSuccess(data: BaseDataBean<QrCodeResp>) {
                binding?.llHasData?.visibility = View.VISIBLE
                binding?.llNoData?.visibility = View.GONE
                binding?.layoutInviteSelectDate?.ivForward?.isEnabled = true
                (context as BaseActivity).dismissLoadingDialog()
                qrCodeResp = data.data
                // A missing expireTime becomes 0, which hides the date row.
                updateExpireTime(qrCodeResp?.expireTime ?: 0L)
                // A missing qrCodeData becomes an empty link.
                applyInviteLink(inviteLink = data.data?.qrCodeData?.trim() ?: "")
                binding?.llRoot?.visibility = View.VISIBLE
                binding?.layoutInviteSelectDate?.llBtn?.visibility = View.VISIBLE
            }
        }, context as BaseActivity)
    }

    /**
     * Hides the data area, the save card and the mode switch, leaving only the "invitation opened"
     * notice; it is called on the invitation path of loadQrCode.
     */
    fun showEmptyState() {
        binding!!.llHasData.visibility = View.GONE
        binding!!.llRootSave.visibility = View.GONE
        binding!!.tvSwitch.visibility = View.GONE
        binding!!.tvInvitationOpened.visibility = View.VISIBLE
    }

}
