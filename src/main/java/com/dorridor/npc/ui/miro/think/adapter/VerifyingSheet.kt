/*
 * Bottom sheet that shows verification text: think tags are stripped, the rest is rendered as
 * markdown with link handling, and the dialog is opened afterwards; the toolbar back action
 * dismisses it.
 */
package com.dorridor.npc.ui.miro.think.adapter

import app.base.BottomDialogBinding
import app.binding.DialogHeavyVerificationDetailBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.toMarkdown
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.textView.LinkMovementHelper

class VerifyingSheet(private val activity: BaseActivity) : BaseBottomSheetDialog(), BottomDialogBinding<DialogHeavyVerificationDetailBinding> {

    override var binding: DialogHeavyVerificationDetailBinding? = null

    private var onCloseParent: () -> Unit = {}

    init {
        // initListener reads binding with !!, so binding has to be assigned by initBinding before
        // initListener runs.
        mBottomSheetDialog = initBottomDialog(activity)
        initListener()
    }

    private fun initListener() {
        binding!!.toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
    }

    override fun initBinding() {
        binding = DialogHeavyVerificationDetailBinding.inflate(activity.getLayoutInflater())
    }

    fun showVerifying(verifyingContent: String, onCloseParent: () -> Unit = {}) {
        this.onCloseParent = onCloseParent
        val clean = ThinkTagStripper.stripThinkTags(verifyingContent)
        val w = activity.resources.getDimensionPixelSize(R.dimen.SP_32)
        // Unlike ToolCallSheet, no width is passed, so only the formula text size is set here.
        binding!!.tvMarkdownContent.text = clean.toMarkdown(context = activity, formulaTextSizePx = w)
        binding!!.tvMarkdownContent.movementMethod = LinkMovementHelper.getInstance()
        mBottomSheetDialog.show()
    }
}
