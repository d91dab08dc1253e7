package com.dorridor.npc.common.view.drag.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorridor.npc.common.view.databinding.ActivitySwipeDragTreeRecyclerViewBinding
import com.dorridor.npc.common.view.databinding.Item1SwipeDragTreeRecyclerViewBinding
import com.dorridor.npc.common.view.databinding.Item2SwipeDragTreeRecyclerViewBinding

/**
 * Sample of a two-level list: groups open and close on a tap (or all at once with the button),
 * rows are dragged to reorder and swiped away to delete.
 */
class SwipeDragTreeRecyclerViewActivity : AppCompatActivity() {

    private class Node(val title: String, val children: MutableList<Node> = mutableListOf(), var expanded: Boolean = false)

    private lateinit var binding: ActivitySwipeDragTreeRecyclerViewBinding
    private val groups = MutableList(5) { g -> Node("Group ${g + 1}", MutableList(3) { c -> Node("Item ${g + 1}.${c + 1}") }) }
    private val rows = mutableListOf<Node>()
    private var allExpanded = false

    private inner class Holder(val item: ViewBinding) : RecyclerView.ViewHolder(item.root)

    private val adapter = object : RecyclerView.Adapter<Holder>() {
        override fun getItemViewType(position: Int): Int = if (rows[position] in groups) 1 else 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            return Holder(
                if (viewType == 1) Item1SwipeDragTreeRecyclerViewBinding.inflate(inflater, parent, false)
                else Item2SwipeDragTreeRecyclerViewBinding.inflate(inflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val node = rows[position]
            when (val b = holder.item) {
                is Item1SwipeDragTreeRecyclerViewBinding -> {
                    b.item1SdtrvTv.text = (if (node.expanded) "▼ " else "▶ ") + node.title
                    b.root.setOnClickListener {
                        node.expanded = !node.expanded
                        rebuild()
                    }
                }
                is Item2SwipeDragTreeRecyclerViewBinding -> b.item2SdtrvTv.text = node.title
            }
        }

        override fun getItemCount(): Int = rows.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySwipeDragTreeRecyclerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.swipeDragTreeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.swipeDragTreeRecyclerView.adapter = adapter
        binding.btnExpandUnexpandAll.setOnClickListener {
            allExpanded = !allExpanded
            groups.forEach { it.expanded = allExpanded }
            rebuild()
        }
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val from = rows[vh.bindingAdapterPosition]
                val to = rows[target.bindingAdapterPosition]
                val list = listOf(groups).plus(groups.map { it.children }).firstOrNull { from in it && to in it } ?: return false
                val i = list.indexOf(from)
                val j = list.indexOf(to)
                list.removeAt(i)
                list.add(j, from)
                if (list === groups && (from.expanded || to.expanded)) rebuild() else {
                    val a = vh.bindingAdapterPosition
                    val b = target.bindingAdapterPosition
                    rows.removeAt(a)
                    rows.add(b, from)
                    adapter.notifyItemMoved(a, b)
                }
                return true
            }

            override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {
                val node = rows[vh.bindingAdapterPosition]
                if (!groups.remove(node)) groups.forEach { it.children.remove(node) }
                rebuild()
            }
        }).attachToRecyclerView(binding.swipeDragTreeRecyclerView)
        rebuild()
    }

    private fun rebuild() {
        rows.clear()
        groups.forEach { g ->
            rows.add(g)
            if (g.expanded) rows.addAll(g.children)
        }
        adapter.notifyDataSetChanged()
    }
}
