/*
 * Collects a name and an optional avatar in a bottom sheet, then joins the organization named in a
 * TeamInviteInfo. showInvite copies the invite into the fields, swapping first and last name for
 * Chinese, and shows the sheet. Text watchers and focus callbacks keep the continue button enabled
 * while at least one trimmed name is non-empty. Gallery, camera and EventBus crop results all go
 * to uploadAvatar, which replaces headImgUrl and headImgThumbUrl. Continue sends a parameter map
 * to InviteInfoRepository.joinTeam and acts on the returned code.
 */
package com.dorridor.npc.weight.dialog

import android.Manifest
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView

import com.dorridor.npc.entity.ActionEvent
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.manager.UCropIntentBean
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.TeamInviteInfo
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.anim.ViewAlphaUtil
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker.ErrorCodeLogger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.JoinOrgTypeEnum
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.organization.InviteInfoRepository
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AlbumSaver
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar

import app.profile.edit.ProfilePhotoEditDialog
import app.language.LanguageUtils
import loading.showLoading
import app.dialog3.NotifyRequestDialog
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.PayHttpUtil
import terms.InviteJoinManager

/**
 * The views are lateinit and are only assigned in init(), so every other method assumes
 * construction has finished.
 */
class JoinTeamNameDialog(val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var toolBar: CommonDialogBar

    private lateinit var avatarLayout: CombineImageLayout
    private lateinit var editButton: TextView
    private lateinit var firstNameLabel: TextView
    private lateinit var lastNameLabel: TextView
    private lateinit var firstNameEdit: ClearEditText
    private lateinit var lastNameEdit: ClearEditText
    private lateinit var orgNameView: TextView

    private lateinit var firstNameLine: View
    private lateinit var lastNameLine: View

    private lateinit var bottomSpaceView: View
    private lateinit var continueView: TextView
    private lateinit var rootView: View

    private lateinit var scrollView: NestedScrollView
    private lateinit var bottomLayout: LinearLayout

    /**
     * Created by actionEventUCropFile and set back to null by the crop dialog's dismiss callback
     * through clearCropper.
     */
    private var cropper: ProfilePhotoEditDialog? = null
    /**
     * Set just before the gallery or camera opens; resultCallback reads it to decide whether the
     * original photo is also saved to the album.
     */
    private var pickFromCamera = false
    private var inviteInfo: TeamInviteInfo? = null
    /**
     * A no-op until showInvite supplies the real callback, which runs only after a join that
     * returns code 0.
     */
    private var onSuccess: () -> Unit = ::emptyCallback
    /**
     * Stored by showInvite but put into the request only when the invite's joinType is the
     * org-and-group type.
     */
    private var groupQrCode: String? = null

    /**
     * Both URLs start as the invite's own values in showInvite and are replaced after a successful
     * upload; submitJoinInfo adds each to the request only when it is non-null.
     */
    private var headImgThumbUrl: String? = null
    private var headImgUrl: String? = null

    private val handleEnterDialog by lazy {
        HandleEnterDialog(activity)
    }

    /**
     * The order matters: init() inflates the layout, finds the views and creates
     * mBottomSheetDialog. setListener and initInputStatus touch those lateinit fields and would
     * throw if they ran first.
     */
    init {
        init()
        setListener()
        initInputStatus()
    }

    /**
     * Under a Chinese locale the upper field holds the surname, so the two hints are swapped;
     * showInvite, initView and submitJoinInfo swap in the same way.
     */
    private fun initInputStatus() {
        if (LanguageUtils.isChinese()) {
            firstNameEdit.hint = activity.getString(R.string.contacts_last_name_input_hint)
            lastNameEdit.hint = activity.getString(R.string.contacts_first_name_input_hint)
        } else {
            firstNameEdit.hint = activity.getString(R.string.contacts_first_name_input_hint)
            lastNameEdit.hint = activity.getString(R.string.contacts_last_name_input_hint)
        }
    }

    private fun initPlaceholder() {
    }

    /**
     * Runs from showInvite after inviteInfo and the field texts are set, so the organization name,
     * labels and avatar reflect the current invite.
     */
    private fun initView() {
        // Org info
        orgNameView.text = inviteInfo?.orgName

        // Set labels by locale (Chinese shows last name first)
        if (LanguageUtils.isChinese()) {
            firstNameLabel.text = activity.getString(R.string.contacts_last_name)
            lastNameLabel.text = activity.getString(R.string.contacts_first_name)
        } else {
            firstNameLabel.text = activity.getString(R.string.contacts_first_name)
            lastNameLabel.text = activity.getString(R.string.contacts_last_name)
        }

        // Bind focus/hint behaviors
        val focusHelper = FocusStyleHelper
        // The trailing lambda is the focus callback, which rechecks whether continue should be
        // enabled each time focus changes.
        focusHelper.bindHintFocus(
            activity,
            firstNameLabel,
            firstNameEdit,
            firstNameLine,
            true,
            activity.getString(if (LanguageUtils.isChinese()) R.string.contacts_last_name_input_hint else R.string.contacts_first_name_input_hint),
            true
        ) { hasFocus -> onFirstNameFocusChange(hasFocus) }
        focusHelper.bindHintFocus(
            activity,
            lastNameLabel,
            lastNameEdit,
            lastNameLine,
            true,
            activity.getString(if (LanguageUtils.isChinese()) R.string.contacts_first_name_input_hint else R.string.contacts_last_name_input_hint),
            true
        ) { hasFocus -> onLastNameFocusChange(hasFocus) }

        // refreshAvatar builds its name text from the current fields, so it must run after
        // showInvite has filled them.
        refreshAvatar()
        initPlaceholder()
        refreshInputState()
    }

    private fun setListener() {
        addNameWatchers()

        toolBar.setOnClickBack {
            mBottomSheetDialog.cancel()
        }
        continueView.setOnClickListener {
            // Submission needs both checks to pass: not a repeated fast tap, and the network
            // check, which shows its own toast on failure.
            if (!ClickGuard.isFastClick() && isCheckNetworkToast()) {
                submitJoinInfo()
            }
        }

        avatarLayout.setOnClickListener { view ->
            if (ClickGuard.isFastClick()) return@setOnClickListener
            ViewAlphaUtil.imageViewAlpha(view)
            photoDialog.showItems(*photoDialogItems)
        }

        editButton.setOnClickListener {
            photoDialog.showItems(*photoDialogItems)
        }

        // Undoes what showInvite set up: focus and clear icons are reset, and the ErrorCodeLogger
        // registration made on show is removed.
        mBottomSheetDialog.setOnDismissListener { _ ->
            resetInputFocus()
            ErrorCodeLogger.unregister(this)
            RxKeyboardTool.hideSoftInput(activity)
        }

        // While the keyboard is up, the sheet stops being draggable, so swipes scroll the content
        // instead of moving the sheet.
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                mBottomSheetDialog.behavior.isDraggable = true
                bottomSpaceView.visibility = View.GONE
                val normal = activity.resources.getDimensionPixelOffset(R.dimen.PX_40)
                bottomLayout.setPaddingBottom(normal)
            }

            override fun keyBoardShow(height: Int, realHeight: Int) {
                mBottomSheetDialog.behavior.isDraggable = false
                val normal = activity.resources.getDimensionPixelOffset(R.dimen.PX_40)
                // The bottom padding grows by the keyboard height; keyBoardHide puts it back to
                // the plain PX_40 offset.
                bottomLayout.setPaddingBottom(normal + height)
                bottomSpaceView.visibility = View.VISIBLE

                val params = bottomSpaceView.layoutParams
                // The spacer is made tall enough to scroll continue above the keyboard. For
                // example, with keyboard 800px, continue 120px and PX_40 at 40px, it becomes 800 +
                // 120 + 80 = 1000px.
                params.height = height + continueView.height + normal * 2
                bottomSpaceView.layoutParams = params
                // Posting waits until the new spacer height has been laid out; scrolling at once
                // would use the old content height.
                bottomSpaceView.post {
                    scrollView.scrollTo(0, continueView.height + normal)
                }
            }
        })
    }

    /**
     * Either name alone is enough. For example, first "  Li " and last "" enables continue, while
     * "   " and "" disables it.
     */
    private fun updateContinueState() {
        val last = lastNameEdit.text?.toString()?.trim().orEmpty()
        val first = firstNameEdit.text?.toString()?.trim().orEmpty()
        continueView.isEnabled = (last.isNotEmpty() || first.isNotEmpty())
    }

    /**
     * Hides the keyboard only for the field that has focus, then clears focus and clear icons on
     * both fields so a reopened sheet starts neutral.
     */
    private fun resetInputFocus() {
        if (firstNameEdit.hasFocus()) {
            RxKeyboardTool.hideSoftInput(firstNameEdit)
        }
        if (lastNameEdit.hasFocus()) {
            RxKeyboardTool.hideSoftInput(lastNameEdit)
        }

        firstNameEdit.setClearIconVisible(false)
        lastNameEdit.setClearIconVisible(false)
        firstNameEdit.clearFocus()
        lastNameEdit.clearFocus()
    }

    private fun emptyCallback() {}

    private fun onFirstNameFocusChange(hasFocus: Boolean) {
        updateContinueState()
    }

    private fun onLastNameFocusChange(hasFocus: Boolean) {
        updateContinueState()
    }

    private fun refreshAvatar() {
        // Uses the invite's thumbnail URL, with the full URL given to orStr as the alternative,
        // and passes the current full name alongside it in the UrlBean.
        val thumb = inviteInfo?.headImgThumbnailUrl.orStr(inviteInfo?.headImgUrl)
        avatarLayout.setUrls(UrlBean(thumb, getFullName()))
    }

    private fun refreshInputState() {
        // The toolbar's right action is hidden and disabled every time the sheet is prepared.
        toolBar.setShowRight(false)
        toolBar.setRightTextEnabled(false)

        firstNameEdit.isEnabled = true
        lastNameEdit.isEnabled = true

        // INVISIBLE rather than GONE keeps the label's space, so the field does not jump when the
        // label appears.
        if (firstNameEdit.text.isNullOrEmpty()) {
            firstNameLabel.visibility = View.INVISIBLE
        } else {
            firstNameLabel.visibility = View.VISIBLE
        }
        if (lastNameEdit.text.isNullOrEmpty()) {
            lastNameLabel.visibility = View.INVISIBLE
        } else {
            lastNameLabel.visibility = View.VISIBLE
        }
    }

    /**
     * afterTextChanged also fires for the programmatic setText in showInvite, so the button state
     * is recomputed right after the fields are filled.
     */
    private fun addNameWatchers() {
        firstNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateContinueState() }
        })
        lastNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateContinueState() }
        })
    }

    // Dialogs for picking avatar source
    private val photoDialogItems by lazy {
        arrayOf(
            ExtensionDialogBean(
                R.string.common_btn_choose_photo,
                block = { chooseFromGallery(this) }
            ),
            ExtensionDialogBean(
                R.string.common_btn_take_photo,
                block = { takePhoto(this) }
            )
        )
    }

    private val photoDialog by lazy {
        ExtensionDialog(activity)
    }

    // Pick result callback (from gallery/camera)
    private val resultCallback: OnResultCallbackListener<LocalMedia> = object : OnResultCallbackListener<LocalMedia> {
        // The shared PictureSelectionConfig.listener is cleared first. Only the first picked item
        // is used, and the cropped path is preferred over the compressed one.
        override fun onResult(result: MutableList<LocalMedia>?) {
            if (PictureSelectionConfig.listener != null) PictureSelectionConfig.listener = null
            result?.firstOrNull()?.let {
                // The setting defaults to "1", so camera shots are saved unless the user stored
                // another value; gallery picks are never re-saved because pickFromCamera is false
                // for them.
                val autoSave = "1" == DBManager.getSetting("setting_camera_photo_auto_save", "1")
                if (pickFromCamera && autoSave) {
                    AlbumSaver.saveToAlbum(App.getContext(), it.realPath)
                }
                onAvatarPicked(it.cutPath ?: it.compressPath)
            }
        }

        override fun onCancel() {}
    }

    /**
     * The permission request completes asynchronously, so the source picker sheet is cancelled
     * right away, before the result arrives.
     */
    private fun chooseFromGallery(dialog: Dialog) {
        PermissionHelper.requestStoragePermission(activity.mRxPermissions)
            .doOnNext(::onStoragePermission)
            .subscribe()
        photoDialog.cancel()
    }

    private fun onStoragePermission(granted: Boolean) {
        if (granted) {
            pickFromCamera = false
            AvatarPickerHelper.openAvatarGallery(activity, avatarResultCallback = resultCallback)
        } else {
            // When a denial comes with no rationale to show, as after "don't ask again", a dialog
            // is offered that opens the app settings. A denial that still allows a rationale just
            // does nothing.
            val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                PermissionHelper.storagePermission()
            )
            if (!shouldShow) {
                val request = NotifyRequestDialog(activity)
                request.show(
                    title = activity.getString(
                        R.string.permission_allowed_title,
                        activity.getString(R.string.permission_name_storage)
                    ),
                    content = activity.getString(R.string.permission_album),
                    block = ::openStorageSettings
                )
            }
        }
    }

    private fun openStorageSettings() {
        activity.goToSetting()
    }

    /**
     * Follows the same steps as chooseFromGallery, but with the CAMERA permission.
     */
    private fun takePhoto(dialog: Dialog) {
        activity.mRxPermissions.request(Manifest.permission.CAMERA)
            .doOnNext(::onCameraPermission)
            .subscribe()
        photoDialog.cancel()
    }

    private fun onCameraPermission(granted: Boolean) {
        if (granted) {
            pickFromCamera = true
            AvatarPickerHelper.openAvatarCamera(activity, resultCallback)
        } else {
            val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.CAMERA
            )
            if (!shouldShow) {
                val request = NotifyRequestDialog(activity)
                request.show(
                    title = activity.getString(
                        R.string.permission_allowed_title,
                        activity.getString(R.string.permission_name_camera)
                    ),
                    content = activity.getString(R.string.permission_camera),
                    block = ::openCameraSettings
                )
            }
        }
    }

    private fun openCameraSettings() {
        activity.goToSetting()
    }

    // Avatar chosen from gallery or camera
    private fun onAvatarPicked(path: String?) {
        uploadAvatar(path)
    }

    private fun onCropResult(path: String?) {
        uploadAvatar(path)
    }

    private fun clearCropper() {
        cropper = null
    }

    private fun init() {
        // Inflated with no parent, because BottomSheetDialog2 hosts the view; the class name is
        // passed as the sheet's tag.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_profile_edit_join_team, null)

        toolBar = rootView.findViewById(R.id.tool_bar)

        avatarLayout = rootView.findViewById(R.id.iv_my_img_head)
        editButton = rootView.findViewById(R.id.tv_edit)
        firstNameEdit = rootView.findViewById(R.id.et_first_name)
        lastNameEdit = rootView.findViewById(R.id.et_last_name)
        firstNameLabel = rootView.findViewById(R.id.tv_first_name)
        lastNameLabel = rootView.findViewById(R.id.tv_last_name)

        firstNameLine = rootView.findViewById(R.id.view_line_first_name)
        lastNameLine = rootView.findViewById(R.id.view_line_last_name)
        orgNameView = rootView.findViewById(R.id.tv_organization_name)

        bottomSpaceView = rootView.findViewById(R.id.view_bottom_space)
        scrollView = rootView.findViewById(R.id.nested_scroll_view)
        continueView = rootView.findViewById(R.id.tv_continue)
        bottomLayout = rootView.findViewById(R.id.ll_bottom)

        mBottomSheetDialog = BottomSheetDialog2(
            activity,
            rootView,
            JoinTeamNameDialog::class.java.toString()
        )
    }

    /**
     * The sheet can be shown again with a new invite: each call overwrites the invite, QR code,
     * avatar URLs, callback and names.
     */
    fun showInvite(teamInviteInfo: TeamInviteInfo, groupQrCode: String? = null, onSuccess: () -> Unit) {
        this.inviteInfo = teamInviteInfo
        this.groupQrCode = groupQrCode
        this.headImgUrl = teamInviteInfo.headImgUrl
        this.headImgThumbUrl = teamInviteInfo.headImgThumbnailUrl
        this.onSuccess = onSuccess
        // The button starts disabled, but the setText calls below fire the watchers, which
        // re-enable it if either name is non-empty.
        continueView.isEnabled = false

        if (LanguageUtils.isChinese()) {
            // For Chinese, the surname goes into the upper field and the given name into the lower
            // one, matching the swapped labels and hints.
            firstNameEdit.setText(teamInviteInfo.lastName ?: "")
            lastNameEdit.setText(teamInviteInfo.firstName ?: "")
        } else {
            firstNameEdit.setText(teamInviteInfo.firstName ?: "")
            lastNameEdit.setText(teamInviteInfo.lastName ?: "")
        }

        initView()
        initInputStatus()
        resetInputFocus()
        // Paired with the unregister call in the dismiss listener set in setListener.
        ErrorCodeLogger.register(this)
        // The window resizes rather than pans while the sheet is open, which the keyboard padding
        // logic in setListener works with.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        mBottomSheetDialog.show()
    }

    private fun uploadAvatar(path: String?) {
        if (PictureSelectionConfig.listener != null) PictureSelectionConfig.listener = null

        // A missing or empty path stops here with a toast and no upload, so the stored URLs stay
        // unchanged.
        if (path.isNullOrEmpty() || !File(path).exists()) {
            showToast(R.string.common_network_error_hint)
            return
        }

        if (!isCheckNetworkToast()) return

        showLoadingDialog()
        // The local path is logged before the upload starts, and failures are logged with a
        // separate code in onFailed.
        ErrorCodeLogger.logEvent(ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR_UPLOADING, path)
        FileApiManager.INSTANCE.uploadFile(
            File(path),
            object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
                override fun onSuccess(result: BaseListBean<SaveFileResp.FileData>) {
                    this@JoinTeamNameDialog.dismissLoadingDialog()
                    var thumbUrl: String? = null
                    var originUrl: String? = null
                    // Entries are matched by fileName: "file" gives the original URL and "thum"
                    // the thumbnail; other names are ignored, and if a name repeats, the last
                    // entry wins.
                    result.data.forEach {
                        when (it.fileName) {
                            "file" -> {
                                originUrl = it.url
                            }
                            "thum" -> {
                                thumbUrl = it.url
                            }
                        }
                    }

                    // If no thumbnail came back, the original URL is used for both. For example, a
                    // response with only "file" = U stores U twice.
                    val finalThumbUrl =
                        if (thumbUrl.isNullOrEmpty()) originUrl else thumbUrl

                    this@JoinTeamNameDialog.headImgUrl = originUrl
                    this@JoinTeamNameDialog.headImgThumbUrl = finalThumbUrl
                    // The avatar shows the local file path, not the uploaded URL; the uploaded
                    // URLs are only sent when joining.
                    val url = UrlBean(path, getFullName())
                    avatarLayout.setUrls(url)
                }

                override fun onFailed(exception: Throwable) {
                    this@JoinTeamNameDialog.dismissLoadingDialog()
                    ErrorCodeLogger.logCode(ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR_UPLOAD_FAILED)
                    // The loading dialog is closed on both paths, and the stored URLs are left as
                    // they were on failure.
                    showToast(exception.message)
                }
            },
            SaveFileModuleEnum.USER.module,
            SaveFileTypeEnum.HEADIMAGE.type,
            true,
            thumbWidth = 100,
            thumbHeight = 100
        )
    }

    /**
     * Returns the upper field trimmed, combined through orStr with the lower one, or "" when that
     * yields null. Under Chinese the upper field is the surname.
     */
    fun getFullName(): String {
        val first = firstNameEdit.text.toString().trim()
        val last = lastNameEdit.text.toString().trim()

        return first.orStr(last) ?: ""
    }

    /**
     * Receives the crop intent on the main thread and opens the photo editor, whose result goes to
     * uploadAvatar through onCropResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEventUCropFile(uCropUriBean: UCropIntentBean) {
        cropper = ProfilePhotoEditDialog(activity)
        cropper?.show33(
            uCropUriBean.intent,
            false,
            back = ::onCropResult,
            dismiss = ::clearCropper
        )
    }

    private fun submitJoinInfo() {
        // Newlines are turned into spaces after trimming, so "Ann\nMarie" is sent as "Ann Marie".
        val last = lastNameEdit.text.toString().trim().replace("\n", " ")
        val first = firstNameEdit.text.toString().trim().replace("\n", " ")
        // Whitespace-only input counts as empty, and both fields are cleared so the leftover
        // spaces disappear.
        if (last.isEmpty() && first.isEmpty()) {
            showToast(R.string.common_tip_name_empty)
            lastNameEdit.setText("")
            firstNameEdit.setText("")
            return
        }

        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["orgId"] = inviteInfo?.orgId
        // Swaps back for Chinese, so the server always gets firstName as the given name, which
        // sits in the lower field.
        if (LanguageUtils.isChinese()) {
            hashMap["firstName"] = last
            hashMap["lastName"] = first
        } else {
            hashMap["firstName"] = first
            hashMap["lastName"] = last

        }
        headImgUrl?.let { hashMap["headImgUrl"] = it }
        headImgThumbUrl?.let { hashMap["headImgThumbnailUrl"] = it }
        // orgId and joinType are always put in the map, even when null; the optional keys below
        // are only added when present.
        hashMap["joinType"] = inviteInfo?.joinType
        // groupQrCode is only sent for JOIN_TYPE_ORG_AND_GROUP
        if (inviteInfo?.joinType == JoinOrgTypeEnum.JOIN_TYPE_ORG_AND_GROUP.typeCode) {
            groupQrCode?.let { hashMap["groupQrCode"] = it }
        }
        inviteInfo?.inviteId?.let { hashMap["inviteId"] = it }
        inviteInfo?.inviteCode?.let { hashMap["inviteCode"] = it }
        // Code 0 stores the sent names locally, refreshes organizations, runs onSuccess and closes
        // the sheet. An org-limit code keeps the sheet open behind the limit dialog. The
        // need-approval code closes it without onSuccess, and other codes leave it open.
        InviteInfoRepository.joinTeam(hashMap, activity) { code ->
            if (code == 0) {
                DBOrganizationManager.updateOrgUserName(
                    inviteInfo?.orgId,
                    hashMap["firstName"] as? String,
                    hashMap["lastName"] as? String
                )
                OrganizationManager.instance.refreshOrganizations()
                onSuccess.invoke()
                mBottomSheetDialog.dismiss()
            } else if (PayHttpUtil.isOrgLimit(code)) {
                InviteJoinManager.showMemberLimitDialog(activity)
            } else if (code == WSRespTypeEnum.ERROR_JOIN_TEAM_NEED_HAND.typeCode) {
                mBottomSheetDialog.dismiss()
            }
        }
    }
}
