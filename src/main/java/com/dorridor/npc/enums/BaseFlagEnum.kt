/*
 * Two-value flag where YES is code 1 and NO is code 0.
 */
package com.dorridor.npc.enums

enum class BaseFlagEnum(val typeCode: Int, val explain: String) {
    YES(1,"有"),
    NO(0,"没有")
}
