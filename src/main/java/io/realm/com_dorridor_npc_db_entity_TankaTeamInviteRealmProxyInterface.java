/*
 * Declares a getter and setter pair for each of seven persisted fields of a team invite, so
 * callers can read and write them through this interface without knowing the concrete class.
 */
package io.realm;

import com.dorridor.npc.db.entity.TankaTeamInviteUser;

public interface com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface {
    public String realmGet$iconUrl();
    public String realmGet$inviteId();
    public int realmGet$inviteStatus();
    public int realmGet$memberCount();
    /**
     * Elements are of the invite-user type, whose proxy below only ever creates rows under a
     * parent row and column.
     */
    public RealmList<TankaTeamInviteUser> realmGet$members();
    public String realmGet$name();
    public String realmGet$orgId();
    public void realmSet$iconUrl(String value);
    public void realmSet$inviteId(String value);
    public void realmSet$inviteStatus(int value);
    public void realmSet$memberCount(int value);
    public void realmSet$members(RealmList<TankaTeamInviteUser> value);
    public void realmSet$name(String value);
    public void realmSet$orgId(String value);
}
