/*
 * Three label colors in a fixed cycle, where getLabelColor returns the color that follows a given
 * one and wraps around at the end.
 */
package com.dorridor.npc.ui.contacts.constant

enum class MomanLabelColorEnum(val typeCode:Int,val colorStr:String) {
    ONE(0, "#C4DDFF"),
    TWO(1, "#AFEFE5"),
    THREE(2, "#BFE6FF");

    companion object {
        /**
         * Example: "#AFEFE5" gives "#BFE6FF", and "#BFE6FF", the last, wraps to ONE's color. Null,
         * empty or unmatched input also gives ONE, and matching is case-sensitive.
         */
        fun getLabelColor(colorStr:String?):String{
            colorStr ?: return ONE.colorStr
            if (colorStr.isEmpty()) return ONE.colorStr

            var length = values().size
            var index = 0
            values().forEach {
                if (colorStr == it.colorStr) {
                    return if (index == length - 1) {
                        ONE.colorStr
                    } else {
                        values().get(index + 1).colorStr
                    }
                }
                index++
            }
            return ONE.colorStr
        }
    }
}
