/*
 * Pairs a nullable phone number with a nullable token; neither field has a default.
 */
package com.dorridor.npc.api.bean.req

data class PreVerificationResp(var phoneNumber: String?, var token: String?)
