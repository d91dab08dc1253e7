/*
 * Shows one memory-result screen and picks its fragment from the launch extras. Launcher builds
 * each intent. startGuest sets isGuest, so afterCreate adds MemoryResultGuestFragment from msgId
 * and templateName. The other starters leave isGuest unset, so the whole extras bundle goes to
 * MemoryResultFragment. Activity results that reach this activity are passed on to the fragment
 * returned by findMainFragment.
 */
package com.dorridor.npc.ui.output.result

import android.content.Context
import android.content.Intent
import app.binding.MemoryResultBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResult
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.extension.addMainFragment
import com.dorridor.npc.extension.findMainFragment

class MemoryResultActivity : BaseActivityBinding<MemoryResultBinding>() {

    private val tag = "MyMemoryResultActivity"

    override fun initBinding() {
        binding = MemoryResultBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        // The flag defaults to false, so every starter other than startGuest, start included,
        // lands in the member branch.
        val isGuest = intent.getBooleanExtra("isGuest", false)
        if (isGuest) {
            // Without a msgId no fragment is added and the container stays empty. A missing
            // templateName only becomes an empty string.
            val msgId = intent.getStringExtra("msgId") ?: return
            val templateName = intent.getStringExtra("templateName").orEmpty()
            addMainFragment(R.id.container, MemoryResultGuestFragment.newInstance(msgId, templateName))
        } else {
            // The fragment receives all extras unchanged, so whatever keys the starter put in
            // (topicResult, roomId, templateCode, isNeedLoadExtendInfo and so on) reach it as they
            // are.
            val bundle = intent.extras ?: return
            addMainFragment(R.id.container, MemoryResultFragment.newInstance(bundle))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The same request code, result code and data also go to the fragment from
        // findMainFragment, after the superclass has handled them.
        findMainFragment().onActivityResult(requestCode, resultCode, data)
    }

    object Launcher {
        fun startWithMessage(context: Context, msg: TopicResultMessage) {
            val intent = Intent(context, MemoryResultActivity::class.java)
            intent.putExtra("topicResult", msg.topicResult)
            // The list is copied into a fresh ArrayList because the parcelable-list extra takes
            // that type. A null topicResultList is sent as an empty list rather than left out.
            intent.putParcelableArrayListExtra("topicResultList", arrayListOf<TopicResult>().apply { msg.topicResultList?.let { addAll(it) } })
            intent.putExtra("roomId", msg.roomId)
            intent.putExtra("msgId", msg.msgId)
            context.startActivity(intent)
        }

        fun startWithTopicResult(context: Context, roomId: String?, msgId: String?, topicResult: TopicResult, topicResultList: MutableList<TopicResult>?) {
            val intent = Intent(context, MemoryResultActivity::class.java)
            intent.putExtra("topicResult", topicResult)
            // This is the same copy as in startWithMessage: a null list becomes an empty
            // ArrayList, and a given list is copied item by item.
            val tempList = arrayListOf<TopicResult>().apply { topicResultList?.let { addAll(it) } }
            intent.putParcelableArrayListExtra("topicResultList", tempList)
            intent.putExtra("roomId", roomId)
            intent.putExtra("msgId", msgId)
            context.startActivity(intent)
        }

        /** The result of a message, for a member (the guest extra unset). */
        fun start(context: Context, msgId: String, templateName: String?) {
            val intent = Intent(context, MemoryResultActivity::class.java)
            intent.putExtra("msgId", msgId)
            intent.putExtra("templateName", templateName.orEmpty())
            context.startActivity(intent)
        }

        fun startGuest(context: Context, msgId: String, templateName: String?) {
            val intent = Intent(context, MemoryResultActivity::class.java)
            intent.putExtra("isGuest", true)
            intent.putExtra("msgId", msgId)
            intent.putExtra("templateName", templateName.orEmpty())
            context.startActivity(intent)
        }

        fun startWithTemplate(context: Context, templateCode: String?, roomId: String?, msgId: String?) {
            val intent = Intent(context, MemoryResultActivity::class.java)
            intent.putExtra("templateCode", templateCode)
            intent.putExtra("roomId", roomId)
            intent.putExtra("msgId", msgId)
            // Only this starter sets isNeedLoadExtendInfo. It passes no topicResult, only the
            // template code and the two ids.
            intent.putExtra("isNeedLoadExtendInfo", true)
            context.startActivity(intent)
        }
    }
}
