/*
 * Backs the DBImOutputResult model with a database table, so that each proxy instance reads and
 * writes one stored row instead of Java fields. A column-key map (DBImOutputResultColumnInfo) and
 * a thread-local object context are handed to each proxy when newProxyInstance constructs it. From
 * then on, every realmGet$ and realmSet$ accessor reaches the row through the shared ProxyState.
 * Static helpers move data in the other directions: from JSON into objects, from unmanaged objects
 * into the database through copy, insert and insertOrUpdate, and from managed rows back to plain
 * objects through createDetachedCopy. The schema declared here has ten persisted fields: eight
 * optional strings and two required integers.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBImOutputResult;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so that each overridden accessor is redirected to a database row. An
 * instance is usable only after realm$injectObjectContext has filled columnInfo and proxyState.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_DBImOutputResultRealmProxy extends DBImOutputResult
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface {

    /**
     * Holds one column key per persisted field, resolved by name from a schema. Every accessor,
     * builder call and native setter in this class passes one of these keys to locate its column,
     * so the keys are tied to the schema they were read from.
     */
    public static final class DBImOutputResultColumnInfo extends ColumnInfo {
        /**
         * Each key is assigned once in the schema constructor and otherwise changes only through
         * copy. A field added to the model needs a key field here, a line in that constructor and
         * a line in copy(ColumnInfo, ColumnInfo).
         */
        long projectIdColKey;
        long roomIdColKey;
        long msgIdColKey;
        long attachmentIdColKey;
        long attachmentFileNameColKey;
        long attachmentFileTypeColKey;
        long templateCodeColKey;
        long topicResultLocalIdColKey;
        long imageUrlColKey;
        long templateNameColKey;

        /**
         * super(10) sizes the map for exactly the ten columns added below, so the count must match
         * the number of addColumnDetails calls. The lookup name must equal the class name declared
         * in createExpectedObjectSchemaInfo and ClassNameHelper, or the schema info will not be
         * found.
         */
        public DBImOutputResultColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBImOutputResult");
            // Each call pairs the Java field name with the stored column name (identical for every
            // field here) and returns the column key kept in the matching field.
            this.projectIdColKey = addColumnDetails("projectId", "projectId", objectSchemaInfo);
            this.roomIdColKey = addColumnDetails("roomId", "roomId", objectSchemaInfo);
            this.msgIdColKey = addColumnDetails("msgId", "msgId", objectSchemaInfo);
            this.attachmentIdColKey = addColumnDetails("attachmentId", "attachmentId", objectSchemaInfo);
            this.attachmentFileNameColKey = addColumnDetails("attachmentFileName", "attachmentFileName", objectSchemaInfo);
            this.attachmentFileTypeColKey = addColumnDetails("attachmentFileType", "attachmentFileType", objectSchemaInfo);
            this.templateCodeColKey = addColumnDetails("templateCode", "templateCode", objectSchemaInfo);
            this.topicResultLocalIdColKey = addColumnDetails("topicResultLocalId", "topicResultLocalId", objectSchemaInfo);
            this.imageUrlColKey = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.templateNameColKey = addColumnDetails("templateName", "templateName", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the given mutability in two steps. The super constructor
         * copies the shared base state, and copy(src, this) then transfers the ten keys; without
         * that second call the new map would hold zero keys.
         */
        public DBImOutputResultColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBImOutputResultColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBImOutputResultColumnInfo src = (DBImOutputResultColumnInfo) rawSrc;
            final DBImOutputResultColumnInfo dst = (DBImOutputResultColumnInfo) rawDst;
            dst.projectIdColKey = src.projectIdColKey;
            dst.roomIdColKey = src.roomIdColKey;
            dst.msgIdColKey = src.msgIdColKey;
            dst.attachmentIdColKey = src.attachmentIdColKey;
            dst.attachmentFileNameColKey = src.attachmentFileNameColKey;
            dst.attachmentFileTypeColKey = src.attachmentFileTypeColKey;
            dst.templateCodeColKey = src.templateCodeColKey;
            dst.topicResultLocalIdColKey = src.topicResultLocalIdColKey;
            dst.imageUrlColKey = src.imageUrlColKey;
            dst.templateNameColKey = src.templateNameColKey;
        }
    }

    /**
     * Passed as the alias argument for the class and for each property in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class is initialized, and afterwards returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences them
     * without checking first.
     */
    private DBImOutputResultColumnInfo columnInfo;
    private ProxyState<DBImOutputResult> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run by the
     * time it executes. newProxyInstance prepares the thread-local context that injection reads.
     * Marking construction finished switches every setter from its under-construction branch to
     * its normal write branch.
     */
    public com_dorridor_npc_db_entity_DBImOutputResultRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column keys, default-value policy and excluded fields from the
     * thread-local context into this proxy. It takes effect at most once per instance: the null
     * check makes later calls no-ops, so the first context seen is the one kept.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context holds this object's values only between objectContext.set and clear in
        // newProxyInstance. Read outside that window, its values would not belong to this row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBImOutputResultColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBImOutputResult>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the realm, which throws if the instance is closed or is used from another thread,
     * and then reads the string column. A null stored value comes back as null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$projectId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.projectIdColKey);
    }

    /**
     * Has two write paths. While the proxy is under construction, writes are dropped unless the
     * context accepted default values; accepted writes go through the table by object key with the
     * trailing true flag that marks a default value. After construction, the realm is validated
     * and the row is written directly. A null value clears the column on either path, which the
     * schema allows because projectId is not required.
     */
    @Override
    public void realmSet$projectId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Rejected defaults leave the stored projectId exactly as it was in the row.
                return;
            }
            // The table-level call addresses the object by key because the proxy is not yet marked
            // as constructed.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.projectIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.projectIdColKey, row.getObjectKey(), value, true);
            return;
        }

        // Validation comes before the write, so a closed or wrong-thread realm throws before the
        // row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.projectIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.projectIdColKey, value);
    }

    /**
     * Uses the same validation and nullable read as realmGet$projectId, against the roomId column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$roomId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.roomIdColKey);
    }

    /**
     * Example: called with null after construction, the roomId column becomes null, and
     * realmGet$roomId then returns null rather than an empty string.
     */
    @Override
    public void realmSet$roomId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.roomIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.roomIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.roomIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.roomIdColKey, value);
    }

    /**
     * Reads msgId through the row; it returns null whenever the column holds null, as all the
     * string getters here do.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$msgId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.msgIdColKey);
    }

    /**
     * Example: during construction with defaults rejected, as newProxyInstance sets up,
     * realmSet$msgId("x") returns at once and the stored msgId keeps its value.
     */
    @Override
    public void realmSet$msgId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.msgIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.msgIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.msgIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.msgIdColKey, value);
    }

    /**
     * Reads attachmentId after validating the realm. This column is optional, so null is a normal
     * result.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$attachmentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.attachmentIdColKey);
    }

    /**
     * Follows the same two-path rule as the other string setters. After construction, each call
     * replaces the stored attachmentId, or clears it when given null.
     */
    @Override
    public void realmSet$attachmentId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.attachmentIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.attachmentIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.attachmentIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.attachmentIdColKey, value);
    }

    /**
     * Reads attachmentFileName after validating the realm.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$attachmentFileName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.attachmentFileNameColKey);
    }

    /**
     * A null attachmentFileName is stored as null in both the construction path and the normal
     * path, never rejected.
     */
    @Override
    public void realmSet$attachmentFileName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.attachmentFileNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.attachmentFileNameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.attachmentFileNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.attachmentFileNameColKey, value);
    }

    /**
     * The value is stored as a 64-bit integer and narrowed with an int cast, so a value outside
     * the int range would wrap; for example, a stored 4294967297 reads back as 1. The column is
     * required, so there is no null case.
     */
    @Override
    public int realmGet$attachmentFileType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.attachmentFileTypeColKey);
    }

    /**
     * Unlike the string setters there is no null branch, because an int cannot be null and the
     * column is declared required. The value widens to long without loss on write.
     */
    @Override
    public void realmSet$attachmentFileType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.attachmentFileTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.attachmentFileTypeColKey, value);
    }

    /**
     * Uses the same narrowing read as realmGet$attachmentFileType, against the required
     * templateCode column.
     */
    @Override
    public int realmGet$templateCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.templateCodeColKey);
    }

    /**
     * Writes templateCode as a long. Under construction with defaults rejected, the call is
     * ignored like every other setter here.
     */
    @Override
    public void realmSet$templateCode(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.templateCodeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.templateCodeColKey, value);
    }

    /**
     * Reads topicResultLocalId after validating the realm; the column is optional.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$topicResultLocalId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.topicResultLocalIdColKey);
    }

    /**
     * Follows the same two-path rule; a null value clears topicResultLocalId rather than being
     * skipped.
     */
    @Override
    public void realmSet$topicResultLocalId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.topicResultLocalIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.topicResultLocalIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topicResultLocalIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.topicResultLocalIdColKey, value);
    }

    /**
     * Reads imageUrl after validating the realm. The value is returned as stored, with no parsing
     * or checking.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$imageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageUrlColKey);
    }

    /**
     * Stores imageUrl as an ordinary optional string, with null written as null.
     */
    @Override
    public void realmSet$imageUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.imageUrlColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageUrlColKey, value);
    }

    /**
     * Reads templateName after validating the realm; null means the column holds null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$templateName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.templateNameColKey);
    }

    /**
     * Follows the same two-path rule as the other string setters, here for the templateName
     * column.
     */
    @Override
    public void realmSet$templateName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.templateNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.templateNameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.templateNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.templateNameColKey, value);
    }

    /**
     * Declares the schema this model expects: class DBImOutputResult with the builder's boolean
     * argument set to true, matching the embedded-object calls used by the JSON, insert and update
     * paths, and room for 10 persisted and 0 computed properties. Strings are optional and the two
     * INTEGER columns are required, which is why the JSON readers reject null for exactly those
     * two.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBImOutputResult", true, 10, 0);
        // Arguments after the type: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty(NO_ALIAS, "projectId", RealmFieldType.STRING, false, false, false);
        // Like projectId, roomId is neither a primary key nor indexed, so no field of this type
        // can serve as a lookup key.
        builder.addPersistedProperty(NO_ALIAS, "roomId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "msgId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "attachmentId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "attachmentFileName", RealmFieldType.STRING, false, false, false);
        // Required because an int field cannot hold null; a null arriving from JSON is rejected
        // before it reaches this column.
        builder.addPersistedProperty(NO_ALIAS, "attachmentFileType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "templateCode", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "topicResultLocalId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "imageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "templateName", RealmFieldType.STRING, false, false, false);
        // The property count added above must stay at the 10 declared in the builder and in the
        // column-info constructor.
        return builder.build();
    }

    /**
     * Returns the expected object schema info.
     * 
     * @return the expected object schema info.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the single instance built at class initialization; callers share it rather than
        // getting a fresh copy.
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a new key map on each call, resolved against the schema passed in.
     */
    public static DBImOutputResultColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBImOutputResultColumnInfo(schemaInfo);
    }

    /**
     * Must return the same name as ClassNameHelper.INTERNAL_CLASS_NAME and the schema declaration.
     */
    public static String getSimpleClassName() {
        return "DBImOutputResult";
    }

    /**
     * Exposes the stored class name as a compile-time constant; it must stay equal to the other
     * three uses of the name in this class.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBImOutputResult";
    }

    /**
     * First creates a new embedded object attached to parentProperty of parentObject, then copies
     * each key that is present in json. Keys that are absent leave the new object's initial values
     * untouched. String fields accept JSON null as null. For the two int fields a JSON null throws
     * IllegalArgumentException, but only after the embedded object has been created and the
     * earlier fields set.
     */
    @SuppressWarnings("cast")
    public static DBImOutputResult createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update) throws JSONException {
        DBImOutputResult obj = realm.createEmbeddedObject(DBImOutputResult.class, parentObject, parentProperty);
        // The cast gives access to the realmSet$ accessors, which write into the row of the newly
        // created embedded object.
        final com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) obj;
        if (json.has("projectId")) {
            if (json.isNull("projectId")) {
                objProxy.realmSet$projectId(null);
            } else {
                // getString coerces non-string values, so a JSON number 42 is stored as the string
                // "42".
                objProxy.realmSet$projectId((String) json.getString("projectId"));
            }
        }
        if (json.has("roomId")) {
            if (json.isNull("roomId")) {
                objProxy.realmSet$roomId(null);
            } else {
                objProxy.realmSet$roomId((String) json.getString("roomId"));
            }
        }
        if (json.has("msgId")) {
            if (json.isNull("msgId")) {
                objProxy.realmSet$msgId(null);
            } else {
                objProxy.realmSet$msgId((String) json.getString("msgId"));
            }
        }
        if (json.has("attachmentId")) {
            if (json.isNull("attachmentId")) {
                objProxy.realmSet$attachmentId(null);
            } else {
                objProxy.realmSet$attachmentId((String) json.getString("attachmentId"));
            }
        }
        if (json.has("attachmentFileName")) {
            if (json.isNull("attachmentFileName")) {
                objProxy.realmSet$attachmentFileName(null);
            } else {
                objProxy.realmSet$attachmentFileName((String) json.getString("attachmentFileName"));
            }
        }
        // has() followed by isNull() separates a missing key, which is left alone, from an
        // explicit null, which is an error for this required field.
        if (json.has("attachmentFileType")) {
            if (json.isNull("attachmentFileType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'attachmentFileType' to null.");
            } else {
                // getInt coerces numeric strings and doubles, so "7" becomes 7 and 7.9 becomes 7;
                // a non-numeric value throws JSONException.
                objProxy.realmSet$attachmentFileType((int) json.getInt("attachmentFileType"));
            }
        }
        if (json.has("templateCode")) {
            if (json.isNull("templateCode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'templateCode' to null.");
            } else {
                // templateCode follows the same coercion and null rule as attachmentFileType.
                objProxy.realmSet$templateCode((int) json.getInt("templateCode"));
            }
        }
        if (json.has("topicResultLocalId")) {
            if (json.isNull("topicResultLocalId")) {
                objProxy.realmSet$topicResultLocalId(null);
            } else {
                objProxy.realmSet$topicResultLocalId((String) json.getString("topicResultLocalId"));
            }
        }
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                objProxy.realmSet$imageUrl(null);
            } else {
                objProxy.realmSet$imageUrl((String) json.getString("imageUrl"));
            }
        }
        if (json.has("templateName")) {
            if (json.isNull("templateName")) {
                objProxy.realmSet$templateName(null);
            } else {
                objProxy.realmSet$templateName((String) json.getString("templateName"));
            }
        }
        // Returns the managed embedded object; it is already attached to its parent, so the caller
        // does not need to attach it again.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged DBImOutputResult, handling names
     * in whatever order they appear. A repeated name is applied again, so its last occurrence
     * wins. Unknown names are skipped with skipValue to keep the reader aligned. The returned
     * object is not stored in any realm by this method.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBImOutputResult createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        DBImOutputResult obj = new DBImOutputResult();
        final com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("projectId")) {
                // The null token must be consumed with skipValue before the loop continues;
                // otherwise the next nextName call would find a value where it expects a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$projectId(null);
                } else {
                    // nextString also accepts a JSON number and returns its text, so 42 is stored
                    // as "42".
                    objProxy.realmSet$projectId((String) reader.nextString());
                }
            } else if (name.equals("roomId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$roomId(null);
                } else {
                    objProxy.realmSet$roomId((String) reader.nextString());
                }
            } else if (name.equals("msgId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$msgId(null);
                } else {
                    objProxy.realmSet$msgId((String) reader.nextString());
                }
            } else if (name.equals("attachmentId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$attachmentId(null);
                } else {
                    objProxy.realmSet$attachmentId((String) reader.nextString());
                }
            } else if (name.equals("attachmentFileName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$attachmentFileName(null);
                } else {
                    objProxy.realmSet$attachmentFileName((String) reader.nextString());
                }
            } else if (name.equals("attachmentFileType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // For a required int field the null is consumed and then rejected. Fields read
                    // before this point are already set on obj, which is lost when the exception
                    // propagates.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'attachmentFileType' to null.");
                } else {
                    // nextInt accepts a number or numeric string that is exactly an int, so 3 and
                    // "3" both work. For 2.5 it throws NumberFormatException, and for a
                    // non-numeric token such as an object it throws IllegalStateException.
                    objProxy.realmSet$attachmentFileType((int) reader.nextInt());
                }
            } else if (name.equals("templateCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'templateCode' to null.");
                } else {
                    // templateCode is parsed and rejected under the same rules as
                    // attachmentFileType.
                    objProxy.realmSet$templateCode((int) reader.nextInt());
                }
            } else if (name.equals("topicResultLocalId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$topicResultLocalId(null);
                } else {
                    objProxy.realmSet$topicResultLocalId((String) reader.nextString());
                }
            } else if (name.equals("imageUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$imageUrl(null);
                } else {
                    objProxy.realmSet$imageUrl((String) reader.nextString());
                }
            } else if (name.equals("templateName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$templateName(null);
                } else {
                    objProxy.realmSet$templateName((String) reader.nextString());
                }
            } else {
                // skipValue skips a whole nested value, such as an array or object, under an
                // unknown name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; a stream holding several objects needs one call of this
        // method per object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the input unchanged when it is already a live proxy of a realm with the same path.
     * It throws when the input is a live proxy of a realm on another thread. Otherwise it returns
     * an earlier copy from cache or makes a new one. Frozen proxies skip the first checks and go
     * straight to the cache lookup.
     */
    public static DBImOutputResult copyOrUpdate(Realm realm, DBImOutputResultColumnInfo columnInfo, DBImOutputResult object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so an object from the same file but
                // another thread is rejected rather than returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one operation, so an object
        // reached twice yields a single copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBImOutputResult) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Checks the cache again because copy can also be called directly. It then collects all ten
     * values, null strings included, into one OsObjectBuilder and creates the row in a single
     * step. Finally it wraps the row in a proxy and records newObject against that copy in the
     * cache.
     */
    public static DBImOutputResult copy(Realm realm, DBImOutputResultColumnInfo columnInfo, DBImOutputResult newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBImOutputResult) cachedRealmObject;
        }

        Table table = realm.getTable(DBImOutputResult.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.projectIdColKey, newObject.realmGet$projectId());
        builder.addString(columnInfo.roomIdColKey, newObject.realmGet$roomId());
        builder.addString(columnInfo.msgIdColKey, newObject.realmGet$msgId());
        builder.addString(columnInfo.attachmentIdColKey, newObject.realmGet$attachmentId());
        builder.addString(columnInfo.attachmentFileNameColKey, newObject.realmGet$attachmentFileName());
        // The int getters return a primitive, so the integer columns always receive a value, 0
        // when the field was never set on a plain object.
        builder.addInteger(columnInfo.attachmentFileTypeColKey, newObject.realmGet$attachmentFileType());
        builder.addInteger(columnInfo.templateCodeColKey, newObject.realmGet$templateCode());
        builder.addString(columnInfo.topicResultLocalIdColKey, newObject.realmGet$topicResultLocalId());
        builder.addString(columnInfo.imageUrlColKey, newObject.realmGet$imageUrl());
        builder.addString(columnInfo.templateNameColKey, newObject.realmGet$templateName());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The proxy is built from the returned row, so its accessors address the newly created
        // object rather than newObject.
        com_dorridor_npc_db_entity_DBImOutputResultRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Creates a new embedded object in column columnKey of parent row parentObjectKey, caches it,
     * and writes the fields straight through native setters into DBImOutputResult's own table,
     * located through nativePtr. Null strings are skipped rather than written, so those columns
     * keep the new object's initial value; the two ints are always written. The trailing false on
     * each setter marks the value as not a default. Returns the new object key.
     */
    public static long insert(Realm realm, Table table, long columnKey, long parentObjectKey, DBImOutputResult object, Map<RealmModel, Long> cache) {
        long nativePtr = realm.getTable(DBImOutputResult.class).getNativePtr();
        DBImOutputResultColumnInfo columnInfo = (DBImOutputResultColumnInfo) realm.getSchema().getColumnInfo(DBImOutputResult.class);
        long objKey = OsObject.createEmbeddedObject(table, parentObjectKey, columnKey);
        // The object is cached as soon as its key exists, before any field is written.
        cache.put(object, objKey);
        String realmGet$projectId = object.realmGet$projectId();
        if (realmGet$projectId != null) {
            Table.nativeSetString(nativePtr, columnInfo.projectIdColKey, objKey, realmGet$projectId, false);
        }
        String realmGet$roomId = object.realmGet$roomId();
        if (realmGet$roomId != null) {
            Table.nativeSetString(nativePtr, columnInfo.roomIdColKey, objKey, realmGet$roomId, false);
        }
        String realmGet$msgId = object.realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(nativePtr, columnInfo.msgIdColKey, objKey, realmGet$msgId, false);
        }
        String realmGet$attachmentId = object.realmGet$attachmentId();
        if (realmGet$attachmentId != null) {
            Table.nativeSetString(nativePtr, columnInfo.attachmentIdColKey, objKey, realmGet$attachmentId, false);
        }
        String realmGet$attachmentFileName = object.realmGet$attachmentFileName();
        if (realmGet$attachmentFileName != null) {
            Table.nativeSetString(nativePtr, columnInfo.attachmentFileNameColKey, objKey, realmGet$attachmentFileName, false);
        }
        // Ints have no null check because the getter returns a primitive; an unset field writes 0.
        Table.nativeSetLong(nativePtr, columnInfo.attachmentFileTypeColKey, objKey, object.realmGet$attachmentFileType(), false);
        Table.nativeSetLong(nativePtr, columnInfo.templateCodeColKey, objKey, object.realmGet$templateCode(), false);
        String realmGet$topicResultLocalId = object.realmGet$topicResultLocalId();
        if (realmGet$topicResultLocalId != null) {
            Table.nativeSetString(nativePtr, columnInfo.topicResultLocalIdColKey, objKey, realmGet$topicResultLocalId, false);
        }
        String realmGet$imageUrl = object.realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(nativePtr, columnInfo.imageUrlColKey, objKey, realmGet$imageUrl, false);
        }
        String realmGet$templateName = object.realmGet$templateName();
        if (realmGet$templateName != null) {
            Table.nativeSetString(nativePtr, columnInfo.templateNameColKey, objKey, realmGet$templateName, false);
        }
        return objKey;
    }

    /**
     * Handles a batch. Already-cached elements are skipped, and a live proxy from a realm with the
     * same path contributes its existing key to the cache instead of a new object. Each other
     * element gets its own new embedded object under the same parent and column, with null strings
     * skipped as in the single-object insert. The table pointer and column keys are looked up
     * once, before the loop.
     */
    public static void insert(Realm realm, Table parentTable, long columnKey, long parentObjectKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.getTable(DBImOutputResult.class).getNativePtr();
        DBImOutputResultColumnInfo columnInfo = (DBImOutputResultColumnInfo) realm.getSchema().getColumnInfo(DBImOutputResult.class);
        DBImOutputResult object = null;
        while (objects.hasNext()) {
            object = (DBImOutputResult) objects.next();
            // Identity-based skipping also removes duplicates within one iterator, because the
            // first occurrence is cached before the next one is reached.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // The parent table, not the DBImOutputResult table, creates the object, because the
            // new object is owned by the parent row's column.
            long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, columnKey);

            cache.put(object, objKey);
            String realmGet$projectId = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$projectId();
            if (realmGet$projectId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.projectIdColKey, objKey, realmGet$projectId, false);
            }
            String realmGet$roomId = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$roomId();
            if (realmGet$roomId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.roomIdColKey, objKey, realmGet$roomId, false);
            }
            String realmGet$msgId = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, objKey, realmGet$msgId, false);
            }
            String realmGet$attachmentId = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$attachmentId();
            if (realmGet$attachmentId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.attachmentIdColKey, objKey, realmGet$attachmentId, false);
            }
            String realmGet$attachmentFileName = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$attachmentFileName();
            if (realmGet$attachmentFileName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.attachmentFileNameColKey, objKey, realmGet$attachmentFileName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.attachmentFileTypeColKey, objKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$attachmentFileType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.templateCodeColKey, objKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$templateCode(), false);
            String realmGet$topicResultLocalId = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$topicResultLocalId();
            if (realmGet$topicResultLocalId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.topicResultLocalIdColKey, objKey, realmGet$topicResultLocalId, false);
            }
            String realmGet$imageUrl = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$imageUrl();
            if (realmGet$imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColKey, objKey, realmGet$imageUrl, false);
            }
            String realmGet$templateName = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$templateName();
            if (realmGet$templateName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.templateNameColKey, objKey, realmGet$templateName, false);
            }
        }
    }

    /**
     * Performs the same write as insert, with two differences. A live proxy from a realm with the
     * same path returns its existing key at once, without a cache entry or a new object. Null
     * strings are written explicitly with nativeSetNull rather than skipped, so every column of
     * the new object is set.
     */
    public static long insertOrUpdate(Realm realm, Table table, long columnKey, long parentObjectKey, DBImOutputResult object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        long nativePtr = realm.getTable(DBImOutputResult.class).getNativePtr();
        DBImOutputResultColumnInfo columnInfo = (DBImOutputResultColumnInfo) realm.getSchema().getColumnInfo(DBImOutputResult.class);
        long objKey = OsObject.createEmbeddedObject(table, parentObjectKey, columnKey);
        cache.put(object, objKey);
        String realmGet$projectId = object.realmGet$projectId();
        if (realmGet$projectId != null) {
            Table.nativeSetString(nativePtr, columnInfo.projectIdColKey, objKey, realmGet$projectId, false);
        } else {
            // Writing null here instead of skipping means the column ends as null no matter what
            // initial value the new object had.
            Table.nativeSetNull(nativePtr, columnInfo.projectIdColKey, objKey, false);
        }
        String realmGet$roomId = object.realmGet$roomId();
        if (realmGet$roomId != null) {
            Table.nativeSetString(nativePtr, columnInfo.roomIdColKey, objKey, realmGet$roomId, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.roomIdColKey, objKey, false);
        }
        String realmGet$msgId = object.realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(nativePtr, columnInfo.msgIdColKey, objKey, realmGet$msgId, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.msgIdColKey, objKey, false);
        }
        String realmGet$attachmentId = object.realmGet$attachmentId();
        if (realmGet$attachmentId != null) {
            Table.nativeSetString(nativePtr, columnInfo.attachmentIdColKey, objKey, realmGet$attachmentId, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.attachmentIdColKey, objKey, false);
        }
        String realmGet$attachmentFileName = object.realmGet$attachmentFileName();
        if (realmGet$attachmentFileName != null) {
            Table.nativeSetString(nativePtr, columnInfo.attachmentFileNameColKey, objKey, realmGet$attachmentFileName, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.attachmentFileNameColKey, objKey, false);
        }
        // Both ints are written unconditionally, as in insert, since they cannot be null.
        Table.nativeSetLong(nativePtr, columnInfo.attachmentFileTypeColKey, objKey, object.realmGet$attachmentFileType(), false);
        Table.nativeSetLong(nativePtr, columnInfo.templateCodeColKey, objKey, object.realmGet$templateCode(), false);
        String realmGet$topicResultLocalId = object.realmGet$topicResultLocalId();
        if (realmGet$topicResultLocalId != null) {
            Table.nativeSetString(nativePtr, columnInfo.topicResultLocalIdColKey, objKey, realmGet$topicResultLocalId, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.topicResultLocalIdColKey, objKey, false);
        }
        String realmGet$imageUrl = object.realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(nativePtr, columnInfo.imageUrlColKey, objKey, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.imageUrlColKey, objKey, false);
        }
        String realmGet$templateName = object.realmGet$templateName();
        if (realmGet$templateName != null) {
            Table.nativeSetString(nativePtr, columnInfo.templateNameColKey, objKey, realmGet$templateName, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.templateNameColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. Like the single form, it writes nulls explicitly, but unlike
     * it, a same-path live proxy is recorded in the cache before being skipped.
     */
    public static void insertOrUpdate(Realm realm, Table table, long columnKey, long parentObjectKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.getTable(DBImOutputResult.class).getNativePtr();
        DBImOutputResultColumnInfo columnInfo = (DBImOutputResultColumnInfo) realm.getSchema().getColumnInfo(DBImOutputResult.class);
        DBImOutputResult object = null;
        while (objects.hasNext()) {
            object = (DBImOutputResult) objects.next();
            // A cached object was already handled earlier in this batch or by whoever filled the
            // cache, so it is not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // A new embedded object is created for every element that reaches this point; no
            // existing object under the parent is reused.
            long objKey = OsObject.createEmbeddedObject(table, parentObjectKey, columnKey);

            cache.put(object, objKey);
            String realmGet$projectId = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$projectId();
            if (realmGet$projectId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.projectIdColKey, objKey, realmGet$projectId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.projectIdColKey, objKey, false);
            }
            String realmGet$roomId = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$roomId();
            if (realmGet$roomId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.roomIdColKey, objKey, realmGet$roomId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.roomIdColKey, objKey, false);
            }
            String realmGet$msgId = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, objKey, realmGet$msgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, objKey, false);
            }
            String realmGet$attachmentId = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$attachmentId();
            if (realmGet$attachmentId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.attachmentIdColKey, objKey, realmGet$attachmentId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.attachmentIdColKey, objKey, false);
            }
            String realmGet$attachmentFileName = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$attachmentFileName();
            if (realmGet$attachmentFileName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.attachmentFileNameColKey, objKey, realmGet$attachmentFileName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.attachmentFileNameColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.attachmentFileTypeColKey, objKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$attachmentFileType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.templateCodeColKey, objKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$templateCode(), false);
            String realmGet$topicResultLocalId = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$topicResultLocalId();
            if (realmGet$topicResultLocalId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.topicResultLocalIdColKey, objKey, realmGet$topicResultLocalId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.topicResultLocalIdColKey, objKey, false);
            }
            String realmGet$imageUrl = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$imageUrl();
            if (realmGet$imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColKey, objKey, realmGet$imageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlColKey, objKey, false);
            }
            String realmGet$templateName = ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) object).realmGet$templateName();
            if (realmGet$templateName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.templateNameColKey, objKey, realmGet$templateName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.templateNameColKey, objKey, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, using cache so that each source maps to one
     * copy and minDepth to record the shallowest depth at which it was reached. Returns null when
     * realmObject is null or currentDepth exceeds maxDepth; for example, currentDepth 3 with
     * maxDepth 2 gives null, while 2 with 2 still copies.
     */
    public static DBImOutputResult createDetachedCopy(DBImOutputResult realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBImOutputResult unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBImOutputResult();
            // Reference to an object being cached. So store it in the cache
            // so that the same reference can be used when the same object is referenced in the object model
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object first reached at depth 2 has minDepth 2. Reached again at depth
            // 3, the cached copy is returned as is. Reached again at depth 1, the same instance is
            // reused, minDepth drops to 1, and its fields are filled again below.
            if (currentDepth >= cachedObject.minDepth) {
                // The object has been cached and is more "up to date" than the current object.
                return (DBImOutputResult) cachedObject.object;
            } else {
                unmanagedObject = (DBImOutputResult) cachedObject.object;
                // Reset the data to be "current". The same element may be accessed at different levels of depth.
                cachedObject.minDepth = currentDepth;
            }
        }
        Realm proxyRealm = (Realm)((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        final com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) unmanagedObject;
        final com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) realmObject;
        // Every value is read through the managed getters, so the source realm must still be open
        // and on this thread, or the first getter throws.
        unmanagedCopy.realmSet$projectId(realmSource.realmGet$projectId());
        unmanagedCopy.realmSet$roomId(realmSource.realmGet$roomId());
        unmanagedCopy.realmSet$msgId(realmSource.realmGet$msgId());
        unmanagedCopy.realmSet$attachmentId(realmSource.realmGet$attachmentId());
        unmanagedCopy.realmSet$attachmentFileName(realmSource.realmGet$attachmentFileName());
        // Ints copy across directly; this model has no object links, so depth limits never cut off
        // part of the copy.
        unmanagedCopy.realmSet$attachmentFileType(realmSource.realmGet$attachmentFileType());
        unmanagedCopy.realmSet$templateCode(realmSource.realmGet$templateCode());
        unmanagedCopy.realmSet$topicResultLocalId(realmSource.realmGet$topicResultLocalId());
        unmanagedCopy.realmSet$imageUrl(realmSource.realmGet$imageUrl());
        unmanagedCopy.realmSet$templateName(realmSource.realmGet$templateName());
        return unmanagedObject;
    }

    /**
     * Sets the thread-local context to this realm and row, with default values rejected and no
     * excluded fields. It then constructs the proxy, whose injection picks up the context, and
     * clears the context afterwards so that a later construction on the same thread does not see
     * this row. Because defaults are rejected, any realmSet$ call made while the proxy is under
     * construction returns without writing, and the row keeps its stored values.
     */
    public static com_dorridor_npc_db_entity_DBImOutputResultRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The column-key map is taken from the realm's own schema, so it matches the file that the
        // row belongs to.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBImOutputResult.class), false, Collections.<String> emptyList());
        com_dorridor_npc_db_entity_DBImOutputResultRealmProxy obj = new com_dorridor_npc_db_entity_DBImOutputResultRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes all ten values from newObject onto the existing embedded realmObject in one builder
     * operation and returns realmObject itself. Null strings from newObject are handed to the
     * builder as they are, so the stored values are replaced field by field.
     */
    public static DBImOutputResult update(Realm realm, DBImOutputResultColumnInfo columnInfo, 
            DBImOutputResult realmObject, DBImOutputResult newObject, Map<RealmModel, RealmObjectProxy> cache, 
            Set<ImportFlag> flags) {
        Table table = realm.getTable(DBImOutputResult.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.projectIdColKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) newObject).realmGet$projectId());
        builder.addString(columnInfo.roomIdColKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) newObject).realmGet$roomId());
        builder.addString(columnInfo.msgIdColKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) newObject).realmGet$msgId());
        builder.addString(columnInfo.attachmentIdColKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) newObject).realmGet$attachmentId());
        builder.addString(columnInfo.attachmentFileNameColKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) newObject).realmGet$attachmentFileName());
        builder.addInteger(columnInfo.attachmentFileTypeColKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) newObject).realmGet$attachmentFileType());
        builder.addInteger(columnInfo.templateCodeColKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) newObject).realmGet$templateCode());
        builder.addString(columnInfo.topicResultLocalIdColKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) newObject).realmGet$topicResultLocalId());
        builder.addString(columnInfo.imageUrlColKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) newObject).realmGet$imageUrl());
        builder.addString(columnInfo.templateNameColKey, ((com_dorridor_npc_db_entity_DBImOutputResultRealmProxyInterface) newObject).realmGet$templateName());

        // Update the underlying object
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * Argument order matters: values are taken from offlineObject and written into object, which
     * must be a managed proxy because update casts it to RealmObjectProxy.
     */
    public static void updateEmbeddedObject(Realm realm, DBImOutputResult offlineObject, DBImOutputResult object, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        DBImOutputResultColumnInfo columnInfo = (DBImOutputResultColumnInfo) realm.getSchema().getColumnInfo(DBImOutputResult.class);
        DBImOutputResult realmObject = object;
        update(realm, columnInfo, realmObject, offlineObject, cache, flags);
    }

    /**
     * Two proxies are equal only if they are the same class, come from realms with the same path,
     * the same frozen state and the same version, and point at the same table and object key. The
     * same stored row seen through realms at different versions therefore compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rejects a plain unmanaged DBImOutputResult, even one with identical
        // field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBImOutputResultRealmProxy aDBImOutputResult = (com_dorridor_npc_db_entity_DBImOutputResultRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aDBImOutputResult.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // A null path on both sides counts as a match; a null path on only one side does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBImOutputResult.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys identify the row within its table, so this final check runs only after the
        // table names have been found equal.
        if (proxyState.getRow$realm().getObjectKey() != aDBImOutputResult.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines path, table name and object key with the 17 and 31 scheme. The version and frozen
     * state that equals also checks are left out, which still gives equal objects equal hashes.
     * The key is folded by XOR of its two 32-bit halves; for example, key 5 contributes 5 and key
     * 4294967296 contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing, matching the null handling
        // in equals.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Returns "Invalid object" for a deleted object or a closed realm, instead of letting the
     * getters throw. Otherwise it lists the fields in schema order and writes null strings as the
     * text null; for example, a row with only projectId p1 set begins "DBImOutputResult =
     * proxy[{projectId:p1},{roomId:null},". Each string getter runs twice per field, once for the
     * check and once for the value.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBImOutputResult = proxy[");
        stringBuilder.append("{projectId:");
        stringBuilder.append(realmGet$projectId() != null ? realmGet$projectId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roomId:");
        stringBuilder.append(realmGet$roomId() != null ? realmGet$roomId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgId:");
        stringBuilder.append(realmGet$msgId() != null ? realmGet$msgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attachmentId:");
        stringBuilder.append(realmGet$attachmentId() != null ? realmGet$attachmentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attachmentFileName:");
        stringBuilder.append(realmGet$attachmentFileName() != null ? realmGet$attachmentFileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attachmentFileType:");
        // Ints are appended directly, since they have no null case.
        stringBuilder.append(realmGet$attachmentFileType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{templateCode:");
        stringBuilder.append(realmGet$templateCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topicResultLocalId:");
        stringBuilder.append(realmGet$topicResultLocalId() != null ? realmGet$topicResultLocalId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{templateName:");
        stringBuilder.append(realmGet$templateName() != null ? realmGet$templateName() : "null");
        stringBuilder.append("}");
        // The closing bracket follows the last field with no trailing comma, because commas are
        // appended only between fields.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns null until realm$injectObjectContext has run. copyOrUpdate, insert and
     * insertOrUpdate call this on other proxies and use the result without a null check.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
