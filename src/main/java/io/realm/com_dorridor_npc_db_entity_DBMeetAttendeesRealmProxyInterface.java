/*
 * Declares the Realm accessor pairs for a meeting attendee's four string columns, which meeting
 * alert and summary records hold as lists.
 */
package io.realm;

public interface com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
}
