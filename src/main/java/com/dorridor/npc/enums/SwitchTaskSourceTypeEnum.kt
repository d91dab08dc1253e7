package com.dorridor.npc.enums

/**
 * Carries no type code, so only the constant names and declaration order identify each value.
 */
enum class SwitchTaskSourceTypeEnum {

    NEXT,

    KEEP

}
