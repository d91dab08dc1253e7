/*
 * Shows a bottom-sheet picker of wiki labels that the user can search and multi-select. showFilter
 * stores the preselected label names and the label type, then calls loadLabels. The sheet appears
 * only after that request succeeds and the adapter has been filled. Clicks change the
 * selectedNames list. The confirm and clear actions send the result to resultCallback by matching
 * names against allTags. initialSelectedNames stays as the baseline that decides whether confirm
 * is enabled.
 */
package com.dorridor.npc.ui.wiki

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.util.PinyinUtil
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.WaveSideBar
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.dorridor.npc.weight.view.CommonEmptyView
import app.adapter.BaseModuleAdapter
import app.wiki.upload.LabelItem
import loading.showLoading
import wiki.WikiTabTypeEnum
import org.json.JSONArray

/**
 * Wiki 标签筛选弹窗
 */
class WikiFilterSearchDialog(private val activity: BaseActivity) {
    private val tag = "WikiFilterSearchDialog"
    private lateinit var mBottomSheetDialog: BottomSheetDialog2
    private lateinit var toolBar: CommonDialogBar
    private lateinit var ivBack: ImageView
    private lateinit var llRoot: LinearLayout
    private lateinit var emptyView: CommonEmptyView
    private lateinit var rvSpark: RecyclerView
    private lateinit var etSearch: ClearEditText
    private lateinit var tvClear: TextView//clear按钮
    private lateinit var tvNoResultsHint: TextView // 提示语
    private lateinit var llEmptyNima: LinearLayout //无结果
    private lateinit var waveSideBar: WaveSideBar
    private lateinit var adapter: BaseModuleAdapter<LabelItem>
    private val labelNames = mutableListOf<String>()
    /**
     * Holds the preselected items plus every item selected by click; loadLabels marks loaded items
     * as selected by matching names against this list.
     */
    private val selectedTags = mutableListOf<LabelItem>()
    /**
     * Full label list from the last successful load; search filters from it, and notifySelection
     * builds results from it.
     */
    private var allTags: List<LabelItem> = arrayListOf()
    private val initialSelectedNames = mutableListOf<String>()// 初始选择的标签名称
    private val selectedNames = mutableListOf<String>()// 编辑后选择的标签名称
    private var searchKeyword: String? = null
    /**
     * Does nothing until showFilter replaces it.
     */
    private var resultCallback: (List<LabelItem>) -> Unit = {}

    // 筛选类型：1 或 2
    private var type = 0

    /**
     * initViews must run first because the listeners use lateinit views and mBottomSheetDialog; in
     * the reverse order the first access would throw UninitializedPropertyAccessException.
     */
    init {
        initViews()
        initListeners()
    }

    private val lazyGroupBlock: Lazy<(Boolean) -> Unit> = lazy {
        fun (isRefresh: Boolean) {
            Logger.debug(tag, "getSparkGroupBlock")
        }
    }

    /**
     * selectMemoTag：回显的标签， type：为 0 时筛选类型取 1，否则取 2， block：回调选择的标签
     */
    fun showFilter(selectMemoTag: MutableList<LabelItem>, type: Int, block: (List<LabelItem>) -> Unit) {
        resultCallback = block
        // Clearing the text fires afterTextChanged with a blank keyword, which resets the adapter
        // to the previous allTags and hides the no-result view before the new load.
        etSearch.setText("")
        etSearch.clearFocus()
        initialSelectedNames.clear()
        selectedNames.clear()
        // Both name lists start out identical; selectedNames then changes with clicks while
        // initialSelectedNames stays fixed as the comparison baseline.
        selectMemoTag.forEach { initialSelectedNames.add(it.name ?: "") }
        selectMemoTag.forEach { selectedNames.add(it.name ?: "") }
        selectedTags.clear()
        selectedTags.addAll(selectMemoTag)
        // Any non-zero argument maps to 2, so type 5 gives 2; loadLabels compares the mapped value
        // with WikiTabTypeEnum.Docs.type.
        this.type = if (type == 0) {
            1
        } else {
            2
        }
        // The sheet is not shown here; it opens only in loadLabels' success path.
        loadLabels()
    }

    private fun dismissDialog() {
        mBottomSheetDialog.dismiss()
    }

    private fun confirmAndDismiss() {
        // The callback runs before dismissal, so the caller gets the selection while the sheet is
        // still open.
        notifySelection()
        mBottomSheetDialog.dismiss()
    }

    fun isDialogShowing(): Boolean {
        return mBottomSheetDialog.isShowing
    }

    /**
     * 根据初始选中的标签，隐藏或展示清除按钮
     */
    private fun updateClearVisibility() {
        if (initialSelectedNames.isNotEmpty()) {
            tvClear.visibility = View.VISIBLE
        } else {
            tvClear.visibility = View.GONE
        }
    }


    private fun initViews() {
        // 使用 LayoutInflater 从布局文件中加载视图
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_memo_filter, null)
        toolBar = view.findViewById(R.id.tool_bar)
        llRoot = view.findViewById(R.id.ll_root)
        emptyView = view.findViewById(R.id.empty_view)
        rvSpark = view.findViewById(R.id.rv_spark)
        etSearch = view.findViewById(R.id.et_search_)
        llEmptyNima = view.findViewById(R.id.ll_empty_nima)
        ivBack = view.findViewById(R.id.iv_back)
        waveSideBar = view.findViewById(R.id.wave_side_bar)
        tvClear = view.findViewById(R.id.tv_clear)
        tvNoResultsHint = view.findViewById(R.id.tv_no_results_hint)

        // 初始时确认按钮置灰，只有选择过并且修改过之后，才可点击
        toolBar.setRightTextEnabled(false)
        toolBar.setOnClickBack {
            // 点击返回按钮时，关闭对话框
            dismissDialog()
        }
        toolBar.setOnClickRightTxt {
            // 点击完成按钮时，回调选中的标签并关闭对话框
            confirmAndDismiss()
        }

        initAdapter()

        // 实例化 BottomSheetDialog2
        mBottomSheetDialog = BottomSheetDialog2(activity, view)
        // Swiping down does not close the sheet; the toolbar back, confirm and clear actions call
        // dismiss.
        mBottomSheetDialog.behavior.isDraggable = false
    }

    private fun initAdapter() {
        adapter = MemoLabelAdapter(R.layout.item_memos_labels_filter)
            .apply {
                addChildLongClickViewIds(R.id.ll_memo_label)

                setOnItemChildLongClickListener { _, _, position ->
                    val item = adapter.data[position]
                    true // 返回 true 表示消耗了长按事件
                }
                addChildClickViewIds(R.id.ll_memo_label)

                setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.ll_memo_label -> {
                            if (adapter.data[position].isSelected) {
                                // 如果当前是选中状态，取消选中
                                adapter.data[position].isSelected = false
                                selectedNames.remove(adapter.data[position].name ?: "")
                            } else {
                                // 如果当前是未选中状态，选中
                                selectedTags.add(adapter.data[position]) // 对于选中标签，添加到原始标签列表
                                // Example: initial [A]; clicking B gives selectedNames [A, B],
                                // which differs from [A], so confirm becomes enabled; clicking B
                                // again restores [A] and disables it.
                                selectedNames.add(adapter.data[position].name ?: "") // 对于选中标签，添加到已选标签列表
                                adapter.data[position].isSelected = true
                            }
                            // 更新列表数据
                            adapter.notifyDataSetChanged()
                            // Both lists are sorted before comparing, so the order in which tags
                            // were clicked does not affect whether the confirm button is
                            // enabled.
                            toolBar.setRightTextEnabled(selectedNames.sorted() != initialSelectedNames.sorted())
                            updateClearVisibility()
                        }
                    }
                }
            }
        rvSpark.setHasFixedSize(true)
        rvSpark.layoutManager = LinearLayoutManager(activity)
        // Nested scrolling is turned off, so the list scrolls on its own instead of passing scroll
        // events to the bottom sheet.
        rvSpark.isNestedScrollingEnabled = false
        rvSpark.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        rvSpark.adapter = adapter

    }


    /**
     * 获取标签列表
     */
    private fun loadLabels() {
        val params = LinkedHashMap<String, Any>()
        // Request parameters are the fixed scope 1 plus a usage list chosen by type.
        params["scope"] = 1
        // The Docs type requests usages 1 and 2; every other type requests usage 3.
        val usageList = if (type == WikiTabTypeEnum.Docs.type) {
            listOf(1, 2)
        } else {
            listOf(3)
        }
        // 展示加载对话框
        activity.showLoading()
        // 调用 API 获取标签列表
        ApiManager.INSTANCE.getWikiLabels(params, usageList, object : ApiCallback<JSONObjectRespBean?>() {
            override fun onFailed(e: Throwable) {
                // 发生错误时，隐藏加载状态，并根据错误类型显示提示信息
                activity.dismissLoadingDialog()
                // On failure only a toast appears; the sheet stays hidden and allTags keeps its
                // previous contents.
                e.showToastFailed()
            }

            override fun onSuccess(t: JSONObjectRespBean?) {
                // 成功获取数据后，隐藏加载状态
                activity.dismissLoadingDialog()
                // A null response or missing data also ends here without showing the sheet.
                val data = t?.data ?: return
                val labels = data.checkValue("labels") as JSONArray?
                if (labels != null) {
                    // Example: ["a", "  ", "b"] becomes two items, a and b; blank entries are
                    // dropped.
                    allTags = (0 until labels.length())
                        .map { labels.optString(it) }  // 提取字符串数组
                        .filter { it.isNotBlank() }    // 过滤掉空白项
                        .map { LabelItem(it) }         // 转换为对象
                    // Every item starts unselected. pinYinSort drives both the side index and the
                    // letter jump in initListeners.
                    allTags.forEach { tag ->
                        tag.isSelected = false
                        tag.pinYinSort = PinyinUtil.getPinyin(tag.name, false) // 获取拼音排序字段
                    }
                    // 遍历已选标签列表，根据是否在已选标签列表中，确定是否为选中状态
                    selectedTags.forEach { selectedTag ->
                        allTags.forEach { memoLabel ->
                            if (memoLabel.name == selectedTag.name) {
                                // 如果当前标签为已选标签，设置为选中状态
                                memoLabel.isSelected = true
                            }
                        }
                    }
                    // 更新适配器的数据列表，展示标签
                    adapter.setList(allTags)
                    updateClearVisibility()
                    // Right after loading, the selection equals the baseline, so confirm starts
                    // disabled.
                    toolBar.setRightTextEnabled(false)
                    mBottomSheetDialog.show()  // 显示底部弹出窗口
                    // 生成分组索引
                    val listGroupIndexName = allTags
                        .mapNotNull { it.pinYinSort?.firstOrNull()?.toString() }
                        .distinct()
                        .toTypedArray()
                    waveSideBar.setIndexItems(*listGroupIndexName)

                    // 根据列表是否为空来显示不同的界面
                    if (allTags.isNotEmpty()) {
                        showNoEmpty()
                    } else {
                        showEmpty()
                        emptyView.setIcon(R.drawable.memoc_labels_empty)
                        emptyView.setContent(activity.getString(R.string.memoc_labels_empty))
                        emptyView.setTitleVisibility(false)
                    }
                }
            }
        }, activity)
    }

    private fun showEmpty() {
        // 显示空状态，隐藏其他部分
        emptyView.visibility = View.VISIBLE
        rvSpark.visibility = View.GONE
        waveSideBar.visibility = View.GONE
    }

    private fun showNoEmpty() {
        // 隐藏空状态，显示其他部分
        emptyView.visibility = View.GONE
        rvSpark.visibility = View.VISIBLE
        waveSideBar.visibility = View.VISIBLE
    }


    /**
     * Result order follows allTags, not click order, and names that are not in the loaded list are
     * left out.
     */
    private fun notifySelection() {
        val result = mutableListOf<LabelItem>()
        allTags.forEach { memoLabel ->
            selectedNames.forEach { name ->
                if (memoLabel.name == name) {
                    result.add(memoLabel)
                }
            }
        }
        resultCallback(result)
    }

    private fun initListeners() {
        // Returning false lets the list keep handling the touch, so scrolling still works while
        // the keyboard is hidden.
        rvSpark.setOnTouchListener { _, _ ->
            SoftKeyBoardListener.hideSoftKeyboard(activity, etSearch)
            false
        }
        waveSideBar.setOnTouchingLetterChangedListener {
            // The arrow entry scrolls back to the first row.
            if (it == "↑") {// 滚动至顶部
                rvSpark.scrollToPosition(0)
                return@setOnTouchingLetterChangedListener
            }
            // Jumps to the first item whose pinYinSort starts with the touched letter, offset by
            // header rows. It searches the adapter's current data, which may be a filtered list.
            // If no item matches, the list does not move.
            for (index in adapter.data.indices) {
                val spark = adapter.data[index]
                if (it == spark.pinYinSort?.first().toString()) {
                    (rvSpark.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(index + adapter.headerLayoutCount, 0)
                    return@setOnTouchingLetterChangedListener
                }
            }
        }
        // Returns true only for Enter key events, consuming them. The Done action only hides the
        // keyboard.
        etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                SoftKeyBoardListener.hideSoftKeyboard(activity, etSearch)
            }
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No implementation needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No implementation needed
            }

            // Matching is a case-insensitive substring test, so "ja" matches "Java". The filtered
            // items are the same objects as in allTags, so selection marks survive switching
            // between filtered and full lists.
            override fun afterTextChanged(s: Editable?) {
                // 获取搜索关键字，去除首尾空格，并存储到 searchKeyword 中
                searchKeyword = s?.toString()?.trim() ?: ""

                // 如果搜索关键字不为空
                if (!searchKeyword.isNullOrBlank()) {
                    // 获取搜索关键字
                    val keyword = searchKeyword ?: ""
                    // 通过过滤标签列表中包含搜索关键字的标签，得到匹配的标签列表
                    val filteredTags = allTags.filter { memoLabel ->
                        memoLabel.name?.contains(keyword, ignoreCase = true) ?: false
                    }
                    // 更新适配器中的数据集合，展示匹配的标签
                    adapter.setList(filteredTags)

                    // 如果匹配的标签列表为空，显示空数据状态，否则隐藏空数据状态
                    if (filteredTags.isEmpty()) {
                        llEmptyNima.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(etSearch.text.toString().trim())) {
                            tvNoResultsHint.visibility = View.VISIBLE
                            // 设置无结果提示文本，显示搜索关键字
                            tvNoResultsHint.text = activity.getString(R.string.search_results_empty, etSearch.text.toString().trim())
                        } else {
                            tvNoResultsHint.visibility = View.GONE
                        }
                    } else {
                        llEmptyNima.visibility = View.GONE
                    }
                } else {
                    // 如果搜索关键字为空，隐藏空数据状态，展示所有标签
                    llEmptyNima.visibility = View.GONE
                    adapter.setList(allTags)
                }
            }
        })
        // Clear empties both selection lists and then calls notifySelection, so the callback gets
        // an empty list. The sheet then closes, which makes clear an immediate confirm.
        tvClear.setOnClickListener {
            adapter.data.forEachIndexed { _, memoLabel ->
                memoLabel.isSelected = false
            }
            selectedTags.clear()
            selectedNames.clear()
            adapter.notifyDataSetChanged()// 更新标签列表
            notifySelection()// 回调空的选中标签
            // 初始选中的标签为空时禁用右边的文本，否则启用
            if (initialSelectedNames.isEmpty()) {
                toolBar.setRightTextEnabled(false)
            } else {
                toolBar.setRightTextEnabled(true)
            }
            mBottomSheetDialog.dismiss()
        }
        // Runs for every dismissal path (back, confirm, clear), so EventTracker is notified once
        // per close.
        mBottomSheetDialog.setOnDismissListener {
            EventTracker.onDialogDismissed(this)
        }
    }
}
