/*
 * Shows one sticker, taken from a chat message by local id or from the emoji pack store by sticker
 * id, and offers saving it to favorites or forwarding it. actionStart packs the ids and the source
 * type into the Intent. afterCreate reads them back, closes the screen if both ids are missing,
 * then runs initData, initView and initListener in that order, because the view and the listeners
 * read dbMessage, dbEmojiPack and fromTypeEnum set before them. The source type decides which of
 * the two buttons are visible.
 */
package com.dorridor.npc.im.sticker

import android.content.Context
import android.content.Intent

import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.sticker.DBEmojiPack
import com.dorridor.npc.db.sticker.DBEmojiPackManager
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.util.ImClickUtil

import app.binding.StickerDetailBinding

/**
 * 表情详情  作用：保存和转发
 *
 */
class StickerDetailActivity : BaseActivityBinding<StickerDetailBinding>() {
    private val TAG = "StickerDetailActivity"

    /**
     * 表情来源
     */
    enum class StickerFromTypeEnum(val type: Int, desc: String) {
        FROM_MSG(1, "来自聊天消息"),

        FROM_FAVORITE(2, "来自我的收藏列表"),

        FROM_AI(3, "来自AI生成列表");

        /**
         * FROM_FAVORITE is the only source that hides the add button.
         */
        fun isShowAdd(): Boolean {
            return this == FROM_MSG || this == FROM_AI
        }

        /**
         * Forwarding sends dbMessage, which is loaded only from localId.
         */
        fun isShowForward(): Boolean {
            return this == FROM_MSG
        }

        companion object {
            fun getTypeEnum(type: Int): StickerFromTypeEnum {
                // Unknown codes fall back to FROM_MSG; for example, 7 maps to FROM_MSG, so both
                // buttons show.
                return entries.firstOrNull { it.type == type } ?: FROM_MSG
            }
        }
    }

    /**
     * Either id or both may be set; afterCreate finishes when both are null or empty.
     */
    private var localId: String? = null
    private var stickerId: String? = null

    /**
     * When loaded, its sticker is preferred over dbEmojiPack in initView.
     */
    private var dbMessage: DBMessage? = null

    private var dbEmojiPack: DBEmojiPack? = null

    private var fromTypeEnum: StickerFromTypeEnum = StickerFromTypeEnum.FROM_MSG

    object APIs {
        val EXTRA_LOCAL_ID = "localId"

        val EXTRA_STICKER_ID = "stickerId"

        val EXTRA_STICKER_FROM_TYPE = "extra_sticker_from_type"

        fun actionStart(
            context: Context,
            localId: String? = null,
            stickerId: String? = null,
            fromType: StickerFromTypeEnum = StickerFromTypeEnum.FROM_MSG,
        ) {
            val intent = Intent(context, StickerDetailActivity::class.java)
            // Empty ids are left out of the Intent, so getStringExtra returns null for them on the
            // receiving side; the source type is always written as its int code.
            if (!localId.isNullOrEmpty()) {
                intent.putExtra(EXTRA_LOCAL_ID, localId)
            }
            if (!stickerId.isNullOrEmpty()) {
                intent.putExtra(EXTRA_STICKER_ID, stickerId)
            }
            intent.putExtra(EXTRA_STICKER_FROM_TYPE, fromType.type)
            context.startActivity(intent)
        }
    }

    override fun initBinding() {
        setBinding(StickerDetailBinding.inflate(layoutInflater))
    }

    override fun afterCreate() {
        localId = intent.getStringExtra(APIs.EXTRA_LOCAL_ID)
        stickerId = intent.getStringExtra(APIs.EXTRA_STICKER_ID)
        // A missing extra reads as the FROM_MSG code.
        val fromTypeStr = intent.getIntExtra(APIs.EXTRA_STICKER_FROM_TYPE, StickerFromTypeEnum.FROM_MSG.type)
        fromTypeEnum = StickerFromTypeEnum.getTypeEnum(fromTypeStr)
        // 如果 localId 和 stickerId 都为空，则不处理
        if (localId.isNullOrEmpty() && stickerId.isNullOrEmpty()) {
            Logger.warn(TAG, " localId is null && stickerId is null")
            finish()
            return
        }
        initData()
        initView()
        initListener()
    }

    private fun initData() {
        // finish() only asks for the screen to close; afterCreate still goes on to initView and
        // initListener, where a null dbMessage or dbEmojiPack is reached only through safe calls.
        if (localId.isNullOrEmpty().not()) {
            dbMessage = DBManager.getMessageByLocalId(localId)
            if (dbMessage == null) {
                Logger.warn(TAG, " dbMessage is null, localId: $localId")
                finish()
                // This return also skips the sticker id lookup when both ids were passed and the
                // message is missing.
                return
            }
        }
        if (stickerId.isNullOrEmpty().not()) {
            dbEmojiPack = DBEmojiPackManager.getStickerById(stickerId)
            if (dbEmojiPack == null) {
                Logger.warn(TAG, " dbEmojiPack is null, stickerId: $stickerId")
                finish()
            }
        }
    }

    private fun initListener() {
        binding!!.activityBar.setOnClickBack {
            if (ClickGuard.AppRouteChecker.shouldIntercept()) {
                return@setOnClickBack
            }
            finish()
        }
        binding!!.addImage.setOnClickListener {
            if (ClickGuard.AppRouteChecker.shouldIntercept()) {
                return@setOnClickListener
            }
            // 收藏表情
            val realStickerId = if (fromTypeEnum == StickerFromTypeEnum.FROM_MSG) {
                dbMessage?.sticker?.realStickerId
            } else {
                stickerId
            }
            // Saves into the favorite channel; the callback disables the button when the sticker
            // is already there, so it cannot be added twice from this screen.
            StickerUtils.saveSticker(
                this,
                mapOf(
                    "stickerId" to realStickerId,
                    "stickerChannel" to StickerChannelTypeEnum.STICKER_CHANNEL_FAVORITE.type
                )
            ) { isExist ->
                binding!!.addImage.isEnabled = !isExist
            }
        }
        binding!!.forwardImage.setOnClickListener {
            if (ClickGuard.AppRouteChecker.shouldIntercept()) {
                return@setOnClickListener
            }
            // 转发表情
            ImClickUtil.forwardMsg(this, dbMessage)
        }
    }

    private fun initView() {
        binding!!.forwardImage.visibility = fromTypeEnum.isShowForward().setGone()
        binding!!.addImage.visibility = fromTypeEnum.isShowAdd().setGone()

        // The message's sticker wins over the emoji pack; if neither is loaded, the image, name
        // and add state are left untouched.
        val curSticker = dbMessage?.sticker ?: dbEmojiPack
        curSticker?.also { sticker ->
            val stickerUrl = sticker.getStickerUrl(true)
            ImageLoader.load(this, stickerUrl, binding!!.stickerImage)

            binding!!.stickerName.text = sticker.name
            if (fromTypeEnum.isShowAdd()) {
                // Sets the starting enabled state to match the one the save callback sets later.
                val isExist = DBEmojiPackManager.isExistFavoriteSticker(sticker.realStickerId)
                binding!!.addImage.isEnabled = !isExist
            }
        }
    }

}
