package com.dorridor.npc.enums

/** Actions on several selected messages; the bottom bar holds delete (and, in an arena room, save to memory). */
enum class MultipleTypeEnum(val typeCode: Int) {
    MULTIPLE_COPY(1),
    MULTIPLE_DELETE(2),
    MULTIPLE_SAVE_TO_MEMORY(3),
    MULTIPLE_SAVE_TO_ALBUM(4),
    MULTIPLE_VOTE(5),
    ASK_AI(6);

    companion object {
        fun getMultipleTypeEnumByTypeCode(typeCode: Int?): MultipleTypeEnum? = entries.firstOrNull { it.typeCode == typeCode }

        fun isBottomMultipleType(typeCode: Int?, isArenaRoom: Boolean = false): Boolean =
            typeCode == MULTIPLE_DELETE.typeCode || (isArenaRoom && typeCode == MULTIPLE_SAVE_TO_MEMORY.typeCode)
    }
}
