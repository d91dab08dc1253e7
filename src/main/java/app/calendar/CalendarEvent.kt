package app.calendar

/**
 * An event of the device calendar (CalendarContract), read by CalendarHelper.loadEvents and written by
 * insertEvent/updateEvent; reminderMinutes -2 sets no reminder.
 */
class CalendarEvent() {
    var id: String? = null
    var eventId: Long = 0
    var calendarId: Long = 0
    var uid: String? = null
    var title: String? = null
    var description: String? = null
    var location: String? = null
    var status: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var duration: String? = null
    var timeZone: String? = null
    var endTimeZone: String? = null
    var allDay: Int = 0
    var rrule: String? = null
    var rdate: String? = null
    var reminderMinutes: Int = -2

    constructor(
        title: String?, description: String?, location: String?, startTime: Long, endTime: Long,
        reminderMinutes: Int, rrule: String?,
    ) : this() {
        this.title = title
        this.description = description
        this.location = location
        this.startTime = startTime
        this.endTime = endTime
        this.reminderMinutes = reminderMinutes
        this.rrule = rrule
    }
}
