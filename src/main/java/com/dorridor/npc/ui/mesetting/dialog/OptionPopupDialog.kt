package com.dorridor.npc.ui.mesetting.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseModuleAdapter
import app.binding.CommonListPopupBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R

/**
 * Drop-down list of options under a settings row; the current option is checked, and a pick
 * calls the listener with its text and closes the popup.
 */
class OptionPopupDialog(private val context: Context) {
    private val binding = CommonListPopupBinding.inflate(LayoutInflater.from(context))
    private var options: List<String> = emptyList()
    private var current: String? = null
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var popupWindow: PopupWindow? = null

    fun setOptions(list: List<String>, current: String?, width: Int) {
        this.options = list
        this.current = current
        this.width = width
    }

    fun show(list: List<String>, current: String?, width: Int) = setOptions(list, current, width)

    fun setOnSelectedListener(anchor: View?, onSelected: (String) -> Unit) = showAt(anchor, onSelected)

    fun showAt(anchor: View?, onSelected: (String) -> Unit) {
        val adapter = object : BaseModuleAdapter<String>(R.layout.item_common_list_youhua_dialog) {
            override fun mConvert(holder: BaseViewHolder, data: String, position: Int) {
                holder.setText(R.id.tv_content, data)
                holder.setVisible(R.id.iv_selected, current == data)
            }
        }
        adapter.setList(options)
        adapter.setOnItemClickListener { _, _, position ->
            popupWindow?.dismiss()
            onSelected(options[position])
        }
        binding.rvCommonList.layoutManager = LinearLayoutManager(context)
        binding.rvCommonList.adapter = adapter
        popupWindow = PopupWindow(binding.root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            // Without an anchor the list opens in the middle of the screen.
            if (anchor != null) showAsDropDown(anchor)
            else (context as? Activity)?.let { showAtLocation(it.window.decorView, Gravity.CENTER, 0, 0) }
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }
}
