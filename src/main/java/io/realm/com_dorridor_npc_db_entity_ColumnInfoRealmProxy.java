/*
 * Connects the ColumnInfo model to a Realm table. It declares the expected schema of nine
 * persisted properties and resolves a column key for each one, and a proxy instance then reads and
 * writes those columns on the row it is bound to. Static helpers bring data in from unmanaged
 * objects, JSON objects and JSON token streams, and take it out again as detached unmanaged
 * copies. A proxy gets its realm, row and column keys from the thread's object context in
 * realm$injectObjectContext, so that context has to be filled before construction, which
 * newProxyInstance does. The schema is declared embedded, so the insert paths create each row
 * under a parent object key and parent column instead of as a standalone row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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
public class com_dorridor_npc_db_entity_ColumnInfoRealmProxy extends com.dorridor.npc.db.entity.ColumnInfo
        implements RealmObjectProxy, com_dorridor_npc_db_entity_ColumnInfoRealmProxyInterface {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo, so
     * the schema description is shared by every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    @Override
    public void realm$injectObjectContext() {
        // Injection happens once; a second call keeps the existing state, so the row an instance
        // is bound to cannot be swapped afterwards.
        if (this.proxyState != null) {
            return;
        }
        // The context must already hold this object's realm and row, as newProxyInstance arranges;
        // otherwise the fields below pick up whatever the context currently holds.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ColumnInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.dorridor.npc.db.entity.ColumnInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // A false value here makes every setter ignore writes made while the object is still under
        // construction, so field initializers in the model cannot overwrite stored data.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Describes the table Realm should find or create for this class; the property order here does
     * not decide column keys, which are looked up by name in ColumnInfoColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The flag and the two counts declare an embedded class with nine persisted and no
        // computed properties; the nine must match the number of addPersisted calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("",
            "ColumnInfo", true, 9, 0);
        // The last three flags are primary key, indexed and required; every string column is
        // optional, so it accepts null.
        builder.addPersistedProperty("", "columnId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "relatedId", RealmFieldType.STRING, false, false, false);
        // Integer columns are marked required, which is why both JSON readers throw instead of
        // storing null for taskType and createTime.
        builder.addPersistedProperty("", "taskType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "roomName", RealmFieldType.STRING, false, false, false);
        // A list of primitive strings rather than a link, so its elements are stored in the row
        // itself and may include null.
        builder.addPersistedValueListProperty("", "roomAvatar", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("", "userId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "roomId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "msgId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "createTime", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static String getSimpleClassName() {
        return "ColumnInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ColumnInfo";
    }

    /**
     * Column keys for the schema this proxy was injected with; every getter and setter indexes the
     * row through them.
     */
    private ColumnInfoColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags; it is null until realm$injectObjectContext
     * runs.
     */
    private ProxyState<com.dorridor.npc.db.entity.ColumnInfo> proxyState;
    /**
     * Lazily created wrapper over the roomAvatar column, reused so repeated reads return the same
     * live list object.
     */
    private RealmList<java.lang.String> roomAvatarRealmList;

    public com_dorridor_npc_db_entity_ColumnInfoRealmProxy() {
        // Dereferences proxyState, so injection must already have run by the time this body
        // executes; from here on setters write through instead of being treated as defaults.
        proxyState.setConstructionFinished();
    }

    /**
     * Produces an unmanaged ColumnInfo holding the same field values, with the cache preventing
     * one source object from being copied twice within a copy graph.
     */
    public static com.dorridor.npc.db.entity.ColumnInfo createDetachedCopy(com.dorridor.npc.db.entity.ColumnInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth limit and null source both yield null; for example with maxDepth 0 a call at depth
        // 0 copies, while a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final com.dorridor.npc.db.entity.ColumnInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.dorridor.npc.db.entity.ColumnInfo();
            // The cache records the depth at which the copy was made, so a later visit from a
            // shallower depth can be recognised.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A cached copy made at this depth or shallower is complete enough to reuse; for
                // example a copy cached at depth 1 is returned for a visit at depth 2, while one
                // cached at 2 is refilled for a visit at 1.
                return (com.dorridor.npc.db.entity.ColumnInfo) cachedObject.object;
            }
            unmanagedObject = (com.dorridor.npc.db.entity.ColumnInfo) cachedObject.object;
            // Lowering minDepth before refilling makes later visits at this depth or deeper reuse
            // the refilled copy.
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_entity_ColumnInfoRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_ColumnInfoRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_ColumnInfoRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_ColumnInfoRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$columnId(realmSource.realmGet$columnId());
        unmanagedCopy.realmSet$relatedId(realmSource.realmGet$relatedId());
        unmanagedCopy.realmSet$taskType(realmSource.realmGet$taskType());
        unmanagedCopy.realmSet$roomName(realmSource.realmGet$roomName());

        // Deep copy of roomAvatar
        unmanagedCopy.realmSet$roomAvatar(new RealmList<java.lang.String>());
        // addAll copies the string elements as they are, including null entries.
        unmanagedCopy.realmGet$roomAvatar().addAll(realmSource.realmGet$roomAvatar());

        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$roomId(realmSource.realmGet$roomId());
        unmanagedCopy.realmSet$msgId(realmSource.realmGet$msgId());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing embedded object with the values of newObject and
     * returns the same managed instance that was passed in.
     */
    public static com.dorridor.npc.db.entity.ColumnInfo update(Realm realm, ColumnInfoColumnInfo columnInfo, com.dorridor.npc.db.entity.ColumnInfo realmObject, com.dorridor.npc.db.entity.ColumnInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.ColumnInfo.class);
        // The builder collects all nine values first and applies them in one step, rather than
        // calling the proxy's setters one by one.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.columnIdColKey, newObject.realmGet$columnId());
        builder.addString(columnInfo.relatedIdColKey, newObject.realmGet$relatedId());
        // Boxing is needed because the builder takes object values; int and long both go into the
        // same integer column type.
        builder.addInteger(columnInfo.taskTypeColKey, Integer.valueOf(newObject.realmGet$taskType()));
        builder.addString(columnInfo.roomNameColKey, newObject.realmGet$roomName());
        builder.addStringList(columnInfo.roomAvatarColKey, newObject.realmGet$roomAvatar());
        builder.addString(columnInfo.userIdColKey, newObject.realmGet$userId());
        builder.addString(columnInfo.roomIdColKey, newObject.realmGet$roomId());
        builder.addString(columnInfo.msgIdColKey, newObject.realmGet$msgId());
        builder.addInteger(columnInfo.createTimeColKey, Long.valueOf(newObject.realmGet$createTime()));
        // Writes the collected values into the row behind realmObject instead of creating a new
        // object.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$columnId() {
        // Every getter checks realm validity first, so reading through a closed realm or from the
        // wrong thread fails before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.columnIdColKey);
    }

    @Override
    public void realmSet$columnId(String value) {
        // While the object is being built, writes are treated as default values for the row rather
        // than as normal updates.
        if (proxyState.isUnderConstruction()) {
            // When the context says not to accept defaults, as newProxyInstance sets it, the value
            // is dropped and the stored column stays as it is.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this as a default-value write made through the table
                // rather than through the row.
                row.getTable().setNull(columnInfo.columnIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.columnIdColKey, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction a normal write requires a valid realm; null is stored as null
        // because the column is optional.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.columnIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.columnIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$relatedId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.relatedIdColKey);
    }

    @Override
    public void realmSet$relatedId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.relatedIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.relatedIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.relatedIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.relatedIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$taskType() {
        proxyState.getRealm$realm().checkIfValid();
        // Integer columns are read as 64-bit values; values written through realmSet$taskType come
        // from an int, so the cast returns them unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.taskTypeColKey);
    }

    @Override
    public void realmSet$taskType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Primitive fields have no null case, so the under-construction path only needs the
            // default write.
            row.getTable().setLong(columnInfo.taskTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The int is widened to the 64-bit column value, so a stored 7 is read back as 7 by the
        // getter.
        proxyState.getRow$realm().setLong(columnInfo.taskTypeColKey, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$roomName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.roomNameColKey);
    }

    @Override
    public void realmSet$roomName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.roomNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.roomNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.roomNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.roomNameColKey, value);
    }

    @Override
    public RealmList<java.lang.String> realmGet$roomAvatar() {
        // Validity is checked even when the cached list is returned, so a stale realm still fails
        // here.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (roomAvatarRealmList != null) {
            return roomAvatarRealmList;
        } else {
            // Asks the row for the string-list column; the resulting RealmList reads and writes
            // the stored list directly.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.roomAvatarColKey, RealmFieldType.STRING_LIST);
            roomAvatarRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return roomAvatarRealmList;
        }
    }

    @Override
    public void realmSet$roomAvatar(RealmList<java.lang.String> value) {
        if (proxyState.isUnderConstruction()) {
            // Unlike the scalar setters, this path also honours the excluded-field list, and when
            // allowed it falls through to the normal write below instead of writing a default.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("roomAvatar")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.roomAvatarColKey, RealmFieldType.STRING_LIST);
        // The stored list is emptied first, so passing null leaves it empty rather than unchanged.
        osList.removeAll();
        if (value == null) {
            return;
        }
        Iterator<java.lang.String> it = value.iterator();
        while (it.hasNext()) {
            java.lang.String element = it.next();
            // Null elements are kept as null entries; for example a value of a, null, b is stored
            // as three entries with the middle one null.
            if (element == null) {
                osList.addNull();
            } else {
                osList.addString(element);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdColKey);
    }

    @Override
    public void realmSet$userId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.userIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$roomId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.roomIdColKey);
    }

    @Override
    public void realmSet$roomId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$msgId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.msgIdColKey);
    }

    @Override
    public void realmSet$msgId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    @Override
    @SuppressWarnings("cast")
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        // The cast is a no-op because the column and the field are both 64-bit.
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeColKey);
    }

    @Override
    public void realmSet$createTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createTimeColKey, (long) value);
    }

    /**
     * Resolves the column keys for this class from the schema of an opened realm.
     */
    public static ColumnInfoColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new ColumnInfoColumnInfo(osSchemaInfo);
    }

    /**
     * Creates a new embedded ColumnInfo under the parent's property and fills it from the JSON
     * object; keys absent from the JSON leave their fields as the new object has them.
     */
    public static com.dorridor.npc.db.entity.ColumnInfo createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent, String parentProperty, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("roomAvatar")) {
            excludeFields.add("roomAvatar");
        }
        // The object is created managed and attached to the parent before any field is set, so
        // each setter below writes straight to its row.
        com.dorridor.npc.db.entity.ColumnInfo obj = realm.createEmbeddedObject(com.dorridor.npc.db.entity.ColumnInfo.class, parent, parentProperty);
        if (json.has("columnId")) {
            // An explicit JSON null clears a string field, while a missing key leaves it
            // untouched.
            if (json.isNull("columnId")) {
                obj.realmSet$columnId(null);
            } else {
                obj.realmSet$columnId((String) json.getString("columnId"));
            }
        }
        if (json.has("relatedId")) {
            if (json.isNull("relatedId")) {
                obj.realmSet$relatedId(null);
            } else {
                obj.realmSet$relatedId((String) json.getString("relatedId"));
            }
        }
        if (json.has("taskType")) {
            // A null for the required integer field raises an exception instead of storing zero;
            // by then the object has already been created under the parent.
            if (json.isNull("taskType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'taskType' to null.");
            } else {
                // getInt accepts a JSON number or numeric string and converts it to int.
                obj.realmSet$taskType((int) json.getInt("taskType"));
            }
        }
        if (json.has("roomName")) {
            if (json.isNull("roomName")) {
                obj.realmSet$roomName(null);
            } else {
                obj.realmSet$roomName((String) json.getString("roomName"));
            }
        }
        // The list helper decides from the JSON whether and how roomAvatar is replaced, and is
        // given the update flag the caller passed in.
        ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$roomAvatar(), json, "roomAvatar", update);
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                obj.realmSet$userId(null);
            } else {
                obj.realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("roomId")) {
            if (json.isNull("roomId")) {
                obj.realmSet$roomId(null);
            } else {
                obj.realmSet$roomId((String) json.getString("roomId"));
            }
        }
        if (json.has("msgId")) {
            if (json.isNull("msgId")) {
                obj.realmSet$msgId(null);
            } else {
                obj.realmSet$msgId((String) json.getString("msgId"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                // getLong keeps the full 64-bit value for createTime.
                obj.realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new unmanaged ColumnInfo; nothing is written to
     * the realm here.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.dorridor.npc.db.entity.ColumnInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final com.dorridor.npc.db.entity.ColumnInfo obj = new com.dorridor.npc.db.entity.ColumnInfo();
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("columnId")) {
                // Peeking first lets a JSON null be consumed with skipValue and then mapped to a
                // null field.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$columnId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$columnId(null);
                }
            } else if (name.equals("relatedId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$relatedId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$relatedId(null);
                }
            } else if (name.equals("taskType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$taskType((int) reader.nextInt());
                } else {
                    // The null token is consumed before throwing, so the reader stays positioned
                    // just after it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'taskType' to null.");
                }
            } else if (name.equals("roomName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$roomName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$roomName(null);
                }
            } else if (name.equals("roomAvatar")) {
                // The list helper consumes the whole JSON array value for roomAvatar from the
                // reader.
                obj.realmSet$roomAvatar(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$userId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$userId(null);
                }
            } else if (name.equals("roomId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$roomId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$roomId(null);
                }
            } else if (name.equals("msgId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$msgId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$msgId(null);
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$createTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                }
            } else {
                // Unknown names have their value skipped so the loop stays aligned on the next
                // name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; returning without it would leave the reader inside the
        // object.
        reader.endObject();
        return obj;
    }

    /**
     * Wraps an existing row in a proxy by staging the realm, row and column keys in the thread's
     * context just for the constructor.
     */
    public static com_dorridor_npc_db_entity_ColumnInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false for defaults means field initializers run during construction cannot write
        // into the existing row; the empty list excludes no fields.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.ColumnInfo.class), false, Collections.EMPTY_LIST);
        com_dorridor_npc_db_entity_ColumnInfoRealmProxy obj = new com_dorridor_npc_db_entity_ColumnInfoRealmProxy();
        // Clearing afterwards keeps this row from leaking into the next object constructed on the
        // same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ColumnInfo for the given object, reusing it when it already belongs to
     * this realm and otherwise copying it in.
     */
    public static com.dorridor.npc.db.entity.ColumnInfo copyOrUpdate(Realm realm, ColumnInfoColumnInfo columnInfo, com.dorridor.npc.db.entity.ColumnInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a live, unfrozen managed object gets the shortcut checks; frozen and unmanaged
        // objects go on to be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Objects from a realm opened on another thread are rejected rather than copied.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An object already stored in the realm at this path is returned as it is, without
            // copying.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A source already copied during this operation maps to the same managed object, so one
        // object is never copied twice.
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.ColumnInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the unmanaged values and returns a proxy bound to it, recording the
     * pair in the cache.
     */
    public static com.dorridor.npc.db.entity.ColumnInfo copy(Realm realm, ColumnInfoColumnInfo columnInfo, com.dorridor.npc.db.entity.ColumnInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        // Checked again because copy can also be called directly, not only through copyOrUpdate.
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.ColumnInfo) cachedRealmObject;
        }

        Table table = realm.getTable(com.dorridor.npc.db.entity.ColumnInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.columnIdColKey, newObject.realmGet$columnId());
        builder.addString(columnInfo.relatedIdColKey, newObject.realmGet$relatedId());
        builder.addInteger(columnInfo.taskTypeColKey, Integer.valueOf(newObject.realmGet$taskType()));
        builder.addString(columnInfo.roomNameColKey, newObject.realmGet$roomName());
        // The list values are collected like the scalar values, so the new row is complete when it
        // is created.
        builder.addStringList(columnInfo.roomAvatarColKey, newObject.realmGet$roomAvatar());
        builder.addString(columnInfo.userIdColKey, newObject.realmGet$userId());
        builder.addString(columnInfo.roomIdColKey, newObject.realmGet$roomId());
        builder.addString(columnInfo.msgIdColKey, newObject.realmGet$msgId());
        builder.addInteger(columnInfo.createTimeColKey, Long.valueOf(newObject.realmGet$createTime()));

        // Create the underlying object and cache it before setting any object/objectlist references
        com_dorridor_npc_db_entity_ColumnInfoRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching right after creation lets later references to the same source within this copy
        // resolve to this object.
        cache.put(newObject, managedCopy);

        return managedCopy;
    }

    /**
     * Writes one object as a new embedded row under the given parent object and parent column, and
     * returns the new row's object key.
     */
    public static long insert(Realm realm, Table table, long parentObjectKey, long parentColumnKey, com.dorridor.npc.db.entity.ColumnInfo object, Map<RealmModel, Long> cache) {
        // table is the parent's table, used only to create the embedded row, while table_ is this
        // class's own table, used for every column write.
        Table table_ = realm.getTable(com.dorridor.npc.db.entity.ColumnInfo.class);
        long tableNativePtr = table_.getNativePtr();
        ColumnInfoColumnInfo columnInfo = (ColumnInfoColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.ColumnInfo.class);
        long rowIndex = OsObject.createEmbeddedObject(table, parentColumnKey, parentObjectKey);
        // The source is cached before its fields are written, so the key is already recorded for
        // the rest of the operation.
        cache.put(object, rowIndex);
        String realmGet$columnId = object.realmGet$columnId();
        // Null strings are skipped, leaving the column as the new row was created.
        if (realmGet$columnId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.columnIdColKey, rowIndex, realmGet$columnId, false);
        }
        String realmGet$relatedId = object.realmGet$relatedId();
        if (realmGet$relatedId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relatedIdColKey, rowIndex, realmGet$relatedId, false);
        }
        // The false argument marks these as ordinary writes, not default-value writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.taskTypeColKey, rowIndex, object.realmGet$taskType(), false);
        String realmGet$roomName = object.realmGet$roomName();
        if (realmGet$roomName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.roomNameColKey, rowIndex, realmGet$roomName, false);
        }

        RealmList<java.lang.String> realmGet$roomAvatar = object.realmGet$roomAvatar();
        // A null list writes nothing; otherwise each element, null included, is appended to the
        // new row's list in order.
        if (realmGet$roomAvatar != null) {
            OsList roomAvatarOsList = new OsList(table_.getUncheckedRow(rowIndex), columnInfo.roomAvatarColKey);
            for (java.lang.String element : realmGet$roomAvatar) {
                if (element == null) {
                    roomAvatarOsList.addNull();
                } else {
                    roomAvatarOsList.addString(element);
                }
            }
        }

        String realmGet$userId = object.realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        }
        String realmGet$roomId = object.realmGet$roomId();
        if (realmGet$roomId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.roomIdColKey, rowIndex, realmGet$roomId, false);
        }
        String realmGet$msgId = object.realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, object.realmGet$createTime(), false);
        return rowIndex;
    }

    /**
     * Like insert, but every column is written explicitly, nulls included, and the list is cleared
     * before it is filled.
     */
    public static long insertOrUpdate(Realm realm, Table table, long parentObjectKey, long parentColumnKey, com.dorridor.npc.db.entity.ColumnInfo object, Map<RealmModel, Long> cache) {
        // An object already managed by this realm is not copied; its existing object key is
        // returned and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table_ = realm.getTable(com.dorridor.npc.db.entity.ColumnInfo.class);
        long tableNativePtr = table_.getNativePtr();
        ColumnInfoColumnInfo columnInfo = (ColumnInfoColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.ColumnInfo.class);
        // A new embedded row is created here even on this update path, under the given parent
        // column and object key.
        long rowIndex = OsObject.createEmbeddedObject(table, parentColumnKey, parentObjectKey);
        cache.put(object, rowIndex);
        String realmGet$columnId = object.realmGet$columnId();
        if (realmGet$columnId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.columnIdColKey, rowIndex, realmGet$columnId, false);
        } else {
            // Writing null explicitly makes the stored value follow the source even when the
            // source field is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.columnIdColKey, rowIndex, false);
        }
        String realmGet$relatedId = object.realmGet$relatedId();
        if (realmGet$relatedId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relatedIdColKey, rowIndex, realmGet$relatedId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.relatedIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.taskTypeColKey, rowIndex, object.realmGet$taskType(), false);
        String realmGet$roomName = object.realmGet$roomName();
        if (realmGet$roomName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.roomNameColKey, rowIndex, realmGet$roomName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.roomNameColKey, rowIndex, false);
        }

        OsList roomAvatarOsList = new OsList(table_.getUncheckedRow(rowIndex), columnInfo.roomAvatarColKey);
        // The list is emptied first, so a null source list leaves the row with an empty list.
        roomAvatarOsList.removeAll();
        RealmList<java.lang.String> realmGet$roomAvatar = object.realmGet$roomAvatar();
        if (realmGet$roomAvatar != null) {
            for (java.lang.String element : realmGet$roomAvatar) {
                if (element == null) {
                    roomAvatarOsList.addNull();
                } else {
                    roomAvatarOsList.addString(element);
                }
            }
        }

        String realmGet$userId = object.realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
        }
        String realmGet$roomId = object.realmGet$roomId();
        if (realmGet$roomId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.roomIdColKey, rowIndex, realmGet$roomId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.roomIdColKey, rowIndex, false);
        }
        String realmGet$msgId = object.realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, object.realmGet$createTime(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: each object gets its own embedded row under the same parent object and
     * column.
     */
    public static void insert(Realm realm, Table table, long parentObjectKey, long parentColumnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table_ = realm.getTable(com.dorridor.npc.db.entity.ColumnInfo.class);
        long tableNativePtr = table_.getNativePtr();
        ColumnInfoColumnInfo columnInfo = (ColumnInfoColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.ColumnInfo.class);
        com.dorridor.npc.db.entity.ColumnInfo object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.ColumnInfo) objects.next();
            // Objects already handled in this batch or earlier in the operation are skipped, so a
            // duplicate in the iterator is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already in this realm are recorded with their existing key and get no new
            // row.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // A new row is created per object, and its key is cached before the fields are
            // written.
            long rowIndex = OsObject.createEmbeddedObject(table, parentColumnKey, parentObjectKey);
            cache.put(object, rowIndex);
            String realmGet$columnId = object.realmGet$columnId();
            if (realmGet$columnId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.columnIdColKey, rowIndex, realmGet$columnId, false);
            }
            String realmGet$relatedId = object.realmGet$relatedId();
            if (realmGet$relatedId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.relatedIdColKey, rowIndex, realmGet$relatedId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.taskTypeColKey, rowIndex, object.realmGet$taskType(), false);
            String realmGet$roomName = object.realmGet$roomName();
            if (realmGet$roomName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.roomNameColKey, rowIndex, realmGet$roomName, false);
            }

            RealmList<java.lang.String> realmGet$roomAvatar = object.realmGet$roomAvatar();
            if (realmGet$roomAvatar != null) {
                OsList roomAvatarOsList = new OsList(table_.getUncheckedRow(rowIndex), columnInfo.roomAvatarColKey);
                for (java.lang.String element : realmGet$roomAvatar) {
                    if (element == null) {
                        roomAvatarOsList.addNull();
                    } else {
                        roomAvatarOsList.addString(element);
                    }
                }
            }

            String realmGet$userId = object.realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
            }
            String realmGet$roomId = object.realmGet$roomId();
            if (realmGet$roomId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.roomIdColKey, rowIndex, realmGet$roomId, false);
            }
            String realmGet$msgId = object.realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, object.realmGet$createTime(), false);
        }
    }

    /**
     * Batch form of insertOrUpdate, with the same skipping of cached and already-managed objects
     * as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Table table, long parentObjectKey, long parentColumnKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table_ = realm.getTable(com.dorridor.npc.db.entity.ColumnInfo.class);
        long tableNativePtr = table_.getNativePtr();
        ColumnInfoColumnInfo columnInfo = (ColumnInfoColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.ColumnInfo.class);
        com.dorridor.npc.db.entity.ColumnInfo object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.ColumnInfo) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = OsObject.createEmbeddedObject(table, parentColumnKey, parentObjectKey);
            cache.put(object, rowIndex);
            String realmGet$columnId = object.realmGet$columnId();
            if (realmGet$columnId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.columnIdColKey, rowIndex, realmGet$columnId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.columnIdColKey, rowIndex, false);
            }
            String realmGet$relatedId = object.realmGet$relatedId();
            if (realmGet$relatedId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.relatedIdColKey, rowIndex, realmGet$relatedId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.relatedIdColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.taskTypeColKey, rowIndex, object.realmGet$taskType(), false);
            String realmGet$roomName = object.realmGet$roomName();
            if (realmGet$roomName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.roomNameColKey, rowIndex, realmGet$roomName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.roomNameColKey, rowIndex, false);
            }

            OsList roomAvatarOsList = new OsList(table_.getUncheckedRow(rowIndex), columnInfo.roomAvatarColKey);
            // The list is cleared before each object's elements are added, as in the single-object
            // form.
            roomAvatarOsList.removeAll();
            RealmList<java.lang.String> realmGet$roomAvatar = object.realmGet$roomAvatar();
            if (realmGet$roomAvatar != null) {
                for (java.lang.String element : realmGet$roomAvatar) {
                    if (element == null) {
                        roomAvatarOsList.addNull();
                    } else {
                        roomAvatarOsList.addString(element);
                    }
                }
            }

            String realmGet$userId = object.realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
            }
            String realmGet$roomId = object.realmGet$roomId();
            if (realmGet$roomId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.roomIdColKey, rowIndex, realmGet$roomId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.roomIdColKey, rowIndex, false);
            }
            String realmGet$msgId = object.realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, object.realmGet$createTime(), false);
        }
    }

    /**
     * Copies the unmanaged object's values onto the managed embedded object; the arguments are
     * swapped so update receives the managed target first and the source second.
     */
    public static void updateEmbeddedObject(Realm realm, com.dorridor.npc.db.entity.ColumnInfo unManagedObject, com.dorridor.npc.db.entity.ColumnInfo managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The column keys come from the realm's current schema rather than from a caller.
        update(realm, (ColumnInfoColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.ColumnInfo.class), managedObject, unManagedObject, cache, flags);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or one from a closed realm prints a fixed text instead of reading
        // columns, which would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ColumnInfo = proxy[");
        stringBuilder.append("{columnId:");
        stringBuilder.append(realmGet$columnId() != null ? realmGet$columnId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relatedId:");
        stringBuilder.append(realmGet$relatedId() != null ? realmGet$relatedId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskType:");
        stringBuilder.append(realmGet$taskType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roomName:");
        stringBuilder.append(realmGet$roomName() != null ? realmGet$roomName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roomAvatar:");
        // Only the list's size is printed; for example a list of two avatars shows
        // RealmList<String>[2].
        stringBuilder.append("RealmList<String>[").append(realmGet$roomAvatar().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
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
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash identifies the row, not the field values: realm path, table name and object key are
     * folded in with the usual 31 multiplier.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits by XOR-ing its two halves; a key of 5 has no high
        // bits and contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they point at the same row of the same table, in the same
        // realm file, frozen state and version.
        if (this == o) return true;
        // Only other proxies of this exact class can be equal; an unmanaged ColumnInfo never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_ColumnInfoRealmProxy aColumnInfo = (com_dorridor_npc_db_entity_ColumnInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aColumnInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Views at different versions of the same realm are not equal, even for the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aColumnInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, after path, frozen state, version and table name match.
        if (proxyState.getRow$realm().getObjectKey() != aColumnInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Holds the column key for each of the nine properties, looked up by property name in a
     * realm's schema.
     */
    public static final class ColumnInfoColumnInfo extends io.realm.internal.ColumnInfo {
        long columnIdColKey;
        long relatedIdColKey;
        long taskTypeColKey;
        long roomNameColKey;
        long roomAvatarColKey;
        long userIdColKey;
        long roomIdColKey;
        long msgIdColKey;
        long createTimeColKey;

        public ColumnInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for nine column entries, one per persisted property.
            super(9);
            // Requires that the opened schema contains a ColumnInfo class; each addColumnDetails
            // call returns that property's column key.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ColumnInfo");
            this.columnIdColKey = addColumnDetails("columnId", "columnId", objectSchemaInfo);
            this.relatedIdColKey = addColumnDetails("relatedId", "relatedId", objectSchemaInfo);
            this.taskTypeColKey = addColumnDetails("taskType", "taskType", objectSchemaInfo);
            this.roomNameColKey = addColumnDetails("roomName", "roomName", objectSchemaInfo);
            this.roomAvatarColKey = addColumnDetails("roomAvatar", "roomAvatar", objectSchemaInfo);
            this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.roomIdColKey = addColumnDetails("roomId", "roomId", objectSchemaInfo);
            this.msgIdColKey = addColumnDetails("msgId", "msgId", objectSchemaInfo);
            this.createTimeColKey = addColumnDetails("createTime", "createTime", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-key set, with the mutable flag passed on to the base
         * class.
         */
        public ColumnInfoColumnInfo(io.realm.internal.ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // The base constructor does not fill this class's key fields, so they are copied here
            // explicitly.
            copy(src, this);
        }

        @Override
        public final io.realm.internal.ColumnInfo copy(boolean mutable) {
            return new ColumnInfoColumnInfo(this, mutable);
        }

        @Override
        public final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final ColumnInfoColumnInfo src = (ColumnInfoColumnInfo) rawSrc;
            final ColumnInfoColumnInfo dst = (ColumnInfoColumnInfo) rawDst;
            // Each key is copied one by one; a property added to the class needs a matching line
            // here, or the copy keeps a stale key.
            dst.columnIdColKey = src.columnIdColKey;
            dst.relatedIdColKey = src.relatedIdColKey;
            dst.taskTypeColKey = src.taskTypeColKey;
            dst.roomNameColKey = src.roomNameColKey;
            dst.roomAvatarColKey = src.roomAvatarColKey;
            dst.userIdColKey = src.userIdColKey;
            dst.roomIdColKey = src.roomIdColKey;
            dst.msgIdColKey = src.msgIdColKey;
            dst.createTimeColKey = src.createTimeColKey;
        }
    }
}
