/*
 * Binds CalendarInfo rows for a day-based calendar list. Each row gets an optional date header, a
 * colored side line, strike-through when completed, a time label and keyword-highlighted content.
 * convert picks the header by comparing the row's formatted start date with the previous row's, so
 * a header appears only where the date changes. The time label for multi-day items depends on
 * year, month and day, which start as today and are replaced through setSelectedDate. Changes to
 * that date or to the keyword affect rows only when they are bound again.
 */
package app.calendar2

import android.content.res.ColorStateList
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.CalendarInfo
import com.dorridor.npc.ui.sparks.constant.SparkProgressStateEnum
import com.dorridor.npc.ui.sparks.detail.CalendarSource
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.SwipeMenuView
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CalendarAdapter(
    @LayoutRes layoutId: Int,
    list: MutableList<CalendarInfo>, keyWord: String = ""
) : BaseQuickAdapter<CalendarInfo, BaseViewHolder>(layoutId, list) {

    /**
     * Selected date with a 1-based month, matching the +1 applied to Calendar.MONTH in init and in
     * convert.
     */
    var year = 0
    var month = 0
    var day = 0
    /**
     * The property setter is renamed on the JVM so it does not clash with the explicit
     * setKeyword(String) function below, which has the same signature.
     */
    @set:JvmName("setKeywordValue")
    var keyword = keyWord

    init {
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1
        day = calendar.get(Calendar.DAY_OF_MONTH)
    }

    /** The calendar screen's list shows the selected day. */
    fun setSelectedDate(year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day
    }

    /**
     * Compares the year, month and day of the two instants in the default time zone, ignoring the
     * time of day; returns false when either value is 0, so missing times never count as one day.
     */
    private fun isSameDay(startTime: Long, endTime: Long): Boolean {
        var flag = false
        if (startTime != 0L && endTime != 0L) {
            var calendar = GregorianCalendar()
            var date = Date(startTime)
            calendar.time = date
            val year1 = calendar.get(Calendar.YEAR)
            val month1 = calendar.get(Calendar.MONTH) + 1
            val day1 = calendar.get(Calendar.DAY_OF_MONTH)
            calendar = GregorianCalendar()
            date = Date(endTime)
            calendar.time = date
            val year2 = calendar.get(Calendar.YEAR)
            val month2 = calendar.get(Calendar.MONTH) + 1
            val day2 = calendar.get(Calendar.DAY_OF_MONTH)


            if (year1 == year2 && month1 == month2 && day1 == day2) {
                flag = true
            }
        }
        return flag
    }


    override fun convert(holder: BaseViewHolder, item: CalendarInfo) {
        val position = holder.adapterPosition
        // The first row gets a header whenever its schedule has a positive cycleStartTime, since
        // there is no previous row to compare it with.
        if (position == 0) {
            if (item.schedule != null) {
                val cycleStartTime = item.schedule?.cycleStartTime ?: return
                if (cycleStartTime > 0L) {
                    holder.setGone(R.id.tv_chat_list_title_date, false)
                    // position is 0 here, so the top divider is always hidden above the first
                    // header.
                    holder.setGone(R.id.view_line_top, position == 0)

                    val dateTime: String = TimeFormatUtil.formatDateTimeLocal(item.schedule?.cycleStartTime)
                    val weekdayName: String = TimeFormatUtil.getWeekdayName(context, item.schedule?.cycleStartTime ?: 0)
                    val dateTitle: String = "$dateTime $weekdayName"
                    holder.setText(R.id.tv_chat_list_title_date, dateTitle)
                } else {
                    holder.setGone(R.id.tv_chat_list_title_date, true)
                    holder.setGone(R.id.view_line_top, true)
                }
            } else {
                holder.setGone(R.id.tv_chat_list_title_date, true)
                holder.setGone(R.id.view_line_top, true)
            }
        } else {
            val dateText =
                TimeFormatUtil.formatMonthDayYearAbbrev(item.schedule?.cycleStartTime) //当前item的 date 日期
            // Headers are suppressed when this row and the previous one format to the same
            // abbreviated date; for example, two items starting at 09:00 and 15:00 on one day
            // share the header shown on the first.
            val pos: CalendarInfo? = data[position - 1]
            val upname = pos?.schedule?.cycleStartTime
            val previousDateText = TimeFormatUtil.formatMonthDayYearAbbrev(upname) //上一个item的 date 日期
            if (dateText == previousDateText) {
                holder.setGone(R.id.tv_chat_list_title_date, true)
                holder.setGone(R.id.view_line_top, true)
            } else {
                if (item.schedule != null) {
                    val cycleStartTime = item.schedule?.cycleStartTime ?: return
                    if (cycleStartTime > 0L) {
                        holder.setGone(R.id.tv_chat_list_title_date, false)
                        // position is never 0 in this branch, so the top divider is shown above
                        // every later header.
                        holder.setGone(R.id.view_line_top, position == 0)

                        val dateTime: String = TimeFormatUtil.formatDateTimeLocal(item.schedule?.cycleStartTime)
                        val weekdayName: String = TimeFormatUtil.getWeekdayName(context, item.schedule?.cycleStartTime ?: 0)
                        val dateTitle: String = "$dateTime $weekdayName"
                        holder.setText(R.id.tv_chat_list_title_date, dateTitle)
                    } else {
                        holder.setGone(R.id.tv_chat_list_title_date, true)
                        holder.setGone(R.id.view_line_top, true)
                    }
                } else {
                    holder.setGone(R.id.tv_chat_list_title_date, true)
                    holder.setGone(R.id.view_line_top, true)
                }
            }
        }

        val cycleStartTime = item.schedule?.cycleStartTime ?: 0
        val cycleEndTime = item.schedule?.cycleEndTime ?: 0
        val itemSwipeMenuLayout: SwipeMenuView = holder.getView(R.id.swipe_menu_view)
        val tvKeepDetailMsgContent: TextView = holder.getView(R.id.tv_keep_detail_msg_content1)
        val viewMeasureItem: View = holder.getView(R.id.ri_vertical_line)
        val tvKeepStartTime: TextView = holder.getView(R.id.tv_keep_detail_time_email_)
        val tvKeepEndTime: TextView = holder.getView(R.id.tv_keep_detail_time_end)
        // Swiping is disabled, so the swipe menu view only acts as the row container here.
        itemSwipeMenuLayout.setSwipeEnable(false)

        //颜色
        if (item.source != CalendarSource.TANKA.type) {
            // Non-TANKA sources use the hint color once completed (status 1) and otherwise the
            // source's own line color; TANKA rows are colored by progressState whatever their
            // status.
            viewMeasureItem.backgroundTintList = ColorStateList.valueOf(
                if (item.status == 1) ContextCompat.getColor(
                context, R.color.common_txt_hint
            ) else CalendarSource.lineColorFor(item.source)
            )
        } else {
            viewMeasureItem.backgroundTintList =
                ColorStateList.valueOf(SparkProgressStateEnum.getLineColor(item.progressState))
        }

        //是否完成
        if (item.status == 1) {
            // The strike-through flag is set here and explicitly cleared in the other branch
            // because recycled holders keep the paint flags of the row they showed before.
            tvKeepDetailMsgContent.paintFlags =
                tvKeepDetailMsgContent.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvKeepDetailMsgContent.setTextColor(ContextCompat.getColor(context, R.color.common_content_tip))
        } else {
            tvKeepDetailMsgContent.paintFlags =
                (tvKeepDetailMsgContent.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())
            tvKeepDetailMsgContent.setTextColor(ContextCompat.getColor(context, R.color.black))
        }



        //铺满时间展示
        tvKeepEndTime.visibility = View.GONE
        // tvKeepEndTime is hidden first and shown again only by the branches that fill it, since
        // holders are reused. An item counts as all-day if clientAllDay is 1 or its schedule's
        // cycleFullDay is 1.
        if (item.clientAllDay == 1 || (item.schedule != null && item.schedule?.cycleFullDay == 1)) {
            tvKeepStartTime.text = context.getString(R.string.calendar_allday)
        } else if (isSameDay(cycleStartTime, cycleEndTime)) { //如果开始和结束在同一天
            // A start and end on the same day show both times.
            tvKeepStartTime.visibility = View.VISIBLE
            tvKeepEndTime.visibility = View.VISIBLE
            tvKeepStartTime.text = TimeFormatUtil.formatDate(cycleStartTime.toLong())
            tvKeepEndTime.text = TimeFormatUtil.formatDate(cycleEndTime.toLong())
        } else {
            // Spans over several days use the item's own startTime and endTime; when both are 0 or
            // null the labels are cleared.
            var startDate = item.startTime ?: 0
            var endDate = item.endTime ?: 0

            if (startDate == 0L && endDate == 0L) {
                tvKeepStartTime.text = ""
                tvKeepEndTime.text = ""
            } else if ( cycleStartTime > 0 && cycleEndTime > 0 && (year > 0 && month > 0 && day > 0)) {
                var calendar = GregorianCalendar()
                var date = Date(startDate) //----------------开始时间
                calendar.time = date
                val startYear: Int = calendar.get(Calendar.YEAR)
                val startMonth: Int = calendar.get(Calendar.MONTH) + 1 // 获取当前月份
                val startDay: Int = calendar.get(Calendar.DAY_OF_MONTH) // 获取当前月份的日期号码
                val startHour: Int = calendar.get(Calendar.HOUR_OF_DAY) // 获取当前的小时数
                val startMinute: Int = calendar.get(Calendar.MINUTE) // 获取当前的分钟数
                val startSecond: Int = calendar.get(Calendar.SECOND) // 获取当前的秒数

                calendar = GregorianCalendar()
                date = Date(endDate) //----------------结束时间
                calendar.time = date

                // Moving the end back one day lets an item that ends at 00:00 of the next day
                // match the selected day. For example, a start at 00:00 on the selected day and an
                // end at 00:00 the day after both reduce to the selected day at 00:00, so the row
                // reads all day.
                calendar.add(Calendar.DAY_OF_MONTH, -1)//减一天
                val endYear: Int = calendar.get(Calendar.YEAR)
                val endMonth: Int = calendar.get(Calendar.MONTH) + 1 // 获取当前月份
                val endDay: Int = calendar.get(Calendar.DAY_OF_MONTH) // 获取当前月份的日期号码
                val endHour: Int = calendar.get(Calendar.HOUR_OF_DAY) // 获取当前的小时数
                val endMinute: Int = calendar.get(Calendar.MINUTE) // 获取当前的分钟数
                if (startYear == year && startMonth == month && startDay == day && startHour == 0 && startMinute == 0 && endYear == year && endMonth == month && endDay == day && endHour == 0 && endMinute == 0) {
                    tvKeepStartTime.text = context.getString(R.string.calendar_allday)
                } else if (cycleStartTime == startDate) {
                    tvKeepStartTime.text = TimeFormatUtil.formatDate(cycleStartTime.toLong())
                    tvKeepEndTime.visibility = View.GONE
                } else if (cycleEndTime == endDate) {
                    tvKeepStartTime.text = context.getString(R.string.time_picker_ends)
                    tvKeepEndTime.visibility = View.VISIBLE
                    tvKeepEndTime.text = TimeFormatUtil.formatDate(cycleEndTime.toLong())
                } else {
                    // A day in the middle of the span gets no time text.
                    tvKeepStartTime.text = ""
                }
            } else {
                // Without positive cycle times or a selected date, whichever of startTime and
                // endTime is positive is shown as it is.
                if (startDate > 0) {
                    tvKeepStartTime.text = TimeFormatUtil.formatDate(startDate)
                }
                if (endDate > 0) {
                    tvKeepEndTime.visibility = View.VISIBLE
                    tvKeepEndTime.text = TimeFormatUtil.formatDate(endDate)
                }
            }
        }


        // An empty or null body falls back to a photo label when images exist, and otherwise to a
        // no-content label.
        var content: String? = if (TextUtils.isEmpty(item.body)) {
            if (!item.images.isNullOrEmpty()) {
                context.getString(R.string.view_show_photo)
            } else {
                context.getString(R.string.common_tip_no_content)
            }
        } else {
            item.body
        }

        // The important icon shows only for a non-null, non-zero important value.
        holder.setGone(R.id.iv_important, (item.important ?: 0) == 0)
        tvKeepDetailMsgContent.text = content ?: ""
        highlightContent(tvKeepDetailMsgContent, content ?: "")
    }



    /**
     * With an empty keyword the plain text is set; otherwise KeywordHighlighter marks the keyword
     * in base_color. A null view with a non-empty keyword is ignored.
     */
    fun highlightContent(tvContent: TextView?, mContent: String) {
        if (TextUtils.isEmpty(keyword)) {
            tvContent?.text = mContent
        } else if (tvContent != null) {
            val sp = KeywordHighlighter.highlight(
                ContextCompat.getColor(context, R.color.base_color), mContent, keyword
            )
            tvContent.text = sp
        }
    }

    /**
     * Only updates the stored term; rows already on screen keep their highlighting until they are
     * rebound.
     */
    fun setKeyword(keyWord: String) {
        keyword = keyWord
    }

}
