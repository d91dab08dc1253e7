package com.dorridor.npc.ui.emailchannel

import android.content.Context
import android.content.Intent
import app.binding.ActivityEmailDetailBinding
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.entity.DBMessage

/** One e-mail on its own screen: EmailChatFragment (the mail, its bar and the reply box) in flContent. */
class EmailDetailActivity : BaseActivityBinding<ActivityEmailDetailBinding>() {

    companion object {
        private const val EXTRAS_EMAIL_ID = "extras_email_id"
        private const val EXTRAS_EMAIL_TYPE = "extras_email_type"
        private const val EXTRAS_IS_CHAT_EMAIL = "EXTRAS_IS_CHAT_EMAIL"
        private const val EXTRAS_IS_HIDE_REPLY = "EXTRAS_ID_HIDE_REPLY"

        /** An e-mail shared into a chat: it is fetched by the message's id. */
        fun start(context: Context, message: DBMessage) {
            actionStart(
                context, message.msgId ?: message.thirdPartyEmail?.mailId,
                message.thirdPartyEmail?.thirdAppType ?: 0, isChatEmail = true, isHideReply = false
            )
        }

        fun actionStart(context: Context, emailId: String?, mailType: Int?, isChatEmail: Boolean, isHideReply: Boolean) {
            val intent = Intent(context, EmailDetailActivity::class.java)
            intent.putExtra(EXTRAS_EMAIL_ID, emailId)
            intent.putExtra(EXTRAS_EMAIL_TYPE, mailType ?: 0)
            intent.putExtra(EXTRAS_IS_CHAT_EMAIL, isChatEmail)
            intent.putExtra(EXTRAS_IS_HIDE_REPLY, isHideReply)
            context.startActivity(intent)
        }
    }

    override fun initBinding() {
        binding = ActivityEmailDetailBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        if (supportFragmentManager.findFragmentById(binding!!.flContent.id) != null) return
        val fragment = EmailChatFragment.newInstance(
            intent.getStringExtra(EXTRAS_EMAIL_ID),
            intent.getIntExtra(EXTRAS_EMAIL_TYPE, 0),
            isChatDetail = intent.getBooleanExtra(EXTRAS_IS_CHAT_EMAIL, false),
            isHideReply = intent.getBooleanExtra(EXTRAS_IS_HIDE_REPLY, false),
        )
        supportFragmentManager.beginTransaction().replace(binding!!.flContent.id, fragment).commit()
    }
}
