/*
 * Shows the vote channel screen by hosting a VoteChannelFragment inside fl_content. afterCreate
 * looks up the stored vote system contact and builds a ChatInfoData from it, or from the account's
 * vote key and the enum's string resource when none is stored, then passes that data to
 * initFragment.
 */
package com.dorridor.npc.im.verification.channel

import android.app.Activity
import android.content.Intent
import app.binding.ActivityVerificationReminderBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.showName
import com.dorridor.npc.util.AccountManager

class VoteChannelActivity:BaseActivityBinding<ActivityVerificationReminderBinding>() {

    companion object {
        fun actionStart(context: Activity) {
            context.startActivity(Intent(context, VoteChannelActivity::class.java))
        }
    }

    override fun initBinding() {
        binding=ActivityVerificationReminderBinding.inflate(layoutInflater)
    }

    private fun initFragment(chatInfoData: ChatInfoData) {
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is added rather than replaced, so every call stacks another instance in
        // fl_content; afterCreate calls this once.
        transaction.add(
            R.id.fl_content,
            VoteChannelFragment.APIs.newInstance(chatInfoData, false)
        )
        transaction.commit()
    }



    override fun afterCreate() {
        val systemDb = DBContactsManage.getDBContactSystem(SystemTypeEnum.VOTE.typeCode, false)
        // With no stored vote contact, the account's vote key serves as the contact id and the
        // display name comes from the enum's string resource.
        val chatInfoDefault = if (systemDb == null) {
            ChatInfoData(
                AccountManager.instance.voteKey,
                TaskTypeEnum.TASK_CHAT_ORGANIZATION,
                contactsSystemType = SystemTypeEnum.VOTE.typeCode,
                name = getString(SystemTypeEnum.VOTE.typeStr)
            )
        } else {
            // A null contactId becomes an empty string, so the fragment always receives a non-null
            // id.
            ChatInfoData(
                systemDb.contactId ?: "",
                TaskTypeEnum.TASK_CHAT_ORGANIZATION,
                contactsSystemType = SystemTypeEnum.VOTE.typeCode,
                name = systemDb.showName
            )
        }
        initFragment(chatInfoDefault)
    }

}
