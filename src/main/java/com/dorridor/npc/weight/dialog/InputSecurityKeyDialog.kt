/*
 * Presents a bottom sheet for entering a security key and keeps its content above the soft
 * keyboard. Any dismissal, including one through dismissDialog, reports back through onKeyComplete
 * with false and an empty key. A keyboard listener on the activity resizes a spacer view to the
 * keyboard height and scrolls the content.
 */
package com.dorridor.npc.weight.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.resetpwd.EnterSecurityCodeDialog
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

class InputSecurityKeyDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    init {
        init()
        setListeners()
    }

    private lateinit var codeInputView: EditText
    private lateinit var wrongAlertText: TextView
    private lateinit var forgetKeyText: TextView
    private lateinit var mBottomSoftView: View
    private lateinit var nsv_content: NestedScrollView
    private lateinit var setSecurityKeyLayout: LinearLayout
    private val presenter by lazy {
        EnterSecurityCodeDialog(activity)
    }

    /**
     * The default is a no-op, so a dismissal before a caller assigns a handler is harmless.
     */
    var onKeyComplete: (isConfirm: Boolean, key: String) -> Unit = { _, _ -> }

    private fun init() {
        val root =
            LayoutInflater.from(activity).inflate(R.layout.dialog_input_security_key_layout, null)
        codeInputView = root.findViewById(R.id.code_input_view)
        wrongAlertText = root.findViewById(R.id.tv_wrong_alert)
        forgetKeyText = root.findViewById(R.id.tv_foget_security_key)
        mBottomSoftView = root.findViewById(R.id.view_bottom_soft)
        nsv_content = root.findViewById(R.id.nsv_content)
        setSecurityKeyLayout = root.findViewById(R.id.ll_set_security_key)
        mBottomSheetDialog =
            BottomSheetDialog2(activity, root)
    }

    private fun setListeners() {
        mBottomSheetDialog.setOnDismissListener {
            onKeyComplete.invoke(false, "")
        }

        // The constructor registers this listener on the activity once per dialog instance.
        SoftKeyBoardListener.setListener(
            activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardHide(height: Int) {
                    mBottomSoftView.visibility = View.GONE
                }

                override fun keyBoardShow(height: Int, visibleHeight: Int) {
                    mBottomSoftView.visibility = View.VISIBLE
                    // The spacer takes the keyboard's full height so the scroll view's content can
                    // be pushed above it.
                    mBottomSoftView.layoutParams.height = height
                    mBottomSoftView.requestLayout()
                    // Posting waits until the relayout has run. The scroll amount is the scroll
                    // view's measured height minus the keyboard height; for example, 1200 px
                    // measured with an 800 px keyboard scrolls by 400 px.
                    mBottomSoftView.post {
                        nsv_content.scrollBy(
                            0,
                            nsv_content.measuredHeight - height
                        )
                    }
                }
            })

    }

    fun dismissDialog() {
        mBottomSheetDialog.dismiss()
    }

}
