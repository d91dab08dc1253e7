/*
 * Maps the TankaTeamInvite model onto a Realm row. Each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using column keys that
 * TankaTeamInviteColumnInfo looks up by name in the schema. A proxy takes its realm, row and
 * column info from the thread-local object context, which newProxyInstance fills just before
 * construction and clears right after, so that context must be in place before the constructor
 * body runs. The static helpers describe the embedded object schema, build objects from JSON
 * objects or streams, copy or update unmanaged objects into a realm, insert rows through native
 * table calls, and make unmanaged detached copies down to a depth limit. The copy, update and
 * insert helpers check each member against their identity map and throw when that member was
 * already written, so one member object cannot end up under two parents.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.TankaTeamInvite;
import com.dorridor.npc.db.entity.TankaTeamInviteUser;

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
 * Subclasses the model so a proxy can be used wherever the model type is expected; the
 * realmGet$/realmSet$ accessors are overridden to read and write the row held in proxyState
 * instead of plain fields.
 */
public class com_dorridor_npc_db_entity_TankaTeamInviteRealmProxy extends TankaTeamInvite
    implements RealmObjectProxy, com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface {

    /**
     * Holds one column key per persisted property, looked up once by name in the object schema;
     * the accessors and the insert helpers use these long keys instead of resolving column names
     * on each access.
     */
    public static final class TankaTeamInviteColumnInfo extends ColumnInfo {
        long inviteIdColKey;
        long orgIdColKey;
        long nameColKey;
        long iconUrlColKey;
        long memberCountColKey;
        long inviteStatusColKey;
        long membersColKey;

        public TankaTeamInviteColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of seven matches the seven addColumnDetails calls below, so adding a
            // property means raising this number as well.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TankaTeamInvite");
            // The Java field name and the stored column name are passed as the same string, and
            // the returned key is what every later read or write of this column uses.
            this.inviteIdColKey = this.addColumnDetails("inviteId", "inviteId", objectSchemaInfo);
            this.orgIdColKey = this.addColumnDetails("orgId", "orgId", objectSchemaInfo);
            this.nameColKey = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.iconUrlColKey = this.addColumnDetails("iconUrl", "iconUrl", objectSchemaInfo);
            this.memberCountColKey = this.addColumnDetails("memberCount", "memberCount", objectSchemaInfo);
            this.inviteStatusColKey = this.addColumnDetails("inviteStatus", "inviteStatus", objectSchemaInfo);
            this.membersColKey = this.addColumnDetails("members", "members", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the base class handles the mutable flag, and
         * copy(src, this) then transfers each of the seven keys.
         */
        public TankaTeamInviteColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new TankaTeamInviteColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TankaTeamInviteColumnInfo src = (TankaTeamInviteColumnInfo) rawSrc;
            final TankaTeamInviteColumnInfo dst = (TankaTeamInviteColumnInfo) rawDst;
            dst.inviteIdColKey = src.inviteIdColKey;
            dst.orgIdColKey = src.orgIdColKey;
            dst.nameColKey = src.nameColKey;
            dst.iconUrlColKey = src.iconUrlColKey;
            dst.memberCountColKey = src.memberCountColKey;
            dst.inviteStatusColKey = src.inviteStatusColKey;
            dst.membersColKey = src.membersColKey;
        }
    }

    /**
     * Passed as the alias argument in every schema-builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class initializes. NO_ALIAS is a compile-time constant, so it already
     * holds its value when this initializer calls createExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the realm this proxy belongs to; assigned together with proxyState in
     * realm$injectObjectContext and read by every accessor.
     */
    private TankaTeamInviteColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags. It stays null until
     * realm$injectObjectContext runs, and the constructor dereferences it, so building a proxy
     * without that step fails with NullPointerException.
     */
    private ProxyState<TankaTeamInvite> proxyState;
    /**
     * Lazily built wrapper around the row's members link list, reused by later realmGet$members
     * calls on this proxy.
     */
    private RealmList<TankaTeamInviteUser> membersRealmList;

    public com_dorridor_npc_db_entity_TankaTeamInviteRealmProxy() {
        // Ends the construction phase. Setters called before this point take their
        // under-construction branch; after it they check the realm and write through the row.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call injects. Later calls return at once, so an existing proxyState and
        // its row are never replaced.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context that newProxyInstance sets just before it constructs the
        // proxy. The realm, row, default-value flag and excluded field names all come from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TankaTeamInviteColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TankaTeamInvite>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$inviteId() {
        // Checks the owning realm before the row is touched, so a read through a closed realm, or
        // from another thread, throws from the realm and never reaches the native row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.inviteIdColKey);
    }

    @Override
    public void realmSet$inviteId(String value) {
        // While the proxy is under construction, writes come from the model's default values. They
        // are dropped when the context disallows defaults, which is how newProxyInstance sets it,
        // and otherwise go through the table.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this as a default-value write rather than an ordinary
                // change to the row.
                row.getTable().setNull(columnInfo.inviteIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.inviteIdColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction the realm is checked first; a null clears the column, which the
        // schema declares as nullable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.inviteIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.inviteIdColKey, value);
    }

    @Override
    public String realmGet$orgId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orgIdColKey);
    }

    @Override
    public void realmSet$orgId(String value) {
        // Follows the same construction-time and post-construction paths as realmSet$inviteId, on
        // the orgId column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orgIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.orgIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orgIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orgIdColKey, value);
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    @Override
    public void realmSet$name(String value) {
        // Follows the same paths as realmSet$inviteId, on the name column; a null clears it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    @Override
    public String realmGet$iconUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.iconUrlColKey);
    }

    @Override
    public void realmSet$iconUrl(String value) {
        // Follows the same paths as realmSet$inviteId, on the iconUrl column; a null clears it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.iconUrlColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.iconUrlColKey, value);
    }

    @Override
    public int realmGet$memberCount() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is stored as a 64-bit integer and narrowed to int here. Values written
        // through realmSet$memberCount round-trip exactly, while a stored 4294967301 (2^32 + 5)
        // would read back as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.memberCountColKey);
    }

    @Override
    public void realmSet$memberCount(int value) {
        // The int is widened to long for storage. The column is required, so unlike the string
        // setters there is no null branch.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.memberCountColKey, row.getObjectKey(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.memberCountColKey, (long) value);
    }

    @Override
    public int realmGet$inviteStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the stored long in the same way as memberCount.
        return (int) proxyState.getRow$realm().getLong(columnInfo.inviteStatusColKey);
    }

    @Override
    public void realmSet$inviteStatus(int value) {
        // Same construction-time handling as realmSet$memberCount, on the inviteStatus column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.inviteStatusColKey, row.getObjectKey(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.inviteStatusColKey, (long) value);
    }

    @Override
    public RealmList<TankaTeamInviteUser> realmGet$members() {
        // The realm is checked even when the cached list is returned, so a closed realm still
        // throws here.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (membersRealmList != null) {
            return membersRealmList;
        } else {
            // The first access wraps the row's native link list. Later calls return this same
            // wrapper, which keeps reading from the row's list.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.membersColKey);
            membersRealmList = new RealmList<TankaTeamInviteUser>(TankaTeamInviteUser.class, osList, proxyState.getRealm$realm());
            return membersRealmList;
        }
    }

    @Override
    public void realmSet$members(RealmList<TankaTeamInviteUser> value) {
        if (proxyState.isUnderConstruction()) {
            // Construction-time writes are ignored when defaults are disallowed or when "members"
            // is in the exclude list taken from the object context.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("members")) {
                return;
            }
            // An unmanaged list coming from a default value is rebuilt: each unmanaged item is
            // first copied into the realm with copyToRealm, while null and already managed items
            // are kept as they are. The cast expects the proxy's realm to be a Realm instance.
            if ((value != null) && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TankaTeamInviteUser> original = value;
                value = new RealmList<TankaTeamInviteUser>();
                for (TankaTeamInviteUser item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction-time path, once its list is converted, falls through to the same
        // validity check and write as a normal call.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.membersColKey);
        // Lists of equal length are updated element by element instead of being cleared.
        if (value != null && value.size() == osList.size()) {
            // Example: with 3 stored links and a new list of 3, each slot is overwritten with
            // setRow; with a new list of 2, the stored list is emptied and 2 links are appended.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                TankaTeamInviteUser linkedObject = value.get(i);
                // Each item is validated before its object key is read, and the cast on the next
                // line needs the item to be a managed proxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null or differently sized list first empties the stored links; a null value then
            // returns and leaves the list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                TankaTeamInviteUser linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Arguments: the internal class name, true to mark the type as embedded (matching the
        // createEmbeddedObject calls below), seven persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "TankaTeamInvite", true, 7, 0);
        // The three flags are primary key, indexed and required; the string columns are none of
        // these, so they accept null.
        builder.addPersistedProperty(NO_ALIAS, "inviteId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "orgId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "iconUrl", RealmFieldType.STRING, false, false, false);
        // Both integer columns are required, which is why the JSON readers throw on a null
        // memberCount or inviteStatus instead of storing it.
        builder.addPersistedProperty(NO_ALIAS, "memberCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "inviteStatus", RealmFieldType.INTEGER, false, false, true);
        // A list of links to TankaTeamInviteUser rows; the copy and update helpers fill it with
        // newly created embedded children.
        builder.addPersistedLinkProperty(NO_ALIAS, "members", RealmFieldType.LIST, "TankaTeamInviteUser");
        return builder.build();
    }

    /**
     * Returns the expected {@link OsObjectSchemaInfo}.
     *
     * @return the expected object schema information.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema. The static helpers later fetch the resulting
     * info back through realm.getSchema().getColumnInfo.
     */
    public static TankaTeamInviteColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TankaTeamInviteColumnInfo(schemaInfo);
    }

    /**
     * Returns the simple (non-package) class name.
     *
     * @return the simple class name.
     */
    public static String getSimpleClassName() {
        return "TankaTeamInvite";
    }

    public static final class ClassNameHelper {
        /**
         * Same string as the schema's internal class name and the value of getSimpleClassName.
         */
        public static final String INTERNAL_CLASS_NAME = "TankaTeamInvite";
    }

    /**
     * Creates a new embedded object under the given parent property and applies only the keys
     * present in the JSON; absent keys keep the new object's initial values. An explicit JSON null
     * clears a string column but throws IllegalArgumentException for memberCount or inviteStatus,
     * after the embedded object has already been created.
     */
    @SuppressWarnings("cast")
    public static TankaTeamInvite createOrUpdateEmbeddedUsingJsonObject(Realm realm, RealmModel parentObject, String parentProperty, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        TankaTeamInvite obj = null;
        if (json.has("members")) {
            excludeFields.add("members");
        }
        // The object is managed from here on, so each setter below writes straight to its row.
        obj = realm.createEmbeddedObject(TankaTeamInvite.class, parentObject, parentProperty);

        if (json.has("inviteId")) {
            // isNull is true only for an explicit JSON null, and in that case the column is
            // cleared.
            if (json.isNull("inviteId")) {
                ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$inviteId(null);
            } else {
                ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$inviteId((String) json.getString("inviteId"));
            }
        }
        if (json.has("orgId")) {
            if (json.isNull("orgId")) {
                ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$orgId(null);
            } else {
                ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$orgId((String) json.getString("orgId"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("iconUrl")) {
            if (json.isNull("iconUrl")) {
                ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$iconUrl(null);
            } else {
                ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$iconUrl((String) json.getString("iconUrl"));
            }
        }
        // getInt throws JSONException when the value cannot be read as a number, so a malformed
        // count also stops the import part-way.
        if (json.has("memberCount")) {
            if (json.isNull("memberCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'memberCount' to null.");
            } else {
                ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$memberCount((int) json.getInt("memberCount"));
            }
        }
        if (json.has("inviteStatus")) {
            if (json.isNull("inviteStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inviteStatus' to null.");
            } else {
                ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$inviteStatus((int) json.getInt("inviteStatus"));
            }
        }
        // A JSON null empties the stored links; an array replaces them, since the list is cleared
        // before any element is added.
        if (json.has("members")) {
            if (json.isNull("members")) {
                ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$members(null);
            } else {
                ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmGet$members().clear();
                // Each element goes to the member proxy's counterpart of this method, with obj as
                // parent and "members" as property; update is passed on unchanged.
                JSONArray array = json.getJSONArray("members");
                // getJSONObject throws JSONException when an array element is not a JSON object.
                for (int i = 0; i < array.length(); i++) {
                    com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy.createOrUpdateEmbeddedUsingJsonObject(realm, obj, "members", array.getJSONObject(i), update);
                }
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged object from a streamed JSON object; nothing is written to the realm, and
     * the realm is only handed on to the nested member parser. The reader must be at the start of
     * an object and is left just past its end.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static TankaTeamInvite createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance rather than a proxy, so the returned object is unmanaged and its
        // setters store values in fields.
        TankaTeamInvite obj = new TankaTeamInvite();
        reader.beginObject();
        // Keys are handled in stream order, and a repeated key is applied again, so its last value
        // wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("inviteId")) {
                // peek looks for a JSON null without consuming it; skipValue then consumes the
                // null so the reader moves on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$inviteId(null);
                } else {
                    ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$inviteId((String) reader.nextString());
                }
            } else if (name.equals("orgId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$orgId(null);
                } else {
                    ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$orgId((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("iconUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$iconUrl(null);
                } else {
                    ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$iconUrl((String) reader.nextString());
                }
            } else if (name.equals("memberCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, and the object being built is
                    // abandoned with the exception.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'memberCount' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$memberCount((int) reader.nextInt());
                }
            } else if (name.equals("inviteStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inviteStatus' to null.");
                } else {
                    ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$inviteStatus((int) reader.nextInt());
                }
            } else if (name.equals("members")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$members(null);
                } else {
                    ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmSet$members(new RealmList<TankaTeamInviteUser>());
                    // members is first reset to a fresh list, then each array element is parsed by
                    // the member proxy and appended in stream order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TankaTeamInviteUser item = com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) obj).realmGet$members().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Creates a proxy bound to an existing row: the constructor pulls the realm, row and column
     * info from the thread-local context set here.
     */
    public static com_dorridor_npc_db_entity_TankaTeamInviteRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Hand the row to the new proxy through the thread-local object context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false disables default values, so default assignments made during construction cannot
        // overwrite data already in the row; no fields are excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TankaTeamInvite.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_TankaTeamInviteRealmProxy obj = new com_dorridor_npc_db_entity_TankaTeamInviteRealmProxy();
        // Clearing right after construction stops a later construction on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it is a live proxy whose realm has the same path; otherwise
     * it returns the copy made earlier in this operation or makes a new one. Frozen proxies always
     * take the copy path.
     */
    public static TankaTeamInvite copyOrUpdate(Realm realm, TankaTeamInviteColumnInfo columnInfo, TankaTeamInvite object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm realm$realm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            if (realm$realm != null) {
                // A live proxy from a realm on another thread is rejected before any path
                // comparison.
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their copies within one operation, so an object met
        // twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TankaTeamInvite) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes the scalar columns of an object into a new row, wraps that row in a proxy, then
     * recreates each member as a new embedded child of the copy. If the object is already in the
     * cache, the earlier copy is returned instead.
     */
    public static TankaTeamInvite copy(Realm realm, TankaTeamInviteColumnInfo columnInfo, TankaTeamInvite newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TankaTeamInvite) cachedRealmObject;
        }

        com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) newObject;

        Table table = realm.getTable(TankaTeamInvite.class);
        // The builder collects column values along with the import flags; nothing reaches the
        // table until createNewObject is called.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.inviteIdColKey, realmObjectSource.realmGet$inviteId());
        builder.addString(columnInfo.orgIdColKey, realmObjectSource.realmGet$orgId());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.iconUrlColKey, realmObjectSource.realmGet$iconUrl());
        builder.addInteger(columnInfo.memberCountColKey, realmObjectSource.realmGet$memberCount());
        builder.addInteger(columnInfo.inviteStatusColKey, realmObjectSource.realmGet$inviteStatus());

        com_dorridor_npc_db_entity_TankaTeamInviteRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The copy is registered before the members are handled, so any later lookup of this
        // source within the operation returns this copy.
        cache.put(newObject, realmObjectCopy);

        RealmList<TankaTeamInviteUser> membersList = realmObjectSource.realmGet$members();
        if (membersList != null) {
            RealmList<TankaTeamInviteUser> membersRealmList = realmObjectCopy.realmGet$members();
            // The new row's list is emptied before the children are appended.
            membersRealmList.clear();
            for (int i = 0; i < membersList.size(); i++) {
                TankaTeamInviteUser membersItem = membersList.get(i);
                TankaTeamInviteUser cachemembers = (TankaTeamInviteUser) cache.get(membersItem);
                // A member already in the cache was written under another parent during this
                // operation. Embedded objects allow only one parent, so this throws.
                if (cachemembers != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" +
                        "members.toString()");
                }
                OsList embeddedList = membersRealmList.getOsList();
                // createAndAddEmbeddedObject appends a new, empty child row to the list and
                // returns its key; the child is then wrapped in a proxy and filled from the source
                // member.
                long embeddedObjectKey = embeddedList.createAndAddEmbeddedObject();
                Row embeddedObject = realm.getTable(TankaTeamInviteUser.class).getUncheckedRow(embeddedObjectKey);
                com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy embeddedObjectProxy = (com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy) com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy.newProxyInstance(realm, embeddedObject);
                cache.put(membersItem, embeddedObjectProxy);
                // The child is filled with a fresh cache and no import flags; the outer cache
                // already records this member, so a second appearance elsewhere still throws.
                com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy.updateEmbeddedObject(realm, membersItem, embeddedObjectProxy, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
            }
        }
        return realmObjectCopy;
    }

    /**
     * This does not guarantee the proxy implementations from all models updated,
     * but {@code target} always be updated finally, its proxy implementation will keep accessible.
     */
    public static void updateEmbeddedObject(Realm realm, TankaTeamInvite source, TankaTeamInvite target, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Note the argument order: update takes the target first and the source second, so target
        // receives the values of source.
        update(realm, (TankaTeamInviteColumnInfo) realm.getSchema().getColumnInfo(TankaTeamInvite.class), target, source, cache, flags);
    }

    /**
     * Writes an object as a new embedded row directly through native table calls, with no proxy,
     * and returns the new object key. Null strings are skipped, leaving those columns at their
     * initial value, and each member is passed to the member proxy's insert with the new row's
     * key.
     */
    public static long insert(Realm realm, Table table, long parentObjKey, long parentColKey, TankaTeamInvite object, Map<RealmModel, Long> cache) {
        final Table tankaTeamInviteTable = realm.getTable(TankaTeamInvite.class);
        final long tableNativePtr = tankaTeamInviteTable.getNativePtr();
        final TankaTeamInviteColumnInfo columnInfo = (TankaTeamInviteColumnInfo) realm.getSchema().getColumnInfo(TankaTeamInvite.class);
        final long objKey = OsObject.createEmbeddedObject(table, parentColKey, parentObjKey);
        // The new key is cached at once, before any column or member is written.
        cache.put(object, objKey);
        String realmGet$inviteId = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$inviteId();
        if (realmGet$inviteId != null) {
            // The trailing false marks an ordinary write rather than a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.inviteIdColKey, objKey, realmGet$inviteId, false);
        }
        String realmGet$orgId = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$orgId();
        if (realmGet$orgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgIdColKey, objKey, realmGet$orgId, false);
        }
        String realmGet$name = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, objKey, realmGet$name, false);
        }
        String realmGet$iconUrl = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconUrlColKey, objKey, realmGet$iconUrl, false);
        }
        // The int columns are always written, since they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.memberCountColKey, objKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$memberCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inviteStatusColKey, objKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$inviteStatus(), false);

        RealmList<TankaTeamInviteUser> membersList = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$members();
        if (membersList != null) {
            OsList membersOsList = new OsList(tankaTeamInviteTable.getUncheckedRow(objKey), columnInfo.membersColKey);
            for (TankaTeamInviteUser membersItem : membersList) {
                Long cacheItemIndexmembers = cache.get(membersItem);
                // A member already in the cache was written under another parent; embedded objects
                // allow only one, so this throws.
                if (cacheItemIndexmembers != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexmembers.toString());
                }
                com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy.insert(realm, tankaTeamInviteTable, columnInfo.membersColKey, objKey, membersItem, cache);
            }
        }
        return objKey;
    }

    /**
     * Bulk form of insert. Objects already cached are skipped, live proxies whose realm has the
     * same path only have their existing key cached, and every other object is written as in the
     * single-object insert.
     */
    public static void insert(Realm realm, Table table, long parentObjKey, long parentColKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table tankaTeamInviteTable = realm.getTable(TankaTeamInvite.class);
        final long tableNativePtr = tankaTeamInviteTable.getNativePtr();
        final TankaTeamInviteColumnInfo columnInfo = (TankaTeamInviteColumnInfo) realm.getSchema().getColumnInfo(TankaTeamInvite.class);
        TankaTeamInvite object = null;
        while (objects.hasNext()) {
            object = (TankaTeamInvite) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            // Frozen proxies are never reused and go on to be written as new rows.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                final BaseRealm realm$realm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (realm$realm != null) {
                    final String cacheCreatePath = realm$realm.getPath();
                    if (cacheCreatePath.equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
            }
            final long objKey = OsObject.createEmbeddedObject(table, parentColKey, parentObjKey);
            cache.put(object, objKey);
            String realmGet$inviteId = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$inviteId();
            if (realmGet$inviteId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.inviteIdColKey, objKey, realmGet$inviteId, false);
            }
            String realmGet$orgId = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$orgId();
            if (realmGet$orgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orgIdColKey, objKey, realmGet$orgId, false);
            }
            String realmGet$name = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, objKey, realmGet$name, false);
            }
            String realmGet$iconUrl = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$iconUrl();
            if (realmGet$iconUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconUrlColKey, objKey, realmGet$iconUrl, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.memberCountColKey, objKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$memberCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.inviteStatusColKey, objKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$inviteStatus(), false);

            RealmList<TankaTeamInviteUser> membersList = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$members();
            if (membersList != null) {
                OsList membersOsList = new OsList(tankaTeamInviteTable.getUncheckedRow(objKey), columnInfo.membersColKey);
                for (TankaTeamInviteUser membersItem : membersList) {
                    Long cacheItemIndexmembers = cache.get(membersItem);
                    if (cacheItemIndexmembers != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexmembers.toString());
                    }
                    com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy.insert(realm, tankaTeamInviteTable, columnInfo.membersColKey, objKey, membersItem, cache);
                }
            }
        }
    }

    /**
     * Like insert, with three differences: a live proxy in a realm at the same path returns its
     * own key without being cached, null strings are stored as explicit nulls, and the members
     * list is emptied before children go through insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Table table, long parentObjKey, long parentColKey, TankaTeamInvite object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        final Table tankaTeamInviteTable = realm.getTable(TankaTeamInvite.class);
        final long tableNativePtr = tankaTeamInviteTable.getNativePtr();
        final TankaTeamInviteColumnInfo columnInfo = (TankaTeamInviteColumnInfo) realm.getSchema().getColumnInfo(TankaTeamInvite.class);
        final long objKey = OsObject.createEmbeddedObject(table, parentColKey, parentObjKey);
        cache.put(object, objKey);
        String realmGet$inviteId = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$inviteId();
        if (realmGet$inviteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inviteIdColKey, objKey, realmGet$inviteId, false);
        } else {
            // An explicit null, so a null source value is stored as null rather than skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.inviteIdColKey, objKey, false);
        }
        String realmGet$orgId = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$orgId();
        if (realmGet$orgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgIdColKey, objKey, realmGet$orgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orgIdColKey, objKey, false);
        }
        String realmGet$name = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, objKey, false);
        }
        String realmGet$iconUrl = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconUrlColKey, objKey, realmGet$iconUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.memberCountColKey, objKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$memberCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inviteStatusColKey, objKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$inviteStatus(), false);

        OsList membersOsList = new OsList(tankaTeamInviteTable.getUncheckedRow(objKey), columnInfo.membersColKey);
        RealmList<TankaTeamInviteUser> membersList = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$members();
        // removeAll runs before the null check, so a null members list leaves the stored list
        // empty.
        membersOsList.removeAll();
        if (membersList != null) {
            for (TankaTeamInviteUser membersItem : membersList) {
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexmembers.toString());
                }
                com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy.insertOrUpdate(realm, tankaTeamInviteTable, columnInfo.membersColKey, objKey, membersItem, cache);
            }
        }
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate, with the same skipping rules as the bulk insert: cached objects
     * are skipped, and live same-path proxies only have their key cached.
     */
    public static void insertOrUpdate(Realm realm, Table table, long parentObjKey, long parentColKey, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table tankaTeamInviteTable = realm.getTable(TankaTeamInvite.class);
        final long tableNativePtr = tankaTeamInviteTable.getNativePtr();
        final TankaTeamInviteColumnInfo columnInfo = (TankaTeamInviteColumnInfo) realm.getSchema().getColumnInfo(TankaTeamInvite.class);
        TankaTeamInvite object = null;
        while (objects.hasNext()) {
            object = (TankaTeamInvite) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                final BaseRealm realm$realm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (realm$realm != null) {
                    final String cacheCreatePath = realm$realm.getPath();
                    if (cacheCreatePath.equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
            }
            final long objKey = OsObject.createEmbeddedObject(table, parentColKey, parentObjKey);
            cache.put(object, objKey);
            String realmGet$inviteId = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$inviteId();
            if (realmGet$inviteId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.inviteIdColKey, objKey, realmGet$inviteId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.inviteIdColKey, objKey, false);
            }
            String realmGet$orgId = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$orgId();
            if (realmGet$orgId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orgIdColKey, objKey, realmGet$orgId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orgIdColKey, objKey, false);
            }
            String realmGet$name = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, objKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, objKey, false);
            }
            String realmGet$iconUrl = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$iconUrl();
            if (realmGet$iconUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconUrlColKey, objKey, realmGet$iconUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.memberCountColKey, objKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$memberCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.inviteStatusColKey, objKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$inviteStatus(), false);

            OsList membersOsList = new OsList(tankaTeamInviteTable.getUncheckedRow(objKey), columnInfo.membersColKey);
            RealmList<TankaTeamInviteUser> membersList = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$members();
            // Emptied before the null check, exactly as in the single-object insertOrUpdate.
            membersOsList.removeAll();
            if (membersList != null) {
                for (TankaTeamInviteUser membersItem : membersList) {
                    Long cacheItemIndexmembers = cache.get(membersItem);
                    if (cacheItemIndexmembers != null) {
                        throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cacheItemIndexmembers.toString());
                    }
                    com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy.insertOrUpdate(realm, tankaTeamInviteTable, columnInfo.membersColKey, objKey, membersItem, cache);
                }
            }
        }
    }

    /**
     * Returns "Invalid object" for an object that is no longer valid. Otherwise each column is
     * printed, nulls as null and members only by size, for example TankaTeamInvite =
     * proxy[{inviteId:a},{orgId:null},{name:x},{iconUrl:null},{memberCount:2},{inviteStatus:1},{members:RealmList<TankaTeamInviteUser>[2]}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TankaTeamInvite = proxy[");
        stringBuilder.append("{inviteId:");
        // Each string getter is called twice, once for the null test and once to append the value.
        stringBuilder.append(realmGet$inviteId() != null ? realmGet$inviteId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orgId:");
        stringBuilder.append(realmGet$orgId() != null ? realmGet$orgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconUrl:");
        stringBuilder.append(realmGet$iconUrl() != null ? realmGet$iconUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberCount:");
        stringBuilder.append(realmGet$memberCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inviteStatus:");
        stringBuilder.append(realmGet$inviteStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{members:");
        stringBuilder.append("RealmList<TankaTeamInviteUser>[").append(realmGet$members().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, table name and object key using the usual 17 and 31 multipliers.
     * Proxies that are equal share all three, so they hash alike. The key is folded to 32 bits:
     * for 4294967297 (2^32 + 1), key ^ (key >>> 32) is 4294967296, whose low 32 bits are 0.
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
     * Two proxies are equal only when they have the same class, their realms match in path, frozen
     * state and version, and they point at the same table and object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_dorridor_npc_db_entity_TankaTeamInviteRealmProxy aTankaTeamInvite = (com_dorridor_npc_db_entity_TankaTeamInviteRealmProxy)o;

        BaseRealm otherRealm = aTankaTeamInvite.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row read at different realm versions compare as unequal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTankaTeamInvite.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aTankaTeamInvite.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Overwrites an existing managed object with the values of newObject and returns object. Its
     * members are rebuilt: the target's current children are deleted and each source member
     * becomes a new embedded child, filled as in copy. When newObject has no list, an empty list
     * goes through the builder instead.
     */
    public static TankaTeamInvite update(Realm realm, TankaTeamInviteColumnInfo columnInfo, TankaTeamInvite object, TankaTeamInvite newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.getTable(TankaTeamInvite.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.inviteIdColKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) newObject).realmGet$inviteId());
        builder.addString(columnInfo.orgIdColKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) newObject).realmGet$orgId());
        builder.addString(columnInfo.nameColKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) newObject).realmGet$name());
        builder.addString(columnInfo.iconUrlColKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) newObject).realmGet$iconUrl());
        builder.addInteger(columnInfo.memberCountColKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) newObject).realmGet$memberCount());
        builder.addInteger(columnInfo.inviteStatusColKey, ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) newObject).realmGet$inviteStatus());

        RealmList<TankaTeamInviteUser> membersList = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) newObject).realmGet$members();
        if (membersList != null) {
            RealmList<TankaTeamInviteUser> membersRealmList = new RealmList<TankaTeamInviteUser>();
            OsList membersOsList = ((com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) object).realmGet$members().getOsList();
            // deleteAll removes the existing child rows themselves, not just the links to them.
            membersOsList.deleteAll();
            for (int i = 0; i < membersList.size(); i++) {
                TankaTeamInviteUser membersItem = membersList.get(i);
                TankaTeamInviteUser cachemembers = (TankaTeamInviteUser) cache.get(membersItem);
                // A member already cached in this operation has another parent, so this throws
                // before any child row is created for it.
                if (cachemembers != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cache" +
                        "members.toString()");
                }
                long embeddedObjKey = membersOsList.createAndAddEmbeddedObject();
                Row embeddedObject = realm.getTable(TankaTeamInviteUser.class).getUncheckedRow(embeddedObjKey);
                com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy embeddedObjectProxy = (com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy) com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy.newProxyInstance(realm, embeddedObject);
                cache.put(membersItem, embeddedObjectProxy);
                com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy.updateEmbeddedObject(realm, membersItem, embeddedObjectProxy, new HashMap<RealmModel, RealmObjectProxy>(), Collections.<ImportFlag>emptySet());
                membersRealmList.add(embeddedObjectProxy);
            }
        } else {
            builder.addObjectList(columnInfo.membersColKey, new RealmList<TankaTeamInviteUser>());
        }

        // Applies the collected column values to the existing row of object. When a members list
        // was present, the builder holds no entry for that column, since the children were written
        // directly above.
        builder.updateExistingEmbeddedObject((RealmObjectProxy) object);
        return object;
    }

    /**
     * Makes an unmanaged copy that keeps going through members until maxDepth. The cache holds
     * each object's copy and the shallowest depth it was reached at, so shared objects are copied
     * once.
     */
    public static TankaTeamInvite createDetachedCopy(TankaTeamInvite realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, no copy is made. With maxDepth 0, a call at depth 0
        // copies the scalar fields and leaves members null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        // Look up a detached copy made earlier.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TankaTeamInvite unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TankaTeamInvite();

            // Cache the new copy at the current depth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Check if the object is already copied and the update depth has bigger value than previous depth
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same depth or deeper, the existing copy is already at least
                // as complete and is returned as it is.
                return (TankaTeamInvite) cachedObject.object;
            }

            // Reached at a shallower depth than before, the cached copy is refilled below with
            // more levels to go. Example: maxDepth 3, first copied at depth 2 and then met at
            // depth 1; the second visit copies its members two more levels down.
            unmanagedObject = (TankaTeamInvite) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        Realm actualRealm = (Realm)((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_TankaTeamInviteRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$inviteId(realmSource.realmGet$inviteId());
        unmanagedCopy.realmSet$orgId(realmSource.realmGet$orgId());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$iconUrl(realmSource.realmGet$iconUrl());
        unmanagedCopy.realmSet$memberCount(realmSource.realmGet$memberCount());
        unmanagedCopy.realmSet$inviteStatus(realmSource.realmGet$inviteStatus());

        // Deep copy of members
        if (currentDepth == maxDepth) {
            // At the depth limit the copy's members list is null, not empty.
            unmanagedCopy.realmSet$members(null);
        } else {
            RealmList<TankaTeamInviteUser> managedmembersList = realmSource.realmGet$members();
            RealmList<TankaTeamInviteUser> unmanagedmembersList = new RealmList<TankaTeamInviteUser>();
            unmanagedCopy.realmSet$members(unmanagedmembersList);
            // Each member is copied one level deeper with the same cache. Because this branch runs
            // only while currentDepth is below maxDepth, nextDepth never exceeds maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedmembersList.size();
            for (int i = 0; i < size; i++) {
                TankaTeamInviteUser item = com_dorridor_npc_db_entity_TankaTeamInviteUserRealmProxy.createDetachedCopy(managedmembersList.get(i), nextDepth, maxDepth, cache);
                unmanagedmembersList.add(item);
            }
        }

        // The returned object is unmanaged; it may be one that was already handed out earlier
        // through the cache, now filled to a greater depth.
        return unmanagedObject;
    }
}
