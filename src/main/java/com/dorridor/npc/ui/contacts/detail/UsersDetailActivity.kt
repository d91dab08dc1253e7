package com.dorridor.npc.ui.contacts.detail

import android.content.Context
import android.content.Intent
import android.view.View
import app.binding.ActivityUsersDetailBinding
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.util.AccountManager

/**
 * A person's profile: head, names, title, about, phone and e-mail, last seen; "Message" opens the
 * single chat. The contact comes from the database; a user not stored there is asked of the server.
 */
class UsersDetailActivity : BaseActivityBinding<ActivityUsersDetailBinding>() {

    object Launcher {
        const val KEY_CONTACT_ID = "contactId"
        const val KEY_BLOCK_MSG_ID = "blockMsgId"
        const val KEY_SCROLLED = "scrolled"

        fun launch(context: Context, contactId: String) {
            context.startActivity(Intent(context, UsersDetailActivity::class.java).putExtra(KEY_CONTACT_ID, contactId))
        }

        fun start(context: Context, contactId: String) = launch(context, contactId)
        fun launchDefault(context: Context, contactId: String) = launch(context, contactId)

        /** Opened from a message (blockMsgId) of this person. */
        fun launchWithBlock(context: Context, userId: String, blockMsgId: String? = null) {
            context.startActivity(Intent(context, UsersDetailActivity::class.java)
                .putExtra(KEY_CONTACT_ID, userId).putExtra(KEY_BLOCK_MSG_ID, blockMsgId))
        }

        /** Opened scrolled down to the details. */
        fun launchScrolled(context: Context, contactId: String, scrolled: Boolean) {
            context.startActivity(Intent(context, UsersDetailActivity::class.java)
                .putExtra(KEY_CONTACT_ID, contactId).putExtra(KEY_SCROLLED, scrolled))
        }
    }

    companion object {
        fun launchDefault(context: Context, contactId: String) = Launcher.launch(context, contactId)
    }

    private var contactId: String = ""

    override fun initBinding() {
        binding = ActivityUsersDetailBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        contactId = intent.getStringExtra(Launcher.KEY_CONTACT_ID).orEmpty()
        val b = binding!!
        b.ivBack.setOnClickListener { finish() }
        b.llMessage.visibility = if (AccountManager.getInstance().isMySelf(contactId)) View.GONE else View.VISIBLE
        b.llMessage.setOnClickListener {
            chatToInfo(contactId, TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, title = b.tvFriendUserNickName.text.toString())
        }
        val contact = DBManager.getDBContactById(contactId)
        if (contact != null) {
            show(contact.alias.orStr(contact.name), contact.title, contact.about, contact.phone, contact.email,
                ContactsModule.instance.getAvatarUrlBean(contact))
            b.tvRecentContactDays.text = ContactsModule.instance.getOnlineStatusText(this, contact)
            ContactsModule.instance.requestOnlineTimeForContact(contactId)
        } else if (contactId.isNotEmpty()) {
            ApiManager.INSTANCE.getUserInfo(contactId, object : ApiCallback<BaseDataBean<User?>?>() {
                override fun onSuccess(t: BaseDataBean<User?>?) {
                    val u = t?.data ?: return
                    if (isDestroy()) return
                    val name = u.alias.orStr(u.fullName.orStr(u.name))
                    show(name, u.title, u.about, u.cellphone, u.email, UrlBean(u.avatarThumbnail.orStr(u.avatar), name))
                }

                override fun onFailed(e: Throwable) {}
            })
        }
        if (intent.getBooleanExtra(Launcher.KEY_SCROLLED, false)) {
            b.friendDetailNestedScrollView.post { b.friendDetailNestedScrollView.fullScroll(View.FOCUS_DOWN) }
        }
    }

    private fun show(name: String?, title: String?, about: String?, phone: String?, email: String?, head: UrlBean) {
        val b = binding ?: return
        b.tvFriendUserNickName.text = name.orEmpty()
        b.smallTvFriendUserNickName.text = name.orEmpty()
        b.tvTitle.text = title.orEmpty()
        b.tvFriendSetInfoAboutContent.text = about.orEmpty()
        b.tvFriendSetPhoneContent.text = phone.orEmpty()
        b.rlFriendPhone.visibility = if (phone.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.tvFriendSetEmailContent.text = email.orEmpty()
        b.rlEmail.visibility = if (email.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.ivFriendDetailInfoPhoto.setSingleUrl(head)
    }
}
