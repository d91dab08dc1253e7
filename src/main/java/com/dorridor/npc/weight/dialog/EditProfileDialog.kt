/*
 * Builds and runs a bottom-sheet screen where the signed-in user views and edits their profile:
 * avatar, first and last name, real name, supervisor, about text, ID and phone. The init block
 * inflates the layout and wires listeners once, and each call to showEditDialog refills every
 * field from AccountManager and the local organization and contact tables before showing the
 * sheet. Name, real-name and supervisor edits go to the server through
 * InviteInfoRepository.submit, and the local organization record is updated only when that call
 * reports success. While the sheet is open it is registered with EventTracker and observes the
 * phone LiveData, and the dismiss listener undoes both.
 */
package com.dorridor.npc.weight.dialog

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.TankaIdBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.anim.ViewAlphaUtil
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.organization.DBOrganization
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.isCanEditName
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.config.FunctionEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.SystemAboutEnum
import com.dorridor.npc.extension.getDepartmentNames
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.organization.InviteInfoRepository
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.resetpwd.ChangeNumberDialog
import app.base.OnSuccessListener
import app.dialog.EditDialog
import app.dialog3.NotifyRequestDialog
import app.language.LanguageUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the hosting activity for inflation, strings, colors, permission requests and LiveData
 * observation. The child dialogs below are lazy, so each is created on first use and then reused
 * on every later show.
 */
class EditProfileDialog(private val activity: BaseActivity) :BaseBottomSheetDialog() {
    /**
     * Runs when the sheet is dismissed. It starts as a no-op and is replaced by the block passed
     * to each showEditDialog call.
     */
    private var dismissCallback: () -> Unit = {}

    val realNameEditDialog: EditDialog by lazy {
        EditDialog(activity)
    }
    private val handleEnterDialog: HandleEnterDialog by lazy {
        HandleEnterDialog(activity)
    }
    /**
     * The contact picker reports its result to SupervisorResultListener. That listener writes back
     * into this dialog's supervisor field and saves the choice to the server.
     */
    private val contactSelector: NewChatDialog by lazy {
        NewChatDialog(activity).apply {
            setOnSelectUserListener(SupervisorResultListener(this@EditProfileDialog))
        }
    }
    /**
     * The line manager currently shown. It is read by onRightTextClick as lineManagerId, and is
     * null when none is set or the lookup found no contact.
     */
    private var supervisor: DBContact? = null

    private val tankaIdCreatedDialog: TankaIdCreatedDialog by lazy {
        TankaIdCreatedDialog(activity).apply {
            setSuccessListener(NoOpTagsListener())
        }
    }
    private val tankaIdDialog: TankaIdPasswordDialog by lazy {
        TankaIdPasswordDialog(activity).apply {
            setSuccessListener(NoOpTagsListenerTwo())
        }
    }

    private val aboutEditDialog : AboutEditDialog by lazy { AboutEditDialog(activity) }

    private val changeNumberDialog:ChangeNumberDialog by lazy {
        ChangeNumberDialog(activity)
    }
    private val extensionDialogLazy: ExtensionDialog by lazy {
        ExtensionDialog(activity)
    }
    /**
     * Holds the two avatar-source options, choose photo and take photo. Each option's block passes
     * its receiver to the matching handler, which requests the permission and then cancels the
     * option sheet.
     */
    private val extensionBeans by lazy {
        arrayOf(
            ExtensionDialogBean(
                R.string.common_btn_choose_photo,
                block = { onChoosePhotoClick(this) },
            ),
            ExtensionDialogBean(
                R.string.common_btn_take_photo,
                block = { onTakePhotoClick(this) },
            ),
        )

    }
    val myHeadDialog: MyHeadDialog by lazy {
        MyHeadDialog(activity)
    }


    /**
     * These lateinit views are assigned only in initRootView. Any method that touches them must
     * run after the init block.
     */
    private lateinit var toolBar: CommonDialogBar
    private lateinit var llPhone: LinearLayout
    private lateinit var llTankaId: LinearLayout
    private lateinit var llSupervisor: LinearLayout
    private lateinit var llAbout: LinearLayout
    private lateinit var ivMyImgHead: CombineImageLayout
    private lateinit var tvEdit: TextView
    private lateinit var tvSupervisor: TextView
    private lateinit var tvAbout: TextView
    private lateinit var tvFirstName: TextView
    private lateinit var tvLastName: TextView
    private lateinit var etFirstName: ClearEditText
    private lateinit var etLastName: ClearEditText
    private lateinit var llRealName: LinearLayout
    private lateinit var groupRealName: ViewGroup
    private lateinit var tvRealName: TextView
    private lateinit var viewLineRealName: View
    private lateinit var tvTankaId: TextView
    private lateinit var tvPhone: TextView
    private lateinit var viewLinePhone: View
    private lateinit var viewLineFirstName: View
    private lateinit var viewLineLastName: View
    private lateinit var ivSupervisor: CombineImageLayout
    private lateinit var tvTitle: TextView
    private lateinit var llTitle: LinearLayout
    private lateinit var tvDepartment: TextView
    private lateinit var llDepartment: LinearLayout
    private lateinit var tvOrgName: TextView
    private lateinit var rootView:View
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var viewBottomSpace: View


    /**
     * Order matters here. initRootView assigns the views and mBottomSheetDialog, and setListener
     * then attaches listeners to both, so swapping these calls would access uninitialized lateinit
     * properties.
     */
    init {
        initRootView()
        setListener()
        initInputStatus()
    }

    /**
     * This initializer runs after the init block because Kotlin initializes properties in
     * declaration order. It is only used from initObserver and removeObserver, which run later.
     */
    private val phoneObserver = Observer<String?> {
        showPhone(it.orEmpty())
    }

    /**
     * Chooses the avatar source in priority order: the GIF URL, then the static photo URL, then
     * initials. For example, with no URLs and names "Ann" and "Lee", the initials string becomes
     * "AL".
     */
    private fun refreshAvatar() {
        val account = AccountManager.instance

        val pickHeadImgUrl:String =
            if(!account.headGifPhotoUrl.isNullOrEmpty()){
                account.headGifPhotoUrl.toString()
            }else if(!account.headPhotoUrl.isNullOrEmpty()){
                account.headPhotoUrl.toString()
            }else{
                // 显示首字母头像
                "${account.firstName.firstOrNull() ?: ""}${account.lastName.firstOrNull() ?: ""}"
            }

        // The full name goes in with the URL, so the image layout has a name to work with when the
        // first value is initials rather than a URL.
        ivMyImgHead.setUrls(UrlBean(pickHeadImgUrl, account.fullName))
    }
    /**
     * A blank about value shows the "not specified" text in placeholder color. Otherwise the label
     * shows whatever SystemAboutEnum.getContent returns for the stored value, in primary color.
     */
    private fun refreshAbout(){
        val about = AccountManager.instance.about
        if(about.isBlank()){
            tvAbout.text = activity.getString(R.string.me_setting_not_specified)
            tvAbout.setTextColor(ContextCompat.getColor(activity,R.color.token_Text_Placeholder))
        }else{
            tvAbout.text = SystemAboutEnum.getContent(about)
            tvAbout.setTextColor(ContextCompat.getColor(activity,R.color.token_Text_Primary))
        }
    }

    /**
     * Both watchers call checkUpdate after every change, so the Done button's enabled state
     * follows the typed text. Only afterTextChanged does anything.
     */
    private fun bindNameWatchers() {
        etFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                checkUpdate()
            }
        })
        etLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                checkUpdate()
            }
        })
    }

    /**
     * Resets the toolbar's Done button to hidden and disabled, then loads the stored names. The
     * setText calls fire the watchers, and those can show the button again through checkUpdate.
     */
    private fun refreshNameFields() {
        val org: DBOrganization? = DBOrganizationManager.getCurrentOrg()
        // The extension is called on a nullable organization. Its result decides whether both name
        // fields accept input.
        val editable = org.isCanEditName()
        toolBar.setShowRight(false)
        toolBar.setRightTextEnabled(false)
        etFirstName.isEnabled = editable
        etLastName.isEnabled = editable

        val account = AccountManager.instance
        // In Chinese the first input holds the family name. An account with firstName "A" and
        // lastName "B" shows "B" in etFirstName and "A" in etLastName.
        if (LanguageUtils.isChinese()) {
            etFirstName.setText(account.lastName)
            etLastName.setText(account.firstName)
        } else {
            etFirstName.setText(account.firstName)
            etLastName.setText(account.lastName)
        }
        // A floating label is visible only while its field has text. INVISIBLE keeps the label's
        // space, so the layout does not jump as the user types.
        if(!etFirstName.text.isNullOrEmpty()){
            tvFirstName.visibility = View.VISIBLE
        }else{
            tvFirstName.visibility = View.INVISIBLE
        }
        if(!etLastName.text.isNullOrEmpty()){
            tvLastName.visibility = View.VISIBLE
        }else{
            tvLastName.visibility = View.INVISIBLE
        }
        tvRealName.visibility=View.VISIBLE
        refreshRealName()
    }

    /**
     * Shows the stored real name in primary color. When it is null or empty, the entry prompt
     * appears in placeholder color instead.
     */
    private fun refreshRealName() {
        val account = AccountManager.instance
        val texts = account.realName
        tvRealName.text = if (!texts.isNullOrEmpty()) {
            texts
        } else {
            activity.getString(R.string.profile_enter_real_name)
        }
        tvRealName.setTextColor(ContextCompat.getColor(activity,if (!texts.isNullOrEmpty()) {
            R.color.token_Text_Primary
        } else {
            R.color.token_Text_Placeholder
        }))
    }

    private fun refreshTankaId() {
        val account = AccountManager.instance
        tvTankaId.text = account.tankaId
    }
    /**
     * initView later overwrites this label with the title from the user's local contact record.
     */
    private fun refreshTitle() {
        val account = AccountManager.instance
        tvTitle.text = account.title.orEmpty()
    }

    /**
     * Inflates without a parent and hands the view to BottomSheetDialog2, which becomes the
     * mBottomSheetDialog that every show, cancel and dismiss call in this class goes through.
     */
    private fun initRootView() {
        rootView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_profile_edit, null)
        toolBar = rootView.findViewById(R.id.tool_bar)
        llPhone = rootView.findViewById(R.id.ll_phone)
        llTankaId = rootView.findViewById(R.id.ll_tanka_id)
        llSupervisor = rootView.findViewById(R.id.ll_supervisor)
        llAbout = rootView.findViewById(R.id.ll_about)
        ivMyImgHead = rootView.findViewById(R.id.iv_my_img_head)
        ivSupervisor = rootView.findViewById(R.id.iv_supervisor)
        tvEdit = rootView.findViewById(R.id.tv_edit)
        tvSupervisor = rootView.findViewById(R.id.tv_supervisor)
        tvAbout = rootView.findViewById(R.id.tv_about)
        etFirstName = rootView.findViewById(R.id.et_first_name)
        etLastName = rootView.findViewById(R.id.et_last_name)
        groupRealName = rootView.findViewById(R.id.group_real_name)
        llRealName = rootView.findViewById(R.id.ll_real_name)
        tvRealName = rootView.findViewById(R.id.tv_real_name)
        viewLineRealName = rootView.findViewById(R.id.view_line_real_name)
        tvTankaId = rootView.findViewById(R.id.tv_tanka_id)
        tvPhone = rootView.findViewById(R.id.tv_phone)
        viewLinePhone = rootView.findViewById(R.id.v_phone)
        tvFirstName = rootView.findViewById(R.id.tv_first_name)
        tvLastName = rootView.findViewById(R.id.tv_last_name)
        viewLineFirstName = rootView.findViewById(R.id.view_line_first_name)
        viewLineLastName = rootView.findViewById(R.id.view_line_last_name)

        tvTitle = rootView.findViewById(R.id.tv_title)
        tvDepartment = rootView.findViewById(R.id.tv_team)
        llDepartment = rootView.findViewById(R.id.ll_team)
        llTitle= rootView.findViewById(R.id.ll_title)
        tvOrgName= rootView.findViewById(R.id.tv_organization_name)
        viewBottomSpace = rootView.findViewById(R.id.view_bottom_space)
        nestedScrollView=rootView.findViewById(R.id.nested_scroll_view)
        mBottomSheetDialog = BottomSheetDialog2(
            activity,
            rootView,
            EditProfileDialog::class.java.toString()
        )

    }

    /**
     * Sets the field hints to match the locale's field order. It runs once from the init block and
     * again on every show.
     */
    private fun initInputStatus() {
        if (LanguageUtils.isChinese()) {
            etFirstName.setHint(activity.getString(R.string.contacts_last_name_input_hint))
            etLastName.setHint(activity.getString(R.string.contacts_first_name_input_hint))
        } else {
            etFirstName.setHint(activity.getString(R.string.contacts_first_name_input_hint))
            etLastName.setHint(activity.getString(R.string.contacts_last_name_input_hint))
        }
    }

    /**
     * Refills every section each time the sheet is shown, so values changed while it was closed
     * come from AccountManager and the database and not from the last display.
     */
    private fun initView() {

        toolBar.setRightText(activity.getString(R.string.common_btn_done))
        tvOrgName.text = DBOrganizationManager.getCurrentOrg()?.orgName
        if (LanguageUtils.isChinese()) {
            tvFirstName.text = activity.getString(R.string.contacts_last_name)
            tvLastName.text = activity.getString(R.string.contacts_first_name)
        } else {
            tvFirstName.text = activity.getString(R.string.contacts_first_name)
            tvLastName.text = activity.getString(R.string.contacts_last_name)
        }
        val firstNameHint =
            activity.getString(if (LanguageUtils.isChinese()) R.string.contacts_last_name_input_hint else R.string.contacts_first_name_input_hint)
        // Binds the focus styling of each name field to its label, underline and hint. The
        // callback passed last calls checkUpdate.
        FocusStyleHelper.bindHintFocus(
            activity,
            tvFirstName,
            etFirstName,
            viewLineFirstName,
            true,
            firstNameHint,
            true
        ) { checkUpdate() }
        val lastNameHint =
            activity.getString(if (LanguageUtils.isChinese()) R.string.contacts_first_name_input_hint else R.string.contacts_last_name_input_hint)
        FocusStyleHelper.bindHintFocus(
            activity,
            tvLastName, etLastName, viewLineLastName, true, lastNameHint, true
        ) { checkUpdate() }

        refreshAvatar()
        refreshAbout()
        refreshTitle()
        refreshTankaId()
        // Starts observing the phone number. This must be paired with the removeObserver call in
        // onDialogDismiss, or the observers pile up across shows.
        initObserver()
        refreshNameFields()
        loadSupervisor()

        /**
         * 职务和团队
         */
        val memberInfo = DBManager.getDBContactById(AccountManager.instance.userId)
        // The local contact record provides the title and department names shown here. This title
        // replaces the account title set by refreshTitle above.
        tvTitle.text=memberInfo?.title
        tvDepartment.text= memberInfo?.getDepartmentNames()
        // Row visibility comes from setGone, given whether the label text is non-empty.
        llTitle.visibility= setGone(tvTitle.text.isNotEmpty())
        llDepartment.visibility= setGone(tvDepartment.text.isNotEmpty())
    }

    /**
     * Looks up the organization's lineManagerId and then the matching contact. If either is
     * missing, it returns early without calling setSupervisor.
     */
    private fun loadSupervisor() {
        val org = DBOrganizationManager.getOrgInfo(AccountManager.instance.orgId)
        val lineManagerId = org?.lineManagerId
        val contact = DBManager.getDBContactById(lineManagerId) ?: return
        setSupervisor(contact)
    }

    /**
     * Undoes what showEditDialog and initView set up: keyboard focus, the EventTracker
     * registration and the phone observer. Only after that does it run the caller's dismiss block.
     */
    private fun onDialogDismiss(di: DialogInterface) {
        hideKeyboardAndClearFocus()
        EventTracker.unregister(this)
        removeObserver()
        RxKeyboardTool.hideSoftInput(activity)
        dismissCallback()
    }

    /**
     * Saves the edited names. Input is trimmed and its newlines become spaces. If both fields end
     * up empty, it shows a toast and clears them instead of submitting.
     */
    private fun onRightTextClick(view: View) {
        val lastInput = etLastName.text.toString().trim().replace("\n", " ")
        val firstInput = etFirstName.text.toString().trim().replace("\n", " ")
        if (lastInput.isNotEmpty() || firstInput.isNotEmpty()) {
            val orgId = OrganizationManager.instance.orgId
            val bodyMap = linkedMapOf<String, Any?>()
            bodyMap["orgId"] = orgId
            // 中文环境下输入框顺序为姓在前
            if (LanguageUtils.isChinese()) {
                // Chinese locale: etFirstName holds the family name, so it is sent as lastName.
                // Typing "B" above and "A" below sends firstName "A" and lastName "B".
                bodyMap["firstName"] = lastInput
                bodyMap["lastName"] = firstInput
            } else {
                bodyMap["firstName"] = firstInput
                bodyMap["lastName"] = lastInput
            }
            // The current supervisor goes in the same request and is null when none is selected.
            bodyMap["lineManagerId"] = supervisor?.contactId
            InviteInfoRepository.submit(bodyMap, activity) { z ->
                onNameSaved(orgId, bodyMap, z)
            }
            return
        }
        // This line is reached only when both trimmed inputs are empty, for example two fields
        // containing only spaces.
        showToast(R.string.common_tip_name_empty)
        etLastName.setText("")
        etFirstName.setText("")
    }

    /**
     * On failure it does nothing and the sheet stays open with the user's input. On success it
     * writes the submitted names into the local organization record, refreshes the organization
     * and dismisses the sheet.
     */
    private fun onNameSaved(
        orgId: String?,
        map: Map<String, Any?>,
        z: Boolean
    ) {
        if (z) {
            val firstName = map["firstName"] as? String
            val lastName = map["lastName"] as? String
            DBOrganizationManager.updateOrgUserName(orgId, firstName, lastName)
            OrganizationManager.instance.refreshOrg()
            mBottomSheetDialog.dismiss()
        }
    }

    /**
     * On success it stores the real name in AccountManager and the organization table, then
     * refreshes the row and closes the edit dialog. On failure the edit dialog stays open.
     */
    private fun onRealNameSaved(
        texts: String,
        z: Boolean
    ) {
        if (z) {
            AccountManager.instance.realName = texts
            val orgManager = OrganizationManager.instance
            DBOrganizationManager.updateOrgUserName(orgManager.orgId, realName = texts)
            orgManager.refreshOrg()
            refreshRealName()
            realNameEditDialog.dismiss()
        }
    }

    /**
     * Enables Done only when the trimmed text differs from the stored names and at least one field
     * is non-empty. For example, in English with stored "Ann", typing "Ann " trims back to "Ann"
     * and stays disabled, while "Anna" enables it.
     */
    private fun checkUpdate() {
        val account = AccountManager.instance
        val first = etFirstName.text?.trim()?.toString()
        val last = etLastName.text?.trim()?.toString()

        val shouldEnable = if (LanguageUtils.isChinese()) {
            (first != account.lastName || last != account.firstName ) &&
                    (!etFirstName.text.isNullOrEmpty() || !etLastName.text.isNullOrEmpty())
        } else {
            (first != account.firstName || last != account.lastName) &&
                    (!etFirstName.text.isNullOrEmpty() || !etLastName.text.isNullOrEmpty())
        }
        toolBar.setRightTextEnabled(shouldEnable)

        // Whether Done is shown at all depends only on the organization's name-edit rule, not on
        // the typed text.
        val org: DBOrganization? = DBOrganizationManager.getCurrentOrg()
        val canEdit = org.isCanEditName()

        toolBar.setShowRight(canEdit)
    }

    /**
     * Asks the server whether the ID can change and closes the confirmation dialog on success. The
     * first item's met value picks the next step: 0 shows the created-ID dialog, 1 opens the
     * password dialog, and any other value shows nothing.
     */
    private fun checkTankaIdUpdate() {
        ApiManager.INSTANCE.checkTankaIdIscanUpdate(object : ApiCallback<BaseListBean<TankaIdBean>>() {
            override fun onFailed(e: Throwable) {
            }

            override fun onSuccess(tag: BaseListBean<TankaIdBean>) {
                handleEnterDialog.cancel()
                when (tag.data[0].met) {
                    0 -> {
                        tankaIdCreatedDialog.showTankaId(tag.data[0])
                    }
                    // After the password dialog finishes, a success toast is shown and the ID
                    // label is reloaded from AccountManager.
                    1 -> {
                        tankaIdDialog.show20 {
                            showToast(
                                R.string.toast_updated,
                                R.drawable.icon_toast_success
                            )
                            refreshTankaId()
                        }

                    }
                }
            }
        }, activity)
    }
    /**
     * Shows a confirmation dialog first. The server check runs only from that dialog's callback.
     */
    private fun onTankaIdClick(view: View) {
        handleEnterDialog.show(
            activity.getString(R.string.tanka_id_hint_change),
            activity.getString(R.string.tanka_id_change),
            R.color.base_color
        ) { checkTankaIdUpdate() }
    }

    /**
     * Hides the keyboard only for a field that has focus, then removes focus and the clear icons
     * from both fields. showEditDialog calls this so the sheet opens with no field active.
     */
    private fun hideKeyboardAndClearFocus() {
        if (etFirstName.hasFocus()) RxKeyboardTool.hideSoftInput(etFirstName)
        if (etLastName.hasFocus()) RxKeyboardTool.hideSoftInput(etLastName)
        etFirstName.setClearIconVisible(false)
        etLastName.setClearIconVisible(false)
        etFirstName.clearFocus()
        etLastName.clearFocus()
    }

    /**
     * Changes to the supervisor go through here or refreshSupervisorView, so the row and the field
     * stay in sync.
     */
    private fun setSupervisor(supModel: DBContact?) {
        supervisor = supModel
        refreshSupervisorView()
    }

    /**
     * With a supervisor set, the row shows their avatar and name. Otherwise it hides the avatar
     * and shows the selection prompt in section color.
     */
    private fun refreshSupervisorView() {
        if (supervisor != null) {
            ivSupervisor.visibility = View.VISIBLE
            ivSupervisor.setUrls(UrlBean(supervisor?.avatarThumbnail, supervisor?.name))
            tvSupervisor.text = supervisor?.name ?: ""
            tvSupervisor.setTextColor(ContextCompat.getColor(activity,R.color.font_11))
        } else {
            ivSupervisor.visibility = View.GONE
            tvSupervisor.text =
                activity.getString(R.string.join_org_invitation_invite_select_supervisor)
            tvSupervisor.setTextColor(ContextCompat.getColor(activity,R.color.section_name))
        }
    }




    /**
     * Passes the current supervisor as a one-item preselected list, or null when there is none, to
     * the picker in superior-selection mode.
     */
    private fun onSupervisorClick(view: View) {
        var curInvitedList:List<DBContact>?=null
        if(supervisor!=null){
            curInvitedList= mutableListOf()
            curInvitedList.add(supervisor!!)
        }
        contactSelector.showSelector(
            curInvitedList,
            SelectTypeEnum.SELECT_SUPERIOR,
            activity.getString(R.string.common_btn_done),
            true
        ) {}
    }
    class NoOpTagsListener : OnSuccessListener<Any> {
        override fun onSuccessListener(tagsObj: Any) {

        }
    }
    class NoOpTagsListenerTwo : OnSuccessListener<Any> {
        override fun onSuccessListener(tagsObj: Any) {

        }
    }
    /**
     * Nested rather than inner, so it reaches the dialog's private members through the dialog
     * reference it is given.
     */
    class SupervisorResultListener(
        private val dialog: EditProfileDialog
    ) : OnSuccessListener<List<DBContact>> {
        override fun onSuccessListener(selectContacts: List<DBContact>) {
            dialog.contactSelector.dismissDialog()

            // An empty selection clears the supervisor. Otherwise only the first selected contact
            // is used.
            if (selectContacts.isEmpty()) {
                dialog.supervisor = null
                dialog.refreshSupervisorView()
            } else {
                val one = selectContacts.firstOrNull()
                dialog.setSupervisor(one)
            }

            val bodyMap = linkedMapOf<String, Any?>()
            // A cleared supervisor is sent as an empty string here. The name save above sends null
            // for the same case.
            bodyMap["lineManagerId"] = dialog.supervisor?.contactId ?: ""
            // The local organization record is updated only on success, using the contactId, which
            // is null after clearing.
            InviteInfoRepository.submit(bodyMap, dialog.activity) { z ->
                if (z) {
                    val orgId = OrganizationManager.instance.orgId
                    DBOrganizationManager.updateOrgUserName(
                        orgId,
                        lineManagerId = dialog.supervisor?.contactId
                    )
                }
            }
        }
    }

    /**
     * The text returned by the about editor is passed to saveAbout, which stores it in
     * AccountManager.
     */
    private fun onLineAboutClick(view: View){
        aboutEditDialog.show18 {
            saveAbout(it)
        }
    }
    private fun saveAbout(it:String){
        AccountManager.instance.about = it
    }

    /**
     * Runs once from the init block, so each listener is attached once however many times the
     * sheet is shown.
     */
    private fun setListener() {
        bindNameWatchers()
        llSupervisor.setOnClickListener {
            onSupervisorClick(it)
        }
        toolBar.setOnClickBack {
            onBackClick(it)
        }
        toolBar.setOnClickRightTxt {
            onRightTextClick(it)
        }
        ivMyImgHead.setOnClickListener {
            onHeadClick(it)
        }
        tvEdit.setOnClickListener {
            onEditClick(it)
        }
        llAbout.setOnClickListener {
            onLineAboutClick(it)
        }
        llTankaId.setOnClickListener {
            onTankaIdClick(it)
        }
        llPhone.setOnClickListener {
            changeNumberDialog.mBottomSheetDialog.show()
        }
        // Every dismissal path, including back, cancel and a successful name save, ends in
        // onDialogDismiss.
        mBottomSheetDialog.setOnDismissListener { dialog -> onDialogDismiss(dialog) }
        llRealName.setOnClickListener { onRealNameClick(it) }

        // While the keyboard is up, a spacer as tall as the keyboard is added below the content.
        // The spacer is removed when the keyboard hides.
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                viewBottomSpace.visibility=View.GONE
            }

            override fun keyBoardShow(height: Int,visibleHeight:Int) {
                val params = viewBottomSpace.layoutParams
                params.height = height
                viewBottomSpace.layoutParams = params
                viewBottomSpace.visibility=View.VISIBLE
                viewBottomSpace.requestLayout()
                // Posting the scroll delays it until after the layout pass that applies the new
                // spacer height.
                viewBottomSpace.post {
                    nestedScrollView.scrollTo(0, 0)
                }
            }

        })

    }

    /**
     * Opens the shared edit dialog with the current real name, limited to 150 characters. The
     * confirmed text goes to saveRealName.
     */
    private fun onRealNameClick(view: View) {
        val texts = AccountManager.instance.realName
        realNameEditDialog.showEdit(
            title = activity.getString(R.string.profile_real_name),
            rightTxt = activity.getString(R.string.common_btn_done),
            content = texts,
            hint = activity.getString(R.string.profile_enter_real_name),
            maxLength = 150,
            headContent = activity.getString(R.string.profile_real_name),
            back = { inputText -> saveRealName(inputText) }
        )

    }

    //修改真实姓名
    private fun saveRealName(texts: String) {
        // Returns without submitting when the network check fails.
        if (!isCheckNetworkToast()) return

        val bodyMap = linkedMapOf<String, Any?>()
        bodyMap["realName"] = texts
        InviteInfoRepository.submit(bodyMap, activity) { z ->
            onRealNameSaved(texts, z)
        }
    }

    /**
     * A fast second tap is ignored. The same rule as onEditClick decides whether to show the
     * source picker or the existing-avatar sheet.
     */
    private fun onHeadClick(view: View){

        if (ClickGuard.isFastClick()) return
        ViewAlphaUtil.imageViewAlpha(view)
        val headPhotoUrl = AccountManager.instance.headPhotoUrl

        // A photo URL that is null, blank or shorter than 5 characters is treated as no avatar, so
        // the choose or take photo options are shown. A 3-character value such as "abc" leads
        // there too.
        if(headPhotoUrl.isNullOrBlank() || headPhotoUrl.length<5){
            extensionDialogLazy.show(
               *extensionBeans
            )
        }else{
            myHeadDialog.showSheet {}
        }
    }

    /**
     * Observing with the activity as lifecycle owner means updates arrive only while the activity
     * is at least started.
     */
    override fun initObserver() {
        val account = AccountManager.instance
        account.cellphoneLiveData.observe(activity, phoneObserver)
    }

    override fun removeObserver() {
        val account = AccountManager.instance
        account.cellphoneLiveData.removeObserver(phoneObserver)
    }
    /**
     * An empty number shows the "not specified" text and hides the divider. Otherwise it shows the
     * formatted number.
     */
    private fun showPhone(it: String) {
        if (it.isEmpty()) {
            tvPhone.text = activity.getString(R.string.me_setting_not_specified)
            viewLinePhone.visibility = View.GONE
        } else {
            tvPhone.text = MessageTextUtils.formatPhone(activity, it)
            viewLinePhone.visibility = View.VISIBLE
        }
    }

    /**
     * Cancel also fires the dismiss listener, so cleanup still runs.
     */
    private fun onBackClick(view: View) {
        mBottomSheetDialog.cancel()
    }
    /**
     * 选择照片
     */
    private fun onChoosePhotoClick(dialog: Dialog) {
        // The permission result is handled asynchronously in onStoragePermission.
        PermissionHelper.requestStorage(activity.mRxPermissions)
            .doOnNext { onStoragePermission(it) }
            .subscribe()
        // The options sheet is cancelled right away, without waiting for the permission result.
        extensionDialogLazy.cancel()
    }

    /**
     * If permission is granted, the gallery opens. If it is denied and Android reports no
     * rationale should be shown (for example when the user chose not to be asked again), a dialog
     * offers the app settings page. If a rationale should be shown, nothing happens.
     */
    private fun onStoragePermission(granted: Boolean) {
        if (granted) {
            AvatarPickerHelper.openAvatarGallery(activity, true)
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    PermissionHelper.storagePermission()
                )
            ) {
                val dialog = NotifyRequestDialog(activity)
                dialog.show(
                    activity.getString(
                        R.string.permission_allowed_title,
                        activity.getString(R.string.permission_name_storage)
                    ),
                    activity.getString(R.string.permission_album)
                ) { goToSettings() }
            }
        }
    }

    /**
     * Follows the same flow as choosing a photo, but requests the camera permission and closes the
     * options sheet at once.
     */
    private fun onTakePhotoClick(dialog: Dialog) {
        activity.mRxPermissions.request(Manifest.permission.CAMERA)
            .doOnNext {
                onCameraPermission(it)
            }
            .subscribe()
        extensionDialogLazy.cancel()
    }

    /**
     * Opens the camera when permission is granted. On denial, it offers the settings page only
     * when Android says no rationale should be shown.
     */
    private fun onCameraPermission(granted: Boolean) {
        if (granted) {
            AvatarPickerHelper.openAvatarCamera(activity)
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.CAMERA
                )
            ) {
                val dialog = NotifyRequestDialog(activity)
                dialog.show(
                    activity.getString(
                        R.string.permission_allowed_title,
                        activity.getString(R.string.permission_name_camera)
                    ),
                    activity.getString(R.string.permission_camera)
                ) { goToSettings() }
            }
        }
    }


    /**
     * Behaves like onHeadClick but skips the tap alpha animation.
     */
    private fun onEditClick(view: View) {
        if (ClickGuard.isFastClick()) return
        val headPhotoUrl = AccountManager.instance.headPhotoUrl

        if(headPhotoUrl.isNullOrBlank() || headPhotoUrl.length<5){
            extensionDialogLazy.show(
                *extensionBeans
            )
        }else{
            myHeadDialog.showSheet {}
        }
    }

    /**
     * 去设置界面
     */
    private fun goToSettings() {
        activity.goToSetting()
    }

    /**
     * Receives events only between EventTracker.register in showEditDialog and unregister in
     * onDialogDismiss, and runs on the main thread because it updates views. Event types not
     * listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent){
        when (actionEvent.eventType) {
            ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR -> {
                val account = AccountManager.instance
                // The local contact table gets the new thumbnail URL before the avatar view is
                // redrawn.
                DBManager.changeMyHeaderUrl(account.headImgThumbnailUrl, account.userId)
                refreshAvatar()
            }
            ActionEvent.EventCode.CODE_UPDATE_USER_ABOUT -> {
                refreshAbout()
            }
            // A name change redraws the avatar because the initials fallback is built from the
            // names.
            ActionEvent.EventCode.CODE_UPDATE_USER_NAME -> {
                refreshAvatar()
            }
            ActionEvent.EventCode.CODE_UPDATE_USER_TANKAID -> {
                refreshTankaId()
            }
            ActionEvent.EventCode.CODE_UPDATE_USER_TITLE -> {
                refreshTitle()
            }

        }
    }


    /**
     * Entry point for showing the sheet. It sets up the toolbar, keeps block for dismissal,
     * registers for events, shows the sheet and then refreshes every field.
     */
    fun showEditDialog(
        isHideBack: Boolean,
        backTxt: String?,
        isFaceShowBottom: Boolean,
        block: () -> Unit
    ) {
        toolBar.setShowBack(!isHideBack)
        // Resize mode makes the activity window shrink for the keyboard, which the spacer logic in
        // setListener relies on.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        if(!TextUtils.isEmpty(backTxt)){
            toolBar.setShowBackText(backTxt)
        }else{
            toolBar.hideBackText()
        }

        // This replaces any earlier callback, so only the block from the latest show runs on
        // dismiss.
        dismissCallback = block
        // Registering on every show needs the matching unregister in onDialogDismiss.
        EventTracker.register(this)

        // The sheet is shown either in bottom-sheet style with the toolbar restyled, or as a plain
        // dialog.
        if(isFaceShowBottom){
            toolBar.setBottomStyle()
            mBottomSheetDialog.showBottomSheet()
        }else {
            mBottomSheetDialog.show()
        }

        initView()
        initInputStatus()
        hideKeyboardAndClearFocus()
        // The name setText calls inside initView may have shown Done through checkUpdate, so it is
        // hidden again here until the next edit or focus callback.
        toolBar.setShowRight(false)
        // The real-name section appears only while this named function flag is enabled.
        if(FunctionEnum.isEnableFunction("FUNCTION_ENABLED_REAL_NAME_TEAMS")){
            groupRealName.visibility=View.VISIBLE
        }else{
            groupRealName.visibility=View.GONE
        }
       // Visibility of the supervisor row is left to SparkFileHelper.
       SparkFileHelper.updateLineManagerVisibility(llSupervisor)
    }

}
