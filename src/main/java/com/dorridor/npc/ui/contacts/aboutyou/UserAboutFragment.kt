package com.dorridor.npc.ui.contacts.aboutyou

import android.os.Bundle
import app.binding.UserAboutBinding
import com.dorridor.npc.api.bean.model.contact.AboutYouGetResponse
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.util.AccountManager

/**
 * "About you" of a person (the user's own without a contact id): head and name, roles and goals,
 * highlights and what they can do, as the server has gathered them.
 */
class UserAboutFragment : BaseFragmentBinding<UserAboutBinding>() {

    companion object {
        private const val KEY_CONTACT_ID = "contactId"

        fun newInstance(contactId: String? = null) = UserAboutFragment().apply {
            arguments = Bundle().apply { putString(KEY_CONTACT_ID, contactId) }
        }
    }

    private val userId: String
        get() = arguments?.getString(KEY_CONTACT_ID).orStr(AccountManager.getInstance().accountId).orEmpty()

    override fun initBinding() {
        setBinding(UserAboutBinding.inflate(layoutInflater))
    }

    /** Whether the capabilities are being edited. */
    fun isEditing(): Boolean = binding?.capabilityView?.isCapabilityEditorMode() == true

    override fun afterCreate(savedInstanceState: Bundle?) {
        val b = binding ?: return
        val contact = DBManager.getDBContactById(userId)
        if (contact != null) {
            b.tvName.text = contact.alias.orStr(contact.name)
            b.tvRole.text = contact.title.orEmpty()
            b.ivAvatar.setSingleUrl(ContactsModule.instance.getAvatarUrlBean(contact))
        } else if (AccountManager.getInstance().isCurrentUser(userId)) {
            b.tvName.text = AccountManager.getInstance().fullName
        }
        b.llCapabilityEdit.visibility = setGone(false)
        b.capabilityView.setOnAboutYouCapabilityListener(object : AboutYouCapabilityView.OnCapabilityListener {
            override fun onEditorModeEntered() {
                b.llCapabilityEdit.visibility = setGone(true)
            }

            override fun onAddClicked() {}
        })
        b.tvCapabilityCancel.setOnClickListener { leaveEditing() }
        b.tvCapabilityDone.setOnClickListener { leaveEditing() }
        loadAbout()
    }

    private fun leaveEditing() {
        val b = binding ?: return
        b.capabilityView.setCapabilityEditorMode(false)
        b.llCapabilityEdit.visibility = setGone(false)
    }

    private fun loadAbout() {
        val id = userId
        if (id.isEmpty()) return
        ApiManager.INSTANCE.getAboutYou(id, object : ApiCallback<BaseDataBean<AboutYouGetResponse>>() {
            override fun onSuccess(t: BaseDataBean<AboutYouGetResponse>) {
                val b = binding ?: return
                b.roleView.bindRoles(id, t.data?.goals)
                b.highlightView.bindHighlights(id, t.data?.highlights)
                b.capabilityView.updateContent(id, t.data?.growthReports)
            }

            override fun onFailed(e: Throwable) {
                val b = binding ?: return
                b.roleView.bindRoles(id, null)
                b.highlightView.bindHighlights(id, null)
                b.capabilityView.updateContent(id, null)
            }
        }, this)
    }
}
