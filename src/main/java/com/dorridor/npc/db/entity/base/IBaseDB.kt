/*
 * Gives records an organizationId taken from the JSON "orgId" field or, by default, from the
 * current account.
 */
package com.dorridor.npc.db.entity.base

import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.util.AccountManager
import org.json.JSONObject

interface IBaseDB {

    var organizationId: String?
    fun initWithValue(obj: JSONObject?) {
        obj?:return
        setOrgId(obj.checkValue("orgId") as String?)
    }

    /**
     * An explicit null, as initWithValue passes for a missing orgId, bypasses the default and
     * clears organizationId.
     */
    fun setOrgId(orgId: String? = AccountManager.current().getOrganizationName()) {
        organizationId = orgId
    }
}
