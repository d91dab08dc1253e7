// Local memory sources (device calendar and contacts): connection state, and the calendar events
// scanned from the device and uploaded to memory, cached so that an unchanged event is not sent again.
package com.dorridor.npc.ui.memory.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import app.log.Logger
import auth.MemoryAuthType
import com.dorridor.npc.App
import com.dorridor.npc.api.bean.model.memory.CalendarProUploadResponse
import com.dorridor.npc.api.bean.model.memory.CalendarUploadRequest
import com.dorridor.npc.api.bean.model.memory.CalendarUploadResponse
import com.dorridor.npc.api.bean.model.memory.MemoryUploadCalendar
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.db.entity.memory.DBMemoryUploadCalendar
import com.dorridor.npc.db.util.DBMemoryManager
import io.reactivex.disposables.CompositeDisposable
import java.util.TimeZone

class MemoryCacheManager private constructor() {

    companion object {
        private const val TAG = "MemoryCacheManager"
        private const val BATCH = 100

        @JvmField
        val instance = MemoryCacheManager()

        @JvmStatic
        fun getInstance() = instance
    }

    private val disposables = CompositeDisposable()

    // Events of the last scan, by calUid, until the server has said which it still lacks
    private val pending = LinkedHashMap<String, MemoryUploadCalendar>()

    private fun context(): Context = App.mContext

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** A local source counts as connected when the user connected it and the permission is held. */
    fun isConnected(context: Context, authType: Int): Boolean {
        val permission = when (authType) {
            MemoryAuthType.CALENDAR_SYSTEM.authType, MemoryAuthType.SYSTEM_CALENDAR.authType -> Manifest.permission.READ_CALENDAR
            MemoryAuthType.CONTACTS_SYSTEM.authType, MemoryAuthType.CONTACTS.authType -> Manifest.permission.READ_CONTACTS
            else -> null
        }
        return (permission == null || granted(context, permission)) && DBMemoryManager.isAuthMemoryType(authType)
    }

    /** Called at start: uploads what changed in the connected device sources. */
    fun refresh() {
        if (isConnected(context(), MemoryAuthType.CALENDAR_SYSTEM.authType)) scanCalenderSources()
        if (isConnected(context(), MemoryAuthType.CONTACTS_SYSTEM.authType)) scanContacts()
    }

    /** The user agreed to sync the device calendar. */
    fun syncCalendar() {
        DBMemoryManager.saveMemoryAuth(MemoryAuthType.CALENDAR_SYSTEM.authType, 1)
        scanCalenderSources()
    }

    /** True when this device is not among the [accountIds] the server lists, so it can still be connected. */
    fun checkCalendarAccounts(context: Context, accountIds: List<String>?): Boolean? {
        val deviceId = DeviceIdProvider.getDeviceId(context)
        val connected = accountIds?.contains(deviceId) == true
        if (!connected && DBMemoryManager.getUploadCalendarsCount() > 0) remove()
        return !connected
    }

    fun onContactsConnected() {
        DBMemoryManager.saveMemoryAuth(MemoryAuthType.CONTACTS_SYSTEM.authType, 1)
        scanContacts()
    }

    fun onContactsDisconnected() {
        DBMemoryManager.saveMemoryAuth(MemoryAuthType.CONTACTS_SYSTEM.authType, 0)
    }

    /** Marks the device contacts as a connected source once the permission is held. */
    fun scanContacts() {
        if (!granted(context(), Manifest.permission.READ_CONTACTS)) return
        DBMemoryManager.saveMemoryAuth(MemoryAuthType.CONTACTS_SYSTEM.authType, 1)
    }

    /** Reads the device calendar events, and uploads the ones the server does not hold yet. */
    fun scanCalenderSources() {
        val context = context()
        if (!granted(context, Manifest.permission.READ_CALENDAR)) return
        DBMemoryManager.saveMemoryAuth(MemoryAuthType.CALENDAR_SYSTEM.authType, 1)
        val events = readEvents(context)
        val cached = DBMemoryManager.getUploadCalendars()?.mapNotNull { it.uploadId }?.toSet() ?: emptySet()
        pending.clear()
        events.filter { it.calUid !in cached }.forEach { pending[it.calUid!!] = it }
        Logger.log(TAG, "scan ${events.size} events, ${pending.size} new")
        if (pending.isEmpty()) return
        disposables.add(ApiManager.INSTANCE.memoryCalendarPreUpload(pending.keys.toList(),
            object : ApiCallback<BaseDataBean<CalendarProUploadResponse>>() {
                override fun onSuccess(t: BaseDataBean<CalendarProUploadResponse>) {
                    val wanted = t.data?.upload ?: pending.keys.toList()
                    upload(wanted.mapNotNull { pending[it] }, 0)
                }

                override fun onFailed(e: Throwable) {
                    Logger.log(TAG, "preUpload failed ${e.message}")
                }
            }))
    }

    private fun upload(list: List<MemoryUploadCalendar>, from: Int) {
        if (from >= list.size) return
        val batch = list.subList(from, minOf(from + BATCH, list.size))
        val isLast = from + BATCH >= list.size
        val req = CalendarUploadRequest(clearCached = if (from == 0) 1 else 0, isLast = if (isLast) 1 else 0, uploadCalendars = batch)
        disposables.add(ApiManager.INSTANCE.memoryCalendarUpload(req,
            object : ApiCallback<BaseDataBean<CalendarUploadResponse>>() {
                override fun onSuccess(t: BaseDataBean<CalendarUploadResponse>) {
                    val now = System.currentTimeMillis()
                    DBMemoryManager.saveUploadCalendar(batch.map {
                        DBMemoryUploadCalendar().apply {
                            uploadId = it.calUid
                            title = it.body
                            startTime = it.startTime ?: 0
                            endTime = it.endTime ?: 0
                            uploadTime = now
                            setOrgId()
                        }
                    })
                    upload(list, from + BATCH)
                }

                override fun onFailed(e: Throwable) {
                    Logger.log(TAG, "upload failed ${e.message}")
                }
            }))
    }

    private fun readEvents(context: Context): List<MemoryUploadCalendar> {
        val list = ArrayList<MemoryUploadCalendar>()
        val projection = arrayOf(CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND, CalendarContract.Events.EVENT_TIMEZONE, CalendarContract.Events.ALL_DAY,
            CalendarContract.Events.RRULE, CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.DELETED)
        try {
            context.contentResolver.query(CalendarContract.Events.CONTENT_URI, projection, null, null, null)?.use { c ->
                while (c.moveToNext()) {
                    if (c.getInt(9) == 1) continue
                    list.add(MemoryUploadCalendar(
                        body = c.getString(1),
                        startTime = c.getLong(2),
                        endTime = c.getLong(3),
                        timezone = c.getString(4) ?: TimeZone.getDefault().id,
                        isFullDay = c.getInt(5),
                        rrule = c.getString(6),
                        location = c.getString(7),
                        note = c.getString(8),
                    ).apply { createCalUid() })
                }
            }
        } catch (e: Exception) {
            Logger.log(TAG, "read events failed ${e.message}")
        }
        return list
    }

    /** This device's calendar was unbound: forget what was uploaded. */
    fun remove() {
        pending.clear()
        DBMemoryManager.clearCacheCalendars()
        DBMemoryManager.saveMemoryAuth(MemoryAuthType.CALENDAR_SYSTEM.authType, 0)
    }

    /** Sign-out: stop uploads and drop the in-memory state. */
    fun clear() {
        disposables.clear()
        pending.clear()
    }
}
