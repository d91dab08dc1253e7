/*
 * Declares getter and setter pairs for the userId, fullName, headImgUrl and voteTime fields that
 * Realm proxies of DBVoteUser implement.
 */
package io.realm;

public interface com_dorridor_npc_db_entity_DBVoteUserRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public String realmGet$headImgUrl();
    public void realmSet$headImgUrl(String value);
    public long realmGet$voteTime();
    public void realmSet$voteTime(long value);
}
