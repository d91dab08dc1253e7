package com.dorridor.npc.ui.poll

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityPollDetailBinding
import com.dorridor.npc.api.bean.resp.Option
import com.dorridor.npc.api.bean.resp.PollSummary
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.util.DBPollManager
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AccountManager

/**
 * A poll's results: each option with its vote count and voters; the poll's creator may stop a
 * running poll.
 */
class PollDetailsActivity : BaseActivityBinding<ActivityPollDetailBinding>() {
    private var msgId: String? = null
    private var sessionId: String? = null
    private var payloadId: String? = null
    private val options = mutableListOf<Option>()

    object Launcher {
        fun start(context: Context, msgId: String?, sessionId: String?, payloadId: String?) {
            context.startActivity(Intent(context, PollDetailsActivity::class.java).apply {
                putExtra("msgId", msgId)
                putExtra("sessionId", sessionId)
                putExtra("payloadId", payloadId)
            })
        }
    }

    override fun initBinding() {
        binding = ActivityPollDetailBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        msgId = intent.getStringExtra("msgId")
        sessionId = intent.getStringExtra("sessionId")
        payloadId = intent.getStringExtra("payloadId")
        val b = binding!!
        b.toolBar.setOnClickBack { finish() }
        b.tvPollEnded.visibility = View.GONE
        b.tvStopPoll.visibility = View.GONE
        b.rvPollDetails.layoutManager = LinearLayoutManager(this)
        b.rvPollDetails.adapter = OptionAdapter(options)
        b.tvStopPoll.setOnClickListener { stopPoll() }
        loadDetails()
    }

    private fun loadDetails() {
        val map = mapOf<String?, Any?>("msgId" to msgId, "sessionId" to sessionId, "payloadId" to payloadId)
        ApiManager.INSTANCE.getPollDetails(map, object : ApiCallback<BaseDataBean<PollSummary?>?>() {
            override fun onSuccess(t: BaseDataBean<PollSummary?>?) {
                t?.data?.let { show(it) }
            }

            override fun onFailed(e: Throwable) {
                showToast(e.getFailedMsg())
            }
        }, this)
    }

    private fun show(poll: PollSummary) {
        val b = binding ?: return
        b.toolBar.setTitleText(poll.topic)
        val ended = poll.voteTopicStatus == 1
        b.tvPollEnded.visibility = if (ended) View.VISIBLE else View.GONE
        b.tvStopPoll.visibility =
            if (!ended && poll.topicCreateBy == AccountManager.getInstance().userId) View.VISIBLE else View.GONE
        options.clear()
        poll.optionList?.let { options.addAll(it) }
        b.rvPollDetails.adapter?.notifyDataSetChanged()
    }

    private fun stopPoll() {
        val id = msgId ?: return
        ApiManager.INSTANCE.stopPoll(mapOf("msgId" to id), object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                DBPollManager.stopPoll(id)
                loadDetails()
            }

            override fun onFailed(e: Throwable) {
                showToast(e.getFailedMsg())
            }
        }, this)
    }

    private class OptionAdapter(val items: List<Option>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                val pad = (12 * parent.resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val option = items[position]
            val voters = option.selectedUserInfos?.joinToString { it.fullName.orEmpty() }.orEmpty()
            (holder.itemView as TextView).text = "${option.optionDesc.orEmpty()}  ${option.optionVotedCount}\n$voters"
        }

        override fun getItemCount() = items.size
    }
}
