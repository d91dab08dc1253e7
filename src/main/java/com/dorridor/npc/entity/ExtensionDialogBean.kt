/*
 * Describes a dialog entry: text resource, colour defaulting to base_color, optional icon, and an
 * action run with a Dialog receiver, a no-op by default.
 */
package com.dorridor.npc.entity

import android.app.Dialog
import com.dorridor.npc.R

data class ExtensionDialogBean(
    var textStrRes: Int,
    var textColorRes: Int = R.color.base_color,
    var iconRes: Int? = null,
    var block: Dialog.() -> Unit =
        {}
)
