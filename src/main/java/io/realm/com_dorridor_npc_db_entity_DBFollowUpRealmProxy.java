/*
 * Maps the DBFollowUp model onto rows of a Realm table. The getters and setters read and write one
 * row through proxyState, using column keys that DBFollowUpColumnInfo resolves once from the
 * schema. Static helpers move data across that boundary: JSON parsers, insert and insertOrUpdate
 * writers that create rows under a parent row, and copy, copyOrUpdate and update, which go through
 * OsObjectBuilder. createDetachedCopy builds unmanaged copies down to a set depth.
 * newProxyInstance fills a thread-local context that realm$injectObjectContext reads, and every
 * path that fills operateReferList throws when a DBOperatorUser element is already in its cache.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBFollowUp;
import com.dorridor.npc.db.entity.DBOperatorUser;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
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
public class com_dorridor_npc_db_entity_DBFollowUpRealmProxy extends com.dorridor.npc.db.entity.DBFollowUp
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface {

    /**
     * Holds one column key per persisted property, so accessors address cells by a long key
     * instead of looking columns up by name on each call. The ten fields match the ten properties
     * that createExpectedObjectSchemaInfo declares.
     */
    public static final class DBFollowUpColumnInfo extends ColumnInfo {
        /**
         * Each key is set from the live schema in the first constructor or transferred by copy;
         * nothing else here assigns them, so their values are only known at run time.
         */
        long contentColKey;
        long proposerIdColKey;
        long urgencyColKey;
        long followupStatusColKey;
        long operateStatusColKey;
        long operateReferListColKey;
        long typeColKey;
        long positionIdColKey;
        long remindTimeColKey;
        long descriptionColKey;

        public DBFollowUpColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 10 equals the number of addColumnDetails calls below. A new property
            // needs a field above, a call here, a line in copy and a matching entry in the schema
            // builder.
            super(10);
            // "DBFollowUp" is the internal class name, the same string that getSimpleClassName and
            // ClassNameHelper return, so the three have to change together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBFollowUp");
            // addColumnDetails takes the field name and the column name, which are identical for
            // every property here, and returns the key that the getters and setters pass to the
            // row.
            this.contentColKey = addColumnDetails("content", "content", objectSchemaInfo);
            this.proposerIdColKey = addColumnDetails("proposerId", "proposerId", objectSchemaInfo);
            this.urgencyColKey = addColumnDetails("urgency", "urgency", objectSchemaInfo);
            this.followupStatusColKey = addColumnDetails("followupStatus", "followupStatus", objectSchemaInfo);
            this.operateStatusColKey = addColumnDetails("operateStatus", "operateStatus", objectSchemaInfo);
            this.operateReferListColKey = addColumnDetails("operateReferList", "operateReferList", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.positionIdColKey = addColumnDetails("positionId", "positionId", objectSchemaInfo);
            this.remindTimeColKey = addColumnDetails("remindTime", "remindTime", objectSchemaInfo);
            this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
        }

        /**
         * The keys are fields of this subclass, so after the base constructor has handled the
         * mutable flag, copy(src, this) transfers all ten of them. Without that call every key in
         * the new instance would stay at the Java default of zero.
         */
        public DBFollowUpColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a fresh instance that carries the same keys, with mutability chosen by the
            // caller.
            return new DBFollowUpColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException when handed another ColumnInfo subclass. After
            // the ten assignments, dst addresses exactly the same columns as src.
            final DBFollowUpColumnInfo src = (DBFollowUpColumnInfo) rawSrc;
            final DBFollowUpColumnInfo dst = (DBFollowUpColumnInfo) rawDst;
            dst.contentColKey = src.contentColKey;
            dst.proposerIdColKey = src.proposerIdColKey;
            dst.urgencyColKey = src.urgencyColKey;
            dst.followupStatusColKey = src.followupStatusColKey;
            dst.operateStatusColKey = src.operateStatusColKey;
            dst.operateReferListColKey = src.operateReferListColKey;
            dst.typeColKey = src.typeColKey;
            dst.positionIdColKey = src.positionIdColKey;
            dst.remindTimeColKey = src.remindTimeColKey;
            dst.descriptionColKey = src.descriptionColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised, so every call to getExpectedObjectSchemaInfo
     * returns this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs; every accessor reads its column keys from here.
     */
    private DBFollowUpColumnInfo columnInfo;
    /**
     * Holds the Realm instance, the row and the construction-time flags; each getter and setter
     * goes through it.
     */
    private ProxyState<com.dorridor.npc.db.entity.DBFollowUp> proxyState;
    /**
     * Caches the RealmList built on the first realmGet$operateReferList call, so later calls
     * return the same wrapper object.
     */
    private RealmList<com.dorridor.npc.db.entity.DBOperatorUser> operateReferListRealmList;

    /**
     * The body calls setConstructionFinished on proxyState, so that field must already be set when
     * it runs. realm$injectObjectContext is what sets it, from the context that newProxyInstance
     * prepares. Setter calls made before this point take the under-construction branch.
     */
    public com_dorridor_npc_db_entity_DBFollowUpRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run at most once per instance: a second call keeps the existing state
        // instead of rebinding to whatever the thread context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // objectContext is per thread. newProxyInstance sets it just before creating the proxy and
        // clears it right after, so this reads the realm, row and column info stored for this one
        // construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBFollowUpColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.dorridor.npc.db.entity.DBFollowUp>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values only matter while the proxy is under construction, where the setters
        // consult them to decide whether a write reaches the row at all.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$content() {
        // The validity check comes before the row is touched, so a Realm instance that fails it
        // throws here instead of reading the row.
        proxyState.getRealm$realm().checkIfValid();
        // A null cell comes back as null. The string columns accept null, which the setters and
        // both JSON parsers rely on.
        return proxyState.getRow$realm().getString(columnInfo.contentColKey);
    }

    @Override
    public void realmSet$content(String value) {
        // While under construction, a setter write is dropped unless acceptDefaultValue is on.
        // newProxyInstance passes false, so assignments made during construction of such a proxy
        // leave the row unchanged.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // In the default-value path the write goes through the row's Table with the object
            // key, and the final true argument marks it as a default value.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.contentColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction every write is checked first. A null then goes to setNull and any
        // other value to setString, so setString is only ever handed a non-null string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.contentColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$proposerId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.proposerIdColKey);
    }

    @Override
    public void realmSet$proposerId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.proposerIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.proposerIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.proposerIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.proposerIdColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$urgency() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long and the cast keeps only its low 32 bits, so a stored 4294967297
        // (2^32 + 1) would read back as 1. Values written by realmSet$urgency always fit, because
        // they come from an int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.urgencyColKey);
    }

    @Override
    public void realmSet$urgency(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // No null branch is needed, because an int parameter cannot be null.
            row.getTable().setLong(columnInfo.urgencyColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The int widens to long without loss, so -1 is stored as -1 and reads back as -1.
        proxyState.getRow$realm().setLong(columnInfo.urgencyColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$followupStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // Same narrowing as for urgency: only the low 32 bits of the stored long are returned.
        return (int) proxyState.getRow$realm().getLong(columnInfo.followupStatusColKey);
    }

    @Override
    public void realmSet$followupStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.followupStatusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.followupStatusColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$operateStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.operateStatusColKey);
    }

    @Override
    public void realmSet$operateStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.operateStatusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.operateStatusColKey, value);
    }

    @Override
    public RealmList<com.dorridor.npc.db.entity.DBOperatorUser> realmGet$operateReferList() {
        // The check runs even when the cached list exists, so an invalid Realm throws before the
        // cached list is handed out.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (operateReferListRealmList != null) {
            return operateReferListRealmList;
        } else {
            // getModelList gives the native list of links for this row's operateReferList column.
            // The RealmList below wraps it, so reads and writes through the returned list reach
            // that native list.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.operateReferListColKey);
            operateReferListRealmList = new RealmList<com.dorridor.npc.db.entity.DBOperatorUser>(com.dorridor.npc.db.entity.DBOperatorUser.class, osList, proxyState.getRealm$realm());
            return operateReferListRealmList;
        }
    }

    @Override
    public void realmSet$operateReferList(RealmList<com.dorridor.npc.db.entity.DBOperatorUser> value) {
        // Under construction, the write is dropped unless acceptDefaultValue is on. It is also
        // dropped when "operateReferList" is among the excluded fields.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("operateReferList")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // The cast assumes the proxy belongs to a Realm rather than another BaseRealm
                // subclass; with any other kind it throws ClassCastException.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.dorridor.npc.db.entity.DBOperatorUser> original = value;
                value = new RealmList<com.dorridor.npc.db.entity.DBOperatorUser>();
                for (com.dorridor.npc.db.entity.DBOperatorUser item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Outside construction no conversion happens, so every element passed in has to be one
        // that checkValidObject accepts.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.operateReferListColKey);
        // For lists of equal lengths, each element is replaced in place;
        // otherwise the current list is cleared and the new objects are added.
        final boolean replaceUsingSetIndex = value != null && value.size() == osList.size();
        long objKey;
        if(replaceUsingSetIndex) {
            for (int i = 0, size = value.size(); i < size; i++) {
                com.dorridor.npc.db.entity.DBOperatorUser linkedObject = value.get(i);
                // The check runs before the cast to RealmObjectProxy, so an element it rejects
                // throws here instead of failing at the cast.
                proxyState.checkValidObject(linkedObject);
                // Only the element's object key is stored; the list holds links to DBOperatorUser
                // rows, not copies of their data.
                objKey = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey();
                osList.setRow(i, objKey);
            }
        } else {
            // remove all first and set again
            osList.removeAll();
            if (value == null) {
                return;
            }

            for (int i = 0, size = value.size(); i < size; i++) {
                com.dorridor.npc.db.entity.DBOperatorUser linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                objKey = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey();
                osList.addRow(objKey);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        // Same narrowing as for urgency: a stored value beyond int range loses its high 32 bits.
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeColKey);
    }

    @Override
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$positionId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.positionIdColKey);
    }

    @Override
    public void realmSet$positionId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.positionIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.positionIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.positionIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.positionIdColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$remindTime() {
        proxyState.getRealm$realm().checkIfValid();
        // remindTime is a long both in Java and in the column, so no bits are lost on the way out.
        return (long) proxyState.getRow$realm().getLong(columnInfo.remindTimeColKey);
    }

    @Override
    public void realmSet$remindTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.remindTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.remindTimeColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionColKey, value);
        }
    }

    /**
     * Lets the static helpers here, which often see objects only as RealmObjectProxy, reach each
     * object's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("ArrayHashCode")
    public int hashCode() {
        // Hashes the same path, table name and object key that equals compares, so proxies that
        // are equal share a hash. The version and frozen checks in equals are left out of the
        // hash, which still keeps the contract: unequal proxies may collide, equal ones never
        // differ.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        // Starting at 17 and multiplying by 31 before each term makes the order of the three parts
        // matter, so swapping path and table name changes the result.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves: key 5 gives 5, and key
        // 0x100000002 gives 2 ^ 1 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal, so an unmanaged DBFollowUp
        // never equals a proxy.
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        com_dorridor_npc_db_entity_DBFollowUpRealmProxy aDBFollowUp = (com_dorridor_npc_db_entity_DBFollowUpRealmProxy) o;

        // Realm path should be the same.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDBFollowUp.proxyState.getRealm$realm().getPath();
        // The path comparison tolerates nulls: two null paths count as equal, while one null
        // against a non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // Frozen status should be the same for the same Realm.
        if (proxyState.getRealm$realm().isFrozen() !=
                aDBFollowUp.proxyState.getRealm$realm().isFrozen()) {
            // A frozen proxy and a live proxy of the same row compare unequal here, even when
            // their paths match.
            return false;
        }

        // Realm version should be the same.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(
                aDBFollowUp.proxyState.getRealm$realm().sharedRealm.getVersionID())) {
            // Proxies read at different Realm versions compare unequal, even when they point at
            // the same row.
            return false;
        }

        // Table name of the row should be the same.
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBFollowUp.proxyState.getRow$realm().getTable().getName();
        // The table name comparison uses the same null handling as the path comparison.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        // Object key should be the same.
        if (proxyState.getRow$realm().getObjectKey() != 
                aDBFollowUp.proxyState.getRow$realm().getObjectKey()) {
            // With path, frozen state, version and table already equal, a matching object key
            // means both proxies name the same row.
            return false;
        }

        return true;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 10 matches the ten properties added below and the capacity given to
        // DBFollowUpColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBFollowUp", true, 10, 0);
        // The four string properties share one flag pattern and the five integer ones another.
        // Both JSON parsers accept null only for the strings, which matches this split.
        builder.addPersistedProperty("", "content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "proposerId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "urgency", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "followupStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "operateStatus", RealmFieldType.INTEGER, false, false, true);
        // A list of links whose target is named by its internal class name, "DBOperatorUser"; it
        // carries no nullability flags.
        builder.addPersistedLinkProperty("", "operateReferList", RealmFieldType.LIST, "DBOperatorUser");
        builder.addPersistedProperty("", "type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "positionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "remindTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "description", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class initialisation; nothing here rebuilds it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new column info, and the keys it holds depend on the schema passed in.
     */
    public static DBFollowUpColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBFollowUpColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBFollowUp";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBFollowUp";
    }

    /**
     * Creates an embedded DBFollowUp under parent in parentPropertyName before reading any JSON,
     * then writes only the keys that are present, so absent keys keep the new object's initial
     * values. An explicit null on an integer field throws IllegalArgumentException after the
     * embedded object already exists.
     */
    @SuppressWarnings("cast")
    public static com.dorridor.npc.db.entity.DBFollowUp createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent, String parentPropertyName, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("operateReferList")) {
            excludeFields.add("operateReferList");
        }
        // The object is attached to parent when it is created, so this method returns a managed
        // object and every setter below writes to its row.
        final DBFollowUp realmObj = (DBFollowUp) realm.createEmbeddedObject(com.dorridor.npc.db.entity.DBFollowUp.class, parent, parentPropertyName);

        final com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) realmObj;
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                objProxy.realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("proposerId")) {
            if (json.isNull("proposerId")) {
                objProxy.realmSet$proposerId(null);
            } else {
                objProxy.realmSet$proposerId((String) json.getString("proposerId"));
            }
        }
        if (json.has("urgency")) {
            if (json.isNull("urgency")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'urgency' to null.");
            } else {
                // getInt throws JSONException when the value cannot be read as an int, so a
                // malformed number stops parsing and leaves the fields before it already set.
                objProxy.realmSet$urgency((int) json.getInt("urgency"));
            }
        }
        if (json.has("followupStatus")) {
            if (json.isNull("followupStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followupStatus' to null.");
            } else {
                objProxy.realmSet$followupStatus((int) json.getInt("followupStatus"));
            }
        }
        if (json.has("operateStatus")) {
            if (json.isNull("operateStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'operateStatus' to null.");
            } else {
                objProxy.realmSet$operateStatus((int) json.getInt("operateStatus"));
            }
        }
        if (json.has("operateReferList")) {
            if (json.isNull("operateReferList")) {
                objProxy.realmSet$operateReferList(null);
            } else {
                // The list is emptied first, so the array replaces its contents instead of
                // appending to them; an empty array leaves it empty.
                objProxy.realmGet$operateReferList().clear();
                JSONArray array = json.getJSONArray("operateReferList");
                for (int i = 0; i < array.length(); i++) {
                    // The child helper creates each DBOperatorUser as an embedded object under
                    // realmObj in the "operateReferList" property; no add call is made here.
                    com_dorridor_npc_db_entity_DBOperatorUserRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, realmObj, "operateReferList", array.getJSONObject(i), update);
                }
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                objProxy.realmSet$type((int) json.getInt("type"));
            }
        }
        if (json.has("positionId")) {
            if (json.isNull("positionId")) {
                objProxy.realmSet$positionId(null);
            } else {
                objProxy.realmSet$positionId((String) json.getString("positionId"));
            }
        }
        if (json.has("remindTime")) {
            if (json.isNull("remindTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'remindTime' to null.");
            } else {
                // getLong reads the whole 64-bit value, so no narrowing happens for remindTime.
                objProxy.realmSet$remindTime((long) json.getLong("remindTime"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((String) json.getString("description"));
            }
        }
        return realmObj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.dorridor.npc.db.entity.DBFollowUp createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The result is a plain DBFollowUp, not a proxy, so these realmSet$ calls go to the
        // model's own implementation rather than to row-backed setters. The realm argument is only
        // passed down to the DBOperatorUser parser.
        final com.dorridor.npc.db.entity.DBFollowUp obj = new com.dorridor.npc.db.entity.DBFollowUp();
        final com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("content")) {
                // A null token is consumed before the setter runs, so the reader stays positioned
                // at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                } else {
                    objProxy.realmSet$content((String) reader.nextString());
                }
            } else if (name.equals("proposerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$proposerId(null);
                } else {
                    objProxy.realmSet$proposerId((String) reader.nextString());
                }
            } else if (name.equals("urgency")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is skipped before throwing, but the exception still ends parsing
                    // and the partly filled object is never returned.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'urgency' to null.");
                } else {
                    objProxy.realmSet$urgency((int) reader.nextInt());
                }
            } else if (name.equals("followupStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followupStatus' to null.");
                } else {
                    objProxy.realmSet$followupStatus((int) reader.nextInt());
                }
            } else if (name.equals("operateStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'operateStatus' to null.");
                } else {
                    objProxy.realmSet$operateStatus((int) reader.nextInt());
                }
            } else if (name.equals("operateReferList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$operateReferList(null);
                } else {
                    // A fresh empty list is set first so the add calls below have a list to append
                    // to; a JSON null instead sets the field to null.
                    objProxy.realmSet$operateReferList(new RealmList<com.dorridor.npc.db.entity.DBOperatorUser>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read in full by the DBOperatorUser stream parser,
                        // which leaves the reader at the next element or at the end of the array.
                        com.dorridor.npc.db.entity.DBOperatorUser item = com_dorridor_npc_db_entity_DBOperatorUserRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$operateReferList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    objProxy.realmSet$type((int) reader.nextInt());
                }
            } else if (name.equals("positionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$positionId(null);
                } else {
                    objProxy.realmSet$positionId((String) reader.nextString());
                }
            } else if (name.equals("remindTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'remindTime' to null.");
                } else {
                    objProxy.realmSet$remindTime((long) reader.nextLong());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                } else {
                    objProxy.realmSet$description((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped along with their whole value, nested objects included,
                // so extra JSON keys do not fail the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Writes an unmanaged DBFollowUp as a new embedded row under the parent row named by
     * parentObjKey and parentColKey, and returns the new object key. Null strings are not written,
     * so those cells keep the new row's initial contents, while the integer fields are always
     * written.
     */
    public static long insert(Realm realm, Table table, long parentColKey, long parentObjKey, com.dorridor.npc.db.entity.DBFollowUp object, Map<RealmModel, Long> cache) {
        final Table tableor_io_realm_internal_DBFollowUpRow = realm.getTable(com.dorridor.npc.db.entity.DBFollowUp.class);
        final long tableNativePtror_io_realm_internal_DBFollowUpRow = tableor_io_realm_internal_DBFollowUpRow.getNativePtr();
        final DBFollowUpColumnInfo columnInfo = (DBFollowUpColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBFollowUp.class);
        final com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface object1 = object;
        // table is the parent's table and is used only to create the row; the DBFollowUp table
        // fetched above is used for all cell writes.
        final long objKey = OsObject.createEmbeddedObject(table, parentObjKey, parentColKey);
        // The object is recorded before its children are written, so later lookups in the same
        // cache, including those made by the child writers, already see it.
        cache.put(object, objKey);
        String realmGet$content = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.contentColKey, objKey, realmGet$content, false);
        }
        String realmGet$proposerId = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$proposerId();
        if (realmGet$proposerId != null) {
            Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.proposerIdColKey, objKey, realmGet$proposerId, false);
        }
        // The integer fields are written without any condition, so a zero in the object is stored
        // as zero.
        Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.urgencyColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$urgency(), false);
        Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.followupStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$followupStatus(), false);
        Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.operateStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$operateStatus(), false);
        // A null list writes nothing, and an empty list adds no children.
        RealmList<com.dorridor.npc.db.entity.DBOperatorUser> operateReferListList = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$operateReferList();
        if (operateReferListList != null) {
            Table table1 = tableor_io_realm_internal_DBFollowUpRow;
            UncheckedRow row = table1.getUncheckedRow(objKey);
            OsList operateReferListOsList = new OsList(row, columnInfo.operateReferListColKey);
            Iterator<com.dorridor.npc.db.entity.DBOperatorUser> it = operateReferListList.iterator();
            while (it.hasNext()) {
                com.dorridor.npc.db.entity.DBOperatorUser element = it.next();
                // A DBOperatorUser already in the cache has been placed under some parent earlier
                // in this write. An embedded object takes only one parent, so that case throws
                // instead of linking it a second time.
                Long aLong = cache.get(element);
                if (aLong == null) {
                    // The child is created under this row, with the DBFollowUp table as parent
                    // table and operateReferList as the parent column.
                    com_dorridor_npc_db_entity_DBOperatorUserRealmProxy.insert(realm, table1, columnInfo.operateReferListColKey, objKey, element, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + aLong.toString());
                }
            }
        }
        Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.typeColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$type(), false);
        String realmGet$positionId = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$positionId();
        if (realmGet$positionId != null) {
            Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.positionIdColKey, objKey, realmGet$positionId, false);
        }
        Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.remindTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$remindTime(), false);
        String realmGet$description = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.descriptionColKey, objKey, realmGet$description, false);
        }
        return objKey;
    }

    /**
     * Applies the same per-object writes as the single insert to each object from the iterator,
     * all under the same parent row and column.
     */
    public static void insert(Realm realm, Table table, long parentColKey, long parentObjKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table tableor_io_realm_internal_DBFollowUpRow = realm.getTable(com.dorridor.npc.db.entity.DBFollowUp.class);
        final long tableNativePtror_io_realm_internal_DBFollowUpRow = tableor_io_realm_internal_DBFollowUpRow.getNativePtr();
        final DBFollowUpColumnInfo columnInfo = (DBFollowUpColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBFollowUp.class);
        while (objects.hasNext()) {
            com.dorridor.npc.db.entity.DBFollowUp object;
            object = (com.dorridor.npc.db.entity.DBFollowUp) objects.next();
            // An object already in the cache was written earlier in this call or in an enclosing
            // one, so it is skipped instead of being written twice.
            if(cache.containsKey(object)) {
                continue;
            }
            final com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface object1 = object;
            // A live proxy from a Realm at the same path already has a row, so its existing key is
            // cached and no new row is made. Frozen proxies and proxies from other paths are
            // written as new rows.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            final long objKey = OsObject.createEmbeddedObject(table, parentObjKey, parentColKey);
            cache.put(object, objKey);
            String realmGet$content = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.contentColKey, objKey, realmGet$content, false);
            }
            String realmGet$proposerId = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$proposerId();
            if (realmGet$proposerId != null) {
                Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.proposerIdColKey, objKey, realmGet$proposerId, false);
            }
            Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.urgencyColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$urgency(), false);
            Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.followupStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$followupStatus(), false);
            Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.operateStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$operateStatus(), false);
            RealmList<com.dorridor.npc.db.entity.DBOperatorUser> operateReferListList = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$operateReferList();
            if (operateReferListList != null) {
                Table table1 = tableor_io_realm_internal_DBFollowUpRow;
                UncheckedRow row = table1.getUncheckedRow(objKey);
                OsList operateReferListOsList = new OsList(row, columnInfo.operateReferListColKey);
                Iterator<com.dorridor.npc.db.entity.DBOperatorUser> it = operateReferListList.iterator();
                while (it.hasNext()) {
                    com.dorridor.npc.db.entity.DBOperatorUser element = it.next();
                    Long aLong = cache.get(element);
                    if (aLong == null) {
                        com_dorridor_npc_db_entity_DBOperatorUserRealmProxy.insert(realm, table1, columnInfo.operateReferListColKey, objKey, element, cache);
                    } else {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + aLong.toString());
                    }
                }
            }
            Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.typeColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$type(), false);
            String realmGet$positionId = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$positionId();
            if (realmGet$positionId != null) {
                Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.positionIdColKey, objKey, realmGet$positionId, false);
            }
            Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.remindTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$remindTime(), false);
            String realmGet$description = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.descriptionColKey, objKey, realmGet$description, false);
            }
        }
    }

    /**
     * Works like insert, with three differences: a live proxy from a Realm at the same path
     * returns its existing key at once, null strings are written as explicit nulls, and the list
     * is cleared before its children are written through insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Table table, long parentColKey, long parentObjKey, com.dorridor.npc.db.entity.DBFollowUp object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        final Table tableor_io_realm_internal_DBFollowUpRow = realm.getTable(com.dorridor.npc.db.entity.DBFollowUp.class);
        final long tableNativePtror_io_realm_internal_DBFollowUpRow = tableor_io_realm_internal_DBFollowUpRow.getNativePtr();
        final DBFollowUpColumnInfo columnInfo = (DBFollowUpColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBFollowUp.class);
        final com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface object1 = object;
        final long objKey = OsObject.createEmbeddedObject(table, parentObjKey, parentColKey);
        cache.put(object, objKey);
        String realmGet$content = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.contentColKey, objKey, realmGet$content, false);
        } else {
            // Writing the null explicitly means the cell ends up null whatever it held before.
            Table.nativeSetNull(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.contentColKey, objKey, false);
        }
        String realmGet$proposerId = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$proposerId();
        if (realmGet$proposerId != null) {
            Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.proposerIdColKey, objKey, realmGet$proposerId, false);
        } else {
            Table.nativeSetNull(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.proposerIdColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.urgencyColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$urgency(), false);
        Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.followupStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$followupStatus(), false);
        Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.operateStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$operateStatus(), false);
        // The native list is opened on the DBFollowUp table's row for objKey, and removeAll below
        // runs before any child is added to it.
        OsList operateReferListOsList = new OsList(tableor_io_realm_internal_DBFollowUpRow.getUncheckedRow(objKey), columnInfo.operateReferListColKey);
        RealmList<com.dorridor.npc.db.entity.DBOperatorUser> operateReferListList = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$operateReferList();
        operateReferListOsList.removeAll();
        if (operateReferListList != null) {
            Iterator<com.dorridor.npc.db.entity.DBOperatorUser> it = operateReferListList.iterator();
            while (it.hasNext()) {
                com.dorridor.npc.db.entity.DBOperatorUser element = it.next();
                Long aLong = cache.get(element);
                if (aLong == null) {
                    // Children are written through DBOperatorUser's insertOrUpdate under this
                    // row's operateReferList column, sharing the same cache.
                    com_dorridor_npc_db_entity_DBOperatorUserRealmProxy.insertOrUpdate(realm, (Table) tableor_io_realm_internal_DBFollowUpRow, columnInfo.operateReferListColKey, objKey, element, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + aLong.toString());
                }
            }
        }
        Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.typeColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$type(), false);
        String realmGet$positionId = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$positionId();
        if (realmGet$positionId != null) {
            Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.positionIdColKey, objKey, realmGet$positionId, false);
        } else {
            Table.nativeSetNull(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.positionIdColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.remindTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$remindTime(), false);
        String realmGet$description = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.descriptionColKey, objKey, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.descriptionColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Iterator form of insertOrUpdate. It skips cached objects, records same-path live proxies by
     * their existing key, and writes every other object as a new embedded row under the same
     * parent.
     */
    public static void insertOrUpdate(Realm realm, Table table, long parentColKey, long parentObjKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table tableor_io_realm_internal_DBFollowUpRow = realm.getTable(com.dorridor.npc.db.entity.DBFollowUp.class);
        final long tableNativePtror_io_realm_internal_DBFollowUpRow = tableor_io_realm_internal_DBFollowUpRow.getNativePtr();
        final DBFollowUpColumnInfo columnInfo = (DBFollowUpColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBFollowUp.class);
        while (objects.hasNext()) {
            com.dorridor.npc.db.entity.DBFollowUp object;
            object = (com.dorridor.npc.db.entity.DBFollowUp) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            final com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface object1 = object;
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            final long objKey = OsObject.createEmbeddedObject(table, parentObjKey, parentColKey);
            cache.put(object, objKey);
            String realmGet$content = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.contentColKey, objKey, realmGet$content, false);
            } else {
                Table.nativeSetNull(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.contentColKey, objKey, false);
            }
            String realmGet$proposerId = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$proposerId();
            if (realmGet$proposerId != null) {
                Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.proposerIdColKey, objKey, realmGet$proposerId, false);
            } else {
                Table.nativeSetNull(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.proposerIdColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.urgencyColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$urgency(), false);
            Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.followupStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$followupStatus(), false);
            Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.operateStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$operateStatus(), false);
            OsList operateReferListOsList = new OsList(tableor_io_realm_internal_DBFollowUpRow.getUncheckedRow(objKey), columnInfo.operateReferListColKey);
            RealmList<com.dorridor.npc.db.entity.DBOperatorUser> operateReferListList = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$operateReferList();
            operateReferListOsList.removeAll();
            if (operateReferListList != null) {
                Iterator<com.dorridor.npc.db.entity.DBOperatorUser> it = operateReferListList.iterator();
                while (it.hasNext()) {
                    com.dorridor.npc.db.entity.DBOperatorUser element = it.next();
                    Long aLong = cache.get(element);
                    if (aLong == null) {
                        com_dorridor_npc_db_entity_DBOperatorUserRealmProxy.insertOrUpdate(realm, (Table) tableor_io_realm_internal_DBFollowUpRow, columnInfo.operateReferListColKey, objKey, element, cache);
                    } else {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + aLong.toString());
                    }
                }
            }
            Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.typeColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$type(), false);
            String realmGet$positionId = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$positionId();
            if (realmGet$positionId != null) {
                Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.positionIdColKey, objKey, realmGet$positionId, false);
            } else {
                Table.nativeSetNull(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.positionIdColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.remindTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$remindTime(), false);
            String realmGet$description = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) object1).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.descriptionColKey, objKey, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtror_io_realm_internal_DBFollowUpRow, columnInfo.descriptionColKey, objKey, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed DBFollowUp, following operateReferList down to
     * maxDepth. Returns null for a null input or when currentDepth is already past maxDepth. The
     * cache maps each managed object to its copy and to the shallowest depth it was copied at, so
     * one managed object yields one copy.
     */
    public static com.dorridor.npc.db.entity.DBFollowUp createDetachedCopy(com.dorridor.npc.db.entity.DBFollowUp realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dorridor.npc.db.entity.DBFollowUp unmanagedObject;
        // The copy is cached before its fields are filled, so a later lookup of the same object
        // during this fill returns this copy instead of starting another one.
        if (cachedObject == null) {
            unmanagedObject = new com.dorridor.npc.db.entity.DBFollowUp();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.dorridor.npc.db.entity.DBFollowUp) cachedObject.object;
            }
            unmanagedObject = (com.dorridor.npc.db.entity.DBFollowUp) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        final com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) unmanagedObject;
        final com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$proposerId(realmSource.realmGet$proposerId());
        unmanagedCopy.realmSet$urgency(realmSource.realmGet$urgency());
        unmanagedCopy.realmSet$followupStatus(realmSource.realmGet$followupStatus());
        unmanagedCopy.realmSet$operateStatus(realmSource.realmGet$operateStatus());

        // At max depth the list is not copied
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$operateReferList(null);
        } else {
            RealmList<com.dorridor.npc.db.entity.DBOperatorUser> managedoperateReferListList = realmSource.realmGet$operateReferList();
            RealmList<com.dorridor.npc.db.entity.DBOperatorUser> unmanagedoperateReferListList = new RealmList<com.dorridor.npc.db.entity.DBOperatorUser>();
            unmanagedCopy.realmSet$operateReferList(unmanagedoperateReferListList);
            int nextDepth = currentDepth + 1;
            int size = managedoperateReferListList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper with the same cache, so an operator user
                // reached twice shares one copy.
                com.dorridor.npc.db.entity.DBOperatorUser item = com_dorridor_npc_db_entity_DBOperatorUserRealmProxy.createDetachedCopy(managedoperateReferListList.get(i), nextDepth, maxDepth, cache);
                unmanagedoperateReferListList.add(item);
            }
        }
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$positionId(realmSource.realmGet$positionId());
        unmanagedCopy.realmSet$remindTime(realmSource.realmGet$remindTime());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());

        return unmanagedObject;
    }

    /**
     * Overwrites the managed realmObject with newObject's values. Scalars are collected in an
     * OsObjectBuilder and written by updateExistingEmbeddedObject at the end, while the list is
     * rebuilt directly on the target's native list.
     */
    public static com.dorridor.npc.db.entity.DBFollowUp update(Realm realm, DBFollowUpColumnInfo columnInfo, com.dorridor.npc.db.entity.DBFollowUp realmObject, com.dorridor.npc.db.entity.DBFollowUp newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface realmObjectTarget = (com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) realmObject;
        final com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) newObject;
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBFollowUp.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
        builder.addString(columnInfo.proposerIdColKey, realmObjectSource.realmGet$proposerId());
        builder.addInteger(columnInfo.urgencyColKey, realmObjectSource.realmGet$urgency());
        builder.addInteger(columnInfo.followupStatusColKey, realmObjectSource.realmGet$followupStatus());
        builder.addInteger(columnInfo.operateStatusColKey, realmObjectSource.realmGet$operateStatus());
        RealmList<com.dorridor.npc.db.entity.DBOperatorUser> operateReferListList = realmObjectSource.realmGet$operateReferList();
        if (operateReferListList != null) {
            RealmList<com.dorridor.npc.db.entity.DBOperatorUser> managedCopy = new RealmList<com.dorridor.npc.db.entity.DBOperatorUser>();
            OsList originalOsList = realmObjectTarget.realmGet$operateReferList().getOsList();
            // Existing children are removed before any new one is made. If a duplicate item throws
            // below, the target is left with a partly rebuilt list and with its scalar values not
            // yet written.
            originalOsList.deleteAll();
            for (int i = 0; i < operateReferListList.size(); i++) {
                com.dorridor.npc.db.entity.DBOperatorUser lobItem = operateReferListList.get(i);
                com.dorridor.npc.db.entity.DBOperatorUser cacheobj = (com.dorridor.npc.db.entity.DBOperatorUser) cache.get(lobItem);
                if (cacheobj != null) {
                    // An item already in the cache has been placed under a parent earlier in this
                    // operation, and an embedded object takes only one parent.
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheoperateReferList.toString()");
                } else {
                    // Each item gets a new embedded row appended to the target's list, and that
                    // row's key is used to build a proxy on the DBOperatorUser table.
                    long rowIndex = originalOsList.createAndAddEmbeddedObject();
                    UncheckedRow row = realm.getTable(DBOperatorUser.class).getUncheckedRow(rowIndex);
                    com.dorridor.npc.db.entity.DBOperatorUser realmObj = com_dorridor_npc_db_entity_DBOperatorUserRealmProxy.newProxyInstance(realm, row);
                    cache.put(lobItem, (RealmObjectProxy) realmObj);
                    managedCopy.add(realmObj);
                    // The new child is filled from the item through DBOperatorUser's
                    // updateEmbeddedObject with a fresh cache and no flags, so entries cached for
                    // this parent are not visible to that fill.
                    com_dorridor_npc_db_entity_DBOperatorUserRealmProxy.updateEmbeddedObject(realm, lobItem, realmObj, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
                }
            }
        } else {
            // A null source list reaches the builder as an empty list, so the target's list ends
            // up empty rather than untouched.
            builder.addObjectList(columnInfo.operateReferListColKey, new RealmList<com.dorridor.npc.db.entity.DBOperatorUser>());
        }
        builder.addInteger(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.positionIdColKey, realmObjectSource.realmGet$positionId());
        builder.addInteger(columnInfo.remindTimeColKey, realmObjectSource.realmGet$remindTime());
        builder.addString(columnInfo.descriptionColKey, realmObjectSource.realmGet$description());

        // Writes the collected values into the row behind realmObject, which is then returned.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * The argument order differs from update: this method takes the unmanaged source first and the
     * managed target second, and it fetches the column info from the schema itself.
     */
    public static void updateEmbeddedObject(Realm realm, com.dorridor.npc.db.entity.DBFollowUp unmanagedObject, com.dorridor.npc.db.entity.DBFollowUp managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        update(realm, (DBFollowUpColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBFollowUp.class), managedObject, unmanagedObject, cache, flags);
    }

    /**
     * Creates a new managed DBFollowUp from newObject, or returns the earlier copy when newObject
     * is already in the cache. Scalars go through the builder and createNewObject, and the list is
     * filled afterwards with one new embedded child per item.
     */
    public static DBFollowUp copy(Realm realm, DBFollowUpColumnInfo columnInfo, com.dorridor.npc.db.entity.DBFollowUp newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.DBFollowUp) cachedRealmObject;
        }

        com.dorridor.npc.db.entity.DBFollowUp realmObject = null;

        Table table = realm.getTable(com.dorridor.npc.db.entity.DBFollowUp.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The list is not handed to the builder; its children are appended after the row exists,
        // since each child is created inside the new row's list.
        builder.addString(columnInfo.contentColKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) newObject).realmGet$content());
        builder.addString(columnInfo.proposerIdColKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) newObject).realmGet$proposerId());
        builder.addInteger(columnInfo.urgencyColKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) newObject).realmGet$urgency());
        builder.addInteger(columnInfo.followupStatusColKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) newObject).realmGet$followupStatus());
        builder.addInteger(columnInfo.operateStatusColKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) newObject).realmGet$operateStatus());
        builder.addInteger(columnInfo.typeColKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) newObject).realmGet$type());
        builder.addString(columnInfo.positionIdColKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) newObject).realmGet$positionId());
        builder.addInteger(columnInfo.remindTimeColKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) newObject).realmGet$remindTime());
        builder.addString(columnInfo.descriptionColKey, ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) newObject).realmGet$description());
        // The row exists from this point, so the proxy is made and cached before the list loop,
        // and the loop adds children to a row that is already present.
        Row row = builder.createNewObject();
        realmObject = newProxyInstance(realm, row);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RealmList<com.dorridor.npc.db.entity.DBOperatorUser> operateReferListList = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) newObject).realmGet$operateReferList();
        if (operateReferListList != null) {
            RealmList<com.dorridor.npc.db.entity.DBOperatorUser> operateReferListRealmList = ((com_dorridor_npc_db_entity_DBFollowUpRealmProxyInterface) realmObject).realmGet$operateReferList();
            // The new object's list is cleared before children are appended, so only items from
            // newObject end up in it.
            operateReferListRealmList.clear();
            for (int i = 0; i < operateReferListList.size(); i++) {
                com.dorridor.npc.db.entity.DBOperatorUser operateReferListItem = operateReferListList.get(i);
                com.dorridor.npc.db.entity.DBOperatorUser cacheobj = (com.dorridor.npc.db.entity.DBOperatorUser) cache.get(operateReferListItem);
                // An embedded object may only be copied once.
                if (cacheobj != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheoperateReferList.toString()");
                } else {
                    // createAndAddEmbeddedObject appends a new child row to the list and returns
                    // its key, which is then looked up on the DBOperatorUser table.
                    long index = operateReferListRealmList.getOsList().createAndAddEmbeddedObject();
                    UncheckedRow row1 = realm.getTable(com.dorridor.npc.db.entity.DBOperatorUser.class).getUncheckedRow(index);
                    DBOperatorUser realmObj = com_dorridor_npc_db_entity_DBOperatorUserRealmProxy.newProxyInstance(realm, row1);
                    cache.put(operateReferListItem, (RealmObjectProxy) realmObj);
                    com_dorridor_npc_db_entity_DBOperatorUserRealmProxy.updateEmbeddedObject(realm, operateReferListItem, realmObj, new HashMap<RealmModel, RealmObjectProxy>(), Collections.EMPTY_SET);
                }
            }
        }

        return realmObject;
    }

    /**
     * Returns object itself when it is a live proxy from a Realm at the same path. Throws when it
     * belongs to a Realm on another thread. Otherwise returns the cached copy or makes a new one
     * through copy.
     */
    public static com.dorridor.npc.db.entity.DBFollowUp copyOrUpdate(Realm realm, DBFollowUpColumnInfo columnInfo, com.dorridor.npc.db.entity.DBFollowUp object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path check, so a same-path object from another
            // thread still throws.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        Object cachedRealmObject = cache.get(object);
        // A cache hit skips copy entirely, so an object reached twice in one operation yields a
        // single managed object.
        return cachedRealmObject != null ? (DBFollowUp) cachedRealmObject : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a proxy bound to row. It sets the thread's object context, constructs the proxy so
     * that realm$injectObjectContext can read that context, and then clears it.
     */
    public static com_dorridor_npc_db_entity_DBFollowUpRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false makes every setter call during construction return early, so
        // the values already in the row survive.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBFollowUp.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBFollowUpRealmProxy obj = new com_dorridor_npc_db_entity_DBFollowUpRealmProxy();
        // Clearing right after construction keeps a later proxy built on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    @Override
    public String toString() {
        // An invalid object, such as one whose row was deleted, prints as "Invalid object" without
        // touching any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: DBFollowUp =
        // proxy[{content:null},{proposerId:p1},{urgency:2},…,{operateReferList:RealmList<DBOperatorUser>[3]},…].
        // Null strings print as null.
        StringBuilder stringBuilder = new StringBuilder("DBFollowUp = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("proposerId:");
        stringBuilder.append(realmGet$proposerId() != null ? realmGet$proposerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("urgency:");
        stringBuilder.append(realmGet$urgency());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("followupStatus:");
        stringBuilder.append(realmGet$followupStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("operateStatus:");
        stringBuilder.append(realmGet$operateStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("operateReferList:");
        // The list is shown by its size only, so its elements are never printed.
        stringBuilder.append("RealmList<DBOperatorUser>[").append(realmGet$operateReferList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("positionId:");
        stringBuilder.append(realmGet$positionId() != null ? realmGet$positionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("remindTime:");
        stringBuilder.append(realmGet$remindTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
