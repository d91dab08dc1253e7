/*
 * Runs a calendar search screen. Typed text is debounced into search(), which resets state and
 * calls loadData(). On success, loadData() replaces calendarList with the results sorted by start
 * time, then drives setupAdapter() and freshEmptyView(). In select mode, opened through start()
 * for a result, the screen loads everything with an empty keyword at once and returns the tapped
 * entry's id; otherwise a tap opens an alert editor or a detail dialog, depending on the entry's
 * source. searchMode is toggled by the filter text and sent with every request, and EventBus
 * events either reload the list or remove the last tapped entry.
 */
package com.dorridor.npc.ui.calendar

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.calendar2.CalendarAdapter
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.event.SendNotifyNoteA
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.GlobalSearchTypeEnum
import com.dorridor.npc.extension.getAiAssistantName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.ui.ai.detail.AiMessageUiHelper
import com.dorridor.npc.ui.search.AiSearchHelper
import com.dorridor.npc.ui.sparks.constant.CalendarSubSourceEnum
import com.dorridor.npc.ui.sparks.detail.CalendarSource
import com.dorridor.npc.ui.sparks.dialog.CalendarCreateDialog
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.search.SearchUtil
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper
import app.followup.ui.CalendarDialog
import io.reactivex.disposables.Disposable
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import reminder.AlertEditDialog
import app.binding.CalendarSearchBinding

/**
 * 日历搜索页面
 */
class CalendarSearchActivity : BaseActivityBinding<CalendarSearchBinding>() {

    companion object {
        private const val EXTRAS_IS_SELECT_DATA = "EXTRAS_IS_SELECT_DATA"

        /**
         * Launches with request code 103; in select mode the finished screen returns RESULT_OK
         * with the chosen entry's id under "callBackId".
         */
        fun start(activity: Activity, isSelectData: Boolean = false) {
            val starter = Intent(activity, CalendarSearchActivity::class.java)
            starter.putExtra(EXTRAS_IS_SELECT_DATA, isSelectData)
            activity.startActivityForResult(starter, 103)
        }

    }

    /**
     * AI search header inflated once in setupAdapter and added above the results; it is separate
     * from binding.emptyView and is shown only while results exist.
     */
    private var emptyView: View? = null
    /**
     * Read once from the intent in afterCreate; it decides title bar and back button visibility
     * and what an item tap does.
     */
    private var isSelectMode = false

    /**
     * 延迟搜索任务
     */
    private var searchDisposable: Disposable? = null

    /**
     * Set from the first, earliest-starting entry on pull-to-refresh, and left unchanged when the
     * list is empty.
     */
    private var startTimeCursor: Long = 0L
    private var createTimeCursor: Long = 0L
    private var adapter: CalendarAdapter? = null
    /**
     * Null until the first pull-to-refresh, which sets it to 1.
     */
    private var pageIndex: Int? = null

    /**
     * 当前点击的view下标
     */
    private var clickedPosition = 0

    /**
     * 0 is a normal search and 1 is the filter turned on; importantText toggles it and
     * searchCalendar receives it. Mode 1 also lets a blank query run a search.
     */
    private var searchMode = 0
    /**
     * Reset to 1 by every search() call.
     */
    private var pageNum = 1 //页码
    /**
     * Single backing list for the adapter; loadData replaces its contents in place, and item taps
     * index into it by position.
     */
    private var calendarList: MutableList<CalendarInfo> = mutableListOf()
    /**
     * Last searched term, sent with every request and handed to the adapter and the empty view.
     */
    private var keyword: String = ""

    /**
     * Created on first use; opens entries whose subSource is FOLLOWUPS.
     */
    private val followUpPresenter: CalendarDialog by lazy {
        CalendarDialog(this@CalendarSearchActivity)
    }

    /**
     * Created on first use; opens TANKA-source entries that are not follow-ups.
     */
    private val dialogHelper: CalendarCreateDialog by lazy {
        CalendarCreateDialog(this)
    }

    /**
     * Created on first use; edits entries whose source is not TANKA.
     */
    private val alertPresenter: AlertEditDialog by lazy {
        AlertEditDialog(this)
    }

    override fun initBinding() {
        binding = CalendarSearchBinding.inflate(layoutInflater)
    }

    /**
     * The mode flag must be read before setupListeners, which picks title bar visibility from it.
     */
    override fun afterCreate() {
        isSelectMode = intent.getBooleanExtra(EXTRAS_IS_SELECT_DATA, false)
        setupSearchInput()
        setupListeners()
        pageIndex = null
        if (isSelectMode) {
            // Select mode lists everything immediately with an empty keyword.
            search("", true)
        } else {
            // Posted so focus and the keyboard are requested after the view is attached and laid
            // out.
            binding!!.searchInput.post { focusAndShowKeyboard() }
        }
    }

    private fun focusAndShowKeyboard() {
        binding!!.searchInput.requestFocus()
        RxKeyboardTool.showSoftInput(this, binding!!.searchInput)
    }

    private fun setupSearchInput() {
        FocusStyleHelper.bindSelectionFocus(binding!!.searchInput, binding!!.searchInputContainer)
        // Fires 500 ms after typing stops. A blank box triggers a search only when searchMode is
        // 1; in mode 0 the TextWatcher below clears the list instead.
        SearchUtil.observeTextChanges(binding!!.searchInput, 500L) {
            // Drops the request stored by loadData before a new one is issued.
            searchDisposable?.dispose()
            searchDisposable = null
            if (binding!!.searchInput.text.isNullOrBlank() && searchMode != 1) return@observeTextChanges
            search(binding!!.searchInput.text.toString(), false)
        }
    }

    private fun setupListeners() {
        if (isSelectMode) {
            binding!!.titleBar.visibility = View.VISIBLE
            binding!!.backButton.visibility = View.GONE
        } else {
            binding!!.titleBar.visibility = View.GONE
        }
        binding!!.importantText.visibility = false.setGone()
        binding!!.importantText.setOnClickListener {
            // Toggles between modes 0 and 1, restyling the chip as selected or normal, then
            // reloads with the cached keyword.
            if (searchMode == 0) {
                binding!!.importantText.setBackgroundResource(R.drawable.sp_keep_top_search_light_bg)
                binding!!.importantText.setTextColor(ContextCompat.getColor(this@CalendarSearchActivity, R.color.base_color))
                searchMode = 1
            } else if (searchMode == 1) {
                binding!!.importantText.setBackgroundResource(R.drawable.sp_keep_top_filter_nor_bg)
                binding!!.importantText.setTextColor(ContextCompat.getColor(this@CalendarSearchActivity, R.color.font_66))
                searchMode = 0
            }
            // Shows the loading view; loadData is called without clearing, so the current list
            // stays visible until the response arrives.
            binding!!.searchLoading.root.visibility = true.setGone()
            loadData()
        }
        binding!!.cancelText.setOnClickListener {
            finish()
        }
        binding!!.backButton.setOnClickListener {
            // In select mode, back leaves the typing state: it restores the title bar, clears the
            // box and reloads the full list.
            if (isSelectMode) {
                binding!!.titleBar.visibility = View.VISIBLE
                binding!!.backButton.visibility = View.GONE
                //清空搜索框
                binding!!.searchInput.setText("")
                SoftKeyBoardListener.hideSoftKeyboard(this)
                search("", false)

            } else {
                finish()
            }
        }
        binding!!.searchInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            //获取焦点后显示取消，隐藏关闭
            if (hasFocus && isSelectMode) {
                binding!!.titleBar.visibility = View.GONE
                binding!!.backButton.visibility = View.VISIBLE
            }
        }
        binding!!.searchInput.setOnKeyListener { _, keyCode, event: KeyEvent ->
            //回车键事件
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (!isCheckNetworkToast(true)) return@setOnKeyListener false
                SoftKeyBoardListener.hideSoftKeyboard(this)
                search(binding!!.searchInput.text.toString(), true)
            }
            false
        }
        binding!!.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Ignores edits that arrive after the screen is destroyed.
                if (isDestroy) return
                // Any edit cancels the request stored by loadData.
                searchDisposable?.dispose()
                searchDisposable = null
                // Blank input in normal mode clears the results and hides both empty views at
                // once; any other edit just shows loading until the debounced search runs.
                if (editable.isNullOrBlank() && searchMode == 0) {
                    //不是查看全部，输入内容为空
                    binding?.emptyView?.visibility = View.GONE
                    emptyView?.visibility = false.setGone()
                    adapter?.keyword = ""
                    adapter?.setList(null)
                } else {
                    binding?.searchLoading?.root?.visibility = true.setGone()
                }
            }
        })
        binding!!.refreshLayout.setOnRefreshListener {
            // Refresh reloads with whatever is in the box now, even if it was never submitted.
            keyword = binding!!.searchInput.text.toString()
            if (calendarList.isNotEmpty()) {
                // calendarList is sorted by start time, so index 0 holds the earliest entry.
                val source = calendarList[0]
                startTimeCursor = source.startTime?:0
                createTimeCursor = source.createTime?:0
            }
            pageIndex = 1
            loadData()
        }
        // Load-more paging is disabled, so only pull-to-refresh reloads.
        binding!!.refreshLayout.setEnableLoadMore(false)
        binding!!.resultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change, including the start of a drag, hides the keyboard.
                SoftKeyBoardListener.hideSoftKeyboard(this@CalendarSearchActivity, binding!!.searchInput)
            }
        })
    }

    private fun setupAdapter() {
        // Later loads reuse the adapter and only pass it the new keyword and list.
        if (adapter != null) {
            adapter?.keyword = keyword
            adapter?.setList(calendarList)
            return
        }
        adapter = CalendarAdapter(R.layout.item_fragment_keep_time, calendarList, keyword).apply {
            // The assistant's display name fills both header texts; it is null when no assistant
            // record is returned.
            val dbAiAssistant = DBContactsManage.getDBAiAssistant()
            val aiAssistantName = dbAiAssistant?.getAiAssistantName(this@CalendarSearchActivity)
            emptyView = LayoutInflater.from(this@CalendarSearchActivity).inflate(R.layout.layout_ai_search_head, null)
            emptyView?.apply {
                this.findViewById<TextView>(R.id.tv_ai_empty_hint).text = getString(R.string.ai_search_message, aiAssistantName)
                this.findViewById<TextView>(R.id.tv_ai_search).text = getString(R.string.ai_search_ask, aiAssistantName)
                val imageView: CombineImageLayout = this.findViewById(R.id.iv_ai)
                AiMessageUiHelper.loadAssistantAvatar(imageView)
                this.findViewById<View>(R.id.group_ai_search).setOnClickListener {
                    // Ignores rapid repeat taps.
                    if (ClickGuard.shouldIgnoreClick()) return@setOnClickListener
                    RxKeyboardTool.hideSoftInput(this@CalendarSearchActivity)
                    // Passes the trimmed box text to the AI search, not the cached keyword.
                    val query = binding!!.searchInput.text.toString().trim()
                    AiSearchHelper.openAiSearch(
                        activity = this@CalendarSearchActivity,
                        queryStr = query,
                        aiSearchSource = AiSearchHelper.getSearchSourceCode(GlobalSearchTypeEnum.GLOBAL_SEARCH_CALENDAR)
                    )
                }
            }
            addHeaderView(emptyView!!)
            // Only taps on ll_inner_content reach the listener below.
            addChildClickViewIds(R.id.ll_inner_content)
            this@CalendarSearchActivity.adapter = this
            setOnItemChildClickListener { _, view, position ->
                clickedPosition = position
                val info = calendarList[position]
                when (view.id) {
                    R.id.ll_inner_content -> {
                        // Select mode returns the tapped entry's id to the caller instead of
                        // opening it.
                        if (isSelectMode) {

                            val intent = Intent()
                            intent.putExtra("callBackId", info.id)
                            setResult(RESULT_OK, intent)
                            finish()

                        } else {

                            // Entries not from the TANKA source open in the alert editor, and
                            // TANKA entries open the detail dialog.
                            if (info.source != CalendarSource.TANKA.type) {
                                addAlertFromInfo(info)
                                return@setOnItemChildClickListener
                            }
                            //跳转到详情
                            openCalendarDetail(info)

                        }


                    }
                }
            }
            // The layout manager and adapter are attached only when the adapter is first created.
            binding!!.resultList.layoutManager = LinearLayoutManagerWrapper(this@CalendarSearchActivity, RecyclerView.VERTICAL, false)
            binding!!.resultList.adapter = adapter
            adapter?.notifyDataSetChanged()
        }
    }

    private fun showRecyclerView() {
        // Only ever shows the list; on empty results the refresh layout is hidden by loadData
        // instead.
        if (calendarList.size > 0) {
            binding!!.resultList.visibility = View.VISIBLE
        }
    }


    private fun addAlertFromInfo(calendarInfo: CalendarInfo) {
        val alertInfo = AlertBean()
        // Repeating events with a positive cycle start use the schedule's cycle window. For
        // example, repeatType 2 with cycleStartTime 0 falls back to the entry's own startTime and
        // endTime.
        if (calendarInfo.repeatType > 0 && calendarInfo.schedule != null && (calendarInfo.schedule?.cycleStartTime ?: 0L) > 0L) { // 重复
            alertInfo.startTime = calendarInfo.schedule?.cycleStartTime
            alertInfo.endTime = calendarInfo.schedule?.cycleEndTime
        } else {
            alertInfo.startTime = calendarInfo.startTime
            alertInfo.endTime = calendarInfo.endTime
        }
        // The remaining recurrence and content fields are copied as they are, with body becoming
        // alertContents.
        alertInfo.isFullDay = calendarInfo.isFullDay
        alertInfo.byDay = calendarInfo.byDay
        alertInfo.repeatEndTime = calendarInfo.repeatEndTime
        alertInfo.repeatType = calendarInfo.repeatType
        alertInfo.inAdvance = calendarInfo.inAdvance
        alertInfo.alertContents = calendarInfo.body
        alertInfo.location = calendarInfo.location
        alertInfo.note = calendarInfo.note
        alertInfo.repeatInterval = calendarInfo.repeatInterval
        alertInfo.source = calendarInfo.source
        alertInfo.byMonthDay = calendarInfo.byMonthDay
        alertInfo.bySetPos = calendarInfo.bySetPos
        alertInfo.byMonth = calendarInfo.byMonth
        alertPresenter.showAlert(alertInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(msgResp: SendNotifyNoteA) {
        // A refresh event reloads the list; otherwise the entry at clickedPosition is removed
        // locally, and nothing is removed if that index is out of range.
        if (msgResp.isRefresh!!) {
            loadData()
            return
        }
        if (clickedPosition in calendarList.indices) calendarList.removeAt(clickedPosition)
        adapter?.notifyDataSetChanged()
    }

    private fun openCalendarDetail(calendarInfo: CalendarInfo?) {
        val dateEntry = Date()
        val currentTime = dateEntry.time
        // Default time for the dialog, computed from the start of today via getNextHalfHourMillis.
        val placeholderTime = TimeFormatUtil.getNextHalfHourMillis(
            TimeFormatUtil.getDayStartMillis(currentTime)
        )
        // Follow-up entries go to the follow-up dialog; the rest go to the create dialog, which
        // calls loadData when it finishes.
        if (calendarInfo != null && calendarInfo.subSource == CalendarSubSourceEnum.FOLLOWUPS.type) {
            followUpPresenter.showCalendar(calendarInfo)
            return
        }
        dialogHelper.setEventData(calendarInfo, placeholderTime) { loadData() }
    }

    /**
     * Used on failure paths; unlike finishRefreshAndLoadMore, it reports success to finishRefresh
     * and re-enables pulling.
     */
    private fun finishRefresh() {
        binding!!.refreshLayout.finishRefresh(true)
        binding!!.refreshLayout.setEnableRefresh(true)
    }

    private fun finishRefreshAndLoadMore() {
        binding!!.refreshLayout.finishRefresh()
        binding!!.refreshLayout.finishLoadMore()
    }

    // 加载搜索数据
    private fun loadData(isClearData: Boolean = false) {
        // Without network, stops any refresh spinner and shows the failed state, keeping the
        // current list.
        if (!isCheckNetworkToast(true)) {
            finishRefresh()
            freshEmptyView(isFailed = true)
            return
        }
        binding!!.dateText.visibility = View.GONE
        // search() clears first so old results disappear while the new request runs; other callers
        // keep them on screen.
        if (isClearData) {
            calendarList.clear()
            adapter?.notifyDataSetChanged()
        }
        val context: CalendarSearchActivity = this
        // The returned Disposable is kept so the next text edit can dispose this request.
        searchDisposable = ApiManager.INSTANCE.searchCalendar(keyword, searchMode, object : ApiCallback<BaseListBean<CalendarInfo>>() {
            override fun onSuccess(t: BaseListBean<CalendarInfo>) {
                finishRefreshAndLoadMore()
                // Null data leaves the previous list untouched; otherwise the list is replaced and
                // sorted by ascending startTime, with null start times first.
                t.data?.let {
                    calendarList.clear()
                    calendarList.addAll(it.sortedWith(CalendarStartTimeComparator()))
                }
                for (info in calendarList) {
                    // A non-empty byDayIndex overrides bySetPos, which addAlertFromInfo later
                    // copies into the alert.
                    if (!info.byDayIndex.isNullOrEmpty()) {
                        info.bySetPos = info.byDayIndex
                    }
                }
                // Hides the whole refresh layout when there are no results.
                binding!!.refreshLayout.setVisibility(calendarList.isNotEmpty().setGone())
                showRecyclerView()
                setupAdapter()
                freshEmptyView()
            }

            override fun onFailed(e: Throwable) {
                finishRefresh()
                if (isCheckNetworkToast(true) && !e.message.isNullOrEmpty()) {
                    showToast(e.message)
                }
                freshEmptyView(errorMsg = e.message)
            }
        }, context)
    }

    private fun freshEmptyView(isFailed: Boolean = false, errorMsg: String? = null) {
        // The AI header shows only alongside results, and binding.emptyView shows only when there
        // are none.
        emptyView?.setVisibility(calendarList.isNotEmpty().setGone())
        var isShowEmpty = calendarList.isEmpty()
        binding!!.emptyView.setVisibility(isShowEmpty.setGone())
        // With results, the loading view is hidden and nothing else changes.
        if (!isShowEmpty) {
            //有数据，隐藏所有view
            binding!!.searchLoading.root.setVisibility(isShowEmpty.setGone())
            return
        }
        // A failed network check shows the loading view instead of the keyword hint.
        if (isFailed) {
            //请求失败
            binding!!.searchLoading.root.setVisibility(true.setGone())
            return
        }
        // Empty and not failed: hide loading and show the empty view with the searched keyword.
        binding!!.emptyView.setVisibility(isShowEmpty.setGone())
        binding!!.searchLoading.root.setVisibility(isShowEmpty.not().setGone())
        binding!!.emptyView.showKeyword(keyword, true, 3)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {
            // Any reminder or calendar list change reloads with the cached keyword and mode,
            // keeping the list on screen until the response arrives.
            ActionEvent.EventCode.CODE_REMINDER_LIST_FRESH, ActionEvent.EventCode.CODE_REMINDER_DETAIL_MODIFY, ActionEvent.EventCode.CODE_CALENDAR_LIST_FRESH, ActionEvent.EventCode.CODE_CALENDAR_LIST_DEL -> loadData()
        }
    }

    private fun search(keyWord: String, isShowLoading: Boolean) {
        // Offline searches are dropped without changing the keyword or the list.
        if (!isCheckNetworkToast(true)) {
            return
        }
        // 缓存搜索词
        keyword = keyWord
        pageNum = 1
        // 清空数据、展示Loading
        binding!!.emptyView.setVisibility(View.GONE)
        binding!!.searchLoading.root.setVisibility(true.setGone())
        loadData(isClearData = true)
    }
}
