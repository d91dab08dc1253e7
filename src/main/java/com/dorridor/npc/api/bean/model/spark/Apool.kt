/*
 * Immutable holder of a single nextNum value, Serializable for Java serialization.
 */
package com.dorridor.npc.api.bean.model.spark

import java.io.Serializable

data class Apool(
    val nextNum: Int
) : Serializable
