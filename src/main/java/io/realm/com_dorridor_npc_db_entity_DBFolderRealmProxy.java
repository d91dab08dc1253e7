/*
 * Binds the DBFolder model to one row of a Realm table: every realmGet$ and realmSet$ accessor
 * reads or writes one column of the row held in proxyState, using column keys resolved once into
 * DBFolderColumnInfo. Static helpers create or refresh such rows from a JSONObject, a JsonReader
 * stream, an unmanaged DBFolder or an iterator of them, and folderId acts as the primary key that
 * locates an existing row. A proxy is wired only through the thread-local BaseRealm.objectContext:
 * a caller sets the context, constructs the proxy so realm$injectObjectContext can copy the realm,
 * row, column info and flags out of it, then clears it. While a proxy is under construction, its
 * setters write with a default-value flag and may be skipped; after construction, each accessor
 * first checks that the realm is still valid.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBFolder;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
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

/**
 * Managed view of one DBFolder row, holding only proxyState, the column keys and a cached list
 * wrapper rather than copies of field values, so each getter reads the row's current value.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_DBFolderRealmProxy extends DBFolder
        implements RealmObjectProxy, com_dorridor_npc_db_entity_DBFolderRealmProxyInterface {

    /**
     * Caches the column key of each of the seven persisted properties, looked up by name in the
     * schema, so accessors index the row directly instead of resolving names on every call.
     */
    public static final class DBFolderColumnInfo extends ColumnInfo {

        long organizationIdColKey;
        long folderIdColKey;
        long folderNameColKey;
        long orderColKey;
        long colorGradientColKey;
        long relatedIdsColKey;
        long syncFlagColKey;

        public DBFolderColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven matches the seven addColumnDetails calls below and the property count given to
            // the schema builder in createExpectedObjectSchemaInfo; adding a property means
            // changing all three places together.
            super(7);
            // The lookup uses the internal name "DBFolder", the same string as
            // ClassNameHelper.INTERNAL_CLASS_NAME and getSimpleClassName, so renaming one without
            // the others breaks the lookup.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBFolder");
            this.organizationIdColKey = this.addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.folderIdColKey = this.addColumnDetails("folderId", "folderId", objectSchemaInfo);
            this.folderNameColKey = this.addColumnDetails("folderName", "folderName", objectSchemaInfo);
            this.orderColKey = this.addColumnDetails("order", "order", objectSchemaInfo);
            this.colorGradientColKey = this.addColumnDetails("colorGradient", "colorGradient", objectSchemaInfo);
            this.relatedIdsColKey = this.addColumnDetails("relatedIds", "relatedIds", objectSchemaInfo);
            this.syncFlagColKey = this.addColumnDetails("syncFlag", "syncFlag", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the superclass takes the mutable flag, and
         * copy(src, this) then moves the seven keys across.
         */
        public DBFolderColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBFolderColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument holds another model's column
            // info, so this copy only works between two DBFolderColumnInfo instances.
            final DBFolderColumnInfo src = (DBFolderColumnInfo) rawSrc;
            final DBFolderColumnInfo dst = (DBFolderColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.folderIdColKey = src.folderIdColKey;
            dst.folderNameColKey = src.folderNameColKey;
            dst.orderColKey = src.orderColKey;
            dst.colorGradientColKey = src.colorGradientColKey;
            dst.relatedIdsColKey = src.relatedIdsColKey;
            dst.syncFlagColKey = src.syncFlagColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo,
     * so the schema description is not rebuilt per query.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs; every accessor dereferences it, so a proxy that
     * never received a context fails on first use.
     */
    private DBFolderColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields; getters, setters, equals and
     * hashCode all go through it.
     */
    private ProxyState<DBFolder> proxyState;
    /**
     * Lazily filled by realmGet$relatedIds and then reused, so repeated reads return the same
     * RealmList wrapper instead of a new one each time.
     */
    private RealmList<String> relatedIdsRealmList;

    public com_dorridor_npc_db_entity_DBFolderRealmProxy() {
        // After this call isUnderConstruction turns false, so setters leave the default-value
        // branch and realmSet$folderId starts throwing.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return keeps the first context, so a second call cannot replace the row with
        // whatever the thread-local holds now, which may already be cleared.
        if (this.proxyState != null) {
            return;
        }
        // The thread-local context must have been set by the caller just before construction, as
        // newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject do; it is read here,
        // not owned.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBFolderColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBFolder>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // Checking validity first turns use of a closed realm, or use from the wrong thread, into
        // an exception instead of a native read.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(String value) {
        // During construction the write goes straight to the table with the default-value flag set
        // to true, and no validity check is made.
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, values assigned while the model is being constructed
            // are dropped, so the row keeps whatever it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null input is stored as a column null; the schema marks organizationId as
                // nullable, so this is accepted.
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction the realm is validated, then the row is written directly, nulls
        // again becoming column nulls.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$folderId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.folderIdColKey);
    }

    @Override
    public void realmSet$folderId(String value) {
        // the primary key is only written while the object is being built
        if (!proxyState.isUnderConstruction()) {
            // Validity is checked before throwing, so a closed or wrong-thread realm reports that
            // problem rather than the primary-key error.
            proxyState.getRealm$realm().checkIfValid();
            // Any call after construction throws, even one that passes the value the row already
            // holds.
            throw new RealmException("Primary key field 'folderId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$folderName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.folderNameColKey);
    }

    @Override
    public void realmSet$folderName(String value) {
        // Same two-phase pattern as realmSet$organizationId: default-value write while under
        // construction, validated direct write afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.folderNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.folderNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.folderNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.folderNameColKey, value);
    }

    @Override
    public int realmGet$order() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit long and the cast keeps only the low 32 bits; values written
        // through realmSet$order always fit, so nothing is lost on that path.
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderColKey);
    }

    @Override
    public void realmSet$order(int value) {
        // An int parameter cannot be null, so unlike the string setters there is no setNull branch
        // here.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$colorGradient() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.colorGradientColKey);
    }

    @Override
    public void realmSet$colorGradient(String value) {
        // Same pattern as the other string setters; a null colorGradient is stored as a column
        // null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.colorGradientColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.colorGradientColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colorGradientColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.colorGradientColKey, value);
    }

    @Override
    public RealmList<String> realmGet$relatedIds() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (relatedIdsRealmList != null) {
            return relatedIdsRealmList;
        } else {
            // The wrapper is bound to the row's native string list, so it reflects later changes
            // to the list without being fetched again.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.relatedIdsColKey, RealmFieldType.STRING_LIST);
            // Cached in relatedIdsRealmList, so every later call returns this same wrapper.
            relatedIdsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return relatedIdsRealmList;
        }
    }

    @Override
    public void realmSet$relatedIds(RealmList<String> value) {
        // Under construction the list is skipped when defaults are not accepted or when relatedIds
        // is in the excluded fields; createOrUpdateUsingJsonObject excludes it whenever the JSON
        // carries that key, so the JSON list is applied later instead.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("relatedIds")) {
                return;
            }
        }
        // Unlike the scalar setters, a list write during construction falls through to this normal
        // path instead of returning early.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.relatedIdsColKey, RealmFieldType.STRING_LIST);
        // The list is replaced as a whole: a row holding [a, b] given [c, null] ends as [c, null],
        // and a null value leaves it empty.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String item : value) {
            // Null elements are kept as null entries, so the list length always matches the input.
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$syncFlag() {
        proxyState.getRealm$realm().checkIfValid();
        // syncFlag is marked required in the schema, so the column always holds a boolean and
        // there is no null case.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.syncFlagColKey);
    }

    @Override
    public void realmSet$syncFlag(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.syncFlagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.syncFlagColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the class as "DBFolder" with seven persisted properties and no computed ones;
        // this is what getExpectedObjectSchemaInfo returns.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBFolder", false, 7, 0);
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        // The first true marks folderId as the primary key, which the insert and lookup methods
        // search on.
        builder.addPersistedProperty("", "folderId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "folderName", RealmFieldType.STRING, false, false, false);
        // The final true marks order as required, which is why the JSON readers reject a null
        // order; syncFlag below is required the same way, while the strings stay nullable.
        builder.addPersistedProperty("", "order", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "colorGradient", RealmFieldType.STRING, false, false, false);
        // relatedIds is a list of strings, written element by element rather than as a single
        // value.
        builder.addPersistedValueListProperty("", "relatedIds", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("", "syncFlag", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DBFolderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBFolderColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBFolder";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBFolder";
    }

    /**
     * Applies a JSONObject to a DBFolder row: with update it first looks for a row with the same
     * folderId, otherwise, or if none is found, it creates one, then sets each field present in
     * the JSON.
     */
    @SuppressWarnings("cast")
    public static DBFolder createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because relatedIds is the only field that can be excluded.
        final List<String> excludeFields = new ArrayList<String> (1);
        com_dorridor_npc_db_entity_DBFolderRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBFolder.class);
            DBFolderColumnInfo columnInfo = (DBFolderColumnInfo) realm.getSchema().getColumnInfo(DBFolder.class);
            long pkColumnKey = columnInfo.folderIdColKey;
            long rowIndex;
            // org.json isNull also returns true for a missing key, so with update and no folderId
            // the search looks for the row whose primary key is null.
            if (json.isNull("folderId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("folderId"));
            }
            // -1 means no row matched, leaving obj null so the create branch below runs.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so values set while the proxy is being
                    // constructed do not overwrite the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBFolder.class), false, Collections.<String> emptyList());
                    obj = new com_dorridor_npc_db_entity_DBFolderRealmProxy();
                } finally {
                    // Clearing in finally keeps the thread-local from pointing at this row if
                    // construction throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("relatedIds")) {
                // Excluding relatedIds stops the construction-time setter from writing it, because
                // the JSON list is applied after creation.
                excludeFields.add("relatedIds");
            }
            // A folderId of JSON null creates a row with a null primary key; a missing folderId
            // throws below.
            if (json.has("folderId")) {
                if (json.isNull("folderId")) {
                    obj = (io.realm.com_dorridor_npc_db_entity_DBFolderRealmProxy) realm.createObjectInternal(DBFolder.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_dorridor_npc_db_entity_DBFolderRealmProxy) realm.createObjectInternal(DBFolder.class, json.getString("folderId"), true, excludeFields);
                }
            } else {
                // Reached only when no existing row was reused, so an update that matched a row
                // never needs folderId to be present.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'folderId'.");
            }
        }

        // Absent keys leave the field untouched, so an update only changes the fields the JSON
        // names.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                obj.realmSet$organizationId(null);
            } else {
                obj.realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("folderName")) {
            if (json.isNull("folderName")) {
                obj.realmSet$folderName(null);
            } else {
                obj.realmSet$folderName((String) json.getString("folderName"));
            }
        }
        // A null order throws after earlier fields were already written to the row, so the object
        // can be left partly updated.
        if (json.has("order")) {
            if (json.isNull("order")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
            } else {
                // org.json getInt also converts numeric strings and doubles, so "5" or 5.7 both
                // arrive as 5.
                obj.realmSet$order((int) json.getInt("order"));
            }
        }
        if (json.has("colorGradient")) {
            if (json.isNull("colorGradient")) {
                obj.realmSet$colorGradient(null);
            } else {
                obj.realmSet$colorGradient((String) json.getString("colorGradient"));
            }
        }
        // Called whether or not relatedIds is in the JSON; the update flag is passed on to
        // ProxyUtils.
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$relatedIds(), json, "relatedIds", update);
        if (json.has("syncFlag")) {
            if (json.isNull("syncFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncFlag' to null.");
            } else {
                obj.realmSet$syncFlag((boolean) json.getBoolean("syncFlag"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged DBFolder, then upserts it through
     * copyToRealmOrUpdate, so this path always updates a row with the same folderId instead of
     * failing on it.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static DBFolder createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain unmanaged DBFolder, so the setters below fill a local object and nothing reaches
        // the realm until the final copy.
        final DBFolder obj = new DBFolder();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                // JSON null must be consumed with skipValue before moving on, or the reader would
                // be left on the wrong token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$organizationId(null);
                } else {
                    obj.realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("folderId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$folderId(null);
                } else {
                    obj.realmSet$folderId((String) reader.nextString());
                }
                // Any occurrence of folderId counts, including null, so a JSON null key is
                // accepted and upserted as a null primary key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("folderName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$folderName(null);
                } else {
                    obj.realmSet$folderName((String) reader.nextString());
                }
            } else if (name.equals("order")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is skipped before throwing, but the exception still stops the
                    // import and nothing is copied into the realm.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
                } else {
                    obj.realmSet$order((int) reader.nextInt());
                }
            } else if (name.equals("colorGradient")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$colorGradient(null);
                } else {
                    obj.realmSet$colorGradient((String) reader.nextString());
                }
            } else if (name.equals("relatedIds")) {
                // The whole array is read from the stream into a new list and set in one call.
                obj.realmSet$relatedIds(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("syncFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'syncFlag' to null.");
                } else {
                    obj.realmSet$syncFlag((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped with their values, so extra fields in the JSON are
                // ignored instead of raising an error.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The primary-key check waits until the whole object has been read, because folderId may
        // appear after other keys.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'folderId'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed DBFolder for the given object: a live proxy from this realm comes back
     * as-is; otherwise, when update is true and a row with the same folderId exists, it is
     * overwritten; if not, a new row is copied in.
     */
    public static DBFolder copyOrUpdate(Realm realm, DBFolderColumnInfo columnInfo, DBFolder object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this shortcut and are copied like unmanaged objects, since a frozen
        // object cannot stand for a live row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                io.realm.BaseRealm realm$realm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Objects of a realm owned by another thread are refused here, before any write is
                // made.
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this realm, so it is
                // returned without writing anything.
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result, so an object met twice in one
        // operation is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBFolder) cachedRealmObject;
        }

        DBFolder realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBFolder.class);
            long pkColumnKey = columnInfo.folderIdColKey;
            // The primary key is read through the proxy interface so the same call works for
            // managed and unmanaged sources.
            String value = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$folderId();
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No matching row: canUpdate turns false and the object is copied as a new row.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue is false so creating the proxy does not reset the
                    // existing row's fields before update writes them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_DBFolderRealmProxy();
                    // Cached before update runs, so later lookups of the same source object in
                    // this operation return this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row; copy creates a new one with the same update flag.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static DBFolder copy(Realm realm, DBFolderColumnInfo columnInfo, DBFolder newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source object already copied in this operation returns its earlier result and creates
        // no second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBFolder) cachedRealmObject;
        }

        Table table = realm.getTable(DBFolder.class);
        // The builder gathers all seven values first and createNewObject then creates the row in
        // one step, with the given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.folderIdColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$folderId());
        builder.addString(columnInfo.folderNameColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$folderName());
        builder.addInteger(columnInfo.orderColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$order());
        builder.addString(columnInfo.colorGradientColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$colorGradient());
        // The whole relatedIds list goes into the builder with the scalar fields rather than being
        // added element by element.
        builder.addStringList(columnInfo.relatedIdsColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$relatedIds());
        builder.addBoolean(columnInfo.syncFlagColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$syncFlag());

        // Create the underlying object and cache it
        com_dorridor_npc_db_entity_DBFolderRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts one object as a new row without building a proxy and returns its object key; a
     * duplicate folderId throws instead of updating.
     */
    public static long insert(Realm realm, DBFolder object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already living in this realm is not written again; its existing key is
            // returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBFolder.class);
        long tableNativePtr = table.getNativePtr();
        DBFolderColumnInfo columnInfo = (DBFolderColumnInfo) realm.getSchema().getColumnInfo(DBFolder.class);
        long pkColumnKey = columnInfo.folderIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$folderId();
        long rowIndex;
        if (primaryKeyValue == null) {
            // The lookup goes through the native table pointer, and a null primary key matches the
            // row whose key is null.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; a match means the primary key is already taken.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // throwDuplicatePrimaryKeyException is called only on a match, so insert never
            // overwrites an existing row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache records source object to object key so callers can resolve the same object
        // again.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$organizationId();
        // Null strings are simply not written, so a freshly created row keeps its empty column
        // value instead of being set again.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        String realmGet$folderName = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$folderName();
        if (realmGet$folderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderNameColKey, rowIndex, realmGet$folderName, false);
        }
        // order and syncFlag are always written because their primitive values cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$order(), false);
        String realmGet$colorGradient = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$colorGradient();
        if (realmGet$colorGradient != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorGradientColKey, rowIndex, realmGet$colorGradient, false);
        }

        RealmList<String> relatedIdsList = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$relatedIds();
        // A null list writes nothing and leaves the new row's list empty, whereas an empty list
        // adds no elements; both end empty.
        if (relatedIdsList != null) {
            // The OsList is opened on the new row so elements are appended straight to its native
            // list.
            OsList relatedIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relatedIdsColKey);
            for (String relatedIdsItem : relatedIdsList) {
                if (relatedIdsItem == null) {
                    relatedIdsOsList.addNull();
                } else {
                    relatedIdsOsList.addString(relatedIdsItem);
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.syncFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$syncFlag(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: same checks and writes per object, with the table, column info and
     * primary-key column resolved once for the whole iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBFolder.class);
        long tableNativePtr = table.getNativePtr();
        DBFolderColumnInfo columnInfo = (DBFolderColumnInfo) realm.getSchema().getColumnInfo(DBFolder.class);
        long pkColumnKey = columnInfo.folderIdColKey;
        DBFolder object = null;
        while (objects.hasNext()) {
            object = (DBFolder) objects.next();
            // Objects already in the cache, for example repeated in the iterator, are skipped so
            // no duplicate-key error is raised for them.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy from this realm only records its existing key; continue skips
                        // all field writes for it.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$folderId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // A primary key that already exists throws and aborts the whole batch at that
                    // object; earlier objects stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                }
                String realmGet$folderName = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$folderName();
                if (realmGet$folderName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.folderNameColKey, rowIndex, realmGet$folderName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$order(), false);
                String realmGet$colorGradient = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$colorGradient();
                if (realmGet$colorGradient != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorGradientColKey, rowIndex, realmGet$colorGradient, false);
                }

                RealmList<String> relatedIdsList = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$relatedIds();
                if (relatedIdsList != null) {
                    OsList relatedIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relatedIdsColKey);
                    for (String relatedIdsItem : relatedIdsList) {
                        if (relatedIdsItem == null) {
                            relatedIdsOsList.addNull();
                        } else {
                            relatedIdsOsList.addString(relatedIdsItem);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.syncFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$syncFlag(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same folderId is reused and overwritten instead of
     * raising a duplicate-key error.
     */
    public static long insertOrUpdate(Realm realm, DBFolder object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBFolder.class);
        long tableNativePtr = table.getNativePtr();
        DBFolderColumnInfo columnInfo = (DBFolderColumnInfo) realm.getSchema().getColumnInfo(DBFolder.class);
        long pkColumnKey = columnInfo.folderIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$folderId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Either the found row or a freshly created one is used; there is no duplicate check here.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // Nulls are written explicitly, unlike insert, because a reused row may hold an old
            // value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        String realmGet$folderName = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$folderName();
        if (realmGet$folderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderNameColKey, rowIndex, realmGet$folderName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.folderNameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$order(), false);
        String realmGet$colorGradient = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$colorGradient();
        if (realmGet$colorGradient != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorGradientColKey, rowIndex, realmGet$colorGradient, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorGradientColKey, rowIndex, false);
        }

        OsList relatedIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relatedIdsColKey);
        // The row's list is cleared before refilling, so old elements never survive: a row holding
        // [a, b] given [c] ends as [c], and a null list leaves it empty.
        relatedIdsOsList.removeAll();
        RealmList<String> relatedIdsList = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$relatedIds();
        if (relatedIdsList != null) {
            for (String relatedIdsItem : relatedIdsList) {
                if (relatedIdsItem == null) {
                    relatedIdsOsList.addNull();
                } else {
                    relatedIdsOsList.addString(relatedIdsItem);
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.syncFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$syncFlag(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: same per-object logic, with table lookups done once and cached
     * objects skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBFolder.class);
        long tableNativePtr = table.getNativePtr();
        DBFolderColumnInfo columnInfo = (DBFolderColumnInfo) realm.getSchema().getColumnInfo(DBFolder.class);
        long pkColumnKey = columnInfo.folderIdColKey;
        DBFolder object = null;
        while (objects.hasNext()) {
            object = (DBFolder) objects.next();
            // Objects already in the cache are skipped, so one repeated in the iterator is written
            // only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$folderId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // A missing row is created, and a matching one is overwritten field by field
                // below.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
                }
                String realmGet$folderName = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$folderName();
                if (realmGet$folderName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.folderNameColKey, rowIndex, realmGet$folderName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.folderNameColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$order(), false);
                String realmGet$colorGradient = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$colorGradient();
                if (realmGet$colorGradient != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorGradientColKey, rowIndex, realmGet$colorGradient, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorGradientColKey, rowIndex, false);
                }

                OsList relatedIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.relatedIdsColKey);
                relatedIdsOsList.removeAll();
                RealmList<String> relatedIdsList = ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$relatedIds();
                if (relatedIdsList != null) {
                    for (String relatedIdsItem : relatedIdsList) {
                        if (relatedIdsItem == null) {
                            relatedIdsOsList.addNull();
                        } else {
                            relatedIdsOsList.addString(relatedIdsItem);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.syncFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) object).realmGet$syncFlag(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed DBFolder with plain field values, limited to maxDepth
     * levels and sharing results through cache.
     */
    public static DBFolder createDetachedCopy(DBFolder realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth nothing is copied: with maxDepth 0, depth 0 is copied and depth 1 returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBFolder unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBFolder();
            // Caching before the fields are filled lets a repeated lookup of the same object
            // return this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // an object already copied at the same or a shallower depth is reused as it is
            if (currentDepth >= cachedObject.minDepth) {
                return (DBFolder) cachedObject.object;
            }
            // Found earlier but at a deeper level: the same object is refilled and its recorded
            // depth lowered to the current one.
            unmanagedObject = (DBFolder) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_DBFolderRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBFolderRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        unmanagedCopy.realmSet$folderId(realmSource.realmGet$folderId());
        unmanagedCopy.realmSet$folderName(realmSource.realmGet$folderName());
        unmanagedCopy.realmSet$order(realmSource.realmGet$order());
        unmanagedCopy.realmSet$colorGradient(realmSource.realmGet$colorGradient());

        // The detached copy gets its own new RealmList, so its list is not tied to the realm.
        unmanagedCopy.realmSet$relatedIds(new RealmList<String>());
        // addAll copies the current elements; later changes to the managed list do not reach the
        // copy.
        unmanagedCopy.realmGet$relatedIds().addAll(realmSource.realmGet$relatedIds());

        unmanagedCopy.realmSet$syncFlag(realmSource.realmGet$syncFlag());

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a proxy by setting the thread-local context for construction and
     * clearing it afterwards; acceptDefaultValue is false, so construction does not overwrite the
     * row.
     */
    public static com_dorridor_npc_db_entity_DBFolderRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBFolder.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBFolderRealmProxy obj = new com_dorridor_npc_db_entity_DBFolderRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites a row that already exists with all seven values of newObject and returns the
     * proxy passed in.
     */
    public static DBFolder update(Realm realm, DBFolderColumnInfo columnInfo, DBFolder realmObject, DBFolder newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBFolder.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.folderIdColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$folderId());
        builder.addString(columnInfo.folderNameColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$folderName());
        builder.addInteger(columnInfo.orderColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$order());
        builder.addString(columnInfo.colorGradientColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$colorGradient());
        builder.addStringList(columnInfo.relatedIdsColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$relatedIds());
        builder.addBoolean(columnInfo.syncFlagColKey, ((com_dorridor_npc_db_entity_DBFolderRealmProxyInterface) newObject).realmGet$syncFlag());
        // updateExistingTopLevelObject writes to the existing row rather than creating one, so
        // every field, including the relatedIds list, is replaced.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy, for example one whose row was deleted, returns a fixed string instead
        // of failing in the getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBFolder = proxy[");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{folderId:");
        stringBuilder.append(realmGet$folderId() != null ? realmGet$folderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{folderName:");
        stringBuilder.append(realmGet$folderName() != null ? realmGet$folderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorGradient:");
        stringBuilder.append(realmGet$colorGradient() != null ? realmGet$colorGradient() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relatedIds:");
        // The list is shown only by its size, as "RealmList<String>[3]" for three elements, not by
        // its contents.
        stringBuilder.append("RealmList<String>[").append(realmGet$relatedIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncFlag:");
        stringBuilder.append(realmGet$syncFlag());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is built from the realm path, table name and object key rather than from field
     * values, so it stays the same while fields change.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into an int by XOR of its halves; key 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row in the same realm file, with the
     * same frozen state and the same realm version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an unmanaged DBFolder is never equal to a proxy, even with the
        // same values.
        if (o == null || getClass() != o.getClass()) return false;
        com_dorridor_npc_db_entity_DBFolderRealmProxy adapter = (com_dorridor_npc_db_entity_DBFolderRealmProxy)o;

        BaseRealm otherRealm = adapter.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live view of the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        OsSharedRealm sharedRealm1 = realm.sharedRealm;
        OsSharedRealm sharedRealm2 = otherRealm.sharedRealm;
        // Views of one row at different realm versions are not equal, even when their field values
        // match.
        if (!sharedRealm1.getVersionID().equals(sharedRealm2.getVersionID())) return false;

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = adapter.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        // Last check: once the realm and table match, the same object key means the same row.
        return proxyState.getRow$realm().getObjectKey() == adapter.proxyState.getRow$realm().getObjectKey();
    }

}
