// The AI chat's attach menu: a card popup above the attach button listing the attach types.
package com.dorridor.npc.ui.output.chat.editor

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MiroEditorMenuBinding
import com.dorridor.npc.R
import miro.AttachMenuType

class AttachMenuPopup(private val activity: Activity) {

    private val binding = MiroEditorMenuBinding.inflate(LayoutInflater.from(activity))
    private val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        isOutsideTouchable = true
    }

    fun isShowing() = popup.isShowing

    fun dismiss() = popup.dismiss()

    /** Shows [items] above [anchor]; [onClick] gets the chosen one, [onDismiss] runs when the popup closes. */
    fun show(anchor: View, items: List<AttachMenuType>, onClick: (AttachMenuType) -> Unit, onDismiss: () -> Unit) {
        binding.commonList.layoutManager = LinearLayoutManager(activity)
        binding.commonList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_common_pop_menu, parent, false)) {}

            override fun getItemCount() = items.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                holder.itemView.findViewById<TextView>(R.id.tv_name).setText(item.nameResId)
                holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.iconResId)
                holder.itemView.setOnClickListener {
                    popup.dismiss()
                    onClick(item)
                }
            }
        }
        popup.setOnDismissListener { onDismiss() }
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - binding.root.measuredHeight)
    }
}
