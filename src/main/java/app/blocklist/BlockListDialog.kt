/*
 * Shows a full-screen dialog that hosts SelectEmailHomeFragment and saves the user's address block
 * choices through ApiManager. newInstance packs the type, title and fromOutlookOrGmail into the
 * arguments. afterCreate reads them, sizes the window and commits the child fragment. On each
 * CODE_SELECT_EMAIL_OR_CHAT_PERMISSION event, actionEvent gathers the block sets of every
 * EmailBlockFragment under that child and caches them in blockSets. It enables the toolbar's right
 * text only if one of them changed, and tapping that text sends the cached blockSets and closes
 * the dialog on success.
 */
package app.blocklist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.EmailSelectDialogBinding
import loading.showLoadingDialogDefaults
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.emails.AddressesBlockSets
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.weight.dialog.base.BaseDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BlockListDialog : BaseDialogFragment<EmailSelectDialogBinding>() {

    lateinit var mSelectEmailHomeFragment: SelectEmailHomeFragment
    var outFromType: Int? = null
    var fromOutlookOrGmail:Int?=null
    /**
     * Rebuilt on every selection event and read by the right-text click handler; it stays null
     * until the first event arrives.
     */
    var blockSets: AddressesBlockSets? = null
    override fun afterCreate(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy, so actionEvent receives events only while this
        // instance is alive.
        EventTracker.register(this)
        outFromType = arguments?.getInt("EXTRAS_OUT_FROM_TYPE")
        fromOutlookOrGmail = arguments?.getInt("FROM_OUTLOOK_OR_GMAIL")
        val outTitle = arguments?.getString("EXTRAS_OUT_TITLE")
        val borderlessDialog =dialog
        borderlessDialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // MATCH_PARENT on both axes makes the dialog fill the screen, and the ADJUST_RESIZE mode
        // set above shrinks it when the keyboard opens.
        borderlessDialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        val bind = getBinding()!!
        val toolBar = bind.toolBar
        // Saving stays disabled until actionEvent finds at least one changed block set.
        toolBar.setRightTextEnabled(false)
        bind.toolBar.setTitleText(outTitle)
        toolBar.setOnClickBack {
            dismiss()
        }
        toolBar.setOnClickRightTxt {
            showLoadingDialogDefaults()
            ApiManager.INSTANCE.thirdPartyEmailBlockSet(
                blockSets ?: return@setOnClickRightTxt, object : ApiCallback<JSONObjectRespBean>() {
                    override fun onSuccess(t: JSONObjectRespBean) {
                        dismissLoadingDialog()
                        dismiss()
                    }

                    override fun onFailed(e: Throwable) {
                        dismissLoadingDialog()
                        e.showToastFailed()
                    }
                })
        }
        // Missing arguments fall back to 0 for both values passed to the child fragment.
        mSelectEmailHomeFragment = SelectEmailHomeFragment.newInstance(outFromType ?:0,fromOutlookOrGmail?:0)
        val beginTransaction = childFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fl_content, mSelectEmailHomeFragment)
        beginTransaction.commit()


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_SELECT_EMAIL_OR_CHAT_PERMISSION -> {
                val blockSets =
                    mSelectEmailHomeFragment.childFragmentManager.getFragments().mapNotNull {
                        if (it is EmailBlockFragment) {
                            it.getBlockSet()
                        } else {
                            null
                        }
                    }
                getBinding()!!.toolBar.setRightTextEnabled(blockSets.any {
                    it.isChanged
                })
                // The request type comes from outFromType, with 1 used when it is null.
                this.blockSets = AddressesBlockSets(blockSets, outFromType ?: 1)
                Logger.log("拉黑的列表done", this.blockSets.toString())
            }
        }

    }

    override fun initBinding() {
        setBinding(EmailSelectDialogBinding.inflate(layoutInflater))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventTracker.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

        /**
         * Creates the dialog and stores the given values in its arguments.
         */
        fun newInstance(
            dataId: String?,
            outFromType: Int,
            fromOutlookOrGmail:Int?,
            outTitle: String?
        ): BlockListDialog {
            val dialog =
                BlockListDialog()
            val args = Bundle()
            args.putString("EXTRAS_DATA_ID", dataId)
            args.putInt("EXTRAS_OUT_FROM_TYPE", outFromType)
            // A null fromOutlookOrGmail is stored as 0, the same value getInt returns in
            // afterCreate for a missing key.
            args.putInt("FROM_OUTLOOK_OR_GMAIL", fromOutlookOrGmail?:0)
            args.putString("EXTRAS_OUT_TITLE", outTitle)
            dialog.arguments = args;
            return dialog

        }


    }
}
