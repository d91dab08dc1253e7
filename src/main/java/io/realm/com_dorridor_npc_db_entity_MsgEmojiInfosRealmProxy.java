/*
 * Maps the MsgEmojiInfos model onto a Realm table as an embedded object with three columns: an
 * emoji string, a count integer and a commentInfos list of MsgCommentInfos. A column-key holder
 * resolves those columns from the schema. Each proxy instance reads and writes its row through a
 * ProxyState that it takes from the per-thread object context, which newProxyInstance fills just
 * before construction. Static helpers move data in both directions. copyOrUpdate, copy and update
 * turn unmanaged objects into managed rows. createDetachedCopy turns rows back into plain objects
 * up to a depth. The JSON methods parse input, and insert and insertOrUpdate write straight
 * through native table calls. The copy, update and insert paths create each comment entry as a new
 * embedded child of this row, and use an identity cache to refuse a child that was already written
 * under another parent.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.MsgCommentInfos;
import com.dorridor.npc.db.entity.MsgEmojiInfos;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxy extends MsgEmojiInfos
    implements RealmObjectProxy, com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface {

    /**
     * Holds the table-specific column keys for the three fields, looked up by name from the live
     * schema. Every accessor and native setter in this class addresses cells through these keys
     * rather than by name.
     */
    public static final class MsgEmojiInfosColumnInfo extends ColumnInfo {
        long emojiColKey;
        long countColKey;
        long commentInfosColKey;

        public MsgEmojiInfosColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 3 matches the three addColumnDetails calls below. Adding a field
            // means changing this count, these lookups, copy() and createExpectedObjectSchemaInfo
            // together.
            super(3);
            // The internal name "MsgEmojiInfos" must match the name used in
            // createExpectedObjectSchemaInfo and ClassNameHelper, or the lookup finds no schema
            // for this class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MsgEmojiInfos");
            this.emojiColKey = this.addColumnDetails("emoji", "emoji", objectSchemaInfo);
            this.countColKey = this.addColumnDetails("count", "count", objectSchemaInfo);
            this.commentInfosColKey = this.addColumnDetails("commentInfos", "commentInfos", objectSchemaInfo);
        }

        /**
         * The superclass copies the base column details, then copy(src, this) carries over the
         * three keys that are specific to this class.
         */
        public MsgEmojiInfosColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new MsgEmojiInfosColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MsgEmojiInfosColumnInfo src = (MsgEmojiInfosColumnInfo) rawSrc;
            final MsgEmojiInfosColumnInfo dst = (MsgEmojiInfosColumnInfo) rawDst;
            dst.emojiColKey = src.emojiColKey;
            dst.countColKey = src.countColKey;
            dst.commentInfosColKey = src.commentInfosColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Stays null until realm$injectObjectContext runs. Every accessor depends on it being set
     * first.
     */
    private MsgEmojiInfosColumnInfo columnInfo;
    private ProxyState<MsgEmojiInfos> proxyState;
    /**
     * Caches the list wrapper built on the first realmGet$commentInfos call. The wrapper is a live
     * view of the row's list, so it is reused rather than rebuilt when the list contents change.
     */
    private RealmList<MsgCommentInfos> commentInfosRealmList;

    public com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxy() {
        // Once this runs, setters take the normal write path. Calls made while construction is
        // still in progress take the default-value branch instead.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call is a no-op, so the first binding is kept for the life of the proxy.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread. The set, construct and clear steps in newProxyInstance must
        // therefore all happen on the calling thread for this read to see them.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MsgEmojiInfosColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MsgEmojiInfos>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$emoji() {
        // Fails if the owning Realm instance can no longer be used, before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // The emoji column is declared nullable, so a null cell comes back as a Java null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emojiColKey);
    }

    @Override
    public void realmSet$emoji(String value) {
        // While the object is still being constructed, the setter writes directly to the table
        // with the default flag set to true. When defaults are not accepted (newProxyInstance
        // passes false), the write is dropped, so assignments made during construction cannot
        // overwrite the stored row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emojiColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.emojiColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction, every write first checks that the Realm is usable, then goes through
        // the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emojiColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.emojiColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$count() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long. Narrowing to int keeps only the low 32 bits, which is lossless
        // for values written from an int by this class.
        return (int) proxyState.getRow$realm().getLong(columnInfo.countColKey);
    }

    @Override
    public void realmSet$count(int value) {
        // Follows the same construction rule as the emoji setter. There is no null branch because
        // both the field and the column are non-null integers.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.countColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.countColKey, value);
    }

    @Override
    public RealmList<MsgCommentInfos> realmGet$commentInfos() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (commentInfosRealmList != null) {
            return commentInfosRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commentInfosColKey);
            // The list is bound to the row's link list, so adding or removing through it changes
            // the stored object.
            commentInfosRealmList = new RealmList<MsgCommentInfos>(MsgCommentInfos.class, osList, proxyState.getRealm$realm());
            return commentInfosRealmList;
        }
    }

    @Override
    public void realmSet$commentInfos(RealmList<MsgCommentInfos> value) {
        // The construction-time checks match the scalar setters. In addition, a field named in the
        // exclude list is left untouched while the object is being constructed.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("commentInfos")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, we have to import them to the Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MsgCommentInfos> original = value;
                value = new RealmList<MsgCommentInfos>();
                for (MsgCommentInfos item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Outside construction nothing is copied first, so every element must already be a managed
        // object of this Realm for checkValidObject and the proxy cast below to succeed.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commentInfosColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Lengths differ, so the stored list is emptied and then appended in order. A null
            // value ends here and leaves the stored list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Creates a proxy bound to an existing row. It fills the thread-local context with default
     * values refused and no excluded fields, constructs the proxy (which reads that context), then
     * clears the context so a later construction cannot pick up this row.
     */
    public static com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted while the proxy is being constructed
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MsgEmojiInfos.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxy proxyObject = new com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns the argument itself if it is a live proxy from a Realm with the same path. It
     * rejects proxies that belong to a Realm on another thread. Frozen proxies, proxies from
     * another path and unmanaged objects fall through to a cache check and then to copy.
     */
    @SuppressWarnings("cast")
    public static MsgEmojiInfos copyOrUpdate(Realm realm, MsgEmojiInfosColumnInfo columnInfo, MsgEmojiInfos object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object) && proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this object was already copied during the same operation, so the
        // earlier copy is returned instead of making a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MsgEmojiInfos) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes the two scalar fields through a builder that creates the row in one step, wraps the
     * new row in a proxy, and then rebuilds the comment list as new embedded children.
     */
    public static MsgEmojiInfos copy(Realm realm, MsgEmojiInfosColumnInfo columnInfo, MsgEmojiInfos newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MsgEmojiInfos) cachedRealmObject;
        }

        Table table = realm.getTable(MsgEmojiInfos.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.emojiColKey, newObject.realmGet$emoji());
        builder.addInteger(columnInfo.countColKey, newObject.realmGet$count());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        RealmList<MsgCommentInfos> commentInfosList = newObject.realmGet$commentInfos();
        if (commentInfosList != null) {
            RealmList<MsgCommentInfos> commentInfosManagedCopy = realmObjectCopy.realmGet$commentInfos();
            // The new row's list is cleared first, so it ends up holding exactly the items copied
            // below.
            commentInfosManagedCopy.clear();
            for (int i = 0; i < commentInfosList.size(); i++) {
                MsgCommentInfos commentInfosItem = commentInfosList.get(i);
                // An embedded child can have only one parent. Finding the item already in the
                // cache means it was copied under another parent, or appears twice in this list,
                // so the copy is refused. Example: a list [c, c] throws on the second c.
                Object cachemsgcommentinfos = cache.get(commentInfosItem);
                if (cachemsgcommentinfos != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + "cache" + "commentInfos" + ".toString()");
                } else {
                    OsList parentOsList = commentInfosManagedCopy.getOsList();
                    // Appends a fresh embedded row to the list and returns its key. That key is
                    // wrapped as an unchecked row and then as a child proxy.
                    long index = parentOsList.createAndAddEmbeddedObject();
                    Object parentRealmObject = realm.getTable(MsgCommentInfos.class).getUncheckedRow(index);
                    MsgCommentInfos commentInfosCopy = com_dorridor_npc_db_entity_MsgCommentInfosRealmProxy.newProxyInstance(realm, (Row) parentRealmObject);
                    cache.put(commentInfosItem, commentInfosCopy);
                    // The child is registered in the outer cache before it is filled. It is filled
                    // by its own updateEmbeddedObject with a new empty cache and no import flags,
                    // so the outer flags do not reach the child.
                    com_dorridor_npc_db_entity_MsgCommentInfosRealmProxy.updateEmbeddedObject(realm, commentInfosItem, commentInfosCopy, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Builds an unmanaged copy down to maxDepth. The cache maps each managed object to its copy
     * and to the shallowest depth at which that copy was filled, so shared references become
     * shared copies.
     */
    public static MsgEmojiInfos createDetachedCopy(MsgEmojiInfos realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past the depth limit or for null input. A list element that yields null is
        // still added to the list as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MsgEmojiInfos unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MsgEmojiInfos();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MsgEmojiInfos)cachedObject.object;
            }
            unmanagedObject = (MsgEmojiInfos)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$emoji(realmSource.realmGet$emoji());
        unmanagedCopy.realmSet$count(realmSource.realmGet$count());

        // Deep copy of commentInfos
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$commentInfos(null);
        } else {
            RealmList<MsgCommentInfos> managedcommentInfosList = realmSource.realmGet$commentInfos();
            RealmList<MsgCommentInfos> unmanagedcommentInfosList = new RealmList<MsgCommentInfos>();
            // The empty list is attached before it is filled, and filled by reference afterwards.
            unmanagedCopy.realmSet$commentInfos(unmanagedcommentInfosList);
            int nextDepth = currentDepth + 1;
            int size = managedcommentInfosList.size();
            for (int i = 0; i < size; i++) {
                // Each child is copied one level deeper and shares the same cache, so the depth
                // rules apply across the whole graph.
                MsgCommentInfos item = com_dorridor_npc_db_entity_MsgCommentInfosRealmProxy.createDetachedCopy(managedcommentInfosList.get(i), nextDepth, maxDepth, cache);
                unmanagedcommentInfosList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Writes newObject's values onto the existing managed embedded row realmObject and returns
     * that same row. The scalars are collected in a builder and applied at the end, while the
     * comment list is rebuilt directly on the row.
     */
    public static MsgEmojiInfos update(Realm realm, MsgEmojiInfosColumnInfo columnInfo, MsgEmojiInfos realmObject, MsgEmojiInfos newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(MsgEmojiInfos.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.emojiColKey, newObject.realmGet$emoji());
        builder.addInteger(columnInfo.countColKey, newObject.realmGet$count());
        RealmList<MsgCommentInfos> commentInfosList = newObject.realmGet$commentInfos();
        if (commentInfosList != null) {
            RealmList<MsgCommentInfos> commentInfosManagedCopy = new RealmList<MsgCommentInfos>();
            OsList commentInfosOsList = realmObject.realmGet$commentInfos().getOsList();
            // deleteAll removes the existing child rows as well as the list entries, so the old
            // comments do not survive beside the new ones.
            commentInfosOsList.deleteAll();
            for (int i = 0; i < commentInfosList.size(); i++) {
                MsgCommentInfos commentInfosItem = commentInfosList.get(i);
                Object cachemsgcommentinfos = cache.get(commentInfosItem);
                // The same rule applies as in copy: an item already in the cache already has a
                // parent, so it is refused.
                if (cachemsgcommentinfos != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + "cache" + "commentInfos" + ".toString()");
                } else {
                    OsList parentOsList = commentInfosOsList;
                    long index = parentOsList.createAndAddEmbeddedObject();
                    Object parentRealmObject = realm.getTable(MsgCommentInfos.class).getUncheckedRow(index);
                    MsgCommentInfos commentInfosCopy = com_dorridor_npc_db_entity_MsgCommentInfosRealmProxy.newProxyInstance(realm, (Row) parentRealmObject);
                    cache.put(commentInfosItem, commentInfosCopy);
                    commentInfosManagedCopy.add(commentInfosCopy);
                    com_dorridor_npc_db_entity_MsgCommentInfosRealmProxy.updateEmbeddedObject(realm, commentInfosItem, commentInfosCopy, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                }
            }
        } else {
            // A null list in newObject is written as an empty list, so the stored list ends up
            // empty.
            builder.addObjectList(columnInfo.commentInfosColKey, new RealmList<MsgCommentInfos>());
        }

        //noinspection unchecked
        builder.updateExistingEmbeddedObject((RealmObjectProxy)realmObject);
        return realmObject;
    }

    /**
     * Lets a parent fill an embedded row of this type. It looks up the column info itself and
     * passes the arguments on to update with managed first and unmanaged second, the reverse of
     * this method's own parameter order.
     */
    public static void updateEmbeddedObject(Realm realm, MsgEmojiInfos unmanagedObject, MsgEmojiInfos managedObject,
                                Map<RealmModel, RealmObjectProxy>cache, Set<ImportFlag> flags) {
        MsgEmojiInfosColumnInfo columnInfo = (MsgEmojiInfosColumnInfo) realm.getSchema().getColumnInfo(MsgEmojiInfos.class);

        update(realm, columnInfo, managedObject, unmanagedObject, cache, flags);
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // A deleted or closed object prints a placeholder instead of failing on the field reads
        // below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MsgEmojiInfos = proxy[");
        stringBuilder.append("{emoji:");
        stringBuilder.append(realmGet$emoji() != null ? realmGet$emoji() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{count:");
        stringBuilder.append(realmGet$count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentInfos:");
        // The list is summarised by its size only, for example "RealmList<MsgCommentInfos>[2]" for
        // two comments.
        stringBuilder.append("RealmList<MsgCommentInfos>[").append(realmGet$commentInfos().size()).append("]");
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
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its halves. Example: key 0x100000002 gives
        // 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxy aMsgEmojiInfos = (com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMsgEmojiInfos.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.getRealm$realm().isFrozen() != aMsgEmojiInfos.proxyState.getRealm$realm().isFrozen()) {
            return false;
        }
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aMsgEmojiInfos.proxyState.getRealm$realm().sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMsgEmojiInfos.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aMsgEmojiInfos.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares an embedded class named "MsgEmojiInfos" with 3 persisted and 0 computed
        // properties. This must agree with the column lookups in MsgEmojiInfosColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MsgEmojiInfos", true, 3, 0);
        // emoji is not a primary key, not indexed and not required, so it may be null.
        builder.addPersistedProperty("", "emoji", RealmFieldType.STRING, false, false, false);
        // count is required, which is why both JSON readers reject a null count.
        builder.addPersistedProperty("", "count", RealmFieldType.INTEGER, false, false, true);
        // A list of links to MsgCommentInfos rows. The class name must match that model's schema
        // name.
        builder.addPersistedLinkProperty("", "commentInfos", RealmFieldType.LIST, "MsgCommentInfos");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MsgEmojiInfosColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MsgEmojiInfosColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "MsgEmojiInfos";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MsgEmojiInfos";
    }

    @SuppressWarnings("cast")
    public static MsgEmojiInfos createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent, String parentProperty, JSONObject json, boolean update)
        throws JSONException
    {
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("commentInfos")) {
            excludeFields.add("commentInfos");
        }
        MsgEmojiInfos obj = realm.createEmbeddedObject(MsgEmojiInfos.class, parent, parentProperty);
        if (json.has("emoji")) {
            if (json.isNull("emoji")) {
                ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) obj).realmSet$emoji(null);
            } else {
                ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) obj).realmSet$emoji((String) json.getString("emoji"));
            }
        }
        if (json.has("count")) {
            if (json.isNull("count")) {
                // A JSON null for count is refused because the column is required.
                throw new IllegalArgumentException("Trying to set non-nullable field 'count' to null.");
            } else {
                ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) obj).realmSet$count((int) json.getInt("count"));
            }
        }
        if (json.has("commentInfos")) {
            if (json.isNull("commentInfos")) {
                ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) obj).realmSet$commentInfos(null);
            } else {
                ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) obj).realmGet$commentInfos().clear();
                JSONArray array = json.getJSONArray("commentInfos");
                for (int i = 0; i < array.length(); i++) {
                    com_dorridor_npc_db_entity_MsgCommentInfosRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "commentInfos", array.getJSONObject(i), update);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static MsgEmojiInfos createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException
    {
        MsgEmojiInfos obj = new MsgEmojiInfos();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("emoji")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) obj).realmSet$emoji(null);
                } else {
                    ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) obj).realmSet$emoji((String) reader.nextString());
                }
            } else if (name.equals("count")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, but the reader is still left
                    // inside the object.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'count' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) obj).realmSet$count((int) reader.nextInt());
                }
            } else if (name.equals("commentInfos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) obj).realmSet$commentInfos(null);
                } else {
                    ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) obj).realmSet$commentInfos(new RealmList<MsgCommentInfos>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MsgCommentInfos item = com_dorridor_npc_db_entity_MsgCommentInfosRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) obj).realmGet$commentInfos().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Values under unrecognised names are skipped whole, including nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Creates one new embedded row under the parent row's column and writes its fields through
     * native table calls. The comments are then inserted by the child's insert, with this row as
     * their parent. Returns the new row's key.
     */
    public static long insert(Realm realm, Table table, long columnKey, long embeddedParentRowKey, MsgEmojiInfos embeddedObject, Map<RealmModel, Long> cache) {
        Table embeddedTable = realm.getTable(MsgEmojiInfos.class);
        // Despite its name, this holds the table's native pointer, which the native setters use as
        // the table handle. The row itself is addressed by objKey.
        long embeddedObjectKey = embeddedTable.getNativePtr();
        MsgEmojiInfosColumnInfo columnInfo = (MsgEmojiInfosColumnInfo) realm.getSchema().getColumnInfo(MsgEmojiInfos.class);
        long objKey = OsObject.createEmbeddedObject(table, embeddedParentRowKey, columnKey);
        // The object is cached before its children are written, so a child that is already cached
        // is caught as having a second parent.
        cache.put(embeddedObject, objKey);

        String realmGet$emoji = ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) embeddedObject).realmGet$emoji();
        // A null emoji is simply not written, leaving the cell as the new row was created.
        if (realmGet$emoji != null) {
            Table.nativeSetString(embeddedObjectKey, columnInfo.emojiColKey, objKey, realmGet$emoji, false);
        }
        Table.nativeSetLong(embeddedObjectKey, columnInfo.countColKey, objKey, ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) embeddedObject).realmGet$count(), false);

        RealmList<MsgCommentInfos> realmGet$commentInfos = ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) embeddedObject).realmGet$commentInfos();
        if (realmGet$commentInfos != null) {
            OsList commentInfosOsList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.commentInfosColKey);
            for (MsgCommentInfos commentInfosItem : realmGet$commentInfos) {
                Long cacheMsgCommentInfos = cache.get(commentInfosItem);
                if (cacheMsgCommentInfos != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheMsgCommentInfos.toString());
                } else {
                    com_dorridor_npc_db_entity_MsgCommentInfosRealmProxy.insert(realm, embeddedTable, columnInfo.commentInfosColKey, objKey, commentInfosItem, cache);
                }
            }
        }
        return objKey;
    }

    /**
     * Iterates over several objects under the same parent column. Objects already in the cache are
     * skipped. Live managed objects from a Realm with this path are not rewritten; their existing
     * key is recorded instead.
     */
    public static void insert(Realm realm, Table table, long columnKey, long embeddedParentRowKey, Iterator<? extends RealmModel> embeddedObjects, Map<RealmModel, Long> cache) {
        Table embeddedTable = realm.getTable(MsgEmojiInfos.class);
        // Here objKey holds the table's native pointer, while objKey_ below is the key of each new
        // row. The two must not be swapped in the native calls.
        long objKey = embeddedTable.getNativePtr();
        MsgEmojiInfosColumnInfo columnInfo = (MsgEmojiInfosColumnInfo) realm.getSchema().getColumnInfo(MsgEmojiInfos.class);
        while (embeddedObjects.hasNext()) {
            MsgEmojiInfos embeddedObject = (MsgEmojiInfos) embeddedObjects.next();
            if (cache.containsKey(embeddedObject)) {
                continue;
            }

            if (embeddedObject instanceof RealmObjectProxy && !RealmObject.isFrozen(embeddedObject) && ((RealmObjectProxy) embeddedObject).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) embeddedObject).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(embeddedObject, ((RealmObjectProxy) embeddedObject).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // A new embedded row is created for each remaining object, so the order of iteration
            // is the order in which the rows are added.
            long objKey_ = OsObject.createEmbeddedObject(table, embeddedParentRowKey, columnKey);
            cache.put(embeddedObject, objKey_);

            String realmGet$emoji = ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) embeddedObject).realmGet$emoji();
            if (realmGet$emoji != null) {
                Table.nativeSetString(objKey, columnInfo.emojiColKey, objKey_, realmGet$emoji, false);
            }
            Table.nativeSetLong(objKey, columnInfo.countColKey, objKey_, ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) embeddedObject).realmGet$count(), false);

            RealmList<MsgCommentInfos> realmGet$commentInfos = ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) embeddedObject).realmGet$commentInfos();
            if (realmGet$commentInfos != null) {
                OsList commentInfosOsList = new OsList(embeddedTable.getUncheckedRow(objKey_), columnInfo.commentInfosColKey);
                for (MsgCommentInfos commentInfosItem : realmGet$commentInfos) {
                    Long cacheMsgCommentInfos = cache.get(commentInfosItem);
                    if (cacheMsgCommentInfos != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheMsgCommentInfos.toString());
                    } else {
                        com_dorridor_npc_db_entity_MsgCommentInfosRealmProxy.insert(realm, embeddedTable, columnInfo.commentInfosColKey, objKey_, commentInfosItem, cache);
                    }
                }
            }
        }
    }

    public static long insertOrUpdate(Realm realm, Table table, long columnKey, long embeddedParentRowKey, MsgEmojiInfos embeddedObject, Map<RealmModel, Long> cache) {
        // A live managed object from a Realm with the same path is returned by its existing key,
        // and nothing is written.
        if (embeddedObject instanceof RealmObjectProxy && !RealmObject.isFrozen(embeddedObject) && ((RealmObjectProxy) embeddedObject).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) embeddedObject).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) embeddedObject).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table embeddedTable = realm.getTable(MsgEmojiInfos.class);
        long embeddedObjectKey = embeddedTable.getNativePtr();
        MsgEmojiInfosColumnInfo columnInfo = (MsgEmojiInfosColumnInfo) realm.getSchema().getColumnInfo(MsgEmojiInfos.class);
        // Otherwise a new embedded row is always created under the parent. The "update" here
        // applies to field values, which are written in full, including nulls.
        long objKey = OsObject.createEmbeddedObject(table, embeddedParentRowKey, columnKey);
        cache.put(embeddedObject, objKey);

        String realmGet$emoji = ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) embeddedObject).realmGet$emoji();
        if (realmGet$emoji != null) {
            Table.nativeSetString(embeddedObjectKey, columnInfo.emojiColKey, objKey, realmGet$emoji, false);
        } else {
            // Unlike insert, a null emoji is written explicitly as null.
            Table.nativeSetNull(embeddedObjectKey, columnInfo.emojiColKey, objKey, false);
        }
        Table.nativeSetLong(embeddedObjectKey, columnInfo.countColKey, objKey, ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) embeddedObject).realmGet$count(), false);

        OsList commentInfosOsList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.commentInfosColKey);
        RealmList<MsgCommentInfos> realmGet$commentInfos = ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) embeddedObject).realmGet$commentInfos();
        // The list is emptied before children are appended, so the row holds exactly the given
        // comments in their given order.
        commentInfosOsList.removeAll();
        if (realmGet$commentInfos != null) {
            for (MsgCommentInfos commentInfosItem : realmGet$commentInfos) {
                Long cacheMsgCommentInfos = cache.get(commentInfosItem);
                if (cacheMsgCommentInfos != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheMsgCommentInfos.toString());
                } else {
                    com_dorridor_npc_db_entity_MsgCommentInfosRealmProxy.insertOrUpdate(realm, embeddedTable, columnInfo.commentInfosColKey, objKey, commentInfosItem, cache);
                }
            }
        }

        return objKey;
    }

    /**
     * Applies the single-object insertOrUpdate logic to each element. Elements already in the
     * cache are skipped, and same-path managed objects are recorded with their existing key
     * without being written.
     */
    public static void insertOrUpdate(Realm realm, Table table, long columnKey, long embeddedParentRowKey, Iterator<? extends RealmModel> embeddedObjects, Map<RealmModel, Long> cache) {
        Table embeddedTable = realm.getTable(MsgEmojiInfos.class);
        long embeddedObjectKey = embeddedTable.getNativePtr();
        MsgEmojiInfosColumnInfo columnInfo = (MsgEmojiInfosColumnInfo) realm.getSchema().getColumnInfo(MsgEmojiInfos.class);
        while (embeddedObjects.hasNext()) {
            MsgEmojiInfos embeddedObject = (MsgEmojiInfos) embeddedObjects.next();
            if (cache.containsKey(embeddedObject)) {
                continue;
            }

            if (embeddedObject instanceof RealmObjectProxy && !RealmObject.isFrozen(embeddedObject) && ((RealmObjectProxy) embeddedObject).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) embeddedObject).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(embeddedObject, ((RealmObjectProxy) embeddedObject).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // Each unmanaged or foreign object gets a new embedded row under the shared parent
            // column.
            long objKey = OsObject.createEmbeddedObject(table, embeddedParentRowKey, columnKey);
            cache.put(embeddedObject, objKey);

            String realmGet$emoji = ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) embeddedObject).realmGet$emoji();
            if (realmGet$emoji != null) {
                Table.nativeSetString(embeddedObjectKey, columnInfo.emojiColKey, objKey, realmGet$emoji, false);
            } else {
                Table.nativeSetNull(embeddedObjectKey, columnInfo.emojiColKey, objKey, false);
            }
            Table.nativeSetLong(embeddedObjectKey, columnInfo.countColKey, objKey, ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) embeddedObject).realmGet$count(), false);

            OsList commentInfosOsList = new OsList(embeddedTable.getUncheckedRow(objKey), columnInfo.commentInfosColKey);
            RealmList<MsgCommentInfos> realmGet$commentInfos = ((com_dorridor_npc_db_entity_MsgEmojiInfosRealmProxyInterface) embeddedObject).realmGet$commentInfos();
            // Emptied first so each row holds exactly its own object's comments. The children are
            // written by the child's insertOrUpdate, with this row's key as their parent.
            commentInfosOsList.removeAll();
            if (realmGet$commentInfos != null) {
                for (MsgCommentInfos commentInfosItem : realmGet$commentInfos) {
                    Long cacheMsgCommentInfos = cache.get(commentInfosItem);
                    if (cacheMsgCommentInfos != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheMsgCommentInfos.toString());
                    } else {
                        com_dorridor_npc_db_entity_MsgCommentInfosRealmProxy.insertOrUpdate(realm, embeddedTable, columnInfo.commentInfosColKey, objKey, commentInfosItem, cache);
                    }
                }
            }
        }
    }
}
