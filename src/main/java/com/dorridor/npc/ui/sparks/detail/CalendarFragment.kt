/*
 * Shows a month calendar and the selected day's event list, filtered by a source number, and lets
 * the user open, share and delete events. Selecting a day in the CalendarView (onCalendarSelect)
 * updates curYear/curMonth/curDay and selectedTime, and then loadTodoEvents asks the server for
 * that day's events. fetchMonthCalendar asks for the month's per-day lists, merges them into the
 * companion calendarInfoCache and marks the days that have events through updateSchemeDates. The
 * adapter is built on calendarInfos itself, so any code that changes that list must also notify
 * the adapter. The delete menus store deleteScope and cycleStartTime before deleteCalendarEvent
 * reads them, and EventTracker events trigger reloads while the fragment is registered, from
 * initView until onDestroy.
 */
package com.dorridor.npc.ui.sparks.detail

import app.calendar2.CalendarAdapter
import reminder.AlertEditDialog
import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.haibin.calendarview.CalendarView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.resp.CalendarDeleteReq
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.TaskResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.extension.addAgentBySensors
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMessageEx
import com.dorridor.npc.db.util.DBMemoryManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.MessageRequest
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PieceTypeEnum
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.ui.calendar.CalendarSearchActivity
import com.dorridor.npc.ui.followups.FollowUpsActivity
import com.dorridor.npc.ui.memory.leadin.MemoryConnectActivity
import com.dorridor.npc.ui.memory.util.MemoryCacheManager
import com.dorridor.npc.ui.sparks.constant.CalendarSubSourceEnum
import com.dorridor.npc.ui.sparks.dialog.CalendarCreateDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.DateFieldUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import app.dialog2.CommonDialog
import app.binding.CalendarBinding
import app.followup.ui.CalendarDialog
import guide.FirstGuideDialog
import loading.showLoadingDialog
import app.log.Logger
import app.dialog3.NotifyRequestDialog
import org.greenrobot.eventbus.ThreadMode
import chatmodule.ChatModuleType
import auth.MemoryAuthType
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * 日历Fragment
 */
class CalendarFragment : BaseFragmentBinding<CalendarBinding>(), CalendarView.OnCalendarSelectListener,
    CalendarView.OnCalendarLongClickListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener,
    CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnCalendarInterceptListener,
    CalendarView.OnYearViewChangeListener, DialogInterface.OnClickListener, View.OnClickListener {

    /**
     * Source filter: 0 shows all sources and 1 to 6 pick one. Requests send calendarType - 1 as
     * "source", so type 3 sends source 2, and toAuthType maps types 2 to 6 to an account the user
     * can connect.
     */
    internal var calendarType: Int = 0
    private var calendarAdapter: CalendarAdapter? = null

    /**
     * Date last selected or paged to. curMonth is 1-based (Calendar.MONTH + 1), so it must be
     * lowered by one before it is set on a java.util.Calendar, as fillAllDayEvents does.
     */
    private var curYear: Int = 0
    /**
     * Month and year of the last month request. They are stored before the request goes out, so a
     * repeat call for the same month is skipped. resetRequestedDate sets them to 0 so that the
     * next fetchMonthCalendar runs again.
     */
    private var requestedMonth: Int = 0
    private var requestedYear: Int = 0
    private var curMonth: Int = 0
    private var curDay: Int = 0
    /**
     * Millis of the selected day. loadTodoEvents sends it as "dateTime", and
     * buildSystemCalendarData uses it as the day window. selectedDate holds the same day as a key
     * string; onCalendarSelect builds it as year-MM-dd with zero padding.
     */
    private var selectedTime: Long = 0
    private var selectedDate: String? = null
    /**
     * Both are set by the delete menus and read by deleteCalendarEvent. deleteScope is 1 for the
     * calendar_delete_only entry, 2 for calendar_delete_following, and 0 for calendar_delete_all
     * or a non-repeating event. cycleStartTime is the occurrence's headCycleStartTime.
     */
    private var cycleStartTime: Long? = null
    private var deleteScope: Int? = null
    /**
     * Id of the last event passed to shareCalendarEvent.
     */
    internal var reminderId: String? = null

    /**
     * Device events that buildSystemCalendarData walks through when it rebuilds the cache.
     */
    private val systemCalendars: MutableList<CalendarInfo> = ArrayList()
    internal val todayCalendars: MutableList<CalendarInfo> = ArrayList()
    /**
     * Day times collected while the cache is built. fetchMonthCalendar copies them into
     * schemeTimes, the list that updateSchemeDates turns into marked days.
     */
    private val markedDates: MutableList<Long> = ArrayList()
    /**
     * The day's events. The adapter is constructed on this same list, so positions in the item
     * callbacks index into it directly.
     */
    internal val calendarInfos: MutableList<CalendarInfo> = ArrayList()
    private val schemeTimes: MutableList<Long> = ArrayList()
    private val selectedIndexes: MutableList<Int> = ArrayList()

    var onSelectedTimeChange: (Long) -> Unit = { }

    /**
     * Passed as isShowLoading whenever a day is selected. showGuideIfNeeded sets it to false once
     * the guide has been seen before, so later day changes reload without the loading dialog.
     */
    private var loadOnSelect = true
    /**
     * Connection state per account, from getEmailAuthStatus. It is null until the first success,
     * and loadTodoEvents requests it again for as long as it stays null.
     */
    private var authStatusBean: JSONObjectRespBean? = null
    private var permissionDialog: CommonDialog? = null
    /**
     * Set when the user is sent to the app settings, so that onResume checks READ_CALENDAR once on
     * return and starts a sync if it has been granted.
     */
    private var needPermissionRecheck = false

    /**
     * Each dialog is built lazily on first use. Every factory casts the host activity or context
     * to BaseActivity, so the fragment must be hosted by a BaseActivity by that time.
     */
    private val reminderHelper by lazy { createReminderHelper() }
    val menuDialog by lazy { createMenuDialog() }
    private val sparksDialog by lazy { createSparksDialog() }
    private val mSelectChatsDialog by lazy { createSelectChatsDialog() }
    val typePicker by lazy { createTypePicker() }

    override fun initBinding() {
        binding = CalendarBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Maps a day key (a TimeFormatUtil.formatDay string) to that day's events. It lives in the
         * companion object, so all instances share it; initCalendarCache empties it on each month
         * load and onDestroy drops it.
         */
        private var calendarInfoCache: HashMap<String, MutableList<CalendarInfo>>? = null

        fun getCalendarCache(): HashMap<String, MutableList<CalendarInfo>>? = calendarInfoCache

        /**
         * A null calendarType leaves the key out of the arguments, and afterCreate then reads the
         * default 0, which is the all-sources filter.
         */
        fun newInstance(calendarType: Int? = null): CalendarFragment {
            val args = Bundle()
            if (calendarType != null) args.putInt("KEY_CALENDAR_TYPE", calendarType)
            val fragment = CalendarFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Maps calendarType itself, not the server source, to the account type that the connect hint
     * offers. Types 0 and 1 return null, so showCalendarType leaves the hint views as they were.
     */
    fun toAuthType(fromType: Int): MemoryAuthType? {
        return when (fromType) {
            2 -> MemoryAuthType.CALENDAR_SYSTEM
            3 -> MemoryAuthType.OUTLOOK_CALENDAR
            4 -> MemoryAuthType.GOOGLE_CALENDAR
            5 -> MemoryAuthType.CALENDLY
            6 -> MemoryAuthType.ZOOM_CALENDAR
            else -> null
        }
    }

    private fun createMenuDialog(): FirstGuideDialog {
        return FirstGuideDialog(requireActivity() as BaseActivity).apply {
            setSuccessListener(CalendarGuideListener())
        }
    }

    private fun createSparksDialog(): CalendarCreateDialog {
        return CalendarCreateDialog(activity as BaseActivity)
    }

    private fun createSelectChatsDialog(): SelectChatsDialog {
        return SelectChatsDialog(context as BaseActivity).apply {
            setOnForwardSuccessListener(CalendarForwardListener(this@CalendarFragment))
        }
    }

    private fun createReminderHelper(): AlertEditDialog {
        return AlertEditDialog(requireActivity() as BaseActivity)
    }

    private fun createTypePicker(): CalendarTypePicker {
        return CalendarTypePicker(context as BaseActivity)
    }

    /**
     * Shows the empty view only when calendarInfos is empty, and returns early otherwise. On
     * failure, isCheckNetworkToast(false) decides between the server's errorMsg (network
     * reachable) and the network error page (no network). With isFailed false it shows the
     * no-events title and icon.
     */
    internal fun freshEmptyView(isFailed: Boolean = false, errorMsg: String? = null) {
        val emptyVisible = calendarInfos.isEmpty()
        binding!!.emptyView.visibility = setGone(emptyVisible)
        if (!emptyVisible) return

        binding!!.emptyView.setPaddingRootTop(0)
        binding!!.emptyView.setGravity(Gravity.CENTER_HORIZONTAL)

        when {
            isFailed && isCheckNetworkToast(false) -> binding!!.emptyView.showError(errorMsg)
            isFailed -> binding!!.emptyView.showNetworkError()
            else -> {
                binding!!.emptyView.setTitle(R.string.calendar_no_events)
                binding!!.emptyView.setIcon(R.drawable.gif_calendar_empty)
                binding!!.emptyView.setContentVisibility(false)
            }
        }
    }

    /**
     * The first call builds the adapter on calendarInfos and wires the child click ids (content,
     * swipe delete, swipe share) plus a long click on the content. Later calls only call
     * notifyDataSetChanged, so callers must update calendarInfos first. In both cases the adapter
     * is then given the current cur date.
     */
    internal fun initAdapter() {
        if (calendarAdapter == null) {
            val adapter = CalendarAdapter(R.layout.item_calendar, calendarInfos)
            adapter.addChildClickViewIds(R.id.ll_content, R.id.ll_item_swip_delete, R.id.ll_item_swip_share)
            adapter.addChildLongClickViewIds(R.id.ll_content)
            calendarAdapter = adapter

            binding!!.keepTimeList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding!!.keepTimeList.adapter = calendarAdapter
            calendarAdapter?.setOnItemChildClickListener { adapter, view, position ->
                this.onItemChildClick(adapter, view, position)
            }
            calendarAdapter?.setOnItemChildLongClickListener { adapter, view, position ->
                this.onItemChildLongClick(adapter, view, position)
            }
        } else {
            calendarAdapter?.notifyDataSetChanged()
        }
        calendarAdapter?.setSelectedDate(curYear, curMonth, curDay)
    }

    /**
     * Registers for EventTracker events, which onDestroy unregisters, and empties the day list.
     */
    private fun initView() {
        EventTracker.register(this)

        calendarInfos.clear()
        binding!!.calendarToday.text = TimeFormatUtil.formatDate(System.currentTimeMillis())
    }

    /**
     * ClickGuard drops rapid repeat taps. The position can index calendarInfos because that list
     * backs the adapter. An open swipe menu is closed before share or delete runs.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ClickGuard.isFastClick()) return

        val item = calendarInfos[position]
        when (view.id) {
            R.id.ll_content -> onEventClick(item)
            R.id.ll_item_swip_share -> {
                SwipeMenuView.getViewCache()?.smoothClose()
                shareCalendarEvent(item)
            }
            R.id.ll_item_swip_delete -> {
                SwipeMenuView.getViewCache()?.smoothClose()
                showDeleteMenu(item, position)
            }
        }
    }

    /**
     * Returning true consumes the long press on the content view.
     */
    private fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean = true

    /**
     * Wires search, today and refresh, plus every CalendarView listener. It also tints the first
     * child of each legend row with its CalendarSource color; showCalendarType later reuses these
     * tinted backgrounds as the filter icon.
     */
    private fun setupCalendarViews() {
        binding!!.includeSearch.root.setOnClickListener(this::onSearchClick)
        binding!!.todayLayout?.setOnClickListener(this::onTodayClick)
        binding!!.emptyView.setRefreshBtnOnClick(this::onRefreshClick)

        binding!!.calendarView?.setOnYearChangeListener(this)
        binding!!.calendarView?.setOnCalendarSelectListener(this)
        binding!!.calendarView?.setOnMonthChangeListener(this)
        binding!!.calendarView?.setOnCalendarLongClickListener(this, true)
        binding!!.calendarView?.setOnWeekChangeListener(this)
        binding!!.calendarView?.setOnYearViewChangeListener(this)

        binding!!.calendarView?.setSelectedColor(
            ContextCompat.getColor(context as BaseActivity, R.color.base_color),
            ContextCompat.getColor(context as BaseActivity, R.color.white),
            ContextCompat.getColor(context as BaseActivity, R.color.white)
        )
        binding!!.calendarView?.setTextColor(
            ContextCompat.getColor(context as BaseActivity, R.color.base_color),
            ContextCompat.getColor(context as BaseActivity, R.color.black),
            ContextCompat.getColor(context as BaseActivity, R.color.black),
            ContextCompat.getColor(context as BaseActivity, R.color.black),
            ContextCompat.getColor(context as BaseActivity, R.color.black)
        )

        binding!!.calendarView?.setOnCalendarInterceptListener(this)
        binding!!.calendarView?.setOnViewChangeListener(this)
        binding!!.keepTimeList.addOnScrollListener(CalendarScrollListener())

        binding!!.inAppLayout.getChildAt(0).backgroundTintList = ColorStateList.valueOf(CalendarSource.TANKA.colorValue)
        binding!!.deviceLayout.getChildAt(0).backgroundTintList = ColorStateList.valueOf(CalendarSource.DEVICE.colorValue)
        binding!!.outlookLayout.getChildAt(0).backgroundTintList = ColorStateList.valueOf(CalendarSource.OUTLOOK.colorValue)
        binding!!.googleLayout.getChildAt(0).backgroundTintList = ColorStateList.valueOf(CalendarSource.GOOGLE.colorValue)
        binding!!.zoomLayout.getChildAt(0).backgroundTintList = ColorStateList.valueOf(CalendarSource.ZOOM.colorValue)
        binding!!.calendlyLayout.getChildAt(0).backgroundTintList = ColorStateList.valueOf(CalendarSource.CALENDLY.colorValue)

        binding!!.filterTypeGroup.setOnClickListener(this::onTypeClick)
    }

    /**
     * Applies a filter. It shows the filter's name, and for a type above 0 picks the legend
     * background whose CalendarSource.type equals type - 1: type 4 picks the one with type 3, and
     * no match clears the icon. It then reloads the day list, forces a month fetch even for the
     * same month, and points the connect hint at the matching account type.
     */
    fun showCalendarType(name: String, type: Int) {
        binding!!.filterType.text = name
        calendarType = type

        if (type == 0) {
            binding!!.filterIcon.visibility = View.GONE
        } else {
            binding!!.filterIcon.visibility = View.VISIBLE
            val source = type - 1
            binding!!.filterIcon.setImageDrawable(
                when (source) {
                    CalendarSource.TANKA.type -> binding!!.inAppLayout.getChildAt(0).background
                    CalendarSource.DEVICE.type -> binding!!.deviceLayout.getChildAt(0).background
                    CalendarSource.OUTLOOK.type -> binding!!.outlookLayout.getChildAt(0).background
                    CalendarSource.GOOGLE.type -> binding!!.googleLayout.getChildAt(0).background
                    CalendarSource.CALENDLY.type -> binding!!.calendlyLayout.getChildAt(0).background
                    CalendarSource.ZOOM.type -> binding!!.zoomLayout.getChildAt(0).background
                    else -> null
                }
            )
        }

        loadTodoEvents()
        fetchMonthCalendar(true)

        val authType = toAuthType(type)
        if (authType != null) {
            binding!!.logoIcon.setImageResource(authType.iconResId)
            binding!!.authContent.text = getString(R.string.calendar_didnt_auth_hint, getString(authType.nameResId))
            binding!!.connect.setOnClickListener { view ->
                onAuthGuideClick(authType, view)
            }
        }
    }

    /**
     * Opens the connect screen for the account type, then reports the click to analytics.
     */
    private fun onAuthGuideClick(authType: MemoryAuthType, view: View) {
        MemoryConnectActivity.start(requireActivity(), authType.authType)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Collects the system calendar events that touch the selected day and, when the cache was empty,
     * stores them per date key.
     */
    @Throws(ParseException::class)
    fun buildSystemCalendarData() {
        initCalendarCache()
        if (systemCalendars.isNotEmpty()) {
            // initCalendarCache has just created or emptied the map, so this is true whenever
            // there are system events to process.
            val shouldCache = calendarInfoCache.isNullOrEmpty()
            markedDates.clear()
            for (calendarInfo in systemCalendars) {
                val endTime = calendarInfo?.endTime ?: 0L
                // Events without a start are skipped, and a missing end counts as 0.
                val startTime = calendarInfo?.startTime ?: continue

                // Marks and caches every day of the shown month that the event fully covers,
                // whatever day is selected.
                fillAllDayEvents(calendarInfo, shouldCache)

                // The window is the selected day, from dayStart up to but not including dayEnd.
                val dayStart = TimeFormatUtil.getDayStart(selectedTime)
                val dayEnd = TimeFormatUtil.addDays(dayStart, 1)

                var targetInfo = calendarInfo
                // An event that reaches outside the selected day is handled through toClone()'s
                // result, so the schedule changes below are not made on the list element.
                if (startTime < dayStart || endTime >= dayEnd) {
                    targetInfo = calendarInfo.toClone()
                }

                // Events that cover the whole selected day fail this test and are left to
                // fillAllDayEvents. Every other event is keyed to a single day.
                if (startTime > dayStart || endTime < dayEnd) {
                    // The event started at or before midnight and is still running. Example: the
                    // selected day is the 10th and the event runs from 22:00 on the 9th to 01:00
                    // on the 10th. Its start is before dayStart, so a clone is made; its end is
                    // before dayEnd, so this block is entered. The occurrence is set to run from
                    // 00:00 to 01:00 on the 10th and is keyed by its end day, the 10th.
                    if (startTime <= dayStart && dayStart <= endTime) {
                        targetInfo.schedule?.startTime = startTime
                        targetInfo.schedule?.endTime = endTime
                        targetInfo.schedule?.cycleStartTime = dayStart
                        targetInfo.schedule?.cycleEndTime = endTime
                        val dateKey = TimeFormatUtil.formatDay(endTime)

                        markedDates.add(endTime)
                        if (shouldCache) {
                            val infos = calendarInfoCache?.get(dateKey) ?: ArrayList()
                            // contains relies on CalendarInfo equality to keep one entry from
                            // being added twice under a key.
                            if (!infos.contains(targetInfo)) {
                                infos.add(targetInfo)
                                Logger.debug(
                                    "MyCalendarFragment",
                                    "SystemCalendarData 11 " + dateKey + "=> " + targetInfo.summary +
                                        " startTime:" + TimeFormatUtil.formatTime(startTime) +
                                        " endTime:" + TimeFormatUtil.formatTime(endTime) +
                                        "  cycleStartTime:" + TimeFormatUtil.formatTime(dayStart) +
                                        " cycleEndTime:" + TimeFormatUtil.formatTime(endTime)
                                )
                            }
                            calendarInfoCache?.put(dateKey, infos)
                        }
                    } else {
                        // Otherwise the event is keyed and marked by its start day, and its
                        // schedule fields are left unchanged.
                        val dateKey = TimeFormatUtil.formatDay(startTime)
                        markedDates.add(startTime)
                        if (shouldCache) {
                            val infos = calendarInfoCache?.get(dateKey) ?: ArrayList()
                            if (!infos.contains(targetInfo)) {
                                infos.add(targetInfo)
                                Logger.debug(
                                    "MyCalendarFragment",
                                    "SystemCalendarData 22 " + dateKey + "=>" + targetInfo.summary +
                                        " startTime:" + TimeFormatUtil.formatTime(targetInfo.schedule?.startTime) +
                                        " endTime:" + TimeFormatUtil.formatTime(targetInfo.schedule?.endTime) +
                                        "  cycleStartTime:" + TimeFormatUtil.formatTime(targetInfo.schedule?.cycleStartTime) +
                                        " cycleEndTime:" + TimeFormatUtil.formatTime(targetInfo.schedule?.cycleEndTime)
                                )
                            }
                            calendarInfoCache?.put(dateKey, infos)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns when offline, or when this month was already requested, unless isForce is set. Year
     * and month are stored before the call, so a second call for the same month during the request
     * is skipped. onFailed resets them so the next call retries. calendarType above 0 adds the
     * source filter, and maxCountEveryDay is always sent as 30.
     */
    fun fetchMonthCalendar(isForce: Boolean = false) {
        if (!isCheckNetworkToast(false) || (requestedYear == curYear && requestedMonth == curMonth && !isForce)) return

        val params = ArrayMap<String, Any>()
        requestedYear = curYear
        requestedMonth = curMonth
        params["month"] = requestedMonth
        params["year"] = curYear
        params["maxCountEveryDay"] = 30

        if (calendarType > 0) {
            params["source"] = calendarType - 1
        }

        ApiManager.INSTANCE.getSimpleDateInfo(params, object : ApiCallback<BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>>() {
            // The cache is first rebuilt from system events (buildSystemCalendarData empties it).
            // Each non-empty server list is then appended under its day key and that day is
            // marked. Finally every day's list is sorted and the marks are redrawn. Server events
            // for a day land after any system events stored under the same key.
            override fun onSuccess(resp: BaseDataBean<LinkedHashMap<String, List<CalendarInfo>>>) {
                setRequestedYear(curYear)
                setRequestedMonth(curMonth)

                // schemeTimes is rebuilt from scratch: days with system events first, then days
                // from the server.
                schemeTimes.clear()
                buildSystemCalendarData()
                if (markedDates.isNotEmpty()) {
                    schemeTimes.addAll(markedDates)
                }

                resp.data?.keys?.forEach { dateKey ->
                    resp.data?.let { data ->
                        val remoteList = data[dateKey]
                        if (!remoteList.isNullOrEmpty()) {
                            val localList = getCalendarCache()?.get(dateKey) ?: ArrayList()
                            localList.addAll(remoteList)
                            getCalendarCache()?.put(dateKey, localList)
                        }
                    }

                    // A day is marked only when the server returned at least one event for it;
                    // parseDay turns the key back into millis.
                    if (resp.data?.get(dateKey)?.size!! > 0) {
                        schemeTimes.add(TimeFormatUtil.parseDay(dateKey))
                    }
                }

                // The two sorts run in a row. sortedWith is stable, so the final order follows
                // CalendarDateOrder, with CalendarDateComparator deciding ties. The loop only
                // reassigns existing keys and never adds or removes one.
                getCalendarCache()?.let { cache ->
                    for ((key, value) in cache) {
                        getCalendarCache()!![key] =
                            value.sortedWith(CalendarDateComparator()).sortedWith(CalendarDateOrder()).toMutableList()
                    }
                }

                updateSchemeDates()
            }

            // A failed request clears the stored month, so the same month is fetched again next
            // time.
            override fun onFailed(e: Throwable) {
                resetRequestedDate()
            }
        }, this)
    }

    private fun setRequestedYear(year: Int) {
        requestedYear = year
    }

    private fun setRequestedMonth(month: Int) {
        requestedMonth = month
    }

    /**
     * Builds one library Calendar per scheme time. Each is keyed by the string of a Calendar made
     * from DateFieldUtil's year, month and day, so several times on the same day collapse into one
     * entry. The whole map is then handed to setSchemeDate with the fixed scheme color and empty
     * text.
     */
    fun updateSchemeDates() {
        val schemes = HashMap<String, com.haibin.calendarview.Calendar>()
        for (timestamp in schemeTimes) {
            schemes[createScheme(
                DateFieldUtil.getYear(timestamp),
                DateFieldUtil.getMonth(timestamp),
                DateFieldUtil.getDay(timestamp),
                -15487760,
                ""
            ).toString()] = createScheme(
                Date(timestamp).year,
                Date(timestamp).month,
                Date(timestamp).day,
                -15487760,
                ""
            )
        }
        binding!!.calendarView.setSchemeDate(schemes)
    }

    /**
     * Returns a library Calendar for the given day, with its scheme color and scheme text set.
     */
    fun createScheme(year: Int, month: Int, day: Int, color: Int, text: String): com.haibin.calendarview.Calendar {
        return com.haibin.calendarview.Calendar().apply {
            this.year = year
            this.month = month
            this.day = day
            schemeColor = color
            setScheme(text)
        }
    }

    /**
     * Marks every day of the shown month that the event covers completely.
     */
    fun fillAllDayEvents(calendarInfo: CalendarInfo?, isInitSystemMonthData: Boolean) {
        // Events without a start are ignored. A missing end becomes 0, which never covers a day.
        if (calendarInfo == null) return
        val calStartTime = calendarInfo.startTime ?: return
        val calEndTime = calendarInfo.endTime ?: 0L

        val tempCalendar = Calendar.getInstance()
        // Setting the day to 1 keeps the month from rolling over when today's day number does not
        // exist in the target month, for example today being the 31st and the target month having
        // 30 days.
        tempCalendar[Calendar.DAY_OF_MONTH] = 1
        tempCalendar[Calendar.YEAR] = curYear
        // curMonth is 1-based, while java.util.Calendar months start at 0.
        tempCalendar[Calendar.MONTH] = curMonth - 1

        val startDayOfMonth = tempCalendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        val daysInMonth = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Walks every day of the month. A day counts only if the event spans all of it: the event
        // starts at or before the day's start and ends at or after the next day's start. For
        // example, an event from 00:00 on the 3rd to 00:00 on the 5th covers the 3rd and the 4th,
        // but not the 5th.
        for (i in 0 until daysInMonth) {
            tempCalendar[Calendar.DAY_OF_MONTH] = startDayOfMonth + i
            val dayStart = TimeFormatUtil.getDayStart(tempCalendar.timeInMillis)
            val dateKey = TimeFormatUtil.formatDay(dayStart)

            Logger.debug("MyCalendarFragment", "checkMonthAllDay " + TimeFormatUtil.formatDay(dayStart))
            val dayEnd = TimeFormatUtil.addDays(dayStart, 1)

            if (calStartTime <= dayStart && calEndTime >= dayEnd) {
                markedDates.add(TimeFormatUtil.parseDay(dateKey))
                if (isInitSystemMonthData) {
                    val infos = calendarInfoCache?.get(dateKey) ?: ArrayList()
                    if (!infos.contains(calendarInfo)) {
                        // The clientAllDay flag is set on toClone()'s result, which is what gets
                        // cached, not on calendarInfo.
                        val cloned = calendarInfo.toClone()
                        cloned.clientAllDay = 1
                        infos.add(cloned)
                        Logger.debug(
                            "MyCalendarFragment",
                            "SystemCalendarData AllDay ${calendarInfo.summary} $dateKey=> startTime:" +
                                TimeFormatUtil.formatTime(calendarInfo.startTime) +
                                " endTime:" + TimeFormatUtil.formatTime(calendarInfo.endTime) +
                                "  cycleStartTime:" + TimeFormatUtil.formatTime(calendarInfo.cycleStartTime) +
                                " cycleEndTime:" + TimeFormatUtil.formatTime(calendarInfo.cycleEndTime)
                        )
                    }
                    calendarInfoCache?.put(dateKey, infos)
                }
            }
        }
    }

    /**
     * Loads the selected day's events. Offline, it shows the failed empty view and stops. The
     * loading dialog appears only when requested and once the adapter exists, so the very first
     * load shows none. The request sends selectedTime and, when a filter is set, the source; it
     * also fetches the auth status while that is still unknown. Results go to CalendarTodoCallback
     * together with both flags.
     */
    fun loadTodoEvents(isShowLoading: Boolean = true, isRefreshCalendar: Boolean = false) {
        if (!isCheckNetworkToast(false)) {
            dismissLoadingDialog()
            freshEmptyView(true)
            return
        }
        if (isShowLoading && calendarAdapter != null) {
            showLoadingDialog()
        }

        val params = HashMap<String, Any>()
        params["dateTime"] = selectedTime

        if (calendarType > 0) {
            params["source"] = calendarType - 1
        }

        if (authStatusBean == null) {
            fetchEmailAuthStatus()
        }

        ApiManager.INSTANCE.getTodoDateToday(params, CalendarTodoCallback(isShowLoading, this, isRefreshCalendar), this)
    }

    /**
     * Fetches the account connection state without error toasts. Failures are ignored, which
     * leaves authStatusBean null so that loadTodoEvents asks again.
     */
    fun fetchEmailAuthStatus() {
        val instance = ApiManager.INSTANCE
        val callback = object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                authStatusBean = t
                // the day's list may have come first: its connect hint waited for this status
                if (binding != null) updateConnectHint(calendarInfos.isEmpty())
            }

            override fun onFailed(e: Throwable) {}
        }
        callback.mIsShowToastMsg = false
        instance.getEmailAuthStatus(callback, this)
    }

    /**
     * Builds a reminder forward. The event id goes into the bean and into reminderIds.
     * selectMsgList is cleared and then holds one DBMessage of type REMINDER with the id, the
     * images as JSON and the start and end times (0 when missing), sent as the current user. The
     * chat picker then shows it with a Next button.
     */
    fun shareCalendarEvent(calendarInfo: CalendarInfo) {
        val forwardBean = ForwardBean()
        val messageRequest = MessageRequest()

        forwardBean.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_REMINDER
        forwardBean.id = calendarInfo.id.orEmpty()
        reminderId = forwardBean.id

        messageRequest.fullName = AccountManager.getInstance().getFullName()
        messageRequest.concatFlag = 1
        messageRequest.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_REMINDER

        forwardBean.isReminder = true
        forwardBean.messageRequest = messageRequest
        forwardBean.reminderIds.add(calendarInfo.id.orEmpty())

        forwardBean.selectMsgList.clear()

        val dbMessage = DBMessage()
        val extend = DBMessageEx()
        extend.attachmentListJSON = sGson.toJson(calendarInfo.images)
        extend.id = calendarInfo.id
        extend.applicationType = PieceTypeEnum.PIECE_TYPE_REMINDER.typeCode
        extend.startTime = calendarInfo.startTime ?: 0L
        extend.endTime = calendarInfo.endTime ?: 0L
        dbMessage.extend = extend
        dbMessage.updateTime = System.currentTimeMillis()
        dbMessage.createTime = System.currentTimeMillis()
        dbMessage.type = MessageTypeEnum.REMINDER.typeCode
        dbMessage.senderName = AccountManager.getInstance().getFullName()
        dbMessage.senderId = AccountManager.getInstance().getUserId()

        forwardBean.selectMsgList.add(dbMessage)

        mSelectChatsDialog.showForward(
            forwardBean,
            btnText = getString(R.string.common_btn_next),
            onSelected = { }
        )
    }

    /**
     * Hides the not-authorized hint first, then decides only when the list is empty and the auth
     * status is known. optBoolean returns false for a missing key, and the == true check turns a
     * missing object into false, so an absent account counts as not connected. Filters other than
     * the device and the four account sources keep the hint hidden.
     */
    fun updateConnectHint(isEmpty: Boolean) {
        binding!!.notAuthView.visibility = View.GONE
        if (isEmpty) {
            authStatusBean?.let { bean ->
                val zoomConnected = bean.data?.optJSONObject("zoomCalendar")?.optBoolean("connected") == true
                val outlookConnected = bean.data?.optJSONObject("outlookCalendar")?.optBoolean("connected") == true
                val calendlyConnected = bean.data?.optJSONObject("calendlyCalendar")?.optBoolean("connected") == true
                val googleConnected = bean.data?.optJSONObject("googleCalendar")?.optBoolean("connected") == true

                // Derived the same way as the "source" request parameter.
                val source = calendarType - 1
                if (source == CalendarSource.DEVICE.type) {
                    // For the device source, the hint shows unless READ_CALENDAR is granted and
                    // the first stored CALENDAR_SYSTEM auth is 1.
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                        DBMemoryManager.getMemoryAuthApp(MemoryAuthType.CALENDAR_SYSTEM.authType)?.firstOrNull()?.auth == 1
                    ) {
                        binding!!.notAuthView.visibility = View.GONE
                    } else {
                        binding!!.notAuthView.visibility = View.VISIBLE
                    }
                } else if (
                    (source == CalendarSource.ZOOM.type && !zoomConnected) ||
                    (source == CalendarSource.OUTLOOK.type && !outlookConnected) ||
                    (source == CalendarSource.CALENDLY.type && !calendlyConnected) ||
                    (source == CalendarSource.GOOGLE.type && !googleConnected)
                ) {
                    binding!!.notAuthView.visibility = View.VISIBLE
                } else {
                    binding!!.notAuthView.visibility = View.GONE
                }

                // isEmpty is the caller's value, so calendarInfos is checked again here: a device
                // filter that has events never shows the hint.
                if (source == CalendarSource.DEVICE.type && calendarInfos.isNotEmpty()) {
                    binding!!.notAuthView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Clears the last requested month so the next fetchMonthCalendar runs even without isForce.
     */
    fun resetRequestedDate() {
        requestedYear = 0
        requestedMonth = 0
    }

    /**
     * Returns true when the device calendar is already connected. It also returns true when
     * READ_CALENDAR is granted, after showing a sync prompt. Otherwise it starts the runtime
     * request through mRxPermissions and returns false. Callers pass the result on as
     * isShowLoading, so a load started while the permission is being requested shows no dialog.
     */
    fun checkCalendarPermission(): Boolean {
        if (MemoryCacheManager.getInstance().isConnected(requireActivity(), MemoryAuthType.CALENDAR_SYSTEM.authType)) {
            return true
        }

        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            permissionDialog = CommonDialog.Builder(requireActivity() as BaseActivity)
                .setCancelable(false)
                .createView(R.layout.ms_dialog_alert_new)
                .apply(
                    titleStr = activity?.resources?.getString(R.string.memory_calendar_sync),
                    contentStr = activity?.resources?.getString(R.string.memory_calendar_sync_permission),
                    okBtnStr = activity?.resources?.getString(R.string.common_btn_sync),
                    cancelBtnStr = activity?.resources?.getString(R.string.common_btn_cancel),
                    okUnit = { dialog -> onSyncConfirm(dialog) },
                    cancelUnit = { dialog -> onSyncCancel(dialog) }
                )
                .setResStyle(R.style.AlertDialogStyle)
                .build()

            if (permissionDialog == null || permissionDialog?.isShowing != true) {
                permissionDialog?.show()
            }
            return true
        }

        (activity as BaseActivity).mRxPermissions
            .request(Manifest.permission.READ_CALENDAR)
            .doOnNext(this::onPermissionResult)
            .subscribe()
        return false
    }

    /**
     * Confirming starts the calendar sync and closes the prompt.
     */
    private fun onSyncConfirm(dialog: Dialog) {
        MemoryCacheManager.getInstance().syncCalendar()
        permissionDialog?.dismiss()
    }

    /**
     * Cancelling records auth 0 for CALENDAR_SYSTEM and closes the prompt.
     */
    private fun onSyncCancel(dialog: Dialog) {
        DBMemoryManager.saveMemoryAuth(MemoryAuthType.CALENDAR_SYSTEM.authType, 0)
        permissionDialog?.dismiss()
    }

    /**
     * Granting starts a sync. A denial records auth 0. When the system says no rationale is due,
     * which after a denial means it will not prompt again, a dialog offers the app settings
     * instead.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            MemoryCacheManager.getInstance().syncCalendar()
            return
        }

        DBMemoryManager.saveMemoryAuth(MemoryAuthType.CALENDAR_SYSTEM.authType, 0)

        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_CALENDAR)) {
            val dialog = NotifyRequestDialog(requireActivity())
            dialog.show(
                getString(R.string.permission_allowed_title, getString(R.string.todo_title_calendar)),
                getString(R.string.permission_calendar),
                block = {
                    openAppSettings()
                }
            )
        }
    }

    /**
     * Flags onResume to recheck the permission when the user returns from the settings.
     */
    private fun openAppSettings() {
        needPermissionRecheck = true
        (activity as BaseActivity).goToSetting()
    }

    /**
     * Picks the editor's start time. For an existing event it is the event's start, or now if that
     * is missing. For a new event it is the selected day, or now if none is selected, passed
     * through normalizeTime and toEventStartTime. When the editor reports that it is done, the day
     * list reloads with isRefreshCalendar set.
     */
    fun showEventEditor(calendarInfo: CalendarInfo? = null) {
        val selectedAt = when {
            calendarInfo != null -> calendarInfo.startTime ?: System.currentTimeMillis()
            else -> {
                val target = if (selectedTime > 0) selectedTime else Date().time
                TimeFormatUtil.toEventStartTime(TimeFormatUtil.normalizeTime(target))
            }
        }
        sparksDialog.setEventData(
            calendarInfo,
            selectedAt,
            block = { onEventEditorDone() }
        )
    }

    private fun onEventEditorDone() {
        loadTodoEvents(isRefreshCalendar = true)
    }

    /**
     * Deletes calendarInfos[index] using the deleteScope and cycleStartTime left by the delete
     * menus. Offline, it only dismisses the loading dialog. Before the request it sends an
     * analytics event with the source's desc; sources without a when branch send an empty type.
     */
    fun deleteCalendarEvent(index: Int) {
        if (!isCheckNetworkToast()) {
            dismissLoadingDialog()
            return
        }
        showLoadingDialog()

        val deleteParams = CalendarDeleteReq()
        deleteParams.id = calendarInfos[index].id
        deleteParams.calendarIds = calendarInfos[index].calendarIds?.toMutableList() ?: ArrayList()
        deleteParams.scope = deleteScope
        deleteParams.cycleStartTime = cycleStartTime
        deleteParams.source = calendarInfos[index].source

        val props = LinkedHashMap<String, Any>()
        val type = when (deleteParams.source) {
            CalendarSource.TANKA.type -> CalendarSource.TANKA.desc
            CalendarSource.DEVICE.type -> CalendarSource.DEVICE.desc
            CalendarSource.OUTLOOK.type -> CalendarSource.OUTLOOK.desc
            CalendarSource.GOOGLE.type -> CalendarSource.GOOGLE.desc
            CalendarSource.ZOOM.type -> CalendarSource.ZOOM.desc
            else -> ""
        }
        props["type"] = type
        addAgentBySensors("Tanka_Calendar_Delete", props)

        ApiManager.INSTANCE.deleteTodo(deleteParams, object : ApiCallback<BaseDataBean<TaskResp>>() {
            // The item is removed from the list and the adapter by index. For scopes other than 1
            // it posts CODE_REMINDER_LIST_FRESH, which this fragment's actionEvent also receives
            // and reloads the day on. For a single occurrence it drops the entry from the cached
            // selected day, redraws the marks and forces a month refetch. The empty view appears
            // once the adapter has no rows left.
            override fun onSuccess(resp: BaseDataBean<TaskResp>) {
                dismissLoadingDialog()
                val calendarInfo = calendarInfos[index]
                calendarInfos.removeAt(index)
                adapterNotifyItemRemoved(index)

                if (deleteScope != 1) {
                    EventTracker.post(ActionEvent.EventCode.CODE_REMINDER_LIST_FRESH)
                } else {
                    getCalendarCache()?.get(selectedDate)?.remove(calendarInfo)
                    updateSchemeDates()
                    resetRequestedDate()
                    fetchMonthCalendar(true)
                }

                if (!calendarAdapter?.data.isNullOrEmpty()) {
                    return
                }
                freshEmptyView()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToast(R.string.toast_send_failed_to)
            }
        }, this)
    }

    private fun adapterNotifyItemRemoved(index: Int) {
        calendarAdapter?.notifyItemRemoved(index)
    }

    /**
     * A non-repeating event (repeatType 0) gets one confirm with scope 0. A repeating one offers
     * this occurrence, following, or all, each opening its own confirm. A null calendarInfo fails
     * the repeatType == 0 test and gets the repeat menu.
     */
    fun showDeleteMenu(calendarInfo: CalendarInfo?, position: Int) {
        if (calendarInfo?.repeatType == 0) {
            deleteScope = 0
            BaseBottomMenuDialog.Builder(context as BaseActivity)
                .setTitle(getString(R.string.calendar_delete_confirm))
                .setMenu1(getString(R.string.common_btn_delete))
                .setMenu1TextColor(R.color.next_count_bg_color)
                .setMenu1Unit { deleteEventAt(position) }
                .create()
                .show()
        } else {
            BaseBottomMenuDialog.Builder(context as BaseActivity)
                .setTitle(getString(R.string.calendar_delete_repeat_confirm))
                .setMenu1(getString(R.string.calendar_delete_only))
                .setMenu2(getString(R.string.calendar_delete_following))
                .setMenu3(getString(R.string.calendar_delete_all))
                .setMenu1Unit { showDeleteRepeatThisMenu(calendarInfo, position) }
                .setMenu2Unit { showDeleteRepeatFollowingMenu(calendarInfo, position) }
                .setMenu3Unit { showDeleteRepeatAllMenu(position) }
                .create()
                .show()
        }
    }

    private fun deleteEventAt(position: Int) {
        deleteCalendarEvent(position)
    }

    /**
     * Deleting one occurrence uses scope 1 and that occurrence's headCycleStartTime.
     */
    private fun showDeleteRepeatThisMenu(calendarInfo: CalendarInfo?, position: Int) {
        deleteScope = 1
        cycleStartTime = calendarInfo?.schedule?.headCycleStartTime
        BaseBottomMenuDialog.Builder(context as BaseActivity)
            .setTitle(getString(R.string.calendar_delete_confirm))
            .setMenu1(getString(R.string.common_btn_delete))
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit { deleteThisConfirmed(position) }
            .create()
            .show()
    }

    private fun deleteThisConfirmed(position: Int) {
        deleteCalendarEvent(position)
    }

    /**
     * Deleting this occurrence and the ones after it uses scope 2 and the occurrence's
     * headCycleStartTime.
     */
    private fun showDeleteRepeatFollowingMenu(calendarInfo: CalendarInfo?, position: Int) {
        deleteScope = 2
        cycleStartTime = calendarInfo?.schedule?.headCycleStartTime
        BaseBottomMenuDialog.Builder(context as BaseActivity)
            .setTitle(getString(R.string.calendar_delete_confirm))
            .setMenu1(getString(R.string.common_btn_delete))
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit { deleteFollowingConfirmed(position) }
            .create()
            .show()
    }

    private fun deleteFollowingConfirmed(position: Int) {
        deleteCalendarEvent(position)
    }

    /**
     * Deleting the whole series uses scope 0, the same as a non-repeating event.
     */
    private fun showDeleteRepeatAllMenu(position: Int) {
        deleteScope = 0
        BaseBottomMenuDialog.Builder(context as BaseActivity)
            .setTitle(getString(R.string.calendar_delete_confirm))
            .setMenu1(getString(R.string.common_btn_delete))
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit { deleteAllConfirmed(position) }
            .create()
            .show()
    }

    private fun deleteAllConfirmed(position: Int) {
        deleteCalendarEvent(position)
    }

    /**
     * Returns when the view or activity is gone. The cur fields are compared with the view's
     * curYear/curMonth/curDay, which is the library's today. If they match, only a toast appears;
     * otherwise the calendar scrolls to today.
     */
    fun scrollToToday() {
        if (view == null || activity == null) return

        if (binding!!.calendarView != null) {
            if (curYear == binding!!.calendarView.curYear && curMonth == binding!!.calendarView.curMonth &&
                curDay == binding!!.calendarView.curDay
            ) {
                showToast(R.string.calendar_already_today)
                return
            }

            binding!!.calendarView?.scrollToCalendar(
                binding!!.calendarView.curYear,
                binding!!.calendarView.curMonth,
                binding!!.calendarView.curDay
            )
        }
    }

    /**
     * Events whose source matches the in-app legend entry go two ways: follow-up events open
     * CalendarDialog, and the rest open the editor. Events from every other source open the
     * reminder dialog that setAlertReminder fills.
     */
    fun onEventClick(calendarInfo: CalendarInfo) {
        if (calendarInfo.source == CalendarSource.TANKA.type) {
            if (calendarInfo.subSource == CalendarSubSourceEnum.FOLLOWUPS.type) {
                CalendarDialog(activity as BaseActivity).showCalendar(calendarInfo)
                return
            }
            showEventEditor(calendarInfo)
            return
        }
        setAlertReminder(calendarInfo)
    }

    /**
     * A repeating event with a positive cycleStartTime shows its occurrence window, from
     * cycleStartTime to cycleEndTime; any other event shows its own start and end. A status of 1
     * marks the reminder as cancelled.
     */
    private fun setAlertReminder(calendarInfo: CalendarInfo) {
        val bean = AlertBean()
        if (calendarInfo.repeatType > 0 && calendarInfo.schedule != null && (calendarInfo.schedule?.cycleStartTime ?: 0L) > 0L) {
            bean.startTime = calendarInfo.schedule?.cycleStartTime
            bean.endTime = calendarInfo.schedule?.cycleEndTime
        } else {
            bean.startTime = calendarInfo.startTime
            bean.endTime = calendarInfo.endTime
        }
        bean.repeatEndTime = calendarInfo.repeatEndTime
        bean.repeatType = calendarInfo.repeatType
        bean.repeatInterval = calendarInfo.repeatInterval
        bean.byDay = calendarInfo.byDay
        bean.inAdvance = calendarInfo.inAdvance
        bean.alertContents = calendarInfo.body
        bean.isFullDay = calendarInfo.isFullDay
        bean.location = calendarInfo.location
        bean.note = calendarInfo.note
        bean.isCancel = calendarInfo.status == 1
        bean.source = calendarInfo.source
        bean.byMonthDay = calendarInfo.byMonthDay
        bean.bySetPos = calendarInfo.bySetPos
        bean.byMonth = calendarInfo.byMonth

        reminderHelper.showAlert(bean)
    }

    private fun onSearchClick(view: View) {
        CalendarSearchActivity.start(requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onTodayClick(view: View) {
        scrollToToday()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Shows the empty view's loading state and reloads only when the network check passes; the
     * click is reported to analytics either way.
     */
    private fun onRefreshClick(view: View) {
        if (isCheckNetworkToast(true)) {
            binding!!.emptyView.showLoading()
            loadTodoEvents()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Opens the picker on the current type. A choice goes through showCalendarType, which reloads
     * both the day list and the month.
     */
    private fun onTypeClick(view: View) {
        typePicker.show(calendarType) { type, name ->
            onTypeSelected(type, name)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onTypeSelected(type: Int, name: String) {
        showCalendarType(name, type)
    }

    /**
     * Runs on the main thread. A list refresh or detail change clears the requested month and
     * reloads the day without a dialog. Delete-all redraws the current marks, then refetches the
     * month and the day; the month fetch is not forced but still runs because the month was reset.
     * Upload-complete does the same, but only while the day list is empty.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {
            ActionEvent.EventCode.CODE_REMINDER_LIST_FRESH, ActionEvent.EventCode.CODE_REMINDER_DETAIL_MODIFY -> {
                if (isCheckNetworkToast(false)) {
                    resetRequestedDate()
                    loadTodoEvents(false)
                }
            }
            ActionEvent.EventCode.CODE_DELETE_CURRENT_ALL_CALENDER -> {
                if (isCheckNetworkToast(false)) {
                    updateSchemeDates()
                    resetRequestedDate()
                    fetchMonthCalendar()
                    loadTodoEvents(false)
                }
            }
            ActionEvent.EventCode.CODE_CALENDAR_UPLOAD_COMPLETE -> {
                if (isCheckNetworkToast(false) && calendarInfos.isEmpty()) {
                    updateSchemeDates()
                    resetRequestedDate()
                    fetchMonthCalendar()
                    loadTodoEvents(false)
                }
            }
        }
    }

    /**
     * Starts at today, with a 1-based month. When arguments exist, the type from newInstance
     * (default 0) gets its name resolved and goes through showCalendarType, which starts the day
     * and month loads; without arguments, no load starts here. The guide is skipped when the host
     * is FollowUpsActivity.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        val calendar = Calendar.getInstance()
        curYear = calendar.get(Calendar.YEAR)
        curMonth = calendar.get(Calendar.MONTH) + 1
        curDay = calendar.get(Calendar.DAY_OF_MONTH)

        selectedIndexes.clear()
        selectedTime = Date().time
        selectedDate = TimeFormatUtil.formatDay(selectedTime)

        arguments?.let { args ->
            calendarType = args.getInt("KEY_CALENDAR_TYPE", 0)
            val typeName = when (calendarType) {
                0 -> requireActivity().getString(R.string.common_btn_all)
                1 -> requireActivity().getString(R.string.app_name)
                2 -> requireActivity().getString(R.string.device)
                3 -> requireActivity().getString(R.string.name_apps_outlook)
                4 -> requireActivity().getString(R.string.google)
                5 -> requireActivity().getString(R.string.name_apps_calendly)
                6 -> requireActivity().getString(R.string.name_apps_zoom)
                else -> "All"
            }
            showCalendarType(typeName, calendarType)
        }

        val title = TimeFormatUtil.formatTitle(selectedTime)
        binding!!.dateTitle.text = title.orStr(getString(R.string.todo_title_calendar))

        initView()
        setupCalendarViews()

        if (activity !is FollowUpsActivity) {
            showGuideIfNeeded()
        }
    }

    /**
     * On the first run the "calendar_guide_dialog" setting is empty: it is set to "1", the guide
     * is shown, and refreshAfterGuide runs afterwards. On later runs showGuideDialog is posted to
     * the content view's message queue, and day selections stop showing the loading dialog.
     */
    fun showGuideIfNeeded() {
        if (DBManager.getSetting("calendar_guide_dialog").isNullOrEmpty()) {
            DBManager.addOrUpdateSetting("calendar_guide_dialog", "1")
            menuDialog.showGuide(ChatModuleType.CALENDAR.typeCode) { refreshAfterGuide() }
        } else {
            binding!!.content.post { showGuideDialog() }
            loadOnSelect = false
        }
    }

    /**
     * After the guide, the permission check runs first, and its result decides whether the load
     * shows a dialog.
     */
    private fun refreshAfterGuide() {
        loadTodoEvents(checkCalendarPermission(), false)
    }

    /**
     * If a device calendar memory type already exists, the load shows a dialog without any
     * permission check. Otherwise checkCalendarPermission decides, and may prompt the user.
     */
    private fun showGuideDialog() {
        loadTodoEvents(
            if (DBMemoryManager.isExistMemoryType(MemoryAuthType.CALENDAR_SYSTEM.authType)) true else checkCalendarPermission(),
            false
        )
    }

    /**
     * Returning false lets every day be selected normally through onCalendarSelect.
     */
    override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar?): Boolean {
        calendar?.toString()
        return false
    }

    /**
     * These CalendarView callbacks are left empty, so those events change nothing in the fragment.
     */
    override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
    }

    override fun onCalendarLongClick(calendar: com.haibin.calendarview.Calendar?) {
    }

    override fun onCalendarLongClickOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
    }

    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
    }

    /**
     * Makes the tapped day the current one. It updates the title and selectedTime (0 for a null
     * calendar), and curYear/curMonth/curDay (today's year and month, and day 1, for a null
     * calendar). selectedDate gets a two-digit month and day, so month 3 and day 7 end in
     * "-03-07". The day's list then loads with isRefreshCalendar set and loadOnSelect deciding the
     * dialog; month data is not fetched here.
     */
    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
        binding!!.calendarView.selectedCalendar.scheme
        binding!!.calendarView.selectedCalendar.isCurrentDay

        calendar?.let {
            val title = TimeFormatUtil.formatTitle(it.timeInMillis)
            binding!!.dateTitle.text = title.orStr(getString(R.string.todo_title_calendar))
        }

        this.selectedTime = calendar?.timeInMillis ?: 0L
        curYear = calendar?.year ?: Calendar.getInstance()[Calendar.YEAR]
        curMonth = calendar?.month ?: (Calendar.getInstance()[Calendar.MONTH] + 1)
        curDay = calendar?.day ?: 1

        val month = if (curMonth < 10) "0${curMonth}" else curMonth.toString()
        val day = if (curDay < 10) "0${curDay}" else curDay.toString()
        selectedDate = "$curYear-$month-$day"

        val calendarToday = Calendar.getInstance()
        val selectedYear = calendarToday.get(Calendar.YEAR)
        val selectedMonth = calendarToday.get(Calendar.MONTH) + 1
        val selectedDay = calendarToday.get(Calendar.DAY_OF_MONTH)

        if (selectedYear == curYear && selectedMonth == curMonth && selectedDay == curDay) {
            binding!!.calendarView?.setSelectedColor(
                ContextCompat.getColor(context as BaseActivity, R.color.calendar_month_day_bg),
                ContextCompat.getColor(context as BaseActivity, R.color.white),
                ContextCompat.getColor(context as BaseActivity, R.color.white)
            )
        } else {
            binding!!.calendarView?.setSelectedColor(
                ContextCompat.getColor(context as BaseActivity, R.color.calendar_month_day_bg),
                ContextCompat.getColor(context as BaseActivity, R.color.white),
                ContextCompat.getColor(context as BaseActivity, R.color.white)
            )
        }

        loadTodoEvents(loadOnSelect, true)
    }

    /**
     * A dialog button click is only reported to analytics.
     */
    @SensorsDataInstrumented
    override fun onClick(dialog: DialogInterface?, which: Int) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    /**
     * Sets the shared companion cache to null; initCalendarCache creates a new one on the next
     * month load.
     */
    override fun onDestroy() {
        super.onDestroy()
        calendarInfoCache = null
        EventTracker.unregister(this)
    }

    /**
     * Paging to another month only updates curYear and curMonth, and (0, 0) is ignored. curDay is
     * kept, and no fetch starts here.
     */
    override fun onMonthChange(year: Int, month: Int) {
        if (year == 0 && month == 0) return

        curMonth = month
        curYear = year
    }

    /**
     * Scrolls the view back to the current date once one has been set. After a visit to the
     * settings it rechecks READ_CALENDAR once and syncs if the permission was granted. The auth
     * status is refreshed on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (curYear > 0) {
            binding!!.calendarView?.scrollToCalendar(curYear, curMonth, curDay)
        }
        if (needPermissionRecheck) {
            needPermissionRecheck = false
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                MemoryCacheManager.getInstance().syncCalendar()
            }
        }
        fetchEmailAuthStatus()
    }

    override fun onViewChange(isMonthView: Boolean) {
    }

    override fun onWeekChange(weekCalendars: List<com.haibin.calendarview.Calendar>?) {
    }

    override fun onYearChange(year: Int) {
        binding!!.calendarView.selectedCalendar.isCurrentDay
    }

    override fun onYearViewChange(isClose: Boolean) {
    }

    /**
     * Creates the map on first use; otherwise it empties the existing map in place, so references
     * taken earlier from getCalendarCache still point to it.
     */
    fun initCalendarCache() {
        val map = calendarInfoCache
        if (map == null) {
            calendarInfoCache = HashMap()
            return
        }
        map.clear()
    }

    /**
     * A view click is only reported to analytics; the real click handlers are the method
     * references wired in setupCalendarViews.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
