package com.dorridor.npc.im.sticker

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.ActivityStickerSettingBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.sticker.DBEmojiPack
import com.dorridor.npc.db.sticker.DBEmojiPackManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

/**
 * The user's saved stickers (the sticker panel's setting button): a tap ticks one, delete removes the ticked ones
 * from the user's stickers, on the server and here, after its confirmation (StickerUtils.updateSticker).
 */
class StickerSettingActivity : BaseActivityBinding<ActivityStickerSettingBinding>() {
    private val selected = mutableSetOf<String>()

    override fun initBinding() {
        setBinding(ActivityStickerSettingBinding.inflate(layoutInflater))
    }

    override fun afterCreate() {
        val binding = binding!!
        binding.titleBar.setTitleText(getString(R.string.miro_favorites))
        binding.titleBar.setOnClickBack { finish() }
        binding.stickerList.grid(4).setup {
            addType<DBEmojiPack>(R.layout.item_category_emoji_pack)
            onBind {
                val sticker = getModel<DBEmojiPack>()
                findView<TextView>(R.id.tv_name).text = sticker.name.ifEmpty { getString(R.string.msg_type_sticky) }
                ImageLoader.load(context, sticker.getStickerUrl(), findView<ImageView>(R.id.iv_sticker))
                itemView.setBackgroundColor(if (sticker.realStickerId in selected) ContextCompat.getColor(context, R.color.im_a_pressed_color) else 0)
            }
            onClick(R.id.ll_content) {
                val id = getModel<DBEmojiPack>().realStickerId
                if (!selected.remove(id)) selected.add(id)
                adapter.notifyItemChanged(layoutPosition)
                showSelected()
            }
        }
        binding.deleteButton.setOnClickListener {
            StickerUtils.updateSticker(this, selected.toList(), isDelete = true) { removed ->
                if (removed) {
                    selected.clear()
                    load()
                }
            }
        }
        load()
    }

    private fun load() {
        binding!!.stickerList.models = DBEmojiPackManager.getFavoriteCategory()?.emojiList.orEmpty()
        showSelected()
    }

    private fun showSelected() {
        binding!!.selectTitle.text = getString(R.string.chat_select_multiple_title_, selected.size.toString())
        binding!!.deleteButton.isEnabled = selected.isNotEmpty()
    }

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, StickerSettingActivity::class.java))
    }
}
