/*
 * Shows archived (departed) members in a bottom sheet in one of two modes chosen by showSelector.
 * In selection mode a tap toggles a single selectedId, and Done passes the matching member to a
 * callback. In browse mode a tap opens MemberSelectDialog, and a transfer button starts a memory
 * transfer. The constructor inflates the views, sets up the adapter and wires listeners.
 * showSelector then sets the mode and ids, shows the sheet, loads the list and starts a debounced
 * search flow, and onDismiss cancels that flow and resets all state so the same instance can be
 * shown again. Each loaded list is grouped into GroupIndex objects: by pinyin title key in
 * selection mode, or by leave-time period in browse mode.
 */
package com.dorridor.npc.organization.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.substringForName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.dorridor.npc.weight.view.CommonEmptyView
import com.dorridor.npc.weight.view.SearchingView
import com.dorridor.npc.ui.memory.util.MemoryRefresher
import loading.showLoadingDialogDefaults
import app.archive.ArchivedMemberData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/**
 * The activity supplies inflation, strings, the loading dialog and the lifecycleScope used for
 * results, and is passed to the API call.
 */
class ArchivedMembersDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var toolBar: CommonDialogBar
    private lateinit var rvArchivedMembers: RecyclerView
    private lateinit var etSearch: ClearEditText
    private lateinit var tvCancel: TextView
    private lateinit var emptyView: CommonEmptyView
    private lateinit var searchingView: SearchingView
    /**
     * Assigned in initAdapter; its models are the grouped list built by groupMembers, or null
     * while loading or after dismiss.
     */
    private lateinit var adapter: BindingAdapter

    /** true=选择模式(点击切换选中，完成后回传), false=浏览模式(点击打开成员弹窗，可转交) */
    private var isMultiple = false

    /** 初始已选ID */
    private var oldSelectedId: String? = null

    /** 当前已选ID */
    private var selectedId: String? = null

    /**
     * Holds the debounced search collector so onDismiss can cancel it; cancelling also closes
     * editTextFlow and removes its TextWatcher.
     */
    private var searchJob: Job? = null
    /**
     * Stays a no-op until showSelector stores the caller's block; only onRightTextClick invokes
     * it.
     */
    private var selectCallback: (ArchivedMemberData?) -> Unit = {}

    /** 浏览模式下点击成员时打开的弹窗 */
    val selectDialog by lazy { createSelectDialog() }

    /**
     * init() must run first because it assigns the lateinit views and mBottomSheetDialog that
     * initAdapter and setListener use. editTextFlow is initialised after this block, which is
     * harmless because it is only collected later in initFlow.
     */
    init {
        init()
        initAdapter()
        setListener()
    }

    /** 按当前模式对列表分组 */
    private fun groupMembers(list: List<ArchivedMemberData>?): List<Any>? {
        // Null or empty input yields null models, which updateEmptyState then treats as the empty
        // case.
        if(list.isNullOrEmpty()) {
            return null
        }
        if(isMultiple) {
            return groupByTitle(list)
        }
        return groupByLeaveTime(list)
    }

    /**
     * 浏览模式：按离职时间分组
     * 本周、本月各为一组，更早的按时间段合并
     */
    private fun groupByLeaveTime(list: List<ArchivedMemberData>?): List<Any>? {
        if(list.isNullOrEmpty()) {
            return null
        }
        // Only consecutive items are merged, so the result depends on the input order. For
        // example, two items from this week, one from earlier this month and one older give three
        // groups: [week, week], [month], [older].
        val groups = mutableListOf<Any>()
        list.forEach { item ->
            if(groups.isEmpty()) {
                val group = GroupIndex()
                group.obj = item.leaveTime
                group.indexList.add(item)
                groups.add(group)
            }else {
                // groups only ever holds GroupIndex, so this is simply its last element.
                val lastGroup = groups.filterIsInstance<GroupIndex>().last()
                // obj is the leave time of the group's first item, so each new item is compared
                // with that value, not with the previous item.
                val lastTime = lastGroup.obj as? Long
                val isLastInWeek = TimeFormatUtil.isInCurrentWeek(lastTime)
                val isItemInWeek = TimeFormatUtil.isInCurrentWeek(item.leaveTime)
                // A this-week item joins the last group only if that group is also this week;
                // otherwise it opens a new group.
                if(isItemInWeek) {
                    if(isLastInWeek) {
                        lastGroup.indexList.add(item)
                    }else {
                        val group = GroupIndex()
                        group.obj = item.leaveTime
                        group.indexList.add(item)
                        groups.add(group)
                    }
                }else {
                    val isLastInMonth = TimeFormatUtil.isInCurrentMonth(lastTime)
                    val isItemInMonth = TimeFormatUtil.isInCurrentMonth(item.leaveTime)
                    if(isItemInMonth) {
                        // A this-week group may also pass isInCurrentMonth, so !isLastInWeek keeps
                        // month items out of it.
                        if(!isLastInWeek && isLastInMonth) {
                            lastGroup.indexList.add(item)
                        }else {
                            val group = GroupIndex()
                            group.obj = item.leaveTime
                            group.indexList.add(item)
                            groups.add(group)
                        }
                    }else {
                        // Older items merge only into a last group that is neither this week nor
                        // this month, and only when TimeFormatUtil.isSamePeriod matches the two
                        // times.
                        if(!isLastInWeek && !isLastInMonth && TimeFormatUtil.isSamePeriod(lastTime, item.leaveTime)) {
                            groups.filterIsInstance<GroupIndex>().last().indexList.add(item)
                        }else {
                            val group = GroupIndex()
                            group.obj = item.leaveTime
                            group.indexList.add(item)
                            groups.add(group)
                        }
                    }
                }
            }
        }
        return groups
    }

    /**
     * 选择模式：按标题拼音首字母分组
     * 首组为 # 时移至末尾
     */
    private fun groupByTitle(list: List<ArchivedMemberData>?): List<Any>? {
        if(list.isNullOrEmpty()) {
            return null
        }
        val groups = mutableListOf<Any>()
        list.forEach { item ->
            if(groups.isEmpty()) {
                val group = GroupIndex()
                group.obj = item.titlePinYin
                group.indexList.add(item)
                groups.add(group)
            }else {
                val last = groups.filterIsInstance<GroupIndex>().last()
                val lastKey = last.obj as? String
                // Runs of equal titlePinYin share a group, but the same key appearing again after
                // a different key starts a separate group.
                if(lastKey == item.titlePinYin) {
                    last.indexList.add(item)
                }else {
                    val group = GroupIndex()
                    group.obj = item.titlePinYin
                    group.indexList.add(item)
                    groups.add(group)
                }
            }
        }
        // Only the first group is checked. Adding it to the end and then removing index 0 moves
        // it, so keys [#, A, B] become [A, B, #]. A lone group stays where it is.
        if(groups.size > 1) {
            val groupFirst = groups.filterIsInstance<GroupIndex>().first()
            val groupKey = groupFirst.obj as? String
            if(groupKey == "#") {
                groups.add(groupFirst)
                groups.removeAt(0)
            }
        }
        return groups
    }

    /*─── 空状态(无数据时展示) ───*/
    private fun updateEmptyState(isFailed: Boolean = false, errorMsg: String? = null) {
        // The empty view and the list are shown alternately, based only on whether the adapter has
        // models.
        val isEmpty = adapter.models.isNullOrEmpty()
        emptyView.visibility = isEmpty.setGone()
        rvArchivedMembers.visibility = (!isEmpty).setGone()
        if(!isEmpty) {
            return
        }
        // On failure, a refresh button is shown. If isCheckNetworkToast(false) reports no network,
        // the network error layout appears; otherwise the error message does.
        if(isFailed) {
            emptyView.setIsShowRefreshBtn(true)
            if(!isCheckNetworkToast(false)) {
                emptyView.showNetworkError()
            }else {
                emptyView.showMessage(errorMsg)
            }
        }else {
            // A non-blank search term gets the "no results" layout with the keyword inserted; no
            // term gets the inherit hint with its own icon.
            val keyword = etSearch.text?.trim()?.toString()
            if(!TextUtils.isEmpty(keyword)) {
                emptyView.setIsShowRefreshBtn(false)
                emptyView.setIcon(R.drawable.icon_search_empty)
                emptyView.setTitle(R.string.search_no_results)
                emptyView.setContent(activity.getString(R.string.search_results_empty, keyword))
            }else {
                emptyView.setIsShowRefreshBtn(false)
                emptyView.setTitle(null)
                emptyView.setContent(activity.getString(R.string.archived_members_empty_inherit_hint))
                emptyView.setIcon(R.drawable.empty_archived_members)
            }
        }
    }

    /*─── RecyclerView 适配(分组索引 + 离职成员) ───*/
    private fun setupAdapter(setup: BindingAdapter, rv: RecyclerView) {
        //分组索引
        setup.addType<GroupIndex>(R.layout.item_group_index_h78)
        //离职成员
        setup.addType<ArchivedMemberData>(R.layout.item_archived_member)
        setup.onBind {
            onBindItem(this)
        }
        // Click handlers also call ClickGuard.isFastClick, so rapid taps are filtered twice.
        setup.onFastClick(R.id.ll_archived_member) {
            onItemClick(this, it)
        }
        setup.onFastClick(R.id.iv_transfer) {
            onTransferClick(this, it)
        }
    }

    /** 绑定分组标题或成员项 */
    private fun onBindItem(holder: BindingAdapter.BindingViewHolder) {
        // Rows without a model are skipped.
        val item = holder.getModelOrNull<Any>() ?: return
        if(item is GroupIndex) {
            val groupTv = holder.findView<TextView>(R.id.tv_group_index)
            // Header text is the pinyin key in selection mode. In browse mode it is a this-week
            // label, a this-month label or a short date for older times, derived from the group's
            // first leave time.
            val str = if(isMultiple) {
                item.obj as? String
            }else {
                // A header whose obj is not a Long returns without setting any text.
                val time = item.obj as? Long ?: return
                when {
                    TimeFormatUtil.isInCurrentWeek(time) -> activity.getString(R.string.time_this_week)

                    TimeFormatUtil.isInCurrentMonth(time) -> activity.getString(R.string.time_this_month)

                    else -> TimeFormatUtil.formatShortDateTime(time)
                }
            }
            groupTv.text = str
        }else if(item is ArchivedMemberData) {
            val selectIv = holder.findView<ImageView>(R.id.iv_select)
            selectIv.visibility = isMultiple.setGone()
            if(isMultiple) {
                // Only one selectedId is kept, so at most one row shows the selected icon.
                val selectStatusEnum = if(selectedId == item.id) SelectStatusEnum.SELECTED else SelectStatusEnum.UNSELECTED
                selectIv.setImageResource(selectStatusEnum.iconId)
            }
            val titleTv = holder.findView<TextView>(R.id.tv_title)
            titleTv.text = item.title.orStr(activity.getString(R.string.no_linked_role))
            val remarkTv = holder.findView<TextView>(R.id.tv_remark)
            // The remark is fullName alone. When teamNames exist, it becomes substringForName() of
            // fullName, then " | ", then the names joined by ", ", e.g. "<name part> | Sales,
            // Ops".
            var remark = item.fullName
            if(!item.teamNames.isNullOrEmpty()) {
                val char = item.fullName.substringForName()
                val teamNames = item.teamNames?.joinToString()
                remark = "$char | $teamNames"
            }
            remarkTv.text = remark
            val headImgIv = holder.findView<CombineImageLayout>(R.id.civ_head)
            headImgIv.showHead(TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, UrlBean(item.getShowHead(), item.fullName))
            val transferIv = holder.findView<ImageView>(R.id.iv_transfer)
            // The transfer icon is only shown in browse mode.
            transferIv.visibility = (!isMultiple).setGone()
        }
    }

    /** 列表项点击：选择模式切换选中 / 浏览模式打开成员弹窗 */
    private fun onItemClick(holder: BindingAdapter.BindingViewHolder, i: Int) {
        if(ClickGuard.isFastClick()) {
            return
        }
        val item = holder.getModelOrNull<ArchivedMemberData>() ?: return
        // Tapping the selected row clears it, and tapping another row replaces it; setSelectedId
        // also refreshes the Done button. notifyDataSetChanged rebinds every row so the icons
        // redraw.
        if(isMultiple) {
            if(selectedId == item.id) {
                setSelectedId(null)
            }else {
                setSelectedId(item.id)
            }
            adapter.notifyDataSetChanged()
        }else {
            // selectDialog is created on first use and reused for later taps.
            selectDialog.show(item.id)
        }
    }

    /**
     * 点击“转交”按钮：
     * 关闭侧滑菜单并发起记忆转交，成功后把返回的扩展成员ID合并到当前数据
     */
    private fun onTransferClick(holder: BindingAdapter.BindingViewHolder, i: Int) {
        if(ClickGuard.isFastClick()) {
            return
        }
        val item = holder.getModelOrNull<ArchivedMemberData>() ?: return
        // Closes whichever swipe menu is open through the shared view cache before the transfer
        // starts.
        SwipeMenuView.getViewCache().closeMenu()
        // The current extendUserIds are sent with the request. On success, a non-empty returned
        // list is appended to this item in memory only, e.g. [a] plus [b, c] gives [a, b, c], with
        // no duplicate filtering.
        MemoryRefresher.transferMemory(activity, item.id, item.extendUserIds) { isSuccess, extendUserIds ->
            if(isSuccess && !extendUserIds.isNullOrEmpty()) {
                if(item.extendUserIds == null) {
                    item.extendUserIds = ArrayList()
                }
                item.extendUserIds = item.extendUserIds.orEmpty() + extendUserIds
            }
        }
    }

    /*─── 防抖搜索：监听输入并延迟触发网络搜索 ───*/
    private fun initFlow() {
        // Runs on the main dispatcher in a standalone scope, not the activity's, so it stops only
        // when onDismiss cancels searchJob.
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            // Only text left unchanged for 500 ms reaches loadArchivedList. Typing "a", "ab",
            // "abc" quickly triggers one load with "abc", and clearing the box emits "", which
            // reloads the full list.
            editTextFlow.debounce(500L).collect { keyword ->
                loadArchivedList(keyword)
            }
        }
    }

    /*─── 拉取已离职列表（支持标题搜索与分组构建(#/时间段) ───*/
    private fun loadArchivedList(keyword: String? = null, isFirst: Boolean = false) {
        // Clearing the models first removes stale rows. Because of this, the onFailed check below
        // passes unless a later success has already filled the list.
        adapter.models = null
        // pageCursor carries the same key the grouping uses: "title" in selection mode,
        // "leaveTime" in browse mode.
        val type = if(isMultiple) "title" else "leaveTime"
        val params = mutableMapOf<String, Any>()
        if(!keyword.isNullOrBlank()) {
            params["keyword"] = keyword
        }
        params["pageCursor"] = type
        // The first load blocks with the loading dialog; later loads show searchingView inline and
        // hide the empty view.
        if(isFirst) {
            showLoadingDialogDefaults(activity)
        }else {
            emptyView.visibility = false.setGone()
            searchingView.visibility = true.setGone()
        }
        ApiManager.INSTANCE.archivedList(
            params,
            object : ApiCallback<BaseListBean<ArchivedMemberData>>() {
                override fun onFailed(e: Throwable) {
                    // dismissLoadingDialog is called on both outcomes whether or not a dialog was
                    // shown.
                    activity.dismissLoadingDialog()
                    searchingView.visibility = false.setGone()
                    e.showToastFailed()
                    if(adapter.models.isNullOrEmpty()) {
                        updateEmptyState(true, e.message)
                    }
                }

                override fun onSuccess(t: BaseListBean<ArchivedMemberData>) {
                    // Results are applied inside the activity's lifecycleScope, so they are
                    // dropped if the activity is destroyed first.
                    activity.lifecycleScope.launch {
                        adapter.setDifferModels(groupMembers(t.data))
                        updateEmptyState()
                        searchingView.visibility = false.setGone()
                        activity.dismissLoadingDialog()
                    }
                }
            },
            activity
        )
    }

    /**
     * 构建 EditText 的 Flow：
     * ① 订阅时注册 TextWatcher，自动回调输入文本
     * ② channel 关闭时移除 TextWatcher，避免内存泄漏
     */
    private val editTextFlow: Flow<String> = callbackFlow {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every change emits, including programmatic setText calls; a null Editable
                // becomes "".
                trySend(s?.toString().orEmpty())
            }
        }
        etSearch.addTextChangedListener(watcher)
        // Runs when the collector is cancelled, detaching the watcher from etSearch.
        awaitClose { etSearch.removeTextChangedListener(watcher) }
    }

    /** 构建成员弹窗 */
    private fun createSelectDialog(): MemberSelectDialog {
        return MemberSelectDialog(activity)
    }

    /*─── 搜索栏取消按钮：清空内容并收起键盘 ───*/
    @SensorsDataInstrumented
    private fun onCancelClick(view: View) {
        val text = etSearch.text
        // Clearing only non-empty text avoids emitting an extra "" into the search flow.
        if(!text.isNullOrEmpty()) {
            etSearch.setText(null)
        }
        RxKeyboardTool.hideSoftInput(etSearch)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onRefreshClick(view: View) {
        // Retries with the current trimmed text and the inline searching view, not the loading
        // dialog.
        val keyword = etSearch.text?.toString()?.trim()
        loadArchivedList(keyword, false)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /*─── 初始化布局与弹窗 ───*/
    private fun init() {
        val root = LayoutInflater.from(activity).inflate(R.layout.dialog_archived_members, null)
        toolBar = root.findViewById(R.id.tool_bar)
        rvArchivedMembers = root.findViewById(R.id.rv_archived_members)
        etSearch = root.findViewById(R.id.et_archived_search)
        tvCancel = root.findViewById(R.id.tv_archived_search_cancel)
        emptyView = root.findViewById(R.id.empty_view)
        searchingView = root.findViewById(R.id.searching_view)
        // mBottomSheetDialog belongs to BaseBottomSheetDialog and wraps the inflated root;
        // setListener relies on it already being set.
        mBottomSheetDialog = BottomSheetDialog2(activity, root)
    }

    /*─── toolBar 初始化：标题、右侧按钮、禁用态 ───*/
    private fun initView() {
        // Runs on every showSelector because the mode can differ between shows. Done appears only
        // in selection mode.
        toolBar.setTitleText(if(isMultiple) R.string.inherit_memory_from else R.string.archived_members_and_memory_transfer)
        toolBar.setShowRight(isMultiple)
        if(isMultiple) {
            toolBar.setRightText(R.string.common_btn_done)
            updateRightTextEnabled()
        }
    }

    /*─── 设置当前已选 ID 并刷新右侧按钮可用态 ───*/
    private fun setSelectedId(value: String?) {
        // Every change to selectedId goes through here, so the Done button's enabled state stays
        // in sync.
        this.selectedId = value
        updateRightTextEnabled()
    }

    /*─── 绑定列表：线性布局并配置适配器 ───*/
    private fun initAdapter() {
        adapter = rvArchivedMembers.linear()
            .setup {
                setupAdapter(this, it)
            }
    }

    /*─── 绑定交互：返回、完成、取消、刷新、搜索、焦点、关闭 ───*/
    private fun setListener() {
        toolBar.setOnClickBack {
            onBackClick(it)
        }
        toolBar.setOnClickRightTxt {
            onRightTextClick(it)
        }
        tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        emptyView.setRefreshBtnOnClick {
            onRefreshClick(it)
        }
        etSearch.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }
        etSearch.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChange(v, hasFocus)
        }
        // Back, Done and any other close all end here, so cleanup happens on every dismissal path.
        mBottomSheetDialog.setOnDismissListener {
            onDismiss(it)
        }
    }

    /*─── 控制右上完成按钮可用态 (旧 id 与当前 id 不同才可点) ───*/
    private fun updateRightTextEnabled() {
        // Done is enabled only when the choice differs from the initial one. With old "7",
        // selecting "7" leaves it disabled, while deselecting gives null ≠ "7" and enables it, so
        // clearing a previous choice can be confirmed and returns null.
        toolBar.setRightTextEnabled(oldSelectedId != selectedId)
    }

    /*─── 搜索框软键盘回车：执行搜索并收起键盘 ───*/
    private fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The search key loads at once without waiting for the debounce.
        if(actionId==EditorInfo.IME_ACTION_SEARCH) {
            loadArchivedList(etSearch.text.toString().trim())
            RxKeyboardTool.hideSoftInput(etSearch)
            return true
        }else if(event!=null) {
            if(event.keyCode==KeyEvent.KEYCODE_ENTER) {
                return true
            }
        }
        return false
    }

    /*─── 搜索框焦点变化：显示/隐藏取消按钮 ───*/
    private fun onSearchFocusChange(v: View?, hasFocus: Boolean) {
        // The cancel button is visible only while the search box has focus.
        tvCancel.visibility = hasFocus.setGone()
    }

    /*─── 对外：显示选择器 ───*/
    fun showSelector(oldSelectedId: String?, isMultiple: Boolean, block: (ArchivedMemberData?) -> Unit) {
        // Mode and ids are set before initView and the first load because both read isMultiple.
        // oldSelectedId is set before setSelectedId so Done starts disabled.
        this.isMultiple = isMultiple
        this.oldSelectedId = oldSelectedId
        setSelectedId(oldSelectedId)
        this.selectCallback = block
        mBottomSheetDialog.show()
        initView()
        loadArchivedList(isFirst = true)
        // The flow starts after the initial load. It only emits on later text changes, so it does
        // not duplicate that load.
        initFlow()
        RxKeyboardTool.hideSoftInput(etSearch)
    }

    /*─── 右上完成按钮：回传选中成员并关闭弹窗 ───*/
    @SensorsDataInstrumented
    private fun onRightTextClick(view: View) {
        // The result is null when nothing is selected or when no loaded member has that id.
        val item = if(selectedId.isNullOrEmpty()) {
            null
        }else {
            val list = adapter.models?.filterIsInstance<ArchivedMemberData>()
            list?.find { it.id == selectedId }
        }
        // The callback runs before dismiss because onDismiss clears the selection and the models.
        selectCallback.invoke(item)
        mBottomSheetDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /*─── 关闭回调：停止搜索任务并清理状态(选中/列表/输入框等) ───*/
    private fun onDismiss(dialog: DialogInterface) {
        // The job is cancelled before the text is cleared, so the setText(null) below does not
        // schedule a reload.
        searchJob?.cancel()
        searchJob = null
        isMultiple = false
        setSelectedId(null)
        oldSelectedId = null
        // Called again because oldSelectedId changed after setSelectedId; with both null, Done
        // ends disabled.
        updateRightTextEnabled()
        etSearch.setText(null)
        adapter.models = null
        emptyView.visibility = false.setGone()
        RxKeyboardTool.hideSoftInput(etSearch)
    }

    /*─── 返回按钮：关闭弹窗 ───*/
    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        // Closing through back never invokes selectCallback.
        mBottomSheetDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
