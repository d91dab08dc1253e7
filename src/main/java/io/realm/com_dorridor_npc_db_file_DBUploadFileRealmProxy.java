/*
 * Maps the DBUploadFile model onto a Realm table so that each getter and setter reads or writes a
 * cell of the backing row, using column keys that are resolved once per schema. Static helpers
 * move data in and out of the database: import from a JSON object or a JSON stream, copyOrUpdate,
 * copy and update for turning unmanaged objects into managed rows, insert and insertOrUpdate for
 * direct native writes that create no proxies, and createDetachedCopy for building unmanaged
 * copies. Rows are found by the string primary key localId. shardingList holds embedded DBSharding
 * children, each with exactly one parent, and otherFileUploadResultJsonList holds plain strings.
 * Every proxy is built by filling the thread-local BaseRealm.objectContext, calling the
 * constructor and then clearing the context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.file.DBSharding;
import com.dorridor.npc.db.file.DBUploadFile;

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
 * Proxy subclass of DBUploadFile that stands in for managed objects. Its accessors go to the
 * current row instead of Java fields. Setters behave one way while the proxy is still under
 * construction, when they may write default values or skip the write, and another way afterwards,
 * when they write through the row with validity checks.
 */
public class com_dorridor_npc_db_file_DBUploadFileRealmProxy extends DBUploadFile
    implements RealmObjectProxy, com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface {

    /**
     * Holds one column key per persisted property, found by name in the schema. Accessors can then
     * address cells directly instead of looking up names on each call. Every instance keeps these
     * keys for one schema; copy() produces snapshots that carry the same key values.
     */
    public static final class DBUploadFileColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column. copyOrUpdate, insert, insertOrUpdate and the JSON import
         * all search this column to decide whether a row already exists.
         */
        long localIdColKey;
        long fileIdColKey;
        long organizationIdColKey;
        long userIdColKey;
        long localPathColKey;
        long fileUrlColKey;
        long fileUrlExpireTimeColKey;
        long uploadExpireTimeColKey;
        long uploadStatusColKey;
        long fileSizeColKey;
        /**
         * Key of the list column that owns the embedded DBSharding rows. It is read with
         * getModelList, not as a scalar.
         */
        long shardingListColKey;
        long reqJsonColKey;
        long otherFilesJsonColKey;
        /**
         * Key of the list-of-strings column. It is read with getValueList and
         * RealmFieldType.STRING_LIST.
         */
        long otherFileUploadResultJsonListColKey;
        long otherFileUploadStatusColKey;

        public DBUploadFileColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 15 matches the fifteen addColumnDetails calls below and the fifteen
            // properties in createExpectedObjectSchemaInfo. A new property has to be added in all
            // three places, and in copy(ColumnInfo, ColumnInfo) too.
            super(15);
            // Looks up the schema entry under the same internal name that ClassNameHelper and
            // getSimpleClassName return. If the names differ, no schema entry is found for this
            // model.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBUploadFile");
            // The Java field name and the column name are passed as the same string because no
            // property has a separate persisted name. The returned key is stored so each accessor
            // can use it.
            this.localIdColKey = addColumnDetails("localId", "localId", objectSchemaInfo);
            this.fileIdColKey = addColumnDetails("fileId", "fileId", objectSchemaInfo);
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.localPathColKey = addColumnDetails("localPath", "localPath", objectSchemaInfo);
            this.fileUrlColKey = addColumnDetails("fileUrl", "fileUrl", objectSchemaInfo);
            this.fileUrlExpireTimeColKey = addColumnDetails("fileUrlExpireTime", "fileUrlExpireTime", objectSchemaInfo);
            this.uploadExpireTimeColKey = addColumnDetails("uploadExpireTime", "uploadExpireTime", objectSchemaInfo);
            this.uploadStatusColKey = addColumnDetails("uploadStatus", "uploadStatus", objectSchemaInfo);
            this.fileSizeColKey = addColumnDetails("fileSize", "fileSize", objectSchemaInfo);
            this.shardingListColKey = addColumnDetails("shardingList", "shardingList", objectSchemaInfo);
            this.reqJsonColKey = addColumnDetails("reqJson", "reqJson", objectSchemaInfo);
            this.otherFilesJsonColKey = addColumnDetails("otherFilesJson", "otherFilesJson", objectSchemaInfo);
            this.otherFileUploadResultJsonListColKey = addColumnDetails("otherFileUploadResultJsonList", "otherFileUploadResultJsonList", objectSchemaInfo);
            this.otherFileUploadStatusColKey = addColumnDetails("otherFileUploadStatus", "otherFileUploadStatus", objectSchemaInfo);
        }

        /**
         * Builds a snapshot of an existing column info by copying every key from src. The mutable
         * flag is handed to the base class, which decides whether the keys may change later.
         */
        public DBUploadFileColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a new instance through the copying constructor, so the result has the same
            // column keys as this one.
            return new DBUploadFileColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // The casts need both arguments to be DBUploadFileColumnInfo; passing column info of
            // any other model fails here with ClassCastException.
            final DBUploadFileColumnInfo src = (DBUploadFileColumnInfo) rawSrc;
            final DBUploadFileColumnInfo dst = (DBUploadFileColumnInfo) rawDst;
            // Copies every key field by hand. A field left out here would keep its Java default in
            // the copy instead of the real column key, and the accessors would then address the
            // wrong column.
            dst.localIdColKey = src.localIdColKey;
            dst.fileIdColKey = src.fileIdColKey;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.userIdColKey = src.userIdColKey;
            dst.localPathColKey = src.localPathColKey;
            dst.fileUrlColKey = src.fileUrlColKey;
            dst.fileUrlExpireTimeColKey = src.fileUrlExpireTimeColKey;
            dst.uploadExpireTimeColKey = src.uploadExpireTimeColKey;
            dst.uploadStatusColKey = src.uploadStatusColKey;
            dst.fileSizeColKey = src.fileSizeColKey;
            dst.shardingListColKey = src.shardingListColKey;
            dst.reqJsonColKey = src.reqJsonColKey;
            dst.otherFilesJsonColKey = src.otherFilesJsonColKey;
            dst.otherFileUploadResultJsonListColKey = src.otherFileUploadResultJsonListColKey;
            dst.otherFileUploadStatusColKey = src.otherFileUploadStatusColKey;
        }
    }

    /**
     * Exposes the internal table class name as a constant for code that needs it without loading
     * the schema.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBUploadFile";
    }

    /**
     * Passed as the public-name argument to every schema builder call below.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The persisted property count 15 matches the number of addPersisted... calls below, and
        // the computed property count is 0.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBUploadFile", false, 15, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "localId", RealmFieldType.STRING, true, false, false);
        // localId, added just above, is the primary key but is not required, so it may be null;
        // lookups then use findFirstNull. This string column and the other string columns with all
        // flags false are nullable and unindexed.
        builder.addPersistedProperty(NO_ALIAS, "fileId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "organizationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "userId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "localPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "fileUrl", RealmFieldType.STRING, false, false, false);
        // The integer columns pass required=true. Because of that, the JSON import throws
        // IllegalArgumentException when one of them is given an explicit null, instead of storing
        // null.
        builder.addPersistedProperty(NO_ALIAS, "fileUrlExpireTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "uploadExpireTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "uploadStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "fileSize", RealmFieldType.INTEGER, false, false, true);
        // A list of links to the DBSharding class. The copy and insert code treats its elements as
        // embedded children that belong to a single parent.
        builder.addPersistedLinkProperty(NO_ALIAS, "shardingList", RealmFieldType.LIST, "DBSharding");
        builder.addPersistedProperty(NO_ALIAS, "reqJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "otherFilesJson", RealmFieldType.STRING, false, false, false);
        // The final false means list elements are not required, which matches the insert code
        // calling addNull for null entries.
        builder.addPersistedValueListProperty(NO_ALIAS, "otherFileUploadResultJsonList", RealmFieldType.STRING_LIST, false);
        // otherFileUploadStatus is the last of the required integer columns, like the four earlier
        // ones.
        builder.addPersistedProperty(NO_ALIAS, "otherFileUploadStatus", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance; every call returns the same object.
        return expectedObjectSchemaInfo;
    }

    public static DBUploadFileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves the keys against the schema the Realm actually opened with, unlike the expected
        // schema above, which is built from declarations only.
        return new DBUploadFileColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Returns the same internal name that the schema entry and ClassNameHelper use.
        return "DBUploadFile";
    }

    /**
     * Stays null until realm$injectObjectContext runs. Every accessor dereferences it, so a proxy
     * is only usable after injection.
     */
    private DBUploadFileColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm instance and row, and records the construction-phase settings.
     * Accessors go through it on every call.
     */
    private ProxyState<DBUploadFile> proxyState;
    /**
     * Lazily built live view of the sharding list column. It is cached so repeated getter calls
     * return the same RealmList.
     */
    private RealmList<DBSharding> shardingListRealmList;
    /**
     * Lazily built live view of the string list column, cached the same way as
     * shardingListRealmList.
     */
    private RealmList<String> otherFileUploadResultJsonListRealmList;

    public com_dorridor_npc_db_file_DBUploadFileRealmProxy() {
        // This line needs proxyState to be filled already. The callers in this class first fill
        // BaseRealm.objectContext so that realm$injectObjectContext can build it. Marking
        // construction finished switches every setter from the default-value path to the normal
        // write path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection run only once, so a second call cannot replace the row
        // or realm bound the first time.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that the caller filled just before constructing the
        // proxy. Each caller clears the context afterwards so a later construction cannot see
        // stale values.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBUploadFileColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When false, as in newProxyInstance and the update lookups, setters called during
        // construction return without writing. The model's field initializers then cannot
        // overwrite values already stored in the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of list fields that the caller fills itself after creation, for example from JSON.
        // The list setters skip them during construction.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$localId() {
        // Validates the Realm instance before touching the row, so a closed or wrong-thread Realm
        // fails at this point instead of inside the native read.
        proxyState.getRealm$realm().checkIfValid();
        // getString returns null for a null cell, and this column allows null.
        return (String) proxyState.getRow$realm().getString(columnInfo.localIdColKey);
    }

    @Override
    public void realmSet$localId(String value) {
        // While under construction the value is ignored. The primary key is fixed when the row is
        // created, for example by createObjectInternal or createRowWithPrimaryKey.
        if (proxyState.isUnderConstruction()) {
            // the primary key is only set when the object is created
            return;
        }
        // Runs the validity check first, so a closed Realm reports that problem instead of the
        // primary-key error below.
        proxyState.getRealm$realm().checkIfValid();
        // Every call after construction throws, even when the new value equals the current one. To
        // give an object a different localId, create a new row.
        throw new RealmException("Primary key field 'localId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fileId() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the nullable fileId cell holds null.
        return (String) proxyState.getRow$realm().getString(columnInfo.fileIdColKey);
    }

    @Override
    public void realmSet$fileId(String value) {
        // During construction a value is written only when the context accepts default values. It
        // is written through the table with the trailing flag true, which marks it as a default
        // value, and the method then returns without the normal validity check.
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, values assigned while the base object initialises are
            // dropped, so the existing row contents survive proxy creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            // The column is nullable, so null is stored as a real null and not as an empty string.
            if (value == null) {
                row.getTable().setNull(columnInfo.fileIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.fileIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Normal path after construction: validate the Realm, then write through the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fileIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        proxyState.getRealm$realm().checkIfValid();
        // Like the other string getters, this returns null when the cell holds null.
        return (String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(String value) {
        // Same two-phase rule as realmSet$fileId. During construction the write is dropped, or it
        // is stored as a default value; afterwards it is a checked write to the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null clears the cell; any other value, including an empty string, is stored as given.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the nullable userId cell, which may be null.
        return (String) proxyState.getRow$realm().getString(columnInfo.userIdColKey);
    }

    @Override
    public void realmSet$userId(String value) {
        // Construction-phase writes here go to row.getTable() with the row's object key, not
        // through the row setters used after construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.userIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, null maps to setNull and a non-null value maps to setString, both on
        // the same column key.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$localPath() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the stored local path string, or null.
        return (String) proxyState.getRow$realm().getString(columnInfo.localPathColKey);
    }

    @Override
    public void realmSet$localPath(String value) {
        // Follows the same construction and default-value rules as the other nullable string
        // setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.localPathColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.localPathColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A checked write: checkIfValid has already run, so a closed Realm throws before the cell
        // changes.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localPathColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.localPathColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fileUrl() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the stored string unchanged, or null.
        return (String) proxyState.getRow$realm().getString(columnInfo.fileUrlColKey);
    }

    @Override
    public void realmSet$fileUrl(String value) {
        // During construction with default values accepted, the value is recorded as a default for
        // this row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.fileUrlColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null is allowed because the fileUrl column is not required.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fileUrlColKey, value);
        }
    }

    @Override
    public long realmGet$fileUrlExpireTime() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is required, so getLong never meets a null cell; the cast to long changes
        // nothing.
        return (long) proxyState.getRow$realm().getLong(columnInfo.fileUrlExpireTimeColKey);
    }

    @Override
    public void realmSet$fileUrlExpireTime(long value) {
        // A primitive long cannot be null, so unlike the string setters there is no null branch in
        // either phase.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            // The trailing true marks this as a default-value write made during construction.
            row.getTable().setLong(columnInfo.fileUrlExpireTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Checked write after construction; the new value replaces the cell in the row.
        proxyState.getRow$realm().setLong(columnInfo.fileUrlExpireTimeColKey, value);
    }

    @Override
    public long realmGet$uploadExpireTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the required uploadExpireTime column as a long.
        return (long) proxyState.getRow$realm().getLong(columnInfo.uploadExpireTimeColKey);
    }

    @Override
    public void realmSet$uploadExpireTime(long value) {
        // Same construction-phase handling as realmSet$fileUrlExpireTime.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.uploadExpireTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Writes the long value directly through the row.
        proxyState.getRow$realm().setLong(columnInfo.uploadExpireTimeColKey, value);
    }

    @Override
    public int realmGet$uploadStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // The cell is stored as a long and narrowed to int. A value written through
        // realmSet$uploadStatus always fits, but a stored 4294967297 would read back as 1, because
        // only the low 32 bits are kept.
        return (int) proxyState.getRow$realm().getLong(columnInfo.uploadStatusColKey);
    }

    @Override
    public void realmSet$uploadStatus(int value) {
        // During construction the int is widened to long and stored as a default value when
        // defaults are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.uploadStatusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The int is widened to long for storage, so negative values round-trip unchanged.
        proxyState.getRow$realm().setLong(columnInfo.uploadStatusColKey, value);
    }

    @Override
    public long realmGet$fileSize() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the required fileSize column as a long without narrowing.
        return (long) proxyState.getRow$realm().getLong(columnInfo.fileSizeColKey);
    }

    @Override
    public void realmSet$fileSize(long value) {
        // Construction-phase write of the size, only when default values are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fileSizeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Checked write of the new size after construction.
        proxyState.getRow$realm().setLong(columnInfo.fileSizeColKey, value);
    }

    @Override
    public RealmList<DBSharding> realmGet$shardingList() {
        // The validity check runs even when a cached list exists, so a closed Realm still fails
        // here.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (shardingListRealmList != null) {
            return shardingListRealmList;
        } else {
            // The OsList is a live handle to the row's list column, which is why caching the
            // wrapping RealmList is enough to see later changes.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.shardingListColKey);
            // The wrapper is built once per proxy; later calls return the cached instance above.
            shardingListRealmList = new RealmList<DBSharding>(DBSharding.class, osList, proxyState.getRealm$realm());
            return shardingListRealmList;
        }
    }

    @Override
    public void realmSet$shardingList(RealmList<DBSharding> value) {
        // During construction the list is handled only when defaults are accepted and the field is
        // not excluded. Unlike the scalar setters, this branch does not return, so execution falls
        // through to the normal write path below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // Excluded when the JSON import fills the list itself after creation, so the setter
            // must not write an initial value first.
            if (proxyState.getExcludeFields$realm().contains("shardingList")) {
                return;
            }

            // An unmanaged list is rebuilt into a new RealmList. Null items and managed items are
            // kept as they are, and unmanaged items are replaced by their managed copies from
            // copyToRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DBSharding> original = value;
                value = new RealmList<DBSharding>();
                for (DBSharding item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm((DBSharding) item));
                    }
                }
            }
        }

        // Both phases reach this point. The incoming list is written into the row's list column by
        // object key.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.shardingListColKey);
        // For lists of equal lengths, set each element directly.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Throws unless the element is a managed object that can be linked from this
                // Realm, so unmanaged items passed after construction are rejected.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clears first, so both null and an empty list leave the column empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$reqJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.reqJsonColKey);
    }

    @Override
    public void realmSet$reqJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.reqJsonColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.reqJsonColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reqJsonColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.reqJsonColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$otherFilesJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.otherFilesJsonColKey);
    }

    @Override
    public void realmSet$otherFilesJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otherFilesJsonColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.otherFilesJsonColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.otherFilesJsonColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.otherFilesJsonColKey, value);
        }
    }

    @Override
    public RealmList<String> realmGet$otherFileUploadResultJsonList() {
        // Validates the Realm before returning the cached live list or creating it.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (otherFileUploadResultJsonListRealmList != null) {
            return otherFileUploadResultJsonListRealmList;
        } else {
            // The field type argument selects the string element type for the value list.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.otherFileUploadResultJsonListColKey, RealmFieldType.STRING_LIST);
            // Cached like the sharding list; later calls return this instance.
            otherFileUploadResultJsonListRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return otherFileUploadResultJsonListRealmList;
        }
    }

    @Override
    public void realmSet$otherFileUploadResultJsonList(RealmList<String> value) {
        // Only the construction phase can skip the write, either because defaults are not accepted
        // or because the JSON import excluded this field. In every other case the stored list is
        // replaced.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("otherFileUploadResultJsonList")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // Every call replaces the whole content. For example, the value ["a", null] clears the
        // list, then adds "a", then adds a null entry. A null value leaves the list empty.
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.otherFileUploadResultJsonListColKey, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String item : value) {
            // Null elements are stored as null entries, which the schema allows because the list
            // elements are not required.
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    @Override
    public int realmGet$otherFileUploadStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long to int, with the same truncation rule as realmGet$uploadStatus.
        return (int) proxyState.getRow$realm().getLong(columnInfo.otherFileUploadStatusColKey);
    }

    @Override
    public void realmSet$otherFileUploadStatus(int value) {
        // Same construction-phase rule as the other int setter.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.otherFileUploadStatusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Widens the int and writes it to the row after the validity check.
        proxyState.getRow$realm().setLong(columnInfo.otherFileUploadStatusColKey, value);
    }

    /**
     * With update true, an existing row with the JSON localId is reused; otherwise a new row is
     * created with that primary key. Each other key is applied only when present in the JSON, so
     * absent keys keep the row's current or default values. An explicit null in any required
     * integer field throws.
     */
    @SuppressWarnings("cast")
    public static DBUploadFile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Room for the two list fields that can be excluded from construction-time defaults.
        final List<String> excludeFields = new ArrayList<String>(2);
        com_dorridor_npc_db_file_DBUploadFileRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBUploadFile.class);
            DBUploadFileColumnInfo columnInfo = (DBUploadFileColumnInfo) realm.getSchema().getColumnInfo(DBUploadFile.class);
            long pkColumnKey = columnInfo.localIdColKey;
            long objKey = Table.NO_MATCH;
            // isNull is also true when the key is missing. A JSON object without localId therefore
            // looks for a row whose primary key is null and reuses it if one exists.
            if (json.isNull("localId")) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstString(pkColumnKey, json.getString("localId"));
            }
            // NO_MATCH leaves obj null, so the creation branch below runs even though update was
            // requested.
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false keeps the stored row contents from being
                    // overwritten during proxy construction. The empty exclude list is enough
                    // because no defaults are written.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(DBUploadFile.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_file_DBUploadFileRealmProxy();
                } finally {
                    // Clearing in finally keeps the thread-local context from leaking into a later
                    // construction when creating the proxy throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // List fields present in the JSON are excluded from default-value writes during
            // creation, because the code below fills them from the JSON.
            if (json.has("shardingList")) {
                excludeFields.add("shardingList");
            }
            if (json.has("otherFileUploadResultJsonList")) {
                excludeFields.add("otherFileUploadResultJsonList");
            }
            // Reached only when no existing row was reused, so a missing localId is an error only
            // when a new object must be created.
            if (!json.has("localId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
            }
            if (json.isNull("localId")) {
                // A JSON null primary key creates a row with a null localId. The true argument
                // lets construction write default values.
                obj = (io.realm.com_dorridor_npc_db_file_DBUploadFileRealmProxy) realm.createObjectInternal(DBUploadFile.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_dorridor_npc_db_file_DBUploadFileRealmProxy) realm.createObjectInternal(DBUploadFile.class, json.getString("localId"), true, excludeFields);
            }
        }

        // All further writes go through the proxy interface setters, which now take the normal
        // checked path because construction is finished.
        final com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface objProxy = (com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) obj;
        if (json.has("fileId")) {
            // An explicit JSON null clears the nullable field; a missing key leaves it untouched.
            if (json.isNull("fileId")) {
                objProxy.realmSet$fileId(null);
            } else {
                objProxy.realmSet$fileId((String) json.getString("fileId"));
            }
        }
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                objProxy.realmSet$organizationId(null);
            } else {
                objProxy.realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                objProxy.realmSet$userId(null);
            } else {
                objProxy.realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("localPath")) {
            if (json.isNull("localPath")) {
                objProxy.realmSet$localPath(null);
            } else {
                objProxy.realmSet$localPath((String) json.getString("localPath"));
            }
        }
        if (json.has("fileUrl")) {
            if (json.isNull("fileUrl")) {
                objProxy.realmSet$fileUrl(null);
            } else {
                objProxy.realmSet$fileUrl((String) json.getString("fileUrl"));
            }
        }
        if (json.has("fileUrlExpireTime")) {
            if (json.isNull("fileUrlExpireTime")) {
                // Fields set earlier in this method have already been written to the row when this
                // exception is thrown.
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileUrlExpireTime' to null.");
            } else {
                objProxy.realmSet$fileUrlExpireTime((long) json.getLong("fileUrlExpireTime"));
            }
        }
        if (json.has("uploadExpireTime")) {
            if (json.isNull("uploadExpireTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploadExpireTime' to null.");
            } else {
                objProxy.realmSet$uploadExpireTime((long) json.getLong("uploadExpireTime"));
            }
        }
        if (json.has("uploadStatus")) {
            if (json.isNull("uploadStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploadStatus' to null.");
            } else {
                // Read with getInt to match the int field; the setter widens it back to long for
                // storage.
                objProxy.realmSet$uploadStatus((int) json.getInt("uploadStatus"));
            }
        }
        if (json.has("fileSize")) {
            if (json.isNull("fileSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
            } else {
                objProxy.realmSet$fileSize((long) json.getLong("fileSize"));
            }
        }
        // JSON null empties the list. An array first clears the list and then creates each element
        // as an embedded child of obj through the DBSharding helper.
        if (json.has("shardingList")) {
            if (json.isNull("shardingList")) {
                objProxy.realmSet$shardingList(null);
            } else {
                // Clearing before adding means a reused row ends up with only the children from
                // this JSON array.
                objProxy.realmGet$shardingList().clear();
                JSONArray array = json.getJSONArray("shardingList");
                for (int i = 0; i < array.length(); i++) {
                    com_dorridor_npc_db_file_DBShardingRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "shardingList", array.getJSONObject(i), update);
                }
            }
        }
        if (json.has("reqJson")) {
            if (json.isNull("reqJson")) {
                objProxy.realmSet$reqJson(null);
            } else {
                objProxy.realmSet$reqJson((String) json.getString("reqJson"));
            }
        }
        if (json.has("otherFilesJson")) {
            if (json.isNull("otherFilesJson")) {
                objProxy.realmSet$otherFilesJson(null);
            } else {
                objProxy.realmSet$otherFilesJson((String) json.getString("otherFilesJson"));
            }
        }
        // Called without a has-check, unlike the other fields. The helper receives the key name
        // and the update flag and handles the JSON value itself.
        ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$otherFileUploadResultJsonList(), json, "otherFileUploadResultJsonList", update);
        if (json.has("otherFileUploadStatus")) {
            if (json.isNull("otherFileUploadStatus")) {
                // The last required integer field; a JSON null here throws after all earlier
                // fields have been written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'otherFileUploadStatus' to null.");
            } else {
                objProxy.realmSet$otherFileUploadStatus((int) json.getInt("otherFileUploadStatus"));
            }
        }
        // Returns the managed proxy, either the reused row or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object into a plain, unmanaged DBUploadFile. Nothing touches the Realm until
     * the final copyToRealmOrUpdate, so a row with the same localId is replaced. Unknown keys are
     * skipped, and a missing localId is detected only after the whole object has been read.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBUploadFile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain instance, not a proxy, so the setters below only fill the object in memory.
        final DBUploadFile obj = new DBUploadFile();
        final com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface objProxy = (com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("localId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$localId((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader moves on to the next name.
                    reader.skipValue();
                    objProxy.realmSet$localId(null);
                }
                // Set even for a null value, so a null primary key counts as present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("fileId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileId(null);
                }
            } else if (name.equals("organizationId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$organizationId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$organizationId(null);
                }
            } else if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userId(null);
                }
            } else if (name.equals("localPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$localPath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$localPath(null);
                }
            } else if (name.equals("fileUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileUrl(null);
                }
            } else if (name.equals("fileUrlExpireTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileUrlExpireTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    // The null token is consumed before throwing, leaving the reader positioned
                    // after it.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileUrlExpireTime' to null.");
                }
            } else if (name.equals("uploadExpireTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uploadExpireTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uploadExpireTime' to null.");
                }
            } else if (name.equals("uploadStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uploadStatus((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uploadStatus' to null.");
                }
            } else if (name.equals("fileSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileSize((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
                }
            } else if (name.equals("shardingList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$shardingList(null);
                } else {
                    // A fresh unmanaged list is installed first, then each array element is parsed
                    // by the DBSharding stream helper and appended.
                    objProxy.realmSet$shardingList(new RealmList<DBSharding>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBSharding item = com_dorridor_npc_db_file_DBShardingRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$shardingList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("reqJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$reqJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$reqJson(null);
                }
            } else if (name.equals("otherFilesJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$otherFilesJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$otherFilesJson(null);
                }
            } else if (name.equals("otherFileUploadResultJsonList")) {
                // The string list is parsed by ProxyUtils directly from the reader positioned at
                // this value.
                objProxy.realmSet$otherFileUploadResultJsonList(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("otherFileUploadStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$otherFileUploadStatus((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'otherFileUploadStatus' to null.");
                }
            } else {
                // Keys this model does not know are consumed and ignored, so extra JSON fields do
                // not fail the import.
                reader.skipValue();
            }
        }
        // Must run before the primary-key check so the reader is left after the closing brace even
        // when the check below throws.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            // Thrown after parsing when no localId key appeared anywhere in the object.
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
        }
        // The unmanaged object is copied in, inserting a new row or updating the one with the same
        // localId.
        return realm.copyToRealmOrUpdate(obj);
    }

    @SuppressWarnings("cast")
    public static com_dorridor_npc_db_file_DBUploadFileRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false and an empty exclude list: the proxy wraps an existing row
        // without writing any values to it.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBUploadFile.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_file_DBUploadFileRealmProxy obj = new com_dorridor_npc_db_file_DBUploadFileRealmProxy();
        // The context is cleared right after construction so it cannot leak into the next proxy
        // built on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged when it is already live in this Realm file. It throws when the
     * object belongs to a Realm on another thread. Otherwise, when update is true and a row with
     * the same localId exists, that row is updated; if not, a new row is created. The cache maps
     * source objects to their managed counterparts within one operation.
     */
    public static DBUploadFile copyOrUpdate(Realm realm, DBUploadFileColumnInfo columnInfo, DBUploadFile object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, even when they come from the
        // same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A live object from another thread cannot be read here, so the copy is rejected
                // before any row is touched.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread: the object is already managed here, so it is returned
                // as is.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled earlier in this operation maps to the same managed object, so
        // an object that appears twice is written once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBUploadFile) cachedRealmObject;
        } else {
            DBUploadFile realmObject = null;
            // Starts as the caller's update flag and drops to false when no row has this primary
            // key, which routes to copy instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(DBUploadFile.class);
                long pkColumnKey = columnInfo.localIdColKey;
                String value = ((com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) object).realmGet$localId();
                long objKey = Table.NO_MATCH;
                if (value == null) {
                    objKey = table.findFirstNull(pkColumnKey);
                } else {
                    objKey = table.findFirstString(pkColumnKey, value);
                }
                if (objKey == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Wraps the found row without default values and registers it in the cache
                        // before update runs, so nested lookups resolve to it.
                        objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_dorridor_npc_db_file_DBUploadFileRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }

            // update overwrites the existing row; copy inserts a new one.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static DBUploadFile copy(Realm realm, DBUploadFileColumnInfo columnInfo, DBUploadFile newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the earlier result when this source was already copied in the same operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBUploadFile) cachedRealmObject;
        }

        final Table table = realm.getTable(DBUploadFile.class);
        // The builder collects every scalar and string-list value so the row is created with them
        // in a single native call. The import flags are passed through to it.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.localIdColKey, newObject.realmGet$localId());
        // The primary key goes in first with the other values, so the row is created with its
        // localId already set.
        builder.addString(columnInfo.fileIdColKey, newObject.realmGet$fileId());
        builder.addString(columnInfo.organizationIdColKey, newObject.realmGet$organizationId());
        builder.addString(columnInfo.userIdColKey, newObject.realmGet$userId());
        builder.addString(columnInfo.localPathColKey, newObject.realmGet$localPath());
        builder.addString(columnInfo.fileUrlColKey, newObject.realmGet$fileUrl());
        builder.addInteger(columnInfo.fileUrlExpireTimeColKey, newObject.realmGet$fileUrlExpireTime());
        builder.addInteger(columnInfo.uploadExpireTimeColKey, newObject.realmGet$uploadExpireTime());
        builder.addInteger(columnInfo.uploadStatusColKey, newObject.realmGet$uploadStatus());
        builder.addInteger(columnInfo.fileSizeColKey, newObject.realmGet$fileSize());
        builder.addString(columnInfo.reqJsonColKey, newObject.realmGet$reqJson());
        builder.addString(columnInfo.otherFilesJsonColKey, newObject.realmGet$otherFilesJson());
        // The string list is passed to the builder whole, together with the scalars.
        builder.addStringList(columnInfo.otherFileUploadResultJsonListColKey, newObject.realmGet$otherFileUploadResultJsonList());
        builder.addInteger(columnInfo.otherFileUploadStatusColKey, newObject.realmGet$otherFileUploadStatus());

        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy without writing default values.
        com_dorridor_npc_db_file_DBUploadFileRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached before children are processed, so any path that reaches this source again
        // resolves to the new copy.
        cache.put(newObject, realmObjectCopy);

        // Finally add any object fields that needs to be updated
        RealmList<DBSharding> shardingListList = newObject.realmGet$shardingList();
        if (shardingListList != null) {
            RealmList<DBSharding> shardingListRealmList = realmObjectCopy.realmGet$shardingList();
            // Cleared before appending, so the managed list holds only the source's items.
            shardingListRealmList.clear();
            for (int i = 0; i < shardingListList.size(); i++) {
                DBSharding shardingListItem = shardingListList.get(i);
                DBSharding cachedshardingList = (DBSharding) cache.get(shardingListItem);
                // A cache hit means this embedded item was already copied under another parent.
                // Embedded objects allow only one parent, so this throws.
                if (cachedshardingList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheshardingList.toString()");
                }
                // Creates a new child row owned by this list element and returns its key for the
                // proxy below.
                long embeddedObjectKey = shardingListRealmList.getOsList().createAndAddEmbeddedObject();
                Row embeddedRow = realm.getTable(DBSharding.class).getUncheckedRow(embeddedObjectKey);
                com_dorridor_npc_db_file_DBShardingRealmProxy realmObjectCopyshardingList = com_dorridor_npc_db_file_DBShardingRealmProxy.newProxyInstance(realm, embeddedRow);
                cache.put(shardingListItem, realmObjectCopyshardingList);
                // Fills the child from the source item, using a fresh cache and no excluded
                // fields.
                com_dorridor_npc_db_file_DBShardingRealmProxy.updateEmbeddedObject(realm, shardingListItem, realmObjectCopyshardingList, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<String>emptySet());
            }
        }

        // Returns the proxy of the new row, not the unmanaged source.
        return realmObjectCopy;
    }

    /**
     * Writes one object straight to the table through native calls and returns its object key. It
     * creates no proxies and throws if a row with the same localId already exists. Null strings
     * are skipped instead of written, and embedded children are inserted under the new row.
     */
    public static long insert(Realm realm, DBUploadFile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // An object already managed by this file is not written again; its existing key is
                // returned.
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBUploadFile.class);
        // The raw table pointer is used by the native setter calls below.
        long tableNativePtr = table.getNativePtr();
        DBUploadFileColumnInfo columnInfo = (DBUploadFileColumnInfo) realm.getSchema().getColumnInfo(DBUploadFile.class);
        long pkColumnKey = columnInfo.localIdColKey;
        String primaryKeyValue = object.realmGet$localId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // No row has this primary key, so a new row is created with localId already set.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A matching row exists. This call throws, so insert never overwrites an existing
            // object.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before children are inserted, so the embedded-item checks below can detect
        // reuse through the cache.
        cache.put(object, rowIndex);
        String realmGet$fileId = object.realmGet$fileId();
        if (realmGet$fileId != null) {
            // The trailing false marks this as an explicit value, not a default. Null values are
            // skipped, leaving the new row's value for that column.
            Table.nativeSetString(tableNativePtr, columnInfo.fileIdColKey, rowIndex, realmGet$fileId, false);
        }
        String realmGet$organizationId = object.realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        String realmGet$userId = object.realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        }
        String realmGet$localPath = object.realmGet$localPath();
        if (realmGet$localPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPathColKey, rowIndex, realmGet$localPath, false);
        }
        String realmGet$fileUrl = object.realmGet$fileUrl();
        if (realmGet$fileUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileUrlColKey, rowIndex, realmGet$fileUrl, false);
        }
        // Required integer columns are always written, because primitives cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.fileUrlExpireTimeColKey, rowIndex, object.realmGet$fileUrlExpireTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uploadExpireTimeColKey, rowIndex, object.realmGet$uploadExpireTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uploadStatusColKey, rowIndex, object.realmGet$uploadStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, object.realmGet$fileSize(), false);

        RealmList<DBSharding> shardingListList = object.realmGet$shardingList();
        if (shardingListList != null) {
            OsList shardingListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.shardingListColKey);
            // Each child is inserted under this row and list column by the DBSharding helper. An
            // item already in the cache was inserted under another parent, which breaks the
            // single-parent rule for embedded objects, so the method throws.
            for (DBSharding shardingListItem : shardingListList) {
                Long cacheItemIndexshardingList = cache.get(shardingListItem);
                if (cacheItemIndexshardingList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexshardingList.toString());
                }
                com_dorridor_npc_db_file_DBShardingRealmProxy.insert(realm, table, columnInfo.shardingListColKey, rowIndex, shardingListItem, cache);
            }
        }

        String realmGet$reqJson = ((com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) object).realmGet$reqJson();
        if (realmGet$reqJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reqJsonColKey, rowIndex, realmGet$reqJson, false);
        }
        String realmGet$otherFilesJson = ((com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) object).realmGet$otherFilesJson();
        if (realmGet$otherFilesJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherFilesJsonColKey, rowIndex, realmGet$otherFilesJson, false);
        }
        RealmList<String> realmGet$otherFileUploadResultJsonList = ((com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) object).realmGet$otherFileUploadResultJsonList();
        if (realmGet$otherFileUploadResultJsonList != null) {
            // The row is new, so its list starts as stored; each string, or null, is appended in
            // source order.
            OsList otherFileUploadResultJsonListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.otherFileUploadResultJsonListColKey);
            for (String otherFileUploadResultJsonListItem : realmGet$otherFileUploadResultJsonList) {
                if (otherFileUploadResultJsonListItem == null) {
                    otherFileUploadResultJsonListOsList.addNull();
                } else {
                    otherFileUploadResultJsonListOsList.addString(otherFileUploadResultJsonListItem);
                }
            }
        }
        // Written last, after the lists.
        Table.nativeSetLong(tableNativePtr, columnInfo.otherFileUploadStatusColKey, rowIndex, ((com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) object).realmGet$otherFileUploadStatus(), false);
        // The key of the new row, which the caller can use without a proxy.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, pointer and column info are resolved once for all objects.
     * Objects already in the cache are skipped, so an instance that appears twice is inserted
     * once. Two different instances with the same localId still throw on the duplicate primary
     * key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBUploadFile.class);
        long tableNativePtr = table.getNativePtr();
        DBUploadFileColumnInfo columnInfo = (DBUploadFileColumnInfo) realm.getSchema().getColumnInfo(DBUploadFile.class);
        long pkColumnKey = columnInfo.localIdColKey;
        DBUploadFile object = null;
        while (objects.hasNext()) {
            object = (DBUploadFile) objects.next();
            // The cache check runs first; an object met earlier in this call, or in a nested
            // insert, is skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Managed objects of this file are only recorded with their key, and no
                        // write happens.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$localId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // Throws, stopping the loop; rows inserted for earlier objects stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before any field writes, as in single-object insert.
                cache.put(object, rowIndex);
                String realmGet$fileId = object.realmGet$fileId();
                if (realmGet$fileId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileIdColKey, rowIndex, realmGet$fileId, false);
                }
                String realmGet$organizationId = object.realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                }
                String realmGet$userId = object.realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
                }
                String realmGet$localPath = object.realmGet$localPath();
                if (realmGet$localPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localPathColKey, rowIndex, realmGet$localPath, false);
                }
                String realmGet$fileUrl = object.realmGet$fileUrl();
                if (realmGet$fileUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileUrlColKey, rowIndex, realmGet$fileUrl, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.fileUrlExpireTimeColKey, rowIndex, object.realmGet$fileUrlExpireTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uploadExpireTimeColKey, rowIndex, object.realmGet$uploadExpireTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uploadStatusColKey, rowIndex, object.realmGet$uploadStatus(), false);
                // Primitive columns are always written for each object.
                Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, object.realmGet$fileSize(), false);

                RealmList<DBSharding> shardingListList = object.realmGet$shardingList();
                if (shardingListList != null) {
                    OsList shardingListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.shardingListColKey);
                    for (DBSharding shardingListItem : shardingListList) {
                        Long cacheItemIndexshardingList = cache.get(shardingListItem);
                        // Same single-parent check as single-object insert, applied to each child
                        // of each object.
                        if (cacheItemIndexshardingList != null) {
                            throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexshardingList.toString());
                        }
                        com_dorridor_npc_db_file_DBShardingRealmProxy.insert(realm, table, columnInfo.shardingListColKey, rowIndex, shardingListItem, cache);
                    }
                }

                String realmGet$reqJson = object.realmGet$reqJson();
                if (realmGet$reqJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reqJsonColKey, rowIndex, realmGet$reqJson, false);
                }
                String realmGet$otherFilesJson = object.realmGet$otherFilesJson();
                if (realmGet$otherFilesJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherFilesJsonColKey, rowIndex, realmGet$otherFilesJson, false);
                }
                RealmList<String> realmGet$otherFileUploadResultJsonList = object.realmGet$otherFileUploadResultJsonList();
                if (realmGet$otherFileUploadResultJsonList != null) {
                    // Strings are appended to the new row's list in source order, with nulls kept
                    // as null entries.
                    OsList otherFileUploadResultJsonListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.otherFileUploadResultJsonListColKey);
                    for (String otherFileUploadResultJsonListItem : realmGet$otherFileUploadResultJsonList) {
                        if (otherFileUploadResultJsonListItem == null) {
                            otherFileUploadResultJsonListOsList.addNull();
                        } else {
                            otherFileUploadResultJsonListOsList.addString(otherFileUploadResultJsonListItem);
                        }
                    }
                }
                // Finishes this object; the loop then moves to the next one from the iterator.
                Table.nativeSetLong(tableNativePtr, columnInfo.otherFileUploadStatusColKey, rowIndex, object.realmGet$otherFileUploadStatus(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same localId is reused instead of causing an
     * exception. Every field is written, including nulls, and both lists are emptied and rebuilt,
     * so the row ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, DBUploadFile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBUploadFile.class);
        long tableNativePtr = table.getNativePtr();
        DBUploadFileColumnInfo columnInfo = (DBUploadFileColumnInfo) realm.getSchema().getColumnInfo(DBUploadFile.class);
        long pkColumnKey = columnInfo.localIdColKey;
        String primaryKeyValue = object.realmGet$localId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // A row is created only when no row has this localId; otherwise the existing row is
            // overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$fileId = object.realmGet$fileId();
        if (realmGet$fileId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileIdColKey, rowIndex, realmGet$fileId, false);
        } else {
            // Unlike insert, null is written explicitly so a reused row loses its old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.fileIdColKey, rowIndex, false);
        }
        String realmGet$organizationId = object.realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        String realmGet$userId = object.realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
        }
        String realmGet$localPath = object.realmGet$localPath();
        if (realmGet$localPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPathColKey, rowIndex, realmGet$localPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localPathColKey, rowIndex, false);
        }
        String realmGet$fileUrl = object.realmGet$fileUrl();
        if (realmGet$fileUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileUrlColKey, rowIndex, realmGet$fileUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileUrlColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileUrlExpireTimeColKey, rowIndex, object.realmGet$fileUrlExpireTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uploadExpireTimeColKey, rowIndex, object.realmGet$uploadExpireTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uploadStatusColKey, rowIndex, object.realmGet$uploadStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, object.realmGet$fileSize(), false);

        // Opens the row's embedded list before reading the source list, so it can be emptied
        // below.
        OsList shardingListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.shardingListColKey);
        RealmList<DBSharding> shardingListList = object.realmGet$shardingList();
        // Emptied first, so the row holds only the object's current children. A null source list
        // leaves it empty.
        shardingListOsList.removeAll();
        if (shardingListList != null) {
            for (DBSharding shardingListItem : shardingListList) {
                Long cacheItemIndexshardingList = cache.get(shardingListItem);
                if (cacheItemIndexshardingList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexshardingList.toString());
                }
                // The DBSharding helper writes each child under this row and column. A cached item
                // throws first because it already has a parent.
                com_dorridor_npc_db_file_DBShardingRealmProxy.insertOrUpdate(realm, table, columnInfo.shardingListColKey, rowIndex, shardingListItem, cache);
            }
        }

        String realmGet$reqJson = ((com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) object).realmGet$reqJson();
        if (realmGet$reqJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reqJsonColKey, rowIndex, realmGet$reqJson, false);
        } else {
            // Clears the stored request JSON when the object has none.
            Table.nativeSetNull(tableNativePtr, columnInfo.reqJsonColKey, rowIndex, false);
        }
        String realmGet$otherFilesJson = ((com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) object).realmGet$otherFilesJson();
        if (realmGet$otherFilesJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherFilesJsonColKey, rowIndex, realmGet$otherFilesJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otherFilesJsonColKey, rowIndex, false);
        }
        OsList otherFileUploadResultJsonListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.otherFileUploadResultJsonListColKey);
        // Emptied before appending, so old strings from a reused row do not remain.
        otherFileUploadResultJsonListOsList.removeAll();
        RealmList<String> realmGet$otherFileUploadResultJsonList = ((com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) object).realmGet$otherFileUploadResultJsonList();
        if (realmGet$otherFileUploadResultJsonList != null) {
            for (String otherFileUploadResultJsonListItem : realmGet$otherFileUploadResultJsonList) {
                if (otherFileUploadResultJsonListItem == null) {
                    otherFileUploadResultJsonListOsList.addNull();
                } else {
                    otherFileUploadResultJsonListOsList.addString(otherFileUploadResultJsonListItem);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.otherFileUploadStatusColKey, rowIndex, ((com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) object).realmGet$otherFileUploadStatus(), false);
        // The key of the inserted or reused row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, using the same per-object steps. Objects already in the cache
     * are skipped, and managed objects of this file are only recorded with their key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBUploadFile.class);
        long tableNativePtr = table.getNativePtr();
        DBUploadFileColumnInfo columnInfo = (DBUploadFileColumnInfo) realm.getSchema().getColumnInfo(DBUploadFile.class);
        long pkColumnKey = columnInfo.localIdColKey;
        DBUploadFile object = null;
        while (objects.hasNext()) {
            object = (DBUploadFile) objects.next();
            // Objects already handled in this call are not written a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$localId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // No exception on an existing key: the matching row is reused and overwritten
                    // field by field.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$fileId = object.realmGet$fileId();
                if (realmGet$fileId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileIdColKey, rowIndex, realmGet$fileId, false);
                } else {
                    // An explicit null so a reused row does not keep an older fileId.
                    Table.nativeSetNull(tableNativePtr, columnInfo.fileIdColKey, rowIndex, false);
                }
                String realmGet$organizationId = object.realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
                }
                String realmGet$userId = object.realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
                }
                String realmGet$localPath = object.realmGet$localPath();
                if (realmGet$localPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localPathColKey, rowIndex, realmGet$localPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.localPathColKey, rowIndex, false);
                }
                String realmGet$fileUrl = object.realmGet$fileUrl();
                if (realmGet$fileUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileUrlColKey, rowIndex, realmGet$fileUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fileUrlColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.fileUrlExpireTimeColKey, rowIndex, object.realmGet$fileUrlExpireTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uploadExpireTimeColKey, rowIndex, object.realmGet$uploadExpireTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uploadStatusColKey, rowIndex, object.realmGet$uploadStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, object.realmGet$fileSize(), false);

                OsList shardingListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.shardingListColKey);
                RealmList<DBSharding> shardingListList = object.realmGet$shardingList();
                // Clears the children of a reused row before adding this object's items.
                shardingListOsList.removeAll();
                if (shardingListList != null) {
                    for (DBSharding shardingListItem : shardingListList) {
                        Long cacheItemIndexshardingList = cache.get(shardingListItem);
                        if (cacheItemIndexshardingList != null) {
                            // Rejects an embedded item already placed under another parent during
                            // this call.
                            throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexshardingList.toString());
                        }
                        com_dorridor_npc_db_file_DBShardingRealmProxy.insertOrUpdate(realm, table, columnInfo.shardingListColKey, rowIndex, shardingListItem, cache);
                    }
                }

                String realmGet$reqJson = object.realmGet$reqJson();
                if (realmGet$reqJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reqJsonColKey, rowIndex, realmGet$reqJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reqJsonColKey, rowIndex, false);
                }
                String realmGet$otherFilesJson = object.realmGet$otherFilesJson();
                if (realmGet$otherFilesJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherFilesJsonColKey, rowIndex, realmGet$otherFilesJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.otherFilesJsonColKey, rowIndex, false);
                }
                OsList otherFileUploadResultJsonListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.otherFileUploadResultJsonListColKey);
                // Replaces the string list content rather than appending to it.
                otherFileUploadResultJsonListOsList.removeAll();
                RealmList<String> realmGet$otherFileUploadResultJsonList = object.realmGet$otherFileUploadResultJsonList();
                if (realmGet$otherFileUploadResultJsonList != null) {
                    for (String otherFileUploadResultJsonListItem : realmGet$otherFileUploadResultJsonList) {
                        if (otherFileUploadResultJsonListItem == null) {
                            otherFileUploadResultJsonListOsList.addNull();
                        } else {
                            otherFileUploadResultJsonListOsList.addString(otherFileUploadResultJsonListItem);
                        }
                    }
                }
                // Last write for this object before the loop moves on.
                Table.nativeSetLong(tableNativePtr, columnInfo.otherFileUploadStatusColKey, rowIndex, object.realmGet$otherFileUploadStatus(), false);
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged DBUploadFile. currentDepth counts link hops
     * from the starting object, and maxDepth caps how deep children are followed. For example,
     * with maxDepth 0 the scalars and strings are copied but shardingList is set to null; with
     * maxDepth 1 each child is copied at depth 1. The cache lets an object reached again share one
     * copy.
     */
    public static DBUploadFile createDetachedCopy(DBUploadFile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            // A null source, or one beyond the depth limit, produces null.
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        DBUploadFile unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBUploadFile();
            // Records the new copy with the depth at which it was first reached.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one, so the existing copy is
                // complete enough and is returned.
                return (DBUploadFile)cachedObject.object;
            }
            unmanagedObject = (DBUploadFile)cachedObject.object;
            // Reached now at a shallower depth. The same instance is refilled below so links that
            // were cut off before can be copied further.
            cachedObject.minDepth = currentDepth;
        }
        com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface realmSource = (com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$localId(realmSource.realmGet$localId());
        unmanagedCopy.realmSet$fileId(realmSource.realmGet$fileId());
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$localPath(realmSource.realmGet$localPath());
        unmanagedCopy.realmSet$fileUrl(realmSource.realmGet$fileUrl());
        unmanagedCopy.realmSet$fileUrlExpireTime(realmSource.realmGet$fileUrlExpireTime());
        unmanagedCopy.realmSet$uploadExpireTime(realmSource.realmGet$uploadExpireTime());
        unmanagedCopy.realmSet$uploadStatus(realmSource.realmGet$uploadStatus());
        unmanagedCopy.realmSet$fileSize(realmSource.realmGet$fileSize());

        // Deep copy of shardingList
        if (currentDepth == maxDepth) {
            // At the depth limit the list is null, not empty, showing that it was not followed.
            unmanagedCopy.realmSet$shardingList(null);
        } else {
            RealmList<DBSharding> managedshardingListList = realmSource.realmGet$shardingList();
            // A new unmanaged list is attached before the items are added, so the copy holds the
            // same list instance that is filled.
            RealmList<DBSharding> unmanagedshardingListList = new RealmList<DBSharding>();
            unmanagedCopy.realmSet$shardingList(unmanagedshardingListList);
            int nextDepth = currentDepth + 1;
            int size = managedshardingListList.size();
            for (int i = 0; i < size; i++) {
                // Each child is copied one level deeper and shares the same cache.
                DBSharding item = com_dorridor_npc_db_file_DBShardingRealmProxy.createDetachedCopy(managedshardingListList.get(i),  nextDepth, maxDepth, cache);
                unmanagedshardingListList.add(item);
            }
        }

        unmanagedCopy.realmSet$reqJson(realmSource.realmGet$reqJson());
        unmanagedCopy.realmSet$otherFilesJson(realmSource.realmGet$otherFilesJson());
        // The string list holds values, not links, so it is copied in full at every depth.
        unmanagedCopy.realmSet$otherFileUploadResultJsonList(new RealmList<String>());
        unmanagedCopy.realmGet$otherFileUploadResultJsonList().addAll(realmSource.realmGet$otherFileUploadResultJsonList());
        unmanagedCopy.realmSet$otherFileUploadStatus(realmSource.realmGet$otherFileUploadStatus());
        // Returns the copy, which is not managed by any Realm.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with every value from newObject and returns that managed
     * object. Scalars and the string list go through a builder applied in one call at the end.
     * Embedded children are deleted and recreated right away from the source list.
     */
    public static DBUploadFile update(Realm realm, DBUploadFileColumnInfo columnInfo, DBUploadFile realmObject, DBUploadFile newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface realmObjectTarget = (com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) realmObject;
        com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_file_DBUploadFileRealmProxyInterface) newObject;
        Table table = realm.getTable(DBUploadFile.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key is written too; copyOrUpdate found this row by the same localId, so the
        // value does not change.
        builder.addString(columnInfo.localIdColKey, realmObjectSource.realmGet$localId());
        builder.addString(columnInfo.fileIdColKey, realmObjectSource.realmGet$fileId());
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.userIdColKey, realmObjectSource.realmGet$userId());
        builder.addString(columnInfo.localPathColKey, realmObjectSource.realmGet$localPath());
        builder.addString(columnInfo.fileUrlColKey, realmObjectSource.realmGet$fileUrl());
        builder.addInteger(columnInfo.fileUrlExpireTimeColKey, realmObjectSource.realmGet$fileUrlExpireTime());
        builder.addInteger(columnInfo.uploadExpireTimeColKey, realmObjectSource.realmGet$uploadExpireTime());
        builder.addInteger(columnInfo.uploadStatusColKey, realmObjectSource.realmGet$uploadStatus());
        builder.addInteger(columnInfo.fileSizeColKey, realmObjectSource.realmGet$fileSize());

        // A non-null source list replaces the children directly through the target's list, while a
        // null list is sent through the builder as an empty list.
        RealmList<DBSharding> shardingListList = realmObjectSource.realmGet$shardingList();
        if (shardingListList != null) {
            RealmList<DBSharding> shardingListManagedCopy = new RealmList<DBSharding>();
            OsList shardingListOsList = realmObjectTarget.realmGet$shardingList().getOsList();
            // For all the lists, we delete all the elements and then we recreate them.
            shardingListOsList.deleteAll();
            for (int i = 0; i < shardingListList.size(); i++) {
                DBSharding shardingListLinkedObject = shardingListList.get(i);
                // A cache hit means this item already has a parent in this operation; since
                // embedded objects allow one parent, it throws.
                DBSharding cachedshardingList = (DBSharding) cache.get(shardingListLinkedObject);
                if (cachedshardingList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheshardingList.toString()");
                }
                // Creates a fresh child row in the target list and returns its key.
                long embeddedObjectKey = shardingListOsList.createAndAddEmbeddedObject();
                Row embeddedRow = realm.getTable(DBSharding.class).getUncheckedRow(embeddedObjectKey);
                com_dorridor_npc_db_file_DBShardingRealmProxy shardinglistManagedCopy = com_dorridor_npc_db_file_DBShardingRealmProxy.newProxyInstance(realm, embeddedRow);
                // Cached so any further reference to the same source item is rejected by the check
                // above.
                cache.put(shardingListLinkedObject, shardinglistManagedCopy);
                shardingListManagedCopy.add(shardinglistManagedCopy);
                // Fills the new child from the source item with a fresh cache and no excluded
                // fields.
                com_dorridor_npc_db_file_DBShardingRealmProxy.updateEmbeddedObject(realm, shardingListLinkedObject, shardinglistManagedCopy, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<String>emptySet());
            }
        } else {
            // A null source list clears the stored children through the builder.
            builder.addObjectList(columnInfo.shardingListColKey, new RealmList<DBSharding>());
        }

        builder.addString(columnInfo.reqJsonColKey, realmObjectSource.realmGet$reqJson());
        builder.addString(columnInfo.otherFilesJsonColKey, realmObjectSource.realmGet$otherFilesJson());
        // The string list is replaced with the source list through the builder.
        builder.addStringList(columnInfo.otherFileUploadResultJsonListColKey, realmObjectSource.realmGet$otherFileUploadResultJsonList());
        builder.addInteger(columnInfo.otherFileUploadStatusColKey, realmObjectSource.realmGet$otherFileUploadStatus());

        // Applies every builder value to the existing row in one native call.
        builder.updateExistingTopLevelObject();
        // Returns the managed target row, not the unmanaged source.
        return realmObject;
    }

    @Override
    public String toString() {
        // An object whose row was deleted or whose Realm was closed prints a fixed marker instead
        // of reading fields, which would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Null strings print as the word null. Lists print only their size; for example, two
        // children print as {shardingList:RealmList<DBSharding>[2]}.
        StringBuilder stringBuilder = new StringBuilder("DBUploadFile = proxy[");
        stringBuilder.append("{localId:");
        stringBuilder.append(realmGet$localId() != null ? realmGet$localId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileId:");
        stringBuilder.append(realmGet$fileId() != null ? realmGet$fileId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localPath:");
        stringBuilder.append(realmGet$localPath() != null ? realmGet$localPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileUrl:");
        stringBuilder.append(realmGet$fileUrl() != null ? realmGet$fileUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileUrlExpireTime:");
        stringBuilder.append(realmGet$fileUrlExpireTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploadExpireTime:");
        stringBuilder.append(realmGet$uploadExpireTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploadStatus:");
        stringBuilder.append(realmGet$uploadStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileSize:");
        stringBuilder.append(realmGet$fileSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shardingList:");
        // The getter builds the live list on first use, so toString may create and cache it.
        stringBuilder.append("RealmList<DBSharding>[").append(realmGet$shardingList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reqJson:");
        stringBuilder.append(realmGet$reqJson() != null ? realmGet$reqJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otherFilesJson:");
        stringBuilder.append(realmGet$otherFilesJson() != null ? realmGet$otherFilesJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otherFileUploadResultJsonList:");
        stringBuilder.append("RealmList<String>[").append(realmGet$otherFileUploadResultJsonList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otherFileUploadStatus:");
        stringBuilder.append(realmGet$otherFileUploadStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        // Fields appear in schema order, each wrapped in braces and separated by commas.
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns the state shared by every accessor, which holds the Realm instance and the row
        // of this proxy.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash depends on where the row lives, not on its field values, so changing a field
        // does not change it.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by xoring its halves. Key 5 contributes 5, and key
        // 4294967296 (2^32) contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal; an unmanaged DBUploadFile never equals
        // a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_file_DBUploadFileRealmProxy aDBUploadFile = (com_dorridor_npc_db_file_DBUploadFileRealmProxy)o;

        BaseRealm otherRealm = aDBUploadFile.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String otherRealmPath = otherRealm.getPath();
        String realmPath = thisRealm.getPath();
        // Rows from different Realm files are never equal, even with the same object key.
        if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;
        // A frozen object and a live object of the same row are not equal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Both Realms must be at the same version, so snapshots of the same row taken at different
        // versions are not equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBUploadFile.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, state, version and table, so object identity comes down to the row's object
        // key.
        if (proxyState.getRow$realm().getObjectKey() != aDBUploadFile.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
