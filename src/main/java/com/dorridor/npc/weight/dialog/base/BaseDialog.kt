/*
 * Builds a dialog for a given view that is as wide as the screen minus PX_126. It uses light
 * dimming and a transparent background, and ignores back presses while backPressBlocked is true.
 */
package com.dorridor.npc.weight.dialog.base

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.luck.picture.lib.tools.ScreenUtils
import com.dorridor.npc.R

class BaseDialog(context: Context, view: View): AppCompatDialog(context) {

    init {
        setContentView(view)
        window?.also {
            val params = it.attributes
            params.width = (ScreenUtils.getScreenWidth(context) - context.resources.getDimension(R.dimen.PX_126)).toInt()
            it.setDimAmount(0.3f)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            it.setBackgroundDrawableResource(R.color.transparent)
            it.attributes = params
        }
    }

    /**
     * Defaults to true, so the back key does nothing until a caller sets it to false; it has no
     * effect on outside touches.
     */
    var backPressBlocked = true

    override fun onBackPressed() {
        if (backPressBlocked) return
        super.onBackPressed()
    }

}
