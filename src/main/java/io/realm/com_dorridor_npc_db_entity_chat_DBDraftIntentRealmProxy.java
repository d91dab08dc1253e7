/*
 * Maps DBDraftIntent onto an embedded Realm table that holds a list of embedded DBIntent children
 * and three nullable string columns. A proxy instance reads and writes its row through proxyState,
 * which realm$injectObjectContext fills from the thread-local object context that newProxyInstance
 * sets just before construction. Static helpers copy plain objects in (copyOrUpdate to copy, or
 * update for an existing embedded target), build objects from JSON, write rows directly by native
 * key (insert, insertOrUpdate), and detach managed objects into plain copies down to a depth
 * limit. A shared cache map ties each source object to its managed counterpart or key, and a
 * DBIntent found there a second time is rejected for having two parents.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.chat.DBDraftIntent;
import com.dorridor.npc.db.entity.chat.DBIntent;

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

@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy extends DBDraftIntent
        implements RealmObjectProxy, com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxyInterface {

    /**
     * Holds the native column keys for the four persisted fields, resolved once per schema so
     * accessors can address the row without looking up column names.
     */
    public static final class DBDraftIntentColumnInfo extends ColumnInfo {
        /**
         * These keys are set by the schema constructor or by copy(ColumnInfo, ColumnInfo); every
         * getter and setter indexes the row with one of them.
         */
        long intentListColKey;
        long preGuideTextColKey;
        long postGuideTextColKey;
        long cacheKeyColKey;

        public DBDraftIntentColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 passed to super matches the four addColumnDetails calls below.
            super(4);
            // Looks up the table by the internal name "DBDraftIntent", the same string returned by
            // getSimpleClassName and held in ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBDraftIntent");
            // Java field name and internal column name are identical for every column here, so
            // both arguments are the same string.
            this.intentListColKey = addColumnDetails("intentList", "intentList", objectSchemaInfo);
            this.preGuideTextColKey = addColumnDetails("preGuideText", "preGuideText", objectSchemaInfo);
            this.postGuideTextColKey = addColumnDetails("postGuideText", "postGuideText", objectSchemaInfo);
            this.cacheKeyColKey = addColumnDetails("cacheKey", "cacheKey", objectSchemaInfo);
        }

        /**
         * The superclass constructor carries over the base state with the requested mutability,
         * and copy(src, this) then transfers the four keys.
         */
        public DBDraftIntentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBDraftIntentColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts require DBDraftIntentColumnInfo instances; passing another ColumnInfo
            // subtype raises ClassCastException before any key is copied.
            final DBDraftIntentColumnInfo src = (DBDraftIntentColumnInfo) rawSrc;
            final DBDraftIntentColumnInfo dst = (DBDraftIntentColumnInfo) rawDst;
            dst.intentListColKey = src.intentListColKey;
            dst.preGuideTextColKey = src.preGuideTextColKey;
            dst.postGuideTextColKey = src.postGuideTextColKey;
            dst.cacheKeyColKey = src.cacheKeyColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo hands back this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs;
     * intentListRealmList is filled on the first realmGet$intentList call and reused afterwards.
     */
    private DBDraftIntentColumnInfo columnInfo;
    private ProxyState<DBDraftIntent> proxyState;
    private RealmList<DBIntent> intentListRealmList;

    /**
     * This line dereferences proxyState without assigning it, so realm$injectObjectContext must
     * already have run; after it, setters stop taking their under-construction branch.
     */
    public com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return keeps the first realm and row: a second call cannot rebind this proxy
        // to another object.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context that newProxyInstance populated just before calling the
        // constructor; the column info, realm and row all come from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBDraftIntentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBDraftIntent>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and excluded-field set are only consulted by the setters while
        // construction is unfinished.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The returned list wraps the native list for the column, so it reflects later changes to the
     * stored list and is cached on first use.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<DBIntent> realmGet$intentList() {
        // Validates the realm before touching the row, so reading from a closed realm or the wrong
        // thread fails here rather than in native code.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (intentListRealmList != null) {
            return intentListRealmList;
        } else {
            // First access only: builds a RealmList over the native list bound to this row's
            // intentList column, typed to DBIntent.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.intentListColKey);
            intentListRealmList = new RealmList<DBIntent>(DBIntent.class, osList, proxyState.getRealm$realm());
            return intentListRealmList;
        }
    }

    @Override
    public void realmSet$intentList(RealmList<DBIntent> value) {
        // While under construction, a list assigned to this field is applied only when the context
        // accepts default values and intentList is not in the excluded fields; otherwise it is
        // dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("intentList")) {
                return;
            }
            // An unmanaged list is rebuilt so every element is managed: null and managed items are
            // kept, others are copied with copyToRealm. Example: [managed a, plain b] becomes [a,
            // copy of b].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DBIntent> original = value;
                value = new RealmList<DBIntent>();
                for (DBIntent item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.intentListColKey);
        // Example: the stored list has 3 rows; a 3-element value is written slot by slot with
        // setRow at 0, 1, 2, while a 2-element value clears the list and appends two rows.
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DBIntent linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // The cast requires each element to be a managed proxy; its row's object key is
                // what the native list stores.
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value goes through this branch and leaves the stored list empty rather than
            // absent.
            modelList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DBIntent linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public String realmGet$preGuideText() {
        proxyState.getRealm$realm().checkIfValid();
        // A null cell comes back as null, so this getter can return null as well as a string.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.preGuideTextColKey);
    }

    @Override
    public void realmSet$preGuideText(String value) {
        // During construction the value is written through the Table with the trailing true,
        // marking it as a default; after construction the Row setters are used following a
        // validity check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is written as a real null cell, which the schema allows because
                // preGuideText is declared not required.
                row.getTable().setNull(columnInfo.preGuideTextColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.preGuideTextColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the cell to null instead of storing an empty string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.preGuideTextColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.preGuideTextColKey, value);
    }

    @Override
    public String realmGet$postGuideText() {
        proxyState.getRealm$realm().checkIfValid();
        // Same read path as preGuideText, against the postGuideText column key.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.postGuideTextColKey);
    }

    @Override
    public void realmSet$postGuideText(String value) {
        // Follows the same construction-time and normal write paths as realmSet$preGuideText.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.postGuideTextColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.postGuideTextColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.postGuideTextColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.postGuideTextColKey, value);
    }

    @Override
    public String realmGet$cacheKey() {
        proxyState.getRealm$realm().checkIfValid();
        // Same read path as the other string getters, against the cacheKey column key; null cells
        // return null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cacheKeyColKey);
    }

    @Override
    public void realmSet$cacheKey(String value) {
        // Follows the same construction-time and normal write paths as realmSet$preGuideText.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cacheKeyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cacheKeyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cacheKeyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cacheKeyColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the class as embedded (the true), with 4 persisted and 0 computed properties;
        // embedded rows live inside a parent, which is why creation here always goes through a
        // parent object.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBDraftIntent", true, 4, 0);
        // intentList is a list of links into the DBIntent table.
        builder.addPersistedLinkProperty("", "intentList", RealmFieldType.LIST, "DBIntent");
        // The three false flags mean not a primary key, not indexed and not required, so each
        // string column accepts null.
        builder.addPersistedProperty("", "preGuideText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "postGuideText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "cacheKey", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the expected ObjectSchemaInfo for this class.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called once per schema; the resulting object resolves column keys from that schema's table.
     */
    public static DBDraftIntentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBDraftIntentColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBDraftIntent";
    }

    /**
     * Constructs a proxy bound to an existing row: the context supplies realm, row and column
     * info, with default values refused and no excluded fields.
     */
    public static com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBDraftIntent.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy obj = new com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy();
        // Clearing right after construction keeps a later constructor on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Produces a plain DBDraftIntent from a managed one, following intentList down to maxDepth.
     * Example: maxDepth 0 copies the strings and sets intentList to null; maxDepth 1 also detaches
     * each DBIntent at depth 1.
     */
    public static DBDraftIntent createDetachedCopy(DBDraftIntent realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the result is null rather than a partial
        // copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its plain copy and the lowest depth at which it
        // was copied, so shared objects are copied once.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBDraftIntent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBDraftIntent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBDraftIntent)cachedObject.object;
            }
            // Example: cached at depth 2 and met again at depth 1, the same plain object is reused
            // but refilled, since depth 1 leaves room for one more level of children; met again at
            // depth 3 it is returned as it is.
            unmanagedObject = (DBDraftIntent)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of intentList
        if (currentDepth == maxDepth) {
            // At the depth limit the copy's list is null rather than empty.
            unmanagedCopy.realmSet$intentList(null);
        } else {
            RealmList<DBIntent> managedintentListList = realmSource.realmGet$intentList();
            RealmList<DBIntent> unmanagedintentListList = new RealmList<DBIntent>();
            unmanagedCopy.realmSet$intentList(unmanagedintentListList);
            // Children are detached one level deeper with the same cache, so a DBIntent already
            // detached is reused.
            int nextDepth = currentDepth + 1;
            int size = managedintentListList.size();
            for (int i = 0; i < size; i++) {
                DBIntent item = com_dorridor_npc_db_entity_chat_DBIntentRealmProxy.createDetachedCopy(managedintentListList.get(i), nextDepth, maxDepth, cache);
                unmanagedintentListList.add(item);
            }
        }
        unmanagedCopy.realmSet$preGuideText(realmSource.realmGet$preGuideText());
        unmanagedCopy.realmSet$postGuideText(realmSource.realmGet$postGuideText());
        unmanagedCopy.realmSet$cacheKey(realmSource.realmGet$cacheKey());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing embedded DBDraftIntent (realmObject) with the values of newObject,
     * reusing its row rather than creating a new one.
     */
    public static DBDraftIntent update(Realm realm, DBDraftIntentColumnInfo columnInfo, DBDraftIntent realmObject, DBDraftIntent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBDraftIntent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // A null source list takes the else branch, which stores an empty list.
        RealmList<DBIntent> intentListList = newObject.realmGet$intentList();
        if (intentListList != null) {
            RealmList<DBIntent> intentListManagedCopy = new RealmList<DBIntent>();
            OsList osList = realmObject.realmGet$intentList().getOsList();
            // Deletes the current children first; embedded children belong to this row, so they
            // are removed rather than unlinked.
            osList.deleteAll();
            for (int i = 0; i < intentListList.size(); i++) {
                DBIntent intentListItem = intentListList.get(i);
                // An item already in the cache has been placed under some parent; an embedded
                // object may have only one parent, so this throws IllegalArgumentException.
                if (cache.get(intentListItem) != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheintentList.toString()");
                }
                // Appends a new empty embedded DBIntent row to the list, wraps it in a proxy, then
                // fills it from the source item.
                long embeddedObjectKey = osList.createAndAddEmbeddedObject();
                Row embeddedObjectRow = realm.getTable(DBIntent.class).getUncheckedRow(embeddedObjectKey);
                DBIntent managedEmbeddedObject = com_dorridor_npc_db_entity_chat_DBIntentRealmProxy.newProxyInstance(realm, embeddedObjectRow);
                // Cached before filling, so the same item met again later in this operation is
                // caught by the check above.
                cache.put(intentListItem, (RealmObjectProxy) managedEmbeddedObject);
                intentListManagedCopy.add(managedEmbeddedObject);
                // The child is filled with its own empty cache and no import flags.
                com_dorridor_npc_db_entity_chat_DBIntentRealmProxy.updateEmbeddedObject(realm, intentListItem, managedEmbeddedObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
            }
        } else {
            // When newObject's list is null, the column is set to an empty list instead.
            builder.addObjectList(columnInfo.intentListColKey, new RealmList<DBIntent>());
        }
        builder.addString(columnInfo.preGuideTextColKey, newObject.realmGet$preGuideText());
        builder.addString(columnInfo.postGuideTextColKey, newObject.realmGet$postGuideText());
        builder.addString(columnInfo.cacheKeyColKey, newObject.realmGet$cacheKey());
        // Writes the collected column values onto the existing embedded row.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * Creates a new embedded DBDraftIntent under parent's parentProperty, then applies only the
     * keys present in json; absent keys keep the new row's values and JSON null stores null.
     */
    public static DBDraftIntent createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent, String parentProperty, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("intentList")) {
            excludeFields.add("intentList");
        }
        DBDraftIntent obj = realm.createEmbeddedObject(DBDraftIntent.class, parent, parentProperty);
        final com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxyInterface) obj;
        if (json.has("intentList")) {
            // A JSON null for intentList goes through the setter, which clears the list.
            if (json.isNull("intentList")) {
                objProxy.realmSet$intentList(null);
            } else {
                // The list is emptied, then each array element is created as an embedded DBIntent
                // with obj as parent and "intentList" as the property.
                objProxy.realmGet$intentList().clear();
                JSONArray array = json.getJSONArray("intentList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    DBIntent childObj = com_dorridor_npc_db_entity_chat_DBIntentRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, (RealmModel)obj, "intentList", item, update);
                }
            }
        }
        if (json.has("preGuideText")) {
            if (json.isNull("preGuideText")) {
                objProxy.realmSet$preGuideText(null);
            } else {
                // org.json's getString coerces non-string values, so a JSON number 5 is stored as
                // the text "5".
                objProxy.realmSet$preGuideText((String) json.getString("preGuideText"));
            }
        }
        if (json.has("postGuideText")) {
            if (json.isNull("postGuideText")) {
                objProxy.realmSet$postGuideText(null);
            } else {
                objProxy.realmSet$postGuideText((String) json.getString("postGuideText"));
            }
        }
        if (json.has("cacheKey")) {
            if (json.isNull("cacheKey")) {
                objProxy.realmSet$cacheKey(null);
            } else {
                objProxy.realmSet$cacheKey((String) json.getString("cacheKey"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static DBDraftIntent createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Builds a plain, unmanaged object; nothing is written to the realm here, which is only
        // passed to the child parser.
        DBDraftIntent obj = new DBDraftIntent();
        final com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("intentList")) {
                // The null token must be consumed with skipValue, or the reader would stay on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$intentList(null);
                } else {
                    // A fresh list is installed, then elements are parsed one by one by the
                    // DBIntent stream parser until the array ends.
                    objProxy.realmSet$intentList(new RealmList<DBIntent>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBIntent item = com_dorridor_npc_db_entity_chat_DBIntentRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$intentList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("preGuideText")) {
                // Peeking first is needed because nextString throws on a JSON null token.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$preGuideText((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$preGuideText(null);
                }
            } else if (name.equals("postGuideText")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$postGuideText((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$postGuideText(null);
                }
            } else if (name.equals("cacheKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$cacheKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$cacheKey(null);
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }
        // Consuming the closing brace leaves the reader after this object, so an enclosing array
        // parser can continue.
        reader.endObject();
        return obj;
    }

    public static void updateEmbeddedObject(Realm realm, DBDraftIntent source, DBDraftIntent target, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        DBDraftIntentColumnInfo columnInfo = (DBDraftIntentColumnInfo) realm.getSchema().getColumnInfo(DBDraftIntent.class);
        // Argument order flips here: update takes the existing row first (target) and the value
        // source second.
        update(realm, columnInfo, target, source, cache, flags);
    }

    /**
     * Returns a managed object for the input: an unfrozen proxy from the same realm file comes
     * back unchanged, an earlier copy from the cache is reused, and anything else is copied.
     */
    public static DBDraftIntent copyOrUpdate(Realm realm, DBDraftIntentColumnInfo columnInfo, DBDraftIntent object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Proxies from a realm on another thread are rejected before any path comparison.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // Same thread but a different realm file falls through and is copied into this realm.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied during this operation returns the same managed object instead of
        // a second copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBDraftIntent) cachedRealmObject;
        }

        // The update flag is passed on, but copy does not read it.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static DBDraftIntent copy(Realm realm, DBDraftIntentColumnInfo columnInfo, DBDraftIntent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Same cache check as copyOrUpdate, for callers that enter here directly.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBDraftIntent) cachedRealmObject;
        }

        Table table = realm.getTable(DBDraftIntent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.preGuideTextColKey, newObject.realmGet$preGuideText());
        // Strings go into the builder first so the row is created with them in a single native
        // step.
        builder.addString(columnInfo.postGuideTextColKey, newObject.realmGet$postGuideText());
        builder.addString(columnInfo.cacheKeyColKey, newObject.realmGet$cacheKey());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new row is wrapped and cached before the list is filled, so circular references
        // resolve through the cache.
        com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<DBIntent> intentListList = newObject.realmGet$intentList();
        if (intentListList != null) {
            RealmList<DBIntent> intentListManagedCopy = realmObjectCopy.realmGet$intentList();
            // Clears the new row's list so it ends with exactly the source items, in source order.
            intentListManagedCopy.clear();
            for (int i = 0; i < intentListList.size(); i++) {
                DBIntent intentListItem = intentListList.get(i);
                // A child already in the cache already has a parent, which an embedded object may
                // not have twice, so this throws.
                if (cache.get(intentListItem) != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheintentList.toString()");
                }
                // Creates each child as a new embedded DBIntent row appended to this object's
                // list, then fills it from the source item.
                long embeddedObjectKey = intentListManagedCopy.getOsList().createAndAddEmbeddedObject();
                Row embeddedObjectRow = realm.getTable(DBIntent.class).getUncheckedRow(embeddedObjectKey);
                DBIntent managedEmbeddedObject = com_dorridor_npc_db_entity_chat_DBIntentRealmProxy.newProxyInstance(realm, embeddedObjectRow);
                cache.put(intentListItem, (RealmObjectProxy) managedEmbeddedObject);
                com_dorridor_npc_db_entity_chat_DBIntentRealmProxy.updateEmbeddedObject(realm, intentListItem, managedEmbeddedObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes a plain object as a new embedded row under the parent named by table and the two key
     * arguments, returning the new row's key. Null strings are skipped, leaving the new cells at
     * their initial values.
     */
    public static long insert(Realm realm, Table table, long objKey, long memberKey, DBDraftIntent object, Map<RealmModel, Long> cache) {
        long objectKey = objKey;
        Table t = realm.getTable(DBDraftIntent.class);
        long tableNativePtr = t.getNativePtr();
        DBDraftIntentColumnInfo columnInfo = (DBDraftIntentColumnInfo) realm.getSchema().getColumnInfo(DBDraftIntent.class);
        // The returned key of the new embedded row replaces objectKey and addresses all writes
        // below.
        objectKey = OsObject.createEmbeddedObject(table, memberKey, objectKey);
        // Caching this object's key lets a later list item that is the same instance be rejected
        // as having a second parent.
        cache.put(object, objectKey);
        RealmList<DBIntent> intentListList = object.realmGet$intentList();
        if (intentListList != null) {
            OsList intentListOsList = new OsList(t.getUncheckedRow(objectKey), columnInfo.intentListColKey);
            for (DBIntent intentListItem : intentListList) {
                Long cacheItemIndexintentList = cache.get(intentListItem);
                if (cacheItemIndexintentList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexintentList.toString());
                }
                // Each child receives this table, the list column key and this row's key, so it
                // creates itself inside this object's list.
                com_dorridor_npc_db_entity_chat_DBIntentRealmProxy.insert(realm, t, columnInfo.intentListColKey, objectKey, intentListItem, cache);
            }
        }
        String realmGet$preGuideText = object.realmGet$preGuideText();
        if (realmGet$preGuideText != null) {
            // The trailing false marks this as an ordinary write rather than a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.preGuideTextColKey, objectKey, realmGet$preGuideText, false);
        }
        String realmGet$postGuideText = object.realmGet$postGuideText();
        if (realmGet$postGuideText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postGuideTextColKey, objectKey, realmGet$postGuideText, false);
        }
        String realmGet$cacheKey = object.realmGet$cacheKey();
        if (realmGet$cacheKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cacheKeyColKey, objectKey, realmGet$cacheKey, false);
        }
        return objectKey;
    }

    public static long insertOrUpdate(Realm realm, Table table, long objKey, long memberKey, DBDraftIntent object, Map<RealmModel, Long> cache) {
        // An unfrozen proxy from the same realm file is not written again; its existing key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        long objectKey = objKey;
        Table t = realm.getTable(DBDraftIntent.class);
        long tableNativePtr = t.getNativePtr();
        DBDraftIntentColumnInfo columnInfo = (DBDraftIntentColumnInfo) realm.getSchema().getColumnInfo(DBDraftIntent.class);
        // A new embedded row is created under the parent, as in insert; unlike insert, the fields
        // below are all written.
        objectKey = OsObject.createEmbeddedObject(table, memberKey, objectKey);
        cache.put(object, objectKey);
        OsList intentListOsList = new OsList(t.getUncheckedRow(objectKey), columnInfo.intentListColKey);
        RealmList<DBIntent> intentListList = object.realmGet$intentList();
        // The list is emptied first, so a null source list leaves it empty and a non-null one ends
        // with exactly the source items.
        intentListOsList.removeAll();
        if (intentListList != null) {
            for (DBIntent intentListItem : intentListList) {
                Long cacheItemIndexintentList = cache.get(intentListItem);
                if (cacheItemIndexintentList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexintentList.toString());
                }
                com_dorridor_npc_db_entity_chat_DBIntentRealmProxy.insertOrUpdate(realm, t, columnInfo.intentListColKey, objectKey, intentListItem, cache);
            }
        }
        String realmGet$preGuideText = object.realmGet$preGuideText();
        if (realmGet$preGuideText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.preGuideTextColKey, objectKey, realmGet$preGuideText, false);
        } else {
            // Null is written explicitly instead of being skipped, so every column ends with the
            // source's value.
            Table.nativeSetNull(tableNativePtr, columnInfo.preGuideTextColKey, objectKey, false);
        }
        String realmGet$postGuideText = object.realmGet$postGuideText();
        if (realmGet$postGuideText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postGuideTextColKey, objectKey, realmGet$postGuideText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.postGuideTextColKey, objectKey, false);
        }
        String realmGet$cacheKey = object.realmGet$cacheKey();
        if (realmGet$cacheKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cacheKeyColKey, objectKey, realmGet$cacheKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cacheKeyColKey, objectKey, false);
        }
        return objectKey;
    }

    /**
     * Batch form of insert for objects that share one parent: objects already in the cache are
     * skipped, and unfrozen proxies from the same realm file only have their existing key
     * recorded.
     */
    public static void insert(Realm realm, Table table, long objKey, long memberKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long objectKey = objKey;
        Table t = realm.getTable(DBDraftIntent.class);
        long tableNativePtr = t.getNativePtr();
        DBDraftIntentColumnInfo columnInfo = (DBDraftIntentColumnInfo) realm.getSchema().getColumnInfo(DBDraftIntent.class);
        DBDraftIntent object = null;
        while (objects.hasNext()) {
            object = (DBDraftIntent) objects.next();
            // Duplicate instances in the iterator are written once; the first occurrence wins.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm()
                        .getObjectKey());
                continue;
            }
            // Every object in the batch is created under the parent given by objKey and memberKey,
            // not under the previous iteration's row.
            objectKey = OsObject.createEmbeddedObject(table, memberKey, objKey);
            cache.put(object, objectKey);
            RealmList<DBIntent> intentListList = object.realmGet$intentList();
            if (intentListList != null) {
                OsList intentListOsList = new OsList(t.getUncheckedRow(objectKey), columnInfo.intentListColKey);
                for (DBIntent intentListItem : intentListList) {
                    Long cacheItemIndexintentList = cache.get(intentListItem);
                    if (cacheItemIndexintentList != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexintentList.toString());
                    }
                    // Each child attaches itself under this row through the list column key, as in
                    // single insert.
                    com_dorridor_npc_db_entity_chat_DBIntentRealmProxy.insert(realm, t, columnInfo.intentListColKey, objectKey, intentListItem, cache);
                }
            }
            String realmGet$preGuideText = object.realmGet$preGuideText();
            if (realmGet$preGuideText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.preGuideTextColKey, objectKey, realmGet$preGuideText, false);
            }
            String realmGet$postGuideText = object.realmGet$postGuideText();
            if (realmGet$postGuideText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.postGuideTextColKey, objectKey, realmGet$postGuideText, false);
            }
            String realmGet$cacheKey = object.realmGet$cacheKey();
            if (realmGet$cacheKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cacheKeyColKey, objectKey, realmGet$cacheKey, false);
            }
        }
    }

    /**
     * Batch form of insertOrUpdate: same skipping and caching rules as batch insert, but each list
     * is emptied first and null strings are written explicitly.
     */
    public static void insertOrUpdate(Realm realm, Table table, long objKey, long memberKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long objectKey = objKey;
        Table t = realm.getTable(DBDraftIntent.class);
        long tableNativePtr = t.getNativePtr();
        DBDraftIntentColumnInfo columnInfo = (DBDraftIntentColumnInfo) realm.getSchema().getColumnInfo(DBDraftIntent.class);
        DBDraftIntent object = null;
        while (objects.hasNext()) {
            object = (DBDraftIntent) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm()
                        .getObjectKey());
                continue;
            }
            // As in batch insert, the parent comes from the original objKey on every iteration.
            objectKey = OsObject.createEmbeddedObject(table, memberKey, objKey);
            cache.put(object, objectKey);
            OsList intentListOsList = new OsList(t.getUncheckedRow(objectKey), columnInfo.intentListColKey);
            RealmList<DBIntent> intentListList = object.realmGet$intentList();
            // Clearing before adding makes the stored list match the source list, or stay empty
            // when the source list is null.
            intentListOsList.removeAll();
            if (intentListList != null) {
                for (DBIntent intentListItem : intentListList) {
                    Long cacheItemIndexintentList = cache.get(intentListItem);
                    if (cacheItemIndexintentList != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexintentList.toString());
                    }
                    com_dorridor_npc_db_entity_chat_DBIntentRealmProxy.insertOrUpdate(realm, t, columnInfo.intentListColKey, objectKey, intentListItem, cache);
                }
            }
            String realmGet$preGuideText = object.realmGet$preGuideText();
            if (realmGet$preGuideText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.preGuideTextColKey, objectKey, realmGet$preGuideText, false);
            } else {
                // Null is stored explicitly so no earlier text survives in the column.
                Table.nativeSetNull(tableNativePtr, columnInfo.preGuideTextColKey, objectKey, false);
            }
            String realmGet$postGuideText = object.realmGet$postGuideText();
            if (realmGet$postGuideText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.postGuideTextColKey, objectKey, realmGet$postGuideText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.postGuideTextColKey, objectKey, false);
            }
            String realmGet$cacheKey = object.realmGet$cacheKey();
            if (realmGet$cacheKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cacheKeyColKey, objectKey, realmGet$cacheKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cacheKeyColKey, objectKey, false);
            }
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or closed realm yields "Invalid object" instead of throwing from the
        // getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBDraftIntent = proxy[");
        stringBuilder.append("{intentList:");
        // The list is shown only by its size. Example result: DBDraftIntent =
        // proxy[{intentList:RealmList<DBIntent>[2]},{preGuideText:null},{postGuideText:hi},{cacheKey:k1}].
        stringBuilder.append("RealmList<DBIntent>[").append(realmGet$intentList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preGuideText:");
        stringBuilder.append(realmGet$preGuideText() != null ? realmGet$preGuideText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postGuideText:");
        stringBuilder.append(realmGet$postGuideText() != null ? realmGet$postGuideText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cacheKey:");
        stringBuilder.append(realmGet$cacheKey() != null ? realmGet$cacheKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash depends only on realm path, table name and object key, so two proxies for the
        // same row in the same file hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Example: key 2^32+2 gives (2^32+2) ^ 1 = 2^32+3, which
        // truncates to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can compare equal; a plain DBDraftIntent never
        // does.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy aDBDraftIntent = (com_dorridor_npc_db_entity_chat_DBDraftIntentRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBDraftIntent.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Proxies from different realm files are unequal, even when their table and key match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy of the same row are unequal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different realm versions are unequal even though their hash codes match,
        // since hashCode ignores the version.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBDraftIntent.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After path, state, version and table match, the object key decides equality.
        if (proxyState.getRow$realm().getObjectKey() != aDBDraftIntent.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Exposes the internal table name as a constant; it matches the name used in the schema
     * builder and column info lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBDraftIntent";
    }
}
