/*
 * Backs the PollInfo model with a row in a Realm table, so each realmGet$/realmSet$ accessor reads
 * or writes one of nine columns through the shared proxyState and the column keys cached in
 * PollInfoColumnInfo. Static helpers move PollInfo data into and out of the database: from JSON
 * objects or streams, by copying or updating unmanaged objects, by bulk insert, and by detaching a
 * managed object into a plain PollInfo. The insert paths create PollInfo rows inside a parent's
 * column. Copy, update, insert and insertOrUpdate create each PollOption directly inside
 * optionList, and throw when an option object was already written under another parent. A proxy is
 * built through newProxyInstance, which fills the thread-local object context that
 * realm$injectObjectContext reads. Work on PollOption children is handed to the matching
 * PollOption proxy helpers at each level.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.PollInfo;
import com.dorridor.npc.db.entity.PollOption;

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
 * Proxy subclass of PollInfo whose overridden accessors go to the row held in proxyState rather
 * than to plain Java fields. Identity in equals and hashCode comes from the Realm path, the table
 * and the object key.
 */
public class com_dorridor_npc_db_entity_PollInfoRealmProxy extends PollInfo
    implements RealmObjectProxy, com_dorridor_npc_db_entity_PollInfoRealmProxyInterface {

    /**
     * Holds the column key for each of PollInfo's nine persisted properties. Each key is looked up
     * once by name from the schema, so the accessors address columns by key instead of by name.
     */
    public static final class PollInfoColumnInfo extends ColumnInfo {
        long voteTopicColKey;
        long isMultipleAnswerColKey;
        long voteEndedColKey;
        long maxSelectCountColKey;
        long isVotedByMeColKey;
        long myVoteOptionIdsColKey;
        long versionTimeColKey;
        long optionListColKey;
        long polledCountColKey;

        /**
         * Resolves each key from the "PollInfo" object schema. The count passed to super matches
         * the nine addColumnDetails calls. A key added here must also be copied in
         * copy(ColumnInfo, ColumnInfo), or clones will keep the field's default of 0.
         */
        public PollInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PollInfo");
            this.voteTopicColKey = addColumnDetails("voteTopic", "voteTopic", objectSchemaInfo);
            this.isMultipleAnswerColKey = addColumnDetails("isMultipleAnswer", "isMultipleAnswer", objectSchemaInfo);
            this.voteEndedColKey = addColumnDetails("voteEnded", "voteEnded", objectSchemaInfo);
            this.maxSelectCountColKey = addColumnDetails("maxSelectCount", "maxSelectCount", objectSchemaInfo);
            this.isVotedByMeColKey = addColumnDetails("isVotedByMe", "isVotedByMe", objectSchemaInfo);
            this.myVoteOptionIdsColKey = addColumnDetails("myVoteOptionIds", "myVoteOptionIds", objectSchemaInfo);
            this.versionTimeColKey = addColumnDetails("versionTime", "versionTime", objectSchemaInfo);
            this.optionListColKey = addColumnDetails("optionList", "optionList", objectSchemaInfo);
            this.polledCountColKey = addColumnDetails("polledCount", "polledCount", objectSchemaInfo);
        }

        /**
         * Clone constructor used by copy(boolean). The superclass copies its own state with the
         * mutable flag, then copy(src, this) brings over the nine keys.
         */
        public PollInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new PollInfoColumnInfo(this, mutable);
        }

        /**
         * Field-by-field copy of every key. Both arguments must be PollInfoColumnInfo instances,
         * or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PollInfoColumnInfo src = (PollInfoColumnInfo) rawSrc;
            final PollInfoColumnInfo dst = (PollInfoColumnInfo) rawDst;
            dst.voteTopicColKey = src.voteTopicColKey;
            dst.isMultipleAnswerColKey = src.isMultipleAnswerColKey;
            dst.voteEndedColKey = src.voteEndedColKey;
            dst.maxSelectCountColKey = src.maxSelectCountColKey;
            dst.isVotedByMeColKey = src.isVotedByMeColKey;
            dst.myVoteOptionIdsColKey = src.myVoteOptionIdsColKey;
            dst.versionTimeColKey = src.versionTimeColKey;
            dst.optionListColKey = src.optionListColKey;
            dst.polledCountColKey = src.polledCountColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for the Realm this proxy belongs to, taken from the object context. The field is
     * null until realm$injectObjectContext runs.
     */
    private PollInfoColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this instance. Every accessor dereferences it, so it
     * must be set before any accessor runs.
     */
    private ProxyState<PollInfo> proxyState;
    /**
     * Lazily created wrapper over the string list column, reused by later realmGet$myVoteOptionIds
     * calls on this proxy.
     */
    private RealmList<String> myVoteOptionIdsRealmList;
    /**
     * Lazily created wrapper over the PollOption link list column, reused by later
     * realmGet$optionList calls on this proxy.
     */
    private RealmList<PollOption> optionListRealmList;

    /**
     * Requires proxyState to be already filled from the object context by the time this line runs;
     * if it is not, this throws NullPointerException. Marking construction finished switches every
     * setter from the default-value path to normal checked writes.
     */
    public com_dorridor_npc_db_entity_PollInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local object context into this proxy. The null check makes repeat calls
     * no-ops, so a proxy already bound to a row keeps it.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // newProxyInstance fills this context just before it constructs the proxy and clears it
        // right after, so this only finds the right row inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PollInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PollInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the nullable string column, returning null when the stored value is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$voteTopic() {
        // checkIfValid makes the read fail instead of touching a Realm that can no longer be used
        // from this point.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.voteTopicColKey);
    }

    /**
     * Every setter follows one pattern. While the proxy is under construction, it writes through
     * the table with the default flag set, or drops the value if the context forbids defaults.
     * Afterwards it checks the Realm and writes through the row.
     */
    public void realmSet$voteTopic(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance passes false for accept-default, so any value assigned while its
            // proxy is being constructed is discarded rather than overwriting the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Table-level write whose final argument true records the value as a default
                // rather than an ordinary set.
                row.getTable().setNull(columnInfo.voteTopicColKey, row.getObjectKey(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.voteTopicColKey, row.getObjectKey(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // voteTopic is the only nullable scalar column in the schema, so null is stored as null
        // here rather than rejected.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.voteTopicColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.voteTopicColKey, value);
    }

    /**
     * The column is required in the schema, so the row always holds a boolean to return.
     */
    public boolean realmGet$isMultipleAnswer() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isMultipleAnswerColKey);
    }

    /**
     * Same construction-time rule as realmSet$voteTopic. A primitive value needs no null branch.
     */
    public void realmSet$isMultipleAnswer(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isMultipleAnswerColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isMultipleAnswerColKey, value);
    }

    public boolean realmGet$voteEnded() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.voteEndedColKey);
    }

    public void realmSet$voteEnded(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.voteEndedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.voteEndedColKey, value);
    }

    /**
     * Stored as a 64-bit integer and narrowed on read: a stored 2147483648 (2^31) would come back
     * as -2147483648.
     */
    public int realmGet$maxSelectCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxSelectCountColKey);
    }

    /**
     * The int widens to long on write, so any int set here reads back unchanged.
     */
    public void realmSet$maxSelectCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.maxSelectCountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.maxSelectCountColKey, value);
    }

    public boolean realmGet$isVotedByMe() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isVotedByMeColKey);
    }

    public void realmSet$isVotedByMe(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isVotedByMeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isVotedByMeColKey, value);
    }

    /**
     * The first call wraps the row's string list in a RealmList and caches it. Later calls return
     * that same live wrapper instead of building a new one.
     */
    public RealmList<String> realmGet$myVoteOptionIds() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (myVoteOptionIdsRealmList != null) {
            return myVoteOptionIdsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.myVoteOptionIdsColKey, RealmFieldType.STRING_LIST);
            myVoteOptionIdsRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return myVoteOptionIdsRealmList;
        }
    }

    /**
     * Replaces the whole string list: existing entries are removed first, then each item of value
     * is appended in order.
     */
    public void realmSet$myVoteOptionIds(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction, a field named in the context's exclude list is left alone.
            if (proxyState.getExcludeFields$realm().contains("myVoteOptionIds")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.myVoteOptionIdsColKey, RealmFieldType.STRING_LIST);
        // Clearing first means a null value leaves the column empty instead of keeping old
        // entries. For example, old ["a","b"] with value ["c"] ends as ["c"], and with null ends
        // as [].
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (java.lang.String item : value) {
            // Null elements are kept as null entries, which the schema allows because the value
            // list is not marked required.
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString((java.lang.String) item);
            }
        }
    }

    /**
     * versionTime is read as a long without narrowing, so the full 64-bit range is kept.
     */
    public long realmGet$versionTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.versionTimeColKey);
    }

    public void realmSet$versionTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.versionTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.versionTimeColKey, value);
    }

    /**
     * Same lazy caching as myVoteOptionIds, but over the link list of PollOption rows.
     */
    public RealmList<PollOption> realmGet$optionList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (optionListRealmList != null) {
            return optionListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.optionListColKey);
            optionListRealmList = new RealmList<com.dorridor.npc.db.entity.PollOption>(com.dorridor.npc.db.entity.PollOption.class, osList, proxyState.getRealm$realm());
            return optionListRealmList;
        }
    }

    /**
     * Links the given PollOption objects into the list column, reusing slots when the lengths
     * match and rebuilding the list otherwise.
     */
    public void realmSet$optionList(RealmList<PollOption> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("optionList")) {
                return;
            }
            // During construction an unmanaged list is rebuilt item by item. Nulls and managed
            // items are kept as they are, and unmanaged items are replaced by copyToRealm results,
            // so the loop below has row keys to link.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<PollOption> original = value;
                value = new RealmList<>();
                for (PollOption item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.optionListColKey);
        int objects = (value != null) ? value.size() : 0;
        // When the lengths match, positions are overwritten in place with setRow. For example, a
        // list of 3 assigned 3 items keeps its slots, while assigning 2 items takes the else
        // branch, clears the list and adds 2 rows.
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element must pass checkValidObject for this proxy's Realm before the cast
                // to RealmObjectProxy and the row-key read.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            // A null value leaves the list empty, since removeAll has already run.
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Narrowed from the stored long, like maxSelectCount.
     */
    public int realmGet$polledCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.polledCountColKey);
    }

    public void realmSet$polledCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.polledCountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.polledCountColKey, value);
    }

    /**
     * Describes the schema this proxy expects: nine persisted properties in column order and no
     * computed ones.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Internal name "PollInfo", then the flag that marks the class as embedded, then nine
        // persisted and zero computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "PollInfo", true, 9, 0);
        // The three booleans are primary key, indexed and required. voteTopic alone is not
        // required, which is why its setters and JSON readers accept null.
        builder.addPersistedProperty("", "voteTopic", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isMultipleAnswer", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "voteEnded", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "maxSelectCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isVotedByMe", RealmFieldType.BOOLEAN, false, false, true);
        // The final false lets the string elements be null.
        builder.addPersistedValueListProperty("", "myVoteOptionIds", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("", "versionTime", RealmFieldType.INTEGER, false, false, true);
        // A list of links to rows of the PollOption class.
        builder.addPersistedLinkProperty("", "optionList", RealmFieldType.LIST, "PollOption");
        builder.addPersistedProperty("", "polledCount", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a fresh one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * New column info bound to the keys of the given schema.
     */
    public static PollInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PollInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "PollInfo";
    }

    /**
     * Exposes the internal class name as a compile-time constant, matching getSimpleClassName and
     * the schema name.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PollInfo";
    }

    /**
     * Creates a new PollInfo inside parentProperty of parentObject and fills it from the JSON keys
     * that are present. Absent keys leave the new object's values untouched, and update is passed
     * on to the list and child helpers.
     */
    @SuppressWarnings("cast")
    public static PollInfo createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("myVoteOptionIds")) {
            excludeFields.add("myVoteOptionIds");
        }
        if (json.has("optionList")) {
            excludeFields.add("optionList");
        }
        // The object exists in the Realm before any field is read, so a later
        // IllegalArgumentException leaves it created with only the fields set so far.
        PollInfo obj = realm.createEmbeddedObject(PollInfo.class, parentObject, parentProperty);
        // For voteTopic, an explicit JSON null stores null.
        if (json.has("voteTopic")) {
            if (json.isNull("voteTopic")) {
                ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$voteTopic(null);
            } else {
                ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$voteTopic((String) json.getString("voteTopic"));
            }
        }
        if (json.has("isMultipleAnswer")) {
            if (json.isNull("isMultipleAnswer")) {
                // Required columns reject a JSON null with IllegalArgumentException instead of
                // storing a default.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMultipleAnswer' to null.");
            } else {
                ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$isMultipleAnswer((boolean) json.getBoolean("isMultipleAnswer"));
            }
        }
        if (json.has("voteEnded")) {
            if (json.isNull("voteEnded")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'voteEnded' to null.");
            } else {
                ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$voteEnded((boolean) json.getBoolean("voteEnded"));
            }
        }
        if (json.has("maxSelectCount")) {
            if (json.isNull("maxSelectCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxSelectCount' to null.");
            } else {
                ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$maxSelectCount((int) json.getInt("maxSelectCount"));
            }
        }
        if (json.has("isVotedByMe")) {
            if (json.isNull("isVotedByMe")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isVotedByMe' to null.");
            } else {
                ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$isVotedByMe((boolean) json.getBoolean("isVotedByMe"));
            }
        }
        // Unlike the scalar fields, no has() check is made here; the live list, the json and the
        // key are handed to ProxyUtils together.
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmGet$myVoteOptionIds(), json, "myVoteOptionIds", update);
        if (json.has("versionTime")) {
            if (json.isNull("versionTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'versionTime' to null.");
            } else {
                ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$versionTime((long) json.getLong("versionTime"));
            }
        }
        // A JSON null clears the link list through the setter. An array first empties the list,
        // then each element becomes a new PollOption created directly in this object's optionList,
        // so an array of three objects yields three children in array order.
        if (json.has("optionList")) {
            if (json.isNull("optionList")) {
                ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$optionList(null);
            } else {
                ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmGet$optionList().clear();
                JSONArray array = json.getJSONArray("optionList");
                for (int i = 0; i < array.length(); i++) {
                    // The embedded object is created directly inside the parent's list
                    com_dorridor_npc_db_entity_PollOptionRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "optionList", array.getJSONObject(i), update);
                }
            }
        }
        if (json.has("polledCount")) {
            if (json.isNull("polledCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'polledCount' to null.");
            } else {
                ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$polledCount((int) json.getInt("polledCount"));
            }
        }
        return obj;
    }

    /**
     * Builds a PollInfo from a JSON stream, one key at a time in stream order. The object is not
     * added to the Realm here, and realm is only passed on to the PollOption reader.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static PollInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain PollInfo is filled, so the setters called below are PollInfo's own rather than
        // this proxy's.
        PollInfo obj = new PollInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("voteTopic")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed before the loop moves on, or the next
                    // nextName call would find a value instead of a name.
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$voteTopic(null);
                } else {
                    ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$voteTopic((String) reader.nextString());
                }
            } else if (name.equals("isMultipleAnswer")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before the throw, so the reader is left past the
                    // rejected value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isMultipleAnswer' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$isMultipleAnswer((boolean) reader.nextBoolean());
                }
            } else if (name.equals("voteEnded")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'voteEnded' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$voteEnded((boolean) reader.nextBoolean());
                }
            } else if (name.equals("maxSelectCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxSelectCount' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$maxSelectCount((int) reader.nextInt());
                }
            } else if (name.equals("isVotedByMe")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isVotedByMe' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$isVotedByMe((boolean) reader.nextBoolean());
                }
            } else if (name.equals("myVoteOptionIds")) {
                ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$myVoteOptionIds(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("versionTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'versionTime' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$versionTime((long) reader.nextLong());
                }
            } else if (name.equals("optionList")) {
                // A null token leaves optionList null on the result.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$optionList(null);
                } else {
                    ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$optionList(new RealmList<PollOption>());
                    // An empty list was assigned just above. Each array element is then parsed as
                    // a PollOption and appended through realmGet$optionList until the array's end
                    // token.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PollOption item = com_dorridor_npc_db_entity_PollOptionRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmGet$optionList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("polledCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'polledCount' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) obj).realmSet$polledCount((int) reader.nextInt());
                }
            } else {
                // Keys that are not in the model are skipped whole, including any nested object or
                // array.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the caller's reader is positioned after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Wraps an existing row in a proxy. The context must be set before the constructor runs,
     * because the constructor needs proxyState already filled from it. The context is cleared
     * afterwards, so the next proxy built on this thread does not pick up this row.
     */
    public static com_dorridor_npc_db_entity_PollInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from the Realm's schema. Default values are not accepted and no field
        // is excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PollInfo.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_PollInfoRealmProxy proxyObject = new com_dorridor_npc_db_entity_PollInfoRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns object unchanged when a live (not frozen) Realm at the same path already manages it.
     * Otherwise it returns a copy, reusing one from the cache when present.
     */
    public static PollInfo copyOrUpdate(Realm realm, PollInfoColumnInfo columnInfo, PollInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Objects from a Realm on another thread are rejected with
                // IllegalArgumentException before the paths are compared.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this Realm, so nothing is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the copy made earlier in this same operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PollInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes newObject's scalar and string-list values into a new row through OsObjectBuilder and
     * wraps that row in a proxy. It then rebuilds optionList as embedded children of the copy.
     */
    public static PollInfo copy(Realm realm, PollInfoColumnInfo columnInfo, PollInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PollInfo) cachedRealmObject;
        }

        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(PollInfo.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.voteTopicColKey, newObject.realmGet$voteTopic());
        builder.addBoolean(columnInfo.isMultipleAnswerColKey, newObject.realmGet$isMultipleAnswer());
        builder.addBoolean(columnInfo.voteEndedColKey, newObject.realmGet$voteEnded());
        builder.addInteger(columnInfo.maxSelectCountColKey, newObject.realmGet$maxSelectCount());
        builder.addBoolean(columnInfo.isVotedByMeColKey, newObject.realmGet$isVotedByMe());
        builder.addStringList(columnInfo.myVoteOptionIdsColKey, newObject.realmGet$myVoteOptionIds());
        builder.addInteger(columnInfo.versionTimeColKey, newObject.realmGet$versionTime());
        builder.addInteger(columnInfo.polledCountColKey, newObject.realmGet$polledCount());

        // Create the underlying object and cache it before setting any object/objectlist references
        com_dorridor_npc_db_entity_PollInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The copy is cached before links are followed, so later paths in this operation that
        // reach newObject get this copy rather than a second one.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        final RealmList<PollOption> optionListList = newObject.realmGet$optionList();
        // Each source option gets a new embedded row appended to the copy's list. An option
        // already in the cache means another parent took it first, so the copy is rejected. For
        // example, one PollOption instance placed in two PollInfo lists fails on the second.
        if (optionListList != null) {
            RealmList<PollOption> optionListRealmList = realmObjectCopy.realmGet$optionList();
            optionListRealmList.clear();
            for (int i = 0; i < optionListList.size(); i++) {
                PollOption optionListItem = optionListList.get(i);
                PollOption cacheoptionList = (PollOption) cache.get(optionListItem);
                if (cacheoptionList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheoptionList.toString()");
                }
                // Creates the child row inside the list and returns its object key, which is then
                // wrapped in a PollOption proxy.
                final long childEmbeddedIndex = optionListRealmList.getOsList().createAndAddEmbeddedObject();
                final com_dorridor_npc_db_entity_PollOptionRealmProxy childEmbeddedObject = com_dorridor_npc_db_entity_PollOptionRealmProxy.newProxyInstance(realm, (realm.getTable(PollOption.class)).getUncheckedRow(childEmbeddedIndex));
                cache.put(optionListItem, childEmbeddedObject);
                // A fresh map and empty flags are used for the child's own fields, so that step
                // neither reads nor extends the outer cache.
                com_dorridor_npc_db_entity_PollOptionRealmProxy.updateEmbeddedObject(realm, optionListItem, childEmbeddedObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one PollInfo as a new embedded row in parentColumnKey of the parent object and
     * returns the new row's key, recording it in cache. Unlike insertOrUpdate, a null voteTopic or
     * a null list is simply not written.
     */
    public static long insert(Realm realm, Table parentTable, long parentColumnKey, long parentObjectKey, PollInfo object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PollInfo.class);
        long tableNativePtr = table.getNativePtr();
        PollInfoColumnInfo columnInfo = (PollInfoColumnInfo) realm.getSchema().getColumnInfo(PollInfo.class);
        // createEmbeddedObject links the new row into the parent's column and returns its key.
        long rowIndex = OsObject.createEmbeddedObject(parentTable, parentObjectKey, parentColumnKey);
        // Cached before the option list is walked, so the duplicate-parent check below sees this
        // object.
        cache.put(object, rowIndex);
        String realmGet$voteTopic = object.realmGet$voteTopic();
        // A null voteTopic is skipped, leaving the new row's column unset.
        if (realmGet$voteTopic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voteTopicColKey, rowIndex, realmGet$voteTopic, false);
        }
        // The final argument false makes each value an ordinary write, not a default.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMultipleAnswerColKey, rowIndex, object.realmGet$isMultipleAnswer(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.voteEndedColKey, rowIndex, object.realmGet$voteEnded(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxSelectCountColKey, rowIndex, object.realmGet$maxSelectCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVotedByMeColKey, rowIndex, object.realmGet$isVotedByMe(), false);

        RealmList<String> myVoteOptionIdsList = object.realmGet$myVoteOptionIds();
        // A null list writes nothing, leaving the new row's list empty.
        if (myVoteOptionIdsList != null) {
            OsList myVoteOptionIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.myVoteOptionIdsColKey);
            for (java.lang.String item : myVoteOptionIdsList) {
                if (item == null) {
                    myVoteOptionIdsOsList.addNull();
                } else {
                    myVoteOptionIdsOsList.addString(item);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.versionTimeColKey, rowIndex, object.realmGet$versionTime(), false);
        RealmList<PollOption> optionListList = object.realmGet$optionList();
        // Every option is inserted as a child row in this row's optionList. One already in the
        // cache belongs to another parent, and IllegalArgumentException is thrown.
        if (optionListList != null) {
            OsList optionListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionListColKey);
            for (PollOption optionListItem : optionListList) {
                Long cacheItemIndexoptionList = cache.get(optionListItem);
                if (cacheItemIndexoptionList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexoptionList.toString());
                }
                // Passes this table, column and row, so the child is created inside this object's
                // list.
                com_dorridor_npc_db_entity_PollOptionRealmProxy.insert(realm, table, columnInfo.optionListColKey, rowIndex, optionListItem, cache);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.polledCountColKey, rowIndex, object.realmGet$polledCount(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert. The cache both skips objects already written in this call and records
     * each new row key.
     */
    public static void insert(Realm realm, Table parentTable, long parentColumnKey, long parentObjectKey, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PollInfo.class);
        long tableNativePtr = table.getNativePtr();
        PollInfoColumnInfo columnInfo = (PollInfoColumnInfo) realm.getSchema().getColumnInfo(PollInfo.class);
        // rowIndex and object are reused across iterations; each write uses the key set in the
        // same iteration.
        long rowIndex = 0;
        PollInfo object = null;
        while (objects.hasNext()) {
            object = (PollInfo) objects.next();
            // A model seen earlier in the same call is skipped instead of being written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                    // A live managed object at the same path already has a row, so its key is
                    // recorded and no new row is made.
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                rowIndex = OsObject.createEmbeddedObject(parentTable, parentObjectKey, parentColumnKey);
                cache.put(object, rowIndex);
                String realmGet$voteTopic = object.realmGet$voteTopic();
                if (realmGet$voteTopic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voteTopicColKey, rowIndex, realmGet$voteTopic, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMultipleAnswerColKey, rowIndex, object.realmGet$isMultipleAnswer(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.voteEndedColKey, rowIndex, object.realmGet$voteEnded(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxSelectCountColKey, rowIndex, object.realmGet$maxSelectCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isVotedByMeColKey, rowIndex, object.realmGet$isVotedByMe(), false);

                RealmList<String> myVoteOptionIdsList = object.realmGet$myVoteOptionIds();
                if (myVoteOptionIdsList != null) {
                    OsList myVoteOptionIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.myVoteOptionIdsColKey);
                    for (java.lang.String item : myVoteOptionIdsList) {
                        if (item == null) {
                            myVoteOptionIdsOsList.addNull();
                        } else {
                            myVoteOptionIdsOsList.addString(item);
                        }
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.versionTimeColKey, rowIndex, object.realmGet$versionTime(), false);
                RealmList<PollOption> optionListList = object.realmGet$optionList();
                if (optionListList != null) {
                    OsList optionListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionListColKey);
                    for (PollOption optionListItem : optionListList) {
                        Long cacheItemIndexoptionList = cache.get(optionListItem);
                        if (cacheItemIndexoptionList != null) {
                            throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexoptionList.toString());
                        }
                        com_dorridor_npc_db_entity_PollOptionRealmProxy.insert(realm, table, columnInfo.optionListColKey, rowIndex, optionListItem, cache);
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.polledCountColKey, rowIndex, object.realmGet$polledCount(), false);
            }
        }
    }

    /**
     * Like insert, but null values are written as nulls and both lists are cleared before
     * refilling, so every column reflects object. A live managed object at the same path returns
     * its existing key without writing anything.
     */
    public static long insertOrUpdate(Realm realm, Table parentTable, long parentColumnKey, long parentObjectKey, PollInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PollInfo.class);
        long tableNativePtr = table.getNativePtr();
        PollInfoColumnInfo columnInfo = (PollInfoColumnInfo) realm.getSchema().getColumnInfo(PollInfo.class);
        // A new embedded row is created under the parent here rather than an existing row being
        // looked up.
        long rowIndex = OsObject.createEmbeddedObject(parentTable, parentObjectKey, parentColumnKey);
        cache.put(object, rowIndex);
        String realmGet$voteTopic = object.realmGet$voteTopic();
        if (realmGet$voteTopic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voteTopicColKey, rowIndex, realmGet$voteTopic, false);
        } else {
            // An explicit null clears voteTopic instead of leaving it untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.voteTopicColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMultipleAnswerColKey, rowIndex, object.realmGet$isMultipleAnswer(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.voteEndedColKey, rowIndex, object.realmGet$voteEnded(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxSelectCountColKey, rowIndex, object.realmGet$maxSelectCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVotedByMeColKey, rowIndex, object.realmGet$isVotedByMe(), false);

        OsList myVoteOptionIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.myVoteOptionIdsColKey);
        // Emptying first means a null source list leaves the column empty.
        myVoteOptionIdsOsList.removeAll();
        RealmList<java.lang.String> myVoteOptionIdsList = object.realmGet$myVoteOptionIds();
        if (myVoteOptionIdsList != null) {
            for (java.lang.String item : myVoteOptionIdsList) {
                if (item == null) {
                    myVoteOptionIdsOsList.addNull();
                } else {
                    myVoteOptionIdsOsList.addString(item);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.versionTimeColKey, rowIndex, object.realmGet$versionTime(), false);
        OsList optionListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionListColKey);
        RealmList<PollOption> optionListList = object.realmGet$optionList();
        // optionList is emptied before its children are re-inserted, with the same
        // duplicate-parent check as insert.
        optionListOsList.removeAll();
        if (optionListList != null) {
            for (PollOption optionListItem : optionListList) {
                Long cacheItemIndexoptionList = cache.get(optionListItem);
                if (cacheItemIndexoptionList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexoptionList.toString());
                }
                com_dorridor_npc_db_entity_PollOptionRealmProxy.insertOrUpdate(realm, table, columnInfo.optionListColKey, rowIndex, optionListItem, cache);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.polledCountColKey, rowIndex, object.realmGet$polledCount(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same skip-if-cached and same-Realm rules as the bulk
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Table parentTable, long parentColumnKey, long parentObjectKey, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PollInfo.class);
        long tableNativePtr = table.getNativePtr();
        PollInfoColumnInfo columnInfo = (PollInfoColumnInfo) realm.getSchema().getColumnInfo(PollInfo.class);
        long rowIndex = 0;
        PollInfo object = null;
        while (objects.hasNext()) {
            object = (PollInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                rowIndex = OsObject.createEmbeddedObject(parentTable, parentObjectKey, parentColumnKey);
                cache.put(object, rowIndex);
                String realmGet$voteTopic = object.realmGet$voteTopic();
                if (realmGet$voteTopic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.voteTopicColKey, rowIndex, realmGet$voteTopic, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.voteTopicColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMultipleAnswerColKey, rowIndex, object.realmGet$isMultipleAnswer(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.voteEndedColKey, rowIndex, object.realmGet$voteEnded(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxSelectCountColKey, rowIndex, object.realmGet$maxSelectCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isVotedByMeColKey, rowIndex, object.realmGet$isVotedByMe(), false);

                OsList myVoteOptionIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.myVoteOptionIdsColKey);
                myVoteOptionIdsOsList.removeAll();
                RealmList<java.lang.String> myVoteOptionIdsList = object.realmGet$myVoteOptionIds();
                if (myVoteOptionIdsList != null) {
                    for (java.lang.String item : myVoteOptionIdsList) {
                        if (item == null) {
                            myVoteOptionIdsOsList.addNull();
                        } else {
                            myVoteOptionIdsOsList.addString(item);
                        }
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.versionTimeColKey, rowIndex, object.realmGet$versionTime(), false);
                OsList optionListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionListColKey);
                RealmList<PollOption> optionListList = object.realmGet$optionList();
                optionListOsList.removeAll();
                if (optionListList != null) {
                    for (PollOption optionListItem : optionListList) {
                        Long cacheItemIndexoptionList = cache.get(optionListItem);
                        if (cacheItemIndexoptionList != null) {
                            throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexoptionList.toString());
                        }
                        com_dorridor_npc_db_entity_PollOptionRealmProxy.insertOrUpdate(realm, table, columnInfo.optionListColKey, rowIndex, optionListItem, cache);
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.polledCountColKey, rowIndex, object.realmGet$polledCount(), false);
            }
        }
    }

    /**
     * Builds an unmanaged PollInfo from a managed one, following optionList down to maxDepth. The
     * cache maps each source to its copy and the shallowest depth at which that copy was made.
     */
    public static PollInfo createDetachedCopy(PollInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PollInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PollInfo();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a shallower depth already reaches at least as deep,
                // so it is returned as is. For example, a copy cached at depth 1 and met again at
                // depth 2 is reused.
                return (PollInfo) cachedObject.object;
            }
            // A copy first made deeper may have cut its links short, so it is refilled at this
            // smaller depth and its minDepth is lowered. For example, a copy cached at depth 2 and
            // met at depth 1 is rebuilt.
            unmanagedObject = (PollInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_PollInfoRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_PollInfoRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) realmObject;

        // Deep copy of voteTopic
        unmanagedCopy.realmSet$voteTopic(realmSource.realmGet$voteTopic());

        // Deep copy of isMultipleAnswer
        unmanagedCopy.realmSet$isMultipleAnswer(realmSource.realmGet$isMultipleAnswer());

        // Deep copy of voteEnded
        unmanagedCopy.realmSet$voteEnded(realmSource.realmGet$voteEnded());

        // Deep copy of maxSelectCount
        unmanagedCopy.realmSet$maxSelectCount(realmSource.realmGet$maxSelectCount());

        // Deep copy of isVotedByMe
        unmanagedCopy.realmSet$isVotedByMe(realmSource.realmGet$isVotedByMe());

        // Deep copy of myVoteOptionIds
        unmanagedCopy.realmSet$myVoteOptionIds(new RealmList<java.lang.String>());
        // Elements are copied into a new unmanaged list, so the result does not share the managed
        // list.
        unmanagedCopy.realmGet$myVoteOptionIds().addAll(realmSource.realmGet$myVoteOptionIds());

        // Deep copy of versionTime
        unmanagedCopy.realmSet$versionTime(realmSource.realmGet$versionTime());

        // Deep copy of optionList
        if (currentDepth == maxDepth) {
            // At maxDepth the link list is not followed and is left null; with maxDepth 0, the top
            // object's optionList is null.
            unmanagedCopy.realmSet$optionList(null);
        } else {
            RealmList<PollOption> managedoptionListList = ((com_dorridor_npc_db_entity_PollInfoRealmProxyInterface) realmObject).realmGet$optionList();
            RealmList<PollOption> unmanagedoptionListList = new RealmList<PollOption>();
            unmanagedCopy.realmSet$optionList(unmanagedoptionListList);
            // Children are copied at currentDepth + 1, so their own copying stops once that depth
            // passes maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedoptionListList.size();
            for (int i = 0; i < size; i++) {
                PollOption item = com_dorridor_npc_db_entity_PollOptionRealmProxy.createDetachedCopy(managedoptionListList.get(i), nextDepth, maxDepth, cache);
                unmanagedoptionListList.add(item);
            }
        }

        // Deep copy of polledCount
        unmanagedCopy.realmSet$polledCount(realmSource.realmGet$polledCount());

        return unmanagedObject;
    }

    /**
     * Overwrites realmObject's columns with newObject's values through OsObjectBuilder and returns
     * realmObject. The option list is replaced by deleting the old child rows and creating new
     * embedded children.
     */
    public static PollInfo update(Realm realm, PollInfoColumnInfo columnInfo, PollInfo realmObject, PollInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(PollInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.voteTopicColKey, newObject.realmGet$voteTopic());
        builder.addBoolean(columnInfo.isMultipleAnswerColKey, newObject.realmGet$isMultipleAnswer());
        builder.addBoolean(columnInfo.voteEndedColKey, newObject.realmGet$voteEnded());
        builder.addInteger(columnInfo.maxSelectCountColKey, newObject.realmGet$maxSelectCount());
        builder.addBoolean(columnInfo.isVotedByMeColKey, newObject.realmGet$isVotedByMe());
        builder.addStringList(columnInfo.myVoteOptionIdsColKey, newObject.realmGet$myVoteOptionIds());
        builder.addInteger(columnInfo.versionTimeColKey, newObject.realmGet$versionTime());
        // Replace the embedded option list
        final RealmList<PollOption> optionListList = newObject.realmGet$optionList();
        if (optionListList != null) {
            RealmList<PollOption> optionListManagedCopy = new RealmList<PollOption>();
            // deleteAll removes the old child rows, not only their list entries, before the new
            // children are added.
            OsList oldOptionList = realmObject.realmGet$optionList().getOsList();
            oldOptionList.deleteAll();
            for (int i = 0; i < optionListList.size(); i++) {
                PollOption optionListItem = optionListList.get(i);
                // Same duplicate-parent rule as copy: an option already cached was given to
                // another parent, and IllegalArgumentException is thrown.
                PollOption cacheoptionList = (PollOption) cache.get(optionListItem);
                if (cacheoptionList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheoptionList.toString()");
                }
                // A new child row is appended to the cleared list; its key is wrapped in a
                // PollOption proxy and filled from optionListItem.
                long embeddedIndex = oldOptionList.createAndAddEmbeddedObject();
                final com_dorridor_npc_db_entity_PollOptionRealmProxy embeddedObject = com_dorridor_npc_db_entity_PollOptionRealmProxy.newProxyInstance(realm, (realm.getTable(PollOption.class)).getUncheckedRow(embeddedIndex));
                cache.put(optionListItem, embeddedObject);
                optionListManagedCopy.add(embeddedObject);
                com_dorridor_npc_db_entity_PollOptionRealmProxy.updateEmbeddedObject(realm, optionListItem, embeddedObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
            }
        } else {
            // A null source list is sent to the builder as an empty list, which empties the
            // column.
            builder.addObjectList(columnInfo.optionListColKey, new RealmList<PollOption>());
        }
        builder.addInteger(columnInfo.polledCountColKey, newObject.realmGet$polledCount());

        // The values collected by the builder are applied to the existing embedded object's row
        // only here, after the new children are in place.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * The argument order flips: src becomes update's newObject and target becomes its realmObject,
     * so target is overwritten with src's values.
     */
    public static void updateEmbeddedObject(Realm realm, PollInfo src, PollInfo target, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> importFlags) {
        update(realm, (PollInfoColumnInfo) realm.getSchema().getColumnInfo(PollInfo.class), target, src, map, importFlags);
    }

    /**
     * The text form lists every field in schema order, and list fields show only their sizes, e.g.
     * "{optionList:RealmList<PollOption>[3]}".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that is no longer valid, such as a deleted one, yields a fixed string instead
        // of running the reads below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PollInfo = proxy[");
        {
            stringBuilder.append("{voteTopic:");
            // A null voteTopic is shown as the text "null".
            stringBuilder.append(realmGet$voteTopic() != null ? realmGet$voteTopic() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isMultipleAnswer:");
            stringBuilder.append(realmGet$isMultipleAnswer());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{voteEnded:");
            stringBuilder.append(realmGet$voteEnded());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{maxSelectCount:");
            stringBuilder.append(realmGet$maxSelectCount());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isVotedByMe:");
            stringBuilder.append(realmGet$isVotedByMe());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{myVoteOptionIds:");
            stringBuilder.append("RealmList<String>[").append(realmGet$myVoteOptionIds().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{versionTime:");
            stringBuilder.append(realmGet$versionTime());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{optionList:");
            stringBuilder.append("RealmList<PollOption>[").append(realmGet$optionList().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{polledCount:");
            stringBuilder.append(realmGet$polledCount());
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm helpers the proxy's Realm and row; copy and insert above reach it by casting a
     * model to RealmObjectProxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from the Realm path, the table name and the object key, so two proxies over the
     * same row hash alike. It reads proxyState, so the proxy must be attached.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by xoring its halves: key 5 gives 5, and key 2^32
        // gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for proxies of the same class over the same row: same path, same frozen state,
     * same Realm version, same table and same object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_PollInfoRealmProxy aPollInfo = (com_dorridor_npc_db_entity_PollInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aPollInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Frozen state and version must match as well, so the same row read at two Realm versions
        // compares unequal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPollInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the object key must match within the same table.
        if (proxyState.getRow$realm().getObjectKey() != aPollInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
