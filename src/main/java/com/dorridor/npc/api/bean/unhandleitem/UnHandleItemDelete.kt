/*
 * Carries one required position Int with no default, unlike the response beans.
 */
package com.dorridor.npc.api.bean.unhandleitem

data class UnHandleItemDelete (
	var position: Int
)
