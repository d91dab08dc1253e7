/*
 * Makes a DBMeetingSummary read and write its fields through a row of the embedded Realm table
 * "DBMeetingSummary" instead of through Java fields. DBMeetingSummaryColumnInfo resolves one
 * column key per property from the schema, and every getter and setter indexes the ProxyState row
 * with those keys. Instances come from newProxyInstance, which puts the Realm, row and column info
 * into the thread-local object context before construction, and realm$injectObjectContext copies
 * them out. The static helpers move data the other way: copy and update write unmanaged objects
 * into rows through OsObjectBuilder, insert and insertOrUpdate write them with native table
 * setters, createDetachedCopy reads rows back into plain objects, and the two JSON readers fill
 * objects from JSON. Attendee items are handed to the DBMeetAttendees proxy's matching helper at
 * each step.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBMeetAttendees;
import com.dorridor.npc.db.entity.DBMeetingSummary;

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

@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxy extends DBMeetingSummary
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface {

    /**
     * Maps each of the nine persisted properties to its column key, looked up by name once per
     * schema; every accessor and static helper below reads its keys from here instead of searching
     * by name.
     */
    public static final class DBMeetingSummaryColumnInfo extends ColumnInfo {
        /**
         * Each key is set once, by the schema constructor or by copy(ColumnInfo, ColumnInfo), and
         * is only read after that.
         */
        long meetingSummaryIdColKey;
        long meetingTopicColKey;
        long meetingIdColKey;
        long startTimeColKey;
        long endTimeColKey;
        long attendeesCountColKey;
        long attendeesColKey;
        long summaryColKey;
        long followUpColKey;

        public DBMeetingSummaryColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 9 matches the nine properties declared in
            // createExpectedObjectSchemaInfo; adding a field means changing both places.
            super(9);
            // Looks up the object schema by its internal class name, which must match the name
            // used in createExpectedObjectSchemaInfo and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBMeetingSummary");
            // addColumnDetails records the Java field name against the column name, which is the
            // same string here, and returns the key stored in the field.
            this.meetingSummaryIdColKey = this.addColumnDetails("meetingSummaryId", "meetingSummaryId", objectSchemaInfo);
            this.meetingTopicColKey = this.addColumnDetails("meetingTopic", "meetingTopic", objectSchemaInfo);
            this.meetingIdColKey = this.addColumnDetails("meetingId", "meetingId", objectSchemaInfo);
            this.startTimeColKey = this.addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.endTimeColKey = this.addColumnDetails("endTime", "endTime", objectSchemaInfo);
            this.attendeesCountColKey = this.addColumnDetails("attendeesCount", "attendeesCount", objectSchemaInfo);
            this.attendeesColKey = this.addColumnDetails("attendees", "attendees", objectSchemaInfo);
            this.summaryColKey = this.addColumnDetails("summary", "summary", objectSchemaInfo);
            this.followUpColKey = this.addColumnDetails("followUp", "followUp", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class takes the mutable flag, and copy(src, this) moves all
         * nine keys across.
         */
        public DBMeetingSummaryColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Produces a second holder with the same keys; the flag only decides whether the new
            // holder may be changed later.
            return new DBMeetingSummaryColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to this class, so passing a ColumnInfo of another model
            // class throws ClassCastException.
            final DBMeetingSummaryColumnInfo src = (DBMeetingSummaryColumnInfo) rawSrc;
            final DBMeetingSummaryColumnInfo dst = (DBMeetingSummaryColumnInfo) rawDst;
            // All nine keys are copied one by one; a new column needs a line here as well, or
            // copies would keep a stale key.
            dst.meetingSummaryIdColKey = src.meetingSummaryIdColKey;
            dst.meetingTopicColKey = src.meetingTopicColKey;
            dst.meetingIdColKey = src.meetingIdColKey;
            dst.startTimeColKey = src.startTimeColKey;
            dst.endTimeColKey = src.endTimeColKey;
            dst.attendeesCountColKey = src.attendeesCountColKey;
            dst.attendeesColKey = src.attendeesColKey;
            dst.summaryColKey = src.summaryColKey;
            dst.followUpColKey = src.followUpColKey;
        }
    }

    /**
     * Passed as the alias argument to every schema builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so all
     * callers share one schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext; null until then, so every accessor depends on
     * injection having run.
     */
    private DBMeetingSummaryColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this instance; all managed
     * reads and writes go through it.
     */
    private ProxyState<DBMeetingSummary> proxyState;
    /**
     * Lazily filled by realmGet$attendees and then returned on every later call, so callers share
     * one RealmList view of the row's list column.
     */
    private RealmList<DBMeetAttendees> attendeesRealmList;
    /**
     * Same lazy cache as attendeesRealmList, for the followUp string list.
     */
    private RealmList<String> followUpRealmList;

    public com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxy() {
        // proxyState must already be non-null here, so instances are created through
        // newProxyInstance, which sets the thread-local context first. After this call the setters
        // stop taking the under-construction path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early when proxyState is set makes injection idempotent, so a second call
        // cannot replace the row this proxy is bound to.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context that newProxyInstance filled just before construction; this
        // only works on the thread that set it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBMeetingSummaryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBMeetingSummary>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and excluded fields are consulted only while the proxy is under
        // construction, by the setters below.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$meetingSummaryId() {
        // Checks the owning Realm instance before the row is touched, so a read through a closed
        // or unusable instance fails here rather than in the row access.
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable (required is false in the schema), so a null cell comes back as a
        // null String.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.meetingSummaryIdColKey);
    }

    /**
     * Two paths: while under construction a write is dropped unless default values are accepted,
     * and is otherwise written through the table with the trailing true marking it as a default;
     * after construction it is validated and written through the row.
     */
    public void realmSet$meetingSummaryId(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance passes false here, so field initializers run during construction
            // cannot overwrite data already stored in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null is written as a real null cell, which the nullable string column allows.
            if (value == null) {
                row.getTable().setNull(columnInfo.meetingSummaryIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.meetingSummaryIdColKey, row.getObjectKey(), (String) value, true);
            return;
        }
        // Normal path once construction is finished: validate the Realm, then write directly
        // through the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meetingSummaryIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.meetingSummaryIdColKey, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$meetingTopic() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.meetingTopicColKey);
    }

    /**
     * Same two-path pattern as realmSet$meetingSummaryId, on the meetingTopic column.
     */
    public void realmSet$meetingTopic(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.meetingTopicColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.meetingTopicColKey, row.getObjectKey(), (String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meetingTopicColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.meetingTopicColKey, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$meetingId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.meetingIdColKey);
    }

    /**
     * Same two-path pattern as realmSet$meetingSummaryId, on the meetingId column.
     */
    public void realmSet$meetingId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.meetingIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.meetingIdColKey, row.getObjectKey(), (String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meetingIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.meetingIdColKey, (String) value);
    }

    @SuppressWarnings("cast")
    public long realmGet$startTime() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is a required INTEGER, so getLong always has a value and there is no null
        // case.
        return (long) proxyState.getRow$realm().getLong(columnInfo.startTimeColKey);
    }

    /**
     * Primitive setter: no null branch, because the long value cannot be null and the column is
     * required.
     */
    public void realmSet$startTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.startTimeColKey, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$endTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.endTimeColKey);
    }

    /**
     * Same pattern as realmSet$startTime, on the endTime column.
     */
    public void realmSet$endTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.endTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.endTimeColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$attendeesCount() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrows the stored 64-bit value to int; any value written through
        // realmSet$attendeesCount fits, since it started as an int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.attendeesCountColKey);
    }

    /**
     * The int is widened to long for the INTEGER column, so any int, negative or zero included, is
     * stored exactly.
     */
    public void realmSet$attendeesCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.attendeesCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.attendeesCountColKey, value);
    }

    @SuppressWarnings("cast")
    public RealmList<DBMeetAttendees> realmGet$attendees() {
        // Validation happens before the cache check, so even a cached list is not handed out from
        // an unusable Realm instance.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (attendeesRealmList != null) {
            return attendeesRealmList;
        } else {
            // The RealmList wraps the live native list, so it reflects later changes to the row
            // without being rebuilt, which is why caching it is enough.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attendeesColKey);
            attendeesRealmList = new RealmList<DBMeetAttendees>(DBMeetAttendees.class, osList, proxyState.getRealm$realm());
            return attendeesRealmList;
        }
    }

    /**
     * Replaces the row's attendee list with the given one. Under construction the write is skipped
     * when defaults are refused or the field is excluded; otherwise it falls through to the
     * managed write below.
     */
    public void realmSet$attendees(RealmList<DBMeetAttendees> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("attendees")) {
                return;
            }
            // Unmanaged items are copied into the Realm first
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<DBMeetAttendees> original = value;
                value = new RealmList<DBMeetAttendees>();
                for (DBMeetAttendees item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        // The construction branch has no return, so this check and the list write run on both
        // paths.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attendeesColKey);
        // Example: the stored list has 3 entries and the new list has 3, so each slot is
        // overwritten in place; if the new list has 2, the list is emptied and the 2 are appended.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DBMeetAttendees linkedObject = value.get(i);
                // checkValidObject is applied to each item before its proxy state is read for the
                // row key, so items this Realm cannot link are rejected one at a time, possibly
                // after earlier slots were already written.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Emptied before the null check, so passing null leaves an empty list in the row
            // rather than keeping the old entries.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DBMeetAttendees linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$summary() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.summaryColKey);
    }

    public void realmSet$summary(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.summaryColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.summaryColKey, row.getObjectKey(), (String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.summaryColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.summaryColKey, (String) value);
    }

    @SuppressWarnings("cast")
    public RealmList<String> realmGet$followUp() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (followUpRealmList != null) {
            return followUpRealmList;
        } else {
            // Opens the column as a STRING_LIST value list; the RealmList wraps it directly, with
            // no copying of elements.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.followUpColKey, RealmFieldType.STRING_LIST);
            followUpRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return followUpRealmList;
        }
    }

    /**
     * Unlike realmSet$attendees, this always empties the list and appends every element again,
     * even when the sizes match.
     */
    public void realmSet$followUp(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("followUp")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.followUpColKey, RealmFieldType.STRING_LIST);
        // Emptied before the null check, so null leaves an empty followUp list in the row.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String element : value) {
            // Null elements are kept as null entries, which the schema allows because the list is
            // declared with required set to false.
            if (element == null) {
                osList.addNull();
            } else {
                osList.addString(element);
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares an embedded class (the true argument) with nine persisted properties and no
        // computed ones; the count must match the super(9) capacity and the nine column lookups.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBMeetingSummary", true, 9, 0);
        // The arguments after the type are primary key, indexed and required; all three are false
        // for the string columns, which makes them nullable.
        builder.addPersistedProperty(NO_ALIAS, "meetingSummaryId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "meetingTopic", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "meetingId", RealmFieldType.STRING, false, false, false);
        // Required integer columns: these are why the JSON readers reject a null startTime,
        // endTime or attendeesCount.
        builder.addPersistedProperty(NO_ALIAS, "startTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "endTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "attendeesCount", RealmFieldType.INTEGER, false, false, true);
        // A list of links whose target table is DBMeetAttendees; the insert and copy helpers below
        // write its entries as embedded children of this row.
        builder.addPersistedLinkProperty(NO_ALIAS, "attendees", RealmFieldType.LIST, "DBMeetAttendees");
        builder.addPersistedProperty(NO_ALIAS, "summary", RealmFieldType.STRING, false, false, false);
        // A list of strings; false means its elements may be null.
        builder.addPersistedValueListProperty(NO_ALIAS, "followUp", RealmFieldType.STRING_LIST, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DBMeetingSummaryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds a fresh column-key holder from the given schema; callers keep it and pass it to
        // copy, copyOrUpdate and update.
        return new DBMeetingSummaryColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBMeetingSummary";
    }

    /**
     * Returns a plain, unmanaged DBMeetingSummary holding the row's values, or null when
     * realmObject is null or currentDepth is past maxDepth. The cache maps each managed source to
     * its copy and the shallowest depth it was copied at, so shared objects are copied once and
     * cycles end.
     */
    public static DBMeetingSummary createDetachedCopy(DBMeetingSummary realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBMeetingSummary unmanagedObject;
        if (cachedObject == null) {
            // If the cache doesn't contain the requested object it cannot already be managed. So we are free to
            // create an unmanaged copy and associate it with the cache *before* setting the field values
            // in order to prevent infinite recursion in the case of cyclic object graphs.
            unmanagedObject = new DBMeetingSummary();
            // Reference the Unmanaged instance inside cache
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (DBMeetingSummary) unmanagedObject));
        } else {
            // Ignore if we already have a more detached object in the cache.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBMeetingSummary) cachedObject.object;
            }
            // The cached copy was made at a greater depth, so refill it from this depth.
            unmanagedObject = (DBMeetingSummary) cachedObject.object;
            // Records the shallower depth so later visits at depth 1 or deeper reuse this copy.
            cachedObject.minDepth = currentDepth;
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) realmObject;
        // Scalar fields are copied at every depth; only the attendee links are limited by
        // maxDepth.
        unmanagedCopy.realmSet$meetingSummaryId(realmSource.realmGet$meetingSummaryId());
        unmanagedCopy.realmSet$meetingTopic(realmSource.realmGet$meetingTopic());
        unmanagedCopy.realmSet$meetingId(realmSource.realmGet$meetingId());
        unmanagedCopy.realmSet$startTime(realmSource.realmGet$startTime());
        unmanagedCopy.realmSet$endTime(realmSource.realmGet$endTime());
        unmanagedCopy.realmSet$attendeesCount(realmSource.realmGet$attendeesCount());

        // Deep copy of attendees
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$attendees(null);
        } else {
            RealmList<DBMeetAttendees> managedattendeesList = realmSource.realmGet$attendees();
            RealmList<DBMeetAttendees> unmanagedattendeesList = new RealmList<DBMeetAttendees>();
            // The empty list is attached to the copy before it is filled; each item is copied one
            // level deeper with the same cache.
            unmanagedCopy.realmSet$attendees(unmanagedattendeesList);
            int nextDepth = currentDepth + 1;
            // The loop runs over the managed list's size at this moment; each entry is detached by
            // the DBMeetAttendees proxy, which applies the same depth and cache rules.
            int size = managedattendeesList.size();
            for (int i = 0; i < size; i++) {
                DBMeetAttendees item = com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy.createDetachedCopy(managedattendeesList.get(i), nextDepth, maxDepth, cache);
                unmanagedattendeesList.add(item);
            }
        }

        unmanagedCopy.realmSet$summary(realmSource.realmGet$summary());
        // followUp holds strings, not objects, so it is copied in full at every depth into a fresh
        // unmanaged list.
        unmanagedCopy.realmSet$followUp(new RealmList<String>());
        unmanagedCopy.realmGet$followUp().addAll(realmSource.realmGet$followUp());

        return unmanagedObject;
    }

    @SuppressWarnings("cast")
    public static com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false flag and empty exclude list are what the setters read while the constructor
        // runs; passing false keeps field initializers from writing to the existing row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBMeetingSummary.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxy obj = new com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxy();
        // Clearing the context right after construction keeps its Realm and row from being picked
        // up by the next proxy built on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it is already managed, not frozen, and belongs to a Realm at
     * this path; otherwise it returns the copy recorded in the cache or makes one with copy.
     */
    public static DBMeetingSummary copyOrUpdate(Realm realm, DBMeetingSummaryColumnInfo columnInfo, DBMeetingSummary object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm instance on another thread is refused with
                // IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path: the object is already stored here, so it is
                // returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // The cache maps unmanaged sources to managed copies made during the current operation, so
        // an object reached twice is written once.
        if (cachedRealmObject != null) {
            return (DBMeetingSummary) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes the unmanaged newObject into a new row: the scalar fields and followUp go through the
     * builder, and the attendee entries are added to the new row afterwards.
     */
    public static DBMeetingSummary copy(Realm realm, DBMeetingSummaryColumnInfo columnInfo, DBMeetingSummary newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy may also be called directly, not only from copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBMeetingSummary) cachedRealmObject;
        }

        Table table = realm.getTable(DBMeetingSummary.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.meetingSummaryIdColKey, newObject.realmGet$meetingSummaryId());
        builder.addString(columnInfo.meetingTopicColKey, newObject.realmGet$meetingTopic());
        builder.addString(columnInfo.meetingIdColKey, newObject.realmGet$meetingId());
        builder.addInteger(columnInfo.startTimeColKey, newObject.realmGet$startTime());
        builder.addInteger(columnInfo.endTimeColKey, newObject.realmGet$endTime());
        builder.addInteger(columnInfo.attendeesCountColKey, newObject.realmGet$attendeesCount());
        builder.addString(columnInfo.summaryColKey, newObject.realmGet$summary());
        // The builder stores the strings of followUp as the row's list; the attendee list is not
        // added here because its entries need their own rows.
        builder.addStringList(columnInfo.followUpColKey, newObject.realmGet$followUp());

        // Create the underlying object and cache it before setting any object/objectlist references
        com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Keyed by the unmanaged source, so any later visit to the same source during this
        // operation gets this proxy.
        cache.put(newObject, realmObjectCopy);

        RealmList<DBMeetAttendees> attendeesObj = newObject.realmGet$attendees();
        if (attendeesObj != null) {
            RealmList<DBMeetAttendees> attendeesRealmList = realmObjectCopy.realmGet$attendees();
            // Emptied first so the list ends up with exactly the source's entries, in the source's
            // order.
            attendeesRealmList.clear();
            for (int i = 0; i < attendeesObj.size(); i++) {
                DBMeetAttendees attendeesItem = attendeesObj.get(i);
                DBMeetAttendees cacheattendees = (DBMeetAttendees) cache.get(attendeesItem);
                // An attendee already in the cache was copied under another parent; since each
                // embedded object has a single parent, the copy stops with
                // IllegalArgumentException. Example: one unmanaged attendee placed at positions 0
                // and 2 of this list fails on position 2.
                if (cacheattendees != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheattendees.toString()");
                } else {
                    // Creates a new, empty DBMeetAttendees row appended to this list and returns
                    // its key; the next line opens that row without checks.
                    long index = attendeesRealmList.getOsList().createAndAddEmbeddedObject();
                    Row row = realm.getTable(DBMeetAttendees.class).getUncheckedRow(index);
                    com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy cachedemAttendees = com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy.newProxyInstance(realm, row);
                    cache.put(attendeesItem, cachedemAttendees);
                    // Fills the new embedded row from the unmanaged attendee, with a fresh cache
                    // and no import flags.
                    com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy.updateEmbeddedObject(realm, attendeesItem, cachedemAttendees, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes an unmanaged object as a new embedded child of the parent row at parentRowKey, in the
     * parent column parentColKey, and returns the new row's key. Null strings are skipped, and the
     * attendee and followUp lists are only written when not null.
     */
    public static long insert(Realm realm, Table parentTable, long parentColKey, long parentRowKey, DBMeetingSummary object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBMeetingSummary.class);
        long tableNativePtr = table.getNativePtr();
        DBMeetingSummaryColumnInfo columnInfo = (DBMeetingSummaryColumnInfo) realm.getSchema().getColumnInfo(DBMeetingSummary.class);
        // The parent table, column and row decide where the new embedded row is attached; this
        // method cannot create a free-standing row.
        long rowKey = OsObject.createEmbeddedObject(parentTable, parentRowKey, parentColKey);
        // Recorded before the lists are written so that any later lookup of this object in the
        // same cache finds its row key.
        cache.put(object, rowKey);
        String realmGet$meetingSummaryId = object.realmGet$meetingSummaryId();
        // A null string is not written at all, so the new row keeps the empty value it was created
        // with.
        if (realmGet$meetingSummaryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meetingSummaryIdColKey, rowKey, realmGet$meetingSummaryId, false);
        }
        String realmGet$meetingTopic = object.realmGet$meetingTopic();
        if (realmGet$meetingTopic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meetingTopicColKey, rowKey, realmGet$meetingTopic, false);
        }
        String realmGet$meetingId = object.realmGet$meetingId();
        if (realmGet$meetingId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meetingIdColKey, rowKey, realmGet$meetingId, false);
        }
        // Primitive values are written on every call, since there is no null to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, rowKey, object.realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimeColKey, rowKey, object.realmGet$endTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.attendeesCountColKey, rowKey, object.realmGet$attendeesCount(), false);

        RealmList<DBMeetAttendees> attendeesList = object.realmGet$attendees();
        if (attendeesList != null) {
            OsList attendeesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.attendeesColKey);
            for (DBMeetAttendees attendeesItem : attendeesList) {
                Long cacheItemIndexattendees = cache.get(attendeesItem);
                // An attendee missing from the cache is inserted as an embedded child of this
                // row's attendees column by the DBMeetAttendees proxy, which returns its row key.
                if (cacheItemIndexattendees == null) {
                    cacheItemIndexattendees = com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy.insert(realm, table, columnInfo.attendeesColKey, rowKey, attendeesItem, cache);
                } else {
                    // Finding the attendee already in the cache means it was written under another
                    // parent, which embedded objects cannot have.
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexattendees.toString());
                }
            }
        }

        String realmGet$summary = ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) object).realmGet$summary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowKey, realmGet$summary, false);
        }

        RealmList<String> followUpList = ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) object).realmGet$followUp();
        if (followUpList != null) {
            OsList followUpOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.followUpColKey);
            for (String followUpItem : followUpList) {
                // Null elements become null entries in the list instead of being dropped.
                if (followUpItem == null) {
                    followUpOsList.addNull();
                } else {
                    followUpOsList.addString(followUpItem);
                }
            }
        }

        return rowKey;
    }

    /**
     * Like insert, but any null value or null list is written out as null or as an empty list. An
     * object already managed by a Realm at this path is not rewritten; its existing row key is
     * returned.
     */
    public static long insertOrUpdate(Realm realm, Table parentTable, long parentColKey, long parentRowKey, DBMeetingSummary object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only the file path is compared here; unlike copyOrUpdate, the thread is not checked.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DBMeetingSummary.class);
        long tableNativePtr = table.getNativePtr();
        DBMeetingSummaryColumnInfo columnInfo = (DBMeetingSummaryColumnInfo) realm.getSchema().getColumnInfo(DBMeetingSummary.class);
        // A new embedded row is always created under the parent; no existing child row is looked
        // up or reused.
        long rowKey = OsObject.createEmbeddedObject(parentTable, parentRowKey, parentColKey);
        cache.put(object, rowKey);
        String realmGet$meetingSummaryId = object.realmGet$meetingSummaryId();
        if (realmGet$meetingSummaryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meetingSummaryIdColKey, rowKey, realmGet$meetingSummaryId, false);
        } else {
            // Unlike insert, null is written explicitly, so the row holds exactly the source's
            // values.
            Table.nativeSetNull(tableNativePtr, columnInfo.meetingSummaryIdColKey, rowKey, false);
        }
        String realmGet$meetingTopic = object.realmGet$meetingTopic();
        if (realmGet$meetingTopic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meetingTopicColKey, rowKey, realmGet$meetingTopic, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.meetingTopicColKey, rowKey, false);
        }
        String realmGet$meetingId = object.realmGet$meetingId();
        if (realmGet$meetingId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meetingIdColKey, rowKey, realmGet$meetingId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.meetingIdColKey, rowKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, rowKey, object.realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimeColKey, rowKey, object.realmGet$endTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.attendeesCountColKey, rowKey, object.realmGet$attendeesCount(), false);

        OsList attendeesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.attendeesColKey);
        RealmList<DBMeetAttendees> attendeesList = object.realmGet$attendees();
        // The list is emptied before the source entries are appended, and stays empty when the
        // source list is null.
        attendeesOsList.removeAll();
        if (attendeesList != null) {
            for (DBMeetAttendees attendeesItem : attendeesList) {
                Long cacheItemIndexattendees = cache.get(attendeesItem);
                if (cacheItemIndexattendees == null) {
                    cacheItemIndexattendees = com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy.insertOrUpdate(realm, table, columnInfo.attendeesColKey, rowKey, attendeesItem, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexattendees.toString());
                }
            }
        }

        String realmGet$summary = ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) object).realmGet$summary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowKey, realmGet$summary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.summaryColKey, rowKey, false);
        }

        OsList followUpOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.followUpColKey);
        // Emptied first, for the same reason as the attendees list, before followUp's strings are
        // appended.
        followUpOsList.removeAll();
        RealmList<String> followUpList = ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) object).realmGet$followUp();
        if (followUpList != null) {
            for (String followUpItem : followUpList) {
                if (followUpItem == null) {
                    followUpOsList.addNull();
                } else {
                    followUpOsList.addString(followUpItem);
                }
            }
        }

        return rowKey;
    }

    /**
     * Batch form of insert: each object from the iterator becomes its own embedded child of the
     * same parent row and column, using the shared cache across the batch.
     */
    public static void insert(Realm realm, Table parentTable, long parentColKey, long parentRowKey, Iterator<? extends RealmModel> objectList, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBMeetingSummary.class);
        long tableNativePtr = table.getNativePtr();
        DBMeetingSummaryColumnInfo columnInfo = (DBMeetingSummaryColumnInfo) realm.getSchema().getColumnInfo(DBMeetingSummary.class);
        DBMeetingSummary object = null;
        while (objectList.hasNext()) {
            object = (DBMeetingSummary) objectList.next();
            // Objects already handled earlier in the batch, or by an earlier call with the same
            // cache, are not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A managed object from a Realm at this path is not copied; its existing key is
                // cached so later references in the batch resolve to it.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Every remaining object gets a fresh embedded row attached to the same parent row and
            // column.
            long rowKey = OsObject.createEmbeddedObject(parentTable, parentRowKey, parentColKey);
            cache.put(object, rowKey);
            String realmGet$meetingSummaryId = object.realmGet$meetingSummaryId();
            // From here each object is written exactly as in the single-object insert: null
            // strings and null lists are skipped.
            if (realmGet$meetingSummaryId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.meetingSummaryIdColKey, rowKey, realmGet$meetingSummaryId, false);
            }
            String realmGet$meetingTopic = object.realmGet$meetingTopic();
            if (realmGet$meetingTopic != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.meetingTopicColKey, rowKey, realmGet$meetingTopic, false);
            }
            String realmGet$meetingId = object.realmGet$meetingId();
            if (realmGet$meetingId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.meetingIdColKey, rowKey, realmGet$meetingId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, rowKey, object.realmGet$startTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.endTimeColKey, rowKey, object.realmGet$endTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.attendeesCountColKey, rowKey, object.realmGet$attendeesCount(), false);

            RealmList<DBMeetAttendees> attendeesList = object.realmGet$attendees();
            if (attendeesList != null) {
                OsList attendeesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.attendeesColKey);
                for (DBMeetAttendees attendeesItem : attendeesList) {
                    Long cacheItemIndexattendees = cache.get(attendeesItem);
                    if (cacheItemIndexattendees == null) {
                        // Attendees are inserted under the current object's row, not under the
                        // batch parent.
                        cacheItemIndexattendees = com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy.insert(realm, table, columnInfo.attendeesColKey, rowKey, attendeesItem, cache);
                    } else {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexattendees.toString());
                    }
                }
            }

            String realmGet$summary = ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) object).realmGet$summary();
            if (realmGet$summary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowKey, realmGet$summary, false);
            }

            RealmList<String> followUpList = ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) object).realmGet$followUp();
            if (followUpList != null) {
                OsList followUpOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.followUpColKey);
                for (String followUpItem : followUpList) {
                    if (followUpItem == null) {
                        followUpOsList.addNull();
                    } else {
                        followUpOsList.addString(followUpItem);
                    }
                }
            }
        }
    }

    /**
     * Batch form of insertOrUpdate: same skipping and caching as the batch insert, but nulls are
     * written explicitly and both lists are emptied before being filled.
     */
    public static void insertOrUpdate(Realm realm, Table parentTable, long parentColKey, long parentRowKey, Iterator<? extends RealmModel> objectList, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DBMeetingSummary.class);
        long tableNativePtr = table.getNativePtr();
        DBMeetingSummaryColumnInfo columnInfo = (DBMeetingSummaryColumnInfo) realm.getSchema().getColumnInfo(DBMeetingSummary.class);
        DBMeetingSummary object = null;
        while (objectList.hasNext()) {
            object = (DBMeetingSummary) objectList.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowKey = OsObject.createEmbeddedObject(parentTable, parentRowKey, parentColKey);
            cache.put(object, rowKey);
            String realmGet$meetingSummaryId = object.realmGet$meetingSummaryId();
            if (realmGet$meetingSummaryId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.meetingSummaryIdColKey, rowKey, realmGet$meetingSummaryId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.meetingSummaryIdColKey, rowKey, false);
            }
            String realmGet$meetingTopic = object.realmGet$meetingTopic();
            if (realmGet$meetingTopic != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.meetingTopicColKey, rowKey, realmGet$meetingTopic, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.meetingTopicColKey, rowKey, false);
            }
            String realmGet$meetingId = object.realmGet$meetingId();
            if (realmGet$meetingId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.meetingIdColKey, rowKey, realmGet$meetingId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.meetingIdColKey, rowKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, rowKey, object.realmGet$startTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.endTimeColKey, rowKey, object.realmGet$endTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.attendeesCountColKey, rowKey, object.realmGet$attendeesCount(), false);

            OsList attendeesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.attendeesColKey);
            RealmList<DBMeetAttendees> attendeesList = object.realmGet$attendees();
            // Emptied before filling, so a null source list leaves the column empty.
            attendeesOsList.removeAll();
            if (attendeesList != null) {
                for (DBMeetAttendees attendeesItem : attendeesList) {
                    Long cacheItemIndexattendees = cache.get(attendeesItem);
                    if (cacheItemIndexattendees == null) {
                        cacheItemIndexattendees = com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy.insertOrUpdate(realm, table, columnInfo.attendeesColKey, rowKey, attendeesItem, cache);
                    } else {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexattendees.toString());
                    }
                }
            }

            String realmGet$summary = ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) object).realmGet$summary();
            if (realmGet$summary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.summaryColKey, rowKey, realmGet$summary, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.summaryColKey, rowKey, false);
            }

            OsList followUpOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.followUpColKey);
            // The followUp list is likewise emptied and then refilled from the source.
            followUpOsList.removeAll();
            RealmList<String> followUpList = ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) object).realmGet$followUp();
            if (followUpList != null) {
                for (String followUpItem : followUpList) {
                    if (followUpItem == null) {
                        followUpOsList.addNull();
                    } else {
                        followUpOsList.addString(followUpItem);
                    }
                }
            }
        }
    }

    /**
     * Creates a new embedded DBMeetingSummary in parentProperty of parentObject, then sets only
     * the fields whose keys appear in json; fields without a key keep the new object's values.
     */
    public static DBMeetingSummary createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        // Collects the names of list keys found in the JSON.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("attendees")) {
            excludeFields.add("attendees");
        }
        if (json.has("followUp")) {
            excludeFields.add("followUp");
        }
        // The object is created and attached to the parent first, so each following setter writes
        // straight to its managed row.
        DBMeetingSummary obj = realm.createEmbeddedObject(DBMeetingSummary.class, parentObject, parentProperty);
        if (json.has("meetingSummaryId")) {
            // A JSON null clears the nullable string column; any other value is read with
            // getString.
            if (json.isNull("meetingSummaryId")) {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmSet$meetingSummaryId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmSet$meetingSummaryId((String) json.getString("meetingSummaryId"));
            }
        }
        if (json.has("meetingTopic")) {
            if (json.isNull("meetingTopic")) {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmSet$meetingTopic(null);
            } else {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmSet$meetingTopic((String) json.getString("meetingTopic"));
            }
        }
        if (json.has("meetingId")) {
            if (json.isNull("meetingId")) {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmSet$meetingId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmSet$meetingId((String) json.getString("meetingId"));
            }
        }
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                // A null on a required integer throws; the embedded object created above is not
                // removed by this method.
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmSet$startTime((long) json.getLong("startTime"));
            }
        }
        if (json.has("endTime")) {
            if (json.isNull("endTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmSet$endTime((long) json.getLong("endTime"));
            }
        }
        if (json.has("attendeesCount")) {
            if (json.isNull("attendeesCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'attendeesCount' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmSet$attendeesCount((int) json.getInt("attendeesCount"));
            }
        }
        if (json.has("attendees")) {
            if (json.isNull("attendees")) {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmSet$attendees(null);
            } else {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmGet$attendees().clear();
                JSONArray array = json.getJSONArray("attendees");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is created by the DBMeetAttendees proxy as an embedded
                    // child of obj under its attendees property, not by adding to a local list.
                    com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "attendees", array.getJSONObject(i), update);
                }
            }
        }
        if (json.has("summary")) {
            if (json.isNull("summary")) {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmSet$summary(null);
            } else {
                ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmSet$summary((String) json.getString("summary"));
            }
        }
        // Called whether or not json has a followUp key, so ProxyUtils decides what happens when
        // the key is absent.
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj).realmGet$followUp(), json, "followUp", update);
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged DBMeetingSummary; nothing is
     * written to the Realm here, and realm is only passed on to the attendee reader.
     */
    @TargetApi(11)
    public static DBMeetingSummary createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        DBMeetingSummary obj = new DBMeetingSummary();
        com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; endObject at the end consumes
        // its closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("meetingSummaryId")) {
                // peek looks at the next token without using it, so a string value can still be
                // read by nextString.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$meetingSummaryId((String) reader.nextString());
                } else {
                    // The null token is consumed before the field is set, keeping the reader in
                    // step with the next name.
                    reader.skipValue();
                    objProxy.realmSet$meetingSummaryId(null);
                }
            } else if (name.equals("meetingTopic")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$meetingTopic((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$meetingTopic(null);
                }
            } else if (name.equals("meetingId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$meetingId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$meetingId(null);
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before throwing, though the whole read still stops with
                    // IllegalArgumentException.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
                } else {
                    objProxy.realmSet$startTime((long) reader.nextLong());
                }
            } else if (name.equals("endTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
                } else {
                    objProxy.realmSet$endTime((long) reader.nextLong());
                }
            } else if (name.equals("attendeesCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'attendeesCount' to null.");
                } else {
                    // nextInt fails on a number that does not fit in an int, before the setter
                    // runs.
                    objProxy.realmSet$attendeesCount((int) reader.nextInt());
                }
            } else if (name.equals("attendees")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$attendees(null);
                } else {
                    // A fresh list is attached first, and each nested object is read by the
                    // DBMeetAttendees proxy and appended to it.
                    objProxy.realmSet$attendees(new RealmList<DBMeetAttendees>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBMeetAttendees item = com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$attendees().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("summary")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$summary((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$summary(null);
                }
            } else if (name.equals("followUp")) {
                // ProxyUtils reads the whole followUp value, null or array, and the result
                // replaces the field.
                objProxy.realmSet$followUp(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else {
                // Unknown names are skipped together with their values, so extra keys in the JSON
                // do not cause an error.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Overwrites the managed embedded realmObject with newObject's values. The attendee list is
     * rebuilt directly in the stored list, and the builder then writes the scalar fields and
     * followUp into the existing row; realmObject itself is returned.
     */
    public static DBMeetingSummary update(Realm realm, DBMeetingSummaryColumnInfo columnInfo, DBMeetingSummary realmObject, DBMeetingSummary newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBMeetingSummary.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.meetingSummaryIdColKey, ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) newObject).realmGet$meetingSummaryId());
        builder.addString(columnInfo.meetingTopicColKey, ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) newObject).realmGet$meetingTopic());
        builder.addString(columnInfo.meetingIdColKey, ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) newObject).realmGet$meetingId());
        builder.addInteger(columnInfo.startTimeColKey, ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) newObject).realmGet$startTime());
        builder.addInteger(columnInfo.endTimeColKey, ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) newObject).realmGet$endTime());
        builder.addInteger(columnInfo.attendeesCountColKey, ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) newObject).realmGet$attendeesCount());

        RealmList<DBMeetAttendees> attendeesList = ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) newObject).realmGet$attendees();
        if (attendeesList != null) {
            RealmList<DBMeetAttendees> attendeesRealmList = new RealmList<DBMeetAttendees>();
            // The list is taken from the managed object being updated, not from newObject.
            OsList attendeesOsList = ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) realmObject).realmGet$attendees().getOsList();
            // deleteAll removes the existing embedded attendee objects, not just their links,
            // before the new ones are created.
            attendeesOsList.deleteAll();
            for (int i = 0; i < attendeesList.size(); i++) {
                DBMeetAttendees attendeesItem = attendeesList.get(i);
                DBMeetAttendees cacheattendees = (DBMeetAttendees) cache.get(attendeesItem);
                // As in copy, an attendee already seen in this operation's cache has a parent
                // already, so the update stops with IllegalArgumentException.
                if (cacheattendees != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheattendees.toString()");
                } else {
                    // Each source attendee gets a new embedded row appended to the stored list,
                    // which is then filled by the DBMeetAttendees proxy.
                    long index = attendeesOsList.createAndAddEmbeddedObject();
                    Row row = realm.getTable(DBMeetAttendees.class).getUncheckedRow(index);
                    com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy cachedemAttendees = com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy.newProxyInstance(realm, row);
                    cache.put(attendeesItem, cachedemAttendees);
                    attendeesRealmList.add(cachedemAttendees);
                    com_dorridor_npc_db_entity_DBMeetAttendeesRealmProxy.updateEmbeddedObject(realm, attendeesItem, cachedemAttendees, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                }
            }
        } else {
            // A null attendee list in the source is stored as an empty list in the row.
            builder.addObjectList(columnInfo.attendeesColKey, new RealmList<DBMeetAttendees>());
        }
        builder.addString(columnInfo.summaryColKey, ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) newObject).realmGet$summary());
        builder.addStringList(columnInfo.followUpColKey, ((com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxyInterface) newObject).realmGet$followUp());

        // Writes all values gathered by the builder into realmObject's existing row instead of
        // creating a new one.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    public static void updateEmbeddedObject(Realm realm, DBMeetingSummary unmanagedSource, DBMeetingSummary managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Looks up the column info for DBMeetingSummary and passes the arguments to update with
        // the managed object first and the unmanaged source second.
        update(realm, (com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxy.DBMeetingSummaryColumnInfo) realm.getSchema().getColumnInfo(DBMeetingSummary.class), managedObject, unmanagedSource, cache, flags);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below would fail on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: a row with no strings set, zero numbers and two attendees prints as
        // DBMeetingSummary =
        // proxy[{meetingSummaryId:null},{meetingTopic:null},{meetingId:null},{startTime:0},{endTime:0},{attendeesCount:0},{attendees:RealmList<DBMeetAttendees>[2]},{summary:null},{followUp:RealmList<String>[0]}].
        StringBuilder stringBuilder = new StringBuilder("DBMeetingSummary = proxy[");
        stringBuilder.append("{meetingSummaryId:");
        stringBuilder.append(realmGet$meetingSummaryId() != null ? realmGet$meetingSummaryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meetingTopic:");
        stringBuilder.append(realmGet$meetingTopic() != null ? realmGet$meetingTopic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meetingId:");
        stringBuilder.append(realmGet$meetingId() != null ? realmGet$meetingId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(realmGet$startTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime:");
        stringBuilder.append(realmGet$endTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attendeesCount:");
        stringBuilder.append(realmGet$attendeesCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attendees:");
        // Lists are shown only by their size, not by their contents.
        stringBuilder.append("RealmList<DBMeetAttendees>[").append(realmGet$attendees().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{summary:");
        stringBuilder.append(realmGet$summary() != null ? realmGet$summary() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followUp:");
        stringBuilder.append("RealmList<String>[").append(realmGet$followUp().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Other classes cast model objects to RealmObjectProxy and read this to get the Realm and
        // row; it is null until realm$injectObjectContext has run.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash combines the Realm file path, the table name and the row's object key, so it is
        // the same for any two proxies of the same row.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits by XORing its halves. Example: key 4294967297 has
        // high word 1 and low word 1, giving 4294967296, which casts to 0; key 5 gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the same class, Realm path, frozen state and
     * version, table and object key; the field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of instanceof, so a plain DBMeetingSummary is never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxy aDBMeetingSummary = (com_dorridor_npc_db_entity_DBMeetingSummaryRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBMeetingSummary.proxyState.getRealm$realm();

        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live proxy of the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row read at different versions are not equal, though their hash
        // codes still match.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBMeetingSummary.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row's object key is the last test; proxies of the same row in the same table and
        // version are equal.
        if (proxyState.getRow$realm().getObjectKey() != aDBMeetingSummary.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    public static final class ClassNameHelper {
        /**
         * The internal class name; it must match the name used in the schema lookup and
         * createExpectedObjectSchemaInfo.
         */
        public static final String INTERNAL_CLASS_NAME = "DBMeetingSummary";
    }

}
