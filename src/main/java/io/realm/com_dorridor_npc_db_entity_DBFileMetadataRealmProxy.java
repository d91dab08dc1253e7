/*
 * Maps the DBFileMetadata model onto a database table with four columns: the strings
 * organizationId, localId (the lookup key) and originalPath, and fileInfo, a link to one embedded
 * FileInfo object. Each proxy wraps one table row through a ProxyState whose realm, row and column
 * keys come from a per-thread object context, so every factory here sets that context, constructs
 * the proxy and then clears it. Static helpers bring data in from JSON objects, JSON streams or
 * plain unmanaged objects, either by building a new row, by updating the row found by localId, or
 * by writing straight to the native table. createDetachedCopy works in the other direction and
 * produces unmanaged copies. Every path that touches fileInfo hands the nested work to the
 * FileInfo proxy and refuses a FileInfo instance already seen in the same operation's cache.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBFileMetadata;
import com.dorridor.npc.db.entity.FileInfo;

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
 * Subclass whose accessors read and write the backing row through columnInfo and proxyState; both
 * fields stay null until realm$injectObjectContext fills them from the per-thread context.
 */
public class com_dorridor_npc_db_entity_DBFileMetadataRealmProxy extends DBFileMetadata
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface {

    /**
     * Holds the column keys of the four DBFileMetadata columns as resolved against one schema; the
     * accessors pass these keys to the row on every read and write.
     */
    public static final class DBFileMetadataColumnInfo extends ColumnInfo {
        long organizationIdColKey;
        long localIdColKey;
        long originalPathColKey;
        long fileInfoColKey;

        public DBFileMetadataColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 4 matches the four addColumnDetails calls below; adding a column
            // means adding a key field, a call here and a line in copy(ColumnInfo, ColumnInfo), or
            // copies of this info would lose the new key.
            super(4);
            // Looks up the schema entry by the internal class name, the same name used by
            // createExpectedObjectSchemaInfo and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBFileMetadata");
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.localIdColKey = addColumnDetails("localId", "localId", objectSchemaInfo);
            this.originalPathColKey = addColumnDetails("originalPath", "originalPath", objectSchemaInfo);
            this.fileInfoColKey = addColumnDetails("fileInfo", "fileInfo", objectSchemaInfo);
        }

        public DBFileMetadataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // The keys live in fields of this subclass, so they are copied from src explicitly
            // after the superclass has been set up.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a duplicate with the requested mutability by way of the copy constructor
            // above.
            return new DBFileMetadataColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is column info of another
            // model.
            DBFileMetadataColumnInfo src = (DBFileMetadataColumnInfo) rawSrc;
            DBFileMetadataColumnInfo dst = (DBFileMetadataColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.localIdColKey = src.localIdColKey;
            dst.originalPathColKey = src.originalPathColKey;
            dst.fileInfoColKey = src.fileInfoColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; every call to getExpectedObjectSchemaInfo returns this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys of the row's table, taken from the object context during injection.
     */
    private DBFileMetadataColumnInfo columnInfo;
    /**
     * Ties this proxy to its realm and row and reports whether construction is still in progress,
     * which decides how each setter writes.
     */
    private ProxyState<DBFileMetadata> proxyState;

    public com_dorridor_npc_db_entity_DBFileMetadataRealmProxy() {
        // After this call isUnderConstruction reports false, so the setters stop taking their
        // construction branch and instead validate the realm and write the row directly.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection runs at most once per instance; a second call keeps the context that was read
        // first.
        if (this.proxyState != null) {
            return;
        }
        // The context is a per-thread slot that callers such as newProxyInstance and copyOrUpdate
        // fill just before constructing the proxy and clear right after, so this must run while it
        // is set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBFileMetadataColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<DBFileMetadata>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and excludeFields are kept for the setters, which consult them only
        // while construction is in progress.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // Validates the realm before the row is read, as every getter in this class does.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(String value) {
        // During construction, writes are allowed only when the object context accepted default
        // values; otherwise the call is dropped and the row keeps what it already holds, which is
        // how an existing row survives being wrapped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the table by object key with a final true argument that flags the
                // value as a default, and without the realm validity check of the normal path.
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        // After construction, each write validates the realm and then sets the column on the row;
        // a null value clears the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
            return;
        } else {
            proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
            return;
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$localId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    @Override
    public void realmSet$localId(String value) {
        // The value passed here is dropped, not stored: the row's key is fixed by whatever created
        // the row, such as createObjectInternal, createRowWithPrimaryKey or the builder in copy.
        if (proxyState.isUnderConstruction()) {
            // The primary key may only be set while the object is being constructed.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Any call after construction throws once the realm check passes, even when the value
        // equals the key already stored.
        throw new RealmException("Primary key field 'localId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$originalPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.originalPathColKey);
    }

    @Override
    public void realmSet$originalPath(String value) {
        // Same construction rules as realmSet$organizationId, applied to the originalPath column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.originalPathColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.originalPathColKey, row.getObjectKey(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.originalPathColKey);
            return;
        } else {
            proxyState.getRow$realm().setString(columnInfo.originalPathColKey, value);
            return;
        }
    }

    @Override
    public FileInfo realmGet$fileInfo() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link maps to a null result rather than to an empty FileInfo.
        if (proxyState.getRow$realm().isNullLink(columnInfo.fileInfoColKey)) {
            return null;
        }
        // Resolves the link to its object key and wraps that row as a FileInfo with no excluded
        // fields.
        return proxyState.getRealm$realm().get(FileInfo.class, proxyState.getRow$realm().getLink(columnInfo.fileInfoColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$fileInfo(FileInfo value) {
        // The cast assumes this proxy belongs to a Realm; embedded objects are created through it
        // in both branches below.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes fileInfo when its JSON carries that key, so a
            // construction-time value is ignored and the JSON value is applied afterwards instead.
            if (proxyState.getExcludeFields$realm().contains("fileInfo")) {
                return;
            }
            // An unmanaged value is first copied into a fresh embedded FileInfo owned by this
            // object, so the link set below refers to a managed row.
            if (value != null && !RealmObject.isManaged(value)) {
                FileInfo __realmEmbeddedObject = realm.createEmbeddedObject(FileInfo.class, this, "fileInfo");
                com_dorridor_npc_db_entity_FileInfoRealmProxy.updateEmbeddedObject(realm, value, __realmEmbeddedObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                value = __realmEmbeddedObject;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.fileInfoColKey);
                return;
            }
            // Validates the value against this proxy's realm before its object key is linked.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.fileInfoColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        Row row = proxyState.getRow$realm();
        // Null removes the link and leaves nothing embedded under fileInfo.
        if (value == null) {
            row.nullifyLink(columnInfo.fileInfoColKey);
            return;
        }
        // A managed value is only validated, not linked: in both cases a new embedded FileInfo is
        // created under fileInfo and the value's fields are copied into it, so the stored object
        // is never the argument itself.
        if (RealmObject.isManaged(value)) {
            proxyState.checkValidObject(value);
        }
        FileInfo __realmEmbeddedObject = realm.createEmbeddedObject(FileInfo.class, this, "fileInfo");
        com_dorridor_npc_db_entity_FileInfoRealmProxy.updateEmbeddedObject(realm, value, __realmEmbeddedObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
    }

    @SuppressWarnings("cast")
    public static String getSimpleClassName() {
        return "DBFileMetadata";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBFileMetadata";
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Sized for the four persisted properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBFileMetadata", false, 4, 0);
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        // localId is the only property with the first flag set, matching its use as the lookup key
        // everywhere in this class; it is still searched with findFirstNull, so a null key is a
        // possible value.
        builder.addPersistedProperty("", "localId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "originalPath", RealmFieldType.STRING, false, false, false);
        // fileInfo is a single-object link to the FileInfo schema entry rather than a list.
        builder.addPersistedLinkProperty("", "fileInfo", RealmFieldType.OBJECT, "FileInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DBFileMetadataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves the four column keys against the given schema by way of the schema constructor.
        return new DBFileMetadataColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static DBFileMetadata createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // Capacity 1 because fileInfo is the only field this method can exclude.
        final List<String> excludeFields = new ArrayList<String>(1);
        // Excluding fileInfo keeps object creation from setting it, since the JSON value is
        // applied at the end of this method.
        if (json.has("fileInfo")) {
            excludeFields.add("fileInfo");
        }
        DBFileMetadata obj = null;
        // With update, an existing row is looked up by localId and wrapped; if none matches, obj
        // stays null and a new object is created below instead.
        if (update) {
            Table table = realm.getTable(DBFileMetadata.class);
            DBFileMetadataColumnInfo columnInfo = (DBFileMetadataColumnInfo) realm.getSchema().getColumnInfo(DBFileMetadata.class);
            long pkColumnKey = columnInfo.localIdColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so JSON without localId
            // searches for the row whose key is null.
            if (json.isNull("localId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("localId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally block clears the per-thread context even when construction throws,
                // so no stale row is left for the next proxy built on this thread.
                try {
                    // acceptDefaultValue false makes the setters drop construction-time writes, so
                    // wrapping the found row does not overwrite its columns.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBFileMetadata.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_DBFileMetadataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Creation needs the key to be present: a JSON null creates a row with a null localId,
            // while a missing key throws. Example: update true and JSON holding only originalPath
            // first searches for a null key; if none exists, this throws.
            if (json.has("localId")) {
                if (json.isNull("localId")) {
                    // The true argument lets default values through during construction, except
                    // for the fields in excludeFields.
                    obj = (io.realm.com_dorridor_npc_db_entity_DBFileMetadataRealmProxy) realm.createObjectInternal(DBFileMetadata.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_dorridor_npc_db_entity_DBFileMetadataRealmProxy) realm.createObjectInternal(DBFileMetadata.class, json.getString("localId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
            }
        }

        // From here the same steps apply to an existing row and to a new one: fields absent from
        // the JSON are left untouched, and explicit JSON nulls clear them.
        final com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface) obj;
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                objProxy.realmSet$organizationId(null);
            } else {
                objProxy.realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("originalPath")) {
            if (json.isNull("originalPath")) {
                objProxy.realmSet$originalPath(null);
            } else {
                objProxy.realmSet$originalPath((String) json.getString("originalPath"));
            }
        }
        if (json.has("fileInfo")) {
            if (json.isNull("fileInfo")) {
                objProxy.realmSet$fileInfo(null);
            } else {
                // A non-null fileInfo is written by the FileInfo proxy as an embedded object under
                // obj's fileInfo property, with the same update flag.
                com_dorridor_npc_db_entity_FileInfoRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "fileInfo", json.getJSONObject("fileInfo"), update);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBFileMetadata createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The stream is read into an unmanaged object first and stored only at the end, so a
        // missing key throws before anything is written to the realm.
        DBFileMetadata obj = new DBFileMetadata();
        final com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface) obj;
        reader.beginObject();
        // Records that the key appeared at all; a JSON null key still counts as present.
        boolean hasLocalId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                // Each known field peeks for null first, since nextString does not accept a null
                // token; skipValue consumes the null before the field is cleared.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$organizationId(
                        (String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$organizationId(null);
                }
            } else if (name.equals("localId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$localId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$localId(null);
                }
                hasLocalId = true;
            } else if (name.equals("originalPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$originalPath(
                        (String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$originalPath(null);
                }
            } else if (name.equals("fileInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fileInfo(null);
                } else {
                    // The nested object is parsed by the FileInfo proxy from the current reader
                    // position, which leaves the reader after that object.
                    FileInfo fileInfoObj = com_dorridor_npc_db_entity_FileInfoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$fileInfo(fileInfoObj);
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasLocalId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
        }
        // copyToRealmOrUpdate updates the row with the same localId if there is one, and otherwise
        // inserts a new row.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy; the context is set only long enough for the constructor's
     * injection to read it.
     */
    public static com_dorridor_npc_db_entity_DBFileMetadataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBFileMetadata.class), false, Collections.<String>emptyList());
        io.realm.com_dorridor_npc_db_entity_DBFileMetadataRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_DBFileMetadataRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static DBFileMetadata copyOrUpdate(Realm realm, DBFileMetadataColumnInfo columnInfo,
            DBFileMetadata object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Short-circuits only for objects that are managed, not frozen and attached to a realm;
        // anything else is copied or used for an update.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Checked before the path, so an object managed on another thread is rejected even if
            // it belongs to the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file and same thread: the object is already stored, so it is returned as is
            // instead of being copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked")
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // The cache maps each source object to the proxy made for it in this operation, so an
        // object reached twice is handled once.
        if (cachedRealmObject != null) {
            return (DBFileMetadata) cachedRealmObject;
        }

        DBFileMetadata realmObject = null;
        boolean canUpdate = update;
        // A row is looked up by localId only when update is requested; a miss clears canUpdate so
        // the object goes to copy as a new row.
        if (canUpdate) {
            Table table = realm.getTable(DBFileMetadata.class);
            long pkColumnKey = columnInfo.localIdColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface) object).realmGet$localId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_DBFileMetadataRealmProxy();
                    // Cached before update runs, so the same source maps to this proxy for the
                    // rest of the operation.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update true with a localId already in the table goes to update; update false,
        // or a key that is not found, goes to copy, which creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static DBFileMetadata copy(Realm realm, DBFileMetadataColumnInfo columnInfo,
            DBFileMetadata newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked")
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBFileMetadata) cachedRealmObject;
        }

        com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface) newObject;

        // The three strings are collected in the builder and written in one step when
        // createNewObject makes the row, so the new row starts with all of them, localId included.
        Table table = realm.getTable(DBFileMetadata.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.localIdColKey, realmObjectSource.realmGet$localId());
        builder.addString(columnInfo.originalPathColKey, realmObjectSource.realmGet$originalPath());

        // The object is cached before the embedded reference is set.
        com_dorridor_npc_db_entity_DBFileMetadataRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        FileInfo fileInfoObj = realmObjectSource.realmGet$fileInfo();
        if (fileInfoObj == null) {
            realmObjectCopy.realmSet$fileInfo(null);
        } else {
            // A FileInfo already in the cache was copied under another parent in this operation,
            // and an embedded object can have only one parent, so the copy is refused.
            FileInfo cachefileInfo = (FileInfo) cache.get(fileInfoObj);
            if (cachefileInfo != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachefileInfo.toString()");
            } else {
                Row row = realmObjectCopy.realmGet$proxyState().getRow$realm();
                // Creates the embedded row directly under the fileInfo column of the new row and
                // gets back the key used to wrap it as a FileInfo proxy.
                long index = row.createEmbeddedObject(columnInfo.fileInfoColKey, RealmFieldType.OBJECT);
                com_dorridor_npc_db_entity_FileInfoRealmProxy fileInfoRealmObject = com_dorridor_npc_db_entity_FileInfoRealmProxy.newProxyInstance(realm, realm.getTable(FileInfo.class).getUncheckedRow(index));
                // Cached before its fields are filled, so a second parent reaching this FileInfo
                // later in the same operation hits the check above.
                cache.put(fileInfoObj, fileInfoRealmObject);
                com_dorridor_npc_db_entity_FileInfoRealmProxy.updateEmbeddedObject(realm, fileInfoObj, fileInfoRealmObject, cache, flags);
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, DBFileMetadata object, Map<RealmModel,Long> cache) {
        // An object already managed by a realm at the same path is not inserted again; its
        // existing object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        // Writes go straight through the native table pointer and no proxy is created, which is
        // why only the row key is returned.
        Table table = realm.getTable(DBFileMetadata.class);
        long tableNativePtr = table.getNativePtr();
        DBFileMetadataColumnInfo columnInfo = (DBFileMetadataColumnInfo) realm.getSchema().getColumnInfo(DBFileMetadata.class);
        long pkColumnKey = columnInfo.localIdColKey;
        long rowIndex = Table.NO_MATCH;
        String value = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$localId();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
        }
        // A key not yet in the table gets a new row; a key that is already present is reported
        // through throwDuplicatePrimaryKeyException rather than overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // Caching the row key lets the batch form skip this object if it comes up again, and lets
        // the check below spot a FileInfo shared by two parents.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$organizationId();
        // Null strings are not written, so the new row keeps its column's initial value.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        String realmGet$originalPath = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$originalPath();
        if (realmGet$originalPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalPathColKey, rowIndex, realmGet$originalPath, false);
        }

        FileInfo fileInfoObj = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$fileInfo();
        if (fileInfoObj != null) {
            // The cache holds row keys here; a FileInfo already present was inserted under another
            // parent, which an embedded object cannot have.
            Long cachefileInfo = cache.get(fileInfoObj);
            if (cachefileInfo == null) {
                // The FileInfo proxy writes the embedded row under this row's fileInfo column.
                com_dorridor_npc_db_entity_FileInfoRealmProxy.insert(realm, table, columnInfo.fileInfoColKey, rowIndex, fileInfoObj, cache);
            } else {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachefileInfo.toString());
            }
        }

        return rowIndex;
    }

    /**
     * Same steps as the single-object insert, repeated per object with the table, column info and
     * key column looked up once; each element must be a DBFileMetadata or the cast throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBFileMetadata.class);
        long tableNativePtr = table.getNativePtr();
        DBFileMetadataColumnInfo columnInfo = (DBFileMetadataColumnInfo) realm.getSchema().getColumnInfo(DBFileMetadata.class);
        long pkColumnKey = columnInfo.localIdColKey;
        DBFileMetadata object = null;
        while (objects.hasNext()) {
            object = (DBFileMetadata) objects.next();
            // Objects already handled in this call, or in an earlier call sharing the cache, are
            // skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Managed objects of the same realm are only recorded with their existing key, not
                // inserted.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            String value = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$localId();
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
            } else {
                Table.throwDuplicatePrimaryKeyException(value);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            }
            String realmGet$originalPath = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$originalPath();
            if (realmGet$originalPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.originalPathColKey, rowIndex, realmGet$originalPath, false);
            }

            FileInfo fileInfoObj = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$fileInfo();
            if (fileInfoObj != null) {
                Long cachefileInfo = cache.get(fileInfoObj);
                if (cachefileInfo == null) {
                    com_dorridor_npc_db_entity_FileInfoRealmProxy.insert(realm, table, columnInfo.fileInfoColKey, rowIndex, fileInfoObj, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachefileInfo.toString());
                }
            }
        }
    }

    /**
     * Unlike insert, a matching localId reuses that row, and every column is written so its older
     * values are replaced.
     */
    public static long insertOrUpdate(Realm realm, DBFileMetadata object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBFileMetadata.class);
        long tableNativePtr = table.getNativePtr();
        DBFileMetadataColumnInfo columnInfo = (DBFileMetadataColumnInfo) realm.getSchema().getColumnInfo(DBFileMetadata.class);
        long pkColumnKey = columnInfo.localIdColKey;
        long rowIndex = Table.NO_MATCH;
        String value = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$localId();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
        }
        // There is no duplicate check here: an existing row is kept and overwritten by the steps
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // Nulls are written explicitly because the row may be an existing one that still holds
            // older values.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        String realmGet$originalPath = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$originalPath();
        if (realmGet$originalPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalPathColKey, rowIndex, realmGet$originalPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.originalPathColKey, rowIndex, false);
        }

        FileInfo fileInfoObj = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$fileInfo();
        if (fileInfoObj != null) {
            Long cachefileInfo = cache.get(fileInfoObj);
            if (cachefileInfo == null) {
                // Delegates to the FileInfo proxy's insertOrUpdate for the embedded row under this
                // row's fileInfo column.
                com_dorridor_npc_db_entity_FileInfoRealmProxy.insertOrUpdate(realm, table, columnInfo.fileInfoColKey, rowIndex, fileInfoObj, cache);
            } else {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachefileInfo.toString());
            }
        } else {
            // A missing fileInfo removes any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fileInfoColKey, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object rules; objects already in the cache or
     * managed by this realm are recorded and skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBFileMetadata.class);
        long tableNativePtr = table.getNativePtr();
        DBFileMetadataColumnInfo columnInfo = (DBFileMetadataColumnInfo) realm.getSchema().getColumnInfo(DBFileMetadata.class);
        long pkColumnKey = columnInfo.localIdColKey;
        DBFileMetadata object = null;
        while (objects.hasNext()) {
            object = (DBFileMetadata) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            String value = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$localId();
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
            }
            String realmGet$originalPath = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$originalPath();
            if (realmGet$originalPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.originalPathColKey, rowIndex, realmGet$originalPath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.originalPathColKey, rowIndex, false);
            }

            FileInfo fileInfoObj = ((com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface)object).realmGet$fileInfo();
            if (fileInfoObj != null) {
                Long cachefileInfo = cache.get(fileInfoObj);
                if (cachefileInfo == null) {
                    com_dorridor_npc_db_entity_FileInfoRealmProxy.insertOrUpdate(realm, table, columnInfo.fileInfoColKey, rowIndex, fileInfoObj, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachefileInfo.toString());
                }
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.fileInfoColKey, rowIndex);
            }
        }
    }

    @SuppressWarnings("cast")
    public static DBFileMetadata createDetachedCopy(DBFileMetadata realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth limits how far links are followed; past maxDepth, or for null input, no copy is
        // made. Example: maxDepth 0 copies the strings at depth 0 and asks for fileInfo at depth
        // 1, beyond the limit.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBFileMetadata unmanagedObject;
        // The cache remembers each copy together with the smallest depth at which it was reached.
        if (cachedObject == null) {
            unmanagedObject = new DBFileMetadata();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a copy cached at depth 1 and reached again at depth 2 is returned as
                // is; reached at depth 0, it is refilled so its nested fileInfo can go one level
                // deeper.
                return (DBFileMetadata) cachedObject.object;
            }
            unmanagedObject = (DBFileMetadata) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        // localId is copied like the other fields because the target is unmanaged, not a managed
        // proxy.
        unmanagedCopy.realmSet$localId(realmSource.realmGet$localId());
        unmanagedCopy.realmSet$originalPath(realmSource.realmGet$originalPath());

        // Deep copy of fileInfo
        unmanagedCopy.realmSet$fileInfo(com_dorridor_npc_db_entity_FileInfoRealmProxy.createDetachedCopy(realmSource.realmGet$fileInfo(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with the source's values; the builder collects the three
     * strings, including the unchanged key, and writes them only when updateExistingTopLevelObject
     * runs at the end.
     */
    public static DBFileMetadata update(Realm realm, DBFileMetadataColumnInfo columnInfo,
            DBFileMetadata realmObject, DBFileMetadata newObject, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        Table table = realm.getTable(DBFileMetadata.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface realmObjectCopy = (com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface) realmObject;
        com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_DBFileMetadataRealmProxyInterface) newObject;
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.localIdColKey, realmObjectSource.realmGet$localId());
        builder.addString(columnInfo.originalPathColKey, realmObjectSource.realmGet$originalPath());

        FileInfo fileInfoObj = realmObjectSource.realmGet$fileInfo();
        // A null fileInfo is recorded in the builder and cleared along with the other values.
        if (fileInfoObj == null) {
            builder.addNull(columnInfo.fileInfoColKey);
        } else {
            FileInfo cachefileInfo = (FileInfo) cache.get(fileInfoObj);
            if (cachefileInfo != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachefileInfo.toString()");
            } else {
                Row row = ((RealmObjectProxy) realmObjectCopy).realmGet$proxyState().getRow$realm();
                // Unlike the strings, the embedded FileInfo is created and filled on the row right
                // away, before the builder applies its values.
                long index = row.createEmbeddedObject(columnInfo.fileInfoColKey, RealmFieldType.OBJECT);
                com_dorridor_npc_db_entity_FileInfoRealmProxy fileInfoRealmObject = com_dorridor_npc_db_entity_FileInfoRealmProxy.newProxyInstance(realm, realm.getTable(FileInfo.class).getUncheckedRow(index));
                cache.put(fileInfoObj, (RealmObjectProxy) fileInfoRealmObject);
                com_dorridor_npc_db_entity_FileInfoRealmProxy.updateEmbeddedObject(realm, fileInfoObj, fileInfoRealmObject, cache, flags);
            }
        }

        // Applies the collected values to the existing row that realmObject wraps, which is then
        // returned unchanged as a reference.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or a closed realm gives fixed text instead of reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBFileMetadata = proxy[");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId() != null ? realmGet$localId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originalPath:");
        stringBuilder.append(realmGet$originalPath() != null ? realmGet$originalPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileInfo:");
        // Only the presence of fileInfo is shown, as its type name, never its contents.
        stringBuilder.append(realmGet$fileInfo() != null ? "FileInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash uses realm path, table name and object key, parts that equals also compares, so
        // equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: for key 0x100000002 the high word 1 and the low word
        // 2 combine by XOR to 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal; a plain unmanaged DBFileMetadata
        // never is.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBFileMetadataRealmProxy aDBFileMetadata = (com_dorridor_npc_db_entity_DBFileMetadataRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBFileMetadata.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Proxies from different files, or one frozen and one live, are never equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two proxies of the same row seen at different versions of the realm are also unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBFileMetadata.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally the object keys must match; field values are not compared at all.
        if (proxyState.getRow$realm().getObjectKey() != aDBFileMetadata.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
