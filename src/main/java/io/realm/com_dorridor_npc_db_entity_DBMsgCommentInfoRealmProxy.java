package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.CommentInfo;
import com.dorridor.npc.db.entity.DBMsgCommentInfo;
import com.dorridor.npc.db.entity.EmojiCount;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model whose accessors go to the database row instead of plain fields. columnInfo
 * and proxyState stay null until realm$injectObjectContext fills them, and each list wrapper stays
 * null until its first read.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxy extends DBMsgCommentInfo
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface {

    /**
     * Column keys for the five persisted properties, looked up once by name in the schema so that
     * each accessor can address its column by a long key instead of by name.
     */
    public static final class DBMsgCommentInfoColumnInfo extends ColumnInfo {
        long organizationIdColKey;
        long msgIdColKey;
        long sumColKey;
        long summaryColKey;
        long commentInfosColKey;

        /**
         * super(5) sizes the base for five columns. Each addColumnDetails call looks up one
         * property in the DBMsgCommentInfo object schema and returns its key; the Java field name
         * and the column name are the same here.
         */
        public DBMsgCommentInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBMsgCommentInfo");
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.msgIdColKey = addColumnDetails("msgId", "msgId", objectSchemaInfo);
            this.sumColKey = addColumnDetails("sum", "sum", objectSchemaInfo);
            this.summaryColKey = addColumnDetails("summary", "summary", objectSchemaInfo);
            this.commentInfosColKey = addColumnDetails("commentInfos", "commentInfos", objectSchemaInfo);
        }

        /**
         * The base constructor receives src and the mutable flag, and copy(src, this) then moves
         * the five keys across, because only this subclass knows about those fields.
         */
        public DBMsgCommentInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBMsgCommentInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing the column info of another model
         * throws ClassCastException instead of copying the wrong keys.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBMsgCommentInfoColumnInfo src = (DBMsgCommentInfoColumnInfo) rawSrc;
            final DBMsgCommentInfoColumnInfo dst = (DBMsgCommentInfoColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.msgIdColKey = src.msgIdColKey;
            dst.sumColKey = src.sumColKey;
            dst.summaryColKey = src.summaryColKey;
            dst.commentInfosColKey = src.commentInfosColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext and used by every accessor to turn a property into a
     * column key.
     */
    private DBMsgCommentInfoColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the acceptDefaultValue flag and the excluded fields, and tracks
     * whether construction is still in progress; every accessor starts from it.
     */
    private ProxyState<DBMsgCommentInfo> proxyState;
    /**
     * Live list wrappers cached by the getters so that repeated reads return the same RealmList
     * object.
     */
    private RealmList<EmojiCount> summaryRealmList;
    private RealmList<CommentInfo> commentInfosRealmList;

    public com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxy() {
        // Ends the under-construction phase, so setters called after this point take the checked
        // branch. The only exceptions are msgId, which then throws, and the default-value writes,
        // which are no longer made.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection happen at most once per instance; a second call keeps the first realm
        // and row.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject set just before they construct a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBMsgCommentInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBMsgCommentInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values decide whether the under-construction branches of the setters write at
        // all and which list fields they leave alone.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // The owning Realm is checked before every read, so a getter on a closed or invalid Realm
        // fails instead of reading the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    /**
     * While under construction the value is written only if acceptDefaultValue is set, and the
     * trailing true on the table calls marks it as a default value. After construction the Realm
     * is checked and the row is written directly, with null stored as a null cell.
     */
    public void realmSet$organizationId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$msgId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.msgIdColKey);
    }

    /**
     * msgId is the primary key. Under construction the call is ignored because the row already
     * carries its key. After construction every call throws, even when the value would not change.
     */
    public void realmSet$msgId(String value) {
        if (proxyState.isUnderConstruction()) {
            // This is primary key. OK to ignore in the initial transaction state.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'msgId' cannot be changed after object was created.");
    }

    public int realmGet$sum() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is stored as a long and narrowed to int here. In this file it is only written
        // from int values, via setLong, JSON getInt and nextInt.
        return (int) proxyState.getRow$realm().getLong(columnInfo.sumColKey);
    }

    public void realmSet$sum(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sumColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sumColKey, value);
    }

    /**
     * Wraps the row's link list on the first call and returns the cached wrapper afterwards. The
     * wrapper is a live view, so later changes to the row show through it.
     */
    public RealmList<EmojiCount> realmGet$summary() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (summaryRealmList != null) {
            return summaryRealmList;
        } else {
            // getModelList yields the native list of object links stored in the summary column of
            // this row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.summaryColKey);
            summaryRealmList = new RealmList<EmojiCount>(EmojiCount.class, osList, proxyState.getRealm$realm());
            return summaryRealmList;
        }
    }

    /**
     * While under construction the setter writes nothing if default values are not accepted or if
     * "summary" is excluded. createOrUpdateUsingJsonObject excludes the field when it fills the
     * list itself.
     */
    public void realmSet$summary(RealmList<EmojiCount> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("summary")) {
                return;
            }
            // An unmanaged list is rebuilt so that every element is managed before its row key is
            // read below. Nulls and already managed items are kept as they are, and unmanaged
            // items are copied in with copyToRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<EmojiCount> original = value;
                value = new RealmList<EmojiCount>();
                for (EmojiCount item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both after the construction branch and for ordinary calls, so both kinds of call
        // link the row through the same code.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.summaryColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are
        // the same.
        if (value != null && value.size() == links.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EmojiCount linkedObject = value.get(i);
                // checkValidObject rejects an element that is not a valid object of this proxy's
                // Realm before its row key is used.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EmojiCount linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lazy, cached live view as realmGet$summary, here over the commentInfos column and
     * CommentInfo items.
     */
    public RealmList<CommentInfo> realmGet$commentInfos() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (commentInfosRealmList != null) {
            return commentInfosRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commentInfosColKey);
            commentInfosRealmList = new RealmList<CommentInfo>(CommentInfo.class, osList, proxyState.getRealm$realm());
            return commentInfosRealmList;
        }
    }

    /**
     * Follows realmSet$summary step for step, with "commentInfos" as the excluded name and
     * CommentInfo items.
     */
    public void realmSet$commentInfos(RealmList<CommentInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("commentInfos")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CommentInfo> original = value;
                value = new RealmList<CommentInfo>();
                for (CommentInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.commentInfosColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are
        // the same.
        if (value != null && value.size() == links.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CommentInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CommentInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Declares the table the code expects: class DBMsgCommentInfo, not embedded, five persisted
     * properties and no computed ones. In the flag triples msgId is the primary key and sum is
     * required, while organizationId is nullable; neither column is indexed. The two lists link to
     * the EmojiCount and CommentInfo classes by name.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBMsgCommentInfo", false, 5, 0);
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "msgId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "sum", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "summary", RealmFieldType.LIST, "EmojiCount");
        builder.addPersistedLinkProperty("", "commentInfos", RealmFieldType.LIST, "CommentInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the keys against the schema actually opened, which can differ from the expected one
     * when columns are added in another order.
     */
    public static DBMsgCommentInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBMsgCommentInfoColumnInfo(schemaInfo);
    }

    /**
     * Class name as used in the schema; the builder, ColumnInfo and ClassNameHelper all use the
     * same string.
     */
    public static String getSimpleClassName() {
        return "DBMsgCommentInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBMsgCommentInfo";
    }

    /**
     * With update, an existing row whose msgId equals the JSON value is wrapped and updated in
     * place. Otherwise a new object is created with that key, and a missing msgId key throws. Only
     * keys present in the JSON are applied afterwards, so absent keys leave existing values as
     * they were.
     */
    public static DBMsgCommentInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Room for the two list names that may be excluded from the default-value writes at
        // creation.
        final List<String> excludeFields = new ArrayList<String>(2);
        DBMsgCommentInfo obj = null;
        if (update) {
            Table table = realm.getTable(DBMsgCommentInfo.class);
            long pkColumnKey = ((DBMsgCommentInfoColumnInfo) realm.getSchema().getColumnInfo(DBMsgCommentInfo.class)).msgIdColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key looks for the row whose msgId is null, and a string looks for a
            // matching string. Table.NO_MATCH means no row has that key.
            if (json.isNull("msgId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("msgId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set with acceptDefaultValue false and no excluded fields, so
                    // constructing the proxy writes nothing to the row. The finally block clears
                    // the context even when construction fails.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBMsgCommentInfo.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // The list fields found in the JSON are excluded from the creation defaults because
            // the code below fills them item by item.
            if (json.has("summary")) {
                excludeFields.add("summary");
            }
            if (json.has("commentInfos")) {
                excludeFields.add("commentInfos");
            }
            if (json.has("msgId")) {
                // An explicit JSON null creates the object with a null primary key, while a
                // missing key reaches the exception at the end.
                if (json.isNull("msgId")) {
                    obj = (io.realm.com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxy) realm.createObjectInternal(DBMsgCommentInfo.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxy) realm.createObjectInternal(DBMsgCommentInfo.class, json.getString("msgId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'msgId'.");
            }
        }

        final com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) obj;
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                objProxy.realmSet$organizationId(null);
            } else {
                objProxy.realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        // A present but null sum throws because the column is required. A missing sum leaves the
        // stored value unchanged.
        if (json.has("sum")) {
            if (json.isNull("sum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sum' to null.");
            } else {
                objProxy.realmSet$sum((int) json.getInt("sum"));
            }
        }
        if (json.has("summary")) {
            if (json.isNull("summary")) {
                objProxy.realmSet$summary(null);
            } else {
                // The existing items are cleared before appending, so the JSON replaces the list:
                // three stored items and a two-element array leave two items.
                objProxy.realmGet$summary().clear();
                JSONArray array = json.getJSONArray("summary");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each element is created as an embedded object under obj's summary list by
                    // the EmojiCount proxy, with the same update flag.
                    com_dorridor_npc_db_entity_EmojiCountRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "summary", item, update);
                }
            }
        }
        if (json.has("commentInfos")) {
            if (json.isNull("commentInfos")) {
                objProxy.realmSet$commentInfos(null);
            } else {
                // Same replace-then-append handling as summary, with the items built by the
                // CommentInfo proxy.
                objProxy.realmGet$commentInfos().clear();
                JSONArray array = json.getJSONArray("commentInfos");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    com_dorridor_npc_db_entity_CommentInfoRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "commentInfos", item, update);
                }
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static DBMsgCommentInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are collected on an unmanaged object first, because the stream can deliver keys
        // in any order and the primary key may come last.
        final DBMsgCommentInfo obj = new DBMsgCommentInfo();
        final com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) obj;
        reader.beginObject();
        // Set whenever a msgId name is read, including an explicit null, so a null key counts as
        // present.
        boolean hasMsgId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                // skipValue consumes the null token so the reader moves on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$organizationId(null);
                } else {
                    objProxy.realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("msgId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$msgId(null);
                } else {
                    objProxy.realmSet$msgId((String) reader.nextString());
                }
                hasMsgId = true;
            } else if (name.equals("sum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A null sum throws after the token is consumed, because the column is
                    // required.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sum' to null.");
                } else {
                    objProxy.realmSet$sum((int) reader.nextInt());
                }
            } else if (name.equals("summary")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$summary(null);
                } else {
                    // A fresh list is created each time, so a name that repeats in the stream
                    // keeps only its last array.
                    objProxy.realmSet$summary(new RealmList<EmojiCount>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EmojiCount item = com_dorridor_npc_db_entity_EmojiCountRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$summary().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("commentInfos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$commentInfos(null);
                } else {
                    objProxy.realmSet$commentInfos(new RealmList<CommentInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CommentInfo item = com_dorridor_npc_db_entity_CommentInfoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$commentInfos().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasMsgId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'msgId'.");
        }
        // Writes through copyToRealmOrUpdate, so a row that already has this msgId is updated
        // rather than duplicated.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * A managed, unfrozen object of the same Realm file is returned as it is, and one owned by a
     * Realm on another thread is rejected. A cache hit returns the copy made earlier in this call
     * graph. With update set, a row with the same msgId is wrapped and overwritten by update;
     * otherwise, or when no row matches, a new row is made by copy.
     */
    public static DBMsgCommentInfo copyOrUpdate(Realm realm, DBMsgCommentInfoColumnInfo columnInfo, DBMsgCommentInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A managed object from a different Realm file falls through and is copied like an
            // unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart, so shared references and
        // cycles resolve to one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBMsgCommentInfo) cachedRealmObject;
        }

        DBMsgCommentInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBMsgCommentInfo.class);
            long pkColumnKey = columnInfo.msgIdColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) object).realmGet$msgId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The context is set so the new proxy binds to the found row. The finally
                    // block clears it even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxy();
                    // Cached before update runs, so references met later in this call graph
                    // resolve to the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No existing row was found, so the object is created new even though update was
                // requested.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Scalars are collected in an OsObjectBuilder and the row is created in one step. The list
     * items are then created as embedded rows owned by the new object, and every source object is
     * registered in cache.
     */
    public static DBMsgCommentInfo copy(Realm realm, DBMsgCommentInfoColumnInfo columnInfo, DBMsgCommentInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBMsgCommentInfo) cachedRealmObject;
        }

        Table table = realm.getTable(DBMsgCommentInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.msgIdColKey, ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) newObject).realmGet$msgId());
        builder.addInteger(columnInfo.sumColKey, ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) newObject).realmGet$sum());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Registering here, before the lists are processed, lets a reference back to newObject
        // resolve to this copy instead of recursing.
        cache.put(newObject, realmObjectCopy);

        RealmList<EmojiCount> summaryList = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) newObject).realmGet$summary();
        if (summaryList != null) {
            RealmList<EmojiCount> summaryRealmList = realmObjectCopy.realmGet$summary();
            // The new row's list is cleared before the items are appended.
            summaryRealmList.clear();
            for (int i = 0; i < summaryList.size(); i++) {
                EmojiCount summaryItem = summaryList.get(i);
                EmojiCount cacheitem = (EmojiCount) cache.get(summaryItem);
                // A source item already in cache has been copied under some other parent, and an
                // embedded object can have only one parent, so the copy stops with an exception.
                if (cacheitem != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachesummary.toString()");
                }
                // Create embedded objects directly in the Realm
                final long rowIndex = summaryRealmList.getOsList().createAndAddEmbeddedObject();
                com_dorridor_npc_db_entity_EmojiCountRealmProxy embeddedRealmObject = com_dorridor_npc_db_entity_EmojiCountRealmProxy.newProxyInstance(realm, realm.getTable(EmojiCount.class).getUncheckedRow(rowIndex));
                cache.put(summaryItem, embeddedRealmObject);
                // Add values to the newly created object
                com_dorridor_npc_db_entity_EmojiCountRealmProxy.updateEmbeddedObject(realm, summaryItem, embeddedRealmObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<String>emptySet());
            }
        }

        // The same one-parent check and direct embedded creation as summary, here for CommentInfo
        // items.
        RealmList<CommentInfo> commentInfosList = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) newObject).realmGet$commentInfos();
        if (commentInfosList != null) {
            RealmList<CommentInfo> commentInfosRealmList = realmObjectCopy.realmGet$commentInfos();
            commentInfosRealmList.clear();
            for (int i = 0; i < commentInfosList.size(); i++) {
                CommentInfo commentInfosItem = commentInfosList.get(i);
                CommentInfo cacheitem = (CommentInfo) cache.get(commentInfosItem);
                if (cacheitem != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachecommentInfos.toString()");
                }
                // Create embedded objects directly in the Realm
                final long rowIndex = commentInfosRealmList.getOsList().createAndAddEmbeddedObject();
                com_dorridor_npc_db_entity_CommentInfoRealmProxy embeddedRealmObject = com_dorridor_npc_db_entity_CommentInfoRealmProxy.newProxyInstance(realm, realm.getTable(CommentInfo.class).getUncheckedRow(rowIndex));
                cache.put(commentInfosItem, embeddedRealmObject);
                // Add values to the newly created object
                com_dorridor_npc_db_entity_CommentInfoRealmProxy.updateEmbeddedObject(realm, commentInfosItem, embeddedRealmObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<String>emptySet());
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns the existing key for an object already managed by this Realm file. Otherwise a new
     * row is created with the object's msgId, and a row that already has that key throws instead
     * of being overwritten. The returned value is the new row's key, which is also stored in
     * cache.
     */
    public static long insert(Realm realm, DBMsgCommentInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBMsgCommentInfo.class);
        long tableNativePtr = table.getNativePtr();
        DBMsgCommentInfoColumnInfo columnInfo = (DBMsgCommentInfoColumnInfo) realm.getSchema().getColumnInfo(DBMsgCommentInfo.class);
        long pkColumnKey = columnInfo.msgIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) object).realmGet$msgId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the lists are processed, so the object is not written twice if it is
        // reached again through them.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface)object).realmGet$organizationId();
        // A null organizationId is skipped because the row was just created; its cell keeps its
        // initial value. The trailing false marks the write as not a default.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sumColKey, rowIndex, ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface)object).realmGet$sum(), false);

        RealmList<EmojiCount> summaryList = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) object).realmGet$summary();
        // Each item is written as an embedded object under this row's summary column by the
        // EmojiCount proxy. An item already in cache has been inserted under another parent and is
        // rejected.
        if (summaryList != null) {
            new OsList(table.getUncheckedRow(rowIndex), columnInfo.summaryColKey);
            for (EmojiCount summaryItem : summaryList) {
                Long cacheItemIndexsummary = cache.get(summaryItem);
                if (cacheItemIndexsummary != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexsummary.toString());
                }
                com_dorridor_npc_db_entity_EmojiCountRealmProxy.insert(realm, table, columnInfo.summaryColKey, rowIndex, summaryItem, cache);
            }
        }

        RealmList<CommentInfo> commentInfosList = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) object).realmGet$commentInfos();
        if (commentInfosList != null) {
            new OsList(table.getUncheckedRow(rowIndex), columnInfo.commentInfosColKey);
            // The same embedded insertion and one-parent check as summary, for the commentInfos
            // column.
            for (CommentInfo commentInfosItem : commentInfosList) {
                Long cacheItemIndexcommentInfos = cache.get(commentInfosItem);
                if (cacheItemIndexcommentInfos != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexcommentInfos.toString());
                }
                com_dorridor_npc_db_entity_CommentInfoRealmProxy.insert(realm, table, columnInfo.commentInfosColKey, rowIndex, commentInfosItem, cache);
            }
        }

        return rowIndex;
    }

    /**
     * Applies the single-object insert to each element of the iterator, reusing one table pointer
     * and one column lookup. Objects already in cache are skipped. A second object with a msgId
     * already in the table, including one inserted earlier in the same batch, throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBMsgCommentInfo.class);
        long tableNativePtr = table.getNativePtr();
        DBMsgCommentInfoColumnInfo columnInfo = (DBMsgCommentInfoColumnInfo) realm.getSchema().getColumnInfo(DBMsgCommentInfo.class);
        long pkColumnKey = columnInfo.msgIdColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            if(!cache.containsKey(object)) {
                // Objects already managed by this Realm file only get their existing key recorded;
                // nothing is written for them.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                } else {
                    String primaryKeyValue = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface)object).realmGet$msgId();
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                    } else {
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface)object).realmGet$organizationId();
                    if (realmGet$organizationId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.sumColKey, rowIndex, ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface)object).realmGet$sum(), false);

                    RealmList<EmojiCount> summaryList = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) object).realmGet$summary();
                    if (summaryList != null) {
                        new OsList(table.getUncheckedRow(rowIndex), columnInfo.summaryColKey);
                        for (EmojiCount summaryItem : summaryList) {
                            Long cacheItemIndexsummary = cache.get(summaryItem);
                            if (cacheItemIndexsummary != null) {
                                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexsummary.toString());
                            }
                            com_dorridor_npc_db_entity_EmojiCountRealmProxy.insert(realm, table, columnInfo.summaryColKey, rowIndex, summaryItem, cache);
                        }
                    }

                    RealmList<CommentInfo> commentInfosList = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) object).realmGet$commentInfos();
                    if (commentInfosList != null) {
                        new OsList(table.getUncheckedRow(rowIndex), columnInfo.commentInfosColKey);
                        for (CommentInfo commentInfosItem : commentInfosList) {
                            Long cacheItemIndexcommentInfos = cache.get(commentInfosItem);
                            if (cacheItemIndexcommentInfos != null) {
                                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexcommentInfos.toString());
                            }
                            com_dorridor_npc_db_entity_CommentInfoRealmProxy.insert(realm, table, columnInfo.commentInfosColKey, rowIndex, commentInfosItem, cache);
                        }
                    }
                }
            }
        }
    }

    /**
     * Like insert, except that a row with the same msgId is reused instead of rejected, and every
     * column is overwritten. A null organizationId is stored as null, and each list is emptied
     * before refilling, so a null list leaves the row's list empty.
     */
    public static long insertOrUpdate(Realm realm, DBMsgCommentInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBMsgCommentInfo.class);
        long tableNativePtr = table.getNativePtr();
        DBMsgCommentInfoColumnInfo columnInfo = (DBMsgCommentInfoColumnInfo) realm.getSchema().getColumnInfo(DBMsgCommentInfo.class);
        long pkColumnKey = columnInfo.msgIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) object).realmGet$msgId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface)object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // An explicit null write is needed here because the row may hold an older value: a
            // stored "org1" and a null field leave null.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sumColKey, rowIndex, ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface)object).realmGet$sum(), false);

        OsList summaryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.summaryColKey);
        RealmList<EmojiCount> summaryList = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) object).realmGet$summary();
        // The old links are removed before the items are added: a row with three items and an
        // object with one item ends with one item.
        summaryOsList.removeAll();
        if (summaryList != null) {
            for (EmojiCount summaryItem : summaryList) {
                Long cacheItemIndexsummary = cache.get(summaryItem);
                if (cacheItemIndexsummary != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexsummary.toString());
                }
                com_dorridor_npc_db_entity_EmojiCountRealmProxy.insertOrUpdate(realm, table, columnInfo.summaryColKey, rowIndex, summaryItem, cache);
            }
        }


        // The same clear-then-refill handling as summary, for commentInfos.
        OsList commentInfosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commentInfosColKey);
        RealmList<CommentInfo> commentInfosList = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) object).realmGet$commentInfos();
        commentInfosOsList.removeAll();
        if (commentInfosList != null) {
            for (CommentInfo commentInfosItem : commentInfosList) {
                Long cacheItemIndexcommentInfos = cache.get(commentInfosItem);
                if (cacheItemIndexcommentInfos != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexcommentInfos.toString());
                }
                com_dorridor_npc_db_entity_CommentInfoRealmProxy.insertOrUpdate(realm, table, columnInfo.commentInfosColKey, rowIndex, commentInfosItem, cache);
            }
        }

        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate. Each object not yet in cache either records its managed
     * key or upserts its row by msgId, with the same null writes and list refills as the
     * single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBMsgCommentInfo.class);
        long tableNativePtr = table.getNativePtr();
        DBMsgCommentInfoColumnInfo columnInfo = (DBMsgCommentInfoColumnInfo) realm.getSchema().getColumnInfo(DBMsgCommentInfo.class);
        long pkColumnKey = columnInfo.msgIdColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                } else {
                    String primaryKeyValue = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface)object).realmGet$msgId();
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface)object).realmGet$organizationId();
                    if (realmGet$organizationId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.sumColKey, rowIndex, ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface)object).realmGet$sum(), false);

                    OsList summaryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.summaryColKey);
                    RealmList<EmojiCount> summaryList = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) object).realmGet$summary();
                    summaryOsList.removeAll();
                    if (summaryList != null) {
                        for (EmojiCount summaryItem : summaryList) {
                            Long cacheItemIndexsummary = cache.get(summaryItem);
                            if (cacheItemIndexsummary != null) {
                                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexsummary.toString());
                            }
                            com_dorridor_npc_db_entity_EmojiCountRealmProxy.insertOrUpdate(realm, table, columnInfo.summaryColKey, rowIndex, summaryItem, cache);
                        }
                    }


                    OsList commentInfosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commentInfosColKey);
                    RealmList<CommentInfo> commentInfosList = ((com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) object).realmGet$commentInfos();
                    commentInfosOsList.removeAll();
                    if (commentInfosList != null) {
                        for (CommentInfo commentInfosItem : commentInfosList) {
                            Long cacheItemIndexcommentInfos = cache.get(commentInfosItem);
                            if (cacheItemIndexcommentInfos != null) {
                                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexcommentInfos.toString());
                            }
                            com_dorridor_npc_db_entity_CommentInfoRealmProxy.insertOrUpdate(realm, table, columnInfo.commentInfosColKey, rowIndex, commentInfosItem, cache);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null past maxDepth or for null input. Scalars are always copied, and the lists
     * become null at currentDepth == maxDepth. With maxDepth 0 only the scalars are copied. With
     * maxDepth 1 from depth 0, the lists are built and each item is copied with depth 1.
     */
    public static DBMsgCommentInfo createDetachedCopy(DBMsgCommentInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBMsgCommentInfo standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new DBMsgCommentInfo();
            // The cache entry stores the depth at which the object was first detached, so a later
            // visit can tell whether it needs more detail.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBMsgCommentInfo) cachedObject.object;
            } else {
                standaloneObject = (DBMsgCommentInfo) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface standaloneObjectProxy = (com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) standaloneObject;
        com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) realmObject;
        standaloneObjectProxy.realmSet$organizationId(realmSource.realmGet$organizationId());
        standaloneObjectProxy.realmSet$msgId(realmSource.realmGet$msgId());
        standaloneObjectProxy.realmSet$sum(realmSource.realmGet$sum());

        // At the depth limit the list is set to null instead of an empty list, which tells a
        // cut-off list apart from a stored empty one.
        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$summary(null);
        } else {
            RealmList<EmojiCount> managedsummaryList = realmSource.realmGet$summary();
            RealmList<EmojiCount> unmanagedsummaryList = new RealmList<EmojiCount>();
            // The empty list is attached before it is filled, so items added in the loop land on
            // the detached object.
            standaloneObjectProxy.realmSet$summary(unmanagedsummaryList);
            int nextDepth = currentDepth + 1;
            int size = managedsummaryList.size();
            for (int i = 0; i < size; i++) {
                EmojiCount item = com_dorridor_npc_db_entity_EmojiCountRealmProxy.createDetachedCopy(managedsummaryList.get(i), nextDepth, maxDepth, cache);
                unmanagedsummaryList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$commentInfos(null);
        } else {
            RealmList<CommentInfo> managedcommentInfosList = realmSource.realmGet$commentInfos();
            RealmList<CommentInfo> unmanagedcommentInfosList = new RealmList<CommentInfo>();
            standaloneObjectProxy.realmSet$commentInfos(unmanagedcommentInfosList);
            int nextDepth = currentDepth + 1;
            int size = managedcommentInfosList.size();
            for (int i = 0; i < size; i++) {
                CommentInfo item = com_dorridor_npc_db_entity_CommentInfoRealmProxy.createDetachedCopy(managedcommentInfosList.get(i), nextDepth, maxDepth, cache);
                unmanagedcommentInfosList.add(item);
            }
        }

        return standaloneObject;
    }

    /**
     * Scalars from newObject are collected in a builder. For each non-null source list, the
     * embedded objects in the target are deleted and rebuilt from the source items. A null source
     * list puts an empty list in the builder, and the builder is then applied to the existing row.
     * The same managed realmObject is returned.
     */
    public static DBMsgCommentInfo update(Realm realm, DBMsgCommentInfoColumnInfo columnInfo, DBMsgCommentInfo realmObject, DBMsgCommentInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface realmObjectTarget = (com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) realmObject;
        com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxyInterface) newObject;
        Table table = realm.getTable(DBMsgCommentInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.msgIdColKey, realmObjectSource.realmGet$msgId());
        builder.addInteger(columnInfo.sumColKey, realmObjectSource.realmGet$sum());

        RealmList<EmojiCount> summaryList = realmObjectSource.realmGet$summary();
        if (summaryList != null) {
            RealmList<EmojiCount> summaryManagedCopy = new RealmList<EmojiCount>();
            OsList summaryOsList = realmObjectTarget.realmGet$summary().getOsList();
            // deleteAll empties the target list before the new items are created: two stored items
            // and three source items end with three newly created embedded objects.
            summaryOsList.deleteAll();
            for (int i = 0; i < summaryList.size(); i++) {
                EmojiCount summaryItem = summaryList.get(i);
                EmojiCount cacheitem = (EmojiCount) cache.get(summaryItem);
                // As in copy, a source item already in cache already has a parent, so it is
                // rejected.
                if (cacheitem != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachesummary.toString()");
                }
                // Create embedded objects directly in the Realm
                final long rowIndex = summaryOsList.createAndAddEmbeddedObject();
                com_dorridor_npc_db_entity_EmojiCountRealmProxy embeddedRealmObject = com_dorridor_npc_db_entity_EmojiCountRealmProxy.newProxyInstance(realm, realm.getTable(EmojiCount.class).getUncheckedRow(rowIndex));
                cache.put(summaryItem, embeddedRealmObject);
                // Add values to the newly created object
                com_dorridor_npc_db_entity_EmojiCountRealmProxy.updateEmbeddedObject(realm, summaryItem, embeddedRealmObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<String>emptySet());
                summaryManagedCopy.add(embeddedRealmObject);
            }
        } else {
            // A null source list is written as an empty list, which clears the stored one when the
            // builder is applied.
            builder.addObjectList(columnInfo.summaryColKey, new RealmList<EmojiCount>());
        }

        RealmList<CommentInfo> commentInfosList = realmObjectSource.realmGet$commentInfos();
        if (commentInfosList != null) {
            RealmList<CommentInfo> commentInfosManagedCopy = new RealmList<CommentInfo>();
            OsList commentInfosOsList = realmObjectTarget.realmGet$commentInfos().getOsList();
            commentInfosOsList.deleteAll();
            for (int i = 0; i < commentInfosList.size(); i++) {
                CommentInfo commentInfosItem = commentInfosList.get(i);
                CommentInfo cacheitem = (CommentInfo) cache.get(commentInfosItem);
                if (cacheitem != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachecommentInfos.toString()");
                }
                // Create embedded objects directly in the Realm
                final long rowIndex = commentInfosOsList.createAndAddEmbeddedObject();
                com_dorridor_npc_db_entity_CommentInfoRealmProxy embeddedRealmObject = com_dorridor_npc_db_entity_CommentInfoRealmProxy.newProxyInstance(realm, realm.getTable(CommentInfo.class).getUncheckedRow(rowIndex));
                cache.put(commentInfosItem, embeddedRealmObject);
                // Add values to the newly created object
                com_dorridor_npc_db_entity_CommentInfoRealmProxy.updateEmbeddedObject(realm, commentInfosItem, embeddedRealmObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<String>emptySet());
                commentInfosManagedCopy.add(embeddedRealmObject);
            }
        } else {
            builder.addObjectList(columnInfo.commentInfosColKey, new RealmList<CommentInfo>());
        }

        // Applies the collected scalars, and any empty lists from null sources, to the existing
        // row matched by the msgId set in the builder.
        builder.updateExistingTopLevelObject();

        return realmObject;
    }

    /**
     * Binds a new proxy to an existing row. The per-thread context is set with no default values
     * and no excluded fields, the proxy is constructed, and the context is cleared for the next
     * construction on this thread.
     */
    public static com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBMsgCommentInfo.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxy obj = new com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    @Override
    public String toString() {
        // An invalid object, for example one whose row was deleted, prints a fixed text instead of
        // reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBMsgCommentInfo = proxy[");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgId:");
        stringBuilder.append(realmGet$msgId() != null ? realmGet$msgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sum:");
        stringBuilder.append(realmGet$sum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        // Lists are printed as their element type and size only, for example
        // "RealmList<EmojiCount>[3]", not their contents.
        stringBuilder.append("{summary:");
        stringBuilder.append("RealmList<EmojiCount>[").append(realmGet$summary().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentInfos:");
        stringBuilder.append("RealmList<CommentInfo>[").append(realmGet$commentInfos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only if they share the class, the Realm file path, the frozen state,
     * the Realm version, the table name and the object key. So proxies of the same row taken at
     * different versions compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxy aDBMsgCommentInfo = (com_dorridor_npc_db_entity_DBMsgCommentInfoRealmProxy)o;

        BaseRealm otherRealm = ((RealmObjectProxy)this).realmGet$proxyState().getRealm$realm();
        BaseRealm thisRealm = aDBMsgCommentInfo.realmGet$proxyState().getRealm$realm();
        String otherPath = otherRealm.getPath();
        String thisPath = thisRealm.getPath();
        if (otherPath == null ? thisPath != null : !otherPath.equals(thisPath)) return false;
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) return false;
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = ((RealmObjectProxy)this).realmGet$proxyState().getRow$realm().getTable().getName();
        String otherTableName = ((RealmObjectProxy)aDBMsgCommentInfo).realmGet$proxyState().getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (((RealmObjectProxy)this).realmGet$proxyState().getRow$realm().getObjectKey() != ((RealmObjectProxy)aDBMsgCommentInfo).realmGet$proxyState().getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

    /**
     * Combines the path, the table name and the object key with the 17/31 scheme. The version is
     * left out, which keeps equal objects on the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = ((RealmObjectProxy)this).realmGet$proxyState().getRealm$realm().getPath();
        String tableName = ((RealmObjectProxy)this).realmGet$proxyState().getRow$realm().getTable().getName();
        long objKey = ((RealmObjectProxy)this).realmGet$proxyState().getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves: key 5 contributes
        // 5, and key 2^32 contributes 1.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }
}
