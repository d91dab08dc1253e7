/*
 * Builds a confirmation dialog from an inflated view binding wrapped in a BaseDialog, showing an
 * optional title, an optional icon, body text with optional bold ranges, and confirm and cancel
 * buttons. Construction inflates the binding, creates the dialog, applies the centring flag and
 * attaches the button listeners. Callers then fill the view with initData, setOkBtn and
 * setCancelBtn before calling show. The confirm callback is stored in a field and read only at
 * click time, so it can be set or replaced at any point before the tap.
 */
package com.dorridor.npc.im.onboard

import android.app.Activity
import android.graphics.Typeface
import android.view.Gravity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.annotation.DimenRes
import com.dorridor.npc.R
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.dialog.base.BaseDialog
import app.binding.DialogCommonConfirmBinding

/**
 * 通用对话框
 *
 * @property activity Activity
 * @property mDialog BaseDialog?
 * @property binding DialogCommonConfirmBinding?
 * @property cancelTouchOutside Boolean
 * @property okBlock Function0<Unit>?
 */
class CommonConfirmDialog(
    private val activity: Activity,
    private val cancelTouchOutside: Boolean = false,
    /** Centres the title and content text. */
    private val isCenter: Boolean = false,
) : IBinding<DialogCommonConfirmBinding> {
    private var mDialog: BaseDialog? = null
    override var binding: DialogCommonConfirmBinding? = null
    private var okBlock: (() -> Unit)? = null

    /**
     * initBinding has to run first, because every later step dereferences binding with !!. The
     * button listeners are attached only here, once per instance.
     */
    init {
        initBinding()
        binding!!.let {
            mDialog = BaseDialog(activity, it.root).apply {
                setCanceledOnTouchOutside(cancelTouchOutside)
            }
            if (isCenter) {
                it.tvTitle.gravity = Gravity.CENTER
                it.tvContent.gravity = Gravity.CENTER
            }
            initListener()
        }
    }

    private fun initListener() {
        // When ClickGuard.isAppRoute is true, the tap is ignored entirely: the callback does not
        // run and the dialog stays open. Otherwise the callback runs before the dialog is
        // dismissed.
        binding!!.btnOkay.setOnClickListener {
            if (ClickGuard.isAppRoute) return@setOnClickListener
            okBlock?.invoke()
            mDialog?.dismiss()
        }
        binding!!.btnCancel.setOnClickListener {
            mDialog?.dismiss()
        }
    }

    override fun initBinding() {
        binding = DialogCommonConfirmBinding.inflate(activity.layoutInflater)
    }

    fun show() {
        // Returns early when the dialog is already showing, so repeated calls do not show it
        // twice.
        if (mDialog?.isShowing == true) return
        mDialog?.show()
    }

    fun dismiss() {
        mDialog?.dismiss()
    }

    fun isShowing() = mDialog?.isShowing ?: false

    /**
     * 初始化标题、内容和图标
     *
     * @param title String?
     * @param content String?
     * @param contentBoldList List<Pair<Int, Int>>?
     * @param icon Any?
     * @param iconW Int
     * @param iconH Int
     */
    fun initData(
        title: String? = null,
        content: String? = null,
        contentBoldList: List<Pair<Int, Int>>? = null,
        icon: Any? = null,
        @DimenRes iconW: Int = R.dimen.PX_200,
        @DimenRes iconH: Int = R.dimen.PX_200,
    ) {
        binding!!.apply {
            // Visibility follows whether the title is non-empty, and the text is assigned either
            // way.
            tvTitle.visibility = setGone(!title.isNullOrEmpty())
            tvTitle.text = title
            val hideContent = content.isNullOrEmpty()
            tvContent.visibility = setGone(!hideContent)
            if (!hideContent) {
                if (contentBoldList.isNullOrEmpty()) {
                    tvContent.text = content
                } else {
                    // 加粗指定区间，越界的区间跳过
                    val spannableString = SpannableStringBuilder(content ?: "")
                    contentBoldList.forEach {
                        if (it.second > it.first) {
                            if (it.first >= 0 && it.first <= spannableString.length &&
                                it.second >= 0 && it.second <= spannableString.length
                            )
                                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out
                                // of the bold span. Overlapping ranges simply stack bold spans.
                                spannableString.setSpan(StyleSpan(Typeface.BOLD),
                                    it.first,
                                    it.second,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    tvContent.text = spannableString
                }
            }
            val hideIcon = icon == null
            ivTitle.visibility = setGone(!hideIcon)
            if (!hideIcon) {
                // 重置宽高
                ivTitle.layoutParams.width = activity.resources.getDimensionPixelSize(iconW)
                ivTitle.layoutParams.height = activity.resources.getDimensionPixelSize(iconH)
                ivTitle.requestLayout()
                BottomSheetDialog2.loadImage(activity, icon, ivTitle)
            }
        }
    }

    /**
     * A null text falls back to the broadcast_got_it string, and a null color leaves the current
     * text colour. The block replaces any earlier one, and passing null clears it.
     */
    fun setOkBtn(text: String?, color: Int? = null, block: (() -> Unit)? = null) {
        okBlock = block
        binding!!.btnOkay.apply {
            this.text = text ?: activity.getString(R.string.broadcast_got_it)
        }
        color?.let {
            binding!!.btnOkay.apply {
                setTextColor(it)
            }
        }
    }

    fun setCancelBtn(text: String?) {
        // Null or empty text hides the cancel button. The text is assigned first in either case.
        binding!!.btnCancel.text = text
        binding!!.btnCancel.visibility = setGone(!text.isNullOrEmpty())
    }

    fun setDismissListener(listener: (() -> Unit)) {
        mDialog?.setOnDismissListener {
            listener()
        }
    }

    override fun hideBinding() {
        super.hideBinding()
    }
}
