/*
 * Numeric codes 1–4 for zoom in, zoom out, and left and right slide gestures.
 */
package com.dorridor.npc.enums

enum class GestureTypeEnum(val typeCode: Int, val desc: String) {
    ZOOM_IN(1, "zoom in"),

    ZOOM_OUT(2, "zoom out"),

    SLIDE_LEFT(3, "The left slide"),

    SLIDE_RIGHT(4, "The right slide");
}
