// The AI assistant's input bar (fragment_ai_editor): text input, the attachment row, and the
// "bottom more" panel of attachment options opened from the add button.
package com.dorridor.npc.ui.output.chat.editor.base

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentAiEditorBinding
import app.binding.MiroEditorMenuBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.FileInfo
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.ui.output.chat.editor.AttachmentOption

abstract class BaseEditorFragment : BottomDialogHostLike<FragmentAiEditorBinding>() {

    private var bottomMore: MiroEditorMenuBinding? = null
    private var options: List<AttachmentOption> = emptyList()
    private var onOptionClick: ((AttachmentOption) -> Unit)? = null

    /** Folder where a message type's files are kept. */
    abstract fun getSaveDir(msgType: Int): String

    abstract fun onInputChanged()

    abstract fun onStyleChanged(isInitStyle: Boolean)

    override fun getTmpSavePath(msgType: Int): String = getSaveDir(msgType)

    override fun initBinding() {
        setBinding(FragmentAiEditorBinding.inflate(layoutInflater))
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.rvAttachment.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvAttachment.adapter = AttachmentAdapter()
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onInputChanged()
        })
        binding.flAddAttachment.setOnClickListener {
            if (isShowBottomMore()) hideBottomMore() else showBottomMore()
        }
        onStyleChanged(true)
        onAttachmentChanged()
    }

    override fun onAttachmentChanged() {
        val binding = binding ?: return
        binding.rvAttachment.visibility = if (getAttachmentList().isEmpty()) View.GONE else View.VISIBLE
        binding.rvAttachment.adapter?.notifyDataSetChanged()
        onInputChanged()
    }

    /** Sets the options of the bottom panel; [isColumn] tells a column room's editor. */
    fun setAttachmentOptions(options: List<AttachmentOption>, isColumn: Boolean, onClick: (AttachmentOption) -> Unit) {
        this.options = options
        onOptionClick = onClick
        bottomMore?.commonList?.adapter?.notifyDataSetChanged()
    }

    fun isShowBottomMore() = bottomMore?.root?.visibility == View.VISIBLE

    fun showBottomMore() {
        val binding = binding ?: return
        val panel = bottomMore ?: binding.vsBottomMore.run {
            layoutResource = R.layout.pop_miro_editor_menu
            MiroEditorMenuBinding.bind(inflate())
        }.also { panel ->
            bottomMore = panel
            panel.commonList.layoutManager = GridLayoutManager(requireContext(), 4)
            panel.commonList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_common_pop_menu, parent, false)) {}

                override fun getItemCount() = options.size

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val option = options[position]
                    holder.itemView.findViewById<TextView>(R.id.tv_name).setText(option.nameResId)
                    holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(option.iconResId)
                    holder.itemView.setOnClickListener { onOptionClick?.invoke(option) }
                }
            }
        }
        panel.root.visibility = View.VISIBLE
        binding.ivAddAttachment.isSelected = true
    }

    fun hideBottomMore() {
        bottomMore?.root?.visibility = View.GONE
        binding?.ivAddAttachment?.isSelected = false
    }

    fun getContentString(): String = binding?.etInput?.text?.toString().orEmpty()

    /** The space under the input shows only while neither the keyboard nor the panel is up. */
    fun updateBottomLayout(isKeyboardShow: Boolean) {
        binding?.bottomSpace?.visibility = if (isKeyboardShow || isShowBottomMore()) View.GONE else View.VISIBLE
    }

    private inner class AttachmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_common_pop_menu, parent, false)) {}

        override fun getItemCount() = getAttachmentList().size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getAttachmentList()[position]
            val name = when (val data = item.data) {
                is FileInfo -> data.name
                is SparkTabBean -> data.title
                is Map<*, *> -> data["name"] as? String
                else -> item.localPath?.substringAfterLast('/')
            }
            holder.itemView.findViewById<TextView>(R.id.tv_name).text =
                if (item.uploadStatus == 0) getString(R.string.memories_wait_files_uploaded) else name
            holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.icon_bottom_more_file)
            // A tap removes the attachment.
            holder.itemView.setOnClickListener { removeAttachment(item) }
        }
    }
}
