/*
 * Defines the four pen sizes, each tying a stroke dimension resource to a plain, a selected and a
 * white icon drawable.
 */
package com.luck.picture.lib.photoedit.adapter

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

import com.luck.picture.lib.R

/**
 * desc has no val, so the label text is only a constructor argument and cannot be read from an
 * entry.
 */
enum class PenSizeEnum(@DimenRes val size: Int, @DrawableRes val icon: Int, @DrawableRes val selectedIcon: Int, @DrawableRes val whiteIcon: Int, desc: String) {
    SMALL(R.dimen.PX_1, R.drawable.icon_graffiti_pen_1, R.drawable.icon_graffiti_pen1_1, R.drawable.icon_graffiti_pen_1_white, "细"),
    NORMAL(R.dimen.PX_4, R.drawable.icon_graffiti_pen_4, R.drawable.icon_graffiti_pen1_4, R.drawable.icon_graffiti_pen_4_white, "常规"),
    MIDDLE(R.dimen.PX_8, R.drawable.icon_graffiti_pen_8, R.drawable.icon_graffiti_pen1_8, R.drawable.icon_graffiti_pen_8_white, "中等"),
    LARGE(R.dimen.PX_20, R.drawable.icon_graffiti_pen_20, R.drawable.icon_graffiti_pen1_20, R.drawable.icon_graffiti_pen_20_white, "粗")
}
