/*
 * Groups two nullable lists, style counts under colorList and read tabs under readList.
 */
package com.dorridor.npc.api.bean.model.flags

data class FollowUpsFlagStyleCountResp(
    var colorList: MutableList<FollowUpsFlagStyleCount>? = null,
    var readList: MutableList<FollowUpsReadTab>? = null,
)
