// An AI editor with a menu panel of attach entries (EditorMenuItem), an output template or deep
// research choice, and memo attachments picked from the recent memos.
package com.dorridor.npc.ui.output.chat.editor.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import java.lang.reflect.ParameterizedType
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.EditorMenuBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.OutputTemplate
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.db.util.DBMemoryManager
import com.dorridor.npc.ui.output.chat.editor.EditorMenuItem
import com.dorridor.npc.util.KeyboardUtil

abstract class BottomDialogHostLike<VB : ViewBinding> : AIAttachmentEditorFragment<VB>() {

    private var menuItems: List<EditorMenuItem> = emptyList()
    private var onMenuClick: ((EditorMenuItem) -> Unit)? = null
    private var menuPopup: PopupWindow? = null
    private var selectTemplate: OutputTemplate? = null
    private var deepResearchOpen = false
    private var selectTag: String? = null

    /** Inflates the binding class the subclass names as its type argument (e.g. FragmentMiroEditorBinding). */
    @Suppress("UNCHECKED_CAST")
    override fun initBinding() {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        setBinding(bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB)
    }

    /** The send button starts in its initial style. */
    override fun afterCreate(savedInstanceState: Bundle?) {
        updateSendButton(true)
    }

    /** Shows or hides the send button for the current input; [isInitStyle] is the editor's first style. */
    open fun updateSendButton(isInitStyle: Boolean) {}

    /** Focuses the input and opens the keyboard. */
    fun showSoftInput() {
        KeyboardUtil.showKeyboard(view?.findViewById(R.id.et_input))
    }

    /** Empties the input and the attachments. */
    fun clearInput() {
        view?.findViewById<TextView>(R.id.et_input)?.text = ""
        clearAttachments()
    }

    /** Sets the entries of the menu panel and what a click on one does. */
    fun initMenu(items: List<EditorMenuItem>, onClick: (EditorMenuItem) -> Unit) {
        menuItems = items
        onMenuClick = onClick
    }

    /** Opens the menu panel above [anchor]. */
    fun showMenuPanel(anchor: View) {
        val menu = EditorMenuBinding.inflate(LayoutInflater.from(requireContext()))
        menu.groupHeader.visibility = View.GONE
        menu.rvCommonList.layoutManager = LinearLayoutManager(requireContext())
        menu.rvCommonList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_common_pop_menu, parent, false)) {}

            override fun getItemCount() = menuItems.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = menuItems[position]
                holder.itemView.findViewById<TextView>(R.id.tv_name).setText(item.nameResId)
                holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.iconResId)
                holder.itemView.setOnClickListener {
                    closeMenu()
                    onMenuClick?.invoke(item)
                }
            }
        }
        menuPopup = PopupWindow(menu.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            menu.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - menu.root.measuredHeight)
        }
    }

    fun isMenuShowing() = menuPopup?.isShowing == true

    fun hideMenuPanel() {
        menuPopup?.dismiss()
    }

    fun closeMenu() {
        hideMenuPanel()
        menuPopup = null
    }

    /** The panel closes while the keyboard is up. */
    fun updateMenuLayout(isKeyboardShow: Boolean) {
        if (isKeyboardShow) hideMenuPanel()
    }

    fun setInputPaddingBottom(padding: Int) {
        view?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, padding) }
    }

    fun getSelectTemplate(): OutputTemplate? = selectTemplate

    fun setSelectTemplate(template: OutputTemplate?) {
        selectTemplate = template
        if (template != null) deepResearchOpen = false
    }

    fun isDeepResearchOpen() = deepResearchOpen

    fun openDeepResearch() {
        deepResearchOpen = true
        selectTemplate = null
        showSelectTag("Deep Research")
    }

    /** The chosen template or mode, shown in the input's hint. */
    fun showSelectTag(name: String) {
        selectTag = name
        view?.findViewById<TextView>(R.id.et_input)?.hint = name
    }

    fun getSelectTag() = selectTag

    /** Lets the user attach one of the recent memos. */
    fun openMemo() {
        val memos = DBMemoryManager.getRecentMemoMeta()
        if (memos.isEmpty()) return
        AlertDialog.Builder(requireContext())
            .setItems(memos.map { it.content.orEmpty().take(60) }.toTypedArray()) { _, i ->
                addAttachment(ChatType.MEMO.type, SparkTabBean(id = memos[i].id, title = memos[i].content))
            }
            .show()
    }

    fun chooseMemos() = openMemo()
}
