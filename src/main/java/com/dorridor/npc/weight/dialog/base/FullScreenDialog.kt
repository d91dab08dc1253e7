/*
 * A dialog that fills the screen with the given content view, sliding in over the activity.
 */
package com.dorridor.npc.weight.dialog.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat

class FullScreenDialog @JvmOverloads constructor(
    context: Context,
    contentView: View,
    private val dialogName: String? = null
) : Dialog(context, android.R.style.Theme_Light_NoTitleBar) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(contentView)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun show() {
        if (dialogName != null) Log.d("FullScreenDialog", "show $dialogName")
        super.show()
    }

    fun setStatusBarColor(colorRes: Int) {
        window?.statusBarColor = ContextCompat.getColor(context, colorRes)
    }
}
