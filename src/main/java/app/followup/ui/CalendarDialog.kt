/*
 * Shows a calendar entry in a bottom sheet. init runs at construction: it inflates the layout,
 * wires the back and view-follow clicks, and builds the sheet. showCalendar stores the entry,
 * fills the date, time and body views, and shows the sheet. The stored entry supplies the id for
 * the follow-up screen, so before the first showCalendar that click passes null. A touch listener
 * on the scroll view turns sheet dragging off from finger down to up, so the body text can scroll
 * inside the sheet.
 */
package app.followup.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.ui.followups.FollowUpsActivity
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class CalendarDialog(
    private val activity: BaseActivity,
) : BaseBottomSheetDialog() {

    private val dialogTag = "ChatQuickPromptsDialog"
    private lateinit var toolbar: CommonDialogBar
    private lateinit var viewFollowTv: TextView
    private lateinit var contentTv: TextView
    private lateinit var contentScroll: NestedScrollView
    private lateinit var dateTv: TextView
    private lateinit var timeTv: TextView

    private var isDismissed = false
    private var calendarInfo: CalendarInfo? = null

    @SuppressLint("MissingInflatedId")
    private fun init() {
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_follow_ups_calendar, null)
        toolbar = rootView.findViewById(R.id.tool_bar)
        contentScroll = rootView.findViewById(R.id.sv_content)
        viewFollowTv = rootView.findViewById(R.id.tv_view_follow)
        contentTv = rootView.findViewById(R.id.tv_content)
        dateTv = rootView.findViewById(R.id.tv_start_date)
        timeTv = rootView.findViewById(R.id.tv_start_time)
        // The reminder label is formatted with an empty time argument.
        rootView.findViewById<TextView>(R.id.tv_remind_at).text =
            activity.getString(R.string.reminder_remind_at_time, "")
        toolbar.setOnClickBack { view ->
            mBottomSheetDialog?.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        viewFollowTv.setOnClickListener {
            // A click that ClickGuard rejects as too fast is still reported to analytics, but it
            // neither dismisses nor navigates.
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            mBottomSheetDialog?.dismiss()
            // The id comes from the entry last passed to showCalendar.
            FollowUpsActivity.start(activity, calendarInfo?.subSourceId)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mBottomSheetDialog = BottomSheetDialog2(activity, rootView, isCancelable = true).apply {
            setOnDismissListener {
                isDismissed = false
            }
        }

        // 内容超过 8 行时由内部滚动处理触摸，按下期间暂停弹窗拖动
        contentScroll.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // On down, sheet dragging is disabled and parents are stopped from
                    // intercepting, so the gesture starts in the scroll view.
                    mBottomSheetDialog.setDraggable(false)
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // During a move, parents may take the gesture back only when the body has 8
                    // lines or fewer. Dragging stays off either way until up or cancel.
                    if (contentTv.lineCount > 8) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    // Up or cancel restores interception and dragging. If neither arrives,
                    // dragging stays off until showCalendar turns it on again.
                    mBottomSheetDialog.setDraggable(true)
                }
            }
            // Returning false leaves the event to the scroll view's own scrolling.
            false
        }
    }

    init {
        // This runs after the property initializers above, so the lateinit views exist before
        // bindContent can be called.
        init()
    }

    fun bindContent(calendarInfo: CalendarInfo) {
        contentTv.text = calendarInfo.body
        // Both fields come from startTime. The time view gets formatDate and the date view gets
        // formatDatePattern.
        timeTv.text = TimeFormatUtil.formatDate(calendarInfo.startTime)
        dateTv.text = TimeFormatUtil.formatDatePattern(calendarInfo.startTime)
    }


    fun showCalendar(calendarInfo: CalendarInfo) {
        this.calendarInfo = calendarInfo
        bindContent(calendarInfo)
        // Dragging is turned on before every show in case an earlier touch left it off.
        mBottomSheetDialog.setDraggable(true)
        mBottomSheetDialog.show()
    }
}
