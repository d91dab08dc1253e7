// "My work" in the memory space: the user's work conversations with the assistant, newest first,
// paged by cursor; a tap reopens the conversation.
package com.dorridor.npc.ui.output.chat.space

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentMemoryWorkSpaceListBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.OutputRoom
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseChatListFragment
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.output.chat.MemoryChatActivity
import com.dorridor.npc.util.TimeFormatUtil

class MyWorkFragment : BaseChatListFragment<FragmentMemoryWorkSpaceListBinding>() {

    companion object {
        private const val PAGE_SIZE = 30

        @JvmStatic
        fun newInstance() = MyWorkFragment()
    }

    private val rooms = ArrayList<OutputRoom>()
    private var pageCursor: String? = null
    private var hasNext = false
    private var loading = false

    override fun initBinding() {
        binding = FragmentMemoryWorkSpaceListBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = RoomAdapter()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasNext && !recyclerView.canScrollVertically(1)) refreshData(loadMore = true)
            }
        })
        binding.emptyView.setRefreshBtnOnClick {
            binding.emptyView.hide()
            refreshData(isRefresh = true)
        }
        binding.pageLoadingView.visibility = View.VISIBLE
        refreshData()
    }

    override fun scrollToTop() {
        binding?.recyclerView?.scrollToPosition(0)
    }

    /** Loads the first page again ([isRefresh]: as many rows as are shown), or the next page with [loadMore]. */
    fun refreshData(loadMore: Boolean = false, isRefresh: Boolean = false) {
        val binding = binding ?: return
        if (loading) return
        if (!isCheckNetworkToast(!loadMore)) {
            binding.pageLoadingView.visibility = View.GONE
            if (!loadMore && rooms.isEmpty()) {
                binding.emptyView.showNetworkError()
                binding.emptyView.show()
            }
            return
        }
        val param = mutableMapOf<String?, Any?>("pageSize" to if (isRefresh && rooms.size > PAGE_SIZE) rooms.size else PAGE_SIZE)
        if (loadMore) param["pageCursor"] = pageCursor
        loading = true
        ApiManager.INSTANCE.getOutputWorkspacePage(param, object : ApiCallback<BasePageBean<OutputRoom?>?>() {
            override fun onSuccess(t: BasePageBean<OutputRoom?>?) {
                loading = false
                val page = t?.data
                if (!loadMore) rooms.clear()
                rooms.addAll(page?.content.orEmpty().filterNotNull())
                pageCursor = page?.pageCursor
                hasNext = page?.hasNext == true
                binding.pageLoadingView.visibility = View.GONE
                binding.recyclerView.adapter?.notifyDataSetChanged()
                if (rooms.isEmpty()) {
                    binding.emptyView.setIsShowRefreshBtn(false)
                    binding.emptyView.setContent(R.string.project_no_chat)
                    binding.emptyView.show()
                } else {
                    binding.emptyView.hide()
                }
            }

            override fun onFailed(e: Throwable) {
                loading = false
                binding.pageLoadingView.visibility = View.GONE
                showToastFailed(e)
            }
        }, this)
    }

    private inner class RoomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_memory_old_asset, parent, false)) {}

        override fun getItemCount() = rooms.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val room = rooms[position]
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = room.name
            holder.itemView.findViewById<TextView>(R.id.tv_content).text = room.currentStageName
            holder.itemView.findViewById<TextView>(R.id.tv_date).text = TimeFormatUtil.formatUpperMonth(room.updateTime)
            holder.itemView.setOnClickListener { MemoryChatActivity.ChatLauncher.start(requireContext(), room.roomId) }
        }
    }
}
