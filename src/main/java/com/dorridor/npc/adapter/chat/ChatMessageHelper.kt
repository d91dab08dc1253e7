/*
 * Binds a quoted chat message into a reusable list row. bindQuoteMessage is the entry point: it
 * first sets the quote container's background and paddings, then hides every per-type sub-view
 * except the one for msg.type, then fills that sub-view in a single when over the type code. Text
 * rows may post two layout passes to decide whether a read-more label is needed. Media, file and
 * audio rows read download state from DownloadTaskManager and may start a download while binding,
 * and location rows keep a map handle on the holder so later binds reuse it. Two visibility forms
 * appear: holder.setGone(id, flag) hides on true, while visibility = setGone(flag) is used with
 * true for the shown state; for example, the original text gets setGone(true) in the
 * original-plus-translation mode and setGone(false) in translation-only mode.
 */
package com.dorridor.npc.adapter.chat

import android.content.Context
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.common.view.image.progress.UploadProgressView
import com.dorridor.npc.common.view.photoedit.utils.ImgToolKit
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.core.MyBaseViewHolder
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.AudioPlayStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.*
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.im.util.ImAdapterUtil
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.im.view.FileView
import com.dorridor.npc.im.view.LinkPreviewView
import com.dorridor.npc.im.view.MediaSizeView
import com.dorridor.npc.im.view.OutputResultView
import com.dorridor.npc.im.view.PollView
import com.dorridor.npc.im.view.PreviewView
import com.dorridor.npc.im.view.ReplyView
import com.dorridor.npc.im.view.ThumbStateEnum
import com.dorridor.npc.map.location.GoogleMapUtil
import com.dorridor.npc.ui.chatverify.view.VoteView
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.ui.thirdparty.ChannelStatusHelper
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.textView.NPChatTextView
import com.dorridor.npc.weight.textView.NPCommonTextView
import com.dorridor.npc.weight.textView.PieceTextView
import app.base.ChatCallback
import app.translation.DisplayType
import chat.media.MsgMediaHelper
import chat.media.TranslationMsgUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import recurrence.RelativeTimeText
import vote.VoteStatusEnum
import java.util.LinkedHashMap

/**
 * Apart from imageViewCache it keeps no state; each bind reads the holder, the message and global
 * managers, and it touches views directly, so callers use it on the Android main thread.
 */
object ChatMessageHelper {
    /**
     * Maps a string key to the ImageView last bound for it. It is null until the first
     * cacheImageView call and is reset to null by clearImageCache. Because it holds view
     * references, entries stay reachable until they are removed or the map is cleared.
     */
    @JvmField
    var imageViewCache: MutableMap<String, ImageView>? = null

    /**
     * Runs once getMapAsync delivers the map. It stores the handle on the holder so later binds
     * skip the async setup, and it keeps the default placeholder until the map reports it has
     * loaded. It then centres the camera on lng, replaces any earlier markers with a single pin
     * and sets the map type. The cast assumes a MyBaseViewHolder; the location branch calls this
     * only after checking that.
     */
    @JvmStatic
    fun bindMapPreview(holder: BaseViewHolder, lng: LatLng, context: Context, it: GoogleMap) {
        (holder as MyBaseViewHolder).mapHandle = it
        val ivDefaultMap: ImageView? = holder.getViewOrNull(R.id.iv_map_default)
        // The placeholder starts in its shown state while the map loads; the loaded callback below
        // flips it once the map has drawn.
        ivDefaultMap?.visibility = setGone(true)
        it.setOnMapLoadedCallback { ivDefaultMap.showNotNull() }
        it.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 14f))
        // clear() before addMarker leaves exactly one pin, even when the same map handle is
        // rebound for another message.
        it.clear()
        it.addMarker(
            MarkerOptions()
                .position(lng)
                .icon(
                    GoogleMapUtil.vectorToBitmapDescriptor(
                        context,
                        R.drawable.location_dingwei
                    )
                )
        )
        it.setMapType(1)
    }

    /**
     * Null-tolerant helper for the map-loaded callback, which captures a placeholder that may be
     * absent from the layout; it applies setGone(false) to the placeholder only when it exists.
     */
    private fun ImageView?.showNotNull() {
        this?.visibility = com.dorridor.npc.extension.setGone(false)
    }

    /**
     * Binds msg as a quote into holder, looking up optional views with getViewOrNull so one
     * routine serves layouts that omit some of them. mKeyWord switches the text to highlighted
     * search output, and a null isHideTime hides the date. isShowFontType routes text through
     * PieceTextView, isThread disables the chat-package read-more cap, and isShowTranslate reads a
     * stored translation. A positive maxImgWidth sizes media against that width, and a SLACK
     * channelType converts text to markdown first.
     */
    fun bindQuoteMessage(
        holder: BaseViewHolder,
        msg: DBMessage,
        context: Context,
        mKeyWord: String? = null,
        isHideTime: Boolean? = null,
        isShowFontType: Boolean = false,
        isHideMsgSpaceLine: Boolean = false,
        parentMsgSessionId: String? = null,
        padding: Int = context.resources.getDimensionPixelOffset(R.dimen.PX_32),
        isThread: Boolean = false,
        chatDelegate: ChatCallback? = null,
        isShowAliasName: Boolean = true,
        isReplySnap: Boolean = false,
        isShowTranslate: Boolean = false,
        maxImgWidth: Int = 0,
        channelType: Int = ChannelTypeEnum.TANKA.type
    ) {
        // The outer thread-quote box takes the caller's horizontal padding (PX_32 by default) and
        // keeps its own top and bottom padding.
        holder.getViewOrNull<View>(R.id.ll_thread_quote)?.apply {
            setPadding(
                padding,
                paddingTop,
                padding,
                paddingBottom
            )
        }
        // Markdown messages, and assistant messages that carry an aiReplyMsgId, are treated as
        // needShowAtBgColor for both the main text and the remark text.
        val sourceUrlValid = msg.isMarkdownType || (msg.senderId == DBContactsManage.getDBAssistantId() && !msg.aiReplyMsgId.isNullOrEmpty())
        val typeValid = MessageTypeEnum.getMessageTypeEnum(msg.type).isValid()
        val unSupportValid: Boolean = !typeValid
        // A nested reply is drawn only when one exists and the message is not a verification text.
        // In addition, extend must be null, or not marked deleted, or the app-auth-none-permission
        // check must hold.
        val addReplyMsg =
            msg.isExistReplyMsg() && MessageTypeEnum.VERIFICATION_TXT.typeCode != msg.type && msg.extend.let { it == null || !it.deleted || msg.isAppAuthNonePermission() } == true
        val urlPreviewValid = !msg.urlPreviewJSON.isNullOrEmpty()
        val urlPreviewInValid = !urlPreviewValid
        val llQuoteContent = holder.getViewOrNull<View>(R.id.ll_quote_content)
        // The width is reset to MATCH_PARENT on every bind, so the container fills the row
        // whatever an earlier bind of this recycled holder left.
        val quoteContentParams = llQuoteContent?.layoutParams
        quoteContentParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        llQuoteContent?.layoutParams = quoteContentParams
        // A plain text message with no link preview and no nested reply shows without the framed
        // background, like the card, location, sticker, picture and video types collected in
        // firstShownNoBg.
        val hasContent = msg.type == MessageTypeEnum.TXT.typeCode && msg.urlPreviewJSON.isNullOrEmpty() && !addReplyMsg
        val firstShownNoBg =
            msg.type == MessageTypeEnum.BUSINESS_CARD.typeCode || msg.type == MessageTypeEnum.LOCATION.typeCode || msg.type == MessageTypeEnum.STICKY.typeCode || msg.type == MessageTypeEnum.PICTURE.typeCode || msg.type == MessageTypeEnum.VIDEO.typeCode
        // Worked case: a VOTE message is valid, not plain text and not in the no-background list,
        // so it gets slt_quote_bg with PX_16 top and bottom and PX_24 sides. An unsupported type
        // is never framed and gets zero padding.
        val firstShownWithBgDrawable =
            typeValid && !hasContent && !firstShownNoBg
        if (firstShownWithBgDrawable) {
            llQuoteContent?.setBackgroundResource(R.drawable.slt_quote_bg)
            // Top padding is 0 when a link preview exists or a nested reply is shown, and PX_16
            // otherwise; in both zero cases the text views are inset by PX_24 further down
            // instead.
            val topPadding = if (!urlPreviewInValid || addReplyMsg) {
                0
            } else {
                context.resources.getDimensionPixelOffset(R.dimen.PX_16)
            }
            // App-type messages end flush at the bottom; every other framed type gets PX_16.
            val bottomPadding =
                if (MessageTypeEnum.isAppMsg(msg.type)) {
                    0
                } else {
                    context.resources.getDimensionPixelOffset(R.dimen.PX_16)
                }
            // With a link preview or a nested reply the container has no side padding, and the
            // inner text views carry the PX_24 inset instead.
            val horizontalPadding = if (!urlPreviewInValid || addReplyMsg) {
                0
            } else {
                context.resources.getDimensionPixelOffset(R.dimen.PX_24)
            }
            llQuoteContent?.setPadding(
                horizontalPadding,
                topPadding,
                horizontalPadding,
                bottomPadding
            )
        } else {
            llQuoteContent?.background = null
            llQuoteContent?.setPadding(0, 0, 0, 0)
        }
        val tvQuoteContent: NPCommonTextView? = holder.getViewOrNull(R.id.tv_quote_content)
        val tvReadMore: TextView? = holder.getViewOrNull(R.id.tv_read_more)
        val tvQuoteTranslation: TextView? = holder.getViewOrNull(R.id.tv_quote_translation)
        val lineTranslation: View? = holder.getViewOrNull(R.id.view_quote_line_translate)
        // Moves the horizontal inset from the container to the text, read-more, translation and
        // separator views when a link preview or nested reply is present, and zeroes it otherwise.
        // Both branches write every value, so a recycled row keeps no earlier margins.
        if (!msg.urlPreviewJSON.isNullOrEmpty() || addReplyMsg) {
            val padding = context.resources.getDimensionPixelOffset(R.dimen.PX_24)
            tvQuoteContent?.setPadding(padding, 0, padding, 0)
            tvReadMore?.setPadding(padding, 0, padding, 0)
            tvQuoteTranslation?.setPadding(padding, 0, padding, 0)
            val layoutParams = lineTranslation?.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = padding
            layoutParams.marginEnd = padding
            lineTranslation?.layoutParams = layoutParams
        } else {
            tvQuoteContent?.setPadding(0, 0, 0, 0)
            tvReadMore?.setPadding(0, 0, 0, 0)
            tvQuoteTranslation?.setPadding(0, 0, 0, 0)
            val layoutParams = lineTranslation?.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            lineTranslation?.layoutParams = layoutParams
        }
        // The main text view is shown only for valid TXT messages; the translation block in the
        // TXT branch may change this again.
        tvQuoteContent?.visibility =
            setGone(typeValid && msg.type == MessageTypeEnum.TXT.typeCode)

        // Resets all per-type sub-views in one chain: each is hidden unless the type is valid and
        // matches, so only the block for this type stays visible. The vote block is always hidden
        // here and shown again in the VOTE branch. A null isHideTime hides the date.
        holder.setGone(R.id.tv_quote_date, isHideTime ?: true)
            .setGone(R.id.ll_vote, true)
            .setGone(R.id.cv_quote_sticker, msg.type != MessageTypeEnum.STICKY.typeCode)
            .setText(
                R.id.tv_quote_date, TimeFormatUtil.formatChatTime(
                    context, msg.createTime, isShowTodayTime = true
                )
            )
            .setGone(
                R.id.ll_quote_location,
                !typeValid || msg.type != MessageTypeEnum.LOCATION.typeCode
            )
            .setGone(
                R.id.ll_quote_audio,
                !typeValid || msg.type != MessageTypeEnum.AUDIO.typeCode
            )
            .setGone(
                R.id.ll_chat_history_transcript,
                !typeValid || msg.type != MessageTypeEnum.CHAT_HISTORY.typeCode
            )
            .setGone(
                R.id.quote_app_preview_view,
                !typeValid
                        || msg.type != MessageTypeEnum.NOTE.typeCode
                        && msg.type != MessageTypeEnum.DIGEST.typeCode
                        && msg.type != MessageTypeEnum.REMINDER.typeCode
                        && msg.type != MessageTypeEnum.CONTACT.typeCode
                        && msg.type != MessageTypeEnum.ARENA.typeCode
                        && msg.type != MessageTypeEnum.VERIFICATION_TXT.typeCode
                        && msg.type != MessageTypeEnum.EMAIL.typeCode
            )
            .setGone(
                R.id.tv_quote_other,
                !typeValid || msg.type != MessageTypeEnum.BUSINESS_CARD.typeCode
            )
            .setGone(
                R.id.rl_quote_img,
                !typeValid || (msg.type != MessageTypeEnum.PICTURE.typeCode && msg.type != MessageTypeEnum.VIDEO.typeCode)
            )
            .setGone(
                R.id.iv_quote_img,
                !typeValid || (msg.type != MessageTypeEnum.PICTURE.typeCode && msg.type != MessageTypeEnum.VIDEO.typeCode)
            )
            .setGone(R.id.ll_file_transcript, !typeValid || !MessageTypeEnum.isFile(msg.type))
            .setGone(
                R.id.group_output_result,
                !typeValid || msg.type != MessageTypeEnum.OUTPUT_RESULT.typeCode
            )
        holder.getViewOrNull<View>(R.id.quote_poll_view)?.visibility =
            setGone(typeValid && msg.type == MessageTypeEnum.POLL.typeCode)
        // Unsupported types show an icon and a version-not-supported message in place of any
        // content.
        val tvUnsupported = holder.getViewOrNull<TextView>(R.id.tv_quote_unsupported_msg)
        tvUnsupported?.visibility = setGone(unSupportValid)
        if (!typeValid) {
            val iconDrawable =
                ContextCompat.getDrawable(context, R.drawable.icon_home_app_del)
            // Builds a space, the icon and a space, followed by the message. The icon is sized to
            // PX_32 square before it is appended, and it is skipped entirely when the drawable
            // cannot be loaded.
            val builder = SpanBuilder.create("")
            iconDrawable?.setBounds(
                0, 0, context.resources.getDimension(R.dimen.PX_32).toInt(),
                context.resources.getDimension(R.dimen.PX_32).toInt()
            )
            iconDrawable?.let { builder.append(" ").appendDrawable(it).append(" ") }
            val text = context.resources.getString(R.string.chat_version_nonsupport)
            builder.append(text)
            tvUnsupported?.text = builder.build()
        }
        // A third-party AI message sent by someone other than the current user shows the channel's
        // display name. Otherwise the sender name is shown, resolved through getViewName for the
        // parent session when isShowAliasName is set.
        val name =
            if (msg.isThirdAi() && !LoginUserHelper.getInstance().isCurrentUser(msg.senderId)) {
                ChannelTypeEnum.getShowName(context, msg.channelType)
            } else {
                if (isShowAliasName) {
                    msg.senderName.getViewName(parentMsgSessionId, msg.senderId)
                } else {
                    msg.senderName
                }
            }
        // PieceTextView mode always hides the separator line, while plain mode hides it only when
        // isHideMsgSpaceLine is set. In both modes an empty name then hides the name view.
        if (isShowFontType) {
            holder.setGone(R.id.v_quote_line, isShowFontType)
            holder.getView<PieceTextView>(R.id.tv_quote_name).setPieceText(name)
        } else {
            holder.setGone(R.id.v_quote_line, isHideMsgSpaceLine)
            holder.setText(R.id.tv_quote_name, name)
        }
        holder.setGone(R.id.tv_quote_name, TextUtils.isEmpty(name))
        // The assistant badge appears only for messages sent by the database assistant id.
        val assistantValid = msg.senderId == DBContactsManage.getDBAssistantId()
        holder.setGone(R.id.cv_moman, !assistantValid)
        if (assistantValid) {
            holder.setText(R.id.tv_moman, R.string.ai_assistant_name)
        }
        // The nested reply uses the addReplyMsg decision computed above, so ReplyView gets
        // addReply false whenever the deleted or verification rules rule it out.
        holder.getView<ReplyView>(R.id.reply_view).showReply(
            isShowReplyView = addReplyMsg,
            replyMsg = msg.replyMsg,
            sessionId = msg.sessionId,
            false,
            isQueryOriginalMsg = true,
            isShowAliasName = isShowAliasName,
            isSnap = isReplySnap,
        )

        // The link preview and its bottom spacer share the urlPreviewValid state; the preview
        // content itself is filled only in the TXT branch.
        holder.getViewOrNull<View>(R.id.v_quote_link_preview_view_bottom)?.visibility =
            setGone(urlPreviewValid)
        val quoteLinkPreviewView = holder.getViewOrNull<LinkPreviewView>(R.id.quote_link_preview_view)
        quoteLinkPreviewView?.visibility = setGone(urlPreviewValid)
        // Every markdown link event in the quote text is accepted through acceptAllLinks.
        tvQuoteContent?.setMarkdownLinkEventBlock { acceptAllLinks(it) }

        // The remark text, meaning the content of non-text messages, is bound before the type
        // switch and independently of it.
        bindQuoteText(holder, msg, sourceUrlValid)

        // Fills the single sub-view that the reset above left visible for this type.
        when (msg.type) {
            MessageTypeEnum.TXT.typeCode -> {
                val width = context.resources.getDimension(R.dimen.PX_686)
                ImAdapterUtil.showLinkPreviewView(
                    msg,
                    quoteLinkPreviewView,
                    width
                )

                // Slack-channel content is converted to markdown before display, and keyword
                // highlighting below also works on the converted text.
                val content =
                    if (channelType == ChannelTypeEnum.SLACK.type) {
                        ChannelStatusHelper.convertSlackToMarkdown(msg.content)
                    } else msg.content

                // Without a search keyword the text is rendered with markdown, the mention
                // background and the edited marker. With a keyword it is replaced by highlighted
                // display text, so those extras are not applied.
                if (TextUtils.isEmpty(mKeyWord)) {
                    tvQuoteContent?.setContent(
                        content = content,
                        isEdit = msg.edited
                    )
                } else {
                    tvQuoteContent?.text =
                        KeywordHighlighter.highlight(
                            ContextCompat.getColor(
                                context,
                                R.color.application_c_search_high_light
                            ),
                            KeywordHighlighter.toDisplayText(content),
                            mKeyWord
                        )
                }

                // The translation is read only when isShowTranslate is set, and it is displayed
                // only when both the stored record and its display text are non-empty.
                val translation =
                    if (isShowTranslate) {
                        DBManager.getTranslation(msg.msgId)
                    } else null
                val text =
                    if (isShowTranslate) {
                        TranslationMsgUtils.getShowTranslation(msg, translation)
                    } else null
                if (translation != null && !text.isNullOrEmpty()) {
                    // The display setting defaults to translation-only. Only the
                    // original-plus-translation value keeps the original text and the separator
                    // line; otherwise the original is hidden and the translation stands alone.
                    if (DBManager.getSetting(
                            "setting_translation_display",
                            DisplayType.DISPLAY_SHOW_TRANSLATION_ONLY.typeCode.toString()
                        ) == DisplayType.DISPLAY_SHOW_ORIGINAL_TRANSLATION.typeCode.toString()
                    ) {
                        holder.setGone(R.id.view_quote_line_translate, false)
                        holder.setGone(R.id.tv_quote_translation, false)
                        tvQuoteContent?.visibility = setGone(true)
                    } else {
                        holder.setGone(R.id.tv_quote_translation, false)
                        holder.setGone(R.id.view_quote_line_translate, true)
                        tvQuoteContent?.visibility = setGone(false)
                    }
                    // The translation text gets two trailing spaces and the translate colour.
                    holder.setText(
                        R.id.tv_quote_translation,
                        SpanBuilder.create("$text  ")
                            .setColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.chat_text_translate_bg
                                )
                            )
                            .build()
                    )
                } else {
                    // Without a translation, the separator and translation are hidden and the
                    // original text is shown.
                    holder.setGone(R.id.view_quote_line_translate, true)
                    holder.setGone(R.id.tv_quote_translation, true)
                    tvQuoteContent?.visibility = setGone(true)
                }

                // The chat-package read-more flag is keyed by localId and never applies in thread
                // mode.
                val chatPackageReadMore: Boolean =
                    if (!isThread) {
                        ImStatusHelper.INSTANCE.getChatPackageReadMore(msg.localId)
                    } else {
                        false
                    }
                // The original and the translation are capped at the same line count, and
                // checkEllipsis relies on this when it measures the translation against the
                // content view's maxLines.
                tvQuoteContent?.maxLines =
                    if (chatPackageReadMore) ImStatusHelper.ReadMoreTypeEnum.CHAT_PACKAGE_READ_MORE.lineCount else Int.MAX_VALUE
                val tvTranslation = holder.getView<TextView>(R.id.tv_quote_translation)
                tvTranslation.maxLines =
                    if (chatPackageReadMore) ImStatusHelper.ReadMoreTypeEnum.CHAT_PACKAGE_READ_MORE.lineCount else Int.MAX_VALUE

                // The check is posted on the content view and then again on the translation view,
                // so both have finished layout before their Layout objects are inspected. Run
                // earlier, a layout may still be null and read more would stay hidden.
                if (chatPackageReadMore) {
                    tvQuoteContent?.let { contentView ->
                        contentView.post { postEllipsisCheck(tvTranslation, contentView, tvReadMore) }
                    }
                } else {
                    tvReadMore?.visibility = setGone(false)
                }
            }
            MessageTypeEnum.STICKY.typeCode -> {
                // The sticker view is sized from the pack's width and height before the image load
                // starts; nothing is loaded when the message has no sticker.
                val quoteStickView = holder.getViewOrNull<ImageView>(R.id.iv_quote_sticker)
                val pack = msg.sticker
                if (pack != null) {
                    quoteStickView?.checkWH(pack.width, pack.height)
                    quoteStickView?.let {
                        ImageLoader.load(
                            context,
                            pack.getStickerUrl(true),
                            it
                        )
                    }
                }
            }
            MessageTypeEnum.PICTURE.typeCode,
            MessageTypeEnum.VIDEO.typeCode -> {
                // Whether the full media file is already local; this drives showIMImg and the size
                // and play overlays below.
                val mediaDownloadValid =
                    isFileExistForMessage(msg)
                val iv = holder.getView<ImageView>(R.id.iv_quote_img)
                val vv = holder.getView<View>(R.id.rl_quote_img)

                // With maxImgWidth the size comes from the file's dimensions fitted to that width;
                // otherwise it comes from the shared media sizing. If either side comes out 0, as
                // for a file with unknown height, the large-width and small-height defaults
                // replace both.
                val floatArray =
                    if (maxImgWidth > 0) {
                        ImgToolKit.getShowSuitableFullWH(
                            msg.file?.width ?: 0,
                            msg.file?.height ?: 0,
                            maxImgWidth
                        )
                    } else {
                        MsgMediaHelper.calculateMediaMsgSize(msg)
                    }
                if (floatArray[0] == 0 || floatArray[1] == 0) {
                    floatArray[0] = MsgMediaHelper.getMediaLargeWidth()
                    floatArray[1] = MsgMediaHelper.getMediaSmallHeight()
                }
                // Caller-bounded images that are not long are shown whole with FIT_CENTER; long
                // images and default-sized media are cropped to fill.
                iv.scaleType =
                    if (maxImgWidth != 0 && !ImgToolKit.isLongImage(floatArray[0], floatArray[1])) {
                        ImageView.ScaleType.FIT_CENTER
                    } else {
                        ImageView.ScaleType.CENTER_CROP
                    }
                // The container and the image get the same computed width and height.
                var params = vv.layoutParams
                params.width = floatArray[0]
                params.height = floatArray[1]
                vv.layoutParams = params

                params = iv.layoutParams
                params.width = floatArray[0]
                params.height = floatArray[1]
                iv.layoutParams = params
                val tvSize = holder.getView<MediaSizeView>(R.id.tv_quote_file_size)
                val thumbView = holder.getView<ImageView>(R.id.iv_thread_video)

                // Registers the image view in the shared cache so it can be looked up later under
                // the key passed here.
                cacheImageView(msg.msgId ?: "", iv)

                context.showIMImg(
                    isExist = mediaDownloadValid,
                    msg = msg,
                    imageView = iv,
                    imgSizeTv = tvSize,
                    playVideoIv = thumbView,
                    width = floatArray[0],
                    height = floatArray[1]
                )
                tvSize.showFileInfo(msg.file?.size, msg.file?.expireTime)

                // Progress is read only while a download for this localId is running; otherwise it
                // is 0 and the progress view is hidden.
                var progressvalid = false
                val progress =
                    if (DownloadTaskManager.INSTANCE.isDownloading(msg.localId)) {
                        progressvalid = true
                        MsgMediaHelper.getDownloadProgressOrDefault(msg.localId)
                    } else {
                        0
                    }
                val fileLength = msg.file?.size ?: 0L
                // A file whose source equals its thumbnail counts as ready even when nothing has
                // been downloaded.
                val fileReadyValid = mediaDownloadValid || msg.file?.source == msg.file?.thumbnail

                // The size label shows only for a media message that is not ready, not
                // downloading, has a non-zero size and has no recorded download failure. Example:
                // a 5 MB video not yet fetched shows its size, while the same video mid-download
                // hides it and shows progress.
                val fileSizeHidden =
                    !(msg.isMediaMsg() && !fileReadyValid && !progressvalid && fileLength != 0L && !DBManager.isExistMsgDownFailed(
                        msg
                    ))
                // A video counts as playable when it is not downloading, not expired and has no
                // recorded download failure.
                val videoPlayable =
                    msg.type == MessageTypeEnum.VIDEO.typeCode && !progressvalid && !msg.isFileExpired() && !DBManager.isExistMsgDownFailed(
                        msg
                    )
                // The play icon needs the size label to be hidden and the video to be playable, so
                // the two are never shown together.
                holder.setGone(R.id.tv_quote_file_size, fileSizeHidden)
                    .setGone(R.id.progress_view, !progressvalid)
                    .setGone(R.id.iv_thread_video, !fileSizeHidden || !videoPlayable)
                // The progress value is written only when positive.
                if (progress > 0) {
                    holder.getView<UploadProgressView>(R.id.progress_view).mProgress = progress
                }
            }
            // An attachment that is neither local nor marked failed starts downloading as soon as
            // its row is bound.
            MessageTypeEnum.ATTACHMENT.typeCode -> {
                val fileReadyValid = isFileExistForMessage(msg)
                val downFailedValid = DBManager.isExistMsgDownFailed(msg)
                if (!downFailedValid && !fileReadyValid) {
                    MsgMediaHelper.startDownloadMsg(msg)
                }

                var progressValid = false
                val progress =
                    if (DownloadTaskManager.INSTANCE.isDownloading(msg.localId)) {
                        progressValid = true
                        MsgMediaHelper.getDownloadProgressOrDefault(msg.localId)
                    } else 0

                // The file container state applies to a file that is absent, not downloading and
                // not failed.
                val isFileContainerVisible =
                    !fileReadyValid && !progressValid && !downFailedValid

                val fileView = holder.getViewOrNull<FileView>(R.id.file_view)
                fileView?.showFile(
                    fileType = msg.file?.type,
                    fileName = msg.file?.name,
                    fileSize = msg.file?.size,
                    expiredTime = msg.file?.expireTime,
                    isMissed = downFailedValid,
                    isFileExist = fileReadyValid
                )
                fileView?.refreshProgress(
                    isFileContainerVisible,
                    progressValid,
                    progress.toFloat()
                )
                // File info is limited to the screen width from getPoint minus PX_192.
                val renderMaxWidth =
                    context.getPoint().x - context.resources.getDimensionPixelOffset(R.dimen.PX_192)
                fileView?.setFileInfoMaxWidth(renderMaxWidth)
            }
            MessageTypeEnum.AUDIO.typeCode -> {
                val audioView = holder.getView<AudioView>(R.id.quote_audio_view)

                // Audio follows the same rule as attachments: binding starts a download when the
                // file is neither local nor marked failed.
                val fileReadyValid = isFileExistForMessage(msg)
                val downFailedValid = DBManager.isExistMsgDownFailed(msg)
                if (!downFailedValid && !fileReadyValid) {
                    MsgMediaHelper.startDownloadMsg(msg)
                }

                // Pairs the download progress with a downloading flag; the pair is 0 and false
                // when nothing is downloading.
                val (progress, progressValid) =
                    if (DownloadTaskManager.INSTANCE.isDownloading(msg.localId)) {
                        MsgMediaHelper.getDownloadProgressOrDefault(msg.localId) to true
                    } else 0 to false

                // The status is LOADING while downloading, the stored play status for this localId
                // once the file exists, and UNKNOWN when the file is neither downloading nor
                // local.
                val audioStatus =
                    if (progressValid) {
                        AudioPlayStatusEnum.LOADING
                    } else {
                        if (fileReadyValid) {
                            AppSettingsHolder.getInstance()
                                .getPlayStatus(msg.localId)
                        } else {
                            AudioPlayStatusEnum.UNKNOWN
                        }
                    }
                // The label shows the player's saved position for this message, or the full
                // duration when none is stored; a failed download replaces it with a missing-file
                // message.
                val audioProgress =
                    ChatAudioPlayer.getInstance().getProgressFor(msg.localId)
                        ?: getAudioDurationForMessage(msg)
                val tipText =
                    if (downFailedValid) {
                        context.getString(R.string.error_tip_audio_down_missing)
                    } else {
                        TimeFormatUtil.formatDuration(audioProgress)
                    }
                audioView.showAudioView(msg.localId, audioStatus, tipText)

                if (fileReadyValid) {
                    // The seek listener is attached only when the audio file exists locally.
                    audioView.setOnSeekBarListener(object : SeekBar.OnSeekBarChangeListener {
                        // While dragging, the percent p is turned into a time only for the message
                        // tagged as being dragged: p = 50 on a 120000 duration shows 60000.
                        override fun onProgressChanged(seekBar: SeekBar?, p: Int, fromUser: Boolean) {
                            if (msg.localId == ChatAudioPlayer.getInstance().tag) {
                                val duration = getAudioDurationForMessage(msg).times(p / 100f)
                                    .toLong()
                                audioView.showAudioView(textTip = TimeFormatUtil.formatDuration(duration))
                            }
                        }

                        // Tagging the player with this localId marks it as the message being
                        // dragged, so progress callbacks update only this row.
                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                            Logger.log("ThreadMessageAdapterUtil", "audio start:${seekBar?.progress}")
                            ChatAudioPlayer.getInstance().tag = msg.localId
                            chatDelegate?.onAudioStartTracking()
                        }

                        // On release, the chosen position is stored as the player's progress for
                        // this message. Playback restarts from that position only when this
                        // message is the one playing, and then the tag is cleared.
                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            Logger.log(
                                "ThreadMessageAdapterUti",
                                "audio stop:${seekBar?.progress}"
                            )
                            val duration =
                                getAudioDurationForMessage(msg).times((seekBar?.progress ?: 0) / 100f)
                                    .toLong()
                            ChatAudioPlayer.getInstance().putProgress(msg.localId ?: "", duration)
                            // Resume playback from the new position if this message is playing
                            if (AppSettingsHolder.getInstance().getPlayingLocalId() == msg.localId && AppSettingsHolder.getInstance().isAudioPlaying()
                            ) {
                                ChatAudioPlayer.getInstance().playMessage(msg, true)
                            }
                            ChatAudioPlayer.getInstance().tag = null
                            chatDelegate?.onAudioStopTracking()
                        }
                    })
                }

                // During a download the bar shows download progress; otherwise it shows the stored
                // play position as a percent of the duration, so 30000 of 120000 gives 25.
                if (progressValid) {
                    audioView.showAudioView(downloadProgress = progress, downloadVisible = true)
                } else {
                    val newProgress =
                        ChatAudioPlayer.getInstance().getProgressFor(msg.localId) ?: 0L
                    val thumbProgress =
                        if (newProgress <= 0L) {
                            0
                        } else {
                            (newProgress * 100 / getAudioDurationForMessage(msg)).toInt()
                        }
                    audioView.showAudioView(audioStatus = audioStatus, downloadProgress = thumbProgress, downloadVisible = false)
                    // The thumb stays in its playing state while audio plays, or whenever a
                    // positive position has been stored.
                    audioView.setThumb(
                        if (audioStatus == AudioPlayStatusEnum.PLAYING || thumbProgress > 0) ThumbStateEnum.PLAYING else ThumbStateEnum.NORMAL
                    )
                }
            }
            // App-style message types share one preview card drawn at PX_686 width.
            MessageTypeEnum.NOTE.typeCode,
            MessageTypeEnum.DIGEST.typeCode,
            MessageTypeEnum.REMINDER.typeCode,
            MessageTypeEnum.ARENA.typeCode,
            MessageTypeEnum.CONTACT.typeCode,
            MessageTypeEnum.EMAIL.typeCode,
            MessageTypeEnum.VERIFICATION_TXT.typeCode -> {
                val preview = holder.getViewOrNull<PreviewView>(R.id.quote_app_preview_view)
                val width = context.resources.getDimension(R.dimen.PX_686)
                ImAdapterUtil.showAppPreview(
                    context,
                    msg,
                    preview,
                    width
                )
            }
            MessageTypeEnum.CHAT_HISTORY.typeCode -> {
                // Picks the title text by type; inside this branch the message is CHAT_HISTORY, so
                // getComposeDisplayTitle supplies it.
                val name: String? = if (msg.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                    MessageTextUtils.getComposeDisplayTitle(context, msg)
                } else if (msg.type == MessageTypeEnum.CONTACT.typeCode) {
                    MessageTextUtils.getComposeParticipantsTitle(context, msg)
                } else {
                    msg.composeTitle?.orStr(msg.extend?.title, msg.thirdPartyEmail?.title)
                }
                // The PieceTextView path and the plain TextView path mirror each other, and both
                // end by writing extend.subContent to the second line.
                if (isShowFontType) {
                    when (msg.type) {
                        MessageTypeEnum.REMINDER.typeCode ->
                            holder.getView<PieceTextView>(R.id.tv_chat_history_transcript)
                                .setPieceText(context.getString(R.string.reminder_title))
                        MessageTypeEnum.CONTACT.typeCode ->
                            holder.getView<PieceTextView>(R.id.tv_chat_history_transcript)
                                .setPieceText(name)
                        MessageTypeEnum.CALENDAR.typeCode ->
                            holder.getView<PieceTextView>(R.id.tv_chat_history_transcript)
                                .setPieceText(
                                    if ((msg.extend?.startTime ?: 0L) > 0L) {
                                        RelativeTimeText.formatReminder(
                                            context,
                                            AlertBean(
                                                endTime = msg.extend?.endTime,
                                                startTime = msg.extend?.startTime
                                            )
                                        )
                                    } else {
                                        MessageTextUtils.getDateRangeText(context, msg)
                                    }
                                )
                        MessageTypeEnum.NOTE.typeCode ->
                            holder.getView<PieceTextView>(R.id.tv_chat_history_transcript)
                                .setPieceText("")
                        MessageTypeEnum.EMAIL.typeCode ->
                            holder.getView<PieceTextView>(R.id.tv_chat_history_transcript)
                                .setPieceText(name)
                        else -> holder.getView<PieceTextView>(R.id.tv_chat_history_transcript)
                            .setPieceText(name.orStr(context.getString(R.string.chat_history)))
                    }
                    val subMsg = holder.getView<PieceTextView>(R.id.tv_chat_history_msg_transcript)
                    subMsg.setPieceText(msg.extend?.subContent)
                } else {
                    when (msg.type) {
                        // A reminder whose remindTime is missing is formatted from a start time of
                        // 0 and drawn in font_95 instead of black.
                        MessageTypeEnum.REMINDER.typeCode -> {
                            val bean = AlertBean()
                            bean.startTime = msg.extend?.remindTime ?: 0L
                            val color = if ((bean.startTime ?: 0L) > 0L) R.color.black else R.color.font_95
                            holder.setText(
                                R.id.tv_chat_history_transcript,
                                RelativeTimeText.formatReminder(context, bean)
                            )
                                .setTextColorRes(R.id.tv_chat_history_transcript, color)
                        }
                        MessageTypeEnum.CONTACT.typeCode -> {
                            holder.setText(R.id.tv_chat_history_transcript, name)
                        }
                        MessageTypeEnum.CALENDAR.typeCode -> {
                            holder.setText(
                                R.id.tv_chat_history_transcript,
                                if ((msg.extend?.startTime ?: 0L) > 0L) {
                                    RelativeTimeText.formatReminder(
                                        context,
                                        AlertBean(
                                            endTime = msg.extend?.endTime,
                                            startTime = msg.extend?.startTime
                                        )
                                    )
                                } else {
                                    MessageTextUtils.getDateRangeText(context, msg)
                                }
                            )
                        }
                        // A note with an empty title falls back to the default note name.
                        MessageTypeEnum.NOTE.typeCode -> {
                            val title = msg.extend?.title
                            holder.setText(
                                R.id.tv_chat_history_transcript,
                                if (TextUtils.isEmpty(title)) {
                                    context.getString(R.string.note_defaultname)
                                } else {
                                    title
                                }
                            )
                        }
                        MessageTypeEnum.EMAIL.typeCode -> {
                            holder.setText(
                                R.id.tv_chat_history_transcript,
                                msg.thirdPartyEmail?.title.orStr(
                                    context.getString(R.string.view_email)
                                )
                            )
                        }
                        MessageTypeEnum.ARENA.typeCode -> {
                            holder.setText(
                                R.id.tv_chat_history_transcript,
                                context.getString(MessageTypeEnum.ARENA.viewStr)
                            )
                        }
                        else -> {
                            holder.setText(
                                R.id.tv_chat_history_transcript,
                                name.orStr(context.getString(R.string.chat_history))
                            )
                        }
                    }
                    holder.setText(R.id.tv_chat_history_msg_transcript, msg.extend?.subContent)
                }
            }
            // Missing location info, or a holder other than MyBaseViewHolder, ends the bind here;
            // this branch is the last step of the routine, so nothing else is skipped.
            MessageTypeEnum.LOCATION.typeCode -> {
                val locationInfo = msg.locationInfo ?: return
                if (holder !is MyBaseViewHolder) return
                val name: TextView? = holder.getViewOrNull(R.id.tv_location_name)
                val address: TextView? = holder.getViewOrNull(R.id.tv_location_address)
                val locationName = locationInfo.locationName
                // nameValid is true when the name is empty, and then the name view is hidden and
                // its text left untouched; the address below uses the same inverted flag.
                val nameValid = locationName.isNullOrEmpty()
                name?.visibility = setGone(!nameValid)

                if (!nameValid) {
                    name?.text = locationInfo.locationName
                }

                val locationAddr = locationInfo.locationAddr
                val addressValid = locationAddr.isNullOrEmpty()
                address?.visibility = setGone(!addressValid)
                if (!addressValid) {
                    address?.text = locationInfo.locationAddr
                }
                val mapView: MapView? = holder.getViewOrNull(R.id.quote_map_view)
                val lng = LatLng(locationInfo.latitude, locationInfo.longitude)
                // The first bind of a holder sets up the map asynchronously, and bindMapPreview
                // stores the handle. Later binds reuse the stored handle and only move the camera,
                // swap the marker and set the map type, at the same zoom as bindMapPreview.
                if (holder.mapHandle == null) {
                    mapView?.onCreate(null)
                    mapView?.getMapAsync { bindMapPreview(holder, lng, context, it) }
                    mapView?.isClickable = false
                } else {
                    holder.mapHandle?.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 14f))
                    holder.mapHandle?.clear()
                    holder.mapHandle?.addMarker(
                        MarkerOptions()
                            .position(lng)
                            .icon(
                                GoogleMapUtil.vectorToBitmapDescriptor(
                                    context,
                                    R.drawable.location_dingwei
                                )
                            )
                    )
                    holder.mapHandle?.setMapType(1)
                }
            }
            MessageTypeEnum.VOTE.typeCode -> {
                val voteLayout = holder.getView<View>(R.id.ll_vote)
                val voteView = holder.getView<VoteView>(R.id.vote_view)
                val voteStatusImg = holder.getView<ImageView>(R.id.iv_vote)

                // The vote block, hidden by the reset above, is shown again here.
                voteLayout.visibility = setGone(true)

                // Raw-payload vote data is preferred, and voteVrf is used only when it is null.
                val vote = msg.voteVrfRawPayload ?: msg.voteVrf

                voteStatusImg.setImageResource(VoteStatusEnum.getIconRes(vote))
                val voteTvStatus = holder.getView<TextView>(R.id.tv_vote_status)
                voteTvStatus.text = context.getString(R.string.vote_vote)

                // An expired vote gets the expired label appended after the vote title.
                if (vote.isExpired()) {
                    voteTvStatus.append(" " + context.getString(R.string.vote_state_expired))
                }

                // dataId is captured at bind time, and the click handler uses it to open the
                // verify screen.
                val dataId = vote?.dataId

                // Tapping an option opens the vote verify screen for this chat message with option
                // voting shown, results hidden and the creator shown; long-click and verify events
                // do nothing.
                voteView.bindVote(
                    msg.msgId,
                    vote,
                    clickListener = object : VoteView.VoteClickListener {
                        override fun onClick() {
                            LannoRixActivity.LannoRixLauncher.launch(
                                context = context,
                                lannoRixId = dataId,
                                sourceMsgId = msg.msgId,
                                sourceSession = msg.sessionId,
                                sourceSessionType = msg.sessionType,
                                sourceTime = msg.createTime
                            )
                        }

                        override fun onLongClick() {}

                        override fun onVerify() {}
                    }
                )
            }
            // The poll view, hidden above for other types, is made visible here and drawn at the
            // screen width minus PX_64.
            MessageTypeEnum.POLL.typeCode -> {
                val poll = holder.getViewOrNull<PollView>(R.id.quote_poll_view)
                val detail = msg.pollInfo
                poll?.visibility = View.VISIBLE
                val width = context.getPoint().x - context.resources.getDimensionPixelOffset(R.dimen.PX_64)
                poll?.showPollView(detail, msg.sessionId, msg.sendByMe, msg.payloadId, width)
            }
            MessageTypeEnum.OUTPUT_RESULT.typeCode -> {
                val outputResultView = holder.getViewOrNull<OutputResultView>(R.id.output_result)
                outputResultView?.setData(msg.outputResult)
                // The template title falls back to an empty string when the message has no output
                // result.
                holder.setText(R.id.tv_template_title, msg.outputResult?.templateName ?: "")
            }
            else -> {
                // Remaining types show a one-line type label in tv_quote_other. A business card
                // appends a space and the card's full name, leaving the label plus a trailing
                // space when the name is null.
                val text = when (msg.type) {
                    MessageTypeEnum.TXT.typeCode -> {
                        msg.content
                    }
                    MessageTypeEnum.BUSINESS_CARD.typeCode -> {
                        val showTextStr =
                            MessageTextUtils.getMsgTypeShowText(msg.type)
                        val showText = msg.card?.fullName
                        showTextStr + " " + (showText ?: "")
                    }
                    else -> {
                        MessageTextUtils.getMsgTypeShowText(msg.type)
                    }
                }

                if (isShowFontType) {
                    holder.getView<PieceTextView>(R.id.tv_quote_other).setPieceText(text)
                } else {
                    holder.setText(R.id.tv_quote_other, text)
                }
            }
        }
    }

    /**
     * Returns true for every link, so markdown link events in quoted text are always accepted.
     */
    private fun acceptAllLinks(link: String): Boolean = true

    /**
     * First hop of the read-more check: it runs after the content view's post and queues
     * checkEllipsis on the translation view, so both views have been laid out before measuring.
     */
    private fun postEllipsisCheck(
        translationView: TextView,
        contentView: NPCommonTextView,
        readMoreView: TextView?
    ) {
        translationView.post { checkEllipsis(contentView, translationView, readMoreView) }
    }

    // Shows "read more" when the content or its translation is cut off
    private fun checkEllipsis(
        contentView: NPCommonTextView,
        translationView: TextView,
        readMoreView: TextView?
    ) {
        val contentLayout: Layout? = contentView.layout
        val translationLayout: Layout? = translationView.layout
        // A view counts as cut off when it needs more lines than the cap or its last line is
        // ellipsized; an empty or not-yet-laid-out layout counts as not cut off. Example: with a
        // cap of 5 and content laying out 7 lines, read more is shown.
        val contentEllipsized = contentLayout != null && contentLayout.lineCount > 0 &&
                (contentLayout.lineCount > contentView.maxLines ||
                        contentLayout.getEllipsisCount(contentLayout.lineCount - 1) > 0)
        val translationEllipsized = translationLayout != null && translationLayout.lineCount > 0 &&
                (translationLayout.lineCount > contentView.maxLines ||
                        translationLayout.getEllipsisCount(translationLayout.lineCount - 1) > 0)
        readMoreView?.visibility = setGone(contentEllipsized || translationEllipsized)
    }

    /**
     * Shows the remark text block, with its stored translation and read-more state, for non-empty
     * messages other than TXT and VERIFICATION_TXT. The name and time row is hidden for simple
     * vote content.
     */
    private fun bindQuoteText(
        holder: BaseViewHolder,
        msg: DBMessage,
        needShowAtBgColor: Boolean
    ) {
        val contentString = msg.content

        holder.setGone(R.id.ll_name_time, msg.isVoteSimpleContent())

        val contentValid = msg.type != MessageTypeEnum.VERIFICATION_TXT.typeCode && msg.type != MessageTypeEnum.TXT.typeCode && !contentString.isNullOrEmpty()
        val contentView = holder.getViewOrNull<NPChatTextView>(R.id.tv_quote_remark_content)
        contentView?.visibility = setGone(contentValid)

        val contentTopView = holder.getViewOrNull<View>(R.id.v_quote_remark_content_top)
        contentTopView?.visibility = setGone(contentValid)

        if (contentValid) {
            val translation = DBManager.getTranslation(msg.msgId)
            val showTranslation = TranslationMsgUtils.getShowTranslation(msg, translation)
            // Read-more state is kept per localId, and clicking read more records it through
            // markReadMore for the next bind.
            val readMoreState = ImStatusHelper.INSTANCE.getReadMore(msg.localId)
            contentView?.setReadMoreDateColor(R.color.im_c_chat_receive_date_color)
                ?.setMaxWidthRes(R.dimen.PX_666)
                ?.configure(readMoreState, ImStatusHelper.ReadMoreTypeEnum.MSG_READ_MORE.lineCount, readMoreBlock = { markReadMore(msg) })
                ?.bindMessage(content = msg.content, translate = showTranslation)

            // For received messages, auto-translation is requested along with the currently stored
            // translation.
            if (!msg.sendByMe) {
                TranslationMsgUtils.autoTranslateText(msg, translation)
            }
        }
    }

    /**
     * Empties and drops the map; the next cacheImageView call creates a fresh one.
     */
    fun clearImageCache() {
        imageViewCache?.clear()
        imageViewCache = null
    }

    /**
     * Stores read-more state 1 for the message's localId, which bindQuoteText reads back on the
     * next bind.
     */
    fun markReadMore(msg: DBMessage) {
        ImStatusHelper.INSTANCE.setReadMore(msg.localId, 1)
    }

    /**
     * Creates the map on first use. A second call with the same key replaces the earlier view, and
     * insertion order is kept by the LinkedHashMap.
     */
    fun cacheImageView(localId: String, imageView: ImageView) {
        if (imageViewCache == null) {
            imageViewCache = LinkedHashMap()
        }
        imageViewCache?.put(localId, imageView)
    }

    /**
     * Returns null when the map has not been created or holds no entry for the key.
     */
    fun getCachedImageView(localId: String): ImageView? {
        return imageViewCache?.get(localId)
    }

    /**
     * Removes and returns the entry; the result is null when the entry or the map itself is
     * absent.
     */
    fun removeCachedImageView(localId: String): ImageView? {
        return imageViewCache?.remove(localId)
    }

    fun getImageView(localId: String): ImageView? = getCachedImageView(localId)

    fun clear() = clearImageCache()

    fun clearCache() = clearImageCache()

    fun release() = clearImageCache()

    fun releaseAll() = clearImageCache()
}
