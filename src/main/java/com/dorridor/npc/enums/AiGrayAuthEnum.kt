/*
 * Pairs two AI entries with string type codes and display names.
 */
package com.dorridor.npc.enums

enum class AiGrayAuthEnum(val typeCode: String,
                          val typeName: String) {
    A_028("2", "A028"),
    MULTI_AGENT("1", "Multi-Agent")
}
