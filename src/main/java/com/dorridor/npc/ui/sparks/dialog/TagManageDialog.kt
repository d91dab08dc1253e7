/*
 * A bottom sheet for picking up to six memo tags from two lists: system tags and custom tags, both
 * loaded from DBManager. The custom list ends with a "new label" entry. show() seeds the shared
 * selectedTagIds, then refreshTags() reloads both lists, marks the items whose ids are selected
 * and updates the title count. Taps in either adapter toggle an item and add or remove its id in
 * selectedTagIds. The toolbar's right text calls confirmSelection(), which passes the non-empty
 * ids to the caller and dismisses the sheet.
 */
package com.dorridor.npc.ui.sparks.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.memo.tag.MemoTagAdapter

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * All views and listeners are wired once in the constructor, so one instance can be shown
 * repeatedly, with show() resetting the per-use state.
 */
class TagManageDialog(val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var dialogView: View
    private lateinit var toolBar: CommonDialogBar
    private lateinit var tagsRv: RecyclerView
    private lateinit var tagsRvEnterprise: RecyclerView
    private lateinit var friendRelationEditLayout: LinearLayout
    private lateinit var customAdapter: MemoTagAdapter
    private lateinit var enterpriseAdapter: MemoTagAdapter

    private var dataId = ""
    private val customTags = mutableListOf<DBMemoTag>()
    private val enterpriseTags = mutableListOf<DBMemoTag>()

    /**
     * This single selection list is shared by both adapters. It can hold empty strings, which is
     * why every count and the confirm callback filter with isNotEmpty.
     */
    var selectedTagIds = mutableListOf<String>()

    //企业管理标签   无需返回
    private val selectedEnterpriseTagIds = mutableListOf<String>()
    /**
     * Both callbacks are replaced on every show() call.
     */
    private var onDismiss: () -> Unit = {}
    private var onConfirm: (List<String>) -> Unit = {}
    private var callbackPending = false

    /**
     * Created lazily, so neither child dialog exists until its entry is first tapped.
     */
    private val customTagEditor by lazy { TagEditDialog(activity) } // 标签自定义 编辑弹框
    private val tagSelector by lazy { MemoTagsEditDialog(activity) } // 编辑标签

    /**
     * init() must run first: setListener() uses toolBar and mBottomSheetDialog, which are assigned
     * there.
     */
    init {
        init()
        setListener()
    }

    private fun init() {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_memoc_manage_tags, null)

        toolBar = dialogView.findViewById(R.id.tool_bar)
        tagsRv = dialogView.findViewById(R.id.rv_tags)
        friendRelationEditLayout = dialogView.findViewById(R.id.ll_friend_relation_edit)
        tagsRvEnterprise = dialogView.findViewById(R.id.rv_tags_enterprise)

        customAdapter = MemoTagAdapter(R.layout.item_contact_tag, customTags)
        customAdapter.addChildClickViewIds(R.id.ll_tag)
        customAdapter.setOnItemChildClickListener { _, view, position ->
            val item = customAdapter.data.get(position)

            // type 4 is the "new label" entry: open the editor to create a tag
            if (item.type == 4) {
                // If the limit is not reached, the created tag is marked selected and its id
                // recorded. refreshTags() then reloads from the database, and because adapter
                // items are marked by membership in selectedTagIds, the new tag shows as selected.
                customTagEditor.showEditor(true, createdResult = { newTag ->
                    if (!hasReachedTagLimit()) {
                        newTag.isSelected = true
                        selectedTagIds.add(newTag.id ?: "")
                    }
                    refreshTags()
                })
                return@setOnItemChildClickListener
            }

            if (item.isSelected) {
                item.isSelected = false
                item.id?.let { selectedTagIds.remove(it) }
            } else {
                // The limit is checked only when adding, so deselecting always works even with six
                // tags chosen.
                if (hasReachedTagLimit()) {
                    showToast(R.string.sparkc_labels_max)
                    return@setOnItemChildClickListener
                }
                item.isSelected = true
                val itemId = item.id
                if (itemId.isNullOrEmpty()) {
                    return@setOnItemChildClickListener
                }
                selectedTagIds.add(itemId)
            }

            // With three non-empty ids, the title uses the formatted string with "3". With none,
            // it falls back to the plain title.
            if (selectedTagIds.any { it.isNotEmpty() }) {
                toolBar.setTitleText(
                    activity.resources.getString(
                        R.string.sparkc_enter_manage_label_,
                        selectedTagIds.filter { it.isNotEmpty() }.size.toString()
                    )
                )
            } else {
                toolBar.setTitleText(activity.resources.getString(R.string.sparkc_enter_manage_label))
            }
            // Only the tapped row is rebound. Selected-first ordering is applied again only on the
            // next refreshTags().
            customAdapter.notifyItemChanged(position)
        }
        // Flexbox wraps the tag chips into left-aligned rows.
        tagsRv.layoutManager = FlexboxLayoutManager(activity).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.FLEX_START
            justifyContent = JustifyContent.FLEX_START
        }
        tagsRv.adapter = customAdapter

        enterpriseAdapter = MemoTagAdapter(R.layout.item_contact_tag, mutableListOf())
        enterpriseAdapter.addChildClickViewIds(R.id.ll_tag)
        // This follows the same rules as the custom list but has no create entry. Its ids go into
        // the same selectedTagIds, so the six-tag limit covers both lists combined.
        enterpriseAdapter.setOnItemChildClickListener { _, _, position ->
            val item = enterpriseAdapter.data.get(position)

            if (item.isSelected) {
                item.isSelected = false
                item.id?.let { selectedTagIds.remove(it) }
            } else {
                if (hasReachedTagLimit()) {
                    showToast(R.string.sparkc_labels_max)
                    return@setOnItemChildClickListener
                }
                item.isSelected = true
                val itemId = item.id

                if (itemId.isNullOrEmpty()) {
                    return@setOnItemChildClickListener
                }
                selectedTagIds.add(itemId)
            }

            if (selectedTagIds.any { it.isNotEmpty() }) {
                toolBar.setTitleText(
                    activity.resources.getString(
                        R.string.sparkc_enter_manage_label_,
                        selectedTagIds.filter { it.isNotEmpty() }.size.toString()
                    )
                )
            } else {
                toolBar.setTitleText(activity.resources.getString(R.string.sparkc_enter_manage_label))
            }
            enterpriseAdapter.notifyItemChanged(position)
        }
        tagsRvEnterprise.layoutManager = FlexboxLayoutManager(activity).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.FLEX_START
            justifyContent = JustifyContent.FLEX_START
        }
        tagsRvEnterprise.adapter = enterpriseAdapter

        // mBottomSheetDialog comes from the base class and must exist before setListener()
        // attaches its dismiss listener.
        mBottomSheetDialog = BottomSheetDialog2(activity, dialogView)
    }

    private fun setListener() {
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        toolBar.setOnClickRightTxt {
            confirmSelection()
        }

        // This runs on every dismissal, whether from back, confirm or any other route, so
        // onDismiss fires after confirm too.
        mBottomSheetDialog.setOnDismissListener {
            if (callbackPending) {
                callbackPending = false
                onConfirm(selectedTagIds)
            }
            onDismiss()
        }
        // Opens the tag editor with the current custom adapter data. When it returns, both lists
        // are reloaded.
        friendRelationEditLayout.setOnClickListener {
            tagSelector.show(customAdapter.data, back = {
                refreshTags()
            })
        }
    }

    fun hasReachedTagLimit(): Boolean {
        // Counts only non-empty ids. For example, ["a","","b","c","d","e","f"] counts six and
        // returns true.
        return selectedTagIds.withIndex().count { it.value.isNotEmpty() } >= 6
    }

    private fun refreshTags() {
        // System tags are marked selected by id. The adapter receives them in ascending createTime
        // order.
        val systemTags = DBManager.getMemosSystemTags().orEmpty()
        enterpriseTags.clear()
        selectedTagIds.forEach { selectedId ->
            systemTags.firstOrNull { it.id == selectedId }?.isSelected = true
        }
        val setList = systemTags.sortedWith { o1, o2 ->
            compareValues(o2.isSelected, o1.isSelected)
        }
        enterpriseTags.addAll(setList)
        enterpriseAdapter.setList(enterpriseTags.sortedWith { oldItem, newItem ->
            compareValues(oldItem.createTime, newItem.createTime)
        })

        // customTags keeps the creation-ordered database tags. The adapter list is built
        // separately from the same query, with the create entry appended.
        val customTagsList = DBManager.getMemosCustomTags().orEmpty()
        customTags.clear()
        customTags.addAll(customTagsList.sortedWith { oldItem, newItem ->
            compareValues(oldItem.createTime, newItem.createTime)
        })
        selectedTagIds.forEach { selectedId ->
            customTags.firstOrNull { it.id == selectedId }?.isSelected = true
        }
        val list = customTagsList.sortedWith { oldItem, newItem ->
            compareValues(oldItem.createTime, newItem.createTime)
        }.toMutableList()
        // type 4 is the value the custom click handler treats as "create a new tag".
        val item = DBMemoTag().apply {
            type = 4
            name = activity.getString(R.string.memos_new_label)
        }
        list.add(item)
        // Selection is recomputed from scratch here, so tags removed from selectedTagIds appear
        // unselected.
        list.forEach { tag ->
            tag.isSelected = tag.id in selectedTagIds
        }
        // sortedWith is stable, so selected tags move to the front but keep creation order within
        // each group. With A, B, C and only B selected, B comes first, followed by A and C.
        customAdapter.setList(list.sortedWith { oldItem, newItem ->
            compareValues(newItem.isSelected, oldItem.isSelected)
        })
        // The system-tag list is hidden entirely when the database returns none.
        if (enterpriseTags.size > 0) {
            tagsRvEnterprise.visibility = View.VISIBLE
        } else {
            tagsRvEnterprise.visibility = View.GONE
        }

        if (selectedTagIds.any { it.isNotEmpty() }) {
            toolBar.setTitleText(
                activity.resources.getString(
                    R.string.sparkc_enter_manage_label_,
                    selectedTagIds.filter { it.isNotEmpty() }.size.toString()
                )
            )
        } else {
            toolBar.setTitleText(activity.resources.getString(R.string.sparkc_enter_manage_label))
        }

        // The edit entry is shown only when at least one real custom tag (not type 4) exists.
        val displayTags = customTags.filter { it.type != 4 }
        if (displayTags.isEmpty()) {
            friendRelationEditLayout.visibility = View.GONE
        } else {
            friendRelationEditLayout.visibility = View.VISIBLE
        }
    }

    private fun confirmSelection() {
        selectedEnterpriseTagIds.clear()
        enterpriseAdapter.data.forEach {
            if (it.isSelected) {
                selectedEnterpriseTagIds.add(it.id ?: "")
            }
        }

        // The caller receives a filtered copy, so empty ids are dropped and later changes to
        // selectedTagIds do not alter the caller's list.
        onConfirm(selectedTagIds.filter { it.isNotEmpty() }.toMutableList())
        mBottomSheetDialog.dismiss()
    }

    fun show(
        isShowBack: Boolean = false,
        dataId: String? = null,
        selectTagIdList: List<String>?,
        back: (List<String>) -> Unit = {},
        dismiss: () -> Unit = {}
    ) {
        toolBar.setRootOrChildBackStyle(isShowBack)
        this.dataId = dataId.orEmpty()
        onConfirm = back
        onDismiss = dismiss
        // Replaces any earlier selection. A null or empty list starts with nothing selected.
        selectedTagIds.clear()
        if (!selectTagIdList.isNullOrEmpty()) {
            selectedTagIds.addAll(selectTagIdList)
        }
        // Posted to the view's queue, so the database reload and list binding run after show()
        // returns rather than inside this call.
        tagsRvEnterprise.post {
            refreshTags()
        }
        callbackPending = false
        mBottomSheetDialog.show()
    }
}
