// "Learn more" about what to ask the AI assistant: example questions, which can be renewed; a tap
// asks the assistant that question.
package com.dorridor.npc.ui.ai.detail

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityAiAssistPromptBinding
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.entity.DBMsgPromptQuestion
import com.dorridor.npc.db.util.DBAiAssistantManager
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.util.AiAssistantUtils

class AiAssistantPromptActivity : BaseActivityBinding<ActivityAiAssistPromptBinding>() {

    object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, AiAssistantPromptActivity::class.java)
                .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        }
    }

    private val prompts = ArrayList<DBMsgPromptQuestion>()
    private val morePrompts = ArrayList<DBMsgPromptQuestion>()

    override fun initBinding() {
        binding = ActivityAiAssistPromptBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        val binding = binding!!
        binding.rvPrompt.layoutManager = LinearLayoutManager(this)
        binding.rvPrompt.adapter = PromptAdapter(prompts)
        binding.rvPromptMore.layoutManager = LinearLayoutManager(this)
        binding.rvPromptMore.adapter = PromptAdapter(morePrompts)
        binding.rvPromptMore.visibility = View.GONE
        binding.ivBack.setOnClickListener { finish() }
        binding.ivPromptDown.setOnClickListener {
            binding.rvPromptMore.visibility = if (binding.rvPromptMore.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.tvPromptChange.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            renew()
        }
        show(DBAiAssistantManager.getRandomPromptList(this).orEmpty())
    }

    /** Asks the server for other questions. */
    private fun renew() {
        showLoadingDialog()
        DBAiAssistantManager.updateAskMePrompt(this, onResult = {
            dismissLoadingDialog()
            show(it)
        }, onError = {
            dismissLoadingDialog()
            it.showToastFailed()
        })
    }

    private fun show(list: List<DBMsgPromptQuestion>) {
        val half = (list.size + 1) / 2
        prompts.clear()
        prompts.addAll(list.take(half))
        morePrompts.clear()
        morePrompts.addAll(list.drop(half))
        binding?.rvPrompt?.adapter?.notifyDataSetChanged()
        binding?.rvPromptMore?.adapter?.notifyDataSetChanged()
        binding?.ivPromptDown?.visibility = if (morePrompts.isEmpty()) View.GONE else View.VISIBLE
    }

    private inner class PromptAdapter(val list: List<DBMsgPromptQuestion>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val question = list[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = question.content
            holder.itemView.setOnClickListener {
                if (ClickGuard.isFastClick()) return@setOnClickListener
                AiAssistantUtils.sendTextMsg(question.content)
                finish()
            }
        }
    }
}
