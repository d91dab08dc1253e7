/*
 * Maps the DBSecretRoom model onto a Realm table row: each accessor reads or writes one column
 * through a ProxyState that holds the owning Realm and row, using column keys resolved per schema
 * in DBSecretRoomColumnInfo. Static helpers move data into the database from JSON objects, JSON
 * streams and unmanaged instances (copy, copyOrUpdate, update, insert, insertOrUpdate), and
 * createDetachedCopy moves it back out into unmanaged objects. sessionId is the primary key that
 * the create-or-update and insert paths look rows up by. memberInfo is an embedded
 * DBSecretMemberInfo that the write paths create inside the parent row, and the copy and insert
 * paths reject one already recorded in their cache. Proxies built here are constructed while a
 * thread-local object context is set and cleared straight after, and realm$injectObjectContext
 * reads that context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.secret.DBSecretMemberInfo;
import com.dorridor.npc.db.entity.secret.DBSecretRoom;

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

public class com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxy extends com.dorridor.npc.db.entity.secret.DBSecretRoom
    implements RealmObjectProxy, com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface {

    /**
     * Holds the column key of every DBSecretRoom column, resolved by name from the schema of an
     * open Realm, so accessors can address columns by key instead of by name on each call.
     */
    public static final class DBSecretRoomColumnInfo extends ColumnInfo {
        /**
         * Each key is valid only for the schema it was read from; the copy methods below carry the
         * same keys over to a new instance.
         */
        long organizationIdColKey;
        long sessionIdColKey;
        long sessionTypeColKey;
        long createByColKey;
        long receiverIdColKey;
        long createTimeColKey;
        long updateTimeColKey;
        long statusColKey;
        long secretTimeColKey;
        long secretStatusColKey;
        long lastInTimeColKey;
        long lastMsgTimeColKey;
        long deviceIdColKey;
        long deviceTypeColKey;
        /**
         * Key of the link column that points at the embedded DBSecretMemberInfo row rather than
         * holding a scalar value.
         */
        long memberInfoColKey;

        /**
         * Looks up the "DBSecretRoom" object schema once and records a key for each of the 15
         * persisted columns under the same public and internal name.
         */
        public DBSecretRoomColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves space for 15 columns, matching the number of addColumnDetails calls that
            // follow and the 15 properties declared in createExpectedObjectSchemaInfo.
            super(15);
            // The lookup uses the internal class name, the same string held in
            // ClassNameHelper.INTERNAL_CLASS_NAME and returned by getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBSecretRoom");
            // addColumnDetails returns the key it registers, so each field ends up holding the key
            // for its column.
            this.organizationIdColKey = this.addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.sessionIdColKey = this.addColumnDetails("sessionId", "sessionId", objectSchemaInfo);
            this.sessionTypeColKey = this.addColumnDetails("sessionType", "sessionType", objectSchemaInfo);
            this.createByColKey = this.addColumnDetails("createBy", "createBy", objectSchemaInfo);
            this.receiverIdColKey = this.addColumnDetails("receiverId", "receiverId", objectSchemaInfo);
            this.createTimeColKey = this.addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.updateTimeColKey = this.addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.statusColKey = this.addColumnDetails("status", "status", objectSchemaInfo);
            this.secretTimeColKey = this.addColumnDetails("secretTime", "secretTime", objectSchemaInfo);
            this.secretStatusColKey = this.addColumnDetails("secretStatus", "secretStatus", objectSchemaInfo);
            this.lastInTimeColKey = this.addColumnDetails("lastInTime", "lastInTime", objectSchemaInfo);
            this.lastMsgTimeColKey = this.addColumnDetails("lastMsgTime", "lastMsgTime", objectSchemaInfo);
            this.deviceIdColKey = this.addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            this.deviceTypeColKey = this.addColumnDetails("deviceType", "deviceType", objectSchemaInfo);
            this.memberInfoColKey = this.addColumnDetails("memberInfo", "memberInfo", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base class handles the mutable flag and the
         * shared details, then the key fields are copied across.
         */
        public DBSecretRoomColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call the new instance would hold zero for every key, since the base
            // constructor only knows the generic column details.
            copy(src, this);
        }

        /**
         * Produces an independent instance with the same keys, marked mutable or not as asked.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBSecretRoomColumnInfo(this, mutable);
        }

        /**
         * Copies all 15 key fields from one instance to another; both arguments must really be
         * DBSecretRoomColumnInfo or the casts below throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // The casts give access to the typed key fields that the ColumnInfo base type does not
            // have.
            final DBSecretRoomColumnInfo src = (DBSecretRoomColumnInfo) rawSrc;
            final DBSecretRoomColumnInfo dst = (DBSecretRoomColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.sessionIdColKey = src.sessionIdColKey;
            dst.sessionTypeColKey = src.sessionTypeColKey;
            dst.createByColKey = src.createByColKey;
            dst.receiverIdColKey = src.receiverIdColKey;
            dst.createTimeColKey = src.createTimeColKey;
            dst.updateTimeColKey = src.updateTimeColKey;
            dst.statusColKey = src.statusColKey;
            dst.secretTimeColKey = src.secretTimeColKey;
            dst.secretStatusColKey = src.secretStatusColKey;
            dst.lastInTimeColKey = src.lastInTimeColKey;
            dst.lastMsgTimeColKey = src.lastMsgTimeColKey;
            dst.deviceIdColKey = src.deviceIdColKey;
            dst.deviceTypeColKey = src.deviceTypeColKey;
            dst.memberInfoColKey = src.memberInfoColKey;
        }
    }

    /**
     * Exposes the internal table class name as a constant for code that needs it without loading
     * the proxy logic.
     */
    public static final class ClassNameHelper {
        /**
         * Must stay equal to the name used in the schema builder and the column lookup, or table
         * and schema lookups would disagree.
         */
        public static final String INTERNAL_CLASS_NAME = "DBSecretRoom";
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, by calling createExpectedObjectSchemaInfo during static
     * initialisation; getExpectedObjectSchemaInfo returns this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy belongs to; assigned in realm$injectObjectContext from
     * the thread-local context and read by every accessor.
     */
    private DBSecretRoomColumnInfo columnInfo;
    /**
     * Tracks the owning Realm, the backing row, whether default values may be written and which
     * fields are excluded; null until realm$injectObjectContext runs.
     */
    private ProxyState<com.dorridor.npc.db.entity.secret.DBSecretRoom> proxyState;

    /**
     * Marks construction as over so that later setter calls take the direct-write branch instead
     * of the under-construction branch; proxyState must already be set when this line runs.
     */
    public com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxy() {
        // Before this call isUnderConstruction holds, so setters invoked during construction only
        // write when default values are accepted.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the Realm, row and column keys that the current thread's object context
     * holds; the caller must have set that context first.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call is a no-op, so the first binding wins and the proxy never switches rows.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local and is filled by newProxyInstance, copyOrUpdate,
        // createOrUpdateUsingJsonObject and update lookups just before they construct a proxy,
        // then cleared.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry this class's column info, which the callers here
        // supply from the schema for DBSecretRoom.
        this.columnInfo = (DBSecretRoomColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.dorridor.npc.db.entity.secret.DBSecretRoom>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and excludeFields together decide what the setters and
        // realmSet$memberInfo do while the object is still under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the nullable organizationId string straight from the backing row; a column holding
     * null returns null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // Throws if the Realm is closed or used from the wrong thread, before any row access
        // happens.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    /**
     * Writes organizationId in one of two modes depending on whether construction has finished.
     */
    @Override
    public void realmSet$organizationId(String value) {
        // After construction: validate the Realm, then write through the row, storing null when
        // the value is null.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // Null needs its own call because the column is nullable and setString takes only a
            // real string.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
            return;
        }

        // During construction the value is written only if default values are accepted; otherwise
        // the call leaves the row untouched.
        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the table with the trailing flag set to true, marking this as a
                // default value while the row is being set up.
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the primary key string; the schema flags sessionId as the primary key and the create
     * paths set it when the row is created.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sessionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIdColKey);
    }

    /**
     * Rejects any change to the primary key once the object exists, because rows are found by this
     * value in every lookup path.
     */
    @Override
    public void realmSet$sessionId(String value) {
        // While under construction the call does nothing at all, since the key is supplied when
        // the row is created rather than through this setter.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // The validity check runs first, so a closed or wrong-thread Realm raises that error
            // rather than this one.
            throw new RealmException("Primary key field 'sessionId' cannot be changed after object was created.");
        }
    }

    /**
     * sessionType is stored as a 64-bit integer column and returned as int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$sessionType() {
        proxyState.getRealm$realm().checkIfValid();
        // The cast keeps only the low 32 bits: a stored 4294967297 comes back as 1, while values
        // written by the int setter round-trip unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.sessionTypeColKey);
    }

    /**
     * Same two-mode write as the string setters, without a null case because the column is
     * required.
     */
    @Override
    public void realmSet$sessionType(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sessionTypeColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            // The int is widened to long for the integer column, so negative values such as -1 are
            // stored as -1.
            row.getTable().setLong(columnInfo.sessionTypeColKey, row.getObjectKey(), (long) value, true);
        }
    }

    /**
     * Reads the nullable createBy string; null in the row comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$createBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createByColKey);
    }

    /**
     * Writes createBy: directly after construction, or as a default value during construction when
     * defaults are accepted.
     */
    @Override
    public void realmSet$createBy(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.createByColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.createByColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createByColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.createByColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the nullable receiverId string column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$receiverId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.receiverIdColKey);
    }

    /**
     * Writes receiverId using the same two-mode rule and null handling as organizationId.
     */
    @Override
    public void realmSet$receiverId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.receiverIdColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.receiverIdColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.receiverIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.receiverIdColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads createTime as a full 64-bit value, with no narrowing unlike the int-typed getters.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeColKey);
    }

    /**
     * Writes createTime; the column is required, so there is no null branch.
     */
    @Override
    public void realmSet$createTime(long value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.createTimeColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads updateTime as a full 64-bit integer.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeColKey);
    }

    /**
     * Writes updateTime directly once constructed, or as a default value during construction.
     */
    @Override
    public void realmSet$updateTime(long value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.updateTimeColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updateTimeColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads status from an integer column and narrows it to int, keeping the low 32 bits.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusColKey);
    }

    /**
     * Writes status, widening the int to the long the column stores.
     */
    @Override
    public void realmSet$status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.statusColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusColKey, row.getObjectKey(), (long) value, true);
        }
    }

    /**
     * Reads secretTime as a 64-bit integer.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$secretTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.secretTimeColKey);
    }

    /**
     * Writes secretTime under the same two-mode rule as the other required integer columns.
     */
    @Override
    public void realmSet$secretTime(long value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.secretTimeColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.secretTimeColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads secretStatus and narrows the stored long to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$secretStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.secretStatusColKey);
    }

    /**
     * Writes secretStatus; during construction the write only happens when default values are
     * accepted.
     */
    @Override
    public void realmSet$secretStatus(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.secretStatusColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.secretStatusColKey, row.getObjectKey(), (long) value, true);
        }
    }

    /**
     * Reads lastInTime as a full 64-bit integer.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$lastInTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastInTimeColKey);
    }

    /**
     * Writes lastInTime directly or as a default value depending on construction state.
     */
    @Override
    public void realmSet$lastInTime(long value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.lastInTimeColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastInTimeColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads lastMsgTime as a full 64-bit integer.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$lastMsgTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastMsgTimeColKey);
    }

    /**
     * Writes lastMsgTime under the same two-mode rule.
     */
    @Override
    public void realmSet$lastMsgTime(long value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.lastMsgTimeColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastMsgTimeColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the nullable deviceId string column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$deviceId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deviceIdColKey);
    }

    /**
     * Writes deviceId, storing null explicitly when the value is null.
     */
    @Override
    public void realmSet$deviceId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.deviceIdColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.deviceIdColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deviceIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.deviceIdColKey, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads deviceType and narrows it to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$deviceType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.deviceTypeColKey);
    }

    /**
     * Writes deviceType, widening it to long for storage.
     */
    @Override
    public void realmSet$deviceType(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.deviceTypeColKey, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.deviceTypeColKey, row.getObjectKey(), (long) value, true);
        }
    }

    /**
     * Returns a managed DBSecretMemberInfo for the embedded row this room links to, or null when
     * the link is empty.
     */
    @Override
    @SuppressWarnings("cast")
    public DBSecretMemberInfo realmGet$memberInfo() {
        proxyState.getRealm$realm().checkIfValid();
        // Checking the link first avoids building an object for a link that points nowhere.
        if (proxyState.getRow$realm().isNullLink(columnInfo.memberInfoColKey)) {
            return null;
        }
        // Asks the Realm for a DBSecretMemberInfo bound to the linked object key, with no excluded
        // fields and the default-value flag off.
        return (com.dorridor.npc.db.entity.secret.DBSecretMemberInfo) proxyState.getRealm$realm().get(com.dorridor.npc.db.entity.secret.DBSecretMemberInfo.class, proxyState.getRow$realm().getLink(columnInfo.memberInfoColKey), false, Collections.<String>emptyList());
    }

    /**
     * Stores memberInfo as an embedded object owned by this row; an unmanaged value is copied into
     * a newly created embedded row rather than stored as is.
     */
    @Override
    public void realmSet$memberInfo(DBSecretMemberInfo value) {
        // The Realm is cast to the typed Realm because createEmbeddedObject is called on it.
        final BaseRealm realm = proxyState.getRealm$realm();
        final Realm typedRealm = (Realm) realm;

        // Construction-time branch: acts only when defaults are accepted and memberInfo is not in
        // excludeFields, and in every case returns without reaching the direct-write code.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                // createOrUpdateUsingJsonObject puts memberInfo in excludeFields when its JSON
                // carries that key, so this default write is skipped and the JSON value is applied
                // instead.
                if (!proxyState.getExcludeFields$realm().contains("memberInfo")) {
                    // An unmanaged value is first turned into a managed embedded object in this
                    // row and its fields copied over, so the link below can point at it.
                    if (value != null && !RealmObject.isManaged(value)) {
                        DBSecretMemberInfo proxyObject = typedRealm.createEmbeddedObject(DBSecretMemberInfo.class, this, "memberInfo");
                        com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.updateEmbeddedObject(typedRealm, value, proxyObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                        // From here on value is the managed copy; the unmanaged argument is not
                        // linked itself.
                        value = proxyObject;
                    }
                    Row row = proxyState.getRow$realm();
                    // A null value clears the link instead of setting it.
                    if (value == null) {
                        row.nullifyLink(columnInfo.memberInfoColKey);
                        return;
                    }
                    // Checks that the value belongs to this proxy's Realm before its object key is
                    // used for the link.
                    proxyState.checkValidObject(value);
                    // Sets the link to the embedded row's key with the default-value flag on,
                    // matching the other construction-time writes.
                    row.getTable().setLink(columnInfo.memberInfoColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
            // Ends the construction branch, including when defaults are refused or the field is
            // excluded and nothing was written.
            return;
        }

        // Direct-write branch after construction: validate the Realm, then handle null, managed
        // and unmanaged values.
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the link; no embedded row is created.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.memberInfoColKey);
            return;
        }
        // A managed value must belong to this Realm; an unmanaged one skips the check because it
        // has no Realm yet.
        if (RealmObject.isManaged(value)) {
            proxyState.checkValidObject(value);
        }
        // For any non-null value, managed or not, a new embedded object is created in this row and
        // the value's fields are copied into it, so the value itself does not become the linked
        // object.
        com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.updateEmbeddedObject(typedRealm, value, typedRealm.createEmbeddedObject(DBSecretMemberInfo.class, this, "memberInfo"), new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
    }

    /**
     * Describes the schema this class expects for DBSecretRoom: 15 persisted properties and no
     * computed ones, in the same order as the column keys.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The trailing counts, 15 and 0, must agree with the number of persisted and computed
        // properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBSecretRoom", false, 15, 0);
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        // sessionId is the only property flagged as primary key; strings here are not flagged as
        // required, so they accept null, which the null branches in the setters rely on.
        builder.addPersistedProperty("", "sessionId", RealmFieldType.STRING, true, false, false);
        // Integer properties are flagged as required, which is why the JSON readers reject null
        // for them with IllegalArgumentException.
        builder.addPersistedProperty("", "sessionType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "createBy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "receiverId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "createTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "updateTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "secretTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "secretStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "lastInTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "lastMsgTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "deviceId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "deviceType", RealmFieldType.INTEGER, false, false, true);
        // memberInfo is a single-object link to the DBSecretMemberInfo class, the column that the
        // embedded-object code writes through.
        builder.addPersistedLinkProperty("", "memberInfo", RealmFieldType.OBJECT, "DBSecretMemberInfo");
        return builder.build();
    }

    /**
     * Returns the schema built once at class load; callers get the same shared instance each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a concrete schema, giving a DBSecretRoomColumnInfo for
     * accessors to use.
     */
    public static DBSecretRoomColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBSecretRoomColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal class name, identical to ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "DBSecretRoom";
    }

    /**
     * Creates a managed DBSecretRoom from a JSON object, or when update is true reuses the row
     * whose sessionId matches; only keys present in the JSON are written, so absent keys keep the
     * row's current or default values.
     */
    public static com.dorridor.npc.db.entity.secret.DBSecretRoom createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // memberInfo is excluded from default-value writes when the JSON has it, so the embedded
        // object is built once, from the JSON, further down.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("memberInfo")) {
            excludeFields.add("memberInfo");
        }
        com.dorridor.npc.db.entity.secret.DBSecretRoom obj = null;
        // With update on, the row is first searched by primary key; a found row is wrapped in a
        // proxy and later updated in place.
        if (update) {
            Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
            DBSecretRoomColumnInfo columnInfo = (DBSecretRoomColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
            long pkColumnKey = columnInfo.sessionIdColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true for both an explicit null and a missing key, so a JSON
            // without sessionId searches for a row whose key is null.
            if (json.isNull("sessionId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("sessionId"));
            }
            // Table.NO_MATCH means no row holds this key, leaving obj null so a new row is created
            // below.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy constructor reads this context through realm$injectObjectContext,
                    // so it has to be set right before the new call.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBSecretRoom.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving a stale context
                    // on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is off or no row matched; the primary key must be present in the
        // JSON, though it may be null.
        if (obj == null) {
            if (json.has("sessionId")) {
                if (json.isNull("sessionId")) {
                    // Creates the row with a null primary key, accepting default values and
                    // skipping excluded fields.
                    obj = (io.realm.com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxy) realm.createObjectInternal(com.dorridor.npc.db.entity.secret.DBSecretRoom.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxy) realm.createObjectInternal(com.dorridor.npc.db.entity.secret.DBSecretRoom.class, json.getString("sessionId"), true, excludeFields);
                }
            } else {
                // A missing key fails here even if the update search above ran with a null key and
                // found nothing; for example {"status":1} with no row keyed null throws.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
            }
        }
        // Nullable string: an explicit JSON null is stored as null.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        // Required integer: an explicit JSON null throws, and a non-numeric value makes getInt
        // throw JSONException; fields written before the failure stay written.
        if (json.has("sessionType")) {
            if (json.isNull("sessionType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sessionType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$sessionType((int) json.getInt("sessionType"));
            }
        }
        // Nullable createBy string, handled like organizationId.
        if (json.has("createBy")) {
            if (json.isNull("createBy")) {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$createBy(null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$createBy((String) json.getString("createBy"));
            }
        }
        // Nullable receiverId string, handled the same way.
        if (json.has("receiverId")) {
            if (json.isNull("receiverId")) {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$receiverId(null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$receiverId((String) json.getString("receiverId"));
            }
        }
        // Required 64-bit integer read with getLong; null is rejected.
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        // updateTime follows the same required-integer rule.
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        // status is read with getInt and rejected when null.
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$status((int) json.getInt("status"));
            }
        }
        // secretTime is read with getLong and rejected when null.
        if (json.has("secretTime")) {
            if (json.isNull("secretTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'secretTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$secretTime((long) json.getLong("secretTime"));
            }
        }
        // secretStatus is read with getInt and rejected when null.
        if (json.has("secretStatus")) {
            if (json.isNull("secretStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'secretStatus' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$secretStatus((int) json.getInt("secretStatus"));
            }
        }
        // lastInTime is read with getLong and rejected when null.
        if (json.has("lastInTime")) {
            if (json.isNull("lastInTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastInTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$lastInTime((long) json.getLong("lastInTime"));
            }
        }
        // lastMsgTime is read with getLong and rejected when null.
        if (json.has("lastMsgTime")) {
            if (json.isNull("lastMsgTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastMsgTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$lastMsgTime((long) json.getLong("lastMsgTime"));
            }
        }
        // Nullable deviceId string; explicit null clears it.
        if (json.has("deviceId")) {
            if (json.isNull("deviceId")) {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$deviceId(null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$deviceId((String) json.getString("deviceId"));
            }
        }
        // deviceType is read with getInt and rejected when null.
        if (json.has("deviceType")) {
            if (json.isNull("deviceType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deviceType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$deviceType((int) json.getInt("deviceType"));
            }
        }
        // A JSON null clears the link; an object is written into the embedded row through the
        // DBSecretMemberInfo proxy, passing the same update flag.
        if (json.has("memberInfo")) {
            if (json.isNull("memberInfo")) {
                ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$memberInfo(null);
            } else {
                // The embedded object is created in place inside the parent row.
                com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "memberInfo", json.getJSONObject("memberInfo"), update);
            }
        }
        // Returns the managed proxy, created or found above.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged DBSecretRoom, then copies it into the Realm with
     * copyToRealmOrUpdate, so an existing row with the same sessionId is updated.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.dorridor.npc.db.entity.secret.DBSecretRoom createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set once a sessionId name is read, even if its value is null, and checked after the
        // object ends.
        boolean jsonHasPrimaryKey = false;
        // The fields are filled on a plain object first; nothing touches the database until the
        // last step.
        final com.dorridor.npc.db.entity.secret.DBSecretRoom obj = new com.dorridor.npc.db.entity.secret.DBSecretRoom();
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$organizationId(null);
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("sessionId")) {
                // A null sessionId is accepted and recorded as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$sessionId(null);
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$sessionId((String) reader.nextString());
                }
                // Marks the key as present, so a null sessionId still passes the check after the
                // loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("sessionType")) {
                // The null token is consumed before throwing; a number outside int range, such as
                // 3000000000, makes nextInt throw NumberFormatException instead.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sessionType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$sessionType((int) reader.nextInt());
                }
            } else if (name.equals("createBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$createBy(null);
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$createBy((String) reader.nextString());
                }
            } else if (name.equals("receiverId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$receiverId(null);
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$receiverId((String) reader.nextString());
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$createTime((long) reader.nextLong());
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$updateTime((long) reader.nextLong());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("secretTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'secretTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$secretTime((long) reader.nextLong());
                }
            } else if (name.equals("secretStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'secretStatus' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$secretStatus((int) reader.nextInt());
                }
            } else if (name.equals("lastInTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastInTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$lastInTime((long) reader.nextLong());
                }
            } else if (name.equals("lastMsgTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastMsgTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$lastMsgTime((long) reader.nextLong());
                }
            } else if (name.equals("deviceId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$deviceId(null);
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$deviceId((String) reader.nextString());
                }
            } else if (name.equals("deviceType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deviceType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$deviceType((int) reader.nextInt());
                }
            } else if (name.equals("memberInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$memberInfo(null);
                } else {
                    // The nested object is read by the DBSecretMemberInfo reader from the same
                    // stream, which leaves the reader after that object so this loop can continue.
                    DBSecretMemberInfo memberInfoObj = com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) obj).realmSet$memberInfo(memberInfoObj);
                }
            } else {
                // Unknown names are skipped along with their whole value, including nested objects
                // or arrays.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader is left after this object.
        reader.endObject();
        // The key check comes after the whole object is read, so the field order in the JSON does
        // not matter.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
        }
        // Duplicate keys in the stream end in an update rather than a duplicate-key error.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy by setting the thread-local context, constructing, then
     * clearing it; columns come from the Realm's schema, with no excluded fields and defaults off.
     */
    public static com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Must happen before construction, because the proxy binds to whatever the context holds
        // at that moment.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBSecretRoom.class), false, Collections.<String>emptyList());
        io.realm.com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxy();
        // Clearing keeps the next proxy built on this thread from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed DBSecretRoom for the given object: the object itself if already managed in
     * this Realm, a cached result, an updated existing row, or a new copy.
     */
    public static com.dorridor.npc.db.entity.secret.DBSecretRoom copyOrUpdate(Realm realm, DBSecretRoomColumnInfo columnInfo, com.dorridor.npc.db.entity.secret.DBSecretRoom object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A managed object from another thread is rejected rather than read across
                // threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already in this Realm file is returned unchanged; one from a different
                // file falls through to be copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to results already produced in this operation, so one
        // source yields one result.
        Object cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (com.dorridor.npc.db.entity.secret.DBSecretRoom) cachedObject;
        }

        com.dorridor.npc.db.entity.secret.DBSecretRoom realmObject = null;
        // canUpdate starts as update and is turned off when no row has the object's primary key.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
            long pkColumnKey = columnInfo.sessionIdColKey;
            long rowIndex = Table.NO_MATCH;
            // The key is read from the source object, and a null key searches for the row whose
            // key is null.
            String value = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$sessionId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxy();
                    // The found row is cached before update runs, so later references to the same
                    // source map to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // With no matching row, the object is copied as new even though update was asked
                // for.
                canUpdate = false;
            }
        }

        // update rewrites the found row's fields; copy creates a new row.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from the object's fields, wraps it in a proxy and then builds the embedded
     * memberInfo inside it; a cached source returns its earlier copy.
     */
    public static com.dorridor.npc.db.entity.secret.DBSecretRoom copy(Realm realm, DBSecretRoomColumnInfo columnInfo, com.dorridor.npc.db.entity.secret.DBSecretRoom newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy is also reachable without passing through copyOrUpdate's
        // own cache check.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.secret.DBSecretRoom) cachedRealmObject;
        }

        com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) newObject;

        Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
        // The builder collects all scalar values first and creates the row in one step with
        // createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        // The primary key is included with the other values, so the new row is created already
        // keyed.
        builder.addString(columnInfo.sessionIdColKey, realmObjectSource.realmGet$sessionId());
        builder.addInteger(columnInfo.sessionTypeColKey, realmObjectSource.realmGet$sessionType());
        builder.addString(columnInfo.createByColKey, realmObjectSource.realmGet$createBy());
        builder.addString(columnInfo.receiverIdColKey, realmObjectSource.realmGet$receiverId());
        builder.addInteger(columnInfo.createTimeColKey, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeColKey, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addInteger(columnInfo.secretTimeColKey, realmObjectSource.realmGet$secretTime());
        builder.addInteger(columnInfo.secretStatusColKey, realmObjectSource.realmGet$secretStatus());
        builder.addInteger(columnInfo.lastInTimeColKey, realmObjectSource.realmGet$lastInTime());
        builder.addInteger(columnInfo.lastMsgTimeColKey, realmObjectSource.realmGet$lastMsgTime());
        builder.addString(columnInfo.deviceIdColKey, realmObjectSource.realmGet$deviceId());
        builder.addInteger(columnInfo.deviceTypeColKey, realmObjectSource.realmGet$deviceType());

        // The row is created and wrapped before memberInfo is handled, since the embedded object
        // needs a parent row to live in.
        com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching the copy before the embedded step means this source maps to its result even
        // while memberInfo is being processed.
        cache.put(newObject, realmObjectCopy);

        // memberInfo is read from the source and never copied by reference.
        DBSecretMemberInfo memberInfoObj = realmObjectSource.realmGet$memberInfo();
        if (memberInfoObj == null) {
            // No source memberInfo leaves the new row's link empty.
            realmObjectCopy.realmSet$memberInfo(null);
        } else {
            DBSecretMemberInfo cachememberInfo = (DBSecretMemberInfo) cache.get(memberInfoObj);
            // A memberInfo already in the cache has been placed under another parent in this
            // operation, and an embedded object may have only one.
            if (cachememberInfo != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachememberInfo.toString()");
            } else {
                // The embedded object is created in place inside the new parent row.
                long objKey = realmObjectCopy.realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.memberInfoColKey, RealmFieldType.OBJECT);
                // The new embedded row is wrapped in a DBSecretMemberInfo proxy from that class's
                // table by object key.
                com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy proxyObject = com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.newProxyInstance(realm, realm.getTable(DBSecretMemberInfo.class).getUncheckedRow(objKey));
                // Cached so a second parent pointing at the same memberInfo hits the rejection
                // above.
                cache.put(memberInfoObj, proxyObject);
                // Copies the source memberInfo's fields into the embedded row just created.
                com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.updateEmbeddedObject(realm, memberInfoObj, proxyObject, cache, flags);
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes one object as a new row without building proxies and returns its object key; an
     * existing row with the same sessionId raises a duplicate primary key error.
     */
    public static long insert(Realm realm, com.dorridor.npc.db.entity.secret.DBSecretRoom object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // A live object already in this Realm file is not written again; its existing key is
            // returned.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
        long tableNativePtr = table.getNativePtr();
        DBSecretRoomColumnInfo columnInfo = (DBSecretRoomColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$sessionId();
        long rowIndex = Table.NO_MATCH;
        // A null primary key is looked up with the null search, since the string search takes a
        // real string.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key leads to a new row; any match goes to the duplicate error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Throws, so the code after this point only runs for a freshly created row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before memberInfo is written, mapping the object to the row key just used.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$organizationId();
        // Null strings are simply not written, leaving the new row's column at its initial value.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        // The int getter's value is widened to long for the native write; the final false passes
        // no default flag.
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$sessionType(), false);
        String realmGet$createBy = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$createBy();
        if (realmGet$createBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createByColKey, rowIndex, realmGet$createBy, false);
        }
        String realmGet$receiverId = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$receiverId();
        if (realmGet$receiverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.receiverIdColKey, rowIndex, realmGet$receiverId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.secretTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$secretTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.secretStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$secretStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastInTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$lastInTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastMsgTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$lastMsgTime(), false);
        String realmGet$deviceId = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$deviceId();
        if (realmGet$deviceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, realmGet$deviceId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.deviceTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$deviceType(), false);

        // memberInfo is inserted as an embedded row under this row's link column, or left unset
        // when null.
        DBSecretMemberInfo memberInfoObj = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$memberInfo();
        if (memberInfoObj != null) {
            Long cachememberInfo = cache.get(memberInfoObj);
            if (cachememberInfo == null) {
                // The DBSecretMemberInfo insert places the embedded row under this parent, row and
                // column.
                com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.insert(realm, table, columnInfo.memberInfoColKey, rowIndex, memberInfoObj, cache);
            }
            else {
                // The same memberInfo reached through two parents in one insert is refused, since
                // an embedded object has one owner.
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachememberInfo.toString());
            }
        }
        // Returns the object key of the row that was created.
        return rowIndex;
    }

    /**
     * Inserts many objects with the same rules as the single-object insert, resolving the table,
     * column keys and key column once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
        long tableNativePtr = table.getNativePtr();
        DBSecretRoomColumnInfo columnInfo = (DBSecretRoomColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        com.dorridor.npc.db.entity.secret.DBSecretRoom object = null;
        // The iterator may mix objects of different origins; each is cast to DBSecretRoom and
        // handled on its own.
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.secret.DBSecretRoom) objects.next();
            // Objects already in the cache, including repeats within the batch, are skipped
            // instead of being inserted twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live object from this Realm file is only cached with its existing key,
                        // and no row is written.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$sessionId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // A key already present, whether from earlier data or an earlier item in this
                    // batch, throws and stops the batch part-way.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The item is cached with its new row key before its fields are written.
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$organizationId();
                // Null strings are skipped, as in the single insert, because the row is new.
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$sessionType(), false);
                String realmGet$createBy = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$createBy();
                if (realmGet$createBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createByColKey, rowIndex, realmGet$createBy, false);
                }
                String realmGet$receiverId = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$receiverId();
                if (realmGet$receiverId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.receiverIdColKey, rowIndex, realmGet$receiverId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$createTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$updateTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$status(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.secretTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$secretTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.secretStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$secretStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastInTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$lastInTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastMsgTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$lastMsgTime(), false);
                String realmGet$deviceId = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$deviceId();
                if (realmGet$deviceId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, realmGet$deviceId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.deviceTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$deviceType(), false);

                // memberInfo is handled per item exactly as in the single insert, including the
                // one-parent rejection.
                DBSecretMemberInfo memberInfoObj = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$memberInfo();
                if (memberInfoObj != null) {
                    Long cachememberInfo = cache.get(memberInfoObj);
                    if (cachememberInfo == null) {
                        com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.insert(realm, table, columnInfo.memberInfoColKey, rowIndex, memberInfoObj, cache);
                    }
                    else {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachememberInfo.toString());
                    }
                }
            }
        }
    }

    /**
     * Writes one object without proxies, creating its row or overwriting the one with the same
     * sessionId, and returns the row key.
     */
    public static long insertOrUpdate(Realm realm, com.dorridor.npc.db.entity.secret.DBSecretRoom object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // An object already live in this Realm file is returned by key without any writes.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
        long tableNativePtr = table.getNativePtr();
        DBSecretRoomColumnInfo columnInfo = (DBSecretRoomColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$sessionId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Unlike insert, an existing row is reused here instead of raising a duplicate key error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // The object maps to the row key whether the row is new or reused.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // Nulls are written explicitly because a reused row may hold an old value that must be
            // cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$sessionType(), false);
        String realmGet$createBy = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$createBy();
        if (realmGet$createBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createByColKey, rowIndex, realmGet$createBy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createByColKey, rowIndex, false);
        }
        String realmGet$receiverId = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$receiverId();
        if (realmGet$receiverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.receiverIdColKey, rowIndex, realmGet$receiverId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.receiverIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.secretTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$secretTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.secretStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$secretStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastInTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$lastInTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastMsgTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$lastMsgTime(), false);
        String realmGet$deviceId = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$deviceId();
        if (realmGet$deviceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, realmGet$deviceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.deviceTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$deviceType(), false);

        DBSecretMemberInfo memberInfoObj = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$memberInfo();
        // A non-null memberInfo is written by the DBSecretMemberInfo insertOrUpdate under this
        // row's link column.
        if (memberInfoObj != null) {
            Long cachememberInfo = cache.get(memberInfoObj);
            if (cachememberInfo == null) {
                com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.insertOrUpdate(realm, table, columnInfo.memberInfoColKey, rowIndex, memberInfoObj, cache);
            }
            else {
                // As with insert, one memberInfo reached through two parents is refused.
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachememberInfo.toString());
            }
        }
        else {
            // A null memberInfo clears any link the reused row already had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.memberInfoColKey, rowIndex);
        }
        // Returns the key of the new or reused row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, resolving the table and column keys once and applying the
     * per-object rules to every item.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
        long tableNativePtr = table.getNativePtr();
        DBSecretRoomColumnInfo columnInfo = (DBSecretRoomColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        com.dorridor.npc.db.entity.secret.DBSecretRoom object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.secret.DBSecretRoom) objects.next();
            // Items already cached in this batch are skipped, so a repeated object is written only
            // once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live object from this Realm file only has its key cached.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$sessionId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // A missing key creates the row; an existing one is reused and overwritten below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                } else {
                    // Explicit null writes clear values a reused row may still hold.
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$sessionType(), false);
                String realmGet$createBy = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$createBy();
                if (realmGet$createBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createByColKey, rowIndex, realmGet$createBy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createByColKey, rowIndex, false);
                }
                String realmGet$receiverId = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$receiverId();
                if (realmGet$receiverId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.receiverIdColKey, rowIndex, realmGet$receiverId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.receiverIdColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$createTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$updateTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$status(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.secretTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$secretTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.secretStatusColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$secretStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastInTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$lastInTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastMsgTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$lastMsgTime(), false);
                String realmGet$deviceId = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$deviceId();
                if (realmGet$deviceId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, realmGet$deviceId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.deviceTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$deviceType(), false);

                // memberInfo is written or its link cleared per item, as in the single-object
                // form.
                DBSecretMemberInfo memberInfoObj = ((com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) object).realmGet$memberInfo();
                if (memberInfoObj != null) {
                    Long cachememberInfo = cache.get(memberInfoObj);
                    if (cachememberInfo == null) {
                        com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.insertOrUpdate(realm, table, columnInfo.memberInfoColKey, rowIndex, memberInfoObj, cache);
                    }
                    else {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachememberInfo.toString());
                    }
                }
                else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.memberInfoColKey, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged DBSecretRoom from a managed one, copying memberInfo down to maxDepth
     * levels; the cache keeps each source mapped to one copy and the shallowest depth it was
     * filled at.
     */
    public static com.dorridor.npc.db.entity.secret.DBSecretRoom createDetachedCopy(com.dorridor.npc.db.entity.secret.DBSecretRoom realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 the room is copied at depth 0 and memberInfo is asked for
        // at depth 1, which exceeds the limit, so the copy's memberInfo is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dorridor.npc.db.entity.secret.DBSecretRoom unmanagedObject;
        // First visit: make a new unmanaged object and record it at the current depth.
        if (cachedObject == null) {
            unmanagedObject = new com.dorridor.npc.db.entity.secret.DBSecretRoom();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already filled at this depth or shallower is returned as is, since it already
            // reaches as deep as this call could.
            if (currentDepth >= cachedObject.minDepth){
                return (com.dorridor.npc.db.entity.secret.DBSecretRoom) cachedObject.object;
            }
            // A copy seen before only at a deeper level is refilled from this shallower depth so
            // it can reach further, and its recorded minDepth drops to the current depth.
            unmanagedObject = (com.dorridor.npc.db.entity.secret.DBSecretRoom) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) realmObject;
        // Every scalar field is copied, the primary key included, so the copy can later be matched
        // back to its row by sessionId.
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        unmanagedCopy.realmSet$sessionId(realmSource.realmGet$sessionId());
        unmanagedCopy.realmSet$sessionType(realmSource.realmGet$sessionType());
        unmanagedCopy.realmSet$createBy(realmSource.realmGet$createBy());
        unmanagedCopy.realmSet$receiverId(realmSource.realmGet$receiverId());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$secretTime(realmSource.realmGet$secretTime());
        unmanagedCopy.realmSet$secretStatus(realmSource.realmGet$secretStatus());
        unmanagedCopy.realmSet$lastInTime(realmSource.realmGet$lastInTime());
        unmanagedCopy.realmSet$lastMsgTime(realmSource.realmGet$lastMsgTime());
        unmanagedCopy.realmSet$deviceId(realmSource.realmGet$deviceId());
        unmanagedCopy.realmSet$deviceType(realmSource.realmGet$deviceType());

        // Deep copy of memberInfo
        unmanagedCopy.realmSet$memberInfo(com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.createDetachedCopy(realmSource.realmGet$memberInfo(), currentDepth + 1, maxDepth, cache));

        // Returns the filled unmanaged object, which may also be the instance already held in the
        // cache.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with newObject's values and rebuilds its
     * embedded memberInfo; returns the same managed object.
     */
    public static com.dorridor.npc.db.entity.secret.DBSecretRoom update(Realm realm, DBSecretRoomColumnInfo columnInfo, com.dorridor.npc.db.entity.secret.DBSecretRoom realmObject, com.dorridor.npc.db.entity.secret.DBSecretRoom newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxyInterface) newObject;
        Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBSecretRoom.class);
        // The builder gathers the new values, and updateExistingTopLevelObject writes them into
        // the row at the end.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        // The primary key is passed as well; it equals the key copyOrUpdate used to find this row.
        builder.addString(columnInfo.sessionIdColKey, realmObjectSource.realmGet$sessionId());
        builder.addInteger(columnInfo.sessionTypeColKey, realmObjectSource.realmGet$sessionType());
        builder.addString(columnInfo.createByColKey, realmObjectSource.realmGet$createBy());
        builder.addString(columnInfo.receiverIdColKey, realmObjectSource.realmGet$receiverId());
        builder.addInteger(columnInfo.createTimeColKey, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeColKey, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addInteger(columnInfo.secretTimeColKey, realmObjectSource.realmGet$secretTime());
        builder.addInteger(columnInfo.secretStatusColKey, realmObjectSource.realmGet$secretStatus());
        builder.addInteger(columnInfo.lastInTimeColKey, realmObjectSource.realmGet$lastInTime());
        builder.addInteger(columnInfo.lastMsgTimeColKey, realmObjectSource.realmGet$lastMsgTime());
        builder.addString(columnInfo.deviceIdColKey, realmObjectSource.realmGet$deviceId());
        builder.addInteger(columnInfo.deviceTypeColKey, realmObjectSource.realmGet$deviceType());

        DBSecretMemberInfo memberInfoObj = realmObjectSource.realmGet$memberInfo();
        // A null memberInfo is queued as a null link, clearing any embedded object the row had.
        if (memberInfoObj == null) {
            builder.addNull(columnInfo.memberInfoColKey);
        } else {
            DBSecretMemberInfo cachememberInfo = (DBSecretMemberInfo) cache.get(memberInfoObj);
            if (cachememberInfo != null) {
                // A memberInfo already copied under another parent in this operation is refused,
                // as in copy.
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachememberInfo.toString()");
            } else {
                // The embedded object is created in place inside the existing parent row.
                long objKey = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.memberInfoColKey, RealmFieldType.OBJECT);
                // The embedded row is created directly in the existing parent row, outside the
                // builder, and wrapped in a proxy.
                com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy proxyObject = com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.newProxyInstance(realm, realm.getTable(DBSecretMemberInfo.class).getUncheckedRow(objKey));
                // Cached so another parent pointing at the same memberInfo is refused.
                cache.put(memberInfoObj, proxyObject);
                // Copies newObject's memberInfo fields into the fresh embedded row.
                com_dorridor_npc_db_entity_secret_DBSecretMemberInfoRealmProxy.updateEmbeddedObject(realm, memberInfoObj, proxyObject, cache, flags);
            }
        }

        // Applies every queued value to the existing row in one step, after the embedded object
        // has been set up.
        builder.updateExistingTopLevelObject();
        // The result is the managed object that was passed in, now holding the new values.
        return realmObject;
    }

    /**
     * Builds a readable dump of the fields in declaration order, for example "DBSecretRoom =
     * proxy[{organizationId:null},{sessionId:a1},...]".
     */
    @Override
    public String toString() {
        // An invalid object, such as one whose row was deleted, prints as "Invalid object" instead
        // of reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field is wrapped in braces and separated by commas, and the whole list sits inside
        // square brackets.
        StringBuilder stringBuilder = new StringBuilder("DBSecretRoom = proxy[");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId() != null ? realmGet$sessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionType:");
        stringBuilder.append(realmGet$sessionType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createBy:");
        stringBuilder.append(realmGet$createBy() != null ? realmGet$createBy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiverId:");
        stringBuilder.append(realmGet$receiverId() != null ? realmGet$receiverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secretTime:");
        stringBuilder.append(realmGet$secretTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secretStatus:");
        stringBuilder.append(realmGet$secretStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastInTime:");
        stringBuilder.append(realmGet$lastInTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMsgTime:");
        stringBuilder.append(realmGet$lastMsgTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceId:");
        stringBuilder.append(realmGet$deviceId() != null ? realmGet$deviceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceType:");
        stringBuilder.append(realmGet$deviceType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberInfo:");
        // Only whether memberInfo is set is shown, as the type name or "null", not its contents.
        stringBuilder.append(realmGet$memberInfo() != null ? "DBSecretMemberInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state so the static helpers can reach this object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and object key with the usual 17 and 31 scheme, so proxies
     * for the same row in the same file hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        // The object key identifies the row inside the table.
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into the hash: a key of 4294967303 (2^32 + 7) gives (4294967303 ^
        // 1) = 4294967302, whose low 32 bits are 6.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share class, Realm path, frozen state, Realm version,
     * table and object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of this exact class can be equal; a plain unmanaged DBSecretRoom
        // never is.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxy aDBSecretRoom = (com_dorridor_npc_db_entity_secret_DBSecretRoomRealmProxy)o;

        BaseRealm otherRealm = aDBSecretRoom.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live view of the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Differing versions make proxies unequal even for the same row, for example a frozen
        // snapshot compared with another frozen at a later version.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aDBSecretRoom.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        // The object key is compared last, after Realm and table agree.
        if (proxyState.getRow$realm().getObjectKey() != aDBSecretRoom.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
