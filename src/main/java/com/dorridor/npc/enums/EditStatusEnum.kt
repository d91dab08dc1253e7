/*
 * Pairs each input status code with the character that triggers it and a description; STATUS_NULL
 * uses a single space as its character.
 */
package com.dorridor.npc.enums

enum class EditStatusEnum {
    STATUS_NULL(0, " ", "无状态"),
    STATUS_AT(1, "@", "@功能");

    val statusCode: Int
    val char: String
    val desc: String

    constructor(statusCode: Int, char: String, desc: String){
        this.statusCode = statusCode
        this.char = char
        this.desc = desc
    }
}
