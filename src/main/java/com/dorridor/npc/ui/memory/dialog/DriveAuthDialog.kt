/*
 * Shows a bottom sheet whose continue button acts on the auth type and URL given to
 * showForAuthType. The four Google types open SupportJsBridgeWebActivity with the stored URL,
 * DROPBOX opens a DirSelectDialog, and every branch then dismisses the sheet. The binding has to
 * be inflated before BottomSheetDialog2 wraps its root, so the init block keeps that order.
 */
package com.dorridor.npc.ui.memory.dialog

import android.view.View
import auth.MemoryAuthType
import app.binding.DialogDirSelectHintBinding
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.ui.activity.SupportJsBridgeWebActivity
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

class DriveAuthDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(), IBinding<DialogDirSelectHintBinding> {

    override var binding: DialogDirSelectHintBinding? = null
    private var authType: MemoryAuthType? = null
    private var pickerUrl: String? = null

    init {
        initBinding()
        mBottomSheetDialog = BottomSheetDialog2(activity, binding!!.getRoot())
        initListener()
        initView()
    }

    private fun initView() {

    }

    private fun initListener() {
        binding!!.tvContinue.setOnClickListener(::onOpenClick)
    }

    private fun onOpenClick(view: View) {
        if (ClickGuard.isFastClick()) return
        // If this runs before showForAuthType has stored a type, authType is null and falls to the
        // empty branch, so the tap only dismisses the sheet.
        when (authType) {
            MemoryAuthType.GOOGLE_DRIVE, MemoryAuthType.GOOGLE_DOCS, MemoryAuthType.GOOGLE_SHEETS, MemoryAuthType.GOOGLE_SLIDES -> SupportJsBridgeWebActivity.JsBridgeWebLauncher.start(
                activity, pickerUrl
            )

            MemoryAuthType.DROPBOX -> DirSelectDialog(activity).showFor(authType, true)
            else -> {}
        }
        mBottomSheetDialog.dismiss()
    }

    fun showForAuthType(auth: MemoryAuthType?, url: String?) {
        // A null type returns without showing, and the previously stored type and URL are kept.
        if (auth == null) return
        authType = auth
        pickerUrl = url
        initView()
        mBottomSheetDialog.show()

    }

    override fun initBinding() {
        binding = DialogDirSelectHintBinding.inflate(activity.layoutInflater)
    }

}
