/*
 * Gives two note-detail item kinds an integer code and label string.
 */
package com.dorridor.npc.enums

enum class NoteDetailContentTypeEnum(val itemType: Int, val description: String) {

    TYPE_ONE(1001, "NOTE_DETAIL_ITEM1"),
    TYPE_TWO(1002, "NOTE_DETAIL_ITEM2");
}
