/*
 * Holds contact-screen state and helpers behind one lazily created shared instance: a registry of
 * open activities keyed by tag id, a list of seen session ids, and throttled refreshes of online
 * times and recent-use times. Online times flow from ApiManager.getOnlineLastSeen into
 * saveOnlineLastSeen, which writes them to DBContact rows on an IO coroutine.
 * checkUpdateOnlineTime wraps that path with a persisted five-minute throttle and a dateTime taken
 * from earlier responses. loadContactList and queryContacts read contacts through
 * DBContactsManage, adjust online fields or pinyin keys, attach time-bucket labels from
 * buildTimeLabel and then sort. The nested comparators are combined by chained, stable sortedWith
 * calls, where the last comparator applied becomes the primary key.
 */
package com.dorridor.npc.ui.contacts.module

import app.adapter.BaseModuleAdapter
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.OnlineTimeLastSeen
import com.dorridor.npc.api.bean.req.OnlineTimeLastSeenReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.entity.interfaces.IContact
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.geRecentUseTime
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isDeleteAccount
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.ui.contacts.constant.ContactOnlineEnum
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ContactSortUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.ui.memory.util.MemoryCacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.language.LanguageUtils

class ContactsModule {

    /**
     * Shared values reachable without the instance: the singleton, page sizes, a size limit and
     * two six-entry drawable lists.
     */
    companion object {

        /**
         * The property would otherwise compile to a JVM getter named getInstance, which would
         * clash with the explicit getInstance() below; renaming its getter to instanceValue lets
         * both exist. The SYNCHRONIZED lazy mode creates the instance once, even when it is first
         * touched from several threads.
         */
        @get:JvmName("instanceValue")
        val instance: ContactsModule by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ContactsModule() }
        /**
         * Java-style accessor that returns the same lazily created instance as the property.
         */
        fun getInstance(): ContactsModule = instance

        /** 最大限制 */
        val maxLimit = 500

        /** Contacts asked for per sync page; a full page means more follow. */
        fun defaultPageSize(): Int = 100

        /**
         * Both the local and the contact page size delegate to defaultPageSize, so each returns
         * 100.
         */
        fun getLocalPageSize(): Int = defaultPageSize()

        fun getContactPageSize(): Int = defaultPageSize()

        /**
         * 列表tag图标
         */
        val tagIcons = listOf(R.drawable.bg_contact_tag_1,R.drawable.bg_contact_tag_2,R.drawable.bg_contact_tag_3,R.drawable.bg_contact_tag_4,R.drawable.bg_contact_tag_5,R.drawable.bg_contact_tag_6)


        /**
         * 组织结构部门图标
         */
        val departmentIcons = listOf(R.drawable.ic_department_1,R.drawable.ic_department_2,R.drawable.ic_department_3,R.drawable.ic_department_4,R.drawable.ic_department_5,R.drawable.ic_department_6)



    }

    /**
     * 上次刷新联系人最近使用时间的时间
     */
    private var lastRefreshTime = 0L

    /**
     * 已记录的sessionId
     */
    private val sessionIds = mutableListOf<String>()

    /**
     * tag对应的activity
     */
    private var activityByTagId: MutableMap<String,Activity>? = null

    /**
     * 性能优化上一次在线接口内容
     */
    private var lastOnlineJson:String? = null


    /**
     * 初始化模型
     */
    fun initModule() {
        // Only logs and asks the memory cache manager to refresh. It sets none of this class's
        // fields, so the activity map, the session list and the throttle times keep whatever
        // values they already hold.
        Logger.log("ContactsModule", "init")
        MemoryCacheManager.instance.refresh()
    }

    /**
     * 判断tag对应的activity是否存在
     */
    fun containsActivity(tagId: String?) : Boolean{
        // A null or empty tag id counts as present, so callers checking an untagged page always
        // get true. Otherwise the answer is whether putActivity registered an activity under that
        // id that has not been removed since. Before the first putActivity the map is null, and
        // every non-empty id yields false.
        if(tagId.isNullOrEmpty()){
            return true
        }
        return activityByTagId?.get(tagId) != null
    }

    /**
     * 是否为新发起
     */
    fun isSessionNew(sessionId:String?):Boolean{
        // A null session id is never treated as new. Any other id is new until addSession has
        // recorded it, and nothing in this class removes ids from the list.
        if(sessionId == null){
            return false
        }
        return !sessionIds.contains(sessionId)
    }

    /**
     * 关闭子级tag对应的页面
     */
    fun finishActivitiesByTag(tagId: String?){
        // Tags returned by DBContactsManage.getContactTagAllSub have their registered activity
        // finished and then dropped from the map. Ids with no registered activity are skipped by
        // the safe calls.
        if(tagId.isNullOrEmpty()){
            return
        }
        val allChildTags = DBContactsManage.getContactTagAllSub(tagId)
        if(allChildTags.isNullOrEmpty()){
            return
        }
        allChildTags.forEach {
            activityByTagId?.get(it)?.finish()
            activityByTagId?.remove(it)
        }
    }

    /**
     * 关闭所有记录的activity
     */
    fun finishAllActivities(){
        // The values are copied and the map is cleared before any finish() call, so the loop walks
        // a separate list. If a finishing activity calls back into removeActivity, it finds an
        // empty map instead of altering the collection being iterated. Activities that are already
        // finishing are not finished again.
        activityByTagId?.let {
            if(it.isNotEmpty()){
                val activities = ArrayList<Activity?>(it.values)
                it.clear()
                activities.forEach {e->
                    if(e != null && !e.isFinishing){
                        e.finish()
                    }
                }
                activities.clear()
            }
        }
    }

    /**
     * 移除tag对应的activity并关闭其子级页面
     */
    fun removeActivity(tagId: String?) {
        // Drops the tag's own entry without finishing that activity, then closes the activities of
        // the tags below it through finishActivitiesByTag.
        if(tagId.isNullOrEmpty()){
            return
        }
        activityByTagId?.remove(tagId)
        finishActivitiesByTag(tagId)
    }

    /**
     * 联系人存在时查询其在线时间
     */
    fun requestOnlineTimeForContact(contactId:String?){
        // A request is sent only when the contact id is non-empty and DBManager finds a matching
        // contact. The id is then wrapped in a one-element list for the batch request.
        if(TextUtils.isEmpty(contactId)){
            return
        }
        val contact = DBManager.getDBContactById(contactId!!, true, false)
        if(contact == null){
            return
        }
        val contactUserIds = mutableListOf<String>()
        contactUserIds.add(contactId)
        requestOnlineTime(contactUserIds)
    }

    /**
     * 批量主动查询联系人最近在线时间
     */
    fun requestOnlineTime(userIds:MutableList<String>){
        // Returns quietly, without calling the server, when the network check fails or the list is
        // empty. On success the response goes to saveOnlineLastSeen, which updates matching
        // contacts asynchronously; failures are only logged.
        if(!isCheckNetworkToast(false)){
            return
        }
        if(userIds.isEmpty()){
            return
        }
        Logger.log("ContactsModule", "updateContactOnlineTime userIds start count" + userIds.size)
        val onlineRequest = OnlineTimeLastSeenReq(userIds = userIds)
        ApiManager.INSTANCE.getOnlineLastSeen(onlineRequest,object : ApiCallback<BaseListBean<OnlineTimeLastSeen>>(){
            override fun onFailed(e: Throwable) {
                Logger.log("ContactsModule", "updateContactOnlineTime onFailed:" + e.message)
            }
            override fun onSuccess(bean: BaseListBean<OnlineTimeLastSeen>) {
                saveOnlineLastSeen(bean)
                Logger.log("ContactsModule", "updateContactOnlineTime onSuccess " + bean.data.size)
            }
        }.apply {
            // Turns off the callback's toast flag for this request.
            this.setMIsShowToastMsg(false)
        })
    }

    /**
     * 检查并更新联系人在线时间
     */
    fun checkUpdateOnlineTime(isFaceFresh: Boolean, back: (Boolean) -> Unit){
        // Every exit reports through back. It passes false when the network check fails, when the
        // call is throttled or when the request fails, and true only after a successful response
        // has been handled.
        if(!isCheckNetworkToast(false)){
            back(false)
            return
        }
        // The last check time is stored as a setting string, so the throttle survives restarts,
        // and the default "0" lets the first call proceed. Example: with the last check at
        // 10:00:00, a non-forced call at 10:03:00 is 180000 ms later, which is below 300000, so it
        // returns false.
        val lastUpdateTime = DBManager.getSetting("setting_contact_online_time_update_time", "0").toLong()
        // 非强制刷新时5分钟内不重复请求
        if(!isFaceFresh && System.currentTimeMillis() - lastUpdateTime < 5 * 60 * 1_000L){
            back(false)
            return
        }
        Logger.log("ContactsModule", "checkUpdateOnlineTime isFaceFresh:$isFaceFresh")
        // The timestamp is written before the request is sent, so a request that later fails still
        // holds off non-forced calls for five minutes.
        DBManager.addOrUpdateSetting("setting_contact_online_time_update_time", System.currentTimeMillis().toString())
        // The request's dateTime is the highest lastOnlineTime seen in an earlier successful
        // response. It is read from a separate setting that defaults to 0.
        val lastRequestTime = DBManager.getSetting("setting_friend_online_time_request", "0").toLong()
        val onlineRequest = OnlineTimeLastSeenReq(dateTime = lastRequestTime)
        ApiManager.INSTANCE.getOnlineLastSeen(onlineRequest,object : ApiCallback<BaseListBean<OnlineTimeLastSeen>>(){
            override fun onFailed(e: Throwable) {
                Logger.log("ContactsModule", "checkUpdateOnlineTime onFailed:" + e.message)
                back(false)
            }
            override fun onSuccess(bean: BaseListBean<OnlineTimeLastSeen>) {
                // The response list is serialized to JSON and compared with the previous response
                // kept in memory; identical content skips the database write. lastOnlineJson
                // starts as null, so the first success after the process starts always saves.
                val onlineJson = sGson.toJson(bean.data)
                if(lastOnlineJson != null && lastOnlineJson == onlineJson){
                    Logger.log("ContactsModule", "checkUpdateOnlineTime 内容未变化，不进行数据库操作")
                }else{
                    saveOnlineLastSeen(bean)
                }
                lastOnlineJson = onlineJson
                // The highest lastOnlineTime in this response becomes the next request's dateTime.
                // An empty list or all-zero times leave the stored value unchanged. Example: times
                // 1000, 5000 and 3000 store 5000.
                val lastOnlineTime = bean.data.maxByOrNull { it.lastOnlineTime }?.lastOnlineTime ?: 0L
                if(lastOnlineTime > 0L){
                    DBManager.addOrUpdateSetting("setting_friend_online_time_request", lastOnlineTime.toString())
                }
                Logger.log("ContactsModule", "checkUpdateOnlineTime onSuccess " + bean.data.size + " lastOnlineTime:" + lastOnlineTime)
                back(true)
            }
        }.apply {
            this.setMIsShowToastMsg(false)
        })
    }

    /**
     * 记录sessionId
     */
    fun addSession(sessionId:String?){
        // Records a non-null session id once; repeated calls with the same id add no duplicates.
        // After this call, isSessionNew returns false for that id.
        sessionId?.let {
            if(!sessionIds.contains(sessionId)){
                sessionIds.add(sessionId)
            }
        }
    }

    /**
     * 保存tag对应的activity
     */
    fun putActivity(tagId:String?,activity:Activity?){
        // Null or empty tags and null activities are ignored. The map is created on first use, and
        // a second activity for the same tag replaces the earlier entry without finishing it.
        if(tagId.isNullOrEmpty() || activity == null){
            return
        }
        if(activityByTagId == null){
            activityByTagId = mutableMapOf()
        }
        activityByTagId?.put(tagId,activity)
    }

    /**
     * tag下联系人全部选中时选中该tag
     */
    fun selectFullyCheckedTags(tagAdapter:BaseModuleAdapter<DBContactTag>,selectedTags:MutableList<String>,selectedContacts:List<String>){
        // Only tags that have a non-empty tempAllContactList and are not yet selected are checked.
        // A tag is added when every distinct contact id in its list appears in selectedContacts; a
        // null id counts as an empty string. Example: members a, b, a form the set {a, b}; the
        // selection [a, b, c] matches 2 of 2, so the tag id is appended, as an empty string if the
        // tag id is null. The adapter is refreshed afterwards even when nothing changed.
        tagAdapter.data.filter {
            !it.tempAllContactList.isNullOrEmpty()
        }.forEach { tag ->
            if (!selectedTags.contains(tag.tagId)){
                // 判断是否都是被选中
                val allContactSet = tag.tempAllContactList?.map { e-> e.contactId?:""  }?.toSet()
                var size = 0
                allContactSet?.forEach { contactId->
                    /** 判断是否都存在 */
                    if(selectedContacts.isNotEmpty() && selectedContacts.any { it == contactId }){
                        size++
                    }
                }
                val resultSize = allContactSet?.size?:0
                // Each distinct id is counted at most once, so size never exceeds the set size,
                // and equality means every member was found.
                if(size == resultSize){
                    selectedTags.add(tag.tagId?:"")
                }
            }
        }
        tagAdapter.notifyDataSetChanged()
    }

    /**
     * 联系人取消选中后取消tag的选中显示
     */
    fun deselectPartialTags(tagAdapter:BaseModuleAdapter<DBContactTag>,selectedTags:MutableList<String>,selectedContacts:List<String>){
        // Mirror of selectFullyCheckedTags for tags that are already selected. The same count of
        // member ids found in selectedContacts is taken, and a tag is removed once any member is
        // missing. Example: members {a, b} with the selection [a] give 1 < 2, so the tag is
        // dropped; an empty selection drops every checked tag that has members.
        tagAdapter.data.filter {
            !it.tempAllContactList.isNullOrEmpty()
        }.forEach { tag ->
            if (selectedTags.contains(tag.tagId)){
                // 判断是否都是被选中
                val allContactSet = tag.tempAllContactList?.map { e-> e.contactId?:""  }?.toSet()
                var size = 0
                allContactSet?.forEach { contactId->
                    /** 判断是否都存在 */
                    if(selectedContacts.isNotEmpty() && selectedContacts.any { it == contactId }){
                        size++
                    }
                }
                val resultSize = allContactSet?.size?:0
                if(size < resultSize){
                    selectedTags.remove(tag.tagId?:"")
                }
            }
        }
        tagAdapter.notifyDataSetChanged()
    }

    /**
     * 保存在线数据到数据库
     */
    fun saveOnlineLastSeen(bean: BaseListBean<OnlineTimeLastSeen>,back: (Boolean) -> Unit = {}){
        // Runs on a new IO coroutine, so the call returns at once and the write lands later.
        // Contacts are matched by contactId against every userId in the response through a single
        // in-query. All updates happen in one transaction on a Realm instance that is closed in
        // finally.
        CoroutineScope(Dispatchers.IO).launch {
            val onlineResults = bean.data
            // 提取所有 onlineResults 中的 userId 用于查询
            val userIdsToQuery = onlineResults.map { it.userId }.toList()
            getRealmInstance()?.apply {
                try {
                    // 查询所有可能匹配的 DBContact
                    val contactsToUpdate = this.query(DBContact::class.java).`in`("contactId", userIdsToQuery.toTypedArray()).findAll()
                    // 检查是否有需要更新的联系人，并在事务中执行操作
                    if (!contactsToUpdate.isNullOrEmpty()) {
                        performExecuteTransaction {
                            // 更新 DBContact 的在线状态
                            contactsToUpdate.forEach { contact ->
                                val contactOnline = onlineResults.find { it.userId == contact.contactId }
                                contactOnline?.let {
                                    // lastOnlineTime only moves forward, so an older server value
                                    // never overwrites a newer stored one. Status is then chosen
                                    // by type. System contacts are online when their stored time
                                    // is under five minutes old, bots are always online, and
                                    // everyone else follows the server status, where 0 means
                                    // online and any other value means offline.
                                    if(it.lastOnlineTime > contact.lastOnlineTime){
                                        contact.lastOnlineTime = it.lastOnlineTime
                                    }
                                    if(TaskTypeEnum.isSystem(contact.taskType)){
                                        contact.onlineStatus = if((System.currentTimeMillis() - contact.lastOnlineTime) < 5 * 60 * 1_000L) {
                                            ContactOnlineEnum.ONLINE.typeCode
                                        } else{
                                            ContactOnlineEnum.OFFLINE.typeCode
                                        }
                                    }else if(contact.taskType == TaskTypeEnum.TASK_BOT.taskTypeCode){
                                        contact.onlineStatus = ContactOnlineEnum.ONLINE.typeCode
                                    }else if(it.status == 0) {
                                        contact.onlineStatus = ContactOnlineEnum.ONLINE.typeCode
                                    }else {
                                        contact.onlineStatus = ContactOnlineEnum.OFFLINE.typeCode
                                    }
                                }
                            }
                        }
                    }
                }finally {
                    close()
                }
            }
            // back(true) is posted to the main thread after the database work, including when
            // getRealmInstance gave null or no contact matched. An exception thrown inside the try
            // propagates after close(), so this line is not reached in that case.
            CoroutineScope(Dispatchers.Main).launch {
                // 操作结束
                back(true)
            }
        }
    }

    /**
     * 联系人List排序比较器：名字
     */
    class PinyinSortComparator : Comparator<DBContact> {
        /**
         * Compares the lower-cased pinyinSort keys in ascending order; compareValues places
         * contacts without a key before those that have one.
         */
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val pinyinSort1 = c1.pinyinSort?.lowercase()
            val pinyinSort2 = c2.pinyinSort?.lowercase()
            return compareValues(pinyinSort1,pinyinSort2)
        }
    }

    /**
     * 联系人List排序比较器：最后在线时间
     */
    class LastOnlineTimeComparator : Comparator<DBContact> {
        /**
         * The arguments are swapped so that newer lastOnlineTime values come first.
         */
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val time1 = c1.lastOnlineTime
            val time2 = c2.lastOnlineTime
            return compareValues(time2,time1)
        }
    }

    /**
     * 联系人List排序比较器：在线状态
     */
    class OnlineStatusComparator : Comparator<DBContact> {
        /**
         * Descending by onlineStatus code, so the larger code sorts first.
         */
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val onlineStatus1 = c1.onlineStatus
            val onlineStatus2 = c2.onlineStatus
            return compareValues(onlineStatus2, onlineStatus1)
        }
    }

    /**
     * 联系人List的匹配相似度比较器：正序排序
     */
    class SearchIndexComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            // Ascending by matchSearchIndex. Contacts without a search result are treated as 100,
            // which places them after any smaller index.
            val matchSearchIndex1 = c1.searchResult?.matchSearchIndex?:100f
            val matchSearchIndex2 = c2.searchResult?.matchSearchIndex?:100f
            return compareValues(matchSearchIndex1 ,matchSearchIndex2)
        }
    }

    /**
     * 联系人List的搜索类型比较器：正序排序
     */
    class SearchTypeComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            // Ascending by the search type's sortCode. A missing search result or type yields
            // null, which compareValues sorts first.
            val searchGroup1 = c1.searchResult?.searchType?.sortCode
            val searchGroup2 = c2.searchResult?.searchType?.sortCode
            return compareValues(searchGroup1, searchGroup2)
        }
    }

    /**
     * 联系人List排序比较器：基于更新时间排序
     */
    class UpdateTimeComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val updateTime1 = c1.updateTime
            val updateTime2 = c2.updateTime
            // Descending, so the most recently updated contact comes first.
            return compareValues(updateTime2, updateTime1)
        }
    }

    /**
     * 联系人最近使用时间比较器：降序
     */
    class RecentUseTimeComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val searchTime1 = c1.recentUseTime
            val searchTime2 = c2.recentUseTime
            // Descending by recentUseTime, so the latest use comes first.
            return compareValues(searchTime2, searchTime1)
        }
    }

    /**
     * 联系人List排序比较器：基于匹配层级排序
     */
    class MatchLevelComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val matchLevel1 = c1.searchResult?.matchLevel
            val matchLevel2 = c2.searchResult?.matchLevel
            // Descending by matchLevel. Contacts without a search result give null and sort last.
            return compareValues(matchLevel2, matchLevel1)
        }
    }

    /**
     * 联系人List的搜索分组比较器：正序排序
     */
    class SearchGroupComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            // Ascending by searchGroupSort, with a missing search result counted as 0.
            val searchGroup1 = c1.searchResult?.searchGroupSort?:0
            val searchGroup2 =c2.searchResult?.searchGroupSort?:0
            return compareValues(searchGroup1, searchGroup2)
        }
    }

    /**
     * 联系人List的匹配相似度比较器：正序排序
     */
    class SearchIndexDescComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            // Sorts in ascending order by the same rule as SearchIndexComparator, with missing
            // values taken as 100.
            val matchSearchIndex1 = c1.searchResult?.matchSearchIndex?:100f
            val matchSearchIndex2 = c2.searchResult?.matchSearchIndex?:100f
            return compareValues(matchSearchIndex1,matchSearchIndex2)
        }
    }

    /**
     * 联系人List的模糊搜索比较器：正序排序
     */
    class VagueSearchComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            // Contacts whose search result is not marked vague map to 0 and sort before vague
            // matches, which map to 1. A null result counts as not vague.
            val isVagueSearch1 = if(c1.searchResult?.isVagueSearch != true) 0 else 1
            val isVagueSearch2 = if(c2.searchResult?.isVagueSearch != true) 0 else 1
            return compareValues(isVagueSearch1, isVagueSearch2)
        }
    }

    /**
     * 联系人最近使用时间比较器：降序
     */
    class RecentUseDescComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val recentUseTime1 = c1.recentUseTime
            val recentUseTime2 = c2.recentUseTime
            return compareValues(recentUseTime2,recentUseTime1)
        }
    }

    /**
     * 联系人List的搜索分组比较器：正序排序
     */
    class SearchGroupDescComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val searchGroup1 = c1.searchResult?.searchGroupSort?:0
            val searchGroup2 =c2.searchResult?.searchGroupSort?:0
            // Ascending by searchGroupSort with 0 for missing results, the same rule as
            // SearchGroupComparator.
            return compareValues(searchGroup1,searchGroup2)
        }
    }

    /**
     * 联系人List排序比较器：成员数
     */
    class MemberCountComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            // Ascending, so groups with fewer members come first.
            return compareValues(c1.memberCount,c2.memberCount)
        }
    }

    /**
     * 联系人List的匹配相似度比较器：正序排序
     */
    class SearchIndexTieComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val matchSearchIndex1 = c1.searchResult?.matchSearchIndex?:100f
            val matchSearchIndex2 = c2.searchResult?.matchSearchIndex?:100f
            return compareValues(matchSearchIndex1,matchSearchIndex2)
        }
    }

    /**
     * 联系人List的搜索分组比较器：正序排序
     */
    class SearchGroupTieComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val searchGroup1 = c1.searchResult?.searchGroupSort?:0
            val searchGroup2 =c2.searchResult?.searchGroupSort?:0
            return compareValues(searchGroup1,searchGroup2)
        }
    }

    /**
     * 联系人List的匹配相似度比较器：正序排序
     */
    class SearchIndexLastComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val matchSearchIndex1 = c1.searchResult?.matchSearchIndex?:100f
            val matchSearchIndex2 = c2.searchResult?.matchSearchIndex?:100f
            return compareValues(matchSearchIndex1,matchSearchIndex2)
        }
    }

    /**
     * 联系人最近使用时间比较器：降序
     */
    class RecentUseTieComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val searchTime1 = c1.recentUseTime
            val searchTime2 = c2.recentUseTime
            return compareValues(searchTime2, searchTime1)
        }
    }

    /**
     * 联系人最近使用时间比较器：降序
     */
    class RecentUseOnlyComparator : Comparator<DBContact> {
        override fun compare(c1: DBContact, c2: DBContact): Int {
            val recentUseTime1 = c1.recentUseTime
            val recentUseTime2 = c2.recentUseTime
            return compareValues(recentUseTime2,recentUseTime1)
        }
    }

    /**
     * 刷新联系人最近使用时间，一分钟内不重复刷新
     */
    fun refreshContactUsedTime(){
        // Throttled in memory to once per minute, where a lastRefreshTime of 0 means no refresh
        // has happened yet. The time is stamped before the IO work starts, so a second call within
        // 60000 ms returns even while the first is still running.
        if (lastRefreshTime > 0) {
            val currentTime = System.currentTimeMillis()
            if(currentTime - lastRefreshTime < 60_000L) {
                return
            }
        }
        lastRefreshTime = System.currentTimeMillis()
        CoroutineScope(Dispatchers.IO).launch {
            val contacts = DBContactsManage.getContacts(
                isFilterMySelf = true,
                isFilterGroup = true,
                isFilterMoman = true,
                isFilterSystemType = false,
                isCopyFrom = true
            )
            // An empty contact list or, below, an empty chat list ends the coroutine without
            // writing anything.
            if(contacts.isNullOrEmpty()){
                return@launch
            }
            val recentChats = DBManager.getRecentChats(
                isTaskReverse = true,
                isLimit = true
            )?.filter {
                // Only recent chats on the TANKA channel type are used. A contact matches when a
                // chat's sessionId equals its contactId.
                it.channelType == ChannelTypeEnum.TANKA.type
            }
            if(recentChats.isNullOrEmpty()){
                return@launch
            }
            // Matched contacts get recentUseTime from the chat's geRecentUseTime, and unmatched
            // ones keep their value. The whole list, changed or not, is then written back in one
            // call.
            contacts.forEach { contact ->
                val session = recentChats.find { it.sessionId == contact.contactId }
                if(session != null){
                    contact.recentUseTime = session.geRecentUseTime()
                }
            }
            DBManager.addOrUpdateDBContact(contacts)
        }
    }

    /**
     * 描述：获取当前联系人的线上状态文案
     */
    fun getOnlineStatusText(context: Context, contact: DBContact?): String {
        // Checks run in a fixed order and the first hit wins. Invalid, deleted or own contacts
        // show nothing, bots always show online, and system contacts or contacts with no recorded
        // time show nothing.
        if(contact == null || !contact.isValid()){
            return ""
        }
        if(contact.isDeleteAccount() || AccountManager.instance.isMySelf(contact.contactId)){
            return ""
        }
        if(contact.taskType == TaskTypeEnum.TASK_BOT.taskTypeCode){
            return context.getString(R.string.contacts_status_online)
        }
        if(contact.lastOnlineTime == 0L || TaskTypeEnum.isSystem(contact.taskType)){
            return ""
        }
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - contact.lastOnlineTime
        // A contact reported online, or last seen under five minutes ago, reads as online. A
        // lastOnlineTime in the future also lands here, because the difference is negative.
        if(contact.onlineStatus == ContactOnlineEnum.ONLINE.typeCode || timeDifference < 5 * 60_000L){
            return context.getString(R.string.contacts_status_online)
        }
        // This branch covers 5 to 59 minutes, since shorter gaps returned above. Example: 1250000
        // ms gives 1250000 / 60000 = 20 minutes.
        if(timeDifference < 3_600_000L){
            var time = (timeDifference / 60_000L).toInt()
            time = if(time < 1) 1 else time
            return context.getString(R.string.contacts_online_time_minutes_ago, time.toString())
        }
        if(timeDifference < 24 * 3_600_000L){
            // Whole hours are rounded down, so this value runs from 1 to 23 and the singular
            // string is used exactly for 1. Example: 5400000 ms (90 minutes) gives 1 hour.
            val time = (timeDifference / 3_600_000L).toInt()
            return if(time <= 1){
                context.getString(R.string.contacts_online_time_hours_ago_one, time.toString())
            }else{
                context.getString(R.string.contacts_online_time_hours_ago, time.toString())
            }
        }
        // Gaps between 24 and 48 hours show the yesterday wording, and anything older shows the
        // formatted date of lastOnlineTime. Example: 30 hours ago reads as yesterday, and three
        // days ago reads as a date.
        if(timeDifference < 48 * 3_600_000L){
            return context.getString(R.string.contacts_online_time_last_seen, context.getString(R.string.time_yesterday))
        }
        return context.getString(R.string.contacts_online_time_last_seen,
            TimeFormatUtil.formatDate(contact.lastOnlineTime))
    }

    /**
     * 描述：获取显示名称
     */
    fun getDisplayTitle(context: Context, contact:DBContact?,
                        isShowUnRegisterRemark:Boolean = false): String? {
        if(contact == null){
            return ""
        }
        // Group contacts show a member count instead of a name, using the singular string when the
        // count is 1. Unregistered contacts show their phone or email only when
        // isShowUnRegisterRemark is set, and an empty string otherwise. All other contacts show
        // title, which may be null.
        if(contact.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode){
            return if(contact.memberCount == 1){
                context.getString(R.string.contacts_group_members_1, contact.memberCount.toString())
            }else {context.getString(R.string.contacts_group_members_s, contact.memberCount.toString())}
        }else if(contact.isUnRegistered == 1){
            return if(isShowUnRegisterRemark){
                getPhoneOrEmail(contact)
            }else{
                ""
            }

        }else{
            return contact.title
        }
    }

    /**
     * 描述：获取联系人头像显示数据
     */
    fun getAvatarUrlBean(contact: IContact): UrlBean {
        // The URL comes from avatarThumbnail combined with avatar through orStr, and the label
        // from alias combined with name in the same way.
        return UrlBean(contact.avatarThumbnail.orStr(contact.avatar), contact.alias.orStr(contact.name))
    }

    /**
     * 描述：获取所选联系人所属的部门标签
     */
    fun getTagsOfContacts(selectContactIds: MutableList<String>): MutableList<DBContactTag>? {
        // Returns null only for an empty selection; every other path returns a list, which may be
        // empty. A single selected id yields that contact's department tags, or an empty list if
        // the contact is not found.
        if(selectContactIds.isEmpty()){
            return null
        }
        val tags = mutableListOf<DBContactTag>()
        val selectContacts = DBManager.getDBContactListByIdList(selectContactIds)
        // 如果选择了一个员工，直接返回其所在部门列表
        if(selectContactIds.size == 1){
            // The contact is found by id inside the loaded list rather than taken by position.
            val contact = selectContacts?.firstOrNull {
                it.contactId == selectContactIds.first()
            }
            contact?.let {
                val contactTagList = DBManager.getContactTags(
                    it.departmentIds)
                contactTagList?.let { e-> tags.addAll(e) }
            }
            return tags
        }else if(!selectContacts.isNullOrEmpty()){
            // 检查是否有空的 departmentIds
            val hasEmptyDepartmentIds = selectContacts.any { contact ->
                contact.departmentIds.isNullOrEmpty()
            }
            // If any selected contact has no department ids, no common set exists and the empty
            // list is returned.
            if (hasEmptyDepartmentIds) {
                return tags
            }
            // 多个员工的部门集合完全相同时取该部门集合
            val commonDepartmentIds = selectContacts.mapNotNull { contact ->
                // 对每个联系人的 departmentIds 进行排序
                contact.departmentIds?.sortedWith { d1, d2 ->
                    // 空值按空字符串排序
                    compareValues(d1 ?: "", d2 ?: "")
                }?.toSet()
            }.reduceOrNull<Set<String>?, Set<String>> { acc, set ->
                if (acc == set) {
                    // Each contact's department ids become a set, and the reduction keeps the
                    // first set only while every later set equals it. A single mismatch turns the
                    // accumulator into null, and since null never equals a set, it stays null.
                    // Example: {d1, d2} and {d2, d1} give {d1, d2}, while {d1} and {d1, d2} give
                    // null and an empty result.
                    acc
                } else {
                    null
                }
            }
            // 如果有共同的部门，则获取部门详细信息
            commonDepartmentIds?.takeIf { it.isNotEmpty() }?.let {
                // Only a non-empty common set is looked up; its tags are loaded through
                // DBManager.getContactTags and added to the result.
                val commonTagIds = DBManager.getContactTags(it.toList())
                commonTagIds?.let { e-> tags.addAll(e) }
            }
        }
        return tags
    }

    /**
     * 描述：将标签列表拼接成字符串
     */
    fun joinTagNames(contactTags:List<DBContactTag>):String{
        if(contactTags.isEmpty()){
            return ""
        }
        // Each name is followed by ", " and the tail is cut off afterwards. Example: names A and B
        // build "A, B, "; trimEnd drops the trailing space to leave length 5, and substring(0, 4)
        // removes the comma, giving "A, B".
        val stringBuilder = StringBuilder()
        contactTags.forEach {
            stringBuilder.append(it.name)
            stringBuilder.append(", ")
        }
        if(stringBuilder.isNotEmpty()){
            return stringBuilder.substring(0, stringBuilder.toString().trimEnd().length - 1)
        }
        return ""
    }

    /**
     * 概述：获取联系方式
     */
    fun getPhoneOrEmail(contact: DBContact?) : String {
        if(contact == null){
            return ""
        }
        // The phone is combined with the email through orStr, and a null result becomes an empty
        // string.
        return (contact.phone.orStr(contact.email))?:""
    }

    /**
     * 描述：根据tagIds拼接
     */
    fun buildTagNames(tagIdList:MutableList<String>?):String{
        if(tagIdList.isNullOrEmpty()){
            return ""
        }
        val stringBuilder = StringBuilder()
        // All tags are loaded once and each requested id is looked up in that list. Names
        // therefore follow the order of tagIdList, unknown ids are skipped and repeated ids
        // repeat. The trailing separator is trimmed the same way as in joinTagNames.
        DBManager.getContactTags()?.apply {
            tagIdList.forEach { tagId->
                val contactTag = this.firstOrNull { it.tagId == tagId }
                if(contactTag != null){
                    stringBuilder.append(contactTag.name)
                    stringBuilder.append(", ")
                }
            }
        }
        if(stringBuilder.isNotEmpty()){
            return stringBuilder.substring(0, stringBuilder.toString().trimEnd().length - 1)
        }
        return ""
    }

    /**
     * 描述：根据搜索相关性，重新排序。
     */
    fun sortBySearchRelevance(contacts: MutableList<DBContact>): MutableList<DBContact> {
        // sortedWith is stable, so each later pass becomes the more significant key. The primary
        // key is search type ascending, followed by match index ascending, match level descending,
        // recent use descending and finally update time descending. Any exception while sorting is
        // printed, and the unsorted input list itself is returned.
        val list: MutableList<DBContact> = try {
            contacts.sortedWith(UpdateTimeComparator())
                .sortedWith(RecentUseTieComparator())
                .sortedWith(MatchLevelComparator())
                .sortedWith(SearchIndexComparator())
                .sortedWith(SearchTypeComparator())
                .toMutableList()
        } catch (e: Exception) {
            e.printStackTrace()
            contacts
        }
        return list
    }

    /**
     * 描述：根据最近使用时间，重新排序。
     */
    fun sortByRecentUseTime(contacts: MutableList<DBContact>): MutableList<DBContact> {
        // Uses the same stable layering: non-vague matches come first, then match index ascending,
        // then search group ascending, with recent use descending as the last tie-breaker. No
        // exception handling is applied here.
        val list = contacts.sortedWith(RecentUseDescComparator())
            .sortedWith(SearchGroupDescComparator())
            .sortedWith(SearchIndexDescComparator())
            .sortedWith(VagueSearchComparator())
            .toMutableList()
        return list
    }

    /**
     * 描述：根据传入的 isAddMemberCountSort 参数的值，会有两种不同的排序逻辑。
     */
    fun sortByMemberCount(contacts: MutableList<DBContact>,isAddMemberCountSort: Boolean): MutableList<DBContact> {
        val groups = try {
            // With member-count sorting, the keys from most to least significant are match index,
            // member count ascending, search group, and recent use descending. Without it, member
            // count is left out. An exception returns the unsorted input list.
            if(isAddMemberCountSort){
                contacts.sortedWith(RecentUseTimeComparator())
                    .sortedWith(SearchGroupComparator())
                    .sortedWith(MemberCountComparator())
                    .sortedWith(SearchIndexTieComparator())
                    .toMutableList()
            }else{
                contacts.sortedWith(RecentUseOnlyComparator())
                    .sortedWith(SearchGroupTieComparator())
                    .sortedWith(SearchIndexLastComparator())
                    .toMutableList()
            }
        } catch (e: Exception) {
            contacts
        }
        return groups
    }

    /**
     * 描述：加载联系人列表，并根据排序规则重新排序。
     */
    fun loadContactList(context: Context, tagId:String?, sortType: ContactSortTypeEnum,
                        isFilterGroup:Boolean, isFilterMySelf:Boolean, isFilterMoman:Boolean,
                        isFilterSystemType:Boolean): MutableList<DBContact> {
        // The fields adjusted below are set on the objects that DBContactsManage returned; nothing
        // in this method writes them back to the database.
        val userId = AccountManager.instance.userId
        val accountId = AccountManager.instance.accountId
        Logger.log("ContactsModule","getContactsAData myUserId:$userId" +
                " accountId:$accountId sortType:$sortType")
        val contacts = mutableListOf<DBContact>()
        val dbContacts = DBContactsManage.getContacts(
            isFilterMySelf = isFilterMySelf, tagId = tagId,
            isFilterGroup = isFilterGroup,
            sortType = sortType, isFilterMoman = isFilterMoman, isFilterSystemType = isFilterSystemType,
            isCopyFrom = true
        )
        val currentTime = System.currentTimeMillis()
        dbContacts?.forEach {
            // Last-seen sorting first normalises status. An offline contact seen under five
            // minutes ago is shown as online, system contacts are recomputed purely from that
            // five-minute rule, and bots and the user's own contact are forced online.
            if(sortType == ContactSortTypeEnum.PRIORITY_LAST_SEEN){
                if(it.onlineStatus == ContactOnlineEnum.OFFLINE.typeCode
                    && currentTime - it.lastOnlineTime < 5 * 60 * 1_000L){
                    it.onlineStatus = ContactOnlineEnum.ONLINE.typeCode
                }
                if(TaskTypeEnum.isSystem(it.taskType)){
                    it.onlineStatus = if(currentTime - it.lastOnlineTime < 5 * 60 * 1_000L) {
                        ContactOnlineEnum.ONLINE.typeCode
                    } else{
                        ContactOnlineEnum.OFFLINE.typeCode
                    }
                }
                val threeDaysAgoTimestamp = currentTime - (3 * 24 * 60 * 60 * 1_000L)
                if(it.taskType == TaskTypeEnum.TASK_BOT.taskTypeCode
                    || AccountManager.instance.isMySelf(it.contactId)){
                    it.onlineStatus = ContactOnlineEnum.ONLINE.typeCode
                }
                // Online contacts with no time, or a time older than three days, are moved to 30
                // seconds inside the three-day window. buildTimeLabel then files them under the
                // last three days, and they keep a time for sorting. Example: with now at T, a
                // lastOnlineTime of 0 becomes T - 259200000 + 30000.
                if(it.onlineStatus == ContactOnlineEnum.ONLINE.typeCode){
                    if(it.lastOnlineTime == 0L || it.lastOnlineTime < threeDaysAgoTimestamp){
                        // 30 表示加30秒
                        it.lastOnlineTime = threeDaysAgoTimestamp + 30_000
                    }
                }
            }
            // Sorts other than by name get a time-bucket label in columnName. For name sorting,
            // when LanguageUtils reports Chinese, system contacts instead have their pinyinSort
            // replaced through SystemTypeEnum.
            if(sortType != ContactSortTypeEnum.NAME){
                it.columnName = buildTimeLabel(context,it,sortType,currentTime)
            }else{
                if(LanguageUtils.isChinese() && TaskTypeEnum.isSystem(it.taskType)){
                    it.pinyinSort = SystemTypeEnum.getSystemTypeEnumByPinyin(it.subTaskType, it.pinyinSort)
                }
            }
            Logger.log("ContactsModule","contactId:${it.contactId} " +
                    "alias:${it.alias} name:${it.name} type:${it.taskType} " +
                    "pinyinSort:${it.pinyinSort?.lowercase()} columnName:${it.columnName} " +
                    "blockFlag:${it.blockFlag} isNameFlag:${it.isNameFlag} " +
                    "clientHideFlag:${it.clientHideFlag} deleteFlag:${it.deleteFlag} " +
                    "deleteFlagType:${it.deleteFlagType} recentUseTime:${it.recentUseTime} " +
                    "lastOnlineTime:${it.lastOnlineTime} onlineStatus:${it.onlineStatus} ")
            contacts.add(it)
        }
        Logger.log("ContactsModule","getContactsAData count:${contacts.size}")
        // For last-seen sorting, the stable second pass makes online status the primary key and
        // the newest lastOnlineTime the tie-breaker. Name sorting uses lower-cased pinyin, and any
        // other sort type keeps the order DBContactsManage returned.
        val groups = if(sortType == ContactSortTypeEnum.PRIORITY_LAST_SEEN){
            contacts.sortedWith(LastOnlineTimeComparator()) // 第一次排序
                .sortedWith(OnlineStatusComparator())    // 第二次排序
                .toMutableList()
        } else if(sortType == ContactSortTypeEnum.NAME) {
            contacts.sortedWith(PinyinSortComparator()).toMutableList()
        } else {
            contacts
        }
        return groups
    }

    /**
     * 描述：构建contacts数据的显示标签，例如“最近三天”，用于显示时间分割行的标签名称。
     */
    fun buildTimeLabel(context: Context, contact: DBContact,
                       sortType: ContactSortTypeEnum,
                       currentTime: Long = System.currentTimeMillis()):String{
        // Buckets use fixed offsets from currentTime of 3, 7 and 30 days, each day being 86400000
        // ms. Each branch compares the field for its sort type: lastOnlineTime, joinTime or
        // recentUseTime.
        val threeDaysAgoTimestamp = currentTime - (3 * 24 * 60 * 60 * 1_000L)
        val sevenDaysAgoTimestamp = currentTime - (7 * 24 * 60 * 60 * 1_000L)
        val oneMonthAgoTimestamp = currentTime - (30 * 24 * 60 * 60 * 1_000L)
        // Sort types other than the three time-based ones get an empty label.
        return when(sortType){
            ContactSortTypeEnum.PRIORITY_LAST_SEEN -> {
                when {
                    contact.lastOnlineTime >= threeDaysAgoTimestamp -> {
                        context.getString(R.string.contact_last_three_days)
                    }
                    contact.lastOnlineTime >= sevenDaysAgoTimestamp -> {
                        context.getString(R.string.contact_last_one_week)
                    }
                    // This branch is reached only for times older than seven days, so the range
                    // effectively covers 7 to 30 days, and older times fall to the else branch.
                    // Example: a time 10 days before now fails the first two checks, lies in this
                    // range and gets the one-month label.
                    contact.lastOnlineTime in oneMonthAgoTimestamp..
                            sevenDaysAgoTimestamp -> {
                        context.getString(R.string.contact_last_one_month)
                    }
                    else -> {
                        context.getString(R.string.contact_one_month_ago)
                    }
                }
            }
            ContactSortTypeEnum.RECENTLY_ADDED -> {
                when {
                    contact.joinTime >= threeDaysAgoTimestamp -> {
                        context.getString(R.string.contact_last_three_days)
                    }
                    contact.joinTime >= sevenDaysAgoTimestamp -> {
                        context.getString(R.string.contact_last_one_week)
                    }
                    contact.joinTime in oneMonthAgoTimestamp..
                            sevenDaysAgoTimestamp -> {
                        context.getString(R.string.contact_last_one_month)
                    }
                    else -> {
                        context.getString(R.string.contact_one_month_ago)
                    }
                }
            }
            ContactSortTypeEnum.RECENTLY_USED -> {
                when {
                    contact.recentUseTime >= threeDaysAgoTimestamp -> {
                        context.getString(R.string.contact_last_three_days)
                    }
                    contact.recentUseTime >= sevenDaysAgoTimestamp -> {
                        context.getString(R.string.contact_last_one_week)
                    }
                    contact.recentUseTime in oneMonthAgoTimestamp..
                            sevenDaysAgoTimestamp -> {
                        context.getString(R.string.contact_last_one_month)
                    }
                    else -> {
                        context.getString(R.string.contact_one_month_ago)
                    }
                }
            }
            else -> ""
        }
    }

    /**
     * 描述：多选高级搜索结果条件查询
     */
    fun queryContacts(context:Context, taskType: Int = -1, isFilterMySelf: Boolean = true,
                      tagId: String? = null, isFilterFlag: Boolean = true,
                      isFilterBlock: Boolean = false, isFilterGroup: Boolean = false,
                      isFilterSocrates: Boolean = false, isFilterMoman: Boolean = true,
                      isFilterSystemType: Boolean = false,
                      sortType: ContactSortTypeEnum = ContactSortTypeEnum.NAME): MutableList<DBContact>? {
        // Unlike loadContactList, this call includes hidden contacts and passes the delete, block
        // and other filter flags through as given.
        val contacts = DBContactsManage.getContacts(taskType = taskType,
            isFilterMySelf = isFilterMySelf, tagId = tagId,
            isFilterDeleteFlag = isFilterFlag, isFilterBlock = isFilterBlock,
            isFilterGroup = isFilterGroup, isIncludeHide = true,
            isFilterSocrates = isFilterSocrates, sortType = sortType,
            isFilterMoman = isFilterMoman, isFilterSystemType = isFilterSystemType,
            isCopyFrom = true)

        contacts?.forEach {
            // Contacts without a pinyinSort get pinyin combined with name through orStr, so name
            // sorting has a key.
            if(it.pinyinSort.isNullOrEmpty()){
                it.pinyinSort = (it.pinyin).orStr(it.name)
            }
            Logger.log("ContactsModule","getContactsByColumnName " +
                    "${(it.alias).orStr(it.name)} pinyinSort:${it.pinyinSort}")
        }
        // Name sorting goes through ContactSortUtil, with an empty list used in place of null.
        // Other sort types label each contact with buildTimeLabel at the current time and keep
        // DBContactsManage's order, returning null when no contacts were loaded.
        val groups = if(sortType == ContactSortTypeEnum.NAME){
            ContactSortUtil.sortContacts(contacts ?: ArrayList())
        }else{
            contacts?.forEach {
                it.columnName = buildTimeLabel(context,it,sortType)
            }
            contacts?.toMutableList()
        }
        return groups
    }

}
