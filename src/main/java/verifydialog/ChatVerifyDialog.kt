/*
 * Shows a full-screen dialog that hosts a vote detail fragment for the id passed to newInstance.
 * The id travels through the fragment arguments under "EXTRAS_DATA_ID", and afterCreate reads it
 * back. afterCreate sizes the window, wires the toolbar back action to dismiss, and then, after a
 * 300 ms delay, swaps VoteDetailFragment into fl_content through the child fragment manager.
 */
package verifydialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.DialogVoteDetailBinding
import com.dorridor.npc.R
import com.dorridor.npc.ui.chatverify.detail.VoteDetailFragment
import com.dorridor.npc.weight.dialog.base.BaseDialogFragment

class ChatVerifyDialog : BaseDialogFragment<DialogVoteDetailBinding>() {

    companion object {
        fun newInstance(dataId: String?): ChatVerifyDialog {
            val dialog = ChatVerifyDialog()
            val bundle = Bundle()
            bundle.putString("EXTRAS_DATA_ID", dataId)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun initBinding() {
        binding = DialogVoteDetailBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding!!.toolBar.setOnClickBack {
            onCloseClick()
        }
        // The key must match the one written in newInstance; a null or absent id is passed on
        // unchanged to VoteDetailFragment.
        val mBidId = arguments?.getString("EXTRAS_DATA_ID")
        binding!!.contentRoot.postDelayed(
            {
                // The posted runnable still runs if the dialog is dismissed within the 300 ms, so
                // this check skips the transaction once the fragment is detached or its view is
                // gone.
                if (isAdded && view != null) showVoteDetail(mBidId)
            },
            300
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun showVoteDetail(mBidId: String?) {
        val dialogFragment = VoteDetailFragment.newInstance(dataId = mBidId)
        val fragment = childFragmentManager.beginTransaction()
        fragment.replace(R.id.fl_content, dialogFragment)
        // Allowing state loss lets this delayed commit succeed even after the host has saved its
        // state, at the price that the swap may not be restored.
        fragment.commitAllowingStateLoss()
    }
}
