/*
 * Backs the DBVoteOption model with a native Realm table row. Each field read or write on a
 * managed instance goes through ProxyState to the row column whose key DBVoteOptionColumnInfo
 * resolves by name from the schema. Static helpers declare the expected schema and build objects
 * from a JSON object or a JSON stream. They also insert unmanaged objects as embedded children of
 * a parent row, copy or update objects inside a Realm, and make detached unmanaged copies down to
 * a chosen depth. Two kinds of shared state connect the pieces. newProxyInstance fills the
 * per-thread BaseRealm.objectContext that realm$injectObjectContext reads. The identity cache maps
 * passed between this class and the DBVoteUser proxy let the recursive walks spot an embedded
 * object reached through two parents.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBVoteOption;
import com.dorridor.npc.db.entity.DBVoteUser;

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

/**
 * A managed DBVoteOption is an instance of this subclass, so it can stand in wherever the model
 * type is expected. Its values live in the row that proxyState points to, not in the superclass
 * fields, and every accessor below is overridden to read or write that row.
 */
public class com_dorridor_npc_db_entity_DBVoteOptionRealmProxy extends DBVoteOption implements RealmObjectProxy, com_dorridor_npc_db_entity_DBVoteOptionRealmProxyInterface {
    /**
     * Built once when the class is initialised. NO_ALIAS is declared further down but is a
     * compile-time constant, so its value is already usable when this initialiser runs.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Holds the native keys of the seven columns. It is filled from the thread's object context in
     * realm$injectObjectContext, and each getter and setter indexes the row with these keys.
     */
    private DBVoteOptionColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. After that it carries the owning Realm, the
     * backing row, the under-construction flag and the default-value and exclude-field settings.
     */
    private ProxyState<DBVoteOption> proxyState;
    /**
     * Lazily built wrapper around the native link list, kept so that repeated calls to
     * realmGet$voteUsers hand back the same RealmList object.
     */
    private RealmList<DBVoteUser> voteUsersRealmList;
    /**
     * An empty alias passed wherever the schema builder takes one, so the public and internal
     * names of the class and each property are the same string.
     */
    private static final String NO_ALIAS = "";

    public com_dorridor_npc_db_entity_DBVoteOptionRealmProxy() {
        // Assumes proxyState has already been set by realm$injectObjectContext before this line
        // runs. Once construction is marked finished, the setters write straight to the row
        // instead of taking the default-value path.
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check makes the injection happen once, so a second call cannot replace the
        // realm, row or column keys of a proxy already in use.
        if (this.proxyState == null) {
            // Reads the thread-local context that newProxyInstance filled just before calling the
            // constructor, which is how this proxy learns its realm, row and column keys without
            // constructor arguments.
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
            this.columnInfo = (DBVoteOptionColumnInfo)context.getColumnInfo();
            this.proxyState = new ProxyState(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            // Copied so that setters running while the object is still under construction know
            // whether they may store their value as a default.
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }

    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Every getter first checks that the Realm instance can still be used, then reads the cell at
     * this proxy's row and column key.
     */
    @Override
    public int realmGet$optionId() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The column is a 64-bit integer and the value is narrowed to int. A value first written
        // by realmSet$optionId as an int round-trips unchanged, for example 42 stored as 42L reads
        // back as 42.
        return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.optionIdColKey);
    }

    @Override
    public void realmSet$optionId(int value) {
        // The setter has three cases. A finished proxy writes through the row after the validity
        // check. A proxy under construction writes only when default values are accepted. Any
        // other value is dropped.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.optionIdColKey, (long)value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            // Under construction the value goes through the table with the last argument true,
            // marking it as a default value rather than a normal edit.
            row.getTable().setLong(this.columnInfo.optionIdColKey, row.getObjectKey(), (long)value, true);
        }

    }

    @Override
    public String realmGet$optionName() {
        this.proxyState.getRealm$realm().checkIfValid();
        // optionName is declared not required in the schema, so this can return null.
        return this.proxyState.getRow$realm().getString(this.columnInfo.optionNameColKey);
    }

    @Override
    public void realmSet$optionName(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            // A null argument clears the nullable column with setNull, since setString is given
            // only non-null values here.
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.optionNameColKey);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.optionNameColKey, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            // This is the same default-value path as in realmSet$optionId, split into setNull and
            // setString according to whether the value is null.
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.optionNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.optionNameColKey, row.getObjectKey(), value, true);
            }
        }

    }

    @Override
    public String realmGet$optionNameI18nCode() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.optionNameI18nCodeColKey);
    }

    @Override
    public void realmSet$optionNameI18nCode(String value) {
        // This follows the same pattern as realmSet$optionName, with null turning into an explicit
        // null cell.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.optionNameI18nCodeColKey);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.optionNameI18nCodeColKey, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.optionNameI18nCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.optionNameI18nCodeColKey, row.getObjectKey(), value, true);
            }
        }

    }

    @Override
    public int realmGet$votesCount() {
        this.proxyState.getRealm$realm().checkIfValid();
        // votesCount is a required integer column, stored as long and narrowed to int on read.
        return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.votesCountColKey);
    }

    @Override
    public void realmSet$votesCount(int value) {
        // This follows the same three-case setter pattern as realmSet$optionId, widening the int
        // to long before it is stored.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.votesCountColKey, (long)value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.votesCountColKey, row.getObjectKey(), (long)value, true);
        }

    }

    @Override
    public RealmList<DBVoteUser> realmGet$voteUsers() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The cached wrapper is returned when it exists. Otherwise a RealmList is built once over
        // the row's native link list for voteUsers and kept.
        if (this.voteUsersRealmList != null) {
            return this.voteUsersRealmList;
        } else {
            OsList osList = this.proxyState.getRow$realm().getModelList(this.columnInfo.voteUsersColKey);
            this.voteUsersRealmList = new RealmList(DBVoteUser.class, osList, this.proxyState.getRealm$realm());
            return this.voteUsersRealmList;
        }
    }

    @Override
    public void realmSet$voteUsers(RealmList<DBVoteUser> value) {
        // During construction the list is written only when defaults are accepted and the field
        // was not excluded, for example by a JSON import that fills voteUsers itself.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (this.proxyState.getExcludeFields$realm().contains("voteUsers")) {
                return;
            }

            // Unmanaged items are copied into the Realm before they are linked.
            if (value != null && !value.isManaged()) {
                // The cast to Realm lets copyToRealm turn each unmanaged DBVoteUser into a managed
                // one, so that every element linked below has a row and object key.
                Realm realm = (Realm)this.proxyState.getRealm$realm();
                RealmList<DBVoteUser> original = value;
                value = new RealmList<DBVoteUser>();
                Iterator<DBVoteUser> iterator = original.iterator();

                while(iterator.hasNext()) {
                    DBVoteUser item = iterator.next();
                    // Null entries and items that are already managed are added unchanged. Any
                    // problem with them surfaces in checkValidObject further down.
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add(realm.copyToRealm(item));
                    } else {
                        value.add(item);
                    }
                }
            }
        }

        // From here on the managed path and the under-construction path share the same logic for
        // writing the native list.
        this.proxyState.getRealm$realm().checkIfValid();
        OsList osList = this.proxyState.getRow$realm().getModelList(this.columnInfo.voteUsersColKey);
        // When the new list has the same length as the stored one, each slot is overwritten in
        // place with setRow. For example, three items replacing three stored links give three
        // setRow calls. Three items replacing two stored links clear the list and then make three
        // addRow calls.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();

            for(int i = 0; i < objects; ++i) {
                RealmModel linkedObject = (RealmModel)value.get(i);
                // Each element must be a valid managed object of this Realm before its object key
                // is taken. checkValidObject stops the write otherwise.
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // When the sizes differ, or the value is null, the stored links are removed first. A
            // null value therefore leaves an empty list.
            osList.removeAll();
            if (value == null) {
                return;
            }

            int objects = value.size();

            for(int i = 0; i < objects; ++i) {
                RealmModel linkedObject = (RealmModel)value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }

    }

    @Override
    public long realmGet$timestamp() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getLong(this.columnInfo.timestampColKey);
    }

    @Override
    public void realmSet$timestamp(long value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.timestampColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.timestampColKey, row.getObjectKey(), value, true);
        }

    }

    @Override
    public boolean realmGet$selfSelected() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.selfSelectedColKey);
    }

    @Override
    public void realmSet$selfSelected(boolean value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.selfSelectedColKey, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.selfSelectedColKey, row.getObjectKey(), value, true);
        }

    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is given the class name, true for an embedded class, seven persisted
        // properties and no computed ones. The last boolean of each addPersistedProperty marks the
        // property as required.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBVoteOption", true, 7, 0);
        builder.addPersistedProperty(NO_ALIAS, "optionId", RealmFieldType.INTEGER, false, false, true);
        // optionName and optionNameI18nCode are the only properties passed false for required, so
        // they are the only nullable scalar columns.
        builder.addPersistedProperty(NO_ALIAS, "optionName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "optionNameI18nCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "votesCount", RealmFieldType.INTEGER, false, false, true);
        // voteUsers is a list of links to the DBVoteUser class, with no required flag of its own.
        builder.addPersistedLinkProperty(NO_ALIAS, "voteUsers", RealmFieldType.LIST, "DBVoteUser");
        builder.addPersistedProperty(NO_ALIAS, "selfSelected", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "timestamp", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built once at class load rather than rebuilding it on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys for DBVoteOption from the schema the Realm was opened with.
     */
    public static com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // This is the same name that the schema builder and ClassNameHelper use for the class.
        return "DBVoteOption";
    }

    public static DBVoteOption createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent, String parentProperty, JSONObject json, boolean update) throws JSONException {
        List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("voteUsers")) {
            excludeFields.add("voteUsers");
        }

        // The new object is created as an embedded child of parent under parentProperty, so it has
        // no life of its own outside that parent. Only keys present in json are set, and absent
        // keys keep the values the new object starts with.
        DBVoteOption obj = realm.createEmbeddedObject(DBVoteOption.class, parent, parentProperty);
        if (json.has("optionId")) {
            // An explicit JSON null on a required column raises IllegalArgumentException instead
            // of storing a value.
            if (json.isNull("optionId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'optionId' to null.");
            }

            // getInt throws JSONException when the value cannot be read as a number.
            obj.realmSet$optionId(json.getInt("optionId"));
        }

        if (json.has("optionName")) {
            if (json.isNull("optionName")) {
                // An explicit null clears the nullable string column rather than being skipped.
                obj.realmSet$optionName((String)null);
            } else {
                obj.realmSet$optionName(json.getString("optionName"));
            }
        }

        if (json.has("optionNameI18nCode")) {
            if (json.isNull("optionNameI18nCode")) {
                obj.realmSet$optionNameI18nCode((String)null);
            } else {
                obj.realmSet$optionNameI18nCode(json.getString("optionNameI18nCode"));
            }
        }

        if (json.has("votesCount")) {
            if (json.isNull("votesCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'votesCount' to null.");
            }

            obj.realmSet$votesCount(json.getInt("votesCount"));
        }

        if (json.has("voteUsers")) {
            if (json.isNull("voteUsers")) {
                // A JSON null for voteUsers goes through the list setter, which leaves the stored
                // list empty.
                obj.realmSet$voteUsers((RealmList)null);
            } else {
                // The existing list is cleared first. Then each array element is created by the
                // DBVoteUser proxy as an embedded child of obj under voteUsers, which fills the
                // list again in array order. The update flag is passed on unchanged.
                obj.realmGet$voteUsers().clear();
                JSONArray array = json.getJSONArray("voteUsers");

                for(int i = 0; i < array.length(); ++i) {
                    com_dorridor_npc_db_entity_DBVoteUserRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "voteUsers", array.getJSONObject(i), update);
                }
            }
        }

        if (json.has("selfSelected")) {
            if (json.isNull("selfSelected")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'selfSelected' to null.");
            }

            obj.realmSet$selfSelected(json.getBoolean("selfSelected"));
        }

        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            }

            // getLong keeps the full 64-bit timestamp, unlike the int reads above.
            obj.realmSet$timestamp(json.getLong("timestamp"));
        }

        return obj;
    }

    @TargetApi(11)
    public static DBVoteOption createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Unlike the JSON-object path, this builds a plain unmanaged DBVoteOption. The realm
        // argument is used only to hand on to the DBVoteUser proxy for the nested items.
        DBVoteOption obj = new DBVoteOption();
        reader.beginObject();

        while(reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("optionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown, so the reader is
                    // not left pointing at the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'optionId' to null.");
                }

                obj.realmSet$optionId(reader.nextInt());
            } else if (name.equals("optionName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$optionName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$optionName((String)null);
                }
            } else if (name.equals("optionNameI18nCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$optionNameI18nCode(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$optionNameI18nCode((String)null);
                }
            } else if (name.equals("votesCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'votesCount' to null.");
                }

                obj.realmSet$votesCount(reader.nextInt());
            } else if (name.equals("voteUsers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$voteUsers((RealmList)null);
                } else {
                    // An empty unmanaged list is installed first, and the items read from the
                    // array are then appended to it one by one.
                    obj.realmSet$voteUsers(new RealmList<DBVoteUser>());
                    reader.beginArray();

                    while(reader.hasNext()) {
                        // Each array element is read by the DBVoteUser proxy from the same reader,
                        // which advances past that element's object.
                        DBVoteUser item = com_dorridor_npc_db_entity_DBVoteUserRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$voteUsers().add(item);
                    }

                    reader.endArray();
                }
            } else if (name.equals("selfSelected")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'selfSelected' to null.");
                }

                obj.realmSet$selfSelected(reader.nextBoolean());
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                }

                obj.realmSet$timestamp(reader.nextLong());
            } else {
                // Unknown keys are skipped with their whole value, so extra JSON fields do not
                // stop the parse.
                reader.skipValue();
            }
        }

        // Ends the object started by beginObject. The reader must be positioned at its closing
        // brace, which the loop above guarantees once hasNext returns false.
        reader.endObject();
        return obj;
    }

    /**
     * Writes one unmanaged DBVoteOption as a new embedded row under the parent row's list or link
     * column, and returns the new object key. Values go in through direct native setters, with the
     * last argument false, meaning an ordinary write.
     */
    public static long insert(Realm realm, Table parentTable, long parentColumnKey, long parentObjectKey, DBVoteOption object, Map<RealmModel, Long> cache) {
        Table objectTable = realm.getTable(DBVoteOption.class);
        long tableNativePtr = objectTable.getNativePtr();
        com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo)realm.getSchema().getColumnInfo(DBVoteOption.class);
        // The new row is created and linked under the parent before any column is written, because
        // an embedded row needs its parent from the start.
        long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, parentColumnKey);
        // The object is recorded before its children are walked, so any later meeting with the
        // same object is caught as a second parent.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.optionIdColKey, objKey, (long)object.realmGet$optionId(), false);
        String realmGet$optionName = object.realmGet$optionName();
        // A null string writes nothing here, so the column keeps whatever the freshly created row
        // holds.
        if (realmGet$optionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionNameColKey, objKey, realmGet$optionName, false);
        }

        String realmGet$optionNameI18nCode = object.realmGet$optionNameI18nCode();
        if (realmGet$optionNameI18nCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionNameI18nCodeColKey, objKey, realmGet$optionNameI18nCode, false);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.votesCountColKey, objKey, (long)object.realmGet$votesCount(), false);
        RealmList<DBVoteUser> voteUsersList = object.realmGet$voteUsers();
        if (voteUsersList != null) {
            new OsList(objectTable.getUncheckedRow(objKey), columnInfo.voteUsersColKey);
            Iterator<DBVoteUser> iterator = voteUsersList.iterator();

            while(iterator.hasNext()) {
                DBVoteUser voteUsersItem = iterator.next();
                // A DBVoteUser already in the cache was written earlier under another parent.
                // Since an embedded object can have one parent only, the insert stops with
                // IllegalArgumentException.
                Long cacheItemIndexvoteUsers = cache.get(voteUsersItem);
                if (cacheItemIndexvoteUsers != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexvoteUsers.toString());
                }

                // The child insert creates its own embedded row under this object's voteUsers
                // column, which appends it to the list.
                com_dorridor_npc_db_entity_DBVoteUserRealmProxy.insert(realm, objectTable, columnInfo.voteUsersColKey, objKey, voteUsersItem, cache);
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.selfSelectedColKey, objKey, object.realmGet$selfSelected(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, objKey, object.realmGet$timestamp(), false);
        return objKey;
    }

    public static long insertOrUpdate(Realm realm, Table parentTable, long parentColumnKey, long parentObjectKey, DBVoteOption object, Map<RealmModel, Long> cache) {
        // An unfrozen object already managed by a Realm at the same path is not copied. Its
        // existing object key is returned and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        } else {
            Table objectTable = realm.getTable(DBVoteOption.class);
            long tableNativePtr = objectTable.getNativePtr();
            com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo)realm.getSchema().getColumnInfo(DBVoteOption.class);
            // Otherwise a new embedded row is made under the parent, just as in insert.
            long objKey = OsObject.createEmbeddedObject(parentTable, parentObjectKey, parentColumnKey);
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.optionIdColKey, objKey, (long)object.realmGet$optionId(), false);
            String realmGet$optionName = object.realmGet$optionName();
            if (realmGet$optionName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.optionNameColKey, objKey, realmGet$optionName, false);
            } else {
                // Unlike insert, a null string is written as an explicit null.
                Table.nativeSetNull(tableNativePtr, columnInfo.optionNameColKey, objKey, false);
            }

            String realmGet$optionNameI18nCode = object.realmGet$optionNameI18nCode();
            if (realmGet$optionNameI18nCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.optionNameI18nCodeColKey, objKey, realmGet$optionNameI18nCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.optionNameI18nCodeColKey, objKey, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.votesCountColKey, objKey, (long)object.realmGet$votesCount(), false);
            OsList voteUsersOsList = new OsList(objectTable.getUncheckedRow(objKey), columnInfo.voteUsersColKey);
            RealmList<DBVoteUser> voteUsersList = object.realmGet$voteUsers();
            // The list of the new row is emptied before the children are added, so only the source
            // list's items end up in it.
            voteUsersOsList.removeAll();
            if (voteUsersList != null) {
                Iterator<DBVoteUser> iterator = voteUsersList.iterator();

                while(iterator.hasNext()) {
                    DBVoteUser voteUsersItem = iterator.next();
                    Long cacheItemIndexvoteUsers = cache.get(voteUsersItem);
                    if (cacheItemIndexvoteUsers != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexvoteUsers.toString());
                    }

                    // Each child is written with insertOrUpdate, which carries the same null and
                    // list handling down to DBVoteUser.
                    com_dorridor_npc_db_entity_DBVoteUserRealmProxy.insertOrUpdate(realm, objectTable, columnInfo.voteUsersColKey, objKey, voteUsersItem, cache);
                }
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.selfSelectedColKey, objKey, object.realmGet$selfSelected(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, objKey, object.realmGet$timestamp(), false);
            return objKey;
        }
    }

    /**
     * This is the batch form of insert. Every object from the iterator becomes its own embedded
     * row under the same parent row and column.
     */
    public static void insert(Realm realm, Table table, long parentColumnKey, long parentObjectKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table objectTable = realm.getTable(DBVoteOption.class);
        long tableNativePtr = objectTable.getNativePtr();
        com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo)realm.getSchema().getColumnInfo(DBVoteOption.class);

        while(true) {
            while(true) {
                DBVoteOption object;
                // Objects already in the cache are skipped. For example, an iterator yielding a,
                // b, a writes a and b once each. The method returns when the iterator runs out.
                do {
                    if (!objects.hasNext()) {
                        return;
                    }

                    object = (DBVoteOption)objects.next();
                } while(cache.containsKey(object));

                // An unfrozen object managed by a Realm at the same path is only recorded in the
                // cache with its existing key, and no row is written for it.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                } else {
                    // A new embedded row is created under the parent for each remaining object,
                    // and its fields are written the same way as in the single-object insert.
                    long objKey = OsObject.createEmbeddedObject(table, parentObjectKey, parentColumnKey);
                    cache.put(object, objKey);
                    Table.nativeSetLong(tableNativePtr, columnInfo.optionIdColKey, objKey, (long)object.realmGet$optionId(), false);
                    String realmGet$optionName = object.realmGet$optionName();
                    if (realmGet$optionName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.optionNameColKey, objKey, realmGet$optionName, false);
                    }

                    String realmGet$optionNameI18nCode = object.realmGet$optionNameI18nCode();
                    if (realmGet$optionNameI18nCode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.optionNameI18nCodeColKey, objKey, realmGet$optionNameI18nCode, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.votesCountColKey, objKey, (long)object.realmGet$votesCount(), false);
                    RealmList<DBVoteUser> voteUsersList = object.realmGet$voteUsers();
                    if (voteUsersList != null) {
                        new OsList(objectTable.getUncheckedRow(objKey), columnInfo.voteUsersColKey);
                        Iterator<DBVoteUser> iterator = voteUsersList.iterator();

                        while(iterator.hasNext()) {
                            DBVoteUser voteUsersItem = iterator.next();
                            Long cacheItemIndexvoteUsers = cache.get(voteUsersItem);
                            if (cacheItemIndexvoteUsers != null) {
                                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexvoteUsers.toString());
                            }

                            // Children are inserted under the new row. Because they share the same
                            // cache, an item seen under an earlier object of this batch is
                            // rejected above.
                            com_dorridor_npc_db_entity_DBVoteUserRealmProxy.insert(realm, objectTable, columnInfo.voteUsersColKey, objKey, voteUsersItem, cache);
                        }
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.selfSelectedColKey, objKey, object.realmGet$selfSelected(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, objKey, object.realmGet$timestamp(), false);
                }
            }
        }
    }

    /**
     * This is the batch form of insertOrUpdate. It skips cached objects like the batch insert, but
     * writes explicit nulls and clears each new row's voteUsers list before refilling it.
     */
    public static void insertOrUpdate(Realm realm, Table table, long parentColumnKey, long parentObjectKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table objectTable = realm.getTable(DBVoteOption.class);
        long tableNativePtr = objectTable.getNativePtr();
        com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo)realm.getSchema().getColumnInfo(DBVoteOption.class);

        while(true) {
            while(true) {
                DBVoteOption object;
                do {
                    if (!objects.hasNext()) {
                        return;
                    }

                    object = (DBVoteOption)objects.next();
                } while(cache.containsKey(object));

                // Same-path managed objects are recorded with their own key instead of being
                // copied.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                } else {
                    long objKey = OsObject.createEmbeddedObject(table, parentObjectKey, parentColumnKey);
                    cache.put(object, objKey);
                    Table.nativeSetLong(tableNativePtr, columnInfo.optionIdColKey, objKey, (long)object.realmGet$optionId(), false);
                    String realmGet$optionName = object.realmGet$optionName();
                    if (realmGet$optionName != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.optionNameColKey, objKey, realmGet$optionName, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.optionNameColKey, objKey, false);
                    }

                    String realmGet$optionNameI18nCode = object.realmGet$optionNameI18nCode();
                    if (realmGet$optionNameI18nCode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.optionNameI18nCodeColKey, objKey, realmGet$optionNameI18nCode, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.optionNameI18nCodeColKey, objKey, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.votesCountColKey, objKey, (long)object.realmGet$votesCount(), false);
                    OsList voteUsersOsList = new OsList(objectTable.getUncheckedRow(objKey), columnInfo.voteUsersColKey);
                    RealmList<DBVoteUser> voteUsersList = object.realmGet$voteUsers();
                    // The cleared list is then filled only from the source object's voteUsers.
                    voteUsersOsList.removeAll();
                    if (voteUsersList != null) {
                        Iterator<DBVoteUser> iterator = voteUsersList.iterator();

                        while(iterator.hasNext()) {
                            DBVoteUser voteUsersItem = iterator.next();
                            Long cacheItemIndexvoteUsers = cache.get(voteUsersItem);
                            if (cacheItemIndexvoteUsers != null) {
                                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexvoteUsers.toString());
                            }

                            com_dorridor_npc_db_entity_DBVoteUserRealmProxy.insertOrUpdate(realm, objectTable, columnInfo.voteUsersColKey, objKey, voteUsersItem, cache);
                        }
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.selfSelectedColKey, objKey, object.realmGet$selfSelected(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, objKey, object.realmGet$timestamp(), false);
                }
            }
        }
    }

    /**
     * Builds a proxy for an existing row by loading the thread's object context with realm, row,
     * column keys, false for accepting defaults and no excluded fields, and then constructing the
     * proxy so realm$injectObjectContext can read them.
     */
    public static com_dorridor_npc_db_entity_DBVoteOptionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBVoteOption.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBVoteOptionRealmProxy obj = new com_dorridor_npc_db_entity_DBVoteOptionRealmProxy();
        // The context is cleared straight after construction so that a later proxy built on this
        // thread does not pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Copies an unmanaged DBVoteOption into the Realm as a new object and returns its managed
     * proxy. An object already in the cache returns the proxy made for it earlier.
     */
    public static DBVoteOption copy(Realm realm, com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo columnInfo, DBVoteOption newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBVoteOption)cachedRealmObject;
        } else {
            Table table = realm.getTable(DBVoteOption.class);
            // The builder collects the scalar columns, and createNewObject then writes them in one
            // step and returns the new row.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addInteger(columnInfo.optionIdColKey, newObject.realmGet$optionId());
            builder.addString(columnInfo.optionNameColKey, newObject.realmGet$optionName());
            builder.addString(columnInfo.optionNameI18nCodeColKey, newObject.realmGet$optionNameI18nCode());
            builder.addInteger(columnInfo.votesCountColKey, newObject.realmGet$votesCount());
            builder.addBoolean(columnInfo.selfSelectedColKey, newObject.realmGet$selfSelected());
            builder.addInteger(columnInfo.timestampColKey, newObject.realmGet$timestamp());
            Row builderRow = builder.createNewObject();
            com_dorridor_npc_db_entity_DBVoteOptionRealmProxy realmObjectCopy = newProxyInstance(realm, builderRow);
            // The new proxy is cached before the children are walked, mapping source to copy for
            // the rest of this copy.
            cache.put(newObject, realmObjectCopy);
            RealmList<DBVoteUser> voteUsersList = newObject.realmGet$voteUsers();
            if (voteUsersList != null) {
                RealmList<DBVoteUser> voteUsersRealmList = realmObjectCopy.realmGet$voteUsers();
                // The new object's list is cleared so that it holds only the copies made below.
                voteUsersRealmList.clear();

                for(int i = 0; i < voteUsersList.size(); ++i) {
                    DBVoteUser voteUsersItem = (DBVoteUser)voteUsersList.get(i);
                    // A DBVoteUser already in the cache has been copied under another parent, and
                    // an embedded object cannot have two parents, so the copy is refused.
                    DBVoteUser cacheitemvoteUsers = (DBVoteUser)cache.get(voteUsersItem);
                    if (cacheitemvoteUsers != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachevoteUsers.toString()");
                    }

                    // This appends a new empty embedded DBVoteUser to the list and returns its
                    // object key, which is used to reach its row.
                    long embeddedObjectKey = voteUsersRealmList.getOsList().createAndAddEmbeddedObject();
                    Table embeddedTable = realm.getTable(DBVoteUser.class);
                    Row embeddedRow = embeddedTable.getUncheckedRow(embeddedObjectKey);
                    com_dorridor_npc_db_entity_DBVoteUserRealmProxy embeddedRealmObject = com_dorridor_npc_db_entity_DBVoteUserRealmProxy.newProxyInstance(realm, embeddedRow);
                    cache.put(voteUsersItem, embeddedRealmObject);
                    // The embedded copy is filled from the source item with a fresh cache and no
                    // import flags, after the item has been recorded in the outer cache.
                    com_dorridor_npc_db_entity_DBVoteUserRealmProxy.updateEmbeddedObject(realm, voteUsersItem, embeddedRealmObject, new HashMap(), Collections.<ImportFlag>emptySet());
                }
            }

            return realmObjectCopy;
        }
    }

    public static DBVoteOption copyOrUpdate(Realm realm, com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo columnInfo, DBVoteOption newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unfrozen managed source is checked against the target Realm before anything is
        // copied.
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject) && ((RealmObjectProxy)newObject).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy)newObject).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                // A managed object from a Realm opened on another thread cannot be read here, so
                // it is refused.
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }

            // A source already in the Realm at the same path is returned as it is, without
            // copying.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return newObject;
            }
        }

        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        // Frozen and unmanaged sources, and managed ones from another path, fall through to the
        // cache check and then to copy.
        return cachedRealmObject != null ? (DBVoteOption)cachedRealmObject : copy(realm, columnInfo, newObject, update, cache, flags);
    }

    /**
     * Builds an unmanaged copy of a managed DBVoteOption, following voteUsers down to maxDepth. A
     * null input, or a currentDepth beyond maxDepth, returns null.
     */
    public static DBVoteOption createDetachedCopy(DBVoteOption realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData)cache.get(realmObject);
            DBVoteOption unmanagedObject;
            // The first time an object is met, a new unmanaged instance is cached with the depth
            // it was reached at.
            if (cachedObject == null) {
                unmanagedObject = new DBVoteOption();
                cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
            } else {
                // An object already copied at this depth or a shallower one is reused as it is.
                // When it is reached at a shallower depth than before, for example first at depth
                // 2 and now at depth 1, it is filled again with minDepth set to 1 so that more
                // levels can be copied.
                if (currentDepth >= cachedObject.minDepth) {
                    return (DBVoteOption)cachedObject.object;
                }

                unmanagedObject = (DBVoteOption)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }

            Realm proxyCreateRealm = (Realm)((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
            unmanagedObject.realmSet$optionId(realmObject.realmGet$optionId());
            unmanagedObject.realmSet$optionName(realmObject.realmGet$optionName());
            unmanagedObject.realmSet$optionNameI18nCode(realmObject.realmGet$optionNameI18nCode());
            unmanagedObject.realmSet$votesCount(realmObject.realmGet$votesCount());
            // At the depth limit the list is left null rather than empty. For example, maxDepth 0
            // gives a copy with its scalar fields set and voteUsers null.
            if (currentDepth == maxDepth) {
                unmanagedObject.realmSet$voteUsers((RealmList)null);
            } else {
                RealmList<DBVoteUser> managedvoteUsersList = realmObject.realmGet$voteUsers();
                RealmList<DBVoteUser> unmanagedvoteUsersList = new RealmList();
                unmanagedObject.realmSet$voteUsers(unmanagedvoteUsersList);
                // Each DBVoteUser is detached one level deeper, sharing the cache so that repeated
                // objects map to one copy.
                int nextDepth = currentDepth + 1;
                int size = managedvoteUsersList.size();

                for(int i = 0; i < size; ++i) {
                    DBVoteUser item = com_dorridor_npc_db_entity_DBVoteUserRealmProxy.createDetachedCopy((DBVoteUser)managedvoteUsersList.get(i), nextDepth, maxDepth, cache);
                    unmanagedvoteUsersList.add(item);
                }
            }

            unmanagedObject.realmSet$selfSelected(realmObject.realmGet$selfSelected());
            unmanagedObject.realmSet$timestamp(realmObject.realmGet$timestamp());
            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Overwrites the managed embedded realmObject with the values of newObject. The scalar columns
     * are gathered in the builder and written together by updateExistingEmbeddedObject at the end.
     */
    public static DBVoteOption update(Realm realm, com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo columnInfo, DBVoteOption realmObject, DBVoteOption newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBVoteOption.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.optionIdColKey, newObject.realmGet$optionId());
        builder.addString(columnInfo.optionNameColKey, newObject.realmGet$optionName());
        builder.addString(columnInfo.optionNameI18nCodeColKey, newObject.realmGet$optionNameI18nCode());
        builder.addInteger(columnInfo.votesCountColKey, newObject.realmGet$votesCount());
        RealmList<DBVoteUser> voteUsersList = newObject.realmGet$voteUsers();
        if (voteUsersList != null) {
            RealmList<DBVoteUser> voteUsersManagedCopy = new RealmList();
            OsList voteUsersOsList = realmObject.realmGet$voteUsers().getOsList();
            // The existing embedded children are removed before the new ones are created, since
            // embedded children cannot be shared or kept apart from their parent.
            voteUsersOsList.deleteAll();

            for(int i = 0; i < voteUsersList.size(); ++i) {
                DBVoteUser voteUsersUnmanagedItem = (DBVoteUser)voteUsersList.get(i);
                // A source item already in the cache has been placed under another parent, so it
                // is refused just as in copy.
                DBVoteUser cachedVoteUser = (DBVoteUser)cache.get(voteUsersUnmanagedItem);
                if (cachedVoteUser != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachevoteUsers.toString()");
                }

                // Each source item gets a newly appended embedded row, which is then wrapped in a
                // proxy and filled from the item.
                long embeddedObjectKey = voteUsersOsList.createAndAddEmbeddedObject();
                Table embeddedTable = realm.getTable(DBVoteUser.class);
                Row embeddedRow = embeddedTable.getUncheckedRow(embeddedObjectKey);
                com_dorridor_npc_db_entity_DBVoteUserRealmProxy voteUsersNewObject = com_dorridor_npc_db_entity_DBVoteUserRealmProxy.newProxyInstance(realm, embeddedRow);
                cache.put(voteUsersUnmanagedItem, voteUsersNewObject);
                voteUsersManagedCopy.add(voteUsersNewObject);
                com_dorridor_npc_db_entity_DBVoteUserRealmProxy.updateEmbeddedObject(realm, voteUsersUnmanagedItem, voteUsersNewObject, new HashMap(), Collections.<ImportFlag>emptySet());
            }
        } else {
            // A null source list is written through the builder as an empty list.
            builder.addObjectList(columnInfo.voteUsersColKey, new RealmList());
        }

        builder.addBoolean(columnInfo.selfSelectedColKey, newObject.realmGet$selfSelected());
        builder.addInteger(columnInfo.timestampColKey, newObject.realmGet$timestamp());
        // The collected scalar values are written into the target's existing row in place, and no
        // new object is created.
        builder.updateExistingEmbeddedObject((RealmObjectProxy)realmObject);
        return realmObject;
    }

    /**
     * Resolves the column keys from the Realm's schema and passes target and source to update in
     * the order update expects, target first.
     */
    public static void updateEmbeddedObject(Realm realm, DBVoteOption unmanagedSource, DBVoteOption managedTarget, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo columnInfo = (com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo)realm.getSchema().getColumnInfo(DBVoteOption.class);
        update(realm, columnInfo, managedTarget, unmanagedSource, cache, flags);
    }

    @Override
    public String toString() {
        // An object that has been deleted, or whose Realm is closed, prints as a fixed marker
        // instead of reading fields that are gone.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            // Gives output such as DBVoteOption =
            // proxy[{optionId:3},{optionName:null},...,{timestamp:0}], with null strings printed
            // as the word null.
            StringBuilder stringBuilder = new StringBuilder("DBVoteOption = proxy[");
            stringBuilder.append("{optionId:");
            stringBuilder.append(this.realmGet$optionId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{optionName:");
            stringBuilder.append(this.realmGet$optionName() != null ? this.realmGet$optionName() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{optionNameI18nCode:");
            stringBuilder.append(this.realmGet$optionNameI18nCode() != null ? this.realmGet$optionNameI18nCode() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{votesCount:");
            stringBuilder.append(this.realmGet$votesCount());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{voteUsers:");
            // The list is shown only by its size, for example RealmList<DBVoteUser>[2], rather
            // than by its items.
            stringBuilder.append("RealmList<DBVoteUser>[").append(this.realmGet$voteUsers().size()).append("]");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{selfSelected:");
            stringBuilder.append(this.realmGet$selfSelected());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{timestamp:");
            stringBuilder.append(this.realmGet$timestamp());
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    /**
     * The hash is built from the Realm path, table name and object key, which together identify
     * the row. It uses none of the field values, so editing a field does not change it.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getObjectKey();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // The long key is folded into an int by XOR-ing its high and low halves. For example, key
        // 0x100000002 gives 2 ^ 1 = 3.
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they have the same class and point to the same object
        // key in the same table. Their Realm path, frozen state and version must also match.
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            com_dorridor_npc_db_entity_DBVoteOptionRealmProxy aDBVoteOption = (com_dorridor_npc_db_entity_DBVoteOptionRealmProxy)o;
            BaseRealm realm = this.proxyState.getRealm$realm();
            BaseRealm otherRealm = aDBVoteOption.proxyState.getRealm$realm();
            String path = realm.getPath();
            String otherPath = otherRealm.getPath();
            if (path != null) {
                if (!path.equals(otherPath)) {
                    return false;
                }
            } else if (otherPath != null) {
                return false;
            }

            // A frozen and a live proxy of the same row are not equal, and neither are two frozen
            // proxies taken at different versions.
            if (realm.isFrozen() != otherRealm.isFrozen()) {
                return false;
            } else if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
                return false;
            } else {
                String tableName = this.proxyState.getRow$realm().getTable().getName();
                String otherTableName = aDBVoteOption.proxyState.getRow$realm().getTable().getName();
                if (tableName != null) {
                    if (!tableName.equals(otherTableName)) {
                        return false;
                    }
                } else if (otherTableName != null) {
                    return false;
                }

                // With realm, version and table matching, the object key alone decides equality.
                return this.proxyState.getRow$realm().getObjectKey() == aDBVoteOption.proxyState.getRow$realm().getObjectKey();
            }
        } else {
            return false;
        }
    }

    /**
     * Holds the native key of each of the seven DBVoteOption columns, resolved by name from the
     * Realm's schema.
     */
    public static final class DBVoteOptionColumnInfo extends ColumnInfo {
        long optionIdColKey;
        long optionNameColKey;
        long optionNameI18nCodeColKey;
        long votesCountColKey;
        long voteUsersColKey;
        long selfSelectedColKey;
        long timestampColKey;

        public DBVoteOptionColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 must match the number of columns registered below and in the schema built by
            // createExpectedObjectSchemaInfo.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBVoteOption");
            // Each key is looked up by property name, so the order of these calls does not have to
            // follow the schema's property order.
            this.optionIdColKey = this.addColumnDetails("optionId", "optionId", objectSchemaInfo);
            this.optionNameColKey = this.addColumnDetails("optionName", "optionName", objectSchemaInfo);
            this.optionNameI18nCodeColKey = this.addColumnDetails("optionNameI18nCode", "optionNameI18nCode", objectSchemaInfo);
            this.votesCountColKey = this.addColumnDetails("votesCount", "votesCount", objectSchemaInfo);
            this.voteUsersColKey = this.addColumnDetails("voteUsers", "voteUsers", objectSchemaInfo);
            this.selfSelectedColKey = this.addColumnDetails("selfSelected", "selfSelected", objectSchemaInfo);
            this.timestampColKey = this.addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
        }

        /**
         * Copy constructor. The base class handles the mutable flag, and copy fills in this
         * class's own key fields.
         */
        public DBVoteOptionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a new column-info object holding the same keys as this one, with the
            // requested mutability.
            return new com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be DBVoteOptionColumnInfo instances, or the casts throw
            // ClassCastException. Any column added later must be copied here as well, or copies
            // will keep a stale key.
            com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo src = (com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo)rawSrc;
            com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo dst = (com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.DBVoteOptionColumnInfo)rawDst;
            dst.optionIdColKey = src.optionIdColKey;
            dst.optionNameColKey = src.optionNameColKey;
            dst.optionNameI18nCodeColKey = src.optionNameI18nCodeColKey;
            dst.votesCountColKey = src.votesCountColKey;
            dst.voteUsersColKey = src.voteUsersColKey;
            dst.selfSelectedColKey = src.selfSelectedColKey;
            dst.timestampColKey = src.timestampColKey;
        }
    }

    public static final class ClassNameHelper {
        /**
         * This is the internal class name under which DBVoteOption's table is registered, the same
         * string used by getSimpleClassName and the schema builder.
         */
        public static final String INTERNAL_CLASS_NAME = "DBVoteOption";
    }
}
