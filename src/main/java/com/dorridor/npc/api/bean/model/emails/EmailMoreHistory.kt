/*
 * One history entry; every field has a default, so construction without arguments works.
 */
package com.dorridor.npc.api.bean.model.emails

data class EmailMoreHistory(
    var mailType: Int = 0,
    var mailAddress:String? = null,
    var oauthHistoryId:String? = null,
    var oauthTime:Long = 0L)
