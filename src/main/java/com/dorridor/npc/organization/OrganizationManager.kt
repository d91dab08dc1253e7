package com.dorridor.npc.organization

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.mmkv.MMKVManager
import com.dorridor.npc.db.organization.DBOrganization
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.util.AccountManager
import org.json.JSONObject

/**
 * The signed-in user's organisations (teams) and which one is current. The list is kept in Realm
 * by DBOrganizationManager; the current id in MMKV under "current_org_id". Callers reach the one
 * instance under several names (getInstance(), instance, get(), current(), session, OrgSessionHolder).
 */
class OrganizationManager private constructor() {

    /** The list after each refresh, as stored. */
    val orgListLiveData = MutableLiveData<List<DBOrganization>?>()
    private val organizationLiveData = MutableLiveData<DBOrganization?>()

    /** Set by the welcome screen once it has created a team, so later list updates are ignored there. */
    var hasCreatedOrg: Boolean? = null

    private var switchingOrg = false
    /** Counts switchOrg calls: a list asked for before a switch may lack the team switched to (one just made). */
    private var switches = 0
    private var onboardSession: String? = null

    // ---- current organisation id ----
    fun getCurrentOrgId(): String? = MMKVManager.getInstance().decodeString(KEY_CURRENT_ORG_ID, null)
    fun currentOrgId(): String? = getCurrentOrgId()
    @get:JvmName("currentOrgIdValue") val currentOrgId: String? get() = getCurrentOrgId()
    fun getOrgId(): String? = getCurrentOrgId()
    @get:JvmName("orgIdValue") val orgId: String? get() = getCurrentOrgId()
    fun getOrganizationId(): String? = getCurrentOrgId()
    fun organizationId(): String? = getCurrentOrgId()
    /** The FUNCTION_ENABLED_*_TEAMS settings list organisation ids. */
    val teamId: String? get() = getCurrentOrgId()
    /** The id names the organisation's data everywhere (headers, cache folders). */
    fun currentOrgName(): String? = getCurrentOrgId()

    /** Makes orgId current without further notice; the caller moves on by itself. */
    fun setOrgId(orgId: String?) {
        if (orgId.isNullOrEmpty()) MMKVManager.getInstance().removeValueForKey(KEY_CURRENT_ORG_ID)
        else MMKVManager.getInstance().encode(KEY_CURRENT_ORG_ID, orgId)
        organizationLiveData.postValue(getCurrentOrg())
    }

    fun isCurrentOrg(orgId: String?): Boolean = !orgId.isNullOrEmpty() && orgId == getCurrentOrgId()
    fun isCurrent(orgId: String?): Boolean = isCurrentOrg(orgId)
    fun isCurrentOrganization(orgId: String?): Boolean = isCurrentOrg(orgId)

    // ---- current organisation ----
    fun getCurrentOrg(): DBOrganization? = DBOrganizationManager.getCurrentOrg()
    fun currentOrg(): DBOrganization? = getCurrentOrg()
    fun getCurrentOrganization(): DBOrganization? = getCurrentOrg()
    fun currentOrganization(): DBOrganization? = getCurrentOrg()
    @get:JvmName("currentOrganizationValue") val currentOrganization: DBOrganization? get() = getCurrentOrg()
    fun getOrganization(): DBOrganization? = getCurrentOrg()
    fun organization(): DBOrganization? = getCurrentOrg()
    @get:JvmName("organizationValue") val organization: DBOrganization? get() = getCurrentOrg()
    fun getOrgInfo(): DBOrganization? = getCurrentOrg()
    /** The organisation row holds the user's own member data (role, names, head). */
    fun getCurrentMember(): DBOrganization? = getCurrentOrg()
    fun getMyInfoDB(): DBOrganization? = getCurrentOrg()
    fun getOrganizationLiveData(): LiveData<DBOrganization?> = organizationLiveData
    fun current(): OrganizationManager = this

    fun isInOrg(orgId: String?): Boolean = DBOrganizationManager.isExistOrg(orgId)
    fun containsOrg(orgId: String?): Boolean = isInOrg(orgId)

    /** The current organisation's chats are synced as it is used; another one's are fetched on demand. */
    fun isSessionSynced(orgId: String?): Boolean = isCurrentOrg(orgId)

    /** The onboarding chat session of the current organisation; null starts a new one. */
    fun setSession(session: String?) {
        onboardSession = session
    }

    fun isSwitchingOrg(): Boolean = switchingOrg

    /** Makes orgId current, brings its chats, contacts and groups, and tells the app (event 10703), which reopens
     *  the chat list. */
    fun switchOrg(orgId: String?) {
        if (orgId.isNullOrEmpty()) return
        switchingOrg = true
        switches++
        setOrgId(orgId)
        switchingOrg = false
        // at once, past the start's queued syncs (they hold their slots until they time out)
        com.dorridor.npc.im.sync.SyncDataManager.INSTANCE.syncChatSession(true, "switchOrg")
        com.dorridor.npc.im.sync.SyncDataManager.INSTANCE.syncBaseData(true, "switchOrg")
        EventTracker.ErrorCodeLogger.post(ActionEvent.EventCode.CODE_ORGANIZATION_CHANGED)
    }

    fun switchOrganization(orgId: String?) = switchOrg(orgId)

    // ---- the list ----
    /**
     * Loads the organisations from the server and stores them. When the current one is no longer
     * among them, the most recently used one becomes current.
     */
    fun refresh() {
        val asked = switches
        ApiManager.INSTANCE.getOrgList(object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                // a team made or joined while this list was on its way is missing from it: ask again
                if (switches != asked) return refresh()
                val members = t.data?.optJSONArray("members") ?: return
                val list = (0 until members.length()).mapNotNull { members.optJSONObject(it) }
                DBOrganizationManager.updateMyOrgList(list)
                val currentId = getCurrentOrgId()
                if (!currentId.isNullOrEmpty() && !DBOrganizationManager.isExistOrg(currentId)) {
                    val nextId = DBOrganizationManager.getLastOnlineOrgId()
                    if (nextId.isNullOrEmpty()) setOrgId(null) else switchOrg(nextId)
                }
                orgListLiveData.postValue(DBOrganizationManager.getMyOrgList())
                organizationLiveData.postValue(getCurrentOrg())
            }

            override fun onFailed(e: Throwable) {
                orgListLiveData.postValue(DBOrganizationManager.getMyOrgList())
            }
        })
    }

    fun refreshOrg() = refresh()
    fun refreshOrgInfo() = refresh()
    fun refreshOrganizations() = refresh()

    /** A stored organisation changed or vanished: reload the list. */
    fun notifyOrgChanged() = refresh()

    /** The member entry of orgId in an org-list answer ("members", each with its "orgInfo"). */
    fun getOrgJson(response: JSONObjectRespBean?, orgId: String?): JSONObject? {
        val members = response?.data?.optJSONArray("members") ?: return null
        return (0 until members.length()).mapNotNull { members.optJSONObject(it) }
            .firstOrNull { it.optJSONObject("orgInfo")?.optString("id") == orgId }
    }

    fun buildObjJson(response: JSONObjectRespBean?, orgId: String?): JSONObject? = getOrgJson(response, orgId)

    /** Signed out: no current organisation. */
    fun clear() {
        MMKVManager.getInstance().removeValueForKey(KEY_CURRENT_ORG_ID)
        hasCreatedOrg = null
        onboardSession = null
        orgListLiveData.postValue(null)
        organizationLiveData.postValue(null)
    }

    /** The same manager under the name some callers use. */
    object OrgSessionHolder {
        @JvmStatic fun getInstance(): OrganizationManager = manager
        @get:JvmName("instanceValue") val instance: OrganizationManager get() = manager
        fun current(): OrganizationManager = manager
        fun get(): OrganizationManager = manager
    }

    companion object {
        private const val KEY_CURRENT_ORG_ID = "current_org_id"
        private val manager by lazy { OrganizationManager() }

        @JvmStatic fun getInstance(): OrganizationManager = manager
        @get:JvmName("instanceValue") val instance: OrganizationManager get() = manager
        fun instance(): OrganizationManager = manager
        fun get(): OrganizationManager = manager
        fun current(): OrganizationManager = manager
        val session: OrganizationManager get() = manager
        val sessionHolder: OrganizationManager get() = manager
        val orgSession: OrganizationManager get() = manager
        fun currentUser(): AccountManager = AccountManager.getInstance()
    }
}
