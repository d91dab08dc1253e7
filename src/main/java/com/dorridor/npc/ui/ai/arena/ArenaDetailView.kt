// An arena's result: its topic, who stopped it, the conclusion, insights and key follow-ups, and
// the discussion, which opens the arena's message history.
package com.dorridor.npc.ui.ai.arena

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArenaDetailBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.base.BaseActivity

class ArenaDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = ArenaDetailBinding.inflate(LayoutInflater.from(context), this, true)
    private var arenaRoom: ArenaRoom? = null

    init {
        binding.rvFollowups.layoutManager = LinearLayoutManager(context)
        binding.llDiscussion.setOnClickListener {
            (context as? BaseActivity)?.let { ArenaChatPage(it).show(arenaRoom) }
        }
    }

    fun setData(arena: ArenaRoom) {
        arenaRoom = arena
        binding.tvTopic.text = arena.topic
        val stopper = arena.stopUserName
        binding.tvStoppedBy.visibility = if (stopper.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvStoppedBy.text = stopper?.let { context.getString(R.string.arena_status_manually_ended) + " · " + it }
        val summary = arena.summaryInfo
        // No summary yet: the arena is still being summed up.
        binding.tvArenaSummaryGenerating.visibility = if (summary == null && arena.summary.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.tvConclusionTitle.text = summary?.conclusion?.title
        binding.tvConclusionContent.text = summary?.conclusion?.content ?: arena.summary
        setGroup(summary?.conclusion?.content ?: arena.summary, binding.vConclusion, binding.tvConclusionTitle, binding.tvConclusionContent)
        binding.tvInsightsTitle.text = summary?.insights?.title
        binding.tvInsightsContent.text = summary?.insights?.content
        setGroup(summary?.insights?.content, binding.tvInsightsTitle, binding.tvInsightsContent)
        val followups = summary?.followup?.followups.orEmpty()
        binding.tvKeyFollowupsTitle.text = summary?.followup?.title
            ?: context.getString(R.string.arena_xx_follow_ups, followups.size.toString())
        setGroup(followups.takeIf { it.isNotEmpty() }?.toString(), binding.vFollowups, binding.tvKeyFollowupsTitle, binding.rvFollowups)
        binding.rvFollowups.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

            override fun getItemCount() = followups.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(android.R.id.text1).text = followups[position]
            }
        }
        binding.vDiscussion.visibility = if (arena.messageCount > 0) View.VISIBLE else View.GONE
    }

    private fun setGroup(content: String?, vararg views: View) {
        views.forEach { it.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE }
    }
}
