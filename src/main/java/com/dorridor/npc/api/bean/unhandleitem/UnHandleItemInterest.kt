/*
 * Pairs two required Ints, position and interest, with no defaults.
 */
package com.dorridor.npc.api.bean.unhandleitem

data class UnHandleItemInterest (
	var position: Int,
	var interest: Int
)
