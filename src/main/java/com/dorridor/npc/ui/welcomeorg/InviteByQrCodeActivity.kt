/*
 * Fetches an invite QR code for the current organization from the server and draws it twice: once
 * in the on-screen layout on a transparent background, and once in a separate save layout on
 * white. Save and share both capture a bitmap of the save layout. Save writes it to the album,
 * while share writes it to a message-picture file and hands it to a system chooser. The expiry
 * time and invite code from the response are kept in fields, which the date picker reads and the
 * renew call updates. A successful load enables the save and share buttons; a failed load disables
 * them and shows a no-data layout that retries when tapped.
 */
package com.dorridor.npc.ui.welcomeorg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import analytics.AgentTracker
import app.binding.InviteByQrcodeBinding
import com.luck.picture.lib.tools.DoubleUtils
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CreateQrCodeReq
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.isWelranexOrg
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.enterprise.EnterpriseReNewInviteCode
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.enums.QrCodeTypeEnum
import com.dorridor.npc.enums.msg.MsgColumnButtonEnum
import com.dorridor.npc.extension.getLocalPicturePath
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.QrCodeUtils
import com.dorridor.npc.util.TextAvatarUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.pop.PopupDialog
import app.dialog.DatePickerDialog
import loading.showLoadingDialog
import permission.PermissionDialog
import java.io.File
import java.io.IOException

/**
 * Content and buttons stay hidden until the first createQrCode callback arrives, whichever way it
 * ends.
 */
class InviteByQrCodeActivity : BaseActivityBinding<InviteByQrcodeBinding>() {

    /**
     * Holds the latest capture of the save layout. It is replaced on each save or share tap and
     * recycled in onDestroy.
     */
    private var qrCodeBitmap: Bitmap? = null
    /**
     * Expiry in milliseconds as sent by the server, or 0 when the response has no inviteInfo. It
     * is the date picker's start value and decides whether the date selector is shown.
     */
    private var expireTime = 0L
    /**
     * Stays null until a load succeeds, and a date picked while it is null is dropped.
     */
    private var inviteCode: String? = null

    /**
     * Lazy, so the dialog is only built the first time a permanent denial needs it.
     */
    private val mRequestPermissionDialog by lazy { PermissionDialog(this) }

    override fun afterCreate() {
        // Both views are revealed by either createQrCode callback, so the user never sees the
        // empty layout before data or the error state.
        binding?.rootContent?.visibility = View.GONE
        binding?.buttonLayout?.visibility = View.GONE
        loadInviteCode(false)
        initListener()
        binding!!.inviteDateSelector.ivRefresh?.visibility = View.GONE
        // Passes an empty argument so the label shows no date until showExpireTime fills the
        // save-layout text.
        binding!!.inviteDateSelector.tvContentDate?.text = getString(R.string.join_org_invitation_invite_code_date, "")
    }

    override fun initBinding() {
        binding = InviteByQrcodeBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRecycled check keeps a second recycle from running on a bitmap already released.
        if (qrCodeBitmap != null && !qrCodeBitmap!!.isRecycled) {
            qrCodeBitmap?.recycle()
            qrCodeBitmap = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted on the root view with a 500 ms delay, so the keyboard is hidden after the resume
        // has finished rather than during it.
        binding?.rootContent?.postDelayed(
            {
                hideKeyboard()
            }, 500L
        )
    }

    private fun hideKeyboard() {
        // The non-null assertion throws if the binding or rootContent is null at the moment the
        // delayed hide runs.
        SoftKeyBoardListener.hideSoftKeyboard(this, binding?.rootContent!!)
    }

    private fun initListener() {
        // Retries with isReset false, so the server is asked for the existing invite rather than a
        // new one.
        binding?.noDataLayout?.setOnClickListener {
            loadInviteCode(false)
        }

        binding?.toolBar?.setOnClickBack {
            finish()
        }

        binding?.saveText?.setOnClickListener {
            PermissionHelper.requestStoragePermission(mRxPermissions).doOnNext { hasPermission ->
                if (hasPermission) {
                    // Captures the hidden save layout (white background), not the visible
                    // transparent one.
                    qrCodeBitmap = captureViewBitmap(this)
                    // The timestamp suffix keeps repeated saves from reusing the same file name.
                    val filePath = ImageSaver.createFilePath(AppConfig.picturesDirPath, "invitation_to_team", needTimestampSuffix = true, suffix = ".jpg")
                    ImageSaver.saveBitmapToAlbum(
                        this,
                        qrCodeBitmap,
                        filePath
                    ) {
                        // The onboarding report is sent only when the album write reports success.
                        if (it){
                            ApiRequestUtil.sendAiOnBoardingReport(this, MsgColumnButtonEnum.INVITE_MEMBER.getTypeName())
                        }
                    }
                } else {
                    // After a denial, false here means the system will no longer show its own
                    // prompt. In that case the dialog sends the user to the app settings; when it
                    // is true, nothing is shown and the next tap asks again.
                    val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        PermissionHelper.storagePermission()
                    )
                    if (!shouldShow) {
                        mRequestPermissionDialog.showDialog(
                            title = getString(R.string.permission_allowed_title, getString(R.string.permission_name_storage)),
                            desc = getString(R.string.permission_album),
                            ensureCallback = {
                                goToSetting()
                            }
                        )
                    }
                }
            }.subscribe()
        }

        binding?.shareText?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Stops the share when the network check returns false, before any loading dialog is
            // shown.
            if (!isCheckNetworkToast(true)) {
                return@setOnClickListener
            }
            // Unlike the save button, the report is sent before the capture, whatever the outcome.
            ApiRequestUtil.sendAiOnBoardingReport(this, MsgColumnButtonEnum.INVITE_MEMBER.getTypeName())
            // Each exit below must dismiss this dialog: denied permission, missing bitmap, failed
            // file write and the normal end of the callback.
            showLoadingDialog()
            PermissionHelper.requestStoragePermission(mRxPermissions).doOnNext { hasPermission ->
                if (hasPermission) {
                    qrCodeBitmap = captureViewBitmap(this)
                    val filePath = ImageSaver.createFilePath(AppConfig.picturesDirPath, "invitation_to_team", needTimestampSuffix = true, suffix = ".jpg")
                    // Passes false for gallery inclusion and for the failure toast, where the save
                    // button uses the defaults.
                    ImageSaver.saveBitmapToAlbum(
                        this,
                        qrCodeBitmap,
                        filePath,
                        isIncludeSystemGallery = false,
                        showFailureToast = false
                    ) {
                        if (it){
                            //生成一个messageId
                            val messageId = WebSocketUtil.generateMessageId()
                            val message = DBMessage()
                            message.type = MessageTypeEnum.PICTURE.getTypeCode()
                            message.localId = messageId
                            // The path is derived from a freshly generated message id at ORIGINAL
                            // sharpness, so every share writes a new file.
                            val localPicturePath: String = getLocalPicturePath(messageId, PictureSharpnessEnum.ORIGINAL)
                            // These early returns leave the callback before the dismiss below, so
                            // each one dismisses the dialog itself.
                            val bitmap = qrCodeBitmap ?: run { dismissLoadingDialog(); return@saveBitmapToAlbum }
                            val captureImageFile: File = ImageSaver.saveBitmapToFile(bitmap, localPicturePath) ?: run { dismissLoadingDialog(); return@saveBitmapToAlbum }
                            shareImage(captureImageFile)
                        }
                        // Runs when the album write fails as well as after the share chooser has
                        // been started.
                        dismissLoadingDialog()
                    }
                } else {
                    dismissLoadingDialog()
                    val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        PermissionHelper.storagePermission()
                    )
                    if (!shouldShow) {
                        mRequestPermissionDialog.showDialog(
                            title = getString(R.string.permission_allowed_title, getString(R.string.permission_name_storage)),
                            desc = getString(R.string.permission_album),
                            ensureCallback = {
                                goToSetting()
                            }
                        )
                    }
                }
            }.subscribe()
        }

        // Confirming calls loadInviteCode(true), which asks the server to reset the invitation and
        // redraws both QR codes.
        binding!!.inviteDateSelector.ivRefresh?.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            PopupDialog(this, binding?.rootContent!!).showConfirmDialog(
                content = getString(R.string.invite_member_by_link_reset),
                confirm = getString(R.string.photo_edit_reset),
                cancel = getString(R.string.common_btn_cancel),
                isCancelable = false,
                confirmCallback = { loadInviteCode(true) },
                cancelCallback = { },
            )
        }

        binding!!.inviteDateSelector.llSelectDate.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            val currentTime = System.currentTimeMillis()
            // The picker opens on the current expiry with the current time as its minimum, so a
            // past date cannot be picked.
            DatePickerDialog(this).show(
                startTime = expireTime,
                minTime = currentTime,
                selected = { newExpireTime ->
                    inviteCode?.let { code ->
                        renewInviteCode(code, newExpireTime)
                    }
                },
            )
        }
    }

    /**
     * Sends the chosen expiry to the server. The expiry field and the displayed date change only
     * in onSuccess, so a failure leaves the old date on screen and shows an error toast.
     */
    private fun renewInviteCode(inviteCode: String, newExpireTime: Long) {
        if (!isCheckNetworkToast()) return
        showLoadingDialog()
        ApiManager.INSTANCE.reNewInviteCode(inviteCode, newExpireTime, object : ApiCallback<BaseDataBean<EnterpriseReNewInviteCode>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseDataBean<EnterpriseReNewInviteCode>) {
                dismissLoadingDialog()
                expireTime = newExpireTime
                showExpireTime(expireTime)
            }
        }, this)
    }

    /**
     * Splits the time into year, month and day strings at indexes 0 to 2, and builds the
     * visibility of the date selector from whether the time is positive; for example, 0 from a
     * response with no inviteInfo gives false. The save layout gets the whole date as one
     * formatted string.
     */
    private fun showExpireTime(expireTime: Long) {
        val timeList = TimeFormatUtil.splitExpireTime(expireTime)
        binding!!.inviteDateSelector.llSelectDate.visibility = (expireTime > 0L).setGone()
        binding!!.inviteDateSelector.tvYear.text = timeList[0]
        binding!!.inviteDateSelector.tvMonth.text = timeList[1]
        binding!!.inviteDateSelector.tvDay.text = timeList[2]
        binding?.contentDateSaveText?.text = getString(R.string.join_org_invitation_invite_code_date, TimeFormatUtil.formatDate(expireTime))
    }

    /**
     * Wraps the file in a FileProvider content URI and grants read permission on it, so the app
     * picked in the chooser can open the image without file-system access.
     */
    fun shareImage(imageFile: File) {
        val imageUri: Uri
        try {
            imageUri = FileProvider.getUriForFile(this, "com.example.app.fileprovider", imageFile)

            //创建Intent 分享图像
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, imageUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(Intent.createChooser(shareIntent, "Share image using"))
        } catch (e: IOException) {
            e.printStackTrace()
            showToast(R.string.share_image_failed)
        }
    }

    /**
     * If the current org passes isWelranexOrg and its icon equals one specific asset URL, another
     * fixed asset is loaded in its place. Otherwise the org's own icon URL is loaded. Both paths
     * use the same PX_18 corner radius.
     */
    fun loadOrgIcon(imageView: ImageView) {
        val dbOrg = DBOrganizationManager.getCurrentOrg()
        if(dbOrg.isWelranexOrg() && dbOrg?.orgIcon == "https://assets.example/image/partner/chat_icon.png"){
            ImageLoader.loadImage(
                context = this,
                url = "https://assets.example/image/partner/new_icon.jpg",
                view = imageView,
                cornerRadius = resources.getDimensionPixelSize(R.dimen.PX_18),
            )
            return
        }
        ImageLoader.loadImage(
            context = this,
            url = DBOrganizationManager.getCurrentOrg()?.orgIcon,
            view = imageView,
            cornerRadius = resources.getDimensionPixelSize(R.dimen.PX_18),
        )
    }

    /**
     * Fills the visible and the save layout with the same user name, org name, invite text and
     * avatar before the request, so the captured image matches the screen. isReset is passed
     * through as resetInvitation.
     */
    fun loadInviteCode(isReset: Boolean) {
        showLoadingDialog()
        binding?.teamMemberNameText?.text = AccountManager.instance.currentUserName
        binding?.titleText?.text = DBOrganizationManager.getCurrentOrg()?.orgName
        binding?.contentInviteText?.text = getString(R.string.invite_member_by_qrcode_invite_join)
        binding?.titleImage?.setUrls(UrlBean(AccountManager.instance.currentUserAvatar, AccountManager.instance.currentUserName, isUserAvatar = true))

        binding?.teamMemberNameSaveText?.text = AccountManager.instance.currentUserName
        binding?.titleSaveText?.text = DBOrganizationManager.getCurrentOrg()?.orgName
        binding?.contentInviteSaveText?.text = getString(R.string.invite_member_by_qrcode_invite_join)
        binding?.titleImageSave?.setUrls(UrlBean(AccountManager.instance.currentUserAvatar, AccountManager.instance.currentUserName, isUserAvatar = true))

        ApiManager.INSTANCE.createQrCode(
            CreateQrCodeReq(qrCodeType = QrCodeTypeEnum.QR_CODE_TYPE_INVITE.getTypeCode(), resetInvitation = isReset),
            object : ApiCallback<BaseDataBean<QrCodeResp>>() {
                override fun onSuccess(t: BaseDataBean<QrCodeResp>) {
                    // Re-enables the buttons and restores the brand text color that onFailed may
                    // have greyed out.
                    binding?.saveText?.isEnabled = true
                    binding?.saveText?.setTextColor(getColor(R.color.base_color))
                    binding?.shareText?.isEnabled = true
                    binding?.rootContent?.visibility = View.VISIBLE
                    binding?.buttonLayout?.visibility = View.VISIBLE
                    binding?.haveDataLayout?.visibility = View.VISIBLE
                    binding?.noDataLayout?.visibility = View.GONE
                    expireTime = t.data?.inviteInfo?.expireTime ?: 0L
                    inviteCode = t.data?.inviteInfo?.inviteCode
                    showExpireTime(expireTime)
                    // Clears earlier QR views so that a retry or reset does not stack a second
                    // code in the container.
                    binding?.qrCodeContainer?.removeAllViews()
                    val container = binding?.qrCodeContainer!!
                    // With no QR data no block callback will run, so the dialog is dismissed here;
                    // otherwise dismissal waits for the visible QR's block.
                    if (t.data?.qrCodeData == null) dismissLoadingDialog()
                    t.data?.qrCodeData?.let { data ->
                        val size = resources.getDimension(R.dimen.PX_600).toInt()
                        val foregroundColor = getColor(R.color.base_color)
                        // Transparent for the on-screen copy, while the save copy below uses white
                        // so the captured JPEG has a solid background.
                        val backgroundColor = getColor(R.color.transparent)

                        QrCodeUtils.showQrCode(
                            content = data, context = this@InviteByQrCodeActivity, group = container,
                            qrSize = size, qrColor = foregroundColor,
                            backgroundColor = backgroundColor,
                            block = {
                                // Show the org icon when one is set, otherwise draw the org name
                                val orgIconLength = DBOrganizationManager.getCurrentOrg()?.orgIcon?.length ?: 0
                                if (orgIconLength > 5) {
                                    // The length test works on the raw string: a null icon gives 0
                                    // and "abc" gives 3, and both fall through to the text avatar.
                                    loadOrgIcon(binding?.qrLogo!!)
                                } else {
                                    TextAvatarUtil.loadTextAvatar(
                                        DBOrganizationManager.getCurrentOrg()?.orgName,
                                        binding?.qrLogo!!,
                                        resources.getDimensionPixelOffset(R.dimen.PX_18).toFloat()
                                    )
                                }
                                dismissLoadingDialog()
                            }
                        )

                        // The save copy's block never dismisses the loading dialog; only the
                        // visible copy's block above does.
                        binding?.qrCodeSaveContainer?.removeAllViews()
                        val saveContainer = binding?.qrCodeSaveContainer!!
                        t.data?.qrCodeData?.let { saveData ->
                            val saveSize = resources.getDimension(R.dimen.PX_600).toInt()
                            val saveForegroundColor = getColor(R.color.base_color)
                            val saveBackgroundColor = getColor(R.color.white)

                            QrCodeUtils.showQrCode(
                                content = saveData, context = this@InviteByQrCodeActivity, group = saveContainer,
                                qrSize = saveSize, qrColor = saveForegroundColor,
                                backgroundColor = saveBackgroundColor,
                                block = {
                                    val orgIconLength = DBOrganizationManager.getCurrentOrg()?.orgIcon?.length ?: 0
                                    if (orgIconLength > 5) {
                                        loadOrgIcon(binding?.qrLogoSave!!)
                                    } else {
                                        TextAvatarUtil.loadTextAvatar(
                                            DBOrganizationManager.getCurrentOrg()?.orgName,
                                            binding?.qrLogoSave!!,
                                            resources.getDimensionPixelOffset(R.dimen.PX_18).toFloat()
                                        )
                                    }
                                }
                            )
                        }
                    }
                }

                override fun onFailed(e: Throwable) {
                    // Shows the no-data layout, whose tap retries, and disables both buttons,
                    // greying the save text, so nothing can be captured without a code.
                    binding?.rootContent?.visibility = View.VISIBLE
                    binding?.buttonLayout?.visibility = View.VISIBLE
                    binding?.haveDataLayout?.visibility = View.GONE
                    binding?.noDataLayout?.visibility = View.VISIBLE
                    binding?.saveText?.isEnabled = false
                    binding?.saveText?.setTextColor(getColor(R.color.common_btn_brand_disabled))
                    binding?.shareText?.isEnabled = false
                    dismissLoadingDialog()
                    showToastFailed(e)
                }
            }, this
        )
    }

    /**
     * Measures the save layout at exactly its current width with unbounded height, lays it out at
     * the origin and draws it into an ARGB_8888 bitmap. For example, a width of 1080 and content
     * that wants 1600 pixels of height gives a 1080×1600 bitmap of about 6.9 MB. The layout must
     * already have a width, or the assertions and bitmap creation fail.
     */
    fun captureViewBitmap(activity: Activity): Bitmap {
        val width = binding?.rootSaveLayout?.width!!
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding?.rootSaveLayout?.measure(widthMeasureSpec, heightMeasureSpec)

        binding?.rootSaveLayout?.layout(
            0, 0, binding?.rootSaveLayout?.measuredWidth!!, binding?.rootSaveLayout?.measuredHeight!!
        )
        val bitmap = Bitmap.createBitmap(binding?.rootSaveLayout?.width!!, binding?.rootSaveLayout?.height!!, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        binding?.rootSaveLayout?.draw(canvas)
        return bitmap
    }

    object Launcher {
        /**
         * Starts the activity and then records the invite event with method "code".
         */
        fun start(activity: Activity, title: String? = null) {
            val intent = Intent(activity, InviteByQrCodeActivity::class.java)
            activity.startActivity(intent)
            AgentTracker.Events.trackInviteDefaults(
                method = "code",
            )
        }
    }
}
