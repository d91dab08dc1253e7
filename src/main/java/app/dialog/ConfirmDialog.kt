/*
 * Builds a bottom-sheet confirmation prompt from an inflated layout with a title, body text, an
 * optional top image and one confirm button. The constructor inflates the views and creates the
 * sheet once. showDialog then fills the views and shows the sheet, and can be called again on the
 * same instance. The confirm button closes the sheet before running whichever callback the latest
 * showDialog call stored.
 */
package app.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

class ConfirmDialog constructor(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var mConfirmTv: TextView
    private lateinit var mTitleTv: TextView
    private lateinit var mContentTv: TextView
    private lateinit var mTopIv: ImageView

    /**
     * Replaced on each showDialog call; the empty default means a click before any show only
     * dismisses.
     */
    private var confirmAction: () -> Unit = {}

    init {
        init()
    }

    private fun init() {
        val mRootView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_empty_tip, null)
        mConfirmTv = mRootView.findViewById(R.id.tv_confirm)
        mTitleTv = mRootView.findViewById(R.id.tv_title)
        mContentTv = mRootView.findViewById(R.id.tv_content)
        mTopIv = mRootView.findViewById(R.id.iv_top)
        // Dismissal is requested before the callback runs, so the callback may open another dialog
        // without this sheet still being on top.
        mConfirmTv.setOnClickListener {
            mBottomSheetDialog.dismiss()
            confirmAction.invoke()
        }
        // mBottomSheetDialog is held by the base class and must be assigned here, before
        // showDialog or any click can use it.
        mBottomSheetDialog = BottomSheetDialog2(activity, mRootView).apply {
            setBackgroundColorRes(R.color.white)
        }
        mBottomSheetDialog.setOnDismissListener {
            onDismiss(it)
        }
    }

    /** @param confirm Unit 确定按钮*/
    fun showDialog(
        title: String?, @DrawableRes topImgResId: Int, content: String?,
        confirmBtn: String?, confirm: () -> Unit = {}, isShowGif: Boolean = false
    ) {
        confirmAction = confirm
        mTitleTv.text = title ?: ""
        mContentTv.text = content ?: ""
        // A zero id leaves the image view untouched, so an image set by an earlier call stays
        // visible.
        if (topImgResId != 0) {
            if (isShowGif)
                ImageLoader.loadImageRes(activity, topImgResId, mTopIv, 5000)
            else
                mTopIv.setImageResource(topImgResId)
        }
        mConfirmTv.text = confirmBtn ?: ""
        mBottomSheetDialog.show()
    }

    private fun onDismiss(it: DialogInterface?) {
    }
}
