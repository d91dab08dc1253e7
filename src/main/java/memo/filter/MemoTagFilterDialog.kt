/*
 * Shows a bottom-sheet dialog for picking memo tags to filter by, and hands the picked tags back
 * through a callback. showWithSelection is the entry point: it stores the callback, seeds the
 * starting selection and starts loadMemoTags. The request fills allTags, marks tags that were
 * already chosen, merges adjacent tags with the same name and only then shows the sheet. Clicking
 * rows, searching, tapping the letter side bar and pressing clear all work on the same allTags
 * objects and the selectedIds list. Confirm or clear passes the tags whose ids are selected to the
 * callback, then dismisses the sheet.
 */
package memo.filter

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.MemoTagReqList
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.ui.sparks.constant.SparkTabTypeEnum
import com.dorridor.npc.util.PinyinUtil
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.WaveSideBar
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.dorridor.npc.weight.view.CommonEmptyView
import android.content.DialogInterface
import loading.showLoadingDialogDefaults

class MemoTagFilterDialog(
    val activity: BaseActivity,
) {
    private val tag = "MemoGroupFilterSearchDialog"
    /**
     * Replaced by showWithSelection; until then, confirming goes to onDefaultResult, which does
     * nothing.
     */
    private var onConfirm: (List<DBMemoTag>) -> Unit = {
        onDefaultResult(it)
    }

    fun onDefaultResult(it: List<DBMemoTag>) {
        // default implementation
    }

    private val sparkGroupBlock = lazy { createSparkGroupCallback() }
    private val tagIdCache = arrayListOf<String>()


    /**
     * Tags passed in by the caller; loadMemoTags uses them to mark rows as selected after a fresh
     * load.
     */
    private var selectedTags = mutableListOf<DBMemoTag>()
    /**
     * Snapshot of the ids selected when the dialog opened; the confirm button is enabled only
     * while selectedIds differs from it.
     */
    private var initialSelectedIds = mutableListOf<String>()
    /**
     * Ids currently selected; emitSelectedTags uses this list alone to decide which tags are
     * returned. A tag with a null id is stored as an empty string.
     */
    private var selectedIds = mutableListOf<String>()
    private lateinit var adapter: BaseModuleAdapter<DBMemoTag>
    /**
     * The whole unfiltered tag list from the last successful load; the adapter holds either this
     * list or a search-filtered subset of the same objects.
     */
    private var allTags = mutableListOf<DBMemoTag>()

    lateinit var clearButton: TextView // 类成员
    lateinit var bottomSheetDialog: BottomSheetDialog2
    /**
     * Holds the tab index passed to showWithSelection; it decides the sharing flag sent in the tag
     * request.
     */
    var currentTab = 0
    lateinit var toolBar: CommonDialogBar
    lateinit var rootLayout: LinearLayout
    lateinit var emptyView: CommonEmptyView
    lateinit var recyclerView: RecyclerView
    lateinit var searchEditText: ClearEditText
    lateinit var emptyLayout: LinearLayout
    lateinit var waveSideBar: WaveSideBar
    lateinit var noResultsHint: TextView // 类成员


    /**
     * initViews must run first, because bindListeners attaches listeners to the views and the
     * dialog that initViews creates.
     */
    init {
        initViews()
        bindListeners()
    }

    private fun createSparkGroupCallback(): (Boolean) -> Unit = { value ->
        onSparkGroupChanged(value)
    }

    private fun onSparkGroupChanged(value: Boolean) {
        Logger.log(tag, "getSparkGroupBlock")
    }

    fun onConfirmClick(view: View) {
        confirmSelection()
    }

    fun onBackClick(view: View) {
        dismissDialog()
    }

    fun onLabelLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ): Boolean {
        // position indexes the adapter's current data, which is the filtered list while a search
        // is active.
        val labeltoDel = this.adapter.data[position]
        return true
    }

    fun onLabelClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (view.id) {
            R.id.ll_memo_label -> {
                // The selection flag lives on the shared DBMemoTag object, so a choice made in
                // search results stays when the full list returns.
                if (this.adapter.data[position].isSelected) {
                    this.adapter.data[position].isSelected = false
                    selectedIds.remove(this.adapter.data[position].id ?: "")
                } else {
                    selectedTags.add(this.adapter.data[position])
                    selectedIds.add(this.adapter.data[position].id ?: "")
                    this.adapter.data[position].isSelected = true
                }

                // Redraws every row, not just the clicked one, so the check icons match the new
                // flags.
                this.adapter.notifyDataSetChanged()
                // Both lists are sorted before comparing, so the order in which tags were clicked
                // does not affect whether the confirm button is enabled.
                toolBar.setRightTextEnabled(selectedIds.sorted() != initialSelectedIds.sorted())

                // Visibility depends only on whether the dialog opened with a selection, so
                // clicking rows doesn't change it in practice.
                updateClearButtonVisibility()
            }
        }
    }

    fun onListTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        SoftKeyBoardListener.hideSoftKeyboard(activity, searchEditText)
        // Returning false leaves the touch unconsumed, so the list still scrolls after the
        // keyboard is hidden.
        return false
    }

    fun onLetterSelected(s: String) {
        // The up arrow entry on the side bar jumps to the top, whatever is in the list.
        if (s == "↑") {
            recyclerView.scrollToPosition(0)
        } else {
            // Scrolls to the first row whose pinYinSort starts with the letter; if no row matches,
            // the list stays where it is.
            for (i in adapter.data.indices) {
                if (s == adapter.data[i].pinYinSort?.first().toString()) {
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    // Adds the header count because adapter positions and RecyclerView positions
                    // differ by the number of header views.
                    manager.scrollToPositionWithOffset(i + adapter.headerLayoutCount, 0)
                    break
                }
            }
        }
    }

    fun onSearchAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            SoftKeyBoardListener.hideSoftKeyboard(activity, searchEditText)
        }
        // The action is consumed only for an Enter key event; a Done action from the soft keyboard
        // with no key event returns false.
        return event?.keyCode == KeyEvent.KEYCODE_ENTER
    }

    fun onClearClick(view: View) {
        // 更新数据源
        adapter.data.forEach { it.isSelected = false }
        selectedTags.clear()
        selectedIds.clear()
        adapter.notifyDataSetChanged()
        // Sends an empty list to the callback, because every selection was cleared just above.
        emitSelectedTags()
        // If the dialog opened with no selection, clearing brings it back to its starting state,
        // so confirm is disabled; otherwise it is enabled.
        if (initialSelectedIds.size == 0) {
            toolBar.setRightTextEnabled(false)
        } else {
            toolBar.setRightTextEnabled(true)
        }
        bottomSheetDialog.dismiss() // 关闭弹窗
    }

    fun onDialogDismiss(di: DialogInterface) {
        // Runs on every dismissal, whether from back, confirm, clear or the system.
        EventTracker.unregister(this)
    }

    fun dismissDialog() {
        bottomSheetDialog.dismiss()
    }

    fun confirmSelection() {
        emitSelectedTags()
        bottomSheetDialog.dismiss()
    }

    private fun initViews() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_memo_filter, null)
        toolBar = view.findViewById(R.id.tool_bar)
        rootLayout = view.findViewById(R.id.ll_root)
        emptyView = view.findViewById(R.id.empty_view)
        recyclerView = view.findViewById(R.id.rv_spark)
        searchEditText = view.findViewById(R.id.et_search_)
        emptyLayout = view.findViewById(R.id.ll_empty_nima)
        waveSideBar = view.findViewById(R.id.wave_side_bar)
        clearButton = view.findViewById(R.id.tv_clear) // 找到按钮
        noResultsHint = view.findViewById<TextView>(R.id.tv_no_results_hint)

        toolBar.setRightTextEnabled(false)
        toolBar.setOnClickBack { onBackClick(it) }
        toolBar.setOnClickRightTxt { onConfirmClick(it) }

        initAdapter()

        bottomSheetDialog = BottomSheetDialog2(activity, view)
        // Dragging is turned off so the sheet closes only through the toolbar, clear or the
        // system.
        bottomSheetDialog.behavior.isDraggable = false
    }

    private fun initAdapter() {
        adapter =
            object : BaseModuleAdapter<DBMemoTag>(R.layout.item_memos_labels_filter) {
                override fun mConvert(
                    holder: BaseViewHolder,
                    item: DBMemoTag,
                    position: Int,
                ) {
                    val labels = holder.getView<TextView>(R.id.tv_name)
                    val selectStatusIv = holder.getView<ImageView>(R.id.iv_select)
                    if (item.isSelected) {
                        selectStatusIv.setImageResource(SelectStatusEnum.SELECTED.getIconId())
                    } else {
                        selectStatusIv.setImageResource(SelectStatusEnum.UNSELECTED.getIconId())
                    }
                    labels.text = item.name

                    holder.getView<LinearLayout>(R.id.ll_index).visibility = View.VISIBLE
                    // While a search keyword is present, every letter header is hidden and the
                    // rest of the header logic is skipped.
                    if (!searchKeyword.isNullOrBlank() == true) {
                        holder.setGone(R.id.ll_index, true) // 搜索时隐藏
                        return
                    }
                    val currentPinyinSort = item.pinYinSort
                    // Shows the letter header only on the first row of each group. Example: rows
                    // with pinYinSort "bai" then "bo" share 'b', so only the first row gets the
                    // "b" header. A row sorted as the up arrow never gets one.
                    val shouldHide =
                        if (currentPinyinSort == "↑") {
                            true
                        } else if (holder.position != 0) {
                            // Compares with the row above in the adapter's data, so this works
                            // only while rows of the same letter are next to each other.
                            val previousPinyinSort = data[holder.position - 1].pinYinSort
                            val currentFirstChar = currentPinyinSort?.firstOrNull()
                            val previousFirstChar = previousPinyinSort?.firstOrNull()
                            currentFirstChar == previousFirstChar
                        } else {
                            false
                        }

                    holder
                        .setGone(R.id.ll_index, shouldHide)
                        .setText(R.id.tv_index, item.pinYinSort?.firstOrNull()?.toString())
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int,
                ): BaseViewHolder {
                    onCreateDefViewHolder(parent, viewType)
                    return super.onCreateViewHolder(parent, viewType)
                }
            }

        adapter.addChildLongClickViewIds(R.id.ll_memo_label)
        adapter.setOnItemChildLongClickListener { baseQuickAdapter, view, position ->
            onLabelLongClick(baseQuickAdapter, view, position)
        }
        adapter.addChildClickViewIds(R.id.ll_memo_label)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            onLabelClick(baseQuickAdapter, view, position)
        }

        // List options and the scroll listener are set before the adapter is attached.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addOnScrollListener(ScrollListener())
        recyclerView.adapter = adapter
    }

    private fun updateClearButtonVisibility() {
        // Decided by the selection the dialog opened with, not by the current one.
        if (initialSelectedIds.isNotEmpty()) {
            clearButton.visibility = View.VISIBLE
        } else {
            clearButton.visibility = View.GONE
        }
    }

    private fun loadMemoTags(isShareWithMe: Boolean) {
        val paramMap = LinkedHashMap<String, Any>()
        // True for every tab except MY; see showWithSelection.
        paramMap["newSharedWithMe"] = isShareWithMe
        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.getMemoALabelsFilter(paramMap, object : ApiCallback<BaseDataBean<MemoTagReqList>>() {
            // On failure only the loading dialog is closed; the sheet is not shown, and allTags
            // keeps its earlier contents.
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
            }

            override fun onSuccess(t: BaseDataBean<MemoTagReqList>) {
                activity.dismissLoadingDialog()
                // Replaces the list object, so a null data or labels field gives an empty list and
                // the empty state below.
                allTags = t.data?.labels ?: arrayListOf()

                // Clears old flags and computes the sort key used for letter headers and the side
                // bar.
                allTags.forEach {
                    it.isSelected = false
                    it.pinYinSort = PinyinUtil.getPinyin(it.name, false)
                }
                // Marks as selected each loaded tag whose id equals an id in selectedTags; ids
                // compare with ==, so two null ids also match.
                selectedTags.forEach { selectedTag ->
                    allTags.forEach { labito ->
                        if (labito.id == selectedTag.id) {
                            labito.isSelected = true
                        }
                    }
                }
                // Runs after the selection is marked, so a removed duplicate's flag is dropped;
                // only the first tag of each run is kept.
                mergeDuplicateTags() // 合并重复数据
                adapter.setList(allTags)
                updateClearButtonVisibility()
                // A fresh load starts equal to the initial selection, so confirm stays disabled
                // until a row is toggled.
                toolBar.setRightTextEnabled(false)
                bottomSheetDialog.show()
                // Side bar letters come in list order with repeats removed. Example: keys "an",
                // "ba", "bo" give "a", "b".
                val nameArray = allTags.mapNotNull { it.pinYinSort?.firstOrNull()?.toString() }.distinct()
                waveSideBar.setIndexItems(*nameArray.toTypedArray())
                if (allTags.isNotEmpty()) {
                    emptyView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    waveSideBar.visibility = View.VISIBLE
                } else {
                    emptyView.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                    waveSideBar.visibility = View.GONE
                    emptyView.setIcon(R.drawable.memoc_labels_empty)
                    emptyView.setContent(activity.getString(R.string.memoc_labels_empty))
                    emptyView.setTitleVisibility(false)
                }
            }
        }, activity)
    }

    /**
     * 处理重复的数据
     */
    private fun mergeDuplicateTags() {
        try {
            var i = 0
            // Merges only neighbours with equal names: [x, x, y, x] becomes [x (with the second
            // x's id added to labelIds), y, x]. i is not advanced after a removal, so a run of
            // three is folded into its first tag.
            while (i < allTags.size - 1) {
                val currentTag = allTags[i]
                val nextTag = allTags[i + 1]

                if (currentTag.name == nextTag.name) {
                    // A null id is added to labelIds as an empty string.
                    currentTag.labelIds.add(nextTag.id ?: "")
                    allTags.remove(nextTag)
                } else {
                    i++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun emitSelectedTags() {
        val list = mutableListOf<DBMemoTag>()
        // The result follows allTags order, not click order, and a tag is added once for each
        // matching entry in selectedIds. Ids of merged duplicates are no longer in allTags, so
        // they are never matched.
        allTags.forEach { tag ->
            selectedIds.forEach { id ->
                if (tag.id == id) {
                    list.add(tag)
                }
            }
        }
        onConfirm(list)
    }

    private fun bindListeners() {
        recyclerView.setOnTouchListener { view, motionEvent -> onListTouch(view, motionEvent) }
        waveSideBar.setOnTouchingLetterChangedListener { s -> onLetterSelected(s) }
        searchEditText.setOnEditorActionListener { view, actionId, event ->
            onSearchAction(
                view,
                actionId,
                event,
            )
        }
        searchEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Stored for mConvert, which hides the letter headers while a keyword is
                    // present.
                    searchKeyword = s?.toString()?.trim() ?: ""
                    if (!searchKeyword.isNullOrBlank() == true) {
                        waveSideBar.visibility = View.INVISIBLE
                        // Case-insensitive substring match on the name; tags with a null name
                        // never match.
                        val filteredList = allTags.filter { it.name?.contains(searchKeyword ?: "", true) == true }
                        // From here on, adapter positions refer to filteredList; the side bar is
                        // hidden because its letters don't apply to a filtered list.
                        adapter.setList(filteredList)
                        if (filteredList.isNotEmpty()) {
                            emptyLayout.visibility = View.GONE
                        } else {
                            emptyLayout.visibility = View.VISIBLE
                            // 显示提示文字
                            if (searchEditText.text.toString().trim().isNotEmpty() == true) { // 如果有搜索关键字
                                noResultsHint.visibility = View.VISIBLE
                                noResultsHint.text =
                                    activity.getString(
                                        R.string.search_results_empty,
                                        searchEditText.text.toString().trim(),
                                    )
                            } else {
                                noResultsHint.visibility = View.GONE
                            }
                        }
                    } else {
                        waveSideBar.visibility = View.VISIBLE
                        emptyLayout.visibility = View.GONE
                        // An empty or blank keyword restores the full list and the side bar.
                        adapter.setList(allTags)
                    }
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
        clearButton.setOnClickListener { onClearClick(it) } // 加监听

        bottomSheetDialog.setOnDismissListener { di ->
            onDialogDismiss(di)
        }
    }

    fun showWithSelection(
        currentTabArg: Int,
        selectMemoTag: List<DBMemoTag>,
        back: (List<DBMemoTag>) -> Unit,
    ) {
        onConfirm = back
        currentTab = currentTabArg
        // Clearing the text fires afterTextChanged, which puts back the previous allTags before
        // the new load replaces them.
        searchEditText.setText("")
        searchEditText.clearFocus()
        initialSelectedIds.clear()
        selectedIds.clear()
        // Both id lists are filled from the same input, so the confirm button starts disabled.
        selectMemoTag.forEach {
            initialSelectedIds.add(it.id ?: "")
            selectedIds.add(it.id ?: "")
        }
        selectedTags.clear()
        selectedTags.addAll(selectMemoTag)

        // Must come last: the success handler reads selectedTags and the id lists set above.
        loadMemoTags(currentTab != SparkTabTypeEnum.MY.index)
    }

    private var searchKeyword: String? = null

    private class ScrollListener : RecyclerView.OnScrollListener()
}
