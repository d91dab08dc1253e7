/*
 * Drives a single-field rename dialog. The constructor creates the dialog through initCompatDialog
 * and then wires listeners; bindListeners dereferences binding with !!, so binding must already be
 * set when init reaches it. show stores the callback, opens the dialog, syncs the confirm button
 * with the current text and focuses the field. Confirm passes the untrimmed text to the callback
 * and dismisses the dialog, while cancel dismisses it without calling back.
 */
package app.rename

import android.text.Editable
import android.text.TextWatcher
import app.base.CompatDialogBinding
import app.binding.MiromindCopyBranchDialogBinding
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.dialog.base.BaseDialog

class RenameDialogPresenter(
    private val activity: BaseActivity,
) : CompatDialogBinding<MiromindCopyBranchDialogBinding> {

    override var binding: MiromindCopyBranchDialogBinding? = null
    private var dialog: BaseDialog? = null
    /**
     * A no-op until show replaces it; each show call overwrites the previous callback.
     */
    private var callback: (String?) -> Unit = {}

    init {
        initDialog()
        bindListeners()
    }

    private fun initDialog() {
        dialog = initCompatDialog(activity)
    }

    private fun bindListeners() {
        binding!!.etNewName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Trimming keeps confirm disabled for whitespace-only input, though the callback
                // still receives the untrimmed text.
                binding!!.tvConfirm.isEnabled = s.toString().trim().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding!!.tvCancel.setOnClickListener {
            dialog?.dismiss()
        }

        binding!!.tvConfirm.setOnClickListener {
            callback(binding!!.etNewName.text?.toString())
            dialog?.dismiss()
        }
    }

    override fun initBinding() {
        binding = MiromindCopyBranchDialogBinding.inflate(activity.layoutInflater)
    }

    fun show(block: (String?) -> Unit) {
        callback = block
        dialog?.show()
        // Repeated here because the watcher only fires on edits, so text already in the field
        // before show would otherwise leave a stale button state.
        binding!!.tvConfirm.isEnabled = binding!!.etNewName.text.toString().trim().isNotEmpty()
        binding!!.etNewName.requestFocus()
        // Puts the cursor after any existing text so the user can edit the current name directly.
        binding!!.etNewName.setSelection(binding!!.etNewName.text.toString().length)

        // Open the keyboard once the dialog has been laid out
        binding!!.etNewName.postDelayed({
            showKeyboard()
        }, 300L)
    }

    private fun showKeyboard() {
        RxKeyboardTool.showSoftInput(activity, binding!!.etNewName)
    }
}
