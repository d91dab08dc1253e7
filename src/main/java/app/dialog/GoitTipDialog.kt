/*
 * Shows a bottom sheet that cannot be dragged, with a title, an optional top image or GIF, content
 * text and a confirm button. The constructor builds the views and the sheet once, so one instance
 * can be shown repeatedly. Each show call stores the confirm action and refills the views. Confirm
 * dismisses the sheet before running that action, while back only dismisses.
 */
package app.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class GoitTipDialog constructor(val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var mToolbar: CommonDialogBar
    private lateinit var mConfirmTv: TextView
    private lateinit var mTitleTv: TextView
    private lateinit var mContentTv: TextView
    private lateinit var mTopIv: ImageView

    /**
     * Stays a no-op until show assigns the caller's action.
     */
    private var confirmCallback: () -> Unit = ::defaultConfirmCallback

    init {
        init()
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_goit_tip, null)
        mToolbar = view.findViewById(R.id.tool_bar)
        mConfirmTv = view.findViewById(R.id.tv_confirm)
        mTitleTv = view.findViewById(R.id.tv_title)
        mContentTv = view.findViewById(R.id.tv_content)
        mTopIv = view.findViewById(R.id.iv_top)


        mToolbar.setOnClickBack { onBackClick(it) }
        mConfirmTv.setOnClickListener { onConfirmClick(it) }
        mBottomSheetDialog = BottomSheetDialog2(activity, view)
        // Swipe-to-dismiss is off, so the sheet closes through its buttons.
        mBottomSheetDialog?.behavior?.isDraggable = false
        mBottomSheetDialog?.setOnDismissListener { onDismiss(it) }
    }

    private fun onDismiss(di: DialogInterface?){

    }

    private fun onBackClick(v: View) {
        mBottomSheetDialog?.dismiss()
    }

    private fun onConfirmClick(v: View) {
        mBottomSheetDialog?.dismiss()
        confirmCallback()
    }

    private fun defaultConfirmCallback() {

    }

    private fun defaultCallback() {

    }

    fun show(
        title: String?, @DrawableRes topImgResId: Int, content: String?, confirmBtn: String?,
        isShowClose: Boolean = false,
        confirm: () -> Unit = ::defaultCallback,
        isShowGif:Boolean=false
    ) {
        confirmCallback = confirm
        // The title goes to its own TextView rather than the toolbar; null shows as empty text.
        mTitleTv.setText(title ?: "")
        mContentTv.setText(content ?: "")
        // Only enables the back button; showing again with false does not hide it.
        if (isShowClose) {
            mToolbar.setShowBack(true)
        }
        // With 0 no image is set, so a previously loaded one stays visible.
        if (topImgResId != 0) {
            if(isShowGif){
                ImageLoader.loadGif(activity, topImgResId, mTopIv,5000)
            }else{
                mTopIv.setImageResource(topImgResId)
            }
        }
        mConfirmTv.setText(confirmBtn ?: "")
        mBottomSheetDialog?.show()
    }

}
