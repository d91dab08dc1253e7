package com.dorridor.npc.im.sticker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.LayoutEmojiPackViewBinding
import com.dorridor.npc.db.sticker.DBEmojiPackCategory
import com.dorridor.npc.db.sticker.DBEmojiPackManager

/**
 * The sticker panel: the sticker packs (favourites, AI-made, then the others) as DBEmojiPackManager
 * stores them. refreshSticker reads them again after a sticker is saved.
 */
class EmojiPackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding = LayoutEmojiPackViewBinding.inflate(LayoutInflater.from(context), this, true)

    var categories: List<DBEmojiPackCategory> = emptyList()
        private set

    init {
        refreshSticker()
    }

    fun refreshSticker() {
        categories = listOfNotNull(DBEmojiPackManager.getFavoriteCategory(), DBEmojiPackManager.getAiCategory()) +
            DBEmojiPackManager.getOtherEmojiCategoryList().orEmpty()
    }
}
