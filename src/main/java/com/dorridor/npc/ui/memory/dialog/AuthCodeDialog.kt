/*
 * Shows an authorization code in a bottom sheet, where a long press copies the code, the main
 * button opens the WhatsApp channel app and the toolbar back closes the sheet. The init block
 * inflates the binding first, because BottomSheetDialog2 is built around binding.root and the
 * listeners reach their views through binding!!. Callers then use show, which turns away a null or
 * empty code and otherwise stores it and puts it in tvAuthCode before the sheet appears.
 */
package com.dorridor.npc.ui.memory.dialog

import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.thirdparty.ChannelStatusHelper
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import app.binding.ConnectWhatsappAuthCodeBinding

class AuthCodeDialog(val activity: BaseActivity) : BaseBottomSheetDialog(), IBinding<ConnectWhatsappAuthCodeBinding> {


    override var binding: ConnectWhatsappAuthCodeBinding? = null
    private var authCode: String? = null

    init {
        initBinding()
        mBottomSheetDialog = BottomSheetDialog2(activity, binding!!.root)
        initListener()
    }

    private fun initListener() {
        binding!!.toolBar.setOnClickBack { onCloseClick() }
        binding!!.btnOpen.setOnClickListener { onWhatsAppClick() }
        binding!!.tvAuthCode.setOnLongClickListener { onCodeLongClick() }
    }

    private fun onCloseClick() {
        mBottomSheetDialog.dismiss()
    }

    private fun onWhatsAppClick() {
        ChannelStatusHelper.openChannelApp(activity, ChannelTypeEnum.WHATSAPP.type)
    }

    /**
     * Returns false for a missing code, so the long press is not consumed. Once a code exists the
     * press is consumed whether or not the clipboard copy worked, and the toast tells the user
     * which.
     */
    private fun onCodeLongClick(): Boolean {
        if (authCode.isNullOrEmpty()) {
            return false
        }
        var result = MessageTextUtils.copyToClipboard(authCode ?: "", activity)
        if (result) {
            showToastSuccess(activity.getString(R.string.toast_copied))
        } else {
            showToast(R.string.toast_copy_failed)
        }
        return true
    }


    override fun initBinding() {
        binding = ConnectWhatsappAuthCodeBinding.inflate(activity.layoutInflater)
    }

    /**
     * The code goes through setAuthCode, which keeps it for the long-press copy and sets the text;
     * a later setAuthCode call can replace both while the sheet is open.
     */
    fun show(authCode: String?) {
        if(authCode.isNullOrEmpty()){
            return
        }
        setAuthCode(authCode)
        mBottomSheetDialog.show()
    }

    fun setAuthCode(authCode : String?){
        this.authCode  = authCode
        binding?.tvAuthCode?.text = authCode
    }


}
