/*
 * Supplies a tab's title and its normal and selected icons.
 */
package ui.navigation

import androidx.annotation.DrawableRes

interface TabItem {
    val title: String

    @get:DrawableRes
    val iconRes: Int

    @get:DrawableRes
    val selectedIconRes: Int
}
