/*
 * Lists the prompt types, system default and custom, and gives helpers for prompt names.
 * getName(type, name) ignores both arguments and returns the default group name string. As a
 * result, the entity overload returns that string for every prompt, null or not, while the id
 * overload returns an empty string.
 */
package com.dorridor.npc.ui.sparks.constant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBSparkPrompts

/**
 * prompt 的分类：系统默认和自定义
 * **/
enum class SparkPromptTypeEnum(
    val typeCode: Int,
    desc: String,
    @StringRes val emptyContentResId: Int,
    @DrawableRes val emptyIconResId: Int
) {
    DEFAULT(0, "系统默认", R.string.note_empty_tip_my, R.drawable.prompt_icon_unselected),
    /**
     * Both constants carry the same empty text and icon.
     */
    CUSTOM(1, "自定义", R.string.note_empty_tip_my, R.drawable.prompt_icon_unselected),

    ;



    companion object{


        /**bookType Name的返回名称，由显示规则来决定bookType和name的返回名称**/
        fun getName(bookType: Int, name: String? = null): String {
            return when (bookType) {
               else -> {
                    App.getContext().getString(R.string.note_books_default_name)
                }
            }
        }


        /**bookType Name的 name返回值，不应该有value问题**/
        fun getName(bookId: String?): String {
            return "";
        }

        /**bookType Name的 name返回值，不应该有value问题**/
        fun getName(noteBook: DBSparkPrompts?): String {
            if (noteBook == null) return App.getContext().getString(R.string.note_books_default_name)
            return getName(noteBook.type, noteBook.name)
        }

    }
}
