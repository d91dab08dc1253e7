/*
 * A full-screen dialog fragment that hosts SparkHomeFragment in fl_content. It passes on the
 * shared content, file size and org id that newInstance put in its arguments. It registers with
 * EventTracker in afterCreate and unregisters in onDestroy, and in between it closes itself when a
 * CODE_OUT_SHARE_INSERT_MEMO_SUCCESS event arrives.
 */
package com.dorridor.npc.im.onboard

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.dorridor.npc.R
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.weight.dialog.base.BaseDialogFragment
import app.binding.DialogNoteSelectBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.memo.SparkHomeFragment

/**
 * 承载Spark首页的全屏弹窗
 */
class OnboardDemoDetailDialogNew : BaseDialogFragment<DialogNoteSelectBinding>() {
    /**
     * Only the memo-insert success code dismisses the dialog; every other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            // 关闭弹窗
            ActionEvent.EventCode.CODE_OUT_SHARE_INSERT_MEMO_SUCCESS -> dismiss()
            else -> {
            }
        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        EventTracker.register(this)
        val outShareContent = arguments?.getString(EXTRAS_OUT_SHARE_CONTENT)
        // Falls back to 0 when there are no arguments, matching the default in newInstance.
        val fileSize = arguments?.getLong(EXTRAS_OUT_SHARE_FILESIZE) ?: 0L
        val orgId = arguments?.getString(EXTRAS_OUT_SHARE_ORGID)
        // Resize mode lets the keyboard shrink the content, and MATCH_PARENT in both directions
        // makes the dialog fill the screen.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        binding!!.toolBar.setOnClickBack {
            dismiss()
        }
        // The child gets the shared content, file size and orgId unchanged, with isFromChouti set
        // to true.
        mSparkHomeFragment =
            SparkHomeFragment.newInstance(
                isFromChouti = true,
                outShareContent = outShareContent,
                outShareFileSize = fileSize,
                orgId = orgId
            )
        // The child fragment manager ties the hosted fragment to this dialog's lifecycle, and
        // replace leaves a single fragment in fl_content.
        childFragmentManager.beginTransaction().run {
            replace(R.id.fl_content, mSparkHomeFragment)
            commit()
        }
    }

    private lateinit var mSparkHomeFragment: SparkHomeFragment

    companion object {
        const val EXTRAS_DATA_ID = "EXTRAS_DATA_ID"
        const val EXTRAS_OUT_SHARE_CONTENT = "EXTRAS_OUT_SHARE_CONTENT"
        const val EXTRAS_OUT_SHARE_FILESIZE = "EXTRAS_OUT_SHARE_FILESIZE"
        const val EXTRAS_OUT_SHARE_ORGID = "EXTRAS_OUT_SHARE_ORGID"

        /**
         * The orgId default is read from OrganizationManager each time the function is called
         * without an orgId, not once.
         */
        fun newInstance(
            dataId: String?,
            outShareContent: String,
            fileSize: Long = 0,
            orgId: String? = OrganizationManager.getInstance().getCurrentOrgId()
        ): OnboardDemoDetailDialogNew {
            val args = Bundle()
            args.putString(EXTRAS_DATA_ID, dataId)
            args.putString(EXTRAS_OUT_SHARE_CONTENT, outShareContent)
            args.putLong(EXTRAS_OUT_SHARE_FILESIZE, fileSize)
            args.putString(EXTRAS_OUT_SHARE_ORGID, orgId)
            val fragment =
                OnboardDemoDetailDialogNew()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initBinding() {
        binding = DialogNoteSelectBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in afterCreate, so events stop arriving once the fragment
        // is destroyed.
        EventTracker.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
