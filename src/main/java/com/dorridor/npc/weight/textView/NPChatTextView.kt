/*
 * Renders one chat message body inside a FrameLayout: the original text, an optional translation,
 * a thinking block, a read-more bar, pin, broadcast and send-state icons, a detail button and a
 * list of system buttons. Callers chain the style setters and configure(), which set line limits
 * and read-more callbacks, and then call bindMessage. bindMessage caches every message field, sets
 * the icons and click listeners, and hands over to bindText. bindText picks the visible text views
 * from the stored translation display setting, appends a trailing time string, fills the
 * highlighted background copies, attaches system info and decides whether the read-more bar
 * appears. setSelectionCallback and resetState form a pair: the first expands the text for
 * selection and the second restores the saved line limit.
 */
package com.dorridor.npc.weight.textView

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.DynamicDrawableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.entity.ActionEvent
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatLayoutHelper
import com.dorridor.npc.common.view.interfaces.BaseSuccessListener
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.BotMsg
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBMsgUiStatusInfo
import com.dorridor.npc.db.entity.DBMention
import com.dorridor.npc.db.entity.ISystemInfo
import com.dorridor.npc.db.entity.SystemInfo
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBMsgManage
import com.dorridor.npc.entity.websocket.ContentBean
import com.dorridor.npc.enums.HighLightTypeEnum
import com.dorridor.npc.enums.MessageStateEnum
import com.dorridor.npc.enums.msg.ChatBubbleThemeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.view.setGone
import com.dorridor.npc.extension.setSelectionImActionCallBack
import com.dorridor.npc.extension.setVisible
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.schema.SchemaDelegate
import com.dorridor.npc.schema.SchemaHostEnum
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.schema.SchemeValidator
import com.dorridor.npc.util.TimeFormatUtil
import app.base.OnSuccessListener
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.translation.DisplayType

/**
 * Keeps four text views (tvContent, tvTranslate and their two background copies) in step: every
 * sizing, line-limit and typeface setter writes all four, so the copies wrap the same way as the
 * text they mirror. Across this class, setGone(true) is paired with showing a view and
 * setGone(false) with hiding it.
 */
@Suppress("unused")
class NPChatTextView : FrameLayout {
    private val logTag = "NPChatTextView"
    private lateinit var llThinkingContent: LinearLayout
    private lateinit var tvThinkingContent: TextView
    private lateinit var tvContent: NPCommonTextView
    private lateinit var llContent: LinearLayout
    private lateinit var tvContentAnim: TextView
    private lateinit var tvTranslate: NPCommonTextView
    private lateinit var lineTranslate: View
    private lateinit var tvTransLine: TextView
    private lateinit var tvTranslateBg: TextView
    private lateinit var tvContentBg: TextView
    private lateinit var llReadMore: LinearLayout
    private lateinit var tvReadMore: TextView
    private lateinit var tvReadMoreDate: TextView
    private lateinit var ivPin: ImageView
    private lateinit var ivBroadcast: ImageView
    private lateinit var ivSendStatus: ImageView
    private lateinit var tvDetail: TextView
    private lateinit var rvSystemList: RecyclerView

    private var faqClickListener: OnSuccessListener<Message.RelationData>? = null
    private var botLinkClickListener: OnSuccessListener<BotMsg.BotLinks>? = null
    private var userNameClickListener: BaseSuccessListener? = null

    private var showReadMore = false
    private var showHead = false
    private var isColumn = false
    var isTopicPreview = false
    private var isTopicPreviewSingle = false
    private var isToolbar = false
    private var isAtSupported = false

    private var content: String? = null
    private var atClickListener: OnSuccessListener<String>? = null
    // Taps on the other highlight marks (friend, place, keep ...)
    private var markClickListener: OnSuccessListener<Message.SignBean>? = null
    // Taps on the message text itself; it gets the text shown
    private var textClickListener: OnSuccessListener<String>? = null

    private var referUsers: List<ContentBean.ReferUser>? = null

    private var translateText: String? = null

    private var isLargeReadMore = true
    private var isEdit: Boolean = false
    private var dateTime: Long? = null

    private var highlightJson: String? = null
    private var searchContent: String? = null
    private var article: Message.Article? = null
    private var msgId: String? = null
    private var systemInfo: SystemInfo? = null
    private var schemaDelegate: SchemaDelegate? = null
    private var systemList: List<SystemInfo>? = null

    private var systemAdapter: BindingAdapter? = null

    private var sessionType: Int = 0
    private var msgSendStatus: Int = 0
    private var uiStatusInfo: DBMsgUiStatusInfo? = null
    private var readMoreDateColor = R.color.Brand_Deep_50
    private var editedColor = R.color.im_c_edited_color
    private var atBgColor = R.color.me_at_bg_color
    private var baseColor = R.color.base_color
    /**
     * Set by a long click and cleared on ACTION_DOWN, so that the ACTION_UP ending a long press is
     * swallowed instead of acting as a tap.
     */
    private var longPressed = false
    private var isSingleEmoji = false
    /**
     * Records whether the read-more bar was visible when selection started, so that resetState
     * knows whether to restore it.
     */
    private var readMoreVisible = false
    /**
     * Line limit saved before selection expands the text. Int.MAX_VALUE means no limit, which is
     * also what resetState restores when nothing else was saved.
     */
    private var savedMaxLines = Int.MAX_VALUE
    private var isInAnim = false

    /**
     * All three constructors do the same work. initViews must run before initListeners, because
     * the listeners attach to lateinit views that only initViews assigns.
     */
    constructor(context: Context) : super(context) {
        initViews()
        initListeners()
        savedMaxLines = Int.MAX_VALUE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
        initListeners()
        savedMaxLines = Int.MAX_VALUE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
        initListeners()
        savedMaxLines = Int.MAX_VALUE
    }

    /**
     * Only stores the colour resource id and returns this, so that setters can be chained before
     * binding.
     */
    fun setAtBgColor(@ColorRes colorRes: Int): NPChatTextView {
        atBgColor = colorRes
        return this
    }

    fun setBaseColor(@ColorRes colorRes: Int): NPChatTextView {
        baseColor = colorRes
        return this
    }

    /**
     * Width in pixels for all four text views. It is also the wrap width that bindText passes to
     * StaticLayout when it counts lines for read-more.
     */
    fun setMaxWidth(maxWidth: Int): NPChatTextView {
        tvContent.maxWidth = maxWidth
        tvTranslate.maxWidth = maxWidth
        tvTranslateBg.maxWidth = maxWidth
        tvContentBg.maxWidth = maxWidth
        return this
    }

    fun setEditedColor(@ColorRes colorRes: Int): NPChatTextView {
        editedColor = colorRes
        return this
    }

    /**
     * Must be called before bindMessage, because bindText reads showReadMore, isTopicPreview and
     * the stored callbacks. For example, isShowReadMore true with lineCount 5 caps every text view
     * at 5 lines. If both flags are false, the cap is removed and the lineCount argument is
     * ignored.
     */
    fun configure(
        isShowReadMore: Boolean,
        lineCount: Int,
        isShowHead: Boolean = false,
        onShowReadMoreBlock:((Boolean)-> Unit) = {},
        isTopicPreview: Boolean = false,
        isLink: Boolean = false,
        isColumn: Boolean = false,
        readMoreBlock:() -> Unit ={},
    ): NPChatTextView {
        // In topic preview the caller's lineCount is replaced by a fixed count from
        // ImStatusHelper.ReadMoreTypeEnum, and the link variant is used when isLink is set.
        val lineCount = if (isTopicPreview){
            if (isLink){
                ImStatusHelper.ReadMoreTypeEnum.TOPIC_PREVIEW_LINK.lineCount
            }else{
                ImStatusHelper.ReadMoreTypeEnum.TOPIC_PREVIEW.lineCount
            }
        }else{
            lineCount
        }
        this.showReadMore = isShowReadMore
        this.showHead = isShowHead
        this.isColumn = isColumn
        this.isTopicPreview = isTopicPreview
        // Both blocks are kept for later: readMoreBlock runs when the read-more bar is tapped, and
        // onShowReadMoreBlock runs on every visibility change of the bar.
        this.readMoreBlock = readMoreBlock
        this.onShowReadMoreBlock = onShowReadMoreBlock
        setMaxLines(if(isTopicPreview||isShowReadMore) lineCount else Int.MAX_VALUE)
        return this
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        // Touch handling is set first. Its ACTION_DOWN and ACTION_UP cases work together with the
        // long-click flag set just below.
        initTouchListener()

        // Handle long click on content
        tvContent.setOnLongClickListener {
            // Selectable text has its own long-press selection, so the flag is only raised when
            // selection is off. Returning false leaves the long click unconsumed, so default
            // handling still runs.
            if (!tvContent.isTextSelectable) {
                longPressed = true
            }
            false
        }
        // Tapping read-more lifts the line cap on all four views, hides the bar through
        // setReadMoreVisible, which also reports false to onShowReadMoreBlock, and then notifies
        // the caller.
        tvReadMore.setOnClickListener {
            tvContent.maxLines = Int.MAX_VALUE
            tvTranslate.maxLines = Int.MAX_VALUE
            tvTranslateBg.maxLines = Int.MAX_VALUE
            tvContentBg.maxLines = Int.MAX_VALUE

            setReadMoreVisible(false)
            readMoreBlock()
        }
    }

    /**
     * Changes the existing layout params in place. The width takes effect on the next layout pass.
     */
    fun matchContentWidth(): NPChatTextView {
        llContent.layoutParams.apply {
            width = LayoutParams.MATCH_PARENT
        }
        return this
    }


    /**
     * Applies one limit to all four views so that the background copies stay aligned with the
     * visible text. Int.MAX_VALUE removes the limit.
     */
    fun setMaxLines(maxLines: Int): NPChatTextView {
        tvContent.maxLines = maxLines
        tvTranslate.maxLines = maxLines
        tvTranslateBg.maxLines = maxLines
        tvContentBg.maxLines = maxLines
        return this
    }


    fun setOnAtClickListener(onAtClickListener: OnSuccessListener<String>): NPChatTextView {
        atClickListener = onAtClickListener
        return this
    }

    fun setTextClickListener(onTextClickListener: OnSuccessListener<String>): NPChatTextView {
        textClickListener = onTextClickListener
        tvContent.setOnClickListener { textClickListener?.onSuccessListener(tvContent.text.toString()) }
        return this
    }

    fun setMarkListener(onMarkClickListener: OnSuccessListener<Message.SignBean>): NPChatTextView {
        markClickListener = onMarkClickListener
        return this
    }

    fun setOnBotLinkClickListener(onBotLinkClickListener: OnSuccessListener<BotMsg.BotLinks>): NPChatTextView {
        botLinkClickListener = onBotLinkClickListener
        return this
    }

    fun setOnFaqClickListener(onFAQClickListener: OnSuccessListener<Message.RelationData>): NPChatTextView {
        faqClickListener = onFAQClickListener
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchListener() {
        // When text is not selectable, a touch this class does not consume is offered to
        // tvContent's parent. If that parent also declines, the loop walks up the ancestors until
        // one returns true or the root is reached.
        tvContent.setOnTouchListener { v, event ->
            // Pass unhandled touches up the parent chain until one consumes them
            if (!tvContent.isTextSelectable) {
                // super here is NPChatTextView's FrameLayout onTouchEvent, called on this view,
                // not on tvContent.
                if (!super.onTouchEvent(event)) {
                    (v.parent as? View)?.onTouchEvent(event)
                        ?.let { b ->
                            var hasCall = b
                            var currentP: View? = v.parent as? View
                            while (!hasCall && currentP?.parent != null) {
                                currentP = currentP.parent as? View
                                // An ancestor that is not a View ends the walk, because the null
                                // result falls back to true.
                                hasCall = currentP?.onTouchEvent(event) ?: true
                            }
                        }
                }
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    longPressed = false
                }

                // Consuming the UP that ends a long press stops it from also firing a click or
                // link tap.
                MotionEvent.ACTION_UP -> {
                    if (longPressed) {
                        return@setOnTouchListener true
                    }
                }
            }
            super.onTouchEvent(event)
        }
    }


    fun setOnUserNameClickListener(onUserNameClickListener: BaseSuccessListener): NPChatTextView {
        userNameClickListener = onUserNameClickListener
        return this
    }

    /**
     * Selection needs the full text, so if the read-more bar is showing, the current maxLines is
     * saved, all views are uncapped and the bar is hidden. Call resetState afterwards to put the
     * cap and the bar back.
     */
    fun setSelectionCallback(isSupportAi: Boolean = true, block: (Int, String) -> Unit) {
        readMoreVisible = llReadMore.visibility == View.VISIBLE
        if (readMoreVisible) {
            savedMaxLines = tvContent.maxLines
            tvContent.maxLines = Int.MAX_VALUE
            tvTranslate.maxLines = Int.MAX_VALUE
            tvTranslateBg.maxLines = Int.MAX_VALUE
            tvContentBg.maxLines = Int.MAX_VALUE
            llReadMore.setGone(false)
        }
        // Only the content and translation views get the selection action callback. The background
        // copies do not.
        tvContent.setSelectionImActionCallBack(isSupportAi, block)
        tvTranslate.setSelectionImActionCallBack(isSupportAi, block)
    }

    /** Lets the message text be selected and copied (the long-press "select" of a message). */
    fun openSelectable(isSupportAi: Boolean, block: (Int, String) -> Unit) = setSelectionCallback(isSupportAi, block)

    /** Ends the message's text selection. */
    fun closeSelectable() = resetState()

    /** Rebinds the bound message with a new translation; null or empty shows the original only. */
    fun updateTranslation(translate: String?) = bindText(translate)

    /**
     * Reads the fields cached by bindMessage, so bindMessage must fill them first; calling
     * bindText alone rebinds the same message with a new translation. An empty or null translate
     * shows the original text only.
     */
    fun bindText(
        translate: String?,
        isAppendTime: Boolean = true,
        isShowSendState: Boolean = false,
        isUnSupportMsg: Boolean = false,
        isShowMarkdown: Boolean = false
    ) {
        translateText = translate
        var showTranslate = false
        if (!translate.isNullOrEmpty()) {
            // The stored display setting defaults to translation-only. Original and translation
            // appear together only when the stored code equals DISPLAY_SHOW_ORIGINAL_TRANSLATION.
            if (DBManager.getSetting(
                    "setting_translation_display",
                    DisplayType.DISPLAY_SHOW_TRANSLATION_ONLY.typeCode.toString()
                ) == DisplayType.DISPLAY_SHOW_ORIGINAL_TRANSLATION.typeCode.toString()
            ) {
                tvContent.setContent(
                    content,
                    referUsers,
                    highlightJson,
                    searchContent,
                    article,
                    isAtSupported,
                    false,
                    msgId,
                    isShowMarkdown,
                    isEdit = isEdit,
                    isSingleEmoji = isSingleEmoji,
                    isPhoneLink = true
                )
                tvTranslate.setContent(
                    translate,
                    null,
                    highlightJson,
                    searchContent,
                    article,
                    isAtSupported,
                    true,
                    msgId,
                    isShowMarkdown
                )
                // Both mode: tvContent shows the original, tvTranslate shows the translation under
                // the divider, and the highlighted copy is tvTranslateBg while tvContentBg is
                // hidden.
                tvTranslate.setGone(true)
                lineTranslate.setGone(true)
                tvContent.setGone(true)
                tvTranslateBg.setGone(true)
                tvContentBg.setGone(false)
                showTranslate = true
            } else {
                // Translation-only mode: the translated text goes into tvContent itself and has no
                // refer users, and tvContentBg becomes the highlighted copy.
                tvContent.setContent(
                    translate,
                    null,
                    highlightJson,
                    searchContent,
                    article,
                    isAtSupported,
                    true,
                    msgId,
                    isShowMarkdown,
                    isEdit = isEdit,
                    isSingleEmoji = isSingleEmoji,
                    isPhoneLink = true
                )
                tvContentBg.setGone(true)
                tvContent.setGone(true)
                tvTranslate.setGone(false)
                lineTranslate.setGone(false)
                tvTranslateBg.setGone(false)
            }
        } else {
            tvContent.setContent(
                content,
                referUsers,
                highlightJson,
                searchContent,
                article,
                isAtSupported,
                false,
                msgId,
                isShowMarkdown,
                isEdit = isEdit,
                isSingleEmoji = isSingleEmoji,
                isPhoneLink = true
            )
            // No translation: only the original text shows, and every translation view and
            // background copy is hidden.
            tvContent.setGone(true)
            tvTranslate.setGone(false)
            lineTranslate.setGone(false)
            tvTranslateBg.setGone(false)
            tvContentBg.setGone(false)
        }
        // The displayed text is rebuilt from an empty SpanBuilder so that the unsupported-message
        // icon, when set, comes before tvContent's current text.
        val builder = SpanBuilder.newBuilder("")
        if (isUnSupportMsg) {
            val dra = ContextCompat.getDrawable(context, R.drawable.icon_home_app_del)
            if (dra != null) {
                // The drawable needs explicit bounds, PX_32 square here, or it would be drawn at
                // zero size inside the span.
                dra.setBounds(
                    0, 0,
                    context.resources.getDimension(R.dimen.PX_32).toInt(),
                    context.resources.getDimension(R.dimen.PX_32).toInt()
                )
                builder.append(" ").drawable(dra).append(" ")
            }
        }
        builder.append(tvContent.text)
        var builderBak: SpanBuilder.Builder? = null
        // In both mode the time tail goes on the translation, which is the last text shown, rather
        // than on the original.
        if (showTranslate) {
            builderBak = SpanBuilder.newBuilder(tvTranslate.text)
        }
        // An "O" is added for the send state, one for a visible pin and one for a visible
        // broadcast icon, then the formatted date, and finally " O" is put in front. For example,
        // send state on, pin shown, broadcast hidden and date d give " OOO" followed by d. The pin
        // and broadcast checks depend on bindMessage having set those icons' visibility before
        // calling bindText.
        var timeString = if (isShowSendState) "O" else ""
        if (ivPin.visibility == View.VISIBLE) timeString = "${timeString}O"
        if (ivBroadcast.visibility == View.VISIBLE) timeString = "${timeString}O"
        if (isAppendTime) timeString = "$timeString${dateTime?.let { TimeFormatUtil.formatDate(it) } ?: ""}"
        if (timeString.isNotEmpty()) timeString = " O$timeString"
        (builderBak ?: builder).append(timeString).setAlign(DynamicDrawableSpan.ALIGN_BOTTOM)
        tvContent.text = builder.build()
        // System info runs after the text is set and before the read-more check. A non-empty
        // btnName clears showReadMore there, so the check below then hides the bar.
        setSystemInfoByBtnName(systemInfo)
        setSystemList(systemList)
        builderBak?.build()?.let {
            tvTranslate.text = it
        }
        if (showTranslate) {
            val spannable = SpannableString(tvTranslate.text)
            // The highlight stops before the appended time tail. For example, text length 20 with
            // a time string of length 8 highlights 0..12. If the text is not longer than the tail,
            // the whole text is highlighted.
            val spanLength =
                if (spannable.length > timeString.length) spannable.length - timeString.length else spannable.length
            spannable.setSpan(
                BackgroundColorSpan(ContextCompat.getColor(context, ChatBubbleThemeEnum.getTransSelectedColor(msgId))),
                0, spanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvTranslateBg.text = spannable
        } else if (!translate.isNullOrEmpty()){
            val spannable = SpannableString(tvContent.text)
            val spanLength =
                if (spannable.length > timeString.length) spannable.length - timeString.length else spannable.length
            spannable.setSpan(
                BackgroundColorSpan(ContextCompat.getColor(context, ChatBubbleThemeEnum.getTransSelectedColor(msgId))),
                0, spanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvContentBg.text = spannable
        }
        if (showReadMore) {
            // The line count is taken from the last text shown: the translation in both mode,
            // otherwise tvContent.
            val readMoreTV = if (showTranslate) tvTranslate else tvContent
            val currentLineCount = try {
                // StaticLayout lays the text out off-screen at the view's maxWidth to count lines
                // before the view is drawn. A failure is logged and treated as fitting, so the bar
                // is hidden.
                StaticLayout.Builder.obtain(
                    readMoreTV.text,
                    0,
                    readMoreTV.length(),
                    readMoreTV.paint,
                    readMoreTV.maxWidth
                ).build()
            } catch (e: Throwable) {
                Logger.error(logTag, "StaticLayout获取显示行数失败", e)
                null
            }
            Logger.debug(logTag, "lineCount:${currentLineCount?.lineCount} content:${content?.take(10)} ... ${content?.takeLast(10)}")
            // For example, maxLines 5 and a 7-line layout show the bar with the date. The second
            // branch also shows it when the last laid-out line reports ellipsized characters.
            if (currentLineCount != null && currentLineCount.lineCount > readMoreTV.maxLines) {
                setReadMoreVisible(true)
                tvReadMoreDate.text = TimeFormatUtil.formatDate(dateTime)
            } else if (currentLineCount != null && currentLineCount.getEllipsisCount(currentLineCount.lineCount - 1) > 0) {
                setReadMoreVisible(true)
                tvReadMoreDate.text = TimeFormatUtil.formatDate(dateTime)
            } else {
                setReadMoreVisible(false)
            }
        } else {
            setReadMoreVisible(false)
        }
    }

    /**
     * Converts the dimension to whole pixels and applies it through setMaxWidth, so the read-more
     * measurement uses it too.
     */
    fun setMaxWidthRes(@DimenRes dimenRes: Int): NPChatTextView {
        setMaxWidth(context.resources.getDimensionPixelOffset(dimenRes))
        return this
    }

    /**
     * Only the visible text views get the colour. The background copies keep their own colour.
     */
    fun setTextColorValue(@ColorInt tC: Int): NPChatTextView {
        tvContent.setTextColor(tC)
        tvTranslate.setTextColor(tC)
        return this
    }

    fun setTextSizeRes(@DimenRes dimenRes: Int): NPChatTextView {
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(dimenRes))
        tvTranslate.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(dimenRes))
        tvTranslateBg.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(dimenRes))
        tvContentBg.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(dimenRes))
        return this
    }

    /**
     * The family is always sans-serif. Only the weight and slant vary, with both flags giving
     * BOLD_ITALIC.
     */
    fun setTextStyle(isBold: Boolean = false, isItalic: Boolean = false): NPChatTextView {
        val style = when {
            isBold && isItalic -> Typeface.BOLD_ITALIC
            isBold -> Typeface.BOLD
            isItalic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }

        val typeface = Typeface.SANS_SERIF

        tvContent.setTypeface(typeface, style)
        tvTranslate.setTypeface(typeface, style)
        tvTranslateBg.setTypeface(typeface, style)
        tvContentBg.setTypeface(typeface, style)

        return this
    }

    fun setLineHeightRes(@DimenRes dimenRes: Int): NPChatTextView {
        // TextView.setLineHeight exists only from API 28, so on older devices this call leaves
        // line height unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            tvContent.lineHeight = context.resources.getDimensionPixelOffset(dimenRes)
            tvTranslate.lineHeight = context.resources.getDimensionPixelOffset(dimenRes)
            tvTranslateBg.lineHeight = context.resources.getDimensionPixelOffset(dimenRes)
            tvContentBg.lineHeight = context.resources.getDimensionPixelOffset(dimenRes)
        }
        return this
    }

    /**
     * Unlike the other colour setters, this one also applies the colour to the date view right
     * away.
     */
    fun setReadMoreDateColor(@ColorRes colorRes: Int): NPChatTextView {
        readMoreDateColor = colorRes
        tvReadMoreDate.setTextColor(ContextCompat.getColor(context, colorRes))
        return this
    }

    /**
     * The "read more" label is hidden in topic preview even when the bar shows. The bar's width is
     * recalculated from the layout flags on every call, and the caller's callback hears each
     * change.
     */
    fun setReadMoreVisible(isShow: Boolean) {
        llReadMore.setGone(isShow)
        tvReadMore.setGone(isShow && !isTopicPreview)
        val layoutParam = llReadMore.layoutParams
        layoutParam.width = ChatLayoutHelper.calcReadMoreWidth(
            context,
            isToolbar,
            isTopicPreview,
            isTopicPreviewSingle,
            showHead,
            isColumn
        )
        onShowReadMoreBlock(isShow)
    }

    private var readMoreBlock:()->Unit={}
    private var onShowReadMoreBlock:((Boolean)-> Unit)={}

    /**
     * Caches every argument for bindText, updates the icons and click listeners, and then calls
     * bindText. Listeners are attached again on each bind, so they capture this call's isAtAllowed
     * and msgId.
     */
    fun bindMessage(
        content: String? = null,
        dateStr: Long? = null,
        isEdit: Boolean = false,
        referList: List<ContentBean.ReferUser>? = null,
        highlightJson: String? = null,
        searchContent: String? = null,
        command: Message.Article? = null,
        isPin: Boolean = false,
        isBroadcast: Boolean = false,
        pinIconIsGray: Boolean = true,
        isAtAllowed: Boolean = true,
        isLargeReadW: Boolean = true,
        translate: String? = null,
        msgId: String? = null,
        isAppendTime: Boolean = true,
        isShowSendState: Boolean = false,
        readStatus: Int = MessageStateEnum.SEND_SUCCESS.stateCode,
        sessionType: Int = 0,
        msgSendStatus: Int = 0,
        uiStatusInfo: DBMsgUiStatusInfo? = null,
        isUnSupportMsg: Boolean = false,
        isToolbar: Boolean = false,
        isTopicPreview: Boolean = false,
        isTopicPreviewSingle: Boolean = false,
        isShowMarkdown: Boolean = false,
        thinkingContent: String? = null,
        markdownLinkEvent: (String) -> Boolean = { false },
        systemInfo: SystemInfo? = null,
        schemaDelegate: SchemaDelegate? = null,
        systemList: List<SystemInfo>? = null,
        ): NPChatTextView {
        System.currentTimeMillis()
        this.systemInfo = systemInfo
        this.schemaDelegate = schemaDelegate
        this.systemList = systemList
        this.content = content
        this.referUsers = referList
        // Mentions are never interactive in topic preview, whatever isAtAllowed says.
        this.isAtSupported = isAtAllowed && !isTopicPreview
        this.isLargeReadMore = isLargeReadW
        this.isToolbar = isToolbar
        this.isTopicPreview = isTopicPreview
        this.isTopicPreviewSingle = isTopicPreviewSingle
        this.isEdit = isEdit
        this.dateTime = dateStr
        this.highlightJson = highlightJson
        this.searchContent = searchContent
        this.article = command
        this.msgId = msgId
        this.sessionType = sessionType
        this.msgSendStatus = msgSendStatus
        this.uiStatusInfo = uiStatusInfo
        this.ivPin.setGone(isPin)
        // pinIconIsGray selects the receive icons for both pin and broadcast, and otherwise the
        // out icons.
        this.ivPin.setImageResource(if (pinIconIsGray) R.drawable.icon_im_c_pin_receive else R.drawable.icon_im_c_pin_out)
        this.ivBroadcast.setGone(isBroadcast)
        this.ivBroadcast.setImageResource(if (pinIconIsGray) R.drawable.icon_im_c_broadcast_receive else R.drawable.icon_im_c_broadcast_out)
        this.tvReadMoreDate.setGone(isAppendTime)
        this.ivSendStatus.setGone(isShowSendState)
        this.ivSendStatus.setImageResource(
            when (readStatus) {
                MessageStateEnum.READ_SUCCESS.stateCode -> {
                    R.drawable.icon_im_c_read2
                }

                MessageStateEnum.SEND_SUCCESS.stateCode -> {
                    R.drawable.icon_im_c_read0
                }

                else -> {
                    R.drawable.icon_im_c_read0
                }
            }
        )
        tvThinkingContent.text = thinkingContent?.trim()
        // The thinking block shows only for a non-empty thinkingContent. The text is trimmed
        // before display.
        llThinkingContent.setGone(!thinkingContent.isNullOrEmpty())
        tvContent.setOnHighLightClickListener(object : OnSuccessListener<Message.SignBean> {
            override fun onSuccessListener(t: Message.SignBean) {
                // Only AT highlights are forwarded. The id reaches atClickListener only when
                // isAtAllowed is true and the message looked up by msgId does not equal
                // DBContactsManage.getDBAssistantId().
                if (t.type == HighLightTypeEnum.AT.typeStr) {
                    val isAI =
                        DBMsgManage.getDBMessageBySessionId(this@NPChatTextView.msgId) == DBContactsManage.getDBAssistantId()
                    if (isAtAllowed && !isAI) {
                        atClickListener?.onSuccessListener(t.id)
                    }
                } else {
                    markClickListener?.onSuccessListener(t)
                }
            }
        })
        tvContent.setOnFAQClickListener(object : OnSuccessListener<Message.RelationData> {
            override fun onSuccessListener(t: Message.RelationData) {
                faqClickListener?.onSuccessListener(t)
            }
        })
        tvContent.setOnLinkClickListener(object : OnSuccessListener<BotMsg.BotLinks> {
            override fun onSuccessListener(t: BotMsg.BotLinks) {
                botLinkClickListener?.onSuccessListener(t)
            }
        })
        // The translation view repeats the AT and link handling so that taps work in whichever
        // view shows the text. FAQ taps are wired only on tvContent.
        tvTranslate.setOnHighLightClickListener(object : OnSuccessListener<Message.SignBean> {
            override fun onSuccessListener(t: Message.SignBean) {
                if (t.type == HighLightTypeEnum.AT.typeStr) {
                    val isAI =
                        DBMsgManage.getDBMessageBySessionId(this@NPChatTextView.msgId) == DBContactsManage.getDBAssistantId()
                    if (isAtAllowed && !isAI) {
                        atClickListener?.onSuccessListener(t.id)
                    }
                } else {
                    markClickListener?.onSuccessListener(t)
                }
            }
        })
        tvTranslate.setOnLinkClickListener(object : OnSuccessListener<BotMsg.BotLinks> {
            override fun onSuccessListener(t: BotMsg.BotLinks) {
                botLinkClickListener?.onSuccessListener(t)
            }
        })
        tvContent.setMarkdownLinkEventBlock(markdownLinkEvent)
        bindText(translate, isAppendTime, isShowSendState, isUnSupportMsg, isShowMarkdown)
        return this
    }

    /**
     * The timeline's form of bindMessage: mentions come as the message's DBMention list, the
     * bubble side picks the pin icons, and an unsupported message is shown as plain text.
     */
    fun showContent(
        content: String?,
        dateStr: Long? = null,
        isEdit: Boolean = false,
        mentions: List<DBMention>? = null,
        highlightJson: String? = null,
        searchContent: String? = null,
        isShowPin: Boolean = false,
        weblinkIsCoverColor: Boolean = false,
        weblinkIsClick: Boolean = true,
        isOutMsg: Boolean = false,
        translationContent: String? = null,
        showTranscriptionMarking: Boolean = false,
        isMessageRead: Int = MessageStateEnum.SEND_SUCCESS.stateCode,
        isShowAiThinking: Boolean = false,
        thinkingContent: String? = null,
        systemInfo: SystemInfo? = null,
        isBotMsg: Boolean = false
    ): NPChatTextView = bindMessage(
        content = content,
        dateStr = dateStr,
        isEdit = isEdit,
        referList = mentions?.map { ContentBean.ReferUser(userId = it.userId, name = it.name, type = it.type) },
        highlightJson = highlightJson,
        searchContent = searchContent,
        isPin = isShowPin,
        pinIconIsGray = !isOutMsg,
        isAtAllowed = weblinkIsClick,
        translate = translationContent,
        isShowSendState = showTranscriptionMarking,
        readStatus = isMessageRead,
        isUnSupportMsg = isBotMsg,
        thinkingContent = if (isShowAiThinking) thinkingContent else null,
        systemInfo = systemInfo
    )

    /**
     * A width of zero or less means MATCH_PARENT. Setting the params back on each view makes it
     * lay out again.
     */
    fun setContentParams(width: Int) {
        val txLP: ViewGroup.LayoutParams = tvContent.layoutParams
        val trLP: ViewGroup.LayoutParams = tvTranslate.layoutParams
        val txBgLP: ViewGroup.LayoutParams = tvTranslateBg.layoutParams
        val trBgLP: ViewGroup.LayoutParams = tvContentBg.layoutParams
        if (width > 0) {
            txLP.width = width
            trLP.width = width
            txBgLP.width = width
            trBgLP.width = width
        } else {
            txLP.width = LayoutParams.MATCH_PARENT
            trLP.width = LayoutParams.MATCH_PARENT
            txBgLP.width = LayoutParams.MATCH_PARENT
            trBgLP.width = LayoutParams.MATCH_PARENT
        }
        tvContent.layoutParams = txLP
        tvTranslate.layoutParams = trLP
        tvTranslateBg.layoutParams = txBgLP
        tvContentBg.layoutParams = trBgLP
    }

    /**
     * Null or empty content does nothing. Otherwise the emoji is shown at SP_60 in the animation
     * view while tvContent is hidden, and the state is reverted only in onAnimationEnd.
     */
    fun setEmojiAnim(content: String?) {
        if (!content.isNullOrEmpty()) {
            tvContentAnim.text = content
            tvContentAnim.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.SP_60).toFloat())
            setInAnimState(true)
            val animator = AnimatorInflater.loadAnimator(context, R.animator.anim_chat_emoji)
            animator.setTarget(tvContentAnim)
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    setInAnimState(false)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }
    }

    /**
     * The animation view and the normal content are shown in turn: one appears while the other is
     * hidden.
     */
    private fun setInAnimState(value: Boolean) {
        isInAnim = value
        tvContentAnim.setGone(value)
        tvContent.setVisible(!value)
    }

    /**
     * Stored only. It reaches the text view on the next bindText call.
     */
    fun setIsSingleEmoji(isSingleEmoji: Boolean) {
        this.isSingleEmoji = isSingleEmoji
    }

    fun setTvDateText(dateStr: String?) {
        tvReadMoreDate.text = dateStr?:""
    }

    /**
     * Undoes setSelectionCallback: if the bar was visible, it is shown again at its recalculated
     * width and every view returns to the saved line limit. Any selection is then cleared and text
     * selection turned off.
     */
    fun resetState(){
        if (readMoreVisible) {
            llReadMore.setGone(true)
            val w = ChatLayoutHelper.calcReadMoreWidth(
                context,
                isToolbar,
                isTopicPreview,
                isTopicPreviewSingle,
                showHead,
                isColumn
            )
            val layoutParams = llReadMore.layoutParams
            layoutParams.width =w
            tvContent.maxLines = savedMaxLines
            tvTranslate.maxLines = savedMaxLines
            tvTranslateBg.maxLines = savedMaxLines
            tvContentBg.maxLines = savedMaxLines
            readMoreVisible = false
        }
        if (tvContent.text.toString().isNotEmpty()) {
            // Selection.removeSelection needs a Spannable, so plain text is skipped.
            if (tvContent.text is Spannable) {
                Selection.removeSelection(tvContent.text as Spannable)
            }
        }
        if (tvTranslate.text.toString().isNotEmpty()) {
            if (tvTranslate.text is Spannable) {
                Selection.removeSelection(tvTranslate.text as Spannable)
            }
        }
        if (tvTranslateBg.text.toString().isNotEmpty()) {
            if (tvTranslateBg.text is Spannable) {
                Selection.removeSelection(tvTranslateBg.text as Spannable)
            }
        }
        tvContent.setTextIsSelectable(false)
        tvTranslate.setTextIsSelectable(false)
        tvTranslateBg.setTextIsSelectable(false)
    }

    /**
     * Inflates the layout into this FrameLayout and binds every lateinit view. It must run before
     * anything else touches those views.
     */
    private fun initViews() = apply {
        inflate(context, R.layout.layout_npc_textview, this)
        llThinkingContent = findViewById(R.id.ll_thinking_content)
        tvThinkingContent = findViewById(R.id.tv_thinking_content)
        tvContent = findViewById(R.id.tv_textview_content)
        tvContentAnim = findViewById(R.id.tv_textview_content_anim)
        tvTranslate = findViewById(R.id.tv_textview_translate)
        lineTranslate = findViewById(R.id.view_line_translate)
        tvTransLine = findViewById(R.id.tv_trans_line)
        tvTranslateBg = findViewById(R.id.tv_translate_bg)
        tvContentBg = findViewById(R.id.tv_content_bg)
        llReadMore = findViewById(R.id.ll_textview_read_more)
        tvReadMore = findViewById(R.id.tv_read_more)
        tvReadMoreDate = findViewById(R.id.tv_read_more_date)
        ivPin = findViewById(R.id.iv_textview_pin2)
        ivBroadcast = findViewById(R.id.iv_textview_broadcast2)
        ivSendStatus = findViewById(R.id.iv_textview_send_status2)
        tvDetail = findViewById(R.id.tv_detail)
        rvSystemList = findViewById(R.id.rv_system_list)
        llContent = findViewById(R.id.ll_content)

    }

    /**
     * Created on first use by setSystemList, so the adapter exists only for messages that have a
     * system list.
     */
    private fun initSystemList() {
        systemAdapter = rvSystemList.linear().setup {
            addType<ISystemInfo>(R.layout.item_system_list)

            onBind() {
                val item = getModelOrNull<SystemInfo>() ?: return@onBind
                findView<TextView>(R.id.tv_system_list).text = item.btnName
                findView<ImageView>(R.id.iv_system_list).run {
                    val isImageNull = item.image.isNullOrEmpty()
                    // The icon shows only when the item has an image URL, and loading is skipped
                    // otherwise.
                    setGone(!isImageNull)

                    if (!isImageNull) {
                        ImageLoader.load(this@onBind.context, item.image, this)
                    }
                }
            }

            onClick(R.id.ll_system_list) {
                val item = getModelOrNull<SystemInfo>() ?: return@onClick
                // schemaDelegate is read when the click happens, so it uses the value set by the
                // latest bindMessage.
                SchemaRouter.open(item.link, schemaDelegate = schemaDelegate)
            }
        }
    }

    /**
     * A non-empty btnName shows the detail button and removes the line cap and the read-more flag,
     * so the full text is visible. The flag stays cleared until configure sets it again.
     */
    private fun setSystemInfoByBtnName(s: SystemInfo?) {
        if (s != null && !TextUtils.isEmpty(s.btnName)) {
            showReadMore = false
            setMaxLines(maxLines = Int.MAX_VALUE)
            tvDetail.setGone(true)
            tvDetail.text = s.btnName
            // The link is kept as the view's tag because the click handler reports the tag.
            tvDetail.tag = s.link
            tvDetail.setOnClickListener {
                onSystemInfoClick(s, it)
            }
        } else {
            tvDetail.setGone(false)
        }
    }

    /**
     * Repeated fast clicks return early and are not reported. A non-null link opens only if its
     * scheme passes SchemeValidator and its host matches SchemaHostEnum.LINK.host, ignoring case.
     */
    private fun onSystemInfoClick(s: SystemInfo, it: View) {
        if (ClickGuard.isFastClick()) {
            return
        } else {
            val link = s.link
            link?.let {
                val uri = link.toUri()
                if (SchemeValidator.isValidScheme(uri.scheme) && uri.host.equals(
                        SchemaHostEnum.LINK.host, true
                    )
                ) {
                    SchemaRouter.open(s.link)
                }
            }
        }
        // The event is reported after any fast-click check has passed, whether or not the link was
        // opened.
        EventTracker.report(ActionEvent.EventCode.CODE_CHAT_TITA_OPEN_DETAIL, it.tag)
    }

    /**
     * A null or empty list hides the recycler. Otherwise the adapter is created once and its
     * models are replaced on each bind.
     */
    private fun setSystemList(l: List<SystemInfo>?) {
        val isSystemNull = l.isNullOrEmpty()
        rvSystemList.setGone(!isSystemNull)
        if (!isSystemNull) {
            if (systemAdapter == null) initSystemList()
            systemAdapter?.models = l
        }
    }
}
