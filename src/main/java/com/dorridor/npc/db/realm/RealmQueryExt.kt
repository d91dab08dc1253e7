/*
 * Query helpers: a RealmQuery on one Realm class, limited to the current organization's rows
 * (and the public organization's) unless autoTrim is false or null.
 */
package com.dorridor.npc.db.realm

import com.dorridor.npc.extension.filterOrganization
import com.dorridor.npc.organization.OrganizationManager
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

fun <T : RealmModel> Realm.query(
    clazz: Class<T>,
    autoTrim: Boolean? = true,
    orgId: String? = OrganizationManager.getInstance().getCurrentOrgId(),
    isQueryPublicOrgId: Boolean = true
): RealmQuery<T> {
    val query = where(clazz)
    return if (autoTrim == true) query.filterOrganization(orgId, isQueryPublicOrgId) else query
}

fun <T : RealmModel> query(
    realm: Realm,
    clazz: Class<T>,
    autoTrim: Boolean? = true,
    orgId: String? = OrganizationManager.getInstance().getCurrentOrgId()
): RealmQuery<T> = realm.query(clazz, autoTrim, orgId)

inline fun <reified T : RealmModel> Realm.query(): RealmQuery<T> = query(T::class.java)
