/*
 * Shows and edits a person's advisor details in five text fields and an on/off switch, all
 * inflated from a view binding and wired up in the init block. A caller fills the view with
 * bindData, which also stores two callbacks. Every later text edit and switch toggle fires the
 * change callback, and switching on also shows the settings group and fires the check-true
 * callback. getData, isInputValid and isAdvisorEnabled read the current state back, while
 * setIsEnable turns editing and the role picker on or off.
 */
package com.dorridor.npc.organization.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.entity.team.AdvisorInfo
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.weight.ClearEditText

import app.binding.DialogAdvisorSettingsBinding

class AdvisorSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextWatcher {

    /**
     * Passing true attaches the inflated layout to this FrameLayout. Because this initializer sits
     * above the init block, it runs first, so the binding exists before bindViews reads it.
     */
    private val binding = DialogAdvisorSettingsBinding
        .inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    private lateinit var roleEditText: TextView
    private lateinit var companyEditText: ClearEditText
    private lateinit var titleEditText: ClearEditText
    private lateinit var bioEditText: ClearEditText
    private lateinit var linkedInEditText: ClearEditText
    private lateinit var advisorSwitch: Switch

    /**
     * Both callbacks default to no-ops, so text or switch events that come before bindData do
     * nothing.
     */
    private var changeCallback: () -> Unit = {}
    private var checkTrueCallback: () -> Unit = {}

    private var advisorInfo: AdvisorInfo? = null

    init {
        bindViews()
        registerListeners()
    }

    fun bindViews() {
        roleEditText = binding.advisorRole
        companyEditText = binding.company
        titleEditText = binding.title
        bioEditText = binding.bio
        linkedInEditText = binding.linkedIn
        advisorSwitch = binding.settingsSwitch
    }

    fun notifyFocusState(block: (focus: Boolean) -> Unit) {
        // Focus counts as true if any one of the five fields holds focus.
        val focus = roleEditText.hasFocus() || linkedInEditText.hasFocus() || bioEditText.hasFocus()
                || titleEditText.hasFocus() || companyEditText.hasFocus()
        block(focus)
    }

    fun getData(): AdvisorInfo {
        // The role is passed by position as the first constructor argument, and the other fields
        // are passed by name. Every value is trimmed, so "  Acme " becomes "Acme".
        return AdvisorInfo(
            roleEditText.text.toString().trim(),
            linkedIn = linkedInEditText.text.toString().trim(),
            bio = bioEditText.text.toString().trim(),
            title = titleEditText.text.toString().trim(),
            company = companyEditText.text.toString().trim()
        )
    }

    fun isAdvisorEnabled() = advisorSwitch.isChecked

    fun isInputValid(): Boolean {
        // With the switch off, the input is valid whatever the fields contain. With it on, a
        // single blank field, such as a bio of only spaces, makes the input invalid.
        if (!advisorSwitch.isChecked) return true
        if (roleEditText.text.toString().trim().isBlank()) return false
        if (linkedInEditText.text.toString().trim().isBlank()) return false
        if (bioEditText.text.toString().trim().isBlank()) return false
        if (titleEditText.text.toString().trim().isBlank()) return false
        if (companyEditText.text.toString().trim().isBlank()) return false
        return true
    }

    fun registerListeners() {
        roleEditText.addTextChangedListener(this)
        companyEditText.addTextChangedListener(this)
        titleEditText.addTextChangedListener(this)
        bioEditText.addTextChangedListener(this)
        linkedInEditText.addTextChangedListener(this)
        advisorSwitch.setOnCheckedChangeListener { view, isChecked ->
            SoftKeyBoardListener.hideSoftKeyboard(context as Activity)
            // The change callback runs on every toggle, before the settings group is shown or
            // hidden.
            changeCallback()
            if (isChecked) {
                binding.settingsGroup.visibility = View.VISIBLE
                checkTrueCallback()
            } else {
                binding.settingsGroup.visibility = View.GONE
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun bindData(
        advisorInfo: AdvisorInfo?,
        onChangeBlock: () -> Unit,
        onCheckTrue: () -> Unit
    ) {
        // The callbacks are stored before the switch and fields are set. The changes below can
        // therefore already trigger the new change callback.
        this.changeCallback = onChangeBlock
        this.checkTrueCallback = onCheckTrue
        this.advisorInfo = advisorInfo
        // Changing the checked state here runs the switch listener, which hides the keyboard and
        // fires the callbacks. Each setText below also fires afterTextChanged.
        advisorSwitch.isChecked = (advisorInfo != null)
        if (advisorInfo != null) {
            companyEditText.setText(advisorInfo.company ?: "")
            titleEditText.setText(advisorInfo.title ?: "")
            bioEditText.setText(advisorInfo.bio ?: "")
            linkedInEditText.setText(advisorInfo.linkedIn ?: "")
        } else {
            companyEditText.setText("")
            titleEditText.setText("")
            bioEditText.setText("")
            linkedInEditText.setText("")
        }
        // The role is taken from the current organization, not from advisorInfo. With no current
        // organization, the field is left empty.
        val roleName = OrganizationManager.getInstance().getCurrentOrganization()?.roleName
        roleEditText.text = roleName ?: ""
    }

    fun setIsEnable(isEnable: Boolean) {
        advisorSwitch.isEnabled = isEnable
        if (isEnable) {
            roleEditText.setOnClickListener {
                // This cast needs the context to be a BaseActivity.
                val activity = context as BaseActivity
                AdvisorRoleDialog(activity).showWithRole(
                    roleEditText.text.toString().trim()
                ) { roleName -> changeCallback(); roleEditText.text = roleName }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // The role arrow is visible only while the view is editable.
            binding.advisorRoleRight.root.visibility = View.VISIBLE
        } else {
            roleEditText.setOnClickListener(null)
            binding.advisorRoleRight.root.visibility = View.GONE
        }
        companyEditText.isEnabled = isEnable
        bioEditText.isEnabled = isEnable
        linkedInEditText.isEnabled = isEnable
        titleEditText.isEnabled = isEnable
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Any edit in any of the five fields reports a change, including text set in code.
        changeCallback()
    }

}
