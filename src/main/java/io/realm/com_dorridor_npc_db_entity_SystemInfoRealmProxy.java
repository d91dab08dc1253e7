/*
 * Proxy subclass of SystemInfo that stores every field in a row of the embedded Realm table
 * "SystemInfo" instead of in Java fields, reading and writing through a Row located by column
 * keys. Each instance gets its column keys and ProxyState from the thread-local object context,
 * which newProxyInstance fills before construction and clears afterwards; every accessor checks
 * the owning Realm before touching the row. The static half builds the expected schema and column
 * keys, fills embedded objects from JSON or a JsonReader, writes unmanaged objects into a parent's
 * embedded slot (insert, insertOrUpdate), copies objects in (copy, update) and out
 * (createDetachedCopy) of a Realm. Identity is by Realm path, table name, object key and, for
 * equals, also frozen state and version.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.SystemInfo;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_SystemInfoRealmProxy extends com.dorridor.npc.db.entity.SystemInfo
    implements RealmObjectProxy, com_dorridor_npc_db_entity_SystemInfoRealmProxyInterface {

    /**
     * Holds one column key per persisted property, resolved from the schema once and then shared
     * by every proxy of this type; the Row and Table calls below take these longs, not property
     * names.
     */
    public static final class SystemInfoColumnInfo extends ColumnInfo {
        long appActionTypeColKey;
        long titleColKey;
        long appTypeColKey;
        long appIdColKey;
        long subtitleColKey;
        long descriptionColKey;
        long linkColKey;
        long imageColKey;
        long imageCountColKey;
        long relatedIdsColKey;
        long btnNameColKey;

        public SystemInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of eleven matches the eleven addColumnDetails calls below, so a new
            // property needs a new field, a new call here and a new line in copy(ColumnInfo,
            // ColumnInfo).
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SystemInfo");
            // addColumnDetails looks the property up in the "SystemInfo" object schema and returns
            // its column key; the Java field name and the stored name are the same for every
            // property here.
            this.appActionTypeColKey = addColumnDetails("appActionType", "appActionType", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.appTypeColKey = addColumnDetails("appType", "appType", objectSchemaInfo);
            this.appIdColKey = addColumnDetails("appId", "appId", objectSchemaInfo);
            this.subtitleColKey = addColumnDetails("subtitle", "subtitle", objectSchemaInfo);
            this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
            this.linkColKey = addColumnDetails("link", "link", objectSchemaInfo);
            this.imageColKey = addColumnDetails("image", "image", objectSchemaInfo);
            this.imageCountColKey = addColumnDetails("imageCount", "imageCount", objectSchemaInfo);
            this.relatedIdsColKey = addColumnDetails("relatedIds", "relatedIds", objectSchemaInfo);
            this.btnNameColKey = addColumnDetails("btnName", "btnName", objectSchemaInfo);
        }

        /**
         * The superclass copies its own bookkeeping and the mutable flag, then copy(src, this)
         * copies the eleven typed keys, which the superclass does not know about.
         */
        public SystemInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns an independent instance with the same keys, so changing the copy's keys
            // leaves this one untouched.
            return new SystemInfoColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is a ColumnInfo of another
            // model class.
            final SystemInfoColumnInfo src = (SystemInfoColumnInfo) rawSrc;
            final SystemInfoColumnInfo dst = (SystemInfoColumnInfo) rawDst;
            // Every key is copied, so an added property must also be added here or the destination
            // keeps a stale key.
            dst.appActionTypeColKey = src.appActionTypeColKey;
            dst.titleColKey = src.titleColKey;
            dst.appTypeColKey = src.appTypeColKey;
            dst.appIdColKey = src.appIdColKey;
            dst.subtitleColKey = src.subtitleColKey;
            dst.descriptionColKey = src.descriptionColKey;
            dst.linkColKey = src.linkColKey;
            dst.imageColKey = src.imageColKey;
            dst.imageCountColKey = src.imageCountColKey;
            dst.relatedIdsColKey = src.relatedIdsColKey;
            dst.btnNameColKey = src.btnNameColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialization; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs; every accessor dereferences it, so accessors fail
     * on an instance created without a context.
     */
    private SystemInfoColumnInfo columnInfo;
    /**
     * Carries the Realm, the Row, the construction flag, the accept-default flag and the exclude
     * list for this proxy; set once by realm$injectObjectContext.
     */
    private ProxyState<com.dorridor.npc.db.entity.SystemInfo> proxyState;
    /**
     * Lazily created wrapper around the managed relatedIds list, kept so every realmGet$relatedIds
     * call returns the same RealmList object.
     */
    private RealmList<String> relatedIdsRealmList;

    public com_dorridor_npc_db_entity_SystemInfoRealmProxy() {
        // proxyState is only assigned in realm$injectObjectContext, so that method must already
        // have run before this body, otherwise this line throws NullPointerException; marking
        // construction finished makes later setter calls write normally instead of taking the
        // under-construction path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call is a no-op, so the first context captured wins and a later context on the
        // same thread cannot rebind this proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context that newProxyInstance fills just before calling the
        // constructor and clears right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SystemInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.dorridor.npc.db.entity.SystemInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // With false, setter calls made while the object is still under construction, such as
        // field initializers, are dropped so the stored row values are not overwritten.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The exclude list is consulted only by realmSet$relatedIds during construction.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$appActionType() {
        // checkIfValid runs before every read, so a closed Realm or one used from the wrong thread
        // is rejected before the row is accessed.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long and the cast keeps only its low 32 bits, e.g. a stored
        // 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.appActionTypeColKey);
    }

    @Override
    public void realmSet$appActionType(int value) {
        // While under construction the write goes through the Table with the default flag set to
        // true, and only if the context allowed default values; after construction it is an
        // ordinary checked row write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes by object key on the table because the Row write path is used only after
            // construction has finished.
            row.getTable().setLong(columnInfo.appActionTypeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // The int widens to long without loss, so any int round-trips through
            // realmGet$appActionType unchanged.
            proxyState.getRow$realm().setLong(columnInfo.appActionTypeColKey, value);
        }
    }

    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    @Override
    public void realmSet$title(String value) {
        // Same two-path pattern as the integer setters, plus a null branch because the title
        // column is declared nullable in createExpectedObjectSchemaInfo.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value needs setNull; setString is only called with a non-null String.
                row.getTable().setNull(columnInfo.titleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            }
        } else {
            // Validity is checked before choosing between setNull and setString so that neither
            // write reaches a closed Realm.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.titleColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$appType() {
        // Same 32-bit truncation as realmGet$appActionType applies to values written outside this
        // class.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.appTypeColKey);
    }

    @Override
    public void realmSet$appType(int value) {
        // Follows the construction rules of realmSet$appActionType.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.appTypeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.appTypeColKey, value);
        }
    }

    @Override
    public String realmGet$appId() {
        // Returns null when the column holds null, since appId is not a required property.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.appIdColKey);
    }

    @Override
    public void realmSet$appId(String value) {
        // Same construction and null handling as realmSet$title, applied to the appId column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.appIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.appIdColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.appIdColKey, value);
            }
        }
    }

    @Override
    public String realmGet$subtitle() {
        // Reads the nullable subtitle column after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subtitleColKey);
    }

    @Override
    public void realmSet$subtitle(String value) {
        // Same construction and null handling as realmSet$title, applied to the subtitle column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subtitleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subtitleColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.subtitleColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.subtitleColKey, value);
            }
        }
    }

    @Override
    public String realmGet$description() {
        // Reads the nullable description column after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
    }

    @Override
    public void realmSet$description(String value) {
        // Same construction and null handling as realmSet$title, applied to the description
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.descriptionColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.descriptionColKey, value);
            }
        }
    }

    @Override
    public String realmGet$link() {
        // Reads the nullable link column after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.linkColKey);
    }

    @Override
    public void realmSet$link(String value) {
        // Same construction and null handling as realmSet$title, applied to the link column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.linkColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.linkColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.linkColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.linkColKey, value);
            }
        }
    }

    @Override
    public String realmGet$image() {
        // Reads the nullable image column after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.imageColKey);
    }

    @Override
    public void realmSet$image(String value) {
        // Same construction and null handling as realmSet$title, applied to the image column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.imageColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.imageColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.imageColKey, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$imageCount() {
        proxyState.getRealm$realm().checkIfValid();
        // Same 32-bit truncation as the other integer getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.imageCountColKey);
    }

    @Override
    public void realmSet$imageCount(int value) {
        // Follows the construction rules of realmSet$appActionType for the imageCount column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.imageCountColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.imageCountColKey, value);
        }
    }

    @Override
    public RealmList<String> realmGet$relatedIds() {
        // The validity check runs even when the cached wrapper is returned, so a closed Realm is
        // still reported.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (relatedIdsRealmList != null) {
            return relatedIdsRealmList;
        } else {
            // Fetches the native list of strings behind the relatedIds column; the wrapper built
            // from it reads and writes that stored list directly.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.relatedIdsColKey, RealmFieldType.STRING_LIST);
            relatedIdsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return relatedIdsRealmList;
        }
    }

    @Override
    public void realmSet$relatedIds(RealmList<String> value) {
        // Unlike the scalar setters, after the construction checks pass this falls through to the
        // same replace logic used after construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the exclude list keeps its stored list during construction instead
            // of being replaced by the default value.
            if (proxyState.getExcludeFields$realm().contains("relatedIds")) {
                return;      // don't replace the list.
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        // Works on a fresh native list handle rather than relatedIdsRealmList, so the cached
        // wrapper is not needed for writing.
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.relatedIdsColKey, RealmFieldType.STRING_LIST);
        // Clearing first makes this a full replacement: stored ["a","b"] set to ["c", null] ends
        // as ["c", null], and set to null ends as an empty list.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String item : value) {
            // Null elements are stored as nulls because the list is declared with non-required
            // elements in the schema.
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    @Override
    public String realmGet$btnName() {
        // Reads the nullable btnName column after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.btnNameColKey);
    }

    @Override
    public void realmSet$btnName(String value) {
        // Same construction and null handling as realmSet$title, applied to the btnName column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.btnNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.btnNameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.btnNameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.btnNameColKey, value);
            }
        }
    }

    /**
     * Describes the schema this proxy expects: the true argument declares the class embedded,
     * which is why every write path creates rows with createEmbeddedObject; capacities are eleven
     * persisted and zero computed properties.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SystemInfo", true, 11, 0);
        // The flags are primary key, indexed and required; the three integer properties are the
        // only required ones, which is why the JSON readers reject null for them.
        builder.addPersistedProperty(NO_ALIAS, "appActionType", RealmFieldType.INTEGER, false, false, true);
        // String properties are not required, so their columns accept null and the setters keep a
        // setNull branch.
        builder.addPersistedProperty(NO_ALIAS, "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "appType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "appId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "subtitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "link", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "image", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "imageCount", RealmFieldType.INTEGER, false, false, true);
        // A list of strings whose elements are not required, matching the addNull calls in the
        // setter and the insert methods.
        builder.addPersistedValueListProperty(NO_ALIAS, "relatedIds", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty(NO_ALIAS, "btnName", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class initialization, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call resolves the column keys anew from the given schema.
     */
    public static SystemInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SystemInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Must stay equal to the internal class name used by createExpectedObjectSchemaInfo and
        // SystemInfoColumnInfo, or schema lookups by name fail.
        return "SystemInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SystemInfo";
    }

    /**
     * Creates the embedded object under parentProperty of parentObject first, then applies only
     * the keys present in json; absent keys leave the new object's values as created, and a JSON
     * null on an integer key throws IllegalArgumentException after the object already exists in
     * the Realm.
     */
    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.SystemInfo createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("relatedIds")) {
            excludeFields.add("relatedIds");
        }
        // The returned object is managed, so every realmSet call below writes straight into the
        // Realm and needs an active write transaction.
        com.dorridor.npc.db.entity.SystemInfo obj = realm.createEmbeddedObject(com.dorridor.npc.db.entity.SystemInfo.class, parentObject, parentProperty);
        if (json.has("appActionType")) {
            // has() is true for a key with a JSON null value, so isNull is tested separately to
            // tell null from a real value.
            if (json.isNull("appActionType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'appActionType' to null.");
            } else {
                // org.json getInt accepts numbers and numeric strings and truncates fractions,
                // e.g. 7.9 sets 7, and throws JSONException for a non-numeric value.
                obj.realmSet$appActionType((int) json.getInt("appActionType"));
            }
        }
        // A JSON null clears the title, while an absent key leaves it unchanged.
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.realmSet$title(null);
            } else {
                obj.realmSet$title((String) json.getString("title"));
            }
        }
        // Same null rule as appActionType: the integer column is required.
        if (json.has("appType")) {
            if (json.isNull("appType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'appType' to null.");
            } else {
                obj.realmSet$appType((int) json.getInt("appType"));
            }
        }
        // Same null-versus-absent handling as title, applied to appId.
        if (json.has("appId")) {
            if (json.isNull("appId")) {
                obj.realmSet$appId(null);
            } else {
                obj.realmSet$appId((String) json.getString("appId"));
            }
        }
        // Same null-versus-absent handling as title, applied to subtitle.
        if (json.has("subtitle")) {
            if (json.isNull("subtitle")) {
                obj.realmSet$subtitle(null);
            } else {
                obj.realmSet$subtitle((String) json.getString("subtitle"));
            }
        }
        // Same null-versus-absent handling as title, applied to description.
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.realmSet$description(null);
            } else {
                obj.realmSet$description((String) json.getString("description"));
            }
        }
        // Same null-versus-absent handling as title, applied to link.
        if (json.has("link")) {
            if (json.isNull("link")) {
                obj.realmSet$link(null);
            } else {
                obj.realmSet$link((String) json.getString("link"));
            }
        }
        // Same null-versus-absent handling as title, applied to image.
        if (json.has("image")) {
            if (json.isNull("image")) {
                obj.realmSet$image(null);
            } else {
                obj.realmSet$image((String) json.getString("image"));
            }
        }
        // Same null rule as appActionType: the integer column is required.
        if (json.has("imageCount")) {
            if (json.isNull("imageCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'imageCount' to null.");
            } else {
                obj.realmSet$imageCount((int) json.getInt("imageCount"));
            }
        }
        // The list goes through a helper that receives the update flag, the only place this method
        // uses it; the list is fetched from the managed object, so the helper works on the stored
        // list.
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$relatedIds(), json, "relatedIds", update);
        // Same null-versus-absent handling as title, applied to btnName.
        if (json.has("btnName")) {
            if (json.isNull("btnName")) {
                obj.realmSet$btnName(null);
            } else {
                obj.realmSet$btnName((String) json.getString("btnName"));
            }
        }
        // Returns the managed embedded object, not a detached copy.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.dorridor.npc.db.entity.SystemInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Builds a plain SystemInfo outside any Realm, so the setters below only fill Java fields
        // and the caller must copy the result into a Realm to store it.
        com.dorridor.npc.db.entity.SystemInfo obj = new com.dorridor.npc.db.entity.SystemInfo();
        // Expects the reader to sit on the start of an object; any other token makes beginObject
        // throw.
        reader.beginObject();
        // Keys are handled in stream order, so a duplicated key is applied twice and its last
        // value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("appActionType")) {
                // The token is peeked before reading because nextInt fails on a JSON null; the
                // null is consumed before throwing so the reader sits past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'appActionType' to null.");
                } else {
                    // JsonReader.nextInt accepts integral numbers and numeric strings and throws
                    // NumberFormatException for a value such as 1.5.
                    obj.realmSet$appActionType((int) reader.nextInt());
                }
            } else if (name.equals("title")) {
                // A JSON null sets the field to null after consuming the token, so the loop can
                // continue at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$title(null);
                } else {
                    obj.realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("appType")) {
                // Same required-integer rule as appActionType.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'appType' to null.");
                } else {
                    obj.realmSet$appType((int) reader.nextInt());
                }
            } else if (name.equals("appId")) {
                // Same null handling as title, applied to appId.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$appId(null);
                } else {
                    obj.realmSet$appId((String) reader.nextString());
                }
            } else if (name.equals("subtitle")) {
                // Same null handling as title, applied to subtitle.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$subtitle(null);
                } else {
                    obj.realmSet$subtitle((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                // Same null handling as title, applied to description.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$description(null);
                } else {
                    obj.realmSet$description((String) reader.nextString());
                }
            } else if (name.equals("link")) {
                // Same null handling as title, applied to link.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$link(null);
                } else {
                    obj.realmSet$link((String) reader.nextString());
                }
            } else if (name.equals("image")) {
                // Same null handling as title, applied to image.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$image(null);
                } else {
                    obj.realmSet$image((String) reader.nextString());
                }
            } else if (name.equals("imageCount")) {
                // Same required-integer rule as appActionType.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'imageCount' to null.");
                } else {
                    obj.realmSet$imageCount((int) reader.nextInt());
                }
            } else if (name.equals("relatedIds")) {
                // The helper reads the JSON value for this key and the resulting list replaces
                // whatever relatedIds held before.
                obj.realmSet$relatedIds(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("btnName")) {
                // Same null handling as title, applied to btnName.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$btnName(null);
                } else {
                    obj.realmSet$btnName((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped whole, including nested arrays and objects, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Wraps an existing row in a proxy: the context must be set before the constructor runs
     * because realm$injectObjectContext reads it from there.
     */
    public static com_dorridor_npc_db_entity_SystemInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false so initializers running during construction do not overwrite
        // the row, and the exclude list is empty.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.SystemInfo.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_SystemInfoRealmProxy obj = new com_dorridor_npc_db_entity_SystemInfoRealmProxy();
        // Clearing right after construction keeps a later construction on this thread from picking
        // up this realm and row.
        objectContext.clear();
        return obj;
    }

    /**
     * Writes one unmanaged object as a new embedded row in column colKey of parent object objKey
     * in table, and returns the new row's key; the cache is not checked first, so calling it twice
     * for one object creates two rows.
     */
    public static long insert(Realm realm, Table table, long colKey, long objKey, com.dorridor.npc.db.entity.SystemInfo object, Map<RealmModel, Long> cache) {
        // The embedded object lives in its own SystemInfo table, distinct from the parent table
        // passed in.
        Table embeddedObjectTable = realm.getTable(com.dorridor.npc.db.entity.SystemInfo.class);
        long embeddedObjectTableNativePtr = embeddedObjectTable.getNativePtr();
        SystemInfoColumnInfo columnInfo = (SystemInfoColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.SystemInfo.class);
        // Creates the embedded row attached to the parent's column and returns its object key,
        // used as the row address for every write below.
        long embeddedObjectKey = OsObject.createEmbeddedObject(table, objKey, colKey);
        // The mapping is recorded before any field is written, so the caller's cache points at the
        // new row even if a later write fails.
        cache.put(object, embeddedObjectKey);
        // The false flag marks these as ordinary writes, not default-value writes.
        Table.nativeSetLong(embeddedObjectTableNativePtr, columnInfo.appActionTypeColKey, embeddedObjectKey, object.realmGet$appActionType(), false);
        String realmGet$title = object.realmGet$title();
        // A null string is skipped rather than written, leaving the new row's column at its
        // initial value.
        if (realmGet$title != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.titleColKey, embeddedObjectKey, realmGet$title, false);
        }
        Table.nativeSetLong(embeddedObjectTableNativePtr, columnInfo.appTypeColKey, embeddedObjectKey, object.realmGet$appType(), false);
        String realmGet$appId = object.realmGet$appId();
        if (realmGet$appId != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.appIdColKey, embeddedObjectKey, realmGet$appId, false);
        }
        String realmGet$subtitle = object.realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.subtitleColKey, embeddedObjectKey, realmGet$subtitle, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.descriptionColKey, embeddedObjectKey, realmGet$description, false);
        }
        String realmGet$link = object.realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.linkColKey, embeddedObjectKey, realmGet$link, false);
        }
        String realmGet$image = object.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.imageColKey, embeddedObjectKey, realmGet$image, false);
        }
        Table.nativeSetLong(embeddedObjectTableNativePtr, columnInfo.imageCountColKey, embeddedObjectKey, object.realmGet$imageCount(), false);
        RealmList<String> realmGet$relatedIds = object.realmGet$relatedIds();
        // A null list skips the block and leaves the stored list empty; otherwise each element is
        // appended in order, nulls included.
        if (realmGet$relatedIds != null) {
            // Opens the stored list of the new row directly; getUncheckedRow wraps the row by key
            // without further checks.
            OsList osList = new OsList(embeddedObjectTable.getUncheckedRow(embeddedObjectKey), columnInfo.relatedIdsColKey);
            for (String relatedIdsItem : realmGet$relatedIds) {
                if (relatedIdsItem == null) {
                    osList.addNull();
                } else {
                    osList.addString(relatedIdsItem);
                }
            }
        }
        String realmGet$btnName = object.realmGet$btnName();
        if (realmGet$btnName != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.btnNameColKey, embeddedObjectKey, realmGet$btnName, false);
        }
        return embeddedObjectKey;
    }

    /**
     * Writes many unmanaged objects, each into a new embedded row under the same parent column;
     * column info and table pointer are looked up once for the whole loop.
     */
    public static void insert(Realm realm, Table table, long colKey, long objKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table embeddedObjectTable = realm.getTable(com.dorridor.npc.db.entity.SystemInfo.class);
        long embeddedObjectTableNativePtr = embeddedObjectTable.getNativePtr();
        SystemInfoColumnInfo columnInfo = (SystemInfoColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.SystemInfo.class);
        com.dorridor.npc.db.entity.SystemInfo object;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.SystemInfo) objects.next();
            // Objects already in the cache are skipped, so an object appearing twice in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                // A live, non-frozen proxy of a Realm with the same path already has a row, so its
                // existing key is cached and nothing is copied.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                // From here on each field is written exactly as in the single-object insert.
                long embeddedObjectKey = OsObject.createEmbeddedObject(table, objKey, colKey);
                cache.put(object, embeddedObjectKey);
                Table.nativeSetLong(embeddedObjectTableNativePtr, columnInfo.appActionTypeColKey, embeddedObjectKey, object.realmGet$appActionType(), false);
                String realmGet$title = object.realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.titleColKey, embeddedObjectKey, realmGet$title, false);
                }
                Table.nativeSetLong(embeddedObjectTableNativePtr, columnInfo.appTypeColKey, embeddedObjectKey, object.realmGet$appType(), false);
                String realmGet$appId = object.realmGet$appId();
                if (realmGet$appId != null) {
                    Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.appIdColKey, embeddedObjectKey, realmGet$appId, false);
                }
                String realmGet$subtitle = object.realmGet$subtitle();
                if (realmGet$subtitle != null) {
                    Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.subtitleColKey, embeddedObjectKey, realmGet$subtitle, false);
                }
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.descriptionColKey, embeddedObjectKey, realmGet$description, false);
                }
                String realmGet$link = object.realmGet$link();
                if (realmGet$link != null) {
                    Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.linkColKey, embeddedObjectKey, realmGet$link, false);
                }
                String realmGet$image = object.realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.imageColKey, embeddedObjectKey, realmGet$image, false);
                }
                Table.nativeSetLong(embeddedObjectTableNativePtr, columnInfo.imageCountColKey, embeddedObjectKey, object.realmGet$imageCount(), false);
                RealmList<String> realmGet$relatedIds = object.realmGet$relatedIds();
                if (realmGet$relatedIds != null) {
                    OsList osList = new OsList(embeddedObjectTable.getUncheckedRow(embeddedObjectKey), columnInfo.relatedIdsColKey);
                    for (String relatedIdsItem : realmGet$relatedIds) {
                        if (relatedIdsItem == null) {
                            osList.addNull();
                        } else {
                            osList.addString(relatedIdsItem);
                        }
                    }
                }
                String realmGet$btnName = object.realmGet$btnName();
                if (realmGet$btnName != null) {
                    Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.btnNameColKey, embeddedObjectKey, realmGet$btnName, false);
                }
            }
        }
    }

    /**
     * Like insert, but first returns the key of an object already managed by a Realm with the same
     * path and non-frozen, and it writes nulls and clears the list explicitly instead of skipping
     * them; a new embedded row is still created for every other object.
     */
    public static long insertOrUpdate(Realm realm, Table table, long colKey, long objKey, com.dorridor.npc.db.entity.SystemInfo object, Map<RealmModel, Long> cache) {
        // No cache lookup is done in this overload, unlike the iterator version.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table embeddedObjectTable = realm.getTable(com.dorridor.npc.db.entity.SystemInfo.class);
        long embeddedObjectTableNativePtr = embeddedObjectTable.getNativePtr();
        SystemInfoColumnInfo columnInfo = (SystemInfoColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.SystemInfo.class);
              long embeddedObjectKey = OsObject.createEmbeddedObject(table, objKey, colKey);
        cache.put(object, embeddedObjectKey);
        Table.nativeSetLong(embeddedObjectTableNativePtr, columnInfo.appActionTypeColKey, embeddedObjectKey, object.realmGet$appActionType(), false);
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.titleColKey, embeddedObjectKey, realmGet$title, false);
        } else {
            Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.titleColKey, embeddedObjectKey, false);
        }
        Table.nativeSetLong(embeddedObjectTableNativePtr, columnInfo.appTypeColKey, embeddedObjectKey, object.realmGet$appType(), false);
        String realmGet$appId = object.realmGet$appId();
        if (realmGet$appId != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.appIdColKey, embeddedObjectKey, realmGet$appId, false);
        } else {
            Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.appIdColKey, embeddedObjectKey, false);
        }
        String realmGet$subtitle = object.realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.subtitleColKey, embeddedObjectKey, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.subtitleColKey, embeddedObjectKey, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.descriptionColKey, embeddedObjectKey, realmGet$description, false);
        } else {
            Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.descriptionColKey, embeddedObjectKey, false);
        }
        String realmGet$link = object.realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.linkColKey, embeddedObjectKey, realmGet$link, false);
        } else {
            Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.linkColKey, embeddedObjectKey, false);
        }
        String realmGet$image = object.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.imageColKey, embeddedObjectKey, realmGet$image, false);
        } else {
            Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.imageColKey, embeddedObjectKey, false);
        }
        Table.nativeSetLong(embeddedObjectTableNativePtr, columnInfo.imageCountColKey, embeddedObjectKey, object.realmGet$imageCount(), false);
        // The list is opened and cleared before filling, so a null source list leaves it empty and
        // a non-null one replaces its contents.
        OsList osList = new OsList(embeddedObjectTable.getUncheckedRow(embeddedObjectKey), columnInfo.relatedIdsColKey);
        osList.removeAll();
        RealmList<String> realmGet$relatedIds = object.realmGet$relatedIds();
        if (realmGet$relatedIds != null) {
            for (String relatedIdsItem : realmGet$relatedIds) {
                if (relatedIdsItem == null) {
                    osList.addNull();
                } else {
                    osList.addString(relatedIdsItem);
                }
            }
        }
        String realmGet$btnName = object.realmGet$btnName();
        if (realmGet$btnName != null) {
            Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.btnNameColKey, embeddedObjectKey, realmGet$btnName, false);
        } else {
            Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.btnNameColKey, embeddedObjectKey, false);
        }
        return embeddedObjectKey;
    }

    /**
     * Iterator form of insertOrUpdate: same skip rules as the iterator insert, same explicit-null
     * and cleared-list writes as the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Table table, long colKey, long objKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table embeddedObjectTable = realm.getTable(com.dorridor.npc.db.entity.SystemInfo.class);
        long embeddedObjectTableNativePtr = embeddedObjectTable.getNativePtr();
        SystemInfoColumnInfo columnInfo = (SystemInfoColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.SystemInfo.class);
        com.dorridor.npc.db.entity.SystemInfo object;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.SystemInfo) objects.next();
            // Cache hits are skipped, so repeated objects are written once.
            if(!cache.containsKey(object)) {
                // Managed, non-frozen objects of a Realm with the same path are recorded with
                // their existing key and left as they are.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                // Each remaining object gets a new embedded row under the same parent column.
                long embeddedObjectKey = OsObject.createEmbeddedObject(table, objKey, colKey);
                cache.put(object, embeddedObjectKey);
                Table.nativeSetLong(embeddedObjectTableNativePtr, columnInfo.appActionTypeColKey, embeddedObjectKey, object.realmGet$appActionType(), false);
                    String realmGet$title = object.realmGet$title();
                    if (realmGet$title != null) {
                        Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.titleColKey, embeddedObjectKey, realmGet$title, false);
                    } else {
                        Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.titleColKey, embeddedObjectKey, false);
                    }
                    Table.nativeSetLong(embeddedObjectTableNativePtr, columnInfo.appTypeColKey, embeddedObjectKey, object.realmGet$appType(), false);
                    String realmGet$appId = object.realmGet$appId();
                    if (realmGet$appId != null) {
                        Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.appIdColKey, embeddedObjectKey, realmGet$appId, false);
                    } else {
                        Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.appIdColKey, embeddedObjectKey, false);
                    }
                    String realmGet$subtitle = object.realmGet$subtitle();
                    if (realmGet$subtitle != null) {
                        Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.subtitleColKey, embeddedObjectKey, realmGet$subtitle, false);
                    } else {
                        Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.subtitleColKey, embeddedObjectKey, false);
                    }
                    String realmGet$description = object.realmGet$description();
                    if (realmGet$description != null) {
                        Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.descriptionColKey, embeddedObjectKey, realmGet$description, false);
                    } else {
                        Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.descriptionColKey, embeddedObjectKey, false);
                    }
                    String realmGet$link = object.realmGet$link();
                    if (realmGet$link != null) {
                        Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.linkColKey, embeddedObjectKey, realmGet$link, false);
                    } else {
                        Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.linkColKey, embeddedObjectKey, false);
                    }
                    String realmGet$image = object.realmGet$image();
                    if (realmGet$image != null) {
                        Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.imageColKey, embeddedObjectKey, realmGet$image, false);
                    } else {
                        Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.imageColKey, embeddedObjectKey, false);
                    }
                    Table.nativeSetLong(embeddedObjectTableNativePtr, columnInfo.imageCountColKey, embeddedObjectKey, object.realmGet$imageCount(), false);
                    // Cleared before filling, as in the single-object insertOrUpdate.
                    OsList osList = new OsList(embeddedObjectTable.getUncheckedRow(embeddedObjectKey), columnInfo.relatedIdsColKey);
                    osList.removeAll();
                    RealmList<String> realmGet$relatedIds = object.realmGet$relatedIds();
                    if (realmGet$relatedIds != null) {
                        for (String relatedIdsItem : realmGet$relatedIds) {
                            if (relatedIdsItem == null) {
                                osList.addNull();
                            } else {
                                osList.addString(relatedIdsItem);
                            }
                        }
                    }
                    String realmGet$btnName = object.realmGet$btnName();
                    if (realmGet$btnName != null) {
                        Table.nativeSetString(embeddedObjectTableNativePtr, columnInfo.btnNameColKey, embeddedObjectKey, realmGet$btnName, false);
                    } else {
                        Table.nativeSetNull(embeddedObjectTableNativePtr, columnInfo.btnNameColKey, embeddedObjectKey, false);
                    }
                }
            }
    }

    /**
     * Copies a managed object into a plain SystemInfo; depth limits the walk, e.g. maxDepth 0
     * copies the object at depth 0 and returns null at depth 1, and a null input also yields null.
     */
    public static com.dorridor.npc.db.entity.SystemInfo createDetachedCopy(com.dorridor.npc.db.entity.SystemInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its detached copy and the shallowest depth it was
        // reached at.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dorridor.npc.db.entity.SystemInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.dorridor.npc.db.entity.SystemInfo();
            // The new copy is cached before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless this object is now reached at a shallower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.dorridor.npc.db.entity.SystemInfo) cachedObject.object;
            }
            unmanagedObject = (com.dorridor.npc.db.entity.SystemInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The cast requires realmObject to be a managed proxy; an unmanaged SystemInfo throws
        // ClassCastException here.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$appActionType(realmObject.realmGet$appActionType());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$appType(realmObject.realmGet$appType());
        unmanagedObject.realmSet$appId(realmObject.realmGet$appId());
        unmanagedObject.realmSet$subtitle(realmObject.realmGet$subtitle());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$link(realmObject.realmGet$link());
        unmanagedObject.realmSet$image(realmObject.realmGet$image());
        unmanagedObject.realmSet$imageCount(realmObject.realmGet$imageCount());
        // A new RealmList is set first so the copy never shares the managed list; addAll then
        // copies its strings into the unmanaged list.
        unmanagedObject.realmSet$relatedIds(new RealmList<String>());
        unmanagedObject.realmGet$relatedIds().addAll(realmObject.realmGet$relatedIds());
        unmanagedObject.realmSet$btnName(realmObject.realmGet$btnName());
        return unmanagedObject;
    }

    /**
     * Note the argument order swap: update receives the managed target as the object to change and
     * the unmanaged source as the value provider.
     */
    public static void updateEmbeddedObject(Realm realm, com.dorridor.npc.db.entity.SystemInfo unmanagedSource, com.dorridor.npc.db.entity.SystemInfo managedTarget, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        update(realm, (SystemInfoColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.SystemInfo.class), managedTarget, unmanagedSource, cache, flags);
    }

    /**
     * Returns an object managed by realm: a live proxy of a Realm with the same path is returned
     * as is, one owned by a Realm on another thread is rejected, and anything else, including
     * proxies of a different Realm file, is copied.
     */
    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.SystemInfo copyOrUpdate(Realm realm, SystemInfoColumnInfo columnInfo, com.dorridor.npc.db.entity.SystemInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Comparing threadId keeps objects from being read across threads during the copy.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A previous copy of the same source in this operation is reused, so one source object
        // maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.SystemInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new managed row from every field of newObject in one step and wraps it in a proxy;
     * returns the cached proxy instead if newObject was already copied.
     */
    public static com.dorridor.npc.db.entity.SystemInfo copy(Realm realm, SystemInfoColumnInfo columnInfo, com.dorridor.npc.db.entity.SystemInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (com.dorridor.npc.db.entity.SystemInfo) realmObject;
        }

        Table table = realm.getTable(com.dorridor.npc.db.entity.SystemInfo.class);
        // The builder collects column values and writes them together when createNewObject is
        // called; flags are passed through to it.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.appActionTypeColKey, newObject.realmGet$appActionType());
        builder.addString(columnInfo.titleColKey, newObject.realmGet$title());
        builder.addInteger(columnInfo.appTypeColKey, newObject.realmGet$appType());
        builder.addString(columnInfo.appIdColKey, newObject.realmGet$appId());
        builder.addString(columnInfo.subtitleColKey, newObject.realmGet$subtitle());
        builder.addString(columnInfo.descriptionColKey, newObject.realmGet$description());
        builder.addString(columnInfo.linkColKey, newObject.realmGet$link());
        builder.addString(columnInfo.imageColKey, newObject.realmGet$image());
        builder.addInteger(columnInfo.imageCountColKey, newObject.realmGet$imageCount());
        // The whole relatedIds list is handed to the builder.
        builder.addStringList(columnInfo.relatedIdsColKey, newObject.realmGet$relatedIds());
        builder.addString(columnInfo.btnNameColKey, newObject.realmGet$btnName());

        // createNewObject produces the row and newProxyInstance wraps it, so the returned object
        // is managed, not newObject itself.
        com_dorridor_npc_db_entity_SystemInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached under the unmanaged source so later lookups return this same proxy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Overwrites every column of the existing managed realmObject with newObject's values, list
     * included, and returns realmObject itself; the cache is not used.
     */
    public static com.dorridor.npc.db.entity.SystemInfo update(Realm realm, SystemInfoColumnInfo columnInfo, com.dorridor.npc.db.entity.SystemInfo realmObject, com.dorridor.npc.db.entity.SystemInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.SystemInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.appActionTypeColKey, newObject.realmGet$appActionType());
        builder.addString(columnInfo.titleColKey, newObject.realmGet$title());
        builder.addInteger(columnInfo.appTypeColKey, newObject.realmGet$appType());
        builder.addString(columnInfo.appIdColKey, newObject.realmGet$appId());
        builder.addString(columnInfo.subtitleColKey, newObject.realmGet$subtitle());
        builder.addString(columnInfo.descriptionColKey, newObject.realmGet$description());
        builder.addString(columnInfo.linkColKey, newObject.realmGet$link());
        builder.addString(columnInfo.imageColKey, newObject.realmGet$image());
        builder.addInteger(columnInfo.imageCountColKey, newObject.realmGet$imageCount());
        builder.addStringList(columnInfo.relatedIdsColKey, newObject.realmGet$relatedIds());
        builder.addString(columnInfo.btnNameColKey, newObject.realmGet$btnName());
        // The collected values are applied to the existing embedded row instead of creating a new
        // one.
        builder.updateExistingEmbeddedObject((io.realm.internal.RealmObjectProxy) realmObject);
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        // An invalid object, such as one whose row is gone, prints a fixed text instead of reading
        // columns that no longer exist.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // E.g. "SystemInfo =
        // proxy[{appActionType:3},{title:null},...,{relatedIds:RealmList<String>[2]},{btnName:null}]";
        // null strings print as null and the list prints only its size.
        StringBuilder stringBuilder = new StringBuilder("SystemInfo = proxy[");
        stringBuilder.append("{appActionType:");
        stringBuilder.append(realmGet$appActionType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appType:");
        stringBuilder.append(realmGet$appType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appId:");
        stringBuilder.append(realmGet$appId() != null ? realmGet$appId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle:");
        stringBuilder.append(realmGet$subtitle() != null ? realmGet$subtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(realmGet$link() != null ? realmGet$link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageCount:");
        stringBuilder.append(realmGet$imageCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relatedIds:");
        // Only the list size is shown, not its elements.
        stringBuilder.append("RealmList<String>[").append(realmGet$relatedIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{btnName:");
        stringBuilder.append(realmGet$btnName() != null ? realmGet$btnName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the Realm path, table name and object key, not field values, so it stays
        // fixed while fields change and equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 4294967298 has high word 1 and low word 2, giving
        // 1 xor 2 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Proxies of other classes, including a plain SystemInfo, are never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_SystemInfoRealmProxy aSystemInfo = (com_dorridor_npc_db_entity_SystemInfoRealmProxy)o;

        final BaseRealm otherRealm = proxyState.getRealm$realm();
        final BaseRealm thisRealm = aSystemInfo.proxyState.getRealm$realm();
        final String path = otherRealm.getPath();
        final String otherPath = thisRealm.getPath();
        // Different Realm paths mean different files, so the objects differ.
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        // A frozen and a live proxy of the same row are not equal.
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) return false;
        // Proxies read at different Realm versions are not equal, though their hash codes match
        // because hashCode ignores the version.
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSystemInfo.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with a null check on both sides.
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Same file, state, version and table leave the object key as the last test of identity.
        if (proxyState.getRow$realm().getObjectKey() != aSystemInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
