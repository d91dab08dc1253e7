/*
 * Backs the CommentInfo model with a Realm row: an embedded object holding four nullable strings
 * (emoji, name, head, userId) and a required long updateTime. Static helpers describe the expected
 * schema, resolve column keys, and copy unmanaged objects into a Realm. Others build objects from
 * JSON, write single objects or batches as embedded children of a parent row, and make detached
 * copies. Proxy instances are built in newProxyInstance, which parks the Realm, row and column
 * info in the per-thread object context so realm$injectObjectContext can pick them up during
 * construction. After that, getters and setters check the Realm is still valid and read or write
 * the row directly.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.CommentInfo;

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
 * Managed view of a CommentInfo; no field values are held here, only the row reference and column
 * keys, so every accessor goes to the database.
 */
public class com_dorridor_npc_db_entity_CommentInfoRealmProxy extends CommentInfo implements RealmObjectProxy, com_dorridor_npc_db_entity_CommentInfoRealmProxyInterface {
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller sees the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for the five properties, taken from the object context in
     * realm$injectObjectContext and used by every getter and setter.
     */
    private CommentInfoColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the backing row and the construction flags; stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<CommentInfo> proxyState;

    /**
     * Maps each property to the column key in the open Realm file, so accessors never look columns
     * up by name.
     */
    public static final class CommentInfoColumnInfo extends ColumnInfo {
        long emojiColKey;
        long headColKey;
        long nameColKey;
        long updateTimeColKey;
        long userIdColKey;

        /**
         * Resolves keys from the live schema; getObjectSchemaInfo is queried with the internal
         * class name, so that name must match the table in the file.
         */
        public CommentInfoColumnInfo(OsSchemaInfo osSchemaInfo) {
            // Reserves room for exactly the five persisted columns registered below.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("CommentInfo");
            // addColumnDetails takes the Java field name, then the internal column name, and
            // returns the key stored in the matching field.
            this.emojiColKey = addColumnDetails("emoji", "emoji", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.headColKey = addColumnDetails("head", "head", objectSchemaInfo);
            this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.updateTimeColKey = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base class takes the mutability flag and the
         * keys are then duplicated field by field.
         */
        public CommentInfoColumnInfo(ColumnInfo columnInfo, boolean mutable) {
            super(columnInfo, mutable);
            copy(columnInfo, this);
        }

        @Override // io.realm.internal.ColumnInfo
        public final ColumnInfo copy(boolean mutable) {
            return new CommentInfoColumnInfo(this, mutable);
        }

        /**
         * Copies every key from the first argument into the second; both must be
         * CommentInfoColumnInfo or the casts throw ClassCastException.
         */
        @Override // io.realm.internal.ColumnInfo
        public final void copy(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            CommentInfoColumnInfo commentInfoColumnInfo = (CommentInfoColumnInfo) columnInfo;
            CommentInfoColumnInfo commentInfoColumnInfo2 = (CommentInfoColumnInfo) columnInfo2;
            commentInfoColumnInfo2.emojiColKey = commentInfoColumnInfo.emojiColKey;
            commentInfoColumnInfo2.nameColKey = commentInfoColumnInfo.nameColKey;
            commentInfoColumnInfo2.headColKey = commentInfoColumnInfo.headColKey;
            commentInfoColumnInfo2.userIdColKey = commentInfoColumnInfo.userIdColKey;
            commentInfoColumnInfo2.updateTimeColKey = commentInfoColumnInfo.updateTimeColKey;
        }
    }

    /**
     * Expects proxyState to be set already by realm$injectObjectContext, which reads what
     * newProxyInstance put in the object context; marking construction finished makes later setter
     * calls write straight to the row.
     */
    public com_dorridor_npc_db_entity_CommentInfoRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Creates a fresh database object from an unmanaged CommentInfo and returns its proxy; the map
     * records source-to-proxy pairs so an object met twice in one copy operation yields one row.
     */
    public static CommentInfo copy(Realm realm, CommentInfoColumnInfo commentInfoColumnInfo, CommentInfo commentInfo, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // An entry here means this source was already copied in the current operation, so the
        // existing proxy is reused instead of making a second object.
        RealmObjectProxy realmObjectProxy = map.get(commentInfo);
        if (realmObjectProxy != null) {
            return (CommentInfo) realmObjectProxy;
        }
        // Values are collected in the builder and written in one step by createNewObject, so the
        // new row never shows a half-filled state.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(realm.getTable(CommentInfo.class), set);
        osObjectBuilder.addString(commentInfoColumnInfo.emojiColKey, commentInfo.realmGet$emoji());
        osObjectBuilder.addString(commentInfoColumnInfo.nameColKey, commentInfo.realmGet$name());
        osObjectBuilder.addString(commentInfoColumnInfo.headColKey, commentInfo.realmGet$head());
        osObjectBuilder.addString(commentInfoColumnInfo.userIdColKey, commentInfo.realmGet$userId());
        osObjectBuilder.addInteger(commentInfoColumnInfo.updateTimeColKey, Long.valueOf(commentInfo.realmGet$updateTime()));
        // newProxyInstance wraps the row the builder just created.
        com_dorridor_npc_db_entity_CommentInfoRealmProxy proxy = newProxyInstance(realm, osObjectBuilder.createNewObject());
        // Recorded after creation so later lookups for the same source find this proxy.
        map.put(commentInfo, proxy);
        return proxy;
    }

    /**
     * Entry point for copying into this Realm; a live proxy already stored in the same file is
     * returned unchanged, anything else goes through copy.
     */
    public static CommentInfo copyOrUpdate(Realm realm, CommentInfoColumnInfo commentInfoColumnInfo, CommentInfo commentInfo, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // Frozen objects skip this check and are always copied, since they cannot be handed back
        // as live objects.
        if (commentInfo instanceof RealmObjectProxy && !RealmObject.isFrozen(commentInfo)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) commentInfo;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // A proxy from a Realm opened on another thread is rejected here rather than read
                // across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives here; a different
                // path falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return commentInfo;
                }
            }
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // Reuses a proxy made earlier in this operation; otherwise copy builds one.
        RealmObjectProxy realmObjectProxy2 = map.get(commentInfo);
        return realmObjectProxy2 != null ? (CommentInfo) realmObjectProxy2 : copy(realm, commentInfoColumnInfo, commentInfo, update, map, set);
    }

    public static CommentInfoColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new CommentInfoColumnInfo(osSchemaInfo);
    }

    /**
     * Makes an unmanaged CommentInfo holding the current values of a managed one; the map tracks
     * copies already made at each depth within one detach call.
     */
    public static CommentInfo createDetachedCopy(CommentInfo commentInfo, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        CommentInfo commentInfo2;
        // Past the depth limit nothing is copied; for example with maxDepth 0 a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || commentInfo == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(commentInfo);
        // First visit: a new plain object is cached together with the depth it was reached at.
        if (cacheData == null) {
            commentInfo2 = new CommentInfo();
            map.put(commentInfo, new RealmObjectProxy.CacheData<>(currentDepth, commentInfo2));
        } else {
            // Met again at the same or a deeper level, the cached copy is already filled, so it is
            // returned as is. Met at a shallower level, for instance depth 1 after a first visit
            // at depth 3, the same object is refilled and minDepth drops to 1.
            if (currentDepth >= cacheData.minDepth) {
                return (CommentInfo) cacheData.object;
            }
            commentInfo2 = (CommentInfo) cacheData.object;
            cacheData.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) commentInfo).realmGet$proxyState().getRealm$realm();
        commentInfo2.realmSet$emoji(commentInfo.realmGet$emoji());
        commentInfo2.realmSet$name(commentInfo.realmGet$name());
        commentInfo2.realmSet$head(commentInfo.realmGet$head());
        commentInfo2.realmSet$userId(commentInfo.realmGet$userId());
        commentInfo2.realmSet$updateTime(commentInfo.realmGet$updateTime());
        return commentInfo2;
    }

    /**
     * Describes the table this class expects: one class with five persisted properties and no
     * computed ones.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The true flag marks CommentInfo as an embedded class, which matches the embedded-object
        // creation in every insert path below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CommentInfo", true, 5, 0);
        RealmFieldType realmFieldType = RealmFieldType.STRING;
        // The three flags are primary key, indexed and required; all four string columns are false
        // on each, so they accept null.
        builder.addPersistedProperty("", "emoji", realmFieldType, false, false, false);
        builder.addPersistedProperty("", "name", realmFieldType, false, false, false);
        builder.addPersistedProperty("", "head", realmFieldType, false, false, false);
        builder.addPersistedProperty("", "userId", realmFieldType, false, false, false);
        // updateTime is the only required column, which is why every JSON path rejects null for it
        // and every insert path writes it unconditionally.
        builder.addPersistedProperty("", "updateTime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Creates the embedded object under the parent's property first, then fills it from the JSON
     * object.
     */
    public static CommentInfo createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent, String parentProperty, JSONObject jSONObject, boolean update) throws JSONException {
        // The object exists in the Realm before any field is read, so a JSONException from a later
        // field leaves it with the values set so far.
        CommentInfo realmModel2 = realm.createEmbeddedObject(CommentInfo.class, parent, parentProperty);
        CommentInfo commentInfo = realmModel2;
        // Each key is applied only when present; absent keys leave the new object's initial value,
        // and an explicit JSON null clears a string column.
        if (jSONObject.has("emoji")) {
            if (jSONObject.isNull("emoji")) {
                commentInfo.realmSet$emoji(null);
            } else {
                commentInfo.realmSet$emoji(jSONObject.getString("emoji"));
            }
        }
        if (jSONObject.has("name")) {
            if (jSONObject.isNull("name")) {
                commentInfo.realmSet$name(null);
            } else {
                commentInfo.realmSet$name(jSONObject.getString("name"));
            }
        }
        if (jSONObject.has("head")) {
            if (jSONObject.isNull("head")) {
                commentInfo.realmSet$head(null);
            } else {
                commentInfo.realmSet$head(jSONObject.getString("head"));
            }
        }
        if (jSONObject.has("userId")) {
            if (jSONObject.isNull("userId")) {
                commentInfo.realmSet$userId(null);
            } else {
                commentInfo.realmSet$userId(jSONObject.getString("userId"));
            }
        }
        // A missing updateTime leaves the initial value, but a JSON null for it throws, since the
        // column is required.
        if (jSONObject.has("updateTime")) {
            if (jSONObject.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            }
            commentInfo.realmSet$updateTime(jSONObject.getLong("updateTime"));
        }
        return realmModel2;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged CommentInfo; it is not added to
     * the Realm here. Keys may come in any order, and if a key repeats, the last value wins.
     */
    @TargetApi(11)
    public static CommentInfo createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        CommentInfo commentInfo = new CommentInfo();
        jsonReader.beginObject();
        // Loops until the closing brace; each known name consumes exactly one value so the reader
        // stays in step.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("emoji")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    commentInfo.realmSet$emoji(jsonReader.nextString());
                } else {
                    // skipValue consumes the null token before the field is set, so the reader
                    // moves past the value.
                    jsonReader.skipValue();
                    commentInfo.realmSet$emoji(null);
                }
            } else if (nextName.equals("name")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    commentInfo.realmSet$name(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    commentInfo.realmSet$name(null);
                }
            } else if (nextName.equals("head")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    commentInfo.realmSet$head(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    commentInfo.realmSet$head(null);
                }
            } else if (nextName.equals("userId")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    commentInfo.realmSet$userId(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    commentInfo.realmSet$userId(null);
                }
            } else if (!nextName.equals("updateTime")) {
                jsonReader.skipValue();
            } else if (jsonReader.peek() != JsonToken.NULL) {
                commentInfo.realmSet$updateTime(jsonReader.nextLong());
            } else {
                // The null token is consumed before throwing, then the non-null rule for
                // updateTime is enforced.
                jsonReader.skipValue();
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            }
        }
        jsonReader.endObject();
        return commentInfo;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static String getSimpleClassName() {
        return "CommentInfo";
    }

    /**
     * Writes one unmanaged CommentInfo as a new embedded object under the parent row and column
     * given, returning the new object's key.
     */
    public static long insert(Realm realm, Table table, long parentColumnKey, long parentObjectKey, CommentInfo commentInfo, Map<RealmModel, Long> map) {
        long nativePtr = realm.getTable(CommentInfo.class).getNativePtr();
        CommentInfoColumnInfo commentInfoColumnInfo = (CommentInfoColumnInfo) realm.getSchema().getColumnInfo(CommentInfo.class);
        // The new object is attached to the parent row at parentObjectKey through the column at
        // parentColumnKey.
        long createEmbeddedObject = OsObject.createEmbeddedObject(table, parentObjectKey, parentColumnKey);
        // Recorded before the fields are written so the caller's map already holds the key for
        // this source.
        map.put(commentInfo, Long.valueOf(createEmbeddedObject));
        String emoji = commentInfo.realmGet$emoji();
        // A null string is not written at all, leaving the column at the fresh object's initial
        // value.
        if (emoji != null) {
            Table.nativeSetString(nativePtr, commentInfoColumnInfo.emojiColKey, createEmbeddedObject, emoji, false);
        }
        String name = commentInfo.realmGet$name();
        if (name != null) {
            Table.nativeSetString(nativePtr, commentInfoColumnInfo.nameColKey, createEmbeddedObject, name, false);
        }
        String head = commentInfo.realmGet$head();
        if (head != null) {
            Table.nativeSetString(nativePtr, commentInfoColumnInfo.headColKey, createEmbeddedObject, head, false);
        }
        String userId = commentInfo.realmGet$userId();
        if (userId != null) {
            Table.nativeSetString(nativePtr, commentInfoColumnInfo.userIdColKey, createEmbeddedObject, userId, false);
        }
        // updateTime is a primitive long, so it is always written; an unset value on the source
        // writes 0.
        Table.nativeSetLong(nativePtr, commentInfoColumnInfo.updateTimeColKey, createEmbeddedObject, commentInfo.realmGet$updateTime(), false);
        return createEmbeddedObject;
    }

    /**
     * Like insert, but every string column is written explicitly, with nulls stored as null.
     */
    public static long insertOrUpdate(Realm realm, Table table, long parentColumnKey, long parentObjectKey, CommentInfo commentInfo, Map<RealmModel, Long> map) {
        // A live proxy already stored in the same file is not copied; its existing object key is
        // returned and nothing is written.
        if (commentInfo instanceof RealmObjectProxy && !RealmObject.isFrozen(commentInfo)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) commentInfo;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        long nativePtr = realm.getTable(CommentInfo.class).getNativePtr();
        CommentInfoColumnInfo commentInfoColumnInfo = (CommentInfoColumnInfo) realm.getSchema().getColumnInfo(CommentInfo.class);
        long createEmbeddedObject = OsObject.createEmbeddedObject(table, parentObjectKey, parentColumnKey);
        map.put(commentInfo, Long.valueOf(createEmbeddedObject));
        String emoji = commentInfo.realmGet$emoji();
        if (emoji != null) {
            Table.nativeSetString(nativePtr, commentInfoColumnInfo.emojiColKey, createEmbeddedObject, emoji, false);
        } else {
            Table.nativeSetNull(nativePtr, commentInfoColumnInfo.emojiColKey, createEmbeddedObject, false);
        }
        String name = commentInfo.realmGet$name();
        if (name != null) {
            Table.nativeSetString(nativePtr, commentInfoColumnInfo.nameColKey, createEmbeddedObject, name, false);
        } else {
            Table.nativeSetNull(nativePtr, commentInfoColumnInfo.nameColKey, createEmbeddedObject, false);
        }
        String head = commentInfo.realmGet$head();
        if (head != null) {
            Table.nativeSetString(nativePtr, commentInfoColumnInfo.headColKey, createEmbeddedObject, head, false);
        } else {
            Table.nativeSetNull(nativePtr, commentInfoColumnInfo.headColKey, createEmbeddedObject, false);
        }
        String userId = commentInfo.realmGet$userId();
        if (userId != null) {
            Table.nativeSetString(nativePtr, commentInfoColumnInfo.userIdColKey, createEmbeddedObject, userId, false);
        } else {
            Table.nativeSetNull(nativePtr, commentInfoColumnInfo.userIdColKey, createEmbeddedObject, false);
        }
        Table.nativeSetLong(nativePtr, commentInfoColumnInfo.updateTimeColKey, createEmbeddedObject, commentInfo.realmGet$updateTime(), false);
        return createEmbeddedObject;
    }

    /**
     * Builds a proxy bound to an existing row by passing the Realm, row and column info through
     * the per-thread object context.
     */
    public static com_dorridor_npc_db_entity_CommentInfoRealmProxy newProxyInstance(BaseRealm baseRealm, Row row) {
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // The false flag means the proxy's setters do not accept default values while under
        // construction, and no fields are excluded.
        realmObjectContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(CommentInfo.class), false, Collections.emptyList());
        com_dorridor_npc_db_entity_CommentInfoRealmProxy proxy = new com_dorridor_npc_db_entity_CommentInfoRealmProxy();
        // Cleared right after construction so a later proxy made on this thread cannot pick up
        // this row.
        realmObjectContext.clear();
        return proxy;
    }

    /**
     * Overwrites all five columns of the existing embedded object with the values from
     * commentInfo2 and returns commentInfo itself.
     */
    public static CommentInfo update(Realm realm, CommentInfoColumnInfo commentInfoColumnInfo, CommentInfo commentInfo, CommentInfo commentInfo2, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(realm.getTable(CommentInfo.class), set);
        osObjectBuilder.addString(commentInfoColumnInfo.emojiColKey, commentInfo2.realmGet$emoji());
        osObjectBuilder.addString(commentInfoColumnInfo.nameColKey, commentInfo2.realmGet$name());
        osObjectBuilder.addString(commentInfoColumnInfo.headColKey, commentInfo2.realmGet$head());
        osObjectBuilder.addString(commentInfoColumnInfo.userIdColKey, commentInfo2.realmGet$userId());
        osObjectBuilder.addInteger(commentInfoColumnInfo.updateTimeColKey, Long.valueOf(commentInfo2.realmGet$updateTime()));
        // commentInfo must be a managed proxy; the cast throws ClassCastException for a plain
        // unmanaged object.
        osObjectBuilder.updateExistingEmbeddedObject((RealmObjectProxy) commentInfo);
        return commentInfo;
    }

    /**
     * Looks up the column keys from the Realm's schema and passes through to update, with the
     * existing object first and the source of new values second.
     */
    public static void updateEmbeddedObject(Realm realm, CommentInfo commentInfo, CommentInfo commentInfo2, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        CommentInfoColumnInfo commentInfoColumnInfo = (CommentInfoColumnInfo) realm.getSchema().getColumnInfo(CommentInfo.class);
        CommentInfo commentInfo3 = commentInfo2;
        CommentInfo commentInfo4 = commentInfo;
        update(realm, commentInfoColumnInfo, commentInfo4, commentInfo3, map, set);
    }

    /**
     * Two proxies are equal when they share class, Realm file path, frozen state, snapshot
     * version, table name and object key; the field values are not compared.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        com_dorridor_npc_db_entity_CommentInfoRealmProxy other = (com_dorridor_npc_db_entity_CommentInfoRealmProxy) obj;
        BaseRealm thisRealm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = other.proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path == null) {
            if (path2 != null) {
                return false;
            }
        } else if (!path.equals(path2)) {
            return false;
        }
        // Proxies from a frozen and a live Realm, or from frozen Realms at different versions,
        // differ even if they point at the same row.
        if (thisRealm.isFrozen() != otherRealm.isFrozen() || !thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String name = this.proxyState.getRow$realm().getTable().getName();
        String name2 = other.proxyState.getRow$realm().getTable().getName();
        if (name == null) {
            if (name2 != null) {
                return false;
            }
        } else if (!name.equals(name2)) {
            return false;
        }
        // With everything else matching, identity comes down to the object key within the table.
        return this.proxyState.getRow$realm().getObjectKey() == other.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * Combines path, table name and object key, matching equals; version and frozen state are left
     * out, which equal objects still agree on.
     */
    @Override // java.lang.Object
    public int hashCode() {
        String path = this.proxyState.getRealm$realm().getPath();
        String name = this.proxyState.getRow$realm().getTable().getName();
        long objectKey = this.proxyState.getRow$realm().getObjectKey();
        int hashCode = path != null ? path.hashCode() : 0;
        // Starts from 17 * 31 = 527 and folds in the path hash, then the table name hash, using
        // multiplier 31; a null string counts as 0.
        int i = ((527 + hashCode) * 31) + (name != null ? name.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves; for a key of 0x100000002 the
        // high half 1 XOR the low half 2 gives 3.
        return (i * 31) + ((int) ((objectKey >>> 32) ^ objectKey));
    }

    /**
     * Binds this proxy to the Realm, row and column info parked in the per-thread context; it runs
     * once, as later calls return at the guard.
     */
    @Override // io.realm.internal.RealmObjectProxy
    public void realm$injectObjectContext() {
        // A non-null proxyState means injection has already happened, and the state must not be
        // replaced.
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        this.columnInfo = (CommentInfoColumnInfo) realmObjectContext.getColumnInfo();
        ProxyState<CommentInfo> proxyState = new ProxyState<>(this);
        this.proxyState = proxyState;
        proxyState.setRealm$realm(realmObjectContext.getRealm());
        this.proxyState.setRow$realm(realmObjectContext.getRow());
        this.proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
    }

    /**
     * Each getter first checks that the Realm is still open and usable on this thread, then reads
     * the column by its cached key; a null string column returns null.
     */
    @Override // com.dorridor.npc.db.entity.CommentInfo, io.realm.com_dorridor_npc_db_entity_CommentInfoRealmProxyInterface
    public String realmGet$emoji() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.emojiColKey);
    }

    @Override // com.dorridor.npc.db.entity.CommentInfo, io.realm.com_dorridor_npc_db_entity_CommentInfoRealmProxyInterface
    public String realmGet$head() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.headColKey);
    }

    @Override // com.dorridor.npc.db.entity.CommentInfo, io.realm.com_dorridor_npc_db_entity_CommentInfoRealmProxyInterface
    public String realmGet$name() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.nameColKey);
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override // com.dorridor.npc.db.entity.CommentInfo, io.realm.com_dorridor_npc_db_entity_CommentInfoRealmProxyInterface
    public long realmGet$updateTime() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getLong(this.columnInfo.updateTimeColKey);
    }

    @Override // com.dorridor.npc.db.entity.CommentInfo, io.realm.com_dorridor_npc_db_entity_CommentInfoRealmProxyInterface
    public String realmGet$userId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.userIdColKey);
    }

    /**
     * Setters write straight to the row after construction; during construction they only write
     * when the context allowed default values, and then as defaults.
     */
    @Override // com.dorridor.npc.db.entity.CommentInfo, io.realm.com_dorridor_npc_db_entity_CommentInfoRealmProxyInterface
    public void realmSet$emoji(String value) {
        // Outside construction the Realm must be valid, and the row is written directly.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.emojiColKey);
                return;
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.emojiColKey, value);
                return;
            }
        }
        // During construction, values are stored only when default values are accepted; otherwise
        // the call is ignored.
        if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                // The trailing true tells the table the value is a default, not an explicit
                // assignment.
                row.getTable().setNull(this.columnInfo.emojiColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.emojiColKey, row.getObjectKey(), value, true);
            }
        }
    }

    @Override // com.dorridor.npc.db.entity.CommentInfo, io.realm.com_dorridor_npc_db_entity_CommentInfoRealmProxyInterface
    public void realmSet$head(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.headColKey);
                return;
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.headColKey, value);
                return;
            }
        }
        if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.headColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.headColKey, row.getObjectKey(), value, true);
            }
        }
    }

    @Override // com.dorridor.npc.db.entity.CommentInfo, io.realm.com_dorridor_npc_db_entity_CommentInfoRealmProxyInterface
    public void realmSet$name(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.nameColKey);
                return;
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.nameColKey, value);
                return;
            }
        }
        if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
        }
    }

    /**
     * Same pattern as the string setters, without a null branch since updateTime is a primitive
     * long.
     */
    @Override // com.dorridor.npc.db.entity.CommentInfo, io.realm.com_dorridor_npc_db_entity_CommentInfoRealmProxyInterface
    public void realmSet$updateTime(long value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.updateTimeColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.updateTimeColKey, row.getObjectKey(), value, true);
        }
    }

    @Override // com.dorridor.npc.db.entity.CommentInfo, io.realm.com_dorridor_npc_db_entity_CommentInfoRealmProxyInterface
    public void realmSet$userId(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.userIdColKey);
                return;
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.userIdColKey, value);
                return;
            }
        }
        if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.userIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.userIdColKey, row.getObjectKey(), value, true);
            }
        }
    }

    /**
     * An invalid object prints only "Invalid object"; otherwise every column is listed, as in
     * CommentInfo = proxy[{emoji:null},{name:x},{head:null},{userId:null},{updateTime:0}].
     */
    @Override // java.lang.Object
    public String toString() {
        // Checked first because each getter below would throw on a deleted object or closed Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder("CommentInfo = proxy[");
        sb.append("{emoji:");
        sb.append(realmGet$emoji() != null ? realmGet$emoji() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{name:");
        sb.append(realmGet$name() != null ? realmGet$name() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{head:");
        sb.append(realmGet$head() != null ? realmGet$head() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{userId:");
        sb.append(realmGet$userId() != null ? realmGet$userId() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{updateTime:");
        sb.append(realmGet$updateTime());
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Holds the table's internal class name as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CommentInfo";
    }

    /**
     * Batch form of insert: each unmanaged item in the iterator becomes its own embedded object
     * under the same parent row and column.
     */
    public static void insert(Realm realm, Table table, long parentColumnKey, long parentObjectKey, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        long nativePtr = realm.getTable(CommentInfo.class).getNativePtr();
        CommentInfoColumnInfo commentInfoColumnInfo = (CommentInfoColumnInfo) realm.getSchema().getColumnInfo(CommentInfo.class);
        while (it.hasNext()) {
            CommentInfo commentInfo = (CommentInfo) it.next();
            // An item already in the map was handled earlier in this batch or by the caller, so it
            // is skipped and is not written a second time.
            if (!map.containsKey(commentInfo)) {
                if (commentInfo instanceof RealmObjectProxy && !RealmObject.isFrozen(commentInfo)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) commentInfo;
                    // A live proxy stored in the same file is recorded with its existing key and
                    // not copied.
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        map.put(commentInfo, Long.valueOf(realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey()));
                        continue;
                    }
                }
                // Each remaining item gets a new embedded object, whose key goes into the map
                // before its fields are written.
                long createEmbeddedObject = OsObject.createEmbeddedObject(table, parentObjectKey, parentColumnKey);
                map.put(commentInfo, Long.valueOf(createEmbeddedObject));
                String emoji = commentInfo.realmGet$emoji();
                if (emoji != null) {
                    Table.nativeSetString(nativePtr, commentInfoColumnInfo.emojiColKey, createEmbeddedObject, emoji, false);
                }
                String name = commentInfo.realmGet$name();
                if (name != null) {
                    Table.nativeSetString(nativePtr, commentInfoColumnInfo.nameColKey, createEmbeddedObject, name, false);
                }
                String head = commentInfo.realmGet$head();
                if (head != null) {
                    Table.nativeSetString(nativePtr, commentInfoColumnInfo.headColKey, createEmbeddedObject, head, false);
                }
                String userId = commentInfo.realmGet$userId();
                if (userId != null) {
                    Table.nativeSetString(nativePtr, commentInfoColumnInfo.userIdColKey, createEmbeddedObject, userId, false);
                }
                Table.nativeSetLong(nativePtr, commentInfoColumnInfo.updateTimeColKey, createEmbeddedObject, commentInfo.realmGet$updateTime(), false);
            }
        }
    }

    /**
     * Batch form of insertOrUpdate: same skipping rules as the batch insert, but null strings are
     * written explicitly as null.
     */
    public static void insertOrUpdate(Realm realm, Table table, long parentColumnKey, long parentObjectKey, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        long nativePtr = realm.getTable(CommentInfo.class).getNativePtr();
        CommentInfoColumnInfo commentInfoColumnInfo = (CommentInfoColumnInfo) realm.getSchema().getColumnInfo(CommentInfo.class);
        while (it.hasNext()) {
            CommentInfo commentInfo = (CommentInfo) it.next();
            if (!map.containsKey(commentInfo)) {
                if (commentInfo instanceof RealmObjectProxy && !RealmObject.isFrozen(commentInfo)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) commentInfo;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        map.put(commentInfo, Long.valueOf(realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey()));
                        continue;
                    }
                }
                long createEmbeddedObject = OsObject.createEmbeddedObject(table, parentObjectKey, parentColumnKey);
                map.put(commentInfo, Long.valueOf(createEmbeddedObject));
                String emoji = commentInfo.realmGet$emoji();
                if (emoji != null) {
                    Table.nativeSetString(nativePtr, commentInfoColumnInfo.emojiColKey, createEmbeddedObject, emoji, false);
                } else {
                    Table.nativeSetNull(nativePtr, commentInfoColumnInfo.emojiColKey, createEmbeddedObject, false);
                }
                String name = commentInfo.realmGet$name();
                if (name != null) {
                    Table.nativeSetString(nativePtr, commentInfoColumnInfo.nameColKey, createEmbeddedObject, name, false);
                } else {
                    Table.nativeSetNull(nativePtr, commentInfoColumnInfo.nameColKey, createEmbeddedObject, false);
                }
                String head = commentInfo.realmGet$head();
                if (head != null) {
                    Table.nativeSetString(nativePtr, commentInfoColumnInfo.headColKey, createEmbeddedObject, head, false);
                } else {
                    Table.nativeSetNull(nativePtr, commentInfoColumnInfo.headColKey, createEmbeddedObject, false);
                }
                String userId = commentInfo.realmGet$userId();
                if (userId != null) {
                    Table.nativeSetString(nativePtr, commentInfoColumnInfo.userIdColKey, createEmbeddedObject, userId, false);
                } else {
                    Table.nativeSetNull(nativePtr, commentInfoColumnInfo.userIdColKey, createEmbeddedObject, false);
                }
                Table.nativeSetLong(nativePtr, commentInfoColumnInfo.updateTimeColKey, createEmbeddedObject, commentInfo.realmGet$updateTime(), false);
            }
        }
    }
}
