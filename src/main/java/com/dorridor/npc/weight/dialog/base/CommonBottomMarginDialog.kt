/*
 * Base wrapper that forwards show and dismiss to mBottomMarginDialog, which subclasses must assign
 * before either call.
 */
package com.dorridor.npc.weight.dialog.base

import android.content.Context

open class CommonBottomMarginDialog(context: Context){
	val className = this::class.simpleName
	lateinit var mBottomMarginDialog:BaseDialogHandle

	fun show() {
		mBottomMarginDialog.show()
	}

	fun dismiss() {
		mBottomMarginDialog.dismiss()
	}
}
