/*
 * Declares the Realm accessor pairs for a stored meeting summary: ids, topic, time range, summary
 * text, follow-up items and attendees. As with the other entities, each getter pairs with a setter
 * of the same type.
 */
package io.realm;

import com.dorridor.npc.db.entity.DBMeetAttendees;

public interface com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface {
    public String realmGet$meetingSummaryId();
    public void realmSet$meetingSummaryId(String value);
    public String realmGet$meetingId();
    public void realmSet$meetingId(String value);
    public String realmGet$meetingTopic();
    public void realmSet$meetingTopic(String value);
    public long realmGet$startTime();
    public void realmSet$startTime(long value);
    public long realmGet$endTime();
    public void realmSet$endTime(long value);
    public int realmGet$attendeesCount();
    public void realmSet$attendeesCount(int value);
    public String realmGet$summary();
    public void realmSet$summary(String value);
    /**
     * followUp holds plain strings, while attendees below links to full attendee objects; both
     * lists are live when the object is managed.
     */
    public RealmList<String> realmGet$followUp();
    public void realmSet$followUp(RealmList<String> value);
    public RealmList<DBMeetAttendees> realmGet$attendees();
    public void realmSet$attendees(RealmList<DBMeetAttendees> value);
}
