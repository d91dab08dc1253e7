/*
 * Builds composite keys that join an organization id and a record id with an underscore. The
 * organization comes either from the record's own organizationId or from the current session.
 */
package com.dorridor.npc.db.entity.base

import com.dorridor.npc.organization.OrganizationManager

interface IBaseCompositeKey: IBaseDB{

    var compositeKey: String?

    fun setCompositeKeyById(id: String?) {
        // When organizationId is null or empty, compositeKey is left unchanged.
        if(!organizationId.isNullOrEmpty()) {
            compositeKey = getCompositeKeyById(organizationId, id)
        }
    }
    companion object {
        fun getCompositeKeyById(organizationId: String?, id: String?): String{
            // Nulls are written as text, so organization "a" with a null id gives "a_null".
            return "${organizationId}_${id}"
        }

        fun getCurrOrgCompositeKeyById(id: String?): String {
            return getCompositeKeyById(OrganizationManager.sessionHolder.current().organizationId(),id)
        }
    }


}
