/*
 * Collects a line of text in a popup anchored to the bottom of the screen and returns it when the
 * popup closes. The window is built once in the constructor and reused by every show. Each show
 * fills in the text, shows the window and, a moment later, focuses the field and raises the
 * keyboard. Closing the popup, whether by a tap on the background or by the window's own
 * dismissal, triggers onDismiss, which reports false to one callback and the trimmed text to the
 * other.
 */
package com.dorridor.npc.weight.pop

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.addKeyboardShowListener
import app.base.OnSuccessListener

class EditContentPopup(
    private val activity: BaseActivity,
    private val parentView: View
) {

    /**
     * Nullable rather than lateinit, so the safe calls below do nothing if it was never assigned.
     */
    private var popupWindow: CommonPopupWindow? = null

    private lateinit var contentEditText: EditText
    private lateinit var backgroundView: View

    private var selectClickCallback: OnSuccessListener<Boolean>? = null
    private var editContentCallback: OnSuccessListener<String>? = null

    init {
        initPopup()
        initListeners()
    }

    /**
     * Optional; if it is never called, onDismiss still runs but its safe calls reach no listener.
     */
    fun setCallbacks(
        onSelectClickListener: OnSuccessListener<Boolean>,
        editContentListener: OnSuccessListener<String>
    ) {
        selectClickCallback = onSelectClickListener
        editContentCallback = editContentListener
    }

    fun show(content: String?, hint: String?) {
        contentEditText.setText(content)
        contentEditText.hint = hint

        content?.let {
            // Puts the cursor after the last character; a null content skips this step.
            contentEditText.setSelection(it.length)
        }

        popupWindow?.apply {
            // Set before showAtLocation because a PopupWindow applies a focus change only when it
            // is shown or updated, and the field cannot take keyboard input without focus.
            isFocusable = true
            showAtLocation(parentView, Gravity.BOTTOM, 0, 0)
            // The 100 ms delay lets the window attach before focus is requested;
            // focusAndShowKeyboard checks again that the popup is still showing.
            contentEditText.postDelayed({
                focusAndShowKeyboard()
            }, 100)
        }
    }

    private fun initPopup() {

        CommonPopupWindow.Builder(activity)
            .contentView(
                LayoutInflater.from(activity)
                    .inflate(R.layout.pop_save_piece_to_library, null).apply {
                        contentEditText = findViewById(R.id.et_forward_content)
                        backgroundView = findViewById(R.id.v_bg)
                    }
            )
            .outsideTouchable(true)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .inputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
            .backgroundLevel(1f)
            .create()
            .apply {
                popupWindow = this
                // Resize mode lets the window shrink above the keyboard, and the visible state
                // asks for the keyboard when the window gains focus.
                popupWindow?.softInputMode =
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            }
    }

    private fun initListeners() {
        activity.window?.let {
            it.addKeyboardShowListener { isShow->
                onKeyboardVisibilityChanged(isShow)
            }
        }

        backgroundView.setOnClickListener {
            onBackgroundClick(it)
        }

        popupWindow?.setOnDismissListener {
            onDismiss()
        }

    }

    private fun onKeyboardVisibilityChanged(isShow: Boolean) {
        // Acts only when the keyboard hides; the popup is not dismissed, so the text typed so far
        // is kept.
        if (!isShow) {
            popupWindow?.hideSoftInput()
        }
    }

    private fun onBackgroundClick(view: View) {
        popupWindow?.dismiss()
    }

    private fun focusAndShowKeyboard() {
        // Skips the focus and keyboard request if the popup was dismissed or the activity began
        // finishing during the delay.
        if (!activity.isFinishing && popupWindow?.isShowing == true) {
            contentEditText.requestFocus()
            RxKeyboardTool.showSoftInput(activity, contentEditText)
        }
    }

    private fun onDismiss() {
        selectClickCallback?.onSuccessListener(false)
        // Leading and trailing whitespace is trimmed; an empty field reports an empty string.
        editContentCallback?.onSuccessListener(contentEditText.text.trim().toString())
    }

}
