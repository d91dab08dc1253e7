/*
 * Shows a bottom sheet where the signed-in user changes their nickname and avatar. show() loads
 * the current values from LoginUserHelper and keeps the original nickname, which the text watcher
 * and saveNickname compare against. For the avatar, a tap opens PhotoChoicePopup, which leads
 * either to the library picker or to the camera (after a permission check). Each chosen image then
 * passes through cropPickedUri and uploadAvatar, which updates the cached user, the local DB and
 * the visible avatar. A successful nickname save updates the cached name, runs the callback given
 * to show() and closes the sheet.
 */
package app.profile.edit

import com.dorridor.npc.entity.ActionEvent
import image.CropResultHandler
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.base.BottomDialogBinding
import loading.showLoadingDialogDefaults
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import app.binding.EditProfileBinding
import app.dialog3.NotifyRequestDialog
import java.io.File

/**
 * Bottom sheet for editing the current user's nickname and avatar.
 */
class EditProfileSheet(private val activity: BaseActivity) :
    BaseBottomSheetDialog(), BottomDialogBinding<EditProfileBinding> {

    /**
     * Callback given to show(); it runs only after a successful nickname update, never after an
     * avatar upload.
     */
    private var onBackSuccess: () -> Unit = {}
    override var binding: EditProfileBinding? = null
    /**
     * Snapshot of the user's name taken in show(); trimmed input is compared against it both to
     * enable saving and to skip the request.
     */
    private var originalNickname: String = ""

    /**
     * Created on first use, so the popup view is inflated only when the photo menu is first
     * needed, then reused.
     */
    val photoMenu by lazy { PhotoChoicePopup(activity) }

    /**
     * The order matters: the dialog wraps binding.root, and initView and initListener dereference
     * binding, so initBinding must run first.
     */
    init {
        initBinding()
        mBottomSheetDialog = BottomSheetDialog2(activity, binding!!.root)
        initView()
        initListener()
    }

    /**
     * When ClickGuard reports a fast click the save is skipped, but every path still ends in
     * trackViewOnClick so each tap is reported.
     */
    @SensorsDataInstrumented
    private fun onSaveClick(it: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            return
        }
        saveNickname()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onCameraClick(it: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            return
        }
        showPhotoMenu(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onAvatarClick(it: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            return
        }
        // The menu is anchored to the camera frame rather than the tapped avatar, so both entry
        // points place the popup at the same spot.
        showPhotoMenu(binding!!.flCamera)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun initListener() {
        // Back only dismisses: unsaved edits are dropped and onBackSuccess is not called.
        binding!!.toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding!!.toolBar.setOnClickRightTxt { onSaveClick(it) }

        binding!!.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Example: with original "Ann", typing " Ann " trims to "Ann" and keeps save
                // disabled, while "Anna" enables it.
                val text = s.toString().trim()
                binding!!.toolBar.rightTextEnabled = text.isNotEmpty() && text != originalNickname
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding!!.flCamera.setOnClickListener { onCameraClick(it) }
        binding!!.ivHead.setOnClickListener { onAvatarClick(it) }
    }

    private fun initView() {
        // Save starts disabled until the watcher sees a real, non-empty change.
        binding!!.toolBar.rightTextEnabled = false
    }

    override fun initBinding() {
        binding = EditProfileBinding.inflate(activity.layoutInflater)
    }

    fun showPhotoMenu(anchor: View) {
        photoMenu.show(
            anchor,
            photosLibraryUnit = { pickFromLibrary() },
            takePhotoUnit = { checkCameraPermission() },
        )
    }

    fun takePhoto() {
        try {
            // Falls back to the internal cache when the external cache dir is null.
            val dir = activity.externalCacheDir ?: activity.cacheDir
            if (!dir.exists()) dir.mkdirs()
            // The timestamp gives each capture its own file.
            val file = File(dir, "head_camera_${System.currentTimeMillis()}.jpg")
            // getUriForFile throws if the authority or path is not configured; the catch below
            // turns that into a toast.
            val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
            activity.takePictureLauncher.launch(uri) { ok ->
                if (ok == true && file.exists() && file.length() > 0) {
                    cropPickedUri(Uri.fromFile(file))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(R.string.dms_feedback_submit_failed)
        }
    }

    fun pickFromLibrary() {
        // A null uri is ignored.
        AvatarPickerHelper.pickPhoto(activity) { uri ->
            if (uri != null) cropPickedUri(uri)
        }
    }

    fun checkCameraPermission() {
        // If the permission is already held, the camera opens with no request.
        if (PermissionHelper.hasPermission(activity, Manifest.permission.CAMERA)) {
            takePhoto()
            return
        }

        // The result is handled in doOnNext; subscribe() starts the request.
        PermissionHelper.requestPermission(activity.mRxPermissions, Manifest.permission.CAMERA)
            .doOnNext { granted ->
                if (granted) {
                    takePhoto()
                } else {
                    // After a denial, the settings dialog appears only when the permission is
                    // still missing and no rationale may be shown (the "don't ask again" state); a
                    // plain denial does nothing.
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        NotifyRequestDialog(activity).show(
                            activity.getString(
                                R.string.permission_allowed_title,
                                activity.getString(R.string.permission_name_camera)
                            ), activity.getString(R.string.permission_camera),
                            block = {
                                activity.goToSetting()
                            })
                    }
                }
            }
            .subscribe()
    }

    fun cropPickedUri(uri: Uri) {
        try {
            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. getFileSize returns -1 when the size
            // can't be read, so such images pass this check and go on to crop.
            if (getFileSize(uri) > 5 * 1024 * 1024) {
                showToast(R.string.miro_avatar_size_limit)
                return
            }
            val intent = AvatarPickerHelper.buildCropIntent(activity, uri)
            // Only a non-null path from CropResultHandler reaches uploadAvatar.
            activity.authLoginLauncher.launch(intent) { result ->
                CropResultHandler(activity).handleCropResult(result?.data, false) { path ->
                    path ?: return@handleCropResult
                    uploadAvatar(path)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(R.string.dms_feedback_submit_failed)
        }
    }

    fun getFileSize(uri: Uri): Long {
        return try {
            // use closes the descriptor; a null descriptor yields -1. The length itself may also
            // be AssetFileDescriptor.UNKNOWN_LENGTH, which is -1.
            val afd = activity.contentResolver.openAssetFileDescriptor(uri, "r")
            afd?.use {
                it.length
            } ?: -1L
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
    }

    fun uploadAvatar(path: String) {
        val file = File(path)
        // A missing crop output shows the network error hint and the upload is skipped.
        if (!file.exists()) {
            showToast(R.string.common_network_error_hint)
            return
        }
        // When isCheckNetworkToast returns false, no loading dialog is shown and no request is
        // made.
        if (!isCheckNetworkToast()) return

        // The loading dialog is dismissed in both callbacks.
        activity.showLoadingDialogDefaults()
        FileApiManager.INSTANCE.miroProfileAvatar(file, object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(bean: JSONObjectRespBean) {
                    activity.dismissLoadingDialog()
                    // If data or the "avatar" key is missing, the URL is "", local state is left
                    // untouched, and the success toast still shows.
                    val avatarUrl = bean.data?.optString("avatar") ?: ""
                    if (avatarUrl.isNotEmpty()) {
                        val user = LoginUserHelper.getInstance()
                        // The full and thumbnail URLs get the same value, so the cached user, the
                        // DB record for userId and the displayed avatar all agree.
                        user.headPhotoUrl = avatarUrl
                        user.headImgThumbnailUrl = avatarUrl
                        DBManager.changeMyHeaderUrl(avatarUrl, user.userId)
                        binding!!.ivHead.setUrls(UrlBean(avatarUrl, user.fullName))
                        EventTracker.log(ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR)
                    }
                    showToast(R.string.toast_successfully_set)
                }

                override fun onFailed(throwable: Throwable) {
                    activity.dismissLoadingDialog()
                    showToastFailed(throwable)
                }
            },activity)
    }

    fun saveNickname() {
        // The network check comes before the empty or unchanged check, so offline even an
        // unchanged name leaves the sheet open.
        if (!isCheckNetworkToast()) return
        val nickname = binding!!.etName.text.toString().trim()
        // An empty or unchanged name closes the sheet without a request, so save then acts as
        // close.
        if (nickname.isEmpty() || nickname == originalNickname) {
            mBottomSheetDialog.dismiss()
            return
        }
        val params = mutableMapOf<String, Any>().apply {
            put("nickname", nickname)
        }
        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.miroProfileUpdate(params, object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(bean: JSONObjectRespBean) {
                    activity.dismissLoadingDialog()
                    // Prefers the nickname returned by the server and falls back to the submitted
                    // one when that is absent or empty.
                    val userName = bean.data?.optString("nickname").orEmpty().ifEmpty { nickname }
                    LoginUserHelper.getInstance().fullName = userName
                    showToast(R.string.toast_successfully_set)
                    // onBackSuccess runs before the dismiss.
                    onBackSuccess()
                    mBottomSheetDialog.dismiss()
                }

                override fun onFailed(throwable: Throwable) {
                    activity.dismissLoadingDialog()
                    showToastFailed(throwable)
                }
            },activity)
    }

    /**
     * Resets the form from LoginUserHelper on every call, so reopening drops earlier edits and
     * refreshes originalNickname.
     */
    fun show(backSuccess: () -> Unit) {
        onBackSuccess = backSuccess
        val user = LoginUserHelper.getInstance()
        originalNickname = user.fullName
        binding!!.etName.setText(originalNickname)
        // Puts the cursor at the end of the prefilled name.
        binding!!.etName.setSelection(binding!!.etName.length())
        binding!!.tvEmail.text = user.email
        binding!!.ivHead.setUrls(UrlBean(user.headImgThumbnailUrl, originalNickname))
        binding!!.ivHead.setBorderColor(ContextCompat.getColor(activity, R.color.me_setting_head_color))
        // setText fires the watcher; if fullName has edge spaces, its trimmed text differs from
        // originalNickname and would enable save, so this resets it.
        binding!!.toolBar.rightTextEnabled = false
        mBottomSheetDialog.showSheet()
    }

    companion object
}
