/*
 * Names two note-detail kinds with no code or other data attached.
 */
package com.dorridor.npc.enums

enum class NoteDetailTypeEnum {
    TYPE_ONE,
    TYPE_TWO;
}
