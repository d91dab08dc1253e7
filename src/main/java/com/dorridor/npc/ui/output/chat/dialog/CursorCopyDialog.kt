/*
 * Builds a bottom sheet from the dialog_memory_with_get_cursor layout, with a back bar and two
 * image buttons. Construction inflates the views and wires their clicks, and show() displays the
 * sheet. The back action dismisses the sheet, and each image button shows a toast.
 */
package com.dorridor.npc.ui.output.chat.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class CursorCopyDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {


    private lateinit var rootView: View
    private lateinit var cursorCopy1: ImageView
    private lateinit var cursorCopy2: ImageView
    private lateinit var toolBar: CommonDialogBar

    /**
     * initViews must run before setListener, because the listeners dereference lateinit views and
     * mBottomSheetDialog, which exist only after inflation.
     */
    init {
        initViews()
        setListener()
    }

    private fun initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_memory_with_get_cursor, null)
        toolBar = rootView.findViewById(R.id.tool_bar)
        cursorCopy1 = rootView.findViewById(R.id.iv_cursor_copy1)
        cursorCopy2 = rootView.findViewById(R.id.iv_cursor_copy2)
        // mBottomSheetDialog is the inherited field that show() and the back action both use, so
        // it must be assigned here before either can be reached.
        mBottomSheetDialog = BottomSheetDialog2(activity, rootView, isMatchHeight = true, heightRatio = 0.72F)

        mBottomSheetDialog.setOnDismissListener {
            onDismiss(it)
        }
    }

    private fun setListener() {
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        cursorCopy1.setOnClickListener {
            showToast("iv_cursor_copy1")
        }
        cursorCopy2.setOnClickListener {
            showToast("iv_cursor_copy2")
        }
    }

    private fun onDismiss(dialog: DialogInterface) {
    }

    /**
     * Can be called any time after construction, because init has already built the sheet.
     */
    fun show() {
        mBottomSheetDialog.show()
    }
}
