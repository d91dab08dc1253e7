/*
 * Shows and edits the signed-in user's profile: first and last name, an optional real name,
 * avatar, about text, ID, title, team, phone and supervisor. When the screen is built, each field
 * is filled from AccountManager, the current organization record and the local contact database.
 * EventBus events then refresh single fields after other screens change them. Typing in a name box
 * recomputes hasChanges, which switches the toolbar between a cancel/done mode and normal mode.
 * Cancel restores the stored names. Done sends the names to InviteInfoRepository and, on success,
 * writes them to the local organization record and closes the screen. Picking a supervisor goes
 * through LineManagerListener, which updates the row and then the server.
 */
package com.dorridor.npc.ui.mesetting.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import app.base.OnSuccessListener

import com.luck.picture.lib.manager.UCropIntentBean
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.TankaIdBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.anim.ViewAlphaUtil
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.isCanEditName
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.config.FunctionEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.SystemAboutEnum
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.getDepartmentNames
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.organization.InviteInfoRepository
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.weight.dialog.AboutEditDialog
import com.dorridor.npc.weight.dialog.ExtensionDialog
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.weight.dialog.TankaIdCreatedDialog
import com.dorridor.npc.weight.dialog.MyHeadDialog
import com.dorridor.npc.weight.dialog.TankaIdPasswordDialog
import com.dorridor.npc.weight.dialog.NewChatDialog

import app.binding.ProfileEditBinding
import permission.PermissionDialog
import image.CropResultHandler
import app.language.LanguageUtils
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

/**
 * Every member reaches its views through binding!!, so all of them assume initBinding has already
 * run.
 */
class ProfileEditActivity : BaseActivityBinding<ProfileEditBinding>() {

    // ===== States =====
    private var realNameEnabled = false
    /**
     * Written only by onNameTextChanged and read by the back button to choose between reverting
     * the edits and finishing.
     */
    private var hasChanges = false
    /**
     * The contact shown as line manager, or null for none. It is written only through
     * updateSupervisor so that the row is redrawn with it.
     */
    private var supervisor: DBContact? = null

    // ===== Dialogs (懒加载) =====
    private val handleEnterDialog by lazy { HandleEnterDialog(this) }
    /**
     * Opened when the ID check answers met == 1; the callback given to show20 shows a toast and
     * refreshes the ID text.
     */
    private val pickerDialog by lazy {
        TankaIdPasswordDialog(this).apply { setSuccessListener(TankaIdPasswordListener()) }
    }
    /**
     * Opened when the ID check answers met == 0, with the first item of the response.
     */
    private val promptDialog by lazy {
        TankaIdCreatedDialog(this).apply { setSuccessListener(TankaIdCreatedListener()) }
    }
    private val progressDialog by lazy { AboutEditDialog(this) }
    /**
     * Bottom menu that lists photoMenuItems when the user has no usable avatar.
     */
    private val extensionDialog by lazy { ExtensionDialog(this) }
    /**
     * Opened in select mode from the supervisor row; its listener keeps the activity so the picked
     * contact can be shown and saved.
     */
    private val superiorSelectDialog by lazy {
        NewChatDialog(this, isSelectMode = true).apply {
            setOnSelectListener(LineManagerListener(this@ProfileEditActivity))
        }
    }

    /**
     * Two entries, gallery then camera. Each asks for its permission first. If the permission is
     * refused and the system will no longer show a rationale, a tip dialog offers to open the app
     * settings. If it is refused while a rationale is still allowed, nothing more happens.
     */
    private val photoMenuItems by lazy {
        arrayOf(
            ExtensionDialogBean(
                R.string.common_btn_choose_photo
            ) {
                PermissionHelper.requestStoragePermission(mRxPermissions).doOnNext { hasPermission ->
                    if (hasPermission) {
                        AvatarPickerHelper.openAvatarGallery(this@ProfileEditActivity, true)
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this@ProfileEditActivity, PermissionHelper.storagePermission())) {
                        PermissionDialog(this@ProfileEditActivity).showPermissionTip(
                            getString(
                                R.string.permission_allowed_title,
                                getString(R.string.permission_name_storage)
                            ),
                            getString(R.string.permission_album)
                        ) {
                            goToSetting()
                        }
                    }
                }.subscribe()
                // This runs right after subscribing, so the menu closes while the permission
                // request is still pending.
                extensionDialog.cancel()
            },
            ExtensionDialogBean(
                R.string.common_btn_take_photo
            ) {
                // Same flow as the gallery entry, but for the camera permission and camera
                // capture.
                mRxPermissions.request(Manifest.permission.CAMERA).doOnNext { hasPermission ->
                    if (hasPermission) {
                        AvatarPickerHelper.openAvatarCamera(this@ProfileEditActivity)
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this@ProfileEditActivity, Manifest.permission.CAMERA)) {
                        PermissionDialog(this@ProfileEditActivity).showPermissionTip(
                            getString(
                                R.string.permission_allowed_title,
                                getString(R.string.permission_name_camera)
                            ),
                            getString(R.string.permission_camera)
                        ) {
                            goToSetting()
                        }
                    }
                }.subscribe()
                extensionDialog.cancel()
            }
        )
    }

    // ===== Observers =====
    private val textObserver = Observer<String?> {
        // A null cellphone becomes an empty string, which showDepartment renders as the
        // not-specified text.
        showDepartment(it.orEmpty())
    }

    // ===== 初始化 =====
    override fun initBinding() {
        setBinding(ProfileEditBinding.inflate(layoutInflater))
    }

    /**
     * Order matters here. realNameEnabled must be set before initView and setListener, because
     * both read it. initView also fills the name boxes before setListener attaches the text
     * watchers, so that first fill does not run onNameTextChanged.
     */
    override fun afterCreate() {
        realNameEnabled = FunctionEnum.isEnableFunction("FUNCTION_ENABLED_REAL_NAME_TEAMS")
        initView()
        setListener()
        setNameHints()
        SparkFileHelper.setupView(binding!!.supervisorLayout)
    }

    private fun initView() {
        binding!!.realNameLayout.visibility = realNameEnabled.setGone()

        // Observing with this activity as lifecycle owner ties the subscription to the screen;
        // each new value rewrites the phone text.
        AccountManager.getInstance().cellphoneLiveData.observe(this, textObserver)
        binding!!.toolBar.setRightText(getString(R.string.common_btn_done))
        binding!!.organizationNameText.text = DBOrganizationManager.getCurrentOrg()?.orgName
        // In last-name-first languages the labels swap, so the firstName views hold the last name
        // and the lastName views hold the first name. setNameHints, updateNameFields,
        // onNameTextChanged and the done handler all follow the same swap.
        if (LanguageUtils.isLastNameFirst()) {
            binding!!.firstNameText.text = getString(R.string.contacts_last_name)
            binding!!.lastNameText.text = getString(R.string.contacts_first_name)
        } else {
            binding!!.firstNameText.text = getString(R.string.contacts_first_name)
            binding!!.lastNameText.text = getString(R.string.contacts_last_name)
        }
        updateAvatar()
        updateAboutText()
        updateTitleField()
        updateNicknameField()
        updateNameFields()

        // The contact row's title replaces the one updateTitleField just wrote from
        // AccountManager, but only when that contact row exists.
        val contact = DBManager.getDBContactById(AccountManager.getInstance().userId)
        if (contact != null) binding!!.titleText.text = contact.title
        binding!!.teamText.text = contact?.getDepartmentNames()
        // Title and team rows are hidden when their text ends up empty; for example, with no
        // contact row the team text is empty.
        binding!!.titleLayout.visibility = binding!!.titleText.text.isNotEmpty().setGone()
        binding!!.teamLayout.visibility = binding!!.teamText.text.isNotEmpty().setGone()
        loadLineManager()
    }

    private fun setListener() {
        addTextWatchers()
        // Supervisor
        binding!!.supervisorLayout.setOnClickListener {
            // The current supervisor is passed as the preselected entry, or null when none is set.
            // The choice comes back through LineManagerListener, not through the trailing lambda.
            superiorSelectDialog.showSelect(
                supervisor?.let { contact -> mutableListOf(contact) },
                SelectTypeEnum.SELECT_SUPERIOR,
                getString(R.string.common_btn_done),
                true
            ) { }
        }

        // ToolBar
        binding!!.toolBar.setOnClickBack {
            // With unsaved edits, back acts as cancel. It reloads the stored names into the boxes,
            // which fires the watchers and brings hasChanges back to false once every box matches
            // storage. It also returns the toolbar and title layout to normal mode.
            if (hasChanges) {
                SoftKeyBoardListener.hideSoftKeyboard(this)
                binding!!.toolBar.setBackMode(false)
                binding!!.titleProfileLayout.gravity = Gravity.CENTER_VERTICAL
                updateNameFields()
                // After 100 ms the done button is hidden and disabled again, skipped if the
                // activity was destroyed in the meantime.
                binding!!.toolBar.postDelayed({
                    if (!isDestroy()) {
                        binding!!.toolBar.setShowRight(false)
                        binding!!.toolBar.setRightTextEnabled(false)
                    }
                }, 100L)
            } else {
                finish()
            }
        }

        binding!!.toolBar.setOnClickRight {
            // Names are trimmed and inner line breaks become spaces; for example, " Ann\nMarie "
            // is sent as "Ann Marie".
            val lastName = binding!!.lastNameEdit.text.toString().trim().replace("\n", " ")
            val firstName = binding!!.firstNameEdit.text.toString().trim().replace("\n", " ")
            // Saving needs at least one of the two names. If both are blank, the boxes are
            // cleared, a toast is shown and nothing is sent.
            if (lastName.isNotEmpty() || firstName.isNotEmpty()) {
                val map = mutableMapOf<String, Any?>()
                val orgId = OrganizationManager.getInstance().orgId
                map["orgId"] = orgId
                // The top box holds the last name in last-name-first languages, so the values are
                // swapped back here. For example, "Li" typed in the top box is sent as lastName
                // "Li".
                if (LanguageUtils.isLastNameFirst()) {
                    map["firstName"] = lastName
                    map["lastName"] = firstName
                } else {
                    map["firstName"] = firstName
                    map["lastName"] = lastName
                }
                // The real name is always sent with whatever the box holds, and that box is filled
                // from AccountManager even when its row is hidden.
                val realName = binding!!.realNameEdit.text.toString().trim().replace("\n", " ")
                map["realName"] = realName
                // Local data changes only after the server reports success: the organization
                // record gets the mapped names, the org info is refreshed and the screen closes.
                // On failure the screen stays open with the edits in place.
                InviteInfoRepository.updateUserInfo(map, this) { success ->
                    if (success) {
                        DBOrganizationManager.updateOrgUserName(
                            orgId,
                            map["firstName"] as? String,
                            map["lastName"] as? String,
                            realName = realName
                        )
                        OrganizationManager.getInstance().refreshOrgInfo()
                        updateRealNameField()
                        finish()
                    }
                }
            } else {
                showToast(R.string.common_tip_name_empty)
                binding!!.lastNameEdit.setText("")
                binding!!.firstNameEdit.setText("")
            }
        }

        // Avatar 点击
        binding!!.myImageHead.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            ViewAlphaUtil.imageViewAlpha(it)
            if (!AccountManager.getInstance().headPhotoUrl.isNullOrBlank() &&
                AccountManager.getInstance().headPhotoUrl.length >= 5
            ) {
                MyHeadDialog(this).showSheet(
                    title = getString(R.string.me_setting_profile_photo)
                ) { }
            } else {
                extensionDialog.showItems(*photoMenuItems)
            }
        }

        // A fast repeat tap is ignored. A stored photo URL with at least 5 characters and not
        // blank opens the existing-photo sheet. Anything shorter, such as "abc", counts as no
        // photo and opens the gallery/camera menu.
        binding!!.myImageHead.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            val url = AccountManager.getInstance().headPhotoUrl
            if (!url.isNullOrBlank() && url.length >= 5) {
                MyHeadDialog(this).showSheet(
                    title = getString(R.string.me_setting_profile_photo)
                ) { }
            } else {
                extensionDialog.showItems(*photoMenuItems)
            }
        }

        binding!!.aboutLayout.setOnClickListener {
            // The about text on this screen is refreshed by the CODE_UPDATE_USER_ABOUT event.
            AboutMeActivity.start(this)
        }

        binding!!.accountIdLayout.setOnClickListener {
            // Asks for confirmation first; the ID check runs only from the dialog's confirm
            // callback.
            handleEnterDialog.showDialog(
                getString(R.string.tanka_id_hint_change),
                getString(R.string.tanka_id_change),
                R.color.base_color
            ) {
                checkTankaIdUpdatable()
            }
        }
    }

    /**
     * All watchers call onNameTextChanged, which re-reads every box, so it does not matter which
     * box changed. The real-name box gets a watcher only when that feature is enabled.
     */
    private fun addTextWatchers() {
        binding!!.firstNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) = onNameTextChanged()
        })
        binding!!.lastNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) = onNameTextChanged()
        })
        if (realNameEnabled) {
            binding!!.realNameEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) = onNameTextChanged()
            })
        }
    }

    private fun onNameTextChanged() {
        // Each box is trimmed and compared with the stored value it displays, using the same swap
        // as updateNameFields. For example, a box holding " Ann " matches a stored "Ann".
        val nameChanged = if (LanguageUtils.isLastNameFirst()) {
            binding!!.firstNameEdit.text?.toString()?.trim() != AccountManager.getInstance().lastName
                    || binding!!.lastNameEdit.text?.toString()?.trim() != AccountManager.getInstance().firstName
                    || binding!!.realNameEdit.text?.toString()?.trim() != AccountManager.getInstance().realName
        } else {
            binding!!.firstNameEdit.text?.toString()?.trim() != AccountManager.getInstance().firstName
                    || binding!!.lastNameEdit.text?.toString()?.trim() != AccountManager.getInstance().lastName
                    || binding!!.realNameEdit.text?.toString()?.trim() != AccountManager.getInstance().realName
        }
        // Only counts as a change when something differs and at least one name field is filled
        hasChanges = if (nameChanged) {
            binding!!.firstNameEdit.text?.isNotEmpty() == true || binding!!.lastNameEdit.text?.isNotEmpty() == true
        } else {
            false
        }
        // With changes, the title block is centred and back turns into a cancel text; without
        // them, both go back to normal mode.
        if (hasChanges) {
            binding!!.titleProfileLayout.gravity = Gravity.CENTER
            binding!!.toolBar.setShowBackText(getString(R.string.common_btn_cancel))
            binding!!.toolBar.setBackMode(true)
        } else {
            binding!!.toolBar.setBackMode(false)
            binding!!.titleProfileLayout.gravity = Gravity.CENTER_VERTICAL
        }
        binding!!.toolBar.setRightTextEnabled(hasChanges)
        // The done button is enabled whenever hasChanges is true. It is shown only if, in
        // addition, the organization allows name edits or real names are enabled.
        binding!!.toolBar.setShowRight(hasChanges && (DBOrganizationManager.getCurrentOrg().isCanEditName() || realNameEnabled))
    }

    // ===== 各种 Dialog/UI helper =====
    private fun setNameHints() {
        if (LanguageUtils.isLastNameFirst()) {
            binding!!.firstNameEdit.hint = getString(R.string.contacts_last_name_input_hint)
            binding!!.lastNameEdit.hint = getString(R.string.contacts_first_name_input_hint)
        } else {
            binding!!.firstNameEdit.hint = getString(R.string.contacts_first_name_input_hint)
            binding!!.lastNameEdit.hint = getString(R.string.contacts_last_name_input_hint)
        }
    }

    /**
     * The organization record is looked up by organization name. If no contact matches its line
     * manager id, updateSupervisor is not called and the row stays as laid out.
     */
    private fun loadLineManager() {
        val organization = DBOrganizationManager.getOrgInfo(AccountManager.getInstance().organizationName)
        val lineManagerId = organization?.lineManagerId
        val contacts = DBManager.getDBContactById(lineManagerId) ?: return
        updateSupervisor(contacts)
    }

    private fun updateSupervisor(data: DBContact?) {
        supervisor = data
        updateSupervisorView()
    }

    private fun updateSupervisorView() {
        // With a supervisor, the row shows the avatar and the name, using an empty string for a
        // null name. Without one, the image is hidden and the text cleared.
        binding!!.supervisorText?.let { textView ->
            supervisor?.let { data ->
                binding!!.supervisorImage.visibility = View.VISIBLE
                binding!!.supervisorImage.setUrls(UrlBean(data.avatarThumbnail, data.name))
                val name = data.name ?: ""
                textView.text = name
            } ?: run {
                binding!!.supervisorImage.visibility = View.GONE
                textView.text = ""
            }
        }
    }

    /**
     * Empty input shows the not-specified string; any other value goes through the phone number
     * formatter.
     */
    private fun showDepartment(it: String) {
        if (it.isEmpty()) {
            binding!!.phoneText.text = getString(R.string.me_setting_not_specified)
        } else {
            binding!!.phoneText.text = MessageTextUtils.formatPhoneNumber(this, it)
        }
    }

    private fun updateNameFields() {
        // Resets the name boxes to the stored values, first hiding and disabling the done button.
        // Once the watchers are attached, each setText fires them, and the last one leaves
        // hasChanges false. The boxes are disabled when the organization does not allow name
        // edits.
        val canEditName = DBOrganizationManager.getCurrentOrg().isCanEditName()
        binding!!.toolBar.setShowRight(false)
        binding!!.toolBar.setRightTextEnabled(false)
        binding!!.firstNameEdit.isEnabled = canEditName
        binding!!.lastNameEdit.isEnabled = canEditName
        if (LanguageUtils.isLastNameFirst()) {
            binding!!.firstNameEdit.setText(AccountManager.getInstance().lastName)
            // The cursor is placed at the end of each restored text.
            binding!!.firstNameEdit.setSelection(binding!!.firstNameEdit.length())
            binding!!.lastNameEdit.setText(AccountManager.getInstance().firstName)
            binding!!.lastNameEdit.setSelection(binding!!.lastNameEdit.length())
        } else {
            binding!!.firstNameEdit.setText(AccountManager.getInstance().firstName)
            binding!!.firstNameEdit.setSelection(binding!!.firstNameEdit.length())
            binding!!.lastNameEdit.setText(AccountManager.getInstance().lastName)
            binding!!.lastNameEdit.setSelection(binding!!.lastNameEdit.length())
        }
        // The label over the top box keeps its space in the layout but is made invisible while
        // that box is empty.
        if (binding!!.firstNameEdit.text.isNullOrEmpty()) {
            binding!!.firstNameText.visibility = View.INVISIBLE
        } else {
            binding!!.firstNameText.visibility = View.VISIBLE
        }
        // Only the edit box is forced visible; the whole row's visibility was set in initView from
        // realNameEnabled.
        binding!!.realNameEdit.visibility = View.VISIBLE
        updateRealNameField()
    }

    private fun updateRealNameField() {
        binding!!.realNameEdit.setText(AccountManager.getInstance().realName)
        binding!!.realNameEdit.setSelection(binding!!.realNameEdit.length())
    }

    private fun updateNicknameField() {
        binding!!.accountIdText.text = AccountManager.getInstance().tankaId
    }

    private fun updateTitleField() {
        binding!!.titleText.text = AccountManager.getInstance().title ?: ""
    }

    private fun updateAboutText() {
        if (AccountManager.getInstance().about.isNotBlank()) {
            // A non-blank stored value is passed through SystemAboutEnum.getContent before
            // display; a blank one clears the text.
            binding!!.aboutText.text = SystemAboutEnum.getContent(AccountManager.getInstance().about)
        } else {
            binding!!.aboutText.text = ""
        }
    }

    /**
     * Runs on the main thread for each posted ActionEvent, and codes not listed are ignored. An
     * avatar update first writes the new thumbnail URL into this user's contact row and then
     * redraws. A name update only redraws the avatar, since its fallback uses initials.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {
            ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR -> {
                DBManager.changeMyHeaderUrl(
                    AccountManager.getInstance().headImgThumbnailUrl,
                    AccountManager.getInstance().userId
                )
                updateAvatar()
            }
            ActionEvent.EventCode.CODE_UPDATE_USER_ABOUT -> updateAboutText()
            ActionEvent.EventCode.CODE_UPDATE_USER_NAME -> updateAvatar()
            ActionEvent.EventCode.CODE_UPDATE_USER_TANKAID -> updateNicknameField()
            ActionEvent.EventCode.CODE_UPDATE_USER_TITLE -> updateTitleField()
        }
    }

    private fun updateAvatar() {
        // Priority is the animated URL, then the still photo URL, then initials. For example, with
        // no URLs and names "Ann" and "Lee", the value passed is "AL", together with the full
        // name.
        val avatarUrl = if (!AccountManager.getInstance().headGifPhotoUrl.isNullOrEmpty()) {
            AccountManager.getInstance().headGifPhotoUrl.toString()
        } else if (!AccountManager.getInstance().headPhotoUrl.isNullOrEmpty()) {
            AccountManager.getInstance().headPhotoUrl.toString()
        } else {
            // Fall back to the initials of the user's names
            val firstName = AccountManager.getInstance().firstName.firstOrNull()?.toString() ?: ""
            val lastName = AccountManager.getInstance().lastName.firstOrNull() ?: ""
            "$firstName$lastName"
        }
        val fullName = AccountManager.getInstance().fullName
        binding!!.myImageHead.setUrls(UrlBean(avatarUrl, fullName))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEventUCropFile(uCropUriBean: UCropIntentBean) {
        // Gets the crop result over EventBus and hands the cropped file path to the avatar upload.
        CropResultHandler(this).handleCropResult(uCropUriBean.intent, true) { path -> AvatarPickerHelper.uploadHeadImage(path) }
    }

    private fun checkTankaIdUpdatable() {
        // Only the first item of the response is read. met 0 shows the created-ID prompt, met 1
        // opens the password dialog, and other values do nothing. On failure nothing happens here.
        ApiManager.INSTANCE.checkTankaIdIscanUpdate(object : ApiCallback<BaseListBean<TankaIdBean>>() {
            override fun onFailed(e: Throwable) {}

            override fun onSuccess(bean: BaseListBean<TankaIdBean>) {
                // The confirm dialog closes only when the check succeeds.
                handleEnterDialog.cancel()
                when (bean.data[0].met) {
                    0 -> promptDialog.showTankaId(bean.data[0])
                    1 -> {
                        pickerDialog.show20 {
                            showToast(R.string.toast_updated, R.drawable.icon_toast_success)
                            updateNicknameField()
                        }
                    }
                }
            }
        }, this)
    }

    /** Saves the supervisor picked in the selection dialog as the line manager. */
    private class LineManagerListener(private val activity: ProfileEditActivity) : OnSuccessListener<List<DBContact>> {
        /**
         * Closes the picker, then shows the first picked contact, or clears the supervisor when
         * the list is empty. The new id, which is null when cleared, goes to the server. The
         * organization record's lineManagerId changes only on success, although the view has
         * already been updated.
         */
        override fun onSuccessListener(data: List<DBContact>) {
            activity.superiorSelectDialog.closeDialog()
            val data = data.firstOrNull()
            activity.updateSupervisor(data)
            val map = mutableMapOf<String, Any?>()
            map["lineManagerId"] = activity.supervisor?.contactId
            InviteInfoRepository.updateUserInfo(map, activity) {
                if (it) DBOrganizationManager.updateOrgUserName(
                    OrganizationManager.getInstance().orgId,
                    lineManagerId = activity.supervisor?.contactId
                )
            }
        }
    }

    companion object {
        /**
         * Takes no extras, because the screen reads all its data from AccountManager and the local
         * databases.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ProfileEditActivity::class.java))
        }
    }

    class TankaIdCreatedListener : OnSuccessListener<Any> {
        override fun onSuccessListener(tagsObj: Any) {}
    }

    class TankaIdPasswordListener : OnSuccessListener<Any> {
        override fun onSuccessListener(tagsObj: Any) {}
    }
}
