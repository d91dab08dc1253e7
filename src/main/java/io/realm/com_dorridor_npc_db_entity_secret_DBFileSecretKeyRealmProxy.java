/*
 * Maps the DBFileSecretKey model onto a Realm table of seven nullable columns: three strings and
 * four binary columns, with localId as the primary key. The proxy subclass reads and writes each
 * field directly on its bound native Row through proxyState and columnInfo. Static helpers do the
 * rest: they build the expected schema, resolve column keys, create or update rows from a
 * JSONObject or a JsonReader stream, copy unmanaged objects into a realm, bulk-insert rows and
 * produce detached copies. Every place here that constructs a proxy first fills the shared object
 * context with realm, row and column info, which realm$injectObjectContext then reads. A lookup by
 * localId decides whether a row is created, updated or rejected as a duplicate, and identity
 * caches keyed by the source object keep one call from writing the same object twice.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.secret.DBFileSecretKey;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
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
 * Managed form of one DBFileSecretKey row. Each realmGet$/realmSet$ override goes to the native
 * row through proxyState and columnInfo and never touches a Java field, so a read always returns
 * what the row holds in the realm version this proxy is bound to.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxy extends com.dorridor.npc.db.entity.secret.DBFileSecretKey
    implements RealmObjectProxy, com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface {

    /**
     * Holds the native column key for each persisted property, resolved once per schema by name.
     * It is copied rather than rebuilt when a mutable or immutable variant is needed.
     */
    public static final class DBFileSecretKeyColumnInfo extends ColumnInfo {
        /**
         * Each field holds a key returned by addColumnDetails for the matching property. Getters
         * and setters pass these keys to the Row and Table calls instead of looking columns up by
         * name on every access.
         */
        long organizationIdColKey;
        long localIdColKey;
        long sessionIdColKey;
        long successSecretKeyColKey;
        long sharedSecretKeyColKey;
        long oldSharedSecretKeyColKey;
        long nextSharedSecretKeyColKey;

        public DBFileSecretKeyColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 passed to super matches the seven addColumnDetails calls below and the seven
            // properties in createExpectedObjectSchemaInfo, so adding a field means changing all
            // three places together.
            super(7);
            // The schema entry is looked up under the internal class name, the same string
            // returned by getSimpleClassName and ClassNameHelper.INTERNAL_CLASS_NAME.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBFileSecretKey");
            // Each call passes the Java field name and the stored column name, which are identical
            // for every property here, and returns the column key that the getters and setters
            // then use.
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.localIdColKey = addColumnDetails("localId", "localId", objectSchemaInfo);
            this.sessionIdColKey = addColumnDetails("sessionId", "sessionId", objectSchemaInfo);
            this.successSecretKeyColKey = addColumnDetails("successSecretKey", "successSecretKey", objectSchemaInfo);
            this.sharedSecretKeyColKey = addColumnDetails("sharedSecretKey", "sharedSecretKey", objectSchemaInfo);
            this.oldSharedSecretKeyColKey = addColumnDetails("oldSharedSecretKey", "oldSharedSecretKey", objectSchemaInfo);
            this.nextSharedSecretKeyColKey = addColumnDetails("nextSharedSecretKey", "nextSharedSecretKey", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The seven column keys belong to this subclass,
         * so copy(src, this) fills them after super has handled the base part.
         */
        public DBFileSecretKeyColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // If this copy is left out, every key in the new instance stays 0 and the accessors
            // would address the wrong column.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBFileSecretKeyColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBFileSecretKeyColumnInfo src = (DBFileSecretKeyColumnInfo) rawSrc;
            final DBFileSecretKeyColumnInfo dst = (DBFileSecretKeyColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.localIdColKey = src.localIdColKey;
            dst.sessionIdColKey = src.sessionIdColKey;
            dst.successSecretKeyColKey = src.successSecretKeyColKey;
            dst.sharedSecretKeyColKey = src.sharedSecretKeyColKey;
            dst.oldSharedSecretKeyColKey = src.oldSharedSecretKeyColKey;
            dst.nextSharedSecretKeyColKey = src.nextSharedSecretKeyColKey;
        }
    }

    /**
     * Passed as the alias argument for the class and for every property in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised. Because NO_ALIAS is declared above it as a
     * compile-time constant, the builder sees its value during that static initialisation.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the row this proxy wraps. It stays null until realm$injectObjectContext runs
     * and is never reassigned afterwards.
     */
    private DBFileSecretKeyColumnInfo columnInfo;
    /**
     * Binds the proxy to its realm and row. While it is null, every accessor would throw a
     * NullPointerException, so nothing may read a field before injection.
     */
    private ProxyState<com.dorridor.npc.db.entity.secret.DBFileSecretKey> proxyState;

    /**
     * The body uses proxyState at once, so proxyState must already be non-null here.
     * realm$injectObjectContext sets it from the object context, and every caller in this class
     * fills that context before calling new. Marking construction finished switches the setters
     * from the under-construction branch to normal row writes.
     */
    public com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check makes a second call a no-op, so a proxy is never rebound to another row
        // once it has been set up.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that callers fill with objectContext.set just before constructing a
        // proxy and clear right after. If it is read outside that window, the proxy gets whatever
        // the context holds at that moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBFileSecretKeyColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.dorridor.npc.db.entity.secret.DBFileSecretKey>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Every caller in this class passes false here. As a result, the field initialisers of the
        // model that run during construction are ignored by the setters instead of overwriting
        // values already stored in the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // checkIfValid runs before every read, so a closed or otherwise invalid realm fails here
        // before the native row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // A null column comes back as null, since organizationId is declared nullable in the
        // expected schema.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, a value assigned by a field initialiser during
            // construction is dropped, so the existing row value survives.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The final true marks this as a default-value write, which is how the
                // under-construction path differs from the normal Row write below.
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            return;
        }
        // Validity is only checked after construction. During construction the realm has just been
        // read out of the context by the code that created this proxy.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$localId() {
        // Reads the primary key column. The value can be null because the schema declares localId
        // as not required.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    @Override
    public void realmSet$localId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The primary key of an already managed object cannot be changed.
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid runs first, so on an invalid realm its error is raised instead of this
        // RealmException.
        throw new RealmException("Primary key field 'localId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sessionId() {
        // Same read path as organizationId: validity check, then a direct string read that returns
        // null for a null column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIdColKey);
    }

    @Override
    public void realmSet$sessionId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sessionIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.sessionIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sessionIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sessionIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public byte[] realmGet$successSecretKey() {
        // Binary columns are read as a byte array through getBinaryByteArray. A null column yields
        // null, not an empty array.
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.successSecretKeyColKey);
    }

    @Override
    public void realmSet$successSecretKey(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.successSecretKeyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBinaryByteArray(columnInfo.successSecretKeyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.successSecretKeyColKey);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.successSecretKeyColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public byte[] realmGet$sharedSecretKey() {
        // Same validity check and binary read as realmGet$successSecretKey, applied to
        // sharedSecretKey.
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.sharedSecretKeyColKey);
    }

    @Override
    public void realmSet$sharedSecretKey(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sharedSecretKeyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBinaryByteArray(columnInfo.sharedSecretKeyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sharedSecretKeyColKey);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.sharedSecretKeyColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public byte[] realmGet$oldSharedSecretKey() {
        // Reads oldSharedSecretKey the same way as the other binary getters. Null means the column
        // is unset.
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.oldSharedSecretKeyColKey);
    }

    @Override
    public void realmSet$oldSharedSecretKey(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.oldSharedSecretKeyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBinaryByteArray(columnInfo.oldSharedSecretKeyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.oldSharedSecretKeyColKey);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.oldSharedSecretKeyColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public byte[] realmGet$nextSharedSecretKey() {
        // Reads nextSharedSecretKey in the same way as the other binary getters.
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.nextSharedSecretKeyColKey);
    }

    @Override
    public void realmSet$nextSharedSecretKey(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nextSharedSecretKeyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBinaryByteArray(columnInfo.nextSharedSecretKeyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nextSharedSecretKeyColKey);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.nextSharedSecretKeyColKey, value);
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 7 must equal the number of addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBFileSecretKey", false, 7, 0);
        // arguments: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "organizationId", RealmFieldType.STRING, false, false, false);
        // localId is the only primary key, and required is false, so a null key is allowed. This
        // is why every lookup elsewhere branches into findFirstNull for a null key.
        builder.addPersistedProperty(NO_ALIAS, "localId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "sessionId", RealmFieldType.STRING, false, false, false);
        // The four secret fields are BINARY columns with every flag false, so each is optional and
        // can be cleared with setNull.
        builder.addPersistedProperty(NO_ALIAS, "successSecretKey", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "sharedSecretKey", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "oldSharedSecretKey", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "nextSharedSecretKey", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class initialisation, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column keys against the given schema. Keys may differ between schemas, so this
     * is not cached statically.
     */
    public static DBFileSecretKeyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBFileSecretKeyColumnInfo(schemaInfo);
    }

    /**
     * Must match the name used in the schema builder and in DBFileSecretKeyColumnInfo, or the
     * table lookup would not find this class.
     */
    public static String getSimpleClassName() {
        return "DBFileSecretKey";
    }

    /**
     * Exposes the internal class name as a compile-time constant for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBFileSecretKey";
    }

    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.secret.DBFileSecretKey createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.dorridor.npc.db.entity.secret.DBFileSecretKey obj = null;
        if (update) {
            Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
            DBFileSecretKeyColumnInfo columnInfo = (DBFileSecretKeyColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
            long pkColumnKey = columnInfo.localIdColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent. So with update set, a JSON
            // object without localId looks up the row whose key is null; if that row exists it is
            // reused and the missing-key check further down never runs.
            if (json.isNull("localId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("localId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled only for the duration of the proxy constructor and cleared
                // in finally, so a failing constructor cannot leave a stale row behind for the
                // next proxy made on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passing false for acceptDefaultValue keeps the model's field initialisers
                    // from overwriting the stored row while the proxy is constructed.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row is created, and its key must
        // be given explicitly because the proxy setter for localId ignores values.
        if (obj == null) {
            // has is false only when the key is missing entirely. An explicit "localId": null
            // passes this check and creates a row with a null key.
            if (!json.has("localId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
            }
            if (json.isNull("localId")) {
                obj = (io.realm.com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxy) realm.createObjectInternal(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxy) realm.createObjectInternal(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class, json.getString("localId"), true, excludeFields);
            }
        }
        // Each field is written only when its key is present, so in update mode absent keys keep
        // the values already stored in the row.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("sessionId")) {
            if (json.isNull("sessionId")) {
                ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$sessionId(null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$sessionId((String) json.getString("sessionId"));
            }
        }
        // Binary values arrive as JSON strings, and JsonUtils.stringToBytes turns each one into
        // the byte array that is stored.
        if (json.has("successSecretKey")) {
            if (json.isNull("successSecretKey")) {
                ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$successSecretKey((byte[]) null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$successSecretKey(JsonUtils.stringToBytes(json.getString("successSecretKey")));
            }
        }
        if (json.has("sharedSecretKey")) {
            if (json.isNull("sharedSecretKey")) {
                ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$sharedSecretKey((byte[]) null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$sharedSecretKey(JsonUtils.stringToBytes(json.getString("sharedSecretKey")));
            }
        }
        if (json.has("oldSharedSecretKey")) {
            if (json.isNull("oldSharedSecretKey")) {
                ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$oldSharedSecretKey((byte[]) null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$oldSharedSecretKey(JsonUtils.stringToBytes(json.getString("oldSharedSecretKey")));
            }
        }
        if (json.has("nextSharedSecretKey")) {
            if (json.isNull("nextSharedSecretKey")) {
                ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$nextSharedSecretKey((byte[]) null);
            } else {
                ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$nextSharedSecretKey(JsonUtils.stringToBytes(json.getString("nextSharedSecretKey")));
            }
        }
        // Returns the proxy, either reused or newly created, with all present fields written
        // through its setters.
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.secret.DBFileSecretKey createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // An unmanaged instance is used because the localId setter on a managed proxy would ignore
        // or reject the key.
        final com.dorridor.npc.db.entity.secret.DBFileSecretKey obj = new com.dorridor.npc.db.entity.secret.DBFileSecretKey();
        boolean jsonHasPrimaryKey = false;
        // The stream must be positioned at the start of an object. Fields may then come in any
        // order, because each name is matched as it is read.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                // nextString does not accept a null token, so a null is consumed with skipValue
                // and null is stored explicitly instead.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$organizationId(null);
                }
            } else if (name.equals("localId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$localId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$localId(null);
                }
                // Records that the key was present even when its value was null; the check below
                // tests presence, not a non-null value.
                jsonHasPrimaryKey = true;
            } else if (name.equals("sessionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$sessionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$sessionId(null);
                }
            } else if (name.equals("successSecretKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$successSecretKey(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$successSecretKey(null);
                }
            } else if (name.equals("sharedSecretKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$sharedSecretKey(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$sharedSecretKey(null);
                }
            } else if (name.equals("oldSharedSecretKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$oldSharedSecretKey(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$oldSharedSecretKey(null);
                }
            } else if (name.equals("nextSharedSecretKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$nextSharedSecretKey(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) obj).realmSet$nextSharedSecretKey(null);
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        // The object is closed before the key check, so the reader has moved past this object even
        // when the method then throws.
        reader.endObject();
        // For example, {"sessionId":"s"} with no localId reaches this point with the flag still
        // false and throws IllegalArgumentException.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
        }
        // copyToRealmOrUpdate merges with an existing row of the same localId, or creates one if
        // none exists.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a managed proxy. The context is filled just before the constructor
     * so that realm$injectObjectContext can pick up the row, and it is cleared afterwards.
     */
    public static com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false stops field initialisers running during construction from overwriting values
        // already in the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBFileSecretKey.class), false, Collections.<String>emptyList());
        io.realm.com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given one. An object already managed by a realm with the
     * same path comes back unchanged. Otherwise the cache is consulted, then, with update set, the
     * row with the same localId is updated in place, and failing that a new row is copied in.
     */
    public static com.dorridor.npc.db.entity.secret.DBFileSecretKey copyOrUpdate(Realm realm, DBFileSecretKeyColumnInfo columnInfo, com.dorridor.npc.db.entity.secret.DBFileSecretKey object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied or updated, even when they come
        // from the same realm file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Managed objects from another thread are rejected before any write, whatever
                // their path is.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object is already stored here, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results for the current operation, so an
        // object met twice yields the same managed proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.secret.DBFileSecretKey) cachedRealmObject;
        } else {
            com.dorridor.npc.db.entity.secret.DBFileSecretKey realmObject = null;
            // Starts out equal to update and becomes false when no row has the key, which sends
            // the call to copy instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
                long pkColumnKey = columnInfo.localIdColKey;
                long rowIndex = Table.NO_MATCH;
                String value = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$localId();
                if (value == null) {
                    // A null key is looked up with findFirstNull, because the primary key column
                    // allows null.
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    rowIndex = table.findFirstString(pkColumnKey, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // No existing row, so the object is inserted through copy even though update
                    // was requested.
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxy();
                        // The proxy for the existing row is cached before its fields are updated,
                        // so a later lookup of the same source object reuses it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                // Overwrites every column of the matched row with the values from object,
                // including nulls.
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row holding all seven values of newObject and returns its managed proxy. The
     * primary key is written like any other column, so a key that already exists makes
     * createNewObject fail.
     */
    public static com.dorridor.npc.db.entity.secret.DBFileSecretKey copy(Realm realm, DBFileSecretKeyColumnInfo columnInfo, com.dorridor.npc.db.entity.secret.DBFileSecretKey newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the earlier result when this source object was already copied during the same
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.secret.DBFileSecretKey) cachedRealmObject;
        }
        com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) newObject;
        Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
        // The builder collects column values in memory, and the row is written only once
        // createNewObject is called; the flags are passed through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        // The primary key is written through the builder, because the proxy setter for localId
        // would ignore or reject it.
        builder.addString(columnInfo.localIdColKey, realmObjectSource.realmGet$localId());
        builder.addString(columnInfo.sessionIdColKey, realmObjectSource.realmGet$sessionId());
        builder.addByteArray(columnInfo.successSecretKeyColKey, realmObjectSource.realmGet$successSecretKey());
        builder.addByteArray(columnInfo.sharedSecretKeyColKey, realmObjectSource.realmGet$sharedSecretKey());
        builder.addByteArray(columnInfo.oldSharedSecretKeyColKey, realmObjectSource.realmGet$oldSharedSecretKey());
        builder.addByteArray(columnInfo.nextSharedSecretKeyColKey, realmObjectSource.realmGet$nextSharedSecretKey());

        // Create the underlying object and cache it before setting any object/objectlist references
        com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching the result means later references to the same source object inside this
        // operation map to this row instead of creating another.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes one object straight into the table without creating a proxy and returns its object
     * key. It throws when a row with the same localId already exists, which makes it an
     * insert-only path.
     */
    public static long insert(Realm realm, com.dorridor.npc.db.entity.secret.DBFileSecretKey object, Map<RealmModel,Long> cache) {
        // An object already managed by this same realm file is not written again; its existing key
        // is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
        long tableNativePtr = table.getNativePtr();
        DBFileSecretKeyColumnInfo columnInfo = (DBFileSecretKeyColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
        long pkColumnKey = columnInfo.localIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$localId();
        long rowIndex = Table.NO_MATCH;
        // A null key is searched for as null. At most one row can hold a null key, so a second
        // insert with a null key hits the duplicate branch.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // For example, inserting localId "k" into a table without "k" creates a row with that key,
        // while inserting it again throws through throwDuplicatePrimaryKeyException.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the fields are written, so a caller that shares the map sees
        // this object as already stored.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$organizationId();
        // Only non-null values are written. A column whose value is null is left as
        // createRowWithPrimaryKey made it, and the final false marks these as normal writes rather
        // than defaults.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        String realmGet$sessionId = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColKey, rowIndex, realmGet$sessionId, false);
        }
        // Binary values are written with nativeSetByteArray under the same rule: a null array
        // leaves the column as created.
        byte[] realmGet$successSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$successSecretKey();
        if (realmGet$successSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.successSecretKeyColKey, rowIndex, realmGet$successSecretKey, false);
        }
        byte[] realmGet$sharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$sharedSecretKey();
        if (realmGet$sharedSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.sharedSecretKeyColKey, rowIndex, realmGet$sharedSecretKey, false);
        }
        byte[] realmGet$oldSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$oldSharedSecretKey();
        if (realmGet$oldSharedSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.oldSharedSecretKeyColKey, rowIndex, realmGet$oldSharedSecretKey, false);
        }
        byte[] realmGet$nextSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$nextSharedSecretKey();
        if (realmGet$nextSharedSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.nextSharedSecretKeyColKey, rowIndex, realmGet$nextSharedSecretKey, false);
        }
        return rowIndex;
    }

    /**
     * Inserts every object from the iterator, fetching the table, its native pointer, the column
     * info and the key column only once for the whole batch. Objects already in cache are skipped,
     * so the same instance appearing twice is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
        long tableNativePtr = table.getNativePtr();
        DBFileSecretKeyColumnInfo columnInfo = (DBFileSecretKeyColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
        long pkColumnKey = columnInfo.localIdColKey;
        com.dorridor.npc.db.entity.secret.DBFileSecretKey object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.secret.DBFileSecretKey) objects.next();
            // The cache is checked by object identity through the map, not by localId. Two
            // distinct objects with the same key both get through here, and the second one then
            // throws at the duplicate check.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this same realm is only recorded with its existing key;
                    // no row is written for it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$localId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // Same create-or-throw rule as the single-object insert, applied to each object in
                // turn.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The key is recorded before the field writes, matching the single-object version.
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$organizationId();
                // Null values are skipped here too, so they keep the values of the newly created
                // row.
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                }
                String realmGet$sessionId = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$sessionId();
                if (realmGet$sessionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColKey, rowIndex, realmGet$sessionId, false);
                }
                byte[] realmGet$successSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$successSecretKey();
                if (realmGet$successSecretKey != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.successSecretKeyColKey, rowIndex, realmGet$successSecretKey, false);
                }
                byte[] realmGet$sharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$sharedSecretKey();
                if (realmGet$sharedSecretKey != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.sharedSecretKeyColKey, rowIndex, realmGet$sharedSecretKey, false);
                }
                byte[] realmGet$oldSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$oldSharedSecretKey();
                if (realmGet$oldSharedSecretKey != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.oldSharedSecretKeyColKey, rowIndex, realmGet$oldSharedSecretKey, false);
                }
                byte[] realmGet$nextSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$nextSharedSecretKey();
                if (realmGet$nextSharedSecretKey != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.nextSharedSecretKeyColKey, rowIndex, realmGet$nextSharedSecretKey, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has this localId is reused instead of rejected. Every
     * column is then written, with nulls included, so the row ends up holding exactly this
     * object's values.
     */
    public static long insertOrUpdate(Realm realm, com.dorridor.npc.db.entity.secret.DBFileSecretKey object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
        long tableNativePtr = table.getNativePtr();
        DBFileSecretKeyColumnInfo columnInfo = (DBFileSecretKeyColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
        long pkColumnKey = columnInfo.localIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$localId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A row is created only when none matches. For an existing key the found row is simply
        // reused and no exception is raised.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // Nulls are written explicitly in this path, so a value stored earlier in an updated
            // row is cleared instead of kept.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        String realmGet$sessionId = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColKey, rowIndex, realmGet$sessionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdColKey, rowIndex, false);
        }
        // The binary columns follow the same rule: a non-null array replaces the stored bytes, and
        // null clears them.
        byte[] realmGet$successSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$successSecretKey();
        if (realmGet$successSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.successSecretKeyColKey, rowIndex, realmGet$successSecretKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.successSecretKeyColKey, rowIndex, false);
        }
        byte[] realmGet$sharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$sharedSecretKey();
        if (realmGet$sharedSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.sharedSecretKeyColKey, rowIndex, realmGet$sharedSecretKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sharedSecretKeyColKey, rowIndex, false);
        }
        byte[] realmGet$oldSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$oldSharedSecretKey();
        if (realmGet$oldSharedSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.oldSharedSecretKeyColKey, rowIndex, realmGet$oldSharedSecretKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.oldSharedSecretKeyColKey, rowIndex, false);
        }
        byte[] realmGet$nextSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$nextSharedSecretKey();
        if (realmGet$nextSharedSecretKey != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.nextSharedSecretKeyColKey, rowIndex, realmGet$nextSharedSecretKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nextSharedSecretKeyColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the table and column lookups done once. Each object not
     * yet in cache is upserted by localId, with every column written.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
        long tableNativePtr = table.getNativePtr();
        DBFileSecretKeyColumnInfo columnInfo = (DBFileSecretKeyColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
        long pkColumnKey = columnInfo.localIdColKey;
        com.dorridor.npc.db.entity.secret.DBFileSecretKey object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.secret.DBFileSecretKey) objects.next();
            // An object already in cache is skipped entirely, so the first occurrence of an
            // instance decides its values.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$localId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // Two distinct objects with the same localId both end up on the same row, and the
                // one iterated later wins for every column.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                } else {
                    // Explicit nulls clear values left by an earlier write to the same row,
                    // including one made earlier in this same batch.
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
                }
                String realmGet$sessionId = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$sessionId();
                if (realmGet$sessionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sessionIdColKey, rowIndex, realmGet$sessionId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdColKey, rowIndex, false);
                }
                byte[] realmGet$successSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$successSecretKey();
                if (realmGet$successSecretKey != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.successSecretKeyColKey, rowIndex, realmGet$successSecretKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.successSecretKeyColKey, rowIndex, false);
                }
                byte[] realmGet$sharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$sharedSecretKey();
                if (realmGet$sharedSecretKey != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.sharedSecretKeyColKey, rowIndex, realmGet$sharedSecretKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sharedSecretKeyColKey, rowIndex, false);
                }
                byte[] realmGet$oldSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$oldSharedSecretKey();
                if (realmGet$oldSharedSecretKey != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.oldSharedSecretKeyColKey, rowIndex, realmGet$oldSharedSecretKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.oldSharedSecretKeyColKey, rowIndex, false);
                }
                byte[] realmGet$nextSharedSecretKey = ((com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) object).realmGet$nextSharedSecretKey();
                if (realmGet$nextSharedSecretKey != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.nextSharedSecretKeyColKey, rowIndex, realmGet$nextSharedSecretKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nextSharedSecretKeyColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged DBFileSecretKey holding the values of a managed one. The cache maps each
     * source object to its copy and the smallest depth at which that object was seen.
     */
    public static com.dorridor.npc.db.entity.secret.DBFileSecretKey createDetachedCopy(com.dorridor.npc.db.entity.secret.DBFileSecretKey realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth beyond maxDepth or a null source yields null, which ends the recursion.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dorridor.npc.db.entity.secret.DBFileSecretKey unmanagedObject;
        // The first visit creates an empty unmanaged object and records the current depth with it
        // before any field is copied.
        if (cachedObject == null) {
            unmanagedObject = new com.dorridor.npc.db.entity.secret.DBFileSecretKey();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A cached copy made at this depth or a shallower one is already complete. For
                // example, with minDepth 1 a visit at depth 2 returns the cached object as it is.
                return (com.dorridor.npc.db.entity.secret.DBFileSecretKey) cachedObject.object;
            }
            // A visit at a smaller depth than recorded, say 0 against minDepth 1, refills the same
            // cached object and lowers minDepth to 0.
            unmanagedObject = (com.dorridor.npc.db.entity.secret.DBFileSecretKey) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Values are set through the setters on the unmanaged copy. Unlike on a proxy, localId can
        // be set here as well.
        com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of organizationId
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());

        // Deep copy of localId
        unmanagedCopy.realmSet$localId(realmSource.realmGet$localId());

        // Deep copy of sessionId
        unmanagedCopy.realmSet$sessionId(realmSource.realmGet$sessionId());

        // Deep copy of successSecretKey
        unmanagedCopy.realmSet$successSecretKey(realmSource.realmGet$successSecretKey());

        // Deep copy of sharedSecretKey
        unmanagedCopy.realmSet$sharedSecretKey(realmSource.realmGet$sharedSecretKey());

        // Deep copy of oldSharedSecretKey
        unmanagedCopy.realmSet$oldSharedSecretKey(realmSource.realmGet$oldSharedSecretKey());

        // Deep copy of nextSharedSecretKey
        unmanagedCopy.realmSet$nextSharedSecretKey(realmSource.realmGet$nextSharedSecretKey());

        // Returns the filled unmanaged object, which is not tied to any realm.
        return unmanagedObject;
    }

    /**
     * Writes all seven values from newObject onto the existing row behind realmObject and returns
     * that same proxy. Nulls in newObject clear the stored values.
     */
    public static com.dorridor.npc.db.entity.secret.DBFileSecretKey update(Realm realm, DBFileSecretKeyColumnInfo columnInfo, com.dorridor.npc.db.entity.secret.DBFileSecretKey realmObject, com.dorridor.npc.db.entity.secret.DBFileSecretKey newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface realmObjectTarget = (com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) realmObject;
        com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxyInterface) newObject;
        Table table = realm.getTable(com.dorridor.npc.db.entity.secret.DBFileSecretKey.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Update common fields.
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        // The key is written with the value that was used to find this row, so the row's identity
        // stays the same.
        builder.addString(columnInfo.localIdColKey, realmObjectSource.realmGet$localId());
        builder.addString(columnInfo.sessionIdColKey, realmObjectSource.realmGet$sessionId());
        builder.addByteArray(columnInfo.successSecretKeyColKey, realmObjectSource.realmGet$successSecretKey());
        builder.addByteArray(columnInfo.sharedSecretKeyColKey, realmObjectSource.realmGet$sharedSecretKey());
        builder.addByteArray(columnInfo.oldSharedSecretKeyColKey, realmObjectSource.realmGet$oldSharedSecretKey());
        builder.addByteArray(columnInfo.nextSharedSecretKeyColKey, realmObjectSource.realmGet$nextSharedSecretKey());

        // The row is written only here, when the builder applies all collected values to the
        // existing top-level object.
        builder.updateExistingTopLevelObject();
        // Returns the proxy for the updated row, not newObject, so callers receive the managed
        // instance.
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        // A proxy whose row is no longer valid prints a fixed marker instead of reading the row,
        // which would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output follows the pattern DBFileSecretKey = proxy[{name:value},...]. Strings appear as
        // they are and null columns appear as the word null.
        StringBuilder stringBuilder = new StringBuilder("DBFileSecretKey = proxy[");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId() != null ? realmGet$localId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId() != null ? realmGet$sessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{successSecretKey:");
        // Binary fields show only their length. For example, a 32-byte key prints as binary(32),
        // so no key bytes appear in the text.
        stringBuilder.append(realmGet$successSecretKey() == null ? "null" : "binary(" + realmGet$successSecretKey().length + ")");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sharedSecretKey:");
        stringBuilder.append(realmGet$sharedSecretKey() == null ? "null" : "binary(" + realmGet$sharedSecretKey().length + ")");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{oldSharedSecretKey:");
        stringBuilder.append(realmGet$oldSharedSecretKey() == null ? "null" : "binary(" + realmGet$oldSharedSecretKey().length + ")");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextSharedSecretKey:");
        // The ternary is written the other way round, but the output has the same form as the
        // other binary fields.
        stringBuilder.append(realmGet$nextSharedSecretKey() != null ? "binary(" + realmGet$nextSharedSecretKey().length + ")" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        // Starting at 17 and multiplying by 31 at each step mixes the three parts in order; a null
        // path or table name contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For example, key 5 gives 5, and key 4294967297 gives
        // (int)(1 ^ 4294967297) = (int)4294967296 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared exactly, so an unmanaged DBFileSecretKey is never equal to a proxy,
        // even with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxy aDBFileSecretKey = (com_dorridor_npc_db_entity_secret_DBFileSecretKeyRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aDBFileSecretKey.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal, and a single null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row read at different versions compare unequal; hashCode ignores the
        // version, which is allowed because unequal objects may share a hash.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBFileSecretKey.proxyState.getRow$realm().getTable().getName();
        // The table names are compared with the same null-safe rule as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys identify the row within the table, so this final check decides equality once
        // realm, version and table all match.
        if (proxyState.getRow$realm().getObjectKey() != aDBFileSecretKey.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
