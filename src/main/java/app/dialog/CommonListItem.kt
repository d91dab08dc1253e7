/*
 * Holds an optional id, text and drawable resource for one list entry.
 */
package app.dialog

import androidx.annotation.DrawableRes

data class CommonListItem(
    var id: String? = null,
    var content: String? = null,
    @DrawableRes var iconResId: Int? = null,
)
