/*
 * Holds a list of strings under the property `0`; backticks let a digit serve as its name.
 */
package com.dorridor.npc.api.bean.model.spark

data class NumToAttrib(
    val `0`: List<String>
)
