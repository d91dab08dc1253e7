/*
 * Holds a tag's code, name, color string and display flags, and turns the color into Android color
 * ints. Both background getters pass the color, or #005EFF when it is null, through
 * SparkShareHelper.getLightBgColor and parse the result. Any exception falls back to #C0E1F8, and
 * the alpha variant also sets alpha to 178.
 */
package com.dorridor.npc.api.bean.model.spark

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import recurrence.SparkShareHelper

data class SparkTag(
    var code: String? = null,
    var name: String? = null,
    var color: String? = null,
    var summary: String? = null,
    var count: Int = 0,
    var listShowType :Int = 0,
    var type: Int = 0,
    var clientIsHide:Boolean = false
){

    fun getBackgroundColor(context: Context): Int {
        return try {
            Color.parseColor(SparkShareHelper.getLightBgColor(context, color ?: "#005EFF"))
        } catch (e: java.lang.Exception) {
            return Color.parseColor("#C0E1F8")
        }
    }

    fun getBackgroundColorByAlpha(context: Context): Int {
        try {
            // 255 * 0.7f is 178.5, which toInt truncates to 178, about 70% opacity.
            val colordAlpha = (255 * 0.7f).toInt()
            return ColorUtils.setAlphaComponent(Color.parseColor(SparkShareHelper.getLightBgColor(context, color ?: "#005EFF")),colordAlpha)
        } catch (e: java.lang.Exception) {
            return Color.parseColor("#C0E1F8")
        }
    }

    /**
     * A null color, or one Color.parseColor does not accept, gives #005EFF, so setIconStyle always
     * has a color.
     */
    val nameColor: Int
        get() = try {
            Color.parseColor(color ?: "#005EFF")
        } catch (e: java.lang.Exception) {
            Color.parseColor("#005EFF")
        }

    // Tags with a code show the label looked up for that code, others their own name
    fun getRealName(context: Context): String {
        // An empty code counts as missing, so the tag's own name is used.
        if (!code.isNullOrEmpty()) {
            return SparkShareHelper.getLabelValue(code,context)
        }
        return name ?: ""
    }

    fun setIconStyle(iconIv: ImageView) {
        // SRC_IN keeps the icon's shape and replaces its pixel colors with nameColor.
        iconIv.setColorFilter(nameColor, PorterDuff.Mode.SRC_IN)
    }

}
