/*
 * Binds the DBContactConfig model to a Realm table of fourteen columns whose primary key is the
 * nullable string contactId. A proxy instance reads and writes one database row through per-field
 * accessors, while the static methods describe the schema and move data between plain objects,
 * JSON and the table. Column keys are resolved once per schema into DBContactConfigColumnInfo and
 * read by every accessor. A proxy is only constructed after BaseRealm.objectContext has been
 * loaded with a realm, a row and column info, which realm$injectObjectContext copies into
 * proxyState; the creators here set that context just before construction and clear it afterwards.
 * copyOrUpdate, insert and insertOrUpdate search contactId first to choose between creating a row
 * and reusing or rejecting an existing one.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBContactConfig;

import io.realm.exceptions.RealmException;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model so a managed object can stand wherever a DBContactConfig is expected; each
 * realmGet$ and realmSet$ override redirects field access from Java fields to the row held in
 * proxyState, so the inherited fields are not what a managed object reports.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_DBContactConfigRealmProxy extends DBContactConfig
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface {

    /**
     * Holds the column key of each persisted field as resolved in one particular schema. Accessors
     * address the row by these keys rather than by name, so a proxy's columnInfo must come from
     * the same schema as its row, and adding a property means adding a key here, in both
     * constructors' paths and in copy.
     */
    public static final class DBContactConfigColumnInfo extends ColumnInfo {
        /**
         * One key per persisted property, set either by the schema constructor or by copy from
         * another instance.
         */
        long organizationIdColKey;
        long contactIdColKey;
        long blockFlagColKey;
        long stickyFlagColKey;
        long muteFlagColKey;
        long translateFlagColKey;
        long audioTranscribeFlagColKey;
        long favoriteFlagColKey;
        long favoriteTimeColKey;
        long aliasColKey;
        long aliasPinyinColKey;
        long aliasPinyinFirstColKey;
        long aliaPinyinSortColKey;
        long aliasPinyinWordJsonColKey;

        /**
         * super(14) sizes the base class for the fourteen properties registered below. Each
         * addColumnDetails call looks the property up in the DBContactConfig object schema and
         * returns its column key, so the schema passed in must contain that class with these
         * property names.
         */
        public DBContactConfigColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBContactConfig");
            // For every property here the Java field name and the internal column name are the
            // same string.
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.contactIdColKey = addColumnDetails("contactId", "contactId", objectSchemaInfo);
            this.blockFlagColKey = addColumnDetails("blockFlag", "blockFlag", objectSchemaInfo);
            this.stickyFlagColKey = addColumnDetails("stickyFlag", "stickyFlag", objectSchemaInfo);
            this.muteFlagColKey = addColumnDetails("muteFlag", "muteFlag", objectSchemaInfo);
            this.translateFlagColKey = addColumnDetails("translateFlag", "translateFlag", objectSchemaInfo);
            this.audioTranscribeFlagColKey = addColumnDetails("audioTranscribeFlag", "audioTranscribeFlag", objectSchemaInfo);
            this.favoriteFlagColKey = addColumnDetails("favoriteFlag", "favoriteFlag", objectSchemaInfo);
            this.favoriteTimeColKey = addColumnDetails("favoriteTime", "favoriteTime", objectSchemaInfo);
            this.aliasColKey = addColumnDetails("alias", "alias", objectSchemaInfo);
            this.aliasPinyinColKey = addColumnDetails("aliasPinyin", "aliasPinyin", objectSchemaInfo);
            this.aliasPinyinFirstColKey = addColumnDetails("aliasPinyinFirst", "aliasPinyinFirst", objectSchemaInfo);
            this.aliaPinyinSortColKey = addColumnDetails("aliaPinyinSort", "aliaPinyinSort", objectSchemaInfo);
            this.aliasPinyinWordJsonColKey = addColumnDetails("aliasPinyinWordJson", "aliasPinyinWordJson", objectSchemaInfo);
        }

        /**
         * Builds a duplicate with the requested mutability: the base constructor takes the flag,
         * then copy(src, this) transfers all fourteen keys.
         */
        public DBContactConfigColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same keys, used wherever column info has to be
         * duplicated with a chosen mutability.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBContactConfigColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing column info of another model fails
         * with ClassCastException; keys are copied field by field with no schema lookup.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBContactConfigColumnInfo src = (DBContactConfigColumnInfo) rawSrc;
            final DBContactConfigColumnInfo dst = (DBContactConfigColumnInfo) rawDst;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.contactIdColKey = src.contactIdColKey;
            dst.blockFlagColKey = src.blockFlagColKey;
            dst.stickyFlagColKey = src.stickyFlagColKey;
            dst.muteFlagColKey = src.muteFlagColKey;
            dst.translateFlagColKey = src.translateFlagColKey;
            dst.audioTranscribeFlagColKey = src.audioTranscribeFlagColKey;
            dst.favoriteFlagColKey = src.favoriteFlagColKey;
            dst.favoriteTimeColKey = src.favoriteTimeColKey;
            dst.aliasColKey = src.aliasColKey;
            dst.aliasPinyinColKey = src.aliasPinyinColKey;
            dst.aliasPinyinFirstColKey = src.aliasPinyinFirstColKey;
            dst.aliaPinyinSortColKey = src.aliaPinyinSortColKey;
            dst.aliasPinyinWordJsonColKey = src.aliasPinyinWordJsonColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and returned by getExpectedObjectSchemaInfo, so
     * every caller shares the same description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by realm$injectObjectContext from the object context; every accessor reads its column
     * keys from here.
     */
    private DBContactConfigColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; it carries the owning realm, the row, the
     * accept-default flag and the excluded field list that the accessors consult.
     */
    private ProxyState<DBContactConfig> proxyState;

    /**
     * The body reads proxyState, so realm$injectObjectContext must already have filled it from
     * BaseRealm.objectContext; each construction in this class comes right after
     * objectContext.set. Marking construction finished sends later setter calls down the checked
     * write path instead of the construction path that obeys the accept-default flag.
     */
    public com_dorridor_npc_db_entity_DBContactConfigRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the context stored by the creator into this proxy. The null check makes a second call
     * do nothing, so a proxy stays bound to the first row it was given; the context's column info
     * is cast to DBContactConfigColumnInfo, so the context must describe a DBContactConfig row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Everything below is taken from this one context, so its realm, row and column info must
        // all belong together.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBContactConfigColumnInfo) context.getColumnInfo();

        // The proxy shares the realm and row held by the context rather than opening its own.
        this.proxyState = new ProxyState<DBContactConfig>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called during construction write into the row; every
        // objectContext.set call in this class passes false, while createObjectInternal below is
        // asked to accept defaults.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validity is checked before every read; the column is nullable, so null comes back when the
     * row holds none.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    /**
     * While the proxy is still under construction, a value is written only if the context accepted
     * default values, and then through the table; after construction the realm is checked first
     * and the row is written directly.
     */
    @Override
    public void realmSet$organizationId(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here drops assignments made during construction, so binding a proxy to an
            // existing row cannot overwrite that row with whatever the constructor assigns.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row already exists at this point; only the validity check is skipped during
            // construction.
            Row row = proxyState.getRow$realm();
            // Null gets its own branch and is stored as a null cell through setNull.
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
                return;
            }
            // The trailing true flags this as a default-value write.
            row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction the realm must still be usable before any write goes through.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, value);
    }

    /**
     * Reads the primary key column, which the schema marks as not required, so null is a legal
     * key.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$contactId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contactIdColKey);
    }

    /**
     * The key is chosen only when the row is created, by createObjectInternal, OsObjectBuilder or
     * createRowWithPrimaryKey elsewhere in this class; to give an object another contactId a new
     * row has to be made. The validity check runs before the throw, so an unusable realm is
     * reported first.
     */
    @Override
    public void realmSet$contactId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they are set.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'contactId' cannot be changed after object was created.");
    }

    /**
     * The column stores a 64-bit integer and the cast keeps only the low 32 bits: a stored
     * 4294967301 would read back as 5.
     */
    @Override
    public int realmGet$blockFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.blockFlagColKey);
    }

    /**
     * Integer columns are required, so unlike the string setters there is no null branch; the int
     * widens to long for storage.
     */
    @Override
    public void realmSet$blockFlag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction the write goes through the table using the row's object key,
            // with true marking it as a default-value write.
            row.getTable().setLong(columnInfo.blockFlagColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the value goes straight to the row once the realm has been checked.
        proxyState.getRow$realm().setLong(columnInfo.blockFlagColKey, value);
    }

    /**
     * Required integer read, narrowed from the stored long in the same way as blockFlag.
     */
    @Override
    public int realmGet$stickyFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.stickyFlagColKey);
    }

    /**
     * Follows the blockFlag setter: construction-time writes only with accepted defaults, later
     * writes after a validity check.
     */
    @Override
    public void realmSet$stickyFlag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.stickyFlagColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stickyFlagColKey, value);
    }

    /**
     * Narrowed from the stored long like the other flag getters.
     */
    @Override
    public int realmGet$muteFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.muteFlagColKey);
    }

    /**
     * Same two write paths as the other integer setters; there is no null case to handle.
     */
    @Override
    public void realmSet$muteFlag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.muteFlagColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.muteFlagColKey, value);
    }

    /**
     * Narrowed to int from the stored long.
     */
    @Override
    public int realmGet$translateFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.translateFlagColKey);
    }

    /**
     * Same construction and post-construction paths as blockFlag.
     */
    @Override
    public void realmSet$translateFlag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.translateFlagColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.translateFlagColKey, value);
    }

    /**
     * Narrowed to int from the stored long; values beyond the int range would wrap.
     */
    @Override
    public int realmGet$audioTranscribeFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.audioTranscribeFlagColKey);
    }

    /**
     * Writes follow the same accept-default rule during construction as every other setter.
     */
    @Override
    public void realmSet$audioTranscribeFlag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.audioTranscribeFlagColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.audioTranscribeFlagColKey, value);
    }

    /**
     * Narrowed to int from the stored long.
     */
    @Override
    public int realmGet$favoriteFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.favoriteFlagColKey);
    }

    /**
     * Same two write paths as the other integer setters.
     */
    @Override
    public void realmSet$favoriteFlag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.favoriteFlagColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.favoriteFlagColKey, value);
    }

    /**
     * Unlike the flag fields, the full 64-bit value is returned with no narrowing.
     */
    @Override
    public long realmGet$favoriteTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.favoriteTimeColKey);
    }

    /**
     * Takes a long, so the whole 64-bit range reaches the column unchanged on either write path.
     */
    @Override
    public void realmSet$favoriteTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.favoriteTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.favoriteTimeColKey, value);
    }

    /**
     * Nullable string read after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$alias() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aliasColKey);
    }

    /**
     * Same pattern as organizationId: defaults honoured only during construction, null stored as a
     * null cell.
     */
    @Override
    public void realmSet$alias(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.aliasColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.aliasColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aliasColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.aliasColKey, value);
    }

    /**
     * Nullable string read after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$aliasPinyin() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aliasPinyinColKey);
    }

    /**
     * Null and non-null values take separate branches on both write paths, as in the other string
     * setters.
     */
    @Override
    public void realmSet$aliasPinyin(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.aliasPinyinColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.aliasPinyinColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aliasPinyinColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.aliasPinyinColKey, value);
    }

    /**
     * Nullable string read after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$aliasPinyinFirst() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aliasPinyinFirstColKey);
    }

    /**
     * Same construction and post-construction handling as the other string setters.
     */
    @Override
    public void realmSet$aliasPinyinFirst(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.aliasPinyinFirstColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.aliasPinyinFirstColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aliasPinyinFirstColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.aliasPinyinFirstColKey, value);
    }

    /**
     * Nullable string read from the aliaPinyinSort column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$aliaPinyinSort() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aliaPinyinSortColKey);
    }

    /**
     * Same two write paths and null handling as the other string setters.
     */
    @Override
    public void realmSet$aliaPinyinSort(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.aliaPinyinSortColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.aliaPinyinSortColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aliaPinyinSortColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.aliaPinyinSortColKey, value);
    }

    /**
     * Nullable string read after the validity check; the text is returned as stored, with no
     * parsing.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$aliasPinyinWordJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aliasPinyinWordJsonColKey);
    }

    /**
     * Same two write paths and null handling as the other string setters.
     */
    @Override
    public void realmSet$aliasPinyinWordJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.aliasPinyinWordJsonColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.aliasPinyinWordJsonColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aliasPinyinWordJsonColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.aliasPinyinWordJsonColKey, value);
    }

    /**
     * Exposes the binding to static helpers such as copyOrUpdate and insert, which compare its
     * realm path and read its object key; it is null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the table this model expects: fourteen persisted and zero computed properties, not
     * embedded. The three booleans after each type mark primary key, indexed and required:
     * contactId is the sole primary key, the seven integer columns are required and never null,
     * and all seven string columns, the key included, accept null. The names registered here are
     * the ones DBContactConfigColumnInfo looks up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBContactConfig", false, 14, 0);
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "contactId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "blockFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "stickyFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "muteFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "translateFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "audioTranscribeFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "favoriteFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "favoriteTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "alias", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "aliasPinyin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "aliasPinyinFirst", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "aliaPinyinSort", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "aliasPinyinWordJson", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the description built once at class initialisation rather than a fresh one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call resolves the column keys anew against the given schema.
     */
    public static DBContactConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBContactConfigColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name used for the table and for the schema lookups in this class.
     */
    public static String getSimpleClassName() {
        return "DBContactConfig";
    }

    /**
     * Holds the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBContactConfig";
    }

    /**
     * With update set, looks for a row whose contactId matches the JSON and binds a proxy to it;
     * otherwise creates a row keyed by that contactId. Then only the fields present in the JSON
     * are written through the setters, so absent keys keep the row's current values. For example
     * {"contactId":"c1","muteFlag":1} with update true over an existing c1 row changes muteFlag
     * alone. A null integer field throws IllegalArgumentException, possibly after earlier fields
     * were written.
     */
    @SuppressWarnings("cast")
    public static DBContactConfig createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // No fields are excluded for JSON import.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_dorridor_npc_db_entity_DBContactConfigRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DBContactConfig.class);
            DBContactConfigColumnInfo columnInfo = (DBContactConfigColumnInfo) realm.getSchema().getColumnInfo(DBContactConfig.class);
            long pkColumnKey = columnInfo.contactIdColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so with update set a JSON
            // object lacking contactId searches for the row whose key is null, and if that row
            // exists no missing-key error follows.
            if (json.isNull("contactId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("contactId"));
            }
            // A match binds a proxy to that row; the finally block clears the context even if
            // construction throws, so a stale row is not left for the next proxy.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBContactConfig.class), false, excludeFields);
                    obj = new com_dorridor_npc_db_entity_DBContactConfigRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; contactId must then be present, possibly
        // as null, or the call fails before anything is written.
        if (obj == null) {
            if (json.has("contactId")) {
                if (json.isNull("contactId")) {
                    // The key is handed to createObjectInternal so the row is created with it,
                    // because the contactId setter refuses changes afterwards; true there lets
                    // construction-time defaults be written into the new row.
                    obj = (io.realm.com_dorridor_npc_db_entity_DBContactConfigRealmProxy) realm.createObjectInternal(DBContactConfig.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_dorridor_npc_db_entity_DBContactConfigRealmProxy) realm.createObjectInternal(DBContactConfig.class, json.getString("contactId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'contactId'.");
            }
        }
        // Each field is applied only when present; an explicit JSON null clears a string column.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                obj.realmSet$organizationId(null);
            } else {
                obj.realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        // Integer columns are required, so an explicit JSON null is rejected instead of stored.
        if (json.has("blockFlag")) {
            if (json.isNull("blockFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'blockFlag' to null.");
            } else {
                obj.realmSet$blockFlag((int) json.getInt("blockFlag"));
            }
        }
        // Same present, null and value cases as blockFlag.
        if (json.has("stickyFlag")) {
            if (json.isNull("stickyFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stickyFlag' to null.");
            } else {
                obj.realmSet$stickyFlag((int) json.getInt("stickyFlag"));
            }
        }
        if (json.has("muteFlag")) {
            if (json.isNull("muteFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'muteFlag' to null.");
            } else {
                obj.realmSet$muteFlag((int) json.getInt("muteFlag"));
            }
        }
        if (json.has("translateFlag")) {
            if (json.isNull("translateFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'translateFlag' to null.");
            } else {
                obj.realmSet$translateFlag((int) json.getInt("translateFlag"));
            }
        }
        if (json.has("audioTranscribeFlag")) {
            if (json.isNull("audioTranscribeFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'audioTranscribeFlag' to null.");
            } else {
                obj.realmSet$audioTranscribeFlag((int) json.getInt("audioTranscribeFlag"));
            }
        }
        if (json.has("favoriteFlag")) {
            if (json.isNull("favoriteFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'favoriteFlag' to null.");
            } else {
                obj.realmSet$favoriteFlag((int) json.getInt("favoriteFlag"));
            }
        }
        // favoriteTime is read with getLong so values beyond the int range are kept in full,
        // unlike the int flags above.
        if (json.has("favoriteTime")) {
            if (json.isNull("favoriteTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'favoriteTime' to null.");
            } else {
                obj.realmSet$favoriteTime((long) json.getLong("favoriteTime"));
            }
        }
        // String fields from here on accept an explicit null, which clears the column.
        if (json.has("alias")) {
            if (json.isNull("alias")) {
                obj.realmSet$alias(null);
            } else {
                obj.realmSet$alias((String) json.getString("alias"));
            }
        }
        if (json.has("aliasPinyin")) {
            if (json.isNull("aliasPinyin")) {
                obj.realmSet$aliasPinyin(null);
            } else {
                obj.realmSet$aliasPinyin((String) json.getString("aliasPinyin"));
            }
        }
        if (json.has("aliasPinyinFirst")) {
            if (json.isNull("aliasPinyinFirst")) {
                obj.realmSet$aliasPinyinFirst(null);
            } else {
                obj.realmSet$aliasPinyinFirst((String) json.getString("aliasPinyinFirst"));
            }
        }
        if (json.has("aliaPinyinSort")) {
            if (json.isNull("aliaPinyinSort")) {
                obj.realmSet$aliaPinyinSort(null);
            } else {
                obj.realmSet$aliaPinyinSort((String) json.getString("aliaPinyinSort"));
            }
        }
        if (json.has("aliasPinyinWordJson")) {
            if (json.isNull("aliasPinyinWordJson")) {
                obj.realmSet$aliasPinyinWordJson(null);
            } else {
                obj.realmSet$aliasPinyinWordJson((String) json.getString("aliasPinyinWordJson"));
            }
        }
        // Returns the managed proxy bound to the matched or newly created row, not a plain model
        // object.
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged DBContactConfig and then hands it to
     * realm.copyToRealmOrUpdate, so a row with the same contactId is overwritten and otherwise a
     * new row is created. Names that match no property are skipped. Unlike
     * createOrUpdateUsingJsonObject, nothing touches the realm until the whole object has been
     * parsed, and the row then takes every field of the unmanaged object, including ones the
     * stream never mentioned.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static DBContactConfig createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final DBContactConfig obj = new DBContactConfig();
        // Records whether contactId appeared at all; an explicit null still counts as present.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organizationId")) {
                // peek does not advance the reader, so a null token must be consumed with
                // skipValue before the next name is read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$organizationId(null);
                } else {
                    obj.realmSet$organizationId((String) reader.nextString());
                }
            } else if (name.equals("contactId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$contactId(null);
                } else {
                    obj.realmSet$contactId((String) reader.nextString());
                }
                // Set for both the null and the string branch, since only absence is an error.
                jsonHasPrimaryKey = true;
            } else if (name.equals("blockFlag")) {
                // The null token is consumed before throwing; the partly filled object is dropped
                // and nothing has reached the realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'blockFlag' to null.");
                } else {
                    obj.realmSet$blockFlag((int) reader.nextInt());
                }
            } else if (name.equals("stickyFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stickyFlag' to null.");
                } else {
                    obj.realmSet$stickyFlag((int) reader.nextInt());
                }
            } else if (name.equals("muteFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'muteFlag' to null.");
                } else {
                    obj.realmSet$muteFlag((int) reader.nextInt());
                }
            } else if (name.equals("translateFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'translateFlag' to null.");
                } else {
                    obj.realmSet$translateFlag((int) reader.nextInt());
                }
            } else if (name.equals("audioTranscribeFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'audioTranscribeFlag' to null.");
                } else {
                    obj.realmSet$audioTranscribeFlag((int) reader.nextInt());
                }
            } else if (name.equals("favoriteFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'favoriteFlag' to null.");
                } else {
                    obj.realmSet$favoriteFlag((int) reader.nextInt());
                }
            } else if (name.equals("favoriteTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'favoriteTime' to null.");
                } else {
                    // nextLong keeps the full 64-bit range of favoriteTime.
                    obj.realmSet$favoriteTime((long) reader.nextLong());
                }
            } else if (name.equals("alias")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$alias(null);
                } else {
                    obj.realmSet$alias((String) reader.nextString());
                }
            } else if (name.equals("aliasPinyin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$aliasPinyin(null);
                } else {
                    obj.realmSet$aliasPinyin((String) reader.nextString());
                }
            } else if (name.equals("aliasPinyinFirst")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$aliasPinyinFirst(null);
                } else {
                    obj.realmSet$aliasPinyinFirst((String) reader.nextString());
                }
            } else if (name.equals("aliaPinyinSort")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$aliaPinyinSort(null);
                } else {
                    obj.realmSet$aliaPinyinSort((String) reader.nextString());
                }
            } else if (name.equals("aliasPinyinWordJson")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$aliasPinyinWordJson(null);
                } else {
                    obj.realmSet$aliasPinyinWordJson((String) reader.nextString());
                }
            } else {
                // Skips the value of an unknown name entirely, nested objects or arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so a missing key is reported even
        // when every other field parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'contactId'.");
        }
        // The only realm write in this method happens here, after parsing has succeeded.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed object for the given one. An object already managed by this realm file
     * comes back unchanged, one produced earlier in the same operation comes back from the cache,
     * and otherwise update() or copy() is chosen. With update set and a row holding the same
     * contactId, that row is rebound and overwritten; with no such row, or update unset, copy()
     * makes a new row. Managed objects of a Realm on another thread are rejected with
     * IllegalArgumentException.
     */
    public static DBContactConfig copyOrUpdate(Realm realm, DBContactConfigColumnInfo columnInfo, DBContactConfig object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are treated like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object already lives here, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation, so repeated
        // references end up at one row.
        RealmObjectProxy cachedProxy = (RealmObjectProxy)cache.get(object);
        if (cachedProxy != null) {
            return (DBContactConfig) cachedProxy;
        }
        com_dorridor_npc_db_entity_DBContactConfigRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBContactConfig.class);
            long pkColumnKey = columnInfo.contactIdColKey;
            String value = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) object).realmGet$contactId();
            long rowIndex = Table.NO_MATCH;
            // A null contactId is searched with findFirstNull because the key column accepts null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_dorridor_npc_db_entity_DBContactConfigRealmProxy();
                    // Cached before update() runs, so a later lookup of the same source object
                    // finds this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No existing row: fall back to creating one, exactly as when update is false.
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
     * Creates a new row from every field of newObject through OsObjectBuilder, contactId included,
     * then wraps it in a proxy and caches it under newObject. It does not search for an existing
     * key itself; the upsert choice is made by copyOrUpdate before it gets here.
     */
    public static DBContactConfig copy(Realm realm, DBContactConfigColumnInfo columnInfo, DBContactConfig newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this operation returns its existing copy instead of making a
        // second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBContactConfig) cachedRealmObject;
        }

        Table table = realm.getTable(DBContactConfig.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.contactIdColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$contactId());
        builder.addInteger(columnInfo.blockFlagColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$blockFlag());
        builder.addInteger(columnInfo.stickyFlagColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$stickyFlag());
        builder.addInteger(columnInfo.muteFlagColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$muteFlag());
        builder.addInteger(columnInfo.translateFlagColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$translateFlag());
        builder.addInteger(columnInfo.audioTranscribeFlagColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$audioTranscribeFlag());
        builder.addInteger(columnInfo.favoriteFlagColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$favoriteFlag());
        builder.addInteger(columnInfo.favoriteTimeColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$favoriteTime());
        builder.addString(columnInfo.aliasColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$alias());
        builder.addString(columnInfo.aliasPinyinColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$aliasPinyin());
        builder.addString(columnInfo.aliasPinyinFirstColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$aliasPinyinFirst());
        builder.addString(columnInfo.aliaPinyinSortColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$aliaPinyinSort());
        builder.addString(columnInfo.aliasPinyinWordJsonColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$aliasPinyinWordJson());

        // All fourteen staged values are written in a single createNewObject call, which yields
        // the row the proxy will wrap.
        Row row = builder.createNewObject();
        com_dorridor_npc_db_entity_DBContactConfigRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching by the source object lets later references in the same operation reuse this
        // copy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Binds a new proxy to an existing row by loading the object context with this realm, the row
     * and the schema's column info, constructing, and then clearing the context so the next
     * construction does not pick up this row. Defaults are not accepted, so construction-time
     * assignments leave the row untouched.
     */
    public static com_dorridor_npc_db_entity_DBContactConfigRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBContactConfig.class), false, Collections.<String> emptyList());
        com_dorridor_npc_db_entity_DBContactConfigRealmProxy obj = new com_dorridor_npc_db_entity_DBContactConfigRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes one object straight into the table with native setters and returns its object key,
     * without building a proxy. An object already managed by this realm file just returns its own
     * key. A contactId that already has a row counts as a duplicate and goes to
     * Table.throwDuplicatePrimaryKeyException instead of being overwritten. The cache records the
     * key used for each source object.
     */
    public static long insert(Realm realm, DBContactConfig object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBContactConfig.class);
        long tableNativePtr = table.getNativePtr();
        DBContactConfigColumnInfo columnInfo = (DBContactConfigColumnInfo) realm.getSchema().getColumnInfo(DBContactConfig.class);
        long pkColumnKey = columnInfo.contactIdColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) object).realmGet$contactId();
        // A null contactId is searched with nativeFindFirstNull, since the key column accepts
        // null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is new here, so string fields that are null are simply not written below,
            // whereas insertOrUpdate, which may reuse a row, writes nulls explicitly.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The chosen object key is recorded for this source object before any field is written.
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$organizationId();
        // Only non-null strings are written into the new row.
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        // Integer fields are always written since they cannot be null; the trailing false marks
        // these as ordinary, non-default writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.blockFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$blockFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stickyFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$stickyFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.muteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$muteFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.translateFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$translateFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.audioTranscribeFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$audioTranscribeFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.favoriteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$favoriteFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.favoriteTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$favoriteTime(), false);
        String realmGet$alias = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$alias();
        if (realmGet$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
        }
        String realmGet$aliasPinyin = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliasPinyin();
        if (realmGet$aliasPinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasPinyinColKey, rowIndex, realmGet$aliasPinyin, false);
        }
        String realmGet$aliasPinyinFirst = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliasPinyinFirst();
        if (realmGet$aliasPinyinFirst != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasPinyinFirstColKey, rowIndex, realmGet$aliasPinyinFirst, false);
        }
        String realmGet$aliaPinyinSort = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliaPinyinSort();
        if (realmGet$aliaPinyinSort != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliaPinyinSortColKey, rowIndex, realmGet$aliaPinyinSort, false);
        }
        String realmGet$aliasPinyinWordJson = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliasPinyinWordJson();
        if (realmGet$aliasPinyinWordJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasPinyinWordJsonColKey, rowIndex, realmGet$aliasPinyinWordJson, false);
        }
        return rowIndex;
    }

    /**
     * Same per-object work as the single-object insert, with the table pointer, column info and
     * key column resolved once for the whole iterator. Objects already in the cache are skipped,
     * so a repeated object is written once, and managed objects of this realm file are only
     * recorded with their own key. A duplicate contactId goes to throwDuplicatePrimaryKeyException
     * as in the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBContactConfig.class);
        long tableNativePtr = table.getNativePtr();
        DBContactConfigColumnInfo columnInfo = (DBContactConfigColumnInfo) realm.getSchema().getColumnInfo(DBContactConfig.class);
        long pkColumnKey = columnInfo.contactIdColKey;
        DBContactConfig object = null;
        while (objects.hasNext()) {
            object = (DBContactConfig) objects.next();
            // Skipping cached objects keeps each source object to one row per call, even if the
            // iterator yields it twice.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recorded so later references resolve to this row, with no write.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) object).realmGet$contactId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // An existing key is a duplicate in this insert-only path.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Recorded before the field writes, as in the single insert.
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.blockFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$blockFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.stickyFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$stickyFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.muteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$muteFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.translateFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$translateFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.audioTranscribeFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$audioTranscribeFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.favoriteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$favoriteFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.favoriteTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$favoriteTime(), false);
            String realmGet$alias = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$alias();
            if (realmGet$alias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
            }
            String realmGet$aliasPinyin = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliasPinyin();
            if (realmGet$aliasPinyin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasPinyinColKey, rowIndex, realmGet$aliasPinyin, false);
            }
            String realmGet$aliasPinyinFirst = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliasPinyinFirst();
            if (realmGet$aliasPinyinFirst != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasPinyinFirstColKey, rowIndex, realmGet$aliasPinyinFirst, false);
            }
            String realmGet$aliaPinyinSort = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliaPinyinSort();
            if (realmGet$aliaPinyinSort != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliaPinyinSortColKey, rowIndex, realmGet$aliaPinyinSort, false);
            }
            String realmGet$aliasPinyinWordJson = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliasPinyinWordJson();
            if (realmGet$aliasPinyinWordJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasPinyinWordJsonColKey, rowIndex, realmGet$aliasPinyinWordJson, false);
            }
        }
    }

    /**
     * Upsert counterpart of insert: an existing row with the same contactId is reused instead of
     * treated as a duplicate, and every column is then overwritten. For example, an object with
     * contactId c1 and alias null written over a stored c1 row whose alias is set leaves alias
     * null afterwards. Returns the object key of the row written.
     */
    public static long insertOrUpdate(Realm realm, DBContactConfig object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBContactConfig.class);
        long tableNativePtr = table.getNativePtr();
        DBContactConfigColumnInfo columnInfo = (DBContactConfigColumnInfo) realm.getSchema().getColumnInfo(DBContactConfig.class);
        long pkColumnKey = columnInfo.contactIdColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) object).realmGet$contactId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; a match falls through and is overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // Null is written explicitly because a reused row may still hold an earlier value.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        // Required integers are written unconditionally, replacing whatever the reused row held.
        Table.nativeSetLong(tableNativePtr, columnInfo.blockFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$blockFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stickyFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$stickyFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.muteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$muteFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.translateFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$translateFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.audioTranscribeFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$audioTranscribeFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.favoriteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$favoriteFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.favoriteTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$favoriteTime(), false);
        String realmGet$alias = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$alias();
        if (realmGet$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
        } else {
            // Clears any earlier alias on a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasColKey, rowIndex, false);
        }
        String realmGet$aliasPinyin = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliasPinyin();
        if (realmGet$aliasPinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasPinyinColKey, rowIndex, realmGet$aliasPinyin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasPinyinColKey, rowIndex, false);
        }
        String realmGet$aliasPinyinFirst = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliasPinyinFirst();
        if (realmGet$aliasPinyinFirst != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasPinyinFirstColKey, rowIndex, realmGet$aliasPinyinFirst, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasPinyinFirstColKey, rowIndex, false);
        }
        String realmGet$aliaPinyinSort = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliaPinyinSort();
        if (realmGet$aliaPinyinSort != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliaPinyinSortColKey, rowIndex, realmGet$aliaPinyinSort, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aliaPinyinSortColKey, rowIndex, false);
        }
        String realmGet$aliasPinyinWordJson = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliasPinyinWordJson();
        if (realmGet$aliasPinyinWordJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasPinyinWordJsonColKey, rowIndex, realmGet$aliasPinyinWordJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasPinyinWordJsonColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate that resolves the table and column keys once. Cached objects
     * are skipped and managed objects of this file are only recorded, as in the bulk insert, while
     * the rest are upserted field by field with null strings written as null.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBContactConfig.class);
        long tableNativePtr = table.getNativePtr();
        DBContactConfigColumnInfo columnInfo = (DBContactConfigColumnInfo) realm.getSchema().getColumnInfo(DBContactConfig.class);
        long pkColumnKey = columnInfo.contactIdColKey;
        DBContactConfig object = null;
        while (objects.hasNext()) {
            object = (DBContactConfig) objects.next();
            // A source object already handled in this call, or in an earlier call sharing the
            // cache, is not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) object).realmGet$contactId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // Existing keys are reused rather than rejected, unlike the bulk insert.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$organizationId();
            if (realmGet$organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
            } else {
                // Clears a stale value on a reused row.
                Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.blockFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$blockFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.stickyFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$stickyFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.muteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$muteFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.translateFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$translateFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.audioTranscribeFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$audioTranscribeFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.favoriteFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$favoriteFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.favoriteTimeColKey, rowIndex, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$favoriteTime(), false);
            String realmGet$alias = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$alias();
            if (realmGet$alias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.aliasColKey, rowIndex, false);
            }
            String realmGet$aliasPinyin = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliasPinyin();
            if (realmGet$aliasPinyin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasPinyinColKey, rowIndex, realmGet$aliasPinyin, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.aliasPinyinColKey, rowIndex, false);
            }
            String realmGet$aliasPinyinFirst = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliasPinyinFirst();
            if (realmGet$aliasPinyinFirst != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasPinyinFirstColKey, rowIndex, realmGet$aliasPinyinFirst, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.aliasPinyinFirstColKey, rowIndex, false);
            }
            String realmGet$aliaPinyinSort = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliaPinyinSort();
            if (realmGet$aliaPinyinSort != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliaPinyinSortColKey, rowIndex, realmGet$aliaPinyinSort, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.aliaPinyinSortColKey, rowIndex, false);
            }
            String realmGet$aliasPinyinWordJson = ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface)object).realmGet$aliasPinyinWordJson();
            if (realmGet$aliasPinyinWordJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasPinyinWordJsonColKey, rowIndex, realmGet$aliasPinyinWordJson, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.aliasPinyinWordJsonColKey, rowIndex, false);
            }
        }
    }

    /**
     * Makes an unmanaged copy holding the current field values of a managed object, or null beyond
     * maxDepth or for null input. The cache records the shallowest depth at which each source was
     * copied: a repeat at the same or a deeper level returns the cached copy, while a shallower
     * one refills that same copy and lowers its depth. With maxDepth 5, an object copied at depth
     * 2 and met again at depth 1 is refreshed and recorded at 1; met at depth 3 it is returned as
     * is.
     */
    public static DBContactConfig createDetachedCopy(DBContactConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBContactConfig unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBContactConfig();
            // The new copy is registered at the current depth before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at this depth or a shallower one, so the existing copy is returned
            // unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBContactConfig)cachedObject.object;
            }
            unmanagedObject = (DBContactConfig)cachedObject.object;
            // A shallower visit reuses the same copy object and records the smaller depth before
            // refilling it.
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each value is read through the managed getters, so every read checks that the realm is
        // still valid.
        unmanagedObject.realmSet$organizationId(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$organizationId());
        unmanagedObject.realmSet$contactId(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$contactId());
        unmanagedObject.realmSet$blockFlag(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$blockFlag());
        unmanagedObject.realmSet$stickyFlag(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$stickyFlag());
        unmanagedObject.realmSet$muteFlag(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$muteFlag());
        unmanagedObject.realmSet$translateFlag(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$translateFlag());
        unmanagedObject.realmSet$audioTranscribeFlag(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$audioTranscribeFlag());
        unmanagedObject.realmSet$favoriteFlag(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$favoriteFlag());
        unmanagedObject.realmSet$favoriteTime(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$favoriteTime());
        unmanagedObject.realmSet$alias(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$alias());
        unmanagedObject.realmSet$aliasPinyin(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$aliasPinyin());
        unmanagedObject.realmSet$aliasPinyinFirst(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$aliasPinyinFirst());
        unmanagedObject.realmSet$aliaPinyinSort(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$aliaPinyinSort());
        unmanagedObject.realmSet$aliasPinyinWordJson(((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) realmObject).realmGet$aliasPinyinWordJson());
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the row behind realmObject with newObject's values through
     * OsObjectBuilder and returns realmObject itself. contactId is staged too; copyOrUpdate only
     * calls this for a row it found by that same key, so the key value written is the one already
     * stored.
     */
    public static DBContactConfig update(Realm realm, DBContactConfigColumnInfo columnInfo, DBContactConfig realmObject, DBContactConfig newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBContactConfig.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.organizationIdColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$organizationId());
        builder.addString(columnInfo.contactIdColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$contactId());
        builder.addInteger(columnInfo.blockFlagColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$blockFlag());
        builder.addInteger(columnInfo.stickyFlagColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$stickyFlag());
        builder.addInteger(columnInfo.muteFlagColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$muteFlag());
        builder.addInteger(columnInfo.translateFlagColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$translateFlag());
        builder.addInteger(columnInfo.audioTranscribeFlagColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$audioTranscribeFlag());
        builder.addInteger(columnInfo.favoriteFlagColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$favoriteFlag());
        builder.addInteger(columnInfo.favoriteTimeColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$favoriteTime());
        builder.addString(columnInfo.aliasColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$alias());
        builder.addString(columnInfo.aliasPinyinColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$aliasPinyin());
        builder.addString(columnInfo.aliasPinyinFirstColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$aliasPinyinFirst());
        builder.addString(columnInfo.aliaPinyinSortColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$aliaPinyinSort());
        builder.addString(columnInfo.aliasPinyinWordJsonColKey, ((com_dorridor_npc_db_entity_DBContactConfigRealmProxyInterface) newObject).realmGet$aliasPinyinWordJson());
        // The builder writes the staged values into the existing row instead of creating a new
        // one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Lists every field in declaration order as {name:value} pairs separated by commas, printing
     * null strings as null. An invalid object, such as a deleted one or one whose realm is closed,
     * yields Invalid object instead of throwing. A row holding contactId c1 and no organizationId
     * starts DBContactConfig = proxy[{organizationId:null},{contactId:c1}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBContactConfig = proxy[");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactId:");
        stringBuilder.append(realmGet$contactId() != null ? realmGet$contactId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blockFlag:");
        stringBuilder.append(realmGet$blockFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stickyFlag:");
        stringBuilder.append(realmGet$stickyFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{muteFlag:");
        stringBuilder.append(realmGet$muteFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{translateFlag:");
        stringBuilder.append(realmGet$translateFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audioTranscribeFlag:");
        stringBuilder.append(realmGet$audioTranscribeFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favoriteFlag:");
        stringBuilder.append(realmGet$favoriteFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favoriteTime:");
        stringBuilder.append(realmGet$favoriteTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alias:");
        stringBuilder.append(realmGet$alias() != null ? realmGet$alias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aliasPinyin:");
        stringBuilder.append(realmGet$aliasPinyin() != null ? realmGet$aliasPinyin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aliasPinyinFirst:");
        stringBuilder.append(realmGet$aliasPinyinFirst() != null ? realmGet$aliasPinyinFirst() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aliaPinyinSort:");
        stringBuilder.append(realmGet$aliaPinyinSort() != null ? realmGet$aliaPinyinSort() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aliasPinyinWordJson:");
        stringBuilder.append(realmGet$aliasPinyinWordJson() != null ? realmGet$aliasPinyinWordJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realm file path, table name and object key with the 17 and 31 multipliers, so two
     * proxies of the same row hash alike. The key is folded into 32 bits by xoring its halves: key
     * 5 contributes 5, while key 4294967297 contributes 0. Frozen state and version are left out,
     * which stays consistent with equals because equals only adds conditions.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are of this exact class and point at the same object key
     * in the same table of the same realm file, with matching frozen state and the same snapshot
     * version. A live and a frozen proxy of one row therefore differ, as do two frozen proxies
     * taken at different versions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison rejects plain DBContactConfig instances, so an unmanaged object
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBContactConfigRealmProxy aDBContactConfig = (com_dorridor_npc_db_entity_DBContactConfigRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBContactConfig.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen())  { return false; }
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBContactConfig.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, after realm, state, version and table all agree.
        if (proxyState.getRow$realm().getObjectKey() != aDBContactConfig.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
