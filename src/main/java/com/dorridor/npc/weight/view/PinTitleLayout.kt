/*
 * Displays one pinned chat message at a time, with a caption giving its position and a manager
 * button. setData replaces the shared messages list. In a task posted to pinTitleBar, it hands the
 * bar the local ids and then refreshes to the previous selection if that is still present,
 * otherwise to the last message. refreshByLocalId moves currentIndex, whose setter rewrites the
 * caption and chooses the switch direction, then renders the body through setCurrentLocalId and
 * selects the same id in pinTitleBar. Both manager views forward clicks to one callback.
 */
package com.dorridor.npc.weight.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import app.log.Logger
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getViewContent
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.removeMarkdown
import com.dorridor.npc.view.ClickImageView
import com.dorridor.npc.weight.textView.TextSwitchView
import chat.media.TranslationMsgUtils

/**
 * @description pin 标题栏自定义控件
 */

class PinTitleLayout : FrameLayout {
    private lateinit var pinTitleBar: PinTitleBar
    private lateinit var pinMessageTop: TextView
    private lateinit var pinMessageContent: TextSwitchView
    private lateinit var pinManagerIcon:ClickImageView
    private lateinit var pinManagerLayout:LinearLayout
    private var currentLocalId:String?= null
    /**
     * Stays a no-op until setRightImgViewClickListener replaces it. Both click listeners read this
     * field at click time, so a later replacement still takes effect.
     */
    private var rightImgClickListener : () -> Unit = {}
    /**
     * setData replaces its contents. Both currentIndex and currentLocalId point into this list.
     */
    val messages: MutableList<DBMessage> = mutableListOf()

    /**
     * Starts at -1, meaning nothing has been shown yet. The caption is rewritten before the
     * equality check, so it follows changes in list size even when the index stays the same. With
     * three messages, index 2 is the last and reads as the pinned message, while index 0 gets the
     * numbered caption with "1". With two messages, index 1 is pinned and index 0 is previous.
     */
    private var currentIndex = -1
        set(value) {
            pinMessageTop.text = when {
                messages.size == 1 -> context.getString(R.string.chat_pinned_message)
                messages.size == 2 -> if (value == 1) context.getString(R.string.chat_pinned_message)
                else context.getString(R.string.chat_previous_message)
                else -> if (value == messages.lastIndex) context.getString(R.string.chat_pinned_message)
                else context.getString(R.string.chat_pinned_message_, (value +1).toString())
            }
            if (field == value) return
            // Passes true when moving to a lower index. The first move from -1 to any valid index
            // passes false.
            pinMessageContent.setAnimation(value < field)
            field = value
        }

    private var onPinManagerLayoutClickListener = View.OnClickListener {
        rightImgClickListener.invoke()
    }

    private var onPinManagerIconClickListener = View.OnClickListener {
       rightImgClickListener.invoke()
    }

    /**
     * Renders the body for the last message with this local id, then records the id. An unknown id
     * returns early and leaves currentLocalId unchanged. In the text, note and default branches,
     * setText is used only when a different, non-empty id was shown before. setCurrentText is used
     * on first display or when the same message is shown again.
     */
    private fun setCurrentLocalId(value: String){
        val selectedMsg = messages.findLast { it.localId == value } ?: return
        when {
            // Shows the translation when TranslationMsgUtils returns one, otherwise the raw
            // content, with markdown stripped in both cases.
            selectedMsg.type == MessageTypeEnum.TXT.typeCode -> {
                val translation = DBManager.getTranslation(selectedMsg.msgId)
                val showTranslation = TranslationMsgUtils.getShowTranslation(selectedMsg, translation)
                var showContent = showTranslation.orStr(selectedMsg.content)

                showContent = showContent.removeMarkdown(context, selectedMsg.isMarkdownType)

                if (!currentLocalId.isNullOrEmpty() && currentLocalId != value) {
                    pinMessageContent.setText(showContent)
                } else {
                    pinMessageContent.setCurrentText(showContent)
                }
            }
            // Reminders show a fixed unsupported-version notice behind the icon and always go
            // through setText. If the drawable cannot be loaded, the span stays empty.
            selectedMsg.type == MessageTypeEnum.REMINDER.typeCode -> {
                val messageSpan = SpanBuilder.create("")
                val note = ContextCompat.getDrawable(context, R.drawable.icon_home_app_del)
                if (note != null) {
                    note.setBounds(
                        0, 0, context.resources.getDimension(R.dimen.PX_24).toInt(),
                        context.resources.getDimension(R.dimen.PX_24).toInt()
                    )
                    messageSpan.append(" ").appendImage(note).append(" ")
                        .append(context.getString(R.string.chat_version_nonsupport))
                }

                pinMessageContent.setText(messageSpan.build())
            }

            // Shows the type icon and the translated or original title, falling back to the
            // untitled string. Both are added only when the type reports an icon; otherwise the
            // span stays empty.
            selectedMsg.type == MessageTypeEnum.NOTE.typeCode -> {
                val translation = DBManager.getTranslation(selectedMsg.msgId)
                val showTranslation = TranslationMsgUtils.getShowTranslation(selectedMsg, translation)
                val noteTitle = showTranslation.orStr(selectedMsg.extend?.title)


                val messageSpan = SpanBuilder.create("")
                if (MessageTypeEnum.isHasIcon(selectedMsg.type)) {
                    val note = ContextCompat.getDrawable(
                        context,
                        MessageTypeEnum.getMessageTypeEnum(selectedMsg.type).viewIcon
                    )
                    if (note != null) {
                        note.setBounds(
                            0, 0, context.resources.getDimension(R.dimen.PX_24).toInt(),
                            context.resources.getDimension(R.dimen.PX_24).toInt()
                        )
                        messageSpan.append(" ").appendImage(note).append(" ")
                    }

                    if (noteTitle.isNullOrEmpty()) {
                        messageSpan.append(context.getString(R.string.spark_untiled))
                    } else {
                        messageSpan.append(noteTitle)
                    }
                }

                if (!currentLocalId.isNullOrEmpty() && currentLocalId != value) {
                    pinMessageContent.setText(messageSpan.build())
                } else {
                    pinMessageContent.setCurrentText(messageSpan.build())
                }
            }
            else -> {
                val messageSpan = SpanBuilder.create("")
                // Every branch appends getViewContent, with null turned into an empty string. Only
                // types that report an icon get the icon prepended.
                when {
                    MessageTypeEnum.isHasIcon(selectedMsg.type) -> {
                        val textIcon = ContextCompat.getDrawable(
                            context,
                            MessageTypeEnum.getMessageTypeEnum(selectedMsg.type).viewIcon
                        )
                        if (textIcon != null) {
                            textIcon.setBounds(
                                0, 0, context.resources.getDimension(R.dimen.PX_24).toInt(),
                                context.resources.getDimension(R.dimen.PX_24).toInt()
                            )
                            messageSpan.append(" ").appendImage(textIcon).append(" ")
                        }
                        messageSpan.append(selectedMsg.getViewContent(context) ?: "")
                    }
                    selectedMsg.type == MessageTypeEnum.STICKY.typeCode ->
                        messageSpan.append(selectedMsg.getViewContent(context) ?: "")
                    else -> messageSpan.append(selectedMsg.getViewContent(context) ?: "")
                }

                if (!currentLocalId.isNullOrEmpty() && currentLocalId != value) {
                    pinMessageContent.setText(messageSpan.build())
                } else {
                    pinMessageContent.setCurrentText(messageSpan.build())
                }
            }
        }

        // Set last, because the branches above compare against the previously shown id.
        currentLocalId = value
    }

    constructor(context: Context) : super(context) {
        initViews()
        initClickListeners()
    }

    constructor(context: Context, attributeSet: AttributeSet?) :
            super(context, attributeSet) {
        initViews()
        initClickListeners()
        initAttrs(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        initViews()
        initClickListeners()
        initAttrs(context, attributeSet)
    }

    fun initViews() {
        inflate(context, R.layout.layout_pin_title_layout, this)
        pinTitleBar = findViewById(R.id.pin_title_bar)
        pinMessageTop = findViewById(R.id.tv_pin_message_top)
        pinMessageContent = findViewById(R.id.pin_message_content)
        pinManagerIcon = findViewById(R.id.iv_pin_manager)
        pinManagerLayout = findViewById(R.id.ll_pin_manager)
    }

    fun initAttrs(context: Context, attrs: AttributeSet?) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.PinTitleLayout)
        typeArray.recycle()
    }

    fun initClickListeners() {
        pinManagerLayout.setOnClickListener(onPinManagerLayoutClickListener)
        pinManagerIcon.setOnClickListener(onPinManagerIconClickListener)
    }

    fun getCurrentLocalId(): String? {
        if (messages.isNotEmpty()) {
            return currentLocalId
        }
        return null
    }

    /**
     * Indexes with currentIndex, so it relies on refreshByLocalId having set a valid index for the
     * current list.
     */
    fun getCurrentMsgId(): String? {
        if (messages.isNotEmpty()) {
            val message = messages[currentIndex]
            return message.msgId
        }
        return null
    }

    /**
     * Wraps around. With three messages and currentIndex 2 it returns messages[1], while index 0
     * or the initial -1 returns the last message's id.
     */
    fun getPreLocalId(): String? {
        if (messages.isNotEmpty()) {
            if (currentIndex <= 0) {
                return messages.lastOrNull()?.localId
            }
            return messages[currentIndex - 1].localId
        }
        return null
    }

    /**
     * 绑定数据列表
     */
    fun setData(msgList: MutableList<DBMessage>?) {
        // messages changes at once. The bar, icon and body are updated only when the task posted
        // to pinTitleBar runs.
        if (messages.isNotEmpty()) messages.clear()
        messages.addAll(msgList ?: emptyList())
        pinTitleBar.post {
            // Null local ids become empty strings, so the bar receives exactly one entry per
            // message.
            val localIds = messages.map { it.localId ?: "" }

            val dataList = localIds.toMutableList()
            if (dataList.isNotEmpty()) {
                pinTitleBar.setDataList(dataList)
                // More than one pin shows the list icon, and a single pin shows the close icon. An
                // empty list leaves the bar and icon untouched.
                pinManagerIcon.setImageResource(if (dataList.size > 1) R.drawable.icon_im_c_pinlist else R.drawable.ic_common_close)
            }

            // If message B was shown and the new list still contains B, B stays selected.
            // Otherwise the selection falls back to the last message.
            if (null != currentLocalId && messages.isNotEmpty()) {
                // 如果选择过msgID，对比是否存在
                for (item in messages) {
                    if (item.localId == currentLocalId) {
                        refreshByLocalId(currentLocalId)
                        return@post
                    }
                }
            }

            messages.lastOrNull()?.localId?.let { refreshByLocalId(it) }
        }
    }

    fun refreshByLocalId(localId: String?) {
        // Null or empty ids are ignored, and so is an id not found in messages.
        if (localId.isNullOrEmpty()) return
        Logger.d("测试Pin耗时", "refreshById")
        val index = messages.indexOfLast { it.localId == localId }
        if (index in 0..messages.lastIndex) {
            // currentIndex is set before setCurrentLocalId so the caption matches the new
            // position. setCurrentLocalId then reads the old currentLocalId before overwriting it.
            currentIndex = index
            setCurrentLocalId(localId)
            pinTitleBar.selectByLocalId(localId)
        }
    }

    fun setRightImgViewClickListener(listener: () -> Unit) {
        this.rightImgClickListener = listener
    }

}
