/*
 * Shows a full-screen dialog in which the user types a reason for deleting the account, with a
 * live character count and the email passed in. Views are inflated and listeners wired once, in
 * the constructor. Each show() call replaces the callback and stored password. Tapping delete
 * hands the trimmed reason and that password to the callback. Dismissing the dialog clears the
 * input, which also resets the count.
 */
package app.account.delete

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.dialog.base.BaseFullScreenDialog
import com.dorridor.npc.weight.dialog.base.FullScreenDialog
import com.dorridor.npc.weight.toolbar.CommonActivityBar

/**
 * 删除账号反馈原因输入对话框
 */
class DeleteFeedbackDialog(
    private val activity: BaseActivity
) : BaseFullScreenDialog() {

    private lateinit var toolbar: CommonActivityBar

    private lateinit var contentInput: EditText

    private lateinit var contentCountView: TextView

    private lateinit var deleteView: TextView

    private lateinit var emailView: TextView

    /**
     * Set only by show(), so tapping delete before the first show() would access an uninitialized
     * lateinit property and throw.
     */
    private lateinit var callback: (reason: String?, password: String?) -> Unit

    /**
     * Not entered in this dialog; it is passed through unchanged from show() to the callback.
     */
    private var password: String? = null

    /**
     * initViews must run first because setupListeners reads the lateinit views and the content
     * dialog it sets.
     */
    init {
        initViews()
        setupListeners()
    }

    private fun initViews() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_account_delete_feedback, null)
        toolbar = view.findViewById(R.id.tool_bar)
        contentInput = view.findViewById(R.id.et_input_content)
        contentCountView = view.findViewById(R.id.tv_input_content_count)
        deleteView = view.findViewById(R.id.tv_delete)
        emailView = view.findViewById(R.id.tv_email)
        setContentDialog(
            FullScreenDialog(
                activity,
                view,
                DeleteFeedbackDialog::class.java.toString()
            )
        )
    }

    private fun setupListeners() {
        toolbar.setOnClickBack {
            getContentDialog().cancel()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        toolbar.setTitleText(activity.getString(R.string.privacy_account_delete_title))

        contentInput.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so 12 typed characters display "12/200".
                contentCountView.text = "${s?.length}/200"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        deleteView.setOnClickListener {
            // The reason is trimmed but not checked, so an empty field sends an empty string; the
            // dialog stays open after the callback.
            callback(contentInput.text.toString().trim(), password)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        getContentDialog().setOnDismissListener {
            // Clearing here makes the next show() start blank, and the watcher turns the count
            // back to 0/200.
            contentInput.setText("")
        }
    }

    fun show(
        password: String?,
        email: String?,
        block: (reason: String?, password: String?) -> Unit
    ) {
        callback = block
        this.password = password
        emailView.text = email
        // The mode is set on the host activity's window so the keyboard resizes the layout instead
        // of covering the input.
        activity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        getContentDialog().show()
    }
}
