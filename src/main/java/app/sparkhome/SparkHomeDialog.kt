/*
 * Full-screen dialog that hosts SparkHomeFragment and hands it the share content, file size, org
 * id, IM flag and optional forward bean it received as arguments. newInstance packs these into a
 * Bundle, and afterCreate reads them back with defaults. afterCreate also registers with
 * EventTracker, sets up the window, wires the back button and swaps the fragment into the content
 * container. The dialog closes when a CODE_OUT_SHARE_INSERT_MEMO_SUCCESS ActionEvent arrives on
 * the main thread or when back is clicked. onDestroy unregisters from EventTracker.
 */
package app.sparkhome

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.weight.dialog.base.BaseDialogFragment
import app.binding.DialogNoteSelectBinding
import org.greenrobot.eventbus.Subscribe
import app.memo.SparkHomeFragment
import org.greenrobot.eventbus.ThreadMode

class SparkHomeDialog : BaseDialogFragment<DialogNoteSelectBinding>() {
    /**
     * Assigned only in afterCreate; reading it before then throws.
     */
    lateinit var mSparkHomeFragment: SparkHomeFragment

    companion object {
        /**
         * orgId defaults to the current organization at call time; the keys written here must
         * match those read in afterCreate.
         */
        fun newInstance(
            dataId: String?,
            outShareContent: String,
            fileSize: Long = 0,
            orgId: String? = OrganizationManager.OrgSessionHolder.getInstance().getCurrentOrgId(),
            isFromImClickUtil: Boolean = false,
            forwardBean: ForwardBean? = null
        ): SparkHomeDialog {
            val dialog = SparkHomeDialog()
            val bundle = Bundle()

            bundle.putString("EXTRAS_DATA_ID", dataId)
            bundle.putString("EXTRAS_OUT_SHARE_CONTENT", outShareContent)
            bundle.putLong("EXTRAS_OUT_SHARE_FILESIZE", fileSize)
            bundle.putString("EXTRAS_OUT_SHARE_ORGID", orgId)
            bundle.putBoolean("EXTRAS_IS_FROM_IM_CLICK_UTIL", isFromImClickUtil)
            // Stored only when non-null; afterCreate then gets null for the forward bean.
            forwardBean?.let {bundle.putSerializable("EXTRAS_FORWARD_BEAN", it) }

            dialog.arguments = bundle

            return dialog
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_OUT_SHARE_INSERT_MEMO_SUCCESS -> {
                dismiss()
            }
        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        EventTracker.register(this)

        val outShareContent = arguments?.getString("EXTRAS_OUT_SHARE_CONTENT")
        // The ?: 0L covers missing arguments; getLong itself yields 0 for a missing key.
        val outShareFileSize = arguments?.getLong("EXTRAS_OUT_SHARE_FILESIZE") ?: 0L
        val orgId = arguments?.getString("EXTRAS_OUT_SHARE_ORGID")
        val isFromImClickUtil =
            arguments?.getBoolean("EXTRAS_IS_FROM_IM_CLICK_UTIL", false) ?: false
        val forwardBean =
            arguments?.getSerializable("EXTRAS_FORWARD_BEAN") as? ForwardBean

        //设置键盘模式
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
        dialog?.window?.setLayout(-1,-1)

        binding!!.toolBar.setOnClickBack {
            onBackClick(it)
        }

        mSparkHomeFragment = SparkHomeFragment.newInstance(
            outShareContent = outShareContent,
            outShareFileSize = outShareFileSize,
            orgId = orgId,
            isFromImClickUtil = isFromImClickUtil,
            forwardBean = forwardBean
        )
        // Puts the new fragment into fl_content; commit schedules the transaction rather than
        // running it at once.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_content,mSparkHomeFragment)
            .commit()
    }

    override fun initBinding() {
        binding = DialogNoteSelectBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in afterCreate, so events stop reaching a destroyed dialog.
        EventTracker.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        // Dismisses first, then records the click for analytics.
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
