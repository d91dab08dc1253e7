/*
 * Maps VerifyStatusInfo objects onto rows of a Realm database table that is handled as embedded
 * under a parent row. A nested holder resolves the column key of each of the eight properties from
 * the schema, and the proxy subclass reads and writes each field straight to its row through
 * proxyState. Static methods build instances from JSON, insert or upsert plain objects under a
 * parent row with direct native table calls, copy objects into the Realm, and make detached copies
 * back out. newProxyInstance fills the per-thread object context before constructing a proxy, and
 * realm$injectObjectContext reads it during construction, so that order is required. Caches passed
 * through the static methods map each source object to a single result.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.VerifyStatusInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model class, so code holding a VerifyStatusInfo reference gets row-backed fields
 * without knowing it. Every realmGet$ and realmSet$ accessor below checks that the owning Realm
 * instance is still usable and then goes through proxyState's row, using keys from columnInfo.
 */
public class com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy extends VerifyStatusInfo
    implements RealmObjectProxy, com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface {

    /**
     * Caches the native column key of each persisted property, looked up by name in the
     * "VerifyStatusInfo" object schema. Accessors, insert methods and copy methods read these keys
     * instead of resolving column names on every call.
     */
    public static final class VerifyStatusInfoColumnInfo extends ColumnInfo {
        long verifyUserIdsColKey;
        long verifyUserNamesColKey;
        long linkedMsgIdsColKey;
        long toVerifyUserIdColKey;
        long toVerifyUserNameColKey;
        long toBeVerifiedUserIdColKey;
        long toBeVerifiedUserNameColKey;
        long remindTimeColKey;

        public VerifyStatusInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 is the number of columns registered below; adding a property needs both a
            // larger count here and another addColumnDetails call.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VerifyStatusInfo");
            // Each call passes the same name twice, as Java field name and as stored column name,
            // because none of the properties is renamed; the returned key is what every accessor
            // uses for this column.
            this.verifyUserIdsColKey = addColumnDetails("verifyUserIds", "verifyUserIds", objectSchemaInfo);
            this.verifyUserNamesColKey = addColumnDetails("verifyUserNames", "verifyUserNames", objectSchemaInfo);
            this.linkedMsgIdsColKey = addColumnDetails("linkedMsgIds", "linkedMsgIds", objectSchemaInfo);
            this.toVerifyUserIdColKey = addColumnDetails("toVerifyUserId", "toVerifyUserId", objectSchemaInfo);
            this.toVerifyUserNameColKey = addColumnDetails("toVerifyUserName", "toVerifyUserName", objectSchemaInfo);
            this.toBeVerifiedUserIdColKey = addColumnDetails("toBeVerifiedUserId", "toBeVerifiedUserId", objectSchemaInfo);
            this.toBeVerifiedUserNameColKey = addColumnDetails("toBeVerifiedUserName", "toBeVerifiedUserName", objectSchemaInfo);
            this.remindTimeColKey = addColumnDetails("remindTime", "remindTime", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base constructor takes the mutability flag, then copy(src,
         * this) transfers all eight keys, so the new holder addresses exactly the same columns as
         * src.
         */
        public VerifyStatusInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new VerifyStatusInfoColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must really be this holder type; passing any other ColumnInfo
            // subclass fails here with ClassCastException before any key is copied.
            final VerifyStatusInfoColumnInfo src = (VerifyStatusInfoColumnInfo) rawSrc;
            final VerifyStatusInfoColumnInfo dst = (VerifyStatusInfoColumnInfo) rawDst;
            dst.verifyUserIdsColKey = src.verifyUserIdsColKey;
            dst.verifyUserNamesColKey = src.verifyUserNamesColKey;
            dst.linkedMsgIdsColKey = src.linkedMsgIdsColKey;
            dst.toVerifyUserIdColKey = src.toVerifyUserIdColKey;
            dst.toVerifyUserNameColKey = src.toVerifyUserNameColKey;
            dst.toBeVerifiedUserIdColKey = src.toBeVerifiedUserIdColKey;
            dst.toBeVerifiedUserNameColKey = src.toBeVerifiedUserNameColKey;
            dst.remindTimeColKey = src.remindTimeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and then shared; getExpectedObjectSchemaInfo hands out this
     * same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext from the per-thread context; null until then.
     */
    private VerifyStatusInfoColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm instance and row and tracks whether construction has finished;
     * every accessor dereferences it, so it must be set before any field access.
     */
    private ProxyState<VerifyStatusInfo> proxyState;
    /**
     * Lazily created wrappers for the three string-list columns; each is filled on first get and
     * then returned on every later get.
     */
    private RealmList<java.lang.String> verifyUserIdsRealmList;
    private RealmList<java.lang.String> verifyUserNamesRealmList;
    private RealmList<java.lang.String> linkedMsgIdsRealmList;

    /**
     * Relies on realm$injectObjectContext having set proxyState before this body runs, since the
     * field is otherwise null. Marking construction finished switches every setter out of its
     * under-construction branch, so from here on writes go straight to the row.
     */
    public com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when a context is already attached, so a second call keeps the first row
        // and Realm instead of replacing them.
        if (this.proxyState != null) {
            return;
        }
        // The per-thread context is filled by newProxyInstance just before it constructs a proxy
        // and cleared just after, which is why this only works during that construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (VerifyStatusInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<VerifyStatusInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values decide what the setters do while the object is still under
        // construction: whether default writes happen at all, and which list fields to skip.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<java.lang.String> realmGet$verifyUserIds() {
        // Fails before touching the row if the owning Realm instance can no longer be used from
        // here.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (verifyUserIdsRealmList != null) {
            return verifyUserIdsRealmList;
        } else {
            // First access builds a RealmList over the row's native string list, so reads and
            // writes through it act on the stored column; the wrapper is kept in
            // verifyUserIdsRealmList and returned by later calls.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.verifyUserIdsColKey, RealmFieldType.STRING_LIST);
            verifyUserIdsRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return verifyUserIdsRealmList;
        }
    }

    @Override
    public void realmSet$verifyUserIds(RealmList<java.lang.String> value) {
        // While the constructor is still running, assignments from the model class's field
        // initialisers arrive here; the write is dropped when default values are not accepted,
        // which is the case for proxies made by newProxyInstance, or when this field is on the
        // exclude list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("verifyUserIds")) {
                return;
            }
        }
        // Replace semantics: the stored list is emptied first, so afterwards it holds exactly the
        // elements of value in order; for example stored [a, b] with value [c, null] ends as [c,
        // null].
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.verifyUserIdsColKey, RealmFieldType.STRING_LIST);
        osList.removeAll();
        // A null argument leaves the column as an empty list rather than storing null.
        if (value == null) {
            return;
        }
        for (java.lang.String item : value) {
            // Null elements are kept, stored as null entries in the list.
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<java.lang.String> realmGet$verifyUserNames() {
        // Same lazy wrapping as verifyUserIds, cached in verifyUserNamesRealmList after the first
        // call.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (verifyUserNamesRealmList != null) {
            return verifyUserNamesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.verifyUserNamesColKey, RealmFieldType.STRING_LIST);
            verifyUserNamesRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return verifyUserNamesRealmList;
        }
    }

    @Override
    public void realmSet$verifyUserNames(RealmList<java.lang.String> value) {
        // Same under-construction checks as the other list setters, using "verifyUserNames" as the
        // name looked up in the exclude list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("verifyUserNames")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.verifyUserNamesColKey, RealmFieldType.STRING_LIST);
        // Clear-then-append: the column ends up mirroring value element by element, or empty when
        // value is null.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (java.lang.String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<java.lang.String> realmGet$linkedMsgIds() {
        // Same lazy wrapping again, cached in linkedMsgIdsRealmList.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (linkedMsgIdsRealmList != null) {
            return linkedMsgIdsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.linkedMsgIdsColKey, RealmFieldType.STRING_LIST);
            linkedMsgIdsRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return linkedMsgIdsRealmList;
        }
    }

    @Override
    public void realmSet$linkedMsgIds(RealmList<java.lang.String> value) {
        // Exclude-list check uses "linkedMsgIds"; a mismatch between this string and the field
        // name would make exclusion silently skip this field.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("linkedMsgIds")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.linkedMsgIdsColKey, RealmFieldType.STRING_LIST);
        // Emptied first, so the stored list never keeps entries from before this call.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (java.lang.String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$toVerifyUserId() {
        // Checked first so a stale instance fails here instead of reading the row.
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the column holds null; the schema declares this string column
        // nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.toVerifyUserIdColKey);
    }

    @Override
    public void realmSet$toVerifyUserId(java.lang.String value) {
        // During construction only the default-acceptance flag is checked; unlike the list setters
        // there is no exclude-list check for scalar fields.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the value is written through the Table by object key, with an
            // extra true argument, instead of through the row setters used after construction.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.toVerifyUserIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.toVerifyUserIdColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction: validity check, then null becomes setNull and any other string
        // becomes setString on the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.toVerifyUserIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.toVerifyUserIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$toVerifyUserName() {
        proxyState.getRealm$realm().checkIfValid();
        // Same nullable string read as toVerifyUserId, on the toVerifyUserName column.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.toVerifyUserNameColKey);
    }

    @Override
    public void realmSet$toVerifyUserName(java.lang.String value) {
        // Same two-phase write as realmSet$toVerifyUserId: table-level write while under
        // construction, row write afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.toVerifyUserNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.toVerifyUserNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null is stored as a real null, not as an empty string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.toVerifyUserNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.toVerifyUserNameColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$toBeVerifiedUserId() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string read from the toBeVerifiedUserId column.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.toBeVerifiedUserIdColKey);
    }

    @Override
    public void realmSet$toBeVerifiedUserId(java.lang.String value) {
        // Under construction the write is skipped entirely when defaults are not accepted;
        // otherwise it goes through the table by object key.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.toBeVerifiedUserIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.toBeVerifiedUserIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null and non-null values take different row calls, so both branches return separately.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.toBeVerifiedUserIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.toBeVerifiedUserIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$toBeVerifiedUserName() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string read from the toBeVerifiedUserName column.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.toBeVerifiedUserNameColKey);
    }

    @Override
    public void realmSet$toBeVerifiedUserName(java.lang.String value) {
        // Same construction-phase handling as the other string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.toBeVerifiedUserNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.toBeVerifiedUserNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction, null clears the column and any string replaces it.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.toBeVerifiedUserNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.toBeVerifiedUserNameColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$remindTime() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is required, so a number is always stored here and a default of zero applies
        // where nothing else was written.
        return (long) proxyState.getRow$realm().getLong(columnInfo.remindTimeColKey);
    }

    @Override
    public void realmSet$remindTime(long value) {
        // A primitive long has no null case, so both the construction path and the normal path
        // write the value directly.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Table-level write by object key, as for the string fields under construction.
            row.getTable().setLong(columnInfo.remindTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Normal path: validity check above, then a row write.
        proxyState.getRow$realm().setLong(columnInfo.remindTimeColKey, value);
    }

    /**
     * Describes the schema this proxy expects: three string lists, four nullable strings and one
     * required integer, in the same order the column holder registers them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 8 matches the eight properties added below and the 0 means no computed properties
        // are added.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "VerifyStatusInfo", true, 8, 0);
        // List elements may be null: every setter and insert method stores null items with
        // addNull.
        builder.addPersistedValueListProperty(NO_ALIAS, "verifyUserIds", RealmFieldType.STRING_LIST, false);
        builder.addPersistedValueListProperty(NO_ALIAS, "verifyUserNames", RealmFieldType.STRING_LIST, false);
        builder.addPersistedValueListProperty(NO_ALIAS, "linkedMsgIds", RealmFieldType.STRING_LIST, false);
        // flags: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "toVerifyUserId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "toVerifyUserName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "toBeVerifiedUserId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "toBeVerifiedUserName", RealmFieldType.STRING, false, false, false);
        // The one required property; this is why both JSON readers reject a null remindTime with
        // IllegalArgumentException and why the insert methods write it unconditionally.
        builder.addPersistedProperty(NO_ALIAS, "remindTime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load rather than a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the eight column keys against the given schema; the schema must contain a
     * "VerifyStatusInfo" object.
     */
    public static VerifyStatusInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VerifyStatusInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "VerifyStatusInfo";
    }

    /**
     * INTERNAL_CLASS_NAME equals the name used for schema lookups in this class.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VerifyStatusInfo";
    }

    /**
     * Creates a new embedded child of parent under parentProperty and then copies JSON values into
     * it through the proxy setters, so each write goes straight to the database. Scalar fields
     * change only when their key is present: a missing key leaves the field as created, an
     * explicit JSON null stores null for the strings and throws for remindTime.
     */
    @SuppressWarnings("cast")
    public static VerifyStatusInfo createOrUpdateEmbeddedUsingJsonObject(Realm realm,
                RealmModel parent, String parentProperty,
                JSONObject json, boolean update)
                throws JSONException {
        ArrayList<String> excludeFields = new ArrayList<String>(3);
        if (json.has("verifyUserIds")) {
            excludeFields.add("verifyUserIds");
        }
        if (json.has("verifyUserNames")) {
            excludeFields.add("verifyUserNames");
        }
        if (json.has("linkedMsgIds")) {
            excludeFields.add("linkedMsgIds");
        }
        // Created before any field is read, so every setter call below acts on this managed
        // object.
        VerifyStatusInfo obj = realm.createEmbeddedObject(VerifyStatusInfo.class, parent, parentProperty);
        // List handling for each string-list key is delegated to ProxyUtils with the update flag
        // passed through.
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmGet$verifyUserIds(), json, "verifyUserIds", update);
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmGet$verifyUserNames(), json, "verifyUserNames", update);
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmGet$linkedMsgIds(), json, "linkedMsgIds", update);
        // Presence is checked first, then isNull tells an explicit JSON null apart from a string
        // value.
        if (json.has("toVerifyUserId")) {
            if (json.isNull("toVerifyUserId")) {
                ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toVerifyUserId(null);
            } else {
                ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toVerifyUserId((java.lang.String) json.getString("toVerifyUserId"));
            }
        }
        if (json.has("toVerifyUserName")) {
            if (json.isNull("toVerifyUserName")) {
                ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toVerifyUserName(null);
            } else {
                ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toVerifyUserName((java.lang.String) json.getString("toVerifyUserName"));
            }
        }
        if (json.has("toBeVerifiedUserId")) {
            if (json.isNull("toBeVerifiedUserId")) {
                ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toBeVerifiedUserId(null);
            } else {
                ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toBeVerifiedUserId((java.lang.String) json.getString("toBeVerifiedUserId"));
            }
        }
        if (json.has("toBeVerifiedUserName")) {
            if (json.isNull("toBeVerifiedUserName")) {
                ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toBeVerifiedUserName(null);
            } else {
                ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toBeVerifiedUserName((java.lang.String) json.getString("toBeVerifiedUserName"));
            }
        }
        // For example {"remindTime": 1500} stores 1500, while {"remindTime": null} throws
        // IllegalArgumentException before anything is written for this key.
        if (json.has("remindTime")) {
            if (json.isNull("remindTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'remindTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$remindTime((long) json.getLong("remindTime"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new plain VerifyStatusInfo; the result is not
     * stored in the Realm by this method. The setters are called through the proxy interface on
     * that plain instance.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static VerifyStatusInfo createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final VerifyStatusInfo obj = new VerifyStatusInfo();
        // The reader must be positioned at an object start; keys are then read one by one until
        // the object closes.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each list value is parsed by ProxyUtils into a new RealmList of strings and passed
            // to the setter as a whole.
            if (name.equals("verifyUserIds")) {
                ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$verifyUserIds(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("verifyUserNames")) {
                ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$verifyUserNames(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("linkedMsgIds")) {
                ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$linkedMsgIds(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("toVerifyUserId")) {
                // A JSON null must be consumed with skipValue before moving on, otherwise the
                // reader would still sit on the null token when the next nextName call runs.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toVerifyUserId(null);
                } else {
                    ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toVerifyUserId((java.lang.String) reader.nextString());
                }
            } else if (name.equals("toVerifyUserName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toVerifyUserName(null);
                } else {
                    ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toVerifyUserName((java.lang.String) reader.nextString());
                }
            } else if (name.equals("toBeVerifiedUserId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toBeVerifiedUserId(null);
                } else {
                    ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toBeVerifiedUserId((java.lang.String) reader.nextString());
                }
            } else if (name.equals("toBeVerifiedUserName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toBeVerifiedUserName(null);
                } else {
                    ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$toBeVerifiedUserName((java.lang.String) reader.nextString());
                }
            } else if (name.equals("remindTime")) {
                // Null is consumed and then rejected, because remindTime is a required primitive;
                // the exception ends parsing of this object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'remindTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) obj).realmSet$remindTime((long) reader.nextLong());
                }
            } else {
                // Unknown keys are consumed and ignored, so extra fields in the input do not stop
                // parsing.
                reader.skipValue();
            }
        }
        // Matches beginObject; the reader ends positioned after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Writes one plain object as a new embedded row under the parent row rootObjectKey in column
     * embeddedColKey, using direct native table calls instead of proxies, and returns the new
     * row's key. cache maps the source object to that key.
     */
    public static long insert(Realm realm, Table table, long rootObjectKey, long embeddedColKey, VerifyStatusInfo object, Map<RealmModel, Long> cache) {
        Table embeddedTable = realm.getTable(VerifyStatusInfo.class);
        long tableNativePtr = embeddedTable.getNativePtr();
        VerifyStatusInfoColumnInfo columnInfo = (VerifyStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VerifyStatusInfo.class);
        // The embedded row is created inside the parent's table column, while its own fields live
        // in embeddedTable, which is why two tables are in play.
        long objKey = OsObject.createEmbeddedObject(table, embeddedColKey, rootObjectKey);
        cache.put(object, objKey);
        RealmList<java.lang.String> verifyUserIdsList = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$verifyUserIds();
        // A null list leaves the column as created; otherwise each element is appended in order,
        // nulls as null entries.
        if (verifyUserIdsList != null) {
            OsList osList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.verifyUserIdsColKey);
            for (java.lang.String _item : verifyUserIdsList) {
                if(_item == null) {
                    osList.addNull();
                } else {
                    osList.addString(_item);
                }
            }
        }
        RealmList<java.lang.String> verifyUserNamesList = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$verifyUserNames();
        if (verifyUserNamesList != null) {
            OsList osList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.verifyUserNamesColKey);
            for (java.lang.String _item : verifyUserNamesList) {
                if(_item == null) {
                    osList.addNull();
                } else {
                    osList.addString(_item);
                }
            }
        }
        RealmList<java.lang.String> linkedMsgIdsList = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$linkedMsgIds();
        if (linkedMsgIdsList != null) {
            OsList osList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.linkedMsgIdsColKey);
            for (java.lang.String _item : linkedMsgIdsList) {
                if(_item == null) {
                    osList.addNull();
                } else {
                    osList.addString(_item);
                }
            }
        }
        java.lang.String realmGet$toVerifyUserId = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toVerifyUserId();
        // Null strings are skipped rather than written, leaving the new row's column as created;
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$toVerifyUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toVerifyUserIdColKey, objKey, realmGet$toVerifyUserId, false);
        }
        java.lang.String realmGet$toVerifyUserName = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toVerifyUserName();
        if (realmGet$toVerifyUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toVerifyUserNameColKey, objKey, realmGet$toVerifyUserName, false);
        }
        java.lang.String realmGet$toBeVerifiedUserId = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toBeVerifiedUserId();
        if (realmGet$toBeVerifiedUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toBeVerifiedUserIdColKey, objKey, realmGet$toBeVerifiedUserId, false);
        }
        java.lang.String realmGet$toBeVerifiedUserName = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toBeVerifiedUserName();
        if (realmGet$toBeVerifiedUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toBeVerifiedUserNameColKey, objKey, realmGet$toBeVerifiedUserName, false);
        }
        // remindTime is written unconditionally because a primitive long has no absent state.
        Table.nativeSetLong(tableNativePtr, columnInfo.remindTimeColKey, objKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$remindTime(), false);
        return objKey;
    }

    /**
     * Batch form of insert: every new row goes under the same parent row and column. Objects
     * already in cache are skipped entirely, and managed proxies of this Realm file only have
     * their existing key recorded.
     */
    public static void insert(Realm realm, Table table, long rootObjectKey, long embeddedColKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table embeddedTable = realm.getTable(VerifyStatusInfo.class);
        long tableNativePtr = embeddedTable.getNativePtr();
        VerifyStatusInfoColumnInfo columnInfo = (VerifyStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VerifyStatusInfo.class);
        VerifyStatusInfo object = null;
        while (objects.hasNext()) {
            object = (VerifyStatusInfo) objects.next();
            if(!cache.containsKey(object)) {
                // All four conditions must hold to skip copying: the object is a proxy, is not
                // frozen, is attached to a Realm, and that Realm has the same file path as the
                // target.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)&& ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                // Each remaining object gets its own new embedded row, created the same way as in
                // the single-object insert.
                long objKey = OsObject.createEmbeddedObject(table, embeddedColKey, rootObjectKey);
                cache.put(object, objKey);
                RealmList<java.lang.String> verifyUserIdsList = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$verifyUserIds();
                if (verifyUserIdsList != null) {
                    OsList osList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.verifyUserIdsColKey);
                    for (java.lang.String _item : verifyUserIdsList) {
                        if(_item == null) {
                            osList.addNull();
                        } else {
                            osList.addString(_item);
                        }
                    }
                }
                RealmList<java.lang.String> verifyUserNamesList = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$verifyUserNames();
                if (verifyUserNamesList != null) {
                    OsList osList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.verifyUserNamesColKey);
                    for (java.lang.String _item : verifyUserNamesList) {
                        if(_item == null) {
                            osList.addNull();
                        } else {
                            osList.addString(_item);
                        }
                    }
                }
                RealmList<java.lang.String> linkedMsgIdsList = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$linkedMsgIds();
                if (linkedMsgIdsList != null) {
                    OsList osList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.linkedMsgIdsColKey);
                    for (java.lang.String _item : linkedMsgIdsList) {
                        if(_item == null) {
                            osList.addNull();
                        } else {
                            osList.addString(_item);
                        }
                    }
                }
                java.lang.String realmGet$toVerifyUserId = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toVerifyUserId();
                if (realmGet$toVerifyUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toVerifyUserIdColKey, objKey, realmGet$toVerifyUserId, false);
                }
                java.lang.String realmGet$toVerifyUserName = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toVerifyUserName();
                if (realmGet$toVerifyUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toVerifyUserNameColKey, objKey, realmGet$toVerifyUserName, false);
                }
                java.lang.String realmGet$toBeVerifiedUserId = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toBeVerifiedUserId();
                if (realmGet$toBeVerifiedUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toBeVerifiedUserIdColKey, objKey, realmGet$toBeVerifiedUserId, false);
                }
                java.lang.String realmGet$toBeVerifiedUserName = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toBeVerifiedUserName();
                if (realmGet$toBeVerifiedUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toBeVerifiedUserNameColKey, objKey, realmGet$toBeVerifiedUserName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.remindTimeColKey, objKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$remindTime(), false);
            }
        }
    }

    /**
     * Like insert, but a managed unfrozen object of this same Realm file returns its current key
     * immediately, without a cache entry and without writing anything. Otherwise every column is
     * written, including explicit nulls, so the stored row mirrors the source exactly.
     */
    public static long insertOrUpdate(Realm realm, Table table, long rootObjectKey, long embeddedColKey, VerifyStatusInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)&& ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null&& ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table embeddedTable = realm.getTable(VerifyStatusInfo.class);
        long tableNativePtr = embeddedTable.getNativePtr();
        VerifyStatusInfoColumnInfo columnInfo = (VerifyStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VerifyStatusInfo.class);
        long objKey = OsObject.createEmbeddedObject(table, embeddedColKey, rootObjectKey);
        cache.put(object, objKey);
        // removeAll guarantees the list ends up holding only the source elements, in order, even
        // when the source list is null.
        OsList verifyUserIdsOsList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.verifyUserIdsColKey);
        verifyUserIdsOsList.removeAll();
        RealmList<java.lang.String> verifyUserIdsList = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$verifyUserIds();
        if (verifyUserIdsList != null) {
            for (java.lang.String verifyUserIdsItem : verifyUserIdsList) {
                if (verifyUserIdsItem == null) {
                    verifyUserIdsOsList.addNull();
                } else {
                    verifyUserIdsOsList.addString(verifyUserIdsItem);
                }
            }
        }
        OsList verifyUserNamesOsList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.verifyUserNamesColKey);
        verifyUserNamesOsList.removeAll();
        RealmList<java.lang.String> verifyUserNamesList = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$verifyUserNames();
        if (verifyUserNamesList != null) {
            for (java.lang.String verifyUserNamesItem : verifyUserNamesList) {
                if (verifyUserNamesItem == null) {
                    verifyUserNamesOsList.addNull();
                } else {
                    verifyUserNamesOsList.addString(verifyUserNamesItem);
                }
            }
        }
        OsList linkedMsgIdsOsList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.linkedMsgIdsColKey);
        linkedMsgIdsOsList.removeAll();
        RealmList<java.lang.String> linkedMsgIdsList = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$linkedMsgIds();
        if (linkedMsgIdsList != null) {
            for (java.lang.String linkedMsgIdsItem : linkedMsgIdsList) {
                if (linkedMsgIdsItem == null) {
                    linkedMsgIdsOsList.addNull();
                } else {
                    linkedMsgIdsOsList.addString(linkedMsgIdsItem);
                }
            }
        }
        java.lang.String realmGet$toVerifyUserId = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toVerifyUserId();
        if (realmGet$toVerifyUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toVerifyUserIdColKey, objKey, realmGet$toVerifyUserId, false);
        } else {
            // A null string is stored as an explicit null rather than skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.toVerifyUserIdColKey, objKey, false);
        }
        java.lang.String realmGet$toVerifyUserName = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toVerifyUserName();
        if (realmGet$toVerifyUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toVerifyUserNameColKey, objKey, realmGet$toVerifyUserName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toVerifyUserNameColKey, objKey, false);
        }
        java.lang.String realmGet$toBeVerifiedUserId = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toBeVerifiedUserId();
        if (realmGet$toBeVerifiedUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toBeVerifiedUserIdColKey, objKey, realmGet$toBeVerifiedUserId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toBeVerifiedUserIdColKey, objKey, false);
        }
        java.lang.String realmGet$toBeVerifiedUserName = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toBeVerifiedUserName();
        if (realmGet$toBeVerifiedUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toBeVerifiedUserNameColKey, objKey, realmGet$toBeVerifiedUserName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toBeVerifiedUserNameColKey, objKey, false);
        }
        // remindTime is copied as is; zero is written when the source never set it.
        Table.nativeSetLong(tableNativePtr, columnInfo.remindTimeColKey, objKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$remindTime(), false);
        return objKey;
    }

    /**
     * Batch upsert: same skip rules as batch insert, and for each new row the lists are cleared
     * and refilled and null strings are written explicitly, as in the single-object
     * insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Table table, long rootObjectKey, long embeddedColKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table embeddedTable = realm.getTable(VerifyStatusInfo.class);
        long tableNativePtr = embeddedTable.getNativePtr();
        VerifyStatusInfoColumnInfo columnInfo = (VerifyStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VerifyStatusInfo.class);
        VerifyStatusInfo object = null;
        while (objects.hasNext()) {
            object = (VerifyStatusInfo) objects.next();
            if (!cache.containsKey(object)) {
                // Managed same-file objects are only recorded in cache with their existing key;
                // their data is not rewritten.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long objKey = OsObject.createEmbeddedObject(table, embeddedColKey, rootObjectKey);
                cache.put(object, objKey);
                OsList verifyUserIdsOsList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.verifyUserIdsColKey);
                verifyUserIdsOsList.removeAll();
                RealmList<java.lang.String> verifyUserIdsList = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$verifyUserIds();
                if (verifyUserIdsList != null) {
                    for (java.lang.String verifyUserIdsItem : verifyUserIdsList) {
                        if (verifyUserIdsItem == null) {
                            verifyUserIdsOsList.addNull();
                        } else {
                            verifyUserIdsOsList.addString(verifyUserIdsItem);
                        }
                    }
                }
                OsList verifyUserNamesOsList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.verifyUserNamesColKey);
                verifyUserNamesOsList.removeAll();
                RealmList<java.lang.String> verifyUserNamesList = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$verifyUserNames();
                if (verifyUserNamesList != null) {
                    for (java.lang.String verifyUserNamesItem : verifyUserNamesList) {
                        if (verifyUserNamesItem == null) {
                            verifyUserNamesOsList.addNull();
                        } else {
                            verifyUserNamesOsList.addString(verifyUserNamesItem);
                        }
                    }
                }
                OsList linkedMsgIdsOsList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.linkedMsgIdsColKey);
                linkedMsgIdsOsList.removeAll();
                RealmList<java.lang.String> linkedMsgIdsList = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$linkedMsgIds();
                if (linkedMsgIdsList != null) {
                    for (java.lang.String linkedMsgIdsItem : linkedMsgIdsList) {
                        if (linkedMsgIdsItem == null) {
                            linkedMsgIdsOsList.addNull();
                        } else {
                            linkedMsgIdsOsList.addString(linkedMsgIdsItem);
                        }
                    }
                }
                java.lang.String realmGet$toVerifyUserId = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toVerifyUserId();
                if (realmGet$toVerifyUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toVerifyUserIdColKey, objKey, realmGet$toVerifyUserId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.toVerifyUserIdColKey, objKey, false);
                }
                java.lang.String realmGet$toVerifyUserName = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toVerifyUserName();
                if (realmGet$toVerifyUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toVerifyUserNameColKey, objKey, realmGet$toVerifyUserName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.toVerifyUserNameColKey, objKey, false);
                }
                java.lang.String realmGet$toBeVerifiedUserId = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toBeVerifiedUserId();
                if (realmGet$toBeVerifiedUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toBeVerifiedUserIdColKey, objKey, realmGet$toBeVerifiedUserId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.toBeVerifiedUserIdColKey, objKey, false);
                }
                java.lang.String realmGet$toBeVerifiedUserName = ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$toBeVerifiedUserName();
                if (realmGet$toBeVerifiedUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toBeVerifiedUserNameColKey, objKey, realmGet$toBeVerifiedUserName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.toBeVerifiedUserNameColKey, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.remindTimeColKey, objKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) object).realmGet$remindTime(), false);
            }
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Produces an unmanaged copy of a managed object, reading through the proxy accessors and
     * writing into a plain instance. cache maps each source to its copy and to the smallest depth
     * at which it was copied, so one source yields one copy per call tree.
     */
    public static VerifyStatusInfo createDetachedCopy(VerifyStatusInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth limit: with maxDepth 0 a call at currentDepth 0 copies, while a call at
        // currentDepth 1 returns null; a null source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VerifyStatusInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new VerifyStatusInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as is, e.g. minDepth 1 and
            // currentDepth 3 returns it; a shallower call, e.g. minDepth 2 and currentDepth 1,
            // refills the same instance below and lowers minDepth to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (VerifyStatusInfo) cachedObject.object;
            }
            unmanagedObject = (VerifyStatusInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface un;
        un = (com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) unmanagedObject;
        // Each list gets a fresh unmanaged RealmList and addAll copies the source elements into
        // it, so the copy does not share storage with the managed list.
        un.realmSet$verifyUserIds(new RealmList<java.lang.String>());
        un.realmGet$verifyUserIds().addAll(((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) realmObject).realmGet$verifyUserIds());
        un.realmSet$verifyUserNames(new RealmList<java.lang.String>());
        un.realmGet$verifyUserNames().addAll(((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) realmObject).realmGet$verifyUserNames());
        un.realmSet$linkedMsgIds(new RealmList<java.lang.String>());
        un.realmGet$linkedMsgIds().addAll(((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) realmObject).realmGet$linkedMsgIds());
        // Scalars are copied directly; strings may be null and remindTime is a plain long.
        un.realmSet$toVerifyUserId(((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) realmObject).realmGet$toVerifyUserId());
        un.realmSet$toVerifyUserName(((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) realmObject).realmGet$toVerifyUserName());
        un.realmSet$toBeVerifiedUserId(((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) realmObject).realmGet$toBeVerifiedUserId());
        un.realmSet$toBeVerifiedUserName(((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) realmObject).realmGet$toBeVerifiedUserName());
        un.realmSet$remindTime(((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) realmObject).realmGet$remindTime());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed embedded object with every field of newObject and returns
     * realmObject itself. Values are first collected in an OsObjectBuilder with the given flags
     * and then applied in a single updateExistingEmbeddedObject call.
     */
    public static VerifyStatusInfo update(Realm realm, VerifyStatusInfoColumnInfo columnInfo, VerifyStatusInfo realmObject, VerifyStatusInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.getTable(VerifyStatusInfo.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addStringList(columnInfo.verifyUserIdsColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$verifyUserIds());
        builder.addStringList(columnInfo.verifyUserNamesColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$verifyUserNames());
        builder.addStringList(columnInfo.linkedMsgIdsColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$linkedMsgIds());
        builder.addString(columnInfo.toVerifyUserIdColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$toVerifyUserId());
        builder.addString(columnInfo.toVerifyUserNameColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$toVerifyUserName());
        builder.addString(columnInfo.toBeVerifiedUserIdColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$toBeVerifiedUserId());
        builder.addString(columnInfo.toBeVerifiedUserNameColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$toBeVerifiedUserName());
        builder.addInteger(columnInfo.remindTimeColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$remindTime());
        // realmObject must be a managed proxy, since the builder writes into its row.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * Returns object unchanged when it is a managed unfrozen proxy of a Realm with the same file
     * path, throws when it belongs to an instance on another thread, returns the earlier result
     * from cache when there is one, and otherwise copies it.
     */
    public static VerifyStatusInfo copyOrUpdate(Realm realm, VerifyStatusInfoColumnInfo columnInfo, VerifyStatusInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so an object from the same file but
                // another thread still throws IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A source object already copied in this operation maps back to its earlier proxy rather
        // than getting a second row.
        if (cachedRealmObject != null) {
            return (VerifyStatusInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects all eight values of newObject in an OsObjectBuilder, creates a new row from them,
     * wraps that row in a fresh proxy and records it in cache, so a second reference to the same
     * source returns the same copy.
     */
    public static VerifyStatusInfo copy(Realm realm, VerifyStatusInfoColumnInfo columnInfo, VerifyStatusInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VerifyStatusInfo) cachedRealmObject;
        }

        final Table table = realm.getTable(VerifyStatusInfo.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addStringList(columnInfo.verifyUserIdsColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$verifyUserIds());
        builder.addStringList(columnInfo.verifyUserNamesColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$verifyUserNames());
        builder.addStringList(columnInfo.linkedMsgIdsColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$linkedMsgIds());
        builder.addString(columnInfo.toVerifyUserIdColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$toVerifyUserId());
        builder.addString(columnInfo.toVerifyUserNameColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$toVerifyUserName());
        builder.addString(columnInfo.toBeVerifiedUserIdColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$toBeVerifiedUserId());
        builder.addString(columnInfo.toBeVerifiedUserNameColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$toBeVerifiedUserName());
        builder.addInteger(columnInfo.remindTimeColKey, ((com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxyInterface) newObject).realmGet$remindTime());

        // The proxy is constructed over the row just created; construction-time setter calls do
        // not overwrite the values already in it.
        com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Wraps an existing row in a new proxy. The per-thread context must be set before the
     * constructor runs, because realm$injectObjectContext reads it there, and is cleared right
     * after so a later construction cannot pick up this row.
     */
    public static com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // With acceptDefaultValue false, each setter called during construction returns before
        // touching the row, and the empty list means no field is excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(VerifyStatusInfo.class), false, Collections.EMPTY_LIST);
        com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy obj = new com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Argument order matters: update takes the managed object as the target and the unmanaged one
     * as the source of values.
     */
    public static void updateEmbeddedObject(Realm realm, VerifyStatusInfo unmanagedObject, VerifyStatusInfo managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final VerifyStatusInfoColumnInfo columnInfo = (VerifyStatusInfoColumnInfo) realm.getSchema().getColumnInfo(VerifyStatusInfo.class);
        update(realm, columnInfo, managedObject, unmanagedObject, cache, flags);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns a fixed string without reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VerifyStatusInfo = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("verifyUserIds:");
        // Lists are printed by size only, e.g. a two-element list prints as RealmList<String>[2].
        stringBuilder.append("RealmList<String>[").append(realmGet$verifyUserIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("verifyUserNames:");
        stringBuilder.append("RealmList<String>[").append(realmGet$verifyUserNames().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("linkedMsgIds:");
        stringBuilder.append("RealmList<String>[").append(realmGet$linkedMsgIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("toVerifyUserId:");
        // A null string is printed as the text null; remindTime below is printed as a number.
        stringBuilder.append(realmGet$toVerifyUserId() != null ? realmGet$toVerifyUserId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("toVerifyUserName:");
        stringBuilder.append(realmGet$toVerifyUserName() != null ? realmGet$toVerifyUserName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("toBeVerifiedUserId:");
        stringBuilder.append(realmGet$toBeVerifiedUserId() != null ? realmGet$toBeVerifiedUserId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("toBeVerifiedUserName:");
        stringBuilder.append(realmGet$toBeVerifiedUserName() != null ? realmGet$toBeVerifiedUserName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("remindTime:");
        stringBuilder.append(realmGet$remindTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hash combines the Realm file path, table name and object key, so two proxies of the same
        // row in the same file hash equal; frozen state and version, which equals also compares,
        // are left out, which keeps equal objects hashing equal.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 0x100000002 shifts down to 1, 2 XOR 1 gives 3,
        // and the cast keeps 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain VerifyStatusInfo is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy aVerifyStatusInfo = (com_dorridor_npc_db_entity_VerifyStatusInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aVerifyStatusInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths must match, treating two null paths as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy of the same row are unequal, as are proxies taken from
        // different versions of the Realm.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVerifyStatusInfo.proxyState.getRow$realm().getTable().getName();
        // Same table name required, with null handled as for the path.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally the row's object key must match; all earlier checks have already passed.
        if (proxyState.getRow$realm().getObjectKey() != aVerifyStatusInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
