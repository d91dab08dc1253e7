/*
 * A bottom sheet that collects one line of free text and hands it to a callback supplied by the
 * caller. The constructor inflates the layout, then attaches the listeners, then the focus
 * styling, and each show call resets the sheet and installs a new callback. A text watcher enables
 * the toolbar's right action only while the input holds at least one character. Tapping that
 * action passes the non-empty text to the callback, and confirming does not close the sheet by
 * itself.
 */
package com.dorridor.npc.weight.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.entity.ContactsTagsBean
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * The view hierarchy is built once in the constructor and reused across every show call.
 */
class CustomAttrDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var toolBar: CommonDialogBar
    private lateinit var customAttrInput: ClearEditText
    private lateinit var bottomLine: View
    /**
     * Replaced on each show, so a confirm tap reaches the block from the most recent show call.
     */
    private var onConfirm: (String) -> Unit = { defaultConfirm(it) }
    private var tags: MutableList<ContactsTagsBean> = ArrayList()

    private val lazyTagView: Lazy<RxPermissions> = lazy { createTagView() }

    /**
     * setListener and initInputStatus touch the views that init looks up, so init must run first.
     */
    init {
        init()
        setListener()
        initInputStatus()
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_contact_c_piece_add_custom_attr, null)

        toolBar = view.findViewById(R.id.tool_bar)
        bottomLine = view.findViewById(R.id.view_line_bottom)
        customAttrInput = view.findViewById(R.id.et_custom_attr)

        // The base class exposes this sheet as mBottomSheetDialog, and show and dismiss below both
        // act on this one instance.
        mBottomSheetDialog = BottomSheetDialog2(activity, view, cancelable = true)

        // Starts disabled because the input starts empty, and the text watcher re-enables it.
        toolBar.setRightTextEnabled(false)
    }

    private fun initInputStatus() {

        // The underline follows focus: it uses the deep text colour while focused and the divider
        // colour otherwise.
        customAttrInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if(hasFocus) {
                bottomLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.token_Text_Deep))
            } else
                bottomLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.token_Divide_Primary))
        }
    }

    private fun setListener() {
        toolBar.setOnClickBack({
            mBottomSheetDialog.dismiss()
        })

        toolBar.setOnClickRightTxt {
            // text may be null, but isEmpty treats both null and "" as empty, so the !! that
            // follows cannot throw.
            val attr = customAttrInput.text?.toString()
            if (!TextUtils.isEmpty(attr)) onConfirm(attr!!)
        }

        customAttrInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // For example, typing "a" gives length 1 and enables the action, and clearing back
                // to "" gives 0 and disables it.
                toolBar.setRightTextEnabled((s?.length ?: 0) > 0)
            }
        })
    }

    private fun defaultConfirm(it: String) {

    }

    private fun createTagView(): RxPermissions {
        return RxPermissions(activity)
    }

    private fun focusInput() {
        RxKeyboardTool.showSoftInput(activity, customAttrInput)
    }

    fun dismiss() {
        mBottomSheetDialog.dismiss()
    }

    fun show(block: (String) -> Unit) {
        // Clearing the old state first means a reused dialog never shows the previous entry, and
        // setText("") also runs the watcher.
        tags.clear()
        onConfirm = block
        customAttrInput.setText("")
        toolBar.setRightTextEnabled(false)
        mBottomSheetDialog.show()
        // post defers the keyboard request until the view's pending work has run after show, so
        // the input can take focus.
        customAttrInput.post { focusInput() }
    }
}
