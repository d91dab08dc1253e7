/*
 * Drives a bottom-sheet form that either invites a new organization member by email or phone, or
 * edits an existing invitation or member. showDialog stores the caller's data, calls
 * setPendingInvitation and then initView, which picks the new-invite or edit layout and locks
 * fields by the viewer's role; only then is the sheet shown. Text watchers and picker callbacks
 * keep the cached names, role, tags, region code and supervisor in step, and they call
 * updateRightButton to gate the toolbar's submit action. Submitting validates the email and phone,
 * builds a TeamAddMembersReq and sends it to the add, update-pending or update-member call,
 * running onComplete and dismissing on success; every dismissal runs resetForm.
 */
package com.dorridor.npc.organization.dialog

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.db.organization.OrganizationByTypeEnum
import com.dorridor.npc.db.organization.OrganizationRoleTypeEnum
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.RegionCodeBean
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.team.AdvisorInfo
import com.dorridor.npc.entity.team.TeamAddMembersReq
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.organization.InviteInfoRepository
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.ui.organization.dialog.OrganizationSelectDialog
import com.dorridor.npc.util.DeviceInfoUtils
import com.dorridor.npc.util.PhoneNumberHelper
import com.dorridor.npc.util.ValidateUtils
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.ContactTypeDialog
import com.dorridor.npc.weight.dialog.NewChatDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.dialog.region.RegionCodeDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.PopupDialog
import com.dorridor.npc.weight.toolbar.CommonDialogBar

import app.archive.ArchivedMemberData
import app.archive.PendingInvitationData
import terms.InviteJoinManager
import language.LanguageManager
import loading.showLoadingDialogDefaults
import pay.PayStatusManager

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/**
 * Owns one BottomSheetDialog2, built in init() and reused across showDialog calls; the activity
 * supplies the context for inflation, strings, colours, network calls and the nested picker
 * dialogs.
 */
class TeamAddMemberDialog(internal val activity: BaseActivity) : BaseBottomSheetDialog() {

    /**
     * Its right text is the submit action; updateRightButton, setSupervisor, showDialog, initView
     * and the keyboard callback are what show, hide, enable or disable it.
     */
    lateinit var toolBar: CommonDialogBar
    lateinit var viewBg: View
    private lateinit var viewLineType: View
    private lateinit var llTeam: LinearLayout
    private lateinit var llType: LinearLayout
    private lateinit var ivTypeRightEmailOrPhone: ImageView
    private lateinit var llInviteTypeEmailOrPhone: LinearLayout
    private lateinit var llInviteTypeOut: LinearLayout
    private lateinit var llEmailName: LinearLayout
    private lateinit var llPhone: LinearLayout
    private lateinit var llCode: LinearLayout
    private lateinit var llChinese: LinearLayout
    private lateinit var llNotChinese: LinearLayout
    private lateinit var tvPhoneNumLabel: TextView
    private lateinit var tvType: TextView
    private lateinit var cetPhoneNumber: ClearEditText
    private lateinit var viewLinePhoneNum: View
    private lateinit var tvFirstNameLabelAlt: TextView
    lateinit var tvTeam: TextView
    private lateinit var etFirstNameAlt: ClearEditText
    private lateinit var tvFirstNameLabel: TextView
    private lateinit var etFirstName: ClearEditText
    private lateinit var tvLastNameLabelAlt: TextView
    private lateinit var etLastNameAlt: ClearEditText
    private lateinit var tvLastNameLabel: TextView
    private lateinit var etLastName: ClearEditText
    private lateinit var tvRole: TextView
    private lateinit var tvInviteTypeEmailOrPhone: TextView
    private lateinit var tvEmail: TextView
    private lateinit var tvCodeNumber: TextView
    private lateinit var nsvContent: NestedScrollView
    lateinit var etRole: ClearEditText
    private lateinit var etEmail: ClearEditText
    private lateinit var viewBottom: View
    private lateinit var llInheritLabel: LinearLayout
    private lateinit var llRemove: LinearLayout
    private lateinit var llSupervisor: LinearLayout
    private lateinit var llInherit: LinearLayout
    lateinit var tvRemove: TextView
    private lateinit var tvInherit: TextView
    private lateinit var ivTeamRight: ImageView
    private lateinit var ivTypeRight: ImageView
    private lateinit var ivSupervisor: CombineImageLayout
    private lateinit var tvCancelInvitation: TextView
    private lateinit var tvSupervisor: TextView
    private lateinit var advisorSettingsView: AdvisorSettingsView

    /**
     * Holds an OrganizationRoleTypeEnum role value: NONE for new invites, copied from the
     * invitation in edit mode, changed by the type picker, and sent as req.role.
     */
    internal var role: Int? = null                             //角色
    /**
     * An OrganizationByTypeEnum byType value; PHONE selects phone validation and the phone fields
     * of the request, and any other value sends the email instead.
     */
    private var inviteType: Int? = null
    /**
     * Written by whichever first-name field changed last (the Chinese layout or the alternate
     * one); updateRightButton reads this cache, not the fields.
     */
    private var firstName: String? = null                     //名
    private var lastName: String? = null
    private var roleTitle: String? = null
    internal var popupWindow: PopupDialog? = null
    internal var contact: DBContact? = null
    internal var onComplete: () -> Unit = {}
    /**
     * True switches edit mode to the pending variant: the cancel-invitation row is involved,
     * removal is hidden, contact rows follow the invite type, and saving goes through
     * updatePendingMember.
     */
    private var isFromPending = false                         // 是否来自待加入列表
    /**
     * Recomputed in showDialog only when a tag root exists, otherwise the previous value stays;
     * false hides the team row.
     */
    private var hasTeams = true // 是否存在团队/部门
    /**
     * In new-invite mode a non-empty name pre-fills the team row, and the tag is added to
     * selectedTags.
     */
    private var currentTag: DBContactTag? = null              //当前节点
    /**
     * Snapshot of the phone field before each edit, written in beforeTextChanged and compared in
     * afterTextChanged.
     */
    private var beforeText: String = ""
    /**
     * Corrected text computed when a separator space is deleted; it is reset at every
     * beforeTextChanged and, when set, is preferred over the editable's own text in
     * afterTextChanged.
     */
    private var afterText: String? = null
    /**
     * Sent as lineManagerId, with an empty string when null; changed only through setSupervisor,
     * so the row and the submit state move together.
     */
    private var supervisor: DBContact? = null                 //职级跳转人员

    /**
     * Built on first use, which is the first phone validation on submit.
     */
    private val phoneUtil: PhoneNumberUtil by lazy { PhoneNumberUtil.createInstance(activity) }

    // Reformats the phone number as it is typed; deleting a separator space also removes the digit before it
    private val beforeTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Clearing afterText here keeps a correction from an earlier edit from leaking into
            // this one.
            beforeText = s?.toString() ?: ""
            afterText = null
            Logger.d(TAG, "beforeTextChanged s:$s start:$start after:$after count:$count")
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            Logger.d(TAG, "onTextChanged mBeforeText:$beforeText s:$s start:$start before:$before count:$count")
            // count == 0 means the edit inserted nothing, so it was a pure deletion of `before`
            // characters starting at start.
            if (count == 0) {
                try {
                    if (beforeText.isNotEmpty()) {
                        // Example: with "12 345" and backspace on the space, start=2, before=1 and
                        // s="12345"; removedStr is " ", selection is 1, and removeRange(1, 2)
                        // drops the '2', giving "1345".
                        val removedStr = beforeText.substring(start, start + before)
                        if (removedStr == " " && !s.isNullOrEmpty()) {
                            val selection = start - before
                            afterText = s.removeRange(selection, start).toString()
                            // Puts the cursor where the dropped digit was, before
                            // formatPhoneNumber writes the corrected text back.
                            cetPhoneNumber.setSelection(selection)
                            Logger.d(TAG, "onTextChanged removeRange:$afterText")
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // Runs before the early return so that the submit state tracks every edit, including
            // ones that need no reformatting.
            updateRightButton()
            // A corrected deletion takes precedence over the raw editable text.
            val realS = if (!afterText.isNullOrEmpty()) afterText!! else s?.toString() ?: ""
            // Skips formatting when the result equals the text before the edit, so writing back
            // identical text does not start another formatting pass.
            if (beforeText == realS) {
                return
            }
            Logger.d(TAG, "afterTextChanged s:$realS")
            formatPhoneNumber(realS)
        }
    }

    /**
     * Single-pick contact chooser; only the first returned contact is kept, and a null or empty
     * result clears the supervisor.
     */
    val supervisorSelectDialog: NewChatDialog by lazy {
        NewChatDialog(activity).apply {
            setOnSelectListener { contacts ->
                setSupervisor(contacts?.firstOrNull())
            }
        }
    }

    /**
     * Filled from the team picker, from the invitation's teamIds or from currentTag; on submit
     * each tagId becomes an entry of req.teamIds, with a null tagId sent as an empty string.
     */
    internal var selectedTags: MutableList<DBContactTag>? = ArrayList() //选择的标签
    /**
     * Member whose data the new one inherits; set by setInheritUser and sent as the single entry
     * of req.fromUserIds.
     */
    private var archivedMember: ArchivedMemberData? = null
    /**
     * Non-null puts the form in edit mode, both in initView and in the submit handler.
     */
    internal var pendingInvitation: PendingInvitationData? = null  //待加入的人员
    /**
     * On a new phone invite its code is prefixed to the typed digits to form the full number, and
     * its country guides formatting as the user types.
     */
    private var regionCode: RegionCodeBean? = null

    private val regionCodeDialog: RegionCodeDialog by lazy { RegionCodeDialog(activity) }

    val inheritUserDialog: ArchivedMembersDialog by lazy { ArchivedMembersDialog(activity) }

    val typeDialog: ContactTypeDialog by lazy { ContactTypeDialog(activity) }

    /**
     * Copies the picked tags into selectedTags in place, then shows their joined names in dark
     * text, or the placeholder in grey when none were picked.
     */
    private val teamSelectDialog: OrganizationSelectDialog by lazy {
        OrganizationSelectDialog(activity).apply {
            setOnSelectListener { tags ->
                selectedTags?.clear()
                selectedTags?.addAll(tags)
                val list = selectedTags
                if (!list.isNullOrEmpty()) {
                    tvTeam.text = ContactsModule.getInstance().joinTagNames(list)
                    tvTeam.setTextColor(ContextCompat.getColor(activity, R.color.font_11))
                } else {
                    tvTeam.text = activity.resources.getString(R.string.join_org_invitation_invite_select_team)
                    tvTeam.setTextColor(ContextCompat.getColor(activity, R.color.section_name))
                }
                updateRightButton()
            }
        }
    }

    /**
     * Property initializers above run first, in declaration order, so selectedTags, the watcher
     * and the lazy delegates exist before init() inflates the views; init() must come before the
     * other two calls because they use the views it binds.
     */
    init {
        init()
        initInputStatus()
        setListener()
    }

    /**
     * Returns the shared views to a blank new-invite state after every dismissal, so the next
     * showDialog starts clean.
     */
    private fun resetForm() {
        setRegionCode(null)
        // Detached before the phone field is cleared so the clear is not reformatted, and so the
        // next new-invite opening, which adds the watcher again, does not register it twice.
        cetPhoneNumber.removeTextChangedListener(beforeTextWatcher)
        selectedTags?.clear()
        etFirstName.apply { setText("");clearFocus() }
        etFirstNameAlt.apply { setText("");clearFocus() }
        etLastName.apply { setText("");clearFocus() }
        etLastNameAlt.apply { setText("");clearFocus() }
        etEmail.apply { setText("");clearFocus() }
        cetPhoneNumber.apply { setText("");clearFocus() }
        tvTeam.text = ""
        etRole.apply {
            setText("")
            setHint(R.string.join_org_invitation_invite_select_role)
            clearFocus()
        }
        tvType.apply {
            text = ""
            setHint(R.string.org_team_enter_select_type)
        }
        // These defaults match the ones initView sets for a new invite.
        inviteType = OrganizationByTypeEnum.EMAIL.byType
        role = OrganizationRoleTypeEnum.NONE.role
        resetLabels()
    }

    /**
     * Uses INVISIBLE rather than GONE, so the rows keep their height while the floating labels are
     * hidden.
     */
    fun resetLabels() {
        tvRole.visibility = View.INVISIBLE
        tvPhoneNumLabel.visibility = View.INVISIBLE
        tvEmail.visibility = View.INVISIBLE
        tvLastNameLabelAlt.visibility = View.INVISIBLE
        tvLastNameLabel.visibility = View.INVISIBLE
        tvFirstNameLabel.visibility = View.INVISIBLE
        tvFirstNameLabelAlt.visibility = View.INVISIBLE
    }

    /**
     * Binds every lateinit view from one inflated layout and wraps that layout in an expanded
     * BottomSheetDialog2 stored in mBottomSheetDialog; every later method relies on these
     * bindings.
     */
    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_org_team_add_member, null)
        toolBar = view.findViewById(R.id.tool_bar)
        viewBg = view.findViewById(R.id.view_bg)
        viewLineType = view.findViewById(R.id.view_line_type)
        tvRemove = view.findViewById(R.id.tv_remove)
        llRemove = view.findViewById(R.id.ll_remove)
        llSupervisor = view.findViewById(R.id.ll_supervisor)
        llInherit = view.findViewById(R.id.ll_inherit)
        llChinese = view.findViewById(R.id.ll_chinese)
        ivTeamRight = view.findViewById(R.id.iv_team_right)
        ivTypeRight = view.findViewById(R.id.iv_type_right)
        ivSupervisor = view.findViewById(R.id.iv_supervisor)
        tvSupervisor = view.findViewById(R.id.tv_supervisor)
        llNotChinese = view.findViewById(R.id.ll_not_chinese)
        tvPhoneNumLabel = view.findViewById(R.id.tv_phone_num_lable)
        cetPhoneNumber = view.findViewById(R.id.cet_phone_number)
        tvType = view.findViewById(R.id.tv_type)
        viewLinePhoneNum = view.findViewById(R.id.view_line_login_phone_num)
        tvFirstNameLabelAlt = view.findViewById(R.id.tv_first_name_lable_)
        tvTeam = view.findViewById(R.id.tv_team)
        etFirstNameAlt = view.findViewById(R.id.et_first_name_)
        tvFirstNameLabel = view.findViewById(R.id.tv_first_name_lable)
        etFirstName = view.findViewById(R.id.et_first_name)
        tvLastNameLabelAlt = view.findViewById(R.id.tv_last_name_lable_)
        etLastNameAlt = view.findViewById(R.id.et_last_name_)
        tvLastNameLabel = view.findViewById(R.id.tv_last_name_lable)
        etLastName = view.findViewById(R.id.et_last_name)
        llInheritLabel = view.findViewById(R.id.ll_inherit_label)
        tvInherit = view.findViewById(R.id.tv_inherit)
        tvRole = view.findViewById(R.id.tv_role)
        tvInviteTypeEmailOrPhone = view.findViewById(R.id.tv_invite_type_email_or_phone)
        tvEmail = view.findViewById(R.id.tv_email_lable)
        etRole = view.findViewById(R.id.et_role)
        etEmail = view.findViewById(R.id.et_email)
        viewBottom = view.findViewById(R.id.view_bottom)
        llCode = view.findViewById(R.id.ll_code)
        llType = view.findViewById(R.id.ll_type)
        llInviteTypeEmailOrPhone = view.findViewById(R.id.ll_invite_type_email_or_phone)
        llInviteTypeOut = view.findViewById(R.id.ll_invite_type_out)
        ivTypeRightEmailOrPhone = view.findViewById(R.id.iv_type_right_email_or_phone)
        llEmailName = view.findViewById(R.id.ll_email_name)
        llPhone = view.findViewById(R.id.ll_phone)
        llTeam = view.findViewById(R.id.ll_team)
        tvCodeNumber = view.findViewById(R.id.tv_code_number)
        nsvContent = view.findViewById(R.id.nsv_content)
        tvCancelInvitation = view.findViewById(R.id.tv_cancel_invitation)
        advisorSettingsView = view.findViewById(R.id.advisor_settings_view)
        val dialog = BottomSheetDialog2(activity, view)
        dialog.setExpanded(true)
        mBottomSheetDialog = dialog
    }

    /**
     * Shows the submit action, but enables it only when a type is set, a phone or email is
     * entered, a first or last name is cached and, if the advisor section is shown, that section
     * is valid. Example: type set, email filled, only lastName cached gives enabled; clearing both
     * email and phone then disables it.
     */
    fun updateRightButton() {
        toolBar.setShowRight(true)

        // The type, phone and email checks trim first, so whitespace-only entries count as empty;
        // the cached names are not trimmed.
        val roleText = tvType.text?.trim()
        if (roleText.isNullOrEmpty()) {
            toolBar.setRightTextEnabled(false)
            return
        }

        val phone = cetPhoneNumber.text?.trim()
        val email = etEmail.text?.trim()

        if (phone.isNullOrEmpty() && email.isNullOrEmpty()) {
            toolBar.setRightTextEnabled(false)
            return
        }

        if (firstName.isNullOrEmpty() && lastName.isNullOrEmpty()) {
            toolBar.setRightTextEnabled(false)
            return
        }

        if (advisorSettingsView.visibility == View.VISIBLE) {
            if (!advisorSettingsView.isInputValid()) {
                toolBar.setRightTextEnabled(false)
                return
            }
        }

        toolBar.setRightTextEnabled(true)
    }

    /**
     * Called once the keyboard is open, so focusing any field reveals the submit action.
     */
    fun showRightIfFocused(et_text: ClearEditText) {
        if (et_text.isFocused) {
            toolBar.setShowRight(true)
        }
    }

    /**
     * While disabled, the touch listener returns true and consumes every touch; while enabled it
     * passes touches on. The second setClearIconVisible call is the one that holds, so the clear
     * icon follows focus.
     */
    fun setEditTextEnabled(ettext: ClearEditText, isEnabel: Boolean) {
        ettext.isEnabled = isEnabel
        ettext.isCursorVisible = isEnabel
        ettext.setClearIconVisible(isEnabel)
        ettext.setClearIconVisible(ettext.isFocused)
        ettext.setOnTouchListener { _, _ -> !isEnabel }
    }

    /**
     * Applies one enabled state to every editable input and to the code, team and type rows,
     * toggling the team and type arrows with it; initView then re-locks single fields for the
     * creator-editing-self case.
     */
    fun setFieldsEnabled(isEnabel: Boolean) {
        setEditTextEnabled(etFirstName, isEnabel)
        setEditTextEnabled(etFirstNameAlt, isEnabel)
        setEditTextEnabled(etLastName, isEnabel)
        setEditTextEnabled(etLastNameAlt, isEnabel)
        setEditTextEnabled(etEmail, isEnabel)

        llCode.isEnabled = isEnabel
        setEditTextEnabled(cetPhoneNumber, isEnabel)

        llTeam.isEnabled = isEnabel
        ivTeamRight.visibility = isEnabel.setGone()

        setEditTextEnabled(etRole, isEnabel)

        llType.isEnabled = isEnabel
        ivTypeRight.visibility = isEnabel.setGone()

        advisorSettingsView.setIsEnable(isEnabel)
    }

    /**
     * Shows the name-field layout that matches the UI language and clears focus from every input.
     */
    fun initInputStatus() {
        if (LanguageManager.isChinese()) {
            llChinese.visibility = View.VISIBLE
            llNotChinese.visibility = View.GONE
        } else {
            llChinese.visibility = View.GONE
            llNotChinese.visibility = View.VISIBLE
        }

        etFirstNameAlt.clearFocus()
        etLastNameAlt.clearFocus()
        etFirstName.clearFocus()
        etLastName.clearFocus()
        etEmail.clearFocus()
        etRole.clearFocus()
        cetPhoneNumber.clearFocus()
    }

    /**
     * Splits on pendingInvitation: edit mode fills the form from the invitation and locks fields
     * by the viewer's role, while new-invite mode applies the defaults and attaches the phone
     * formatter; isFromPending adjusts both. It must run after setPendingInvitation.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun initView() {

        if (!hasTeams) {
            llTeam.visibility = View.GONE
        } else {
            llTeam.visibility = View.VISIBLE
        }

        if (pendingInvitation != null) {
            loadSupervisor()

            tvCancelInvitation.visibility = isFromPending.setGone()
            llRemove.visibility = (!isFromPending).setGone()
            toolBar.setTitleText(if (isFromPending) R.string.edit_info else R.string.org_team_edit_member_title)

            tvCodeNumber.text = pendingInvitation?.countryCode
            cetPhoneNumber.clearFocus()

            if (LanguageManager.isChinese()) {
                llChinese.visibility = View.VISIBLE
                llNotChinese.visibility = View.GONE
            } else {
                llChinese.visibility = View.GONE
                llNotChinese.visibility = View.VISIBLE
            }

            // Only the name pair for the current language is filled; the other pair keeps whatever
            // resetForm left in it.
            if (LanguageManager.isChinese()) {
                etFirstName.setText(pendingInvitation?.firstName)
                etLastName.setText(pendingInvitation?.lastName)
            } else {
                etFirstNameAlt.setText(pendingInvitation?.firstName)
                etLastNameAlt.setText(pendingInvitation?.lastName)
            }
            etRole.setText(pendingInvitation?.title)
            etEmail.setText(pendingInvitation?.email)

            // Rebuilds the team list from the invitation's ids; ids with no local tag are skipped,
            // so the list can be shorter than teamIds.
            selectedTags?.clear()
            pendingInvitation?.teamIds?.forEach { id ->
                val team = DBManager.getContactTag(id)
                val tags = selectedTags
                if (tags != null && team != null) {
                    tags.add(team)
                }
            }

            val tags = selectedTags
            if (!tags.isNullOrEmpty()) {
                val str = ContactsModule.getInstance().joinTagNames(tags)
                tvTeam.text = str
                tvTeam.setTextColor(ContextCompat.getColor(activity, R.color.font_11))
            } else {
                tvTeam.text = activity.resources.getString(R.string.join_org_invitation_invite_select_team)
                tvTeam.setTextColor(ContextCompat.getColor(activity, R.color.section_name))
            }

            // Roles other than NONE, CREATOR and ADMIN leave the type label unchanged.
            role = pendingInvitation?.role

            //权限
            when (role) {
                OrganizationRoleTypeEnum.NONE.role -> {
                    tvType.text = activity.getString(R.string.org_team_enter_inherit_type_member)
                }

                OrganizationRoleTypeEnum.CREATOR.role,
                OrganizationRoleTypeEnum.ADMIN.role -> {
                    tvType.text = activity.getString(R.string.group_label_admin)
                }
            }
            // There are three access cases. When isExistAdminRole holds for the invitee's role and
            // the viewer's role, and the viewer is someone else, everything is editable and
            // removal is offered. A creator editing themselves may change names, title and teams,
            // but not email, phone, code or type. Anyone else gets a read-only form with submit
            // hidden.
            val org = DBOrganizationManager.getCurrentOrg()
            if (OrganizationRoleTypeEnum.isExistAdminRole(role, org?.myRole)
                && (org?.myUserId != pendingInvitation?.inviteeEmployeeId)
            ) {
                setFieldsEnabled(true)
                llRemove.visibility = View.VISIBLE
            } else if (org != null && org.myRole == OrganizationRoleTypeEnum.CREATOR.role
                && org.myUserId == pendingInvitation?.inviteeEmployeeId
            ) {
                setFieldsEnabled(true)
                setEditTextEnabled(etEmail, false)
                llCode.isEnabled = false
                setEditTextEnabled(cetPhoneNumber, false)
                llType.isEnabled = false
                ivTypeRight.visibility = false.setGone()
                llRemove.visibility = View.GONE
            } else {
                setFieldsEnabled(false)
                toolBar.setShowRight(false)
                llRemove.visibility = View.GONE
            }
            // Pending invitations never offer removal, whatever the viewer's role.
            if (isFromPending) {
                llRemove.visibility = View.GONE
            }
            llCode.visibility = View.GONE

            // Only a creator editing someone else can change the type and the inherited member;
            // this overrides the type-row settings made just above.
            if (org != null && org.myRole == OrganizationRoleTypeEnum.CREATOR.role
                && org.myUserId != pendingInvitation?.inviteeEmployeeId
            ) {
                llType.isEnabled = true
                llInheritLabel.isEnabled = true
                ivTypeRight.visibility = true.setGone()
            } else {
                llType.isEnabled = false
                llInheritLabel.isEnabled = false
                ivTypeRight.visibility = false.setGone()
            }

            // Pending invitations show only the contact row of their invite type; types other than
            // EMAIL and PHONE leave both rows as they were.
            if (isFromPending) {
                when (pendingInvitation?.inviteType) {
                    OrganizationByTypeEnum.EMAIL.byType -> {
                        llEmailName.visibility = View.VISIBLE
                        llPhone.visibility = View.GONE
                        tvInviteTypeEmailOrPhone.text = activity.getString(R.string.common_email)
                    }

                    OrganizationByTypeEnum.PHONE.byType -> {
                        llEmailName.visibility = View.GONE
                        llPhone.visibility = View.VISIBLE
                        tvPhoneNumLabel.visibility = View.VISIBLE
                        tvPhoneNumLabel.text = activity.getString(R.string.common_phone)
                        tvPhoneNumLabel.setTextColor(ContextCompat.getColor(activity, R.color.common_content_tip))
                        cetPhoneNumber.setText(pendingInvitation?.phoneNumber)
                        tvInviteTypeEmailOrPhone.text = activity.getString(R.string.common_phone)
                    }
                }
            } else {
                // Existing members show each contact row that has a value.
                if (!pendingInvitation?.email.isNullOrEmpty()) {
                    llEmailName.visibility = View.VISIBLE
                } else {
                    llEmailName.visibility = View.GONE
                }
                if (!pendingInvitation?.phoneNumber.isNullOrEmpty()) {
                    llPhone.visibility = View.VISIBLE
                    cetPhoneNumber.setText(pendingInvitation?.phoneNumber)
                    tvPhoneNumLabel.visibility = View.VISIBLE
                    tvPhoneNumLabel.text = activity.getString(R.string.common_phone)
                    tvPhoneNumLabel.setTextColor(ContextCompat.getColor(activity, R.color.common_content_tip))
                } else {
                    llPhone.visibility = View.GONE
                }
            }
            // Contact details are always read-only in edit mode and the region-code row is hidden,
            // so on submit the phone data is taken from the stored invitation.
            inviteType = pendingInvitation?.inviteType
            llInviteTypeOut.visibility = View.GONE
            setEditTextEnabled(etEmail, false)
            setEditTextEnabled(cetPhoneNumber, false)
            llCode.isEnabled = false
            llCode.visibility = View.GONE
        } else {
            // New-invite defaults: an email invite with the NONE role shown as the member type,
            // and the inheritance row visible.
            inviteType = OrganizationByTypeEnum.EMAIL.byType
            role = OrganizationRoleTypeEnum.NONE.role
            tvInviteTypeEmailOrPhone.text = activity.getString(R.string.common_email)
            llEmailName.visibility = View.VISIBLE
            llPhone.visibility = View.GONE
            toolBar.setTitleText(activity.resources.getString(R.string.org_team_add_member_title))
            setFieldsEnabled(true)
            llRemove.visibility = View.GONE
            tvType.text = activity.getString(R.string.org_team_enter_inherit_type_member)
            llInherit.visibility = View.VISIBLE
            viewLineType.visibility = View.VISIBLE

            // The formatter is attached only for new invites; resetForm detaches it again.
            cetPhoneNumber.addTextChangedListener(beforeTextWatcher)
            if (!currentTag?.name.isNullOrEmpty()) {
                tvTeam.text = currentTag?.name
                tvTeam.setTextColor(ContextCompat.getColor(activity, R.color.font_11))
                // The non-empty name check just above ensures currentTag is non-null here.
                selectedTags?.add(currentTag!!)
            } else {
                tvTeam.text = activity.resources.getString(R.string.join_org_invitation_invite_select_team)
                tvTeam.setTextColor(ContextCompat.getColor(activity, R.color.section_name))
            }

            llCode.isEnabled = true
            setEditTextEnabled(cetPhoneNumber, true)
            initRegionCode()
        }

        // Pending invitations also show the inheritance row, which the edit branch itself never
        // makes visible.
        if (isFromPending) {
            llInherit.visibility = View.VISIBLE
            viewLineType.visibility = View.VISIBLE
        }
    }

    /**
     * Takes the list entry whose country matches the device country, ignoring case, unless
     * isGetDefaultRegionCode selects the default; a missing match also falls back to the default.
     * Example: a device country "us" matches an entry whose country is "US".
     */
    private fun initRegionCode() {
        val country = DeviceInfoUtils.getCountryCode(activity)
        if (!RegionCodeBean.isGetDefaultRegionCode(country)) {
            setRegionCode(ImageSaver.getRegionCodeList(activity).firstOrNull {
                it.country.equals(country, ignoreCase = true)
            })
            if (regionCode == null) {
                setRegionCode(RegionCodeBean.defaultRegionCodeBean)
            }
        } else {
            setRegionCode(RegionCodeBean.defaultRegionCodeBean)
        }
        llCode.visibility = View.VISIBLE
    }

    /**
     * Wires every click, keyboard and text callback once, from the constructor; the same listeners
     * then serve every later showDialog.
     */
    private fun setListener() {
        // Opens the chooser preselected with the current supervisor, or with nothing when none is
        // set.
        llSupervisor.setOnClickListener {
            supervisorSelectDialog.showDialog(
                supervisor?.let { mutableListOf(it) },
                SelectTypeEnum.SELECT_SUPERIOR,
                activity.getString(R.string.common_btn_done),
                true
            ) {}
        }

        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            // Grows the bottom spacer to the keyboard height, then waits 200 ms for layout before
            // scrolling the focused field into view.
            override fun keyBoardShow(height: Int, visibleHeight: Int) {
                viewBottom.visibility = View.VISIBLE
                viewBottom.layoutParams.height = height
                viewBottom.requestLayout()
                viewBottom.postDelayed({ onKeyboardShown() }, 200L)
            }

            // The spacer is hidden, and its height is left for the next keyboardShow to overwrite.
            override fun keyBoardHide(height: Int) {
                viewBottom.visibility = View.GONE
            }

            // Scrolls the focused input above the keyboard spacer
            fun onKeyboardShown() {
                val currentFocus = mBottomSheetDialog.currentFocus
                if (currentFocus != null && currentFocus is EditText) {
                    val focusLocation = IntArray(2)
                    val scrollLocation = IntArray(2)
                    currentFocus.getLocationOnScreen(focusLocation)
                    nsvContent.getLocationOnScreen(scrollLocation)
                    val focusBottom = focusLocation[1] + currentFocus.measuredHeight
                    // Example: a field bottom at 1500, a scroll view at top 200 with height 1600,
                    // and a 600 spacer give a visible bottom of 1200, so the content scrolls 300
                    // plus the PX_32 margin.
                    val visibleBottom = scrollLocation[1] + nsvContent.measuredHeight - viewBottom.measuredHeight
                    if (focusBottom > visibleBottom) {
                        val dy = focusBottom - visibleBottom +
                                activity.resources.getDimensionPixelOffset(R.dimen.PX_32)
                        nsvContent.smoothScrollBy(0, dy)
                    }
                }
                showRightIfFocused(etFirstName)
                showRightIfFocused(etFirstNameAlt)
                showRightIfFocused(etLastName)
                showRightIfFocused(etLastNameAlt)
                showRightIfFocused(etEmail)
                showRightIfFocused(cetPhoneNumber)
                showRightIfFocused(etRole)
                // The advisor fields report focus through a callback, which reveals submit if any
                // of them is focused.
                if (advisorSettingsView.visibility == View.VISIBLE) {
                    advisorSettingsView.notifyFocusState { if (it) toolBar.setShowRight(true) }
                }
            }
        })
        //删除人员
        tvRemove.setOnClickListener {
            // Asks for confirmation, then deletes the contact by contactId; the loading dialog
            // closes on either outcome, but onComplete and dismissal happen only on success.
            BaseBottomMenuDialog.Builder(activity)
                .setTitle(activity.resources.getString(R.string.org_or_team_members_remove))
                .setMenu1(activity.resources.getString(R.string.common_btn_remove))
                .setMenu1TextColor(R.color.next_count_bg_color)
                .setMenu1Unit {
                    val params = ArrayMap<String, Any?>()
                    params["dataId"] = contact?.contactId
                    showLoadingDialogDefaults()
                    ApiManager.INSTANCE.deleteMembers(params, object : ApiCallback<BaseBean>() {
                        override fun onSuccess(t: BaseBean) = onResult(true)
                        override fun onFailed(e: Throwable) {
                            showToastFailed(e)
                            onResult(false)
                        }
                        fun onResult(isSuccess: Boolean) {
                            dismissLoadingDialog()
                            if (isSuccess) {
                                this@TeamAddMemberDialog.onComplete()
                                mBottomSheetDialog.dismiss()
                            }
                        }
                    }, activity)
                }.create().show()
        }
        // Every dismissal, including the one after a successful save, blanks the form.
        mBottomSheetDialog.setOnDismissListener { _ ->
            resetForm()
        }

        // Choosing nobody clears the invitation's fromUserIds; choosing someone replaces them with
        // that member's id, or with an empty string when the id is null.
        llInheritLabel.setOnClickListener {
            inheritUserDialog.showSelector(archivedMember?.id, true) { user ->
                if (user == null) {
                    pendingInvitation?.fromUserIds?.clear()
                    setInheritUser(null)
                } else {
                    pendingInvitation?.fromUserIds = mutableListOf(user.id ?: "")
                    setInheritUser(user)
                }
                updateRightButton()
            }
            // Replaces the dismiss listener set above, so once this picker has been opened,
            // dismissing also clears the pending invitation and the inherited member.
            mBottomSheetDialog.setOnDismissListener {
                resetForm()
                setPendingInvitation(null)
                setInheritUser(null)
            }
        }

        //取消邀请
        tvCancelInvitation.setOnClickListener {
            // The repository call receives the invitation id; on success the caller is notified
            // and the sheet closes.
            InviteInfoRepository.cancelInvitation(activity, pendingInvitation?.id) { isSuccess ->
                if (isSuccess) {
                    onComplete()
                    mBottomSheetDialog.dismiss()
                }
            }
        }

        toolBar.setOnClickRightTxt {
            if (ClickGuard.isFastClick()) {
                return@setOnClickRightTxt
            }
            SoftKeyBoardListener.hideSoftKeyboard(activity)

            // An empty email is allowed here; only a non-empty one must pass
            // ValidateUtils.isValidEmail.
            val emailText = etEmail.text?.toString()?.trim()
            if (!emailText.isNullOrEmpty()) {
                if (!ValidateUtils.isValidEmail(etEmail.text?.toString()?.trim())) {
                    showToast(activity.getString(R.string.me_setting_bind_invalid_email))
                    return@setOnClickRightTxt
                }
            }

            // With no pending invitation the request creates a new member from the form; otherwise
            // it updates the invited employee.
            if (pendingInvitation == null) {
                var phoneNumber = ""
                if (inviteType == OrganizationByTypeEnum.PHONE.byType) {
                    try {
                        // The full number is the region code text followed by only the digits of
                        // the input. Example: for the input "20 7946-0000", normalizeDigitsOnly
                        // yields "2079460000", which is appended to the code text unchanged.
                        phoneNumber = "${regionCode?.code}" +
                                PhoneNumberUtil.normalizeDigitsOnly(cetPhoneNumber.text?.trim())
                        // A NumberParseException thrown during validation shows the same toast as
                        // an invalid result.
                        if (!PhoneNumberHelper.isValidNumber(phoneUtil, regionCode?.code, phoneNumber)) {
                            showToast(R.string.toast_invalid_phone_number)
                            return@setOnClickRightTxt
                        }
                    } catch (e: NumberParseException) {
                        showToast(R.string.toast_invalid_phone_number)
                        return@setOnClickRightTxt
                    }
                }

                val teamIdList = ArrayList<String>()
                selectedTags?.forEach { teamIdList.add(it.tagId ?: "") }

                if (LanguageManager.isChinese()) {
                    llChinese.visibility = View.VISIBLE
                    llNotChinese.visibility = View.GONE
                } else {
                    llChinese.visibility = View.GONE
                    llNotChinese.visibility = View.VISIBLE
                }
                val inputFirstName: String
                val inputLastName: String
                if (LanguageManager.isChinese()) {
                    inputFirstName = etFirstName.text.toString().trim()
                    inputLastName = etLastName.text.toString().trim()
                } else {
                    inputFirstName = etFirstNameAlt.text.toString().trim()
                    inputLastName = etLastNameAlt.text.toString().trim()
                }
                // The network is checked only after validation, and the loading dialog appears
                // only once the request is about to be sent.
                if (!isCheckNetworkToast(true)) {
                    return@setOnClickRightTxt
                }
                showLoadingDialogDefaults()
                val req = TeamAddMembersReq()
                // Only one contact channel goes into the request: the email for non-phone invites,
                // or the full number, the code text and the bare digits for phone invites.
                if (inviteType != OrganizationByTypeEnum.PHONE.byType) {
                    req.email = etEmail.text.toString().trim()
                } else {
                    req.phoneNumber = phoneNumber
                    req.countryCode = tvCodeNumber.text.toString()
                    try {
                        req.phone = PhoneNumberUtil.normalizeDigitsOnly(cetPhoneNumber.text?.trim())
                    } catch (e: Exception) {
                    }
                }
                req.firstName = inputFirstName
                req.lastName = inputLastName
                req.title = etRole.text.toString().trim()
                req.teamIds.clear()
                selectedTags?.forEach { req.teamIds.add(it.tagId ?: "") }
                req.role = role
                req.lineManagerId = supervisor?.contactId ?: ""
                req.inviteType = inviteType
                // Advisor data is sent only when the section is shown; a shown but disabled
                // section sends null explicitly, and a hidden one leaves the request's default
                // value.
                if (advisorSettingsView.visibility == View.VISIBLE) {
                    if (advisorSettingsView.isAdvisorEnabled()) {
                        req.advisorInfo = advisorSettingsView.getData()
                    } else {
                        req.advisorInfo = null
                    }
                }
                // At most one inherited member is sent.
                archivedMember?.id?.let { req.fromUserIds = mutableListOf(it) }
                ApiManager.INSTANCE.addTeamMember(req, object : ApiCallback<BaseBean>() {
                    override fun onSuccess(t: BaseBean) = onResult(true)
                    override fun onFailed(e: Throwable) {
                        showToastFailed(e)
                        onResult(false)
                    }
                    fun onResult(isSuccess: Boolean) {
                        dismissLoadingDialog()
                        if (isSuccess) {
                            this@TeamAddMemberDialog.onComplete()
                            mBottomSheetDialog.dismiss()
                        }
                    }
                }, activity)
            } else {
                //待加入的人员
                try {
                    // A disabled phone field means edit mode locked it, so the stored number is
                    // validated instead of the field text.
                    val phoneNumber = if (cetPhoneNumber.isEnabled) {
                        "${tvCodeNumber.text}" + PhoneNumberUtil.normalizeDigitsOnly(cetPhoneNumber.text?.trim())
                    } else {
                        pendingInvitation?.phoneNumber ?: ""
                    }
                    // Only phone invitations are checked here; the email was already checked
                    // above.
                    if (inviteType == OrganizationByTypeEnum.PHONE.byType) {
                        if (!PhoneNumberHelper.isValidNumber(phoneUtil, regionCode?.code, phoneNumber)) {
                            showToast(R.string.toast_invalid_phone_number)
                            return@setOnClickRightTxt
                        }
                    }
                } catch (e: NumberParseException) {
                    showToast(R.string.toast_invalid_phone_number)
                    return@setOnClickRightTxt
                }

                val teamIdList = ArrayList<String>()
                selectedTags?.forEach { teamIdList.add(it.tagId ?: "") }

                var inputFirstName = ""
                var inputLastName = ""
                if (LanguageManager.isChinese()) {
                    llChinese.visibility = View.VISIBLE
                    llNotChinese.visibility = View.GONE
                } else {
                    llChinese.visibility = View.GONE
                    llNotChinese.visibility = View.VISIBLE
                }
                if (LanguageManager.isChinese()) {
                    inputFirstName = etFirstName.text.toString().trim()
                    inputLastName = etLastName.text.toString().trim()
                } else {
                    inputFirstName = etFirstNameAlt.text.toString().trim()
                    inputLastName = etLastNameAlt.text.toString().trim()
                }
                if (!isCheckNetworkToast(true)) {
                    return@setOnClickRightTxt
                }
                val req = TeamAddMembersReq()
                // The request targets the invited employee; its contact fields come from the
                // stored invitation rather than from the locked inputs.
                req.dataId = pendingInvitation?.inviteeEmployeeId
                req.firstName = inputFirstName
                req.lastName = inputLastName
                req.title = etRole.text.toString().trim()
                req.teamIds.clear()
                selectedTags?.forEach { req.teamIds.add(it.tagId ?: "") }
                req.email = pendingInvitation?.email
                req.phone = pendingInvitation?.phone
                req.phoneNumber = pendingInvitation?.phoneNumber
                req.countryCode = pendingInvitation?.countryCode
                req.role = role
                req.inviteType = inviteType
                req.lineManagerId = supervisor?.contactId ?: ""
                if (advisorSettingsView.visibility == View.VISIBLE) {
                    if (advisorSettingsView.isAdvisorEnabled()) {
                        req.advisorInfo = advisorSettingsView.getData()
                    } else {
                        req.advisorInfo = null
                    }
                }
                archivedMember?.id?.let { req.fromUserIds = mutableListOf(it) }
                // Pending edits go through InviteInfoRepository, with no loading dialog shown from
                // here, and skip the updateTeamMember call below.
                if (isFromPending) {
                    InviteInfoRepository.updatePendingMember(activity, req) { isSuccess ->
                        if (isSuccess) {
                            this@TeamAddMemberDialog.onComplete()
                            mBottomSheetDialog.dismiss()
                        }
                    }
                    return@setOnClickRightTxt
                }
                showLoadingDialogDefaults()
                ApiManager.INSTANCE.updateTeamMember(req, object : ApiCallback<BaseBean>() {
                    override fun onSuccess(t: BaseBean) = onResult(true)
                    override fun onFailed(e: Throwable) {
                        showToastFailed(e)
                        onResult(false)
                    }
                    fun onResult(isSuccess: Boolean) {
                        dismissLoadingDialog()
                        if (isSuccess) {
                            this@TeamAddMemberDialog.onComplete()
                            mBottomSheetDialog.dismiss()
                        }
                    }
                }, activity)
            }
        }

        //邀请团队/部门
        llTeam.setOnClickListener {
            // Opens the team picker preselected with the current tags; the choice comes back
            // through teamSelectDialog's listener.
            teamSelectDialog.showDialog(true, selectedTags)
        }
        //返回
        toolBar.setOnClickBack {
            // After the 200 ms delay the dismissal also runs resetForm through the dismiss
            // listener.
            toolBar.postDelayed({ hideKeyboardAndDismiss() }, 200L)
        }

        //国家代码
        llCode.setOnClickListener {
            // Stores the chosen region, shows its code and re-checks the submit state.
            regionCodeDialog.showWithCallback { itemBean ->
                setRegionCode(itemBean)
                val extra = LinkedHashMap<String, String?>()
                extra["selectedRegion"] = itemBean.country
                updateRightButton()
            }
        }

        //选择类型
        llType.setOnClickListener {
            // The picker opens preselected with the current label. The role is found by comparing
            // the chosen label with the member and admin strings, so any other label changes the
            // text but keeps the old role.
            typeDialog.showSelector(tvType.text.toString(), true) { item ->
                tvType.text = item
                if (item == activity.getString(R.string.org_team_enter_inherit_type_member)) {
                    role = OrganizationRoleTypeEnum.NONE.role
                } else if (item == activity.getString(R.string.group_label_admin)) {
                    role = OrganizationRoleTypeEnum.ADMIN.role
                }
                updateRightButton()
            }
        }

        // Both first-name fields write the same firstName cache, and both last-name fields write
        // lastName, so each cache follows whichever layout was typed in last.
        etFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                firstName = etFirstName.text.toString()
                updateRightButton()
            }
        })
        etLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                lastName = etLastName.text.toString()
                updateRightButton()
            }
        })
        etFirstNameAlt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                firstName = etFirstNameAlt.text.toString()
                updateRightButton()
            }
        })
        etLastNameAlt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                lastName = etLastNameAlt.text.toString()
                updateRightButton()
            }
        })
        // The title is cached in roleTitle, while the request reads etRole directly.
        etRole.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                roleTitle = etRole.text.toString()
                updateRightButton()
            }
        })
        // Email has no cache; updateRightButton reads the field itself.
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateRightButton()
            }
        })
    }

    private fun hideKeyboardAndDismiss() {
        SoftKeyBoardListener.hideSoftKeyboard(activity)
        mBottomSheetDialog.dismiss()
    }

    /**
     * Passed to the advisor view through bindData; jumps, without animation, to the section's top
     * position.
     */
    private fun scrollToAdvisorSettings() {
        nsvContent.scrollTo(0, advisorSettingsView.top)
    }

    /**
     * Entry point for both modes: no pendingInvitationData means a new invite, a dbContact marks
     * an existing member and skips the quota check, and block becomes onComplete. With the
     * defaults it opens an empty new-invite form with the advisor section shown.
     */
    fun showDialog(
        pendingInvitationData: PendingInvitationData? = null,
        dbContact: DBContact? = null,
        isFromPending: Boolean = false,
        currentTag: DBContactTag? = null,
        isShowAdvisorSetting: Boolean = true,
        block: () -> Unit = {}
    ) {
        // A new invite, meaning no dbContact, is refused up front when the team quota is
        // exhausted, before any form state is changed.
        if (dbContact == null && PayStatusManager.getInstance().isTeamQuotaExhausted()) {
            InviteJoinManager.showTeamLimitDialog(activity)
            return
        }

        this.onComplete = block
        this.isFromPending = isFromPending
        // hasTeams becomes true when the root tag has at least one child tag.
        val tagRoot = DBContactsManage.getContactTagRoot()
        if (tagRoot != null) {
            hasTeams = DBContactsManage.getContactTags(tagRoot.tagId).size > 0
        }
        this.currentTag = currentTag
        this.contact = dbContact

        // Must come before initView, which reads pendingInvitation and the inherited member that
        // this call sets.
        setPendingInvitation(pendingInvitationData)
        initView()

        // Advisor data comes from the contact's advisorInfo plus the current organization's
        // roleName; a contact without advisorInfo binds null.
        val info = if (dbContact?.advisorInfo == null) {
            null
        } else {
            AdvisorInfo().apply {
                this.roleName = DBOrganizationManager.getCurrentOrg()?.roleName
                this.title = dbContact.advisorInfo?.title
                this.company = dbContact.advisorInfo?.company
                this.bio = dbContact.advisorInfo?.bio
                this.linkedIn = dbContact.advisorInfo?.linkedIn
            }
        }
        // The first callback re-checks the submit state on advisor edits; the second scrolls the
        // section into view.
        advisorSettingsView.bindData(info, { updateRightButton() }, { scrollToAdvisorSettings() })

        if (isShowAdvisorSetting) {
            advisorSettingsView.visibility = View.VISIBLE
        } else {
            advisorSettingsView.visibility = View.GONE
        }

        // Submit is hidden and disabled after showing, which undoes the updateRightButton calls
        // that initView's setText calls fired through the text watchers; it reappears when a field
        // gains focus, a field changes or, in edit mode, the supervisor changes.
        mBottomSheetDialog.show()
        toolBar.setShowRight(false)
        toolBar.setRightTextEnabled(false)

        SparkFileHelper.smoothScrollToView(llSupervisor)
    }

    /**
     * Also sets the inherited member to the invitation's first archived member, or clears it when
     * the value is null or has none.
     */
    fun setPendingInvitation(value: PendingInvitationData?) {
        this.pendingInvitation = value
        setInheritUser(value?.fromUserArchivedInfos?.firstOrNull())
    }

    /**
     * Builds the label from the name, then " - title" when the title is not blank, then the team
     * names in parentheses. Example: fullName "Sam", title "Lead" and teams ["A", "B"] give "Sam -
     * Lead(A, B)"; null shows the none text in grey instead.
     */
    fun setInheritUser(value: ArchivedMemberData?) {
        this.archivedMember = value
        if (value == null) {
            tvInherit.setText(R.string.chat_socrates_invitation_none)
            tvInherit.setTextColor(ContextCompat.getColor(activity, R.color.section_name))
            return
        }
        var name = value.fullName
        if (!value.title.isNullOrBlank()) {
            name = "$name - ${value.title}"
        }
        if (!value.teamNames.isNullOrEmpty()) {
            name = "$name(${value.teamNames?.joinToString()})"
        }
        tvInherit.text = name
    }

    /**
     * Keeps the stored region and the shown code in step; null clears the code text.
     */
    private fun setRegionCode(value: RegionCodeBean?) {
        this.regionCode = value
        tvCodeNumber.text = value?.code
    }

    /**
     * Returns without changing the supervisor when the line manager id has no local contact.
     */
    private fun loadSupervisor() {
        val lineManager = DBManager.getDBContactById(pendingInvitation?.lineManagerId) ?: return
        setSupervisor(lineManager)
    }

    /**
     * With a supervisor set, it shows the avatar and the name in dark text; otherwise it hides the
     * avatar and shows the grey placeholder.
     */
    private fun updateSupervisorView() {
        if (supervisor != null) {
            ivSupervisor.visibility = View.VISIBLE
            ivSupervisor.setUrls(UrlBean(supervisor?.avatarThumbnail, supervisor?.name))
            tvSupervisor.text = supervisor?.name ?: ""
            tvSupervisor.setTextColor(ContextCompat.getColor(activity, R.color.font_11))
        } else {
            ivSupervisor.visibility = View.GONE
            tvSupervisor.text = activity.getString(R.string.join_org_invitation_invite_select_supervisor)
            tvSupervisor.setTextColor(ContextCompat.getColor(activity, R.color.section_name))
        }
    }

    /**
     * In edit mode, a change of contactId shows and enables submit directly, without the checks in
     * updateRightButton, and picking the same contact again changes nothing there. New-invite mode
     * leaves the submit state alone.
     */
    internal fun setSupervisor(supervisor: DBContact?) {
        if (pendingInvitation != null) {
            if (this.supervisor?.contactId != supervisor?.contactId) {
                toolBar.setShowRight(true)
                toolBar.setRightTextEnabled(true)
            }
        }
        this.supervisor = supervisor
        updateSupervisorView()
        Logger.d("AddByEmailView.TAG", "职级跳转人员已选择: " + supervisor?.name)
    }

    /**
     * Null input is ignored. Formatting follows the current region's country, and setPhoneText
     * writes the result back into the field, which runs the phone watcher again.
     */
    private fun formatPhoneNumber(phoneNum: String?) {
        if (phoneNum == null) {
            return
        }
        val formatted = PhoneNumberHelper.formatPhoneNumber(activity, phoneNum, regionCode?.country)
        PhoneNumberHelper.setPhoneText(cetPhoneNumber, formatted)
    }

    companion object {
        private const val TAG = "TeamAddMemberDialog"
    }
}
