/*
 * Copies the user's spark items into the system calendar and keeps them in step. A setting key
 * records the state: "0" means the user was never asked, "1" means the prompt was answered, and
 * "2" means a full sync finished. showSyncDialog asks once and, on consent, requests calendar
 * permissions. loadAllSparkPages then collects every page through SparkPageObserver and hands the
 * whole list to syncSparkEvents. That step matches existing events, inserts the rest and stores
 * spark-to-event id relations, which syncSpark and removeSparkEvent later use to update or delete
 * single events.
 */
package app.calendar

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import app.dialog2.CommonDialog
import app.dialog3.NotifyRequestDialog
import app.ical.IcalDateFormat
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSparkCalendarRelation
import com.dorridor.npc.extension.goToSetting
import kotlin.jvm.internal.Ref

/**
 * Holds only a companion object, so every entry point is called on the class itself, e.g.
 * SparkCalendarSync.syncSpark(context, spark).
 */
class SparkCalendarSync {

    companion object {
        /**
         * Handles one page and appends it to the shared list. A page shorter than pageSize ends
         * the loop with block(true); a full page asks for the next one with the same list and
         * block. Example: pages of 20, 20 and 7 items make three requests, collect 47 items, then
         * report true; a final page of exactly 20 causes one more request that returns 0 items.
         */
        class SparkPageObserver(
            private val list: MutableList<SparkTabBean>,
            private val pageSize: Int,
            private val block: (Boolean) -> Unit
        ) : ApiCallback<BaseDataBean<List<SparkTabBean>>>() {
            /**
             * A failure on any page reports false; items already gathered stay in the list, but
             * syncSparkEvents does nothing with them.
             */
            override fun onFailed(e: Throwable) {
                block.invoke(false)
            }

            override fun onSuccess(t: BaseDataBean<List<SparkTabBean>>) {
                // Null data counts as an empty page, and since 0 is below pageSize it ends the
                // paging.
                val fetchedList = t.data ?: mutableListOf<SparkTabBean>()
                list.addAll(fetchedList)
                if (pageSize > fetchedList.size) {
                    block.invoke(true)
                } else {
                    SparkCalendarSync.fetchSparkPage(list, block)
                }
            }
        }

        /**
         * 获取spark列表
         */
        private fun fetchSparkPage(dataSpark: MutableList<SparkTabBean>, block: ((Boolean) -> Unit)) {
            // The same value is passed to the observer, which compares it against each page's size
            // to detect the last page.
            val pageSize = 20
            // The next request is keyed on the updateTime of the last item gathered so far, or 0
            // on the first request.
            ApiManager.INSTANCE.getSyncToCalendarSparkPages(mutableMapOf<String, Any>(
                "pageSize" to pageSize,
                "dateTime" to (dataSpark.lastOrNull()?.updateTime ?: 0L)
            ), SparkPageObserver(dataSpark, pageSize, block))
        }

        /**
         * 删除系统日历中的事件
         */
        private fun deleteCalendarEvent(context: Context, calendarId: Long) {
            // Negative ids are skipped, so no delete is attempted for them.
            if (calendarId >= 0) {
                CalendarHelper.deleteEvent(context, calendarId)
            }
        }

        /**
         * 申请日历权限，并开始同步
         */
        private fun requestCalendarPermission(
            activity: BaseActivity,
            commonDialogRef: Ref.ObjectRef<CommonDialog?>,
            dialog: Dialog
        ) {
            // Marks the prompt as answered before the permission result arrives, so the dialog is
            // not shown again even if permission is denied.
            DBManager.addOrUpdateSetting(
                "IS_FIRST_SYNC_SPARK_TO_SYSTEM_CALENDAR",
                "1"
            )
            // Both calendar permissions are requested together, and the emitted flag decides
            // between starting the sync and explaining the denial.
            activity.mRxPermissions.request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .doOnNext { isAllow ->
                    if (isAllow) {
                        // The full sync starts with an empty callback, so its success or failure
                        // is not acted on here.
                        loadAllSparkPages(activity) { }
                        return@doOnNext
                    }
                    // When either permission has no rationale to show (for instance after a
                    // permanent denial), a dialog offers to open the app settings; otherwise a
                    // denial passes silently.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.READ_CALENDAR
                        ) || !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.WRITE_CALENDAR
                        )
                    ) {
                        val todoTitleCalendar = activity.getString(R.string.todo_title_calendar)
                        NotifyRequestDialog(activity).show(
                            title = activity.getString(R.string.permission_allowed_title, todoTitleCalendar),
                            content = activity.getString(R.string.permission_calendar),
                        ) {
                            activity.goToSetting()
                        }
                    }
                }
                .subscribe()
            // The prompt is dismissed right after subscribing, without waiting for the permission
            // result.
            commonDialogRef.element?.dismiss()
        }

        /**
         * 取消同步日历
         */
        private fun onSyncDialogCancel(
            commonDialogRef: Ref.ObjectRef<CommonDialog?>,
            dialog: Dialog
        ) {
            // Declining stores the same "1" as accepting, so the prompt appears at most once
            // either way.
            DBManager.addOrUpdateSetting(
                "IS_FIRST_SYNC_SPARK_TO_SYSTEM_CALENDAR",
                "1"
            )
            commonDialogRef.element?.dismiss()
        }

        /**
         * 显示日历同步弹窗
         */
        fun showSyncDialog(activity: BaseActivity) {
            // A missing setting reads as "0", which counts as never asked.
            val sharedPreferenceValue = DBManager.getSetting(
                "IS_FIRST_SYNC_SPARK_TO_SYSTEM_CALENDAR",
                "0"
            )
            val isNeedShowDialog =
                sharedPreferenceValue == "0"
            if (isNeedShowDialog) {
                // The holder lets the button callbacks, which are created before build returns,
                // dismiss the dialog once it exists.
                val commonDialogRef = Ref.ObjectRef<CommonDialog?>()
                val dialog = CommonDialog.Builder(activity).setCancelable(false)
                    .createView(R.layout.ms_dialog_alert_new).apply(
                        activity.getString(R.string.calendar_sync_dialog_title),
                        R.drawable.ic_sync_to_sys_calendar,
                        activity.getString(R.string.calendar_sync_dialog_msg),
                        cancelBtnStr = activity.getString(R.string.common_btn_cancel),
                        okBtnStr = activity.getString(R.string.common_btn_sync),
                        okUnit = { dialog -> requestCalendarPermission(activity, commonDialogRef, dialog) },
                        cancelUnit = { onSyncDialogCancel(commonDialogRef, it) }
                    ).setResStyle(R.style.AlertDialogStyle).build().also {
                        commonDialogRef.element = it
                    }
                dialog?.show()
            }
        }

        /**
         * 递归获取所有皆空星列表，并判断是否需要对用户添加的数据进行同步日历
         */
        fun loadAllSparkPages(context: Context, block: (Boolean) -> Unit) {
            // A fresh list is created on each call and shared by every page callback until paging
            // ends.
            val dataSpark = mutableListOf<SparkTabBean>()
            fetchSparkPage(dataSpark) { isSuccess ->
                syncSparkEvents(block, context, dataSpark, isSuccess)
            }
        }

        private fun syncSparkEvents(
            block: (Boolean) -> Unit,
            context: Context,
            sparkList: MutableList<SparkTabBean>,
            isSuccess: Boolean
        ) {
            // A failed fetch stops here, so no deletion or insertion happens and the setting is
            // not advanced.
            if (!isSuccess) {
                block(false)
                return
            }

            // 根据APP表示删除日历中的数据
            CalendarHelper.deleteAppCalendars(context)

            // 根据系统日历中的事件和皆空星数据，重新建立关系，方法：提醒时间和标题相同
            val events = CalendarHelper.loadEvents(context)

            val existRelations = mutableListOf<Pair<SparkTabBean, CalendarEvent>>()
            val needInsert = mutableListOf<SparkTabBean>()

            // Items without a positive alert start time are removed from the list in place, so the
            // matching and insertion below only see timed items.
            val list = mutableListOf<SparkTabBean>()
            for (sparkTabBean in sparkList) {
                val startTime  = sparkTabBean.alert?.startTime ?: 0
                if (startTime > 0) {
                    list.add(sparkTabBean)
                }
            }
            sparkList.clear()
            sparkList.addAll(list)

            // A spark matches an event when its summary equals the title and its alert start
            // equals the event start. The first match wins and the labelled continue moves to the
            // next spark. Example: a spark "Run" starting at 1000 matches an event "Run" at 1000
            // but not one at 2000; an unmatched spark goes to needInsert.
            eventAndSparkCount@ for (sparkTabBean in sparkList) {
                for (event in events) {
                    if (sparkTabBean.summary == event.title &&
                        sparkTabBean.alert?.let {
                            it.startTime == event.startTime
                        } == true
                    ) {
                        existRelations.add(sparkTabBean to event)
                        continue@eventAndSparkCount
                    }
                }

                needInsert.add(sparkTabBean)
            }

            // 皆空星有的，日历中没有，需要添加到日历中去
            val calendarRelations = mutableListOf<DBSparkCalendarRelation>()

            // Inserts that return a negative id get no relation row.
            needInsert.forEach {
                val calendarId = CalendarHelper.insertEvent(context, toCalendarEvent(it))
                if (calendarId >= 0) {
                    calendarRelations.add(
                        DBSparkCalendarRelation(
                            it.id,
                            calendarId
                        )
                    )
                }
            }

            // 皆空星日历中有，建立关系
            existRelations.forEach {
                // Matched sparks reuse the id of the event already in the calendar.
                calendarRelations.add(DBSparkCalendarRelation(it.first.id, it.second.eventId))
            }

            // New and matched relations are written in a single batch.
            DBManager.addOrUpdateSparkCalendarRelation(calendarRelations)
            block(true)

            // "2" marks a finished full sync; it is written only on this success path, after block
            // has run.
            DBManager.addOrUpdateSetting(
                "IS_FIRST_SYNC_SPARK_TO_SYSTEM_CALENDAR",
                "2"
            )
        }

        /**
         * 同步单条Spark
         */
        fun syncSpark(context: Context, spark: SparkTabBean) {
            // Without either calendar permission the call returns silently, leaving the stored
            // relation untouched.
            if (context.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return
            }

            if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return
            }

            // A spark with no title or no positive start time is treated as removed, so its mapped
            // event is deleted instead.
            if (spark.summary.isNullOrEmpty() || (spark.alert?.startTime
                    ?: 0) <= 0
            ) {
                removeSparkEvent(context, spark.id)
                return
            }

            // 获取spark和日历的关系映射
            val sparkCalendarRelation =
                DBManager.getSparkCalendarRelation(spark.id ?: "")

            val targetEvent = toCalendarEvent(spark)

            // 如果没有映射，则表示还没有在日历中添加该spark
            if (sparkCalendarRelation == null) {
                // With no mapping yet, the event is inserted and the returned id is stored as the
                // new mapping. A negative id means the insert failed, so no mapping is stored.
                val calendarId = CalendarHelper.insertEvent(context, targetEvent)
                if (calendarId >= 0) {
                    DBManager.addOrUpdateSparkCalendarRelation(
                        mutableListOf(
                            DBSparkCalendarRelation(
                                spark.id,
                                calendarId
                            )
                        )
                    )
                }
            } else {
                // With an existing mapping, the event is updated in place and the stored event id
                // stays the same.
                CalendarHelper.updateEvent(
                    context,
                    sparkCalendarRelation.eventId,
                    targetEvent
                )
            }
        }

        /**
         * spark转系统日历事件
         */
        private fun toCalendarEvent(spark: SparkTabBean): CalendarEvent {
            // A missing alert or inAdvance becomes -1, which maps to a reminder of -2. Any other
            // value is converted from milliseconds to minutes, e.g. 900000 becomes 15. A stored
            // value of exactly -1 also yields -2.
            val inAdvance = spark.alert?.inAdvance
                ?: -1L
            val reminderEarly = if (inAdvance == -1L) -2L else (spark.alert?.inAdvance ?: 0) / 60 / 1000
            // Only the listed type and interval pairs produce a rule; any other pair, such as type
            // 3 with interval 2, gives null and so no repeat.
            val rRuler = when {
                (spark.alert?.repeatType == 0 && spark.alert?.repeatInterval == 0) -> {
                    null
                }
                spark.alert?.repeatType == 1 && spark.alert?.repeatInterval == 1 -> {
                    "FREQ=DAILY;INTERVAL=1"
                }
                spark.alert?.repeatType == 2 && spark.alert?.repeatInterval == 1 -> {
                    "FREQ=WEEKLY;INTERVAL=1"
                }
                spark.alert?.repeatType == 2 && spark.alert?.repeatInterval == 2 -> {
                    "FREQ=WEEKLY;INTERVAL=2"
                }
                spark.alert?.repeatType == 3 && spark.alert?.repeatInterval == 1 -> {
                    "FREQ=MONTHLY;INTERVAL=1"
                }
                spark.alert?.repeatType == 4 && spark.alert?.repeatInterval == 1 -> {
                    "FREQ=YEARLY;INTERVAL=1"
                }
                else -> {
                    null
                }
            }?.let {
                // The end of the repeat is appended only when it is positive, giving a rule such
                // as "FREQ=DAILY;INTERVAL=1;UNTIL=" plus the formatted time and a closing ";". A
                // null rule skips this block.
                val repeatEndTime = spark.alert?.repeatEndTime ?: 0
                if (repeatEndTime > 0) {
                    it + ";UNTIL=" + IcalDateFormat.format(repeatEndTime) + ";"
                } else {
                    it
                }
            }

            val startTime = spark.alert?.startTime ?: 0
            var endTime = spark.alert?.endTime ?: 0
            // 结束时间早于开始时间时，按开始时间后一小时结束
            if (endTime < startTime) {
                // Example: a start of 36000000 with a missing end (0) gives an end of 39600000,
                // one hour later.
                endTime = startTime + 60 * 60 * 1000
            }
            return CalendarEvent(
                spark.summary,
                "",
                null,
                startTime,
                endTime,
                reminderEarly.toInt(),
                rRuler
            )
        }

        /**
         * 删除指定的日历事件
         */
        fun removeSparkEvent(context: Context, sparkId: String?) {
            // All three conditions must hold. The relation delete hands its callback the mapped
            // event id, which is removed from the calendar when it is not negative.
            if (context.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                !sparkId.isNullOrEmpty()) {
                DBManager.deleteSparkCalendarRelation(sparkId) {
                    deleteCalendarEvent(
                        context,
                        it
                    )
                }
            }
        }
    }
}
