package vote

import android.os.Bundle
import android.view.WindowManager
import app.binding.DialogVoteDetailBinding
import com.dorridor.npc.R
import com.dorridor.npc.ui.chatverify.detail.VoteDetailFragment
import com.dorridor.npc.weight.dialog.base.BaseDialogFragment

/**
 * A forwarded vote's detail, read-only: the vote detail page in preview mode in a full-height sheet.
 */
class VoteDetailDialog : BaseDialogFragment<DialogVoteDetailBinding>() {

    companion object {
        fun newInstance(dataId: String?): VoteDetailDialog {
            val dialog = VoteDetailDialog()
            dialog.arguments = Bundle().apply { putString("EXTRAS_DATA_ID", dataId) }
            return dialog
        }
    }

    override fun initBinding() {
        binding = DialogVoteDetailBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog?.window?.setLayout(-1, -1)
        binding!!.toolBar.setOnClickBack { dismiss() }
        val fragment = VoteDetailFragment.newInstance(isPreview = true, dataId = arguments?.getString("EXTRAS_DATA_ID"))
        childFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commit()
    }
}
