/*
 * Renders a chat message string into this text view by layering optional markdown, server-sent
 * style ranges, mention spans, a search highlight, an edited suffix, single-emoji sizing, web
 * links and phone numbers onto one SpannableStringBuilder. setContent drives the whole path. It
 * first resets the per-message state, then may return early for a command summary, empty text or
 * the image-capable markdown renderer. Otherwise it creates the builder lazily, so each later step
 * either reuses it or starts from the plain text. Steps that attach ClickableSpans raise
 * hasClickableSpans, which decides at the end whether a link movement method is installed, and
 * rawContent lets onSelectionChanged keep select-all within the original content length.
 */
package com.dorridor.npc.weight.textView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.BotMsg
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBMessageEx
import com.dorridor.npc.entity.websocket.ContentBean
import com.dorridor.npc.enums.HighLightTypeEnum
import com.dorridor.npc.enums.msg.ChatBubbleThemeEnum
import com.dorridor.npc.extension.isExistMarkDownShowImage
import com.dorridor.npc.extension.removeMarkdown
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.toMarkdown
import com.dorridor.npc.im.util.ChatRoomViewUtil
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.util.DeviceInfoUtils
import com.dorridor.npc.util.search.SearchUtil

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import java.util.regex.Pattern

import app.base.OnSuccessListener

import textutil.TextViewHelper

/**
 * A text view for chat message bodies whose content is set only through setContent. The markdown
 * link handler is passed into the renderers at setContent time, so it must be set before that
 * call.
 */
class NPCommonTextView : AppCompatTextView {

    /**
     * Set from setContent's isPhoneLink on every call. When true, the final text goes through
     * detectAndSetPhoneNumbers instead of the plain setText path.
     */
    private var phoneLinkEnable = false

    //纯文本内容 用来进行选中全部
    private var rawContent: String? = null

    //消息msgId
    private var msgId: String? = null

    /**
     * 是否全选了
     */
    var mIsSelectedAll = false

    /**
     * Reset to false at the start of each setContent and raised by any step that attaches a
     * ClickableSpan. It is read once at the end to choose between LinkMovementMethodEx and no
     * movement method.
     */
    private var hasClickableSpans = false

    /**
     * 高亮(@ 书名号 http url)点击事件
     */
    private var onHighLightClickListener: OnSuccessListener<Message.SignBean>? = null

    /**
     * 猜你想问点击事件
     */
    private var onFAQClickListener: OnSuccessListener<Message.RelationData>? = null

    /**
     * 机器人甜茶点击事件
     */
    private var onLinkClickListener: OnSuccessListener<BotMsg.BotLinks>? = null

    private val TAG = "NPCommonTextView"

    /**
     * Read from XML in initAttributes with a default of true. It gates whether web links are
     * detected at all and is checked again inside each link's click handler.
     */
    private var webLinkEnable = true

    /**
     * The XML value is only a starting point, because every setContent call overwrites it with its
     * own parameter, so it reflects the latest message.
     */
    private var webLinkClickEnable = true

    @ColorRes
    private var editedColorRes = R.color.im_c_edited_color

    /**
     * Skips initAttributes, so both web-link flags keep their default of true.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initAttributes(context, attrs)
    }

    /**
     * Reads the two boolean link attributes and recycles the TypedArray right away. Attributes
     * missing from the XML fall back to true.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NPCommonTextView)
        webLinkEnable = typedArray.getBoolean(R.styleable.NPCommonTextView_web_link_enable, true)
        webLinkClickEnable =
            typedArray.getBoolean(R.styleable.NPCommonTextView_web_link_click_enable, true)
        typedArray.recycle()
    }

    /**
     * The default handler returns false for every URL. It is handed to both markdown renderers in
     * setContent, so a new handler only affects later setContent calls.
     */
    private var markdownLinkEvent: (url: String) -> Boolean = { _ -> false }
    fun setMarkdownLinkEventBlock(markdownLinkEvent: (url: String) -> Boolean) {
        this.markdownLinkEvent = markdownLinkEvent
    }

    fun setOnFAQClickListener(onFAQClickListener: OnSuccessListener<Message.RelationData>) {
        this.onFAQClickListener = onFAQClickListener
    }

    fun setOnHighLightClickListener(onHighLightClickListener: OnSuccessListener<Message.SignBean>) {
        this.onHighLightClickListener = onHighLightClickListener
    }

    fun setOnLinkClickListener(onLinkClickListener: OnSuccessListener<BotMsg.BotLinks>) {
        this.onLinkClickListener = onLinkClickListener
    }

    /**
     * 设置显示内容
     * @param content 完整内容
     * @param highlightJson  高亮Json
     * @param searchContent 搜索的字符
     * @param command 指令消息
     * @param isTrans 是否使用原文消息样式
     * @param isShowMarkdown 是否支持markdown
     * @param isSingleEmoji 是否单个表情
     */
    fun setContent(
        content: String? = null,
        referList: List<ContentBean.ReferUser>? = null,
        highlightJson: String? = null,
        searchContent: String? = null,
        command: Message.Article? = null,
        webLinkClickEnable: Boolean = true,
        isTrans: Boolean = false,
        msgId: String? = null,
        isShowMarkdown: Boolean = false,
        isMarkdownType: Boolean = false,
        isEdit: Boolean = false,
        isSingleEmoji: Boolean = false,
        isPhoneLink: Boolean = false,
    ) {
        // Per-message state is reset before any early return, so a reused view never keeps the
        // flags or ids of the previous message.
        this.phoneLinkEnable = isPhoneLink
        this.hasClickableSpans = false
        this.rawContent = content
        this.webLinkClickEnable = webLinkClickEnable
        this.msgId = msgId
        if (command != null) {
            text = command.summary
            return
        } else if (null == content || content.isEmpty()) {
            text = null
            return
        } else if (isShowMarkdown && content.isExistMarkDownShowImage()
            && (highlightJson.isNullOrEmpty()) && (referList.isNullOrEmpty())
        ) {
            // Markdown that can show images goes to the separate renderer only when no highlight
            // ranges or mentions must be layered on top. Otherwise the content falls through to
            // the span pipeline below.
            ChatRoomViewUtil.showMarkdown(
                context,
                this,
                msgId,
                content,
                maxWidth, this.markdownLinkEvent,
            )
            return
        } else {
            val startTime = System.currentTimeMillis()
            var text = content.toString()
            var builder: SpannableStringBuilder? = null
            var markdownType = isMarkdownType
            // If the stored message is found, its markdown flag overrides the isMarkdownType
            // argument. For a valid message whose reply-status flag is set and whose generate
            // field equals "0", a "●" is appended to the displayed text, while rawContent keeps
            // the string without it.
            val msgEntity = DBManager.getMessageByMsgId(msgId, false)
            if (msgEntity != null) {
                if (msgEntity.isValid()) {
                    if (msgEntity.uiStatusInfo != null && msgEntity.uiStatusInfo?.isMomanReplyStatus == true) {
                        if (msgEntity.uiStatusInfo?.momanReplyStatusGenerate == "0") {
                            text += "●"
                        }
                    }
                }
                markdownType = msgEntity.isMarkdownType
            }

            // Span-based markdown is used only when there are no highlight ranges or mentions, and
            // any clickable spans already in the rendered result are recorded so the movement
            // method is installed later. When markdown is not shown but the message is markdown
            // typed, the markup is stripped to plain text instead.
            if (isShowMarkdown && (highlightJson.isNullOrEmpty()) && (referList.isNullOrEmpty())) {
                val md = text.toMarkdown(
                    context, maxWidth,
                    markdownLinkEvent
                )
                if (md != null) {
                    hasClickableSpans = !md.getSpans(0, md.length, ClickableSpan::class.java).isNullOrEmpty()
                    builder = SpanBuilder.create(md).build()
                }
            } else if (markdownType) {
                text = text.removeMarkdown(context) ?: ""
            }

            // Each following step creates the builder from text only if no earlier step did, so
            // all styling accumulates on one builder. Order matters: the edited suffix is appended
            // after highlights, mentions and search, so their offsets into the original text stay
            // valid.
            highlightJson?.let {
                if (null == builder) {
                    builder = SpanBuilder.create(text).build()
                }
                applyHighlights(it, text, builder, isTrans)
            }
            if (null != referList && referList.isNotEmpty()) {
                val referStartTime = System.currentTimeMillis()
                if (null == builder) {
                    builder = SpanBuilder.create(text).build()
                }
                setReferUsers(referList, builder)
                Logger.debug(TAG, "setReferUsers runTime:${System.currentTimeMillis() - referStartTime}ms contentBuilder:${null != builder} text:${this.text}")
            }
            if (null != searchContent) {
                if (null == builder) {
                    builder = SpanBuilder.create(text).build()
                }
                highlightSearch(searchContent, builder)
            }
            if (isEdit) {
                if (null == builder) {
                    builder = SpanBuilder.create(text).build()
                }
                setEdit(builder)
            }

            // Emoji sizing runs after setEdit, but its span ends at text.length, so an appended
            // edited label keeps its own smaller size.
            if (isSingleEmoji) {
                if (null == builder) {
                    builder = SpanBuilder.create(text).build()
                }
                applyEmojiSize(text, builder)
            }
            // URL detection tests the original content, not text with a possible appended dot.
            if (webLinkEnable && SearchUtil.isUrl(content)) {
                if (null == builder) {
                    builder = SpanBuilder.create(text).build()
                }
                setWebLinkEnable(builder)
            }
            // The phone path always installs a link movement method and skips
            // TextViewHelper.update. The other path installs LinkMovementMethodEx only when
            // clickable spans exist and clears the movement method otherwise.
            if (phoneLinkEnable) {
                detectAndSetPhoneNumbers(this, builder ?: SpannableStringBuilder(text))
            } else {
                movementMethod = if (hasClickableSpans) LinkMovementMethodEx.getInstance() else null
                this.setText(builder ?: text)
                TextViewHelper.update(this)
            }

            Logger.debug(
                TAG,
                "showText runTime:${System.currentTimeMillis() - startTime}ms contentBuilder:${null != builder} text:${this.text}"
            )
        }
    }

    /**
     * 设置已编辑
     */
    private fun setEdit(contentBuilder: SpannableStringBuilder?) {
        if (null == contentBuilder) {
            return
        }
        // Appends a leading space and the edited label, scaled to 0.8 of the surrounding size and
        // tinted with editedColorRes. A null builder means nothing is appended.
        val editBuilder = SpanBuilder.create(" " + context.getString(R.string.common_btn_edited))
        editBuilder.setProportion(0.8f).setForegroundColor(ContextCompat.getColor(context, editedColorRes))
        contentBuilder.append(editBuilder.build())
    }

    private fun setWebLinkEnable(contentBuilder: SpannableStringBuilder?) {
        contentBuilder?.let {
            // Linkify runs on a copy of the builder's text, so its URLSpans never land in the
            // displayed builder. Only their ranges and flags are reused below for custom
            // ClickableSpans.
            val text = SpanBuilder.create(it.toString()).build()
            Linkify.addLinks(
                text,
                Pattern.compile(
                    "([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}[.])[-A-Za-z0-9+&@#/%?=~_|!:,.;*()\\u4e00-\\u9fff]+[-A-Za-z0-9+&@#/%=~_|\\u4e00-\\u9fff]",
                    Pattern.CASE_INSENSITIVE
                ),
                ""
            )
            val spans = text.getSpans(0, text.length, URLSpan::class.java)
            if (!spans.isNullOrEmpty()) {
                val length = spans.size
                for (i in 0 until length) {
                    val urlSpan = spans[i]
                    Logger.debug("NPCommonTextView:", "url:${urlSpan.url}")
                    val start = text.getSpanStart(urlSpan)
                    val end = text.getSpanEnd(urlSpan)
                    val flags = text.getSpanFlags(urlSpan)
                    // Each detected URL gets a span drawn in base_color without the default
                    // underline.
                    contentBuilder.setSpan(object : ClickableSpan() {
                        @SuppressLint("ResourceType")
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(context, R.color.base_color)
                            ds.isUnderlineText = false // 去掉默认下划线
                        }

                        @SensorsDataInstrumented
                        override fun onClick(widget: View) {
                            // Rapid repeat clicks are dropped, but the click is still tracked
                            // before returning.
                            if (ClickGuard.isFastClick()) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                                return
                            }
                            // Routing needs both link flags at click time and a URL the router
                            // accepts. Any other URL only reaches the tracking call.
                            if (webLinkEnable && webLinkClickEnable && SchemaRouter.canRoute(urlSpan.url)) {
                                SchemaRouter.route(urlSpan.url)
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        }
                    }, start, end, flags)
                }
                // With clicks disabled the links are still colored, but they do not on their own
                // cause a movement method to be installed.
                if (webLinkClickEnable) {
                    hasClickableSpans = true
                }
            }
        }
    }

    /**
     * Runs findNumbers over the builder using the device country as the default region and wraps
     * each match in a PhoneClickSpan. It then sets the builder as the text of the given TextView
     * and installs LinkMovementMethod.
     */
    fun detectAndSetPhoneNumbers(
        textView: TextView,
        spannableString: SpannableStringBuilder
    ) {
        // 首先使用 Linkify 检测所有电话号码
        Linkify.addLinks(textView, Linkify.PHONE_NUMBERS)

        // 创建 PhoneNumberUtil 实例用于解析电话号码
        val phoneUtil = PhoneNumberUtil.createInstance(context)

        // An exception while detecting numbers is logged, and the builder is still set below with
        // whatever spans were added before the failure.
        try {
            // 获取当前设备的国家代码
            val countryCode = DeviceInfoUtils.getCountryCode(context).uppercase()
            Logger.debug(TAG, "detectAndSetPhoneNumbers countryCode:$countryCode")
            // 搜索所有可能的电话号码
            val matches = phoneUtil.findNumbers(spannableString, countryCode)

            // 遍历匹配到的电话号码
            for (phoneMatch in matches) {
                // Match offsets index into the same builder that was searched, so they serve
                // directly as span bounds.
                val start = phoneMatch.start()
                val end = phoneMatch.end()
                val phoneNumber = phoneMatch.rawString()

                // 添加点击效果
                spannableString.setSpan(
                    PhoneClickSpan(phoneNumber, this),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            // 处理可能的异常
            Logger.error("PhoneNumberHelper", "Error detecting phone numbers", e)
        }

        // 应用到 TextView
        textView.setText(spannableString)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 应用高亮并设置点击事件
     */
    fun applyHighlights(
        highlightJson: String?,
        newContent: String,
        contentBuilder: SpannableStringBuilder?,
        isTrans: Boolean
    ) {
        // Parses the JSON into a list of style ranges and applies each one. Nothing happens for
        // empty JSON or a null builder.
        if (!highlightJson.isNullOrEmpty() && null != contentBuilder) {
            val fontList = sGson.fromJson<List<DBMessageEx.MsgFontStyle>>(
                highlightJson, object : TypeToken<List<DBMessageEx.MsgFontStyle>>() {}.type
            )
            for (msgFontStyle in fontList) {
                val start = msgFontStyle.start ?: continue
                // Range ends arrive inclusive, so one is added to get the exclusive end that spans
                // expect. For example, start 2 and end 4 style characters 2, 3 and 4. Entries
                // missing either bound are skipped.
                val end = (msgFontStyle.end ?: continue) + 1
                // Ranges that fall outside newContent or are reversed are skipped rather than
                // clamped. For example, with 5-character text, start 5 or an adjusted end of 6 is
                // dropped.
                if (start < 0 || end < 0 || start > newContent.lastIndex || end > newContent.length || start > end) {
                    continue
                }

                // Link ranges become clickable in every mode, including translated display.
                if (!msgFontStyle.link.isNullOrEmpty()) {
                    contentBuilder.setSpan(
                        MarkdownLinkSpan(msgFontStyle, this),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    hasClickableSpans = true
                }

                // For translated text only link ranges are applied, and colors, bold and size are
                // left out.
                if (isTrans) {
                    continue
                }
                if (!msgFontStyle.fontColor.isNullOrEmpty()) {
                    // The font color is resolved through the bubble theme for the msgId stored by
                    // setContent, while the background color below is parsed directly with
                    // Color.parseColor.
                    val foregroundColor = ChatBubbleThemeEnum.getStyleFontColor(
                        context,
                        msgId,
                        msgFontStyle.fontColor!!
                    )
                    contentBuilder.setSpan(
                        ForegroundColorSpan(foregroundColor),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (!msgFontStyle.backgroundColor.isNullOrEmpty()) {
                    val backgroundColor = Color.parseColor(msgFontStyle.backgroundColor)
                    contentBuilder.setSpan(
                        BackgroundColorSpan(backgroundColor),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Bold is applied only when fontBold is exactly 1.
                if (msgFontStyle.fontBold == 1) {
                    contentBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // A null or non-positive fontSize adds no size span. Positive values become an
                // absolute size in pixels.
                if ((msgFontStyle.fontSize ?: 0) > 0) {
                    msgFontStyle.fontSize?.let {
                        contentBuilder.setSpan(
                            AbsoluteSizeSpan(it),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }

    /**
     * 设置@提到的人点击事件
     */
    fun setReferUsers(
        referList: List<ContentBean.ReferUser>?,
        contentBuilder: SpannableStringBuilder?
    ) {
        if (referList.isNullOrEmpty()) {
            return
        }
        if (null == contentBuilder) {
            return
        }
        // The @ sign uses the theme's mention color, while the name after it is drawn by the
        // clickable span in base_color.
        val atTextTM = ChatBubbleThemeEnum.NONE.mentionAtColor
        val contentColor = ContextCompat.getColor(context, R.color.base_color)
        val contentBuilderC =
            ForegroundColorSpan(ContextCompat.getColor(context, atTextTM))

        var searchStart = 0
        val atUserList = mutableListOf<ContentBean.ReferUser>()
        // Entries whose id is "All", in any letter case, are skipped and get no styling.
        referList.forEach {
            if (!it.id.equals("All", true)) {
                atUserList.add(it)
            }
        }
        for (referUser in atUserList) {
            val name = referUser.name
            // Mentions are searched case-insensitively in list order, each from just past the
            // previous match, so repeated names map to successive occurrences. If a name is not
            // found past that point, the search restarts at 0 and searchStart stays unchanged. For
            // example, with "hi @Ann" and the name Ann, atIndex is 3, the @ is colored over [3,4),
            // the name is clickable over [4,7), and searchStart becomes 7.
            var atIndex = contentBuilder.indexOf("@${name}", searchStart, true)
            if (atIndex < 0) {
                atIndex = contentBuilder.indexOf("@${name}", 0, true)
                if (atIndex < 0) {
                    continue
                }
            } else {
                searchStart = atIndex + (name?.length ?: 0) + 1
            }
            /*设置@颜色*/
            contentBuilder.setSpan(
                ForegroundColorSpan(contentBuilderC.foregroundColor),
                atIndex,
                atIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            /*设置点击*/
            val clickableSpan = @SuppressLint("ResourceType")
            object : ClickableSpan() {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    // On click, the listener receives the id (falling back to userId), the name
                    // range without the @, the name (falling back to fullName) and the AT type.
                    // Nothing happens if no listener is set.
                    onHighLightClickListener?.onSuccessListener(
                        Message.SignBean(
                            referUser.id ?: referUser.userId.orEmpty(),
                            atIndex + 1,
                            atIndex + (name?.length ?: 0) + 1,
                            name ?: referUser.fullName.orEmpty(),
                            HighLightTypeEnum.AT.typeStr
                        )
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = contentColor
                    ds.isUnderlineText = false // 去掉默认下划线
                }
            }
            /*设置点击*/
            contentBuilder.setSpan(
                clickableSpan,
                atIndex + 1,
                atIndex + (name?.length ?: 0) + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Set whenever the list was non-empty, even if no name was found in the text.
        hasClickableSpans = true
    }

    /**
     * 高亮搜索内容
     */
    fun highlightSearch(searchContent: String?, contentBuilder: SpannableStringBuilder?) {
        if (searchContent.isNullOrEmpty() || null == contentBuilder) {
            return
        }
        // Only the first case-insensitive occurrence is highlighted, and later matches stay plain.
        if (!contentBuilder.contains(searchContent, true)) {
            return
        }
        /*处理当前文字高亮*/
        val index = contentBuilder.indexOf(searchContent, 0, true)
        val searchContentHighLight =
            BackgroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.application_c_search_high_light
                )
            )
        contentBuilder.setSpan(
            searchContentHighLight,
            index,
            index + searchContent.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Selection is measured against rawContent, which excludes suffixes added for display such
        // as the edited label or the status dot.
        if (rawContent.isNullOrEmpty()) {
            return
        }
        val length = rawContent?.length ?: 0
        // When a selection reaches past the raw length, its end is clamped back to that length.
        // For example, raw "abc" shown with an edited label can report an end beyond 3, which is
        // reset to 3.
        if (selEnd > length) {//长按全选 end会比上面setText多一个字
            if (text !is Spannable) {//不是Spannable 先转为Spannable
                setText(text, BufferType.SPANNABLE)
            }
            val spannableStr = (text as? Spannable) ?: return
            Selection.setSelection(spannableStr, selStart, length)
        } else if (selEnd == length) {
            // The selection counts as select-all only when it spans exactly 0 to the raw length.
            // Any shorter end clears the flag.
            mIsSelectedAll = selStart == 0
        } else {
            mIsSelectedAll = false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Offers the event to the parent first, then to each further ancestor until one reports it
        // handled. Finally the text view handles it too, so an ancestor's touch handling and span
        // clicks both receive the same event.
        var wrapperView: View? = parent as? View
        var wrapperCanTouched: Boolean? = wrapperView?.onTouchEvent(event)
        while (wrapperCanTouched != true) {
            wrapperView = wrapperView?.parent as? View
            if (wrapperView == null) {
                break
            }
            wrapperCanTouched = wrapperView.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    /**
     * 设置单个表情的字体大小
     */
    fun applyEmojiSize(
        newContent: String,
        contentBuilder: SpannableStringBuilder?
    ) {
        if (null == contentBuilder) {
            return
        }
        // Sizes the whole original text to the PX_60 dimension in pixels, since dip is false. A
        // null builder leaves the text unchanged.
        val fontSize = resources.getDimensionPixelSize(R.dimen.PX_60)

        contentBuilder.setSpan(
            AbsoluteSizeSpan(fontSize, false),
            0,
            newContent.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
