/*
 * Lists every pen size as a tappable icon, shows the selected icon for the current choice, and
 * reports taps through the listener given to setOnItemClickListener.
 */
package com.luck.picture.lib.photoedit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.R

class PenSizeAdapter : RecyclerView.Adapter<PenSizeAdapter.ViewHolder>() {

    private var listener: ((PenSizeEnum) -> Unit)? = null
    /**
     * Fixed to all enum entries in declaration order, so the list always has four rows.
     */
    private var data: List<PenSizeEnum> = PenSizeEnum.entries
    /**
     * Starts at NORMAL and is compared only while a row binds, so a changed selection appears once
     * rows are bound again.
     */
    private var selectedEnum = PenSizeEnum.NORMAL

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnItemClickListener(listener: ((PenSizeEnum) -> Unit)) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.ivPenSize.setImageResource(
            if (item == selectedEnum) item.selectedIcon else item.icon
        )
        // The tap records the choice before notifying the listener, so the next bind highlights
        // this entry.
        holder.itemView.setOnClickListener {
            selectedEnum = item
            listener?.invoke(item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_graffiti_pen_size, parent, false)
        )
        return holder
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPenSize: ImageView

        init {
            ivPenSize = itemView.findViewById(R.id.iv_pen_size)
        }
    }
}
