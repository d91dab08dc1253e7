// The first-time guide of the arena create screen: who will take part, and what an arena does.
package com.dorridor.npc.ui.ai.arena

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutAiArenaFirstGuideBinding
import com.dorridor.npc.R

class AiAreanFirstGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = LayoutAiArenaFirstGuideBinding.inflate(LayoutInflater.from(context), this, true)
    private val users = ArrayList<String>()

    init {
        orientation = VERTICAL
        binding.tvGuideTitle.setText(R.string.arena_new_discussion)
        binding.rvUsers.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvUsers.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

            override fun getItemCount() = users.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(android.R.id.text1).text = users[position]
            }
        }
    }

    /** The names of those who will discuss. */
    fun setUsers(names: List<String>) {
        users.clear()
        users.addAll(names)
        binding.rvUsers.adapter?.notifyDataSetChanged()
    }
}
