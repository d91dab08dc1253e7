/*
 * Binds the PollOption model to Realm storage: each field read or write on a managed instance goes
 * to a row of the PollOption table, through column keys that PollOptionColumnInfo resolves from
 * the live schema. Static helpers read objects from JSON objects or streams, bulk-insert or upsert
 * them as embedded rows under a parent key and column, copy unmanaged instances into a Realm
 * together with their selectedUserInfos children, and make detached unmanaged copies down to a
 * chosen depth. Each PollSelectUser in the list is handled by the PollSelectUser proxy, and shared
 * cache maps stop one child from being placed under two parents. A proxy's proxyState and
 * columnInfo come from realm$injectObjectContext, which reads the thread-local context that
 * newProxyInstance fills just before construction and clears right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.PollOption;
import com.dorridor.npc.db.entity.PollSelectUser;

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
 * Class that integrates {@link PollOption} with Realm.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_PollOptionRealmProxy extends PollOption
    implements RealmObjectProxy, com_dorridor_npc_db_entity_PollOptionRealmProxyInterface {

    /**
     * Holds the table column keys for the five PollOption fields; every accessor and static writer
     * reaches the row through these keys rather than by property name.
     */
    public static final class PollOptionColumnInfo extends ColumnInfo {
        long optionIdColKey;
        long optionNumberColKey;
        long optionDescColKey;
        long optionVotedCountColKey;
        long selectedUserInfosColKey;

        /**
         * Resolves each key by looking up the property name in the PollOption object schema; the 5
         * passed to the superclass matches the five addColumnDetails calls below.
         */
        public PollOptionColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PollOption");
            this.optionIdColKey = addColumnDetails("optionId", "optionId", objectSchemaInfo);
            this.optionNumberColKey = addColumnDetails("optionNumber", "optionNumber", objectSchemaInfo);
            this.optionDescColKey = addColumnDetails("optionDesc", "optionDesc", objectSchemaInfo);
            this.optionVotedCountColKey = addColumnDetails("optionVotedCount", "optionVotedCount", objectSchemaInfo);
            this.selectedUserInfosColKey = addColumnDetails("selectedUserInfos", "selectedUserInfos", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info instance with the requested mutability, then
         * transfers the five keys through copy(src, dst).
         */
        public PollOptionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Gives callers an independent instance carrying the same keys.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new PollOptionColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be PollOptionColumnInfo instances or these casts throw
            // ClassCastException; keys are copied field by field, so a new column needs a line
            // here as well as in the schema constructor.
            final PollOptionColumnInfo src = (PollOptionColumnInfo) rawSrc;
            final PollOptionColumnInfo dst = (PollOptionColumnInfo) rawDst;
            dst.optionIdColKey = src.optionIdColKey;
            dst.optionNumberColKey = src.optionNumberColKey;
            dst.optionDescColKey = src.optionDescColKey;
            dst.optionVotedCountColKey = src.optionVotedCountColKey;
            dst.selectedUserInfosColKey = src.selectedUserInfosColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned as the same instance by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; it and proxyState stay null until that method runs.
     */
    private PollOptionColumnInfo columnInfo;
    private ProxyState<PollOption> proxyState;
    /**
     * Lazily created wrapper over the row's list column, returned again by every later
     * realmGet$selectedUserInfos call on this proxy.
     */
    private RealmList<PollSelectUser> selectedUserInfosRealmList;

    public com_dorridor_npc_db_entity_PollOptionRealmProxy() {
        // Dereferences proxyState, so realm$injectObjectContext must have filled it before this
        // line runs; the setters test the resulting state through isUnderConstruction.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early so a second call never replaces the Realm, row or column info already
        // bound to this proxy.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context that newProxyInstance sets just before constructing a
        // proxy; the Realm, row, column info, default-value flag and excluded fields all come from
        // it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PollOptionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PollOption>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The setters consult this flag while construction is still in progress; newProxyInstance
        // always supplies false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$optionId() {
        // Checks the Realm instance before touching the row; the same guard precedes every read
        // and every write made after construction.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.optionIdColKey);
    }

    @Override
    public void realmSet$optionId(String value) {
        // While the proxy is under construction the value is treated as a default: it is dropped
        // unless the context accepts defaults, and otherwise written through the table with the
        // default flag set to true.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.optionIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.optionIdColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction a null becomes setNull on the row and any other string overwrites the
        // column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.optionIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.optionIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$optionNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.optionNumberColKey);
    }

    @Override
    public void realmSet$optionNumber(String value) {
        // Same two-phase pattern as realmSet$optionId, applied to the optionNumber column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.optionNumberColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.optionNumberColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.optionNumberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.optionNumberColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$optionDesc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.optionDescColKey);
    }

    @Override
    public void realmSet$optionDesc(String value) {
        // Same two-phase pattern as realmSet$optionId, applied to the optionDesc column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.optionDescColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.optionDescColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.optionDescColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.optionDescColKey, value);
    }

    @Override
    public int realmGet$optionVotedCount() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long and narrowed with a plain int cast, so only values inside
        // int range come back unchanged; for example a stored 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.optionVotedCountColKey);
    }

    @Override
    public void realmSet$optionVotedCount(int value) {
        // There is no null branch because the field is a primitive int; under construction the
        // value is written as a default or dropped, as in the string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.optionVotedCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.optionVotedCountColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<PollSelectUser> realmGet$selectedUserInfos() {
        // The validity check runs even when the cached list is returned.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (selectedUserInfosRealmList != null) {
            return selectedUserInfosRealmList;
        } else {
            // The first call wraps the row's list column in a managed RealmList of PollSelectUser
            // and keeps it in selectedUserInfosRealmList for later calls.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.selectedUserInfosColKey);
            selectedUserInfosRealmList = new RealmList<PollSelectUser>(PollSelectUser.class, osList, proxyState.getRealm$realm());
            return selectedUserInfosRealmList;
        }
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$selectedUserInfos(RealmList<PollSelectUser> value) {
        // Unlike the scalar setters, this branch does not return after preparing the value; it
        // falls through to the list write below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the excluded set is left untouched while the proxy is being
            // constructed.
            if (proxyState.getExcludeFields$realm().contains("selectedUserInfos")) {
                return;
            }
            // An unmanaged list is rebuilt so that each non-null, unmanaged item is first copied
            // into this Realm with copyToRealm; null and already managed items are added as they
            // are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<PollSelectUser> original = value;
                value = new RealmList<PollSelectUser>();
                for (PollSelectUser item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Each element is cast to RealmObjectProxy and stored by its row's object key, so every
        // item has to be a managed proxy by this point.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.selectedUserInfosColKey);
        // For lists of equal lengths, set each element directly.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PollSelectUser linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value leaves the column empty, because removeAll runs before the null check.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PollSelectUser linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Declares the five persisted properties expected on the PollOption table: three strings, one
     * integer and a list linking to the PollSelectUser class; only optionVotedCount gets true as
     * the final flag, in line with the JSON readers that reject null for it.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "PollOption", true, 5, 0);
        builder.addPersistedProperty("", "optionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "optionNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "optionDesc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "optionVotedCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "selectedUserInfos", RealmFieldType.LIST, "PollSelectUser");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The result is what the accessors and static writers cast to PollOptionColumnInfo.
     */
    public static PollOptionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PollOptionColumnInfo(schemaInfo);
    }

    /**
     * Matches the class name given to the schema builder and to ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "PollOption";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PollOption";
    }

    /**
     * Creates a new embedded PollOption under parent's parentPropertyName, then copies whichever
     * keys json holds; absent keys keep the new object's defaults and unknown keys are ignored.
     * The object already exists under parent before any value is checked, so a null
     * optionVotedCount throws after it has been created. The update flag is only passed on to the
     * children.
     */
    @SuppressWarnings("cast")
    public static PollOption createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent,
            String parentPropertyName, JSONObject json, boolean update)
        throws JSONException {
        List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("selectedUserInfos")) {
            excludeFields.add("selectedUserInfos");
        }
        // The setters below act on the object returned here, whose values live in the Realm.
        final PollOption obj = realm.createEmbeddedObject(PollOption.class, parent, parentPropertyName);
        if (json.has("optionId")) {
            if (json.isNull("optionId")) {
                ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionId(null);
            } else {
                ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionId((String) json.getString("optionId"));
            }
        }
        if (json.has("optionNumber")) {
            if (json.isNull("optionNumber")) {
                ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionNumber(null);
            } else {
                ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionNumber((String) json.getString("optionNumber"));
            }
        }
        if (json.has("optionDesc")) {
            if (json.isNull("optionDesc")) {
                ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionDesc(null);
            } else {
                ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionDesc((String) json.getString("optionDesc"));
            }
        }
        if (json.has("optionVotedCount")) {
            if (json.isNull("optionVotedCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'optionVotedCount' to null.");
            } else {
                ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionVotedCount((int) json.getInt("optionVotedCount"));
            }
        }
        // A JSON null sets the list to null, which the list setter turns into an empty column; an
        // array first clears the list and then creates each entry as a new embedded PollSelectUser
        // under obj, in array order.
        if (json.has("selectedUserInfos")) {
            if (json.isNull("selectedUserInfos")) {
                ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$selectedUserInfos(null);
            } else {
                ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmGet$selectedUserInfos().clear();
                JSONArray array = json.getJSONArray("selectedUserInfos");
                // Each array element must be a JSON object; getJSONObject throws JSONException
                // otherwise.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    com_dorridor_npc_db_entity_PollSelectUserRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "selectedUserInfos", item, update);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged PollOption, consuming the whole
     * object; the option itself is not written to the Realm here.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static PollOption createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final PollOption obj = new PollOption();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("optionId")) {
                // The null token must be consumed with skipValue, or the reader would still be
                // positioned on it when the loop calls nextName.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionId(null);
                } else {
                    ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionId((String) reader.nextString());
                }
            } else if (name.equals("optionNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionNumber(null);
                } else {
                    ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionNumber((String) reader.nextString());
                }
            } else if (name.equals("optionDesc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionDesc(null);
                } else {
                    ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionDesc((String) reader.nextString());
                }
            } else if (name.equals("optionVotedCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed before throwing, and the partly filled object is never
                    // returned.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'optionVotedCount' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$optionVotedCount((int) reader.nextInt());
                }
            } else if (name.equals("selectedUserInfos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$selectedUserInfos(null);
                } else {
                    ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmSet$selectedUserInfos(new RealmList<PollSelectUser>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is parsed by the PollSelectUser proxy, which must consume
                        // the whole element for hasNext and endArray to line up.
                        PollSelectUser item = com_dorridor_npc_db_entity_PollSelectUserRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) obj).realmGet$selectedUserInfos().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their values, however deeply nested.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Writes an unmanaged PollOption as a new embedded row created through table, valueColKey and
     * keyObjectKey, and returns the new key. Null strings are not written at all, so those columns
     * keep the new row's defaults.
     */
    public static long insert(Realm realm, Table table, long keyObjectKey, long valueColKey, PollOption object, Map<RealmModel, Long> cache) {
        // table_ is the PollOption table used for the native field writes and the list column,
        // while the table parameter is the one the embedded row is created through.
        final Table table_ = realm.getTable(PollOption.class);
        final long tableNativePtr = table_.getNativePtr();
        final PollOptionColumnInfo columnInfo = (PollOptionColumnInfo) realm.getSchema().getColumnInfo(PollOption.class);
        long objKey = OsObject.createEmbeddedObject(table, valueColKey, keyObjectKey);
        // Recording the key before the children are written lets the cache checks below and in
        // nested calls see this object as already placed.
        cache.put(object, objKey);
        String realmGet$optionId = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionId();
        if (realmGet$optionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionIdColKey, objKey, realmGet$optionId, false);
        }
        String realmGet$optionNumber = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionNumber();
        if (realmGet$optionNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionNumberColKey, objKey, realmGet$optionNumber, false);
        }
        String realmGet$optionDesc = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionDesc();
        if (realmGet$optionDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionDescColKey, objKey, realmGet$optionDesc, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.optionVotedCountColKey, objKey, ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionVotedCount(), false);
        // A null list is skipped entirely; otherwise each item becomes a new embedded child of
        // this row's list column.
        RealmList<PollSelectUser> selectedUserInfosList = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$selectedUserInfos();
        if (selectedUserInfosList != null) {
            OsList selectedUserInfosOsList = new OsList(table_.getUncheckedRow(objKey), columnInfo.selectedUserInfosColKey);
            for (PollSelectUser selectedUserInfosItem : selectedUserInfosList) {
                // A child already in cache has already been placed under some parent, and an
                // embedded object may have only one, so the call throws instead of writing it
                // twice.
                Long cacheItemIndexselectedUserInfos = cache.get(selectedUserInfosItem);
                if (cacheItemIndexselectedUserInfos != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexselectedUserInfos.toString());
                }
                // Each child is written by the PollSelectUser proxy against this option's list
                // column and new key.
                com_dorridor_npc_db_entity_PollSelectUserRealmProxy.insert(realm, table_, columnInfo.selectedUserInfosColKey, objKey, selectedUserInfosItem, cache);
            }
        }
        return objKey;
    }

    /**
     * Upsert form of insert: returns the existing key at once when the object is a live,
     * non-frozen proxy of a Realm at the same path, and otherwise writes every field, setting
     * nulls explicitly where insert skips them.
     */
    public static long insertOrUpdate(Realm realm, Table table, long keyObjectKey, long valueColKey, PollOption object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        final Table table_ = realm.getTable(PollOption.class);
        final long tableNativePtr = table_.getNativePtr();
        final PollOptionColumnInfo columnInfo = (PollOptionColumnInfo) realm.getSchema().getColumnInfo(PollOption.class);
        long objKey = OsObject.createEmbeddedObject(table, valueColKey, keyObjectKey);
        cache.put(object, objKey);
        String realmGet$optionId = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionId();
        if (realmGet$optionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionIdColKey, objKey, realmGet$optionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.optionIdColKey, objKey, false);
        }
        String realmGet$optionNumber = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionNumber();
        if (realmGet$optionNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionNumberColKey, objKey, realmGet$optionNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.optionNumberColKey, objKey, false);
        }
        String realmGet$optionDesc = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionDesc();
        if (realmGet$optionDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optionDescColKey, objKey, realmGet$optionDesc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.optionDescColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.optionVotedCountColKey, objKey, ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionVotedCount(), false);
        // The list column is emptied before the children are written, so it ends up holding
        // exactly the source list's items, or nothing when the source list is null.
        OsList selectedUserInfosOsList = new OsList(table_.getUncheckedRow(objKey), columnInfo.selectedUserInfosColKey);
        RealmList<PollSelectUser> selectedUserInfosList = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$selectedUserInfos();
        selectedUserInfosOsList.removeAll();
        if (selectedUserInfosList != null) {
            for (PollSelectUser selectedUserInfosItem : selectedUserInfosList) {
                Long cacheItemIndexselectedUserInfos = cache.get(selectedUserInfosItem);
                if (cacheItemIndexselectedUserInfos != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexselectedUserInfos.toString());
                }
                com_dorridor_npc_db_entity_PollSelectUserRealmProxy.insertOrUpdate(realm, table_, columnInfo.selectedUserInfosColKey, objKey, selectedUserInfosItem, cache);
            }
        }
        return objKey;
    }

    /**
     * Batch form of insert: every object from the iterator is attached through the same table,
     * parent key and column. Objects already in cache are skipped, and live, non-frozen proxies of
     * a Realm at this path only have their own key recorded, so a repeated object is written once.
     */
    public static void insert(Realm realm, Table table, long keyObjectKey, long valueColKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table_ = realm.getTable(PollOption.class);
        final long tableNativePtr = table_.getNativePtr();
        final PollOptionColumnInfo columnInfo = (PollOptionColumnInfo) realm.getSchema().getColumnInfo(PollOption.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException for any iterator element that is not a
            // PollOption.
            object = (PollOption) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if(object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // Each remaining object gets its own new embedded row; the field and list handling
            // that follows matches the single-object insert.
            long objKey = OsObject.createEmbeddedObject(table, valueColKey, keyObjectKey);
            cache.put(object, objKey);
            String realmGet$optionId = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionId();
            if (realmGet$optionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.optionIdColKey, objKey, realmGet$optionId, false);
            }
            String realmGet$optionNumber = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionNumber();
            if (realmGet$optionNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.optionNumberColKey, objKey, realmGet$optionNumber, false);
            }
            String realmGet$optionDesc = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionDesc();
            if (realmGet$optionDesc != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.optionDescColKey, objKey, realmGet$optionDesc, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.optionVotedCountColKey, objKey, ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionVotedCount(), false);
            RealmList<PollSelectUser> selectedUserInfos = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$selectedUserInfos();
            if (selectedUserInfos != null) {
                OsList selectedUserInfosOsList = new OsList(table_.getUncheckedRow(objKey), columnInfo.selectedUserInfosColKey);
                for (PollSelectUser selectedUserInfosItem : selectedUserInfos) {
                    Long cacheItemIndexselectedUserInfos = cache.get(selectedUserInfosItem);
                    if (cacheItemIndexselectedUserInfos != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexselectedUserInfos.toString());
                    }
                    com_dorridor_npc_db_entity_PollSelectUserRealmProxy.insert(realm, table_, columnInfo.selectedUserInfosColKey, objKey, selectedUserInfosItem, cache);
                }
            }
        }
    }

    /**
     * Batch form of insertOrUpdate, with the same skipping rules as the batch insert but writing
     * nulls explicitly and clearing each new row's list before its children are added.
     */
    public static void insertOrUpdate(Realm realm, Table table, long keyObjectKey, long valueColKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table_ = realm.getTable(PollOption.class);
        final long tableNativePtr = table_.getNativePtr();
        final PollOptionColumnInfo columnInfo = (PollOptionColumnInfo) realm.getSchema().getColumnInfo(PollOption.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (PollOption) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if(object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createEmbeddedObject(table, valueColKey, keyObjectKey);
            cache.put(object, objKey);
            String realmGet$optionId = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionId();
            if (realmGet$optionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.optionIdColKey, objKey, realmGet$optionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.optionIdColKey, objKey, false);
            }
            String realmGet$optionNumber = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionNumber();
            if (realmGet$optionNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.optionNumberColKey, objKey, realmGet$optionNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.optionNumberColKey, objKey, false);
            }
            String realmGet$optionDesc = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionDesc();
            if (realmGet$optionDesc != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.optionDescColKey, objKey, realmGet$optionDesc, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.optionDescColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.optionVotedCountColKey, objKey, ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$optionVotedCount(), false);
            OsList selectedUserInfosOsList = new OsList(table_.getUncheckedRow(objKey), columnInfo.selectedUserInfosColKey);
            RealmList<PollSelectUser> selectedUserInfos = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) object).realmGet$selectedUserInfos();
            selectedUserInfosOsList.removeAll();
            if (selectedUserInfos != null) {
                for (PollSelectUser selectedUserInfosItem : selectedUserInfos) {
                    Long cacheItemIndexselectedUserInfos = cache.get(selectedUserInfosItem);
                    if (cacheItemIndexselectedUserInfos != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexselectedUserInfos.toString());
                    }
                    com_dorridor_npc_db_entity_PollSelectUserRealmProxy.insertOrUpdate(realm, table_, columnInfo.selectedUserInfosColKey, objKey, selectedUserInfosItem, cache);
                }
            }
        }
    }

    /**
     * Builds a managed proxy for an existing row: the thread-local context is filled with the
     * Realm, row, PollOption column info, a false accept-default flag and no excluded fields, the
     * constructor reads it, and it is cleared once the proxy exists.
     */
    public static com_dorridor_npc_db_entity_PollOptionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PollOption.class), false, Collections.<String> emptyList());
        com_dorridor_npc_db_entity_PollOptionRealmProxy obj = new com_dorridor_npc_db_entity_PollOptionRealmProxy();
        // Clearing right away keeps a later construction on this thread from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns an unmanaged copy of a managed PollOption, following selectedUserInfos only while
     * currentDepth is below maxDepth; null input or currentDepth above maxDepth gives null.
     * Example: with maxDepth 0 the scalars are copied and the list is set to null; with maxDepth 1
     * each list item is copied at depth 1.
     */
    public static PollOption createDetachedCopy(PollOption realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each source object to its copy and the smallest depth it was copied at,
        // so an object reached twice yields one copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PollOption unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PollOption();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a greater depth, the earlier copy already reaches
                // at least as deep and is returned as is. Example: cached at depth 1 and reached
                // at 2, it is reused; cached at 3 and reached at 1, it is refilled below and its
                // depth lowered to 1.
                return (PollOption)cachedObject.object;
            }
            unmanagedObject = (PollOption)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final Realm proxyRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) unmanagedObject).realmSet$optionId(((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) realmObject).realmGet$optionId());
        ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) unmanagedObject).realmSet$optionNumber(((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) realmObject).realmGet$optionNumber());
        ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) unmanagedObject).realmSet$optionDesc(((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) realmObject).realmGet$optionDesc());
        ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) unmanagedObject).realmSet$optionVotedCount(((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) realmObject).realmGet$optionVotedCount());

        // At the limit the list is set to null, so an uncopied list reads as null while a copied
        // empty list reads as empty.
        if (currentDepth == maxDepth) {
            ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) unmanagedObject).realmSet$selectedUserInfos(null);
        } else {
            RealmList<PollSelectUser> managedselectedUserInfosList = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) realmObject).realmGet$selectedUserInfos();
            RealmList<PollSelectUser> unmanagedselectedUserInfosList = new RealmList<PollSelectUser>();
            ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) unmanagedObject).realmSet$selectedUserInfos(unmanagedselectedUserInfosList);
            // nextDepth never exceeds maxDepth here, since this branch runs only when currentDepth
            // is below it.
            int nextDepth = currentDepth + 1;
            int size = managedselectedUserInfosList.size();
            for (int i = 0; i < size; i++) {
                // Children share the same cache, so a PollSelectUser reached through several paths
                // maps to one unmanaged copy.
                PollSelectUser item = com_dorridor_npc_db_entity_PollSelectUserRealmProxy.createDetachedCopy(managedselectedUserInfosList.get(i), nextDepth, maxDepth, cache);
                unmanagedselectedUserInfosList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the managed embedded realmObject with newObject's values: the builder collects
     * the four scalar values, the old list is emptied and refilled with fresh embedded children,
     * and updateExistingEmbeddedObject applies the builder to realmObject's row. The same
     * realmObject is returned.
     */
    public static PollOption update(Realm realm, PollOptionColumnInfo columnInfo, PollOption realmObject, PollOption newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.getTable(PollOption.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.optionIdColKey, ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) newObject).realmGet$optionId());

        builder.addString(columnInfo.optionNumberColKey, ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) newObject).realmGet$optionNumber());

        builder.addString(columnInfo.optionDescColKey, ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) newObject).realmGet$optionDesc());

        builder.addInteger(columnInfo.optionVotedCountColKey, ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) newObject).realmGet$optionVotedCount());

        RealmList<PollSelectUser> selectedUserInfosList = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) newObject).realmGet$selectedUserInfos();
        if (selectedUserInfosList != null) {
            RealmList<PollSelectUser> selectedUserInfosManagedCopy = new RealmList<PollSelectUser>();
            // The existing children are cleared from the list before new ones are created, so the
            // result holds only newObject's items, in its order.
            OsList oldselectedUserInfosOsList = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) realmObject).realmGet$selectedUserInfos().getOsList();
            // clear the list
            oldselectedUserInfosOsList.deleteAll();

            for (int i = 0; i < selectedUserInfosList.size(); i++) {
                PollSelectUser selectedUserInfosItem = selectedUserInfosList.get(i);
                // A child already in cache was already given a parent, so it cannot be attached
                // here as well.
                if (cache.get(selectedUserInfosItem) != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheselectedUserInfos.toString()"); //NOI18N
                }
                // Each child gets a new embedded row appended to the list, is wrapped via
                // newProxyInstance and recorded in cache, then filled from the source item through
                // updateEmbeddedObject with a fresh empty cache and no import flags.
                long selectedUserInfosObjKey = oldselectedUserInfosOsList.createAndAddEmbeddedObject();
                Row colselectedUserInfosItem = realm.getTable(PollSelectUser.class).getUncheckedRow(selectedUserInfosObjKey);
                com_dorridor_npc_db_entity_PollSelectUserRealmProxy selectedUserInfosPollSelectUser = com_dorridor_npc_db_entity_PollSelectUserRealmProxy.newProxyInstance(realm, colselectedUserInfosItem);
                cache.put(selectedUserInfosItem, selectedUserInfosPollSelectUser);
                selectedUserInfosManagedCopy.add(selectedUserInfosPollSelectUser);
                com_dorridor_npc_db_entity_PollSelectUserRealmProxy.updateEmbeddedObject(realm, selectedUserInfosItem, selectedUserInfosPollSelectUser, new HashMap(), Collections.<ImportFlag>emptySet());
            }
        } else {
            // A null source list is recorded in the builder as an empty list, so the option ends
            // up with no children.
            builder.addObjectList(columnInfo.selectedUserInfosColKey, new RealmList<PollSelectUser>());
        }

        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * The managed copy is passed to update as the target and the unmanaged copy as the source of
     * the values.
     */
    public static void updateEmbeddedObject(Realm realm, PollOption unmanagedCopy, PollOption managedCopy, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        update(realm, (PollOptionColumnInfo) realm.getSchema().getColumnInfo(PollOption.class), managedCopy, unmanagedCopy, cache, flags);
    }

    /**
     * Returns the object itself when it is a live, non-frozen proxy of a Realm at the same path,
     * the cached copy when one exists, and otherwise a fresh copy. A live proxy from a Realm
     * instance on another thread is rejected with IllegalArgumentException before the path is
     * compared.
     */
    public static PollOption copyOrUpdate(Realm realm, PollOptionColumnInfo columnInfo, PollOption object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied during this operation returns that copy instead of creating a
        // second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PollOption) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new PollOption row from newObject's scalar values, wraps it in a proxy, then
     * creates one embedded PollSelectUser row per list item and fills it from that item. An object
     * already in cache returns its earlier copy.
     */
    public static PollOption copy(Realm realm, PollOptionColumnInfo columnInfo, PollOption newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PollOption) cachedRealmObject;
        }

        Table table = realm.getTable(PollOption.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.optionIdColKey, ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) newObject).realmGet$optionId());
        builder.addString(columnInfo.optionNumberColKey, ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) newObject).realmGet$optionNumber());
        builder.addString(columnInfo.optionDescColKey, ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) newObject).realmGet$optionDesc());
        builder.addInteger(columnInfo.optionVotedCountColKey, ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) newObject).realmGet$optionVotedCount());

        // Create the underlying object and cache it before setting any object/objectlist references
        com_dorridor_npc_db_entity_PollOptionRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list as created; otherwise the managed list is
        // cleared and rebuilt in source order.
        RealmList<PollSelectUser> selectedUserInfosOriginalList = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) newObject).realmGet$selectedUserInfos();
        if (selectedUserInfosOriginalList != null) {
            RealmList<PollSelectUser> selectedUserInfosManagedCopy = ((com_dorridor_npc_db_entity_PollOptionRealmProxyInterface) realmObjectCopy).realmGet$selectedUserInfos();
            selectedUserInfosManagedCopy.clear();
            for (int i = 0; i < selectedUserInfosOriginalList.size(); i++) {
                PollSelectUser selectedUserInfosItem = selectedUserInfosOriginalList.get(i);
                // The cache holds both PollOption and PollSelectUser entries, so any child already
                // copied, under this option or another, makes the copy throw, keeping each
                // embedded child under one parent.
                PollSelectUser cacheSelectedUserInfos = (PollSelectUser) cache.get(selectedUserInfosItem);
                if (cacheSelectedUserInfos != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheselectedUserInfos.toString()"); //NOI18N
                }
                // createAndAddEmbeddedObject appends a new row to the list and returns its key,
                // which is then wrapped as a proxy and populated.
                long selectedUserInfosObjKey = selectedUserInfosManagedCopy.getOsList().createAndAddEmbeddedObject();
                Row colselectedUserInfosItem = realm.getTable(PollSelectUser.class).getUncheckedRow(selectedUserInfosObjKey);
                com_dorridor_npc_db_entity_PollSelectUserRealmProxy selectedUserInfosPollSelectUser = com_dorridor_npc_db_entity_PollSelectUserRealmProxy.newProxyInstance(realm, colselectedUserInfosItem);
                cache.put(selectedUserInfosItem, selectedUserInfosPollSelectUser);
                com_dorridor_npc_db_entity_PollSelectUserRealmProxy.updateEmbeddedObject(realm, selectedUserInfosItem, selectedUserInfosPollSelectUser, new HashMap(), Collections.<ImportFlag>emptySet());
            }
        }

        return realmObjectCopy;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the binding that the static helpers use to reach this proxy's Realm and row.
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they are the same class and share the Realm path, frozen
        // state, Realm version, table name and object key.
        if (this == o) return true;
        // Comparing getClass means an unmanaged PollOption never equals a proxy.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        com_dorridor_npc_db_entity_PollOptionRealmProxy aPollOption = (com_dorridor_npc_db_entity_PollOptionRealmProxy)o;

        BaseRealm currentRealm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aPollOption.proxyState.getRealm$realm();

        String path = currentRealm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared with two nulls counted as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (currentRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Example: the same row read from a frozen and a live instance, or from two live instances
        // at different versions, compares unequal.
        if (!currentRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPollOption.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aPollOption.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        // Combines path, table name and object key with the usual 17 and 31 scheme, using only
        // values that equals also compares, so equal proxies hash alike. The key is folded to an
        // int by XOR of its halves: key 5 contributes 5, and key 4294967296 contributes 1.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A deleted object or a closed Realm yields this fixed text instead of reading columns
        // that can no longer be read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output for an option with two selected users: PollOption =
        // proxy[{optionId:a},{optionNumber:1},{optionDesc:null},{optionVotedCount:0},{selectedUserInfos:RealmList<PollSelectUser>[2]}];
        // the list shows only its size.
        StringBuilder stringBuilder = new StringBuilder("PollOption = proxy[");
        stringBuilder.append("{optionId:");
        stringBuilder.append(realmGet$optionId() != null ? realmGet$optionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{optionNumber:");
        stringBuilder.append(realmGet$optionNumber() != null ? realmGet$optionNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{optionDesc:");
        stringBuilder.append(realmGet$optionDesc() != null ? realmGet$optionDesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{optionVotedCount:");
        stringBuilder.append(realmGet$optionVotedCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selectedUserInfos:");
        stringBuilder.append("RealmList<PollSelectUser>[").append(realmGet$selectedUserInfos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
