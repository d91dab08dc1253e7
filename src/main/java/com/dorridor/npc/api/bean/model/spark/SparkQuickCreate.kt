/*
 * Carries an optional, mutable list of note ids, which stays null unless set.
 */
package com.dorridor.npc.api.bean.model.spark

data class SparkQuickCreate(
    var noteIds: MutableList<String>? = null
)
