/*
 * Lists the emoji picker categories, each with a numeric type and the string resource used for its
 * heading.
 */
package com.dorridor.npc.im.dialog

import com.dorridor.npc.R

/**
 * type values run 0 to 9 in declaration order, so they match ordinal; typeStr holds a resource id,
 * not text.
 */
enum class EmojiTypeEnum(val type: Int, val typeStr: Int, desc: String) {

    DEFAULT_EMOJIS(0, R.string.emoji_smileys_and_others, "默认表情"),
    RECENT_REACTIONS(1, R.string.emoji_recently_used, "最近使用的表情"),
    SMILEYS_EMOTION(2, R.string.emoji_smileys_emotion, "表情符号与情感"),
    ANIMALS_NATURE(3, R.string.emoji_animals_nature, "动物与自然"),
    FOOD_DRINK(4, R.string.emoji_food_drink, "食物与饮料"),
    ACTIVITY(5, R.string.emoji_activity, "活动"),
    TRAVEL_PLACES(6, R.string.emoji_travel_places, "旅行与地点"),
    OBJECTS(7, R.string.emoji_objects, "物件"),
    SYMBOLS(8, R.string.emoji_symbols, "符号"),
    GETTING_WORK_DONE(9, R.string.emoji_getting_work_done, "工作"),
}
