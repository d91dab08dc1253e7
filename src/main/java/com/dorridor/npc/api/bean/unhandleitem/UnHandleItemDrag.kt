/*
 * Carries one required position Int; callers must always supply it.
 */
package com.dorridor.npc.api.bean.unhandleitem

data class UnHandleItemDrag (
	var position: Int
)
