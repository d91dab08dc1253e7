/*
 * Collects the account email for removal in a full-screen dialog and reports the outcome through a
 * callback. showWithBlock resets the field, stores the callback and shows the dialog, while the
 * text watcher keeps the delete text enabled only when there is something to submit. Tapping
 * delete checks the trimmed input with LinkUtils.isEmail and either shows a timed hint or opens a
 * confirm dialog. The confirm dialog compares the entered address with AccountManager's stored
 * email, ignoring spaces and case, and calls the callback with true only on a match. Dismissing
 * the full-screen dialog calls the callback with false and null.
 */
package app.account.delete

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.dialog2.CommonDialog
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.LinkUtils
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseFullScreenDialog
import com.dorridor.npc.weight.dialog.base.FullScreenDialog
import com.dorridor.npc.weight.dialog.region.RegionCodeDialog
import com.dorridor.npc.weight.toolbar.CommonActivityBar
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class AccountDeletePhoneDialog(private val activity: BaseActivity) : BaseFullScreenDialog() {
    private lateinit var view: View
    private lateinit var scrollView: NestedScrollView
    private lateinit var contentLayout: LinearLayout
    private lateinit var toolbar: CommonActivityBar
    private lateinit var deleteTv: TextView
    private lateinit var errorHintTv: TextView // 错误提示文本
    private lateinit var invalidHintText: CharSequence
    private lateinit var invalidHintLayout: LinearLayout // 错误提示布局
    private lateinit var emailEt: ClearEditText
    /**
     * Replaced on each showConfirmDialog call; the button lambdas read this field, so they dismiss
     * the instance that was just built.
     */
    lateinit var dialog: CommonDialog// 确认弹窗

    /**
     * Snapshot of the text before each edit, so onTextChanged can find out which characters were
     * deleted.
     */
    private var lastText = ""
    /**
     * Cleared before every edit and set only when an edit deletes exactly one space;
     * afterTextChanged prefers it over the field text.
     */
    private var pendingEmail: String? = null

    /**
     * Set by showWithBlock; the dismiss listener invokes it, so a dismissal before showWithBlock
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var resultBlock: (status: Boolean, account: String?) -> Unit

    private val regionDialog: RegionCodeDialog by lazy {
        RegionCodeDialog(activity, true)
    }

    private val phoneUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.createInstance(activity)
    }

    private val textWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // For example, the field holds "ac" with no pending value, so account is "ac" and
            // delete is enabled; an empty field and no pending value disable it.
            val account = pendingEmail?.takeIf { it.isNotEmpty() } ?: s?.toString() ?: ""
            deleteTv.isEnabled = account.isNotEmpty()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            lastText = s?.toString() ?: ""
            pendingEmail = null
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            try {
                // count == 0 means nothing was inserted, so only pure deletions reach the space
                // check below.
                if (count != 0) return
                if (lastText.isEmpty()) return
                val deletedText = lastText.substring(start, start + before)
                if (deletedText != " ") return

                if (s == null) return
                if (s.isEmpty()) return

                // Removes the character just before the deleted space from the new text. For
                // example, lastText "ab c" loses its space at start=2 with before=1, so s is "abc"
                // and pendingEmail becomes "ac". A space deleted at index 0 gives removeRange(-1,
                // 0), which throws; the catch swallows this and pendingEmail stays null.
                pendingEmail = s.removeRange(start - before, start).toString()
                val position = (start - before).coerceAtLeast(0)
                emailEt.setSelection(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        // initView runs first because every later step uses the lateinit views and the content
        // dialog that it assigns.
        initView()
        initData()
        initListeners()
        initExtra()
    }

    private fun initView() {
        view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_account_delete_phone, null)
        toolbar = view.findViewById(R.id.tool_bar)
        scrollView = view.findViewById(R.id.sv_content)
        contentLayout = view.findViewById(R.id.ll_content)
        deleteTv = view.findViewById(R.id.tv_delete)
        errorHintTv = view.findViewById(R.id.tv_error_hint)
        // Keeps the layout's original hint text, so it can be restored after the mismatch message
        // replaces it.
        invalidHintText = errorHintTv.text
        invalidHintLayout = view.findViewById(R.id.ll_invalid_hint_)
        emailEt = view.findViewById(R.id.et_email)

        val dialog = FullScreenDialog(activity, view)
        setContentDialog(dialog)
    }

    private fun initData() {

    }

    private fun initExtra() {

    }

    private fun initListeners() {
        toolbar.setTitleText(activity.getString(R.string.privacy_account_delete_title))
        emailEt.addTextChangedListener(textWatcher)
        toolbar.setOnClickBack { getContentDialog().dismiss() }
        deleteTv.setOnClickListener {
            // Input is rejected when it is blank after trimming or when LinkUtils.isEmail rejects
            // the trimmed text; the hint then hides itself after 3000 ms.
            if (emailEt.text?.toString()?.trim().isNullOrBlank() || !LinkUtils.isEmail(emailEt.text.toString().trim())) {
                errorHintTv.text = invalidHintText
                invalidHintLayout.isVisible = true
                invalidHintLayout.postDelayed({ hideInvalidHint() }, 3000)
            } else {
                invalidHintLayout.isVisible = false
                confirmDelete()
            }
            // Runs on both branches, so the keyboard is hidden 200 ms after every tap.
            emailEt.postDelayed({ hideKeyboardNow() }, 200)
        }

        getContentDialog().setOnDismissListener {
            // Runs on every dismissal, including one after a confirmed match, so the callback can
            // receive true and later false.
            resultBlock.invoke(false, null)
        }
    }

    /**
     * 隐藏错误提示
     */
    private fun hideInvalidHint() {
        invalidHintLayout.isVisible = false
    }

    /**
     * 显示删除确认弹窗
     */
    private fun confirmDelete() {
        showConfirmDialog()
    }

    fun showConfirmDialog() {
        val account = emailEt.text?.trim()?.replace(Regex(" "), "")
        val title = activity.getString(R.string.privacy_account_delete_confirm_title)
        val message = activity.getString(R.string.privacy_account_delete_confirm_content)
        val okText = activity.getString(R.string.common_btn_yes)
        val middleText = activity.getString(R.string.common_btn_edit)

        // Built fresh and not cancelable, so it closes only through its buttons.
        dialog = CommonDialog.Builder(activity)
            .setCancelable(false)
            .createView(R.layout.ms_dialog_alert_new, )
            .apply(
                titleStr = title,
                contentStr = "$account\n${message}",
                okBtnStr = okText,
                okMiddleStr = middleText,
                isShowCancel = true,
                okUnit = {
                    if (!AccountManager.getInstance().email.replace(Regex(" "), "").equals(account?.replace(Regex(" "), ""), true)) {
                        // Reached when the stored email, with spaces removed, differs from the
                        // account ignoring case. The confirm dialog closes and the caret moves to
                        // the end of the field. The mismatch text replaces the hint, the keyboard
                        // is hidden after 300 ms, and focus and the hint are cleared after 2000
                        // ms.
                        dialog.dismiss()
                        emailEt.requestFocus()
                        emailEt.setSelection(emailEt.length())
                        invalidHintLayout.isVisible = true
                        errorHintTv.text = activity.getString(R.string.privacy_account_delete_failed_account)
                        emailEt.postDelayed({ hideKeyboardDelayed() }, 300)
                        invalidHintLayout.postDelayed({ clearFocusAndHideHint() }, 2000)
                        return@apply
                    }
                    dialog.dismiss()
                    resultBlock.invoke(true, account)
                },
                middleUnit = {
                    emailEt.requestFocus()
                    emailEt.setSelection(emailEt.length())
                    SoftKeyBoardListener.showSoftKeyBoard(emailEt)
                    dialog.dismiss()
                },
            )
            .setResStyle(R.style.AlertDialogStyle)
            .build()
        dialog.show()
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboardDelayed() {
        SoftKeyBoardListener.hideSoftKeyboard(activity, emailEt)
    }

    /**
     * 清除焦点并隐藏错误提示
     */
    private fun clearFocusAndHideHint() {
        // Runs 2000 ms after a mismatch, so the hint stays visible only for that time.
        emailEt.clearFocus()
        invalidHintLayout.isVisible = false
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboardNow() {
        SoftKeyBoardListener.hideSoftKeyboard(activity, emailEt)
    }

    fun showWithBlock(block: (status: Boolean, email: String?) -> Unit) {
        // Delete starts disabled on each show, whatever the text watcher left it as last time.
        deleteTv.isEnabled = false
        resultBlock = block
        // Passes through textWatcher, which clears pendingEmail and keeps delete disabled because
        // the text is now empty.
        emailEt.setText("")
        emailEt.clearFocus()
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        getContentDialog().show()
    }
}
