/*
 * Maps the DBExtendInfo model onto an embedded Realm table with four required int columns and one
 * nullable string column, and moves its values between managed rows, plain Java objects and JSON.
 * DBExtendInfoColumnInfo looks up each column key in the schema once. Each managed proxy pairs
 * those keys with a ProxyState that ties it to one Realm and one row, and the realmGet$/realmSet$
 * accessors read and write that row through the keys. The static insert, insertOrUpdate, copy and
 * update methods write unmanaged values into new or existing embedded rows and record each source
 * object they write in a caller-supplied cache; createDetachedCopy goes the other way. A proxy
 * must be built through newProxyInstance, which fills the thread-local object context before the
 * constructor runs and clears it afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBExtendInfo;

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
 * Subclasses the model so that the same field accessors can be answered from a database row
 * instead of from Java fields.
 */
public class com_dorridor_npc_db_entity_DBExtendInfoRealmProxy extends DBExtendInfo
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface {

    /**
     * Holds the runtime column key of each persisted field, looked up by name, so accessors never
     * search for a column by its string name.
     */
    public static final class DBExtendInfoColumnInfo extends ColumnInfo {
        long followupStatusColKey;
        long deepQuestionStatusColKey;
        long smartVoteStatusColKey;
        long followupTypeColKey;
        long flagMsgIdColKey;

        public DBExtendInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the underlying column map for the five persisted properties declared in
            // createExpectedObjectSchemaInfo.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBExtendInfo");
            // addColumnDetails registers the Java field name against the internal column name and
            // returns the key that every later getLong/setLong call uses.
            this.followupStatusColKey = addColumnDetails("followupStatus", "followupStatus", objectSchemaInfo);
            this.deepQuestionStatusColKey = addColumnDetails("deepQuestionStatus", "deepQuestionStatus", objectSchemaInfo);
            this.smartVoteStatusColKey = addColumnDetails("smartVoteStatus", "smartVoteStatus", objectSchemaInfo);
            this.followupTypeColKey = addColumnDetails("followupType", "followupType", objectSchemaInfo);
            this.flagMsgIdColKey = addColumnDetails("flagMsgId", "flagMsgId", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info; the key fields are filled by copy(src, this)
         * because the superclass constructor does not know about them.
         */
        public DBExtendInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a snapshot with its own mutability flag, with the same five keys as this one.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBExtendInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be DBExtendInfoColumnInfo instances; any other ColumnInfo subtype
         * fails the casts with a ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBExtendInfoColumnInfo src = (DBExtendInfoColumnInfo) rawSrc;
            final DBExtendInfoColumnInfo dst = (DBExtendInfoColumnInfo) rawDst;
            dst.followupStatusColKey = src.followupStatusColKey;
            dst.deepQuestionStatusColKey = src.deepQuestionStatusColKey;
            dst.smartVoteStatusColKey = src.smartVoteStatusColKey;
            dst.followupTypeColKey = src.followupTypeColKey;
            dst.flagMsgIdColKey = src.flagMsgIdColKey;
        }
    }

    /**
     * Exposes the schema name of the table. It must match the name passed to getObjectSchemaInfo
     * and to the schema builder below.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBExtendInfo";
    }

    private static final String NO_ALIAS = "";
    /**
     * Set only by realm$injectObjectContext; every accessor reads column keys from it, so it must
     * be set before any realmGet$/realmSet$ call.
     */
    private com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. It then holds the Realm, the row and the
     * construction flags that every accessor consults.
     */
    private ProxyState<DBExtendInfo> proxyState;
    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * proxyState must already be non-null when this body runs. Its only assignment is in
     * realm$injectObjectContext, so that method must have been reached during superclass
     * construction; otherwise this line throws NullPointerException.
     */
    public com_dorridor_npc_db_entity_DBExtendInfoRealmProxy() {
        // Ends the construction phase. From here on the setters write through to the row instead
        // of following the default-value rules.
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info and flags from the thread-local context prepared by
     * newProxyInstance.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call, so the context is read only once per instance.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so this must run on the same thread that called
        // objectContext.set in newProxyInstance.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBExtendInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid throws if the Realm is closed or is accessed from a thread other than its own,
     * before the row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$followupStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit long and is cast down. For example, a stored 4294967297 (2^32
        // + 1) keeps only its low 32 bits and reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.followupStatusColKey);
    }

    /**
     * Two modes. While the proxy is still under construction, for example while the superclass
     * runs its field initializers, a write goes to the table only if the context allowed default
     * values; after construction it writes straight to the row.
     */
    @Override
    public void realmSet$followupStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance passes false here, so initializer values are dropped and do not
            // overwrite data already in an existing row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the table with the row's object key; the trailing true passes the
            // default-value flag.
            row.getTable().setLong(columnInfo.followupStatusColKey, row.getObjectKey(), value, true);
            return;
        }

        // The normal post-construction path validates the Realm before writing, like the getters.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.followupStatusColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$deepQuestionStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.deepQuestionStatusColKey);
    }

    @Override
    public void realmSet$deepQuestionStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.deepQuestionStatusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.deepQuestionStatusColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$smartVoteStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.smartVoteStatusColKey);
    }

    @Override
    public void realmSet$smartVoteStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.smartVoteStatusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.smartVoteStatusColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$followupType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.followupTypeColKey);
    }

    @Override
    public void realmSet$followupType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.followupTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.followupTypeColKey, value);
    }

    /**
     * Returns null when the nullable column holds no value; the int getters above have no null
     * case because their columns are required.
     */
    @Override
    public String realmGet$flagMsgId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.flagMsgIdColKey);
    }

    /**
     * Follows the same construction-phase rules as the int setters, but a null value is written
     * with setNull instead of setString.
     */
    @Override
    public void realmSet$flagMsgId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null must take its own branch; setString is not given a null here.
            if (value == null) {
                row.getTable().setNull(columnInfo.flagMsgIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.flagMsgIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.flagMsgIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.flagMsgIdColKey, value);
        }
    }

    /**
     * Exposes the binding to Realm helpers such as RealmObject.isValid and to the static copy
     * routines, which read the Realm and row through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only if they come from the same Realm file, frozen state and version,
     * and point to the same table and object key. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBExtendInfoRealmProxy aDBExtendInfo = (com_dorridor_npc_db_entity_DBExtendInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBExtendInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal, and a null path never equals a
        // non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of the same row are treated as different objects.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Different snapshot versions of the same row are not equal, even if their values match.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBExtendInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, since object keys are unique only within one table.
        if (proxyState.getRow$realm().getObjectKey() != aDBExtendInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Uses only path, table name and object key, a subset of what equals compares. Equal proxies
     * therefore always hash alike, while different versions of one row collide.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves. For example, key
        // 0x100000001 gives 1 ^ 1 = 0, and key 5 gives 5.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Returns a fixed text for a deleted row or closed Realm, so that printing never touches an
     * invalid row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBExtendInfo = proxy[");
        stringBuilder.append("{followupStatus:");
        stringBuilder.append(realmGet$followupStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deepQuestionStatus:");
        stringBuilder.append(realmGet$deepQuestionStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smartVoteStatus:");
        stringBuilder.append(realmGet$smartVoteStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followupType:");
        stringBuilder.append(realmGet$followupType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flagMsgId:");
        // A null string prints as the word null. Full output looks like DBExtendInfo =
        // proxy[{followupStatus:1},{deepQuestionStatus:0},{smartVoteStatus:0},{followupType:2},{flagMsgId:null}].
        stringBuilder.append(realmGet$flagMsgId() != null ? realmGet$flagMsgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Always creates a new embedded row under the given parent object and column, then copies the
     * five values into it with raw native setters instead of going through a proxy.
     */
    public static long insert(Realm realm, Table parentTable, long parentObjectKey, long columnKey, DBExtendInfo object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBExtendInfo.class);
        long tableNativePtr = table.getNativePtr();
        com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo) realm.getSchema().getColumnInfo(DBExtendInfo.class);

        // The new row belongs to the parent row identified by parentTable, columnKey and
        // parentObjectKey.
        long objKey = OsObject.createEmbeddedObject(parentTable, columnKey, parentObjectKey);
        // Records the key before the fields are written so callers can see that this source object
        // now maps to the new row.
        cache.put(object, objKey);


        Table.nativeSetLong(tableNativePtr, columnInfo.followupStatusColKey, objKey, object.realmGet$followupStatus(), false);


        Table.nativeSetLong(tableNativePtr, columnInfo.deepQuestionStatusColKey, objKey, object.realmGet$deepQuestionStatus(), false);


        Table.nativeSetLong(tableNativePtr, columnInfo.smartVoteStatusColKey, objKey, object.realmGet$smartVoteStatus(), false);


        Table.nativeSetLong(tableNativePtr, columnInfo.followupTypeColKey, objKey, object.realmGet$followupType(), false);


        String realmGet$flagMsgId = object.realmGet$flagMsgId();
        // A null flagMsgId writes nothing, so the new row keeps whatever value the column starts
        // with.
        if (realmGet$flagMsgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagMsgIdColKey, objKey, realmGet$flagMsgId, false);
        }

        return objKey;
    }

    /**
     * Unlike insert, this returns the existing key without writing when the object is already a
     * live proxy of this same Realm file, and it writes null explicitly for a missing flagMsgId.
     */
    public static long insertOrUpdate(Realm realm, Table parentTable, long parentObjectKey, long columnKey, DBExtendInfo object, Map<RealmModel,Long> cache) {
        // Frozen proxies are never reused; their values are copied into a new embedded row
        // instead.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBExtendInfo.class);
        long tableNativePtr = table.getNativePtr();
        com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo) realm.getSchema().getColumnInfo(DBExtendInfo.class);

        long objKey = OsObject.createEmbeddedObject(parentTable, columnKey, parentObjectKey);
        cache.put(object, objKey);


        Table.nativeSetLong(tableNativePtr, columnInfo.followupStatusColKey, objKey, object.realmGet$followupStatus(), false);


        Table.nativeSetLong(tableNativePtr, columnInfo.deepQuestionStatusColKey, objKey, object.realmGet$deepQuestionStatus(), false);


        Table.nativeSetLong(tableNativePtr, columnInfo.smartVoteStatusColKey, objKey, object.realmGet$smartVoteStatus(), false);


        Table.nativeSetLong(tableNativePtr, columnInfo.followupTypeColKey, objKey, object.realmGet$followupType(), false);


        String realmGet$flagMsgId = object.realmGet$flagMsgId();
        if (realmGet$flagMsgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagMsgIdColKey, objKey, realmGet$flagMsgId, false);
        } else {
            // The explicit null clears the column, so a null in the source always ends up as null
            // in the row.
            Table.nativeSetNull(tableNativePtr, columnInfo.flagMsgIdColKey, objKey, false);
        }

        return objKey;
    }

    /**
     * Batch form of insert. Every object that still needs a row gets a new embedded row under the
     * same parent and column.
     */
    public static void insert(Realm realm, Table parentTable, long parentObjectKey, long columnKey, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBExtendInfo.class);
        long tableNativePtr = table.getNativePtr();
        com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo) realm.getSchema().getColumnInfo(DBExtendInfo.class);
        DBExtendInfo object = null;
        while (objects.hasNext()) {
            object = (DBExtendInfo) objects.next();
            // Skips any object already written in this operation, so a duplicate in the iterator
            // produces one row, not two.
            if(cache.containsKey(object)) {
                continue;
            }
            // A live proxy of this same Realm file is only recorded in the cache with its existing
            // key and is not copied.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }

            // Each object cast below must implement the accessor interface; the iterator is typed
            // only as RealmModel, so other types fail the casts.
            long objKey = OsObject.createEmbeddedObject(parentTable, columnKey, parentObjectKey);
            cache.put(object, objKey);


            Table.nativeSetLong(tableNativePtr, columnInfo.followupStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface) object).realmGet$followupStatus(), false);


            Table.nativeSetLong(tableNativePtr, columnInfo.deepQuestionStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface) object).realmGet$deepQuestionStatus(), false);


            Table.nativeSetLong(tableNativePtr, columnInfo.smartVoteStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface) object).realmGet$smartVoteStatus(), false);


            Table.nativeSetLong(tableNativePtr, columnInfo.followupTypeColKey, objKey, ((com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface) object).realmGet$followupType(), false);


            String realmGet$flagMsgId = ((com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface) object).realmGet$flagMsgId();
            if (realmGet$flagMsgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.flagMsgIdColKey, objKey, realmGet$flagMsgId, false);
            }

        }
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert; the only
     * difference is the explicit null write for flagMsgId.
     */
    public static void insertOrUpdate(Realm realm, Table parentTable, long parentObjectKey, long columnKey, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBExtendInfo.class);
        long tableNativePtr = table.getNativePtr();
        com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo) realm.getSchema().getColumnInfo(DBExtendInfo.class);
        DBExtendInfo object = null;
        while (objects.hasNext()) {
            object = (DBExtendInfo) objects.next();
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
            long objKey = OsObject.createEmbeddedObject(parentTable, columnKey, parentObjectKey);
            cache.put(object, objKey);


            Table.nativeSetLong(tableNativePtr, columnInfo.followupStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface) object).realmGet$followupStatus(), false);


            Table.nativeSetLong(tableNativePtr, columnInfo.deepQuestionStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface) object).realmGet$deepQuestionStatus(), false);


            Table.nativeSetLong(tableNativePtr, columnInfo.smartVoteStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface) object).realmGet$smartVoteStatus(), false);


            Table.nativeSetLong(tableNativePtr, columnInfo.followupTypeColKey, objKey, ((com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface) object).realmGet$followupType(), false);


            String realmGet$flagMsgId = ((com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface) object).realmGet$flagMsgId();
            // A null source value clears the column instead of leaving the column's starting value
            // in place.
            if (realmGet$flagMsgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.flagMsgIdColKey, objKey, realmGet$flagMsgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.flagMsgIdColKey, objKey, false);
            }

        }
    }

    /**
     * Wraps an existing row in a proxy. The context must be set before the constructor and cleared
     * after it, because realm$injectObjectContext reads it during construction.
     */
    public static com_dorridor_npc_db_entity_DBExtendInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so values assigned while the object is being constructed do
        // not overwrite the existing row; the list of excluded fields is empty.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBExtendInfo.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBExtendInfoRealmProxy obj = new com_dorridor_npc_db_entity_DBExtendInfoRealmProxy();
        // Clearing prevents a later construction on this thread from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself if it is already a live proxy of this Realm file, returns an
     * earlier copy from the cache if one exists, and otherwise delegates to copy.
     */
    public static DBExtendInfo copyOrUpdate(Realm realm, DBExtendInfoColumnInfo columnInfo, DBExtendInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Proxies are tied to the thread of their Realm, so a proxy from another thread is
                // rejected with IllegalArgumentException instead of copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Only the file path is compared here; a same-thread proxy from a different file
                // falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Looks up the cache by the source object, so a model reached twice in one copy operation
        // maps to a single new row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBExtendInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects all five values in an OsObjectBuilder, creates the row in a single call, and then
     * wraps it in a proxy.
     */
    public static DBExtendInfo copy(Realm realm, DBExtendInfoColumnInfo columnInfo, DBExtendInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBExtendInfo) cachedRealmObject;
        }

        Table table = realm.getTable(DBExtendInfo.class);
        // The import flags travel with the builder and control how it writes the values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.followupStatusColKey, newObject.realmGet$followupStatus());
        builder.addInteger(columnInfo.deepQuestionStatusColKey, newObject.realmGet$deepQuestionStatus());
        builder.addInteger(columnInfo.smartVoteStatusColKey, newObject.realmGet$smartVoteStatus());
        builder.addInteger(columnInfo.followupTypeColKey, newObject.realmGet$followupType());
        builder.addString(columnInfo.flagMsgIdColKey, newObject.realmGet$flagMsgId());

        // createNewObject returns the new row, and newProxyInstance binds a proxy to it.
        com_dorridor_npc_db_entity_DBExtendInfoRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Caches the proxy against the source object so that later references to the same source
        // reuse it.
        cache.put(newObject, realmObject);

        return realmObject;
    }

    /**
     * Takes the unmanaged source first and the managed target second; update expects them the
     * other way round, so the call below swaps them.
     */
    public static void updateEmbeddedObject(Realm realm, DBExtendInfo unmanagedObject, DBExtendInfo managedObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo) realm.getSchema().getColumnInfo(DBExtendInfo.class);
        // The column info is read from the Realm's schema instead of being passed in by the
        // caller.
        update(realm, columnInfo, managedObject, unmanagedObject, cache, flags);
    }

    /**
     * Overwrites all five fields of the existing embedded row with the values of newObject and
     * returns the same managed realmObject; no new row is created.
     */
    public static DBExtendInfo update(Realm realm, DBExtendInfoColumnInfo columnInfo, DBExtendInfo realmObject, DBExtendInfo newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBExtendInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.followupStatusColKey, newObject.realmGet$followupStatus());
        builder.addInteger(columnInfo.deepQuestionStatusColKey, newObject.realmGet$deepQuestionStatus());
        builder.addInteger(columnInfo.smartVoteStatusColKey, newObject.realmGet$smartVoteStatus());
        builder.addInteger(columnInfo.followupTypeColKey, newObject.realmGet$followupType());
        builder.addString(columnInfo.flagMsgIdColKey, newObject.realmGet$flagMsgId());
        // realmObject must be a managed proxy; the cast fails for a plain DBExtendInfo.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    public static com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new com_dorridor_npc_db_entity_DBExtendInfoRealmProxy.DBExtendInfoColumnInfo(osSchemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds an unmanaged DBExtendInfo holding the current values of a managed one, using the
     * cache to track depth.
     */
    public static DBExtendInfo createDetachedCopy(DBExtendInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past the depth limit; for example, with maxDepth 2 a call at depth 3 yields
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        DBExtendInfo unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The first visit creates the unmanaged object and records the depth it was reached at.
        if (cachedObject == null) {
            unmanagedObject = new DBExtendInfo();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object
            if (currentDepth >= cachedObject.minDepth){
                // If this object was already copied at the same or a shallower depth, it is
                // returned as is; for example, cached at depth 1 and reached again at depth 3.
                return (DBExtendInfo) cachedObject.object;
            }
            // Reached at a shallower depth than before, for example depth 1 after depth 2: the
            // same instance is refilled and minDepth is lowered.
            unmanagedObject = (DBExtendInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }


        Realm objRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // The target is a plain object, so these setters write to its fields; each getter reads
        // the managed row.
        unmanagedObject.realmSet$followupStatus(realmObject.realmGet$followupStatus());
        unmanagedObject.realmSet$deepQuestionStatus(realmObject.realmGet$deepQuestionStatus());
        unmanagedObject.realmSet$smartVoteStatus(realmObject.realmGet$smartVoteStatus());
        unmanagedObject.realmSet$followupType(realmObject.realmGet$followupType());
        unmanagedObject.realmSet$flagMsgId(realmObject.realmGet$flagMsgId());

        return unmanagedObject;
    }

    /**
     * Parses one JSON object into a new unmanaged DBExtendInfo. Keys missing from the JSON keep
     * the values set by the DBExtendInfo constructor, and unknown keys are skipped.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBExtendInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        DBExtendInfo obj = new DBExtendInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("followupStatus")) {
                // JSON null on a required int column is rejected with IllegalArgumentException
                // after the null token is consumed.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followupStatus' to null.");
                } else {
                    obj.realmSet$followupStatus((int) reader.nextInt());
                }
            } else if (name.equals("deepQuestionStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deepQuestionStatus' to null.");
                } else {
                    obj.realmSet$deepQuestionStatus((int) reader.nextInt());
                }
            } else if (name.equals("smartVoteStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'smartVoteStatus' to null.");
                } else {
                    obj.realmSet$smartVoteStatus((int) reader.nextInt());
                }
            } else if (name.equals("followupType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followupType' to null.");
                } else {
                    obj.realmSet$followupType((int) reader.nextInt());
                }
            } else if (name.equals("flagMsgId")) {
                // flagMsgId is nullable, so JSON null stores a Java null instead of failing.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$flagMsgId(null);
                } else {
                    obj.realmSet$flagMsgId((String) reader.nextString());
                }
            } else {
                // Skips the whole value of an unknown key, including nested objects or arrays, so
                // the reader stays in step.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Creates the embedded row under parentObject's parentProperty first, then sets only the keys
     * present in json. Absent keys keep the new row's starting values, and JSON null on an int key
     * throws.
     */
    public static DBExtendInfo createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        // The embedded object exists in the parent before any field is checked, so a later
        // exception leaves a partly filled row.
        DBExtendInfo objProxy = realm.createEmbeddedObject(DBExtendInfo.class, parentObject, parentProperty);
        com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface objProxyInterface = (com_dorridor_npc_db_entity_DBExtendInfoRealmProxyInterface) objProxy;
        if (json.has("followupStatus")) {
            if (json.isNull("followupStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followupStatus' to null.");
            } else {
                // JSONObject.getInt converts numeric strings and numbers; for example "7" becomes
                // 7.
                objProxyInterface.realmSet$followupStatus((int) json.getInt("followupStatus"));
            }
        }
        if (json.has("deepQuestionStatus")) {
            if (json.isNull("deepQuestionStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deepQuestionStatus' to null.");
            } else {
                objProxyInterface.realmSet$deepQuestionStatus((int) json.getInt("deepQuestionStatus"));
            }
        }
        if (json.has("smartVoteStatus")) {
            if (json.isNull("smartVoteStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'smartVoteStatus' to null.");
            } else {
                objProxyInterface.realmSet$smartVoteStatus((int) json.getInt("smartVoteStatus"));
            }
        }
        if (json.has("followupType")) {
            if (json.isNull("followupType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followupType' to null.");
            } else {
                objProxyInterface.realmSet$followupType((int) json.getInt("followupType"));
            }
        }
        // An absent key is left alone, while an explicit JSON null clears flagMsgId.
        if (json.has("flagMsgId")) {
            if (json.isNull("flagMsgId")) {
                objProxyInterface.realmSet$flagMsgId(null);
            } else {
                objProxyInterface.realmSet$flagMsgId((String) json.getString("flagMsgId"));
            }
        }
        return objProxy;
    }

    /**
     * Declares the schema this class expects to find. The name must match ClassNameHelper, and the
     * property names must match those used by DBExtendInfoColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The true flag marks the class as embedded, which is why the insert paths create rows
        // with createEmbeddedObject. The counts reserve room for five persisted and zero computed
        // properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBExtendInfo", true, 5, 0);
        // Arguments: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "followupStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "deepQuestionStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "smartVoteStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "followupType", RealmFieldType.INTEGER, false, false, true);
        // The only property that is not required, matching the null handling in its setter and in
        // the JSON readers.
        builder.addPersistedProperty(NO_ALIAS, "flagMsgId", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the same name as ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "DBExtendInfo";
    }

}
