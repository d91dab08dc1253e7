/*
 * Maps the DBGroupUser model onto a Realm table. A nested class resolves one column key per
 * property from the opened schema, the realmGet$ and realmSet$ overrides read and write the row
 * held in proxyState, and static helpers move whole objects in and out. Objects arrive from a
 * JSONObject, from a JsonReader stream, through copyOrUpdate, copy and update (staged in an
 * OsObjectBuilder), or through insert and insertOrUpdate (written straight to native columns), and
 * createDetachedCopy builds unmanaged copies. Lookups match rows on the nullable string key
 * dbGroupUserId, and advisorInfo is an embedded DBAdvisorInfo that may have only one parent.
 * Proxies take their realm, row and column keys from an object context that the code here sets
 * just before constructing a proxy and clears afterward.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBAdvisorInfo;
import com.dorridor.npc.db.entity.DBGroupUser;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of DBGroupUser. Every realmGet$ and realmSet$ override goes through the row
 * held by proxyState, so an instance only works once realm$injectObjectContext has filled
 * proxyState and columnInfo. The static helpers below are the only places in this class that
 * construct it, and each one fills the object context first.
 */
public class com_dorridor_npc_db_entity_DBGroupUserRealmProxy extends DBGroupUser
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface {

    /**
     * Holds one native column key per persisted DBGroupUser property, resolved by name from the
     * schema of an opened Realm. The accessors and the static writers pass these keys to Row and
     * Table calls instead of property names. The constructor, copy(ColumnInfo, ColumnInfo) and
     * createExpectedObjectSchemaInfo all list the same 23 properties, so adding or removing a
     * property means changing all three together.
     */
    public static final class DBGroupUserColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey field holds the key that addColumnDetails returned for the property with
         * the matching name. Until one of the two constructors runs, a key is 0, and any Row or
         * Table call that used it would address the wrong column.
         */
        long organizationIdColKey;
        long dbGroupUserIdColKey;
        long typeColKey;
        long userIdColKey;
        long groupIdColKey;
        long createTimeColKey;
        long roleColKey;
        long headImgUrlColKey;
        long memberAliasColKey;
        long memberFullNameColKey;
        long groupShowNameColKey;
        long groupShowNamePyColKey;
        long syncStatusColKey;
        long stickyFlagColKey;
        long aboutColKey;
        long fullNamePyColKey;
        long fullNamePyFirstColKey;
        long memberAliasPyColKey;
        long memberAliasPinyinWordJsonColKey;
        long memberFullNamePinyinWordJsonColKey;
        long participantsTypeColKey;
        long expireTimeColKey;
        /**
         * Key of the link column to the embedded DBAdvisorInfo. It is read with isNullLink and
         * getLink and written with setLink, nullifyLink or createEmbeddedObject, never with the
         * value setters used for the other columns.
         */
        long advisorInfoColKey;

        /**
         * Builds the key set for a freshly opened schema. The 23 passed to super matches the 23
         * addColumnDetails calls below, one for each persisted property, the advisorInfo link
         * included.
         */
        public DBGroupUserColumnInfo(OsSchemaInfo schemaInfo) {
            super(23);
            // Looks up the class by the internal name "DBGroupUser", the same string that
            // getSimpleClassName, ClassNameHelper and createExpectedObjectSchemaInfo use. If these
            // names drifted apart, the lookup here would not find the class the schema builder
            // declared.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBGroupUser");
            // addColumnDetails takes the Java field name and the stored column name. The two are
            // identical for every property, because no property is stored under a different name.
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.dbGroupUserIdColKey = addColumnDetails("dbGroupUserId", "dbGroupUserId", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.groupIdColKey = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.createTimeColKey = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.roleColKey = addColumnDetails("role", "role", objectSchemaInfo);
            this.headImgUrlColKey = addColumnDetails("headImgUrl", "headImgUrl", objectSchemaInfo);
            this.memberAliasColKey = addColumnDetails("memberAlias", "memberAlias", objectSchemaInfo);
            this.memberFullNameColKey = addColumnDetails("memberFullName", "memberFullName", objectSchemaInfo);
            this.groupShowNameColKey = addColumnDetails("groupShowName", "groupShowName", objectSchemaInfo);
            this.groupShowNamePyColKey = addColumnDetails("groupShowNamePy", "groupShowNamePy", objectSchemaInfo);
            this.syncStatusColKey = addColumnDetails("syncStatus", "syncStatus", objectSchemaInfo);
            this.stickyFlagColKey = addColumnDetails("stickyFlag", "stickyFlag", objectSchemaInfo);
            this.aboutColKey = addColumnDetails("about", "about", objectSchemaInfo);
            this.fullNamePyColKey = addColumnDetails("fullNamePy", "fullNamePy", objectSchemaInfo);
            this.fullNamePyFirstColKey = addColumnDetails("fullNamePyFirst", "fullNamePyFirst", objectSchemaInfo);
            this.memberAliasPyColKey = addColumnDetails("memberAliasPy", "memberAliasPy", objectSchemaInfo);
            this.memberAliasPinyinWordJsonColKey = addColumnDetails("memberAliasPinyinWordJson", "memberAliasPinyinWordJson", objectSchemaInfo);
            this.memberFullNamePinyinWordJsonColKey = addColumnDetails("memberFullNamePinyinWordJson", "memberFullNamePinyinWordJson", objectSchemaInfo);
            this.participantsTypeColKey = addColumnDetails("participantsType", "participantsType", objectSchemaInfo);
            this.expireTimeColKey = addColumnDetails("expireTime", "expireTime", objectSchemaInfo);
            this.advisorInfoColKey = addColumnDetails("advisorInfo", "advisorInfo", objectSchemaInfo);
        }

        /**
         * Copy constructor that copy(boolean) uses. super(src, mutable) copies the base-class
         * state, and copy(src, this) then fills the key fields of this subclass, which the base
         * class cannot see. Both steps are needed, because a copy made without the second one
         * would hold 0 for every key.
         */
        public DBGroupUserColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new key set with the same keys as this one. The mutable flag goes straight to
         * the base constructor.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBGroupUserColumnInfo(this, mutable);
        }

        /**
         * Copies every key from rawSrc to rawDst. Both casts throw ClassCastException if either
         * argument is a ColumnInfo of another model. A key field left out of this method would
         * stay 0 in any copy while still holding its real value in the original.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBGroupUserColumnInfo src = (DBGroupUserColumnInfo) rawSrc;
            final DBGroupUserColumnInfo dst = (DBGroupUserColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.dbGroupUserIdColKey = src.dbGroupUserIdColKey;
            dst.typeColKey = src.typeColKey;
            dst.userIdColKey = src.userIdColKey;
            dst.groupIdColKey = src.groupIdColKey;
            dst.createTimeColKey = src.createTimeColKey;
            dst.roleColKey = src.roleColKey;
            dst.headImgUrlColKey = src.headImgUrlColKey;
            dst.memberAliasColKey = src.memberAliasColKey;
            dst.memberFullNameColKey = src.memberFullNameColKey;
            dst.groupShowNameColKey = src.groupShowNameColKey;
            dst.groupShowNamePyColKey = src.groupShowNamePyColKey;
            dst.syncStatusColKey = src.syncStatusColKey;
            dst.stickyFlagColKey = src.stickyFlagColKey;
            dst.aboutColKey = src.aboutColKey;
            dst.fullNamePyColKey = src.fullNamePyColKey;
            dst.fullNamePyFirstColKey = src.fullNamePyFirstColKey;
            dst.memberAliasPyColKey = src.memberAliasPyColKey;
            dst.memberAliasPinyinWordJsonColKey = src.memberAliasPinyinWordJsonColKey;
            dst.memberFullNamePinyinWordJsonColKey = src.memberFullNamePinyinWordJsonColKey;
            dst.participantsTypeColKey = src.participantsTypeColKey;
            dst.expireTimeColKey = src.expireTimeColKey;
            dst.advisorInfoColKey = src.advisorInfoColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and handed out unchanged by
     * getExpectedObjectSchemaInfo. NO_ALIAS is a compile-time constant string, so it is already
     * set when this initialiser calls createExpectedObjectSchemaInfo, whatever the declaration
     * order.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor, toString,
     * hashCode and equals dereferences proxyState, and the accessors also read keys from
     * columnInfo.
     */
    private DBGroupUserColumnInfo columnInfo;
    private ProxyState<DBGroupUser> proxyState;

    /**
     * Ends the construction phase in proxyState. Each realmSet$ method checks isUnderConstruction
     * to decide between the default-value branch, which may drop the write or skip checks, and the
     * normal branch, which validates the Realm and writes through the Row.
     */
    public com_dorridor_npc_db_entity_DBGroupUserRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column keys and construction flags from the object context into this
     * proxy. The early return keeps a second call from replacing the row of a proxy that is
     * already bound. Callers must fill the context with objectContext.set before constructing the
     * proxy, which is the order newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject
     * follow.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context object that the static helpers fill with set(realm, row, columnInfo,
        // acceptDefaultValue, excludeFields) just before constructing a proxy and clear right
        // after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (DBGroupUserColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<DBGroupUser>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Every context set in this class passes false here. A setter called on such a proxy while
        // it is still under construction therefore returns without writing, so wrapping an
        // existing row never overwrites its stored values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Lists fields that realmSet$advisorInfo must leave alone during construction.
        // createOrUpdateUsingJsonObject adds "advisorInfo" when the JSON carries that key, so the
        // embedded object is built from the JSON later instead of from a construction-time value.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter calls checkIfValid before reading, so reading through a Realm that can no
     * longer be used fails at once instead of touching the row. The string columns are not marked
     * required in createExpectedObjectSchemaInfo, so getString may return null here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$about() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aboutColKey);
    }

    /**
     * An empty link returns null without calling getLink. Otherwise realm.get wraps the linked
     * object key as a DBAdvisorInfo, with acceptDefaultValue false and no excluded fields, so
     * constructing that proxy cannot write to the child row.
     */
    @Override
    @SuppressWarnings("cast")
    public DBAdvisorInfo realmGet$advisorInfo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.advisorInfoColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DBAdvisorInfo.class, proxyState.getRow$realm().getLink(columnInfo.advisorInfoColKey), false, Collections.<String>emptyList());
    }

    /**
     * createTime is a required INTEGER column, so the row always holds a number here and there is
     * no null branch. The value comes back as the full 64-bit long.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeColKey);
    }

    /**
     * Reads the primary key. The key column is not required, so a row created with a null key
     * returns null here, and the lookups in this class search for such a row with findFirstNull.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$dbGroupUserId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dbGroupUserIdColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$expireTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.expireTimeColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fullNamePy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fullNamePyColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fullNamePyFirst() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fullNamePyFirstColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIdColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$groupShowName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupShowNameColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$groupShowNamePy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupShowNamePyColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$headImgUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.headImgUrlColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$memberAlias() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.memberAliasColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$memberAliasPinyinWordJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.memberAliasPinyinWordJsonColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$memberAliasPy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.memberAliasPyColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$memberFullName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.memberFullNameColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$memberFullNamePinyinWordJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.memberFullNamePinyinWordJsonColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    /**
     * Stored as a 64-bit integer and narrowed to int by the cast. Values written through
     * realmSet$participantsType are ints, so they come back unchanged. A stored value of
     * 4294967297 (2^32 + 1) would come back as 1. The same holds for role, stickyFlag and type.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$participantsType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.participantsTypeColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$role() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.roleColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$stickyFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.stickyFlagColKey);
    }

    /**
     * syncStatus is a required BOOLEAN column, so the row always holds true or false and
     * getBoolean needs no null handling.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$syncStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.syncStatusColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdColKey);
    }

    /**
     * Two paths. While the proxy is under construction, the value is dropped unless the context
     * accepted default values; when it is accepted, it goes through Table with the isDefault flag
     * set to true. After construction, the Realm is validated and the value goes through Row. Null
     * becomes setNull on both paths because the column is nullable. Every nullable string setter
     * below has the same shape.
     */
    @Override
    public void realmSet$about(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the table, addressed by this row's object
            // key, rather than through Row.setString, so that the isDefault flag can be passed
            // along.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.aboutColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.aboutColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aboutColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.aboutColKey, value);
    }

    /**
     * Assigns the embedded child. Passing null clears the link. Any other value is copied into a
     * new embedded DBAdvisorInfo owned by this row, so the stored child is never the caller's
     * instance itself, except for an already-managed value assigned while the proxy is still under
     * construction, which is linked directly.
     */
    @Override
    public void realmSet$advisorInfo(DBAdvisorInfo value) {
        // The cast to Realm means this setter works only with a typed Realm; with any other
        // BaseRealm subtype the cast throws ClassCastException before anything is written.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skips the field when the context excluded it, as createOrUpdateUsingJsonObject does
            // when the JSON brings its own advisorInfo to build afterward.
            if (proxyState.getExcludeFields$realm().contains("advisorInfo")) {
                return;
            }
            // An unmanaged value cannot be linked directly, so a child row is created under this
            // parent's advisorInfo property, the value's fields are copied into it, and value then
            // refers to that managed proxy.
            if (value != null && !RealmObject.isManaged(value)) {
                DBAdvisorInfo proxyObject = realm.createEmbeddedObject(DBAdvisorInfo.class, this, "advisorInfo");
                com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.updateEmbeddedObject(realm, value, proxyObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                value = proxyObject;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.advisorInfoColKey);
                return;
            }
            // checkValidObject checks that value is usable with this proxy's Realm before its
            // object key is read and written into the link column.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.advisorInfoColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // Past construction, null simply clears the link. A managed value is checked first, and
        // then a new embedded object is created and filled from value in every non-null case. For
        // example, assigning another parent's managed child copies its fields into a new child; it
        // does not move the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.advisorInfoColKey);
            return;
        }
        if (RealmObject.isManaged(value)) {
            proxyState.checkValidObject(value);
        }
        DBAdvisorInfo proxyObject = realm.createEmbeddedObject(DBAdvisorInfo.class, this, "advisorInfo");
        com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.updateEmbeddedObject(realm, value, proxyObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
    }

    /**
     * Long columns have no null case. Under construction the value is written with isDefault true
     * only when defaults are accepted; afterward it is written through Row once the Realm is
     * validated.
     */
    @Override
    public void realmSet$createTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createTimeColKey, value);
    }

    /**
     * The primary key is fixed once the row exists. During construction the call is ignored,
     * because the key is already set when the row is created by createObjectInternal,
     * OsObjectBuilder.createNewObject or createRowWithPrimaryKey. After construction it always
     * throws RealmException, even when the new value equals the current key.
     */
    @Override
    public void realmSet$dbGroupUserId(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'dbGroupUserId' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$expireTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.expireTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.expireTimeColKey, value);
    }

    @Override
    public void realmSet$fullNamePy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fullNamePyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fullNamePyColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullNamePyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fullNamePyColKey, value);
    }

    @Override
    public void realmSet$fullNamePyFirst(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fullNamePyFirstColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fullNamePyFirstColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullNamePyFirstColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fullNamePyFirstColKey, value);
    }

    @Override
    public void realmSet$groupId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupIdColKey, value);
    }

    @Override
    public void realmSet$groupShowName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupShowNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupShowNameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupShowNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupShowNameColKey, value);
    }

    @Override
    public void realmSet$groupShowNamePy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupShowNamePyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupShowNamePyColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupShowNamePyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupShowNamePyColKey, value);
    }

    @Override
    public void realmSet$headImgUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.headImgUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.headImgUrlColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.headImgUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.headImgUrlColKey, value);
    }

    @Override
    public void realmSet$memberAlias(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.memberAliasColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.memberAliasColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.memberAliasColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.memberAliasColKey, value);
    }

    @Override
    public void realmSet$memberAliasPinyinWordJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.memberAliasPinyinWordJsonColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.memberAliasPinyinWordJsonColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.memberAliasPinyinWordJsonColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.memberAliasPinyinWordJsonColKey, value);
    }

    @Override
    public void realmSet$memberAliasPy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.memberAliasPyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.memberAliasPyColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.memberAliasPyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.memberAliasPyColKey, value);
    }

    @Override
    public void realmSet$memberFullName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.memberFullNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.memberFullNameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.memberFullNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.memberFullNameColKey, value);
    }

    @Override
    public void realmSet$memberFullNamePinyinWordJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.memberFullNamePinyinWordJsonColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.memberFullNamePinyinWordJsonColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.memberFullNamePinyinWordJsonColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.memberFullNamePinyinWordJsonColKey, value);
    }

    @Override
    public void realmSet$organizationId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
    }

    /**
     * The int is widened to long when it is stored. realmGet$participantsType narrows it back, so
     * any int round-trips exactly.
     */
    @Override
    public void realmSet$participantsType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.participantsTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.participantsTypeColKey, value);
    }

    @Override
    public void realmSet$role(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.roleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.roleColKey, value);
    }

    @Override
    public void realmSet$stickyFlag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.stickyFlagColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stickyFlagColKey, value);
    }

    /**
     * Same two-path shape as the long setters, using setBoolean for the required BOOLEAN column.
     */
    @Override
    public void realmSet$syncStatus(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.syncStatusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.syncStatusColKey, value);
    }

    @Override
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeColKey, value);
    }

    @Override
    public void realmSet$userId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.userIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userIdColKey, value);
    }

    /**
     * Declares the class as the code expects to find it in a Realm file. The Builder gets the
     * internal name, false for a top-level (not embedded) class, 23 persisted properties and 0
     * computed ones. Each addPersistedProperty call passes the type, then the primary-key, indexed
     * and required flags in that order.
     */
    @SuppressWarnings("ReturnValueIgnored")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBGroupUser", false, 23, 0);
        builder.addPersistedProperty(NO_ALIAS, "organizationId", RealmFieldType.STRING, false, false, false);
        // The only primary key. Primary key true, indexed false, required false: the key is a
        // nullable string, and that is why every lookup has a findFirstNull branch.
        builder.addPersistedProperty(NO_ALIAS, "dbGroupUserId", RealmFieldType.STRING, true, false, false);
        // Required is true for every INTEGER and BOOLEAN property, such as this one. Those are the
        // fields for which the JSON readers throw IllegalArgumentException on an explicit null
        // instead of storing it.
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "userId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "groupId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "createTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "role", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "headImgUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "memberAlias", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "memberFullName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "groupShowName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "groupShowNamePy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "syncStatus", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "stickyFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "about", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "fullNamePy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "fullNamePyFirst", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "memberAliasPy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "memberAliasPinyinWordJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "memberFullNamePinyinWordJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "participantsType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "expireTime", RealmFieldType.INTEGER, false, false, true);
        // Link column pointing to the DBAdvisorInfo class. It carries no required flag, and the
        // setters and writers clear it with nullifyLink or addNull when the model value is null.
        builder.addPersistedLinkProperty(NO_ALIAS, "advisorInfo", RealmFieldType.OBJECT, "DBAdvisorInfo");
        return builder.build();
    }

    /**
     * Returns the single instance built during class initialisation; no new schema object is built
     * per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against the schema of an opened Realm; different schemas can hand
     * out different keys for the same property.
     */
    public static DBGroupUserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBGroupUserColumnInfo(schemaInfo);
    }

    /**
     * Must equal the name used in createExpectedObjectSchemaInfo and in the DBGroupUserColumnInfo
     * lookup.
     */
    public static String getSimpleClassName() {
        return "DBGroupUser";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBGroupUser";
    }

    /**
     * Applies one JSON object to the table. With update true, an existing row whose key matches
     * dbGroupUserId is reused; otherwise a row is created with that key. Each key present in the
     * JSON is then written through a setter, while absent keys leave the field as it was. For
     * example, update=true with {"dbGroupUserId":"a","role":2} on an existing row "a" changes only
     * role.
     */
    @SuppressWarnings("cast")
    public static DBGroupUser createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because advisorInfo is the only field this method can exclude.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_dorridor_npc_db_entity_DBGroupUserRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBGroupUser.class);
            long pkColumnKey = ((DBGroupUserColumnInfo) realm.getSchema().getColumnInfo(DBGroupUser.class)).dbGroupUserIdColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key. So with
            // update true and no dbGroupUserId in the JSON, the lookup searches for the row whose
            // key is null.
            if (json.isNull("dbGroupUserId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                // getString accepts a non-string value and returns its text, so
                // {"dbGroupUserId":5} looks for the key "5".
                rowIndex = table.findFirstString(pkColumnKey, json.getString("dbGroupUserId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false, so construction cannot overwrite the found row.
                    // The finally block clears the context even if construction throws, so the
                    // next proxy built on this thread does not pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBGroupUser.class), false, Collections.<String> emptyList());
                    obj = new com_dorridor_npc_db_entity_DBGroupUserRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The create path needs the dbGroupUserId
        // key to be present: a missing key throws, while an explicit null creates the row with a
        // null primary key.
        if (obj == null) {
            if (json.has("advisorInfo")) {
                excludeFields.add("advisorInfo");
            }
            if (json.has("dbGroupUserId")) {
                if (json.isNull("dbGroupUserId")) {
                    // createObjectInternal is given the key, acceptDefaultValue true and the
                    // exclusion list. Construction-time writes therefore land in the new row,
                    // except for advisorInfo when the JSON supplies it.
                    obj = (com_dorridor_npc_db_entity_DBGroupUserRealmProxy) realm.createObjectInternal(DBGroupUser.class, null, true, excludeFields);
                } else {
                    obj = (com_dorridor_npc_db_entity_DBGroupUserRealmProxy) realm.createObjectInternal(DBGroupUser.class, json.getString("dbGroupUserId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'dbGroupUserId'.");
            }
        }
        // Nullable string fields follow one pattern: an absent key leaves the field unchanged,
        // JSON null stores null, and any other value is stored as its text.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        // Required numeric and boolean fields reject JSON null with IllegalArgumentException. By
        // then the row may already exist and earlier fields may already be written, so a caller
        // that catches the exception inside the same write transaction keeps those partial changes
        // unless it cancels the transaction.
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$type((int) json.getInt("type"));
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$groupId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("role")) {
            if (json.isNull("role")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$role((int) json.getInt("role"));
            }
        }
        if (json.has("headImgUrl")) {
            if (json.isNull("headImgUrl")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$headImgUrl(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$headImgUrl((String) json.getString("headImgUrl"));
            }
        }
        if (json.has("memberAlias")) {
            if (json.isNull("memberAlias")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$memberAlias(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$memberAlias((String) json.getString("memberAlias"));
            }
        }
        if (json.has("memberFullName")) {
            if (json.isNull("memberFullName")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$memberFullName(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$memberFullName((String) json.getString("memberFullName"));
            }
        }
        if (json.has("groupShowName")) {
            if (json.isNull("groupShowName")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$groupShowName(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$groupShowName((String) json.getString("groupShowName"));
            }
        }
        if (json.has("groupShowNamePy")) {
            if (json.isNull("groupShowNamePy")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$groupShowNamePy(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$groupShowNamePy((String) json.getString("groupShowNamePy"));
            }
        }
        if (json.has("syncStatus")) {
            if (json.isNull("syncStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncStatus' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$syncStatus((boolean) json.getBoolean("syncStatus"));
            }
        }
        if (json.has("stickyFlag")) {
            if (json.isNull("stickyFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stickyFlag' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$stickyFlag((int) json.getInt("stickyFlag"));
            }
        }
        if (json.has("about")) {
            if (json.isNull("about")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$about(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$about((String) json.getString("about"));
            }
        }
        if (json.has("fullNamePy")) {
            if (json.isNull("fullNamePy")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$fullNamePy(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$fullNamePy((String) json.getString("fullNamePy"));
            }
        }
        if (json.has("fullNamePyFirst")) {
            if (json.isNull("fullNamePyFirst")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$fullNamePyFirst(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$fullNamePyFirst((String) json.getString("fullNamePyFirst"));
            }
        }
        if (json.has("memberAliasPy")) {
            if (json.isNull("memberAliasPy")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$memberAliasPy(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$memberAliasPy((String) json.getString("memberAliasPy"));
            }
        }
        if (json.has("memberAliasPinyinWordJson")) {
            if (json.isNull("memberAliasPinyinWordJson")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$memberAliasPinyinWordJson(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$memberAliasPinyinWordJson((String) json.getString("memberAliasPinyinWordJson"));
            }
        }
        if (json.has("memberFullNamePinyinWordJson")) {
            if (json.isNull("memberFullNamePinyinWordJson")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$memberFullNamePinyinWordJson(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$memberFullNamePinyinWordJson((String) json.getString("memberFullNamePinyinWordJson"));
            }
        }
        if (json.has("participantsType")) {
            if (json.isNull("participantsType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'participantsType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$participantsType((int) json.getInt("participantsType"));
            }
        }
        if (json.has("expireTime")) {
            if (json.isNull("expireTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expireTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$expireTime((long) json.getLong("expireTime"));
            }
        }
        // advisorInfo is handled last. A JSON null clears the link; an object is handed to
        // DBAdvisorInfo's JSON reader together with this parent and the property name, so the
        // child is created or updated in place under obj.
        if (json.has("advisorInfo")) {
            if (json.isNull("advisorInfo")) {
                ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj).realmSet$advisorInfo(null);
            } else {
                com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "advisorInfo", json.getJSONObject("advisorInfo"), update);
            }
        }
        // On the update path obj wraps the matched row; otherwise it is the newly created object.
        // Either way it is managed by realm.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged DBGroupUser and then stores it with
     * copyToRealmOrUpdate, so the stream path upserts by primary key whenever it gets that far.
     * Unknown names are skipped, and an explicit null for a required field throws. The object must
     * contain a dbGroupUserId name, or the method throws after reading it to the end.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBGroupUser createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // obj is unmanaged, so no DBGroupUser row is written until the final copyToRealmOrUpdate.
        // An exception partway through leaves the table without this object.
        final DBGroupUser obj = new DBGroupUser();
        final com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) obj;
        boolean tempReceivedPrimaryKeyValue = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                // peek comes before the read because nextString would fail on a null token.
                // skipValue consumes the null so the reader moves on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$organizationId(null);
                } else {
                    objProxy.realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("dbGroupUserId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dbGroupUserId(null);
                } else {
                    objProxy.realmSet$dbGroupUserId((String) reader.nextString());
                }
                // Set even when the value was null, so {"dbGroupUserId":null} passes the final
                // check and upserts the row whose key is null.
                tempReceivedPrimaryKeyValue = true;
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // skipValue consumes the null before the throw, but the exception still ends
                    // the whole read, leaving the reader in the middle of the object.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    // JsonReader.nextInt accepts a numeric string but throws NumberFormatException
                    // when the value is not exactly an int, such as 2.5 or 3000000000.
                    // JSONObject.getInt in the object path truncates 2.5 to 2 instead.
                    objProxy.realmSet$type((int) reader.nextInt());
                }
            } else if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userId(null);
                } else {
                    objProxy.realmSet$userId((String) reader.nextString());
                }
            } else if (name.equals("groupId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$groupId(null);
                } else {
                    objProxy.realmSet$groupId((String) reader.nextString());
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                } else {
                    objProxy.realmSet$createTime((long) reader.nextLong());
                }
            } else if (name.equals("role")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
                } else {
                    objProxy.realmSet$role((int) reader.nextInt());
                }
            } else if (name.equals("headImgUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$headImgUrl(null);
                } else {
                    objProxy.realmSet$headImgUrl((String) reader.nextString());
                }
            } else if (name.equals("memberAlias")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$memberAlias(null);
                } else {
                    objProxy.realmSet$memberAlias((String) reader.nextString());
                }
            } else if (name.equals("memberFullName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$memberFullName(null);
                } else {
                    objProxy.realmSet$memberFullName((String) reader.nextString());
                }
            } else if (name.equals("groupShowName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$groupShowName(null);
                } else {
                    objProxy.realmSet$groupShowName((String) reader.nextString());
                }
            } else if (name.equals("groupShowNamePy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$groupShowNamePy(null);
                } else {
                    objProxy.realmSet$groupShowNamePy((String) reader.nextString());
                }
            } else if (name.equals("syncStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'syncStatus' to null.");
                } else {
                    objProxy.realmSet$syncStatus((boolean) reader.nextBoolean());
                }
            } else if (name.equals("stickyFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stickyFlag' to null.");
                } else {
                    objProxy.realmSet$stickyFlag((int) reader.nextInt());
                }
            } else if (name.equals("about")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$about(null);
                } else {
                    objProxy.realmSet$about((String) reader.nextString());
                }
            } else if (name.equals("fullNamePy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fullNamePy(null);
                } else {
                    objProxy.realmSet$fullNamePy((String) reader.nextString());
                }
            } else if (name.equals("fullNamePyFirst")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fullNamePyFirst(null);
                } else {
                    objProxy.realmSet$fullNamePyFirst((String) reader.nextString());
                }
            } else if (name.equals("memberAliasPy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$memberAliasPy(null);
                } else {
                    objProxy.realmSet$memberAliasPy((String) reader.nextString());
                }
            } else if (name.equals("memberAliasPinyinWordJson")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$memberAliasPinyinWordJson(null);
                } else {
                    objProxy.realmSet$memberAliasPinyinWordJson((String) reader.nextString());
                }
            } else if (name.equals("memberFullNamePinyinWordJson")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$memberFullNamePinyinWordJson(null);
                } else {
                    objProxy.realmSet$memberFullNamePinyinWordJson((String) reader.nextString());
                }
            } else if (name.equals("participantsType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'participantsType' to null.");
                } else {
                    objProxy.realmSet$participantsType((int) reader.nextInt());
                }
            } else if (name.equals("expireTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expireTime' to null.");
                } else {
                    objProxy.realmSet$expireTime((long) reader.nextLong());
                }
            } else if (name.equals("advisorInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$advisorInfo(null);
                } else {
                    // The nested reader consumes the whole advisorInfo object, and the result is
                    // attached to the unmanaged obj. It reaches the Realm only through the final
                    // copy.
                    objProxy.realmSet$advisorInfo(com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else {
                // Unrecognised names are skipped, nested objects and arrays included, so extra
                // server fields do not stop the read.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is consumed, so a missing key costs a full read
        // before the exception.
        if (!tempReceivedPrimaryKeyValue) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'dbGroupUserId'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed DBGroupUser for object. A proxy from a live Realm on another thread
     * throws. A proxy already in this Realm file is returned as it is. A source met earlier in the
     * same call returns its earlier result from cache. With update, a row matching the primary key
     * is overwritten through update(); otherwise, or when no row matches, copy() creates a new
     * row.
     */
    public static DBGroupUser copyOrUpdate(Realm realm, DBGroupUserColumnInfo columnInfo, DBGroupUser object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and objects without a Realm fail this test and fall through to the copy
        // logic. A proxy whose Realm has another path also falls through and is copied into this
        // file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to its managed counterpart for the whole operation. A
        // source object reached twice therefore yields the same row, not a second insert.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBGroupUser) cachedRealmObject;
        }

        DBGroupUser realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBGroupUser.class);
            long pkColumnKey = columnInfo.dbGroupUserIdColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$dbGroupUserId();
            // A null key looks up the row whose key is null, matching the nullable primary-key
            // column.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Wraps the matched row without default values, so construction cannot change
                    // stored data before update() runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_DBGroupUserRealmProxy();
                    // The proxy is cached before update() runs, so the same source reached again
                    // through a reference during the update resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is false either when update was false or when the key matched no row. Both
        // cases go to copy, which still receives the original update flag.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. All scalar columns, the primary key included, are staged
     * in one OsObjectBuilder and written by createNewObject. The proxy is cached before the
     * embedded child is built, because the child needs an existing parent row.
     */
    public static DBGroupUser copy(Realm realm, DBGroupUserColumnInfo columnInfo, DBGroupUser newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBGroupUser) cachedRealmObject;
        }

        final Table table = realm.getTable(DBGroupUser.class);
        // flags go to the builder and are passed on to the embedded copy below.
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Nothing is written yet; addString and addInteger only stage values until createNewObject
        // runs.
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.dbGroupUserIdColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$dbGroupUserId());
        builder.addInteger(columnInfo.typeColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$type());
        builder.addString(columnInfo.userIdColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$userId());
        builder.addString(columnInfo.groupIdColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$groupId());
        builder.addInteger(columnInfo.createTimeColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$createTime());
        builder.addInteger(columnInfo.roleColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$role());
        builder.addString(columnInfo.headImgUrlColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$headImgUrl());
        builder.addString(columnInfo.memberAliasColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$memberAlias());
        builder.addString(columnInfo.memberFullNameColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$memberFullName());
        builder.addString(columnInfo.groupShowNameColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$groupShowName());
        builder.addString(columnInfo.groupShowNamePyColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$groupShowNamePy());
        builder.addBoolean(columnInfo.syncStatusColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$syncStatus());
        builder.addInteger(columnInfo.stickyFlagColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$stickyFlag());
        builder.addString(columnInfo.aboutColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$about());
        builder.addString(columnInfo.fullNamePyColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$fullNamePy());
        builder.addString(columnInfo.fullNamePyFirstColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$fullNamePyFirst());
        builder.addString(columnInfo.memberAliasPyColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$memberAliasPy());
        builder.addString(columnInfo.memberAliasPinyinWordJsonColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$memberAliasPinyinWordJson());
        builder.addString(columnInfo.memberFullNamePinyinWordJsonColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$memberFullNamePinyinWordJson());
        builder.addInteger(columnInfo.participantsTypeColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$participantsType());
        builder.addInteger(columnInfo.expireTimeColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$expireTime());

        // createNewObject writes the staged row, and newProxyInstance wraps it with the object
        // context set and cleared around construction.
        com_dorridor_npc_db_entity_DBGroupUserRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);


        // A null child clears the link through the proxy's own setter, which by now is past
        // construction and so validates the Realm first.
        DBAdvisorInfo advisorInfoObj = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$advisorInfo();
        if (advisorInfoObj == null) {
            ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) realmObject).realmSet$advisorInfo(null);
        } else {
            // A cache hit means this DBAdvisorInfo instance was already copied under another
            // parent in this operation. An embedded object may have only one parent, so it throws.
            // For example, two group users sharing one advisor instance fail on the second.
            DBAdvisorInfo cacheadvisorInfo = (DBAdvisorInfo) cache.get(advisorInfoObj);
            if (cacheadvisorInfo != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheadvisorInfo.toString()");
            }
            // createEmbeddedObject adds a child row owned by this parent's advisorInfo column and
            // returns its key, which is then looked up in the DBAdvisorInfo table and wrapped as a
            // proxy.
            long embeddedColIndex = realmObject.realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.advisorInfoColKey, RealmFieldType.OBJECT);
            Row embeddedRow = realm.getTable(DBAdvisorInfo.class).getUncheckedRow(embeddedColIndex);
            com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy advisorInfoRealmObject = com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.newProxyInstance(realm, embeddedRow);
            // The source child is cached before its fields are copied, so the one-parent check
            // above catches any later reuse.
            cache.put(advisorInfoObj, advisorInfoRealmObject);
            com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.updateEmbeddedObject(realm, advisorInfoObj, advisorInfoRealmObject, cache, flags);
        }


        return realmObject;
    }

    /**
     * Writes one object straight into the native table without building a proxy, and returns its
     * object key. A proxy already stored in this file returns its own key. A new key gets a new
     * row; an existing key goes to throwDuplicatePrimaryKeyException instead of being reused. Null
     * strings are not written, so the new row keeps that column's initial value.
     */
    public static long insert(Realm realm, DBGroupUser object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBGroupUser.class);
        long tableNativePtr = table.getNativePtr();
        // Table and column keys are looked up on each call; the iterator overload looks them up
        // once for the whole batch.
        DBGroupUserColumnInfo columnInfo = (DBGroupUserColumnInfo) realm.getSchema().getColumnInfo(DBGroupUser.class);
        long pkColumnKey = columnInfo.dbGroupUserIdColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$dbGroupUserId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row with its key already set, so the PK column
            // is not written again below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing key is handed to throwDuplicatePrimaryKeyException rather than reused;
            // that is the one behaviour separating insert from insertOrUpdate.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the child is inserted. The map holds object keys (Long) here rather than
        // proxies, and the embedded check below reads it.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            // The trailing false is the isDefault flag: these are explicit writes, not default
            // values.
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$type(), false);
        String realmGet$userId = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        }
        String realmGet$groupId = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roleColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$role(), false);
        String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$headImgUrl();
        if (realmGet$headImgUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headImgUrlColKey, rowIndex, realmGet$headImgUrl, false);
        }
        String realmGet$memberAlias = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberAlias();
        if (realmGet$memberAlias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberAliasColKey, rowIndex, realmGet$memberAlias, false);
        }
        String realmGet$memberFullName = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberFullName();
        if (realmGet$memberFullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberFullNameColKey, rowIndex, realmGet$memberFullName, false);
        }
        String realmGet$groupShowName = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$groupShowName();
        if (realmGet$groupShowName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupShowNameColKey, rowIndex, realmGet$groupShowName, false);
        }
        String realmGet$groupShowNamePy = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$groupShowNamePy();
        if (realmGet$groupShowNamePy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupShowNamePyColKey, rowIndex, realmGet$groupShowNamePy, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.syncStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$syncStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stickyFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$stickyFlag(), false);
        String realmGet$about = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$about();
        if (realmGet$about != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aboutColKey, rowIndex, realmGet$about, false);
        }
        String realmGet$fullNamePy = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$fullNamePy();
        if (realmGet$fullNamePy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNamePyColKey, rowIndex, realmGet$fullNamePy, false);
        }
        String realmGet$fullNamePyFirst = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$fullNamePyFirst();
        if (realmGet$fullNamePyFirst != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNamePyFirstColKey, rowIndex, realmGet$fullNamePyFirst, false);
        }
        String realmGet$memberAliasPy = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberAliasPy();
        if (realmGet$memberAliasPy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberAliasPyColKey, rowIndex, realmGet$memberAliasPy, false);
        }
        String realmGet$memberAliasPinyinWordJson = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberAliasPinyinWordJson();
        if (realmGet$memberAliasPinyinWordJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberAliasPinyinWordJsonColKey, rowIndex, realmGet$memberAliasPinyinWordJson, false);
        }
        String realmGet$memberFullNamePinyinWordJson = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberFullNamePinyinWordJson();
        if (realmGet$memberFullNamePinyinWordJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberFullNamePinyinWordJsonColKey, rowIndex, realmGet$memberFullNamePinyinWordJson, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.participantsTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$participantsType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expireTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$expireTime(), false);

        // A null child is skipped on insert because the new row starts without a link. A child
        // already in cache belongs to another parent in this batch and throws. Otherwise
        // DBAdvisorInfo.insert builds the child row under this row's advisorInfo column.
        DBAdvisorInfo advisorInfoObj = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$advisorInfo();
        if (advisorInfoObj != null) {
            Long cacheadvisorInfo = cache.get(advisorInfoObj);
            if (cacheadvisorInfo != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheadvisorInfo.toString());
            }
            com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.insert(realm, table, columnInfo.advisorInfoColKey, rowIndex, advisorInfoObj, cache);
        }

        return rowIndex;
    }

    /**
     * Batch form of insert. It resolves the table and keys once, then applies the same steps to
     * each object. rowIndex is declared outside the loop but assigned again before each use.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBGroupUser.class);
        long tableNativePtr = table.getNativePtr();
        DBGroupUserColumnInfo columnInfo = (DBGroupUserColumnInfo) realm.getSchema().getColumnInfo(DBGroupUser.class);
        long pkColumnKey = columnInfo.dbGroupUserIdColKey;
        long rowIndex = Table.NO_MATCH;
        while (objects.hasNext()) {
            RealmModel object = objects.next();
            // Objects already in cache are skipped. The same instance listed twice is therefore
            // inserted once and does not trip the duplicate-key check on its second appearance.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy from this file only records its existing key; none of its
                        // columns are rewritten.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$dbGroupUserId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$type(), false);
                String realmGet$userId = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
                }
                String realmGet$groupId = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$groupId();
                if (realmGet$groupId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$createTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.roleColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$role(), false);
                String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$headImgUrl();
                if (realmGet$headImgUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headImgUrlColKey, rowIndex, realmGet$headImgUrl, false);
                }
                String realmGet$memberAlias = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberAlias();
                if (realmGet$memberAlias != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberAliasColKey, rowIndex, realmGet$memberAlias, false);
                }
                String realmGet$memberFullName = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberFullName();
                if (realmGet$memberFullName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberFullNameColKey, rowIndex, realmGet$memberFullName, false);
                }
                String realmGet$groupShowName = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$groupShowName();
                if (realmGet$groupShowName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupShowNameColKey, rowIndex, realmGet$groupShowName, false);
                }
                String realmGet$groupShowNamePy = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$groupShowNamePy();
                if (realmGet$groupShowNamePy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupShowNamePyColKey, rowIndex, realmGet$groupShowNamePy, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.syncStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$syncStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stickyFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$stickyFlag(), false);
                String realmGet$about = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$about();
                if (realmGet$about != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.aboutColKey, rowIndex, realmGet$about, false);
                }
                String realmGet$fullNamePy = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$fullNamePy();
                if (realmGet$fullNamePy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fullNamePyColKey, rowIndex, realmGet$fullNamePy, false);
                }
                String realmGet$fullNamePyFirst = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$fullNamePyFirst();
                if (realmGet$fullNamePyFirst != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fullNamePyFirstColKey, rowIndex, realmGet$fullNamePyFirst, false);
                }
                String realmGet$memberAliasPy = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberAliasPy();
                if (realmGet$memberAliasPy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberAliasPyColKey, rowIndex, realmGet$memberAliasPy, false);
                }
                String realmGet$memberAliasPinyinWordJson = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberAliasPinyinWordJson();
                if (realmGet$memberAliasPinyinWordJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberAliasPinyinWordJsonColKey, rowIndex, realmGet$memberAliasPinyinWordJson, false);
                }
                String realmGet$memberFullNamePinyinWordJson = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberFullNamePinyinWordJson();
                if (realmGet$memberFullNamePinyinWordJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberFullNamePinyinWordJsonColKey, rowIndex, realmGet$memberFullNamePinyinWordJson, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.participantsTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$participantsType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.expireTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$expireTime(), false);

                DBAdvisorInfo advisorInfoObj = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$advisorInfo();
                if (advisorInfoObj != null) {
                    Long cacheadvisorInfo = cache.get(advisorInfoObj);
                    if (cacheadvisorInfo != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheadvisorInfo.toString());
                    }
                    com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.insert(realm, table, columnInfo.advisorInfoColKey, rowIndex, advisorInfoObj, cache);
                }
            }
        }
    }

    /**
     * Upsert form of insert. An existing key reuses that row instead of failing, null strings are
     * written as null to clear old values, and a null child clears the link. For example, row "a"
     * with about "x" written again with about null ends up with about null, while insert would
     * have failed on the duplicate key.
     */
    public static long insertOrUpdate(Realm realm, DBGroupUser object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBGroupUser.class);
        long tableNativePtr = table.getNativePtr();
        DBGroupUserColumnInfo columnInfo = (DBGroupUserColumnInfo) realm.getSchema().getColumnInfo(DBGroupUser.class);
        long pkColumnKey = columnInfo.dbGroupUserIdColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$dbGroupUserId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row. There is no duplicate check, so the latest object
        // written with a key wins.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // Explicit nulls are needed here, unlike in insert, because the row may be an existing
            // one that still holds an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$type(), false);
        String realmGet$userId = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
        }
        String realmGet$groupId = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roleColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$role(), false);
        String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$headImgUrl();
        if (realmGet$headImgUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headImgUrlColKey, rowIndex, realmGet$headImgUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.headImgUrlColKey, rowIndex, false);
        }
        String realmGet$memberAlias = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberAlias();
        if (realmGet$memberAlias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberAliasColKey, rowIndex, realmGet$memberAlias, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.memberAliasColKey, rowIndex, false);
        }
        String realmGet$memberFullName = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberFullName();
        if (realmGet$memberFullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberFullNameColKey, rowIndex, realmGet$memberFullName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.memberFullNameColKey, rowIndex, false);
        }
        String realmGet$groupShowName = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$groupShowName();
        if (realmGet$groupShowName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupShowNameColKey, rowIndex, realmGet$groupShowName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupShowNameColKey, rowIndex, false);
        }
        String realmGet$groupShowNamePy = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$groupShowNamePy();
        if (realmGet$groupShowNamePy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupShowNamePyColKey, rowIndex, realmGet$groupShowNamePy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupShowNamePyColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.syncStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$syncStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stickyFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$stickyFlag(), false);
        String realmGet$about = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$about();
        if (realmGet$about != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aboutColKey, rowIndex, realmGet$about, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aboutColKey, rowIndex, false);
        }
        String realmGet$fullNamePy = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$fullNamePy();
        if (realmGet$fullNamePy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNamePyColKey, rowIndex, realmGet$fullNamePy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullNamePyColKey, rowIndex, false);
        }
        String realmGet$fullNamePyFirst = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$fullNamePyFirst();
        if (realmGet$fullNamePyFirst != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNamePyFirstColKey, rowIndex, realmGet$fullNamePyFirst, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullNamePyFirstColKey, rowIndex, false);
        }
        String realmGet$memberAliasPy = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberAliasPy();
        if (realmGet$memberAliasPy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberAliasPyColKey, rowIndex, realmGet$memberAliasPy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.memberAliasPyColKey, rowIndex, false);
        }
        String realmGet$memberAliasPinyinWordJson = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberAliasPinyinWordJson();
        if (realmGet$memberAliasPinyinWordJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberAliasPinyinWordJsonColKey, rowIndex, realmGet$memberAliasPinyinWordJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.memberAliasPinyinWordJsonColKey, rowIndex, false);
        }
        String realmGet$memberFullNamePinyinWordJson = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberFullNamePinyinWordJson();
        if (realmGet$memberFullNamePinyinWordJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.memberFullNamePinyinWordJsonColKey, rowIndex, realmGet$memberFullNamePinyinWordJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.memberFullNamePinyinWordJsonColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.participantsTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$participantsType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expireTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$expireTime(), false);

        DBAdvisorInfo advisorInfoObj = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$advisorInfo();
        if (advisorInfoObj != null) {
            Long cacheadvisorInfo = cache.get(advisorInfoObj);
            if (cacheadvisorInfo != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheadvisorInfo.toString());
            }
            // The child goes to DBAdvisorInfo's upsert writer, which fills the embedded row under
            // this row's advisorInfo column.
            com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.insertOrUpdate(realm, table, columnInfo.advisorInfoColKey, rowIndex, advisorInfoObj, cache);
        } else {
            // A null child removes any existing link, so an upserted row does not keep a stale
            // advisor from an earlier write.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.advisorInfoColKey, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Batch upsert. It shares the cache skip and the same-file shortcut of the batch insert, but
     * reuses matching rows and writes nulls as in insertOrUpdate above.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBGroupUser.class);
        long tableNativePtr = table.getNativePtr();
        DBGroupUserColumnInfo columnInfo = (DBGroupUserColumnInfo) realm.getSchema().getColumnInfo(DBGroupUser.class);
        long pkColumnKey = columnInfo.dbGroupUserIdColKey;
        long rowIndex = Table.NO_MATCH;
        while (objects.hasNext()) {
            RealmModel object = objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$dbGroupUserId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$type(), false);
                String realmGet$userId = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
                }
                String realmGet$groupId = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$groupId();
                if (realmGet$groupId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$createTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.roleColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$role(), false);
                String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$headImgUrl();
                if (realmGet$headImgUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headImgUrlColKey, rowIndex, realmGet$headImgUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.headImgUrlColKey, rowIndex, false);
                }
                String realmGet$memberAlias = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberAlias();
                if (realmGet$memberAlias != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberAliasColKey, rowIndex, realmGet$memberAlias, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.memberAliasColKey, rowIndex, false);
                }
                String realmGet$memberFullName = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberFullName();
                if (realmGet$memberFullName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberFullNameColKey, rowIndex, realmGet$memberFullName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.memberFullNameColKey, rowIndex, false);
                }
                String realmGet$groupShowName = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$groupShowName();
                if (realmGet$groupShowName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupShowNameColKey, rowIndex, realmGet$groupShowName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.groupShowNameColKey, rowIndex, false);
                }
                String realmGet$groupShowNamePy = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$groupShowNamePy();
                if (realmGet$groupShowNamePy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupShowNamePyColKey, rowIndex, realmGet$groupShowNamePy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.groupShowNamePyColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.syncStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$syncStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stickyFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$stickyFlag(), false);
                String realmGet$about = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$about();
                if (realmGet$about != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.aboutColKey, rowIndex, realmGet$about, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.aboutColKey, rowIndex, false);
                }
                String realmGet$fullNamePy = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$fullNamePy();
                if (realmGet$fullNamePy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fullNamePyColKey, rowIndex, realmGet$fullNamePy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fullNamePyColKey, rowIndex, false);
                }
                String realmGet$fullNamePyFirst = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$fullNamePyFirst();
                if (realmGet$fullNamePyFirst != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fullNamePyFirstColKey, rowIndex, realmGet$fullNamePyFirst, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fullNamePyFirstColKey, rowIndex, false);
                }
                String realmGet$memberAliasPy = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberAliasPy();
                if (realmGet$memberAliasPy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberAliasPyColKey, rowIndex, realmGet$memberAliasPy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.memberAliasPyColKey, rowIndex, false);
                }
                String realmGet$memberAliasPinyinWordJson = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberAliasPinyinWordJson();
                if (realmGet$memberAliasPinyinWordJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberAliasPinyinWordJsonColKey, rowIndex, realmGet$memberAliasPinyinWordJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.memberAliasPinyinWordJsonColKey, rowIndex, false);
                }
                String realmGet$memberFullNamePinyinWordJson = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$memberFullNamePinyinWordJson();
                if (realmGet$memberFullNamePinyinWordJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.memberFullNamePinyinWordJsonColKey, rowIndex, realmGet$memberFullNamePinyinWordJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.memberFullNamePinyinWordJsonColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.participantsTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$participantsType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.expireTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$expireTime(), false);

                DBAdvisorInfo advisorInfoObj = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) object).realmGet$advisorInfo();
                if (advisorInfoObj != null) {
                    Long cacheadvisorInfo = cache.get(advisorInfoObj);
                    if (cacheadvisorInfo != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheadvisorInfo.toString());
                    }
                    com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.insertOrUpdate(realm, table, columnInfo.advisorInfoColKey, rowIndex, advisorInfoObj, cache);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.advisorInfoColKey, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged DBGroupUser from a managed one, following links down to maxDepth. It
     * returns null past that depth or for a null input. cache stores each copy with the shallowest
     * depth at which it was reached. With maxDepth 1, the group user is copied at depth 0 and its
     * advisorInfo at depth 1, and anything the child links to at depth 2 comes back null.
     */
    public static DBGroupUser createDetachedCopy(DBGroupUser realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        DBGroupUser unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBGroupUser();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth already has at least as many levels as
            // this visit could add, so it is reused as it is.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBGroupUser)cachedObject.object;
            }
            // Reached again at a shallower depth, the existing copy is refilled and minDepth
            // lowered, so its links get the extra levels this visit allows.
            unmanagedObject = (DBGroupUser)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        // The target is a plain DBGroupUser rather than this proxy, so setting the primary key
        // here does not hit the proxy's primary-key exception.
        unmanagedCopy.realmSet$dbGroupUserId(realmSource.realmGet$dbGroupUserId());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$role(realmSource.realmGet$role());
        unmanagedCopy.realmSet$headImgUrl(realmSource.realmGet$headImgUrl());
        unmanagedCopy.realmSet$memberAlias(realmSource.realmGet$memberAlias());
        unmanagedCopy.realmSet$memberFullName(realmSource.realmGet$memberFullName());
        unmanagedCopy.realmSet$groupShowName(realmSource.realmGet$groupShowName());
        unmanagedCopy.realmSet$groupShowNamePy(realmSource.realmGet$groupShowNamePy());
        unmanagedCopy.realmSet$syncStatus(realmSource.realmGet$syncStatus());
        unmanagedCopy.realmSet$stickyFlag(realmSource.realmGet$stickyFlag());
        unmanagedCopy.realmSet$about(realmSource.realmGet$about());
        unmanagedCopy.realmSet$fullNamePy(realmSource.realmGet$fullNamePy());
        unmanagedCopy.realmSet$fullNamePyFirst(realmSource.realmGet$fullNamePyFirst());
        unmanagedCopy.realmSet$memberAliasPy(realmSource.realmGet$memberAliasPy());
        unmanagedCopy.realmSet$memberAliasPinyinWordJson(realmSource.realmGet$memberAliasPinyinWordJson());
        unmanagedCopy.realmSet$memberFullNamePinyinWordJson(realmSource.realmGet$memberFullNamePinyinWordJson());
        unmanagedCopy.realmSet$participantsType(realmSource.realmGet$participantsType());
        unmanagedCopy.realmSet$expireTime(realmSource.realmGet$expireTime());
        // The child is copied one level deeper with the same cache, so the depth limit and the
        // reuse rules apply to it too.
        unmanagedCopy.realmSet$advisorInfo(com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.createDetachedCopy(realmSource.realmGet$advisorInfo(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a proxy. The context is set just before construction and cleared
     * right after, with acceptDefaultValue false and no excluded fields, so the new proxy reads
     * the row and cannot overwrite it while being built.
     */
    public static com_dorridor_npc_db_entity_DBGroupUserRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBGroupUser.class), false, Collections.<String> emptyList());
        com_dorridor_npc_db_entity_DBGroupUserRealmProxy obj = new com_dorridor_npc_db_entity_DBGroupUserRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject. Scalars are
     * staged in an OsObjectBuilder, the primary key among them. A null child stages a null link,
     * and a non-null child is built at once as a new embedded row under realmObject. The staged
     * scalars are written only by updateExistingTopLevelObject at the end.
     */
    public static DBGroupUser update(Realm realm, DBGroupUserColumnInfo columnInfo, DBGroupUser realmObject, DBGroupUser newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBGroupUser.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.dbGroupUserIdColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$dbGroupUserId());
        builder.addInteger(columnInfo.typeColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$type());
        builder.addString(columnInfo.userIdColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$userId());
        builder.addString(columnInfo.groupIdColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$groupId());
        builder.addInteger(columnInfo.createTimeColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$createTime());
        builder.addInteger(columnInfo.roleColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$role());
        builder.addString(columnInfo.headImgUrlColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$headImgUrl());
        builder.addString(columnInfo.memberAliasColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$memberAlias());
        builder.addString(columnInfo.memberFullNameColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$memberFullName());
        builder.addString(columnInfo.groupShowNameColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$groupShowName());
        builder.addString(columnInfo.groupShowNamePyColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$groupShowNamePy());
        builder.addBoolean(columnInfo.syncStatusColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$syncStatus());
        builder.addInteger(columnInfo.stickyFlagColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$stickyFlag());
        builder.addString(columnInfo.aboutColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$about());
        builder.addString(columnInfo.fullNamePyColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$fullNamePy());
        builder.addString(columnInfo.fullNamePyFirstColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$fullNamePyFirst());
        builder.addString(columnInfo.memberAliasPyColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$memberAliasPy());
        builder.addString(columnInfo.memberAliasPinyinWordJsonColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$memberAliasPinyinWordJson());
        builder.addString(columnInfo.memberFullNamePinyinWordJsonColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$memberFullNamePinyinWordJson());
        builder.addInteger(columnInfo.participantsTypeColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$participantsType());
        builder.addInteger(columnInfo.expireTimeColKey, ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$expireTime());

        DBAdvisorInfo advisorInfoObj = ((com_dorridor_npc_db_entity_DBGroupUserRealmProxyInterface) newObject).realmGet$advisorInfo();
        if (advisorInfoObj == null) {
            // Stages a null for the link column, so the update clears any existing advisorInfo.
            builder.addNull(columnInfo.advisorInfoColKey);
        } else {
            DBAdvisorInfo cacheadvisorInfo = (DBAdvisorInfo) cache.get(advisorInfoObj);
            // Same one-parent rule as in copy: a child already copied in this operation cannot be
            // attached to a second parent.
            if (cacheadvisorInfo != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheadvisorInfo.toString()");
            }
            // The embedded row is created directly on realmObject's row, and the child's fields
            // are copied into it before the staged parent values are written.
            long embeddedColIndex = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.advisorInfoColKey, RealmFieldType.OBJECT);
            Row embeddedRow = realm.getTable(DBAdvisorInfo.class).getUncheckedRow(embeddedColIndex);
            com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy advisorInfoRealmObject = com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.newProxyInstance(realm, embeddedRow);
            cache.put(advisorInfoObj, advisorInfoRealmObject);
            com_dorridor_npc_db_entity_DBAdvisorInfoRealmProxy.updateEmbeddedObject(realm, advisorInfoObj, advisorInfoRealmObject, cache, flags);
        }


        // Writes the staged values to the existing row. Until this call the scalar columns still
        // hold their old values.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Lists every field in declaration order as {name:value} pairs inside "DBGroupUser =
     * proxy[...]". Null strings are printed as the word null, and advisorInfo shows only its class
     * name or null, so printing never walks into the child's fields. For a proxy that is no longer
     * valid it returns "Invalid object" without reading the row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBGroupUser = proxy[");
        stringBuilder.append("{organizationId:");
        // Each nullable getter is called twice, once for the null test and once for the value, and
        // each call runs checkIfValid again.
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dbGroupUserId:");
        stringBuilder.append(realmGet$dbGroupUserId() != null ? realmGet$dbGroupUserId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{role:");
        stringBuilder.append(realmGet$role());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headImgUrl:");
        stringBuilder.append(realmGet$headImgUrl() != null ? realmGet$headImgUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberAlias:");
        stringBuilder.append(realmGet$memberAlias() != null ? realmGet$memberAlias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberFullName:");
        stringBuilder.append(realmGet$memberFullName() != null ? realmGet$memberFullName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupShowName:");
        stringBuilder.append(realmGet$groupShowName() != null ? realmGet$groupShowName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupShowNamePy:");
        stringBuilder.append(realmGet$groupShowNamePy() != null ? realmGet$groupShowNamePy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncStatus:");
        stringBuilder.append(realmGet$syncStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stickyFlag:");
        stringBuilder.append(realmGet$stickyFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{about:");
        stringBuilder.append(realmGet$about() != null ? realmGet$about() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullNamePy:");
        stringBuilder.append(realmGet$fullNamePy() != null ? realmGet$fullNamePy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullNamePyFirst:");
        stringBuilder.append(realmGet$fullNamePyFirst() != null ? realmGet$fullNamePyFirst() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberAliasPy:");
        stringBuilder.append(realmGet$memberAliasPy() != null ? realmGet$memberAliasPy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberAliasPinyinWordJson:");
        stringBuilder.append(realmGet$memberAliasPinyinWordJson() != null ? realmGet$memberAliasPinyinWordJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberFullNamePinyinWordJson:");
        stringBuilder.append(realmGet$memberFullNamePinyinWordJson() != null ? realmGet$memberFullNamePinyinWordJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{participantsType:");
        stringBuilder.append(realmGet$participantsType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expireTime:");
        stringBuilder.append(realmGet$expireTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{advisorInfo:");
        stringBuilder.append(realmGet$advisorInfo() != null ? "DBAdvisorInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from the Realm file path, the table name and the object key, the same identity
     * that equals compares. Proxies for one row in one file therefore share a hash. The key is
     * folded to 32 bits: an objKey of 0x100000002 gives 0x100000002 ^ 1 = 0x100000003, which
     * narrows to 3.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Equal only for another proxy of this exact class whose Realm has the same path, the same
     * frozen state and the same version, and whose row has the same table name and object key. A
     * plain DBGroupUser is never equal to a proxy, and a frozen snapshot of a row is not equal to
     * a live proxy of that same row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBGroupUserRealmProxy aDBGroupUser = (com_dorridor_npc_db_entity_DBGroupUserRealmProxy)o;

        BaseRealm otherRealm = aDBGroupUser.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Rows read at different Realm versions compare unequal even when they are the same
        // object. hashCode does not include the version, which is allowed, since equal proxies
        // still hash alike.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBGroupUser.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Object keys are compared last, after the cheaper tests on realm and table have ruled out
        // proxies from other files or classes.
        if (proxyState.getRow$realm().getObjectKey() != aDBGroupUser.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
