/*
 * Builds a bottom sheet from the change-number layout: the back button closes it and the
 * change-number row opens a NewNumberDialog. The constructor inflates the views and then wires the
 * listeners, in that order, because the listeners use the sheet created during inflation.
 */
package app.resetpwd

import android.view.LayoutInflater
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * Bottom sheet with a "change number" entry that opens NewNumberDialog.
 */
class ChangeNumberDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    companion object {
    }

    private lateinit var mToolbar: CommonDialogBar
    private lateinit var tvPhoneNumber: TextView
    private lateinit var mTvChangeNumber: TextView
    /**
     * Created on the first tap only; later taps reuse the same NewNumberDialog instance.
     */
    private val changeNumberRepo by lazy { NewNumberDialog(activity) }

    init {
        init()
        setListener()
    }

    private fun init() {
        val mView = LayoutInflater.from(activity).inflate(R.layout.dialog_change_number, null)
        mToolbar = mView.findViewById(R.id.tool_bar)
        tvPhoneNumber = mView.findViewById(R.id.tv_phone_number)
        mTvChangeNumber = mView.findViewById(R.id.tv_change_number)
        val mBottomSheetDialog = BottomSheetDialog2(activity, mView)
        mBottomSheetDialog.setFlowId("changeNumberFlowId")
        mBottomSheetDialog.setBgColor(R.color.white)
        // Stored in the inherited field that the back handler in setListener dismisses, so init
        // must run before setListener.
        this.mBottomSheetDialog = mBottomSheetDialog
    }


    private fun setListener() {
        mToolbar.setOnClickBack { mBottomSheetDialog.dismiss() }
        mTvChangeNumber.setOnClickListener {
            changeNumberRepo.showDialog(true)
        }
    }
}
