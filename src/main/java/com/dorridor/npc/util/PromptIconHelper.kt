/*
 * Maps prompt icon choices to drawables and loads them into an ImageView. getIconName turns a
 * position index into an icon name, and loadPromptIcon turns a stored prompt's icon name back into
 * a drawable resource. loadPromptIcon then hands that resource to loadIcon, which passes it to
 * ImageLoader with a placeholder. Both when-lists use the same names, so a new icon must be added
 * to both, along with a drawable of that name, for the name to map back to its image.
 */
package com.dorridor.npc.util

import android.app.Activity
import android.widget.ImageView
import com.dorridor.npc.R
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.entity.DBSparkPrompts

object PromptIconHelper {
    /**
     * Positions 0 to 22 each have their own name. Any other position, including a negative one,
     * falls back to icon_prompt_default, which is the same name as position 0.
     */
    fun getIconName(postion: Int): String {
        return when (postion) {
            0 -> "icon_prompt_default"
            1 -> "icon_prompt_graphical"
            2 -> "icon_prompt_earth"
            3 -> "icon_prompt_curve"
            4 -> "icon_prompt_chart"
            5 -> "icon_prompt_note"
            6 -> "icon_prompt_palette"
            7 -> "icon_prompt_replace"
            8 -> "icon_prompt_polish"
            9 -> "icon_prompt_spelling"
            10 -> "icon_prompt_summarize"
            11 -> "icon_prompt_tone"
            12 -> "icon_prompt_plan"
            13 -> "icon_prompt_shorter"
            14 -> "icon_prompt_longer"
            15 -> "icon_prompt_list"
            16 -> "icon_prompt_project"
            17 -> "icon_prompt_outline"
            18 -> "icon_prompt_description"
            19 -> "icon_prompt_todo"
            20 -> "icon_prompt_reply"
            21 -> "icon_prompt_translate"
            22 -> "icon_prompt_explain"
            else -> "icon_prompt_default"
        }
    }

    fun loadPromptIcon(activity: Activity, data: DBSparkPrompts, iv_prompt: ImageView) {
        // A prompt whose isValid is false returns early, leaving whatever image the view already
        // shows.
        if (!data.isValid) {
            return
        }
        // A null icon becomes an empty string through orEmpty and, like any name not listed, loads
        // the default drawable.
        when (data.icon.orEmpty()) {
            "icon_prompt_graphical" -> loadIcon(activity, R.drawable.icon_prompt_graphical, iv_prompt)
            "icon_prompt_earth" -> loadIcon(activity, R.drawable.icon_prompt_earth, iv_prompt)
            "icon_prompt_curve" -> loadIcon(activity, R.drawable.icon_prompt_curve, iv_prompt)
            "icon_prompt_chart" -> loadIcon(activity, R.drawable.icon_prompt_chart, iv_prompt)
            "icon_prompt_note" -> loadIcon(activity, R.drawable.icon_prompt_note, iv_prompt)
            "icon_prompt_palette" -> loadIcon(activity, R.drawable.icon_prompt_palette, iv_prompt)
            "icon_prompt_replace" -> loadIcon(activity, R.drawable.icon_prompt_replace, iv_prompt)
            "icon_prompt_polish" -> loadIcon(activity, R.drawable.icon_prompt_polish, iv_prompt)
            "icon_prompt_spelling" -> loadIcon(activity, R.drawable.icon_prompt_spelling, iv_prompt)
            "icon_prompt_summarize" -> loadIcon(activity, R.drawable.icon_prompt_summarize, iv_prompt)
            "icon_prompt_tone" -> loadIcon(activity, R.drawable.icon_prompt_tone, iv_prompt)
            "icon_prompt_plan" -> loadIcon(activity, R.drawable.icon_prompt_plan, iv_prompt)
            "icon_prompt_shorter" -> loadIcon(activity, R.drawable.icon_prompt_shorter, iv_prompt)
            "icon_prompt_longer" -> loadIcon(activity, R.drawable.icon_prompt_longer, iv_prompt)
            "icon_prompt_list" -> loadIcon(activity, R.drawable.icon_prompt_list, iv_prompt)
            "icon_prompt_project" -> loadIcon(activity, R.drawable.icon_prompt_project, iv_prompt)
            "icon_prompt_outline" -> loadIcon(activity, R.drawable.icon_prompt_outline, iv_prompt)
            "icon_prompt_description" -> loadIcon(activity, R.drawable.icon_prompt_description, iv_prompt)
            "icon_prompt_todo" -> loadIcon(activity, R.drawable.icon_prompt_todo, iv_prompt)
            "icon_prompt_reply" -> loadIcon(activity, R.drawable.icon_prompt_reply, iv_prompt)
            "icon_prompt_translate" -> loadIcon(activity, R.drawable.icon_prompt_translate, iv_prompt)
            "icon_prompt_explain" -> loadIcon(activity, R.drawable.icon_prompt_explain, iv_prompt)
            "icon_prompt_default" -> loadIcon(activity, R.drawable.icon_prompt_default, iv_prompt)
            else -> loadIcon(activity, R.drawable.icon_prompt_default, iv_prompt)
        }
    }

    /**
     * Returns without loading when activity is null; otherwise it passes the resource i to
     * ImageLoader with img_defult_img as the placeholder.
     */
    fun loadIcon(activity: Activity?, i: Int, iv_prompt: ImageView) {
        activity ?: return
        ImageLoader.loadImage(
            activity,
            i,
            iv_prompt,
            0,
            placeholder = R.drawable.img_defult_img
        )
    }
}
