package com.dorridor.npc.db.util

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.onboard.DBOnboardMsg
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import io.realm.Sort
import org.json.JSONObject

/** The onboarding chat's messages and the user's onboarding step. */
object DBOnboardManager {

    private const val KEY_ONBOARDING_STATUS = "ONBOARDING_GUIDE_STATUS"

    fun getOnboardMsgList(): List<DBOnboardMsg>? = getRealmInstance()?.use {
        it.copyFromRealm(it.query(DBOnboardMsg::class.java, false).sort("createTime", Sort.ASCENDING).findAll())
    }

    /** Stores a message the user sent (params as sent to the server: localId, content, msgType, file …). */
    fun addSendMsg(params: Map<String, Any?>) {
        val msg = DBOnboardMsg(JSONObject(params)).apply { sendByMe = true }
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(msg) } }
    }

    fun addOrUpdateMsg(msg: DBOnboardMsg) {
        getRealmInstance()?.use { realm -> realm.performExecuteTransaction { it.insertOrUpdate(msg) } }
    }

    fun saveOnboardingStatus(status: Int) = DBManager.addOrUpdateSetting(KEY_ONBOARDING_STATUS, status)

    fun getOnboardingStatus(): Int = DBManager.getSetting(KEY_ONBOARDING_STATUS, "0").toIntOrNull() ?: 0

    fun clearAllOnboardData() {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction { it.query(DBOnboardMsg::class.java, false).findAll().deleteAllFromRealm() }
        }
        DBManager.removeSetting(KEY_ONBOARDING_STATUS)
    }
}
