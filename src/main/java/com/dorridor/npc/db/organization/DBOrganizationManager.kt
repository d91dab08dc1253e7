/*
 * Keeps the Realm table of the user's organizations (DBOrganization) in step with server JSON,
 * answers lookups against it, and removes local data for organizations the user no longer belongs
 * to. Readers open an instance with getRealmInstance, run one query, close it through use, and
 * return a default (null, false or 0) when no instance is available. Writers look up the row first
 * and change its fields inside performExecuteTransaction. updateMyOrgList is the sync path: it
 * diffs the stored list against the new one, upserts the new rows and hands the dropped ids to
 * clearAllDataByOrgId, which purges Realm tables, cache and MMKV keys on an IO thread.
 */
package com.dorridor.npc.db.organization

import com.dorridor.npc.entity.ActionEvent
import com.tamsiree.rxkit.RxTimeTool
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBAudioTranslation
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBFolder
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.db.entity.DBGroupNotice
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMessageExtStatus
import com.dorridor.npc.db.entity.DBMobileContactUpload
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.DBSetting
import com.dorridor.npc.db.entity.DBSparkGroup
import com.dorridor.npc.db.entity.DBSparkPrompts
import com.dorridor.npc.db.entity.DBTranslation
import com.dorridor.npc.db.entity.chat.DBAiFocusCache
import com.dorridor.npc.db.entity.chat.DBMsgExtend
import com.dorridor.npc.db.entity.chat.DBUnsupportedMessage
import com.dorridor.npc.db.entity.column.DBColumn
import com.dorridor.npc.db.entity.memo.DBMemo
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.db.entity.memory.DBMemoryUploadCalendar
import com.dorridor.npc.db.entity.secret.DBFileSecretKey
import com.dorridor.npc.db.entity.secret.DBSecretKey
import com.dorridor.npc.db.entity.secret.DBSecretRoom
import com.dorridor.npc.db.entity.thirdparty.DBThirdPartySession
import com.dorridor.npc.db.mmkv.MMKVManager
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.mesetting.storage.CacheManager
import com.dorridor.npc.util.AccountManager
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import org.json.JSONObject

object DBOrganizationManager {

    /**
     * Entity types whose rows are deleted for each organization in clearAllDataByOrgId, all in one
     * transaction. A type added here is purged through the general three-argument query unless it
     * is also given its own branch there, as DBSetting, DBMessage, DBContact and DBSession are.
     */
    @JvmField
    internal val LEAVE_ORG_NEED_CLEAR_DATA_LIST: List<Class<out RealmObject>> = listOf(
        DBOrganization::class.java,
        //与组织相关
        DBSession::class.java,
        DBFolder::class.java,
        DBContact::class.java,

        DBGroup::class.java,
        DBGroupNotice::class.java,
        DBGroupUser::class.java,

        DBMessage::class.java,
        DBUnsupportedMessage::class.java,
        DBTranslation::class.java,

        DBMessageExtStatus::class.java,

        DBMobileContactUpload::class.java,
        DBAudioTranslation::class.java,

        DBSecretRoom::class.java,
        DBSecretKey::class.java,
        DBFileSecretKey::class.java,

        DBMemo::class.java,
        DBSparkGroup::class.java,
        DBSparkPrompts::class.java,
        DBMemoryAuthApp::class.java,
        DBMemoryUploadCalendar::class.java,

        DBAiFocusCache::class.java,
        DBSetting::class.java,     //按key的组织id前缀删除
        DBColumn::class.java,

        //第三方
        DBThirdPartySession::class.java,
        DBMsgExtend::class.java,
    )

    /**
     * The cache is cleared at once on the caller's thread, while the Realm and MMKV purges run
     * later on an IO thread, so code right after this call can still read the Realm rows.
     */
    fun clearAllDataByOrgId(vararg orgIds: String) {
        // With no ids nothing is cleared and no IO work is scheduled.
        if (orgIds.isEmpty()) return
        CacheManager.clearCacheByOrgId(*orgIds)
        runIOThread {
            //realm
            getRealmInstance()?.use {
                // A single transaction covers every id and every listed type, so the Realm purge
                // commits for all given organizations together.
                it.performExecuteTransaction {
                    for (orgId in orgIds) {
                        for (clazz in LEAVE_ORG_NEED_CLEAR_DATA_LIST) {
                            // Settings are matched by key, not by an org id column: every
                            // DBSetting whose key begins with the id text is deleted.
                            if (clazz == DBSetting::class.java) {
                                it.query(
                                    clazz,
                                    false
                                ).beginsWith("key", orgId).findAll().deleteAllFromRealm()
                            } else if (clazz != DBMessage::class.java && clazz != DBContact::class.java && clazz != DBSession::class.java) {
                                // General case for every other listed type: the shared query
                                // helper is given true and the org id.
                                it.query(clazz, true, orgId).findAll().deleteAllFromRealm()
                            } else {
                                // DBMessage, DBContact and DBSession go through the same helper
                                // with an extra false argument, so they need this branch when the
                                // list is edited.
                                it.query(clazz, true, orgId, false).findAll().deleteAllFromRealm()
                            }
                        }
                    }
                }
            }
            //mmkv
            val mmkvManger = MMKVManager.getInstance()
            // If MMKV reports no keys the purge stops here; the Realm deletes above have already
            // run.
            val mAllKeys = mmkvManger.allKeys() ?: return@runIOThread
            for (orgId in orgIds) {
                // An empty id is skipped before the substring matching below.
                if (orgId.isEmpty()) continue
                for (key in mAllKeys) {
                    // Matching here is by substring anywhere in the key, not by prefix as for
                    // DBSetting, so any MMKV key containing the id text is removed.
                    if (key.contains(orgId)) {
                        mmkvManger.removeValueForKey(key)
                    }
                }
            }
        }
    }

    /**
     * 获取当前组织信息
     */
    fun getCurrentOrg(isCopy: Boolean = true): DBOrganization? {
        // Reads the current organization id from OrganizationManager and looks it up through
        // getOrgInfo, passing isCopy on.
        return getOrgInfo(OrganizationManager.getInstance().getCurrentOrgId() ,isCopy)
    }

    /**
     * 获取已加入组织的个数
     */
    fun getJoinOrgCount(): Int {
        // Counts all stored organizations, or 0 when no Realm instance opens;
        // isEmptyOrgOrEmptyMember relies on this count.
        getRealmInstance()?.use { realm ->
            return realm.query(DBOrganization::class.java, false).findAll().size
        }
        return 0
    }

    /**
     * 获取最近使用组织的id，排除指定的组织
     */
    fun getLastOnlineOrgId(filterOrgId: String? = null): String? {
        // Returns the id of the row with the greatest lastOnlineTime, optionally skipping one id;
        // null when the table is empty or holds only the skipped organization.
        getRealmInstance()?.use { realm ->
            val selectRealmResults = realm.query(
                DBOrganization::class.java,
                false
            )
            // RealmQuery condition methods add to the same query object, so the unassigned call
            // still narrows selectRealmResults.
            if (!filterOrgId.isNullOrEmpty()) {
                selectRealmResults.notEqualTo("organizationId", filterOrgId)
            }
            // Descending sort puts the latest lastOnlineTime first; findFirst returns null on no
            // match.
            val dbOrganization = selectRealmResults.sort("lastOnlineTime", Sort.DESCENDING)
                .findFirst() as DBOrganization?
            return dbOrganization?.organizationId
        }
        return null
    }

    /**
     * 获取最新加入组织的id
     */
    fun getLastOrgId(): String? {
        // Same pattern keyed on myJoinTime: the most recently joined organization comes first.
        getRealmInstance()?.use { realm ->
            val dbOrganization = realm.query(DBOrganization::class.java, false).sort(
                "myJoinTime",
                Sort.DESCENDING
            ).findFirst() as DBOrganization?
            return dbOrganization?.organizationId
        }
        return null
    }

    /**
     * 获取组织列表
     */
    fun getMyOrgList(isCopyFrom: Boolean=true): List<DBOrganization>? {
        // Ordered by sortNum ascending. With the default isCopyFrom, copyFromRealm yields
        // unmanaged objects that stay readable after use closes the instance; updateMyOrgList
        // reads the old list this way.
        getRealmInstance()?.use { realm ->
            val list = realm.query(DBOrganization::class.java, false).sort(
                "sortNum",
                Sort.ASCENDING
            ).findAll()?:return null
            // isCopyFrom false returns the RealmResults itself rather than a copy.
            return if (isCopyFrom)realm.copyFromRealm(list) else list
        }
        return null
    }

    /**
     * 获取组织列表
     */
    fun getMyOrgResults(): RealmResults<DBOrganization>? {
        // Same sorted query as getMyOrgList, returned as RealmResults without copying.
        getRealmInstance()?.use { realm ->
            return realm.query(DBOrganization::class.java, false).sort(
                "sortNum",
                Sort.ASCENDING
            ).findAll()
        }
        return null
    }

    /**
     * 获取已加入组织的个数
     */
    fun getMyOrgSize(): Int {
        // Same count as getJoinOrgCount.
        getRealmInstance()?.use { realm ->
            return realm.query(DBOrganization::class.java, false).findAll().size
        }
        return 0
    }

    //获取组织信息
    fun getOrgByEnableSmartReplyInline(orgId: String?): Boolean {
        // A null or empty id answers false without opening Realm.
        if (orgId.isNullOrEmpty()) {
            return false
        }
        // A missing organization row counts as disabled.
        getRealmInstance()?.use { realm ->
            val dbOrganization = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            return dbOrganization?.enableSmartReplyInline ?: false
        }
        return false
    }

    /**
     * Defaults to the current organization id; a missing row gives false.
     */
    fun getOrgByEnableSmartVote(orgId: String? = OrganizationManager.getInstance().getCurrentOrgId()): Boolean {
        if (orgId.isNullOrEmpty()) {
            return false
        }
        getRealmInstance()?.use { realm ->
            val dbOrganization = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            return dbOrganization?.enableSmartVote ?: false
        }
        return false
    }

    /**
     * Hands the id back only when a stored row matches it, so unknown organizations yield null; in
     * effect an existence check returning a string.
     */
    fun getOrgByOrganizationId(orgId: String?): String? {
        if (orgId.isNullOrEmpty()) {
            return null
        }
        getRealmInstance()?.use { realm ->
            val dbOrganization = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            return dbOrganization?.organizationId
        }
        return null
    }

    /**
     * 根据组织id获取组织信息
     */
    fun getOrgInfo(orgId: String?, isCopy: Boolean=true): DBOrganization? {
        // Null or empty ids return null before any query.
        if (orgId.isNullOrEmpty()) {
            return null
        }
        getRealmInstance()?.use { realm ->
            val dbOrg = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization? ?: return null
            // isCopy true detaches the row with copyFromRealm; false returns the managed object.
            return if (isCopy) realm.copyFromRealm(dbOrg) else dbOrg
        }
        return null
    }

    fun getSavedHideUnreadTime(): Long {
        // Stored as a string setting with default "0", so it reads 0 until saveHideUnreadTime has
        // run; toLong throws NumberFormatException on a non-numeric value.
        return DBManager.getSetting("chat_a_top_unread_point_hide_time", "0").toLong()
    }

    //获取组织中当前用户的id
    fun getUserIdByOrgId(orgId: String?): String? {
        if (orgId.isNullOrEmpty()) {
            return null
        }
        // Returns the myUserId field of that organization's row, or null when the row is missing.
        getRealmInstance()?.use { realm ->
            val dbOrganization = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            return dbOrganization?.myUserId
        }
        return null
    }

    /**
     * When an access token exists and the stored flag equals "1", the flag is overwritten with an
     * empty string; the stored value is logged in every case.
     */
    fun initIsShowJoinOrgDialog() {
        val userId = AccountManager.getInstance().hasAccessToken()
        if (userId) {
            val setting = DBManager.getSetting("is_show_join_org_dialog")
            if ("1" == setting) {
                DBManager.addOrUpdateSetting("is_show_join_org_dialog", "")
            }
        }
        val sIsForeground = "is_show_join_org_dialog :" + DBManager.getSetting("is_show_join_org_dialog")
        Logger.log("sIsForeground", sIsForeground)
    }

    /**
     * True when no organizations are stored; with exactly one, true when the current
     * organization's teamCount is at most 1 or it cannot be found; with two or more, false.
     * Example: one org with teamCount 3 gives false.
     */
    fun isEmptyOrgOrEmptyMember(): Boolean {
        if (getJoinOrgCount() != 0) {
            // The team size is read from OrganizationManager's current organization, not from the
            // single stored row.
            if (getJoinOrgCount() == 1) {
                //只有1个join时才去判断是不是空
                val dbOrg = OrganizationManager.getInstance().getCurrentOrg()

                //团队个数不大于1说明没有同事
                return dbOrg?.teamCount ?: 0 <= 1
            }
            // With two or more organizations, emptiness is not checked and false is returned.
            return false//无法识别是否为空时，默认非空
        }
        return true
    }

    fun isExistOrg(orgId: String?): Boolean {
        if (orgId.isNullOrEmpty()) return false
        // True only when a row for the id exists; null or empty ids and a missing Realm instance
        // give false.
        getRealmInstance()?.use { realm ->
            return realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() != null
        }
        return false
    }

    /**
     * 获取当前组织的邮箱/电话是否隐藏
     */
    fun isHideEmailPhoneFlag(): Boolean {
        // Looks up the current organization id from OrganizationManager; a missing row means the
        // flag is off.
        getRealmInstance()?.use { realm ->
            val dbOrganization = realm.query(
                DBOrganization::class.java,
                true,
                OrganizationManager.getInstance().getCurrentOrgId()
            ).findFirst() as DBOrganization?
            return dbOrganization?.isHideemailPhoneFlag ?: false
        }
        return false
    }

    /**
     * 删除组织列表数据
     */
    fun removeAllOrgList() {
        // Deletes only DBOrganization rows; data of other types is left in place, unlike the path
        // through clearAllDataByOrgId.
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.delete(
                    DBOrganization::class.java
                )

            }

        }
    }

    fun saveHideUnreadTime() {
        // Saves the current time in milliseconds as a string, which getSavedHideUnreadTime parses
        // back, then records a tracking event.
        DBManager.addOrUpdateSetting(
            "chat_a_top_unread_point_hide_time",
            RxTimeTool.getCurTimeMills().toString()
        )
        EventTracker.log(ActionEvent.EventCode.CODE_CHAT_A_TOP_UNREAD_HIDE_TIME_CHANGED)
    }

    fun saveOrgInfo(obj: JSONObject?) {
        if (obj == null) return
        try {
            // Parsing the JSON and the write both sit inside the try; any exception is printed and
            // swallowed, so a bad payload leaves the stored rows unchanged.
            val dbOrg = DBOrganization(obj)
            getRealmInstance()?.use { realm ->
                realm.performExecuteTransaction {
                    it.insertOrUpdate(
                        dbOrg
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateEnableSmartReplyInline(
        orgId: String? = OrganizationManager.getInstance().getCurrentOrgId(),
        enableSmartReplyInline: Boolean) {
        if (orgId.isNullOrEmpty()) return
        // Null or empty ids and missing rows are ignored without error.
        getRealmInstance()?.use { realm ->
            val org: DBOrganization? = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            if (org != null) {
                // The row is found outside the transaction and only the field write happens
                // inside, since Realm permits changes to managed objects only within a write
                // transaction.
                realm.performExecuteTransaction {  org.enableSmartReplyInline = enableSmartReplyInline }
            }
        }
    }

    /**
     * Same lookup-then-write pattern as updateEnableSmartReplyInline, defaulting to the current
     * organization.
     */
    fun updateEnableSmartVote(
        orgId: String? = OrganizationManager.getInstance().getCurrentOrgId(),
        enableSmartVote: Boolean
    ) {
        if (orgId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            val org = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            if (org != null) {
                realm.performExecuteTransaction {
                    org.enableSmartVote = enableSmartVote
                }
            }
        }
    }

    /**
     * Replaces the stored organization list with the server list and purges data of organizations
     * that disappeared from it.
     */
    fun updateMyOrgList(list: List<JSONObject>?) {
        // A null or empty list only removes the organization rows; clearAllDataByOrgId is not
        // called in this case.
        if (list.isNullOrEmpty()) {
            removeAllOrgList()
            return
        }
        val oldList = getMyOrgList()
        val newDBList = list.map { DBOrganization(it) }
        // Ids present before but absent now. Example: old A, B, C and new B, D gives deleteIds [A,
        // C].
        val deleteIds = oldList?.filter { oldOrg -> newDBList.find { it.organizationId == oldOrg.organizationId } == null }
            ?.map { it.organizationId }

        getRealmInstance()?.use { realm ->
            val deleteOrgList = if (!deleteIds.isNullOrEmpty())
                // The dropped rows are queried before the transaction opens, with `in` escaped
                // because it is a Kotlin keyword.
                realm.query(
                    DBOrganization::class.java,
                    false
                ).`in`("organizationId", deleteIds.toTypedArray()).findAll() else null
            // Deleting dropped rows and writing the new list happen in one transaction, so readers
            // see either the old or the new set.
            realm.performExecuteTransaction {
                if (!deleteOrgList.isNullOrEmpty()) {
                    deleteOrgList.deleteAllFromRealm()
                }
                // Every row parsed from the new list is written through insertOrUpdate, whether it
                // is new or already stored.
                it.insertOrUpdate(
                    newDBList
                )
            }
        }
        // The per-organization purge starts only after the list transaction, and runs
        // asynchronously; nulls are filtered because the ids are nullable.
        if (!deleteIds.isNullOrEmpty()) {
            clearAllDataByOrgId(*deleteIds.filterNotNull().toTypedArray())
        }
    }

    /**
     * 单独更新组织logo
     */
    fun updateOrgIcon(
        orgId: String?,
        iconUrl: String?, iconThumbnailUrl: String?
    ) {
        // Both icon fields are written together; a null argument stores null.
        if (orgId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            val org: DBOrganization? = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            if (org != null) {
                realm.performExecuteTransaction {
                    org.orgIcon = iconUrl
                    org.orgThumbIcon = iconThumbnailUrl
                }
            }
        }
    }

    /**
     * 添加或者单独更新组织信息
     */
    fun updateOrgInfo(
        orgId: String?,
        obj: JSONObject?
    ) {
        // orgId only gates the call; the row written is the one parsed from obj, keyed by whatever
        // id obj carries.
        if (orgId.isNullOrEmpty() || obj == null) return
        val org = DBOrganization(obj)
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(
                    org
                )
            }
        }
    }

    /**
     * Sets hadPopupGuide to true; nothing in this object sets it back.
     */
    fun updateOrgIsPopupGuide(orgId: String?) {
        if (orgId.isNullOrEmpty()) {
            return
        }
        getRealmInstance()?.use { realm ->
            val org: DBOrganization? = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            if (org != null) {
                realm.performExecuteTransaction {
                    org.hadPopupGuide = true
                }
            }
        }
    }

    /**
     * Overwrites the stored count with the given value rather than adding to it.
     */
    fun updateOrgJoinApplyUnHandleCount(orgId: String?,joinApplyUnHandleCount:Int) {
        if (orgId.isNullOrEmpty()) {
            return
        }
        getRealmInstance()?.use { realm ->
            val org: DBOrganization? = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            if (org != null) {
                realm.performExecuteTransaction {
                    org.joinApplyUnHandleCount = joinApplyUnHandleCount
                }
            }
        }
    }

    /**
     * 单独更新组织名称
     */
    fun updateOrgName(
        orgId: String?,
        orgName: String?
    ) {
        // A null orgName is written as is.
        if (orgId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            val org: DBOrganization? = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            if (org != null) {
                realm.performExecuteTransaction {
                    org.orgName = orgName
                }
            }

        }
    }

    /**
     * 单独更新组织开屏logo信息
     */
    fun updateOrgSplashInfo(
        orgId: String?,
        name: String, url: String, size: Long
    ) {
        // Name, url and size of the splash logo are written in one transaction so they change
        // together.
        if (orgId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            val org: DBOrganization? = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            if (org != null) {
                realm.performExecuteTransaction {
                    org.splashLogoName = name
                    org.splashLogoUrl = url
                    org.splashLogoSize = size
                }
            }
        }
    }

    /**
     * 更新组织对应的开关
     * 不更新时间戳
     */
    fun updateOrgSwitch(
            orgId: String? = null,
            memberNoInviteFlag: Boolean? = null,
            memberNoEditWikiFlag: Boolean? = null,
            memberEditFlag: Boolean? = null,
            isHideemailPhoneFlag: Boolean? = null,
            requireApprovalWhenNewMembersJoinTheTeam: Boolean? = null
    ) {
        // Each flag is written only when its argument is non-null, so callers pass just the
        // switches that changed; note memberNoEditWikiFlag feeds the field memberNoWikiEditFlag.
        if (orgId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            val org: DBOrganization? = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            if (org != null) {
                realm.performExecuteTransaction {
                    if (memberNoInviteFlag != null)
                        org.memberNoInviteFlag = memberNoInviteFlag
                    if (memberNoEditWikiFlag != null)
                        org.memberNoWikiEditFlag = memberNoEditWikiFlag
                    if (memberEditFlag != null)
                        org.memberEditFlag = memberEditFlag
                    if (isHideemailPhoneFlag != null)
                        org.isHideemailPhoneFlag = isHideemailPhoneFlag
                    if (requireApprovalWhenNewMembersJoinTheTeam != null)
                        org.requireApprovalWhenNewMembersJoinTheTeam =
                            requireApprovalWhenNewMembersJoinTheTeam
                }
            }
        }
    }

    /**
     * 更新组织的未读信息
     */
    fun updateOrgUnreadInfo(orgId: String?, updateTime: Long) {
        // Advances the organization's unread state when a newer update time arrives, or asks
        // OrganizationManager to refresh when the row is missing or invalid.
        if (orgId.isNullOrEmpty()) return
        var shouldNotifyOrgChanged = false
        getRealmInstance()?.use { realm ->
            try {
                val org: DBOrganization? = realm.query(
                    DBOrganization::class.java,
                    true,
                    orgId
                ).findFirst() as DBOrganization?
                if (org?.isValid != true) {
                    shouldNotifyOrgChanged = true
                    return@use
                }
                // Only newer times count, so repeated events are not counted twice. Example:
                // stored time 100, count 3; updateTime 150 gives 150 and 4; 150 again leaves both
                // unchanged.
                if (org.lastUnreadSyncTime < updateTime) {
                    realm.performExecuteTransaction {
                        org.lastUnreadSyncTime = updateTime
                        org.unreadCount = org.unreadCount + 1
                    }
                }
            } catch (e: Exception) {
            }
        }
        //本地组织不存在或已失效时通知组织变化
        if (shouldNotifyOrgChanged) {
            OrganizationManager.getInstance().notifyOrgChanged()
        }
    }

    /**
     * 单独更新组织个人头像
     */
    fun updateOrgUserHead(
        orgId: String?,
        headImgUrl: String?, headImgThumbnailUrl: String?, headImgGif: String?
    ) {
        // All three head image fields are overwritten together; null arguments store null.
        if (orgId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            val org: DBOrganization? = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            if (org != null) {
                realm.performExecuteTransaction {
                    org.myHeadImgUrl = headImgUrl
                    org.myHeadImgThumbUrl = headImgThumbnailUrl
                    org.headImgGif = headImgGif
                }
            }
        }
    }

    /**
     * 单独更新组织个个人用户名字
     */
    fun updateOrgUserName(
            orgId: String?,
            firstName: String? = null,
            lastName: String? = null,
            preferredName: String? = null,
            realName: String? = null,
            lineManagerId: String? = null
    ) {
        // Only non-null arguments are written, so a name field cannot be cleared through this
        // method; a missing row is ignored.
        getRealmInstance()?.use { realm ->
            val org: DBOrganization? = realm.query(
                DBOrganization::class.java,
                true,
                orgId
            ).findFirst() as DBOrganization?
            if (org != null) {
              realm.performExecuteTransaction {
                  if (firstName != null)
                      org.myFirstName = firstName
                  if (lastName != null)
                      org.myLastName = lastName
                  if (preferredName != null)
                      org.myPreferredName = preferredName
                  if (realName != null)
                      org.myRealName = realName
                  if (lineManagerId != null)
                      org.lineManagerId = lineManagerId
              }
            }
        }
    }

}
