/*
 * Builds a one-button message dialog once, when the object is created, and reuses it on every
 * showContent call. The constructor inflates the layout, keeps the three text views and wraps the
 * layout in a BaseDialog, then wires the button to dismiss it. showContent fills in the text and
 * shows the same dialog again.
 */
package app.dialog3

import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.dialog.base.BaseDialog

class RejectDialog(private val mActivity: BaseActivity) {

    lateinit var tvTitle: TextView

    lateinit var tvContent: TextView

    lateinit var tvOk: TextView

    private var dialog: BaseDialog? = null

    /**
     * createDialog must run first, because bindListeners reads tvOk, which stays uninitialized
     * until the layout is inflated.
     */
    init {
        createDialog()
        bindListeners()
    }

    private fun createDialog() {
        val contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_reject, null)
        tvTitle = contentView.findViewById(R.id.tv_title)
        tvContent = contentView.findViewById(R.id.tv_content)
        tvOk = contentView.findViewById(R.id.tv_ok)
        dialog = BaseDialog(mActivity, contentView).apply {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            setCanceledOnTouchOutside(false)
        }
    }

    private fun bindListeners() {
        tvOk.setOnClickListener {
            dialog?.dismiss()
        }
    }

    /**
     * A null or empty title or content hides its view, and setGone derives the visibility from
     * whether the text is non-empty. A null or empty okBtnStr leaves the button with the text from
     * the layout or from the previous call.
     */
    fun showContent(title: String? = null, content: String? = null, okBtnStr: String? = null) {
        tvTitle.text = title
        tvTitle.visibility = (!title.isNullOrEmpty()).setGone()
        tvContent.text = content
        tvContent.visibility = (!content.isNullOrEmpty()).setGone()
        if (!okBtnStr.isNullOrEmpty()) {
            tvOk.text = okBtnStr
        }
        dialog?.show()
    }

}
