/*
 * Shows a confirmation sheet after an id is created, stating the date until which it can be
 * modified. The constructor inflates the layout and wires the back text to dismiss the sheet.
 * showTankaId fills in the date and then opens the sheet.
 */
package com.dorridor.npc.weight.dialog

import android.view.LayoutInflater
import android.widget.TextView
import app.base.OnSuccessListener
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.TankaIdBean
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

class TankaIdCreatedDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private var successListener: OnSuccessListener<Any>? = null

    init {
        init()
        setListener()
    }

    private lateinit var mBack: TextView
    private lateinit var tv_can_modify_date: TextView
    private var tankaId: TankaIdBean? = null

    private fun onDialogShown() {

    }

    private fun init() {
        val root =
            LayoutInflater.from(activity)
                .inflate(R.layout.create_new_tanka_id_confirm_result, null)
        mBack = root.findViewById(R.id.tv_create_tanka_id_dialog_back)
        tv_can_modify_date = root.findViewById(R.id.tv_can_modify_date)
        mBottomSheetDialog = BottomSheetDialog2(activity, root, canBack = true)
    }

    private fun setListener() {
        mBack.setOnClickListener {
            mBottomSheetDialog.dismiss()
        }
    }

    fun setSuccessListener(baseAnySuccessListener: OnSuccessListener<Any>) {
        this.successListener = baseAnySuccessListener
    }

    fun showTankaId(tankaIdBean: TankaIdBean) {
        this.tankaId = tankaIdBean
        // A missing until value is passed as 0L to TimeFormatUtil.formatDayMonthYear, whose result
        // fills the string resource's placeholder.
        tv_can_modify_date.text = activity.getString(
            R.string.tanka_id_can_modify_,
            TimeFormatUtil.formatDayMonthYear(this.tankaId?.until ?: 0L)
        )
        // The text is set before show, so the sheet opens with the date already in place.
        mBottomSheetDialog.show()
        onDialogShown()
    }

}
