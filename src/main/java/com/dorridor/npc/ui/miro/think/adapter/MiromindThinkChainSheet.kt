/*
 * Shows think-chain entries in a bottom sheet: the constructor builds the dialog and makes the
 * toolbar close icon dismiss it, and showThinkChain opens the sheet before filling its view.
 */
package com.dorridor.npc.ui.miro.think.adapter

import app.base.BottomDialogBinding
import app.binding.MiromindThinkChainDialogBinding
import app.chat.Cancellable
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.ui.miro.think.entity.ThinkChainData
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog

class MiromindThinkChainSheet(private val activity: BaseActivity) : BaseBottomSheetDialog(), BottomDialogBinding<MiromindThinkChainDialogBinding>, Cancellable {

    override var binding: MiromindThinkChainDialogBinding? = null

    init {
        mBottomSheetDialog = initBottomDialog(activity)
        initListener()
    }

    private fun initListener() {
        binding!!.toolBar.showRightCloseImg {
            mBottomSheetDialog.dismiss()
        }
    }

    override fun initBinding() {
        binding = MiromindThinkChainDialogBinding.inflate(activity.getLayoutInflater())
    }

    /**
     * Always true; this is the value the think-chain view sees through the Cancellable passed in
     * showThinkChain.
     */
    override fun isCancelled(): Boolean =
        true

    fun showThinkChain(thinkChainList: List<ThinkChainData>) {
        mBottomSheetDialog.show()
        // 等待视图完成布局后再填充数据
        binding!!.thinkChainView.post {
            // The lambda's this is the sheet itself, passed as that Cancellable.
            binding!!.thinkChainView.setThinkChains(thinkChainList, this, true)
        }
    }
}
