/*
 * Maps the DBOrganization model onto a Realm table of 38 columns, keyed by the string
 * organizationId. The nested ColumnInfo resolves each field name to a column key once for a
 * schema. Every realmGet$/realmSet$ override checks the Realm and then reads or writes that key on
 * the proxy's row. Static helpers bring data in from JSON objects, JSON streams, object copies
 * (copy, copyOrUpdate, update) and direct native inserts (insert, insertOrUpdate).
 * createDetachedCopy takes data back out into plain objects. A proxy reads its Realm and row from
 * the thread's object context, so each construction shown here fills that context just before new
 * and clears it afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.organization.DBOrganization;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses DBOrganization so a managed object can be handed out wherever the model type is
 * expected, while every accessor is redirected to the proxy's row instead of inherited fields.
 * Within this file, instances are built only around rows that already exist: in newProxyInstance
 * and in the row-wrapping steps of the JSON and copyOrUpdate paths. createUsingJsonStream and
 * createDetachedCopy work with plain DBOrganization objects instead.
 */
public class com_dorridor_npc_db_organization_DBOrganizationRealmProxy extends DBOrganization
    implements RealmObjectProxy, io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface {

    /**
     * Holds one column key per persisted field for one schema. The keys are read from the schema
     * passed in, not fixed in code, so accessors must use these fields rather than literal
     * numbers. Each field is filled once in a constructor and then only read by the accessors and
     * bulk writers.
     */
    public static final class DBOrganizationColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column. The JSON, copyOrUpdate, insert and insertOrUpdate paths
         * all search this column to decide between reusing a row and creating one.
         */
        long organizationIdColKey;
        long orgNumberColKey;
        long orgCategoryColKey;
        long orgNameColKey;
        long orgIconColKey;
        long orgThumbIconColKey;
        long memberNoInviteFlagColKey;
        long memberEditFlagColKey;
        long isHideemailPhoneFlagColKey;
        long memberNoWikiEditFlagColKey;
        /**
         * Both the int-typed counters and the long-typed times, such as lastUnreadSyncTime below,
         * are INTEGER columns in the expected schema. Only the accessors differ: the int ones
         * narrow the stored long, the long ones do not.
         */
        long unreadCountColKey;
        long lastUnreadSyncTimeColKey;
        long lastOnlineTimeColKey;
        long hadPopupGuideColKey;
        long myUserIdColKey;
        long myFullNameColKey;
        long myFirstNameColKey;
        long myLastNameColKey;
        long lineManagerIdColKey;
        long myPreferredNameColKey;
        long myRealNameColKey;
        long myRoleColKey;
        long myHeadImgUrlColKey;
        long myHeadImgThumbUrlColKey;
        long headImgGifColKey;
        long myJoinTimeColKey;
        long myJobTitleColKey;
        long myAboutColKey;
        long splashLogoUrlColKey;
        long splashLogoNameColKey;
        long splashLogoSizeColKey;
        long teamCountColKey;
        long joinApplyUnHandleCountColKey;
        long requireApprovalWhenNewMembersJoinTheTeamColKey;
        long enableSmartReplyInlineColKey;
        long enableSmartVoteColKey;
        long roleNameColKey;
        long sortNumColKey;

        /**
         * Builds the key table for a live schema. super(38) sizes it for the 38 fields registered
         * below, the same count the expected schema declares. Adding a field means changing both
         * numbers, adding a registration line here and adding a transfer line in copy.
         */
        public DBOrganizationColumnInfo(OsSchemaInfo schemaInfo) {
            super(38);
            // Looks up the object schema by the same internal name used by ClassNameHelper and
            // getSimpleClassName. Each addColumnDetails call below records the column under its
            // field name and returns its key, which is stored in the matching field.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBOrganization");
            this.organizationIdColKey = this.addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.orgNumberColKey = this.addColumnDetails("orgNumber", "orgNumber", objectSchemaInfo);
            this.orgCategoryColKey = this.addColumnDetails("orgCategory", "orgCategory", objectSchemaInfo);
            this.orgNameColKey = this.addColumnDetails("orgName", "orgName", objectSchemaInfo);
            this.orgIconColKey = this.addColumnDetails("orgIcon", "orgIcon", objectSchemaInfo);
            this.orgThumbIconColKey = this.addColumnDetails("orgThumbIcon", "orgThumbIcon", objectSchemaInfo);
            this.memberNoInviteFlagColKey = this.addColumnDetails("memberNoInviteFlag", "memberNoInviteFlag", objectSchemaInfo);
            this.memberEditFlagColKey = this.addColumnDetails("memberEditFlag", "memberEditFlag", objectSchemaInfo);
            this.isHideemailPhoneFlagColKey = this.addColumnDetails("isHideemailPhoneFlag", "isHideemailPhoneFlag", objectSchemaInfo);
            this.memberNoWikiEditFlagColKey = this.addColumnDetails("memberNoWikiEditFlag", "memberNoWikiEditFlag", objectSchemaInfo);
            this.unreadCountColKey = this.addColumnDetails("unreadCount", "unreadCount", objectSchemaInfo);
            this.lastUnreadSyncTimeColKey = this.addColumnDetails("lastUnreadSyncTime", "lastUnreadSyncTime", objectSchemaInfo);
            this.lastOnlineTimeColKey = this.addColumnDetails("lastOnlineTime", "lastOnlineTime", objectSchemaInfo);
            this.hadPopupGuideColKey = this.addColumnDetails("hadPopupGuide", "hadPopupGuide", objectSchemaInfo);
            this.myUserIdColKey = this.addColumnDetails("myUserId", "myUserId", objectSchemaInfo);
            this.myFullNameColKey = this.addColumnDetails("myFullName", "myFullName", objectSchemaInfo);
            this.myFirstNameColKey = this.addColumnDetails("myFirstName", "myFirstName", objectSchemaInfo);
            this.myLastNameColKey = this.addColumnDetails("myLastName", "myLastName", objectSchemaInfo);
            this.lineManagerIdColKey = this.addColumnDetails("lineManagerId", "lineManagerId", objectSchemaInfo);
            this.myPreferredNameColKey = this.addColumnDetails("myPreferredName", "myPreferredName", objectSchemaInfo);
            this.myRealNameColKey = this.addColumnDetails("myRealName", "myRealName", objectSchemaInfo);
            this.myRoleColKey = this.addColumnDetails("myRole", "myRole", objectSchemaInfo);
            this.myHeadImgUrlColKey = this.addColumnDetails("myHeadImgUrl", "myHeadImgUrl", objectSchemaInfo);
            this.myHeadImgThumbUrlColKey = this.addColumnDetails("myHeadImgThumbUrl", "myHeadImgThumbUrl", objectSchemaInfo);
            this.headImgGifColKey = this.addColumnDetails("headImgGif", "headImgGif", objectSchemaInfo);
            this.myJoinTimeColKey = this.addColumnDetails("myJoinTime", "myJoinTime", objectSchemaInfo);
            this.myJobTitleColKey = this.addColumnDetails("myJobTitle", "myJobTitle", objectSchemaInfo);
            this.myAboutColKey = this.addColumnDetails("myAbout", "myAbout", objectSchemaInfo);
            this.splashLogoUrlColKey = this.addColumnDetails("splashLogoUrl", "splashLogoUrl", objectSchemaInfo);
            this.splashLogoNameColKey = this.addColumnDetails("splashLogoName", "splashLogoName", objectSchemaInfo);
            this.splashLogoSizeColKey = this.addColumnDetails("splashLogoSize", "splashLogoSize", objectSchemaInfo);
            this.teamCountColKey = this.addColumnDetails("teamCount", "teamCount", objectSchemaInfo);
            this.joinApplyUnHandleCountColKey = this.addColumnDetails("joinApplyUnHandleCount", "joinApplyUnHandleCount", objectSchemaInfo);
            this.requireApprovalWhenNewMembersJoinTheTeamColKey = this.addColumnDetails("requireApprovalWhenNewMembersJoinTheTeam", "requireApprovalWhenNewMembersJoinTheTeam", objectSchemaInfo);
            this.enableSmartReplyInlineColKey = this.addColumnDetails("enableSmartReplyInline", "enableSmartReplyInline", objectSchemaInfo);
            this.enableSmartVoteColKey = this.addColumnDetails("enableSmartVote", "enableSmartVote", objectSchemaInfo);
            this.roleNameColKey = this.addColumnDetails("roleName", "roleName", objectSchemaInfo);
            this.sortNumColKey = this.addColumnDetails("sortNum", "sortNum", objectSchemaInfo);
        }

        /**
         * Copy constructor reached through copy(boolean). The base constructor handles the shared
         * details, then copy(src, this) moves all 38 keys. src must therefore really be a
         * DBOrganizationColumnInfo, or the cast inside copy throws ClassCastException.
         */
        public DBOrganizationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance carrying the same keys. The mutable flag goes to the base class
         * unchanged.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBOrganizationColumnInfo(this, mutable);
        }

        /**
         * Transfers every column key from one instance to another, field by field. Both arguments
         * are cast, so passing column info of another model throws ClassCastException. A key field
         * added to the class but left out here would keep Java's default of 0 in every copy.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBOrganizationColumnInfo src = (DBOrganizationColumnInfo) rawSrc;
            final DBOrganizationColumnInfo dst = (DBOrganizationColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.orgNumberColKey = src.orgNumberColKey;
            dst.orgCategoryColKey = src.orgCategoryColKey;
            dst.orgNameColKey = src.orgNameColKey;
            dst.orgIconColKey = src.orgIconColKey;
            dst.orgThumbIconColKey = src.orgThumbIconColKey;
            dst.memberNoInviteFlagColKey = src.memberNoInviteFlagColKey;
            dst.memberEditFlagColKey = src.memberEditFlagColKey;
            dst.isHideemailPhoneFlagColKey = src.isHideemailPhoneFlagColKey;
            dst.memberNoWikiEditFlagColKey = src.memberNoWikiEditFlagColKey;
            dst.unreadCountColKey = src.unreadCountColKey;
            dst.lastUnreadSyncTimeColKey = src.lastUnreadSyncTimeColKey;
            dst.lastOnlineTimeColKey = src.lastOnlineTimeColKey;
            dst.hadPopupGuideColKey = src.hadPopupGuideColKey;
            dst.myUserIdColKey = src.myUserIdColKey;
            dst.myFullNameColKey = src.myFullNameColKey;
            dst.myFirstNameColKey = src.myFirstNameColKey;
            dst.myLastNameColKey = src.myLastNameColKey;
            dst.lineManagerIdColKey = src.lineManagerIdColKey;
            dst.myPreferredNameColKey = src.myPreferredNameColKey;
            dst.myRealNameColKey = src.myRealNameColKey;
            dst.myRoleColKey = src.myRoleColKey;
            dst.myHeadImgUrlColKey = src.myHeadImgUrlColKey;
            dst.myHeadImgThumbUrlColKey = src.myHeadImgThumbUrlColKey;
            dst.headImgGifColKey = src.headImgGifColKey;
            dst.myJoinTimeColKey = src.myJoinTimeColKey;
            dst.myJobTitleColKey = src.myJobTitleColKey;
            dst.myAboutColKey = src.myAboutColKey;
            dst.splashLogoUrlColKey = src.splashLogoUrlColKey;
            dst.splashLogoNameColKey = src.splashLogoNameColKey;
            dst.splashLogoSizeColKey = src.splashLogoSizeColKey;
            dst.teamCountColKey = src.teamCountColKey;
            dst.joinApplyUnHandleCountColKey = src.joinApplyUnHandleCountColKey;
            dst.requireApprovalWhenNewMembersJoinTheTeamColKey = src.requireApprovalWhenNewMembersJoinTheTeamColKey;
            dst.enableSmartReplyInlineColKey = src.enableSmartReplyInlineColKey;
            dst.enableSmartVoteColKey = src.enableSmartVoteColKey;
            dst.roleNameColKey = src.roleNameColKey;
            dst.sortNumColKey = src.sortNumColKey;
        }
    }

    /**
     * Exposes the internal table name as a constant. It must agree with the name used in the
     * schema builder, in the column-info lookup and in getSimpleClassName, because all of them
     * refer to the same table.
     */
    @SuppressWarnings("unused")
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBOrganization";
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class is initialised, by createExpectedObjectSchemaInfo. That method
     * uses only locals, so it does not depend on any other static field of this class being set
     * first.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for the Realm this proxy belongs to. Set only in realm$injectObjectContext and
     * read by every accessor to address its column.
     */
    private DBOrganizationColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm, row, default-value flag and excluded fields. It is null until
     * realm$injectObjectContext runs. The constructor, every accessor, toString, hashCode and
     * equals all dereference it.
     */
    private ProxyState<DBOrganization> proxyState;



    /**
     * proxyState must already be non-null when this body runs. The field has no initializer, so a
     * value set by realm$injectObjectContext before this point is kept. The callers in this file
     * fill the thread's object context just before new. Marking construction finished moves every
     * setter from the default-value branch to the normal write path.
     */
    public com_dorridor_npc_db_organization_DBOrganizationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local context into this proxy. The early return makes repeated calls
     * harmless: the first context seen wins, and later changes to the thread's context never
     * retarget an existing proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread. That is why each construction site in this file sets it
        // immediately before new and clears it straight after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBOrganizationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBOrganization>(this);
        proxyState.setRealm$realm(context.getRealm());
        // This row decides which stored object every accessor of this proxy reads and writes.
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called during construction write their values (true) or drop
        // them (false). Every construction site in this file passes false, so building a proxy
        // around an existing row never overwrites stored data.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key column. The column is a nullable string, so null comes back for a row
     * created with a null key, which the JSON paths allow.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // This check runs before every row access in this class, so an unusable Realm fails here
        // rather than inside the row call.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    /**
     * The primary key is fixed once the row exists. Any attempt to set it after construction ends
     * in an exception.
     */
    @Override
    public void realmSet$organizationId(String value) {
        // During construction the call is ignored even when default values are accepted, because
        // the key was already supplied when the row was created.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field
            return;
        }
        // Validity is checked first, so on an unusable Realm that error surfaces instead of the
        // RealmException below. On a usable Realm the change is always refused.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'organizationId' cannot be changed after object was created.");
    }

    /**
     * Nullable string read. A null cell comes back as null, and toString prints it as the text
     * null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$orgNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orgNumberColKey);
    }

    /**
     * Writes orgNumber along one of two paths. During construction it either drops the value or
     * writes it as a default through the table. After construction it writes through the row,
     * following a validity check.
     */
    @Override
    public void realmSet$orgNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false the row already holds the real data, so a value
            // assigned while the object is being built must not replace it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table-level call takes the row's object key plus a trailing true, which marks
            // the write as a default value. The row setters used after construction carry no such
            // flag.
            Row row = proxyState.getRow$realm();
            // Null is routed to setNull, so setString only ever receives non-null strings. The
            // post-construction branch splits the same way.
            if (value == null) {
                row.getTable().setNull(columnInfo.orgNumberColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.orgNumberColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction every write first validates the Realm, then goes through the row
        // object rather than the table.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orgNumberColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.orgNumberColKey, value);
        }
    }

    /**
     * Integer columns are stored as long. The cast keeps the low 32 bits, so a stored 4294967297
     * (2^32 + 1) would read back as 1. Values written through the int setter always fit.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$orgCategory() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orgCategoryColKey);
    }

    /**
     * There is no null branch: the int parameter cannot be null, and both JSON readers reject null
     * for this field before reaching a setter. The int widens to long for setLong.
     */
    @Override
    public void realmSet$orgCategory(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orgCategoryColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orgCategoryColKey, value);
    }

    /**
     * Read path for orgName: validate the Realm, then fetch the string cell by its key. Nothing is
     * cached, so every call reads the row afresh and sees writes made through other proxies of the
     * same row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$orgName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orgNameColKey);
    }

    /**
     * Mirrors realmSet$orgNumber. After construction, a null clears the column through setNull
     * rather than being stored as text.
     */
    @Override
    public void realmSet$orgName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orgNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.orgNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orgNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.orgNameColKey, value);
        }
    }

    /**
     * copy and update read each field through accessors like this one on the source object. For a
     * managed source, every copied field therefore costs one validity check and one row read.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$orgIcon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orgIconColKey);
    }

    /**
     * A JSON null for orgIcon reaches this setter as a real null, from the JSONObject path, and
     * ends up in setNull.
     */
    @Override
    public void realmSet$orgIcon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orgIconColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.orgIconColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orgIconColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.orgIconColKey, value);
        }
    }

    /**
     * Getter for orgThumbIcon. insert skips this column when the value is null, so on a row made
     * by insert a null here means the column was never written.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$orgThumbIcon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orgThumbIconColKey);
    }

    /**
     * During construction with defaults accepted, a null still becomes an explicit null cell,
     * through the table's setNull with the default flag set.
     */
    @Override
    public void realmSet$orgThumbIcon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orgThumbIconColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.orgThumbIconColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orgThumbIconColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.orgThumbIconColKey, value);
        }
    }

    /**
     * getBoolean yields a primitive, so there is no null case to handle. The JSON readers refuse
     * null for this flag before any setter runs.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$memberNoInviteFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.memberNoInviteFlagColKey);
    }

    /**
     * The default branch lets a value assigned while the object is still under construction reach
     * a freshly created row, but only when acceptDefaultValue is true.
     */
    @Override
    public void realmSet$memberNoInviteFlag(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.memberNoInviteFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.memberNoInviteFlagColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$memberEditFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.memberEditFlagColKey);
    }

    /**
     * Order matters here: the under-construction test comes before checkIfValid, so default writes
     * made during construction skip the validity check.
     */
    @Override
    public void realmSet$memberEditFlag(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.memberEditFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.memberEditFlagColKey, value);
    }

    /**
     * The name is used exactly as spelled. The column key, the JSON key and the schema entry all
     * match it by exact, case-sensitive string, so renaming any one of them breaks the others.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isHideemailPhoneFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isHideemailPhoneFlagColKey);
    }

    @Override
    public void realmSet$isHideemailPhoneFlag(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isHideemailPhoneFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isHideemailPhoneFlagColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$memberNoWikiEditFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.memberNoWikiEditFlagColKey);
    }

    /**
     * Default writes go to the table by object key rather than through the row object. Every
     * setter in this class follows that pattern during construction.
     */
    @Override
    public void realmSet$memberNoWikiEditFlag(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.memberNoWikiEditFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.memberNoWikiEditFlagColKey, value);
    }

    /**
     * Narrowed from long like orgCategory. A negative value round-trips unchanged: -1 is stored as
     * long -1 and reads back as -1.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$unreadCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.unreadCountColKey);
    }

    /**
     * Accepts any int, negatives included. Nothing here clamps the count at zero or checks it
     * against other columns.
     */
    @Override
    public void realmSet$unreadCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unreadCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.unreadCountColKey, value);
    }

    /**
     * A long column read without narrowing, so the full 64-bit range survives. The (long) cast
     * changes nothing.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$lastUnreadSyncTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastUnreadSyncTimeColKey);
    }

    /**
     * Stored exactly as given. No unit or range is checked in any write path of this file.
     */
    @Override
    public void realmSet$lastUnreadSyncTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastUnreadSyncTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lastUnreadSyncTimeColKey, value);
    }

    /**
     * Same long handling as lastUnreadSyncTime. The JSONObject path reads it with getLong and the
     * stream path with nextLong, so both accept values beyond int range, such as 5000000000.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$lastOnlineTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastOnlineTimeColKey);
    }

    /**
     * After construction, setLong on the row replaces the stored value outright. There is no
     * compare or merge with the previous time.
     */
    @Override
    public void realmSet$lastOnlineTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastOnlineTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lastOnlineTimeColKey, value);
    }

    /**
     * Boolean read of hadPopupGuide. A row created by insert always has this column written, since
     * primitives are never skipped there.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$hadPopupGuide() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hadPopupGuideColKey);
    }

    /**
     * insert and insertOrUpdate write this flag unconditionally. insertOrUpdate therefore turns a
     * stored true into false whenever the source holds false.
     */
    @Override
    public void realmSet$hadPopupGuide(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.hadPopupGuideColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.hadPopupGuideColKey, value);
    }

    /**
     * An ordinary nullable string, unlike organizationId. It is not used for lookups anywhere in
     * this file.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$myUserId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.myUserIdColKey);
    }

    /**
     * Can be changed at any time after construction. Only organizationId is locked; this setter
     * has no such guard.
     */
    @Override
    public void realmSet$myUserId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.myUserIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.myUserIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.myUserIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.myUserIdColKey, value);
        }
    }

    /**
     * toString appends this value as is, without escaping, between its braces.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$myFullName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.myFullNameColKey);
    }

    /**
     * The JSON object path calls this with getString for non-null values and with null for JSON
     * null. A missing key never reaches it.
     */
    @Override
    public void realmSet$myFullName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.myFullNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.myFullNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.myFullNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.myFullNameColKey, value);
        }
    }

    /**
     * In the stream path the value comes from JsonReader.nextString, which also accepts a number
     * token and returns its text form.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$myFirstName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.myFirstNameColKey);
    }

    /**
     * Same two-branch write as the other strings. A value dropped during construction leaves the
     * cell with whatever the row was created with.
     */
    @Override
    public void realmSet$myFirstName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.myFirstNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.myFirstNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.myFirstNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.myFirstNameColKey, value);
        }
    }

    /**
     * Read afresh on every call. createDetachedCopy takes a single snapshot of it through this
     * getter.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$myLastName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.myLastNameColKey);
    }

    /**
     * A null passed after construction clears myLastName. insert never writes a null here, but
     * insertOrUpdate does.
     */
    @Override
    public void realmSet$myLastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.myLastNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.myLastNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.myLastNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.myLastNameColKey, value);
        }
    }

    /**
     * Stored as plain text. Nothing in this file checks that it matches any other row's identifier
     * or follows it as a link.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$lineManagerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lineManagerIdColKey);
    }

    /**
     * Because this is a plain string column rather than a link, copyOrUpdate and the insert paths
     * copy it verbatim and never look up a related row.
     */
    @Override
    public void realmSet$lineManagerId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lineManagerIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.lineManagerIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lineManagerIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lineManagerIdColKey, value);
        }
    }

    /**
     * Nullable string read for myPreferredName. It is kept separate from myFullName, myFirstName,
     * myLastName and myRealName; no method here derives one from another.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$myPreferredName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.myPreferredNameColKey);
    }

    /**
     * Each name column has its own setter and key. Changing one name never updates the others.
     */
    @Override
    public void realmSet$myPreferredName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.myPreferredNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.myPreferredNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.myPreferredNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.myPreferredNameColKey, value);
        }
    }

    /**
     * Read path for myRealName: validate the Realm, then read the cell by its key.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$myRealName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.myRealNameColKey);
    }

    /**
     * The default-value branch writes straight through the table, bypassing the row setters and
     * the validity check.
     */
    @Override
    public void realmSet$myRealName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.myRealNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.myRealNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.myRealNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.myRealNameColKey, value);
        }
    }

    /**
     * Narrowing int read of myRole; the low 32 bits of the stored long are returned.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$myRole() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.myRoleColKey);
    }

    /**
     * The int widens to long on write. Nothing here ties myRole to roleName: the two columns are
     * written independently everywhere in this file.
     */
    @Override
    public void realmSet$myRole(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.myRoleColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.myRoleColKey, value);
    }

    /**
     * Nullable string read. copy and update pass the result to builder.addString, null included.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$myHeadImgUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.myHeadImgUrlColKey);
    }

    /**
     * Follows the string-setter pattern: it either drops the value or writes a default during
     * construction, and validates before writing afterwards.
     */
    @Override
    public void realmSet$myHeadImgUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.myHeadImgUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.myHeadImgUrlColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.myHeadImgUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.myHeadImgUrlColKey, value);
        }
    }

    /**
     * One of three independent image-related string columns, next to myHeadImgUrl and headImgGif.
     * No method here keeps them in step.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$myHeadImgThumbUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.myHeadImgThumbUrlColKey);
    }

    /**
     * A null clears the column after construction, so the three image columns can be cleared one
     * at a time.
     */
    @Override
    public void realmSet$myHeadImgThumbUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.myHeadImgThumbUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.myHeadImgThumbUrlColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.myHeadImgThumbUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.myHeadImgThumbUrlColKey, value);
        }
    }

    /**
     * Nullable string read for headImgGif. toString prints null as the text null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$headImgGif() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.headImgGifColKey);
    }

    /**
     * JSON null stores null here in both JSON paths, because headImgGif is not among the fields
     * that reject null.
     */
    @Override
    public void realmSet$headImgGif(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.headImgGifColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.headImgGifColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.headImgGifColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.headImgGifColKey, value);
        }
    }

    /**
     * A long column, so large values survive. JSON values above 2147483647, such as 5000000000,
     * are read with getLong or nextLong and kept intact.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$myJoinTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.myJoinTimeColKey);
    }

    /**
     * During construction the long goes straight to the table with the default flag; afterwards it
     * goes through the row.
     */
    @Override
    public void realmSet$myJoinTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.myJoinTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.myJoinTimeColKey, value);
    }

    /**
     * Nullable string read for myJobTitle. A null cell stays null in detached copies, since
     * createDetachedCopy copies whatever this returns.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$myJobTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.myJobTitleColKey);
    }

    /**
     * After construction both null and non-null values are written immediately, each after its own
     * validity check.
     */
    @Override
    public void realmSet$myJobTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.myJobTitleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.myJobTitleColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.myJobTitleColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.myJobTitleColKey, value);
        }
    }

    /**
     * Read path for myAbout. insertOrUpdate writes null here explicitly when the source has none,
     * so a reused row loses its older text.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$myAbout() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.myAboutColKey);
    }

    /**
     * Same two-branch shape as the other string setters. A call made while defaults are refused
     * has no effect on the stored value.
     */
    @Override
    public void realmSet$myAbout(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.myAboutColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.myAboutColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.myAboutColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.myAboutColKey, value);
        }
    }

    /**
     * Nullable string read for splashLogoUrl. It is stored independently of splashLogoName and
     * splashLogoSize.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$splashLogoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.splashLogoUrlColKey);
    }

    /**
     * Writes splashLogoUrl. Nothing here validates the text; it is stored exactly as passed.
     */
    @Override
    public void realmSet$splashLogoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.splashLogoUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.splashLogoUrlColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.splashLogoUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.splashLogoUrlColKey, value);
        }
    }

    /**
     * Read of splashLogoName, a nullable string like splashLogoUrl.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$splashLogoName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.splashLogoNameColKey);
    }

    /**
     * A null reaching this setter during construction with defaults accepted produces a
     * default-flagged null cell.
     */
    @Override
    public void realmSet$splashLogoName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.splashLogoNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.splashLogoNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.splashLogoNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.splashLogoNameColKey, value);
        }
    }

    /**
     * Long read without narrowing; the full stored value is returned.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$splashLogoSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.splashLogoSizeColKey);
    }

    /**
     * A long setter, so no narrowing on write either. JSON values are read with getLong or
     * nextLong, and a null there throws before reaching this setter.
     */
    @Override
    public void realmSet$splashLogoSize(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.splashLogoSizeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.splashLogoSizeColKey, value);
    }

    /**
     * Narrowing int read of teamCount, the same rule as orgCategory: only the low 32 bits of the
     * stored long come back.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$teamCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.teamCountColKey);
    }

    /**
     * Any int is accepted, including negatives. No path in this file derives teamCount from other
     * rows; it is stored as received.
     */
    @Override
    public void realmSet$teamCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.teamCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.teamCountColKey, value);
    }

    /**
     * Narrowing int read of joinApplyUnHandleCount.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$joinApplyUnHandleCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.joinApplyUnHandleCountColKey);
    }

    /**
     * Stored as given. Neither JSON path adjusts it; both reject a null value for it.
     */
    @Override
    public void realmSet$joinApplyUnHandleCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.joinApplyUnHandleCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.joinApplyUnHandleCountColKey, value);
    }

    /**
     * Boolean read of requireApprovalWhenNewMembersJoinTheTeam. The long name is matched by exact
     * string in the JSON readers and the schema.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$requireApprovalWhenNewMembersJoinTheTeam() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.requireApprovalWhenNewMembersJoinTheTeamColKey);
    }

    /**
     * Like the other flags: it writes a default during construction only when defaults are
     * accepted, and writes through the row afterwards.
     */
    @Override
    public void realmSet$requireApprovalWhenNewMembersJoinTheTeam(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.requireApprovalWhenNewMembersJoinTheTeamColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.requireApprovalWhenNewMembersJoinTheTeamColKey, value);
    }

    /**
     * Boolean read of enableSmartReplyInline. The JSON readers need a true JSON boolean for it:
     * getBoolean on the object path, nextBoolean on the stream path.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$enableSmartReplyInline() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.enableSmartReplyInlineColKey);
    }

    /**
     * Written unconditionally by insert and insertOrUpdate. false on the source therefore
     * overwrites a stored true when insertOrUpdate reuses a row.
     */
    @Override
    public void realmSet$enableSmartReplyInline(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.enableSmartReplyInlineColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.enableSmartReplyInlineColKey, value);
    }

    /**
     * Boolean read of enableSmartVote; never null, because the getter returns a primitive.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$enableSmartVote() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.enableSmartVoteColKey);
    }

    /**
     * The default write during construction skips checkIfValid; the normal write after
     * construction performs it.
     */
    @Override
    public void realmSet$enableSmartVote(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.enableSmartVoteColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.enableSmartVoteColKey, value);
    }

    /**
     * Nullable string read for roleName, independent of the integer myRole column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$roleName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.roleNameColKey);
    }

    /**
     * Writes roleName only; myRole is left untouched. Keeping the two consistent is up to the
     * caller.
     */
    @Override
    public void realmSet$roleName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.roleNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.roleNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.roleNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.roleNameColKey, value);
        }
    }

    /**
     * Narrowing int read of sortNum. Nothing in this file sorts by it or checks it for uniqueness.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$sortNum() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sortNumColKey);
    }

    /**
     * Plain int write, with the default flag during construction and through the row afterwards.
     */
    @Override
    public void realmSet$sortNum(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sortNumColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sortNumColKey, value);
    }

    /**
     * Describes the table this class expects: name, 38 properties, their types and flags. It is
     * used once, for the static expectedObjectSchemaInfo.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count passed here, 38, must equal the number of addPersistedProperty calls below and
        // the size given to the column info.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBOrganization", false, 38, 0);
        // organizationId is the only property with the first flag set, matching its use as the
        // lookup key everywhere else in this file. Its last flag is false, consistent with the
        // null keys that the JSON paths accept.
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "orgNumber", RealmFieldType.STRING, false, false, false);
        // For integer and boolean properties the last flag is true, and exactly these fields throw
        // on JSON null. String properties leave it false and accept null.
        builder.addPersistedProperty("", "orgCategory", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "orgName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "orgIcon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "orgThumbIcon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "memberNoInviteFlag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "memberEditFlag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isHideemailPhoneFlag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "memberNoWikiEditFlag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "unreadCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "lastUnreadSyncTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "lastOnlineTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "hadPopupGuide", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "myUserId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "myFullName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "myFirstName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "myLastName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lineManagerId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "myPreferredName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "myRealName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "myRole", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "myHeadImgUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "myHeadImgThumbUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "headImgGif", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "myJoinTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "myJobTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "myAbout", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "splashLogoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "splashLogoName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "splashLogoSize", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "teamCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "joinApplyUnHandleCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "requireApprovalWhenNewMembersJoinTheTeam", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "enableSmartReplyInline", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "enableSmartVote", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "roleName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sortNum", RealmFieldType.INTEGER, false, false, true);
        // The result is what getExpectedObjectSchemaInfo returns every time.
        return builder.build();
    }

    /**
     * Returns the single instance built at class initialisation, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info bound to the given schema. The methods below obtain theirs from
     * realm.getSchema().getColumnInfo instead of calling this.
     */
    public static DBOrganizationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBOrganizationColumnInfo(schemaInfo);
    }

    /**
     * Same name as the table and the ClassNameHelper constant.
     */
    public static String getSimpleClassName() {
        return "DBOrganization";
    }

    /**
     * Creates or updates a managed DBOrganization from an org.json object. With update true it
     * first searches for a row with the JSON's organizationId and wraps it if found; otherwise a
     * new row is created with that key. Every other field is set only when its key is present, so
     * missing keys keep the stored or default value. A JSON null on an integer or boolean field
     * throws part-way through.
     */
    public static DBOrganization createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // An empty exclusion list, so no field is skipped when a new row is created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_dorridor_npc_db_organization_DBOrganizationRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBOrganization.class);
            DBOrganizationColumnInfo columnInfo = (DBOrganizationColumnInfo) realm.getSchema().getColumnInfo(DBOrganization.class);
            long pkColumnKey = columnInfo.organizationIdColKey;
            // NO_MATCH means "not found" and stays the answer when neither search hits.
            long rowIndex = Table.NO_MATCH;
            // For org.json, isNull is true both for an explicit null and for a missing key, so
            // both cases search for a row whose key is null.
            if (json.isNull("organizationId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("organizationId"));
            }
            // Only an existing row is wrapped here. On no match obj stays null and the create
            // branch below runs.
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor reads the thread's object context. It is filled here with
                // the found row and acceptDefaultValue false, so constructing the proxy leaves
                // stored values intact.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBOrganization.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxy();
                } finally {
                    // Cleared in finally, so a failing construction does not leave this row in the
                    // thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, or when no row had the key.
        if (obj == null) {
            // has() is false only for a missing key. An explicit null passes and creates a row
            // with a null key: {"organizationId":null} creates one, while {} throws.
            if (!json.has("organizationId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'organizationId'.");
            }
            if (json.isNull("organizationId")) {
                // The key is passed to createObjectInternal up front, because
                // realmSet$organizationId refuses changes once the row exists.
                obj = (io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxy) realm.createObjectInternal(DBOrganization.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxy) realm.createObjectInternal(DBOrganization.class, json.getString("organizationId"), true, excludeFields);
            }
        }
        // Optional-string pattern: a missing key leaves the column alone, a JSON null stores null,
        // and any other value is stored through getString.
        if (json.has("orgNumber")) {
            if (json.isNull("orgNumber")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgNumber(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgNumber((String) json.getString("orgNumber"));
            }
        }
        // Required-int pattern: a JSON null throws IllegalArgumentException. Fields handled
        // earlier in this method have already been written to obj by then.
        if (json.has("orgCategory")) {
            if (json.isNull("orgCategory")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orgCategory' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgCategory((int) json.getInt("orgCategory"));
            }
        }
        // orgName follows the orgNumber pattern. On an existing row a missing orgName key keeps
        // the stored name, while "orgName":null clears it.
        if (json.has("orgName")) {
            if (json.isNull("orgName")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgName(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgName((String) json.getString("orgName"));
            }
        }
        if (json.has("orgIcon")) {
            if (json.isNull("orgIcon")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgIcon(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgIcon((String) json.getString("orgIcon"));
            }
        }
        if (json.has("orgThumbIcon")) {
            if (json.isNull("orgThumbIcon")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgThumbIcon(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgThumbIcon((String) json.getString("orgThumbIcon"));
            }
        }
        // Boolean fields are read with getBoolean, and a null value throws before any setter runs.
        if (json.has("memberNoInviteFlag")) {
            if (json.isNull("memberNoInviteFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'memberNoInviteFlag' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$memberNoInviteFlag((boolean) json.getBoolean("memberNoInviteFlag"));
            }
        }
        if (json.has("memberEditFlag")) {
            if (json.isNull("memberEditFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'memberEditFlag' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$memberEditFlag((boolean) json.getBoolean("memberEditFlag"));
            }
        }
        if (json.has("isHideemailPhoneFlag")) {
            if (json.isNull("isHideemailPhoneFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isHideemailPhoneFlag' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$isHideemailPhoneFlag((boolean) json.getBoolean("isHideemailPhoneFlag"));
            }
        }
        if (json.has("memberNoWikiEditFlag")) {
            if (json.isNull("memberNoWikiEditFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'memberNoWikiEditFlag' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$memberNoWikiEditFlag((boolean) json.getBoolean("memberNoWikiEditFlag"));
            }
        }
        // unreadCount is read with getInt and passed to the int setter. With update true and an
        // existing row, a missing key keeps the stored count.
        if (json.has("unreadCount")) {
            if (json.isNull("unreadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unreadCount' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$unreadCount((int) json.getInt("unreadCount"));
            }
        }
        // Long fields are read with getLong. Values above int range, such as 5000000000, reach the
        // setter intact.
        if (json.has("lastUnreadSyncTime")) {
            if (json.isNull("lastUnreadSyncTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastUnreadSyncTime' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$lastUnreadSyncTime((long) json.getLong("lastUnreadSyncTime"));
            }
        }
        if (json.has("lastOnlineTime")) {
            if (json.isNull("lastOnlineTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastOnlineTime' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$lastOnlineTime((long) json.getLong("lastOnlineTime"));
            }
        }
        if (json.has("hadPopupGuide")) {
            if (json.isNull("hadPopupGuide")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hadPopupGuide' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$hadPopupGuide((boolean) json.getBoolean("hadPopupGuide"));
            }
        }
        // myUserId is optional like the other strings: null clears it, and absence leaves it
        // alone.
        if (json.has("myUserId")) {
            if (json.isNull("myUserId")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myUserId(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myUserId((String) json.getString("myUserId"));
            }
        }
        if (json.has("myFullName")) {
            if (json.isNull("myFullName")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myFullName(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myFullName((String) json.getString("myFullName"));
            }
        }
        if (json.has("myFirstName")) {
            if (json.isNull("myFirstName")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myFirstName(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myFirstName((String) json.getString("myFirstName"));
            }
        }
        if (json.has("myLastName")) {
            if (json.isNull("myLastName")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myLastName(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myLastName((String) json.getString("myLastName"));
            }
        }
        if (json.has("lineManagerId")) {
            if (json.isNull("lineManagerId")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$lineManagerId(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$lineManagerId((String) json.getString("lineManagerId"));
            }
        }
        if (json.has("myPreferredName")) {
            if (json.isNull("myPreferredName")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myPreferredName(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myPreferredName((String) json.getString("myPreferredName"));
            }
        }
        if (json.has("myRealName")) {
            if (json.isNull("myRealName")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myRealName(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myRealName((String) json.getString("myRealName"));
            }
        }
        // myRole rejects null like the other integer fields, even though the separate roleName
        // string accepts it.
        if (json.has("myRole")) {
            if (json.isNull("myRole")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'myRole' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myRole((int) json.getInt("myRole"));
            }
        }
        if (json.has("myHeadImgUrl")) {
            if (json.isNull("myHeadImgUrl")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myHeadImgUrl(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myHeadImgUrl((String) json.getString("myHeadImgUrl"));
            }
        }
        if (json.has("myHeadImgThumbUrl")) {
            if (json.isNull("myHeadImgThumbUrl")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myHeadImgThumbUrl(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myHeadImgThumbUrl((String) json.getString("myHeadImgThumbUrl"));
            }
        }
        if (json.has("headImgGif")) {
            if (json.isNull("headImgGif")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$headImgGif(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$headImgGif((String) json.getString("headImgGif"));
            }
        }
        // myJoinTime is a long and uses getLong; a null value throws.
        if (json.has("myJoinTime")) {
            if (json.isNull("myJoinTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'myJoinTime' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myJoinTime((long) json.getLong("myJoinTime"));
            }
        }
        if (json.has("myJobTitle")) {
            if (json.isNull("myJobTitle")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myJobTitle(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myJobTitle((String) json.getString("myJobTitle"));
            }
        }
        if (json.has("myAbout")) {
            if (json.isNull("myAbout")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myAbout(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myAbout((String) json.getString("myAbout"));
            }
        }
        if (json.has("splashLogoUrl")) {
            if (json.isNull("splashLogoUrl")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$splashLogoUrl(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$splashLogoUrl((String) json.getString("splashLogoUrl"));
            }
        }
        if (json.has("splashLogoName")) {
            if (json.isNull("splashLogoName")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$splashLogoName(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$splashLogoName((String) json.getString("splashLogoName"));
            }
        }
        // splashLogoSize is read with getLong, and null is refused like the other numeric fields.
        if (json.has("splashLogoSize")) {
            if (json.isNull("splashLogoSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'splashLogoSize' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$splashLogoSize((long) json.getLong("splashLogoSize"));
            }
        }
        if (json.has("teamCount")) {
            if (json.isNull("teamCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'teamCount' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$teamCount((int) json.getInt("teamCount"));
            }
        }
        if (json.has("joinApplyUnHandleCount")) {
            if (json.isNull("joinApplyUnHandleCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'joinApplyUnHandleCount' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$joinApplyUnHandleCount((int) json.getInt("joinApplyUnHandleCount"));
            }
        }
        // The flag's JSON key has to match the long field name exactly; any other spelling is
        // ignored, because has() is false for it.
        if (json.has("requireApprovalWhenNewMembersJoinTheTeam")) {
            if (json.isNull("requireApprovalWhenNewMembersJoinTheTeam")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'requireApprovalWhenNewMembersJoinTheTeam' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$requireApprovalWhenNewMembersJoinTheTeam((boolean) json.getBoolean("requireApprovalWhenNewMembersJoinTheTeam"));
            }
        }
        if (json.has("enableSmartReplyInline")) {
            if (json.isNull("enableSmartReplyInline")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enableSmartReplyInline' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$enableSmartReplyInline((boolean) json.getBoolean("enableSmartReplyInline"));
            }
        }
        if (json.has("enableSmartVote")) {
            if (json.isNull("enableSmartVote")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enableSmartVote' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$enableSmartVote((boolean) json.getBoolean("enableSmartVote"));
            }
        }
        if (json.has("roleName")) {
            if (json.isNull("roleName")) {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$roleName(null);
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$roleName((String) json.getString("roleName"));
            }
        }
        // sortNum is the last field checked. A null here throws after every earlier field has
        // already been applied.
        if (json.has("sortNum")) {
            if (json.isNull("sortNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortNum' to null.");
            } else {
                ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$sortNum((int) json.getInt("sortNum"));
            }
        }
        // Returns the proxy: either the wrapped existing row or the newly created one.
        return obj;
    }

    /**
     * Parses one JSON object from a streaming reader into a plain, unmanaged DBOrganization, then
     * passes it to copyToRealmOrUpdate. Unlike the JSONObject path, nothing touches the Realm
     * until the whole object has been read, and the result always goes through insert-or-update by
     * primary key.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBOrganization createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unmanaged instance: the realmSet$ calls below run on a plain DBOrganization, not on a
        // proxy, so no row exists yet.
        DBOrganization obj = new DBOrganization();
        // Records whether the key appeared at all, even as null, because the check happens only
        // after the object is closed.
        boolean hasOrganizationId = false;
        reader.beginObject();
        // Fields may arrive in any order. Each name is matched by an exact, case-sensitive string
        // compare.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                // peek chooses the branch without consuming the value.
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                } else {
                    // A null must still be consumed with skipValue; otherwise the next nextName
                    // call would meet the null token instead of a name.
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$organizationId(null);
                }
                // Set for both null and non-null keys, so {"organizationId":null} passes the final
                // check.
                hasOrganizationId = true;
            } else if (name.equals("orgNumber")) {
                // String fields use nextString, which also accepts a number token and returns its
                // text.
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgNumber(null);
                }
            } else if (name.equals("orgCategory")) {
                // Integer fields use nextInt, which throws NumberFormatException for a value that
                // is not exactly an int, such as 1.5 or 3000000000.
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgCategory((int) reader.nextInt());
                } else {
                    // The null is consumed before throwing, so the reader sits just past it, but
                    // the method abandons the object here.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'orgCategory' to null.");
                }
            } else if (name.equals("orgName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgName(null);
                }
            } else if (name.equals("orgIcon")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgIcon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgIcon(null);
                }
            } else if (name.equals("orgThumbIcon")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgThumbIcon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$orgThumbIcon(null);
                }
            } else if (name.equals("memberNoInviteFlag")) {
                // Boolean fields use nextBoolean, which needs a true or false token.
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$memberNoInviteFlag((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'memberNoInviteFlag' to null.");
                }
            } else if (name.equals("memberEditFlag")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$memberEditFlag((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'memberEditFlag' to null.");
                }
            } else if (name.equals("isHideemailPhoneFlag")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$isHideemailPhoneFlag((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isHideemailPhoneFlag' to null.");
                }
            } else if (name.equals("memberNoWikiEditFlag")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$memberNoWikiEditFlag((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'memberNoWikiEditFlag' to null.");
                }
            } else if (name.equals("unreadCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$unreadCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unreadCount' to null.");
                }
            } else if (name.equals("lastUnreadSyncTime")) {
                // Long fields use nextLong, so values above int range are accepted here.
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$lastUnreadSyncTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastUnreadSyncTime' to null.");
                }
            } else if (name.equals("lastOnlineTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$lastOnlineTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastOnlineTime' to null.");
                }
            } else if (name.equals("hadPopupGuide")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$hadPopupGuide((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hadPopupGuide' to null.");
                }
            } else if (name.equals("myUserId")) {
                // myUserId takes the optional-string branch: a null is consumed and stored as null
                // on the plain object.
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myUserId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myUserId(null);
                }
            } else if (name.equals("myFullName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myFullName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myFullName(null);
                }
            } else if (name.equals("myFirstName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myFirstName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myFirstName(null);
                }
            } else if (name.equals("myLastName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myLastName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myLastName(null);
                }
            } else if (name.equals("lineManagerId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$lineManagerId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$lineManagerId(null);
                }
            } else if (name.equals("myPreferredName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myPreferredName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myPreferredName(null);
                }
            } else if (name.equals("myRealName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myRealName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myRealName(null);
                }
            } else if (name.equals("myRole")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myRole((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'myRole' to null.");
                }
            } else if (name.equals("myHeadImgUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myHeadImgUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myHeadImgUrl(null);
                }
            } else if (name.equals("myHeadImgThumbUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myHeadImgThumbUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myHeadImgThumbUrl(null);
                }
            } else if (name.equals("headImgGif")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$headImgGif((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$headImgGif(null);
                }
            } else if (name.equals("myJoinTime")) {
                // myJoinTime is read with nextLong; a null is consumed and then rejected.
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myJoinTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'myJoinTime' to null.");
                }
            } else if (name.equals("myJobTitle")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myJobTitle((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myJobTitle(null);
                }
            } else if (name.equals("myAbout")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myAbout((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$myAbout(null);
                }
            } else if (name.equals("splashLogoUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$splashLogoUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$splashLogoUrl(null);
                }
            } else if (name.equals("splashLogoName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$splashLogoName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$splashLogoName(null);
                }
            } else if (name.equals("splashLogoSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$splashLogoSize((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'splashLogoSize' to null.");
                }
            } else if (name.equals("teamCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$teamCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'teamCount' to null.");
                }
            } else if (name.equals("joinApplyUnHandleCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$joinApplyUnHandleCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'joinApplyUnHandleCount' to null.");
                }
            } else if (name.equals("requireApprovalWhenNewMembersJoinTheTeam")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$requireApprovalWhenNewMembersJoinTheTeam((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'requireApprovalWhenNewMembersJoinTheTeam' to null.");
                }
            } else if (name.equals("enableSmartReplyInline")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$enableSmartReplyInline((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'enableSmartReplyInline' to null.");
                }
            } else if (name.equals("enableSmartVote")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$enableSmartVote((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'enableSmartVote' to null.");
                }
            } else if (name.equals("roleName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$roleName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$roleName(null);
                }
            } else if (name.equals("sortNum")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) obj).realmSet$sortNum((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sortNum' to null.");
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects or
                // arrays included, so extra fields do not disturb parsing.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject. It fails if the next token is not the object's
        // end.
        reader.endObject();
        // A missing key is rejected only after the whole object has been read. Objects with
        // duplicate keys keep the last value read for each field.
        if (!hasOrganizationId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'organizationId'.");
        }
        // copyToRealmOrUpdate inserts a new row or overwrites the row with the same key, and
        // returns the managed object rather than obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy without writing to it: acceptDefaultValue is false and no
     * fields are excluded. The context is filled only for the duration of new.
     */
    public static com_dorridor_npc_db_organization_DBOrganizationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info is looked up from this Realm's schema, so the proxy uses the keys of the
        // file it belongs to.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBOrganization.class), false, Collections.<String> emptyList());
        com_dorridor_npc_db_organization_DBOrganizationRealmProxy obj = new com_dorridor_npc_db_organization_DBOrganizationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying an object into this Realm. A live managed object from the same file
     * is returned untouched, and one from another thread is refused. Otherwise, with update true
     * and an existing key, the row is overwritten by update; in every other case copy creates a
     * new row. cache maps source objects to managed counterparts, so one source is not copied
     * twice in an operation.
     */
    public static DBOrganization copyOrUpdate(Realm realm, DBOrganizationColumnInfo columnInfo,
            DBOrganization object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Frozen and unmanaged objects skip this branch and are copied. Only a live proxy that has
        // a Realm enters it.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Thread ids are compared before paths, so an object from another thread is rejected
            // even if it lives in the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file on the same thread: the object is already managed here and is returned
            // without any write. A different file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source seen earlier in this operation returns its existing counterpart, even when
        // update was requested.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBOrganization) cachedRealmObject;
        }

        DBOrganization realmObject = null;
        // canUpdate starts as update and drops to false when no row has the key, which sends a
        // missing row to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBOrganization.class);
            long pkColumnKey = columnInfo.organizationIdColKey;
            long rowIndex;
            // The key is read from the source, which may be a plain object or a proxy of another
            // file.
            String value = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$organizationId();
            // A null key is searched with findFirstNull, so a row whose key is null can be matched
            // and updated like any other.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The existing row is wrapped with acceptDefaultValue false, so building the
                    // proxy does not change stored values before update writes the new ones.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxy();
                    // Cached before update runs, so any repeat of the same source in this
                    // operation reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update returns realmObject, the wrapped existing row; copy returns a proxy for a new
        // row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding every field of newObject, the key included, and returns a proxy
     * for it. It is used when no existing row is to be updated.
     */
    public static DBOrganization copy(Realm realm, DBOrganizationColumnInfo columnInfo,
            DBOrganization newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Checked again here because copy is public and can be reached without passing through
        // copyOrUpdate's check.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBOrganization) cachedRealmObject;
        }

        Table table = realm.getTable(DBOrganization.class);
        // The builder collects all 38 values and writes them in the single createNewObject call.
        // The caller's flags go to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$organizationId());
        // Every field is read through the interface: a row read for a managed source, a plain
        // getter call for an unmanaged one.
        builder.addString(columnInfo.orgNumberColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$orgNumber());
        builder.addInteger(columnInfo.orgCategoryColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$orgCategory());
        builder.addString(columnInfo.orgNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$orgName());
        builder.addString(columnInfo.orgIconColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$orgIcon());
        builder.addString(columnInfo.orgThumbIconColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$orgThumbIcon());
        builder.addBoolean(columnInfo.memberNoInviteFlagColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$memberNoInviteFlag());
        builder.addBoolean(columnInfo.memberEditFlagColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$memberEditFlag());
        builder.addBoolean(columnInfo.isHideemailPhoneFlagColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$isHideemailPhoneFlag());
        builder.addBoolean(columnInfo.memberNoWikiEditFlagColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$memberNoWikiEditFlag());
        builder.addInteger(columnInfo.unreadCountColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$unreadCount());
        builder.addInteger(columnInfo.lastUnreadSyncTimeColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$lastUnreadSyncTime());
        builder.addInteger(columnInfo.lastOnlineTimeColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$lastOnlineTime());
        builder.addBoolean(columnInfo.hadPopupGuideColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$hadPopupGuide());
        builder.addString(columnInfo.myUserIdColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myUserId());
        builder.addString(columnInfo.myFullNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myFullName());
        builder.addString(columnInfo.myFirstNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myFirstName());
        builder.addString(columnInfo.myLastNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myLastName());
        builder.addString(columnInfo.lineManagerIdColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$lineManagerId());
        builder.addString(columnInfo.myPreferredNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myPreferredName());
        builder.addString(columnInfo.myRealNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myRealName());
        builder.addInteger(columnInfo.myRoleColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myRole());
        builder.addString(columnInfo.myHeadImgUrlColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myHeadImgUrl());
        builder.addString(columnInfo.myHeadImgThumbUrlColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myHeadImgThumbUrl());
        builder.addString(columnInfo.headImgGifColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$headImgGif());
        builder.addInteger(columnInfo.myJoinTimeColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myJoinTime());
        builder.addString(columnInfo.myJobTitleColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myJobTitle());
        builder.addString(columnInfo.myAboutColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myAbout());
        builder.addString(columnInfo.splashLogoUrlColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$splashLogoUrl());
        builder.addString(columnInfo.splashLogoNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$splashLogoName());
        builder.addInteger(columnInfo.splashLogoSizeColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$splashLogoSize());
        builder.addInteger(columnInfo.teamCountColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$teamCount());
        builder.addInteger(columnInfo.joinApplyUnHandleCountColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$joinApplyUnHandleCount());
        builder.addBoolean(columnInfo.requireApprovalWhenNewMembersJoinTheTeamColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$requireApprovalWhenNewMembersJoinTheTeam());
        builder.addBoolean(columnInfo.enableSmartReplyInlineColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$enableSmartReplyInline());
        builder.addBoolean(columnInfo.enableSmartVoteColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$enableSmartVote());
        builder.addString(columnInfo.roleNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$roleName());
        builder.addInteger(columnInfo.sortNumColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$sortNum());

        // The row is created only here, after all values have been gathered.
        Row row = builder.createNewObject();
        // The proxy is built with acceptDefaultValue false, so it shows exactly what the builder
        // wrote.
        io.realm.com_dorridor_npc_db_organization_DBOrganizationRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recorded so later references to newObject in the same operation receive this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Adds one object as a new row through native calls and returns its object key. A live proxy
     * already in this file is not copied; its key is returned instead. An existing row with the
     * same key goes to the duplicate-key path rather than being overwritten. Null strings are not
     * written.
     */
    public static long insert(Realm realm, DBOrganization object, Map<RealmModel,Long> cache) {
        // Only the Realm path is compared here. Frozen and unmanaged objects go on to be written
        // as new rows.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBOrganization.class);
        // The native pointer is fetched once and reused by every set call below.
        long tableNativePtr = table.getNativePtr();
        DBOrganizationColumnInfo columnInfo = (DBOrganizationColumnInfo) realm.getSchema().getColumnInfo(DBOrganization.class);
        long pkColumnKey = columnInfo.organizationIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$organizationId();
        long rowIndex = Table.NO_MATCH;
        // A null key is searched with nativeFindFirstNull, a non-null one with
        // nativeFindFirstString.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // The new row is created already carrying its key; the other columns are filled after it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // The existing-key case goes to throwDuplicatePrimaryKeyException. insertOrUpdate
            // reuses the row in this case instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written. The cache maps the source object to the object
        // key.
        cache.put(object, rowIndex);
        String realmGet$orgNumber = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgNumber();
        // Null strings are skipped, not written as null. On a freshly created row the column keeps
        // the value it was created with.
        if (realmGet$orgNumber != null) {
            // The trailing false marks a normal write, unlike the default-flagged writes in the
            // setters.
            Table.nativeSetString(tableNativePtr, columnInfo.orgNumberColKey, rowIndex, realmGet$orgNumber, false);
        }
        // Primitive fields are written unconditionally; the int getters widen to long for
        // nativeSetLong.
        Table.nativeSetLong(tableNativePtr, columnInfo.orgCategoryColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgCategory(), false);
        String realmGet$orgName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgName();
        if (realmGet$orgName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgNameColKey, rowIndex, realmGet$orgName, false);
        }
        String realmGet$orgIcon = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgIcon();
        if (realmGet$orgIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgIconColKey, rowIndex, realmGet$orgIcon, false);
        }
        String realmGet$orgThumbIcon = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgThumbIcon();
        if (realmGet$orgThumbIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgThumbIconColKey, rowIndex, realmGet$orgThumbIcon, false);
        }
        // Boolean flags go through nativeSetBoolean one by one, each with the same object key.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.memberNoInviteFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$memberNoInviteFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.memberEditFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$memberEditFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHideemailPhoneFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$isHideemailPhoneFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.memberNoWikiEditFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$memberNoWikiEditFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$unreadCount(), false);
        // Long fields pass straight through with no narrowing or widening.
        Table.nativeSetLong(tableNativePtr, columnInfo.lastUnreadSyncTimeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$lastUnreadSyncTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastOnlineTimeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$lastOnlineTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hadPopupGuideColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$hadPopupGuide(), false);
        String realmGet$myUserId = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myUserId();
        if (realmGet$myUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myUserIdColKey, rowIndex, realmGet$myUserId, false);
        }
        String realmGet$myFullName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myFullName();
        if (realmGet$myFullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myFullNameColKey, rowIndex, realmGet$myFullName, false);
        }
        String realmGet$myFirstName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myFirstName();
        if (realmGet$myFirstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myFirstNameColKey, rowIndex, realmGet$myFirstName, false);
        }
        String realmGet$myLastName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myLastName();
        if (realmGet$myLastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myLastNameColKey, rowIndex, realmGet$myLastName, false);
        }
        String realmGet$lineManagerId = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$lineManagerId();
        if (realmGet$lineManagerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lineManagerIdColKey, rowIndex, realmGet$lineManagerId, false);
        }
        String realmGet$myPreferredName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myPreferredName();
        if (realmGet$myPreferredName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myPreferredNameColKey, rowIndex, realmGet$myPreferredName, false);
        }
        String realmGet$myRealName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myRealName();
        if (realmGet$myRealName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myRealNameColKey, rowIndex, realmGet$myRealName, false);
        }
        // myRole is widened from int like the other int fields.
        Table.nativeSetLong(tableNativePtr, columnInfo.myRoleColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myRole(), false);
        String realmGet$myHeadImgUrl = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myHeadImgUrl();
        if (realmGet$myHeadImgUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myHeadImgUrlColKey, rowIndex, realmGet$myHeadImgUrl, false);
        }
        String realmGet$myHeadImgThumbUrl = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myHeadImgThumbUrl();
        if (realmGet$myHeadImgThumbUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myHeadImgThumbUrlColKey, rowIndex, realmGet$myHeadImgThumbUrl, false);
        }
        String realmGet$headImgGif = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$headImgGif();
        if (realmGet$headImgGif != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headImgGifColKey, rowIndex, realmGet$headImgGif, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.myJoinTimeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myJoinTime(), false);
        String realmGet$myJobTitle = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myJobTitle();
        if (realmGet$myJobTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myJobTitleColKey, rowIndex, realmGet$myJobTitle, false);
        }
        String realmGet$myAbout = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myAbout();
        if (realmGet$myAbout != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myAboutColKey, rowIndex, realmGet$myAbout, false);
        }
        String realmGet$splashLogoUrl = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$splashLogoUrl();
        if (realmGet$splashLogoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.splashLogoUrlColKey, rowIndex, realmGet$splashLogoUrl, false);
        }
        String realmGet$splashLogoName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$splashLogoName();
        if (realmGet$splashLogoName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.splashLogoNameColKey, rowIndex, realmGet$splashLogoName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.splashLogoSizeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$splashLogoSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.teamCountColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$teamCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.joinApplyUnHandleCountColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$joinApplyUnHandleCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.requireApprovalWhenNewMembersJoinTheTeamColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$requireApprovalWhenNewMembersJoinTheTeam(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.enableSmartReplyInlineColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$enableSmartReplyInline(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.enableSmartVoteColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$enableSmartVote(), false);
        String realmGet$roleName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$roleName();
        if (realmGet$roleName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.roleNameColKey, rowIndex, realmGet$roleName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sortNumColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$sortNum(), false);
        // Returns the object key (held in rowIndex), the same value that was cached for the
        // object.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, pointer, column info and key column are looked up once for
     * all objects. Objects already in cache are skipped, so a source appearing twice is written
     * once. A key that already exists goes to the duplicate-key path, as in the single form.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBOrganization.class);
        long tableNativePtr = table.getNativePtr();
        DBOrganizationColumnInfo columnInfo = (DBOrganizationColumnInfo) realm.getSchema().getColumnInfo(DBOrganization.class);
        long pkColumnKey = columnInfo.organizationIdColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            // Cast to DBOrganization: the iterator must yield only this model, or a
            // ClassCastException ends the loop.
            object = (DBOrganization) objects.next();
            // cache serves as a seen set across the whole iterator, and across earlier calls that
            // shared it.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy already in this file contributes only its key, and continue moves on
                    // without writing.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$organizationId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // New keys get a fresh row. Two sources sharing one key both reach the lookup, and
                // the second finds the row the first created.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before its fields are written, as in the single form.
                cache.put(object, rowIndex);
                String realmGet$orgNumber = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgNumber();
                if (realmGet$orgNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgNumberColKey, rowIndex, realmGet$orgNumber, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orgCategoryColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgCategory(), false);
                String realmGet$orgName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgName();
                if (realmGet$orgName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgNameColKey, rowIndex, realmGet$orgName, false);
                }
                String realmGet$orgIcon = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgIcon();
                if (realmGet$orgIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgIconColKey, rowIndex, realmGet$orgIcon, false);
                }
                String realmGet$orgThumbIcon = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgThumbIcon();
                if (realmGet$orgThumbIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgThumbIconColKey, rowIndex, realmGet$orgThumbIcon, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.memberNoInviteFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$memberNoInviteFlag(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.memberEditFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$memberEditFlag(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHideemailPhoneFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$isHideemailPhoneFlag(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.memberNoWikiEditFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$memberNoWikiEditFlag(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$unreadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastUnreadSyncTimeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$lastUnreadSyncTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastOnlineTimeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$lastOnlineTime(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hadPopupGuideColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$hadPopupGuide(), false);
                String realmGet$myUserId = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myUserId();
                if (realmGet$myUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myUserIdColKey, rowIndex, realmGet$myUserId, false);
                }
                String realmGet$myFullName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myFullName();
                if (realmGet$myFullName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myFullNameColKey, rowIndex, realmGet$myFullName, false);
                }
                String realmGet$myFirstName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myFirstName();
                if (realmGet$myFirstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myFirstNameColKey, rowIndex, realmGet$myFirstName, false);
                }
                String realmGet$myLastName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myLastName();
                if (realmGet$myLastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myLastNameColKey, rowIndex, realmGet$myLastName, false);
                }
                String realmGet$lineManagerId = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$lineManagerId();
                if (realmGet$lineManagerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lineManagerIdColKey, rowIndex, realmGet$lineManagerId, false);
                }
                String realmGet$myPreferredName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myPreferredName();
                if (realmGet$myPreferredName != null) { Table.nativeSetString(tableNativePtr, columnInfo.myPreferredNameColKey, rowIndex, realmGet$myPreferredName, false);
                }
                String realmGet$myRealName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myRealName();
                if (realmGet$myRealName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myRealNameColKey, rowIndex, realmGet$myRealName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.myRoleColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myRole(), false);
                String realmGet$myHeadImgUrl = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myHeadImgUrl();
                if (realmGet$myHeadImgUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myHeadImgUrlColKey, rowIndex, realmGet$myHeadImgUrl, false);
                }
                String realmGet$myHeadImgThumbUrl = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myHeadImgThumbUrl();
                if (realmGet$myHeadImgThumbUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myHeadImgThumbUrlColKey, rowIndex, realmGet$myHeadImgThumbUrl, false);
                }
                String realmGet$headImgGif = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$headImgGif();
                if (realmGet$headImgGif != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headImgGifColKey, rowIndex, realmGet$headImgGif, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.myJoinTimeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myJoinTime(), false);
                String realmGet$myJobTitle = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myJobTitle();
                if (realmGet$myJobTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myJobTitleColKey, rowIndex, realmGet$myJobTitle, false);
                }
                String realmGet$myAbout = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myAbout();
                if (realmGet$myAbout != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myAboutColKey, rowIndex, realmGet$myAbout, false);
                }
                String realmGet$splashLogoUrl = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$splashLogoUrl();
                if (realmGet$splashLogoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.splashLogoUrlColKey, rowIndex, realmGet$splashLogoUrl, false);
                }
                String realmGet$splashLogoName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$splashLogoName();
                if (realmGet$splashLogoName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.splashLogoNameColKey, rowIndex, realmGet$splashLogoName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.splashLogoSizeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$splashLogoSize(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.teamCountColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$teamCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.joinApplyUnHandleCountColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$joinApplyUnHandleCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.requireApprovalWhenNewMembersJoinTheTeamColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$requireApprovalWhenNewMembersJoinTheTeam(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.enableSmartReplyInlineColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$enableSmartReplyInline(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.enableSmartVoteColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$enableSmartVote(), false);
                String realmGet$roleName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$roleName();
                if (realmGet$roleName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.roleNameColKey, rowIndex, realmGet$roleName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sortNumColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$sortNum(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and all its columns are
     * overwritten. Nullable strings that are null on the source are written as null, so stale
     * values on a reused row are cleared: an old myAbout becomes null when the source's myAbout is
     * null.
     */
    public static long insertOrUpdate(Realm realm, DBOrganization object, Map<RealmModel,Long> cache) {
        // A proxy already in this file is left as it is and its key returned; nothing is
        // rewritten.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBOrganization.class);
        long tableNativePtr = table.getNativePtr();
        DBOrganizationColumnInfo columnInfo = (DBOrganizationColumnInfo) realm.getSchema().getColumnInfo(DBOrganization.class);
        long pkColumnKey = columnInfo.organizationIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$organizationId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing row is created; a found row is kept and rewritten field by field below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before the writes, so the key is known even if a later write fails.
        cache.put(object, rowIndex);
        String realmGet$orgNumber = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgNumber();
        if (realmGet$orgNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgNumberColKey, rowIndex, realmGet$orgNumber, false);
        } else {
            // The explicit null is needed because the row may be an existing one whose orgNumber
            // still holds an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.orgNumberColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.orgCategoryColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgCategory(), false);
        String realmGet$orgName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgName();
        if (realmGet$orgName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgNameColKey, rowIndex, realmGet$orgName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orgNameColKey, rowIndex, false);
        }
        String realmGet$orgIcon = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgIcon();
        if (realmGet$orgIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgIconColKey, rowIndex, realmGet$orgIcon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orgIconColKey, rowIndex, false);
        }
        String realmGet$orgThumbIcon = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgThumbIcon();
        if (realmGet$orgThumbIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgThumbIconColKey, rowIndex, realmGet$orgThumbIcon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orgThumbIconColKey, rowIndex, false);
        }
        // Flags and numbers are written unconditionally, so every primitive column ends up equal
        // to the source.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.memberNoInviteFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$memberNoInviteFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.memberEditFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$memberEditFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHideemailPhoneFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$isHideemailPhoneFlag(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.memberNoWikiEditFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$memberNoWikiEditFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$unreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastUnreadSyncTimeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$lastUnreadSyncTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastOnlineTimeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$lastOnlineTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hadPopupGuideColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$hadPopupGuide(), false);
        String realmGet$myUserId = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myUserId();
        if (realmGet$myUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myUserIdColKey, rowIndex, realmGet$myUserId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myUserIdColKey, rowIndex, false);
        }
        String realmGet$myFullName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myFullName();
        if (realmGet$myFullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myFullNameColKey, rowIndex, realmGet$myFullName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myFullNameColKey, rowIndex, false);
        }
        String realmGet$myFirstName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myFirstName();
        if (realmGet$myFirstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myFirstNameColKey, rowIndex, realmGet$myFirstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myFirstNameColKey, rowIndex, false);
        }
        String realmGet$myLastName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myLastName();
        if (realmGet$myLastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myLastNameColKey, rowIndex, realmGet$myLastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myLastNameColKey, rowIndex, false);
        }
        String realmGet$lineManagerId = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$lineManagerId();
        if (realmGet$lineManagerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lineManagerIdColKey, rowIndex, realmGet$lineManagerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lineManagerIdColKey, rowIndex, false);
        }
        String realmGet$myPreferredName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myPreferredName();
        if (realmGet$myPreferredName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myPreferredNameColKey, rowIndex, realmGet$myPreferredName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myPreferredNameColKey, rowIndex, false);
        }
        String realmGet$myRealName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myRealName();
        if (realmGet$myRealName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myRealNameColKey, rowIndex, realmGet$myRealName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myRealNameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.myRoleColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myRole(), false);
        String realmGet$myHeadImgUrl = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myHeadImgUrl();
        if (realmGet$myHeadImgUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myHeadImgUrlColKey, rowIndex, realmGet$myHeadImgUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myHeadImgUrlColKey, rowIndex, false);
        }
        String realmGet$myHeadImgThumbUrl = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myHeadImgThumbUrl();
        if (realmGet$myHeadImgThumbUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myHeadImgThumbUrlColKey, rowIndex, realmGet$myHeadImgThumbUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myHeadImgThumbUrlColKey, rowIndex, false);
        }
        String realmGet$headImgGif = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$headImgGif();
        if (realmGet$headImgGif != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headImgGifColKey, rowIndex, realmGet$headImgGif, false);
        } else {
            // headImgGif gets an explicit null when absent, like every nullable string in this
            // method.
            Table.nativeSetNull(tableNativePtr, columnInfo.headImgGifColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.myJoinTimeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myJoinTime(), false);
        String realmGet$myJobTitle = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myJobTitle();
        if (realmGet$myJobTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myJobTitleColKey, rowIndex, realmGet$myJobTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myJobTitleColKey, rowIndex, false);
        }
        String realmGet$myAbout = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myAbout();
        if (realmGet$myAbout != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.myAboutColKey, rowIndex, realmGet$myAbout, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.myAboutColKey, rowIndex, false);
        }
        String realmGet$splashLogoUrl = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$splashLogoUrl();
        if (realmGet$splashLogoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.splashLogoUrlColKey, rowIndex, realmGet$splashLogoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.splashLogoUrlColKey, rowIndex, false);
        }
        String realmGet$splashLogoName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$splashLogoName();
        if (realmGet$splashLogoName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.splashLogoNameColKey, rowIndex, realmGet$splashLogoName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.splashLogoNameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.splashLogoSizeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$splashLogoSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.teamCountColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$teamCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.joinApplyUnHandleCountColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$joinApplyUnHandleCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.requireApprovalWhenNewMembersJoinTheTeamColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$requireApprovalWhenNewMembersJoinTheTeam(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.enableSmartReplyInlineColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$enableSmartReplyInline(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.enableSmartVoteColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$enableSmartVote(), false);
        String realmGet$roleName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$roleName();
        if (realmGet$roleName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.roleNameColKey, rowIndex, realmGet$roleName, false);
        } else {
            // roleName is cleared to null independently of myRole, which is always rewritten from
            // the source's int.
            Table.nativeSetNull(tableNativePtr, columnInfo.roleNameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sortNumColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$sortNum(), false);
        // Returns the key of the reused or newly created row.
        return rowIndex;
    }

    /**
     * Bulk insert-or-update. Per object it matches the single insertOrUpdate, after skipping
     * objects already in cache and recording same-file proxies by their key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBOrganization.class);
        long tableNativePtr = table.getNativePtr();
        DBOrganizationColumnInfo columnInfo = (DBOrganizationColumnInfo) realm.getSchema().getColumnInfo(DBOrganization.class);
        long pkColumnKey = columnInfo.organizationIdColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (DBOrganization) objects.next();
            // An object already handled by this or an earlier call that shared the cache is not
            // written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy already in this file is recorded by its existing key and skipped.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$organizationId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // If no row has the key a new one is created; otherwise the found row is
                // overwritten below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$orgNumber = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgNumber();
                if (realmGet$orgNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgNumberColKey, rowIndex, realmGet$orgNumber, false);
                } else {
                    // An explicit null, for the same reason as in the single form: a reused row
                    // may still hold an older value.
                    Table.nativeSetNull(tableNativePtr, columnInfo.orgNumberColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orgCategoryColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgCategory(), false);
                String realmGet$orgName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgName();
                if (realmGet$orgName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgNameColKey, rowIndex, realmGet$orgName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orgNameColKey, rowIndex, false);
                }
                String realmGet$orgIcon = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgIcon();
                if (realmGet$orgIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgIconColKey, rowIndex, realmGet$orgIcon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orgIconColKey, rowIndex, false);
                }
                String realmGet$orgThumbIcon = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$orgThumbIcon();
                if (realmGet$orgThumbIcon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgThumbIconColKey, rowIndex, realmGet$orgThumbIcon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orgThumbIconColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.memberNoInviteFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$memberNoInviteFlag(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.memberEditFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$memberEditFlag(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHideemailPhoneFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$isHideemailPhoneFlag(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.memberNoWikiEditFlagColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$memberNoWikiEditFlag(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$unreadCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastUnreadSyncTimeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$lastUnreadSyncTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastOnlineTimeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$lastOnlineTime(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hadPopupGuideColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$hadPopupGuide(), false);
                String realmGet$myUserId = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myUserId();
                if (realmGet$myUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myUserIdColKey, rowIndex, realmGet$myUserId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.myUserIdColKey, rowIndex, false);
                }
                String realmGet$myFullName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myFullName();
                if (realmGet$myFullName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myFullNameColKey, rowIndex, realmGet$myFullName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.myFullNameColKey, rowIndex, false);
                }
                String realmGet$myFirstName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myFirstName();
                if (realmGet$myFirstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myFirstNameColKey, rowIndex, realmGet$myFirstName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.myFirstNameColKey, rowIndex, false);
                }
                String realmGet$myLastName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myLastName();
                if (realmGet$myLastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myLastNameColKey, rowIndex, realmGet$myLastName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.myLastNameColKey, rowIndex, false);
                }
                String realmGet$lineManagerId = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$lineManagerId();
                if (realmGet$lineManagerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lineManagerIdColKey, rowIndex, realmGet$lineManagerId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lineManagerIdColKey, rowIndex, false);
                }
                String realmGet$myPreferredName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myPreferredName();
                if (realmGet$myPreferredName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myPreferredNameColKey, rowIndex, realmGet$myPreferredName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.myPreferredNameColKey, rowIndex, false);
                }
                String realmGet$myRealName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myRealName();
                if (realmGet$myRealName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myRealNameColKey, rowIndex, realmGet$myRealName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.myRealNameColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.myRoleColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myRole(), false);
                String realmGet$myHeadImgUrl = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myHeadImgUrl();
                if (realmGet$myHeadImgUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myHeadImgUrlColKey, rowIndex, realmGet$myHeadImgUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.myHeadImgUrlColKey, rowIndex, false);
                }
                String realmGet$myHeadImgThumbUrl = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myHeadImgThumbUrl();
                if (realmGet$myHeadImgThumbUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myHeadImgThumbUrlColKey, rowIndex, realmGet$myHeadImgThumbUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.myHeadImgThumbUrlColKey, rowIndex, false);
                }
                String realmGet$headImgGif = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$headImgGif();
                if (realmGet$headImgGif != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headImgGifColKey, rowIndex, realmGet$headImgGif, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.headImgGifColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.myJoinTimeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myJoinTime(), false);
                String realmGet$myJobTitle = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myJobTitle();
                if (realmGet$myJobTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myJobTitleColKey, rowIndex, realmGet$myJobTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.myJobTitleColKey, rowIndex, false);
                }
                String realmGet$myAbout = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$myAbout();
                if (realmGet$myAbout != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.myAboutColKey, rowIndex, realmGet$myAbout, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.myAboutColKey, rowIndex, false);
                }
                String realmGet$splashLogoUrl = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$splashLogoUrl();
                if (realmGet$splashLogoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.splashLogoUrlColKey, rowIndex, realmGet$splashLogoUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.splashLogoUrlColKey, rowIndex, false);
                }
                String realmGet$splashLogoName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$splashLogoName();
                if (realmGet$splashLogoName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.splashLogoNameColKey, rowIndex, realmGet$splashLogoName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.splashLogoNameColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.splashLogoSizeColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$splashLogoSize(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.teamCountColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$teamCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.joinApplyUnHandleCountColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$joinApplyUnHandleCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.requireApprovalWhenNewMembersJoinTheTeamColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$requireApprovalWhenNewMembersJoinTheTeam(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.enableSmartReplyInlineColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$enableSmartReplyInline(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.enableSmartVoteColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$enableSmartVote(), false);
                String realmGet$roleName = ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$roleName();
                if (realmGet$roleName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.roleNameColKey, rowIndex, realmGet$roleName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.roleNameColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sortNumColKey, rowIndex, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) object).realmGet$sortNum(), false);
            }
        }
    }

    /**
     * Builds an unmanaged DBOrganization holding the current values of a managed one. currentDepth
     * and maxDepth bound the recursion for linked objects; this model has no link fields, so they
     * only decide whether a copy is made at all. cache maps each managed object to its copy and
     * the shallowest depth at which it was copied.
     */
    public static DBOrganization createDetachedCopy(DBOrganization realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for null input, the result is null: currentDepth 3 with
        // maxDepth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A previous copy of the same managed object, if any, from earlier in this operation.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBOrganization unmanagedObject;
        // First sighting: a new plain object is registered with the current depth before its
        // fields are copied.
        if (cachedObject == null) {
            unmanagedObject = new DBOrganization();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at the same or a shallower depth, so the earlier copy is returned as
            // it is. With a cached minDepth of 1, currentDepth 1 or 2 returns it.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBOrganization) cachedObject.object;
            }
            // Seen before but now at a shallower depth (cached 2, now 0): the same object is
            // reused, its depth lowered, and all its fields filled again.
            unmanagedObject = (DBOrganization) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$organizationId(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$organizationId());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$orgNumber(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$orgNumber());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$orgCategory(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$orgCategory());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$orgName(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$orgName());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$orgIcon(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$orgIcon());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$orgThumbIcon(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$orgThumbIcon());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$memberNoInviteFlag(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$memberNoInviteFlag());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$memberEditFlag(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$memberEditFlag());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$isHideemailPhoneFlag(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$isHideemailPhoneFlag());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$memberNoWikiEditFlag(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$memberNoWikiEditFlag());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$unreadCount(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$unreadCount());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$lastUnreadSyncTime(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$lastUnreadSyncTime());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$lastOnlineTime(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$lastOnlineTime());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$hadPopupGuide(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$hadPopupGuide());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$myUserId(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$myUserId());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$myFullName(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$myFullName());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$myFirstName(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$myFirstName());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$myLastName(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$myLastName());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$lineManagerId(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$lineManagerId());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$myPreferredName(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$myPreferredName());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$myRealName(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$myRealName());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$myRole(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$myRole());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$myHeadImgUrl(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$myHeadImgUrl());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$myHeadImgThumbUrl(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$myHeadImgThumbUrl());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$headImgGif(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$headImgGif());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$myJoinTime(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$myJoinTime());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$myJobTitle(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$myJobTitle());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$myAbout(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$myAbout());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$splashLogoUrl(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$splashLogoUrl());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$splashLogoName(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$splashLogoName());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$splashLogoSize(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$splashLogoSize());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$teamCount(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$teamCount());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$joinApplyUnHandleCount(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$joinApplyUnHandleCount());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$requireApprovalWhenNewMembersJoinTheTeam(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$requireApprovalWhenNewMembersJoinTheTeam());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$enableSmartReplyInline(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$enableSmartReplyInline());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$enableSmartVote(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$enableSmartVote());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$roleName(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$roleName());
        ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) unmanagedObject).realmSet$sortNum(((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) realmObject).realmGet$sortNum());

        // The result is a plain DBOrganization, not a proxy, holding the values read at this
        // moment.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject, the key
     * included, and returns realmObject. It relies on the caller having matched the row by key, as
     * copyOrUpdate does.
     */
    public static DBOrganization update(Realm realm, DBOrganizationColumnInfo columnInfo,
            DBOrganization realmObject, DBOrganization newObject, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        Table table = realm.getTable(DBOrganization.class);
        // The caller's flags are passed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The key is written too. It equals the key that found the row, so the row keeps its
        // identity.
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.orgNumberColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$orgNumber());
        builder.addInteger(columnInfo.orgCategoryColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$orgCategory());
        builder.addString(columnInfo.orgNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$orgName());
        builder.addString(columnInfo.orgIconColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$orgIcon());
        builder.addString(columnInfo.orgThumbIconColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$orgThumbIcon());
        builder.addBoolean(columnInfo.memberNoInviteFlagColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$memberNoInviteFlag());
        builder.addBoolean(columnInfo.memberEditFlagColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$memberEditFlag());
        builder.addBoolean(columnInfo.isHideemailPhoneFlagColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$isHideemailPhoneFlag());
        builder.addBoolean(columnInfo.memberNoWikiEditFlagColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$memberNoWikiEditFlag());
        builder.addInteger(columnInfo.unreadCountColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$unreadCount());
        builder.addInteger(columnInfo.lastUnreadSyncTimeColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$lastUnreadSyncTime());
        builder.addInteger(columnInfo.lastOnlineTimeColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$lastOnlineTime());
        builder.addBoolean(columnInfo.hadPopupGuideColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$hadPopupGuide());
        builder.addString(columnInfo.myUserIdColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myUserId());
        builder.addString(columnInfo.myFullNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myFullName());
        builder.addString(columnInfo.myFirstNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myFirstName());
        builder.addString(columnInfo.myLastNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myLastName());
        builder.addString(columnInfo.lineManagerIdColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$lineManagerId());
        builder.addString(columnInfo.myPreferredNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myPreferredName());
        builder.addString(columnInfo.myRealNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myRealName());
        builder.addInteger(columnInfo.myRoleColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myRole());
        builder.addString(columnInfo.myHeadImgUrlColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myHeadImgUrl());
        builder.addString(columnInfo.myHeadImgThumbUrlColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myHeadImgThumbUrl());
        builder.addString(columnInfo.headImgGifColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$headImgGif());
        builder.addInteger(columnInfo.myJoinTimeColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myJoinTime());
        builder.addString(columnInfo.myJobTitleColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myJobTitle());
        builder.addString(columnInfo.myAboutColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$myAbout());
        builder.addString(columnInfo.splashLogoUrlColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$splashLogoUrl());
        builder.addString(columnInfo.splashLogoNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$splashLogoName());
        builder.addInteger(columnInfo.splashLogoSizeColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$splashLogoSize());
        builder.addInteger(columnInfo.teamCountColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$teamCount());
        builder.addInteger(columnInfo.joinApplyUnHandleCountColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$joinApplyUnHandleCount());
        builder.addBoolean(columnInfo.requireApprovalWhenNewMembersJoinTheTeamColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$requireApprovalWhenNewMembersJoinTheTeam());
        builder.addBoolean(columnInfo.enableSmartReplyInlineColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$enableSmartReplyInline());
        builder.addBoolean(columnInfo.enableSmartVoteColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$enableSmartVote());
        builder.addString(columnInfo.roleNameColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$roleName());
        builder.addInteger(columnInfo.sortNumColKey, ((com_dorridor_npc_db_organization_DBOrganizationRealmProxyInterface) newObject).realmGet$sortNum());
        // updateExistingTopLevelObject writes all collected values into the existing row instead
        // of creating a new one.
        builder.updateExistingTopLevelObject();
        // Returns the proxy of the updated row, not newObject.
        return realmObject;
    }

    /**
     * Renders the managed values, for example DBOrganization =
     * proxy[{organizationId:abc},{orgNumber:null},...,{sortNum:0}]. An invalid object returns
     * "Invalid object" without touching the row.
     */
    @Override
    public String toString() {
        // Checked first because every getter below would fail on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBOrganization = proxy[");
        {
            stringBuilder.append("{organizationId:");
            // Nullable strings print as the word null. Each getter is called twice, once for the
            // test and once for the value, so each call reads the row again.
            stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{orgNumber:");
            stringBuilder.append(realmGet$orgNumber() != null ? realmGet$orgNumber() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{orgCategory:");
            // Primitive fields are appended directly, since they cannot be null.
            stringBuilder.append(realmGet$orgCategory());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{orgName:");
            stringBuilder.append(realmGet$orgName() != null ? realmGet$orgName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{orgIcon:");
            stringBuilder.append(realmGet$orgIcon() != null ? realmGet$orgIcon() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{orgThumbIcon:");
            stringBuilder.append(realmGet$orgThumbIcon() != null ? realmGet$orgThumbIcon() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{memberNoInviteFlag:");
            stringBuilder.append(realmGet$memberNoInviteFlag());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{memberEditFlag:");
            stringBuilder.append(realmGet$memberEditFlag());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isHideemailPhoneFlag:");
            stringBuilder.append(realmGet$isHideemailPhoneFlag());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{memberNoWikiEditFlag:");
            stringBuilder.append(realmGet$memberNoWikiEditFlag());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{unreadCount:");
            stringBuilder.append(realmGet$unreadCount());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{lastUnreadSyncTime:");
            stringBuilder.append(realmGet$lastUnreadSyncTime());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{lastOnlineTime:");
            stringBuilder.append(realmGet$lastOnlineTime());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{hadPopupGuide:");
            stringBuilder.append(realmGet$hadPopupGuide());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myUserId:");
            stringBuilder.append(realmGet$myUserId() != null ? realmGet$myUserId() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myFullName:");
            stringBuilder.append(realmGet$myFullName() != null ? realmGet$myFullName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myFirstName:");
            stringBuilder.append(realmGet$myFirstName() != null ? realmGet$myFirstName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myLastName:");
            stringBuilder.append(realmGet$myLastName() != null ? realmGet$myLastName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{lineManagerId:");
            stringBuilder.append(realmGet$lineManagerId() != null ? realmGet$lineManagerId() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myPreferredName:");
            stringBuilder.append(realmGet$myPreferredName() != null ? realmGet$myPreferredName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myRealName:");
            stringBuilder.append(realmGet$myRealName() != null ? realmGet$myRealName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myRole:");
            stringBuilder.append(realmGet$myRole());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myHeadImgUrl:");
            stringBuilder.append(realmGet$myHeadImgUrl() != null ? realmGet$myHeadImgUrl() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myHeadImgThumbUrl:");
            stringBuilder.append(realmGet$myHeadImgThumbUrl() != null ? realmGet$myHeadImgThumbUrl() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{headImgGif:");
            stringBuilder.append(realmGet$headImgGif() != null ? realmGet$headImgGif() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myJoinTime:");
            stringBuilder.append(realmGet$myJoinTime());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myJobTitle:");
            stringBuilder.append(realmGet$myJobTitle() != null ? realmGet$myJobTitle() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myAbout:");
            stringBuilder.append(realmGet$myAbout() != null ? realmGet$myAbout() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{splashLogoUrl:");
            stringBuilder.append(realmGet$splashLogoUrl() != null ? realmGet$splashLogoUrl() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{splashLogoName:");
            stringBuilder.append(realmGet$splashLogoName() != null ? realmGet$splashLogoName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{splashLogoSize:");
            stringBuilder.append(realmGet$splashLogoSize());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{teamCount:");
            stringBuilder.append(realmGet$teamCount());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{joinApplyUnHandleCount:");
            stringBuilder.append(realmGet$joinApplyUnHandleCount());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{requireApprovalWhenNewMembersJoinTheTeam:");
            stringBuilder.append(realmGet$requireApprovalWhenNewMembersJoinTheTeam());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{enableSmartReplyInline:");
            stringBuilder.append(realmGet$enableSmartReplyInline());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{enableSmartVote:");
            stringBuilder.append(realmGet$enableSmartVote());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{roleName:");
            stringBuilder.append(realmGet$roleName() != null ? realmGet$roleName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{sortNum:");
            stringBuilder.append(realmGet$sortNum());
            stringBuilder.append("}");
        }
        // Closes the list. Fields are separated by commas and each is wrapped in braces.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives library code and the static helpers here access to this proxy's Realm and row.
     * copyOrUpdate and the insert paths use it to spot objects already managed in the target file.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row, not its contents: Realm path, table name and object key. Two
     * proxies for the same row hash alike even when created separately, in line with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // The usual 17/31 combination. With path and table both hashing to 0, the result is 31 *
        // (31 * (31 * 17)) + key part = 506447 plus the folded key, so key 5 gives 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves: key 5 gives 5, and key
        // 4294967296 (2^32) gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Same-row test: same class, same Realm path, same frozen state, same version, same table name
     * and same object key. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain DBOrganization never equals a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_organization_DBOrganizationRealmProxy aDBOrganization = (com_dorridor_npc_db_organization_DBOrganizationRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBOrganization.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live one for the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different versions of the file are not equal either, even for the same
        // row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBOrganization.proxyState.getRow$realm().getTable().getName();
        // Null-safe table name comparison, mirroring the path check.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last step: the object keys must match.
        if (proxyState.getRow$realm().getObjectKey() != aDBOrganization.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
