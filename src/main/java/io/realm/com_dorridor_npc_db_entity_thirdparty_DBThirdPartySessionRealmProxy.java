/*
 * Maps the DBThirdPartySession model onto a Realm table. Each instance wraps one row, and its
 * realmGet$/realmSet$ methods read or write that row through the column keys held in
 * DBThirdPartySessionColumnInfo. A proxy can only be built while the thread's
 * BaseRealm.objectContext holds a realm, a row and column info: callers set the context,
 * construct, then clear it, and realm$injectObjectContext copies those values into proxyState.
 * Static helpers bring unmanaged objects into the table by graph copy/update, by JSON object or
 * stream, or by bulk native insert, all keyed on sessionId. lastMsg is embedded, so it is copied
 * into a new child row, never shared.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBMessageInner;
import com.dorridor.npc.db.entity.thirdparty.DBThirdPartySession;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * Realm proxy for the {@code DBThirdPartySession} model class.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy extends DBThirdPartySession
    implements RealmObjectProxy, com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface {

    /**
     * Holds the table column key of each of the 15 persisted properties, resolved by name from the
     * opened schema. Every accessor and static helper addresses the row through these keys. A
     * property added to the schema therefore needs a field here, a line in the schema constructor,
     * a line in copy(ColumnInfo, ColumnInfo) and a matching count in the super call.
     */
    public static final class DBThirdPartySessionColumnInfo extends ColumnInfo {
        long organizationIdColKey;
        /**
         * Also the primary-key column. createOrUpdateUsingJsonObject, copyOrUpdate and the insert
         * methods search this column to decide whether a row for the object already exists.
         */
        long sessionIdColKey;
        long sessionTypeColKey;
        long channelTypeColKey;
        long sessionNameColKey;
        long iconColKey;
        long updateTimeColKey;
        long msgUpdateTimeColKey;
        long newMsgCreateTimeColKey;
        long createTimeColKey;
        long unreadCountColKey;
        long blockFlagColKey;
        /**
         * Key of a link column to an embedded DBMessageInner row. It is read with
         * isNullLink/getLink and written with setLink, nullifyLink or createEmbeddedObject, never
         * with a scalar setter.
         */
        long lastMsgColKey;
        long mentionCountColKey;
        long messageCountColKey;

        /**
         * Looks up the object schema registered under the class name and records the key of each
         * property in declaration order. The first name argument is the Java field name and the
         * second the stored column name; they are identical for every property here, so no column
         * is renamed.
         */
        public DBThirdPartySessionColumnInfo(OsSchemaInfo schemaInfo) {
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBThirdPartySession");
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.sessionIdColKey = addColumnDetails("sessionId", "sessionId", objectSchemaInfo);
            this.sessionTypeColKey = addColumnDetails("sessionType", "sessionType", objectSchemaInfo);
            this.channelTypeColKey = addColumnDetails("channelType", "channelType", objectSchemaInfo);
            this.sessionNameColKey = addColumnDetails("sessionName", "sessionName", objectSchemaInfo);
            this.iconColKey = addColumnDetails("icon", "icon", objectSchemaInfo);
            this.updateTimeColKey = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.msgUpdateTimeColKey = addColumnDetails("msgUpdateTime", "msgUpdateTime", objectSchemaInfo);
            this.newMsgCreateTimeColKey = addColumnDetails("newMsgCreateTime", "newMsgCreateTime", objectSchemaInfo);
            this.createTimeColKey = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.unreadCountColKey = addColumnDetails("unreadCount", "unreadCount", objectSchemaInfo);
            this.blockFlagColKey = addColumnDetails("blockFlag", "blockFlag", objectSchemaInfo);
            this.lastMsgColKey = addColumnDetails("lastMsg", "lastMsg", objectSchemaInfo);
            this.mentionCountColKey = addColumnDetails("mentionCount", "mentionCount", objectSchemaInfo);
            this.messageCountColKey = addColumnDetails("messageCount", "messageCount", objectSchemaInfo);
        }

        /**
         * Builds a duplicate that takes every key from src through copy(src, this). The mutable
         * flag is handed to the base class unchanged.
         */
        public DBThirdPartySessionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns an independent duplicate of the keys. Going through the copy constructor means
         * the field list exists only once, in copy(ColumnInfo, ColumnInfo).
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBThirdPartySessionColumnInfo(this, mutable);
        }

        /**
         * Both casts throw ClassCastException unless src and dst are this column info type, so
         * keys can only move between infos of this table. All 15 keys are assigned, so nothing
         * from dst's earlier state survives.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBThirdPartySessionColumnInfo src = (DBThirdPartySessionColumnInfo) rawSrc;
            final DBThirdPartySessionColumnInfo dst = (DBThirdPartySessionColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.sessionIdColKey = src.sessionIdColKey;
            dst.sessionTypeColKey = src.sessionTypeColKey;
            dst.channelTypeColKey = src.channelTypeColKey;
            dst.sessionNameColKey = src.sessionNameColKey;
            dst.iconColKey = src.iconColKey;
            dst.updateTimeColKey = src.updateTimeColKey;
            dst.msgUpdateTimeColKey = src.msgUpdateTimeColKey;
            dst.newMsgCreateTimeColKey = src.newMsgCreateTimeColKey;
            dst.createTimeColKey = src.createTimeColKey;
            dst.unreadCountColKey = src.unreadCountColKey;
            dst.blockFlagColKey = src.blockFlagColKey;
            dst.lastMsgColKey = src.lastMsgColKey;
            dst.mentionCountColKey = src.mentionCountColKey;
            dst.messageCountColKey = src.messageCountColKey;
        }
    }

    /**
     * Passed wherever the schema builder takes a public name, for the class and for each property
     * alike.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initialises and returned unchanged by getExpectedObjectSchemaInfo.
     * It describes the table this proxy expects: 15 persisted properties and no computed ones.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext. Every getter reads its keys, so a proxy used
     * before injection fails with a NullPointerException on the first access.
     */
    private DBThirdPartySessionColumnInfo columnInfo;
    /**
     * Carries the owning Realm, the wrapped row, the accept-default-value flag and the excluded
     * field names. It is handed out by realmGet$proxyState so static code can reach another
     * proxy's Realm and row.
     */
    private ProxyState<DBThirdPartySession> proxyState;

    /**
     * Marks construction finished. From then on, setters leave the default-value branch and
     * validate the Realm before writing. proxyState is dereferenced here, so it has to be filled
     * before this body runs, from the context the caller set: newProxyInstance and the
     * row-wrapping branches of copyOrUpdate and createOrUpdateUsingJsonObject all construct inside
     * such a set/clear window.
     */
    public com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local context into this proxy exactly once. The early return keeps the
     * first realm and row if the method is called again. The context only carries meaningful
     * values between a caller's objectContext.set and clear, so this has to run inside that
     * window.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context's column info to belong to this table. Callers pass the
        // info obtained for DBThirdPartySession from the schema, or the one given to copyOrUpdate.
        this.columnInfo = (DBThirdPartySessionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBThirdPartySession>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default-value flag decides whether construction-time setter calls reach the
        // row. It is false when an existing row is wrapped and true when createObjectInternal
        // creates a new row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // checkIfValid runs before every read, so a closed Realm or a call from the wrong thread
        // is reported instead of touching the row. The column is nullable, so a stored null is
        // returned as null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    /**
     * There are two paths. During construction the value goes straight to the table with the final
     * true marking it as a default, and it is dropped entirely when the context refuses defaults.
     * After construction the Realm is validated first and the row is written normally. Null maps
     * to setNull because the schema declares this string column nullable.
     */
    @Override
    public void realmSet$organizationId(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here keeps an existing row's data from being overwritten by the model's
            // initial field values when a proxy merely wraps that row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
            }
        }
    }

    /**
     * Reads the primary key. It can be null, because the schema declares sessionId as a nullable
     * primary key.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sessionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIdColKey);
    }

    /**
     * The key is fixed when the row is created, by createObjectInternal or
     * createRowWithPrimaryKey. Any write after construction therefore ends in RealmException once
     * the Realm has been validated, even when the value equals the current key.
     */
    @Override
    public void realmSet$sessionId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'sessionId' cannot be changed after object was created.");
    }

    /**
     * The column stores a 64-bit integer, and the cast keeps only its low 32 bits. Values written
     * through the int setter round-trip unchanged: 7 is stored as 7L and read back as 7.
     */
    @Override
    public int realmGet$sessionType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sessionTypeColKey);
    }

    /**
     * The integer column is REQUIRED, so unlike the string setters there is no null branch. The
     * int widens to long for setLong; -1, for example, is stored as -1L.
     */
    @Override
    public void realmSet$sessionType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sessionTypeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sessionTypeColKey, value);
        }
    }

    /**
     * Same validity-check-then-narrow read as realmGet$sessionType, on the channelType column.
     */
    @Override
    public int realmGet$channelType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.channelTypeColKey);
    }

    /**
     * Follows the construction/default split shared by the scalar setters. A value set while the
     * context refuses defaults leaves the stored column as it was.
     */
    @Override
    public void realmSet$channelType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.channelTypeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.channelTypeColKey, value);
        }
    }

    /**
     * Nullable string column; a stored null comes back as null after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sessionName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionNameColKey);
    }

    /**
     * Same two-path write as realmSet$organizationId. With acceptDefaultValue false, the
     * construction-time value is discarded and the column keeps what the row already holds.
     */
    @Override
    public void realmSet$sessionName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sessionNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sessionNameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sessionNameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sessionNameColKey, value);
            }
        }
    }

    /**
     * Reads the nullable icon column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$icon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iconColKey);
    }

    /**
     * Mirrors realmSet$sessionName on the icon column. setNull is used for null because setString
     * is given only non-null values.
     */
    @Override
    public void realmSet$icon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.iconColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.iconColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.iconColKey, value);
            }
        }
    }

    /**
     * The long cast does nothing; the full 64-bit stored value is returned.
     */
    @Override
    public long realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeColKey);
    }

    /**
     * Stores the long unchanged, with no narrowing in either direction, so any long value
     * round-trips exactly.
     */
    @Override
    public void realmSet$updateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updateTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.updateTimeColKey, value);
        }
    }

    /**
     * Reads msgUpdateTime as a full long after validating the Realm.
     */
    @Override
    public long realmGet$msgUpdateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.msgUpdateTimeColKey);
    }

    /**
     * Same default-aware write as realmSet$updateTime, on the msgUpdateTime column.
     */
    @Override
    public void realmSet$msgUpdateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.msgUpdateTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.msgUpdateTimeColKey, value);
        }
    }

    /**
     * Reads newMsgCreateTime as a full long after validating the Realm.
     */
    @Override
    public long realmGet$newMsgCreateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.newMsgCreateTimeColKey);
    }

    /**
     * Default-aware long write. During construction it targets the table by object key; afterwards
     * it goes through the row itself.
     */
    @Override
    public void realmSet$newMsgCreateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.newMsgCreateTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.newMsgCreateTimeColKey, value);
        }
    }

    /**
     * Reads createTime as a full long after validating the Realm.
     */
    @Override
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeColKey);
    }

    /**
     * Default-aware long write to the createTime column. After construction, checkIfValid runs
     * before the row is touched.
     */
    @Override
    public void realmSet$createTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.createTimeColKey, value);
        }
    }

    /**
     * unreadCount is held as a long and narrowed to int on read, so a count written through the
     * setter, such as 3, reads back as 3.
     */
    @Override
    public int realmGet$unreadCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.unreadCountColKey);
    }

    /**
     * Widens the int count to long for storage. No range check is made, so a negative count is
     * stored as given.
     */
    @Override
    public void realmSet$unreadCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unreadCountColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.unreadCountColKey, value);
        }
    }

    /**
     * Narrows the stored long back to int; the setter only ever stores int-range values from this
     * class.
     */
    @Override
    public int realmGet$blockFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.blockFlagColKey);
    }

    /**
     * Writes blockFlag as a plain integer. Nothing here limits it to particular values.
     */
    @Override
    public void realmSet$blockFlag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.blockFlagColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.blockFlagColKey, value);
        }
    }

    /**
     * Returns null when the link is empty. Otherwise the Realm builds a DBMessageInner proxy over
     * the linked embedded row, with acceptDefaultValue false and no excluded fields, so the
     * existing child row is not overwritten with defaults.
     */
    @Override
    public DBMessageInner realmGet$lastMsg() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.lastMsgColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DBMessageInner.class, proxyState.getRow$realm().getLink(columnInfo.lastMsgColKey), false, Collections.<String>emptyList());
    }

    /**
     * An embedded object belongs to exactly one parent, so values are copied into a new embedded
     * row created under this session rather than linked. The only exception is a managed value
     * seen during construction, which is validated and linked by key.
     */
    @Override
    public void realmSet$lastMsg(DBMessageInner value) {
        // The cast requires the owning instance to be a Realm, because createEmbeddedObject is
        // called on that type.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Returns early when lastMsg is in the excluded list, as createOrUpdateUsingJsonObject
            // arranges when its JSON supplies lastMsg, so no default child row is created before
            // the JSON one.
            if (proxyState.getExcludeFields$realm().contains("lastMsg")) {
                return;
            }
            // An unmanaged construction-time value is first turned into a managed embedded row
            // under this session and filled from the value; the link write below then targets that
            // new row.
            if (value != null && !(RealmObject.isManaged(value))) {
                DBMessageInner proxyObject = realm.createEmbeddedObject(DBMessageInner.class, this, "lastMsg");
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.updateEmbeddedObject(realm, value, proxyObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
                value = proxyObject;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.lastMsgColKey);
                return;
            }
            // checkValidObject verifies the value against this proxy's Realm before its object key
            // is stored in the link column.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.lastMsgColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Null only clears the link column; nothing further is written.
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.lastMsgColKey);
                return;
            }
            // A managed value is validated, but it is still copied into a freshly created embedded
            // row under this session and filled by updateEmbeddedObject with a new cache and no
            // flags.
            if (RealmObject.isManaged(value)) {
                proxyState.checkValidObject(value);
            }
            DBMessageInner managedLastMsgObject = realm.createEmbeddedObject(DBMessageInner.class, this, "lastMsg");
            com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.updateEmbeddedObject(realm, value, managedLastMsgObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
        }
    }

    /**
     * Reads mentionCount, narrowed from the stored long to int.
     */
    @Override
    public int realmGet$mentionCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.mentionCountColKey);
    }

    /**
     * Default-aware int write. It comes after lastMsg in schema order, but nothing here depends on
     * that order.
     */
    @Override
    public void realmSet$mentionCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mentionCountColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.mentionCountColKey, value);
        }
    }

    /**
     * Reads messageCount, narrowed from the stored long to int.
     */
    @Override
    public int realmGet$messageCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.messageCountColKey);
    }

    /**
     * Default-aware int write to messageCount. Like the other counters, it accepts any int, zero
     * and negatives included.
     */
    @Override
    public void realmSet$messageCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.messageCountColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.messageCountColKey, value);
        }
    }

    /**
     * Returns the live state rather than a copy. copyOrUpdate, the insert methods and
     * realmSet$lastMsg use it to reach another proxy's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns the single schema description built in createExpectedObjectSchemaInfo; callers
     * receive the same instance every time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds new column info from the given schema, so the keys match that particular opened file.
     * Each call returns a new instance.
     */
    @SuppressWarnings("cast")
    public static DBThirdPartySessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBThirdPartySessionColumnInfo(schemaInfo);
    }

    /**
     * Returns the same class name that the schema builder and the column info lookup use.
     */
    public static String getSimpleClassName() {
        return "DBThirdPartySession";
    }

    /**
     * Exposes the class name as a constant, equal to the name returned by getSimpleClassName and
     * used in the schema.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBThirdPartySession";
    }

    /**
     * Declares the table as not embedded (false), with 15 persisted and 0 computed properties.
     * Integer columns are REQUIRED because their Java fields are primitives; string columns are
     * nullable; sessionId is the primary key and may be null; lastMsg is an object link to
     * DBMessageInner. The property order matches the column info fields.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBThirdPartySession", false, 15, 0);
        builder.addPersistedProperty(NO_ALIAS, "organizationId", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "sessionId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "sessionType", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "channelType", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "sessionName", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "icon", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "updateTime", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "msgUpdateTime", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "newMsgCreateTime", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "createTime", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "unreadCount", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "blockFlag", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty(NO_ALIAS, "lastMsg", RealmFieldType.OBJECT, "DBMessageInner");
        builder.addPersistedProperty(NO_ALIAS, "mentionCount", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "messageCount", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Applies one JSON object to a managed session and returns its proxy. With update true it
     * first tries to wrap an existing row found by sessionId; otherwise, or when none is found, it
     * creates a row with that key. Only keys present in the JSON are written, so
     * {"sessionId":"s1","unreadCount":3} against an existing s1 with update true changes
     * unreadCount and nothing else.
     */
    @SuppressWarnings("cast")
    public static DBThirdPartySession createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for one entry, because lastMsg is the only field this method ever excludes.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBThirdPartySession.class);
            long pkColumnKey = ((DBThirdPartySessionColumnInfo) realm.getSchema().getColumnInfo(DBThirdPartySession.class)).sessionIdColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so JSON without sessionId
            // makes the update lookup search for the row whose key is null.
            if (json.isNull("sessionId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("sessionId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set with acceptDefaultValue false, so wrapping the existing
                    // row leaves its data untouched. The finally block clears the context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBThirdPartySession.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (obj == null) {
            // Only the new-row path excludes lastMsg. A wrapped existing row never applies
            // defaults, so no exclusion is needed there.
            if (json.has("lastMsg")) {
                excludeFields.add("lastMsg");
            }
            // A new row needs the key. A null key value creates the row with a null primary key,
            // while a missing key throws before any row is made.
            if (json.has("sessionId")) {
                if (json.isNull("sessionId")) {
                    // The true argument lets construction-time defaults be written into the
                    // brand-new row, apart from the excluded lastMsg.
                    obj = (io.realm.com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy) realm.createObjectInternal(DBThirdPartySession.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy) realm.createObjectInternal(DBThirdPartySession.class, json.getString("sessionId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
            }
        }

        // From here each field is applied only when its key is present, through the proxy setters;
        // the row therefore has to be in a write transaction the caller already opened.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                obj.realmSet$organizationId(null);
            } else {
                obj.realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        // Required integer fields reject an explicit null. Fields handled before the throw have
        // already been written to obj.
        if (json.has("sessionType")) {
            if (json.isNull("sessionType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sessionType' to null.");
            } else {
                // getInt accepts any value org.json can coerce to int, such as 3.0 or "3", and
                // throws JSONException otherwise.
                obj.realmSet$sessionType((int) json.getInt("sessionType"));
            }
        }
        if (json.has("channelType")) {
            if (json.isNull("channelType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'channelType' to null.");
            } else {
                obj.realmSet$channelType((int) json.getInt("channelType"));
            }
        }
        if (json.has("sessionName")) {
            if (json.isNull("sessionName")) {
                obj.realmSet$sessionName(null);
            } else {
                obj.realmSet$sessionName((String) json.getString("sessionName"));
            }
        }
        if (json.has("icon")) {
            if (json.isNull("icon")) {
                obj.realmSet$icon(null);
            } else {
                obj.realmSet$icon((String) json.getString("icon"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                // getLong coerces numeric strings and numbers to long, so "1700" and 1700 store
                // the same value.
                obj.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("msgUpdateTime")) {
            if (json.isNull("msgUpdateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'msgUpdateTime' to null.");
            } else {
                obj.realmSet$msgUpdateTime((long) json.getLong("msgUpdateTime"));
            }
        }
        if (json.has("newMsgCreateTime")) {
            if (json.isNull("newMsgCreateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'newMsgCreateTime' to null.");
            } else {
                obj.realmSet$newMsgCreateTime((long) json.getLong("newMsgCreateTime"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                obj.realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("unreadCount")) {
            if (json.isNull("unreadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unreadCount' to null.");
            } else {
                obj.realmSet$unreadCount((int) json.getInt("unreadCount"));
            }
        }
        if (json.has("blockFlag")) {
            if (json.isNull("blockFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'blockFlag' to null.");
            } else {
                obj.realmSet$blockFlag((int) json.getInt("blockFlag"));
            }
        }
        // Null clears the link. A JSON object is handed to the DBMessageInner proxy, which creates
        // or updates the embedded row under obj, with the same update flag.
        if (json.has("lastMsg")) {
            if (json.isNull("lastMsg")) {
                obj.realmSet$lastMsg(null);
            } else {
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "lastMsg", json.getJSONObject("lastMsg"), update);
            }
        }
        if (json.has("mentionCount")) {
            if (json.isNull("mentionCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mentionCount' to null.");
            } else {
                obj.realmSet$mentionCount((int) json.getInt("mentionCount"));
            }
        }
        if (json.has("messageCount")) {
            if (json.isNull("messageCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'messageCount' to null.");
            } else {
                obj.realmSet$messageCount((int) json.getInt("messageCount"));
            }
        }
        // Returns the managed proxy, either the wrapped existing row or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged DBThirdPartySession, then hands
     * it to copyToRealmOrUpdate, so an existing row with the same sessionId is updated instead of
     * duplicated. The setters here act on the plain model object, not on a row.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBThirdPartySession createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final DBThirdPartySession obj = new DBThirdPartySession();
        reader.beginObject();
        // Tracks whether sessionId appeared at all; an explicit null still counts as present.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                // peek lets a null token be told apart and consumed with skipValue before the
                // field is set to null, because nextString cannot read a null token.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$organizationId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$organizationId(null);
                }
            } else if (name.equals("sessionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Setting the key on the unmanaged object is allowed; the primary-key
                    // restriction applies only to managed proxies.
                    obj.realmSet$sessionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$sessionId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("sessionType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$sessionType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    // The null token is consumed before the throw, leaving the reader inside the
                    // unfinished object.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sessionType' to null.");
                }
            } else if (name.equals("channelType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$channelType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'channelType' to null.");
                }
            } else if (name.equals("sessionName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$sessionName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$sessionName(null);
                }
            } else if (name.equals("icon")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$icon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$icon(null);
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$updateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
            } else if (name.equals("msgUpdateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$msgUpdateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'msgUpdateTime' to null.");
                }
            } else if (name.equals("newMsgCreateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$newMsgCreateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'newMsgCreateTime' to null.");
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$createTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                }
            } else if (name.equals("unreadCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$unreadCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unreadCount' to null.");
                }
            } else if (name.equals("blockFlag")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$blockFlag((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'blockFlag' to null.");
                }
            } else if (name.equals("lastMsg")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The nested object is parsed by the DBMessageInner proxy from the same
                    // reader, which continues with the next name afterwards.
                    obj.realmSet$lastMsg(com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.createUsingJsonStream(realm, reader));
                } else {
                    reader.skipValue();
                    obj.realmSet$lastMsg(null);
                }
            } else if (name.equals("mentionCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$mentionCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mentionCount' to null.");
                }
            } else if (name.equals("messageCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$messageCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'messageCount' to null.");
                }
            } else {
                // Unrecognised names are skipped together with their whole value, nested objects
                // included, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is consumed, so a missing key fails after parsing
        // completes rather than partway through.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
        }
        // The unmanaged object is discarded afterwards; the managed result returned by
        // copyToRealmOrUpdate is what callers should keep.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Entry point for bringing one object graph into this Realm. An object already managed by this
     * Realm is returned as is. Otherwise, with update true, an existing row with the same
     * sessionId is wrapped and overwritten through update; in every other case a new row is made
     * by copy. The cache maps each source object to the proxy made for it during this operation.
     */
    public static DBThirdPartySession copyOrUpdate(Realm realm, DBThirdPartySessionColumnInfo columnInfo, DBThirdPartySession object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the shortcut and are copied, even when they belong to this Realm's
        // file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // A live object owned by a Realm on another thread is refused before any of its
                // fields are read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and thread means the object is already managed here. A live object
                // from a different file falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object reached twice within one operation resolves to the proxy made the first
        // time.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBThirdPartySession) cachedRealmObject;
        }

        com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.getTable(DBThirdPartySession.class);
            final long pkColumnKey = columnInfo.sessionIdColKey;
            long rowIndex = Table.NO_MATCH;
            // Reads the source's sessionId, null included, and searches the primary-key column for
            // it.
            String value = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The existing row is wrapped without defaults and cached before update runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No matching row means nothing can be updated, so control falls to copy even
                // though update was requested.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged object. All scalar fields, the primary key included, go
     * into one OsObjectBuilder, and createNewObject writes them in a single step. lastMsg is added
     * afterwards because an embedded row needs its parent to exist. Returns the new proxy, cached
     * against newObject.
     */
    public static DBThirdPartySession copy(Realm realm, DBThirdPartySessionColumnInfo columnInfo, DBThirdPartySession newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBThirdPartySession) cachedRealmObject;
        }

        Table table = realm.getTable(DBThirdPartySession.class);
        // The import flags go to the builder, which applies them when writing the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.sessionIdColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$sessionId());
        builder.addInteger(columnInfo.sessionTypeColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$sessionType());
        builder.addInteger(columnInfo.channelTypeColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$channelType());
        builder.addString(columnInfo.sessionNameColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$sessionName());
        builder.addString(columnInfo.iconColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$icon());
        builder.addInteger(columnInfo.updateTimeColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$updateTime());
        builder.addInteger(columnInfo.msgUpdateTimeColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$msgUpdateTime());
        builder.addInteger(columnInfo.newMsgCreateTimeColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$newMsgCreateTime());
        builder.addInteger(columnInfo.createTimeColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$createTime());
        builder.addInteger(columnInfo.unreadCountColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$unreadCount());
        builder.addInteger(columnInfo.blockFlagColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$blockFlag());
        builder.addInteger(columnInfo.mentionCountColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$mentionCount());
        builder.addInteger(columnInfo.messageCountColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$messageCount());

        // Create the underlying object and cache it before setting the embedded object reference.
        com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching the parent before the child means a lookup of newObject during the lastMsg copy
        // finds this proxy.
        cache.put(newObject, realmObjectCopy);

        // Finally add the embedded lastMsg reference
        DBMessageInner lastMsgObj = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$lastMsg();
        if (lastMsgObj == null) {
            realmObjectCopy.realmSet$lastMsg(null);
        } else {
            DBMessageInner cachelastMsg = (DBMessageInner) cache.get(lastMsgObj);
            // A cached lastMsg means this same DBMessageInner instance was already copied under
            // another parent in this operation. For example, two unmanaged sessions sharing one
            // lastMsg: the first copies fine and the second throws here.
            if (cachelastMsg != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachelastMsg.toString()");
            }
            // Creates the child row in the parent's link column and returns its key in the
            // DBMessageInner table, which is then wrapped by newProxyInstance.
            long lastMsgRowIndex = realmObjectCopy.realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.lastMsgColKey, RealmFieldType.OBJECT);
            Table embeddedTable = realm.getTable(DBMessageInner.class);
            Row embeddedRow = embeddedTable.getUncheckedRow(lastMsgRowIndex);
            com_dorridor_npc_db_entity_DBMessageInnerRealmProxy realmObjectCopy2 = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.newProxyInstance(realm, embeddedRow);
            // The child is cached before its fields are filled, so a second parent referring to it
            // is detected by the check above.
            cache.put(lastMsgObj, realmObjectCopy2);
            com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.updateEmbeddedObject(realm, lastMsgObj, realmObjectCopy2, cache, flags);
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight through native table calls without building proxies and returns
     * its object key. It never updates: an existing row with the same sessionId leads to
     * throwDuplicatePrimaryKeyException. Null strings are skipped, so those columns keep what the
     * new row starts with.
     */
    public static long insert(Realm realm, DBThirdPartySession object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            // An object already managed by this Realm's file only reports its existing key.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBThirdPartySession.class);
        // The native pointer lets the static setters address the table directly. The false passed
        // to each setter marks the write as not a default.
        long tableNativePtr = table.getNativePtr();
        DBThirdPartySessionColumnInfo columnInfo = (DBThirdPartySessionColumnInfo) realm.getSchema().getColumnInfo(DBThirdPartySession.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its primary key set, so the key column is never written
            // separately afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached before its child, so the embedded check below sees only rows
        // inserted earlier in this operation.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.channelTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$channelType(), false);
        String realmGet$sessionName = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionName();
        if (realmGet$sessionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionNameColKey, rowIndex, realmGet$sessionName, false);
        }
        String realmGet$icon = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.msgUpdateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$msgUpdateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.newMsgCreateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$newMsgCreateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$unreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.blockFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$blockFlag(), false);

        DBMessageInner realmGet$lastMsg = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$lastMsg();
        if (realmGet$lastMsg != null) {
            // Here the cache holds Long object keys. A hit means this lastMsg instance was already
            // inserted under another parent.
            Long cachelastMsg = cache.get(realmGet$lastMsg);
            if (cachelastMsg != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachelastMsg.toString());
            }
            // The child insert receives the parent table, the link column and the parent row, and
            // creates the embedded row there.
            com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insert(realm, table, columnInfo.lastMsgColKey, rowIndex, realmGet$lastMsg, cache);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.mentionCountColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$mentionCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageCountColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$messageCount(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert that reuses one table, pointer and column info across the loop. Objects
     * already in the cache are skipped, so an object repeated in the iterator is written once;
     * objects managed by this Realm are only recorded. A duplicate primary key throws partway
     * through, after earlier objects have been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DBThirdPartySession.class);
        long tableNativePtr = table.getNativePtr();
        DBThirdPartySessionColumnInfo columnInfo = (DBThirdPartySessionColumnInfo) realm.getSchema().getColumnInfo(DBThirdPartySession.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        DBThirdPartySession object = null;
        while (objects.hasNext()) {
            object = (DBThirdPartySession) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the managed object's key lets later references to it resolve
                    // without a new row.
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.channelTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$channelType(), false);
            String realmGet$sessionName = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionName();
            if (realmGet$sessionName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionNameColKey, rowIndex, realmGet$sessionName, false);
            }
            String realmGet$icon = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$icon();
            if (realmGet$icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$updateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.msgUpdateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$msgUpdateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.newMsgCreateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$newMsgCreateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$createTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$unreadCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.blockFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$blockFlag(), false);

            DBMessageInner realmGet$lastMsg = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$lastMsg();
            if (realmGet$lastMsg != null) {
                Long cachelastMsg = cache.get(realmGet$lastMsg);
                if (cachelastMsg != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachelastMsg.toString());
                }
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insert(realm, table, columnInfo.lastMsgColKey, rowIndex, realmGet$lastMsg, cache);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.mentionCountColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$mentionCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.messageCountColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$messageCount(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same sessionId is reused and overwritten instead
     * of raising a duplicate-key error. Because that row may hold older data, null strings are
     * written as null and a null lastMsg clears the link, so every column ends up matching the
     * object: a stored icon "a" with object icon null becomes null.
     */
    public static long insertOrUpdate(Realm realm, DBThirdPartySession object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBThirdPartySession.class);
        long tableNativePtr = table.getNativePtr();
        DBThirdPartySessionColumnInfo columnInfo = (DBThirdPartySessionColumnInfo) realm.getSchema().getColumnInfo(DBThirdPartySession.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Only a missing key creates a row; a found row is kept and overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.channelTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$channelType(), false);
        String realmGet$sessionName = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionName();
        if (realmGet$sessionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionNameColKey, rowIndex, realmGet$sessionName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionNameColKey, rowIndex, false);
        }
        String realmGet$icon = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.msgUpdateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$msgUpdateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.newMsgCreateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$newMsgCreateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$unreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.blockFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$blockFlag(), false);

        DBMessageInner realmGet$lastMsg = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$lastMsg();
        if (realmGet$lastMsg != null) {
            Long cachelastMsg = cache.get(realmGet$lastMsg);
            if (cachelastMsg != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachelastMsg.toString());
            }
            // The DBMessageInner helper creates or overwrites the embedded row under this parent
            // row and link column.
            com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insertOrUpdate(realm, table, columnInfo.lastMsgColKey, rowIndex, realmGet$lastMsg, cache);
        } else {
            // Clearing the link is needed here, unlike in insert, because a reused row may still
            // point to an old child.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.lastMsgColKey, rowIndex);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.mentionCountColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$mentionCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageCountColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$messageCount(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate sharing one table lookup. Cached objects are skipped, and
     * managed objects of this Realm are recorded and skipped. Every other object creates or reuses
     * its row and has all columns overwritten, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DBThirdPartySession.class);
        long tableNativePtr = table.getNativePtr();
        DBThirdPartySessionColumnInfo columnInfo = (DBThirdPartySessionColumnInfo) realm.getSchema().getColumnInfo(DBThirdPartySession.class);
        long pkColumnKey = columnInfo.sessionIdColKey;
        DBThirdPartySession object = null;
        while (objects.hasNext()) {
            object = (DBThirdPartySession) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sessionTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.channelTypeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$channelType(), false);
            String realmGet$sessionName = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$sessionName();
            if (realmGet$sessionName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionNameColKey, rowIndex, realmGet$sessionName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sessionNameColKey, rowIndex, false);
            }
            String realmGet$icon = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$icon();
            if (realmGet$icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$updateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.msgUpdateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$msgUpdateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.newMsgCreateTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$newMsgCreateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$createTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$unreadCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.blockFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$blockFlag(), false);

            DBMessageInner realmGet$lastMsg = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$lastMsg();
            if (realmGet$lastMsg != null) {
                Long cachelastMsg = cache.get(realmGet$lastMsg);
                if (cachelastMsg != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachelastMsg.toString());
                }
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insertOrUpdate(realm, table, columnInfo.lastMsgColKey, rowIndex, realmGet$lastMsg, cache);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.lastMsgColKey, rowIndex);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.mentionCountColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$mentionCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.messageCountColKey, rowIndex, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) object).realmGet$messageCount(), false);
        }
    }

    /**
     * Wraps an existing row in a new proxy. The context carries the row and this table's column
     * info only for the duration of the constructor and is cleared right after it.
     */
    public static com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBThirdPartySession.class), false, Collections.<String>emptyList());
        io.realm.com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites an existing managed row (realmObject) with every field of newObject and returns
     * realmObject. Scalars are collected in the builder and applied by one
     * updateExistingTopLevelObject call at the end. A non-null lastMsg is instead written
     * immediately, as a new embedded row under realmObject, before the scalars are applied.
     */
    public static DBThirdPartySession update(Realm realm, DBThirdPartySessionColumnInfo columnInfo, DBThirdPartySession realmObject, DBThirdPartySession newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBThirdPartySession.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$organizationId());
        // The primary key is passed along with the other fields; it matches the row's key because
        // the row was found by that value.
        builder.addString(columnInfo.sessionIdColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$sessionId());
        builder.addInteger(columnInfo.sessionTypeColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$sessionType());
        builder.addInteger(columnInfo.channelTypeColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$channelType());
        builder.addString(columnInfo.sessionNameColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$sessionName());
        builder.addString(columnInfo.iconColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$icon());
        builder.addInteger(columnInfo.updateTimeColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$updateTime());
        builder.addInteger(columnInfo.msgUpdateTimeColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$msgUpdateTime());
        builder.addInteger(columnInfo.newMsgCreateTimeColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$newMsgCreateTime());
        builder.addInteger(columnInfo.createTimeColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$createTime());
        builder.addInteger(columnInfo.unreadCountColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$unreadCount());
        builder.addInteger(columnInfo.blockFlagColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$blockFlag());
        DBMessageInner lastMsgObj = ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$lastMsg();
        if (lastMsgObj == null) {
            // Recorded in the builder, so the link is cleared only when
            // updateExistingTopLevelObject runs.
            builder.addNull(columnInfo.lastMsgColKey);
        } else {
            DBMessageInner cachelastMsg = (DBMessageInner) cache.get(lastMsgObj);
            // Same one-parent rule as in copy: a lastMsg instance already copied in this operation
            // throws.
            if (cachelastMsg != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachelastMsg.toString()");
            }
            // Creating a new embedded object in the link column replaces the row's current child
            // with a fresh one filled from lastMsgObj.
            long lastMsgRowIndex = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.lastMsgColKey, RealmFieldType.OBJECT);
            Table embeddedTable = realm.getTable(DBMessageInner.class);
            Row embeddedRow = embeddedTable.getUncheckedRow(lastMsgRowIndex);
            com_dorridor_npc_db_entity_DBMessageInnerRealmProxy realmObjectCopy2 = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.newProxyInstance(realm, embeddedRow);
            cache.put(lastMsgObj, realmObjectCopy2);
            com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.updateEmbeddedObject(realm, lastMsgObj, realmObjectCopy2, cache, flags);
        }
        builder.addInteger(columnInfo.mentionCountColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$mentionCount());
        builder.addInteger(columnInfo.messageCountColKey, ((com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxyInterface) newObject).realmGet$messageCount());
        // Applies all collected scalar and null-link values to the existing row in one step, with
        // the builder's import flags.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * An invalid object (deleted, or from a closed Realm) prints a fixed text without reading the
     * row. Otherwise fields print in schema order, for example DBThirdPartySession =
     * proxy[{organizationId:null},{sessionId:s1},{sessionType:2},...]. lastMsg prints only its
     * type name, never its contents.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBThirdPartySession = proxy[");
        stringBuilder.append("{organizationId:");
        // Each nullable getter is called twice, once for the check and once for the value, so each
        // field is read from the row twice.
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
        stringBuilder.append("{channelType:");
        stringBuilder.append(realmGet$channelType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionName:");
        stringBuilder.append(realmGet$sessionName() != null ? realmGet$sessionName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icon:");
        stringBuilder.append(realmGet$icon() != null ? realmGet$icon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgUpdateTime:");
        stringBuilder.append(realmGet$msgUpdateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{newMsgCreateTime:");
        stringBuilder.append(realmGet$newMsgCreateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unreadCount:");
        stringBuilder.append(realmGet$unreadCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blockFlag:");
        stringBuilder.append(realmGet$blockFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMsg:");
        stringBuilder.append(realmGet$lastMsg() != null ? "DBMessageInner" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mentionCount:");
        stringBuilder.append(realmGet$mentionCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageCount:");
        stringBuilder.append(realmGet$messageCount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm path, table name and object key, leaving out the version, so frozen and
     * live proxies of one row hash alike. The key folds its high half into the low: objKey
     * 4294967297 gives (1 ^ 4294967297) cast to int, which is 0.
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
     * Two proxies are equal when they share Realm path, frozen state, version, table name and
     * object key. Every value hashCode uses is among them, so equal proxies hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means an unmanaged DBThirdPartySession never equals a
        // proxy, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy aDBThirdPartySession = (com_dorridor_npc_db_entity_thirdparty_DBThirdPartySessionRealmProxy)o;

        BaseRealm otherRealm = aDBThirdPartySession.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The same row seen at two different Realm versions compares unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aDBThirdPartySession.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aDBThirdPartySession.proxyState.getRow$realm().getObjectKey())  return false;

        return true;
    }
}
