/*
 * Hosts VoteCreateFragment in R.id.container. start packs its optional arguments into Intent
 * extras under fixed string keys. afterCreate reads them back under the same keys and passes all
 * five to VoteCreateFragment.newInstance, so a key renamed on only one side makes that argument
 * arrive as null.
 */
package com.dorridor.npc.ui.chatverify.create

import android.content.Context
import android.content.Intent
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import app.binding.VoteCreateBinding

class VoteCreateActivity : BaseActivityBinding<VoteCreateBinding>() {

    override fun initBinding() {
        binding = VoteCreateBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        val groupId = intent.getStringExtra("ext_group_id")  // 群组IDfrom group
        val msgListIds = intent.getStringArrayListExtra("ext_msg_id_list")  // 消息ID列表
        val voteJsonStr = intent.getStringExtra("ext_vote_json")  // 投票JSON字符串
        val uniqueId = intent.getStringExtra("ext_unique_id")  // 投票的唯一标识符
        val smartVoteMsgId = intent.getStringExtra("ext_smart_vote_msg_id")  // 智能投票消息ID

        // Any fragment already in the container, such as one the fragment manager restored, is
        // removed in the same transaction, so the old fragment is replaced rather than stacked.
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment != null) {
            transaction.remove(fragment)
        }
        transaction.add(
            R.id.container,
            VoteCreateFragment.newInstance(
                groupId,
                msgListIds,
                voteJsonStr,
                uniqueId,
                smartVoteMsgId
            )
        )
        transaction.commit()
    }


    companion object {

        fun start(
            context: Context,
            groupId: String? = null,
            msgIdList: List<String>? = null,
            voteJsonStr: String? = null,
            uniqueId: String? = null,
            smartVoteMsgId: String? = null
        ) {
            val intent = Intent(context, VoteCreateActivity::class.java)
            intent.putExtra("ext_group_id", groupId)
            // The list extra is written only when the list is non-empty, so afterCreate reads null
            // for both a null and an empty list.
            if (!msgIdList.isNullOrEmpty()) {
                intent.putStringArrayListExtra(
                    "ext_msg_id_list", java.util.ArrayList(msgIdList)
                )
            }
            intent.putExtra("ext_unique_id", uniqueId)
            intent.putExtra("ext_vote_json", voteJsonStr)
            intent.putExtra("ext_smart_vote_msg_id", smartVoteMsgId)
            context.startActivity(intent)
        }
    }
}
