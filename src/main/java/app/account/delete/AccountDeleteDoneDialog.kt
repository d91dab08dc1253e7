/*
 * Builds a full-screen dialog that ends the account-removal flow. Construction inflates the
 * layout, wraps it in a FullScreenDialog and wires the toolbar back button and the delete text.
 * showDialog stores the feedback text and password, sets the window to resize for the soft
 * keyboard and shows the dialog. Tapping delete passes the stored values to
 * AccountDeleteAcceptActivity.start and then asks the activity to cancel all of its dialogs.
 */
package app.account.delete

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import drawables.BitmapHolderDrawable
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.ui.login.AccountDeleteAcceptActivity
import com.dorridor.npc.weight.dialog.base.BaseFullScreenDialog
import com.dorridor.npc.weight.dialog.base.FullScreenDialog
import com.dorridor.npc.weight.toolbar.CommonActivityBar

/**
 *
 * Description:完成注销页面
 */
class AccountDeleteDoneDialog(private val activity : BaseActivity) : BaseFullScreenDialog() {
    private lateinit var view : View
    private lateinit var toolbar : CommonActivityBar
    private lateinit var deleteTv : TextView

    private var pendingTask : BitmapHolderDrawable? = null

    private var feedbackContent : String? = null
    private var password : String? = null

    init {
        // initView must run first, because initListeners reads the lateinit views and the content
        // dialog that it sets.
        initView()
        initListeners()
    }

    private fun initView() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_account_delete_done, null)
        toolbar = view.findViewById(R.id.tool_bar)
        deleteTv = view.findViewById(R.id.tv_delete)

        val dialog = FullScreenDialog(activity, view)
        setContentDialog(dialog)
    }

    private fun initListeners() {
        toolbar.setTitleText(activity.getString(R.string.privacy_account_delete_title))
        toolbar.setOnClickBack {
            getContentDialog().dismiss()
        }
        deleteTv.setOnClickListener {
            // Passes the values from the latest showDialog call, or nulls if showDialog was never
            // called.
            AccountDeleteAcceptActivity.start(activity, feedbackContent, password)
            activity.cancelAllDialog()

        }

        // The null-safe call stops pendingTask only when one is held; otherwise dismissing does
        // nothing extra.
        getContentDialog().setOnDismissListener { pendingTask?.stop() }
    }

    fun showDialog(feedBackContent: String? ,  password : String?) {
        this.feedbackContent = feedBackContent
        this.password = password
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        getContentDialog().show()
    }
}
