/*
 * Screen for inviting a person to an organization by phone number, with a name, an optional role
 * text and optional team tags. afterCreate first picks the Chinese or non-Chinese name layout and
 * binds the floating hints, then resets the form and region, then attaches listeners. The text
 * watchers copy field text into the fields and re-check whether Continue is enabled. submitInvite
 * reads the views again, joins the region code to the digits and checks the length, then sends an
 * EnterpriseInviteMember through ApiManager. On success it shows a popup that closes the screen.
 * Team tags come from a lazily built dialog whose callback replaces selectedTags and relabels the
 * team row.
 */
package com.dorridor.npc.ui.welcomeorg

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import analytics.AgentTracker

import app.base.OnSuccessListener
import loading.showLoadingDialogDefaults
import app.binding.PhoneInviteDialogBinding
import app.language.LanguageUtils

import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.RegionCodeBean
import com.dorridor.npc.entity.enterprise.EnterpriseInviteMember
import com.dorridor.npc.enums.msg.MsgColumnButtonEnum
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.ui.organization.dialog.OrganizationSelectDialog
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.DeviceInfoUtils
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.ContactTypeDialog
import com.dorridor.npc.weight.dialog.PhoneInviteDialog
import com.dorridor.npc.weight.dialog.region.RegionCodeDialog
import com.dorridor.npc.weight.pop.PopupDialog

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class PhoneNumInviteActivity : BaseActivityBinding<PhoneInviteDialogBinding>() {

    /**
     * Raw phone field text, refreshed on every edit. Only notifyInputChanged reads it;
     * submitInvite reads the view directly.
     */
    private var phoneNumber: String? = null
    /**
     * Written by both name layouts, so whichever field was edited last sets the value. The
     * Chinese-layout fields are trimmed and the other pair is not.
     */
    private var firstName: String? = null
    private var lastName: String? = null
    /**
     * Mirrors the etRole field. It does not affect whether Continue is enabled.
     */
    private var email: String? = null
    /**
     * Set only through setRegion. Its code is put in front of the phone digits on submit, and
     * loadDefaultRegion falls back to the default bean rather than leaving it null.
     */
    private var selectedRegion: RegionCodeBean? = null
    /**
     * Replaced as a whole by the tag dialog callback. It is handed back to the dialog as the
     * preselection and turned into tag ids on submit.
     */
    private val selectedTags = mutableListOf<DBContactTag>()
    /**
     * A lazy delegate makes Kotlin generate a getter even for a private property. This JvmName
     * keeps that getter from clashing on the JVM with getPhoneUtil below, and the same applies to
     * the tag and region dialogs.
     */
    @get:JvmName("phoneUtilValue")
    private val phoneUtil by lazy { PhoneNumberUtil.createInstance(this) }
    private val pickerDialog: PhoneInviteDialog by lazy { PhoneInviteDialog(this) }
    @get:JvmName("tagDialogValue")
    private val tagDialog: OrganizationSelectDialog by lazy {
        // Built on the first openTagDialog call, so the callback is registered once and reused for
        // every later showing.
        OrganizationSelectDialog(this).apply {
            setOnSelectUserListener(object : OnSuccessListener<List<DBContactTag>> {
                override fun onSuccessListener(result: List<DBContactTag>) {
                    // Clear then add, so tags the user deselected are dropped instead of piling
                    // up.
                    selectedTags.clear()
                    selectedTags.addAll(result)
                    ContactsModule.getInstance().joinTagNames(result).let {
                        // A null or empty join restores the placeholder text and the section_name
                        // color. Otherwise the joined names are shown in font_11.
                        if (it.isNullOrEmpty()) {
                            binding?.tvTeam?.text = getString(R.string.join_org_invitation_invite_select_team)
                            binding?.tvTeam?.setTextColor(ContextCompat.getColor(this@PhoneNumInviteActivity, R.color.section_name))
                        } else {
                            binding?.tvTeam?.text = it
                            binding?.tvTeam?.setTextColor(ContextCompat.getColor(this@PhoneNumInviteActivity, R.color.font_11))
                        }
                    }
                }
            })
        }
    }
    private val inviteDialog: ContactTypeDialog by lazy { ContactTypeDialog(this) }
    @get:JvmName("regionDialogValue")
    private val regionDialog: RegionCodeDialog by lazy { RegionCodeDialog(this, true) }

    /**
     * Layout and hints come first because setupLayoutAndHints force-unwraps the bound views.
     * Listeners come last, so the reset in initView is done before any watcher is attached.
     */
    override fun afterCreate() {
        setupLayoutAndHints()
        initView()
        initListener()
    }

    override fun initBinding() {
        binding = PhoneInviteDialogBinding.inflate(layoutInflater)
    }

    object Launcher {
        /**
         * Opens the screen and records an invite event with the source "card".
         */
        fun start(activity: Activity, title: String? = null) {
            activity.startActivity(
                Intent(activity, PhoneNumInviteActivity::class.java))
            AgentTracker.Events.trackInvite("card")
        }
    }

    /**
     * Resets the tag selection and field focus, chooses a region, then shows the team row only if
     * the root tag has child tags.
     */
    fun initView(){
        selectedTags.clear()
        binding?.etFirstName?.clearFocus()
        binding?.etLastName?.clearFocus()
        binding?.cetPhoneNumber?.clearFocus()
        binding?.etRole?.clearFocus()
        loadDefaultRegion()

        // The team row is only shown when the organization has tags
        val rootTag = DBContactsManage.getContactTagRoot()
        // If there is no root tag, a null tagId is passed. An empty or null result hides the team
        // row.
        val tags = DBContactsManage.getContactTagRealmResult(rootTag?.tagId)
        if (tags.isNullOrEmpty()) {
            binding?.llTeam?.visibility = View.GONE
        } else {
            binding?.llTeam?.visibility = View.VISIBLE
        }
    }

    /**
     * The first call creates the PhoneNumberUtil; in this screen that happens on the first submit.
     */
    private fun getPhoneUtil(): PhoneNumberUtil {
        return phoneUtil
    }

    private fun getTagDialog(): OrganizationSelectDialog {
        return tagDialog
    }

    fun getRegionDialog(): RegionCodeDialog {
        return regionDialog
    }

    fun initListener(){
        binding?.tvContinue?.setOnClickListener {
            submitInvite() }
        binding?.llTeam?.setOnClickListener {
            openTagDialog()
        }
        binding?.toolBar?.setOnClickBack { onBackClick() }
        binding?.llCode?.setOnClickListener { onRegionClick() }
        binding?.cetPhoneNumber?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Not trimmed, so any typed character counts as a phone number for enabling
                // Continue. Digits are normalized only on submit.
                phoneNumber = binding?.cetPhoneNumber?.getText().toString()
                notifyInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding?.etFirstName?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so a name made only of spaces does not enable Continue.
                firstName = binding?.etFirstName?.getText().toString().trim()
                notifyInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding?.etLastName?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                lastName = binding?.etLastName?.getText().toString().trim()
                notifyInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding?.etFirstNameS?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Stored untrimmed, unlike the Chinese-layout pair; submitInvite trims this field
                // itself before sending.
                firstName = binding?.etFirstNameS?.getText().toString()
                notifyInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding?.etLastNameS?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                lastName = binding?.etLastNameS?.getText().toString()
                notifyInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding?.etRole?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // No notifyInputChanged call, since the role/email text is not required to
                // continue.
                email = binding?.etRole?.getText().toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }


    /**
     * Waits 200 ms on the toolbar before hiding the keyboard and finishing.
     */
    private fun onBackClick() {
        binding?.toolBar?.postDelayed({
            finishWithKeyboardHidden()
        }, 200)
    }

    private fun finishWithKeyboardHidden() {
        SoftKeyBoardListener.hideSoftKeyboard(this)
        finish()
    }

    private fun onRegionClick() {
        // The picked region replaces the selection and the shown code. The params map is built
        // here but is not passed on.
        getRegionDialog().showWithCallback { regionCode ->
            setRegion(regionCode)
            val params = LinkedHashMap<String, Any?>()
            params["selectedRegion"] = regionCode.country
        }
    }

    // Picks the region matching the device country, falling back to the default one
    fun loadDefaultRegion() {
        // If RegionCodeBean marks the device code as the default case, the default bean is used at
        // once. Otherwise the regions are searched by country, ignoring case, and the default is
        // used when nothing matches.
        val code = DeviceInfoUtils.getCountryCode(this)
        if (RegionCodeBean.isGetDefaultRegionCode(code)) {
            setRegion(RegionCodeBean.defaultRegionCodeBean)
            return
        }
        setRegion(ImageSaver.getAllRegions(this).firstOrNull { it.country.equals(code, ignoreCase = true) })
        if (selectedRegion == null) {
            setRegion(RegionCodeBean.defaultRegionCodeBean)
        }
    }

    /**
     * A null bean also clears the code label text.
     */
    fun setRegion(bean: RegionCodeBean?){
        selectedRegion = bean
        binding?.tvCodeNumber?.text = bean?.code
    }

    /**
     * Only one of the two name layouts is visible, chosen by language, but hints are bound for
     * both. Every bound view is force-unwrapped, so the binding must already be inflated.
     */
    fun setupLayoutAndHints() {
        if (LanguageUtils.isChinese()) {
            binding?.llChinese?.visibility = View.VISIBLE
            binding?.llNotChinese?.visibility = View.GONE
        } else {
            binding?.llChinese?.visibility = View.GONE
            binding?.llNotChinese?.visibility = View.VISIBLE
        }

        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding?.tvPhoneNumLable!!,
            etText = binding?.cetPhoneNumber!!,
            viewLine = binding?.viewLineLoginPhoneNum!!,
            isHintSameAstvTitle = true,
            hintText = getString(R.string.me_setting_change_mobile_new_number_input_hint)
        )

        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding?.tvFirstNameLable!!,
            etText = binding?.etFirstName!!,
            viewLine = binding?.viewLineFirstName!!,
            isHintSameAstvTitle = true,
            hintText = getString(R.string.contacts_first_name_input_hint)
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding?.tvLastNameLable!!,
            etText = binding?.etLastName!!,
            viewLine = binding?.viewLineLastName!!,
            isHintSameAstvTitle = true,
            hintText = getString(R.string.contacts_last_name_input_hint)
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding?.tvFirstNameLableS!!,
            etText = binding?.etFirstNameS!!,
            viewLine = binding?.viewLineFirstNameS!!,
            isHintSameAstvTitle = true,
            hintText = getString(R.string.contacts_first_name_input_hint)
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding?.tvLastNameLableS!!,
            etText = binding?.etLastNameS!!,
            viewLine = binding?.viewLineLastNameS!!,
            isHintSameAstvTitle = true,
            hintText = getString(R.string.contacts_last_name_input_hint)
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding?.tvRole!!,
            etText = binding?.etRole!!,
            viewLine = binding?.viewLineSelectRole!!,
            isHintSameAstvTitle = true,
            hintText = getString(R.string.join_org_invitation_invite_select_role)
        )
    }

    // Continue needs a phone number and at least one of the two name parts
    private fun notifyInputChanged() {
        // Phone "555" with first name "" and last name "Li" enables Continue; an empty phone
        // disables it whatever the names are.
        val phoneHas = !phoneNumber.isNullOrEmpty()
        val nameHas = !firstName.isNullOrEmpty() || !lastName.isNullOrEmpty()
        binding?.tvContinue?.isEnabled = phoneHas && nameHas
    }

    private fun submitInvite() {
        SoftKeyBoardListener.hideSoftKeyboard(this)
        val trackParams = LinkedHashMap<String, Any?>()
        try {

            // normalizeDigitsOnly keeps only the digits, so "(555) 123-4567" becomes "5551234567".
            val phone = PhoneNumberUtil.normalizeDigitsOnly(binding?.cetPhoneNumber?.text?.trim())
            // The code string and the digits are joined as they are. A code "+1" and digits
            // "5551234567" give "+15551234567".
            val fullPhone= selectedRegion?.code + phone
            // A failed length check shows a toast and returns before any report or request is
            // sent.
            if (!MessageTextUtils.isValidPhoneLength(getPhoneUtil(), selectedRegion?.code, fullPhone)) {
                showToast(R.string.toast_invalid_phone_number)
                return
            }

            val tags = mutableListOf<String>()
            // Tags without an id are sent as empty strings, so the count of ids always equals the
            // count of selected tags.
            selectedTags.forEach { tags.add(it.tagId?:"") }
            if (LanguageUtils.isChinese()) {
                binding?.llChinese?.visibility = View.VISIBLE
                binding?.llNotChinese?.visibility = View.GONE
            } else {
                binding?.llChinese?.visibility = View.GONE
                binding?.llNotChinese?.visibility = View.VISIBLE
            }
            val familyName: String
            val lastName: String
            // The name pair is taken from the layout that matches the current language, the same
            // test setupLayoutAndHints uses.
            if(LanguageUtils.isChinese()){
               familyName =  binding?.etFirstName?.text.toString().trim()
                lastName = binding?.etLastName?.text.toString().trim()
            }else{
                familyName =  binding?.etFirstNameS?.text.toString().trim()
                lastName = binding?.etLastNameS?.text.toString().trim()
            }
            // The server title comes from the role field, countryCode from the shown code label,
            // and phoneNumber from the raw field text. Only phone carries the normalized,
            // code-prefixed value.
            val email = binding?.etRole?.text.toString()
            val phoneArea = binding?.tvCodeNumber?.text.toString()
            val phoneNum = binding?.cetPhoneNumber?.text.toString()
            val enterpriseInviteMember=
                EnterpriseInviteMember(
                    title = email,
                    countryCode = phoneArea,
                    phoneNumber = phoneNum,
                    firstName = familyName,
                    lastName = lastName,
                    phone = fullPhone,
                    teamIds = tags,
                    inviteType = 1 )
            // The onboarding report goes out before the invite request, whatever the request's
            // outcome.
            ApiRequestUtil.sendAiOnBoardingReport(this,MsgColumnButtonEnum.INVITE_MEMBER.typeName)

            // Both callbacks below dismiss this loading dialog before doing anything else.
            showLoadingDialogDefaults()
            ApiManager.INSTANCE.inviteJoinOrgByPhone(enterpriseInviteMember,object:ApiCallback<BaseBean>(){
                override fun onSuccess(result: BaseBean) {
                    dismissLoadingDialog()
                    // The popup cannot be cancelled. Only its confirm button runs successCallback,
                    // which closes the screen.
                    PopupDialog(this@PhoneNumInviteActivity,binding?.toolBar!!)
                        .showTipsPopup(
                            title=getString(R.string.join_org_invitated_title),
                            img=R.drawable.icon_invite_org_phone,
                            head= getString(R.string.join_org_invitated_content),
                            rightText=getString(R.string.broadcast_got_it),
                            rightCancel=null,
                            isCancelable=false,
                            successCallback = { finish() },
                            errorCallback = {})

                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    e.showToastFailed()
                }

            },this)
        } catch (e: NumberParseException) {
            showToast(R.string.toast_invalid_phone_number)
        }
    }

    private fun openTagDialog(){
        // The current tags are passed in so that the dialog opens with them already selected.
        getTagDialog().showDialog(selectedDbContactTags = selectedTags)
    }

}
