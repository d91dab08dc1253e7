/*
 * Maps the DBAiAssistant entity onto a Realm table of sixteen columns keyed by the nullable string
 * compositeKey, and moves its data between that table, unmanaged objects and JSON. Column keys are
 * resolved once per opened schema into DBAiAssistantColumnInfo, and every accessor and bulk writer
 * addresses columns through them. A proxy instance binds to one row through a per-thread object
 * context. The static factories fill that context, construct the proxy and clear it again, in that
 * order. The accessors then read and write that row after a validity check, while the static copy,
 * insert, upsert, JSON and detach helpers work on rows directly or through OsObjectBuilder.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dorridor.npc.db.entity.DBAiAssistant;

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
 * AI管家数据表
 */
@SuppressWarnings("all")
public class com_dorridor_npc_db_entity_DBAiAssistantRealmProxy extends com.dorridor.npc.db.entity.DBAiAssistant
    implements RealmObjectProxy, com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface {

    /**
     * Holds the native column key of each of the sixteen persisted fields, found by name in the
     * table schema. Accessors, JSON loaders, copy, insert and update all address columns only
     * through these keys. A field added to the table therefore needs a key field here, a lookup in
     * the first constructor and a line in copy, or it would never be read or written.
     */
    public static final class DBAiAssistantColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column; every lookup that decides between reusing and creating a
         * row searches this column.
         */
        long compositeKeyColKey;
        long organizationIdColKey;
        long contactIdColKey;
        long isInitedColKey;
        long isDefaultBotFlagColKey;
        long assistantSummaryColKey;
        long authorizationOfPersonalDataColKey;
        long topicsFromChatsColKey;
        long summaryOfUnreadMessagesColKey;
        long enableCalendarAlertColKey;
        long enableFollowUpAlertColKey;
        long enableMemoUnreadAlertColKey;
        long areasOfInterestJsonColKey;
        long headImgUrlColKey;
        long headImgThumbnailUrlColKey;
        long userNameColKey;

        /**
         * Resolves each key from the schema entry named DBAiAssistant, which must match
         * getSimpleClassName. The 16 given to super sizes the map for the sixteen addColumnDetails
         * calls below, so the count has to change with them and with the property count declared
         * in createExpectedObjectSchemaInfo.
         */
        public DBAiAssistantColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBAiAssistant");
            // The Java field name and the stored column name are the same string for every column
            // here; the returned long is the key used for all later reads and writes of that
            // column.
            this.compositeKeyColKey = addColumnDetails("compositeKey", "compositeKey", objectSchemaInfo);
            this.organizationIdColKey = addColumnDetails("organizationId", "organizationId", objectSchemaInfo);
            this.contactIdColKey = addColumnDetails("contactId", "contactId", objectSchemaInfo);
            this.isInitedColKey = addColumnDetails("isInited", "isInited", objectSchemaInfo);
            this.isDefaultBotFlagColKey = addColumnDetails("isDefaultBotFlag", "isDefaultBotFlag", objectSchemaInfo);
            this.assistantSummaryColKey = addColumnDetails("assistantSummary", "assistantSummary", objectSchemaInfo);
            this.authorizationOfPersonalDataColKey = addColumnDetails("authorizationOfPersonalData", "authorizationOfPersonalData", objectSchemaInfo);
            this.topicsFromChatsColKey = addColumnDetails("topicsFromChats", "topicsFromChats", objectSchemaInfo);
            this.summaryOfUnreadMessagesColKey = addColumnDetails("summaryOfUnreadMessages", "summaryOfUnreadMessages", objectSchemaInfo);
            this.enableCalendarAlertColKey = addColumnDetails("enableCalendarAlert", "enableCalendarAlert", objectSchemaInfo);
            this.enableFollowUpAlertColKey = addColumnDetails("enableFollowUpAlert", "enableFollowUpAlert", objectSchemaInfo);
            this.enableMemoUnreadAlertColKey = addColumnDetails("enableMemoUnreadAlert", "enableMemoUnreadAlert", objectSchemaInfo);
            this.areasOfInterestJsonColKey = addColumnDetails("areasOfInterestJson", "areasOfInterestJson", objectSchemaInfo);
            this.headImgUrlColKey = addColumnDetails("headImgUrl", "headImgUrl", objectSchemaInfo);
            this.headImgThumbnailUrlColKey = addColumnDetails("headImgThumbnailUrl", "headImgThumbnailUrl", objectSchemaInfo);
            this.userNameColKey = addColumnDetails("userName", "userName", objectSchemaInfo);
        }

        /**
         * Builds a duplicate of an existing map: super records whether the new map may change,
         * then copy transfers the sixteen keys. src must be a DBAiAssistantColumnInfo, or the
         * casts in copy throw ClassCastException.
         */
        public DBAiAssistantColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Lets the base class ask for a mutable or immutable duplicate without knowing the
            // concrete type, by delegating to the copying constructor.
            return new DBAiAssistantColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBAiAssistantColumnInfo src = (DBAiAssistantColumnInfo) rawSrc;
            final DBAiAssistantColumnInfo dst = (DBAiAssistantColumnInfo) rawDst;
            dst.compositeKeyColKey = src.compositeKeyColKey;
            dst.organizationIdColKey = src.organizationIdColKey;
            dst.contactIdColKey = src.contactIdColKey;
            dst.isInitedColKey = src.isInitedColKey;
            dst.isDefaultBotFlagColKey = src.isDefaultBotFlagColKey;
            dst.assistantSummaryColKey = src.assistantSummaryColKey;
            dst.authorizationOfPersonalDataColKey = src.authorizationOfPersonalDataColKey;
            dst.topicsFromChatsColKey = src.topicsFromChatsColKey;
            dst.summaryOfUnreadMessagesColKey = src.summaryOfUnreadMessagesColKey;
            dst.enableCalendarAlertColKey = src.enableCalendarAlertColKey;
            dst.enableFollowUpAlertColKey = src.enableFollowUpAlertColKey;
            dst.enableMemoUnreadAlertColKey = src.enableMemoUnreadAlertColKey;
            dst.areasOfInterestJsonColKey = src.areasOfInterestJsonColKey;
            dst.headImgUrlColKey = src.headImgUrlColKey;
            dst.headImgThumbnailUrlColKey = src.headImgThumbnailUrlColKey;
            dst.userNameColKey = src.userNameColKey;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so all
     * callers share one description of the expected table layout.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static final String NO_ALIAS = "";

    /**
     * Assigned only in realm$injectObjectContext from the thread context; it stays null until
     * then, so no accessor can run on an instance that was never injected.
     */
    private DBAiAssistantColumnInfo columnInfo;
    /**
     * Holds the Realm, the bound row, the accept-default flag and the excluded fields. A non-null
     * value also marks that injection has already run.
     */
    private ProxyState<com.dorridor.npc.db.entity.DBAiAssistant> proxyState;

    /**
     * proxyState must be non-null when this body runs, or this line throws NullPointerException.
     * It is filled only by realm$injectObjectContext from the context that the factories in this
     * class set just before calling new. After this call the setters leave the under-construction
     * branch and write straight to the row.
     */
    public com_dorridor_npc_db_entity_DBAiAssistantRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second injection is ignored, so an instance stays bound to the row it first received
        // even if the thread context later holds another row.
        if (this.proxyState != null) {
            return;
        }

        // The context belongs to the current thread and carries what the constructing factory
        // prepared: Realm, row, column map and flags. Setup and construction must therefore happen
        // on the same thread, with nothing else constructed in between.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBAiAssistantColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.dorridor.npc.db.entity.DBAiAssistant>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Tells the setters whether values assigned by field initializers during construction may
        // be written into the row. The factories in this class pass false when wrapping an
        // existing row and true when creating one from JSON.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$compositeKey() {
        // Each getter first checks the owning Realm instance. Realm throws IllegalStateException
        // when it is closed or used from another thread, so a stale object fails loudly instead of
        // reading a released row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.compositeKeyColKey);
    }

    @Override
    public void realmSet$compositeKey(String value) {
        // During construction the value is dropped whatever the accept-default flag says, because
        // the row already carries the key it was created with. After construction every call
        // throws RealmException, even when the new value equals the stored one.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'compositeKey' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizationId() {
        // Strings in this table are nullable, so the getter can return null and callers must
        // handle it.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organizationIdColKey);
    }

    @Override
    public void realmSet$organizationId(String value) {
        // A call during construction comes from a field initializer. It is discarded when the
        // factory disabled defaults; otherwise it goes straight to the table with the trailing
        // true marking the write as a default value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null value takes the setNull path, which this nullable column accepts. The same
            // null and non-null split appears in every string setter below.
            if (value == null) {
                row.getTable().setNull(columnInfo.organizationIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.organizationIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction the write goes through the bound row once the validity check has
        // passed. Realm accepts it only inside a write transaction on the owning Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organizationIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.organizationIdColKey, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$contactId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contactIdColKey);
    }

    @Override
    public void realmSet$contactId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Same null handling as organizationId; contactId carries no further rule or link in
            // this class.
            if (value == null) {
                row.getTable().setNull(columnInfo.contactIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.contactIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contactIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.contactIdColKey, (String) value);
        }
    }

    @Override
    public boolean realmGet$isInited() {
        // isInited is a required column, so the stored boolean is never null and can be returned
        // as a primitive.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isInitedColKey);
    }

    @Override
    public void realmSet$isInited(boolean value) {
        // Booleans have no null branch; the value is written as is, both during construction when
        // defaults are accepted and afterwards through the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isInitedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isInitedColKey, value);
    }

    @Override
    public int realmGet$isDefaultBotFlag() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit integer and the cast narrows it to int. A value written by
        // the int setter reads back exactly: 1 is stored as 1L and returned as 1. A stored value
        // outside int range would wrap during the cast.
        return (int) proxyState.getRow$realm().getLong(columnInfo.isDefaultBotFlagColKey);
    }

    @Override
    public void realmSet$isDefaultBotFlag(int value) {
        // Integer setters widen the int to long for setLong. There is no null branch because the
        // column is required, matching the JSON loaders, which reject null for this field.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isDefaultBotFlagColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isDefaultBotFlagColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$assistantSummary() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.assistantSummaryColKey);
    }

    @Override
    public void realmSet$assistantSummary(String value) {
        // When a proxy is wrapped around an existing row, the factory passes accept-default false.
        // A field initializer running during construction then returns here, so the stored summary
        // is not overwritten.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assistantSummaryColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.assistantSummaryColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assistantSummaryColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.assistantSummaryColKey, (String) value);
        }
    }

    @Override
    public int realmGet$authorizationOfPersonalData() {
        // A managed object reads the live row on every call, so the value reflects the row's
        // current state in this Realm instance rather than a copy taken when the object was
        // obtained.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.authorizationOfPersonalDataColKey);
    }

    @Override
    public void realmSet$authorizationOfPersonalData(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.authorizationOfPersonalDataColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.authorizationOfPersonalDataColKey, value);
    }

    @Override
    public int realmGet$topicsFromChats() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.topicsFromChatsColKey);
    }

    @Override
    public void realmSet$topicsFromChats(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.topicsFromChatsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.topicsFromChatsColKey, value);
    }

    @Override
    public int realmGet$summaryOfUnreadMessages() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.summaryOfUnreadMessagesColKey);
    }

    @Override
    public void realmSet$summaryOfUnreadMessages(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.summaryOfUnreadMessagesColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.summaryOfUnreadMessagesColKey, value);
    }

    @Override
    public int realmGet$enableCalendarAlert() {
        proxyState.getRealm$realm().checkIfValid();
        // Although the name suggests a switch, the column is a plain integer. Nothing here limits
        // its range, so any int the caller writes is stored and read back.
        return (int) proxyState.getRow$realm().getLong(columnInfo.enableCalendarAlertColKey);
    }

    @Override
    public void realmSet$enableCalendarAlert(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.enableCalendarAlertColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.enableCalendarAlertColKey, value);
    }

    @Override
    public int realmGet$enableFollowUpAlert() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.enableFollowUpAlertColKey);
    }

    @Override
    public void realmSet$enableFollowUpAlert(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.enableFollowUpAlertColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.enableFollowUpAlertColKey, value);
    }

    @Override
    public int realmGet$enableMemoUnreadAlert() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.enableMemoUnreadAlertColKey);
    }

    @Override
    public void realmSet$enableMemoUnreadAlert(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.enableMemoUnreadAlertColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.enableMemoUnreadAlertColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$areasOfInterestJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.areasOfInterestJsonColKey);
    }

    @Override
    public void realmSet$areasOfInterestJson(String value) {
        // The column holds text only. Neither this setter nor the JSON loaders parse or check the
        // content, so any string is stored as given.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.areasOfInterestJsonColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.areasOfInterestJsonColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.areasOfInterestJsonColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.areasOfInterestJsonColKey, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$headImgUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.headImgUrlColKey);
    }

    @Override
    public void realmSet$headImgUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.headImgUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.headImgUrlColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.headImgUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.headImgUrlColKey, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$headImgThumbnailUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.headImgThumbnailUrlColKey);
    }

    @Override
    public void realmSet$headImgThumbnailUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.headImgThumbnailUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.headImgThumbnailUrlColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.headImgThumbnailUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.headImgThumbnailUrlColKey, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userNameColKey);
    }

    @Override
    public void realmSet$userName(String value) {
        // The last setter of the entity. A field added to the entity needs a getter and setter of
        // this shape, plus matching lines in the column map, schema builder, both JSON readers,
        // copy, update, both insert forms, both insertOrUpdate forms, createDetachedCopy and
        // toString.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.userNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userNameColKey, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the bound Realm and row to the static helpers, which use them to decide whether
        // an object is already managed by a given Realm and to read its row key.
        return proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the table DBAiAssistant as not embedded, with sixteen persisted and no computed
        // properties. The sixteen must match the number of addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DBAiAssistant", false, 16, 0);
        // Of the three flags, the first marks compositeKey as the primary key. The last,
        // isRequired, is true only for the boolean and integer columns, which is why the JSON
        // loaders reject null for those and accept it for every string, the key included.
        builder.addPersistedProperty("", "compositeKey", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "organizationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "contactId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isInited", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isDefaultBotFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "assistantSummary", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "authorizationOfPersonalData", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "topicsFromChats", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "summaryOfUnreadMessages", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "enableCalendarAlert", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "enableFollowUpAlert", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "enableMemoUnreadAlert", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "areasOfInterestJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "headImgUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "headImgThumbnailUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "userName", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the schema of an actually opened Realm, so the keys reflect the columns of that
     * file rather than the expected layout.
     */
    public static DBAiAssistantColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBAiAssistantColumnInfo(schemaInfo);
    }

    /**
     * Must equal the schema name used above and in ClassNameHelper, since column lookups find the
     * table by this name.
     */
    public static String getSimpleClassName() {
        return "DBAiAssistant";
    }

    /**
     * Creates or updates one managed object from a JSONObject and returns it. With update true an
     * existing row with the same key is reused; otherwise a new row is created with the key from
     * the JSON. Only keys present in the JSON are applied afterwards. Example:
     * {"compositeKey":"k1","isInited":true} with update true and a stored k1 changes isInited only
     * and keeps every other column.
     */
    public static com.dorridor.npc.db.entity.DBAiAssistant createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded, so when a new object is created below, every field initializer may
        // supply its default value.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.dorridor.npc.db.entity.DBAiAssistant obj = null;
        if (update) {
            Table table = realm.getTable(com.dorridor.npc.db.entity.DBAiAssistant.class);
            DBAiAssistantColumnInfo columnInfo = (DBAiAssistantColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBAiAssistant.class);
            long pkColumnKey = columnInfo.compositeKeyColKey;
            long rowKey = Table.NO_MATCH;
            // A JSON null key searches for the row whose key column is null. Null therefore acts
            // as one more valid key value, consistent with the other lookups in this class.
            if (json.isNull("compositeKey")) {
                rowKey = table.findFirstNull(pkColumnKey);
            } else {
                rowKey = table.findFirstString(pkColumnKey, json.getString("compositeKey"));
            }
            // The existing row is wrapped through the thread context. Clearing it in finally keeps
            // a failed construction from leaving this row behind for the next proxy built on the
            // thread.
            if (rowKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are turned off here, so field initializers that run during
                    // construction cannot overwrite the existing row's stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowKey), realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBAiAssistant.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_dorridor_npc_db_entity_DBAiAssistantRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The key must then be present in the
        // JSON, even as null, because the new row is created with it; an absent key throws
        // IllegalArgumentException before anything is written.
        if (obj == null) {
            if (!json.has("compositeKey")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'compositeKey'.");
            }
            if (json.isNull("compositeKey")) {
                // Creates the row with a null key and accepts defaults, so field initializers
                // supply values for columns that the JSON does not mention.
                obj = (io.realm.com_dorridor_npc_db_entity_DBAiAssistantRealmProxy) realm.createObjectInternal(com.dorridor.npc.db.entity.DBAiAssistant.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_dorridor_npc_db_entity_DBAiAssistantRealmProxy) realm.createObjectInternal(com.dorridor.npc.db.entity.DBAiAssistant.class, json.getString("compositeKey"), true, excludeFields);
            }
        }

        // Each field is touched only when its name is present. Absent names leave stored or
        // default values alone, while a present null clears a string column.
        if (json.has("organizationId")) {
            if (json.isNull("organizationId")) {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$organizationId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$organizationId((String) json.getString("organizationId"));
            }
        }
        if (json.has("contactId")) {
            if (json.isNull("contactId")) {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$contactId(null);
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$contactId((String) json.getString("contactId"));
            }
        }
        // A null for a required column throws IllegalArgumentException. The row has already been
        // created or found, and earlier fields may already be set; this method undoes none of
        // that, so the enclosing transaction decides whether those writes persist.
        if (json.has("isInited")) {
            if (json.isNull("isInited")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isInited' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$isInited((boolean) json.getBoolean("isInited"));
            }
        }
        // org.json's getInt converts a JSON number to int by truncation, so 2.9 in the input is
        // stored as 2.
        if (json.has("isDefaultBotFlag")) {
            if (json.isNull("isDefaultBotFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDefaultBotFlag' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$isDefaultBotFlag((int) json.getInt("isDefaultBotFlag"));
            }
        }
        if (json.has("assistantSummary")) {
            if (json.isNull("assistantSummary")) {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$assistantSummary(null);
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$assistantSummary((String) json.getString("assistantSummary"));
            }
        }
        if (json.has("authorizationOfPersonalData")) {
            if (json.isNull("authorizationOfPersonalData")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'authorizationOfPersonalData' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$authorizationOfPersonalData((int) json.getInt("authorizationOfPersonalData"));
            }
        }
        if (json.has("topicsFromChats")) {
            if (json.isNull("topicsFromChats")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'topicsFromChats' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$topicsFromChats((int) json.getInt("topicsFromChats"));
            }
        }
        if (json.has("summaryOfUnreadMessages")) {
            if (json.isNull("summaryOfUnreadMessages")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'summaryOfUnreadMessages' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$summaryOfUnreadMessages((int) json.getInt("summaryOfUnreadMessages"));
            }
        }
        if (json.has("enableCalendarAlert")) {
            if (json.isNull("enableCalendarAlert")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enableCalendarAlert' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$enableCalendarAlert((int) json.getInt("enableCalendarAlert"));
            }
        }
        if (json.has("enableFollowUpAlert")) {
            if (json.isNull("enableFollowUpAlert")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enableFollowUpAlert' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$enableFollowUpAlert((int) json.getInt("enableFollowUpAlert"));
            }
        }
        if (json.has("enableMemoUnreadAlert")) {
            if (json.isNull("enableMemoUnreadAlert")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enableMemoUnreadAlert' to null.");
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$enableMemoUnreadAlert((int) json.getInt("enableMemoUnreadAlert"));
            }
        }
        // Stored as text; nothing here checks that the content is JSON.
        if (json.has("areasOfInterestJson")) {
            if (json.isNull("areasOfInterestJson")) {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$areasOfInterestJson(null);
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$areasOfInterestJson((String) json.getString("areasOfInterestJson"));
            }
        }
        if (json.has("headImgUrl")) {
            if (json.isNull("headImgUrl")) {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$headImgUrl(null);
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$headImgUrl((String) json.getString("headImgUrl"));
            }
        }
        if (json.has("headImgThumbnailUrl")) {
            if (json.isNull("headImgThumbnailUrl")) {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$headImgThumbnailUrl(null);
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$headImgThumbnailUrl((String) json.getString("headImgThumbnailUrl"));
            }
        }
        if (json.has("userName")) {
            if (json.isNull("userName")) {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$userName(null);
            } else {
                ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$userName((String) json.getString("userName"));
            }
        }
        // Returns either the proxy over the matched row or the newly created managed object, in
        // both cases with the JSON values applied.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged instance, then stores it with
     * copyToRealmOrUpdate. A row with the same key is therefore overwritten in full rather than
     * rejected, unlike the JSONObject path with update false.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.dorridor.npc.db.entity.DBAiAssistant createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The plain entity is not bound to any row, so the setters called below only fill it in
        // memory. No Realm write happens until the last line.
        final com.dorridor.npc.db.entity.DBAiAssistant obj = new com.dorridor.npc.db.entity.DBAiAssistant();
        reader.beginObject();
        // Fields may come in any order. Each branch consumes exactly one value, which keeps the
        // reader positioned on the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The flag is set for a null value too, so {"compositeKey":null} passes the key check
            // and the object is stored under the null key.
            if (name.equals("compositeKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$compositeKey((String) reader.nextString());
                } else {
                    // skipValue consumes the pending null token before the setter runs; otherwise
                    // the next nextName call would find a value where it expects a name.
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$compositeKey(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("organizationId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$organizationId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$organizationId(null);
                }
            } else if (name.equals("contactId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$contactId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$contactId(null);
                }
            } else if (name.equals("isInited")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$isInited((boolean) reader.nextBoolean());
                } else {
                    // The null is consumed before the throw, but the exception still ends the
                    // whole read. Nothing is stored, because copyToRealmOrUpdate has not run yet.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isInited' to null.");
                }
            } else if (name.equals("isDefaultBotFlag")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$isDefaultBotFlag((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDefaultBotFlag' to null.");
                }
            } else if (name.equals("assistantSummary")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$assistantSummary((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$assistantSummary(null);
                }
            } else if (name.equals("authorizationOfPersonalData")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$authorizationOfPersonalData((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'authorizationOfPersonalData' to null.");
                }
            } else if (name.equals("topicsFromChats")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$topicsFromChats((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'topicsFromChats' to null.");
                }
            } else if (name.equals("summaryOfUnreadMessages")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$summaryOfUnreadMessages((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'summaryOfUnreadMessages' to null.");
                }
            } else if (name.equals("enableCalendarAlert")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$enableCalendarAlert((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'enableCalendarAlert' to null.");
                }
            } else if (name.equals("enableFollowUpAlert")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$enableFollowUpAlert((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'enableFollowUpAlert' to null.");
                }
            } else if (name.equals("enableMemoUnreadAlert")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$enableMemoUnreadAlert((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'enableMemoUnreadAlert' to null.");
                }
            } else if (name.equals("areasOfInterestJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$areasOfInterestJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$areasOfInterestJson(null);
                }
            } else if (name.equals("headImgUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$headImgUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$headImgUrl(null);
                }
            } else if (name.equals("headImgThumbnailUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$headImgThumbnailUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$headImgThumbnailUrl(null);
                }
            } else if (name.equals("userName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$userName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) obj).realmSet$userName(null);
                }
            } else {
                // Unknown names are skipped together with their values, so extra fields in the
                // input are tolerated and ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read. For example, {"userName":"a"} is
        // parsed completely and then rejected with IllegalArgumentException.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'compositeKey'.");
        }
        // Returns the managed result of the copy, not obj; obj itself stays unmanaged and detached
        // from the Realm.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled, the constructor picks it up
     * through realm$injectObjectContext, and the context is cleared so the next construction on
     * this thread does not see this row. Defaults are disabled, so stored values are kept.
     */
    public static com_dorridor_npc_db_entity_DBAiAssistantRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBAiAssistant.class), false, Collections.<String>emptyList());
        com_dorridor_npc_db_entity_DBAiAssistantRealmProxy proxyObject = new com_dorridor_npc_db_entity_DBAiAssistantRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Stores an object in realm and returns the managed result. Objects already live in the same
     * file come back unchanged. With update true, a row with the same key is overwritten through
     * update; otherwise copy creates a new row. cache spans one whole operation and maps each
     * source to its managed result.
     */
    public static com.dorridor.npc.db.entity.DBAiAssistant copyOrUpdate(Realm realm, DBAiAssistantColumnInfo columnInfo, com.dorridor.npc.db.entity.DBAiAssistant object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live managed objects take this shortcut. A frozen object falls through and is
        // copied like an unmanaged one, even when it comes from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) cachedRealmObject).realmGet$proxyState().getRealm$realm();
                // threadId identifies the thread each instance belongs to; an object from another
                // thread's Realm cannot be read here, so it is rejected with
                // IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored, so it is returned as is
                // without a copy or update.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object reached twice within one operation yields the same managed result instead of a
        // second row or a second update.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.DBAiAssistant) cachedRealmObject;
        } else {
            com.dorridor.npc.db.entity.DBAiAssistant realmObject = null;
            boolean canUpdate = update;
            // Update mode looks up the row by primary key. When nothing matches, canUpdate becomes
            // false and the method falls through to copy, which creates a new row.
            if (canUpdate) {
                Table table = realm.getTable(com.dorridor.npc.db.entity.DBAiAssistant.class);
                long pkColumnKey = columnInfo.compositeKeyColKey;
                String value = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$compositeKey();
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
                        // The proxy for the matched row is cached before update runs, so a repeat
                        // of the same source in this operation returns it at once.
                        objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_dorridor_npc_db_entity_DBAiAssistantRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Example: with update true and key "k1" already stored, update overwrites all sixteen
            // columns of that row; with "k2" not stored, copy inserts a new row.
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new managed row from the source object's current values and returns a proxy bound
     * to it. The key value is not checked here; copyOrUpdate decides beforehand whether a new row
     * is wanted.
     */
    public static com.dorridor.npc.db.entity.DBAiAssistant copy(Realm realm, DBAiAssistantColumnInfo columnInfo, com.dorridor.npc.db.entity.DBAiAssistant newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Guards against creating a second row for a source already copied earlier in the same
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dorridor.npc.db.entity.DBAiAssistant) cachedRealmObject;
        }

        com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) newObject;

        Table table = realm.getTable(DBAiAssistant.class);
        // The builder collects values by column key and passes the caller's import flags through;
        // nothing is written until createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // All sixteen values are read, null strings and zero primitives included, so the new row
        // mirrors the source. The key is among them, so the row is created with it.
        builder.addString(columnInfo.compositeKeyColKey, realmObjectSource.realmGet$compositeKey());
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.contactIdColKey, realmObjectSource.realmGet$contactId());
        builder.addBoolean(columnInfo.isInitedColKey, realmObjectSource.realmGet$isInited());
        builder.addInteger(columnInfo.isDefaultBotFlagColKey, realmObjectSource.realmGet$isDefaultBotFlag());
        builder.addString(columnInfo.assistantSummaryColKey, realmObjectSource.realmGet$assistantSummary());
        builder.addInteger(columnInfo.authorizationOfPersonalDataColKey, realmObjectSource.realmGet$authorizationOfPersonalData());
        builder.addInteger(columnInfo.topicsFromChatsColKey, realmObjectSource.realmGet$topicsFromChats());
        builder.addInteger(columnInfo.summaryOfUnreadMessagesColKey, realmObjectSource.realmGet$summaryOfUnreadMessages());
        builder.addInteger(columnInfo.enableCalendarAlertColKey, realmObjectSource.realmGet$enableCalendarAlert());
        builder.addInteger(columnInfo.enableFollowUpAlertColKey, realmObjectSource.realmGet$enableFollowUpAlert());
        builder.addInteger(columnInfo.enableMemoUnreadAlertColKey, realmObjectSource.realmGet$enableMemoUnreadAlert());
        builder.addString(columnInfo.areasOfInterestJsonColKey, realmObjectSource.realmGet$areasOfInterestJson());
        builder.addString(columnInfo.headImgUrlColKey, realmObjectSource.realmGet$headImgUrl());
        builder.addString(columnInfo.headImgThumbnailUrlColKey, realmObjectSource.realmGet$headImgThumbnailUrl());
        builder.addString(columnInfo.userNameColKey, realmObjectSource.realmGet$userName());

        // createNewObject inserts the row and newProxyInstance binds a proxy to it; caching
        // afterwards ties the source to that proxy for the rest of the operation.
        com_dorridor_npc_db_entity_DBAiAssistantRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Inserts one object without returning a proxy and gives back the new row's object key. It
     * never updates: a key that is already stored makes it throw.
     */
    public static long insert(Realm realm, com.dorridor.npc.db.entity.DBAiAssistant object, Map<RealmModel, Long> cache) {
        // An object already live in this same file is not inserted again; its existing row key is
        // returned instead.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBAiAssistant.class);
        // The writes below go through static native setters addressed by this pointer, a column
        // key and the row key, rather than through a proxy.
        long tableNativePtr = table.getNativePtr();
        DBAiAssistantColumnInfo columnInfo = (DBAiAssistantColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBAiAssistant.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$compositeKey();
        long rowIndex = Table.NO_MATCH;
        // A null key looks for the row with a null key, the same rule that copyOrUpdate and the
        // JSON loaders follow.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No match creates the row with its key set. Any match means the key is taken, and
        // throwDuplicatePrimaryKeyException ends the insert. Example: inserting two objects keyed
        // "k1" succeeds for the first and throws for the second.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the key lets the iterator form skip this object if it appears again later in
        // the same call.
        cache.put(object, rowIndex);
        // A null string is skipped, so the column keeps the value the new row was created with.
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            // The trailing false marks each write as an explicit value rather than a default.
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        }
        String realmGet$contactId = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$contactId();
        if (realmGet$contactId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactIdColKey, rowIndex, realmGet$contactId, false);
        }
        // Primitive columns are always written, since a Java primitive has no null value to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInitedColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$isInited(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isDefaultBotFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$isDefaultBotFlag(), false);
        String realmGet$assistantSummary = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$assistantSummary();
        if (realmGet$assistantSummary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assistantSummaryColKey, rowIndex, realmGet$assistantSummary, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.authorizationOfPersonalDataColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$authorizationOfPersonalData(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.topicsFromChatsColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$topicsFromChats(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.summaryOfUnreadMessagesColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$summaryOfUnreadMessages(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.enableCalendarAlertColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$enableCalendarAlert(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.enableFollowUpAlertColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$enableFollowUpAlert(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.enableMemoUnreadAlertColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$enableMemoUnreadAlert(), false);
        String realmGet$areasOfInterestJson = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$areasOfInterestJson();
        if (realmGet$areasOfInterestJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areasOfInterestJsonColKey, rowIndex, realmGet$areasOfInterestJson, false);
        }
        String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$headImgUrl();
        if (realmGet$headImgUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headImgUrlColKey, rowIndex, realmGet$headImgUrl, false);
        }
        String realmGet$headImgThumbnailUrl = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$headImgThumbnailUrl();
        if (realmGet$headImgThumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headImgThumbnailUrlColKey, rowIndex, realmGet$headImgThumbnailUrl, false);
        }
        String realmGet$userName = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, rowIndex, realmGet$userName, false);
        }
        // The returned value is the object key of the created row, despite the variable name.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, its pointer and the column map are resolved once, and each
     * object then follows the single-object rules.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBAiAssistant.class);
        long tableNativePtr = table.getNativePtr();
        DBAiAssistantColumnInfo columnInfo = (DBAiAssistantColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBAiAssistant.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        com.dorridor.npc.db.entity.DBAiAssistant object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.DBAiAssistant) objects.next();
            // Objects already in the cache are skipped, so an object listed twice in the iterator
            // is written once and does not trip the duplicate-key check against itself.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // An object live in this file is recorded under its existing key and not
                        // written again.
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$compositeKey();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // Two distinct objects with the same key still clash: the second one throws
                    // here, and the objects inserted before it stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                }
                String realmGet$contactId = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$contactId();
                if (realmGet$contactId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactIdColKey, rowIndex, realmGet$contactId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isInitedColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$isInited(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isDefaultBotFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$isDefaultBotFlag(), false);
                String realmGet$assistantSummary = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$assistantSummary();
                if (realmGet$assistantSummary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assistantSummaryColKey, rowIndex, realmGet$assistantSummary, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.authorizationOfPersonalDataColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$authorizationOfPersonalData(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.topicsFromChatsColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$topicsFromChats(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.summaryOfUnreadMessagesColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$summaryOfUnreadMessages(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.enableCalendarAlertColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$enableCalendarAlert(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.enableFollowUpAlertColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$enableFollowUpAlert(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.enableMemoUnreadAlertColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$enableMemoUnreadAlert(), false);
                String realmGet$areasOfInterestJson = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$areasOfInterestJson();
                if (realmGet$areasOfInterestJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.areasOfInterestJsonColKey, rowIndex, realmGet$areasOfInterestJson, false);
                }
                String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$headImgUrl();
                if (realmGet$headImgUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headImgUrlColKey, rowIndex, realmGet$headImgUrl, false);
                }
                String realmGet$headImgThumbnailUrl = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$headImgThumbnailUrl();
                if (realmGet$headImgThumbnailUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headImgThumbnailUrlColKey, rowIndex, realmGet$headImgThumbnailUrl, false);
                }
                String realmGet$userName = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$userName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, rowIndex, realmGet$userName, false);
                }
            }
        }
    }

    /**
     * Upserts one object by primary key without returning a proxy. It reuses the row with the same
     * key or creates one, writes every column, and returns the row's object key.
     */
    public static long insertOrUpdate(Realm realm, com.dorridor.npc.db.entity.DBAiAssistant object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBAiAssistant.class);
        long tableNativePtr = table.getNativePtr();
        DBAiAssistantColumnInfo columnInfo = (DBAiAssistantColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBAiAssistant.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        String primaryKeyValue = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$compositeKey();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // An existing row is kept and overwritten; unlike insert, a matching key is not an error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$organizationId();
        if (realmGet$organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
        } else {
            // Nulls are written explicitly because the row may already hold data; skipping them as
            // insert does would keep stale text. Example: stored organizationId "a" and an object
            // value of null leave the column null.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
        }
        String realmGet$contactId = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$contactId();
        if (realmGet$contactId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactIdColKey, rowIndex, realmGet$contactId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactIdColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInitedColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$isInited(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isDefaultBotFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$isDefaultBotFlag(), false);
        String realmGet$assistantSummary = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$assistantSummary();
        if (realmGet$assistantSummary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assistantSummaryColKey, rowIndex, realmGet$assistantSummary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assistantSummaryColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.authorizationOfPersonalDataColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$authorizationOfPersonalData(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.topicsFromChatsColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$topicsFromChats(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.summaryOfUnreadMessagesColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$summaryOfUnreadMessages(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.enableCalendarAlertColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$enableCalendarAlert(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.enableFollowUpAlertColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$enableFollowUpAlert(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.enableMemoUnreadAlertColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$enableMemoUnreadAlert(), false);
        String realmGet$areasOfInterestJson = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$areasOfInterestJson();
        if (realmGet$areasOfInterestJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.areasOfInterestJsonColKey, rowIndex, realmGet$areasOfInterestJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.areasOfInterestJsonColKey, rowIndex, false);
        }
        String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$headImgUrl();
        if (realmGet$headImgUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headImgUrlColKey, rowIndex, realmGet$headImgUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.headImgUrlColKey, rowIndex, false);
        }
        String realmGet$headImgThumbnailUrl = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$headImgThumbnailUrl();
        if (realmGet$headImgThumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headImgThumbnailUrlColKey, rowIndex, realmGet$headImgThumbnailUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.headImgThumbnailUrlColKey, rowIndex, false);
        }
        String realmGet$userName = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, rowIndex, realmGet$userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userNameColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk upsert with the same per-object rules as the single form. Lookups are done once, and
     * objects already in the cache are skipped, so an object repeated in the iterator is written
     * only once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBAiAssistant.class);
        long tableNativePtr = table.getNativePtr();
        DBAiAssistantColumnInfo columnInfo = (DBAiAssistantColumnInfo) realm.getSchema().getColumnInfo(com.dorridor.npc.db.entity.DBAiAssistant.class);
        long pkColumnKey = columnInfo.compositeKeyColKey;
        com.dorridor.npc.db.entity.DBAiAssistant object = null;
        while (objects.hasNext()) {
            object = (com.dorridor.npc.db.entity.DBAiAssistant) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$compositeKey();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // If the iterator holds two distinct objects with the same key, the second
                    // finds the row the first one created and overwrites it, so the later object
                    // wins.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organizationId = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$organizationId();
                if (realmGet$organizationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, realmGet$organizationId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdColKey, rowIndex, false);
                }
                String realmGet$contactId = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$contactId();
                if (realmGet$contactId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactIdColKey, rowIndex, realmGet$contactId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactIdColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isInitedColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$isInited(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isDefaultBotFlagColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$isDefaultBotFlag(), false);
                String realmGet$assistantSummary = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$assistantSummary();
                if (realmGet$assistantSummary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assistantSummaryColKey, rowIndex, realmGet$assistantSummary, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assistantSummaryColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.authorizationOfPersonalDataColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$authorizationOfPersonalData(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.topicsFromChatsColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$topicsFromChats(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.summaryOfUnreadMessagesColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$summaryOfUnreadMessages(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.enableCalendarAlertColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$enableCalendarAlert(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.enableFollowUpAlertColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$enableFollowUpAlert(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.enableMemoUnreadAlertColKey, rowIndex, ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$enableMemoUnreadAlert(), false);
                String realmGet$areasOfInterestJson = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$areasOfInterestJson();
                if (realmGet$areasOfInterestJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.areasOfInterestJsonColKey, rowIndex, realmGet$areasOfInterestJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.areasOfInterestJsonColKey, rowIndex, false);
                }
                String realmGet$headImgUrl = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$headImgUrl();
                if (realmGet$headImgUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headImgUrlColKey, rowIndex, realmGet$headImgUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.headImgUrlColKey, rowIndex, false);
                }
                String realmGet$headImgThumbnailUrl = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$headImgThumbnailUrl();
                if (realmGet$headImgThumbnailUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headImgThumbnailUrlColKey, rowIndex, realmGet$headImgThumbnailUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.headImgThumbnailUrlColKey, rowIndex, false);
                }
                String realmGet$userName = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) object).realmGet$userName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, rowIndex, realmGet$userName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userNameColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, honoring a depth limit and a cache shared
     * across one detach operation. The result can be changed freely without a transaction and
     * never writes back to the Realm.
     */
    public static com.dorridor.npc.db.entity.DBAiAssistant createDetachedCopy(com.dorridor.npc.db.entity.DBAiAssistant realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond the limit, or for a null input, the result is null. Example: maxDepth 0 with
        // currentDepth 0 copies the object, while currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dorridor.npc.db.entity.DBAiAssistant unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.dorridor.npc.db.entity.DBAiAssistant();
            // On first sight the new instance is cached with the depth it was reached at, before
            // its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.dorridor.npc.db.entity.DBAiAssistant) cachedObject.object;
            }
            // Reached again at a shallower depth, the cached instance is reused, its recorded
            // depth lowered and its fields copied again. Example: cached at depth 2 and now
            // reached at depth 1, minDepth becomes 1.
            unmanagedObject = (com.dorridor.npc.db.entity.DBAiAssistant) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface unmanagedCopy = (com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) unmanagedObject;
        com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface realmSource = (com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) realmObject;
        // All sixteen columns are scalar, so each value is copied directly. There are no links to
        // follow, and the depth arguments only govern this object itself.
        unmanagedCopy.realmSet$compositeKey(realmSource.realmGet$compositeKey());
        unmanagedCopy.realmSet$organizationId(realmSource.realmGet$organizationId());
        unmanagedCopy.realmSet$contactId(realmSource.realmGet$contactId());
        unmanagedCopy.realmSet$isInited(realmSource.realmGet$isInited());
        unmanagedCopy.realmSet$isDefaultBotFlag(realmSource.realmGet$isDefaultBotFlag());
        unmanagedCopy.realmSet$assistantSummary(realmSource.realmGet$assistantSummary());
        unmanagedCopy.realmSet$authorizationOfPersonalData(realmSource.realmGet$authorizationOfPersonalData());
        unmanagedCopy.realmSet$topicsFromChats(realmSource.realmGet$topicsFromChats());
        unmanagedCopy.realmSet$summaryOfUnreadMessages(realmSource.realmGet$summaryOfUnreadMessages());
        unmanagedCopy.realmSet$enableCalendarAlert(realmSource.realmGet$enableCalendarAlert());
        unmanagedCopy.realmSet$enableFollowUpAlert(realmSource.realmGet$enableFollowUpAlert());
        unmanagedCopy.realmSet$enableMemoUnreadAlert(realmSource.realmGet$enableMemoUnreadAlert());
        unmanagedCopy.realmSet$areasOfInterestJson(realmSource.realmGet$areasOfInterestJson());
        unmanagedCopy.realmSet$headImgUrl(realmSource.realmGet$headImgUrl());
        unmanagedCopy.realmSet$headImgThumbnailUrl(realmSource.realmGet$headImgThumbnailUrl());
        unmanagedCopy.realmSet$userName(realmSource.realmGet$userName());

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value from newObject and returns
     * realmObject, the proxy already bound to that row, so callers keep one managed reference.
     */
    public static com.dorridor.npc.db.entity.DBAiAssistant update(Realm realm, DBAiAssistantColumnInfo columnInfo, com.dorridor.npc.db.entity.DBAiAssistant realmObject, com.dorridor.npc.db.entity.DBAiAssistant newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface realmObjectSource = (com_dorridor_npc_db_entity_DBAiAssistantRealmProxyInterface) newObject;
        Table table = realm.getTable(com.dorridor.npc.db.entity.DBAiAssistant.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The key goes in like any other column. It equals the stored key, because copyOrUpdate
        // found the row by that value.
        builder.addString(columnInfo.compositeKeyColKey, realmObjectSource.realmGet$compositeKey());
        builder.addString(columnInfo.organizationIdColKey, realmObjectSource.realmGet$organizationId());
        builder.addString(columnInfo.contactIdColKey, realmObjectSource.realmGet$contactId());
        builder.addBoolean(columnInfo.isInitedColKey, realmObjectSource.realmGet$isInited());
        builder.addInteger(columnInfo.isDefaultBotFlagColKey, realmObjectSource.realmGet$isDefaultBotFlag());
        builder.addString(columnInfo.assistantSummaryColKey, realmObjectSource.realmGet$assistantSummary());
        builder.addInteger(columnInfo.authorizationOfPersonalDataColKey, realmObjectSource.realmGet$authorizationOfPersonalData());
        builder.addInteger(columnInfo.topicsFromChatsColKey, realmObjectSource.realmGet$topicsFromChats());
        builder.addInteger(columnInfo.summaryOfUnreadMessagesColKey, realmObjectSource.realmGet$summaryOfUnreadMessages());
        builder.addInteger(columnInfo.enableCalendarAlertColKey, realmObjectSource.realmGet$enableCalendarAlert());
        builder.addInteger(columnInfo.enableFollowUpAlertColKey, realmObjectSource.realmGet$enableFollowUpAlert());
        builder.addInteger(columnInfo.enableMemoUnreadAlertColKey, realmObjectSource.realmGet$enableMemoUnreadAlert());
        builder.addString(columnInfo.areasOfInterestJsonColKey, realmObjectSource.realmGet$areasOfInterestJson());
        builder.addString(columnInfo.headImgUrlColKey, realmObjectSource.realmGet$headImgUrl());
        builder.addString(columnInfo.headImgThumbnailUrlColKey, realmObjectSource.realmGet$headImgThumbnailUrl());
        builder.addString(columnInfo.userNameColKey, realmObjectSource.realmGet$userName());
        // Applies all collected values to the existing row in one builder call rather than through
        // sixteen separate setters.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns a placeholder for an invalid object instead of reading, since the getters below
        // would fail on it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: DBAiAssistant =
        // proxy[{compositeKey:k1},{organizationId:null},...,{userName:a}]. Null strings print as
        // the word null, and primitives print as their values.
        StringBuilder stringBuilder = new StringBuilder("DBAiAssistant = proxy[");
        stringBuilder.append("{compositeKey:");
        stringBuilder.append(realmGet$compositeKey() != null ? realmGet$compositeKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizationId:");
        stringBuilder.append(realmGet$organizationId() != null ? realmGet$organizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactId:");
        stringBuilder.append(realmGet$contactId() != null ? realmGet$contactId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isInited:");
        stringBuilder.append(realmGet$isInited());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDefaultBotFlag:");
        stringBuilder.append(realmGet$isDefaultBotFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assistantSummary:");
        stringBuilder.append(realmGet$assistantSummary() != null ? realmGet$assistantSummary() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorizationOfPersonalData:");
        stringBuilder.append(realmGet$authorizationOfPersonalData());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topicsFromChats:");
        stringBuilder.append(realmGet$topicsFromChats());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{summaryOfUnreadMessages:");
        stringBuilder.append(realmGet$summaryOfUnreadMessages());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enableCalendarAlert:");
        stringBuilder.append(realmGet$enableCalendarAlert());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enableFollowUpAlert:");
        stringBuilder.append(realmGet$enableFollowUpAlert());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enableMemoUnreadAlert:");
        stringBuilder.append(realmGet$enableMemoUnreadAlert());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areasOfInterestJson:");
        stringBuilder.append(realmGet$areasOfInterestJson() != null ? realmGet$areasOfInterestJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headImgUrl:");
        stringBuilder.append(realmGet$headImgUrl() != null ? realmGet$headImgUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headImgThumbnailUrl:");
        stringBuilder.append(realmGet$headImgThumbnailUrl() != null ? realmGet$headImgThumbnailUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userName:");
        stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash depends only on file path, table name and object key, so it stays the same while
     * the object sits in the same row. Version and frozen state are left out; equals uses them
     * only to declare objects unequal, so equal objects still hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its upper and lower halves; key 5 gives 5 ^ 0
        // = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality means the same row, not the same field values. Two proxies are equal only when
     * class, file path, frozen state, Realm version, table name and object key all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rules out an unmanaged DBAiAssistant even when its fields match, so a managed
        // proxy never equals a plain copy of itself.
        if (o == null || getClass() != o.getClass()) return false;
        com_dorridor_npc_db_entity_DBAiAssistantRealmProxy aDBAiAssistant = (com_dorridor_npc_db_entity_DBAiAssistantRealmProxy)o;

        BaseRealm otherRealm = ((com_dorridor_npc_db_entity_DBAiAssistantRealmProxy) o).proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies at different Realm versions compare unequal; two frozen snapshots of one row
        // taken at different versions are therefore not equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBAiAssistant.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Last check: within the same file, version and table, the object key alone identifies the
        // row.
        if (proxyState.getRow$realm().getObjectKey() != aDBAiAssistant.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

    /**
     * Exposes the internal table name as a constant. It must stay equal to getSimpleClassName and
     * to the name used when building and reading the schema.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBAiAssistant";
    }

}
