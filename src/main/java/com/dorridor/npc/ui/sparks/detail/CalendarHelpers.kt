package com.dorridor.npc.ui.sparks.detail

import androidx.recyclerview.widget.RecyclerView
import app.base.OnSuccessListener
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.api.bean.resp.CalendarResp
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.weight.SwipeMenuView
import listener.OnForwardSuccessListener

/** The calendar screen's helpers (day list order, the day's events, list scroll, guide, share). */

/** Main order of a day's events: all-day events first. */
class CalendarDateOrder : Comparator<CalendarInfo> {
    override fun compare(first: CalendarInfo, second: CalendarInfo): Int {
        fun allDay(info: CalendarInfo) = if (info.clientAllDay == 1 || info.isFullDay == 1) 0 else 1
        return compareValues(allDay(first), allDay(second))
    }
}

/** Tie-break within the main order: by start time, then end time. */
class CalendarDateComparator : Comparator<CalendarInfo> {
    override fun compare(first: CalendarInfo, second: CalendarInfo): Int {
        val byStart = compareValues(first.startTime ?: 0L, second.startTime ?: 0L)
        return if (byStart != 0) byStart else compareValues(first.endTime ?: 0L, second.endTime ?: 0L)
    }
}

/**
 * The selected day's events (getTodoDateToday): fills the list, then the empty state and the connect hint;
 * isRefreshCalendar also refetches the month's marks.
 */
class CalendarTodoCallback(
    private val isShowLoading: Boolean,
    private val fragment: CalendarFragment,
    private val isRefreshCalendar: Boolean,
) : ApiCallback<BaseDataBean<CalendarResp>>() {

    override fun onSuccess(resp: BaseDataBean<CalendarResp>) {
        if (isShowLoading) fragment.dismissLoadingDialog()
        if (fragment.binding == null) return
        val calendars = resp.data?.calendars.orEmpty()
        fragment.todayCalendars.clear()
        fragment.todayCalendars.addAll(calendars)
        fragment.calendarInfos.clear()
        fragment.calendarInfos.addAll(calendars.sortedWith(CalendarDateComparator()).sortedWith(CalendarDateOrder()))
        fragment.initAdapter()
        fragment.freshEmptyView()
        fragment.updateConnectHint(fragment.calendarInfos.isEmpty())
        if (isRefreshCalendar) fragment.fetchMonthCalendar()
    }

    override fun onFailed(e: Throwable) {
        fragment.dismissLoadingDialog()
        if (fragment.binding == null) return
        fragment.freshEmptyView(true, e.message)
    }
}

/** Scrolling the day list closes an open swipe menu. */
class CalendarScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) SwipeMenuView.getViewCache()?.smoothClose()
    }
}

/** The calendar guide finished: the calendar reloads (event 60001). */
class CalendarGuideListener : OnSuccessListener<Any> {
    override fun onSuccessListener(t: Any) {
        EventTracker.post(ActionEvent.EventCode.CODE_REMINDER_LIST_FRESH)
    }
}

/** An event was shared to chats: the shared id is done with. */
class CalendarForwardListener(private val fragment: CalendarFragment) : OnForwardSuccessListener {
    override fun onForwardSuccess(sessionIds: List<String>?, messageId: String?) {
        fragment.reminderId = null
    }
}
