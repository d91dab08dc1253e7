/*
 * Reads and updates the locally stored group chats, group rows and group members. Every method
 * opens a realm through getRealmInstance and matches rows by group id, or by a member key made of
 * the group id followed by the user id. Methods that return plain values or copies close the realm
 * with use before they return. getAllGroup, getAllGroupForMoman and getDBGroupMembersRealmResult
 * return live results and leave their realm open. Writes go through performExecuteTransaction on
 * an object found before the transaction starts, and null or empty arguments end the call without
 * any change.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isDisbandGroup
import com.dorridor.npc.extension.isLeaveGroup
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.im.sync.constants.SyncRetryApiEnum
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.PinyinUtil
import io.realm.RealmResults
import io.realm.Sort

object DBGroupsManage {

    /**
     * 删除本地所有"群成员"
     */
    fun deleteAllGroupMembers() {
        // The retry task and the two stored sync markers are cleared before the realm is opened.
        // They are cleared even when no realm is available or the member table is already empty.
        SyncDataManager.INSTANCE.removeRetryTask(SyncRetryApiEnum.SYNC_GROUP_MEMBER)
        DBManager.removeSetting("group_sync_member_update_time")
        DBManager.removeSetting("GROUP_SYNC_MEMBER_PAGE_NUMBER")
        getRealmInstance()?.use { realm ->
            val tableResults = realm.query(DBGroupUser::class.java)
                .findAll()
            // An empty table returns early, so no write transaction is opened when there is
            // nothing to delete; the return still closes the realm through use.
            if (tableResults == null || tableResults.isEmpty()) {
                return
            }
            realm.performExecuteTransaction {
                // deleteAllFromRealm runs inside the transaction because Realm rejects deletes
                // made outside a write transaction.
                tableResults?.deleteAllFromRealm()
            }
        }
    }


    /**
     * 获取所有的群结果
     */
    fun getAllGroup(sortType: ContactSortTypeEnum = ContactSortTypeEnum.RECENTLY_USED): RealmResults<DBContact>? {
        // When no realm can be obtained the result is null, not an empty result.
        val instance = getRealmInstance() ?: return null
        // let, not use, keeps the instance open, which the returned live RealmResults need in
        // order to stay readable.
        instance.let { realm ->
            val resultTable = realm
                .query(DBContact::class.java)
                .equalTo("taskType", TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
                .equalTo("deleteFlag", false)
            // The sort is applied to resultTable before findAll, so the chosen ordering becomes
            // part of the query. Time fields sort newest first and pinyinSort sorts A to Z.
            when (sortType) {
                ContactSortTypeEnum.PRIORITY_LAST_SEEN -> {
                    resultTable.sort("lastOnlineTime", Sort.DESCENDING)
                }

                ContactSortTypeEnum.RECENTLY_ADDED -> {
                    resultTable.sort("joinTime", Sort.DESCENDING)
                }

                ContactSortTypeEnum.RECENTLY_USED -> {
                    resultTable.sort("recentUseTime", Sort.DESCENDING)
                }

                ContactSortTypeEnum.NAME -> {
                    resultTable.sort("pinyinSort", Sort.ASCENDING)
                }
                else -> {}
            }
            return resultTable.findAll()
        }
    }

    /**
     * 获取所有的群的备份
     */
    fun getAllGroupByCopy(
        sortType: ContactSortTypeEnum = ContactSortTypeEnum.RECENTLY_USED,
        orgId: String? = OrganizationManager.getInstance().currentOrgId
    ): List<DBContact>? {
        // Unlike getAllGroup, this restricts the query to orgId, which defaults to the current
        // organization.
        val instance = getRealmInstance() ?: return null
        // use closes the realm on return, so copyFromRealm detaches the rows first; the caller
        // gets plain objects that stay readable after the realm is closed.
        instance.use { realm ->
            val resultTable = realm
                .query(DBContact::class.java, orgId = orgId)
                .equalTo("taskType", TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
                .equalTo("deleteFlag", false)
            when (sortType) {
                ContactSortTypeEnum.PRIORITY_LAST_SEEN -> {
                    resultTable.sort("lastOnlineTime", Sort.DESCENDING)
                }

                ContactSortTypeEnum.RECENTLY_ADDED -> {
                    resultTable.sort("joinTime", Sort.DESCENDING)
                }

                ContactSortTypeEnum.RECENTLY_USED -> {
                    resultTable.sort("recentUseTime", Sort.DESCENDING)
                }

                ContactSortTypeEnum.NAME -> {
                    resultTable.sort("pinyinSort", Sort.ASCENDING)
                }
                else -> {}
            }
            return resultTable.findAll()?.let { realm.copyFromRealm(it) }
        }
    }

    /**
     * 获取所有满满类型的群聊（成员数为3）
     */
    fun getAllGroupForMoman(sortType: ContactSortTypeEnum = ContactSortTypeEnum.RECENTLY_USED): RealmResults<DBContact>? {
        // Has the same structure and sort handling as getAllGroup, and the realm is likewise left
        // open for the live results.
        val instance = getRealmInstance() ?: return null
        instance.let { realm ->
            val resultTable = realm
                .query(DBContact::class.java)
                .equalTo("taskType", TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
                .equalTo("deleteFlag", false)
                .equalTo("memberCount", 3)
            when (sortType) {
                ContactSortTypeEnum.PRIORITY_LAST_SEEN -> {
                    resultTable.sort("lastOnlineTime", Sort.DESCENDING)
                }

                ContactSortTypeEnum.RECENTLY_ADDED -> {
                    resultTable.sort("joinTime", Sort.DESCENDING)
                }

                ContactSortTypeEnum.RECENTLY_USED -> {
                    resultTable.sort("recentUseTime", Sort.DESCENDING)
                }

                ContactSortTypeEnum.NAME -> {
                    resultTable.sort("pinyinSort", Sort.ASCENDING)
                }
                else -> {}
            }
            return resultTable.findAll()
        }
    }


    /**
     * 群里音频转译
     */
    fun getDBGroupByAudioTranslateFlag(groupId: String?): Boolean {
        // The getters that follow share one pattern: an empty id, a missing realm or a missing
        // group gives the default value (false, null or 0).
        if (groupId.isNullOrEmpty()) {
            return false
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return false
            return group.isAudioTranscribeFlag
        } ?: return false
    }

    /**
     * 群头像列表
     */
    fun getDBGroupByAvatar(groupId: String?): List<String>? {
        if (groupId.isNullOrEmpty()) {
            return null
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return null
            // toList copies the image list into a plain list while the realm is still open, since
            // the realm is closed on return.
            return group.groupImgList?.toList()
        } ?: return null
    }

    /**
     * 群目标
     */
    fun getDBGroupByGoal(groupId: String?): String? {
        if (groupId.isNullOrEmpty()) {
            return null
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return null
            return group.goal
        } ?: return null
    }

    /**
     * 群的是否显示生成标识
     */
    fun getDBGroupByIsShowGenerate(groupId: String?): Int {
        if (groupId.isNullOrEmpty()) {
            return 0
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return 0
            // The stored value is returned unchanged; a missing group gives 0, so callers can't
            // tell "not found" from a stored 0.
            return group.isShowGenerate
        } ?: return 0
    }


    /**
     * 群显示名字
     */
    fun getDBGroupByShowName(groupId: String?, filterOrgId: String? = null): String? {
        if (groupId.isNullOrEmpty()) {
            return null
        }
        getRealmInstance()?.use { realm ->
            val group =
                realm.query(DBGroup::class.java, if (filterOrgId?.isNotEmpty() == true) true else null, filterOrgId)
                    .equalTo("groupId", groupId)
                    .findFirst()
                    ?: return null
            val groupAlias = group.groupAlias
            // With no alias, group name or temp name stored the result is null; otherwise the
            // first of them that is set is used.
            if (groupAlias == null && group.groupName == null && group.tempName == null) {
                return null
            }
            // The stored values are handed to orStr in the order alias, group name, temp name.
            return orStr(groupAlias, group.groupName, group.tempName)
        } ?: return null
    }

    /**
     * 群聊是否开启翻译
     */
    fun getDBGroupByTranslateFlag(groupId: String?): Boolean {
        if (groupId.isNullOrEmpty()) {
            return false
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return false
            return group.isTranslateFlag
        } ?: return false
    }


    /**
     * 群聊成员头像
     */
    fun getDBGroupMemberByHeadImgUrl(dbGroupUserId: String?): String? {
        // No empty check is made here: dbGroupUserId is matched as given. Its stored form is the
        // group id followed by the user id, e.g. "g1" + "u7" gives "g1u7".
        getRealmInstance()?.use { realm ->
            val groupUser = realm
                .query(DBGroupUser::class.java)
                .equalTo("dbGroupUserId", dbGroupUserId)
                .findFirst()
                ?: return null
            return groupUser.headImgUrl
        } ?: return null
    }

    /**
     * 群聊成员角色
     */
    fun getDBGroupMemberByRole(dbGroupUserId: String?): Int {
        // A missing realm or member gives role 0, the same as a stored role of 0.
        getRealmInstance()?.use { realm ->
            val groupUser = realm
                .query(DBGroupUser::class.java)
                .equalTo("dbGroupUserId", dbGroupUserId)
                .findFirst()
                ?: return 0
            return groupUser.role
        } ?: return 0
    }


    /**
     * 指定ID数组的群成员
     */
    fun getDBGroupMembers(groupId: String?, userIdList: List<String>? = null): List<DBGroupUser>? {
        if (groupId.isNullOrEmpty()) {
            return null
        }
        getRealmInstance()?.use { realm ->
            val groupUser =
                realm.query(DBGroupUser::class.java).equalTo("groupId", groupId)
                    .apply {
                        // The userId filter is added only for a non-empty list, so a null or empty
                        // userIdList returns every member of the group.
                        if (userIdList != null && userIdList.isNotEmpty()) {
                            `in`("userId", userIdList.toTypedArray())
                        }
                    }
                    .findAll()
                    ?: return null
            // An empty match gives null rather than an empty list. Matches are copied out because
            // use closes the realm on return.
            return if (groupUser != null && groupUser.isNotEmpty()) {
                realm.copyFromRealm(groupUser)
            } else {
                null
            }
        } ?: return null
    }

    /**
     * 群成员的查询结果
     */
    fun getDBGroupMembersRealmResult(groupId: String?): RealmResults<DBGroupUser>? {
        if (groupId.isNullOrEmpty()) {
            return null
        }
        // let leaves the realm open so the returned live results stay usable; it is never closed
        // here.
        getRealmInstance()?.let { realm ->
            return realm.query(DBGroupUser::class.java).equalTo("groupId", groupId)
                .findAll()
        } ?: return null
    }

    /**
     * 群员人数
     */
    fun getMemberCount(groupId: String?): Int {
        if (groupId.isNullOrEmpty()) {
            return 0
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return 0
            // The count comes from the DBGroup row, not from counting DBGroupUser rows.
            return group.memberCount
        } ?: return 0
    }

    /**
     * 是否被删除
     */
    fun isDeleteFlag(groupId: String?): Boolean {
        if (groupId.isNullOrEmpty()) {
            return false
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return false
            return group.deleteFlag
        } ?: return false
    }

    /**
     * 群聊是否被禁用了
     */
    fun isDisableGroup(groupId: String?): Boolean {
        if (groupId.isNullOrEmpty()) {
            return false
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java, autoTrim = false)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return false
            // The group counts as disabled if any one of the three holds: the user left, the group
            // was disbanded, or it is marked deleted.
            return group.isLeaveGroup() || group.isDisbandGroup() || group.deleteFlag
        } ?: return false
    }

    /**
     * 更新群名/别名
     */
    fun updateDBGroupByAlias(groupId: String?, alias: String?) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        // The three pinyin forms are computed before the realm is opened, so the transaction only
        // assigns values. A null alias is still passed through and stored.
        val nameDb = PinyinUtil.getPinyin(alias)
        val pinyinSort = PinyinUtil.getPinyinSort(alias, false)
        val pinyinFirst = PinyinUtil.getPinyinFirst(alias)
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return
            realm.performExecuteTransaction {
                group.groupAlias = alias
                // isNameFlag is set to true on every alias update, including one that stores a
                // null alias.
                group.isNameFlag = true
                group.pinyin = nameDb
                group.pinyinFirst = pinyinFirst
                group.pinyinSort = pinyinSort
            }
        }
    }

    /**
     * 更新群许可标识
     */
    fun updateDBGroupByAllowedFlag(groupId: String?, allowedFlag: Int? = null) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        // A null flag means "no change", so the call returns without touching the stored value.
        if (allowedFlag == null) {
            return
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return
            realm.performExecuteTransaction {
                group.allowedFlag = allowedFlag
            }
        }
    }

    /**
     * 更新允许类型
     */
    fun updateDBGroupByAllowedType(groupId: String?, allowedType: Int? = null) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        // A null type means "no change" and returns early.
        if (allowedType == null) {
            return
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return
            realm.performExecuteTransaction {
                group.allowedType = allowedType
            }
        }
    }


    /**
     * 更新群目标
     */
    fun updateDBGroupByGoal(groupId: String?, goal: String? = null) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        // An empty goal is ignored as well as null, so this method can't clear a stored goal.
        if (goal.isNullOrEmpty()) {
            return
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return
            realm.performExecuteTransaction {
                group.goal = goal
            }
        }
    }

    /**
     * 更新邀请标识
     */
    fun updateDBGroupByInviteFlag(groupId: String?, inviteFlag: Int? = null) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        // A null inviteFlag is treated as "no change" and returns early.
        if (inviteFlag == null) {
            return
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return
            realm.performExecuteTransaction {
                group.inviteFlag = inviteFlag
            }
        }
    }

    /**
     * 更新群里音频转译
     */
    fun updateDBGroupByIsAudioTranscribeFlag(groupId: String?, audioTranscribeFlag: Boolean? = null) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        // A null audioTranscribeFlag leaves the stored flag as it is.
        if (audioTranscribeFlag == null) {
            return
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return
            realm.performExecuteTransaction {
                group.isAudioTranscribeFlag = audioTranscribeFlag
            }
        }
    }


    /**
     * 更新群是否禁言
     */
    fun updateDBGroupByIsMute(groupId: String?, isMute: Boolean? = null) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        // A null isMute returns before the realm is opened, leaving the stored value as it is.
        if (isMute == null) {
            return
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return
            realm.performExecuteTransaction {
                group.isMute = isMute
            }
        }
    }

    /**
     * 更新群是否置顶
     */
    fun updateDBGroupByIsSticky(groupId: String?, isSticky: Boolean? = null) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        // A null isSticky leaves the stored value unchanged.
        if (isSticky == null) {
            return
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return
            realm.performExecuteTransaction {
                group.isSticky = isSticky
            }
        }
    }

    /**
     * 更新群是否翻译
     */
    fun updateDBGroupByIsTranslateFlag(groupId: String?, isTranslateFlag: Boolean? = null) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        // A null isTranslateFlag leaves the stored value unchanged.
        if (isTranslateFlag == null) {
            return
        }
        getRealmInstance()?.use { realm ->
            val group = realm
                .query(DBGroup::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
                ?: return
            realm.performExecuteTransaction {
                group.isTranslateFlag = isTranslateFlag
            }
        }
    }


    /**
     * 更新群成员角色
     */
    fun updateDBGroupMemberByRole(groupId: String?, userIds: List<String>, role: Int) =
        userIds.forEach { updateDBGroupMemberByRole(groupId, it, role) }

    fun updateDBGroupMemberByRole(groupId: String?, userId: String?, role: Int) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        if (userId.isNullOrEmpty()) {
            return
        }
        getRealmInstance()?.use { realm ->
            val groupUser = realm
                .query(DBGroupUser::class.java)
                .equalTo("dbGroupUserId", groupId + userId)
                .findFirst()
                ?: return
            realm.performExecuteTransaction {
                groupUser.role = role
            }
        }
    }

    /**
     * 更新自己的群别名
     */
    fun updateDBGroupMemberByMyAlias(groupId: String?, alias: String?) {
        // Only null is rejected here. An empty groupId goes on, and the key then becomes just the
        // current user id.
        if (groupId == null) {
            return
        }
        // A null alias is allowed and clears memberAlias, with its pinyin forms computed from the
        // same null.
        val aliasPy = PinyinUtil.getPinyin(alias)
        val aliasPinyinSegment = PinyinUtil.getPinyinWordJson(alias)
        getRealmInstance()?.use { realm ->
            val groupUser = realm
                .query(DBGroupUser::class.java)
                .equalTo("dbGroupUserId", groupId + AccountManager.getInstance().userId)
                .findFirst()
                ?: return
            realm.performExecuteTransaction {
                groupUser.memberAlias = alias
                groupUser.memberAliasPy = aliasPy
                groupUser.memberAliasPinyinWordJson = aliasPinyinSegment
            }
        }
    }


    /**
     * 检查本地和传递过来的成员列表是否匹配
     */
    fun compareLists(listCreate: List<DBContact>, listLocal: List<DBGroupUser>): Boolean {
        // 拷贝一份数据用于操作
        val listCreateCopy = ArrayList<DBContact>()
        listCreateCopy.clear()
        listCreateCopy.addAll(listCreate)
        // 检查一下传递过来的用户列表
        if (listCreateCopy.isEmpty() || !listCreateCopy.any { it.contactId == AccountManager.getInstance().userId }) {
            // 需要手动添加一下自己
            val addElement = DBContact()
            addElement.contactId = AccountManager.getInstance().userId
            listCreateCopy.add(addElement)
        }
        // 然后开始检查两个是否一致
        if (listCreateCopy.size != listLocal.size) {
            return false
        } else {
            val listA = listCreateCopy.map { it.contactId }
            val listB = listLocal.map { it.userId }
            // The containsAll check runs in both directions, ignoring order; [u2,u3,u1] against
            // [u1,u2,u3] gives true. Duplicates are not counted, so [A,A,me] against [A,me,me]
            // also gives true.
            return listA.containsAll(listB) && listB.containsAll(listA)
        }
    }
}
