/*
 * Turns typed text into recipient chips: each address is kept in the text as a start marker, the
 * address and an end marker, and an image drawn from an inflated layout is attached to that run. A
 * text watcher records what each edit removed and inserted. When Enter is typed, it turns the text
 * after the last chip into a new chip. When a deletion removes an end marker, it removes the rest
 * of that chip. Losing focus converts any trailing plain text the same way, getEmails reads
 * addresses back by scanning marker pairs, and a registered listener hears of content and focus
 * changes.
 */
package com.dorridor.npc.ui.emailchannel.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.dorridor.npc.R
import com.dorridor.npc.core.SpanBuilder
import app.log.Logger
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.util.LinkUtils
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.textView.LinkMovementHelper

class EmailsEditText : AppCompatEditText {

    private val tag = EmailsEditText::class.java.simpleName

    // 邮箱片段的开始标记
    private val sectionSign = "§"

    // 邮箱片段的结束标记
    private val numeroSign = "№"

    // 拉丁文截断的最大长度
    private val maxLatinLength = 25

    // 汉文截断的最大长度
    private val maxCjkLength = 18

    /**
     * Stays null until setOnEmailsChangeListener is called, and until then every callback is
     * skipped through the safe calls.
     */
    private var emailsChangeListener: EmailsChangeListener? = null

    /**
     * All three constructors run the same setup: the watcher, a focus handler that converts
     * pending text on blur before it tells the listener, and the cursor drawable. The drawable is
     * set only on API 29 and up, where setTextCursorDrawable exists.
     */
    constructor(context: Context) : super(context) {
        movementMethod = ScrollingMovementMethod()
        isVerticalScrollBarEnabled = true
        addTextChangedListener(EmailTextWatcher())
        setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                convertLastInput()
            }
            emailsChangeListener?.onFocusChange(hasFocus)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextCursorDrawable(R.drawable.common_cursor_blue)
        }
        // Assigned after the scrolling method, so this helper is the movement method the view
        // keeps.
        movementMethod = LinkMovementHelper.MovementHelperInstance.getInstance()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        movementMethod = ScrollingMovementMethod()
        isVerticalScrollBarEnabled = true
        addTextChangedListener(EmailTextWatcher())
        setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                convertLastInput()
            }
            emailsChangeListener?.onFocusChange(hasFocus)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextCursorDrawable(R.drawable.common_cursor_blue)
        }
        movementMethod = LinkMovementHelper.MovementHelperInstance.getInstance()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        movementMethod = ScrollingMovementMethod()
        isVerticalScrollBarEnabled = true
        addTextChangedListener(EmailTextWatcher())
        setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                convertLastInput()
            }
            emailsChangeListener?.onFocusChange(hasFocus)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextCursorDrawable(R.drawable.common_cursor_blue)
        }
        movementMethod = LinkMovementHelper.MovementHelperInstance.getInstance()
    }

    /**
     * Inner, so it reads the outer view's markers and listener. It carries state across the three
     * callbacks of one edit: before records the removed run and its start, on records the inserted
     * run, and after acts on both.
     */
    inner class EmailTextWatcher : TextWatcher {

        private var deletedText: String? = null
        private var insertedText: String? = null

        // 变更的开始位置
        private var deletionStart: Int = -1

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // The run about to be replaced. Backspacing over a chip's end marker gives count 1, so
            // this is exactly the end marker.
            deletedText = s.subSequence(start, start + count).toString()
            deletionStart = start
            Logger.debug(
                tag,
                "beforeTextChanged delStr:$deletedText charSequence:$s start:$start count:$count after:$after"
            )
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // The run just inserted. Typing Enter gives exactly "\n", while a paste gives the
            // whole pasted text.
            insertedText = charSequence.subSequence(start, start + count).toString()
            Logger.debug(
                tag,
                "onTextChanged charSequence:$charSequence insertStr:$insertedText index:$start count:$count"
            )
        }

        override fun afterTextChanged(editable: Editable?) {
            val content = editable.toString()
            Logger.debug(tag, "afterTextChanged content:$content")
            when (content.length) {
                // Empty text has nothing to convert or clean up, so the listener is only notified.
                0 -> {
                    emailsChangeListener?.onContentChanged()
                }
                else -> {
                    // 删除的字符串同时包含开始和结束标记，即删除了完整的邮箱地址片段
                    if (deletedText?.contains(numeroSign) == true && deletedText?.contains(
                            sectionSign
                        ) == true
                    ) {
                        deletedText = null
                        emailsChangeListener?.onContentChanged()
                        return
                    }
                    // 删除了结束标记，则把该邮箱地址片段剩余的部分一并删除
                    if ((deletedText == numeroSign) && (deletionStart != -1) && deletionStart <= content.length) {
                        deletedText = null
                        val emailStartIndex = content.lastIndexOf(sectionSign, deletionStart)
                        // With no start marker before the deletion point, nothing is removed and
                        // the edit goes on to the Enter handling.
                        if (emailStartIndex != -1) {
                            editable?.replace(
                                emailStartIndex,
                                deletionStart,
                                ""
                            )
                            emailsChangeListener?.onContentChanged()
                            return
                        }
                    }
                    deletedText = null
                    // 输入了回车时，把回车前的文本转换成邮箱地址片段
                    val insertIndex = content.lastIndexOf("\n")
                    if ((insertIndex != -1) && insertedText == "\n") {
                        val lastEmailStr = content.substring(0, insertIndex + 1)
                        // 检测离回车键最近的一个邮箱字符串
                        val nearestNumeroPosition = lastEmailStr.lastIndexOf(numeroSign)
                        if (nearestNumeroPosition != -1) {
                            val needConvertStr =
                                content.substring(nearestNumeroPosition + numeroSign.length,
                                    insertIndex + 1
                                )
                            // Enter pressed right after a chip leaves only whitespace, so the
                            // newline stays in the text and nothing is converted.
                            if (needConvertStr.trim().isEmpty()) {
                                emailsChangeListener?.onContentChanged()
                                return
                            }
                            val emailSpannable =
                                createEmailSpan(needConvertStr.trim())
                            editable?.replace(
                                nearestNumeroPosition + numeroSign.length,
                                insertIndex + 1,
                                emailSpannable
                            )
                        } else {
                            // 真正UI上没有邮箱字符串，只是普通输入
                            val src = content.substring(0, insertIndex + 1)
                            if (src.trim().isEmpty()) {
                                emailsChangeListener?.onContentChanged()
                                return
                            }
                            val spannableStringBuilder = SpannableStringBuilder()
                            // 输入邮箱地址
                            val emailSpan = createEmailSpan(src.trim())
                            spannableStringBuilder.append(emailSpan)
                            emailSpan.append(" ")
                            editable?.replace(
                                0,
                                insertIndex + 1,
                                emailSpan
                            )
                        }
                    }
                    // Reached by every path that did not return early, so the listener hears of
                    // every edit once.
                    emailsChangeListener?.onContentChanged()
                }
            }
        }
    }

    fun getEmails(): List<String> {
        val allContent = text.toString().trim()
        return if (allContent.isEmpty()) {
            arrayListOf()
        } else {
            val emails = arrayListOf<String>()
            var originStr = allContent
            while (originStr.isNotEmpty()) {
                val startOfEmail = originStr.indexOf(sectionSign)
                val endOfEmail = originStr.indexOf(numeroSign)
                if (startOfEmail == -1 || endOfEmail == -1) {
                    break
                }
                // The +1 offsets depend on both markers being one character long.
                val email = originStr.substring(startOfEmail + 1, endOfEmail).trim()
                originStr = originStr.substring(endOfEmail + 1)
                emails.add(email)
            }
            emails
        }
    }

    /**
     * Wraps the text after the last end marker, or the whole text when there is no chip, into a
     * chip. Blank leftovers are left as they are. Calling it before getEmails makes trailing typed
     * text part of the result.
     */
    fun convertLastInput() {
        val oldText = text.toString()
        if (oldText.isEmpty()) {
            return
        }
        val indexStart = oldText.lastIndexOf(numeroSign)
        if (indexStart != -1) {
            val email = oldText.substring(indexStart + numeroSign.length, oldText.length)
            Logger.debug(tag, "checkLastContent 11 email:$email")
            if (email.trim().isNotEmpty()) {
                val replaceText = createEmailSpan(email.trim())
                text?.replace(
                    indexStart + numeroSign.length,
                    oldText.length,
                    replaceText
                )
            }
        } else {
            val email = oldText.trim()
            Logger.debug(tag, "checkLastContent 22 email:$email")
            if (email.trim().isNotEmpty()) {
                val replaceText = createEmailSpan(email.trim())
                text?.replace(0, oldText.length, replaceText)
            }
        }
    }

    /**
     * Null or empty input yields an empty builder, so nothing is inserted. The label shows the
     * name if one is given, otherwise the address, cut by substringMaxLength to 18 characters when
     * it contains Chinese and 25 otherwise. Addresses that LinkUtils.isEmail rejects get gray text
     * and a visible error icon.
     */
    fun createEmailSpan(address: String?, name: String? = null): SpannableStringBuilder {
        if (address.isNullOrEmpty()) {
            return SpannableStringBuilder("")
        }

        val isEmailValidate = LinkUtils.isEmail(address)

        val customView = LayoutInflater.from(context)
            .inflate(R.layout.layout_email_address_spannable, null) as View
        val iv = customView.findViewById<ImageView>(R.id.iv_error)
        val emailTxv = customView.findViewById<TextView>(R.id.tv_email_address)
        val realName = if (name.isNullOrEmpty()) {
            address
        } else {
            name
        }
        val showEmail = realName.substringMaxLength(
            if (MessageTextUtils.containsChinese(realName)) {
                maxCjkLength
            } else {
                maxLatinLength
            }
        )
        emailTxv.text = showEmail
        emailTxv.setTextColor(
            ContextCompat.getColor(
                context,
                if (isEmailValidate) {
                    R.color.base_color
                } else {
                    R.color.common_btn_gray
                }
            )
        )
        iv.visibility = if (isEmailValidate) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // 布局转换成Bitmap
        val bitmap = measureToBitmap(customView)

        // 对应生成一个Span文本
        val spanStr = "$sectionSign$address$numeroSign"
        // The full address sits between the markers, not the shortened label, so getEmails returns
        // it untruncated while the bitmap shows the label.
        return SpanBuilder.create(spanStr).image(bitmap).build()
    }

    /**
     * Measured with no constraints, so the width is the content's natural width. The height is
     * fixed to the PX_64 dimension instead of the measured height. ARGB_8888 keeps transparency
     * around the chip. A layout measuring 0 wide makes createBitmap throw
     * IllegalArgumentException.
     */
    fun measureToBitmap(view: View): Bitmap {
        val width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(width, height)
        val emailOptionHeight = resources.getDimensionPixelSize(R.dimen.PX_64)
        view.layout(0, 0, view.measuredWidth, emailOptionHeight)
        val bitmap =
            Bitmap.createBitmap(
                view.measuredWidth,
                emailOptionHeight,
                Bitmap.Config.ARGB_8888
            )
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun setOnEmailsChangeListener(emailsChangeListener: EmailsChangeListener) {
        this.emailsChangeListener = emailsChangeListener
    }

    /**
     * onContentChanged is called once at the end of every afterTextChanged path, including the
     * early returns. onFocusChange is called after any blur-time conversion has already changed
     * the text.
     */
    interface EmailsChangeListener {
        fun onContentChanged()
        fun onFocusChange(focus: Boolean)
    }
}
