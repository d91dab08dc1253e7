/*
 * Shows the signed-in user's avatar, read from AccountManager, in a bottom sheet with actions to
 * save it to the album, copy it, replace it from the gallery or camera, or delete it. Construction
 * inflates the layout and wires the toolbar and icons. showSheet then sets the title, shows the
 * sheet, registers for events and loads the current avatar. The actions live in two lazily built
 * ExtensionDialog menus: the edit icon opens the picker menu, and the save icon runs the first
 * save/copy entry directly. Upload progress arrives through actionEvent, and the sheet's dismiss
 * listener undoes the event registration made in showSheet.
 */
package com.dorridor.npc.weight.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tamsiree.rxkit.RxClipboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.saveFile2Tanka
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.organization.InviteInfoRepository
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.dialog3.NotifyRequestDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

/**
 * Takes a BaseActivity rather than a plain Context because the permission flows read its
 * mRxPermissions and the dialogs and image loads are bound to it.
 */
class MyHeadDialog(activity: BaseActivity) : BaseBottomSheetDialog() {

    private val activity: BaseActivity = activity

    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mIvHead: ImageView
    private lateinit var mIvSave: ImageView
    private lateinit var mIvEdit: ImageView

    /**
     * Replaced with the caller's block on every showSheet call.
     */
    private var callback: (imagPath: String) -> Unit = { }

    /**
     * Built only on the first tap of the edit icon, so menus that are never opened cost nothing.
     */
    private val pickerDialog: ExtensionDialog by lazy { ExtensionDialog(activity) }
    /**
     * Entries are shown in this order: choose photo, take photo, delete photo. Each entry closes
     * pickerDialog itself.
     */
    private val pickerItems: Array<ExtensionDialogBean> by lazy {
        arrayOf(
                ExtensionDialogBean(R.string.common_btn_choose_photo) {
                    // The picked Uri is cropped and uploaded inside the picker callback. Upload
                    // state reaches this sheet only through the ActionEvent codes handled in
                    // actionEvent.
                    AvatarPickerHelper.pickPhoto(activity) { uri ->
                        AvatarPickerHelper.cropAndUploadHead(
                                activity, uri, true
                        )
                    }

                    // Runs right after the picker is launched, without waiting for a photo to be
                    // chosen, so the menu is already gone when the picker returns.
                    pickerDialog.cancel()
                },
                ExtensionDialogBean(R.string.common_btn_take_photo) {
                    // Emits a Boolean once the user answers the camera request. true opens the
                    // camera at once; false falls through to the denial handling below.
                    PermissionHelper.requestPermission(
                            activity.mRxPermissions,
                            Manifest.permission.CAMERA
                    )
                            .doOnNext { aBoolean ->
                                if (aBoolean) {

                                    AvatarPickerHelper.openAvatarCamera(
                                            activity
                                    )
                                } else {
                                    // Denied, and no rationale is allowed to show: Android reports
                                    // this after the user blocks further prompts. The only route
                                    // left is the app settings page, which the dialog's action
                                    // opens.
                                    if (ContextCompat.checkSelfPermission(
                                                    activity,
                                                    Manifest.permission.CAMERA
                                            ) != PackageManager.PERMISSION_GRANTED
                                            && !ActivityCompat.shouldShowRequestPermissionRationale(
                                                    activity,
                                                    Manifest.permission.CAMERA
                                            )
                                    ) {

                                        NotifyRequestDialog(activity).show(
                                                activity.getString(
                                                        R.string.permission_allowed_title,
                                                        activity.getString(R.string.permission_name_camera)
                                                ),
                                                activity.getString(R.string.permission_camera)
                                        ) { activity.goToSetting() }
                                    } else {
                                        // Reached when the camera denial can still be asked again.
                                        // The storage permission is then tested the same way, and
                                        // a settings prompt is offered only if storage is also
                                        // blocked. Otherwise nothing is shown.
                                        val so =
                                                PermissionHelper.getStoragePermission()
                                        if (ContextCompat.checkSelfPermission(
                                                        activity,
                                                        so
                                                ) != PackageManager.PERMISSION_GRANTED
                                                && !ActivityCompat.shouldShowRequestPermissionRationale(
                                                        activity,
                                                        so
                                                )
                                        ) {
                                            NotifyRequestDialog(activity).show(
                                                    activity.getString(
                                                            R.string.permission_allowed_title,
                                                            activity.getString(R.string.permission_name_storage)
                                                    ),
                                                    activity.getString(R.string.permission_album)
                                            ) { activity.goToSetting() }
                                        }
                                    }
                                }
                            }
                            .subscribe()
                    // Called synchronously after subscribe, so the menu closes before the
                    // permission answer arrives.
                    pickerDialog.cancel()
                },
                ExtensionDialogBean(
                        textStrRes = R.string.me_setting_delete_photo,
                        textColorRes = R.color.next_count_bg_color
                ) {
                    // The loading dialog stays up until editUserInfo reports back in the callback
                    // below.
                    showLoadingDialog()

                    // All three avatar fields are sent as empty strings, which clears the animated
                    // image, the full image and the thumbnail together.
                    val map = LinkedHashMap<String, String>().also {
                        it["headImgGif"] = ""
                        it["headImgUrl"] = ""
                        it["headImgThumbnailUrl"] = ""
                    }

                    // The callback always hides the loading dialog and the menu. Local state is
                    // cleared only when the server call succeeded, so a failure leaves the sheet
                    // open with the old avatar.
                    InviteInfoRepository.editUserInfo(
                            map,
                            activity
                    ) { isSuccess ->
                        dismissLoadingDialog()
                        pickerDialog.cancel()
                        if (isSuccess){
                            // Blanking these cached URLs makes the next showSheet skip loading an
                            // image, because of its isNullOrBlank check.
                            AccountManager.getInstance().headGifPhotoUrl = ""
                            AccountManager.getInstance().headPhotoUrl = ""
                            AccountManager.getInstance().headImgThumbnailUrl = ""
                            // Passes the thumbnail URL that was just set to "", so the stored
                            // header for this user id becomes empty.
                            DBManager.changeMyHeaderUrl(
                                    AccountManager.getInstance().headImgThumbnailUrl,
                                    AccountManager.getInstance().userId
                            )

                            // Clears the three head fields of the organization user record,
                            // matched by organization name.
                            DBOrganizationManager.updateOrgUserHead(
                                    AccountManager.getInstance().organizationName,
                                    "",
                                    "",
                                    ""
                            )

                            // Closes the preview sheet itself, since the avatar it shows has been
                            // deleted.
                            cancelSheet()
                        }
                    }
                }
        )
    }

    /**
     * Holds the save/copy actions. The save icon calls menuItems[0] directly, so the save entry
     * must stay first.
     */
    private val menuDialog: ExtensionDialog by lazy { ExtensionDialog(activity) }
    /**
     * Entry 0 saves the avatar to the album; entry 1 copies its local path to the clipboard. A
     * denied permission does nothing visible in either.
     */
    private val menuItems: Array<ExtensionDialogBean> by lazy {
        arrayOf(
                ExtensionDialogBean(R.string.common_btn_save_img) {
                    // Uses the helper's default permission set rather than a named permission. The
                    // work below runs only when that request emits true.
                    PermissionHelper.requestPermission(activity.mRxPermissions)
                            .doOnNext { aBoolean ->
                                if (aBoolean) {
                                    showLoadingDialog()

                                    // Fetches headPhotoUrl to a local file under the fixed name
                                    // "headImg". Both callbacks copy the result into the pictures
                                    // directory. Only block shows a success toast, and resultBlock
                                    // hides the loading dialog before saving.
                                    this@MyHeadDialog.saveFile2Tanka(
                                            MessageTypeEnum.PICTURE.typeCode,
                                            "headImg",
                                            AccountManager.getInstance().headPhotoUrl,
                                            resultBlock = { success, path ->
                                                dismissLoadingDialog()

                                                if (success) {
                                                    // The album file name starts with "head", gets a
                                                    // timestamp, and reuses the suffix of the downloaded
                                                    // path, so the image format is kept.
                                                    ImageSaver.saveToAlbum(
                                                            activity,
                                                            path,
                                                            ImageSaver.buildFilePath(
                                                                    AppConfig.picturesDirPath,
                                                                    "head",
                                                                    addTimestamp = true,
                                                                    suffix = MessageTextUtils.getFileSuffix(path, true)
                                                            ),
                                                            true
                                                    )
                                                    // The menu closes only on success, so after a
                                                    // failure toast the user can pick the same entry
                                                    // again.
                                                    menuDialog.cancel()
                                                } else {
                                                    showToast(R.string.toast_save_failed)
                                                }
                                            },
                                            block = { success, path ->
                                                if (success) {
                                                    ImageSaver.saveToAlbum(
                                                            activity,
                                                            path,
                                                            ImageSaver.buildFilePath(
                                                                    AppConfig.picturesDirPath,
                                                                    "head",
                                                                    addTimestamp = true,
                                                                    suffix = MessageTextUtils.getFileSuffix(path, true)
                                                            ),
                                                            true
                                                    )
                                                    // Same album copy as in resultBlock; here the
                                                    // success toast follows it and loading is hidden
                                                    // last.
                                                    menuDialog.cancel()

                                                    showToast(R.string.toast_save_success)
                                                } else {
                                                    showToast(R.string.toast_save_failed)
                                                }

                                                dismissLoadingDialog()
                                            }
                                    )
                                }
                            }
                            .subscribe()
                }, ExtensionDialogBean(R.string.common_btn_copy) {
            PermissionHelper.requestPermission(activity.mRxPermissions)
                    .doOnNext { aBoolean ->
                        if (aBoolean) {
                            showLoadingDialog()

                            // Uses a random UUID as the file name, unlike the fixed "headImg" name
                            // used for saving.
                            this@MyHeadDialog.saveFile2Tanka(
                                    MessageTypeEnum.PICTURE.typeCode,
                                    UUID.randomUUID().toString(),
                                    AccountManager.getInstance().headPhotoUrl,
                                    resultBlock = { success, path ->
                                        if (success) {
                                            // Puts the local file path on the clipboard as text,
                                            // not the image itself.
                                            RxClipboardTool.copyText(App.getAppContext(), path)
                                            menuDialog.cancel()

                                            showToastSuccess(activity.getString(R.string.toast_copied))
                                        } else showToast(R.string.toast_copy_failed)

                                        dismissLoadingDialog()
                                    },
                                    block = { success, path ->
                                        if (success) {
                                            RxClipboardTool.copyText(App.getAppContext(), path)
                                            menuDialog.cancel()

                                            showToastSuccess(activity.getString(R.string.toast_copied))
                                        } else showToast(R.string.toast_copy_failed)

                                        dismissLoadingDialog()
                                    }
                            )
                        }
                    }
                    .subscribe()
        }
        )
    }

    /**
     * initViews must run before setListener, because the listeners use the lateinit views and
     * mBottomSheetDialog that initViews assigns.
     */
    init {
        initViews()
        setListener()
    }

    private fun initViews() {
        // Inflated with no parent, so BottomSheetDialog2 supplies the container.
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_see_my_head, null)

        mToolBar = rootView.findViewById(R.id.tool_bar)
        mIvHead = rootView.findViewById(R.id.iv_my_head)
        mIvSave = rootView.findViewById(R.id.iv_save)
        mIvEdit = rootView.findViewById(R.id.iv_edit)

        // Assigns the base class's mBottomSheetDialog. Every show, dismiss and cancel in this
        // class goes through this instance.
        mBottomSheetDialog = BottomSheetDialog2(activity, rootView)
        // Pairs with EventTracker.register in showSheet, so a dismissed sheet stops getting avatar
        // events.
        mBottomSheetDialog.setOnDismissListener {
            EventTracker.unregister(this)
        }
    }

    // 设置监听器
    private fun setListener() {
        mToolBar.setOnClickBack { mBottomSheetDialog.dismiss() }
        // Runs the save action directly, skipping the save/copy menu, and passes the sheet dialog
        // as the block's argument.
        mIvSave.setOnClickListener { menuItems[0].block.invoke(mBottomSheetDialog) }
        // All three picker entries are shown each time.
        mIvEdit.setOnClickListener { pickerDialog.showItems(*pickerItems) }
    }

    /**
     * Delivered on the main thread, so the loading dialog and mIvHead can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {
            ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR -> dismissLoadingDialog()
            // While an upload runs, the loading dialog is shown and info, when present, is loaded
            // into the preview at once. The new image appears before the server confirms it.
            ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR_UPLOADING -> {
                showLoadingDialog()

                actionEvent.info?.let {
                    ImageLoader.loadImage(
                            activity,
                            it,
                            mIvHead,
                            R.drawable.icon_common_head_default
                    )
                }
            }

            // On failure, the preview goes back to the stored avatar. If no stored URL exists, the
            // optimistic image loaded during upload stays on screen.
            ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR_UPLOAD_FAILED -> {
                dismissLoadingDialog()

                val headUrl = AccountManager.getInstance().headPhotoUrl
                if (!headUrl.isNullOrBlank()) {
                    ImageLoader.loadImage(
                            activity,
                            AccountManager.getInstance().headPhotoUrl,
                            mIvHead,
                            R.drawable.icon_common_head_default
                    )
                }
            }
        }
    }

    // 显示头像预览弹窗
    fun showSheet(faceBottomShow: Boolean = false, title: String? = null, block: (imagPath: String) -> Unit) {
        // Title rule: a non-empty title is used as given; both null and "" fall back to
        // R.string.logo. For example, title "Me" shows "Me", while the defaults show the logo
        // string.
        this.callback = block
        title?.let {
            if (it.isNotEmpty()) {
                mToolBar.setTitleText(it)
            } else {
                mToolBar.setTitleText(R.string.logo)
            }
        } ?: mToolBar.setTitleText(R.string.logo)

        // faceBottomShow selects the sheet's showFaceBottom mode; the default false uses the plain
        // show.
        if (faceBottomShow) mBottomSheetDialog.showFaceBottom()
        else mBottomSheetDialog.show()

        // Registered on every showSheet call. Only the dismiss listener unregisters, so each show
        // should be ended by a dismiss or cancel of the same sheet.
        EventTracker.register(this)

        //Ui更新
        val headUrl = AccountManager.getInstance().headPhotoUrl
        // A blank URL skips loading, so whatever image mIvHead already holds stays in place.
        if (!headUrl.isNullOrBlank()) {
            ImageLoader.loadImage(
                    activity,
                    AccountManager.getInstance().headPhotoUrl,
                    mIvHead,
                    R.drawable.icon_common_head_default,
                    R.drawable.icon_common_head_default
            )
        }
    }

    /**
     * Lets the delete flow close the preview sheet from inside the picker callback.
     */
    private fun cancelSheet() {
        mBottomSheetDialog.cancel()
    }
}
