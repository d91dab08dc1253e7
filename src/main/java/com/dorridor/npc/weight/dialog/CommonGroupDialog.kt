/*
 * Shows the user's common groups in a bottom sheet and narrows the list as the user searches. The
 * constructor inflates the sheet and wires the listeners. show16 opens the sheet, and then
 * setCommonGroups loads the data, keeping the full list in allGroups and the visible subset in
 * filteredGroups. Every search edit or Enter key runs filterGroups, which rebuilds the visible
 * list, pushes it to the adapter and replaces the count footer. Dismissing the sheet clears the
 * search box, so the next opening starts with an empty search box.
 */
package com.dorridor.npc.weight.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FriendsGroupAdapter
import app.base.OnSuccessListener
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.entity.FriendsCommonGroup
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.containsPinyin
import com.dorridor.npc.extension.containsPinyinFirst
import com.dorridor.npc.extension.containsWordsChars
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class CommonGroupDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private var successListener: OnSuccessListener<Any>? = null
    private var keyword: String = ""

    private var filteredGroups: MutableList<FriendsCommonGroup> = mutableListOf()
    private var allGroups: MutableList<FriendsCommonGroup> = mutableListOf()
    private var adapter: FriendsGroupAdapter? = null

    /**
     * Init blocks and property initializers run in declaration order. The lateinit views below
     * have no initializer, so the values that init() assigns here are not overwritten afterwards.
     */
    init {
        init()
        setListener()
    }

    private lateinit var mToolbar: CommonDialogBar
    private lateinit var rv_commmon_group: RecyclerView
    private lateinit var et_common_group_search: ClearEditText
    private fun init() {
        val root =
            LayoutInflater.from(activity).inflate(R.layout.dialog_contacts_common_group_info, null)
        mToolbar = root.findViewById(R.id.tool_bar)
        rv_commmon_group = root.findViewById(R.id.rv_commmon_group)
        et_common_group_search = root.findViewById(R.id.et_common_group_search)
        mBottomSheetDialog = BottomSheetDialog2(activity, root, canBack = true)
        rv_commmon_group.addTouchIntercept()
    }

    /**
     * Each call inflates a fresh footer and swaps it in for the old one. More than one group picks
     * the plural string; for example, 3 groups give group_totals_ with "3". One or zero groups use
     * the singular group_total_.
     */
    private fun updateFooter() {
        val footer = LayoutInflater.from(activity)
            .inflate(R.layout.footer_contacts_common_bottom_count, null)
        footer.findViewById<TextView>(R.id.tv_total_contacts)?.apply {
            if ((adapter?.data?.size ?: 0) > 1) {
                this.text =
                    activity.resources.getString(R.string.group_totals_, adapter?.data?.size.toString())
            } else {
                this.text =
                    activity.resources.getString(R.string.group_total_, adapter?.data?.size.toString())
            }
        }
        adapter?.removeAllFooterView()
        adapter?.addFooterView(footer)
    }

    // Matches a group by its name's characters, full pinyin or pinyin initials.
    private fun filterGroups(keyWord: String) {
        keyword = keyWord
        filteredGroups.clear()
        val list = mutableListOf<FriendsCommonGroup>()
        // Matches keep their allGroups order, and the else-if chain adds each group at most once
        // even when several kinds of match hit. Groups with a null or empty name are dropped by
        // every filter pass.
        for (item in allGroups) {
            if (item.name?.isNotEmpty() == true) {
                if (item.name?.containsWordsChars(keyWord, true) == true) {
                    list.add(item)
                } else if (item.name?.containsPinyin(
                        keyWord,
                        isConvertPinyin = true
                    ) == true
                ) {
                    list.add(item)
                } else if (item.name?.containsPinyinFirst(
                        keyWord,
                        isConvertPinyin = true
                    ) == true
                ) {
                    list.add(item)
                }
            }
        }
        // The result is a new list object, so filtering never shrinks allGroups.
        filteredGroups = list
        adapter?.setList(filteredGroups)
        updateFooter()
    }

    private fun setListener() {
        mToolbar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }

        et_common_group_search.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(et_common_group_search.windowToken, 0)
                filterGroups(et_common_group_search.text.toString())
            }
            false
        }
        et_common_group_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit filters on the trimmed text, so leading or trailing spaces do not affect
            // matching on this path.
            override fun afterTextChanged(s: Editable?) {
                filterGroups(et_common_group_search.text.toString().trim())
            }
        })

        mBottomSheetDialog.setOnDismissListener {
            // setText(null) fires the text watcher above, which reruns the filter with an empty
            // keyword.
            et_common_group_search.setText(null)
        }
    }


    fun setCommonGroups(commonGroupList: List<FriendsCommonGroup>) {
        commonGroupList.forEach {
            // Items with no name but a non-empty tempName get tempName copied into name. This
            // changes the caller's objects so that the filter can match them.
            if (it.name.isNullOrEmpty() && (it.tempName?.length ?: 0) > 0) {
                it.name = it.tempName
            }
        }
        filteredGroups.clear()
        allGroups.clear()
        // Both lists take their own copy of the input, so filtering the visible list leaves the
        // full list intact.
        filteredGroups.addAll(commonGroupList)
        allGroups.addAll(commonGroupList)
        // Only a non-empty input creates a new adapter and layout manager. An empty input leaves
        // any earlier adapter attached and only notifies it.
        if (filteredGroups.size > 0) {
            adapter = FriendsGroupAdapter(R.layout.item_new_friend_list, filteredGroups)
            rv_commmon_group.layoutManager =
                LinearLayoutManagerWrapper(activity, RecyclerView.VERTICAL, false)
            rv_commmon_group.adapter = adapter
            updateFooter()
        }
        adapter?.notifyDataSetChanged()
    }

    fun setSuccessListener(baseAnySuccessListener: OnSuccessListener<Any>) {
        this.successListener = baseAnySuccessListener
    }

    fun show16(commonGroupList: List<FriendsCommonGroup>, isHideBack: Boolean?) {
        // The sheet is shown before the data is loaded; both calls act on views created in the
        // constructor.
        mBottomSheetDialog.show()
        setCommonGroups(commonGroupList)
    }

}
