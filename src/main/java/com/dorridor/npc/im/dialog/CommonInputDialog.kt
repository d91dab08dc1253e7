/*
 * Shows a one-field text prompt as a modal dialog and hands the trimmed entry to a callback the
 * caller supplies. Building the object inflates the layout, wraps its root in a BaseDialog and
 * wires the buttons and text watcher. Callers then set the title, initial text, labels, length cap
 * and dismiss listener before show, which also raises the soft keyboard once the dialog is up.
 */
package com.dorridor.npc.im.dialog

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.dialog.base.BaseDialog
import app.binding.DialogCommonInputBinding

class CommonInputDialog(
    private val activity: Activity,
    private val cancelTouchOutside: Boolean = false
): IBinding<DialogCommonInputBinding> {

    override var binding: DialogCommonInputBinding? = null
    private var mDialog: BaseDialog? = null
    private var okBlock: ((String?) -> Unit)? = null

    /**
     * Order matters: the binding must exist before BaseDialog takes its root view, and the
     * listeners attach to that same binding afterwards.
     */
    init {
        initBinding()
        mDialog = BaseDialog(activity, binding!!.root).apply {
            setCanceledOnTouchOutside(cancelTouchOutside)
        }
        initListener()
    }

    private fun initListener() {
        binding!!.btnOkay.setOnClickListener {
            // ignore repeated taps in quick succession
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            // If setOkBtn never set a block, a tap only dismisses; otherwise input such as "  hi "
            // reaches the block as "hi".
            okBlock?.invoke(binding?.etInput?.text?.toString()?.trim())
            mDialog?.dismiss()
        }
        binding!!.btnCancel.setOnClickListener {
            mDialog?.dismiss()
        }
        binding!!.etInput.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // setText in initData also triggers this, so blank preset content leaves the
                // confirm button disabled.
                binding!!.btnOkay.isEnabled = !(s.isNullOrBlank())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    fun dismiss()  {
        mDialog?.dismiss()
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    override fun initBinding() {
        binding = DialogCommonInputBinding.inflate(activity.layoutInflater)
    }

    fun initData(title: String? = null, content: String? = null) {
        binding!!.tvTitle.visibility = (!title.isNullOrEmpty()).setGone()
        binding!!.tvTitle.text = title
        binding!!.etInput.setText(content)
        if (!content.isNullOrEmpty()) {
            binding!!.etInput.setSelection(content.length)
        }
    }

    fun isShowing(): Boolean = mDialog?.isShowing ?: false

    fun setCancelBtn(text: String?) {
        binding!!.btnCancel.text = text
    }

    fun setDismissListener(listener: () -> Unit) {
        // Replaces any earlier listener and fires on every dismissal, including the confirm and
        // cancel buttons.
        mDialog?.setOnDismissListener {
            listener()
        }
    }

    fun setMaxLength(maxLength: Int) {
        // Assigns a new filter array, so any filters set earlier on the field are replaced.
        binding!!.etInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun setOkBtn(text: String?, block: ((String?) -> Unit)? = null) {
        okBlock = block
        // A null label falls back to the default done string; omitting block clears any earlier
        // callback.
        binding!!.btnOkay.text = text ?: activity.getString(R.string.common_btn_done)
    }

    fun show()  {
        if (mDialog?.isShowing == true) {
            return
        }
        mDialog?.show()
        binding!!.etInput.postDelayed({
            // Skipped if the activity is destroyed during the 100 ms delay.
            if (activity.isDestroyed) {
                return@postDelayed
            }
            RxKeyboardTool.showSoftInput(activity, binding!!.etInput)
        }, 100)
    }
}
