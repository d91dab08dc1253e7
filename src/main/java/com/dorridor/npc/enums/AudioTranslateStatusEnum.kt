/*
 * Four translation states coded 0 to 3, from untranslated to failed.
 */
package com.dorridor.npc.enums

enum class AudioTranslateStatusEnum(val statusCode:Int,val description:String)  {
    INIT(0,"未翻译"),
    TRASLATING(1,"翻译中"),
    SUCCESS(2,"已翻译"),
    FAIL(3,"翻译失败")
}
