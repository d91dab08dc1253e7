/*
 * Backs the DBSharding model with a Realm row: a proxy reads and writes eight columns (four
 * nullable strings, two longs, two ints) through the row in proxyState, using column keys from
 * DBShardingColumnInfo. Static helpers move data between plain DBSharding objects and the table:
 * copy builds managed proxies, insert and insertOrUpdate write native columns under a parent row,
 * two JSON readers fill objects, and createDetachedCopy makes plain copies. newProxyInstance
 * passes the row through the thread-local BaseRealm.objectContext, which realm$injectObjectContext
 * reads, so that context is set before construction and cleared after. Caller-supplied maps keep
 * each source object handled once per operation.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.file.DBSharding;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/** JNI表与其对应类的mapping */
public class com_dorridor_npc_db_file_DBShardingRealmProxy extends DBSharding implements RealmObjectProxy,com_dorridor_npc_db_file_DBShardingRealmProxyInterface{
private static final String NO_ALIAS = "";
/**
 * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo. It
 * describes the columns this proxy expects its table to have.
 */
private static final OsObjectSchemaInfo expectedObjectSchemaInfo=createExpectedObjectSchemaInfo( );
    /**
     * Holds the column keys for the eight fields, filled by realm$injectObjectContext from the
     * thread-local context. Each getter and setter indexes the row with these keys, so they must
     * belong to the same table as the row.
     */
    private DBShardingColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this proxy. It stays null
     * until realm$injectObjectContext runs, and each accessor, equals and hashCode dereference it.
     */
    private ProxyState<DBSharding> proxyState;
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }
public com_dorridor_npc_db_file_DBShardingRealmProxy(){
    // proxyState must already be non-null here, which holds only after realm$injectObjectContext
    // has run with a context set, as newProxyInstance arranges. Marking construction finished
    // moves the setters from their under-construction branch to direct row writes.
    this.proxyState.setConstructionFinished();
}
/**
 * Copies a managed object into a new plain DBSharding, sharing one copy per source object through
 * the cache. Returns null when realmObject is null or currentDepth exceeds maxDepth, e.g.
 * currentDepth 1 with maxDepth 0. Each cache entry remembers the shallowest depth at which its
 * copy was filled.
 */
public static DBSharding createDetachedCopy(DBSharding realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache){
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed source object, so the same source reached twice maps
        // to the same unmanaged instance.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
    DBSharding unmanagedObject;
        if (cachedObject == null) {
        unmanagedObject = new DBSharding();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Worked case: a source first copied at depth 2 and met again at depth 2 or 3 returns
            // the existing copy untouched. Met at depth 1, it falls through, reuses the same
            // instance, lowers minDepth to 1 and copies the fields again.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBSharding)cachedObject.object;
            }
            unmanagedObject = (DBSharding)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        DBSharding proxyDBSharding = unmanagedObject;
        DBSharding realmSource = realmObject;
        // realm is read through the source's proxy state, so realmObject must be a
        // RealmObjectProxy; a plain DBSharding here throws ClassCastException.
        Realm realm=(Realm)((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        // All eight fields are strings or primitives, so the copy is flat and nothing is visited
        // at currentDepth + 1.
        proxyDBSharding.realmSet$shardingUploadUrl(realmSource.realmGet$shardingUploadUrl());
        proxyDBSharding.realmSet$localId(realmSource.realmGet$localId());
        proxyDBSharding.realmSet$shardingLocalPath(realmSource.realmGet$shardingLocalPath());
        proxyDBSharding.realmSet$shardingSize(realmSource.realmGet$shardingSize());
        proxyDBSharding.realmSet$shardingExpireTime(realmSource.realmGet$shardingExpireTime());
        proxyDBSharding.realmSet$shardingUploadStatus(realmSource.realmGet$shardingUploadStatus());
        proxyDBSharding.realmSet$shardingIndex(realmSource.realmGet$shardingIndex());
        proxyDBSharding.realmSet$eTag(realmSource.realmGet$eTag());
        return unmanagedObject;
}
    /**
     * Rewrites the row of an existing managed object with unmanagedSource's values by delegating
     * to update. The object passed as embeddedParent is the one whose row is rewritten, and it
     * must be a RealmObjectProxy for the cast below.
     */
    public static void updateEmbeddedObject(Realm realm,  DBSharding unmanagedSource, DBSharding embeddedParent, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        DBShardingColumnInfo columnInfo=(DBShardingColumnInfo)realm.getSchema().getColumnInfo(DBSharding.class);
        RealmObjectProxy realmObject=(RealmObjectProxy)embeddedParent;
        update(realm, columnInfo, (DBSharding)realmObject, unmanagedSource, cache, flags);
    }
/**
 * Inserts the iterator's objects as new embedded DBSharding rows under one parent, given by table,
 * columnNativePtr and mainRowPointer, and records each object's row key in cache. Objects already
 * in cache are skipped, so a duplicate in the iterator yields one row.
 */
public static void insert(Realm realm, Table table, long mainRowPointer, long columnNativePtr, Iterator<? extends RealmModel> iterator, Map<RealmModel,Long> cache){
        // nativeTable is the DBSharding table that receives the field values. The table parameter
        // only goes to createEmbeddedObject together with the parent column and row.
        Table nativeTable=realm.getTable(DBSharding.class);
        long nativePtr=nativeTable.getNativePtr();
        DBShardingColumnInfo columnInfo=(DBShardingColumnInfo)realm.getSchema().getColumnInfo(DBSharding.class);
        while(iterator.hasNext()){
            RealmModel object=iterator.next();
            if(cache.containsKey(object)){
                continue;
            }
            // An unfrozen object already managed by a Realm at the same path gets no new row; its
            // existing key is cached instead. A frozen object, or one managed by a Realm at
            // another path, is written as a new row.
            if(object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)&&((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm()!=null&&((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())){
                cache.put(object,((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // 创建嵌入对象行并返回其对象键
            final long createNewObjectResult=OsObject.createEmbeddedObject(table,columnNativePtr,mainRowPointer);
            // 将对象与其行键加入缓存
            cache.put(object,createNewObjectResult);
            // 写入各字段
            String realmGet$shardingUploadUrl = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface) object).realmGet$shardingUploadUrl();
            // A null string is not written, so the new row keeps whatever initial value the column
            // has. insertOrUpdate writes an explicit null instead.
            if(realmGet$shardingUploadUrl!=null){
                Table.nativeSetString(nativePtr,columnInfo.shardingUploadUrlColKey,createNewObjectResult,realmGet$shardingUploadUrl,false);
            }
            String realmGet$localId = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface) object).realmGet$localId();
            if(realmGet$localId!=null){
                Table.nativeSetString(nativePtr,columnInfo.localIdColKey,createNewObjectResult,realmGet$localId,false);
            }
            String realmGet$path = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface) object).realmGet$shardingLocalPath();
            if(realmGet$path!=null){
                Table.nativeSetString(nativePtr,columnInfo.shardingLocalPathColKey,createNewObjectResult,realmGet$path,false);
            }
            // The four numeric fields are written unconditionally since they are primitives. The
            // int fields widen to long for nativeSetLong. The trailing false differs from the
            // setters' under-construction branch, which passes true.
            Table.nativeSetLong(nativePtr,columnInfo.shardingSizeColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingSize(),false);
            Table.nativeSetLong(nativePtr,columnInfo.shardingExpireTimeColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingExpireTime(),false);
            Table.nativeSetLong(nativePtr,columnInfo.shardingUploadStatusColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingUploadStatus(),false);
            Table.nativeSetLong(nativePtr,columnInfo.shardingIndexColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingIndex(),false);
            String realmGet$eTag = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface) object).realmGet$eTag();
            if(realmGet$eTag!=null){
                Table.nativeSetString(nativePtr,columnInfo.eTagColKey,createNewObjectResult,realmGet$eTag,false);
            }
        }
}
    /**
     * Inserts one object as a new embedded row under the given parent and returns its key. Unlike
     * the iterator form, it checks neither cache nor whether the object is already managed, so
     * each call creates a row.
     */
    public static long insert(Realm realm, Table table, long mainRowPointer, long columnNativePtr, DBSharding object, Map<RealmModel,Long> cache){
        Table nativeTable=realm.getTable(DBSharding.class);
        long nativePtr=nativeTable.getNativePtr();
        DBShardingColumnInfo columnInfo=(DBShardingColumnInfo)realm.getSchema().getColumnInfo(DBSharding.class);
        final long createNewObjectResult=OsObject.createEmbeddedObject(table,columnNativePtr,mainRowPointer);
        // 将对象与其行键加入缓存
        cache.put(object,createNewObjectResult);
        // 写入各字段
        String realmGet$shardingUploadUrl = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingUploadUrl();
        // Same null rule as the iterator form: a null string leaves the column unwritten.
        if(realmGet$shardingUploadUrl!=null){
            Table.nativeSetString(nativePtr,columnInfo.shardingUploadUrlColKey,createNewObjectResult,realmGet$shardingUploadUrl,false);
        }
        String realmGet$localId = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$localId();
        if(realmGet$localId!=null){
            Table.nativeSetString(nativePtr,columnInfo.localIdColKey,createNewObjectResult,realmGet$localId,false);
        }
        String realmGet$path = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingLocalPath();
        if(realmGet$path!=null){
            Table.nativeSetString(nativePtr,columnInfo.shardingLocalPathColKey,createNewObjectResult,realmGet$path,false);
        }
        Table.nativeSetLong(nativePtr,columnInfo.shardingSizeColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingSize(),false);
        Table.nativeSetLong(nativePtr,columnInfo.shardingExpireTimeColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingExpireTime(),false);
        Table.nativeSetLong(nativePtr,columnInfo.shardingUploadStatusColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingUploadStatus(),false);
        Table.nativeSetLong(nativePtr,columnInfo.shardingIndexColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingIndex(),false);
        String realmGet$eTag = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$eTag();
        if(realmGet$eTag!=null){
            Table.nativeSetString(nativePtr,columnInfo.eTagColKey,createNewObjectResult,realmGet$eTag,false);
        }
        return createNewObjectResult;
    }
    /**
     * Reads one JSON object into a new unmanaged DBSharding without touching the Realm, so the
     * caller must insert the result. Keys may come in any order, unknown keys are skipped, and
     * missing keys leave the fields as the DBSharding constructor set them. For example
     * {"shardingIndex":3,"extra":true} sets shardingIndex to 3 and ignores extra.
     */
    @TargetApi(11)
    public static DBSharding createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        DBSharding obj=new DBSharding();
        final DBSharding obj1 = obj;
        jsonReader.beginObject();
        while(jsonReader.hasNext()){
            String name=jsonReader.nextName();
            if(name.equals("shardingUploadUrl")){
                // A JSON null is consumed with skipValue before the field is set, so the reader
                // moves on to the next name.
                if(jsonReader.peek()==JsonToken.NULL){
                    jsonReader.skipValue();
                    ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj1).realmSet$shardingUploadUrl(null);
                }else{
                    ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj1).realmSet$shardingUploadUrl(jsonReader.nextString());
                }
            }else if(name.equals("localId")){
                if(jsonReader.peek()==JsonToken.NULL){
                    jsonReader.skipValue();
                    ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj1).realmSet$localId(null);
                }else{
                    ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj1).realmSet$localId(jsonReader.nextString());
                }
            }else if(name.equals("shardingLocalPath")){
                if(jsonReader.peek()==JsonToken.NULL){
                    jsonReader.skipValue();
                    ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj1).realmSet$shardingLocalPath(null);
                }else{
                    ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj1).realmSet$shardingLocalPath(jsonReader.nextString());
                }
            }else if(name.equals("shardingSize")){
                // The four numeric fields are primitives, so null is rejected. skipValue runs
                // first, but the exception still ends the whole parse with the object partly
                // filled.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shardingSize' to null.");
                } else {
                    ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface) obj1).realmSet$shardingSize((long) jsonReader.nextLong());
                }
            }else if(name.equals("shardingExpireTime")){
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shardingExpireTime' to null.");
                } else {
                    ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface) obj1).realmSet$shardingExpireTime((long) jsonReader.nextLong());
                }
            }else if(name.equals("shardingUploadStatus")){
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shardingUploadStatus' to null.");
                } else {
                    ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface) obj1).realmSet$shardingUploadStatus((int) jsonReader.nextInt());
                }
            }else if(name.equals("shardingIndex")){
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shardingIndex' to null.");
                } else {
                    ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface) obj1).realmSet$shardingIndex((int) jsonReader.nextInt());
                }
            }else if(name.equals("eTag")){
                if(jsonReader.peek()==JsonToken.NULL){
                    jsonReader.skipValue();
                    ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj1).realmSet$eTag(null);
                }else{
                    ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj1).realmSet$eTag(jsonReader.nextString());
                }
            }else{
                // An unknown name's value, including a nested object or array, is skipped whole by
                // skipValue.
                jsonReader.skipValue();
            }
        }
        // endObject needs the closing brace next, which holds once hasNext has returned false.
        jsonReader.endObject();
        return obj;
    }
    /**
     * Creates a managed embedded DBSharding under parentObject's parentProperty first, then copies
     * only the keys json contains. Absent keys keep the new object's initial values. Because the
     * object exists before any key is read, a null numeric value throws after creation and leaves
     * a partly set object attached to the parent.
     */
    public static DBSharding createOrUpdateEmbeddedUsingJsonObject(Realm realm,  RealmModel parentObject, String parentProperty, JSONObject json, boolean update) throws JSONException {
        DBSharding obj=realm.createEmbeddedObject(DBSharding.class,parentObject,parentProperty);
        if(json.has("shardingUploadUrl")){
            if(json.isNull("shardingUploadUrl")){
                ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj).realmSet$shardingUploadUrl(null);
            }else{
                ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj).realmSet$shardingUploadUrl(json.getString("shardingUploadUrl"));
            }
        }
        // getString coerces a JSON number to its text, so {"localId":5} stores "5".
        if(json.has("localId")){
            if(json.isNull("localId")){
                ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj).realmSet$localId(null);
            }else{
                ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj).realmSet$localId(json.getString("localId"));
            }
        }
        if(json.has("shardingLocalPath")){
            if(json.isNull("shardingLocalPath")){
                ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj).realmSet$shardingLocalPath(null);
            }else{
                ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj).realmSet$shardingLocalPath(json.getString("shardingLocalPath"));
            }
        }
        // has is checked before isNull, so an absent key and an explicit null differ: an absent
        // key leaves the field alone, while null throws for the four numeric fields. getLong and
        // getInt also accept numeric strings, e.g. "42" gives 42.
        if(json.has("shardingSize")){
            if(json.isNull("shardingSize")){
                throw new IllegalArgumentException("Trying to set non-nullable field 'shardingSize' to null.");
            }else{
                ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj).realmSet$shardingSize(json.getLong("shardingSize"));
            }
        }
        if(json.has("shardingExpireTime")){
            if(json.isNull("shardingExpireTime")){
                throw new IllegalArgumentException("Trying to set non-nullable field 'shardingExpireTime' to null.");
            }else{
                ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj).realmSet$shardingExpireTime(json.getLong("shardingExpireTime"));
            }
        }
        if(json.has("shardingUploadStatus")){
            if(json.isNull("shardingUploadStatus")){
                throw new IllegalArgumentException("Trying to set non-nullable field 'shardingUploadStatus' to null.");
            }else{
                ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj).realmSet$shardingUploadStatus(json.getInt("shardingUploadStatus"));
            }
        }
        if(json.has("shardingIndex")){
            if(json.isNull("shardingIndex")){
                throw new IllegalArgumentException("Trying to set non-nullable field 'shardingIndex' to null.");
            }else{
                ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj).realmSet$shardingIndex(json.getInt("shardingIndex"));
            }
        }
        if(json.has("eTag")){
            if(json.isNull("eTag")){
                ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj).realmSet$eTag(null);
            }else{
                ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)obj).realmSet$eTag(json.getString("eTag"));
            }
        }
        return obj;
    }
    /**
     * Returns the object as-is when it is already managed, unfrozen, and lives in a Realm at the
     * same path. It throws when that Realm belongs to another thread. Otherwise it returns a proxy
     * cached earlier for this source, or creates one through copy. Example: a managed object from
     * a second Realm file on the same thread passes the thread check, fails the path check, and is
     * copied.
     */
    public static DBSharding copyOrUpdate(Realm realm, DBShardingColumnInfo columnInfo, DBSharding object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread test comes before the path test, so an object from the same file but
            // another thread throws rather than being returned.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied in this operation maps to its proxy, so references to it do not
        // create a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBSharding) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }
    /**
     * Creates a new row from newBase's eight field values and wraps it in a proxy, unless cache
     * already holds one for newBase. The new proxy is cached under newBase before it is returned,
     * so later references to the same source in this operation reuse it.
     */
    public static DBSharding copy(Realm realm, DBShardingColumnInfo realmColumnIfo, DBSharding newBase, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy RealmObjectProxy=(RealmObjectProxy)cache.get(newBase);
        if(RealmObjectProxy!=null){
            return(DBSharding)RealmObjectProxy;
        }else{
            Table table = realm.getTable(DBSharding.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // Values are staged in the builder and reach the table only when createNewObject runs.
            // Each add call names its column key.
            builder.addString(realmColumnIfo.shardingUploadUrlColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newBase).realmGet$shardingUploadUrl());
            builder.addString(realmColumnIfo.localIdColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newBase).realmGet$localId());
            builder.addString(realmColumnIfo.shardingLocalPathColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newBase).realmGet$shardingLocalPath());
            builder.addInteger(realmColumnIfo.shardingSizeColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newBase).realmGet$shardingSize());
            builder.addInteger(realmColumnIfo.shardingExpireTimeColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newBase).realmGet$shardingExpireTime());
            builder.addInteger(realmColumnIfo.shardingUploadStatusColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newBase).realmGet$shardingUploadStatus());
            builder.addInteger(realmColumnIfo.shardingIndexColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newBase).realmGet$shardingIndex());
            builder.addString(realmColumnIfo.eTagColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newBase).realmGet$eTag());
            UncheckedRow row = builder.createNewObject();
            // newProxyInstance binds the proxy to the new row through the thread-local context.
            com_dorridor_npc_db_file_DBShardingRealmProxy realmObject = newProxyInstance(realm,row);
            cache.put(newBase, (RealmObjectProxy) realmObject);
            return(DBSharding)realmObject;
        }
    }
    /**
     * Like single-object insert, but nulls are written explicitly so each column gets a value. An
     * object already managed by a Realm at the same path returns its existing key at once, with no
     * writes and no cache entry.
     */
    public static long insertOrUpdate(Realm realm, Table table,final  long mainRowPointer, final long columnNativePtr, DBSharding object, Map<RealmModel,Long> cache){
        if(object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm()!=null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())){
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table nativeTable=realm.getTable(DBSharding.class);
        long nativePtr=nativeTable.getNativePtr();
        DBShardingColumnInfo columnInfo=(DBShardingColumnInfo)realm.getSchema().getColumnInfo(DBSharding.class);
        final long createNewObjectResult=OsObject.createEmbeddedObject(table,columnNativePtr,mainRowPointer);
        // 将对象与其行键加入缓存
        cache.put(object,createNewObjectResult);
        // 写入各字段
        String realmGet$shardingUploadUrl = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingUploadUrl();
        if(realmGet$shardingUploadUrl!=null){
            Table.nativeSetString(nativePtr,columnInfo.shardingUploadUrlColKey,createNewObjectResult,realmGet$shardingUploadUrl,false);
        }else{
            // nativeSetNull clears the column explicitly, so the stored value does not depend on
            // the column's initial value.
            Table.nativeSetNull(nativePtr,columnInfo.shardingUploadUrlColKey,createNewObjectResult,false);
        }
        String realmGet$localId = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$localId();
        if(realmGet$localId!=null){
            Table.nativeSetString(nativePtr,columnInfo.localIdColKey,createNewObjectResult,realmGet$localId,false);
        }else{
            Table.nativeSetNull(nativePtr,columnInfo.localIdColKey,createNewObjectResult,false);
        }
        String realmGet$path = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingLocalPath();
        if(realmGet$path!=null){
            Table.nativeSetString(nativePtr,columnInfo.shardingLocalPathColKey,createNewObjectResult,realmGet$path,false);
        }else{
            Table.nativeSetNull(nativePtr,columnInfo.shardingLocalPathColKey,createNewObjectResult,false);

        }
        // Numeric columns are written the same way as in insert; only the string handling differs
        // between the two paths.
        Table.nativeSetLong(nativePtr,columnInfo.shardingSizeColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingSize(),false);
        Table.nativeSetLong(nativePtr,columnInfo.shardingExpireTimeColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingExpireTime(),false);
        Table.nativeSetLong(nativePtr,columnInfo.shardingUploadStatusColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingUploadStatus(),false);
        Table.nativeSetLong(nativePtr,columnInfo.shardingIndexColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingIndex(),false);
        String realmGet$eTag = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$eTag();
        if(realmGet$eTag!=null){
            Table.nativeSetString(nativePtr,columnInfo.eTagColKey,createNewObjectResult,realmGet$eTag,false);
        }else{
            Table.nativeSetNull(nativePtr,columnInfo.eTagColKey,createNewObjectResult,false);

        }
        return createNewObjectResult;
    }
    /**
     * Iterator form of insertOrUpdate: it skips objects already in cache, records the keys of
     * objects already managed at the same path, and creates a new embedded row for each remaining
     * object, writing all eight columns with nulls included.
     */
    public static void insertOrUpdate(Realm realm, Table table, long mainRowPointer, long columnNativePtr, Iterator<? extends RealmModel> iterator, Map<RealmModel,Long> cache){
        Table nativeTable=realm.getTable(DBSharding.class);
        long nativePtr=nativeTable.getNativePtr();
        DBShardingColumnInfo columnInfo=(DBShardingColumnInfo)realm.getSchema().getColumnInfo(DBSharding.class);
        while(iterator.hasNext()) {
            RealmModel object = iterator.next();
            if (cache.containsKey(object)) {
                continue;
            }
            // This is the same managed-object test as in insert; it records the existing key so a
            // later duplicate is skipped by the cache check.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // 创建嵌入对象行并返回其对象键
            final long createNewObjectResult=OsObject.createEmbeddedObject(table,columnNativePtr,mainRowPointer);
            // 将对象与其行键加入缓存
            cache.put(object,createNewObjectResult);
            // 写入各字段
            String realmGet$shardingUploadUrl = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface) object).realmGet$shardingUploadUrl();
            if(realmGet$shardingUploadUrl!=null){
                Table.nativeSetString(nativePtr,columnInfo.shardingUploadUrlColKey,createNewObjectResult,realmGet$shardingUploadUrl,false);
            }else{
                Table.nativeSetNull(nativePtr,columnInfo.shardingUploadUrlColKey,createNewObjectResult,false);
            }
            String realmGet$localId = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface) object).realmGet$localId();
            if(realmGet$localId!=null){
                Table.nativeSetString(nativePtr,columnInfo.localIdColKey,createNewObjectResult,realmGet$localId,false);
            }else{
                Table.nativeSetNull(nativePtr,columnInfo.localIdColKey,createNewObjectResult,false);

            }
            String realmGet$path = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface) object).realmGet$shardingLocalPath();
            if(realmGet$path!=null){
                Table.nativeSetString(nativePtr,columnInfo.shardingLocalPathColKey,createNewObjectResult,realmGet$path,false);
            }else{
                Table.nativeSetNull(nativePtr,columnInfo.shardingLocalPathColKey,createNewObjectResult,false);
            }
            Table.nativeSetLong(nativePtr,columnInfo.shardingSizeColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingSize(),false);
            Table.nativeSetLong(nativePtr,columnInfo.shardingExpireTimeColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingExpireTime(),false);
            Table.nativeSetLong(nativePtr,columnInfo.shardingUploadStatusColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingUploadStatus(),false);
            Table.nativeSetLong(nativePtr,columnInfo.shardingIndexColKey,createNewObjectResult,((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)object).realmGet$shardingIndex(),false);
            String realmGet$eTag = ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface) object).realmGet$eTag();
            if(realmGet$eTag!=null){
                Table.nativeSetString(nativePtr,columnInfo.eTagColKey,createNewObjectResult,realmGet$eTag,false);
            }else{
                Table.nativeSetNull(nativePtr,columnInfo.eTagColKey,createNewObjectResult,false);

            }
        }
    }
    /**
     * Rewrites all eight columns of realmObject's existing row with newObject's values and returns
     * realmObject itself. realmObject must be a managed proxy for the cast below. newObject may be
     * plain or managed, since only its getters are read.
     */
    public static DBSharding update(Realm realm, DBShardingColumnInfo realmObjectColumnInfo, DBSharding realmObject, DBSharding newObject, Map<RealmModel,RealmObjectProxy> objectProxyMap, Set<ImportFlag> importFlags){
        Table table = realm.getTable(DBSharding.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, importFlags);
        builder.addString(realmObjectColumnInfo.shardingUploadUrlColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newObject).realmGet$shardingUploadUrl());
        builder.addString(realmObjectColumnInfo.localIdColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newObject).realmGet$localId());
        builder.addString(realmObjectColumnInfo.shardingLocalPathColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newObject).realmGet$shardingLocalPath());
        builder.addInteger(realmObjectColumnInfo.shardingSizeColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newObject).realmGet$shardingSize());
        builder.addInteger(realmObjectColumnInfo.shardingExpireTimeColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newObject).realmGet$shardingExpireTime());
        builder.addInteger(realmObjectColumnInfo.shardingUploadStatusColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newObject).realmGet$shardingUploadStatus());
        builder.addInteger(realmObjectColumnInfo.shardingIndexColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newObject).realmGet$shardingIndex());
        builder.addString(realmObjectColumnInfo.eTagColKey, ((com_dorridor_npc_db_file_DBShardingRealmProxyInterface)newObject).realmGet$eTag());
        // The staged values are written into realmObject's row in one step, after all eight add
        // calls.
        builder.updateExistingEmbeddedObject((RealmObjectProxy)realmObject);
        return realmObject;

    }
    /**
     * Each call makes a fresh DBShardingColumnInfo that resolves column keys from schemaInfo's
     * "DBSharding" entry.
     */
    public static DBShardingColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBShardingColumnInfo(schemaInfo);
    }

    /**
     * Publishes realm, row and column info in the thread-local context so
     * realm$injectObjectContext, which reads it, can bind the new proxy. The context is then
     * cleared so a later construction on this thread cannot pick up this row. acceptDefaultValue
     * is false, so setters called during construction return without writing and the row's stored
     * values stay in place.
     */
    public static com_dorridor_npc_db_file_DBShardingRealmProxy newProxyInstance(BaseRealm realm, Row row){
        BaseRealm.RealmObjectContext objectContext=BaseRealm.objectContext.get();
        objectContext.set(realm,row,realm.getSchema().getColumnInfo(DBSharding.class),false, Collections.<String>emptyList());
        com_dorridor_npc_db_file_DBShardingRealmProxy obj=new com_dorridor_npc_db_file_DBShardingRealmProxy();
        objectContext.clear();
        return obj;
    }
    
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }
    
    public static String getSimpleClassName() {
        // Matches the name used in the expected schema, ClassNameHelper and DBShardingColumnInfo.
        return "DBSharding";
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they share class, Realm path, frozen state, Realm
        // version, table name and object key. A proxy for the same row read at another version, or
        // a frozen copy of a live proxy, is not equal.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_dorridor_npc_db_file_DBShardingRealmProxy other = (com_dorridor_npc_db_file_DBShardingRealmProxy) o;
        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = other.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely: two null paths count as equal, and one null path does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        // The version test separates proxies of the same row taken from different snapshots.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        // Once path, state, version and table match, the object key alone decides equality.
        return this.proxyState.getRow$realm().getObjectKey() == other.proxyState.getRow$realm().getObjectKey();
    }

    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long objKey = this.proxyState.getRow$realm().getObjectKey();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public String realmGet$shardingUploadUrl() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.shardingUploadUrlColKey);
    }

    @Override
    public void realmSet$shardingUploadUrl(String shardingUploadUrl) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (shardingUploadUrl == null ) {
                row.getTable().setNull(this.columnInfo.shardingUploadUrlColKey, row.getObjectKey(),true );
                return;
            }
            row.getTable().setString(this.columnInfo.shardingUploadUrlColKey, row.getObjectKey(), shardingUploadUrl,true );
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (shardingUploadUrl == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.shardingUploadUrlColKey);
            return;
        }
        this.proxyState.getRow$realm().setString(this.columnInfo.shardingUploadUrlColKey, shardingUploadUrl);
    }


    @Override
    public String realmGet$localId() {
        this.proxyState.getRealm$realm().checkIfValid();
            return this.proxyState.getRow$realm().getString(this.columnInfo.localIdColKey);
    }

    @Override
    public void realmSet$localId(String localId) {
        // Same two-branch rule as the other string setters: ignored or table write during
        // construction, row write after.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (localId == null ) {
                row.getTable().setNull(this.columnInfo.localIdColKey, row.getObjectKey(),true );
                return;
            }
            row.getTable().setString(this.columnInfo.localIdColKey, row.getObjectKey(), localId,true );
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (localId == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.localIdColKey);
            return;
        }
        this.proxyState.getRow$realm().setString(this.columnInfo.localIdColKey, localId);
    }


    @Override
    public String realmGet$shardingLocalPath() {
        this.proxyState.getRealm$realm().checkIfValid();
            return this.proxyState.getRow$realm().getString(this.columnInfo.shardingLocalPathColKey);
    }

    @Override
    public void realmSet$shardingLocalPath(String shardingLocalPath) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (shardingLocalPath == null ) {
                row.getTable().setNull(this.columnInfo.shardingLocalPathColKey, row.getObjectKey(),true );
                return;
            }
            row.getTable().setString(this.columnInfo.shardingLocalPathColKey, row.getObjectKey(), shardingLocalPath,true );
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (shardingLocalPath == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.shardingLocalPathColKey);
            return;
        }
        this.proxyState.getRow$realm().setString(this.columnInfo.shardingLocalPathColKey, shardingLocalPath);
    }


    @Override
    public long realmGet$shardingSize() {
        this.proxyState.getRealm$realm().checkIfValid();
            return (long)this.proxyState.getRow$realm().getLong(this.columnInfo.shardingSizeColKey);
    }

    @Override
    public void realmSet$shardingSize(long shardingSize) {
        // Numeric setters have no null branch because the parameter is primitive; the rest follows
        // the string setters.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.shardingSizeColKey, row.getObjectKey(),shardingSize,true );
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.shardingSizeColKey,  shardingSize);
    }


    @Override
    public long realmGet$shardingExpireTime() {
        this.proxyState.getRealm$realm().checkIfValid();
            return (long)this.proxyState.getRow$realm().getLong(this.columnInfo.shardingExpireTimeColKey);
    }

    @Override
    public void realmSet$shardingExpireTime(long shardingExpireTime) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.shardingExpireTimeColKey, row.getObjectKey(),shardingExpireTime,true );
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.shardingExpireTimeColKey,  shardingExpireTime);
    }


    @Override
    public int realmGet$shardingUploadStatus() {
        this.proxyState.getRealm$realm().checkIfValid();
            // The column is stored as a long and narrowed by the cast, so a stored 4294967297
            // reads back as 1.
            return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.shardingUploadStatusColKey);
    }

    @Override
    public void realmSet$shardingUploadStatus(int shardingUploadStatus) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            // The int argument widens to long for storage; shardingIndex is stored the same way.
            row.getTable().setLong(this.columnInfo.shardingUploadStatusColKey, row.getObjectKey(),shardingUploadStatus,true );
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.shardingUploadStatusColKey,  shardingUploadStatus);
    }


    @Override
    public int realmGet$shardingIndex() {
        this.proxyState.getRealm$realm().checkIfValid();
            // Narrowed from the stored long like shardingUploadStatus.
            return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.shardingIndexColKey);
    }

    @Override
    public void realmSet$shardingIndex(int shardingIndex) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.shardingIndexColKey, row.getObjectKey(),shardingIndex,true );
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.shardingIndexColKey,  shardingIndex);
    }


    @Override
    public String realmGet$eTag() {
        this.proxyState.getRealm$realm().checkIfValid();
            return this.proxyState.getRow$realm().getString(this.columnInfo.eTagColKey);
    }

    @Override
    public void realmSet$eTag(String eTag) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (eTag == null ) {
                row.getTable().setNull(this.columnInfo.eTagColKey, row.getObjectKey(),true );
                return;
            }
            row.getTable().setString(this.columnInfo.eTagColKey, row.getObjectKey(), eTag,true );
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (eTag == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.eTagColKey);
            return;
        }
        this.proxyState.getRow$realm().setString(this.columnInfo.eTagColKey, eTag);
    }


    /**
     * Binds this proxy at most once: a second call returns at once because proxyState is already
     * set. It copies realm, row, column info, the default-value flag and the excluded fields from
     * the thread-local context, so it must run while newProxyInstance's context is still set.
     */
    @Override    public void realm$injectObjectContext(){
    if(this.proxyState!=null){
        return;
    }
    BaseRealm.RealmObjectContext lasContext=BaseRealm.objectContext.get();
    this.columnInfo=(DBShardingColumnInfo)lasContext.getColumnInfo();
         this.proxyState=new ProxyState<DBSharding>(this);
        this.proxyState.setRealm$realm(lasContext.getRealm());
        proxyState.setRow$realm(lasContext.getRow());
        proxyState.setAcceptDefaultValue$realm(lasContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(lasContext.getExcludeFields());
    }
    @Override
    public String toString() {
        // An object whose row is deleted or whose Realm is closed prints as "Invalid object"
        // instead of reading fields.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like DBSharding =
        // proxy[{shardingUploadUrl:null},{localId:a1},...,{eTag:null}]. Each string getter runs
        // twice, once for the null test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("DBSharding = proxy[");
            stringBuilder.append("{shardingUploadUrl:");
            stringBuilder.append(realmGet$shardingUploadUrl() != null ? realmGet$shardingUploadUrl() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{localId:");
            stringBuilder.append(realmGet$localId() != null ? realmGet$localId() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{shardingLocalPath:");
            stringBuilder.append(realmGet$shardingLocalPath() != null ? realmGet$shardingLocalPath() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{shardingSize:");
            stringBuilder.append(realmGet$shardingSize());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{shardingExpireTime:");
            stringBuilder.append(realmGet$shardingExpireTime());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{shardingUploadStatus:");
            stringBuilder.append(realmGet$shardingUploadStatus());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{shardingIndex:");
            stringBuilder.append(realmGet$shardingIndex());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{eTag:");
            stringBuilder.append(realmGet$eTag() != null ? realmGet$eTag() : "null");
            stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
    /**
     * Declares the table's eight persisted columns in this order. The true builder flag marks
     * DBSharding as embedded, which matches the createEmbeddedObject calls, and 8 and 0 size the
     * persisted and computed property lists. No column is a primary key or indexed. String columns
     * leave the last flag false and may hold null, while the four integer columns set it true,
     * matching the JSON readers that reject null for them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBSharding", true, 8, 0);
        builder.addPersistedProperty("", "shardingUploadUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "localId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "shardingLocalPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "shardingSize", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "shardingExpireTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "shardingUploadStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "shardingIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "eTag", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }
    public static final class ClassNameHelper {
        /**
         * Table name under which the class is registered; it must stay equal to the names in the
         * schema builder and DBShardingColumnInfo.
         */
        public static final String INTERNAL_CLASS_NAME = "DBSharding";
    }
    /**
     * Stores the column key of each field, looked up by name once when the info is built; the
     * accessors and static helpers read the keys from here.
     */
    public static final class DBShardingColumnInfo extends ColumnInfo {
        long shardingUploadUrlColKey;
        long localIdColKey;
        long shardingLocalPathColKey;
        long shardingSizeColKey;
        long shardingExpireTimeColKey;
        long shardingUploadStatusColKey;
        long shardingIndexColKey;
        long eTagColKey;
        public DBShardingColumnInfo(OsSchemaInfo schemaInfo) {
            // super(8) sizes the base for the eight columns added below. Each addColumnDetails
            // call registers a field under its Java name and stored name, identical here, and
            // returns that column's key.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBSharding");
            this.shardingUploadUrlColKey = addColumnDetails("shardingUploadUrl", "shardingUploadUrl", objectSchemaInfo);
            this.localIdColKey = addColumnDetails("localId", "localId", objectSchemaInfo);
            this.shardingLocalPathColKey = addColumnDetails("shardingLocalPath", "shardingLocalPath", objectSchemaInfo);
            this.shardingSizeColKey = addColumnDetails("shardingSize", "shardingSize", objectSchemaInfo);
            this.shardingExpireTimeColKey = addColumnDetails("shardingExpireTime", "shardingExpireTime", objectSchemaInfo);
            this.shardingUploadStatusColKey = addColumnDetails("shardingUploadStatus", "shardingUploadStatus", objectSchemaInfo);
            this.shardingIndexColKey = addColumnDetails("shardingIndex", "shardingIndex", objectSchemaInfo);
            this.eTagColKey = addColumnDetails("eTag", "eTag", objectSchemaInfo);
        }
        /**
         * Copies src's keys through copy(src, this); src must be a DBShardingColumnInfo or the
         * cast in copy throws ClassCastException.
         */
        public DBShardingColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBShardingColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            DBShardingColumnInfo srcCast = (DBShardingColumnInfo) src;
            DBShardingColumnInfo dstCast = (DBShardingColumnInfo) dst;
            dstCast.shardingUploadUrlColKey = srcCast.shardingUploadUrlColKey;
            dstCast.localIdColKey = srcCast.localIdColKey;
            dstCast.shardingLocalPathColKey = srcCast.shardingLocalPathColKey;
            dstCast.shardingSizeColKey = srcCast.shardingSizeColKey;
            dstCast.shardingExpireTimeColKey = srcCast.shardingExpireTimeColKey;
            dstCast.shardingUploadStatusColKey = srcCast.shardingUploadStatusColKey;
            dstCast.shardingIndexColKey = srcCast.shardingIndexColKey;
            dstCast.eTagColKey = srcCast.eTagColKey;
        }
    }
}
