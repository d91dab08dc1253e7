/*
 * Shows archived members of an organization in a list grouped under header rows, and lets the user
 * search them, open a member's details, transfer memory, or (in select mode) pick one member and
 * return it. Every reload goes through loadArchivedList: it clears the list, asks ApiManager for
 * the data, and on success turns the result into headers with groupArchivedList. It then refreshes
 * the empty state with freshEmptyView. Reloads are started on create, on resume, from the refresh
 * button, by the search action, and by the search flow, which waits 500 ms after the last text
 * change. isSelectMode decides which grouping, sort cursor, icons and toolbar button are used, and
 * selectedId carries the current pick from row taps to the done button.
 */
package com.dorridor.npc.organization.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.archive.ArchivedMemberData
import app.binding.ActivityArchivedMembersBinding
import com.drake.brv.BindingAdapter
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.substringForName
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.memory.util.MemoryRefresher
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.view.SwipeBackLayout
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.image.CombineImageLayout
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.base.LoadingDialogHost
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

class ArchivedMembersActivity : BaseActivityBinding<ActivityArchivedMembersBinding>() {

    /**
     * Assigned in initAdapter; afterCreate calls that before anything reads adapter. Its models
     * hold the GroupIndex headers built by the grouping methods, or null while loading or when
     * nothing came back.
     */
    lateinit var adapter: BindingAdapter
    /**
     * Holds the coroutine that initFlow starts to collect debounced search text.
     */
    private var job: Job? = null

    /**
     * When true, the screen groups by pinyin, sorts by "title", shows selection icons and the done
     * button, and hides the transfer buttons. Nothing shown here sets it, so it starts false.
     */
    @JvmField
    var isSelectMode: Boolean = false

    /**
     * Compared with item.id when row icons are bound and when done is pressed. While it is null or
     * empty the done button stays disabled.
     */
    @JvmField
    var selectedId: String? = null

    /**
     * Read from the "orgId" intent extra in afterCreate.
     */
    @JvmField
    var orgId: String? = null

    /**
     * Receives the chosen member when done is pressed. The default does nothing.
     */
    private var onSelected: (ArchivedMemberData) -> Unit = ::onSelectedDefault


    /**
     * initAdapter must run first because loadArchivedList, freshEmptyView and the click handlers
     * all read adapter. The first load passes isFirst so a loading dialog is shown instead of the
     * inline searching view.
     */
    override fun afterCreate() {

        // 获取外部传入的 orgId
        orgId = intent.getStringExtra("orgId")

        initAdapter()

        setListener()

        initView()
        initSwipeBack()
        loadArchivedList(isFirst = true)
    }


    override fun initBinding() {

        binding = ActivityArchivedMembersBinding.inflate(layoutInflater)
    }

    /** 加载归档成员列表 */
    fun loadArchivedList(keyword: String? = null, isFirst: Boolean = false) {
        // 清空列表数据
        adapter.models = null

        // A blank or null keyword is left out, so the server returns the unfiltered list.
        val params = mutableMapOf<String, Any?>().apply {
            if (!keyword.isNullOrBlank()) {
                put("keyword", keyword)
            }
            // The server sort order must match the grouping, because both grouping methods only
            // merge neighbouring items: select mode groups by pinyin, so it sorts by "title";
            // otherwise it sorts by "leaveTime".
            put("pageCursor", if (isSelectMode) "title" else "leaveTime")
            // Target fields are added only for a different organization than the current one.
            // tuserId falls back to "" when no user id is stored for that orgId.
            if (!orgId.isNullOrEmpty() && !OrganizationManager.instance.isCurrent(orgId)) {
                put("torgId", orgId!!)
                val userId = DBOrganizationManager.getUserIdByOrgId(orgId!!)
                put("tuserId", userId ?: "")
            }
        }

        // Later reloads hide the empty view and show the inline searching indicator instead of a
        // blocking dialog.
        if (isFirst) {
            LoadingDialogHost.showLoadingDialogDefaults(this)
        } else {
            binding!!.emptyView.visibility = false.setGone()
            binding!!.searchingView.visibility = true.setGone()
        }

        ApiManager.INSTANCE.archivedList(params, object : ApiCallback<BaseListBean<ArchivedMemberData>>() {
            // The dialog and the searching view are both dismissed, so whichever one this request
            // showed goes away.
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                binding!!.searchingView.visibility = false.setGone()
                showToastFailed(e)
                // The models were set to null at the start of this call, so a failure normally
                // ends in the error variant of the empty view.
                if (adapter.models.isNullOrEmpty()) {
                    freshEmptyView(true)
                }
            }

            override fun onSuccess(baseBean: BaseListBean<ArchivedMemberData>) {
                // 在 Activity 内直接启动协程处理数据解析
                lifecycleScope.launch {
                    dismissLoadingDialog()
                    binding!!.searchingView.visibility = false.setGone()
                    // An empty or null data list becomes null, which freshEmptyView reads as
                    // empty.
                    adapter.models = groupArchivedList(baseBean.data)
                    freshEmptyView()
                }
            }
        }, this)
    }

    /** 将归档成员数据转成分组列表，选择模式按拼音分组，否则按离开时间分组 */
    private fun groupArchivedList(list: List<ArchivedMemberData>?): List<Any>? {
        if (list.isNullOrEmpty()) {
            return null
        }
        return if (isSelectMode) groupByPinYin(list) else groupByLeaveTime(list)
    }

    /**
     * Starts a new header keyed by the member's titlePinYin, with that member as its first entry.
     */
    fun addPinYinGroup(archivedMemberData: ArchivedMemberData, archivedList: MutableList<Any>) {
        val indexEntity = GroupIndex()
        indexEntity.obj = archivedMemberData.titlePinYin
        indexEntity.indexList.add(archivedMemberData)
        archivedList.add(indexEntity)
    }

    /**
     * 通过拼音头给列表分组
     */
    fun groupByPinYin(baseChatList: List<ArchivedMemberData>?): MutableList<Any>? {
        if (baseChatList.isNullOrEmpty()) {
            return null
        }
        val groupChatList = mutableListOf<Any>()
        // Only neighbouring members with equal titlePinYin share a header. For input pinyins "#",
        // "A", "A", "B" the result is headers #(1), A(2), B(1).
        baseChatList.forEach { chat ->
            if (groupChatList.isNullOrEmpty()) {//列表中没有数据
                addPinYinGroup(chat, groupChatList)
            } else {
                // Only GroupIndex objects are ever added to the list, so this is simply the most
                // recent header.
                val lastIndex = groupChatList.filterIsInstance<GroupIndex>().last()
                if (lastIndex.obj as? String == chat.titlePinYin) {//当前拼音与列表中最后一个拼音是相同的
                    //添加到同一分组内
                    lastIndex.indexList.add(chat)
                } else {//与最后一个拼音不同，另起新的一组
                    addPinYinGroup(chat, groupChatList)
                }
            }
        }

        // Size counts headers. Continuing the example, #(1), A(2), B(1) becomes A(2), B(1), #(1).
        // With a single header nothing moves.
        if (groupChatList.size > 1) {// 第一个分组为 "#" 时，将其移到末尾
            val firstIndex = groupChatList.filterIsInstance<GroupIndex>().first()
            // A header whose key is not a String becomes null here, which never equals "#", so it
            // stays in place.
            if (firstIndex.obj as? String ?: null == "#") {
                groupChatList.add(firstIndex)
                groupChatList.removeAt(0)
            }
        }
        return groupChatList
    }

    /**
     * 通过离开时间给列表分组
     */
    fun groupByLeaveTime(baseChatList: List<ArchivedMemberData>?): MutableList<Any>? {
        if (baseChatList.isNullOrEmpty()) {
            return null
        }
        val groupChatList = mutableListOf<Any>()
        // Members fall into three kinds: current week, current month (not week), and older. Older
        // members are further split by the same-day text. Input order matters here too, since each
        // member is compared only with the last header.
        baseChatList.forEach { chat ->
            if (groupChatList.isNullOrEmpty()) {//列表中没有数据
                addLeaveTimeGroup(chat, groupChatList)
            } else {
                val lastIndex = groupChatList.filterIsInstance<GroupIndex>().last()
                // The last header's key is the leaveTime of its first member, so its kind is
                // judged from that member.
                val lastGroupIsWeek = TimeFormatUtil.isInCurrentWeek(lastIndex.obj as? Long)
                val lastGroupIsMonth = TimeFormatUtil.isInCurrentMonth(lastIndex.obj as? Long)
                // Week is tested before month, so a date in both counts as week.
                if (TimeFormatUtil.isInCurrentWeek(chat.leaveTime)) {
                    if (!lastGroupIsWeek) {
                        addLeaveTimeGroup(chat, groupChatList)
                    } else {
                        lastIndex.indexList.add(chat)
                    }
                } else if (TimeFormatUtil.isInCurrentMonth(chat.leaveTime)) {
                    // A month member after a week header, or after an older header, opens a new
                    // header. It joins only an existing month header.
                    if (lastGroupIsWeek) {
                        addLeaveTimeGroup(chat, groupChatList)
                    } else if (lastGroupIsMonth) {
                        lastIndex.indexList.add(chat)
                    } else {
                        addLeaveTimeGroup(chat, groupChatList)
                    }
                } else {
                    // Example: this week, this week, earlier this month, a day last year, the same
                    // day last year gives headers week(2), month(1), day(2).
                    if (lastGroupIsWeek || lastGroupIsMonth) {
                        addLeaveTimeGroup(chat, groupChatList)
                    } else if (TimeFormatUtil.isSameDayText(lastIndex.obj as? Long, chat.leaveTime)) {
                        val lastGroupIndex = groupChatList.filterIsInstance<GroupIndex>().last()
                        lastGroupIndex.indexList.add(chat)
                    } else {
                        addLeaveTimeGroup(chat, groupChatList)
                    }
                }
            }
        }

        return groupChatList
    }

    fun addLeaveTimeGroup(archivedMemberData: ArchivedMemberData, archivedList: MutableList<Any>) {
        val indexEntity = GroupIndex()
        // The key is the first member's leaveTime. bindItem later turns it into "this week", "this
        // month" or a short date.
        indexEntity.obj = archivedMemberData.leaveTime
        indexEntity.indexList.add(archivedMemberData)
        archivedList.add(indexEntity)
    }

    /**
     * Reloads with the current trimmed search text, so changes made on a screen opened from here
     * show up on return.
     */
    override fun onResume() {
        super.onResume()
        loadArchivedList(binding!!.etArchivedSearch.text?.trim()?.toString())
    }

    private fun initAdapter() {
        val rv = binding!!.rvArchivedMembers
        // linear() gives the list a linear layout, and setup installs the types and handlers
        // defined in onSetup.
        adapter = rv.linear().setup { onSetup(this, it) }
    }

    private fun initView() {
        // 如果是选择模式，则显示右上角的完成按钮
        binding!!.toolBar.setTitleText(if (isSelectMode) R.string.inherit_memory_from else R.string.archived_members_and_memory_transfer)
        // The right toolbar button exists only in select mode. updateRightTextEnabled then starts
        // it disabled because selectedId is still unset.
        binding!!.toolBar.setShowRight(isSelectMode)
        if (isSelectMode) {
            binding!!.toolBar.setRightText(R.string.common_btn_done)
            // 选中一个时，完成按钮才需要被激活，可点击。所以要设置默认不可点击
            updateRightTextEnabled()
        }
    }

    /** 搜索框内容改变的流 */
    private val editTextFlow: Flow<String> = callbackFlow {
        // The block runs only when initFlow collects the flow, and by then binding is set.
        // awaitClose removes the watcher when that collection is cancelled.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text after each change. A null Editable is sent as "".
                trySend(s?.toString().orEmpty())
            }
        }

        binding!!.etArchivedSearch.addTextChangedListener(textWatcher)

        awaitClose {
            binding!!.etArchivedSearch.removeTextChangedListener(textWatcher)
        }
    }


    /**
     * Touch-down point of the latest gesture, shared by every row and read by onItemTouch.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    // 列表适配器配置
    private fun onSetup(setup: BindingAdapter, rv: RecyclerView) {
        // Header rows and member rows use separate layouts.
        setup.addType<GroupIndex>(R.layout.item_group_index_h78)
        setup.addType<ArchivedMemberData>(R.layout.item_archived_member)

        setup.onBind {
            bindItem(this)
        }

        // 快速点击事件处理
        setup.onFastClick(R.id.ll_archived_member) {
            onItemFastClick(this, it)
        }
        // Fast clicks on the transfer icon go to onTransferFastClick; clicks on the row body go to
        // onItemFastClick.
        setup.onFastClick(R.id.iv_transfer) {
            onTransferFastClick(this, it)
        }
    }

    private fun bindItem(setup: BindingAdapter.BindingViewHolder) {
        // A missing model or any other type falls through to the else branch, which binds nothing.
        val item = setup.getModelOrNull<Any>()

        when(item) {
            is GroupIndex -> {
                val text = if (isSelectMode) {
                    item.obj as? String
                } else {
                    // A key that is not a Long returns early and leaves the header text as it was.
                    val leaveTime = item.obj as? Long ?: return
                    if (TimeFormatUtil.isInCurrentWeek(leaveTime)) {
                        getString(R.string.time_this_week)
                    } else if (TimeFormatUtil.isInCurrentMonth(leaveTime)) {
                        getString(R.string.time_this_month)
                    } else {
                        TimeFormatUtil.formatShortDateTime(leaveTime)
                    }
                }
                setup.findView<TextView>(R.id.tv_group_index).text = text
            }
            is ArchivedMemberData -> {
                setup.findView<SwipeMenuView>(R.id.swipe_menu_view)

                val llContent = setup.findView<View>(R.id.ll_archived_member)
                val ivTransfer = setup.findView<View>(R.id.iv_transfer)

                // The listener is installed again on every bind, so it always refers to this row's
                // transfer view.
                llContent.setOnTouchListener { view, event ->
                   return@setOnTouchListener onItemTouch(ivTransfer, view, event)
                }
                // 显示选择按钮
                setup.findView<ImageView>(R.id.iv_select).apply {
                    visibility = isSelectMode.setGone()
                    if(isSelectMode) {
                        // Only the row whose id equals selectedId shows the selected icon.
                        setImageResource(if (selectedId != item.id) SelectStatusEnum.UNSELECTED.iconId else SelectStatusEnum.SELECTED.iconId )
                    }
                }
                //设置角色名称
                setup.findView<TextView>(R.id.tv_title).apply {
                    // A member with no title shows the "no linked role" text.
                    text = item.title.orStr(getString(R.string.no_linked_role))
                }

                // 设置备注
                setup.findView<TextView>(R.id.tv_remark).text =
                    if(!item.teamNames.isNullOrEmpty()) {
                        "${item.fullName.substringForName()} | ${item.teamNames?.joinToString()}"
                    } else {
                        // With team names, the remark is the shortened name, a bar, then the team
                        // names joined with commas; without them it is just the full name.
                        item.fullName
                    }

                // 设置头像
                setup.findView<CombineImageLayout>(R.id.civ_head).showHead(
                    TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                    UrlBean(item.getShowHead(), item.fullName)
                )

                // 转移按钮仅在非选择模式下显示
                setup.findView<ImageView>(R.id.iv_transfer).apply {
                    // Transfer is shown only outside select mode.
                    visibility = (!isSelectMode).setGone()
                }
            }
            else -> return
        }
    }

    /**
     * 处理列表项的左右滑动，控制转移按钮的显示
     * @param transferView 转移按钮
     * @param touchedView 被滑动的整个布局
     * @param event 输入事件
     */
    private fun onItemTouch(transferView: View, touchedView: View, event: MotionEvent): Boolean {
        // Example: down at (100,50), move to (60,55) gives diffX -40 and diffY 5. That counts as a
        // leftward drag, so the transfer view is shown.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // 开始判断拖动方向
                val diffX = event.x - touchDownX
                val diffY = event.y - touchDownY
                // Equal or mostly vertical movement leaves the transfer view unchanged.
                if (abs(diffX) > abs(diffY)) {
                    // — 水平滑动 —
                    if (diffX > 0) {
                        transferView.visibility = false.setGone()
                        Logger.log("DEV", "右滑")
                    } else {
                        transferView.visibility = true.setGone()
                        Logger.log("DEV", "左滑")
                    }

                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // Ending or cancelling the gesture always makes the transfer view visible again.
                transferView.visibility = true.setGone()
            }
        }
        // The row's handling result is whatever the activity's own onTouchEvent returns for this
        // event.
        return super.onTouchEvent(event)
    }

    /**
     * 列表项快速点击事件
     *
     * @param holder ViewHolder
     * @param viewId 被点击的控件 ID
     */
    private fun onItemFastClick(
        holder: BindingAdapter.BindingViewHolder,
        viewId: Int
    ) {
        // Repeated taps inside the ClickGuard interval are ignored.
        if (ClickGuard.isFastClick()) {
            return
        }
        // 使用安全类型转换，避免 ClassCastException
        val archivedMemberData = holder.getModelOrNull<ArchivedMemberData>() ?: return

        if (isSelectMode) {
            selectMember(archivedMemberData.id)
            // Rebinds every row, so the previously selected row's icon switches back along with
            // the new one.
            adapter.notifyDataSetChanged()
        } else {
            ArchivedDetailsActivity.Launcher.start(this, archivedMemberData.id)
        }
    }

    /**
     * 点击转移按钮事件
     *
     * @param holder ViewHolder
     * @param viewId 被点击的控件 ID
     */
    private fun onTransferFastClick(
        holder: BindingAdapter.BindingViewHolder,
        viewId: Int
    ) {
        if (ClickGuard.isFastClick()) {
            return
        }

        val archivedMemberData = holder.getModelOrNull<ArchivedMemberData>() ?: return
        // Closes any open swipe menu before the refresh starts.
        SwipeMenuView.ViewCache.smoothClose()

        // When the refresh reports back, updateExtendUsers merges the returned ids into this row's
        // model.
        MemoryRefresher.refreshExtendUsers(this, archivedMemberData.id, archivedMemberData.extendUserIds) { taskId, extendUserIds ->
            updateExtendUsers(archivedMemberData, taskId, extendUserIds)
        }
    }

    fun updateExtendUsers(archivedMemberData: ArchivedMemberData, taskId: Boolean, extendUserIds: List<String>?) {
        // Nothing changes unless the flag is true and at least one id came back.
        if (taskId) {
            if (!extendUserIds.isNullOrEmpty()) {
                if (archivedMemberData.extendUserIds == null) {
                    archivedMemberData.extendUserIds = mutableListOf()
                }
                // A new list is assigned: existing ["a"] plus returned ["b","c"] becomes
                // ["a","b","c"]. Duplicates are kept.
                archivedMemberData.extendUserIds = archivedMemberData.extendUserIds.orEmpty() + extendUserIds
            }
        }
    }

    fun freshEmptyView(isFailed: Boolean = false, errorMsg: String? = null) {
        // Decided only from the adapter's current models, so call this after they are set.
        val isEmpty = adapter.models.isNullOrEmpty()

        binding!!.emptyView.visibility = isEmpty.setGone()
        binding!!.rvArchivedMembers.visibility = (!isEmpty).setGone()
        if (!isEmpty) {
            return
        }

        // On failure a refresh button is offered. A network error is shown when
        // isCheckNetworkToast(false) is false, otherwise errorMsg is shown.
        if(isFailed) {
            binding!!.emptyView.apply {
                setIsShowRefreshBtn(true)

                if (!isCheckNetworkToast(false)) {
                    showNetworkError()
                } else {
                    showErrorMessage(errorMsg)
                }
            }
        } else {
            // A non-empty trimmed search text selects the "no search results" variant, which
            // includes that text.
            val searchKey = binding!!.etArchivedSearch.text?.trim()?.toString()
            if(!TextUtils.isEmpty(searchKey)) {
                binding!!.emptyView.apply {
                    // 搜索结果为空
                    setIcon(R.drawable.icon_search_empty)
                    setTitle(R.string.search_no_results)
                    setContent(getString(R.string.search_results_empty, searchKey))
                }
                return
            } else {
                binding!!.emptyView.apply {
                    // 数据为空
                    setIsShowRefreshBtn(false)
                    setTitle(null)
                    setContent(getString(R.string.archived_members_empty_hint))
                    setIcon(R.drawable.empty_archived_members)
                }
            }
        }
    }



    private fun setListener() {
        // Ties the search box's focus styling to its container.
        FocusStyleHelper.bindSelectionFocus(binding!!.etArchivedSearch, binding!!.llSearchInputContainer)

        // Starts collecting the debounced search text, so typing reloads the list.
        initFlow()

        binding!!.toolBar.setOnClickBack {
            onBackClick(it)
        }

        binding!!.toolBar.setOnClickRight {
            onRightClick(it)
        }

        // ivBack acts as the search box's clear button. onSearchFocusChange shows it only while
        // the box has focus.
        binding!!.ivBack.setOnClickListener {
            onClearClick(it)
        }

        binding!!.emptyView.apply {
            setRefreshBtnOnClick {
                onRefreshClick(it)
            }
        }

        // 回车搜索
        binding!!.etArchivedSearch.setOnEditorActionListener { v, actionId, event ->
            onSearchAction(v, actionId, event)
        }
        // 监听焦点变化，控制清除按钮的显示
        binding!!.etArchivedSearch.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onSearchFocusChange(v, hasFocus)
            }
    }

    /** 刷新按钮点击事件 */
    fun onRefreshClick(v: View) {
        loadArchivedList(binding!!.etArchivedSearch.text?.trim()?.toString())
    }

    /** 搜索回车事件 */
    fun onSearchAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Submitting a search reloads at once instead of waiting for the debounce, then hides the
        // keyboard.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            loadArchivedList(binding!!.etArchivedSearch.text.toString().trim())
            RxKeyboardTool.hideSoftInput(binding!!.etArchivedSearch)
            return true
        }

        // Any other action is reported as handled only for Enter key events, and those trigger no
        // load here.
        return event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
    }

    /** 搜索框焦点变化 */
    fun onSearchFocusChange(v: View, hasFocus: Boolean) {
        binding!!.ivBack.visibility = hasFocus.setGone()
    }

    /** 返回按钮 */
    fun onBackClick(v: View) {
        finish()
    }

    /** 完成按钮点击事件 */
    fun onRightClick(v: View) {
        // Looks the selection up among the current models. If a search has removed it, nothing
        // happens and the screen stays open.
        adapter.models?.filterIsInstance<ArchivedMemberData>()
            ?.find { it.id == selectedId }
            ?.let {
                // onSelected receives the member before finish is called.
                onSelected(it)
                finish()
            }
    }

    /** 右上角完成按钮的状态更新 */
    fun updateRightTextEnabled() {
        // Enabled exactly when selectedId is non-empty.
        binding!!.toolBar.setRightTextEnabled(!selectedId.isNullOrEmpty())
    }

    fun initFlow() {
        job = lifecycleScope.launch {
            // A new load starts only after 500 ms without changes: typing "a" then "b" quickly
            // gives one load for "ab".
            editTextFlow
                .debounce(500)
                .collect { keyword ->
                    loadArchivedList(keyword)
                }
        }

    }

    fun initSwipeBack() {
        binding!!.rootLayout.apply {
            // Dragging from the left edge closes the screen.
            setEnabledDragging(true)
            setDragEdge(SwipeBackLayout.DragEdge.LEFT)

            setOnFinishListener(object : SwipeBackLayout.OnFinishListener {
                override fun onFinishState(dragRange: SwipeBackLayout.DragRange) {
                    finish()
                    // Passing 0, 0 turns off the closing animation, since the drag already moved
                    // the screen away.
                    overridePendingTransition(0, 0)
                }

                override fun onRestore() {
                }
            })
        }
    }

    /** 搜索框清除事件 */
    fun onClearClick(v: View) {
        // Clearing goes through the text watcher, so the list reloads without a keyword after the
        // debounce. An already empty box is left alone, so no extra reload is triggered.
        if (!binding!!.etArchivedSearch.text.isNullOrEmpty()) {
            binding!!.etArchivedSearch.setText(null)
        }

        RxKeyboardTool.hideSoftInput(binding!!.etArchivedSearch)
    }

    /** 选中归档成员 */
    fun selectMember(memberId: String?) {
        // Only stores the id and updates the done button; the caller must refresh the rows.
        selectedId = memberId
        updateRightTextEnabled()
    }

    private fun onSelectedDefault(data: ArchivedMemberData) { }
}
