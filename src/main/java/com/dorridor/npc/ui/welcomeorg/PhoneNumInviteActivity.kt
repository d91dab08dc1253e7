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

/**
 * Invite-by-phone form. Two name layouts exist, and the app language picks which one is visible;
 * both write into the same firstName and lastName fields.
 */
class PhoneNumInviteActivity : BaseActivityBinding<PhoneInviteDialogBinding>() {

    private var phoneNumber: String? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private var selectedRegion: RegionCodeBean? = null
    private val selectedTags = mutableListOf<DBContactTag>()
    /**
     * Created on first use, which is the length check in submitInvite.
     */
    private val phoneUtil by lazy { PhoneNumberUtil.createInstance(this) }
    private val pickerDialog: PhoneInviteDialog by lazy { PhoneInviteDialog(this) }
    /**
     * Each confirmed selection replaces selectedTags completely. An empty joined name puts back
     * the placeholder text and its muted color.
     */
    private val tagDialog: OrganizationSelectDialog by lazy {
        OrganizationSelectDialog(this).apply {
            setOnSelectedListener(object : OnSuccessListener<List<DBContactTag>> {
                override fun onSuccessListener(result: List<DBContactTag>) {
                    selectedTags.clear()
                    selectedTags.addAll(result)
                    ContactsModule.getInstance().joinTagNames(result).let {
                        if (it.isNullOrEmpty()) {
                            binding?.teamText?.text = getString(R.string.join_org_invitation_invite_select_team)
                            binding?.teamText?.setTextColor(ContextCompat.getColor(this@PhoneNumInviteActivity, R.color.section_name))
                        } else {
                            binding?.teamText?.text = it
                            binding?.teamText?.setTextColor(ContextCompat.getColor(this@PhoneNumInviteActivity, R.color.font_11))
                        }
                    }
                }
            })
        }
    }
    private val inviteDialog: ContactTypeDialog by lazy { ContactTypeDialog(this) }
    private val regionDialog: RegionCodeDialog by lazy { RegionCodeDialog(this, true) }

    override fun afterCreate() {
        setupLayoutAndHints()
        initView()
        initListener()
    }

    override fun initBinding() {
        binding = PhoneInviteDialogBinding.inflate(layoutInflater)
    }

    /**
     * Opens the form and records an invite event tagged "card".
     */
    object Launcher {
        fun start(activity: Activity, title: String? = null) {
            activity.startActivity(
                Intent(activity, PhoneNumInviteActivity::class.java))
            AgentTracker.Events.trackInvite("card")
        }
    }

    fun initView(){
        // The form always starts with no tags selected.
        selectedTags.clear()
        binding?.firstNameInput?.clearFocus()
        binding?.lastNameInput?.clearFocus()
        binding?.phoneNumberInput?.clearFocus()
        binding?.roleInput?.clearFocus()
        loadDefaultRegion()

        // The team row is only shown when the organization has tags
        val rootTag = DBContactsManage.getContactTagRoot()
        // A null root passes a null id. Having no tags under the root hides the team row, so the
        // tag dialog can't be opened.
        val tags = DBContactsManage.getContactTagRealmResult(rootTag?.tagId)
        if (tags.isNullOrEmpty()) {
            binding?.teamLayout?.visibility = View.GONE
        } else {
            binding?.teamLayout?.visibility = View.VISIBLE
        }
    }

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
        binding?.continueText?.setOnClickListener {
            submitInvite() }
        binding?.teamLayout?.setOnClickListener {
            openTagDialog()
        }
        binding?.toolBar?.setOnClickBack { onBackClick() }
        binding?.codeLayout?.setOnClickListener { onRegionClick() }
        binding?.phoneNumberInput?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The phone text is stored untrimmed, so any character, even a space, counts as
                // present for the Continue check. Digits are only normalized on submit.
                phoneNumber = binding?.phoneNumberInput?.getText().toString()
                notifyInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding?.firstNameInput?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The main name inputs are trimmed before storing, so whitespace-only input leaves
                // the name empty.
                firstName = binding?.firstNameInput?.getText().toString().trim()
                notifyInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding?.lastNameInput?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                lastName = binding?.lastNameInput?.getText().toString().trim()
                notifyInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding?.firstNameAltInput?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The alternate inputs write the same fields untrimmed, so whichever name input
                // was edited last decides the Continue state.
                firstName = binding?.firstNameAltInput?.getText().toString()
                notifyInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding?.lastNameAltInput?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                lastName = binding?.lastNameAltInput?.getText().toString()
                notifyInputChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding?.roleInput?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // This field doesn't call notifyInputChanged, so it never affects whether Continue
                // is enabled.
                email = binding?.roleInput?.getText().toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }


    private fun onBackClick() {
        // Finishes 200 ms after the tap, hiding the keyboard first.
        binding?.toolBar?.postDelayed({
            finishWithKeyboardHidden()
        }, 200)
    }

    private fun finishWithKeyboardHidden() {
        SoftKeyBoardListener.hideSoftKeyboard(this)
        finish()
    }

    private fun onRegionClick() {
        getRegionDialog().showRegionPicker { regionCode ->
            setRegion(regionCode)
            val params = LinkedHashMap<String, Any?>()
            params["selectedRegion"] = regionCode.country
        }
    }

    // Picks the region matching the device country, falling back to the default one
    fun loadDefaultRegion() {
        val code = DeviceInfoUtils.getCountryCode(this)
        // A device country that maps to the default skips the region list lookup.
        if (RegionCodeBean.isGetDefaultRegionCode(code)) {
            setRegion(RegionCodeBean.getDefaultRegionCodeBean())
            return
        }
        // Matches the country ignoring case. No match leaves selectedRegion null, which the next
        // check replaces with the default.
        setRegion(ImageSaver.getAllRegions(this).firstOrNull { it.country.equals(code, ignoreCase = true) })
        if (selectedRegion == null) {
            setRegion(RegionCodeBean.getDefaultRegionCodeBean())
        }
    }

    fun setRegion(bean: RegionCodeBean?){
        selectedRegion = bean
        // A null bean clears the shown code.
        binding?.codeNumberText?.text = bean?.code
    }

    fun setupLayoutAndHints() {
        if (LanguageUtils.isChinese()) {
            binding?.chineseLayout?.visibility = View.VISIBLE
            binding?.notChineseLayout?.visibility = View.GONE
        } else {
            binding?.chineseLayout?.visibility = View.GONE
            binding?.notChineseLayout?.visibility = View.VISIBLE
        }

        // Each !! throws if binding or that view is null, so this must run after initBinding.
        FocusStyleHelper.bindHintFocus(
            activity = this,
            label = binding?.phoneNumLabel!!,
            input = binding?.phoneNumberInput!!,
            line = binding?.loginPhoneNumLine!!,
            isRequired = true,
            hint = getString(R.string.me_setting_change_mobile_new_number_input_hint)
        )

        FocusStyleHelper.bindHintFocus(
            activity = this,
            label = binding?.firstNameLabel!!,
            input = binding?.firstNameInput!!,
            line = binding?.firstNameLine!!,
            isRequired = true,
            hint = getString(R.string.contacts_first_name_input_hint)
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            label = binding?.lastNameLabel!!,
            input = binding?.lastNameInput!!,
            line = binding?.lastNameLine!!,
            isRequired = true,
            hint = getString(R.string.contacts_last_name_input_hint)
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            label = binding?.firstNameAltLabel!!,
            input = binding?.firstNameAltInput!!,
            line = binding?.firstNameAltLine!!,
            isRequired = true,
            hint = getString(R.string.contacts_first_name_input_hint)
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            label = binding?.lastNameAltLabel!!,
            input = binding?.lastNameAltInput!!,
            line = binding?.lastNameAltLine!!,
            isRequired = true,
            hint = getString(R.string.contacts_last_name_input_hint)
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            label = binding?.roleText!!,
            input = binding?.roleInput!!,
            line = binding?.selectRoleLine!!,
            isRequired = true,
            hint = getString(R.string.join_org_invitation_invite_select_role)
        )
    }

    // Continue needs a phone number and at least one of the two name parts
    private fun notifyInputChanged() {
        val phoneHas = !phoneNumber.isNullOrEmpty()
        // One name part is enough, e.g. a first name with an empty last name enables Continue.
        val nameHas = !firstName.isNullOrEmpty() || !lastName.isNullOrEmpty()
        binding?.continueText?.isEnabled = phoneHas && nameHas
    }

    private fun submitInvite() {
        SoftKeyBoardListener.hideSoftKeyboard(this)
        val trackParams = LinkedHashMap<String, Any?>()
        try {

            // Keeps only digits, e.g. "(555) 123-4567" becomes "5551234567".
            val phone = PhoneNumberUtil.normalizeDigitsOnly(binding?.phoneNumberInput?.text?.trim())
            // The region code and the digits are joined with no separator. This joined value is
            // both length-checked and sent as area.
            val fullPhone= selectedRegion?.code + phone
            if (!MessageTextUtils.isValidPhoneLength(getPhoneUtil(), selectedRegion?.code, fullPhone)) {
                showToast(R.string.toast_invalid_phone_number)
                return
            }

            val tags = mutableListOf<String>()
            // A tag with a null id is sent as an empty string, keeping one entry per selected tag.
            selectedTags.forEach { tags.add(it.tagId?:"") }
            if (LanguageUtils.isChinese()) {
                binding?.chineseLayout?.visibility = View.VISIBLE
                binding?.notChineseLayout?.visibility = View.GONE
            } else {
                binding?.chineseLayout?.visibility = View.GONE
                binding?.notChineseLayout?.visibility = View.VISIBLE
            }
            val familyName: String
            val lastName: String
            // Reads straight from the inputs of the visible layout rather than from the stored
            // fields, and trims both parts.
            if(LanguageUtils.isChinese()){
               familyName =  binding?.firstNameInput?.text.toString().trim()
                lastName = binding?.lastNameInput?.text.toString().trim()
            }else{
                familyName =  binding?.firstNameAltInput?.text.toString().trim()
                lastName = binding?.lastNameAltInput?.text.toString().trim()
            }
            // Sent untrimmed as orgRole.
            val email = binding?.roleInput?.text.toString()
            // The area code is taken from the displayed text, which setRegion keeps equal to the
            // selected region's code.
            val phoneArea = binding?.codeNumberText?.text.toString()
            // The raw typed text, not the normalized digits, is sent as phoneNumber.
            val phoneNum = binding?.phoneNumberInput?.text.toString()
            val enterpriseInviteMember=
                EnterpriseInviteMember(
                    orgRole = email,
                    areaCode = phoneArea,
                    phoneNumber = phoneNum,
                    familyName = familyName,
                    lastName = lastName,
                    area = fullPhone,
                    tags = tags,
                    memberType = 1 )
            // Reported before the request starts, so it is sent whether or not the invite
            // succeeds.
            ApiRequestUtil.sendAiOnBoardingReport(this,MsgColumnButtonEnum.INVITE_MEMBER.typeName)

            showLoadingDialogDefaults()
            // A failure only dismisses the loader and shows a toast, leaving the form filled in
            // for another try.
            ApiManager.INSTANCE.inviteJoinOrgByPhone(enterpriseInviteMember,object:ApiCallback<BaseBean>(){
                override fun onSuccess(result: BaseBean) {
                    dismissLoadingDialog()
                    // The popup can't be dismissed. The screen closes only through its confirm
                    // button.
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
            // A parse failure anywhere in this block gets the same message as a number of invalid
            // length.
            showToast(R.string.toast_invalid_phone_number)
        }
    }

    private fun openTagDialog(){
        getTagDialog().showSelectDialog(selectedTags = selectedTags)
    }

}
