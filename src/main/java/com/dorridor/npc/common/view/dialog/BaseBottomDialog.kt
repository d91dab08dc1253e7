/*
 * Wraps a Material BottomSheetDialog around a view inflated from the layout id a subclass returns.
 * The constructor does all of the setup in one pass: inflating, optional bottom-strip coloring,
 * padding, dim, animation, a transparent sheet and locked dragging. After that, show, cancel and
 * isShow only delegate to the sheet dialog, and each dismissal is forwarded to the optional
 * listener.
 */
package com.dorridor.npc.common.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorridor.npc.common.view.R

/**
 * 底部弹框基类
 * @param context 上下文
 * @param isSetBottomBg 是否设置底部状态栏背景
 */
@SuppressLint("ResourceType")
abstract class BaseBottomDialog(context: Context, private val isSetBottomBg: Boolean = false) {

    /**
     * Set in init, which calls getLayoutId() before any subclass property is initialized, so an
     * override must not read subclass state.
     */
    var mView: View
    var mBottomSheetDialog: BottomSheetDialog
    /**
     * Read only once in init, so a later change does not recolor the strip.
     */
    @ColorRes
    var mNavigationBarColor = R.color.dialog_bg_color//底部颜色
    var mBaseBottomDialogListener: BaseBottomDialogListener? = null
    /**
     * Colors only a bottom strip of the window background: the second layer is inset from the top
     * by the display height minus the PX_2 dimension, so with a 2000 px display and a 40 px dimen
     * it covers pixels 1960 to 2000.
     */
    private fun setWhiteNavigationBar(dialog: Dialog, @ColorRes colorRes:Int = R.color.dialog_bg_color) {
        val window: Window = dialog.window ?: return
        val metrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(metrics)
        val dh = metrics.heightPixels
        val statusDw = GradientDrawable()
        val navigationBarDw = GradientDrawable()
        navigationBarDw.shape = GradientDrawable.RECTANGLE
        navigationBarDw.setColor(ContextCompat.getColor(dialog.context,colorRes))
        val dwList = arrayOf<Drawable>(statusDw, navigationBarDw)
        val statusBarDrawable = LayerDrawable(dwList)

        statusBarDrawable.setLayerInsetTop(
            1,
            dh - dialog.context.resources.getDimension(R.dimen.PX_2).toInt()
        )
        window.setBackgroundDrawable(statusBarDrawable)
    }

    init {

        mView = LayoutInflater.from(context).inflate(getLayoutId(), null)
        mBottomSheetDialog = BottomSheetDialog(context)
        if (isSetBottomBg){
            mBottomSheetDialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            setWhiteNavigationBar(mBottomSheetDialog, mNavigationBarColor)
        }
        mBottomSheetDialog.setContentView(mView)
        // Without the bottom background, padding is PX_16 on left, right and bottom and zero on
        // top; with it, padding is zero on all sides.
        mBottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setPadding(if (isSetBottomBg) 0 else context.resources.getDimension(R.dimen.PX_16).toInt(),0,if (isSetBottomBg) 0 else context.resources.getDimension(R.dimen.PX_16).toInt(), if (isSetBottomBg) 0 else context.resources.getDimension(R.dimen.PX_16).toInt())
        mBottomSheetDialog.dismissWithAnimation = false
        mBottomSheetDialog.window?.setDimAmount(0.3f)
        mBottomSheetDialog.window?.setWindowAnimations(R.style.anim_pop_takephoto)
        //设置透明
        mBottomSheetDialog.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
        // The sheet cannot be swiped closed; it closes through cancel() or the dialog's own cancel
        // handling.
        mBottomSheetDialog.behavior.isDraggable = false
        mBottomSheetDialog.setOnDismissListener {
            mBaseBottomDialogListener?.onDismiss()
        }

    }

    /**
     * 获取布局
     */
    abstract fun getLayoutId(): Int

    /**
     * 设置回调
     */
    open fun setBaseBottomDialogListener(baseTakePhotoListener: BaseBottomDialogListener?) {
        mBaseBottomDialogListener = baseTakePhotoListener
    }

    open fun show() {
        mBottomSheetDialog.show()
    }

    open fun cancel(){
        mBottomSheetDialog.dismiss()
    }

    fun isShow(): Boolean {
        return mBottomSheetDialog.isShowing
    }

}
