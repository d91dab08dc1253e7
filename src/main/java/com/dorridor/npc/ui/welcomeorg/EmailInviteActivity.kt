/*
 * Collects an email address, a first and last name, an optional role note and optional contact
 * tags, then sends an invitation to join the organization. Text watchers copy each field into
 * cached properties so the continue button is enabled only when an email and at least one name are
 * present. Clicking continue checks the email format, builds an EnterpriseInviteMember from the
 * visible fields and the chosen tags, and shows a loading dialog. InviteCallback hides that dialog
 * and then either shows a confirmation popup or a failure toast. Tags are chosen through
 * OrganizationSelectDialog, and TagListCallback stores the choice.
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
import loading.showLoadingDialog
import app.binding.DialogEmailInviteBinding
import app.language.LanguageUtils

import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.enterprise.EnterpriseInviteMember
import com.dorridor.npc.enums.msg.MsgColumnButtonEnum
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.ui.organization.dialog.OrganizationSelectDialog
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.LinkUtils
import com.dorridor.npc.weight.pop.PopupDialog

/**
 * EmailInviteActivity - 邮箱邀请页
 */
class EmailInviteActivity : BaseActivityBinding<DialogEmailInviteBinding>() {

    /**
     * Starts the page with no extras and then logs an invite event with source "card"; the event
     * is logged straight after startActivity, whatever happens on the page.
     */
    object Launcher {
        fun start(activity: Activity, title: String? = null) {
            val intent = Intent(activity, EmailInviteActivity::class.java)
            activity.startActivity(intent)
            // 埋点：邀请来源 card
            AgentTracker.Events.trackInvite(
                source = "card"
            )
        }
    }

    /**
     * Copied from the email field by its watcher and read only by updateSubmitButton; the submit
     * handler reads the view again.
     */
    private var email: String? = null
    /**
     * Both the Chinese and the non-Chinese first-name watchers write here, so whichever field
     * changed last decides the value.
     */
    private var firstName: String? = null
    /**
     * Set by the etLastName watcher (trimmed) or the etLastNameL watcher (untrimmed); the last one
     * to change wins.
     */
    private var lastName: String? = null
    private var note: String? = null

    /**
     * The current tag choice: TagListCallback replaces it, the team row passes it to the dialog as
     * the preselection, and submit turns it into tag ids.
     */
    private var selectedTags = mutableListOf<DBContactTag>()

    /**
     * Built on the first team-row tap, so its listener is attached only once and the same dialog
     * keeps its state between openings.
     */
    private val inviteDialog: OrganizationSelectDialog by lazy {
        OrganizationSelectDialog(this).apply {
            setOnSelectUserListener(TagListCallback(this@EmailInviteActivity))
        }
    }

    override fun initBinding() {
        binding = DialogEmailInviteBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the language layout and focus styling are set up first, then focus and tags
     * are reset, and the watchers are attached last.
     */
    override fun afterCreate() {
        setupInputFields()
        initView()
        initListener()
    }

    private fun initView() {
        // Empties the tag choice and shows the team row only if the contact-tag database has tags
        // under the root.
        selectedTags.clear()
        binding?.etFirstName?.clearFocus()
        binding?.etLastName?.clearFocus()
        binding?.etEmail?.clearFocus()
        binding?.etRole?.clearFocus()
        updateTagVisibility()
    }

    private fun initListener() {
        // Submit flow: hide the keyboard, check the email, gather the fields and tags, report,
        // show loading, then send the request.
        binding?.tvContinue?.setOnClickListener {
            SoftKeyBoardListener.hideSoftKeyboard(this)
            val emailText = binding?.etEmail?.text.toString().trim()
            // An invalid email only shows a toast, and no request is sent; the button's enabled
            // state never checks the format.
            if (!LinkUtils.isEmail(emailText)) {
                showToast(R.string.me_setting_bind_invalid_email)
                return@setOnClickListener
            }

            // A tag with no id adds an empty string, so tags with ids "7" and null give ["7", ""];
            // the list keeps the selection order.
            val tagIds = ArrayList<String>().apply { selectedTags.forEach { add(it.tagId ?: "") } }
            if(LanguageUtils.isChinese()) {
                binding?.llChinese?.visibility = View.VISIBLE
                binding?.llNotChinese?.visibility = View.GONE
            }else {
                binding?.llChinese?.visibility = View.GONE
                binding?.llNotChinese?.visibility = View.VISIBLE
            }

            // Names are read directly from the field pair that matches the current language and
            // are not trimmed, so the cached properties are not used here.
            val firstName = if(LanguageUtils.isChinese()) binding?.etFirstName?.text.toString() else binding?.etFirstNameF?.text.toString()
            val lastName = if(LanguageUtils.isChinese()) binding?.etLastName?.text.toString() else binding?.etLastNameL?.text.toString()
            val memo = binding?.etRole?.text.toString()
            // Arguments are positional: email, first name, last name and memo go in their slots,
            // the tag ids go second to last, the final argument is the constant 2, and the unused
            // slots are null.
            val inviteMember = EnterpriseInviteMember(
                emailText,
                null,
                firstName,
                lastName,
                memo,
                null,
                null,
                null,
                tagIds,
                2
            )
            // The report is sent before the request, so it is recorded even if the invite later
            // fails.
            ApiRequestUtil.sendAiOnBoardingReport(this, MsgColumnButtonEnum.INVITE_MEMBER.typeName)
            // InviteCallback dismisses this dialog on both success and failure.
            showLoadingDialog()
            ApiManager.INSTANCE.inviteJoinOrgByPhone(inviteMember, InviteCallback(this), this)
        }

        binding?.llTeam?.setOnClickListener {
            // The dialog opens with the current selection; the new choice comes back through
            // TagListCallback.
            inviteDialog.showDialog(selectedDbContactTags = selectedTags)
        }

        // 返回时延迟收起键盘再关闭页面
        binding?.toolBar?.setOnClickBack {
            // Waits 200 ms, then hides the keyboard and closes the page.
            binding?.toolBar?.postDelayed({
                SoftKeyBoardListener.hideSoftKeyboard(this)
                finish()
            }, 200)
        }

        // Every name and email watcher refreshes its cached value and then recomputes the button
        // state.
        binding?.etEmail?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                email = binding?.etEmail?.text.toString()
                updateSubmitButton()
            }
        })

        binding?.etFirstName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                firstName = binding?.etFirstName?.text.toString()
                updateSubmitButton()
            }
        })

        binding?.etLastName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This is the only watcher that trims, so a last name made only of spaces does not
                // count toward enabling the button.
                lastName = binding?.etLastName?.text.toString().trim()
                updateSubmitButton()
            }
        })

        binding?.etFirstNameF?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                firstName = binding?.etFirstNameF?.text.toString()
                updateSubmitButton()
            }
        })

        binding?.etLastNameL?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                lastName = binding?.etLastNameL?.text.toString()
                updateSubmitButton()
            }
        })

        // The role note does not affect the button, so this watcher only updates note.
        binding?.etRole?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                note = binding?.etRole?.text.toString()
            }
        })
    }

    /**
     * 按语言切换姓名输入区域，并配置输入框焦点样式。
     */
    private fun setupInputFields() {
        // Shows only the name layout that matches the current language; the submit handler applies
        // the same rule again.
        if(LanguageUtils.isChinese()) {
            binding?.llChinese?.visibility = View.VISIBLE
            binding?.llNotChinese?.visibility = View.GONE
        }else {
            binding?.llChinese?.visibility = View.GONE
            binding?.llNotChinese?.visibility = View.VISIBLE
        }
        // Each call links a label, an input, an underline and a hint, and the !! assumes the
        // binding was created in initBinding.
        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding!!.tvEmailLable,
            etText = binding!!.etEmail,
            viewLine = binding!!.viewLineLoginEmail,
            isHintSameAstvTitle = true,
            hintText = getString(R.string.org_team_enter_email_adress),
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding!!.tvFirstNameLable,
            etText = binding!!.etFirstName,
            viewLine = binding!!.viewLineFirstName,
            isHintSameAstvTitle = true,
            hintText = getString(R.string.contacts_first_name_input_hint),
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding!!.tvLastNameLable,
            etText = binding!!.etLastName,
            viewLine = binding!!.viewLineLastName,
            isHintSameAstvTitle = true,
            hintText = getString(R.string.contacts_last_name_input_hint),
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding!!.tvFirstNameLableS,
            etText = binding!!.etFirstNameF,
            viewLine = binding!!.viewLineFirstNameS,
            isHintSameAstvTitle = true,
            hintText = getString(R.string.contacts_first_name_input_hint),
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding!!.tvLastNameLableS,
            etText = binding!!.etLastNameL,
            viewLine = binding!!.viewLineLastNameS,
            isHintSameAstvTitle = true,
            hintText = getString(R.string.contacts_last_name_input_hint),
        )
        FocusStyleHelper.bindHintFocus(
            activity = this,
            tvTitle = binding!!.tvRole,
            etText = binding!!.etRole,
            viewLine = binding!!.viewLineSelectRole,
            isHintSameAstvTitle = true,
            hintText = getString(R.string.join_org_invitation_invite_select_role),
        )
    }

    fun updateSubmitButton() {
        if(email.isNullOrEmpty()) {
            binding?.tvContinue?.setEnabled(false)
            return
        }
        if(firstName.isNullOrEmpty() && lastName.isNullOrEmpty()) {
            binding?.tvContinue?.setEnabled(false)
            return
        }
        binding?.tvContinue?.setEnabled(true)
    }

    fun updateTagVisibility() {
        // If there is no root tag, a null tagId is passed to the lookup, and the row stays hidden
        // unless that lookup returns tags.
        val root = DBContactsManage.getContactTagRoot()
        val list = DBContactsManage.getContactTagRealmResult(root?.tagId)
        if (!list.isNullOrEmpty()) {
            binding?.llTeam?.visibility = View.VISIBLE
            return
        }
        binding?.llTeam?.visibility = View.GONE
    }

    class TagListCallback(private val activity: EmailInviteActivity) : OnSuccessListener<List<DBContactTag>> {
        /**
         * Replaces the whole selection, so an empty result clears every tag.
         */
        override fun onSuccessListener(item: List<DBContactTag>) {
            activity.selectedTags.clear()
            activity.selectedTags.addAll(item)

            val tagsName = ContactsModule.getInstance().joinTagNames(item)

            // A non-empty name string shows the joined names in the font_11 color; otherwise the
            // placeholder is restored in the section_name color.
            if (!tagsName.isNullOrEmpty()) {
                activity.binding?.tvTeam?.text = tagsName
                activity.binding?.tvTeam?.setTextColor(ContextCompat.getColor(activity, R.color.font_11))
            } else {
                activity.binding?.tvTeam?.text = activity.getString(R.string.join_org_invitation_invite_select_team)
                activity.binding?.tvTeam?.setTextColor(ContextCompat.getColor(activity, R.color.section_name))
            }
        }
    }

    class InviteCallback(private val activity: EmailInviteActivity) : ApiCallback<BaseBean>() {
        override fun onSuccess(bean: BaseBean) {
            activity.dismissLoadingDialog()
            // The popup has no cancel button and cannot be dismissed, so the page closes only when
            // confirm is tapped; it relies on the toolbar binding being present.
            PopupDialog(activity, activity.binding?.toolBar!!).show(
                title = activity.getString(R.string.join_org_invitated_title),
                iconResId = R.drawable.icon_invite_org_phone,
                content = activity.getString(R.string.join_org_invitated_content),
                confirmText = activity.getString(R.string.broadcast_got_it),
                cancelText = null,
                cancelable = false,
                onConfirmClick = {
                    // 邀请成功后关闭页面
                    activity.finish()
                },
                onCancelClick = {}
            )
        }

        override fun onFailed(e: Throwable) {
            activity.dismissLoadingDialog()
            // The page stays open with the fields unchanged, so the user can try again.
            showToastFailed(e)
        }
    }
}
