/*
 * Maps a DBGroupNotice onto one row of a Realm table and keeps the two in step. The nested
 * column-info class looks up column keys from the schema, and the realmGet$/realmSet$ accessors
 * read and write the row through proxyState using those keys. Static helpers create or refresh
 * rows from JSON (createOrUpdateUsingJsonObject, createUsingJsonStream), from unmanaged objects
 * (copyOrUpdate, copy, update) or by native bulk writes (insert, insertOrUpdate), and
 * createDetachedCopy builds unmanaged copies down to a depth limit. groupNoticeId is the primary
 * key and is looked up with findFirstString or findFirstNull before any row is created, while
 * uploadInfos holds embedded DBGroupNoticeUploadInfo rows handled through that type's own proxy. A
 * proxy is created by filling the thread-local BaseRealm.objectContext, calling the no-argument
 * constructor and then clearing the context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBGroupNotice;
import com.dorridor.npc.db.entity.DBGroupNoticeUploadInfo;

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
 * Subclasses the model, so code typed as DBGroupNotice reads and writes the database row through
 * the overridden accessors instead of plain fields. Each instance is bound to one row through
 * proxyState and resolves columns through columnInfo; both are set once by
 * realm$injectObjectContext.
 */
public class com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy extends DBGroupNotice
        implements RealmObjectProxy, com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface {

    /**
     * Holds the native column key for each of the eight persisted properties of the
     * "DBGroupNotice" object schema. Every accessor and static helper passes these keys to Row,
     * Table or OsObjectBuilder calls, so a key that points at the wrong column would read or write
     * the wrong property.
     */
    public static final class DBGroupNoticeColumnInfo extends ColumnInfo {
        /**
         * The keys are plain longs filled by addColumnDetails or copied from another instance;
         * nothing else in this class assigns them.
         */
        long organizationIdColKey;
        long groupNoticeIdColKey;
        long groupIdColKey;
        long noticeTitleColKey;
        long noticeContentColKey;
        long noticeStatusColKey;
        long updateTimeColKey;
        long uploadInfosColKey;

        public DBGroupNoticeColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 8 matches the eight addColumnDetails calls below and the property
            // count given to the schema builder in createExpectedObjectSchemaInfo; all three must
            // change together when a property is added.
            super(8);
            // Looks up the schema by the internal class name, the same string returned by
            // getSimpleClassName and ClassNameHelper.INTERNAL_CLASS_NAME.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBGroupNotice");
            // The Java field name and the column name are passed as the same string for every
            // property here.
            this.organizationIdColKey = this.addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.groupNoticeIdColKey = this.addColumnDetails("groupNoticeId", "groupNoticeId", objectSchemaInfo);
            this.groupIdColKey = this.addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.noticeTitleColKey = this.addColumnDetails("noticeTitle", "noticeTitle", objectSchemaInfo);
            this.noticeContentColKey = this.addColumnDetails("noticeContent", "noticeContent", objectSchemaInfo);
            this.noticeStatusColKey = this.addColumnDetails("noticeStatus", "noticeStatus", objectSchemaInfo);
            this.updateTimeColKey = this.addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.uploadInfosColKey = this.addColumnDetails("uploadInfos", "uploadInfos", objectSchemaInfo);
        }

        /**
         * Builds a copy of an existing column-info object; the mutable flag goes to the
         * superclass, and copy(src, this) then transfers the eight keys.
         */
        public DBGroupNoticeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Lets the superclass duplicate column info without knowing the concrete type.
            return new DBGroupNoticeColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts require instances of this class; any other ColumnInfo subclass makes them
            // throw ClassCastException before anything is copied.
            final DBGroupNoticeColumnInfo src = (DBGroupNoticeColumnInfo) rawSrc;
            final DBGroupNoticeColumnInfo dst = (DBGroupNoticeColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.groupNoticeIdColKey = src.groupNoticeIdColKey;
            dst.groupIdColKey = src.groupIdColKey;
            dst.noticeTitleColKey = src.noticeTitleColKey;
            dst.noticeContentColKey = src.noticeContentColKey;
            dst.noticeStatusColKey = src.noticeStatusColKey;
            dst.updateTimeColKey = src.updateTimeColKey;
            dst.uploadInfosColKey = src.uploadInfosColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class is initialised, and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread-local context; the accessors use it to turn
     * property names into column keys.
     */
    private DBGroupNoticeColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the accept-default-value flag and the excluded fields for this
     * proxy; every accessor goes through it.
     */
    private ProxyState<DBGroupNotice> proxyState;
    /**
     * Cache for the wrapper built on the first realmGet$uploadInfos call, so repeated reads return
     * the same RealmList over the same native list.
     */
    private RealmList<DBGroupNoticeUploadInfo> uploadInfosRealmList;

    public com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy() {
        // proxyState must already be set when this body runs, otherwise the call throws
        // NullPointerException; realm$injectObjectContext sets it from the context that
        // newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject fill just before
        // calling this constructor.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection happen at most once per proxy; a second call keeps the state that is
        // already there.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context set by whoever is creating the proxy; the values belong to
        // that single construction, which is why every creator clears the context right
        // afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBGroupNoticeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBGroupNotice>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default-value flag decides whether setters called during construction reach
        // the row. The exclude list names fields those setters must skip, and here only
        // realmSet$uploadInfos consults it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // Checks that the owning realm can still be used before the row is read.
        proxyState.getRealm$realm().checkIfValid();
        // A null cell comes back as null, so callers must expect null for this nullable column.
        return (String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(String value) {
        // Setters follow two paths. During construction the write goes through the Table with a
        // trailing true flag that marks it as a default-value write, and it happens only when
        // default values are accepted. After construction the realm is checked and the write goes
        // through the Row.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance and the lookup paths in copyOrUpdate and
            // createOrUpdateUsingJsonObject pass false here, so setter calls made while such a
            // proxy is being built leave the existing row data unchanged.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            }
            // No realm check on this path, because the proxy is still being built inside the
            // operation that supplied the row.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$groupNoticeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.groupNoticeIdColKey);
    }

    @Override
    public void realmSet$groupNoticeId(String value) {
        // The primary key is written when the row is created, by createObjectInternal,
        // createRowWithPrimaryKey or the builder's addString, so a write during construction is
        // ignored without error.
        if (proxyState.isUnderConstruction()) {
            // primary key can't be changed after object was created.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Reached for every call after construction, even when the value matches the stored key; a
        // notice with a different groupNoticeId needs a new row.
        throw new RealmException("Primary key field 'groupNoticeId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.groupIdColKey);
    }

    @Override
    public void realmSet$groupId(String value) {
        // Same two-path rule as realmSet$organizationId: accepted defaults go through the Table
        // during construction, and later writes go through the checked Row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$noticeTitle() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the current stored title; nothing is cached on the proxy, so each call goes to the
        // row.
        return (String) proxyState.getRow$realm().getString(columnInfo.noticeTitleColKey);
    }

    @Override
    public void realmSet$noticeTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noticeTitleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.noticeTitleColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noticeTitleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noticeTitleColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$noticeContent() {
        proxyState.getRealm$realm().checkIfValid();
        // Like the other string getters, this returns null for a null cell rather than an empty
        // string.
        return (String) proxyState.getRow$realm().getString(columnInfo.noticeContentColKey);
    }

    @Override
    public void realmSet$noticeContent(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noticeContentColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.noticeContentColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noticeContentColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noticeContentColKey, value);
    }

    @Override
    public int realmGet$noticeStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // The row stores a 64-bit integer, and the int cast keeps only its low 32 bits; values
        // written through realmSet$noticeStatus, which takes an int, come back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.noticeStatusColKey);
    }

    @Override
    public void realmSet$noticeStatus(int value) {
        // The column is required and the parameter is a primitive int, so neither path has a null
        // branch.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Uses the same default-value flag as the string setters, and the value is widened to
            // long for the column.
            row.getTable().setLong(columnInfo.noticeStatusColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.noticeStatusColKey, value);
    }

    @Override
    public long realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        // The column already holds a long, so the cast changes nothing.
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeColKey);
    }

    @Override
    public void realmSet$updateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updateTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction, the realm check comes before the write, as it does in every setter
        // here.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.updateTimeColKey, value);
    }

    @Override
    public RealmList<DBGroupNoticeUploadInfo> realmGet$uploadInfos() {
        // The realm is checked on every call, including calls that return the cached list.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (uploadInfosRealmList != null) {
            return uploadInfosRealmList;
        } else {
            // Fetches the native list of links stored in the uploadInfos column of this row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.uploadInfosColKey);
            uploadInfosRealmList = new RealmList<DBGroupNoticeUploadInfo>(DBGroupNoticeUploadInfo.class, osList, proxyState.getRealm$realm());
            return uploadInfosRealmList;
        }
    }

    @Override
    public void realmSet$uploadInfos(RealmList<DBGroupNoticeUploadInfo> value) {
        // During construction, items in an unmanaged list are first made managed; the code then
        // falls through to the shared list-writing path below instead of returning, unlike the
        // scalar setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts "uploadInfos" in the exclude list when its JSON
            // has that key, so the list is filled only from the JSON and not from a default value.
            if (proxyState.getExcludeFields$realm().contains("uploadInfos")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // Requires the proxy's realm to be a Realm; any other BaseRealm subtype makes the
                // cast throw.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DBGroupNoticeUploadInfo> original = value;
                value = new RealmList<DBGroupNoticeUploadInfo>();
                for (DBGroupNoticeUploadInfo item : original) {
                    // Null entries and already-managed items are kept as they are, and unmanaged
                    // ones are replaced by copyToRealm copies. Example: [unmanaged a, managed b,
                    // null] becomes [copy of a, b, null].
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Outside construction no conversion happens: checkValidObject runs on each element before
        // its object key is read, and the cast to RealmObjectProxy needs a managed proxy.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.uploadInfosColKey);
        // For lists of equal lengths we're able to skip replacing them entirely and use the more efficient individual updates.
        long oldObjCount = osList.size();
        long newObjCount = (value != null) ? value.size() : 0;
        // When the sizes match, each slot is overwritten in place with setRow. Example: old size 3
        // and new size 3 give three setRow calls; old size 3 and new size 2 give removeAll
        // followed by two addRow calls.
        if (value != null && newObjCount == oldObjCount) {
            for (int i = 0; i < newObjCount; i++) {
                DBGroupNoticeUploadInfo linkedObject = (DBGroupNoticeUploadInfo) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow((int) i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Runs for any size change and for a null value, so setting null leaves the row with
            // an empty list rather than a missing one.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < newObjCount; i++) {
                DBGroupNoticeUploadInfo linkedObject = (DBGroupNoticeUploadInfo) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the shape this class expects the table to have; 8 and 0 are the persisted and
     * computed property counts.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBGroupNotice", false, 8, 0);
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        // The first true marks groupNoticeId as the primary key; the other strings are nullable
        // and not primary.
        builder.addPersistedProperty("", "groupNoticeId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "groupId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "noticeTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "noticeContent", RealmFieldType.STRING, false, false, false);
        // The last true marks the two integer columns as required, which matches the primitive int
        // and long accessors and the null checks in the JSON readers.
        builder.addPersistedProperty("", "noticeStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "updateTime", RealmFieldType.INTEGER, false, false, true);
        // Declares uploadInfos as a list of links to the DBGroupNoticeUploadInfo table.
        builder.addPersistedLinkProperty("", "uploadInfos", RealmFieldType.LIST, "DBGroupNoticeUploadInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the instance built in the static initialiser; callers share it.
        return expectedObjectSchemaInfo;
    }

    public static DBGroupNoticeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves column keys against the schema actually present, which may differ from the
        // expected info above.
        return new DBGroupNoticeColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Must match the name used in the schema builder and in DBGroupNoticeColumnInfo, or schema
        // lookups by this name fail.
        return "DBGroupNotice";
    }

    public static final class ClassNameHelper {
        /**
         * Same internal name, available as a constant.
         */
        public static final String INTERNAL_CLASS_NAME = "DBGroupNotice";
    }

    /**
     * Builds or updates one managed notice from a JSONObject and returns the managed proxy. With
     * update set, the row with the JSON key is reused when it exists; otherwise a new object is
     * created with the key from the JSON. Scalar fields missing from the JSON are left as they
     * are, and fields present with a JSON null are set to null or rejected.
     */
    @SuppressWarnings("cast")
    public static DBGroupNotice createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1, because uploadInfos is the only field this method ever excludes.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBGroupNotice.class);
            DBGroupNoticeColumnInfo columnInfo = (DBGroupNoticeColumnInfo) realm.getSchema().getColumnInfo(DBGroupNotice.class);
            long pkColumnKey = columnInfo.groupNoticeIdColKey;
            long objKey = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so with update set a JSON
            // without groupNoticeId searches for a row whose key is null; if none exists, the
            // create branch below throws for the missing key.
            if (json.isNull("groupNoticeId")) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstString(pkColumnKey, json.getString("groupNoticeId"));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passes false for accepting default values so that building the proxy cannot
                    // overwrite the found row, and the finally block clears the context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(DBGroupNotice.class), false, Collections.<String>emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Tells object creation to skip any default for the list, which the loop at the end
            // fills from the JSON instead.
            if (json.has("uploadInfos")) {
                excludeFields.add("uploadInfos");
            }
            if (json.has("groupNoticeId")) {
                if (json.isNull("groupNoticeId")) {
                    // A JSON null key creates the object with a null primary key.
                    obj = (com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy) realm.createObjectInternal(DBGroupNotice.class, null, true, excludeFields);
                } else {
                    obj = (com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy) realm.createObjectInternal(DBGroupNotice.class, json.getString("groupNoticeId"), true, excludeFields);
                }
            } else {
                // Thrown only when a new object is needed; an update that found a row never gets
                // here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'groupNoticeId'.");
            }
        }
        // The string fields share one rule: a missing key leaves the value unchanged, and a JSON
        // null stores null through the proxy setter.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$groupId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("noticeTitle")) {
            if (json.isNull("noticeTitle")) {
                ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$noticeTitle(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$noticeTitle((String) json.getString("noticeTitle"));
            }
        }
        if (json.has("noticeContent")) {
            if (json.isNull("noticeContent")) {
                ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$noticeContent(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$noticeContent((String) json.getString("noticeContent"));
            }
        }
        if (json.has("noticeStatus")) {
            // Both integer columns are required, so a JSON null throws instead of storing
            // anything; earlier fields may already have been written at that point.
            if (json.isNull("noticeStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'noticeStatus' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$noticeStatus((int) json.getInt("noticeStatus"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        // A JSON null goes through realmSet$uploadInfos(null), which empties the list. An array
        // clears the list first and then adds one embedded item per element in array order,
        // parented to obj under the "uploadInfos" property.
        if (json.has("uploadInfos")) {
            if (json.isNull("uploadInfos")) {
                ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$uploadInfos(null);
            } else {
                ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmGet$uploadInfos().clear();
                // getJSONArray and the getJSONObject calls below throw JSONException when the
                // value or an element has the wrong type.
                JSONArray array = json.getJSONArray("uploadInfos");
                for (int i = 0; i < array.length(); i++) {
                    com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "uploadInfos", array.getJSONObject(i), update);
                }
            }
        }
        // Always a managed proxy: either the existing row that was found or the newly created
        // object.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged DBGroupNotice and hands it to
     * copyToRealmOrUpdate, so an existing row with the same key is updated. The JsonReader API
     * needs Android API level 11, which is what the TargetApi annotation records.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBGroupNotice createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj is a plain model object, so the setter calls below reach the model class's own
        // accessors, not this proxy's; that is why setting groupNoticeId here does not throw.
        final DBGroupNotice obj = new DBGroupNotice();
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys are matched by exact name; unmatched names fall through to the skip at the end
            // of the chain.
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$organizationId(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("groupNoticeId")) {
                // Presence is recorded even when the value is null; a null key is still accepted
                // and passed to copyToRealmOrUpdate.
                jsonHasPrimaryKey = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$groupNoticeId(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$groupNoticeId((String) reader.nextString());
                }
            } else if (name.equals("groupId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$groupId(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$groupId((String) reader.nextString());
                }
            } else if (name.equals("noticeTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$noticeTitle(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$noticeTitle((String) reader.nextString());
                }
            } else if (name.equals("noticeContent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$noticeContent(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$noticeContent((String) reader.nextString());
                }
            } else if (name.equals("noticeStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception so the reader's position
                    // stays consistent, even though parsing stops there.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'noticeStatus' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$noticeStatus((int) reader.nextInt());
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$updateTime((long) reader.nextLong());
                }
            } else if (name.equals("uploadInfos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$uploadInfos(null);
                } else {
                    ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmSet$uploadInfos(new RealmList<DBGroupNoticeUploadInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is parsed by the companion proxy's
                        // createUsingJsonStream from the same reader and appended in order.
                        DBGroupNoticeUploadInfo item = com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) obj).realmGet$uploadInfos().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Skips the whole value of an unknown key, including nested objects and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so a stream without the key is
        // consumed fully before this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'groupNoticeId'.");
        }
        // Inserts a new row or updates the one with the same primary key, and returns the managed
        // result.
        return realm.copyToRealmOrUpdate(obj);
    }

    public static com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Hand the row over to the new proxy through the thread-local object context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes false for accepting default values, so setter calls made while the new proxy is
        // under construction leave the row untouched.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBGroupNotice.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy obj = new com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy();
        // Cleared at once so the next proxy built on this thread cannot pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Turns an object into its managed counterpart in this realm. A live object already managed by
     * a realm at the same path is returned as is, and one owned by another thread is rejected. An
     * object already handled in this operation comes back from the cache. Otherwise update
     * rewrites an existing row that has the same primary key, and copy creates a new row.
     */
    public static DBGroupNotice copyOrUpdate(Realm realm, DBGroupNoticeColumnInfo columnInfo, DBGroupNotice object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check, so they are always copied even when they come from the
        // same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Threads are compared before paths, so an object from another thread is rejected
                // even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object from a realm with a different path falls through and is copied into
                // this one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // The cache keeps graph identity: the same source object reached twice maps to one managed
        // object.
        if (cachedRealmObject != null) {
            return (DBGroupNotice) cachedRealmObject;
        } else {
            DBGroupNotice realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(DBGroupNotice.class);
                long pkColumnKey = columnInfo.groupNoticeIdColKey;
                String value = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$groupNoticeId();
                long objKey = Table.NO_MATCH;
                if (value == null) {
                    objKey = table.findFirstNull(pkColumnKey);
                } else {
                    objKey = table.findFirstString(pkColumnKey, value);
                }
                // No row holds this key, so the request to update turns into a plain copy that
                // creates one.
                if (objKey == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy();
                        // Cached before update runs so that any later lookups of the same source
                        // object during this operation get this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from the scalar values of newObject and then builds its embedded
     * uploadInfos. The proxy is cached between those two steps, as the comment below explains.
     */
    public static DBGroupNotice copy(Realm realm, DBGroupNoticeColumnInfo columnInfo, DBGroupNotice newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBGroupNotice) cachedRealmObject;
        } else {
            Table table = realm.getTable(DBGroupNotice.class);
            // The import flags are passed to the builder unchanged and affect how it writes the
            // values.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$organizationId());
            // The primary key goes in with the other columns, so createNewObject creates the row
            // already carrying its key.
            builder.addString(columnInfo.groupNoticeIdColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$groupNoticeId());
            builder.addString(columnInfo.groupIdColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$groupId());
            builder.addString(columnInfo.noticeTitleColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$noticeTitle());
            builder.addString(columnInfo.noticeContentColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$noticeContent());
            builder.addInteger(columnInfo.noticeStatusColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$noticeStatus());
            builder.addInteger(columnInfo.updateTimeColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$updateTime());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            RealmList<DBGroupNoticeUploadInfo> uploadInfosList = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$uploadInfos();
            if (uploadInfosList != null) {
                RealmList<DBGroupNoticeUploadInfo> uploadInfosRealmList = realmObjectCopy.realmGet$uploadInfos();
                // Clearing first guarantees the new row's list holds only the items copied below.
                uploadInfosRealmList.clear();
                for (int i = 0; i < uploadInfosList.size(); i++) {
                    DBGroupNoticeUploadInfo uploadInfosItem = uploadInfosList.get(i);
                    // A hit means this item was already copied earlier in the same operation, for
                    // example the same instance listed twice or under two notices; an embedded
                    // object may have only one parent, so this throws. Example: [x, x] throws on
                    // the second x.
                    DBGroupNoticeUploadInfo cacheuploadInfos = (DBGroupNoticeUploadInfo) cache.get(uploadInfosItem);
                    if (cacheuploadInfos != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheuploadInfos.toString()");
                    }
                    // Appends a new embedded row to the list and returns its key; the proxy built
                    // on that row receives the item's fields.
                    long embeddedObjectKey = uploadInfosRealmList.getOsList().createAndAddEmbeddedObject(); // embedded
                    com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy embeddedObject = com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy.newProxyInstance(realm, realm.getTable(DBGroupNoticeUploadInfo.class).getUncheckedRow(embeddedObjectKey));
                    cache.put(uploadInfosItem, embeddedObject);
                    // Uses a fresh cache and no flags for the item's own fields, separate from the
                    // outer cache used for the one-parent check.
                    com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy.updateEmbeddedObject(realm, uploadInfosItem, embeddedObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
                }
            }
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object straight through native table calls and returns its object key. An object
     * already managed by this realm only has its existing key returned. A key already present in
     * the table throws rather than overwriting it.
     */
    public static long insert(Realm realm, DBGroupNotice object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBGroupNotice.class);
        // The native table pointer lets the static native setters write cells without building Row
        // objects.
        long tableNativePtr = table.getNativePtr();
        DBGroupNoticeColumnInfo columnInfo = (DBGroupNoticeColumnInfo) realm.getSchema().getColumnInfo(DBGroupNotice.class);
        long pkColumnKey = columnInfo.groupNoticeIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$groupNoticeId();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            // A null primary key is looked up like any other value, so only one row can hold it.
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Throws for a key already in the table, so insert never overwrites an existing
            // notice.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Maps the source object to its row key; the bulk insert uses this to skip repeated
        // objects, and the embedded check below uses it to catch shared items.
        cache.put(object, objKey);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$organizationId();
        // Null strings are skipped, which leaves the new row's column at its initial value; the
        // final false argument marks these as ordinary writes, not defaults.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, objKey, realmGet$organizationId, false);
        }
        String realmGet$groupId = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, objKey, realmGet$groupId, false);
        }
        String realmGet$noticeTitle = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$noticeTitle();
        if (realmGet$noticeTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticeTitleColKey, objKey, realmGet$noticeTitle, false);
        }
        String realmGet$noticeContent = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$noticeContent();
        if (realmGet$noticeContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticeContentColKey, objKey, realmGet$noticeContent, false);
        }
        // The integer columns are always written, because primitives have no null.
        Table.nativeSetLong(tableNativePtr, columnInfo.noticeStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$noticeStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$updateTime(), false);

        RealmList<DBGroupNoticeUploadInfo> uploadInfosList = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$uploadInfos();
        if (uploadInfosList != null) {
            new OsList(table.getUncheckedRow(objKey), columnInfo.uploadInfosColKey);
            // Each embedded item is inserted by the upload-info proxy under this row's uploadInfos
            // column; an item already in the cache was written under another parent and throws.
            for (DBGroupNoticeUploadInfo uploadInfosItem : uploadInfosList) {
                Long cacheItemIndexuploadInfos = cache.get(uploadInfosItem);
                if (cacheItemIndexuploadInfos != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexuploadInfos.toString());
                }
                com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy.insert(realm, table, columnInfo.uploadInfosColKey, objKey, uploadInfosItem, cache);
            }
        }

        return objKey;
    }

    /**
     * Bulk form of insert: the table, column info and key column are resolved once for all
     * objects. Objects already in the cache are skipped, so an object repeated in the iterator is
     * written once. Two distinct objects with the same primary key make the second throw.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBGroupNotice.class);
        long tableNativePtr = table.getNativePtr();
        DBGroupNoticeColumnInfo columnInfo = (DBGroupNoticeColumnInfo) realm.getSchema().getColumnInfo(DBGroupNotice.class);
        long pkColumnKey = columnInfo.groupNoticeIdColKey;
        DBGroupNotice object = null;
        while (objects.hasNext()) {
            object = (DBGroupNotice) objects.next();
            // Objects already in the cache were written earlier in this same call and are not
            // written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    // An object already managed by this realm only has its existing key recorded,
                    // with no write.
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$groupNoticeId();
                long objKey = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, objKey);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, objKey, realmGet$organizationId, false);
                }
                String realmGet$groupId = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$groupId();
                if (realmGet$groupId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, objKey, realmGet$groupId, false);
                }
                String realmGet$noticeTitle = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$noticeTitle();
                if (realmGet$noticeTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noticeTitleColKey, objKey, realmGet$noticeTitle, false);
                }
                String realmGet$noticeContent = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$noticeContent();
                if (realmGet$noticeContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noticeContentColKey, objKey, realmGet$noticeContent, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.noticeStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$noticeStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$updateTime(), false);

                RealmList<DBGroupNoticeUploadInfo> uploadInfosList = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$uploadInfos();
                if (uploadInfosList != null) {
                    new OsList(table.getUncheckedRow(objKey), columnInfo.uploadInfosColKey);
                    for (DBGroupNoticeUploadInfo uploadInfosItem : uploadInfosList) {
                        Long cacheItemIndexuploadInfos = cache.get(uploadInfosItem);
                        if (cacheItemIndexuploadInfos != null) {
                            throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexuploadInfos.toString());
                        }
                        com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy.insert(realm, table, columnInfo.uploadInfosColKey, objKey, uploadInfosItem, cache);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and overwritten instead of
     * rejected. Every column is written, so stored values that are null in the incoming object are
     * cleared. Example: a stored title "A" with an incoming null title ends as null.
     */
    public static long insertOrUpdate(Realm realm, DBGroupNotice object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBGroupNotice.class);
        long tableNativePtr = table.getNativePtr();
        DBGroupNoticeColumnInfo columnInfo = (DBGroupNoticeColumnInfo) realm.getSchema().getColumnInfo(DBGroupNotice.class);
        long pkColumnKey = columnInfo.groupNoticeIdColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$groupNoticeId();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            // Only runs when no row holds the key; otherwise the found row is overwritten in
            // place.
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, objKey);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, objKey, realmGet$organizationId, false);
        } else {
            // Writing null explicitly, instead of skipping as insert does, keeps old values from
            // surviving the update.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, objKey, false);
        }
        String realmGet$groupId = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, objKey, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, objKey, false);
        }
        String realmGet$noticeTitle = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$noticeTitle();
        if (realmGet$noticeTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticeTitleColKey, objKey, realmGet$noticeTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noticeTitleColKey, objKey, false);
        }
        String realmGet$noticeContent = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$noticeContent();
        if (realmGet$noticeContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticeContentColKey, objKey, realmGet$noticeContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noticeContentColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.noticeStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$noticeStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$updateTime(), false);

        OsList uploadInfosOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.uploadInfosColKey);
        RealmList<DBGroupNoticeUploadInfo> uploadInfosList = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$uploadInfos();
        // The list is emptied before items are re-added, so a null incoming list leaves the row
        // with an empty list and a list of two items ends with exactly those two.
        uploadInfosOsList.removeAll();
        if (uploadInfosList != null) {
            for (DBGroupNoticeUploadInfo uploadInfosItem : uploadInfosList) {
                Long cacheItemIndexuploadInfos = cache.get(uploadInfosItem);
                if (cacheItemIndexuploadInfos != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexuploadInfos.toString());
                }
                // Each item goes through the upload-info proxy's insertOrUpdate under this row,
                // after the same one-parent check as insert.
                com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy.insertOrUpdate(realm, table, columnInfo.uploadInfosColKey, objKey, uploadInfosItem, cache);
            }
        }

        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache-skip rules as the bulk insert; duplicate
     * keys across objects overwrite the same row instead of throwing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBGroupNotice.class);
        long tableNativePtr = table.getNativePtr();
        DBGroupNoticeColumnInfo columnInfo = (DBGroupNoticeColumnInfo) realm.getSchema().getColumnInfo(DBGroupNotice.class);
        long pkColumnKey = columnInfo.groupNoticeIdColKey;
        DBGroupNotice object = null;
        while (objects.hasNext()) {
            object = (DBGroupNotice) objects.next();
            // The cache check comes before the managed check so an object is handled at most once
            // per call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$groupNoticeId();
                long objKey = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, objKey);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, objKey, realmGet$organizationId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, objKey, false);
                }
                String realmGet$groupId = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$groupId();
                if (realmGet$groupId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, objKey, realmGet$groupId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, objKey, false);
                }
                String realmGet$noticeTitle = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$noticeTitle();
                if (realmGet$noticeTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noticeTitleColKey, objKey, realmGet$noticeTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noticeTitleColKey, objKey, false);
                }
                String realmGet$noticeContent = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$noticeContent();
                if (realmGet$noticeContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noticeContentColKey, objKey, realmGet$noticeContent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noticeContentColKey, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.noticeStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$noticeStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$updateTime(), false);

                OsList uploadInfosOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.uploadInfosColKey);
                RealmList<DBGroupNoticeUploadInfo> uploadInfosList = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) object).realmGet$uploadInfos();
                // Runs even when the incoming list is null, which leaves the row's list empty.
                uploadInfosOsList.removeAll();
                if (uploadInfosList != null) {
                    for (DBGroupNoticeUploadInfo uploadInfosItem : uploadInfosList) {
                        Long cacheItemIndexuploadInfos = cache.get(uploadInfosItem);
                        if (cacheItemIndexuploadInfos != null) {
                            throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexuploadInfos.toString());
                        }
                        com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy.insertOrUpdate(realm, table, columnInfo.uploadInfosColKey, objKey, uploadInfosItem, cache);
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed notice, following uploadInfos until maxDepth. It
     * returns null past the depth limit or for a null input. The cache maps each source object to
     * its copy and the shallowest depth it was reached at, so shared objects are copied once and
     * are filled again only when reached at a shallower depth.
     */
    public static DBGroupNotice createDetachedCopy(DBGroupNotice realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 the notice is copied with a null list; with maxDepth 1 its
        // upload items are copied at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBGroupNotice unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBGroupNotice();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBGroupNotice)cachedObject.object;
            }
            unmanagedObject = (DBGroupNotice)cachedObject.object;
            // The fields below are written again into the same unmanaged instance, so earlier
            // references to it see the deeper copy.
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of organizationId
        ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) unmanagedObject).realmSet$organizationId(((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) realmObject).realmGet$organizationId());

        // Deep copy of groupNoticeId
        ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) unmanagedObject).realmSet$groupNoticeId(((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) realmObject).realmGet$groupNoticeId());

        // Deep copy of groupId
        ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) unmanagedObject).realmSet$groupId(((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) realmObject).realmGet$groupId());

        // Deep copy of noticeTitle
        ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) unmanagedObject).realmSet$noticeTitle(((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) realmObject).realmGet$noticeTitle());

        // Deep copy of noticeContent
        ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) unmanagedObject).realmSet$noticeContent(((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) realmObject).realmGet$noticeContent());

        // Deep copy of noticeStatus
        ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) unmanagedObject).realmSet$noticeStatus(((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) realmObject).realmGet$noticeStatus());

        // Deep copy of updateTime
        ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) unmanagedObject).realmSet$updateTime(((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) realmObject).realmGet$updateTime());

        // Deep copy of uploadInfos
        if (currentDepth == maxDepth) {
            ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) unmanagedObject).realmSet$uploadInfos(null);
        } else {
            RealmList<DBGroupNoticeUploadInfo> manageduploadInfosList = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) realmObject).realmGet$uploadInfos();
            RealmList<DBGroupNoticeUploadInfo> unmanageduploadInfosList = new RealmList<DBGroupNoticeUploadInfo>();
            ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) unmanagedObject).realmSet$uploadInfos(unmanageduploadInfosList);
            // nextDepth never exceeds maxDepth here, because this branch runs only when
            // currentDepth is below maxDepth, so the item copies are not cut to null by depth.
            int nextDepth = currentDepth + 1;
            int size = manageduploadInfosList.size();
            for (int i = 0; i < size; i++) {
                DBGroupNoticeUploadInfo item = com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy.createDetachedCopy(manageduploadInfosList.get(i), nextDepth, maxDepth, cache);
                unmanageduploadInfosList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Rewrites an existing managed row with the values of newObject and returns the managed object
     * that was passed in. Scalar columns go through the builder, including the unchanged primary
     * key. The embedded list is rebuilt from scratch when newObject has one and emptied through
     * the builder when it does not.
     */
    public static DBGroupNotice update(Realm realm, DBGroupNoticeColumnInfo columnInfo, DBGroupNotice realmObject, DBGroupNotice newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBGroupNotice.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.groupNoticeIdColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$groupNoticeId());
        builder.addString(columnInfo.groupIdColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$groupId());
        builder.addString(columnInfo.noticeTitleColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$noticeTitle());
        builder.addString(columnInfo.noticeContentColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$noticeContent());
        builder.addInteger(columnInfo.noticeStatusColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$noticeStatus());
        builder.addInteger(columnInfo.updateTimeColKey, ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$updateTime());

        RealmList<DBGroupNoticeUploadInfo> uploadInfosList = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) newObject).realmGet$uploadInfos();
        if (uploadInfosList != null) {
            RealmList<DBGroupNoticeUploadInfo> uploadInfosRealmList = new RealmList<DBGroupNoticeUploadInfo>();
            OsList embeddedListuploadInfos = ((com_dorridor_npc_db_entity_DBGroupNoticeRealmProxyInterface) realmObject).realmGet$uploadInfos().getOsList();
            // Old embedded rows are removed before new ones are appended, so the list ends with
            // exactly uploadInfosList.size() entries.
            embeddedListuploadInfos.deleteAll(); // Remove any pending
            for (int i = 0; i < uploadInfosList.size(); i++) {
                DBGroupNoticeUploadInfo uploadInfosItem = uploadInfosList.get(i);
                // Same one-parent rule as copy: an item already handled in this operation throws
                // instead of being embedded twice.
                DBGroupNoticeUploadInfo cacheuploadInfos = (DBGroupNoticeUploadInfo) cache.get(uploadInfosItem);
                if (cacheuploadInfos != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheuploadInfos.toString()");
                }
                long embeddedObjectKey = embeddedListuploadInfos.createAndAddEmbeddedObject();
                com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy embeddedObject = com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy.newProxyInstance(realm, realm.getTable(DBGroupNoticeUploadInfo.class).getUncheckedRow(embeddedObjectKey));
                cache.put(uploadInfosItem, embeddedObject);
                uploadInfosRealmList.add(embeddedObject);
                // The new embedded row gets the item's fields through the companion proxy, using a
                // fresh cache and no flags.
                com_dorridor_npc_db_entity_DBGroupNoticeUploadInfoRealmProxy.updateEmbeddedObject(realm, uploadInfosItem, embeddedObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
            }
        } else {
            // A null incoming list is written as an empty list, not left as it was.
            builder.addObjectList(columnInfo.uploadInfosColKey, new RealmList<DBGroupNoticeUploadInfo>());
        }

        // Applies the collected column values to the existing top-level object; nothing is written
        // to the scalar columns before this call.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object, or one whose realm is closed, prints this text without any row being
        // read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: DBGroupNotice =
        // proxy[{organizationId:null},{groupNoticeId:n1},...,{uploadInfos:RealmList<DBGroupNoticeUploadInfo>[2]}].
        StringBuilder stringBuilder = new StringBuilder("DBGroupNotice = proxy[");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupNoticeId:");
        stringBuilder.append(realmGet$groupNoticeId() != null ? realmGet$groupNoticeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noticeTitle:");
        stringBuilder.append(realmGet$noticeTitle() != null ? realmGet$noticeTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noticeContent:");
        stringBuilder.append(realmGet$noticeContent() != null ? realmGet$noticeContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noticeStatus:");
        stringBuilder.append(realmGet$noticeStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploadInfos:");
        // Only the list size is printed, so the text stays short and no embedded rows are read.
        stringBuilder.append("RealmList<DBGroupNoticeUploadInfo>[").append(realmGet$uploadInfos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Static helpers in this and other proxies read the realm and row of a managed object
        // through this accessor.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash depends on which row this is (realm path, table name, object key), not on field
        // values, so edits to the notice do not change it.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its halves; for key 5 the upper half is 0 and
        // this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Class equality means a plain DBGroupNotice never equals a proxy, even one for the same
        // data.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy aDBGroupNotice = (com_dorridor_npc_db_entity_DBGroupNoticeRealmProxy)o;

        BaseRealm otherRealm = proxyState.getRealm$realm();
        BaseRealm thisRealm = aDBGroupNotice.proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live object for the same row compare unequal, and so do objects seen at
        // different realm versions.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBGroupNotice.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Last check: the same table in the same realm version must also have the same object key.
        if (proxyState.getRow$realm().getObjectKey() != aDBGroupNotice.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
