/*
 * Collects an email, a first and last name, a role, an optional supervisor and optional teams, and
 * sends them as one EnterpriseInviteMember through ApiManager. In init the layout is inflated, the
 * app language picks which pair of name inputs is shown, and reset clears the selections. Text
 * watchers copy each input into fields and re-evaluate whether the continue button is enabled. Two
 * lazily built dialogs fill supervisor and selectedTags. The continue handler rereads the widgets,
 * checks the email, shows a loading dialog, sends the request and, once the user confirms the
 * success popup, notifies OnAddByEmailListener.
 */
package com.dorridor.npc.ui.welcomeorg.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.enterprise.EnterpriseInviteMember
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.msg.MsgColumnButtonEnum
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.ui.organization.dialog.OrganizationSelectDialog
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.LinkUtils
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.weight.dialog.NewChatDialog
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.ViewEmailInviteBinding
import app.base.OnSuccessListener
import loading.showLoadingDialog
import app.language.LanguageUtils
import app.log.Logger
import androidx.core.content.ContextCompat

/**
 * Invite-by-email view.
 * Submit is enabled once an email and a first or last name are entered.
 */
class AddByEmailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBinding<ViewEmailInviteBinding?> {

    /**
     * Set by initBinding. reset and the keyboard listener use binding!!, so initBinding must run
     * first or those calls throw.
     */
    override var binding: ViewEmailInviteBinding? = null
    private var listener: OnAddByEmailListener? = null

    /**
     * These fields are updated only by the text watchers. email, firstName and lastName decide
     * whether submit is enabled, but the continue handler reads the widgets again rather than
     * these fields.
     */
    private var email: String? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var remark: String? = null
    /**
     * Chosen through supervisorDialog. Its contactId is sent as lineManagerId, or an empty string
     * when no supervisor is chosen.
     */
    private var supervisor: DBContact? = null

    /**
     * Built on the first click of the supervisor row. The context must be a BaseActivity or the
     * cast throws ClassCastException. Only the first contact of the returned list is kept, and an
     * empty list yields null, which clears the current supervisor.
     */
    private val supervisorDialog: NewChatDialog by lazy {
        val dialog = NewChatDialog(context as BaseActivity).also {
            it.setOnSelectUserListener(object : OnSuccessListener<MutableList<DBContact>> {
                override fun onSuccessListener(t: MutableList<DBContact>) {
                    supervisorDialog.dismissDialog()
                    val selected = t.firstOrNull()
                    this@AddByEmailView.onSupervisorSelected(selected)
                }
            })
        }
        dialog
    }

    /**
     * Stays null until the end of init, so the calls to it inside the first reset are skipped.
     */
    private var selectedTags: MutableList<DBContactTag>? = null
    /**
     * Built on the first click of the team row. Each selection replaces the list's contents
     * instead of adding to them.
     */
    private val teamDialog: OrganizationSelectDialog by lazy {
        val dialog = OrganizationSelectDialog(context as BaseActivity).also {
            it.setOnSelectUserListener(object : OnSuccessListener<List<DBContactTag>> {
                override fun onSuccessListener(t: List<DBContactTag>) {
                    selectedTags?.clear()
                    selectedTags?.addAll(t)
                    val names = ContactsModule.instance.joinTagNames(t)
                    binding?.tvTeam?.apply {
                        // An empty selection restores the placeholder text and its grey colour.
                        if (names.isNullOrEmpty()) {
                            text = context.getString(R.string.join_org_invitation_invite_select_team)
                            setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.section_name))
                        } else {
                            text = names
                            setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.font_11))
                        }
                    }
                }
            })
        }
        dialog
    }

    /**
     * Order matters: binding must exist before updateInviteModeViews, reset and setupListeners
     * touch it.
     */
    init {
        initBinding()
        updateInviteModeViews()
        reset()
        setupListeners()
        // Created after reset, so the selection starts as an empty list.
        selectedTags = arrayListOf()
    }

    override fun initBinding() {
        binding = ViewEmailInviteBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setOnAddByEmailListener(listener: OnAddByEmailListener) {
        this.listener = listener
    }

    /**
     * Clears the supervisor and team selections and drops focus, but leaves typed text in place.
     * It also re-checks whether the team row should be visible.
     */
    fun reset() {
        selectedTags?.clear()
        supervisor = null
        binding?.etFirstName?.clearFocus()
        binding?.etLastName?.clearFocus()
        binding?.cetEmail?.clearFocus()
        binding?.etRole?.clearFocus()
        getTeams()
        refreshSupervisorView()
        // SparkFileHelper decides whether the supervisor row is shown.
        SparkFileHelper.updateLineManagerVisibility(binding!!.llSupervisor)
    }

    /**
     * Chinese mode uses etFirstName and etLastName. Any other language uses etFirstNameF and
     * etLastNameL.
     */
    fun updateInviteModeViews() {
        if (LanguageUtils.isChinese()) {
            binding?.llChinese?.visibility = VISIBLE
            binding?.llNotChinese?.visibility = GONE
        } else {
            binding?.llChinese?.visibility = GONE
            binding?.llNotChinese?.visibility = VISIBLE
        }
    }

    private fun setupListeners() {
        (context as BaseActivity).window.setOnKeyboardListener { show, _ ->
            if (!show) {
                // Only hides viewBottomSoft. Nothing in this view makes it visible again.
                binding!!.viewBottomSoft.visibility = GONE
            }
        }
        binding?.llSupervisor?.setOnClickListener {
            // Passes the current supervisor as the preselection, or null when none is chosen.
            supervisorDialog.showSelectDialog(
                supervisor?.let { mutableListOf(it) },
                SelectTypeEnum.SELECT_SUPERIOR,
                context.getString(R.string.common_btn_done)
            ) { }
        }

        binding?.tvContinue?.setOnClickListener {
            SoftKeyBoardListener.hideSoftKeyboard(context as BaseActivity)
            val email = binding?.cetEmail?.text.toString().trim()
            if (!LinkUtils.isEmail(email)) {
                showToast(R.string.me_setting_bind_invalid_email)
                return@setOnClickListener
            }
            val tagIDs = ArrayList<String>()
            // A tag with a null tagId becomes an empty string, so tagIDs has one entry per
            // selected tag.
            selectedTags?.forEach {
                tagIDs.add(it.tagId ?: "")
            }
            if (LanguageUtils.isChinese()) {
                binding?.llChinese?.visibility = VISIBLE
                binding?.llNotChinese?.visibility = GONE
            } else {
                binding?.llChinese?.visibility = GONE
                binding?.llNotChinese?.visibility = VISIBLE
            }
            // The names are read from the inputs that match the visible layout, and they are not
            // trimmed here.
            val firstName = if (LanguageUtils.isChinese()) {
                binding?.etFirstName?.text.toString()
            } else {
                binding?.etFirstNameF?.text.toString()
            }
            val lastName = if (LanguageUtils.isChinese()) {
                binding?.etLastName?.text.toString()
            } else {
                binding?.etLastNameL?.text.toString()
            }
            // The role input is sent as title. The remark field is not used.
            val label = binding?.etRole?.text.toString()

            val member = EnterpriseInviteMember(
                email, firstName = firstName, lastName = lastName,
                title = label, lineManagerId = supervisor?.contactId ?: "", teamIds = tagIDs, inviteType = 2
            )
            // The report is sent before the request, whatever its outcome.
            ApiRequestUtil.sendAiOnBoardingReport(
                context as BaseActivity,
                MsgColumnButtonEnum.INVITE_MEMBER.typeName
            )
            (context as BaseActivity).showLoadingDialog()
            // Both callbacks close the loading dialog. The listener is called only when the user
            // confirms the success popup, not when the request succeeds.
            ApiManager.INSTANCE.inviteJoinOrgByPhone(member, object : ApiCallback<BaseBean>() {
                override fun onSuccess(data: BaseBean) {
                    (context as BaseActivity).dismissLoadingDialog()
                    // The popup is anchored to llContainer. llContainer!! throws if the binding is
                    // gone.
                    PopupDialog((context as BaseActivity), binding?.llContainer!!).showPopup(
                        context.getString(R.string.join_org_invitated_title),
                        R.drawable.icon_invite_org_phone, message = context.getString(R.string.join_org_invitated_content),
                        confirmText = context.getString(R.string.broadcast_got_it),
                        cancelText = null,
                        showClose = false,
                        onConfirm = {
                            listener?.onInviteSuccess()
                        },
                        onCancel = { }
                    )
                }

                override fun onFailed(e: Throwable) {
                    (context as BaseActivity).dismissLoadingDialog()
                    // On failure the inputs and selections are kept, so the user can press
                    // continue again.
                    e.showToastFailed()
                }
            }, context as BaseActivity)
        }

        binding?.llTeam?.setOnClickListener {
            // Passes the current selection so the dialog can show it as already chosen.
            teamDialog.showDialog(selectedDbContactTags = selectedTags)
        }

        binding?.cetEmail?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Copies the whole text after every edit, then re-evaluates the submit button.
            override fun afterTextChanged(s: Editable?) {
                email = binding?.cetEmail?.text.toString()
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
                // Only this watcher trims. A last name made only of spaces counts as empty, while
                // the other inputs do not get the same treatment.
                lastName = binding?.etLastName?.text.toString().trim()
                updateSubmitButton()
            }
        })


        binding?.etFirstNameF?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This watcher writes the same field as etFirstName, so whichever first name input
                // was edited last is used.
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

        binding?.etRole?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only stored. It does not affect the submit state.
                remark = binding?.etRole?.text.toString()
            }
        })
    }

    /**
     * Enabled when the email is non-empty and at least one name is non-empty. For example, email
     * "x", firstName "" and lastName "Li" enables the button. The email format is checked only on
     * click.
     */
    private fun updateSubmitButton() {
        val ready = !email.isNullOrEmpty() &&
                (!firstName.isNullOrEmpty() || !lastName.isNullOrEmpty())
        binding?.tvContinue?.isEnabled = ready
    }

    /**
     * A null selection clears the supervisor row back to its placeholder.
     */
    private fun onSupervisorSelected(selected: DBContact?) {
        supervisor = selected
        refreshSupervisorView()
        Logger.log("AddByEmailView", "职级跳转人员已选择: ${selected?.name}")
    }

    /**
     * Returns early if the view is not inflated. With a supervisor, the avatar and name are shown;
     * without one, the avatar is hidden and the placeholder is shown.
     */
    private fun refreshSupervisorView() {
        val group = binding ?: return
        val title = group.tvSupervisor ?: return
        if (supervisor != null) {
            group.ivSupervisor.visibility = VISIBLE
            group.ivSupervisor.setUrls(
                UrlBean(
                    supervisor?.avatarThumbnail,
                    supervisor?.name)
            )
            title.text = supervisor?.name ?: ""
            title.setTextColor(ContextCompat.getColor(context, R.color.font_11))
        } else {
            group.ivSupervisor.visibility = GONE
            title.text = context.getString(R.string.join_org_invitation_invite_select_supervisor)
            title.setTextColor(ContextCompat.getColor(context, R.color.section_name))
        }
    }

    /**
     * The team row is shown only when the root tag has child tags. A missing root passes a null
     * id.
     */
    private fun getTeams() {
        val root = DBContactsManage.getContactTagRoot()
        val teams = DBContactsManage.getContactTagRealmResult(root?.tagId)
        if (teams.isNullOrEmpty()) {
            binding?.llTeam?.visibility = GONE
        } else {
            binding?.llTeam?.visibility = VISIBLE
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnAddByEmailListener {
        fun onInviteSuccess()
    }
}
