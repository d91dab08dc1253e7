/*
 * Binds the DBMsgTips model to its Realm table: every realmGet$/realmSet$ accessor reads or writes
 * one column of the row held in proxyState, using column keys that DBMsgTipsColumnInfo resolves
 * from the schema by property name. The static members are the paths into and out of the database:
 * createExpectedObjectSchemaInfo declares the 32 persisted properties, the JSON methods build
 * objects from a JSONObject or a streaming JsonReader, copy, update, insert and insertOrUpdate
 * write unmanaged objects into rows, and createDetachedCopy reads rows back into unmanaged objects
 * up to a depth limit. partners and welcome are embedded children, so the copy, update and insert
 * paths create new child rows under this object rather than linking existing ones, and they throw
 * when a child is already in the shared cache. A proxy gets its realm and row through the
 * thread-local object context, which newProxyInstance fills before constructing the proxy and
 * clears right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBMsgTipPartner;
import com.dorridor.npc.db.entity.DBMsgTips;
import com.dorridor.npc.db.entity.DBWelcome;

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
 * Managed proxy for DBMsgTips: it extends the model class so callers keep using the DBMsgTips
 * type, and it overrides each accessor so values live in the database row instead of in Java
 * fields. Each getter and each post-construction setter calls checkIfValid on the owning realm
 * first, so a realm that is no longer usable is caught before any column is touched.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_DBMsgTipsRealmProxy extends DBMsgTips
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface {

    /**
     * Holds one native column key per persisted property of DBMsgTips. Keys are looked up by
     * property name, not by position, so the order of these fields need not match the table's
     * column order; the values only hold for the schema they were read from, which is why copy
     * exists to move them between ColumnInfo instances.
     */
    public static final class DBMsgTipsColumnInfo extends ColumnInfo {
        /**
         * Column keys, one per property, filled either by the schema constructor or by copy; every
         * accessor, native write and builder call in the proxy addresses the row with one of
         * these.
         */
        long idColKey;
        long operatorIdColKey;
        long operatorNameColKey;
        long fullNameColKey;
        long taskTypeColKey;
        long titleColKey;
        long groupNameColKey;
        /**
         * Key of the partners column, a list of embedded DBMsgTipPartner rows, so it is read with
         * getModelList rather than a scalar getter.
         */
        long partnersColKey;
        long contentColKey;
        long msgTypeColKey;
        long sourceShowTypeColKey;
        /**
         * Key of msgIds, a list of primitive strings, read with getValueList and the STRING_LIST
         * type.
         */
        long msgIdsColKey;
        long relatedIdColKey;
        long msgIdColKey;
        long sourceColKey;
        long timestampColKey;
        long callRecordIdColKey;
        long callTypeColKey;
        long statusColKey;
        long durationColKey;
        long expireTypeColKey;
        long expireValueColKey;
        long enableFlagColKey;
        long rangeTypeColKey;
        long thirdAppTypeColKey;
        long mailAddressColKey;
        long thirdAccountColKey;
        long coverColKey;
        long linkColKey;
        long extendJSONColKey;
        long variableMapJSONColKey;
        /**
         * Key of welcome, a single embedded DBWelcome link, tested with isNullLink and cleared
         * with nullifyLink.
         */
        long welcomeColKey;

        /**
         * Resolves every key from the live schema. super(32) passes 32, the number of
         * addColumnDetails calls that follow; adding a property means raising this count together
         * with the one given to the schema builder in createExpectedObjectSchemaInfo.
         */
        public DBMsgTipsColumnInfo(OsSchemaInfo schemaInfo) {
            super(32);
            // Looks up the DBMsgTips table schema by its internal name, the same name returned by
            // getSimpleClassName and held in ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBMsgTips");
            // Each call pairs a Java field name with the internal column name, identical for all
            // 32 properties here, and returns that column's key.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.operatorIdColKey = addColumnDetails("operatorId", "operatorId", objectSchemaInfo);
            this.operatorNameColKey = addColumnDetails("operatorName", "operatorName", objectSchemaInfo);
            this.fullNameColKey = addColumnDetails("fullName", "fullName", objectSchemaInfo);
            this.taskTypeColKey = addColumnDetails("taskType", "taskType", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.groupNameColKey = addColumnDetails("groupName", "groupName", objectSchemaInfo);
            this.partnersColKey = addColumnDetails("partners", "partners", objectSchemaInfo);
            this.contentColKey = addColumnDetails("content", "content", objectSchemaInfo);
            this.msgTypeColKey = addColumnDetails("msgType", "msgType", objectSchemaInfo);
            this.sourceShowTypeColKey = addColumnDetails("sourceShowType", "sourceShowType", objectSchemaInfo);
            this.msgIdsColKey = addColumnDetails("msgIds", "msgIds", objectSchemaInfo);
            this.relatedIdColKey = addColumnDetails("relatedId", "relatedId", objectSchemaInfo);
            this.msgIdColKey = addColumnDetails("msgId", "msgId", objectSchemaInfo);
            this.sourceColKey = addColumnDetails("source", "source", objectSchemaInfo);
            this.timestampColKey = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.callRecordIdColKey = addColumnDetails("callRecordId", "callRecordId", objectSchemaInfo);
            this.callTypeColKey = addColumnDetails("callType", "callType", objectSchemaInfo);
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
            this.durationColKey = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.expireTypeColKey = addColumnDetails("expireType", "expireType", objectSchemaInfo);
            this.expireValueColKey = addColumnDetails("expireValue", "expireValue", objectSchemaInfo);
            this.enableFlagColKey = addColumnDetails("enableFlag", "enableFlag", objectSchemaInfo);
            this.rangeTypeColKey = addColumnDetails("rangeType", "rangeType", objectSchemaInfo);
            this.thirdAppTypeColKey = addColumnDetails("thirdAppType", "thirdAppType", objectSchemaInfo);
            this.mailAddressColKey = addColumnDetails("mailAddress", "mailAddress", objectSchemaInfo);
            this.thirdAccountColKey = addColumnDetails("thirdAccount", "thirdAccount", objectSchemaInfo);
            this.coverColKey = addColumnDetails("cover", "cover", objectSchemaInfo);
            this.linkColKey = addColumnDetails("link", "link", objectSchemaInfo);
            this.extendJSONColKey = addColumnDetails("extendJSON", "extendJSON", objectSchemaInfo);
            this.variableMapJSONColKey = addColumnDetails("variableMapJSON", "variableMapJSON", objectSchemaInfo);
            this.welcomeColKey = addColumnDetails("welcome", "welcome", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base part is built from src with the
         * requested mutability, then the typed copy below fills in the 32 keys, which the base
         * class has no fields for.
         */
        public DBMsgTipsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBMsgTipsColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBMsgTipsColumnInfo src = (DBMsgTipsColumnInfo) rawSrc;
            final DBMsgTipsColumnInfo dst = (DBMsgTipsColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.operatorIdColKey = src.operatorIdColKey;
            dst.operatorNameColKey = src.operatorNameColKey;
            dst.fullNameColKey = src.fullNameColKey;
            dst.taskTypeColKey = src.taskTypeColKey;
            dst.titleColKey = src.titleColKey;
            dst.groupNameColKey = src.groupNameColKey;
            dst.partnersColKey = src.partnersColKey;
            dst.contentColKey = src.contentColKey;
            dst.msgTypeColKey = src.msgTypeColKey;
            dst.sourceShowTypeColKey = src.sourceShowTypeColKey;
            dst.msgIdsColKey = src.msgIdsColKey;
            dst.relatedIdColKey = src.relatedIdColKey;
            dst.msgIdColKey = src.msgIdColKey;
            dst.sourceColKey = src.sourceColKey;
            dst.timestampColKey = src.timestampColKey;
            dst.callRecordIdColKey = src.callRecordIdColKey;
            dst.callTypeColKey = src.callTypeColKey;
            dst.statusColKey = src.statusColKey;
            dst.durationColKey = src.durationColKey;
            dst.expireTypeColKey = src.expireTypeColKey;
            dst.expireValueColKey = src.expireValueColKey;
            dst.enableFlagColKey = src.enableFlagColKey;
            dst.rangeTypeColKey = src.rangeTypeColKey;
            dst.thirdAppTypeColKey = src.thirdAppTypeColKey;
            dst.mailAddressColKey = src.mailAddressColKey;
            dst.thirdAccountColKey = src.thirdAccountColKey;
            dst.coverColKey = src.coverColKey;
            dst.linkColKey = src.linkColKey;
            dst.extendJSONColKey = src.extendJSONColKey;
            dst.variableMapJSONColKey = src.variableMapJSONColKey;
            dst.welcomeColKey = src.welcomeColKey;
        }
    }

    /**
     * Passed as the first argument of the schema builder and of every property it adds in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialisation; getExpectedObjectSchemaInfo returns this same
     * instance to every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Typed key set taken from the object context in realm$injectObjectContext; every accessor
     * reads its column key from here.
     */
    private DBMsgTipsColumnInfo columnInfo;
    /**
     * Ties this proxy to its realm and row; null until realm$injectObjectContext runs, and that
     * method keeps the existing value once it is set.
     */
    private ProxyState<DBMsgTips> proxyState;
    /**
     * Cached wrapper around the native partners list, created on the first realmGet$partners call
     * and reused afterwards, so every caller gets the same RealmList instance.
     */
    private RealmList<DBMsgTipPartner> partnersRealmList;
    /**
     * The same lazy cache for the msgIds string list.
     */
    private RealmList<String> msgIdsRealmList;

    /**
     * The body calls a method on proxyState without assigning it, so realm$injectObjectContext
     * must already have run for this instance, otherwise this throws NullPointerException. Marking
     * construction finished switches the setters from the default-value path to the normal
     * validated write path.
     */
    public com_dorridor_npc_db_entity_DBMsgTipsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the default-value flag and the excluded fields out of the
     * thread-local context that newProxyInstance fills. Keeping them in proxyState lets the proxy
     * keep working after newProxyInstance clears that context.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second injection keeps the existing proxy state instead of rebinding it to whatever
        // the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast expects the context to carry DBMsgTipsColumnInfo; newProxyInstance supplies the
        // schema's column info for DBMsgTips, which satisfies it.
        this.columnInfo = (DBMsgTipsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBMsgTips>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the proxy is still under construction are
        // written as defaults or ignored; see realmSet$id.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of fields that setters must leave alone during construction; only the partners,
        // msgIds and welcome setters consult this list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the realm, then reads id from the bound row; a null column comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    /**
     * Two write paths. While the proxy is under construction the call is ignored unless
     * acceptDefaultValue is set, and otherwise writes through the table with a trailing true that
     * marks the value as a default. After construction the realm is validated and the row is
     * written directly. A null value clears the column in both paths instead of storing a string.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance sets this flag to false, so for a proxy built there, setter calls
            // made during construction leave the existing row values untouched.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The table-level write needs the row's object key because it addresses the cell by
            // column and object rather than through the Row.
            if (value == null) {
                row.getTable().setNull(columnInfo.idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.idColKey, row.getObjectKey(), value, true);
            return;
        }

        // From here on the proxy is fully built, so each write is checked against the realm first.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idColKey, value);
    }

    /**
     * Reads operatorId after validating the realm; null stays null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$operatorId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.operatorIdColKey);
    }

    /**
     * Same two-path write as realmSet$id for operatorId: skipped during construction unless
     * defaults are accepted, otherwise written as a default; afterwards validated and written to
     * the row, with null clearing the column.
     */
    @Override
    public void realmSet$operatorId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.operatorIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.operatorIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.operatorIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.operatorIdColKey, value);
    }

    /**
     * Reads operatorName from the bound row after the realm check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$operatorName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.operatorNameColKey);
    }

    /**
     * Writes operatorName: during construction only when defaults are accepted, via the table with
     * the default flag; after construction via the row. Null always clears the column rather than
     * storing text.
     */
    @Override
    public void realmSet$operatorName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.operatorNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.operatorNameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.operatorNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.operatorNameColKey, value);
    }

    /**
     * Reads fullName from the row; the string column is nullable, so null is a possible result.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$fullName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fullNameColKey);
    }

    /**
     * Writes fullName with the same construction rule and null handling as the other string
     * setters.
     */
    @Override
    public void realmSet$fullName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fullNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fullNameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fullNameColKey, value);
    }

    /**
     * The column stores a 64-bit integer and the getter narrows it with an int cast, so a stored
     * 4294967301 would come back as 5; values written through realmSet$taskType always fit in an
     * int.
     */
    @Override
    public int realmGet$taskType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.taskTypeColKey);
    }

    /**
     * No null branch here because taskType is an int; the value widens to the long the table
     * stores, and during construction it is written as a default only when defaults are accepted.
     */
    @Override
    public void realmSet$taskType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // setLong with the default flag true, the integer counterpart of the string default
            // writes above.
            row.getTable().setLong(columnInfo.taskTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.taskTypeColKey, value);
    }

    /**
     * Reads title from the row after validating the realm.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    /**
     * Writes title; the construction path may ignore the call entirely when acceptDefaultValue is
     * false, so a title set in a constructor never overwrites a stored value on such proxies.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
    }

    /**
     * Reads groupName from the row, null when the column is empty.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$groupName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupNameColKey);
    }

    /**
     * Writes groupName by the same rule as the other string setters: default write during
     * construction if allowed, validated row write after, null clears.
     */
    @Override
    public void realmSet$groupName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupNameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupNameColKey, value);
    }

    /**
     * Returns a live RealmList backed by the native partners list of this row; it is built once
     * and cached in partnersRealmList, so later calls return the same object.
     */
    @Override
    public RealmList<DBMsgTipPartner> realmGet$partners() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (partnersRealmList != null) {
            return partnersRealmList;
        } else {
            // getModelList is the accessor for a list of objects, as opposed to getValueList used
            // for the msgIds strings.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.partnersColKey);
            partnersRealmList = new RealmList<DBMsgTipPartner>(DBMsgTipPartner.class, osList, proxyState.getRealm$realm());
            return partnersRealmList;
        }
    }

    /**
     * Replaces the contents of the partners list. During construction the call is skipped when
     * defaults are not accepted or partners is excluded, and an unmanaged list is first rebuilt
     * with its unmanaged items copied into the realm. The native list is then either overwritten
     * slot by slot or cleared and refilled.
     */
    @Override
    public void realmSet$partners(RealmList<DBMsgTipPartner> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("partners")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // The cast to Realm is needed for copyToRealm; the rebuild only happens on this
                // construction path.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DBMsgTipPartner> original = value;
                value = new RealmList<DBMsgTipPartner>();
                for (DBMsgTipPartner item : original) {
                    // Null items are kept as null and managed items as they are; every other item
                    // is replaced by the managed object that copyToRealm returns.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.partnersColKey);
        // objs is 0 for a null value; the null check on the next line keeps a null list out of the
        // in-place branch even when the native list is also empty.
        int objs = (value == null) ? 0 : value.size();
        // Example: a native list of 3 rows and a new list of 3 takes this branch and overwrites
        // the three slots; a new list of 2 goes to the else branch, which clears the 3 rows and
        // appends 2.
        if (value != null && objs == modelList.size()) {
            // For lists of equal lengths we are able to just update the list.
            for (int i = 0; i < objs; i++) {
                DBMsgTipPartner linkedObject = value.get(i);
                // checkValidObject runs on each item before its row key is read through the
                // RealmObjectProxy cast, so every item is checked before its key enters the list.
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // In other cases we clear the list and create a new.
            modelList.removeAll();
            // A null value therefore leaves the list empty rather than unchanged.
            if (value == null) {
                return;
            }
            for (int i = 0; i < objs; i++) {
                DBMsgTipPartner linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads content from the row after the realm check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentColKey);
    }

    /**
     * Writes content with the standard string-setter rules: construction default only if accepted,
     * validated row write afterwards, null clears.
     */
    @Override
    public void realmSet$content(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.contentColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contentColKey, value);
    }

    /**
     * Narrowed from the stored long with an int cast, as in realmGet$taskType.
     */
    @Override
    public int realmGet$msgType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.msgTypeColKey);
    }

    /**
     * Writes msgType as a long; during construction it is a default write, and only if defaults
     * are accepted.
     */
    @Override
    public void realmSet$msgType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.msgTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.msgTypeColKey, value);
    }

    /**
     * Reads sourceShowType, narrowed to int from the stored long.
     */
    @Override
    public int realmGet$sourceShowType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sourceShowTypeColKey);
    }

    /**
     * Writes sourceShowType following the integer setter pattern of realmSet$taskType.
     */
    @Override
    public void realmSet$sourceShowType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sourceShowTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sourceShowTypeColKey, value);
    }

    /**
     * Lazily wraps the native string list, fetched with the STRING_LIST type, and caches the
     * wrapper in msgIdsRealmList.
     */
    @Override
    public RealmList<String> realmGet$msgIds() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (msgIdsRealmList != null) {
            return msgIdsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.msgIdsColKey, RealmFieldType.STRING_LIST);
            msgIdsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return msgIdsRealmList;
        }
    }

    /**
     * Always clears the native list and appends each element of value, keeping null elements as
     * null entries; a null value leaves the list empty. Strings need no managed conversion, so
     * during construction only the default-value and exclusion checks apply.
     */
    @Override
    public void realmSet$msgIds(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("msgIds")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.msgIdsColKey, RealmFieldType.STRING_LIST);
        // Clearing first makes each call a full replacement: setting [a, b] over [x, y, z] leaves
        // exactly [a, b].
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Elements are appended in iteration order, so the stored order matches value.
        for (String it : value) {
            if (it == null) {
                osList.addNull();
            } else {
                osList.addString(it);
            }
        }
    }

    /**
     * Reads relatedId from the row; null when unset.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$relatedId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.relatedIdColKey);
    }

    /**
     * Writes relatedId with the same construction and null rules as realmSet$id.
     */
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

    /**
     * Reads msgId, the single string column, distinct from the msgIds list.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$msgId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.msgIdColKey);
    }

    /**
     * Writes msgId; a null value clears the column on both the construction and the normal path.
     */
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

    /**
     * Reads source after validating the realm.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$source() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sourceColKey);
    }

    /**
     * Writes source by the standard string-setter rules.
     */
    @Override
    public void realmSet$source(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.sourceColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sourceColKey, value);
    }

    /**
     * Returned as the full long with no narrowing, unlike the int columns.
     */
    @Override
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampColKey);
    }

    /**
     * Writes timestamp as a long; during construction it is stored as a default only when defaults
     * are accepted.
     */
    @Override
    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampColKey, value);
    }

    /**
     * Reads callRecordId from the row, null when empty.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$callRecordId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.callRecordIdColKey);
    }

    /**
     * Writes callRecordId; null clears the column, other values are stored as given.
     */
    @Override
    public void realmSet$callRecordId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.callRecordIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.callRecordIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.callRecordIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.callRecordIdColKey, value);
    }

    /**
     * Reads callType, narrowed to int from the stored long.
     */
    @Override
    public int realmGet$callType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.callTypeColKey);
    }

    /**
     * Writes callType following the integer setter pattern.
     */
    @Override
    public void realmSet$callType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.callTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.callTypeColKey, value);
    }

    /**
     * Reads status, narrowed to int from the stored long.
     */
    @Override
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusColKey);
    }

    /**
     * Writes status; like every int setter it has no null case.
     */
    @Override
    public void realmSet$status(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusColKey, value);
    }

    /**
     * Returned as a full long with no narrowing, like timestamp.
     */
    @Override
    public long realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.durationColKey);
    }

    /**
     * Writes duration as a long value, as a default during construction when accepted.
     */
    @Override
    public void realmSet$duration(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.durationColKey, value);
    }

    /**
     * Reads expireType, narrowed to int.
     */
    @Override
    public int realmGet$expireType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.expireTypeColKey);
    }

    /**
     * Writes expireType following the integer setter pattern.
     */
    @Override
    public void realmSet$expireType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.expireTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.expireTypeColKey, value);
    }

    /**
     * Reads expireValue, narrowed to int from the stored long.
     */
    @Override
    public int realmGet$expireValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.expireValueColKey);
    }

    /**
     * Writes expireValue; values outside int range cannot reach the column through this setter.
     */
    @Override
    public void realmSet$expireValue(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.expireValueColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.expireValueColKey, value);
    }

    /**
     * Reads enableFlag as an int; the column is an integer, not a boolean, so any int value can
     * come back.
     */
    @Override
    public int realmGet$enableFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.enableFlagColKey);
    }

    /**
     * Writes enableFlag as an integer; nothing here restricts it to particular values.
     */
    @Override
    public void realmSet$enableFlag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.enableFlagColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.enableFlagColKey, value);
    }

    /**
     * Reads rangeType, narrowed to int.
     */
    @Override
    public int realmGet$rangeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rangeTypeColKey);
    }

    /**
     * Writes rangeType following the integer setter pattern.
     */
    @Override
    public void realmSet$rangeType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rangeTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rangeTypeColKey, value);
    }

    /**
     * Reads thirdAppType, narrowed to int.
     */
    @Override
    public int realmGet$thirdAppType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.thirdAppTypeColKey);
    }

    /**
     * Writes thirdAppType following the integer setter pattern.
     */
    @Override
    public void realmSet$thirdAppType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.thirdAppTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.thirdAppTypeColKey, value);
    }

    /**
     * Reads mailAddress from the row, null when unset.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$mailAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mailAddressColKey);
    }

    /**
     * Writes mailAddress with the standard string rules; the string is stored as given, with no
     * format check.
     */
    @Override
    public void realmSet$mailAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mailAddressColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mailAddressColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mailAddressColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mailAddressColKey, value);
    }

    /**
     * Reads thirdAccount after the realm check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$thirdAccount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thirdAccountColKey);
    }

    /**
     * Writes thirdAccount; null clears the column on both paths.
     */
    @Override
    public void realmSet$thirdAccount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thirdAccountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.thirdAccountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thirdAccountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.thirdAccountColKey, value);
    }

    /**
     * Reads cover from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$cover() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.coverColKey);
    }

    /**
     * Writes cover with the standard string-setter rules.
     */
    @Override
    public void realmSet$cover(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coverColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.coverColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coverColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.coverColKey, value);
    }

    /**
     * Reads link from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$link() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.linkColKey);
    }

    /**
     * Writes link, stored as plain text with no validation.
     */
    @Override
    public void realmSet$link(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.linkColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.linkColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.linkColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.linkColKey, value);
    }

    /**
     * Reads extendJSON as a plain string; it is not parsed here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$extendJSON() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.extendJSONColKey);
    }

    /**
     * Writes extendJSON as an opaque string; no JSON validation happens in this setter.
     */
    @Override
    public void realmSet$extendJSON(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.extendJSONColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.extendJSONColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.extendJSONColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.extendJSONColKey, value);
    }

    /**
     * Reads variableMapJSON as a plain string, unparsed.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$variableMapJSON() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.variableMapJSONColKey);
    }

    /**
     * Writes variableMapJSON as an opaque string with the standard null and construction rules.
     */
    @Override
    public void realmSet$variableMapJSON(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.variableMapJSONColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.variableMapJSONColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.variableMapJSONColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.variableMapJSONColKey, value);
    }

    /**
     * Returns null for an empty link; otherwise asks the realm for a DBWelcome bound to the linked
     * row. No field caches the result, unlike partners and msgIds, so each call goes back through
     * realm.get.
     */
    @Override
    public DBWelcome realmGet$welcome() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.welcomeColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DBWelcome.class, proxyState.getRow$realm().getLink(columnInfo.welcomeColKey), false, Collections.<String>emptyList());
    }

    /**
     * Stores a welcome child. An unmanaged value is never linked directly: its data is copied into
     * a new embedded DBWelcome created in this row's welcome property. After construction even a
     * managed value is copied into a new embedded object rather than linked, and null removes the
     * link.
     */
    @Override
    public void realmSet$welcome(DBWelcome value) {
        // The cast to Realm happens before any branch, because the embedded-object calls below
        // need the typed Realm.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // An excluded welcome is left untouched during construction.
            if (proxyState.getExcludeFields$realm().contains("welcome")) {
                return;
            }
            // An unmanaged DBWelcome is turned into a managed embedded child of this object,
            // filled by the DBWelcome proxy, and that child replaces value for the link write
            // below.
            if (value != null && !RealmObject.isManaged(value)) {
                DBWelcome managedWelcome = realm.createEmbeddedObject(DBWelcome.class, this, "welcome");
                com_dorridor_npc_db_entity_DBWelcomeRealmProxy.updateEmbeddedObject(realm, value, managedWelcome, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                value = managedWelcome;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.welcomeColKey);
                return;
            }
            // value is now managed, either as passed or as the copy made above, and is checked
            // before its key is written as a default link.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.welcomeColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null removes the link without creating a child.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.welcomeColKey);
            return;
        }
        // Only a managed value is checked; an unmanaged one is passed straight to the copy step.
        if (RealmObject.isManaged(value)) {
            proxyState.checkValidObject(value);
        }
        // A new embedded DBWelcome is created in this row and filled from value, so the stored
        // child is a new object even when value is already managed.
        com_dorridor_npc_db_entity_DBWelcomeRealmProxy.updateEmbeddedObject(realm, value, realm.createEmbeddedObject(DBWelcome.class, this, "welcome"), new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
    }

    /**
     * Exposes the proxy state so other code can reach this object's realm and row, as
     * realmSet$partners does for its items.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares the table layout expected for DBMsgTips: 32 persisted and 0 computed properties,
     * with the third builder argument true. The last flag is false for every string and true for
     * every integer, in line with the accessors: strings accept null, while integer setters have
     * no null path and the JSON readers reject null for them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The third argument is true; the insert paths below likewise create DBMsgTips rows only
        // through OsObject.createEmbeddedObject under a parent.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBMsgTips", true, 32, 0);
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "operatorId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "operatorName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "fullName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "taskType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "groupName", RealmFieldType.STRING, false, false, false);
        // partners is a LIST link to the DBMsgTipPartner table, which must be part of the same
        // schema.
        builder.addPersistedLinkProperty(NO_ALIAS, "partners", RealmFieldType.LIST, "DBMsgTipPartner");
        builder.addPersistedProperty(NO_ALIAS, "content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "msgType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "sourceShowType", RealmFieldType.INTEGER, false, false, true);
        // msgIds is a primitive STRING_LIST; its flag is false here, consistent with the setter
        // and insert code that store null elements.
        builder.addPersistedValueListProperty(NO_ALIAS, "msgIds", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty(NO_ALIAS, "relatedId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "msgId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "source", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "timestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "callRecordId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "callType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "duration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "expireType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "expireValue", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "enableFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "rangeType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "thirdAppType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "mailAddress", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "thirdAccount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "cover", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "link", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "extendJSON", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "variableMapJSON", RealmFieldType.STRING, false, false, false);
        // welcome is a single OBJECT link to the DBWelcome table.
        builder.addPersistedLinkProperty(NO_ALIAS, "welcome", RealmFieldType.OBJECT, "DBWelcome");
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation, not a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    public static DBMsgTipsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBMsgTipsColumnInfo(schemaInfo);
    }

    /**
     * Internal table name, the same one passed to getObjectSchemaInfo and to the schema builder.
     */
    public static String getSimpleClassName() {
        return "DBMsgTips";
    }

    /**
     * The same internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBMsgTips";
    }

    /**
     * Creates a new embedded DBMsgTips under parent's parentProperty and copies the JSON keys
     * present into it through the proxy setters. Absent keys keep the new object's defaults; JSON
     * null clears nullable strings, partners and welcome, and throws IllegalArgumentException for
     * integer fields. Nested partners and welcome are created as embedded children of the new
     * object by their own proxies, with the same update flag.
     */
    @SuppressWarnings("cast")
    public static DBMsgTips createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("partners")) {
            excludeFields.add("partners");
        }
        if (json.has("msgIds")) {
            excludeFields.add("msgIds");
        }
        if (json.has("welcome")) {
            excludeFields.add("welcome");
        }
        // The object is created managed and attached to its parent before any field is set, so
        // every setter below writes straight to the database row.
        DBMsgTips obj = realm.createEmbeddedObject(DBMsgTips.class, parent, parentProperty);

        final com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) obj;
        // Pattern for each nullable string: key absent means unchanged, JSON null means stored
        // null, otherwise the value of getString, which in org.json also turns a number such as 5
        // into the string "5".
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                objProxy.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("operatorId")) {
            if (json.isNull("operatorId")) {
                objProxy.realmSet$operatorId(null);
            } else {
                objProxy.realmSet$operatorId((String) json.getString("operatorId"));
            }
        }
        if (json.has("operatorName")) {
            if (json.isNull("operatorName")) {
                objProxy.realmSet$operatorName(null);
            } else {
                objProxy.realmSet$operatorName((String) json.getString("operatorName"));
            }
        }
        if (json.has("fullName")) {
            if (json.isNull("fullName")) {
                objProxy.realmSet$fullName(null);
            } else {
                objProxy.realmSet$fullName((String) json.getString("fullName"));
            }
        }
        // Integer columns have no null representation, so an explicit null is an error rather than
        // a clear; getInt coerces per org.json, so a value of 3.9 is stored as 3 and a numeric
        // string is parsed.
        if (json.has("taskType")) {
            if (json.isNull("taskType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'taskType' to null.");
            } else {
                objProxy.realmSet$taskType((int) json.getInt("taskType"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("groupName")) {
            if (json.isNull("groupName")) {
                objProxy.realmSet$groupName(null);
            } else {
                objProxy.realmSet$groupName((String) json.getString("groupName"));
            }
        }
        // A JSON array replaces the current partners: the list is cleared, then each element is
        // handed to the partner proxy with obj and "partners" as its parent and property.
        if (json.has("partners")) {
            if (json.isNull("partners")) {
                // JSON null goes through realmSet$partners, which clears the native list.
                objProxy.realmSet$partners(null);
            } else {
                objProxy.realmGet$partners().clear();
                // getJSONArray throws JSONException if partners is present but not an array, and
                // getJSONObject does the same for an element that is not an object.
                JSONArray array = json.getJSONArray("partners");
                for (int i = 0; i < array.length(); i++) {
                    com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "partners", array.getJSONObject(i), update);
                }
            }
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                objProxy.realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("msgType")) {
            if (json.isNull("msgType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'msgType' to null.");
            } else {
                objProxy.realmSet$msgType((int) json.getInt("msgType"));
            }
        }
        if (json.has("sourceShowType")) {
            if (json.isNull("sourceShowType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sourceShowType' to null.");
            } else {
                objProxy.realmSet$sourceShowType((int) json.getInt("sourceShowType"));
            }
        }
        // msgIds is handed to ProxyUtils with the managed list, the JSON and the update flag,
        // instead of the explicit has and isNull checks used for the other keys.
        ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$msgIds(), json, "msgIds", update);
        if (json.has("relatedId")) {
            if (json.isNull("relatedId")) {
                objProxy.realmSet$relatedId(null);
            } else {
                objProxy.realmSet$relatedId((String) json.getString("relatedId"));
            }
        }
        if (json.has("msgId")) {
            if (json.isNull("msgId")) {
                objProxy.realmSet$msgId(null);
            } else {
                objProxy.realmSet$msgId((String) json.getString("msgId"));
            }
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                objProxy.realmSet$source(null);
            } else {
                objProxy.realmSet$source((String) json.getString("source"));
            }
        }
        // timestamp goes through getLong, so values beyond int range are kept whole.
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                objProxy.realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("callRecordId")) {
            if (json.isNull("callRecordId")) {
                objProxy.realmSet$callRecordId(null);
            } else {
                objProxy.realmSet$callRecordId((String) json.getString("callRecordId"));
            }
        }
        if (json.has("callType")) {
            if (json.isNull("callType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'callType' to null.");
            } else {
                objProxy.realmSet$callType((int) json.getInt("callType"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                objProxy.realmSet$status((int) json.getInt("status"));
            }
        }
        // duration also goes through getLong, matching its long column.
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                objProxy.realmSet$duration((long) json.getLong("duration"));
            }
        }
        if (json.has("expireType")) {
            if (json.isNull("expireType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expireType' to null.");
            } else {
                objProxy.realmSet$expireType((int) json.getInt("expireType"));
            }
        }
        if (json.has("expireValue")) {
            if (json.isNull("expireValue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expireValue' to null.");
            } else {
                objProxy.realmSet$expireValue((int) json.getInt("expireValue"));
            }
        }
        if (json.has("enableFlag")) {
            if (json.isNull("enableFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enableFlag' to null.");
            } else {
                objProxy.realmSet$enableFlag((int) json.getInt("enableFlag"));
            }
        }
        if (json.has("rangeType")) {
            if (json.isNull("rangeType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rangeType' to null.");
            } else {
                objProxy.realmSet$rangeType((int) json.getInt("rangeType"));
            }
        }
        if (json.has("thirdAppType")) {
            if (json.isNull("thirdAppType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'thirdAppType' to null.");
            } else {
                objProxy.realmSet$thirdAppType((int) json.getInt("thirdAppType"));
            }
        }
        // Strings such as mailAddress, cover and link are stored exactly as getString returns
        // them, without any format check.
        if (json.has("mailAddress")) {
            if (json.isNull("mailAddress")) {
                objProxy.realmSet$mailAddress(null);
            } else {
                objProxy.realmSet$mailAddress((String) json.getString("mailAddress"));
            }
        }
        if (json.has("thirdAccount")) {
            if (json.isNull("thirdAccount")) {
                objProxy.realmSet$thirdAccount(null);
            } else {
                objProxy.realmSet$thirdAccount((String) json.getString("thirdAccount"));
            }
        }
        if (json.has("cover")) {
            if (json.isNull("cover")) {
                objProxy.realmSet$cover(null);
            } else {
                objProxy.realmSet$cover((String) json.getString("cover"));
            }
        }
        if (json.has("link")) {
            if (json.isNull("link")) {
                objProxy.realmSet$link(null);
            } else {
                objProxy.realmSet$link((String) json.getString("link"));
            }
        }
        if (json.has("extendJSON")) {
            if (json.isNull("extendJSON")) {
                objProxy.realmSet$extendJSON(null);
            } else {
                objProxy.realmSet$extendJSON((String) json.getString("extendJSON"));
            }
        }
        if (json.has("variableMapJSON")) {
            if (json.isNull("variableMapJSON")) {
                objProxy.realmSet$variableMapJSON(null);
            } else {
                objProxy.realmSet$variableMapJSON((String) json.getString("variableMapJSON"));
            }
        }
        // welcome is created as an embedded child of obj by the DBWelcome proxy; JSON null removes
        // the link instead.
        if (json.has("welcome")) {
            if (json.isNull("welcome")) {
                objProxy.realmSet$welcome(null);
            } else {
                com_dorridor_npc_db_entity_DBWelcomeRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "welcome", json.getJSONObject("welcome"), update);
            }
        }
        // Returns the managed embedded object, already attached to parent.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged DBMsgTips; nothing is written to
     * the database here, and realm is only passed on to the nested partner and welcome readers.
     * Keys may come in any order, unknown keys are skipped, a repeated key overwrites the earlier
     * value, and a null for an integer property throws IllegalArgumentException after the null
     * token is consumed.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBMsgTips createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not a proxy, so calls through objProxy use DBMsgTips's own
        // implementations rather than the row-backed accessors above.
        DBMsgTips obj = new DBMsgTips();
        final com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) obj;
        // beginObject throws if the next token is not the start of an object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek detects null before anything is read; skipValue consumes the null token so
                // the reader stays aligned for the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id((String) reader.nextString());
                }
            } else if (name.equals("operatorId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$operatorId(null);
                } else {
                    objProxy.realmSet$operatorId((String) reader.nextString());
                }
            } else if (name.equals("operatorName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$operatorName(null);
                } else {
                    objProxy.realmSet$operatorName((String) reader.nextString());
                }
            } else if (name.equals("fullName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fullName(null);
                } else {
                    objProxy.realmSet$fullName((String) reader.nextString());
                }
            } else if (name.equals("taskType")) {
                // The null token is consumed before throwing, leaving the reader just past the
                // value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'taskType' to null.");
                } else {
                    // nextInt also parses a quoted number, but throws NumberFormatException for a
                    // value such as 1.5 that is not exactly an int.
                    objProxy.realmSet$taskType((int) reader.nextInt());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                } else {
                    objProxy.realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("groupName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$groupName(null);
                } else {
                    objProxy.realmSet$groupName((String) reader.nextString());
                }
            } else if (name.equals("partners")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$partners(null);
                } else {
                    // A fresh list is installed first and each parsed partner is appended to it
                    // through the getter; the array must hold one object per partner.
                    objProxy.realmSet$partners(new RealmList<DBMsgTipPartner>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is parsed by the partner proxy from the same reader, which
                        // must consume exactly that element's object before the loop checks
                        // hasNext again.
                        DBMsgTipPartner item = com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$partners().add(item);
                    }
                    // endArray closes the partners array so the loop can read the next name.
                    reader.endArray();
                }
            } else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                } else {
                    objProxy.realmSet$content((String) reader.nextString());
                }
            } else if (name.equals("msgType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'msgType' to null.");
                } else {
                    objProxy.realmSet$msgType((int) reader.nextInt());
                }
            } else if (name.equals("sourceShowType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sourceShowType' to null.");
                } else {
                    objProxy.realmSet$sourceShowType((int) reader.nextInt());
                }
            } else if (name.equals("msgIds")) {
                // ProxyUtils builds the string list from the reader and the result replaces msgIds
                // as a whole.
                objProxy.realmSet$msgIds(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("relatedId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$relatedId(null);
                } else {
                    objProxy.realmSet$relatedId((String) reader.nextString());
                }
            } else if (name.equals("msgId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$msgId(null);
                } else {
                    objProxy.realmSet$msgId((String) reader.nextString());
                }
            } else if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$source(null);
                } else {
                    objProxy.realmSet$source((String) reader.nextString());
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                } else {
                    // nextLong for the long timestamp column.
                    objProxy.realmSet$timestamp((long) reader.nextLong());
                }
            } else if (name.equals("callRecordId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$callRecordId(null);
                } else {
                    objProxy.realmSet$callRecordId((String) reader.nextString());
                }
            } else if (name.equals("callType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'callType' to null.");
                } else {
                    objProxy.realmSet$callType((int) reader.nextInt());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    objProxy.realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                } else {
                    // nextLong for duration, matching its long type.
                    objProxy.realmSet$duration((long) reader.nextLong());
                }
            } else if (name.equals("expireType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expireType' to null.");
                } else {
                    objProxy.realmSet$expireType((int) reader.nextInt());
                }
            } else if (name.equals("expireValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expireValue' to null.");
                } else {
                    objProxy.realmSet$expireValue((int) reader.nextInt());
                }
            } else if (name.equals("enableFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'enableFlag' to null.");
                } else {
                    objProxy.realmSet$enableFlag((int) reader.nextInt());
                }
            } else if (name.equals("rangeType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rangeType' to null.");
                } else {
                    objProxy.realmSet$rangeType((int) reader.nextInt());
                }
            } else if (name.equals("thirdAppType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'thirdAppType' to null.");
                } else {
                    objProxy.realmSet$thirdAppType((int) reader.nextInt());
                }
            } else if (name.equals("mailAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mailAddress(null);
                } else {
                    objProxy.realmSet$mailAddress((String) reader.nextString());
                }
            } else if (name.equals("thirdAccount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$thirdAccount(null);
                } else {
                    objProxy.realmSet$thirdAccount((String) reader.nextString());
                }
            } else if (name.equals("cover")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cover(null);
                } else {
                    objProxy.realmSet$cover((String) reader.nextString());
                }
            } else if (name.equals("link")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$link(null);
                } else {
                    objProxy.realmSet$link((String) reader.nextString());
                }
            } else if (name.equals("extendJSON")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$extendJSON(null);
                } else {
                    objProxy.realmSet$extendJSON((String) reader.nextString());
                }
            } else if (name.equals("variableMapJSON")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$variableMapJSON(null);
                } else {
                    objProxy.realmSet$variableMapJSON((String) reader.nextString());
                }
            } else if (name.equals("welcome")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$welcome(null);
                } else {
                    // The nested object is parsed into its own instance and only then set as
                    // welcome.
                    DBWelcome welcomeObj = com_dorridor_npc_db_entity_DBWelcomeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$welcome(welcomeObj);
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested or not.
                reader.skipValue();
            }
        }
        // endObject throws if the reader is not at the end of this object.
        reader.endObject();
        return obj;
    }

    /**
     * Binds a new proxy to an existing row. The thread-local context is loaded with realm, row,
     * the DBMsgTips column info, acceptDefaultValue false and no excluded fields while the
     * constructor runs; realm$injectObjectContext reads these same values. With acceptDefaultValue
     * false, setter calls made during construction leave the row as it is.
     */
    public static com_dorridor_npc_db_entity_DBMsgTipsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBMsgTips.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBMsgTipsRealmProxy obj = new com_dorridor_npc_db_entity_DBMsgTipsRealmProxy();
        // Clearing keeps a later proxy built on this thread from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Brings object into realm. A live proxy from another thread is rejected, and one already
     * stored in a realm with the same path is returned as is, without copying. A frozen proxy, an
     * unmanaged object or a proxy from another file goes on to the cache check and then to copy.
     */
    public static DBMsgTips copyOrUpdate(Realm realm, DBMsgTipsColumnInfo columnInfo, DBMsgTips object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Thread IDs are compared before paths, so an object from another thread is
                // refused even when it lives in the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the same file, so the object is already stored there and no new
                // row is needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied during this operation maps to its managed copy in cache, which
        // keeps a shared object from being copied twice.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBMsgTips) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject: scalar and string-list values are staged in an
     * OsObjectBuilder and written by one createNewObject call, the proxy for the new row is
     * cached, and then partners and welcome are filled as new embedded rows owned by the copy. An
     * embedded child already in cache belongs to another parent and causes
     * IllegalArgumentException.
     */
    public static DBMsgTips copy(Realm realm, DBMsgTipsColumnInfo columnInfo, DBMsgTips newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBMsgTips) cachedRealmObject;
        }

        // Builder for the DBMsgTips table; flags are passed to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(DBMsgTips.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.operatorIdColKey, newObject.realmGet$operatorId());
        builder.addString(columnInfo.operatorNameColKey, newObject.realmGet$operatorName());
        builder.addString(columnInfo.fullNameColKey, newObject.realmGet$fullName());
        builder.addInteger(columnInfo.taskTypeColKey, newObject.realmGet$taskType());
        builder.addString(columnInfo.titleColKey, newObject.realmGet$title());
        builder.addString(columnInfo.groupNameColKey, newObject.realmGet$groupName());
        builder.addString(columnInfo.contentColKey, newObject.realmGet$content());
        builder.addInteger(columnInfo.msgTypeColKey, newObject.realmGet$msgType());
        builder.addInteger(columnInfo.sourceShowTypeColKey, newObject.realmGet$sourceShowType());
        // The msgIds list is staged by value in the same builder, so it needs no separate list
        // pass.
        builder.addStringList(columnInfo.msgIdsColKey, newObject.realmGet$msgIds());
        builder.addString(columnInfo.relatedIdColKey, newObject.realmGet$relatedId());
        builder.addString(columnInfo.msgIdColKey, newObject.realmGet$msgId());
        builder.addString(columnInfo.sourceColKey, newObject.realmGet$source());
        builder.addInteger(columnInfo.timestampColKey, newObject.realmGet$timestamp());
        builder.addString(columnInfo.callRecordIdColKey, newObject.realmGet$callRecordId());
        builder.addInteger(columnInfo.callTypeColKey, newObject.realmGet$callType());
        builder.addInteger(columnInfo.statusColKey, newObject.realmGet$status());
        builder.addInteger(columnInfo.durationColKey, newObject.realmGet$duration());
        builder.addInteger(columnInfo.expireTypeColKey, newObject.realmGet$expireType());
        builder.addInteger(columnInfo.expireValueColKey, newObject.realmGet$expireValue());
        builder.addInteger(columnInfo.enableFlagColKey, newObject.realmGet$enableFlag());
        builder.addInteger(columnInfo.rangeTypeColKey, newObject.realmGet$rangeType());
        builder.addInteger(columnInfo.thirdAppTypeColKey, newObject.realmGet$thirdAppType());
        builder.addString(columnInfo.mailAddressColKey, newObject.realmGet$mailAddress());
        builder.addString(columnInfo.thirdAccountColKey, newObject.realmGet$thirdAccount());
        builder.addString(columnInfo.coverColKey, newObject.realmGet$cover());
        builder.addString(columnInfo.linkColKey, newObject.realmGet$link());
        builder.addString(columnInfo.extendJSONColKey, newObject.realmGet$extendJSON());
        builder.addString(columnInfo.variableMapJSONColKey, newObject.realmGet$variableMapJSON());

        // Finally add all fields related with RealmList and RealmModel relations
        // Create new objects and use the proxy as value to avoid infinite recursion.
        com_dorridor_npc_db_entity_DBMsgTipsRealmProxy realmCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before the children are handled lets any later lookup of newObject during this
        // copy find realmCopy instead of starting a second copy.
        cache.put(newObject, realmCopy);

        // Partners are copied only if the source list is not null; the copy's list is cleared,
        // then each source item becomes a new embedded row appended to it.
        RealmList<DBMsgTipPartner> partnersList = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) newObject).realmGet$partners();
        if (partnersList != null) {
            RealmList<DBMsgTipPartner> partnersRealmList = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) realmCopy).realmGet$partners();
            partnersRealmList.clear();
            for (int i = 0; i < partnersList.size(); i++) {
                DBMsgTipPartner partnersItem = partnersList.get(i);
                // A partner already in cache was copied for another parent; an embedded row can
                // have only one owner, so this is an error.
                DBMsgTipPartner cachePartners = (DBMsgTipPartner) cache.get(partnersItem);
                if (cachePartners != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachepartners.toString()");
                }
                // createAndAddEmbeddedObject appends a new empty embedded row to the copy's native
                // list and returns its key, which is then wrapped in a partner proxy.
                long objKey = partnersRealmList.getOsList().createAndAddEmbeddedObject();
                Table subtable = realm.getTable(DBMsgTipPartner.class);
                Row subtableRow = subtable.getUncheckedRow(objKey);
                com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy realmListRow = com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy.newProxyInstance(realm, subtableRow);
                // The source partner is cached before its fields are filled; updateEmbeddedObject
                // gets a fresh map and no import flags, so the partner's own fill does not see the
                // entries of this cache.
                cache.put(partnersItem, realmListRow);
                com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy.updateEmbeddedObject(realm, partnersItem, realmListRow, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
            }
        }
        // welcome: a null source clears the copy's link; otherwise a new embedded row is created
        // in the copy's welcome column and filled from the source.
        DBWelcome welcomeObj = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) newObject).realmGet$welcome();
        if (welcomeObj == null) {
            ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) realmCopy).realmSet$welcome(null);
        } else {
            DBWelcome cacheWelcome = (DBWelcome) cache.get(welcomeObj);
            if (cacheWelcome != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachewelcome.toString()");
            }
            // createEmbeddedObject on the copy's row returns the key of a new embedded child in
            // the welcome column, which is then wrapped through getUncheckedRow.
            long nativeLinkedRow = realmCopy.realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.welcomeColKey, RealmFieldType.OBJECT);
            Table subtable = realm.getTable(DBWelcome.class);
            Row subtableRow = subtable.getUncheckedRow(nativeLinkedRow);
            com_dorridor_npc_db_entity_DBWelcomeRealmProxy realmLinkedRow = com_dorridor_npc_db_entity_DBWelcomeRealmProxy.newProxyInstance(realm, subtableRow);
            cache.put(welcomeObj, realmLinkedRow);
            // Unlike partners, welcome is filled with the shared cache and the caller's flags.
            com_dorridor_npc_db_entity_DBWelcomeRealmProxy.updateEmbeddedObject(realm, welcomeObj, realmLinkedRow, cache, flags);
        }

        // Returns the managed proxy; newObject itself stays unmanaged.
        return realmCopy;
    }

    /**
     * Writes one unmanaged DBMsgTips as a new embedded row under the parent's column and returns
     * its key, without creating proxies. Null strings are skipped, leaving those columns as a new
     * row holds them; integers are always written; partners and msgIds are appended; welcome is
     * inserted only when present. The object goes into cache right after its row exists, so a
     * later reference to the same object counts as a second parent.
     */
    public static long insert(Realm realm, Table parentObjectTable, long parentColumnKey, long parentObjectKey, DBMsgTips object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBMsgTips.class);
        // Native table pointer that the static nativeSet* writes take directly.
        long tableNativePtr = table.getNativePtr();
        DBMsgTipsColumnInfo columnInfo = (DBMsgTipsColumnInfo) realm.getSchema().getColumnInfo(DBMsgTips.class);
        // The child row is created under parentObjectTable at parentObjectKey in column
        // parentColumnKey and gets its own key.
        long key = OsObject.createEmbeddedObject(parentObjectTable, parentObjectKey, parentColumnKey);
        cache.put(object, key);

        String realmGet$id = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$id();
        if (realmGet$id != null) {
            // The trailing false is the default-value flag, so these are ordinary writes.
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, key, realmGet$id, false);
        }
        String realmGet$operatorId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$operatorId();
        if (realmGet$operatorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.operatorIdColKey, key, realmGet$operatorId, false);
        }
        String realmGet$operatorName = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$operatorName();
        if (realmGet$operatorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.operatorNameColKey, key, realmGet$operatorName, false);
        }
        String realmGet$fullName = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, key, realmGet$fullName, false);
        }
        // Primitive ints are written unconditionally, since they have no null state to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.taskTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$taskType(), false);
        String realmGet$title = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, key, realmGet$title, false);
        }
        String realmGet$groupName = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameColKey, key, realmGet$groupName, false);
        }

        RealmList<DBMsgTipPartner> partnersList = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) object).realmGet$partners();
        // Each partner is inserted by its own proxy as an embedded child of this row's partners
        // column; a partner already in cache belongs to another parent and throws first.
        if (partnersList != null) {
            new OsList(table.getUncheckedRow(key), columnInfo.partnersColKey);
            for (Iterator<DBMsgTipPartner> iterator = partnersList.iterator(); iterator.hasNext();) {
                DBMsgTipPartner item = iterator.next();
                Long cacheItemIndex = cache.get(item);
                if (cacheItemIndex != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndex.toString());
                }
                com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy.insert(realm, table, columnInfo.partnersColKey, key, item, cache);
            }
        }
        String realmGet$content = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, key, realmGet$content, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.msgTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$msgType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sourceShowTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$sourceShowType(), false);

        RealmList<String> msgIdsList = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) object).realmGet$msgIds();
        // msgIds elements are appended in order, null elements as null entries; a null list leaves
        // the column untouched.
        if (msgIdsList != null) {
            OsList osList = new OsList(table.getUncheckedRow(key), columnInfo.msgIdsColKey);
            for (Iterator<String> iterator = msgIdsList.iterator(); iterator.hasNext();) {
                String item = iterator.next();
                if (item == null) {
                    osList.addNull();
                } else {
                    osList.addString(item);
                }
            }
        }
        String realmGet$relatedId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$relatedId();
        if (realmGet$relatedId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relatedIdColKey, key, realmGet$relatedId, false);
        }
        String realmGet$msgId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, key, realmGet$msgId, false);
        }
        String realmGet$source = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$source();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, key, realmGet$source, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$timestamp(), false);
        String realmGet$callRecordId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$callRecordId();
        if (realmGet$callRecordId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.callRecordIdColKey, key, realmGet$callRecordId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.callTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$callType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$duration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expireTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$expireType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expireValueColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$expireValue(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.enableFlagColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$enableFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rangeTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$rangeType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.thirdAppTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$thirdAppType(), false);
        String realmGet$mailAddress = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$mailAddress();
        if (realmGet$mailAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailAddressColKey, key, realmGet$mailAddress, false);
        }
        String realmGet$thirdAccount = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$thirdAccount();
        if (realmGet$thirdAccount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thirdAccountColKey, key, realmGet$thirdAccount, false);
        }
        String realmGet$cover = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$cover();
        if (realmGet$cover != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverColKey, key, realmGet$cover, false);
        }
        String realmGet$link = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkColKey, key, realmGet$link, false);
        }
        String realmGet$extendJSON = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$extendJSON();
        if (realmGet$extendJSON != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extendJSONColKey, key, realmGet$extendJSON, false);
        }
        String realmGet$variableMapJSON = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$variableMapJSON();
        if (realmGet$variableMapJSON != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.variableMapJSONColKey, key, realmGet$variableMapJSON, false);
        }

        DBWelcome welcomeObj = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) object).realmGet$welcome();
        // welcome is written only when non-null; a second parent for the same DBWelcome throws
        // before its insert.
        if (welcomeObj != null) {
            Long cacheWelcomeIndex = cache.get(welcomeObj);
            if (cacheWelcomeIndex != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheWelcomeIndex.toString());
            }
            com_dorridor_npc_db_entity_DBWelcomeRealmProxy.insert(realm, table, columnInfo.welcomeColKey, key, welcomeObj, cache);
        }
        // Key of the new embedded row, the same value stored in cache for object.
        return key;
    }

    /**
     * Bulk form of insert with the same per-object writes. Objects already in cache are skipped,
     * and a live proxy stored in a file with the same path is not rewritten: its existing key is
     * recorded in cache instead. Every other object gets its own new embedded row under the same
     * parent column.
     */
    public static void insert(Realm realm, Table parentObjectTable, long parentColumnKey, long parentObjectKey, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBMsgTips.class);
        long tableNativePtr = table.getNativePtr();
        DBMsgTipsColumnInfo columnInfo = (DBMsgTipsColumnInfo) realm.getSchema().getColumnInfo(DBMsgTips.class);
        DBMsgTips object;
        while (objects.hasNext()) {
            object = (DBMsgTips) objects.next();
            // Already handled earlier in this batch or by an enclosing insert that shares the map.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Recording the existing key means a later reference to this object is found in
                // cache and treated as already placed.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // A new embedded row is created per remaining object, all under the same parent,
            // column and parent key.
            long key = OsObject.createEmbeddedObject(parentObjectTable, parentObjectKey, parentColumnKey);
            cache.put(object, key);

            String realmGet$id = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idColKey, key, realmGet$id, false);
            }
            String realmGet$operatorId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$operatorId();
            if (realmGet$operatorId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.operatorIdColKey, key, realmGet$operatorId, false);
            }
            String realmGet$operatorName = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$operatorName();
            if (realmGet$operatorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.operatorNameColKey, key, realmGet$operatorName, false);
            }
            String realmGet$fullName = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, key, realmGet$fullName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.taskTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$taskType(), false);
            String realmGet$title = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, key, realmGet$title, false);
            }
            String realmGet$groupName = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$groupName();
            if (realmGet$groupName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupNameColKey, key, realmGet$groupName, false);
            }

            // Partners are inserted under this object's row, with the same second-parent check as
            // the single insert.
            RealmList<DBMsgTipPartner> partnersList = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) object).realmGet$partners();
            if (partnersList != null) {
                new OsList(table.getUncheckedRow(key), columnInfo.partnersColKey);
                for (Iterator<DBMsgTipPartner> iterator = partnersList.iterator(); iterator.hasNext();) {
                    DBMsgTipPartner item = iterator.next();
                    Long cacheItemIndex = cache.get(item);
                    if (cacheItemIndex != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndex.toString());
                    }
                    com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy.insert(realm, table, columnInfo.partnersColKey, key, item, cache);
                }
            }
            String realmGet$content = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, key, realmGet$content, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.msgTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$msgType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sourceShowTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$sourceShowType(), false);

            // msgIds elements are appended to this row's list in order, nulls kept.
            RealmList<String> msgIdsList = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) object).realmGet$msgIds();
            if (msgIdsList != null) {
                OsList osList = new OsList(table.getUncheckedRow(key), columnInfo.msgIdsColKey);
                for (Iterator<String> iterator = msgIdsList.iterator(); iterator.hasNext();) {
                    String item = iterator.next();
                    if (item == null) {
                        osList.addNull();
                    } else {
                        osList.addString(item);
                    }
                }
            }
            String realmGet$relatedId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$relatedId();
            if (realmGet$relatedId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.relatedIdColKey, key, realmGet$relatedId, false);
            }
            String realmGet$msgId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, key, realmGet$msgId, false);
            }
            String realmGet$source = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$source();
            if (realmGet$source != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, key, realmGet$source, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$timestamp(), false);
            String realmGet$callRecordId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$callRecordId();
            if (realmGet$callRecordId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.callRecordIdColKey, key, realmGet$callRecordId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.callTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$callType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$duration(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.expireTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$expireType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.expireValueColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$expireValue(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.enableFlagColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$enableFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.rangeTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$rangeType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.thirdAppTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$thirdAppType(), false);
            String realmGet$mailAddress = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$mailAddress();
            if (realmGet$mailAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mailAddressColKey, key, realmGet$mailAddress, false);
            }
            String realmGet$thirdAccount = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$thirdAccount();
            if (realmGet$thirdAccount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thirdAccountColKey, key, realmGet$thirdAccount, false);
            }
            String realmGet$cover = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$cover();
            if (realmGet$cover != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.coverColKey, key, realmGet$cover, false);
            }
            String realmGet$link = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$link();
            if (realmGet$link != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.linkColKey, key, realmGet$link, false);
            }
            String realmGet$extendJSON = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$extendJSON();
            if (realmGet$extendJSON != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.extendJSONColKey, key, realmGet$extendJSON, false);
            }
            String realmGet$variableMapJSON = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$variableMapJSON();
            if (realmGet$variableMapJSON != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.variableMapJSONColKey, key, realmGet$variableMapJSON, false);
            }

            // welcome for this object, inserted only if present and not already cached.
            DBWelcome welcomeObj = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) object).realmGet$welcome();
            if (welcomeObj != null) {
                Long cacheWelcomeIndex = cache.get(welcomeObj);
                if (cacheWelcomeIndex != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheWelcomeIndex.toString());
                }
                com_dorridor_npc_db_entity_DBWelcomeRealmProxy.insert(realm, table, columnInfo.welcomeColKey, key, welcomeObj, cache);
            }
        }
    }

    /**
     * Like insert, but every column is written: null strings become explicit nulls, both lists are
     * cleared before refilling, and a missing welcome nullifies the link, so the row ends up
     * matching the object exactly. A live proxy stored in the same path returns its existing key
     * at once, without being added to cache and without a new row.
     */
    public static long insertOrUpdate(Realm realm, Table parentObjectTable, long parentColumnKey, long parentObjectKey, DBMsgTips object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBMsgTips.class);
        long tableNativePtr = table.getNativePtr();
        DBMsgTipsColumnInfo columnInfo = (DBMsgTipsColumnInfo) realm.getSchema().getColumnInfo(DBMsgTips.class);
        // A new embedded row is created even on this path, since nothing here looks up an existing
        // row to update.
        long key = OsObject.createEmbeddedObject(parentObjectTable, parentObjectKey, parentColumnKey);
        cache.put(object, key);

        String realmGet$id = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, key, realmGet$id, false);
        } else {
            // Null is written explicitly, where insert would skip the column.
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, key, false);
        }
        String realmGet$operatorId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$operatorId();
        if (realmGet$operatorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.operatorIdColKey, key, realmGet$operatorId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.operatorIdColKey, key, false);
        }
        String realmGet$operatorName = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$operatorName();
        if (realmGet$operatorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.operatorNameColKey, key, realmGet$operatorName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.operatorNameColKey, key, false);
        }
        String realmGet$fullName = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, key, realmGet$fullName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullNameColKey, key, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.taskTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$taskType(), false);
        String realmGet$title = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, key, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, key, false);
        }
        String realmGet$groupName = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameColKey, key, realmGet$groupName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupNameColKey, key, false);
        }

        // The partners list is cleared even when the source list is null, so a null partners list
        // leaves the column empty; each item is written by the partner proxy's insertOrUpdate.
        OsList partnersOsList = new OsList(table.getUncheckedRow(key), columnInfo.partnersColKey);
        RealmList<DBMsgTipPartner> partnersList = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) object).realmGet$partners();
        partnersOsList.removeAll();
        if (partnersList != null) {
            for (Iterator<DBMsgTipPartner> iterator = partnersList.iterator(); iterator.hasNext();) {
                DBMsgTipPartner item = iterator.next();
                Long cacheItemIndex = cache.get(item);
                if (cacheItemIndex != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndex.toString());
                }
                com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy.insertOrUpdate(realm, table, columnInfo.partnersColKey, key, item, cache);
            }
        }
        String realmGet$content = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, key, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, key, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.msgTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$msgType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sourceShowTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$sourceShowType(), false);

        // Same clear-then-fill for msgIds; a null source list leaves it empty.
        OsList msgIdsOsList = new OsList(table.getUncheckedRow(key), columnInfo.msgIdsColKey);
        msgIdsOsList.removeAll();
        RealmList<String> msgIdsList = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) object).realmGet$msgIds();
        if (msgIdsList != null) {
            for (Iterator<String> iterator = msgIdsList.iterator(); iterator.hasNext();) {
                String item = iterator.next();
                if (item == null) {
                    msgIdsOsList.addNull();
                } else {
                    msgIdsOsList.addString(item);
                }
            }
        }
        String realmGet$relatedId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$relatedId();
        if (realmGet$relatedId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relatedIdColKey, key, realmGet$relatedId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.relatedIdColKey, key, false);
        }
        String realmGet$msgId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$msgId();
        if (realmGet$msgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, key, realmGet$msgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, key, false);
        }
        String realmGet$source = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$source();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, key, realmGet$source, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceColKey, key, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$timestamp(), false);
        String realmGet$callRecordId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$callRecordId();
        if (realmGet$callRecordId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.callRecordIdColKey, key, realmGet$callRecordId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.callRecordIdColKey, key, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.callTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$callType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$duration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expireTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$expireType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expireValueColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$expireValue(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.enableFlagColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$enableFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rangeTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$rangeType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.thirdAppTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$thirdAppType(), false);
        String realmGet$mailAddress = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$mailAddress();
        if (realmGet$mailAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailAddressColKey, key, realmGet$mailAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mailAddressColKey, key, false);
        }
        String realmGet$thirdAccount = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$thirdAccount();
        if (realmGet$thirdAccount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thirdAccountColKey, key, realmGet$thirdAccount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thirdAccountColKey, key, false);
        }
        String realmGet$cover = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$cover();
        if (realmGet$cover != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverColKey, key, realmGet$cover, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coverColKey, key, false);
        }
        String realmGet$link = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkColKey, key, realmGet$link, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkColKey, key, false);
        }
        String realmGet$extendJSON = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$extendJSON();
        if (realmGet$extendJSON != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extendJSONColKey, key, realmGet$extendJSON, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.extendJSONColKey, key, false);
        }
        String realmGet$variableMapJSON = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$variableMapJSON();
        if (realmGet$variableMapJSON != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.variableMapJSONColKey, key, realmGet$variableMapJSON, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.variableMapJSONColKey, key, false);
        }

        DBWelcome welcomeObj = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) object).realmGet$welcome();
        if (welcomeObj != null) {
            Long cacheWelcomeIndex = cache.get(welcomeObj);
            if (cacheWelcomeIndex != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheWelcomeIndex.toString());
            }
            // welcome is written by the DBWelcome proxy's insertOrUpdate under this row's welcome
            // column.
            com_dorridor_npc_db_entity_DBWelcomeRealmProxy.insertOrUpdate(realm, table, columnInfo.welcomeColKey, key, welcomeObj, cache);
        } else {
            // No welcome on the object means no link on the row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.welcomeColKey, key);
        }
        // Key of the row that was just written.
        return key;
    }

    /**
     * Bulk form of insertOrUpdate with the skip rules of the bulk insert: cached objects are
     * passed over and same-path live proxies are recorded by their existing key; all others get a
     * new embedded row whose columns, lists and welcome link are written in full.
     */
    public static void insertOrUpdate(Realm realm, Table parentObjectTable, long parentColumnKey, long parentObjectKey, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBMsgTips.class);
        long tableNativePtr = table.getNativePtr();
        DBMsgTipsColumnInfo columnInfo = (DBMsgTipsColumnInfo) realm.getSchema().getColumnInfo(DBMsgTips.class);
        DBMsgTips object;
        while (objects.hasNext()) {
            object = (DBMsgTips) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // One new embedded row per remaining object, all under the same parent column.
            long key = OsObject.createEmbeddedObject(parentObjectTable, parentObjectKey, parentColumnKey);
            cache.put(object, key);

            String realmGet$id = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idColKey, key, realmGet$id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, key, false);
            }
            String realmGet$operatorId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$operatorId();
            if (realmGet$operatorId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.operatorIdColKey, key, realmGet$operatorId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.operatorIdColKey, key, false);
            }
            String realmGet$operatorName = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$operatorName();
            if (realmGet$operatorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.operatorNameColKey, key, realmGet$operatorName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.operatorNameColKey, key, false);
            }
            String realmGet$fullName = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, key, realmGet$fullName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fullNameColKey, key, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.taskTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$taskType(), false);
            String realmGet$title = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, key, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, key, false);
            }
            String realmGet$groupName = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$groupName();
            if (realmGet$groupName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupNameColKey, key, realmGet$groupName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.groupNameColKey, key, false);
            }

            // Cleared before filling, so a null partners list leaves this row's list empty.
            OsList partnersOsList = new OsList(table.getUncheckedRow(key), columnInfo.partnersColKey);
            RealmList<DBMsgTipPartner> partnersList = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) object).realmGet$partners();
            partnersOsList.removeAll();
            if (partnersList != null) {
                for (Iterator<DBMsgTipPartner> iterator = partnersList.iterator(); iterator.hasNext();) {
                    DBMsgTipPartner item = iterator.next();
                    Long cacheItemIndex = cache.get(item);
                    if (cacheItemIndex != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndex.toString());
                    }
                    com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy.insertOrUpdate(realm, table, columnInfo.partnersColKey, key, item, cache);
                }
            }
            String realmGet$content = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, key, realmGet$content, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, key, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.msgTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$msgType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sourceShowTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$sourceShowType(), false);

            // msgIds is likewise cleared, then refilled from the object's list if it has one.
            OsList msgIdsOsList = new OsList(table.getUncheckedRow(key), columnInfo.msgIdsColKey);
            msgIdsOsList.removeAll();
            RealmList<String> msgIdsList = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) object).realmGet$msgIds();
            if (msgIdsList != null) {
                for (Iterator<String> iterator = msgIdsList.iterator(); iterator.hasNext();) {
                    String item = iterator.next();
                    if (item == null) {
                        msgIdsOsList.addNull();
                    } else {
                        msgIdsOsList.addString(item);
                    }
                }
            }
            String realmGet$relatedId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$relatedId();
            if (realmGet$relatedId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.relatedIdColKey, key, realmGet$relatedId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.relatedIdColKey, key, false);
            }
            String realmGet$msgId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$msgId();
            if (realmGet$msgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msgIdColKey, key, realmGet$msgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.msgIdColKey, key, false);
            }
            String realmGet$source = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$source();
            if (realmGet$source != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, key, realmGet$source, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sourceColKey, key, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$timestamp(), false);
            String realmGet$callRecordId = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$callRecordId();
            if (realmGet$callRecordId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.callRecordIdColKey, key, realmGet$callRecordId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.callRecordIdColKey, key, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.callTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$callType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$duration(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.expireTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$expireType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.expireValueColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$expireValue(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.enableFlagColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$enableFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.rangeTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$rangeType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.thirdAppTypeColKey, key, ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$thirdAppType(), false);
            String realmGet$mailAddress = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$mailAddress();
            if (realmGet$mailAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mailAddressColKey, key, realmGet$mailAddress, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mailAddressColKey, key, false);
            }
            String realmGet$thirdAccount = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$thirdAccount();
            if (realmGet$thirdAccount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thirdAccountColKey, key, realmGet$thirdAccount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.thirdAccountColKey, key, false);
            }
            String realmGet$cover = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$cover();
            if (realmGet$cover != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.coverColKey, key, realmGet$cover, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.coverColKey, key, false);
            }
            String realmGet$link = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$link();
            if (realmGet$link != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.linkColKey, key, realmGet$link, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.linkColKey, key, false);
            }
            String realmGet$extendJSON = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$extendJSON();
            if (realmGet$extendJSON != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.extendJSONColKey, key, realmGet$extendJSON, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.extendJSONColKey, key, false);
            }
            String realmGet$variableMapJSON = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface)object).realmGet$variableMapJSON();
            if (realmGet$variableMapJSON != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.variableMapJSONColKey, key, realmGet$variableMapJSON, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.variableMapJSONColKey, key, false);
            }

            // A cached welcome throws; otherwise it is written under this row, or the link is
            // nullified when absent.
            DBWelcome welcomeObj = ((com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) object).realmGet$welcome();
            if (welcomeObj != null) {
                Long cacheWelcomeIndex = cache.get(welcomeObj);
                if (cacheWelcomeIndex != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheWelcomeIndex.toString());
                }
                com_dorridor_npc_db_entity_DBWelcomeRealmProxy.insertOrUpdate(realm, table, columnInfo.welcomeColKey, key, welcomeObj, cache);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.welcomeColKey, key);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed DBMsgTips, following partners and welcome down to
     * maxDepth. cache maps each managed object to its copy and the shallowest depth it was copied
     * at, so an object reached twice yields one shared copy. Example with maxDepth 1: the root at
     * depth 0 copies its partners at depth 1 and calls the welcome proxy with depth 1; an object
     * at depth 1 gets a null partners list and calls the welcome proxy with depth 2.
     */
    public static DBMsgTips createDetachedCopy(DBMsgTips realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth beyond the limit or a null source yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBMsgTips unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBMsgTips();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: first copied at depth 2, so minDepth is 2; reached again at depth 2 or 3
            // the cached copy is returned, while at depth 1 the same copy is refilled below and
            // minDepth becomes 1, giving its children one more level.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBMsgTips) cachedObject.object;
            }
            unmanagedObject = (DBMsgTips) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) realmObject;
        // Scalar values are read from the managed source and set on the unmanaged copy through the
        // model's own setters.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$operatorId(realmSource.realmGet$operatorId());
        unmanagedCopy.realmSet$operatorName(realmSource.realmGet$operatorName());
        unmanagedCopy.realmSet$fullName(realmSource.realmGet$fullName());
        unmanagedCopy.realmSet$taskType(realmSource.realmGet$taskType());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$groupName(realmSource.realmGet$groupName());

        // Deep copy of partners
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$partners(null);
        } else {
            RealmList<DBMsgTipPartner> managedpartnersList = realmSource.realmGet$partners();
            RealmList<DBMsgTipPartner> unmanagedpartnersList = new RealmList<DBMsgTipPartner>();
            unmanagedCopy.realmSet$partners(unmanagedpartnersList);
            // Items are copied one level deeper than this object and appended in source order.
            int nextDepth = currentDepth + 1;
            int size = managedpartnersList.size();
            for (int i = 0; i < size; i++) {
                DBMsgTipPartner item = com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy.createDetachedCopy(managedpartnersList.get(i), nextDepth, maxDepth, cache);
                unmanagedpartnersList.add(item);
            }
        }
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$msgType(realmSource.realmGet$msgType());
        unmanagedCopy.realmSet$sourceShowType(realmSource.realmGet$sourceShowType());
        // msgIds is copied in full at every depth, since plain strings have no children to limit.
        unmanagedCopy.realmSet$msgIds(new RealmList<String>());
        unmanagedCopy.realmGet$msgIds().addAll(realmSource.realmGet$msgIds());
        unmanagedCopy.realmSet$relatedId(realmSource.realmGet$relatedId());
        unmanagedCopy.realmSet$msgId(realmSource.realmGet$msgId());
        unmanagedCopy.realmSet$source(realmSource.realmGet$source());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$callRecordId(realmSource.realmGet$callRecordId());
        unmanagedCopy.realmSet$callType(realmSource.realmGet$callType());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$duration(realmSource.realmGet$duration());
        unmanagedCopy.realmSet$expireType(realmSource.realmGet$expireType());
        unmanagedCopy.realmSet$expireValue(realmSource.realmGet$expireValue());
        unmanagedCopy.realmSet$enableFlag(realmSource.realmGet$enableFlag());
        unmanagedCopy.realmSet$rangeType(realmSource.realmGet$rangeType());
        unmanagedCopy.realmSet$thirdAppType(realmSource.realmGet$thirdAppType());
        unmanagedCopy.realmSet$mailAddress(realmSource.realmGet$mailAddress());
        unmanagedCopy.realmSet$thirdAccount(realmSource.realmGet$thirdAccount());
        unmanagedCopy.realmSet$cover(realmSource.realmGet$cover());
        unmanagedCopy.realmSet$link(realmSource.realmGet$link());
        unmanagedCopy.realmSet$extendJSON(realmSource.realmGet$extendJSON());
        unmanagedCopy.realmSet$variableMapJSON(realmSource.realmGet$variableMapJSON());

        // Deep copy of welcome
        unmanagedCopy.realmSet$welcome(com_dorridor_npc_db_entity_DBWelcomeRealmProxy.createDetachedCopy(realmSource.realmGet$welcome(), currentDepth + 1, maxDepth, cache));

        // Returns the copy, which may also be reachable through cache from other parts of the
        // copied graph.
        return unmanagedObject;
    }

    /**
     * Overwrites the managed realmObject with the values of newObject. Scalars and msgIds are
     * staged in an OsObjectBuilder and applied by one updateExistingEmbeddedObject call at the
     * end, while partners and welcome are rebuilt right away as new embedded rows owned by
     * realmObject. Old embedded partners are deleted rather than kept, and any child already in
     * cache raises IllegalArgumentException.
     */
    public static DBMsgTips update(Realm realm, DBMsgTipsColumnInfo columnInfo, DBMsgTips realmObject, DBMsgTips newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface realmObjectTarget = (com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) realmObject;
        com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_DBMsgTipsRealmProxyInterface) newObject;
        Table table = realm.getTable(DBMsgTips.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.operatorIdColKey, realmObjectSource.realmGet$operatorId());
        builder.addString(columnInfo.operatorNameColKey, realmObjectSource.realmGet$operatorName());
        builder.addString(columnInfo.fullNameColKey, realmObjectSource.realmGet$fullName());
        builder.addInteger(columnInfo.taskTypeColKey, realmObjectSource.realmGet$taskType());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.groupNameColKey, realmObjectSource.realmGet$groupName());
        // Add all values from 'partners' to update
        RealmList<DBMsgTipPartner> partnersList = realmObjectSource.realmGet$partners();
        // Non-null source list: the target's existing partner rows are deleted and one new
        // embedded row is created and filled per source item. Example: a target with 3 partners
        // and a source with 2 ends with 2 new partner rows.
        if (partnersList != null) {
            RealmList<DBMsgTipPartner> partnersManagedCopy = new RealmList<>();
            OsList originalOsList = realmObjectTarget.realmGet$partners().getOsList();
            // Embedded items are always copied into the Realm as new objects.
            originalOsList.deleteAll();
            for (int i = 0; i < partnersList.size(); i++) {
                DBMsgTipPartner linkedObject = partnersList.get(i);
                // Each source partner must not already be in cache, because an embedded row can
                // belong to only one parent.
                DBMsgTipPartner cachepartners = (DBMsgTipPartner) cache.get(linkedObject);
                if (cachepartners != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachepartners.toString()");
                }
                // A new empty partner row is appended to the target's list and then filled from
                // the source item.
                long objKey = originalOsList.createAndAddEmbeddedObject();
                Table subtable = realm.getTable(DBMsgTipPartner.class);
                Row subtableRow = subtable.getUncheckedRow(objKey);
                com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy realmProxy = com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy.newProxyInstance(realm, subtableRow);
                cache.put(linkedObject, realmProxy);
                partnersManagedCopy.add(realmProxy);
                com_dorridor_npc_db_entity_DBMsgTipPartnerRealmProxy.updateEmbeddedObject(realm, linkedObject, realmProxy, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
            }
        } else {
            // A null source list is staged as an empty list for the builder to write.
            builder.addObjectList(columnInfo.partnersColKey, new RealmList<DBMsgTipPartner>());
        }
        builder.addString(columnInfo.contentColKey, realmObjectSource.realmGet$content());
        builder.addInteger(columnInfo.msgTypeColKey, realmObjectSource.realmGet$msgType());
        builder.addInteger(columnInfo.sourceShowTypeColKey, realmObjectSource.realmGet$sourceShowType());
        // msgIds is staged by value and written with the other builder values at the end.
        builder.addStringList(columnInfo.msgIdsColKey, realmObjectSource.realmGet$msgIds());
        builder.addString(columnInfo.relatedIdColKey, realmObjectSource.realmGet$relatedId());
        builder.addString(columnInfo.msgIdColKey, realmObjectSource.realmGet$msgId());
        builder.addString(columnInfo.sourceColKey, realmObjectSource.realmGet$source());
        builder.addInteger(columnInfo.timestampColKey, realmObjectSource.realmGet$timestamp());
        builder.addString(columnInfo.callRecordIdColKey, realmObjectSource.realmGet$callRecordId());
        builder.addInteger(columnInfo.callTypeColKey, realmObjectSource.realmGet$callType());
        builder.addInteger(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addInteger(columnInfo.durationColKey, realmObjectSource.realmGet$duration());
        builder.addInteger(columnInfo.expireTypeColKey, realmObjectSource.realmGet$expireType());
        builder.addInteger(columnInfo.expireValueColKey, realmObjectSource.realmGet$expireValue());
        builder.addInteger(columnInfo.enableFlagColKey, realmObjectSource.realmGet$enableFlag());
        builder.addInteger(columnInfo.rangeTypeColKey, realmObjectSource.realmGet$rangeType());
        builder.addInteger(columnInfo.thirdAppTypeColKey, realmObjectSource.realmGet$thirdAppType());
        builder.addString(columnInfo.mailAddressColKey, realmObjectSource.realmGet$mailAddress());
        builder.addString(columnInfo.thirdAccountColKey, realmObjectSource.realmGet$thirdAccount());
        builder.addString(columnInfo.coverColKey, realmObjectSource.realmGet$cover());
        builder.addString(columnInfo.linkColKey, realmObjectSource.realmGet$link());
        builder.addString(columnInfo.extendJSONColKey, realmObjectSource.realmGet$extendJSON());
        builder.addString(columnInfo.variableMapJSONColKey, realmObjectSource.realmGet$variableMapJSON());
        DBWelcome welcomeObj = realmObjectSource.realmGet$welcome();
        if (welcomeObj == null) {
            // A null welcome is staged as a null link for the builder to write.
            builder.addNull(columnInfo.welcomeColKey);
        } else {
            DBWelcome cachewelcome = (DBWelcome) cache.get(welcomeObj);
            if (cachewelcome != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachewelcome.toString()");
            }
            // createEmbeddedObject on the target row makes a new welcome child, which the
            // DBWelcome proxy fills using the shared cache and flags.
            long nativeLinkedRow = ((RealmObjectProxy)realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.welcomeColKey, RealmFieldType.OBJECT);
            Table subtable = realm.getTable(DBWelcome.class);
            Row subtableRow = subtable.getUncheckedRow(nativeLinkedRow);
            com_dorridor_npc_db_entity_DBWelcomeRealmProxy realmProxy = com_dorridor_npc_db_entity_DBWelcomeRealmProxy.newProxyInstance(realm, subtableRow);
            cache.put(welcomeObj, realmProxy);
            com_dorridor_npc_db_entity_DBWelcomeRealmProxy.updateEmbeddedObject(realm, welcomeObj, realmProxy, cache, flags);
        }

        // Writes every staged value onto the existing row of realmObject in one step; nothing
        // staged in builder reaches the row before this call.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * Resolves this realm's column info and forwards to update; by the argument order, the object
     * passed as newObject is the one overwritten and unmanagedObject supplies the values.
     */
    public static void updateEmbeddedObject(Realm realm, DBMsgTips unmanagedObject, DBMsgTips newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        DBMsgTipsColumnInfo columnInfo = (DBMsgTipsColumnInfo) realm.getSchema().getColumnInfo(DBMsgTips.class);
        update(realm, columnInfo, newObject, unmanagedObject, cache, flags);
    }

    /**
     * Two proxies are equal when they share class, realm file path, frozen state, realm version,
     * table name and object key. Comparing the version means two frozen snapshots of the same row
     * taken at different versions are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain unmanaged DBMsgTips is never equal to a proxy here.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBMsgTipsRealmProxy aDBMsgTips = (com_dorridor_npc_db_entity_DBMsgTipsRealmProxy)o;

        final BaseRealm otherRealm = proxyState.getRealm$realm();
        final BaseRealm realm = aDBMsgTips.proxyState.getRealm$realm();
        String path = otherRealm.getPath();
        String otherPath = realm.getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (otherRealm.isFrozen() != realm.isFrozen()) return false;
        // The version is compared through the shared realm of each side, so proxies of one row
        // read at different versions differ.
        if (!otherRealm.sharedRealm.getVersionID().equals(realm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBMsgTips.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table already equal, the object key decides whether both proxies point at
        // the same row.
        if (proxyState.getRow$realm().getObjectKey() != aDBMsgTips.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines realm path, table name and object key with the usual 17 and 31 scheme; the version
     * is left out, which is consistent with equals because equal proxies already share these three
     * values. The key is folded to 32 bits by xor of its halves: key 5 gives 5, key 4294967296
     * gives 1.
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
     * Lists every property as {name:value}; list properties show only their size and welcome shows
     * only DBWelcome or null, so the output never descends into child objects. Returns "Invalid
     * object" without reading any column when the proxy is no longer valid.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBMsgTips = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operatorId:");
        stringBuilder.append(realmGet$operatorId() != null ? realmGet$operatorId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operatorName:");
        stringBuilder.append(realmGet$operatorName() != null ? realmGet$operatorName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullName:");
        stringBuilder.append(realmGet$fullName() != null ? realmGet$fullName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskType:");
        stringBuilder.append(realmGet$taskType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupName:");
        stringBuilder.append(realmGet$groupName() != null ? realmGet$groupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partners:");
        // Only the size of partners is printed, which still loads the cached RealmList through the
        // getter.
        stringBuilder.append("RealmList<DBMsgTipPartner>[").append(realmGet$partners().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgType:");
        stringBuilder.append(realmGet$msgType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceShowType:");
        stringBuilder.append(realmGet$sourceShowType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgIds:");
        stringBuilder.append("RealmList<String>[").append(realmGet$msgIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relatedId:");
        stringBuilder.append(realmGet$relatedId() != null ? realmGet$relatedId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgId:");
        stringBuilder.append(realmGet$msgId() != null ? realmGet$msgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(realmGet$source() != null ? realmGet$source() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{callRecordId:");
        stringBuilder.append(realmGet$callRecordId() != null ? realmGet$callRecordId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{callType:");
        stringBuilder.append(realmGet$callType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expireType:");
        stringBuilder.append(realmGet$expireType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expireValue:");
        stringBuilder.append(realmGet$expireValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enableFlag:");
        stringBuilder.append(realmGet$enableFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rangeType:");
        stringBuilder.append(realmGet$rangeType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thirdAppType:");
        stringBuilder.append(realmGet$thirdAppType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mailAddress:");
        stringBuilder.append(realmGet$mailAddress() != null ? realmGet$mailAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thirdAccount:");
        stringBuilder.append(realmGet$thirdAccount() != null ? realmGet$thirdAccount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cover:");
        stringBuilder.append(realmGet$cover() != null ? realmGet$cover() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(realmGet$link() != null ? realmGet$link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extendJSON:");
        stringBuilder.append(realmGet$extendJSON() != null ? realmGet$extendJSON() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{variableMapJSON:");
        stringBuilder.append(realmGet$variableMapJSON() != null ? realmGet$variableMapJSON() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{welcome:");
        // welcome is printed as a type name, so the child's fields never appear in the output.
        stringBuilder.append(realmGet$welcome() != null ? "DBWelcome" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
