package com.dorridor.npc.ui.contacts.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.ui.contacts.detail.UsersDetailActivity
import com.dorridor.npc.ui.contacts.module.ContactsModule
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout

/**
 * A person's card over the current screen: head, name, title and phone or e-mail, with
 * "Message" (the single chat) and "Profile" (UsersDetailActivity). Callers open it under several
 * names; all show the card of one user id.
 */
class FriendCardDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private val view = LayoutInflater.from(activity).inflate(R.layout.dialog_friend_card, null)
    private val ivHead: CombineImageLayout = view.findViewById(R.id.iv_head)
    private val tvName: TextView = view.findViewById(R.id.tv_name)
    private val tvTitle: TextView = view.findViewById(R.id.tv_title)
    private val tvInfo: TextView = view.findViewById(R.id.tv_info)
    private val tvMessage: TextView = view.findViewById(R.id.tv_message)
    private val tvProfile: TextView = view.findViewById(R.id.tv_profile)
    private var userId: String? = null

    init {
        mBottomSheetDialog = BottomSheetDialog2(activity, view)
        tvMessage.setOnClickListener {
            val id = userId ?: return@setOnClickListener
            mBottomSheetDialog.dismiss()
            activity.chatToInfo(id, TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, title = tvName.text.toString())
        }
        tvProfile.setOnClickListener {
            val id = userId ?: return@setOnClickListener
            mBottomSheetDialog.dismiss()
            UsersDetailActivity.Launcher.launch(activity, id)
        }
    }

    /**
     * Shows the card of userId. An unregistered user offers no chat; isHideChat hides it too. One's
     * own card has no chat either.
     */
    fun showCard(
        userId: String?,
        msgId: String? = null,
        isGroupChat: Boolean = false,
        isUnRegistered: Boolean = false,
        isFromCard: Boolean = true,
        isFromGroup: Boolean = true,
        isHideChat: Boolean = false,
    ) {
        if (userId.isNullOrEmpty() || activity.isDestroy()) return
        this.userId = userId
        val contact = DBManager.getDBContactById(userId)
        val name = contact?.alias.orStr(contact?.name)
        tvName.text = name ?: ""
        tvTitle.text = contact?.title ?: ""
        tvTitle.visibility = if (contact?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvInfo.text = ContactsModule.instance.getPhoneOrEmail(contact)
        ivHead.setSingleUrl(if (contact != null) ContactsModule.instance.getAvatarUrlBean(contact) else UrlBean(null, name))
        val noChat = isHideChat || isUnRegistered || AccountManager.getInstance().isMySelf(userId)
        tvMessage.visibility = if (noChat) View.GONE else View.VISIBLE
        mBottomSheetDialog.show()
    }

    fun showUserCard(userId: String?) = showCard(userId)
    fun showFriendCard(userId: String?) = showCard(userId)
    fun showByUserId(userId: String?) = showCard(userId)
    fun showUser(userId: String?) = showCard(userId)

    /** downloadOnly: the card offers no chat. */
    fun show(contactId: String?, downloadOnly: Boolean = false) = showCard(contactId, isHideChat = downloadOnly)

    fun dismiss() = mBottomSheetDialog.dismiss()
}
