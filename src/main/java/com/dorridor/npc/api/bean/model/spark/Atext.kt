/*
 * Required pair of a text string and its attribs string, with no defaults.
 */
package com.dorridor.npc.api.bean.model.spark

import java.io.Serializable

data class Atext(
    val attribs: String,
    val text: String
) : Serializable
