/*
 * Wraps a list of EmailAccount that defaults to null, so a missing list stays distinct from an
 * empty one.
 */
package com.dorridor.npc.api.bean.model.emails

data class EmailAccountsResp(val accountList: List<EmailAccount>? = null)
