/*
 * Builds a bottom-anchored dialog tied to a BaseActivity: the constructor sets content, width,
 * gravity, bottom offset, dimming and focus. show and dismiss report the dialog to the activity
 * under tagName through addDialog and deleteDialog, so the activity's record follows the dialog's
 * visibility.
 */
package com.dorridor.npc.weight.dialog.base

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.luck.picture.lib.tools.ScreenUtils
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.im.GlobalStatusHelper

/**
 * 通用 Dialog 基类
 *
 */

class BaseDialogHandle(
	val activity: BaseActivity,
	val tagName: String?,
	view: View
	) : AppCompatDialog(activity, R.style.AlertDialogStyle) {

	init {

		setContentView(view)

		window?.also {
			// Width is the screen width minus PX_24, e.g. 1080 px with PX_24 at 24 px gives 1056
			// px; height wraps the content.
			it.setLayout(ScreenUtils.getScreenWidth(activity) - activity.resources.getDimensionPixelOffset(R.dimen.PX_24), WindowManager.LayoutParams.WRAP_CONTENT)
			it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
			// With BOTTOM gravity, y lifts the window off the bottom edge by the larger of PX_24
			// and the nav bar height, e.g. max(24, 132) = 132.
			val params = it.attributes
			//设置底部间距
			params.y = Math.max(activity.resources.getDimensionPixelOffset(R.dimen.PX_24), GlobalStatusHelper.INSTANCE.getNavBarH(activity))
			it.setAttributes(params)
			it.setBackgroundDrawable(ColorDrawable(0))
			it.setDimAmount(0.3f)
			setCanceledOnTouchOutside(true)
			it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
		}

		// Focus goes to the content view so it receives key and touch focus as soon as the dialog
		// opens.
		view.apply {
			isFocusable = true
			isFocusableInTouchMode = true
			requestFocus()
		}
	}

	override fun dismiss() {
		super.dismiss()
		// Runs after super.dismiss on every call, including repeated dismisses.
		activity.deleteDialog(tagName, this)
	}

	override fun show() {
		super.show()
		activity.addDialog(tagName, this)
	}


}
