// The posters an AI work made: each poster image of the result, one under another.
package com.dorridor.npc.ui.output.chat.space

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MemoryPosterPreviewBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResult
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ImageLoader

class MemoryPosterPreviewActivity : BaseActivityBinding<MemoryPosterPreviewBinding>() {

    object Launcher {
        fun start(context: Context, msg: TopicResultMessage) {
            val posters = arrayListOf<TopicResult>().apply {
                msg.topicResultList?.let { addAll(it) }
                if (isEmpty()) msg.topicResult?.let { add(it) }
            }
            context.startActivity(Intent(context, MemoryPosterPreviewActivity::class.java)
                .putParcelableArrayListExtra("posters", posters)
                .putExtra("title", msg.templateName))
        }
    }

    private var posters: List<TopicResult> = emptyList()

    override fun initBinding() {
        binding = MemoryPosterPreviewBinding.inflate(layoutInflater)
    }

    @Suppress("DEPRECATION")
    override fun afterCreate() {
        posters = intent.getParcelableArrayListExtra<TopicResult>("posters").orEmpty()
        binding!!.titleBar.setTitleText(intent.getStringExtra("title"))
        binding!!.titleBar.setOnClickBack { finish() }
        binding!!.rvPoster.layoutManager = LinearLayoutManager(this)
        binding!!.rvPoster.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_memory_output_poster, parent, false)) {}

            override fun getItemCount() = posters.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val poster = posters[position]
                holder.itemView.findViewById<View>(R.id.iv_select).visibility = View.GONE
                ImageLoader.loadImage(this@MemoryPosterPreviewActivity, poster.attachmentLink ?: poster.thumbnail,
                    holder.itemView.findViewById<ImageView>(R.id.img))
            }
        }
    }
}
