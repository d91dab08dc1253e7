/*
 * Carries an invite code with its expiry time, org id, creator, name and icon URL; every field is
 * nullable and defaults to null.
 */
package com.dorridor.npc.entity.enterprise

data class EnterpriseReNewInviteCode (
    var id: String? = null,
    var inviteCode: String? = null,
    var expireTime: Long? = null,
    var orgId: String? = null,
    var createBy: String? = null,
    var name: String? = null,
    var iconUrl: String? = null)
