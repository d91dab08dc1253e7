/*
 * Mutable pad note record; newRev defaults to 0 and the other fields to null.
 */
package com.dorridor.npc.voip.module

data class PadVoSocket(
    var padId: String? = null,
    var noteId: String? = null,
    var title: String? = null,
    var summary: String? = null,
    var newRev: Int = 0
) : java.io.Serializable
