/*
 * Lists the sticker styles shown in the picker. type is the numeric code sent as the style
 * parameter, typeStr and typeIcon fill each list item, and desc is only a constructor argument,
 * not a stored property.
 */
package com.dorridor.npc.im.sticker.dialog

import androidx.annotation.DrawableRes
import com.dorridor.npc.R

enum class AiGenerateType(
    val type: Int,
    val typeStr: String,
    @DrawableRes val typeIcon: Int,
    desc: String
) {
    ANIME(1, "Anime", R.mipmap.icon_sticker_style_anime, "动漫风格"),
    CYBERPUNK(2, "Cyberpunk", R.mipmap.icon_sticker_style_cyberpunk, "赛博朋克"),
    ANIMAL_CROSSING(3, "Animal Crossing", R.mipmap.icon_sticker_style_animal_crossing, "动物之森"),
    PHOTO_SHOOT(4, "Photo Shoot", R.mipmap.icon_sticker_style_photo_shoot, "写真风格"),
    COLORING_BOOK(5, "Coloring Book", R.mipmap.icon_sticker_style_coloring_book, "涂色书风格"),
    DRAMATIC_HEADSHOT(6, "Dramatic Headshot", R.mipmap.icon_sticker_style_dramatic_headshot, "戏剧性头像"),
}
