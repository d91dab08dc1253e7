/*
 * Bottom-sheet dialog that shows a sticker image from a file path and lets the user type a name
 * for it. When the add button is pressed, it passes the dialog and the trimmed name to the
 * caller's callback. The init block builds the sheet, wires the listeners and loads the image
 * before any path is set. Later, show stores the path and callback, opens the sheet and reloads
 * the image. While the keyboard animates, the add button is lifted above it, and dismissing the
 * sheet deletes the file.
 */
package com.dorridor.npc.im.sticker.dialog

import android.app.Dialog
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import app.binding.CustomizeStickerDialogBinding
import app.base.BottomDialogBinding
import navbar.NavBarHelper
import kotlin.math.max

class CustomizeStickerDialog(val activity: BaseActivity) : BaseBottomSheetDialog(), BottomDialogBinding<CustomizeStickerDialogBinding> {

    override var binding: CustomizeStickerDialogBinding? = null
    /**
     * Set by show, loaded into the image view by initView and deleted when the sheet is dismissed.
     */
    private var mPath: String? = null
    /**
     * It gets the dialog itself, so the caller decides when to dismiss; the name is empty if only
     * spaces were typed.
     */
    private var block: ((dialog: Dialog, stickerName: String?) -> Unit)? = null
    private var mKeyboardHeight = 0

    init {
        // initListener and initView use binding!!, so the binding must exist once initBottomDialog
        // returns or they throw.
        mBottomSheetDialog = initBottomDialog(activity, true)
        initListener()
        initView()
    }

    private fun initListener() {
        binding!!.toolBar.run {
            setOnClickBack { mBottomSheetDialog.dismiss() }
        }
        binding!!.btnAddSticker.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            RxKeyboardTool.hideSoftInput(binding!!.etStickerName)
            block?.invoke(mBottomSheetDialog, binding!!.etStickerName.text?.trim()?.toString())
        }
        binding!!.rlGenerateContent.setOnClickListener {
            RxKeyboardTool.hideSoftInput(binding!!.etStickerName)
        }
        binding!!.etStickerName.run {
            setOnFocusChangeListener { _, hasFocus ->
                binding!!.vStickerNameBottomLine.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        if (hasFocus) R.color.Brand_Blue else R.color.Brand_Deep_30
                    )
                )
            }
        }

        activity.window.setOnKeyboardListener { visible, _ ->
            if (visible) if (!mBottomSheetDialog.isKeyboardShown) {
                mBottomSheetDialog.isKeyboardShown = true
            }
        }
        mBottomSheetDialog.window?.decorView?.run {
            val callback =
                object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: MutableList<WindowInsetsAnimationCompat>
                    ): WindowInsetsCompat {
                        val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                        mKeyboardHeight = keyboardHeight
                        // Keyboard 900 px, vBottom 100 and padding_Large 32 give 832; with the
                        // keyboard closed, 0 - 100 + 32 = -68 and max keeps the margin at 32.
                        val keyboardHeightWithoutNav = keyboardHeight - NavBarHelper.vBottom(activity) +
                                activity.resources.getDimensionPixelOffset(R.dimen.padding_Large)
                        (binding!!.btnAddSticker.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                            max(
                                activity.resources.getDimensionPixelOffset(R.dimen.padding_Large),
                                keyboardHeightWithoutNav
                            )
                        // A changed margin takes effect only after a new layout pass, requested on
                        // each animation frame.
                        binding!!.btnAddSticker.requestLayout()
                        return insets
                    }
                }

            ViewCompat.setWindowInsetsAnimationCallback(this, callback)


            // The file goes even after a successful add, so the callback must finish with it
            // before dismissing.
            mBottomSheetDialog.setOnDismissListener {
                RxFileTool.deleteFile(mPath)
            }
        }
    }

    private fun initView() {
        ImageLoader.loadImage(
            activity, mPath, binding!!.ivSticker
        )
    }

    override fun initBinding() {
        binding = CustomizeStickerDialogBinding.inflate(activity.layoutInflater)
    }

    fun show(path: String?, block: ((dialog: Dialog, stickerName: String?) -> Unit)? = null) {
        // A null or empty path leaves the sheet hidden and keeps the earlier path and callback.
        if (path.isNullOrEmpty()) return
        mPath = path
        this.block = block
        mBottomSheetDialog.show()
        // The load in init ran with a null path; this one uses the path just stored.
        initView()
    }
}
