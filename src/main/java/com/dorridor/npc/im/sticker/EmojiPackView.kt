package com.dorridor.npc.im.sticker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutEmojiPackViewBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.sticker.DBEmojiPack
import com.dorridor.npc.db.sticker.DBEmojiPackCategory
import com.dorridor.npc.db.sticker.DBEmojiPackManager
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

/**
 * The sticker panel (the chat input's sticker button): the sticker packs (favourites, AI-made, then the others) as
 * DBEmojiPackManager stores them, synced from the server as the panel opens (syncSticker), and the stickers of the
 * chosen pack. The favourites start with a cell that adds a picture as a sticker (StickerUtils.addSticker), the AI
 * stickers with one that makes some (StickerUtils.generateAiSticker). A tap on a sticker hands it to onStickerClick,
 * a long press shows it large (StickerPreviewHelper); the setting button opens the saved stickers to remove some.
 * refreshSticker reads them again after a sticker is saved.
 */
class EmojiPackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding = LayoutEmojiPackViewBinding.inflate(LayoutInflater.from(context), this, true)

    var categories: List<DBEmojiPackCategory> = emptyList()
        private set

    /** The pack shown. */
    private var current = 0

    /** A sticker was tapped (the chat sends it). */
    var onStickerClick: ((DBEmojiPack) -> Unit)? = null

    private val preview = StickerPreviewHelper(binding.rvEmojiPack)

    init {
        binding.ivEmojiDel.visibility = View.GONE
        binding.rvEmojiPackCategory.linear(RecyclerView.HORIZONTAL).setup {
            addType<DBEmojiPackCategory>(R.layout.item_emoji_pack_category)
            onBind {
                findView<TextView>(R.id.tv_name).apply {
                    text = categoryName(getModel())
                    setTextColor(ContextCompat.getColor(context, if (modelPosition == current) R.color.Brand_Blue else R.color.black))
                }
            }
            onClick(R.id.tv_name) {
                current = modelPosition
                showCurrent()
            }
        }
        binding.rvEmojiPack.grid(4).setup {
            addType<DBEmojiPack>(R.layout.item_category_emoji_pack)
            // the first cell of the favourites and of the AI stickers: its word
            addType<Int>(R.layout.item_category_emoji_pack)
            onBind {
                val model = getModel<Any>()
                val image = findView<ImageView>(R.id.iv_sticker)
                if (model is DBEmojiPack) {
                    findView<TextView>(R.id.tv_name).text = model.name.ifEmpty { context.getString(R.string.msg_type_sticky) }
                    ImageLoader.load(context, model.getStickerUrl(), image)
                } else {
                    findView<TextView>(R.id.tv_name).setText(model as Int)
                    image.setImageResource(if (model == R.string.emoji_add_sticker) R.drawable.icon_sticker_add else R.drawable.icon_sticker_add_ai)
                }
            }
            onClick(R.id.ll_content) {
                val activity = context as? BaseActivity
                when (val model = getModel<Any>()) {
                    is DBEmojiPack -> onStickerClick?.invoke(model)
                    R.string.emoji_add_sticker -> StickerUtils.addSticker(activity, this@EmojiPackView)
                    else -> StickerUtils.generateAiSticker(activity, this@EmojiPackView)
                }
            }
            onLongClick(R.id.ll_content) {
                (getModel<Any>() as? DBEmojiPack)?.let { preview.startPreview(itemView, it) }
            }
        }
        preview.attach()
        binding.ivStickerSetting.setOnClickListener { StickerSettingActivity.start(context) }
        refreshSticker()
    }

    private fun categoryName(category: DBEmojiPackCategory): String = when (category.type) {
        StickerTypeEnum.STICKER_FAVORITE.type -> context.getString(R.string.miro_favorites)
        StickerTypeEnum.STICKER_AI.type -> context.getString(R.string.emoji_ai_generated_stickers)
        else -> category.name.orEmpty()
    }

    /** The user's stickers from the server (user-sticker), stored, then shown. */
    fun syncSticker() {
        ApiManager.INSTANCE.getSticker(mutableMapOf(), object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                DBEmojiPackManager.syncEmojiPack(t.data)
                refreshSticker()
            }

            override fun onFailed(e: Throwable) {}
        })
    }

    fun refreshSticker() {
        categories = listOfNotNull(DBEmojiPackManager.getFavoriteCategory(), DBEmojiPackManager.getAiCategory()) +
            DBEmojiPackManager.getOtherEmojiCategoryList().orEmpty()
        showCurrent()
    }

    private fun showCurrent() {
        binding.rvEmojiPackCategory.models = categories
        val category = categories.getOrNull(current) ?: categories.firstOrNull()
        val first = when (category?.type) {
            StickerTypeEnum.STICKER_FAVORITE.type -> R.string.emoji_add_sticker
            StickerTypeEnum.STICKER_AI.type -> R.string.emoji_generate_stickers.takeIf { StickerUtils.isEnableAiSticker() }
            else -> null
        }
        binding.rvEmojiPack.models = listOfNotNull(first) + category?.emojiList.orEmpty()
    }
}
