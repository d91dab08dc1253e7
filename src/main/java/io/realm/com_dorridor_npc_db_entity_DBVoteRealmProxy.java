/*
 * Maps the DBVote model onto an embedded Realm table, reading and writing each property through a
 * row. DBVoteColumnInfo resolves the 27 column keys once per schema, and each proxy instance reads
 * and writes its row through ProxyState using those keys. The static methods convert between
 * forms: JSON (object or stream) into new embedded or unmanaged objects, unmanaged objects into
 * managed rows (copy, update, insert, insertOrUpdate), and managed rows back into detached
 * unmanaged copies. On the managed write paths, nested DBMessageInner, DBVoteOption and DBVoteUser
 * values are written as new embedded children through their own proxy classes. A per-call identity
 * cache on those paths rejects a child that is reached from two parents. newProxyInstance sets the
 * thread-local object context before a proxy is built, because the constructor relies on
 * realm$injectObjectContext having already filled proxyState from it.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBMessageInner;
import com.dorridor.npc.db.entity.DBVote;
import com.dorridor.npc.db.entity.DBVoteOption;
import com.dorridor.npc.db.entity.DBVoteUser;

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
 * Proxy subclass of DBVote that swaps plain field access for row access once the object is
 * managed. Every realmGet$/realmSet$ pair goes through proxyState's Row, using the keys held in
 * columnInfo, so a value written through one proxy is visible to any other proxy of the same row.
 * newProxyInstance creates instances after preparing the thread-local context that
 * realm$injectObjectContext copies, and the static helpers further down handle all conversion to
 * and from unmanaged objects and JSON.
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_DBVoteRealmProxy extends DBVote implements RealmObjectProxy, com_dorridor_npc_db_entity_DBVoteRealmProxyInterface {

    /**
     * Holds the table column key of each of the 27 DBVote properties, looked up by name from the
     * schema so the accessors never resolve names while reading or writing. copy(ColumnInfo,
     * ColumnInfo) lets one instance take over another's keys, which is how the copy constructor
     * fills a new instance from an existing one.
     */
    public static final class DBVoteColumnInfo extends ColumnInfo {
        /**
         * One long per property, each passed as the column argument to Row and Table calls for
         * that property; a key is only meaningful for the schema it was read from.
         */
        long statusColKey;
        long dataIdColKey;
        long createByColKey;
        long fullNameColKey;
        long headImgUrlColKey;
        long updateTimeColKey;
        long createTimeColKey;
        long winOptionIdColKey;
        long nextRequestTimeColKey;
        long permissionColKey;
        long authsColKey;
        long verifyMessageColKey;
        long verifyMstListColKey;
        long quotedMessagesColKey;
        long quotedMsgContentColKey;
        long optionInfoColKey;
        long optionUpdateTimeColKey;
        long executeStatusColKey;
        long executeTimeColKey;
        long executorColKey;
        long verifyCodeColKey;
        long voteVrfNoColKey;
        long totalCountColKey;
        long latestVerifyCandidateColKey;
        long votersToVoteColKey;
        long expireStatusColKey;
        long typeColKey;

        /**
         * Resolves every column key from the schema's DBVote entry. super(27) passes the property
         * count, so a new property needs a field here, a matching addColumnDetails call, a line in
         * copy and a schema entry in createExpectedObjectSchemaInfo.
         */
        public DBVoteColumnInfo(OsSchemaInfo schemaInfo) {
            super(27);
            // The lookup uses the internal class name, which must match the "DBVote" passed to the
            // schema builder and held by ClassNameHelper.INTERNAL_CLASS_NAME.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBVote");
            // Both name arguments are identical because no property has a separate internal name;
            // the returned key is stored in the field the matching accessor reads.
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
            this.dataIdColKey = addColumnDetails("dataId", "dataId", objectSchemaInfo);
            this.createByColKey = addColumnDetails("createBy", "createBy", objectSchemaInfo);
            this.fullNameColKey = addColumnDetails("fullName", "fullName", objectSchemaInfo);
            this.headImgUrlColKey = addColumnDetails("headImgUrl", "headImgUrl", objectSchemaInfo);
            this.updateTimeColKey = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.createTimeColKey = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.winOptionIdColKey = addColumnDetails("winOptionId", "winOptionId", objectSchemaInfo);
            this.nextRequestTimeColKey = addColumnDetails("nextRequestTime", "nextRequestTime", objectSchemaInfo);
            this.permissionColKey = addColumnDetails("permission", "permission", objectSchemaInfo);
            this.authsColKey = addColumnDetails("auths", "auths", objectSchemaInfo);
            this.verifyMessageColKey = addColumnDetails("verifyMessage", "verifyMessage", objectSchemaInfo);
            this.verifyMstListColKey = addColumnDetails("verifyMstList", "verifyMstList", objectSchemaInfo);
            this.quotedMessagesColKey = addColumnDetails("quotedMessages", "quotedMessages", objectSchemaInfo);
            this.quotedMsgContentColKey = addColumnDetails("quotedMsgContent", "quotedMsgContent", objectSchemaInfo);
            this.optionInfoColKey = addColumnDetails("optionInfo", "optionInfo", objectSchemaInfo);
            this.optionUpdateTimeColKey = addColumnDetails("optionUpdateTime", "optionUpdateTime", objectSchemaInfo);
            this.executeStatusColKey = addColumnDetails("executeStatus", "executeStatus", objectSchemaInfo);
            this.executeTimeColKey = addColumnDetails("executeTime", "executeTime", objectSchemaInfo);
            this.executorColKey = addColumnDetails("executor", "executor", objectSchemaInfo);
            this.verifyCodeColKey = addColumnDetails("verifyCode", "verifyCode", objectSchemaInfo);
            this.voteVrfNoColKey = addColumnDetails("voteVrfNo", "voteVrfNo", objectSchemaInfo);
            this.totalCountColKey = addColumnDetails("totalCount", "totalCount", objectSchemaInfo);
            this.latestVerifyCandidateColKey = addColumnDetails("latestVerifyCandidate", "latestVerifyCandidate", objectSchemaInfo);
            this.votersToVoteColKey = addColumnDetails("votersToVote", "votersToVote", objectSchemaInfo);
            this.expireStatusColKey = addColumnDetails("expireStatus", "expireStatus", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): super records the source and the mutability,
         * then copy(src, this) transfers all 27 keys, so the new instance starts with exactly the
         * keys of src.
         */
        public DBVoteColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DBVoteColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBVoteColumnInfo src = (DBVoteColumnInfo) rawSrc;
            final DBVoteColumnInfo dst = (DBVoteColumnInfo) rawDst;
            dst.statusColKey = src.statusColKey;
            dst.dataIdColKey = src.dataIdColKey;
            dst.createByColKey = src.createByColKey;
            dst.fullNameColKey = src.fullNameColKey;
            dst.headImgUrlColKey = src.headImgUrlColKey;
            dst.updateTimeColKey = src.updateTimeColKey;
            dst.createTimeColKey = src.createTimeColKey;
            dst.winOptionIdColKey = src.winOptionIdColKey;
            dst.nextRequestTimeColKey = src.nextRequestTimeColKey;
            dst.permissionColKey = src.permissionColKey;
            dst.authsColKey = src.authsColKey;
            dst.verifyMessageColKey = src.verifyMessageColKey;
            dst.verifyMstListColKey = src.verifyMstListColKey;
            dst.quotedMessagesColKey = src.quotedMessagesColKey;
            dst.quotedMsgContentColKey = src.quotedMsgContentColKey;
            dst.optionInfoColKey = src.optionInfoColKey;
            dst.optionUpdateTimeColKey = src.optionUpdateTimeColKey;
            dst.executeStatusColKey = src.executeStatusColKey;
            dst.executeTimeColKey = src.executeTimeColKey;
            dst.executorColKey = src.executorColKey;
            dst.verifyCodeColKey = src.verifyCodeColKey;
            dst.voteVrfNoColKey = src.voteVrfNoColKey;
            dst.totalCountColKey = src.totalCountColKey;
            dst.latestVerifyCandidateColKey = src.latestVerifyCandidateColKey;
            dst.votersToVoteColKey = src.votersToVoteColKey;
            dst.expireStatusColKey = src.expireStatusColKey;
            dst.typeColKey = src.typeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and returned by getExpectedObjectSchemaInfo on
     * every call, so all callers share the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by realm$injectObjectContext from the thread-local context; it supplies the key every
     * accessor passes to the Row.
     */
    private DBVoteColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Afterwards it carries the Realm, the Row and the
     * construction settings (acceptDefaultValue and the excluded field names) that every setter
     * checks.
     */
    private ProxyState<DBVote> proxyState;
    /**
     * Lazy caches for the five list-valued properties. Each is filled by the first call to its
     * realmGet$ and returned as-is afterwards, while the setters write through a fresh OsList for
     * the same column instead of replacing these fields.
     */
    private RealmList<String> authsRealmList;
    private RealmList<DBMessageInner> verifyMstListRealmList;
    private RealmList<DBMessageInner> quotedMessagesRealmList;
    private RealmList<DBVoteOption> optionInfoRealmList;
    private RealmList<String> votersToVoteRealmList;

    /**
     * Relies on proxyState having been set by realm$injectObjectContext before this body runs;
     * otherwise this call dereferences null. Marking construction finished moves every setter from
     * its under-construction branch to the normal branch that calls checkIfValid and writes
     * straight to the row.
     */
    public com_dorridor_npc_db_entity_DBVoteRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local RealmObjectContext into this proxy: column info, Realm, Row, the
     * acceptDefaultValue switch and the excluded field names. It is idempotent, so a second call
     * keeps the state captured the first time. newProxyInstance fills the context just before
     * constructing and clears it just after, which is why the context must be set before the
     * constructor runs.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with DBVote column info, as newProxyInstance does
        // with realm.getSchema().getColumnInfo(DBVote.class).
        this.columnInfo = (DBVoteColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBVote>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called while the proxy is still under
        // construction write anything at all; newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Calls checkIfValid first, which guards against reading from a closed Realm or from the wrong
     * thread. The stored 64-bit integer is then narrowed to int; a value written through this
     * proxy's int setter reads back unchanged.
     */
    @Override
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusColKey);
    }

    /**
     * Setters work in two modes. While the proxy is under construction the call is dropped when
     * acceptDefaultValue is false, so any realmSet$ made during construction leaves the existing
     * row untouched; when it is true the value is written through the Table as a default. After
     * construction the Realm is validated and the value goes straight to the row. newProxyInstance
     * always passes false, so a wrapped row keeps its stored status.
     */
    @Override
    public void realmSet$status(int value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here means neither the Table nor the Row is touched; the column keeps the
            // value the row had when it was wrapped.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the Table with the row's object key instead of through the Row; the
            // trailing true marks the value as a default.
            row.getTable().setLong(columnInfo.statusColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Normal path: checkIfValid runs before the write, so calling this setter on a closed
            // Realm or from another thread fails before anything is stored.
            proxyState.getRow$realm().setLong(columnInfo.statusColKey, value);
        }
    }

    /**
     * The string columns are nullable in the schema, so this returns null when the column holds no
     * value.
     */
    @Override
    public String realmGet$dataId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dataIdColKey);
    }

    /**
     * Same two modes as realmSet$status. A null value is stored with setNull and any other value
     * with setString, in both the under-construction branch and the normal branch.
     */
    @Override
    public void realmSet$dataId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null needs its own call: setNull empties the nullable column, and the early return
            // keeps setString from running with a null argument.
            if (value == null) {
                row.getTable().setNull(columnInfo.dataIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.dataIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // On the normal path null also goes through setNull, so an explicit JSON null for
                // dataId ends up as an empty column here.
                proxyState.getRow$realm().setNull(columnInfo.dataIdColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.dataIdColKey, value);
        }
    }

    /**
     * Nullable string like dataId; toString prints the text, or the word null when the column is
     * empty.
     */
    @Override
    public String realmGet$createBy() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.createByColKey);
    }

    /**
     * Follows realmSet$dataId exactly: null goes through setNull, other text through setString,
     * and during construction the write is dropped unless acceptDefaultValue is true.
     */
    @Override
    public void realmSet$createBy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createByColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.createByColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.createByColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.createByColKey, value);
        }
    }

    /**
     * Reads the nullable fullName column through the row; nothing is cached in the proxy, so each
     * call reads the current stored value.
     */
    @Override
    public String realmGet$fullName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fullNameColKey);
    }

    /**
     * Same null handling and construction rules as the other string setters; the JSON readers call
     * it with null when the input holds an explicit null for fullName.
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
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.fullNameColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.fullNameColKey, value);
        }
    }

    /**
     * Nullable string read straight from the row after checkIfValid.
     */
    @Override
    public String realmGet$headImgUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.headImgUrlColKey);
    }

    /**
     * Stores text or null in headImgUrl. Under construction with acceptDefaultValue true, the
     * write goes through the Table with the default marker, like every other scalar setter.
     */
    @Override
    public void realmSet$headImgUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.headImgUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.headImgUrlColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.headImgUrlColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.headImgUrlColKey, value);
        }
    }

    /**
     * Read as a full 64-bit value, so unlike the int columns nothing is narrowed; the (long) cast
     * leaves the value unchanged.
     */
    @Override
    public long realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeColKey);
    }

    /**
     * Follows realmSet$status but stores the full long. For example, 1234567890123 is written as
     * is and read back as the same number.
     */
    @Override
    public void realmSet$updateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updateTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.updateTimeColKey, value);
        }
    }

    /**
     * 64-bit integer column, read with the same validity check as every other getter.
     */
    @Override
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeColKey);
    }

    /**
     * Same construction rules as the other integer setters. In the schema this column is required,
     * so the JSON readers throw instead of calling it with null.
     */
    @Override
    public void realmSet$createTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.createTimeColKey, value);
        }
    }

    /**
     * Narrowed to int like status. Because realmSet$winOptionId takes an int, values written
     * through this proxy always fit the narrowing without loss.
     */
    @Override
    public int realmGet$winOptionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.winOptionIdColKey);
    }

    /**
     * The int argument widens to long for setLong, so a value such as -1 is stored as -1 and read
     * back unchanged.
     */
    @Override
    public void realmSet$winOptionId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.winOptionIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.winOptionIdColKey, value);
        }
    }

    /**
     * Full 64-bit read; copy, insert and update pass this value through unchanged as a plain
     * integer.
     */
    @Override
    public long realmGet$nextRequestTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.nextRequestTimeColKey);
    }

    /**
     * 64-bit setter with the two-mode construction handling described at realmSet$status.
     */
    @Override
    public void realmSet$nextRequestTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.nextRequestTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.nextRequestTimeColKey, value);
        }
    }

    /**
     * Narrowed to int after the validity check, like the other int-typed columns.
     */
    @Override
    public int realmGet$permission() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.permissionColKey);
    }

    /**
     * JSON input for permission is read with getInt or nextInt, and an explicit null there throws
     * before this setter would be reached.
     */
    @Override
    public void realmSet$permission(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.permissionColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.permissionColKey, value);
        }
    }

    /**
     * The first call wraps the row's string value list in a RealmList bound to this Realm and
     * stores that wrapper; later calls return the same wrapper, which reads the list column rather
     * than a snapshot of it.
     */
    @Override
    public RealmList<String> realmGet$auths() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (authsRealmList != null) {
            return authsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.authsColKey, RealmFieldType.STRING_LIST);
            authsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return authsRealmList;
        }
    }

    /**
     * Replaces the whole list: removeAll first, then each element is appended in order, with null
     * elements kept as null entries. For example ["a", null, "b"] stores three entries, while a
     * null argument leaves the list empty rather than null. Under construction nothing is written
     * when acceptDefaultValue is false or when "auths" is in the excluded field set.
     */
    @Override
    public void realmSet$auths(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A property named in the excluded set keeps its row value during construction; the
            // value passed in is ignored in that case.
            if (!proxyState.getExcludeFields$realm().contains("auths")) {
                proxyState.getRealm$realm().checkIfValid();
                OsList osList = proxyState.getRow$realm().getValueList(columnInfo.authsColKey, RealmFieldType.STRING_LIST);
                osList.removeAll();
                if (value == null) {
                    return;
                }
                for (String item : value) {
                    if (item == null) {
                        osList.addNull();
                    } else {
                        osList.addString(item);
                    }
                }
            }
        } else {
            // After construction the same clear-and-refill happens directly, so passing the list
            // returned by realmGet$auths back in would clear it before its elements are read.
            proxyState.getRealm$realm().checkIfValid();
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.authsColKey, RealmFieldType.STRING_LIST);
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (String item : value) {
                if (item == null) {
                    osList.addNull();
                } else {
                    osList.addString(item);
                }
            }
        }
    }

    /**
     * Returns null for an empty link; otherwise asks the Realm for the DBMessageInner at the
     * linked object key with no excluded fields. Unlike the list getters, nothing is cached here,
     * so each call goes back to the Realm.
     */
    @Override
    public DBMessageInner realmGet$verifyMessage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.verifyMessageColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DBMessageInner.class, proxyState.getRow$realm().getLink(columnInfo.verifyMessageColKey), false, Collections.<String>emptyList());
    }

    /**
     * verifyMessage is an embedded link. After construction, the value is not linked directly: a
     * new embedded DBMessageInner is created under this object and value's fields are copied into
     * it by the DBMessageInner proxy, so the caller's object stays separate from the stored child.
     * Null clears the link. Under construction, an unmanaged value is copied into a new embedded
     * child the same way, while a managed value is linked by its key.
     */
    @Override
    public void realmSet$verifyMessage(DBMessageInner value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("verifyMessage")) {
                return;
            }
            // an unmanaged value is first copied into a new embedded object
            if (value != null && !RealmObject.isManaged(value)) {
                DBMessageInner proxyObject = realm.createEmbeddedObject(DBMessageInner.class, this, "verifyMessage");
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.updateEmbeddedObject(realm, value, proxyObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                value = proxyObject;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.verifyMessageColKey);
                return;
            }
            // checkValidObject rejects a value that is invalid or from another Realm before its
            // object key is linked with the default marker.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.verifyMessageColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // Null clears the link with nullifyLink, and the early return keeps any new child
                // from being created.
                proxyState.getRow$realm().nullifyLink(columnInfo.verifyMessageColKey);
                return;
            }
            // Only a managed value is validated; an unmanaged value skips the check and is copied
            // as it is by updateEmbeddedObject below.
            if (RealmObject.isManaged(value)) {
                proxyState.checkValidObject(value);
            }
            // createEmbeddedObject makes the new child under this object's verifyMessage property,
            // and updateEmbeddedObject fills it from value using a fresh identity cache and no
            // import flags.
            com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.updateEmbeddedObject(realm, value, realm.createEmbeddedObject(DBMessageInner.class, this, "verifyMessage"), new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
        }
    }

    /**
     * getModelList returns the link list of DBMessageInner rows; the RealmList wrapper is cached
     * in verifyMstListRealmList after the first call, like the value-list getters.
     */
    @Override
    public RealmList<DBMessageInner> realmGet$verifyMstList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (verifyMstListRealmList != null) {
            return verifyMstListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.verifyMstListColKey);
            verifyMstListRealmList = new RealmList<DBMessageInner>(DBMessageInner.class, osList, proxyState.getRealm$realm());
            return verifyMstListRealmList;
        }
    }

    /**
     * Under construction, an unmanaged list is first rebuilt as a new list: unmanaged elements are
     * copied into the Realm with copyToRealm, and nulls and managed elements are kept as they are.
     * After construction no copy step happens, so every element must already be a managed object,
     * since each one passes through checkValidObject before its key is used.
     */
    @Override
    public void realmSet$verifyMstList(RealmList<DBMessageInner> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("verifyMstList")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, we have to copy/update them to managed.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DBMessageInner> original = value;
                value = new RealmList<DBMessageInner>();
                for (DBMessageInner item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both modes meet here, so even under construction the list is written through the row and
        // without a default marker, unlike the scalar setters.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.verifyMstListColKey);

        // For lists of equal lengths we are “intelligently” updating elements
        // instead of clearing entire list
        if (value != null && value.size() == osList.size()) {
            // Example: the row holds 3 links and value has 3 elements, so setRow overwrites
            // positions 0, 1 and 2 in place; had value held 2 elements, the else branch would
            // empty the list and append 2 rows.
            int size = value.size();
            for (int i = 0; i < size; i++) {
                DBMessageInner linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // The list is emptied first, so a null value ends as an empty list rather than a null
            // column.
            osList.removeAll();

            if (value == null) {
                return;
            }

            int size = value.size();
            for (int i = 0; i < size; i++) {
                DBMessageInner linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same caching getter as realmGet$verifyMstList, over the quotedMessages column; both lists
     * hold DBMessageInner elements but are separate columns.
     */
    @Override
    public RealmList<DBMessageInner> realmGet$quotedMessages() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (quotedMessagesRealmList != null) {
            return quotedMessagesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.quotedMessagesColKey);
            quotedMessagesRealmList = new RealmList<DBMessageInner>(DBMessageInner.class, osList, proxyState.getRealm$realm());
            return quotedMessagesRealmList;
        }
    }

    /**
     * Same steps as realmSet$verifyMstList on the quotedMessages column: during construction
     * unmanaged elements are copied into the Realm first, equal lengths are overwritten in place,
     * and other lengths are cleared and rebuilt in order.
     */
    @Override
    public void realmSet$quotedMessages(RealmList<DBMessageInner> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("quotedMessages")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, we have to copy/update them to managed.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DBMessageInner> original = value;
                value = new RealmList<DBMessageInner>();
                for (DBMessageInner item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.quotedMessagesColKey);

        // For lists of equal lengths we are “intelligently” updating elements
        // instead of clearing entire list
        if (value != null && value.size() == osList.size()) {
            int size = value.size();
            for (int i = 0; i < size; i++) {
                DBMessageInner linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Lengths differ or value is null: every link is removed first, so old entries never
            // remain after the appended ones.
            osList.removeAll();

            if (value == null) {
                return;
            }

            int size = value.size();
            for (int i = 0; i < size; i++) {
                DBMessageInner linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Nullable string read from the row; unlike quotedMessages this is a single text column, not a
     * list.
     */
    @Override
    public String realmGet$quotedMsgContent() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.quotedMsgContentColKey);
    }

    /**
     * Stores text or null in quotedMsgContent with the usual split between setNull and setString
     * and the usual construction rules.
     */
    @Override
    public void realmSet$quotedMsgContent(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.quotedMsgContentColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.quotedMsgContentColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.quotedMsgContentColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.quotedMsgContentColKey, value);
        }
    }

    /**
     * Caching getter for the DBVoteOption link list; the wrapper is created with
     * DBVoteOption.class so elements come back typed as DBVoteOption.
     */
    @Override
    public RealmList<DBVoteOption> realmGet$optionInfo() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (optionInfoRealmList != null) {
            return optionInfoRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.optionInfoColKey);
            optionInfoRealmList = new RealmList<DBVoteOption>(DBVoteOption.class, osList, proxyState.getRealm$realm());
            return optionInfoRealmList;
        }
    }

    /**
     * Same list-writing steps as realmSet$verifyMstList but for DBVoteOption elements. The
     * excluded-field check uses the name "optionInfo", which createOrUpdateEmbeddedUsingJsonObject
     * also collects when the JSON holds that key.
     */
    @Override
    public void realmSet$optionInfo(RealmList<DBVoteOption> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("optionInfo")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, we have to copy/update them to managed.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DBVoteOption> original = value;
                value = new RealmList<DBVoteOption>();
                for (DBVoteOption item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.optionInfoColKey);

        // For lists of equal lengths we are “intelligently” updating elements
        // instead of clearing entire list
        if (value != null && value.size() == osList.size()) {
            int size = value.size();
            for (int i = 0; i < size; i++) {
                DBVoteOption linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();

            if (value == null) {
                return;
            }

            int size = value.size();
            for (int i = 0; i < size; i++) {
                DBVoteOption linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Full 64-bit read of optionUpdateTime after checkIfValid.
     */
    @Override
    public long realmGet$optionUpdateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.optionUpdateTimeColKey);
    }

    /**
     * 64-bit setter following realmSet$status; required in the schema, so JSON null for it throws
     * before reaching this call.
     */
    @Override
    public void realmSet$optionUpdateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.optionUpdateTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.optionUpdateTimeColKey, value);
        }
    }

    /**
     * Narrowed to int like the other int-typed columns.
     */
    @Override
    public int realmGet$executeStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.executeStatusColKey);
    }

    /**
     * Integer setter with the usual two-mode construction handling; the int widens to long for
     * storage.
     */
    @Override
    public void realmSet$executeStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.executeStatusColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.executeStatusColKey, value);
        }
    }

    /**
     * 64-bit read, no narrowing.
     */
    @Override
    public long realmGet$executeTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.executeTimeColKey);
    }

    /**
     * 64-bit setter with the usual construction handling, storing the value exactly.
     */
    @Override
    public void realmSet$executeTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.executeTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.executeTimeColKey, value);
        }
    }

    /**
     * Returns null for an empty link, otherwise a DBVoteUser looked up by the linked key; no
     * result is cached.
     */
    @Override
    public DBVoteUser realmGet$executor() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.executorColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DBVoteUser.class, proxyState.getRow$realm().getLink(columnInfo.executorColKey), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$verifyMessage for the embedded DBVoteUser link. After construction, each
     * non-null call creates a new embedded child under the executor property and copies value's
     * fields into it through the DBVoteUser proxy; a managed value is validated first. Null clears
     * the link.
     */
    @Override
    public void realmSet$executor(DBVoteUser value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("executor")) {
                return;
            }
            // an unmanaged value is first copied into a new embedded object
            if (value != null && !RealmObject.isManaged(value)) {
                DBVoteUser proxyObject = realm.createEmbeddedObject(DBVoteUser.class, this, "executor");
                com_dorridor_npc_db_entity_DBVoteUserRealmProxy.updateEmbeddedObject(realm, value, proxyObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                value = proxyObject;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.executorColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.executorColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.executorColKey);
                return;
            }
            if (RealmObject.isManaged(value)) {
                proxyState.checkValidObject(value);
            }
            // The new child is created under this object and filled from value, which itself is
            // not stored in the link.
            com_dorridor_npc_db_entity_DBVoteUserRealmProxy.updateEmbeddedObject(realm, value, realm.createEmbeddedObject(DBVoteUser.class, this, "executor"), new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
        }
    }

    /**
     * Narrowed to int after the validity check.
     */
    @Override
    public int realmGet$verifyCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.verifyCodeColKey);
    }

    /**
     * Integer setter with the two-mode construction handling; JSON null for verifyCode throws in
     * both JSON readers, so it never reaches here as null from JSON.
     */
    @Override
    public void realmSet$verifyCode(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.verifyCodeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.verifyCodeColKey, value);
        }
    }

    /**
     * Nullable string; the name voteVrfNo is used as is in the schema, the column info and the
     * JSON keys.
     */
    @Override
    public String realmGet$voteVrfNo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.voteVrfNoColKey);
    }

    /**
     * Stores text or null in voteVrfNo with the same null split and construction rules as
     * realmSet$dataId.
     */
    @Override
    public void realmSet$voteVrfNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.voteVrfNoColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.voteVrfNoColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.voteVrfNoColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.voteVrfNoColKey, value);
        }
    }

    /**
     * Stored as a 64-bit integer and returned as int.
     */
    @Override
    public int realmGet$totalCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalCountColKey);
    }

    /**
     * Integer setter with the usual construction rules; the int argument is stored without loss.
     */
    @Override
    public void realmSet$totalCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalCountColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.totalCountColKey, value);
        }
    }

    /**
     * Nullable string read from the row after checkIfValid.
     */
    @Override
    public String realmGet$latestVerifyCandidate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.latestVerifyCandidateColKey);
    }

    /**
     * Stores text or null in latestVerifyCandidate; JSON null arrives here as a null argument.
     */
    @Override
    public void realmSet$latestVerifyCandidate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.latestVerifyCandidateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.latestVerifyCandidateColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.latestVerifyCandidateColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.latestVerifyCandidateColKey, value);
        }
    }

    /**
     * Caching getter for the second string value list; like realmGet$auths, it returns the same
     * wrapper on every call after the first.
     */
    @Override
    public RealmList<String> realmGet$votersToVote() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (votersToVoteRealmList != null) {
            return votersToVoteRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.votersToVoteColKey, RealmFieldType.STRING_LIST);
            votersToVoteRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return votersToVoteRealmList;
        }
    }

    /**
     * Same clear-then-append logic as realmSet$auths on the votersToVote column. Null elements
     * become null entries, a null list leaves the column empty, and under construction the write
     * is skipped when "votersToVote" is excluded.
     */
    @Override
    public void realmSet$votersToVote(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("votersToVote")) {
                proxyState.getRealm$realm().checkIfValid();
                OsList osList = proxyState.getRow$realm().getValueList(columnInfo.votersToVoteColKey, RealmFieldType.STRING_LIST);
                osList.removeAll();
                if (value == null) {
                    return;
                }
                for (String item : value) {
                    if (item == null) {
                        osList.addNull();
                    } else {
                        osList.addString(item);
                    }
                }
            }
        } else {
            // After construction the list is always cleared before refilling; for example, setting
            // ["x"] on a list holding ["a","b"] leaves exactly ["x"].
            proxyState.getRealm$realm().checkIfValid();
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.votersToVoteColKey, RealmFieldType.STRING_LIST);
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (String item : value) {
                if (item == null) {
                    osList.addNull();
                } else {
                    osList.addString(item);
                }
            }
        }
    }

    /**
     * Narrowed to int after the validity check.
     */
    @Override
    public int realmGet$expireStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.expireStatusColKey);
    }

    /**
     * Integer setter with the usual two-mode construction handling.
     */
    @Override
    public void realmSet$expireStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.expireStatusColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.expireStatusColKey, value);
        }
    }

    /**
     * Narrowed to int; "type" is the literal column name used throughout.
     */
    @Override
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeColKey);
    }

    /**
     * Integer setter with the usual construction rules; it is the last of the 27 properties in
     * every ordered list in this class.
     */
    @Override
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.typeColKey, value);
        }
    }

    /**
     * Exposes the state to code that holds only a RealmObjectProxy, such as copyOrUpdate and
     * insertOrUpdate, which read another object's Realm and Row through it. It returns null before
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares the schema this proxy expects, in the same property order as DBVoteColumnInfo. Each
     * INTEGER column passes true as the last flag (required) and each STRING column passes false,
     * matching the JSON readers, which throw on null only for integer properties. String lists are
     * declared with addPersistedValueListProperty, and links name their target class, OBJECT for a
     * single embedded child and LIST for several.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // embedded object schema with 27 persisted and no computed properties
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBVote", true, 27, 0);
        builder.addPersistedProperty(NO_ALIAS, "status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "dataId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "createBy", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "fullName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "headImgUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "updateTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "createTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "winOptionId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "nextRequestTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "permission", RealmFieldType.INTEGER, false, false, true);
        // The final false makes list elements nullable, which is why the list setters and inserts
        // can call addNull.
        builder.addPersistedValueListProperty(NO_ALIAS, "auths", RealmFieldType.STRING_LIST, false);
        // Link to one DBMessageInner; the OBJECT type pairs with the nullable single-link
        // accessors and nullifyLink calls.
        builder.addPersistedLinkProperty(NO_ALIAS, "verifyMessage", RealmFieldType.OBJECT, "DBMessageInner");
        builder.addPersistedLinkProperty(NO_ALIAS, "verifyMstList", RealmFieldType.LIST, "DBMessageInner");
        builder.addPersistedLinkProperty(NO_ALIAS, "quotedMessages", RealmFieldType.LIST, "DBMessageInner");
        builder.addPersistedProperty(NO_ALIAS, "quotedMsgContent", RealmFieldType.STRING, false, false, false);
        // LIST link to DBVoteOption rows; the optionInfo accessors use getModelList for it, not
        // getValueList.
        builder.addPersistedLinkProperty(NO_ALIAS, "optionInfo", RealmFieldType.LIST, "DBVoteOption");
        builder.addPersistedProperty(NO_ALIAS, "optionUpdateTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "executeStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "executeTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty(NO_ALIAS, "executor", RealmFieldType.OBJECT, "DBVoteUser");
        builder.addPersistedProperty(NO_ALIAS, "verifyCode", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "voteVrfNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "totalCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "latestVerifyCandidate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedValueListProperty(NO_ALIAS, "votersToVote", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty(NO_ALIAS, "expireStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.INTEGER, false, false, true);
        // The built info is held in expectedObjectSchemaInfo for the lifetime of the class.
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call resolves keys against the given schema and returns a new DBVoteColumnInfo.
     */
    public static DBVoteColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBVoteColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBVote";
    }

    /**
     * INTERNAL_CLASS_NAME must equal the table name used by getSimpleClassName, the schema builder
     * and the column lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBVote";
    }

    /**
     * Creates a new embedded DBVote under parent's parentProperty and fills it from json. A key
     * that is absent leaves that property as created; an explicit null clears strings and links
     * but throws IllegalArgumentException for integer properties. Nested objects and arrays are
     * written by the child proxies' own JSON methods with obj as their parent, so each one becomes
     * an embedded child of this object. The update flag is only passed down to those calls and to
     * ProxyUtils.
     */
    @SuppressWarnings("cast")
    public static DBVote createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parent, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(7);
        if (json.has("auths")) {
            excludeFields.add("auths");
        }
        if (json.has("verifyMessage")) {
            excludeFields.add("verifyMessage");
        }
        if (json.has("verifyMstList")) {
            excludeFields.add("verifyMstList");
        }
        if (json.has("quotedMessages")) {
            excludeFields.add("quotedMessages");
        }
        if (json.has("optionInfo")) {
            excludeFields.add("optionInfo");
        }
        if (json.has("executor")) {
            excludeFields.add("executor");
        }
        if (json.has("votersToVote")) {
            excludeFields.add("votersToVote");
        }
        // The embedded row exists from this point, before any value is read from json, so an
        // exception further down leaves it holding only the fields set so far.
        DBVote obj = realm.createEmbeddedObject(DBVote.class, parent, parentProperty);
        // Writes go through the proxy interface, so each realmSet$ call below writes to the new
        // row.
        com_dorridor_npc_db_entity_DBVoteRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) obj;
        if (json.has("status")) {
            // For {"status": null} this throws; for {"status": 3} the value 3 is read with getInt
            // and stored.
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                objProxy.realmSet$status((int) json.getInt("status"));
            }
        }
        // Strings accept an explicit null, which is stored through realmSet$dataId(null); a
        // missing key leaves the column unset.
        if (json.has("dataId")) {
            if (json.isNull("dataId")) {
                objProxy.realmSet$dataId(null);
            } else {
                objProxy.realmSet$dataId((String) json.getString("dataId"));
            }
        }
        if (json.has("createBy")) {
            if (json.isNull("createBy")) {
                objProxy.realmSet$createBy(null);
            } else {
                objProxy.realmSet$createBy((String) json.getString("createBy"));
            }
        }
        if (json.has("fullName")) {
            if (json.isNull("fullName")) {
                objProxy.realmSet$fullName(null);
            } else {
                objProxy.realmSet$fullName((String) json.getString("fullName"));
            }
        }
        if (json.has("headImgUrl")) {
            if (json.isNull("headImgUrl")) {
                objProxy.realmSet$headImgUrl(null);
            } else {
                objProxy.realmSet$headImgUrl((String) json.getString("headImgUrl"));
            }
        }
        // Long properties use getLong; an explicit null throws like the int properties.
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                objProxy.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                objProxy.realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("winOptionId")) {
            if (json.isNull("winOptionId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'winOptionId' to null.");
            } else {
                objProxy.realmSet$winOptionId((int) json.getInt("winOptionId"));
            }
        }
        if (json.has("nextRequestTime")) {
            if (json.isNull("nextRequestTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nextRequestTime' to null.");
            } else {
                objProxy.realmSet$nextRequestTime((long) json.getLong("nextRequestTime"));
            }
        }
        if (json.has("permission")) {
            if (json.isNull("permission")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'permission' to null.");
            } else {
                objProxy.realmSet$permission((int) json.getInt("permission"));
            }
        }
        // The string list is handed to ProxyUtils together with its key and the update flag; this
        // method does not check itself whether "auths" is present.
        ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$auths(), json, "auths", update);
        if (json.has("verifyMessage")) {
            if (json.isNull("verifyMessage")) {
                objProxy.realmSet$verifyMessage(null);
            } else {
                // The child is created under obj's verifyMessage property by the DBMessageInner
                // proxy, so no realmSet$verifyMessage call is needed here.
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "verifyMessage", json.getJSONObject("verifyMessage"), update);
            }
        }
        if (json.has("verifyMstList")) {
            if (json.isNull("verifyMstList")) {
                objProxy.realmSet$verifyMstList(null);
            } else {
                // Existing entries are cleared first; then each array element is created as a new
                // embedded child under verifyMstList in array order, so an empty array leaves the
                // list empty.
                objProxy.realmGet$verifyMstList().clear();
                JSONArray array = json.getJSONArray("verifyMstList");
                for (int i = 0; i < array.length(); i++) {
                    com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "verifyMstList", array.getJSONObject(i), update);
                }
            }
        }
        if (json.has("quotedMessages")) {
            if (json.isNull("quotedMessages")) {
                objProxy.realmSet$quotedMessages(null);
            } else {
                // Same clear-then-create handling for quotedMessages, each element built by the
                // DBMessageInner proxy with obj as parent.
                objProxy.realmGet$quotedMessages().clear();
                JSONArray array = json.getJSONArray("quotedMessages");
                for (int i = 0; i < array.length(); i++) {
                    com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "quotedMessages", array.getJSONObject(i), update);
                }
            }
        }
        if (json.has("quotedMsgContent")) {
            if (json.isNull("quotedMsgContent")) {
                objProxy.realmSet$quotedMsgContent(null);
            } else {
                objProxy.realmSet$quotedMsgContent((String) json.getString("quotedMsgContent"));
            }
        }
        if (json.has("optionInfo")) {
            if (json.isNull("optionInfo")) {
                objProxy.realmSet$optionInfo(null);
            } else {
                // optionInfo elements are created by the DBVoteOption proxy, one embedded child
                // per array entry in array order.
                objProxy.realmGet$optionInfo().clear();
                JSONArray array = json.getJSONArray("optionInfo");
                for (int i = 0; i < array.length(); i++) {
                    com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "optionInfo", array.getJSONObject(i), update);
                }
            }
        }
        if (json.has("optionUpdateTime")) {
            if (json.isNull("optionUpdateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'optionUpdateTime' to null.");
            } else {
                objProxy.realmSet$optionUpdateTime((long) json.getLong("optionUpdateTime"));
            }
        }
        if (json.has("executeStatus")) {
            if (json.isNull("executeStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'executeStatus' to null.");
            } else {
                objProxy.realmSet$executeStatus((int) json.getInt("executeStatus"));
            }
        }
        if (json.has("executeTime")) {
            if (json.isNull("executeTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'executeTime' to null.");
            } else {
                objProxy.realmSet$executeTime((long) json.getLong("executeTime"));
            }
        }
        if (json.has("executor")) {
            if (json.isNull("executor")) {
                objProxy.realmSet$executor(null);
            } else {
                // A JSON object for executor becomes a new embedded DBVoteUser under obj's
                // executor property.
                com_dorridor_npc_db_entity_DBVoteUserRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "executor", json.getJSONObject("executor"), update);
            }
        }
        if (json.has("verifyCode")) {
            if (json.isNull("verifyCode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'verifyCode' to null.");
            } else {
                objProxy.realmSet$verifyCode((int) json.getInt("verifyCode"));
            }
        }
        if (json.has("voteVrfNo")) {
            if (json.isNull("voteVrfNo")) {
                objProxy.realmSet$voteVrfNo(null);
            } else {
                objProxy.realmSet$voteVrfNo((String) json.getString("voteVrfNo"));
            }
        }
        if (json.has("totalCount")) {
            if (json.isNull("totalCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalCount' to null.");
            } else {
                objProxy.realmSet$totalCount((int) json.getInt("totalCount"));
            }
        }
        if (json.has("latestVerifyCandidate")) {
            if (json.isNull("latestVerifyCandidate")) {
                objProxy.realmSet$latestVerifyCandidate(null);
            } else {
                objProxy.realmSet$latestVerifyCandidate((String) json.getString("latestVerifyCandidate"));
            }
        }
        // Second string list, again delegated to ProxyUtils with its key.
        ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$votersToVote(), json, "votersToVote", update);
        if (json.has("expireStatus")) {
            if (json.isNull("expireStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expireStatus' to null.");
            } else {
                objProxy.realmSet$expireStatus((int) json.getInt("expireStatus"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                objProxy.realmSet$type((int) json.getInt("type"));
            }
        }
        // Returns the managed embedded object, not a copy.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged DBVote, so nothing is written to the Realm
     * here; the Realm is only passed to the child readers. Properties are matched by exact name in
     * any order, and unknown names are skipped whole with skipValue. The reader must be positioned
     * at the start of an object, and it is left just past that object's end.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBVote createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain unmanaged instance, so the setters below do not write to the database.
        DBVote obj = new DBVote();
        com_dorridor_npc_db_entity_DBVoteRealmProxyInterface objProxy = (com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw; the exception still ends the
                    // whole parse, and obj is never returned.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    objProxy.realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("dataId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dataId(null);
                } else {
                    objProxy.realmSet$dataId((String) reader.nextString());
                }
            } else if (name.equals("createBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createBy(null);
                } else {
                    objProxy.realmSet$createBy((String) reader.nextString());
                }
            } else if (name.equals("fullName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fullName(null);
                } else {
                    objProxy.realmSet$fullName((String) reader.nextString());
                }
            } else if (name.equals("headImgUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$headImgUrl(null);
                } else {
                    objProxy.realmSet$headImgUrl((String) reader.nextString());
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                } else {
                    objProxy.realmSet$updateTime((long) reader.nextLong());
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                } else {
                    objProxy.realmSet$createTime((long) reader.nextLong());
                }
            } else if (name.equals("winOptionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'winOptionId' to null.");
                } else {
                    objProxy.realmSet$winOptionId((int) reader.nextInt());
                }
            } else if (name.equals("nextRequestTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'nextRequestTime' to null.");
                } else {
                    objProxy.realmSet$nextRequestTime((long) reader.nextLong());
                }
            } else if (name.equals("permission")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'permission' to null.");
                } else {
                    objProxy.realmSet$permission((int) reader.nextInt());
                }
            } else if (name.equals("auths")) {
                // ProxyUtils reads the next JSON value into a new string list, which
                // realmSet$auths stores on the unmanaged object.
                objProxy.realmSet$auths(ProxyUtils.<String>createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("verifyMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$verifyMessage(null);
                } else {
                    // The nested object is parsed into an unmanaged DBMessageInner by its own
                    // proxy and stored on this object as is.
                    DBMessageInner verifyMessageObj = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$verifyMessage(verifyMessageObj);
                }
            } else if (name.equals("verifyMstList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$verifyMstList(null);
                } else {
                    // A fresh empty list is set first, so realmGet$verifyMstList returns it and
                    // each parsed element is appended in array order.
                    objProxy.realmSet$verifyMstList(new RealmList<DBMessageInner>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBMessageInner item = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$verifyMstList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("quotedMessages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$quotedMessages(null);
                } else {
                    objProxy.realmSet$quotedMessages(new RealmList<DBMessageInner>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBMessageInner item = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$quotedMessages().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("quotedMsgContent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$quotedMsgContent(null);
                } else {
                    objProxy.realmSet$quotedMsgContent((String) reader.nextString());
                }
            } else if (name.equals("optionInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$optionInfo(null);
                } else {
                    // Same array handling for optionInfo, with elements parsed by the DBVoteOption
                    // proxy.
                    objProxy.realmSet$optionInfo(new RealmList<DBVoteOption>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBVoteOption item = com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$optionInfo().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("optionUpdateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'optionUpdateTime' to null.");
                } else {
                    objProxy.realmSet$optionUpdateTime((long) reader.nextLong());
                }
            } else if (name.equals("executeStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'executeStatus' to null.");
                } else {
                    objProxy.realmSet$executeStatus((int) reader.nextInt());
                }
            } else if (name.equals("executeTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'executeTime' to null.");
                } else {
                    objProxy.realmSet$executeTime((long) reader.nextLong());
                }
            } else if (name.equals("executor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$executor(null);
                } else {
                    // The nested executor object is parsed into an unmanaged DBVoteUser and stored
                    // as is.
                    DBVoteUser executorObj = com_dorridor_npc_db_entity_DBVoteUserRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$executor(executorObj);
                }
            } else if (name.equals("verifyCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'verifyCode' to null.");
                } else {
                    objProxy.realmSet$verifyCode((int) reader.nextInt());
                }
            } else if (name.equals("voteVrfNo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$voteVrfNo(null);
                } else {
                    objProxy.realmSet$voteVrfNo((String) reader.nextString());
                }
            } else if (name.equals("totalCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalCount' to null.");
                } else {
                    objProxy.realmSet$totalCount((int) reader.nextInt());
                }
            } else if (name.equals("latestVerifyCandidate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$latestVerifyCandidate(null);
                } else {
                    objProxy.realmSet$latestVerifyCandidate((String) reader.nextString());
                }
            } else if (name.equals("votersToVote")) {
                // Second string list, read the same way as auths.
                objProxy.realmSet$votersToVote(ProxyUtils.<String>createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("expireStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expireStatus' to null.");
                } else {
                    objProxy.realmSet$expireStatus((int) reader.nextInt());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    objProxy.realmSet$type((int) reader.nextInt());
                }
            } else {
                // Unknown property names are skipped as a whole value, including any nested object
                // or array.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for the
        // caller.
        reader.endObject();
        return obj;
    }

    /**
     * Wraps an existing row in a proxy: it fills the thread-local context, constructs the proxy
     * (whose realm$injectObjectContext copies that context), then clears the context so later
     * constructions on this thread do not pick up this row. Column info comes from the Realm's
     * schema rather than from a parameter.
     */
    public static com_dorridor_npc_db_entity_DBVoteRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Arguments in order: the Realm, the row, DBVote column info, acceptDefaultValue false and
        // an empty excluded field list.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBVote.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBVoteRealmProxy obj = new com_dorridor_npc_db_entity_DBVoteRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object unchanged when it is a non-frozen proxy of a Realm at the same path, and
     * throws IllegalArgumentException when that proxy belongs to a Realm on another thread.
     * Otherwise it returns the managed copy already in cache for this call, or makes a new one
     * through copy. The update flag is forwarded to copy.
     */
    public static DBVote copyOrUpdate(Realm realm, DBVoteColumnInfo columnInfo, DBVote object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so a proxy of the same file opened
                // on another thread is rejected rather than reused.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the managed object made for it during the current
        // copy operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBVote) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new managed DBVote from an unmanaged one in two phases. First every scalar and
     * string-list column goes into an OsObjectBuilder and the row is created; then the embedded
     * children are created under it. Each child is registered in cache, and finding a child
     * already there means another parent reached it first, which embedded objects do not allow, so
     * IllegalArgumentException is thrown.
     */
    public static DBVote copy(Realm realm, DBVoteColumnInfo columnInfo, DBVote newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBVote) cachedRealmObject;
        }

        Table table = realm.getTable(DBVote.class);
        // The builder gathers values so the row is created in one step with all non-link columns
        // already set; flags are passed to it.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.statusColKey, newObject.realmGet$status());
        builder.addString(columnInfo.dataIdColKey, newObject.realmGet$dataId());
        builder.addString(columnInfo.createByColKey, newObject.realmGet$createBy());
        builder.addString(columnInfo.fullNameColKey, newObject.realmGet$fullName());
        builder.addString(columnInfo.headImgUrlColKey, newObject.realmGet$headImgUrl());
        builder.addInteger(columnInfo.updateTimeColKey, newObject.realmGet$updateTime());
        builder.addInteger(columnInfo.createTimeColKey, newObject.realmGet$createTime());
        builder.addInteger(columnInfo.winOptionIdColKey, newObject.realmGet$winOptionId());
        builder.addInteger(columnInfo.nextRequestTimeColKey, newObject.realmGet$nextRequestTime());
        builder.addInteger(columnInfo.permissionColKey, newObject.realmGet$permission());
        // String lists count as plain values here and go through the builder; only links to other
        // model classes wait until the row exists.
        builder.addStringList(columnInfo.authsColKey, newObject.realmGet$auths());
        builder.addString(columnInfo.quotedMsgContentColKey, newObject.realmGet$quotedMsgContent());
        builder.addInteger(columnInfo.optionUpdateTimeColKey, newObject.realmGet$optionUpdateTime());
        builder.addInteger(columnInfo.executeStatusColKey, newObject.realmGet$executeStatus());
        builder.addInteger(columnInfo.executeTimeColKey, newObject.realmGet$executeTime());
        builder.addInteger(columnInfo.verifyCodeColKey, newObject.realmGet$verifyCode());
        builder.addString(columnInfo.voteVrfNoColKey, newObject.realmGet$voteVrfNo());
        builder.addInteger(columnInfo.totalCountColKey, newObject.realmGet$totalCount());
        builder.addString(columnInfo.latestVerifyCandidateColKey, newObject.realmGet$latestVerifyCandidate());
        builder.addStringList(columnInfo.votersToVoteColKey, newObject.realmGet$votersToVote());
        builder.addInteger(columnInfo.expireStatusColKey, newObject.realmGet$expireStatus());
        builder.addInteger(columnInfo.typeColKey, newObject.realmGet$type());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_dorridor_npc_db_entity_DBVoteRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        DBMessageInner verifyMessageObj = newObject.realmGet$verifyMessage();
        // A null child clears the link through the proxy setter; construction is finished by now,
        // so that takes the normal validated path.
        if (verifyMessageObj == null) {
            managedCopy.realmSet$verifyMessage(null);
        } else {
            DBMessageInner cacheverifyMessage = (DBMessageInner) cache.get(verifyMessageObj);
            // A hit means this same DBMessageInner instance was already copied for another parent
            // in this operation.
            if (cacheverifyMessage != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheverifyMessage.toString()");
            }
            // Creates an empty embedded child row under the new copy's verifyMessage column and
            // returns its key; the row is then wrapped in a DBMessageInner proxy and filled from
            // the source object.
            long objKey = managedCopy.realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.verifyMessageColKey, RealmFieldType.OBJECT);
            Row linkedObjectRow = realm.getTable(DBMessageInner.class).getUncheckedRow(objKey);
            com_dorridor_npc_db_entity_DBMessageInnerRealmProxy linkedObject = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.newProxyInstance(realm, linkedObjectRow);
            cache.put(verifyMessageObj, linkedObject);
            // Here the shared cache and flags are passed on, so duplicates deeper in the tree are
            // also caught; the list loops below pass a fresh map and no flags instead.
            com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.updateEmbeddedObject(realm, verifyMessageObj, linkedObject, cache, flags);
        }

        RealmList<DBMessageInner> verifyMstListUnmanagedList = newObject.realmGet$verifyMstList();
        if (verifyMstListUnmanagedList != null) {
            RealmList<DBMessageInner> verifyMstListManagedList = managedCopy.realmGet$verifyMstList();
            // The new copy's list is cleared first, then each element becomes a new embedded row
            // in source order.
            verifyMstListManagedList.clear();
            for (int i = 0; i < verifyMstListUnmanagedList.size(); i++) {
                DBMessageInner verifyMstListUnmanagedItem = verifyMstListUnmanagedList.get(i);
                DBMessageInner cacheverifyMstList = (DBMessageInner) cache.get(verifyMstListUnmanagedItem);
                if (cacheverifyMstList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheverifyMstList.toString()");
                }
                // createAndAddEmbeddedObject appends an empty embedded row to the list and returns
                // its key.
                long objKey = verifyMstListManagedList.getOsList().createAndAddEmbeddedObject();
                Row linkedObjectRow = realm.getTable(DBMessageInner.class).getUncheckedRow(objKey);
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy linkedObject = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.newProxyInstance(realm, linkedObjectRow);
                cache.put(verifyMstListUnmanagedItem, linkedObject);
                // Each element's fields are copied with a new empty map, so only the element
                // itself, not its nested children, enters the outer cache.
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.updateEmbeddedObject(realm, verifyMstListUnmanagedItem, linkedObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
            }
        }

        RealmList<DBMessageInner> quotedMessagesUnmanagedList = newObject.realmGet$quotedMessages();
        if (quotedMessagesUnmanagedList != null) {
            RealmList<DBMessageInner> quotedMessagesManagedList = managedCopy.realmGet$quotedMessages();
            // Same per-element handling for quotedMessages, each duplicate element rejected
            // through the shared cache.
            quotedMessagesManagedList.clear();
            for (int i = 0; i < quotedMessagesUnmanagedList.size(); i++) {
                DBMessageInner quotedMessagesUnmanagedItem = quotedMessagesUnmanagedList.get(i);
                DBMessageInner cachequotedMessages = (DBMessageInner) cache.get(quotedMessagesUnmanagedItem);
                if (cachequotedMessages != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachequotedMessages.toString()");
                }
                long objKey = quotedMessagesManagedList.getOsList().createAndAddEmbeddedObject();
                Row linkedObjectRow = realm.getTable(DBMessageInner.class).getUncheckedRow(objKey);
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy linkedObject = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.newProxyInstance(realm, linkedObjectRow);
                cache.put(quotedMessagesUnmanagedItem, linkedObject);
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.updateEmbeddedObject(realm, quotedMessagesUnmanagedItem, linkedObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
            }
        }

        RealmList<DBVoteOption> optionInfoUnmanagedList = newObject.realmGet$optionInfo();
        if (optionInfoUnmanagedList != null) {
            RealmList<DBVoteOption> optionInfoManagedList = managedCopy.realmGet$optionInfo();
            // Same pattern for DBVoteOption elements, using the DBVoteOption proxy to wrap and
            // fill each new row.
            optionInfoManagedList.clear();
            for (int i = 0; i < optionInfoUnmanagedList.size(); i++) {
                DBVoteOption optionInfoUnmanagedItem = optionInfoUnmanagedList.get(i);
                DBVoteOption cacheoptionInfo = (DBVoteOption) cache.get(optionInfoUnmanagedItem);
                if (cacheoptionInfo != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheoptionInfo.toString()");
                }
                long objKey = optionInfoManagedList.getOsList().createAndAddEmbeddedObject();
                Row linkedObjectRow = realm.getTable(DBVoteOption.class).getUncheckedRow(objKey);
                com_dorridor_npc_db_entity_DBVoteOptionRealmProxy linkedObject = com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.newProxyInstance(realm, linkedObjectRow);
                cache.put(optionInfoUnmanagedItem, linkedObject);
                com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.updateEmbeddedObject(realm, optionInfoUnmanagedItem, linkedObject, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
            }
        }

        // The single embedded DBVoteUser is handled like verifyMessage, with the shared cache and
        // flags passed down.
        DBVoteUser executorObj = newObject.realmGet$executor();
        if (executorObj == null) {
            managedCopy.realmSet$executor(null);
        } else {
            DBVoteUser cacheexecutor = (DBVoteUser) cache.get(executorObj);
            if (cacheexecutor != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheexecutor.toString()");
            }
            long objKey = managedCopy.realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.executorColKey, RealmFieldType.OBJECT);
            Row linkedObjectRow = realm.getTable(DBVoteUser.class).getUncheckedRow(objKey);
            com_dorridor_npc_db_entity_DBVoteUserRealmProxy linkedObject = com_dorridor_npc_db_entity_DBVoteUserRealmProxy.newProxyInstance(realm, linkedObjectRow);
            cache.put(executorObj, linkedObject);
            com_dorridor_npc_db_entity_DBVoteUserRealmProxy.updateEmbeddedObject(realm, executorObj, linkedObject, cache, flags);
        }

        // The returned object is the proxy made right after row creation; its children were all
        // attached through its row above.
        return managedCopy;
    }

    /**
     * Writes an unmanaged DBVote as a new embedded row under the parent given by table and the two
     * parent keys, without making a proxy, and returns the new row's key. Null strings and null
     * lists are skipped, so those columns keep the values of a freshly created row. Each embedded
     * child is inserted by its own proxy with this row as parent, and the cache doubles as the
     * one-parent check: a child already in cache throws IllegalArgumentException.
     */
    public static long insert(Realm realm, Table table, long parentObjectKey, long parentColKey, DBVote object, Map<RealmModel, Long> cache) {
        Table nativeTable = realm.getTable(DBVote.class);
        long tableNativePtr = nativeTable.getNativePtr();
        DBVoteColumnInfo columnInfo = (DBVoteColumnInfo) realm.getSchema().getColumnInfo(DBVote.class);
        // The row is created and cached before any child is written, so a second occurrence of
        // this object in the same run is found in the cache.
        long objKey = OsObject.createEmbeddedObject(table, parentColKey, parentObjectKey);
        cache.put(object, objKey);
        // The trailing false writes the value as an ordinary value rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, objKey, object.realmGet$status(), false);
        String realmGet$dataId = object.realmGet$dataId();
        if (realmGet$dataId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataIdColKey, objKey, realmGet$dataId, false);
        }
        String realmGet$createBy = object.realmGet$createBy();
        if (realmGet$createBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createByColKey, objKey, realmGet$createBy, false);
        }
        String realmGet$fullName = object.realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, objKey, realmGet$fullName, false);
        }
        String realmGet$headImgUrl = object.realmGet$headImgUrl();
        if (realmGet$headImgUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headImgUrlColKey, objKey, realmGet$headImgUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, objKey, object.realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, objKey, object.realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.winOptionIdColKey, objKey, object.realmGet$winOptionId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nextRequestTimeColKey, objKey, object.realmGet$nextRequestTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.permissionColKey, objKey, object.realmGet$permission(), false);
        RealmList<String> authsList = object.realmGet$auths();
        if (authsList != null) {
            // OsList wraps the new row's auths column; elements are appended in order and null
            // entries are kept.
            OsList authsOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.authsColKey);
            for (String authsItem : authsList) {
                if (authsItem == null) {
                    authsOsList.addNull();
                } else {
                    authsOsList.addString(authsItem);
                }
            }
        }

        DBMessageInner verifyMessageObj = object.realmGet$verifyMessage();
        if (verifyMessageObj != null) {
            Long cacheveryfyMessage = cache.get(verifyMessageObj);
            if (cacheveryfyMessage == null) {
                // The child proxy receives this table, the verifyMessage column key and the new
                // row's key, and creates the child row itself.
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insert(realm, nativeTable, columnInfo.verifyMessageColKey, objKey, verifyMessageObj, cache);
            } else {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheveryfyMessage.toString());
            }
        }

        RealmList<DBMessageInner> verifyMstListList = object.realmGet$verifyMstList();
        if (verifyMstListList != null) {
            OsList verifyMstListOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.verifyMstListColKey);
            // Each element is inserted as its own embedded row under verifyMstList by the
            // DBMessageInner proxy, in list order, after the same duplicate check.
            for (DBMessageInner verifyMstListItem : verifyMstListList) {
                Long cacheverifyMstList = cache.get(verifyMstListItem);
                if (cacheverifyMstList == null) {
                    com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insert(realm, nativeTable, columnInfo.verifyMstListColKey, objKey, verifyMstListItem, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheverifyMstList.toString());
                }
            }
        }

        RealmList<DBMessageInner> quotedMessagesList = object.realmGet$quotedMessages();
        if (quotedMessagesList != null) {
            OsList quotedMessagesOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.quotedMessagesColKey);
            for (DBMessageInner quotedMessagesItem : quotedMessagesList) {
                Long cachequotedMessages = cache.get(quotedMessagesItem);
                if (cachequotedMessages == null) {
                    com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insert(realm, nativeTable, columnInfo.quotedMessagesColKey, objKey, quotedMessagesItem, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachequotedMessages.toString());
                }
            }
        }

        String realmGet$quotedMsgContent = object.realmGet$quotedMsgContent();
        if (realmGet$quotedMsgContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quotedMsgContentColKey, objKey, realmGet$quotedMsgContent, false);
        }

        RealmList<DBVoteOption> optionInfoList = object.realmGet$optionInfo();
        if (optionInfoList != null) {
            OsList optionInfoOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.optionInfoColKey);
            // DBVoteOption elements go through the DBVoteOption proxy's insert with the optionInfo
            // column as the parent column.
            for (DBVoteOption optionInfoItem : optionInfoList) {
                Long cacheoptionInfo = cache.get(optionInfoItem);
                if (cacheoptionInfo == null) {
                    com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.insert(realm, nativeTable, columnInfo.optionInfoColKey, objKey, optionInfoItem, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheoptionInfo.toString());
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.optionUpdateTimeColKey, objKey, object.realmGet$optionUpdateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.executeStatusColKey, objKey, object.realmGet$executeStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.executeTimeColKey, objKey, object.realmGet$executeTime(), false);
        DBVoteUser executorObj = object.realmGet$executor();
        if (executorObj != null) {
            Long cacheexecutor = cache.get(executorObj);
            if (cacheexecutor == null) {
                // The executor child is inserted by the DBVoteUser proxy under this row's executor
                // column.
                com_dorridor_npc_db_entity_DBVoteUserRealmProxy.insert(realm, nativeTable, columnInfo.executorColKey, objKey, executorObj, cache);
            } else {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheexecutor.toString());
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.verifyCodeColKey, objKey, object.realmGet$verifyCode(), false);
        String realmGet$voteVrfNo = object.realmGet$voteVrfNo();
        if (realmGet$voteVrfNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voteVrfNoColKey, objKey, realmGet$voteVrfNo, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalCountColKey, objKey, object.realmGet$totalCount(), false);
        String realmGet$latestVerifyCandidate = object.realmGet$latestVerifyCandidate();
        if (realmGet$latestVerifyCandidate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latestVerifyCandidateColKey, objKey, realmGet$latestVerifyCandidate, false);
        }
        RealmList<String> votersToVoteList = object.realmGet$votersToVote();
        if (votersToVoteList != null) {
            // String list written element by element, keeping nulls; a null source list leaves the
            // column empty.
            OsList votersToVoteOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.votersToVoteColKey);
            for (String votersToVoteItem : votersToVoteList) {
                if (votersToVoteItem == null) {
                    votersToVoteOsList.addNull();
                } else {
                    votersToVoteOsList.addString(votersToVoteItem);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.expireStatusColKey, objKey, object.realmGet$expireStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, objKey, object.realmGet$type(), false);
        // Returns the key of the new embedded row, which is also the value stored in cache for
        // object.
        return objKey;
    }

    /**
     * Like insert, but every column is written explicitly: null strings become setNull, absent
     * links are nullified, and each list is emptied before refilling, so a null source list ends
     * as an empty list. A non-frozen proxy already in a Realm at the same path is not written
     * again; its existing key is returned instead.
     */
    public static long insertOrUpdate(Realm realm, Table table, long parentObjectKey, long parentColKey, DBVote object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table nativeTable = realm.getTable(DBVote.class);
        long tableNativePtr = nativeTable.getNativePtr();
        DBVoteColumnInfo columnInfo = (DBVoteColumnInfo) realm.getSchema().getColumnInfo(DBVote.class);
        // For any other object a new embedded row is created and its key returned.
        long objKey = OsObject.createEmbeddedObject(table, parentColKey, parentObjectKey);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, objKey, object.realmGet$status(), false);
        String realmGet$dataId = object.realmGet$dataId();
        if (realmGet$dataId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataIdColKey, objKey, realmGet$dataId, false);
        } else {
            // The explicit setNull means a null source value always ends as null in the column.
            Table.nativeSetNull(tableNativePtr, columnInfo.dataIdColKey, objKey, false);
        }
        String realmGet$createBy = object.realmGet$createBy();
        if (realmGet$createBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createByColKey, objKey, realmGet$createBy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createByColKey, objKey, false);
        }
        String realmGet$fullName = object.realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, objKey, realmGet$fullName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullNameColKey, objKey, false);
        }
        String realmGet$headImgUrl = object.realmGet$headImgUrl();
        if (realmGet$headImgUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headImgUrlColKey, objKey, realmGet$headImgUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.headImgUrlColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, objKey, object.realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, objKey, object.realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.winOptionIdColKey, objKey, object.realmGet$winOptionId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nextRequestTimeColKey, objKey, object.realmGet$nextRequestTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.permissionColKey, objKey, object.realmGet$permission(), false);
        // The list is emptied before refilling, so the result is exactly the source list, never
        // old entries plus new ones.
        OsList authsOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.authsColKey);
        authsOsList.removeAll();
        RealmList<String> authsList = object.realmGet$auths();
        if (authsList != null) {
            for (String authsItem : authsList) {
                if (authsItem == null) {
                    authsOsList.addNull();
                } else {
                    authsOsList.addString(authsItem);
                }
            }
        }

        DBMessageInner verifyMessageObj = object.realmGet$verifyMessage();
        if (verifyMessageObj != null) {
            Long cacheveryfyMessage = cache.get(verifyMessageObj);
            if (cacheveryfyMessage == null) {
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insertOrUpdate(realm, nativeTable, columnInfo.verifyMessageColKey, objKey, verifyMessageObj, cache);
            } else {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheveryfyMessage.toString());
            }
        } else {
            // With no source child the link column is cleared explicitly instead of being left as
            // created.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.verifyMessageColKey, objKey);
        }

        OsList verifyMstListOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.verifyMstListColKey);
        RealmList<DBMessageInner> verifyMstListList = object.realmGet$verifyMstList();
        // removeAll drops the existing links before the children are inserted again through the
        // DBMessageInner proxy's insertOrUpdate.
        verifyMstListOsList.removeAll();
        if (verifyMstListList != null) {
            for (DBMessageInner verifyMstListItem : verifyMstListList) {
                Long cacheverifyMstList = cache.get(verifyMstListItem);
                if (cacheverifyMstList == null) {
                    com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insertOrUpdate(realm, nativeTable, columnInfo.verifyMstListColKey, objKey, verifyMstListItem, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheverifyMstList.toString());
                }
            }
        }

        OsList quotedMessagesOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.quotedMessagesColKey);
        RealmList<DBMessageInner> quotedMessagesList = object.realmGet$quotedMessages();
        quotedMessagesOsList.removeAll();
        if (quotedMessagesList != null) {
            for (DBMessageInner quotedMessagesItem : quotedMessagesList) {
                Long cachequotedMessages = cache.get(quotedMessagesItem);
                if (cachequotedMessages == null) {
                    com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insertOrUpdate(realm, nativeTable, columnInfo.quotedMessagesColKey, objKey, quotedMessagesItem, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachequotedMessages.toString());
                }
            }
        }

        String realmGet$quotedMsgContent = object.realmGet$quotedMsgContent();
        if (realmGet$quotedMsgContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quotedMsgContentColKey, objKey, realmGet$quotedMsgContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.quotedMsgContentColKey, objKey, false);
        }

        OsList optionInfoOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.optionInfoColKey);
        RealmList<DBVoteOption> optionInfoList = object.realmGet$optionInfo();
        // Same empty-then-refill for optionInfo, with each element handed to the DBVoteOption
        // proxy's insertOrUpdate.
        optionInfoOsList.removeAll();
        if (optionInfoList != null) {
            for (DBVoteOption optionInfoItem : optionInfoList) {
                Long cacheoptionInfo = cache.get(optionInfoItem);
                if (cacheoptionInfo == null) {
                    com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.insertOrUpdate(realm, nativeTable, columnInfo.optionInfoColKey, objKey, optionInfoItem, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheoptionInfo.toString());
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.optionUpdateTimeColKey, objKey, object.realmGet$optionUpdateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.executeStatusColKey, objKey, object.realmGet$executeStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.executeTimeColKey, objKey, object.realmGet$executeTime(), false);
        DBVoteUser executorObj = object.realmGet$executor();
        if (executorObj != null) {
            Long cacheexecutor = cache.get(executorObj);
            if (cacheexecutor == null) {
                com_dorridor_npc_db_entity_DBVoteUserRealmProxy.insertOrUpdate(realm, nativeTable, columnInfo.executorColKey, objKey, executorObj, cache);
            } else {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheexecutor.toString());
            }
        } else {
            // No executor in the source clears the link explicitly.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.executorColKey, objKey);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.verifyCodeColKey, objKey, object.realmGet$verifyCode(), false);
        String realmGet$voteVrfNo = object.realmGet$voteVrfNo();
        if (realmGet$voteVrfNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.voteVrfNoColKey, objKey, realmGet$voteVrfNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.voteVrfNoColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalCountColKey, objKey, object.realmGet$totalCount(), false);
        String realmGet$latestVerifyCandidate = object.realmGet$latestVerifyCandidate();
        if (realmGet$latestVerifyCandidate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latestVerifyCandidateColKey, objKey, realmGet$latestVerifyCandidate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latestVerifyCandidateColKey, objKey, false);
        }
        OsList votersToVoteOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.votersToVoteColKey);
        // Cleared before refilling, like auths; a null source list leaves it empty.
        votersToVoteOsList.removeAll();
        RealmList<String> votersToVoteList = object.realmGet$votersToVote();
        if (votersToVoteList != null) {
            for (String votersToVoteItem : votersToVoteList) {
                if (votersToVoteItem == null) {
                    votersToVoteOsList.addNull();
                } else {
                    votersToVoteOsList.addString(votersToVoteItem);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.expireStatusColKey, objKey, object.realmGet$expireStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, objKey, object.realmGet$type(), false);
        return objKey;
    }

    /**
     * Batch form of insert. It walks the iterator once, skipping any object already in cache and
     * any non-frozen proxy of a Realm at the same path (whose existing key is recorded instead),
     * and writes each remaining object as a new embedded row under the same parent. Column info
     * and the native table pointer are fetched once for the whole batch. Nothing is returned; keys
     * are left in cache.
     */
    public static void insert(Realm realm, Table table, long parentObjectKey, long parentColKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table nativeTable = realm.getTable(DBVote.class);
        long tableNativePtr = nativeTable.getNativePtr();
        DBVoteColumnInfo columnInfo = (DBVoteColumnInfo) realm.getSchema().getColumnInfo(DBVote.class);
        DBVote object = null;
        while (objects.hasNext()) {
            object = (DBVote) objects.next();
            // Every written object enters cache, so a repeat later in the same iterator is skipped
            // here.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
               RealmObjectProxy proxy = (RealmObjectProxy) object;
               if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                   // The existing key is recorded and no row is written for that object.
                   cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                   continue;
               }
            }
            // Each remaining object gets its own new embedded row under the same parent keys.
            long objKey = OsObject.createEmbeddedObject(table, parentColKey, parentObjectKey);
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, objKey, object.realmGet$status(), false);
            String realmGet$dataId = object.realmGet$dataId();
            if (realmGet$dataId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dataIdColKey, objKey, realmGet$dataId, false);
            }
            String realmGet$createBy = object.realmGet$createBy();
            if (realmGet$createBy != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.createByColKey, objKey, realmGet$createBy, false);
            }
            String realmGet$fullName = object.realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, objKey, realmGet$fullName, false);
            }
            String realmGet$headImgUrl = object.realmGet$headImgUrl();
            if (realmGet$headImgUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.headImgUrlColKey, objKey, realmGet$headImgUrl, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, objKey, object.realmGet$updateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, objKey, object.realmGet$createTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.winOptionIdColKey, objKey, object.realmGet$winOptionId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.nextRequestTimeColKey, objKey, object.realmGet$nextRequestTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.permissionColKey, objKey, object.realmGet$permission(), false);
            RealmList<String> authsList = object.realmGet$auths();
            if (authsList != null) {
                OsList authsOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.authsColKey);
                for (String authsItem : authsList) {
                    if (authsItem == null) {
                        authsOsList.addNull();
                    } else {
                        authsOsList.addString(authsItem);
                    }
                }
            }

            // Reads from here on go through the proxy interface; each value is written exactly as
            // in the single-object insert.
            DBMessageInner verifyMessageObj = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$verifyMessage();
            if (verifyMessageObj != null) {
                Long cacheveryfyMessage = cache.get(verifyMessageObj);
                if (cacheveryfyMessage == null) {
                    com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insert(realm, nativeTable, columnInfo.verifyMessageColKey, objKey, verifyMessageObj, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheveryfyMessage.toString());
                }
            }

            RealmList<DBMessageInner> verifyMstListList = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$verifyMstList();
            if (verifyMstListList != null) {
                OsList verifyMstListOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.verifyMstListColKey);
                for (DBMessageInner verifyMstListItem : verifyMstListList) {
                    Long cacheverifyMstList = cache.get(verifyMstListItem);
                    if (cacheverifyMstList == null) {
                        com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insert(realm, nativeTable, columnInfo.verifyMstListColKey, objKey, verifyMstListItem, cache);
                    } else {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheverifyMstList.toString());
                    }
                }
            }

            RealmList<DBMessageInner> quotedMessagesList = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$quotedMessages();
            if (quotedMessagesList != null) {
                OsList quotedMessagesOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.quotedMessagesColKey);
                for (DBMessageInner quotedMessagesItem : quotedMessagesList) {
                    Long cachequotedMessages = cache.get(quotedMessagesItem);
                    if (cachequotedMessages == null) {
                        com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insert(realm, nativeTable, columnInfo.quotedMessagesColKey, objKey, quotedMessagesItem, cache);
                    } else {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachequotedMessages.toString());
                    }
                }
            }

            String realmGet$quotedMsgContent = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$quotedMsgContent();
            if (realmGet$quotedMsgContent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quotedMsgContentColKey, objKey, realmGet$quotedMsgContent, false);
            }

            RealmList<DBVoteOption> optionInfoList = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$optionInfo();
            if (optionInfoList != null) {
                OsList optionInfoOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.optionInfoColKey);
                for (DBVoteOption optionInfoItem : optionInfoList) {
                    Long cacheoptionInfo = cache.get(optionInfoItem);
                    if (cacheoptionInfo == null) {
                        com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.insert(realm, nativeTable, columnInfo.optionInfoColKey, objKey, optionInfoItem, cache);
                    } else {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheoptionInfo.toString());
                    }
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.optionUpdateTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$optionUpdateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.executeStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$executeStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.executeTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$executeTime(), false);
            DBVoteUser executorObj = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$executor();
            if (executorObj != null) {
                Long cacheexecutor = cache.get(executorObj);
                if (cacheexecutor == null) {
                    com_dorridor_npc_db_entity_DBVoteUserRealmProxy.insert(realm, nativeTable, columnInfo.executorColKey, objKey, executorObj, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheexecutor.toString());
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.verifyCodeColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$verifyCode(), false);
            String realmGet$voteVrfNo = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$voteVrfNo();
            if (realmGet$voteVrfNo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.voteVrfNoColKey, objKey, realmGet$voteVrfNo, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.totalCountColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$totalCount(), false);
            String realmGet$latestVerifyCandidate = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$latestVerifyCandidate();
            if (realmGet$latestVerifyCandidate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.latestVerifyCandidateColKey, objKey, realmGet$latestVerifyCandidate, false);
            }
            RealmList<String> votersToVoteList = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$votersToVote();
            if (votersToVoteList != null) {
                OsList votersToVoteOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.votersToVoteColKey);
                for (String votersToVoteItem : votersToVoteList) {
                    if (votersToVoteItem == null) {
                        votersToVoteOsList.addNull();
                    } else {
                        votersToVoteOsList.addString(votersToVoteItem);
                    }
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.expireStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$expireStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$type(), false);
        }
    }

    /**
     * Batch form of insertOrUpdate with the same skipping rules as the batch insert. Every
     * remaining object is written in full, with explicit nulls, cleared links and emptied lists
     * wherever the source has none.
     */
    public static void insertOrUpdate(Realm realm, Table table, long parentObjectKey, long parentColKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table nativeTable = realm.getTable(DBVote.class);
        long tableNativePtr = nativeTable.getNativePtr();
        DBVoteColumnInfo columnInfo = (DBVoteColumnInfo) realm.getSchema().getColumnInfo(DBVote.class);
        DBVote object = null;
        while (objects.hasNext()) {
            object = (DBVote) objects.next();
            // An object already handled in this run, by this batch or an earlier call sharing the
            // cache, is not written again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
               RealmObjectProxy proxy = (RealmObjectProxy) object;
               if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                   cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                   continue;
               }
            }
            long objKey = OsObject.createEmbeddedObject(table, parentColKey, parentObjectKey);
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$status(), false);
            String realmGet$dataId = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$dataId();
            if (realmGet$dataId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dataIdColKey, objKey, realmGet$dataId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dataIdColKey, objKey, false);
            }
            String realmGet$createBy = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$createBy();
            if (realmGet$createBy != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.createByColKey, objKey, realmGet$createBy, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.createByColKey, objKey, false);
            }
            String realmGet$fullName = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$fullName();
            if (realmGet$fullName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fullNameColKey, objKey, realmGet$fullName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fullNameColKey, objKey, false);
            }
            String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$headImgUrl();
            if (realmGet$headImgUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.headImgUrlColKey, objKey, realmGet$headImgUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.headImgUrlColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$updateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$createTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.winOptionIdColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$winOptionId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.nextRequestTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$nextRequestTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.permissionColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$permission(), false);
            OsList authsOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.authsColKey);
            // Emptied before refilling so the stored list matches the source exactly.
            authsOsList.removeAll();
            RealmList<String> authsList = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$auths();
            if (authsList != null) {
                for (String authsItem : authsList) {
                    if (authsItem == null) {
                        authsOsList.addNull();
                    } else {
                        authsOsList.addString(authsItem);
                    }
                }
            }

            DBMessageInner verifyMessageObj = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$verifyMessage();
            if (verifyMessageObj != null) {
                Long cacheveryfyMessage = cache.get(verifyMessageObj);
                if (cacheveryfyMessage == null) {
                    com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insertOrUpdate(realm, nativeTable, columnInfo.verifyMessageColKey, objKey, verifyMessageObj, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheveryfyMessage.toString());
                }
            } else {
                // A missing verifyMessage clears the link column of the new row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.verifyMessageColKey, objKey);
            }

            OsList verifyMstListOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.verifyMstListColKey);
            RealmList<DBMessageInner> verifyMstListList = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$verifyMstList();
            // Old links are removed before each element is written through the DBMessageInner
            // proxy's insertOrUpdate.
            verifyMstListOsList.removeAll();
            if (verifyMstListList != null) {
                for (DBMessageInner verifyMstListItem : verifyMstListList) {
                    Long cacheverifyMstList = cache.get(verifyMstListItem);
                    if (cacheverifyMstList == null) {
                        com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insertOrUpdate(realm, nativeTable, columnInfo.verifyMstListColKey, objKey, verifyMstListItem, cache);
                    } else {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheverifyMstList.toString());
                    }
                }
            }

            OsList quotedMessagesOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.quotedMessagesColKey);
            RealmList<DBMessageInner> quotedMessagesList = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$quotedMessages();
            quotedMessagesOsList.removeAll();
            if (quotedMessagesList != null) {
                for (DBMessageInner quotedMessagesItem : quotedMessagesList) {
                    Long cachequotedMessages = cache.get(quotedMessagesItem);
                    if (cachequotedMessages == null) {
                        com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.insertOrUpdate(realm, nativeTable, columnInfo.quotedMessagesColKey, objKey, quotedMessagesItem, cache);
                    } else {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cachequotedMessages.toString());
                    }
                }
            }

            String realmGet$quotedMsgContent = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$quotedMsgContent();
            if (realmGet$quotedMsgContent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quotedMsgContentColKey, objKey, realmGet$quotedMsgContent, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.quotedMsgContentColKey, objKey, false);
            }

            OsList optionInfoOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.optionInfoColKey);
            RealmList<DBVoteOption> optionInfoList = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$optionInfo();
            optionInfoOsList.removeAll();
            if (optionInfoList != null) {
                for (DBVoteOption optionInfoItem : optionInfoList) {
                    Long cacheoptionInfo = cache.get(optionInfoItem);
                    if (cacheoptionInfo == null) {
                        com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.insertOrUpdate(realm, nativeTable, columnInfo.optionInfoColKey, objKey, optionInfoItem, cache);
                    } else {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheoptionInfo.toString());
                    }
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.optionUpdateTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$optionUpdateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.executeStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$executeStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.executeTimeColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$executeTime(), false);
            DBVoteUser executorObj = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$executor();
            if (executorObj != null) {
                Long cacheexecutor = cache.get(executorObj);
                if (cacheexecutor == null) {
                    com_dorridor_npc_db_entity_DBVoteUserRealmProxy.insertOrUpdate(realm, nativeTable, columnInfo.executorColKey, objKey, executorObj, cache);
                } else {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheexecutor.toString());
                }
            } else {
                // A missing executor clears the link column.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.executorColKey, objKey);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.verifyCodeColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$verifyCode(), false);
            String realmGet$voteVrfNo = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$voteVrfNo();
            if (realmGet$voteVrfNo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.voteVrfNoColKey, objKey, realmGet$voteVrfNo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.voteVrfNoColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.totalCountColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$totalCount(), false);
            String realmGet$latestVerifyCandidate = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$latestVerifyCandidate();
            if (realmGet$latestVerifyCandidate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.latestVerifyCandidateColKey, objKey, realmGet$latestVerifyCandidate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.latestVerifyCandidateColKey, objKey, false);
            }
            OsList votersToVoteOsList = new OsList(nativeTable.getUncheckedRow(objKey), columnInfo.votersToVoteColKey);
            votersToVoteOsList.removeAll();
            RealmList<String> votersToVoteList = ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$votersToVote();
            if (votersToVoteList != null) {
                for (String votersToVoteItem : votersToVoteList) {
                    if (votersToVoteItem == null) {
                        votersToVoteOsList.addNull();
                    } else {
                        votersToVoteOsList.addString(votersToVoteItem);
                    }
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.expireStatusColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$expireStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, objKey, ((com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) object).realmGet$type(), false);
        }
    }

    /**
     * Produces an unmanaged DBVote from a managed one, following embedded links and lists down to
     * maxDepth. It returns null for a null source or when currentDepth exceeds maxDepth. The cache
     * maps each managed object to its copy and to the shallowest depth it was copied at, so an
     * object met again deeper reuses the existing copy, while one met again at a shallower depth
     * is refilled to include more of its tree.
     */
    public static DBVote createDetachedCopy(DBVote realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBVote unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBVote();
            // A new copy is cached before its fields are filled, so a cycle back to this object
            // returns the same unmanaged instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object first copied at depth 2 with maxDepth 2 had its lists set to
                // null; met again at depth 0, minDepth becomes 0 and the same instance is refilled
                // with full lists. Met again at depth 3 instead, the cached copy is returned
                // unchanged.
                return (DBVote)cachedObject.object;
            }
            unmanagedObject = (DBVote)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_DBVoteRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBVoteRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$dataId(realmSource.realmGet$dataId());
        unmanagedCopy.realmSet$createBy(realmSource.realmGet$createBy());
        unmanagedCopy.realmSet$fullName(realmSource.realmGet$fullName());
        unmanagedCopy.realmSet$headImgUrl(realmSource.realmGet$headImgUrl());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$winOptionId(realmSource.realmGet$winOptionId());
        unmanagedCopy.realmSet$nextRequestTime(realmSource.realmGet$nextRequestTime());
        unmanagedCopy.realmSet$permission(realmSource.realmGet$permission());
        // String lists are copied element by element into a new unmanaged list; they count as
        // values, so no depth check applies to them.
        unmanagedCopy.realmSet$auths(new RealmList<String>());
        unmanagedCopy.realmGet$auths().addAll(realmSource.realmGet$auths());

        // Deep copy of verifyMessage
        unmanagedCopy.realmSet$verifyMessage(com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.createDetachedCopy(realmSource.realmGet$verifyMessage(), currentDepth + 1, maxDepth, cache));

        // Deep copy of verifyMstList
        if (currentDepth == maxDepth) {
            // At the depth limit the object lists become null rather than empty, while the single
            // links receive whatever the child copy returns for depth currentDepth + 1. Example
            // with maxDepth 0: scalars and string lists are copied, and verifyMstList,
            // quotedMessages and optionInfo are null.
            unmanagedCopy.realmSet$verifyMstList(null);
        } else {
            RealmList<DBMessageInner> managedverifyMstListList = realmSource.realmGet$verifyMstList();
            RealmList<DBMessageInner> unmanagedverifyMstListList = new RealmList<DBMessageInner>();
            unmanagedCopy.realmSet$verifyMstList(unmanagedverifyMstListList);
            // Elements are copied one level deeper; the new list keeps their order, including any
            // null the child copy returns.
            int nextDepth = currentDepth + 1;
            int size = managedverifyMstListList.size();
            for (int i = 0; i < size; i++) {
                DBMessageInner item = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.createDetachedCopy(managedverifyMstListList.get(i), nextDepth, maxDepth, cache);
                unmanagedverifyMstListList.add(item);
            }
        }

        // Deep copy of quotedMessages
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$quotedMessages(null);
        } else {
            RealmList<DBMessageInner> managedquotedMessagesList = realmSource.realmGet$quotedMessages();
            RealmList<DBMessageInner> unmanagedquotedMessagesList = new RealmList<DBMessageInner>();
            unmanagedCopy.realmSet$quotedMessages(unmanagedquotedMessagesList);
            // quotedMessages follows the same depth rule, each element copied by the
            // DBMessageInner proxy at currentDepth + 1.
            int nextDepth = currentDepth + 1;
            int size = managedquotedMessagesList.size();
            for (int i = 0; i < size; i++) {
                DBMessageInner item = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.createDetachedCopy(managedquotedMessagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedquotedMessagesList.add(item);
            }
        }

        unmanagedCopy.realmSet$quotedMsgContent(realmSource.realmGet$quotedMsgContent());

        // Deep copy of optionInfo
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$optionInfo(null);
        } else {
            RealmList<DBVoteOption> managedoptionInfoList = realmSource.realmGet$optionInfo();
            RealmList<DBVoteOption> unmanagedoptionInfoList = new RealmList<DBVoteOption>();
            unmanagedCopy.realmSet$optionInfo(unmanagedoptionInfoList);
            // optionInfo elements are copied by the DBVoteOption proxy at currentDepth + 1.
            int nextDepth = currentDepth + 1;
            int size = managedoptionInfoList.size();
            for (int i = 0; i < size; i++) {
                DBVoteOption item = com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.createDetachedCopy(managedoptionInfoList.get(i), nextDepth, maxDepth, cache);
                unmanagedoptionInfoList.add(item);
            }
        }

        unmanagedCopy.realmSet$optionUpdateTime(realmSource.realmGet$optionUpdateTime());
        unmanagedCopy.realmSet$executeStatus(realmSource.realmGet$executeStatus());
        unmanagedCopy.realmSet$executeTime(realmSource.realmGet$executeTime());

        // Deep copy of executor
        unmanagedCopy.realmSet$executor(com_dorridor_npc_db_entity_DBVoteUserRealmProxy.createDetachedCopy(realmSource.realmGet$executor(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$verifyCode(realmSource.realmGet$verifyCode());
        unmanagedCopy.realmSet$voteVrfNo(realmSource.realmGet$voteVrfNo());
        unmanagedCopy.realmSet$totalCount(realmSource.realmGet$totalCount());
        unmanagedCopy.realmSet$latestVerifyCandidate(realmSource.realmGet$latestVerifyCandidate());
        // The second string list is copied in full, like auths.
        unmanagedCopy.realmSet$votersToVote(new RealmList<String>());
        unmanagedCopy.realmGet$votersToVote().addAll(realmSource.realmGet$votersToVote());
        unmanagedCopy.realmSet$expireStatus(realmSource.realmGet$expireStatus());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        // Returns the same instance stored in the cache, so a caller holding the cache can find it
        // again.
        return unmanagedObject;
    }

    /**
     * Overwrites the managed embedded DBVote realmObject with newObject's values. Scalars and
     * string lists are collected in an OsObjectBuilder and applied at the end by
     * updateExistingEmbeddedObject. The embedded children are replaced directly: a non-null source
     * child gets a new embedded row under realmObject, and each non-null source list has its old
     * elements deleted and one new embedded row created per source element. Returns realmObject
     * itself.
     */
    public static DBVote update(Realm realm, DBVoteColumnInfo columnInfo, DBVote realmObject, DBVote newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBVote.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        com_dorridor_npc_db_entity_DBVoteRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_DBVoteRealmProxyInterface) newObject;
        builder.addInteger(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.dataIdColKey, realmObjectSource.realmGet$dataId());
        builder.addString(columnInfo.createByColKey, realmObjectSource.realmGet$createBy());
        builder.addString(columnInfo.fullNameColKey, realmObjectSource.realmGet$fullName());
        builder.addString(columnInfo.headImgUrlColKey, realmObjectSource.realmGet$headImgUrl());
        builder.addInteger(columnInfo.updateTimeColKey, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.createTimeColKey, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.winOptionIdColKey, realmObjectSource.realmGet$winOptionId());
        builder.addInteger(columnInfo.nextRequestTimeColKey, realmObjectSource.realmGet$nextRequestTime());
        builder.addInteger(columnInfo.permissionColKey, realmObjectSource.realmGet$permission());
        builder.addStringList(columnInfo.authsColKey, realmObjectSource.realmGet$auths());

        DBMessageInner verifyMessageObj = realmObjectSource.realmGet$verifyMessage();
        if (verifyMessageObj == null) {
            // A null child is recorded in the builder, so the link is cleared when the builder is
            // applied.
            builder.addNull(columnInfo.verifyMessageColKey);
        } else {
            DBMessageInner cacheveryfyMessage = (DBMessageInner) cache.get(verifyMessageObj);
            if (cacheveryfyMessage != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheverifyMessage.toString()");
            }
            // The new child row is created under realmObject's own row, not through the builder.
            long objKey = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.verifyMessageColKey, RealmFieldType.OBJECT);
            Row objRow = realm.getTable(DBMessageInner.class).getUncheckedRow(objKey);
            com_dorridor_npc_db_entity_DBMessageInnerRealmProxy messageInnerObj = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.newProxyInstance(realm, objRow);
            cache.put(verifyMessageObj, messageInnerObj);
            // The child is filled from the source with the shared cache and flags, so nested
            // duplicates are also caught.
            com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.updateEmbeddedObject(realm, verifyMessageObj, messageInnerObj, cache, flags);
        }

        RealmList<DBMessageInner> verifyMstListList = realmObjectSource.realmGet$verifyMstList();
        if (verifyMstListList != null) {
            RealmList<DBMessageInner> verifyMstListManagedCopy = new RealmList<DBMessageInner>();
            OsList verifyMstListOsList = realmObject.realmGet$verifyMstList().getOsList();
            // deleteAll removes the old child rows themselves, not only the links;
            // createAndAddEmbeddedObject then appends fresh rows in source order. Example: 3 old
            // messages and 2 new ones leave 2 rows.
            verifyMstListOsList.deleteAll();
            for (int i = 0; i < verifyMstListList.size(); i++) {
                DBMessageInner verifyMstListItem = verifyMstListList.get(i);
                DBMessageInner cacheverifyMstList = (DBMessageInner) cache.get(verifyMstListItem);
                if (cacheverifyMstList != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheverifyMstList.toString()");
                }
                long objKey = verifyMstListOsList.createAndAddEmbeddedObject();
                Row objRow = realm.getTable(DBMessageInner.class).getUncheckedRow(objKey);
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy messageInnerObj = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.newProxyInstance(realm, objRow);
                cache.put(verifyMstListItem, messageInnerObj);
                verifyMstListManagedCopy.add(messageInnerObj);
                // Element fields are copied with a new map and no flags, as in copy.
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.updateEmbeddedObject(realm, verifyMstListItem, messageInnerObj, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
            }
        } else {
            // With a null source list the builder gets an empty list, which empties the column
            // when the builder is applied.
            builder.addObjectList(columnInfo.verifyMstListColKey, new RealmList<DBMessageInner>());
        }

        RealmList<DBMessageInner> quotedMessagesList = realmObjectSource.realmGet$quotedMessages();
        if (quotedMessagesList != null) {
            RealmList<DBMessageInner> quotedMessagesManagedCopy = new RealmList<DBMessageInner>();
            OsList quotedMessagesOsList = realmObject.realmGet$quotedMessages().getOsList();
            // Same delete-then-recreate handling for quotedMessages.
            quotedMessagesOsList.deleteAll();
            for (int i = 0; i < quotedMessagesList.size(); i++) {
                DBMessageInner quotedMessagesItem = quotedMessagesList.get(i);
                DBMessageInner cachequotedMessages = (DBMessageInner) cache.get(quotedMessagesItem);
                if (cachequotedMessages != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachequotedMessages.toString()");
                }
                long objKey = quotedMessagesOsList.createAndAddEmbeddedObject();
                Row objRow = realm.getTable(DBMessageInner.class).getUncheckedRow(objKey);
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy messageInnerObj = com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.newProxyInstance(realm, objRow);
                cache.put(quotedMessagesItem, messageInnerObj);
                quotedMessagesManagedCopy.add(messageInnerObj);
                com_dorridor_npc_db_entity_DBMessageInnerRealmProxy.updateEmbeddedObject(realm, quotedMessagesItem, messageInnerObj, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
            }
        } else {
            // A null quotedMessages source empties the column through the builder.
            builder.addObjectList(columnInfo.quotedMessagesColKey, new RealmList<DBMessageInner>());
        }

        builder.addString(columnInfo.quotedMsgContentColKey, realmObjectSource.realmGet$quotedMsgContent());

        RealmList<DBVoteOption> optionInfoList = realmObjectSource.realmGet$optionInfo();
        if (optionInfoList != null) {
            RealmList<DBVoteOption> optionInfoManagedCopy = new RealmList<DBVoteOption>();
            OsList optionInfoOsList = realmObject.realmGet$optionInfo().getOsList();
            // Old DBVoteOption rows are deleted, then one new row per source element is created
            // through the DBVoteOption proxy.
            optionInfoOsList.deleteAll();
            for (int i = 0; i < optionInfoList.size(); i++) {
                DBVoteOption optionInfoItem = optionInfoList.get(i);
                DBVoteOption cacheoptionInfo = (DBVoteOption) cache.get(optionInfoItem);
                if (cacheoptionInfo != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheoptionInfo.toString()");
                }
                long objKey = optionInfoOsList.createAndAddEmbeddedObject();
                Row objRow = realm.getTable(DBVoteOption.class).getUncheckedRow(objKey);
                com_dorridor_npc_db_entity_DBVoteOptionRealmProxy voteOptionObj = com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.newProxyInstance(realm, objRow);
                cache.put(optionInfoItem, voteOptionObj);
                optionInfoManagedCopy.add(voteOptionObj);
                com_dorridor_npc_db_entity_DBVoteOptionRealmProxy.updateEmbeddedObject(realm, optionInfoItem, voteOptionObj, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
            }
        } else {
            // A null optionInfo source empties the column through the builder.
            builder.addObjectList(columnInfo.optionInfoColKey, new RealmList<DBVoteOption>());
        }

        builder.addInteger(columnInfo.optionUpdateTimeColKey, realmObjectSource.realmGet$optionUpdateTime());
        builder.addInteger(columnInfo.executeStatusColKey, realmObjectSource.realmGet$executeStatus());
        builder.addInteger(columnInfo.executeTimeColKey, realmObjectSource.realmGet$executeTime());

        DBVoteUser executorObj = realmObjectSource.realmGet$executor();
        if (executorObj == null) {
            // A null executor is recorded in the builder and clears the link when applied.
            builder.addNull(columnInfo.executorColKey);
        } else {
            DBVoteUser cacheexecutor = (DBVoteUser) cache.get(executorObj);
            if (cacheexecutor != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cacheexecutor.toString()");
            }
            // The new DBVoteUser row is created under realmObject's row and filled with the shared
            // cache and flags.
            long objKey = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRow$realm().createEmbeddedObject(columnInfo.executorColKey, RealmFieldType.OBJECT);
            Row objRow = realm.getTable(DBVoteUser.class).getUncheckedRow(objKey);
            com_dorridor_npc_db_entity_DBVoteUserRealmProxy voteUserObj = com_dorridor_npc_db_entity_DBVoteUserRealmProxy.newProxyInstance(realm, objRow);
            cache.put(executorObj, voteUserObj);
            com_dorridor_npc_db_entity_DBVoteUserRealmProxy.updateEmbeddedObject(realm, executorObj, voteUserObj, cache, flags);
        }

        builder.addInteger(columnInfo.verifyCodeColKey, realmObjectSource.realmGet$verifyCode());
        builder.addString(columnInfo.voteVrfNoColKey, realmObjectSource.realmGet$voteVrfNo());
        builder.addInteger(columnInfo.totalCountColKey, realmObjectSource.realmGet$totalCount());
        builder.addString(columnInfo.latestVerifyCandidateColKey, realmObjectSource.realmGet$latestVerifyCandidate());
        // The second string list joins the other values in the builder and replaces the stored
        // list when applied.
        builder.addStringList(columnInfo.votersToVoteColKey, realmObjectSource.realmGet$votersToVote());
        builder.addInteger(columnInfo.expireStatusColKey, realmObjectSource.realmGet$expireStatus());
        builder.addInteger(columnInfo.typeColKey, realmObjectSource.realmGet$type());

        // Applies every value collected in the builder to realmObject's existing row in one step;
        // the child rows made above are already in place.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * Argument order flips here: the unmanaged source is the second parameter and the managed
     * target the third, and update receives them as target then source. Column info is read from
     * the Realm's schema on each call.
     */
    public static void updateEmbeddedObject(Realm realm, DBVote unmanagedCopy, DBVote managedCopy, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        update(realm, (DBVoteColumnInfo) realm.getSchema().getColumnInfo(DBVote.class), managedCopy, unmanagedCopy, cache, flags);
    }

    /**
     * Returns "Invalid object" for a proxy whose row is deleted or whose Realm is closed.
     * Otherwise it writes one {name:value} group per property inside "DBVote = proxy[...]"; lists
     * show only their size and embedded links only their class name or null. Example: status 1 and
     * no data id start the text as DBVote = proxy[{status:1},{dataId:null},...
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBVote = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataId:");
        stringBuilder.append(realmGet$dataId() != null ? realmGet$dataId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createBy:");
        stringBuilder.append(realmGet$createBy() != null ? realmGet$createBy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullName:");
        stringBuilder.append(realmGet$fullName() != null ? realmGet$fullName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headImgUrl:");
        stringBuilder.append(realmGet$headImgUrl() != null ? realmGet$headImgUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{winOptionId:");
        stringBuilder.append(realmGet$winOptionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextRequestTime:");
        stringBuilder.append(realmGet$nextRequestTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{permission:");
        stringBuilder.append(realmGet$permission());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auths:");
        // Only the size is printed; for two entries this gives RealmList<String>[2].
        stringBuilder.append("RealmList<String>[").append(realmGet$auths().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{verifyMessage:");
        // Prints the class name when a child exists, never the child's own fields.
        stringBuilder.append(realmGet$verifyMessage() != null ? "DBMessageInner" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{verifyMstList:");
        stringBuilder.append("RealmList<DBMessageInner>[").append(realmGet$verifyMstList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quotedMessages:");
        stringBuilder.append("RealmList<DBMessageInner>[").append(realmGet$quotedMessages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quotedMsgContent:");
        stringBuilder.append(realmGet$quotedMsgContent() != null ? realmGet$quotedMsgContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{optionInfo:");
        stringBuilder.append("RealmList<DBVoteOption>[").append(realmGet$optionInfo().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{optionUpdateTime:");
        stringBuilder.append(realmGet$optionUpdateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{executeStatus:");
        stringBuilder.append(realmGet$executeStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{executeTime:");
        stringBuilder.append(realmGet$executeTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{executor:");
        stringBuilder.append(realmGet$executor() != null ? "DBVoteUser" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{verifyCode:");
        stringBuilder.append(realmGet$verifyCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voteVrfNo:");
        stringBuilder.append(realmGet$voteVrfNo() != null ? realmGet$voteVrfNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalCount:");
        stringBuilder.append(realmGet$totalCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latestVerifyCandidate:");
        stringBuilder.append(realmGet$latestVerifyCandidate() != null ? realmGet$latestVerifyCandidate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{votersToVote:");
        stringBuilder.append("RealmList<String>[").append(realmGet$votersToVote().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expireStatus:");
        stringBuilder.append(realmGet$expireStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm path, table name and object key with the usual multiply-by-31 scheme, so
     * it agrees with equals, which compares the same three values plus frozen state and version.
     * The key is folded to 32 bits: key 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, whose
     * int value is 3.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share class, Realm path, frozen state, Realm version,
     * table and object key. Because the version is compared, proxies of the same row taken from
     * Realm instances at different versions are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        com_dorridor_npc_db_entity_DBVoteRealmProxy aDBVote = (com_dorridor_npc_db_entity_DBVoteRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDBVote.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen view and a live view of the same row are told apart here, before the versions
        // are compared.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBVote.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // With path, state, version and table all matching, the object key alone decides equality.
        return proxyState.getRow$realm().getObjectKey() == aDBVote.proxyState.getRow$realm().getObjectKey();
    }

}
