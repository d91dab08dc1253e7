/*
 * Pairs a non-null list of Children entries with one date string.
 */
package com.dorridor.npc.api.bean.resp

data class NoteDetailRespConvert (val children: List<Children>,
                                        val date: String)
