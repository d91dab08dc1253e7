/*
 * Shows one email's detail as a full-screen dialog fragment. newInstance packs the message's
 * third-party email id, its app type and a chat flag into the arguments. afterCreate reads them
 * back and, 300 ms later, places an EmailChatFragment into the content container.
 */
package com.dorridor.npc.ui.emailchannel.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.ui.emailchannel.EmailChatFragment
import com.dorridor.npc.weight.dialog.base.BaseDialogFragment
import app.binding.EmailDetailDialogBinding

class EmailDetailDialog : BaseDialogFragment<EmailDetailDialogBinding>() {
    companion object Factory {
        /**
         * Returns null when the message has no thirdPartyEmail. The chat flag is the inverse of
         * isMyEmail.
         */
        fun newInstance(msg: DBMessage): EmailDetailDialog? {
            val thirdPartyEmail = msg.thirdPartyEmail ?: return null
            return EmailDetailDialog().apply {
                // 传递用户邮件信息
                val bundle = Bundle()
                bundle.putString("extras_email_id", thirdPartyEmail.id)
                bundle.putInt("extras_email_type", thirdPartyEmail.thirdAppType)
                bundle.putBoolean("EXTRAS_IS_CHAT_EMAIL", thirdPartyEmail.isMyEmail.not())
                arguments = bundle
            }
        }
    }

    override fun initBinding() {
        binding = EmailDetailDialogBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        // Resizes the window for the soft keyboard and makes the dialog fill the screen.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding!!.toolBar.setOnClickBack {
            dismiss()
        }
        // 获取邮件id
        val emailId = arguments?.getString("extras_email_id")
        // Missing arguments default to type 0 and a non-chat email.
        val emailType = arguments?.getInt("extras_email_type") ?: 0
        val isChatEmail = arguments?.getBoolean("EXTRAS_IS_CHAT_EMAIL") ?: false
        binding!!.flContent.postDelayed({ showDetailFragment(emailId, emailType, isChatEmail) }, 300)
    }

    private fun showDetailFragment(emailId: String?, emailType: Int, isChatEmail: Boolean) {
        // The delayed post can fire after the dialog is gone, so nothing is added unless the
        // fragment is still attached.
        if (!isAdded) return
        // Committing with state loss allowed keeps a commit that lands after the state has been
        // saved from throwing.
        val fragment = EmailChatFragment.newInstance(emailId, emailType, isChatEmail, true, true)
        // 添加聊天界面
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment)
            .commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
