/*
 * Shows a bottom-sheet dialog for editing a line or block of text. The constructor inflates the
 * layout, wires the toolbar's back and right buttons, and registers a text watcher and a dismiss
 * reset. show19 must run each time before display: it stores the callback and original text,
 * applies the display options and prefills the field. The watcher enables the right button only
 * for an acceptable change, and pressing it passes the trimmed text to the callback. Dismissing
 * clears the field and swaps the callback for a no-op.
 */
package com.dorridor.npc.weight.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class EditTextDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    /**
     * Until show19 supplies a callback, pressing the right button does nothing with the text.
     */
    private var onConfirm: (String) -> Unit = { noOpTextPrivate(it) }
    private var oldText: String? = null
    private var maxLength: Int = 32
    /**
     * When false, blank input keeps the right button disabled; show19 sets it on every call, with
     * false as its default.
     */
    private var isEmptyInput: Boolean = true
    /**
     * When true, the watcher returns early, so the right button keeps whatever state it last had.
     */
    private var disabledEdit: Boolean = false
    private lateinit var llContent: View
    lateinit var etContent: EditText
    lateinit var toolBar: CommonDialogBar

    init {
        init()
        setListener()
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_about_edit_text, null)
        toolBar = view.findViewById(R.id.tool_bar)
        etContent = view.findViewById(R.id.et_content)
        llContent = view.findViewById(R.id.ll_content)

        // The right button starts disabled until the watcher accepts an edit.
        toolBar.setRightTextEnabled(false)

        mBottomSheetDialog = BottomSheetDialog2(activity, view)
    }

    private fun setListener() {
        toolBar.setOnClickBack(::onClickBack)
        toolBar.setOnClickRightTxt(::onClickRight)
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (disabledEdit){
                    return
                }
                // The checks use trimmed text: with oldText "Bob" and isEmptyInput false, "  " and
                // "Bob " both disable the button and "Bobby" enables it.
                val text = s.toString().trim()
                if (!isEmptyInput && text.isEmpty()) {
                    toolBar.setRightTextEnabled(false)
                    return
                }

                // A null oldText never equals the non-null trimmed string, so with no original
                // text any allowed input enables the button.
                if (text == oldText) {
                    toolBar.setRightTextEnabled(false)
                    return
                }

                toolBar.setRightTextEnabled(true)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        mBottomSheetDialog.setOnDismissListener(::resetOnDismiss)
    }

    private fun resetOnDismiss(di: DialogInterface) {
        // Clearing the field runs the watcher again, so the button state is recomputed for empty
        // text.
        etContent.setText(null)
        onConfirm = ::noOpText
    }

    fun noOpText(text: String) {
    }
    private fun noOpTextPrivate(text: String) {
    }

    private fun focusAndToggleKeyboard(hide: Boolean) {
        // Set the cursor position at the end.
        etContent.setSelection(etContent.text.length)
        // show19 passes isDisabledEdit here, so the keyboard is hidden for read-only use and shown
        // otherwise.
        if (hide) {
            RxKeyboardTool.hideSoftInput(etContent)
        } else {
            RxKeyboardTool.showSoftInput(activity, etContent)
        }
    }

    private fun onClickBack(view: View) {
        mBottomSheetDialog.dismiss()
    }

    private fun onClickRight(view: View) {
        // Only the trimmed text reaches the callback, matching what the watcher compared.
        onConfirm(etContent.text.toString().trim())
    }

    fun show19(
        oldStr: String? = null,
        titleStr: String? = null,
        hintStr: String? = null,
        editHint: String? = null,
        isSingleLine: Boolean = true,
        maxLength: Int = 250,
        height: Int = activity.resources.getDimensionPixelOffset(R.dimen.PX_88),
        saveStr: String? = null,
        isShowBack: Boolean = true,
        isEmptyInput: Boolean = false,
        isDisabledEdit: Boolean = false,
        faceBottomShow: Boolean = false,
        inputBottomAlert: String? = null,
        block: (String) -> Unit,
    ) {
        // These fields are set before setText below, because setText fires the watcher; prefilling
        // oldStr then gives text == oldText, so the button starts disabled.
        onConfirm = block
        oldText = oldStr
        this.maxLength = maxLength
        this.isEmptyInput = isEmptyInput

        toolBar.setTitleText(titleStr ?: "")
        // Set before setText so a read-only dialog's prefill skips the watcher checks.
        disabledEdit= isDisabledEdit
        etContent.hint = editHint
        etContent.layoutParams.height = height
        etContent.isSingleLine = isSingleLine
        // The length filter also applies to setText, so an oldStr longer than maxLength is cut to
        // maxLength characters.
        etContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        etContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        etContent.setText(oldStr)

        // Posted with a 300 ms delay, so focusing and the keyboard change run after the dialog has
        // been shown below.
        etContent.postDelayed({
            focusAndToggleKeyboard(isDisabledEdit)
        }, 300)

        toolBar.setRightText(saveStr ?: activity.getString(R.string.common_btn_done))

        toolBar.setShowBack(isShowBack)

        // The content area's visibility comes from the inverse of isDisabledEdit, and the right
        // button is shown only when editing is allowed.
        llContent.visibility = (!isDisabledEdit).setGone()
        toolBar.setShowRight(!isDisabledEdit)

        // faceBottomShow chooses between the sheet's two show variants.
        if (faceBottomShow) {
            mBottomSheetDialog.showFaceBottom()
        } else {
            mBottomSheetDialog.show()
        }
    }

    fun cancelDialog() {
        mBottomSheetDialog.cancel()
    }
}
