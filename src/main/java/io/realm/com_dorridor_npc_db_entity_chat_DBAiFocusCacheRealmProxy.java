/*
 * Binds a DBAiFocusCache model to one row of the Realm table of that name, so each
 * realmGet$/realmSet$ accessor reads or writes a column through the row held in ProxyState instead
 * of a Java field. DBAiFocusCacheColumnInfo resolves the native column keys once per schema, and
 * every proxy built on that schema reads its keys from it. Static helpers bring data in from a
 * JSONObject, from a JsonReader, from an unmanaged object (copyOrUpdate, copy, update) or straight
 * into native tables (insert, insertOrUpdate), and createDetachedCopy copies data back out. A
 * proxy can only be constructed while the thread-local BaseRealm.objectContext holds the realm,
 * row and column info it should bind to, so the helpers that set that context clear it again once
 * the proxy exists.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.chat.DBAiFocusCache;

import io.realm.exceptions.RealmException;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxy extends DBAiFocusCache
    implements RealmObjectProxy, com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface {

    /**
     * Maps each of the nine persisted fields to its native column key, looked up by name in the
     * schema entry for DBAiFocusCache. Every accessor in the proxy indexes the row with one of
     * these keys, so a field added here must also be filled in both constructors and in
     * copy(ColumnInfo, ColumnInfo), or copies would keep the default key 0.
     */
    public static final class DBAiFocusCacheColumnInfo extends ColumnInfo {
        long organizationIdColKey;
        long idColKey;
        long focusTypeColKey;
        long msgIdColKey;
        long msgIdListColKey;
        long fromDataTypeColKey;
        long addTimeColKey;
        long fromDataTypeSortColKey;
        long addTypeColKey;

        public DBAiFocusCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // Nine is the number of column details registered below, one per persisted field.
            super(9);
            // Fetches the schema entry by its internal class name, the same name used in
            // createExpectedObjectSchemaInfo and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBAiFocusCache");
            // Each call pairs the Java field name with the column name (identical for every field
            // here) and returns the key that the accessors later pass to the Row.
            this.organizationIdColKey = this.addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.idColKey = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.focusTypeColKey = this.addColumnDetails("focusType", "focusType", objectSchemaInfo);
            this.msgIdColKey = this.addColumnDetails("msgId", "msgId", objectSchemaInfo);
            this.msgIdListColKey = this.addColumnDetails("msgIdList", "msgIdList", objectSchemaInfo);
            this.fromDataTypeColKey = this.addColumnDetails("fromDataType", "fromDataType", objectSchemaInfo);
            this.addTimeColKey = this.addColumnDetails("addTime", "addTime", objectSchemaInfo);
            this.fromDataTypeSortColKey = this.addColumnDetails("fromDataTypeSort", "fromDataTypeSort", objectSchemaInfo);
            this.addTypeColKey = this.addColumnDetails("addType", "addType", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the superclass copies the shared details and the
         * mutable flag, then copy(src, this) carries over the nine keys this subclass adds.
         */
        public DBAiFocusCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBAiFocusCacheColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrcColumnInfo, ColumnInfo rawDstColumnInfo) {
            final DBAiFocusCacheColumnInfo src = (DBAiFocusCacheColumnInfo) rawSrcColumnInfo;
            final DBAiFocusCacheColumnInfo dst = (DBAiFocusCacheColumnInfo) rawDstColumnInfo;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.idColKey = src.idColKey;
            dst.focusTypeColKey = src.focusTypeColKey;
            dst.msgIdColKey = src.msgIdColKey;
            dst.msgIdListColKey = src.msgIdListColKey;
            dst.fromDataTypeColKey = src.fromDataTypeColKey;
            dst.addTimeColKey = src.addTimeColKey;
            dst.fromDataTypeSortColKey = src.fromDataTypeSortColKey;
            dst.addTypeColKey = src.addTypeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, so every call to getExpectedObjectSchemaInfo returns the
     * same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the schema of the Realm this proxy belongs to; taken from the object context
     * in realm$injectObjectContext and never changed afterwards.
     */
    private DBAiFocusCacheColumnInfo columnInfo;
    /**
     * Holds the realm, the bound row and the construction flags; null until
     * realm$injectObjectContext runs, and every accessor reads through it.
     */
    private ProxyState<DBAiFocusCache> proxyState;
    /**
     * Lazily created wrapper around the native string list so repeated realmGet$msgIdList calls
     * return the same RealmList.
     */
    private RealmList<String> msgIdListRealmList;

    /**
     * proxyState must already be set when this body runs; it is filled by
     * realm$injectObjectContext from the thread-local context, and marking construction finished
     * switches the setters from their default-value path to normal row writes.
     */
    public com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so the proxy must be constructed on the same thread that
        // called objectContext.set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBAiFocusCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBAiFocusCache>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // With acceptDefaultValue false, values the model's field initializers assign during
        // construction are dropped instead of overwriting the row; the excluded names likewise
        // skip list fields that the caller fills itself.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$organizationId() {
        // checkIfValid throws when the Realm has been closed or is used from a thread other than
        // its own, before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(String value) {
        // While the constructor is still running, setter calls come from the model's field
        // initializers, not from the caller.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table with the trailing true marking the value as a default,
            // rather than through Row.setString used after construction.
            Row row = proxyState.getRow$realm();
            // organizationId is nullable in the schema, so null is stored as a real null rather
            // than rejected.
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            return;
        }

        // Normal path after construction: validate the Realm, then write to the bound row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is set when the row is created
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction any attempt to change id throws, even when the new value equals the
        // current one.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public int realmGet$focusType() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is a 64-bit integer and the value is narrowed to int; values written through
        // the int setters always fit, so the narrowing is lossless for them.
        return (int) proxyState.getRow$realm().getLong(columnInfo.focusTypeColKey);
    }

    @Override
    public void realmSet$focusType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Same default-value path as the string setters; ints need no null branch because the
            // column is required.
            row.getTable().setLong(columnInfo.focusTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.focusTypeColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$msgId() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.msgIdColKey);
    }

    @Override
    public void realmSet$msgId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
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

    @SuppressWarnings("cast")
    @Override
    public RealmList<String> realmGet$msgIdList() {
        // The Realm is validated on every call, even when the cached list is returned.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (msgIdListRealmList != null) {
            return msgIdListRealmList;
        } else {
            // Asks the row for its STRING_LIST column; the RealmList wrapper then reads and writes
            // the native list directly.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.msgIdListColKey, RealmFieldType.STRING_LIST);
            msgIdListRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return msgIdListRealmList;
        }
    }

    @Override
    public void realmSet$msgIdList(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            // During construction the list is left alone when defaults are rejected or when the
            // caller listed msgIdList as excluded, as the JSON path does before filling it from
            // the JSON itself.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("msgIdList")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // Fetches the native list afresh rather than using msgIdListRealmList, so the setter works
        // even before the getter has cached anything.
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.msgIdListColKey, RealmFieldType.STRING_LIST);
        // The existing entries are removed first so the result is a full replacement, not an
        // append; a null argument therefore leaves the list empty.
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Null elements are kept as null entries, so a list of ["a", null, "b"] stores three
        // entries in the same order.
        for (String linkedObject : value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addString(linkedObject);
            }
        }
    }

    @Override
    public int realmGet$fromDataType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fromDataTypeColKey);
    }

    @Override
    public void realmSet$fromDataType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fromDataTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fromDataTypeColKey, value);
    }

    @Override
    public long realmGet$addTime() {
        proxyState.getRealm$realm().checkIfValid();
        // addTime is read as a long, so unlike the int fields no narrowing takes place.
        return (long) proxyState.getRow$realm().getLong(columnInfo.addTimeColKey);
    }

    @Override
    public void realmSet$addTime(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.addTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.addTimeColKey, value);
    }

    @Override
    public int realmGet$fromDataTypeSort() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fromDataTypeSortColKey);
    }

    @Override
    public void realmSet$fromDataTypeSort(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fromDataTypeSortColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fromDataTypeSortColKey, value);
    }

    @Override
    public int realmGet$addType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.addTypeColKey);
    }

    @Override
    public void realmSet$addType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.addTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.addTypeColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Nine is the count of persisted properties added below, and no computed properties are
        // declared.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBAiFocusCache", false, 9, 0);
        // The three trailing flags are primary key, indexed and required, in that order; the
        // string columns are therefore nullable.
        builder.addPersistedProperty(NO_ALIAS, "organizationId", RealmFieldType.STRING, false, false, false);
        // Marks id as the primary key, which the find-by-id lookups and createRowWithPrimaryKey
        // below rely on.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, true, false, false);
        // Integer columns are required, which is why every JSON path rejects an explicit null for
        // them.
        builder.addPersistedProperty(NO_ALIAS, "focusType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "msgId", RealmFieldType.STRING, false, false, false);
        // Declares msgIdList as a list of strings whose elements may be null, matching the addNull
        // calls used when filling it.
        builder.addPersistedValueListProperty(NO_ALIAS, "msgIdList", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty(NO_ALIAS, "fromDataType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "addTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "fromDataTypeSort", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "addType", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Lets the schema code compare this expected layout against the table actually on disk.
        return expectedObjectSchemaInfo;
    }

    public static DBAiFocusCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Called once per schema; the resulting ColumnInfo is then shared by all proxies of that
        // schema.
        return new DBAiFocusCacheColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Same name as the table and as ClassNameHelper.INTERNAL_CLASS_NAME.
        return "DBAiFocusCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBAiFocusCache";
    }

    @SuppressWarnings("cast")
    public static DBAiFocusCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
            throws JSONException {
        // Holds at most one name, msgIdList, to stop a default list from being written before the
        // JSON list is applied.
        final List<String> excludeFields = new ArrayList<String>(1);
        DBAiFocusCache obj = null;
        if (update) {
            Table table = realm.getTable(DBAiFocusCache.class);
            DBAiFocusCacheColumnInfo columnInfo = (DBAiFocusCacheColumnInfo) realm.getSchema().getColumnInfo(DBAiFocusCache.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so in update mode a JSON
            // without id looks up the row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds a proxy to the found row with defaults rejected, so the model's field
                    // initializers cannot overwrite stored values while the proxy is constructed.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBAiFocusCache.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving a stale row in
                    // the thread-local context for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no matching row exists; only this branch insists on the
        // id key.
        if (obj == null) {
            // A JSON that carries msgIdList gets its list from the JSON, so the default list is
            // excluded from the new row.
            if (json.has("msgIdList")) {
                excludeFields.add("msgIdList");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit null id creates the row under a null primary key.
                    obj = (io.realm.com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxy) realm.createObjectInternal(DBAiFocusCache.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxy) realm.createObjectInternal(DBAiFocusCache.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // With no id key there is no primary key to create the row under, so the call
                // fails before any field is set.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each block below runs only when its key is present, so a partial JSON updates just the
        // fields it names.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("focusType")) {
            if (json.isNull("focusType")) {
                // The row is already created or bound at this point, so a null for a required
                // integer fails after earlier fields may have been written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'focusType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$focusType((int) json.getInt("focusType"));
            }
        }
        if (json.has("msgId")) {
            if (json.isNull("msgId")) {
                ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$msgId(null);
            } else {
                ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$msgId((String) json.getString("msgId"));
            }
        }
        // The managed list is fetched first so the helper writes into this row; the key name and
        // update flag are passed along with it.
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmGet$msgIdList(), json, "msgIdList", update);
        if (json.has("fromDataType")) {
            if (json.isNull("fromDataType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fromDataType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$fromDataType((int) json.getInt("fromDataType"));
            }
        }
        if (json.has("addTime")) {
            if (json.isNull("addTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'addTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$addTime((long) json.getLong("addTime"));
            }
        }
        if (json.has("fromDataTypeSort")) {
            if (json.isNull("fromDataTypeSort")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fromDataTypeSort' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$fromDataTypeSort((int) json.getInt("fromDataTypeSort"));
            }
        }
        if (json.has("addType")) {
            if (json.isNull("addType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'addType' to null.");
            } else {
                ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$addType((int) json.getInt("addType"));
            }
        }
        // Returns a managed proxy in both branches, bound to either the existing or the newly
        // created row.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBAiFocusCache createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, so the setters below assign Java fields and the proxy
        // construction rules do not apply yet.
        final DBAiFocusCache obj = new DBAiFocusCache();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token has to be consumed before moving on, or the next nextName
                    // call would find a value instead of a name.
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$organizationId(null);
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                // Set after reading either a string or a null, so an explicit null id counts as
                // present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("focusType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is skipped first, then the required integer field is rejected.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'focusType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$focusType((int) reader.nextInt());
                }
            } else if (name.equals("msgId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$msgId(null);
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$msgId((String) reader.nextString());
                }
            } else if (name.equals("msgIdList")) {
                ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$msgIdList(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("fromDataType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fromDataType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$fromDataType((int) reader.nextInt());
                }
            } else if (name.equals("addTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'addTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$addTime((long) reader.nextLong());
                }
            } else if (name.equals("fromDataTypeSort")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fromDataTypeSort' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$fromDataTypeSort((int) reader.nextInt());
                }
            } else if (name.equals("addType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'addType' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxyInterface) obj).realmSet$addType((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped along with their whole value, so extra JSON keys are
                // tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so id may appear anywhere in the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Because copyToRealmOrUpdate is used, the result is the managed object, and fields that
        // were absent from the JSON are written from the unmanaged object's defaults.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed object for the given one: the same object if it is already managed by this
     * Realm file, an earlier result from cache, a proxy over an updated existing row, or a new
     * copy. cache maps source objects to their managed results for one copy operation.
     */
    public static DBAiFocusCache copyOrUpdate(Realm realm, DBAiFocusCacheColumnInfo columnInfo, DBAiFocusCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and unmanaged ones skip this check and are copied like any other source.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Rejects objects owned by a Realm instance on another thread before anything is read
            // from them.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file means the object is already in this Realm, so it is
            // returned unchanged.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Lets a source object reached twice in one copy operation map to one managed object
        // instead of two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBAiFocusCache) cachedRealmObject;
        }

        DBAiFocusCache realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBAiFocusCache.class);
            long pkColumnKey = columnInfo.idColKey;
            String value = object.realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // A null id looks up the row whose primary key is null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No existing row, so the object falls through to copy, which creates one.
                canUpdate = false;
            } else {
                try {
                    // The proxy over the existing row is built with defaults rejected so
                    // construction does not change stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxy();
                    // Cached before update runs, so later references to the same source object
                    // reuse this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites every column of the found row; copy inserts a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from every field of newObject in one native call through OsObjectBuilder,
     * then wraps it in a proxy; flags are passed to the builder.
     */
    public static DBAiFocusCache copy(Realm realm, DBAiFocusCacheColumnInfo columnInfo, DBAiFocusCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBAiFocusCache) cachedRealmObject;
        }

        DBAiFocusCache realmObjectSource = newObject;
        Table table = realm.getTable(DBAiFocusCache.class);
        // The builder gathers all nine column values first, so the row is created with its primary
        // key and fields in one step.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.focusTypeColKey, realmObjectSource.realmGet$focusType());
        builder.addString(columnInfo.msgIdColKey, realmObjectSource.realmGet$msgId());
        // The list is handed over whole; null elements are kept in it.
        builder.addStringList(columnInfo.msgIdListColKey, realmObjectSource.realmGet$msgIdList());
        builder.addInteger(columnInfo.fromDataTypeColKey, realmObjectSource.realmGet$fromDataType());
        builder.addInteger(columnInfo.addTimeColKey, realmObjectSource.realmGet$addTime());
        builder.addInteger(columnInfo.fromDataTypeSortColKey, realmObjectSource.realmGet$fromDataTypeSort());
        builder.addInteger(columnInfo.addTypeColKey, realmObjectSource.realmGet$addType());

        // createNewObject creates the row, and newProxyInstance binds a fresh proxy to it.
        com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Recorded so later references to newObject in the same operation resolve to this copy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the native table without building a proxy and returns the
     * row's object key. Fails if a row with the same id already exists.
     */
    public static long insert(Realm realm, DBAiFocusCache object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm file gets no new row; its own key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBAiFocusCache.class);
        long tableNativePtr = table.getNativePtr();
        DBAiFocusCacheColumnInfo columnInfo = (DBAiFocusCacheColumnInfo) realm.getSchema().getColumnInfo(DBAiFocusCache.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$id();
        // The primary key search runs on the native table pointer; null and string ids use
        // separate search calls.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its primary key set; the other columns are filled below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A row with this id already exists, and insert does not update existing rows, so this
            // call throws.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the key before the fields are written, so the bulk insert skips this object if
        // it appears again.
        cache.put(object, rowIndex);
        String realmGet$organizationId = object.realmGet$organizationId();
        // Null strings are skipped rather than written, so a new row keeps its initial value for
        // that column.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.focusTypeColKey, rowIndex, object.realmGet$focusType(), false);
        String realmGet$msgId = object.realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
        }

        RealmList<String> msgIdListList = object.realmGet$msgIdList();
        // A null list leaves the new row's list empty; otherwise each element is appended in
        // order, nulls included.
        if (msgIdListList != null) {
            OsList msgIdListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.msgIdListColKey);
            for (String msgIdListItem : msgIdListList) {
                if (msgIdListItem == null) {
                    msgIdListOsList.addNull();
                } else {
                    msgIdListOsList.addString(msgIdListItem);
                }
            }
        }

        // The integer columns are written unconditionally since they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.fromDataTypeColKey, rowIndex, object.realmGet$fromDataType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.addTimeColKey, rowIndex, object.realmGet$addTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fromDataTypeSortColKey, rowIndex, object.realmGet$fromDataTypeSort(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.addTypeColKey, rowIndex, object.realmGet$addType(), false);
        // Although named rowIndex, this is the object key returned by the table searches and
        // createRowWithPrimaryKey.
        return rowIndex;
    }

    /**
     * Bulk form of insert: applies the same steps to each object, sharing one table pointer and
     * column info across the loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBAiFocusCache.class);
        long tableNativePtr = table.getNativePtr();
        DBAiFocusCacheColumnInfo columnInfo = (DBAiFocusCacheColumnInfo) realm.getSchema().getColumnInfo(DBAiFocusCache.class);
        long pkColumnKey = columnInfo.idColKey;
        DBAiFocusCache object = null;
        while (objects.hasNext()) {
            object = (DBAiFocusCache) objects.next();
            // Objects already handled in this call, or in an earlier call sharing the same cache,
            // are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Managed objects of this Realm file are only recorded with their existing key,
                // not rewritten.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // One duplicate id stops the whole loop with an exception; rows inserted before it
                // are not removed by this method.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = object.realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.focusTypeColKey, rowIndex, object.realmGet$focusType(), false);
            String realmGet$msgId = object.realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
            }

            RealmList<String> msgIdListList = object.realmGet$msgIdList();
            if (msgIdListList != null) {
                OsList msgIdListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.msgIdListColKey);
                for (String msgIdListItem : msgIdListList) {
                    if (msgIdListItem == null) {
                        msgIdListOsList.addNull();
                    } else {
                        msgIdListOsList.addString(msgIdListItem);
                    }
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.fromDataTypeColKey, rowIndex, object.realmGet$fromDataType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.addTimeColKey, rowIndex, object.realmGet$addTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.fromDataTypeSortColKey, rowIndex, object.realmGet$fromDataTypeSort(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.addTypeColKey, rowIndex, object.realmGet$addType(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of rejected, so
     * every column, nulls included, is written explicitly.
     */
    public static long insertOrUpdate(Realm realm, DBAiFocusCache object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBAiFocusCache.class);
        long tableNativePtr = table.getNativePtr();
        DBAiFocusCacheColumnInfo columnInfo = (DBAiFocusCacheColumnInfo) realm.getSchema().getColumnInfo(DBAiFocusCache.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing id creates a row; a found row is reused as is.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = object.realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // The row may hold an older value, so a null field must clear the column rather than
            // be skipped as insert does.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.focusTypeColKey, rowIndex, object.realmGet$focusType(), false);
        String realmGet$msgId = object.realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, rowIndex, false);
        }

        // The list is emptied before refilling so the stored list ends up equal to the object's
        // list; a null list leaves it empty.
        OsList msgIdListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.msgIdListColKey);
        msgIdListOsList.removeAll();
        RealmList<String> msgIdListList = object.realmGet$msgIdList();
        if (msgIdListList != null) {
            for (String msgIdListItem : msgIdListList) {
                if (msgIdListItem == null) {
                    msgIdListOsList.addNull();
                } else {
                    msgIdListOsList.addString(msgIdListItem);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.fromDataTypeColKey, rowIndex, object.realmGet$fromDataType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.addTimeColKey, rowIndex, object.realmGet$addTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fromDataTypeSortColKey, rowIndex, object.realmGet$fromDataTypeSort(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.addTypeColKey, rowIndex, object.realmGet$addType(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skip and same-Realm shortcut as the bulk
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBAiFocusCache.class);
        long tableNativePtr = table.getNativePtr();
        DBAiFocusCacheColumnInfo columnInfo = (DBAiFocusCacheColumnInfo) realm.getSchema().getColumnInfo(DBAiFocusCache.class);
        long pkColumnKey = columnInfo.idColKey;
        DBAiFocusCache object = null;
        while (objects.hasNext()) {
            object = (DBAiFocusCache) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // New row for an unseen id; a known id reuses its row, and the writes below
                // replace all its values.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = object.realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.focusTypeColKey, rowIndex, object.realmGet$focusType(), false);
            String realmGet$msgId = object.realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, rowIndex, realmGet$msgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, rowIndex, false);
            }

            OsList msgIdListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.msgIdListColKey);
            // Clearing here matters because a reused row may already hold entries that must not be
            // kept.
            msgIdListOsList.removeAll();
            RealmList<String> msgIdListList = object.realmGet$msgIdList();
            if (msgIdListList != null) {
                for (String msgIdListItem : msgIdListList) {
                    if (msgIdListItem == null) {
                        msgIdListOsList.addNull();
                    } else {
                        msgIdListOsList.addString(msgIdListItem);
                    }
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.fromDataTypeColKey, rowIndex, object.realmGet$fromDataType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.addTimeColKey, rowIndex, object.realmGet$addTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.fromDataTypeSortColKey, rowIndex, object.realmGet$fromDataTypeSort(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.addTypeColKey, rowIndex, object.realmGet$addType(), false);
        }
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread-local context, constructing, and
     * clearing the context again.
     */
    public static com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Defaults are rejected and no fields are excluded, so construction leaves the row's
        // stored values as they are.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBAiFocusCache.class), false, Collections.<String>emptyList());
        io.realm.com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxy obj = new io.realm.com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of the existing row matched by newObject's primary key in one native
     * call, then returns the proxy already bound to that row. cache is not consulted here.
     */
    public static DBAiFocusCache update(Realm realm, DBAiFocusCacheColumnInfo columnInfo, DBAiFocusCache realmObject, DBAiFocusCache newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        DBAiFocusCache realmObjectSource = newObject;
        Table table = realm.getTable(DBAiFocusCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.focusTypeColKey, realmObjectSource.realmGet$focusType());
        builder.addString(columnInfo.msgIdColKey, realmObjectSource.realmGet$msgId());
        builder.addStringList(columnInfo.msgIdListColKey, realmObjectSource.realmGet$msgIdList());
        builder.addInteger(columnInfo.fromDataTypeColKey, realmObjectSource.realmGet$fromDataType());
        builder.addInteger(columnInfo.addTimeColKey, realmObjectSource.realmGet$addTime());
        builder.addInteger(columnInfo.fromDataTypeSortColKey, realmObjectSource.realmGet$fromDataTypeSort());
        builder.addInteger(columnInfo.addTypeColKey, realmObjectSource.realmGet$addType());
        // The builder locates the top-level row through the primary key value it was given and
        // replaces every other column, including the whole string list.
        builder.updateExistingTopLevelObject();
        // The proxy stays valid because only the row's values changed, not the row itself.
        return realmObject;
    }

    @SuppressWarnings("ArrayToString")
    public static DBAiFocusCache createDetachedCopy(DBAiFocusCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past the depth limit or for a null input, so for example maxDepth 0 allows
        // only the top-level copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBAiFocusCache unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBAiFocusCache();
            // First visit: the new copy is cached with its depth before the fields are copied.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at the same or a shallower depth is reused; for example, with
            // minDepth 2, a visit at depth 3 returns the cached copy.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBAiFocusCache) cachedObject.object;
            } else {
                // A visit at depth 1 against minDepth 2 refills the same instance and lowers
                // minDepth to 1, so the shallower path is recorded.
                unmanagedObject = (DBAiFocusCache) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        DBAiFocusCache realmObjectSource = realmObject;
        DBAiFocusCache unmanagedCopy = unmanagedObject;

        unmanagedCopy.realmSet$organizationId(realmObjectSource.realmGet$organizationId());
        unmanagedCopy.realmSet$id(realmObjectSource.realmGet$id());
        unmanagedCopy.realmSet$focusType(realmObjectSource.realmGet$focusType());
        unmanagedCopy.realmSet$msgId(realmObjectSource.realmGet$msgId());

        // A fresh unmanaged list receives the elements, so the copy does not stay tied to the
        // managed list.
        unmanagedCopy.realmSet$msgIdList(new RealmList<String>());
        unmanagedCopy.realmGet$msgIdList().addAll(realmObjectSource.realmGet$msgIdList());

        unmanagedCopy.realmSet$fromDataType(realmObjectSource.realmGet$fromDataType());
        unmanagedCopy.realmSet$addTime(realmObjectSource.realmGet$addTime());
        unmanagedCopy.realmSet$fromDataTypeSort(realmObjectSource.realmGet$fromDataTypeSort());
        unmanagedCopy.realmSet$addType(realmObjectSource.realmGet$addType());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object that was deleted or whose Realm is closed prints a fixed text instead of
        // reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBAiFocusCache = proxy[");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{focusType:");
        stringBuilder.append(realmGet$focusType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgId:");
        stringBuilder.append(realmGet$msgId() != null ? realmGet$msgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgIdList:");
        // Lists print only their size, so three entries show as RealmList<String>[3].
        stringBuilder.append("RealmList<String>[").append(realmGet$msgIdList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromDataType:");
        stringBuilder.append(realmGet$fromDataType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addTime:");
        stringBuilder.append(realmGet$addTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromDataTypeSort:");
        stringBuilder.append(realmGet$fromDataTypeSort());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addType:");
        stringBuilder.append(realmGet$addType());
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
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its halves; a key of 0x100000002 gives
        // 0x100000003, which narrows to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so an unmanaged DBAiFocusCache is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxy aDBAiFocusCache = (com_dorridor_npc_db_entity_chat_DBAiFocusCacheRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBAiFocusCache.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live view of the same row compare as different objects.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different Realm versions compare unequal, even when they point at the
        // same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBAiFocusCache.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Last check: same table, different row, not equal.
        if (proxyState.getRow$realm().getObjectKey() != aDBAiFocusCache.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
