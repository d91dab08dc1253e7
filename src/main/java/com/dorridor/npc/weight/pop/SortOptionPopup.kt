/*
 * Shows a dropdown of text options, either a list the caller supplies or a built-in sort list,
 * marks the selected text with an arrow and passes the tapped text to a callback. The constructor
 * inflates the layout and wires the adapter. Each showPopup call stores the callback, the
 * selection and the list, fills the adapter and builds a new CommonPopupWindow. Rows are matched
 * by string equality, so the row text, the selectedItem argument and the icon lookup in
 * SortOptionAdapter all compare localized strings. A non-empty supplied list also makes rows show
 * a leading icon and forces the background level to 1.
 */
package com.dorridor.npc.weight.pop

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.util.NightModeUtils

class SortOptionPopup(val activity: Activity, val parentView: View) {

    private lateinit var popupView: View
    private lateinit var popupWindow: CommonPopupWindow
    /**
     * Text of the row that shows the arrow. It is compared with ==, so it must equal the displayed
     * string exactly, such as the same localized resource text.
     */
    private var selectedItem: String? = null

    private var popWidth: Int = 0

    /**
     * Non-empty only when the caller supplied its own options. The adapter reads it to decide
     * whether the leading icon shows.
     */
    private var showPopList: List<String>? = null
    /**
     * showPopup overwrites this with its block on every call.
     */
    private var onSelected: (String) -> Unit = { onSelected(it) }

    private lateinit var sortRecyclerView: RecyclerView
    private lateinit var adapter: SortOptionAdapter

    init {
        initPopupView()
        afterInit()
    }

    /**
     * The optional last-seen entry comes first, then recently used, then name. With isShowLastSeen
     * false the list has exactly two entries.
     */
    private fun buildSortOptions(isShowLastSeen: Boolean): ArrayList<String> {
        val list = arrayListOf<String>()
        if (isShowLastSeen) {
            list.add(activity.getString(R.string.contacts_by_last_seen))
        }
        list.add(activity.getString(R.string.contacts_recently_used))
        list.add(activity.getString(R.string.contacts_name))
        return list
    }

    private fun initPopupView() {
        popupView = LayoutInflater.from(activity)
            .inflate(R.layout.pop_common_filter_option, null)
        sortRecyclerView = popupView.findViewById(R.id.rv_sort_by)

        adapter = SortOptionAdapter(R.layout.item_pop_common_option)
        adapter.apply {
            addChildClickViewIds(
                R.id.ll_item_content
            )
            // Stores the tapped text and redraws so the arrow moves to it, then hands the text to
            // the callback and dismisses the window. popupWindow must already have been assigned
            // by showWindow.
            setOnItemChildClickListener { adapter, view, position ->
                selectedItem = this.getItem(position)
                notifyDataSetChanged()
                onSelected.invoke(selectedItem.orEmpty())
                popupWindow.dismiss()
            }
        }
        sortRecyclerView.layoutManager =
            LinearLayoutManager(sortRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        sortRecyclerView.adapter = adapter
    }

    private fun afterInit() {
    }

    fun showPopup(
        top: Int = 0,
        isRight: Boolean = true,
        selectedItem: String? = null,
        isWindowDark: Boolean = true,
        isShowLastSeen: Boolean = true,
        parent: View? = null,
        showPopList: List<String>? = null,
        memoType: Int? = null,
        memoVersion: Int? = null,
        popWidthResId: Int = R.dimen.PX_410,
        block: (String) -> Unit = {
            // ignore
        }
    ) {
        this.onSelected = block

        // The parameter shadows the field, hence the this qualifier. A null argument clears any
        // earlier selection.
        this.selectedItem = selectedItem
        this.showPopList = showPopList

        // Set only when the caller's list is used, and it later forces the background level to 1.
        var isResetData = false
        run lit@ {
            // A null or empty showPopList falls through to the built-in sort options. The stored
            // field is then null or empty as well, so the adapter hides the leading icons.
            if (showPopList.isNullOrEmpty().not()) {
                isResetData = true
                adapter.setList(showPopList)
                return@lit
            }
            val optionList = buildSortOptions(isShowLastSeen)
            adapter.setList(optionList)
        }

        try {
            showWindow(
                top,
                isRight,
                parent,
                if (isResetData) {
                    1f
                } else {
                    if (isWindowDark) {
                        if (!NightModeUtils.isNightMode(activity)) {
                            0.7F
                        } else {
                            1f
                        }
                    } else {
                        1F
                    }
                },
                popWidthResId
            )
        } catch (_: Exception) {
        }
    }

    private fun showWindow(
        top: Int,
        isRight: Boolean,
        parent: View?,
        backGroundLevel: Float,
        widthResId: Int,
    ) {
        popupWindow = CommonPopupWindow.Builder(activity)
            .setView(popupView)
            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.popwin_anim_style_top)
            .setBackGroundLevel(backGroundLevel)
            .setOutsideTouchable(true)
            .create()

        // The width comes from the given dimension resource, PX_410 by default, and replaces the
        // WRAP_CONTENT width given to the builder.
        popWidth = activity.resources.getDimensionPixelOffset(widthResId)
        popupWindow.width = popWidth

        // With isRight, the x offset is the full screen width and is not reduced by popWidth.
        // Otherwise the window is centred horizontally. For example, a screen of 1080 and a width
        // of 410 give (1080 - 410) / 2 = 335.
        val startLen = if (isRight) {
            DisplayUtils.getScreenWidth(activity)
        } else {
            (DisplayUtils.getScreenWidth(activity) - popWidth) / 2
        }
        try {
            // An explicit parent anchors the window. Otherwise the constructor's parentView does.
            if (parent != null) {
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, startLen, top)
            } else {
                popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, startLen, top)
            }
        } catch (_: Exception) {
        }
    }


    private fun onSelected(selected: String) {
    }

    inner class SortOptionAdapter(
        layoutID: Int
    ) : BaseModuleAdapter<String>(layoutID) {
        override fun mConvert(holder: BaseViewHolder, item: String, position: Int) {
            holder.setText(R.id.tv_content, item)
            // The arrow is visible only on the row whose text equals selectedItem. A null
            // selection matches no row.
            holder.setVisible(R.id.iv_arrow, item == selectedItem)
            val iconContent = holder.getView<ImageView>(R.id.iv_content_add)
            val textContent = holder.getView<TextView>(R.id.tv_content)
            // The colour is reset to primary before the branches because rows are recycled.
            // Without this, a row that last showed Delete would keep the danger colour.
            textContent.setTextColor(ContextCompat.getColor(context, R.color.token_Text_Primary))

            // The leading icon shows only for caller-supplied lists. The built-in sort rows hide
            // it.
            if (!showPopList.isNullOrEmpty()) {
                holder.setGone(R.id.iv_content_add, false)
            } else {
                holder.setGone(R.id.iv_content_add, true)
            }
            // The icon is chosen by comparing the row text with these localized strings. A
            // caller's list must use the same string resources for a matching icon to be set.
            if (item == this.context.getString(R.string.workbench_view_all_sparks)) {
                iconContent.setImageResource(R.drawable.memo_view_all)
            } else if (item == this.context.getString(R.string.memo_history)) {
                iconContent.setImageResource(R.drawable.icon_memo_history)
                textContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.token_Text_Primary
                    )
                )
            } else if (item == this.context.getString(R.string.menu_chat_fix_grammar)) {
                iconContent.setImageResource(R.drawable.pop_spelling_grammar)
                textContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.token_Text_Primary
                    )
                )
            } else if (item == this.context.getString(R.string.menu_chat_duplacate)) {
                iconContent.setImageResource(R.drawable.pop_spelling_duplicate)
                textContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.token_Text_Primary
                    )
                )
            } else if (item == this.context.getString(R.string.menu_chat_translation)) {
                iconContent.setImageResource(R.drawable.pop_spelling_translate)
                textContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.token_Text_Primary
                    )
                )
            } else if (item == this.context.getString(R.string.common_btn_share)) {
                iconContent.setImageResource(R.drawable.pop_spelling_share)
                textContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.token_Text_Primary
                    )
                )
            } else if (item == this.context.getString(R.string.common_btn_search)) {
                iconContent.setImageResource(R.drawable.pop_spelling_search)
                textContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.token_Text_Primary
                    )
                )
            } else if (item == this.context.getString(R.string.common_btn_delete)) {
                // Delete is the only entry drawn in the danger colour.
                iconContent.setImageResource(R.drawable.pop_spelling_delete)
                textContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.token_Alert_Danger
                    )
                )
            } else if (item == this.context.getString(R.string.todo_go_to_source)) {
                iconContent.setImageResource(R.drawable.pop_spelling_goto_source)
                textContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.token_Text_Primary
                    )
                )
            }
        }
    }

}
