/*
 * Shows a bottom sheet for scan-to-login. Construction inflates the layout, formats the hint text
 * from a string resource, wires the back button to dismiss the sheet and makes the scan text view
 * run a retry callback. showWithRetry displays the sheet and stores that callback, and before it
 * runs, tapping the scan view runs a no-op.
 */
package com.dorridor.npc.weight.dialog

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * 扫码登录
 */
class QrLoginDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    lateinit var toolBar: CommonDialogBar
    private var onRetry: () -> Unit = { noOp() }
    lateinit var tvScanQrCode: TextView
    lateinit var tvScanQrCodeHint: TextView

    init {
        init()
        setListener()
    }

    private fun noOp() {}

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_by_qr_code, null)
        toolBar = view.findViewById(R.id.tool_bar)
        tvScanQrCode = view.findViewById(R.id.tv_scan_qr_code)
        tvScanQrCodeHint = view.findViewById(R.id.tv_scan_qr_code_hint)
        // The hint comes from a format resource that has one argument filled in.
        val reloginStr = activity.getString(
            R.string.login_by_website,
            "portal.example"
        )
        // The text is wrapped in a SpannableString, but no spans are added here.
        val spannableString = SpannableString(reloginStr)

        tvScanQrCodeHint.text = spannableString
        mBottomSheetDialog = BottomSheetDialog2(activity, view)
    }

    private fun onClickBack(view: View) {
        mBottomSheetDialog.dismiss()
    }

    private fun onClickRetry(view: View) {
        onRetry()
    }

    private fun setListener() {
        toolBar.setOnClickBack(::onClickBack)
        tvScanQrCode.setOnClickListener(::onClickRetry)
    }

    fun showWithRetry(block: () -> Unit) {
        mBottomSheetDialog.show()
        // The callback is replaced on each call, so only the latest block runs on retry.
        onRetry = block
    }

}
