/*
 * Shows a bottom sheet for editing a line of text, with a toolbar whose right-hand action confirms
 * and an icon that clears the input. Construction inflates dialog_edit_text, caches its views,
 * wraps the root in a BottomSheetDialog2 with handleSlide on, then wires the listeners and the
 * focus colouring of the underline. A TextWatcher keeps the clear icon's visibility and the
 * confirm action's enabled state in step with the trimmed text, and confirming passes that trimmed
 * text to onConfirm. Dismissing clears both the input and onConfirm.
 */
package com.dorridor.npc.weight.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class EditTextDialog2(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var toolBar: CommonDialogBar
    private lateinit var topNoticeLayout: FrameLayout
    private lateinit var bottomLine: View
    private lateinit var remarkTips: TextView
    private lateinit var hintText: TextView
    private lateinit var contentEdit: EditText
    private lateinit var clearIcon: ImageView
    private lateinit var contentText: TextView
    private lateinit var contentLayout: View
    private lateinit var scrollContent: ScrollView



    private var maxLength: Int = 32

    private var originalText: String? = null

    /**
     * 设置的文本是否可为空
     */
    private var emptyAllowed = true

    /**
     * 编辑时是否忽略内容改变
     */
    private var ignoreChange = false

    /**
     * Receives the trimmed text when confirm is tapped; it starts as a no-op and is reset to one
     * on each dismiss.
     */
    private var onConfirm : (text:String) -> Unit = { }


    /**
     * init must run first because it assigns the lateinit views and mBottomSheetDialog that
     * setListener and initInputStatus use.
     */
    init {
        init()
        setListener()
        initInputStatus()
    }

    private fun init() {
        val root = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_text, null).apply {
            toolBar = findViewById(R.id.tool_bar)
            topNoticeLayout = findViewById(R.id.fl_top_notice)
            bottomLine = findViewById(R.id.view_line_bottom_name)
            remarkTips = findViewById(R.id.tv_group_remark_tips)
            hintText = findViewById(R.id.tv_edit_text_hint)
            contentEdit = findViewById(R.id.et_content)
            clearIcon = findViewById(R.id.iv_clear)
            contentText = findViewById(R.id.tv_content)
            contentLayout = findViewById(R.id.ll_content)
            scrollContent = findViewById(R.id.sv_content)
        }
        // The input starts empty, so the clear icon is hidden and confirm is disabled until the
        // watcher reacts to a change.
        clearIcon.visibility = View.GONE
        toolBar.setRightTextEnabled(false)
        mBottomSheetDialog = BottomSheetDialog2(activity, root, handleSlide = true)
    }

    /**
     * The underline under the input takes token_Text_Deep while the field has focus and
     * token_Divide_Primary otherwise.
     */
    private fun initInputStatus() {
        contentEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bottomLine.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.token_Text_Deep
                    )
                )
            } else {
                bottomLine.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.token_Divide_Primary
                    )
                )
            }
        }
    }

    private fun setListener() {
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        toolBar.setOnClickRightTxt {
            // Leading and trailing spaces are dropped, so "  abc " is passed as "abc".
            onConfirm(contentEdit.text.trim().toString())
        }
        clearIcon.setOnClickListener {
            // Emptying the field runs the watcher, which hides the icon and sets the confirm state
            // again.
            contentEdit.setText(null)
        }

        contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                // When ignoreChange is set, text written by code leaves the icon and confirm state
                // as they are.
                if (ignoreChange) {
                    return
                }
                // Confirm is enabled only when the trimmed text is non-empty or empty text is
                // allowed, and it also differs from originalText; with originalText "abc", typing
                // "abc " trims to "abc" and keeps confirm disabled.
                val text = s.toString().trim()
                clearIcon.visibility = text.isNotEmpty().setGone()
                if (!emptyAllowed && text.isEmpty()) {
                    toolBar.setRightTextEnabled(false)
                } else if (text == originalText) {
                    toolBar.setRightTextEnabled(false)
                } else {
                    toolBar.setRightTextEnabled(true)
                }
            }
        })
        mBottomSheetDialog.setOnDismissListener {
            // Resetting here means a reused instance starts empty next time and cannot call the
            // previous caller's callback.
            contentEdit.setText(null)
            onConfirm = { }
        }
    }

    fun cancelDialog() {
        mBottomSheetDialog.cancel()
    }
}
