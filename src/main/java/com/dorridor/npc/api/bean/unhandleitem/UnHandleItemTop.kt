/*
 * Carries one required position Int, shaped like the delete and drag beans.
 */
package com.dorridor.npc.api.bean.unhandleitem

data class UnHandleItemTop (
	var position: Int
)
