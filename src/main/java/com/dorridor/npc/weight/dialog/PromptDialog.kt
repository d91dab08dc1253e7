/*
 * Shows a bottom sheet with a title and either plain or HTML content, optionally with a back area,
 * and runs a caller-supplied block when the sheet is dismissed. show26 stores the block and fills
 * the views; the dismiss listener installed at construction calls whichever block was stored last.
 */
package com.dorridor.npc.weight.dialog

import android.text.Html
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

/**
 * 提示性的对话框
 */
class PromptDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var backLayout: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var contentView: TextView

    /**
     * Starts as a no-op, so a dismiss before any show26 call does nothing.
     */
    private var dismissBlock: () -> Unit = { }

    init {
        init()
        setListener()
    }

    private fun init() {
        val rootView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_show_prompt, null)

        backLayout = rootView.findViewById(R.id.ll_back)
        titleView = rootView.findViewById(R.id.tv_title)
        contentView = rootView.findViewById(R.id.tv_content)

        mBottomSheetDialog = BottomSheetDialog2(activity, rootView, null, true)
    }

    private fun setListener() {
        mBottomSheetDialog.setOnDismissListener {
            dismissBlock()
        }
    }

    fun show26(
        title: String? = null,
        content: String? = null,
        richContent: String? = null,
        isShowBack: Boolean = false,
        dismissBlock: () -> Unit = {}
    ) {
        // Replaces any earlier block, so only the latest caller is notified on dismiss.
        this@PromptDialog.dismissBlock = dismissBlock
        // 是否显示返回区域
        backLayout.visibility = isShowBack.setGone()
        titleView.text = title

        // 富文本类型的
        contentView.text = if (!richContent.isNullOrEmpty()) {
            Html.fromHtml(richContent)
        } else {
            content
        }
        mBottomSheetDialog.show()
    }
}
