/*
 * Reads and writes contact, contact-tag, contact-config and AI-assistant rows in a local Realm
 * database. Nearly every method opens its own Realm instance and runs a query keyed by contactId
 * or tagId. It then either copies the result out with copyFromRealm or reads single fields before
 * `use` closes the instance. getContactsQuery is the central filter builder: getContacts,
 * getContactAllCount, getContactsRealmResults and getSearchContacts all pass their flags to it. It
 * relies on getContactTagAllSub and addSubTag to expand a tag into its descendants. Update methods
 * fetch the managed row, change it inside performExecuteTransaction, and return without changes
 * when the row is missing.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.api.bean.model.contact.OnlineTimeLastSeen
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactConfig
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.isNotInOrganization
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.util.PinyinUtil
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AssistantIdProvider

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

import org.json.JSONObject

/**
 * Holds no state of its own; every member works through Realm instances it obtains per call, plus
 * DBManager, AccountManager, OrganizationManager and AssistantIdProvider for the current user, org
 * and assistant id.
 */
object DBContactsManage {

    /**
     * Recursively appends the ids of subList, then of each of their descendants, to tagIdList,
     * using tagAllList as the full tag table to find children by parentId. Each level is added
     * before descending: for B and C under A and D under B, starting from [B, C] yields [B, C, D].
     * A null tagId is added as an empty string. Nothing is added when either list is null or
     * empty.
     */
    private fun addSubTag(
        tagAllList: List<DBContactTag>?,
        tagIdList: MutableList<String>,
        subList: List<DBContactTag>?
    ) {
        if (!subList.isNullOrEmpty() && !tagAllList.isNullOrEmpty()) {
            tagIdList.addAll(subList.map { it.tagId ?: "" }.toList())

            subList.forEach { contactTag ->
                contactTag.run {
                    // This inner subList shadows the parameter and holds only the direct children
                    // of the current tag.
                    val subList = tagAllList?.filter { it?.parentId == this.tagId }?.toList()
                    if (!subList.isNullOrEmpty()) {
                        addSubTag(tagAllList, tagIdList, subList)
                    }
                }
            }
        }
    }

    /**
     * Writes the assistant row built from jsonObj first. Only when the JSON has an aiUserInfo
     * object does it then create or update the matching DBContact, so the assistant also exists as
     * a contact. The returned DBAiAssistant is the object built from the JSON, not a copy read
     * back from Realm.
     */
    fun addOrUpdateAssistant(jsonObj: JSONObject): DBAiAssistant {
        return DBAiAssistant(jsonObj).apply {
            saveDBAiAssistant(this)

            jsonObj.run {
                val orgId = checkValue("orgId", String::class.java)
                if (has("aiUserInfo")) {
                    getJSONObject("aiUserInfo").let { aiUserObj ->
                        val userId = aiUserObj.checkValue("userId", String::class.java)
                        val userName = aiUserObj.checkValue("userName", String::class.java)
                        val headImgUrl = aiUserObj.checkValue("headImgUrl", String::class.java)
                        val headImgThumbnailUrl = aiUserObj.checkValue("headImgThumbnailUrl", String::class.java)
                        val headImgGif = aiUserObj.checkValue("headImgGif", String::class.java)

                        (DBManager.getDBContactById(userId) ?: DBContact()).apply {
                            this.organizationId = orgId
                            // Bot task type combined with the assistant sub type is the pair
                            // getDBContactAssistant later searches for.
                            taskType = TaskTypeEnum.TASK_BOT.taskTypeCode
                            subTaskType = MomanTypeEnum.ASSISTANT.getTypeCode()
                            // With clientHideFlag 1, getContactsQuery drops this contact unless
                            // isIncludeHide is true.
                            clientHideFlag = 1
                            contactId = userId
                            avatar = headImgUrl
                            avatarThumbnail = headImgThumbnailUrl
                            alias = userName
                            // The gif is written only when the key is present, so a payload
                            // without it leaves an earlier gif in place.
                            if(aiUserObj.has("headImgGif")) {
                                this.headImgGif = headImgGif
                            }
                            // An existing name is kept; only alias is always replaced by userName.
                            if (this.name.isNullOrEmpty()) {
                                name = userName
                            }
                            setCompositeKeyById(userId)

                        }.let {
                            DBManager.addOrUpdateDBContact(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the first contact row matching contactId. A null id or no match makes this a no-op,
     * because the elvis return leaves the whole method.
     */
    fun deleteContact(contactId: String?) {
        contactId?.let {
            getRealmInstance()?.use { realm ->
                val contact =
                    realm.query(DBContact::class.java)?.equalTo("contactId", it)
                        ?.findFirst() as DBContact? ?: return
                realm.performExecuteTransaction {
                    contact.deleteFromRealm()
                }
            }
        }
    }

    /**
     * Counts single-chat contacts under the default org, including the user's own row. Group and
     * system task types and rows without isNameFlag are excluded. count() gives a Long that is
     * narrowed to Int; 0 is returned when no Realm instance is available.
     */
    fun getContactAllCount(): Int {
        var value = 0
        getRealmInstance()?.use { realm ->
            val queryContact = getContactsQuery(
                realm = realm, taskType = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                isFilterMySelf = false, tagId = null,
                isShowSubTag = true,
                isFilterBlock = false, isFilterGroup = true,
                isFilterNameFlag = true,
                sortType = ContactSortTypeEnum.NAME, isFilterMoman = true,
                isFilterSystemType = true
            )
            queryContact?.let {
                value = it.count().toInt()
            }
        }
        return value
    }

    /**
     * Returns the title stored on the logged-in user's own contact row, or null when the user id
     * is blank or no row exists.
     */
    fun getContactByMyselfTitle(): String? {
        val userId = AccountManager.getInstance().getUserId()
        if (userId.isBlank()) return null
        var text: String? = null
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)
                ?.equalTo("contactId", userId)?.findFirst() as DBContact?
            text = contact?.title
        }
        return text
    }

    /**
     * Builds the presence snapshot from the stored row's contactId, onlineStatus and
     * lastOnlineTime; null for an empty id or an unknown contact.
     */
    fun getContactByOnlineTimeLastSeen(userId: String?): OnlineTimeLastSeen? {
        if (userId.isNullOrEmpty()) return null
        var info: OnlineTimeLastSeen? = null
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)
                ?.equalTo("contactId", userId)?.findFirst() as DBContact? ?: return null
            info = OnlineTimeLastSeen(
                contact.contactId,
                contact.onlineStatus,
                contact.lastOnlineTime
            )
        }
        return info
    }

    /**
     * Returns every descendant tag id of tagId, not including tagId itself. It loads the full tag
     * table from DBManager and hands the direct children to addSubTag. An empty list comes back
     * for a null or empty id or for a tag without children.
     */
    fun getContactTagAllSub(tagId: String?): MutableList<String> {
        val tagIdList = mutableListOf<String>()
        if (!tagId.isNullOrEmpty()) {
            val tagList = DBManager.getContactTags()
            val subTagList = tagList?.filter { it?.parentId == tagId }?.toList()
            if (!subTagList.isNullOrEmpty()) {
                addSubTag(tagList, tagIdList, subTagList)
            }
        }
        return tagIdList
    }

    fun getContactTagById(id: String? = null): DBContactTag? {
        // The id tag_4 never maps to a stored tag here; the same id gets its own query branch in
        // getContactsQuery.
        if (id == "tag_4") {
            return null
        }
        var tag: DBContactTag? = null
        getRealmInstance()?.use { realm ->
            tag = realm.query(DBContactTag::class.java)
                ?.equalTo("tagId", id)?.findFirst() as DBContactTag?
        }
        return tag
    }

    /**
     * Returns live results ordered by orderNew ascending; a non-empty tagId narrows them to that
     * tag's direct children. The Realm is obtained with let, not use, so the instance stays open
     * behind the returned results.
     */
    fun getContactTagRealmResult(tagId: String? = null): RealmResults<DBContactTag>? {
        if (tagId == "tag_4") return null
        var result: RealmResults<DBContactTag>? = null
        getRealmInstance()?.let { realm ->
            result = realm.query(DBContactTag::class.java)
                ?.sort("orderNew", Sort.ASCENDING)?.apply {
                    if (!tagId.isNullOrEmpty()) {
                        this.equalTo("parentId", tagId)
                    }
                }?.findAll()
        }
        return result
    }

    /**
     * The root is the first tag whose parentId holds the literal text empty. It is returned as a
     * detached copy, so it stays readable after the Realm closes.
     */
    fun getContactTagRoot(): DBContactTag? {
        getRealmInstance()?.use { realm ->
            val contactTag =
                realm.query(DBContactTag::class.java)?.equalTo("parentId", "empty")
                    ?.findFirst() as DBContactTag? ?: return null
            return realm.copyFromRealm(contactTag)
        }
        return null
    }

    /**
     * Returns tags ordered by orderNew ascending, limited to direct children of tagId when one is
     * given; tag_4 yields an empty list. With isCopyFrom true the list is a detached copy; with
     * false it is the managed results themselves.
     */
    fun getContactTags(tagId: String? = null, isCopyFrom: Boolean = true): MutableList<DBContactTag> {
        if (tagId == "tag_4") return arrayListOf()
        var list: MutableList<DBContactTag>? = null
        getRealmInstance()?.use { realm ->
            val contactTags =
                realm.query(DBContactTag::class.java)
                    ?.sort("orderNew", Sort.ASCENDING)?.apply {
                        if (!tagId.isNullOrEmpty()) {
                            this.equalTo("parentId", tagId)
                        }
                    }?.findAll() ?: return arrayListOf()
            list = if (isCopyFrom) {
                realm.copyFromRealm(contactTags)
            } else {
                contactTags
            }
        }
        return list ?: arrayListOf()
    }

    /**
     * Runs getContactsQuery with these flags and materialises the result. isFilterSystemType
     * defaults to true here but to false in getContactsQuery, so callers of this method drop
     * organization and platform rows unless they opt out.
     */
    fun getContacts(
        taskType: Int = -1,
        isFilterMySelf: Boolean = true,
        tagId: String? = null,
        isShowSubTag: Boolean = true,
        isFilterDeleteFlag: Boolean = true,
        isFilterBlock: Boolean = false,
        isFilterGroup: Boolean = false,
        isFilterNameFlag: Boolean = true,
        isFilterBotFaq: Boolean = false,
        isFilterSocrates: Boolean = false,
        isFilterDeleteFlagType: Int = 0,
        sortType: ContactSortTypeEnum? = ContactSortTypeEnum.NAME,
        isFilterMoman: Boolean = true,
        isFilterSystemType: Boolean = true,
        isCopyFrom: Boolean = true,
        orgId: String? = OrganizationManager.instance().currentOrgId(),
        isIncludeHide: Boolean = false,
        isIncludeAssistant: Boolean = true,
    ): List<DBContact>? {
        var list: List<DBContact>? = null
        getRealmInstance()?.use { realm ->
            val queryContact = getContactsQuery(
                realm = realm, taskType = taskType,
                isFilterMySelf = isFilterMySelf, tagId = tagId,
                isShowSubTag = isShowSubTag,
                isFilterDeleteFlag = isFilterDeleteFlag,
                isFilterBlock = isFilterBlock, isFilterGroup = isFilterGroup,
                isFilterNameFlag = isFilterNameFlag,
                isFilterBotFaq = isFilterBotFaq,
                isFilterSocrates = isFilterSocrates,
                isFilterDeleteFlagType = isFilterDeleteFlagType,
                sortType = sortType, isFilterMoman = isFilterMoman,
                isFilterSystemType = isFilterSystemType,
                orgId = orgId,
                isIncludeHide = isIncludeHide,
                isIncludeAssistant = isIncludeAssistant
            )

            list = queryContact?.findAll()
            // Copying detaches the rows so callers can keep reading them after use closes the
            // Realm; without copying, the managed results are returned.
            if (isCopyFrom && list != null) {
                list = realm.copyFromRealm(list)
            }
        }

        return list
    }

    /**
     * Builds the shared contact query but does not run it. Every condition below is chained with
     * AND onto the helper's base query, and then a sort is chosen. The caller supplies realm and
     * must run the query while it is open. Null is returned only if the query helper returns null.
     */
    fun getContactsQuery(
        realm: Realm,
        taskType: Int = -1,
        isFilterMySelf: Boolean = true,
        tagId: String? = null,
        isShowSubTag: Boolean = true,
        isFilterDeleteFlag: Boolean = true,
        isFilterBlock: Boolean = false,
        isFilterGroup: Boolean = false,
        isFilterNameFlag: Boolean = true,
        isFilterBotFaq: Boolean = false,
        isFilterSocrates: Boolean = false,
        isFilterDeleteFlagType: Int = 0,
        sortType: ContactSortTypeEnum? = ContactSortTypeEnum.NAME,
        isFilterMoman: Boolean = true,
        isFilterSystemType: Boolean = false,
        orgId: String? = OrganizationManager.instance().currentOrgId(),
        isIncludeHide: Boolean = false,
        isIncludeAssistant: Boolean = true
    ): RealmQuery<DBContact>? {
        val queryContact = realm.query(DBContact::class.java, orgId = orgId)?.apply {
            // Bot contacts are excluded when isFilterMoman is set, and also whenever the MOMAN
            // module switch is not shown, whatever the flag says.
            if (isFilterMoman || !ModuleSwitchEnum.isShow(ModuleSwitchEnum.MOMAN)) {
                notEqualTo("taskType", TaskTypeEnum.TASK_BOT.taskTypeCode)
            }
            if (!tagId.isNullOrEmpty()) {

                // tag_4 is not matched as a department id. It selects contacts with empty or null
                // departmentIds and removes organization, platform and bot task types.
                when (tagId) {
                    "tag_4" -> {
                        notEqualTo("taskType", TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode)
                        notEqualTo("taskType", TaskTypeEnum.TASK_PLATFORM.taskTypeCode)
                        notEqualTo("taskType", TaskTypeEnum.TASK_BOT.taskTypeCode)
                        beginGroup()
                        // The group keeps the OR between empty and null departmentIds from mixing
                        // with the AND chain around it.
                        isEmpty("departmentIds").or().isNull("departmentIds")
                        endGroup()
                    }
                    else -> {
                        // With sub-tags shown, the tag and all its descendants are matched. For
                        // tag A with descendants B, C and D the condition becomes departmentIds in
                        // [A, B, C, D], with A inserted at index 0.
                        if (isShowSubTag) {
                            val list = getContactTagAllSub(tagId)
                            list.add(0, tagId)
                            `in`("departmentIds", list.toTypedArray())
                        } else {
                            // Without sub-tags, only the given tag id is matched and descendants
                            // are ignored.
                            contains("departmentIds", tagId)
                        }
                    }
                }
            }

            beginGroup()
            // A taskType of 0 or more restricts the query to that one type. The default -1 instead
            // keeps every type except NPC, task title and secret chat.
            if (taskType > -1) {
                equalTo("taskType", taskType)
            } else {
                notEqualTo("taskType", TaskTypeEnum.TASK_NPC.taskTypeCode)
                notEqualTo("taskType", TaskTypeEnum.TASK_TASK_TITLE.taskTypeCode)
                notEqualTo("taskType", TaskTypeEnum.TASK_SECRET_CHAT.taskTypeCode)

            }
            endGroup()

            if (isFilterMySelf) {
                // The current user id is read when the query is built, not when it runs.
                notEqualTo("contactId", AccountManager.getInstance().getUserId())
            }
            if (isFilterGroup) {
                notEqualTo("taskType", TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
            }

            if (isFilterSystemType) {
                notEqualTo("taskType", TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode)
                notEqualTo("taskType", TaskTypeEnum.TASK_PLATFORM.taskTypeCode)
            }

            if (isFilterDeleteFlag) {
                equalTo("deleteFlag", false)
            }
            if (isFilterNameFlag) {
                equalTo("isNameFlag", true)
            }

            notEqualTo("subTaskType", SystemTypeEnum.VERIFICATION_REMINDER.getTypeCode())
            notEqualTo("isUnRegistered", 1)
            // The default 0 keeps only rows whose deleteFlagType is 0; passing -1 skips this
            // condition.
            if (isFilterDeleteFlagType > -1) {
                equalTo("deleteFlagType", isFilterDeleteFlagType)
            }
            notEqualTo("contactId", "")
            // Hidden rows, such as the assistant contact written by addOrUpdateAssistant, appear
            // only when isIncludeHide is true.
            if (!isIncludeHide) notEqualTo("clientHideFlag", 1)
            if (!isIncludeAssistant) notEqualTo("contactId", getDBAssistantId())

            // A null sortType or any other enum value adds no sort.
            when (sortType) {
                ContactSortTypeEnum.NAME -> {
                    // NAME ordering uses the pinyinSort key that updateDBContactByAlias
                    // recomputes.
                    sort("pinyinSort", Sort.ASCENDING)
                }

                ContactSortTypeEnum.RECENTLY_USED -> {
                    sort("recentUseTime", Sort.DESCENDING)
                }

                ContactSortTypeEnum.RECENTLY_ADDED -> {
                    sort("joinTime", Sort.DESCENDING)
                }

                ContactSortTypeEnum.PRIORITY_LAST_SEEN -> {
                    sort("lastOnlineTime", Sort.DESCENDING)
                }

                else -> {}
            }

        }

        return queryContact
    }

    /**
     * Runs getContactsQuery and returns live results, with deletion and hidden-row filtering left
     * at getContactsQuery's defaults. The Realm is obtained with let, not use, so it stays open
     * behind the results; null is returned when no instance is available.
     */
    fun getContactsRealmResults(
        tagId: String? = null,
        isFilterBlock: Boolean = false,
        taskType: Int = -1,
        sortType: ContactSortTypeEnum? = ContactSortTypeEnum.NAME,
        isFilterGroup: Boolean = false,
        isShowSubTag: Boolean = true,
        isFilterNameFlag: Boolean = true,
        isFilterMoman: Boolean = true,
        isFilterMySelf: Boolean = true,
        isFilterSystemType: Boolean = false
    ): RealmResults<DBContact>? {
        getRealmInstance()?.let { realm ->
            val result = getContactsQuery(
                realm, taskType = taskType,
                tagId = tagId, isShowSubTag = isShowSubTag,
                isFilterBlock = isFilterBlock, isFilterGroup = isFilterGroup,
                isFilterNameFlag = isFilterNameFlag,
                sortType = sortType, isFilterMoman = isFilterMoman,
                isFilterMySelf = isFilterMySelf,
                isFilterSystemType = isFilterSystemType
            )
                ?.findAll()
            return result
        }
        return null
    }

    /**
     * Looks up the assistant row for contactId, defaulting to the id from AssistantIdProvider and
     * the current org. It returns a detached copy by default, the managed row when isCopyFrom is
     * false, and null when nothing matches.
     */
    fun getDBAiAssistant(
        contactId: String? = getDBAssistantId(),
        isCopyFrom: Boolean = true,
        orgId: String? = OrganizationManager.instance().currentOrgId()
    ): DBAiAssistant? {
        getRealmInstance()?.use { realm ->
            val result =
                realm.query(DBAiAssistant::class.java, orgId = orgId)?.equalTo("contactId", contactId)?.findFirst()
            return if (isCopyFrom) {
                result?.let { realm.copyFromRealm(it) }
            } else {
                result
            }
        }

        return null
    }

    /**
     * Passes the thumbnail URL first and the full URL second to orStr;
     * getDBAiAssistantByHeadImgUrl below uses the reverse order.
     */
    fun getDBAiAssistantByHeadImgThumbnail(contactId: String? = getDBAssistantId(), orgId: String? = OrganizationManager.instance().currentOrgId()): String? {
        getRealmInstance()?.use { realm ->
            val db = realm.query(DBAiAssistant::class.java, orgId = orgId)
                ?.equalTo("contactId", contactId)
            val assistant = db?.findFirst()
            return assistant?.headImgThumbnailUrl.orStr(assistant?.headImgUrl)
        }
        return null
    }

    fun getDBAiAssistantByHeadImgUrl(contactId: String? = getDBAssistantId(), orgId: String? = OrganizationManager.instance().currentOrgId()): String? {
        getRealmInstance()?.use { realm ->
            val db = realm.query(DBAiAssistant::class.java, orgId = orgId)
                ?.equalTo("contactId", contactId)
            val assistant = db?.findFirst()
            return assistant?.headImgUrl.orStr(assistant?.headImgThumbnailUrl)
        }
        return null
    }

    /**
     * Joins the assistant id and the logged-in user id with an underscore; assistant a1 and user
     * u9 give a1_u9.
     */
    fun getDBAssistantColumnId(): String {
        return "${getDBAssistantId()}_${AccountManager.getInstance().getUserId()}"
    }

    fun getDBAssistantId(): String {
        return AssistantIdProvider.instance.assistantId()
    }

    /**
     * Returns live results for the current assistant id, querying without an orgId argument. The
     * Realm is obtained with let, not use, so it stays open behind the results.
     */
    fun getDBAssistantRealmResults(): RealmResults<DBAiAssistant>? {
        val contactId = getDBAssistantId()

        getRealmInstance()?.let { realm ->
            return realm.query(DBAiAssistant::class.java)?.equalTo("contactId", contactId)?.findAll()
        }

        return null
    }

    /**
     * Fetches one contact by id. A non-empty filterOrgId is passed to the query helper together
     * with true; otherwise both arguments are null. isFilterDelete adds deleteFlag == false, and
     * the row is detached by default.
     */
    fun getDBContact(contactId: String?, isFilterDelete: Boolean = false, isCopyFrom: Boolean = true, filterOrgId: String? = null): DBContact? {
        if (contactId.isNullOrEmpty()) {
            return null
        }
        var contact: DBContact? = null
        getRealmInstance()?.use { realm ->
            val query = realm.query(
                DBContact::class.java,
                if (!filterOrgId.isNullOrEmpty()) true else null,
                filterOrgId
            ).equalTo("contactId", contactId)
            if (isFilterDelete) {
                query.equalTo("deleteFlag", false)
            }
            contact = query.findFirst()
            if (isCopyFrom) {
                contact = contact?.let {
                    realm.copyFromRealm(it)
                }
            }
        }

        return contact
    }

    /**
     * Finds the contact marked as the assistant by bot task type plus assistant sub type, the pair
     * addOrUpdateAssistant writes.
     */
    fun getDBContactAssistant(isCopyFrom: Boolean = true): DBContact? {

        getRealmInstance()?.use { realm ->
            val value = realm.query(DBContact::class.java)?.equalTo("taskType", TaskTypeEnum.TASK_BOT.taskTypeCode)
                ?.equalTo("subTaskType", MomanTypeEnum.ASSISTANT.getTypeCode())?.findFirst()

            return if (isCopyFrom) {
                value?.let { realm.copyFromRealm(it) }
            } else {
                value
            }
        }

        return null
    }

    /**
     * The single-field readers from here on share one pattern. An empty id or a missing row gives
     * the fallback (null, false or 0); otherwise the field is read while the Realm is still open.
     */
    fun getDBContactByAbout(contactId: String?): String? {
        if (contactId.isNullOrEmpty()) return null
        var text: String? = null
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return null
            text = contact.about
        }
        return text
    }

    fun getDBContactByAdvisorEnable(contactId: String?): Boolean {
        if (contactId.isNullOrEmpty()) return false
        var enable: Boolean = false
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return false
            enable = contact.isEnableAdvisor
        }
        return enable
    }

    fun getDBContactByAllowedType(contactId: String?): Int {
        if (contactId.isNullOrEmpty()) return 0
        var allowedType = 0
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return 0
            allowedType = contact.allowedType
        }
        return allowedType
    }

    fun getDBContactByAudioTranscribeFlag(contactId: String?): Boolean {
        if (contactId.isNullOrEmpty()) return false
        var audioTranscribe = false
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return false
            audioTranscribe = contact.audioTranscribeFlag
        }
        return audioTranscribe
    }

    /**
     * Like getDBContact, this passes true plus the org id to the query helper only when
     * filterOrgId is non-empty.
     */
    fun getDBContactByAvatar(contactId: String?, filterOrgId: String? = null): String? {
        if (contactId.isNullOrEmpty()) return null
        var avatar: String? = null
        getRealmInstance()?.use { realm ->
            val dbUser = realm.query(
                DBContact::class.java,
                if (!filterOrgId.isNullOrEmpty()) true else null,
                filterOrgId
            ).equalTo("contactId", contactId)
                ?.findFirst() ?: return null
            avatar = dbUser.avatar
        }
        return avatar
    }

    fun getDBContactByBlockFlag(contactId: String?): Boolean {
        if (contactId.isNullOrEmpty()) return false
        var block = false
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return false
            block = contact.blockFlag
        }
        return block
    }

    fun getDBContactByDeleteFlag(contactId: String?): Boolean {
        if (contactId.isNullOrEmpty()) return false
        var deleteFlag: Boolean = false
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return false
            deleteFlag = contact.deleteFlag
        }
        return deleteFlag
    }

    fun getDBContactByDeleteFlagType(contactId: String?): Int {
        if (contactId.isNullOrEmpty()) return 0
        var deleteFlagType = 0
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return 0
            deleteFlagType = contact.deleteFlagType
        }
        return deleteFlagType
    }

    /**
     * The list is a detached copy of the one stored on the row.
     */
    fun getDBContactByDepartmentIds(contactId: String?): List<String>? {
        if (contactId.isNullOrEmpty()) return null
        var departmentIds: List<String>? = null
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return null
            departmentIds = contact.departmentIds?.toList()
        }
        return departmentIds
    }

    /**
     * Returns the organization-type contact whose sub type is FLAGS, as a copy unless isCopyFrom
     * is false.
     */
    fun getDBContactByFlags(isCopyFrom: Boolean = true): DBContact? {

        getRealmInstance()?.use { realm ->
            val value = realm.query(DBContact::class.java)?.equalTo("taskType", TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode)
                ?.equalTo("subTaskType", SystemTypeEnum.FLAGS.getTypeCode())?.findFirst()

            return if (isCopyFrom) {
                value?.let { realm.copyFromRealm(it) }
            } else {
                value
            }
        }

        return null
    }

    fun getDBContactByGoal(contactId: String?): String? {
        if (contactId.isNullOrEmpty()) return null
        var goal: String? = null
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return null
            goal = contact.goal
        }
        return goal
    }

    fun getDBContactByHeadImgGif(contactId: String?, filterOrgId: String? = null): String? {
        if (contactId.isNullOrEmpty()) return null
        var headImgGif: String? = null
        getRealmInstance()?.use { realm ->
            val dbUser = realm.query(
                DBContact::class.java,
                if (!filterOrgId.isNullOrEmpty()) true else null,
                filterOrgId
            ).equalTo("contactId", contactId)
                ?.findFirst() ?: return null
            headImgGif = dbUser.headImgGif
        }
        return headImgGif
    }

    fun getDBContactByIsShowGenerate(contactId: String?): Int {
        if (contactId.isNullOrEmpty()) return 0
        var isShowGenerate = 0
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return 0
            isShowGenerate = contact.isShowGenerate
        }
        return isShowGenerate
    }

    /**
     * Returns null rather than false for an unknown contact, so callers can tell a missing row
     * from an unmuted one.
     */
    fun getDBContactByMuteFlag(contactId: String?): Boolean? {
        if (contactId.isNullOrEmpty()) return null
        var mute: Boolean? = null
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return null
            mute = contact.muteFlag
        }
        return mute
    }

    fun getDBContactByName(contactId: String?): String? {
        if (contactId.isNullOrEmpty()) return null
        var name: String? = null
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return null
            name = contact.name
        }
        return name
    }

    /**
     * Prefers the thumbnail: avatarThumbnail is passed first to orStr and the full avatar second.
     */
    fun getDBContactByShowAvatar(contactId: String?): String? {
        if (contactId.isNullOrEmpty()) return null
        var avatar: String? = null
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return null
            avatar = contact.avatarThumbnail.orStr(contact.avatar)
        }
        return avatar
    }

    fun getDBContactByShowName(contactId: String?, filterOrgId: String? = null): String? {
        if (contactId.isNullOrEmpty()) {
            return null
        }
        var name: String? = null
        getRealmInstance()?.use { realm ->
            val dbContact = realm.query(
                DBContact::class.java,
                if (!filterOrgId.isNullOrEmpty()) true else null,
                filterOrgId
            ).equalTo("contactId", contactId)
                ?.findFirst() ?: return null
            // Group chats get groupTempName as a third candidate after alias and name; other
            // contacts use alias, then name.
            name = if (dbContact.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                dbContact.alias.orStr(dbContact.name, dbContact.groupTempName)
            } else {
                dbContact.alias.orStr(dbContact.name)
            }
        }
        return name
    }

    fun getDBContactBySubTaskType(contactId: String?): Int {
        if (contactId.isNullOrEmpty()) return 0
        var subTaskType = 0
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return 0
            subTaskType = contact.subTaskType
        }
        return subTaskType
    }

    /**
     * Nullable so that an unknown contact can be told apart from any stored type code.
     */
    fun getDBContactByTaskType(contactId: String?): Int? {
        if (contactId.isNullOrEmpty()) return null
        var taskType: Int? = null
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return null
            taskType = contact.taskType
        }
        return taskType
    }

    fun getDBContactByTranslateFlag(contactId: String?): Boolean {
        if (contactId.isNullOrEmpty()) return false
        var translate = false
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return false
            translate = contact.translateFlag
        }
        return translate
    }

    /**
     * Reads the per-contact config row, detached by default.
     */
    fun getDBContactConfig(contactId: String?, isCopyFrom: Boolean = true): DBContactConfig? {
        if (contactId.isNullOrEmpty()) return null
        var config: DBContactConfig? = null
        getRealmInstance()?.use { realm ->
            config = realm.query(DBContactConfig::class.java)?.equalTo("contactId", contactId)
                ?.findFirst()
            if (isCopyFrom) {
                config = config?.let {
                    realm.copyFromRealm(it)
                }
            }
        }
        return config
    }

    /**
     * Returns detached configs for all matching ids, or null when the input is empty or no config
     * matches.
     */
    fun getDBContactConfigList(contactIdList: List<String>): MutableList<DBContactConfig>? {
        if (contactIdList.isNullOrEmpty()) return null
        var config: MutableList<DBContactConfig>? = null
        getRealmInstance()?.use { realm ->
            val list = realm.query(DBContactConfig::class.java)?.`in`("contactId", contactIdList.toTypedArray())
                ?.findAll() ?: return null
            if (!list.isNullOrEmpty()) {
                config = realm.copyFromRealm(list)
            }
        }
        return config
    }

    /**
     * Counts the DBContact rows the query helper yields when called without an org argument; 0
     * when no Realm is available.
     */
    fun getDBContactCount(): Int {
        getRealmInstance()?.use { realm ->
            val query = realm.query(DBContact::class.java)
            return query!!.count().toInt()
        }
        return 0
    }

    /**
     * Fetches contacts whose id is in ids, optionally only non-deleted ones. The result is capped
     * at max rows when max is positive, while 0 means no cap. Null is returned for a null or empty
     * id list.
     */
    fun getDBContactListByIdList(ids: List<String>?, isFilterDelete: Boolean = false, isCopyFrom: Boolean = true, max: Int = 0): List<DBContact>? {
        if (ids.isNullOrEmpty()) return null
        var list: List<DBContact>? = null
        getRealmInstance()?.use { realm ->
            var query = realm.query(DBContact::class.java)?.`in`("contactId", ids.toTypedArray())
            if (isFilterDelete) {
                query = query?.equalTo("deleteFlag", false)
            }
            if (max > 0) {
                query = query?.limit(max.toLong())
            }
            query?.let {
                list = if (isCopyFrom) {
                    realm.copyFromRealm(it.findAll())
                } else {
                    it.findAll()
                }
            }
        }
        return list
    }

    fun getDBContactSystem(subTask: Int, isCopyFrom: Boolean = true): DBContact? {
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)
                ?.apply {
                    // The group makes the OR between organization and platform types bind before
                    // the AND on subTaskType. Without it, the condition would read organization OR
                    // (platform AND subTask).
                    beginGroup()
                    equalTo("taskType", TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode)
                    or().equalTo("taskType", TaskTypeEnum.TASK_PLATFORM.taskTypeCode)
                    endGroup()
                }
                ?.equalTo("subTaskType", subTask)?.findFirst()
            return if (isCopyFrom) {
                result?.let { realm.copyFromRealm(it) }
            } else {
                result
            }
        }
        return null
    }

    fun getDBContactTitle(contactId: String?): String? {
        if (contactId.isNullOrEmpty()) return null
        var title: String? = null
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return null
            title = contact.title
        }
        return title
    }

    /**
     * Inverts muteFlag: a muted contact gives false, an unmuted one true, and an unknown one null.
     */
    fun getIsCanRemindByContactId(contactId: String?): Boolean? {
        if (contactId.isNullOrEmpty()) return null
        var isRemind: Boolean? = null
        getRealmInstance()?.use { realm ->
            val contact = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return null
            isRemind = !contact.muteFlag
        }
        return isRemind
    }

    /**
     * Search list: it includes the user's own row and rows without isNameFlag, sorted by
     * recentUseTime descending, as detached copies. Deleted rows are kept unless
     * isFilterDeleteFlag is true.
     */
    fun getSearchContacts(
        isFilterGroup: Boolean = false,
        tagId: String? = null,
        isFilterSystemType: Boolean = false,
        orgId: String? = OrganizationManager.instance().currentOrgId(),
        isFilterDeleteFlag: Boolean = false
    ): List<DBContact>? {
        return getContacts(
            isFilterMySelf = false, tagId = tagId,
            isFilterDeleteFlag = isFilterDeleteFlag,
            isFilterBlock = false, isFilterGroup = isFilterGroup,
            isFilterNameFlag = false,
            sortType = ContactSortTypeEnum.RECENTLY_USED,
            isFilterMoman = true,
            isFilterSystemType = isFilterSystemType,
            isCopyFrom = true,
            orgId = orgId
        )
    }

    /**
     * True as soon as any single-chat contact under the default org, the user's own row included,
     * has advisor enabled. The whole filtered list is loaded and copied before scanning.
     */
    fun isEnableMemberAdvisor(): Boolean {
        val contacts = getContacts(
            isFilterGroup = true, taskType = TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
            sortType = ContactSortTypeEnum.RECENTLY_USED, isFilterMySelf = false,
            isFilterSystemType = false, isCopyFrom = true
        ) ?: return false
        if (contacts.isEmpty()) return false
        contacts.forEach {
            if (it.isEnableAdvisor) return true
        }
        return false
    }

    fun isExistDBContact(contactId: String?): Boolean {
        // Only existence matters here, so the managed row is not copied.
        return !contactId.isNullOrEmpty() && getDBContact(contactId, false, false) != null
    }

    /**
     * True when the logged-in user's departmentIds contain tagId itself or any of its descendants.
     * For tagId A with descendants B, C and D and a user in [D], the direct check fails and the
     * descendant loop matches D. False when the user's own contact row is missing.
     */
    fun isExistTagByMyUser(tagId: String): Boolean {
        val departList = getDBContactByDepartmentIds(AccountManager.getInstance().getUserId())
            ?: return false
        if (departList.isNotEmpty()) {
            departList.forEach {
                if (it == tagId) {
                    return true
                }
            }
        }
        // Descendants are loaded only after the direct match has failed.
        val subTag = getContactTagAllSub(tagId)
        if (subTag.isNotEmpty() && departList.isEmpty()) {
            return false
        }
        departList.forEach { depart ->
            if (subTag.isEmpty()) return@forEach
            subTag.forEach {
                if (it == depart) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Always reports the assistant as initialised.
     */
    fun isInitedAiAssistant(): Boolean {
        return true
    }

    /**
     * Queries with false as the helper's second argument and leaves the decision to the
     * isNotInOrganization extension on the possibly null row; an empty id gives false.
     */
    fun isNotInOrganization(contactId: String?): Boolean {
        if (contactId.isNullOrEmpty()) return false
        getRealmInstance()?.use { realm ->
            val query = realm.query(DBContact::class.java, false)
            val dbContact = query!!.equalTo("contactId", contactId).findFirst() as DBContact?
            return dbContact.isNotInOrganization()
        }
        return false
    }

    /**
     * Writes the assistant object with insertOrUpdate inside a transaction on a fresh Realm
     * instance.
     */
    fun saveDBAiAssistant(aiAssistant: DBAiAssistant) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { it.insertOrUpdate(aiAssistant) }
        }
    }

    /**
     * Sets favoriteFlag on the contact row and then on its config row, each in its own Realm
     * instance and transaction. If the contact row is missing, the return leaves the whole method,
     * so the config is not updated either.
     */
    fun saveDBContactByFavoriteFlag(contactId: String?, favoriteFlag: Int) {
        if (contactId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)
                ?.equalTo("contactId", contactId)?.findFirst() as DBContact? ?: return
            realm.performExecuteTransaction { result.favoriteFlag = favoriteFlag }
        }
        getRealmInstance()?.use { realm ->
            val config = realm.query(DBContactConfig::class.java)?.equalTo("contactId", contactId)
                ?.findFirst() ?: return
            realm.performExecuteTransaction { config.favoriteFlag = favoriteFlag }
        }
    }

    fun saveDBContactByOnlineStatus(contactId: String?, onlineStatus: Int) {
        if (contactId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)
                ?.equalTo("contactId", contactId)?.findFirst() as DBContact? ?: return
            realm.performExecuteTransaction { result.onlineStatus = onlineStatus }
        }
    }

    /**
     * A null config is ignored; otherwise the config is written with insertOrUpdate.
     */
    fun saveDBContactConfig(config: DBContactConfig?) {
        if (config == null) return
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(config)
            }
        }
    }

    /**
     * Updates the logged-in user's own contact from a profile JSON in one transaction; nothing
     * happens if obj is null or the row does not exist. This method takes the default Realm
     * instance directly rather than going through getRealmInstance.
     */
    fun saveMyUserInfo(obj: JSONObject?) {
        if (obj == null) return
        Realm.getDefaultInstance()?.use { realm ->
            val result =
                realm.query(DBContact::class.java)?.equalTo("contactId", AccountManager.getInstance().getUserId())?.findFirst() as DBContact? ?: return
            realm.performExecuteTransaction {
                result.syncStatus = true
                result.tankaId = obj.optString("tankaId")
                // Translation settings change only when the translate object is present; optInt
                // yields 0 for a missing display value.
                obj.optJSONObject("translate")?.let { translateObj ->
                    val lang = translateObj.optString("lang")
                    val display = translateObj.optInt("display")
                    result.translateLanguage = lang
                    result.translationDisplay = display
                }

                obj.optJSONObject("userPrivacySetting")?.let { userPrivacySetting ->
                    val contactsPrivacy = userPrivacySetting.checkValue("contactsPrivacy", Int::class.java) ?: 0
                    val callsPrivacy = userPrivacySetting.checkValue("callsPrivacy", Int::class.java) ?: 0
                    val groupPrivacy = userPrivacySetting.checkValue("groupPrivacy", Int::class.java) ?: 0
                    result.contactsPrivacy = contactsPrivacy
                    result.callsPrivacy = callsPrivacy
                    result.groupPrivacy = groupPrivacy
                }
            }
        }
    }

    /**
     * Sets the alias and recomputes the search keys in one transaction. pinyinSort is rebuilt from
     * whichever of alias and name orStr picks. Alias-based pinyin fields are cleared when the
     * alias is empty, and name-based ones are refreshed only when a name exists. Only a null
     * contactId is rejected, not an empty one.
     */
    fun updateDBContactByAlias(contactId: String?, alias: String?) {
        if (contactId == null) return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)
                ?.equalTo("contactId", contactId)?.findFirst() as DBContact? ?: return
            realm.performExecuteTransaction {
                result.alias = alias
                val showName = alias.orStr(result.name)
                result.syncStatus = true
                result.pinyinSort = PinyinUtil.sortKey(showName, false)
                if (!alias.isNullOrEmpty()) {
                    result.pinyin = PinyinUtil.pinyin(alias)
                    result.pinyinFirst = PinyinUtil.firstLetter(alias)
                    result.pinyinWordJson = PinyinUtil.wordJson(alias)
                } else {
                    result.pinyin = null
                    result.pinyinFirst = null
                    result.pinyinWordJson = null
                }
                if (!result.name.isNullOrEmpty()) {
                    result.namePinyin = PinyinUtil.pinyin(result.name)
                    result.namePinyinFirst = PinyinUtil.firstLetter(result.name)
                    result.namePinyinWordJson = PinyinUtil.wordJson(result.name)
                }
            }
        }
    }

    /**
     * Updates only the values passed; when both are null the method returns before opening Realm.
     */
    fun updateDBContactByAllowed(contactId: String?, allowedFlag: Int? = null, allowedType: Int? = null) {
        if (contactId.isNullOrEmpty()) return
        if (allowedFlag == null && allowedType == null) return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)?.findFirst() ?: return
            realm.performExecuteTransaction {
                if (allowedFlag != null) {
                    result.allowedFlag = allowedFlag
                }
                if (allowedType != null) {
                    result.allowedType = allowedType
                }
            }
        }
    }

    /**
     * Unlike updateDBContactByMute, this checks only for null, so an empty id still opens Realm
     * and runs the lookup.
     */
    fun updateDBContactByAudioTranscribeFlag(contactId: String?, audioTranscribeFlag: Boolean) {
        if (contactId == null) return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)?.findFirst() ?: return
            realm.performExecuteTransaction {
                result.audioTranscribeFlag = audioTranscribeFlag
            }
        }
    }

    fun updateDBContactByBlockFlag(contactId: String?, black: Boolean) {
        contactId ?: return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)?.findFirst() as DBContact? ?: return
            realm.performExecuteTransaction {
                result.blockFlag = black
            }
        }
    }

    /**
     * Sets deleteFlag only; deleteFlagType is left as it was, although getContactsQuery filters on
     * both.
     */
    fun updateDBContactByDeleteFlag(contactId: String?, deleteFlag: Boolean) {
        if (contactId == null) return

        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)
                ?.equalTo("contactId", contactId)?.findFirst() ?: return
            realm.performExecuteTransaction {
                result.deleteFlag = deleteFlag
            }
        }
    }

    fun updateDBContactByGoal(contactId: String?, goal: String?) {
        if (contactId == null) return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)?.findFirst() ?: return
            realm.performExecuteTransaction {
                result.goal = goal
            }
        }
    }

    fun updateDBContactByInviteFlag(contactId: String?, inviteFlag: Int) {
        if (contactId == null) return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)?.findFirst() ?: return
            realm.performExecuteTransaction {
                result.inviteFlag = inviteFlag
            }
        }
    }

    /**
     * A null isMute means no change.
     */
    fun updateDBContactByMute(contactId: String?, isMute: Boolean? = null) {
        if (contactId.isNullOrEmpty()) return
        if (isMute == null) return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)?.findFirst() ?: return
            realm.performExecuteTransaction {
                result.muteFlag = isMute
            }
        }
    }

    /**
     * Also sets syncStatus to true, as updateDBContactByAlias and saveMyUserInfo do.
     */
    fun updateDBContactByRank(contactId: String?, rank: Int) {
        if (contactId == null) return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)
                ?.equalTo("contactId", contactId)?.findFirst() ?: return
            realm.performExecuteTransaction {
                result.rank = rank
                result.syncStatus = true
            }
        }
    }

    /**
     * The timestamp stored here is what the RECENTLY_USED sort in getContactsQuery orders by.
     */
    fun updateDBContactByRecentUseTime(contactId: String?, recentUseTime: Long) {
        if (contactId.isNullOrEmpty()) return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)
                ?.equalTo("contactId", contactId)?.findFirst() ?: return
            realm.performExecuteTransaction {
                result.recentUseTime = recentUseTime
            }
        }
    }

    /**
     * A null isSticky means no change.
     */
    fun updateDBContactBySticky(contactId: String?, isSticky: Boolean? = null) {
        if (contactId.isNullOrEmpty()) return
        if (isSticky == null) return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)?.findFirst() ?: return
            realm.performExecuteTransaction {
                result.stickyFlag = isSticky
            }
        }
    }

    fun updateDBContactByTranslateFlag(contactId: String?, translateFlag: Boolean) {
        if (contactId == null) return
        getRealmInstance()?.use { realm ->
            val result = realm.query(DBContact::class.java)?.equalTo("contactId", contactId)?.findFirst() ?: return
            realm.performExecuteTransaction {
                result.translateFlag = translateFlag
            }
        }
    }

    /**
     * Runs through runIOThread and stamps the logged-in contact's lastOnlineTime with the current
     * epoch milliseconds, the field the PRIORITY_LAST_SEEN sort orders by.
     */
    fun updateLoginMyContactLastOnlineTime() {
        runIOThread {
            DBManager.getContactByLoginContactId()?.let {
                DBManager.updateDBContactByLastOnlineTime(
                    it.contactId,
                    System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Batch overload: every config in list is written in a single transaction.
     */
    fun saveDBContactConfig(list: List<DBContactConfig>) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(list)
            }
        }
    }
}
