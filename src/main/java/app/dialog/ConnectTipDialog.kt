/*
 * Shows a bottom sheet that cannot be dragged, with a toolbar title, an optional top image or GIF,
 * content text, an optional hint and a confirm button. The constructor inflates the layout and
 * builds the sheet once, so one instance can be shown repeatedly. Each show call stores the
 * confirm action and refills the views. Confirm dismisses the sheet before running the stored
 * action, while back only dismisses.
 */
package app.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * Description: 连接提示弹窗
 */
class ConnectTipDialog constructor(val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var mToolbar: CommonDialogBar
    private lateinit var mConfirmTv: TextView
    private lateinit var mHintTv: TextView
    private lateinit var mContentTv: TextView
    private lateinit var mTopIv: ImageView
    private lateinit var mHintLl: LinearLayout

    /**
     * Stays a no-op until show replaces it with the caller's action.
     */
    private var confirmCallback: () -> Unit = ::defaultConfirmCallback

    /**
     * Runs during construction, so the lateinit views and the sheet exist before any show call.
     */
    init {
        init()
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_connect_tip, null)
        mToolbar = view.findViewById(R.id.tool_bar)
        mConfirmTv = view.findViewById(R.id.tv_confirm)
        mHintLl = view.findViewById(R.id.ll_bottom_hint)
        mHintTv = view.findViewById(R.id.tv_bottom_hint)
        mContentTv = view.findViewById(R.id.tv_content)
        mTopIv = view.findViewById(R.id.iv_top)


        mToolbar.setOnClickBack { onBackClick(it) }
        mConfirmTv.setOnClickListener { onConfirmClick(it) }
        mBottomSheetDialog = BottomSheetDialog2(activity, view)
        // Turns off swipe-to-dismiss, leaving the back and confirm buttons to close the sheet.
        mBottomSheetDialog?.behavior?.isDraggable = false
        mBottomSheetDialog?.setOnDismissListener { onDismiss(it) }
    }

    private fun onDismiss(di: DialogInterface?){

    }

    private fun onBackClick(v: View) {
        mBottomSheetDialog?.dismiss()
    }

    private fun onConfirmClick(v: View) {
        // Dismisses first, so the callback runs after the sheet is closed.
        mBottomSheetDialog?.dismiss()
        confirmCallback()
    }

    private fun defaultConfirmCallback() {

    }

    private fun defaultCallback() {

    }

    fun show(
        title: String?,
        @DrawableRes topImgResId: Int,
        content: String?,
        confirmBtn: String?,
        hint:String? = null,
        isShowClose: Boolean = false,
        confirm: () -> Unit = ::defaultCallback,
        isShowGif:Boolean=false
    ) {
        confirmCallback = confirm
        mToolbar.setTitleText(title)
        mContentTv.setText(content ?: "")
        // Only ever turns the back button on; a later call with false leaves it as an earlier call
        // set it.
        if (isShowClose) {
            mToolbar.setShowBack(true)
        }
        // A null or empty hint hides the whole hint row.
        if(hint != null && hint.isNotEmpty()){
            mHintLl.visibility = View.VISIBLE
            mHintTv.setText(hint)
        }else{
            mHintLl.visibility = View.GONE
        }
        // With 0 no image is set, so the image view keeps whatever it showed before.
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
