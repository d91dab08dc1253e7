/*
 * Gives each contact relation state a code plus the button text and color resources used to show
 * it.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

enum class NewContactsEnum(val statusCode: Int, val btnStringResId: Int, val btnColorResId: Int, val desc: String) {

    ADD(0, R.string.common_btn_add, R.color.base_color, "Add"),

    ADDED(1, R.string.common_btn_added, R.color.font_99, "Added"),

    /**
     * INVITE uses -1, and it shares base_color with ADD (0).
     */
    INVITE(-1, R.string.common_btn_invite, R.color.base_color, "Invite") ;

}
