/*
 * Defines the kinds of highlighted text span, each with a code, a lookup string, a color resource
 * and a label. getHighLightTypeEnum turns a type string back into a kind and falls back to FRIEND
 * when nothing matches.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

enum class HighLightTypeEnum(val typeCode: Int, val typeStr: String, val highlightColorRes: Int, val desc: String) {
    AT(1, "AT", R.color.base_color, "at"),
    FRIEND(2, "FRIEND", R.color.highlight_friend_color, "friend"),
    PLACE(3, "PLACE", R.color.highlight_place_color, "place"),
    KEEP(4, "KEEP", R.color.highlight_keep_color, "keep"),
    /**
     * FOOD and PRODUCT reuse the place color, and AT and FAQ share base_color, so the color alone
     * does not identify a kind.
     */
    FOOD(5, "FOOD", R.color.highlight_place_color, "food"),
    PRODUCT(6, "PRODUCT", R.color.highlight_place_color, "product"),
    FAQ(7, "FAQ", R.color.base_color, "faq");
    companion object {
        fun getHighLightTypeEnum(typeStr: String): HighLightTypeEnum {
            var highLightTypeEnum: HighLightTypeEnum? = null
            for (hltes in values()) {
                // The match is on typeStr, exactly and case-sensitively, not on desc: "PLACE"
                // gives PLACE, but "place" finds nothing.
                if (hltes.typeStr == typeStr) {
                    highLightTypeEnum = hltes
                    break
                }
            }
            // Any unmatched string yields FRIEND rather than null, so callers always receive a
            // kind.
            if (highLightTypeEnum == null) {
                highLightTypeEnum = FRIEND
            }
            return highLightTypeEnum
        }

    }
}
