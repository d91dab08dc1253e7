/*
 * Declares the Realm accessor pairs for a meeting alert: its id, name, time range, status, join
 * details and a list of attendee objects. Setters on a managed object need an open write
 * transaction.
 */
package io.realm;

import com.dorridor.npc.db.entity.DBMeetAttendees;

public interface com_dorridor_npc_db_entity_DBMeetingAlertRealmProxyInterface {
    public String realmGet$meetingId();
    public void realmSet$meetingId(String value);
    public String realmGet$meetingName();
    public void realmSet$meetingName(String value);
    public long realmGet$startTime();
    public void realmSet$startTime(long value);
    public long realmGet$endTime();
    public void realmSet$endTime(long value);
    public int realmGet$meetingStatus();
    public void realmSet$meetingStatus(int value);
    /**
     * attendeesCount is its own int column and is not derived from the attendees list, so the two
     * can differ unless callers set both.
     */
    public int realmGet$attendeesCount();
    public void realmSet$attendeesCount(int value);
    public String realmGet$calendarId();
    public void realmSet$calendarId(String value);
    public String realmGet$joinUrl();
    public void realmSet$joinUrl(String value);
    public RealmList<DBMeetAttendees> realmGet$attendees();
    public void realmSet$attendees(RealmList<DBMeetAttendees> value);
}
