/*
 * Maps the DBReferenceSource model onto a Realm row. Each managed instance holds a ProxyState
 * (realm plus row) and a DBReferenceSourceColumnInfo with the keys of nine columns, and every
 * accessor reads or writes that row through them. Five columns are scalars: one required int and
 * four nullable strings. Four are references to embedded objects owned by this row, so assigning
 * one copies the value into a new embedded child. Static helpers copy, update, insert, detach and
 * parse JSON through the same column keys, and newProxyInstance fills the thread-local context
 * that realm$injectObjectContext reads while an instance is built.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBCalendarReference;
import com.dorridor.npc.db.entity.DBChatRoomReference;
import com.dorridor.npc.db.entity.DBContactReference;
import com.dorridor.npc.db.entity.DBEmailReference;
import com.dorridor.npc.db.entity.DBReferenceSource;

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
 * proxyState and columnInfo are set together, once, by realm$injectObjectContext and never
 * replaced. Every realmGet$ and realmSet$ goes through both, so an instance is usable only after
 * that injection has run.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy extends DBReferenceSource
        implements RealmObjectProxy, com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface {

    /**
     * Holds the column keys of the nine DBReferenceSource properties. The keys come from the
     * schema of the opened Realm, so they are resolved at run time, and every accessor indexes the
     * row by these fields.
     */
    public static final class DBReferenceSourceColumnInfo extends ColumnInfo {
        /**
         * Each field holds the key returned by addColumnDetails for the property of the same name.
         * copy(src, dst) must list every one of them, or a copied ColumnInfo would keep a stale
         * key for the missing column.
         */
        long referenceSourceTypeColKey;
        long highlightUrlColKey;
        long referenceIdColKey;
        long referenceUrlColKey;
        long referenceNameColKey;
        long chatRoomReferenceColKey;
        long calendarReferenceColKey;
        long emailReferenceColKey;
        long contactReferenceColKey;

        /**
         * Resolves each property name in the DBReferenceSource object schema to a column key. The
         * 9 passed to super matches the nine addColumnDetails calls below, so adding a property
         * means changing both.
         */
        public DBReferenceSourceColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            // The lookup uses the same name as ClassNameHelper.INTERNAL_CLASS_NAME. In each
            // addColumnDetails call the Java field name and the stored column name are identical.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBReferenceSource");
            this.referenceSourceTypeColKey = addColumnDetails("referenceSourceType", "referenceSourceType", objectSchemaInfo);
            this.highlightUrlColKey = addColumnDetails("highlightUrl", "highlightUrl", objectSchemaInfo);
            this.referenceIdColKey = addColumnDetails("referenceId", "referenceId", objectSchemaInfo);
            this.referenceUrlColKey = addColumnDetails("referenceUrl", "referenceUrl", objectSchemaInfo);
            this.referenceNameColKey = addColumnDetails("referenceName", "referenceName", objectSchemaInfo);
            this.chatRoomReferenceColKey = addColumnDetails("chatRoomReference", "chatRoomReference", objectSchemaInfo);
            this.calendarReferenceColKey = addColumnDetails("calendarReference", "calendarReference", objectSchemaInfo);
            this.emailReferenceColKey = addColumnDetails("emailReference", "emailReference", objectSchemaInfo);
            this.contactReferenceColKey = addColumnDetails("contactReference", "contactReference", objectSchemaInfo);
        }

        /**
         * Snapshot constructor used by copy(boolean). The base class copies its own state first,
         * then copy(src, this) transfers the nine keys. src must be a DBReferenceSourceColumnInfo,
         * or the cast in copy throws ClassCastException.
         */
        public DBReferenceSourceColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the same keys. mutable is passed unchanged to the base class
         * through the snapshot constructor.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBReferenceSourceColumnInfo(this, mutable);
        }

        /**
         * Transfers the keys field by field. Both arguments are cast, so passing the ColumnInfo of
         * another model class fails with ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBReferenceSourceColumnInfo src = (DBReferenceSourceColumnInfo) rawSrc;
            final DBReferenceSourceColumnInfo dst = (DBReferenceSourceColumnInfo) rawDst;
            dst.referenceSourceTypeColKey = src.referenceSourceTypeColKey;
            dst.highlightUrlColKey = src.highlightUrlColKey;
            dst.referenceIdColKey = src.referenceIdColKey;
            dst.referenceUrlColKey = src.referenceUrlColKey;
            dst.referenceNameColKey = src.referenceNameColKey;
            dst.chatRoomReferenceColKey = src.chatRoomReferenceColKey;
            dst.calendarReferenceColKey = src.calendarReferenceColKey;
            dst.emailReferenceColKey = src.emailReferenceColKey;
            dst.contactReferenceColKey = src.contactReferenceColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class is initialized, by createExpectedObjectSchemaInfo, and returned
     * unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs, so any accessor called before injection throws
     * NullPointerException.
     */
    private DBReferenceSourceColumnInfo columnInfo;
    /**
     * Carries the realm, the row, the default-value flag and the excluded field names of this
     * proxy. Its construction flag tells each setter whether the object is still being built.
     */
    private ProxyState<DBReferenceSource> proxyState;

    public static final class ClassNameHelper {
        /**
         * This name is the table name used for the class: getObjectSchemaInfo, the schema builder
         * and getSimpleClassName all use the same value.
         */
        public static final String INTERNAL_CLASS_NAME = "DBReferenceSource";
    }

    /**
     * proxyState must already be set by realm$injectObjectContext, from the context that
     * newProxyInstance filled just before. Otherwise this line throws NullPointerException.
     * Marking construction finished moves every setter from the default-value path to the checked
     * write path.
     */
    public com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, default-value flag and excluded fields out of the thread-local
     * context into a new ProxyState. The null check makes later calls no-ops, so the context seen
     * on the first call stays bound for the life of the instance.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBReferenceSourceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBReferenceSource>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row is read, so a closed or invalid Realm fails first. The
     * column is read as a long and narrowed to int, which keeps the low 32 bits: a stored
     * 4294967297 would come back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$referenceSourceType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.referenceSourceTypeColKey);
    }

    /**
     * Has two paths. While the proxy is under construction, a write is dropped unless default
     * values are accepted, and an accepted one goes through the table with the default flag set.
     * After construction the realm is checked and the row is written directly.
     */
    @Override
    public void realmSet$referenceSourceType(int value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance stores false for this flag. Assignments made while a proxy for an
            // existing row is being built therefore leave the stored value untouched.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The trailing true marks this write as a default value rather than an ordinary
            // change.
            row.getTable().setLong(columnInfo.referenceSourceTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.referenceSourceTypeColKey, value);
    }

    /**
     * Returns null when the column holds null. The cast adds nothing, because getString already
     * returns a String.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$highlightUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.highlightUrlColKey);
    }

    /**
     * Null is written with setNull, never passed to setString, on both the construction path and
     * the normal path. The column is declared nullable in createExpectedObjectSchemaInfo, so null
     * is a storable value here.
     */
    @Override
    public void realmSet$highlightUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction, null and non-null values both go through the table with the
            // default flag true, like the int setter.
            if (value == null) {
                row.getTable().setNull(columnInfo.highlightUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.highlightUrlColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // On the normal path the realm has already been checked, so null only has to choose
        // setNull over setString.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.highlightUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.highlightUrlColKey, value);
    }

    /**
     * Same read rule as highlightUrl, for the referenceId column: a null column gives null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$referenceId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referenceIdColKey);
    }

    /**
     * Follows the highlightUrl pattern for referenceId. Writes are dropped under construction
     * unless defaults are accepted, and null is stored as a real null.
     */
    @Override
    public void realmSet$referenceId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referenceIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.referenceIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referenceIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.referenceIdColKey, value);
    }

    /**
     * Reads the referenceUrl column after the validity check. A null column gives null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$referenceUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referenceUrlColKey);
    }

    /**
     * Same two-path write for referenceUrl, including the explicit setNull for a null value.
     */
    @Override
    public void realmSet$referenceUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referenceUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.referenceUrlColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referenceUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.referenceUrlColKey, value);
    }

    /**
     * Reads the referenceName column after the validity check. A null column gives null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$referenceName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referenceNameColKey);
    }

    /**
     * Same two-path write for referenceName. This is the last scalar setter; the four reference
     * setters below copy their value instead of storing it.
     */
    @Override
    public void realmSet$referenceName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referenceNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.referenceNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referenceNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.referenceNameColKey, value);
    }

    /**
     * Returns null for an empty link. Otherwise the realm builds an object for the linked key,
     * with default values not accepted and no excluded fields.
     */
    @Override
    public DBChatRoomReference realmGet$chatRoomReference() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.chatRoomReferenceColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DBChatRoomReference.class, proxyState.getRow$realm().getLink(columnInfo.chatRoomReferenceColKey), false, Collections.<String>emptyList());
    }

    /**
     * The reference is embedded and owned by this row, so value is not stored as it is: it is
     * copied into a new embedded child. During construction, a field named in the excluded list is
     * left alone. There an unmanaged value is first copied into a new child, and that managed
     * child's key is then written into the link with the default flag set.
     */
    @Override
    public void realmSet$chatRoomReference(DBChatRoomReference value) {
        // Cast to Realm because createEmbeddedObject and the child proxy's updateEmbeddedObject
        // take a Realm, not a BaseRealm.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("chatRoomReference")) {
                // A managed value skips this copy and is linked by its own key below, after
                // checkValidObject.
                if (value != null && !RealmObject.isManaged(value)) {
                    // Unmanaged values are copied into a new embedded object of this parent.
                    DBChatRoomReference proxyObject = realm.createEmbeddedObject(DBChatRoomReference.class, this, "chatRoomReference");
                    com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.updateEmbeddedObject(realm, value, proxyObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                    value = proxyObject;
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.chatRoomReferenceColKey);
                } else {
                    // checkValidObject runs before the key is read, so an invalid object, or one
                    // from another Realm, is rejected there.
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.chatRoomReferenceColKey,
                            row.getObjectKey(),
                            ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(),
                            true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null value clears the link. Any other value, managed or not, is written into a newly
        // created embedded child through the child's updateEmbeddedObject. Afterwards the getter
        // returns that child, not value itself.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.chatRoomReferenceColKey);
            return;
        } else {
            // Only a managed value is checked, because an unmanaged one has no proxy state for
            // checkValidObject to inspect.
            if (RealmObject.isManaged(value)) {
                proxyState.checkValidObject(value);
            }
            com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.updateEmbeddedObject(realm, value,
                realm.createEmbeddedObject(DBChatRoomReference.class, this, "chatRoomReference"), new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
        }
    }

    /**
     * Same read as chatRoomReference for the calendarReference column: null when the link is
     * empty, otherwise an object for the linked key.
     */
    @Override
    public DBCalendarReference realmGet$calendarReference() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.calendarReferenceColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DBCalendarReference.class, proxyState.getRow$realm().getLink(columnInfo.calendarReferenceColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same embedding rules as the chatRoomReference setter, for calendarReference. Under
     * construction, an unmanaged value becomes a new child before linking; on the normal path
     * every non-null value is copied into a fresh child.
     */
    @Override
    public void realmSet$calendarReference(DBCalendarReference value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("calendarReference")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    // Unmanaged values are copied into a new embedded object of this parent.
                    DBCalendarReference proxyObject = realm.createEmbeddedObject(DBCalendarReference.class, this, "calendarReference");
                    com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.updateEmbeddedObject(realm, value, proxyObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                    value = proxyObject;
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.calendarReferenceColKey);
                } else {
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.calendarReferenceColKey,
                            row.getObjectKey(),
                            ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(),
                            true);
                }
            }
            return;
        }

        // The realm is validated before any link change, so a closed Realm fails before the link
        // is cleared or a child is created.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.calendarReferenceColKey);
            return;
        } else {
            if (RealmObject.isManaged(value)) {
                proxyState.checkValidObject(value);
            }
            com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.updateEmbeddedObject(realm, value,
                realm.createEmbeddedObject(DBCalendarReference.class, this, "calendarReference"), new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
        }
    }

    /**
     * Reads the emailReference link; an empty link gives null.
     */
    @Override
    public DBEmailReference realmGet$emailReference() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.emailReferenceColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DBEmailReference.class, proxyState.getRow$realm().getLink(columnInfo.emailReferenceColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same embedding rules for emailReference, with emailReference as the excluded field name and
     * as the parent property of the new child.
     */
    @Override
    public void realmSet$emailReference(DBEmailReference value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("emailReference")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    // Unmanaged values are copied into a new embedded object of this parent.
                    DBEmailReference proxyObject = realm.createEmbeddedObject(DBEmailReference.class, this, "emailReference");
                    com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.updateEmbeddedObject(realm, value, proxyObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                    value = proxyObject;
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.emailReferenceColKey);
                } else {
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.emailReferenceColKey,
                            row.getObjectKey(),
                            ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(),
                            true);
                }
            }
            return;
        }

        // Null clears the emailReference link. Otherwise a new child is created and filled, after
        // a managed value passes checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.emailReferenceColKey);
            return;
        } else {
            if (RealmObject.isManaged(value)) {
                proxyState.checkValidObject(value);
            }
            com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.updateEmbeddedObject(realm, value,
                realm.createEmbeddedObject(DBEmailReference.class, this, "emailReference"), new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
        }
    }

    /**
     * Reads the contactReference link; an empty link gives null.
     */
    @Override
    public DBContactReference realmGet$contactReference() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.contactReferenceColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DBContactReference.class, proxyState.getRow$realm().getLink(columnInfo.contactReferenceColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same embedding rules for contactReference. The property name passed to createEmbeddedObject
     * must match the schema property, or the child is created under the wrong link.
     */
    @Override
    public void realmSet$contactReference(DBContactReference value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("contactReference")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    // Unmanaged values are copied into a new embedded object of this parent.
                    DBContactReference proxyObject = realm.createEmbeddedObject(DBContactReference.class, this, "contactReference");
                    com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.updateEmbeddedObject(realm, value, proxyObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                    value = proxyObject;
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.contactReferenceColKey);
                } else {
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.contactReferenceColKey,
                            row.getObjectKey(),
                            ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(),
                            true);
                }
            }
            return;
        }

        // Null clears the contactReference link. Otherwise a new child is filled from value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.contactReferenceColKey);
            return;
        } else {
            if (RealmObject.isManaged(value)) {
                proxyState.checkValidObject(value);
            }
            com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.updateEmbeddedObject(realm, value,
                realm.createEmbeddedObject(DBContactReference.class, this, "contactReference"), new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
        }
    }

    /**
     * Returns "Invalid object" for an invalid proxy instead of letting the getters throw. Strings
     * print as their value or "null". Embedded references print only their class name when
     * present, e.g. {chatRoomReference:DBChatRoomReference}, never their contents.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBReferenceSource = proxy[");
        stringBuilder.append("{referenceSourceType:");
        stringBuilder.append(realmGet$referenceSourceType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{highlightUrl:");
        // Each string getter is called twice here, once for the null test and once for the value,
        // so each call repeats the validity check and the row read.
        stringBuilder.append(realmGet$highlightUrl() != null ? realmGet$highlightUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referenceId:");
        stringBuilder.append(realmGet$referenceId() != null ? realmGet$referenceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referenceUrl:");
        stringBuilder.append(realmGet$referenceUrl() != null ? realmGet$referenceUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referenceName:");
        stringBuilder.append(realmGet$referenceName() != null ? realmGet$referenceName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatRoomReference:");
        stringBuilder.append(realmGet$chatRoomReference() != null ? "DBChatRoomReference" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{calendarReference:");
        stringBuilder.append(realmGet$calendarReference() != null ? "DBCalendarReference" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emailReference:");
        stringBuilder.append(realmGet$emailReference() != null ? "DBEmailReference" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactReference:");
        stringBuilder.append(realmGet$contactReference() != null ? "DBContactReference" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this object's realm and row to other proxies and static helpers, which cast to
     * RealmObjectProxy to read keys and check ownership.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Equality is by location, not by field values. Both objects must be this proxy class, in
     * Realms with the same path, the same frozen state and the same version, in tables of the same
     * name, with the same object key. Two rows holding identical data are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy aDBReferenceSource = (com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy)o;

        BaseRealm otherRealm = aDBReferenceSource.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects read at different Realm versions are unequal even when they point at the same
        // row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBReferenceSource.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aDBReferenceSource.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines path, table name and object key, which equals also compares, so equal objects hash
     * alike. result starts at 17, becomes 527 plus the path hash, is multiplied by 31 and the
     * table hash added, and so on. The key is folded to 32 bits by XOR of its halves, e.g.
     * 0x100000002 gives 1 ^ 2 = 3.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Produces an unmanaged DBReferenceSource with this object's values and detached copies of the
     * four references. Children are copied at currentDepth + 1. With maxDepth 0 the scalars are
     * copied and every reference becomes null; with maxDepth 1 one level of children is kept.
     * Returns null for null input or when currentDepth exceeds maxDepth.
     */
    public static com.dorridor.npc.db.entity.DBReferenceSource createDetachedCopy(com.dorridor.npc.db.entity.DBReferenceSource realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each source to its copy and the shallowest depth it was copied at. A hit
        // at an equal or deeper level returns the existing copy unchanged. A hit at a shallower
        // level refills the same copy: first reached at depth 2, then at depth 1, its children are
        // copied again from depth 2.
        final CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final com.dorridor.npc.db.entity.DBReferenceSource unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.dorridor.npc.db.entity.DBReferenceSource();
            // The copy is registered before its fields are filled, so a later visit to this source
            // during the same recursion finds it instead of copying again.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (com.dorridor.npc.db.entity.DBReferenceSource) cachedObject.object;
            }
            unmanagedObject = (com.dorridor.npc.db.entity.DBReferenceSource) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Scalars are copied as read; the four strings may be null.
        unmanagedObject.realmSet$referenceSourceType(realmObject.realmGet$referenceSourceType());
        unmanagedObject.realmSet$highlightUrl(realmObject.realmGet$highlightUrl());
        unmanagedObject.realmSet$referenceId(realmObject.realmGet$referenceId());
        unmanagedObject.realmSet$referenceUrl(realmObject.realmGet$referenceUrl());
        unmanagedObject.realmSet$referenceName(realmObject.realmGet$referenceName());

        // Deep copy of chatRoomReference
        unmanagedObject.realmSet$chatRoomReference(com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.createDetachedCopy(realmObject.realmGet$chatRoomReference(), currentDepth + 1, maxDepth, cache));

        // Deep copy of calendarReference
        unmanagedObject.realmSet$calendarReference(com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.createDetachedCopy(realmObject.realmGet$calendarReference(), currentDepth + 1, maxDepth, cache));

        // Deep copy of emailReference
        unmanagedObject.realmSet$emailReference(com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.createDetachedCopy(realmObject.realmGet$emailReference(), currentDepth + 1, maxDepth, cache));

        // Deep copy of contactReference
        unmanagedObject.realmSet$contactReference(com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.createDetachedCopy(realmObject.realmGet$contactReference(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the managed realmObject with newObject's values. Scalars are collected in an
     * OsObjectBuilder and written in one call at the end. A non-null reference gets a new embedded
     * child on realmObject's row, filled recursively; a null reference is queued as null in the
     * builder. Arguments are ordered (realmObject, newObject), the reverse of
     * updateEmbeddedObject.
     */
    public static com.dorridor.npc.db.entity.DBReferenceSource update(Realm realm, DBReferenceSourceColumnInfo columnInfo, com.dorridor.npc.db.entity.DBReferenceSource realmObject, com.dorridor.npc.db.entity.DBReferenceSource newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.getTable(com.dorridor.npc.db.entity.DBReferenceSource.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.referenceSourceTypeColKey, ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$referenceSourceType());
        builder.addString(columnInfo.highlightUrlColKey, ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$highlightUrl());
        builder.addString(columnInfo.referenceIdColKey, ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$referenceId());
        builder.addString(columnInfo.referenceUrlColKey, ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$referenceUrl());
        builder.addString(columnInfo.referenceNameColKey, ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$referenceName());

        com.dorridor.npc.db.entity.DBChatRoomReference chatRoomReferenceObj = ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$chatRoomReference();
        if (chatRoomReferenceObj == null) {
            builder.addNull(columnInfo.chatRoomReferenceColKey);
        } else {
            // The cache holds every source object already copied in this operation. Finding the
            // child there means a second parent refers to it, which embedded objects do not allow,
            // so IllegalArgumentException is thrown before anything is created for it.
            com.dorridor.npc.db.entity.DBChatRoomReference cachechatRoomReference = (com.dorridor.npc.db.entity.DBChatRoomReference) cache.get(chatRoomReferenceObj);
            if (cachechatRoomReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + "chatRoomReference" + ".toString()");
            }
            // Creates a new child row in this link column of realmObject and returns its key,
            // which is looked up in the child's table to build a proxy. Caching that proxy before
            // the recursive fill lets nested calls detect reuse of the same source child.
            long rowIndex = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.chatRoomReferenceColKey, RealmFieldType.OBJECT);
            Table cacheTable = realm.getTable(com.dorridor.npc.db.entity.DBChatRoomReference.class);
            Row cachedRow = cacheTable.getUncheckedRow(rowIndex);
            com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy chatRoomReferenceProxy = com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.newProxyInstance(realm, cachedRow);
            cache.put(chatRoomReferenceObj, chatRoomReferenceProxy);
            com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.updateEmbeddedObject(realm, chatRoomReferenceObj, chatRoomReferenceProxy, cache, flags);
        }

        // Same create-cache-fill sequence for calendarReference; a null value is queued as a null
        // link in the builder.
        com.dorridor.npc.db.entity.DBCalendarReference calendarReferenceObj = ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$calendarReference();
        if (calendarReferenceObj == null) {
            builder.addNull(columnInfo.calendarReferenceColKey);
        } else {
            com.dorridor.npc.db.entity.DBCalendarReference cachecalendarReference = (com.dorridor.npc.db.entity.DBCalendarReference) cache.get(calendarReferenceObj);
            if (cachecalendarReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + "calendarReference" + ".toString()");
            }
            long rowIndex = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.calendarReferenceColKey, RealmFieldType.OBJECT);
            Table cacheTable = realm.getTable(com.dorridor.npc.db.entity.DBCalendarReference.class);
            Row cachedRow = cacheTable.getUncheckedRow(rowIndex);
            com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy calendarReferenceProxy = com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.newProxyInstance(realm, cachedRow);
            cache.put(calendarReferenceObj, calendarReferenceProxy);
            com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.updateEmbeddedObject(realm, calendarReferenceObj, calendarReferenceProxy, cache, flags);
        }

        // Same sequence for emailReference. Each child is created and filled before the builder
        // writes the scalars.
        com.dorridor.npc.db.entity.DBEmailReference emailReferenceObj = ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$emailReference();
        if (emailReferenceObj == null) {
            builder.addNull(columnInfo.emailReferenceColKey);
        } else {
            com.dorridor.npc.db.entity.DBEmailReference cacheemailReference = (com.dorridor.npc.db.entity.DBEmailReference) cache.get(emailReferenceObj);
            if (cacheemailReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + "emailReference" + ".toString()");
            }
            long rowIndex = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.emailReferenceColKey, RealmFieldType.OBJECT);
            Table cacheTable = realm.getTable(com.dorridor.npc.db.entity.DBEmailReference.class);
            Row cachedRow = cacheTable.getUncheckedRow(rowIndex);
            com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy emailReferenceProxy = com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.newProxyInstance(realm, cachedRow);
            cache.put(emailReferenceObj, emailReferenceProxy);
            com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.updateEmbeddedObject(realm, emailReferenceObj, emailReferenceProxy, cache, flags);
        }

        // Same sequence for contactReference, the last reference handled before the scalar write.
        com.dorridor.npc.db.entity.DBContactReference contactReferenceObj = ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$contactReference();
        if (contactReferenceObj == null) {
            builder.addNull(columnInfo.contactReferenceColKey);
        } else {
            com.dorridor.npc.db.entity.DBContactReference cachecontactReference = (com.dorridor.npc.db.entity.DBContactReference) cache.get(contactReferenceObj);
            if (cachecontactReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + "contactReference" + ".toString()");
            }
            long rowIndex = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.contactReferenceColKey, RealmFieldType.OBJECT);
            Table cacheTable = realm.getTable(com.dorridor.npc.db.entity.DBContactReference.class);
            Row cachedRow = cacheTable.getUncheckedRow(rowIndex);
            com_dorridor_npc_db_entity_DBContactReferenceRealmProxy contactReferenceProxy = com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.newProxyInstance(realm, cachedRow);
            cache.put(contactReferenceObj, contactReferenceProxy);
            com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.updateEmbeddedObject(realm, contactReferenceObj, contactReferenceProxy, cache, flags);
        }

        // The scalars and null links collected above reach realmObject's existing row only here,
        // after every non-null child has been created and filled.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * Looks up the column keys from the realm's schema and forwards to update. newObject supplies
     * the values; realmObject is the managed object that receives them.
     */
    public static void updateEmbeddedObject(Realm realm, com.dorridor.npc.db.entity.DBReferenceSource newObject, com.dorridor.npc.db.entity.DBReferenceSource realmObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        DBReferenceSourceColumnInfo columnInfo = (DBReferenceSourceColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBReferenceSource.class);
        update(realm, columnInfo, realmObject, newObject, cache, flags);
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged DBReferenceSource. Nothing is
     * stored in realm, which is only passed to the nested parsers. Properties absent from the JSON
     * keep the values the new object starts with.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.DBReferenceSource createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        com.dorridor.npc.db.entity.DBReferenceSource obj = new com.dorridor.npc.db.entity.DBReferenceSource();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("referenceSourceType")) {
                // referenceSourceType is required, so null is rejected. The null token is consumed
                // before the throw, so a caller that catches the exception finds the reader past
                // that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'referenceSourceType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceSourceType((int) reader.nextInt());
                }
            } else if (name.equals("highlightUrl")) {
                // Nullable strings accept a JSON null as a null value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$highlightUrl(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$highlightUrl((String) reader.nextString());
                }
            } else if (name.equals("referenceId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceId(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceId((String) reader.nextString());
                }
            } else if (name.equals("referenceUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceUrl(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceUrl((String) reader.nextString());
                }
            } else if (name.equals("referenceName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceName(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceName((String) reader.nextString());
                }
            } else if (name.equals("chatRoomReference")) {
                // A non-null nested object is parsed by the child class's own stream parser, which
                // reads the whole nested object before it is assigned to obj.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$chatRoomReference(null);
                } else {
                    com.dorridor.npc.db.entity.DBChatRoomReference chatRoomReferenceObj = com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$chatRoomReference(chatRoomReferenceObj);
                }
            } else if (name.equals("calendarReference")) {
                // Same null-or-nested rule for calendarReference.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$calendarReference(null);
                } else {
                    com.dorridor.npc.db.entity.DBCalendarReference calendarReferenceObj = com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$calendarReference(calendarReferenceObj);
                }
            } else if (name.equals("emailReference")) {
                // Same null-or-nested rule for emailReference.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$emailReference(null);
                } else {
                    com.dorridor.npc.db.entity.DBEmailReference emailReferenceObj = com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$emailReference(emailReferenceObj);
                }
            } else if (name.equals("contactReference")) {
                // Same null-or-nested rule for contactReference.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$contactReference(null);
                } else {
                    com.dorridor.npc.db.entity.DBContactReference contactReferenceObj = com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$contactReference(contactReferenceObj);
                }
            } else {
                // An unknown name is skipped together with its whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject; the reader must be at its end brace, which the
        // loop guarantees once hasNext is false.
        reader.endObject();
        return obj;
    }

    /**
     * Returns object itself when it is a live managed object of a Realm at the same path. Throws
     * when it belongs to a Realm on another thread. Otherwise returns the copy already cached in
     * this operation, or makes one with copy. Frozen and unmanaged objects skip the first branch
     * and reach the cache lookup.
     */
    public static com.dorridor.npc.db.entity.DBReferenceSource copyOrUpdate(Realm realm, DBReferenceSourceColumnInfo columnInfo, com.dorridor.npc.db.entity.DBReferenceSource object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check runs before the path check, so an object from the same file opened
            // on another thread is rejected rather than returned.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache holds the copies made earlier in this operation, keyed by source object, so a
        // source met twice maps to one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.DBReferenceSource) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's scalars, wraps it in a proxy and caches it. Then each
     * non-null reference gets a new embedded child filled by the child class, and each null
     * reference is cleared through the managed setter. A cache hit on newObject returns the
     * earlier copy without writing.
     */
    public static com.dorridor.npc.db.entity.DBReferenceSource copy(Realm realm, DBReferenceSourceColumnInfo columnInfo, com.dorridor.npc.db.entity.DBReferenceSource newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.DBReferenceSource) cachedRealmObject;
        }

        Table table = realm.getTable(com.dorridor.npc.db.entity.DBReferenceSource.class);
        // The builder gathers the five scalar values; createNewObject then writes them into a new
        // row and returns that row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.referenceSourceTypeColKey, ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$referenceSourceType());
        builder.addString(columnInfo.highlightUrlColKey, ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$highlightUrl());
        builder.addString(columnInfo.referenceIdColKey, ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$referenceId());
        builder.addString(columnInfo.referenceUrlColKey, ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$referenceUrl());
        builder.addString(columnInfo.referenceNameColKey, ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$referenceName());

        com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The copy is cached before its references are processed, so a later lookup of newObject
        // in the same operation returns it.
        cache.put(newObject, realmObjectCopy);

        com.dorridor.npc.db.entity.DBChatRoomReference chatRoomReferenceObj = ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$chatRoomReference();
        if (chatRoomReferenceObj == null) {
            // The copy is finished construction by now, so this takes the setter's normal path,
            // which clears the link.
            realmObjectCopy.realmSet$chatRoomReference(null);
        } else {
            com.dorridor.npc.db.entity.DBChatRoomReference cachechatRoomReference = (com.dorridor.npc.db.entity.DBChatRoomReference) cache.get(chatRoomReferenceObj);
            // A child already in the cache was copied under another parent in this operation, and
            // an embedded object may have only one.
            if (cachechatRoomReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + "chatRoomReference" + ".toString()");
            } else {
                // The child row is created inside the copy's own link column, so the copy owns it.
                // Its proxy is cached before the fill so nested copies can detect a second parent.
                long rowIndex = ((RealmObjectProxy) realmObjectCopy).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.chatRoomReferenceColKey, RealmFieldType.OBJECT);
                Table cacheTable = realm.getTable(com.dorridor.npc.db.entity.DBChatRoomReference.class);
                Row cachedRow = cacheTable.getUncheckedRow(rowIndex);
                com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy chatRoomReferenceProxy = com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.newProxyInstance(realm, cachedRow);
                cache.put(chatRoomReferenceObj, chatRoomReferenceProxy);
                com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.updateEmbeddedObject(realm, chatRoomReferenceObj, chatRoomReferenceProxy, cache, flags);
            }
        }

        // Same handling for calendarReference: clear when null, otherwise one-parent check, then a
        // new child under the copy.
        com.dorridor.npc.db.entity.DBCalendarReference calendarReferenceObj = ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$calendarReference();
        if (calendarReferenceObj == null) {
            realmObjectCopy.realmSet$calendarReference(null);
        } else {
            com.dorridor.npc.db.entity.DBCalendarReference cachecalendarReference = (com.dorridor.npc.db.entity.DBCalendarReference) cache.get(calendarReferenceObj);
            if (cachecalendarReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + "calendarReference" + ".toString()");
            } else {
                long rowIndex = ((RealmObjectProxy) realmObjectCopy).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.calendarReferenceColKey, RealmFieldType.OBJECT);
                Table cacheTable = realm.getTable(com.dorridor.npc.db.entity.DBCalendarReference.class);
                Row cachedRow = cacheTable.getUncheckedRow(rowIndex);
                com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy calendarReferenceProxy = com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.newProxyInstance(realm, cachedRow);
                cache.put(calendarReferenceObj, calendarReferenceProxy);
                com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.updateEmbeddedObject(realm, calendarReferenceObj, calendarReferenceProxy, cache, flags);
            }
        }

        // Same handling for emailReference.
        com.dorridor.npc.db.entity.DBEmailReference emailReferenceObj = ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$emailReference();
        if (emailReferenceObj == null) {
            realmObjectCopy.realmSet$emailReference(null);
        } else {
            com.dorridor.npc.db.entity.DBEmailReference cacheemailReference = (com.dorridor.npc.db.entity.DBEmailReference) cache.get(emailReferenceObj);
            if (cacheemailReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + "emailReference" + ".toString()");
            } else {
                long rowIndex = ((RealmObjectProxy) realmObjectCopy).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.emailReferenceColKey, RealmFieldType.OBJECT);
                Table cacheTable = realm.getTable(com.dorridor.npc.db.entity.DBEmailReference.class);
                Row cachedRow = cacheTable.getUncheckedRow(rowIndex);
                com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy emailReferenceProxy = com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.newProxyInstance(realm, cachedRow);
                cache.put(emailReferenceObj, emailReferenceProxy);
                com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.updateEmbeddedObject(realm, emailReferenceObj, emailReferenceProxy, cache, flags);
            }
        }

        // Same handling for contactReference, the last link written before the copy is returned.
        com.dorridor.npc.db.entity.DBContactReference contactReferenceObj = ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) newObject).realmGet$contactReference();
        if (contactReferenceObj == null) {
            realmObjectCopy.realmSet$contactReference(null);
        } else {
            com.dorridor.npc.db.entity.DBContactReference cachecontactReference = (com.dorridor.npc.db.entity.DBContactReference) cache.get(contactReferenceObj);
            if (cachecontactReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" + "contactReference" + ".toString()");
            } else {
                long rowIndex = ((RealmObjectProxy) realmObjectCopy).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.contactReferenceColKey, RealmFieldType.OBJECT);
                Table cacheTable = realm.getTable(com.dorridor.npc.db.entity.DBContactReference.class);
                Row cachedRow = cacheTable.getUncheckedRow(rowIndex);
                com_dorridor_npc_db_entity_DBContactReferenceRealmProxy contactReferenceProxy = com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.newProxyInstance(realm, cachedRow);
                cache.put(contactReferenceObj, contactReferenceProxy);
                com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.updateEmbeddedObject(realm, contactReferenceObj, contactReferenceProxy, cache, flags);
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes an unmanaged DBReferenceSource as a new embedded row under the parent row obj, in
     * column columnKey of the parent's table, and returns its key. Fields are set through native
     * calls with the default flag false, and null strings are not written at all. Each non-null
     * reference is inserted recursively with this row as its parent.
     */
    public static long insert(Realm realm, Table table, long columnKey, long obj, com.dorridor.npc.db.entity.DBReferenceSource object, Map<RealmModel, Long> cache) {
        // table is the parent's table and is used only to create the row. table2 is this class's
        // own table: every field write uses its native pointer, and it is passed to the children
        // as their parent table.
        Table table2 = realm.getTable(com.dorridor.npc.db.entity.DBReferenceSource.class);
        long tableNativePtr = table2.getNativePtr();
        com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy.DBReferenceSourceColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy.DBReferenceSourceColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBReferenceSource.class);

        long rowIndex = OsObject.createEmbeddedObject(table, obj, columnKey);
        // Cached immediately, so a later reference to this same source, from a child or a sibling,
        // is caught by the one-parent checks.
        cache.put(object, rowIndex);
        // The required int is always written; each string below is written only when it is
        // non-null.
        Table.nativeSetLong(tableNativePtr, columnInfo.referenceSourceTypeColKey, rowIndex, object.realmGet$referenceSourceType(), false);
        String realmGet$highlightUrl = object.realmGet$highlightUrl();
        if (realmGet$highlightUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.highlightUrlColKey, rowIndex, realmGet$highlightUrl, false);
        }
        String realmGet$referenceId = object.realmGet$referenceId();
        if (realmGet$referenceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceIdColKey, rowIndex, realmGet$referenceId, false);
        }
        String realmGet$referenceUrl = object.realmGet$referenceUrl();
        if (realmGet$referenceUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceUrlColKey, rowIndex, realmGet$referenceUrl, false);
        }
        String realmGet$referenceName = object.realmGet$referenceName();
        if (realmGet$referenceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceNameColKey, rowIndex, realmGet$referenceName, false);
        }

        com.dorridor.npc.db.entity.DBChatRoomReference chatRoomReferenceObj = object.realmGet$chatRoomReference();
        if (chatRoomReferenceObj != null) {
            // A reference already in the cache has a row under another parent, so it cannot be
            // embedded here as well; the message includes that row's key.
            Long cachechatRoomReference = cache.get(chatRoomReferenceObj);
            if (cachechatRoomReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachechatRoomReference.toString());
            }
            // The child creates its own embedded row in chatRoomReference of the row just made,
            // using this class's table as the parent table.
            com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.insert(realm, table2, columnInfo.chatRoomReferenceColKey, rowIndex, chatRoomReferenceObj, cache);
        }

        com.dorridor.npc.db.entity.DBCalendarReference calendarReferenceObj = object.realmGet$calendarReference();
        if (calendarReferenceObj != null) {
            Long cachecalendarReference = cache.get(calendarReferenceObj);
            if (cachecalendarReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachecalendarReference.toString());
            }
            // Same recursive insert for calendarReference, parented to the same new row.
            com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.insert(realm, table2, columnInfo.calendarReferenceColKey, rowIndex, calendarReferenceObj, cache);
        }

        com.dorridor.npc.db.entity.DBEmailReference emailReferenceObj = object.realmGet$emailReference();
        if (emailReferenceObj != null) {
            Long cacheemailReference = cache.get(emailReferenceObj);
            if (cacheemailReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheemailReference.toString());
            }
            // Same recursive insert for emailReference.
            com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.insert(realm, table2, columnInfo.emailReferenceColKey, rowIndex, emailReferenceObj, cache);
        }

        com.dorridor.npc.db.entity.DBContactReference contactReferenceObj = object.realmGet$contactReference();
        if (contactReferenceObj != null) {
            Long cachecontactReference = cache.get(contactReferenceObj);
            if (cachecontactReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachecontactReference.toString());
            }
            // Same recursive insert for contactReference. After it returns, the new row's key is
            // handed back to the caller.
            com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.insert(realm, table2, columnInfo.contactReferenceColKey, rowIndex, contactReferenceObj, cache);
        }
        return rowIndex;
    }

    /**
     * Like insert, except that an object already managed by a Realm at the same path, and not
     * frozen, is left untouched and its key returned. Every other object gets a new embedded row
     * in which every column is written: null strings as explicit nulls and null references as
     * cleared links.
     */
    public static long insertOrUpdate(Realm realm, Table table, long columnKey, long obj, com.dorridor.npc.db.entity.DBReferenceSource object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table2 = realm.getTable(com.dorridor.npc.db.entity.DBReferenceSource.class);
        long tableNativePtr = table2.getNativePtr();
        com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy.DBReferenceSourceColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy.DBReferenceSourceColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBReferenceSource.class);

        long rowIndex = OsObject.createEmbeddedObject(table, obj, columnKey);
        // Cached before the fields are written, so the one-parent checks on the references below
        // also catch a reference back to this same source.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.referenceSourceTypeColKey, rowIndex, object.realmGet$referenceSourceType(), false);
        String realmGet$highlightUrl = object.realmGet$highlightUrl();
        if (realmGet$highlightUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.highlightUrlColKey, rowIndex, realmGet$highlightUrl, false);
        } else {
            // Writing an explicit null, where insert skips the write, leaves the column's content
            // independent of anything set earlier on that row.
            Table.nativeSetNull(tableNativePtr, columnInfo.highlightUrlColKey, rowIndex, false);
        }
        String realmGet$referenceId = object.realmGet$referenceId();
        if (realmGet$referenceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceIdColKey, rowIndex, realmGet$referenceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referenceIdColKey, rowIndex, false);
        }
        String realmGet$referenceUrl = object.realmGet$referenceUrl();
        if (realmGet$referenceUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceUrlColKey, rowIndex, realmGet$referenceUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referenceUrlColKey, rowIndex, false);
        }
        String realmGet$referenceName = object.realmGet$referenceName();
        if (realmGet$referenceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceNameColKey, rowIndex, realmGet$referenceName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referenceNameColKey, rowIndex, false);
        }

        com.dorridor.npc.db.entity.DBChatRoomReference chatRoomReferenceObj = object.realmGet$chatRoomReference();
        if (chatRoomReferenceObj != null) {
            Long cachechatRoomReference = cache.get(chatRoomReferenceObj);
            if (cachechatRoomReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachechatRoomReference.toString());
            }

            // The child follows its own insertOrUpdate rules, parented to the new row's
            // chatRoomReference column.
            com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.insertOrUpdate(realm, table2, columnInfo.chatRoomReferenceColKey, rowIndex, chatRoomReferenceObj, cache);

        } else {
            // A null reference clears the link, so the column is always written even when there is
            // no child.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.chatRoomReferenceColKey, rowIndex);
        }

        com.dorridor.npc.db.entity.DBCalendarReference calendarReferenceObj = object.realmGet$calendarReference();
        if (calendarReferenceObj != null) {
            Long cachecalendarReference = cache.get(calendarReferenceObj);
            if (cachecalendarReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachecalendarReference.toString());
            }

            // Same recursive call for calendarReference, again after the one-parent check.
            com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.insertOrUpdate(realm, table2, columnInfo.calendarReferenceColKey, rowIndex, calendarReferenceObj, cache);

        } else {
            // Clears calendarReference when the source holds no reference.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.calendarReferenceColKey, rowIndex);
        }

        com.dorridor.npc.db.entity.DBEmailReference emailReferenceObj = object.realmGet$emailReference();
        if (emailReferenceObj != null) {
            Long cacheemailReference = cache.get(emailReferenceObj);
            if (cacheemailReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheemailReference.toString());
            }

            // Same recursive call for emailReference.
            com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.insertOrUpdate(realm, table2, columnInfo.emailReferenceColKey, rowIndex, emailReferenceObj, cache);

        } else {
            // Clears emailReference when the source holds no reference.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.emailReferenceColKey, rowIndex);
        }

        com.dorridor.npc.db.entity.DBContactReference contactReferenceObj = object.realmGet$contactReference();
        if (contactReferenceObj != null) {
            Long cachecontactReference = cache.get(contactReferenceObj);
            if (cachecontactReference != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachecontactReference.toString());
            }

            // Same recursive call for contactReference.
            com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.insertOrUpdate(realm, table2, columnInfo.contactReferenceColKey, rowIndex, contactReferenceObj, cache);

        } else {
            // Clears contactReference when the source holds no reference, completing the write of
            // all nine columns.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.contactReferenceColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Describes the layout this proxy expects: one integer, four strings and four object links.
     * The 9 and 0 passed to the builder match the nine persisted properties added here and no
     * computed ones. The last flag, true only for referenceSourceType, marks it required, which is
     * why both JSON readers reject null for it.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBReferenceSource", true, 9, 0);
        builder.addPersistedProperty("", "referenceSourceType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "highlightUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "referenceId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "referenceUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "referenceName", RealmFieldType.STRING, false, false, false);
        // The target class names must be the table names of the four embedded reference classes.
        builder.addPersistedLinkProperty("", "chatRoomReference", RealmFieldType.OBJECT, "DBChatRoomReference");
        builder.addPersistedLinkProperty("", "calendarReference", RealmFieldType.OBJECT, "DBCalendarReference");
        builder.addPersistedLinkProperty("", "emailReference", RealmFieldType.OBJECT, "DBEmailReference");
        builder.addPersistedLinkProperty("", "contactReference", RealmFieldType.OBJECT, "DBContactReference");
        return builder.build();
    }

    /**
     * Returns the instance built once at class initialization.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info from the given schema; nothing is cached here, so each call
     * resolves the keys again.
     */
    public static DBReferenceSourceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBReferenceSourceColumnInfo(schemaInfo);
    }

    /**
     * Same value as ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "DBReferenceSource";
    }

    /**
     * Batch form of insert. Every new row is created under the same parent obj and column
     * columnKey. Objects already in the cache are skipped. Objects managed by a Realm at the same
     * path, and not frozen, are only recorded with their existing key, and no row is created for
     * them. The rest follow the single insert rules.
     */
    public static void insert(Realm realm, Table table, long columnKey, long obj, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table2 = realm.getTable(com.dorridor.npc.db.entity.DBReferenceSource.class);
        long tableNativePtr = table2.getNativePtr();
        com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy.DBReferenceSourceColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy.DBReferenceSourceColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBReferenceSource.class);
        com.dorridor.npc.db.entity.DBReferenceSource object;

        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.DBReferenceSource) objects.next();
            // Skipping cached objects means a source that appears twice in the iterator produces
            // one row.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Recording the existing key marks the object as handled, so the one-parent checks
                // and later iterations treat it as already placed.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }

            // Each remaining object gets its own new embedded row, written only when a string is
            // non-null, as in the single insert.
            long rowIndex = OsObject.createEmbeddedObject(table, obj, columnKey);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.referenceSourceTypeColKey, rowIndex, object.realmGet$referenceSourceType(), false);
            String realmGet$highlightUrl = object.realmGet$highlightUrl();
            if (realmGet$highlightUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.highlightUrlColKey, rowIndex, realmGet$highlightUrl, false);
            }
            String realmGet$referenceId = object.realmGet$referenceId();
            if (realmGet$referenceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referenceIdColKey, rowIndex, realmGet$referenceId, false);
            }
            String realmGet$referenceUrl = object.realmGet$referenceUrl();
            if (realmGet$referenceUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referenceUrlColKey, rowIndex, realmGet$referenceUrl, false);
            }
            String realmGet$referenceName = object.realmGet$referenceName();
            if (realmGet$referenceName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referenceNameColKey, rowIndex, realmGet$referenceName, false);
            }

            com.dorridor.npc.db.entity.DBChatRoomReference chatRoomReferenceObj = object.realmGet$chatRoomReference();
            if (chatRoomReferenceObj != null) {
                Long cachechatRoomReference = cache.get(chatRoomReferenceObj);
                // The one-parent rule also spans iterations: a reference shared by two objects of
                // this batch throws when the second object is reached.
                if (cachechatRoomReference != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachechatRoomReference.toString());
                }

                com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.insert(realm, table2, columnInfo.chatRoomReferenceColKey, rowIndex, chatRoomReferenceObj, cache);

            }

            com.dorridor.npc.db.entity.DBCalendarReference calendarReferenceObj = object.realmGet$calendarReference();
            if (calendarReferenceObj != null) {
                Long cachecalendarReference = cache.get(calendarReferenceObj);
                if (cachecalendarReference != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachecalendarReference.toString());
                }

                // calendarReference is inserted under this iteration's row, like chatRoomReference
                // above.
                com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.insert(realm, table2, columnInfo.calendarReferenceColKey, rowIndex, calendarReferenceObj, cache);

            }

            com.dorridor.npc.db.entity.DBEmailReference emailReferenceObj = object.realmGet$emailReference();
            if (emailReferenceObj != null) {
                Long cacheemailReference = cache.get(emailReferenceObj);
                if (cacheemailReference != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheemailReference.toString());
                }

                // emailReference is inserted under this iteration's row.
                com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.insert(realm, table2, columnInfo.emailReferenceColKey, rowIndex, emailReferenceObj, cache);

            }

            com.dorridor.npc.db.entity.DBContactReference contactReferenceObj = object.realmGet$contactReference();
            if (contactReferenceObj != null) {
                Long cachecontactReference = cache.get(contactReferenceObj);
                if (cachecontactReference != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachecontactReference.toString());
                }

                // contactReference is inserted under this iteration's row. A throw here leaves the
                // rows of earlier iterations already written.
                com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.insert(realm, table2, columnInfo.contactReferenceColKey, rowIndex, contactReferenceObj, cache);

            }
        }
    }

    /**
     * Batch form of insertOrUpdate. It has the same skip and record rules as the batch insert, and
     * every new row gets explicit nulls for null strings and cleared links for null references.
     */
    public static void insertOrUpdate(Realm realm, Table table, long columnKey, long obj, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table2 = realm.getTable(com.dorridor.npc.db.entity.DBReferenceSource.class);
        long tableNativePtr = table2.getNativePtr();
        com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy.DBReferenceSourceColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy.DBReferenceSourceColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBReferenceSource.class);
        com.dorridor.npc.db.entity.DBReferenceSource object;

        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.DBReferenceSource) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }

            // As in the batch insert, every new row is created under the one parent and column
            // passed in, so all objects of the batch share that parent.
            long rowIndex = OsObject.createEmbeddedObject(table, obj, columnKey);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.referenceSourceTypeColKey, rowIndex, object.realmGet$referenceSourceType(), false);
            String realmGet$highlightUrl = object.realmGet$highlightUrl();
            if (realmGet$highlightUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.highlightUrlColKey, rowIndex, realmGet$highlightUrl, false);
            } else {
                // An explicit null is written instead of skipping, which matches the single
                // insertOrUpdate.
                Table.nativeSetNull(tableNativePtr, columnInfo.highlightUrlColKey, rowIndex, false);
            }
            String realmGet$referenceId = object.realmGet$referenceId();
            if (realmGet$referenceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referenceIdColKey, rowIndex, realmGet$referenceId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.referenceIdColKey, rowIndex, false);
            }
            String realmGet$referenceUrl = object.realmGet$referenceUrl();
            if (realmGet$referenceUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referenceUrlColKey, rowIndex, realmGet$referenceUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.referenceUrlColKey, rowIndex, false);
            }
            String realmGet$referenceName = object.realmGet$referenceName();
            if (realmGet$referenceName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referenceNameColKey, rowIndex, realmGet$referenceName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.referenceNameColKey, rowIndex, false);
            }

            com.dorridor.npc.db.entity.DBChatRoomReference chatRoomReferenceObj = object.realmGet$chatRoomReference();
            if (chatRoomReferenceObj != null) {
                Long cachechatRoomReference = cache.get(chatRoomReferenceObj);
                if (cachechatRoomReference != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachechatRoomReference.toString());
                }

                // The child uses insertOrUpdate too, so its null fields are also written
                // explicitly.
                com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.insertOrUpdate(realm, table2, columnInfo.chatRoomReferenceColKey, rowIndex, chatRoomReferenceObj, cache);

            } else {
                // A null reference clears the link on this iteration's row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.chatRoomReferenceColKey, rowIndex);
            }

            com.dorridor.npc.db.entity.DBCalendarReference calendarReferenceObj = object.realmGet$calendarReference();
            if (calendarReferenceObj != null) {
                Long cachecalendarReference = cache.get(calendarReferenceObj);
                if (cachecalendarReference != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachecalendarReference.toString());
                }

                com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.insertOrUpdate(realm, table2, columnInfo.calendarReferenceColKey, rowIndex, calendarReferenceObj, cache);

            } else {
                // Clears calendarReference on this iteration's row when the source has none.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.calendarReferenceColKey, rowIndex);
            }

            com.dorridor.npc.db.entity.DBEmailReference emailReferenceObj = object.realmGet$emailReference();
            if (emailReferenceObj != null) {
                Long cacheemailReference = cache.get(emailReferenceObj);
                if (cacheemailReference != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheemailReference.toString());
                }

                com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.insertOrUpdate(realm, table2, columnInfo.emailReferenceColKey, rowIndex, emailReferenceObj, cache);

            } else {
                // Clears emailReference on this iteration's row when the source has none.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.emailReferenceColKey, rowIndex);
            }

            com.dorridor.npc.db.entity.DBContactReference contactReferenceObj = object.realmGet$contactReference();
            if (contactReferenceObj != null) {
                Long cachecontactReference = cache.get(contactReferenceObj);
                if (cachecontactReference != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachecontactReference.toString());
                }

                com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.insertOrUpdate(realm, table2, columnInfo.contactReferenceColKey, rowIndex, contactReferenceObj, cache);

            } else {
                // Clears contactReference on this iteration's row when the source has none.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.contactReferenceColKey, rowIndex);
            }
        }
    }

    /**
     * Creates a new embedded DBReferenceSource under parentObject's parentProperty, then sets only
     * the properties whose keys appear in json. Absent keys leave the new object as created, and
     * null strings or references become null. A null referenceSourceType throws after the embedded
     * object already exists. Nested references are built by the child classes with obj as their
     * parent, and update is only forwarded to them.
     */
    public static com.dorridor.npc.db.entity.DBReferenceSource createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("chatRoomReference")) {
            excludeFields.add("chatRoomReference");
        }
        if (json.has("calendarReference")) {
            excludeFields.add("calendarReference");
        }
        if (json.has("emailReference")) {
            excludeFields.add("emailReference");
        }
        if (json.has("contactReference")) {
            excludeFields.add("contactReference");
        }
        // The embedded object is created before any field is read, so it exists in the Realm even
        // if a later step throws.
        com.dorridor.npc.db.entity.DBReferenceSource obj = realm.createEmbeddedObject(com.dorridor.npc.db.entity.DBReferenceSource.class, parentObject, parentProperty);
        if (json.has("referenceSourceType")) {
            if (json.isNull("referenceSourceType")) {
                // Only JSON null is rejected here; a value that is not an integer makes getInt
                // throw JSONException instead.
                throw new IllegalArgumentException("Trying to set non-nullable field 'referenceSourceType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceSourceType((int) json.getInt("referenceSourceType"));
            }
        }
        if (json.has("highlightUrl")) {
            // isNull is true for a JSON null, so a present null clears the field rather than
            // leaving it unchanged.
            if (json.isNull("highlightUrl")) {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$highlightUrl(null);
            } else {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$highlightUrl((String) json.getString("highlightUrl"));
            }
        }
        if (json.has("referenceId")) {
            if (json.isNull("referenceId")) {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceId((String) json.getString("referenceId"));
            }
        }
        if (json.has("referenceUrl")) {
            if (json.isNull("referenceUrl")) {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceUrl(null);
            } else {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceUrl((String) json.getString("referenceUrl"));
            }
        }
        if (json.has("referenceName")) {
            if (json.isNull("referenceName")) {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceName(null);
            } else {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$referenceName((String) json.getString("referenceName"));
            }
        }
        if (json.has("chatRoomReference")) {
            if (json.isNull("chatRoomReference")) {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$chatRoomReference(null);
            } else {
                // The child creates its own embedded object under obj's chatRoomReference
                // property, so nothing is assigned here.
                com_dorridor_npc_db_entity_DBChatRoomReferenceRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "chatRoomReference", json.getJSONObject("chatRoomReference"), update);
            }
        }
        if (json.has("calendarReference")) {
            if (json.isNull("calendarReference")) {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$calendarReference(null);
            } else {
                // The child creates its own embedded object under obj's calendarReference
                // property.
                com_dorridor_npc_db_entity_DBCalendarReferenceRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "calendarReference", json.getJSONObject("calendarReference"), update);
            }
        }
        if (json.has("emailReference")) {
            if (json.isNull("emailReference")) {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$emailReference(null);
            } else {
                // The child creates its own embedded object under obj's emailReference property.
                com_dorridor_npc_db_entity_DBEmailReferenceRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "emailReference", json.getJSONObject("emailReference"), update);
            }
        }
        if (json.has("contactReference")) {
            if (json.isNull("contactReference")) {
                ((com_dorridor_npc_db_entity_DBReferenceSourceRealmProxyInterface) obj).realmSet$contactReference(null);
            } else {
                // The child creates its own embedded object under obj's contactReference property.
                // This is the last property handled before obj is returned.
                com_dorridor_npc_db_entity_DBContactReferenceRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "contactReference", json.getJSONObject("contactReference"), update);
            }
        }
        return obj;
    }

    /**
     * Builds a proxy for an existing row. The thread-local context is filled with realm, row and
     * column info, the constructor picks it up through realm$injectObjectContext, and the context
     * is cleared right after.
     */
    public static com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false stored here is the flag each realmSet$ reads through
        // getAcceptDefaultValue$realm while construction is unfinished.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBReferenceSource.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy obj = new com_dorridor_npc_db_entity_DBReferenceSourceRealmProxy();
        // Clearing after construction keeps a later construction on the same thread from binding
        // to this row through a stale context.
        objectContext.clear();
        return obj;
    }
}
